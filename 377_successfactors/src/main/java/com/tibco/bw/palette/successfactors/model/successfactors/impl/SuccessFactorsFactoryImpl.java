package com.tibco.bw.palette.successfactors.model.successfactors.impl;

import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsFactory;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SuccessFactorsFactoryImpl extends EFactoryImpl implements SuccessFactorsFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static SuccessFactorsFactory init() {
		try {
			SuccessFactorsFactory theSuccessFactorsFactory = (SuccessFactorsFactory)EPackage.Registry.INSTANCE.getEFactory(SuccessFactorsPackage.eNS_URI);
			if (theSuccessFactorsFactory != null) {
				return theSuccessFactorsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SuccessFactorsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public SuccessFactorsFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SuccessFactorsPackage.CONSUME_ODATA: return createConsumeOData();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public ConsumeOData createConsumeOData() {
		ConsumeODataImpl consumeOData = new ConsumeODataImpl();
		return consumeOData;
	}

	/**
	 * @generated
	 */
	public SuccessFactorsPackage getSuccessFactorsPackage() {
		return (SuccessFactorsPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SuccessFactorsPackage getPackage() {
		return SuccessFactorsPackage.eINSTANCE;
	}

} //SuccessFactorsFactoryImpl
