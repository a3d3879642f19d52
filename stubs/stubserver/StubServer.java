// Stands in for the app's REST server (not available): serves every call of api.ApiService from stubs/server-data.json plus in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private static final Map<Integer, StubServer> SERVERS = new HashMap<>();
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}";
    private static final String PHONE = "(\\+33|0)[1-9][0-9]{8}";

    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

    private HttpServer httpServer;
    private JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextId;

    private StubServer() {
        reset();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("Stub server on port " + (args.length > 0 ? args[0] : "18089"));
    }

    /**
     * Starts the server of this port, or returns it when it already runs.
     */
    public static synchronized StubServer start(int port) {
        StubServer server = SERVERS.get(port);
        if (server == null) SERVERS.put(port, server = new StubServer());
        if (server.httpServer == null) {
            try {
                server.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.httpServer.createContext("/", server::handle);
            server.httpServer.start();
        }
        return server;
    }

    public synchronized void stop() {
        if (httpServer != null) httpServer.stop(0);
        httpServer = null;
    }

    /**
     * Back to the data file's state.
     */
    public synchronized void reset() {
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        data.add("devices", new JsonObject());
        tokens.clear();
        images.clear();
        nextId = 1000;
    }

    /**
     * The live state: the data file's content, the registered customers and the devices (push
     * token -> customer id).
     */
    public JsonObject getData() {
        return data;
    }

    private static File dataFile() {
        String path = System.getProperty("stubserver.data");
        if (path != null) return new File(path);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server-data.json");
            if (file.exists()) return file;
        }
        throw new IllegalStateException("stubs/server-data.json not found");
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------------

    private static class ApiError extends Exception {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] answer;
        try {
            Object result = route(request, query, readAll(exchange.getRequestBody()), exchange);
            if (result instanceof byte[]) {
                contentType = request.endsWith(".jpg") ? "image/jpeg" : "image/png";
                answer = (byte[]) result;
            } else {
                answer = new Gson().toJson(result == null ? new JsonObject() : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            error.addProperty("precisions", request);
            answer = error.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            answer = ("{\"code\":\"0x0500\",\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Object route(String request, Map<String, String> query, byte[] body, HttpExchange exchange) throws ApiError {
        if (request.startsWith("GET images/")) {
            byte[] image = images.get(request.substring("GET images/".length()));
            return image == null ? PLACEHOLDER_PNG : image;
        }
        if (request.matches("PUT bookings/\\d+")) return changeBooking(customer(exchange), Integer.parseInt(request.substring(13)), json(body));
        if (request.matches("POST customer/bookings/\\d+/cancel")) {
            JsonArray bookings = customer(exchange).getAsJsonArray("bookings");
            JsonObject booking = find(bookings, "id", request.split("/")[2]);
            if (booking == null || booking.get("saleSold").getAsBoolean()) throw new ApiError(400, "0x0021", "Cette réservation ne peut pas être annulée.");
            bookings.remove(booking);
            return null;
        }
        switch (request) {
            case "GET globalVariables": return data.get("globalVariables");
            case "POST deviceInfo":
            case "POST deviceInfo/setCustomer":
            case "POST deviceInfo/unsetCustomer": {
                JsonObject deviceInfo = json(body);
                JsonElement customerId = request.endsWith("unsetCustomer") || !deviceInfo.has("customerId") ? JsonNull.INSTANCE : deviceInfo.get("customerId");
                data.getAsJsonObject("devices").add(deviceInfo.get("token").getAsString(), customerId);
                return null;
            }
            case "POST login": return login(json(body));
            case "POST register": return register(json(body));
            case "POST retrievePassword":
                if (find(data.getAsJsonArray("customers"), "email", query.get("email")) == null) throw new ApiError(404, "0x0016", "Aucun compte n'existe avec ce mail.");
                return null;
            case "GET humanResources": return humanResources(query.get("serviceIds"));
            case "GET freeTimes": return freeTimes(query);
            case "POST bookings": {
                JsonObject booking = json(body);
                booking.addProperty("id", nextId++);
                JsonObject customer = tokens.get(token(exchange));
                if (customer != null) customer.getAsJsonArray("bookings").add(booking);
                return booking;
            }
            case "GET customer": {
                JsonObject customer = customer(exchange).deepCopy();
                for (String key : Arrays.asList("password", "bookings", "posts")) customer.remove(key);
                return customer;
            }
            case "GET customer/bookings": return customer(exchange).get("bookings");
            case "GET customer/posts": return customer(exchange).get("posts");
            case "POST customer/posts": return addPost(customer(exchange), exchange, body);
            default: throw new ApiError(404, "0x0404", "Appel inconnu : " + request);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ACCOUNT
    // ---------------------------------------------------------------------------------------------

    private JsonObject login(JsonObject loginRequest) throws ApiError {
        JsonObject customer = find(data.getAsJsonArray("customers"), "email", string(loginRequest, "email"));
        if (customer == null || !string(customer, "password").equals(string(loginRequest, "password"))) {
            throw new ApiError(401, "0x0010", "Email ou mot de passe incorrect.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, customer);
        JsonObject authenticatedUserToken = new JsonObject();
        authenticatedUserToken.add("customerId", customer.get("id"));
        authenticatedUserToken.addProperty("token", token);
        authenticatedUserToken.add("companyCode", customer.get("companyCode"));
        return authenticatedUserToken;
    }

    private JsonObject register(JsonObject registerCustomer) throws ApiError {
        String email = string(registerCustomer, "email");
        String phone = string(registerCustomer, "phone").replaceAll("[ .]", "");
        if (!email.matches(EMAIL)) throw new ApiError(400, "0x0013", "Le mail n'est pas valide.");
        if (!phone.matches(PHONE)) throw new ApiError(400, "0x0014", "Le numéro de téléphone n'est pas valide.");
        if (find(data.getAsJsonArray("customers"), "email", email) != null) throw new ApiError(400, "0x0015", "Le mail existe déjà.");

        JsonObject customer = new JsonObject();
        customer.addProperty("id", nextId++);
        for (String key : Arrays.asList("email", "firstName", "lastName", "phone", "password")) customer.add(key, registerCustomer.get(key));
        customer.add("cures", new JsonArray());
        customer.add("bookings", new JsonArray());
        customer.add("posts", new JsonArray());
        data.getAsJsonArray("customers").add(customer);

        String token = UUID.randomUUID().toString();
        tokens.put(token, customer);
        JsonObject user = new JsonObject();
        user.addProperty("token", token);
        user.add("website", data.getAsJsonObject("globalVariables").get("websiteInfo"));
        return user;
    }

    private JsonObject customer(HttpExchange exchange) throws ApiError {
        JsonObject customer = tokens.get(token(exchange));
        if (customer == null) throw new ApiError(401, "0x0011", "Votre session a expiré, veuillez vous reconnecter.");
        return customer;
    }

    private static String token(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization == null ? "" : authorization.replace("Bearer ", "");
    }

    private JsonObject addPost(JsonObject customer, HttpExchange exchange, byte[] body) {
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId++);
        String boundary = "--" + exchange.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String name = part.substring(0, headerEnd).replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            String value = part.substring(headerEnd + 4, part.length() - 2);
            if (part.substring(0, headerEnd).contains("filename=")) {
                String imageName = post.get("id") + ".jpg";
                images.put(imageName, value.getBytes(StandardCharsets.ISO_8859_1));
                post.addProperty("companyImageUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + imageName);
            } else {
                String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                post.add(name, text.matches("-?[0-9.]+|true|false") ? new JsonParser().parse(text) : new JsonPrimitive(text));
            }
        }
        customer.getAsJsonArray("posts").add(post);
        return post;
    }

    // ---------------------------------------------------------------------------------------------
    // BOOKING
    // ---------------------------------------------------------------------------------------------

    private JsonArray humanResources(String serviceIds) {
        JsonArray result = new JsonArray();
        for (JsonElement humanResource : data.getAsJsonArray("humanResources")) {
            boolean canDoAll = true;
            for (String serviceId : serviceIds == null || serviceIds.isEmpty() ? new String[0] : serviceIds.split(",")) {
                canDoAll &= humanResource.getAsJsonObject().getAsJsonArray("serviceIds").contains(new JsonParser().parse(serviceId));
            }
            if (canDoAll) result.add(humanResource);
        }
        return result;
    }

    /**
     * The data file's rule (days of the week, start, end, step) on the 7 days from monday, none
     * before now, at the price of the services.
     */
    private JsonObject freeTimes(Map<String, String> query) {
        JsonObject rule = data.getAsJsonObject("freeTimes");
        float price = 0;
        for (String serviceId : query.getOrDefault("serviceIds", "").split(",")) {
            JsonObject service = findService(data.getAsJsonObject("globalVariables").getAsJsonObject("rootCategory"), serviceId);
            if (service != null) price += service.get("finalPrice").getAsFloat();
        }
        JsonObject result = new JsonObject();
        LocalDate monday = LocalDate.parse(query.get("monday"), DateTimeFormatter.BASIC_ISO_DATE);
        LocalDateTime now = LocalDateTime.now();
        for (int day = 0; day < 7; day++) {
            JsonArray times = new JsonArray();
            if (rule.getAsJsonArray("days").contains(new JsonPrimitive(day + 1))) {
                for (int minutes = minutes(rule, "start"); minutes < minutes(rule, "end"); minutes += rule.get("step").getAsInt()) {
                    if (monday.plusDays(day).atTime(minutes / 60, minutes % 60).isBefore(now)) continue;
                    JsonObject time = new JsonObject();
                    time.addProperty("hour", minutes / 60);
                    time.addProperty("minute", minutes % 60);
                    time.addProperty("humanResourceId", Integer.parseInt(query.getOrDefault("humanResourceId", "0")));
                    time.addProperty("price", price);
                    times.add(time);
                }
            }
            result.add(monday.plusDays(day).format(DateTimeFormatter.BASIC_ISO_DATE), times);
        }
        return result;
    }

    private static int minutes(JsonObject rule, String key) {
        String[] time = string(rule, key).split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private static JsonObject findService(JsonObject category, String id) {
        JsonObject service = category.has("services") ? find(category.getAsJsonArray("services"), "id", id) : null;
        for (JsonElement subCategory : category.has("categories") ? category.getAsJsonArray("categories") : new JsonArray()) {
            if (service == null) service = findService(subCategory.getAsJsonObject(), id);
        }
        return service;
    }

    private JsonObject changeBooking(JsonObject customer, int id, JsonObject change) throws ApiError {
        JsonObject booking = find(customer.getAsJsonArray("bookings"), "id", String.valueOf(id));
        if (booking == null) throw new ApiError(404, "0x0020", "Réservation inconnue.");
        for (String key : Arrays.asList("dayId", "period", "humanResourceId")) booking.add(key, change.get(key));
        return booking;
    }

    // ---------------------------------------------------------------------------------------------
    // JSON
    // ---------------------------------------------------------------------------------------------

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (string(element.getAsJsonObject(), key).equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
