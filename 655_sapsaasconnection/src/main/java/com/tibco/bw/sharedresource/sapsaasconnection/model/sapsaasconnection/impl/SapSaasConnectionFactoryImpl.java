/*
 * Builds the SAP SaaS connection model objects and converts ApiType values to and from strings, as
 * an EMF factory. Callers usually get it through init, which prefers the factory registered for
 * the package namespace URI and otherwise makes a new one. create, createFromString and
 * convertToString each pick a branch by classifier ID and throw IllegalArgumentException for any
 * other ID.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl;

import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.ApiType;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SapSaasConnectionFactoryImpl extends EFactoryImpl implements SapSaasConnectionFactory {
	/**
	 * Creates the default factory implementation, preferring the one in the
	 * package registry.
	 */
	public static SapSaasConnectionFactory init() {
		try {
			// The cast is inside the try, so a registered factory of another type raises
			// ClassCastException, which is logged, and a new instance is returned instead.
			final SapSaasConnectionFactory theSapConnectionFactory = (SapSaasConnectionFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/sharedresource/sapsaasconnection");
			if (theSapConnectionFactory != null) {
				return theSapConnectionFactory;
			}
		} catch (final Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered for the URI or the lookup failed; this new instance
		// is not put into the registry here.
		return new SapSaasConnectionFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public SapSaasConnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(final EClass eClass) {
		switch (eClass.getClassifierID()) {
			// Classifier ID 0 must match the ID that the package gives the connection class, or
			// create throws for it.
			case 0: return createSapSaasConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(final EDataType eDataType, final String initialValue) {
		switch (eDataType.getClassifierID()) {
			// ID 1 is the ApiType enum; string parsing and printing share this ID, so both
			// switches must change together.
			case 1:
				return createApiTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public String convertToString(final EDataType eDataType, final Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return convertApiTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public SapSaasConnection createSapSaasConnection() {
		final SapSaasConnectionImpl sapSaasConnection = new SapSaasConnectionImpl();
		return sapSaasConnection;
	}

	public ApiType createApiTypeFromString(final EDataType eDataType, final String initialValue) {
		final ApiType result = ApiType.get(initialValue);
		// A string with no matching enumerator is turned into an exception naming the value and
		// the data type, rather than returned as null.
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" //$NON-NLS-1$ //$NON-NLS-2$
					+ eDataType.getName() + "'"); //$NON-NLS-1$ 
		}
		return result;
	}

	public String convertApiTypeToString(final EDataType eDataType, final Object instanceValue) {
		// Null maps to null; a value read back through createApiTypeFromString is only accepted if
		// ApiType.get recognises its toString form.
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public SapSaasConnectionPackage getSapSaasConnectionPackage() {
		// Throws ClassCastException if the factory's owning package is not a
		// SapSaasConnectionPackage.
		return (SapSaasConnectionPackage) getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static SapSaasConnectionPackage getPackage() {
		return SapSaasConnectionPackage.eINSTANCE;
	}

} //SapSaasConnectionFactoryImpl
