package JalraRa;

/**
 * A stored procedure (an RSB script); its rsb:info attributes are properties.
 */
public class ProcedureInfo extends CatalogItem {
   public String getProcedureName() {
      return this.getProperty("ProcedureName");
   }

   public String getProcedureType() {
      return this.getProperty("ProcedureType");
   }
}
