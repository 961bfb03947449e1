// Stand-in for the designer's index of WSDL files: how it indexes their inline schemas (as the XSD index does).
package com.tibco.zion.common.internal;

public class WSDLIndexProvider {

	public static boolean isIndexingMode(int mode) {
		return XSDIndexProvider.isIndexingMode(mode);
	}
}
