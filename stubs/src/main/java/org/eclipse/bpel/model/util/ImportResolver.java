// Stand-in for the Eclipse BPEL model's import resolver (not on Maven Central): finds what a process names in one of its imports.
package org.eclipse.bpel.model.util;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Import;
import org.eclipse.emf.ecore.EObject;

public interface ImportResolver {

	/** The object of that kind (refType) and name that the import holds, or null. */
	EObject resolve(Import imp, QName qname, String name, String refType);
}
