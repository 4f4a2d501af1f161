package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of sys_connection_props. A row is given as values in the order of COLUMNS.
 */
public class ConnectionPropertyTable {
   /**
    * addRow appends the row, even when a row of that name exists.
    */
   public static final int ADD_AS_NEW = 1;
   static final String[] COLUMNS = {"Name", "ShortDescription", "Type", "Values", "Default", "Category", "Required", "Value", "IsSessionProperty", "IsSensitive", "PropertyName"};

   private final List<MetadataRow> rows = new ArrayList<MetadataRow>();

   public void addRow(String[] values, int mode) {
      MetadataRow row = RowFactory.create();
      for (int index = 0; index < COLUMNS.length; index++) {
         row.put(COLUMNS[index], values[index]);
      }
      this.rows.add(row);
   }

   public MetadataRow getRow(int index) {
      return this.rows.get(index);
   }

   public int size() {
      return this.rows.size();
   }

   /**
    * Completes the rows: a property that has no Value shows its Default.
    */
   public void build() {
      for (MetadataRow row : this.rows) {
         if (row.get("Value") == null) {
            row.put("Value", row.get("Default"));
         }
      }
   }

   public List<MetadataRow> toList() {
      return new ArrayList<MetadataRow>(this.rows);
   }
}
