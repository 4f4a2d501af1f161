package JalraRa;

import java.sql.JDBCType;
import java.sql.Types;

/**
 * Data types: script type names (xs:type) to java.sql.Types codes, and codes to SQL type names.
 */
public final class TypeNames {

   private TypeNames() {
   }

   /**
    * string and unknown or missing names give VARCHAR.
    */
   public static int getCode(String typeName) {
      switch (TextUtil.orDefault(typeName, "string").toLowerCase()) {
         case "datetime":
         case "timestamp":
            return Types.TIMESTAMP;
         case "long":
            return Types.BIGINT;
         case "int":
            return Types.INTEGER;
         case "short":
            return Types.SMALLINT;
         case "boolean":
            return Types.BOOLEAN;
         default:
            return Types.VARCHAR;
      }
   }

   /**
    * The JDBC name of the column's type, e.g. VARCHAR; this provider's SQL (settings) names types
    * no other way.
    */
   public static String getName(ColumnInfo column, SqlSettings settings) {
      return JDBCType.valueOf(column.getDataType()).getName();
   }
}
