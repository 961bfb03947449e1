/*
 * Answers a Siebel event whose request socket is held in SocketStorageSingleton under a
 * unique-data key. customizeRun resets its per-run fields, reads UniqueData and fetches the
 * socket, then reads an optional TibcoAppError. With no error code it builds the reply in
 * generateReplyMessageToSiebel, which fills a SiebelPropertySet and converts it with the Wrapper
 * method of the EAI TIBCO HTTP Agent business service on a pooled bean. With an error code it uses
 * the error message instead. replyToSiebelServer formats the final text with SocketListenerUtil,
 * writes it to the socket and closes it. Helper methods share state through instance fields rather
 * than parameters.
 */
package com.tibco.bw.palette.siebel.runtime;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.runtime.common.SocketStorageSingleton;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.JDBHolder;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelUtility;
import com.tibco.bw.palette.siebel.runtime.utils.SocketListenerUtil;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.genxdm.Model;

/**
 * 
 * A BWActivity implementation class for ReplyToSiebelEvent.
 * Used to send a reply to the event published by the Siebel 
 * server for a particular Component/Business Object/Business Service 
 * and so on.
 * 
 * This activity is used to work with Siebel whenever an event is
 * generated with a request. Siebel server wait for the response
 * at this end.
 * ReplyToSiebelEvent has two forms, one where IO-based is specified,
 * and other, where reply is simple Error code and error Message. 
 */
public class ReplyToSiebelEventActivity<N> extends SblBaseAsyncActivity<N> implements SiebelConstants {
	
	/**
	 * Set in customizeInit; while it is null, trace-off and the return of the bean to the outbound
	 * pool are skipped.
	 */
	JDBHolder jdbHolder;

	@Property(name="sblConn")
	public SiebelConnectionResource siebelConnection;
	
	@Property
	public ReplyToSiebelEvent activityConfig;
	
	/**
	 * Per-run state written by the helpers. customizeRun resets the code, message, isError and
	 * both property sets before each run.
	 */
	private String tibcoErrorCode = "0";
	private String tibcoErrorMessage = ""; 
	private Model<N> model;
	private String replyData = null;
	boolean isError = false;

	/**
	 * Input to the Wrapper call; filled either with SiebelMessage and header properties or with
	 * leaf values and a class reference.
	 */
	private SiebelPropertySet siebelReplyDataPropertySet = new SiebelPropertySet();
	/**
	 * Receives the Wrapper output; its value becomes the reply text.
	 */
	private SiebelPropertySet siebelOutputPropertySet = new SiebelPropertySet();

	/**
	 * This method overrides the customizeInit() method of Activity 
	 * class. All the initialization of Business Service must be done 
	 * at this place.
	 */
	protected void customizeInit() {
		getSiebelLogger().debug(SiebelResourceMsg.DEBUG_GETTING_THREAD_POOL_OBJECT_FOR_ACTIVITY, new Object[] { activityContext.getActivityName() });
		SiebelConnectionResource sharedResource = siebelConnection;
		this.threadPool = sharedResource.getThreadPool();
		// Builds the holder used later to borrow beans and return them to the outbound pool.
		jdbHolder = this.makeSiebelConnection(siebelConnection, activityContext.getModuleName());
	}
	
	/**
	 * Delegates cancellation to the base activity.
	 */
	protected void customizeCancel() {
		super.customizeCancel();
	}

