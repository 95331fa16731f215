// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Paths of students, parents, student groups and class groups.
 * Records: "student" (StudentEntity fields; "deleted" marks a soft-deleted one; "audioUrl" the
 * recording of its name that the stand-in makes, see NameRecording), "studGroups",
 * "studentParent" {studId, name, phone, flag, kind (1 = WeChat bound), imageUrl},
 * "studentEntry" (entry records waiting for import; "imported" once taken), "attendShiftStud"
 * {attendId, studId} (a student's shifts), "classGroups" with "classGroupsStud" {classGroupsId,
 * studId} and "classGroupsUser" {classGroupsId, userId}.
 */
public class StudentRoutes {
    private static final String[] TYPES = {"shiftWuTuo", "shiftWanTuo", "shiftWanFu", "shiftZhouTuo", "shiftYueTuo", "shiftOther"};

    static void register(BackendServer s) {
        s.route("fac/student/findList", c -> students(c));
        s.route("fac/student/count", c -> students(c).size());
        s.route("fac/student/findGroupsStudQty", c -> {
            List<Rec> studs = students(c);
            List<Rec> groups = new ArrayList<>();
            for (Rec g : groups(c)) {
                groups.add(g.copy().with("studQty", (int) studs.stream().filter(st -> g.lng("id") == st.lng("groupsId")).count()));
            }
            return new Rec().with("groupsList", groups).with("classList", classes(studs)).with("studList", studs);
        });
        s.route("fac/student/findListByReport", c -> {
            String studClass = c.p("studClass", "");
            List<Rec> studs = students(c, "");
            return new Rec().with("classList", classes(studs)).with("studList", studs.stream()
                    .filter(st -> studClass.isEmpty() || "全部".equals(studClass) || studClass.equals(st.str("studClass")))
                    .collect(Collectors.toList()));
        });
        s.route("fac/student/getById", c -> {
            long id = c.id("id");
            Rec st = id == 0 ? null : view(c.store, c.store.mine("student", id, c.tenantId()));
            List<Rec> shifts = new ArrayList<>();
            for (Rec link : c.store.find("attendShiftStud", l -> id > 0 && l.lng("studId") == id)) {
                Rec shift = c.store.get("attendShift", link.lng("attendId"));
                shifts.add(link.copy().with("attendName", shift == null ? "" : shift.str("attendName")));
            }
            return new Rec().with("student", st).with("studShiftList", shifts).with("studGroupsList", groups(c));
        });
        s.route("fac/student/save", StudentRoutes::saveStudent);
        s.route("fac/student/delete", c -> {
            softDelete(c, c.id("id"), true);
            return "删除成功";
        });
        s.route("fac/student/deleteByIds", c -> {
            for (long id : ids(c.p("studIds"))) {
                softDelete(c, id, true);
            }
            return "删除成功";
        });
        s.route("fac/student/unDelete", c -> {
            softDelete(c, c.id("id"), false);
            return "恢复成功";
        });
        s.route("fac/student/saveMoveToGroupsId", c -> {
            long groupsId = c.store.mine("studGroups", c.id("groupsId"), c.tenantId()).lng("id");
            return setOnEach(c, "groupsId", groupsId);
        });
        s.route("fac/student/saveModifyStudClass", c -> setOnEach(c, "studClass", required(c.p("studClass"), "班级名称不能为空")));
        s.route("fac/student/deletedList", c -> {
            String keyword = c.p("keyword", "");
            return c.store.of("student", c.tenantId()).stream()
                    .filter(st -> st.bool("deleted") && nameHas(st, keyword))
                    .map(st -> view(c.store, st)).collect(Collectors.toList());
        });
        s.route("fac/student/deleteForever", c -> {
            Rec st = c.store.mine("student", c.id("id"), c.tenantId());
            long id = st.lng("id");
            c.store.delete("student", id);
            for (String kind : new String[]{"studentParent", "attendShiftStud", "classGroupsStud"}) {
                c.store.deleteWhere(kind, r -> r.lng("studId") == id);
            }
            return "删除成功";
        });
        s.route("fac/student/countStudType", c -> {
            List<Rec> studs = students(c);
            Rec counts = new Rec();
            for (String type : TYPES) {
                counts.with(type, (int) studs.stream().filter(st -> st.bool(type)).count());
            }
            return counts.with("genderQty1", (int) studs.stream().filter(st -> st.integer("gender") == 1).count())
                    .with("genderQty0", (int) studs.stream().filter(st -> st.get("gender") != null && st.integer("gender") == 0).count());
        });

        s.route("fac/studentParent/findList", c -> parents(c.store, c.id("studId")));
        s.route("fac/studentParent/getById", c -> c.store.mine("studentParent", c.id("id"), c.tenantId()));
        s.route("fac/studentParent/save", c -> {
            Rec st = c.store.mine("student", c.id("studId"), c.tenantId());
            Rec fields = new Rec().with("name", c.p("name", "")).with("phone", required(c.p("phone"), "电话不能为空"))
                    .with("flag", c.i("flag", 0));
            String imageUrl = c.file("imageFile");
            if (imageUrl != null) {
                fields.with("imageUrl", imageUrl);
            }
            if (c.id("id") == 0) {
                c.store.insert("studentParent", fields.with("tenantId", c.tenantId()).with("studId", st.lng("id"))
                        .with("kind", 0).with("imageUrl", imageUrl == null ? "" : imageUrl));
            } else {
                c.store.mine("studentParent", c.id("id"), c.tenantId());
                c.store.update("studentParent", c.id("id"), fields);
            }
            return "提交成功";
        });
        s.route("fac/studentParent/delete", c -> {
            c.store.delete("studentParent", c.store.mine("studentParent", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });

        s.route("fac/studentEntry/findListByTenantId", c -> {
            String keyword = c.p("keyword", "");
            return c.store.of("studentEntry", c.tenantId()).stream()
                    .filter(e -> !e.bool("imported") && nameHas(e, keyword)).collect(Collectors.toList());
        });
        s.route("fac/studentEntry/bathSave", c -> {
            List<Long> ids = ids(c.p("studIds"));
            if (ids.isEmpty()) {
                throw new Fail("请选择要导入的学生");
            }
            for (long id : ids) {
                Rec entry = c.store.mine("studentEntry", id, c.tenantId());
                if (entry.bool("imported")) {
                    continue;
                }
                c.store.insert("student", new Rec().with("tenantId", c.tenantId()).with("studName", entry.str("studName"))
                        .with("gender", entry.get("gender") == null ? 1 : entry.get("gender"))
                        .with("studClass", entry.get("studClass")).with("imageUrl", entry.get("imageUrl"))
                        .with("phone", entry.get("phone")).with("deleted", false)
                        .with("audioUrl", NameRecording.make(c.server, entry.str("studName")))
                        .with("updateUserName", c.user.str("userName")));
                entry.put("imported", true);
            }
            return "导入成功";
        });

        s.route("fac/studGroups/findList", StudentRoutes::groups);
        s.route("fac/studGroups/getById", c -> c.store.mine("studGroups", c.id("id"), c.tenantId()));
        s.route("fac/studGroups/save", c -> {
            Rec fields = new Rec().with("groupsName", required(c.p("groupsName", "").trim(), "班组名称不能为空"))
                    .with("orderBy", c.p("orderBy", "").isEmpty() ? null : c.i("orderBy", 10));
            if (c.id("id") == 0) {
                c.store.insert("studGroups", fields.with("tenantId", c.tenantId()));
            } else {
                c.store.update("studGroups", c.store.mine("studGroups", c.id("id"), c.tenantId()).lng("id"), fields);
            }
            return "提交成功";
        });
        s.route("fac/studGroups/delete", c -> {
            long id = c.store.mine("studGroups", c.id("id"), c.tenantId()).lng("id");
            if (c.store.first("student", st -> !st.bool("deleted") && st.lng("groupsId") == id) != null) {
                throw new Fail("班组下还有学生,不能删除");
            }
            c.store.delete("studGroups", id);
            return "删除成功";
        });

        s.route("fac/classGroups/findListWithUser", c -> {
            List<Rec> list = new ArrayList<>();
            for (Rec g : c.store.of("classGroups", c.tenantId())) {
                list.add(g.copy().with("superUserName", userName(c.store, g.lng("superUserId")))
                        .with("superUserName2", userName(c.store, g.lng("superUserId2"))));
            }
            return list;
        });
        s.route("fac/classGroups/getById", c -> {
            Rec group = c.id("id") == 0 ? null : c.store.mine("classGroups", c.id("id"), c.tenantId());
            List<Rec> users = new ArrayList<>();
            for (Rec u : c.store.of("user", c.tenantId())) {
                users.add(new Rec().with("id", u.lng("id")).with("userName", u.str("userName")));
            }
            return new Rec().with("groupsEntity", group).with("userList", users);
        });
        s.route("fac/classGroups/save", c -> {
            Rec fields = new Rec().with("groupsName", required(c.p("groupsName", "").trim(), "班组名称不能为空"))
                    .with("superUserId", teacher(c, "superUserId")).with("superUserId2", teacher(c, "superUserId2"))
                    .with("kind", c.i("kind", 0));
            long id = c.id("id");
            if (id == 0) {
                id = c.store.insert("classGroups", fields.with("tenantId", c.tenantId())).lng("id");
            } else {
                c.store.update("classGroups", c.store.mine("classGroups", id, c.tenantId()).lng("id"), fields);
            }
            long groupId = id;
            c.store.deleteWhere("classGroupsUser", r -> r.lng("classGroupsId") == groupId);
            for (Object userId : new Object[]{fields.get("superUserId"), fields.get("superUserId2")}) {
                if (userId != null) {
                    c.store.insert("classGroupsUser", new Rec().with("tenantId", c.tenantId()).with("classGroupsId", groupId).with("userId", userId));
                }
            }
            return "提交成功";
        });
        s.route("fac/classGroups/delete", c -> {
            long id = c.store.mine("classGroups", c.id("id"), c.tenantId()).lng("id");
            c.store.delete("classGroups", id);
            for (String kind : new String[]{"classGroupsStud", "classGroupsUser"}) {
                c.store.deleteWhere(kind, r -> r.lng("classGroupsId") == id);
            }
            return "删除成功";
        });
        s.route("fac/classGroupsStud/findListByGroupsId", c -> {
            long groupId = c.store.mine("classGroups", c.id("classGroupsId"), c.tenantId()).lng("id");
            String name = c.p("studName", "");
            List<Rec> list = new ArrayList<>();
            for (Rec link : c.store.find("classGroupsStud", l -> l.lng("classGroupsId") == groupId)) {
                Rec st = c.store.get("student", link.lng("studId"));
                if (st != null && !st.bool("deleted") && nameHas(st, name)) {
                    // The member's link row id goes in classGroupsId: the app sends it back to remove the member.
                    list.add(view(c.store, st).with("classGroupsId", link.lng("id")));
                }
            }
            return list;
        });
        s.route("fac/classGroupsStud/delete", c -> {
            c.store.delete("classGroupsStud", c.store.mine("classGroupsStud", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });
        s.route("fac/classGroupsStud/findNoSelectStudList", c -> {
            long groupId = c.store.mine("classGroups", c.id("classGroupsId"), c.tenantId()).lng("id");
            Set<Long> members = c.store.find("classGroupsStud", l -> l.lng("classGroupsId") == groupId).stream()
                    .map(l -> l.lng("studId")).collect(Collectors.toSet());
            return students(c, c.p("studName", "")).stream().filter(st -> !members.contains(st.lng("id"))).collect(Collectors.toList());
        });
        s.route("fac/classGroupsStud/bathSave", c -> {
            long groupId = c.store.mine("classGroups", c.id("classGroupsId"), c.tenantId()).lng("id");
            List<Long> ids = ids(c.p("studIds"));
            if (ids.isEmpty()) {
                throw new Fail("请选择学生");
            }
            for (long studId : ids) {
                c.store.mine("student", studId, c.tenantId());
                if (c.store.first("classGroupsStud", l -> l.lng("classGroupsId") == groupId && l.lng("studId") == studId) == null) {
                    c.store.insert("classGroupsStud", new Rec().with("tenantId", c.tenantId()).with("classGroupsId", groupId).with("studId", studId));
                }
            }
            return "提交成功";
        });
    }

    /** The school's students that are not deleted, filtered by each filter the call sends. */
    public static List<Rec> students(Call c) {
        return students(c, c.p("studClass", ""));
    }

    private static List<Rec> students(Call c, String studClass) {
        String groupsId = c.p("groupsId", "");
        String keyword = c.p("keyword", "");
        long attendId = c.id("attendId");
        List<Rec> list = new ArrayList<>();
        for (Rec st : c.store.of("student", c.tenantId())) {
            if (st.bool("deleted")
                    || (!groupsId.isEmpty() && !groupsId.equals(st.str("groupsId")))
                    || (!studClass.isEmpty() && !"全部".equals(studClass) && !studClass.equals(st.str("studClass")))
                    || !nameHas(st, keyword)
                    || (attendId > 0 && c.store.first("attendShiftStud",
                        l -> l.lng("attendId") == attendId && l.lng("studId") == st.lng("id")) != null)) {
                continue;
            }
            list.add(view(c.store, st));
        }
        return list;
    }

    /** A copy of the student with the name of its group joined in. */
    public static Rec withGroupsName(Store store, Rec st) {
        Rec groups = st.get("groupsId") == null ? null : store.get("studGroups", st.lng("groupsId"));
        return st.copy().with("groupsName", groups == null ? "" : groups.str("groupsName"));
    }

    /** The student as the lists show it: its group's name and its parents counted (the first one named). */
    static Rec view(Store store, Rec st) {
        List<Rec> parents = parents(store, st.lng("id"));
        Rec first = parents.isEmpty() ? new Rec() : parents.get(0);
        return withGroupsName(store, st).with("studParentQty", parents.size())
                .with("studParentWxQty", (int) parents.stream().filter(p -> p.integer("kind") == 1).count())
                .with("studParentId", first.get("id")).with("studParentPhone", first.get("phone"))
                .with("studParentFlag", first.get("flag")).with("studParentImageUrl", first.get("imageUrl"));
    }

    static List<Rec> parents(Store store, long studId) {
        return store.find("studentParent", p -> p.lng("studId") == studId);
    }

    /** Adds or changes a student; keeps its shift links and its first parent in step with the form. */
    private static Object saveStudent(Call c) {
        Rec fields = new Rec().with("studName", required(c.p("studName", "").trim(), "学生姓名不能为空"))
                .with("gender", c.i("gender", 1))
                .with("groupsId", c.store.mine("studGroups", c.id("groupsId"), c.tenantId()).lng("id"))
                .with("studClass", c.p("studClass", null)).with("enrollmentDate", c.p("enrollmentDate", null))
                .with("phone", c.p("phone", "")).with("remark", c.p("remark", ""))
                .with("updateUserName", c.user.str("userName"));
        for (String type : TYPES) {
            fields.with(type, c.flag(type));
        }
        String imageUrl = c.file("imageFile");
        if (imageUrl != null) {
            fields.with("imageUrl", imageUrl);
        }
        long id = c.id("id");
        Rec stored = id == 0 ? null : c.store.mine("student", id, c.tenantId());
        if (stored == null || stored.get("audioUrl") == null || !fields.str("studName").equals(stored.str("studName"))) {
            fields.with("audioUrl", NameRecording.make(c.server, fields.str("studName")));
        }
        if (id == 0) {
            id = c.store.insert("student", fields.with("tenantId", c.tenantId()).with("deleted", false)
                    .with("imageUrl", imageUrl == null ? "" : imageUrl)).lng("id");
        } else {
            c.store.update("student", stored.lng("id"), fields);
        }
        long studId = id;
        List<Long> shiftIds = ids(c.p("studShiftStr"));
        for (Rec link : c.store.find("attendShiftStud", l -> l.lng("studId") == studId)) {
            if (!shiftIds.remove((Long) link.lng("attendId"))) {
                c.store.delete("attendShiftStud", link.lng("id"));
            }
        }
        for (long attendId : shiftIds) {
            c.store.mine("attendShift", attendId, c.tenantId());
            c.store.insert("attendShiftStud", new Rec().with("tenantId", c.tenantId()).with("attendId", attendId).with("studId", studId));
        }
        String parentPhone = c.p("studParentPhone", "").trim();
        if (!parentPhone.isEmpty()) {
            Rec parent = new Rec().with("phone", parentPhone).with("flag", c.i("studParentFlag", 0));
            if (c.id("studParentId") > 0) {
                c.store.update("studentParent", c.store.mine("studentParent", c.id("studParentId"), c.tenantId()).lng("id"), parent);
            } else {
                c.store.insert("studentParent", parent.with("tenantId", c.tenantId()).with("studId", studId).with("name", "")
                        .with("kind", 0).with("imageUrl", ""));
            }
        }
        return "提交成功";
    }

    private static void softDelete(Call c, long id, boolean deleted) {
        Rec st = c.store.mine("student", id, c.tenantId());
        c.store.update("student", st.lng("id"), new Rec().with("deleted", deleted).with("updateUserName", c.user.str("userName")));
    }

    private static String setOnEach(Call c, String field, Object value) {
        List<Long> ids = ids(c.p("studIds"));
        if (ids.isEmpty()) {
            throw new Fail("请选择学生");
        }
        for (long id : ids) {
            c.store.update("student", c.store.mine("student", id, c.tenantId()).lng("id"), new Rec().with(field, value));
        }
        return "修改成功";
    }

    /** The school's student groups by their order (10 where none is set). */
    private static List<Rec> groups(Call c) {
        List<Rec> list = c.store.of("studGroups", c.tenantId());
        list.sort(Comparator.comparingInt(g -> g.get("orderBy") == null ? 10 : g.integer("orderBy")));
        return list;
    }

    /** The distinct classes of the students (null for none) with the number in each. */
    private static List<Rec> classes(List<Rec> studs) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Rec st : studs) {
            counts.merge(st.str("studClass"), 1, Integer::sum);
        }
        List<Rec> list = new ArrayList<>();
        counts.forEach((studClass, qty) -> list.add(new Rec().with("studClass", studClass).with("studQty", qty)));
        return list;
    }

    private static Long teacher(Call c, String field) {
        // The field is bound to a Long: empty means none, and text that is no number is refused.
        if (!c.p(field, "").matches("\\d*")) {
            throw new Fail("参数格式错误");
        }
        return c.id(field) == 0 ? null : c.store.mine("user", c.id(field), c.tenantId()).lng("id");
    }

    private static String userName(Store store, long userId) {
        Rec user = userId == 0 ? null : store.get("user", userId);
        return user == null ? "" : user.str("userName");
    }

    private static boolean nameHas(Rec rec, String keyword) {
        return keyword.isEmpty() || String.valueOf(rec.str("studName")).contains(keyword);
    }

    /** The ids of a comma list ("12,40", "3,7," or ""). */
    static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        for (String part : (csv == null ? "" : csv).split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Long.parseLong(part.trim()));
            }
        }
        return ids;
    }

    static String required(String value, String msg) {
        if (value == null || value.isEmpty()) {
            throw new Fail(msg);
        }
        return value;
    }
}
