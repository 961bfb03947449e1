package com.tibco.bw.odata.model.resource;

/**
 * The dynamic expressions of an OData annotation, by their element name.
 */
public enum DynamicExpressions {
	AnnotationPath, Apply, Cast, Collection, If, Eq, Ne, Gt, Ge, Lt, Le, And, Or, Not, IsOf, LabeledElement,
	LabeledElementReference, Null, NavigationPropertyPath, Path, PropertyPath, Record, UrlRef;

	public String getName() {
		return name();
	}
}
