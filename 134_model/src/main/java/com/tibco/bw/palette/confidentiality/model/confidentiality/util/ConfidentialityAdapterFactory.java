package com.tibco.bw.palette.confidentiality.model.confidentiality.util;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage
 * @generated
 */
public class ConfidentialityAdapterFactory extends AdapterFactoryImpl {
	/**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected static ConfidentialityPackage modelPackage;
	
	/**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public ConfidentialityAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = ConfidentialityPackage.eINSTANCE;
        }
    }
	/**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
	public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }

        if (object instanceof EObject) {
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            }
            else {
                return false;
            }
        }

        return false;
    }
	/**
     * The switch the delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected ConfidentialitySwitch<Adapter> modelSwitch =
        new ConfidentialitySwitch<Adapter>() {
            @Override
            public Adapter caseObfuscateString(ObfuscateString object) {
                return createObfuscateStringAdapter();
            }
            @Override
            public Adapter caseObfuscateDocument(ObfuscateDocument object) {
                return createObfuscateDocumentAdapter();
            }
            @Override
            public Adapter caseEncrypt(Encrypt object) {
                return createEncryptAdapter();
            }
            @Override
            public Adapter caseDecrypt(Decrypt object) {
                return createDecryptAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };
	/**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
	public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }
	 /**
     * Creates a new adapter for a case when the switch delegates its <code>case...</code> methods.
     * <!-- begin-user-doc -->
     * This method should be overridden anytime a subclass of the model is created
     * so that when the switch is delegated to, the <code>case...</code> methods will return a non-null value.
     * <!-- end-user-doc -->
     * @return the new adapter or null to indicate that the new adapter should be ignored.
     * @see com.tibco.bw.palette.confidentiality.model.confidentiality.util.ConfidentialityAdapterFactory modelSwitch
     * @generated
     */
	public Adapter createObfuscateStringAdapter() {
		return null;
	}
	/**
     * Creates a new adapter for a case when the switch delegates its <code>case...</code> methods.
     * <!-- begin-user-doc -->
     * This method should be overridden anytime a subclass of the model is created
     * so that when the switch is delegated to, the <code>case...</code> methods will return a non-null value.
     * <!-- end-user-doc -->
     * @return the new adapter or null to indicate that the new adapter should be ignored.
     * @see com.tibco.bw.palette.confidentiality.model.confidentiality.util.ConfidentialityAdapterFactory modelSwitch
     * @generated
     */
	public Adapter createObfuscateDocumentAdapter() {
		return null;
	}
	/**
     * Creates a new adapter for a case when the switch delegates its <code>case...</code> methods.
     * <!-- begin-user-doc -->
     * This method should be overridden anytime a subclass of the model is created
     * so that when the switch is delegated to, the <code>case...</code> methods will return a non-null value.
     * <!-- end-user-doc -->
     * @return the new adapter or null to indicate that the new adapter should be ignored.
     * @see com.tibco.bw.palette.confidentiality.model.confidentiality.util.ConfidentialityAdapterFactory modelSwitch
     * @generated
     */
	public Adapter createEncryptAdapter() {
		return null;
	}
	/**
     * Creates a new adapter for a case when the switch delegates its <code>case...</code> methods.
     * <!-- begin-user-doc -->
     * This method should be overridden anytime a subclass of the model is created
     * so that when the switch is delegated to, the <code>case...</code> methods will return a non-null value.
     * <!-- end-user-doc -->
     * @return the new adapter or null to indicate that the new adapter should be ignored.
     * @see com.tibco.bw.palette.confidentiality.model.confidentiality.util.ConfidentialityAdapterFactory modelSwitch
     * @generated
     */
	public Adapter createDecryptAdapter() {
		return null;
	}
	/**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @generated
     */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
