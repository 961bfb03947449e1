// Stand-in for the older engine's helper that reads a saved resource's qualified names: only what the project calls.
package com.tibco.bw.util;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.nsutils.NamespaceImporter;

public final class QNameLoadSaveUtils {

	private QNameLoadSaveUtils() {
	}

	/** The namespace mapper of a saved resource's root element (the importer is a type only here). */
	public static NamespaceImporter getNamespaceMapper(XiNode node) {
		if (node == null) {
			throw new IllegalArgumentException("no resource element");
		}
		return new NamespaceImporter() {
		};
	}
}
