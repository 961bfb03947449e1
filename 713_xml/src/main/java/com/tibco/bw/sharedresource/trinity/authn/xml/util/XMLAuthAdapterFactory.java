package com.tibco.bw.sharedresource.trinity.authn.xml.util;

import com.tibco.bw.sharedresource.trinity.authn.xml.XMLAuthPackage;
import com.tibco.bw.sharedresource.trinity.authn.xml.XMLConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class XMLAuthAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Keeps track of an instance of <code>XMLAuthPackage</code>
	 */
	protected static XMLAuthPackage modelPackage;

	/**
	 * Creates an instance of <code>XMLAuthAdapterFactory</code> which is an
	 * implementation of <code>AdapterFactory</code>
	 */
	public XMLAuthAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = XMLAuthPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether the object is the model package or an object of a class
	 * in the model package.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Describes <code>XMLAuthSwitch</code> for the model object.
	 */
	protected XMLAuthSwitch<Adapter> modelSwitch = new XMLAuthSwitch<Adapter>() {

		public Adapter caseXMLConfiguration(XMLConfiguration object) {
			return createXMLConfigurationAdapter();
		}
		
		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		public Adapter caseSecurityProviderConfiguration(
				SecurityProviderConfiguration object) {
			return createSecurityProviderConfigurationAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}

	};

	/**
	 * Creates an adapter for the notifier.
	 */
	public Adapter createAdapter(Notifier target) {

		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates an adapter for a <code>XMLConfiguration</code>
	 * 
	 * @return returns null;
	 */
	public Adapter createXMLConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a
	 * <code>{@link SubstitutableObject}</code>; returns null.
	 */
	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for a
	 * <code>{@link SecurityProviderConfiguration}</code>; returns null.
	 */
	public Adapter createSecurityProviderConfigurationAdapter() {
		return null;
	}

	/**
	 * Creates the default adapter for an <code>EObject</code>; returns null.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
