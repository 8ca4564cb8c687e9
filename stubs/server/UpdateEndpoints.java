/*
 * Stand-in server endpoints for the shell's update (plain GETs): the update config and the version match table
 * (each a zip holding Base64(AES/CBC(json)) under the placeholder key the shell decrypts with), the jar zip, the
 * UI image and UI description zips and the APK, all computed from the files of one folder (UpdateEndpoints.dir):
 *   updateconfig       the published config (jarVersion, apkVersion, updateContent, isMustUpdate; a jarMd5 given
 *                      here is published as it is); the server adds the download urls and file names and the MD5
 *   updatematchconfig  the jar/APK version match table {"versionMatch":[{"jarVersion", "apkVersionNum":"a,b"}]}
 *   b.jar, u, startui  the jar and the UI descriptions; *.png, *.jpg, *.gif the UI images; *.apk the APK
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UpdateEndpoints {
    static final String KEY = "AES_KEY_16_BYTES";
    static final String VECTOR = "3126405681332465";
    /** The folder whose files are served (by default the bundled one: the same jar version, nothing to update). */
    public static volatile File dir = new File("001_com/src/main/assets/init");

    static void register(StubServer server, HttpServer http) {
        http.createContext("/res/updateconfig/", ex -> answer(ex, () -> zip("cfg_updateconfig.json",
                encrypt(config(server.getPort()).toString().getBytes(StandardCharsets.UTF_8)))));
        http.createContext("/res/versionmatchingmanage/", ex -> answer(ex, () -> zip("cfg_versionmatchingmanage.json",
                encrypt(read("updatematchconfig")))));
        http.createContext("/res/update/", ex -> answer(ex, () -> file(ex.getRequestURI().getPath().substring("/res/update/".length()))));
    }

    /** The published config, with what the server computes from its files. */
    static JsonObject config(int port) throws IOException {
        JsonObject c = JsonParser.parseString(new String(read("updateconfig"), StandardCharsets.UTF_8)).getAsJsonObject();
        String base = "http://127.0.0.1:" + port + "/res/update/";
        if (new File(dir, "b.jar").isFile()) {
            c.addProperty("jarDownloadUrl", base + "jar.zip");
            c.addProperty("jarDownloadFileName", "jar.zip");
            c.addProperty("jarCompressFileName", "jar.bin");
            c.addProperty("jarApplicationName", "b.jar");
            if (!c.has("jarMd5")) {
                c.addProperty("jarMd5", md5(read("b.jar")));
            }
        }
        if (!images().isEmpty()) {
            c.addProperty("uiImageDownloadUrl", base + "uiimg.zip");
            c.addProperty("uiImageDownloadFileName", "uiimg.zip");
        }
        if (new File(dir, "u").isFile()) {
            c.addProperty("uiDescriptionDowloadUrl", base + "u.zip");
            c.addProperty("uiDescriptionDowloadFileName", "u.zip");
            c.addProperty("uiDescriptionCompressFileName", "u.txt");
            c.addProperty("uiDescriptionApplicationName", "u");
        }
        if (new File(dir, "startui").isFile()) {
            c.addProperty("uiStartUIDowloadUrl", base + "startui.zip");
            c.addProperty("uiStartUIDowloadFileName", "startui.zip");
            c.addProperty("uiStartUICompressFileName", "startui.txt");
            c.addProperty("uiStartUIApplicationName", "startui");
        }
        File[] apks = dir.listFiles((d, n) -> n.endsWith(".apk"));
        if (apks != null && apks.length > 0) {
            c.addProperty("downloadUrl", base + apks[0].getName());
        }
        return c;
    }

    /** A file under /res/update/, computed from the folder's files; null when there is none. */
    static byte[] file(String name) throws Exception {
        switch (name) {
            case "jar.zip":
                return zip("jar.bin", read("b.jar"));
            case "uiimg.zip":
                return images().isEmpty() ? null : zip(images());
            case "u.zip":
                return zip("u.txt", encrypt(read("u")));
            case "startui.zip":
                return zip("startui.txt", encrypt(read("startui")));
            default:
                return name.endsWith(".apk") ? read(name) : null;
        }
    }

    static Map<String, byte[]> images() throws IOException {
        Map<String, byte[]> images = new LinkedHashMap<>();
        File[] files = dir.listFiles((d, n) -> n.matches(".*\\.(png|jpg|gif)"));
        for (File f : files == null ? new File[0] : files) {
            images.put(f.getName(), Files.readAllBytes(f.toPath()));
        }
        return images;
    }

    static byte[] read(String name) throws IOException {
        File f = new File(dir, name);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    /** Base64(AES/CBC/PKCS5(plain)), as the shell's update decrypts it. */
    static byte[] encrypt(byte[] plain) throws Exception {
        if (plain == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(VECTOR.getBytes(StandardCharsets.US_ASCII)));
        return Base64.getEncoder().encode(cipher.doFinal(plain));
    }

    static byte[] zip(String name, byte[] content) throws IOException {
        if (content == null) {
            return null;
        }
        Map<String, byte[]> one = new LinkedHashMap<>();
        one.put(name, content);
        return zip(one);
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] in) throws IOException {
        try {
            return Agreement.md5(in);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    interface Body {
        byte[] get() throws Exception;
    }

    /** 200 with the body, 404 when there is none, 500 when it cannot be made. */
    static void answer(HttpExchange ex, Body body) throws IOException {
        byte[] bytes;
        try {
            bytes = body.get();
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
