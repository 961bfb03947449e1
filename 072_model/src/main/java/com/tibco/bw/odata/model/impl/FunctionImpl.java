/*
 * Models a function: a name, bound and composable flags, an entity set path, a parameter list, a
 * return type and annotations. Every accessor hands the matching feature literal to the generic
 * eGet or eSet, so the class keeps no fields of its own. The annotations come from a feature of
 * the mixed-in Annotatable class.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Annotation;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.ReturnType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Function</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class FunctionImpl extends ExtensibleElementImpl implements Function {

	protected FunctionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.FUNCTION;
	}

	public String getName() {
		return (String) eGet(ODataPackage.Literals.FUNCTION__NAME, true);
	}

	public void setName(String value) {
		eSet(ODataPackage.Literals.FUNCTION__NAME, value);
	}

	public boolean isBound() {
		// The cast unboxes the stored value, so the feature must hold a Boolean, not null.
		return (Boolean) eGet(ODataPackage.Literals.FUNCTION__BOUND, true);
	}

	public void setBound(boolean value) {
		eSet(ODataPackage.Literals.FUNCTION__BOUND, value);
	}

	public boolean isComposable() {
		return (Boolean) eGet(ODataPackage.Literals.FUNCTION__COMPOSABLE, true);
	}

	public void setComposable(boolean value) {
		eSet(ODataPackage.Literals.FUNCTION__COMPOSABLE, value);
	}

	public String getEntitySetPath() {
		return (String) eGet(ODataPackage.Literals.FUNCTION__ENTITY_SET_PATH, true);
	}

	public void setEntitySetPath(String value) {
		eSet(ODataPackage.Literals.FUNCTION__ENTITY_SET_PATH, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Parameter> getParameters() {
		return (EList<Parameter>) eGet(ODataPackage.Literals.FUNCTION__PARAMETERS, true);
	}

	public ReturnType getReturnType() {
		return (ReturnType) eGet(ODataPackage.Literals.FUNCTION__RETURN_TYPE, true);
	}

	public void setReturnType(ReturnType value) {
		eSet(ODataPackage.Literals.FUNCTION__RETURN_TYPE, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Annotation> getAnnotations() {
		// ANNOTATABLE__ANNOTATIONS is not numbered by this class; eDerivedStructuralFeatureID in
		// the base looks it up through this object's class, so the call reaches this object's own
		// slot.
		return (EList<Annotation>) eGet(ODataPackage.Literals.ANNOTATABLE__ANNOTATIONS, true);
	}
}
