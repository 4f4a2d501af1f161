package JalraRa;

/**
 * ASN.1/DER and key error with its code: 222 attribute set, 223 RC2 key size, 225 public key
 * format, 280 RSA key data. Unchecked, as element decoding throws it without a throws clause.
 */
class AsnException extends RuntimeException {
   final int code;

   AsnException(int code, String message) {
      super(message);
      this.code = code;
   }
}
