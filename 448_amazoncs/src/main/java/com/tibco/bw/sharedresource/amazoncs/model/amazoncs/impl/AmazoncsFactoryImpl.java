package com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsFactory;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum;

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
public class AmazoncsFactoryImpl extends EFactoryImpl implements AmazoncsFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static AmazoncsFactory init() {
		try {
			AmazoncsFactory theAmazoncsFactory = (AmazoncsFactory)EPackage.Registry.INSTANCE.getEFactory(AmazoncsPackage.eNS_URI);
			if (theAmazoncsFactory != null) {
				return theAmazoncsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AmazoncsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public AmazoncsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION: return createAmazoncsClientConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return createCLIENT_TYPEFromString(eDataType, initialValue);
			case AmazoncsPackage.AUTH_TYPE_ENUM:
				return createAuthTypeEnumFromString(eDataType, initialValue);
			case AmazoncsPackage.IDP_ENUM:
				return createIdpEnumFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return convertCLIENT_TYPEToString(eDataType, instanceValue);
			case AmazoncsPackage.AUTH_TYPE_ENUM:
				return convertAuthTypeEnumToString(eDataType, instanceValue);
			case AmazoncsPackage.IDP_ENUM:
				return convertIdpEnumToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public AmazoncsClientConfiguration createAmazoncsClientConfiguration() {
		AmazoncsClientConfigurationImpl amazoncsClientConfiguration = new AmazoncsClientConfigurationImpl();
		return amazoncsClientConfiguration;
	}

	public CLIENT_TYPE createCLIENT_TYPEFromString(EDataType eDataType, String initialValue) {
		CLIENT_TYPE result = CLIENT_TYPE.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertCLIENT_TYPEToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public AuthTypeEnum createAuthTypeEnumFromString(EDataType eDataType, String initialValue) {
		AuthTypeEnum result = AuthTypeEnum.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertAuthTypeEnumToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public IdpEnum createIdpEnumFromString(EDataType eDataType, String initialValue) {
		IdpEnum result = IdpEnum.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertIdpEnumToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public AmazoncsPackage getAmazoncsPackage() {
		return (AmazoncsPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static AmazoncsPackage getPackage() {
		return AmazoncsPackage.eINSTANCE;
	}

} //AmazoncsFactoryImpl
