package com.tibco.bw.sharedresource.trinity.ssl.sslserver.util;

import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverPackage
 * @generated
 */
public class SslserverAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Example Vendor Ltd. 2009";

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static SslserverPackage modelPackage;

	/**
	 * <!-- begin-user-doc -->
     * Creates an instance of the adapter factory
	 * <!-- end-user-doc -->
     * @generated
	 */
	public SslserverAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SslserverPackage.eINSTANCE;
		}
	}

	/**
	 * <!-- begin-user-doc -->
     * Returns whether this factory is applicable for the type of the object
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object
     * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SslserverSwitch<Adapter> modelSwitch =
        new SslserverSwitch<Adapter>() {
            @Override
            public Adapter caseSSLServerConfiguration(SSLServerConfiguration object) {
                return createSSLServerConfigurationAdapter();
            }
            @Override
            public Adapter caseSubstitutableObject(SubstitutableObject object) {
                return createSubstitutableObjectAdapter();
            }
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

	/**
	 * <!-- begin-user-doc -->
     * Creates an adapter for the <code>target</code>
	 * <!-- end-user-doc -->
     * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link SSLServerConfiguration <em>SSL Server Configuration</em>}'.
     * The default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration
     * @generated
     */
    public Adapter createSSLServerConfigurationAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link SubstitutableObject <em>Substitutable Object</em>}'.
     * The default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.neo.svar.svarmodel.SubstitutableObject
     * @generated
     */
    public Adapter createSubstitutableObjectAdapter() {
        return null;
    }

    /**
	 * <!-- begin-user-doc -->
     * Creates a new adapter for the default case.
     * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //SslserverAdapterFactory
