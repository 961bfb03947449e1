// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core.faults;

import javax.xml.namespace.QName;

/** A fault of the engine that carries a fault element. */
public class HttpServerFaultElementException extends BxException {

	private static final long serialVersionUID = 1L;

	public HttpServerFaultElementException(String message, QName qName, Object faultData) {
		super(0, null, message, null, qName, faultData);
	}
}
