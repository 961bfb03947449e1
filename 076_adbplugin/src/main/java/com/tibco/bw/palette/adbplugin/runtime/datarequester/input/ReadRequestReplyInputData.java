/*
 * Reads a request-reply input. Under body it finds SQL_REQUEST and any sibling elements after it.
 * For each one it builds a SqlRequestInputField whose statements come from the item elements
 * inside its STATEMENTS child. The result keeps one entry per root node, in document order. Any
 * failure becomes ADBDataRequesterException.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.List;

public class ReadRequestReplyInputData<N> extends ReadDataRequester<N> {

	public final static String BODY_TAG = "body";
	public final static String ITEM_TAG = "item";
	/**
	 * This hides the parent's ITEM_TAG and BINDS_TAG with equal text, and inherited methods keep
	 * using the parent's values.
	 */
	public final static String STATEMENT_TAG = "STATEMENTS";
	public final static String BINDS_TAG = "BINDS";

	public ReadRequestReplyInputData(N inputXml, ProcessContext<N> processContext) {
		super(inputXml, processContext);
	}

	/**
	 * This method is used to processes input request data.
	 *
	 * @return list of SqlRequestInputField
	 * @throws ADBDataRequesterException
	 */
	public List<SqlRequestInputField> readInputData() throws ADBDataRequesterException {
		List<SqlRequestInputField> sqlRequestInputNodes = new ArrayList<SqlRequestInputField>();

		 // check input xml and model instance
		if (!verifyInput()) {
			throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
			                ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as input XML "
							                + "received from BW is null"));
		}

		// Errors thrown in this block, including NumberFormatException from bind or MAXROWS
		// parsing, leave only the general message.
		try {
			// extract statement content form root input instance
			List<N> rootXmlNodeList = extractRootNodes();
			if (rootXmlNodeList == null || rootXmlNodeList.size() == 0) {
				throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
				                ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab as root element "
						                + "of input XML is null"));
			} else {
				for (N rootXmlNode : rootXmlNodeList) {
					// Unlike the batch reader, statements are not flattened: three SQL_REQUEST
					// nodes give three entries, each with its own statement list.
					sqlRequestInputNodes.add(processRootNode(rootXmlNode));
				}
				return sqlRequestInputNodes;
			}
		} catch (Exception e) {
			throw new ADBDataRequesterException(String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.getErrorCode()),
			                ADBPluginMessageBundle.ADB_DATA_REQUESTER_INPUT_ERROR.format("Error occurred while reading values from input tab"));
		}
	}

	/**
	 * This method is used to extract the SQL request nodes from the body element.
	 */
	private List<N> extractRootNodes()	{

		N bodyXmlNode = model.getFirstChildElementByName(inputXml, null, BODY_TAG);
		return getChildXmlNodeList(bodyXmlNode, ADBUtil.repeatUnderScore("SQL_REQUEST"));
	}

	private SqlRequestInputField processRootNode(N rootXmlNode) {
		SqlRequestInputField sqlRequestInputData = new SqlRequestInputField();
		// addAll relies on getStatementfieldsList returning a live list owned by the new object.
		sqlRequestInputData.getStatementfieldsList().addAll(processChildNodesForRootNode(rootXmlNode));
		return sqlRequestInputData;
	}

	/**
	 * This method is used to set statement fields from statement node
	 */
	private List<StatementFields> processChildNodesForRootNode(N rootXmlNode) {
		List<StatementFields> statementInputNodes = new ArrayList<StatementFields>();

		if (rootXmlNode == null) {
			return statementInputNodes;
		}
		// A missing STATEMENTS child gives null, and extractItemNodes then returns an empty list.
		N itemXmlNode = model.getFirstChildElementByName(rootXmlNode, null, ADBUtil.repeatUnderScore(STATEMENT_TAG));

		List<N> childXmlNodeList = extractItemNodes(itemXmlNode);
		for (N childXmlNode:childXmlNodeList) {
			statementInputNodes.add(processStatementNode(childXmlNode));
		}
		return statementInputNodes;
	}
}
