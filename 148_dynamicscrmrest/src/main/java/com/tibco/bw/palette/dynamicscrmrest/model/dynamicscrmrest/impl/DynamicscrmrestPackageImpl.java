/*
 * Builds the EMF Ecore metamodel for this palette at runtime and registers it. The model has one
 * abstract base class, the operation classes that extend it, and many Map.Entry classes that act
 * as keyed maps inside them. The static init() runs one shared instance through a fixed sequence.
 * First, createPackageContents() makes every class and feature with numeric IDs. Next,
 * initializePackageContents() names and types them, links supertypes and adds UI annotations. Then
 * freeze() runs, and only after that is the package put in the global registry. Every typed
 * accessor reads either a class field or a feature at a fixed position in that class's own feature
 * list, so those positions must follow the creation order.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ActionNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestFactory;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Each EClass field below stays null until createPackageContents() assigns it, and no getter
 * creates anything on demand. Before init(), a class getter therefore returns null and a feature
 * getter throws NullPointerException when it dereferences the null field.
 */
public class DynamicscrmrestPackageImpl extends EPackageImpl implements DynamicscrmrestPackage {
	/**
	 * Holds the abstract base class. Its five features use IDs 0 to 4 and are inherited by every
	 * operation class, so those subclasses create their own features from ID 5 upward.
	 */
	private EClass abstractDynamicsCRMRestObjectEClass = null;

	/**
	 * Holds CreateEntity, which declares no features of its own and carries only what it inherits
	 * from the base class.
	 */
	private EClass createEntityEClass = null;

	private EClass deleteEntityEClass = null;

	private EClass crmEntityAttributesMetadataEClass = null;

	/**
	 * Holds a Map.Entry class pairing a string key with one contained CRMEntityAttributesMetadata
	 * value. Three many-valued references use it as their element type, so each behaves as a
	 * string-keyed map of attribute metadata.
	 */
	private EClass stringToObjectMapEntryEClass = null;

	private EClass updateEntityEClass = null;

	private EClass associateEntitiesEClass = null;

	private EClass associateEntitiesMetadataEClass = null;

	/**
	 * Holds the entry class whose value is an AssociateEntitiesMetadata. AssociateEntities and
	 * QueryEntity both use it for their associateEntitiesMetadataMap.
	 */
	private EClass associateEntitiesMapEntryEClass = null;

	/**
	 * Holds RetrieveEntity, which, like CreateEntity, adds no features of its own.
	 */
	private EClass retrieveEntityEClass = null;

	private EClass queryEntityEClass = null;

	/**
	 * Holds a string-to-string entry class used by QueryEntity.listofUseRefForSchema.
	 */
	private EClass useRefforSchemaNameQueryEClass = null;

	private EClass attributesforSchemaNamesQueryEClass = null;

	private EClass schemaNameforEntitiesQueryEClass = null;

	private EClass entityEventSourceEClass = null;

	private EClass fetchXmlEntityAttributesEClass = null;

	private EClass batRequestEClass = null;

	private EClass inputAttrforEntityBatchEClass = null;

	private EClass outputAttrforEntityBatchEClass = null;

	private EClass batchRequestEClass = null;

	private EClass entityOperationCountEClass = null;

	private EClass listofBatchesEClass = null;

	private EClass queryBaseEntityFilterMapEClass = null;

	private EClass fetchXmlNodeEClass = null;

	private EClass fetchXmlFilterMapEClass = null;

	private EClass listofFetchXmlFilterMapsEClass = null;

	private EClass mapofLinkedEntityFilterMapsEClass = null;

	private EClass queryBaseEntityFilterMapNewEClass = null;

	private EClass functionEntityEClass = null;

	private EClass functionInputParametersMapEClass = null;

	private EClass functionResponseNodeEClass = null;

	private EClass functionResponseMapEClass = null;

	private EClass actionEntityEClass = null;

	private EClass actionPropertyMapEClass = null;

	private EClass actionNodeEClass = null;

	private EClass crmBaseEntityNodeEClass = null;

	private EClass crmBaseEntityParamsMapEClass = null;

	/**
	 * Holds the last classifier created (ID 37). It is declared after crmBaseEntityParamsMapEClass
	 * (ID 36), matching the creation order, although the getters list the two the other way round.
	 */
	private EClass multiEntityAttrsMapEClass = null;

	/**
	 * Private, so instances come only from init(). It hands the namespace URI and the factory
	 * singleton to EPackageImpl; getDynamicscrmrestFactory() later casts that factory back to the
	 * palette's factory type.
	 */
	private DynamicscrmrestPackageImpl() {
		super("http://ns.tibco.com/bw/palette/dynamicscrmrest", DynamicscrmrestFactory.eINSTANCE);
	}

	/**
	 * Static guard for init(). It is set once and never reset, so the full build below runs at
	 * most once per loaded copy of this class.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the package singleton and builds it on the first call. Later calls take the early
	 * branch and fetch the finished package from the global EPackage registry by namespace URI,
	 * without rebuilding anything.
	 */
	public static DynamicscrmrestPackage init() {
		// On repeat calls the registry holds the instance that the first call put there, so the
		// cast to the package interface succeeds.
		if (isInited)
			return (DynamicscrmrestPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/dynamicscrmrest");
		// Reuses an instance already registered under the URI when it is of this exact class, and
		// otherwise constructs a new one. The instanceof test also guards the cast, because the
		// registry may hold a descriptor or a different EPackage under that key.
		DynamicscrmrestPackageImpl theDynamicscrmrestPackage = (DynamicscrmrestPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/dynamicscrmrest") instanceof DynamicscrmrestPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/dynamicscrmrest")
						: new DynamicscrmrestPackageImpl());

		// Set before the build steps, so a nested call to init() made while the package is being
		// built takes the early-return branch instead of starting a second build.
		isInited = true;

		// This must come first, because initializePackageContents() reads the EClass fields and
		// the positional feature lists that this call fills in. Reversing the two calls would
		// dereference null fields.
		theDynamicscrmrestPackage.createPackageContents();

		// Adds names, types, bounds, supertypes and annotations to the skeleton built by the
		// previous call; its own guard makes a second call a no-op.
		theDynamicscrmrestPackage.initializePackageContents();

		// freeze() marks the finished package as frozen. It runs only after every class, feature
		// and annotation exists, and before the package is published.
		theDynamicscrmrestPackage.freeze();

		// Publishes the built package under its namespace URI, replacing whatever the registry
		// held under that key, so later init() calls and registry lookups return this same
		// instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/dynamicscrmrest", theDynamicscrmrestPackage);
		return theDynamicscrmrestPackage;
	}

	@Override
	public EClass getAbstractDynamicsCRMRestObject() {
		// Returns the abstract base class. initializePackageContents() adds it as the supertype of
		// ten classes: create, delete, update, associate, retrieve, query, event source, batch,
		// function and action.
		return abstractDynamicsCRMRestObjectEClass;
	}

