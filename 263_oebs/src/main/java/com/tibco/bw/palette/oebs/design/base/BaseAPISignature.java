/*
 * Builds the XML Schema input and output shapes for a PL/SQL API activity from its model. Each
 * shape has a PLSQLAPI root holding one nested group per valid prerequisite procedure, followed by
 * the arguments of the wrapper or API procedure. Subclasses supply the target namespace and a type
 * string. The namespace is built from those, the activity configuration and an Input or Output
 * suffix. Each argument attribute is mapped by its data type to a simple element or, for records
 * and tables, to nested groups built recursively. Two static maps shared by every instance hold
 * schemas under keys that begin with the namespace, so a stale entry can be cleared by namespace
 * prefix before a new one is stored.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.oebs.design.util.OracleEBSPLSQLAPIUtilInDesign;
import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;
import com.tibco.bw.palette.oebs.utils.OracleEBSPLSQLAPIUtilInModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Subclasses only provide getTARGET_NS and getType; schema construction and cache upkeep are
 * shared here.
 */
public abstract class BaseAPISignature extends BWActivitySignature {

    private static final String VARCHAR2 = "VARCHAR2";

    /**
     * Static, so one map serves all subclasses and instances; keys built by generateKeyWithModel
     * start with the namespace they were built for.
     */
    public static Map<String, XSDSchema> inputSchemaCache = new HashMap<String, XSDSchema>();

    /**
     * Output counterpart of inputSchemaCache, cleared and filled the same way through
     * putOutputSchemaToOutputCache.
     */
    public static Map<String, XSDSchema> outputSchemaCache = new HashMap<String, XSDSchema>();

    /**
     * Returns false (usable) when the model is non-null and names an API procedure, names a
     * wrapper procedure, or has at least one prerequisite entry; a null model or one with none of
     * these is invalid. Package names are not checked.
     */
    protected boolean isInvalidModel(BaseAPI oracleAPI) {
        if (oracleAPI != null && (oracleAPI.getApiProcedureName() != null || oracleAPI.getWrapperProcedureName() != null
                        || (oracleAPI.getPrerequisiteRef() != null && oracleAPI.getPrerequisiteRef().size() != 0))) {
            return false;
        }
        return true;

    }

    /**
     * Passes the suffix Input where getOutputXSDSchemaByModel passes Output, so the two schemas of
     * one activity are built under different namespace inputs.
     */
    protected XSDSchema getInputXSDSchemaByModel(BaseAPI baseAPI, Configuration config) {
        String namespace = createNamespace(new Object[] { getTARGET_NS(), config, "Input" });
        XSDSchema xsdSchema = createInputXSDSchemaByModel(baseAPI, namespace);
        return xsdSchema;
    }

    protected abstract Object getTARGET_NS();

    /**
     * Looks up by the full key from generateKeyWithModel in the chosen map and returns null when
     * nothing is stored under it.
     */
    private XSDSchema getSchemaInTheCache(String key, boolean isInput) {
        if (isInput) {
            return inputSchemaCache.get(key);
        }
        return outputSchemaCache.get(key);
    }

    /**
     * Key layout is namespace, '.', type, '+', the procedure part, then
     * 'package.procedure.overload.' per valid prerequisite. For namespace ns, type T, no wrapper,
     * owner O, package P, procedure X, arguments of type names A (IN) and B (OUT) and one
     * prerequisite Q.R overload 1, the key is ns.T+O.P.X.A-IN-B-OUT-Q.R.1.
     */
    private StringBuilder generateKeyWithModel(BaseAPI oracleAPI, String namespace) {
        StringBuilder keyBuilder = new StringBuilder();
        // namespace
        keyBuilder.append(namespace).append(".");
        // type
        keyBuilder.append(getType()).append("+");
        // about procedure
        if (oracleAPI.isHasWrapper()) {
            // The wrapper's signature replaces the API's, so a model with a wrapper is keyed only
            // by the wrapper even when API details are also set.
            fillInKeyAboutWrapperProcedureInfo(oracleAPI, keyBuilder);
        }
        else {
            fillInKeyAboutAPIProcedureInfo(oracleAPI, keyBuilder);
        }
        // about prerequisite procedure
        fillInKeyAboutPrerequisiteInfo(oracleAPI, keyBuilder);
        return keyBuilder;
    }

