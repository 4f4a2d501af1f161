package JalraRa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes the column definitions of the metadata tables, and reads the PseudoColumns connection
 * property.
 */
public final class ColumnFactory {

   private ColumnFactory() {
   }

   /**
    * typeName is a script type name (string, int, boolean, timestamp...); length, precision and
    * scale are numbers as text, empty when not given; nullable is true or false, null for
    * "unless required". Empty description and null defaultValue are left out.
    */
   public static ColumnInfo create(String catalog, String schema, String table, String name, String length, int ordinal, String typeName, boolean key, boolean readOnly, String nullable, String description, String precision, String scale, boolean autoIncrement, String defaultValue, boolean hidden) {
      return createWithProperties(catalog, schema, table, name, length, ordinal, typeName, key, readOnly, nullable, description, precision, scale, autoIncrement, defaultValue, hidden, false, null, null);
   }

   /**
    * As create, with generated, the values a column takes (comma-separated, may be null) and more
    * properties (may be null).
    */
   public static ColumnInfo createWithProperties(String catalog, String schema, String table, String name, String length, int ordinal, String typeName, boolean key, boolean readOnly, String nullable, String description, String precision, String scale, boolean autoIncrement, String defaultValue, boolean hidden, boolean generated, String values, Map<?, ?> properties) {
      ColumnInfo column = new ColumnInfo();
      Map<String, String> map = column.properties;
      if (properties != null) {
         properties.forEach((property, value) -> map.put(String.valueOf(property), String.valueOf(value)));
      }
      String[][] given = {{"CatalogName", catalog}, {"SchemaName", schema}, {"TableName", table}, {"ColumnName", name}, {"columnsize", length}, {"Ordinal", Integer.toString(ordinal)}, {"xs:type", typeName}, {"key", Boolean.toString(key)}, {"readonly", Boolean.toString(readOnly)}, {"nullable", nullable}, {"desc", description}, {"precision", precision}, {"scale", scale}, {"autoincrement", Boolean.toString(autoIncrement)}, {"default", defaultValue}, {"hidden", Boolean.toString(hidden)}, {"generated", Boolean.toString(generated)}, {"values", values}};
      for (String[] pair : given) {
         if (!Strings.isNullOrEmpty(pair[1])) {
            map.put(pair[0], pair[1]);
         }
      }
      return column;
   }

   /**
    * The PseudoColumns value lists Table=Column pairs, comma-separated; * stands for any table or
    * column. Gives the columns listed for table, to show like ordinary columns.
    */
   public static List<String> getPseudoColumns(String value, String table) {
      List<String> columns = new ArrayList<String>();
      for (String pair : Strings.split(Strings.nullToEmpty(value), ',')) {
         String[] parts = Strings.split(pair, '=');
         if (parts.length == 2 && (parts[0].trim().equals("*") || Strings.isEqual(parts[0].trim(), table))) {
            columns.add(parts[1].trim());
         }
      }
      return columns;
   }

   public static boolean containsColumn(List<String> columns, String name) {
      return columns.stream().anyMatch(column -> column.equals("*") || column.equalsIgnoreCase(name));
   }
}
