/*
 * Serves one inbound HTTP connection from Siebel per onRun call. It accepts a socket from the
 * owning service's server socket, reads the request line, headers and Content-Length body, and
 * sorts the request by the methodName in the parsed property set. GetState pings and rejected
 * requests are answered and closed at once. For Send and SendReceive it creates a Kafka topic
 * named from event, method and port, stores the still-open socket in the shared socketMap under a
 * fresh key, publishes the payload through the MessageProducer, and raises a process event built
 * from method name, event name and payload. onRun uses pubRecService, context, socketMap and
 * messageProducer without null checks, so all four must be set first; failures end as a
 * SiebelPluginException event, after an attempted error reply when a client is connected.
 */
package com.tibco.bw.palette.siebel.runtime.datalistener;

import com.tibco.bw.palette.siebel.runtime.MessageProducer;
import com.tibco.bw.palette.siebel.runtime.SAThread;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.kafka.KafkaUtils;
import com.tibco.bw.palette.siebel.runtime.kafka.SharedSiebelData;
import com.tibco.bw.palette.siebel.runtime.kafka.SiebelData;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelDataListenerConstants;
import com.tibco.bw.palette.siebel.runtime.utils.SocketListenerUtil;
import com.tibco.bw.palette.fhir.runtime.util.XmlUtil;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Generic over the XML node type N shared by the event source context and the genxdm model used to
 * build output.
 */
public class SiebelDataListenerServiceThread<N> extends SAThread<N> {
	/**
	 * Owning service: supplies the server socket, the Kafka admin client, the shared resource
	 * settings and the output element name.
	 */
	private SiebelDataListenerService<N> pubRecService = null;
	private EventSourceContext<N> context = null;

	/**
	 * Registry of pending Send/SendReceive requests; onRun adds each one, holding its still-open
	 * socket, under the key returned by SocketListenerUtil.getUniqueData.
	 */
	private ConcurrentHashMap<String, SharedSiebelData> socketMap;
	private MessageProducer messageProducer = null;

	/**
	 * Volatile so that a stop() from another thread is seen by onRun when accept() fails.
	 */
	private volatile boolean stop = false;

	public void setMessageProducer(MessageProducer messageProducer) {
		this.messageProducer = messageProducer;
	}

