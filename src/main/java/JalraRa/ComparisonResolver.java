package JalraRa;

import java.util.List;

/**
 * Resolves the parts of a comparison for the query builder.
 */
public final class ComparisonResolver {

   private ComparisonResolver() {
   }

   /**
    * The column's field goes to target.field and the field's property for key (its API name)
    * to target.text; an unknown column throws UnknownFieldException.
    */
   public static void resolveColumn(ColumnReference column, ResolvedPart target, QuerySchema schema, QueryKey key)
         throws UnknownFieldException {
      target.field = schema.getField(column.getName());
      target.text = target.field.getProperty(key);
   }

   public static void resolveValue(Literal value, ResolvedPart target) {
      target.text = value.getText();
   }

   /**
    * Resolves a comparison on a column: the column into prop, its one value into val, or for IN
    * its values into val's list; false when the values don't fit the operator. When the left side
    * is not a column (a Contains call already resolved), what prop holds is kept.
    */
   public static boolean resolve(Comparison comparison, ResolvedPart prop, ResolvedPart val, QuerySchema schema,
         ComparisonOperator operator, QueryKey key) throws UnknownFieldException {
      if (!(comparison.getLeft() instanceof ColumnReference)) {
         return prop.field != null;
      }
      ComparisonResolver.resolveColumn((ColumnReference) comparison.getLeft(), prop, schema, key);
      List<Literal> values = comparison.values();
      if (operator == ComparisonOperator.IN) {
         for (Literal value : values) {
            val.getValues().add(value.getText());
         }
      } else if (values.size() == 1) {
         ComparisonResolver.resolveValue(values.get(0), val);
      } else {
         return false;
      }
      return true;
   }
}
