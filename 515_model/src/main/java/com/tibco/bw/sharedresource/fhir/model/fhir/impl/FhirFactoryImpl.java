/*
 * Creates FHIR configuration objects for EMF, either directly through createFhirConfiguration or
 * reflectively through create with the package's metaclass.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir.impl;

import com.tibco.bw.sharedresource.fhir.model.fhir.FhirConfiguration;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirFactory;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class FhirFactoryImpl
    extends EFactoryImpl
    implements FhirFactory
{
    public static FhirFactory init()
    {
        try
        {
            // A factory already registered for the namespace URI is returned so callers share it;
            // a failure in the lookup or cast is logged and a fresh factory is returned instead.
            FhirFactory theFhirFactory = (FhirFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/fhir/configuration");
            if (theFhirFactory != null) {
                return theFhirFactory;
            }
        }
        catch (Exception exception)
        {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new FhirFactoryImpl();
    }

    public EObject create(EClass eClass) 
    {
	   	 // Only classifier ID 0, FHIR_CONFIGURATION, is known, and any other metaclass throws
	   	 // IllegalArgumentException.
	   	 switch (eClass.getClassifierID())
	   	 {
	   		 
	   		case FhirPackage.FHIR_CONFIGURATION:
		    return createFhirConfiguration();
	 
	   	 }
	   	 throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}
	
    public FhirConfiguration createFhirConfiguration() 
    {
	   	 FhirConfigurationImpl fhirConfiguration = new FhirConfigurationImpl();
	   	 return fhirConfiguration;
	}

    public FhirPackage getFhirPackage()
    {
        // Casts the package this factory is attached to, assuming it is the FHIR package.
        return (FhirPackage)getEPackage();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static FhirPackage getPackage()
    {
        return FhirPackage.eINSTANCE;
    }
}
