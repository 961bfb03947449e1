/*
 * Holds a singleton's name, its entity type and its navigation property bindings, each read and
 * written through the reflective eGet and eSet of the base class by the package's feature
 * literals.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Singleton;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Singleton</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class SingletonImpl extends ExtensibleElementImpl implements Singleton {

	protected SingletonImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.SINGLETON;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.SINGLETON__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.SINGLETON__NAME, value);
	}

	public EntityType getType() {
		// Passing true lets EMF resolve the value, if it is a proxy, before it is returned.
		return (EntityType) eGet(ODataPackage.Literals.SINGLETON__TYPE, true);
	}

	public void setType(EntityType value) {
		eSet(ODataPackage.Literals.SINGLETON__TYPE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<NavigationPropertyBinding> getNavigationPropertyBindings() {
		// The live list of the feature; changes made to it change the singleton.
		return (EList<NavigationPropertyBinding>) eGet(ODataPackage.Literals.SINGLETON__NAVIGATION_PROPERTY_BINDINGS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		// Annotations use the feature of the annotatable class, not one of the singleton's own.
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
