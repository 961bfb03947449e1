/*
 * Builds the runtime Ecore metamodel for four model classes and registers it in the global package
 * registry: a base class with no attributes, a serializer class with 22 attributes that extends
 * it, an event-source class with 32 attributes, and a parser class with none of its own that
 * extends the event source. Callers go through the static init(), which chooses or constructs the
 * package object, runs createPackageContents to make the classes and attributes by numeric ID,
 * runs initializePackageContents to name and type them, then freezes and registers the result.
 * Every attribute getter reads by list position, so creation order and getter indices must stay in
 * step.
 */
package com.tibco.bw.palette.fileplugin.model.fileplugin.impl;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FileEventSource;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePlugin;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginFactory;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FilePluginPackage;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Keeps the four EClass objects as fields and answers feature lookups from their feature lists.
 * The implemented interface supplies the accessor signatures, and EPackageImpl supplies the create
 * and init helpers used below.
 */
public class FilePluginPackageImpl extends EPackageImpl implements FilePluginPackage {

	/**
	 * Set once by createPackageContents with classifier ID 0. Until then it stays null, as do the
	 * three fields below, so their getters return null if called before the contents are built.
	 */
	private EClass filePluginEClass = null;  
	/**
	 * Classifier ID 1. Its own feature list receives attribute IDs 0 to 21 in creation order,
	 * which is the order the FileSerializer getters index.
	 */
	private EClass fileSerializerEClass = null;  
	/**
	 * Classifier ID 2, holding attribute IDs 0 to 31. FileParser inherits all of them through its
	 * supertype link.
	 */
	private EClass fileEventSourceEClass = null;  
	/**
	 * Classifier ID 3. It gets no attributes of its own, so its only features are those inherited
	 * from FileEventSource.
	 */
	private EClass fileParserEClass = null;  


