// Stand-in for the designer's module property: a property of an application module, with its name,
// its XML type and the group that holds it.
package com.tibco.bw.core.design.project.core.module;

import javax.xml.namespace.QName;

public interface ICompositeProperty {

	String getName();

	QName getQName();

	ICompositePropertyGroup getParentGroup();

	/** The module that holds the property; null for a property read from no module. */
	default IModule getModule() {
		return null;
	}

	/** The property's value in the profile of that name; null when it has none there. */
	default ISubstitutionVariable getSubstitutionVariable(String profile) {
		return null;
	}

	/** The property's value in the module's default profile; null when it has none. */
	default Object getDefaultValue() {
		ISubstitutionVariable variable = getModule() == null ? null : getSubstitutionVariable(getModule().getDefaultProfile().getName());
		return variable == null ? null : variable.getDefaultValue();
	}

	/** The property of that name on the module's composite; null when the composite has none yet. */
	default com.tibco.amf.sca.model.composite.CompositeProperty getCompositeProperty() {
		if (getModule() != null) {
			for (Object property : getModule().getComposite().getProperties()) {
				if (getName().equals(((com.tibco.amf.sca.model.composite.CompositeProperty) property).getName())) {
					return (com.tibco.amf.sca.model.composite.CompositeProperty) property;
				}
			}
		}
		return null;
	}
}
