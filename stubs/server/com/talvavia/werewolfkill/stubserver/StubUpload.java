/*
 * Stand-in for the game's servers and the Qiniu upload host (not their code): /family/get_upload_token
 * issues an upload token for a folder (prefix); the upload endpoint takes Qiniu's form upload
 * (multipart: token, optional key, file), keeps the file in memory and answers its key, hash and
 * URL; a GET of that URL serves the file back. /user/upload_log takes the URL of an uploaded log file.
 * It also serves the placeholder avatar of new accounts, and the picture hosts that the app's code
 * names (its CDNs): each picture path there is a plain square of one colour, which the path gives
 * (the gifts' and props' pictures too, images.example/gift/ID.png and /prop/ID.png).
 */
package com.talvavia.werewolfkill.stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Tokens are good for an hour, for the folder they were issued for; a file's key is
 * folder/uid-sha1 unless the upload names one.
 */
public class StubUpload extends Dispatcher implements StubArea {

    private final MockWebServer server;
    /** token -> the user and folder it was issued for */
    private final Map<String, String[]> tokens = new HashMap<>();
    private final Map<String, Long> deadlines = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** The picture hosts that the app's code names, served here under /pictures/HOST */
    static final List<String> PICTURE_HOSTS = List.of("cdn.example", "cdn.game.example", "media.example",
            "assets.example", "images.example", "resources.example", "share-cdn.example", "avatar.example",
            "img.example", "static.example");

    StubUpload(MockWebServer server) {
        this.server = server;
    }

    /** Where uploaded files are served: http://127.0.0.1:port */
    String baseUrl() {
        return "http://" + StubServers.LOOPBACK + ":" + server.getPort();
    }

    /** Where the pictures of a picture host are served: http://127.0.0.1:port/pictures/HOST */
    String pictureBase(String host) {
        return baseUrl() + "/pictures/" + host;
    }

    /** Keeps a plain square PNG of one colour (0xRRGGBB) under the key and answers its URL. */
    synchronized String placeholder(String key, int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put(key, png.toByteArray());
        return baseUrl() + "/" + key;
    }

    @Override
    public synchronized JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        if (path.equals("/user/upload_log")) {
            // the URL of a log file the user uploaded, kept for the user
            String url = form.getOrDefault("url", "");
            if (!url.startsWith(baseUrl() + "/") || !files.containsKey(url.substring(baseUrl().length() + 1))) {
                return StubApi.fail(400, "no such file");
            }
            user.logs.add(url);
            return StubApi.ok(null);
        }
        if (!path.equals("/family/get_upload_token")) {
            return null;
        }
        String prefix = form.getOrDefault("prefix", "");
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        // Qiniu's token form: access key, signature, URL-safe Base64 of the put policy
        String policy = StubApi.obj("scope", prefix.isEmpty() ? "files" : "files:" + prefix, "deadline", deadline).toString();
        String token = "stub:" + hex(sha1((user.uid + policy + deadline + tokens.size()).getBytes(StandardCharsets.UTF_8)))
                + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, new String[]{String.valueOf(user.uid), prefix});
        deadlines.put(token, deadline);
        return StubApi.ok(StubApi.obj("token", token));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if ("GET".equals(request.getMethod())) {
            byte[] file = files.get(path.substring(1));
            if (file == null && path.startsWith("/pictures/")) {
                // a picture of a picture host: a placeholder in a colour of its own, which its path
                // gives (Fibonacci hashing spreads the hues of near paths, as gift/1.png and gift/2.png)
                placeholder(path.substring(1), Color.HSBtoRGB(((path.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.45f, 0.8f) & 0xFFFFFF);
                file = files.get(path.substring(1));
            }
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new Buffer().write(file));
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        try (MultipartReader reader = new MultipartReader(request.getBody(),
                request.getHeader("Content-Type").replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String name = part.headers().get("Content-Disposition").replaceFirst(".*?\\bname=\"([^\"]*)\".*", "$1");
                if (name.equals("file")) {
                    file = part.body().readByteArray();
                } else {
                    fields.put(name, part.body().readUtf8());
                }
            }
        } catch (IOException | RuntimeException e) {
            return reply(400, StubApi.obj("error", "bad multipart: " + e.getMessage()));
        }
        String[] issued = tokens.get(fields.get("token"));
        if (issued == null) {
            return reply(401, StubApi.obj("error", "bad token"));
        }
        if (deadlines.get(fields.get("token")) < System.currentTimeMillis() / 1000) {
            return reply(401, StubApi.obj("error", "expired token"));
        }
        if (file == null) {
            return reply(400, StubApi.obj("error", "file is empty"));
        }
        String hash = hex(sha1(file));
        String key = fields.containsKey("key") ? fields.get("key")
                : (issued[1].isEmpty() ? "" : issued[1] + "/") + issued[0] + "-" + hash;
        files.put(key, file);
        return reply(200, StubApi.obj("key", key, "hash", hash, "url", baseUrl() + "/" + key));
    }

    private static MockResponse reply(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setHeader("X-Reqid", ByteString.of(sha1(body.toString().getBytes(StandardCharsets.UTF_8))).hex())
                .setBody(body.toString());
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        return ByteString.of(bytes).hex();
    }
}
