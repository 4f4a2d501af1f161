/*
 * Declares the response side of an HTTP exchange: status and headers, whether headers have gone
 * out, chunked mode, writing text or bytes, and reading back the body.
 */
package JalraRa;

import java.io.IOException;

public interface HttpResponseSink {
   void setHeader(String name, String value);

   void addHeader(String name, String value);

   void flushHeaders();

   void setStatus(int code, String reason);

   boolean headersSent();

   void setCode(int code);

   int getCode();

   void writeText(String text);

   void writeLine(String line) throws IOException;

   void writeRaw(String text) throws IOException;

   void writeBytes(byte[] data, int offset, int length) throws IOException;

   void setChunked(boolean chunked);

   String getBody();
}
