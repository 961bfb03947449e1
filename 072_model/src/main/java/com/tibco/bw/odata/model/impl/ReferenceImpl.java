/*
 * Models a reference to another document: a URI string plus lists of includes, include annotations
 * and annotations, each reached through eGet and eSet with the package's literals. Only the URI
 * has a setter; the three lists are changed through the live lists that the getters return.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.IncludeAnnotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Reference;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Reference</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ReferenceImpl extends ExtensibleElementImpl implements Reference {

	protected ReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.REFERENCE;
	}

	public String getUri() {
		return (String) eGet(ODataPackage.Literals.REFERENCE__URI, true);
	}

	public void setUri(String value) {
		eSet(ODataPackage.Literals.REFERENCE__URI, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Include> getIncludes() {
		return (EList<Include>) eGet(ODataPackage.Literals.REFERENCE__INCLUDES, true);
	}

	@SuppressWarnings("unchecked")
	public EList<IncludeAnnotation> getIncludeAnnotations() {
		return (EList<IncludeAnnotation>) eGet(ODataPackage.Literals.REFERENCE__INCLUDE_ANNOTATIONS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		// Uses the Annotatable literal, which the base's eDerivedStructuralFeatureID turns into
		// this class's own feature number.
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
