/*
 * Accepts Siebel connections on the shared resource's port, over a plain or SSL server socket,
 * reads each request as minimal HTTP, and queues the result in EventDataSingleton for outbound
 * activities. run opens the socket and, for each accepted client, calls getOutboundData. That call
 * delegates to handleClientConnect, which reads the headers and a Content-Length body, parses the
 * property set, answers GetState pings directly and builds OutboundData for the other valid
 * methods. Most rejected requests get an error property set written back and their socket closed.
 * Accepted ones carry the still-open socket inside OutboundData. The loop ends once another thread
 * sets exit.
 */
package com.tibco.bw.palette.siebel.runtime.common;

import com.tibco.bw.palette.siebel.runtime.beans.OutboundData;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelDataListenerConstants;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelServerSocket;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelUtility;
import com.tibco.bw.palette.siebel.runtime.utils.SocketListenerUtil;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

public class HttpListenerThread<N> implements Runnable, SiebelConstants {

	private Integer httpPort = null;
	private SiebelLogger logger = null;
	private String encoding = null;
	private SiebelConnectionResource sharedResource = null;
	private EventSourceContext<N> context;

	public EventSourceContext<N> getContext() {
		return context;
	}

	/**
	 * volatile so the flag set by HttpSingletonListener.stopHttpListener on another thread is seen
	 * here. It is tested only between accepts, so a thread blocked in accept keeps waiting until
	 * the next connection arrives.
	 */
	volatile boolean exit = false;

	public HttpListenerThread(SiebelLogger logger, SiebelConnectionResource sharedResource,
			EventSourceContext<N> context) {
		// Port and encoding are read from the resource once, at construction.
		this.httpPort = sharedResource.getSiebelPort();
		this.logger = logger;
		this.encoding = sharedResource.getHttpEncoding();
		this.sharedResource = sharedResource;
		this.context = context;
	}

