package JalraRa;

class AttributeSetNode extends jvb {

	public AttributeSetNode() {
		tag = 49;
	}

	@Override
	public void encode(DerWriter target) throws AsnException {

		qqd uc;
		// Elements go into a separate buffer first, so target receives nothing when any element is
		// not a qqd.
		DerWriter encodedSet = new DerWriter();

		for (int i = 0; i < a.size(); ++i) {
			if (a.get(i) instanceof qqd) {
				uc = (qqd)a.get(i);
				uc.encode(encodedSet);
			}
			else {
				throw new AsnException(222, "Type validation error in PKCS12AttrSet.");
			}
		}

		encodedSet.wrap(tag);
		target.write(encodedSet.toByteArray());
	}

	@Override
	protected AsnElement b() {
		return new qqd();
	}


}
