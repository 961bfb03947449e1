// Stand-in for the designer's process builder: makes process properties (BPEL variables with
// what a property adds: its type, initial value, privacy, hot update and module property link).
// They are written to the variable's element of the process file when it has one (sca-bpel:property,
// privateProperty, hotUpdate, tibex:propertySource), and kept beside the variable as well.
package com.tibco.bw.core.design.resource.builder;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;

public class BWProcessBuilder {

	public static final BWProcessBuilder INSTANCE = new BWProcessBuilder();

	static final String SCA_BPEL = "http://docs.oasis-open.org/ns/opencsa/sca-bpel/200801";

	/** What each process property adds to its variable, by name: type, value, private, hotUpdate, moduleProperty. */
	static final Map<Variable, Map<String, String>> PROPERTIES = new WeakHashMap<>();

	/** A new property of that name, not yet held by the process (the caller adds it to the variables). */
	public Variable createProperty(Process process, String name) {
		Variable variable = (Variable) BPELPackage.eINSTANCE.getEFactoryInstance().create(BPELPackage.eINSTANCE.getVariable());
		variable.eSet(variable.eClass().getEStructuralFeature("name"), name);
		PROPERTIES.put(variable, new HashMap<>());
		variable.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "property", "sca-bpel"), "yes");
		return variable;
	}

	private void set(Variable variable, String key, String value) {
		PROPERTIES.computeIfAbsent(variable, v -> new HashMap<>()).put(key, value);
	}

	public void setPropertyPrivate(Variable variable, boolean isPrivate) {
		set(variable, "private", String.valueOf(isPrivate));
		variable.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "privateProperty", "sca-bpel"), String.valueOf(isPrivate));
	}

	public void setPropertyHotUpdate(Variable variable, boolean hotUpdate) {
		set(variable, "hotUpdate", String.valueOf(hotUpdate));
		variable.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "hotUpdate", "sca-bpel"), String.valueOf(hotUpdate));
	}

	/** The property's type: a QName's string form, or a local name; list says whether it holds many values. */
	public void setPropertyType(Variable variable, String type, boolean list) {
		set(variable, "type", type);
		set(variable, "list", String.valueOf(list));
	}

	public void setPropertyInitialization(Variable variable, String value) {
		set(variable, "value", value);
	}

	/** Links the property to the module property of that name, which gives its value. */
	public void setPropertyMCP(Variable variable, String moduleProperty) {
		set(variable, "moduleProperty", moduleProperty);
		variable.setExtensionAttribute(new javax.xml.namespace.QName(
				com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "propertySource", "tibex"), moduleProperty);
		set(variable, "value", moduleProperty);
	}

	/** Sets the XSLT of the activity's input mapping (its tibex:inputBinding's expression) in the process file. */
	public void setInputDataBinding(org.eclipse.bpel.model.Activity activity, String xslt, String designXslt) {
		org.w3c.dom.Element binding = BWProcessHelper.inputBinding(activity, true);
		if (binding == null) {
			throw new IllegalArgumentException("the activity " + activity.getName() + " is in no process file");
		}
		binding.setAttribute("expression", xslt);
	}
}
