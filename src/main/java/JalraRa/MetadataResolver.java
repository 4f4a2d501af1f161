package JalraRa;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Resolves the columns that a SELECT names, in its list and in its WHERE, against the columns of
 * its table (tableNames: lower-cased table name to ColumnSet). A WHERE may name a selected column
 * by its alias when the table has no column of that name. A column that the table lacks is an
 * error.
 */
public class MetadataResolver {
   private final List<String> selected = new ArrayList<String>();
   private final List<String> names = new ArrayList<String>();

   public MetadataResolver(DriverConnection connection) {
   }

   public void resolve(Statement statement, Hashtable tableNames) throws DataProviderException {
      SelectStatement select = statement.getSelect();
      ColumnSet table = (ColumnSet)tableNames.get(select.getTableName().toLowerCase());
      ColumnAlias[] aliases = select.getAliases();
      for (int index = 0; index < (aliases.length == 0 ? table.getCount() : aliases.length); index++) {
         ColumnInfo column = aliases.length == 0 ? table.getColumn(index) : column(table, select, aliases[index].getColumnName());
         this.selected.add(column.getColumnName());
         this.names.add(aliases.length == 0 ? column.getColumnName() : aliases[index].getAlias());
      }
      for (FilterType node : NodeUtils.nodes(select.getWhere(), FilterType.class, new ArrayList<FilterType>())) {
         String name = node.getName();
         for (ColumnAlias alias : aliases) {
            name = table.indexOf(node.getName(), null) < 0 && alias.getAlias().equalsIgnoreCase(node.getName()) ? alias.getColumnName() : name;
         }
         node.setColumnName(column(table, select, name).getColumnName());
      }
   }

   private static ColumnInfo column(ColumnSet table, SelectStatement select, String name) throws DataProviderException {
      int index = table.indexOf(name, null);
      if (index < 0) {
         throw new DataProviderException("", Messages.format("The column [{0}] does not exist in the table [{1}].", name, select.getTableName()));
      }
      return table.getColumn(index);
   }

   /**
    * The names in the table of the columns selected, all the table's for *, in order.
    */
   List<String> getSelected() {
      return this.selected;
   }

   /**
    * The name that each selected column is output under.
    */
   List<String> getNames() {
      return this.names;
   }
}
