package com.tibco.bw.palette.sap.model.sap.internalization.impl;

import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class InternalizationFactoryImpl extends EFactoryImpl implements InternalizationFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static InternalizationFactory init() {
		try {
			InternalizationFactory theInternalizationFactory = (InternalizationFactory)EPackage.Registry.INSTANCE.getEFactory(InternalizationPackage.eNS_URI);
			if (theInternalizationFactory != null) {
				return theInternalizationFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new InternalizationFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public InternalizationFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case InternalizationPackage.INTERNAL_CONFIGURATION: return createInternalConfiguration();
			case InternalizationPackage.INVOKE_RFC: return createInvokeRFC();
			case InternalizationPackage.RFC_LISTENER: return createRFCListener();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public InternalConfiguration createInternalConfiguration() {
		InternalConfigurationImpl internalConfiguration = new InternalConfigurationImpl();
		return internalConfiguration;
	}

	/**
	 * @generated
	 */
	public InvokeRFC createInvokeRFC() {
		InvokeRFCImpl invokeRFC = new InvokeRFCImpl();
		return invokeRFC;
	}

	/**
	 * @generated
	 */
	public RFCListener createRFCListener() {
		RFCListenerImpl rFCListener = new RFCListenerImpl();
		return rFCListener;
	}

	/**
	 * @generated
	 */
	public InternalizationPackage getInternalizationPackage() {
		return (InternalizationPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static InternalizationPackage getPackage() {
		return InternalizationPackage.eINSTANCE;
	}

} //InternalizationFactoryImpl
