package JalraRa;

import java.util.List;

/**
 * Resolves the parts of a comparison for the query builder.
 */
public final class ComparisonResolver {

   private ComparisonResolver() {
   }

   /**
    * The column's field goes to target.c and the field's property for key (its API name) to
    * target.a; an unknown column throws UnknownFieldException.
    */
   public static void a(ColumnReference column, ResolvedPart target, QuerySchema schema, QueryKey key) throws UnknownFieldException {
      target.c = schema.b(column.j());
      target.a = target.c.a(key);
   }

   public static void a(Literal value, ResolvedPart target) {
      target.a = value.a();
   }

   /**
    * Resolves a comparison on a column: the column into prop, its one value into val, or for IN
    * its values into val's list; false when the values don't fit the operator. When the left side
    * is not a column (a Contains call already resolved), what prop holds is kept.
    */
   public static boolean a(Comparison comparison, ResolvedPart prop, ResolvedPart val, QuerySchema schema, ComparisonOperator operator, QueryKey key) throws UnknownFieldException {
      if (!(comparison.g() instanceof ColumnReference)) {
         return prop.c != null;
      }
      ComparisonResolver.a((ColumnReference) comparison.g(), prop, schema, key);
      List<Literal> values = comparison.values();
      if (operator == ComparisonOperator.IN) {
         for (Literal value : values) {
            val.d().add(value.a());
         }
      } else if (values.size() == 1) {
         ComparisonResolver.a(values.get(0), val);
      } else {
         return false;
      }
      return true;
   }
}