	@Override
	public EventSourceContext<N> getContext() {
		return context;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	public SiebelDataListenerServiceThread(String threadname) {
		super(threadname);
	}

	public void setSocketMap(ConcurrentHashMap<String, SharedSiebelData> map) {
		socketMap = map;
	}

	@Override
	public void onRun() {
		try {
			Socket client = null;
			try {
				logger.trace(SiebelResourceMsg.TRACE_SIEBEL_BEFORE_SOCKET_CLIENT_INTSTANTIATE);
				// accept() blocks until a client connects; when the server socket is missing or
				// already closed, client stays null and onRun does nothing further.
				if ((pubRecService.getSocketServer() != null) && (!pubRecService.getSocketServer().isClosed())) {
					client = pubRecService.getSocketServer().accept();
					logger.trace(SiebelResourceMsg.TRACE_SIEBEL_BEFORE_SOCKET_CLIENT_INTSTANTIATED, client.hashCode());
				}
			} catch (IOException e) {
				// After stop(), an accept failure is swallowed; otherwise it is raised and reaches
				// the outer catch, which turns it into an error event.
				if (!stop) {
					logger.error(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET, e.getMessage());
					throw new SiebelPluginException(getContext(),
							String.valueOf(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.getErrorCode()),
							SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.format(e.getMessage()));
				}
			}

			if (client != null) {
				try {
					String encoding = getHttpEncoding();

					int portNumber = getHttpPort();

					Map<String, String> dataCollection = new HashMap<String, String>();
					SharedSiebelData sharedObject = new SharedSiebelData();
					// ret is GETSTATE_EVENT, SEND_SENDRECIEVE_EVENT, UNKNOWN_METHOD or 0; only the
					// Send/SendReceive result leaves the socket open, because every other result
					// has already replied and closed it.
					Long ret = handleClientConnect(client, dataCollection, encoding, sharedObject);

					if (ret == SiebelDataListenerConstants.SEND_SENDRECIEVE_EVENT) {
						// The topic must exist before the send below; its partition count comes
						// from the shared resource.
						String queueName = calculateQueueName(client, dataCollection, portNumber);
						KafkaUtils.createTopicIfNotExist(pubRecService.getAdminClient(), queueName,
								pubRecService.getSharedResource().getPartitionno(), logger);
						SocketListenerUtil utilObject = new SocketListenerUtil();
						// The key is chosen against the current socketMap contents, and the entry
						// with the client socket is stored before the message is published.
						String uniqueData = utilObject.getUniqueData(socketMap);
						sharedObject.setClient(client);
						socketMap.put(uniqueData, sharedObject);
						dataCollection.put(SiebelDataListenerConstants.UNIQUEDATA, uniqueData);
						SiebelData sblData = new SiebelData(uniqueData, sharedObject.getData());

						try {
							// A send failure replies with code 1011, which closes the socket, and
							// is then rethrown as a producer error.
							messageProducer.send(sblData, queueName);
						} catch (Exception e) {
							logger.error(SiebelResourceMsg.ERROR_SENDING_DATA_OVER_KAFKA_PRODUCER, e.getMessage(),
									queueName);
							String errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
									"Error occurred at pluginside");
							invalidRequestData(client, errorMsg);
							throw new SiebelPluginException(context,
									String.valueOf(
											SiebelResourceMsg.ERROR_SENDING_DATA_OVER_KAFKA_PRODUCER.getErrorCode()),
									SiebelResourceMsg.ERROR_SENDING_DATA_OVER_KAFKA_PRODUCER.format(e.getMessage()));
						}
					}

					// GetState pings and rejected requests end here without a process event.
					if (ret != SiebelDataListenerConstants.SEND_SENDRECIEVE_EVENT) {
						return;
					}
					// The event carries METHODNAME, EVENTNAME and SIEBELDATA from dataCollection,
					// built under the event source's output element.
					ProcessingContext<N> pcx = getContext().getXMLProcessingContext();
					N outputInfo = null;
					outputInfo = buildStructuredOutput(pcx, dataCollection);
					logger.debug(SiebelResourceMsg.DEBUG_OUTPUT_MESSAGE, getContext().getEventSourceName(),
							XmlUtil.serializeNodeWithPrettyFormat(outputInfo, pcx));
					getContext().newEvent(outputInfo);

				} catch (SiebelPluginException e) {
					// closeSocket skips a socket that an error reply has already closed, so this
					// only closes sockets still open.
					closeSocket(client);
					throw e;
				} catch (Throwable throwable) {
					logger.error(SiebelResourceMsg.ERROR_OUTBOUND, throwable.getMessage());
					String errorMsg = SocketListenerUtil.getErrorStringForPub("1011", "Error occurred at pluginside");
					invalidRequestData(client, errorMsg);
					throw new SiebelPluginException(getContext(),
							String.valueOf(SiebelResourceMsg.ERROR_OUTBOUND.getErrorCode()),
							SiebelResourceMsg.ERROR_OUTBOUND.format(throwable.getMessage()));
				}
			}
		} catch (SiebelPluginException e) {

			// Failures are raised as an event carrying the same code and message instead of
			// propagating out of onRun.
			getContext().newEvent(new SiebelPluginException(getContext(), e.getCode(), e.getMessage()));
		}
	}

	public SiebelDataListenerService<N> getPubRecService() {
		return pubRecService;
	}

	public void setPubRecService(SiebelDataListenerService<N> pubRecService) {
		this.pubRecService = pubRecService;
	}

