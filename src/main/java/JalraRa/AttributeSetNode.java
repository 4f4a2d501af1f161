package JalraRa;

class AttributeSetNode extends jvb {

	public AttributeSetNode() {
		e = 49;
	}

	@Override
	public void a(xde target) throws qhe {

		qqd uc;
		// Elements go into a separate buffer first, so target receives nothing when any element is
		// not a qqd.
		xde encodedSet = new xde();

		for (int i = 0; i < a.size(); ++i) {
			if (a.get(i) instanceof qqd) {
				uc = (qqd)a.get(i);
				uc.a(encodedSet);
			}
			else {
				throw new qhe(222, "Type validation error in PKCS12AttrSet.");
			}
		}

		encodedSet.d(e);
		target.a(encodedSet.z());
	}

	@Override
	protected lvb b() {
		return new qqd();
	}


}
