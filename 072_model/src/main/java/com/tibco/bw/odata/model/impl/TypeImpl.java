package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Type</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class TypeImpl extends ExtensibleElementImpl implements Type {

	protected TypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.TYPE;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.TYPE__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.TYPE__NAME, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
