package JalraRa;

import java.util.List;

/**
 * The query schema of one table: its columns as fields.
 */
public class hpe {
   private List<ffg> fields;

   public hpe(List<ffg> fields) {
      this.fields = fields;
   }

   /**
    * The field of that name in any case; kcg when the table has none.
    */
   public ffg b(String name) throws kcg {
      for (ffg field : this.fields) {
         if (field.h().equalsIgnoreCase(name)) {
            return field;
         }
      }
      throw new kcg(name);
   }
}
