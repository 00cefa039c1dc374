// Stand-in for the operator's server (not the real one): help pages, documents, cameras, the map,
// tech specs and the generated images.
package portalstub;

import portalstub.PortalServer.Call;

import java.util.*;

import static portalstub.PortalServer.*;

final class InfoApi {
    private InfoApi() {}

    static void register(PortalServer s) {
        s.post("getHelppages", INT | OPEN, c -> o("data", helpTree(c.st.help)));
        s.get("getHelppage", c -> {
            State.Help h = findHelp(c.st.help, pageId(c));
            if (h == null || !h.type().equals("html")) return html(404, "Страница не найдена", "");
            State.Account a = State.find(c.accounts(), x -> String.valueOf(x.id).equals(c.query.get("account")));
            return html(200, h.title(), (a == null ? "" : "<p>Лицевой счёт " + esc(a.number + ", " + a.address) + "</p>") + h.html());
        });
        s.get("img", c -> new Reply(200, "image/png", png(String.join("/", c.path))));

        s.post("getDocs", BOOL, c -> o("data", docs(c, false)));
        s.post("getPersFiles", BOOL, c -> o("data", docs(c, true)));
        s.post("getTechspec", BOOL, c -> {
            List<Object> l = new ArrayList<>();
            for (State.TechSpec t : c.st.techSpecs) if (c.mine(t.account()))
                l.add(o("id", t.id(), "status", t.status().startsWith("Готово") ? 2 : 0, "date", t.created(), "text", type(c, t) + ": " + t.status()));
            return o("data", l);
        });
        s.get("doc", c -> {
            int id = pageId(c);
            State.Doc d = State.find(c.st.docs, x -> x.id() == id);
            return d == null ? html(404, "Документ не найден", "") : html(200, d.name(), "<p>" + esc(d.text()) + ", " + d.date() + "</p>");
        });

        s.post("getCameras", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Camera cam : c.st.cameras) if (inVillages(c, cam.village())) {
                String img = c.abs("img/cam" + cam.id() + ".png");
                l.add(o("id", cam.id(), "name", cam.name(), "video", img, "preview", img));
            }
            return o("data", l);
        });
        s.get("getMapPage", c -> {
            StringBuilder b = new StringBuilder();
            for (State.Village v : c.st.villages) if (v.map() && inVillages(c, v.id()))
                b.append("<p>").append(esc(v.name())).append(": ").append(v.lat()).append(", ").append(v.lng()).append("</p>");
            return html(200, "Карта", b.length() == 0 ? "<p>Нет данных для отображения на карте.</p>" : b.toString());
        });
        s.post("getMaps", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Village v : c.st.villages) if (v.map() && inVillages(c, v.id())) l.add(map(c, v));
            return o("mapData", l);
        });

        s.post("getTechSpecTypes", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < c.st.techTypes.size(); i++) l.add(o("id", i + 1, "name", c.st.techTypes.get(i)));
            return o("data", l);
        });
        s.post("getTechSpecList", BOOL, c -> {
            List<Object> l = new ArrayList<>();
            int only = c.has("account") ? c.account().id : 0;
            for (State.TechSpec t : c.st.techSpecs) if (c.mine(t.account()) && (only == 0 || only == t.account())) l.add(0, spec(c, t));
            return o("data", l);
        });
        s.post("getTechSpec", INT, c -> {
            int id = c.id();
            State.TechSpec t = State.find(c.st.techSpecs, x -> x.id() == id && c.mine(x.account()));
            if (t == null) throw fail("Заявка " + id + " не найдена");
            return o("data", spec(c, t));
        });
        s.post("requestTechSpec", INT, c -> {
            State.Account a = c.account();
            int type = c.num("type", 0);
            if (type < 1 || type > c.st.techTypes.size()) throw fail("Неизвестный вид техусловий " + type);
            State.TechSpec t = new State.TechSpec(c.st.next(), a.id, type, State.today(), "Заявка принята");
            c.st.techSpecs.add(t);
            return o("id", t.id());
        });
    }

    private static List<Object> helpTree(List<State.Help> list) {
        List<Object> l = new ArrayList<>();
        for (State.Help h : list) {
            Map<String, Object> m = o("id", h.id(), "type", h.type(), "title", h.title(), "items", helpTree(h.kids()));
            if (h.type().equals("image")) m.put("img", "img/help" + h.id() + ".png");
            l.add(m);
        }
        return l;
    }
    private static State.Help findHelp(List<State.Help> list, int id) {
        for (State.Help h : list) {
            State.Help k = h.id() == id ? h : findHelp(h.kids(), id);
            if (k != null) return k;
        }
        return null;
    }
    private static boolean inVillages(Call c, int village) { return c.accounts().stream().anyMatch(a -> a.village == village); }
    private static String type(Call c, State.TechSpec t) { return c.st.techTypes.get(t.type() - 1); }

    private static List<Object> docs(Call c, boolean personal) {
        List<Object> l = new ArrayList<>();
        for (State.Doc d : c.st.docs)
            if (d.personal() == personal && (personal ? c.session.users.contains(d.owner()) : d.owner() == 0 || c.mine(d.owner())))
                l.add(o("id", d.id(), "status", 1, "date", d.date(), "text", d.text(), "name", d.name(), "file", c.abs("doc/" + d.id() + "/")));
        return l;
    }

    private static Map<String, Object> spec(Call c, State.TechSpec t) {
        State.Account a = c.st.account(t.account());
        State.User u = c.st.user(a.user);
        return o("id", t.id(), "fio", u.last() + " " + u.first() + " " + u.second(),
                "area", a.address, "passportData", u.passport(), "created", t.created(), "typeName", type(c, t), "statusDescription", t.status());
    }

    /** A point dy, dx (in thousandths of a degree) from the village centre. */
    private static Map<String, Object> pt(State.Village v, int dy, int dx) {
        return o("lat", Math.round(v.lat() * 1e4 + dy * 10) / 1e4, "lng", Math.round(v.lng() * 1e4 + dx * 10) / 1e4);
    }
    private static Map<String, Object> mark(String title, String type, String img, String desc, Map<String, Object> at) {
        Map<String, Object> m = o("title", title, "type", type, "imagePath", img, "description", desc);
        m.putAll(at);
        return m;
    }

    private static Map<String, Object> map(Call c, State.Village v) {
        List<Object> events = new ArrayList<>(List.of(mark("Лежачий полицейский", "speedbump", "img/map1.png", "У въезда", pt(v, 1, -1))));
        for (State.Program p : c.st.programs) events.add(mark(p.name(), "holiday", "img/event" + p.id() + ".png", p.desc(), pt(v, 0, p.id())));
        List<Object> lines = List.of(
                o("title", "Покос обочин", "type", 1, "description", "По графику", "points", List.of(pt(v, -4, -4), pt(v, -4, 4))),
                o("title", "Ремонт", "type", 3, "description", "Ямочный ремонт", "points", List.of(pt(v, 4, -4), pt(v, 4, 0))));
        return o("localityTitle", v.name(), "localityOverlayAssetName", "",
                "localityOverlayCoords", o("center", pt(v, 0, 0), "topLeft", pt(v, 4, -4), "topRight", pt(v, 4, 4), "bottomLeft", pt(v, -4, -4)),
                "polyLine", List.of(pt(v, 4, -4), pt(v, 4, 4), pt(v, -4, 4), pt(v, -4, -4), pt(v, 4, -4)), "events", events, "lines", lines);
    }
}
