package com.tibco.bw.palette.oebs.runtime.utils;

import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.Attribute;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.ColumnModel;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
import com.tibco.bw.palette.oebs.model.oebs.InterfaceTableModel;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.model.oebs.RecordTypeAttribute;
import com.tibco.bw.palette.oebs.model.oebs.SimpleAttribute;
import com.tibco.bw.palette.oebs.model.oebs.TableTypeAttribute;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.InterfaceTable;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Tools to transfer model to meta data
 */
public class MetadataSwitcher {

    /**
     * Convert the API model information to java bean.
     * 
     * @param oracleAPI
     *            The model information of the PL/SQL API
     * @return PLSQLAPI Java Bean of the PLSQL API
     */
    public PLSQLAPI convertModelToPLSQL(BaseAPI oracleAPI) {
        PLSQLAPI plsqlAPI = new PLSQLAPI();
        // prerequisiteAPIList
        EList<BasePrerequisiteProcedure> prerequisiteRef = oracleAPI.getPrerequisiteRef();
        List<Procedure> prerequisiteAPIList = new ArrayList<Procedure>();
        for (BasePrerequisiteProcedure preProcedureInModel : prerequisiteRef) {
            // Procedures that OracleEBSPLSQLAPIUtil rejects are skipped. The rest are kept in
            // model order.
            if (OracleEBSPLSQLAPIUtil.isNotValidProcedure(preProcedureInModel)) {
                continue;
            }
            Procedure preProcedure = new Procedure();
            preProcedure.setPackageName(preProcedureInModel.getPackage());
            preProcedure.setName(preProcedureInModel.getProcedure());
            // The numeric overload is stored as text; for example, overload 2 becomes "2".
            preProcedure.setOverload(String.valueOf(preProcedureInModel.getOverload()));
            preProcedure.setOwner(preProcedureInModel.getOwner());
            // getApiArgumentsRef() must not be null for a valid prerequisite. A null or empty list
            // inside it yields no arguments and no return value.
            EList<APIArgument> preApiArgumentRefList = preProcedureInModel.getApiArgumentsRef().getApiArgumentRef();
            List<Argument> preArgumentList = getArguments(preApiArgumentRefList);
            preProcedure.setArgumentList(preArgumentList);

            preProcedure.setReturnArgument(getReturnArgument(preApiArgumentRefList));
            prerequisiteAPIList.add(preProcedure);
        }
        plsqlAPI.setPrerequisiteAPI(prerequisiteAPIList);
        // EBS API part
        Procedure ebsProcedure = new Procedure();
        // The procedure is attached before it is filled in. The later setters act on the same
        // instance.
        plsqlAPI.setPlsqlAPI(ebsProcedure);
        ebsProcedure.setName(oracleAPI.getApiProcedureName());
        ebsProcedure.setPackageName(oracleAPI.getApiPackageName());
        ebsProcedure.setOwner(oracleAPI.getApiOwnerName());
        // EBS API argument list part
        List<APIArgument> apiArgumentList = oracleAPI.getApiArgumentsRef().getApiArgumentRef();
        List<Argument> argumentList = getArguments(apiArgumentList);
        ebsProcedure.setArgumentList(argumentList);
        // return type
        ebsProcedure.setReturnArgument(getReturnArgument(apiArgumentList));
        // wrapper part
        if (oracleAPI.isHasWrapper()) {
            // The wrapper flag and wrapper procedure are set only when the model has a wrapper.
            // Otherwise both keep their defaults.
            plsqlAPI.setHasWrapper(oracleAPI.isHasWrapper());
            Procedure wrapperProcedure = new Procedure();
            wrapperProcedure.setName(oracleAPI.getWrapperProcedureName());
            wrapperProcedure.setPackageName(oracleAPI.getWrapperPackageName());
            List<APIArgument> wrapperApiArgumentList = oracleAPI.getWrapperAPIArgumentsRef().getApiArgumentRef();
            List<Argument> wrapperArgumentList = getArguments(wrapperApiArgumentList);
            wrapperProcedure.setArgumentList(wrapperArgumentList);
            // The wrapper has no owner of its own in the model, so the API owner is used.
            wrapperProcedure.setOwner(oracleAPI.getApiOwnerName());
            // return type
            wrapperProcedure.setReturnArgument(getReturnArgument(wrapperApiArgumentList));
            plsqlAPI.setWrapperAPI(wrapperProcedure);
        }
        return plsqlAPI;
    }

