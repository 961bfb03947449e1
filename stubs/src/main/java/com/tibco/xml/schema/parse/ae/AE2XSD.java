// Stand-in for the older XML library's exporter of AE schemas to XSD: the AE schema format is in no file here, so it
// exports none; given AE schema documents, it says so (an error that its callers log).
package com.tibco.xml.schema.parse.ae;

import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.tns.impl.TargetNamespaceCache;

public class AE2XSD {

	public static final AE2XSD EXPORTER = new AE2XSD();

	public void exportSchemas(String outputFolder, TargetNamespaceCache cache, SmNamespaceProvider schemas) {
		if (!cache.getDocuments().isEmpty()) {
			throw new UnsupportedOperationException("AE schemas are not exported to XSD here (the older engine's exporter is not here): "
					+ cache.getDocuments());
		}
	}
}
