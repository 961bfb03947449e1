/*
 * Builds the Ecore metamodel for a REST API description at runtime: five classes (an API root, its
 * paths, their operations, parameters and response messages) with their attributes and containment
 * references. init builds one instance keyed by the namespace URI. It runs createPackageContents
 * to make bare classes and numbered features, then initializePackageContents to give them names,
 * types, bounds and defaults, then freezes and registers the package. Every feature getter finds
 * its feature by position in the owning class's feature list. That makes the order of the create
 * calls the contract that ties the getters, the initialization and the instance classes together.
 */
package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.ApiResponseMessage;
import com.tibco.bw.core.model.rest.ApplicationProgrammingInterface;
import com.tibco.bw.core.model.rest.RestFactory;
import com.tibco.bw.core.model.rest.RestPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EMF's EPackageImpl, which supplies createEClass, createEAttribute, initEClass and the
 * other builder helpers used below, and implements the RestPackage accessor interface.
 */
public class RestPackageImpl extends EPackageImpl implements RestPackage
{

   /**
    * Set once in createPackageContents and null until then, so the feature getters for this class
    * throw NullPointerException if they are called before the package has been built through init.
    */
   private EClass applicationProgrammingInterfaceEClass = null;

   /**
    * Like the other EClass fields, this is filled by createEClass with the class id given there
    * and completed later by initEClass.
    */
   private EClass apiPathEClass = null;

   private EClass apiOperationEClass = null;

   private EClass apiParameterEClass = null;

   private EClass apiResponseMessageEClass = null;

   /**
    * Private, so instances come only from init; the namespace URI and the factory passed here are
    * what getRestFactory and the registry later expose.
    */
   private RestPackageImpl()
   {
      super("http://tns.tibco.com/bw/model/core/restimplementation", RestFactory.eINSTANCE); //$NON-NLS-1$
   }

   /**
    * Static guard; once it is true, init no longer builds anything and only looks the package up
    * in the global registry.
    */
   private static boolean isInited = false;

   /**
    * Returns the package registered under the namespace URI, building it on the first call. If the
    * registry already holds a RestPackageImpl under that URI, that object is reused and completed
    * rather than replaced; any other kind of entry is ignored, a new instance is built, and the
    * put at the end overwrites the entry.
    */
   public static RestPackage init()
   {
      if (isInited)
         return (RestPackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/core/restimplementation"); //$NON-NLS-1$

      // Obtain or create and register package
      RestPackageImpl theRestPackage = (RestPackageImpl)(EPackage.Registry.INSTANCE
            .get("http://tns.tibco.com/bw/model/core/restimplementation") instanceof RestPackageImpl ? EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/restimplementation") : new RestPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

      // Set before the contents are built, so a call to init made while building is under way
      // takes the registry branch instead of starting a second build.
      isInited = true;

      // Create package meta-data objects
      theRestPackage.createPackageContents();

      // Initialize created meta-data
      theRestPackage.initializePackageContents();

      // Mark meta-data to indicate it can't be changed
      theRestPackage.freeze();

      // Update the registry and return the package
      EPackage.Registry.INSTANCE.put("http://tns.tibco.com/bw/model/core/restimplementation", theRestPackage); //$NON-NLS-1$
      // The returned instance is now frozen and registered, and later calls reach it through the
      // registry branch above.
      return theRestPackage;
   }

   @Override
public EClass getApplicationProgrammingInterface()
   {
      return applicationProgrammingInterfaceEClass;
   }

   /**
    * Each feature getter reads the owning class's feature list at a fixed position. That position
    * is the feature id passed to createEAttribute or createEReference, so index 0 here is the
    * first feature created for this class, and the cast must match which of the two create calls
    * made it.
    */
   @Override
public EAttribute getApplicationProgrammingInterface_Name()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(0);
   }
   @Override
public EAttribute getApplicationProgrammingInterface_Technology()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(1);
   }
   /**
    * Position 3 is modelVersion, while technologyVersion, declared below, is position 2; the
    * getters are not written in feature order, so the index, not the method order, decides which
    * feature is returned.
    */
   @Override
public EAttribute getApplicationProgrammingInterface_ModelVersion()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(3);
   }
   /**
    * Position 2 is created before position 3, so reflective iteration over this class's features
    * meets technologyVersion before modelVersion.
    */
   @Override
public EAttribute getApplicationProgrammingInterface_TechnologyVersion()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(2);
   }

   @Override
public EAttribute getApplicationProgrammingInterface_ApiVersion()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(4);
   }

   @Override