    /**
     * Get the argument information from the api argument reference list
     * 
     * @param apiArgumentList
     *            The api argument reference list
     * @return List<Argument> the argument information
     */
    private List<Argument> getArguments(List<APIArgument> apiArgumentList) {
        List<Argument> argumentList = new ArrayList<Argument>();
        for (Argument argument : buildArguments(apiArgumentList)) {
            // A function's return value sits in the same reference list as its arguments, with
            // sequence 0 and the name RETURN in any case. It is left out here and read by
            // getReturnArgument with the same test. If the two tests differ, the return value is
            // lost or shows up twice.
            if (argument.getSequence() == 0 && argument.getName().equalsIgnoreCase("RETURN")) {
                // this is the return type ,don't add is in the argument list
                continue;
            }
            argumentList.add(argument);
        }
        // The list is sorted again after the return entry is removed.
        Collections.sort(argumentList);
        return argumentList;
    }

    /**
     * Get the return type from api argument list reference list
     * 
     * @param apiArgumentList
     *            The api argument list reference list
     * @return Argument the argument information which is the return type
     */
    private Argument getReturnArgument(List<APIArgument> apiArgumentList) {
        for (Argument argument : buildArguments(apiArgumentList)) {
            // This returns the first match after sorting. It returns null for a procedure with no
            // return entry, or when the list is null or empty.
            if (argument.getSequence() == 0 && argument.getName().equalsIgnoreCase("RETURN")) {
                // this is the return type , add in the return type variable
                return argument;
            }
        }
        return null;
    }

    /**
     * Build the argument list information according to the api argument list reference
     * 
     * @param apiArgumentList
     *            The api argument list reference
     * @return List<Argument> the argument information list
     */
    private List<Argument> buildArguments(List<APIArgument> apiArgumentList) {
        List<Argument> argumentList = new ArrayList<Argument>();
        if (apiArgumentList == null || apiArgumentList.size() == 0) {
            // the api don't have any argument
            return argumentList;
        }

        for (APIArgument apiArgument : apiArgumentList) {
            Attribute apiArgumentAttribute = apiArgument.getAttributeRef();
            String name = apiArgumentAttribute.getName();
            String typeName = apiArgumentAttribute.getTypeName();
            String dataType = apiArgumentAttribute.getDATA_TYPE();
            // The sequence goes through its decimal string form and is parsed back. For example, 3
            // becomes "3" and then 3.
            String sequeue = new StringBuilder(String.valueOf(apiArgumentAttribute.getSequeue())).toString();
            String direction = apiArgument.getIN_OUT();
            Argument argument = new Argument();
            argument.setName(name);
            argument.setInOut(Argument.IN_OUT.getInOutByName(direction));
            argument.setSequence(Integer.valueOf(sequeue));
            argument.setDataType(Argument.DATA_TYPE.getDataTypeByName(dataType));
            argument.setTypeName(typeName);
            // the base type
            if (OracleEBSPLSQLAPIUtil.isBaseType(typeName)) {

                // For a base type, the type name decides the data type, overriding the value taken
                // from the DATA_TYPE column above.
                argument.setDataType(Argument.DATA_TYPE.getDataTypeByName(typeName));
                // the PLSQL record type
            } else if (dataType.equalsIgnoreCase("PL/SQL RECORD") || dataType.equalsIgnoreCase("OBJECT")) {

                // Record and object arguments must have been stored as RecordTypeAttribute in the
                // model, or this cast throws ClassCastException. A non-base argument with a null
                // DATA_TYPE throws NullPointerException at the comparison above.
                RecordTypeAttribute recordTypeAttribute = (RecordTypeAttribute) apiArgumentAttribute;
                Type typeDetails = new Type();
                typeDetails.setName(typeName);
                argument.setTypeDetails(typeDetails);
                handleObjectType(recordTypeAttribute, typeDetails);
                // the PLSQL table type or nest table type
            } else if (dataType.equalsIgnoreCase("PL/SQL TABLE") || dataType.equalsIgnoreCase("TABLE")) {
                // Table arguments must have been stored as TableTypeAttribute, or this cast throws
                // ClassCastException.
                TableTypeAttribute tableTypeAttribute = (TableTypeAttribute) apiArgumentAttribute;
                Type typeDetails = new Type();
                typeDetails.setName(typeName);
                argument.setTypeDetails(typeDetails);
                this.handleTableType(tableTypeAttribute, typeDetails);
            }
            argumentList.add(argument);
        }
        // This sorts by Argument's natural ordering. Collections.sort is stable, so arguments that
        // compare equal keep their model order.
        Collections.sort(argumentList);
        return argumentList;
    }

