package com.tibco.bw.sharedresource.jde.model.jde.util;

import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage
 */
public class JdeSwitch<T> {

    /**
     * The cached model package
     */
    protected static JdePackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public JdeSwitch() {
        // The package is cached statically, like in JdeAdapterFactory, and set by the first switch
        // constructed.
        if (modelPackage == null) {
            modelPackage = JdePackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    public T doSwitch(EObject theEObject) {
        // A null object throws NullPointerException here.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // Classes of this package dispatch by classifier ID. Classes from other packages climb
        // their supertypes until one from this package is reached.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            // Only the first supertype is followed. Cases reachable only through later supertypes
            // are never tried.
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
           
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            // ID 0 is JDEConnection, the only classifier created by JdePackageImpl.
            case JdePackage.JDE_CONNECTION: {
                JDEConnection jdeConnection = (JDEConnection)theEObject;
                T result = caseJDEConnection(jdeConnection);
                // A null result falls back through the supertype case and then the default case,
                // in hierarchy order.
                if (result == null) result = caseSubstitutableObject(jdeConnection);
               
                if (result == null) result = defaultCase(theEObject);
               
                return result;
            }
            // Any other classifier ID goes straight to the default case.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>JDE Connection</em>'.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>JDE Connection</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseJDEConnection(JDEConnection object) {
        // Returning null lets the switch continue to the next case in the hierarchy.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseSubstitutableObject(SubstitutableObject object) {
        // Also reached for a JDEConnection whose own case returned null.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T defaultCase(EObject object) {
        return null;
    }

}
