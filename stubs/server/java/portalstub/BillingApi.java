// Stand-in for the operator's server (not the real one): invoices, the invoice and payment pages, meter readings.
package portalstub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static portalstub.PortalServer.*;

final class BillingApi {
    private BillingApi() {}

    /** The codes the app's list colours: 0 paid or not due yet, 1 due within a week, 2 overdue. */
    static String status(State.Invoice v) {
        if (v.paid()) return "0";
        LocalDate due = LocalDate.parse(v.due, DateTimeFormatter.ofPattern("dd.MM.yyyy")), now = LocalDate.now();
        return due.isBefore(now) ? "2" : due.isBefore(now.plusDays(7)) ? "1" : "0";
    }

    static void register(PortalServer s) {
        Api history = c -> {
            List<Object> items = new ArrayList<>();
            for (State.Invoice v : c.st.invoices) if (c.mine(v.account))
                items.add(0, o("id", v.id, "itemName", v.title + " (" + c.st.account(v.account).number + ")", "invoiceDate", v.date,
                        "dueDate", v.due, "invoiceAmount", String.valueOf(v.sum()), "paymentStatus", status(v)));
            return o("data", List.of(o("title", "Счета", "isOpened", true, "items", items)));
        };
        s.post("paymentHistory", INT, history);
        s.post("getPayments", INT, history);
        s.post("paymentItem", INT, c -> {
            int id = c.id();
            State.Invoice v = State.find(c.st.invoices, x -> x.id == id && c.mine(x.account));
            if (v == null) throw fail("Счёт " + id + " не найден");
            State.Account a = c.st.account(v.account);
            int st = v.paid() ? 1 : 0;
            List<Object> rows = new ArrayList<>();
            for (State.Row r : v.rows) rows.add(o("id", r.id(), "pId", v.id, "name", r.name(), "cost", String.valueOf(r.cost())));
            return o("id", v.id, "title", v.title, "date", v.date, "duedate", v.due, "sum", String.valueOf(v.sum()), "accounts", 1,
                    "paystatus", st, "status", st, "invoiceRows", v.rows.size(), "rdate", v.paidOn, "rdateSys", v.paidOn,
                    "text", v.paid() ? "Счёт оплачен" : "Оплатите до " + v.due,
                    "accountList", List.of(o("id", a.id, "name", a.number + ", " + a.address, "date", v.date, "areas", 1, "clients", 1, "status", st)),
                    "invoiceRowsList", rows, "paylink", v.paid() ? "" : c.abs("pay/invoice/" + v.id + "/"));
        });
        s.get("getInvoice", c -> {
            int id = pageId(c);
            State.Invoice v = State.find(c.st.invoices, x -> x.id == id);
            if (v == null) return html(404, "Счёт не найден", "");
            StringBuilder b = new StringBuilder("<p>Лицевой счёт " + esc(c.st.account(v.account).number) + ", от " + v.date
                    + ", оплатить до " + v.due + "</p><table border=\"1\">");
            for (State.Row r : v.rows) b.append("<tr><td>").append(esc(r.name())).append("</td><td>").append(r.cost()).append(" ₽</td></tr>");
            b.append("<tr><td><b>Итого</b></td><td><b>").append(v.sum()).append(" ₽</b></td></tr></table><p>")
                    .append(v.paid() ? "Оплачен " + v.paidOn : "<a href=\"" + c.abs("pay/invoice/" + v.id + "/") + "\">Оплатить</a>").append("</p>");
            return html(200, v.title, b.toString());
        });
        // GET pay/{invoice|package|ticket}/{id}/ is the stand-in payment page; ?confirm=1 pays.
        s.get("pay", c -> {
            String kind = c.path.isEmpty() ? "" : c.path.get(0);
            int id = c.path.size() > 1 && c.path.get(1).matches("\\d+") ? Integer.parseInt(c.path.get(1)) : -1;
            boolean pay = "1".equals(c.query.get("confirm"));
            String what = null; boolean paid = false;
            State.Invoice v = State.find(c.st.invoices, x -> x.id == id);
            State.PackOrder po = State.find(c.st.packOrders, x -> x.id == id);
            State.Ticket t = State.find(c.st.tickets, x -> x.id == id);
            if (kind.equals("invoice") && v != null) {
                if (pay && !v.paid()) v.paidOn = State.today();
                what = v.title + ", " + v.sum() + " ₽"; paid = v.paid();
            } else if (kind.equals("package") && po != null) {
                State.Pack p = c.st.pack(po.pack);
                if (pay && !po.paid()) { po.status = 1; po.from = State.today(); po.to = State.date(p.days(), "dd.MM.yyyy"); }
                what = "пакет «" + p.name() + "», " + p.price() + " ₽"; paid = po.paid();
            } else if (kind.equals("ticket") && t != null) {
                if (pay) t.paid = true;
                what = "билеты, " + t.count + " шт., " + t.count * c.st.showing(t.showing).price() + " ₽"; paid = t.paid;
            }
            if (what == null) return html(404, "Не найдено", "");
            return html(200, "Оплата", "<p>Страница оплаты (заглушка сервера): " + esc(what) + ".</p><p>"
                    + (paid ? "Оплачено." : "<a href=\"?confirm=1\">Оплатить</a>") + "</p>");
        });

        s.post("getWaterCons", INT, c -> {
            State.Account a = c.account();
            State.Reading r = a.last();
            return o("count", r.value(), "add", r.add(), "date", r.date(), "canSend", a.meterOn ? 1 : 0, "delta", a.delta,
                    "text", a.meterOn ? "Передайте показания до 25 числа" : "Показания снимает контролёр");
        });
        // curr_read is a new reading (not below the last), curr_cons the amount used since it.
        s.post("sendWaterCons", INT, c -> {
            State.Account a = c.account();
            if (!a.meterOn) throw fail("Приём показаний для этого счёта закрыт");
            int last = a.last().value(), value;
            if (c.has("curr_read")) {
                value = c.num("curr_read", 0);
                if (value < last) throw fail("Показание меньше предыдущего (" + last + ")");
            } else if (c.has("curr_cons")) {
                int add = c.num("curr_cons", 0);
                if (add < 0) throw fail("Расход не может быть отрицательным");
                value = last + add;
            } else throw fail("Нет показаний");
            a.readings.add(new State.Reading(value, value - last, State.today()));
            return o("count", value);
        });
    }
}