	/**
	 * Fills the empty root element from getOutputSchema with three child elements, in order
	 * METHODNAME, EVENTNAME and SIEBELDATA, each holding the matching dataCollection value as a
	 * text node.
	 */
	private <N, A> N buildStructuredOutput(ProcessingContext<N> xmlPcx, Map<String, String> dataCollection) {
		N outputType = getOutputSchema(xmlPcx);

		MutableModel<N> mutableModel = xmlPcx.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		N methodtNameElement = noteFactory.createElement("", SiebelDataListenerConstants.METHODNAME, "");
		mutableModel.appendChild(outputType, methodtNameElement);
		N DNmethodValueNode = noteFactory.createText(dataCollection.get(SiebelDataListenerConstants.METHODNAME));
		mutableModel.appendChild(methodtNameElement, DNmethodValueNode);

		N eventNameElement = noteFactory.createElement("", SiebelDataListenerConstants.EVENTNAME, "");
		mutableModel.appendChild(outputType, eventNameElement);
		N DNvalueNode = noteFactory.createText(dataCollection.get(SiebelDataListenerConstants.EVENTNAME));

		mutableModel.appendChild(eventNameElement, DNvalueNode);

		N sblDataElement = noteFactory.createElement("", SiebelDataListenerConstants.SIEBELDATA, "");
		mutableModel.appendChild(outputType, sblDataElement);
		// handleClientConnect always stores SIEBELDATA before returning the Send/SendReceive
		// result, so dataValue is set on the only path that reaches here.
		String dataValue = dataCollection.get(SiebelDataListenerConstants.SIEBELDATA);

		dataValue = dataValue.replaceAll(">", ">");
		N DNsblDataValueNode = noteFactory.createText(dataValue);
		mutableModel.appendChild(sblDataElement, DNsblDataValueNode);
		return outputType;
	}

