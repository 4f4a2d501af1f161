package JalraRa;

/**
 * EdDSA curve parameters; getName() is the curve name, Ed25519 or Ed448.
 */
class EdDsaCurve {
   private final String name;

   EdDsaCurve(String name) {
      this.name = name;
   }

   String getName() {
      return this.name;
   }
}
