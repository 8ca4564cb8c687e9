/*
 * Stand-in server endpoints for the app's own business layer (com.frame.abs): the reward of the user's finished tasks,
 * the token check of the start, and the configuration files of the resource host (/res/<flag>/…/cfg_<flag>.zip).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AbsEndpoints {
    /** Key and vector of the configuration files, the placeholders the app's code gives. */
    static final String FILE_KEY = "AES_KEY_16_BYTES";
    static final String FILE_VECTOR = "3126405681332465";
    /** Each server's configuration files: flag → JSON text. */
    static final Map<StubServer, Map<String, String>> CONFIG_FILES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Puts a configuration file (e.g. "pcadconfig", the ad positions) on the server's resource host. */
    public static void putConfigFile(StubServer server, String flag, String json) {
        CONFIG_FILES.computeIfAbsent(server, k -> new ConcurrentHashMap<>()).put(flag, json);
    }

    static void register(StubServer server, HttpServer http) {
        http.createContext("/res/", ex -> configFile(server, ex));
        // The gold credited to the user since the last call ("awardGold" in the user record), then cleared.
        server.register("SignInBzManage", "gainRewardLuckBag", r -> {
            String userId = r.get("userID").isEmpty() ? r.user() : r.get("userID");
            JsonObject user = server.user(userId);
            String gold;
            synchronized (user) {
                gold = user.has("awardGold") ? user.get("awardGold").getAsString() : "0";
                user.addProperty("awardGold", "0");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("rewardGold", gold);
            reply.addProperty("luckyBagGold", "0");
            reply.addProperty("isPass", "1");
            reply.addProperty("monitorTips", "");
            return reply.toString();
        });
        // A stored sign-in stays valid while its token is the user's current one ("token" in the user record).
        server.register("UserLoginManage", "verifyToken", r -> {
            JsonObject user = server.user(r.get("userId"));
            String token = user.has("token") ? user.get("token").getAsString() : "";
            if (token.isEmpty() || !token.equals(r.get("token"))) {
                throw new StubServer.Refused("10002", "token invalid");
            }
            return null;
        });
    }

    /** /res/<flag>/<softId>/<versionId>/<channel>/cfg_<flag>.zip: cfg_<flag>.json holds Base64 of the AES cipher. */
    static void configFile(StubServer server, HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        Map<String, String> files = CONFIG_FILES.get(server);
        String json = parts.length > 2 && files != null ? files.get(parts[2]) : null;
        byte[] body = new byte[0];
        int code = 404;
        if (json != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(FILE_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                        new IvParameterSpec(FILE_VECTOR.getBytes(StandardCharsets.US_ASCII)));
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry("cfg_" + parts[2] + ".json"));
                    out.write(Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))));
                    out.closeEntry();
                }
                body = zip.toByteArray();
                code = 200;
            } catch (Exception e) {
                code = 500;
            }
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
