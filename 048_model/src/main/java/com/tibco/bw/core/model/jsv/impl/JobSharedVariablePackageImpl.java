/*
 * Builds and registers the EMF metadata for the jsv model: four classes (DocumentRoot,
 * JobSharedVariable, JobSharedVariables, Import), their features, and XML mapping annotations.
 * init is the entry point: it obtains one instance, runs createPackageContents and then
 * initializePackageContents, freezes the result and puts it in the global EPackage registry under
 * the jobSV namespace URI. createPackageContents makes bare classes and features by numeric ID and
 * stores the classes in four EClass fields. initializePackageContents then names and types those
 * features through the positional getters, and ends by adding ExtendedMetaData annotations that
 * tell EMF's XML layer which element or attribute each feature maps to. Both build steps guard
 * themselves with flags, so repeated calls do nothing.
 */
package com.tibco.bw.core.model.jsv.impl;

import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.core.model.jsv.Import;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariableFactory;
import com.tibco.bw.core.model.jsv.JobSharedVariablePackage;
import com.tibco.bw.core.model.jsv.JobSharedVariables;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * EMF metadata for the jsv model. Features are found only by position, so the index given to
 * createEAttribute/createEReference must equal the index each getter reads. Add features at the
 * end, or change both sides together.
 */
public class JobSharedVariablePackageImpl extends EPackageImpl implements JobSharedVariablePackage{
	
    /**
     * Filled by createPackageContents and null until then, so the getters return null and
     * initializePackageContents would fail if that step has not run first.
     */
    private EClass documentRootEClass = null;
    private EClass jobSharedVariableEClass = null;
    private EClass jobSharedVariablesEClass = null;
	private EClass importEClass = null;
	
	/**
	 * Private, so instances come only from init; the factory passed here is what
	 * getJobSharedVariableFactory later returns.
	 */
	private JobSharedVariablePackageImpl() {
		super("http://tns.tibco.com/bw/model/core/jobSV", JobSharedVariableFactory.eINSTANCE);
	}
	
