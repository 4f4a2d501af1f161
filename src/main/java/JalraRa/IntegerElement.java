/*
 * Encodes and decodes an INTEGER element (tag 2) as an int in two's-complement content bytes.
 */
package JalraRa;

import java.math.BigInteger;

/**
 * INTEGER with its int value.
 */
class IntegerElement extends AsnElement {
   int value;

   IntegerElement() {
      this.tag = 2;
   }

   @Override
   public void encode(DerWriter out) {
      out.writeElement(BigInteger.valueOf(this.value).toByteArray(), this.tag);
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int position = super.decodeContent(data, offset);
      if (this.decoded) {
         // BigInteger.intValue keeps only the low 32 bits when the content is longer.
         this.value = new BigInteger(this.content).intValue();
      }
      return position;
   }
}
