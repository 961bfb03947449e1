package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmFactory;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Generated EMF package for the dynamicscrm model. Classes and features are built once by init()
 * and frozen, and every getter depends on the creation order in createPackageContents().
 */
public class DynamicscrmPackageImpl extends EPackageImpl implements DynamicscrmPackage {
  private EClass abstractDynamicsCRMObjectEClass = null;

  private EClass createEntityEClass = null;

  private EClass retrieveEntityEClass = null;

  private EClass updateEntityEClass = null;

  private EClass deleteEntityEClass = null;

  private EClass retrieveMultipleEntityEClass = null;

  private EClass entityEventSourceEClass = null;

  private EClass executeRequestEClass = null;

  private EClass associateEntitiesEClass = null;

  /**
   * Backs the entry class of the entitymetadatatamap map. Each entry pairs a String key with one
   * contained CRMEntityAttributesMetadata value.
   */
  private EClass stringToObjectMapEntryEClass = null;

  private EClass crmEntityAttributesMetadataEClass = null;

  /**
   * Creates an instance of the model <b>Package</b> for the package namespace URI.
   * <p>Note: the correct way to create the package is via the static
   * factory method {@link #init init()}, which also performs
   * initialization of the package, or returns the registered package,
   * if one already exists.
   * @see org.eclipse.emf.ecore.EPackage.Registry
   * @see #init()
   */
  private DynamicscrmPackageImpl() {
    // The namespace URI passed here must match the one in init(), setNsURI and createResource.
    // Otherwise the registry lookup and the package's own URI point at different keys.
    super("http://ns.tibco.com/bw/palette/dynamicscrm", DynamicscrmFactory.eINSTANCE);
  }

  /**
   * Static, so init() builds and freezes the package at most once per loaded class. Later calls
   * are answered from the global registry.
   */
  private static boolean isInited = false;

  /**
   * Creates, registers, and initializes the <b>Package</b> for this model,
   * or returns the registered package if it has already been initialized.
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static DynamicscrmPackage init() {
    // After the first call this cast assumes the registry entry for the URI is still this package.
    // Replacing that entry with another type makes the cast throw ClassCastException.
    if (isInited)
      return (DynamicscrmPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/dynamicscrm");

    // Obtain or create and register package
    DynamicscrmPackageImpl theDynamicscrmPackage = (DynamicscrmPackageImpl)(EPackage.Registry.INSTANCE
        .get("http://ns.tibco.com/bw/palette/dynamicscrm") instanceof DynamicscrmPackageImpl
            ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/dynamicscrm")
            : new DynamicscrmPackageImpl());

    // Set before the contents are built. A nested init() triggered while building takes the early
    // return instead of starting a second build.
    isInited = true;

    // Create package meta-data objects
    theDynamicscrmPackage.createPackageContents();

    // Initialize created meta-data
    theDynamicscrmPackage.initializePackageContents();
    
    // Mark meta-data to indicate it can't be changed
    theDynamicscrmPackage.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/dynamicscrm", theDynamicscrmPackage);
    // The package is registered only after it is frozen. A reader that gets it from the registry
    // never sees half-built meta-data.
    return theDynamicscrmPackage;
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject <em>Abstract Dynamics CRM Object</em>}'.
   * @return the meta object for class '<em>Abstract Dynamics CRM Object</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject
   */
  @Override
  public EClass getAbstractDynamicsCRMObject() {
    return abstractDynamicsCRMObjectEClass;
  }