    protected abstract String getType();

    /**
     * Invalid prerequisites are skipped exactly as in schema building, so entries left out of the
     * schema also leave the key unchanged; a null list adds nothing. The prerequisite owner is not
     * part of this segment.
     */
    private void fillInKeyAboutPrerequisiteInfo(BaseAPI oracleAPI, StringBuilder keyBuilder) {
        EList<BasePrerequisiteProcedure> prerequisiteRef = oracleAPI.getPrerequisiteRef();

        if (prerequisiteRef != null) {
            for (BasePrerequisiteProcedure preProcedure : prerequisiteRef) {
                if (OracleEBSPLSQLAPIUtilInModel.isNotValidProcedure(preProcedure)) {
                    continue;
                }
                keyBuilder.append(preProcedure.getPackage()).append(".");
                keyBuilder.append(preProcedure.getProcedure()).append(".");
                keyBuilder.append(preProcedure.getOverload()).append(".");
            }
        }
    }

    /**
     * append owner name, package name, procedure name and all types of arguments to the key
     *
     * @param oracleAPI
     * @param keyBuilder
     */
    private void fillInKeyAboutAPIProcedureInfo(BaseAPI oracleAPI, StringBuilder keyBuilder) {
        // Without an API package name the whole procedure part is omitted, leaving only namespace,
        // type and prerequisites in the key.
        if (oracleAPI.getApiPackageName() == null) {
            return;
        }
        keyBuilder.append(oracleAPI.getApiOwnerName()).append(".");
        keyBuilder.append(oracleAPI.getApiPackageName()).append(".");
        keyBuilder.append(oracleAPI.getApiProcedureName()).append(".");

        keyBuilder.append(getAllTypeNameString(oracleAPI.getApiArgumentsRef()));
    }

    /**
     * append owner name, wrapper package name, wrapper procedure name and all types of arguments to the key
     *
     * @param oracleAPI
     * @param keyBuilder
     */
    private void fillInKeyAboutWrapperProcedureInfo(BaseAPI oracleAPI, StringBuilder keyBuilder) {
        // Guarded on the wrapper procedure name rather than the wrapper package; a null wrapper
        // name drops the procedure part.
        if (oracleAPI.getWrapperProcedureName() == null) {
            return;
        }
        keyBuilder.append(oracleAPI.getApiOwnerName()).append(".");
        keyBuilder.append(oracleAPI.getWrapperPackageName()).append(".");
        keyBuilder.append(oracleAPI.getWrapperProcedureName()).append(".");

        keyBuilder.append(getAllTypeNameString(oracleAPI.getWrapperAPIArgumentsRef()));
    }

    /**
     * build a string of all types and directions of the arguments
     *
     * @param apiArguments
     * @return
     */
    private StringBuilder getAllTypeNameString(APIArguments apiArguments) {
        // Each argument contributes 'typeName-direction-', e.g. A-IN-B-IN/OUT- for two arguments.
        // Argument names are not included, so renaming an argument alone keeps the same text.
        StringBuilder nameBuilder = new StringBuilder();
        // Null or empty arguments give an empty builder, never null, so callers can append the
        // result unconditionally.
        if (hasNoData(apiArguments)) {
            return nameBuilder;
        }
        for (APIArgument argument : apiArguments.getApiArgumentRef()) {
            nameBuilder.append(argument.getAttributeRef().getTypeName()).append("-")
                            .append(argument.getIN_OUT()).append("-");
        }
        return nameBuilder;
    }

    private boolean hasNoData(APIArguments apiArguments) {
        // size() is called on the list directly, so a non-null container must return a non-null
        // argument list.
        if (apiArguments == null || apiArguments.getApiArgumentRef().size() == 0) {
            return true;
        }
        return false;
    }

