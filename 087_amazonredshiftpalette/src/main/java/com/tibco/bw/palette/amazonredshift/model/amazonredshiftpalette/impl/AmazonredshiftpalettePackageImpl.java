/*
 * Builds the EMF metamodel for the Amazon Redshift palette and publishes it in the global package
 * registry under its namespace URI. The static init() runs two phases in a fixed order.
 * createPackageContents makes the five classes and their numbered features.
 * initializePackageContents then names them, links the supertypes, and sets types, bounds and
 * default literals. Each getter reads a feature by its position in its class's own feature list,
 * so it only works once the first phase has run. The instance flags keep both phases from running
 * twice.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftAbstractPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftBulkLoad;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpaletteFactory;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds the metamodel in five EClass fields that start out null. They stay null until
 * createPackageContents fills them, so every getter below would throw a NullPointerException if
 * called before init() or createPackageContents.
 */
public class AmazonredshiftpalettePackageImpl extends EPackageImpl implements AmazonredshiftpalettePackage
{
  /**
   * Each field is assigned exactly once, in createPackageContents. It is read both by the getters
   * and by initializePackageContents.
   */
  private EClass amazonRedshiftAbstractPaletteEClass = null;
  private EClass amazonRedshiftPaletteEClass = null;
  private EClass amazonRedshiftBulkLoadEClass = null;
  private EClass entityColumnEClass = null;
  private EClass amazonRedshiftDataPollerEClass = null;

  /**
   * The constructor is private, so init() is the only way to get an instance. It binds the
   * namespace URI and the shared factory instance, which getAmazonredshiftpaletteFactory later
   * hands back.
   */
  private AmazonredshiftpalettePackageImpl() {
    super("http://ns.tibco.com/bw/palette/amazonredshift", AmazonredshiftpaletteFactory.eINSTANCE);
  }

  /**
   * This static flag guards init() for the whole class, not per instance.
   */
  private static boolean isInited = false;

