/*
 * Calls the Drive v3 REST endpoints through HttpURLConnection. Each public call builds its
 * parameters and passes them to send, which joins HostName, /drive/v3/ and the path with
 * URL-encoded query values, picks a direct, proxy or firewall route, sets headers from the
 * settings, and writes what was sent and received back into the settings. The list helpers add
 * pageSize and the stored page marker for each key, keep the new marker, and replace the target
 * list with the reply's items. The public list methods then notify every listener once per item. A
 * status of 400 or above goes to listeners through onError and is thrown as ProviderException, and
 * so is any IOException.
 */
package JalraRa;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the outside HTTP component that the Drive operations drive. It calls the Google
 * Drive REST API v3 at its HostName with JSON and keeps the resources, children and team drives of
 * its last call for the index getters. Settings are set with config("Name=value") or the setters
 * and read back with config("Name"), as are StatusLine, SentHeaders, TransferredRequest (captured
 * while TransferredRequest=On), TransferredHeaders and TransferredData of the last exchange.
 * PageSize sets the pageSize of list calls; each list (resources, the children, revisions or
 * permissions of one item, team drives) sends its own next-page marker on its next call.
 * KeepAlive=false asks with Connection: close that the connection be closed after each call.
 * A firewall (TUNNEL, SOCKS4, SOCKS5) takes precedence over the proxy. java.net has no use for the
 * proxy SSL type, which is only kept, and sends no SOCKS credentials.
 */
public class DriveClient {
   private static final String FOLDER = "application/vnd.google-apps.folder";
   private static final String RESOURCE_FIELDS = "id,name,description,fileExtension,mimeType,createdTime,modifiedTime,size,owners,starred,trashed,viewedByMe,parents,driveId,teamDriveId";
   // Bit n of a team drive's capabilities is capability n.
   private static final String[] CAPABILITIES = {"canAddChildren", "canChangeDriveBackground", "canComment", "canCopy", "canDeleteDrive", "canDownload", "canEdit", "canListChildren", "canManageMembers", "canReadRevisions", "canRemoveChildren", "canRename", "canRenameDrive", "canShare"};
   private final List<DriveEventListener> listeners = new ArrayList<DriveEventListener>();
   private final Map<String, String> settings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
   private final Map<String, String> queryParams = new LinkedHashMap<String, String>();
   private final List<JSONObject> resources = new ArrayList<JSONObject>();
   private final List<JSONObject> children = new ArrayList<JSONObject>();
   private final List<JSONObject> teamDrives = new ArrayList<JSONObject>();
   private boolean captureRequest;
   private final Map<String, String> pageMarkers = new HashMap<String, String>();
   private String nextPageMarker = "";

   public DriveClient() {
      this.settings.put("HostName", "https://www.googleapis.com");
   }

   public void addEventListener(DriveEventListener listener) {
      this.listeners.add(listener);
   }

   /**
    * "Name=value" sets a setting and returns ""; "Name" returns its value, "" when unset.
    */
   public String config(String setting) {
      int equals = setting.indexOf('=');
      if (equals < 0) {
         return this.settings.getOrDefault(setting.trim(), "");
      }
      String name = setting.substring(0, equals).trim();
      String value = setting.substring(equals + 1);
      if (name.equalsIgnoreCase("TransferredRequest")) {
         this.captureRequest = value.equalsIgnoreCase("on") || value.equalsIgnoreCase("true");
      } else {
         this.settings.put(name, value);
      }
      return "";
   }

   private void put(String name, Object value) {
      this.settings.put(name, String.valueOf(value));
   }

   public void setAuthorization(String value) {
      this.put("Authorization", value);
   }

   public void setTimeout(int seconds) {
      this.put("Timeout", seconds);
   }

   public void setProxyServer(String server) {
      this.put("ProxyServer", server);
   }

   public void setProxyPort(int port) {
      this.put("ProxyPort", port);
   }

   /**
    * 0 BASIC, 1 DIGEST, 2 PROPRIETARY, 3 NONE, 4 NTLM.
    */
   public void setProxyAuthScheme(int scheme) {
      this.put("ProxyAuthScheme", scheme);
   }

   public void setProxyUser(String user) {
      this.put("ProxyUser", user);
   }

   public void setProxyPassword(String password) {
      this.put("ProxyPassword", password);
   }

   /**
    * 0 AUTO, 1 ALWAYS, 2 NEVER, 3 TUNNEL.
    */
   public void setProxySslType(int type) {
      this.put("ProxySSLType", type);
   }

   public void resetFirewall() {
      this.settings.keySet().removeIf(name -> name.regionMatches(true, 0, "Firewall", 0, 8));
   }

   public void setFirewallHost(String host) {
      this.put("FirewallServer", host);
   }

