package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDNative;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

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

/**
 * Schema file related API.
 */
public class NetSuiteSchemaService implements INetSuiteSchemaService {
    private final String SLASH = "/";

    private String baseUrl = "";
    private ILogger logger;
    private String version;
    /**
     * Per-instance list for this instance's base URL and version. It is filled
     * once by getSearchRecordType.
     */
    private List<String> searchRecordTypeList = null;

    /**
     * A null base becomes "/" and the base always ends with a slash. Plain concatenation at 391
     * and in the loader depends on this. Example: "schemas" becomes "schemas/".
     */
    protected NetSuiteSchemaService(String _baseUrl, ILogger logger, String version) {
        if (_baseUrl == null)
            _baseUrl = SLASH;
        if (!_baseUrl.endsWith(SLASH))
            _baseUrl += SLASH;
        this.baseUrl = _baseUrl;
        this.logger = logger;
        this.version = version;
    }

    /**
     * Returns all schema categories.
     *
     * @return All schema categories.
     */
    @Override
    public String[] getSchemaCategories() {
        // Lists subfolders of the base, skipping names ending in "svn" and the "platform" folder,
        // sorted by name. Returns null when the base is missing or empty, and an empty array when
        // no folder qualifies.
        File schemaFolder = new File(baseUrl);
        if (schemaFolder.exists() && schemaFolder.isDirectory()) {
            File[] folders = schemaFolder.listFiles();
            List<String> list = new ArrayList<String>();
            if (folders != null && folders.length > 0) {
                for (File folder : folders) {
                    String name = folder.getName();
                    if (folder.isDirectory() && !name.endsWith("svn")) {
                        folder.listFiles();
                        list.add(folder.getName());
                    }
                }
                list.remove("platform");
                Collections.sort(list);
                String[] array = new String[list.size()];

                return list.toArray(array);
            }
        }
        return null;
    }

