/*
 * Runs an FTL request-reply exchange as an asynchronous activity. init creates one shared
 * publisher, picks the reply message processor and fixes a default timeout; each execute creates
 * an inbox subscriber and event queue, publishes the request and hands the queue to a dispatcher
 * on a pool thread. FTLReplyListener reports the first reply or an error to the notifier, and
 * postExecute turns that into the output node or a fault. Per-execution subscribers and
 * dispatchers live in two maps keyed by process instance and execution id, and cancel, postExecute
 * and each failure path in execute remove and close them.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.cloud.palette.ftl.runtime.message.builder.FTLInboxInfo;
import com.tibco.bw.cloud.palette.ftl.runtime.message.builder.FTLMessageBuilder;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLKeyedOpaqueMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLOpaqueMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLPredefinedMessageProcessor;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.CloudFTLRealmServerConnectionResource;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.InboxSubscriber;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class FTLRequestReplyActivity<N, A> extends AsyncActivity<N> {

	@Property
	public FTLRequestReply ftlRequestReplyConfig;

	/**
	 * Set in init from CloudFTLRealmServerConnectionResource.getInstance; its URL, application
	 * name and instance id fill every error and debug message.
	 */
	public FTLRealmServerConnectionResource ftlRealmServerCon;
	private Realm realm;
	private String endpoint;
	private Publisher publisher;
	/**
	 * Default value passed to setPending, after init's clamping; execute may replace it per call
	 * from the input's Metadata.
	 */
	private long activityTimeout;
	private FTLMessageProcessor<N, A> messageProcessor;
	/**
	 * Local name of the request element whose simple type is named ftlInbox; found only when the
	 * request format is predefined, otherwise it stays null.
	 */
	private String inboxField = null;
	private ExecutorService executor;

	/**
	 * Dispatchers of in-flight executions, keyed by process instance id, a colon and the activity
	 * execution id. An entry is removed and cancelled by cancel, postExecute or a failed setup in
	 * execute.
	 */
	private final ConcurrentHashMap<String, FTLReplyEventQueueDispatcher> dispatchers = new ConcurrentHashMap<String, FTLReplyEventQueueDispatcher>();

	/**
	 * Inbox subscribers of in-flight executions, keyed like dispatchers.
	 */
	private final ConcurrentHashMap<String, InboxSubscriber> inboxSubscribers = new ConcurrentHashMap<String, InboxSubscriber>();

	public void init() {
		// ############ 1. Create FTL Publisher ##################
		try {
			ftlRealmServerCon = CloudFTLRealmServerConnectionResource.getInstance();

			if (activityLogger.isDebugEnabled()) {
				StringBuilder builder = new StringBuilder();

				builder.append("endpoint").append("=").append(ftlRequestReplyConfig.getEndpoint()).append(",");
				builder.append("requestFormat").append("=").append(ftlRequestReplyConfig.getRequestFormat())
						.append(",");
				builder.append("requestFormatName").append("=").append(ftlRequestReplyConfig.getRequestFormatName())
						.append(",");
				builder.append("replyFormat").append("=").append(ftlRequestReplyConfig.getReplyFormat()).append(",");
				builder.append("replyFormatName").append("=").append(ftlRequestReplyConfig.getReplyFormatName())
						.append(",");
				builder.append("activityTimeout").append("=").append(ftlRequestReplyConfig.getActivityTimeout());

				// Nine arguments: activity name, configuration summary, the three realm connection
				// details, then process, module, deployment unit and its version.
				Object[] infoArgs = new Object[9];
				infoArgs[0] = activityContext.getActivityName();
				infoArgs[1] = builder.toString();
				infoArgs[2] = ftlRealmServerCon.getRealmServerURL();
				infoArgs[3] = ftlRealmServerCon.getApplicationName();
				infoArgs[4] = ftlRealmServerCon.getApplicationInstanceID();
				infoArgs[5] = this.activityContext.getProcessName();
				infoArgs[6] = this.activityContext.getModuleName();
				infoArgs[7] = this.activityContext.getDeploymentUnitName();
				infoArgs[8] = this.activityContext.getDeploymentUnitVersion();

				activityLogger.debug(RuntimeMessageBundle.FTL_REQUESTREPLY_CONFIG_DETAILS, infoArgs);
			}

			endpoint = ftlRequestReplyConfig.getEndpoint();

			realm = ftlRealmServerCon.getRealm();

			// One publisher on the configured endpoint is shared by all executions of this
			// activity and closed only in destroy.
			publisher = realm.createPublisher(endpoint);

			String replyFormat = ftlRequestReplyConfig.getReplyFormat();
			ElementDefinition ed = getActivityContext().getActivityOutputType();

			// Selects the processor that converts a reply into the activity's output element;
			// custom replies use the predefined processor too, and a format other than these four
			// leaves messageProcessor null.
			if (replyFormat.equals("opaque")) {
				messageProcessor = new FTLOpaqueMessageProcessor<N, A>(3);
				messageProcessor.cacheSchemaElementsNamespaces(ed);
			} else if (replyFormat.equals("keyed_opaque")) {
				messageProcessor = new FTLKeyedOpaqueMessageProcessor<N, A>(3);
				messageProcessor.cacheSchemaElementsNamespaces(ed);
			} else if (replyFormat.equals("predefined")) {
				messageProcessor = new FTLPredefinedMessageProcessor<N, A>(3);
				messageProcessor.cacheSchemaElementsNamespaces(ed);
			} else if (replyFormat.equals("custom")) {
				messageProcessor = new FTLPredefinedMessageProcessor<N, A>(3);
				messageProcessor.cacheSchemaElementsNamespaces(ed);
			}
		} catch (Throwable e) {
			// The connection can be null here when getInstance itself failed, so its arguments are
			// guarded; endpoint is null if the failure came before it was read.
			Object[] messageArgs = new Object[5];
			messageArgs[0] = e.toString();
			messageArgs[1] = ftlRealmServerCon != null ? ftlRealmServerCon.getRealmServerURL() : null;
			messageArgs[2] = ftlRealmServerCon != null ? ftlRealmServerCon.getApplicationName() : null;
			messageArgs[3] = ftlRealmServerCon != null ? ftlRealmServerCon.getApplicationInstanceID() : null;
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.FTL_CREATE_REQUEST_PUBLISHER_ERROR, messageArgs);
			throw new FTLRequestReplyActivityLifecycleFault(localizedMessage, e);
		}

		// Only predefined requests look up an inbox field, so a schema lacking one fails
		// activation here instead of on the first execute; for custom requests inboxField stays
		// null even though execute passes inboxInfo to the builder.
		if (ftlRequestReplyConfig.getRequestFormat().equals("predefined")) {
			try {
				ElementDefinition inputTypeEle = getActivityContext().getActivityInputType();
				inboxField = findInboxFieldName(inputTypeEle);
			} catch (Throwable e) {
				Object[] messageArgs = new Object[6];
				messageArgs[0] = ftlRequestReplyConfig.getRequestFormatName();
				messageArgs[1] = e.toString();
				messageArgs[2] = ftlRealmServerCon.getRealmServerURL();
				messageArgs[3] = ftlRealmServerCon.getApplicationName();
				messageArgs[4] = ftlRealmServerCon.getApplicationInstanceID();
				messageArgs[5] = endpoint;

				LocalizedMessage localizedMessage = new LocalizedMessage(
						RuntimeMessageBundle.FTL_REQUEST_INBOX_FIELD_NOT_DEFINED_ERROR, messageArgs);
				throw new FTLRequestReplyActivityLifecycleFault(localizedMessage, e);
			}

			// No ftlInbox-typed child under Message yields null, reported with the same message
			// key as above but with no cause.
			if (inboxField == null) {
				Object[] messageArgs = new Object[6];
				messageArgs[0] = ftlRequestReplyConfig.getRequestFormatName();
				messageArgs[1] = "";
				messageArgs[2] = ftlRealmServerCon.getRealmServerURL();
				messageArgs[3] = ftlRealmServerCon.getApplicationName();
				messageArgs[4] = ftlRealmServerCon.getApplicationInstanceID();
				messageArgs[5] = endpoint;

				LocalizedMessage localizedMessage = new LocalizedMessage(
						RuntimeMessageBundle.FTL_REQUEST_INBOX_FIELD_NOT_DEFINED_ERROR, messageArgs);
				throw new FTLRequestReplyActivityLifecycleFault(localizedMessage, null);
			}
		}

		try {
			// Cached pool that gives each waiting request its own dispatcher thread; it is shut
			// down in destroy.
			executor = Executors.newCachedThreadPool();

			// Unparsable text gives 0; then negatives become 0 and values from 1 to 99 become 100,
			// so "50" gives 100, "-5" gives 0 and "250" stays 250.
			String activityTimeoutString = ftlRequestReplyConfig.getActivityTimeout();
			try {
				activityTimeout = Long.parseLong(activityTimeoutString);
			} catch (Throwable tempT) {
				activityTimeout = Long.parseLong("0");
			}

			if (activityTimeout < 0) {
				activityTimeout = 0;
			}
			if (activityTimeout > 0 && activityTimeout < 100) {
				activityTimeout = 100;
			}
		} catch (Throwable e) {
			Object[] messageArgs = new Object[5];
			messageArgs[0] = e.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, messageArgs);
			throw new FTLRequestReplyActivityLifecycleFault(localizedMessage, e);
		}
	}

	public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
		// The typed context supplies the model for reading the input tree and the atom bridge for
		// the timeout value, and is also handed to the message builder and the reply listener.
		TypedContext<N, A> tcx = (TypedContext<N, A>) context.getXMLProcessingContext().getTypedContext(null);
		TypedModel<N, A> tm = tcx.getModel();
		AtomBridge atomBridge = tcx.getAtomBridge();

		InboxSubscriber inboxSubscriber = null;
		FTLInboxInfo inboxInfo = new FTLInboxInfo();
		FTLReplyEventQueueDispatcher replyQueueDispatcher = null;

		// Per-call timeout: starts as init's default and is replaced by
		// Metadata/activityTimeoutMilliSec when present, clamped as in init; any error while
		// reading it, such as an empty value making next throw, restores the default.
		long _activityTimeout = activityTimeout;

		try {
			N metadataInputNode = tm.getFirstChildElementByName(input, null, "Metadata");
			if (null != metadataInputNode) {
				N activityTimeoutInputNode = tm.getFirstChildElementByName(metadataInputNode, null,
						"activityTimeoutMilliSec");
				if (null != activityTimeoutInputNode) {
					Iterator<?> valueNodes = tm.getValue(activityTimeoutInputNode).iterator();
					Object valueNode = valueNodes.next();
					_activityTimeout = atomBridge.getLong(valueNode);
					if (_activityTimeout < 0) {
						_activityTimeout = 0;
					}
					if (_activityTimeout > 0 && _activityTimeout < 100) {
						_activityTimeout = 100;
					}
				}
			}
		} catch (Throwable e) {
			_activityTimeout = activityTimeout;
		}

		// Create Inbox Subscriber
		try {
			// The subscriber is registered under the execution key before its inbox is read, so
			// closeInboxSubscriber in the catch also closes it when getInbox fails.
			inboxSubscriber = realm.createInboxSubscriber(endpoint);
			inboxSubscribers.put(String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId(),
					inboxSubscriber);
			inboxInfo.setInbox(inboxSubscriber.getInbox());
			// inboxInfo reaches only the predefined and custom builders; the opaque builders are
			// not given it.
			inboxInfo.setInboxField(inboxField);
		} catch (Throwable e) {
			closeInboxSubscriber(context);
			Object[] messageArgs = new Object[5];
			messageArgs[0] = e.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.FTL_CREATE_REPLY_INBOX_SUBSCRIBER_ERROR, messageArgs);
			throw new FTLRequestReplyActivityFault(activityContext, localizedMessage, e);
		}

		// Create Request Message
		Message ftlMessage = null;
		// The request payload is the input's Message child; the predefined and custom builders
		// also receive the whole input and its schema definition.
		N inputMessage = tm.getFirstChildElementByName(input, null, "Message");
		String requestFormat = ftlRequestReplyConfig.getRequestFormat();
		ElementDefinition inputTypeEle = getActivityContext().getActivityInputType();
		try {
			// Format names are compared exactly; a format other than these four leaves ftlMessage
			// null.
			if (requestFormat.equals("opaque")) {
				ftlMessage = FTLMessageBuilder.buildOpaque(inputMessage, tcx, realm);
			} else if (requestFormat.equals("keyed_opaque")) {
				ftlMessage = FTLMessageBuilder.buildKeyedOpaque(inputMessage, tcx, realm);
			} else if (requestFormat.equals("predefined")) {
				ftlMessage = FTLMessageBuilder.build(input, inputTypeEle, inputMessage, tcx, realm,
						ftlRequestReplyConfig.getRequestFormatName(), inboxInfo);
			} else if (requestFormat.equals("custom")) {
				ftlMessage = FTLMessageBuilder.build(input, inputTypeEle, inputMessage, tcx, realm,
						ftlRequestReplyConfig.getRequestFormatName(), inboxInfo);
			}

		} catch (Throwable throwable) {
			// Only the inbox subscriber exists at this point, so closing it is all the cleanup
			// this step needs.
			closeInboxSubscriber(context);
			Object[] messageArgs = new Object[5];
			messageArgs[0] = throwable.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.FTL_CREATE_REQUEST_MESSAGE_ERROR, messageArgs);
			throw new FTLCreateRequestMessageFault(activityContext, localizedMessage, throwable);
		}

		try {
			// Each execution gets its own queue, destroyed by the dispatcher thread once its loop
			// ends.
			EventQueue replyQueue = realm.createEventQueue();

			// setPending starts the asynchronous wait with the per-call timeout; the returned
			// notifier is shared by the listener, which reports the reply or its error, and the
			// dispatcher, which reports dispatch failures.
			AsyncActivityCompletionNotifier notifier = controller.setPending(_activityTimeout);
			replyQueueDispatcher = new FTLReplyEventQueueDispatcher(replyQueue, notifier, activityLogger);

			String key = String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId();
			// Registered before addSubscriber, so the catch below, cancel and postExecute can all
			// find and stop it by the same key, for example "42:7".
			dispatchers.put(key, replyQueueDispatcher);

			replyQueue.addSubscriber(inboxSubscriber, new FTLReplyListener<N, A>(notifier, replyQueueDispatcher, tcx,
					messageProcessor));
		} catch (Throwable throwable) {
			closeInboxSubscriber(context);
			try {
				String key = String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId();
				FTLReplyEventQueueDispatcher dispatcher = dispatchers.remove(key);
				if (dispatcher != null) {
					dispatcher.cancel();
				}
			} catch (Throwable t) {
				// do nothing
			}

			Object[] messageArgs = new Object[5];
			messageArgs[0] = throwable.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.FTL_CREATE_REPLY_LISTENER_ERROR, messageArgs);
			throw new FTLRequestReplyActivityFault(activityContext, localizedMessage, throwable);
		}

		// Send Request Message
		try {
			// The inbox subscription exists and is attached to the queue before the request goes
			// out, and the dispatcher is started only after send succeeds.
			publisher.send(ftlMessage);

			// The dispatcher runs on a pool thread, so execute returns while the reply is awaited;
			// postExecute later receives whatever was passed to setReady.
			executor.submit(replyQueueDispatcher);
		} catch (Throwable throwable) {
			// Same cleanup as the step above plus destroying the message; when submit is what
			// failed, the request has already been sent.
			closeInboxSubscriber(context);
			try {
				ftlMessage.destroy();
			} catch (Throwable t) {
				// do nothing
			}
			try {
				String key = String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId();
				FTLReplyEventQueueDispatcher dispatcher = dispatchers.remove(key);
				if (dispatcher != null) {
					dispatcher.cancel();
				}
			} catch (Throwable t) {
				// do nothing
			}

			Object[] messageArgs = new Object[5];
			messageArgs[0] = throwable.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.FTL_SEND_REQUEST_MESSAGE_ERROR, messageArgs);
			throw new FTLSendRequestMessageFault(activityContext, localizedMessage, throwable);
		}

		if (activityLogger.isDebugEnabled()) {
			Object[] infoArgs = new Object[9];
			infoArgs[0] = activityContext.getActivityName();
			infoArgs[1] = ftlRealmServerCon.getRealmServerURL();
			infoArgs[2] = ftlRealmServerCon.getApplicationName();
			infoArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			infoArgs[4] = endpoint;
			infoArgs[5] = activityContext.getProcessName();
			infoArgs[6] = activityContext.getModuleName();
			infoArgs[7] = activityContext.getDeploymentUnitName();
			infoArgs[8] = activityContext.getDeploymentUnitVersion();

			activityLogger.debug(RuntimeMessageBundle.FTL_REQUEST_MESSAGE_SUCCESSFUL, infoArgs);
		}

		try {
			// Destroyed once sent; a failure here is only logged as a warning, since the request
			// is out and the activity stays pending.
			ftlMessage.destroy();
		} catch (Throwable throwable) {
			Object[] messageArgs = new Object[5];
			messageArgs[0] = throwable.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			activityLogger.warn(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, messageArgs);
		}
	}

	/**
	 * Stops this execution's dispatcher loop and closes its inbox subscriber; the dispatcher
	 * thread then destroys the queue once its current dispatch call returns.
	 */
	@Override
	public void cancel(ProcessContext<N> context) {
		String key = String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId();
		FTLReplyEventQueueDispatcher dispatcher = dispatchers.remove(key);

		if (dispatcher != null) {
			dispatcher.cancel();
		}
		closeInboxSubscriber(context);
	}

	/**
	 * Cleanup runs first, so the subscriber and dispatcher are released on every outcome; after a
	 * reply the dispatcher has already left its loop and cancel only sets a flag. A holder yields
	 * its node, which is null if the listener got a null list; a Throwable becomes an
	 * FTLProcessReplyMessageFault; any other data returns null.
	 */
	@Override
	public N postExecute(Serializable data, ProcessContext<N> context) throws ActivityFault {

		String key = String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId();
		FTLReplyEventQueueDispatcher dispatcher = dispatchers.remove(key);

		if (dispatcher != null) {
			dispatcher.cancel();
		}
		closeInboxSubscriber(context);

		N replyNode = null;
		if (data instanceof FTLReplyNodeHolder<?>) {
			FTLReplyNodeHolder<N> holder = (FTLReplyNodeHolder<N>) data;
			replyNode = holder.getReplyNode();
		} else if (data instanceof Throwable) {
			Throwable throwable = (Throwable) data;

			Object[] messageArgs = new Object[5];
			messageArgs[0] = throwable.toString();
			messageArgs[1] = ftlRealmServerCon.getRealmServerURL();
			messageArgs[2] = ftlRealmServerCon.getApplicationName();
			messageArgs[3] = ftlRealmServerCon.getApplicationInstanceID();
			messageArgs[4] = endpoint;

			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.FTL_REPLY_PROCESS_MESSAGE_ERROR, messageArgs);
			throw new FTLProcessReplyMessageFault(activityContext, localizedMessage, throwable);
		}

		return replyNode;
	}

	/**
	 * Shuts down the executor and closes the publisher created in init.
	 */
	public void destroy() {
		if (executor != null) {
			// shutdown does not interrupt running dispatchers; each ends only through its own
			// flags or a dispatch failure.
			executor.shutdown();
		}
		if (publisher != null) {
			try {
				publisher.close();
			} catch (Throwable t) {
				// do nothing
			}
		}
	}

	/**
	 * Removes and closes the subscriber registered under this execution's key; a missing entry or
	 * a close failure is ignored, so a second call does nothing.
	 */
	private void closeInboxSubscriber(ProcessContext<N> context) {
		InboxSubscriber subscriber = inboxSubscribers
				.remove(String.valueOf(context.getProcessInstanceId()) + ":" + context.getActivityExecutionId());
		if (subscriber != null) {
			try {
				subscriber.close();
			} catch (Throwable t) {
				// do nothing
			}
		}
	}

	/**
	 * Scans the top-level particles of the root's content for an element named Message, then
	 * Message's direct children for the first whose simple type has local name ftlInbox, returning
	 * that child's local name. Particles that are nested groups are skipped and namespaces are not
	 * compared; null means no match. Example: a Message containing replyTo of type ftlInbox
	 * returns "replyTo".
	 */
	private String findInboxFieldName(ElementDefinition rootEle) {

		ElementDefinition messageEle = null;
		SimpleType simpleType = null;
		// Throws ClassCastException when the root's type is simple; init reports that as a missing
		// inbox field.
		ComplexType complexType = (ComplexType) rootEle.getType();
		ContentType contentType = complexType.getContentType();

		if (contentType.isElementOnly() || contentType.isMixed()) {
			List<SchemaParticle> sParticles = (List<SchemaParticle>) (List) contentType.getContentModel().getTerm()
					.getParticles();

			for (SchemaParticle s : sParticles) {
				ParticleTerm term = s.getTerm();
				if (term instanceof ElementDefinition) {
					ElementDefinition tempED = (ElementDefinition) term;
					QName qName = tempED.getName();
					if (qName != null) {
						String local = qName.getLocalPart();

						if (local != null && local.equals("Message")) {
							messageEle = tempED;
							break;
						}
					}
				}
			}
		}

		if (messageEle != null) {
			ComplexType complexType2 = (ComplexType) messageEle.getType();
			ContentType contentType2 = complexType2.getContentType();

			if (contentType2.isElementOnly() || contentType2.isMixed()) {
				List<SchemaParticle> sParticles2 = (List<SchemaParticle>) (List) contentType2.getContentModel()
						.getTerm().getParticles();

				for (SchemaParticle s2 : sParticles2) {
					ParticleTerm term2 = s2.getTerm();
					if (term2 instanceof ElementDefinition) {
						ElementDefinition tempED = (ElementDefinition) term2;

						Type type = tempED.getType();
						// Matches on the type's name, not the element's; an anonymous simple type
						// has no name and is skipped.
						if (type instanceof SimpleType) {
							simpleType = (SimpleType) type;

							QName qName = simpleType.getName();
							if (qName != null) {
								String local = qName.getLocalPart();

								if (local != null && local.equals("ftlInbox")) {
									return tempED.getName().getLocalPart();
								}
							}
						}
					}
				}
			}
		}

		return null;
	}
}
