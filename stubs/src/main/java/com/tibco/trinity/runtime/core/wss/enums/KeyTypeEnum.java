// Stand-in for the security runtime's WS-Security key reference types, named as the security provider model's literals.
package com.tibco.trinity.runtime.core.wss.enums;

public enum KeyTypeEnum {
	X509_KEY_IDENTIFIER, BST_DIRECT_REFERENCE, ISSUER_SERIAL, SKI_KEY_IDENTIFIER, KEY_NAME, EMBED_SECURITY_TOKEN_REF, UT_SIGNING, THUMBPRINT_IDENTIFIER
}
