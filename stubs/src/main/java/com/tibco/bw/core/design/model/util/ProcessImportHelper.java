// Stand-in for the designer's process import helper (the designer is not here): marks a process's import to keep its
// location as written, as a tibex attribute of the import.
package com.tibco.bw.core.design.model.util;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Import;

import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public final class ProcessImportHelper {

	private ProcessImportHelper() {
	}

	public static void setShouldUseLocation(Import processImport, boolean shouldUseLocation) {
		processImport.setExtensionAttribute(new QName(ExtensionsPackage.eNS_URI, "useLocation", "tibex"),
				String.valueOf(shouldUseLocation));
	}
}
