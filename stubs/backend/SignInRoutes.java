// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Paths of the sign-in records (the kiosk's upload, hand-signs, leaves) and the reports computed
 * from them. Records: "signIn" (FaceSignInLogEntity fields: studId, attendId, kind 1 signed in,
 * 2 leave, 3 hand-signed, 4 gone home, 5 staying; billDate "yyyy-MM-dd HH:mm:ss", createDate in
 * milliseconds), "pushLog" (one message to a parent: nothing is sent, each push is only recorded).
 * A student's status on a shift and day is the kind of the latest record of that day (0 = none);
 * every report counts from it, so one shift and day give the same numbers on every screen.
 */
public class SignInRoutes {
    private static final String[] STATUS = {"未签到", "签到", "请假", "手签", "回家", "留校"};

    static void register(BackendServer s) {
        s.route("fac/faceSignInLog/save", c -> {
            Rec rec = store(c, c.i("kind", 1), c.p("billDate", Store.now()), c.file("imageFile"));
            return String.valueOf(rec.lng("id"));
        });
        s.route("fac/faceSignInLog/funOperation", c -> {
            store(c, c.i("kind", 0), c.p("billDate", ""), c.file("imageFile"));
            return report(c);
        });
        s.route("fac/faceSignInLog/bathFunOperation", c -> {
            store(c, c.i("kind", 0), c.p("billDate", ""), c.p("imageUrl", null));
            return "操作成功";
        });
        s.route("fac/faceSignInLog/uploadPic", c -> {
            String url = c.file("imageFile");
            if (url == null) {
                throw new Fail("请选择图片");
            }
            return url;
        });
        s.route("fac/attendShiftStud/findList", SignInRoutes::report);
        s.route("fac/faceSignInLog/findListNotSignInLog", c -> {
            long attendId = c.id("attendId");
            String day = day(c.p("billDate", ""));
            List<Rec> list = new ArrayList<>();
            for (Rec st : filtered(c, c.p("studName", ""))) {
                if (records(c.store, st.lng("id"), attendId, day).isEmpty()) {
                    list.add(new Rec().with("tenantId", c.tenantId()).with("studId", st.lng("id"))
                            .with("attendId", attendId).with("studName", st.str("studName")));
                }
            }
            return list;
        });
        s.route("fac/faceSignInLog/getById", c -> joined(c.store, c.store.mine("signIn", c.id("id"), c.tenantId())));
        s.route("fac/faceSignInLog/delete", c -> {
            c.store.delete("signIn", c.store.mine("signIn", c.id("id"), c.tenantId()).lng("id"));
            return "取消成功";
        });
        s.route("fac/faceSignInLog/findListPushLogBySignInId", c ->
                c.store.find("pushLog", p -> p.lng("signInId") == c.id("signInId") && p.lng("tenantId") == c.tenantId()));
        s.route("fac/faceSignInLog/findListLogByStudId", c -> {
            String kind = c.p("kind", "");
            long attendId = c.id("attendId");
            List<Rec> list = new ArrayList<>();
            for (Rec r : inRange(c, c.id("studId"))) {
                if ((kind.isEmpty() || kind.equals(r.str("kind"))) && (attendId == 0 || r.lng("attendId") == attendId)) {
                    list.add(joined(c.store, r));
                }
            }
            list.sort(LATEST_FIRST);
            return list;
        });
        s.route("fac/attShiftSignInReport/findTotalSignInByStudId", c -> {
            Map<Long, Rec> rows = new LinkedHashMap<>();
            for (Rec r : inRange(c, c.id("studId"))) {
                Rec shift = c.store.get("attendShift", r.lng("attendId"));
                Rec row = rows.computeIfAbsent(r.lng("attendId"), id -> new Rec().with("attendId", id)
                        .with("attendName", shift == null ? "" : shift.str("attendName")).with("kind1", 0).with("kind2", 0).with("kind4", 0));
                // The record list it opens counts hand-signs (3) as signed in.
                String key = r.integer("kind") == 3 ? "kind1" : "kind" + r.integer("kind");
                if (row.containsKey(key)) {
                    row.put(key, row.integer(key) + 1);
                }
            }
            return new ArrayList<>(rows.values());
        });
        s.route("fac/attShiftSignInReport/findLeaveList", c -> {
            Map<Long, Rec> rows = new LinkedHashMap<>();
            String beg = day(c.p("begTime", "")), end = day(c.p("endTime", ""));
            for (Rec r : c.store.of("signIn", c.tenantId())) {
                Rec st = c.store.get("student", r.lng("studId"));
                if (r.integer("kind") == 2 && st != null && between(day(r.str("billDate")), beg, end)) {
                    rows.computeIfAbsent(st.lng("id"), id -> StudentRoutes.withGroupsName(c.store, st)
                            .with("studId", id).with("leaveQty", 0)).compute("leaveQty", (k, v) -> (Integer) v + 1);
                }
            }
            return new ArrayList<>(rows.values());
        });
        s.route("fac/attShiftSignInReport/findList", c -> {
            String day = day(c.p("billDate", Store.today()));
            List<Rec> rows = new ArrayList<>();
            for (Rec shift : AttendRoutes.shifts(c)) {
                Rec row = new Rec().with("id", shift.lng("id")).with("attendName", shift.str("attendName"))
                        .with("begTime", shift.str("begTime")).with("endTime", shift.str("endTime"))
                        .with("manualMode", shift.bool("manualMode")).with("withSignOut", shift.bool("enableSignOut"))
                        .with("kindType", shift.integer("kind"));
                rows.add(counts(c.store, row, roster(c.store, shift), shift.lng("id"), List.of(day)));
            }
            return rows;
        });
        s.route("fac/attShiftSignInReport/findGenderAttList", c -> grouped(c, "gender"));
        s.route("fac/attShiftSignInReport/findGroupsAttList", c -> grouped(c, "groupsId"));
        s.route("fac/attShiftSignInReport/findStudMoreDayAttList", SignInRoutes::moreDay);
        s.route("fac/attShiftSignInReport/findStudMoreDayStudAttList", c -> {
            List<Rec> rows = new ArrayList<>();
            for (String day : days(c.p("begTime", ""), c.p("endTime", ""))) {
                rows.add(new Rec().with("attDate", day).with("kind", status(c.store, c.id("studId"), c.id("attendId"), day)));
            }
            return rows;
        });
        s.route("fac/attShiftSignInReport/findSignInCourseReport", c -> {
            long attendId = c.id("attendId");
            Rec course = c.store.mine("attendShift", attendId, c.tenantId());
            String day = day(c.p("billDate", ""));
            List<Rec> rows = new ArrayList<>();
            for (Rec st : filtered(c, c.p("keyword", ""))) {
                long studId = st.lng("id");
                int total = 0;
                for (Rec o : c.store.find("attendShiftOrder", o -> o.lng("attendId") == attendId && o.lng("studId") == studId)) {
                    total += o.integer("orderCourseQty");
                }
                // A course deducts once a day; a re-deduct course (kind 2) once per sign.
                List<Rec> signs = c.store.find("signIn", r -> r.lng("attendId") == attendId && r.lng("studId") == studId
                        && (r.integer("kind") == 1 || r.integer("kind") == 3));
                long times = course.integer("kind") == 2 ? signs.size() : signs.stream().map(r -> day(r.str("billDate"))).distinct().count();
                int used = (int) times * (course.get("courseQty") == null ? 1 : course.integer("courseQty"));
                Rec latest = latest(c.store, studId, attendId, day);
                rows.add(new Rec().with("tenantId", c.tenantId()).with("studId", studId).with("attendId", attendId)
                        .with("studName", st.str("studName")).with("studClass", st.str("studClass")).with("imageUrl", st.str("imageUrl"))
                        .with("attendName", course.str("attendName")).with("courseQty", course.get("courseQty"))
                        .with("courseTotalQty", total).with("useCourseQty", used).with("courseStock", total - used)
                        .with("kind", latest == null ? 0 : latest.integer("kind")).with("signInId", latest == null ? null : latest.lng("id"))
                        .with("kindQty", (int) records(c.store, studId, attendId, day).stream().filter(r -> r.integer("kind") == 3).count()));
            }
            return rows;
        });
        s.route("fac/attShiftSignInReport/exportStudDayAttList", c -> {
            Rec shift = c.store.mine("attendShift", c.id("id"), c.tenantId());
            String day = day(c.p("begTime", ""));
            List<List<String>> rows = new ArrayList<>();
            rows.add(List.of("日期", "班次", "姓名", "班级", "状态"));
            for (Rec st : roster(c.store, shift)) {
                rows.add(List.of(day, shift.str("attendName"), st.str("studName"), nz(st.str("studClass")),
                        STATUS[status(c.store, st.lng("id"), shift.lng("id"), day)]));
            }
            return xlsx(rows);
        });
        s.route("fac/attShiftSignInReport/exportStudMonthAttList", c -> {
            List<List<String>> rows = new ArrayList<>();
            rows.add(List.of("姓名", "班级", "缺勤", "签到", "请假", "手签", "回家"));
            for (Rec r : moreDay(c)) {
                rows.add(List.of(r.str("studName"), nz(r.str("studClass")), r.str("kind0"), r.str("kind1"),
                        r.str("kind2"), r.str("kind3"), r.str("kind4")));
            }
            return xlsx(rows);
        });
    }

