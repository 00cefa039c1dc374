// Stand-in for the operator's server (not the real one): requests (dialogs), messages polled by lastId,
// read marks, replies and new requests with files, rating a closed request, attached files.
package portalstub;

import com.google.gson.JsonElement;
import portalstub.PortalServer.Call;

import java.util.*;

import static portalstub.PortalServer.*;

final class ChatApi {
    private ChatApi() {}

    static void register(PortalServer s) {
        s.post("getDialogs", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Dialog d : c.st.dialogs)
                if (c.mine(d.account)) l.add(0, o("id", d.id, "status", d.status, "date", d.date, "text", d.msgs.get(0).text()));
            return o("data", l);
        });
        s.post("getDialog", INT, c -> {
            State.Dialog d = dialog(c, c.id());
            int after = c.num("lastId", 0);
            List<Object> msgs = new ArrayList<>();
            for (State.Msg m : d.msgs) if (m.id() > after) {
                List<Object> files = new ArrayList<>();
                for (State.FileRef f : m.files()) files.add(o("name", f.name(), "isImage", f.image(), "file", c.abs("files/" + f.id() + "/")));
                msgs.add(o("id", m.id(), "is_user", m.user(), "date", m.date(), "text", m.text(), "files", files));
            }
            return o("messages", msgs, "closed", d.status >= 2, "lastId", d.lastId(), "lastReaded", d.lastReaded,
                    "feedbackFlag", d.rate != null, "status", d.status);
        });
        s.post("readMsg", INT, c -> {
            int id = c.id();
            for (State.Dialog d : c.st.dialogs)
                if (c.mine(d.account) && d.msgs.stream().anyMatch(m -> m.id() == id)) {
                    d.lastReaded = Math.max(d.lastReaded, id);
                    return o("lastReaded", d.lastReaded);
                }
            throw fail("Сообщение " + id + " не найдено");
        });
        s.post("sendMsg", INT, c -> {
            String text = c.str("text").trim();
            if (text.isEmpty()) throw fail("Пустое сообщение");
            State.Dialog d;
            if (c.num("dialog_id", 0) > 0) {
                d = dialog(c, c.num("dialog_id", 0));
                if (d.status >= 2) throw fail("Обращение закрыто");
            } else if (c.has("dep")) {
                int dep = c.num("dep", 0);
                if (dep < 1 || dep > c.st.departments.size()) throw fail("Неизвестный отдел " + dep);
                d = new State.Dialog(c.st.next(), c.account().id, dep, State.today(), 0);
                c.st.dialogs.add(d);
            } else throw fail("Не указано обращение или отдел");
            d.msgs.add(new State.Msg(c.st.next(), true, State.now(), text, files(c)));
            return o("dialog_id", d.id, "lastId", d.lastId());
        });
        s.post("sendDialogRate", INT, c -> {
            State.Dialog d = dialog(c, c.num("dialog_id", 0));
            // As the app offers it: any request past status 0 (new) that has no rating yet.
            if (d.status == 0) throw fail("Обращение ещё не принято в работу");
            if (d.rate != null) throw fail("Обращение уже оценено");
            int rate = c.num("rate", 0);
            if (rate < 1 || rate > 5) throw fail("Оценка должна быть от 1 до 5");
            d.rate = rate;
            d.rateText = c.str("text");
            return o();
        });
        s.get("files", c -> {
            int id = pageId(c);
            for (State.Dialog d : c.st.dialogs) for (State.Msg m : d.msgs) for (State.FileRef f : m.files())
                if (f.id() == id) {
                    String type = f.data() == null ? "image/png" : java.net.URLConnection.guessContentTypeFromName(f.name());
                    return new Reply(200, type == null ? "application/octet-stream" : type, f.data() == null ? png(f.name()) : f.data());
                }
            return html(404, "Файл не найден", "");
        });
    }

    private static State.Dialog dialog(Call c, int id) {
        State.Dialog d = State.find(c.st.dialogs, x -> x.id == id && c.mine(x.account));
        if (d == null) throw fail("Обращение " + id + " не найдено");
        return d;
    }

    /** files:[{name, base64data}] of a sent message. */
    private static List<State.FileRef> files(Call c) {
        List<State.FileRef> l = new ArrayList<>();
        JsonElement arr = c.body.get("files");
        if (arr == null || !arr.isJsonArray()) return l;
        for (JsonElement e : arr.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonElement n = e.getAsJsonObject().get("name"), b = e.getAsJsonObject().get("base64data");
            String name = n == null || n.isJsonNull() ? "file" : n.getAsString();
            byte[] data;
            try { data = Base64.getMimeDecoder().decode(b == null || b.isJsonNull() ? "" : b.getAsString()); }
            catch (IllegalArgumentException ex) { throw fail("Файл " + name + " повреждён"); }
            l.add(new State.FileRef(c.st.next(), name, data, data.length > 1 && (data[0] == (byte) 0x89 || data[0] == (byte) 0xFF)
                    || name.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)")));
        }
        return l;
    }
}
