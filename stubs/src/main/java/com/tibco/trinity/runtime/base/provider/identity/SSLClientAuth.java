// Stand-in for the security framework's SSL client authentication modes, named as the security provider model's literals.
package com.tibco.trinity.runtime.base.provider.identity;

public enum SSLClientAuth {
	NONE, REQUIRED, OPTIONAL
}
