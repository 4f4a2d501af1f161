package JalraRa;

/**
 * A column of a table. Its script attributes are its properties: xs:type, key, readonly, required,
 * desc, columnsize, default, other:...; a table's inputs are its pseudo columns
 * (IsPseudoColumn true). Length, precision and scale are -1 when not declared; Ordinal is 0-based.
 */
public class ColumnInfo extends CatalogItem {
   /**
    * The java.sql.Types code of its xs:type.
    */
   public int getDataType() {
      return TypeNames.getCode(this.getProperty("xs:type"));
   }

   public int getLength() {
      return this.number("columnsize");
   }

   public int getPrecision() {
      return this.number("precision");
   }

   public int getScale() {
      return this.number("scale");
   }

   public int getOrdinal() {
      return this.number("Ordinal");
   }

   public boolean isKey() {
      return this.flag("key");
   }

   public boolean isReadOnly() {
      return this.flag("readonly");
   }

   /**
    * As declared, else nullable unless required.
    */
   public boolean isNullable() {
      return TextUtil.parseBoolean(this.getProperty("nullable"), !this.flag("required"));
   }

   public boolean isAutoIncrement() {
      return this.flag("autoincrement");
   }

   public boolean isGenerated() {
      return this.flag("generated");
   }

   public boolean isHidden() {
      return this.flag("hidden");
   }

   /**
    * The source keeps the column; a pseudo column only passes a value to the request.
    */
   public boolean isOwnedByDb() {
      return !this.flag("IsPseudoColumn");
   }
}
