// Stand-in for a LAN face terminal (the door-side face recognition device a school runs): an
// HTTP server on a free loopback port that takes one JSON command per POST on any path and keeps
// the persons it is sent. It answers the commands the app sends with {"code": 0, ...} on success:
// "system version", "camera volume" (SET 10-99), "request persons" (paged, 1-based), "upload
// person" (adds or replaces by id, needs a base64 photo and room, see setCapacity), "delete person(s)" (flag 3 = all,
// flag -1 = the one id). Anything else gets code 1. A test or a try starts one and stores a
// device record pointing at 127.0.0.1 and port().
package facedevice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class FaceTerminal extends NanoHTTPD {
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> persons = new LinkedHashMap<>();
    private int volume = 60;
    private int capacity = 1000;
    /** Every command received, in order. */
    public final List<String> commands = java.util.Collections.synchronizedList(new ArrayList<>());

    private FaceTerminal() {
        super("127.0.0.1", 0);
    }

    public static FaceTerminal startTerminal() {
        try {
            FaceTerminal t = new FaceTerminal();
            t.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            return t;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return getListeningPort();
    }

    public synchronized int volume() {
        return volume;
    }

    /** The persons held, by id: name, customer_text, reg_image ... as uploaded. */
    public synchronized Map<String, Map<String, Object>> persons() {
        return new LinkedHashMap<>(persons);
    }

    /** How many persons the device can hold; an upload of one more is refused. */
    public synchronized void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /** Enrols a person on the device itself, as an operator at the terminal would. */
    public synchronized void enrol(String id, String name, String customerText) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("role", 1);
        p.put("customer_text", customerText);
        persons.put(id, p);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, Object> reply = new HashMap<>();
        try {
            Map<String, String> body = new HashMap<>();
            session.parseBody(body);
            String json = body.containsKey("postData") ? body.get("postData") : "";
            JsonObject cmd = gson.fromJson(json, JsonObject.class);
            commands.add(cmd.get("cmd").getAsString());
            reply = handle(cmd);
        } catch (Exception e) {
            reply.put("code", 1);
            reply.put("msg", String.valueOf(e));
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private synchronized Map<String, Object> handle(JsonObject cmd) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", 0);
        switch (cmd.get("cmd").getAsString()) {
            case "system version":
                reply.put("version", "FaceTerminal 1.0");
                break;
            case "camera volume":
                int v = cmd.get("volume").getAsInt();
                if (!"SET".equals(cmd.get("method").getAsString()) || v < 10 || v > 99) {
                    reply.put("code", 1);
                } else {
                    volume = v;
                }
                break;
            case "request persons":
                int size = Math.max(1, cmd.get("page_size").getAsInt());
                int from = (cmd.get("page_no").getAsInt() - 1) * size;
                List<Map<String, Object>> page = new ArrayList<>();
                List<Map<String, Object>> all = new ArrayList<>(persons.values());
                for (int i = Math.max(0, from); i < Math.min(all.size(), from + size); i++) {
                    Map<String, Object> p = new HashMap<>(all.get(i));
                    p.remove("reg_image");
                    page.add(p);
                }
                reply.put("total", all.size());
                reply.put("persons", page);
                break;
            case "upload person":
                String image = cmd.has("reg_image") ? cmd.get("reg_image").getAsString() : "";
                if (!cmd.has("id") || image.isEmpty() || Base64.getMimeDecoder().decode(image).length == 0
                        || (!persons.containsKey(cmd.get("id").getAsString()) && persons.size() >= capacity)) {
                    reply.put("code", 1);
                    break;
                }
                Map<String, Object> p = gson.fromJson(cmd, Map.class);
                persons.put(cmd.get("id").getAsString(), p);
                break;
            case "delete person(s)":
                int flag = cmd.get("flag").getAsInt();
                if (flag == 3) {
                    persons.clear();
                } else if (flag != -1 || persons.remove(cmd.get("id").getAsString()) == null) {
                    reply.put("code", 1);
                }
                break;
            default:
                reply.put("code", 1);
        }
        return reply;
    }
}
