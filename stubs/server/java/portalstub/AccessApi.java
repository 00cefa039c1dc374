// Stand-in for the operator's server (not the real one): car passes, gates, opening a gate, passages.
package portalstub;

import java.util.*;

import static portalstub.PortalServer.*;

final class AccessApi {
    private AccessApi() {}

    static void register(PortalServer s) {
        s.post("getCarPasses", BOOL, c -> {
            List<Object> l = new ArrayList<>();
            for (State.CarPass p : c.account().passes) l.add(o("id", p.id(), "num", p.num(), "cargo", p.cargo(), "type", p.type()));
            return o("carpasses", l);
        });
        s.post("addCarPass", BOOL, c -> {
            State.Account a = c.account();
            String num = c.str("carnum").trim().toUpperCase().replaceAll("\\s+", "");
            if (num.isEmpty() || num.length() > 12) throw fail("Введите номер автомобиля");
            boolean cargo = c.flag("cargo");
            int type = c.num("type", 0);
            if (type < 0 || type > 2) throw fail("Неизвестный вид пропуска");
            if (a.passes.stream().anyMatch(p -> p.num().equals(num))) throw fail("Пропуск на номер " + num + " уже есть");
            if (cargo && !(a.cargoGate && a.cargoEnabled)) throw fail("Грузовые пропуска для этого участка недоступны");
            State.CarPass p = new State.CarPass(c.st.next(), num, cargo, type);
            a.passes.add(p);
            return o("id", p.id());
        });
        s.post("removeCarPass", BOOL, c -> {
            State.Account a = c.account();
            int id = c.num("pass_id", -1);
            if (!a.passes.removeIf(p -> p.id() == id)) throw fail("Пропуск " + id + " не найден");
            return o();
        });
        s.post("getGates", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Gate g : c.st.gates) if (g.village() == c.account().village) l.add(o("id", g.id(), "name", g.name()));
            return o("data", l);
        });
        // The home-screen widget sends only the token: then the first account whose village has the gate.
        s.post("openGate", INT, c -> {
            int id = c.id();
            State.Gate g = State.find(c.st.gates, x -> x.id() == id);
            if (g == null) throw fail("Ворота " + id + " не найдены");
            State.Account a = c.has("account") ? c.account() : State.find(c.accounts(), x -> x.village == g.village());
            if (a == null || a.village != g.village()) throw fail("Нет доступа к воротам «" + g.name() + "»");
            a.passages.add(new State.Passage(c.st.next(), "из приложения", g.name(), State.now()));
            return o("gate", g.id());
        });
        s.post("getPassing", INT, c -> {
            State.Account a = c.account();
            List<Object> l = new ArrayList<>();
            for (State.Passage p : a.passages) l.add(0, o("id", p.id(), "num", p.num(), "name", p.name(), "time", p.time()));
            return o("carpasses", l);
        });
    }
}
