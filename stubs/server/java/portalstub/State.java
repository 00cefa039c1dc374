// Stand-in for the operator's server (not the real one): the in-memory state and its seed data.
package portalstub;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;

final class State {
    record User(int id, String phone, String password, String last, String first, String second, String passport, boolean[] prefs) {}
    static final class Session {
        final String token; final List<Integer> users = new ArrayList<>(); final Set<Integer> voted = new HashSet<>(); String push = "";
        Session(String token) { this.token = token; }
    }
    record Village(int id, String name, String service, String security, String admin, double lat, double lng, boolean map) {}
    record Gate(int id, int village, String name) {}
    record Reading(int value, int add, String date) {}
    record CarPass(int id, String num, boolean cargo, int type) {}
    record Passage(int id, String num, String name, String time) {}
    static final class Account {
        final int id, user, village; final String address, number; String passInfo = "";
        boolean cargoGate, cargoEnabled, meterOn = true, delta; int credit;
        final List<Reading> readings = new ArrayList<>(); final List<CarPass> passes = new ArrayList<>();
        final List<Passage> passages = new ArrayList<>();
        Account(int id, int user, int village, String address, String number) {
            this.id = id; this.user = user; this.village = village; this.address = address; this.number = number;
        }
        Reading last() { return readings.isEmpty() ? new Reading(0, 0, "") : readings.get(readings.size() - 1); }
    }
    record Row(int id, String name, int cost) {}
    static final class Invoice {
        final int id, account; final String title, date, due; final List<Row> rows; String paidOn = "";
        Invoice(int id, int account, String title, String date, String due, Row... rows) {
            this.id = id; this.account = account; this.title = title; this.date = date; this.due = due; this.rows = List.of(rows);
        }
        int sum() { return rows.stream().mapToInt(Row::cost).sum(); }
        boolean paid() { return !paidOn.isEmpty(); }
    }
    static final class Answer {
        final int id, needText; final String answer, type; int votes;
        Answer(int id, String answer) { this(id, answer, "одиночный", 0); }
        Answer(int id, String answer, String type, int needText) { this.id = id; this.answer = answer; this.type = type; this.needText = needText; }
    }
    record Poll(int id, String name, String text, int multi, List<Answer> answers, List<String> comments) {}
    record Link(int id, String name, String path, boolean file) {}
    record News(int id, String date, String name, String shortText, String fullText, String contactText, String contact, Poll poll, List<Link> links) {}
    record FileRef(int id, String name, byte[] data, boolean image) {}
    record Msg(int id, boolean user, String date, String text, List<FileRef> files) {}
    static final class Dialog {
        final int id, account, dep; final String date; int status, lastReaded; Integer rate; String rateText = "";
        final List<Msg> msgs = new ArrayList<>();
        Dialog(int id, int account, int dep, String date, int status, Msg... msgs) {
            this.id = id; this.account = account; this.dep = dep; this.date = date; this.status = status; this.msgs.addAll(List.of(msgs));
        }
        int lastId() { return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).id(); }
    }
    record Rubric(int id, String title, String icon) {}
    record CatItem(int id, int rubric, String title, String price, String desc, String features) {}
    record Order(int id, int user, int status, String date, String header) {}
    record Camera(int id, int village, String name) {}
    record Svc(int id, String name, String unit, int price) {}
    record Pack(int id, String name, String desc, int price, int days, List<Svc> svcs) {}
    static final class PackOrder {
        final int id, account, pack; int status, bookedSvc, bookedVolume; String from = "", to = "", bookedDate = "";
        PackOrder(int id, int account, int pack) { this.id = id; this.account = account; this.pack = pack; }
        /** Only a paid order (status above 0) is the account's package. */
        boolean paid() { return status > 0; }
    }
    record Program(int id, String name, String desc) {}
    record Showing(int id, int prog, String date, String time, int price) {}
    static final class Ticket { final int id, user, showing, count; boolean paid; Ticket(int id, int user, int showing, int count) { this.id = id; this.user = user; this.showing = showing; this.count = count; } }
    record Help(int id, String type, String title, String html, List<Help> kids) {}
    record TechSpec(int id, int account, int type, String created, String status) {}
    /** owner: 0 = everyone, else an account id; for personal files a user id. */
    record Doc(int id, int owner, boolean personal, String name, String date, String text) {}

    final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Village> villages = new ArrayList<>();
    final List<Gate> gates = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    final List<Dialog> dialogs = new ArrayList<>();
    final List<Rubric> rubrics = new ArrayList<>();
    final List<CatItem> catItems = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Camera> cameras = new ArrayList<>();
    final List<Pack> packs = new ArrayList<>();
    final List<PackOrder> packOrders = new ArrayList<>();
    final List<Program> programs = new ArrayList<>();
    final List<Showing> showings = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<Help> help = new ArrayList<>();
    final List<TechSpec> techSpecs = new ArrayList<>();
    final List<String> techTypes = List.of("Техусловия на электроснабжение", "Техусловия на водоснабжение");
    final List<String> departments = List.of("Администрация", "Служба эксплуатации", "Бухгалтерия", "Охрана");
    final List<Doc> docs = new ArrayList<>();
    private int seq = 10000;
    private final SecureRandom rnd = new SecureRandom();

    /** Ids of everything created at run time, one sequence, above all seed ids. */
    int next() { return seq++; }
    String newToken() { return String.format("%016x%016x", rnd.nextLong(), rnd.nextLong()); }

    static <T> T find(Collection<T> list, Predicate<T> p) { for (T t : list) if (p.test(t)) return t; return null; }
    User user(int id) { return find(users, u -> u.id() == id); }
    Village village(int id) { return find(villages, v -> v.id() == id); }
    Account account(int id) { return find(accounts, a -> a.id == id); }
    Showing showing(int id) { return find(showings, x -> x.id() == id); }
    Program program(int id) { return find(programs, x -> x.id() == id); }
    Pack pack(int id) { return find(packs, x -> x.id() == id); }
    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        return d.length() == 10 ? "7" + d : d;
    }
    User userByPhone(String phone) { String d = digits(phone); return d.isEmpty() ? null : find(users, u -> digits(u.phone()).equals(d)); }

    static String date(int plusDays, String pattern) { return LocalDateTime.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern(pattern)); }
    static String today() { return date(0, "dd.MM.yyyy"); }
    static String now() { return date(0, "dd.MM.yyyy HH:mm"); }

    static State seed() {
        State s = new State();
        s.users.add(new User(1, "+70001112233", "6042700", "Демидов", "Андрей", "Петрович", "серия 40 12 № 345678", new boolean[]{true, true}));
        s.users.add(new User(2, "+70005556677", "secret1", "Соколова", "Мария", "Ильинична", "серия 41 05 № 112233", new boolean[]{true, true}));
        s.villages.add(new Village(1, "Любимово", "+78120001001", "+78120001002", "+78120001003", 60.2851, 30.2046, true));
        s.villages.add(new Village(2, "Линтулово", "+78120002001", "+78120002002", "+78120002003", 60.3502, 29.9731, false));
        s.villages.add(new Village(3, "Кокосы", "+78120003001", "+78120003002", "+78120003003", 60.4102, 30.1234, false));
        s.gates.addAll(List.of(new Gate(11, 1, "КПП 1, въезд"), new Gate(12, 1, "КПП 1, выезд"), new Gate(21, 2, "Шлагбаум"), new Gate(31, 3, "Ворота")));

        Account a = new Account(101, 1, 1, "Любимово, ул. Луговая, уч. 12", "ЛС-101");
        a.cargoGate = true; a.cargoEnabled = true; a.credit = 500; a.passInfo = "Грузовым въезд с 8:00 до 20:00";
        a.readings.addAll(List.of(new Reading(1480, 0, "01.03.2025"), new Reading(1520, 40, "01.04.2025")));
        a.passes.add(new CarPass(1, "А123ВС78", false, 0));
        a.passages.add(new Passage(1, "А123ВС78", "КПП 1, въезд", "01.04.2025 18:20"));
        Account b = new Account(102, 1, 2, "Линтулово, ул. Сосновая, уч. 5", "ЛС-102");
        b.cargoGate = true; b.delta = true; b.passInfo = "Грузовые пропуска не выдаются";
        b.readings.add(new Reading(300, 0, "01.04.2025"));
        Account c = new Account(201, 2, 3, "Кокосы, пр. Береговой, уч. 3", "ЛС-201");
        c.meterOn = false; c.readings.add(new Reading(75, 0, "01.04.2025"));
        s.accounts.addAll(List.of(a, b, c));

        String fee = "Обслуживание посёлка";
        s.invoices.add(new Invoice(5001, 101, "Счёт за март", "01.03.2025", "25.03.2025", new Row(1, fee, 2500), new Row(2, "Вода", 400)));
        s.invoices.add(new Invoice(5002, 101, "Счёт за апрель", "01.04.2025", "25.04.2025", new Row(3, fee, 2500), new Row(4, "Вывоз мусора", 350)));
        s.invoices.add(new Invoice(5003, 102, "Счёт за апрель", "01.04.2025", "25.04.2025", new Row(5, fee, 1800)));
        s.invoices.add(new Invoice(5004, 201, "Счёт за апрель", "01.04.2025", "25.04.2025", new Row(6, fee, 2100)));
        s.invoices.get(0).paidOn = "20.03.2025";
        s.invoices.get(3).paidOn = "10.04.2025";

        s.news.add(new News(1, "28.03.2025", "Весенняя уборка", "Субботник 12 апреля", "Ждём всех на субботнике 12 апреля в 11:00.",
                "Позвонить в службу", "tel:+78120001001", null, List.of(new Link(1, "Схема уборки", "doc/1/", true))));
        s.news.add(new News(2, "05.04.2025", "Опрос: детская площадка", "Выберите место", "Проголосуйте за место новой площадки.", "", "",
                new Poll(71, "Детская площадка", "Где поставить площадку?", 0,
                        List.of(new Answer(711, "У пруда"), new Answer(712, "У въезда"), new Answer(713, "В центре")), new ArrayList<>()), List.of()));
        s.news.add(new News(3, "10.04.2025", "Опрос: благоустройство", "Что добавить в сквер", "Выберите, что добавить в сквер.", "", "",
                new Poll(72, "Сквер", "Что добавить?", 1, List.of(new Answer(721, "Качели", "множественный", 0),
                        new Answer(722, "Свой вариант", "множественный", 1), new Answer(723, "Ничего не нужно", "одиночный", 0)), new ArrayList<>()), List.of()));

        s.dialogs.add(new Dialog(301, 101, 1, "02.04.2025", 1, new Msg(1, true, "02.04.2025 10:15", "Не горит фонарь у дома 12", List.of()),
                new Msg(2, false, "02.04.2025 11:40", "Заявка принята, электрик придёт завтра", List.of())));
        s.dialogs.add(new Dialog(302, 101, 2, "15.03.2025", 2, new Msg(3, true, "15.03.2025 09:00", "Прошу акт сверки", List.of()),
                new Msg(4, false, "15.03.2025 12:30", "Акт во вложении", List.of(new FileRef(5, "akt.png", null, true)))));
        s.dialogs.add(new Dialog(303, 201, 3, "03.04.2025", 0, new Msg(6, true, "03.04.2025 20:05", "Пропустите гостей в субботу", List.of())));

        s.rubrics.addAll(List.of(new Rubric(1, "Строительство", "1"), new Rubric(2, "Уборка", "2"), new Rubric(3, "Вывоз мусора", "3")));
        s.catItems.addAll(List.of(new CatItem(11, 1, "Дом под ключ", "по договорённости", "Проект и строительство", "Свой или типовой проект"),
                new CatItem(12, 1, "Забор", "от 3000 ₽ за метр", "Забор по границе участка", "Замер бесплатно"),
                new CatItem(21, 2, "Уборка участка", "1500 ₽", "Листва и мусор", "До 15 соток"),
                new CatItem(22, 2, "Покос травы", "900 ₽", "Покос триммером", "До 10 соток"),
                new CatItem(31, 3, "Контейнер 8 м³", "6500 ₽", "Вывоз строительного мусора", "За сутки")));
        s.orders.add(new Order(401, 1, 1, "20.03.2025", "Покос травы"));
        s.cameras.addAll(List.of(new Camera(1, 1, "КПП 1"), new Camera(2, 1, "Детская площадка"), new Camera(3, 2, "Въезд")));

        Svc mow = new Svc(1, "Покос травы", "сотка", 150), clean = new Svc(2, "Уборка участка", "час", 500);
        s.packs.add(new Pack(1, "Базовый", "Уборка и покос на месяц", 3000, 30, List.of(mow, clean)));
        s.packs.add(new Pack(2, "Комфорт", "Обслуживание на сезон", 9000, 90, List.of(mow, clean, new Svc(3, "Вывоз мусора", "м³", 800))));
        PackOrder po = new PackOrder(601, 101, 1);
        po.status = 1; po.from = "01.04.2025"; po.to = "01.05.2025"; po.bookedSvc = 1; po.bookedVolume = 6; po.bookedDate = "12.04.2025";
        s.packOrders.add(po);

        s.programs.add(new Program(1, "Весенний фестиваль", "Концерт, ярмарка, мастер-классы"));
        s.programs.add(new Program(2, "Кино под открытым небом", "Семейный фильм у пруда"));
        s.showings.addAll(List.of(new Showing(1001, 1, "10.05.2025", "12:00", 500), new Showing(1002, 1, "11.05.2025", "12:00", 500),
                new Showing(2001, 2, "17.05.2025", "21:00", 300)));

        s.help.add(new Help(2, "folder", "Службы посёлка", "", List.of(
                new Help(9, "html", "Контакты служб", "<p>Службы работают ежедневно.</p>", List.of()))));
        s.help.add(new Help(1, "folder", "Правила посёлка", "", List.of(
                new Help(7, "html", "Правила въезда", "<p>Гости по заявке, грузовые машины с 8:00 до 20:00.</p>", List.of()),
                new Help(8, "html", "Схема посёлка", "<p>Въезд с Лесного шоссе, офис у КПП 1.</p>", List.of()))));

        s.techSpecs.add(new TechSpec(801, 101, 1, "10.02.2025", "Готово, получите в офисе"));
        s.docs.addAll(List.of(new Doc(1, 0, false, "Схема уборки", "28.03.2025", "План субботника"),
                new Doc(2, 101, false, "Договор обслуживания", "01.01.2025", "Договор по ЛС-101"),
                new Doc(3, 1, true, "Согласие на обработку данных", "01.01.2025", "Подписано"),
                new Doc(4, 2, true, "Согласие на обработку данных", "02.01.2025", "Подписано")));
        return s;
    }
}
