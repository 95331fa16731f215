// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the app's backend server, which cannot be had. It runs in-process on a free
 * loopback port, keeps its records in memory ({@link Store}) and answers each path the app posts
 * to with the envelope the app parses: {code, result, msg, content}. Paths are registered by the
 * route classes of each area; the seed data comes from seed.json. Code 401 answers a missing or
 * unknown accessToken on every path without "login" in it, except the public web pages.
 * Uploaded files are kept and served back under files/.
 */
public class BackendServer extends NanoHTTPD {
    public final Store store = new Store();
    final File filesDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> publicPaths = new HashSet<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** Every path asked, in order; tests read what the app sent. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    public BackendServer() throws IOException {
        super("127.0.0.1", 0);
        filesDir = Files.createTempDirectory("backend-files").toFile();
        Seed.load(store);
        AuthRoutes.register(this);
        AdminRoutes.register(this);
        StudentRoutes.register(this);
        AttendRoutes.register(this);
        SignInRoutes.register(this);
        PaymentRoutes.register(this);
        StudyRoutes.register(this);
        FaceRoutes.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer startServer() {
        try {
            BackendServer server = new BackendServer();
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL the app's NetUtil setting is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    String fileUrl(String name) {
        return url() + "files/" + name;
    }

    /** Keeps the bytes among the served files under a new name with the extension; returns its URL. */
    String keepFile(byte[] data, String ext) {
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            Files.write(new File(filesDir, name).toPath(), data);
        } catch (IOException e) {
            throw new Fail("文件保存失败");
        }
        return fileUrl(name);
    }

    /** The stored file behind a URL this server handed out, or null. */
    public File fileOf(String url) {
        if (url == null || !url.startsWith(url() + "files/")) {
            return null;
        }
        File file = new File(filesDir, url.substring((url() + "files/").length()));
        return file.exists() ? file : null;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A page served without a token (web pages the WebView opens). */
    public void publicRoute(String path, Route route) {
        routes.put(path, route);
        publicPaths.add(path);
    }

    public String issueToken(Rec user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.lng("id"));
        return token;
    }

    /** Signs the user out everywhere: their next call gets code 401. */
    public void dropTokens(long userId) {
        tokens.values().removeIf(id -> id == userId);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> headers = session.getHeaders();
        String type = headers.get("content-type");
        if (type != null && type.startsWith("multipart/") && !type.contains("charset")) {
            headers.put("content-type", type + "; charset=UTF-8");
        }
        Map<String, String> uploads = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(uploads);
            }
        } catch (Exception e) {
            return json(envelope(400, "fail", "bad request: " + e.getMessage(), null));
        }
        String path = session.getUri().replaceFirst("^/+", "");
        calls.add(path);
        if (path.startsWith("files/")) {
            File file = new File(filesDir, path.substring("files/".length()));
            if (!file.isFile()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
            }
            return raw(Raw.file(guessMime(file.getName()), file));
        }
        Route route = routes.get(path);
        if (route == null) {
            return json(envelope(404, "fail", "no such path: " + path, null));
        }
        Map<String, String> params = new HashMap<>();
        Map<String, List<String>> names = new HashMap<>();
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            names.put(e.getKey(), e.getValue());
            if (!uploads.containsKey(e.getKey()) && !e.getValue().isEmpty()) {
                params.put(e.getKey(), e.getValue().get(0));
            }
        }
        Long userId = tokens.get(String.valueOf(headers.get("accesstoken")));
        Rec user = userId == null ? null : store.get("user", userId);
        if (user == null && !path.contains("login") && !publicPaths.contains(path)) {
            return json(envelope(401, "fail", "登录过期,请重新登录.", null));
        }
        try {
            Object content = route.handle(new Call(this, user, params, uploads, names));
            if (content instanceof Raw) {
                return raw((Raw) content);
            }
            return json(envelope(200, "success", "", content));
        } catch (Fail f) {
            return json(envelope(200, "fail", f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(envelope(500, "fail", String.valueOf(e), null));
        }
    }

    private static Map<String, Object> envelope(int code, String result, String msg, Object content) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("result", result);
        map.put("msg", msg);
        map.put("content", content);
        return map;
    }

    private Response json(Map<String, Object> body) {
        return raw(Raw.bytes("application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8)));
    }

    private Response raw(Raw raw) {
        try {
            if (raw.file != null) {
                return newFixedLengthResponse(Response.Status.OK, raw.mime, new FileInputStream(raw.file), raw.file.length());
            }
            return newFixedLengthResponse(Response.Status.OK, raw.mime, new ByteArrayInputStream(raw.body), raw.body.length);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    private static String guessMime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".xlsx")) return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        if (n.endsWith(".csv")) return "text/csv";
        return "application/octet-stream";
    }
}
