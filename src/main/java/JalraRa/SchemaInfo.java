/*
 * A catalog item for a schema that adds no members of its own.
 */
package JalraRa;

public class SchemaInfo extends CatalogItem {
}
