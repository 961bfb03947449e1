/*
 * Sends a Rendezvous request asynchronously and returns the reply as the activity's output. init
 * binds a requestor primitive to the shared transport and, for a certified transport, registers
 * the configured pre-register listener for the configured subject. execute rebuilds the request
 * configuration, overlays input values and builds the message from the body element as in
 * publishing. It then sends the message and asks the primitive to receive the reply through the
 * async controller. postExecute later turns the serialized reply into a document node.
 */
package com.tibco.bw.palette.rv.runtime.activities;

import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;
import com.tibco.bw.palette.rv.runtime.fault.RVActivityLifeCycleFault;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.primitive.RVRequestorPrimitive;
import com.tibco.bw.palette.rv.runtime.primitive.config.SendRVRequestConfigData;
import com.tibco.bw.palette.rv.runtime.util.RVMessageDataHelper;
import com.tibco.bw.palette.rv.runtime.util.TibrvMsgXmlContentHandler;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.rvtransport.runtime.RVTransportResource;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.RVSRErrorMessageBundle;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.TransportException;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvTransport;
import com.tibco.tibrv.TibrvXml;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.Type;

/**
 * The Class RVRequestActivity.
 * 
 * @param <N>
 *            the generic type
 */

public class RVRequestActivity<N, A> extends AsyncActivity<N> {

	/** The Property Group */
	@Property
	public SendRendezvousRequest activityConfig;

	/** The private data object used for complied data. */
	public SendRVRequestConfigData sendRVRequestConfigData;

	/** The Shared Resource Group */
	@Property(name = "transport")
	public RVTransportResource rvtransportConfig;

	/** The Primitive Object */
	RVRequestorPrimitive<N, A> rvRequestorPrimitive;

	/**
	 * Set in init to the shared resource's transport instance and checked in getInput to decide
	 * whether listeners are registered for an overriding subject.
	 */
	TibrvTransport tibrvTransport;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();

		rvRequestorPrimitive = new RVRequestorPrimitive<N, A>();

		try {
			tibrvTransport = this.rvtransportConfig.getRVResourceInstance();
			rvRequestorPrimitive.init(tibrvTransport, activityLogger);
			// Listeners are pre-registered only for a certified transport with both a subject and
			// a listener name configured; a failure of either step stops the activity from
			// starting with a transport initialization fault.
			if (tibrvTransport instanceof TibrvCmTransport && activityConfig.getSubject() != null
					&& activityConfig.getPreRegisterListener() != null) {
				rvRequestorPrimitive.addNamedListeners(activityConfig.getPreRegisterListener(),
						activityConfig.getSubject());
			}
		} catch (TransportException e) {
			throw new RVActivityLifeCycleFault(
					new Integer(RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.getErrorCode()).toString(),
					RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.format(e.getLocalizedMessage()),
					e);
		} catch (TibrvException e) {
			throw new RVActivityLifeCycleFault(
					new Integer(RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.getErrorCode()).toString(),
					RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.format(e.getLocalizedMessage()),
					e);
		}

