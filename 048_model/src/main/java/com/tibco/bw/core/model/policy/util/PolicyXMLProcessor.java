package com.tibco.bw.core.model.policy.util;

import com.tibco.bw.core.model.policy.PolicyPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

public class PolicyXMLProcessor extends XMLProcessor {
	/**
	 * Public constructor to instantiate the helper
	 */
	
	public PolicyXMLProcessor() {
		super((EPackage.Registry.INSTANCE));
		// Accessing eClass forces the policy package to initialize before this processor loads or
		// saves anything.
		PolicyPackage.eINSTANCE.eClass();
	}

	/**
	 * Register for "*" and "xml" file extensions the PolicyResourceFactoryImpl
	 * factory
	 */
	@Override
	protected Map getRegistrations() {
		// The map is built only once. The superclass fills it first, so the "xml" and "*" entries
		// added afterwards replace any entries it made under those keys.
		if (registrations == null) {
			super.getRegistrations();
			registrations.put("xml", new PolicyResourceFactoryImpl());
			registrations.put("*", new PolicyResourceFactoryImpl());
		}
		return registrations;
	}

}
