// Stand-in for the Eclipse WSDL model (not on Maven Central): a message and its parts.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Message extends ExtensibleElement, javax.wsdl.Message {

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

	default void addPart(javax.wsdl.Part part) {
		getEParts().add((Part) part);
	}

	default Part removePart(String name) {
		Part part = getPart(name);
		getEParts().remove(part);
		return part;
	}

	/** The parts in their order, or the named ones in the order of the names. */
	default java.util.List getOrderedParts(java.util.List names) {
		java.util.List<Part> parts = new java.util.ArrayList<>();
		if (names == null) {
			parts.addAll(getEParts());
		} else {
			for (Object name : names) {
				if (getPart((String) name) != null) {
					parts.add(getPart((String) name));
				}
			}
		}
		return parts;
	}

	/** A message read from its element is defined: nothing to keep here. */
	default void setUndefined(boolean undefined) {
	}

	default boolean isUndefined() {
		return false;
	}
}
