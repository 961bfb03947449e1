/*
 * Reads the acknowledgment fields from the first child element of the activity input and fills the
 * control and data tables of the IDOC_INBOUND_ASYNCHRONOUS function with a three-segment ALEAUD01
 * IDoc. It then posts that IDoc as a transactional call under a newly created TID. init rejects a
 * missing connection resource, and execute gets a client connection from that resource on each
 * call. If both the success and error messages are blank, nothing is posted and null is returned.
 * Any exception while building or posting becomes an IDocAcknowledgmentActivityFault. On success
 * the TID is returned inside an IDocAckOutput element.
 */
package com.tibco.bw.palette.sap.runtime.idocacknowledgment;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.model.sap.IDocAcknowledgment;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.util.IDocUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * IDoc Acknowledgment Activity Implementation uses the SAP Connection SR to
 * invoke the transactional rfc function "IDOC_INBOUND_ASYNCHRONOUS" of the SAP.
 * It posts an ALEAUD01 acknowledgment IDoc for the given IDoc number and
 * returns the TID used for the posting.
 */
public class IDocAcknowledgmentActivity<N> extends SyncActivity<N> {

	@Property
	public IDocAcknowledgment activityConfig;
	@Property(name = "connectionReference")
	public SAPConnectionResource sharedResource;

	private static final String TRFC_FUNC_NAME = "IDOC_INBOUND_ASYNCHRONOUS";
	
	/**
	 * Marker appended after each message chunk by getSubstring, and later passed to split to
	 * separate the chunks again.
	 */
	private static final String SEP = "@_@";
	
	@Override
	public void init() throws ActivityLifecycleFault {

		super.init();
		// Failing here stops the activity at startup, instead of on each execute call.
		if (null == this.sharedResource) {
			throw new SAPActivityLifecycleFault(RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.getErrorCode(),
					RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(), null);
		}
	}

	@Override
	public N execute(N activityInput, ProcessContext<N> processContext) throws ActivityFault {

		// The input is serialized only when debug logging is on, so normal runs skip that cost.
		if (activityLogger.isDebugEnabled()) {
			String inputData = XMLUtils.serializeNode(activityInput, activityContext.getXMLProcessingContext());
			StringBuilder logMessage = new StringBuilder();
			logMessage.append("The input data in the activity ").append(activityContext.getActivityName()).append(": ")
					.append("\n").append("---------------------------------------------\n").append(inputData)
					.append("\n----------------------------------------------\n");
			activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA, new String[] { logMessage.toString() });
		}

		Model<N> model = processContext.getXMLProcessingContext().getModel();
		// Every field is a child of the input's first child element and is looked up with a null
		// namespace.
		N itemElem = model.getFirstChildElement(activityInput);
		N idocStatusElem = model.getFirstChildElementByName(itemElem, null, "idocStatus");

		// A missing or whitespace-only idocStatus falls back to "39". A non-blank value is used as
		// given, without trimming.
		String idocStatus = "39"; // default IDoc status
		if ((null != idocStatusElem) && (!model.getStringValue(idocStatusElem).trim().equals(""))) {
			idocStatus = model.getStringValue(idocStatusElem);
		}

		N statusCodeElem = model.getFirstChildElementByName(itemElem, null, "statusCode");

		String statusCode = "TIB"; // default Message Class;
		if ((null != statusCodeElem) && (!model.getStringValue(statusCodeElem).trim().equals(""))) {
			statusCode = model.getStringValue(statusCodeElem);
		}

		N idocNumElem = model.getFirstChildElementByName(itemElem, null, "idocNumber");
		// idocNumber, msgType, the ports and the partner numbers are read without a null check, so
		// the input is expected to carry them.
		String idocNum = model.getStringValue(idocNumElem);

		N msgTypeElem = model.getFirstChildElementByName(itemElem, null, "msgType");
		String msgType = model.getStringValue(msgTypeElem);