	/**
	 * Static, so it is shared across instances; once true, init skips building and returns
	 * whatever the registry holds for the namespace URI.
	 */
	private static boolean isInited = false;
	public static JobSharedVariablePackage init() {
		if (isInited) return (JobSharedVariablePackage)EPackage.Registry.INSTANCE.getEPackage("http://tns.tibco.com/bw/model/core/jobSV");
		// Reuses an instance already registered under the URI when it is of this class, else
		// constructs one; any other registry value is replaced by the put below.
		JobSharedVariablePackageImpl theJobSharedVariablePackage = (JobSharedVariablePackageImpl)(EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/jobSV") instanceof JobSharedVariablePackageImpl ? EPackage.Registry.INSTANCE.get("http://tns.tibco.com/bw/model/core/jobSV") : new JobSharedVariablePackageImpl());
	
		// Set before the build rather than after it, so a call made while contents are still being
		// built returns the registry entry instead of starting a second build.
		isInited = true;
	
		 // Forces XMLTypePackage to initialize and register itself, because
		 // initializePackageContents fetches it from the registry by URI to type the
		 // JobSharedVariable strings.
		 XMLTypePackage.eINSTANCE.eClass();
	
		// Order matters. All classes and features must exist before initializePackageContents can
		// set types that point across classes, e.g. DocumentRoot.jobSharedVariable typed by
		// JobSharedVariable.
		theJobSharedVariablePackage.createPackageContents();
		theJobSharedVariablePackage.initializePackageContents();
		// Marks the finished metadata as fixed; nothing in it should be changed after this point.
		theJobSharedVariablePackage.freeze();
	
		// Registered under the same URI as the constructor and setNsURI, so registry lookups and
		// later init calls resolve to this instance.
		EPackage.Registry.INSTANCE.put("http://tns.tibco.com/bw/model/core/jobSV", theJobSharedVariablePackage);
		return theJobSharedVariablePackage;
	}
	
	  public EClass getDocumentRoot() {
		    return documentRootEClass;
	  }
	  
	  /**
	   * Indexes 0–5 follow the creation order in createPackageContents: mixed, xMLNSPrefixMap,
	   * xSISchemaLocation, jobSharedVariable, jobSharedVariables, import.
	   */
	  public EAttribute getDocumentRoot_Mixed() {
		    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	  }
	  
	  /**
	   * The casts in these getters follow the kind created at each position, so swapping an
	   * attribute and a reference position would throw ClassCastException.
	   */
	  public EReference getDocumentRoot_XMLNSPrefixMap() {
		    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	  }
	  
	  public EReference getDocumentRoot_XSISchemaLocation() {
		    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	  }
	  
	  /**
	   * Indexes 3 and 4 are the features set up later as transient, volatile and derived.
	   */
	  public EReference getDocumentRoot_JobSharedVariable() {
		    return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	  }
	  
	  public EReference getDocumentRoot_JobSharedVariables() {
		    return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	  }
	  
	  /**
	   * Index 5 backs the stored, unbounded containment that the metadata names "import".
	   */
	  public EReference getDocumentRoot_Imports() {
		    return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
	  }
	  
	  public EClass getJobSharedVariable() {
		    return jobSharedVariableEClass;
	  }
	  
	  /**
	   * Indexes 0–5 are name, type, description, initialValueMode, initialValue,
	   * initialValueFileName, in the same order as their initEAttribute calls.
	   */
	  public EAttribute getJobSharedVariable_Name() {
		    return (EAttribute)jobSharedVariableEClass.getEStructuralFeatures().get(0);
	  }
	  
	  public EAttribute getJobSharedVariable_Type() {
		    return (EAttribute)jobSharedVariableEClass.getEStructuralFeatures().get(1);
	  }
	  
	  public EAttribute getJobSharedVariable_Description() {
		    return (EAttribute)jobSharedVariableEClass.getEStructuralFeatures().get(2);
	  }
	  
	  public EAttribute getJobSharedVariable_InitialValueMode() {
		    return (EAttribute)jobSharedVariableEClass.getEStructuralFeatures().get(3);
	  }
	  
	  public EAttribute getJobSharedVariable_InitialValue() {
		    return (EAttribute)jobSharedVariableEClass.getEStructuralFeatures().get(4);
	  }
	  
	  public EAttribute getJobSharedVariable_InitialValueFileName() {
		    return (EAttribute)jobSharedVariableEClass.getEStructuralFeatures().get(5);
	  }
	  
	  public EClass getJobSharedVariables() {
		    return jobSharedVariablesEClass;
	  }
	  
	  /**
	   * JobSharedVariables has a single feature, so index 0 is the containment list of
	   * JobSharedVariable children.
	   */
	  public EReference getJobSharedVariables_JobSharedVariable() {
		    return (EReference)jobSharedVariablesEClass.getEStructuralFeatures().get(0);
	  }
	  
	  public EClass getImport() {
		    return importEClass;
	  }
	  
	  /**
	   * Import's features are importType, namespace and location at indexes 0, 1 and 2, all
	   * optional strings.
	   */
	  public EAttribute getImport_ImportType() {
		    return (EAttribute)importEClass.getEStructuralFeatures().get(0);
	  }
	  
	  public EAttribute getImport_Namespace() {
		    return (EAttribute)importEClass.getEStructuralFeatures().get(1);
	  }
	  
	  public EAttribute getImport_Location() {
		    return (EAttribute)importEClass.getEStructuralFeatures().get(2);
	  }
	  
	  public JobSharedVariableFactory getJobSharedVariableFactory() {
		    // Casts the factory EPackageImpl holds, which the constructor set to
		    // JobSharedVariableFactory.eINSTANCE.
		    return (JobSharedVariableFactory)getEFactoryInstance();
	  }
	  
	  /**
	   * Per-instance guard: a second call returns at once, so re-running cannot append duplicate
	   * features and shift the indexes the getters rely on.
	   */
	  private boolean isCreated = false;
	  
	  public void createPackageContents() {
		    if (isCreated) return;
		    isCreated = true;
	
		    // Create classes and their features
		    documentRootEClass = createEClass(0);
		    // The second argument is the feature ID; each class numbers its own features from 0,
		    // and creation order fixes the list position each getter reads.
		    createEAttribute(documentRootEClass, 0);
		    createEReference(documentRootEClass, 1);
		    createEReference(documentRootEClass, 2);
		    createEReference(documentRootEClass, 3);
		    createEReference(documentRootEClass, 4);
		    createEReference(documentRootEClass, 5);
	
		    // Class IDs 0–3 match the cases in JobSharedVariableFactoryImpl.create; for example,
		    // classifier ID 1 makes create call createJobSharedVariable.
		    jobSharedVariableEClass = createEClass(1);
		    createEAttribute(jobSharedVariableEClass, 0);
		    createEAttribute(jobSharedVariableEClass, 1);
		    createEAttribute(jobSharedVariableEClass, 2);
		    createEAttribute(jobSharedVariableEClass, 3);
		    createEAttribute(jobSharedVariableEClass, 4);
		    createEAttribute(jobSharedVariableEClass, 5);
		    
		    jobSharedVariablesEClass = createEClass(2);
		    createEReference(jobSharedVariablesEClass, 0);
	
		    importEClass = createEClass(3);
		    createEAttribute(importEClass, 0);
		    createEAttribute(importEClass, 1);
		    createEAttribute(importEClass, 2);
		    
		  }
	  
	  /**
	   * Like isCreated, keeps a second call from re-applying names, types and annotations.
	   */
	  private boolean isInitialized = false;
	  
	  public void initializePackageContents() {
		    if (isInitialized) return;
		    isInitialized = true;
	
		    // Initialize package
		    setName("jsv");
		    setNsPrefix("jsv");
		    // Same URI as the constructor and the registry key; the ##targetNamespace values in
		    // the annotations below resolve to it.
		    setNsURI("http://tns.tibco.com/bw/model/core/jobSV");
		    
		    // Obtain other dependent packages
		    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
	
		    // Initialize classes and features
		    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		    // Upper bound -1 means unbounded; mixed is a feature map whose entries keep document
		    // order and is not unique, so equal entries may repeat.
		    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    // Both map references are composite, unbounded lists of string-to-string entries for
		    // the root's namespace prefix declarations and schema locations.
		    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    // Upper bound -2 is EMF's unspecified multiplicity; being transient, volatile and
		    // derived, this reference has no field of its own and is not saved directly, unlike
		    // the import list.
		    initEReference(getDocumentRoot_JobSharedVariable(), this.getJobSharedVariable(), null, "jobSharedVariable", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		    initEReference(getDocumentRoot_JobSharedVariables(), this.getJobSharedVariables(), null, "jobSharedVariables", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		    // Stored, non-derived and unbounded, so imports are kept as a real containment list on
		    // the root.
		    initEReference(getDocumentRoot_Imports(), this.getImport(), null, "import", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    
		    initEClass(jobSharedVariableEClass, JobSharedVariable.class, "JobSharedVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		    // Bounds of 1 and 1 make name required in the metadata; type, description,
		    // initialValue and initialValueFileName use the same bounds.
		    initEAttribute(getJobSharedVariable_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, JobSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEAttribute(getJobSharedVariable_Type(), theXMLTypePackage.getString(), "type", null, 1, 1, JobSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEAttribute(getJobSharedVariable_Description(), theXMLTypePackage.getString(), "description", null, 1, 1, JobSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    // initialValueMode alone among these is optional (0..1) and is typed by Ecore's
		    // EString rather than the XMLType string.
		    initEAttribute(getJobSharedVariable_InitialValueMode(), ecorePackage.getEString(), "initialValueMode", null, 0, 1, JobSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEAttribute(getJobSharedVariable_InitialValue(), theXMLTypePackage.getString(), "initialValue", null, 1, 1, JobSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEAttribute(getJobSharedVariable_InitialValueFileName(), theXMLTypePackage.getString(), "initialValueFileName", null, 1, 1, JobSharedVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    
		    initEClass(jobSharedVariablesEClass, JobSharedVariables.class, "JobSharedVariables", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		    // Composite, so each JobSharedVariable in the list is owned by its JobSharedVariables
		    // container.
		    initEReference(getJobSharedVariables_JobSharedVariable(), this.getJobSharedVariable(), null, "jobSharedVariable", null, 0, -1, JobSharedVariables.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    
		    initEClass(importEClass, Import.class, "Import", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		    initEAttribute(getImport_ImportType(), ecorePackage.getEString(), "importType", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEAttribute(getImport_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    initEAttribute(getImport_Location(), ecorePackage.getEString(), "location", null, 0, 1, Import.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		    
		    // Create resource
		    createResource("http://tns.tibco.com/bw/model/core/jobSV");
	
		    // Create annotations
		    // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		    createExtendedMetaDataAnnotations();
		  }
	
	    /**
	     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	     */
	    protected void createExtendedMetaDataAnnotations() {
	        // This is the annotation source that EMF's ExtendedMetaData reads; each String array
	        // that follows holds alternating key and value pairs.
	        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$		
	        // An empty name with kind mixed marks DocumentRoot as the document root, whose
	        // features name the top-level elements rather than one real XML element.
	        addAnnotation
	          (documentRootEClass, 
	           source, 
	           new String[] {
	           "name", "", //$NON-NLS-1$ //$NON-NLS-2$
	           "kind", "mixed" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getDocumentRoot_Mixed(), 
	           source, 
	           new String[] {
	           "kind", "elementWildcard", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", ":mixed" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getDocumentRoot_XMLNSPrefixMap(), 
	           source, 
	           new String[] {
	           "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "xmlns:prefix" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getDocumentRoot_XSISchemaLocation(), 
	           source, 
	           new String[] {
	           "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "xsi:schemaLocation" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        // ##targetNamespace resolves to the package nsURI, so a root JobSharedVariable element
	        // must be in the jobSV namespace.
	        addAnnotation
	          (getDocumentRoot_JobSharedVariable(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "JobSharedVariable", //$NON-NLS-1$ //$NON-NLS-2$
	           "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getDocumentRoot_JobSharedVariables(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "JobSharedVariables", //$NON-NLS-1$ //$NON-NLS-2$
	           "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        // elementOnly means the content is child elements with no text; each attribute
	        // annotated below with kind element is written as a child element named like the
	        // feature, so name becomes a name element.
	        addAnnotation
	          (jobSharedVariableEClass, 
	           source, 
	           new String[] {
	           "name", "JobSharedVariable", //$NON-NLS-1$ //$NON-NLS-2$
	           "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getJobSharedVariable_Name(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "name" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getJobSharedVariable_Type(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "type" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getJobSharedVariable_Description(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "description" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getJobSharedVariable_InitialValue(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "initialValue" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (getJobSharedVariable_InitialValueFileName(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "initialValueFileName" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        addAnnotation
	          (jobSharedVariablesEClass, 
	           source, 
	           new String[] {
	           "name", "JobSharedVariables", //$NON-NLS-1$ //$NON-NLS-2$
	           "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        // Each entry of the JobSharedVariables list appears as a JobSharedVariable child
	        // element in the jsv namespace.
	        addAnnotation
	          (getJobSharedVariables_JobSharedVariable(), 
	           source, 
	           new String[] {
	           "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	           "name", "JobSharedVariable", //$NON-NLS-1$ //$NON-NLS-2$
	           "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
	           });		
	        
	    }	  
}