    /** Stores one record of the signed-in user for a student of the school, and pushes it. */
    private static Rec store(Call c, int kind, String billDate, String imageUrl) {
        if (kind < 1 || kind > 5) {
            throw new Fail("操作类型错误");
        }
        Rec shift = c.store.mine("attendShift", c.id("attendId"), c.tenantId());
        Rec st = c.store.mine("student", c.id("studId"), c.tenantId());
        Rec rec = c.store.insert("signIn", new Rec().with("tenantId", c.tenantId()).with("studId", st.lng("id"))
                .with("attendId", shift.lng("id")).with("kind", kind).with("billDate", billDate)
                .with("createDate", System.currentTimeMillis()).with("imageUrl", imageUrl)
                .with("aiTemp", c.p("aiTemp", "")).with("appVer", c.p("appVer", "")).with("createUserName", c.user.str("userName")));
        if (shift.bool("push")) {
            pushToParents(c.store, st.lng("id"), "signInId", rec.lng("id"));
        }
        return rec;
    }

    /** A shift's day report: its students (filtered) and their records of that day, latest first. */
    private static Rec report(Call c) {
        long attendId = c.id("attendId");
        String day = day(c.p("billDate", ""));
        List<Rec> studs = new ArrayList<>();
        List<Rec> signs = new ArrayList<>();
        for (Rec st : filtered(c, c.p("keyword", ""))) {
            Rec row = StudentRoutes.withGroupsName(c.store, st);
            // kind is the student's type here; the app writes the sign-in kind into it.
            row.remove("kind");
            row.remove("signInId");
            studs.add(row);
            signs.addAll(records(c.store, st.lng("id"), attendId, day));
        }
        signs.sort(LATEST_FIRST);
        return new Rec().with("studData", studs).with("signInData", signs);
    }

