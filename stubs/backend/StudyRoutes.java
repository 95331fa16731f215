// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Paths of study feedback, points, notices and daily food.
 * Records: "studyFeedback" (an entry of a student's daily feedback: StudyFeedbackEntity fields
 * plus billDate yyyy-MM-dd; kind 0 text, 1 picture, 2 voice, 3 video, 4 file, 5 points with its
 * score), "studyFeedbackPush" {classGroupsId, studId, billDate, studParentId, studParentFlag,
 * readDate} (the day's feedback pushed to one parent), "studyFeedbackTpl" (a phrase; kind 0 when
 * written on the platform, else 1; share 1 = shown to the whole school), "studyScore" (a point
 * item), "schoolNotify" with "schoolNotifyPush" {notifyId, studId, studParentId, studParentFlag,
 * readDate}, "everydayFood". Pushes to parents' WeChat are recorded, never sent; a parent's
 * reading (readDate) is recorded by the WeChat page, outside the app.
 */
public class StudyRoutes {
    static void register(BackendServer s) {
        s.route("fac/studyFeedback/findClassGroupsByUser", c -> {
            String day = day(c.p("billDate"));
            List<Rec> list = new ArrayList<>();
            for (Rec g : groups(c)) {
                List<Rec> studs = members(c, g.lng("id"));
                long sent = studs.stream().filter(st -> state(c, g.lng("id"), st.lng("id"), day) == 2).count();
                list.add(new Rec().with("id", g.lng("id")).with("groupsName", g.str("groupsName"))
                        .with("superUserName", teacher(c, g)).with("studQty", studs.size()).with("kind2", (int) sent));
            }
            return list;
        });
        s.route("fac/studyFeedback/findStudyFeedbackByClassGroupsId", c -> {
            String day = day(c.p("billDate"));
            long groupId = group(c).lng("id");
            List<Rec> list = new ArrayList<>();
            for (Rec st : members(c, groupId)) {
                list.add(studVo(c, st).with("studClass", st.str("studClass")).with("kind", state(c, groupId, st.lng("id"), day))
                        .with("readQty", (int) pushes(c, groupId, st.lng("id"), day).stream().filter(p -> p.get("readDate") != null).count()));
            }
            return list;
        });
        s.route("fac/studyFeedback/findList", c -> {
            String beg = day(c.p("begTime"));
            String end = day(c.p("endTime"));
            return c.store.find("studyFeedback", f -> f.lng("tenantId") == c.tenantId() && f.lng("studId") == c.id("studId")
                    && f.lng("classGroupsId") == c.id("classGroupsId") && f.str("billDate").compareTo(beg) >= 0
                    && f.str("billDate").compareTo(end) <= 0);
        });
        s.route("fac/studyFeedback/save", c -> {
            int kind = c.i("kind", 0);
            if (c.p("contents", "").isEmpty()) {
                throw new Fail("请输入内容");
            }
            return entry(c, kind, c.p("contents")).with("score", kind == 5 ? c.i("score", 0) : null).get("id").toString();
        });
        s.route("fac/studyFeedback/saveFile", c -> {
            List<String> urls = c.files("files");
            if (urls.isEmpty()) {
                throw new Fail("请选择文件");
            }
            for (String url : urls) {
                int kind = c.i("kind", 1) == 1 && url.toLowerCase().matches(".*\\.(mp4|3gp|mov|avi|mkv)$") ? 3 : c.i("kind", 1);
                entry(c, kind, url).with("fileDuration", kind == 2 ? c.i("fileDuration", 0) : null);
            }
            return "保存成功";
        });
        s.route("fac/studyFeedback/delete", c -> {
            c.store.delete("studyFeedback", c.store.mine("studyFeedback", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });
        s.route("fac/studyFeedback/sendStudyFeedbackTemplateMsg", c -> {
            long groupId = group(c).lng("id");
            Rec st = c.store.mine("student", c.id("studId"), c.tenantId());
            List<Rec> parents = c.store.find("studentParent", p -> p.lng("tenantId") == c.tenantId() && p.lng("studId") == st.lng("id"));
            for (Rec p : parents.isEmpty() ? List.of(new Rec()) : parents) {
                c.store.insert("studyFeedbackPush", new Rec().with("tenantId", c.tenantId()).with("classGroupsId", groupId)
                        .with("studId", st.lng("id")).with("billDate", day(c.p("billDate"))).with("studParentId", p.get("id"))
                        .with("studParentFlag", p.get("flag")));
            }
            return "推送成功";
        });
        s.route("fac/studyFeedback/findStudParentReadList", c -> {
            Rec st = c.store.mine("student", c.id("studId"), c.tenantId());
            List<Rec> list = new ArrayList<>();
            for (Rec p : pushes(c, c.id("classGroupsId"), st.lng("id"), day(c.p("billDate")))) {
                if (p.get("readDate") != null) {
                    list.add(new Rec().with("studImageUrl", st.str("imageUrl")).with("studName", st.str("studName"))
                            .with("studParentFlag", p.get("studParentFlag")).with("createDate", p.str("readDate")));
                }
            }
            return list;
        });
        s.route("fac/studyFeedback/findStudyScoreList", c -> {
            List<Rec> list = points(c, c.id("studId"));
            list.sort(Comparator.comparing((Rec r) -> r.lng("id")).reversed());
            return list;
        });
        s.route("fac/studyFeedback/getStudScoreByStudId", c -> studVo(c, c.store.mine("student", c.id("studId"), c.tenantId())));
        s.route("fac/studyFeedback/saveConvertScore", c -> {
            int amount = c.i("score", 0);
            int balance = points(c, c.id("studId")).stream().mapToInt(r -> r.integer("score")).sum();
            if (amount <= 0) {
                throw new Fail("兑换积分必须大于0");
            }
            if (amount > balance) {
                throw new Fail("积分不足，当前积分" + balance);
            }
            entry(c, 5, c.p("contents")).with("score", -amount);
            return "提交成功";
        });

        s.route("fac/studyFeedbackTpl/findList", c -> {
            int tab = c.i("tabKind", 0);
            boolean platform = platform(c);
            return c.store.find("studyFeedbackTpl", t -> {
                boolean isPlatform = t.integer("kind") == 0;
                boolean campus = !isPlatform && t.lng("tenantId") == c.tenantId() && t.integer("share") == 1;
                boolean mine = t.lng("createUserId") == c.user.lng("id") && (!isPlatform || platform);
                return tab == 1 ? isPlatform : tab == 2 ? campus : tab == 3 ? mine : isPlatform || campus || mine;
            });
        });
        s.route("fac/studyFeedbackTpl/getById", c -> c.id("id") == 0 ? null : tpl(c, c.id("id"), false));
        s.route("fac/studyFeedbackTpl/save", c -> {
            if (c.p("contents", "").isEmpty()) {
                throw new Fail("内容不能为空");
            }
            Rec fields = new Rec().with("contents", c.p("contents")).with("share", c.flag("share") ? 1 : 0);
            if (c.id("id") > 0) {
                return c.store.update("studyFeedbackTpl", tpl(c, c.id("id"), true).lng("id"), fields).get("id").toString();
            }
            return c.store.insert("studyFeedbackTpl", fields.with("tenantId", c.tenantId()).with("kind", platform(c) ? 0 : 1)
                    .with("createUserId", c.user.lng("id"))).get("id").toString();
        });
        s.route("fac/studyFeedbackTpl/delete", c -> {
            c.store.delete("studyFeedbackTpl", tpl(c, c.id("id"), true).lng("id"));
            return "删除成功";
        });

        s.route("fac/studyScore/findList", c -> {
            List<Rec> list = c.store.of("studyScore", c.tenantId());
            list.sort(Comparator.comparing((Rec r) -> r.get("orderBy") == null ? 10 : r.integer("orderBy")));
            return list;
        });
        s.route("fac/studyScore/getById", c -> c.store.mine("studyScore", c.id("id"), c.tenantId()));
        s.route("fac/studyScore/save", c -> {
            if (c.p("contents", "").isEmpty() || c.p("score", "").isEmpty()) {
                throw new Fail("名称和积分不能为空");
            }
            Rec fields = new Rec().with("contents", c.p("contents")).with("score", c.i("score", 0))
                    .with("orderBy", c.p("orderBy", "").isEmpty() ? null : c.i("orderBy", 10)).with("kind", c.i("kind", 1));
            if (c.id("id") > 0) {
                c.store.update("studyScore", c.store.mine("studyScore", c.id("id"), c.tenantId()).lng("id"), fields);
            } else {
                c.store.insert("studyScore", fields.with("tenantId", c.tenantId()));
            }
            return "提交成功";
        });
        s.route("fac/studyScore/delete", c -> {
            c.store.delete("studyScore", c.store.mine("studyScore", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });

        s.route("fac/schoolNotify/findList", c -> newestFirst(c.store.of("schoolNotify", c.tenantId())));
        s.route("fac/schoolNotify/save", c -> {
            if (c.p("title", "").isEmpty()) {
                throw new Fail("通知标题不能为空");
            }
            Rec notify = c.store.insert("schoolNotify", new Rec().with("tenantId", c.tenantId()).with("title", c.p("title"))
                    .with("contents", c.p("contents", "")).with("imageUrls", String.join(";", c.files("imageFiles")))
                    .with("createUserName", c.user.str("userName")));
            for (Rec p : c.store.of("studentParent", c.tenantId())) {
                c.store.insert("schoolNotifyPush", new Rec().with("tenantId", c.tenantId()).with("notifyId", notify.lng("id"))
                        .with("studId", p.lng("studId")).with("studParentId", p.lng("id")).with("studParentFlag", p.get("flag")));
            }
            return "发布成功";
        });
        s.route("fac/schoolNotify/getById", c -> {
            Rec notify = c.store.mine("schoolNotify", c.id("id"), c.tenantId());
            return notify.copy().with("readQty", reads(c, notify.lng("id")).size());
        });
        s.route("fac/schoolNotify/findListByNotifyId", c -> {
            List<Rec> list = new ArrayList<>();
            for (Rec p : reads(c, c.store.mine("schoolNotify", c.id("notifyId"), c.tenantId()).lng("id"))) {
                Rec st = c.store.get("student", p.lng("studId"));
                list.add(p.copy().with("studName", st == null ? "" : st.str("studName"))
                        .with("studImageUrl", st == null ? "" : st.str("imageUrl")).with("createDate", p.str("readDate")));
            }
            return list;
        });
        s.route("fac/schoolNotify/delete", c -> {
            long id = c.store.mine("schoolNotify", c.id("id"), c.tenantId()).lng("id");
            c.store.delete("schoolNotify", id);
            c.store.deleteWhere("schoolNotifyPush", p -> p.lng("notifyId") == id);
            return "删除成功";
        });

        s.route("fac/everydayFood/findList", c -> newestFirst(c.store.of("everydayFood", c.tenantId())));
        s.route("fac/everydayFood/save", c -> {
            if (c.p("contents", "").isEmpty()) {
                throw new Fail("描述不能为空");
            }
            Rec fields = new Rec().with("contents", c.p("contents"));
            List<String> urls = c.files("imageFiles");
            if (!urls.isEmpty() || c.id("id") == 0) {
                fields.with("imageUrls", String.join(";", urls));
            }
            if (c.id("id") > 0) {
                c.store.update("everydayFood", c.store.mine("everydayFood", c.id("id"), c.tenantId()).lng("id"), fields);
            } else {
                c.store.insert("everydayFood", fields.with("tenantId", c.tenantId()));
            }
            return "提交成功";
        });
        s.route("fac/everydayFood/getById", c -> c.store.mine("everydayFood", c.id("id"), c.tenantId()));
        s.route("fac/everydayFood/delete", c -> {
            c.store.delete("everydayFood", c.store.mine("everydayFood", c.id("id"), c.tenantId()).lng("id"));
            return "删除成功";
        });
    }

    /** The class groups the user sees: all of the school's for a principal (role 1), else those they teach. */
    private static List<Rec> groups(Call c) {
        long me = c.user.lng("id");
        Predicate<Rec> teaches = g -> g.lng("superUserId") == me || g.lng("superUserId2") == me
                || c.store.first("classGroupsUser", l -> l.lng("classGroupsId") == g.lng("id") && l.lng("userId") == me) != null;
        return c.store.find("classGroups", g -> g.lng("tenantId") == c.tenantId() && (c.user.lng("kind") == 1 || teaches.test(g)));
    }

    private static Rec group(Call c) {
        return c.store.mine("classGroups", c.id("classGroupsId"), c.tenantId());
    }

    private static String teacher(Call c, Rec g) {
        Rec user = g.get("superUserId") == null ? null : c.store.get("user", g.lng("superUserId"));
        return user != null ? user.str("userName") : g.get("superUserName") == null ? "" : g.str("superUserName");
    }

    /** The group's students that are not deleted, in the order they joined. */
    private static List<Rec> members(Call c, long groupId) {
        List<Rec> list = new ArrayList<>();
        for (Rec l : c.store.find("classGroupsStud", l -> l.lng("classGroupsId") == groupId)) {
            Rec st = c.store.get("student", l.lng("studId"));
            if (st != null && !st.bool("deleted")) {
                list.add(st);
            }
        }
        return list;
    }

    /** 2 when the day's feedback was pushed, 1 when entries are written, else 0. */
    private static int state(Call c, long groupId, long studId, String day) {
        if (!pushes(c, groupId, studId, day).isEmpty()) {
            return 2;
        }
        return c.store.first("studyFeedback", f -> f.lng("classGroupsId") == groupId && f.lng("studId") == studId
                && day.equals(f.str("billDate")) && f.integer("kind") != 5) != null ? 1 : 0;
    }

    private static List<Rec> pushes(Call c, long groupId, long studId, String day) {
        return c.store.find("studyFeedbackPush", p -> p.lng("classGroupsId") == groupId && p.lng("studId") == studId
                && day.equals(p.str("billDate")));
    }

    private static List<Rec> points(Call c, long studId) {
        return c.store.find("studyFeedback", f -> f.lng("tenantId") == c.tenantId() && f.lng("studId") == studId && f.integer("kind") == 5);
    }

    /** The student with its name of group and its point balance. */
    private static Rec studVo(Call c, Rec st) {
        Rec groups = st.get("groupsId") == null ? null : c.store.get("studGroups", st.lng("groupsId"));
        return new Rec().with("studId", st.lng("id")).with("studName", st.str("studName")).with("imageUrl", st.str("imageUrl"))
                .with("studGroupsName", groups == null ? null : groups.str("groupsName"))
                .with("score", points(c, st.lng("id")).stream().mapToInt(r -> r.integer("score")).sum());
    }

    /** Stores an entry of the student's feedback for the day, written by the user. */
    private static Rec entry(Call c, int kind, String contents) {
        Rec st = c.store.mine("student", c.id("studId"), c.tenantId());
        return c.store.insert("studyFeedback", new Rec().with("tenantId", c.tenantId()).with("classGroupsId", c.id("classGroupsId"))
                .with("studId", st.lng("id")).with("billDate", day(c.p("billDate", Store.today()))).with("kind", kind)
                .with("contents", contents).with("userId", c.user.lng("id")).with("userName", c.user.str("userName"))
                .with("userImageUrl", c.user.str("imageUrl")));
    }

    private static boolean platform(Call c) {
        Rec tenant = c.store.get("tenant", c.tenantId());
        return tenant != null && tenant.bool("platform");
    }

    /** A template the user may read, or (own) change. */
    private static Rec tpl(Call c, long id, boolean own) {
        Rec t = c.store.get("studyFeedbackTpl", id);
        if (t == null || (own ? t.lng("createUserId") != c.user.lng("id")
                : t.integer("kind") != 0 && t.lng("tenantId") != c.tenantId())) {
            throw new Fail(own ? "只能修改自己的模板" : "记录不存在");
        }
        return t;
    }

    private static List<Rec> reads(Call c, long notifyId) {
        return c.store.find("schoolNotifyPush", p -> p.lng("notifyId") == notifyId && p.get("readDate") != null);
    }

    private static List<Rec> newestFirst(List<Rec> list) {
        list.sort(Comparator.comparing((Rec r) -> r.lng("id")).reversed());
        return list;
    }

    private static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? Store.today() : dateTime.substring(0, 10);
    }
}
