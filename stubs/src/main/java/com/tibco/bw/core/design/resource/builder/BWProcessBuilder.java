// Stand-in for the designer's process builder: makes process properties (BPEL variables with
// what a property adds: its type, initial value, privacy, hot update and module property link).
// The designer writes those into the process file; the stand-in keeps them beside the variable.
package com.tibco.bw.core.design.resource.builder;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;

public class BWProcessBuilder {

	public static final BWProcessBuilder INSTANCE = new BWProcessBuilder();

	/** What each process property adds to its variable, by name: type, value, private, hotUpdate, moduleProperty. */
	static final Map<Variable, Map<String, String>> PROPERTIES = new WeakHashMap<>();

	/** A new property of that name, not yet held by the process (the caller adds it to the variables). */
	public Variable createProperty(Process process, String name) {
		Variable variable = (Variable) BPELPackage.eINSTANCE.getEFactoryInstance().create(BPELPackage.eINSTANCE.getVariable());
		variable.eSet(variable.eClass().getEStructuralFeature("name"), name);
		PROPERTIES.put(variable, new HashMap<>());
		return variable;
	}

	private void set(Variable variable, String key, String value) {
		PROPERTIES.computeIfAbsent(variable, v -> new HashMap<>()).put(key, value);
	}

	public void setPropertyPrivate(Variable variable, boolean isPrivate) {
		set(variable, "private", String.valueOf(isPrivate));
	}

	public void setPropertyHotUpdate(Variable variable, boolean hotUpdate) {
		set(variable, "hotUpdate", String.valueOf(hotUpdate));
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
		set(variable, "value", moduleProperty);
	}
}
