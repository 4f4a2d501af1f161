/*
 * Represents an EdDSA public key as a java.security.PublicKey in X.509 format, holding the key
 * bytes passed to the constructor together with the curve parameters.
 */
package JalraRa;

import java.security.PublicKey;
import java.util.Arrays;

/**
 * EdDSA public key bytes together with their curve parameters.
 * {@link #getEncoded()} wraps the key bytes and the curve's algorithm identifier.
 */

class EdDsaPublicKey implements PublicKey {

	private byte[] publicKeyBytes;
	private EdDsaCurve curveParams;

	public EdDsaPublicKey(byte[] keyData, EdDsaCurve curveParams) {
		this.curveParams = curveParams;
		this.publicKeyBytes = keyData;
	}

	public int keyLength() {
		// Zero when no key bytes were given.
		return (this.publicKeyBytes == null) ? 0 : this.publicKeyBytes.length;
	}
	
	@Override
	public byte[] getEncoded() {
	    SubjectPublicKeyInfo publicKeyInfo = new SubjectPublicKeyInfo();
	    // The curve's name selects the algorithm identifier, so curveParams must be non-null here.
	    publicKeyInfo.algorithm = EdDsaAlgorithms.identifierFor(curveParams.getName());
	    publicKeyInfo.keyBytes = this.publicKeyBytes;
	    return publicKeyInfo.toByteArray();
	}

	public EdDsaCurve getCurveParams() {
		return this.curveParams;
	}

	public byte[] getPublicKeyBytes() {
		return this.publicKeyBytes;
	}

	@Override
	public String getAlgorithm() {
		return "EdDSA"; // Java Name for EdDSA
	}

	@Override
	public String getFormat() {
		return "X.509";
	}

	@Override
	public boolean equals(Object key) {
		if (!(key instanceof EdDsaPublicKey)) {
			return false;
		}

		EdDsaPublicKey other = (EdDsaPublicKey)key;
		// Only the key bytes are compared, so equal bytes on different curves count as equal keys;
		// hashCode agrees by hashing the same bytes.
		return Arrays.equals(getPublicKeyBytes(), other.getPublicKeyBytes());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(getPublicKeyBytes());
	}

}
