package JalraRa;

/**
 * A table or view; its script's rsb:info attributes (title, description, other:...) are properties.
 */
public class TableInfo extends CatalogItem {
   /**
    * TABLE or VIEW, or the value of the customized table type property.
    */
   public String getTableType() {
      return this.getProperty("TableType");
   }
}
