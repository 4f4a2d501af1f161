/*
 * A catalog item that adds nothing to CatalogItem's properties and getters.
 */
package JalraRa;

public class CatalogInfo extends CatalogItem {
}
