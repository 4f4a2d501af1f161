package JalraRa;

import java.util.Map;
import java.util.TreeMap;

/**
 * An item of a connection's catalog (schema, table, column, index, procedure...), kept as named
 * properties (any case): the standard ones (CatalogName, SchemaName, TableName, ColumnName...)
 * and the attributes that its script declares, as written (key, readonly, desc, other:...).
 */
public class CatalogItem {
   protected final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

   public String getProperty(String name) {
      return this.properties.get(name);
   }

   public String getCatalogName() {
      return this.getProperty("CatalogName");
   }

   public String getSchemaName() {
      return this.getProperty("SchemaName");
   }

   public String getTableName() {
      return this.getProperty("TableName");
   }

   public String getColumnName() {
      return this.getProperty("ColumnName");
   }

   /**
    * Scripts write it as desc or description.
    */
   public String getDescription() {
      String text = this.getProperty("desc");
      return text != null ? text : this.getProperty("description");
   }

   /**
    * -1 when absent.
    */
   protected int number(String name) {
      return TextUtil.parseInt(this.getProperty(name), -1);
   }

   protected boolean flag(String name) {
      return TextUtil.parseBoolean(this.getProperty(name), false);
   }
}
