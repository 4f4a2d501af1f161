/*
 * An ItemList of IndexInfo rows, one per index column.
 */
package JalraRa;

public class IndexList extends ItemList<IndexInfo> {
}
