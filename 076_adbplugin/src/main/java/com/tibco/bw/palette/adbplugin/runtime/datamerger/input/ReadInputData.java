/*
 * Turns the activity's input XML into a tree of TableInputNode objects. readInputData checks the
 * input and, as a side effect, picks up the XML model from the process context; every lookup
 * afterwards goes through that model, so the public helpers work only after it has run. Each
 * element named after the configured table under the body element becomes one root node with a
 * fresh random tracking ID, its used columns plus an ADB_OPCODE field, and child nodes built
 * recursively from item elements per child table configuration, all sharing the root's tracking
 * ID.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger.input;

import com.tibco.bw.palette.adbplugin.fault.ADBDataMergerException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * The class is used to read values from input XML tree.
 * 
 *
 */
public class ReadInputData<N> {
    private N inputXml;
    private ProcessContext<N> processContext;
    private ProcessingContext<N> processingContext;
    private Model<N> model;
    /**
     * When true, an update opcode in the input is rewritten to the upsert opcode.
     */
    private boolean upsert;
    /**
     * When true, an element present with empty text yields a column with a null value instead of
     * an empty string.
     */
    private boolean isEmptyStringAsNull;
    public static final String BODY_TAG = "body"; //$NON-NLS-1$
    public static final String ITEM_TAG = "item"; //$NON-NLS-1$
    /**
     * Prefixed to a child table name to form the wrapper element name, before repeatUnderScore is
     * applied to the whole.
     */
    public static final String ADB_SEQUENCE_ = "ADB_SEQUENCE_"; //$NON-NLS-1$
    public static final String ADB_OPCODE = "ADB_OPCODE"; //$NON-NLS-1$

    public ReadInputData(N inputXml, ProcessContext<N> processContext, boolean upsert, boolean isEmptyStringAsNull) {
        this.inputXml = inputXml;
        this.processContext = processContext;
        this.upsert = upsert;
        this.isEmptyStringAsNull = isEmptyStringAsNull;
    }

