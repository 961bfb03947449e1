/*
 * Sends an RV request and delivers its reply to an asynchronous activity. init stores the
 * transport, and send gives the message its send subject and a reply subject, which is either
 * configured or a fresh inbox. receive marks the activity pending with the request timeout and
 * listens on that reply subject through a queue. A single background thread pumps that queue. The
 * callback turns the first reply into the activity output, or into an error, and completes the
 * notifier. Call init before send, and send before receive so that the config holds the reply
 * subject; destroy releases the advisory listener, queue, listener and transport.
 */
package com.tibco.bw.palette.rv.runtime.primitive;

import com.tibco.bw.palette.rv.runtime.advisory.AdvisoryUtils;
import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.bw.palette.rv.runtime.fault.RVPluginException;
import com.tibco.bw.palette.rv.runtime.primitive.config.SendRVRequestConfigData;
import com.tibco.bw.palette.rv.runtime.util.RVMessageDataHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.tibrv.Tibrv;
import com.tibco.tibrv.TibrvCmTransport;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvListener;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgCallback;
import com.tibco.tibrv.TibrvQueue;
import com.tibco.tibrv.TibrvTransport;

import java.util.StringTokenizer;

import org.genxdm.ProcessingContext;

/**
 * Sends one RV request and waits for its reply. send() keeps the reply subject in the request's
 * config, and receive() gives that config and the notifier to the request's own callback.
 */
public class RVRequestorPrimitive<N, A> {
	
	/**
	 * Set either by init(transport, logger) or, on first use, from the activity context in send or
	 * receive.
	 */
	ActivityLogger logger;
	protected TibrvListener replyListener;
	protected TibrvQueue tibqueue;

	DefaultDispatcher defdispatcher;
	/**
	 * Volatile because destroy writes it on the caller's thread while the dispatcher thread reads
	 * it in its loop.
	 */
	volatile boolean doDispatch;
	Thread disp;

	SendRVRequestConfigData sendRVRequestConfigData;

	AsyncActivityController activityController;

	AsyncActivityCompletionNotifier notifier;

	protected String replySubject;
	/**
	 * Passed to the message conversion in the reply callback as its certified-transport flag.
	 */
	protected boolean bIsCertifiedTransport = false;
	
	ActivityContext<N> activityContext;

	protected boolean bIsXmlEncodingNeeded;

	protected TibrvTransport tibrvTransport;

	/**
	 * Stores the transport that send, receive, addNamedListeners and destroy all use, and
	 * registers the advisory listener that destroy removes.
	 */
	public void init(TibrvTransport transport) {

		this.tibrvTransport = transport;
		AdvisoryUtils.addListener(tibrvTransport);
	
	}

	/**
	 * The logger is stored before delegating, so the lazy lookups in send and receive are skipped.
	 */
	public void init(TibrvTransport transport, ActivityLogger activityLogger) {
		this.logger = activityLogger;

		init(transport);
	}

	public void send(SendRVRequestConfigData sendRVRequestConfigData, AsyncActivityController activityController,
			ActivityContext<N> activityContext, TibrvMsg msg) throws TibrvException {
		
		if (logger == null)
			logger = activityContext.getActivityLogger(this.getClass());
		
		replySubject = sendRVRequestConfigData.getReplySubject();
		msg.setSendSubject(sendRVRequestConfigData.getSubject());			
		
		// A blank subject such as "  " trims to length 0, so the transport creates a new inbox to
		// act as the reply address.
		if (replySubject == null || replySubject.trim().length() == 0) {
			replySubject = tibrvTransport.createInbox();
		}
		
		msg.setReplySubject(replySubject);
		// Writing the chosen subject back is what lets receive listen on the same address the
		// request named.
		sendRVRequestConfigData.setReplySubject(replySubject);
		// The argument array is only built when info logging is on.
		if(logger.isInfoEnabled()){
			Object[] args=new Object[]{
					sendRVRequestConfigData.getSubject()
			};
			logger.info(RVPaletteErrorMessageBundle.INFO_RV_SEND_MESSAGE,args);
		}
		tibrvTransport.send(msg);
	}

	public void receive(SendRVRequestConfigData sendRVRequestConfigData, AsyncActivityController activityController,
			ActivityContext<N> activityContext, ProcessingContext<N> pcx) throws RVPluginException {
		
		
		if (logger == null)
			logger = activityContext.getActivityLogger(this.getClass());
		// This local shadows the field and is read from the config, so it is the subject chosen by
		// send.
		String replySubject = sendRVRequestConfigData.getReplySubject();
		
		if(logger.isInfoEnabled()){
			Object[] args=new Object[]{
					replySubject
			};
			logger.info(RVPaletteErrorMessageBundle.INFO_REPLY_SUBJECT_LISTENER,args);
		}	
		
		this.activityContext = activityContext;
		this.sendRVRequestConfigData = sendRVRequestConfigData;

		// The returned notifier is the only way the reply callback can complete this activity,
		// with either output or an error.
		AsyncActivityCompletionNotifier notifier = activityController.setPending(sendRVRequestConfigData.getRequestTimeout());
		RVReplyCallback replyCallback = new RVReplyCallback(activityContext, pcx, notifier, sendRVRequestConfigData);
		try {

			Tibrv.open();
			// The activity is marked pending before the listener is created, and the listener is
			// created before the dispatcher thread starts.
			this.replyListener = new TibrvListener(getTibrvQueue(), replyCallback, tibrvTransport, replySubject,
					null);

		} catch (TibrvException e) {
			// A listener failure is reported with the reply subject so the message shows which
			// address could not be listened on.
			Object []param=new Object[1];
			param[0]=replySubject;
			LocalizedMessage locMsg=new LocalizedMessage(RVPaletteErrorMessageBundle.CANNOT_CREATE_REPLY_LISTENER, param);
			throw new RVPluginException(activityContext, locMsg);
		}

		// No new thread starts if one is already running; the listener's events go to the shared
		// queue that the existing thread dispatches.
		dispatch();
	}

