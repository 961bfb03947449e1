/*
 * Builds, freezes and registers the Ecore metadata for the data-format model: a DataFormat class
 * with eleven features, and a DataFormatFieldOffset class with three (name, start, end). init()
 * returns the registered package if it has already run; otherwise it reuses or creates the
 * instance, loads the packages it depends on, runs createPackageContents and then
 * initializePackageContents, freezes the result and stores it in the global registry under its
 * namespace URI. The two build steps must run in that order, because initialization reaches
 * features through getters that read them by list position. Those positions are set by the order
 * of the create calls.
 */
package com.tibco.bw.sharedresource.dataformat.model.dataformat.impl;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatFactory;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.xsd.XSDPackage;

public class DataformatPackageImpl
	extends EPackageImpl
	implements DataformatPackage
{

	private EClass dataFormatEClass = null;

	private EClass dataFormatFieldOffsetEClass = null;

	private DataformatPackageImpl() {
		// Hands the namespace URI and the shared factory to EPackageImpl; getDataformatFactory
		// later casts this factory back.
		super("http://ns.tibco.com/bw/palette/dataformat", DataformatFactory.eINSTANCE);
	}

	/**
	 * Static flag: once set, init() skips building and returns whatever the registry holds for the
	 * namespace URI.
	 */
	private static boolean isInited = false;

	public static DataformatPackage init() {
		if (isInited)
			return (DataformatPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/dataformat");

		// Reuses a registry entry only if it is already an instance of this class; any other kind
		// of entry, or none, leads to a new instance.
		DataformatPackageImpl theDataformatPackage = (DataformatPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/dataformat") instanceof DataformatPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/dataformat") : new DataformatPackageImpl());

		// Set before the dependent packages are touched, so a re-entrant call to init() while they
		// load returns early instead of building a second instance.
		isInited = true;

		// Touching each dependency's instance loads that package before initializePackageContents
		// looks it up in the registry by URI.
		SvarmodelPackage.eINSTANCE.eClass();
		XSDPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		theDataformatPackage.createPackageContents();

		theDataformatPackage.initializePackageContents();

		// Freezes the package only after both build steps have finished, and before it is
		// published in the registry.
		theDataformatPackage.freeze();

		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/dataformat",
				theDataformatPackage);
		return theDataformatPackage;
	}

	@Override
	public EClass getDataFormat() {
		return dataFormatEClass;
	}

	@Override
	public EAttribute getDataFormat_FormatType() {
		// Index 0 is the first feature added in createPackageContents; every getter here reads by
		// position, so reordering the create calls shifts every result.
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDataFormat_ColSeparator() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDataFormat_ColSeparatorParseRule() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDataFormat_LineSeparator() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getDataFormat_FillCharacter() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getDataFormat_FillWith() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getDataFormat_SchemaElement() {
		// Index 6 must stay a reference; if the create order changes, this cast fails with
		// ClassCastException.
		return (EReference) dataFormatEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getDataFormat_SchemaElementQName() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getDataFormat_LineLength() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getDataFormat_FieldOffsets() {
		// Index 9 is the containment list of field offsets created at the tenth create call.
		return (EReference) dataFormatEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getDataFormat_FieldOffsetsStr() {
		return (EAttribute) dataFormatEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EClass getDataFormatFieldOffset() {
		return dataFormatFieldOffsetEClass;
	}

	@Override
	public EAttribute getDataFormatFieldOffset_Name() {
		// The offset class has its own feature list, so its positions start again at 0.
		return (EAttribute) dataFormatFieldOffsetEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EAttribute getDataFormatFieldOffset_Start() {
		return (EAttribute) dataFormatFieldOffsetEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EAttribute getDataFormatFieldOffset_End() {
		return (EAttribute) dataFormatFieldOffsetEClass.getEStructuralFeatures()
				.get(2);
	}

	@Override
	public DataformatFactory getDataformatFactory() {
		return (DataformatFactory) getEFactoryInstance();
	}

	/**
	 * Guards against a second call; a repeat would create duplicate classes and break the
	 * positional getters.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Creation order fixes each feature's position; for example FILL_WITH is the sixth call,
		// so getDataFormat_FillWith reads index 5.
		dataFormatEClass = createEClass(DATA_FORMAT);
		createEAttribute(dataFormatEClass, DATA_FORMAT__FORMAT_TYPE);
		createEAttribute(dataFormatEClass, DATA_FORMAT__COL_SEPARATOR);
		createEAttribute(dataFormatEClass, DATA_FORMAT__COL_SEPARATOR_PARSE_RULE);
		createEAttribute(dataFormatEClass, DATA_FORMAT__LINE_SEPARATOR);
		createEAttribute(dataFormatEClass, DATA_FORMAT__FILL_CHARACTER);
		createEAttribute(dataFormatEClass, DATA_FORMAT__FILL_WITH);
		createEReference(dataFormatEClass, DATA_FORMAT__SCHEMA_ELEMENT);
		createEAttribute(dataFormatEClass, DATA_FORMAT__SCHEMA_ELEMENT_QNAME);
		createEAttribute(dataFormatEClass, DATA_FORMAT__LINE_LENGTH);
		createEReference(dataFormatEClass, DATA_FORMAT__FIELD_OFFSETS);
		createEAttribute(dataFormatEClass, DATA_FORMAT__FIELD_OFFSETS_STR);

		dataFormatFieldOffsetEClass = createEClass(DATA_FORMAT_FIELD_OFFSET);
		createEAttribute(dataFormatFieldOffsetEClass,
				DATA_FORMAT_FIELD_OFFSET__NAME);
		createEAttribute(dataFormatFieldOffsetEClass,
				DATA_FORMAT_FIELD_OFFSET__START);
		createEAttribute(dataFormatFieldOffsetEClass,
				DATA_FORMAT_FIELD_OFFSET__END);
	}

	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first; otherwise dataFormatEClass is null and the
	 * first getter throws NullPointerException.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("dataformat");
		setNsPrefix("dataformat");
		setNsURI("http://ns.tibco.com/bw/palette/dataformat");

		// These lookups depend on init() having loaded the dependent packages; if a package is
		// absent the cast yields null and the supertype step fails.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		XSDPackage theXSDPackage = (XSDPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/xsd/2002/XSD");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Makes DataFormat a subtype of SubstitutableObject, which is why the switch falls back to
		// caseSubstitutableObject for DataFormat objects.
		dataFormatEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());

		initEClass(dataFormatEClass, DataFormat.class, "DataFormat", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is optional and single-valued (bounds 0..1) with no default value.
		initEAttribute(getDataFormat_FormatType(), ecorePackage.getEString(), "formatType",
				null, 0, 1, DataFormat.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDataFormat_ColSeparator(), ecorePackage.getEString(),
				"colSeparator", null, 0, 1, DataFormat.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_ColSeparatorParseRule(), ecorePackage.getEString(),
				"colSeparatorParseRule", null, 0, 1, DataFormat.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_LineSeparator(), ecorePackage.getEString(),
				"lineSeparator", null, 0, 1, DataFormat.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_FillCharacter(), ecorePackage.getEString(),
				"fillCharacter", null, 0, 1, DataFormat.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_FillWith(), ecorePackage.getEString(), "fillWith",
				null, 0, 1, DataFormat.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Non-containment, proxy-resolving link to an XSD element declaration; the element's QName
		// is kept separately in schemaElementQName.
		initEReference(getDataFormat_SchemaElement(),
				theXSDPackage.getXSDElementDeclaration(), null, "schemaElement",
				null, 0, 1, DataFormat.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_SchemaElementQName(),
				theXMLTypePackage.getQName(), "schemaElementQName", null, 0, 1,
				DataFormat.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_LineLength(), ecorePackage.getEInt(), "lineLength",
				null, 0, 1, DataFormat.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Containment list with upper bound -1 (unbounded): each DataFormatFieldOffset is owned by
		// its DataFormat and keeps its insertion order.
		initEReference(getDataFormat_FieldOffsets(), this
				.getDataFormatFieldOffset(), null, "fieldOffsets", null, 0, -1,
				DataFormat.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormat_FieldOffsetsStr(), ecorePackage.getEString(),
				"fieldOffsetsStr", null, 0, 1, DataFormat.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(dataFormatFieldOffsetEClass, DataFormatFieldOffset.class,
				"DataFormatFieldOffset", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataFormatFieldOffset_Name(), ecorePackage.getEString(), "name",
				null, 0, 1, DataFormatFieldOffset.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Start and end are plain ints with no declared relation between them.
		initEAttribute(getDataFormatFieldOffset_Start(), ecorePackage.getEInt(), "start",
				null, 0, 1, DataFormatFieldOffset.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataFormatFieldOffset_End(), ecorePackage.getEInt(), "end", null,
				0, 1, DataFormatFieldOffset.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Places the package in a resource named by its namespace URI.
		createResource("http://ns.tibco.com/bw/palette/dataformat");

		// Annotations come last because createIgnoreAnnotations reaches the fieldOffsets feature
		// through its getter.
		createConfigurationAnnotations();
		createIgnoreAnnotations();
	}

	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration"; 
		// An empty details array, so the annotation carries only its source.
		addAnnotation(
			   dataFormatEClass, 
		   source, 
		   new String[] {
		   }
		);
	}

	protected void createIgnoreAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration/ignore"; 
		// Tags only the fieldOffsets reference with the ignore source, again with no details.
		addAnnotation
		  (getDataFormat_FieldOffsets(), 
		   source, 
		   new String[] {
		   });
		  }


} //DataformatPackageImpl
