/*
 * Checked exception thrown when no bundle context or CXFManager service is found.
 */
package com.tibco.bw.core.runtime.cxf;

class CXFManagerNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;
}
