/*
 * Implements the EMF object for a ModuleSharedVariables container, whose only feature (ID 0) is a
 * containment list of ModuleSharedVariable objects. The list is created on first access, and the
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods route feature ID 0 to it while
 * passing any other ID to EObjectImpl.
 */
package com.tibco.bw.core.model.msv.impl;

import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;
import com.tibco.bw.core.model.msv.ModuleSharedVariables;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ModuleSharedVariablesImpl extends EObjectImpl implements
		ModuleSharedVariables {
	
	protected ModuleSharedVariablesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to the MODULE_SHARED_VARIABLES class from the package, which reflective
		// access uses to look up features.
		return ModuleSharedVariablePackage.Literals.MODULE_SHARED_VARIABLES;
	}

	  protected EList<ModuleSharedVariable> moduleSharedVariable;

	  public EList<ModuleSharedVariable> getModuleSharedVariable() {
		    if (moduleSharedVariable == null) {
		      // The containment list takes feature ID 0, so adding a variable makes this object
		      // its container and moving it elsewhere goes through eInverseRemove.
		      moduleSharedVariable = new EObjectContainmentEList<ModuleSharedVariable>(ModuleSharedVariable.class, this, 0);
		    }
		    return moduleSharedVariable;
		  }
	
	  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		    switch (featureID) {
		      case 0:
		        // basicRemove takes the child out of the list without sending the inverse update
		        // back, since the other end already started the removal.
		        return ((InternalEList<?>)getModuleSharedVariable()).basicRemove(otherEnd, msgs);
		    }
		    return super.eInverseRemove(otherEnd, featureID, msgs);
		  }
	
	  @SuppressWarnings("unchecked")
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		    switch (featureID) {
		      case 0:
		        return getModuleSharedVariable();
		    }
		    return super.eGet(featureID, resolve, coreType);
		  }
	  
	  @SuppressWarnings("unchecked")
	  public void eSet(int featureID, Object newValue) {
		    switch (featureID) {
		      case 0:
		        getModuleSharedVariable().clear();
		        // Replaces the whole list: it is cleared first, then filled from newValue, which
		        // must be a collection of ModuleSharedVariable or the cast fails.
		        getModuleSharedVariable().addAll((Collection<? extends ModuleSharedVariable>)newValue);
		        return;
		    }
		    super.eSet(featureID, newValue);
		  }
	
	  public void eUnset(int featureID) {
		    switch (featureID) {
		      case 0:
		        getModuleSharedVariable().clear();
		        return;
		    }
		    super.eUnset(featureID);
		  }
	  
	  public boolean eIsSet(int featureID) {
		    switch (featureID) {
		      case 0:
		        // Checks the field directly so an unset feature does not create an empty list; an
		        // empty list counts as not set.
		        return moduleSharedVariable != null && !moduleSharedVariable.isEmpty();
		    }
		    return super.eIsSet(featureID);
		  }

}
