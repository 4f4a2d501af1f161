package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class DriveQueryBuilderTest {
   private final DriverConnection connection = new DriverConnection(Map.of());

   private ProviderRequest request(String table, kpb filter) {
      return this.connection.getRequest(new RequestSpec(new db(table, filter), null));
   }

   private String q(kpb filter) {
      return this.request("Files", filter).q;
   }

   private static krd is(String column, up op, String... values) {
      dkb[] right = new dkb[values.length];
      for (int index = 0; index < values.length; index++) {
         right[index] = new dkb(values[index]);
      }
      return new krd(new igc(column), op, right);
   }

   private static kpb contains(String value, up op) {
      return new krd(new xi("CONTAINS", new igc("Name"), new dkb(value)), op);
   }

   @Test
   void getRequestBuildsTheQueryOfATableSelect() {
      mpb order = new mpb(new meg(new igc("Name"), iwa.Desc));
      kpb filter = new jgf(is("Name", up.EQUAL, "x"), hae.And, is("TeamDriveId", up.EQUAL, "td"));
      ProviderRequest files = this.connection.getRequest(new RequestSpec(new db("Files", filter), order));
      assertEquals("(name = 'x')", files.q);
      assertEquals("name desc", files.orderBy);
      assertFalse(files.expressible);
      assertEquals("td", files.teamDriveId);
      ProviderRequest sheets = this.request("Sheets", is("Starred", up.EQUAL, "TRUE"));
      assertEquals("(mimeType='application/vnd.google-apps.spreadsheet') and starred = true", sheets.q);
      assertTrue(sheets.expressible);
      assertNull(sheets.teamDriveId);
   }

   @Test
   void valuesAreWrittenInTheApiForm() {
      assertEquals("name = 'a\\'b\\\\c'", this.q(is("Name", up.EQUAL, "a'b\\c")));
      assertEquals("modifiedTime > '2024-01-02T03:04:05'", this.q(is("ModifiedTime", up.BIGGER, "2024-01-02 03:04:05")));
      assertEquals("modifiedTime <= '2024-01-02T03:04:05'", this.q(is("modifiedtime", up.SMALLER_EQUAL, "2024-01-02T05:04:05+02:00")));
      assertEquals("('a@x' in owners or 'b\\'@x' in owners)", this.q(is("OwnerEmail", up.IN, "a@x", "b'@x")));
      assertEquals("name contains 'x'", this.q(contains("x", up.IS)));
   }

   @Test
   void filtersTheApiCannotTakeAreLost() {
      kpb name = is("Name", up.EQUAL, "x");
      kpb[] lost = {new lqb(name), contains("x", up.IS_NOT), is("Size", up.EQUAL, "5"), is("Name", up.BIGGER, "x"),
         is("Name", up.IS)};
      for (kpb filter : lost) {
         ProviderRequest request = this.request("Files", filter);
         assertEquals("", request.q);
         assertFalse(request.expressible);
      }
      assertEquals("", this.q(new jgf(name, hae.Or, lost[2])));
      assertEquals("", this.q(new jgf(lost[2], hae.And, is("Extension", up.EQUAL, "pdf"))));
      assertEquals("(mimeType='application/vnd.google-apps.folder') and (starred = true)",
            this.request("Folders", new jgf(is("Starred", up.EQUAL, "true"), hae.And, new jgf(name, hae.Or, lost[2]))).q);
      assertEquals("(name = 'x')", this.q(new jgf(lost[3], hae.And, name)));
      assertEquals("(name = 'x' or starred != false)", this.q(new jgf(name, hae.Or, is("Starred", up.NOT_EQUAL, "False"))));
      assertThrows(IllegalArgumentException.class, () -> this.q(is("Nope", up.EQUAL, "x")));
   }

   @Test
   void aLostNotIsLeftOutOfItsParent() {
      kpb starred = is("Starred", up.EQUAL, "true");
      ProviderRequest or = this.request("Files", new jgf(new lqb(is("Name", up.EQUAL, "a")), hae.Or, starred));
      assertEquals("", or.q);
      assertFalse(or.expressible);
      assertEquals("(starred = true)", this.q(new jgf(starred, hae.And, new lqb(is("Trashed", up.EQUAL, "true")))));
   }

   @Test
   void photosAndVideosMatchTheirMimeTypes() {
      assertEquals("(mimeType='application/vnd.google-apps.photo' or mimeType='image/gif' or mimeType='image/jpeg' or mimeType='image/png')",
            this.request("Photos", null).q);
      String videos = this.request("Videos", is("Name", up.EQUAL, "x")).q;
      assertTrue(videos.startsWith("(mimeType='application/vnd.google-apps.video' or mimeType='video/3gpp' or mimeType='video/MP2T' or "), videos);
      assertTrue(videos.endsWith(" or mimeType='video/x-sgi-movie') and name = 'x'"), videos);
   }

   @Test
   void orderByKeepsOnlyTheSortableFields() throws Exception {
      DriveQueryBuilder builder = new DriveQueryBuilder();
      builder.setSchema(new hpe(this.connection.getColumns(null, null, "Files", new ColumnRequest())));
      mpb order = new mpb(new meg(new igc("Size"), iwa.Desc), new meg(new igc("createdtime"), iwa.Desc), new meg(new igc("Folder"), iwa.Asc),
            new meg(new igc("Nope"), iwa.Asc), new meg(new igc("ModifiedTime"), iwa.Asc), new meg(new dkb("Name"), iwa.Asc),
            new meg(new igc("Name"), iwa.Asc), new meg(new igc("Starred"), iwa.Desc));
      assertEquals("createdTime desc,folder,modifiedTime,name,starred desc", builder.buildOrderBy(order));
   }
}
