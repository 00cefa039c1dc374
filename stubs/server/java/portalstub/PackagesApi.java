// Stand-in for the operator's server (not the real one): service packages on offer, the caller's own, buying one.
package portalstub;

import java.util.*;

import static portalstub.PortalServer.*;

final class PackagesApi {
    private PackagesApi() {}

    static void register(PortalServer s) {
        s.post("getAvailablePackages", BOOL, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Pack p : c.st.packs) {
                List<Object> items = new ArrayList<>();
                for (State.Svc v : p.svcs()) items.add(o("id", v.id(), "name", v.name()));
                l.add(o("id", p.id(), "name", p.name(), "desc", p.desc(), "price", p.price(), "img", "img/pack" + p.id() + ".png",
                        "durationDays", p.days(), "items", items));
            }
            return o("data", l);
        });
        // success is true only when the caller has paid packages (tile 15 chooses the screen by it);
        // an unpaid order (status 0) isn't the caller's yet.
        s.post("getMyPackages", BOOL, c -> {
            List<Object> l = new ArrayList<>();
            for (State.PackOrder po : c.st.packOrders) {
                if (!c.mine(po.account) || !po.paid()) continue;
                State.Pack p = c.st.pack(po.pack);
                int credited = p.price(), spent = 0;
                List<Object> svcs = new ArrayList<>();
                for (State.Svc v : p.svcs()) {
                    boolean booked = po.bookedSvc == v.id();
                    int price = booked ? po.bookedVolume * v.price() : 0;
                    spent += price;
                    Map<String, Object> booking = o("localOrderId", po.id, "id", booked ? po.id * 10 + v.id() : 0, "serviceId", v.id(),
                            "name", v.name(), "unit", v.unit(), "volume", booked ? po.bookedVolume : 0, "unitPrice", v.price(),
                            "priceFull", price, "discount", 0, "price", price, "date", booked ? po.bookedDate : "",
                            "photo", booked ? "img/booking" + po.id + ".png" : "", "status", booked ? 1 : 0);
                    svcs.add(o("id", v.id(), "localOrderId", po.id, "name", v.name(), "desc", v.name() + " по пакету «" + p.name() + "»",
                            "unit", v.unit(), "icon", "img/svc" + v.id() + ".png", "step", 1, "min", 1, "max", 20,
                            "basePrice", v.price(), "finalPrice", v.price(), "lastVolume", booked ? po.bookedVolume : 0,
                            "lastPrice", price, "booking", booking));
                }
                l.add(o("id", po.id, "name", p.name(), "accountId", po.account, "packageId", p.id(), "area", c.st.account(po.account).address,
                        "sum", p.price(), "credited", credited, "hold", 0, "spent", spent, "balance", credited - spent, "discount", 0,
                        "from", po.from, "to", po.to, "status", po.status, "services", svcs));
            }
            return o("success", !l.isEmpty(), "error", l.isEmpty() ? "Пакетов пока нет" : "", "data", l);
        });
        s.post("buyPackage", INT, c -> {
            State.Account a = c.account();
            int id = c.num("package", 0);
            State.Pack p = c.st.pack(id);
            if (p == null) throw fail("Пакет " + id + " не найден");
            // An account holds a paid package once: buying it again is refused.
            if (State.find(c.st.packOrders, x -> x.account == a.id && x.pack == id && x.paid()) != null)
                throw fail("Пакет «" + p.name() + "» уже подключён к лицевому счёту " + a.number);
            // An unpaid order of the package is handed out again with its pay link.
            State.PackOrder po = State.find(c.st.packOrders, x -> x.account == a.id && x.pack == id && !x.paid());
            if (po == null) c.st.packOrders.add(po = new State.PackOrder(c.st.next(), a.id, p.id()));
            return o("orderId", po.id, "summ", (float) p.price(), "paylink", c.abs("pay/package/" + po.id + "/"));
        });
    }
}
