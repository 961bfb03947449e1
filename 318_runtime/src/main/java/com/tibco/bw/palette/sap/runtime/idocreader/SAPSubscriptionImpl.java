/*
 * Takes an IDoc carried in a JMS text message, as fixed-width raw text or as XML, and fills the
 * control and data tables of an SAP inbound function. It then posts the IDoc to SAP under a fresh
 * transaction ID. process is the entry point: it reads the client and release from the
 * destination, picks the function by inputMode, and fills the tables through
 * populateTablesFromRawFormat or through populateTableFromXml, treeWalk and getApplicationData. On
 * failure it forwards the message through producer and acknowledges it, and, unless the connection
 * failed, reports the outcome as a map message on the confirm producer. Parsing writes idocNumber,
 * basicType, extType and strTID as shared fields that later steps read, and process is
 * synchronized so calls do not interleave them.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.IDocUtil;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SAPSubscriptionImpl
{
	/**
	 * The two accepted values of inputMode; process picks the SAP function by them, and treeWalk
	 * maps SEGNAM only in qRFC mode.
	 */
	private final String TRFC = "tRFC"; //$NON-NLS-1$

	private final String QRFC = "qRFC"; //$NON-NLS-1$

	/**
	 * Looked up in qRFC mode with the SEGNAM text after IDocXSDHelper.replaceSlash, giving the
	 * segment type written into the data table.
	 */
	private Map<String, String> segDefAndSegTypeMap = new HashMap<String, String>();

	/**
	 * Keyed by segment element name; each list holds entries of the form "name##length" in layout
	 * order, which getApplicationData turns into a fixed-width SDATA string.
	 */
	private Map<String, List<String>> segTypeAndFieldMap = new HashMap<String, List<String>>();
	private SAPConnectionResource sharedResource;
	private String inputMode = null;
	private String queueName = null;
	private MessageProducer producer = null;
	private String basicType = null;
	private String extType = null;
	/**
	 * idocNumber, basicType and extType are set while the control record is parsed and are read
	 * only for log messages.
	 */
	private String idocNumber = null;
	private ActivityLogger activityLogger = null;

	private String postIDocDest = null;
	private String connClient = null;
	private String connRelease = null;
	/**
	 * Set by createTID in process, blanked after an inbound error, and returned by getTID.
	 */
	private String strTID = null;
	private String errorDest = null;

	private MessageProducer confirmProducer = null;
	/**
	 * One map message is reused for every call; process overwrites its four fields each time
	 * before sending.
	 */
	private MapMessage confirmMsg = null;

	/**
	 * Field name to length as a decimal string; the insertion order is the column order of the raw
	 * record, so the offsets depend on it.
	 */
	private LinkedHashMap<String, String> controlMetadataMap = null;
	private LinkedHashMap<String, String> dataMetadataMap = null;
	private boolean rawFormat = false;
	private QueueConnectionFactory factory = null;
	private Connection conn = null;
	private String confirmDest = null;

	/**
	 * The maps and JMS objects are kept as given; rawFormat, the metadata maps, factory and
	 * confirmDest come through the setters and must be set before process needs them.
	 */
	public SAPSubscriptionImpl(Map<String, String> segDefAndSegTypeMap, Map<String, List<String>> segTypeAndFieldMap,
			SAPConnectionResource sharedResource, String inputMode, String queueName, MessageProducer producer,
			ActivityLogger activityLogger, String postIDocDest, String errorDest, MessageProducer confirmProducer,
			MapMessage confirmMsg)
	{
		this.segDefAndSegTypeMap = segDefAndSegTypeMap;
		this.segTypeAndFieldMap = segTypeAndFieldMap;
		this.sharedResource = sharedResource;
		this.inputMode = inputMode;
		this.queueName = queueName;
		this.producer = producer;
		this.activityLogger = activityLogger;
		this.postIDocDest = postIDocDest;
		this.errorDest = errorDest;
		this.confirmProducer = confirmProducer;
		this.confirmMsg = confirmMsg;
	}

	public void setConfirmDest(String confirmDest)
	{
		this.confirmDest = confirmDest;
	}

	public void setFactory(QueueConnectionFactory factory)
	{
		this.factory = factory;
	}

	public void setConn(Connection conn)
	{
		this.conn = conn;
	}

	public void setRawFormat(boolean rawFormat)
	{
		this.rawFormat = rawFormat;
	}

	public void setControlMetadataMap(LinkedHashMap<String, String> controlMetadataMap)
	{
		this.controlMetadataMap = controlMetadataMap;
	}

	public void setDataMetadataMap(LinkedHashMap<String, String> dataMetadataMap)
	{
		this.dataMetadataMap = dataMetadataMap;
	}

	/**
	 * Cuts each raw record into columns by the lengths in the metadata maps: the first line is the
	 * control record and every further line is one data record.
	 */
	private void populateTablesFromRawFormat(TextMessage textMsg, JCoTable cTable, JCoTable dTable) throws JMSException
	{
		// Split into records.
		Pattern pattern = Pattern.compile("[\\r\\n]+"); //$NON-NLS-1$
		// Runs of line breaks count as one separator, so "A\r\n\r\nB" yields two records, and
		// trailing breaks yield no empty record.
		String[] rawDataArray = pattern.split(textMsg.getText());

		// ***Handle control record.
		String controlStr = rawDataArray[0];
		// Offsets accumulate field by field: with TABNAM of length 10 then MANDT of length 3,
		// TABNAM is columns 0 to 9 and MANDT is columns 10 to 12. A line shorter than the sum
		// makes substring throw, which process reports as an inbound error.
		Iterator controlIter = controlMetadataMap.entrySet().iterator();
		int curIndex = 0;
		cTable.appendRow();
		while (controlIter.hasNext())
		{
			Map.Entry entry = (Map.Entry) controlIter.next();

			String fieldName = (String) entry.getKey();
			String temp = (String) entry.getValue();

			int fieldLength = Integer.parseInt(temp);
			String fieldValue = controlStr.substring(curIndex, curIndex + fieldLength).trim();

			// These three values are kept for the debug messages process writes after parsing.
			if (fieldName.equals("DOCNUM")) //$NON-NLS-1$
			{
				idocNumber = fieldValue;
			}
			else if (fieldName.equals("IDOCTYP")) //$NON-NLS-1$
			{
				basicType = fieldValue;
			}
			else if (fieldName.equals("CIMTYP")) //$NON-NLS-1$
			{
				extType = fieldValue;
			}

			cTable.setValue(fieldName, fieldValue);
			curIndex += fieldLength;
		}

		// ***Handle data records.
		for (int i = 1; i < rawDataArray.length; i++)
		{
			String dataStr = rawDataArray[i];
			if (dataStr.isEmpty())
			{
				break;
			}

			// Each data line starts again at column 0 with its own fresh row.
			Iterator dataIter = dataMetadataMap.entrySet().iterator();
			curIndex = 0;

			dTable.appendRow();
			while (dataIter.hasNext())
			{
				Map.Entry entry = (Map.Entry) dataIter.next();

				String fieldName = (String) entry.getKey();
				String temp = (String) entry.getValue();
				int fieldLength = Integer.parseInt(temp);
				String fieldValue = "";
				
				/* SDATA takes the rest of the line. */
				if(fieldName.equals("SDATA"))
				{
					// SDATA is not trimmed, so the padding inside the segment's positional data is
					// kept.
					fieldValue = dataStr.substring(curIndex);
				}
				else
				{
					fieldValue = dataStr.substring(curIndex, curIndex + fieldLength).trim();
				}
				
				dTable.setValue(fieldName, fieldValue);
				curIndex += fieldLength;
			}
		}

	}

	private void populateTableFromXml(TextMessage message, JCoTable cTable, JCoTable dTable) throws DocumentException,
			JMSException
	{
		// Reject DOCTYPE declarations so no external entities are resolved.
		SAXReader reader = new SAXReader();
		try
		{
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		}
		catch (SAXException e)
		{
			// The SAXException is wrapped so the method only throws DocumentException or
			// JMSException; process treats either as an inbound error.
			throw new DocumentException(e.getMessage(), e);
		}
		Document document = reader.read(new StringReader(message.getText()));
		treeWalk(document.getRootElement(), cTable, dTable);
	}

	/**
	 * Walks the XML recursively. EDI_DC40 adds a control row and EDI_DD40 adds a data row, and
	 * their child elements fill that row's columns by element name. An element whose first child
	 * element is EDI_DD40 is a segment: its other children with text are gathered as application
	 * fields and written into the current row's SDATA.
	 */
	private void treeWalk(Element parent, JCoTable cTable, JCoTable dTable)
	{

		if (parent.getName().equals("EDI_DC40")) //$NON-NLS-1$
		{
			cTable.appendRow();
		}
		else if (parent.getName().equals("EDI_DD40")) //$NON-NLS-1$
		{
			dTable.appendRow();
		}

		Node firstChild = null;
		boolean isFirst = true;
		String lastFieldName = null;
		Map<String, String> msgFieldsMap = null;
		// nodeCount includes text nodes, so i is a node index, not an element index; only Element
		// nodes are handled.
		int size = parent.nodeCount();

		for (int i = 0; i < size; i++)
		{
			Node child = parent.node(i);

			if (child instanceof Element)
			{

				// The first child element decides whether the parent is a segment, which is when a
				// field map is created.
				if (isFirst == true)
				{
					firstChild = child;
					isFirst = false;
				}

				if (firstChild.getName().equals("EDI_DD40") && msgFieldsMap == null)
				{
					msgFieldsMap = new HashMap<String, String>();
				}

				// Control fields go straight into the current control row, using the element name
				// as the column.
				if (parent.getName().equals("EDI_DC40")) //$NON-NLS-1$
				{
					if (child.getName().equals("DOCNUM")) //$NON-NLS-1$
					{
						idocNumber = child.getText();
					}
					else if (child.getName().equals("IDOCTYP")) //$NON-NLS-1$
					{
						basicType = child.getText();
					}
					else if (child.getName().equals("CIMTYP")) //$NON-NLS-1$
					{
						extType = child.getText();
					}
					cTable.setValue(child.getName(), child.getText());
				}
				else if (parent.getName().equals("EDI_DD40")) //$NON-NLS-1$
				{
					String segType = null;
					// In qRFC mode SEGNAM holds a segment definition that is mapped to its type;
					// every other field is copied as it is, and recoverSlash is applied before the
					// value is stored.
					if (inputMode.equals(QRFC) && child.getName().equals("SEGNAM")) //$NON-NLS-1$
					{
						segType = segDefAndSegTypeMap.get(IDocXSDHelper.replaceSlash(child.getText()));
					}
					else
					{
						segType = child.getText();
					}
					
					dTable.setValue(child.getName(), IDocXSDHelper.recoverSlash(segType));

				}

				/* The following is used to handle application data */
				else if (firstChild.getName().equals("EDI_DD40") && !(child.getText().isEmpty()) && i > 0)
				{
					String fName = child.getName();
					String fValue = child.getText();
					msgFieldsMap.put(fName, fValue);

					lastFieldName = fName;
				}
				else if (child.getText().isEmpty() && msgFieldsMap != null && !msgFieldsMap.isEmpty())
				{
					String appData = getApplicationData(msgFieldsMap, parent, lastFieldName);
					dTable.setValue("SDATA", appData); //$NON-NLS-1$
					msgFieldsMap.clear();
					lastFieldName = null;

					// Go on to treewalk if there are some fields under the
					// segment but without application data
					treeWalk((Element) child, cTable, dTable);
				}
				else
				{
					treeWalk((Element) child, cTable, dTable);
				}

				// At the last node the remaining fields are flushed, so a segment with no nested
				// segment still gets its SDATA.
				if (i == size - 1 && msgFieldsMap != null && !msgFieldsMap.isEmpty())
				{
					String appData = getApplicationData(msgFieldsMap, parent, lastFieldName);
					dTable.setValue("SDATA", appData); //$NON-NLS-1$
					msgFieldsMap.clear();
					lastFieldName = null;
				}

			}
		}
	}

	/* get Application Data */
	private String getApplicationData(Map<String, String> msgFieldsMap, Element parent, String lastFieldName)
	{
		String segType = parent.getName();

		// A segment name missing from the map gives null here and the loop throws; process reports
		// that as an inbound error.
		List<String> fields = segTypeAndFieldMap.get(segType);

		boolean done = false;
		StringBuffer buf = new StringBuffer();
		for (String str : fields)
		{
			if (done || msgFieldsMap.isEmpty())
				break;
			String[] parts = str.split("##");
			String fName = parts[0];
			int fLength = Integer.parseInt(parts[1]);
			String strValue = msgFieldsMap.get(fName);
			String fValue = null;
			if (strValue != null)
			{
				int msgFieldLen = strValue.length();
				if (fLength > msgFieldLen)
				{
					// A value as long as its field or longer is kept whole, not cut to the field
					// length.
					fValue = String.format("%1$-" + fLength + "s", strValue);
				}
				else
				{
					fValue = strValue;
				}
			}
			else
			{
				fValue = String.format("%1$-" + fLength + "s", "");
			}
			buf.append(fValue);
			if (fName.equals(lastFieldName))
			{
				done = true;
			}

		}

		return buf.toString();
	}

	/* Entry of the process */
	public synchronized boolean process(TextMessage message)
	{
		boolean isInboundError = false;
		boolean isConnectionError = false;
		String errorMsage = null;

		SAPClientConnection clientConn = sharedResource.getClientConnection();
		JCoDestination jcoDest = (JCoDestination) clientConn.getContainedConnection();
		JCoAttributes attrs;
		try
		{
			// Client and release are stored for setControlRecord, which fills empty MANDT and
			// DOCREL from them.
			attrs = jcoDest.getAttributes();
			this.connClient = attrs.getClient();
			this.connRelease = attrs.getPartnerRelease();
		}
		catch (JCoException e1)
		{
			Object[] arg =
			{ e1.getMessage() };
			this.activityLogger.error(RuntimeMessageBundle.IDOC_READER_GET_JCOATTR_ERROR, arg);
			// If the attributes cannot be read, the message is neither forwarded nor acknowledged,
			// and no confirmation is sent.
			return false;
		}

		try
		{
			String functionName = null;
			if (inputMode.equals(TRFC))
			{
				functionName = "IDOC_INBOUND_ASYNCHRONOUS"; //$NON-NLS-1$
			}
			else if (inputMode.equals(QRFC))
			{
				functionName = "IDOC_INBOUND_IN_QUEUE"; //$NON-NLS-1$
			}
			JCoFunction function = clientConn.getFunction(functionName);

			JCoParameterList tables = function.getTableParameterList();
			// The control and data table names depend on the chosen function and come from
			// IDocUtil.
			JCoTable cTable = tables.getTable(IDocUtil.getIDocControlName(functionName));
			JCoTable dTable = tables.getTable(IDocUtil.getIDocDataName(functionName));

			if (this.rawFormat)
			{
				String msgData = message.getText();
				// This check happens before any table is filled. The RuntimeException is caught
				// below as an inbound error, and the cause is logged here only when debug is
				// enabled.
				if (!msgData.startsWith("EDI_DC40")) //$NON-NLS-1$
				{//Can't skip EDI_DC40.
					if (activityLogger.isDebugEnabled())
					{
						Object[] args =
						{};
						activityLogger.error(RuntimeMessageBundle.IDOC_READER_EDIDC40_MISSING, args);
					}

					throw new RuntimeException("Could not find the mandatory property EDI_DC40 in the message.");
				}
				populateTablesFromRawFormat(message, cTable, dTable);

				if (this.activityLogger.isDebugEnabled())
				{
					Object[] args =
					{ idocNumber };
					this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_IN_RAW, args);
				}
			}
			else
			{
				populateTableFromXml(message, cTable, dTable);

				if (this.activityLogger.isDebugEnabled())
				{
					Object[] args =
					{ idocNumber };
					this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_IN_XML, args);
				}
			}

			if (this.activityLogger.isDebugEnabled())
			{
				String fullName = "";
				// The logged name is the basic type alone when the extension is blank, otherwise
				// "basic-extension", such as "B-X".
				if (extType == null || extType.trim().equals(""))
				{
					fullName = basicType;
				}
				else
				{
					fullName = basicType + "-" + extType;
				}
				Object[] args =
				{ this.postIDocDest, fullName, idocNumber };
				this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_IDOC_RECEIVED, args);
			}

			// Order matters: a new TID is created, the function is executed under it and the queue
			// name, and the TID is confirmed only after the execution succeeded.
			strTID = clientConn.createTID();
			if (this.activityLogger.isDebugEnabled())
			{
				Object[] args =
				{ strTID, inputMode };
				this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_POSTING, args);
			}
			clientConn.executeFunction(function, strTID, queueName);
			if (this.activityLogger.isDebugEnabled())
			{
				Object[] args =
				{ strTID };
				this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_POSTED_SUCCESS, args);
			}
			clientConn.confirmTransID(strTID);
			if (this.activityLogger.isDebugEnabled())
			{
				Object[] args =
				{ strTID };
				this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRMRED, args);
			}

		}
		catch (JCoException e)
		{
			isInboundError = true;
			errorMsage = e.getMessage();
		}
		catch (InterruptedException e)
		{
			isInboundError = true;
			errorMsage = e.getMessage();
		}
		catch (SAPConnectionSRException e)
		{
			isConnectionError = true;
		}
		catch (Exception e)
		{
			isInboundError = true;
			errorMsage = e.getMessage();
		}

		if (isInboundError)
		{
			try
			{

				// Forwards the original message through producer to the error destination first,
				// then acknowledges it.
				producer.send(message);

				// If the send above throws, this acknowledgement is skipped and the message stays
				// unacknowledged.
				message.acknowledge();
				if (this.activityLogger.isDebugEnabled())
				{
					String messageID = message.getJMSMessageID();

					Object[] args =
					{ messageID, this.postIDocDest };
					this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, args);
				}

				if (this.activityLogger.isErrorEnabled())
				{
					Object[] args =
					{ errorDest, errorMsage };
					this.activityLogger.error(RuntimeMessageBundle.IDOC_READER_ERROR_DEST, args);
				}
			}
			catch (JMSException e)
			{

				if (activityLogger.isErrorEnabled())
				{
					Object[] args =
					{ e.getMessage() };
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, args);
				}

			}
		}

		// Confirmation follows both success and an inbound error; after an error it carries a
		// blank TID and the error text.
		if (!isConnectionError)
		{
			/* Report the outcome on the confirm queue */
			String correlationID = "";
			try
			{
				correlationID = message.getJMSCorrelationID();

				// The error message is sent with confirmation.
				String confirmErrorMsg = null;
				if (isInboundError)
				{
					confirmErrorMsg = errorMsage;
					strTID = ""; // Blank instead of null.
				}

				// With no confirm producer, nothing is reported and the method goes straight to
				// its result.
				if (this.confirmProducer != null)
				{
					// On success errorMessage is null, since confirmErrorMsg is set only after an
					// inbound error.
					this.confirmMsg.setString("TID", strTID); //$NON-NLS-1$
					this.confirmMsg.setString("correlationID", correlationID); //$NON-NLS-1$
					this.confirmMsg.setString("errorMessage", confirmErrorMsg); //$NON-NLS-1$
					this.confirmMsg.setString("queueName", queueName); //$NON-NLS-1$
					try
					{
						this.confirmProducer.send(this.confirmMsg);
					}
					catch (javax.jms.JMSException ex)
					{
						if (activityLogger.isErrorEnabled())
						{
							Object[] args =
							{ ex.getMessage() };
							activityLogger.error(RuntimeMessageBundle.IDOC_READER_ERROR_CONFIRM_PRODUCER, args);
						}

						// Rebuilds the connection, session and producer and resends. The loop ends
						// through the return after a successful send, or when the thread is
						// interrupted during the wait.
						while (true)
						{
							// Keep reconnecting until the confirm message
							// can be sent.
							try
							{
								// Every attempt, the first one included, waits 3 seconds. Each
								// failed attempt logs a retry message and loops again, and an
								// interrupt restores the flag and returns false.
								Thread.sleep(3000); // wait before reconnecting
								try
								{
									// The rebuilt connection replaces the stored one. The session
									// uses client acknowledgement on the queue named confirmDest,
									// so factory and confirmDest must have been set.
									this.conn = this.factory.createQueueConnection();
									Session session = ((QueueConnection) this.conn).createQueueSession(false,
											Session.CLIENT_ACKNOWLEDGE);
									Queue errorQueue = session.createQueue(this.confirmDest);
									this.confirmProducer = session.createProducer(errorQueue);
									// Start the connection
									this.conn.start();

									if (this.activityLogger.isDebugEnabled())
									{
										Object[] args =
										{};
										this.activityLogger.debug(
												RuntimeMessageBundle.IDOC_READER_CONFIRM_PRODUCER_SUCCESS, args);
									}

									this.confirmProducer.send(this.confirmMsg);

									if (this.activityLogger.isDebugEnabled())
									{
										String temp = this.confirmProducer.getDestination().toString();
										// Takes the text between the first "[" and "]" of the
										// destination string. For "Queue[abc]" that gives "abc"; a text without them is taken whole.
										int leftBracket = temp.indexOf("[");
										int rightBracket = temp.indexOf("]");
										String dest = rightBracket > leftBracket ? temp.substring(leftBracket + 1, rightBracket) : temp;
										Object[] args =
										{ dest };
										this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRM_REPORT,
												args);
									}

									try
									{
										// After the resend succeeds, the incoming message is
										// acknowledged here; a failure is only logged.
										message.acknowledge();
									}
									catch (javax.jms.JMSException ex1)
									{
										if (activityLogger.isErrorEnabled())
										{
											Object[] args =
											{ ex1.getMessage() };
											activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, args);
										}
									}
									if (this.activityLogger.isDebugEnabled())
									{
										String messageID = message.getJMSMessageID();
										String str = message.getJMSDestination().toString();
										// The same bracket extraction as above, applied to the
										// incoming message's destination.
										String messageDest = str.indexOf("]") > str.indexOf("[") ? str.substring(str.indexOf("[") + 1, str.indexOf("]")) : str;
										Object[] args =
										{ messageID, messageDest };
										this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_MESSAGE_ACK, args);
									}
									// This path returns false even when the IDoc itself was
									// posted.
									return false;
								}
								catch (javax.jms.JMSException e)
								{
									if (activityLogger.isErrorEnabled())
									{
										Object[] args =
										{};
										activityLogger.error(RuntimeMessageBundle.IDOC_READER_CONFIRM_PRODUCER_RETRY,
												args);
									}
								}
							}
							catch (InterruptedException e1)
							{
								Thread.currentThread().interrupt();
								return false;
							}
						}
					}
					// Normal path: after the first send succeeded, the confirm destination is
					// logged with its bracketed name extracted as above.
					if (this.activityLogger.isDebugEnabled())
					{
						String temp = this.confirmProducer.getDestination().toString();
						int leftBracket = temp.indexOf("[");
						int rightBracket = temp.indexOf("]");
						String dest = rightBracket > leftBracket ? temp.substring(leftBracket + 1, rightBracket) : temp;
						Object[] args =
						{ dest };
						this.activityLogger.debug(RuntimeMessageBundle.IDOC_READER_CONFIRM_REPORT, args);
					}
				}
			}
			catch (javax.jms.JMSException ex)
			{
				if (activityLogger.isErrorEnabled())
				{
					Object[] args =
					{ ex.getMessage() };
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, args);
				}
			}
			catch (java.lang.IllegalStateException ex)
			{
				if (activityLogger.isErrorEnabled())
				{
					Object[] args =
					{ ex.getMessage() };
					activityLogger.error(RuntimeMessageBundle.IDOC_READER_GENERIC_ERROR, args);
				}
			}
		}

		if (!isConnectionError && !isInboundError)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Appends a control row and copies each child element into it. Empty MANDT and DOCREL take the
	 * client and release read by process, and empty CREDAT and CRETIM take the current local date
	 * as yyyyMMdd and time as HHmmss, so 14:05:09 gives "140509". The defaults are written back
	 * into the element before the column is set.
	 */
	private void setControlRecord(Element element, JCoTable table)
	{
		table.appendRow();
		Iterator fieldIter = element.elementIterator();

		while (fieldIter.hasNext())
		{
			Element field = (Element) fieldIter.next();
			if (field.getName().equals("MANDT") && field.getText().isEmpty())
			{
				field.setText(this.connClient);
			}
			else if (field.getName().equals("DOCREL") && field.getText().isEmpty())
			{
				field.setText(this.connRelease);
			}
			else if (field.getName().equals("CREDAT") && field.getText().isEmpty())
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

				String currDate = sdf.format(new Date());
				field.setText(currDate);
			}
			else if (field.getName().equals("CRETIM") && field.getText().isEmpty())
			{
				SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");

				String currTime = sdf.format(new Date());
				field.setText(currTime);
			}

			table.setValue(field.getName(), field.getText());
			if (field.getName().equals("DOCNUM"))
			{
				this.idocNumber = field.getText();
			}
			else if (field.getName().equals("IDOCTYP"))
			{
				this.basicType = field.getText();
			}
		}
	}

	/**
	 * Returns the TID of the latest process call; it is blank after an inbound error and null
	 * before the first post.
	 */
	public String getTID()
	{
		return strTID;
	}
}