	@Override
	public EAttribute getAbstractDynamicsCRMRestObject_DynamicscrmRestConnection() {
		// Feature getters are positional. Index 0 of the base class's own feature list is the
		// attribute created with ID 0. If a createEAttribute or createEReference call were moved,
		// the getter would silently return the wrong feature or throw ClassCastException on the
		// cast.
		return (EAttribute) abstractDynamicsCRMRestObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAbstractDynamicsCRMRestObject_DynamicscrmRestEntityOption() {
		return (EAttribute) abstractDynamicsCRMRestObjectEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAbstractDynamicsCRMRestObject_Entitymetadatamap() {
		// Position 2 was made by createEReference, so this getter casts to EReference. The casts
		// must follow the create sequence for this class: attribute, attribute, reference,
		// attribute, attribute.
		return (EReference) abstractDynamicsCRMRestObjectEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAbstractDynamicsCRMRestObject_RefreshSchema() {
		return (EAttribute) abstractDynamicsCRMRestObjectEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAbstractDynamicsCRMRestObject_DynamicscrmRestEntitySetName() {
		return (EAttribute) abstractDynamicsCRMRestObjectEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getCreateEntity() {
		return createEntityEClass;
	}

	@Override
	public EClass getDeleteEntity() {
		return deleteEntityEClass;
	}

	@Override
	public EAttribute getDeleteEntity_DynamicscrmRestPropertyName() {
		// Positions are local to each class. DeleteEntity's attributes were created with feature
		// IDs 5 and 6, after the five inherited features, yet getEStructuralFeatures() lists only
		// the class's own features. For example, useProperty has ID 6; 6 minus 5 inherited gives
		// index 1.
		return (EAttribute) deleteEntityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDeleteEntity_UseProperty() {
		return (EAttribute) deleteEntityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getCRMEntityAttributesMetadata() {
		return crmEntityAttributesMetadataEClass;
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_EntityLogicalName() {
		// CRMEntityAttributesMetadata has no supertype, so its 19 attributes have IDs 0 to 18 that
		// equal their list indexes. The getters below read them in that same order.
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_LogicName() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_DisplayName() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_SchemaName() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_XsdType() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_CRMType() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_PrimaryId() {
		// Indexes 6 to 10 (primaryId, changeable and the three validFor flags) are typed EBoolean
		// in initializePackageContents().
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_Changeable() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_ValidForCreate() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_ValidForRead() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_ValidForUpdate() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_Requried() {
		// Index 11 is typed EString in initializePackageContents(), unlike the boolean flags
		// around it, so callers read a string here.
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_AsInput() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_AttributeOf() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_AsOutput() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_MultipleTargets() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_Target() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_Format() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getCRMEntityAttributesMetadata_IsCustomAttribute() {
		return (EAttribute) crmEntityAttributesMetadataEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EClass getStringToObjectMapEntry() {
		// Returns the string-keyed entry class. It is the element type of
		// AbstractDynamicsCRMRestObject.entitymetadatamap, of
		// QueryEntity.associatedEntitymetadatamap and of each MultiEntityAttrsMap value.
		return stringToObjectMapEntryEClass;
	}

	@Override
	public EAttribute getStringToObjectMapEntry_Key() {
		// The key sits at index 0 and the value at index 1. Every Map.Entry class in this package
		// keeps that key-then-value layout, so each _Key getter reads index 0 and each _Value
		// getter reads index 1.
		return (EAttribute) stringToObjectMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getStringToObjectMapEntry_Value() {
		return (EReference) stringToObjectMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getUpdateEntity() {
		return updateEntityEClass;
	}

	@Override
	public EAttribute getUpdateEntity_UpsertRestriction() {
		// UpdateEntity's only own feature was created with ID 5, after the inherited five, and is
		// therefore at index 0.
		return (EAttribute) updateEntityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAssociateEntities() {
		return associateEntitiesEClass;
	}

	@Override
	public EAttribute getAssociateEntities_AssociatedEntity() {
		// Indexes 0 to 4 correspond to IDs 5 to 9. Index 1 is the only reference in this class, so
		// only its getter casts to EReference.
		return (EAttribute) associateEntitiesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAssociateEntities_AssociateEntitiesMetadataMap() {
		return (EReference) associateEntitiesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAssociateEntities_NavigationPropertyName() {
		return (EAttribute) associateEntitiesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAssociateEntities_Disassociate() {
		return (EAttribute) associateEntitiesEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAssociateEntities_SchemaNameList() {
		return (EAttribute) associateEntitiesEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getAssociateEntitiesMetadata() {
		return associateEntitiesMetadataEClass;
	}

	@Override
	public EAttribute getAssociateEntitiesMetadata_BaseEntity() {
		// AssociateEntitiesMetadata stands alone with six string attributes; their IDs and indexes
		// both run from 0 to 5.
		return (EAttribute) associateEntitiesMetadataEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAssociateEntitiesMetadata_AssociatedEntity() {
		return (EAttribute) associateEntitiesMetadataEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAssociateEntitiesMetadata_SchemaName() {
		return (EAttribute) associateEntitiesMetadataEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAssociateEntitiesMetadata_RelationshipType() {
		return (EAttribute) associateEntitiesMetadataEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAssociateEntitiesMetadata_AttributeName() {
		return (EAttribute) associateEntitiesMetadataEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAssociateEntitiesMetadata_AttributeType() {
		return (EAttribute) associateEntitiesMetadataEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getAssociateEntitiesMapEntry() {
		return associateEntitiesMapEntryEClass;
	}

	@Override
	public EAttribute getAssociateEntitiesMapEntry_Key() {
		// The key of each associate-entities entry is a string attribute; the value at index 1 is
		// a contained AssociateEntitiesMetadata.
		return (EAttribute) associateEntitiesMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAssociateEntitiesMapEntry_Value() {
		return (EReference) associateEntitiesMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getRetrieveEntity() {
		return retrieveEntityEClass;
	}

	@Override
	public EClass getQueryEntity() {
		return queryEntityEClass;
	}

	@Override
	public EAttribute getQueryEntity_RestrictionOption() {
		// QueryEntity's 36 own features were created with IDs 5 to 40, so index = ID - 5. For
		// example, restrictionOption has ID 5 and therefore index 0.
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getQueryEntity_Top() {
		// Index 1 (ID 6) and index 2 (ID 7) are typed EInt, so an unset value reads as 0, not
		// null.
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getQueryEntity_PageSize() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getQueryEntity_FilterOption() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getQueryEntity_OrderByOption() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getQueryEntity_Mode() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getQueryEntity_AssociatedEntity() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getQueryEntity_AssociateEntitiesMetadataMap() {
		// Index 7 comes from createEReference(queryEntityEClass, 12), the first reference among
		// QueryEntity's features, hence the EReference cast.
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getQueryEntity_NavigationPropertyName() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getQueryEntity_UseRef() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getQueryEntity_SelectOption() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getQueryEntity_SchemaNameList() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getQueryEntity_ExpandOption() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EReference getQueryEntity_AssociatedEntitymetadatamap() {
		// Indexes 13 to 16 come from four consecutive createEReference calls with IDs 18 to 21, so
		// each of these four getters casts to EReference.
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EReference getQueryEntity_ListofSchemaNamesforEntities() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EReference getQueryEntity_ListofattributesforSchemanames() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EReference getQueryEntity_ListofUseRefForSchema() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getQueryEntity_ExpandQueryString() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getQueryEntity_Fetchxmlinput() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EReference getQueryEntity_FetchXmlInputLinkEntittyAttributes() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EReference getQueryEntity_FetchXmlLinkAttributesListMetadata() {
		// These getters are not in index order. FetchXmlLinkAttributesListMetadata is index 20 (ID
		// 25), FetchXmlBaseAttributesListMetadata is index 22 (ID 27), and
		// FetchXmlBaseEntitySetName, between them, is index 21 (ID 26).
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EReference getQueryEntity_FetchXmlBaseAttributesListMetadata() {
		// Index 22 is ID 27, made by createEReference, so this getter casts to EReference even
		// though the next getter reads the lower index 21.
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getQueryEntity_FetchXmlBaseEntitySetName() {
		// Index 21 is ID 26, the single createEAttribute between two runs of references, so this
		// is the only getter in this stretch that casts to EAttribute.
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EReference getQueryEntity_FetchXmlInputBaseEntittyAttributes() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EReference getQueryEntity_FetchXmlLnkEntittyAttrWithNoAlias() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EAttribute getQueryEntity_FetchXmlIsAggregate() {
		// Index 25 is ID 30, an attribute typed EBoolean. The indexes on either side, 24 and 26,
		// are references.
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EReference getQueryEntity_FetchXmlBaseEntityFilterMap() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EReference getQueryEntity_FetchXmlLinkEntityFilterMap() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(27);
	}

	@Override
	public EReference getQueryEntity_FetchXmlBaseEntityFilterMapNew() {
		// Index 32 (ID 37) jumps ahead of indexes 28 to 31, which the getters further down read.
		// The getters' order in this class does not follow the list order; only the index literal
		// matters.
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(32);
	}

	@Override
	public EReference getQueryEntity_FetchXmlLinkEntityFilterMapNew() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(33);
	}

	/** Added last (IDs 39 and 40), at indexes 34 and 35. */
	@Override
	public EAttribute getQueryEntity_Dynamicfetchxml() {
		// Casts to EAttribute because ID 39 was created with createEAttribute;
		// initializePackageContents() types it EBoolean.
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(34);
	}

	@Override
	public EReference getQueryEntity_MultiEntityMetadata() {
		// Returns QueryEntity's last feature, a many-valued containment list whose elements are
		// MultiEntityAttrsMap entries, keyed by string.
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(35);
	}

	@Override
	public EReference getQueryEntity_ListOfFetchXmlFilter() {
		// Index 28 is ID 33, a reference whose elements are ListofFetchXmlFilterMaps objects.
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(28);
	}

	@Override
	public EReference getQueryEntity_MapofFetchXmlLinkedEntityFilters() {
		return (EReference) queryEntityEClass.getEStructuralFeatures().get(29);
	}

	@Override
	public EAttribute getQueryEntity_DesignNodeCount() {
		// Index 30 (ID 35) and index 31 (ID 36) are attributes typed EString, so the design counts
		// are stored as text rather than as EInt.
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(30);
	}

	@Override
	public EAttribute getQueryEntity_DesignLinkNodeCount() {
		return (EAttribute) queryEntityEClass.getEStructuralFeatures().get(31);
	}

	@Override
	public EClass getUseRefforSchemaNameQuery() {
		return useRefforSchemaNameQueryEClass;
	}

	@Override
	public EAttribute getUseRefforSchemaNameQuery_Key() {
		// Both the key and the value of this entry class are string attributes, so both getters
		// cast to EAttribute. Entry classes whose value is a contained object cast their value to
		// EReference instead.
		return (EAttribute) useRefforSchemaNameQueryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUseRefforSchemaNameQuery_Value() {
		return (EAttribute) useRefforSchemaNameQueryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAttributesforSchemaNamesQuery() {
		return attributesforSchemaNamesQueryEClass;
	}

	@Override
	public EAttribute getAttributesforSchemaNamesQuery_Key() {
		return (EAttribute) attributesforSchemaNamesQueryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAttributesforSchemaNamesQuery_Value() {
		// The value at index 1 is a contained CRMEntityAttributesMetadata. This entry class also
		// types QueryEntity's FetchXmlLinkAttributesListMetadata and
		// FetchXmlBaseAttributesListMetadata.
		return (EReference) attributesforSchemaNamesQueryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSchemaNameforEntitiesQuery() {
		return schemaNameforEntitiesQueryEClass;
	}

	@Override
	public EAttribute getSchemaNameforEntitiesQuery_Key() {
		return (EAttribute) schemaNameforEntitiesQueryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSchemaNameforEntitiesQuery_Value() {
		return (EAttribute) schemaNameforEntitiesQueryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getEntityEventSource() {
		return entityEventSourceEClass;
	}

	@Override
	public EAttribute getEntityEventSource_Creation() {
		// EntityEventSource's eight own attributes have IDs 5 to 12 and indexes 0 to 7. The three
		// boolean event flags come first, at indexes 0 to 2.
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEntityEventSource_Updating() {
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getEntityEventSource_Deletion() {
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEntityEventSource_HttpSharedResource() {
		// HttpSharedResource (index 3) and httpRelativePath (index 4) are the only features in
		// this package declared with lower bound 1.
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEntityEventSource_HttpRelativePath() {
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getEntityEventSource_HttpBasicUserName() {
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getEntityEventSource_HttpBasicPassword() {
		// Index 6 is the one feature that createPasswordAnnotations() marks with the password
		// semantic-type annotation.
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getEntityEventSource_ContextFlag() {
		// Index 7 is ID 12, the last attribute created for EntityEventSource; it is typed
		// EBoolean.
		return (EAttribute) entityEventSourceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getFetchXmlEntityAttributes() {
		return fetchXmlEntityAttributesEClass;
	}

	@Override
	public EAttribute getFetchXmlEntityAttributes_Key() {
		return (EAttribute) fetchXmlEntityAttributesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFetchXmlEntityAttributes_Value() {
		// The value is a many-valued string attribute declared transient, so its strings are not
		// written out when the model is serialized.
		return (EAttribute) fetchXmlEntityAttributesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBatRequest() {
		return batRequestEClass;
	}

	@Override
	public EAttribute getBatRequest_EntityName() {
		// BatRequest has no supertype, so its IDs and indexes coincide (0 to 4). Index 1 is its
		// only reference, a list of InputAttrforEntityBatch entries.
		return (EAttribute) batRequestEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getBatRequest_ListofInputattrforEntity() {
		return (EReference) batRequestEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBatRequest_Httpmethod() {
		return (EAttribute) batRequestEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getBatRequest_OperationNo() {
		return (EAttribute) batRequestEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getBatRequest_UpsertRestrictions() {
		return (EAttribute) batRequestEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getBatchRequest() {
		return batchRequestEClass;
	}

	@Override
	public EReference getBatchRequest_ListofEntityOperationCount() {
		// BatchRequest extends the base class, so its two references were created with IDs 5 and
		// 6; they sit at indexes 0 and 1.
		return (EReference) batchRequestEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getBatchRequest_ListofBatches() {
		return (EReference) batchRequestEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getInputAttrforEntityBatch() {
		return inputAttrforEntityBatchEClass;
	}

	@Override
	public EAttribute getInputAttrforEntityBatch_Key() {
		return (EAttribute) inputAttrforEntityBatchEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getInputAttrforEntityBatch_Value() {
		// The value is a contained CRMEntityAttributesMetadata, so each entry maps a string key to
		// one attribute's metadata for a batch operation.
		return (EReference) inputAttrforEntityBatchEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getOutputAttrforEntityBatch() {
		return outputAttrforEntityBatchEClass;
	}

	@Override
	public EAttribute getOutputAttrforEntityBatch_Key() {
		return (EAttribute) outputAttrforEntityBatchEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getOutputAttrforEntityBatch_Value() {
		// In OutputAttrforEntityBatch both the key and the value are plain strings.
		return (EAttribute) outputAttrforEntityBatchEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getEntityOperationCount() {
		return entityOperationCountEClass;
	}

	@Override
	public EAttribute getEntityOperationCount_Key() {
		// Besides typing BatchRequest.listofEntityOperationCount, this string-to-string entry
		// class is the element type of FunctionEntity.functionInputParametersMap in
		// initializePackageContents().
		return (EAttribute) entityOperationCountEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEntityOperationCount_Value() {
		return (EAttribute) entityOperationCountEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getListofBatches() {
		return listofBatchesEClass;
	}

	@Override
	public EAttribute getListofBatches_Key() {
		return (EAttribute) listofBatchesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getListofBatches_Value() {
		// The value is a contained BatRequest, so listofBatches maps a string key to one batch
		// operation.
		return (EReference) listofBatchesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getQueryBaseEntityFilterMap() {
		return queryBaseEntityFilterMapEClass;
	}

	@Override
	public EAttribute getQueryBaseEntityFilterMap_Key() {
		// The key defaults to an empty string and the value is a many-valued string list. This
		// entry class types QueryEntity's FetchXmlBaseEntityFilterMap and
		// FetchXmlLinkEntityFilterMap, and FunctionEntity.boundedFunctionEntitiesMap.
		return (EAttribute) queryBaseEntityFilterMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getQueryBaseEntityFilterMap_Value() {
		return (EAttribute) queryBaseEntityFilterMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getFetchXmlNode() {
		return fetchXmlNodeEClass;
	}

	@Override
	public EAttribute getFetchXmlNode_Id() {
		// FetchXmlNode stores a tree by integer IDs: an id, a string value, a parent id at index 2
		// and a many-valued list of child ids at index 3, rather than object references between
		// nodes.
		return (EAttribute) fetchXmlNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFetchXmlNode_Value() {
		return (EAttribute) fetchXmlNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFetchXmlNode_Parent() {
		return (EAttribute) fetchXmlNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getFetchXmlNode_Childrens() {
		return (EAttribute) fetchXmlNodeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getFetchXmlFilterMap() {
		return fetchXmlFilterMapEClass;
	}

	@Override
	public EAttribute getFetchXmlFilterMap_Key() {
		// The key is typed EIntegerObject, a boxed Integer that can be null, unlike the primitive
		// EInt used for node ids.
		return (EAttribute) fetchXmlFilterMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getFetchXmlFilterMap_Value() {
		return (EReference) fetchXmlFilterMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getListofFetchXmlFilterMaps() {
		return listofFetchXmlFilterMapsEClass;
	}

	@Override
	public EReference getListofFetchXmlFilterMaps_List() {
		// ListofFetchXmlFilterMaps is a model class, not a Map.Entry class. Its single feature, at
		// index 0, is a containment list of FetchXmlFilterMap entries, so a whole integer-keyed
		// map can itself be held as a value elsewhere.
		return (EReference) listofFetchXmlFilterMapsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMapofLinkedEntityFilterMaps() {
		return mapofLinkedEntityFilterMapsEClass;
	}

	@Override
	public EAttribute getMapofLinkedEntityFilterMaps_Key() {
		return (EAttribute) mapofLinkedEntityFilterMapsEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMapofLinkedEntityFilterMaps_Value() {
		// This entry value is many-valued (upper bound -1), so each string key holds a list of
		// ListofFetchXmlFilterMaps objects rather than a single one.
		return (EReference) mapofLinkedEntityFilterMapsEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getQueryBaseEntityFilterMapNew() {
		return queryBaseEntityFilterMapNewEClass;
	}

	@Override
	public EAttribute getQueryBaseEntityFilterMapNew_Key() {
		return (EAttribute) queryBaseEntityFilterMapNewEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getQueryBaseEntityFilterMapNew_Value() {
		// The value here is a many-valued list of contained FetchXmlNode objects; in
		// QueryBaseEntityFilterMap the value is a list of strings instead.
		return (EReference) queryBaseEntityFilterMapNewEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getFunctionEntity() {
		return functionEntityEClass;
	}

	@Override
	public EAttribute getFunctionEntity_FunctionsName() {
		// FunctionEntity extends the base class, so its 14 own features were created with IDs 5 to
		// 18 and sit at indexes 0 to 13.
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFunctionEntity_FunctionObject() {
		// Typed EJavaObject and declared transient, so any Java object can be held here but it is
		// not saved with the model.
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFunctionEntity_FilePath() {
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getFunctionEntity_NoOfParameters() {
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getFunctionEntity_FunctionInputParametersMap() {
		// The references are at indexes 4, 6, 10, 11 and 12, and the other indexes are attributes,
		// matching the create call sequence for IDs 9, 11, 15, 16 and 17.
		return (EReference) functionEntityEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getFunctionEntity_IsBound() {
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getFunctionEntity_ResponseFunctionMap() {
		return (EReference) functionEntityEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getFunctionEntity_SelectedBoundedEntity() {
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getFunctionEntity_QueryFunction() {
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getFunctionEntity_BoundedEntities() {
		// Index 9 is a many-valued string attribute, so it returns a list of entity names rather
		// than a single value.
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getFunctionEntity_BoundedFunctionEntitiesMap() {
		return (EReference) functionEntityEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EReference getFunctionEntity_RequestFunctionMap() {
		return (EReference) functionEntityEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EReference getFunctionEntity_CrmBaseEntityIOParamsMap() {
		return (EReference) functionEntityEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getFunctionEntity_IsCrmbaseEntityFunction() {
		return (EAttribute) functionEntityEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EClass getFunctionInputParametersMap() {
		return functionInputParametersMapEClass;
	}

	@Override
	public EAttribute getFunctionInputParametersMap_Key() {
		return (EAttribute) functionInputParametersMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFunctionInputParametersMap_Value() {
		return (EAttribute) functionInputParametersMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getFunctionResponseNode() {
		return functionResponseNodeEClass;
	}

	@Override
	public EAttribute getFunctionResponseNode_Id() {
		// FunctionResponseNode also models a tree by integer ids, but its layout differs from
		// FetchXmlNode: the children list is at index 3 and the parent id at index 4.
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFunctionResponseNode_ParameterName() {
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFunctionResponseNode_ParameterType() {
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getFunctionResponseNode_Childrens() {
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getFunctionResponseNode_Parent() {
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getFunctionResponseNode_IsCollectionParamater() {
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getFunctionResponseNode_IsOptionalParameter() {
		return (EAttribute) functionResponseNodeEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getFunctionResponseMap() {
		return functionResponseMapEClass;
	}

	@Override
	public EAttribute getFunctionResponseMap_Key() {
		// The key is an EIntegerObject. Both FunctionEntity.responseFunctionMap and
		// requestFunctionMap use this entry class, mapping an integer to a contained
		// FunctionResponseNode.
		return (EAttribute) functionResponseMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getFunctionResponseMap_Value() {
		return (EReference) functionResponseMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getActionEntity() {
		return actionEntityEClass;
	}

	@Override
	public EAttribute getActionEntity_Name() {
		// ActionEntity's own features were created with IDs 5 to 10. Indexes 0 to 2 are attributes
		// and indexes 3 to 5 are references.
		return (EAttribute) actionEntityEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getActionEntity_IsBound() {
		return (EAttribute) actionEntityEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getActionEntity_InputParametersCount() {
		return (EAttribute) actionEntityEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getActionEntity_ActionInputRequestMap() {
		return (EReference) actionEntityEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getActionEntity_ActionOutputResponseMap() {
		return (EReference) actionEntityEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getActionEntity_CrmBaseEntityIOParamsMap() {
		return (EReference) actionEntityEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getActionPropertyMap() {
		return actionPropertyMapEClass;
	}

	@Override
	public EAttribute getActionPropertyMap_Key() {
		return (EAttribute) actionPropertyMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getActionPropertyMap_Value() {
		return (EReference) actionPropertyMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getActionNode() {
		return actionNodeEClass;
	}

	@Override
	public EAttribute getActionNode_Name() {
		// ActionNode links parent and children through EReferences typed ActionNode itself, unlike
		// the integer id scheme of FetchXmlNode and FunctionResponseNode.
		return (EAttribute) actionNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getActionNode_Type() {
		return (EAttribute) actionNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getActionNode_Collection() {
		return (EAttribute) actionNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getActionNode_Nullable() {
		return (EAttribute) actionNodeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getActionNode_Parent() {
		return (EReference) actionNodeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getActionNode_Children() {
		return (EReference) actionNodeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getCrmBaseEntityNode() {
		return crmBaseEntityNodeEClass;
	}

	@Override
	public EAttribute getCrmBaseEntityNode_Paramiotype() {
		// CrmBaseEntityNode has three attributes at indexes 0 to 2; entitytypes at index 2 is a
		// many-valued string list.
		return (EAttribute) crmBaseEntityNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCrmBaseEntityNode_Collection() {
		return (EAttribute) crmBaseEntityNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCrmBaseEntityNode_Entitytypes() {
		return (EAttribute) crmBaseEntityNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getMultiEntityAttrsMap() {
		return multiEntityAttrsMapEClass;
	}

	@Override
	public EAttribute getMultiEntityAttrsMap_Key() {
		// Each entry maps a string key to a many-valued list of StringToObjectMapEntry entries,
		// which gives a map of maps of attribute metadata.
		return (EAttribute) multiEntityAttrsMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMultiEntityAttrsMap_Value() {
		return (EReference) multiEntityAttrsMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getCrmBaseEntityParamsMap() {
		return crmBaseEntityParamsMapEClass;
	}

	@Override
	public EAttribute getCrmBaseEntityParamsMap_Key() {
		// FunctionEntity and ActionEntity each use this entry class for their
		// CrmBaseEntityIOParamsMap, mapping a string to a contained CrmBaseEntityNode.
		return (EAttribute) crmBaseEntityParamsMapEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getCrmBaseEntityParamsMap_Value() {
		return (EReference) crmBaseEntityParamsMapEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public DynamicscrmrestFactory getDynamicscrmrestFactory() {
		// Casts back the factory passed to the constructor. The cast holds because that factory
		// was the palette's own factory singleton.
		return (DynamicscrmrestFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard that makes createPackageContents() run its body only once per package object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates each EClass with its classifier ID and each feature with its feature ID, leaving
	 * names, types and bounds to initializePackageContents(). Classifier IDs run from 0 to 37 in
	 * call order, and each create call appends to its owner's feature list, which is the order the
	 * positional getters depend on.
	 */
	public void createPackageContents() {
		if (this.isCreated)
			return;
		this.isCreated = true;

		// The base class features take IDs 0 to 4. The second attribute of every Map.Entry class
		// uses ID 1 in the same way, since IDs restart for each class without a supertype.
		abstractDynamicsCRMRestObjectEClass = createEClass(0);
		createEAttribute(abstractDynamicsCRMRestObjectEClass, 0);
		createEAttribute(abstractDynamicsCRMRestObjectEClass, 1);
		createEReference(abstractDynamicsCRMRestObjectEClass, 2);
		createEAttribute(abstractDynamicsCRMRestObjectEClass, 3);
		createEAttribute(abstractDynamicsCRMRestObjectEClass, 4);

		// No create calls follow, because CreateEntity has no features of its own.
		this.createEntityEClass = createEClass(1);

		this.deleteEntityEClass = createEClass(2);
		// Starts at 5 because the five base features occupy IDs 0 to 4 in every subclass. Each
		// subclass of the base class below that declares its own features repeats this offset.
		createEAttribute(this.deleteEntityEClass, 5);
		createEAttribute(this.deleteEntityEClass, 6);

		this.crmEntityAttributesMetadataEClass = createEClass(3);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 0);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 1);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 2);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 3);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 4);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 5);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 6);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 7);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 8);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 9);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 10);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 11);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 12);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 13);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 14);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 15);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 16);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 17);
		createEAttribute(this.crmEntityAttributesMetadataEClass, 18);

		this.stringToObjectMapEntryEClass = createEClass(4);
		createEAttribute(this.stringToObjectMapEntryEClass, 0);
		createEReference(this.stringToObjectMapEntryEClass, 1);

		this.updateEntityEClass = createEClass(5);
		createEAttribute(this.updateEntityEClass, 5);

		this.associateEntitiesEClass = createEClass(6);
		createEAttribute(this.associateEntitiesEClass, 5);
		createEReference(this.associateEntitiesEClass, 6);
		createEAttribute(this.associateEntitiesEClass, 7);
		createEAttribute(this.associateEntitiesEClass, 8);
		createEAttribute(this.associateEntitiesEClass, 9);

		this.associateEntitiesMetadataEClass = createEClass(7);
		createEAttribute(this.associateEntitiesMetadataEClass, 0);
		createEAttribute(this.associateEntitiesMetadataEClass, 1);
		createEAttribute(this.associateEntitiesMetadataEClass, 2);
		createEAttribute(this.associateEntitiesMetadataEClass, 3);
		createEAttribute(this.associateEntitiesMetadataEClass, 4);
		createEAttribute(this.associateEntitiesMetadataEClass, 5);

		this.associateEntitiesMapEntryEClass = createEClass(8);
		createEAttribute(this.associateEntitiesMapEntryEClass, 0);
		createEReference(this.associateEntitiesMapEntryEClass, 1);

		this.retrieveEntityEClass = createEClass(9);

		this.queryEntityEClass = createEClass(10);
		// Thirty-six features with IDs 5 to 40. The blank lines between groups have no effect;
		// only the order of the calls fixes IDs and list positions.
		createEAttribute(this.queryEntityEClass, 5);
		createEAttribute(this.queryEntityEClass, 6);
		createEAttribute(this.queryEntityEClass, 7);
		createEAttribute(this.queryEntityEClass, 8);
		createEAttribute(this.queryEntityEClass, 9);
		createEAttribute(this.queryEntityEClass, 10);
		createEAttribute(this.queryEntityEClass, 11);
		createEReference(this.queryEntityEClass, 12);
		createEAttribute(this.queryEntityEClass, 13);
		createEAttribute(this.queryEntityEClass, 14);
		createEAttribute(this.queryEntityEClass, 15);
		createEAttribute(this.queryEntityEClass, 16);
		createEAttribute(this.queryEntityEClass, 17);
		createEReference(this.queryEntityEClass, 18);
		createEReference(this.queryEntityEClass, 19);
		createEReference(this.queryEntityEClass, 20);
		createEReference(this.queryEntityEClass, 21);
		createEAttribute(this.queryEntityEClass, 22);
		createEAttribute(this.queryEntityEClass, 23);

		createEReference(this.queryEntityEClass, 24);
		createEReference(this.queryEntityEClass, 25);
		createEAttribute(this.queryEntityEClass, 26);

		createEReference(this.queryEntityEClass, 27);
		createEReference(this.queryEntityEClass, 28);
		createEReference(this.queryEntityEClass, 29);
		createEAttribute(this.queryEntityEClass, 30);
		createEReference(this.queryEntityEClass, 31);
		createEReference(this.queryEntityEClass, 32);
		createEReference(this.queryEntityEClass, 33);
		createEReference(this.queryEntityEClass, 34);
		createEAttribute(this.queryEntityEClass, 35);
		createEAttribute(this.queryEntityEClass, 36);
		createEReference(this.queryEntityEClass, 37);
		createEReference(this.queryEntityEClass, 38);
		createEAttribute(this.queryEntityEClass, 39);
		createEReference(this.queryEntityEClass, 40);

		this.useRefforSchemaNameQueryEClass = createEClass(11);
		createEAttribute(this.useRefforSchemaNameQueryEClass, 0);
		createEAttribute(this.useRefforSchemaNameQueryEClass, 1);

		this.attributesforSchemaNamesQueryEClass = createEClass(12);
		createEAttribute(this.attributesforSchemaNamesQueryEClass, 0);
		createEReference(this.attributesforSchemaNamesQueryEClass, 1);

		this.schemaNameforEntitiesQueryEClass = createEClass(13);
		createEAttribute(this.schemaNameforEntitiesQueryEClass, 0);
		createEAttribute(this.schemaNameforEntitiesQueryEClass, 1);

		// EntityEventSource also extends the base class, so its eight attributes start at ID 5.
		this.entityEventSourceEClass = createEClass(14);
		createEAttribute(this.entityEventSourceEClass, 5);
		createEAttribute(this.entityEventSourceEClass, 6);
		createEAttribute(this.entityEventSourceEClass, 7);
		createEAttribute(this.entityEventSourceEClass, 8);
		createEAttribute(this.entityEventSourceEClass, 9);
		createEAttribute(this.entityEventSourceEClass, 10);
		createEAttribute(this.entityEventSourceEClass, 11);
		createEAttribute(this.entityEventSourceEClass, 12);

		this.fetchXmlEntityAttributesEClass = createEClass(15);
		createEAttribute(this.fetchXmlEntityAttributesEClass, 0);
		createEAttribute(this.fetchXmlEntityAttributesEClass, 1);

		this.batRequestEClass = createEClass(16);
		createEAttribute(this.batRequestEClass, 0);
		createEReference(this.batRequestEClass, 1);
		createEAttribute(this.batRequestEClass, 2);
		createEAttribute(this.batRequestEClass, 3);
		createEAttribute(this.batRequestEClass, 4);

		this.inputAttrforEntityBatchEClass = createEClass(17);
		createEAttribute(this.inputAttrforEntityBatchEClass, 0);
		createEReference(this.inputAttrforEntityBatchEClass, 1);

		this.outputAttrforEntityBatchEClass = createEClass(18);
		createEAttribute(this.outputAttrforEntityBatchEClass, 0);
		createEAttribute(this.outputAttrforEntityBatchEClass, 1);

		this.batchRequestEClass = createEClass(19);
		// BatchRequest adds only references, starting at ID 5 after the inherited features.
		createEReference(this.batchRequestEClass, 5);
		createEReference(this.batchRequestEClass, 6);

		this.entityOperationCountEClass = createEClass(20);
		createEAttribute(this.entityOperationCountEClass, 0);
		createEAttribute(this.entityOperationCountEClass, 1);

		this.listofBatchesEClass = createEClass(21);
		createEAttribute(this.listofBatchesEClass, 0);
		createEReference(this.listofBatchesEClass, 1);

		this.queryBaseEntityFilterMapEClass = createEClass(22);
		createEAttribute(this.queryBaseEntityFilterMapEClass, 0);
		createEAttribute(this.queryBaseEntityFilterMapEClass, 1);

		this.fetchXmlNodeEClass = createEClass(23);
		createEAttribute(this.fetchXmlNodeEClass, 0);
		createEAttribute(this.fetchXmlNodeEClass, 1);
		createEAttribute(this.fetchXmlNodeEClass, 2);
		createEAttribute(this.fetchXmlNodeEClass, 3);

		this.fetchXmlFilterMapEClass = createEClass(24);
		createEAttribute(this.fetchXmlFilterMapEClass, 0);
		createEReference(this.fetchXmlFilterMapEClass, 1);

		this.listofFetchXmlFilterMapsEClass = createEClass(25);
		// The single reference gets ID 0, because ListofFetchXmlFilterMaps has no supertype.
		createEReference(this.listofFetchXmlFilterMapsEClass, 0);

		this.mapofLinkedEntityFilterMapsEClass = createEClass(26);
		createEAttribute(this.mapofLinkedEntityFilterMapsEClass, 0);
		createEReference(this.mapofLinkedEntityFilterMapsEClass, 1);

		this.queryBaseEntityFilterMapNewEClass = createEClass(27);
		createEAttribute(this.queryBaseEntityFilterMapNewEClass, 0);
		createEReference(this.queryBaseEntityFilterMapNewEClass, 1);

		// FunctionEntity's 14 features take IDs 5 to 18. Attributes and references alternate
		// exactly as the getters' casts expect.
		this.functionEntityEClass = createEClass(28);
		createEAttribute(this.functionEntityEClass, 5);
		createEAttribute(this.functionEntityEClass, 6);
		createEAttribute(this.functionEntityEClass, 7);
		createEAttribute(this.functionEntityEClass, 8);
		createEReference(this.functionEntityEClass, 9);
		createEAttribute(this.functionEntityEClass, 10);
		createEReference(this.functionEntityEClass, 11);
		createEAttribute(this.functionEntityEClass, 12);
		createEAttribute(this.functionEntityEClass, 13);
		createEAttribute(this.functionEntityEClass, 14);
		createEReference(this.functionEntityEClass, 15);
		createEReference(this.functionEntityEClass, 16);
		createEReference(this.functionEntityEClass, 17);
		createEAttribute(this.functionEntityEClass, 18);

		this.functionInputParametersMapEClass = createEClass(29);
		createEAttribute(this.functionInputParametersMapEClass, 0);
		createEAttribute(this.functionInputParametersMapEClass, 1);

		this.functionResponseNodeEClass = createEClass(30);
		createEAttribute(this.functionResponseNodeEClass, 0);
		createEAttribute(this.functionResponseNodeEClass, 1);
		createEAttribute(this.functionResponseNodeEClass, 2);
		createEAttribute(this.functionResponseNodeEClass, 3);
		createEAttribute(this.functionResponseNodeEClass, 4);
		createEAttribute(this.functionResponseNodeEClass, 5);
		createEAttribute(this.functionResponseNodeEClass, 6);

		this.functionResponseMapEClass = createEClass(31);
		createEAttribute(this.functionResponseMapEClass, 0);
		createEReference(this.functionResponseMapEClass, 1);

		// ActionEntity creates its three attributes before its three references, IDs 5 to 10.
		this.actionEntityEClass = createEClass(32);
		createEAttribute(this.actionEntityEClass, 5);
		createEAttribute(this.actionEntityEClass, 6);
		createEAttribute(this.actionEntityEClass, 7);
		createEReference(this.actionEntityEClass, 8);
		createEReference(this.actionEntityEClass, 9);
		createEReference(this.actionEntityEClass, 10);

		this.actionPropertyMapEClass = createEClass(33);
		createEAttribute(this.actionPropertyMapEClass, 0);
		createEReference(this.actionPropertyMapEClass, 1);

		this.actionNodeEClass = createEClass(34);
		createEAttribute(this.actionNodeEClass, 0);
		createEAttribute(this.actionNodeEClass, 1);
		createEAttribute(this.actionNodeEClass, 2);
		createEAttribute(this.actionNodeEClass, 3);
		createEReference(this.actionNodeEClass, 4);
		createEReference(this.actionNodeEClass, 5);

		this.crmBaseEntityNodeEClass = createEClass(35);
		createEAttribute(this.crmBaseEntityNodeEClass, 0);
		createEAttribute(this.crmBaseEntityNodeEClass, 1);
		createEAttribute(this.crmBaseEntityNodeEClass, 2);

		this.crmBaseEntityParamsMapEClass = createEClass(36);
		createEAttribute(this.crmBaseEntityParamsMapEClass, 0);
		createEReference(this.crmBaseEntityParamsMapEClass, 1);

		// Classifier ID 37 is created last, so this class is the final entry in the package's
		// classifier list.
		this.multiEntityAttrsMapEClass = createEClass(37);
		createEAttribute(this.multiEntityAttrsMapEClass, 0);
		createEReference(this.multiEntityAttrsMapEClass, 1);
	}

	/**
	 * Instance guard that makes initializePackageContents() run its body only once per package
	 * object.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in names, types, multiplicities and flags for everything createPackageContents() made,
	 * then creates the resource and the annotations. It dereferences the EClass fields and
	 * positional features, so calling it first would fail with NullPointerException; init() keeps
	 * the required order.
	 */
	public void initializePackageContents() {
		if (this.isInitialized)
			return;
		this.isInitialized = true;

		// The package name and namespace prefix are both set to the same string; the namespace URI
		// repeats the one passed to the constructor.
		setName("dynamicscrmrest");
		setNsPrefix("dynamicscrmrest");
		setNsURI("http://ns.tibco.com/bw/palette/dynamicscrmrest");

		// Gives these ten classes the base class's features, IDs 0 to 4; that inheritance is why
		// their own feature IDs start at 5. Supertypes are set before any initEClass or
		// initEAttribute call in this method.
		this.createEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.deleteEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.updateEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.associateEntitiesEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.retrieveEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.queryEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.entityEventSourceEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.batchRequestEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());

		this.functionEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());
		this.actionEntityEClass.getESuperTypes().add(getAbstractDynamicsCRMRestObject());

		// The three flags are isAbstract, isInterface and isGenerated. isAbstract is true here, so
		// only subclasses of the base class can be instantiated.
		initEClass(this.abstractDynamicsCRMRestObjectEClass, AbstractDynamicsCRMRestObject.class,
				"AbstractDynamicsCRMRestObject", true, false, true);
		// After the name come the default literal, the lower and upper bounds, the container
		// class, then the transient, volatile, changeable, unsettable, ID, unique, derived and
		// ordered flags. This attribute and QueryBaseEntityFilterMap's key are the only ones with
		// an empty-string default; the rest pass null.
		initEAttribute(getAbstractDynamicsCRMRestObject_DynamicscrmRestConnection(), this.ecorePackage
				.getEString(), "dynamicscrmRestConnection", "", 0, 1, AbstractDynamicsCRMRestObject.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getAbstractDynamicsCRMRestObject_DynamicscrmRestEntityOption(),
				this.ecorePackage.getEString(), "dynamicscrmRestEntityOption", null, 0, 1,
				AbstractDynamicsCRMRestObject.class, false, false, true, false, false, true, false, true);
		// For references, the flags after the container class are transient, volatile, changeable,
		// containment, resolve proxies, unsettable, unique, derived and ordered. Every reference
		// in this package passes containment true, and upper bound -1 makes this list many-valued.
		initEReference(getAbstractDynamicsCRMRestObject_Entitymetadatamap(), getStringToObjectMapEntry(), null,
				"entitymetadatamap", null, 0, -1, AbstractDynamicsCRMRestObject.class, false, false, true, true, false,
				false, true, false, true);
		initEAttribute(getAbstractDynamicsCRMRestObject_RefreshSchema(), this.ecorePackage.getEBoolean(),
				"refreshSchema", null, 0, 1, AbstractDynamicsCRMRestObject.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getAbstractDynamicsCRMRestObject_DynamicscrmRestEntitySetName(),
				this.ecorePackage.getEString(), "dynamicscrmRestEntitySetName", null, 0, 1,
				AbstractDynamicsCRMRestObject.class, false, false, true, false, false, true, false, true);

		// CreateEntity is concrete (isAbstract false) and declares no features, so only the
		// inherited base features apply to it.
		initEClass(this.createEntityEClass, CreateEntity.class, "CreateEntity", false, false, true);

		initEClass(this.deleteEntityEClass, DeleteEntity.class, "DeleteEntity", false, false, true);
		initEAttribute(getDeleteEntity_DynamicscrmRestPropertyName(), this.ecorePackage.getEString(),
				"dynamicscrmRestPropertyName", null, 0, 1, DeleteEntity.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getDeleteEntity_UseProperty(), this.ecorePackage.getEBoolean(), "useProperty", null, 0, 1,
				DeleteEntity.class, false, false, true, false, false, true, false, true);

		// Several names in this class are kept exactly as registered, such as the capitalised
		// EntityLogicalName and CRMType. They are the feature names the model uses, so changing
		// the spelling changes the name under which serialized models store the value.
		initEClass(this.crmEntityAttributesMetadataEClass, CRMEntityAttributesMetadata.class,
				"CRMEntityAttributesMetadata", false, false, true);
		initEAttribute(getCRMEntityAttributesMetadata_EntityLogicalName(),
				this.ecorePackage.getEString(), "EntityLogicalName", null, 0, 1,
				CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCRMEntityAttributesMetadata_LogicName(), this.ecorePackage.getEString(),
				"logicName", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getCRMEntityAttributesMetadata_DisplayName(), this.ecorePackage.getEString(),
				"displayName", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getCRMEntityAttributesMetadata_SchemaName(), this.ecorePackage.getEString(),
				"schemaName", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getCRMEntityAttributesMetadata_XsdType(), this.ecorePackage.getEString(), "xsdType",
				null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCRMEntityAttributesMetadata_CRMType(), this.ecorePackage.getEString(),
				"CRMType", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getCRMEntityAttributesMetadata_PrimaryId(), this.ecorePackage.getEBoolean(), "primaryId", null,
				0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCRMEntityAttributesMetadata_Changeable(), this.ecorePackage.getEBoolean(), "changeable", null,
				0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCRMEntityAttributesMetadata_ValidForCreate(), this.ecorePackage.getEBoolean(),
				"validForCreate", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getCRMEntityAttributesMetadata_ValidForRead(), this.ecorePackage.getEBoolean(), "validForRead",
				null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCRMEntityAttributesMetadata_ValidForUpdate(), this.ecorePackage.getEBoolean(),
				"validForUpdate", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getCRMEntityAttributesMetadata_Requried(), this.ecorePackage.getEString(),
				"requried", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false,
				true);
		// asInput, asOutput, multipleTargets, target and format pass false as the final flag, so
		// they are declared unordered, unlike the other attributes of this class.
		initEAttribute(getCRMEntityAttributesMetadata_AsInput(), this.ecorePackage.getEBoolean(), "asInput", null, 0, 1,
				CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, false);
		initEAttribute(getCRMEntityAttributesMetadata_AttributeOf(), this.ecorePackage.getEString(),
				"attributeOf", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getCRMEntityAttributesMetadata_AsOutput(), this.ecorePackage.getEBoolean(), "asOutput", null, 0,
				1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, false);
		initEAttribute(getCRMEntityAttributesMetadata_MultipleTargets(), this.ecorePackage.getEBoolean(),
				"multipleTargets", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false,
				true, false, false);
		initEAttribute(getCRMEntityAttributesMetadata_Target(), this.ecorePackage.getEString(), "target",
				null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, false);
		initEAttribute(getCRMEntityAttributesMetadata_Format(), this.ecorePackage.getEString(), "format",
				null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false, true, false, false);
		initEAttribute(getCRMEntityAttributesMetadata_IsCustomAttribute(), this.ecorePackage.getEBoolean(),
				"isCustomAttribute", null, 0, 1, CRMEntityAttributesMetadata.class, false, false, true, false, false,
				true, false, true);

		// Using Map.Entry.class as the instance class, with key and value features at positions 0
		// and 1, makes this an EMF map-entry class. Many-valued containment references typed by it
		// are then exposed as EMaps keyed by the entry key.
		initEClass(this.stringToObjectMapEntryEClass, Map.Entry.class, "StringToObjectMapEntry", false, false, false);
		initEAttribute(getStringToObjectMapEntry_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		// The value is a single contained CRMEntityAttributesMetadata (bounds 0 to 1), so each key
		// maps to at most one metadata object.
		initEReference(getStringToObjectMapEntry_Value(), getCRMEntityAttributesMetadata(), null, "value", null, 0, 1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.updateEntityEClass, UpdateEntity.class, "UpdateEntity", false, false, true);
		initEAttribute(getUpdateEntity_UpsertRestriction(), this.ecorePackage.getEString(),
				"upsertRestriction", null, 0, 1, UpdateEntity.class, false, false, true, false, false, true, false,
				true);

		initEClass(this.associateEntitiesEClass, AssociateEntities.class, "AssociateEntities", false, false, true);
		initEAttribute(getAssociateEntities_AssociatedEntity(), this.ecorePackage.getEString(),
				"associatedEntity", null, 0, 1, AssociateEntities.class, false, false, true, false, false, true, false,
				true);
		initEReference(getAssociateEntities_AssociateEntitiesMetadataMap(), getAssociateEntitiesMapEntry(), null,
				"associateEntitiesMetadataMap", null, 0, -1, AssociateEntities.class, false, false, true, true, false,
				false, true, false, true);
		initEAttribute(getAssociateEntities_NavigationPropertyName(), this.ecorePackage.getEString(),
				"navigationPropertyName", null, 0, 1, AssociateEntities.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getAssociateEntities_Disassociate(), this.ecorePackage.getEBoolean(), "disassociate", null, 0, 1,
				AssociateEntities.class, false, false, true, false, false, true, false, true);
		// An upper bound of -1 makes schemaNameList a many-valued string attribute; it reads as a
		// list, not a single string.
		initEAttribute(getAssociateEntities_SchemaNameList(), this.ecorePackage.getEString(),
				"schemaNameList", null, 0, -1, AssociateEntities.class, false, false, true, false, false, true, false,
				true);

		initEClass(this.associateEntitiesMetadataEClass, AssociateEntitiesMetadata.class,
				"AssociateEntitiesMetadata", false, false, true);
		initEAttribute(getAssociateEntitiesMetadata_BaseEntity(), this.ecorePackage.getEString(),
				"baseEntity", null, 0, 1, AssociateEntitiesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getAssociateEntitiesMetadata_AssociatedEntity(), this.ecorePackage.getEString(),
				"associatedEntity", null, 0, 1, AssociateEntitiesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getAssociateEntitiesMetadata_SchemaName(), this.ecorePackage.getEString(),
				"schemaName", null, 0, 1, AssociateEntitiesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getAssociateEntitiesMetadata_RelationshipType(), this.ecorePackage.getEString(),
				"relationshipType", null, 0, 1, AssociateEntitiesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getAssociateEntitiesMetadata_AttributeName(), this.ecorePackage.getEString(),
				"attributeName", null, 0, 1, AssociateEntitiesMetadata.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getAssociateEntitiesMetadata_AttributeType(), this.ecorePackage.getEString(),
				"attributeType", null, 0, 1, AssociateEntitiesMetadata.class, false, false, true, false, false, true,
				false, true);

		initEClass(this.associateEntitiesMapEntryEClass, Map.Entry.class, "AssociateEntitiesMapEntry", false, false,
				false);
		initEAttribute(getAssociateEntitiesMapEntry_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getAssociateEntitiesMapEntry_Value(), getAssociateEntitiesMetadata(), null, "value", null, 0, 1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.retrieveEntityEClass, RetrieveEntity.class, "RetrieveEntity", false, false, true);

		initEClass(this.queryEntityEClass, QueryEntity.class, "QueryEntity", false, false, true);
		initEAttribute(getQueryEntity_RestrictionOption(), this.ecorePackage.getEString(),
				"restrictionOption", null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false,
				true);
		// top and pageSize are typed EInt, a primitive, so an unset value reads as 0.
		initEAttribute(getQueryEntity_Top(), this.ecorePackage.getEInt(), "top", null, 0, 1, QueryEntity.class, false,
				false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_PageSize(), this.ecorePackage.getEInt(), "pageSize", null, 0, 1,
				QueryEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_FilterOption(), this.ecorePackage.getEString(), "filterOption", null,
				0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_OrderByOption(), this.ecorePackage.getEString(), "orderByOption",
				null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		// mode is a plain string. The cbgeneralcontrol annotation lists the values the UI combo
		// box offers for it.
		initEAttribute(getQueryEntity_Mode(), this.ecorePackage.getEString(), "mode", null, 0, 1,
				QueryEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_AssociatedEntity(), this.ecorePackage.getEString(),
				"associatedEntity", null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		initEReference(getQueryEntity_AssociateEntitiesMetadataMap(), getAssociateEntitiesMapEntry(), null,
				"associateEntitiesMetadataMap", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEAttribute(getQueryEntity_NavigationPropertyName(), this.ecorePackage.getEString(),
				"navigationPropertyName", null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getQueryEntity_UseRef(), this.ecorePackage.getEBoolean(), "useRef", null, 0, 1,
				QueryEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_SelectOption(), this.ecorePackage.getEString(), "selectOption",
				null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		// Same many-valued string shape as AssociateEntities.schemaNameList, declared separately
		// on QueryEntity.
		initEAttribute(getQueryEntity_SchemaNameList(), this.ecorePackage.getEString(), "schemaNameList",
				null, 0, -1, QueryEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_ExpandOption(), this.ecorePackage.getEString(), "expandOption",
				null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		initEReference(getQueryEntity_AssociatedEntitymetadatamap(), getStringToObjectMapEntry(), null,
				"associatedEntitymetadatamap", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getQueryEntity_ListofSchemaNamesforEntities(), getSchemaNameforEntitiesQuery(), null,
				"listofSchemaNamesforEntities", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getQueryEntity_ListofattributesforSchemanames(), getAttributesforSchemaNamesQuery(), null,
				"listofattributesforSchemanames", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getQueryEntity_ListofUseRefForSchema(), getUseRefforSchemaNameQuery(), null,
				"listofUseRefForSchema", null, 0, -1, QueryEntity.class, false, false, true, true, false, false, true,
				false, true);
		initEAttribute(getQueryEntity_ExpandQueryString(), this.ecorePackage.getEString(),
				"expandQueryString", null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getQueryEntity_Fetchxmlinput(), this.ecorePackage.getEString(), "fetchxmlinput",
				null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		// Three QueryEntity lists use the FetchXmlEntityAttributes entry class: the link-entity
		// attributes here, the base-entity attributes and the link attributes with no alias, each
		// as its own containment list.
		initEReference(getQueryEntity_FetchXmlInputLinkEntittyAttributes(), getFetchXmlEntityAttributes(), null,
				"FetchXmlInputLinkEntittyAttributes", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getQueryEntity_FetchXmlLinkAttributesListMetadata(), getAttributesforSchemaNamesQuery(), null,
				"FetchXmlLinkAttributesListMetadata", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		initEAttribute(getQueryEntity_FetchXmlBaseEntitySetName(), this.ecorePackage.getEString(),
				"FetchXmlBaseEntitySetName", null, 0, 1, QueryEntity.class, false, false, true, false, false, true,
				false, true);
		initEReference(getQueryEntity_FetchXmlBaseAttributesListMetadata(), getAttributesforSchemaNamesQuery(), null,
				"FetchXmlBaseAttributesListMetadata", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getQueryEntity_FetchXmlInputBaseEntittyAttributes(), getFetchXmlEntityAttributes(), null,
				"FetchXmlInputBaseEntittyAttributes", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getQueryEntity_FetchXmlLnkEntittyAttrWithNoAlias(), getFetchXmlEntityAttributes(), null,
				"FetchXmlLnkEntittyAttrWithNoAlias", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		initEAttribute(getQueryEntity_FetchXmlIsAggregate(), this.ecorePackage.getEBoolean(), "FetchXmlIsAggregate",
				null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		initEReference(getQueryEntity_FetchXmlBaseEntityFilterMap(), getQueryBaseEntityFilterMap(), null,
				"FetchXmlBaseEntityFilterMap", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getQueryEntity_FetchXmlLinkEntityFilterMap(), getQueryBaseEntityFilterMap(), null,
				"FetchXmlLinkEntityFilterMap", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getQueryEntity_ListOfFetchXmlFilter(), getListofFetchXmlFilterMaps(), null,
				"ListOfFetchXmlFilter", null, 0, -1, QueryEntity.class, false, false, true, true, false, false, true,
				false, true);
		initEReference(getQueryEntity_MapofFetchXmlLinkedEntityFilters(), getMapofLinkedEntityFilterMaps(), null,
				"MapofFetchXmlLinkedEntityFilters", null, 0, -1, QueryEntity.class, false, false, true, true, false,
				false, true, false, true);
		// Both design counts are declared EString, so any numeric use has to parse the stored
		// text.
		initEAttribute(getQueryEntity_DesignNodeCount(), this.ecorePackage.getEString(), "designNodeCount",
				null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryEntity_DesignLinkNodeCount(), this.ecorePackage.getEString(),
				"designLinkNodeCount", null, 0, 1, QueryEntity.class, false, false, true, false, false, true, false,
				true);
		initEReference(getQueryEntity_FetchXmlBaseEntityFilterMapNew(), getQueryBaseEntityFilterMapNew(), null,
				"FetchXmlBaseEntityFilterMapNew", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getQueryEntity_FetchXmlLinkEntityFilterMapNew(), getQueryBaseEntityFilterMapNew(), null,
				"FetchXmlLinkEntityFilterMapNew", null, 0, -1, QueryEntity.class, false, false, true, true, false, false,
				true, false, true);
		// Typed EBoolean, so an unset value reads as false.
		initEAttribute(getQueryEntity_Dynamicfetchxml(), this.ecorePackage.getEBoolean(), "dynamicfetchxml", null, 0, 1,
				QueryEntity.class, false, false, true, false, false, true, false, true);
		initEReference(getQueryEntity_MultiEntityMetadata(), getMultiEntityAttrsMap(), null, "multiEntityMetadata",
				null, 0, -1, QueryEntity.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.useRefforSchemaNameQueryEClass, Map.Entry.class, "UseRefforSchemaNameQuery", false, false,
				false);
		initEAttribute(getUseRefforSchemaNameQuery_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getUseRefforSchemaNameQuery_Value(), this.ecorePackage.getEString(), "value", null,
				0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(this.attributesforSchemaNamesQueryEClass, Map.Entry.class, "AttributesforSchemaNamesQuery", false,
				false, false);
		initEAttribute(getAttributesforSchemaNamesQuery_Key(), this.ecorePackage.getEString(), "key",
				null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getAttributesforSchemaNamesQuery_Value(), getCRMEntityAttributesMetadata(), null, "value", null,
				0, 1, Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.schemaNameforEntitiesQueryEClass, Map.Entry.class, "SchemaNameforEntitiesQuery", false, false,
				false);
		initEAttribute(getSchemaNameforEntitiesQuery_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getSchemaNameforEntitiesQuery_Value(), this.ecorePackage.getEString(), "value",
				null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(this.entityEventSourceEClass, EntityEventSource.class, "EntityEventSource", false, false, true);
		initEAttribute(getEntityEventSource_Creation(), this.ecorePackage.getEBoolean(), "creation", null, 0, 1,
				EntityEventSource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getEntityEventSource_Updating(), this.ecorePackage.getEBoolean(), "updating", null, 0, 1,
				EntityEventSource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getEntityEventSource_Deletion(), this.ecorePackage.getEBoolean(), "deletion", null, 0, 1,
				EntityEventSource.class, false, false, true, false, false, true, false, true);
		// Lower bound 1 marks these two string attributes as required, the only ones in this
		// package with that bound.
		initEAttribute(getEntityEventSource_HttpSharedResource(), this.ecorePackage.getEString(),
				"HttpSharedResource", null, 1, 1, EntityEventSource.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getEntityEventSource_HttpRelativePath(), this.ecorePackage.getEString(),
				"httpRelativePath", null, 1, 1, EntityEventSource.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getEntityEventSource_HttpBasicUserName(), this.ecorePackage.getEString(),
				"httpBasicUserName", null, 0, 1, EntityEventSource.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getEntityEventSource_HttpBasicPassword(), this.ecorePackage.getEString(),
				"httpBasicPassword", null, 0, 1, EntityEventSource.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getEntityEventSource_ContextFlag(), this.ecorePackage.getEBoolean(),
				"contextFlag", null, 0, 1, EntityEventSource.class, false, false, true, false, false, true, false,
				true);

		initEClass(this.fetchXmlEntityAttributesEClass, Map.Entry.class, "FetchXmlEntityAttributes", false, false,
				false);
		initEAttribute(getFetchXmlEntityAttributes_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		// The first flag after the container class is true here, making the value transient; its
		// upper bound of -1 makes it a list of strings.
		initEAttribute(getFetchXmlEntityAttributes_Value(), this.ecorePackage.getEString(), "value", null,
				0, -1, Map.Entry.class, true, false, true, false, false, true, false, true);

		initEClass(this.batRequestEClass, BatRequest.class, "BatRequest", false, false, true);
		initEAttribute(getBatRequest_EntityName(), this.ecorePackage.getEString(), "entityName", null, 0,
				1, BatRequest.class, false, false, true, false, false, true, false, true);
		initEReference(getBatRequest_ListofInputattrforEntity(), getInputAttrforEntityBatch(), null,
				"listofInputattrforEntity", null, 0, -1, BatRequest.class, false, false, true, true, false, false, true,
				false, true);
		initEAttribute(getBatRequest_Httpmethod(), this.ecorePackage.getEString(), "httpmethod", null, 0,
				1, BatRequest.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBatRequest_OperationNo(), this.ecorePackage.getEString(), "operationNo", null,
				0, 1, BatRequest.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBatRequest_UpsertRestrictions(), this.ecorePackage.getEString(),
				"upsertRestrictions", null, 0, 1, BatRequest.class, false, false, true, false, false, true, false, true);

		initEClass(this.inputAttrforEntityBatchEClass, Map.Entry.class, "InputAttrforEntityBatch", false, false, false);
		initEAttribute(getInputAttrforEntityBatch_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getInputAttrforEntityBatch_Value(), getCRMEntityAttributesMetadata(), null, "value", null, 0, 1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.outputAttrforEntityBatchEClass, Map.Entry.class, "OutputAttrforEntityBatch", false, false,
				false);
		initEAttribute(getOutputAttrforEntityBatch_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getOutputAttrforEntityBatch_Value(), this.ecorePackage.getEString(), "value", null,
				0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(this.batchRequestEClass, BatchRequest.class, "BatchRequest", false, false, true);
		initEReference(getBatchRequest_ListofEntityOperationCount(), getEntityOperationCount(), null,
				"listofEntityOperationCount", null, 0, -1, BatchRequest.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getBatchRequest_ListofBatches(), getListofBatches(), null, "listofBatches", null, 0, -1,
				BatchRequest.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.entityOperationCountEClass, Map.Entry.class, "EntityOperationCount", false, false, false);
		initEAttribute(getEntityOperationCount_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getEntityOperationCount_Value(), this.ecorePackage.getEString(), "value", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(this.listofBatchesEClass, Map.Entry.class, "ListofBatches", false, false, false);
		initEAttribute(getListofBatches_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getListofBatches_Value(), getBatRequest(), null, "value", null, 0, 1, Map.Entry.class, false,
				false, true, true, false, false, true, false, true);

		initEClass(this.queryBaseEntityFilterMapEClass, Map.Entry.class, "QueryBaseEntityFilterMap", false, false,
				false);
		// This key defaults to the empty string rather than null, and its value is a many-valued
		// list of strings.
		initEAttribute(getQueryBaseEntityFilterMap_Key(), this.ecorePackage.getEString(), "key", "", 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getQueryBaseEntityFilterMap_Value(), this.ecorePackage.getEString(), "value", null,
				0, -1, Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(this.fetchXmlNodeEClass, FetchXmlNode.class, "FetchXmlNode", false, false, true);
		initEAttribute(getFetchXmlNode_Id(), this.ecorePackage.getEInt(), "id", null, 0, 1,
				FetchXmlNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFetchXmlNode_Value(), this.ecorePackage.getEString(), "value", null, 0, 1,
				FetchXmlNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFetchXmlNode_Parent(), this.ecorePackage.getEInt(), "parent", null, 0, 1,
				FetchXmlNode.class, false, false, true, false, false, true, false, true);
		// childrens holds child node ids as a many-valued EInt list, while parent (above) is a
		// single EInt id.
		initEAttribute(getFetchXmlNode_Childrens(), this.ecorePackage.getEInt(), "childrens", null, 0, -1,
				FetchXmlNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.fetchXmlFilterMapEClass, Map.Entry.class, "FetchXmlFilterMap", false, false, false);
		// An EIntegerObject key allows null, whereas the EInt id of FetchXmlNode reads as 0 when
		// unset.
		initEAttribute(getFetchXmlFilterMap_Key(), this.ecorePackage.getEIntegerObject(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getFetchXmlFilterMap_Value(), getFetchXmlNode(), null, "value", null, 0, 1, Map.Entry.class,
				false, false, true, true, false, false, true, false, true);

		initEClass(this.listofFetchXmlFilterMapsEClass, ListofFetchXmlFilterMaps.class, "ListofFetchXmlFilterMaps",
				false, false, true);
		// The list is a containment of FetchXmlFilterMap entries, so each ListofFetchXmlFilterMaps
		// owns an integer-keyed map of FetchXmlNode values.
		initEReference(getListofFetchXmlFilterMaps_List(), getFetchXmlFilterMap(), null, "list", null, 0, -1,
				ListofFetchXmlFilterMaps.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.mapofLinkedEntityFilterMapsEClass, Map.Entry.class, "MapofLinkedEntityFilterMaps", false, false,
				false);
		initEAttribute(getMapofLinkedEntityFilterMaps_Key(), this.ecorePackage.getEString(), "key", null,
				0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);
		// Upper bound -1 lets each linked-entity key own several ListofFetchXmlFilterMaps objects.
		initEReference(getMapofLinkedEntityFilterMaps_Value(), getListofFetchXmlFilterMaps(), null, "value", null, 0, -1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.queryBaseEntityFilterMapNewEClass, Map.Entry.class, "QueryBaseEntityFilterMapNew", false, false,
				false);
		initEAttribute(getQueryBaseEntityFilterMapNew_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getQueryBaseEntityFilterMapNew_Value(), getFetchXmlNode(), null, "value", null, 0, -1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.functionEntityEClass, FunctionEntity.class, "FunctionEntity", false, false, true);
		initEAttribute(getFunctionEntity_FunctionsName(), this.ecorePackage.getEString(), "functionsName",
				null, 0, 1, FunctionEntity.class, false, false, true, false, false, true, false, true);
		// The fifth argument is EJavaObject and the first flag is true, so the object is transient
		// and not serialized with the model.
		initEAttribute(getFunctionEntity_FunctionObject(), this.ecorePackage.getEJavaObject(), "functionObject",
				null, 0, 1, FunctionEntity.class, true, false, true, false, false, true, false, true);
		initEAttribute(getFunctionEntity_FilePath(), this.ecorePackage.getEString(), "filePath", null, 0, 1,
				FunctionEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFunctionEntity_NoOfParameters(), this.ecorePackage.getEInt(), "noOfParameters",
				null, 0, 1, FunctionEntity.class, false, false, true, false, false, true, false, true);
		// The element type is the EntityOperationCount entry class, a string-to-string map; the
		// FunctionInputParametersMap entry class is not used here.
		initEReference(getFunctionEntity_FunctionInputParametersMap(), getEntityOperationCount(), null,
				"functionInputParametersMap", null, 0, -1, FunctionEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEAttribute(getFunctionEntity_IsBound(), this.ecorePackage.getEBoolean(), "isBound", null, 0, 1,
				FunctionEntity.class, false, false, true, false, false, true, false, true);
		initEReference(getFunctionEntity_ResponseFunctionMap(), getFunctionResponseMap(), null, "responseFunctionMap",
				null, 0, -1, FunctionEntity.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getFunctionEntity_SelectedBoundedEntity(), this.ecorePackage.getEString(),
				"selectedBoundedEntity", null, 0, 1, FunctionEntity.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getFunctionEntity_QueryFunction(), this.ecorePackage.getEBoolean(), "queryFunction",
				null, 0, 1, FunctionEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFunctionEntity_BoundedEntities(), this.ecorePackage.getEString(),
				"boundedEntities", null, 0, -1, FunctionEntity.class, false, false, true, false, false, true, false,
				true);
		initEReference(getFunctionEntity_BoundedFunctionEntitiesMap(), getQueryBaseEntityFilterMap(), null,
				"boundedFunctionEntitiesMap", null, 0, -1, FunctionEntity.class, false, false, true, true, false, false,
				true, false, true);
		// The request map uses the same FunctionResponseMap entry type as responseFunctionMap
		// above, so both map integers to FunctionResponseNode objects.
		initEReference(getFunctionEntity_RequestFunctionMap(), getFunctionResponseMap(), null, "requestFunctionMap",
				null, 0, -1, FunctionEntity.class, false, false, true, true, false, false, true, false, true);

		initEReference(getFunctionEntity_CrmBaseEntityIOParamsMap(), getCrmBaseEntityParamsMap(), null,
				"CrmBaseEntityIOParamsMap", null, 0, -1, FunctionEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEAttribute(getFunctionEntity_IsCrmbaseEntityFunction(), this.ecorePackage.getEBoolean(),
				"isCrmbaseEntityFunction", null, 0, 1, FunctionEntity.class, false, false, true, false, false, true,
				false, true);

		initEClass(this.functionInputParametersMapEClass, Map.Entry.class, "FunctionInputParametersMap", false, false,
				false);
		initEAttribute(getFunctionInputParametersMap_Key(), this.ecorePackage.getEString(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFunctionInputParametersMap_Value(), this.ecorePackage.getEString(), "value",
				null, 0, 1, Map.Entry.class, false, false, true, false, false, true, false, true);

		initEClass(this.functionResponseNodeEClass, FunctionResponseNode.class, "FunctionResponseNode", false, false,
				true);
		initEAttribute(getFunctionResponseNode_Id(), this.ecorePackage.getEInt(), "id", null, 0, 1,
				FunctionResponseNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFunctionResponseNode_ParameterName(), this.ecorePackage.getEString(),
				"parameterName", null, 0, 1, FunctionResponseNode.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getFunctionResponseNode_ParameterType(), this.ecorePackage.getEString(),
				"parameterType", null, 0, 1, FunctionResponseNode.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getFunctionResponseNode_Childrens(), this.ecorePackage.getEInt(), "childrens",
				null, 0, -1, FunctionResponseNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFunctionResponseNode_Parent(), this.ecorePackage.getEInt(), "parent", null, 0, 1,
				FunctionResponseNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getFunctionResponseNode_IsCollectionParamater(), this.ecorePackage.getEBoolean(),
				"isCollectionParamater", null, 0, 1, FunctionResponseNode.class, false, false, true, false, false, true,
				false, true);
		initEAttribute(getFunctionResponseNode_IsOptionalParameter(), this.ecorePackage.getEBoolean(),
				"isOptionalParameter", null, 0, 1, FunctionResponseNode.class, false, false, true, false, false, true,
				false, true);

		// The key is declared EIntegerObject, matching the integer keys used by FetchXmlFilterMap.
		initEClass(this.functionResponseMapEClass, Map.Entry.class, "FunctionResponseMap", false, false, false);
		initEAttribute(getFunctionResponseMap_Key(), this.ecorePackage.getEIntegerObject(), "key", null, 0,
				1, Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getFunctionResponseMap_Value(), getFunctionResponseNode(), null, "value", null, 0, 1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		initEClass(this.actionEntityEClass, ActionEntity.class, "ActionEntity", false, false, true);
		initEAttribute(getActionEntity_Name(), this.ecorePackage.getEString(), "name", null, 0, 1,
				ActionEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getActionEntity_IsBound(), this.ecorePackage.getEBoolean(), "isBound", null, 0, 1,
				ActionEntity.class, false, false, true, false, false, true, false, true);
		initEAttribute(getActionEntity_InputParametersCount(), this.ecorePackage.getEInt(),
				"inputParametersCount", null, 0, 1, ActionEntity.class, false, false, true, false, false, true, false,
				true);
		initEReference(getActionEntity_ActionInputRequestMap(), getActionPropertyMap(), null, "ActionInputRequestMap",
				null, 0, -1, ActionEntity.class, false, false, true, true, false, false, true, false, true);
		initEReference(getActionEntity_ActionOutputResponseMap(), getActionPropertyMap(), null,
				"ActionOutputResponseMap", null, 0, -1, ActionEntity.class, false, false, true, true, false, false,
				true, false, true);
		initEReference(getActionEntity_CrmBaseEntityIOParamsMap(), getCrmBaseEntityParamsMap(), null,
				"CrmBaseEntityIOParamsMap", null, 0, -1, ActionEntity.class, false, false, true, true, false, false,
				true, false, true);

		initEClass(this.actionPropertyMapEClass, Map.Entry.class, "ActionPropertyMap", false, false, false);
		initEAttribute(getActionPropertyMap_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getActionPropertyMap_Value(), getActionNode(), null, "value", null, 0, 1, Map.Entry.class, false,
				false, true, true, false, false, true, false, true);

		initEClass(this.actionNodeEClass, ActionNode.class, "ActionNode", false, false, true);
		initEAttribute(getActionNode_Name(), this.ecorePackage.getEString(), "name", null, 0, 1,
				ActionNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getActionNode_Type(), this.ecorePackage.getEString(), "type", null, 0, 1,
				ActionNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getActionNode_Collection(), this.ecorePackage.getEBoolean(), "collection", null, 0,
				1, ActionNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getActionNode_Nullable(), this.ecorePackage.getEBoolean(), "nullable", null, 0, 1,
				ActionNode.class, false, false, true, false, false, true, false, true);
		initEReference(getActionNode_Parent(), getActionNode(), null, "parent", null, 0, 1, ActionNode.class, false,
				false, true, true, false, false, true, false, true);
		// children is a many-valued containment of ActionNode, so nested nodes are owned by the
		// node above them.
		initEReference(getActionNode_Children(), getActionNode(), null, "children", null, 0, -1, ActionNode.class,
				false, false, true, true, false, false, true, false, true);

		initEClass(this.crmBaseEntityNodeEClass, CrmBaseEntityNode.class, "CrmBaseEntityNode", false, false, true);
		initEAttribute(getCrmBaseEntityNode_Paramiotype(), this.ecorePackage.getEString(), "paramiotype",
				null, 0, 1, CrmBaseEntityNode.class, false, false, true, false, false, true, false, true);
		initEAttribute(getCrmBaseEntityNode_Collection(), this.ecorePackage.getEBoolean(), "collection",
				null, 0, 1, CrmBaseEntityNode.class, false, false, true, false, false, true, false, true);
		// entitytypes is many-valued, so one node can name several entity types.
		initEAttribute(getCrmBaseEntityNode_Entitytypes(), this.ecorePackage.getEString(), "entitytypes",
				null, 0, -1, CrmBaseEntityNode.class, false, false, true, false, false, true, false, true);

		initEClass(this.crmBaseEntityParamsMapEClass, Map.Entry.class, "CrmBaseEntityParamsMap", false, false, false);
		initEAttribute(getCrmBaseEntityParamsMap_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getCrmBaseEntityParamsMap_Value(), getCrmBaseEntityNode(), null, "value", null, 0, 1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		// Entity name to that entity's attribute metadata map (dynamic FetchXML over several entities).
		initEClass(this.multiEntityAttrsMapEClass, Map.Entry.class, "MultiEntityAttrsMap", false, false, false);
		initEAttribute(getMultiEntityAttrsMap_Key(), this.ecorePackage.getEString(), "key", null, 0, 1,
				Map.Entry.class, false, false, true, false, false, true, false, true);
		initEReference(getMultiEntityAttrsMap_Value(), getStringToObjectMapEntry(), null, "value", null, 0, -1,
				Map.Entry.class, false, false, true, true, false, false, true, false, true);

		// Creates a resource for the namespace URI and places the package in it, so references to
		// this package can be resolved by that URI.
		createResource("http://ns.tibco.com/bw/palette/dynamicscrmrest");

		// The annotations come after every feature is initialised, because each addAnnotation call
		// fetches a feature through its positional getter.
		createCbpaletteconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createPasswordAnnotations();
	}

	/**
	 * Attaches to the package object itself an annotation whose details array is read as key/value
	 * pairs: importPackage followed by its value, then importPackageVersion followed by its value.
	 */
	protected void createCbpaletteconfigAnnotations() {
		String source = "cbpaletteconfig";
		addAnnotation(this, source,
				new String[] { "importPackage", "com.tibco.bw.palette.dynamicscrmrest.model", "importPackageVersion",
						"6.0.0" });
	}

	/**
	 * Adds UI control hints as key/value detail pairs, such as label and type, to ten attributes:
	 * two from the base class and eight from QueryEntity. No other feature receives a
	 * cbgeneralcontrol annotation.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		// The connection field is declared a PropertyField. Its detail pairs name the namespace
		// URI, the business interface and the import package of the shared resource it points to.
		addAnnotation(getAbstractDynamicsCRMRestObject_DynamicscrmRestConnection(), source,
				new String[] { "label", "DynamicsCRM Rest Connection:", "type", "PropertyField", "namespaceURI",
						"http://ns.tibco.com/bw/palette/dynamicscrmrestconnection", "businessInterface",
						"DynamicscrmRestResource", "importPackage",
						"com.tibco.bw.sharedresource.dynamicscrmrest.runtime", "importPackageVersion", "6.0.0" });
		addAnnotation(getAbstractDynamicsCRMRestObject_DynamicscrmRestEntityOption(), source,
				new String[] { "label", "DynamicsCRMRest Entity", "type", "TextBox" });
		// The value detail for a ComboViewer is a single string of comma-separated, quoted
		// choices, parsed by whatever reads the annotation.
		addAnnotation(getQueryEntity_RestrictionOption(), source,
				new String[] { "label", "RestrictionOption\r\n", "type", "ComboViewer", "value",
						"\"Top\",\"Page\"" });
		addAnnotation(getQueryEntity_Top(), source, new String[] { "label", "Count Size", "type", "TextBox" });
		addAnnotation(getQueryEntity_PageSize(), source, new String[] { "label", "Page Size", "type", "TextBox" });
		addAnnotation(getQueryEntity_FilterOption(), source, new String[] { "label", "Filter", "type", "TextBox" });
		addAnnotation(getQueryEntity_OrderByOption(), source, new String[] { "label", "OrderBy", "type", "TextBox" });
		addAnnotation(getQueryEntity_Mode(), source,
				new String[] { "label", "Mode", "type", "ComboViewer", "value", "\"FetchXML\",\"OData\"" });
		addAnnotation(getQueryEntity_AssociatedEntity(), source,
				new String[] { "label", "Associated Entity", "type", "TextBox" });
		addAnnotation(getQueryEntity_SelectOption(), source,
				new String[] { "label", "Select", "type", "TextBox" });
	}

	/**
	 * Marks a feature as a password purely by the presence of an annotation from this source. The
	 * details array is empty, so there are no key/value pairs.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation(getEntityEventSource_HttpBasicPassword(), source, new String[0]);
	}
}
