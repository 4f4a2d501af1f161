/*
 * A static factory that returns a new MetadataRow on each call and has no instances.
 */
package JalraRa;

public final class RowFactory {

   private RowFactory() {
   }

   public static MetadataRow create() {
      return new MetadataRow();
   }
}
