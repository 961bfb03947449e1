package com.tibco.bw.palette.sap.model.sap.internalization.util;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;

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
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage
 */
public class InternalizationSwitch<T> {
    /**
     * The cached model package
     */
    protected static InternalizationPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public InternalizationSwitch() {
        // The cache is static and shared by all switch instances. It is set once from eINSTANCE.
        if (modelPackage == null) {
            modelPackage = InternalizationPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    public T doSwitch(EObject theEObject) {
        // A null theEObject throws NullPointerException here.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // Classes that belong directly to this package dispatch by classifier ID. Any other class
        // walks up through its first supertype only, so further supertypes are never tried. For
        // example, a subclass of RFCListener from another package reaches case 2 after one step.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            // A class with no supertypes that is outside this package goes straight to
            // defaultCase.
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * Classifier IDs: 0 InternalConfiguration, 1 InvokeRFC, 2 RFCListener.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        // The order runs from the most specific case, to InternalConfiguration, to defaultCase.
        // The IDs must match the classifier IDs in InternalizationPackage.
        switch (classifierID) {
            case 0: {
                InternalConfiguration internalConfiguration = (InternalConfiguration)theEObject;
                T result = caseInternalConfiguration(internalConfiguration);
                // Each fallback runs only while the result is still null. The final result can
                // itself be null if defaultCase returns null.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                InvokeRFC invokeRFC = (InvokeRFC)theEObject;
                T result = caseInvokeRFC(invokeRFC);
                // InvokeRFC is treated as an InternalConfiguration here, so that cast must remain
                // valid.
                if (result == null) result = caseInternalConfiguration(invokeRFC);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                RFCListener rfcListener = (RFCListener)theEObject;
                T result = caseRFCListener(rfcListener);
                if (result == null) result = caseInternalConfiguration(rfcListener);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An unknown classifier ID skips every typed case.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Internal Configuration</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Internal Configuration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseInternalConfiguration(InternalConfiguration object) {
        // Null means "not handled" and lets the next case run. A subclass overrides only the cases
        // it needs.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Invoke RFC</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Invoke RFC</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseInvokeRFC(InvokeRFC object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>RFC Listener</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>RFC Listener</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseRFCListener(RFCListener object) {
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
        // There is nothing after this case, so its null becomes the result of doSwitch.
        return null;
    }

} //InternalizationSwitch
