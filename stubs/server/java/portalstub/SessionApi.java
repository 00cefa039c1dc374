// Stand-in for the operator's server (not the real one): sessions (checkToken, login, remindPass, addLogin,
// logout), settings, push token, and main/ with the 15 dashboard tiles.
package portalstub;

import portalstub.PortalServer.Call;

import java.util.*;

import static portalstub.PortalServer.*;

final class SessionApi {
    private SessionApi() {}

    static void register(PortalServer s) {
        s.post("checkToken", INT, c -> o("token", c.session.token, "userInfo", userInfo(c)));
        s.post("login", INT | OPEN, c -> {
            State.User u = known(c);
            c.session = new State.Session(c.st.newToken());
            c.session.users.add(u.id());
            c.session.push = c.str("device_token");
            c.st.sessions.put(c.session.token, c.session);
            return o("token", c.session.token, "userInfo", userInfo(c));
        });
        s.post("remindPass", INT | OPEN, c -> {
            State.User u = c.st.userByPhone(c.str("login"));
            if (u == null) throw fail("Пользователь с таким телефоном не найден");
            return o("message", "Пароль отправлен в SMS на " + u.phone());
        });
        // Adds the user to the caller's session; the reply's userInfo holds every user of it.
        s.post("addLogin", INT, c -> {
            State.User u = known(c);
            if (c.session.users.contains(u.id())) throw fail("Этот пользователь уже добавлен");
            c.session.users.add(u.id());
            return o("token", c.session.token, "userInfo", userInfo(c));
        });
        // user_id "" ends the session; a user id removes that user (the last one ends it too).
        s.post("logout", INT, c -> {
            if (c.str("user_id").isBlank()) c.session.users.clear();
            else if (!c.session.users.remove(Integer.valueOf(c.num("user_id", -1)))) throw fail("Этого пользователя нет в сессии");
            boolean ended = c.session.users.isEmpty();
            if (ended) c.st.sessions.remove(c.session.token);
            return o("token", ended ? "" : c.session.token, "userInfo", userInfo(c));
        });
        s.post("setUserPref", INT, c -> {
            int pref = c.num("pref_id", 0);
            if (pref != 1 && pref != 2) throw fail("Неизвестная настройка " + pref);
            for (State.User u : c.users()) u.prefs()[pref - 1] = c.flag("value");
            return o();
        });
        s.post("setPushToken", INT, c -> {
            String t = c.has("device_token") ? c.str("device_token") : c.str("deviceToken");
            if (t.isBlank()) throw fail("Пустой токен");
            c.session.push = t;
            return o();
        });
        s.post("main", INT, SessionApi::tiles);
    }

    private static State.User known(Call c) {
        State.User u = c.st.userByPhone(c.str("login"));
        if (u == null || !u.password().equals(c.str("password"))) throw fail("Неверный телефон или пароль");
        return u;
    }

    /** userInfo as the app loads it: users, their accounts, the first user's settings, gates. */
    static Map<String, Object> userInfo(Call c) {
        List<Object> info = new ArrayList<>(), accounts = new ArrayList<>(), gates = new ArrayList<>(), settings = new ArrayList<>();
        for (State.User u : c.users())
            info.add(o("id", u.id(), "lastname", u.last(), "firstname", u.first(), "secondname", u.second(), "phone", u.phone()));
        Set<Integer> seen = new HashSet<>();
        for (State.Account a : c.accounts()) {
            accounts.add(account(c.st, a));
            for (State.Gate g : c.st.gates) if (g.village() == a.village && seen.add(g.id())) gates.add(o("id", g.id(), "name", g.name()));
        }
        if (!info.isEmpty()) {
            boolean[] p = c.users().get(0).prefs();
            settings.add(o("id", 1, "name", "Уведомления о проездах", "state", p[0]));
            settings.add(o("id", 2, "name", "Новости посёлка", "state", p[1]));
        }
        return o("success", info.isEmpty() ? 0 : 1, "error", "", "info", info, "accounts", accounts, "settings", settings, "gates", gates);
    }