   public void setFirewallPort(int port) {
      this.put("FirewallPort", port);
   }

   public void setFirewallUser(String user) {
      this.put("FirewallUser", user);
   }

   public void setFirewallPassword(String password) {
      this.put("FirewallPassword", password);
   }

   /**
    * 0 NONE, 1 TUNNEL, 2 SOCKS4, 3 SOCKS5.
    */
   public void setFirewallType(int type) {
      this.put("FirewallType", type);
   }

   public void resetQueryParams() {
      this.queryParams.clear();
   }

   public void addQueryParam(String name, String value) {
      this.queryParams.put(name, value);
   }

   public String getNextPageMarker() {
      return this.nextPageMarker;
   }

   public void resetResources() {
      this.resources.clear();
   }

   // The resource at index; missing ones up to index are added empty.
   private JSONObject resource(int index) {
      while (this.resources.size() <= index) {
         this.resources.add(new JSONObject());
      }
      return this.resources.get(index);
   }

   public void setResourceDescription(int index, String description) {
      this.resource(index).put("description", description);
   }

   public void setResourceStarred(int index, boolean starred) {
      this.resource(index).put("starred", starred);
   }

   public String getResourceId(int index) {
      return this.resource(index).optString("id");
   }

   public String getResourceName(int index) {
      return this.resource(index).optString("name");
   }

   public String getResourceDescription(int index) {
      return this.resource(index).optString("description");
   }

   public String getResourceExtension(int index) {
      return this.resource(index).optString("fileExtension");
   }

   public String getResourceMimeType(int index) {
      return this.resource(index).optString("mimeType");
   }

   public String getResourceCreatedTime(int index) {
      return this.resource(index).optString("createdTime");
   }

   public String getResourceModifiedTime(int index) {
      return this.resource(index).optString("modifiedTime");
   }

   public long getResourceSize(int index) {
      return this.resource(index).optLong("size");
   }

   public String getResourceOwnerName(int index) {
      return this.owner(index).optString("displayName");
   }

   public String getResourceOwnerEmail(int index) {
      return this.owner(index).optString("emailAddress");
   }

   private JSONObject owner(int index) {
      JSONArray owners = this.resource(index).optJSONArray("owners");
      return owners == null || owners.isEmpty() ? new JSONObject() : owners.getJSONObject(0);
   }

   public boolean getResourceStarred(int index) {
      return this.resource(index).optBoolean("starred");
   }

   public boolean getResourceTrashed(int index) {
      return this.resource(index).optBoolean("trashed");
   }

   public boolean getResourceViewed(int index) {
      return this.resource(index).optBoolean("viewedByMe");
   }

   /**
    * 1 for a folder, 0 for a file.
    */
   public int getResourceType(int index) {
      return FOLDER.equals(this.getResourceMimeType(index)) ? 1 : 0;
   }

   /**
    * The parent ids joined with ','.
    */
   public String getResourceParentIds(int index) {
      JSONArray parents = this.resource(index).optJSONArray("parents");
      return parents == null ? "" : parents.toList().stream().map(String::valueOf).collect(Collectors.joining(","));
   }

   public String getResourceTeamDriveId(int index) {
      return this.resource(index).optString("driveId", this.resource(index).optString("teamDriveId"));
   }

   public int getChildCount() {
      return this.children.size();
   }

   public String getChildId(int index) {
      return this.children.get(index).optString("id");
   }

   public String getChildLink(int index) {
      return this.children.get(index).optString("webViewLink");
   }

   public String getTeamDriveId(int index) {
      return this.teamDrives.get(index).optString("id");
   }

   public String getTeamDriveName(int index) {
      return this.teamDrives.get(index).optString("name");
   }

   public String getTeamDriveCreatedTime(int index) {
      return this.teamDrives.get(index).optString("createdTime");
   }

   public int getTeamDriveCapabilities(int index) {
      JSONObject capabilities = this.teamDrives.get(index).optJSONObject("capabilities", new JSONObject());
      int bits = 0;
      for (int bit = 0; bit < CAPABILITIES.length; bit++) {
         bits |= capabilities.optBoolean(CAPABILITIES[bit]) ? 1 << bit : 0;
      }
      return bits;
   }

   /**
    * Creates a folder with the fields set on resource 0 (description, starred) under the parents
    * given as ids joined with ','; the created folder becomes resource 0. Returns its id.
    */
   public String createFolder(String name, String parentIds) throws ProviderException {
      JSONObject folder = new JSONObject(this.resource(0).toString()).put("name", name).put("mimeType", FOLDER);
      if (!TextUtil.isNullOrEmpty(parentIds)) {
         folder.put("parents", new JSONArray(parentIds.split("\\s*,\\s*")));
      }
      Map<String, String> params = new LinkedHashMap<String, String>();
      params.put("fields", TextUtil.parseBoolean(this.config("IncludeFolderProperties"), false) ? RESOURCE_FIELDS : "id");
      JSONObject created = this.send("POST", "files", params, folder);
      this.resources.clear();
      this.resources.add(created);
      this.resourceListed(0);
      return created.optString("id");
   }

