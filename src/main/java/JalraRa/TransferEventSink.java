/*
 * Callbacks for an HTTP transfer's lifecycle: connecting and disconnecting, SSL server certificate
 * checks and status, response status and headers, the start, progress and end of each transfer
 * direction, and log messages.
 */
package JalraRa;

public interface TransferEventSink {
   void onStatus(String httpVersion, int statusCode, String description);

   void onEndTransfer(int direction);

   void onConnected(int statusCode, String description);

   void onHeader(String field, String value);

   void onLog(int level, String message, int type);

   void onDisconnected(int statusCode, String description);

   void onSslServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

   void onSslStatus(String message);

   void onStartTransfer(int direction);

   void onTransfer(int direction, long bytesTransferred, int percentDone, byte[] text, boolean last);
}
