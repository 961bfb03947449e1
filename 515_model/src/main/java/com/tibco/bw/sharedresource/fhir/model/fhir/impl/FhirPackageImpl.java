/*
 * Builds the EMF metamodel for the FHIR configuration once and registers it under its namespace
 * URI. init drives the sequence: obtain or create the package, make sure the substitution-variable
 * package is loaded, create the metaclass with its two attributes, fill in names, supertype, types
 * and multiplicities, then freeze and register it. The attribute getters read features by
 * position, so they depend on the order in which createPackageContents adds them.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir.impl;

import com.tibco.bw.sharedresource.fhir.model.fhir.FhirConfiguration;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirFactory;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FhirPackageImpl extends EPackageImpl implements FhirPackage 
{
	
	private EClass fhirConfigurationClass = null;

   private FhirPackageImpl()
   {
       // Evaluating FhirFactory.eINSTANCE here attaches the package to the shared factory, whether
       // registered or newly created.
       super(eNS_URI, FhirFactory.eINSTANCE);
   }
   
   public EClass getFhirConfiguration() 
   {
	   return fhirConfigurationClass;
   }
   
   public EAttribute getFhirConfiguration_ServerVersion() 
   {
	   return (EAttribute)fhirConfigurationClass.getEStructuralFeatures().get(0);
   }
   
   public EAttribute getFhirConfiguration_ServerUrl()
   {
       return (EAttribute)fhirConfigurationClass.getEStructuralFeatures().get(1);
   }
   
   public FhirFactory getFhirFactory()
   {
	   return (FhirFactory)getEFactoryInstance();
   }
   

   private static boolean isInited = false;
   
   public static FhirPackage init()
   {
       // Later calls return the registered package instead of rebuilding it.
       if (isInited) return (FhirPackage)EPackage.Registry.INSTANCE.getEPackage(FhirPackage.eNS_URI);

       // Obtain or create and register package
       FhirPackageImpl theFhirPackage = (FhirPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof FhirPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new FhirPackageImpl());

       // The flag is raised before building, so a nested call made while the contents are being
       // set up takes the early return.
       isInited = true;

       // Obtain or create and register interdependencies
       SvarmodelPackage theSvarmodelPackage = SvarmodelPackage.eINSTANCE;
       // Touching eClass forces the substitution-variable package to initialize and register,
       // which initializePackageContents needs when it looks that package up by URI.
       theSvarmodelPackage.eClass();

       // Create package meta-data objects
       theFhirPackage.createPackageContents();

       // Initialize created meta-data
       theFhirPackage.initializePackageContents();

       // Mark meta-data to indicate it can't be changed
       theFhirPackage.freeze();

       // Update the registry and return the package
       EPackage.Registry.INSTANCE.put(FhirPackage.eNS_URI, theFhirPackage);
       return theFhirPackage;
   }

   private boolean isCreated = false;
   
   public void createPackageContents()
   {
       // Repeated calls return early, and attributes are added in order, serverVersion at index 0
       // and serverUrl at index 1, matching the positional getters.
       if (isCreated) return;
       isCreated = true;
       // Create classes and their features
       fhirConfigurationClass = createEClass(FHIR_CONFIGURATION);
       createEAttribute(fhirConfigurationClass, FHIR_CONFIGURATION__SERVER_VERSION);
       createEAttribute(fhirConfigurationClass, FHIR_CONFIGURATION__SERVER_URL);
       
   }
   
   private boolean isInitialized = false;

   public void initializePackageContents()
   {
       // Must follow createPackageContents because it reads the metaclass and attributes created
       // there.
       if (isInitialized) return;
       isInitialized = true;

       // Initialize package
       setName(eNAME);
       setNsPrefix(eNS_PREFIX);
       setNsURI(eNS_URI);

       // Obtain other dependent packages
       SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");   //$NON-NLS-1$

       // Add supertypes to classes
       fhirConfigurationClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

       // Initialize classes and features
       initEClass(fhirConfigurationClass, FhirConfiguration.class, "FhirConfiguration", !IS_ABSTRACT, !IS_INTERFACE,
               IS_GENERATED_INSTANCE_CLASS
               );
       // Each attribute is an optional single string with lower bound 0, upper bound 1, default
       // null and not unsettable, matching the null defaults in FhirConfigurationImpl.
       initEAttribute(getFhirConfiguration_ServerVersion(), ecorePackage.getEString(), "serverVersion", null, 0, 1, FhirConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
               IS_ORDERED
               );
       initEAttribute(getFhirConfiguration_ServerUrl(), ecorePackage.getEString(), "serverUrl", null, 0, 1, FhirConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
               IS_ORDERED
               );

       // Create resource
       createResource(eNS_URI);
       // Create annotations
       // http://tns.tibco.com/bw/annotations/configuration
       createConfigurationAnnotations();
   }
   
   /**
    * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
    */
   protected void createConfigurationAnnotations() {
	   String source = "http://tns.tibco.com/bw/annotations/configuration"; //$NON-NLS-1$
	   // Attaches the configuration annotation source to the metaclass with an empty details
	   // array, so the class carries the marker but no key-value entries.
	   addAnnotation
	      (fhirConfigurationClass, 
			      source, 
		      new String[] {
		   
	      });
   }
}