    /**
     * Returns the current version of the schemas.
     * <p/>
     * Uses the configured version if set, otherwise the name of the first
     * version folder starting with "v".
     *
     * @return The schema version.
     */
    @Override
    public String getSchemaVersion() {
        // A non-blank configured version wins. Otherwise it returns the first "v" subfolder of the
        // first category that has one. File.listFiles has no defined order, so with several
        // candidates the choice is not fixed.
        if (version != null && version.trim().length() != 0)
            return version;
        // just get the top one as the version
        File schemaFolder = new File(baseUrl);
        if (schemaFolder.exists() && schemaFolder.isDirectory()) {
            File[] folders = schemaFolder.listFiles();
            if (folders != null && folders.length > 0) {
                for (File folder : folders) {
                    String name = folder.getName();
                    if (folder.isDirectory() && !name.endsWith("svn")) {
                        File[] versionFolders = folder.listFiles();
                        for (File versionFolder : versionFolders) {
                            if (versionFolder.getName().startsWith("v"))
                                return versionFolder.getName();
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * Returns all schemas file names within a particular schema category.
     *
     * @param recordCategory The category you want to list the schema file names of.
     * @return The names of all schema definitions within a particular schema category.
     */
    @Override
    public String[] getSchemaFileNames(String recordCategory) {
        String recordCategoryLower = NSStringUtils.startWithLowerCase(recordCategory);
        // Yields base + startWithLowerCase(category) + "/" + version. With base "/s/" and version
        // "v1" this is "/s/" + that name + "/v1".
        String configPath = baseUrl + recordCategoryLower + SLASH + getSchemaVersion();
        File folder = new File(configPath);
        if (folder.exists() && folder.isDirectory()) {
            // FilenameFilter receives the folder being listed as its first argument, not the
            // entry. The directory check therefore resolves the entry inside that folder.
            File[] subFileNames = folder.listFiles(getFilter());
            List<String> list = new ArrayList<String>();
            if (subFileNames != null && subFileNames.length > 0) {
                for (File fileName : subFileNames) {
                    // Keeps the text before the first dot: "sales.xsd" gives "sales" and "a.b.xsd"
                    // gives "a". Different files can therefore produce duplicate names.
                    list.add(fileName.getName().split("\\.")[0]);
                }
                Collections.sort(list);
                String[] array = new String[list.size()];
                return list.toArray(array);
            }
        }
        return null;
    }

    /**
     * Returns all non-abstract record types within a particular schema definition file.

     * @param recordCategory  The category name.
     * @param schemaFileName The schema file to list the types within.
     * @return The types within a particular schema definition file within a particular schema.
     * @throws Exception
     */
    @Override
    public String[] getRecordTypes(String recordCategory, String schemaFileName) throws Exception {
        // Keeps only non-abstract complex types whose base chain reaches a type named "Record".
        // Returns null when the schema is not found.
        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, schemaFileName);
        List<String> list = new ArrayList<String>();
        if (xsdSchema != null) {
            List<XSDComplexTypeDefinition> complexTypeDefinitionList
                    = XSDSchemaUtils.getXSDComplexTypeDefinition(xsdSchema);
            for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
                if (!xsdType.isAbstract())
                    if (this.isRecordType(xsdType))
                        list.add(xsdType.getName());
            }
            Collections.sort(list);
            String[] array = new String[list.size()];
            return list.toArray(array);
        }
        return null;
    }

    /**
     * Walks base types upward and stops where XSDNative.isNativeType reports the base as native. A
     * type named "Record" counts only as an ancestor, never as the type itself.
     */
    private boolean isRecordType(XSDTypeDefinition xsdType) {
        if (xsdType == null)
            return false;
        if (xsdType instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;
            XSDTypeDefinition baseType = ctype.getBaseType();

            if (baseType != null && !XSDNative.isNativeType(baseType)) {
                if (baseType.getName().equals("Record")) {
                    return true;
                }
                return isRecordType(baseType);
            }
        }
        return false;
    }

    /**
     * Return all search record type by schemas.
     *
     * @param recordCategory  The category name.
     * @param schemaFileName The schema file name to list search record type within.
     * @return The all search record type by schema.
     * @throws Exception
     */
    @Override
    public String[] getSearchRecordTypes(String recordCategory, String schemaFileName) throws Exception {
        // Only direct subtypes of "SearchRecord" whose names end in "Search" qualify. Deeper
        // subtypes are not included.
        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, schemaFileName);
        List<String> list = new ArrayList<String>();
        if (xsdSchema != null) {
            List<XSDComplexTypeDefinition> complexTypeDefinitionList
                    = XSDSchemaUtils.getXSDComplexTypeDefinition(xsdSchema);
            for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
                if (xsdType.getBaseType() != null && xsdType.getBaseType().getName()
                        .equals("SearchRecord") && xsdType.getName().endsWith("Search")) {
                    list.add(xsdType.getName());
                }
            }

            Collections.sort(list);
            String[] temp = new String[list.size()];
            return list.toArray(temp);
        }
        return null;
    }

    /**
     * Return all core types by coreRecordType.
     *
     * @param coreRecordType  The record type to list core types.
     * @return All core types by coreRecordType.
     * @throws Exception
     */
    @Override
    public List<String> getCoreTypesEnumeration(String coreRecordType) throws Exception {
        // Returns the enumeration values of the platform/coreTypes type named exactly
        // coreRecordType. If several types match, the last one wins. No match gives an empty list.
        XSDSchema xsdSchema = this.getXSDSchema("platform", "coreTypes");
        List<String> coreRecordTypeList = new ArrayList<String>();
        if (xsdSchema != null) {
            EList<XSDSchemaContent> types = xsdSchema.getContents();
            for (XSDSchemaContent xsdType : types) {
                if (xsdType instanceof XSDTypeDefinition) {

                    XSDTypeDefinition typeDefinition = (XSDTypeDefinition) xsdType;
                    if (typeDefinition.getName().equals(coreRecordType)) {
                        coreRecordTypeList = XSDSchemaUtils.getXSDEnumerationFacetValue
                                (typeDefinition);
                    }
                }
            }
        }
        Collections.sort(coreRecordTypeList);
        return coreRecordTypeList;
    }

    /**
     * Return the all advanced search record types by schema.
     *
     * @param recordCategory  The category name.
     * @param schemaFileName The file name to list advance search record types within.
     * @return The all advanced search record types by schema.
     * @throws Exception
     */
    @Override
    public String[] getAdvancedSearchRecordTypes(String recordCategory, String schemaFileName) throws
            Exception {
        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, schemaFileName);
        List<String> list = new ArrayList<String>();
        if (xsdSchema != null) {
            List<XSDComplexTypeDefinition> complexTypeDefinitionList
                    = XSDSchemaUtils.getXSDComplexTypeDefinition(xsdSchema);
            // A type qualifies when its name equals a SearchRecordType value plus
            // "SearchAdvanced", ignoring case. The break adds each type at most once.
            List<String> searchRecordTypeList = this.getSearchRecordType();
            for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
                if (xsdType.getBaseType() != null && xsdType.getBaseType().getName()
                        .equals("SearchRecord")) {
                    for (String searchRecordType : searchRecordTypeList) {
                        if (xsdType.getName().endsWith("SearchAdvanced") &&
                                xsdType.getName().equalsIgnoreCase(searchRecordType + "SearchAdvanced")) {
                            // revRecSchedule is excluded from the advanced search types
                            if (!"revRecSchedule".equalsIgnoreCase(searchRecordType)) {
                                list.add(xsdType.getName());
                                break;
                            }
                        }
                    }

                }
            }
            Collections.sort(list);
            String[] array = new String[list.size()];
            return list.toArray(array);
        }
        return null;
    }


