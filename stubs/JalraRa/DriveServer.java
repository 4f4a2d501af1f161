package JalraRa;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the Google Drive REST API v3 on a loopback port, for tests and the example. Items
 * live in memory by collection: "files", "drives", "files/{id}/revisions", "files/{id}/permissions".
 * POST /drive/v3/{collection} creates an item, GET lists it under the collection's last name
 * ("files", "drives", "revisions", "permissions") with q, pageSize (default 100) and
 * pageToken; the fields parameter is not applied, every field is returned. In q, 'x' in owners
 * matches an owner's emailAddress and fullText contains 'x' the name or the description. Requests
 * need a non-empty bearer token, else 401.
 */
public class DriveServer implements AutoCloseable {
   private static final Pattern TOKEN = Pattern.compile("\\s*('(?:\\\\.|[^'\\\\])*'|!=|<=|>=|[=<>()]|[^\\s=<>()!']+)");
   private final Map<String, List<JSONObject>> collections = new HashMap<String, List<JSONObject>>();
   private final HttpServer server;
   private int lastId;

   /**
    * Starts serving on the port; 0 takes any free one (see getPort).
    */
   public DriveServer(int port) throws IOException {
      this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      this.server.createContext("/drive/v3/", this::handle);
      this.server.start();
   }

   public int getPort() {
      return this.server.getAddress().getPort();
   }

   @Override
   public void close() {
      this.server.stop(0);
   }

   /**
    * Stores the item, filling id and modifiedTime when absent; files and drives also get
    * createdTime, files starred and trashed false, parents ["root"] and a webViewLink.
    */
   public synchronized JSONObject add(String collection, JSONObject item) {
      String now = Instant.now().toString();
      item.put("id", item.optString("id", "id" + ++this.lastId)).put("modifiedTime", item.optString("modifiedTime", now));
      if (collection.indexOf('/') < 0) {
         item.put("createdTime", item.optString("createdTime", now));
      }
      if (collection.equals("files")) {
         item.put("starred", item.optBoolean("starred")).put("trashed", item.optBoolean("trashed"));
         item.put("parents", item.optJSONArray("parents", new JSONArray().put("root")));
         item.put("webViewLink", "https://drive.google.com/open?id=" + item.getString("id"));
      }
      this.items(collection).add(item);
      return item;
   }

   /**
    * The stored items of a collection.
    */
   public synchronized List<JSONObject> items(String collection) {
      return this.collections.computeIfAbsent(collection, name -> new ArrayList<JSONObject>());
   }

   private void handle(HttpExchange exchange) throws IOException {
      String collection = exchange.getRequestURI().getPath().substring("/drive/v3/".length());
      Map<String, String> query = new HashMap<String, String>();
      String raw = exchange.getRequestURI().getRawQuery();
      for (String pair : raw == null ? new String[0] : raw.split("&")) {
         int equals = pair.indexOf('=');
         query.put(URLDecoder.decode(pair.substring(0, equals < 0 ? pair.length() : equals), StandardCharsets.UTF_8),
               equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
      }
      String token = exchange.getRequestHeaders().getFirst("Authorization");
      int status = 200;
      JSONObject reply;
      try {
         if (token == null || !token.startsWith("Bearer ") || token.substring(7).isBlank()) {
            status = 401;
            reply = error(status, "Request is missing required authentication credential.");
         } else if (exchange.getRequestMethod().equals("POST")) {
            reply = this.add(collection, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
         } else {
            reply = this.list(collection, query);
         }
      } catch (RuntimeException e) {
         status = 400;
         reply = error(status, "Invalid Value: " + e.getMessage());
      }
      byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
      exchange.sendResponseHeaders(status, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(body);
      }
   }

   private static JSONObject error(int code, String message) {
      return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
   }

   // One page of the items that match q; pageToken is the index of the page's first item.
   private synchronized JSONObject list(String collection, Map<String, String> query) {
      List<JSONObject> matches = new ArrayList<JSONObject>();
      for (JSONObject item : this.items(collection)) {
         if (query.get("q") == null || new Query(query.get("q"), item).matches()) {
            matches.add(item);
         }
      }
      int start = TextUtil.parseInt(query.get("pageToken"), 0);
      int end = Math.min(matches.size(), start + TextUtil.parseInt(query.get("pageSize"), 100));
      JSONObject reply = new JSONObject().put(collection.substring(collection.lastIndexOf('/') + 1), new JSONArray(matches.subList(start, end)));
      return end < matches.size() ? reply.put("nextPageToken", String.valueOf(end)) : reply;
   }

   /**
    * Evaluates a Drive search query on one item: field op 'value' (=, !=, <, >, <=, >=, contains;
    * strings compared as text, so RFC 3339 times order), 'value' in field, not, and, or,
    * parentheses.
    */
   private static final class Query {
      private final List<String> tokens = new ArrayList<String>();
      private final JSONObject item;
      private int position;

      Query(String text, JSONObject item) {
         this.item = item;
         Matcher token = TOKEN.matcher(text);
         while (token.find()) {
            this.tokens.add(token.group(1));
         }
      }

      boolean matches() {
         boolean result = this.or();
         if (this.position < this.tokens.size()) {
            throw new IllegalArgumentException("unexpected " + this.tokens.get(this.position));
         }
         return result;
      }

      private boolean accept(String word) {
         boolean found = this.position < this.tokens.size() && this.tokens.get(this.position).equalsIgnoreCase(word);
         this.position += found ? 1 : 0;
         return found;
      }

      private String next() {
         if (this.position >= this.tokens.size()) {
            throw new IllegalArgumentException("incomplete query");
         }
         return this.tokens.get(this.position++);
      }

      private boolean or() {
         boolean result = this.and();
         while (this.accept("or")) {
            result = this.and() | result;
         }
         return result;
      }

      private boolean and() {
         boolean result = this.term();
         while (this.accept("and")) {
            result = this.term() & result;
         }
         return result;
      }

      private boolean term() {
         if (this.accept("not")) {
            return !this.term();
         }
         if (this.accept("(")) {
            boolean result = this.or();
            if (!this.accept(")")) {
               throw new IllegalArgumentException("missing )");
            }
            return result;
         }
         String left = this.next();
         String operator = this.next().toLowerCase();
         if (operator.equals("in")) {
            JSONArray values = this.item.optJSONArray(this.next(), new JSONArray());
            return values.toList().stream().map(value -> value instanceof Map ? ((Map<?, ?>) value).get("emailAddress") : value).toList().contains(literal(left));
         }
         if (left.equals("fullText") && operator.equals("contains")) {
            String text = literal(this.next()).toLowerCase();
            return this.item.optString("name").toLowerCase().contains(text) || this.item.optString("description").toLowerCase().contains(text);
         }
         String actual = this.item.optString(left);
         String expected = literal(this.next());
         int order = actual.compareTo(expected);
         switch (operator) {
            case "=": return order == 0;
            case "!=": return order != 0;
            case "<": return order < 0;
            case ">": return order > 0;
            case "<=": return order <= 0;
            case ">=": return order >= 0;
            case "contains": return actual.toLowerCase().contains(expected.toLowerCase());
            default: throw new IllegalArgumentException("unknown operator " + operator);
         }
      }

      // A quoted string without its quotes and escapes; true, false and numbers as written.
      private static String literal(String token) {
         return token.startsWith("'") ? token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1") : token;
      }
   }
}
