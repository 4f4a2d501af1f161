package JalraRa;

/**
 * A failed metadata or provider call; code names the call that failed (may be empty).
 */
public class DataProviderException extends ProviderException {
   public final String code;

   public DataProviderException(String code, String message) {
      super(message);
      this.code = code;
   }

   public DataProviderException(String code, String message, Exception cause) {
      super(message, cause);
      this.code = code;
   }
}