    /**
     * Computed once per instance from its own platform/coreTypes. An empty list is cached when
     * the schema is missing. Callers receive the cached list itself.
     */
    public List<String> getSearchRecordType() throws Exception {
        if (searchRecordTypeList == null) {
            XSDSchema xsdSchema = this.getXSDSchema("platform", "coreTypes");
            searchRecordTypeList = new ArrayList<String>();
            if (xsdSchema != null) {
                EList<XSDSchemaContent> types = xsdSchema.getContents();
                for (XSDSchemaContent xsdType : types) {
                    if (xsdType instanceof XSDTypeDefinition) {
                        XSDTypeDefinition typeDefinition = (XSDTypeDefinition) xsdType;
                        if (typeDefinition.getName().equals("SearchRecordType")) {
                            searchRecordTypeList = XSDSchemaUtils.getXSDEnumerationFacetValue(typeDefinition);
                        }
                    }
                }
            }
            Collections.sort(searchRecordTypeList);
        }
        return searchRecordTypeList;
    }

    /**
     * Return the subSearchType List.
     *
     * @param recordCategory  The category name.
     * @param schemaFileName The file name to list subSearchType advance search record types within.
     * @return return the advance sub search type.
     * @throws Exception
     */
    @Override
    public String[] getSubSearchTypeList(String recordCategory, String schemaFileName, String searchRecordName,
            String subSearchType) throws Exception {
        // "Basic" matches after trimming, ignoring case, and gives only "basic". Otherwise it
        // returns the sorted alias names of the record type's child elements, or null when the
        // type is not found.
        if (subSearchType != null && subSearchType.trim().equalsIgnoreCase("Basic")) {
            return new String[]{"basic"};
        } else {
            List<XSDElementDeclaration> childElementsList = new ArrayList<XSDElementDeclaration>();
            List<String> aliasNameValue = new ArrayList<String>();

            XSDTypeDefinition searchRecordXsdType = this.getXSDTypeDefinition(recordCategory,
                    schemaFileName, searchRecordName);
            if (searchRecordXsdType != null) {
                childElementsList = XSDSchemaUtils.getChildElements(searchRecordXsdType);

                for (XSDElementDeclaration l : childElementsList) {
                    aliasNameValue.add(l.getAliasName());
                }
                Collections.sort(aliasNameValue);
                String[] array = new String[aliasNameValue.size()];
                return aliasNameValue.toArray(array);
            }
        }
        return null;
    }

