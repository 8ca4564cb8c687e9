/*
 * Stand-in for the app's server, which is not in the repo: a plain JDK HTTP server on 127.0.0.1 that speaks the
 * agreement of com.frame.boostsdk.business.agreement, keeps its data in memory and dispatches on objkey/msgkey.
 * Start: java -cp <classes:gson> server.StubServer [port] [ui files dir]; tests call StubServer.start(0, dir).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    /** One endpoint: takes the request, returns the returnData JSON text (or null), or throws Refused. */
    public interface Endpoint {
        String call(Request request) throws Exception;
    }

    /** An answer with an error code other than "10000". */
    public static class Refused extends Exception {
        final String code;

        public Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A decoded request: the outer fields and the content parameters. */
    public static class Request {
        public final JsonObject all;
        public final JsonObject content;

        Request(JsonObject all) {
            this.all = all;
            JsonElement c = all.get("content");
            this.content = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        }

        public String get(String key) {
            JsonElement e = content.has(key) ? content.get(key) : all.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** The user the request is for: content userId, else the outer uid. */
        public String user() {
            String id = content.has("userId") ? get("userId") : "";
            return id.isEmpty() ? (all.has("uid") ? all.get("uid").getAsString() : "") : id;
        }
    }

    final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Each user's record, by user id, made on first use. */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Every ad statistics record received, in order. */
    public final List<JsonObject> adData = new CopyOnWriteArrayList<>();
    final File uiDir;
    private final HttpServer http;

    private StubServer(int port, File uiDir) throws IOException {
        this.uiDir = uiDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/res/uiimglist.zip", ex -> answer(ex, 200, uiZip()));
        http.createContext("/", this::dispatch);
        TaskEndpoints.register(this);
        StartEndpoints.register(this);
        WithdrawalEndpoints.register(this);
        UpdateEndpoints.register(this, http);
        AbsEndpoints.register(this, http);
        SignInEndpoints.register(this);
        StoreEndpoints.register(this);
        BelredexEndpoints.register(this);
        StartModuleEndpoints.register(this);
        TaskPageEndpoints.register(this);
    }

    public static StubServer start(int port, File uiDir) throws IOException {
        StubServer server = new StubServer(port, uiDir);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public JsonObject user(String id) {
        return users.computeIfAbsent(id, k -> {
            JsonObject u = new JsonObject();
            u.addProperty("userName", "");
            u.addProperty("contineDays", "0");
            u.addProperty("todayIsSignIn", "0");
            u.addProperty("curSeeVedioCount", "0");
            return u;
        });
    }

    /**
     * What the user may withdraw, by the key withdrawApply names (e.g. a finished task's objKey): amount in yuan.
     * The task endpoints put rewards here; the withdrawal endpoints take them out.
     */
    public JsonObject rewards(String id) {
        JsonObject u = user(id);
        if (!u.has("rewards")) {
            u.add("rewards", new JsonObject());
        }
        return u.getAsJsonObject("rewards");
    }

    public void register(String objKey, String msgKey, Endpoint endpoint) {
        endpoints.put(objKey + "/" + msgKey, endpoint);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        byte[] reply;
        try {
            String data = formField(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "data");
            JsonObject all = data == null ? null : Agreement.readRequest(data);
            if (all == null) {
                answer(ex, 400, new byte[0]);
                return;
            }
            Endpoint endpoint = endpoints.get(all.get("objkey").getAsString() + "/" + all.get("msgkey").getAsString());
            if (endpoint == null) {
                reply = Agreement.writeReply("10001", "unknown request", null);
            } else {
                try {
                    reply = Agreement.writeReply("10000", "ok", endpoint.call(new Request(all)));
                } catch (Refused r) {
                    reply = Agreement.writeReply(r.code, r.getMessage(), null);
                }
            }
        } catch (Exception e) {
            answer(ex, 500, new byte[0]);
            return;
        }
        answer(ex, 200, reply);
    }

    /** The UI files this server serves, as one flat zip. */
    byte[] uiZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = uiDir.listFiles(File::isFile);
            for (File f : files == null ? new File[0] : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File ui = new File(args.length > 1 ? args[1] : "002_frame/src/main/assets/init/boostSdk");
        StubServer server = start(port, ui);
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
