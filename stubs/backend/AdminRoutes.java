// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Paths of roles, staff, school settings, support chat, tenants and platform work.
 * Records: "role" (kind 0 = offered by the platform, else the school's own) with its rights
 * "roleMenu" {roleId, menuId, auth1..auth5}; "user" (password kept as MD5, flag 1 = principal,
 * kind = role id); "tenant"; "regUser" (trial registrations, plain password until approved);
 * "customer"; "deviceActiveKey" (none is ever made here: keys are licences); "sysFeedback"
 * (chat messages by sessionId, tenantId = the school whose session it is).
 */
public class AdminRoutes {
    static void register(BackendServer s) {
        // Roles
        s.route("fac/role/findList", c -> rolesFor(c.store, c.tenantId()));
        s.route("fac/role/getById", c -> {
            Rec role = c.id("id") == 0 ? null : visibleRole(c, c.id("id"));
            return new Rec().with("role", role)
                    .with("roleMenu", AuthRoutes.menusOf(c.store, c.id("id"), c.tenantId(), c.user.lng("id")));
        });
        s.route("fac/role/save", AdminRoutes::saveRole);
        s.route("fac/role/delete", c -> {
            Rec role = ownRole(c, c.id("id"));
            if (c.store.first("user", u -> u.lng("kind") == role.lng("id")) != null) {
                throw new Fail("角色已被使用,不能删除");
            }
            c.store.deleteWhere("roleMenu", g -> g.lng("roleId") == role.lng("id"));
            c.store.delete("role", role.lng("id"));
            return "删除成功";
        });
        // Staff of the signed-in school, and (platform) of any school
        s.route("fac/user/findList", c -> users(c, c.tenantId()));
        s.route("fac/user/getUserAndRoleById", c -> userForm(c, c.tenantId()));
        s.route("fac/user/save", c -> saveUser(c, c.tenantId()));
        s.route("fac/user/delete", c -> deleteUser(c, c.tenantId()));
        s.route("fac/tenantUser/findList", c -> users(c, platformTenant(c)));
        s.route("fac/tenantUser/getUserAndRoleById", c -> userForm(c, platformTenant(c)));
        s.route("fac/tenantUser/save", c -> saveUser(c, platformTenant(c)));
        s.route("fac/tenantUser/delete", c -> deleteUser(c, platformTenant(c)));
        s.route("fac/tenantUser/setUserOffline", c -> {
            platform(c);
            Rec user = AuthRoutes.userByLogin(c.store, c.p("loginName"));
            if (user == null) {
                throw new Fail("帐号不存在");
            }
            c.server.dropTokens(user.lng("id"));
            return "下线成功";
        });
        // The school
        s.route("fac/tenant/getTenant", c -> c.store.get("tenant", c.tenantId()));
        s.route("fac/tenant/updateImageUrl", c -> {
            if (c.id("id") != c.tenantId()) {
                throw new Fail("记录不存在");
            }
            String url = c.file("imageFile");
            if (url == null) {
                throw new Fail("请选择图片");
            }
            c.store.get("tenant", c.tenantId()).put("imageUrl", url);
            return "保存成功";
        });
        // Platform: schools, trial registrations, customers, activation keys
        s.route("fac/tenant/findList", c -> {
            platform(c);
            return c.store.find("tenant", t -> matches(c.p("keyword", ""), t, "tenName", "phone"));
        });
        s.route("fac/tenant/getById", c -> {
            platform(c);
            return found(c.store.get("tenant", c.id("id")));
        });
        s.route("fac/tenant/regTenant", AdminRoutes::regTenant);
        s.route("fac/login/doLoginByPlatform", c -> {
            Rec admin = AuthRoutes.userByLogin(c.store, c.p("myLoginName"));
            if (admin == null || !admin.str("password").equals(c.p("myPassword"))
                    || !AuthRoutes.isPlatform(c.store, admin.lng("tenantId"))) {
                throw new Fail("没有平台权限");
            }
            Rec user = AuthRoutes.userByLogin(c.store, c.p("loginName"));
            if (user == null) {
                throw new Fail("帐号不存在");
            }
            return AuthRoutes.login(c, user, user.str("password"));
        });
        s.route("fac/customer/findRegUserList", c -> {
            platform(c);
            return c.store.find("regUser", r -> matches(c.p("keyword", ""), r, "tenName", "contacts", "phone"));
        });
        s.route("fac/customer/findList", c -> {
            platform(c);
            return c.store.find("customer", r -> r.integer("kind") == c.i("kind", 0)
                    && matches(c.p("keyword", ""), r, "custName", "phone1", "phone2", "tagName"));
        });
        s.route("fac/customer/getById", c -> {
            platform(c);
            return found(c.store.get("customer", c.id("id")));
        });
        s.route("fac/customer/save", AdminRoutes::saveCustomer);
        s.route("fac/customer/delete", c -> {
            platform(c);
            found(c.store.get("customer", c.id("id")));
            c.store.delete("customer", c.id("id"));
            return "删除成功";
        });
        s.route("fac/deviceActiveKey/findList", c -> {
            platform(c);
            return c.store.find("deviceActiveKey", k -> k.integer("flag") == c.i("flag", 0) && k.integer("kind") == c.i("kind", 0));
        });
        // Support chat
        s.route("fac/sysFeedback/findList", c -> c.store.find("sysFeedback", m -> c.p("sessionId", "").equals(m.str("sessionId"))
                && (isPlatform(c) || m.lng("tenantId") == c.tenantId())));
        s.route("fac/sysFeedback/findAllList", c -> {
            platform(c);
            Map<String, Rec> latest = new LinkedHashMap<>();
            for (Rec m : c.store.find("sysFeedback", m -> true)) {
                latest.remove(m.str("sessionId"));
                latest.put(m.str("sessionId"), m);
            }
            List<Rec> rows = new ArrayList<>(latest.values());
            java.util.Collections.reverse(rows);
            return rows.stream().filter(m -> matches(c.p("keyword", ""), m, "tenName", "userName")).collect(Collectors.toList());
        });
        s.route("fac/sysFeedback/save", c -> {
            message(c, AuthRoutes.required(c.p("contents"), "请输入内容"), 0);
            return "发送成功";
        });
        s.route("fac/sysFeedback/saveFile", c -> {
            List<String> urls = c.files("files");
            if (urls.isEmpty()) {
                throw new Fail("请选择文件");
            }
            urls.forEach(url -> message(c, url, c.i("kind", 1)));
            return "发送成功";
        });
        s.route("fac/sysFeedback/delete", c -> {
            Rec m = c.store.get("sysFeedback", c.id("id"));
            if (m == null || !m.str("sessionId").equals(c.p("sessionId")) || (!isPlatform(c) && m.lng("tenantId") != c.tenantId())) {
                throw new Fail("记录不存在");
            }
            if (!isPlatform(c) && m.integer("userType") == 1) {
                throw new Fail("对方的内容不能删除.");
            }
            c.store.delete("sysFeedback", m.lng("id"));
            return "删除成功";
        });
    }

    static boolean isPlatform(Call c) {
        return AuthRoutes.isPlatform(c.store, c.tenantId());
    }

    static void platform(Call c) {
        if (!isPlatform(c)) {
            throw new Fail("没有平台权限");
        }
    }

    /** The school named by the call's tenantId, for the platform's own screens. */
    static long platformTenant(Call c) {
        platform(c);
        return found(c.store.get("tenant", c.id("tenantId"))).lng("id");
    }

    static Rec found(Rec rec) {
        if (rec == null) {
            throw new Fail("记录不存在");
        }
        return rec;
    }

    /** True when the keyword is empty or one of the fields contains it. */
    static boolean matches(String keyword, Rec rec, String... fields) {
        for (String f : fields) {
            if (rec.str(f) != null && rec.str(f).contains(keyword)) {
                return true;
            }
        }
        return keyword.isEmpty();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Roles offered by the platform (but the platform's own only to the platform) and the school's own. */
    static List<Rec> rolesFor(Store store, long tenantId) {
        boolean platform = AuthRoutes.isPlatform(store, tenantId);
        Set<Long> platformMenus = store.find("menu", m -> m.bool("platform")).stream().map(m -> m.lng("id")).collect(Collectors.toSet());
        return store.find("role", r -> r.integer("kind") == 0
                ? platform || store.first("roleMenu", g -> g.lng("roleId") == r.lng("id") && platformMenus.contains(g.lng("menuId"))) == null
                : r.lng("tenantId") == tenantId);
    }

    static Rec visibleRole(Call c, long id) {
        return found(rolesFor(c.store, c.tenantId()).stream().filter(r -> r.lng("id") == id).findFirst().orElse(null));
    }

    /** A role the school made itself: the platform's roles can be neither changed nor deleted. */
    static Rec ownRole(Call c, long id) {
        Rec role = visibleRole(c, id);
        if (role.integer("kind") == 0) {
            throw new Fail("平台角色不能修改");
        }
        return role;
    }

    private static Object saveRole(Call c) {
        String name = AuthRoutes.required(c.p("roleName"), "角色名称不能为空");
        Rec role = c.id("id") == 0
                ? c.store.insert("role", new Rec().with("tenantId", c.tenantId()).with("kind", 1).with("orderNo", ""))
                : ownRole(c, c.id("id"));
        role.put("roleName", name);
        long roleId = role.lng("id");
        Set<Long> assignable = AuthRoutes.menusOf(c.store, roleId, c.tenantId(), 0).stream().map(m -> m.lng("menuId")).collect(Collectors.toSet());
        List<Map<String, Object>> auths = new Gson().fromJson(c.p("roleAuths", "[]"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        c.store.deleteWhere("roleMenu", g -> g.lng("roleId") == roleId);
        for (Map<String, Object> a : auths) {
            long menuId = a.get("menuId") == null ? 0 : ((Number) a.get("menuId")).longValue();
            if (assignable.contains(menuId)) {
                Rec grant = new Rec().with("roleId", roleId).with("menuId", menuId);
                for (int i = 1; i <= 5; i++) {
                    grant.put("auth" + i, Boolean.TRUE.equals(a.get("auth" + i)));
                }
                c.store.insert("roleMenu", grant);
            }
        }
        return "保存成功";
    }

    /** A user as lists and forms show it: without the password, with its role's name. */
    static Rec userView(Store store, Rec user) {
        Rec role = store.get("role", user.lng("kind"));
        Rec view = user.copy().with("roleName", role == null ? "" : role.str("roleName"));
        view.remove("password");
        return view;
    }

    static List<Rec> users(Call c, long tenantId) {
        return c.store.of("user", tenantId).stream().filter(u -> matches(c.p("keyword", ""), u, "userName", "loginName"))
                .map(u -> userView(c.store, u)).collect(Collectors.toList());
    }

    static Rec userForm(Call c, long tenantId) {
        Rec user = c.id("id") == 0 ? null : userView(c.store, c.store.mine("user", c.id("id"), tenantId));
        return new Rec().with("user", user).with("roleList", rolesFor(c.store, tenantId))
                .with("groupsList", c.store.of("studGroups", tenantId));
    }

    /** Creates or changes a user of the school; the password arrives as typed and is kept as MD5. */
    static Object saveUser(Call c, long tenantId) {
        String loginName = AuthRoutes.required(c.p("loginName"), "老师电话不能为空");
        Rec same = AuthRoutes.userByLogin(c.store, loginName);
        if (same != null && same.lng("id") != c.id("id")) {
            throw new Fail("该手机号已被使用");
        }
        long kind = c.id("kind");
        if (rolesFor(c.store, tenantId).stream().noneMatch(r -> r.lng("id") == kind)) {
            throw new Fail("请选择系统角色");
        }
        Rec user = c.id("id") == 0
                ? new Rec().with("tenantId", tenantId).with("flag", 0).with("password", md5(AuthRoutes.required(c.p("password"), "登录密码不能为空")))
                : c.store.mine("user", c.id("id"), tenantId);
        if (user.integer("flag") == 1 && kind != 1) {
            throw new Fail("不能修改系统创建的超级管理员角色");
        }
        user.with("userName", AuthRoutes.required(c.p("userName"), "老师姓名不能为空")).with("loginName", loginName)
                .with("gender", c.i("gender", 1)).with("kind", kind).with("hasViewPhone", c.flag("hasViewPhone"))
                .with("authGroupsIds", c.p("authGroupsIds", ""));
        if (!c.p("password", "").isEmpty()) {
            user.put("password", md5(c.p("password")));
        }
        if (c.has("activeKey")) {
            user.with("activeKey", c.p("activeKey", "")).with("activeDate", c.p("activeDate", ""));
        }
        String image = c.file("imageFile");
        if (image != null) {
            user.put("imageUrl", image);
        }
        user.putIfAbsent("imageUrl", "");
        if (c.id("id") == 0) {
            c.store.insert("user", user);
        }
        return "保存成功";
    }

    static Object deleteUser(Call c, long tenantId) {
        Rec user = c.store.mine("user", c.id("id"), tenantId);
        if (user.integer("flag") == 1) {
            throw new Fail("校长帐号不能删除");
        }
        c.store.delete("user", user.lng("id"));
        c.server.dropTokens(user.lng("id"));
        return "删除成功";
    }

    /**
     * Creates or changes a school. A new school gets its principal (flag 1, role 1) with the
     * school's phone as login; when the school comes from a trial registration, the registration's
     * password becomes the principal's and the registration is dropped.
     */
    private static Object regTenant(Call c) {
        platform(c);
        String phone = AuthRoutes.required(c.p("phone"), "租户电话不能为空");
        Rec tenant = c.id("id") == 0 ? new Rec() : found(c.store.get("tenant", c.id("id")));
        Rec owner = AuthRoutes.userByLogin(c.store, phone);
        if (owner != null && owner.lng("tenantId") != tenant.lng("id")) {
            throw new Fail("该手机号已被使用");
        }
        tenant.with("tenName", AuthRoutes.required(c.p("tenName"), "租户名称不能为空")).with("phone", phone)
                .with("contacts", c.p("contacts", "")).with("kind", c.i("kind", 2))
                .with("payDate", c.p("payDate", Store.today())).with("expireDate", c.p("expireDate", ""));
        String image = c.file("imageFile");
        if (image != null) {
            tenant.put("imageUrl", image);
        }
        tenant.putIfAbsent("imageUrl", "");
        if (c.id("id") != 0) {
            c.store.of("user", tenant.lng("id")).stream().filter(u -> u.integer("flag") == 1).forEach(u -> u.put("loginName", phone));
            return "保存成功";
        }
        c.store.insert("tenant", tenant);
        Rec reg = c.store.first("regUser", r -> phone.equals(r.str("phone")));
        c.store.insert("user", new Rec().with("tenantId", tenant.lng("id")).with("loginName", phone)
                .with("userName", tenant.str("contacts").isEmpty() ? "校长" : tenant.str("contacts"))
                .with("password", reg == null ? "" : md5(reg.str("password"))).with("gender", 1).with("flag", 1)
                .with("kind", 1L).with("hasViewPhone", true).with("imageUrl", ""));
        if (reg != null) {
            c.store.delete("regUser", reg.lng("id"));
        }
        return "审核成功";
    }

    private static Object saveCustomer(Call c) {
        platform(c);
        Rec cust = c.id("id") == 0
                ? new Rec().with("tenantId", c.tenantId()).with("createUserId", c.user.lng("id"))
                : found(c.store.get("customer", c.id("id")));
        for (String f : new String[]{"phone1", "contacts1", "phone2", "contacts2", "address", "tagName", "contents"}) {
            cust.put(f, c.p(f, ""));
        }
        cust.with("custName", AuthRoutes.required(c.p("custName"), "客户名称不能为空")).with("kind", c.i("kind", 0));
        String image = c.file("imageFile");
        if (image != null) {
            cust.put("imageUrl", image);
        }
        cust.putIfAbsent("imageUrl", "");
        if (c.id("id") == 0) {
            c.store.insert("customer", cust);
        }
        return "保存成功";
    }

    /** Stores one chat message of the signed-in user into the session. */
    private static void message(Call c, String contents, int kind) {
        String sessionId = AuthRoutes.required(c.p("sessionId"), "会话不存在");
        Rec first = c.store.first("sysFeedback", m -> sessionId.equals(m.str("sessionId")));
        boolean answer = isPlatform(c) && "1".equals(c.p("userType"));
        if (answer && first == null) {
            throw new Fail("会话不存在");
        }
        long tenantId = first == null ? c.tenantId() : first.lng("tenantId");
        if (!answer && tenantId != c.tenantId()) {
            throw new Fail("会话不存在");
        }
        Rec tenant = c.store.get("tenant", tenantId);
        c.store.insert("sysFeedback", new Rec().with("tenantId", tenantId).with("userId", c.user.lng("id"))
                .with("sessionId", sessionId).with("kind", kind).with("userType", answer ? 1 : 0)
                .with("contents", contents).with("fileDuration", c.i("fileDuration", 0)).with("flag", 0)
                .with("userName", c.user.str("userName")).with("userImageUrl", AuthRoutes.nz(c.user.str("imageUrl")))
                .with("tenName", tenant == null ? "" : tenant.str("tenName")));
    }
}
