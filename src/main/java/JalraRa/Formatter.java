package JalraRa;

/**
 * A value formatter: getInfo describes it, apply formats one attribute value with its arguments.
 */
public interface Formatter {
   String getInfo();

   String apply(String value, String[] args) throws ProviderException;
}
