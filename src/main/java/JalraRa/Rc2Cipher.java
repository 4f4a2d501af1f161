package JalraRa;

class Rc2Cipher extends vx
{
	zx params;
	lqf cipher;

	public Rc2Cipher()
	{
		params = new zx();
		cipher = new lqf();
		k = 0x30;
	}

	/**
	 * Only 40, 64 and 128 are accepted; each maps to a fixed params.a value that getKeySize maps
	 * back.
	 */
	public void setKeySize(int s) throws wdf
	{
		switch(s)
		{
		case 40:
			params.a = 160;
			break;
		case 64:
			params.a = 120;
			break;
		case 128:
			params.a = 58;
			break;
		default:
			throw new wdf(223, "Unsupported key size for RC2.");
		}
	}

	public int getKeySize() throws wdf
	{
		switch (params.a)
		{
		case 58:
			return 128;
		case 120:
			return  64;
		case 160:
			return  40;
		default:
			throw new wdf(223, "Unsupported key size for RC2.");
		}
	}

	public void a(owe target) throws wdf
	{
		owe inner = new owe();
		params.a(inner);
		cipher.a(inner);
		inner.f(k);
		target.a(inner.v());
	}

	/**
	 * Stops early and returns the position reached when either part fails to decode.
	 */
	protected int a(byte[] data, int pos)
	{
		pos = params.b(data, pos);
		if(!params.t)
			return pos;
		pos = cipher.b(data, pos);
		if(!cipher.t)
			return pos;
		return e(data, pos);
	}
}