		RVMessageDataHelper.setEncoding();

	}

	/**
	 * Empty: cancelling leaves the primitive and the request untouched.
	 */
	@Override
	public void cancel(ProcessContext<N> processContext) {

	}

	@Override
	public void execute(N input, ProcessContext<N> pcx, AsyncActivityController activityController)
			throws ActivityFault {

		N newInputNode = input;

		TypedContext<N, A> typedContext = pcx.getXMLProcessingContext().getTypedContext(null);

		final SendRVRequestConfigData requestConfig;
		// buildRVSendConfig replaces the shared field and getInput then mutates it, so both run
		// under the instance lock and the result is copied to the local requestConfig; each
		// execution keeps its own object even after another execution replaces the field.
		synchronized (this) {
			// get the config information
			this.buildRVSendConfig();

			// get input if there is any
			getInput(newInputNode, pcx);

			requestConfig = sendRVRequestConfigData;
		}

		TypedModel<N, A> typedModel = typedContext.getModel();

		N bodyElement = null;
		// Same rule as publishing: the first child element whose type name has no schema type
		// definition is the body; with none, an empty message is sent.
		Iterable<N> itr = typedModel.getChildElements(newInputNode);
		for (N findComplexElement : itr) {

			Type testType = typedContext.getSchema().getComponentProvider()
					.getTypeDefinition(typedModel.getTypeName(findComplexElement));

			if (testType == null) {

				bodyElement = findComplexElement;
				break;

			}

		}

		TibrvMsg tibrvMsg = new TibrvMsg();

		if (bodyElement != null) {

			// XML format puts the body, serialized in the Rendezvous string encoding, into one
			// TibrvXml field named "xml"; otherwise the content handler's message, built field by
			// field from the body tree, replaces the empty one.
			if (requestConfig.isXmlFormat()) {
				String bodyData;
				try {

					bodyData = XMLUtils.serializeNode(bodyElement, pcx.getXMLProcessingContext());
					byte[] serializedMsg;

					serializedMsg = bodyData.getBytes(TibrvMsg.getStringEncoding());

					TibrvXml xmlMsg = new TibrvXml(serializedMsg);
					tibrvMsg.add("xml", xmlMsg);
				} catch (UnsupportedEncodingException e) {

					// If serialization fails, the request is not sent and an activity fault is raised.
					throw new RVPluginException(this.activityContext, e,
							new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE.getErrorCode()).toString(),
							RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE);
				} catch (TibrvException e) {

					// A Rendezvous error while adding the field faults the same way, before
					// anything is sent.
					throw new RVPluginException(this.activityContext, e,
							new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE.getErrorCode()).toString(),
							RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE);
				}

			} else {

				TibrvMsgXmlContentHandler<N, A> tibrvMsgXmlContentHandler = new TibrvMsgXmlContentHandler<N, A>(
						typedContext);

				typedModel.stream(bodyElement, tibrvMsgXmlContentHandler, false);

				tibrvMsg = tibrvMsgXmlContentHandler.getMsg();

			}

		}

		try {
			// Send comes before receive; a send failure faults the activity and receive is never
			// called.
			rvRequestorPrimitive.send(requestConfig, activityController, activityContext, tibrvMsg);

		} catch (TibrvException e) {
			throw new RVPluginException(this.activityContext, e,
					new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE.getErrorCode()).toString(),
					RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE);

		}

		try {
			// Receiving goes through the async controller, and an RVPluginException from it is
			// rethrown unchanged.
			rvRequestorPrimitive.receive(requestConfig, activityController, activityContext,
					pcx.getXMLProcessingContext());
		} catch (RVPluginException e) {
			throw e;
		}

	}

	/**
	 * Turns the serialized reply into an XML document node.
	 * 
	 * @param output
	 *            the serialized reply
	 * @param pcx
	 *            the process context
	 * @return the reply document
	 * @throws ActivityFault
	 */
	public N postExecute(Serializable output, ProcessContext<N> pcx) throws ActivityFault {
		try {
			// The output must be a SerializableXMLDocument, or the cast throws. If the document
			// cannot be read, an activity fault is raised.
			N xmlDoc = (N) ((SerializableXMLDocument) output).getXMLDocument(pcx.getXMLProcessingContext());
			return xmlDoc;
		} catch (IOException e) {
			throw new RVPluginException(this.activityContext, e,
					new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE.getErrorCode()).toString(),
					RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE);
		}

	}

	/**
	 * Builds the RV request config.
	 * 
	 * 
	 */
	private void buildRVSendConfig() {

		// The configuration is built from activityConfig for each request.
		// Values taken from the input apply to that request only.
		if (activityConfig == null) {

			return;

		}

		// Output validation, filtering and the separate input and output field-name flags are
		// copied only here; getInput overrides just the subject, reply subject and timeout.
		sendRVRequestConfigData = new SendRVRequestConfigData();

		sendRVRequestConfigData.setSubject(activityConfig.getSubject());

		sendRVRequestConfigData.setPreRegisterListener(activityConfig.getPreRegisterListener());

		sendRVRequestConfigData.setRequestTimeout(activityConfig.getRequestTimeout());

		// XML format is on when either model flag is set, e.g. isNeedXMLFormat true and
		// isXmlFormat false give true.
		sendRVRequestConfigData.setXmlFormat(activityConfig.isNeedXMLFormat() || activityConfig.isXmlFormat());

		sendRVRequestConfigData.setNeedOuputValidation(activityConfig.isNeedOutputValidation());

		sendRVRequestConfigData.setNeedOuputFiltration(activityConfig.isNeedOutputFilter());

		// schema based flags
		sendRVRequestConfigData.setXmlCompliantFieldNamesInput(activityConfig.isNeedXMLCompliantFieldNameInput());
		sendRVRequestConfigData.setXmlCompliantFieldNamesOutput(activityConfig.isNeedXMLCompliantFieldNameOutput());

	}

	/**
	 * Bundle Input values if passed in the input activity element.
	 * 
	 * @param input
	 *            input node
	 * @param pcx
	 * @throws ActivityFault
	 */
	private void getInput(final N input, ProcessContext<N> pcx) throws ActivityFault {

		// Called with the lock held; it writes straight into the shared sendRVRequestConfigData
		// built just before, so it must follow buildRVSendConfig.
		final String subject = RVMessageDataHelper.getRVInputFromSubject(input, pcx.getXMLProcessingContext());
		if (subject != null) {

			sendRVRequestConfigData.setSubject(subject);

			// For a certified transport with a configured listener, listeners are registered for
			// the overriding subject too; a registration failure is printed and the request still
			// goes to the new subject.
			if (tibrvTransport instanceof TibrvCmTransport && activityConfig.getPreRegisterListener() != null) {
				try {
					rvRequestorPrimitive.addNamedListeners(activityConfig.getPreRegisterListener(),
							sendRVRequestConfigData.getSubject());
				} catch (TibrvException e) {
					e.printStackTrace();
				}
			}

		}

		final String replySubject = RVMessageDataHelper.getRVInputFromReplySubject(input,
				pcx.getXMLProcessingContext());
		if (replySubject != null) {
			sendRVRequestConfigData.setReplySubject(replySubject);
		}

		final String requestTimeout = RVMessageDataHelper.getRVInputFromTimeout(input, pcx.getXMLProcessingContext());
		if (requestTimeout != null) {

			// The timeout text must be a decimal long, e.g. "5000" becomes 5000; other text throws
			// NumberFormatException out of execute.
			sendRVRequestConfigData.setRequestTimeout(Long.parseLong(requestTimeout));

		}

	}

	@Override
	public void destroy() {
		super.destroy();
		// Releases the requestor primitive after the superclass; init must have created it.
		rvRequestorPrimitive.destroy();
	}

}
