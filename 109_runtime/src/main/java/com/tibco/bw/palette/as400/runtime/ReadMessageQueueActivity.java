/*
 * Reads messages from an IBM i message queue and returns them as the activity's XML output.
 * executeCustProgram borrows a pooled connection from the factory set up in initInputMessage and
 * opens the queue named in the input or in the configuration. It collects either all messages or a
 * configured window, optionally filters them by the input JobID, and can delete each message it
 * keeps. The resulting list goes to evalOutput, which writes a Success flag and one Results
 * element per message.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.MessageQueue;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.QueuedMessage;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400AbstractActivity;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.AS400ExceptionFactory;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.exception.IBMiPluginException;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * 
 * <p>
 * <b>Description : </b> This class is used to read message queue from as400
 */
public class ReadMessageQueueActivity<N> extends AS400AbstractActivity<N> {

	@Property
	public com.tibco.bw.palette.as400.model.as400.ReadMessageQueue activityConfig;
	@Property(name = "parameter")
	public AS400Resource sharedResource;
	/**
	 * Set in initInputMessage, before any call to executeCustProgram.
	 */
	private AS400Factory as400factory;

	@Override
	protected <N, A> N evalOutput(Object obj, N inputData, ProcessingContext<N> processContext) throws Exception {
		// obj is the list returned by executeCustProgram; any other type is treated as an internal
		// logic failure.
		List<QueuedMessage> qmlist = null;

		if (obj instanceof ArrayList<?>) {
			qmlist = (List<QueuedMessage>) obj;
		} else {
			throw new IBMiPluginException(activityContext, Integer.toString(RuntimeMessageBundle.ERROR_INTERNAL_LOGIC_FAILURE.getErrorCode()),
					RuntimeMessageBundle.ERROR_INTERNAL_LOGIC_FAILURE, "ReadMessageQueue.evalObject got " + obj.getClass() + " instead of a QueuedMessageQueue array");
		}
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		N outputType = getOutputSchema(processContext);
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		if (activityLogger.isInfoEnabled()) {
			activityLogger.info(RuntimeMessageBundle.INFO_READMESSAGEQUEUE_BEGIN_OUTPUT);
		}
		N childNode = noteFactory.createElement("", "Success", "");
		mutableModel.appendChild(outputType, childNode);
		// Success is true only when at least one message was read; an empty list yields Success
		// false and no Results elements.
		N valueNode = noteFactory.createText(String.valueOf(qmlist.size() > 0));
		mutableModel.appendChild(childNode, valueNode);
		// Each message gets its own Results element with MessageID, the sending job number as
		// JobID, and the message text.
		for (QueuedMessage queuedMessage : qmlist) {
			N resultNode = noteFactory.createElement("", "Results", "");
			mutableModel.appendChild(outputType, resultNode);
			this.createData(mutableModel, noteFactory, resultNode, "MessageID", queuedMessage.getID());
			this.createData(mutableModel, noteFactory, resultNode, "JobID", queuedMessage.getFromJobNumber());
			this.createData(mutableModel, noteFactory, resultNode, "Message", queuedMessage.getText());
		}
	
		if (activityLogger.isInfoEnabled()) {
			activityLogger.info(RuntimeMessageBundle.INFO_READMESSAGEQUEUE_END_OUTPUT);
		}

		if (activityLogger.isDebugEnabled()) {
			activityLogger.info(RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA, new String[] { activityContext.getActivityName() });
			String xmlNode = XMLUtils.serializeNode(outputType, processContext);
			activityLogger.debug(xmlNode);
		}
		return outputType;
	}

