/*
 * A Codec that accepts no value, counts zero and returns false from c and d; copy makes a fresh
 * NullCodec, and copyFrom does nothing.
 */
package JalraRa;

public class NullCodec extends Codec {
	public NullCodec() throws Exception {
	}

	public boolean c () throws Exception {
		return false;
	 }

	public boolean d () throws Exception {
		return false;
	 }

	public boolean accepts (int value) throws Exception {
		return false;
	 }

	public int count () {
		return 0;
	 }

	public Codec copy () throws Exception {
		NullCodec copy = new NullCodec ();
		copyFrom(copy);
		return copy;
	 }

	public void copyFrom (StateHolder source) {}

}
