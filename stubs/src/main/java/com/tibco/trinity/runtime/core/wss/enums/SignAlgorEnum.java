// Stand-in for the security runtime's WS-Security signature algorithms, named as the security provider model's literals.
package com.tibco.trinity.runtime.core.wss.enums;

public enum SignAlgorEnum {
	RSA_SHA1, DSA_SHA1, RSA_SHA256, RSA_SHA384, RSA_SHA512, RSA_MD5, RSA_RIPEMD160, ECDSA_SHA1, ECDSA_SHA224, ECDSA_SHA256, ECDSA_SHA384, ECDSA_SHA512, HMAC_SHA1, HMAC_SHA256, HMAC_SHA384, HMAC_SHA512, HMAC_MD5, HMAC_RIPEMD
}
