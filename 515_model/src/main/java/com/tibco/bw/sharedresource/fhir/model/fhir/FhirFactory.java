/*
 * Exposes the EMF factory for the FHIR configuration model, and eINSTANCE is resolved once through
 * FhirFactoryImpl.init, which prefers a factory already registered for the namespace URI.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir;

import com.tibco.bw.sharedresource.fhir.model.fhir.impl.FhirFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public abstract interface FhirFactory
    extends EFactory
{
    public static final FhirFactory eINSTANCE = FhirFactoryImpl.init();

    public abstract FhirConfiguration createFhirConfiguration();

    public abstract FhirPackage getFhirPackage();
}