    /**
     * Returns a type definition from a particular schema.
     *
     * @param recordCategory The category name.
     * schema.
     * @param recordDefinitionFile The schema file to get the definition from.
     * @param recordName     The name of the record definition to obtain from the
     * @return The definition of the record type.
     * @throws Exception
     */
    @Override
    public XSDTypeDefinition getXSDTypeDefinition(String recordCategory, String recordDefinitionFile,
            String recordName) throws Exception {
        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, recordDefinitionFile);
        return XSDSchemaUtils.getTypeDefinitionByName(xsdSchema, recordName);
    }

    /**
     * getXSDSchema by type.
     *
     * @param recordCategory The category name.
     * schema.
     * @param recordDefinitionFile The schema file to get the definition from.
     * @return The XSDSchema by recordCategroy and schemaName.
     * @throws Exception
     */
    @Override
    public XSDSchema getXSDSchema(String recordCategory, String recordDefinitionFile) throws Exception {
        if (!NSStringUtils.IsNullOrEmpty(recordCategory) && !NSStringUtils.IsNullOrEmpty(recordDefinitionFile)) {
            String recordCategoryLower = NSStringUtils.startWithLowerCase(recordCategory);
            String recordDefinitionFileLower = NSStringUtils.startWithLowerCase(recordDefinitionFile);
            // A new loader is created on each call, but its static cache still returns an already
            // parsed schema. Load failures arrive as IllegalStateException.
            NSSchemaLoader loader = new NSSchemaLoader(this.baseUrl, this.logger);
            String XSDRelativePath = recordCategoryLower + SLASH + getSchemaVersion() + SLASH +
                    recordDefinitionFileLower + ".xsd";
            XSDSchema recordSchema = null;
            try {
                recordSchema = loader.loadSchemaByRelPath(XSDRelativePath);
            } catch (Exception ex) {
                throw ex;
            }
            return recordSchema;
        }
        return null;
    }

    /**
     * Direct subtypes of "SearchCustomField" in platform/core. Empty when the schema is missing.
     */
    @Override
    public List<XSDTypeDefinition> getSearchCustomFields() throws Exception {
        String recordCategory = "platform";
        String schemaFileName = "core";

        List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();

        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, schemaFileName);

        if (xsdSchema != null) {
            List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils.getXSDComplexTypeDefinition(xsdSchema);
            for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
                if (xsdType.getBaseType() != null && xsdType.getBaseType().getName().equals("SearchCustomField")) {
                    list.add(xsdType);
                }
            }

            return list;
        }

        return list;
    }

    /**
     * Direct subtypes of "CustomFieldRef" in platform/core. Empty when the schema is missing.
     */
    @Override
    public List<XSDTypeDefinition> getCustomFieldRefs() throws Exception {
        String recordCategory = "platform";
        String schemaFileName = "core";

        List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();

        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, schemaFileName);

        if (xsdSchema != null) {
            List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils.getXSDComplexTypeDefinition(xsdSchema);
            for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
                if (xsdType.getBaseType() != null && xsdType.getBaseType().getName().equals("CustomFieldRef")) {
                    list.add(xsdType);
                }
            }

            return list;
        }

        return list;
    }

    /**
     * Direct subtypes of "SearchColumnCustomField" in platform/core. Empty when the schema is
     * missing.
     */
    @Override
    public List<XSDTypeDefinition> getSearchColumnCustomFields() throws Exception {
        String recordCategory = "platform";
        String schemaFileName = "core";

        List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();

        XSDSchema xsdSchema = this.getXSDSchema(recordCategory, schemaFileName);

        if (xsdSchema != null) {
            List<XSDComplexTypeDefinition> complexTypeDefinitionList = XSDSchemaUtils.getXSDComplexTypeDefinition(xsdSchema);
            for (XSDComplexTypeDefinition xsdType : complexTypeDefinitionList) {
                if (xsdType.getBaseType() != null && xsdType.getBaseType().getName().equals("SearchColumnCustomField")) {
                    list.add(xsdType);
                }
            }

            return list;
        }

        return list;
    }

    /**
     * Returns a namespace of platform messages.
     * @return String
     */
    @Override
    public String getWSDLMessageNS() {
        // Wraps the checked exception so the interface method can stay unchecked.
        try {
            return this.getXSDFileNameSpace("platform", "messages");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a xsd file's target namespace.
     *
     * @param recordCategory   The category name.
     * @param recordDefinitionFile The xsd file name for finding file's target namespace.
     * @return String
     * @throws Exception
     */
    @Override
    public String getXSDFileNameSpace(String recordCategory, String recordDefinitionFile) throws Exception {
        XSDSchema schema = this.getXSDSchema(recordCategory, recordDefinitionFile);

        return schema.getTargetNamespace();
    }

    /**
     * Excludes subfolders and entries whose names end in "Types.xsd" or ".folder".
     */
    private static FilenameFilter getFilter() {
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String fileName) {
                if (new File(file, fileName).isDirectory())
                    return false;
                return !(fileName.endsWith("Types.xsd") || fileName.endsWith(".folder"));
            }
        };
        return filter;
    }
}
