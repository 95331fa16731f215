// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request to the backend stand-in: its form fields, its uploaded files and the signed-in user.
 */
public class Call {
    public final BackendServer server;
    public final Store store;
    public final Rec user;
    private final Map<String, String> params;
    private final Map<String, String> uploads;
    private final Map<String, List<String>> names;

    Call(BackendServer server, Rec user, Map<String, String> params, Map<String, String> uploads,
         Map<String, List<String>> names) {
        this.server = server;
        this.store = server.store;
        this.user = user;
        this.params = params;
        this.uploads = uploads;
        this.names = names;
    }

    /** The field's text, or null when it was not sent. */
    public String p(String name) {
        return params.get(name);
    }

    /** The field's text, or the default when it was not sent or is empty. */
    public String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The field as a number; 0 when absent, empty or "null". */
    public long id(String name) {
        String v = params.get(name);
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int i(String name, int def) {
        String v = params.get(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String name) {
        String v = params.get(name);
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "1" and "true" are yes. */
    public boolean flag(String name) {
        String v = params.get(name);
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public long tenantId() {
        return user.lng("tenantId");
    }

    /** Keeps the uploaded file of the field and returns the URL it is served at; null if none. */
    public String file(String field) {
        String path = uploads.get(field);
        if (path == null) {
            return null;
        }
        List<String> original = names.get(field);
        return keep(new File(path), original == null || original.isEmpty() ? field : original.get(0));
    }

    /** Keeps every file sent under the field (repeated parts) and returns their URLs in order. */
    public List<String> files(String field) {
        List<String> urls = new ArrayList<>();
        Map<String, String> sorted = new TreeMap<>((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        for (Map.Entry<String, String> e : uploads.entrySet()) {
            if (e.getKey().equals(field) || e.getKey().matches(java.util.regex.Pattern.quote(field) + "\\d+")) {
                sorted.put(e.getKey(), e.getValue());
            }
        }
        for (String key : sorted.keySet()) {
            urls.add(file(key));
        }
        return urls;
    }

    private String keep(File temp, String originalName) {
        String ext = originalName.contains(".") ? originalName.substring(originalName.lastIndexOf('.')) : "";
        try {
            return server.keepFile(Files.readAllBytes(temp.toPath()), ext);
        } catch (IOException e) {
            throw new Fail("文件保存失败");
        }
    }
}
