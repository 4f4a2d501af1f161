package JalraRa;

import java.math.BigInteger;

/**
 * INTEGER with the int value a.
 */
class IntegerElement extends AsnElement {
   int a;

   IntegerElement() {
      this.tag = 2;
   }

   @Override
   public void encode(DerWriter out) {
      out.writeElement(BigInteger.valueOf(this.a).toByteArray(), this.tag);
   }

   @Override
   protected int decodeContent(byte[] data, int offset) {
      int position = super.decodeContent(data, offset);
      if (this.decoded) {
         this.a = new BigInteger(this.content).intValue();
      }
      return position;
   }
}
