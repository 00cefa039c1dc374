// Stand-in for the operator's server (not the real one): events and tickets, on paths named after the
// app's java/objects: loadEventsData/, loadEventDetail/{id}/, buyTicket/, loadEventPayment/{id}/, loadTicketDetail/{id}/.
package portalstub;

import portalstub.PortalServer.Call;

import java.util.*;

import static portalstub.PortalServer.*;

final class EventsApi {
    private EventsApi() {}

    static void register(PortalServer s) {
        s.post("loadEventsData", INT, c -> {
            List<Object> events = new ArrayList<>(), tickets = new ArrayList<>();
            for (State.Program p : c.st.programs) {
                State.Showing first = State.find(c.st.showings, x -> x.prog() == p.id());
                events.add(o("id", p.id(), "name", p.name(), "date", first == null ? "" : first.date(), "img", "img/event" + p.id() + ".png"));
            }
            for (State.Ticket t : c.st.tickets) if (c.session.users.contains(t.user)) {
                State.Showing sh = c.st.showing(t.showing);
                tickets.add(o("id", t.id, "name", c.st.program(sh.prog()).name() + (t.paid ? "" : " (не оплачен)"),
                        "date", sh.date(), "time", sh.time(), "count", t.count));
            }
            return o("events", events, "tickets", tickets);
        });
        s.post("loadEventDetail", INT, c -> {
            int id = c.id();
            State.Program p = c.st.program(id);
            if (p == null) throw fail("Мероприятие " + id + " не найдено");
            List<Object> dates = new ArrayList<>();
            for (State.Showing sh : c.st.showings) if (sh.prog() == id)
                dates.add(o("id", sh.id(), "time", sh.time(), "date", sh.date(), "price", sh.price()));
            return o("events", dates, "prog", o("id", p.id(), "name", p.name(), "img", "img/event" + p.id() + ".png", "desc", p.desc()));
        });
        s.post("buyTicket", INT, c -> {
            int id = c.num("event", 0);
            if (c.st.showing(id) == null) throw fail("Сеанс " + id + " не найден");
            int count = c.num("count", 0);
            if (count < 1 || count > 10) throw fail("Можно купить от 1 до 10 билетов");
            State.Ticket t = new State.Ticket(c.st.next(), c.user().id(), id, count);
            c.st.tickets.add(t);
            return o("paylink", c.abs("pay/ticket/" + t.id + "/"), "ticketId", t.id);
        });
        s.post("loadEventPayment", INT, c -> {
            State.Ticket t = ticket(c);
            if (t.paid) throw fail("Билет уже оплачен");
            return o("paylink", c.abs("pay/ticket/" + t.id + "/"));
        });
        s.post("loadTicketDetail", INT, c -> {
            State.Ticket t = ticket(c);
            State.Showing sh = c.st.showing(t.showing);
            return o("ticket", o("id", t.id, "count", t.count, "get_code", t.paid ? String.format("EV-%06d", t.id * 7919 % 1000000) : "",
                    "howto", t.paid ? "Покажите QR-код на входе" : "Билет не оплачен: оплатите его, чтобы получить код",
                    "name", c.st.program(sh.prog()).name(), "date", sh.date(), "time", sh.time(),
                    "img_qr", t.paid ? "img/qr" + t.id + ".png" : ""));
        });
    }

    private static State.Ticket ticket(Call c) {
        int id = c.id();
        State.Ticket t = State.find(c.st.tickets, x -> x.id == id && c.session.users.contains(x.user));
        if (t == null) throw fail("Билет " + id + " не найден");
        return t;
    }
}
