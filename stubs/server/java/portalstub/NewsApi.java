// Stand-in for the operator's server (not the real one): news, a news item with its poll, the vote.
package portalstub;

import java.util.*;

import static portalstub.PortalServer.*;

final class NewsApi {
    private NewsApi() {}

    static void register(PortalServer s) {
        // A top-level array, newest first; without a valid token an empty one.
        s.post("getNews", INT | OPEN, c -> {
            List<Object> l = new ArrayList<>();
            if (c.session != null) for (State.News n : c.st.news)
                l.add(0, o("id", n.id(), "type", n.poll() == null ? 1 : 2, "date", n.date(), "text", n.name(), "dataUrl", "getNew/" + n.id() + "/"));
            return l;
        });
        s.post("getNew", INT, c -> {
            int id = c.id();
            State.News n = State.find(c.st.news, x -> x.id() == id);
            if (n == null) throw fail("Новость не найдена");
            List<Object> links = new ArrayList<>();
            for (State.Link l : n.links()) links.add(o("id", l.id(), "name", l.name(), "link", c.abs(l.path()), "is_file", l.file()));
            Map<String, Object> m = o("name", n.name(), "shortText", n.shortText(), "fullText", n.fullText(), "contactText", n.contactText(),
                    "image", "img/news" + n.id() + ".png", "contact", n.contact(), "buttonType", n.contact().isEmpty() ? "" : "call",
                    "buttonName", n.contactText(), "buttonContent", n.contact(), "date", n.date(), "links", links);
            State.Poll p = n.poll();
            if (p != null) {
                List<Object> items = new ArrayList<>();
                int total = 0;
                for (State.Answer a : p.answers()) {
                    total += a.votes;
                    items.add(o("id", a.id, "needText", a.needText, "type", a.type, "answer", a.answer, "text", "голосов: " + a.votes));
                }
                String voted = c.session.voted.contains(p.id()) ? " Вы уже проголосовали." : "";
                m.put("quest", o("id", p.id(), "name", p.name(), "text", p.text() + " Голосов: " + total + "." + voted, "multi", p.multi(), "items", items));
            }
            return m;
        });
        s.post("sendVote", INT, c -> {
            int id = c.num("vote_id", 0);
            State.News n = State.find(c.st.news, x -> x.poll() != null && x.poll().id() == id);
            if (n == null) throw fail("Опрос не найден");
            if (c.session.voted.contains(id)) throw fail("Вы уже проголосовали в этом опросе");
            State.Poll p = n.poll();
            Set<State.Answer> chosen = new LinkedHashSet<>();
            for (String part : c.str("ans").split(",")) {
                if (part.isBlank()) continue;
                State.Answer a = State.find(p.answers(), x -> String.valueOf(x.id).equals(part.trim()));
                if (a == null) throw fail("Неизвестный вариант ответа " + part.trim());
                chosen.add(a);
            }
            if (chosen.isEmpty()) throw fail("Не выбран ответ");
            if (chosen.size() > 1 && p.multi() == 0) throw fail("В этом опросе можно выбрать один ответ");
            for (State.Answer a : chosen) a.votes++;
            if (!c.str("comments").isBlank()) p.comments().add(c.str("comments"));
            c.session.voted.add(id);
            return o();
        });
    }
}
