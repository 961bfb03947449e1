/*
 * Builds the EMF metamodel for the pijdbc namespace and publishes it in the global package
 * registry: seven classes, one enumeration, and their attributes, containment references, defaults
 * and tool annotations. Callers go through init(), which runs createPackageContents, then
 * initializePackageContents, then freezes and registers the package. The feature getters look up
 * features by list position, so the order of the create calls must match the indexes the getters
 * use. Every getter used in initializePackageContents and in the annotation methods depends on
 * createPackageContents having run first.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;
import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class PijdbcPackageImpl extends EPackageImpl implements PijdbcPackage {

	/**
	 * Each metaclass handle stays null until createPackageContents assigns it; the matching
	 * getters return these fields as they are.
	 */
	private EClass invokePIAPIClass = null;
	private EClass dynamicOperationClass = null;
	private EClass inputschemaClass = null;
	private EClass outputschemaClass = null;
	private EClass dynamicFieldClass = null;
	private EClass jdbcTagDefinitionClass = null;
	private EClass jdbcAFAssetsHierarchyClass = null;

	private EEnum operationTypeEnum = null;

	/**
	 * Private so that only init() builds the package; it passes the namespace URI and the shared
	 * factory to EPackageImpl.
	 */
	private PijdbcPackageImpl() {
		super("http://ns.tibco.com/bw/palette/pijdbc", PijdbcFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init(); once it is true, init() stops building and
	 * returns whatever the registry holds under the namespace URI.
	 */
	private static boolean isInitialized = false;

	/**
	 * Returns the single registered package, building and registering it on the first call only.
	 */
	public static PijdbcPackage init() {
		if (isInitialized)
			return (PijdbcPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/pijdbc");

		// The registry may already hold an entry for this URI that is not this class, such as a
		// lazy descriptor, so an existing object is reused only if it really is a
		// PijdbcPackageImpl; otherwise a new instance is made.
		PijdbcPackageImpl thePijdbcPackage = (PijdbcPackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pijdbc") instanceof PijdbcPackageImpl
				? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pijdbc") : new PijdbcPackageImpl());

		// The flag is set before the contents are built, so a nested call to init() during the
		// build takes the early return instead of starting a second build.
		isInitialized = true;

		// Calling eClass() forces XMLTypePackage to initialize, so the registry lookup in
		// initializePackageContents finds it and its QName type is available.
		XMLTypePackage.eINSTANCE.eClass();

		thePijdbcPackage.createPackageContents();

		thePijdbcPackage.initializePackageContents();

		// The package is frozen only after both phases have finished, so the registry never
		// receives a half-built metamodel.
		thePijdbcPackage.freeze();

		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/pijdbc", thePijdbcPackage);
		return thePijdbcPackage;
	}

	@Override
	public EClass getInvokePIAPI() {
		return invokePIAPIClass;
	}

	@Override
	public EAttribute getInvokePIAPI_ServerCon() {
		// Index 0 is the first feature created for this class in createPackageContents; indexes 0
		// to 4 here follow the order of the create calls for invokePIAPIClass.
		return (EAttribute) getInvokePIAPI().getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getInvokePIAPI_Sql() {
		return (EAttribute) getInvokePIAPI().getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getInvokePIAPI_Operationtype() {
		return (EAttribute) getInvokePIAPI().getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getInvokePIAPI_Operation() {
		// Position 3 was made with createEReference, so this cast holds; if the create order
		// changed, these casts would fail with ClassCastException.
		return (EReference) getInvokePIAPI().getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getInvokePIAPI_Wildcards() {
		return (EAttribute) getInvokePIAPI().getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getDynamicOperation() {
		return dynamicOperationClass;
	}

	@Override
	public EAttribute getDynamicOperation_Operationtype() {
		// DynamicOperation alternates kinds: positions 0, 2 and 4 are attributes and positions 1
		// and 3 are references, matching the create calls.
		return (EAttribute) getDynamicOperation().getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDynamicOperation_Inputs() {
		return (EReference) getDynamicOperation().getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDynamicOperation_InputsQName() {
		return (EAttribute) getDynamicOperation().getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDynamicOperation_Outputs() {
		return (EReference) getDynamicOperation().getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getDynamicOperation_OutputsQName() {
		return (EAttribute) getDynamicOperation().getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getInputschema() {
		return inputschemaClass;
	}

	@Override
	public EReference getInputschema_Field() {
		// Inputschema has exactly one feature, so its field reference is at position 0; the same
		// holds for Outputschema.
		return (EReference) getInputschema().getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getOutputschema() {
		return outputschemaClass;
	}

	@Override
	public EReference getOutputschema_Field() {
		return (EReference) getOutputschema().getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getDynamicField() {
		return dynamicFieldClass;
	}

	@Override
	public EAttribute getDynamicField_FieldID() {
		return (EAttribute) getDynamicField().getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDynamicField_FieldType() {
		return (EAttribute) getDynamicField().getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDynamicField_FieldValue() {
		return (EAttribute) getDynamicField().getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDynamicField_IsSelect() {
		return (EAttribute) getDynamicField().getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getJDBCTagDefinition() {
		return jdbcTagDefinitionClass;
	}

	@Override
	public EAttribute getJDBCTagDefinition_ServerCon() {
		return (EAttribute) getJDBCTagDefinition().getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJDBCTagDefinition_Operation() {
		return (EAttribute) getJDBCTagDefinition().getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getJDBCAFAssetsHierarchy() {
		return jdbcAFAssetsHierarchyClass;
	}

	@Override
	public EAttribute getJDBCAFAssetsHierarchy_ServerCon() {
		return (EAttribute) getJDBCAFAssetsHierarchy().getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJDBCAFAssetsHierarchy_Operation() {
		return (EAttribute) getJDBCAFAssetsHierarchy().getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJDBCAFAssetsHierarchy_IsGetAttributesEnabled() {
		return (EAttribute) getJDBCAFAssetsHierarchy().getEStructuralFeatures().get(2);
	}

	@Override
	public EEnum getOperationType() {
		return operationTypeEnum;
	}

	@Override
	public PijdbcFactory getPijdbcFactory() {
		// Casts the factory that the constructor gave to EPackageImpl back to its typed interface.
		return (PijdbcFactory) getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents run at most once per instance.
	 */
	private boolean contentsCreated = false;

	/**
	 * Class ids run from 0 to 6 and the enum takes id 7. Feature ids restart at 0 within each
	 * class. The order of the calls inside a class sets each feature's position, which the getters
	 * rely on.
	 */
	public void createPackageContents() {
		if (contentsCreated)
			return;
		contentsCreated = true;

		invokePIAPIClass = createEClass(0);
		createEAttribute(invokePIAPIClass, 0);
		createEAttribute(invokePIAPIClass, 1);
		createEAttribute(invokePIAPIClass, 2);
		createEReference(invokePIAPIClass, 3);
		createEAttribute(invokePIAPIClass, 4);
		dynamicOperationClass = createEClass(1);
		createEAttribute(dynamicOperationClass, 0);
		createEReference(dynamicOperationClass, 1);
		createEAttribute(dynamicOperationClass, 2);
		createEReference(dynamicOperationClass, 3);
		createEAttribute(dynamicOperationClass, 4);
		inputschemaClass = createEClass(2);
		createEReference(inputschemaClass, 0);
		outputschemaClass = createEClass(3);
		createEReference(outputschemaClass, 0);
		dynamicFieldClass = createEClass(4);
		createEAttribute(dynamicFieldClass, 0);
		createEAttribute(dynamicFieldClass, 1);
		createEAttribute(dynamicFieldClass, 2);
		createEAttribute(dynamicFieldClass, 3);
		jdbcTagDefinitionClass = createEClass(5);
		createEAttribute(jdbcTagDefinitionClass, 0);
		createEAttribute(jdbcTagDefinitionClass, 1);
		jdbcAFAssetsHierarchyClass = createEClass(6);
		createEAttribute(jdbcAFAssetsHierarchyClass, 0);
		createEAttribute(jdbcAFAssetsHierarchyClass, 1);
		createEAttribute(jdbcAFAssetsHierarchyClass, 2);
		// Only the enum shell is created here; its literals are added in
		// initializePackageContents.
		operationTypeEnum = createEEnum(7);
	}

	/**
	 * Guard that makes initializePackageContents run at most once, even if it is called outside
	 * init().
	 */
	private boolean contentsInitialized = false;

	/**
	 * Gives names, types, bounds and defaults to the shells made by createPackageContents, then
	 * adds the resource and the annotations. It must run after that method, because it reads
	 * features by position through the getters.
	 */
	public void initializePackageContents() {
		if (contentsInitialized)
			return;
		contentsInitialized = true;

		setName("pijdbc");
		setNsPrefix("pijdbc");
		setNsURI("http://ns.tibco.com/bw/palette/pijdbc");

		// This lookup relies on init() having forced XMLTypePackage to load; it supplies the QName
		// type used by the two QName attributes of DynamicOperation.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// The class held in invokePIAPIClass is published under the name JDBCQuery, with JDBCQuery
		// as its concrete instance class.
		initEClass(invokePIAPIClass, JDBCQuery.class, "JDBCQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 0 and upper bound 1 make this an optional single String with no default.
		initEAttribute(getInvokePIAPI_ServerCon(), ecorePackage.getEString(), "serverCon", null, 0, 1, JDBCQuery.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getInvokePIAPI_Sql(), ecorePackage.getEString(), "sql", null, 0, 1, JDBCQuery.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInvokePIAPI_Operationtype(), getOperationType(), "operationtype", null, 0, 1,
				JDBCQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// IS_COMPOSITE makes this a containment: a JDBCQuery owns at most one DynamicOperation,
		// and proxies are not resolved for it.
		initEReference(getInvokePIAPI_Operation(), getDynamicOperation(), null, "operation", null, 0, 1,
				JDBCQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "true" means an unset wildcards value reads as true.
		initEAttribute(getInvokePIAPI_Wildcards(), ecorePackage.getEBoolean(), "wildcards", "true", 0, 1, JDBCQuery.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dynamicOperationClass, DynamicOperation.class, "DynamicOperation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicOperation_Operationtype(), getOperationType(), "operationtype", null, 0, 1,
				DynamicOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 is EMF's unbounded multiplicity, so a DynamicOperation contains an
		// ordered list of any number of Inputschema objects.
		initEReference(getDynamicOperation_Inputs(), getInputschema(), null, "inputs", null, 0, -1,
				DynamicOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The type comes from XMLTypePackage rather than Ecore, so the value is an XML qualified
		// name rather than a plain string.
		initEAttribute(getDynamicOperation_InputsQName(), theXMLTypePackage.getQName(), "inputsQName", null, 0, 1,
				DynamicOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDynamicOperation_Outputs(), getOutputschema(), null, "outputs", null, 0, -1,
				DynamicOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicOperation_OutputsQName(), theXMLTypePackage.getQName(), "outputsQName", null, 0, 1,
				DynamicOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(inputschemaClass, Inputschema.class, "Inputschema", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Inputschema and Outputschema each contain an unbounded list of DynamicField. Because
		// both references are containments, one DynamicField object can belong to only one of
		// these lists at a time.
		initEReference(getInputschema_Field(), getDynamicField(), null, "field", null, 0, -1, Inputschema.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(outputschemaClass, Outputschema.class, "Outputschema", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOutputschema_Field(), getDynamicField(), null, "field", null, 0, -1, Outputschema.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dynamicFieldClass, DynamicField.class, "DynamicField", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicField_FieldID(), ecorePackage.getEString(), "fieldID", null, 0, 1,
				DynamicField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicField_FieldType(), ecorePackage.getEString(), "fieldType", null, 0, 1,
				DynamicField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicField_FieldValue(), ecorePackage.getEString(), "fieldValue", null, 0, 1,
				DynamicField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Unlike the boolean attributes of the other classes, isSelect has no default literal.
		initEAttribute(getDynamicField_IsSelect(), ecorePackage.getEBoolean(), "isSelect", null, 0, 1,
				DynamicField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(jdbcTagDefinitionClass, JDBCTagDefinition.class, "JDBCTagDefinition", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCTagDefinition_ServerCon(), ecorePackage.getEString(), "serverCon", null, 0, 1,
				JDBCTagDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Defaults to "create" when no operation is set on a JDBCTagDefinition.
		initEAttribute(getJDBCTagDefinition_Operation(), ecorePackage.getEString(), "operation", "create", 0, 1,
				JDBCTagDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(jdbcAFAssetsHierarchyClass, JDBCAFAssetsHierarchy.class, "JDBCAFAssetsHierarchy",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJDBCAFAssetsHierarchy_ServerCon(), ecorePackage.getEString(), "serverCon", null, 0, 1,
				JDBCAFAssetsHierarchy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Defaults to "searchElements", and isGetAttributesEnabled below defaults to false.
		initEAttribute(getJDBCAFAssetsHierarchy_Operation(), ecorePackage.getEString(), "operation",
				"searchElements", 0, 1, JDBCAFAssetsHierarchy.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJDBCAFAssetsHierarchy_IsGetAttributesEnabled(), ecorePackage.getEBoolean(),
				"isGetAttributesEnabled", "false", 0, 1, JDBCAFAssetsHierarchy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The literals come from the OperationType constants, and their order here sets their
		// order in the enum.
		initEEnum(operationTypeEnum, OperationType.class, "OperationType");
		addEEnumLiteral(operationTypeEnum, OperationType.GET_SNAPSHOT);
		addEEnumLiteral(operationTypeEnum, OperationType.GET_ARCVALUE);
		addEEnumLiteral(operationTypeEnum, OperationType.GET_TAG_DEFINITION);
		addEEnumLiteral(operationTypeEnum, OperationType.GET_VALUE_HISTORY);
		addEEnumLiteral(operationTypeEnum, OperationType.SET_TAG_VALUES);
		// Wraps the package in a resource named by its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/pijdbc");
		// The annotation methods run last because they attach to classes and features that must
		// already exist.
		createCbactivityconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
		createConfigurationAnnotations();
	}

	/**
	 * Each details array holds alternating key and value strings. Only three classes get this
	 * annotation: JDBCQuery is marked as a SyncActivity whose input element is getSnapshot, and
	 * the other two are marked as AsyncActivity with empty element names.
	 */
	protected void createCbactivityconfigAnnotations() {
		String source = "cbactivityconfig";
		addAnnotation(invokePIAPIClass, source, new String[] {
			"isgenerate", "yes", 
			"activitytype", "SyncActivity", 
			"bw5resourcetype", "", 
			"inputelementname", "getSnapshot", 
			"outputelementname", ""
		});	
		addAnnotation(jdbcTagDefinitionClass, source, new String[] {
			"isgenerate", "yes", 
			"activitytype", "AsyncActivity", 
			"bw5resourcetype", "", 
			"inputelementname", "", 
			"outputelementname", ""
		});	
		addAnnotation(jdbcAFAssetsHierarchyClass, source, new String[] {
			"isgenerate", "yes", 
			"activitytype", "AsyncActivity", 
			"bw5resourcetype", "", 
			"inputelementname", "", 
			"outputelementname", ""
		});	
	}

	/**
	 * Adds UI control hints: each serverCon attribute of the three annotated classes gets a
	 * TextBox, and JDBCQuery's operationtype gets a ComboViewer whose value string lists two
	 * quoted choices.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation(getInvokePIAPI_ServerCon(), source, new String[] {
			"label", "Label :", 
			"type", "AttributeBindingField",
			"control", "TextBox"
		});	
		addAnnotation(getInvokePIAPI_Operationtype(), source, new String[] {
			"label", "OperationType : ", 
			"type", "SRAttributeBindingField", 
			"control", "ComboViewer", 
			"value", "\"getSnapshot\",\"getArcvalue\""
		});	
		addAnnotation(getJDBCTagDefinition_ServerCon(), source, new String[] {
			"label", "Label :", 
			"type", "AttributeBindingField",
			"control", "TextBox"
		});	
		addAnnotation(getJDBCAFAssetsHierarchy_ServerCon(), source, new String[] {
			"label", "Label :", 
			"type", "AttributeBindingField",
			"control", "TextBox"
		});	
	}

	/**
	 * Puts the same four attributes that get control hints under the cbfieldmigrateconfig source,
	 * each with an empty id value.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		addAnnotation(getInvokePIAPI_ServerCon(), source, new String[] {
			"id", ""
		});	
		addAnnotation(getInvokePIAPI_Operationtype(), source, new String[] {
			"id", ""
		});	
		addAnnotation(getJDBCTagDefinition_ServerCon(), source, new String[] {
			"id", ""
		});	
		addAnnotation(getJDBCAFAssetsHierarchy_ServerCon(), source, new String[] {
			"id", ""
		});	
	}

	/**
	 * Adds configuration annotations with empty detail arrays to the four classes that are not
	 * activities, so each one carries the source URI and nothing else.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(dynamicOperationClass, source, new String[] {
		});	
		addAnnotation(inputschemaClass, source, new String[] {
		});	
		addAnnotation(outputschemaClass, source, new String[] {
		});	
		addAnnotation(dynamicFieldClass, source, new String[] {
		});
	}

}
