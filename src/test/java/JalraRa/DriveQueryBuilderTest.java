/*
 * Checks how DriverConnection.getRequest turns a table select with a filter and an order into a
 * ProviderRequest. The request carries the q string for the API, the orderBy text, any team drive
 * id and an expressible flag. No server is used, because only the request is built. View tables
 * such as Sheets, Photos and Videos put a MIME type clause ahead of the filter. Parts the API
 * cannot take are dropped: under AND only the failing side goes, under OR the whole OR goes, and
 * the request is then marked not expressible. The last test calls DriveQueryBuilder directly with
 * the Files schema.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class DriveQueryBuilderTest {
   /**
    * Empty properties are enough, since building a request needs no token or server.
    */
   private final DriverConnection connection = new DriverConnection(Map.of());

   private ProviderRequest request(String table, QueryFilter filter) {
      return this.connection.getRequest(new RequestSpec(new TableSelect(table, filter), null));
   }

   private String q(QueryFilter filter) {
      return this.request("Files", filter).q;
   }

   private static Comparison is(String column, ComparisonOperator op, String... values) {
      // Each value becomes its own Literal: IN is given several, and IS is given none, which
      // leaves a comparison with no right side.
      Literal[] right = new Literal[values.length];
      for (int index = 0; index < values.length; index++) {
         right[index] = new Literal(values[index]);
      }
      return new Comparison(new ColumnReference(column), op, right);
   }

   private static QueryFilter contains(String value, ComparisonOperator op) {
      return new Comparison(new FunctionCall("CONTAINS", new ColumnReference("Name"), new Literal(value)), op);
   }

   @Test
   void getRequestBuildsTheQueryOfATableSelect() {
      OrderBy order = new OrderBy(new SortOrder(new ColumnReference("Name"), SortDirection.Desc));
      // The team drive test is taken out of q and moved into teamDriveId; the request is still
      // marked not expressible.
      QueryFilter filter = new LogicalFilter(is("Name", ComparisonOperator.EQUAL, "x"), LogicalOperator.And, is("TeamDriveId", ComparisonOperator.EQUAL, "td"));
      ProviderRequest files = this.connection.getRequest(new RequestSpec(new TableSelect("Files", filter), order));
      assertEquals("(name = 'x')", files.q);
      assertEquals("name desc", files.orderBy);
      assertFalse(files.expressible);
      assertEquals("td", files.teamDriveId);
      ProviderRequest sheets = this.request("Sheets", is("Starred", ComparisonOperator.EQUAL, "TRUE"));
      // The view clause is put in parentheses and ANDed with the filter, and the boolean is
      // written in lowercase without quotes.
      assertEquals("(mimeType='application/vnd.google-apps.spreadsheet') and starred = true", sheets.q);
      assertTrue(sheets.expressible);
      assertNull(sheets.teamDriveId);
   }

   @Test
   void valuesAreWrittenInTheApiForm() {
      // A quote and a backslash are each escaped with a backslash, so a'b\c becomes a\'b\\c.
      assertEquals("name = 'a\\'b\\\\c'", this.q(is("Name", ComparisonOperator.EQUAL, "a'b\\c")));
      // A space between date and time is replaced by T.
      assertEquals("modifiedTime > '2024-01-02T03:04:05'", this.q(is("ModifiedTime", ComparisonOperator.BIGGER, "2024-01-02 03:04:05")));
      // The column name is matched ignoring case, and the offset is applied and then dropped:
      // 05:04:05 at +02:00 becomes 03:04:05.
      assertEquals("modifiedTime <= '2024-01-02T03:04:05'", this.q(is("modifiedtime", ComparisonOperator.SMALLER_EQUAL, "2024-01-02T05:04:05+02:00")));
      // IN becomes a parenthesised OR of "in owners" tests, and each value is escaped.
      assertEquals("('a@x' in owners or 'b\\'@x' in owners)", this.q(is("OwnerEmail", ComparisonOperator.IN, "a@x", "b'@x")));
      assertEquals("name contains 'x'", this.q(contains("x", ComparisonOperator.IS)));
   }

   @Test
   void filtersTheApiCannotTakeAreLost() {
      QueryFilter name = is("Name", ComparisonOperator.EQUAL, "x");
      // These are a NOT, a CONTAINS with IS_NOT, a test on Size, a greater-than on Name and an IS
      // with no value; each one alone leaves q empty.
      QueryFilter[] lost = {new NotFilter(name), contains("x", ComparisonOperator.IS_NOT), is("Size", ComparisonOperator.EQUAL, "5"), is("Name", ComparisonOperator.BIGGER, "x"),
         is("Name", ComparisonOperator.IS)};
      for (QueryFilter filter : lost) {
         ProviderRequest request = this.request("Files", filter);
         assertEquals("", request.q);
         assertFalse(request.expressible);
      }
      // One lost side of an OR makes the whole OR lost.
      assertEquals("", this.q(new LogicalFilter(name, LogicalOperator.Or, lost[2])));
      // The Extension test is not taken either, so after the lost Size side goes nothing is left.
      assertEquals("", this.q(new LogicalFilter(lost[2], LogicalOperator.And, is("Extension", ComparisonOperator.EQUAL, "pdf"))));
      // The inner OR is lost, while the outer AND keeps the starred test after the Folders clause.
      assertEquals("(mimeType='application/vnd.google-apps.folder') and (starred = true)",
            this.request("Folders", new LogicalFilter(is("Starred", ComparisonOperator.EQUAL, "true"), LogicalOperator.And, new LogicalFilter(name, LogicalOperator.Or, lost[2]))).q);
      // Under AND the expressible side stays even when the other side is lost.
      assertEquals("(name = 'x')", this.q(new LogicalFilter(lost[3], LogicalOperator.And, name)));
      // NOT_EQUAL is written as !=, and the value False is written in lowercase.
      assertEquals("(name = 'x' or starred != false)", this.q(new LogicalFilter(name, LogicalOperator.Or, is("Starred", ComparisonOperator.NOT_EQUAL, "False"))));
      // An unknown column is not dropped like a lost filter: it throws.
      assertThrows(IllegalArgumentException.class, () -> this.q(is("Nope", ComparisonOperator.EQUAL, "x")));
   }

   @Test
   void aLostNotIsLeftOutOfItsParent() {
      QueryFilter starred = is("Starred", ComparisonOperator.EQUAL, "true");
      // A NOT cannot be expressed, so the OR that contains it is lost as a whole.
      ProviderRequest or = this.request("Files", new LogicalFilter(new NotFilter(is("Name", ComparisonOperator.EQUAL, "a")), LogicalOperator.Or, starred));
      assertEquals("", or.q);
      assertFalse(or.expressible);
      // Under AND the lost NOT is left out and the starred test remains.
      assertEquals("(starred = true)", this.q(new LogicalFilter(starred, LogicalOperator.And, new NotFilter(is("Trashed", ComparisonOperator.EQUAL, "true")))));
   }

   @Test
   void photosAndVideosMatchTheirMimeTypes() {
      // With no filter, q is only the view's MIME type clause.
      assertEquals("(mimeType='application/vnd.google-apps.photo' or mimeType='image/gif' or mimeType='image/jpeg' or mimeType='image/png')",
            this.request("Photos", null).q);
      String videos = this.request("Videos", is("Name", ComparisonOperator.EQUAL, "x")).q;
      assertTrue(videos.startsWith("(mimeType='application/vnd.google-apps.video' or mimeType='video/3gpp' or mimeType='video/MP2T' or "), videos);
      // The Videos clause is long, so only its ends are checked; the filter follows it after " and
      // ".
      assertTrue(videos.endsWith(" or mimeType='video/x-sgi-movie') and name = 'x'"), videos);
   }

   @Test
   void orderByKeepsOnlyTheSortableFields() throws Exception {
      DriveQueryBuilder builder = new DriveQueryBuilder();
      // The schema comes from the Files columns, so the builder knows which columns can be sorted.
      builder.setSchema(new QuerySchema(this.connection.getColumns(null, null, "Files", new ColumnRequest())));
      OrderBy order = new OrderBy(new SortOrder(new ColumnReference("Size"), SortDirection.Desc), new SortOrder(new ColumnReference("createdtime"), SortDirection.Desc), new SortOrder(new ColumnReference("Folder"), SortDirection.Asc),
            new SortOrder(new ColumnReference("Nope"), SortDirection.Asc), new SortOrder(new ColumnReference("ModifiedTime"), SortDirection.Asc), new SortOrder(new Literal("Name"), SortDirection.Asc),
            new SortOrder(new ColumnReference("Name"), SortDirection.Asc), new SortOrder(new ColumnReference("Starred"), SortDirection.Desc));
      // Size, the unknown Nope and the literal are dropped; createdtime gets the API's casing, an
      // ascending order has no suffix, and the fields are joined with commas and no spaces.
      assertEquals("createdTime desc,folder,modifiedTime,name,starred desc", builder.buildOrderBy(order));
   }
}
