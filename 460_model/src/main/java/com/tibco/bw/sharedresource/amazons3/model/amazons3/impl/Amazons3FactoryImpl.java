package com.tibco.bw.sharedresource.amazons3.model.amazons3.impl;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.IdpEnum;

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
public class Amazons3FactoryImpl extends EFactoryImpl implements Amazons3Factory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static Amazons3Factory init() {
		try {
			Amazons3Factory theAmazons3Factory = (Amazons3Factory)EPackage.Registry.INSTANCE.getEFactory(Amazons3Package.eNS_URI);
			if (theAmazons3Factory != null) {
				return theAmazons3Factory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new Amazons3FactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public Amazons3FactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION: return createAmazons3ClientConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case Amazons3Package.CLIENT_TYPE_2:
				return createCLIENT_TYPEFromString(eDataType, initialValue);
			case Amazons3Package.AUTH_TYPE_ENUM:
				return createAuthTypeEnumFromString(eDataType, initialValue);
			case Amazons3Package.IDP_ENUM:
				return createIdpEnumFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case Amazons3Package.CLIENT_TYPE_2:
				return convertCLIENT_TYPEToString(eDataType, instanceValue);
			case Amazons3Package.AUTH_TYPE_ENUM:
				return convertAuthTypeEnumToString(eDataType, instanceValue);
			case Amazons3Package.IDP_ENUM:
				return convertIdpEnumToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Amazons3ClientConfiguration createAmazons3ClientConfiguration() {
		Amazons3ClientConfigurationImpl amazons3ClientConfiguration = new Amazons3ClientConfigurationImpl();
		return amazons3ClientConfiguration;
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

	public Amazons3Package getAmazons3Package() {
		return (Amazons3Package)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static Amazons3Package getPackage() {
		return Amazons3Package.eINSTANCE;
	}

} //Amazons3FactoryImpl
