package JalraRa;

/**
 * Base of the codecs: c and d are its two state queries, accepts(int) tests one value, count()
 * gives its count, copy() a copy, and copyFrom(source) takes over another codec's state.
 */
public abstract class Codec implements StateHolder {

   public abstract boolean c() throws Exception;

   public abstract boolean d() throws Exception;

   public abstract boolean accepts(int value) throws Exception;

   public abstract int count();

   public abstract Codec copy() throws Exception;
}
