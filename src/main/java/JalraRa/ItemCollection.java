/*
 * Declares adding, removing and bulk-adding items to a collection.
 */
package JalraRa;

import java.util.List;

public interface ItemCollection {

	void addItem(Object item);
	boolean removeItem(Object item);
	boolean addAllItems(List<Object> items);

}