   private void resourceListed(int index) {
      this.listeners.forEach(listener -> listener.onResourceList(this.getResourceId(index), this.getResourceName(index), this.getResourceDescription(index), this.getResourceMimeType(index), this.getResourceType(index), this.getResourceCreatedTime(index), this.getResourceModifiedTime(index), this.getResourceParentIds(index), this.getResourceSize(index), this.getResourceStarred(index)));
   }

   /**
    * Lists one page of the files (and folders) that the q query parameter selects; they become the
    * resources.
    */
   public void listResources() throws ProviderException {
      this.list("files", RESOURCE_FIELDS, this.resources);
      for (int index = 0; index < this.resources.size(); index++) {
         this.resourceListed(index);
      }
   }

   /**
    * Lists one page of the file's revisions; number is a revision's position in the page.
    */
   public void listRevisions(String fileId) throws ProviderException {
      List<JSONObject> revisions = this.list("files/" + fileId + "/revisions", "id,mimeType,modifiedTime,size,published", new ArrayList<JSONObject>());
      for (int index = 0; index < revisions.size(); index++) {
         JSONObject revision = revisions.get(index);
         int number = index;
         this.listeners.forEach(listener -> listener.onRevisionList(revision.optString("id"), number, revision.optInt("size"), revision.optString("modifiedTime"), revision.optString("mimeType"), revision.optBoolean("published")));
      }
   }

   /**
    * Lists one page of the file's permissions.
    */
   public void listPermissions(String fileId) throws ProviderException {
      for (JSONObject permission : this.list("files/" + fileId + "/permissions", "id,type,role,emailAddress,domain,allowFileDiscovery", new ArrayList<JSONObject>())) {
         this.listeners.forEach(listener -> listener.onPermissionList(permission.optString("id"), permission.optString("type"), permission.optString("role"), permission.optString("emailAddress"), permission.optString("domain"), permission.optBoolean("allowFileDiscovery")));
      }
   }

   /**
    * Lists one page of the items whose parents include id, narrowed by the q query parameter.
    */
   public void listChildren(String id) throws ProviderException {
      Map<String, String> params = new LinkedHashMap<String, String>(this.queryParams);
      String q = "'" + id + "' in parents";
      params.put("q", params.containsKey("q") ? q + " and (" + params.get("q") + ")" : q);
      params.put("fields", "nextPageToken,files(id,name,mimeType,webViewLink)");
      this.list("children/" + id, "files", params, this.children);
      for (int index = 0; index < this.children.size(); index++) {
         JSONObject child = this.children.get(index);
         int position = index;
         this.listeners.forEach(listener -> listener.onChildList(child.optString("id"), child.optString("webViewLink"), FOLDER.equals(child.optString("mimeType")), child.optString("name"), position));
      }
   }

   /**
    * Lists one page of the shared (team) drives.
    */
   public void listTeamDrives() throws ProviderException {
      this.list("drives", "id,name,createdTime,capabilities", this.teamDrives);
      for (int index = 0; index < this.teamDrives.size(); index++) {
         int capabilities = this.getTeamDriveCapabilities(index);
         JSONObject drive = this.teamDrives.get(index);
         this.listeners.forEach(listener -> listener.onTeamDriveList(drive.optString("id"), drive.optString("name"), drive.optString("createdTime"), capabilities));
      }
   }

   // One page of the collection with the query parameters, asking for these fields of its items.
   private List<JSONObject> list(String collection, String fields, List<JSONObject> items) throws ProviderException {
      Map<String, String> params = new LinkedHashMap<String, String>(this.queryParams);
      params.put("fields", "nextPageToken," + collection.substring(collection.lastIndexOf('/') + 1) + "(" + fields + ")");
      this.list(collection, collection, params, items);
      return items;
   }

   /**
    * GETs one page of a collection (e.g. "files", "drives", "files/{id}/revisions"), sending the
    * marker that the list named key was last given and keeping the next one, and fills items from
    * the reply's list.
    */
   private void list(String key, String collection, Map<String, String> params, List<JSONObject> items) throws ProviderException {
      if (!this.config("PageSize").isEmpty()) {
         params.put("pageSize", this.config("PageSize"));
      }
      if (!this.pageMarkers.getOrDefault(key, "").isEmpty()) {
         params.put("pageToken", this.pageMarkers.get(key));
      }
      JSONObject page = this.send("GET", collection, params, null);
      this.nextPageMarker = page.optString("nextPageToken");
      this.pageMarkers.put(key, this.nextPageMarker);
      JSONArray found = page.optJSONArray(collection.substring(collection.lastIndexOf('/') + 1), new JSONArray());
      items.clear();
      for (int index = 0; index < found.length(); index++) {
         items.add(found.getJSONObject(index));
      }
   }

