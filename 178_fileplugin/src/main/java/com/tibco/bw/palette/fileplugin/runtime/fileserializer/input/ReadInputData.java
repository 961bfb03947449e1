package com.tibco.bw.palette.fileplugin.runtime.fileserializer.input;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributes;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.WriteSchema;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * This class is responsible to read input values from input tab of FileSerializer/WriteFile activity
 *
 */
public class ReadInputData<N> {

    /**
     * input XMl received from BW.
     */
    private N inputXml;

    /**
     * ProcessContext from BW runtime.
     */
    private ProcessContext<N> processContext;

    /**
     * Set only inside verifyInput, together with model; every extraction method relies on
     * verifyInput having run first.
     */
    private ProcessingContext<N> processingContext;

    /**
     * Model of BW.
     */
    private Model<N> model;

    private WriteSchema writeSchema;

    private InputData inputData;

    /**
     * Tag name of child element of the root element extracted from input XML received from BW
     */
    public static final String BODY_TAG = "body";

    /**
     * Tag name of grandchild element of the root element extracted from input XML received from BW
     */
    public static final String ITEM_TAG = "item";

    /**
     * Constructor to initialize fields of the class.
     *
     * @param inputXml
     *            input XMl received from BW.
     * @param processContext
     *            ProcessContext from BW runtime.
     * @param writeSchema
     *            schema describing the expected input structure
     */
    public ReadInputData(N inputXml, ProcessContext<N> processContext, WriteSchema writeSchema) {
        this.inputXml = inputXml;
        this.processContext = processContext;
        this.writeSchema = writeSchema;
        inputData = new InputData();
    }

    /**
     * This method reads values from input tab of FileSerializer activity and builds InputData accordingly
     *
     * @throws FileSerializerException
     */
    public InputData readInputData() throws FileSerializerException {

        // Verify whether inputs received from BW is null or not
        if (!verifyInput()) {
            Object[] args = { "Error occurred while reading values from input tab as input XML received from BW is null" };
            FilePluginLoggingHelper.activityLogger.error(
                    FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG, args);

            throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
            		FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(args));
        }

