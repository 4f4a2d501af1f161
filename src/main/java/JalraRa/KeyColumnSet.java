package JalraRa;

/**
 * The key columns of one or more tables.
 */
public class KeyColumnSet extends ColumnSet {
   public boolean isKeyColumn(int index) {
      return this.get(index).isKey();
   }
}
