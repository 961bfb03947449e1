/*
 * Converts between the EMF model objects of the Oracle E-Business Suite palette and the plain
 * metadata classes used at runtime. For PL/SQL APIs it works both ways: convertModelToPLSQL turns
 * a BaseAPI into a PLSQLAPI through buildArguments and the handle/convert helpers, which walk
 * nested record and table types recursively. getAPIArgumentsListFromProcedure goes back to the
 * model through OebsFactory, using the add*AttributeToAttribute helpers for the same recursion.
 * convertModelToCPInfo collects configuration items, submit-request parameters and interface
 * tables into a ConcurrentProgramInfo. convertModelToOEBSConfigurationParameters merges
 * shared-resource connection settings with business event settings; no state is kept between
 * calls.
 */
package com.tibco.bw.palette.oebs.utils;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.metadata.Argument;
import com.tibco.bw.palette.oebs.metadata.Argument.DATA_TYPE;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.InterfaceTable;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.Type;
import com.tibco.bw.palette.oebs.metadata.TypeAttribute;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Holds only static final constants, so every call builds its result from its arguments alone and
 * one instance can serve any number of conversions.
 */
public class MetadataSwitcher {
    /**
     * These keys are compared with case-sensitive String.equals against Item names by
     * getItemValueFromModel, so a model item named "userid" would not match USER_ID.
     */
    private static final String CONCURRENT_PROGRAM_ID = "ConcurrentProgramId";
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
    /**
     * Only the parameter group with exactly this name is read by setParameterValues; parameters
     * under any other group name are ignored.
     */
    private static final String FND_REQUEST_SUBMIT_REQUEST = "FND_REQUEST.SUBMIT_REQUEST";

    /**
     * Convert the OEBS Procedure Model to Normal Object
     */

    public PLSQLAPI convertModelToPLSQL(BaseAPI oracleAPI) {
        // The result has three parts, filled in this order: the prerequisite procedures, the main
        // API procedure, and the wrapper procedure only when the model flags one.
        PLSQLAPI plsqlAPI = new PLSQLAPI();
        EList<BasePrerequisiteProcedure> prerequisiteRef = oracleAPI.getPrerequisiteRef();
        List<Procedure> prerequisiteAPIList = new ArrayList<Procedure>();
        // Prerequisites keep their model order, and any that
        // OracleEBSPLSQLAPIUtilInModel.isNotValidProcedure rejects are skipped instead of stopping
        // the conversion.
        for (BasePrerequisiteProcedure preProcedureInModel : prerequisiteRef) {
            if (OracleEBSPLSQLAPIUtilInModel.isNotValidProcedure(preProcedureInModel)) {
                continue;
            }
            Procedure preProcedure = new Procedure();
            preProcedure.setPackageName(preProcedureInModel.getPackage());
            preProcedure.setName(preProcedureInModel.getProcedure());
            // The overload number is stored as text, so an overload of 2 becomes "2".
            preProcedure.setOverload(String.valueOf(preProcedureInModel.getOverload()));
            preProcedure.setOwner(preProcedureInModel.getOwner());
            // The same model list feeds getArguments and getReturnArgument, and each call runs
            // buildArguments again, so the returned list and the return argument are separately
            // built Argument objects.
            EList<APIArgument> preApiArgumentRefList = preProcedureInModel.getApiArgumentsRef().getApiArgumentRef();
            List<Argument> preArgumentList = getArguments(preApiArgumentRefList);
            preProcedure.setArgumentList(preArgumentList);
            preProcedure.setReturnArgument(getReturnArgument(preApiArgumentRefList));
            prerequisiteAPIList.add(preProcedure);
        }
        plsqlAPI.setPrerequisiteAPI(prerequisiteAPIList);

        Procedure ebsProcedure = new Procedure();
        plsqlAPI.setPlsqlAPI(ebsProcedure);
        ebsProcedure.setName(oracleAPI.getApiProcedureName());
        ebsProcedure.setPackageName(oracleAPI.getApiPackageName());
        ebsProcedure.setOwner(oracleAPI.getApiOwnerName());
        // The main procedure's arguments go through the same split as the prerequisites: ordinary
        // arguments in the list and the function result, if any, as the return argument.
        List<APIArgument> apiArgumentList = oracleAPI.getApiArgumentsRef().getApiArgumentRef();
        List<Argument> argumentList = getArguments(apiArgumentList);
        ebsProcedure.setArgumentList(argumentList);
        ebsProcedure.setReturnArgument((getReturnArgument(apiArgumentList)));

        // setHasWrapper is only called when the flag is true, so a PLSQLAPI without a wrapper
        // keeps whatever default its class gives the flag. The wrapper takes the main API's owner
        // name.
        if (oracleAPI.isHasWrapper()) {
            plsqlAPI.setHasWrapper(oracleAPI.isHasWrapper());
            Procedure wrapperProcedure = new Procedure();
            wrapperProcedure.setName(oracleAPI.getWrapperProcedureName());
            wrapperProcedure.setPackageName(oracleAPI.getWrapperPackageName());
            List<APIArgument> wrapperApiArgumentList = oracleAPI.getWrapperAPIArgumentsRef().getApiArgumentRef();
            List<Argument> wrapperArgumentList = getArguments(wrapperApiArgumentList);
            wrapperProcedure.setArgumentList(wrapperArgumentList);
            wrapperProcedure.setOwner(oracleAPI.getApiOwnerName());
            wrapperProcedure.setReturnArgument((getReturnArgument(wrapperApiArgumentList)));
            plsqlAPI.setWrapperAPI(wrapperProcedure);
        }
        return plsqlAPI;
    }

