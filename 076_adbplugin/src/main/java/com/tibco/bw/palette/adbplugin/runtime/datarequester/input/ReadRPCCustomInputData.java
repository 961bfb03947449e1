/*
 * Reads a custom RPC (stored procedure) request. Under body it finds the REQUEST element and any
 * siblings after it. From each it reads OPTIONS into OptionFields, and builds one InBindsField per
 * procedure row from the INBINDS values. The procedure's name, operation and row list come from
 * the Procedure argument, not from the XML. Everything is returned in a single RequestInputField.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.Procedure;
import com.tibco.bw.sharedresource.adbplugin.runtime.ProcedureRow;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ReadRPCCustomInputData<N> extends ReadDataRequester<N> {

    public final static String BODY_TAG = "body";
    public final static String INBINDS_TAG = "INBINDS";

    public ReadRPCCustomInputData(N inputXml, ProcessContext<N> processContext) {
		super(inputXml, processContext);
	}

    /**
     * This method is used to processes input request data.
     *
     * @return RequestInputField
     * @throws ADBDataRequesterException
     */
    public RequestInputField readInputData(Procedure procedure)	throws ADBDataRequesterException {
        // procedure is used before the try block, so a null procedure surfaces as
        // NullPointerException rather than ADBDataRequesterException.
        RequestInputField requestInputFieldNode = new RequestInputField(procedure.getProcedureName(), procedure.getOperationName());

        // check input xml and model instance
        if (!verifyInput()) {
            throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as input XML "
                            + "received from BW is null"));
        }

        try {
            // extract request content form root input instance
            List<N> rootXmlNodeList = extractRootNodes();
            if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) {
                throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                        ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as root element " +
                                "of input XML is null"));
            } else {
                // Each REQUEST overwrites optionFields, so the last one wins, while in-binds
                // accumulate. Two REQUEST nodes over a 3-row procedure give the second node's
                // options and up to 6 in-binds.
                for (N rootXmlNode : rootXmlNodeList) {
                    // A missing OPTIONS element gives null here. processOptionsNode then gets null
                    // from every lookup: maxRows 0, cache false, strings null.
                    N optionsNode = model.getFirstChildElementByName(rootXmlNode, null, "OPTIONS");
                    // set one option node
                    requestInputFieldNode.setOptionFields(processOptionsNode(optionsNode));                // set multiple set bind fields
                    requestInputFieldNode.getInbindsField().addAll(processInBindsNode(optionsNode, procedure.getProcedureData()));
                }
                return requestInputFieldNode;
            }
        } catch (Exception e) {
            throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab"));
        }
    }

    /**
     * This method is used to extract the request nodes from the body element.
     */
    private List<N> extractRootNodes()	{

        N bodyXMLNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
        return getChildXmlNodeList(bodyXMLNode, ADBUtil.repeatUnderScore("REQUEST"));
    }

    /**
     * This method is used to process options node
     *
     * @param node
     */
    private OptionFields processOptionsNode(N node) {
        OptionFields optionFields = new OptionFields();

        // check for nil
        if (isNilAttribute(node, ADBUtil.repeatUnderScore("ITEM"))) {
            return optionFields;
        }

        // set MaxRows
        Object value = getInputValueByName(node, ADBUtil.repeatUnderScore("MAXROWS"));
        if (value != null && !StringUtils.isEmpty(value.toString())) {
            optionFields.setMaxRows(Integer.parseInt(value.toString()));
        } else {
            optionFields.setMaxRows(0);
        }

        // set sql string
        optionFields.setSql(getInputValueByName(node, ADBUtil.repeatUnderScore("SQL")));

        // set cache
        Object cacheValue = getInputValueByName(node, ADBUtil.repeatUnderScore("CACHE"));
        // A missing element gives "", and Boolean.parseBoolean("") is false. Only case-insensitive
        // "true" sets the flag.
        if (cacheValue != null) {
            optionFields.setCache(Boolean.parseBoolean(cacheValue.toString()));
        }

        // set package value
        optionFields.setProcPackage(getInputValueByName(node, ADBUtil.repeatUnderScore("PACKAGE")));

        // set schema value
        optionFields.setSchema(getInputValueByName(node, ADBUtil.repeatUnderScore("SCHEMA")));

        return optionFields;
    }

    /**
     * This method is used to process input binds node
     *
     * @param procedureRowList
     * @param node
     */
    private List<InBindsField> processInBindsNode(N node, List<ProcedureRow> procedureRowList) {
        // The INBINDS element is searched inside OPTIONS, not directly under REQUEST.
        N inBindsNode = model.getFirstChildElementByName(node, null, ADBUtil.repeatUnderScore(INBINDS_TAG));
        List<InBindsField> inBindsFieldList = new ArrayList<InBindsField>();

        // Output follows the procedure row order, one entry per row at most. The XML element name
        // comes from the row name through repeatUnderScore and escapeXMLName, while InBindsField
        // keeps the unmodified row name.
        for (ProcedureRow procedureRow : procedureRowList) {

            String attributeValue = null;
            // A nil element still adds a field, with a null value. A non-nil missing element gives
            // "" and is added too.
            if (!(isNilAttribute(inBindsNode, UtilHelp.escapeXMLName(ADBUtil.repeatUnderScore(procedureRow.getName()))))) {
                // set value fields
                attributeValue = getInputValueByName(inBindsNode, UtilHelp.escapeXMLName(ADBUtil.repeatUnderScore(procedureRow.getName())));
                // if value is null, skip incrementing inBindsFieldList
                if (null == attributeValue) {
                    // Null is only possible here when INBINDS is absent or the derived name is
                    // null, so the row is dropped.
                    continue;
                }
            }

            // add new record in inBindsField
            InBindsField inBindsField = new InBindsField(procedureRow.getName(), attributeValue, procedureRow.getDbType(), procedureRow.getType(),
                    procedureRow.getProcParamType());
            inBindsFieldList.add(inBindsField);
        }

        return inBindsFieldList;
    }
}
