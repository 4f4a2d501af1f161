package JalraRa;

import java.util.function.Function;

/**
 * A column named in a WHERE condition. The resolver sets the column it stands for, which differs
 * from the written name when that is an alias of the select.
 */
public class FilterType extends QueryNode {
   private String name;
   private String column;

   public FilterType(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   public String getColumnName() {
      return this.column == null ? this.name : this.column;
   }

   void setColumnName(String column) {
      this.column = column;
   }

   /**
    * Whether the node stands for the column; with checkAlias the written name counts too.
    */
   boolean isNamed(String column, boolean checkAlias) {
      return column.equalsIgnoreCase(getColumnName()) || checkAlias && column.equalsIgnoreCase(this.name);
   }

   @Override
   public Value evaluate(Function<String, String> row) {
      return row == null ? Value.UNKNOWN : Value.text(row.apply(getColumnName()));
   }

   @Override
   public boolean isEmpty() {
      return Strings.isNullOrEmpty(this.name);
   }

   @Override
   public Expression getExpression() {
      return this;
   }

   @Override
   public Object clone() {
      FilterType copy = new FilterType(null);
      copy.copyFrom(this);
      return copy;
   }

   @Override
   protected void copyFrom(QueryNode node) {
      this.name = ((FilterType)node).name;
      this.column = ((FilterType)node).column;
   }
}