    /** Rows of a shift's students grouped by gender or group, counted over the days of the range. */
    private static List<Rec> grouped(Call c, String field) {
        Rec shift = c.store.mine("attendShift", c.id("attendId"), c.tenantId());
        List<String> days = days(c.p("begTime", ""), c.p("endTime", ""));
        Map<Long, List<Rec>> groups = new LinkedHashMap<>();
        for (Rec st : roster(c.store, shift)) {
            groups.computeIfAbsent(st.get(field) == null ? 0 : st.lng(field), k -> new ArrayList<>()).add(st);
        }
        List<Rec> rows = new ArrayList<>();
        for (Map.Entry<Long, List<Rec>> g : groups.entrySet()) {
            Rec row = new Rec().with(field, g.getKey());
            if ("gender".equals(field)) {
                row.with("genderName", g.getKey() == 1 ? "男" : "女");
            } else {
                Rec groupsRec = c.store.get("studGroups", g.getKey());
                row.with("groupsName", groupsRec == null ? "未分组" : groupsRec.str("groupsName"));
            }
            rows.add(counts(c.store, row, g.getValue(), shift.lng("id"), days));
        }
        return rows;
    }

    /** Per student of the shift: on how many days of the range (up to today) each status held. */
    private static List<Rec> moreDay(Call c) {
        long attendId = c.has("id") ? c.id("id") : c.id("attendId");
        Rec shift = c.store.mine("attendShift", attendId, c.tenantId());
        List<String> days = days(c.p("begTime", ""), c.p("endTime", ""));
        days.removeIf(d -> d.compareTo(Store.today()) > 0);
        List<Rec> rows = new ArrayList<>();
        for (Rec st : roster(c.store, shift)) {
            Rec row = StudentRoutes.withGroupsName(c.store, st).with("studId", st.lng("id"));
            row.remove("kind");
            int[] n = new int[6];
            for (String day : days) {
                n[status(c.store, st.lng("id"), attendId, day)]++;
            }
            for (int k = 0; k <= 4; k++) {
                row.put("kind" + k, n[k]);
            }
            rows.add(row);
        }
        return rows;
    }