        // Input that fails validation below also lands in the FileSerializerException catch and is
        // thrown again from there.
        try {
            // Extract root nodes under the body element of input XML received from BW

            List<N> rootXmlNodeList = extractRootNodes();

            /* Verify whether root node list is empty or not:- If it is, then throw an exception as input XML is not
            compatible with the input schema */
            if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) {

                Object[] args = { "Error occurred while reading values from input tab as root element of input XML is null" };
                FilePluginLoggingHelper.activityLogger.error(
                		FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG, args);

                throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
                		FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(args));
            } else {
                // Each root element gets its own InputNode named after the schema. The nodes are
                // added in document order before they are filled.
                for (N rootXmlNode : rootXmlNodeList) {
                    InputNode inputNode = new InputNode(writeSchema.getName());
                    inputData.addRootNode(inputNode);
                    processRootNode(rootXmlNode, inputNode);
                }
            }
        } catch (FileSerializerException fse) {
            // The exception is rebuilt from its code and message, so the code must parse as an
            // int.
            throw new FileSerializerException(Integer.parseInt(fse.getErrorCode()), fse.getMessage());
        } catch (Exception e) {
            Object[] args = { "Error occurred while reading values from input tab" };
            FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG, args);

            throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
            		FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(args));

        }
        // Log success
        FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
                new Object[] { "Reading values from input tab is successful" });

        // Print input XML
        FilePluginLoggingHelper.activityLogger.debug(FilePluginMessageBundle.FILE_SERIALIZER_INPUT_DATA,
                new Object[] { XMLUtils.prettyPrintXml(this.inputXml, processContext.getXMLProcessingContext()) });

        return inputData;
    }

    /**
     * This method verifies input received from BW should not be null
     * 
     * @return True:- if input received from BW is not null False:- if input received from BW is null
     */
    private boolean verifyInput() {
        // Besides checking for nulls, this caches processingContext and model, which the
        // extraction methods use.
        if (inputXml != null && processContext != null && writeSchema != null) {
            this.processingContext = processContext.getXMLProcessingContext();
            if (this.processingContext != null) {
                this.model = processingContext.getMutableContext().getModel();

                // Verify whether model is not null
                if (this.model != null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * This method extracts the root nodes from the body element of the input XML
     *
     * @return
     */
    private List<N> extractRootNodes() {
        N bodyXmlNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
        // Root elements are looked up under body by the schema's own name.
        return getChildXmlNodeList(bodyXmlNode, writeSchema.getName());
    }

    /**
     * This method extracts item list from the child XML node
     *
     * @param childXmlNode
     * @return
     */
    private List<N> extractItemNodes(N childXmlNode) {
        return getChildXmlNodeList(childXmlNode, ITEM_TAG);
    }

    /**
     * This method reads and extracts values from root XML node
     *
     * @param rootXmlNode
     */
    private void processRootNode(N rootXmlNode, InputNode rootInputNode) {
        // Extract input fields and add it to InputNode
        processInputFields(rootXmlNode, this.writeSchema, rootInputNode.getInputFieldList());

        // Extract input child nodes and add it to InputNode. This method processes input XML node upto leaf node
        processChildNodesForRootNode(rootXmlNode, this.writeSchema, rootInputNode);
    }

    /**
     * A field missing from the XML takes the schema default. Without a default, it is left out
     * entirely, so the field list can be shorter than the schema's attribute list.
     */
    private void processInputFields(N node, WriteSchema currentWriteSchema, List<InputField> inputFieldList) {
        // Extract input field values of the node, falling back to schema defaults
        for (SchemaAttributes schemaAttributes : currentWriteSchema.getAttributeList()) {
            String attributeValue = getInputValueByName(node, schemaAttributes.getName());
            if (attributeValue == null) {
                if (schemaAttributes.getDefaultValue() == null) {
                    continue;
                } else {
                    attributeValue = schemaAttributes.getDefaultValue();
                }
            }
            InputField inputField = new InputField(schemaAttributes.getName(), attributeValue);
            inputFieldList.add(inputField);
        }
    }

    /**
     * A ChildNode is added for every schema child even when the XML lacks that element;
     * processChildNodes then adds no items to it.
     */
    private void processChildNodesForRootNode(N rootXmlNode, WriteSchema rootWriteSchema, InputNode rootInputNode) {
        if (rootXmlNode != null && rootWriteSchema != null) {
            // Extract input fields of the child of the currentXmlNode
            for (WriteSchema childWriteSchema : rootWriteSchema.getChildList()) {
                ChildNode childNode = new ChildNode(childWriteSchema.getName());
                childNode.setParentNodeName(rootWriteSchema.getName());

                rootInputNode.addChildNode(childNode);

                N childXmlNode = model.getFirstChildElementByName(rootXmlNode, null, childWriteSchema.getName());
                processChildNodes(childXmlNode, childWriteSchema, childNode);
            }
        }
    }

    /**
     * This is a recursive method. This method reads and extracts values from Child XML node
     *
     * @param currentXmlNode
     * @param currentWriteSchema
     * @param currentChildNode
     */
    private void processChildNodes(N currentXmlNode, WriteSchema currentWriteSchema, ChildNode currentChildNode) {

        // Null when currentXmlNode is null, which ends this branch with an empty ChildNode.
        // Recursion depth follows the schema's nesting, not the XML.
        List<N> itemXmlNodeList = extractItemNodes(currentXmlNode);

        if(itemXmlNodeList == null) {
            return;
        }
        for(N itemXmlNode : itemXmlNodeList) {
            ItemNode itemNode = new ItemNode();

            currentChildNode.addItemNode(itemNode);

            // Extract input field values of child nodes and add it to ItemNode
            processInputFields(itemXmlNode, currentWriteSchema, itemNode.getInputFieldList());

            // Extract input fields of the child of the currentXmlNode
            for(WriteSchema childWriteSchema : currentWriteSchema.getChildList()) {
                ChildNode childNode = new ChildNode(childWriteSchema.getName());
                // The parent name is the enclosing ChildNode's name, because ItemNode carries no
                // name.
                childNode.setParentNodeName(currentChildNode.getNodeName());

                itemNode.addChildNode(childNode);

                // Extract child node from the itemXMlNode
                N childXmlNode = model.getFirstChildElementByName(itemXmlNode, null, childWriteSchema.getName());
                processChildNodes(childXmlNode, childWriteSchema, childNode);
            }
        }
    }

    /**
     * This method returns the string value of the first child element of the XML node with the given tag name
     * 
     * @param xmlNode
     * @param tagName
     * @return value of the child element, or null if not found
     */
    public String getInputValueByName(N xmlNode, String tagName) {

        if (!(xmlNode == null || tagName == null)) {

            // Returns first child element of this element which matches the `uri` and `localName`
            N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);

            if (childXmlNode != null) {
                return model.getStringValue(childXmlNode); // Returns the value
            }
        }
        return null;
    }

    /**
     * This method gets List of XML child node of the XML node
     *
     * @param xmlNode
     * @param tagName
     * @return
     */
    public List<N> getChildXmlNodeList(N xmlNode, String tagName) {
        // Null inputs give null, while a node with no match gives an empty list. Callers handle
        // these two cases differently.
        if (xmlNode == null || tagName == null) {
            return null;
        }

        // This list contains the first matching element and its following sibling elements
        List<N> childXmlNodeList = new ArrayList<N>();
        N currentXmlNode;

        // Returns first child element of this element which matches the `uri` and `localName`
        N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
        if (childXmlNode != null) { // If matches

            childXmlNodeList.add(childXmlNode);

            currentXmlNode = childXmlNode;

            // Every following sibling element is collected whatever its name. For body holding
            // <a/><a/><b/> and tagName "a", the result is [a, a, b].
            while (model.hasNextSibling(currentXmlNode)) {
                N siblingXmlNode = model.getNextSiblingElement(currentXmlNode);// Returns following sibling
                // element in document order
                if(siblingXmlNode == null) {
                    // hasNextSibling can be true when only non-element siblings, such as text,
                    // remain; getNextSiblingElement then gives null.
                    break;
                }
                childXmlNodeList.add(siblingXmlNode);
                currentXmlNode = siblingXmlNode;
            }

        }
        return childXmlNodeList;

    }

}
