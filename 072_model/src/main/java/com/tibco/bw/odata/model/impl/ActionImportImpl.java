/*
 * Model object for an action import. Its name, action, entity set and annotations are read and
 * written by feature through EMF's reflective eGet and eSet, against the class that eStaticClass
 * names.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ActionImport</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ActionImportImpl extends ExtensibleElementImpl implements ActionImport {

	/**
	 * Protected, so it is reached only from this package or from subclasses.
	 */
	protected ActionImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ACTION_IMPORT;
	}

	public String getName() {
		// Passing true to eGet resolves a proxy before returning it.
		return (String) eGet(ODataPackage.Literals.ACTION_IMPORT__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.ACTION_IMPORT__NAME, value);
	}

	public Action getAction() {
		return (Action) eGet(ODataPackage.Literals.ACTION_IMPORT__ACTION, true);
	}

	public void setAction(Action value) {
		eSet(ODataPackage.Literals.ACTION_IMPORT__ACTION, value);
	}

	public EntitySet getEntitySet() {
		return (EntitySet) eGet(ODataPackage.Literals.ACTION_IMPORT__ENTITY_SET, true);
	}

	public void setEntitySet(EntitySet value) {
		eSet(ODataPackage.Literals.ACTION_IMPORT__ENTITY_SET, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		// Annotations use the feature inherited from Annotatable. The unchecked cast relies on
		// that feature holding annotations.
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
