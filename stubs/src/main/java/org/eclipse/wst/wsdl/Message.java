// Stand-in for the Eclipse WSDL model (not on Maven Central): a message and its parts.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Message extends ExtensibleElement {

	QName getQName();

	EList<Part> getEParts();

	/** The parts by their names. */
	default java.util.Map<String, Part> getParts() {
		java.util.Map<String, Part> parts = new java.util.LinkedHashMap<>();
		for (Part part : getEParts()) {
			parts.put(part.getName(), part);
		}
		return parts;
	}

	default Part getPart(String name) {
		return getParts().get(name);
	}

	default void setQName(QName value) {
		eSet(eClass().getEStructuralFeature("qName"), value);
	}

	default void addPart(Part part) {
		getEParts().add(part);
	}
}
