// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Paths of fee reminders and payments.
 * Records: "cuiPayment" (a bill: CuiPaymentEntity fields; kind 0 draft, 1 pushed), "cuiPaymentStud"
 * {groupsId, studId} (its students), "cuiPaymentPushLog" {groupsId, studId, studParentId,
 * studParentFlag, phone, kind 1 sent / 2 failed / 4 SMS, readDate} (one row per push to a parent;
 * nothing is sent: WeChat pushes succeed for parents bound to WeChat (kind 1), SMS goes out from
 * the phone to parents with a number; a row with a readDate was read), "addPayLog" (a payment:
 * CuiPaymentAddPayLogEntity fields, cuiGroupsId = the bill it pays, if any).
 * A student's "billDate" is the date its fees run to; days left (dayQty) count from today to it,
 * negative once due, 0 when it has none.
 */
public class PaymentRoutes {
    static void register(BackendServer s) {
        s.route("fac/cuiPayment/getDashboard", PaymentRoutes::dashboard);
        s.route("fac/cuiPayment/getById", c -> {
            if (c.id("id") == 0) {
                return null;
            }
            Rec bill = c.store.mine("cuiPayment", c.id("id"), c.tenantId());
            List<Rec> studs = new ArrayList<>();
            for (Rec l : links(c, bill.lng("id"))) {
                Rec st = c.store.get("student", l.lng("studId"));
                studs.add(l.copy().with("groupsName", bill.str("groupsName")).with("studName", st.str("studName"))
                        .with("studImageUrl", st.str("imageUrl")).with("billDate", st.str("billDate")));
            }
            return new Rec().with("entity", bill).with("studList", studs);
        });
        s.route("fac/cuiPayment/save", PaymentRoutes::save);
        s.route("fac/cuiPayment/pushBill", c -> push(c, bill(c)));
        s.route("fac/cuiPayment/pushWxBillStudParent", c -> push(c, bill(c)));
        s.route("fac/cuiPayment/pushSmsBillStudParent", c -> {
            Rec bill = bill(c);
            List<Rec> parents = parents(c, c.id("studId"));
            for (Rec p : parents) {
                boolean phone = p.str("phone") != null && !p.str("phone").isEmpty();
                log(c, bill, c.id("studId"), p, phone ? 4 : 2);
            }
            return parents;
        });
        s.route("fac/cuiPayment/copy", c -> {
            Rec bill = c.store.mine("cuiPayment", c.id("id"), c.tenantId());
            Rec copy = bill.copy();
            copy.keySet().removeAll(Arrays.asList("id", "createDate", "updateDate"));
            copy.with("kind", 0).with("createUserId", c.user.lng("id")).with("createUserName", c.user.str("userName"));
            long id = c.store.insert("cuiPayment", copy).lng("id");
            for (Rec l : links(c, bill.lng("id"))) {
                c.store.insert("cuiPaymentStud", new Rec().with("tenantId", c.tenantId()).with("groupsId", id)
                        .with("studId", l.lng("studId")));
            }
            return String.valueOf(id);
        });
        s.route("fac/cuiPayment/delete", c -> {
            long id = c.store.mine("cuiPayment", c.id("id"), c.tenantId()).lng("id");
            c.store.delete("cuiPayment", id);
            for (String kind : new String[]{"cuiPaymentStud", "cuiPaymentPushLog"}) {
                c.store.deleteWhere(kind, r -> r.lng("groupsId") == id);
            }
            return "删除成功";
        });
        s.route("fac/cuiPayment/findPushReport", PaymentRoutes::report);
        s.route("fac/cuiPayment/findPushLog", c -> {
            Rec bill = bill(c);
            Rec st = c.store.mine("student", c.id("studId"), c.tenantId());
            List<Rec> rows = new ArrayList<>();
            for (Rec r : pushes(c, bill.lng("id"), st.lng("id"))) {
                rows.add(r.copy().with("kind", r.get("readDate") != null ? 3 : r.integer("kind")));
            }
            for (Rec pay : payments(c, bill.lng("id"), st.lng("id"))) {
                rows.add(new Rec().with("id", pay.lng("id")).with("kind", 5).with("createDate", pay.str("createDate")));
            }
            rows.forEach(r -> r.with("studName", st.str("studName")).with("studImageUrl", st.str("imageUrl")));
            rows.sort(Comparator.comparing(r -> r.str("createDate")));
            return rows;
        });
        s.route("fac/cuiPayment/cancelAddPayLog", c -> {
            Rec bill = bill(c);
            for (Rec pay : payments(c, bill.lng("id"), c.id("studId"))) {
                if (c.id("addPayId") == 0 || pay.lng("id") == c.id("addPayId")) {
                    c.store.delete("addPayLog", pay.lng("id"));
                }
            }
            return "操作成功";
        });
        s.route("fac/cuiPayment/saveExpBill", c -> {
            Long billId = c.id("cuiGroupsId") == 0 ? null : bill(c, "cuiGroupsId").lng("id");
            List<Rec> studs = studIds(c).stream().map(id -> c.store.mine("student", id, c.tenantId()))
                    .collect(Collectors.toList());
            if (studs.isEmpty()) {
                throw new Fail("请添加学生");
            }
            for (Rec st : studs) {
                c.store.insert("addPayLog", new Rec().with("tenantId", c.tenantId()).with("studId", st.lng("id"))
                        .with("payName", c.p("payName")).with("payMoney", c.d("payMoney"))
                        .with("payDate", c.p("payDate", Store.today())).with("cuiGroupsId", billId)
                        .with("createUserName", c.user.str("userName")));
            }
            return "保存成功";
        });
        s.route("fac/cuiPayment/getPayLogById", c -> withStudent(c, c.store.mine("addPayLog", c.id("id"), c.tenantId())));
        s.route("fac/cuiPayment/findAddPayLog", c -> {
            String beg = c.p("begTime", "0000-00-00");
            String end = c.p("endTime", "9999-99-99");
            String name = c.p("studName", "");
            List<Rec> list = new ArrayList<>();
            for (Rec pay : c.store.of("addPayLog", c.tenantId())) {
                Rec row = withStudent(c, pay);
                String day = pay.str("payDate");
                if (day.compareTo(beg) >= 0 && day.compareTo(end) <= 0 && row.str("studName").contains(name)) {
                    list.add(row);
                }
            }
            list.sort(Comparator.comparing((Rec r) -> r.str("payDate")).thenComparing(r -> r.lng("id")).reversed());
            return list;
        });
        s.route("fac/cuiPayment/deleteAddPayLog", c -> {
            c.store.delete("addPayLog", c.store.mine("addPayLog", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });
        s.route("fac/student/findExpStudList", c -> expStudents(c, Set.of()));
        s.route("fac/student/findExpSelectStudList", c -> expStudents(c, Set.copyOf(studIds(c))));
    }

    private static Object dashboard(Call c) {
        int[] d = new int[3];
        List<Rec> studs = StudentRoutes.students(c);
        for (Rec st : studs) {
            int q = dayQty(st);
            d[q <= 15 ? 0 : q <= 60 ? 1 : 2]++;
        }
        List<Rec> bills = c.store.of("cuiPayment", c.tenantId());
        bills.sort(Comparator.comparing((Rec r) -> r.lng("id")).reversed());
        return new Rec().with("dashboard", new Rec().with("studQty", studs.size()).with("d1", d[0]).with("d2", d[1])
                .with("d3", d[2])).with("groupsList", bills);
    }

    private static Object save(Call c) {
        if (c.p("groupsName", "").isEmpty()) {
            throw new Fail("催费名称不能为空");
        }
        Rec fields = new Rec().with("groupsName", c.p("groupsName")).with("payMoney", c.d("payMoney"))
                .with("contents", c.p("contents", ""));
        String qrcode = c.file("imageFile");
        if (qrcode != null) {
            fields.with("payQrcodeUrl", qrcode);
        }
        long id;
        if (c.id("id") == 0) {
            id = c.store.insert("cuiPayment", fields.with("tenantId", c.tenantId()).with("kind", 0)
                    .with("createUserId", c.user.lng("id")).with("createUserName", c.user.str("userName"))).lng("id");
        } else {
            Rec bill = c.store.mine("cuiPayment", c.id("id"), c.tenantId());
            if (bill.integer("kind") > 0) {
                throw new Fail("已推送的催费单不能修改");
            }
            id = c.store.update("cuiPayment", bill.lng("id"), fields).lng("id");
        }
        List<Long> studIds = studIds(c);
        for (Rec l : links(c, id)) {
            if (!studIds.remove(l.lng("studId"))) {
                c.store.delete("cuiPaymentStud", l.lng("id"));
            }
        }
        for (Long studId : studIds) {
            c.store.mine("student", studId, c.tenantId());
            c.store.insert("cuiPaymentStud", new Rec().with("tenantId", c.tenantId()).with("groupsId", id).with("studId", studId));
        }
        if (c.i("kind", 0) > 0) {
            c.store.update("cuiPayment", id, Map.of("kind", 1));
        }
        return String.valueOf(id);
    }

    /** Pushes the bill to the student's parents by WeChat: sent to those bound, failed for the rest. */
    private static Object push(Call c, Rec bill) {
        long studId = c.store.mine("student", c.id("studId"), c.tenantId()).lng("id");
        List<Rec> parents = parents(c, studId);
        if (parents.isEmpty()) {
            log(c, bill, studId, null, 2);
            throw new Fail("未录入家长信息");
        }
        int sent = 0;
        for (Rec p : parents) {
            boolean bound = p.integer("kind") == 1;
            log(c, bill, studId, p, bound ? 1 : 2);
            sent += bound ? 1 : 0;
        }
        if (sent == 0) {
            throw new Fail("家长未绑定公众号");
        }
        return "推送成功";
    }

    /** One row per student of the bill, with its push counts and whether it is paid, by tab. */
    private static Object report(Call c) {
        Rec bill = bill(c);
        int tab = c.i("kind", 0);
        List<Rec> rows = new ArrayList<>();
        for (Rec l : links(c, bill.lng("id"))) {
            Rec st = c.store.get("student", l.lng("studId"));
            int[] k = new int[5];
            for (Rec p : pushes(c, bill.lng("id"), st.lng("id"))) {
                k[p.integer("kind")]++;
                k[3] += p.get("readDate") != null ? 1 : 0;
            }
            List<Rec> paid = payments(c, bill.lng("id"), st.lng("id"));
            boolean[] show = {true, k[1] > 0, k[2] > 0, k[3] > 0, k[4] > 0, paid.isEmpty(), !paid.isEmpty()};
            if (tab < 0 || tab >= show.length || !show[tab]) {
                continue;
            }
            rows.add(new Rec().with("id", l.lng("id")).with("groupsId", bill.lng("id")).with("groupsName", bill.str("groupsName"))
                    .with("payMoney", bill.dbl("payMoney")).with("contents", bill.str("contents"))
                    .with("studId", st.lng("id")).with("studName", st.str("studName")).with("studImageUrl", st.str("imageUrl"))
                    .with("kind", paid.isEmpty() ? 0 : 1).with("addPayId", paid.isEmpty() ? null : paid.get(0).lng("id"))
                    .with("kind1", k[1]).with("kind2", k[2]).with("kind3", k[3]).with("kind4", k[4]));
        }
        return rows;
    }

    private static List<Rec> expStudents(Call c, Set<Long> except) {
        String name = c.p("studName", "");
        int beg = c.i("begDay", Integer.MIN_VALUE);
        int end = c.i("endDay", Integer.MAX_VALUE);
        List<Rec> list = new ArrayList<>();
        for (Rec st : StudentRoutes.students(c)) {
            int q = dayQty(st);
            if (q > beg && q <= end && st.str("studName").contains(name) && !except.contains(st.lng("id"))) {
                list.add(st.with("dayQty", q));
            }
        }
        list.sort(Comparator.comparing(r -> r.integer("dayQty")));
        return list;
    }

    static int dayQty(Rec st) {
        String day = st.str("billDate");
        return day == null || day.length() < 10 ? 0
                : (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(day.substring(0, 10)));
    }

    private static Rec bill(Call c) {
        return bill(c, "groupsId");
    }

    private static Rec bill(Call c, String field) {
        return c.store.mine("cuiPayment", c.id(field), c.tenantId());
    }

    private static List<Rec> links(Call c, long billId) {
        return c.store.find("cuiPaymentStud", r -> r.lng("groupsId") == billId);
    }

    private static List<Rec> pushes(Call c, long billId, long studId) {
        return c.store.find("cuiPaymentPushLog", r -> r.lng("groupsId") == billId && r.lng("studId") == studId);
    }

    private static List<Rec> payments(Call c, long billId, long studId) {
        return c.store.find("addPayLog", r -> r.lng("cuiGroupsId") == billId && r.lng("studId") == studId);
    }

    private static List<Rec> parents(Call c, long studId) {
        return c.store.find("studentParent", r -> r.lng("tenantId") == c.tenantId() && r.lng("studId") == studId);
    }

    private static void log(Call c, Rec bill, long studId, Rec parent, int kind) {
        c.store.insert("cuiPaymentPushLog", new Rec().with("tenantId", c.tenantId()).with("groupsId", bill.lng("id"))
                .with("studId", studId).with("studParentId", parent == null ? null : parent.lng("id"))
                .with("studParentFlag", parent == null ? null : parent.get("flag"))
                .with("phone", parent == null ? null : parent.str("phone")).with("kind", kind)
                .with("createUserId", c.user.lng("id")));
    }

    private static Rec withStudent(Call c, Rec pay) {
        Rec st = c.store.get("student", pay.lng("studId"));
        return pay.copy().with("studName", st.str("studName")).with("studImageUrl", st.str("imageUrl"))
                .with("grade", st.get("grade")).with("studClass", st.str("studClass"));
    }

    private static List<Long> studIds(Call c) {
        List<Long> ids = new ArrayList<>();
        for (String id : c.p("studIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }
}
