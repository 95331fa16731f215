// Part of the stand-in for the app's backend server, which cannot be had (see BackendServer).
package backend;

import java.io.File;

/**
 * A reply that is not the JSON envelope: an HTML page or a file download.
 */
public class Raw {
    final String mime;
    final byte[] body;
    final File file;

    private Raw(String mime, byte[] body, File file) {
        this.mime = mime;
        this.body = body;
        this.file = file;
    }

    public static Raw html(String title, String text) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + text + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
    }

    /** A JSON body that is not the envelope (the update check answers in its own shape). */
    public static Raw json(Object body) {
        return bytes("application/json; charset=utf-8",
                new com.google.gson.Gson().toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Raw bytes(String mime, byte[] body) {
        return new Raw(mime, body, null);
    }

    public static Raw file(String mime, File file) {
        return new Raw(mime, null, file);
    }
}
