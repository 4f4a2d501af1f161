package JalraRa;

/**
 * BIT STRING; its content is the count of unused bits, then the bits.
 */
class lx extends AsnElement {

   lx() {
      this.tag = 3;
   }

   /** A bit string of whole bytes (no unused bits). */
   lx(byte[] bits) {
      this();
      this.content = new byte[bits.length + 1];
      System.arraycopy(bits, 0, this.content, 1, bits.length);
   }
}
