package JalraRa;

/**
 * OCTET STRING, kept as its content.
 */
class lqf extends AsnElement {

   lqf() {
      this.tag = 4;
   }
}
