// Part of the test server that replaces the app's unavailable server.
package testserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

public final class TestServer {
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static volatile State state;

    static {
        AccountRoutes.register(ROUTES);
        EvidenceRoutes.register(ROUTES);
        WorksRoutes.register(ROUTES);
    }

    private TestServer() {
    }

    public static synchronized void start(int port) {
        if (server != null) return;
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            throw new IllegalStateException("test server: port " + port + " is already held by another process", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        state = new State("http://127.0.0.1:" + s.getAddress().getPort());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "testserver");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.createContext("/", TestServer::serve);
        Thread starter = new Thread(s::start, "testserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/") && "POST".equals(ex.getRequestMethod())) upload(ex, body);
            else if (path.matches("/(mkblk|bput|mkfile)/.*")) blockUpload(ex, path.split("/"), body);
            else if (path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
            else if (path.startsWith("/_test/")) control(ex, path.substring("/_test/".length()));
            else api(ex, path.substring(1), body);
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path, byte[] body) throws IOException {
        State st = state;
        Map<String, String> form = Media.form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) form.putAll(Media.form(new String(body, StandardCharsets.UTF_8)));
        Call c = new Call(path, form, ex.getRequestHeaders().getFirst("token"), st);
        Handler h = ROUTES.get(path);
        int code = 200;
        Object data = null;
        if (h == null) {
            code = 404;
            c.msg = "unknown path: " + path;
        } else {
            synchronized (st) {
                try {
                    if (path.startsWith("user-")) c.user();
                    data = h.handle(c);
                } catch (Call.ApiError e) {
                    code = e.code;
                    c.msg = e.getMessage();
                    c.newToken = null;
                } catch (Exception e) {
                    code = 500;
                    c.msg = "server error: " + e;
                    c.newToken = null;
                }
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", c.msg);
        envelope.put("data", code == 200 ? data : null);
        if (c.newToken != null) ex.getResponseHeaders().add("token", c.newToken);
        send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void upload(HttpExchange ex, byte[] body) throws IOException {
        State st = state;
        Map<String, Media.Part> parts = Media.multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        Media.Part token = parts.get("token"), file = parts.get("file"), key = parts.get("key");
        int status;
        Map<String, Object> out;
        synchronized (st) {
            // An upload token is accepted only if it is in uploadTokens, with no signature or
            // deadline check, unlike Qiniu, which verifies a signed token that expires.
            if (token == null || !st.uploadTokens.contains(token.text())) {
                status = 401;
                out = State.m("error", "bad token");
            } else if (file == null) {
                status = 400;
                out = State.m("error", "file is missing");
            } else {
                status = 200;
                out = keep(st, key == null ? null : key.text(), file.data);
            }
        }
        ex.getResponseHeaders().add("X-Reqid", Media.hex(8));
        send(ex, status, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's block upload, which the SDK takes above its put threshold: mkblk, bput each chunk, then mkfile. */
    private static void blockUpload(HttpExchange ex, String[] seg, byte[] body) throws IOException {
        State st = state;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        Map<String, Object> out;
        synchronized (st) {
            try {
                if (auth == null || !auth.startsWith("UpToken ") || !st.uploadTokens.contains(auth.substring(8)))
                    throw new Call.ApiError(401, "bad token");
                out = seg[1].equals("mkfile") ? makeFile(st, seg, body) : putChunk(st, seg, body);
            } catch (Call.ApiError e) {
                status = e.code;
                out = State.m("error", e.getMessage());
            }
        }
        ex.getResponseHeaders().add("X-Reqid", Media.hex(8));
        send(ex, status, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** mkblk/{size} opens a block with its first chunk; bput/{ctx}/{offset} adds the next one. Each answers a new ctx. */
    private static Map<String, Object> putChunk(State st, String[] seg, byte[] body) {
        State.Block b;
        if (seg[1].equals("mkblk")) {
            int size = Integer.parseInt(seg[2]);
            if (size <= 0 || size > Media.BLOCK || body.length > size) throw Call.bad("bad block size " + size);
            b = new State.Block(size);
        } else {
            b = st.blocks.get(seg[2]);
            if (b == null || Integer.parseInt(seg[3]) != b.filled) throw new Call.ApiError(701, "unknown ctx or wrong offset");
            if (b.filled + body.length > b.data.length) throw Call.bad("chunk overflows its block");
            st.blocks.remove(seg[2]);
        }
        System.arraycopy(body, 0, b.data, b.filled, body.length);
        b.filled += body.length;
        String ctx = Media.hex(16);
        st.blocks.put(ctx, b);
        CRC32 crc = new CRC32();
        crc.update(body);
        // This stub returns only ctx, crc32, offset and host, while Qiniu's mkblk and bput answers
        // also carry checksum and expired_at.
        return State.m("ctx", ctx, "crc32", crc.getValue(), "offset", b.filled, "host", st.base);
    }

    /** mkfile/{size}[/name/{base64}...] joins the blocks whose last ctx the body lists, and keeps the file under its key. */
    private static Map<String, Object> makeFile(State st, String[] seg, byte[] body) {
        String key = null;
        for (int i = 3; i + 1 < seg.length; i += 2)
            if (seg[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
        String[] ctxs = new String(body, StandardCharsets.UTF_8).split(",");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String ctx : ctxs) {
            State.Block b = st.blocks.get(ctx);
            if (b == null || b.filled != b.data.length) throw new Call.ApiError(701, "unknown or unfinished block: " + ctx);
            all.write(b.data, 0, b.filled);
        }
        if (all.size() != Long.parseLong(seg[2])) throw Call.bad("file has " + all.size() + " bytes, not " + seg[2]);
        for (String ctx : ctxs) st.blocks.remove(ctx);
        return keep(st, key, all.toByteArray());
    }

    /** Keeps an uploaded file under its key (its hash when it has none) and answers both, as Qiniu does. */
    private static Map<String, Object> keep(State st, String key, byte[] data) {
        String hash = Media.etag(data);
        String k = key == null || key.isEmpty() ? hash : key;
        st.files.put(k, data);
        return State.m("key", k, "hash", hash);
    }

    private static void file(HttpExchange ex, String key) throws IOException {
        State st = state;
        byte[] data;
        synchronized (st) {
            data = st.files.get(key);
        }
        if (data == null) send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + key).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, Media.contentType(key), "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : data);
    }

    private static void control(HttpExchange ex, String action) throws IOException {
        State st = state;
        Map<String, String> q = Media.form(ex.getRequestURI().getRawQuery());
        if (action.equals("sms")) {
            String code;
            synchronized (st) {
                code = st.sms.get(q.get("mobile") + "|" + q.get("type"));
            }
            if (code == null) send(ex, 404, "text/plain; charset=utf-8", "no code sent".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/plain; charset=utf-8", code.getBytes(StandardCharsets.UTF_8));
        } else if (action.equals("reset") && "POST".equals(ex.getRequestMethod())) {
            state = new State(st.base);
            send(ex, 200, "text/plain; charset=utf-8", "reset".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "unknown test control".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
