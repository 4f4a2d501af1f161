/*
 * A checked exception with a message and, optionally, the failure that caused it.
 */
package JalraRa;

public class ProviderException extends Exception {

   public ProviderException(String message) {
      super(message);
   }

   public ProviderException(String message, Throwable cause) {
      super(message, cause);
   }
}
