package com.tibco.bw.palette.netsuite.design.schema;

import java.util.List;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Supplies NetSuite schema data for design-time tooling: categories, versions, record and search
 * types, XSD types and custom field definitions.
 */
public abstract interface INetSuiteSchemaService {
	/**
	 * Get the categories of schema files
	 * 
	 * @return
	 */
	public abstract String[] getSchemaCategories();

	/**
	 * Get the version of schema files
	 * 
	 * @return
	 */
	public abstract String getSchemaVersion();

	/**
	 * Get the schema file names by category
	 * 
	 * @param category
	 * @return
	 */
	public abstract String[] getSchemaFileNames(String category);

	/**
	 * Get all the record types, search types, adv search types
	 * 
	 * @param version
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public abstract String[] getRecordTypes(String version, String name)
			throws Exception;

	/**
	 * Get sub-search type list for the given search type. For example,
	 * TransactionSearch has basic and advanced choices
	 * 
	 * @param version
	 * @param name
	 * @param parentType
	 * @param choiceName
	 * @return
	 * @throws Exception
	 */
	public abstract String[] getSubSearchTypeList(String version, String name,
			String parentType, String choiceName) throws Exception;

	/**
	 * 
	 * @param version
	 * @param name
	 * @return
	 */
	public abstract String[] getSearchRecordTypes(String version, String name)
			throws Exception;

	/**
	 * 
	 * @param version
	 * @param name
	 * @return
	 */
	public abstract String[] getAdvancedSearchRecordTypes(String version,
			String name) throws Exception;

	/**
	 * Get the XSDTypeDefinition whose name is of the given recordType/type
	 * 
	 * @param version
	 * @param name
	 * @param recordType
	 * @return
	 */
	public abstract XSDTypeDefinition getXSDTypeDefinition(String version,
			String name, String recordType) throws Exception;

	/**
	 * Get the XSDSchema from a specific XSD file
	 * 
	 * @param version
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public abstract XSDSchema getXSDSchema(String version, String fileName)
			throws Exception;

	/**
	 * Get the message name space
	 * 
	 * @return
	 */
	public abstract String getWSDLMessageNS();

	/**
	 * 
	 * @param version
	 * @param fileName
	 * @return
	 */
	public abstract String getXSDFileNameSpace(String version, String fileName)
			throws Exception;

	/**
	 * Get all the customField definitions
	 * 
	 * @return
	 * @throws Exception
	 */
	public abstract List<XSDTypeDefinition> getCustomFieldRefs()
			throws Exception;

	/**
	 * Get all the search customField definitions
	 * 
	 * @return
	 * @throws Exception
	 */
	public abstract List<XSDTypeDefinition> getSearchCustomFields()
			throws Exception;

	/**
	 * Get all the search custom column definitions
	 * 
	 * @return
	 * @throws Exception
	 */
	public abstract List<XSDTypeDefinition> getSearchColumnCustomFields()
			throws Exception;
	
	/**
	 * Returns the enumeration values of the named core type. GetAllCoreTypesMappingParser passes
	 * "GetAllRecordType" and treats any thrown exception as no list.
	 */
	public abstract List<String> getCoreTypesEnumeration(String recordTypeName) throws Exception;

}
