// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Paths of attendance shifts, courses, course orders and the students on each.
 * Records: "attendShift" (AttendShiftEntity: kind 0 shift, 1 course, 2 re-deduct course),
 * "attendShiftStud" {attendId, studId} (a student on a shift), "attendShiftOrder"
 * (AttendShiftOrderEntity: lessons and money bought by one student for one course).
 */
public class AttendRoutes {
    static void register(BackendServer s) {
        s.route("fac/attendShift/findList", c -> {
            String kind = c.p("kind", "");
            List<Rec> list = shifts(c);
            list.removeIf(r -> !kind.isEmpty() && !"null".equals(kind) && !kind.equals(r.str("kind")));
            return list;
        });
        s.route("fac/attendShift/findCourseList", c -> {
            List<Rec> list = shifts(c);
            list.removeIf(r -> r.integer("kind") == 0);
            return list;
        });
        s.route("fac/attendShift/getById", c -> c.store.mine("attendShift", c.id("id"), c.tenantId()));
        s.route("fac/attendShift/save", AttendRoutes::saveShift);
        s.route("fac/attendShift/delete", c -> {
            Rec shift = c.store.mine("attendShift", c.id("id"), c.tenantId());
            c.store.delete("attendShift", shift.lng("id"));
            c.store.deleteWhere("attendShiftStud", l -> l.lng("attendId") == shift.lng("id"));
            return "删除成功";
        });
        s.route("fac/attendShiftStud/findStudList", c -> {
            long attendId = c.id("attendId");
            String keyword = c.p("keyword", "");
            List<Rec> list = new ArrayList<>();
            for (Rec link : links(c.store, attendId)) {
                Rec st = c.store.get("student", link.lng("studId"));
                if (st != null && !st.bool("deleted") && st.lng("tenantId") == c.tenantId()
                        && String.valueOf(st.str("studName")).contains(keyword)) {
                    // The app sends attendId back as the id of the link to delete.
                    list.add(StudentRoutes.withGroupsName(c.store, st).with("attendId", link.lng("id"))
                            .with("updateDate", link.str("createDate")));
                }
            }
            return list;
        });
        s.route("fac/attendShiftStud/bathSave", c -> {
            Rec shift = c.store.mine("attendShift", c.id("attendId"), c.tenantId());
            for (long studId : ids(c.p("studIds", ""))) {
                c.store.mine("student", studId, c.tenantId());
                if (c.store.first("attendShiftStud", l -> l.lng("attendId") == shift.lng("id") && l.lng("studId") == studId) == null) {
                    c.store.insert("attendShiftStud", new Rec().with("tenantId", c.tenantId())
                            .with("attendId", shift.lng("id")).with("studId", studId));
                }
            }
            return "保存成功";
        });
        s.route("fac/attendShiftStud/delete", c -> {
            c.store.delete("attendShiftStud", c.store.mine("attendShiftStud", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });
        s.route("fac/attendShiftOrder/findList", c -> {
            String beg = c.p("begTime", ""), end = c.p("endTime", "");
            long attendId = c.id("attendId"), studId = c.id("studId");
            String studName = c.p("studName", "");
            List<Rec> list = new ArrayList<>();
            for (Rec order : c.store.of("attendShiftOrder", c.tenantId())) {
                Rec row = joinOrder(c.store, order);
                if (inRange(order.str("createDate"), beg, end) && (attendId == 0 || order.lng("attendId") == attendId)
                        && (studId == 0 || order.lng("studId") == studId) && row.str("studName").contains(studName)) {
                    list.add(0, row);
                }
            }
            return list;
        });
        s.route("fac/attendShiftOrder/getById", c -> joinOrder(c.store, c.store.mine("attendShiftOrder", c.id("id"), c.tenantId())));
        s.route("fac/attendShiftOrder/delete", c -> {
            c.store.delete("attendShiftOrder", c.store.mine("attendShiftOrder", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });
        s.route("fac/attendShiftOrder/findSelectStudList", c -> {
            Set<Long> chosen = new HashSet<>(ids(c.p("studIds", "")));
            String studName = c.p("studName", "");
            List<Rec> list = new ArrayList<>();
            for (Rec st : c.store.of("student", c.tenantId())) {
                if (!st.bool("deleted") && !chosen.contains(st.lng("id")) && String.valueOf(st.str("studName")).contains(studName)) {
                    list.add(StudentRoutes.withGroupsName(c.store, st));
                }
            }
            return list;
        });
        s.route("fac/attendShiftOrder/bathSave", c -> {
            Rec course = c.store.mine("attendShift", c.id("attendId"), c.tenantId());
            if (course.integer("kind") == 0) {
                throw new Fail("请选择课程");
            }
            List<Long> studIds = ids(c.p("studIds", ""));
            if (studIds.isEmpty()) {
                throw new Fail("请添加学生");
            }
            int qty = c.i("orderCourseQty", 0);
            if (qty <= 0) {
                throw new Fail("课程时长必须大于0");
            }
            for (long studId : studIds) {
                c.store.mine("student", studId, c.tenantId());
                Rec order = c.store.insert("attendShiftOrder", new Rec().with("tenantId", c.tenantId())
                        .with("attendId", course.lng("id")).with("studId", studId).with("orderCourseQty", qty)
                        .with("orderCourseMoney", c.d("orderCourseMoney")).with("push", c.flag("push"))
                        .with("remark", c.p("remark", "")).with("createUserName", c.user.str("userName")));
                if (order.bool("push")) {
                    SignInRoutes.pushToParents(c.store, studId, "orderId", order.lng("id"));
                }
            }
            return "保存成功";
        });
    }

    /** The school's shifts and courses in their order (unset order last). */
    static List<Rec> shifts(Call c) {
        List<Rec> list = c.store.of("attendShift", c.tenantId());
        list.sort(Comparator.comparingInt((Rec r) -> r.get("orderBy") == null ? Integer.MAX_VALUE : r.integer("orderBy"))
                .thenComparingLong(r -> r.lng("id")));
        return list;
    }

    private static Object saveShift(Call c) {
        String name = c.p("attendName", "").trim();
        if (name.isEmpty()) {
            throw new Fail("班次名称不能为空");
        }
        Rec rec = new Rec().with("tenantId", c.tenantId()).with("attendName", name).with("kind", c.i("kind", 0))
                .with("flag", c.i("flag", 0)).with("begTime", time(c, "begTime", "上课时间")).with("endTime", time(c, "endTime", "下课时间"))
                .with("push", c.flag("push")).with("manualMode", c.flag("manualMode")).with("enableSuffix", c.flag("enableSuffix"))
                .with("suffixTxt", c.p("suffixTxt", "")).with("remark", c.p("remark", "")).with("orderBy", num(c, "orderBy"));
        if (rec.integer("kind") == 0) {
            rec.with("enableSignOut", c.flag("enableSignOut")).with("signOutIntervalTime", num(c, "signOutIntervalTime"));
        } else {
            rec.with("billDate", c.p("billDate", "")).with("courseTotalQty", num(c, "courseTotalQty")).with("courseQty", num(c, "courseQty"));
            if (rec.get("courseTotalQty") == null || rec.get("courseQty") == null) {
                throw new Fail("课时必须是数字");
            }
        }
        if (c.id("id") > 0) {
            c.store.mine("attendShift", c.id("id"), c.tenantId());
            c.store.update("attendShift", c.id("id"), rec);
        } else {
            c.store.insert("attendShift", rec);
        }
        return "保存成功";
    }

    /** A time of day sent as "yyyy-MM-dd HH:mm:ss"; only the time of day is kept meaningful. */
    private static String time(Call c, String field, String label) {
        String v = c.p(field, "").trim();
        if (!v.matches("(\\d{4}-\\d{2}-\\d{2} )?\\d{2}:\\d{2}(:\\d{2})?")) {
            throw new Fail("请选择" + label);
        }
        return v.length() <= 8 ? Store.today() + " " + (v.length() == 5 ? v + ":00" : v) : v;
    }

    private static Integer num(Call c, String field) {
        String v = c.p(field, "").trim();
        return v.matches("-?\\d+") ? Integer.valueOf(v) : null;
    }

    /** The ids of "3,7," (empty parts skipped). */
    static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        for (String part : Arrays.asList(csv.split(","))) {
            if (part.trim().matches("\\d+")) {
                ids.add(Long.valueOf(part.trim()));
            }
        }
        return ids;
    }

    static List<Rec> links(Store store, long attendId) {
        return store.find("attendShiftStud", l -> l.lng("attendId") == attendId);
    }

    /** True when the date-time (or day) lies within the range; the ends may be days or date-times. */
    static boolean inRange(String dateTime, String beg, String end) {
        String t = dateTime == null ? "" : dateTime;
        String b = beg.length() > 19 ? beg.substring(0, 19) : beg;
        String e = end.length() > 19 ? end.substring(0, 19) : end;
        if (e.length() == 10) {
            e += " 23:59:59";
        }
        return (b.isEmpty() || t.compareTo(b) >= 0) && (e.isEmpty() || t.compareTo(e) <= 0);
    }

    private static Rec joinOrder(Store store, Rec order) {
        Rec st = store.get("student", order.lng("studId"));
        Rec course = store.get("attendShift", order.lng("attendId"));
        return order.copy().with("studName", st == null ? "" : st.str("studName"))
                .with("studImageUrl", st == null ? "" : st.str("imageUrl"))
                .with("attendName", course == null ? "" : course.str("attendName"));
    }
}
