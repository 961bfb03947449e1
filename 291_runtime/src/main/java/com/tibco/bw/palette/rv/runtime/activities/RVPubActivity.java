/*
 * Publishes one Rendezvous message per execution. init binds a sender primitive to the shared
 * transport with the configured subject and pre-register listener. execute merges the static
 * configuration with values read from the input node and builds a TibrvMsg from the body element,
 * either as one XML field or as fields streamed by a content handler. It then sets any reply
 * subject and sends the message through the primitive. The activity produces no output node.
 */
package com.tibco.bw.palette.rv.runtime.activities;

import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.palette.rv.runtime.fault.RVActivityLifeCycleFault;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.primitive.RVSenderPrimitive;
import com.tibco.bw.palette.rv.runtime.primitive.config.PublishRVMessageConfigData;
import com.tibco.bw.palette.rv.runtime.util.PublishRVMessageDataHelper;
import com.tibco.bw.palette.rv.runtime.util.RVMessageDataHelper;
import com.tibco.bw.palette.rv.runtime.util.TibrvMsgXmlContentHandler;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.rvtransport.runtime.RVTransportResource;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.RVSRErrorMessageBundle;
import com.tibco.bw.sharedresource.rvtransport.runtime.fault.TransportException;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvTransport;
import com.tibco.tibrv.TibrvXml;

import java.io.UnsupportedEncodingException;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.Type;

/**
 * The Class RVPubActivity.
 * 
 * @param <N>
 *            the generic type
 * @param <A>
 *            the generic type
 */

public class RVPubActivity<N, A> extends SyncActivity<N> {

	/** The Property Group */
	@Property
	public PublishRendezvousMessage activityConfig;

	/** The private data object used for complied data. */
	public PublishRVMessageConfigData publishRVMessageConfigData;

	/** The Shared Resource Group */
	@Property(name = "transport")
	public RVTransportResource rvtransportConfig;

	/** The Primitive Object */
	RVSenderPrimitive rvSenderPrimitive;

	TibrvTransport tibrvTransport;

	String messageEncoding;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();

		rvSenderPrimitive = new RVSenderPrimitive();

		try {
			// The transport comes from the shared resource; a TransportException becomes a
			// lifecycle fault carrying its cause, so the activity does not start.
			rvSenderPrimitive.init(this.rvtransportConfig.getRVResourceInstance(),
					activityConfig.getPreRegisterListener(), activityConfig.getSubject(), activityLogger);
		} catch (TransportException e) {
			throw new RVActivityLifeCycleFault(
					new Integer(RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.getErrorCode()).toString(),
					RVSRErrorMessageBundle.BW_TRANSPORT_INITIALIZATION_FAILED.format(e.getLocalizedMessage()),
					e.getCause());
		}

