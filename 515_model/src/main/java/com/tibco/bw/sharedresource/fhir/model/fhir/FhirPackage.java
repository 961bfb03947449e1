/*
 * Defines the EMF package metadata for the FHIR configuration model: its name, namespace URI and
 * prefix, the classifier and feature IDs used in switch statements, and accessors for the
 * metaclass and its two attributes.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir;

import com.tibco.bw.sharedresource.fhir.model.fhir.impl.FhirPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public abstract interface FhirPackage extends EPackage
{
	public static final String eNAME = "fhir";

	public static final String eNS_URI = "http://ns.tibco.com/bw/sharedresource/fhir/configuration";

	public static final String eNS_PREFIX = "fhir";

	public static final FhirPackage eINSTANCE = FhirPackageImpl.init();

	public static final int FHIR_CONFIGURATION = 0;

	/**
	 * Feature ID 0 belongs to the substitution bindings inherited from SubstitutableObject, so the
	 * class's own attributes start at 1.
	 */
	public static final int FHIR_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	public static final int FHIR_CONFIGURATION__SERVER_VERSION = 1;

	public static final int FHIR_CONFIGURATION__SERVER_URL = 2;

	/**
	 * Counts the inherited feature plus serverVersion and serverUrl.
	 */
	public static final int FHIR_CONFIGURATION_FEATURE_COUNT = 3;

	public abstract EClass getFhirConfiguration();

    public abstract EAttribute getFhirConfiguration_ServerVersion();
    
    public abstract EAttribute getFhirConfiguration_ServerUrl();

	public abstract FhirFactory getFhirFactory();

	public static interface Literals 
    {

		/**
		 * Reading any Literals field forces eINSTANCE, and so FhirPackageImpl.init, to run first.
		 */
		public static final EClass FHIR_CONFIGURATION = eINSTANCE.getFhirConfiguration();
        
        public static final EAttribute FHIR_CONFIGURATION__SERVER_VERSION = eINSTANCE.getFhirConfiguration_ServerVersion();
        
        public static final EAttribute FHIR_CONFIGURATION__SERVER_URL = eINSTANCE.getFhirConfiguration_ServerUrl();

	}
}