public EAttribute getApplicationProgrammingInterface_Host()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(5);
   }

   @Override
public EAttribute getApplicationProgrammingInterface_BasePath()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(6);
   }

   /**
    * Schemes, consumes and produces at positions 7 to 9 are the many-valued string attributes of
    * this class; their upper bound of -1 is set in initializePackageContents.
    */
   @Override
public EAttribute getApplicationProgrammingInterface_Schemes()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(7);
   }

   @Override
public EAttribute getApplicationProgrammingInterface_Consumes()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(8);
   }

   @Override
public EAttribute getApplicationProgrammingInterface_Produces()
   {
      return (EAttribute)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(9);
   }

   /**
    * Position 10 is the only feature of this class made with createEReference, so this is the only
    * getter here that casts to EReference; changing the create call without this cast, or the
    * reverse, fails with ClassCastException.
    */
   @Override
public EReference getApplicationProgrammingInterface_Paths()
   {
      return (EReference)applicationProgrammingInterfaceEClass.getEStructuralFeatures().get(10);
   }

   @Override
public EClass getApiPath()
   {
      return apiPathEClass;
   }

   @Override
public EAttribute getApiPath_Name()
   {
      return (EAttribute)apiPathEClass.getEStructuralFeatures().get(0);
   }

   @Override
public EAttribute getApiPath_Description()
   {
      return (EAttribute)apiPathEClass.getEStructuralFeatures().get(1);
   }

   @Override
public EAttribute getApiPath_ClientRequestType()
   {
      return (EAttribute)apiPathEClass.getEStructuralFeatures().get(2);
   }

   @Override
public EAttribute getApiPath_ClientRequestFormat()
   {
      return (EAttribute)apiPathEClass.getEStructuralFeatures().get(3);
   }

   /**
    * Operations and parameters, at positions 4 and 5, are the two containment references of
    * ApiPath and are made after its four string attributes.
    */
   @Override
public EReference getApiPath_Operations()
   {
      return (EReference)apiPathEClass.getEStructuralFeatures().get(4);
   }

   @Override
public EReference getApiPath_Parameters()
   {
      return (EReference)apiPathEClass.getEStructuralFeatures().get(5);
   }

   @Override
public EClass getApiOperation()
   {
      return apiOperationEClass;
   }

   @Override
public EAttribute getApiOperation_Name()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(0);
   }

   @Override
public EAttribute getApiOperation_HttpMethod()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(1);
   }

   /**
    * Parameters sits at position 7 even though its getter appears third. ApiOperation interleaves
    * attributes and references (references at 7, 9 and 11), so each getter's cast has to follow
    * the create call at that position, not its neighbours.
    */
   @Override
public EReference getApiOperation_Parameters()
   {
      return (EReference)apiOperationEClass.getEStructuralFeatures().get(7);
   }

   /**
    * responseClass at position 8 is an attribute between two references, so it casts to
    * EAttribute.
    */
   @Override
public EAttribute getApiOperation_ResponseClass()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(8);
   }

   @Override
public EAttribute getApiOperation_Nickname()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(2);
   }

   @Override
public EAttribute getApiOperation_Summary()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(3);
   }

   @Override
public EAttribute getApiOperation_Notes()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(4);
   }

   @Override
public EAttribute getApiOperation_Consumes()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(5);
   }

   @Override
public EAttribute getApiOperation_Produces()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(6);
   }

   @Override
public EReference getApiOperation_ResponseMessages()
   {
      return (EReference)apiOperationEClass.getEStructuralFeatures().get(9);
   }

   /**
    * responseStyle, position 10, is the attribute of ApiOperation whose default literal in
    * initializePackageContents is "element" rather than null.
    */
   @Override
public EAttribute getApiOperation_ResponseStyle()
   {
      return (EAttribute)apiOperationEClass.getEStructuralFeatures().get(10);
   }
   
   /**
    * Position 11 is the last feature of ApiOperation; its target type is ApiParameter, the same
    * class used by the parameters references.
    */
   @Override
public EReference getApiOperation_ResponseHeaders()
   {
      return (EReference)apiOperationEClass.getEStructuralFeatures().get(11);
   }
   
   /**
    * ApiParameter is the target of three containment references: ApiPath.parameters,
    * ApiOperation.parameters and ApiOperation.responseHeaders.
    */
   @Override
public EClass getApiParameter()
   {
      return apiParameterEClass;
   }

   @Override
public EAttribute getApiParameter_Name()
   {
      return (EAttribute)apiParameterEClass.getEStructuralFeatures().get(0);
   }

   @Override
