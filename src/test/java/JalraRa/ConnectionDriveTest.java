/*
 * Tests DriverConnection's listing calls against one local DriveServer, which is started on a free
 * port before the tests and closed after them. Each test builds a connection whose properties
 * point at that server and seeds folders, files, revisions or permissions into it. It then checks
 * what listFiles, listFolders, listChildren, listRevisions and listPermissions return, and in what
 * order. Items stay in the server across tests, so most listings are narrowed to a folder or file
 * the test itself created. One test turns a filter into a q string through getRequest and passes
 * that string straight to listFiles.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConnectionDriveTest {
   /**
    * MIME type that marks an item as a folder; listFolders and the folder flag of listChildren
    * separate items by it.
    */
   private static final String FOLDER = "application/vnd.google-apps.folder";
   /**
    * Static, so items added by one test are still there for the tests that run after it.
    */
   private static DriveServer server;

   @BeforeAll
   static void start() throws IOException {
      // Port 0 lets the server take any free port, and getPort reports the one it chose.
      server = new DriveServer(0);
   }

   @AfterAll
   static void stop() {
      server.close();
   }

   /**
    * Map.of is immutable, so its entries are copied into a HashMap that the extra pairs can be put
    * into.
    */
   private static DriverConnection connection(String... more) {
      Map<String, String> properties = new HashMap<String, String>(Map.of("OfflineTestsTcl", "true", "RandomTclServerPort", "" + server.getPort()));
      // The extra arguments come in name/value pairs, so more[0] is a name and more[1] its value;
      // a name that is already present gets the later value.
      for (int index = 0; index < more.length; index += 2) {
         properties.put(more[index], more[index + 1]);
      }
      return new DriverConnection(properties);
   }

   /**
    * The item gets exactly one parent, and the id returned is the one the server assigned when it
    * stored the item.
    */
   private static String add(String parent, String name, String mimeType) {
      return server.add("files", new JSONObject().put("name", name).put("mimeType", mimeType).put("parents", List.of(parent))).getString("id");
   }

   private static List<String> names(ResourceInfo[] items) {
      // The names keep the array's order, so the assertions that use this also check the order of
      // the listing.
      return Arrays.stream(items).map(item -> item.name).toList();
   }

   @Test
   void listsFilesFoldersAndChildrenOfAFolderByQueryAndPage() throws Exception {
      DriverConnection connection = connection();
      // Without a token the call fails before any request is made; setCredentials then supplies
      // both the user and the token.
      ProviderException error = assertThrows(ProviderException.class, () -> connection.listFiles(null, null, null));
      assertTrue(error.getMessage().endsWith("You must supply the OAuthAccessToken."), error.getMessage());
      connection.setCredentials("ann", "token");
      assertEquals("ann token", connection.getSession().user + " " + connection.getSession().token);

      // Tree used below: Top holds Sub, a.txt, b.txt and c.pdf, and deeper.txt sits one level
      // down, inside Sub.
      String top = add("root", "Top", FOLDER);
      String sub = add(top, "Sub", FOLDER);
      String a = add(top, "a.txt", "text/plain");
      add(top, "b.txt", "text/plain");
      add(top, "c.pdf", "application/pdf");
      add(sub, "deeper.txt", "text/plain");
      assertEquals(List.of("a.txt", "b.txt", "c.pdf"), names(connection.listFiles(top, null, null)));
      assertEquals(List.of("Sub"), names(connection.listFolders(top, null, "")));
      // Children come back with folders first, so Sub comes before a.txt; the count is 4 (Sub plus
      // three files) because deeper.txt is a grandchild.
      ChildInfo[] children = connection.listChildren(top, null, null);
      assertEquals(List.of(sub, a), Arrays.stream(children).limit(2).map(child -> child.id).toList());
      assertEquals(4, children.length);
      assertTrue(children[0].folder && !children[1].folder);
      assertEquals("https://drive.google.com/open?id=" + a, children[1].link);
      // A null parent with a query searches every stored item, and the item's parentIds field
      // holds Sub's id.
      ResourceInfo deeper = connection.listFiles(null, "name = 'deeper.txt'", null)[0];
      assertEquals(sub + " text/plain 0", deeper.parentIds + " " + deeper.mimeType + " " + deeper.type);

      // The query is ANDed as a whole: its "or" does not let a folder in.
      assertEquals(List.of("a.txt"), names(connection.listFiles(top, "name = 'a.txt' or name = 'Sub'", null)));
      // A children query that keeps only the folder MIME type leaves just Sub.
      assertEquals(List.of("Sub"), Arrays.stream(connection.listChildren(top, "mimeType = '" + FOLDER + "'", null)).map(child -> child.name).toList());

      ProviderOptions options = new ProviderOptions();
      // With two items per page, the three files of Top take two pages: a.txt and b.txt, then
      // c.pdf.
      options.pageSize = 2;
      connection.setOptions(options);
      assertEquals(List.of("a.txt", "b.txt"), names(connection.listFiles(top, null, null)));
      // The token for the next page is read from the connection's results and not from the
      // returned array.
      String next = (String) connection.getResult(ResultKey.NextPageToken);
      assertEquals(List.of("c.pdf"), names(connection.listFiles(top, null, next)));
      // After the last page the stored token is an empty string, not null.
      assertEquals("", connection.getResult(ResultKey.NextPageToken));
   }

   @Test
   void ownerAndFullTextQueriesOfGetRequestSelectTheirFiles() throws Exception {
      // Here the token comes from a property when the connection is built, so no setCredentials
      // call is needed.
      DriverConnection connection = connection("OAuthAccessToken", "token");
      String folder = add("root", "Shared", FOLDER);
      // Each row holds a name, a description and an owner email.
      for (String[] file : new String[][] {{"a.txt", "", "ann@example.com"}, {"notes.txt", "Budget Plan", "bob@example.com"}, {"other.txt", "", "bob@example.com"}}) {
         server.add("files", new JSONObject().put("name", file[0]).put("description", file[1]).put("mimeType", "text/plain").put("parents", List.of(folder))
               .put("owners", List.of(Map.of("emailAddress", file[2]))));
      }
      // One side matches by owner and the other by a CONTAINS on Description; getRequest joins the
      // two into a single q string.
      QueryFilter owner = new Comparison(new ColumnReference("OwnerEmail"), ComparisonOperator.IN, new Literal("ann@example.com"));
      QueryFilter text = new Comparison(new FunctionCall("CONTAINS", new ColumnReference("Description"), new Literal("plan")), ComparisonOperator.IS);
      String q = connection.getRequest(new RequestSpec(new TableSelect("Files", new LogicalFilter(owner, LogicalOperator.Or, text)), null)).q;
      // a.txt matches by owner and notes.txt by its description, which holds "Plan" while the
      // query asks for "plan"; other.txt matches neither side.
      assertEquals(List.of("a.txt", "notes.txt"), names(connection.listFiles(folder, q, null)));
   }

   @Test
   void listsRevisionsAndPermissionsOfAFile() throws Exception {
      DriverConnection connection = connection("OAuthAccessToken", "token");
      String file = add("root", "report.txt", "text/plain");
      // Revisions and permissions are stored in sub-collections under the file's id path.
      server.add("files/" + file + "/revisions", new JSONObject().put("mimeType", "text/plain").put("size", "12").put("modifiedTime", "2024-01-01T00:00:00Z"));
      server.add("files/" + file + "/revisions", new JSONObject().put("mimeType", "text/plain").put("size", "20").put("published", true));
      server.add("files/" + file + "/permissions", new JSONObject().put("type", "user").put("role", "owner").put("emailAddress", "ann@example.com"));
      server.add("files/" + file + "/permissions", new JSONObject().put("type", "domain").put("role", "reader").put("domain", "example.com").put("allowFileDiscovery", true));

      RevisionInfo[] revisions = connection.listRevisions(file, null, null);
      assertEquals(2, revisions.length);
      // The first revision never sets published, and it reads back as false.
      assertEquals("12 text/plain 2024-01-01T00:00:00Z false", revisions[0].size + " " + revisions[0].mimeType + " " + revisions[0].modifiedTime + " " + revisions[0].published);
      // The second revision in listing order reports number 1.
      assertEquals("1 20 true", revisions[1].number + " " + revisions[1].size + " " + revisions[1].published);
      PermissionInfo[] permissions = connection.listPermissions(file, null, null);
      // allowDiscovery is false when the permission does not set it.
      assertEquals("user owner ann@example.com false", permissions[0].type + " " + permissions[0].role + " " + permissions[0].email + " " + permissions[0].allowDiscovery);
      assertEquals("domain reader example.com true", permissions[1].type + " " + permissions[1].role + " " + permissions[1].domain + " " + permissions[1].allowDiscovery);
      // A file with no revisions gives an empty array, not an error.
      assertEquals(0, connection.listRevisions(add("root", "new.txt", "text/plain"), null, null).length);
   }
}