    /**
     * Fill the table information from the model into the meta data type
     * 
     * @param tableTypeAttribute
     *            The tableTypeAttribute which hold the table information in the model
     * @param typeDetails
     *            The typeDetails which hold the table information in the Meta Data
     */
    private void handleTableType(TableTypeAttribute tableTypeAttribute, Type typeDetails) {
        typeDetails.setReferencedName(tableTypeAttribute.getTableName());
        typeDetails.setTypeCode(Type.TYPECODE.COLLECTION);
        List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
        typeDetails.setAttributeList(attributeList);
        int typesequeue = tableTypeAttribute.getSequeue();
        // The table's attribute number is the table attribute's own sequence in its parent, not a
        // count of its columns.
        typeDetails.setAttributeNumber(typesequeue);
        List<Attribute> subAttributeList = tableTypeAttribute.getAttributeRef();
        // This recurses once per level of nesting, so each nested record or table gets its own
        // Type.
        convertTheAttributeList(typeDetails, attributeList, subAttributeList);

    }

    /**
     * Fill the record or object information from the model into the meta data type
     * 
     * @param recordTypeAttribute
     *            The recordTypeAttribute which hold the record information in the model
     * @param typeDetails
     *            The typeDetails which hold the record information in the Meta Data
     */
    private void handleObjectType(RecordTypeAttribute recordTypeAttribute, Type typeDetails) {
        typeDetails.setTypeCode(Type.TYPECODE.OBJECT);
        List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
        typeDetails.setAttributeList(attributeList);
        typeDetails.setAttributeNumber(recordTypeAttribute.getSequeue());
        int typesequeue = recordTypeAttribute.getSequeue();
        // As in handleTableType, the attribute number is the record's own sequence in its parent.
        typeDetails.setAttributeNumber(typesequeue);
        List<Attribute> subAttributeList = recordTypeAttribute.getAttributeRef();
        convertTheAttributeList(typeDetails, attributeList, subAttributeList);
    }

