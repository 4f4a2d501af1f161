package JalraRa;

/**
 * The SELECT of a statement: its table, its columns (none for *) and its WHERE condition.
 */
public class SelectStatement {
   private final TableReference table;
   private final ColumnAlias[] columns;
   private final MetadataSource where;
   private ReferenceRewriter source;

   SelectStatement(TableReference table, ColumnAlias[] columns, MetadataSource where) {
      this.table = table;
      this.columns = columns;
      this.where = where;
   }

   public TableReference getTableReference() {
      return this.table;
   }

   public String getTableName() {
      return this.table.getTable();
   }

   /**
    * The selected columns, each with the name it is output under; empty for *.
    */
   public ColumnAlias[] getAliases() {
      return this.columns;
   }

   public MetadataSource getWhere() {
      return this.where;
   }

   /**
    * Reads the select from source, the columns of its table resolved, from now on.
    */
   public void replaceSource(ReferenceRewriter source) {
      this.source = source;
   }

   public ReferenceRewriter getSource() {
      return this.source;
   }
}
