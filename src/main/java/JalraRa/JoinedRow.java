package JalraRa;

/**
 * The fields of one table in a row, under the table's alias ("" when none): a name may be
 * written alias.name.
 */
public class JoinedRow {
   private final String alias;
   private final FieldSet fields;

   public JoinedRow(String alias, FieldSet fields) {
      this.alias = alias;
      this.fields = fields;
   }

   public String get(String name) {
      String prefix = this.alias + ".";
      return this.fields.get(!this.alias.isEmpty() && name.startsWith(prefix) ? name.substring(prefix.length()) : name);
   }
}