  /**
   * Returns the meta object for the attribute '<em>Dynamicscrm Connection</em>'.
   * @return the meta object for the attribute '<em>Dynamicscrm Connection</em>'.
   * @see #getAbstractDynamicsCRMObject()
   */
  @Override
  public EAttribute getAbstractDynamicsCRMObject_DynamicscrmConnection() {
    // The get(n) index in these getters is the position in this class's own feature list, not the
    // feature id. It must follow the order of the createEAttribute and createEReference calls for
    // the same class.
    return (EAttribute)abstractDynamicsCRMObjectEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '<em>Dynamicscrm Entity Option</em>'.
   * @return the meta object for the attribute '<em>Dynamicscrm Entity Option</em>'.
   * @see #getAbstractDynamicsCRMObject()
   */
  @Override
  public EAttribute getAbstractDynamicsCRMObject_DynamicscrmEntityOption() {
    return (EAttribute)abstractDynamicsCRMObjectEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the map '<em>Entitymetadatatamap</em>'.
   * @return the meta object for the map '<em>Entitymetadatatamap</em>'.
   * @see #getAbstractDynamicsCRMObject()
   */
  @Override
  public EReference getAbstractDynamicsCRMObject_Entitymetadatatamap() {
    // Returned as an EReference, not an EAttribute, because the map is a containment list of
    // StringToObjectMapEntry objects.
    return (EReference)abstractDynamicsCRMObjectEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '<em>Refresh Schema</em>'.
   * @return the meta object for the attribute '<em>Refresh Schema</em>'.
   * @see #getAbstractDynamicsCRMObject()
   */
  @Override
  public EAttribute getAbstractDynamicsCRMObject_RefreshSchema() {
    return (EAttribute)abstractDynamicsCRMObjectEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity <em>Create Entity</em>}'.
   * @return the meta object for class '<em>Create Entity</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity
   */
  @Override
  public EClass getCreateEntity() {
    return createEntityEClass;
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity <em>Retrieve Entity</em>}'.
   * @return the meta object for class '<em>Retrieve Entity</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity
   */
  @Override
  public EClass getRetrieveEntity() {
    return retrieveEntityEClass;
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity <em>Update Entity</em>}'.
   * @return the meta object for class '<em>Update Entity</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity
   */
  @Override
  public EClass getUpdateEntity() {
    return updateEntityEClass;
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity <em>Delete Entity</em>}'.
   * @return the meta object for class '<em>Delete Entity</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity
   */
  @Override
  public EClass getDeleteEntity() {
    return deleteEntityEClass;
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity <em>Retrieve Multiple Entity</em>}'.
   * @return the meta object for class '<em>Retrieve Multiple Entity</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity
   */
  @Override
  public EClass getRetrieveMultipleEntity() {
    return retrieveMultipleEntityEClass;
  }

  /**
   * Returns the meta object for the attribute '<em>Retrieve Type</em>'.
   * @return the meta object for the attribute '<em>Retrieve Type</em>'.
   * @see #getRetrieveMultipleEntity()
   */
  @Override
  public EAttribute getRetrieveMultipleEntity_RetrieveType() {
    // Local index 0 here, although the same attribute was created with feature id 4. The four
    // features inherited from AbstractDynamicsCRMObject take ids 0 to 3.
    return (EAttribute)retrieveMultipleEntityEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '<em>Use Pagination</em>'.
   * @return the meta object for the attribute '<em>Use Pagination</em>'.
   * @see #getRetrieveMultipleEntity()
   */
  @Override
  public EAttribute getRetrieveMultipleEntity_UsePagination() {
    return (EAttribute)retrieveMultipleEntityEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource <em>Entity Event Source</em>}'.
   * @return the meta object for class '<em>Entity Event Source</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource
   */
  @Override
  public EClass getEntityEventSource() {
    return entityEventSourceEClass;
  }

  /**
   * Returns the meta object for the attribute '<em>Creation</em>'.
   * @return the meta object for the attribute '<em>Creation</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_Creation() {
    // Creation sits at local index 0 and feature id 4. The seven EntityEventSource features take
    // ids 4 to 10.
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '<em>Updating</em>'.
   * @return the meta object for the attribute '<em>Updating</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_Updating() {
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '<em>Deletion</em>'.
   * @return the meta object for the attribute '<em>Deletion</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_Deletion() {
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '<em>Http Shared Resource</em>'.
   * @return the meta object for the attribute '<em>Http Shared Resource</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_HttpSharedResource() {
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the attribute '<em>Http Relative Path</em>'.
   * @return the meta object for the attribute '<em>Http Relative Path</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_HttpRelativePath() {
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for the attribute '<em>Http Basic User Name</em>'.
   * @return the meta object for the attribute '<em>Http Basic User Name</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_HttpBasicUserName() {
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(5);
  }

  /**
   * Returns the meta object for the attribute '<em>Http Basic Password</em>'.
   * @return the meta object for the attribute '<em>Http Basic Password</em>'.
   * @see #getEntityEventSource()
   */
  @Override
  public EAttribute getEntityEventSource_HttpBasicPassword() {
    return (EAttribute)entityEventSourceEClass.getEStructuralFeatures().get(6);
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest <em>Execute Request</em>}'.
   * @return the meta object for class '<em>Execute Request</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest
   */
  @Override
  public EClass getExecuteRequest() {
    return executeRequestEClass;
  }

  /**
   * Returns the meta object for the attribute '<em>Dynamicscrm Connection</em>'.
   * @return the meta object for the attribute '<em>Dynamicscrm Connection</em>'.
   * @see #getExecuteRequest()
   */
  @Override
  public EAttribute getExecuteRequest_DynamicscrmConnection() {
    // ExecuteRequest is not given AbstractDynamicsCRMObject as a supertype. It declares its own
    // dynamicscrmConnection, and its ids start again at 0.
    return (EAttribute)executeRequestEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '<em>Parse Result</em>'.
   * @return the meta object for the attribute '<em>Parse Result</em>'.
   * @see #getExecuteRequest()
   */
  @Override
  public EAttribute getExecuteRequest_ParseResult() {
    return (EAttribute)executeRequestEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities <em>Associate Entities</em>}'.
   * @return the meta object for class '<em>Associate Entities</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities
   */
  @Override
  public EClass getAssociateEntities() {
    return associateEntitiesEClass;
  }

  /**
   * Returns the meta object for the attribute '<em>Dynamicscrm Connection</em>'.
   * @return the meta object for the attribute '<em>Dynamicscrm Connection</em>'.
   * @see #getAssociateEntities()
   */
  @Override
  public EAttribute getAssociateEntities_DynamicscrmConnection() {
    // AssociateEntities also has no supertype here, so its connection attribute is its own feature
    // at id 0.
    return (EAttribute)associateEntitiesEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '<em>Disassociate</em>'.
   * @return the meta object for the attribute '<em>Disassociate</em>'.
   * @see #getAssociateEntities()
   */
  @Override
  public EAttribute getAssociateEntities_Disassociate() {
    return (EAttribute)associateEntitiesEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link java.util.Map.Entry <em>String To Object Map Entry</em>}'.
   * @return the meta object for class '<em>String To Object Map Entry</em>'.
   * @see java.util.Map.Entry
   */
  @Override
  public EClass getStringToObjectMapEntry() {
    return stringToObjectMapEntryEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link java.util.Map.Entry <em>Key</em>}'.
   * @return the meta object for the attribute '<em>Key</em>'.
   * @see java.util.Map.Entry
   * @see #getStringToObjectMapEntry()
   */
  @Override
  public EAttribute getStringToObjectMapEntry_Key() {
    // For a map-entry class, EMF looks up the key and value features by these names. Index 0 must
    // stay the key and index 1 the value.
    return (EAttribute)stringToObjectMapEntryEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the containment reference '{@link java.util.Map.Entry <em>Value</em>}'.
   * @return the meta object for the containment reference '<em>Value</em>'.
   * @see java.util.Map.Entry
   * @see #getStringToObjectMapEntry()
   */
  @Override
  public EReference getStringToObjectMapEntry_Value() {
    // A containment reference, so the CRMEntityAttributesMetadata value is owned by its map entry.
    // Removing the entry also removes the value from the model.
    return (EReference)stringToObjectMapEntryEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata <em>CRM Entity Attributes Metadata</em>}'.
   * @return the meta object for class '<em>CRM Entity Attributes Metadata</em>'.
   * @see com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata
   */
  @Override
  public EClass getCRMEntityAttributesMetadata() {
    return crmEntityAttributesMetadataEClass;
  }

  /**
   * Returns the meta object for the attribute '<em>Xsd Type</em>'.
   * @return the meta object for the attribute '<em>Xsd Type</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_XsdType() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '<em>CRM Type</em>'.
   * @return the meta object for the attribute '<em>CRM Type</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_CRMType() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '<em>Primary Id</em>'.
   * @return the meta object for the attribute '<em>Primary Id</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_PrimaryId() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '<em>Changeable</em>'.
   * @return the meta object for the attribute '<em>Changeable</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_Changeable() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the attribute '<em>Entity Logical Name</em>'.
   * @return the meta object for the attribute '<em>Entity Logical Name</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_EntityLogicalName() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for the attribute '<em>Logic Name</em>'.
   * @return the meta object for the attribute '<em>Logic Name</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_LogicName() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(5);
  }

  /**
   * Returns the meta object for the attribute '<em>Display Name</em>'.
   * @return the meta object for the attribute '<em>Display Name</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_DisplayName() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(6);
  }

  /**
   * Returns the meta object for the attribute '<em>Valid For Create</em>'.
   * @return the meta object for the attribute '<em>Valid For Create</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_ValidForCreate() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(7);
  }

  /**
   * Returns the meta object for the attribute '<em>Valid For Read</em>'.
   * @return the meta object for the attribute '<em>Valid For Read</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_ValidForRead() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(8);
  }

  /**
   * Returns the meta object for the attribute '<em>Valid For Update</em>'.
   * @return the meta object for the attribute '<em>Valid For Update</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_ValidForUpdate() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(9);
  }

  /**
   * Returns the meta object for the attribute '<em>Requried</em>'.
   * @return the meta object for the attribute '<em>Requried</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_Requried() {
    // Typed as EString in initializePackageContents(), unlike the boolean validFor* flags beside
    // it. Callers get a String from this feature, not a Boolean.
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(10);
  }

  /**
   * Returns the meta object for the attribute '<em>As Input</em>'.
   * @return the meta object for the attribute '<em>As Input</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_AsInput() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(11);
  }

  /**
   * Returns the meta object for the attribute '<em>Attribute Of</em>'.
   * @return the meta object for the attribute '<em>Attribute Of</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_AttributeOf() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(12);
  }

  /**
   * Returns the meta object for the attribute '<em>As Output</em>'.
   * @return the meta object for the attribute '<em>As Output</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_AsOutput() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(13);
  }

  /**
   * Returns the meta object for the attribute '<em>Schema Name</em>'.
   * @return the meta object for the attribute '<em>Schema Name</em>'.
   * @see #getCRMEntityAttributesMetadata()
   */
  @Override
  public EAttribute getCRMEntityAttributesMetadata_SchemaName() {
    return (EAttribute)crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(14);
  }

  /**
   * Returns the factory that creates the instances of the model.
   * @return the factory that creates the instances of the model.
   */
  @Override
  public DynamicscrmFactory getDynamicscrmFactory() {
    // Returns the factory passed to the constructor, cast back to the model's own factory
    // interface.
    return (DynamicscrmFactory)getEFactoryInstance();
  }

  /**
   * Per-instance guard, separate from the static isInited. A second call on the same object does
   * nothing, even if the first call was made outside init().
   */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   */

  public void createPackageContents() {
    // This method must run before initializePackageContents(). The init code reads the EClass
    // fields set here, and they stay null until this method has run.
    if (isCreated)
      return;
    isCreated = true;

    // Create classes and their features; feature ids include inherited features
    abstractDynamicsCRMObjectEClass = createEClass(0);
    // Feature ids for AbstractDynamicsCRMObject are 0 to 3. The getters above read these four by
    // the same order.
    createEAttribute(abstractDynamicsCRMObjectEClass, 0);
    createEAttribute(abstractDynamicsCRMObjectEClass, 1);
    // Id 2 is a reference, not an attribute, so the getter at that position casts to EReference.
    // Swapping its order with an attribute breaks both casts.
    createEReference(abstractDynamicsCRMObjectEClass, 2);
    createEAttribute(abstractDynamicsCRMObjectEClass, 3);

    // CreateEntity, RetrieveEntity, UpdateEntity and DeleteEntity add no features of their own.
    // Everything they have comes from the supertype set in initializePackageContents().
    createEntityEClass = createEClass(1);

    retrieveEntityEClass = createEClass(2);

    updateEntityEClass = createEClass(3);

    deleteEntityEClass = createEClass(4);

    retrieveMultipleEntityEClass = createEClass(5);
    // Ids start at 4 because this class inherits ids 0 to 3 from AbstractDynamicsCRMObject. The
    // numbering must continue after the inherited count.
    createEAttribute(retrieveMultipleEntityEClass, 4);
    createEAttribute(retrieveMultipleEntityEClass, 5);

    entityEventSourceEClass = createEClass(6);
    // EntityEventSource also inherits four features. Its seven attributes take ids 4 to 10 and
    // local indexes 0 to 6.
    createEAttribute(entityEventSourceEClass, 4);
    createEAttribute(entityEventSourceEClass, 5);
    createEAttribute(entityEventSourceEClass, 6);
    createEAttribute(entityEventSourceEClass, 7);
    createEAttribute(entityEventSourceEClass, 8);
    createEAttribute(entityEventSourceEClass, 9);
    createEAttribute(entityEventSourceEClass, 10);

    executeRequestEClass = createEClass(7);
    // No supertype is added for ExecuteRequest, so its ids start at 0. The same holds for
    // AssociateEntities below.
    createEAttribute(executeRequestEClass, 0);
    createEAttribute(executeRequestEClass, 1);

    associateEntitiesEClass = createEClass(8);
    createEAttribute(associateEntitiesEClass, 0);
    createEAttribute(associateEntitiesEClass, 1);

    // Class id 9. Class ids 0 to 10 follow the order of the createEClass calls and must not be
    // reused or reordered.
    stringToObjectMapEntryEClass = createEClass(9);
    createEAttribute(stringToObjectMapEntryEClass, 0);
    createEReference(stringToObjectMapEntryEClass, 1);

    // Fifteen attributes with ids 0 to 14. They match the get(0) to get(14) indexes of the
    // CRMEntityAttributesMetadata getters.
    crmEntityAttributesMetadataEClass = createEClass(10);
    createEAttribute(crmEntityAttributesMetadataEClass, 0);
    createEAttribute(crmEntityAttributesMetadataEClass, 1);
    createEAttribute(crmEntityAttributesMetadataEClass, 2);
    createEAttribute(crmEntityAttributesMetadataEClass, 3);
    createEAttribute(crmEntityAttributesMetadataEClass, 4);
    createEAttribute(crmEntityAttributesMetadataEClass, 5);
    createEAttribute(crmEntityAttributesMetadataEClass, 6);
    createEAttribute(crmEntityAttributesMetadataEClass, 7);
    createEAttribute(crmEntityAttributesMetadataEClass, 8);
    createEAttribute(crmEntityAttributesMetadataEClass, 9);
    createEAttribute(crmEntityAttributesMetadataEClass, 10);
    createEAttribute(crmEntityAttributesMetadataEClass, 11);
    createEAttribute(crmEntityAttributesMetadataEClass, 12);
    createEAttribute(crmEntityAttributesMetadataEClass, 13);
    createEAttribute(crmEntityAttributesMetadataEClass, 14);
  }

  /**
   * Per-instance guard, like isCreated. It only keeps a second call from adding duplicate
   * supertypes and annotations.
   */
  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents() {
    // Relies on createPackageContents() having run already. Every EClass field read below is null
    // until it has.
    if (isInitialized)
      return;
    isInitialized = true;

    // Initialize package
    setName("dynamicscrm");
    // The prefix and URI set here become the package's serialized namespace. The URI must stay
    // identical to the registry key used in init().
    setNsPrefix("dynamicscrm");
    setNsURI("http://ns.tibco.com/bw/palette/dynamicscrm");

    // Add supertypes to classes
    createEntityEClass.getESuperTypes().add(this.getAbstractDynamicsCRMObject());
    // Only these six operation classes get AbstractDynamicsCRMObject as a supertype. That is why
    // their feature ids start at 4 in createPackageContents().
    retrieveEntityEClass.getESuperTypes().add(this.getAbstractDynamicsCRMObject());
    updateEntityEClass.getESuperTypes().add(this.getAbstractDynamicsCRMObject());
    deleteEntityEClass.getESuperTypes().add(this.getAbstractDynamicsCRMObject());
    retrieveMultipleEntityEClass.getESuperTypes().add(this.getAbstractDynamicsCRMObject());
    entityEventSourceEClass.getESuperTypes().add(this.getAbstractDynamicsCRMObject());

    // Initialize classes and features
    initEClass(abstractDynamicsCRMObjectEClass, AbstractDynamicsCRMObject.class,
        "AbstractDynamicsCRMObject", IS_ABSTRACT, !IS_INTERFACE,
        IS_GENERATED_INSTANCE_CLASS);
    // Lower bound 0 and upper bound 1 make this an optional, single-valued string with no default
    // value.
    initEAttribute(getAbstractDynamicsCRMObject_DynamicscrmConnection(),
        ecorePackage.getEString(), "dynamicscrmConnection", null, 0, 1,
        AbstractDynamicsCRMObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAbstractDynamicsCRMObject_DynamicscrmEntityOption(),
        ecorePackage.getEString(), "dynamicscrmEntityOption", null, 0, 1,
        AbstractDynamicsCRMObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Upper bound -1 means unbounded. Together with the composite flag and a Map.Entry-typed entry
    // class, this feature holds a string-keyed map of metadata that the object owns.
    initEReference(getAbstractDynamicsCRMObject_Entitymetadatatamap(),
        this.getStringToObjectMapEntry(), null, "entitymetadatatamap", null, 0,
        -1, AbstractDynamicsCRMObject.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
        IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // EBoolean maps to the primitive boolean, so an unset value reads as false, not null.
    initEAttribute(getAbstractDynamicsCRMObject_RefreshSchema(),
        ecorePackage.getEBoolean(), "refreshSchema", null, 0, 1,
        AbstractDynamicsCRMObject.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(createEntityEClass, CreateEntity.class, "CreateEntity",
        !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(retrieveEntityEClass, RetrieveEntity.class, "RetrieveEntity",
        !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(updateEntityEClass, UpdateEntity.class, "UpdateEntity",
        !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(deleteEntityEClass, DeleteEntity.class, "DeleteEntity",
        !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(retrieveMultipleEntityEClass, RetrieveMultipleEntity.class,
        "RetrieveMultipleEntity", !IS_ABSTRACT, !IS_INTERFACE,
        IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getRetrieveMultipleEntity_RetrieveType(),
        ecorePackage.getEString(), "retrieveType", null, 0, 1,
        RetrieveMultipleEntity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRetrieveMultipleEntity_UsePagination(),
        ecorePackage.getEBoolean(), "usePagination", null, 0, 1,
        RetrieveMultipleEntity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(entityEventSourceEClass, EntityEventSource.class,
        "EntityEventSource", !IS_ABSTRACT, !IS_INTERFACE,
        IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getEntityEventSource_Creation(), ecorePackage.getEBoolean(),
        "creation", null, 0, 1, EntityEventSource.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getEntityEventSource_Updating(), ecorePackage.getEBoolean(),
        "updating", null, 0, 1, EntityEventSource.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    initEAttribute(getEntityEventSource_Deletion(), ecorePackage.getEBoolean(),
        "deletion", null, 0, 1, EntityEventSource.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);
    // Lower bound 1 makes the shared resource required. The feature name keeps its leading
    // capital, and that exact name is the one used in serialized models.
    initEAttribute(getEntityEventSource_HttpSharedResource(),
        ecorePackage.getEString(), "HttpSharedResource", null, 1, 1,
        EntityEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Also required, with lower bound 1. The other EntityEventSource attributes are optional.
    initEAttribute(getEntityEventSource_HttpRelativePath(),
        ecorePackage.getEString(), "httpRelativePath", null, 1, 1,
        EntityEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getEntityEventSource_HttpBasicUserName(),
        ecorePackage.getEString(), "httpBasicUserName", null, 0, 1,
        EntityEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Stored as a plain string. Only the password semantic-type annotation added at the end of
    // initialization marks it as a password.
    initEAttribute(getEntityEventSource_HttpBasicPassword(),
        ecorePackage.getEString(), "httpBasicPassword", null, 0, 1,
        EntityEventSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(executeRequestEClass, ExecuteRequest.class, "ExecuteRequest",
        !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getExecuteRequest_DynamicscrmConnection(),
        ecorePackage.getEString(), "dynamicscrmConnection", null, 0, 1,
        ExecuteRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getExecuteRequest_ParseResult(), ecorePackage.getEBoolean(),
        "parseResult", null, 0, 1, ExecuteRequest.class, !IS_TRANSIENT,
        !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
        !IS_DERIVED, IS_ORDERED);

    initEClass(associateEntitiesEClass, AssociateEntities.class,
        "AssociateEntities", !IS_ABSTRACT, !IS_INTERFACE,
        IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getAssociateEntities_DynamicscrmConnection(),
        ecorePackage.getEString(), "dynamicscrmConnection", null, 0, 1,
        AssociateEntities.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAssociateEntities_Disassociate(),
        ecorePackage.getEBoolean(), "disassociate", null, 0, 1,
        AssociateEntities.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
        !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // The instance class is Map.Entry and it is not a generated class. Along with features named
    // key and value, this lets EMF treat instances as map entries instead of plain objects.
    initEClass(stringToObjectMapEntryEClass, Map.Entry.class,
        "StringToObjectMapEntry", !IS_ABSTRACT, !IS_INTERFACE,
        !IS_GENERATED_INSTANCE_CLASS);
    // Keys are optional strings, with lower bound 0.
    initEAttribute(getStringToObjectMapEntry_Key(), ecorePackage.getEString(),
        "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        IS_ORDERED);
    // Value type is CRMEntityAttributesMetadata. Each map entry can hold at most one metadata
    // object.
    initEReference(getStringToObjectMapEntry_Value(),
        this.getCRMEntityAttributesMetadata(), null, "value", null, 0, 1,
        Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
        !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(crmEntityAttributesMetadataEClass,
        CRMEntityAttributesMetadata.class, "CRMEntityAttributesMetadata",
        !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The only attribute here with a default value literal. Every other default in this package is
    // null.
    initEAttribute(getCRMEntityAttributesMetadata_XsdType(),
        ecorePackage.getEString(), "xsdType", "", 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_CRMType(),
        ecorePackage.getEString(), "CRMType", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_PrimaryId(),
        ecorePackage.getEBoolean(), "primaryId", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_Changeable(),
        ecorePackage.getEBoolean(), "changeable", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_EntityLogicalName(),
        ecorePackage.getEString(), "EntityLogicalName", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_LogicName(),
        ecorePackage.getEString(), "logicName", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_DisplayName(),
        ecorePackage.getEString(), "displayName", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_ValidForCreate(),
        ecorePackage.getEBoolean(), "validForCreate", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_ValidForRead(),
        ecorePackage.getEBoolean(), "validForRead", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_ValidForUpdate(),
        ecorePackage.getEBoolean(), "validForUpdate", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_Requried(),
        ecorePackage.getEString(), "requried", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // asInput and asOutput are the only features declared unordered. Their other flags match those
    // of the surrounding attributes.
    initEAttribute(getCRMEntityAttributesMetadata_AsInput(),
        ecorePackage.getEBoolean(), "asInput", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        !IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_AttributeOf(),
        ecorePackage.getEString(), "attributeOf", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_AsOutput(),
        ecorePackage.getEBoolean(), "asOutput", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
        !IS_ORDERED);
    initEAttribute(getCRMEntityAttributesMetadata_SchemaName(),
        ecorePackage.getEString(), "schemaName", null, 0, 1,
        CRMEntityAttributesMetadata.class, !IS_TRANSIENT, !IS_VOLATILE,
        IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource("http://ns.tibco.com/bw/palette/dynamicscrm");

    // Create annotations
    // cbpaletteconfig
    createCbpaletteconfigAnnotations();
    // cbgeneralcontrol
    createCbgeneralcontrolAnnotations();
    // http://tns.tibco.com/bw/annotations/semantictype/password
    createPasswordAnnotations();
  }

  /**
   * Initializes the annotations for <b>cbpaletteconfig</b>.
   */
  protected void createCbpaletteconfigAnnotations() {
    // Package-level annotation. The detail array is read as alternating key and value pairs.
    String source = "cbpaletteconfig";		
    addAnnotation
      (this, 
       source, 
       new String[] {
       "importPackage", "com.tibco.bw.palette.dynamicscrm.model",
       "importPackageVersion", "6.0.0"
       });	
  }

  /**
   * Initializes the annotations for <b>cbgeneralcontrol</b>.
   */
  protected void createCbgeneralcontrolAnnotations() {
    String source = "cbgeneralcontrol";		
    // Adds UI hints to the inherited connection attribute. The four operation classes and
    // RetrieveMultipleEntity and EntityEventSource all see this annotation through their
    // supertype.
    addAnnotation
      (getAbstractDynamicsCRMObject_DynamicscrmConnection(), 
       source, 
       new String[] {
       "label", "DynamicsCRM Connection:", 
       "type", "PropertyField", 
       "namespaceURI", "http://ns.tibco.com/bw/palette/dynamicscrmconnection", 
       "localPart", "netsuiteconnection", 
       "businessInterface", "DynamicscrmResource", 
       "importPackage", "com.tibco.bw.sharedresource.dynamicscrm.runtime", 
       "importPackageVersion", "6.0.0"
       });			
    // The entity option is shown as a free-text box with this label.
    addAnnotation
      (getAbstractDynamicsCRMObject_DynamicscrmEntityOption(), 
       source, 
       new String[] {
       "label", "DynamicsCRM Entity:", 
       "type", "TextBox"
       });		
  }

  /**
   * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/semantictype/password</b>.
   */
  protected void createPasswordAnnotations() {
    String source = "http://tns.tibco.com/bw/annotations/semantictype/password";		
    // The details array is empty. Only the annotation's source marks httpBasicPassword with the
    // password semantic type.
    addAnnotation
      (getEntityEventSource_HttpBasicPassword(), 
       source, 
       new String[] {
       });		
  }

} //DynamicscrmPackageImpl