    protected XSDSchema createInputXSDSchemaByModel(BaseAPI oracleAPI, String namespace) {
        // Input shape: PLSQLAPI root sequence, then one optional group per valid prerequisite in
        // list order, then the API or wrapper IN and IN/OUT arguments directly under the root.
        XSDSchema inputSchema = XSDUtility.createSchema(namespace);
        XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema,
                        "PLSQLAPI", "PLSQLAPI",
                        XSDCompositor.SEQUENCE_LITERAL);// plsqlapi
        // Iterated with no null check, so this path needs a non-null prerequisite list, unlike
        // fillInKeyAboutPrerequisiteInfo.
        EList<BasePrerequisiteProcedure> prerequisiteRef = oracleAPI.getPrerequisiteRef();
        // Prerequisite procedure
        for (BasePrerequisiteProcedure preProcedure : prerequisiteRef) {
            //valid procedure check
            if (OracleEBSPLSQLAPIUtilInModel.isNotValidProcedure(preProcedure)) {
                continue;
            }
            // Group name is owner.package.procedure passed through constructDisplayName.
            String display = getDisplayName(preProcedure);
            String plsqlName = OracleEBSPLSQLAPIUtilInDesign.constructDisplayName(display);
            // maxNumber 1 makes each prerequisite group an optional single occurrence.
            XSDModelGroup preProcedureGroup = addComplexTypeElement(rootInput, plsqlName, 1);

            APIArguments preApiArgumentsRef = preProcedure.getApiArgumentsRef();
            if (preApiArgumentsRef != null) {
                // fill in attributes
                constructInputSchemaByAPIArguments(preProcedureGroup, preApiArgumentsRef);
            }
        }
        // API procedure
        APIArguments apiArguments = getAPIArgumentsByModel(oracleAPI);
        if (apiArguments != null) {
            constructInputSchemaByAPIArguments(rootInput, apiArguments);
        }
        // Compiled only after every element is added; the compiled schema replaces the local
        // reference and is what callers receive.
        inputSchema = compileSchema(inputSchema);
        return inputSchema;
    }

    /**
     * get display name by owner, package name and procedure name
     *
     * @param preProcedure
     * @return
     */
    protected String getDisplayName(BasePrerequisiteProcedure preProcedure) {
        // A null owner becomes the text 'null' through String.valueOf, and StringBuilder appends
        // null package or procedure the same way; normal input gives e.g. O.P.X.
        return new StringBuilder(String.valueOf(preProcedure.getOwner())).append(".")
                        .append(preProcedure.getPackage()).append(".")
                        .append(preProcedure.getProcedure()).toString();
    }

    private void constructInputSchemaByAPIArguments(XSDModelGroup rootInput, APIArguments apiArguments) {
        // Only IN and IN/OUT arguments reach the input schema; OUT-only arguments are left to the
        // output side.
        for (APIArgument argument : apiArguments.getApiArgumentRef()) {
            // IN or IN/OUT parameter
            if (canBeIn(argument)) {
                handleArgumentStructure(rootInput, argument.getAttributeRef());
            }
        }
    }

    /**
     * get APIArguments by model
     *
     * @param oracleAPI
     * @return
     */
    protected APIArguments getAPIArgumentsByModel(BaseAPI oracleAPI) {
        // A model flagged as having a wrapper but lacking wrapper arguments falls back to the API
        // arguments rather than producing none.
        APIArguments apiArguments;
        // Wrapper procedure
        if (oracleAPI.isHasWrapper() && oracleAPI.getWrapperAPIArgumentsRef() != null) {
            apiArguments = oracleAPI.getWrapperAPIArgumentsRef();
        }
        // API procedure
        else {
            apiArguments = oracleAPI.getApiArgumentsRef();
        }
        return apiArguments;
    }

    /**
     * Drops every input entry whose key starts with the namespace before storing, so when keys
     * come from generateKeyWithModel a namespace keeps only its latest schema.
     */
    private void updateInputSchemaToInputCache(XSDSchema inputSchema, String key, String namespace) {
        // remove old one
        removeOldSchema(namespace, true);
        // update
        inputSchemaCache.put(key, inputSchema);

    }

    private void removeOldSchema(String namespace, boolean isInput) {
        Map<String, XSDSchema> cache;
        if (isInput) {
            cache = inputSchemaCache;
        }
        else {
            cache = outputSchemaCache;
        }
        // Removal goes through the iterator, which lets the map shrink during the loop without
        // ConcurrentModificationException; matching is a plain prefix test on the namespace.
        Iterator<String> keyIte = cache.keySet().iterator();
        String key;
        while (keyIte.hasNext()) {
            key = keyIte.next();
            if (key.startsWith(namespace)) {
                keyIte.remove();
                cache.remove(key);
            }
        }
    }

    private void handleArgumentStructure(XSDModelGroup group, Attribute argumentAttribute) {
        String dataType = argumentAttribute.getDATA_TYPE();
        String name = argumentAttribute.getName();

        // Character types map to xsd string, NUMBER to double and DATE to dateTime, each as an
        // optional single element (min 0, max 1); comparisons ignore case.
        if (VARCHAR2.equalsIgnoreCase(dataType) || "CHAR".equalsIgnoreCase(dataType)) {
            XSDUtility.addSimpleTypeElement(group, getCorrectDisplayName(name), "string", 0, 1);

        }
        else if ("NUMBER".equalsIgnoreCase(dataType)) {
            XSDUtility.addSimpleTypeElement(group, getCorrectDisplayName(name), "double", 0, 1);
        }
        else if ("DATE".equalsIgnoreCase(dataType)) {
            XSDUtility.addSimpleTypeElement(group, getCorrectDisplayName(argumentAttribute.getName()),
                            "dateTime", 0, 1);
        }
        else {
            // A data type outside all these lists adds no element at all. The record and table
            // tests are separate ifs, but one data type can match only one of them.
            if ("OBJECT".equalsIgnoreCase(dataType)
                            || "PL/SQL RECORD".equalsIgnoreCase(dataType)) {
                // PL/SQL Record,Sub_recordtype
                XSDModelGroup recordGroup = addComplexTypeElement(group, name, 1);
                RecordTypeAttribute recordAttribute;
                List<Attribute> sub_recordList;
                // The cast requires a record-typed attribute to be a RecordTypeAttribute instance;
                // otherwise a ClassCastException ends schema building.
                recordAttribute = (RecordTypeAttribute) argumentAttribute;
                sub_recordList = recordAttribute.getAttributeRef();// sub_recordlist
                addAttributesToGroup(recordGroup, sub_recordList);

            }
            if ("TABLE".equalsIgnoreCase(dataType)
                            || "PL/SQL TABLE".equalsIgnoreCase(dataType)) {
                // PL/SQL Table,element name "big_table",sub_tabletypeList,include the sub_table
                XSDModelGroup bigTableGroup = addComplexTypeElement(group, name, 1);
                TableTypeAttribute tableTypeAttribute = (TableTypeAttribute) argumentAttribute;
                List<Attribute> sub_tabletypeList = tableTypeAttribute.getAttributeRef();
                if (tableTypeAttribute.getTableName() != null) {
                    XSDModelGroup tableGroup = addComplexTypeElement(bigTableGroup, tableTypeAttribute.getTableName(),
                                    -1);
                    addAttributesToGroup(tableGroup, sub_tabletypeList);
                }
                else {
                    // table name is null, add the attributes of tabletypelist
                    // to big_table directly.
                    addAttributesToGroup(bigTableGroup, sub_tabletypeList);
                }
            }
        }
    }

    /**
     * Same type mapping as handleArgumentStructure applied to a list, recursing for nested records
     * and tables, so nesting depth follows the model; the list is iterated directly and must be
     * non-null.
     */
    private void addAttributesToGroup(XSDModelGroup group, List<Attribute> attributeList) {
        for (Attribute attribute : attributeList) {
            String dataType = attribute.getDATA_TYPE();
            String name = attribute.getName();

            if (VARCHAR2.equalsIgnoreCase(dataType) || "CHAR".equalsIgnoreCase(dataType)) {
                XSDUtility.addSimpleTypeElement(group, getCorrectDisplayName(name), "string",
                                0, 1);

            }
            else if ("NUMBER".equalsIgnoreCase(dataType)) {
                XSDUtility.addSimpleTypeElement(group, getCorrectDisplayName(name), "double", 0,
                                1);
            }
            else if ("DATE".equalsIgnoreCase(dataType)) {
                XSDUtility.addSimpleTypeElement(group, getCorrectDisplayName(name), "dateTime", 0,
                                1);
            }
            else {
                if ("OBJECT".equalsIgnoreCase(dataType)
                                || "PL/SQL RECORD".equalsIgnoreCase(dataType)) {
                    // PL/SQL Record,Sub_recordtype
                    RecordTypeAttribute recordAttribute;
                    List<Attribute> sub_recordList;
                    recordAttribute = (RecordTypeAttribute) attribute;
                    XSDModelGroup recordGroup = addComplexTypeElement(group, name, 1);
                    sub_recordList = recordAttribute.getAttributeRef();// sub_recordlist
                    addAttributesToGroup(recordGroup, sub_recordList);// recursive addAttributesToGroup
                }
                if ("TABLE".equalsIgnoreCase(dataType)
                                || "PL/SQL TABLE".equalsIgnoreCase(dataType)) {
                    // PL/SQL Table,element name "big_table",sub_tabletypeList,include the sub_table
                    TableTypeAttribute tableTypeAttribute;
                    List<Attribute> sub_tabletypeList;
                    XSDModelGroup bigTableGroup = addComplexTypeElement(group, name, 1);
                    tableTypeAttribute = (TableTypeAttribute) attribute;
                    sub_tabletypeList = tableTypeAttribute.getAttributeRef();// sub_tabletypelist
                    // Example: table attribute LINES with table name LINE_REC and fields A and B
                    // yields LINES > LINE_REC (max -1) > A, B; with no table name it yields LINES
                    // > A, B.
                    if (tableTypeAttribute.getTableName() != null) {
                        XSDModelGroup tableGroup = addComplexTypeElement(bigTableGroup,
                                        tableTypeAttribute.getTableName(), -1);
                        addAttributesToGroup(tableGroup, sub_tabletypeList);// recursive addAttributesToGroup
                    }
                    else {
                        // table name is null, add the attributes of tabletypelist
                        // to big_table directly.
                        addAttributesToGroup(bigTableGroup, sub_tabletypeList);
                    }
                }
            }

        }

    }

    /**
     * Always uses min 0 and reuses the element name as its type name; callers pass 1 for single
     * groups and -1 for table rows.
     */
    private XSDModelGroup addComplexTypeElement(XSDModelGroup group, String complexElementName, int maxNumber) {
        XSDModelGroup recordGroup = XSDUtility.addComplexTypeElement(group, complexElementName, complexElementName, 0,
                        maxNumber, XSDCompositor.SEQUENCE_LITERAL);
        return recordGroup;
    }

    // replace every "$" in the name with "-"
    private String getCorrectDisplayName(String name) {
        // A null name becomes an empty element name instead of failing; replaceAll takes a regex,
        // hence the escaped dollar.
        if (name != null) {
            return name.replaceAll("\\$", "-");
        }
        return "";
    }

    /**
     * Direction tests ignore case; an IN/OUT argument passes both canBeIn and canBeOut and so
     * appears in both schemas, while a null or other direction passes neither.
     */
    private boolean canBeIn(APIArgument argument) {
        if (isIn_out(argument) || "IN".equalsIgnoreCase(argument.getIN_OUT())) {
            return true;
        }
        return false;
    }

    private boolean canBeOut(APIArgument argument) {
        if (isIn_out(argument) || "OUT".equalsIgnoreCase(argument.getIN_OUT())) {
            return true;
        }
        return false;
    }

    private boolean isIn_out(APIArgument argument) {
        return "IN/OUT".equalsIgnoreCase(argument.getIN_OUT());
    }

    protected XSDSchema getOutputXSDSchemaByModel(BaseAPI baseAPI, Configuration config) {
        // Same namespace recipe as the input side with Output as the suffix.
        String namespace = createNamespace(new Object[] { getTARGET_NS(), config, "Output" });
        XSDSchema xsdSchema = createOutputXSDSchemaByModel(baseAPI, namespace);
        return xsdSchema;
    }

    protected XSDSchema createOutputXSDSchemaByModel(BaseAPI oracleAPI, String namespace) {
        // Output shape: PLSQLAPI > optional Arguments holding the prerequisite groups and then the
        // OUT and IN/OUT arguments, followed by an optional Error_Messages group of string items.
        XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
        XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,
                        "PLSQLAPI", "PLSQLAPI",
                        XSDCompositor.SEQUENCE_LITERAL);
        XSDModelGroup argumentsGroup = XSDUtility.addComplexTypeElement(rootOutPut,
                        "Arguments", "Arguments", 0, 1,
                        XSDCompositor.SEQUENCE_LITERAL);
        EList<BasePrerequisiteProcedure> prerequisiteRef = oracleAPI.getPrerequisiteRef();
        // Prerequisite procedure
        for (BasePrerequisiteProcedure preProcedure : prerequisiteRef) {
            //valid procedure check
            if (OracleEBSPLSQLAPIUtilInModel.isNotValidProcedure(preProcedure)) {
                continue;
            }
            String display = getDisplayName(preProcedure);
            String plsqlName = OracleEBSPLSQLAPIUtilInDesign.constructDisplayName(display);
            XSDModelGroup preProcedureGroup = addComplexTypeElement(argumentsGroup, plsqlName, 1);

            APIArguments preApiArgumentsRef = preProcedure.getApiArgumentsRef();
            if (preApiArgumentsRef != null) {
                // fill in attributes
                constructOutputSchemaByAPIArguments(preProcedureGroup, preApiArgumentsRef);
            }
        }
        // API/Wrapper procedure
        APIArguments apiArguments = getAPIArgumentsByModel(oracleAPI);
        if (apiArguments != null) {
            // fill in attributes
            constructOutputSchemaByAPIArguments(argumentsGroup, apiArguments);
        }

        // Added after Arguments, so it follows Arguments in the root sequence; its item element
        // takes max -1, like table rows.
        XSDModelGroup exceptionGroup = XSDUtility.addComplexTypeElement(rootOutPut,
                        "Error_Messages", "Error_Messages", 0, 1,
                        XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(exceptionGroup, "item",
                        "string", 0, -1);
        outPutSchema = compileSchema(outPutSchema);
        return outPutSchema;
    }

    protected void constructOutputSchemaByAPIArguments(XSDModelGroup argumentsGroup, APIArguments apiArguments) {
        // Mirrors the input side but keeps OUT and IN/OUT arguments.
        for (APIArgument argument : apiArguments.getApiArgumentRef()) {
            // OUT or IN/OUT parameter
            if (canBeOut(argument)) {
                handleArgumentStructure(argumentsGroup, argument.getAttributeRef());
            }
        }
    }

    /**
     * Clears every output entry under the namespace prefix before storing, matching
     * updateInputSchemaToInputCache.
     */
    private void putOutputSchemaToOutputCache(XSDSchema outputSchema, String key, String namespace) {
        // remove old one
        removeOldSchema(namespace, false);
        // update
        outputSchemaCache.put(key, outputSchema);
    }

    protected XSDElementDeclaration getDefaultSchema(String suffix, Configuration config) {
        // Builds a compiled schema whose PLSQLAPI root has an empty sequence; the caller's suffix
        // fills the namespace role that Input or Output plays elsewhere.
        String namespace = createNamespace(new Object[] { getTARGET_NS(), config, suffix });
        XSDSchema schema = XSDUtility.createSchema(namespace);
        XSDUtility.addComplexTypeElement(schema, "PLSQLAPI",
                        "PLSQLAPI", XSDCompositor.SEQUENCE_LITERAL);
        schema = compileSchema(schema);
        // Resolved by name on the compiled schema, so the declaration comes from this schema's
        // namespace.
        return schema.resolveElementDeclaration("PLSQLAPI");

    }

}
