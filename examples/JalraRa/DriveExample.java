package JalraRa;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The start: runs a DriverConnection and CreateFolderOperation against DriveServer, the local
 * stand-in for the Drive API. Arguments: the SQL to run, and --folder NAME to create a folder.
 */
public class DriveExample {

   public static void main(String[] args) throws Exception {
      List<String> arguments = Arrays.asList(args);
      int folder = arguments.indexOf("--folder");
      String sql = folder == 0 ? "" : String.join(" ", folder < 0 ? arguments : arguments.subList(0, folder));
      if (sql.isEmpty()) {
         sql = "SELECT TableName, TableType FROM sys_tables";
      }
      try (DriveServer server = new DriveServer(0)) {
         // The connection's own settings point it at the stand-in, which takes any token.
         Map<String, String> settings = Map.of("OfflineTestsTcl", "true", "RandomTclServerPort", "" + server.getPort(), "OAuthAccessToken", "example-token");
         ResultCursor rows = new DriverConnection(settings).execute(sql, null);
         StringBuilder line = new StringBuilder();
         for (ColumnInfo column : rows.getColumns()) {
            line.append(line.length() > 0 ? "\t" : "").append(column.getColumnName());
         }
         System.out.println(line);
         while (rows.next()) {
            line.setLength(0);
            for (int index = 0; index < rows.getColumns().length; index++) {
               line.append(index > 0 ? "\t" : "").append(rows.getValue(index, java.sql.Types.VARCHAR));
            }
            System.out.println(line);
         }
         rows.close();
         if (folder >= 0 && folder + 1 < args.length) {
            CreateFolderOperation operation = new CreateFolderOperation();
            ParameterSet params = new ParameterSet(operation).add("Name", args[folder + 1]);
            settings.forEach(params::add);
            operation.execute(params);
            Map<String, String> result = params.getRows().get(0);
            System.out.println("Success: " + result.get("Success") + "\tId: " + result.get("Id"));
         }
      }
   }
}
