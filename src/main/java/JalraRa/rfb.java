package JalraRa;

import java.util.List;

/**
 * Resolves the parts of a comparison for the query builder.
 */
public final class rfb {

   private rfb() {
   }

   /**
    * The column's field goes to target.c and the field's property for key (its API name) to
    * target.a; an unknown column throws kcg.
    */
   public static void a(igc column, gl target, hpe schema, dgf key) throws kcg {
      target.c = schema.b(column.j());
      target.a = target.c.a(key);
   }

   public static void a(dkb value, gl target) {
      target.a = value.a();
   }

   /**
    * Resolves a comparison on a column: the column into prop, its one value into val, or for IN
    * its values into val's list; false when the values don't fit the operator. When the left side
    * is not a column (a Contains call already resolved), what prop holds is kept.
    */
   public static boolean a(krd comparison, gl prop, gl val, hpe schema, up operator, dgf key) throws kcg {
      if (!(comparison.g() instanceof igc)) {
         return prop.c != null;
      }
      rfb.a((igc) comparison.g(), prop, schema, key);
      List<dkb> values = comparison.values();
      if (operator == up.IN) {
         for (dkb value : values) {
            val.d().add(value.a());
         }
      } else if (values.size() == 1) {
         rfb.a(values.get(0), val);
      } else {
         return false;
      }
      return true;
   }
}
