// Stand-in for the security framework's SSL cipher strengths: only the one that the project names.
package com.tibco.trinity.runtime.base.provider.identity;

public enum SSLCipherStrength {
	/** The ciphers are the ones listed in the configuration. */
	ExplicitCiphers
}
