// Stand-in for the XML data library's mapping model: reads an XSLT mapping into its bindings.
package com.tibco.xml.xmodel;

import com.tibco.xml.xmodel.bind.StylesheetBinding;

public class XsltHelper {

	/** The mapping's tree; the flag (whether to keep the reader's own errors) is not needed here. */
	public static StylesheetBinding parseStylesheet(String xslt, boolean flag) {
		return StylesheetBinding.parse(xslt);
	}
}
