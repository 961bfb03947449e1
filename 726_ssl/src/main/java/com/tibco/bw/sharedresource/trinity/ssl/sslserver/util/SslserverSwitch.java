package com.tibco.bw.sharedresource.trinity.ssl.sslserver.util;

import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage
 * @generated
 */
public class SslserverSwitch<T> {
	public static final String copyright = "Example Vendor Ltd. 2009";

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SslserverPackage modelPackage;

	/**
	 * <!-- begin-user-doc -->
     * Creates an instance of the switch
	 * <!-- end-user-doc -->
     * @generated
	 */
	public SslserverSwitch() {
		if (modelPackage == null) {
			modelPackage = SslserverPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
     * it yields that result
	 * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call; <code>null</code> if each call is <code>null</code>
     * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
     * it yields that result
	 * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call <code>null</code> if each call is <code>null</code>
     * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result, which it yields
	 * <!-- end-user-doc -->
     * @return the first non-null result or <code>null</code>
     * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// SSLServerConfiguration classifier
			case SslserverPackage.SSL_SERVER_CONFIGURATION: {
				SSLServerConfiguration sslServerConfiguration = (SSLServerConfiguration)theEObject;
				T result = caseSSLServerConfiguration(sslServerConfiguration);
				if (result == null) result = caseSubstitutableObject(sslServerConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>SSL Server Configuration</em>'.
     * <!-- end-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>SSL Server Configuration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSSLServerConfiguration(SSLServerConfiguration object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * <!-- end-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Substitutable Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSubstitutableObject(SubstitutableObject object) {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- end-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T defaultCase(EObject object) {
        return null;
    }

} //SslserverSwitch