	/**
	 * This method overrides the customizeRun() method of Activity
	 * class. It sends the reply to the Siebel server waiting on the
	 * socket identified by the unique data.
	 */
	@Override
	protected void customizeRun(N aRoot, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier)
			throws SiebelPluginException, SiebelJDBException {

		getSiebelLogger().trace(SiebelResourceMsg.TRACE_BEGIN_ACTIVITY_EXECUTE, new Object[] {getActivityContext().getProcessName() + "." + getActivityContext().getActivityName()});
		
		// Wraps a null node, so the activity completes without output data once the reply is
		// handled.
		SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),
				null);
		
		model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		tibcoErrorCode = "0";
		tibcoErrorMessage = "";
		isError = false;
		siebelReplyDataPropertySet = new SiebelPropertySet();
		siebelOutputPropertySet = new SiebelPropertySet();
		String uniqueData = "";
		
		try {
			N uniqueDataParameter = model.getFirstChildElementByName(aRoot, null, "UniqueData");
			uniqueData = model.getStringValue(uniqueDataParameter);
			if(!SiebelUtility.isValidString(uniqueData)) {
				getSiebelLogger().debug(SiebelResourceMsg.ERROR_INVALID_UNIQUE_DATA, new Object[] {uniqueData});
				throw new SiebelPluginException(getActivityContext(), String.valueOf(SiebelResourceMsg.ERROR_INVALID_UNIQUE_DATA.getErrorCode()), SiebelResourceMsg.ERROR_INVALID_UNIQUE_DATA.format(uniqueData));
			}
		} catch (Exception e) {
			// Also catches the SiebelPluginException thrown above for invalid UniqueData, so both
			// missing and invalid keys end up as ERROR_RETRIEVING_UNIQUE_DATA.
			getSiebelLogger().error(SiebelResourceMsg.ERROR_RETRIEVING_UNIQUE_DATA, new Object[] {e.getMessage()});
			throw new SiebelPluginException(getActivityContext(), String.valueOf(SiebelResourceMsg.ERROR_RETRIEVING_UNIQUE_DATA.getErrorCode()), SiebelResourceMsg.ERROR_RETRIEVING_UNIQUE_DATA.format(e.getMessage()));
		}
		
		// A missing socket raises a fault; an already closed socket gives null, in which case
		// nothing is sent but the activity still completes.
		Socket clientSocket = getSocketObject(uniqueData);
	
		if(clientSocket != null) {
			// Sets tibcoErrorCode, tibcoErrorMessage and isError from TibcoAppError when it
			// carries a non-empty ErrorCode.
			getTibcoErrorCode(aRoot, clientSocket);
			
			/* Generation of Reply Message */
			if ((tibcoErrorCode.equals("") || tibcoErrorCode.equals("0")) && !isError) {
				generateReplyMessageToSiebel(aRoot, clientSocket);
			} else {
				// Any non-empty ErrorCode sets isError, so ErrorCode "0" with message "failed"
				// still takes this branch and replies with "failed".
				replyData = tibcoErrorMessage;
			}
			
			/* Reply Message sent to Siebel */
			String replyMessage = replyToSiebelServer(clientSocket, tibcoErrorCode, replyData);
			// An empty result means the socket was closed before writing, so there is nothing to
			// log.
			if(!replyMessage.isEmpty()) {
				getSiebelLogger().debug(SiebelResourceMsg.DEBUG_SIEBEL_REPLY_TO_SERVER_EVENT_DATA, new Object[] {getActivityContext().getActivityName(), replyMessage});
			}
		}
		
		notifier.setReady(wrapper);
	}

	/**
	 * This Method gets an Socket Object corresponding to user received
	 * from input
	 * @param uniqueData
	 * @return Socket
	 * @throws SiebelPluginException This Exception is thrown if corresponding Object not found for respective
	 * 								 unique data or data is null
	 */
	private Socket getSocketObject(String uniqueData) throws SiebelPluginException{
		Socket clientSocket = null;
		
		/* Get Socket using the Singleton Class */
		SocketStorageSingleton socketStorage = SocketStorageSingleton.getInstance();
		socketStorage.printMap(getSiebelLogger());
		
		getSiebelLogger().debug(SiebelResourceMsg.DEBUG_TRYING_TO_GET_SOCKET, new Object[] {uniqueData});
		clientSocket = socketStorage.removeSocket(uniqueData);
		
		if(clientSocket == null) {
			getSiebelLogger().error(SiebelResourceMsg.ERROR_NO_SOCKET_DETAILS, new Object[] {uniqueData});
			throw new SiebelPluginException(getActivityContext(), String.valueOf(SiebelResourceMsg.ERROR_NO_SOCKET_DETAILS.getErrorCode()), SiebelResourceMsg.ERROR_NO_SOCKET_DETAILS.format(uniqueData));
		} else if (clientSocket.isClosed()) {
			getSiebelLogger().warn(SiebelResourceMsg.WARN_REPLY_SENT_OR_SOCKET_CLOSED, new Object[]{});
			return null;
		} else {
			getSiebelLogger().debug(SiebelResourceMsg.DEBUG_REQUIRED_SOCKET_FOUND, new Object[] {uniqueData});
			return clientSocket;
		}
	}

	private String replyToSiebelServer(Socket client, String tibcoErrorCode, String replyData) throws SiebelPluginException {
		
		// The text is formatted before the socket check and uses the isError field rather than a
		// parameter.
		String replyMessage = SocketListenerUtil.getErrorStringForInvoke(tibcoErrorCode, replyData, isError);
		
		// Nothing is written to a socket that is already closed; the caller receives an empty
		// string.
		if(client.isClosed()) {
			getSiebelLogger().warn(SiebelResourceMsg.WARN_SOCKET_TIMEDOUT, new Object[] {""});
			return "";
		} else {
			sendResponseToSiebel(client, replyMessage);
		}
		return replyMessage;	
	}

	/**
	 * Absent TibcoAppError or ErrorCode elements, or an empty code, leave the defaults "0" and ""
	 * from customizeRun in place. ErrorMessage is only read once a non-empty code is found.
	 */
	private void getTibcoErrorCode(N aRoot, Socket clientSocket) throws SiebelPluginException {
		N tibcoAppErrorParameter;
		
		try {
			tibcoAppErrorParameter = model.getFirstChildElementByName(aRoot, null, "TibcoAppError");
			if(tibcoAppErrorParameter != null) {
				
				// Tibco Error code retrieval logic
				N tibcoAppErrorCode = model.getFirstChildElementByName(tibcoAppErrorParameter, null, "ErrorCode");
				if(tibcoAppErrorCode != null) {
					tibcoErrorCode = model.getStringValue(tibcoAppErrorCode);
					if(tibcoErrorCode != null && !tibcoErrorCode.equals("")) {
						// Tibco Error message retrieval logic
						N tibcoAppErrorMessage = model.getFirstChildElementByName(tibcoAppErrorParameter, null, "ErrorMessage");
						if(tibcoAppErrorMessage != null) {
							tibcoErrorMessage = model.getStringValue(tibcoAppErrorMessage);
						}
						isError = true;
					}
				}
			}
		} catch (Exception e) {
			// Code 440 is sent before the fault is thrown, so the waiting Siebel server still gets
			// an answer.
			replyToSiebelServer(clientSocket, "440", e.getMessage());
			getSiebelLogger().error(SiebelResourceMsg.ERROR_RETRIEVING_ERROR_CODE, new Object[] {e.getMessage()});
			throw new SiebelPluginException(getActivityContext(), String.valueOf(SiebelResourceMsg.ERROR_RETRIEVING_ERROR_CODE.getErrorCode()), SiebelResourceMsg.ERROR_RETRIEVING_ERROR_CODE.format(e.getMessage()));
		}
	}

	private void generateReplyMessageToSiebel(N aRoot, Socket clientSocket) throws SiebelPluginException, SiebelJDBException {
		N replyDataParameter;
		// Set only when Data is missing or has no usable value; it makes the reply an error
		// message and skips the business service call.
		boolean errorFlag = false;
		
		try {
			replyDataParameter = model.getFirstChildElementByName(aRoot, null, "Data");
			boolean isComplexElement = false;
			boolean validData = true;
			
			// Taken only when the integration object name is the empty string, not null. The class
			// reference becomes namespace^EventName. For example, namespace urn:a and event E give
			// urn:a^E, and the empty namespace gives ^E.
			if (activityConfig.getIntegrationObjName() != null && activityConfig.getIntegrationObjName().isEmpty()
					&& replyDataParameter != null) {
				String dataNMSpace = readAttributeOfNode(aRoot, replyDataParameter);
				String valueClassRef = activityConfig.getEventName();
				if (dataNMSpace != null) {
					valueClassRef = dataNMSpace + "^" + activityConfig.getEventName();
				}

				if (replyDataParameter != null) {
					// True means leaf elements were copied into the property sets; otherwise the
					// text of Data is the reply, and empty text marks the data invalid.
					isComplexElement = readChildElement(valueClassRef, replyDataParameter, model, true);

					if (!isComplexElement) {
						replyData = model.getStringValue(replyDataParameter);
						if (replyData == null || replyData.isEmpty()) {
							validData = false;
						}
					}
				}
			}
			
			if (replyDataParameter != null && validData) {

				if (activityConfig.getIntegrationObjName() != null
						&& !activityConfig.getIntegrationObjName().equals("")) {

					String headerName = null;
					String headerValue = "";

					// Integration-object reply: the top-level set is typed SiebelMessage and
					// carries IntObjectName. Each SiebelHeader item with a non-blank name becomes
					// a property whose value is trimmed, or "" if value is missing.
					siebelReplyDataPropertySet.setType("SiebelMessage");
					siebelReplyDataPropertySet.setProperty("IntObjectName", activityConfig.getIntegrationObjName());

					N siebelHeaderParameter = model.getFirstChildElementByName(aRoot, null, "SiebelHeader");
					if (siebelHeaderParameter != null) {

						Iterable<N> siebelHeaderItemParameters = model.getChildElementsByName(siebelHeaderParameter,
								null, "item");

						if (siebelHeaderItemParameters != null) {
							for (final N siebelHeaderItemParameter : siebelHeaderItemParameters) {
								N siebelHeaderName = model.getFirstChildElementByName(siebelHeaderItemParameter, null,
										"name");
								if (siebelHeaderName != null) {
									headerName = model.getStringValue(siebelHeaderName);
									if (headerName != null && !headerName.trim().equals("")) {
										N siebelHeaderValue = model
												.getFirstChildElementByName(siebelHeaderItemParameter, null, "value");
										headerValue = "";
										if (siebelHeaderValue != null) {
											headerValue = model.getStringValue(siebelHeaderValue);
										}
										siebelReplyDataPropertySet.setProperty(headerName, headerValue.trim());
									}
								}
							}
						}
					}
					// An empty child set is attached under the SiebelMessage property set.
					SiebelPropertySet siebelReplyDataChildPropertySet = new SiebelPropertySet();
					siebelReplyDataPropertySet.addChild(siebelReplyDataChildPropertySet);
				} else {
					if (!isComplexElement) {
						// Plain-string reply, used only when no leaf elements were copied, so it
						// does not overwrite the class reference set by readChildElement.
						siebelReplyDataPropertySet.setProperty("ReplyStringData", replyData);
						siebelReplyDataPropertySet.setProperty("TIBCO ClassRef", "java.lang.String");
					}
				}

			} else {
				
				// Missing or empty Data produces code 440 and a generic message instead of a
				// business service call.
				tibcoErrorMessage = "Unknown Error In Plugin for Event " + getActivityContext().getActivityName();
				tibcoErrorCode = "440";
				errorFlag = true;
				getSiebelLogger().error(SiebelResourceMsg.ERROR_INVALID_REPLY_DATA);
			}
			
			if(errorFlag) {
				replyData = tibcoErrorMessage;
			} else { /* Generation of reply data using EAI TIBCO HTTP Agent */
				SiebelService busService = null;
				SiebelDataBean siebelDataBean = null;
				
				try {
					// Converts the prepared property set: the bean comes from the pool, Wrapper is
					// invoked, and the output value becomes the reply text.
					siebelDataBean = this.createSiebelConnection(siebelConnection, jdbHolder, false);
					busService = siebelDataBean.getService("EAI TIBCO HTTP Agent");
					busService.invokeMethod("Wrapper", siebelReplyDataPropertySet, siebelOutputPropertySet);
					this.replyData = siebelOutputPropertySet.getValue();
				} catch (SiebelException e) {
					getSiebelLogger().error(SiebelResourceMsg.ERROR_PROCESSING_REPLY_TO_SERVER, new Object[] {activityConfig.getEventName(), e.getMessage()});
					/* Reply with the Internal Error code */
					replyToSiebelServer(clientSocket, "440", e.getMessage());
					throw new SiebelJDBException(getActivityContext(), SiebelResourceMsg.ERROR_PROCESSING_REPLY_TO_SERVER, activityConfig.getEventName(), e.getMessage());
				} finally {
					if (busService != null) {
						busService.release();
					}
					
					if (this.jdbHolder != null && this.siebelConnection.isTrace()) {
						this.jdbHolder.traceOff(siebelDataBean); 
					}
					
					/* Returning the instance of SiebelDataBean back to Pool */
					if (this.jdbHolder != null) {
						// The bean goes back to the outbound pool, the same pool family
						// computeOutboundPoolName names.
						String poolName = this.jdbHolder.computeOutboundPoolName();
						this.jdbHolder.disconnect(poolName, siebelDataBean);
					}
				}
			}
		} catch (SiebelJDBException | SiebelPluginException e) {
			// Faults raised inside are passed on without sending another 440 reply; any other
			// exception triggers a 440 reply and ERROR_RETRIEVING_REPLY_DATA.
			throw e;
		} catch (Exception e) {
			replyToSiebelServer(clientSocket, "440", e.getMessage());
			getSiebelLogger().error(SiebelResourceMsg.ERROR_RETRIEVING_REPLY_DATA, new Object[] {e.getMessage()});
			throw new SiebelPluginException(getActivityContext(), String.valueOf(SiebelResourceMsg.ERROR_RETRIEVING_REPLY_DATA.getErrorCode()), SiebelResourceMsg.ERROR_RETRIEVING_REPLY_DATA.format(e.getMessage()));
		}
	}

	/**
	 * Recursively copies leaf elements, meaning elements with no child elements. While isParent
	 * holds, leaves go into the top-level set together with TIBCO ClassRef; otherwise they go into
	 * a new child set per call. Once a top-level leaf is written, later nested elements are read
	 * as children. For Data containing A=1 and B holding C=2: A goes to the top level, then C goes
	 * into a child set added under it, and the result is true.
	 */
	private boolean readChildElement(String valueClassRef, N replyDataParameter, Model<N> model, boolean isParent) {
		Iterator<N> initem;
		Iterator<N> it = model.getChildElements(replyDataParameter).iterator();
		SiebelPropertySet siebelReplyDataChildPropertySet = new SiebelPropertySet();
		boolean isComplexElement = false, flag = true;

		while (it.hasNext()) {
			N item = it.next();
			initem = model.getChildElements(item).iterator();
			if (!(initem.hasNext())) {
				String nameOfAttr = model.getLocalName(item);
				String data = model.getStringValue(item);
				isComplexElement = true;
				if (isParent) {
					siebelReplyDataPropertySet.setProperty(nameOfAttr, data);
					siebelReplyDataPropertySet.setProperty("TIBCO ClassRef", valueClassRef);
					flag = false;
				} else {
					siebelReplyDataChildPropertySet.setProperty(nameOfAttr, data);
				}
			}
			Iterator<N> it1 = model.getChildElements(item).iterator();
			if (it1.hasNext()) {
				if (!flag) {
					isParent = false;
				}
				// The return value is overwritten by each recursive call, so the result reflects
				// the last element processed at this level.
				isComplexElement = readChildElement(valueClassRef, item, model, isParent);
			}
		}

		// The child set is attached only when it gathered at least one property.
		if (!isParent && siebelReplyDataChildPropertySet.getPropertyCount() > 0) {
			siebelReplyDataPropertySet.addChild(siebelReplyDataChildPropertySet);
		}

		return isComplexElement;
	}

	/**
	 * Iterates every attribute of Data, keeps the string value of the last one, and resolves the
	 * text before the first colon as a prefix in scope at aRoot. For example, ns1:Foo with ns1
	 * bound to urn:a gives urn:a; with no attributes the result is "".
	 */
	public String readAttributeOfNode(N aRoot, N replyDataParameter) {

		QName name;
		Iterable<QName> q = model.getAttributeNames(replyDataParameter, true);
		Iterator<QName> it = q.iterator();
		String nsName = "";
		String nsValue = "";
		while (it.hasNext()) {

			name = it.next();
			N attr = model.getAttribute(replyDataParameter, name.getNamespaceURI(), name.getLocalPart());
			nsName = model.getStringValue(attr);
		}

		if (!nsName.isEmpty() && nsName != null) {
			nsValue = model.getNamespaceForPrefix(aRoot, nsName.split(":")[0]);
		}

		return nsValue;
	}

	private void sendResponseToSiebel(Socket client, String responseMsg) throws SiebelPluginException {
		try {
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			// writeBytes writes only the low eight bits of each char, so the message goes out as
			// single-byte characters.
			out.writeBytes(responseMsg);
		} catch (IOException e) {
			getSiebelLogger().error(SiebelResourceMsg.ERROR_EXCEPTION_OCCURED, new Object[] {e.getMessage()});
		}
		// The socket is closed whether or not the write succeeded; a write IOException is only
		// logged, not thrown.
		closeSocket(client);
	}
	
	/**
	 * This Method will close the corresponding socket Object
	 * @param client : Socket Object
	 * @throws SiebelPluginException
	 */
	public void closeSocket(Socket client) throws SiebelPluginException {

		try {
			// Null or already closed sockets are left alone; only an IOException from close
			// becomes a fault.
			if(client != null && !(client.isClosed())) {
				client.close();	
			}
		} catch (IOException ie) {
			getSiebelLogger().error(SiebelResourceMsg.ERROR_CLOSING_SOCKET, new Object[] {ie.getMessage()});
			throw new SiebelPluginException(getActivityContext(), String.valueOf(SiebelResourceMsg.ERROR_CLOSING_SOCKET.getErrorCode()), SiebelResourceMsg.ERROR_CLOSING_SOCKET.format(ie.getMessage()));
		}
	}
}
