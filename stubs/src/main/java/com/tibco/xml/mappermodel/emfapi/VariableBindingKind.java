// Stand-in for the XML mapper model's kind of a variable's binding (the mapper is not here): only what the project names.
package com.tibco.xml.mappermodel.emfapi;

public enum VariableBindingKind {
	ELEMENT, TYPE
}
