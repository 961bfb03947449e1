// Stand-in for the designer's schema checks: built-in namespaces and types, and a new namespace for a rename.
package com.tibco.zion.common.internal;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDValidation {

	public static final XSDValidation INSTANCE = new XSDValidation();

	/** The namespaces of XML and XML Schema themselves. */
	public boolean isXMLBuildInNamespace(String namespace) {
		return "http://www.w3.org/2001/XMLSchema".equals(namespace) || "http://www.w3.org/XML/1998/namespace".equals(namespace)
				|| "http://www.w3.org/2001/XMLSchema-instance".equals(namespace);
	}

	public boolean isXMLBuildInType(XSDTypeDefinition type) {
		return type != null && isXMLBuildInNamespace(type.getTargetNamespace());
	}

	/** An empty namespace, or one that is no URI, is refused. */
	public RefactoringStatus validateRefactoringXSDSchemaNamespace(String namespace) {
		if (namespace == null || namespace.trim().isEmpty()) {
			return RefactoringStatus.createFatalErrorStatus("The namespace must not be empty.");
		}
		try {
			new java.net.URI(namespace);
		} catch (java.net.URISyntaxException e) {
			return RefactoringStatus.createFatalErrorStatus("The namespace is not a valid URI: " + namespace);
		}
		return new RefactoringStatus();
	}
}
