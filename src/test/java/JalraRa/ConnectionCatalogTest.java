/*
 * Exercises DriverConnection's catalog of tables, views and procedures for a connection opened
 * with no properties. names collects one property from each item of an ItemList, so whole result
 * lists can be compared at once. The tests cover listing with name patterns and type filters,
 * column attributes, keys and indexes, procedure parameters, connection properties overriding
 * settings shared through ConfigStore that the capabilities read, and logging to a file.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

class ConnectionCatalogTest {
   /**
    * Built from an empty property map, so it reflects only default and shared settings.
    */
   private final DriverConnection connection = new DriverConnection(Map.of());

   private static List<String> names(ItemList<?> list, String property) {
      List<String> names = new ArrayList<String>();
      for (int index = 0; index < list.getCount(); index++) {
         names.add(list.get(index).getProperty(property));
      }
      return names;
   }

   @Test
   void catalogListsTablesAndViewsOfTheScripts() throws Exception {
      RequestOptions options = new RequestOptions();
      // Asks for sorted tables; the TreeMap below orders by name anyway, so the types string does
      // not depend on it.
      options.sortTables = true;
      TableList tables = this.connection.getTables(null, null, null, null, options);
      Map<String, String> types = new TreeMap<String, String>();
      for (int index = 0; index < tables.getCount(); index++) {
         // Every listed table and view shares a single catalog and schema name.
         assertEquals("GoogleDrive", tables.get(index).getCatalogName());
         assertEquals("GoogleDrive", tables.get(index).getSchemaName());
         types.put(tables.get(index).getTableName(), tables.get(index).getTableType());
      }
      // The TreeMap prints names in order, giving one fixed string of all eight tables and views
      // with their types.
      assertEquals("{Docs=VIEW, Files=TABLE, Folders=VIEW, Permissions=TABLE, Photos=VIEW, Sheets=VIEW, TeamDrives=TABLE, Videos=VIEW}", types.toString());
      assertEquals(Arrays.asList("Docs", "Folders", "Photos", "Sheets", "Videos"), names(this.connection.getViews(null, "GoogleDrive", null), "TableName"));
      // The pattern f% matches regardless of case, returning Files and Folders with both types
      // allowed.
      assertEquals(Arrays.asList("Files", "Folders"), names(this.connection.getTables(null, null, "f%", new String[] {"TABLE", "VIEW"}, options), "TableName"));
      // An unknown catalog gives an empty list rather than an error.
      assertEquals(0, this.connection.getTables("Other", null, null, null, options).getCount());
      // With the last argument true, system tables matching sys% are included, whatever their
      // case.
      assertTrue(names(this.connection.getTablesAndViews(null, null, "sys%", true), "TableName").containsAll(Arrays.asList("Sys_Connect", "sys_extensionColumns")));
      assertEquals("GoogleDrive", this.connection.getCatalogs("GoogleDrive")[0].getSchemaName());
   }

   @Test
   void filesColumnsCarryTheirTypesAndAttributes() throws Exception {
      ColumnSet columns = new ColumnSet(this.connection.getTableColumns(null, null, "Files"));
      // The table name FILES finds the column of Files, so the table name matches regardless of
      // case; later lookups pass a null table name.
      ColumnInfo id = columns.getColumn(columns.indexOf("id", "FILES"));
      // 12, 93 and -5 are the java.sql.Types codes for VARCHAR, TIMESTAMP and BIGINT.
      assertEquals(12, id.getDataType());
      assertTrue(id.isKey() && id.isReadOnly());
      assertEquals("id", id.getProperty("other:internalname"));
      assertEquals("The ID of the file.", id.getDescription());
      ColumnInfo modified = columns.getColumn(columns.indexOf("ModifiedTime", null));
      assertEquals(93, modified.getDataType());
      // Script attributes stay raw property text, e.g. the allowed server-side operators as one
      // comma-separated string.
      assertEquals("<=,<,=,!=,>,>=", modified.getProperty("other:serverSideOperators"));
      assertEquals("true", modified.getProperty("other:queryable"));
      assertEquals(-5, columns.getColumn(columns.indexOf("Size", null)).getDataType());
      assertFalse(columns.getColumn(columns.indexOf("Name", null)).isNullable());
      ColumnInfo query = columns.getColumn(columns.indexOf("Query", null));
      // A pseudo-column is marked by a property and is not owned by the database.
      assertEquals("true", query.getProperty("IsPseudoColumn"));
      assertFalse(query.isOwnedByDb());

      // Permissions has a two-column key; item 1 of its indexes belongs to PK_Permissions at
      // ordinal position 2.
      assertEquals(Arrays.asList("PermissionId", "ResourceId"), names(this.connection.getKeyColumns(null, null, "Permissions"), "ColumnName"));
      IndexList indexes = this.connection.getIndexes(null, null, "Permissions");
      assertEquals("PK_Permissions", indexes.get(1).getIndexName());
      assertEquals(2, indexes.get(1).getOrdinalPosition());
      // No foreign keys are defined.
      assertEquals(0, this.connection.getForeignKeys(null, null, null, 1).length);

      ColumnRequest request = new ColumnRequest();
      // includeApiCallColumn adds NextPageToken with length 255 to TeamDrives; the plain Files
      // columns lack it, so indexOf gives -1, and column 0 of this set has no description.
      request.includeApiCallColumn = true;
      ColumnSet withApi = new ColumnSet(this.connection.getColumns(null, null, "TeamDrives", request));
      assertEquals(255, withApi.getColumn(withApi.indexOf("NextPageToken", "TeamDrives")).getLength());
      assertNull(withApi.getColumn(0).getDescription());
      assertEquals(-1, columns.indexOf("NextPageToken", null));
   }

   @Test
   void proceduresLeaveOutHiddenOnesAndListTheirParameters() throws Exception {
      List<String> procedures = names(this.connection.getProcedures(null, null, null, false), "ProcedureName");
      assertTrue(procedures.containsAll(Arrays.asList("CreateFolder", "UploadFileStorage", "RefreshOAuthAccessToken")));
      // With the flag false, procedures whose names start with SYS_ in any case are left out; with
      // true and the pattern SYS% they are listed.
      assertTrue(procedures.stream().noneMatch(name -> name.toUpperCase().startsWith("SYS_")));
      assertTrue(names(this.connection.getProcedures(null, null, "SYS%", true), "ProcedureName").contains("SYS_ACTIVATELICENSE"));
      assertEquals("Creates a folder in the user's Google Drive.", this.connection.getProcedures(null, null, "CreateFolder", false).get(0).getDescription());

      ProcedureParameterList parameters = this.connection.getProcedureParameters(null, null, "CreateFolder");
      assertEquals(Arrays.asList("Name", "Description", "Starred", "ParentIds", "Success", "Id"), names(parameters, "ColumnName"));
      int[] directions = new int[parameters.getCount()];
      for (int index = 0; index < directions.length; index++) {
         directions[index] = parameters.get(index).getDirection();
      }
      // The first four parameters share direction 1, and the two results, Success and Id, share
      // direction 4.
      assertArrayEquals(new int[] {1, 1, 1, 1, 4, 4}, directions);
      // Defaults are kept as written in the script, e.g. FALSE.
      assertEquals("FALSE", parameters.get(2).getProperty("default"));
      assertEquals("The ID of the new folder.", parameters.get(5).getDescription());
      ProcedureParameterInfo token = this.connection.getProcedureParameters(null, null, "RefreshOAuthAccessToken").get(0);
      assertTrue(token.isRequired());
      assertEquals("VARCHAR", token.getDataTypeName());
   }

   @Test
   void connectionPropertyOverridesASettingThatCapabilitiesRead() throws Exception {
      // Sets a shared setting that the capabilities of every connection read; the finally block
      // resets it to null so that other tests see the default.
      ConfigStore.instance.set(ConnectionSetting.SourceResolvesAliases, "true");
      try {
         // Property names match in any case (supporttransaction, LOGFILE); this connection's
         // SourceResolvesAliases=false overrides the shared true, while the default connection
         // still sees true.
         DriverConnection own = new DriverConnection(Map.of("supporttransaction", "TRUE", "PreferredDateFormats", "yyyy,MM", "SourceResolvesAliases", "false", "LOGFILE", "x"));
         DriverCapabilities capabilities = own.getCapabilities();
         assertTrue(capabilities.supportTransaction);
         // PreferredDateFormats is split at commas.
         assertArrayEquals(new String[] {"yyyy", "MM"}, capabilities.getPreferredDateFormats());
         assertFalse(capabilities.isSourceResolvesAliases());
         assertTrue(this.connection.getCapabilities().isSourceResolvesAliases());
         assertFalse(this.connection.getCapabilities().supportTransaction);
         assertEquals(0, this.connection.getCapabilities().getPreferredDateFormats().length);
         // The shared store still reads SupportTransaction as false even with a fallback of true,
         // so own's TRUE stayed with that connection.
         assertFalse(ConfigStore.instance.getBoolean(ConnectionSetting.SupportTransaction, true));
      } finally {
         ConfigStore.instance.set(ConnectionSetting.SourceResolvesAliases, null);
      }
      // LIKE counts as supported when written in upper case, while joins does not.
      assertTrue(this.connection.supports("LIKE"));
      assertFalse(this.connection.supports("joins"));
   }

   @Test
   void connectionLogsToItsLogfile() throws Exception {
      File log = File.createTempFile("connection", ".log");
      log.deleteOnExit();
      // The line written is the number 1, a space and the message, and the file holds exactly that
      // once trimmed.
      new DriverConnection(Map.of("logfile", log.getPath())).log("lookup failed", 1);
      assertEquals("1 lookup failed", Files.readString(log.toPath()).trim());
   }
}