	/**
	 * Private, so only init() creates an instance. The super call records the namespace URI and
	 * the factory instance, which getFilePluginFactory later casts back.
	 */
	private FilePluginPackageImpl() {
		super("http://ns.tibco.com/bw/palette/fileplugin", FilePluginFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init(). Once it is true, init() skips building and
	 * only looks the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * On the first call the returned package has its classes created, initialized and frozen.
	 * Later calls return whatever the registry holds for the namespace URI.
	 */
	public static FilePluginPackage init() {
		// getEPackage resolves a registry entry to a package, so this fast path returns the object
		// that the first run of this method registered.
		if (isInited) return (FilePluginPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/fileplugin");

		// An existing registry entry is reused only if it already is this implementation type. Any
		// other entry, such as a descriptor or nothing at all, leads to a new instance, which the
		// put at the end then stores under the URI.
		FilePluginPackageImpl theFilePluginPackage = (FilePluginPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/fileplugin") instanceof FilePluginPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/fileplugin") : new FilePluginPackageImpl());

		// Set before any contents are built, so a nested init() call during the steps below takes
		// the early-return branch instead of starting a second build.
		isInited = true;

		// Must come before initialization, because it creates the EClass and EAttribute objects
		// that the indexed getters read during initialization.
		theFilePluginPackage.createPackageContents();

		// Fills in names, types, defaults, bounds and supertypes on the objects just created. It
		// runs before freeze so the package is complete when frozen.
		theFilePluginPackage.initializePackageContents();

		// Marks the package and what it contains as frozen. The steps after it only register and
		// return the package, so the model is final at this point.
		theFilePluginPackage.freeze();


		// Registers the fully built package under its namespace URI, so later init() calls and
		// other registry lookups by that URI get this instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/fileplugin", theFilePluginPackage);
		return theFilePluginPackage;
	}

	/**
	 * Base class with classifier ID 0. It has no attributes and is the supertype added to
	 * FileSerializer during initialization.
	 */
	public EClass getFilePlugin() {
		return filePluginEClass;
	}

	/**
	 * Because this class extends FilePlugin, a supertype check against getFilePlugin() also
	 * accepts FileSerializer objects.
	 */
	public EClass getFileSerializer() {
		return fileSerializerEClass;
	}

	/**
	 * Each attribute getter casts the entry at a fixed position of the class's own feature list.
	 * Position 0 is the first attribute created for this class, later named wipCreationMode and
	 * given an empty-string default.
	 */
	public EAttribute getFileSerializer_WipCreationMode() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFileSerializer_OutputCreationMode() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Example of the index rule: position 2 is the third createEAttribute call for this class and
	 * is named fileName during initialization. Inserting an attribute before it would make this
	 * getter return the wrong feature unless every later index also moved up.
	 */
	public EAttribute getFileSerializer_FileName() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3 is an int whose default literal is "1", so its starting value is 1 rather than
	 * the int default of 0.
	 */
	public EAttribute getFileSerializer_CloseFileAfterElapsedTime() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFileSerializer_WorkingDirectory() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getFileSerializer_OutputDirectory() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFileSerializer_ErrorDirectory() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFileSerializer_ProgressDirectory() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFileSerializer_PostProcessingScriptFile() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFileSerializer_PostProcessingArguments() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Positions 10 to 12 are the append settings. Only the width at position 12 is an int, and it
	 * defaults to 4.
	 */
	public EAttribute getFileSerializer_AppendType() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFileSerializer_AppendLocation() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFileSerializer_AppendSequenceNumWidth() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getFileSerializer_FileContentEncoding() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getFileSerializer_FileContentEncodingOther() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getFileSerializer_EndOfLine() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getFileSerializer_UserDefinedEol() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getFileSerializer_SharedSchemaResource() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getFileSerializer_ObjectPicker() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getFileSerializer_UniqueId() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getFileSerializer_ToggleChildRecordsOrdering() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Position 21 is the last of the 22 serializer attributes, so the indices here run from 0 to
	 * 21 with no gaps.
	 */
	public EAttribute getFileSerializer_Bw6Created() {
		return (EAttribute)fileSerializerEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * FileParser lists this class as its supertype, so the event-source getters below also
	 * describe the features that FileParser objects carry.
	 */
	public EClass getFileEventSource() {
		return fileEventSourceEClass;
	}

	/**
	 * Indices start again at 0 because each EClass numbers its own feature list, independently of
	 * the serializer's.
	 */
	public EAttribute getFileEventSource_InputFileName() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFileEventSource_InputDirectory() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFileEventSource_RecognitionMethod() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3 is a primitive boolean whose model name is DeltaPublishingMode with a capital D.
	 * Lookups by feature name must use that exact string.
	 */
	public EAttribute getFileEventSource_DeltaPublishingMode() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4 is likewise named SharedSchemaResource with a leading capital, unlike the
	 * serializer's sharedSchemaResource.
	 */
	public EAttribute getFileEventSource_SharedSchemaResource() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5 is an int with no default literal, so its starting value is 0.
	 */
	public EAttribute getFileEventSource_PollingInterval() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFileEventSource_FilePrefix() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFileEventSource_FileExtension() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getFileEventSource_TriggerFileExtension() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFileEventSource_WorkingDirectory() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFileEventSource_CompletionDirectory() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFileEventSource_ProgressDirectory() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getFileEventSource_PostProcessing() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getFileEventSource_AddTimeStamp() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getFileEventSource_PreProcessingScriptFile() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getFileEventSource_PreProcessingArguments() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getFileEventSource_PostProcessingScriptFile() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getFileEventSource_PostProcessingArguments() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Positions 18 to 21 are two pairs, each made of an encoding string followed by its matching
	 * Other string.
	 */
	public EAttribute getFileEventSource_FileSystemEncoding() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getFileEventSource_FileSystemEncodingOther() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getFileEventSource_FileContentEncoding() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getFileEventSource_FileContentEncodingOther() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getFileEventSource_EndOfLine() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getFileEventSource_UserDefinedEOL() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getFileEventSource_SchemaPicker() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getFileEventSource_JobOutputGeneration() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getFileEventSource_NumberOfRecords() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getFileEventSource_ObjectPicker() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getFileEventSource_DeltaFlushInterval() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getFileEventSource_UniqueId() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getFileEventSource_Bw6Created() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * Position 31 is the last of the 32 event-source attributes. It is a string defaulting to
	 * "Auto".
	 */
	public EAttribute getFileEventSource_AcknowledgeMode() {
		return (EAttribute)fileEventSourceEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * Created with no attributes, so its own feature list is empty and all of its features come
	 * from FileEventSource.
	 */
	public EClass getFileParser() {
		return fileParserEClass;
	}

	/**
	 * Casts the factory passed to the constructor back to its specific type. The cast holds as
	 * long as no other factory is set on the package.
	 */
	public FilePluginFactory getFilePluginFactory() {
		return (FilePluginFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard that makes createPackageContents run at most once for each package
	 * object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the classifiers and their attributes with explicit IDs, in the order the getters
	 * depend on. It only builds bare objects and leaves names, types and supertypes to
	 * initializePackageContents.
	 */
	public void createPackageContents() {
		// A second call returns at once, so repeated calls cannot add duplicate classes or
		// attributes.
		if (isCreated) return;
		isCreated = true;


		// createEClass adds the new class to the package's classifier list under the given ID. IDs
		// 0 to 3 follow list order.
		filePluginEClass = createEClass(0);  
		fileSerializerEClass = createEClass(1);  
		// Each createEAttribute appends an attribute with the given feature ID to the owner's own
		// feature list. This call order fixes the list positions the getters read, here 0 through
		// 21.
		createEAttribute(fileSerializerEClass, 0);
		createEAttribute(fileSerializerEClass, 1);
		createEAttribute(fileSerializerEClass, 2);
		createEAttribute(fileSerializerEClass, 3);
		createEAttribute(fileSerializerEClass, 4);
		createEAttribute(fileSerializerEClass, 5);
		createEAttribute(fileSerializerEClass, 6);
		createEAttribute(fileSerializerEClass, 7);
		createEAttribute(fileSerializerEClass, 8);
		createEAttribute(fileSerializerEClass, 9);
		createEAttribute(fileSerializerEClass, 10);
		createEAttribute(fileSerializerEClass, 11);
		createEAttribute(fileSerializerEClass, 12);
		createEAttribute(fileSerializerEClass, 13);
		createEAttribute(fileSerializerEClass, 14);
		createEAttribute(fileSerializerEClass, 15);
		createEAttribute(fileSerializerEClass, 16);
		createEAttribute(fileSerializerEClass, 17);
		createEAttribute(fileSerializerEClass, 18);
		createEAttribute(fileSerializerEClass, 19);
		createEAttribute(fileSerializerEClass, 20);
		createEAttribute(fileSerializerEClass, 21);

		// The event source's 32 attributes, IDs 0 to 31, created in the order its getters index.
		fileEventSourceEClass = createEClass(2);  
		createEAttribute(fileEventSourceEClass, 0);
		createEAttribute(fileEventSourceEClass, 1);
		createEAttribute(fileEventSourceEClass, 2);
		createEAttribute(fileEventSourceEClass, 3);
		createEAttribute(fileEventSourceEClass, 4);
		createEAttribute(fileEventSourceEClass, 5);
		createEAttribute(fileEventSourceEClass, 6);
		createEAttribute(fileEventSourceEClass, 7);
		createEAttribute(fileEventSourceEClass, 8);
		createEAttribute(fileEventSourceEClass, 9);
		createEAttribute(fileEventSourceEClass, 10);
		createEAttribute(fileEventSourceEClass, 11);
		createEAttribute(fileEventSourceEClass, 12);
		createEAttribute(fileEventSourceEClass, 13);
		createEAttribute(fileEventSourceEClass, 14);
		createEAttribute(fileEventSourceEClass, 15);
		createEAttribute(fileEventSourceEClass, 16);
		createEAttribute(fileEventSourceEClass, 17);
		createEAttribute(fileEventSourceEClass, 18);
		createEAttribute(fileEventSourceEClass, 19);
		createEAttribute(fileEventSourceEClass, 20);
		createEAttribute(fileEventSourceEClass, 21);
		createEAttribute(fileEventSourceEClass, 22);
		createEAttribute(fileEventSourceEClass, 23);
		createEAttribute(fileEventSourceEClass, 24);
		createEAttribute(fileEventSourceEClass, 25);
		createEAttribute(fileEventSourceEClass, 26);
		createEAttribute(fileEventSourceEClass, 27);
		createEAttribute(fileEventSourceEClass, 28);
		createEAttribute(fileEventSourceEClass, 29);
		createEAttribute(fileEventSourceEClass, 30);
		createEAttribute(fileEventSourceEClass, 31);

		// Created last and with no attributes. Its features arrive only through the supertype set
		// during initialization.
		fileParserEClass = createEClass(3);  
	}

	/**
	 * Per-instance guard so the settings below are applied only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Requires createPackageContents to have run first. It dereferences the class fields and
	 * indexed getters, which would throw a NullPointerException on the still-null fields
	 * otherwise.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// The namespace URI set here is the same one the constructor and init() use for the
		// registry.
		setName("fileplugin");
		setNsPrefix("fileplugin");
		setNsURI("http://ns.tibco.com/bw/palette/fileplugin");

		// Supertypes are added before the classes are initialized. FileSerializer extends
		// FilePlugin and FileParser extends FileEventSource, so FileParser objects carry all 32
		// event-source attributes.
		fileSerializerEClass.getESuperTypes().add(this.getFilePlugin());
		fileParserEClass.getESuperTypes().add(this.getFileEventSource());

		// initEClass names each class and binds it to its Java interface, marking it as neither
		// abstract nor an interface in the model.
		initEClass(filePluginEClass, FilePlugin.class, "FilePlugin", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(fileSerializerEClass, FileSerializer.class, "FileSerializer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Every attribute below has bounds 0 to 1 (optional and single-valued), is not transient
		// so it is saved with the model, is changeable, and is not unsettable. This one's default
		// literal is an empty string rather than null.
		initEAttribute(getFileSerializer_WipCreationMode(), ecorePackage.getEString(), "wipCreationMode", "", 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_OutputCreationMode(), ecorePackage.getEString(), "outputCreationMode", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_FileName(), ecorePackage.getEString(), "fileName", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "1" is converted through the EInt type, giving a starting value of
		// 1.
		initEAttribute(getFileSerializer_CloseFileAfterElapsedTime(), ecorePackage.getEInt(), "closeFileAfterElapsedTime", "1", 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_WorkingDirectory(), ecorePackage.getEString(), "workingDirectory", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_OutputDirectory(), ecorePackage.getEString(), "outputDirectory", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_ErrorDirectory(), ecorePackage.getEString(), "errorDirectory", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_ProgressDirectory(), ecorePackage.getEString(), "progressDirectory", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_PostProcessingScriptFile(), ecorePackage.getEString(), "postProcessingScriptFile", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_PostProcessingArguments(), ecorePackage.getEString(), "postProcessingArguments", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_AppendType(), ecorePackage.getEString(), "appendType", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_AppendLocation(), ecorePackage.getEString(), "appendLocation", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Integer attribute defaulting to 4, the only append setting with a non-null default.
		initEAttribute(getFileSerializer_AppendSequenceNumWidth(), ecorePackage.getEInt(), "appendSequenceNumWidth", "4", 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_FileContentEncoding(), ecorePackage.getEString(), "fileContentEncoding", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_FileContentEncodingOther(), ecorePackage.getEString(), "fileContentEncodingOther", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_EndOfLine(), ecorePackage.getEString(), "endOfLine", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_UserDefinedEol(), ecorePackage.getEString(), "userDefinedEol", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_SharedSchemaResource(), ecorePackage.getEString(), "sharedSchemaResource", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileSerializer_UniqueId(), ecorePackage.getEString(), "uniqueId", null, 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses the boxed boolean type, so unlike the primitive booleans it can also hold null. Its
		// default literal is "false".
		initEAttribute(getFileSerializer_ToggleChildRecordsOrdering(), ecorePackage.getEBooleanObject(), "toggleChildRecordsOrdering", "false", 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Primitive boolean defaulting to true. The event source declares an attribute with the
		// same name and default.
		initEAttribute(getFileSerializer_Bw6Created(), ecorePackage.getEBoolean(), "bw6Created", "true", 0, 1, FileSerializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Event-source attributes follow in the same order they were created, so each getter's
		// index names the right feature.
		initEClass(fileEventSourceEClass, FileEventSource.class, "FileEventSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFileEventSource_InputFileName(), ecorePackage.getEString(), "inputFileName", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_InputDirectory(), ecorePackage.getEString(), "inputDirectory", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_RecognitionMethod(), ecorePackage.getEString(), "recognitionMethod", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The name string passed here, not the getter's name, is what the model reports for this
		// feature.
		initEAttribute(getFileEventSource_DeltaPublishingMode(), ecorePackage.getEBoolean(), "DeltaPublishingMode", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_SharedSchemaResource(), ecorePackage.getEString(), "SharedSchemaResource", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An EInt with a null default literal falls back to the type's default of 0.
		initEAttribute(getFileEventSource_PollingInterval(), ecorePackage.getEInt(), "pollingInterval", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_FilePrefix(), ecorePackage.getEString(), "filePrefix", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_FileExtension(), ecorePackage.getEString(), "fileExtension", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_TriggerFileExtension(), ecorePackage.getEString(), "triggerFileExtension", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_WorkingDirectory(), ecorePackage.getEString(), "workingDirectory", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_CompletionDirectory(), ecorePackage.getEString(), "completionDirectory", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_ProgressDirectory(), ecorePackage.getEString(), "progressDirectory", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_PostProcessing(), ecorePackage.getEString(), "postProcessing", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Primitive boolean with no default literal, so it starts as false.
		initEAttribute(getFileEventSource_AddTimeStamp(), ecorePackage.getEBoolean(), "addTimeStamp", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_PreProcessingScriptFile(), ecorePackage.getEString(), "preProcessingScriptFile", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_PreProcessingArguments(), ecorePackage.getEString(), "preProcessingArguments", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_PostProcessingScriptFile(), ecorePackage.getEString(), "postProcessingScriptFile", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_PostProcessingArguments(), ecorePackage.getEString(), "postProcessingArguments", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_FileSystemEncoding(), ecorePackage.getEString(), "fileSystemEncoding", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_FileSystemEncodingOther(), ecorePackage.getEString(), "fileSystemEncodingOther", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_FileContentEncoding(), ecorePackage.getEString(), "fileContentEncoding", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_FileContentEncodingOther(), ecorePackage.getEString(), "fileContentEncodingOther", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_EndOfLine(), ecorePackage.getEString(), "endOfLine", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_UserDefinedEOL(), ecorePackage.getEString(), "userDefinedEOL", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_SchemaPicker(), ecorePackage.getEString(), "schemaPicker", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_JobOutputGeneration(), ecorePackage.getEString(), "jobOutputGeneration", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_NumberOfRecords(), ecorePackage.getEInt(), "numberOfRecords", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_ObjectPicker(), ecorePackage.getEString(), "objectPicker", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_DeltaFlushInterval(), ecorePackage.getEInt(), "deltaFlushInterval", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_UniqueId(), ecorePackage.getEString(), "uniqueId", null, 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_Bw6Created(), ecorePackage.getEBoolean(), "bw6Created", "true", 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Last attribute, a string defaulting to "Auto". With positions 0 to 31 filled, this
		// completes the 32 features created earlier.
		initEAttribute(getFileEventSource_AcknowledgeMode(), ecorePackage.getEString(), "acknowledgeMode", "Auto", 0, 1, FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Has no initEAttribute calls because FileParser declares no attributes. It is bound to
		// the FileParser interface.
		initEClass(fileParserEClass, FileParser.class, "FileParser", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// createResource gives the package a resource under its namespace URI, so references to
		// its classes have a URI to resolve against.
		createResource("http://ns.tibco.com/bw/palette/fileplugin");
	}

}
