package backend;

/**
 * Paths of the sign-in records (the kiosk's upload, hand-signs, leaves) and the reports computed
 * from them. Records: "signIn" (FaceSignInLogEntity fields: studId, attendId, kind 1 signed in,
 * 2 leave, 3 hand-signed, 4 gone home, 5 staying; billDate "yyyy-MM-dd HH:mm:ss"), "pushLog"
 * (one message to a parent: nothing is sent, each push is only recorded).
 */
public class SignInRoutes {
    static void register(BackendServer s) {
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
