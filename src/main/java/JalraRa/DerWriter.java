package JalraRa;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER output: elements are a one-byte tag, a definite length, then the content.
 */
class DerWriter {
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();

   void write(byte[] bytes) {
      this.out.writeBytes(bytes);
   }

   /**
    * Lengths under 128 take one byte; longer ones 0x80 plus the count of big-endian length bytes.
    */
   void writeElement(byte[] content, int tag) {
      this.out.write(tag);
      int count = 0;
      for (int rest = content.length; content.length > 127 && rest > 0; rest >>>= 8) {
         count++;
      }
      this.out.write(count == 0 ? content.length : 0x80 | count);
      for (int shift = 8 * (count - 1); shift >= 0; shift -= 8) {
         this.out.write(content.length >>> shift);
      }
      this.out.writeBytes(content);
   }

   /**
    * Turns all written so far into the content of one element with this tag.
    */
   void wrap(int tag) {
      byte[] content = toByteArray();
      this.out.reset();
      writeElement(content, tag);
   }

   byte[] toByteArray() {
      return this.out.toByteArray();
   }
}