	@Override
	public void run() {
		
		  this.logger.info(SiebelResourceMsg.INFO_LISTENER_THREAD_START,"HTTP",Thread.currentThread().getName(),httpPort);
		  ServerSocket serverSocket = null;
		  try { 
			  // When createSSLServerSocket returns null, an error event is raised. serverSocket
			  // stays null, so the loop below logs and breaks on its first pass.
			  if (sharedResource.getUseSSL()) { 
				  SiebelServerSocket sss=new SiebelServerSocket(logger,context) ;
				  serverSocket = sss.createSSLServerSocket(sharedResource); 
				  if(serverSocket == null) {
					    logger.error(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET,
								"Server Socket is not getting instantiated with HTTP SSL on port:"+httpPort);
						getContext().newEvent(new SiebelPluginException(
								context,
							    String.valueOf(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.getErrorCode()),
							    SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.format("Server Socket is not getting instantiated with HTTP SSL on port:"+httpPort)));
					}
			      } else { 
			    	  // If binding fails, the IOException handler reports it and serverSocket
			    	  // stays null, which ends the loop at once.
			    	  serverSocket = new ServerSocket(this.httpPort); 
			      } 
			} 
		  catch (SiebelPluginException e) { 
			  // run cannot throw checked exceptions, so failures are delivered as new events on
			  // the context instead.
			  getContext().newEvent(new SiebelPluginException(getContext() ,e.getCode(),e.getMessage()));
		  } catch (IOException e) { 
			  logger.error(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET,e.getMessage());
			  getContext().newEvent(new SiebelPluginException( context,
					  String.valueOf(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.getErrorCode()),
					  SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.format(String.valueOf(e.getMessage())))); 
		  } 
		  EventDataSingleton eventDataObject = EventDataSingleton.getInstance();
		  Socket client = null;
		  while (!exit) { 
			  try { 
				  if (serverSocket != null) { 
					  logger.trace(SiebelResourceMsg.TRACE_SIEBEL_BEFORE_SOCKET_CLIENT_INTSTANTIATE);
					  // Reset on every pass so the IOException handler closes only this
					  // iteration's client, or receives null if accept itself failed.
					  client = null;
					  client = serverSocket.accept();
					  logger.trace(SiebelResourceMsg.TRACE_SIEBEL_BEFORE_SOCKET_CLIENT_INTSTANTIATED,client.hashCode());
					  OutboundData outboundData = getOutboundData(client);
					  if (outboundData != null) {
						  // The key combines the request data with this listener's port. Readers
						  // must build the identical string, because EventDataSingleton matches
						  // keys exactly.
						  String eventKey = SiebelUtility.preparedEventKey(outboundData, httpPort);

							// These literals are compared case-sensitively, while
							// validateMethodName compared names ignoring case. An event type that
							// equals neither literal is queued nowhere.
							if ("Send".equals((outboundData.getEventType()))) {
								eventDataObject.addPubEvent(eventKey, outboundData);
							} else if ("SendReceive".equals(outboundData.getEventType())) {
								eventDataObject.addInvocationEvent(eventKey, outboundData);
							}
							logger.trace(SiebelResourceMsg.TRACE_DATA_ADDED_IN_EVENT_KEY,Thread.currentThread().getName(),eventKey);
					  }
				  } else {
					  logger.error(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET,"Server Socket is NULL");
					  break;
				  }
			  } catch (IOException e1) { 
				  try { 
					   closeSocket(client);
				  } catch (SiebelPluginException e) {
					  logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,e.getMessage());
				 } 
				    logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,e1.getMessage());
			  } catch (SiebelPluginException e) {
				  logger.error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED,e.getMessage());
				  getContext().newEvent(new SiebelPluginException(getContext() ,e.getCode(),e.getMessage()));
			  } 
		  } 
		  // Closing after the loop releases the port so a new listener can bind it.
		  if (serverSocket != null) {
			  try {
				  serverSocket.close();
			  } catch (IOException e) {
				  logger.error(SiebelResourceMsg.ERROR_CLOSING_SOCKET,e.getMessage());
			  }
		  }
		  this.logger.info(SiebelResourceMsg.INFO_LISTENER_THREAD_STOP,"HTTP",Thread.currentThread().getName(),httpPort);
	}

	/**
	 * Returns what handleClientConnect built, or null when the client is null or the request was
	 * answered or rejected inside it. A SiebelPluginException from handleClientConnect is absorbed
	 * after closing the socket, so run sees null. Any other Throwable gets an error property set
	 * written to the client and is rethrown as SiebelPluginException.
	 */
	private OutboundData getOutboundData(Socket client) throws SiebelPluginException {
		OutboundData outboundData=null;
		if (client != null) {
			try {
				OutboundData data =handleClientConnect(client);
				    return data;
			} catch (SiebelPluginException e) {
				closeSocket(client);
			} catch (Throwable th) {
				this.logger.error(SiebelResourceMsg.ERROR_OUTBOUND,th.getMessage());
				String errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
						"Error occurred at pluginside");
				invalidRequestData(client, errorMsg);
				throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_OUTBOUND.getErrorCode()),
					SiebelResourceMsg.ERROR_OUTBOUND.format(th.getMessage()));
			}
		}
		return outboundData; 
	}

	/**
	 * Reads one request: header lines up to a blank line, then exactly Content-Length body bytes,
	 * then parses the body as a property set. The first line picks the route. A GET carrying the
	 * GetState property set is answered as a ping, and any other GET is rejected. POST and HEAD
	 * continue. Any other first line stops header reading, which leaves msgLength 0 and gets the
	 * request rejected below.
	 */
	private OutboundData handleClientConnect(Socket client) throws SiebelPluginException{
		String propSet = null;
		String errorMsg = null;
		BufferedInputStream is = null;
		int msgLength;
		boolean start;
		OutboundData outboundData = null;
		try {
			is = new BufferedInputStream(client.getInputStream());
			msgLength = 0;
			start = true;

		} catch (IOException e) {
			this.logger.error(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA,e.getMessage());
			errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while reading the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.format(e.getMessage()));
		}
		
		Hashtable inputParams = null;
		try {
			int i = 0;
			byte x = 1;
			byte[] buff = new byte[1000];
			String temp;

			// read header lines until the empty line that ends the header block
			do {
				// A fresh 1000-byte buffer per line, so no bytes carry over from the previous
				// header line.
				buff = new byte[1000];
				i = 0;
				do {
					int c = is.read();
					if (c < 0) {
						throw new IOException("Unexpected end of stream while reading header");
					}
					// Checked before storing the byte. A line of at most 1000 bytes, including its
					// LF, fits in indices 0 to 999; the next byte throws.
					if (i >= buff.length) {
						throw new IOException("Header line exceeds " + buff.length + " bytes");
					}
					x = (byte) c;
					buff[i++] = x;
				} while (x != 10);
				temp = new String(buff);
				temp = temp.trim();
				// Only the first line is treated as the request line.
				if (start) {
					start = false;
					if (temp.startsWith("GET") || temp.startsWith("POST") || temp.startsWith("HEAD")) {
						if (temp.startsWith("GET")) {
							if (temp.indexOf(
									"SWEExtData=<PropertySet><MethodName>GetState</MethodName></PropertySet>") > 0) {
								httpExecuteGetStateEvent(client);
								return outboundData;
							}
							errorMsg = SocketListenerUtil.getErrorStringForPub("1010",
									"Invalid parameter or method Name.");
							invalidRequestData(client, errorMsg);
							return outboundData;
						}
					} else {
						break;
					}
				}
				// Header names match case-insensitively. For "Content-Length: 42", substring(15)
				// is " 42" and parses to 42. A non-numeric value throws NumberFormatException,
				// which the RuntimeException handler turns into a parse error.
				if (temp.regionMatches(true, 0, "Content-Length:", 0, 15)) {
					msgLength = Integer.parseInt(temp.substring(15).trim());
				}
			} while (!temp.equals(""));
			// Zero covers both a missing Content-Length and the non-HTTP first line that broke out
			// early.
			if (msgLength == 0) {
				errorMsg = SocketListenerUtil.getErrorStringForPub("1010", "Invalid parameter or method Name.");
				invalidRequestData(client, errorMsg);

				return outboundData;
			}

			ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			// Reads until exactly msgLength bytes have arrived, at most 8192 per call. For 20000
			// bytes the requests are 8192, 8192 and 3616, or more calls if read returns less. End
			// of stream before that throws. A negative length skips the loop, and the substring
			// below then throws.
			int remaining = msgLength;
			while (remaining > 0) {
				int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
				if (n < 0) {
					throw new IOException("Unexpected end of stream while reading message body");
				}
				bodyStream.write(chunk, 0, n);
				remaining -= n;
			}
			byte[] buff2 = bodyStream.toByteArray();
			String data1 = null;

			// A null or empty encoding decodes with the platform default charset. An unknown
			// charset name throws UnsupportedEncodingException, an IOException, which is reported
			// as a read error.
			if (encoding == null || encoding.equals("")) {
				data1 = new String(buff2);
			} else {
				data1 = new String(buff2, encoding);
			}
			// The first 11 characters of the body are dropped before parsing. A shorter body
			// throws StringIndexOutOfBoundsException, which is caught as a RuntimeException.
			propSet = data1.substring(11);
			inputParams = null;
		} catch (IOException e) {
			this.logger.error(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA,e.getMessage());
			errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while reading the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_READING_RECEIVED_SERVER_DATA.format(e.getMessage()));

		} catch (RuntimeException e) {
			this.logger.error(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA,e.getMessage());
			errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while reading the received data");
			invalidRequestData(client, errorMsg);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA.getErrorCode()),
					SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA.format(e.getMessage()));

		}
		try {
			// A parse failure is answered to the client and returns null without throwing.
			inputParams = SocketListenerUtil.parseHttpXml4Outbound(null, null, propSet);
		} catch (Exception e) {
			this.logger.error(SiebelResourceMsg.ERROR_PARSING_RECEIVED_SERVER_DATA,e.getMessage());
			errorMsg = SocketListenerUtil.getErrorStringForPub("1011",
					"Error occured at pluginside while parsing the received data");
			invalidRequestData(client, errorMsg);
			return outboundData;
		}
		String m_methodName = (String) inputParams.get("methodName");
		// An invalid name is answered and the socket closed, but processing continues with a null
		// method. The event-name check below then either throws or skips building data, since
		// validateMethodName(null) is false.
		if (!validateMethodName(m_methodName)) {
			logger.error(SiebelResourceMsg.ERROR_INVALID_METHOD_NAME_RECEIVED);
			errorMsg = SocketListenerUtil.getErrorStringForPub("1010", "Invalid parameter or method Name.");
			invalidRequestData(client, errorMsg);
			m_methodName = null;
		}
		String eventName = (String) inputParams.get("eventName");

		// && binds tighter than ||, so the request passes with a non-blank event name, or with
		// GetState and no event name.
		if (eventName != null && !"".equalsIgnoreCase(eventName.trim())
				|| SiebelDataListenerConstants.GETSTATE.equalsIgnoreCase(m_methodName)) {
			logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_RECEIVED_AT_SOCKET,propSet,client.hashCode());
			if (validateMethodName(m_methodName)) {
				if (isGETMethod(m_methodName)) {
					// GetState is answered here, and outboundData stays null.
					httpExecuteGetStateEvent(client);
				} else {
					outboundData = new OutboundData();
					outboundData.setEventName(eventName);
					outboundData.setEventType(m_methodName);
					// The socket is stored open so whoever consumes this event can reply on it.
					outboundData.setClientSocket(client);
					outboundData.setEventData(propSet);
				}
			}
		} else {
			// After the error reply, the thrown exception reaches getOutboundData, which closes
			// the socket and returns null.
			errorMsg = SocketListenerUtil.getErrorStringForPub("1002", "Invalid or missing event Name.");
			invalidRequestData(client, errorMsg);
			logger.error(SiebelResourceMsg.ERROR_INVALID_EVENT_NAME_RECEIVED);
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_INVALID_EVENT_NAME_RECEIVED.getErrorCode()),
					SiebelResourceMsg.ERROR_INVALID_EVENT_NAME_RECEIVED.format());
		}
		return outboundData;

	}

	/**
	 * Expects a non-null name; its only caller checks validateMethodName first.
	 */
	private boolean isGETMethod(String m_methodName) {
		if (m_methodName.equalsIgnoreCase(SiebelDataListenerConstants.GETSTATE)) {
			return true;
		}
		return false;
	}

	/**
	 * writeBytes sends only the low byte of each char, so only single-byte characters arrive
	 * intact. Any failure, including the close, is rethrown as SiebelPluginException.
	 */
	private void invalidRequestData(Socket client, String errorMsg) throws SiebelPluginException{
		try {
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			out.writeBytes(errorMsg);
			closeSocket(client);
			return;
			} catch (Exception e) {
				logger.error(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET,e.getMessage());
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.format(e.getMessage()));
		}
	}

	/**
	 * Answers a ping with a fixed property set reporting ErrorCode 0. The set is wrapped by
	 * adapterResponse2Standard in the configured encoding, and the socket is closed afterwards.
	 * The returned constant is ignored by the callers here.
	 */
	long httpExecuteGetStateEvent(Socket client) throws SiebelPluginException {

		logger.debug("Invoking httpExecuteGetStateEvent, client=" + client.hashCode());

		logger.debug("Received Ping Request from Siebel");
		String msg = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PropertySet ErrorCode=\"0\" ErrorMessage=\"Plugin Found Running\"></PropertySet>";
		DataOutputStream stream;
		try {
			stream = new DataOutputStream(client.getOutputStream());
			stream.writeBytes(SocketListenerUtil.adapterResponse2Standard(msg, encoding));
			logger.debug("Replied to Ping Request Sent.");
			closeSocket(client);
		} catch (Exception e) {
			 logger.error(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET,e.getMessage());
			throw new SiebelPluginException(getContext(),
					String.valueOf(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET.format(e.getMessage()));
		}
		return SiebelDataListenerConstants.GETSTATE_EVENT;
	}

	/**
	 * A null or already-closed socket is left alone.
	 */
	public void closeSocket(Socket client) throws SiebelPluginException {
		try {
			if (client != null) {
				if (!client.isClosed())
					client.close();
			}
		} catch (IOException ie) {
			logger.error(SiebelResourceMsg.ERROR_CLOSING_SOCKET,ie.getMessage());
			throw new SiebelPluginException(getContext(), 
				String.valueOf(SiebelResourceMsg.ERROR_CLOSING_SOCKET.getErrorCode()),
				SiebelResourceMsg.ERROR_CLOSING_SOCKET.format(ie.getMessage()));
		}
	}

	/**
	 * Accepts only the GETSTATE, SEND and SENDRECEIVE constants, compared ignoring case, after
	 * SiebelUtility.isValidString has passed the name. The Boolean result is unboxed by its
	 * callers.
	 */
	public Boolean validateMethodName(String methodName) {
		if (!SiebelUtility.isValidString(methodName)) {
			return false;
		}
		if (methodName.equalsIgnoreCase(SiebelDataListenerConstants.GETSTATE)
				|| methodName.equalsIgnoreCase(SiebelDataListenerConstants.SEND)
				|| methodName.equalsIgnoreCase(SiebelDataListenerConstants.SENDRECEIVE))
			return true;
		return false;
	}
}
