/*
 * Answers questions about a schema directory tree laid out as
 * baseUrl/category/versionFolder/file.xsd. It reports which categories and schema files exist,
 * which version folder is present, and which record, search, advanced-search and custom-field
 * types a schema declares. Every schema lookup goes through getXSDSchema, which builds the
 * relative path from the version folder chosen by getSchemaVersion and loads it with a fresh
 * NSSchemaLoader; the loader's static cache means each file is parsed once per JVM. Name arrays
 * are returned sorted, and a null array means the folder or schema was not found. The search
 * record type list is computed once and held in a static field shared by all instances.
 */
package com.tibco.bw.sharedresource.netsuite.design.tester;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.sharedresource.netsuite.model.common.XSDNative;
import com.tibco.bw.sharedresource.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.sharedresource.netsuite.model.logging.ILogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;

public class NetSuiteSchemaService {
	private final String SLASH = "/";

	private String baseUrl = "";
	private ILogger logger;
	/**
	 * Filled lazily by getSearchRecordType and never reset, so instances with different base URLs
	 * all see the list from the first one that filled it.
	 */
	private static List<String> searchRecordTypeList = null;

	/**
	 * A null base becomes "/", and a trailing slash is ensured so plain concatenation works, e.g.
	 * "res" becomes "res/".
	 */
	protected NetSuiteSchemaService(String _baseUrl, ILogger logger) {
		if (_baseUrl == null) {
			_baseUrl = SLASH;
		}
		if (!_baseUrl.endsWith(SLASH)) {
			_baseUrl += SLASH;
		}

		this.baseUrl = _baseUrl;
		this.logger = logger;
	}

	// get all category directories under resource directory, except platform
	public String[] getSchemaCategories() {
		// Returns null when the base folder is missing or empty. Skips plain files and names
		// ending in "svn", and sorts the remaining names.
		File schemaFolder = new File(baseUrl);
		if (schemaFolder.exists() && schemaFolder.isDirectory()) {
			File[] folders = schemaFolder.listFiles();
			List<String> list = new ArrayList<String>();
			if (folders != null && folders.length > 0) {
				for (File folder : folders) {
					String name = folder.getName();
					if (!folder.isDirectory() || name.endsWith("svn")) {
						continue;
					} else {
						folder.listFiles();
						list.add(folder.getName());
					}
				}
				list.remove("platform");
				Collections.sort(list);
				String[] result = new String[list.size()];
				return list.toArray(result);
			}
		}
		return null;
	}

