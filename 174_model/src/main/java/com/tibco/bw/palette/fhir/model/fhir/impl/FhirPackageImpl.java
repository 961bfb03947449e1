/*
 * Builds and registers the Ecore metadata for the fhir model: four classes, where CRUD, Validator
 * and Search extend Fhir, and three enums. init() obtains the one package instance and runs
 * createPackageContents, which allocates the classes, attributes and enums with fixed IDs. It then
 * runs initializePackageContents, which names them, wires supertypes, sets attribute types and
 * adds enum literals, and finally freezes and registers the package under its namespace URI. The
 * getters only hand back what those two steps stored, so they return null or throw until
 * createPackageContents has run.
 */
package com.tibco.bw.palette.fhir.model.fhir.impl;

import com.tibco.bw.palette.fhir.model.fhir.CRUD;
import com.tibco.bw.palette.fhir.model.fhir.CRUDOperation;
import com.tibco.bw.palette.fhir.model.fhir.Fhir;
import com.tibco.bw.palette.fhir.model.fhir.FhirFactory;
import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.fhir.Search;
import com.tibco.bw.palette.fhir.model.fhir.SelectResource;
import com.tibco.bw.palette.fhir.model.fhir.ValidationType;
import com.tibco.bw.palette.fhir.model.fhir.Validator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FhirPackageImpl extends EPackageImpl implements FhirPackage
{
	
	/**
	 * These classifier fields stay null until createPackageContents fills them; the classes get
	 * IDs 0 to 3 and the enums get IDs 4 to 6.
	 */
	private EClass fhirEClass = null;
	
	private EClass crudEClass = null;
	
	private EClass validatorEClass = null;
	
	private EClass searchEClass = null;
	
	private EEnum crudOperationEEnum = null;
	
	private EEnum selectResourceEEnum = null;
	
	private EEnum validationTypeEEnum = null;
	
	/**
	 * Private, so instances come only through init(); it passes the namespace URI and the shared
	 * factory to EPackageImpl.
	 */
	private FhirPackageImpl()
	{
		super("http://ns.tibco.com/bw/palette/fhir", FhirFactory.eINSTANCE);
	}
	
	/**
	 * Static guard shared by every caller of init(); once it is true, init() only looks the
	 * package up in the global registry.
	 */
	private static boolean isInited = false;
	
	public static FhirPackage init()
	{
		if (isInited) return (FhirPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/fhir");
		
		// Reuses an instance already registered under the namespace URI if it is a
		// FhirPackageImpl; otherwise it builds a new one.
		FhirPackageImpl theFhirPackage = (FhirPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/fhir") instanceof FhirPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/fhir") : new FhirPackageImpl());
		
		// The flag is raised before the contents are built, so any later init() call goes straight
		// to the registry lookup.
		isInited = true;
		
		// Creation must come before initialization, because initializePackageContents reads the
		// fields and feature lists created here.
		theFhirPackage.createPackageContents();
		
		theFhirPackage.initializePackageContents();
		
		theFhirPackage.freeze();
	      
		// Registration happens after freezing, so the registry receives the fully built package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/fhir", theFhirPackage);
		return theFhirPackage;
	}
	
	@Override
	public EClass getFhir()
	{
		return fhirEClass;
	}
	
	@Override
	public EAttribute getFhir_SharedResource()
	{
		// Index 0 of Fhir's own feature list is the first attribute created in
		// createPackageContents, and SelectResource at index 1 is the second, so reordering those
		// calls changes what these getters return.
		return (EAttribute)fhirEClass.getEStructuralFeatures().get(0);
	}
	
	@Override
	public EAttribute getFhir_SelectResource()
	{
		return (EAttribute)fhirEClass.getEStructuralFeatures().get(1);
	}
	
	@Override
	public EClass getCRUD()
	{
		return crudEClass;
	}
	
	@Override
	public EAttribute getCRUD_FhirCrudOperation()
	{
		// Index 0 is in CRUD's own feature list, which holds only the attribute created with ID 2;
		// the inherited Fhir attributes are not in this list.
		return (EAttribute)crudEClass.getEStructuralFeatures().get(0);
	}
	
	@Override
	public EClass getValidator()
	{
		return validatorEClass;
	}
	
	@Override
	public EAttribute getValidator_ValidationType()
	{
		return (EAttribute)validatorEClass.getEStructuralFeatures().get(0);
	}
	
	@Override
	public EClass getSearch()
	{
		return searchEClass;
	}
	
	@Override
	public EEnum getCRUDOperation()
	{
		return crudOperationEEnum;
	}
	
	@Override
	public EEnum getSelectResource()
	{
		return selectResourceEEnum;
	}
	
	@Override
	public EEnum getValidationType()
	{
		return validationTypeEEnum;
	}
	
	@Override
	public FhirFactory getFhirFactory()
	{
		return (FhirFactory)getEFactoryInstance();
	}
	
	private boolean isCreated = false;
	
	public void createPackageContents()
	{
		// Repeated calls return early, so the classifiers are created only once per instance.
		if (isCreated)
			return;
		isCreated = true;
		
		fhirEClass = createEClass(0);
		createEAttribute(fhirEClass, 0);
		createEAttribute(fhirEClass, 1);

		crudEClass = createEClass(1);
		// Feature ID 2 follows Fhir's IDs 0 and 1, because CRUD inherits those two attributes;
		// Validator uses 2 below for the same reason.
		createEAttribute(crudEClass, 2);

		validatorEClass = createEClass(2);
		createEAttribute(validatorEClass, 2);

		searchEClass = createEClass(3);

		crudOperationEEnum = createEEnum(4);
		selectResourceEEnum = createEEnum(5);
		validationTypeEEnum = createEEnum(6);
	}
	
	private boolean isInitialized = false;
	
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;
		  
		setName("fhir");
		setNsPrefix("fhir");
		setNsURI("http://ns.tibco.com/bw/palette/fhir");

		// Adding Fhir as the supertype gives CRUD, Validator and Search the SharedResource and
		// SelectResource attributes.
		crudEClass.getESuperTypes().add(getFhir());
		
		validatorEClass.getESuperTypes().add(getFhir());
		
		searchEClass.getESuperTypes().add(getFhir());

		
		// Binds each EClass to its Java interface and name; all four are concrete classes, not
		// interfaces.
		initEClass(fhirEClass, com.tibco.bw.palette.fhir.model.fhir.Fhir.class, "Fhir", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both Fhir attributes are optional and single-valued (bounds 0 to 1) with no default
		// literal; SelectResource is typed by the enum created as classifier 5.
		initEAttribute(getFhir_SharedResource(), ecorePackage.getEString(), "SharedResource", null , 0, 1, com.tibco.bw.palette.fhir.model.fhir.Fhir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFhir_SelectResource(), this.getSelectResource(), "SelectResource", null , 0, 1, com.tibco.bw.palette.fhir.model.fhir.Fhir.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(crudEClass, com.tibco.bw.palette.fhir.model.fhir.CRUD.class, "CRUD", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getCRUD_FhirCrudOperation(), this.getCRUDOperation(), "fhirCrudOperation", null , 0, 1, com.tibco.bw.palette.fhir.model.fhir.CRUD.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
		initEClass(validatorEClass, com.tibco.bw.palette.fhir.model.fhir.Validator.class, "Validator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getValidator_ValidationType(), this.getValidationType(), "validationType", null , 0, 1, com.tibco.bw.palette.fhir.model.fhir.Validator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(searchEClass, com.tibco.bw.palette.fhir.model.fhir.Search.class, "Search", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Literals are added in declaration order, which fixes their order within each enum;
		// ValidationType gets only one literal, STRUCTURE_DEFINITION.
		initEEnum(crudOperationEEnum, CRUDOperation.class, "CRUDOperation");
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.CREATE);
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.READ);
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.UPDATE);
		addEEnumLiteral(crudOperationEEnum, CRUDOperation.DELETE);
		initEEnum(selectResourceEEnum, SelectResource.class, "SelectResource");
		addEEnumLiteral(selectResourceEEnum, SelectResource.PATIENT);
		addEEnumLiteral(selectResourceEEnum, SelectResource.COMMUNICATION);
		addEEnumLiteral(selectResourceEEnum, SelectResource.COMMUNICATION_REQUEST);
		addEEnumLiteral(selectResourceEEnum, SelectResource.PRACTITIONER);
		addEEnumLiteral(selectResourceEEnum, SelectResource.DOCUMENT_REFERENCE);
		addEEnumLiteral(selectResourceEEnum, SelectResource.ENCOUNTER);
		initEEnum(validationTypeEEnum, ValidationType.class, "ValidationType");
		addEEnumLiteral(validationTypeEEnum, ValidationType.STRUCTURE_DEFINITION);
		
		// Places the finished package in a resource keyed by its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/fhir");
	}

} //FhirPackageImpl
