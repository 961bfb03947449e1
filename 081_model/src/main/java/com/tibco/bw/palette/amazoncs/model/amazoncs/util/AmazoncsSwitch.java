package com.tibco.bw.palette.amazoncs.model.amazoncs.util;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for
 * each class of the model, starting with the actual class of the object and proceeding up the inheritance hierarchy
 * until a non-null result is returned, which is the result of the switch. <!-- end-user-doc -->
 * 
 * 
 */
public class AmazoncsSwitch<T>
        extends Switch<T> {

    /**
     * The cached model package
     */
    protected static AmazoncsPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     */
    public AmazoncsSwitch() {
        // Shared static cache, set once from the package singleton and reused by every switch
        // instance.
        if(modelPackage == null)
        {
            modelPackage = AmazoncsPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * 
     * @param theEPackage
     *            the package in question.
     * @return whether this is a switch for the given package.
     */
    @Override
    protected boolean isSwitchFor(
            EPackage theEPackage) {

        // EMF dispatches by classifier ID only when this returns true, since the IDs used below
        // are meaningful only within this package.
        if(theEPackage == modelPackage)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns
     * a non null result; it yields that result. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * 
     */
    @Override
    protected T doSwitch(
            int classifierID,
            EObject theEObject) {

        switch(classifierID)
        {
            // These case values must match the classifier IDs the package assigns to Base and AWS,
            // or the casts below fail.
            case 0: // Base
            {
                Base base = (Base)theEObject;
                T result = caseBase(base);
                if(result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            case 1: // AWS
            {
                AWS aws = (AWS)theEObject;
                T result = caseAWS(aws);
                // The most specific case runs first: an AWS falls back to caseBase and then to
                // defaultCase, stopping at the first non-null result.
                if(result == null)
                    result = caseBase(aws);
                if(result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            default:
                // Unknown IDs skip every typed case and go straight to defaultCase.
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Base</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Base</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * 
     */
    public T caseBase(
            Base object) {

        // Null means "not handled" and lets dispatch continue to the supertype or the default
        // case.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>AWS</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>AWS</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * 
     */
    public T caseAWS(AWS object) {

        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * 
     */
    public T defaultCase(
            EObject object) {

        return null;
    }

} //AmazoncsSwitch