	@Override
	protected void initInputMessage() throws ActivityLifecycleFault {
		String dataQueue = activityConfig.getMessageQueue();
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_READMESSAGEQUEUE_QUEUENAME, new String[] { dataQueue });
		}
		// Get the connection factory for the shared resource
		this.as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(this.sharedResource, this.activityLogger);

	}

	@Override
	protected Object executeCustProgram(List<InputValue> inputList, N input) throws AS400PluginAbstractException {
		
		AS400ExceptionFactory<N> factory=new AS400ExceptionFactory<N>(activityContext);
		List<QueuedMessage> qmlist = new ArrayList<QueuedMessage>();
		MessageQueue queue = null;
		AS400 as400Conn = null;
		// Null when the input has no JobID or an empty one, which turns the job filter off.
		final String jobID = getJobId(input);
		boolean access = false;
		try {

			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON_GETCONNECT);
			}				
			as400Conn = as400factory.getConnection(activityLogger);
			queue = getMessageQueue(as400Conn, this.activityConfig.getMessageQueue(), input);

			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_READMESSAGEQUEUE_JOBID, new String[] { jobID == null ? "[]" : jobID });
			}
			// A message count of 0 means read the whole queue; any other value reads that many
			// messages, starting at the configured offset.
			if (this.activityConfig.getNumMessages() == 0) {
				QueuedMessage queuedMessage = null;
				Enumeration messages = queue.getMessages();
				while (messages.hasMoreElements()) {
					queuedMessage = (QueuedMessage) messages.nextElement();
					String fromJobNumber = queuedMessage.getFromJobNumber();
					// Without a job ID every message is kept; otherwise only messages whose
					// sending job number matches, ignoring case.
					if (jobID == null || jobID.isEmpty()) {
						qmlist.add(queuedMessage);
						// With read-and-delete on, each kept message is removed by its key as soon
						// as it is collected.
						if (this.activityConfig.isReadAndDelete()) {
							queue.remove(queuedMessage.getKey());
						}
					} else if (fromJobNumber.equalsIgnoreCase(jobID)) {
						qmlist.add(queuedMessage);
						if (this.activityConfig.isReadAndDelete()) {
							queue.remove(queuedMessage.getKey());
						}
					}
				}
			} else {
				QueuedMessage[] messages = queue.getMessages(this.activityConfig.getOffset(), this.activityConfig.getNumMessages());
				QueuedMessage[] messageArray = messages;
				int length = messages.length;
				for (int i = 0; i < length; i++) {
					QueuedMessage queuedMessage = messageArray[i];
					String fromJobNumber = queuedMessage.getFromJobNumber();
					if (jobID == null || jobID.isEmpty()) {
						qmlist.add(queuedMessage);
						if (this.activityConfig.isReadAndDelete()) {
							queue.remove(queuedMessage.getKey());
						}
					} else if (jobID.equalsIgnoreCase(fromJobNumber)) {
						if (activityLogger.isDebugEnabled()) {
							activityLogger.debug(RuntimeMessageBundle.DEBUG_READMESSAGEQUEUE_MESSAGE_JOBID, new String[] { fromJobNumber });
						}
						qmlist.add(queuedMessage);
						if (this.activityConfig.isReadAndDelete()) {
							queue.remove(queuedMessage.getKey());
						}
					}
				}
			}
			return qmlist;
		} catch (Exception e) {
			// On failure the queue is closed and the connection destroyed rather than returned to
			// the pool; nulling it keeps the finally block from freeing it too. Close errors are
			// ignored.
			if (queue != null) {
				try {
					queue.close();
				} catch (Exception e2) {
				}
			}
			if (as400Conn != null) {
				// An InterruptedException is passed on to destroy as a flag.
				if (e instanceof InterruptedException) {
					access = true;
				}
				as400factory.destroy(activityLogger, as400Conn, access);
				as400Conn = null;
			}
			throw factory.getPluginException(e,new StringBuilder(String.valueOf(activityContext.getProcessName())).append("/").append(activityContext.getActivityName()).toString());
		}

		finally {
			// Runs on both paths; on success it closes the queue and hands the connection back to
			// the factory.
			if (queue != null) {
				try {
					queue.close();
				} catch (Exception e) {
				}
			}
			if (as400Conn != null) {
				as400factory.free(activityLogger, as400Conn);
				as400Conn = null;
			}
		}

	}

	/**
	 * A non-empty MessageQueue node in the input wins over the configured name, which must have
	 * the form "LIBRARY/QUEUE". Example: "MYLIB/MYQ" becomes the path
	 * /QSYS.LIB/MYLIB.LIB/MYQ.MSGQ, while "MYQ" or "A/B/C" throws.
	 */
	private MessageQueue getMessageQueue(AS400 m_AS400, String p_msgqueue, N input) throws Exception {
		String messageQueue = this.getNamedNodeValue(input, "MessageQueue");

		if (messageQueue == null || messageQueue.isEmpty())
			messageQueue = p_msgqueue;
		MessageQueue l_MsgQueue = null;
		String[] msgQueueParts = messageQueue.split("/");
		if (msgQueueParts.length != 2)
			throw new Exception("Invalid message queue name: " + messageQueue);
		QSYSObjectPathName l_QSYSPath = new QSYSObjectPathName(msgQueueParts[0], msgQueueParts[1], "MSGQ");
		l_MsgQueue = new MessageQueue(m_AS400, l_QSYSPath.getPath());
		// These flags limit which kinds of message the queue returns: those that need a reply,
		// those that don't, and senders' copies that need a reply.
		l_MsgQueue.setSelectMessagesNeedReply(this.activityConfig.isMessagesNeedReply());
		l_MsgQueue.setSelectMessagesNoNeedReply(this.activityConfig.isMessagesNoNeedReply());
		l_MsgQueue.setSelectSendersCopyMessagesNeedReply(this.activityConfig.isSendersCopyMessagesNeedReply());
		return l_MsgQueue;
	}

	/**
	 * Maps a missing or empty JobID input node to null.
	 */
	private String getJobId(N input) {
		String jobid = this.getNamedNodeValue(input, "JobID");
		if (jobid == null || jobid.isEmpty()) {
			return null;
		}
		return jobid;
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

}
