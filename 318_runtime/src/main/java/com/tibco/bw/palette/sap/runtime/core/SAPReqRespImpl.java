/*
 * Runs one SAP remote function call for an activity and turns the result into the activity's XML
 * output, in three modes: a synchronous call returning a reply, a call inside a multi-step
 * transaction session, and an asynchronous tRFC call that returns only identifiers. The
 * constructor builds the unmarshaller over the input node and the message convertor, and every
 * invoke path shares them. onInvoke goes through rfcInvoke, which either runs a plain call via
 * invokeRFCoperation or hands the call to an SAPInboundTransaction worker via
 * invokeRFCTransaction; the returned JCoFunction is then deserialized into output. invokeWithAsync
 * executes through invokeWithAsynInternal under a fresh TID and builds a small AsynOutput element
 * with createOutputForAsync. The CPIC_ID field is set during each call and read when output is
 * built, and JCo and ABAP errors are mapped to plugin or system faults, or wrapped in
 * ActivityFault.
 */
package com.tibco.bw.palette.sap.runtime.core;

import com.sap.conn.jco.AbapClassException;
import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoContext;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRuntimeException;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.common.LazyLoadedProcessingContext;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.fault.FaultExceptionHelper;
import com.tibco.bw.palette.sap.runtime.fault.SAPPluginException;
import com.tibco.bw.palette.sap.runtime.fault.SAPSystemException;
import com.tibco.bw.palette.sap.runtime.message.BasicMessageConvertor;
import com.tibco.bw.palette.sap.runtime.message.MessagesConvertorFactory;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.palette.sap.runtime.metadata.MInstanceImpl;
import com.tibco.bw.palette.sap.runtime.util.ActivityContextStore;
import com.tibco.bw.palette.sap.runtime.util.Helper;
import com.tibco.bw.palette.sap.runtime.util.SAPGUIDGenerator;
import com.tibco.bw.palette.sap.runtime.util.SAPRFCUnmarshaller;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public class SAPReqRespImpl<N> implements ActivityContants {

	/**
	 * Picked by the factory from the activity config and logger; it converts the executed
	 * JCoFunction into the output node in both onInvoke variants.
	 */
	private BasicMessageConvertor<N> messageDecorator = null;
	private SAPActivityContext<N> sapActivityContext;
	private SAPConnectionResource sharedResource;
	/**
	 * Activity input node; the unmarshaller built over it supplies both the function parameters
	 * and the session ID.
	 */
	private N input = null;
	private ProcessContext<N> processContext = null;
	public InvokeRequestResponse activityConfig = null;
	public ActivityContext<N> activityContext = null;
	/**
	 * Built once in the constructor over input; the same instance is passed to every invoke path,
	 * so the call parameters and session ID always come from the constructor's input.
	 */
	private SAPRFCUnmarshaller<N> unmarshaller = null;

	private String operationName = null;

	/**
	 * Never reassigned in this class; rfcOnewayInvoke passes it unchanged as the dynConName
	 * argument of invokeRFCoperation.
	 */
	private String dynConName = "";
	private ActivityLogger activityLogger;
	/**
	 * CPIC conversation ID passed into the output: getCpic_Id sets it on the plain and async paths
	 * and invokeRFCTransaction copies it from the worker; it keeps its previous value (initially
	 * null) when the ping fails or no connection is found.
	 */
	private String CPIC_ID = null;
	/**
	 * Receives the current XML processing context just before each deserialize or async output
	 * build.
	 */
	private LazyLoadedProcessingContext<N> lazyProcessingContext = 
			new LazyLoadedProcessingContext<N>();

	/**
	 * activityConfig and cx are dereferenced here (getOperation, getXMLProcessingContext), so both
	 * must be non-null at construction, whatever null checks later methods make.
	 */
	public SAPReqRespImpl(ActivityLogger activityLogger, N input, ProcessContext<N> cx, ActivityContext<N> activityContext, InvokeRequestResponse activityConfig, SAPConnectionResource sharedResource) {
		this.activityLogger = activityLogger;
		this.input = input;
		this.processContext = cx;
		this.activityContext = activityContext;
		this.activityConfig = activityConfig;
		this.messageDecorator = MessagesConvertorFactory.createMessageDecorator(activityConfig,activityLogger);
		// Wraps the activity context and config; every fault built through FaultExceptionHelper in
		// this class receives this object.
		this.sapActivityContext = new SAPActivityContext<N>(activityContext, null, this.activityConfig);
		this.sharedResource = sharedResource;
		this.unmarshaller = new SAPRFCUnmarshaller<N>(this.input,
				this.processContext.getXMLProcessingContext(), this.activityConfig ,0, activityLogger);
		operationName = this.activityConfig.getOperation();
	}

	/**
	 * Reads the CPIC conversation ID of the connection's destination into CPIC_ID. A null
	 * connection returns at once, leaving the caller's own null check to raise the fault; a
	 * JCoException is printed and ignored, so the call goes ahead without an updated CPIC_ID.
	 */
	private void getCpic_Id(SAPClientConnection connection) {
		if (connection == null) {
			return;
		}
		JCoDestination destination = null;
		try {
			destination = JCoDestinationManager.getDestination(connection.getName());
			// begin binds the destination to the current thread so the ping and the attribute read
			// use one session; the ping is needed before getAttributes is read, as the inline
			// comment notes.
			JCoContext.begin(destination);
			destination.ping(); // Explicit call for the ping method to generate the destination attributes 

			// CPIC conversation ID of the session, reported in the activity output
			CPIC_ID = destination.getAttributes().getCPICConversationID();

		} catch (JCoException e) {
			e.printStackTrace();
		}finally{
			try {
				JCoContext.end(destination);
			} catch (JCoException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Request/reply entry: rfcInvoke executes the call, and the result is deserialized only when a
	 * function came back. Output stays null when the activity has no config or internal config, or
	 * when the connection yields no function for the name.
	 */
	public N onInvoke() throws ActivityFault {

		N output = null;
		activityLogger.trace(RuntimeMessageBundle.INVOCATION_REQUEST_RECEIVE, 
				new String[]{operationName});

		// Property bag that rfcInvoke fills with transaction flags, timeout and session ID; the
		// same instance is passed to deserialize so the output builder sees them, including a
		// session ID newly created by invokeRFCTransaction.
		MInstance closure = new MInstanceImpl();
		JCoFunction jcoFunction = null;
		try {
			jcoFunction = rfcInvoke(closure);
			if (jcoFunction != null) {
				activityLogger.trace(RuntimeMessageBundle.SEND_REPLY, 
						new String[] { operationName });


				// The session ID here is read from the constructor's input, the same source
				// rfcInvoke used.
				String sessionId = unmarshaller.getSessionID();

				lazyProcessingContext.setProcessingContext(processContext.getXMLProcessingContext());

				output = messageDecorator.deserialize(processContext, 
						lazyProcessingContext, sapActivityContext, 
						jcoFunction, activityContext.getActivityOutputType(),
						this.activityConfig.getInternalConfig().getOutputXsdElement(), closure, sessionId, CPIC_ID);

				// The output is serialized to text only when debug logging is on, because
				// serializeNode walks the whole tree.
				if (activityLogger.isDebugEnabled()) {

					String serializedNode = XMLUtils.serializeNode(output, activityContext.getXMLProcessingContext());
					String logMessage = "Invoke RFC/BAPI in SAP Activity Output data: \n"
							+ "---------------------------------------------\n"
							+ serializedNode + "\n"
							+ "----------------------------------------------\n";

					activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[] {logMessage});
				}
			}
			return output;
		} catch (SAPPluginException e) {
			throw e;
		} catch (ActivityFault e) {
			throw e;
		} catch (Exception e) {
			throw new ActivityFault(activityContext, e);
		}
	}

	/**
	 * Same flow as onInvoke(), except the session ID handed to deserialize comes from the given
	 * input; the call itself still goes through rfcInvoke, whose parameters and session come from
	 * the constructor's input.
	 */
	public N onInvoke(N input) throws ActivityFault {
		N output = null;
		activityLogger.trace(RuntimeMessageBundle.INVOCATION_REQUEST_RECEIVE, new String[] {operationName, "Request/Reply"});


		MInstance closure = new MInstanceImpl();
		JCoFunction jcoFunction = null;
		try {
			jcoFunction = rfcInvoke(closure);
			if (jcoFunction != null) {
				activityLogger.trace(RuntimeMessageBundle.SEND_REPLY, new String[] { operationName });

				String sessionId = unmarshaller.getSessionID(input);

				lazyProcessingContext.setProcessingContext(processContext.getXMLProcessingContext());

				output = messageDecorator.deserialize(processContext, 
						lazyProcessingContext, sapActivityContext, 
						jcoFunction, activityContext.getActivityOutputType(),
						this.activityConfig.getInternalConfig().getOutputXsdElement(), closure, sessionId, CPIC_ID);

				if (activityLogger.isDebugEnabled()) {

					String serializedNode = XMLUtils.serializeNode(output, activityContext.getXMLProcessingContext());
					String logMessage = "Invoke RFC/BAPI in SAP Activity Output data: \n"
							+ "---------------------------------------------\n"
							+ serializedNode + "\n"
							+ "----------------------------------------------\n";

					activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[] {logMessage});
				}
			}
			return output;
		} catch (SAPPluginException e) {
			throw e;
		} catch (ActivityFault e) {
			throw e;
		} catch (Exception e) {
			throw new ActivityFault(activityContext, e);
		}
	}

	/**
	 * Fire-and-forget variant: executes through rfcOnewayInvoke and returns no output;
	 * non-ActivityFault exceptions are wrapped.
	 */
	public void onOnewayInvoke() throws ActivityFault {
		try {
			rfcOnewayInvoke();
		} catch (ActivityFault e) {
			throw e;
		} catch (Exception e) {
			throw new ActivityFault(activityContext, e);
		}

		return;
	}

	/**
	 * RFC remote function call with reply processing
	 * @param closure
	 * @return
	 * @throws ActivityFault
	 * @throws Exception
	 */
	private JCoFunction rfcInvoke(MInstance closure) throws Exception, ActivityFault 
	{
		// Chooses between transactional and plain execution from the InvokeRFC internal config.
		// Returns null without calling SAP when the config or its internal config is null.
		JCoFunction jcoFunction = null;
		Boolean bIsTransaction = false;

		int iTimeout = 0;

		String sessionID = "";
		Boolean bAutoCommit = false;
		Boolean bContextEnd = false;


		if (activityConfig != null) {
			InvokeRFC invokeRfc = (InvokeRFC)activityConfig.getInternalConfig();
			if (invokeRfc != null) {
				bIsTransaction = invokeRfc.isBTransactional();
				String tmpSessionID=unmarshaller.getSessionID();
				// Transactional path: sessionID stays empty when the input carries none, and
				// invokeRFCTransaction treats an empty ID as "start a new transaction".
				if (bIsTransaction == true) {
					if (tmpSessionID != null) {
						sessionID = tmpSessionID;
					}
					// invokeRFCTransaction reads "sessionID" back from the closure and casts it to
					// String, so it must be set here and never be null; it may be overwritten
					// there with a new GUID.
					closure.set("sessionID", sessionID);
					closure.set("bInTransactionContext", bIsTransaction);
					bContextEnd = invokeRfc.isBContextEnd();
					closure.set("bContextEnd", bContextEnd);
					bAutoCommit = invokeRfc.isBAutoCommit();
					closure.set("bAutoCommit", bAutoCommit);

					try {
						// The commit expiry becomes the context timeout; for example an expiry of
						// 300 gives iTimeout 300, stored as "contextTimeout" and traced. An expiry
						// of 0 is rejected with a ZERO_CONTEXT_TIMEOUT fault.
						int timeout = invokeRfc.getCommitExpiry();
						if (timeout == 0) {
							throw FaultExceptionHelper.newSAPPluginException(
								sapActivityContext,
									RuntimeMessageBundle.ZERO_CONTEXT_TIMEOUT,
								null,
								null);
						}

						iTimeout = timeout;

						closure.set("contextTimeout", iTimeout);

						activityLogger.trace(RuntimeMessageBundle.TRANSACTION_CONTEXT_TIMEOUT,
								new String[] {String.valueOf(iTimeout)});

					} catch (SAPPluginException e) {
						// The zero-timeout fault is rethrown here so the generic catch below
						// cannot swallow it; any other failure while reading the expiry leaves
						// iTimeout at 0 and carries on.
						throw e;
					} catch (Exception e) {
						iTimeout = 0;
					}
					
					// No queue name or dynamic connection name; bContextEnd is passed as the
					// last-part flag of the transaction.
					jcoFunction = invokeRFCTransaction(unmarshaller, null, null, bContextEnd,
							closure, iTimeout, bAutoCommit);
				} else {
					// Plain synchronous RFC: no TID, no queue. A null session ID makes
					// invokeRFCoperation use the shared client connection instead of a
					// session-bound one.
					jcoFunction = invokeRFCoperation(unmarshaller, false, null, null, tmpSessionID);
				}
			}
		}
		return jcoFunction;
	}
	
	/**
	 * Builds a document holding one empty AsynOutput element in the fixed namespace, then appends
	 * SessionID, CPIC_ID and TID children in that order, each only when its value is non-null. The
	 * element is returned, not the document node.
	 */
	private N createOutputForAsync(ProcessContext<N> mpx, ElementDefinition expType, String sessionId, String cpic_id, String tid) {
		String namespace = "http://www.tibco.com/xmlns/sapscalar/2015/05";
		ProcessingContext<N> pcx = mpx.getXMLProcessingContext();
		MutableContext<N> mc = pcx.getMutableContext();
		MutableModel<N> mt = mc.getModel();
		FragmentBuilder<N> fb = pcx.newFragmentBuilder();

		fb.startDocument(null, "xml");

		try {
			fb.startElement(namespace, "AsynOutput","");
			fb.endElement();
		} finally {
			// endDocument runs even if startElement throws, so the builder is always closed before
			// getNode is called.
			fb.endDocument();
		}

		N n = fb.getNode();
		// The document's first child is the AsynOutput element, which receives the appended
		// children.
		N asynOutput = mt.getFirstChild(n);
		NodeFactory<N> factory = mt.getFactory(n);

		if (sessionId != null) {
			N sessionIdNode = factory.createElement(namespace, "SessionID", "");
			N textNode = factory.createText(sessionId);
			mt.appendChild(sessionIdNode, textNode);
			mt.appendChild(asynOutput, sessionIdNode);
		}

		if (cpic_id != null) {
			N CPICIDNode = factory.createElement(namespace, "CPIC_ID", "");
			N textNode = factory.createText(cpic_id);
			mt.appendChild(CPICIDNode, textNode);
			mt.appendChild(asynOutput, CPICIDNode);
		}

		if (tid != null) {	
			N TIDNode = factory.createElement(namespace, "TID", "");
			N textNode = factory.createText(tid);
			mt.appendChild(TIDNode, textNode);
			mt.appendChild(asynOutput, TIDNode);
		}

		return asynOutput;
	}
	
	/**
	 * tRFC entry: executes once under a new TID and reports the session ID, CPIC ID and TID
	 * instead of function results. tid starts as "", so with no config or internal config the
	 * trace and TID element get an empty string; if no function is found invokeWithAsynInternal
	 * returns null and the TID element is left out.
	 */
	public N invokeWithAsync() throws Exception {
		N output = null;
		activityLogger.trace(RuntimeMessageBundle.INVOCATION_REQUEST_RECEIVE, new String[] {operationName, "tRFC"});
		String tid = "";

		try {
			if (activityConfig != null) {
				InvokeRFC invokeRfc = (InvokeRFC)activityConfig.getInternalConfig();
				if (invokeRfc != null) {
					String tmpSessionID = unmarshaller.getSessionID();
					tid = invokeWithAsynInternal(unmarshaller, tmpSessionID);
				}
			}

			activityLogger.trace(RuntimeMessageBundle.INVOKE_ASYNC_TRANSACTION_COMPLETED, 
								 new String[] {operationName, tid});

			// Read again after the call for the output; same unmarshaller and input as the call
			// used.
			String sessionId = unmarshaller.getSessionID();

			lazyProcessingContext.setProcessingContext(processContext.getXMLProcessingContext());

			// CPIC_ID was set by getCpic_Id inside invokeWithAsynInternal during this call.
			output = createOutputForAsync(processContext, activityContext.getActivityOutputType(), sessionId, CPIC_ID, tid);

			if (activityLogger.isDebugEnabled()) {

				String serializedNode = XMLUtils.serializeNode(output, activityContext.getXMLProcessingContext());
				String logMessage = "Invoke RFC/BAPI in SAP Activity Output data: \n"
				  					+ "---------------------------------------------\n"
				  					+ serializedNode + "\n"
				  					+ "----------------------------------------------\n";

				activityLogger.debug(RuntimeMessageBundle.DEBUG_OUTPUT_JOB_DATA, new String[] {logMessage});
			}
			
			return output;
			
		} 
		catch (SAPPluginException e) {
			throw e;
		}
		catch (ActivityFault e) {
			throw e;
		} 
		catch (Exception e) {
			throw new ActivityFault(activityContext, e);
		}
	}

	/**
	 * RFC remote function call without reply processing
	 * @throws Exception
	 */
	private void rfcOnewayInvoke() throws Exception {
		// Both flags start false, so the condition below holds and isTrfc becomes true: this
		// method runs the call as tRFC with a null queue name.
		boolean isTrfc = false;
		boolean isQrfc = false;
		String qName = null;

		if ((!(isTrfc && isQrfc)) && (!isTrfc && !isQrfc))  {
			isTrfc = true;
		}
		String tmpSessionID = unmarshaller.getSessionID();
		// A null session ID becomes an empty string, so invokeRFCoperation takes its
		// getDynamicConnBySessionId branch rather than getClientConnection.
		if (tmpSessionID == null) {
			tmpSessionID = ""; //$NON-NLS-1$
		}

		if (isTrfc) {
			invokeRFCoperation(unmarshaller, true, null, dynConName, tmpSessionID);
		} else if (isQrfc) {
			invokeRFCoperation(unmarshaller, false, qName, dynConName, tmpSessionID);
		}
	}

	/**
	 * Perform the actual RFC, tRFC or qRFC call
	 * @param unmarshaller
	 * @param bTid
	 * @param qName
	 * @param dynConName
	 * @param sessionIdForDynamicConn
	 * @return The called RFC, containing the result of the call
	 * @throws JCoException 
	 * @throws SAPSystemException 
	 * @throws SAPPluginException 
	 */
	private JCoFunction invokeRFCoperation(SAPRFCUnmarshaller<N> unmarshaller,
			boolean bTid, 
			String qName, 
			String dynConName, 
			String sessionIdForDynamicConn) throws SAPSystemException, JCoException, SAPPluginException {
		
		// Resolves the function name, picks the connection, reads the CPIC ID, fetches the
		// function, unmarshals the input into its parameters and executes it as RFC, tRFC or qRFC.
		// For a plain RFC (bTid false, qName null) JCo, ABAP and other checked failures become
		// SAPSystemException with CALLRECEIVE_NONSUCCESS; for tRFC or qRFC those catches throw
		// nothing and the method falls through to return function.
		JCoFunction function = null;
		String funcName = null;
		SAPClientConnection clientConnection = null;
		try {
			StringBuffer buf = new StringBuffer(); 
			// The configured name stores slashes as the "__SLASH__" placeholder; for example
			// "__SLASH__ABC__SLASH__FN" becomes "/ABC/FN" for the repository lookup.
			if (operationName.indexOf("__SLASH__") != -1) {
				buf.append(operationName.replace("__SLASH__", "/"));
				funcName = buf.toString();
			}else {
				funcName = operationName;
			}

			// A non-null session ID selects the connection bound to that session; null uses the
			// shared resource's client connection.
			if (sessionIdForDynamicConn != null) {
				clientConnection = sharedResource.getDynamicConnBySessionId(sessionIdForDynamicConn);
			} else {
				clientConnection = sharedResource.getClientConnection();
			}

			// Runs before the null check below; getCpic_Id returns early on null, so the fault
			// below is what reports a missing connection.
			getCpic_Id(clientConnection);

			if (clientConnection == null) {

				throw FaultExceptionHelper.newSAPPluginException(
						sapActivityContext,
						RuntimeMessageBundle.INVALID_CONNECTION_FOR_POOL,
						new String[] { operationName }, 
						null);
			}

			// A null function skips execution and makes the method return null, which callers
			// treat as "no output".
			function = clientConnection.getFunction(funcName);

			if (function != null && clientConnection != null) {

				unmarshaller.unmarshal(function);

				try {
					if (qName == null && !bTid) {
						activityLogger.trace(
								RuntimeMessageBundle.INVOKE_R3_RFC_FUNCTION,
								new String[] { operationName });
					}
					// qRFC and tRFC each get a newly created TID; the queue name is passed as
					// given, so it is null for tRFC and for a plain RFC, which also gets a null
					// TID.
					if (qName != null) {
						// qRFC
						String strTID = clientConnection.createTID();
						clientConnection.executeFunction(function, strTID, qName);

					} else if (bTid) {
						// tRFC
						String strTID = clientConnection.createTID();
						clientConnection.executeFunction(function, strTID, qName);

					} else {
						// RFC
						clientConnection.executeFunction(function, null, qName);

						activityLogger.trace(
								RuntimeMessageBundle.FUNCTION_INVOKE,
								new String[] { operationName });
					}

				} catch (SAPPluginException e) {
					throw e;

				} catch (SAPConnectionSRException e) {
					throw e;

				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					throw ie;
				}
			}

		} catch (AbapClassException exc) {
			// The fault text joins group, key and message; for example group "G", key "K", message
			// "M" gives "G/K/M.".
			String errMsg = exc.getGroup() + "/" + exc.getKey() + "/"
					+ exc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(exc);

			if (!bTid) {
				if (qName == null) {
					throw FaultExceptionHelper.newSAPSystemException(
							sapActivityContext,
									RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
							new String[] { errMsg }, null, exc.getKey(), "OTHERS",
							message, activityConfig);
				}
			}
		} catch (AbapException abapExc) {
			String errMsg = abapExc.getGroup() + "/" + abapExc.getKey() + "/"
					+ abapExc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(abapExc);

			// Unlike the other branches, ABAP exceptions log message class, number and parameters
			// at debug level, and pass the ABAP key as both fault codes instead of the key plus
			// "OTHERS".
			String logMessage = " Message class: " + abapExc.getMessageClass()
					+ ", Message number: " + abapExc.getMessageNumber()
					+ ", Message parameters: " + message;

			if (!bTid) {
				if (qName == null) {
					activityLogger.debug(RuntimeMessageBundle.DEBUG_DATA,
							new String[] { logMessage });

					throw FaultExceptionHelper.newSAPSystemException(
							sapActivityContext,
									RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
							new String[] { errMsg }, null, abapExc.getKey(),
							abapExc.getKey(), message, activityConfig);
				}
			}
		} catch (SAPPluginException e) {
			// Plugin exceptions, such as the missing-connection fault above, are rethrown before
			// the broader catches below can remap them.
			throw e;
		} catch (JCoException jcoExc) {
			String errMsg = jcoExc.getGroup() + "/" + jcoExc.getKey() + "/"
					+ jcoExc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(jcoExc);

			if (!bTid) {
				if (qName == null) {
					throw FaultExceptionHelper.newSAPSystemException(
							sapActivityContext,
									RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
							new String[] { errMsg }, 
							null,
							jcoExc.getKey(),
							"OTHERS", 
							message, 
							activityConfig);
				}
			}
		} catch (JCoRuntimeException jcoRTExc) {
			String errMsg = jcoRTExc.getGroup() + "/" + jcoRTExc.getKey() + "/"
					+ jcoRTExc.getMessage() + ".";
			
			String message = Helper.getConcatenatedMessage(jcoRTExc);

			if (!bTid) {
				if (qName == null) {
					throw FaultExceptionHelper.newSAPSystemException(
							sapActivityContext,
									RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
							new String[] { errMsg }, 
							null,
							jcoRTExc.getKey(),
							"OTHERS", 
							message, 
							activityConfig);
				}
			}
		} catch (RuntimeException re) {
			// JCoRuntimeException is a RuntimeException, so its catch must come first; any other
			// runtime exception propagates unmapped.
			throw re;
		} catch (SAPConnectionSRException e) {
			// Connection-resource failures become a RECONNECT_FAILED plugin fault for every call
			// type, not only a plain RFC.
			throw FaultExceptionHelper.newSAPPluginException(
					sapActivityContext,
							RuntimeMessageBundle.RECONNECT_FAILED, 
					new String[] {e.getMessage()}, 
					null);
		} catch (Exception fe) {
			
			// Remaining checked exceptions, such as the rethrown InterruptedException, use
			// "OTHERS" for both fault codes.
			String message = Helper.getConcatenatedMessage(fe);
			
			if (!bTid) {
				if (qName == null) {
					throw FaultExceptionHelper.newSAPSystemException(
							sapActivityContext,
									RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
							new String[] {fe.getMessage()}, 
							null,
							"OTHERS",
							"OTHERS", 
							message, 
							activityConfig);
				}
			}
		}

		// After execution the function holds the export and table values that deserialize reads.
		return function;
	}

	/**
	 * Perform the actual transactional RFC call
	 * @param unmarshaller
	 * @param sessionIdForDynamicConn
	 * @return The transaction id
	 * @throws JCoException 
	 * @throws SAPSystemException 
	 * @throws SAPPluginException 
	 */

	private String invokeWithAsynInternal(SAPRFCUnmarshaller<N> unmarshaller, 								 
			String sessionIdForDynamicConn) throws SAPSystemException, JCoException, SAPPluginException {

		// Same name resolution, connection choice, CPIC lookup and unmarshalling as
		// invokeRFCoperation, but always executes as tRFC and returns the TID. Unlike there, every
		// caught failure is turned into a fault.
		JCoFunction function = null;
		String funcName = null;
		SAPClientConnection clientConnection = null;
		try {
			StringBuffer buf = new StringBuffer(); 

			if (operationName.indexOf("__SLASH__") != -1) {
				buf.append(operationName.replace("__SLASH__", "/"));
				funcName = buf.toString();
			}
			else {
				funcName = operationName;
			}

			if (sessionIdForDynamicConn != null) {
				clientConnection = sharedResource.getDynamicConnBySessionId(sessionIdForDynamicConn);
			} else {
				clientConnection = sharedResource.getClientConnection();
			}
			
			getCpic_Id(clientConnection);

			if (clientConnection == null) {			
				
				throw FaultExceptionHelper.newSAPPluginException(
						sapActivityContext,
						RuntimeMessageBundle.INVALID_CONNECTION_FOR_POOL,
						new String[] { operationName }, 
						null);
			}

			function = clientConnection.getFunction(funcName);

			if (function != null && clientConnection != null) {

				unmarshaller.unmarshal(function);

				try {	
					// A new TID is created for each call and passed with a null queue name; it is
					// returned only after executeFunction completes without an exception.
					String strTID = clientConnection.createTID();
					clientConnection.executeFunction(function, strTID, null);
					
					return strTID;

				}				
				catch (SAPPluginException e) {
					throw e;
				} 
				catch (SAPConnectionSRException e) {
					throw e;
				} 

				catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					throw ie;
				}				
			}
		} catch (AbapClassException exc) {
			String errMsg = exc.getGroup() + "/" + exc.getKey() + "/"
					+ exc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(exc);

			throw FaultExceptionHelper.newSAPSystemException(
					sapActivityContext,
							RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
					new String[] { errMsg }, null, exc.getKey(), "OTHERS",
					message, activityConfig);
		} catch (AbapException abapExc) {
			String errMsg = abapExc.getGroup() + "/" + abapExc.getKey() + "/"
					+ abapExc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(abapExc);

			String logMessage = " Message class: " + abapExc.getMessageClass()
					+ ", Message number: " + abapExc.getMessageNumber()
					+ ", Message parameters: " + message;

			activityLogger.debug(RuntimeMessageBundle.DEBUG_DATA,
					new String[] { logMessage });

			throw FaultExceptionHelper.newSAPSystemException(
					sapActivityContext,
							RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
					new String[] { errMsg }, null, abapExc.getKey(),
					abapExc.getKey(), message, activityConfig);

		} catch (SAPPluginException e) {
			throw e;
		} catch (JCoException jcoExc) {
			String errMsg = jcoExc.getGroup() + "/" + jcoExc.getKey() + "/"
					+ jcoExc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(jcoExc);

			throw FaultExceptionHelper.newSAPSystemException(
					sapActivityContext,
							RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
					new String[] { errMsg }, 
					null,
					jcoExc.getKey(),
					"OTHERS", 
					message, 
					activityConfig);

		} catch (JCoRuntimeException jcoRTExc) {
			String errMsg = jcoRTExc.getGroup() + "/" + jcoRTExc.getKey() + "/"
					+ jcoRTExc.getMessage() + ".";

			String message = Helper.getConcatenatedMessage(jcoRTExc);

			throw FaultExceptionHelper.newSAPSystemException(
					sapActivityContext,
							RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
					new String[] { errMsg }, 
					null,
					jcoRTExc.getKey(),
					"OTHERS", 
					message, 
					activityConfig);						
		} catch (RuntimeException re) {
			throw re;

		} catch (SAPConnectionSRException e) {
			throw FaultExceptionHelper.newSAPPluginException(
					sapActivityContext,
							RuntimeMessageBundle.RECONNECT_FAILED, 
					new String[] {e.getMessage()}, 
					null);

		} catch (Exception fe) {

			String message = Helper.getConcatenatedMessage(fe);

			throw FaultExceptionHelper.newSAPSystemException(
					sapActivityContext,
							RuntimeMessageBundle.CALLRECEIVE_NONSUCCESS,
					new String[] {fe.getMessage()}, 
					null,
					"OTHERS",
					"OTHERS", 
					message, 
					activityConfig);
		}

		// Reached only when the connection yields no function for the name: every other path
		// returns the TID or throws.
		return null;
	}

	/**
	 * Perform the actual transactional RFC call
	 * @param unmarshaller
	 * @param qName
	 * @param dynConName
	 * @param isTransactionLastPart
	 * @param closure
	 * @param iTimeout
	 * @param bAutoCommit
	 * @return The called RFC containing the results of the call
	 * @throws SAPPluginException 
	 * @throws SAPSystemException 
	 * @throws JCoException 
	 * @throws Exception 
	 */
	private JCoFunction invokeRFCTransaction(SAPRFCUnmarshaller<N> unmarshaller, 
			String qName, 
			String dynConName, 
			Boolean isTransactionLastPart, 
			MInstance closure,			
			int iTimeout, 
			Boolean bAutoCommit) 
					throws SAPPluginException, SAPSystemException, JCoException, Exception {

		// Runs one step of a multi-call transaction on a worker thread. An empty session ID starts
		// a new worker under a fresh GUID; a non-empty one reuses the worker registered under that
		// ID. In both cases the call goes in through transIn and the result and any exception come
		// back through transOut.
		SAPClientConnection clientConnection = null;
		// rfcInvoke always stores a String here, at least "", so isEmpty below cannot meet null.
		String sessionID = (String) closure.get("sessionID");
		String origOprName = Helper.recoverSlash(operationName);

		if (sessionID.isEmpty()) {			
			String newSessionID = "";

			try {
				newSessionID = SAPGUIDGenerator.getInstance().newGUID().toString();
				// The new GUID replaces the empty session ID in the closure, so the closure later
				// passed to deserialize carries it.
				closure.set("sessionID", newSessionID);

			} catch (Exception e) {
				throw FaultExceptionHelper.newSAPPluginException(
						sapActivityContext,
						RuntimeMessageBundle.ERROR_CREATING_GUID, 
						new String[] {e.getMessage()}, 
						null);
			}

			activityLogger.trace(
					RuntimeMessageBundle.STRATING_TRANSACTION_IN_CONTEXT,
					new String[] {newSessionID});

			SAPTransInput transIn = new SAPTransInput();
			SAPTransOutput transOut = new SAPTransOutput();

			// A new transaction uses the shared client connection, not a session-bound dynamic
			// one.
			clientConnection = sharedResource.getClientConnection();

			SAPInboundTransaction<N> transSvc = new SAPInboundTransaction<N>(
					sapActivityContext, activityLogger, clientConnection, newSessionID, 
					transIn, transOut, null);
			transSvc.setActivityName(activityContext.getActivityName());
			new Thread(transSvc).start();
			// Registering the worker under the new GUID is what lets later calls with this session
			// ID find it in the else branch.
			ActivityContextStore.getInstance().addTransactionContext(newSessionID, transSvc);

			activityLogger.trace(
					RuntimeMessageBundle.INVOKING_RFC_TRANSACTION,
					new String[] {operationName, newSessionID});

			// Hands the function name, timeout, last-part flag, auto-commit flag, unmarshaller and
			// config to the worker; the result and exception are read from transOut next.
			transIn.setInput(origOprName, iTimeout, isTransactionLastPart, bAutoCommit, 
					unmarshaller, activityConfig);

			JCoFunction function = transOut.getOutput();
			Exception exception = transOut.getException();
			// On this path the CPIC ID comes from the worker rather than from getCpic_Id.
			CPIC_ID = transSvc.getCPIC_ID();
			transOut.clear();

			if (exception != null) {
				// When the first call of a new transaction fails, an "abort" input (value 1000,
				// last part true, auto-commit false, no unmarshaller or config) is sent to the
				// worker before the exception is rethrown.
				transIn.setInput("abort", 1000, 
						true, false, null, null);
				throw exception;
			} else {			
				return function;
			}
		} else {
			@SuppressWarnings("unchecked")
			SAPInboundTransaction<N> transSvc = (SAPInboundTransaction<N>) 
			ActivityContextStore.getInstance().getTransactionContext(sessionID);	

			if (transSvc == null) {
				// A session ID with no registered worker is reported as CANNOT_FIND_TRANSACTION.
				throw FaultExceptionHelper.newSAPPluginException(
						sapActivityContext,
						RuntimeMessageBundle.CANNOT_FIND_TRANSACTION, 
						new String[] {sessionID}, 
						null);
			}

			transSvc.setActivityName(activityContext.getActivityName());
			SAPTransInput transIn = transSvc.getInputClass();
			SAPTransOutput transOut = transSvc.getOutputClass();
			activityLogger.trace(
					RuntimeMessageBundle.INVOKING_RFC_TRANSACTION,
					new String[] {operationName, sessionID});

			// The existing worker takes the next call in the same session; iTimeout and
			// isTransactionLastPart come from this activity's config.
			transIn.setInput(origOprName, iTimeout, isTransactionLastPart, bAutoCommit, 
					unmarshaller, activityConfig);

			JCoFunction function = transOut.getOutput();
			Exception exception = transOut.getException();
			transOut.clear();		
			CPIC_ID = transSvc.getCPIC_ID();

			if (exception != null) {
				// Unlike the new-session branch, no abort input is sent here; the worker's
				// exception is rethrown as is.
				throw exception;
			} else {
				return function;
			}
		}
	}
}
