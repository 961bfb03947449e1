/*
 * Configuration model of the query activity, adding query settings to the inherited connection and
 * entity fields. OData mode uses the select, filter, order-by, expand, top and page-size options
 * together with the associated-entity maps. FetchXML mode uses the raw input text plus base and
 * link entity attribute, metadata and filter maps. The maps and lists have only getters, so
 * callers change their contents in place rather than replacing them.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

public interface QueryEntity extends AbstractDynamicsCRMRestObject {
	String getRestrictionOption();

	void setRestrictionOption(String value);

	int getTop();

	void setTop(int value);

	int getPageSize();

	void setPageSize(int value);

	String getFilterOption();

	void setFilterOption(String value);

	String getOrderByOption();

	void setOrderByOption(String value);

	/**
	 * QueryEntityValidator acts only on the values "FetchXML" and "OData"; any other value skips
	 * its mode checks.
	 */
	String getMode();

	void setMode(String value);

	String getAssociatedEntity();

	void setAssociatedEntity(String value);

	EMap<String, AssociateEntitiesMetadata> getAssociateEntitiesMetadataMap();

	String getNavigationPropertyName();

	void setNavigationPropertyName(String value);

	boolean isUseRef();

	void setUseRef(boolean value);

	String getSelectOption();

	void setSelectOption(String value);

	EList<String> getSchemaNameList();

	String getExpandOption();

	void setExpandOption(String value);

	EMap<String, CRMEntityAttributesMetadata> getAssociatedEntitymetadatamap();

	/**
	 * Maps an associated entity name to a comma-separated list of its schema names.
	 */
	EMap<String, String> getListofSchemaNamesforEntities();

	/**
	 * QueryEntityValidator treats any key beginning with associated entity name, underscore,
	 * schema name as expand schema configured for that pair.
	 */
	EMap<String, CRMEntityAttributesMetadata> getListofattributesforSchemanames();

	/**
	 * Keyed by associated entity name, underscore, schema name; such a key alone satisfies a
	 * single-valued association in validation.
	 */
	EMap<String, String> getListofUseRefForSchema();

	String getExpandQueryString();

	void setExpandQueryString(String value);

	String getFetchxmlinput();

	void setFetchxmlinput(String value);

	EMap<String, EList<String>> getFetchXmlInputLinkEntittyAttributes();

	EMap<String, CRMEntityAttributesMetadata> getFetchXmlLinkAttributesListMetadata();

	String getFetchXmlBaseEntitySetName();

	void setFetchXmlBaseEntitySetName(String value);

	EMap<String, CRMEntityAttributesMetadata> getFetchXmlBaseAttributesListMetadata();

	EMap<String, EList<String>> getFetchXmlInputBaseEntittyAttributes();

	EMap<String, EList<String>> getFetchXmlLnkEntittyAttrWithNoAlias();

	boolean isFetchXmlIsAggregate();

	void setFetchXmlIsAggregate(boolean value);

	EMap<String, EList<String>> getFetchXmlBaseEntityFilterMap();

	EMap<String, EList<String>> getFetchXmlLinkEntityFilterMap();

	EList<ListofFetchXmlFilterMaps> getListOfFetchXmlFilter();

	EMap<String, EList<ListofFetchXmlFilterMaps>> getMapofFetchXmlLinkedEntityFilters();

	String getDesignNodeCount();

	void setDesignNodeCount(String value);

	String getDesignLinkNodeCount();

	void setDesignLinkNodeCount(String value);
	
	EMap<String, EList<FetchXmlNode>> getFetchXmlBaseEntityFilterMapNew();
	
	EMap<String, EList<FetchXmlNode>> getFetchXmlLinkEntityFilterMapNew();

	boolean isDynamicfetchxml();

	void setDynamicfetchxml(boolean value);

	EMap<String, EMap<String, CRMEntityAttributesMetadata>> getMultiEntityMetadata();
}
