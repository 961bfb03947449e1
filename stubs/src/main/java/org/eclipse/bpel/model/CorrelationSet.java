// Stand-in for the Eclipse BPEL model (not on Maven Central): the <correlationSet> element.
package org.eclipse.bpel.model;

public interface CorrelationSet extends ExtensibleElement {

	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name"));
	}

	/** The set's properties (its properties attribute, a list of prefixed names), each by its local name. */
	default org.eclipse.emf.common.util.EList<org.eclipse.bpel.model.messageproperties.Property> getProperties() {
		org.eclipse.emf.common.util.EList<org.eclipse.bpel.model.messageproperties.Property> properties = new org.eclipse.emf.common.util.BasicEList<>();
		String names = (String) eGet(eClass().getEStructuralFeature("properties"));
		for (String name : names == null ? new String[0] : names.trim().split("\\s+")) {
			if (!name.isEmpty()) {
				org.eclipse.bpel.model.messageproperties.Property property = new org.eclipse.bpel.model.messageproperties.impl.PropertyImpl();
				property.eSet(property.eClass().getEStructuralFeature("name"), name.substring(name.indexOf(':') + 1));
				properties.add(property);
			}
		}
		return properties;
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}
}
