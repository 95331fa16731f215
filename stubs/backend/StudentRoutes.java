package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of students, parents, student groups and class groups.
 * Records: "student" (StudentEntity fields; "deleted" marks a soft-deleted one), "studGroups".
 */
public class StudentRoutes {
    static void register(BackendServer s) {
        s.route("fac/student/findList", c -> students(c));
        s.route("fac/student/count", c -> students(c).size());
    }

    /** The school's students that are not deleted, filtered by each filter the call sends. */
    public static List<Rec> students(Call c) {
        String groupsId = c.p("groupsId", "");
        String studClass = c.p("studClass", "");
        String keyword = c.p("keyword", "");
        long attendId = c.id("attendId");
        List<Rec> list = new ArrayList<>();
        for (Rec st : c.store.of("student", c.tenantId())) {
            if (st.bool("deleted")
                    || (!groupsId.isEmpty() && !groupsId.equals(st.str("groupsId")))
                    || (!studClass.isEmpty() && !"全部".equals(studClass) && !studClass.equals(st.str("studClass")))
                    || (!keyword.isEmpty() && !String.valueOf(st.str("studName")).contains(keyword))
                    || (attendId > 0 && c.store.first("attendShiftStud",
                        l -> l.lng("attendId") == attendId && l.lng("studId") == st.lng("id")) != null)) {
                continue;
            }
            list.add(withGroupsName(c.store, st));
        }
        return list;
    }

    /** A copy of the student with the name of its group joined in. */
    public static Rec withGroupsName(Store store, Rec st) {
        Rec groups = st.get("groupsId") == null ? null : store.get("studGroups", st.lng("groupsId"));
        return st.copy().with("groupsName", groups == null ? "" : groups.str("groupsName"));
    }
}
