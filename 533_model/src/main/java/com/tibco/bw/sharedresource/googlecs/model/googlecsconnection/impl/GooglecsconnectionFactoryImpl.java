package com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.impl;

import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionFactory;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class GooglecsconnectionFactoryImpl extends EFactoryImpl implements GooglecsconnectionFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static GooglecsconnectionFactory init() {
		try {
			GooglecsconnectionFactory theGooglecsconnectionFactory = (GooglecsconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(GooglecsconnectionPackage.eNS_URI);
			if (theGooglecsconnectionFactory != null) {
				return theGooglecsconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new GooglecsconnectionFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public GooglecsconnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION: return createGooglecsConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public GooglecsConnection createGooglecsConnection() {
		GooglecsConnectionImpl googlecsConnection = new GooglecsConnectionImpl();
		return googlecsConnection;
	}

	public GooglecsconnectionPackage getGooglecsconnectionPackage() {
		return (GooglecsconnectionPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static GooglecsconnectionPackage getPackage() {
		return GooglecsconnectionPackage.eINSTANCE;
	}

} //GooglecsconnectionFactoryImpl
