// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in paths: login, trial registration, SMS codes, passwords, the user's menu, saved accounts,
 * the update check and the agreement/help pages. SMS codes are never sent: each is kept and
 * printed to the run's output, where the person trying the app reads it.
 */
public class AuthRoutes {
    /** The path the update check asks; answered from the stored app versions. */
    public static final String UPDATE_PATH = "fac/appVer/checkUpdate";
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    static void register(BackendServer s) {
        s.route("fac/login/doLogin", c -> login(c, userByLogin(c.store, c.p("loginName")), c.p("password")));
        s.route("fac/login/saveRegUser", AuthRoutes::saveRegUser);
        s.route("fac/login/getSmsCode", c -> {
            String phone = c.p("phone");
            if (userByLogin(c.store, phone) == null) {
                throw new Fail("手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        s.route("fac/login/submitForgetPassword", c -> {
            String phone = c.p("phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(c.p("smsCode"))) {
                throw new Fail("验证码错误");
            }
            Rec user = userByLogin(c.store, phone);
            if (user == null) {
                throw new Fail("手机号未注册");
            }
            user.put("password", required(c.p("newPassword"), "新密码不能为空"));
            smsCodes.remove(phone);
            return "修改成功";
        });
        s.route("fac/user/modifyPassword", c -> {
            if (!c.user.str("password").equals(c.p("oldPassword"))) {
                throw new Fail("原密码错误");
            }
            c.user.put("password", required(c.p("newPassword"), "新密码不能为空"));
            return "修改成功";
        });
        s.route("fac/user/findUserMenu", c -> menusOf(c.store, c.user.lng("kind"), c.tenantId(), c.user.lng("id")));
        s.route("fac/switchLogin/findList", AuthRoutes::switchList);
        s.route("fac/switchLogin/save", c -> {
            String owner = c.p("myLoginName");
            Rec user = userByLogin(c.store, c.p("loginName"));
            if (user == null || !user.str("password").equals(c.p("password"))) {
                throw new Fail("帐号或密码错误");
            }
            if (c.store.first("switchLogin", r -> owner.equals(r.str("owner")) && user.str("loginName").equals(r.str("loginName"))) != null) {
                throw new Fail("帐号已存在");
            }
            c.store.insert("switchLogin", new Rec().with("owner", owner).with("loginName", user.str("loginName"))
                    .with("password", c.p("password")));
            return "保存成功";
        });
        s.route("fac/switchLogin/delete", c -> {
            Rec row = c.store.get("switchLogin", c.id("id"));
            if (row == null || !row.str("owner").equals(c.p("myLoginName"))) {
                throw new Fail("记录不存在");
            }
            c.store.delete("switchLogin", row.lng("id"));
            return "删除成功";
        });
        s.route("fac/switchLogin/edtPassword", c -> {
            Rec row = c.store.get("switchLogin", c.id("id"));
            if (row == null) {
                throw new Fail("记录不存在");
            }
            row.put("password", required(c.p("password"), "密码不能为空"));
            return "修改成功";
        });
        s.route(UPDATE_PATH, c -> {
            Rec newest = c.store.find("appVer", r -> true).stream()
                    .max(Comparator.comparingLong(r -> r.lng("versionCode"))).orElse(null);
            Rec reply = new Rec().with("code", 0).with("msg", "");
            if (newest == null || newest.lng("versionCode") <= c.id("versionCode")) {
                return Raw.json(reply.with("updateStatus", 0).with("versionCode", c.id("versionCode")));
            }
            return Raw.json(reply.with("updateStatus", 1).with("versionCode", newest.lng("versionCode"))
                    .with("versionName", newest.str("versionName")).with("modifyContent", newest.str("modifyContent"))
                    .with("downloadUrl", newest.str("downloadUrl")).with("uploadTime", newest.str("createDate")));
        });
        s.publicRoute("userProtocol/userProtocol", c -> Raw.html("用户协议",
                "使用本应用即表示您同意按学校的管理规定使用签到、通知与缴费等功能。"));
        s.publicRoute("userProtocol/userPrivateProtocol", c -> Raw.html("隐私政策",
                "本应用仅为签到与家校沟通收集学生照片、姓名与联系电话，不向第三方提供。"));
        s.publicRoute("help/sysHelp/index", c -> Raw.html("帮助中心",
                "在首页选择功能菜单；在个人中心切换帐号、修改密码；遇到问题请使用在线客服。"));
    }

    /** The code last issued for the phone (what the person reads in the output). */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    static String required(String value, String msg) {
        if (value == null || value.isEmpty()) {
            throw new Fail(msg);
        }
        return value;
    }

    public static Rec userByLogin(Store store, String loginName) {
        return loginName == null ? null : store.first("user", u -> loginName.equals(u.str("loginName")));
    }

    /** Checks the password (MD5) and the school's state, then issues a token: the UserInfoVo reply. */
    public static Rec login(Call c, Rec user, String passwordMd5) {
        if (user == null || passwordMd5 == null || !passwordMd5.equals(user.str("password"))) {
            throw new Fail("帐号或密码错误");
        }
        Rec tenant = c.store.get("tenant", user.lng("tenantId"));
        if (tenant == null || tenant.integer("kind") == 0) {
            throw new Fail("机构已停用");
        }
        if (tenant.str("expireDate") != null && tenant.str("expireDate").compareTo(Store.today()) < 0) {
            throw new Fail("机构已过期,请联系平台续费");
        }
        Rec token = new Rec().with("tokenName", "accessToken").with("tokenValue", c.server.issueToken(user));
        return new Rec().with("tenantId", user.lng("tenantId")).with("loginName", user.str("loginName"))
                .with("userName", user.str("userName")).with("imageUrl", nz(user.str("imageUrl")))
                .with("gender", user.get("gender")).with("flag", user.get("flag")).with("kind", user.get("kind"))
                .with("authKind", user.get("authKind") == null ? 10 : user.get("authKind"))
                .with("hasViewPhone", user.bool("hasViewPhone")).with("activeKey", user.get("activeKey"))
                .with("activeVersion", user.get("activeVersion")).with("activeDate", user.get("activeDate"))
                .with("tenName", tenant.str("tenName")).with("tenImageUrl", nz(tenant.str("imageUrl")))
                .with("expireDate", tenant.str("expireDate")).with("saTokenInfo", token);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** True for the platform's own tenant. */
    public static boolean isPlatform(Store store, long tenantId) {
        Rec tenant = store.get("tenant", tenantId);
        return tenant != null && tenant.bool("platform");
    }

    /** Every menu the tenant may hold, each with the role's rights (all false where none is granted). */
    public static List<Rec> menusOf(Store store, long roleId, long tenantId, long userId) {
        boolean platform = isPlatform(store, tenantId);
        List<Rec> menus = new ArrayList<>();
        for (Rec menu : store.find("menu", m -> platform || !m.bool("platform"))) {
            Rec grant = store.first("roleMenu", g -> g.lng("roleId") == roleId && g.lng("menuId") == menu.lng("id"));
            Rec vo = new Rec().with("tenantId", tenantId).with("roleId", roleId).with("userId", userId)
                    .with("menuId", menu.lng("id")).with("menuName", menu.str("menuName"))
                    .with("menuIcon", menu.str("menuIcon")).with("component", menu.str("component"))
                    .with("menuPath", menu.str("component")).with("perms", "").with("kind", 1)
                    .with("orderNo", menu.integer("orderNo"));
            for (int i = 1; i <= 5; i++) {
                vo.put("auth" + i, grant != null && grant.bool("auth" + i));
            }
            menus.add(vo);
        }
        menus.sort(Comparator.comparingInt(m -> m.integer("orderNo")));
        return menus;
    }

    private static Object saveRegUser(Call c) {
        String phone = required(c.p("phone"), "手机号不能为空");
        if (userByLogin(c.store, phone) != null
                || c.store.first("regUser", r -> phone.equals(r.str("phone"))) != null) {
            throw new Fail("该手机号已注册");
        }
        c.store.insert("regUser", new Rec().with("tenName", required(c.p("tenName"), "机构名称不能为空"))
                .with("contacts", nz(c.p("contacts"))).with("phone", phone)
                .with("password", required(c.p("password"), "密码不能为空")).with("kind", c.i("kind", 0)));
        return "提交成功";
    }

    /** The saved accounts of myLoginName; the first row, kept from the first ask, is the account itself. */
    private static Object switchList(Call c) {
        String owner = c.p("myLoginName");
        Rec self = userByLogin(c.store, owner);
        if (self != null && c.store.first("switchLogin", r -> owner.equals(r.str("owner")) && owner.equals(r.str("loginName"))) == null) {
            c.store.insert("switchLogin", new Rec().with("owner", owner).with("loginName", owner).with("password", self.str("password")));
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec row : c.store.find("switchLogin", r -> r.str("owner").equals(owner))) {
            Rec user = userByLogin(c.store, row.str("loginName"));
            if (user != null) {
                rows.add(switchRow(c.store, row.lng("id"), user, row.str("password")));
            }
        }
        return rows;
    }

    private static Rec switchRow(Store store, long id, Rec user, String password) {
        Rec tenant = store.get("tenant", user.lng("tenantId"));
        return new Rec().with("id", id).with("loginName", user.str("loginName")).with("password", password)
                .with("userName", nz(user.str("userName"))).with("tenName", tenant == null ? "" : nz(tenant.str("tenName")));
    }
}
