// Stand-in for the OpenAI chat-completions service (POST {base}/chat/completions), which cannot be
// reached from here: a small HTTP server on this machine speaking the same protocol, streamed
// (server-sent events, "data: {chunk}" lines ending with "data: [DONE]") or whole. Its reply is
// computed from the request: it restates the last user message and counts its words ("table" in
// the message adds a markdown table of the words, "code" a code block); a request that ends with
// an assistant message (continue) gets the rest of that reply. max_tokens cuts the reply (finish
// reason "length"), a stop word ends it before the stop word (finish reason "stop"), a missing
// key is answered 401 as the service does.
package chatserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatCompletionsServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern TOKEN = Pattern.compile("\\s*[\\p{L}\\p{N}'_-]+|\\s*[^\\s\\p{L}\\p{N}'_-]|\\s+");

    private HttpServer server;
    private final AtomicInteger requestCount = new AtomicInteger();
    private volatile JsonObject lastRequest;

    /** Starts on 127.0.0.1 at port (0 picks a free one) and returns this server. */
    public synchronized ChatCompletionsServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chat-completions-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    /** The base URL to give the client as its host, e.g. http://127.0.0.1:8080/v1/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Number of chat-completions requests served. */
    public int requestCount() {
        return requestCount.get();
    }

    /** The JSON body of the last chat-completions request, or null. */
    public JsonObject lastRequest() {
        return lastRequest;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"POST".equals(exchange.getRequestMethod()) || !path.endsWith("/chat/completions")) {
                sendJson(exchange, 404, error("Unknown request " + exchange.getRequestMethod() + " " + path, "invalid_request_error"));
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty Bearer value passes here; the OpenAI service also checks the key
            // itself and answers 401 to a key it does not know.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                sendJson(exchange, 401, error("You didn't provide an API key.", "invalid_request_error"));
                return;
            }
            JsonObject request = GSON.fromJson(readBody(exchange.getRequestBody()), JsonObject.class);
            lastRequest = request;
            int number = requestCount.incrementAndGet();
            // A missing or unknown model is accepted and echoed back, unlike the OpenAI service,
            // which rejects a request with no model or with one it does not serve.
            String model = request.has("model") ? request.get("model").getAsString() : "stand-in";
            Reply reply = reply(request);
            String id = "chatcmpl-" + number;
            long created = System.currentTimeMillis() / 1000;
            boolean stream = request.has("stream") && request.get("stream").getAsBoolean();
            if (stream) {
                streamReply(exchange, request, reply, id, created, model);
            } else {
                JsonObject message = new JsonObject();
                message.addProperty("role", "assistant");
                message.addProperty("content", String.join("", reply.tokens));
                JsonObject choice = new JsonObject();
                // Only one choice, index 0, is ever returned because n and the sampling parameters
                // are read nowhere, whereas the service returns n choices.
                choice.addProperty("index", 0);
                choice.add("message", message);
                choice.addProperty("finish_reason", reply.finishReason);
                JsonObject body = envelope(id, "chat.completion", created, model, choice);
                body.add("usage", usage(reply));
                sendJson(exchange, 200, body);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(String.valueOf(e.getMessage()), "invalid_request_error"));
        } finally {
            exchange.close();
        }
    }

    private void streamReply(HttpExchange exchange, JsonObject request, Reply reply, String id, long created, String model) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        JsonObject first = new JsonObject();
        first.addProperty("role", "assistant");
        first.addProperty("content", "");
        sendEvent(out, chunk(id, created, model, first, null));
        for (String token : reply.tokens) {
            JsonObject delta = new JsonObject();
            delta.addProperty("content", token);
            sendEvent(out, chunk(id, created, model, delta, null));
        }
        sendEvent(out, chunk(id, created, model, new JsonObject(), reply.finishReason));
        JsonObject options = request.has("stream_options") ? request.getAsJsonObject("stream_options") : null;
        // With include_usage the service also sends "usage": null on every earlier chunk; here
        // only this last chunk carries a usage field.
        if (options != null && options.has("include_usage") && options.get("include_usage").getAsBoolean()) {
            JsonObject last = envelope(id, "chat.completion.chunk", created, model, null);
            last.add("usage", usage(reply));
            sendEvent(out, GSON.toJson(last));
        }
        out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** The reply to request, cut by its stop words and max_tokens. */
    static Reply reply(JsonObject request) {
        JsonArray messages = request.getAsJsonArray("messages");
        String lastUser = "";
        String lastRole = "";
        String lastContent = "";
        int promptChars = 0;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String role = message.get("role").getAsString();
            String content = message.has("content") && !message.get("content").isJsonNull() ? message.get("content").getAsString() : "";
            promptChars += content.length();
            if ("user".equals(role)) lastUser = content;
            lastRole = role;
            lastContent = content;
        }
        String text = answer(lastUser);
        // A request ending with the assistant's own text asks for the rest of that reply.
        if ("assistant".equals(lastRole) && !lastContent.isEmpty() && text.startsWith(lastContent)) {
            text = text.substring(lastContent.length());
        }
        String finishReason = "stop";
        // Any number of stop strings is taken here, while the service limits the list to four.
        List<String> stops = new ArrayList<>();
        JsonElement stop = request.get("stop");
        if (stop != null && stop.isJsonArray()) {
            for (JsonElement s : stop.getAsJsonArray()) stops.add(s.getAsString());
        } else if (stop != null && stop.isJsonPrimitive()) {
            stops.add(stop.getAsString());
        }
        int cut = text.length();
        for (String s : stops) {
            int at = s.isEmpty() ? -1 : text.indexOf(s);
            if (at >= 0 && at < cut) cut = at;
        }
        text = text.substring(0, cut);
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(text);
        while (m.find()) tokens.add(m.group());
        // Only max_tokens is read, not max_completion_tokens, and the limit counts TOKEN pieces
        // rather than model tokens: "You said: Hi. That is..." splits into "You", " said", ":", "
        // Hi" and so on, so max_tokens 3 ends the reply at "You said:" with finish reason length.
        JsonElement max = request.get("max_tokens");
        if (max != null && !max.isJsonNull() && tokens.size() > max.getAsInt()) {
            tokens = new ArrayList<>(tokens.subList(0, max.getAsInt()));
            finishReason = "length";
        }
        // prompt_tokens is the content's character count divided by four, at least 1, rather than
        // a tokenizer count, and it leaves out message roles: 10 characters of content give 2.
        return new Reply(tokens, finishReason, Math.max(1, promptChars / 4));
    }

    /** The whole answer to a user message. */
    static String answer(String userText) {
        String said = userText.trim();
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("[\\p{L}\\p{N}'_-]+").matcher(said);
        while (m.find()) words.add(m.group());
        StringBuilder text = new StringBuilder();
        text.append("You said: ").append(said);
        if (!said.isEmpty() && ".!?".indexOf(said.charAt(said.length() - 1)) < 0) text.append('.');
        text.append(" That is ").append(words.size()).append(words.size() == 1 ? " word" : " words")
                .append(" and ").append(said.length()).append(" characters.");
        String lower = said.toLowerCase();
        if (lower.contains("table")) {
            text.append("\n\n| Word | Letters |\n|------|---------|\n");
            for (String w : words) text.append("| ").append(w).append(" | ").append(w.length()).append(" |\n");
        }
        if (lower.contains("code")) {
            text.append("\n\n```\n");
            for (String w : words) text.append("print(\"").append(w).append("\")\n");
            text.append("```\n");
        }
        return text.toString();
    }

    static final class Reply {
        final List<String> tokens;
        final String finishReason;
        final int promptTokens;

        Reply(List<String> tokens, String finishReason, int promptTokens) {
            this.tokens = tokens;
            this.finishReason = finishReason;
            this.promptTokens = promptTokens;
        }
    }

    private static JsonObject usage(Reply reply) {
        JsonObject usage = new JsonObject();
        usage.addProperty("prompt_tokens", reply.promptTokens);
        usage.addProperty("completion_tokens", reply.tokens.size());
        usage.addProperty("total_tokens", reply.promptTokens + reply.tokens.size());
        return usage;
    }

    private static String chunk(String id, long created, String model, JsonObject delta, String finishReason) {
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        choice.addProperty("finish_reason", finishReason);
        return GSON.toJson(envelope(id, "chat.completion.chunk", created, model, choice));
    }

    private static JsonObject envelope(String id, String object, long created, String model, JsonObject choice) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("object", object);
        body.addProperty("created", created);
        body.addProperty("model", model);
        JsonArray choices = new JsonArray();
        if (choice != null) choices.add(choice);
        body.add("choices", choices);
        return body;
    }

    private static JsonObject error(String message, String type) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        detail.addProperty("type", type);
        JsonObject body = new JsonObject();
        body.add("error", detail);
        return body;
    }

    private static void sendEvent(OutputStream out, String json) throws IOException {
        out.write(("data: " + json + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the server on its own: ChatCompletionsServer [port] (default 8080). */
    public static void main(String[] args) throws Exception {
        ChatCompletionsServer server = new ChatCompletionsServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Chat completions stand-in at " + server.url());
        Thread.currentThread().join();
    }
}
