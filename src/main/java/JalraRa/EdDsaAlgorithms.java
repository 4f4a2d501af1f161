package JalraRa;

/**
 * Algorithm identifiers of the EdDSA curves.
 */
final class EdDsaAlgorithms {

   private EdDsaAlgorithms() {
   }

   /** Ed448 gives 1.3.101.113; any other name Ed25519's 1.3.101.112. */
   static AlgorithmIdentifier identifierFor(String curveName) {
      AlgorithmIdentifier id = new AlgorithmIdentifier();
      id.algorithm.oid = "Ed448".equals(curveName) ? "1.3.101.113" : "1.3.101.112";
      return id;
   }
}
