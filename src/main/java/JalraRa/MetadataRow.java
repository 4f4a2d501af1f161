package JalraRa;

import java.util.Map;
import java.util.TreeMap;

/**
 * One row of a metadata table: column name (any case) to text value.
 */
public class MetadataRow {
   protected final Map<String, String> values = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

   public MetadataRow() {
   }

   public String get(String name) {
      return this.values.get(name);
   }

   public void put(String name, String value) {
      this.values.put(name, value);
   }
}
