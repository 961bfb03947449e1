package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.ListofFetchXmlFilterMaps;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Query Entity</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getRestrictionOption <em>Restriction Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getTop <em>Top</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getPageSize <em>Page Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFilterOption <em>Filter Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getOrderByOption <em>Order By Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getMode <em>Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getAssociatedEntity <em>Associated Entity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getAssociateEntitiesMetadataMap <em>Associate Entities Metadata Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getNavigationPropertyName <em>Navigation Property Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#isUseRef <em>Use Ref</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getSelectOption <em>Select Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getSchemaNameList <em>Schema Name List</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getExpandOption <em>Expand Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getAssociatedEntitymetadatamap <em>Associatedentitymetadatamap</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getListofSchemaNamesforEntities <em>Listof Schema Namesfor Entities</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getListofattributesforSchemanames <em>Listofattributesfor Schemanames</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getListofUseRefForSchema <em>Listof Use Ref For Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getExpandQueryString <em>Expand Query String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchxmlinput <em>Fetchxmlinput</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlInputLinkEntittyAttributes <em>Fetch Xml Input Link Entitty Attributes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlLinkAttributesListMetadata <em>Fetch Xml Link Attributes List Metadata</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlBaseEntitySetName <em>Fetch Xml Base Entity Set Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlBaseAttributesListMetadata <em>Fetch Xml Base Attributes List Metadata</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlInputBaseEntittyAttributes <em>Fetch Xml Input Base Entitty Attributes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlLnkEntittyAttrWithNoAlias <em>Fetch Xml Lnk Entitty Attr With No Alias</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#isFetchXmlIsAggregate <em>Fetch Xml Is Aggregate</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlBaseEntityFilterMap <em>Fetch Xml Base Entity Filter Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlLinkEntityFilterMap <em>Fetch Xml Link Entity Filter Map</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getListOfFetchXmlFilter <em>List Of Fetch Xml Filter</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getMapofFetchXmlLinkedEntityFilters <em>Mapof Fetch Xml Linked Entity Filters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getDesignNodeCount <em>Design Node Count</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getDesignLinkNodeCount <em>Design Link Node Count</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlBaseEntityFilterMapNew <em>Fetch Xml Base Entity Filter Map New</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl.QueryEntityImpl#getFetchXmlLinkEntityFilterMapNew <em>Fetch Xml Link Entity Filter Map New</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class QueryEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements
		QueryEntity {
	/**
	 * The default value of the '{@link #getRestrictionOption() <em>Restriction Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRestrictionOption()
	 * @generated
	 * @ordered
	 */
	protected static final String RESTRICTION_OPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRestrictionOption() <em>Restriction Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRestrictionOption()
	 * @generated
	 * @ordered
	 */
	protected String restrictionOption = RESTRICTION_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTop() <em>Top</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTop()
	 * @generated
	 * @ordered
	 */
	protected static final int TOP_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTop() <em>Top</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTop()
	 * @generated
	 * @ordered
	 */
	protected int top = TOP_EDEFAULT;

	/**
	 * The default value of the '{@link #getPageSize() <em>Page Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPageSize()
	 * @generated
	 * @ordered
	 */
	protected static final int PAGE_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPageSize() <em>Page Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPageSize()
	 * @generated
	 * @ordered
	 */
	protected int pageSize = PAGE_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilterOption() <em>Filter Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilterOption()
	 * @generated
	 * @ordered
	 */
	protected static final String FILTER_OPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilterOption() <em>Filter Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilterOption()
	 * @generated
	 * @ordered
	 */
	protected String filterOption = FILTER_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrderByOption() <em>Order By Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderByOption()
	 * @generated
	 * @ordered
	 */
	protected static final String ORDER_BY_OPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrderByOption() <em>Order By Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOrderByOption()
	 * @generated
	 * @ordered
	 */
	protected String orderByOption = ORDER_BY_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMode()
	 * @generated
	 * @ordered
	 */
	protected static final String MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMode()
	 * @generated
	 * @ordered
	 */
	protected String mode = MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAssociatedEntity() <em>Associated Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssociatedEntity()
	 * @generated
	 * @ordered
	 */
	protected static final String ASSOCIATED_ENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAssociatedEntity() <em>Associated Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssociatedEntity()
	 * @generated
	 * @ordered
	 */
	protected String associatedEntity = ASSOCIATED_ENTITY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAssociateEntitiesMetadataMap() <em>Associate Entities Metadata Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssociateEntitiesMetadataMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap;

	/**
	 * The default value of the '{@link #getNavigationPropertyName() <em>Navigation Property Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNavigationPropertyName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAVIGATION_PROPERTY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNavigationPropertyName() <em>Navigation Property Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNavigationPropertyName()
	 * @generated
	 * @ordered
	 */
	protected String navigationPropertyName = NAVIGATION_PROPERTY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseRef() <em>Use Ref</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseRef()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_REF_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseRef() <em>Use Ref</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseRef()
	 * @generated
	 * @ordered
	 */
	protected boolean useRef = USE_REF_EDEFAULT;

	/**
	 * The default value of the '{@link #getSelectOption() <em>Select Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectOption()
	 * @generated
	 * @ordered
	 */
	protected static final String SELECT_OPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectOption() <em>Select Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectOption()
	 * @generated
	 * @ordered
	 */
	protected String selectOption = SELECT_OPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSchemaNameList() <em>Schema Name List</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaNameList()
	 * @generated
	 * @ordered
	 */
	protected EList<String> schemaNameList;

	/**
	 * The default value of the '{@link #getExpandOption() <em>Expand Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExpandOption()
	 * @generated
	 * @ordered
	 */
	protected static final String EXPAND_OPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpandOption() <em>Expand Option</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExpandOption()
	 * @generated
	 * @ordered
	 */
	protected String expandOption = EXPAND_OPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAssociatedEntitymetadatamap() <em>Associatedentitymetadatamap</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAssociatedEntitymetadatamap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, CRMEntityAttributesMetadata> associatedEntitymetadatamap;

	/**
	 * The cached value of the '{@link #getListofSchemaNamesforEntities() <em>Listof Schema Namesfor Entities</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListofSchemaNamesforEntities()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> listofSchemaNamesforEntities;

	/**
	 * The cached value of the '{@link #getListofattributesforSchemanames() <em>Listofattributesfor Schemanames</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListofattributesforSchemanames()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, CRMEntityAttributesMetadata> listofattributesforSchemanames;

	/**
	 * The cached value of the '{@link #getListofUseRefForSchema() <em>Listof Use Ref For Schema</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListofUseRefForSchema()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> listofUseRefForSchema;

	/**
	 * The default value of the '{@link #getExpandQueryString() <em>Expand Query String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExpandQueryString()
	 * @generated
	 * @ordered
	 */
	protected static final String EXPAND_QUERY_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpandQueryString() <em>Expand Query String</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExpandQueryString()
	 * @generated
	 * @ordered
	 */
	protected String expandQueryString = EXPAND_QUERY_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getFetchxmlinput() <em>Fetchxmlinput</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchxmlinput()
	 * @generated
	 * @ordered
	 */
	protected static final String FETCHXMLINPUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFetchxmlinput() <em>Fetchxmlinput</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchxmlinput()
	 * @generated
	 * @ordered
	 */
	protected String fetchxmlinput = FETCHXMLINPUT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFetchXmlInputLinkEntittyAttributes() <em>Fetch Xml Input Link Entitty Attributes</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlInputLinkEntittyAttributes()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<String>> fetchXmlInputLinkEntittyAttributes;

	/**
	 * The cached value of the '{@link #getFetchXmlLinkAttributesListMetadata() <em>Fetch Xml Link Attributes List Metadata</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlLinkAttributesListMetadata()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, CRMEntityAttributesMetadata> fetchXmlLinkAttributesListMetadata;

	/**
	 * The default value of the '{@link #getFetchXmlBaseEntitySetName() <em>Fetch Xml Base Entity Set Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlBaseEntitySetName()
	 * @generated
	 * @ordered
	 */
	protected static final String FETCH_XML_BASE_ENTITY_SET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFetchXmlBaseEntitySetName() <em>Fetch Xml Base Entity Set Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlBaseEntitySetName()
	 * @generated
	 * @ordered
	 */
	protected String fetchXmlBaseEntitySetName = FETCH_XML_BASE_ENTITY_SET_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFetchXmlBaseAttributesListMetadata() <em>Fetch Xml Base Attributes List Metadata</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlBaseAttributesListMetadata()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, CRMEntityAttributesMetadata> fetchXmlBaseAttributesListMetadata;

	/**
	 * The cached value of the '{@link #getFetchXmlInputBaseEntittyAttributes() <em>Fetch Xml Input Base Entitty Attributes</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlInputBaseEntittyAttributes()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<String>> fetchXmlInputBaseEntittyAttributes;

	/**
	 * The cached value of the '{@link #getFetchXmlLnkEntittyAttrWithNoAlias() <em>Fetch Xml Lnk Entitty Attr With No Alias</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlLnkEntittyAttrWithNoAlias()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<String>> fetchXmlLnkEntittyAttrWithNoAlias;

	/**
	 * The default value of the '{@link #isFetchXmlIsAggregate() <em>Fetch Xml Is Aggregate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFetchXmlIsAggregate()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FETCH_XML_IS_AGGREGATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFetchXmlIsAggregate() <em>Fetch Xml Is Aggregate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFetchXmlIsAggregate()
	 * @generated
	 * @ordered
	 */
	protected boolean fetchXmlIsAggregate = FETCH_XML_IS_AGGREGATE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFetchXmlBaseEntityFilterMap() <em>Fetch Xml Base Entity Filter Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlBaseEntityFilterMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<String>> fetchXmlBaseEntityFilterMap;

	/**
	 * The cached value of the '{@link #getFetchXmlLinkEntityFilterMap() <em>Fetch Xml Link Entity Filter Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlLinkEntityFilterMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<String>> fetchXmlLinkEntityFilterMap;

	/**
	 * The cached value of the '{@link #getListOfFetchXmlFilter() <em>List Of Fetch Xml Filter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListOfFetchXmlFilter()
	 * @generated
	 * @ordered
	 */
	protected EList<ListofFetchXmlFilterMaps> listOfFetchXmlFilter;

	/**
	 * The cached value of the '{@link #getMapofFetchXmlLinkedEntityFilters() <em>Mapof Fetch Xml Linked Entity Filters</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMapofFetchXmlLinkedEntityFilters()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<ListofFetchXmlFilterMaps>> mapofFetchXmlLinkedEntityFilters;

	/**
	 * The default value of the '{@link #getDesignNodeCount() <em>Design Node Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDesignNodeCount()
	 * @generated
	 * @ordered
	 */
	protected static final String DESIGN_NODE_COUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDesignNodeCount() <em>Design Node Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDesignNodeCount()
	 * @generated
	 * @ordered
	 */
	protected String designNodeCount = DESIGN_NODE_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDesignLinkNodeCount() <em>Design Link Node Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDesignLinkNodeCount()
	 * @generated
	 * @ordered
	 */
	protected static final String DESIGN_LINK_NODE_COUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDesignLinkNodeCount() <em>Design Link Node Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDesignLinkNodeCount()
	 * @generated
	 * @ordered
	 */
	protected String designLinkNodeCount = DESIGN_LINK_NODE_COUNT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFetchXmlBaseEntityFilterMapNew() <em>Fetch Xml Base Entity Filter Map New</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlBaseEntityFilterMapNew()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<FetchXmlNode>> fetchXmlBaseEntityFilterMapNew;

	/**
	 * The cached value of the '{@link #getFetchXmlLinkEntityFilterMapNew() <em>Fetch Xml Link Entity Filter Map New</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFetchXmlLinkEntityFilterMapNew()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, EList<FetchXmlNode>> fetchXmlLinkEntityFilterMapNew;

	protected QueryEntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.QUERY_ENTITY;
	}

	public String getRestrictionOption() {
		return restrictionOption;
	}

	public void setRestrictionOption(String newRestrictionOption) {
		String oldRestrictionOption = restrictionOption;
		restrictionOption = newRestrictionOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRestrictionOption, restrictionOption));
	}

	public int getTop() {
		return top;
	}

	public void setTop(int newTop) {
		int oldTop = top;
		top = newTop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTop, top));
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int newPageSize) {
		int oldPageSize = pageSize;
		pageSize = newPageSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPageSize, pageSize));
	}

	public String getFilterOption() {
		return filterOption;
	}

	public void setFilterOption(String newFilterOption) {
		String oldFilterOption = filterOption;
		filterOption = newFilterOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldFilterOption, filterOption));
	}

	public String getOrderByOption() {
		return orderByOption;
	}

	public void setOrderByOption(String newOrderByOption) {
		String oldOrderByOption = orderByOption;
		orderByOption = newOrderByOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOrderByOption, orderByOption));
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String newMode) {
		String oldMode = mode;
		mode = newMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMode, mode));
	}

	public String getAssociatedEntity() {
		return associatedEntity;
	}

	public void setAssociatedEntity(String newAssociatedEntity) {
		String oldAssociatedEntity = associatedEntity;
		associatedEntity = newAssociatedEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAssociatedEntity, associatedEntity));
	}

	public EMap<String, AssociateEntitiesMetadata> getAssociateEntitiesMetadataMap() {
		if (associateEntitiesMetadataMap == null) {
			associateEntitiesMetadataMap = new EcoreEMap<String,AssociateEntitiesMetadata>(DynamicscrmrestPackage.Literals.ASSOCIATE_ENTITIES_MAP_ENTRY, AssociateEntitiesMapEntryImpl.class, this, 12);
		}
		return associateEntitiesMetadataMap;
	}

	public String getNavigationPropertyName() {
		return navigationPropertyName;
	}

	public void setNavigationPropertyName(String newNavigationPropertyName) {
		String oldNavigationPropertyName = navigationPropertyName;
		navigationPropertyName = newNavigationPropertyName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldNavigationPropertyName, navigationPropertyName));
	}

	public boolean isUseRef() {
		return useRef;
	}

	public void setUseRef(boolean newUseRef) {
		boolean oldUseRef = useRef;
		useRef = newUseRef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUseRef, useRef));
	}

	public String getSelectOption() {
		return selectOption;
	}

	public void setSelectOption(String newSelectOption) {
		String oldSelectOption = selectOption;
		selectOption = newSelectOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSelectOption, selectOption));
	}

	public EList<String> getSchemaNameList() {
		if (schemaNameList == null) {
			schemaNameList = new EDataTypeUniqueEList<String>(String.class, this, 16);
		}
		return schemaNameList;
	}

	public String getExpandOption() {
		return expandOption;
	}

	public void setExpandOption(String newExpandOption) {
		String oldExpandOption = expandOption;
		expandOption = newExpandOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldExpandOption, expandOption));
	}

	public EMap<String, CRMEntityAttributesMetadata> getAssociatedEntitymetadatamap() {
		if (associatedEntitymetadatamap == null) {
			associatedEntitymetadatamap = new EcoreEMap<String,CRMEntityAttributesMetadata>(DynamicscrmrestPackage.Literals.STRING_TO_OBJECT_MAP_ENTRY, StringToObjectMapEntryImpl.class, this, 18);
		}
		return associatedEntitymetadatamap;
	}

	public EMap<String, String> getListofSchemaNamesforEntities() {
		if (listofSchemaNamesforEntities == null) {
			listofSchemaNamesforEntities = new EcoreEMap<String,String>(DynamicscrmrestPackage.Literals.SCHEMA_NAMEFOR_ENTITIES_QUERY, SchemaNameforEntitiesQueryImpl.class, this, 19);
		}
		return listofSchemaNamesforEntities;
	}

	public EMap<String, CRMEntityAttributesMetadata> getListofattributesforSchemanames() {
		if (listofattributesforSchemanames == null) {
			listofattributesforSchemanames = new EcoreEMap<String,CRMEntityAttributesMetadata>(DynamicscrmrestPackage.Literals.ATTRIBUTESFOR_SCHEMA_NAMES_QUERY, AttributesforSchemaNamesQueryImpl.class, this, 20);
		}
		return listofattributesforSchemanames;
	}

	public EMap<String, String> getListofUseRefForSchema() {
		if (listofUseRefForSchema == null) {
			listofUseRefForSchema = new EcoreEMap<String,String>(DynamicscrmrestPackage.Literals.USE_REFFOR_SCHEMA_NAME_QUERY, UseRefforSchemaNameQueryImpl.class, this, 21);
		}
		return listofUseRefForSchema;
	}

	public String getExpandQueryString() {
		return expandQueryString;
	}

	public void setExpandQueryString(String newExpandQueryString) {
		String oldExpandQueryString = expandQueryString;
		expandQueryString = newExpandQueryString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldExpandQueryString, expandQueryString));
	}

	public String getFetchxmlinput() {
		return fetchxmlinput;
	}

	public void setFetchxmlinput(String newFetchxmlinput) {
		String oldFetchxmlinput = fetchxmlinput;
		fetchxmlinput = newFetchxmlinput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldFetchxmlinput, fetchxmlinput));
	}

	public EMap<String, EList<String>> getFetchXmlInputLinkEntittyAttributes() {
		if (fetchXmlInputLinkEntittyAttributes == null) {
			fetchXmlInputLinkEntittyAttributes = new EcoreEMap<String,EList<String>>(DynamicscrmrestPackage.Literals.FETCH_XML_ENTITY_ATTRIBUTES, FetchXmlEntityAttributesImpl.class, this, 24);
		}
		return fetchXmlInputLinkEntittyAttributes;
	}

	public EMap<String, CRMEntityAttributesMetadata> getFetchXmlLinkAttributesListMetadata() {
		if (fetchXmlLinkAttributesListMetadata == null) {
			fetchXmlLinkAttributesListMetadata = new EcoreEMap<String,CRMEntityAttributesMetadata>(DynamicscrmrestPackage.Literals.ATTRIBUTESFOR_SCHEMA_NAMES_QUERY, AttributesforSchemaNamesQueryImpl.class, this, 25);
		}
		return fetchXmlLinkAttributesListMetadata;
	}

	public String getFetchXmlBaseEntitySetName() {
		return fetchXmlBaseEntitySetName;
	}

	public void setFetchXmlBaseEntitySetName(String newFetchXmlBaseEntitySetName) {
		String oldFetchXmlBaseEntitySetName = fetchXmlBaseEntitySetName;
		fetchXmlBaseEntitySetName = newFetchXmlBaseEntitySetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldFetchXmlBaseEntitySetName, fetchXmlBaseEntitySetName));
	}

	public EMap<String, CRMEntityAttributesMetadata> getFetchXmlBaseAttributesListMetadata() {
		if (fetchXmlBaseAttributesListMetadata == null) {
			fetchXmlBaseAttributesListMetadata = new EcoreEMap<String,CRMEntityAttributesMetadata>(DynamicscrmrestPackage.Literals.ATTRIBUTESFOR_SCHEMA_NAMES_QUERY, AttributesforSchemaNamesQueryImpl.class, this, 27);
		}
		return fetchXmlBaseAttributesListMetadata;
	}

	public EMap<String, EList<String>> getFetchXmlInputBaseEntittyAttributes() {
		if (fetchXmlInputBaseEntittyAttributes == null) {
			fetchXmlInputBaseEntittyAttributes = new EcoreEMap<String,EList<String>>(DynamicscrmrestPackage.Literals.FETCH_XML_ENTITY_ATTRIBUTES, FetchXmlEntityAttributesImpl.class, this, 28);
		}
		return fetchXmlInputBaseEntittyAttributes;
	}

	public EMap<String, EList<String>> getFetchXmlLnkEntittyAttrWithNoAlias() {
		if (fetchXmlLnkEntittyAttrWithNoAlias == null) {
			fetchXmlLnkEntittyAttrWithNoAlias = new EcoreEMap<String,EList<String>>(DynamicscrmrestPackage.Literals.FETCH_XML_ENTITY_ATTRIBUTES, FetchXmlEntityAttributesImpl.class, this, 29);
		}
		return fetchXmlLnkEntittyAttrWithNoAlias;
	}

	public boolean isFetchXmlIsAggregate() {
		return fetchXmlIsAggregate;
	}

	public void setFetchXmlIsAggregate(boolean newFetchXmlIsAggregate) {
		boolean oldFetchXmlIsAggregate = fetchXmlIsAggregate;
		fetchXmlIsAggregate = newFetchXmlIsAggregate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldFetchXmlIsAggregate, fetchXmlIsAggregate));
	}

	public EMap<String, EList<String>> getFetchXmlBaseEntityFilterMap() {
		if (fetchXmlBaseEntityFilterMap == null) {
			fetchXmlBaseEntityFilterMap = new EcoreEMap<String,EList<String>>(DynamicscrmrestPackage.Literals.QUERY_BASE_ENTITY_FILTER_MAP, QueryBaseEntityFilterMapImpl.class, this, 31);
		}
		return fetchXmlBaseEntityFilterMap;
	}

	public EMap<String, EList<String>> getFetchXmlLinkEntityFilterMap() {
		if (fetchXmlLinkEntityFilterMap == null) {
			fetchXmlLinkEntityFilterMap = new EcoreEMap<String,EList<String>>(DynamicscrmrestPackage.Literals.QUERY_BASE_ENTITY_FILTER_MAP, QueryBaseEntityFilterMapImpl.class, this, 32);
		}
		return fetchXmlLinkEntityFilterMap;
	}

	public EList<ListofFetchXmlFilterMaps> getListOfFetchXmlFilter() {
		if (listOfFetchXmlFilter == null) {
			listOfFetchXmlFilter = new EObjectContainmentEList<ListofFetchXmlFilterMaps>(ListofFetchXmlFilterMaps.class, this, 33);
		}
		return listOfFetchXmlFilter;
	}

	public EMap<String, EList<ListofFetchXmlFilterMaps>> getMapofFetchXmlLinkedEntityFilters() {
		if (mapofFetchXmlLinkedEntityFilters == null) {
			mapofFetchXmlLinkedEntityFilters = new EcoreEMap<String,EList<ListofFetchXmlFilterMaps>>(DynamicscrmrestPackage.Literals.MAPOF_LINKED_ENTITY_FILTER_MAPS, MapofLinkedEntityFilterMapsImpl.class, this, 34);
		}
		return mapofFetchXmlLinkedEntityFilters;
	}

	public String getDesignNodeCount() {
		return designNodeCount;
	}

	public void setDesignNodeCount(String newDesignNodeCount) {
		String oldDesignNodeCount = designNodeCount;
		designNodeCount = newDesignNodeCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDesignNodeCount, designNodeCount));
	}

	public String getDesignLinkNodeCount() {
		return designLinkNodeCount;
	}

	public void setDesignLinkNodeCount(String newDesignLinkNodeCount) {
		String oldDesignLinkNodeCount = designLinkNodeCount;
		designLinkNodeCount = newDesignLinkNodeCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldDesignLinkNodeCount, designLinkNodeCount));
	}

	public EMap<String, EList<FetchXmlNode>> getFetchXmlBaseEntityFilterMapNew() {
		if (fetchXmlBaseEntityFilterMapNew == null) {
			fetchXmlBaseEntityFilterMapNew = new EcoreEMap<String,EList<FetchXmlNode>>(DynamicscrmrestPackage.Literals.QUERY_BASE_ENTITY_FILTER_MAP_NEW, QueryBaseEntityFilterMapNewImpl.class, this, 37);
		}
		return fetchXmlBaseEntityFilterMapNew;
	}

	public EMap<String, EList<FetchXmlNode>> getFetchXmlLinkEntityFilterMapNew() {
		if (fetchXmlLinkEntityFilterMapNew == null) {
			fetchXmlLinkEntityFilterMapNew = new EcoreEMap<String,EList<FetchXmlNode>>(DynamicscrmrestPackage.Literals.QUERY_BASE_ENTITY_FILTER_MAP_NEW, QueryBaseEntityFilterMapNewImpl.class, this, 38);
		}
		return fetchXmlLinkEntityFilterMapNew;
	}

	protected boolean dynamicfetchxml;

	protected EMap<String, EMap<String, CRMEntityAttributesMetadata>> multiEntityMetadata;

	public boolean isDynamicfetchxml() {
		return dynamicfetchxml;
	}

	public void setDynamicfetchxml(boolean newDynamicfetchxml) {
		boolean oldDynamicfetchxml = dynamicfetchxml;
		dynamicfetchxml = newDynamicfetchxml;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldDynamicfetchxml, dynamicfetchxml));
	}

	public EMap<String, EMap<String, CRMEntityAttributesMetadata>> getMultiEntityMetadata() {
		if (multiEntityMetadata == null) {
			multiEntityMetadata = new EcoreEMap<String, EMap<String, CRMEntityAttributesMetadata>>(DynamicscrmrestPackage.Literals.MULTI_ENTITY_ATTRS_MAP, MultiEntityAttrsMapImpl.class, this, 40);
		}
		return multiEntityMetadata;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 40:
				return ((InternalEList<?>)getMultiEntityMetadata()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>)getAssociateEntitiesMetadataMap()).basicRemove(otherEnd, msgs);
			case 18:
				return ((InternalEList<?>)getAssociatedEntitymetadatamap()).basicRemove(otherEnd, msgs);
			case 19:
				return ((InternalEList<?>)getListofSchemaNamesforEntities()).basicRemove(otherEnd, msgs);
			case 20:
				return ((InternalEList<?>)getListofattributesforSchemanames()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList<?>)getListofUseRefForSchema()).basicRemove(otherEnd, msgs);
			case 24:
				return ((InternalEList<?>)getFetchXmlInputLinkEntittyAttributes()).basicRemove(otherEnd, msgs);
			case 25:
				return ((InternalEList<?>)getFetchXmlLinkAttributesListMetadata()).basicRemove(otherEnd, msgs);
			case 27:
				return ((InternalEList<?>)getFetchXmlBaseAttributesListMetadata()).basicRemove(otherEnd, msgs);
			case 28:
				return ((InternalEList<?>)getFetchXmlInputBaseEntittyAttributes()).basicRemove(otherEnd, msgs);
			case 29:
				return ((InternalEList<?>)getFetchXmlLnkEntittyAttrWithNoAlias()).basicRemove(otherEnd, msgs);
			case 31:
				return ((InternalEList<?>)getFetchXmlBaseEntityFilterMap()).basicRemove(otherEnd, msgs);
			case 32:
				return ((InternalEList<?>)getFetchXmlLinkEntityFilterMap()).basicRemove(otherEnd, msgs);
			case 33:
				return ((InternalEList<?>)getListOfFetchXmlFilter()).basicRemove(otherEnd, msgs);
			case 34:
				return ((InternalEList<?>)getMapofFetchXmlLinkedEntityFilters()).basicRemove(otherEnd, msgs);
			case 37:
				return ((InternalEList<?>)getFetchXmlBaseEntityFilterMapNew()).basicRemove(otherEnd, msgs);
			case 38:
				return ((InternalEList<?>)getFetchXmlLinkEntityFilterMapNew()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getRestrictionOption();
			case 6:
				return getTop();
			case 7:
				return getPageSize();
			case 8:
				return getFilterOption();
			case 9:
				return getOrderByOption();
			case 10:
				return getMode();
			case 11:
				return getAssociatedEntity();
			case 12:
				if (coreType) return getAssociateEntitiesMetadataMap();
				else return getAssociateEntitiesMetadataMap().map();
			case 13:
				return getNavigationPropertyName();
			case 14:
				return isUseRef();
			case 15:
				return getSelectOption();
			case 16:
				return getSchemaNameList();
			case 17:
				return getExpandOption();
			case 18:
				if (coreType) return getAssociatedEntitymetadatamap();
				else return getAssociatedEntitymetadatamap().map();
			case 19:
				if (coreType) return getListofSchemaNamesforEntities();
				else return getListofSchemaNamesforEntities().map();
			case 20:
				if (coreType) return getListofattributesforSchemanames();
				else return getListofattributesforSchemanames().map();
			case 21:
				if (coreType) return getListofUseRefForSchema();
				else return getListofUseRefForSchema().map();
			case 22:
				return getExpandQueryString();
			case 23:
				return getFetchxmlinput();
			case 24:
				if (coreType) return getFetchXmlInputLinkEntittyAttributes();
				else return getFetchXmlInputLinkEntittyAttributes().map();
			case 25:
				if (coreType) return getFetchXmlLinkAttributesListMetadata();
				else return getFetchXmlLinkAttributesListMetadata().map();
			case 26:
				return getFetchXmlBaseEntitySetName();
			case 27:
				if (coreType) return getFetchXmlBaseAttributesListMetadata();
				else return getFetchXmlBaseAttributesListMetadata().map();
			case 28:
				if (coreType) return getFetchXmlInputBaseEntittyAttributes();
				else return getFetchXmlInputBaseEntittyAttributes().map();
			case 29:
				if (coreType) return getFetchXmlLnkEntittyAttrWithNoAlias();
				else return getFetchXmlLnkEntittyAttrWithNoAlias().map();
			case 30:
				return isFetchXmlIsAggregate();
			case 31:
				if (coreType) return getFetchXmlBaseEntityFilterMap();
				else return getFetchXmlBaseEntityFilterMap().map();
			case 32:
				if (coreType) return getFetchXmlLinkEntityFilterMap();
				else return getFetchXmlLinkEntityFilterMap().map();
			case 33:
				return getListOfFetchXmlFilter();
			case 34:
				if (coreType) return getMapofFetchXmlLinkedEntityFilters();
				else return getMapofFetchXmlLinkedEntityFilters().map();
			case 35:
				return getDesignNodeCount();
			case 36:
				return getDesignLinkNodeCount();
			case 37:
				if (coreType) return getFetchXmlBaseEntityFilterMapNew();
				else return getFetchXmlBaseEntityFilterMapNew().map();
			case 38:
				if (coreType) return getFetchXmlLinkEntityFilterMapNew();
				else return getFetchXmlLinkEntityFilterMapNew().map();
			case 39:
				return isDynamicfetchxml();
			case 40:
				if (coreType) return getMultiEntityMetadata();
				else return getMultiEntityMetadata().map();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5:
				setRestrictionOption((String)newValue);
				return;
			case 6:
				setTop((Integer)newValue);
				return;
			case 7:
				setPageSize((Integer)newValue);
				return;
			case 8:
				setFilterOption((String)newValue);
				return;
			case 9:
				setOrderByOption((String)newValue);
				return;
			case 10:
				setMode((String)newValue);
				return;
			case 11:
				setAssociatedEntity((String)newValue);
				return;
			case 12:
				((EStructuralFeature.Setting)getAssociateEntitiesMetadataMap()).set(newValue);
				return;
			case 13:
				setNavigationPropertyName((String)newValue);
				return;
			case 14:
				setUseRef((Boolean)newValue);
				return;
			case 15:
				setSelectOption((String)newValue);
				return;
			case 16:
				getSchemaNameList().clear();
				getSchemaNameList().addAll((Collection<? extends String>)newValue);
				return;
			case 17:
				setExpandOption((String)newValue);
				return;
			case 18:
				((EStructuralFeature.Setting)getAssociatedEntitymetadatamap()).set(newValue);
				return;
			case 19:
				((EStructuralFeature.Setting)getListofSchemaNamesforEntities()).set(newValue);
				return;
			case 20:
				((EStructuralFeature.Setting)getListofattributesforSchemanames()).set(newValue);
				return;
			case 21:
				((EStructuralFeature.Setting)getListofUseRefForSchema()).set(newValue);
				return;
			case 22:
				setExpandQueryString((String)newValue);
				return;
			case 23:
				setFetchxmlinput((String)newValue);
				return;
			case 24:
				((EStructuralFeature.Setting)getFetchXmlInputLinkEntittyAttributes()).set(newValue);
				return;
			case 25:
				((EStructuralFeature.Setting)getFetchXmlLinkAttributesListMetadata()).set(newValue);
				return;
			case 26:
				setFetchXmlBaseEntitySetName((String)newValue);
				return;
			case 27:
				((EStructuralFeature.Setting)getFetchXmlBaseAttributesListMetadata()).set(newValue);
				return;
			case 28:
				((EStructuralFeature.Setting)getFetchXmlInputBaseEntittyAttributes()).set(newValue);
				return;
			case 29:
				((EStructuralFeature.Setting)getFetchXmlLnkEntittyAttrWithNoAlias()).set(newValue);
				return;
			case 30:
				setFetchXmlIsAggregate((Boolean)newValue);
				return;
			case 31:
				((EStructuralFeature.Setting)getFetchXmlBaseEntityFilterMap()).set(newValue);
				return;
			case 32:
				((EStructuralFeature.Setting)getFetchXmlLinkEntityFilterMap()).set(newValue);
				return;
			case 33:
				getListOfFetchXmlFilter().clear();
				getListOfFetchXmlFilter().addAll((Collection<? extends ListofFetchXmlFilterMaps>)newValue);
				return;
			case 34:
				((EStructuralFeature.Setting)getMapofFetchXmlLinkedEntityFilters()).set(newValue);
				return;
			case 35:
				setDesignNodeCount((String)newValue);
				return;
			case 36:
				setDesignLinkNodeCount((String)newValue);
				return;
			case 37:
				((EStructuralFeature.Setting)getFetchXmlBaseEntityFilterMapNew()).set(newValue);
				return;
			case 38:
				((EStructuralFeature.Setting)getFetchXmlLinkEntityFilterMapNew()).set(newValue);
				return;
			case 39:
				setDynamicfetchxml((Boolean)newValue);
				return;
			case 40:
				((EStructuralFeature.Setting)getMultiEntityMetadata()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setRestrictionOption(RESTRICTION_OPTION_EDEFAULT);
				return;
			case 6:
				setTop(TOP_EDEFAULT);
				return;
			case 7:
				setPageSize(PAGE_SIZE_EDEFAULT);
				return;
			case 8:
				setFilterOption(FILTER_OPTION_EDEFAULT);
				return;
			case 9:
				setOrderByOption(ORDER_BY_OPTION_EDEFAULT);
				return;
			case 10:
				setMode(MODE_EDEFAULT);
				return;
			case 11:
				setAssociatedEntity(ASSOCIATED_ENTITY_EDEFAULT);
				return;
			case 12:
				getAssociateEntitiesMetadataMap().clear();
				return;
			case 13:
				setNavigationPropertyName(NAVIGATION_PROPERTY_NAME_EDEFAULT);
				return;
			case 14:
				setUseRef(USE_REF_EDEFAULT);
				return;
			case 15:
				setSelectOption(SELECT_OPTION_EDEFAULT);
				return;
			case 16:
				getSchemaNameList().clear();
				return;
			case 17:
				setExpandOption(EXPAND_OPTION_EDEFAULT);
				return;
			case 18:
				getAssociatedEntitymetadatamap().clear();
				return;
			case 19:
				getListofSchemaNamesforEntities().clear();
				return;
			case 20:
				getListofattributesforSchemanames().clear();
				return;
			case 21:
				getListofUseRefForSchema().clear();
				return;
			case 22:
				setExpandQueryString(EXPAND_QUERY_STRING_EDEFAULT);
				return;
			case 23:
				setFetchxmlinput(FETCHXMLINPUT_EDEFAULT);
				return;
			case 24:
				getFetchXmlInputLinkEntittyAttributes().clear();
				return;
			case 25:
				getFetchXmlLinkAttributesListMetadata().clear();
				return;
			case 26:
				setFetchXmlBaseEntitySetName(FETCH_XML_BASE_ENTITY_SET_NAME_EDEFAULT);
				return;
			case 27:
				getFetchXmlBaseAttributesListMetadata().clear();
				return;
			case 28:
				getFetchXmlInputBaseEntittyAttributes().clear();
				return;
			case 29:
				getFetchXmlLnkEntittyAttrWithNoAlias().clear();
				return;
			case 30:
				setFetchXmlIsAggregate(FETCH_XML_IS_AGGREGATE_EDEFAULT);
				return;
			case 31:
				getFetchXmlBaseEntityFilterMap().clear();
				return;
			case 32:
				getFetchXmlLinkEntityFilterMap().clear();
				return;
			case 33:
				getListOfFetchXmlFilter().clear();
				return;
			case 34:
				getMapofFetchXmlLinkedEntityFilters().clear();
				return;
			case 35:
				setDesignNodeCount(DESIGN_NODE_COUNT_EDEFAULT);
				return;
			case 36:
				setDesignLinkNodeCount(DESIGN_LINK_NODE_COUNT_EDEFAULT);
				return;
			case 37:
				getFetchXmlBaseEntityFilterMapNew().clear();
				return;
			case 38:
				getFetchXmlLinkEntityFilterMapNew().clear();
				return;
			case 39:
				setDynamicfetchxml(false);
				return;
			case 40:
				getMultiEntityMetadata().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return RESTRICTION_OPTION_EDEFAULT == null ? restrictionOption != null : !RESTRICTION_OPTION_EDEFAULT.equals(restrictionOption);
			case 6:
				return top != TOP_EDEFAULT;
			case 7:
				return pageSize != PAGE_SIZE_EDEFAULT;
			case 8:
				return FILTER_OPTION_EDEFAULT == null ? filterOption != null : !FILTER_OPTION_EDEFAULT.equals(filterOption);
			case 9:
				return ORDER_BY_OPTION_EDEFAULT == null ? orderByOption != null : !ORDER_BY_OPTION_EDEFAULT.equals(orderByOption);
			case 10:
				return MODE_EDEFAULT == null ? mode != null : !MODE_EDEFAULT.equals(mode);
			case 11:
				return ASSOCIATED_ENTITY_EDEFAULT == null ? associatedEntity != null : !ASSOCIATED_ENTITY_EDEFAULT.equals(associatedEntity);
			case 12:
				return associateEntitiesMetadataMap != null && !associateEntitiesMetadataMap.isEmpty();
			case 13:
				return NAVIGATION_PROPERTY_NAME_EDEFAULT == null ? navigationPropertyName != null : !NAVIGATION_PROPERTY_NAME_EDEFAULT.equals(navigationPropertyName);
			case 14:
				return useRef != USE_REF_EDEFAULT;
			case 15:
				return SELECT_OPTION_EDEFAULT == null ? selectOption != null : !SELECT_OPTION_EDEFAULT.equals(selectOption);
			case 16:
				return schemaNameList != null && !schemaNameList.isEmpty();
			case 17:
				return EXPAND_OPTION_EDEFAULT == null ? expandOption != null : !EXPAND_OPTION_EDEFAULT.equals(expandOption);
			case 18:
				return associatedEntitymetadatamap != null && !associatedEntitymetadatamap.isEmpty();
			case 19:
				return listofSchemaNamesforEntities != null && !listofSchemaNamesforEntities.isEmpty();
			case 20:
				return listofattributesforSchemanames != null && !listofattributesforSchemanames.isEmpty();
			case 21:
				return listofUseRefForSchema != null && !listofUseRefForSchema.isEmpty();
			case 22:
				return EXPAND_QUERY_STRING_EDEFAULT == null ? expandQueryString != null : !EXPAND_QUERY_STRING_EDEFAULT.equals(expandQueryString);
			case 23:
				return FETCHXMLINPUT_EDEFAULT == null ? fetchxmlinput != null : !FETCHXMLINPUT_EDEFAULT.equals(fetchxmlinput);
			case 24:
				return fetchXmlInputLinkEntittyAttributes != null && !fetchXmlInputLinkEntittyAttributes.isEmpty();
			case 25:
				return fetchXmlLinkAttributesListMetadata != null && !fetchXmlLinkAttributesListMetadata.isEmpty();
			case 26:
				return FETCH_XML_BASE_ENTITY_SET_NAME_EDEFAULT == null ? fetchXmlBaseEntitySetName != null : !FETCH_XML_BASE_ENTITY_SET_NAME_EDEFAULT.equals(fetchXmlBaseEntitySetName);
			case 27:
				return fetchXmlBaseAttributesListMetadata != null && !fetchXmlBaseAttributesListMetadata.isEmpty();
			case 28:
				return fetchXmlInputBaseEntittyAttributes != null && !fetchXmlInputBaseEntittyAttributes.isEmpty();
			case 29:
				return fetchXmlLnkEntittyAttrWithNoAlias != null && !fetchXmlLnkEntittyAttrWithNoAlias.isEmpty();
			case 30:
				return fetchXmlIsAggregate != FETCH_XML_IS_AGGREGATE_EDEFAULT;
			case 31:
				return fetchXmlBaseEntityFilterMap != null && !fetchXmlBaseEntityFilterMap.isEmpty();
			case 32:
				return fetchXmlLinkEntityFilterMap != null && !fetchXmlLinkEntityFilterMap.isEmpty();
			case 33:
				return listOfFetchXmlFilter != null && !listOfFetchXmlFilter.isEmpty();
			case 34:
				return mapofFetchXmlLinkedEntityFilters != null && !mapofFetchXmlLinkedEntityFilters.isEmpty();
			case 35:
				return DESIGN_NODE_COUNT_EDEFAULT == null ? designNodeCount != null : !DESIGN_NODE_COUNT_EDEFAULT.equals(designNodeCount);
			case 36:
				return DESIGN_LINK_NODE_COUNT_EDEFAULT == null ? designLinkNodeCount != null : !DESIGN_LINK_NODE_COUNT_EDEFAULT.equals(designLinkNodeCount);
			case 37:
				return fetchXmlBaseEntityFilterMapNew != null && !fetchXmlBaseEntityFilterMapNew.isEmpty();
			case 38:
				return fetchXmlLinkEntityFilterMapNew != null && !fetchXmlLinkEntityFilterMapNew.isEmpty();
			case 39:
				return dynamicfetchxml;
			case 40:
				return multiEntityMetadata != null && !multiEntityMetadata.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (restrictionOption: ");
		result.append(restrictionOption);
		result.append(", top: ");
		result.append(top);
		result.append(", pageSize: ");
		result.append(pageSize);
		result.append(", filterOption: ");
		result.append(filterOption);
		result.append(", orderByOption: ");
		result.append(orderByOption);
		result.append(", mode: ");
		result.append(mode);
		result.append(", associatedEntity: ");
		result.append(associatedEntity);
		result.append(", navigationPropertyName: ");
		result.append(navigationPropertyName);
		result.append(", useRef: ");
		result.append(useRef);
		result.append(", selectOption: ");
		result.append(selectOption);
		result.append(", schemaNameList: ");
		result.append(schemaNameList);
		result.append(", expandOption: ");
		result.append(expandOption);
		result.append(", expandQueryString: ");
		result.append(expandQueryString);
		result.append(", fetchxmlinput: ");
		result.append(fetchxmlinput);
		result.append(", FetchXmlBaseEntitySetName: ");
		result.append(fetchXmlBaseEntitySetName);
		result.append(", FetchXmlIsAggregate: ");
		result.append(fetchXmlIsAggregate);
		result.append(", designNodeCount: ");
		result.append(designNodeCount);
		result.append(", designLinkNodeCount: ");
		result.append(designLinkNodeCount);
		result.append(", dynamicfetchxml: ");
		result.append(dynamicfetchxml);
		result.append(')');
		return result.toString();
	}

}