public EAttribute getApiParameter_Type()
   {
      return (EAttribute)apiParameterEClass.getEStructuralFeatures().get(1);
   }

   @Override
public EAttribute getApiParameter_Required()
   {
      return (EAttribute)apiParameterEClass.getEStructuralFeatures().get(2);
   }

   /**
    * Required (position 2) and array (position 3) are the only boolean-typed attributes in the
    * package; every other attribute is a string.
    */
   @Override
public EAttribute getApiParameter_Array()
   {
      return (EAttribute)apiParameterEClass.getEStructuralFeatures().get(3);
   }

   @Override
public EAttribute getApiParameter_QName()
   {
      return (EAttribute)apiParameterEClass.getEStructuralFeatures().get(4);
   }
   
   @Override
public EAttribute getApiParameter_Description()
   {
      return (EAttribute)apiParameterEClass.getEStructuralFeatures().get(5);
   }

   @Override
public EClass getApiResponseMessage()
   {
      return apiResponseMessageEClass;
   }

   /**
    * statusCode is typed as a string in initializePackageContents, not as a number, so status
    * codes are held as text.
    */
   @Override
public EAttribute getApiResponseMessage_StatusCode()
   {
      return (EAttribute)apiResponseMessageEClass.getEStructuralFeatures().get(0);
   }

   @Override
public EAttribute getApiResponseMessage_ReasonPhrase()
   {
      return (EAttribute)apiResponseMessageEClass.getEStructuralFeatures().get(1);
   }

   @Override
public EAttribute getApiResponseMessage_QName()
   {
      return (EAttribute)apiResponseMessageEClass.getEStructuralFeatures().get(2);
   }

   /**
    * Returns the factory passed to the constructor, cast back to the REST factory type.
    */
   @Override
