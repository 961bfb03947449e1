/*
 * Creates SMPP model objects and converts the BindingType data type to and from strings for EMF.
 * init returns the factory registered under the package namespace URI, or a new instance when none
 * is registered or the lookup throws. create, createFromString and convertToString each switch on
 * classifier ID and reject any other classifier with IllegalArgumentException.
 */
package com.tibco.bw.sharedresource.smpp.model.smpp.impl;

import com.tibco.bw.sharedresource.smpp.model.smpp.BindingType;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppFactory;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SmppFactoryImpl extends EFactoryImpl implements SmppFactory {

	/**
	 * The exception is logged rather than rethrown, so a caller gets a factory in every case; a
	 * fallback instance made here is not put into the registry.
	 */
	public static SmppFactory init() {
		try {
			SmppFactory theSmppFactory = (SmppFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/smpp");
			if (theSmppFactory != null) {
				return theSmppFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SmppFactoryImpl();
	}

	public SmppFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SmppPackage.SMPP_CONNECTION: return createSmppConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case SmppPackage.BINDING_TYPE:
				return createBindingTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case SmppPackage.BINDING_TYPE:
				return convertBindingTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public SmppConnection createSmppConnection() {
		SmppConnectionImpl smppConnection = new SmppConnectionImpl();
		return smppConnection;
	}

	/**
	 * A null from BindingType.get means the literal is unknown and becomes an
	 * IllegalArgumentException naming both the value and the data type.
	 */
	public BindingType createBindingTypeFromString(EDataType eDataType, String initialValue) {
		BindingType result = BindingType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * null converts to null; any other value becomes its toString text.
	 */
	public String convertBindingTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SmppPackage getSmppPackage() {
		return (SmppPackage)getEPackage();
	}

	/**
	 * Static shortcut to the package singleton; instance code can use getSmppPackage, which casts
	 * the package this factory belongs to.
	 */
	@Deprecated
	public static SmppPackage getPackage() {
		return SmppPackage.eINSTANCE;
	}

}
