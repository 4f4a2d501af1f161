/*
 * A base for RSA key material held as BigInteger components, which generateKeys turns into JCA key
 * objects. A public key is built whenever the public exponent is present. The private key uses the
 * CRT form when the public exponent and both primes are known, and otherwise only the modulus and
 * private exponent.
 */
package JalraRa;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

abstract class RsaKeyData extends KeyData
{
    protected BigInteger modulus         = null;  //n
    protected BigInteger publicExponent  = null;  //e, public key
    protected BigInteger privateExponent = null;  //d, private key
    protected BigInteger prime1          = null;  //p, for CRT
    protected BigInteger prime2          = null;  //q, for CRT
    protected BigInteger exponent1       = null;  //dmodp1, for CRT
    protected BigInteger exponent2       = null;  //dmodq1, for CRT
    protected BigInteger crtCoefficient  = null;  //iqmp, for CRT

    protected RsaKeyData()
    {
    	keyType = 1;
    }
    
	protected void generateKeys(String keyProvider) throws AsnException
	{
		if (this.modulus == null) {
			throw new AsnException(280, "RSA key data contained no modulus.");
		}
		if (this.publicExponent == null && this.privateExponent == null) {
			throw new AsnException(280, "RSA key data contained no public or private values.");
		}

		// Any failure in the factory or in deriving values, including a q with no inverse mod p,
		// is reported as one AsnException, and the original cause is not passed on.
		try
		{
			KeyFactory factory = getKeyFactory("RSA", keyProvider);
			if (this.publicExponent != null) {
				publicKey = factory.generatePublic(new RSAPublicKeySpec(this.modulus, this.publicExponent));
			}

			if (this.privateExponent != null) {
				if (this.publicExponent != null && this.prime1 != null && this.prime2 != null) {
					// Missing CRT values are derived as d mod (p-1), d mod (q-1) and q^-1 mod p.
					// For example, with p=11, q=3 and d=7 they come out as 7, 1 and 4, since
					// 3·4=12≡1 mod 11.
					if (this.exponent1 == null) {
						this.exponent1 = this.privateExponent.mod(this.prime1.subtract(BigInteger.ONE));
					}
					if (this.exponent2 == null) {
						this.exponent2 = this.privateExponent.mod(this.prime2.subtract(BigInteger.ONE));
					}
					if (this.crtCoefficient == null) {
						this.crtCoefficient = this.prime2.modInverse(this.prime1);
					}

					RSAPrivateCrtKeySpec crtSpec =
							new RSAPrivateCrtKeySpec(this.modulus, this.publicExponent, this.privateExponent,
									this.prime1, this.prime2, this.exponent1, this.exponent2, this.crtCoefficient);
					privateKey = factory.generatePrivate(crtSpec);
				}
				else {
					this.privateKey = factory.generatePrivate(new RSAPrivateKeySpec(this.modulus, this.privateExponent));
				}
			}

		}
		catch (Exception e)
		{
			//not a valid key
			throw new AsnException(280, "Could not validate RSA key data.");
		}

	}
    
    public int bitLength()
    {
    	// Zero when no modulus is set.
    	return this.modulus != null ? this.modulus.bitLength() : 0;
    }
    
}
