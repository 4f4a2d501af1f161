package JalraRa;

/**
 * EdDSA curve parameters; a() is the curve name, Ed25519 or Ed448.
 */
class EdDsaCurve {
   private final String name;

   EdDsaCurve(String name) {
      this.name = name;
   }

   String a() {
      return this.name;
   }
}
