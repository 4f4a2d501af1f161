package JalraRa;

/**
 * Algorithm identifiers of the EdDSA curves.
 */
final class sqc {

   private sqc() {
   }

   /** Ed448 gives 1.3.101.113; any other name Ed25519's 1.3.101.112. */
   static iv a(String curveName) {
      iv id = new iv();
      id.a.n = "Ed448".equals(curveName) ? "1.3.101.113" : "1.3.101.112";
      return id;
   }
}
