package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotatable;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Annotatable</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class AnnotatableImpl extends MinimalEObjectImpl.Container implements Annotatable {

	protected AnnotatableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ANNOTATABLE;
	}

	@Override
	protected int eStaticFeatureCount() {
		// Every feature is kept in the dynamic settings.
		return 0;
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
