package JalraRa;

class AttributeSetNode extends SetOfElement {

	public AttributeSetNode() {
		tag = 49;
	}

	@Override
	public void encode(DerWriter target) throws AsnException {

		Pkcs12Attribute uc;
		// Elements go into a separate buffer first, so target receives nothing when any element is
		// not a Pkcs12Attribute.
		DerWriter encodedSet = new DerWriter();

		for (int i = 0; i < elements.size(); ++i) {
			if (elements.get(i) instanceof Pkcs12Attribute) {
				uc = (Pkcs12Attribute)elements.get(i);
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
	protected AsnElement createElement() {
		return new Pkcs12Attribute();
	}


}
