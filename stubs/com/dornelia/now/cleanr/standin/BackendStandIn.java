// Stand-in for the app's backend (sign-in and billing service; not rebuilt, only enough for the
// app's code to run): an HTTP server on 127.0.0.1 speaking the app's protocol. Request and reply
// bodies are RSA-encrypted JSON (the app's public key, this private key); users and orders live in
// memory. It answers unpaid: orders are never paid, VIP is false and no feature is granted unless
// a test calls grantFeature. Point the app at it with System.setProperty("cleanr.api.host", getHost()).
package com.dornelia.now.cleanr.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

public final class BackendStandIn {
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJPFgXMWJuLKk0cDWfokp510abTe+aVPrGcm9bnF9s4IJjAFfO4aodp256MitoOFWGCbptArTLsjlXgLpw9LP1BLFbnk4DVTemXduT8vmLZC2SO/Ecm/8xSichzI/vCm1H2QufKWFWQTDhVuchOhKMV6p/KqBi7xVVhyXe/yZ7XPAgMBAAECgYABEBCS7/vY8bVcHg1i8SngxgTkmh3thG8sUWlpq/TPHTE5HdunfWWLRAOnzAjIAAjXWQc6xApJ5kLy7r0wLPhdlqCZYk03aQv2pnSIodRtkSQ83oNPqmlE7ibJjqOnwWWCLcdfnxm5Q/qOA6ulrtWx9PIK5qEEVM/O482u3EvqUQJBAKPkh/eVcMrgMQEOPOih3n/UOgdrV3uekvXEJJMK8yr2WkaBtqd9Air8msebUl8/FE0tWtwgYabdgvjpE3vAkjUCQQDm0ZiiX+zx8xV+mtkpyHXeSEGpEYdrSl0OPG4z2J5n/YIu8ZbsDd0uDMaRqMIU/S1jyw+nj3bX+IoCBEBpjuhzAkAVsQ+V4z+UemvB+gJxv8rVHF+5z6k6gVhuEtHMbGyWyRhVsKFeNZtt2RUbSiFy3cRwGoqmC9sg3LyS+TZM8MXpAkAj8Q1Ac4l033JAZaJdND7OXxgCWJ1qooi898H9RsTb0ojcAHiMx1finNCqy8l09TuFJ5CHefp6hNQQnlLdXQhrAkEAkIcBpK6h0DUJXMV16hjmIWm+alSeyyMcbcAnl/Df15pot5BSYDmxfJEzuoG0tJZMUzEYQxCatFutef/JJuP7jg==";
    /** The feature ids the app asks isPower about. */
    private static final int[] FEATURES = {1, 2, 6, 10};
    private static final String[][] GOODS = {{"vip_month", "月度会员", "9.90"}, {"vip_year", "年度会员", "68.00"}};

    private final Gson gson = new Gson();
    private final Map<String, Set<Integer>> grants = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> orders = new HashMap<>();
    private final Map<String, JsonObject> requests = new HashMap<>();
    private int nextId = 10000;
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give to the app, ending in "/". */
    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Lets isPower(id) answer true for this user (a test's own call). */
    public synchronized void grantFeature(String userId, int id) {
        grants.computeIfAbsent(userId, k -> new HashSet<>()).add(id);
    }

    /** The decrypted JSON body of the last request to an api path (e.g. "api/user/init"), or null. */
    public synchronized JsonObject lastRequest(String path) {
        return requests.get(path);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = JsonParser.parseString(new String(rsa(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text), 128), StandardCharsets.UTF_8)).getAsJsonObject();
            requests.put(path, request);
            reply.put("data", answer(path, request));
            reply.put("success", true);
            reply.put("errCode", 200);
        } catch (Exception e) {
            reply.put("success", false);
            reply.put("errCode", 400);
        }
        byte[] out;
        try {
            out = Base64.getEncoder().encode(rsa(Cipher.ENCRYPT_MODE, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), 117));
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Object answer(String path, JsonObject request) {
        String userId = request.has("userId") ? request.get("userId").getAsString() : "";
        List<Map<String, Object>> userOrders = orders.computeIfAbsent(userId, k -> new ArrayList<>());
        switch (path) {
            case "api/user/init":
                int id = nextId++;
                return Map.of("userId", String.valueOf(id), "deviceId", "device-" + id);
            case "api/goods/info":
                List<Map<String, Object>> goods = new ArrayList<>();
                for (String[] g : GOODS) goods.add(Map.of("goodsId", g[0], "name", g[1], "price", g[2]));
                return goods;
            case "api/order/create":
                String[] g = Arrays.stream(GOODS).filter(x -> x[0].equals(request.get("goodsId").getAsString())).findFirst().orElseThrow();
                Map<String, Object> order = new HashMap<>(Map.of("orderId", "order-" + nextId++, "goodsName", g[1], "price", g[2], "paid", false));
                userOrders.add(order);
                return order;
            case "api/order/state":
                return Map.of("paid", false);
            case "api/order/list":
                return userOrders;
            case "api/refund/reasons":
                return List.of("误购", "与预期不符", "其他");
            case "api/refund/apply":
                Map<String, Object> refunded = userOrders.stream().filter(o -> o.get("orderId").equals(request.get("orderId").getAsString())).findFirst().orElseThrow();
                refunded.put("refundReason", request.get("refundReason").getAsString());
                return null;
            case "api/user/vip":
                return Map.of("vip", false);
            case "api/banner":
                boolean phone = "customer_service_phone".equals(request.get("group").getAsString());
                return Map.of("maxPage", phone ? 1 : 0, "list", phone ? List.of("400-000-0000") : List.of());
            case "api/user/authority":
                List<Map<String, Object>> list = new ArrayList<>();
                Set<Integer> granted = grants.getOrDefault(userId, Set.of());
                for (int f : FEATURES) list.add(Map.of("id", f, "power", granted.contains(f)));
                return list;
            default:
                throw new IllegalArgumentException(path);
        }
    }

    /** RSA with the private key, block by block. */
    private static byte[] rsa(int mode, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }
}