public RestFactory getRestFactory()
   {
      return (RestFactory)getEFactoryInstance();
   }

   /**
    * Makes createPackageContents a one-shot call; running it again would create a second set of
    * classes and features and reassign the EClass fields.
    */
   private boolean isCreated = false;

   /**
    * Builds bare classes and features. Each createEClass call makes a class with the given id, and
    * each createEAttribute or createEReference call appends a feature with the given id to that
    * class. Names, types and bounds are left to initializePackageContents, which must run
    * afterwards because its feature getters index into the lists built here.
    */
   public void createPackageContents()
   {
      if (isCreated)
         return;
      isCreated = true;

      // Create classes and their features
      applicationProgrammingInterfaceEClass = createEClass(0);
      // Ids must run 0, 1, 2 and so on in call order so that a feature's id equals its position in
      // getEStructuralFeatures, which is what every getter above reads.
      createEAttribute(applicationProgrammingInterfaceEClass, 0);
      createEAttribute(applicationProgrammingInterfaceEClass, 1);
      createEAttribute(applicationProgrammingInterfaceEClass, 2);
      createEAttribute(applicationProgrammingInterfaceEClass, 3);
      createEAttribute(applicationProgrammingInterfaceEClass, 4);
      createEAttribute(applicationProgrammingInterfaceEClass, 5);
      createEAttribute(applicationProgrammingInterfaceEClass, 6);
      createEAttribute(applicationProgrammingInterfaceEClass, 7);
      createEAttribute(applicationProgrammingInterfaceEClass, 8);
      createEAttribute(applicationProgrammingInterfaceEClass, 9);
      // Class 0 ends with its single reference at id 10, giving 11 features, which is the count
      // the getters assume (indices 0 to 10).
      createEReference(applicationProgrammingInterfaceEClass, 10);

      // Class ids also follow creation order: 0 for the API root, then 1 through 4 for the other
      // classes.
      apiPathEClass = createEClass(1);
      createEAttribute(apiPathEClass, 0);
      createEAttribute(apiPathEClass, 1);
      createEAttribute(apiPathEClass, 2);
      createEAttribute(apiPathEClass, 3);
      createEReference(apiPathEClass, 4);
      createEReference(apiPathEClass, 5);

      // ApiOperation mixes kinds: references at ids 7, 9 and 11, attributes elsewhere. Switching a
      // kind here means switching the matching getter's cast.
      apiOperationEClass = createEClass(2);
      createEAttribute(apiOperationEClass, 0);
      createEAttribute(apiOperationEClass, 1);
      createEAttribute(apiOperationEClass, 2);
      createEAttribute(apiOperationEClass, 3);
      createEAttribute(apiOperationEClass, 4);
      createEAttribute(apiOperationEClass, 5);
      createEAttribute(apiOperationEClass, 6);
      createEReference(apiOperationEClass, 7);
      createEAttribute(apiOperationEClass, 8);
      createEReference(apiOperationEClass, 9);
      createEAttribute(apiOperationEClass, 10);
      createEReference(apiOperationEClass, 11);

      // ApiParameter and ApiResponseMessage hold attributes only, six and three respectively.
      apiParameterEClass = createEClass(3);
      createEAttribute(apiParameterEClass, 0);
      createEAttribute(apiParameterEClass, 1);
      createEAttribute(apiParameterEClass, 2);
      createEAttribute(apiParameterEClass, 3);
      createEAttribute(apiParameterEClass, 4);
      createEAttribute(apiParameterEClass, 5);

      apiResponseMessageEClass = createEClass(4);
      createEAttribute(apiResponseMessageEClass, 0);
      createEAttribute(apiResponseMessageEClass, 1);
      createEAttribute(apiResponseMessageEClass, 2);
   }

   /**
    * The same one-shot guard for initializePackageContents, so repeated calls leave the already
    * configured features untouched.
    */
   private boolean isInitialized = false;

   /**
    * Fills in the shells made by createPackageContents. It sets the package name, prefix and
    * namespace URI, then gives each class its instance class and each feature its name, type,
    * default, bounds and flags. It ends by placing the package in a resource.
    */
   public void initializePackageContents()
   {
      if (isInitialized)
         return;
      isInitialized = true;

      // Initialize package
      setName("rest"); //$NON-NLS-1$
      setNsPrefix("rest"); //$NON-NLS-1$
      // The same URI as the constructor and the registry key used by init.
      setNsURI("http://tns.tibco.com/bw/model/core/restimplementation"); //$NON-NLS-1$

      // Initialize classes and features
      initEClass(applicationProgrammingInterfaceEClass, ApplicationProgrammingInterface.class, "ApplicationProgrammingInterface", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      // The arguments after the name are the default literal (null here), the lower and upper
      // bound (0..1, optional and single-valued) and the owning instance class. The flags that
      // follow mark the feature as persisted, stored, changeable, not unsettable, not an id,
      // unique, not derived and ordered.
      initEAttribute(
                     getApplicationProgrammingInterface_Name(),
                     ecorePackage.getEString(),
                     "name", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(
                     getApplicationProgrammingInterface_Technology(),
                     ecorePackage.getEString(),
                     "technology", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // technologyVersion is initialized before modelVersion, matching ids 2 and 3 rather than the
      // order of the getters.
      initEAttribute(
                     getApplicationProgrammingInterface_TechnologyVersion(),
                     ecorePackage.getEString(),
                     "technologyVersion", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(
                     getApplicationProgrammingInterface_ModelVersion(),
                     ecorePackage.getEString(),
                     "modelVersion", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApplicationProgrammingInterface_ApiVersion(),
                     ecorePackage.getEString(),
                     "apiVersion", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApplicationProgrammingInterface_Host(),
                     ecorePackage.getEString(),
                     "host", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApplicationProgrammingInterface_BasePath(),
                     ecorePackage.getEString(),
                     "basePath", null, 0, 1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // An upper bound of -1 is EMF's unbounded multiplicity, so schemes, consumes and produces
      // each hold a list of strings rather than a single value.
      initEAttribute(
                     getApplicationProgrammingInterface_Schemes(),
                     ecorePackage.getEString(),
                     "schemes", null, 0, -1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, //$NON-NLS-1$
                     IS_ORDERED);
      initEAttribute(
                     getApplicationProgrammingInterface_Consumes(),
                     ecorePackage.getEString(),
                     "consumes", null, 0, -1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, //$NON-NLS-1$
                     IS_ORDERED);
      initEAttribute(
                     getApplicationProgrammingInterface_Produces(),
                     ecorePackage.getEString(),
                     "produces", null, 0, -1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, //$NON-NLS-1$
                     IS_ORDERED);
      // Bounds 1..-1 declare that an API should have one or more paths. IS_COMPOSITE makes each
      // path contained, with this API as its container, and proxies are not resolved for this
      // reference.
      initEReference(
                     getApplicationProgrammingInterface_Paths(),
                     this.getApiPath(),
                     null, "paths", null, 1, -1, ApplicationProgrammingInterface.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(apiPathEClass, ApiPath.class, "ApiPath", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(
                     getApiPath_Name(),
                     ecorePackage.getEString(),
                     "name", null, 0, 1, ApiPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiPath_Description(),
                     ecorePackage.getEString(),
                     "description", null, 0, 1, ApiPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiPath_ClientRequestType(),
                     ecorePackage.getEString(),
                     "clientRequestType", null, 0, 1, ApiPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiPath_ClientRequestFormat(),
                     ecorePackage.getEString(),
                     "clientRequestFormat", null, 0, 1, ApiPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // Both ApiPath references are composite and optional (0..-1), so an ApiOperation or
      // ApiParameter placed here is owned by this path.
      initEReference(
                     getApiPath_Operations(),
                     this.getApiOperation(),
                     null, "operations", null, 0, -1, ApiPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEReference(
                     getApiPath_Parameters(),
                     this.getApiParameter(),
                     null, "parameters", null, 0, -1, ApiPath.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(apiOperationEClass, ApiOperation.class, "ApiOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(
                     getApiOperation_Name(),
                     ecorePackage.getEString(),
                     "name", null, 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiOperation_HttpMethod(),
                     ecorePackage.getEString(),
                     "httpMethod", null, 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // Nickname, summary and notes give a literal default instead of null, so an unset value
      // reads back as that literal.
      initEAttribute(
                     getApiOperation_Nickname(),
                     ecorePackage.getEString(),
                     "nickname", "", 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiOperation_Summary(),
                     ecorePackage.getEString(),
                     "summary", "", 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiOperation_Notes(),
                     ecorePackage.getEString(),
                     "notes", "", 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiOperation_Consumes(),
                     ecorePackage.getEString(),
                     "consumes", null, 0, -1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(
                     getApiOperation_Produces(),
                     ecorePackage.getEString(),
                     "produces", null, 0, -1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEReference(
                     getApiOperation_Parameters(),
                     this.getApiParameter(),
                     null, "parameters", null, 0, -1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // responseClass is initialized between the parameters and responseMessages references,
      // mirroring ids 7, 8 and 9.
      initEAttribute(
                     getApiOperation_ResponseClass(),
                     ecorePackage.getEString(),
                     "responseClass", null, 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEReference(
                     getApiOperation_ResponseMessages(),
                     this.getApiResponseMessage(),
                     null, "responseMessages", null, 0, -1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      
      // Unlike the other attributes of ApiOperation, responseStyle has the default literal
      // "element".
      initEAttribute(
                     getApiOperation_ResponseStyle(),
                     ecorePackage.getEString(),
                     "responseStyle", "element", 0, 1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // This is another composite reference to ApiParameter. Because a contained object has only
      // one container, one ApiParameter instance cannot sit in both an operation's parameters and
      // its responseHeaders at the same time.
      initEReference(
              getApiOperation_ResponseHeaders(),
                     this.getApiParameter(),
                     null, "responseHeaders", null, 0, -1, ApiOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      
      initEClass(apiParameterEClass, ApiParameter.class, "ApiParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(
                     getApiParameter_Name(),
                     ecorePackage.getEString(),
                     "name", null, 0, 1, ApiParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiParameter_Type(),
                     ecorePackage.getEString(),
                     "type", null, 0, 1, ApiParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // EBoolean is given a null default literal here, so the data type's own default applies to
      // an unset value.
      initEAttribute(
                     getApiParameter_Required(),
                     ecorePackage.getEBoolean(),
                     "required", null, 0, 1, ApiParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiParameter_Array(),
                     ecorePackage.getEBoolean(),
                     "array", null, 0, 1, ApiParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiParameter_QName(),
                     ecorePackage.getEString(),
                     "qName", null, 0, 1, ApiParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      
      initEAttribute(
                     getApiParameter_Description(),
                     ecorePackage.getEString(),
                     "description", null, 0, 1, ApiParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(apiResponseMessageEClass, ApiResponseMessage.class, "ApiResponseMessage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      // statusCode and reasonPhrase are both optional single strings; no numeric form is declared
      // for the code.
      initEAttribute(
                     getApiResponseMessage_StatusCode(),
                     ecorePackage.getEString(),
                     "statusCode", null, 0, 1, ApiResponseMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEAttribute(
                     getApiResponseMessage_ReasonPhrase(),
                     ecorePackage.getEString(),
                     "reasonPhrase", null, 0, 1, ApiResponseMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // The last feature is initialized here. The createResource call after it places the package
      // in a resource whose URI is the namespace URI.
      initEAttribute(
                     getApiResponseMessage_QName(),
                     ecorePackage.getEString(),
                     "qName", null, 0, 1, ApiResponseMessage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // Create resource
      createResource("http://tns.tibco.com/bw/model/core/restimplementation"); //$NON-NLS-1$
   }
   

} // RestPackageImpl