    /** Balance is the account's credit less its unpaid invoices; debt when below zero. */
    static Map<String, Object> account(State st, State.Account a) {
        State.Village v = st.village(a.village);
        int bal = a.credit;
        for (State.Invoice i : st.invoices) if (i.account == a.id && !i.paid()) bal -= i.sum();
        return o("userId", a.user, "id", a.id, "villageId", v.id(), "village", v.name(), "adress", a.address, "number", a.number,
                "service", v.service(), "security", v.security(), "admin", v.admin(), "passInfo", a.passInfo,
                "balance", bal, "debt", bal < 0, "cargoGate", a.cargoGate, "cargoEnabled", a.cargoEnabled);
    }

    private static Map<String, Object> tile(List<Object> data, int type, int id, String title, String text, long count) {
        Map<String, Object> t = o("type", type, "id", id, "title", title, "text", text, "date", "", "status", 0, "sum", 0, "accountId", 0, "count", (int) count);
        data.add(t);
        return t;
    }

    /** main/: one tile of each type 1..15 for the caller's first (or named) account. */
    static Object tiles(Call c) {
        State st = c.st;
        State.Account a = c.account();
        State.Village v = st.village(a.village);
        List<Object> d = new ArrayList<>();
        State.News poll = State.find(st.news, n -> n.poll() != null);
        if (poll != null) tile(d, 1, poll.id(), poll.name(), c.session.voted.contains(poll.poll().id()) ? "Ваш голос учтён" : "Примите участие в опросе", 0);
        State.Invoice inv = null;
        for (State.Invoice i : st.invoices) if (i.account == a.id) inv = i;
        if (inv != null) tile(d, 2, inv.id, inv.title, inv.paid() ? "Оплачен " + inv.paidOn : "Оплатить до " + inv.due, 0)
                .putAll(o("sum", inv.sum(), "status", inv.paid() ? 1 : 0, "date", inv.date, "accountId", inv.account));
        State.Reading r = a.last();
        tile(d, 3, a.id, "Показания воды", r.value() + " м³ на " + r.date(), r.value()).putAll(o("accountId", a.id, "date", r.date()));
        State.News last = st.news.get(st.news.size() - 1);
        tile(d, 4, last.id(), "Новости", last.name(), st.news.size()).put("date", last.date());
        tile(d, 5, 0, "Обращения", "Открытые обращения", st.dialogs.stream().filter(x -> c.mine(x.account) && x.status < 2).count());
        State.Gate g = State.find(st.gates, x -> x.village() == a.village);
        if (g != null) tile(d, 6, g.id(), g.name(), "Открыть ворота", 0);
        State.Passage p = a.passages.isEmpty() ? null : a.passages.get(a.passages.size() - 1);
        tile(d, 7, 0, "Проезды", p == null ? "Проездов не было" : p.num() + ", " + p.name() + ", " + p.time(), a.passages.size());
        tile(d, 8, 0, "Афиша", "Мероприятий: " + st.programs.size(), st.programs.size());
        State.Help h = null;
        for (State.Help f : st.help) if (h == null) h = State.find(f.kids(), x -> x.type().equals("html"));
        tile(d, 9, h.id(), "Полезная информация", h.title(), 0).put("accountId", a.id);
        tile(d, 10, 0, "Услуги", "Разделов: " + st.rubrics.size(), st.rubrics.size());
        tile(d, 11, 0, "Связаться с нами", v.service(), 0);
        tile(d, 12, 0, "Пропуска", "Пропусков: " + a.passes.size(), a.passes.size());
        long specs = st.techSpecs.stream().filter(x -> c.mine(x.account())).count();
        tile(d, 13, 0, "Техусловия", "Заявок: " + specs, specs);
        tile(d, 14, v.id(), "Карта посёлка", v.map() ? v.name() : "Карты пока нет", 0);
        long mine = st.packOrders.stream().filter(x -> c.mine(x.account) && x.paid()).count();
        tile(d, 15, 0, "Пакеты услуг", mine > 0 ? "Мои пакеты: " + mine : "Доступно пакетов: " + st.packs.size(), mine);
        return o("data", d);
    }
}
