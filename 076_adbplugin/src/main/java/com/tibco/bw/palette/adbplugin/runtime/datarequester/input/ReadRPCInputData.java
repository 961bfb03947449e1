/*
 * Reads a single-statement RPC request. It locates the STATEMENT element under body and turns it
 * into one StatementFields with its binds through the inherited processStatementNode. Any failure
 * is reported as ADBDataRequesterException.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ProcessContext;

import java.util.List;

public class ReadRPCInputData<N> extends ReadDataRequester<N> {

    public final static String BODY_TAG = "body";
    public final static String ITEM_TAG = "item";
    public final static String STATEMENT_TAG = "STATEMENT";
    public final static String BINDS_TAG = "BINDS";

    public ReadRPCInputData(N inputXml, ProcessContext<N> processContext) {
		super(inputXml, processContext);
	}

    /**
     * This method is used to processes input request data.
     *
     * @return StatementFields
     * @throws ADBDataRequesterException
     */
    public StatementFields readInputData() throws ADBDataRequesterException {
        // This empty value is replaced on the first loop pass, because an empty root list throws
        // before the loop.
        StatementFields statementFieldNode = new StatementFields();

         // check input xml and model instance
        if (!verifyInput()) {
            throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as input XML "
                            + "received from BW is null"));
        }

        try {
            // extract statement content form root input instance
            List<N> rootXmlNodeList = extractRootNodes();
            if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) {
                throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                        ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as root element " +
                                "of input XML is null"));
            } else {
                // Every root node is processed but only the last result is kept. A STATEMENT
                // followed by another sibling element returns the sibling's parse.
                for (N rootXmlNode : rootXmlNodeList) {
                    statementFieldNode = processStatementNode(rootXmlNode);
                }
                return statementFieldNode;
            }
        } catch (Exception e) {
            throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
                    ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab"));
        }
    }

    /**
     * This method is used to extract the statement nodes from the body element.
     */
    private List<N> extractRootNodes()	{

        N bodyXmlNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
        // The list holds STATEMENT and every sibling element after it.
        return getChildXmlNodeList(bodyXmlNode, ADBUtil.repeatUnderScore(STATEMENT_TAG));
    }

}
