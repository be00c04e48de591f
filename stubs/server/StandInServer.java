// Stand-in for the app's backend (the function list GET /api/v1/img_list, its images) and for the published update
// config (GET /update_config.json): a JDK HttpServer on 127.0.0.1 with an ephemeral port. Tests start it through
// testing.LocalServer. The list is the data file stubs/server/functions.json. The processing endpoints (img_lock,
// img_task, img_status) are ProcessingEndpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

public final class StandInServer {
    private final HttpServer http;
    private final JsonArray functions;
    private volatile boolean listEmpty;
    private volatile boolean updateForced;
    private volatile boolean listFails;
    private volatile boolean updateAvailable = true;
    private final ProcessingEndpoints processing;

    public StandInServer() throws IOException {
        functions = JsonParser.parseString(Files.readString(dataFile())).getAsJsonObject().getAsJsonArray("data");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/v1/img_list", this::functionList);
        http.createContext("/update_config.json", this::updateConfig);
        http.createContext("/img/", this::image);
        processing = new ProcessingEndpoints(http);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        processing.stop();
    }

    /** "http://127.0.0.1:<port>/": the value for aipixtool.api.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String updateConfigUrl() {
        return baseUrl() + "update_config.json";
    }

    /** Tests only: the next `count` processing jobs fail (img_status or an inline img_task answers code 104). */
    public void failNext(int count) {
        processing.failNext = count;
    }

    /** Tests only: while held, jobs don't finish (img_status answers 1, img_lock -104). */
    public void hold(boolean held) {
        processing.hold = held;
    }

    /** Tests only: img_task processes at once and answers with the image (the app's inline branch). */
    public void setInline(boolean inline) {
        processing.inline = inline;
    }

    /** Tests only: the last decrypted img_task payload (taskid, src, dst, extra), or null. */
    public JsonObject lastTask() {
        return processing.lastTask;
    }

    /** Tests only: img_list answers code 0 with no entries. */
    public void setListEmpty(boolean empty) {
        listEmpty = empty;
    }

    /** Tests only: img_list answers HTTP 500. */
    public void setListFails(boolean fails) {
        listFails = fails;
    }

    /** Tests only: false announces a version older than any installed one, so no update prompt shows. */
    public void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    /** Tests only: true makes the announced update forced (every installed version is below the threshold). */
    public void setUpdateForced(boolean forced) {
        updateForced = forced;
    }

    /** The list in the SDFunctionListBean shape: meta in the asked lang (else en), image names made URLs here. */
    private void functionList(HttpExchange exchange) throws IOException {
        if (listFails) {
            send(exchange, 500, "text/plain", "stand-in failure".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lang = query(exchange, "lang");
        JsonArray data = new JsonArray();
        for (int i = 0; i < functions.size() && !listEmpty; i++) {
            JsonObject item = functions.get(i).getAsJsonObject().deepCopy();
            JsonObject metas = item.remove("meta").getAsJsonObject();
            String metaLang = lang != null && metas.has(lang) ? lang : "en";
            JsonObject meta = metas.getAsJsonObject(metaLang);
            meta.addProperty("lang", metaLang);
            JsonArray urls = new JsonArray();
            item.remove("img_url").getAsJsonArray().forEach(name -> urls.add(baseUrl() + "img/" + name.getAsString()));
            meta.add("img_url", urls);
            meta.add("img_display", item.remove("img_display"));
            item.add("meta", meta);
            item.addProperty("icon", baseUrl() + "img/" + item.get("icon").getAsString());
            item.addProperty("icon2", baseUrl() + "img/" + item.get("icon2").getAsString());
            data.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "ok");
        body.add("data", data);
        sendJson(exchange, body);
    }

    /** The UpdateBean shape: one android entry, newer than the app unless told otherwise; forced only when told. */
    private void updateConfig(HttpExchange exchange) throws IOException {
        JsonObject messages = new JsonObject();
        messages.addProperty("en", "A new version is available.");
        messages.addProperty("es", "Hay una nueva versión disponible.");
        messages.addProperty("de", "Eine neue Version ist verfügbar.");
        JsonObject android = new JsonObject();
        android.addProperty("os_name", "android");
        android.addProperty("version", updateAvailable ? "99.99.99" : "0.0.0");
        android.add("messages", messages);
        android.addProperty("force_update_below_version", updateForced ? "99.99.99" : "");
        android.add("force_update_versions", new JsonArray());
        JsonArray systems = new JsonArray();
        systems.add(android);
        JsonObject body = new JsonObject();
        body.add("operating_system", systems);
        sendJson(exchange, body);
    }

    /** A 96x96 PNG of one colour picked from the file name, e.g. /img/9-a.png. */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** stubs/server/functions.json, looked up from the working directory upwards (tests run in app/). */
    private static Path dataFile() throws IOException {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs/server/functions.json");
            if (Files.exists(file)) {
                return file;
            }
        }
        throw new IOException("stubs/server/functions.json not found above " + Paths.get("").toAbsolutePath());
    }
}