    /**
     * Reads one table input node per root element of the input XML.
     */
    public List<TableInputNode> readInputData(TableConfiguration tableConfiguration) throws ADBDataMergerException {
        List<TableInputNode> tableInputNodes = new ArrayList<TableInputNode>();

        // Verify input XML
        if (!verifyInput()) {
            throw new ADBDataMergerException(
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR
                            .format("Error occurred while reading values from input tab as input XML received from BW is null")); //$NON-NLS-1$
        }

        try {
            // Extract root element of input XML.
            List<N> rootXmlNodeList = extractRootNodes(tableConfiguration);
            // No matching root element under body is an error rather than an empty result.
            if ((rootXmlNodeList == null) || (rootXmlNodeList.size() == 0)) {
                throw new ADBDataMergerException(
                        String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR.getErrorCode()),
                        ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR
                                .format("Error occurred while reading values from input tab as root element of input XML is null")); //$NON-NLS-1$

            }

            // Populate TableInputData from XML
            for (N rootXmlNode : rootXmlNodeList) {
                // Each root row gets its own random tracking ID; processRootNode passes it on
                // unchanged to that row's children.
                String trackingId = UUID.randomUUID().toString();
                tableInputNodes.add(processRootNode(rootXmlNode, tableConfiguration, trackingId));
            }
        } catch (Exception e) {
            // Any failure while reading is logged with its own message and replaced by a generic
            // input error, so the original exception's message and type do not reach the caller.
            final Object[] parameter = new Object[1];
            parameter[0] = e.getMessage();
            if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
                ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR,
                        parameter);
            }
            throw new ADBDataMergerException(
                    String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_MERGER_INPUT_ERROR
                            .format("Error occurred while reading values from input tab")); //$NON-NLS-1$
        }
        return tableInputNodes;
    }

    /**
     * method verifyInput of class ReadInputData
     * 
     * @return The true/false
     */
    private boolean verifyInput() {
        // Returns false if the input XML, the process context, its XML processing context or that
        // context's model is missing; fields set before a failure keep their values.
        if ((inputXml != null) && (processContext != null)) {

            processingContext = processContext.getXMLProcessingContext();
            if (processingContext == null) {
                return false;
            }

            model = processingContext.getMutableContext().getModel();
            if (model == null) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * method extractRootNodes of class ReadInputData
     * 
     * @return The root N objects
     */
    private List<N> extractRootNodes(TableConfiguration tableConfiguration) {
        // Extract root element of input XML.
        N bodyXmlNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
        // Only the first body child is searched; if it is missing, the null node makes
        // getChildXmlNodeList return an empty list.
        return getChildXmlNodeList(bodyXmlNode, ADBUtil.repeatUnderScore(tableConfiguration.getName()));
    }

    /**
     * method extractItemNodes of class ReadInputData
     * 
     * @return The item N objects
     */
    private List<N> extractItemNodes(N childXmlNode) {
        return getChildXmlNodeList(childXmlNode, ITEM_TAG);
    }

    /**
     * method processRootNode of class ReadInputData
     * 
     * @param rootXmlNode
     * @param tableConfiguration
     * @param trackingId
     * @return The table input node
     */
    private TableInputNode processRootNode(N rootXmlNode, TableConfiguration tableConfiguration,
            String trackingId) {
        // The node is named by the configuration, not by the XML element, and its fields are added
        // before its children.
        TableInputNode tableInputData = new TableInputNode(tableConfiguration.getName());
        tableInputData.setTrackingId(trackingId);
        tableInputData.getInputFieldList().addAll(processInputFields(rootXmlNode, tableConfiguration));
        tableInputData.getChildTableList().addAll(
                processChildNodesForRootNode(rootXmlNode, tableInputData, tableConfiguration, trackingId));
        return tableInputData;
    }

    /**
     * method processInputFields of class ReadInputData
     * 
     * @param node
     * @param tableConfiguration
     * @return The column input field list
     */
    private List<ColumnInputField> processInputFields(N node, TableConfiguration tableConfiguration) {
        List<ColumnInputField> inputFieldList = new ArrayList<ColumnInputField>();
        List<Row> rowsList = tableConfiguration.getRows();
        for (Row row : rowsList) {
            // Rows not marked use-key are skipped and never appear in the field list.
            if (!row.isUseKey()) {
				continue;
			}
            String attributeValue = ""; //$NON-NLS-1$
            // Case by case: element absent gives no field; nil element gives no field; empty text
            // gives a null-valued field when empty-as-null is on, else an empty-string field;
            // other text is kept. E.g. <NAME/> with empty-as-null off yields NAME="".
            if (!isNilAttribute(node, ADBUtil.repeatUnderScore(row.getName()))) {
                attributeValue = getInputValueByName(node, ADBUtil.repeatUnderScore(row.getName())); 
                if (attributeValue == null) { 
                    continue;
                }
                if (attributeValue.isEmpty() && this.isEmptyStringAsNull) {
                    ColumnInputField inputField = new ColumnInputField(row.getName(), null, row.isPrimaryKey(),
                            row.getDbType(), row.getType(), row.getJoinTo(), row.isUserKey(), row.isUseKey());
                    inputFieldList.add(inputField);
                    continue;
                }
            }
            // Reached for nil elements and for values that are kept; a nil element still holds the
            // initial empty string here, so it is skipped.
            if (isNilAttribute(node, ADBUtil.repeatUnderScore(row.getName()))
                    && (attributeValue.isEmpty())) {
                attributeValue = null;
                continue;
            }
            ColumnInputField inputField = new ColumnInputField(row.getName(), attributeValue, row.isPrimaryKey(),
                    row.getDbType(), row.getType(), row.getJoinTo(),row.isUserKey(), row.isUseKey());
            inputFieldList.add(inputField);
        }

        // The opcode field is always appended last, with a null value when no ADB_OPCODE element
        // exists, and with no key flags or types.
        String opcode = getInputValueByName(node, ADBUtil.repeatUnderScore(ADB_OPCODE));
        // in upsert mode an update opcode (2) is turned into an upsert opcode (4)
        if (this.upsert && StringUtils.isNotEmpty(opcode) && opcode.equals(String.valueOf(2))) {
            opcode = String.valueOf(4);
        }
        ColumnInputField opcodeInputField = new ColumnInputField(ADB_OPCODE, opcode, false, null, null, null,false, false); 
        inputFieldList.add(opcodeInputField);
        return inputFieldList;
    }


    private List<TableInputNode> processChildNodesForRootNode(N rootXmlNode, TableInputNode rootInputNode,
            TableConfiguration tableConfiguration, String trackingId) {
        List<TableInputNode> childTableInputNodes = new ArrayList<TableInputNode>();
        // Guards the recursion: a null row or configuration yields no children.
        if (rootXmlNode == null || tableConfiguration == null) {
			return childTableInputNodes;
		}
        for (TableConfiguration childTableConfiguration : tableConfiguration.getChild()) {
            // Only the first wrapper element found is read for each child configuration, and a
            // missing wrapper gives no children for that configuration.
            N itemXmlNode = model.getFirstChildElementByName(rootXmlNode, null, ADBUtil.repeatUnderScore(new StringBuilder(ADB_SEQUENCE_)
                    .append(childTableConfiguration.getName()).toString()));
            List<N> childXmlNodeList = extractItemNodes(itemXmlNode);
            for (N childXmlNode : childXmlNodeList) {
                // Recursion follows the configuration tree, so nesting depth is bounded by the
                // depth of child configurations, and children keep the root's tracking ID.
                childTableInputNodes.add(processRootNode(childXmlNode, childTableConfiguration, trackingId));
            }
        }

        return childTableInputNodes;
    }

    /**
     * Returns the text of the first matching child element, or null when the node, the tag or the
     * child is missing, which callers treat as an absent column.
     */
    public String getInputValueByName(N xmlNode, String tagName) {
        if (xmlNode == null || tagName == null) {
            return null;
        }
        N childXmlNode = this.model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode != null) {
            return this.model.getStringValue(childXmlNode);
        }
        return null;
    }

    public boolean isNilAttribute(N xmlNode, String tagName) {
        if (xmlNode == null || tagName == null) {
            return false;
        }
        N childXmlNode = this.model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode != null) {
            // Only the presence of xsi:nil is checked, not its value, so nil="false" also counts
            // as nil.
            N childAttrXmlNode = this.model.getAttribute(childXmlNode,
                    "http://www.w3.org/2001/XMLSchema-instance", "nil");
            if (childAttrXmlNode != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the first child element with the given name and then every following sibling
     * element, whose names are not compared; under body, a root element followed by any other
     * element returns both.
     */
    public List<N> getChildXmlNodeList(N xmlNode, String tagName) {
        List<N> childXmlNodeList = new ArrayList<N>();
        if (xmlNode == null || tagName == null) {
            return childXmlNodeList;
        }
        N childXmlNode = this.model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode == null) {
            return childXmlNodeList;
        }
        childXmlNodeList.add(childXmlNode);
        N currentXmlNode = childXmlNode;
        // hasNextSibling may be true for non-element siblings, so a null from
        // getNextSiblingElement ends the walk.
        while (this.model.hasNextSibling(currentXmlNode)) {
            N siblingXmlNode = this.model.getNextSiblingElement(currentXmlNode);
            if (siblingXmlNode == null) {
                return childXmlNodeList;
            }
            childXmlNodeList.add(siblingXmlNode);
            currentXmlNode = siblingXmlNode;
        }
        return childXmlNodeList;
    }

}
