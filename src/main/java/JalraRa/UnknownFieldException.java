package JalraRa;

/**
 * A column the table's schema does not have.
 */
public class UnknownFieldException extends Exception {
   public UnknownFieldException(String field) {
      super("Unknown field: " + field);
   }
}
