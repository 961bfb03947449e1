package com.tibco.bw.sharedresource.trinity.authn.wss.impl;

import com.tibco.bw.sharedresource.trinity.authn.wss.WSSConfiguration;
import com.tibco.bw.sharedresource.trinity.authn.wss.WssFactory;
import com.tibco.bw.sharedresource.trinity.authn.wss.WssPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class WssFactoryImpl extends EFactoryImpl implements WssFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static WssFactory init() {
		try {
			WssFactory theWssFactory = (WssFactory)EPackage.Registry.INSTANCE.getEFactory(WssPackage.eNS_URI);
			if (theWssFactory != null) {
				return theWssFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new WssFactoryImpl();
	}

	public WssFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case WssPackage.WSS_CONFIGURATION: return createWSSConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public WSSConfiguration createWSSConfiguration() {
		WSSConfigurationImpl wssConfiguration = new WSSConfigurationImpl();
		return wssConfiguration;
	}

	public WssPackage getWssPackage() {
		return (WssPackage)getEPackage();
	}

	@Deprecated
	public static WssPackage getPackage() {
		return WssPackage.eINSTANCE;
	}

} //WssFactoryImpl