    /** Puts studQty and kind1..kind4 (students per status, summed over the days) onto the row. */
    private static Rec counts(Store store, Rec row, List<Rec> students, long attendId, List<String> days) {
        int[] n = new int[6];
        for (Rec st : students) {
            for (String day : days) {
                n[status(store, st.lng("id"), attendId, day)]++;
            }
        }
        row.with("studQty", students.size());
        for (int k = 1; k <= 4; k++) {
            row.put("kind" + k, n[k]);
        }
        return row;
    }

    /** The students of a shift: those put on it and, for a course, those who bought it. */
    static List<Rec> roster(Store store, Rec shift) {
        long attendId = shift.lng("id");
        List<Long> ids = new ArrayList<>();
        for (Rec link : AttendRoutes.links(store, attendId)) {
            ids.add(link.lng("studId"));
        }
        if (shift.integer("kind") != 0) {
            for (Rec o : store.find("attendShiftOrder", o -> o.lng("attendId") == attendId)) {
                if (!ids.contains(o.lng("studId"))) {
                    ids.add(o.lng("studId"));
                }
            }
        }
        List<Rec> list = new ArrayList<>();
        for (long id : ids) {
            Rec st = store.get("student", id);
            if (st != null && !st.bool("deleted") && st.lng("tenantId") == shift.lng("tenantId")) {
                list.add(st);
            }
        }
        return list;
    }

    /** The roster of attendId filtered by name, group (0 = none) and gender; "" and "null" filter nothing. */
    private static List<Rec> filtered(Call c, String name) {
        String groupsId = c.p("groupsId", ""), gender = c.p("gender", "");
        List<Rec> list = roster(c.store, c.store.mine("attendShift", c.id("attendId"), c.tenantId()));
        list.removeIf(st -> !String.valueOf(st.str("studName")).contains(name)
                || (!groupsId.isEmpty() && !"null".equals(groupsId) && st.lng("groupsId") != Long.parseLong(groupsId))
                || (!gender.isEmpty() && !"null".equals(gender) && st.lng("gender") != Long.parseLong(gender)));
        return list;
    }

