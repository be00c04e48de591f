// Stand-in for the processing endpoints of the app's backend (POST /api/v1/img_lock, img_task, img_status), part
// of the local server (StandInServer). It opens the signed envelope the app sends (network.api.SignedParams: AES/CFB
// of the payload, key from the SHA-1 of the signing string whose secure key is MHelper's, IV and client id from the
// settings aipixtool.api.iv / aipixtool.api.clientId that the app reads too), runs the function named by the lock's
// type on the uploaded image (ImageFunctions) on a worker thread and answers in the shapes the app parses
// (SDQueryTaskBean, SDBeingProcessedImgBean). One job at a time: a lock asked while a job runs answers -104 (busy).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ProcessingEndpoints {
    /** A finished job's answer: "data:<mime>;base64,<b64>" or, when failed, the reason. */
    private record Outcome(String data, String failure) {
    }

    private final Map<String, Integer> locks = new ConcurrentHashMap<>();
    private final Map<String, Future<Outcome>> jobs = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "stand-in-processing");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Future<Outcome> running;
    volatile int failNext;
    volatile boolean inline;
    volatile boolean hold;
    /** The last payload that img_task received (decrypted), for tests. */
    volatile JsonObject lastTask;

    ProcessingEndpoints(HttpServer http) {
        http.createContext("/api/v1/img_lock", exchange -> answer(exchange, this::lock));
        http.createContext("/api/v1/img_task", exchange -> answer(exchange, this::task));
        http.createContext("/api/v1/img_status", exchange -> answer(exchange, this::status));
    }

    void stop() {
        worker.shutdownNow();
    }

    private interface Handler {
        JsonObject handle(JsonObject payload) throws Exception;
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        JsonObject reply;
        try {
            JsonObject payload = open(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = handler.handle(payload);
        } catch (Exception e) {
            reply = reply(101, "bad request: " + e, new JsonObject());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** {"id": type} -> a lock id, or -104 while a job runs. */
    private JsonObject lock(JsonObject payload) {
        Future<Outcome> job = running;
        if (job != null && !job.isDone()) {
            return reply(-104, "busy", "");
        }
        String lock = "L-" + UUID.randomUUID();
        locks.put(lock, payload.get("id").getAsInt());
        return reply(0, "ok", lock);
    }

    /** {"taskid": lock, "src", "dst", "extra"} -> the job's task id (img "" until img_status has it), or inline. */
    private JsonObject task(JsonObject payload) throws Exception {
        lastTask = payload;
        Integer type = locks.remove(payload.get("taskid").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("taskid", "");
        data.addProperty("img", "");
        if (type == null) {
            return reply(103, "unknown lock", data);
        }
        byte[] src = Base64.getMimeDecoder().decode(payload.get("src").getAsString());
        JsonElement dst = payload.get("dst");
        byte[] mask = dst == null || dst.isJsonNull() ? new byte[0] : Base64.getMimeDecoder().decode(dst.getAsString());
        JsonObject extra = payload.getAsJsonObject("extra");
        int age = extra != null && extra.has("target_age") ? Integer.parseInt(extra.get("target_age").getAsString()) : 0;
        boolean fail = failNext > 0;
        if (fail) {
            failNext--;
        }
        String id = "T-" + UUID.randomUUID();
        Future<Outcome> job = worker.submit(() -> {
            while (hold) {
                Thread.sleep(20);
            }
            if (fail) {
                return new Outcome(null, "processing failed");
            }
            try {
                return new Outcome(ImageFunctions.run(type, src, mask, age), null);
            } catch (Exception e) {
                return new Outcome(null, String.valueOf(e.getMessage()));
            }
        });
        running = job;
        jobs.put(id, job);
        data.addProperty("taskid", id);
        if (inline) {
            Outcome outcome = job.get();
            if (outcome.failure != null) {
                return reply(104, outcome.failure, data);
            }
            data.addProperty("img", outcome.data.substring(outcome.data.indexOf(',') + 1));
        }
        return reply(0, "ok", data);
    }

    /** {"taskid": id} -> 1 while running, 0 with "data:<mime>;base64,..." when done, 104 when failed. */
    private JsonObject status(JsonObject payload) throws Exception {
        Future<Outcome> job = jobs.get(payload.get("taskid").getAsString());
        if (job == null) {
            return reply(103, "unknown task", "");
        }
        if (!job.isDone()) {
            return reply(1, "processing", "");
        }
        Outcome outcome = job.get();
        return outcome.failure != null ? reply(104, outcome.failure, "") : reply(0, "ok", outcome.data);
    }

    private static JsonObject reply(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data instanceof JsonElement element) {
            body.add("data", element);
        } else {
            body.addProperty("data", (String) data);
        }
        return body;
    }

    /** The payload of the envelope {"a","b","c","d","f"}: f is plain JSON or base64 of the AES/CFB cipher text. */
    static JsonObject open(String body) throws Exception {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        String f = envelope.get("f").getAsString();
        if (f.startsWith("{")) {
            return JsonParser.parseString(f).getAsJsonObject();
        }
        String clientId = envelope.get("b").getAsString();
        long timestamp = envelope.get("c").getAsLong();
        String secureKey = hex("SHA-256", clientId + "_" + timestamp);
        String signing = secureKey + "_" + envelope.get("a").getAsInt() + "_1_" + timestamp + "_" + clientId;
        byte[] key = hex("SHA-1", signing).substring(0, 32).getBytes(StandardCharsets.US_ASCII);
        byte[] iv = System.getProperty("aipixtool.api.iv", "0123456789abcdef").getBytes(StandardCharsets.US_ASCII);
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(f));
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
