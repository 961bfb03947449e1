// Stand-in for the security runtime's WS-Security digest algorithms, named as the security provider model's literals.
package com.tibco.trinity.runtime.core.wss.enums;

public enum DigestAlgorEnum {
	SHA1, SHA256, SHA384, SHA512, MD5, RIPEMD160
}