    private static final Comparator<Rec> LATEST_FIRST = Comparator.comparingLong((Rec r) -> r.lng("createDate"))
            .thenComparingLong(r -> r.lng("id")).reversed();

    private static List<Rec> records(Store store, long studId, long attendId, String day) {
        return store.find("signIn", r -> r.lng("studId") == studId && r.lng("attendId") == attendId && day.equals(day(r.str("billDate"))));
    }

    private static Rec latest(Store store, long studId, long attendId, String day) {
        return records(store, studId, attendId, day).stream().min(LATEST_FIRST).orElse(null);
    }

    static int status(Store store, long studId, long attendId, String day) {
        Rec r = latest(store, studId, attendId, day);
        return r == null ? 0 : r.integer("kind");
    }

    /** The student's records whose day lies in the call's begTime..endTime. */
    private static List<Rec> inRange(Call c, long studId) {
        String beg = day(c.p("begTime", "")), end = day(c.p("endTime", ""));
        return c.store.find("signIn", r -> r.lng("studId") == studId && r.lng("tenantId") == c.tenantId()
                && between(day(r.str("billDate")), beg, end));
    }

    private static Rec joined(Store store, Rec r) {
        Rec st = store.get("student", r.lng("studId"));
        Rec shift = store.get("attendShift", r.lng("attendId"));
        return r.copy().with("studName", st == null ? "" : st.str("studName")).with("studImageUrl", st == null ? "" : st.str("imageUrl"))
                .with("attendName", shift == null ? "" : shift.str("attendName"));
    }

    static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? "" : dateTime.substring(0, 10);
    }

    private static boolean between(String day, String beg, String end) {
        return (beg.isEmpty() || day.compareTo(beg) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** Each day from beg to end (yyyy-MM-dd, at most a year). */
    private static List<String> days(String beg, String end) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(day(beg)));
            while (days.size() < 366 && f.format(cal.getTime()).compareTo(day(end)) <= 0) {
                days.add(f.format(cal.getTime()));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
        return days;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A one-sheet workbook (inline strings) of the rows. */
    static Raw xlsx(List<List<String>> rows) throws IOException {
        StringBuilder sheet = new StringBuilder("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (List<String> row : rows) {
            sheet.append("<row>");
            for (String cell : row) {
                sheet.append("<c t=\"inlineStr\"><is><t>").append(nz(cell).replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
        String rels = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"" + rel + "%s\" Target=\"%s\"/></Relationships>";
        String type = "application/vnd.openxmlformats-officedocument.spreadsheetml.";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            String[][] parts = {
                    {"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                            + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                            + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                            + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"" + type + "sheet.main+xml\"/>"
                            + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"" + type + "worksheet+xml\"/></Types>"},
                    {"_rels/.rels", String.format(rels, "officeDocument", "xl/workbook.xml")},
                    {"xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\""
                            + rel.substring(0, rel.length() - 1) + "\"><sheets><sheet name=\"签到\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                    {"xl/_rels/workbook.xml.rels", String.format(rels, "worksheet", "worksheets/sheet1.xml")},
                    {"xl/worksheets/sheet1.xml", sheet.toString()}};
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1]).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return Raw.bytes("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", out.toByteArray());
    }

    /**
     * Records a push to each parent of the student about the record refField = refId; it counts
     * as delivered (kind 1) when the parent is bound to WeChat (parent kind 1), else failed (0).
     */
    static void pushToParents(Store store, long studId, String refField, long refId) {
        for (Rec parent : store.find("studentParent", p -> p.lng("studId") == studId)) {
            store.insert("pushLog", new Rec().with("tenantId", parent.get("tenantId")).with("studId", studId)
                    .with(refField, refId).with("studParentFlag", parent.get("flag"))
                    .with("kind", parent.integer("kind") == 1 ? 1 : 0));
        }
    }
}