    /**
     * Convert the Attribute In Attribute List Of the model to the TypeAttribute in the meta data
     * 
     * @param typeDetails
     *            The meta data type detail information , which will add the Attribute to it.
     * @param attributeList
     *            The meta data attribute list information ,which will add the Attribute to it.
     * @param subAttributeList
     *            The model Attribute List information.
     */
    private void convertTheAttributeList(Type typeDetails, List<TypeAttribute> attributeList, List<Attribute> subAttributeList) {
        for (Attribute attribute : subAttributeList) {
            String name = attribute.getName();

            String typeName = attribute.getTypeName();
            String dataType = attribute.getDATA_TYPE();
            int sequeue = attribute.getSequeue();
            TypeAttribute typeAttributes = new TypeAttribute();
            typeAttributes.setAttributeName(name);
            typeAttributes.setAttributeNo(Integer.valueOf(sequeue));
            typeAttributes.setAttributeTypeName(typeName);
            // The attribute is added before its type is filled in. An attribute whose DATA_TYPE
            // matches none of the branches below keeps no data type and no nested Type.
            attributeList.add(typeAttributes);
            // the base type
            if (OracleEBSPLSQLAPIUtil.isBaseType(typeName)) {
                typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName(typeName));
                // The type name was already set above, so this leaves it unchanged.
                typeAttributes.setAttributeTypeName(typeName);

                // the PLSQL record type
            } else if (dataType.equalsIgnoreCase("PL/SQL RECORD") || dataType.equalsIgnoreCase("OBJECT")) {
                Type subTypeDetails = new Type();
                subTypeDetails.setName(typeName);
                typeAttributes.setType(subTypeDetails);
                // OBJECT attributes are also tagged PLSQL_RECORD here, so the reverse conversion
                // treats them as records and copies their nested attributes.
                typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_RECORD);
                RecordTypeAttribute subRecordAttribute = (RecordTypeAttribute) attribute;
                this.handleObjectType(subRecordAttribute, subTypeDetails);
                // the PLSQL table type or nest table type
            } else if (dataType.equalsIgnoreCase("PL/SQL TABLE") || dataType.equalsIgnoreCase("TABLE")) {
                Type subTypeDetails = new Type();
                subTypeDetails.setName(typeName);
                typeAttributes.setType(subTypeDetails);
                typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_TABLE);
                TableTypeAttribute subTableTypeAttribute = (TableTypeAttribute) attribute;
                this.handleTableType(subTableTypeAttribute, subTypeDetails);
            }
        }
    }

    /**
     * Return the APIArguments list information from the meta data objects
     * 
     * @param apiArgumentName
     *            the name of the APIArguments
     * @param procedure
     *            the meta data Object of the procedure
     * @return the APIArguments list information
     */
    public APIArguments getAPIArgumentsListFromProcedure(String apiArgumentName, Procedure procedure) {
        // Only the ordinary arguments are written, in list order. The procedure's return argument
        // is not included.
        APIArguments apiArguments = OebsFactory.eINSTANCE.createAPIArguments();
        apiArguments.setName(apiArgumentName);
        List<Argument> argumentList = procedure.getArgumentList();
        // getArgumentList() must not be null. An empty list yields an APIArguments with no
        // entries.
        for (Argument argument : argumentList) {
            APIArgument apiArgument = OebsFactory.eINSTANCE.createAPIArgument();
            fillInAPIArgumentByArgument(apiArgument, argument);
            apiArguments.getApiArgumentRef().add(apiArgument);
        }
        return apiArguments;
    }

    /**
     * Fill in the APIArgument object with Argument
     * 
     * @param apiArgument
     *            the api argument which need be filled in
     * @param argument
     *            the argument which has the context
     */
    private void fillInAPIArgumentByArgument(APIArgument apiArgument, Argument argument) {
        // A simple attribute is the default. The record and table branches below replace it.
        Attribute attribute = OebsFactory.eINSTANCE.createSimpleAttribute();
        String apiArgumentDataType = "";
        String name = argument.getName();
        String typeName = argument.getTypeName();
        // getInOut() must not be null for any argument that is written back.
        String direction = argument.getInOut().getName();
        if (OracleEBSPLSQLAPIUtil.isBaseType(typeName)) {
            apiArgumentDataType = typeName;
            attribute.setDATA_TYPE(apiArgumentDataType);
        } else {
            String dataType = "";
            Argument.DATA_TYPE type = argument.getDataType();
            Type typeDetails = argument.getTypeDetails();
            if (type == Argument.DATA_TYPE.PLSQL_RECORD) {
                dataType = Argument.DATA_TYPE.PLSQL_RECORD.getName();
                attribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                this.addObjectAttributeToAttribute(attribute, typeDetails);
            } else if (type == Argument.DATA_TYPE.PLSQL_TABLE) {
                dataType = Argument.DATA_TYPE.PLSQL_TABLE.getName();
                attribute = OebsFactory.eINSTANCE.createTableTypeAttribute();
                this.addTableAttributeToAttribute(attribute, typeDetails);
            } else if (type == Argument.DATA_TYPE.OBJECT) {
                // OBJECT is written back under the PL/SQL record name, so reading the model again
                // yields a record. Nested attributes are copied only in the PLSQL_RECORD branch
                // above.
                dataType = Argument.DATA_TYPE.PLSQL_RECORD.getName();
                attribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();

            } else if (type == Argument.DATA_TYPE.PLSQL_BOOLEAN) {
                dataType = Argument.DATA_TYPE.PLSQL_BOOLEAN.getName();
                attribute = OebsFactory.eINSTANCE.createSimpleAttribute();
            }
            // For a data type not named above, dataType stays "" and the simple attribute created
            // at the start is kept.
            attribute.setDATA_TYPE(dataType);

        }
        // These common fields are set after the branches above because those branches may replace
        // the attribute object. Setting them earlier would write them to a discarded instance.
        attribute.setName(name);
        attribute.setTypeName(typeName);
        attribute.setSequeue(argument.getSequence());
        apiArgument.setAttributeRef(attribute);
        apiArgument.setIN_OUT(direction);
    }

    /**
     * Fill the Table information from meta data to model data
     * 
     * @param typeDetails
     *            the Type information from the meta data
     * @param attribute
     *            the model data attribute which need be filled in
     */
    private void addTableAttributeToAttribute(Attribute attribute, Type typeDetails) {
        // The caller must pass a TableTypeAttribute, and typeDetails must hold a non-null
        // attribute list.
        TableTypeAttribute tableTypeAttribute = (TableTypeAttribute) attribute;
        List<TypeAttribute> typeAttributeList = typeDetails.getAttributeList();
        tableTypeAttribute.setTableName(typeDetails.getReferencedName());

        for (TypeAttribute typeAttribute : typeAttributeList) {
            Argument.DATA_TYPE dataType = typeAttribute.getAttributeDataType();
            String attributeTypename = dataType.getName();
            // The test uses the data type's name, not the attribute's type name. INTEGER is
            // accepted as simple even if isBaseType rejects it. Entries matching no branch are not
            // copied into the model.
            if (OracleEBSPLSQLAPIUtil.isBaseType(attributeTypename)) {
                SimpleAttribute simpleAttribute = this.generateSimpleAttribute(typeAttribute);
                tableTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
                SimpleAttribute simpleAttribute = this.generateSimpleAttribute(typeAttribute);
                tableTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if (dataType == Argument.DATA_TYPE.PLSQL_RECORD) {
                RecordTypeAttribute subRecordTypeAttribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                // The child is added to its parent before it is filled. The list holds the same
                // object, so the later setters and recursion still show in the parent.
                tableTypeAttribute.getAttributeRef().add(subRecordTypeAttribute);
                subRecordTypeAttribute.setName(typeAttribute.getAttributeName());
                subRecordTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subRecordTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subRecordTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                this.addObjectAttributeToAttribute(subRecordTypeAttribute, typeAttribute.getType());
            } else if (dataType == Argument.DATA_TYPE.PLSQL_TABLE) {
                TableTypeAttribute subTableTypeAttribute = OebsFactory.eINSTANCE.createTableTypeAttribute();
                subTableTypeAttribute.setName(typeAttribute.getAttributeName());
                subTableTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subTableTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subTableTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                tableTypeAttribute.getAttributeRef().add(subTableTypeAttribute);
                this.addTableAttributeToAttribute(subTableTypeAttribute, typeAttribute.getType());
            }
        }
    }

    /**
     * Fill the Object information from meta data to model data
     * 
     * @param typeDetails
     *            the Type information from the meta data
     * @param attribute
     *            the model data attribute which need be filled in
     */
    private void addObjectAttributeToAttribute(Attribute attribute, Type typeDetails) {
        // The caller must pass a RecordTypeAttribute, and typeDetails must hold a non-null
        // attribute list.
        RecordTypeAttribute recordTypeAttribute = (RecordTypeAttribute) attribute;
        List<TypeAttribute> typeAttributeList = typeDetails.getAttributeList();
        for (TypeAttribute typeAttribute : typeAttributeList) {
            Argument.DATA_TYPE dataType = typeAttribute.getAttributeDataType();
            String attributeTypename = dataType.getName();
            // This uses the same classification as addTableAttributeToAttribute. Entries matching
            // no branch are not copied.
            if (OracleEBSPLSQLAPIUtil.isBaseType(attributeTypename)) {
                SimpleAttribute simpleAttribute = this.generateSimpleAttribute(typeAttribute);
                recordTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
                SimpleAttribute simpleAttribute = this.generateSimpleAttribute(typeAttribute);
                recordTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if (dataType == Argument.DATA_TYPE.PLSQL_RECORD) {
                RecordTypeAttribute subRecordTypeAttribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                subRecordTypeAttribute.setName(typeAttribute.getAttributeName());
                subRecordTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subRecordTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subRecordTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                recordTypeAttribute.getAttributeRef().add(subRecordTypeAttribute);
                this.addObjectAttributeToAttribute(subRecordTypeAttribute, typeAttribute.getType());
            } else if (dataType == Argument.DATA_TYPE.PLSQL_TABLE) {
                TableTypeAttribute subTableTypeAttribute = OebsFactory.eINSTANCE.createTableTypeAttribute();
                recordTypeAttribute.getAttributeRef().add(subTableTypeAttribute);
                subTableTypeAttribute.setName(typeAttribute.getAttributeName());
                subTableTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subTableTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subTableTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                this.addTableAttributeToAttribute(subTableTypeAttribute, typeAttribute.getType());
            }
        }
    }

    /**
     * fill the simple Attribute from meta data to model data
     * 
     * @param typeAttribute
     *            the TypeAttribute from the meta data
     * @return the simple attribute of the model data
     */
    private SimpleAttribute generateSimpleAttribute(TypeAttribute typeAttribute) {
        SimpleAttribute simpleAttribute = OebsFactory.eINSTANCE.createSimpleAttribute();
        // getAttributeDataType() must not be null. Callers already dereference it before getting
        // here.
        simpleAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
        simpleAttribute.setName(typeAttribute.getAttributeName());
        simpleAttribute.setTypeName(typeAttribute.getAttributeTypeName());
        simpleAttribute.setSequeue(typeAttribute.getAttributeNo());
        return simpleAttribute;
    }

    /** OEBS concurrent program names */
    private static final String CONCURRENT_PROGRAM_ID = "ConcurrentProgramId";
    /**
     * These names must match the model's item names exactly, because lookup is case-sensitive.
     */
    private static final String CONCURRENT_PROGRAM_NAME = "ConcurrentProgramName";
    private static final String USER_ID = "UserId";
    private static final String USER_NAME = "UserName";
    private static final String APPLICATION_ID = "ApplicationId";
    private static final String APPLICATION_NAME = "ApplicationName";
    private static final String LANGUAGE = "Language";
    private static final String NLS_LANGUAGE = "Nls_language";
    private static final String NLS_TERRITORY = "Nls_territory";
    private static final String RESPONSIBILITY_NAME = "ResponsibilityName";
    private static final String RESPONSIBILITY_ID = "ResponsibilityId";
    private static final String CLASS_ID = "ClassId";
    private static final String RESPONSIBILITY_APPLICATION_ID = "ResponsibilityApplicationId";
    private static final String SRSFLAG = "SRSFlag";
    private static final String FND_REQUEST_OPTIONS = "FND_REQUEST.OPTIONS";
    private static final String FND_REQUEST_SUBMIT_REQUEST = "FND_REQUEST.SUBMIT_REQUEST";

    /**
     * Get OEBS Concurrent Program Node
     * 
     * @param baseCpModel
     *            The Concurrent Program Model
     * @return ConcurrentProgramInfo
     */
    public ConcurrentProgramInfo convertModelToCPInfo(BaseConcurrentProgram baseCpModel) {
        ConcurrentProgramInfo cpInfo = new ConcurrentProgramInfo();
        // Configuration, parameters and interface tables are read from separate parts of the
        // model. getConcurrentProgramConfigurationRef() and getConcurrentProgramDetailsRef() must
        // not be null.
        this.setConfigValues(baseCpModel, cpInfo);
        this.setParameterValues(baseCpModel, cpInfo);
        this.setInterFaceTables(baseCpModel, cpInfo);
        return cpInfo;
    }

    /**
     * Get the ConfigValues from Model of OracleEBSConcurrentProgramNode
     * 
     * @param baseCpModel
     *            The Concurrent Program Model
     * @param cpInfo
     *            The Concurrent Program ConcurrentProgramInfo
     */
    private void setConfigValues(BaseConcurrentProgram baseCpModel, ConcurrentProgramInfo cpInfo) {
        // A missing item comes back as "", and Integer.parseInt("") throws NumberFormatException.
        // So the application, class, program, responsibility, responsibility application and user
        // id items must all be present and hold decimal integers. A missing text item simply stays
        // "".
        cpInfo.setApplicationId(Integer.parseInt(this.getItemValueFromModel(APPLICATION_ID, baseCpModel)));
        cpInfo.setApplicationName(this.getItemValueFromModel(APPLICATION_NAME, baseCpModel));
        cpInfo.setClassID(Integer.parseInt(this.getItemValueFromModel(CLASS_ID, baseCpModel)));
        cpInfo.setConcurrentProgramId(Integer.parseInt(this.getItemValueFromModel(CONCURRENT_PROGRAM_ID, baseCpModel)));
        cpInfo.setConcurrentProgramName(this.getItemValueFromModel(CONCURRENT_PROGRAM_NAME, baseCpModel));
        cpInfo.setLanguage(this.getItemValueFromModel(LANGUAGE, baseCpModel));
        cpInfo.setNls_language(this.getItemValueFromModel(NLS_LANGUAGE, baseCpModel));
        cpInfo.setNls_territory(this.getItemValueFromModel(NLS_TERRITORY, baseCpModel));
        cpInfo.setResp_appl_id(Integer.parseInt(this.getItemValueFromModel(RESPONSIBILITY_APPLICATION_ID, baseCpModel)));
        cpInfo.setResponsibilityId(Integer.parseInt(this.getItemValueFromModel(RESPONSIBILITY_ID, baseCpModel)));
        cpInfo.setResponsibilityName(this.getItemValueFromModel(RESPONSIBILITY_NAME, baseCpModel));
        cpInfo.setUserId(Integer.parseInt(this.getItemValueFromModel(USER_ID, baseCpModel)));
        cpInfo.setUserName(this.getItemValueFromModel(USER_NAME, baseCpModel));

    }

    /**
     * Get The value from config
     * 
     * @param key
     *            the key of the value
     * @param baseCpModel
     *            The Concurrent Program Model
     * @return the value of the key
     */
    private String getItemValueFromModel(String key, BaseConcurrentProgram baseCpModel) {
        String retValue = "";
        List<Item> items = baseCpModel.getConcurrentProgramConfigurationRef().getItemRef();
        for (Item item : items) {
            // Keys match item names case-sensitively, and the first item with that name wins.
            if (item.getName().equals(key)) {
                retValue = item.getValue();
                break;
            }
        }
        return retValue;
    }

    /**
     * Get the parameter values from Model of OracleEBSConcurrentProgramNode
     * 
     * @param baseCpModel
     *            The Concurrent Program Model
     * @param cpInfo
     *            The Concurrent Program ConcurrentProgramInfo
     */
    private void setParameterValues(BaseConcurrentProgram baseCpModel, ConcurrentProgramInfo cpInfo) {

        EList<ConcurrentProgramDetails_Parameters> parameters_list = baseCpModel.getConcurrentProgramDetailsRef().getParametersRef();
        for (ConcurrentProgramDetails_Parameters parameters : parameters_list) {
            // Only the parameter group named FND_REQUEST.SUBMIT_REQUEST contributes, and any other
            // group is ignored. A parameter repeated across groups with that name is added once
            // per group.
            if (FND_REQUEST_SUBMIT_REQUEST.equals(parameters.getName())) {
                for (ConcurrentProgramDetails_parameter parameter : parameters.getParameterRef()) {
                    if (this.isNeedAdd(parameter.getName())) {
                        if (parameter.isRequired()) {
                            // The required flag is passed as "Y" or "N", not as a boolean.
                            cpInfo.addParamter(parameter.getName(), parameter.getType(), "Y");
                        } else {
                            cpInfo.addParamter(parameter.getName(), parameter.getType(), "N");
                        }
                    }
                }
            }
        }

    }

    /**
     * Check if the parameter need added to the ConcurrentProgramInfo
     * 
     * @param paremeterName
     *            The name of the parameter
     * @return true if need add else false
     */
    private boolean isNeedAdd(String paremeterName) {
        // These five names are skipped, compared case-sensitively. Every other name is added,
        // including null.
        if (!("application".equals(paremeterName) || "program".equals(paremeterName) || "description".equals(paremeterName) || "start_time".equals(paremeterName) || "sub_request".equals(paremeterName))) {
            return true;
        }
        return false;
    }

    /**
     * Get the InterFaceTables from Model of OracleEBSConcurrentProgramNode
     * 
     * @param baseCpModel
     *            The Concurrent Program Model
     * @param cpInfo
     *            The Concurrent Program ConcurrentProgramInfo
     */
    private void setInterFaceTables(BaseConcurrentProgram baseCpModel, ConcurrentProgramInfo cpInfo) {
        EList<InterfaceTableModel> interfaceTables_list = baseCpModel.getConcurrentProgramDetailsRef().getInterfaceTableRef();
        for (InterfaceTableModel interfaceTableModel : interfaceTables_list) {
            // One InterfaceTable is built per model table, in model order.
            InterfaceTable interfaTable = new InterfaceTable(interfaceTableModel.getName());
            for (ColumnModel columnModel : interfaceTableModel.getColumn()) {
                if (columnModel.isRequired()) {
                    // Columns use the same "Y"/"N" required flag as parameters and are added in
                    // model order.
                    interfaTable.addColumn(columnModel.getName(), columnModel.getType(), "Y");
                } else {
                    interfaTable.addColumn(columnModel.getName(), columnModel.getType(), "N");
                }
            }
            cpInfo.addInterfaceTable(interfaTable);
        }

    }

    /**
     * Convert the Event Module to the configuration information object
     * 
     * @param eventModel
     *            The Event
     * @param sharedResource
     *            The Oracle EBS shared resource holding the connection settings
     * @return The Oracle EBS configuration Parameters
     */
    public OracleEBSConfigurationParameters convertModelToOEBSConfigurationParameters(OracleBusinessEvent eventModel,
            OracleEBSSharedResource sharedResource) {
        OracleEBSConfigurationParameters parameters = new OracleEBSConfigurationParameters();
        // SharedResource part
        String url = sharedResource.getUrl();
        String appsUser = sharedResource.getAppsUserName();
        String appsPwd = sharedResource.getAppsPassword();
        String pluginUser = sharedResource.getPluginUserName();
        String pluginPwd = sharedResource.getPluginPassword();
        int reTryCount = sharedResource.getRetryCount();
        int timeInterval = sharedResource.getTimeInterval();
        parameters.setUrl(url);
        parameters.setAppsUserName(appsUser);
        parameters.setAppsUserPassword(appsPwd);
        // The shared resource's plug-in credentials are the ones used for the AQ user.
        parameters.setAqUserName(pluginUser);
        parameters.setAqUserPassword(pluginPwd);
        parameters.setReTryCount(reTryCount);
        parameters.setTimeInterval(timeInterval);
        // Event Part
        String eventName = eventModel.getEventName();
        String eventType = eventModel.getEventType();
        String agentName = eventModel.getAgentName();
        String aqName = eventModel.getQueueName();
        String aqTableName = eventModel.getQueueTableName();
        boolean multiConsumer = eventModel.isMultipleConsumer();
        String subscriberName = eventModel.getSubscriberName();
        // The subscriber name is trimmed, and a null name stays null.
        if (subscriberName != null) {
            subscriberName = subscriberName.trim();
        }
        // A null event type defaults to "EVENT". An empty string is passed on unchanged.
        if (eventType == null) {
            parameters.setEventType("EVENT");
        } else {
            parameters.setEventType(eventType);
        }
        parameters.setEventName(eventName);
        parameters.setSelectFromDB(eventModel.isIsSelectedFromDatabase());
        parameters.setAgentName(agentName);
        parameters.setAqName(aqName);
        parameters.setAqTableName(aqTableName);
        parameters.setChildEventList(eventModel.getChildEventList());
        parameters.setMultiConsumer(multiConsumer);
        parameters.setSubscriberName(subscriberName);
        return parameters;
    }
}
