// Stand-in for the security runtime's WS-Security key encryption algorithms, named as the security provider model's literals.
package com.tibco.trinity.runtime.core.wss.enums;

public enum KeyEncryptAlgorEnum {
	RSA15, RSAOEP, AES_128, AES_192, AES_256, TRIPLEDES
}
