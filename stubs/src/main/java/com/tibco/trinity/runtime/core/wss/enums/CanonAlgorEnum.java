// Stand-in for the security runtime's WS-Security canonicalization algorithms, named as the security provider model's literals.
package com.tibco.trinity.runtime.core.wss.enums;

public enum CanonAlgorEnum {
	EXCLUSIVE_NO_COMMENTS, EXCLUSIVE_WITH_COMMENTS, C14N, C14N_WITH_COMMENTS
}
