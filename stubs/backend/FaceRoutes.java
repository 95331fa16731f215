// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

/**
 * Paths of face downloads, LAN face devices, activation keys and crash logs.
 * Records: "faceDevice" (FaceDeviceEntity fields: a face terminal on the school's network),
 * "appCrashLog" {tenantId, userId, appLog, appVer}: a crash the app reported.
 */
public class FaceRoutes {
    static void register(BackendServer s) {
        s.route("fac/faceDevice/findList", c -> c.store.of("faceDevice", c.tenantId()));
        s.route("fac/faceDevice/getById", c -> c.id("id") == 0 ? null : c.store.mine("faceDevice", c.id("id"), c.tenantId()));
        s.route("fac/faceDevice/save", c -> {
            Rec device = new Rec().with("tenantId", c.tenantId())
                    .with("deviceName", AuthRoutes.required(c.p("deviceName"), "设备名称不能为空"))
                    .with("deviceIp", AuthRoutes.required(c.p("deviceIp"), "设备IP不能为空"));
            try {
                device.put("devicePort", Integer.valueOf(AuthRoutes.required(c.p("devicePort"), "设备端口号不能为空").trim()));
            } catch (NumberFormatException e) {
                throw new Fail("设备端口号格式错误");
            }
            if (c.id("id") == 0) {
                c.store.insert("faceDevice", device.with("deviceSn", "").with("kind", 1));
            } else {
                c.store.update("faceDevice", c.store.mine("faceDevice", c.id("id"), c.tenantId()).lng("id"), device);
            }
            return "提交成功";
        });
        s.route("fac/appCrashLog/save", c -> {
            c.store.insert("appCrashLog", new Rec().with("tenantId", c.tenantId()).with("userId", c.user.lng("id"))
                    .with("appLog", AuthRoutes.required(c.p("appLog"), "日志不能为空")).with("appVer", c.p("appVer", "")));
            return "保存成功";
        });
    }
}
