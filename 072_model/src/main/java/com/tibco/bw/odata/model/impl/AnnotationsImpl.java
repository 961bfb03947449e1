package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Annotations;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Annotations</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class AnnotationsImpl extends ExtensibleElementImpl implements Annotations {

	protected AnnotationsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ANNOTATIONS;
	}

	public String getTarget() {
		return (String) eGet(ODataPackage.Literals.ANNOTATIONS__TARGET, true);
	}

	public void setTarget(String value) {
		eSet(ODataPackage.Literals.ANNOTATIONS__TARGET, value);
	}

	public String getQualifier() {
		return (String) eGet(ODataPackage.Literals.ANNOTATIONS__QUALIFIER, true);
	}

	public void setQualifier(String value) {
		eSet(ODataPackage.Literals.ANNOTATIONS__QUALIFIER, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATIONS__ANNOTATIONS, true);
	}
}
