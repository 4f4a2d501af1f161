package JalraRa;

/**
 * A metadata row over a joined row: a value put here wins over the joined row's.
 */
public class KeyedRow extends MetadataRow {
   private final JoinedRow row;
   private final boolean ignoreCase;

   /**
    * ignoreCase: names are asked of the joined row in lower case, as its map keeps them.
    */
   public KeyedRow(JoinedRow row, boolean ignoreCase) {
      this.row = row;
      this.ignoreCase = ignoreCase;
   }

   @Override
   public String get(String name) {
      String value = super.get(name);
      return value != null ? value : this.row.get(this.ignoreCase ? name.toLowerCase() : name);
   }
}