  /**
   * Returns the registered package, building it on the first call. Later calls skip every step and
   * return whatever the registry holds for the namespace URI.
   */
  public static AmazonredshiftpalettePackage init()
  {
    if (isInited) return (AmazonredshiftpalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/amazonredshift");

    // The registry may already hold something under this URI, which need not be a package object.
    // It is reused only if it is an instance of this class; otherwise a fresh package is
    // constructed.
    Object registeredAmazonredshiftpalettePackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/amazonredshift");
    AmazonredshiftpalettePackageImpl theAmazonredshiftpalettePackage = registeredAmazonredshiftpalettePackage instanceof AmazonredshiftpalettePackageImpl ? (AmazonredshiftpalettePackageImpl)registeredAmazonredshiftpalettePackage : new AmazonredshiftpalettePackageImpl();

    // The flag is set before the build steps. Any nested call to init() made while the contents
    // are being built takes the early return instead of starting a second build.
    isInited = true;

    // Forces the svarmodel package to initialize and register itself. initializePackageContents
    // looks it up in the registry to get the SubstitutableObject supertype for EntityColumn, so it
    // must exist first.
    SvarmodelPackage.eINSTANCE.eClass();

    // Creation must come before initialization. initializePackageContents reads the EClass fields
    // and calls the index-based getters, and both depend on the objects made here.
    theAmazonredshiftpalettePackage.createPackageContents();

    theAmazonredshiftpalettePackage.initializePackageContents();

    // The package is frozen only after both phases complete and before it is published. Registry
    // lookups therefore get the finished model.
    theAmazonredshiftpalettePackage.freeze();

    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/amazonredshift", theAmazonredshiftpalettePackage);
    return theAmazonredshiftpalettePackage;
  }

  public EClass getAmazonRedshiftAbstractPalette()
  {
    return this.amazonRedshiftAbstractPaletteEClass;
  }

  /**
   * Feature getters index the class's own feature list, not the inherited one. Here, index 0 is
   * the first attribute created for this class in createPackageContents, which carries feature ID
   * 0.
   */
  public EAttribute getAmazonRedshiftAbstractPalette_ConnectionReference()
  {
    return (EAttribute)this.amazonRedshiftAbstractPaletteEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getAmazonRedshiftAbstractPalette_Timeout()
  {
    return (EAttribute)this.amazonRedshiftAbstractPaletteEClass.getEStructuralFeatures().get(1);
  }

  public EClass getAmazonRedshiftPalette()
  {
    return this.amazonRedshiftPaletteEClass;
  }

  /**
   * Positions restart at 0 for each class even though the creation IDs do not. For example, entity
   * is created with ID 2, yet it is local position 0, because the two abstract-palette features
   * are inherited rather than owned.
   */
  public EAttribute getAmazonRedshiftPalette_Entity()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getAmazonRedshiftPalette_Schema()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getAmazonRedshiftPalette_Database()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getAmazonRedshiftPalette_SrCatalog()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getAmazonRedshiftPalette_EmptyStringAsNULL()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(4);
  }

  /**
   * columnList is a reference, not an attribute, which is why it is cast to EReference. Position 5
   * matches the sixth feature created for this class, which is the only createEReference call.
   */
  public EReference getAmazonRedshiftPalette_ColumnList()
  {
    return (EReference)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getAmazonRedshiftPalette_MaxErrorCount()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getAmazonRedshiftPalette_InsertDuplicateRows()
  {
    return (EAttribute)this.amazonRedshiftPaletteEClass.getEStructuralFeatures().get(7);
  }

  /**
   * AmazonRedshiftBulkLoad has eight own attributes at positions 0 to 7. These correspond to
   * creation IDs 10 to 17.
   */
  public EClass getAmazonRedshiftBulkLoad()
  {
    return this.amazonRedshiftBulkLoadEClass;
  }

  public EAttribute getAmazonRedshiftBulkLoad_ValidationMode()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getAmazonRedshiftBulkLoad_StagingTable()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getAmazonRedshiftBulkLoad_S3BucketURI()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getAmazonRedshiftBulkLoad_Isdatastaged()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getAmazonRedshiftBulkLoad_FileFormat()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getAmazonRedshiftBulkLoad_PrimaryKey()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getAmazonRedshiftBulkLoad_Table()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getAmazonRedshiftBulkLoad_Timeout_ms()
  {
    return (EAttribute)this.amazonRedshiftBulkLoadEClass.getEStructuralFeatures().get(7);
  }

  /**
   * EntityColumn's ten attributes sit at positions 0 to 9. Their creation IDs run from 1 to 10.
   */
  public EClass getEntityColumn()
  {
    return this.entityColumnEClass;
  }

  public EAttribute getEntityColumn_Name()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getEntityColumn_Datatype()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getEntityColumn_DatatypeIntValue()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getEntityColumn_Primarykey()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getEntityColumn_NotNull()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getEntityColumn_Dimension()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getEntityColumn_Selected()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getEntityColumn_Parameter()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getEntityColumn_Values()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getEntityColumn_DefaultValue()
  {
    return (EAttribute)this.entityColumnEClass.getEStructuralFeatures().get(9);
  }

  public EClass getAmazonRedshiftDataPoller()
  {
    return this.amazonRedshiftDataPollerEClass;
  }

  /**
   * The data poller getters do not follow the order of their names in the interface. Each index
   * matches the order in which initializePackageContents initializes the attribute. For instance,
   * pollForRecordCreation is at 5, enableLoadBalancing at 7, pollingInterval at 8 and threadNumber
   * at 9.
   */
  public EAttribute getAmazonRedshiftDataPoller_TargetTable()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getAmazonRedshiftDataPoller_IdentityColumn()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getAmazonRedshiftDataPoller_SortColumn()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getAmazonRedshiftDataPoller_ReturnMergedRecords()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getAmazonRedshiftDataPoller_TruncateTargetTable()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Index 7 is the eighth attribute created for the data poller. Moving this number without
   * matching the initEAttribute order would bind the name, type and default to the wrong
   * attribute.
   */
  public EAttribute getAmazonRedshiftDataPoller_EnableLoadBalancing()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getAmazonRedshiftDataPoller_ThreadNumber()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getAmazonRedshiftDataPoller_PollingInterval()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getAmazonRedshiftDataPoller_PollForRecordCreation()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getAmazonRedshiftDataPoller_PollForRecordModification()
  {
    return (EAttribute)this.amazonRedshiftDataPollerEClass.getEStructuralFeatures().get(6);
  }

  /**
   * Casts the factory that the constructor passed to the superclass.
   */
  public AmazonredshiftpaletteFactory getAmazonredshiftpaletteFactory()
  {
    return (AmazonredshiftpaletteFactory)getEFactoryInstance();
  }

  /**
   * Makes createPackageContents idempotent, so a second call leaves the existing EClass objects
   * untouched.
   */
  private boolean isCreated = false;

  /**
   * Creates each EClass with its classifier ID, then creates its features with feature IDs. Each
   * createEAttribute or createEReference call appends to that class's own feature list, so the
   * call order here fixes the positions the getters read.
   */
  public void createPackageContents()
  {
    if (this.isCreated) return;
    this.isCreated = true;

    // Classifier IDs 0 to 4 are used, one per class, in the same order as the fields.
    this.amazonRedshiftAbstractPaletteEClass = createEClass(0);
    createEAttribute(this.amazonRedshiftAbstractPaletteEClass, 0);
    createEAttribute(this.amazonRedshiftAbstractPaletteEClass, 1);

    // Feature IDs continue from the two owned by the abstract palette: 2 through 9, giving the
    // subclass ten features in all. The seventh call creates the reference rather than an
    // attribute.
    this.amazonRedshiftPaletteEClass = createEClass(1);
    createEAttribute(this.amazonRedshiftPaletteEClass, 2);
    createEAttribute(this.amazonRedshiftPaletteEClass, 3);
    createEAttribute(this.amazonRedshiftPaletteEClass, 4);
    createEAttribute(this.amazonRedshiftPaletteEClass, 5);
    createEAttribute(this.amazonRedshiftPaletteEClass, 6);
    createEReference(this.amazonRedshiftPaletteEClass, 7);
    createEAttribute(this.amazonRedshiftPaletteEClass, 8);
    createEAttribute(this.amazonRedshiftPaletteEClass, 9);

    // Bulk load extends the palette class, which has 2 + 8 = 10 features. Its own feature IDs
    // therefore start at 10 and run to 17.
    this.amazonRedshiftBulkLoadEClass = createEClass(2);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 10);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 11);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 12);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 13);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 14);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 15);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 16);
    createEAttribute(this.amazonRedshiftBulkLoadEClass, 17);

    // EntityColumn's IDs start at 1, and its supertype comes from the svarmodel package rather
    // than this one.
    this.entityColumnEClass = createEClass(3);
    createEAttribute(this.entityColumnEClass, 1);
    createEAttribute(this.entityColumnEClass, 2);
    createEAttribute(this.entityColumnEClass, 3);
    createEAttribute(this.entityColumnEClass, 4);
    createEAttribute(this.entityColumnEClass, 5);
    createEAttribute(this.entityColumnEClass, 6);
    createEAttribute(this.entityColumnEClass, 7);
    createEAttribute(this.entityColumnEClass, 8);
    createEAttribute(this.entityColumnEClass, 9);
    createEAttribute(this.entityColumnEClass, 10);

    // The data poller also extends the palette class, so like bulk load its ten features are
    // numbered from 10, here up to 19.
    this.amazonRedshiftDataPollerEClass = createEClass(4);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 10);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 11);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 12);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 13);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 14);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 15);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 16);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 17);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 18);
    createEAttribute(this.amazonRedshiftDataPollerEClass, 19);
  }

  /**
   * Makes initializePackageContents idempotent, separate from the creation flag.
   */
  private boolean isInitialized = false;

  /**
   * Fills in the objects made by createPackageContents, which must already have run. It sets
   * names, supertypes, Java instance classes, data types, multiplicities and default literals.
   */
  public void initializePackageContents()
  {
    if (this.isInitialized) return;
    this.isInitialized = true;

    setName("amazonredshiftpalette");
    setNsPrefix("amazonredshiftpalette");
    setNsURI("http://ns.tibco.com/bw/palette/amazonredshift");

    // The result is used without a null check. It relies on init() having forced the svarmodel
    // package into the registry first.
    SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

    // Supertypes are attached before any initEClass call. The resulting chain is abstract palette,
    // then palette, then bulk load and data poller.
    this.amazonRedshiftPaletteEClass.getESuperTypes().add(getAmazonRedshiftAbstractPalette());
    this.amazonRedshiftBulkLoadEClass.getESuperTypes().add(getAmazonRedshiftPalette());
    this.entityColumnEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
    this.amazonRedshiftDataPollerEClass.getESuperTypes().add(getAmazonRedshiftPalette());

    // The three flags are isAbstract, isInterface and isGenerated. All five classes here are
    // registered with isAbstract false, including the one named abstract.
    initEClass(this.amazonRedshiftAbstractPaletteEClass, AmazonRedshiftAbstractPalette.class, "AmazonRedshiftAbstractPalette", false, false, true);
    initEAttribute(getAmazonRedshiftAbstractPalette_ConnectionReference(), this.ecorePackage.getEString(), "connectionReference", null, 0, 1, AmazonRedshiftAbstractPalette.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftAbstractPalette_Timeout(), this.ecorePackage.getEInt(), "timeout", null, 0, 1, AmazonRedshiftAbstractPalette.class, false, false, true, false, false, true, false, true);

    initEClass(this.amazonRedshiftPaletteEClass, AmazonRedshiftPalette.class, "AmazonRedshiftPalette", false, false, true);
    initEAttribute(getAmazonRedshiftPalette_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftPalette_Schema(), this.ecorePackage.getEString(), "schema", null, 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftPalette_Database(), this.ecorePackage.getEString(), "database", null, 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftPalette_SrCatalog(), this.ecorePackage.getEString(), "srCatalog", null, 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);
    // Each attribute is single-valued, with bounds 0 and 1. The fourth argument is the default
    // literal, which is parsed by the attribute's data type; here "false" becomes the boolean
    // default.
    initEAttribute(getAmazonRedshiftPalette_EmptyStringAsNULL(), this.ecorePackage.getEBoolean(), "emptyStringAsNULL", "false", 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);
    // Upper bound -1 makes columnList a many-valued list of EntityColumn. The isContainment flag
    // is true, so the palette object owns the column objects it lists.
    initEReference(getAmazonRedshiftPalette_ColumnList(), getEntityColumn(), null, "columnList", null, 0, -1, AmazonRedshiftPalette.class, false, false, true, true, false, false, true, false, true);
    // The default literal "1" is converted to the EInt value 1.
    initEAttribute(getAmazonRedshiftPalette_MaxErrorCount(), this.ecorePackage.getEInt(), "maxErrorCount", "1", 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftPalette_InsertDuplicateRows(), this.ecorePackage.getEBoolean(), "insertDuplicateRows", "false", 0, 1, AmazonRedshiftPalette.class, false, false, true, false, false, true, false, true);

    initEClass(this.amazonRedshiftBulkLoadEClass, AmazonRedshiftBulkLoad.class, "AmazonRedshiftBulkLoad", false, false, true);
    initEAttribute(getAmazonRedshiftBulkLoad_ValidationMode(), this.ecorePackage.getEBoolean(), "validationMode", "true", 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftBulkLoad_StagingTable(), this.ecorePackage.getEString(), "stagingTable", null, 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftBulkLoad_S3BucketURI(), this.ecorePackage.getEString(), "s3BucketURI", null, 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftBulkLoad_Isdatastaged(), this.ecorePackage.getEBoolean(), "isdatastaged", "false", 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    // The default literal "CSV,MANIFEST" is stored as one string value, not as a list. The
    // attribute stays single-valued.
    initEAttribute(getAmazonRedshiftBulkLoad_FileFormat(), this.ecorePackage.getEString(), "fileFormat", "CSV,MANIFEST", 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftBulkLoad_PrimaryKey(), this.ecorePackage.getEString(), "primaryKey", null, 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftBulkLoad_Table(), this.ecorePackage.getEString(), "table", null, 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);
    // The default literal "180" becomes the int 180. Unlike the other attributes, this name starts
    // with a capital letter and contains an underscore, and serialized models refer to the feature
    // by that exact name.
    initEAttribute(getAmazonRedshiftBulkLoad_Timeout_ms(), this.ecorePackage.getEInt(), "Timeout_ms", "180", 0, 1, AmazonRedshiftBulkLoad.class, false, false, true, false, false, true, false, true);

    // No EntityColumn attribute sets a default literal. The int and boolean attributes therefore
    // fall back to the defaults of their data types.
    initEClass(this.entityColumnEClass, EntityColumn.class, "EntityColumn", false, false, true);
    initEAttribute(getEntityColumn_Name(), this.ecorePackage.getEString(), "name", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_Datatype(), this.ecorePackage.getEString(), "datatype", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_DatatypeIntValue(), this.ecorePackage.getEInt(), "datatypeIntValue", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_Primarykey(), this.ecorePackage.getEBoolean(), "primarykey", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_NotNull(), this.ecorePackage.getEBoolean(), "notNull", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_Dimension(), this.ecorePackage.getEString(), "dimension", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_Selected(), this.ecorePackage.getEBoolean(), "selected", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_Parameter(), this.ecorePackage.getEBoolean(), "parameter", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_Values(), this.ecorePackage.getEBoolean(), "values", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEntityColumn_DefaultValue(), this.ecorePackage.getEString(), "defaultValue", null, 0, 1, EntityColumn.class, false, false, true, false, false, true, false, true);

    // These calls run in the same order as the data poller getter indices 0 to 9. Keep the two in
    // step when adding or moving a feature.
    initEClass(this.amazonRedshiftDataPollerEClass, AmazonRedshiftDataPoller.class, "AmazonRedshiftDataPoller", false, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_TargetTable(), this.ecorePackage.getEString(), "targetTable", null, 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_IdentityColumn(), this.ecorePackage.getEString(), "identityColumn", null, 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_SortColumn(), this.ecorePackage.getEString(), "sortColumn", null, 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_ReturnMergedRecords(), this.ecorePackage.getEBoolean(), "returnMergedRecords", "true", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_TruncateTargetTable(), this.ecorePackage.getEBoolean(), "truncateTargetTable", "false", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_PollForRecordCreation(), this.ecorePackage.getEBoolean(), "pollForRecordCreation", "false", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_PollForRecordModification(), this.ecorePackage.getEBoolean(), "pollForRecordModification", "true", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_EnableLoadBalancing(), this.ecorePackage.getEBoolean(), "enableLoadBalancing", "false", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    // The default literal "5000" becomes the int 5000. No time unit is stated in this model.
    initEAttribute(getAmazonRedshiftDataPoller_PollingInterval(), this.ecorePackage.getEInt(), "pollingInterval", "5000", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAmazonRedshiftDataPoller_ThreadNumber(), this.ecorePackage.getEInt(), "threadNumber", "1", 0, 1, AmazonRedshiftDataPoller.class, false, false, true, false, false, true, false, true);

    // Attaching the package to a resource named by its namespace URI is the last step, after every
    // classifier and feature has been initialized.
    createResource("http://ns.tibco.com/bw/palette/amazonredshift");
  }
}
