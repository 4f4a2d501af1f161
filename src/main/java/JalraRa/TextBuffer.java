/*
 * Accumulates byte chunks in an in-memory stream and decodes the whole content as UTF-8 only when
 * toString is called, so a multi-byte character split across two appends still decodes whole.
 */
package JalraRa;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Collects bytes; toString gives them as UTF-8 text. A range outside the array is a
 * ProviderException.
 */
public class TextBuffer {
   private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

   public void append(byte[] data) throws ProviderException {
      this.append(data, 0, data == null ? 0 : data.length);
   }

   public void append(byte[] data, int offset, int length) throws ProviderException {
      try {
         this.bytes.write(data, offset, length);
      } catch (RuntimeException e) {
         throw new ProviderException("Cannot append to the text buffer: " + e, e);
      }
   }

   public void flush() throws IOException {
      this.bytes.flush();
   }

   @Override
   public String toString() {
      return new String(this.bytes.toByteArray(), StandardCharsets.UTF_8);
   }
}