		N clientElem = model.getFirstChildElementByName(itemElem, null, "client");
		// client may stay null here and is then filled from the destination further down.
		String client = null;
		if (null != clientElem) {
			client = model.getStringValue(clientElem);
		}

		N sendPortElem = model.getFirstChildElementByName(itemElem, null, "senderPort");
		String sendPort = model.getStringValue(sendPortElem);

		N sendPartNumElem = model.getFirstChildElementByName(itemElem, null, "senderPartnerNumber");
		String sendPartNum = model.getStringValue(sendPartNumElem);

		N recePortElem = model.getFirstChildElementByName(itemElem, null, "receiverPort");
		String recePort = model.getStringValue(recePortElem);

		N recePartNumElem = model.getFirstChildElementByName(itemElem, null, "receiverPartnerNumber");
		String recePartNum = model.getStringValue(recePartNumElem);

		N successMsgElem = model.getFirstChildElementByName(itemElem, null, "successMsg");
		String successMsg = null;
		if (null != successMsgElem) {
			successMsg = model.getStringValue(successMsgElem);
		}

		N errorMsgElem = model.getFirstChildElementByName(itemElem, null, "errorMsg");
		String errorMsg = null;
		if (null != errorMsgElem) {
			errorMsg = model.getStringValue(errorMsgElem);
		}

		// With neither message there is no status to report, so the activity only logs and returns
		// null.
		if (isEmpty(successMsg) && isEmpty(errorMsg)) {
			Object[] args = { idocNum };
			activityLogger.debug(RuntimeMessageBundle.IDOC_ACKNOWLEDGMENT_SUCCESS_ERROR_MSG_MISSING, args);
			return null;
		}

		SAPClientConnection clientConn = sharedResource.getClientConnection();

		boolean hasError = false;
		String postingErrorMsg = "";
		String strTID = "";

