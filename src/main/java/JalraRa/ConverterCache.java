/*
 * Caches converter expressions under a key made of the conversion's source and target joined by
 * "->" and lower-cased, so conversions that differ only in case share one entry; lookup and store
 * ignore a null conversion.
 */
package JalraRa;

import java.util.Hashtable;

public class ConverterCache extends Hashtable<String, Expression> {
	
	/**
	 * One static lock shared by every instance.
	 */
	private static Object LOCK = new Object();
	
	private static String keyOf(TypeConversion conversion) {
		return (conversion.getSource() + "->" + conversion.getTarget()).toLowerCase();
	}
	
	public Expression lookup(TypeConversion conversion) {
		if (conversion == null) {
			return null;
		}
		String key = keyOf(conversion);
		synchronized (LOCK) {
			return this.containsKey(key) ? get(key) : null;
		}
	}
	
	public void store(TypeConversion conversion, Expression converter) {
		if (conversion == null) {
			return;
		}
		String key = keyOf(conversion);
		synchronized (LOCK) {
			put(key, converter);
		}
	}
	
	public boolean hasEntries() {
	  return this.size() > 0;
	}
}