	public void dispatch() {
		// The null check keeps to one dispatcher thread; the field is reset to null by destroy and
		// by a dispatch TibrvException, which lets a later call start a new thread.
		if (defdispatcher == null) {
			defdispatcher = new DefaultDispatcher();
			disp = new Thread(defdispatcher);
			disp.start();
		}
	}

	public TibrvQueue getTibrvQueue() throws RVPluginException {
		// The queue is created lazily and shared by every listener and the dispatcher, until
		// destroy sets it back to null.
		if (tibqueue != null)
			return tibqueue;

		try {
			tibqueue = new TibrvQueue();
		} catch (TibrvException e) {
			Object []param=new Object[1];
			param[0]=e.getMessage();
			LocalizedMessage locMsg=new LocalizedMessage(RVPaletteErrorMessageBundle.CANNOT_CREATE_TIBRVQUEUE, param);
			throw new RVPluginException(activityContext, locMsg);
		}

		return tibqueue;
	}

	class DefaultDispatcher implements Runnable {

		public DefaultDispatcher() {

		}

		public void run() {
			try {
				// Keeps dispatching queue events until destroy() clears the flag
				doDispatch = true;
				while (doDispatch) {
					// Each call waits for an event on the queue and runs its callback, here onMsg,
					// on this thread.
					getTibrvQueue().dispatch();
				}
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			} catch (TibrvException ex) {
				ex.printStackTrace();
				// Clearing the reference lets the next dispatch() call start a replacement thread.
				defdispatcher = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void addNamedListeners(String listeners, String subject) throws TibrvException {

		// This only acts on a certified transport with both arguments present; otherwise it does
		// nothing.
		if (tibrvTransport instanceof TibrvCmTransport && subject != null && listeners != null) {
			// The names are comma-separated and each one is trimmed, so "a, b" registers "a" and
			// "b" for the subject.
			StringTokenizer tok = new StringTokenizer(listeners, ",");
			while (tok.hasMoreTokens()) {
				String token = tok.nextToken().trim();
				((TibrvCmTransport) tibrvTransport).addListener(token, subject);
			}
		}
	}

	/**
	 * Holds its own copy of the per-request context and notifier, so a later receive that
	 * overwrites the outer fields cannot redirect this reply.
	 */
	class RVReplyCallback implements TibrvMsgCallback {

		ActivityContext<N> activityContext;
		ProcessingContext<N> pcx;
		AsyncActivityCompletionNotifier notifier;
		SendRVRequestConfigData sendRVRequestConfigData;

		public RVReplyCallback(ActivityContext<N> activityContext, ProcessingContext<N> pcx,
				AsyncActivityCompletionNotifier notifier, SendRVRequestConfigData sendRVRequestConfigData) {
			this.activityContext = activityContext;
			this.pcx = pcx;
			this.notifier = notifier;
			this.sendRVRequestConfigData = sendRVRequestConfigData;
		}

		public void onMsg(TibrvListener listener, TibrvMsg msg) {
			// Without a context, the reply is dropped and the notifier is left untouched.
			if (this.activityContext != null) {
				String id = activityContext.getActivityId();
				try {
					// The listener is destroyed first, so this request takes no further replies.
					listener.destroy();

					// The reply is converted into a node of the activity's output type in that
					// type's target namespace, using the config's XML-format flag and the activity
					// id.
					N outputData = RVMessageDataHelper.getRVData(
							msg, bIsCertifiedTransport, pcx, activityContext.getActivityOutputType(),
							"NormalActivity",
							activityContext.getActivityOutputType().getTargetNamespace(),
							sendRVRequestConfigData.isXmlFormat(),
							id,
							false);
					SerializableXMLDocument<N> serXmlDoc = new SerializableXMLDocument<N>(pcx, outputData);
					notifier.setReady(serXmlDoc);
				} catch (Exception e) {
					try {
						Object []param=new Object[1];
						param[0]=activityContext.getActivityName();
						LocalizedMessage locMsg=new LocalizedMessage(RVPaletteErrorMessageBundle.ERROR_CREATING_EVENT, param);
						notifier.setReady(new RVPluginException(activityContext, locMsg));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Stops the dispatch loop before tearing down the queue and listener, then destroys the
	 * transport, so init is needed again before reuse.
	 */
	public void destroy() {
		
		AdvisoryUtils.removeListener(tibrvTransport);
		if (defdispatcher != null) {
			// Clearing the flag makes the loop exit at its next check.
			doDispatch = false;
			if (tibqueue != null) {
				tibqueue.destroy();
				tibqueue = null;
			}
			defdispatcher = null;
		}

		if (replyListener != null) {
			replyListener.destroy();
			replyListener = null;
		}

		tibrvTransport.destroy();
	}
}