		JCoFunction function;
		try {
			function = clientConn.getFunction(TRFC_FUNC_NAME);
			JCoParameterList tables = function.getTableParameterList();

			JCoTable cTable = tables.getTable(IDocUtil.getIDocControlName(TRFC_FUNC_NAME));
			JCoTable dTable = tables.getTable(IDocUtil.getIDocDataName(TRFC_FUNC_NAME));

			// The cast assumes the contained connection is a JCoDestination. A ClassCastException
			// would land in the general Exception catch and become a fault.
			JCoDestination jcoDest = (JCoDestination) clientConn.getContainedConnection();

			try {
				JCoAttributes attrs = jcoDest.getAttributes();

				// The destination's default client replaces the input client only when the input
				// client is null or blank. If getAttributes throws, the client stays as given,
				// even if it is null.
				if ((client == null) || (client.trim().equals(""))) {

					client = attrs.getClient();

				}
			} catch (JCoException cEx) {

				// If the default client ID cannot be read from the
				// JCoDestination object, the client stays as given

			}

			// Update Control Record Data...

			cTable.appendRow();

			cTable.setValue("TABNAM", "EDI_DC40");
			cTable.setValue("MANDT", client);
			cTable.setValue("DOCNUM", idocNum); // 16
			cTable.setValue("IDOCTYP", "ALEAUD01");
			cTable.setValue("MESTYP", "ALEAUD");

			// Sender and receiver are swapped because the acknowledgment goes back to the original
			// sender. Our sender port is therefore the input's receiverPort, and the reverse.
			cTable.setValue("SNDPOR", recePort);
			cTable.setValue("SNDPRT", "LS");
			cTable.setValue("SNDPRN", recePartNum);

			cTable.setValue("RCVPOR", sendPort);
			cTable.setValue("RCVPRT", "LS");
			cTable.setValue("RCVPRN", sendPartNum);

			// Update Data Records Data...

			// Set the header record...
			dTable.appendRow();
			dTable.setValue("SEGNAM", "E2ADHDR001");
			dTable.setValue("MANDT", client);
			dTable.setValue("DOCNUM", idocNum); // 16
			dTable.setValue("SEGNUM", "000001");
			dTable.setValue("PSGNUM", "00000000");
			dTable.setValue("HLEVEL", "02");
			// The header segment data is the message type twice, separated by six spaces.
			dTable.setValue("SDATA", msgType + "      " + msgType);

			// Set the status record...
			dTable.appendRow();
			dTable.setValue("SEGNAM", "E2STATE002");
			dTable.setValue("MANDT", client);
			dTable.setValue("DOCNUM", idocNum); // 16
			dTable.setValue("SEGNUM", "000002");
			dTable.setValue("PSGNUM", "00000001");
			dTable.setValue("HLEVEL", "03");

			// Set the status record data...
			String errorMsgType = "";

			String paramMsg = null;

			// The error message wins when both are present and sets type "E". With only a success
			// message, the type stays blank.
			if (isNotEmpty(successMsg) && isNotEmpty(errorMsg)) {
				// error has the higher precedence

				paramMsg = errorMsg;
				errorMsgType = "E";
			} else {
				if (isNotEmpty(errorMsg)) {

					paramMsg = errorMsg;
					errorMsgType = "E";
				} else {
					// errorMsg is empty, successMsg is not empty

					paramMsg = successMsg;
				}
			}

			String statusText = "";

			String param1 = "";
			String param2 = "";
			String param3 = "";
			String param4 = "";

			String msg = paramMsg;
			StringBuffer buf = new StringBuffer();
			// The message is cut into a 70-character status text and up to four 20-character
			// parameters, each followed by SEP. For example, a 100-character message yields 70 +
			// 20 + 10 characters, so statusText, param1 and param2 are set. Anything past 150
			// characters is dropped.
			msg = getSubstring(msg, buf, 70);
			msg = getSubstring(msg, buf, 20);
			msg = getSubstring(msg, buf, 20);
			msg = getSubstring(msg, buf, 20);
			getSubstring(msg, buf, 20);

			// split removes trailing empty strings, so the trailing SEP adds no element.
			// Parameters with no chunk keep "".
			String[] results = buf.toString().split(SEP);
			for (int i = 0; i < results.length; i++) {
				switch (i) {
				case 0:
					statusText = results[0];
					break;
				case 1:
					param1 = results[1];
					break;
				case 2:
					param2 = results[2];
					break;
				case 3:
					param3 = results[3];
					break;
				case 4:
					param4 = results[4];
					break;
				default:
					break;
				}
			}

			// Fixed-width status layout of 16+2+8+70+20+20+20+20+1 = 177 characters. %-Ns pads but
			// does not cut, so the widths hold only while each value fits.
			String sdata = String.format("%1$-16s%2$-2s%3$-8s%4$-70s%5$-20s%6$-20s%7$-20s%8$-20s%9$-1s", idocNum, // DOCNUM
					idocStatus, statusCode, statusText, param1, param2, param3, param4, errorMsgType);

			dTable.setValue("SDATA", sdata);

			// Set the object record...
			dTable.appendRow();
			dTable.setValue("SEGNAM", "E2PRTOB");
			dTable.setValue("MANDT", client);
			dTable.setValue("DOCNUM", idocNum); // 16
			dTable.setValue("SEGNUM", "000003");
			dTable.setValue("PSGNUM", "00000002");
			dTable.setValue("HLEVEL", "04");
			dTable.setValue("SDATA", "");

			// The TID is created before the call, passed to executeFunction, and confirmed only
			// after execution returns. If execution throws, the confirm step is skipped.
			strTID = clientConn.createTID();

			if (activityLogger.isDebugEnabled()) {
				Object[] args = { strTID };
				activityLogger.debug(RuntimeMessageBundle.IDOC_ACKNOWLEDGMENT_POSTING, args);
			}

			clientConn.executeFunction(function, strTID, null);

			if (activityLogger.isDebugEnabled()) {
				Object[] args = { idocNum, strTID };
				activityLogger.debug(RuntimeMessageBundle.IDOC_ACKNOWLEDGMENT_POSTED_SUCCESS, args);
			}

			clientConn.confirmTransID(strTID);

		} catch (JCoException ex) {
			hasError = true;
			postingErrorMsg = ex.getMessage();
		} catch (InterruptedException ex) {
			hasError = true;
			postingErrorMsg = ex.getMessage();
		} catch (SAPConnectionSRException ex) {
			hasError = true;
			postingErrorMsg = ex.getMessage();
		} catch (Exception ex) {
			// Every catch records the message the same way. This last one also catches runtime
			// exceptions such as a failed cast.
			hasError = true;
			postingErrorMsg = ex.getMessage();
		}

