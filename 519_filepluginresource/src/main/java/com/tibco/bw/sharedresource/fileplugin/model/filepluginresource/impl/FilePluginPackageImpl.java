/*
 * Defines the EMF metadata for a file-plugin shared-resource model. The model has a top-level
 * files configuration that contains schemas, read schemas that are either delimited or positional,
 * write schemas, and field attributes. The static init method builds one package instance,
 * registers it in the global EPackage registry, and returns it. Building happens in a required
 * order: createPackageContents creates every class and its features, then
 * initializePackageContents sets supertypes, feature types, bounds and defaults, and freeze runs
 * last. The feature getters read features by list position, so they depend on the exact order of
 * the create calls.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Attributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds one EClass field per model class. The fields stay null until createPackageContents runs,
 * and the getters return these same objects. Generated model and editor code can then ask this
 * package for metadata instead of looking classes up by name.
 */
public class FilePluginPackageImpl extends EPackageImpl implements FilePluginPackage {
	/**
	 * Every EClass field below is assigned exactly once, in createPackageContents. Any getter
	 * called before that returns null, or throws NullPointerException if it reads a feature.
	 */
	private EClass filesConfigurationClass = null;
	private EClass schemaClass = null;
	private EClass readSchemaClass = null;
	private EClass writeSchemaClass = null;
	private EClass delimitedReadSchemaClass = null;
	private EClass positionalReadSchemaClass = null;
	private EClass readAttributesClass = null;
	private EClass delimitedReadAttributesClass = null;
	private EClass positionalReadAttributesClass = null;
	private EClass writeAttributesClass = null;
	private EClass attributesClass = null;

