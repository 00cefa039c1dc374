// Stand-in for the operator's server (not the real one): catalogue rubrics, items, an item page, orders.
package portalstub;

import java.util.*;

import static portalstub.PortalServer.*;

final class CatalogueApi {
    private CatalogueApi() {}

    static void register(PortalServer s) {
        s.post("getCatRubrics", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Rubric r : c.st.rubrics) l.add(o("id", r.id(), "sectionTitle", r.title(), "iconId", r.icon()));
            return o("services", l);
        });
        s.post("getCatItems", INT, c -> {
            int id = c.id();
            if (State.find(c.st.rubrics, r -> r.id() == id) == null) throw fail("Раздел " + id + " не найден");
            List<Object> l = new ArrayList<>();
            for (State.CatItem i : c.st.catItems) if (i.rubric() == id)
                l.add(o("id", i.id(), "title", i.title(), "price", i.price(), "desc", i.desc(), "img", "img/cat" + i.id() + ".png"));
            return o("data", l);
        });
        // The item page is asked for with an empty body, so it needs no token.
        s.post("getCatItem", INT | OPEN, c -> {
            int id = c.id();
            State.CatItem i = State.find(c.st.catItems, x -> x.id() == id);
            if (i == null) throw fail("Услуга " + id + " не найдена");
            State.Village v = c.st.village(1);
            return o("id", i.id(), "serviceId", String.valueOf(i.id()), "title", i.title(), "img", "img/cat" + i.id() + ".png",
                    "desc", i.desc(), "features", i.features(), "works", "", "add", "Оставьте заявку, мы перезвоним",
                    "price", i.price(), "button", "Заказать", "contactText", "Телефон службы", "contact", v.service(), "date", "01.01.2025");
        });
        s.post("sendOrder", INT, c -> {
            int id = c.id();
            State.CatItem i = State.find(c.st.catItems, x -> x.id() == id);
            if (i == null) throw fail("Услуга " + id + " не найдена");
            State.Order order = new State.Order(c.st.next(), c.user().id(), 0, State.today(), i.title());
            c.st.orders.add(order);
            return o("orderId", order.id());
        });
        s.post("getOrders", INT, c -> {
            List<Object> l = new ArrayList<>();
            for (State.Order x : c.st.orders) if (c.session.users.contains(x.user()))
                l.add(0, o("id", x.id(), "status", String.valueOf(x.status()), "date", x.date(), "header", x.header()));
            return o("data", l);
        });
    }
}