	/**
	 * Reads one HTTP request from client and answers GetState and malformed requests itself. For
	 * Send/SendReceive it fills dataCollection with METHODNAME, EVENTNAME, EORRORMESSAGE and
	 * SIEBELDATA, puts the payload into sharedObject, and returns the httphandleEvent result.
	 */
	private long handleClientConnect(Socket client, Map<String, String> dataCollection, String encoding,
			SharedSiebelData sharedObject) throws SiebelPluginException {
		BufferedInputStream is;
		String propSet = null;
		int msgLength = 0;
		long res = 0;
		boolean start = true;
		try {
			is = new BufferedInputStream(client.getInputStream());
		} catch (IOException e) {
			logger.error(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA, e.getMessage());
			String errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while reading the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.format(e.getMessage()));
		}
		byte x = 1;
		byte[] buff;
		try {
			int i = 0;
			String temp;
			// Read the request line and headers one line at a time until the blank line
			do {
				// A fresh zero-filled buffer for each line; trim() below removes both the unused
				// NUL bytes and the trailing CR/LF.
				buff = new byte[1000];
				do {
					int r = is.read();
					if (r == -1) {
						throw new EOFException("Connection closed while reading the request headers");
					}
					// A line longer than 1000 bytes, LF included, fails as an IOException and is
					// reported as a read error.
					if (i >= buff.length) {
						throw new IOException("Request header line exceeds " + buff.length + " bytes");
					}
					x = (byte) r;
					buff[i] = x;
					i++;
				} while (x != 10);
				i = 0;
				// Header lines are decoded with the platform default charset, not the configured
				// encoding.
				temp = new String(buff).trim();
				if (start) {

					start = false;
					// Any other request line leaves the loop with msgLength still 0 and is
					// rejected below as an unknown method.
					if (!temp.startsWith("GET") && !temp.startsWith("POST") && !temp.startsWith("HEAD")) {
						break;
					}

					// HEAD and POST both fall through and have their headers and body read the
					// same way.
					if (temp.startsWith("GET")) {
						// A GET is accepted only as the GetState ping with the property set in the
						// query string; indexOf > 0 holds whenever the text follows the GET
						// prefix.
						if (temp.indexOf("SWEExtData=<PropertySet><MethodName>GetState</MethodName></PropertySet>") > 0) {

							res = httpExecuteGetStateEvent(client, encoding);
							return res;
						} else {
							String errorMsg = SocketListenerUtil.getErrorStringForPub("1010",
									"Invalid parameter or method Name.");
							invalidRequestData(client, errorMsg);
							// This path returns 0, which onRun treats like any other non-Send
							// result.
							return res;
						}
					}
				}

				// The header name is matched case-insensitively and the text after its 15
				// characters is parsed, so "content-length: 120" gives 120; a non-numeric value
				// raises NumberFormatException, caught below as a parsing error.
				if (temp.regionMatches(true, 0, "Content-Length:", 0, 15)) {
					msgLength = Integer.parseInt(temp.substring(15).trim());
				}
			} while (!temp.equals(""));

			// A missing or zero Content-Length leaves no body to read, so the request is rejected
			// with code 1010.
			if (msgLength == 0) {
				String errorMsg = SocketListenerUtil.getErrorStringForPub("1010",
						"Invalid parameter or method Name.");
				invalidRequestData(client, errorMsg);
				return SiebelDataListenerConstants.UNKNOWN_METHOD;
			}

			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int remaining = msgLength;
			// Reads exactly msgLength bytes, at most 8192 per call; read may return fewer, so the
			// loop repeats, and a 20000-byte body takes at least three reads.
			while (remaining > 0) {
				int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
				if (n < 0) {
					throw new EOFException("Connection closed before the message body was read completely");
				}
				body.write(chunk, 0, n);
				remaining -= n;
			}
			byte[] buff2 = body.toByteArray();

			String data = null;
			// A null or empty encoding uses the platform charset; an unknown charset name throws
			// UnsupportedEncodingException, an IOException reported as a read error.
			if (encoding != null && !encoding.equals("")) {
				data = new String(buff2, encoding);
			} else {
				data = new String(buff2);
			}
			// The first 11 characters of the body are dropped; a shorter body throws
			// StringIndexOutOfBoundsException, caught below as a parsing error.
			propSet = data.substring(11);
			sharedObject.setData(propSet);
		} catch (IOException e) {
			logger.error(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA, e.getMessage());
			String errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while reading the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.format(e.getMessage()));
		} catch (RuntimeException e) {
			logger.error(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA, e.getMessage());
			String errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while reading the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA.format(e.getMessage()));
		}

		Hashtable data = null;
		try {
			// The resulting table's methodName and eventName entries drive validation and dispatch
			// below.
			data = SocketListenerUtil.parseHttpXml4Outbound(getContext(), logger, propSet);
		} catch (Exception e) {
			logger.error(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA, e.getMessage());
			String errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while parsing the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(context,
					String.valueOf(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA.format(e.getMessage()));
		}

		String m_methodName = (String) data.get("methodName");
		// Only GetState, Send and SendReceive pass, in any letter case.
		if (!validateMethodName(m_methodName)) {
			logger.error(SiebelResourceMsg.ERROR_INVALID_METHOD_NAME_RECEIVED);
			String errorMsg = SocketListenerUtil.getErrorStringForPub("1010",
					"Invalid parameter or method Name.");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_INVALID_METHOD_NAME_RECEIVED.getErrorCode()),
					SiebelResourceMsg.ERROR_INVALID_METHOD_NAME_RECEIVED.format());
		}

		dataCollection.put(SiebelDataListenerConstants.METHODNAME, m_methodName);
		String eventName = (String) data.get("eventName");
		// A missing or blank event name is allowed only for GetState.
		if (eventName == null || "".equalsIgnoreCase(eventName.trim())) {
			if (!m_methodName.equalsIgnoreCase(SiebelDataListenerConstants.GETSTATE)) {
				String errorMsg = SocketListenerUtil.getErrorStringForPub("1002",
						"Invalid or missing event Name.");
				invalidRequestData(client, errorMsg);
				logger.error(SiebelResourceMsg.ERROR_INVALID_EVENT_NAME_RECEIVED);
				throw new SiebelPluginException(getContext(),
						String.valueOf(SiebelResourceMsg.ERROR_INVALID_EVENT_NAME_RECEIVED.getErrorCode()),
						SiebelResourceMsg.ERROR_INVALID_EVENT_NAME_RECEIVED.format());
			}
		}

		dataCollection.put(SiebelDataListenerConstants.EVENTNAME, eventName);
		dataCollection.put(SiebelDataListenerConstants.EORRORMESSAGE, "");
		dataCollection.put(SiebelDataListenerConstants.SIEBELDATA, propSet);
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_RECEIVED_AT_SOCKET, propSet, client.hashCode());
		// GetState replies and closes here; Send/SendReceive returns SEND_SENDRECIEVE_EVENT with
		// the socket still open.
		res = httphandleEvent(m_methodName, client, encoding, dataCollection);

		return res;
	}

	/**
	 * Writes errorMsg and closes the socket; DataOutputStream.writeBytes keeps only the low byte
	 * of each char. Any write or close failure is rethrown as a reply error.
	 */
	private void invalidRequestData(Socket client, String errorMsg) throws SiebelPluginException {
		try {
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			out.writeBytes(errorMsg);
			closeSocket(client);
		} catch (Exception e) {
			logger.error(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET, e.getMessage());
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.format(e.getMessage()));
		}
	}

	/**
	 * Builds a document holding one empty element, named by pubRecService.getActivityOutputType()
	 * in the output type's target namespace with prefix ns0, and returns that element as the
	 * document node's first child.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> pcx) {

		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(getContext().getEventSourceOutputType().getTargetNamespace(),
					pubRecService.getActivityOutputType(), "ns0");
			builder.endElement();
		} finally {
			// endDocument runs even if startElement throws, so the builder is always left with a
			// finished document.
			builder.endDocument();
		}
		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}

	/**
	 * Answers the GetState ping with a fixed PropertySet carrying ErrorCode 0, wrapped by
	 * adapterResponse2Standard for the given encoding, then closes the socket and returns
	 * GETSTATE_EVENT.
	 */
	long httpExecuteGetStateEvent(Socket client, String encoding) throws SiebelPluginException {
		logger.debug("Invoking httpExecuteGetStateEvent, client=" + client.hashCode());
		logger.debug("Received Ping Request from Siebel");
		DataOutputStream stream = null;
		String msg = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PropertySet ErrorCode=\"0\" ErrorMessage=\"Plugin Found Running\"></PropertySet>";
		try {
			stream = new DataOutputStream(client.getOutputStream());
			stream.writeBytes(SocketListenerUtil.adapterResponse2Standard(msg, encoding));
			logger.debug("Replied to Ping Request Sent.");
			closeSocket(client);
		} catch (Exception e) {
			logger.error(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET, e.getMessage());
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.format(e.getMessage()));
		}
		return SiebelDataListenerConstants.GETSTATE_EVENT;
	}

	/**
	 * Maps a method name to a result code; names other than GetState, Send and SendReceive get a
	 * 1010 reply and close, and the method returns UNKNOWN_METHOD.
	 */
	long httphandleEvent(String m_methodName, Socket client, String encoding, Map<String, String> dataCollection)
			throws SiebelPluginException {
		if (m_methodName.equalsIgnoreCase(SiebelDataListenerConstants.GETSTATE)) {
			return httpExecuteGetStateEvent(client, encoding);
		} else if (m_methodName.equalsIgnoreCase(SiebelDataListenerConstants.SEND) ||
							m_methodName.equalsIgnoreCase(SiebelDataListenerConstants.SENDRECEIVE)) {
			return SiebelDataListenerConstants.SEND_SENDRECIEVE_EVENT;
		}
		logger.error(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA,
				"Invalid method Name recieved from Siebel Server.");
		String errorMsg = SocketListenerUtil.getErrorStringForPub("1010",
				"Invalid parameter or method Name.");
		invalidRequestData(client, errorMsg);
		return SiebelDataListenerConstants.UNKNOWN_METHOD;
	}

	/**
	 * Builds the topic name from lowercase eventName, UNDERSCORE, lowercase methodName, UNDERSCORE
	 * and port; for example, OrderCreated, Send and 8080 give ordercreated, send and 8080 joined
	 * by UNDERSCORE.
	 */
	String calculateQueueName(Socket client, Map<String, String> dataCollection, int portNum)
			throws SiebelPluginException {
		String queue = "";
		String param = "";
		boolean errorflag = false;
		// String.valueOf of an int is never empty, so the port check below cannot set the error.
		String port = String.valueOf(portNum);
		String eventName = dataCollection.get(SiebelDataListenerConstants.EVENTNAME);
		String methodName = dataCollection.get(SiebelDataListenerConstants.METHODNAME);
		if (eventName == null || "".equalsIgnoreCase(eventName.trim())) {
			param = "eventName";
			errorflag = true;
		}
		if ((port == null || "".equalsIgnoreCase(port.trim())) && !errorflag) {
			param = "port";
			errorflag = true;
		}
		// This check runs regardless of errorflag, so when both eventName and methodName are
		// blank, param reports methodName.
		if (methodName == null || "".equalsIgnoreCase(methodName.trim())) {
			param = "methodName";
			errorflag = true;
		}
		if (!errorflag) {
			queue = eventName.toLowerCase() + SiebelDataListenerConstants.UNDERSCORE + methodName.toLowerCase()
					+ SiebelDataListenerConstants.UNDERSCORE + port;
		}
		if ("".equalsIgnoreCase(queue) && !errorflag) {
			param = "queue";
			errorflag = true;
		}

		// The client gets a 1012 reply, which also closes the socket, before the exception is
		// thrown.
		if (errorflag) {
			logger.error(SiebelResourceMsg.ERROR_QUEUE_NAME_PREPARATION, param);
			String errorMsg = SocketListenerUtil.getErrorStringForPub("1012",
					"Error occured at pluginside :" + SiebelResourceMsg.ERROR_QUEUE_NAME_PREPARATION.format(param));
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_QUEUE_NAME_PREPARATION.getErrorCode()),
					SiebelResourceMsg.ERROR_QUEUE_NAME_PREPARATION.format(param));
		}
		return queue;
	}

	/**
	 * Does nothing for a null or already closed socket, so a path that replies and closes can be
	 * followed by another close.
	 */
	public void closeSocket(Socket client) throws SiebelPluginException {
		try {
			if (client != null && !client.isClosed()) {
				client.close();
			}
		} catch (IOException ie) {
			logger.error(SiebelResourceMsg.ERROR_CLOSING_SOCKET, ie.getMessage());
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_CLOSING_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_CLOSING_SOCKET.format(ie.getMessage()));
		}
	}

	/**
	 * No shared resource or a port of 0 selects DEFAULT_HTTP_PORT; onRun uses this value only for
	 * the queue name.
	 */
	public int getHttpPort() {
		if (this.pubRecService.getSharedResource() != null
				&& this.pubRecService.getSharedResource().getSiebelPort() != 0) {
			return this.pubRecService.getSharedResource().getSiebelPort();
		} else {
			return SiebelDataListenerConstants.DEFAULT_HTTP_PORT;
		}
	}

	/**
	 * Only null falls back to DEFAULT_HTTP_ENCODING; an empty string is returned as is, and
	 * handleClientConnect then decodes with the platform charset.
	 */
	public String getHttpEncoding() {
		if (this.pubRecService.getSharedResource() != null
				&& this.pubRecService.getSharedResource().getHttpEncoding() != null) {
			return this.pubRecService.getSharedResource().getHttpEncoding();
		} else {
			return SiebelDataListenerConstants.DEFAULT_HTTP_ENCODING;
		}
	}

	/**
	 * Comparison ignores letter case; a null or blank name is rejected.
	 */
	public Boolean validateMethodName(String methodName) {
		if (methodName == null || "".equalsIgnoreCase(methodName.trim())) {
			return false;
		}

		if (methodName.equalsIgnoreCase(SiebelDataListenerConstants.GETSTATE)
				|| methodName.equalsIgnoreCase(SiebelDataListenerConstants.SEND)
				|| methodName.equalsIgnoreCase(SiebelDataListenerConstants.SENDRECEIVE)) {
			return true;
		}
		return false;
	}

	@Override
	public synchronized void stop() {
		stop = true;
		super.stop();
	}
}
