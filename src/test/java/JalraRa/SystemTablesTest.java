/*
 * Runs SQL against the driver's sys_ tables through DriverConnection.execute and compares the
 * results as rows flattened to strings. The tests cover metadata about tables, columns, keys,
 * procedures and connection settings. They also cover data fed in by the tests themselves: query
 * stats, custom columns set through ConfigStore, and identity and sync rows supplied through
 * reportBatch and the replication source. The last tests check aliases, named parameters, error
 * codes, and WHERE evaluation with SQL's rules for precedence, case and NULL. A new connection is
 * built for every test instance, while ConfigStore settings and query stats are visible beyond it.
 */
package JalraRa;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SystemTablesTest {
   /**
    * The sys_connection_props test reads back timeout and _persist_token from these properties,
    * and only those two are expected although _persist_rtk also matches its LIKE.
    */
   private final DriverConnection connection = new DriverConnection(Map.of("timeout", "30", "_persist_token", "abc", "_persist_rtk", "x"));

   /**
    * The rows of the query, each as its values joined with '|'.
    */
   private List<String> rows(String sql, ParameterCollection params) throws Exception {
      // Every value is read as VARCHAR, and a null is appended by StringBuilder as the text null.
      ResultCursor cursor = this.connection.execute(sql, params);
      List<String> rows = new ArrayList<String>();
      while (cursor.next()) {
         StringBuilder row = new StringBuilder();
         for (int index = 0; index < cursor.getColumns().length; index++) {
            row.append(index == 0 ? "" : "|").append(cursor.getValue(index, Types.VARCHAR));
         }
         rows.add(row.toString());
      }
      return rows;
   }

   private List<String> rows(String sql) throws Exception {
      return rows(sql, null);
   }

   @Test
   void tablesAndViewsAreListedByTypeAndName() throws Exception {
      // Views come back sorted by name.
      assertEquals(List.of("Docs", "Folders", "Photos", "Sheets", "Videos"), rows("SELECT TableName FROM sys_tables WHERE TableType = 'VIEW'"));
      assertEquals(List.of("Files|TABLE", "Folders|VIEW"), rows("SELECT TableName, TableType FROM sys_tables WHERE TableName LIKE 'F%'"));
      // LIKE 'f%' also matches names that start with F, so the match ignores case.
      assertEquals(List.of("Files|true", "Folders|false"), rows("SELECT TableName, IsUpdateable FROM sys_tablesviews WHERE TableName LIKE 'f%' AND SchemaName = 'GoogleDrive'"));
      // sys_views lists views only, so Files is absent even though the IN names it.
      assertEquals(List.of("Folders|false"), rows("SELECT TableName, IsUpdateable FROM sys_views WHERE TableName IN ('Files', 'Folders')"));
      assertEquals(List.of("GoogleDrive|GoogleDrive"), rows("SELECT CatalogName, SchemaName FROM GoogleDrive.sys_schemas"));
   }

   @Test
   void columnsKeysAndIndexesOfATable() throws Exception {
      assertEquals(List.of("Id|true|VARCHAR"), rows("SELECT ColumnName, IsKey, DataTypeName FROM sys_tablecolumns WHERE SchemaName = 'GoogleDrive' AND TableName = 'Files' AND IsKey = true"));
      // DataType holds java.sql.Types codes, 93 for TIMESTAMP and -5 for BIGINT; AND binds tighter
      // than OR, so CreatedTime is excluded and Size passes through DataType < -4.
      assertEquals(List.of("ModifiedTime|93", "Size|-5"), rows("SELECT ColumnName, DataType FROM sys_tablecolumns WHERE TableName = 'Files' AND (DataType = 93 AND ColumnName <> 'CreatedTime' OR DataType < -4)"));
      // Permissions has a two-column key, and neither column is a foreign key.
      assertEquals(List.of("Permissions|PermissionId|true|false", "Permissions|ResourceId|true|false"), rows("SELECT TableName, ColumnName, IsKey, IsForeignKey FROM sys_keycolumns WHERE TableName = 'Permissions'"));
      // ResourceId is the second column of the primary key index.
      assertEquals(List.of("PK_Permissions|ResourceId|2"), rows("SELECT IndexName, ColumnName, Ordinal_Position FROM sys_indexes WHERE TableName = 'Permissions' AND Ordinal_Position > 1"));
   }

   @Test
   void proceduresAndTheirParameters() throws Exception {
      assertEquals(List.of("CreateFolder|Creates a folder in the user's Google Drive."), rows("SELECT ProcedureName, Description FROM sys_procedures WHERE ProcedureName = 'CreateFolder'"));
      assertEquals(8, rows("SELECT ProcedureName FROM sys_procedures").size());
      // The procedure name is matched ignoring case; the four inputs report Direction 1 and the
      // two outputs report 4, in declaration order.
      assertEquals(List.of("Name|1", "Description|1", "Starred|1", "ParentIds|1", "Success|4", "Id|4"), rows("SELECT ColumnName, Direction FROM sys_procedureparameters WHERE ProcedureName = 'createfolder'"));
   }

   @Test
   void sqlInfoPropertiesOptionsAndInformation() throws Exception {
      assertEquals(List.of("=, !=, <>, <, <=, >, >=, LIKE, IN, IS NULL, IS NOT NULL, AND, OR, NOT"), rows("SELECT VALUE FROM sys_sqlinfo WHERE NAME = 'supported_operators'"));
      // The doubled backslash in Java gives \_ in the SQL, which makes the underscore literal in
      // LIKE.
      assertEquals(List.of("timeout|30|False", "_persist_token|abc|True"), rows("SELECT Name, Value, IsSessionProperty FROM sys_connection_props WHERE Name = 'timeout' OR Name LIKE '\\_persist%'"));
      assertEquals(List.of("SortTables|true"), rows("SELECT * FROM sys_options WHERE Name = 'SortTables'"));
      assertEquals(List.of("GoogleDrive"), rows("SELECT Datasource FROM sys_information WHERE Environment LIKE 'Java %'"));
   }

   @Test
   void queryStatsListTheQueriesRun() throws Exception {
      rows("SELECT * FROM sys_catalogs");
      // A query that fails is still recorded in the stats.
      assertThrows(DataProviderException.class, () -> rows("SELECT * FROM sys_nothing"));
      List<String> stats = rows("SELECT Sql, IsRunning FROM sys_querystats");
      // Other tests may add earlier entries, so only the last three are compared; of these, only
      // the stats query itself is still running.
      assertEquals(List.of("SELECT * FROM sys_catalogs|false", "SELECT * FROM sys_nothing|false", "SELECT Sql, IsRunning FROM sys_querystats|true"), stats.subList(stats.size() - 3, stats.size()));
   }

   /**
    * Custom columns are read once per process: the test forgets them, and the headers that hold
    * them, so that the settings of the moment are read.
    */
   private static void forgetCustomColumns() throws Exception {
      for (String name : new String[] {"customTables", "customViews", "customTablesViews", "tablesViewsColumns", "tablesColumns", "viewsColumns"}) {
         // setAccessible lets the test write the field whatever its access, and the null target
         // works because the fields are static.
         java.lang.reflect.Field field = SystemTableMetadata.class.getDeclaredField(name);
         field.setAccessible(true);
         field.set(null, null);
      }
   }

   @Test
   void filteredColumnsAreDefinedAndCustomColumnsFollowTheRowType() throws Exception {
      ResultCursor keys = this.connection.execute("SELECT TableName FROM sys_foreignkeys WHERE ForeignKeyType = 'FOREIGNKEY_TYPE_EXPORT'", null);
      // A filter that matches nothing still gives column metadata naming the source table.
      assertEquals("sys_foreignkeys", keys.getColumns()[0].getTableName());
      assertFalse(keys.next());
      // The ConnectionId column holds the connection's identity hash in hex.
      String id = Integer.toHexString(System.identityHashCode(this.connection));
      // This test has its own connection, so only its two queries appear, the second being the
      // stats query itself.
      assertEquals(List.of("SELECT TableName FROM sys_foreignkeys WHERE ForeignKeyType = 'FOREIGNKEY_TYPE_EXPORT'", "SELECT Sql FROM sys_querystats WHERE ConnectionId = '" + id + "'"),
            rows("SELECT Sql FROM sys_querystats WHERE ConnectionId = '" + id + "'"));
      // ConfigStore.instance is shared by all tests, so the finally block below puts back null and
      // forgets the cached columns again.
      ConfigStore.instance.set(ConnectionSetting.CustomizedSysTables, "Title=title");
      ConfigStore.instance.set(ConnectionSetting.CustomizedSysViews, "Title=title");
      forgetCustomColumns();
      try {
         ResultCursor cursor = this.connection.execute("SELECT * FROM sys_tablesviews", null);
         // The extra Title column raises sys_tablesviews to seven columns.
         assertEquals(7, cursor.getColumns().length);
         // Title takes its value from each row's title, which here equals the table name.
         assertEquals(List.of("Permissions|TABLE|Permissions", "Photos|VIEW|Photos"), rows("SELECT TableName, TableType, Title FROM sys_tablesviews WHERE TableName LIKE 'p%'"));
      } finally {
         ConfigStore.instance.set(ConnectionSetting.CustomizedSysTables, null);
         ConfigStore.instance.set(ConnectionSetting.CustomizedSysViews, null);
         forgetCustomColumns();
      }
   }

   @Test
   void identityAndSyncStatusShowWhatWasReported() throws Exception {
      // Before any batch is reported, sys_identity has no rows.
      assertEquals(List.of(), rows("SELECT * FROM sys_identity"));
      MetadataRow done = RowFactory.create();
      done.put("Id", "f1");
      done.put("Success", "true");
      MetadataRow failed = RowFactory.create();
      failed.put("Id", "f2");
      failed.put("ErrorStatusCode", "404");
      failed.put("ErrorMessage", "Not found");
      // The DELETE statement sets Operation to DELETED; a row reporting success leaves Message
      // null, while a failed row gives code:message, here 404:Not found.
      this.connection.reportBatch("DELETE FROM Files WHERE Id = @Id", "b1", List.of(done, failed));
      assertEquals(List.of("f1|b1|DELETED|null", "f2|b1|DELETED|404:Not found"), rows("SELECT Id, Batch, Operation, Message FROM sys_identity"));

      this.connection.getReplicationSource().add(new ReplicateReader.Run("r1", "SELECT * FROM Files", "Files_copy", null, new DateTime(0), new DateTime(60000), 7, null, "SUCCESS"));
      this.connection.getReplicationSource().add(new ReplicateReader.Run("r2", "SELECT * FROM Folders", "Folders_copy", null, null, null, 0, "none", "FAILED"));
      // The @q parameter selects r1 only; Source shows GoogleDrive for the run.
      assertEquals(List.of("r1|GoogleDrive|Files_copy|7|SUCCESS"), rows("SELECT ReplicateId, Source, Destination, AffectedRows, Status FROM sys_syncstatus WHERE Query = @q", new ParameterCollection().add("q", "SELECT * FROM Files")));
      ResultCursor cursor = this.connection.execute("SELECT LastRunTime, AffectedRows FROM sys_syncstatus WHERE ReplicateId = 'r1'", null);
      assertTrue(cursor.next());
      // The end DateTime of 60000 ms reads back as a Timestamp of the same instant, and
      // AffectedRows reads back as a long.
      assertEquals(new Timestamp(60000), cursor.getValue(0, Types.TIMESTAMP));
      assertEquals(7L, cursor.getValue(1, Types.BIGINT));
      assertFalse(cursor.next());
   }

   @Test
   void aliasesParametersAndErrors() throws Exception {
      // The alias becomes the column name and can be used in WHERE.
      ResultCursor aliased = this.connection.execute("SELECT TableName AS tn FROM sys_tables WHERE tn = 'Files'", null);
      assertEquals("tn", aliased.getColumns()[0].getColumnName());
      assertTrue(aliased.next());
      assertEquals("Files", aliased.getValue(0, Types.VARCHAR));
      // The parameter name is matched ignoring case.
      assertEquals(List.of("Files"), rows("SELECT TableName FROM sys_tables WHERE TableName = @TableName", new ParameterCollection().add("@tablename", "Files")));
      // A parameter the query uses but that is not supplied gives HTTP error 400.
      HttpErrors missing = assertThrows(HttpErrors.class, () -> rows("SELECT TableName FROM sys_tables WHERE TableName = @TableName"));
      assertEquals(400, missing.getCode());
      assertEquals(400, assertThrows(HttpErrors.class, () -> rows("SELECT TableName FROM sys_tables WHERE Description = @d")).getCode());
      assertEquals(List.of(), rows("SELECT * FROM sys_tables WHERE 1=0"));
      assertEquals("The table [sys_nothing] does not exist.", assertThrows(DataProviderException.class, () -> rows("SELECT * FROM sys_nothing")).getMessage());
      // The system tables reject DELETE with 400.
      assertEquals(400, assertThrows(HttpErrors.class, () -> rows("DELETE FROM sys_tables")).getCode());
      // A column that sys_tables lacks raises DataProviderException rather than an HTTP error.
      assertThrows(DataProviderException.class, () -> rows("SELECT Size FROM sys_tables"));
   }

   private static Value where(String condition, Map<String, String> row) throws Exception {
      // The bracketed and quoted parts of the table name and the alias must parse; a null row
      // gives columns no values, so tests on them are unknown.
      return Statement.parse("SELECT a AS b FROM [c].\"s\".t WHERE " + condition).getSelect().getWhere().evaluate(row == null ? null : row::get);
   }

   @Test
   void whereFollowsSqlRules() throws Exception {
      // AND binds first: true OR (false AND false) is true.
      assertTrue(where("1 = 1 OR 1 = 0 AND 1 = 0", null).equals(true));
      assertTrue(where("NOT (1 = 1 OR 1 = 0)", null).equals(false));
      // 2 equals 2.0 in IN, and NULL IS NULL is true.
      assertTrue(where("2 IN (1, 2.0) AND NULL IS NULL AND 'x' IS NOT NULL", null).equals(true));
      // String equality ignores case, LIKE handles _ and %, numbers compare as numbers, while '10'
      // < '9' compares as text.
      assertTrue(where("'it''s' = 'IT''S' AND 'Files' LIKE 'f_l%' AND 10 > 9 AND '10' < '9'", null).equals(true));
      // An unknown AND true stays UNKNOWN, while an unknown AND false is false.
      assertEquals(ValueType.UNKNOWN, where("a = 1 AND 1 = 1", null).getType());
      assertTrue(where("a = 1 AND 1 = 0", null).equals(false));
      // 'X' <> 'x' is false because case is ignored, so the OR rests on b, which the map lacks and
      // which is therefore NULL.
      assertTrue(where("a <> 'x' OR b IS NULL", Map.of("a", "X")).equals(true));
      // Comparing with NULL gives NULL, not false.
      assertEquals(ValueType.NULL, where("a = NULL", Map.of("a", "X")).getType());
      // An incomplete WHERE fails while parsing, with code 400.
      assertEquals(400, assertThrows(HttpErrors.class, () -> Statement.parse("SELECT a FROM t WHERE a = ")).getCode());
   }
}
