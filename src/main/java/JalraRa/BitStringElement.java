package JalraRa;

/**
 * BIT STRING; its content is the count of unused bits, then the bits.
 */
class BitStringElement extends AsnElement {

   BitStringElement() {
      this.tag = 3;
   }

   /** A bit string of whole bytes (no unused bits). */
   BitStringElement(byte[] bits) {
      this();
      this.content = new byte[bits.length + 1];
      System.arraycopy(bits, 0, this.content, 1, bits.length);
   }
}
