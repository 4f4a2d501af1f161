package JalraRa;

/**
 * DSA public key: the INTEGER y, kept as its content.
 */
class DsaPublicKeyElement extends AsnElement {

   DsaPublicKeyElement() {
      this.tag = 2;
   }
}
