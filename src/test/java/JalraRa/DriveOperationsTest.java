/*
 * Tests the operation side of the driver by running CreateFolderOperation against one local
 * DriveServer that is shared by all tests. params builds a ParameterSet whose first inputs point
 * the operation at that server. execute either commits output rows such as Success and Id or
 * throws, and stored reads back what the server kept. Other tests call init directly, then use
 * operation.drive to list items, and call loadResource or loadTeamDrive followed by commitOutput
 * to check the row each one fills. They also check how init maps proxy, firewall and
 * internalconfig inputs into config values, and what the logfile receives.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DriveOperationsTest {
   private static final String FOLDER = "application/vnd.google-apps.folder";
   private static DriveServer server;

   @BeforeAll
   static void start() throws IOException {
      // Port 0 takes any free port, and getPort passes that port into every ParameterSet.
      server = new DriveServer(0);
   }

   @AfterAll
   static void stop() {
      server.close();
   }

   // Inputs for the operation, pointed at the stand-in, then the given name/value pairs.
   private static ParameterSet params(Operation operation, String... inputs) {
      ParameterSet params = new ParameterSet(operation).add("OfflineTestsTcl", "TRUE").add("RandomTclServerPort", "" + server.getPort());
      // Inputs are read two at a time as name then value, and add returns the set so calls chain;
      // the init test adds internalconfig twice and both values take effect, so repeated names are
      // kept.
      for (int index = 0; index < inputs.length; index += 2) {
         params.add(inputs[index], inputs[index + 1]);
      }
      return params;
   }

   private static JSONObject stored(String id) {
      // orElseThrow fails the test when no stored item has this id.
      return server.items("files").stream().filter(item -> item.getString("id").equals(id)).findFirst().orElseThrow();
   }

   @Test
   void createFolderMakesTheFolderAndCommitsItsId() throws Exception {
      ParameterSet params = params(new CreateFolderOperation(), "OAuthAccessToken", "token", "Name", "Reports",
            "Description", "Quarterly", "Starred", "true", "ParentIds", "root");
      new CreateFolderOperation().execute(params);
      // The single output row carries Success as the text TRUE and the id the server gave the new
      // folder.
      Map<String, String> row = params.getRows().get(0);
      assertEquals("TRUE", row.get("Success"));
      JSONObject folder = stored(row.get("Id"));
      assertEquals("Reports", folder.getString("name"));
      assertEquals(FOLDER, folder.getString("mimeType"));
      assertEquals("Quarterly", folder.getString("description"));
      assertTrue(folder.getBoolean("starred"));
      // The ParentIds input becomes the parents array of the stored item.
      assertEquals(List.of("root"), folder.getJSONArray("parents").toList());
   }

   @Test
   void tokenComesFromOAuthAccessTokenOrAuthtoken() throws Exception {
      // With neither token input given, execute throws the same ProviderException as a connection
      // without a token.
      ProviderException error = assertThrows(ProviderException.class,
            () -> new CreateFolderOperation().execute(params(new CreateFolderOperation(), "Name", "x")));
      assertTrue(error.getMessage().endsWith("You must supply the OAuthAccessToken."), error.getMessage());
      // The lowercase authtoken input is accepted in place of OAuthAccessToken.
      ParameterSet params = params(new CreateFolderOperation(), "authtoken", "other", "Name", "ByAuthtoken");
      new CreateFolderOperation().execute(params);
      assertEquals("ByAuthtoken", stored(params.getRows().get(0).get("Id")).getString("name"));
   }

   @Test
   void logfileGetsTheRequestAndResponse(@TempDir Path directory) throws Exception {
      Path log = directory.resolve("drive.log");
      ParameterSet params = params(new CreateFolderOperation(), "OAuthAccessToken", "token", "Name", "Logged", "logfile", log.toString());
      new CreateFolderOperation().execute(params);
      // The log holds two kinds of entry: the ones prefixed 2 give just the operation name or
      // status line, and the ones prefixed 3 give full headers and body, with lines separated by
      // CRLF.
      String text = Files.readString(log);
      assertTrue(text.contains("2 [Request] CreateFolder"), text);
      assertTrue(text.contains("2 [Response] HTTP/1.1 200 OK"), text);
      // The request line shows a POST to the files endpoint with a fields query parameter,
      // followed by the JSON body that carries the folder name.
      assertTrue(text.contains("3 [Request]\r\n[HTTP Headers]\r\nPOST /drive/v3/files?fields="), text);
      assertTrue(text.contains("application/json; charset=UTF-8\r\n{") && text.contains("\"name\":\"Logged\""), text);
      assertTrue(text.contains("3 [Response]\r\n[HTTP Headers]\r\nHTTP/1.1 200 OK\r\n"), text);
      // The logged response body contains the same id that became the output row's Id.
      assertTrue(text.contains("\"id\":\"" + params.getRows().get(0).get("Id") + "\""), text);
   }

   @Test
   void initMapsProxyFirewallAndInternalConfig() throws Exception {
      CreateFolderOperation operation = new CreateFolderOperation();
      // Only init runs, so no request is sent; the proxy auth scheme, SSL type and firewall type
      // names are stored as the numeric codes checked below, and each internalconfig Name=Value
      // pair becomes its own config entry.
      operation.init(params(operation, "OAuthAccessToken", "token", "proxy_server", "proxy.test", "proxy_authscheme", "ntlm",
            "proxy_ssltype", "tunnel", "firewall_server", "gate.test", "firewall_port", "1080", "firewall_type", "socks5",
            "internalconfig", "PageSize=7", "internalconfig", "Color=blue"));
      assertEquals("4", operation.drive.config("ProxyAuthScheme"));
      assertEquals("3", operation.drive.config("ProxySSLType"));
      assertEquals("3", operation.drive.config("FirewallType"));
      assertEquals("7", operation.drive.config("PageSize"));
      assertEquals("blue", operation.drive.config("Color"));
      // Left out, the declared defaults apply: timeout 60, proxy_ssltype AUTO, firewall_type NONE.
      operation.init(params(operation, "OAuthAccessToken", "token", "proxy_server", "proxy.test", "firewall_server", "gate.test"));
      assertEquals("60", operation.drive.config("Timeout"));
      assertEquals("0", operation.drive.config("ProxySSLType"));
      assertEquals("0", operation.drive.config("FirewallType"));
      // Because OfflineTestsTcl is set, HostName points at the local server on the port given by
      // RandomTclServerPort.
      assertEquals("http://127.0.0.1:" + server.getPort(), operation.drive.config("HostName"));
   }

   @Test
   void loadResourceInAPagedListingGathersChildrenOverPagesAndKeepsTheListingsPage() throws Exception {
      CreateFolderOperation operation = new CreateFolderOperation();
      // PageSize=2 passed through internalconfig makes every listing in this test return two items
      // per page.
      ParameterSet params = params(operation, "OAuthAccessToken", "token", "Name", "Parent", "internalconfig", "PageSize=2");
      operation.execute(params);
      String parent = params.getRows().get(0).get("Id");
      String[] folders = new String[3];
      // The parent gets folders f0 to f2; f0 then gets folders c0 to c2 and one text file, whose
      // ids are joined with ';' in creation order.
      for (int index = 0; index < 3; index++) {
         folders[index] = server.add("files", new JSONObject().put("name", "f" + index).put("mimeType", FOLDER).put("parents", List.of(parent))).getString("id");
      }
      StringBuilder ids = new StringBuilder();
      for (int index = 0; index < 3; index++) {
         String id = server.add("files", new JSONObject().put("name", "c" + index).put("mimeType", FOLDER).put("parents", List.of(folders[0]))).getString("id");
         ids.append(index > 0 ? ";" : "").append(id);
      }
      ids.append(";").append(server.add("files", new JSONObject().put("name", "notes.txt").put("mimeType", "text/plain").put("parents", List.of(folders[0]))).getString("id"));
      // Clearing the query params first makes sure the only filter is the parent's q.
      operation.drive.resetQueryParams();
      operation.drive.addQueryParam("q", "'" + parent + "' in parents");
      // The first page of the listing holds f0 and f1.
      operation.drive.listResources();
      // Loading f0 collects its four children over two pages of two each, so ChildIds holds every
      // child and not just the first page.
      operation.loadResource(0);
      // Row 0 is the CreateFolder output, so the loaded folder becomes row 1.
      params.commitOutput();
      Map<String, String> row = params.getRows().get(1);
      assertEquals(folders[0], row.get("Id"));
      assertEquals("f0", row.get("Name"));
      assertEquals("TRUE", row.get("Folder"));
      assertEquals(ids.toString(), row.get("ChildIds"));
      // ChildLinks puts the open-link prefix in front of each child id, in the same order and with
      // the same ';' separator.
      assertEquals("https://drive.google.com/open?id=" + ids.toString().replace(";", ";https://drive.google.com/open?id="), row.get("ChildLinks"));
      operation.drive.resetQueryParams();
      operation.drive.addQueryParam("q", "'" + parent + "' in parents");
      // The repeated listing continues from the listing's own next-page token, so its first item
      // is f2; the child paging in loadResource did not replace that token.
      operation.drive.listResources();
      assertEquals(folders[2], operation.drive.getResourceId(0));
   }

   @Test
   void loadTeamDriveDescribesCapabilityBits() throws Exception {
      // The team drive sets two capability flags to true and no others.
      server.add("drives", new JSONObject().put("name", "Team").put("capabilities", new JSONObject().put("canAddChildren", true).put("canComment", true)));
      CreateFolderOperation operation = new CreateFolderOperation();
      ParameterSet params = params(operation, "OAuthAccessToken", "token");
      operation.init(params);
      operation.drive.listTeamDrives();
      operation.loadTeamDrive(0);
      // No execute ran, so the team drive's row is row 0.
      params.commitOutput();
      assertEquals("Team", params.getRows().get(0).get("Name"));
      // Each true capability becomes one sentence, and the sentences are joined with newlines.
      assertEquals("User can add children to the team drive's folders.\nUser can comment on the team drive's files.",
            params.getRows().get(0).get("Capabilities"));
   }
}
