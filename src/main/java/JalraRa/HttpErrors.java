package JalraRa;

/**
 * A failed call that carries an HTTP status code, such as 400 for a bad request; its code is the
 * status as text.
 */
public class HttpErrors extends DataProviderException {
   private final int status;

   private HttpErrors(int status, String message) {
      super(String.valueOf(status), message);
      this.status = status;
   }

   public static HttpErrors create(int status, String message) {
      return new HttpErrors(status, message);
   }

   public int getCode() {
      return this.status;
   }
}
