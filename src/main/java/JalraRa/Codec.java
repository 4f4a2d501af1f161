package JalraRa;

/**
 * Base of the codecs: c and d are its two state queries, a(int) tests one value, a() gives its
 * count, b() a copy, and a(source) takes over another codec's state.
 */
public abstract class Codec implements StateHolder {

   public abstract boolean c() throws Exception;

   public abstract boolean d() throws Exception;

   public abstract boolean a(int value) throws Exception;

   public abstract int a();

   public abstract Codec b() throws Exception;
}
