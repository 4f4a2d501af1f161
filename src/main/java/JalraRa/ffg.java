package JalraRa;

import java.util.Map;

/**
 * One column of a table's query schema: its name, java.sql type and column properties.
 */
public class ffg {
   private String name;
   private int type;
   private Map<String, String> properties;

   public ffg(String name, int type, Map<String, String> properties) {
      this.name = name;
      this.type = type;
      this.properties = properties;
   }

   public String h() {
      return this.name;
   }

   public int i() {
      return this.type;
   }

   public String a(String property) {
      return this.properties.get(property);
   }

   /**
    * The property for key; the internal name falls back to the column name when absent or empty.
    */
   public String a(dgf key) {
      String value = this.a(key.text);
      return key == dgf.c && cmc.P(value) ? this.name : value;
   }
}