	/**
	 * Returns the first entry starting with "v" inside the first category directory that has one.
	 * listFiles has no fixed order, so with several such folders the choice is not fixed. Returns
	 * null when none is found.
	 */
	public String getSchemaVersion() {
		File schemaFolder = new File(baseUrl);
		if (schemaFolder.exists() && schemaFolder.isDirectory()) {
			File[] folders = schemaFolder.listFiles();
			if (folders != null && folders.length > 0) {
				for (File folder : folders) {
					String name = folder.getName();
					if (!folder.isDirectory() || name.endsWith("svn")) {
						continue;
					} else {
						File[] files = folder.listFiles();
						for (File file : files) {
							if (file.getName().startsWith("v")) {
								return file.getName();
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Get schemas files names under specified category directory
	 */
	public String[] getSchemaFileNames(String recordCategory) {
		// Example: category "lists" and version "v1" list baseUrl + "lists/v1". Each name is cut
		// at its first dot, so "accounting.xsd" gives "accounting".
		recordCategory = NSStringUtils.startWithLowerCase(recordCategory);
		String configPath = baseUrl + recordCategory + SLASH
				+ getSchemaVersion();
		File folder = new File(configPath);
		if (folder.exists() && folder.isDirectory()) {
			File[] subFileNames = folder.listFiles(getFilter());
			List<String> list = new ArrayList<String>();
			if (subFileNames != null && subFileNames.length > 0) {
				for (File fileName : subFileNames) {
					list.add(fileName.getName().split("\\.")[0]);
				}
				Collections.sort(list);
				String[] result = new String[list.size()];
				return list.toArray(result);
			}
		}
		return null;
	}

	/**
	 * Keeps non-abstract complex types whose base-type chain reaches a type named "Record".
	 * Returns null when getXSDSchema yields no schema.
	 */
	public String[] getRecordTypes(String recordCategory,
			String schemaFileName) throws Exception {
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		List<String> list = new ArrayList<String>();
		if (xsdSchema != null) {
			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (!xsdType.isAbstract() && isRecordType(xsdType)) {
					list.add(xsdType.getName());
				}
			}
			Collections.sort(list);
			String[] result = new String[list.size()];
			return list.toArray(result);
		}
		return null;

	}

	/**
	 * Walks up base types recursively until it meets "Record" (true) or a null, native or
	 * non-complex type (false). Example: A extends B extends Record returns true.
	 */
	private boolean isRecordType(XSDTypeDefinition xsdType) {

		if (xsdType != null && xsdType instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
			XSDTypeDefinition baseType = ctype.getBaseType();

			if (baseType != null && !XSDNative.isNativeType(baseType)) {
				if (baseType.getName().equals("Record")) {
					return true;
				} else {
					return isRecordType(baseType);
				}
			}
		}
		return false;
	}

	/**
	 * Only the direct base is checked: it must be named "SearchRecord", and the type name must end
	 * in "Search".
	 */
	public String[] getSearchRecordTypes(String recordCategory,
			String schemaFileName) throws Exception {

		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		List<String> list = new ArrayList<String>();
		if (xsdSchema != null) {
			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null
						&& xsdType.getBaseType().getName()
								.equals("SearchRecord")
						&& xsdType.getName().endsWith("Search")) {
					list.add(xsdType.getName());
				}
			}
			Collections.sort(list);
			String[] result = new String[list.size()];
			return list.toArray(result);
		}

		return null;

	}

	/**
	 * A type qualifies when its direct base is "SearchRecord" and its name equals, ignoring case,
	 * a search record type plus "SearchAdvanced". For example, "customer" matches
	 * "CustomerSearchAdvanced". revRecSchedule is skipped.
	 */
	public String[] getAdvancedSearchRecordTypes(String recordCategory,
			String schemaFileName) throws Exception {

		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		List<String> list = new ArrayList<String>();
		if (xsdSchema != null) {
			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			List<String> searchRecordTypeList = getSearchRecordType();
			lp1: for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null
						&& xsdType.getBaseType().getName()
								.equals("SearchRecord")) {
					for (String searchRecordType : searchRecordTypeList) {
						if (xsdType.getName().endsWith("SearchAdvanced")
								&& xsdType.getName().equalsIgnoreCase(
										searchRecordType + "SearchAdvanced")) {
							// revRecSchedule is excluded
							if (!"revRecSchedule"
									.equalsIgnoreCase(searchRecordType)) {
								list.add(xsdType.getName());
								// Moving to the next outer type after the first match keeps each
								// name from being added twice.
								continue lp1;
							}

						}
					}

				}
			}

			Collections.sort(list);
			String[] result = new String[list.size()];
			return list.toArray(result);
		}

		return null;

	}

	/**
	 * retrieve search record type from coreTypes.xsd
	 */
	public List<String> getSearchRecordType() throws Exception {
		// If platform/coreTypes lacks a "SearchRecordType" type, the empty list is cached and
		// returned from then on. The returned list is the shared static instance.
		if (searchRecordTypeList == null) {
			XSDSchema xsdSchema = getXSDSchema("platform", "coreTypes");
			searchRecordTypeList = new ArrayList<String>();
			if (xsdSchema != null) {
				EList<XSDSchemaContent> types = xsdSchema.getContents();
				for (XSDSchemaContent xsdType : types) {
					if (xsdType instanceof XSDTypeDefinition) {
						XSDTypeDefinition typeDefinition = (XSDTypeDefinition) xsdType;
						if (typeDefinition.getName().equals(
								"SearchRecordType")) {
							searchRecordTypeList = XSDSchemaUtils
									.getXSDEnumerationFacetValue(typeDefinition);
						}
					}
				}
			}
			Collections.sort(searchRecordTypeList);

		}

		return searchRecordTypeList;
	}

	/**
	 * get subSearch types for a search record: the alias names of its child
	 * elements
	 */
	public String[] getSubSearchTypeList(String recordCategory,
			String schemaFileName, String searchRecordName, String subSearchType)
			throws Exception {
		// "Basic", trimmed and in any case, returns {"basic"} without reading any schema.
		// Otherwise the result is the sorted alias names of the type's child elements, or null if
		// the type is not found.
		if (subSearchType != null
				&& subSearchType.trim().equalsIgnoreCase("Basic")) {
			String[] array = { "basic" };
			return array;
		}

		List<XSDElementDeclaration> childElementsList = new ArrayList<XSDElementDeclaration>();
		List<String> aliasNameValue = new ArrayList<String>();
		XSDTypeDefinition searchRecordXsdType = getXSDTypeDefinition(
				recordCategory, schemaFileName, searchRecordName);
		if (searchRecordXsdType != null) {
			childElementsList = XSDSchemaUtils
					.getChildElements(searchRecordXsdType);
			for (XSDElementDeclaration element : childElementsList) {
				aliasNameValue.add(element.getAliasName());
			}

			Collections.sort(aliasNameValue);
			String[] result = new String[aliasNameValue.size()];
			return aliasNameValue.toArray(result);
		}
		return null;
	}

	public XSDTypeDefinition getXSDTypeDefinition(String recordCategory,
			String recordDefinitionFile, String recordName) throws Exception {
		XSDSchema xsdSchema = getXSDSchema(recordCategory, recordDefinitionFile);
		return XSDSchemaUtils.getTypeDefinitionByName(xsdSchema, recordName);
	}

	/**
	 * Returns null if either argument is empty. Example path: "lists" + "/" + version + "/" +
	 * "accounting" + ".xsd", resolved against baseUrl by the loader.
	 */
	public XSDSchema getXSDSchema(String recordCategory,
			String recordDefinitionFile) throws Exception {

		if (NSStringUtils.IsNullOrEmpty(recordCategory)
				|| NSStringUtils.IsNullOrEmpty(recordDefinitionFile))
			return null;

		recordCategory = NSStringUtils.startWithLowerCase(recordCategory);
		recordDefinitionFile = NSStringUtils
				.startWithLowerCase(recordDefinitionFile);

		NSSchemaLoader loader = new NSSchemaLoader(baseUrl, logger);
		String XSDRelativePath = recordCategory + SLASH + getSchemaVersion()
				+ SLASH + recordDefinitionFile + ".xsd";
		XSDSchema recordSchema = null;
		try {
			recordSchema = loader.loadSchemaByRelPath(XSDRelativePath);
		} catch (Exception ex) {
			// Rethrows unchanged, so load failures reach the caller as the loader's
			// IllegalStateException.
			throw ex;
		}

		return recordSchema;
	}

	/**
	 * Collects complex types in platform/core whose direct base type is named "SearchCustomField".
	 * The result is an empty list, never null, when the schema is absent.
	 */
	public List<XSDTypeDefinition> getSearchCustomFields() throws Exception {
		String recordCategory = "platform";
		String schemaFileName = "core";
		List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		if (xsdSchema != null) {
			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null
						&& xsdType.getBaseType().getName()
								.equals("SearchCustomField")) {
					list.add(xsdType);
				}
			}
			return list;
		}
		
		
		return list;
	}
	
