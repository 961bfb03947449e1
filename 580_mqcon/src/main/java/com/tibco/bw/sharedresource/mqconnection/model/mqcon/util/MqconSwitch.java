/*
 * Dispatches an EObject to a typed case method by its EClass, trying the most specific type first,
 * then supertypes, then defaultCase(). A null result from a case means "not handled" and passes
 * control to the next one. Subclasses override the case methods to return a value of type T.
 */
package com.tibco.bw.sharedresource.mqconnection.model.mqcon.util;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class MqconSwitch<T> {

    /**
     * Static and set once from MqconPackage.eINSTANCE; doSwitch compares each class's container
     * against it.
     */
    protected static MqconPackage modelPackage;

    public MqconSwitch() {
        if (modelPackage == null) {
            modelPackage = MqconPackage.eINSTANCE;
        }
    }

    public T doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    protected T doSwitch(EClass theEClass, EObject theEObject) {
        // A class from this package goes straight to the classifier-ID switch. A class in another
        // package whose first supertype is MqConnection recurses once and lands in case 0.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            // Classes from other packages are dispatched via their first supertype
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject)
                    : doSwitch(eSuperTypes.get(0), theEObject);
        }
    }

    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
        // Classifier ID 0 is MqConnection. Its chain tries caseMqConnection, then the
        // SubstitutableObject supertype case, then defaultCase.
        case 0: {
            MqConnection mqConnection = (MqConnection) theEObject;
            T result = caseMqConnection(mqConnection);
            if (result == null)
                result = caseSubstitutableObject(mqConnection);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        default:
            // Any other classifier ID goes straight to defaultCase.
            return defaultCase(theEObject);
        }
    }

    /**
     * The default implementations return null, so the chain in doSwitch moves on to the next case.
     */
    public T caseMqConnection(MqConnection object) {
        return null;
    }

    public T caseSubstitutableObject(SubstitutableObject object) {
        return null;
    }

    public T defaultCase(EObject object) {
        return null;
    }

}