   // "Firewall" when a firewall is set, else "Proxy" when a proxy server is set, else "".
   private String route() {
      if (!this.config("FirewallServer").isEmpty() && Numbers.toInt(this.config("FirewallType")) > 0) {
         return "Firewall";
      }
      return this.config("ProxyServer").isEmpty() ? "" : "Proxy";
   }

   private JSONObject send(String method, String path, Map<String, String> params, JSONObject body) throws ProviderException {
      StringBuilder address = new StringBuilder(this.config("HostName")).append("/drive/v3/").append(path);
      char separator = '?';
      for (Map.Entry<String, String> param : params.entrySet()) {
         address.append(separator).append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
         separator = '&';
      }
      byte[] request = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
      try {
         URL url = URI.create(address.toString()).toURL();
         String route = this.route();
         HttpURLConnection connection = (HttpURLConnection) (route.isEmpty() ? url.openConnection()
               : url.openConnection(new Proxy(route.equals("Proxy") || this.config("FirewallType").equals("1") ? Proxy.Type.HTTP : Proxy.Type.SOCKS,
                     new InetSocketAddress(this.config(route + "Server"), TextUtil.parseInt(this.config(route + "Port"), 80)))));
         String user = route.isEmpty() ? "" : this.config(route + "User");
         if (!user.isEmpty() && !(route.equals("Proxy") && this.config("ProxyAuthScheme").equals("3"))) {
            char[] password = this.config(route + "Password").toCharArray();
            connection.setAuthenticator(new Authenticator() {
               @Override
               protected PasswordAuthentication getPasswordAuthentication() {
                  return this.getRequestorType() == RequestorType.PROXY ? new PasswordAuthentication(user, password) : null;
               }
            });
         }
         int timeout = Numbers.toInt(this.config("Timeout")) * 1000;
         connection.setConnectTimeout(timeout);
         connection.setReadTimeout(timeout);
         connection.setRequestMethod(method);
         Map<String, String> headers = new LinkedHashMap<String, String>();
         headers.put("Authorization", this.config("Authorization"));
         headers.put("User-Agent", this.config("UserAgent"));
         headers.put("Proxy-Authorization", this.config("ProxyAuthorization"));
         headers.put("Content-Type", body == null ? "" : "application/json; charset=UTF-8");
         headers.put("Connection", TextUtil.parseBoolean(this.config("KeepAlive"), true) ? "" : "close");
         StringBuilder sent = new StringBuilder(method + " " + url.getFile() + " HTTP/1.1\r\nHost: " + url.getAuthority() + "\r\n");
         for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!header.getValue().isEmpty()) {
               connection.setRequestProperty(header.getKey(), header.getValue());
               sent.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
         }
         this.settings.put("SentHeaders", sent.toString());
         this.settings.put("TransferredRequest", this.captureRequest ? new String(request, StandardCharsets.UTF_8) : "");
         if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
               out.write(request);
            }
            this.listeners.forEach(listener -> listener.onTransfer(0, request.length, 100, request));
         }
         int status = connection.getResponseCode();
         byte[] data = new byte[0];
         try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            data = in == null ? data : in.readAllBytes();
         }
         StringBuilder received = new StringBuilder();
         connection.getHeaderFields().forEach((name, values) -> values.forEach(value -> received.append(name == null ? "" : name + ": " + value + "\r\n")));
         String statusLine = connection.getHeaderField(0);
         String text = new String(data, StandardCharsets.UTF_8);
         this.settings.put("StatusLine", statusLine);
         this.settings.put("TransferredHeaders", received.toString());
         this.settings.put("TransferredData", text);
         String[] parts = statusLine.split(" ", 3);
         byte[] reply = data;
         this.listeners.forEach(listener -> listener.onStatus(parts[0], status, parts.length > 2 ? parts[2] : ""));
         this.listeners.forEach(listener -> listener.onTransfer(1, reply.length, 100, reply));
         if (status >= 400) {
            JSONObject error = text.startsWith("{") ? new JSONObject(text).optJSONObject("error") : null;
            String message = error == null ? statusLine : error.optString("message");
            this.listeners.forEach(listener -> listener.onError(status, message));
            throw new ProviderException("Drive error " + status + ": " + message);
         }
         return new JSONObject(text);
      } catch (IOException e) {
         throw new ProviderException(e.getMessage(), e);
      }
   }
}
