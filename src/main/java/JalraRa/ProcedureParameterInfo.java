package JalraRa;

/**
 * An input (IN) or output (OUT) of a procedure, with its script attributes (required, default,
 * desc, values...) as properties. A parameter without xs:type is a string.
 */
public class ProcedureParameterInfo extends ColumnInfo {
   public String getProcedureName() {
      return this.getProperty("ProcedureName");
   }

   /**
    * java.sql.DatabaseMetaData.procedureColumnIn or procedureColumnOut.
    */
   public int getDirection() {
      return this.number("Direction");
   }

   public boolean isRequired() {
      return this.flag("required");
   }

   public String getDataTypeName() {
      return TypeNames.getName(this, null);
   }
}