		RVMessageDataHelper.setEncoding();

	}

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {


		N newInputNode = input;

		// get the config information
		buildRVPubConfig();

		// get the input values
		getInput(newInputNode);

		try {

			TypedContext<N, A> typedContext = context.getXMLProcessingContext().getTypedContext(null);

			// get the config information
			this.buildRVPubConfig();

			// get input if there is any
			PublishRVMessageConfigData publishRVMessageConfigData = getInput(newInputNode);

			// From here on publishRVMessageConfigData is the per-execution local returned by
			// getInput, which shadows the field built by buildRVPubConfig.
			TypedModel<N, A> typedModel = typedContext.getModel();

			N bodyElement = null;
			// The body is the first child element whose type name resolves to no type definition
			// in the schema; children whose types the schema defines are skipped. If every child
			// has a defined type, bodyElement stays null and an empty message is sent.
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

				// XML format sends the whole body, serialized with the Rendezvous string encoding,
				// as a single TibrvXml field named "xml"; otherwise the content handler turns the
				// body tree into individual message fields and its message replaces the empty one.
				if (publishRVMessageConfigData.isXmlFormat()) {
					String bodyData;
					try {

						bodyData = XMLUtils.serializeNode(bodyElement, context.getXMLProcessingContext());
						byte[] serializedMsg;

						serializedMsg = bodyData.getBytes(TibrvMsg.getStringEncoding());

						TibrvXml xmlMsg = new TibrvXml(serializedMsg);
						tibrvMsg.add("xml", xmlMsg);
					} catch (UnsupportedEncodingException e) {

						// If the encoding is unsupported, the trace is printed and execution
						// continues, so the message is sent without the xml field.
						e.printStackTrace();
					}

				} else {

					TibrvMsgXmlContentHandler<N, A> tibrvMsgXmlContentHandler = new TibrvMsgXmlContentHandler<N, A>(
							typedContext);
					typedModel.stream(bodyElement, tibrvMsgXmlContentHandler, false);
					tibrvMsg = tibrvMsgXmlContentHandler.getMsg();

				}

			}

			// An empty reply subject is treated like none, so the message carries no reply
			// subject.
			if (publishRVMessageConfigData.getReplySubject() != null
					&& publishRVMessageConfigData.getReplySubject().length() > 0) {
				tibrvMsg.setReplySubject(publishRVMessageConfigData.getReplySubject());
			}

			if (activityLogger.isDebugEnabled())
				activityLogger.debug("MESSAGE ENCODING USED IS: " + TibrvMsg.getStringEncoding());

			rvSenderPrimitive.send(publishRVMessageConfigData, tibrvMsg);

		} catch (TibrvException e) {
			// Rendezvous failures while building or sending become an RVPluginException, the
			// activity's fault.
			throw new RVPluginException(this.activityContext, e,
					new Integer(RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE.getErrorCode()).toString(),
					RVPaletteErrorMessageBundle.ERROR_SENDING_MESSAGE);
		}

		// The activity has no output, so null is returned.
		return null;

	}

	/**
	 * Builds the RV pub config.
	 * 
	 */
	private void buildRVPubConfig() {

		// The base configuration is built once. If activityConfig
		// is null, nothing is built.
		if (activityConfig == null || (publishRVMessageConfigData != null)) {

			return;

		}

		// Runs at most once per instance, the first time execute reaches it with activityConfig
		// set; afterwards the early return leaves the field unchanged.
		publishRVMessageConfigData = new PublishRVMessageConfigData();

		publishRVMessageConfigData.setSubject(activityConfig.getSubject());
		publishRVMessageConfigData.setPreRegisterListener(activityConfig.getPreRegisterListener());
		// schema based flags
		publishRVMessageConfigData
				.setXmlCompliantFieldNames(activityConfig.isNeedXMLCompliantFieldNames() || activityConfig.isXmlCompliantFieldNames());
		// Each flag is true when either of its two model attributes is true, e.g. isNeedXMLFormat
		// false and isXmlFormat true give XML format.
		publishRVMessageConfigData.setXmlFormat(activityConfig.isNeedXMLFormat() || activityConfig.isXmlFormat());
	}

	/**
	 * Bundle Input values if passed in the input activity element.
	 * 
	 * @param input
	 *            input node
	 * @return Compiled information
	 * @throws ActivityFault
	 */
	private PublishRVMessageConfigData getInput(final N input) throws ActivityFault {

	
		// Input values are written into a config object built for this execution only, so values
		// given in one execution do not carry over to others.
		final PublishRVMessageConfigData publishRVMessageConfigData = new PublishRVMessageConfigData();
		publishRVMessageConfigData.setSubject(activityConfig.getSubject());
		publishRVMessageConfigData.setPreRegisterListener(activityConfig.getPreRegisterListener());
		publishRVMessageConfigData
				.setXmlCompliantFieldNames(activityConfig.isNeedXMLCompliantFieldNames() || activityConfig.isXmlCompliantFieldNames());
		publishRVMessageConfigData.setXmlFormat(activityConfig.isNeedXMLFormat() || activityConfig.isXmlFormat());
		// Each input value, when non-null, overrides the static one; with subject A configured and
		// subject B in the input, the message is published to B.
		final String subject = PublishRVMessageDataHelper.getRVPublishInputFromSubject(input,
				this.activityContext.getXMLProcessingContext());
		if (subject != null) {

			publishRVMessageConfigData.setSubject(subject);

			if (tibrvTransport instanceof TibrvCmTransport && activityConfig.getPreRegisterListener() != null) {
				try {
					rvSenderPrimitive.addNamedListeners(activityConfig.getPreRegisterListener(),
							publishRVMessageConfigData.getSubject());
				} catch (TibrvException e) {
					// A failure to register listeners is printed and the subject override stays in
					// effect.
					e.printStackTrace();
				}
			}
		}

		final String replySubject = PublishRVMessageDataHelper.getRVPublishInputFromReplySubject(input,
				this.activityContext.getXMLProcessingContext());
		if (replySubject != null) {
			publishRVMessageConfigData.setReplySubject(replySubject);
		}

		final String preRegisterListener = PublishRVMessageDataHelper.getRVPublishInputFromPreRegisterListener(input,
				this.activityContext.getXMLProcessingContext());
		if (preRegisterListener != null) {
			publishRVMessageConfigData.setPreRegisterListener(preRegisterListener);
		}

		
		final String body = PublishRVMessageDataHelper.getRVPublishInputFromBody(input,
				this.activityContext.getXMLProcessingContext());
		// The body is set even when null, unlike the other input values.
		publishRVMessageConfigData.setBody(body);

		return publishRVMessageConfigData;

	}

	@Override
	public void destroy() {
		super.destroy();
		// The primitive is released after the superclass; this assumes init has run.
		rvSenderPrimitive.destroy();
	}

}
