/*
 * Holds three strings for an include-annotation entry: a term namespace, a qualifier and a target
 * namespace. Each is kept by the base class under its feature literal and read or written through
 * eGet and eSet.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.IncludeAnnotation;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IncludeAnnotation</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class IncludeAnnotationImpl extends ExtensibleElementImpl implements IncludeAnnotation {

	protected IncludeAnnotationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.INCLUDE_ANNOTATION;
	}

	public String getTermNamespace() {
		// Returns whatever the feature holds. Nothing here checks the namespace, so an unset value
		// comes back as the feature's default.
		return (String) eGet(ODataPackage.Literals.INCLUDE_ANNOTATION__TERM_NAMESPACE, true);
	}

	public void setTermNamespace(String value) {
		eSet(ODataPackage.Literals.INCLUDE_ANNOTATION__TERM_NAMESPACE, value);
	}

	public String getQualifier() {
		return (String) eGet(ODataPackage.Literals.INCLUDE_ANNOTATION__QUALIFIER, true);
	}

	public void setQualifier(String value) {
		eSet(ODataPackage.Literals.INCLUDE_ANNOTATION__QUALIFIER, value);
	}

	public String getTargetNamespace() {
		return (String) eGet(ODataPackage.Literals.INCLUDE_ANNOTATION__TARGET_NAMESPACE, true);
	}

	public void setTargetNamespace(String value) {
		eSet(ODataPackage.Literals.INCLUDE_ANNOTATION__TARGET_NAMESPACE, value);
	}
}