	/**
	 * Same scan as getSearchCustomFields, matching a direct base type named "CustomFieldRef".
	 */
	public List<XSDTypeDefinition> getCustomFieldRefs() throws Exception {
		String recordCategory = "platform";
		String schemaFileName = "core";
		List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);
		if (xsdSchema != null) {
			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null
						&& xsdType.getBaseType().getName()
								.equals("CustomFieldRef")) {
					list.add(xsdType);
				}
			}
			return list;
		}
		
		
		return list;
	}
	
	/**
	 * Same scan, matching a direct base type named "SearchColumnCustomField".
	 */
	public List<XSDTypeDefinition> getSearchColumnCustomFields()
			throws Exception {
		String recordCategory = "platform";
		String schemaFileName = "core";
		List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();
		XSDSchema xsdSchema = getXSDSchema(recordCategory, schemaFileName);

		if (xsdSchema != null) {
			List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils
					.getXSDComplexTypeDefinition(xsdSchema);
			for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
				if (xsdType.getBaseType() != null
						&& xsdType.getBaseType().getName()
								.equals("SearchColumnCustomField")) {
					list.add(xsdType);
				}
			}
			return list;
		}

		return list;
	}

	public String getWSDLMessageNS() {
		try {
			// The checked exception is wrapped unchecked so callers need no throws clause.
			return getXSDFileNameSpace("platform", "messages");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public String getXSDFileNameSpace(String recordCategory,
			String recordDefinitionFile) throws Exception {
		XSDSchema schema = getXSDSchema(recordCategory, recordDefinitionFile);
		return schema.getTargetNamespace();
	}

	/**
	 * build a filter used to get schema file names
	 */
	private static FilenameFilter getFilter() {
		return new FilenameFilter() {

			@Override
			public boolean accept(File file, String fileName) {
				if (!file.isDirectory()) {
					return false;
				} else {
					return !fileName.endsWith("Types.xsd")
							&& !fileName.endsWith(".folder");
				}
			}
		};
	}

}
