package JalraRa;

/**
 * Every query answers false or 0, and each copy is another NullCodec.
 */
public class NullCodec extends Codec {
	public NullCodec() throws Exception {
	}

	public boolean c () throws Exception {
		return false;
	 }

	public boolean d () throws Exception {
		return false;
	 }

	public boolean a (int value) throws Exception {
		return false;
	 }

	public int a () {
		return 0;
	 }

	public Codec b () throws Exception {
		NullCodec copy = new NullCodec ();
		a(copy);
		return copy;
	 }

	public void a (StateHolder source) {}

}
