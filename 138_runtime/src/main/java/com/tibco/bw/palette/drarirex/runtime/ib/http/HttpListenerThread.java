/*
 * Runs a minimal HTTP server on one port and turns each POST into an IB message, placed on the
 * shared queue that matches the listener's event kind. run opens the server socket, accepts
 * connections one at a time and hands each to getIBOutboundData. That method parses the request
 * line and headers, reads the body and returns the message with its socket still open; a GET gets
 * an empty 200 reply and other methods are reported. stopHttpListener, called from another thread,
 * clears running and closes the server socket, so the blocked accept wakes and the loop ends.
 * Errors are logged and raised as plugin events through the event source context.
 */
package com.tibco.bw.palette.drarirex.runtime.ib.http;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.eventsource.fault.DrariRexPluginException;
import com.tibco.bw.palette.drarirex.runtime.helper.DrarirexRuntimeConstants;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventDataSingleton;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.palette.drarirex.runtime.ib.IBOutboundData;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpListenerThread<N> implements Runnable, DrarirexRuntimeConstants {

	private int httpPort;
	private volatile boolean running;
	private IBEventType ibEventType;
	private EventSourceContext<N> eventSourceContext;
	private ActivityLogger activityLogger;
	/**
	 * Volatile because stopHttpListener reads it from another thread in order to close it.
	 */
	private volatile ServerSocket listenSocket;

	public HttpListenerThread(int httpPort, IBEventType ibEventType, EventSourceContext<N> eventSourceContext, ActivityLogger activityLogger) {
		this.httpPort = httpPort;
		this.ibEventType = ibEventType;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
	}

	@Override
	public void run() {
		activityLogger.trace(DrariRexMessageBundle.HTTP_LISTENER_THREAD_STARTED, new Object[]{Thread.currentThread().getName() , String.valueOf(httpPort)});
		listenSocket = null;
		Socket connectionSocket = null;
		running = true;
		try {
			listenSocket = new ServerSocket(httpPort);
		} catch (IOException e) {
			activityLogger.error(DrariRexMessageBundle.ERROR_INSTANTIATING_SOCKET, new Object[] {e.getMessage()});
			// If the port cannot be bound, for example because it is already in use, the listener
			// reports the failure and ends without retrying.
			eventSourceContext.newEvent(new DrariRexPluginException(eventSourceContext, String.valueOf(DrariRexMessageBundle.ERROR_INSTANTIATING_SOCKET.getErrorCode()), DrariRexMessageBundle.ERROR_INSTANTIATING_SOCKET.format(String.valueOf(e.getMessage()))));
			return;
		}
		IBEventDataSingleton ibEventDataSingleton = IBEventDataSingleton.getInstance();
		while (running) {
			try {
				// Connections are served one by one on this thread, so a slow client delays the
				// next accept.
				connectionSocket = listenSocket.accept();
				IBOutboundData ibOutboundData = getIBOutboundData(connectionSocket);
				if (ibOutboundData != null) {
					// The body goes through formatXml even for the debug log, so a body that is
					// not well-formed XML throws here; the generic catch below then reports it and
					// closes the connection without queuing the message.
					activityLogger.debug(DrariRexMessageBundle.IB_HTTP_MESSAGE_RECEIVED, new Object[]{String.valueOf(httpPort), ibOutboundData.getEventName(), XMLUtil.formatXml(ibOutboundData.getEventData()) } );
					// The key combines port, event kind and message name, so consumers must build
					// the same key to find the message.
					String eventKey = PaletteUtil.prepareEventKey(httpPort, ibEventType, ibOutboundData.getEventName());
					if (IBEventType.IB_PUBLICATION_EVENT.equals(ibEventType)) {
						ibEventDataSingleton.addIBPubEvent(eventKey, ibOutboundData);
						activityLogger.trace(DrariRexMessageBundle.IB_EVENT_ADDED, new Object[]{ibOutboundData.getEventName(), eventKey});
					} else if (IBEventType.IB_INVOCATION_EVENT.equals(ibEventType)) {
						ibEventDataSingleton.addIBEventInvocationEvent(eventKey, ibOutboundData);
						activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_ADDED, new Object[]{ibOutboundData.getEventName(), eventKey});
					}
				} else if (!connectionSocket.isClosed()) {
					// A null result means a GET, another method or a failed request; only those
					// connections are closed here, while queued messages keep their socket open.
					connectionSocket.close();
				}
			} catch (IOException e) {
				// Closing the server socket from stopHttpListener makes accept throw; with running
				// false that is a normal shutdown, not an error.
				if (!running) {
					break;
				}
				activityLogger.error(DrariRexMessageBundle.ERROR_INSTANTIATING_SOCKET, new Object[] {e.getMessage()});
				eventSourceContext.newEvent(new DrariRexPluginException(eventSourceContext, String.valueOf(DrariRexMessageBundle.ERROR_INSTANTIATING_SOCKET.getErrorCode()), DrariRexMessageBundle.ERROR_INSTANTIATING_SOCKET.format(String.valueOf(e.getMessage()))));
			} catch (Exception e) {
				activityLogger.error(DrariRexMessageBundle.ERROR_IN_HTTP_LISTENER, new Object[] {e.getMessage()});
				eventSourceContext.newEvent(new DrariRexPluginException(eventSourceContext, String.valueOf(DrariRexMessageBundle.ERROR_IN_HTTP_LISTENER.getErrorCode()),  DrariRexMessageBundle.ERROR_IN_HTTP_LISTENER.format(String.valueOf(e.getMessage()))));
				// Drops the connection that failed, so the loop starts fresh with the next accept.
				if (connectionSocket != null) {
					try {
						if (!connectionSocket.isClosed())
							connectionSocket.close();
					} catch (IOException e1) {
						activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_SOCKET, new Object[] {e1.getMessage()});
					}
					connectionSocket = null;
				}
			}
		}
		// Closes the server socket once the loop ends; if stopHttpListener has already closed it,
		// this close has no effect.
		if (listenSocket != null) {
			try {
				listenSocket.close();
			} catch (IOException e) {
				activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_SOCKET, new Object[] {e.getMessage()});
			}
			listenSocket = null;
		}
		activityLogger.trace(DrariRexMessageBundle.HTTP_LISTENER_THREAD_STOPPED, new Object[]{Thread.currentThread().getName() , String.valueOf(httpPort)});
	}

	/**
	 * Reads one HTTP request from the connection and returns the message for a POST, or null for
	 * anything else; failures are reported as plugin events.
	 */
	public IBOutboundData getIBOutboundData(Socket connectionSocket) {
		BufferedReader inFromClient = null;
		DataOutputStream outToClient = null;

		try {
			String msgName = null;
			int msgLength = 0;
			// Headers and body are read through one buffered reader, so body bytes buffered while
			// the headers are read are not lost.
			inFromClient = new BufferedReader(new InputStreamReader(connectionSocket.getInputStream(), "UTF-8"));
			String requestMessageLine = inFromClient.readLine();
			if (requestMessageLine.startsWith("POST")) {
				// Header lines are scanned up to the blank line that ends them; MessageName must
				// match exactly, while Content-Length is matched ignoring case.
				while (!requestMessageLine.equals("")) {					
					requestMessageLine = inFromClient.readLine();
					if (requestMessageLine.startsWith("MessageName: ")) {
						// 13 is the length of "MessageName: ", so the value follows it; for
						// "MessageName: Order", msgName becomes "Order".
						msgName = requestMessageLine.substring(13).trim();
					}
					else if (requestMessageLine.regionMatches(true, 0, "Content-Length:", 0, 15)) {
						msgLength = Integer.parseInt(requestMessageLine.substring(15).trim());
						if (msgLength < 0) {
							// Content-Length counts bytes; a negative value takes the IOException
							// path below, and the request yields null.
							throw new IOException("Invalid Content-Length: " + msgLength);
						}
					}
				}
				// read the body once data is available, up to msgLength bytes
				StringBuffer sb = new StringBuffer();
				int i = 0,  icount = 0;
				// Waits until data is ready, then reads characters until their UTF-8 byte total
				// reaches Content-Length or the stream ends. The wait also ends when running turns
				// false, which leaves an empty body; with Content-Length 0 nothing is read.
				while (running && msgLength > 0) {
					if (inFromClient.ready()) {
						do {
							if (i == -1) {
								break;
							}
							i = inFromClient.read();
							if (i != -1) {
								sb.append((char) i);
							}
							// Counts bytes, not chars: for the body "aé" with Content-Length 3,
							// 'a' adds 1 and 'é' adds 2, reaching 3 after two chars.
							icount += utf8Length(i);
						} while ( icount < msgLength);
						break;
					}
				}
				String msgContent = new String(sb).trim();
				// The trimmed body and the socket, still open, are handed over in the message; a
				// missing MessageName header leaves the name null.
				IBOutboundData ibOutboundData = new IBOutboundData(ibEventType, msgName, msgContent, connectionSocket);
				return ibOutboundData;
			} else if (requestMessageLine.startsWith("GET")) {
				outToClient = new DataOutputStream(connectionSocket.getOutputStream());
				// Drains the GET headers before answering with an empty 200, so the client
				// receives a complete response.
				while (!(requestMessageLine = inFromClient.readLine()).equals("")) {
				}
				outToClient.writeBytes("HTTP/1.1 200 OK\r\n");
				outToClient.writeBytes("Content-Length: 0\r\n");
				outToClient.writeBytes("\r\n");
				// Closing these streams also closes the socket, so run finds it already closed
				// when this method returns null.
				try {
					if (inFromClient != null) {
						inFromClient.close();
						inFromClient = null;
					}

					if (outToClient != null) {
						outToClient.close();
						outToClient = null;
					}
				} catch (IOException e) {
					activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_STREAM, new Object[]{e.getMessage()});
				}
			} else {
				// Any other request line, such as PUT, is logged and reported, and run closes the
				// connection after null is returned.
				activityLogger.error(DrariRexMessageBundle.INVALID_HTTP_REQUEST);
				eventSourceContext.newEvent(new DrariRexPluginException(eventSourceContext, String.valueOf(DrariRexMessageBundle.INVALID_HTTP_REQUEST.getErrorCode()), DrariRexMessageBundle.INVALID_HTTP_REQUEST.toString()));
			}
		} catch (IOException e) {
			activityLogger.error(DrariRexMessageBundle.ERROR_IN_HTTP_REQUEST_PROCESSING, new Object[]{e.getMessage()});
			eventSourceContext.newEvent(new DrariRexPluginException(eventSourceContext, String.valueOf(DrariRexMessageBundle.ERROR_IN_HTTP_REQUEST_PROCESSING.getErrorCode()), DrariRexMessageBundle.ERROR_IN_HTTP_REQUEST_PROCESSING.format(String.valueOf(e.getMessage()))));
		}
		return null;
	}

	/**
	 * Clears running before closing the socket, so the accept failure this causes is read as a
	 * shutdown.
	 */
	public void stopHttpListener() {
		running = false;
		// Copied to a local because run may set the field to null at the same time.
		ServerSocket socket = listenSocket;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				activityLogger.error(DrariRexMessageBundle.ERROR_CLOSING_SOCKET, new Object[] {e.getMessage()});
			}
		}
	}

	/**
	 * Returns the UTF-8 byte count of one char: 1 below 0x80, 2 below 0x800 and 3 otherwise. Each
	 * surrogate half counts 2, so a supplementary character, which is a pair of halves, totals the
	 * 4 bytes UTF-8 uses for it.
	 */
	private static int utf8Length(int c) {
		if (c < 0x80) {
			return 1;
		}
		if (c < 0x800 || Character.isSurrogate((char) c)) {
			return 2;
		}
		return 3;
	}

}