		if (hasError) {
			// The error is logged only when debug is enabled, but the fault below is thrown either
			// way.
			if (activityLogger.isDebugEnabled()) {
				Object[] args = { idocNum, postingErrorMsg };
				activityLogger.error(RuntimeMessageBundle.IDOC_ACKNOWLEDGMENT_POSTING_ERROR, args);
			}

			Object[] args = { idocNum, postingErrorMsg };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.IDOC_ACKNOWLEDGMENT_POSTING_ERROR,
					args);
			throw new IDocAcknowledgmentActivityFault(activityContext, locMsg);
		}

		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		MutableContext<N> mc = pcx.getMutableContext();
		MutableModel<N> mutableModel = mc.getModel();

		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		String namespace = "http://www.tibco.com/xmlns/sapscalar/2015/05";
		String localName = "IDocAckOutput";
		// Builds a document holding a single empty IDocAckOutput element. The finally block closes
		// the document even if startElement or endElement throws.
		builder.startDocument(null, "xml");
		try
		{
			builder.startElement(namespace, localName, "");
			builder.endElement();
		}
		finally
		{
			builder.endDocument();
		}
		N output = builder.getNode();
		// The IDocAckOutput element is the document node's first child. The TID is appended to it,
		// and this element, not the document, is returned.
		N firstChild = mutableModel.getFirstChild(output);
		NodeFactory<N> factory = mutableModel.getFactory(output);

		N tidNode = factory.createElement(namespace, "TID", "");
		N tidVal = factory.createText(strTID);

		mutableModel.appendChild(tidNode, tidVal);
		mutableModel.appendChild(firstChild, tidNode);

		if (activityLogger.isDebugEnabled()) {

			String outputData = XMLUtils.serializeNode(firstChild, activityContext.getXMLProcessingContext());
			StringBuilder logMessage = new StringBuilder();
			logMessage.append("The output data in the activity ").append(activityContext.getActivityName()).append(": ")
					.append("\n").append("---------------------------------------------\n").append(outputData)
					.append("\n----------------------------------------------\n");
			activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[] { logMessage.toString() });
		}

		return firstChild;
	}

	/**
	 * Appends the next chunk of at most length characters plus SEP to result and returns the rest
	 * of the string. A string shorter than length is appended whole and "" is returned. An empty
	 * string appends nothing. For example, "abcde" with length 3 appends "abc@_@" and returns
	 * "de".
	 */
	private String getSubstring(String msg, StringBuffer result, int length) {

		int strLen = msg.length();
		if (strLen > 0) {
			if (strLen < length) {

				result.append(msg + SEP); // This is the last bit of the string.
											// Add it to the result string buffer
				return "";
			} else {

				result.append(msg.substring(0, length) + SEP); // Cut this field
																// out of it.
																// then pass the
																// remaining part
																// to the next
																// call

				return msg.substring(length);

			}
		} else {
			return "";
		}
	}

	private boolean isNotEmpty(String str) {
		// A string counts as blank when it is null or contains only whitespace.
		if ((str == null) || (str.trim().equals("")))

		{
			return false;
		} else {
			return true;
		}
	}

	private boolean isEmpty(String str) {
		// Exact negation of isNotEmpty: null or whitespace-only strings are empty.
		if ((str == null) || (str.trim().equals("")))

		{
			return true;
		} else {
			return false;
		}
	}

}
