/*
 * Routes a model object to a type-specific case method by classifier ID. The switch handles only
 * objects from the cached OERP package, sends ID 0 to caseOERP and falls back to defaultCase when
 * that returns null. Subclasses override the case methods to supply results.
 */
package com.tibco.bw.palette.oerp.model.oerp.util;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Switch class for delegating to the <code>caseXXX</code> methods of the model's classes.
 *
 */
public class OERPSwitch<T> extends Switch<T> {

	/**
	 * The cached model package
	 */
	protected static OERPPackage modelPackage;
	
	/**
	 * The package is static and shared, and the first construction sets it.
	 */
	public OERPSwitch(){
		if (modelPackage == null) {
			modelPackage = OERPPackage.eINSTANCE;
		}
	}
	
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}
	
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch(classifierID) {
			case 0 : 
				OERP oerp = (OERP)theEObject;
				T result = caseOERP(oerp);
				if(result == null) result = defaultCase(theEObject);
				return result;
			default : return defaultCase(theEObject);
		}
		
	}
	public T caseOERP(OERP object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}
}
