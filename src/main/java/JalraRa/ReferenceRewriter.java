package JalraRa;

import java.util.Hashtable;

/**
 * The source that a resolved SELECT reads from: the columns of its table (found in tableNames
 * under the lower-cased table name) that it selects, named as it outputs them, each with its
 * BaseColumnName, its name in the table.
 */
public class ReferenceRewriter {
   private final ColumnInfo[] columns;

   public ReferenceRewriter(DriverConnection connection, MetadataResolver resolver, String catalog, String schema, String table, Hashtable tableNames) {
      ColumnSet set = (ColumnSet)tableNames.get(table.toLowerCase());
      this.columns = new ColumnInfo[resolver.getSelected().size()];
      for (int index = 0; index < this.columns.length; index++) {
         ColumnInfo column = set.getColumn(set.indexOf(resolver.getSelected().get(index), null));
         this.columns[index] = new ColumnInfo();
         this.columns[index].properties.putAll(column.properties);
         this.columns[index].properties.put("ColumnName", resolver.getNames().get(index));
         this.columns[index].properties.put("BaseColumnName", column.getColumnName());
      }
   }

   public ColumnInfo[] getColumns() {
      return this.columns;
   }
}
