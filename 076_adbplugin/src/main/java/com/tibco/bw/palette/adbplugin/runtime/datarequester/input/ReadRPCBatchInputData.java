/*
 * Reads a batch RPC request. It finds the STATEMENTS element under body, plus any sibling elements
 * after it, and turns every item beneath each one into a StatementFields. All the statements are
 * flattened into a single list in document order. Errors of any kind while reading are reported as
 * ADBDataRequesterException with the input-error code.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.List;

public class ReadRPCBatchInputData<N> extends ReadDataRequester<N> {

    public final static String BODY_TAG = "body";
    /**
     * This hides the parent's ITEM_TAG and BINDS_TAG. The inherited extractItemNodes and
     * processStatementNode still use the parent's constants, which hold the same text.
     */
    public final static String ITEM_TAG = "item";
    public final static String STATEMENT_TAG = "STATEMENTS";
    public final static String BINDS_TAG = "BINDS";

    public ReadRPCBatchInputData(N inputXml, ProcessContext<N> processContext) {
		super(inputXml, processContext);
	}

    /**
     * This method is used to processes input request data.
     *
     * @return list of StatementFields
     * @throws ADBDataRequesterException
     */
    public List<StatementFields> readInputData() throws ADBDataRequesterException {
        List<StatementFields> sqlRequestInputNodes = new ArrayList<StatementFields>();

         // check input xml and model instance
        if (!verifyInput()) {
            throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as input XML "
                            + "received from BW is null"));
        }

        // The catch below wraps every exception from this block, parse errors included, into the
        // general input-error message.
        try {
            // extract statement content form root input instance
            List<N> rootXmlNodeList = extractRootNodes();
            if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) {
                throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                        ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as root element " +
                                "of input XML is null"));
            } else {
                // With two root nodes holding 2 and 3 items, the result has 5 StatementFields, the
                // first two from the first node.
                for (N rootXmlNode : rootXmlNodeList) {
                    sqlRequestInputNodes.addAll(processStatementNodesForRootNode(rootXmlNode));
                }
                return sqlRequestInputNodes;
            }
        } catch (Exception e) {
            throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab"));
        }
    }

    /**
     * This method is used to extract the statements nodes from the body element.
     */
    private List<N> extractRootNodes()	{

        N bodyXmlNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
        return getChildXmlNodeList(bodyXmlNode, ADBUtil.repeatUnderScore(STATEMENT_TAG));
    }

    /**
     * This method is used to set statement fields from root input
     */
    private List<StatementFields> processStatementNodesForRootNode(N rootXmlNode) {
        List<StatementFields> statementInputNodes = new ArrayList<StatementFields>();

        // A null root node adds no statements and raises no error.
        if (rootXmlNode == null) {
            return statementInputNodes;
        }

        List<N> childXmlNodeList = extractItemNodes(rootXmlNode);
        for (N childXmlNode : childXmlNodeList) {
            statementInputNodes.add(processStatementNode(childXmlNode));
        }
        return statementInputNodes;
    }
}
