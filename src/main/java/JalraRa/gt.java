package JalraRa;

/**
 * DSA public key: the INTEGER y, kept as its content.
 */
class gt extends AsnElement {

   gt() {
      this.tag = 2;
   }
}