	/**
	 * The constructor is private, so init is the only way to create an instance. EPackageImpl's
	 * (nsURI, factory) constructor also puts the new package into the global registry under this
	 * nsURI, which is why init can find a partly built instance there.
	 */
	private FilePluginPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/filepluginresource", FilePluginFactory.eINSTANCE);
	}

	/**
	 * This flag is static, so it is shared by the whole class loader. Once it is set, init never
	 * builds a second package and only returns the registry entry.
	 */
	private static boolean isInitialized = false;

	/**
	 * Returns the single registered package and builds it on the first call. Later calls skip
	 * straight to the registry lookup. The steps must run in the order shown, because each later
	 * step reads objects that the earlier ones create.
	 */
	public static FilePluginPackage init() {
		if (isInitialized)
			return (FilePluginPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/filepluginresource");

		// Reuses the registry entry only when it is already an instance of this class. Any other
		// entry, including a missing one, leads to a new instance, whose constructor registers
		// itself under the same nsURI.
		FilePluginPackageImpl theFilePluginPackage = (FilePluginPackageImpl) (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/filepluginresource") instanceof FilePluginPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/filepluginresource") : new FilePluginPackageImpl());

		// The flag is set before the contents are built. A nested call to init made during the
		// following steps therefore returns the registry entry instead of building a second
		// package.
		isInitialized = true;

		// Touching the svar model package makes it initialize and register itself.
		// initializePackageContents looks that package up in the registry by nsURI and calls
		// getSubstitutableObject on it. Without this line, the lookup could return null and the
		// supertype wiring would fail.
		SvarmodelPackage.eINSTANCE.eClass();

		// Creating the classes must come before initializing them. initializePackageContents
		// dereferences the EClass fields and calls the positional feature getters, which would
		// fail on null fields.
		theFilePluginPackage.createPackageContents();

		theFilePluginPackage.initializePackageContents();

		// Freezing marks the metadata as complete. After this point, nothing should add to or
		// change the package.
		theFilePluginPackage.freeze();

		// Overwrites the registry entry under the nsURI. Any placeholder stored there, such as a
		// package descriptor, is replaced by this fully built package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/filepluginresource", theFilePluginPackage);
		return theFilePluginPackage;
	}

	public EClass getFilesConfiguration() {
		return filesConfigurationClass;
	}

	/**
	 * Index 0 is the first feature created for this class, the uid attribute. If the
	 * createEAttribute calls for FilesConfiguration are reordered, every positional getter for
	 * that class has to be updated to match.
	 */
	public EAttribute getFilesConfiguration_Uid() {
		return (EAttribute) filesConfigurationClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFilesConfiguration_ManualMode() {
		return (EAttribute) filesConfigurationClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFilesConfiguration_UploadMode() {
		return (EAttribute) filesConfigurationClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFilesConfiguration_XsdPath() {
		return (EAttribute) filesConfigurationClass.getEStructuralFeatures().get(3);
	}

	/**
	 * This getter casts to EReference rather than EAttribute. The fifth feature created for
	 * FilesConfiguration is the schemaList containment reference, created after the four
	 * attributes.
	 */
	public EReference getFilesConfiguration_SchemaList() {
		return (EReference) filesConfigurationClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Schema is the abstract base that ReadSchema and WriteSchema extend in
	 * initializePackageContents.
	 */
	public EClass getSchema() {
		return schemaClass;
	}

	public EAttribute getSchema_Name() {
		return (EAttribute) schemaClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSchema_Uid() {
		return (EAttribute) schemaClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSchema_SchemaType() {
		return (EAttribute) schemaClass.getEStructuralFeatures().get(2);
	}

	public EClass getReadSchema() {
		return readSchemaClass;
	}

	/**
	 * getEStructuralFeatures returns only the features declared on ReadSchema itself, not the
	 * name, uid and schemaType inherited from Schema. So index 0 here is description, not name.
	 */
	public EAttribute getReadSchema_Description() {
		return (EAttribute) readSchemaClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReadSchema_StripBlanks() {
		return (EAttribute) readSchemaClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReadSchema_IdentifierType() {
		return (EAttribute) readSchemaClass.getEStructuralFeatures().get(2);
	}

	/**
	 * childList is the fourth feature declared on ReadSchema and holds nested read schemas of the
	 * same type.
	 */
	public EReference getReadSchema_ChildList() {
		return (EReference) readSchemaClass.getEStructuralFeatures().get(3);
	}

	public EClass getWriteSchema() {
		return writeSchemaClass;
	}

	public EAttribute getWriteSchema_ParseType() {
		return (EAttribute) writeSchemaClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWriteSchema_Delimiter() {
		return (EAttribute) writeSchemaClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWriteSchema_DelimiterOther() {
		return (EAttribute) writeSchemaClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWriteSchema_IsClassic() {
		return (EAttribute) writeSchemaClass.getEStructuralFeatures().get(3);
	}

	/**
	 * WriteSchema has two references at positions 4 and 5, childList and then attributesList,
	 * matching their creation order after the four attributes.
	 */
	public EReference getWriteSchema_ChildList() {
		return (EReference) writeSchemaClass.getEStructuralFeatures().get(4);
	}

	public EReference getWriteSchema_AttributesList() {
		return (EReference) writeSchemaClass.getEStructuralFeatures().get(5);
	}

	public EClass getDelimitedReadSchema() {
		return delimitedReadSchemaClass;
	}

	/**
	 * Index 0 counts only DelimitedReadSchema's own features. The description, stripBlanks,
	 * identifierType and childList features it inherits from ReadSchema are not counted.
	 */
	public EAttribute getDelimitedReadSchema_RepeatingDelimiter() {
		return (EAttribute) delimitedReadSchemaClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDelimitedReadSchema_Delimiter() {
		return (EAttribute) delimitedReadSchemaClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDelimitedReadSchema_DelimiterOther() {
		return (EAttribute) delimitedReadSchemaClass.getEStructuralFeatures().get(2);
	}

	public EReference getDelimitedReadSchema_AttributesList() {
		return (EReference) delimitedReadSchemaClass.getEStructuralFeatures().get(3);
	}

	public EClass getPositionalReadSchema() {
		return positionalReadSchemaClass;
	}

	/**
	 * recordLength is the only attribute PositionalReadSchema declares, so the attributesList
	 * reference that follows sits at index 1.
	 */
	public EAttribute getPositionalReadSchema_RecordLength() {
		return (EAttribute) positionalReadSchemaClass.getEStructuralFeatures().get(0);
	}

	public EReference getPositionalReadSchema_AttributesList() {
		return (EReference) positionalReadSchemaClass.getEStructuralFeatures().get(1);
	}

	public EClass getReadAttributes() {
		return readAttributesClass;
	}

	public EAttribute getReadAttributes_Constant() {
		return (EAttribute) readAttributesClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReadAttributes_Use() {
		return (EAttribute) readAttributesClass.getEStructuralFeatures().get(1);
	}

	/**
	 * DelimitedReadAttributes declares no features of its own, so this package has no feature
	 * getters for it. All of its features come from ReadAttributes and Attributes.
	 */
	public EClass getDelimitedReadAttributes() {
		return delimitedReadAttributesClass;
	}

	public EClass getPositionalReadAttributes() {
		return positionalReadAttributesClass;
	}

	/**
	 * Index 0 is start and index 1 is length. Both count only the features declared on
	 * PositionalReadAttributes, not constant and use from ReadAttributes.
	 */
	public EAttribute getPositionalReadAttributes_Start() {
		return (EAttribute) positionalReadAttributesClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPositionalReadAttributes_Length() {
		return (EAttribute) positionalReadAttributesClass.getEStructuralFeatures().get(1);
	}

	public EClass getWriteAttributes() {
		return writeAttributesClass;
	}

	public EAttribute getWriteAttributes_Alignment() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWriteAttributes_Padding() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWriteAttributes_Width() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWriteAttributes_ShowSign() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getWriteAttributes_Precision() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getWriteAttributes_ScientificNotation() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getWriteAttributes_UpperCase() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(6);
	}

	/**
	 * defaultValue is the eighth of the eight attributes created for WriteAttributes, so it sits
	 * at the last index, 7.
	 */
	public EAttribute getWriteAttributes_DefaultValue() {
		return (EAttribute) writeAttributesClass.getEStructuralFeatures().get(7);
	}

	public EClass getAttributes() {
		return attributesClass;
	}

	public EAttribute getAttributes_Name() {
		return (EAttribute) attributesClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttributes_DataType() {
		return (EAttribute) attributesClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAttributes_DateTimeLocale() {
		return (EAttribute) attributesClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAttributes_DateTimePattern() {
		return (EAttribute) attributesClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAttributes_UserDefinedPattern() {
		return (EAttribute) attributesClass.getEStructuralFeatures().get(4);
	}

	/**
	 * position is created last of the six Attributes features, so it sits at index 5. All
	 * attribute classes inherit it.
	 */
	public EAttribute getAttributes_Position() {
		return (EAttribute) attributesClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Casts the factory that the constructor passed to EPackageImpl. The cast holds because that
	 * factory is FilePluginFactory.eINSTANCE.
	 */
	public FilePluginFactory getFilePluginFactory() {
		return (FilePluginFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents, so a second call does nothing. This instance flag is separate
	 * from the static isInitialized flag used by init.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each EClass and its features without setting types, names or supertypes; those are
	 * set later. Within each class, the order of createEAttribute and createEReference calls fixes
	 * the positions that the getters above read. The id argument becomes the feature ID, while the
	 * list position comes purely from call order.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// FilesConfiguration gets four attributes followed by one reference, giving list positions
		// 0 to 4.
		filesConfigurationClass = createEClass(FILES_CONFIGURATION);
		createEAttribute(filesConfigurationClass, FILES_CONFIGURATION__UID);
		createEAttribute(filesConfigurationClass, FILES_CONFIGURATION__MANUAL_MODE);

		createEAttribute(filesConfigurationClass, FILES_CONFIGURATION__UPLOAD_MODE);

		createEAttribute(filesConfigurationClass, FILES_CONFIGURATION__XSD_PATH);

		createEReference(filesConfigurationClass, FILES_CONFIGURATION__SCHEMA_LIST);

		schemaClass = createEClass(SCHEMA);
		createEAttribute(schemaClass, SCHEMA__NAME);
		createEAttribute(schemaClass, SCHEMA__UID);

		createEAttribute(schemaClass, SCHEMA__SCHEMA_TYPE);

		// ReadSchema gets three attributes then childList. Its inherited Schema features are not
		// created here; they are linked later through the supertype.
		readSchemaClass = createEClass(READ_SCHEMA);
		createEAttribute(readSchemaClass, READ_SCHEMA__DESCRIPTION);
		createEAttribute(readSchemaClass, READ_SCHEMA__STRIP_BLANKS);
		createEAttribute(readSchemaClass, READ_SCHEMA__IDENTIFIER_TYPE);

		createEReference(readSchemaClass, READ_SCHEMA__CHILD_LIST);

		writeSchemaClass = createEClass(WRITE_SCHEMA);
		createEAttribute(writeSchemaClass, WRITE_SCHEMA__PARSE_TYPE);
		createEAttribute(writeSchemaClass, WRITE_SCHEMA__DELIMITER);
		createEAttribute(writeSchemaClass, WRITE_SCHEMA__DELIMITER_OTHER);
		createEAttribute(writeSchemaClass, WRITE_SCHEMA__IS_CLASSIC);

		createEReference(writeSchemaClass, WRITE_SCHEMA__CHILD_LIST);

		createEReference(writeSchemaClass, WRITE_SCHEMA__ATTRIBUTES_LIST);

		// DelimitedReadSchema gets repeatingDelimiter, delimiter and delimiterOther at positions 0
		// to 2, then attributesList at position 3.
		delimitedReadSchemaClass = createEClass(DELIMITED_READ_SCHEMA);
		createEAttribute(delimitedReadSchemaClass, DELIMITED_READ_SCHEMA__REPEATING_DELIMITER);
		createEAttribute(delimitedReadSchemaClass, DELIMITED_READ_SCHEMA__DELIMITER);
		createEAttribute(delimitedReadSchemaClass, DELIMITED_READ_SCHEMA__DELIMITER_OTHER);

		createEReference(delimitedReadSchemaClass, DELIMITED_READ_SCHEMA__ATTRIBUTES_LIST);

		positionalReadSchemaClass = createEClass(POSITIONAL_READ_SCHEMA);
		createEAttribute(positionalReadSchemaClass, POSITIONAL_READ_SCHEMA__RECORD_LENGTH);

		createEReference(positionalReadSchemaClass, POSITIONAL_READ_SCHEMA__ATTRIBUTES_LIST);

		readAttributesClass = createEClass(READ_ATTRIBUTES);
		createEAttribute(readAttributesClass, READ_ATTRIBUTES__CONSTANT);
		createEAttribute(readAttributesClass, READ_ATTRIBUTES__USE);

		// DelimitedReadAttributes is created with no features, so its feature list stays empty.
		delimitedReadAttributesClass = createEClass(DELIMITED_READ_ATTRIBUTES);

		positionalReadAttributesClass = createEClass(POSITIONAL_READ_ATTRIBUTES);
		createEAttribute(positionalReadAttributesClass, POSITIONAL_READ_ATTRIBUTES__START);
		createEAttribute(positionalReadAttributesClass, POSITIONAL_READ_ATTRIBUTES__LENGTH);

		// WriteAttributes gets eight attributes in the order alignment, padding, width, showSign,
		// precision, scientificNotation, upperCase, defaultValue, matching getter indexes 0 to 7.
		writeAttributesClass = createEClass(WRITE_ATTRIBUTES);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__ALIGNMENT);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__PADDING);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__WIDTH);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__SHOW_SIGN);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__PRECISION);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__SCIENTIFIC_NOTATION);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__UPPER_CASE);
		createEAttribute(writeAttributesClass, WRITE_ATTRIBUTES__DEFAULT_VALUE);

		attributesClass = createEClass(ATTRIBUTES);
		createEAttribute(attributesClass, ATTRIBUTES__NAME);
		createEAttribute(attributesClass, ATTRIBUTES__DATA_TYPE);
		createEAttribute(attributesClass, ATTRIBUTES__DATE_TIME_LOCALE);
		createEAttribute(attributesClass, ATTRIBUTES__DATE_TIME_PATTERN);
		createEAttribute(attributesClass, ATTRIBUTES__USER_DEFINED_PATTERN);
		createEAttribute(attributesClass, ATTRIBUTES__POSITION);
	}

	/**
	 * Guards initializePackageContents against running twice. A second run would add duplicate
	 * supertypes and annotations.
	 */
	private boolean isInitializedContents = false;

	/**
	 * Fills in the shells made by createPackageContents, which must have run first. This method
	 * sets the package identity, the inheritance links, each feature's type and bounds, and then
	 * the resource and annotations.
	 */
	public void initializePackageContents() {
		if (isInitializedContents)
			return;
		isInitializedContents = true;

		setName("filepluginresource");
		setNsPrefix("filepluginresource");
		setNsURI("http://ns.tibco.com/bw/sharedresource/filepluginresource");

		// The registry lookup returns null if the svar package has not been registered. init
		// avoids that by touching SvarmodelPackage.eINSTANCE first.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// FilesConfiguration, Schema and Attributes are the only classes that extend
		// SubstitutableObject directly. Every other class reaches it through Schema or Attributes.
		filesConfigurationClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		schemaClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
		// The hierarchy built here is: ReadSchema and WriteSchema extend Schema;
		// DelimitedReadSchema and PositionalReadSchema extend ReadSchema; ReadAttributes and
		// WriteAttributes extend Attributes; the delimited and positional read attributes extend
		// ReadAttributes.
		readSchemaClass.getESuperTypes().add(this.getSchema());
		writeSchemaClass.getESuperTypes().add(this.getSchema());
		delimitedReadSchemaClass.getESuperTypes().add(this.getReadSchema());
		positionalReadSchemaClass.getESuperTypes().add(this.getReadSchema());
		readAttributesClass.getESuperTypes().add(this.getAttributes());
		delimitedReadAttributesClass.getESuperTypes().add(this.getReadAttributes());
		positionalReadAttributesClass.getESuperTypes().add(this.getReadAttributes());
		writeAttributesClass.getESuperTypes().add(this.getAttributes());
		attributesClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// The three flags after the name are abstract, interface and generated. FilesConfiguration
		// is concrete, so instances of it can be created.
		initEClass(filesConfigurationClass, FilesConfiguration.class, "FilesConfiguration", false, false, true);
		// The boolean flags are transient, volatile, changeable, unsettable, ID, unique, derived
		// and ordered. Here the attribute is a changeable single value with no default, with
		// bounds 0 to 1, so it may be left unset.
		initEAttribute(getFilesConfiguration_Uid(), this.ecorePackage.getEString(), "uid", null, 0, 1, FilesConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFilesConfiguration_ManualMode(), this.ecorePackage.getEBoolean(), "manualMode", null, 0, 1, FilesConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFilesConfiguration_UploadMode(), this.ecorePackage.getEBoolean(), "uploadMode", null, 0, 1, FilesConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFilesConfiguration_XsdPath(), this.ecorePackage.getEString(), "xsdPath", null, 0, 1, FilesConfiguration.class, false, false, true, false, false, true, false, true);
		// An upper bound of -1 means unbounded. The fourth boolean (true) makes this a containment
		// reference, so each Schema in the list belongs to this configuration. Adding a schema to
		// a different container removes it from this list.
		initEReference(getFilesConfiguration_SchemaList(), this.getSchema(), null, "schemaList", null, 0, -1, FilesConfiguration.class, false, false, true, true, false, false, true, false, true);

		// Schema is abstract (first flag true). Only concrete subclasses such as WriteSchema or
		// DelimitedReadSchema can be created.
		initEClass(schemaClass, Schema.class, "Schema", true, false, true);
		initEAttribute(getSchema_Name(), this.ecorePackage.getEString(), "name", null, 0, 1, Schema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSchema_Uid(), this.ecorePackage.getEString(), "uid", null, 0, 1, Schema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSchema_SchemaType(), this.ecorePackage.getEString(), "schemaType", null, 0, 1, Schema.class, false, false, true, false, false, true, false, true);

		initEClass(readSchemaClass, ReadSchema.class, "ReadSchema", true, false, true);
		initEAttribute(getReadSchema_Description(), this.ecorePackage.getEString(), "description", null, 0, 1, ReadSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReadSchema_StripBlanks(), this.ecorePackage.getEBoolean(), "stripBlanks", null, 0, 1, ReadSchema.class, false, false, true, false, false, true, false, true);
		// identifierType is the only ReadSchema attribute with a default. An unset value reads as
		// "Field Value".
		initEAttribute(getReadSchema_IdentifierType(), this.ecorePackage.getEString(), "identifierType", "Field Value", 0, 1, ReadSchema.class, false, false, true, false, false, true, false, true);
		// childList is typed as ReadSchema, which is abstract. It can therefore contain any mix of
		// delimited and positional read schemas, nested to any depth.
		initEReference(getReadSchema_ChildList(), this.getReadSchema(), null, "childList", null, 0, -1, ReadSchema.class, false, false, true, true, false, false, true, false, true);

		initEClass(writeSchemaClass, WriteSchema.class, "WriteSchema", false, false, true);
		initEAttribute(getWriteSchema_ParseType(), this.ecorePackage.getEString(), "parseType", null, 0, 1, WriteSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteSchema_Delimiter(), this.ecorePackage.getEString(), "delimiter", null, 0, 1, WriteSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteSchema_DelimiterOther(), this.ecorePackage.getEString(), "delimiterOther", null, 0, 1, WriteSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteSchema_IsClassic(), this.ecorePackage.getEBoolean(), "isClassic", null, 0, 1, WriteSchema.class, false, false, true, false, false, true, false, true);
		// WriteSchema nests only WriteSchema children, and its attributesList accepts only
		// WriteAttributes.
		initEReference(getWriteSchema_ChildList(), this.getWriteSchema(), null, "childList", null, 0, -1, WriteSchema.class, false, false, true, true, false, false, true,false, true);
		initEReference(getWriteSchema_AttributesList(), this.getWriteAttributes(), null, "attributesList", null, 0, -1, WriteSchema.class, false, false, true, true, false, false, true, false, true);


		initEClass(delimitedReadSchemaClass, DelimitedReadSchema.class, "DelimitedReadSchema", false, false, true);
		initEAttribute(getDelimitedReadSchema_RepeatingDelimiter(), this.ecorePackage.getEBoolean(), "repeatingDelimiter", null, 0, 1, DelimitedReadSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDelimitedReadSchema_Delimiter(), this.ecorePackage.getEString(), "delimiter", null, 0, 1, DelimitedReadSchema.class, false, false, true, false, false, true, false, true);
		initEAttribute(getDelimitedReadSchema_DelimiterOther(), this.ecorePackage.getEString(), "delimiterOther", null, 0, 1, DelimitedReadSchema.class, false, false, true, false, false, true, false, true);
		// attributesList here is typed DelimitedReadAttributes, so positional attributes cannot be
		// placed under a delimited schema.
		initEReference(getDelimitedReadSchema_AttributesList(), this.getDelimitedReadAttributes(), null, "attributesList", null, 0, -1, DelimitedReadSchema.class, false, false, true, true, false, false, true, false, true);

		initEClass(positionalReadSchemaClass, PositionalReadSchema.class, "PositionalReadSchema", false, false, true);
		// recordLength is an EInt, so an unset value reads as the Java int default 0, not null.
		initEAttribute(getPositionalReadSchema_RecordLength(), this.ecorePackage.getEInt(), "recordLength", null, 0, 1, PositionalReadSchema.class, false, false, true, false, false, true, false, true);
		// The attributes list of a positional schema holds only PositionalReadAttributes, each
		// carrying its own start and length.
		initEReference(getPositionalReadSchema_AttributesList(), this.getPositionalReadAttributes(), null, "attributesList", null, 0, -1, PositionalReadSchema.class, false, false, true, true, false, false, true, false, true);

		// ReadAttributes is abstract and only adds constant and use. A concrete read field must be
		// either delimited or positional.
		initEClass(readAttributesClass, ReadAttributes.class, "ReadAttributes", true, false, true);
		initEAttribute(getReadAttributes_Constant(), this.ecorePackage.getEString(), "constant", null, 0, 1, ReadAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getReadAttributes_Use(), this.ecorePackage.getEBoolean(), "use", null, 0, 1, ReadAttributes.class, false, false, true, false, false, true, false, true);

		// DelimitedReadAttributes is concrete but adds no attributes, relying entirely on
		// ReadAttributes and Attributes.
		initEClass(delimitedReadAttributesClass, DelimitedReadAttributes.class, "DelimitedReadAttributes", false, false, true);

		initEClass(positionalReadAttributesClass, PositionalReadAttributes.class, "PositionalReadAttributes", false, false, true);
		initEAttribute(getPositionalReadAttributes_Start(), this.ecorePackage.getEInt(), "start", null, 0, 1, PositionalReadAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPositionalReadAttributes_Length(), this.ecorePackage.getEInt(), "length", null, 0, 1, PositionalReadAttributes.class, false, false, true, false, false, true, false, true);

		initEClass(writeAttributesClass, WriteAttributes.class, "WriteAttributes", false, false, true);
		initEAttribute(getWriteAttributes_Alignment(), this.ecorePackage.getEString(), "alignment", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteAttributes_Padding(), this.ecorePackage.getEString(), "padding", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		// width and precision are EInt with no default, so they read as 0 when unset.
		initEAttribute(getWriteAttributes_Width(), this.ecorePackage.getEInt(), "width", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteAttributes_ShowSign(), this.ecorePackage.getEBoolean(), "showSign", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteAttributes_Precision(), this.ecorePackage.getEInt(), "precision", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteAttributes_ScientificNotation(), this.ecorePackage.getEBoolean(), "scientificNotation", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteAttributes_UpperCase(), this.ecorePackage.getEBoolean(), "upperCase", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getWriteAttributes_DefaultValue(), this.ecorePackage.getEString(), "defaultValue", null, 0, 1, WriteAttributes.class, false, false, true, false, false, true, false, true);

		// Attributes is abstract, and its six features are inherited by every read and write
		// attribute class.
		initEClass(attributesClass, Attributes.class, "Attributes", true, false, true);
		initEAttribute(getAttributes_Name(), this.ecorePackage.getEString(), "name", null, 0, 1, Attributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAttributes_DataType(), this.ecorePackage.getEString(), "dataType", null, 0, 1, Attributes.class, false, false, true, false, false, true, false, true);
		// dateTimeLocale is the only Attributes feature with a default. An unset value reads as
		// "default".
		initEAttribute(getAttributes_DateTimeLocale(), this.ecorePackage.getEString(), "dateTimeLocale", "default", 0, 1, Attributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAttributes_DateTimePattern(), this.ecorePackage.getEString(), "dateTimePattern", null, 0, 1, Attributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAttributes_UserDefinedPattern(), this.ecorePackage.getEString(), "userDefinedPattern", null, 0, 1, Attributes.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAttributes_Position(), this.ecorePackage.getEInt(), "position", null, 0, 1, Attributes.class, false, false, true, false, false, true, false, true);

		// Creates a resource under the package nsURI and adds this package to it. References to
		// these classes can then be serialized with that URI.
		createResource("http://ns.tibco.com/bw/sharedresource/filepluginresource");

		// Annotations are added last, after all classes are fully initialized.
		createConfigurationAnnotations();
	}

	/**
	 * Attaches an annotation with this source URI and no details to each listed class.
	 * DelimitedReadAttributes is not in the list, so it gets no annotation from this method.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(filesConfigurationClass, source, new String[0]);
		addAnnotation(schemaClass, source, new String[0]);
		addAnnotation(readSchemaClass, source, new String[0]);
		addAnnotation(writeSchemaClass, source, new String[0]);
		addAnnotation(delimitedReadSchemaClass, source, new String[0]);
		addAnnotation(positionalReadSchemaClass, source, new String[0]);
		addAnnotation(readAttributesClass, source, new String[0]);
		addAnnotation(positionalReadAttributesClass, source, new String[0]);
		addAnnotation(writeAttributesClass, source, new String[0]);
		addAnnotation(attributesClass, source, new String[0]);
	}

}
