/*
 * Builds and registers the EMF metamodel for the smartmapper palette: fourteen EClasses, their
 * attributes, one containment reference, and the activity and UI annotations attached to them. The
 * static init method is the entry point. It obtains or constructs the single package instance and
 * forces the XMLType package to load. It then calls createPackageContents to allocate classes and
 * features by numeric ID, and initializePackageContents to name and type them and attach
 * annotations. Last, it freezes the package and registers it under its namespace URI. The getters
 * read fields filled during creation and pick features by list position, so they work only after
 * createPackageContents has run and only while those positions match the creation order.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkLoad;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Lookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Implements SmartmapperPackage on top of EPackageImpl, whose protected helpers (createEClass,
 * createEAttribute, initEClass, initEAttribute, addAnnotation and others) do the actual metamodel
 * construction; this class mostly wires IDs, names, types and annotation details together.
 */
public class SmartmapperPackageImpl
  extends EPackageImpl
  implements SmartmapperPackage
{
  /**
   * Each of these fourteen fields holds the EClass created under one classifier ID in
   * createPackageContents (0 for this one, up to 13 for xRefCallClass). All stay null until that
   * method runs, so before then the class getters return null and the feature getters throw
   * NullPointerException.
   */
  private EClass addtoRelationshipInstanceClass = null;
  private EClass bulkExtractClass = null;
  private EClass bulkLoadClass = null;
  private EClass createRelationshipInstanceClass = null;
  private EClass createEntityInstanceClass = null;
  private EClass deleteRelationshipInstanceClass = null;
  private EClass deleteEntityInstanceClass = null;
  private EClass dynamicDeleteClass = null;
  private EClass dynamicLookupClass = null;
  private EClass generateIdClass = null;
  private EClass lookupClass = null;
  private EClass updateEntityInstanceClass = null;
  private EClass wizardClass = null;
  private EClass xRefCallClass = null;
  
  /**
   * Private so that instances come only from init; passes the namespace URI and the factory
   * singleton to EPackageImpl, which keeps that factory as the package's EFactory instance
   * returned later by getSmartmapperFactory.
   */
  private SmartmapperPackageImpl()
  {
    super("http://ns.tibco.com/bw/palette/smartmapper", SmartmapperFactory.eINSTANCE);
  }
  
  /**
   * Static guard for init; once true, later calls skip construction and answer from the global
   * package registry instead.
   */
  private static boolean initialized = false;
  
  /**
   * Returns the package instance for the smartmapper namespace, building it at most once per
   * loaded class. The steps must stay in this order: contents are created before they are
   * initialized because initialization reads features by index, and freeze plus registration come
   * last so that only a fully built package is published.
   */
  public static SmartmapperPackage init()
  {
    // Fast path for repeated calls: answers from the registry, where the first call stored the
    // instance at the end of this method.
    if (initialized) {
      return (SmartmapperPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/smartmapper");
    }
    // Reuses an instance already registered under this URI if it is of this class; anything else
    // there, or nothing at all, leads to a fresh instance, which the final put then stores under
    // the URI.
    SmartmapperPackageImpl theSmartmapperPackage = (SmartmapperPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/smartmapper") instanceof SmartmapperPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/smartmapper") : new SmartmapperPackageImpl());
    
    // Set before building rather than after, so a call to init made while contents are still being
    // built returns early instead of starting a second build; such a call gets whatever the
    // registry holds at that moment.
    initialized = true;
    
    // Touching the XMLType package forces it to initialize and register itself, which
    // initializePackageContents relies on when it looks that package up by URI to obtain the QName
    // type.
    XMLTypePackage.eINSTANCE.eClass();
    
    // Allocates every EClass and feature with its numeric ID; the method is guarded internally, so
    // a second call does nothing.
    theSmartmapperPackage.createPackageContents();
    
    // Names, types and bounds the features created above, then adds the resource and the
    // annotations.
    theSmartmapperPackage.initializePackageContents();
    
    // Marks the package as frozen, after which EMF treats its metadata as fixed; nothing below
    // changes its contents.
    theSmartmapperPackage.freeze();
    
    // This registration is what the early-return path reads on later calls.
    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/smartmapper", theSmartmapperPackage);
    return theSmartmapperPackage;
  }
  
  /**
   * Classifier ID 0; the returned EClass carries two attributes, participant at feature index 0
   * and showNonKeys at index 1.
   */
  public EClass getAddtoRelationshipInstance()
  {
    return this.addtoRelationshipInstanceClass;
  }
  
  /**
   * Features are taken by position in the class's structural feature list. That position equals
   * the ID passed to createEAttribute because each class's features are created in ascending order
   * from 0. Inserting or reordering a feature there shifts every index these getters read.
   */
  public EAttribute getAddtoRelationshipInstance_Participant()
  {
    return (EAttribute)this.addtoRelationshipInstanceClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getAddtoRelationshipInstance_ShowNonKeys()
  {
    return (EAttribute)this.addtoRelationshipInstanceClass.getEStructuralFeatures().get(1);
  }
  
  /**
   * Classifier ID 1, with four attributes at indexes 0 to 3: outputFormat, ermodel,
   * processInSubsets and showTimestamp.
   */
  public EClass getBulkExtract()
  {
    return this.bulkExtractClass;
  }
  
  public EAttribute getBulkExtract_OutputFormat()
  {
    return (EAttribute)this.bulkExtractClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getBulkExtract_Ermodel()
  {
    return (EAttribute)this.bulkExtractClass.getEStructuralFeatures().get(1);
  }
  
  public EAttribute getBulkExtract_ProcessInSubsets()
  {
    return (EAttribute)this.bulkExtractClass.getEStructuralFeatures().get(2);
  }
  
  public EAttribute getBulkExtract_ShowTimestamp()
  {
    return (EAttribute)this.bulkExtractClass.getEStructuralFeatures().get(3);
  }
  
  /**
   * Classifier ID 2, with five attributes; index 4 is mode, the fifth and last feature created for
   * this class.
   */
  public EClass getBulkLoad()
  {
    return this.bulkLoadClass;
  }
  
  public EAttribute getBulkLoad_OutputFormat()
  {
    return (EAttribute)this.bulkLoadClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getBulkLoad_Ermodel()
  {
    return (EAttribute)this.bulkLoadClass.getEStructuralFeatures().get(1);
  }
  
  public EAttribute getBulkLoad_Criteria()
  {
    return (EAttribute)this.bulkLoadClass.getEStructuralFeatures().get(2);
  }
  
  public EAttribute getBulkLoad_Verbose()
  {
    return (EAttribute)this.bulkLoadClass.getEStructuralFeatures().get(3);
  }
  
  public EAttribute getBulkLoad_Mode()
  {
    return (EAttribute)this.bulkLoadClass.getEStructuralFeatures().get(4);
  }
  
  /**
   * IDs follow the order of the createEClass calls, not alphabetical order: this class gets 3 and
   * CreateEntityInstance gets 4.
   */
  public EClass getCreateRelationshipInstance()
  {
    return this.createRelationshipInstanceClass;
  }
  
  public EAttribute getCreateRelationshipInstance_Relationship()
  {
    return (EAttribute)this.createRelationshipInstanceClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getCreateRelationshipInstance_ShowNonkeys()
  {
    return (EAttribute)this.createRelationshipInstanceClass.getEStructuralFeatures().get(1);
  }
  
  public EClass getCreateEntityInstance()
  {
    return this.createEntityInstanceClass;
  }
  
  public EAttribute getCreateEntityInstance_Entity()
  {
    return (EAttribute)this.createEntityInstanceClass.getEStructuralFeatures().get(0);
  }
  
  /**
   * Classifier ID 5, with one attribute, relationship, at index 0; DeleteEntityInstance follows at
   * ID 6.
   */
  public EClass getDeleteRelationshipInstance()
  {
    return this.deleteRelationshipInstanceClass;
  }
  
  public EAttribute getDeleteRelationshipInstance_Relationship()
  {
    return (EAttribute)this.deleteRelationshipInstanceClass.getEStructuralFeatures().get(0);
  }
  
  public EClass getDeleteEntityInstance()
  {
    return this.deleteEntityInstanceClass;
  }
  
  public EAttribute getDeleteEntityInstance_Entity()
  {
    return (EAttribute)this.deleteEntityInstanceClass.getEStructuralFeatures().get(0);
  }
  
  /**
   * Classifier ID 7, with three string attributes: inputFormat, ermodel and criteria.
   */
  public EClass getDynamicDelete()
  {
    return this.dynamicDeleteClass;
  }
  
  public EAttribute getDynamicDelete_InputFormat()
  {
    return (EAttribute)this.dynamicDeleteClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getDynamicDelete_Ermodel()
  {
    return (EAttribute)this.dynamicDeleteClass.getEStructuralFeatures().get(1);
  }
  
  public EAttribute getDynamicDelete_Criteria()
  {
    return (EAttribute)this.dynamicDeleteClass.getEStructuralFeatures().get(2);
  }
  
  /**
   * Classifier ID 8; the same first three attributes as DynamicDelete, plus the boolean
   * showTimestamp at index 3.
   */
  public EClass getDynamicLookup()
  {
    return this.dynamicLookupClass;
  }
  
  public EAttribute getDynamicLookup_InputFormat()
  {
    return (EAttribute)this.dynamicLookupClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getDynamicLookup_Ermodel()
  {
    return (EAttribute)this.dynamicLookupClass.getEStructuralFeatures().get(1);
  }
  
  public EAttribute getDynamicLookup_Criteria()
  {
    return (EAttribute)this.dynamicLookupClass.getEStructuralFeatures().get(2);
  }
  
  public EAttribute getDynamicLookup_ShowTimestamp()
  {
    return (EAttribute)this.dynamicLookupClass.getEStructuralFeatures().get(3);
  }
  
  /**
   * Classifier ID 9, with a single attribute, entity, at index 0; CreateEntityInstance,
   * DeleteEntityInstance and UpdateEntityInstance have the same one-attribute shape.
   */
  public EClass getGenerateId()
  {
    return this.generateIdClass;
  }
  
  public EAttribute getGenerateId_Entity()
  {
    return (EAttribute)this.generateIdClass.getEStructuralFeatures().get(0);
  }
  
  /**
   * Classifier ID 10; four string attributes, with entity last at index 3.
   */
  public EClass getLookup()
  {
    return this.lookupClass;
  }
  
  public EAttribute getLookup_InputFormat()
  {
    return (EAttribute)this.lookupClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getLookup_InputParticipant()
  {
    return (EAttribute)this.lookupClass.getEStructuralFeatures().get(1);
  }
  
  public EAttribute getLookup_OutputParticipant()
  {
    return (EAttribute)this.lookupClass.getEStructuralFeatures().get(2);
  }
  
  public EAttribute getLookup_Entity()
  {
    return (EAttribute)this.lookupClass.getEStructuralFeatures().get(3);
  }
  
  public EClass getUpdateEntityInstance()
  {
    return this.updateEntityInstanceClass;
  }
  
  public EAttribute getUpdateEntityInstance_Entity()
  {
    return (EAttribute)this.updateEntityInstanceClass.getEStructuralFeatures().get(0);
  }
  
  /**
   * Classifier ID 12. Its feature list mixes kinds: index 2 is an EReference, while 0, 1, 3 and 4
   * are EAttributes. Each getter's cast must match the kind created at that index, or a
   * ClassCastException follows.
   */
  public EClass getWizard()
  {
    return this.wizardClass;
  }
  
  public EAttribute getWizard_Verbose()
  {
    return (EAttribute)this.wizardClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getWizard_InputElementQName()
  {
    return (EAttribute)this.wizardClass.getEStructuralFeatures().get(1);
  }
  
  /**
   * The only reference in the package; it points at XRefCall and is initialized as a containment
   * with at least one element.
   */
  public EReference getWizard_XrefCall()
  {
    return (EReference)this.wizardClass.getEStructuralFeatures().get(2);
  }
  
  public EAttribute getWizard_Ermodel()
  {
    return (EAttribute)this.wizardClass.getEStructuralFeatures().get(3);
  }
  
  public EAttribute getWizard_Message()
  {
    return (EAttribute)this.wizardClass.getEStructuralFeatures().get(4);
  }
  
  /**
   * Classifier ID 13, the last class and the one with the most features: fifteen attributes at
   * indexes 0 through 14.
   */
  public EClass getXRefCall()
  {
    return this.xRefCallClass;
  }
  
  public EAttribute getXRefCall_Type()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(0);
  }
  
  public EAttribute getXRefCall_Path()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(1);
  }
  
  public EAttribute getXRefCall_Ermodel()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(2);
  }
  
  public EAttribute getXRefCall_InputParticipant()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(3);
  }
  
  public EAttribute getXRefCall_OutputParticipant()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(4);
  }
  
  /**
   * Index 5 of XRefCall, a boolean; entityErrorOnEmptyResultOption at index 12 is a separate
   * boolean attribute.
   */
  public EAttribute getXRefCall_ErrorOnEmptyResultOption()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(5);
  }
  
  public EAttribute getXRefCall_Entity()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(6);
  }
  
  /**
   * Indexes 7 and 8 hold participant1 and participant2, and 9 and 10 hold oneParticipant and
   * manyParticipant, all strings.
   */
  public EAttribute getXRefCall_Participant1()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(7);
  }
  
  public EAttribute getXRefCall_Participant2()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(8);
  }
  
  public EAttribute getXRefCall_OneParticipant()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(9);
  }
  
  public EAttribute getXRefCall_ManyParticipant()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(10);
  }
  
  public EAttribute getXRefCall_MaintainMode()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(11);
  }
  
  public EAttribute getXRefCall_EntityErrorOnEmptyResultOption()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(12);
  }
  
  /**
   * Index 13, a boolean, just before operPath.
   */
  public EAttribute getXRefCall_Valid()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(13);
  }
  
  /**
   * Index 14, the highest feature index in the package; a feature appended to XRefCall would take
   * index 15.
   */
  public EAttribute getXRefCall_OperPath()
  {
    return (EAttribute)this.xRefCallClass.getEStructuralFeatures().get(14);
  }
  
  /**
   * Casts the factory held by EPackageImpl, which the constructor set to
   * SmartmapperFactory.eINSTANCE.
   */
  public SmartmapperFactory getSmartmapperFactory()
  {
    return (SmartmapperFactory)getEFactoryInstance();
  }
  
  /**
   * Guards createPackageContents so that a second call does nothing rather than creating duplicate
   * classes and features.
   */
  private boolean isCreated = false;
  
  /**
   * Allocates the fourteen EClasses and their features with bare numeric IDs; names, types and
   * bounds come later in initializePackageContents. EPackageImpl's createEClass adds each class to
   * this package's classifiers, and createEAttribute or createEReference appends a feature to the
   * given class's feature list.
   */
  public void createPackageContents()
  {
    if (this.isCreated) {
      return;
    }
    this.isCreated = true;
    
    // Each block creates one class and then its features, with feature IDs counted from 0 within
    // that class; these IDs are the positions the getters read.
    this.addtoRelationshipInstanceClass = createEClass(0);
    createEAttribute(this.addtoRelationshipInstanceClass, 0);
    createEAttribute(this.addtoRelationshipInstanceClass, 1);
    
    this.bulkExtractClass = createEClass(1);
    createEAttribute(this.bulkExtractClass, 0);
    createEAttribute(this.bulkExtractClass, 1);
    createEAttribute(this.bulkExtractClass, 2);
    createEAttribute(this.bulkExtractClass, 3);
    
    this.bulkLoadClass = createEClass(2);
    createEAttribute(this.bulkLoadClass, 0);
    createEAttribute(this.bulkLoadClass, 1);
    createEAttribute(this.bulkLoadClass, 2);
    createEAttribute(this.bulkLoadClass, 3);
    createEAttribute(this.bulkLoadClass, 4);
    
    this.createRelationshipInstanceClass = createEClass(3);
    createEAttribute(this.createRelationshipInstanceClass, 0);
    createEAttribute(this.createRelationshipInstanceClass, 1);
    
    this.createEntityInstanceClass = createEClass(4);
    createEAttribute(this.createEntityInstanceClass, 0);
    
    this.deleteRelationshipInstanceClass = createEClass(5);
    createEAttribute(this.deleteRelationshipInstanceClass, 0);
    
    this.deleteEntityInstanceClass = createEClass(6);
    createEAttribute(this.deleteEntityInstanceClass, 0);
    
    this.dynamicDeleteClass = createEClass(7);
    createEAttribute(this.dynamicDeleteClass, 0);
    createEAttribute(this.dynamicDeleteClass, 1);
    createEAttribute(this.dynamicDeleteClass, 2);
    
    this.dynamicLookupClass = createEClass(8);
    createEAttribute(this.dynamicLookupClass, 0);
    createEAttribute(this.dynamicLookupClass, 1);
    createEAttribute(this.dynamicLookupClass, 2);
    createEAttribute(this.dynamicLookupClass, 3);
    
    this.generateIdClass = createEClass(9);
    createEAttribute(this.generateIdClass, 0);
    
    this.lookupClass = createEClass(10);
    createEAttribute(this.lookupClass, 0);
    createEAttribute(this.lookupClass, 1);
    createEAttribute(this.lookupClass, 2);
    createEAttribute(this.lookupClass, 3);
    
    this.updateEntityInstanceClass = createEClass(11);
    createEAttribute(this.updateEntityInstanceClass, 0);
    
    this.wizardClass = createEClass(12);
    createEAttribute(this.wizardClass, 0);
    createEAttribute(this.wizardClass, 1);
    // Index 2 of Wizard is created as a reference, not an attribute; getWizard_XrefCall casts to
    // EReference on that basis.
    createEReference(this.wizardClass, 2);
    createEAttribute(this.wizardClass, 3);
    createEAttribute(this.wizardClass, 4);
    
    // XRefCall is created last; its fifteen attributes take indexes 0 to 14 in the order its
    // getters expect.
    this.xRefCallClass = createEClass(13);
    createEAttribute(this.xRefCallClass, 0);
    createEAttribute(this.xRefCallClass, 1);
    createEAttribute(this.xRefCallClass, 2);
    createEAttribute(this.xRefCallClass, 3);
    createEAttribute(this.xRefCallClass, 4);
    createEAttribute(this.xRefCallClass, 5);
    createEAttribute(this.xRefCallClass, 6);
    createEAttribute(this.xRefCallClass, 7);
    createEAttribute(this.xRefCallClass, 8);
    createEAttribute(this.xRefCallClass, 9);
    createEAttribute(this.xRefCallClass, 10);
    createEAttribute(this.xRefCallClass, 11);
    createEAttribute(this.xRefCallClass, 12);
    createEAttribute(this.xRefCallClass, 13);
    createEAttribute(this.xRefCallClass, 14);
  }
  
  /**
   * Guards initializePackageContents so it runs only once per instance.
   */
  private boolean isInitialized = false;
  
  /**
   * Must run after createPackageContents, because every getter call here reads a feature by index
   * from a class field that creation filled. Each class gets its Java interface, name and flags,
   * and then each feature gets its type, name and multiplicity. Finally the resource and
   * annotations are set up.
   */
  public void initializePackageContents()
  {
    if (this.isInitialized) {
      return;
    }
    this.isInitialized = true;
    
    // Name, prefix and URI identify the package; the URI is the same one init registers it under.
    setName("smartmapper");
    setNsPrefix("smartmapper");
    setNsURI("http://ns.tibco.com/bw/palette/smartmapper");
    
    // Looked up through the registry, which init has already populated by touching
    // XMLTypePackage.eINSTANCE; it is needed only for the QName type of Wizard's
    // inputElementQName.
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
    
    // The three trailing flags are abstract, interface and generated instance class, in
    // EPackageImpl's order. So every class here is concrete, is not an interface, and is backed by
    // the generated Java interface passed in.
    initEClass(this.addtoRelationshipInstanceClass, AddtoRelationshipInstance.class, "AddtoRelationshipInstance", false, false, true);
    // For every attribute in this package the arguments match apart from type and name: no default
    // value, and bounds 0 to 1 (optional, single-valued). The flags, in order, are transient
    // false, volatile false, changeable true, unsettable false, ID false, unique true, derived
    // false and ordered true.
    initEAttribute(getAddtoRelationshipInstance_Participant(), this.ecorePackage.getEString(), "participant", null, 0, 1, AddtoRelationshipInstance.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAddtoRelationshipInstance_ShowNonKeys(), this.ecorePackage.getEBoolean(), "showNonKeys", null, 0, 1, AddtoRelationshipInstance.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.bulkExtractClass, BulkExtract.class, "BulkExtract", false, false, true);
    initEAttribute(getBulkExtract_OutputFormat(), this.ecorePackage.getEString(), "outputFormat", null, 0, 1, BulkExtract.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkExtract_Ermodel(), this.ecorePackage.getEString(), "ermodel", null, 0, 1, BulkExtract.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkExtract_ProcessInSubsets(), this.ecorePackage.getEBoolean(), "processInSubsets", null, 0, 1, BulkExtract.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkExtract_ShowTimestamp(), this.ecorePackage.getEBoolean(), "showTimestamp", null, 0, 1, BulkExtract.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.bulkLoadClass, BulkLoad.class, "BulkLoad", false, false, true);
    initEAttribute(getBulkLoad_OutputFormat(), this.ecorePackage.getEString(), "outputFormat", null, 0, 1, BulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkLoad_Ermodel(), this.ecorePackage.getEString(), "ermodel", null, 0, 1, BulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkLoad_Criteria(), this.ecorePackage.getEString(), "criteria", null, 0, 1, BulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkLoad_Verbose(), this.ecorePackage.getEBoolean(), "verbose", null, 0, 1, BulkLoad.class, false, false, true, false, false, true, false, true);
    initEAttribute(getBulkLoad_Mode(), this.ecorePackage.getEString(), "mode", null, 0, 1, BulkLoad.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.createRelationshipInstanceClass, CreateRelationshipInstance.class, "CreateRelationshipInstance", false, false, true);
    initEAttribute(getCreateRelationshipInstance_Relationship(), this.ecorePackage.getEString(), "relationship", null, 0, 1, CreateRelationshipInstance.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCreateRelationshipInstance_ShowNonkeys(), this.ecorePackage.getEBoolean(), "showNonkeys", null, 0, 1, CreateRelationshipInstance.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.createEntityInstanceClass, CreateEntityInstance.class, "CreateEntityInstance", false, false, true);
    initEAttribute(getCreateEntityInstance_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, CreateEntityInstance.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.deleteRelationshipInstanceClass, DeleteRelationshipInstance.class, "DeleteRelationshipInstance", false, false, true);
    initEAttribute(getDeleteRelationshipInstance_Relationship(), this.ecorePackage.getEString(), "relationship", null, 0, 1, DeleteRelationshipInstance.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.deleteEntityInstanceClass, DeleteEntityInstance.class, "DeleteEntityInstance", false, false, true);
    initEAttribute(getDeleteEntityInstance_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, DeleteEntityInstance.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.dynamicDeleteClass, DynamicDelete.class, "DynamicDelete", false, false, true);
    initEAttribute(getDynamicDelete_InputFormat(), this.ecorePackage.getEString(), "inputFormat", null, 0, 1, DynamicDelete.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDynamicDelete_Ermodel(), this.ecorePackage.getEString(), "ermodel", null, 0, 1, DynamicDelete.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDynamicDelete_Criteria(), this.ecorePackage.getEString(), "criteria", null, 0, 1, DynamicDelete.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.dynamicLookupClass, DynamicLookup.class, "DynamicLookup", false, false, true);
    initEAttribute(getDynamicLookup_InputFormat(), this.ecorePackage.getEString(), "inputFormat", null, 0, 1, DynamicLookup.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDynamicLookup_Ermodel(), this.ecorePackage.getEString(), "ermodel", null, 0, 1, DynamicLookup.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDynamicLookup_Criteria(), this.ecorePackage.getEString(), "criteria", null, 0, 1, DynamicLookup.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDynamicLookup_ShowTimestamp(), this.ecorePackage.getEBoolean(), "showTimestamp", null, 0, 1, DynamicLookup.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.generateIdClass, GenerateId.class, "GenerateId", false, false, true);
    initEAttribute(getGenerateId_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, GenerateId.class, false, false, true, false, false, true, false, true);
    
    // Lookup and XRefCall both declare inputParticipant and outputParticipant, but as separate
    // attributes of separate classes with their own indexes: 1 and 2 in Lookup, 3 and 4 in
    // XRefCall.
    initEClass(this.lookupClass, Lookup.class, "Lookup", false, false, true);
    initEAttribute(getLookup_InputFormat(), this.ecorePackage.getEString(), "inputFormat", null, 0, 1, Lookup.class, false, false, true, false, false, true, false, true);
    initEAttribute(getLookup_InputParticipant(), this.ecorePackage.getEString(), "inputParticipant", null, 0, 1, Lookup.class, false, false, true, false, false, true, false, true);
    initEAttribute(getLookup_OutputParticipant(), this.ecorePackage.getEString(), "outputParticipant", null, 0, 1, Lookup.class, false, false, true, false, false, true, false, true);
    initEAttribute(getLookup_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, Lookup.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.updateEntityInstanceClass, UpdateEntityInstance.class, "UpdateEntityInstance", false, false, true);
    initEAttribute(getUpdateEntityInstance_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, UpdateEntityInstance.class, false, false, true, false, false, true, false, true);
    
    initEClass(this.wizardClass, Wizard.class, "Wizard", false, false, true);
    initEAttribute(getWizard_Verbose(), this.ecorePackage.getEBoolean(), "verbose", null, 0, 1, Wizard.class, false, false, true, false, false, true, false, true);
    // The only attribute typed from the XMLType package rather than Ecore, so it holds a QName
    // value.
    initEAttribute(getWizard_InputElementQName(), theXMLTypePackage.getQName(), "inputElementQName", null, 0, 1, Wizard.class, false, false, true, false, false, true, false, true);
    // Typed by the XRefCall class with no opposite. Bounds 1 and -1 make it many-valued with at
    // least one element, since -1 is EMF's unbounded marker. The flags after the container class
    // are transient false, volatile false, changeable true, containment true, resolve proxies
    // false, unsettable false, unique true, derived false and ordered true, so a Wizard owns its
    // XRefCall objects.
    initEReference(getWizard_XrefCall(), getXRefCall(), null, "xrefCall", null, 1, -1, Wizard.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getWizard_Ermodel(), this.ecorePackage.getEString(), "ermodel", null, 0, 1, Wizard.class, false, false, true, false, false, true, false, true);
    initEAttribute(getWizard_Message(), this.ecorePackage.getEString(), "message", null, 0, 1, Wizard.class, false, false, true, false, false, true, false, true);
    
    // XRefCall receives no annotations in the two methods below, unlike the other thirteen
    // classes.
    initEClass(this.xRefCallClass, XRefCall.class, "XRefCall", false, false, true);
    initEAttribute(getXRefCall_Type(), this.ecorePackage.getEString(), "type", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_Path(), this.ecorePackage.getEString(), "path", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_Ermodel(), this.ecorePackage.getEString(), "ermodel", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_InputParticipant(), this.ecorePackage.getEString(), "inputParticipant", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_OutputParticipant(), this.ecorePackage.getEString(), "outputParticipant", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    // The booleans of XRefCall sit at indexes 5, 12 and 13; every other attribute of this class is
    // a string.
    initEAttribute(getXRefCall_ErrorOnEmptyResultOption(), this.ecorePackage.getEBoolean(), "errorOnEmptyResultOption", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_Entity(), this.ecorePackage.getEString(), "entity", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_Participant1(), this.ecorePackage.getEString(), "participant1", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_Participant2(), this.ecorePackage.getEString(), "participant2", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_OneParticipant(), this.ecorePackage.getEString(), "oneParticipant", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_ManyParticipant(), this.ecorePackage.getEString(), "manyParticipant", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_MaintainMode(), this.ecorePackage.getEString(), "maintainMode", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_EntityErrorOnEmptyResultOption(), this.ecorePackage.getEBoolean(), "entityErrorOnEmptyResultOption", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_Valid(), this.ecorePackage.getEBoolean(), "valid", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    initEAttribute(getXRefCall_OperPath(), this.ecorePackage.getEString(), "operPath", null, 0, 1, XRefCall.class, false, false, true, false, false, true, false, true);
    
    // Puts the package into a resource identified by its namespace URI.
    createResource("http://ns.tibco.com/bw/palette/smartmapper");
    
    // Annotations are added last, after every class and feature is initialized, because each call
    // attaches to an element obtained from the fields or getters.
    createCbactivityconfigAnnotations();
    
    createCbgeneralcontrolAnnotations();
  }
  
  /**
   * Attaches a cbactivityconfig annotation to every class except XRefCall. addAnnotation reads the
   * string array as alternating keys and values, so each array here yields three detail entries:
   * isgenerate, activitytype and bw5resourcetype.
   */
  protected void createCbactivityconfigAnnotations()
  {
    String cbactivityconfig = "cbactivityconfig";
    
    // AddtoRelationshipInstance is the only class marked AsyncActivity; the twelve other classes
    // that carry this annotation are marked SyncActivity.
    addAnnotation(this.addtoRelationshipInstanceClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "AsyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.bulkExtractClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.bulkLoadClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.createRelationshipInstanceClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.createEntityInstanceClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.deleteRelationshipInstanceClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.deleteEntityInstanceClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.dynamicDeleteClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.dynamicLookupClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.generateIdClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.lookupClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.updateEntityInstanceClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
    
    addAnnotation(this.wizardClass, cbactivityconfig, new String[] { "isgenerate", "yes", "activitytype", "SyncActivity", "bw5resourcetype", "" });
  }
  
  /**
   * Attaches cbgeneralcontrol annotations to attributes, again as key/value pairs. Two shapes
   * occur. PropertyField entries name a shared-resource qname and an injectresource class.
   * AttributeBindingField entries name a control, CheckBox or ComboViewer, and for ComboViewer a
   * value entry listing the choices. Among Wizard's attributes only verbose gets one, and
   * XRefCall's attributes get none.
   */
  protected void createCbgeneralcontrolAnnotations()
  {
    String cbgeneralcontrol = "cbgeneralcontrol";
    
    // Eight strings give four pairs: label, type, qname and injectresource.
    addAnnotation(getAddtoRelationshipInstance_Participant(), cbgeneralcontrol, new String[] { "label", "Participant:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource" });
    
    addAnnotation(getAddtoRelationshipInstance_ShowNonKeys(), cbgeneralcontrol, new String[] { "label", "Show Non Keys:", "type", "AttributeBindingField", "control", "CheckBox" });
    
    // The value entry is a single string holding three quoted choices separated by commas, which
    // is how combo choices are written throughout this method.
    addAnnotation(getBulkExtract_OutputFormat(), cbgeneralcontrol, new String[] { "label", "Output Format:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Entity Format\",\"One Participant Relationship Format\",\"Two Participant Relationship Format\"" });
    
    addAnnotation(getBulkExtract_Ermodel(), cbgeneralcontrol, new String[] { "label", "ER Model:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
    
    addAnnotation(getBulkExtract_ProcessInSubsets(), cbgeneralcontrol, new String[] { "label", "Process In Subsets:", "type", "AttributeBindingField", "control", "CheckBox" });
    
    addAnnotation(getBulkExtract_ShowTimestamp(), cbgeneralcontrol, new String[] { "label", "Show Record Timestamp:", "type", "AttributeBindingField", "control", "CheckBox" });
    
    addAnnotation(getBulkLoad_OutputFormat(), cbgeneralcontrol, new String[] { "label", "Output Format:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Entity Format\",\"One Participant Relationship Format\",\"Two Participant Relationship Format\"" });
    
    addAnnotation(getBulkLoad_Ermodel(), cbgeneralcontrol, new String[] { "label", "ER Model:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
    
    // Two choices for criteria; DynamicDelete and DynamicLookup use the same pair.
    addAnnotation(getBulkLoad_Criteria(), cbgeneralcontrol, new String[] { "label", "Criteria:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Name\",\"Index\"" });
    
    addAnnotation(getBulkLoad_Verbose(), cbgeneralcontrol, new String[] { "label", "Enable Verbose Reporting:", "type", "AttributeBindingField", "control", "CheckBox" });
    
    // Three choices for mode.
    addAnnotation(getBulkLoad_Mode(), cbgeneralcontrol, new String[] { "label", "Mode", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Create\",\"Add\",\"Update\"" });
    
    addAnnotation(getCreateRelationshipInstance_Relationship(), cbgeneralcontrol, new String[] { "label", "Relationship:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Relationship", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource" });
    
    // Unlike the other CheckBox entries in this method, this one also carries a value entry, set
    // to true.
    addAnnotation(getCreateRelationshipInstance_ShowNonkeys(), cbgeneralcontrol, new String[] { "label", "ShowNonKeys:", "type", "AttributeBindingField", "control", "CheckBox", "value", "true" });
    
    addAnnotation(getCreateEntityInstance_Entity(), cbgeneralcontrol, new String[] { "label", "Entity:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
    
    addAnnotation(getDeleteRelationshipInstance_Relationship(), cbgeneralcontrol, new String[] { "label", "Relationship:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Relationship", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.RelationshipResource" });
    
    addAnnotation(getDeleteEntityInstance_Entity(), cbgeneralcontrol, new String[] { "label", "Entity:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
    
    // Two choices for input format; DynamicLookup and Lookup use the same pair.
    addAnnotation(getDynamicDelete_InputFormat(), cbgeneralcontrol, new String[] { "label", "Intput Format:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Relationship\",\"Entity\"" });
    
    addAnnotation(getDynamicDelete_Ermodel(), cbgeneralcontrol, new String[] { "label", "ER Model:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
    
    addAnnotation(getDynamicDelete_Criteria(), cbgeneralcontrol, new String[] { "label", "Criteria:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Name\",\"Index\"" });
    
    addAnnotation(getDynamicLookup_InputFormat(), cbgeneralcontrol, new String[] { "label", "Intput Format:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Relationship\",\"Entity\"" });
    
    addAnnotation(getDynamicLookup_Ermodel(), cbgeneralcontrol, new String[] { "label", "ER Model:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}ERModel", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource" });
    
    addAnnotation(getDynamicLookup_Criteria(), cbgeneralcontrol, new String[] { "label", "Criteria:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Name\",\"Index\"" });
    
    addAnnotation(getDynamicLookup_ShowTimestamp(), cbgeneralcontrol, new String[] { "label", "Show Record Timestamp:", "type", "AttributeBindingField", "control", "CheckBox" });
    
    addAnnotation(getGenerateId_Entity(), cbgeneralcontrol, new String[] { "label", "Entity:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
    
    addAnnotation(getLookup_InputFormat(), cbgeneralcontrol, new String[] { "label", "Intput Format:", "type", "AttributeBindingField", "control", "ComboViewer", "value", "\"Relationship\",\"Entity\"" });
    
    // Input and output participants both point at the same Participant qname and inject resource
    // class; only their labels differ.
    addAnnotation(getLookup_InputParticipant(), cbgeneralcontrol, new String[] { "label", "Input Participant:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource" });
    
    addAnnotation(getLookup_OutputParticipant(), cbgeneralcontrol, new String[] { "label", "Output Participant:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Participant", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.ParticipantResource" });
    
    addAnnotation(getLookup_Entity(), cbgeneralcontrol, new String[] { "label", "Entity:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
    
    addAnnotation(getUpdateEntityInstance_Entity(), cbgeneralcontrol, new String[] { "label", "Entity:", "type", "PropertyField", "qname", "{http://ns.tibco.com/bw/sharedresource/smartmapper}Entity", "injectresource", "com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource" });
    
    addAnnotation(getWizard_Verbose(), cbgeneralcontrol, new String[] { "label", "Verbose:", "type", "AttributeBindingField", "control", "CheckBox" });
  }
}