    /**
     * Returns every built argument except the function result slot, meaning sequence 0 with the
     * name RETURN in any letter case. For a function with RETURN at 0, P_ID at 1 and P_NAME at 2,
     * the list is [P_ID, P_NAME], sorted by Argument's natural ordering.
     */
    private List<Argument> getArguments(List<APIArgument> apiArgumentList) {
        List<Argument> argumentList = new ArrayList<Argument>();
        for (Argument argument : buildArguments(apiArgumentList)) {
            if (argument.getSequence() == 0 && argument.getName().equalsIgnoreCase("RETURN")) {
                continue;
            }
            argumentList.add(argument);
        }
        Collections.sort(argumentList);
        return argumentList;
    }

    /**
     * Gives the first argument with sequence 0 named RETURN, ignoring case, or null when there is
     * none, as for a plain procedure or a null or empty list.
     */
    private Argument getReturnArgument(List<APIArgument> apiArgumentList) {
        for (Argument argument : buildArguments(apiArgumentList)) {
            if (argument.getSequence() == 0 && argument.getName().equalsIgnoreCase("RETURN")) {
                return argument;
            }
        }
        return null;
    }

    /**
     * Builds one Argument per model APIArgument; a null or empty list yields an empty list. The
     * direction and data type come from their model strings through the Argument enums. Base types
     * then take their data type from the type name, while record, object and table types get a
     * Type whose nested attributes are filled recursively.
     */
    private List<Argument> buildArguments(List<APIArgument> apiArgumentList) {
        List<Argument> argumentList = new ArrayList<Argument>();
        if (apiArgumentList != null && apiArgumentList.size() != 0) {
            for (APIArgument apiArgument : apiArgumentList) {
                Attribute apiArgumentAttribute = apiArgument.getAttributeRef();
                String name = apiArgumentAttribute.getName();
                String typeName = apiArgumentAttribute.getTypeName();
                String dataType = apiArgumentAttribute.getDATA_TYPE();
                // The sequence goes through text and back, so 3 becomes "3" and then Integer 3.
                String sequeue = new StringBuilder(String.valueOf(apiArgumentAttribute.getSequeue())).toString();
                String direction = apiArgument.getIN_OUT();
                Argument argument = new Argument();
                argument.setName(name);
                argument.setInOut(Argument.IN_OUT.getInOutByName(direction));
                argument.setSequence(Integer.valueOf(sequeue));
                // This data type comes from the DATA_TYPE string and is replaced on the next
                // branch when isBaseType accepts the type name.
                argument.setDataType(Argument.DATA_TYPE.getDataTypeByName(dataType));
                argument.setTypeName(typeName);
                if (OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)) {
                    argument.setDataType(Argument.DATA_TYPE.getDataTypeByName(typeName));
                } else {
                    // Matching ignores case, and both "PL/SQL RECORD" and "OBJECT" take the record
                    // path. The cast requires the model to hold a RecordTypeAttribute for these
                    // data types, or a ClassCastException is thrown. A non-base argument matching
                    // none of the four strings keeps no Type details.
                    if (dataType.equalsIgnoreCase("PL/SQL RECORD") || dataType.equalsIgnoreCase("OBJECT")) {
                        RecordTypeAttribute recordTypeAttribute = (RecordTypeAttribute)apiArgumentAttribute;
                        Type typeDetails = new Type();
                        typeDetails.setName(typeName);
                        argument.setTypeDetails(typeDetails);
                        handleObjectType(recordTypeAttribute, typeDetails);
                    } else if (dataType.equalsIgnoreCase("PL/SQL TABLE") || dataType.equalsIgnoreCase("TABLE")) {
                        // The table path likewise requires a TableTypeAttribute for "PL/SQL TABLE"
                        // or "TABLE" data types.
                        TableTypeAttribute tableTypeAttribute = (TableTypeAttribute)apiArgumentAttribute;
                        Type typeDetails = new Type();
                        typeDetails.setName(typeName);
                        argument.setTypeDetails(typeDetails);
                        handleTableType(tableTypeAttribute, typeDetails);
                    }
                }

                argumentList.add(argument);
            }
            // The list comes back sorted by Argument's natural ordering, whatever order the model
            // stored the arguments in.
            Collections.sort(argumentList);
            return argumentList;
        } else {
            return argumentList;
        }

    }

    /**
     * Marks the type as a collection, records the model's table name as the referenced name, takes
     * the attribute number from the table attribute's sequence, and then converts the element
     * attributes into the list just attached to typeDetails.
     */
    private void handleTableType(TableTypeAttribute tableTypeAttribute, Type typeDetails) {
        typeDetails.setReferencedName(tableTypeAttribute.getTableName());
        typeDetails.setTypeCode(Type.TYPECODE.COLLECTION);
        List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
        typeDetails.setAttributeList(attributeList);
        int typesequeue = tableTypeAttribute.getSequeue();
        typeDetails.setAttributeNumber(typesequeue);
        List<Attribute> subAttributeList = tableTypeAttribute.getAttributeRef();
        convertTheAttributeList(typeDetails, attributeList, subAttributeList);
    }

    /**
     * Does the same for records and objects with type code OBJECT and no referenced name. The
     * attribute number is the record attribute's own sequence.
     */
    private void handleObjectType(RecordTypeAttribute recordTypeAttribute, Type typeDetails) {
        typeDetails.setTypeCode(Type.TYPECODE.OBJECT);
        List<TypeAttribute> attributeList = new ArrayList<TypeAttribute>();
        typeDetails.setAttributeList(attributeList);
        typeDetails.setAttributeNumber(recordTypeAttribute.getSequeue());
        int typesequeue = recordTypeAttribute.getSequeue();
        typeDetails.setAttributeNumber(typesequeue);
        List<Attribute> subAttributeList = recordTypeAttribute.getAttributeRef();
        convertTheAttributeList(typeDetails, attributeList, subAttributeList);
    }

    /**
     * Together with handleObjectType and handleTableType this recurses to any depth. For example,
     * a record field ADDR whose type is the record ADDR_REC becomes a TypeAttribute with data type
     * PLSQL_RECORD and a sub-Type ADDR_REC, whose fields are filled by handleObjectType.
     */
    private void convertTheAttributeList(Type typeDetails, List<TypeAttribute> attributeList,
                                         List<Attribute> subAttributeList) {
        for (Attribute attribute : subAttributeList) {
            String name = attribute.getName();
            String typeName = attribute.getTypeName();
            String dataType = attribute.getDATA_TYPE();
            int sequeue = attribute.getSequeue();
            TypeAttribute typeAttributes = new TypeAttribute();
            typeAttributes.setAttributeName(name);
            typeAttributes.setAttributeNo(Integer.valueOf(sequeue));
            typeAttributes.setAttributeTypeName(typeName);
            // Attributes are appended in model order and not sorted, and each is added before its
            // nested details are filled in.
            attributeList.add(typeAttributes);
            if (OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)) {
                typeAttributes.setAttributeDataType(Argument.DATA_TYPE.getDataTypeByName(typeName));
                typeAttributes.setAttributeTypeName(typeName);
            } else if (dataType.equalsIgnoreCase("PL/SQL RECORD") || dataType.equalsIgnoreCase("OBJECT")) {
                Type subTypeDetails = new Type();
                subTypeDetails.setName(typeName);
                typeAttributes.setType(subTypeDetails);
                typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_RECORD);
                RecordTypeAttribute subRecordAttribute = (RecordTypeAttribute)attribute;
                handleObjectType(subRecordAttribute, subTypeDetails);
            } else if (dataType.equalsIgnoreCase("PL/SQL TABLE") || dataType.equalsIgnoreCase("TABLE")) {
                Type subTypeDetails = new Type();
                subTypeDetails.setName(typeName);
                typeAttributes.setType(subTypeDetails);
                typeAttributes.setAttributeDataType(Argument.DATA_TYPE.PLSQL_TABLE);
                TableTypeAttribute subTableTypeAttribute = (TableTypeAttribute)attribute;
                handleTableType(subTableTypeAttribute, subTypeDetails);
            }
        }
    }


    /**
     * Convert the Procedure to OEBS PLSQL Model
     */
    public APIArguments getAPIArgumentsListFromProcedure(String apiArgumentName, Procedure procedure) {
        // Creates an APIArguments named apiArgumentName with one APIArgument per entry of the
        // procedure's argument list, in that list's order.
        APIArguments apiArguments = OebsFactory.eINSTANCE.createAPIArguments();
        apiArguments.setName(apiArgumentName);
        List<Argument> argumentList = procedure.getArgumentList();
        for (Argument argument : argumentList) {
            APIArgument apiArgument = OebsFactory.eINSTANCE.createAPIArgument();
            fillInAPIArgumentByArgument(apiArgument, argument);
            apiArguments.getApiArgumentRef().add(apiArgument);
        }
        return apiArguments;
    }

    /**
     * Base-type arguments become a SimpleAttribute whose DATA_TYPE is the type name itself. Other
     * arguments pick the attribute class from their DATA_TYPE value and have their Type details
     * written into it recursively.
     */
    private void fillInAPIArgumentByArgument(APIArgument apiArgument, Argument argument) {
        Attribute attribute = OebsFactory.eINSTANCE.createSimpleAttribute();
        String name = argument.getName();
        String typeName = argument.getTypeName();
        // The direction is stored as the name of the argument's IN_OUT value; buildArguments reads
        // it back with getInOutByName.
        String direction = argument.getInOut().getName();
        if (OracleEBSPLSQLAPIUtilInModel.isBaseType(typeName)) {
            attribute.setDATA_TYPE(typeName);
        } else {
            // A non-base argument whose data type matches none of the four cases below keeps the
            // SimpleAttribute created above, with this empty DATA_TYPE.
            String dataType = "";
            DATA_TYPE type = argument.getDataType();
            Type typeDetails = argument.getTypeDetails();
            // The record and table branches pass typeDetails on without a null check, so those
            // arguments must carry Type details. Only the OBJECT branch tolerates their absence.
            if (type == Argument.DATA_TYPE.PLSQL_RECORD) {
                dataType = Argument.DATA_TYPE.PLSQL_RECORD.getName();
                attribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                addObjectAttributeToAttribute(attribute, typeDetails);
            } else if (type == Argument.DATA_TYPE.PLSQL_TABLE) {
                dataType = Argument.DATA_TYPE.PLSQL_TABLE.getName();
                attribute = OebsFactory.eINSTANCE.createTableTypeAttribute();
                addTableAttributeToAttribute(attribute, typeDetails);
            } else if (type == Argument.DATA_TYPE.OBJECT) {
                // OBJECT is written under the PL/SQL RECORD name as a record attribute, with its
                // nested attributes added when type details are present.
                dataType = Argument.DATA_TYPE.PLSQL_RECORD.getName();
                attribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                if (typeDetails != null) {
                    addObjectAttributeToAttribute(attribute, typeDetails);
                }
            } else if (type == Argument.DATA_TYPE.PLSQL_BOOLEAN) {
                dataType = Argument.DATA_TYPE.PLSQL_BOOLEAN.getName();
                attribute = OebsFactory.eINSTANCE.createSimpleAttribute();
            }
            attribute.setDATA_TYPE(dataType);
        }
        // The shared fields are set after the branches so they land on whichever attribute class
        // was finally chosen.
        attribute.setName(name);
        attribute.setTypeName(typeName);
        attribute.setSequeue(argument.getSequence());
        apiArgument.setAttributeRef(attribute);
        apiArgument.setIN_OUT(direction);
    }

    /**
     * The caller must pass a TableTypeAttribute. The referenced name becomes the table name, and
     * each element attribute is converted by its data type: base types and INTEGER become simple
     * attributes, while records and tables recurse. Element attributes that fit no branch are not
     * written.
     */
    private void addTableAttributeToAttribute(Attribute attribute, Type typeDetails) {
        TableTypeAttribute tableTypeAttribute = (TableTypeAttribute)attribute;
        List<TypeAttribute> typeAttributeList = typeDetails.getAttributeList();
        tableTypeAttribute.setTableName(typeDetails.getReferencedName());

        for (TypeAttribute typeAttribute : typeAttributeList) {
            DATA_TYPE dataType = typeAttribute.getAttributeDataType();
            // Each nested TypeAttribute needs a data type here, because its name is read before
            // any branch is chosen.
            String attributeTypename = dataType.getName();
            if (OracleEBSPLSQLAPIUtilInModel.isBaseType(attributeTypename)) {
                SimpleAttribute simpleAttribute = generateSimpleAttribute(typeAttribute);
                tableTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
                SimpleAttribute simpleAttribute = generateSimpleAttribute(typeAttribute);
                tableTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if (dataType == DATA_TYPE.PLSQL_RECORD) {
                // The nested record is attached to its parent before its own attributes are added,
                // so the parent ends up holding the filled record.
                RecordTypeAttribute subRecordTypeAttribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                tableTypeAttribute.getAttributeRef().add(subRecordTypeAttribute);
                subRecordTypeAttribute.setName(typeAttribute.getAttributeName());
                subRecordTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subRecordTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subRecordTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                addObjectAttributeToAttribute(subRecordTypeAttribute, typeAttribute.getType());
            } else if (dataType == DATA_TYPE.PLSQL_TABLE) {
                TableTypeAttribute subTableTypeAttribute = OebsFactory.eINSTANCE.createTableTypeAttribute();
                subTableTypeAttribute.setName(typeAttribute.getAttributeName());
                subTableTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subTableTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subTableTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                tableTypeAttribute.getAttributeRef().add(subTableTypeAttribute);
                // The recursion uses the nested TypeAttribute's Type, so a table attribute must
                // carry one.
                addTableAttributeToAttribute(subTableTypeAttribute, typeAttribute.getType());
            }
        }

    }

    /**
     * The record counterpart of addTableAttributeToAttribute: the caller must pass a
     * RecordTypeAttribute, no table name is set, and element attributes are written in the Type's
     * list order.
     */
    private void addObjectAttributeToAttribute(Attribute attribute, Type typeDetails) {
        RecordTypeAttribute recordTypeAttribute = (RecordTypeAttribute)attribute;
        List<TypeAttribute> typeAttributeList = typeDetails.getAttributeList();
        for (TypeAttribute typeAttribute : typeAttributeList) {
            DATA_TYPE dataType = typeAttribute.getAttributeDataType();
            String attributeTypename = dataType.getName();
            if (OracleEBSPLSQLAPIUtilInModel.isBaseType(attributeTypename)) {
                SimpleAttribute simpleAttribute = generateSimpleAttribute(typeAttribute);
                recordTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if ("INTEGER".equalsIgnoreCase(attributeTypename)) {
                SimpleAttribute simpleAttribute = generateSimpleAttribute(typeAttribute);
                recordTypeAttribute.getAttributeRef().add(simpleAttribute);
            } else if (dataType == DATA_TYPE.PLSQL_RECORD) {
                RecordTypeAttribute subRecordTypeAttribute = OebsFactory.eINSTANCE.createRecordTypeAttribute();
                subRecordTypeAttribute.setName(typeAttribute.getAttributeName());
                subRecordTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subRecordTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subRecordTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                recordTypeAttribute.getAttributeRef().add(subRecordTypeAttribute);
                addObjectAttributeToAttribute(subRecordTypeAttribute, typeAttribute.getType());

            } else if (dataType == DATA_TYPE.PLSQL_TABLE) {
                TableTypeAttribute subTableTypeAttribute = OebsFactory.eINSTANCE.createTableTypeAttribute();
                recordTypeAttribute.getAttributeRef().add(subTableTypeAttribute);
                subTableTypeAttribute.setName(typeAttribute.getAttributeName());
                subTableTypeAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
                subTableTypeAttribute.setTypeName(typeAttribute.getAttributeTypeName());
                subTableTypeAttribute.setSequeue(typeAttribute.getAttributeNo());
                addTableAttributeToAttribute(subTableTypeAttribute, typeAttribute.getType());

            }
        }
    }

    /**
     * Copies the data type name, attribute name, type name and attribute number into a new model
     * SimpleAttribute.
     */
    private SimpleAttribute generateSimpleAttribute(TypeAttribute typeAttribute) {
        SimpleAttribute simpleAttribute = OebsFactory.eINSTANCE.createSimpleAttribute();
        simpleAttribute.setDATA_TYPE(typeAttribute.getAttributeDataType().getName());
        simpleAttribute.setName(typeAttribute.getAttributeName());
        simpleAttribute.setTypeName(typeAttribute.getAttributeTypeName());
        simpleAttribute.setSequeue(typeAttribute.getAttributeNo());
        return simpleAttribute;
    }


    public ConcurrentProgramInfo convertModelToCPInfo(BaseConcurrentProgram baseCpModel) {
        // The fields come from three independent parts of the model: the configuration items, the
        // submit-request parameters, and the interface tables with their columns.
        ConcurrentProgramInfo cpInfo = new ConcurrentProgramInfo();
        setConfigValues(baseCpModel, cpInfo);
        setParameterValues(baseCpModel, cpInfo);

        setInterFaceTables(baseCpModel, cpInfo);
        return cpInfo;
    }

    /**
     * Each numeric field goes through Integer.parseInt. A missing item comes back as an empty
     * string, and that or any non-numeric value throws NumberFormatException, which ends the
     * conversion.
     */
    private void setConfigValues(BaseConcurrentProgram baseCpModel, ConcurrentProgramInfo cpInfo) {
        cpInfo.setApplicationId(Integer.parseInt(getItemValueFromModel(APPLICATION_ID, baseCpModel)));
        cpInfo.setApplicationName(getItemValueFromModel(APPLICATION_NAME, baseCpModel));
        cpInfo.setClassID(Integer.parseInt(getItemValueFromModel(CLASS_ID, baseCpModel)));
        cpInfo.setConcurrentProgramId(Integer.parseInt(getItemValueFromModel(CONCURRENT_PROGRAM_ID, baseCpModel)));
        cpInfo.setConcurrentProgramName(getItemValueFromModel(CONCURRENT_PROGRAM_NAME, baseCpModel));
        cpInfo.setLanguage(getItemValueFromModel(LANGUAGE, baseCpModel));
        cpInfo.setNls_language(getItemValueFromModel(NLS_LANGUAGE, baseCpModel));
        cpInfo.setNls_territory(getItemValueFromModel(NLS_TERRITORY, baseCpModel));
        cpInfo.setResp_appl_id(Integer.parseInt(getItemValueFromModel(RESPONSIBILITY_APPLICATION_ID, baseCpModel)));
        cpInfo.setResponsibilityId(Integer.parseInt(getItemValueFromModel(RESPONSIBILITY_ID, baseCpModel)));
        cpInfo.setResponsibilityName(getItemValueFromModel(RESPONSIBILITY_NAME, baseCpModel));
        cpInfo.setUserId(Integer.parseInt(getItemValueFromModel(USER_ID, baseCpModel)));
        cpInfo.setUserName(getItemValueFromModel(USER_NAME, baseCpModel));
    }

    /**
     * Searches the configuration items in order and returns the value of the first one whose name
     * equals the key exactly. With duplicate names the first one wins, and an empty string comes
     * back when no item matches.
     */
    private String getItemValueFromModel(String key, BaseConcurrentProgram baseCpModel) {
        String retValue = "";
        List<Item> items = baseCpModel.getConcurrentProgramConfigurationRef().getItemRef();
        for (Item item : items) {
            if (item.getName().equals(key)) {
                retValue = item.getValue();
                break;
            }
        }
        return retValue;
    }

    /**
     * The required flag is passed on as "Y" or "N". Parameters that isNeedAdd rejects are left out
     * even within the FND_REQUEST.SUBMIT_REQUEST group.
     */
    private void setParameterValues(BaseConcurrentProgram baseCpModel, ConcurrentProgramInfo cpInfo) {
        EList<ConcurrentProgramDetails_Parameters> parameters_list = baseCpModel.getConcurrentProgramDetailsRef().getParametersRef();
        for (ConcurrentProgramDetails_Parameters parameters : parameters_list) {
            if (FND_REQUEST_SUBMIT_REQUEST.equals(parameters.getName())) {
                for (ConcurrentProgramDetails_parameter parameter : parameters.getParameterRef()) {
                    if (isNeedAdd(parameter.getName())) {
                        if (parameter.isRequired()){
                            cpInfo.addParamter(parameter.getName(), parameter.getType(), "Y");
                        }else{
                            cpInfo.addParamter(parameter.getName(), parameter.getType(), "N");
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects exactly five names, with case-sensitive matching. "program" is excluded, while
     * "Program" and "argument1" are kept.
     */
    private boolean isNeedAdd(String paremeterName) {
        if (!"application".equals(paremeterName) && !"program".equals(paremeterName) && !"description".equals(paremeterName) && !"start_time".equals(paremeterName) && !"sub_request".equals(paremeterName)) {
            return true;
        }
        return false;
    }


    /**
     * Each interface table model becomes one InterfaceTable with its columns in model order, each
     * required flag written as "Y" or "N".
     */
    private void setInterFaceTables(BaseConcurrentProgram baseCpModel, ConcurrentProgramInfo cpInfo) {
        EList<InterfaceTableModel> interfaceTables_list = baseCpModel.getConcurrentProgramDetailsRef().getInterfaceTableRef();
        for (InterfaceTableModel interfaceTableModel : interfaceTables_list) {
            InterfaceTable interfaTable = new InterfaceTable(interfaceTableModel.getName());
            for (ColumnModel columnModel : interfaceTableModel.getColumn()) {
                if (columnModel.isRequired()){
                    interfaTable.addColumn(columnModel.getName(), columnModel.getType(),"Y");
                }else{
                    interfaTable.addColumn(columnModel.getName(), columnModel.getType(),"N");
                }
            }
            cpInfo.addInterfaceTable(interfaTable);
        }
    }

    /**
     * OEBS Configuration Parameters Switcher
     */
    public OracleEBSConfigurationParameters convertModelToOEBSConfigurationParameters(OracleBusinessEvent eventModel,
                                                                                     OracleEBSSharedResource sharedResource) {
        // The connection values come from the shared resource. Its plugin user name and password
        // are stored as the AQ user name and password.
        OracleEBSConfigurationParameters parameters = new OracleEBSConfigurationParameters();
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
        parameters.setAqUserName(pluginUser);
        parameters.setAqUserPassword(pluginPwd);
        parameters.setReTryCount(reTryCount);
        parameters.setTimeInterval(timeInterval);
        String eventName = eventModel.getEventName();
        String eventType = eventModel.getEventType();
        String agentName = eventModel.getAgentName();
        String aqName = eventModel.getQueueName();
        String aqTableName = eventModel.getQueueTableName();
        boolean multiConsumer = eventModel.isMultipleConsumer();
        String subscriberName = eventModel.getSubscriberName();
        // Surrounding whitespace is removed from the subscriber name while a null stays null, so "
        // SUB1 " becomes "SUB1".
        if (null != subscriberName) {
            subscriberName = subscriberName.trim();
        }

        // Only a null event type falls back to "EVENT"; an empty or blank value is passed through
        // unchanged.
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
