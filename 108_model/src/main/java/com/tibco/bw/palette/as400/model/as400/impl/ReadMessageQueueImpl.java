/*
 * Holds the settings for reading a message queue as an Ecore model object: a queue name, a job ID,
 * a timeout, an offset, a message count, and four flags that choose which messages to take and
 * whether to delete them. Each setting has a typed getter and setter. Each setter tells attached
 * listeners of the change through a SET notification that carries the old value, the new value and
 * the setting's feature ID, 4 to 12. The reflective eGet, eSet, eUnset and eIsSet map those same
 * IDs to the typed accessors and to the static defaults, and pass any other ID to the superclass,
 * so the numbers in the setters and in the switches must stay in step.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ReadMessageQueueImpl extends AbstractObjectImpl implements ReadMessageQueue
{
	/**
	 * Each setting pairs a static default with a live field that starts at it; eUnset writes the
	 * default back, and eIsSet reports a setting as set only when the field differs from it.
	 */
	protected static final String 	MESSAGE_QUEUE_EDEFAULT = null;
	protected String 				messageQueue = MESSAGE_QUEUE_EDEFAULT;
	protected static final int 		TIMEOUT_EDEFAULT = 0;
	protected int 					timeout = TIMEOUT_EDEFAULT;
	protected static final String 	JOB_ID_EDEFAULT = null;
	protected String 				jobID = JOB_ID_EDEFAULT;
	/**
	 * Offset starts at -1 rather than 0, so eIsSet reports an offset of 0 as set.
	 */
	protected static final int 		OFFSET_EDEFAULT = -1;
	protected int 					offset = OFFSET_EDEFAULT;
	/**
	 * The default message count is 1, so eIsSet stays false until numMessages changes from 1.
	 */
	protected static final int 		NUM_MESSAGES_EDEFAULT = 1;
	protected int 					numMessages = NUM_MESSAGES_EDEFAULT;
	
	/**
	 * Only this flag defaults to true, so clearing it to false is what makes eIsSet report it as
	 * set, while the other three flags count as set when true.
	 */
	protected static final boolean 	MESSAGES_NEED_REPLY_EDEFAULT = true;
	protected boolean 				messagesNeedReply = MESSAGES_NEED_REPLY_EDEFAULT;
	protected static final boolean 	MESSAGES_NO_NEED_REPLY_EDEFAULT = false;
	protected boolean 				messagesNoNeedReply = MESSAGES_NO_NEED_REPLY_EDEFAULT;
	protected static final boolean 	SENDERS_COPY_MESSAGES_NEED_REPLY_EDEFAULT = false;
	protected boolean 				sendersCopyMessagesNeedReply = SENDERS_COPY_MESSAGES_NEED_REPLY_EDEFAULT;
	protected static final boolean 	READ_AND_DELETE_EDEFAULT = false;
	protected boolean 				readAndDelete = READ_AND_DELETE_EDEFAULT;
	
	/**
	 * The constructor is protected, so instances come from the model's factory or a subclass
	 * rather than direct construction.
	 */
	protected ReadMessageQueueImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Ties this object to the READ_MESSAGE_QUEUE class of the package, which reflective
		// callers use to find the features behind IDs 4 to 12.
		return As400Package.Literals.READ_MESSAGE_QUEUE;
	}
	
	@Override
	public String getMessageQueue() 
	{
		return messageQueue;
	}

	@Override
	public void setMessageQueue(String newMessageQueue) 
	{
		String oldMessageQueue = messageQueue;
		messageQueue = newMessageQueue;
		// eNotificationRequired is false when delivery is off or no adapter is attached, which
		// skips building the notification; the old value is captured first so listeners see both
		// states. No equality check is made, so setting the same value again still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMessageQueue, messageQueue));
	}

	@Override
	public int getTimeout() 
	{
		return timeout;
	}

	@Override
	public void setTimeout(int newTimeout) 
	{
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTimeout, timeout));
	}

	@Override
	public String getJobID() 
	{
		return jobID;
	}

	@Override
	public void setJobID(String newJobID) 
	{
		String oldJobID = jobID;
		jobID = newJobID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJobID, jobID));
	}

	@Override
	public int getOffset() 
	{
		return offset;
	}

	@Override
	public void setOffset(int newOffset) 
	{
		int oldOffset = offset;
		offset = newOffset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOffset, offset));
	}

	@Override
	public int getNumMessages() 
	{
		return numMessages;
	}

	@Override
	public void setNumMessages(int newNumMessages) 
	{
		int oldNumMessages = numMessages;
		numMessages = newNumMessages;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNumMessages, numMessages));
	}

	@Override
	public boolean isMessagesNeedReply() 
	{
		return messagesNeedReply;
	}

	@Override
	public void setMessagesNeedReply(boolean newMessagesNeedReply) 
	{
		boolean oldMessagesNeedReply = messagesNeedReply;
		messagesNeedReply = newMessagesNeedReply;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMessagesNeedReply, messagesNeedReply));
	}

	@Override
	public boolean isMessagesNoNeedReply() 
	{
		return messagesNoNeedReply;
	}

	@Override
	public void setMessagesNoNeedReply(boolean newMessagesNoNeedReply) 
	{
		boolean oldMessagesNoNeedReply = messagesNoNeedReply;
		messagesNoNeedReply = newMessagesNoNeedReply;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMessagesNoNeedReply, messagesNoNeedReply));
	}

	@Override
	public boolean isSendersCopyMessagesNeedReply() 
	{
		return sendersCopyMessagesNeedReply;
	}

	@Override
	public void setSendersCopyMessagesNeedReply(boolean newSendersCopyMessagesNeedReply)
	{
		boolean oldSendersCopyMessagesNeedReply = sendersCopyMessagesNeedReply;
		sendersCopyMessagesNeedReply = newSendersCopyMessagesNeedReply;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldSendersCopyMessagesNeedReply, sendersCopyMessagesNeedReply));
	}

	@Override
	public boolean isReadAndDelete() 
	{
		return readAndDelete;
	}

	@Override
	public void setReadAndDelete(boolean newReadAndDelete) 
	{
		boolean oldReadAndDelete = readAndDelete;
		readAndDelete = newReadAndDelete;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldReadAndDelete, readAndDelete));
	}

	/**
	 * Returns the value for feature IDs 4 to 12 through the typed getters, boxing ints and
	 * booleans; resolve and coreType are used only when the call is passed to the superclass for
	 * any other ID.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 4:
			{
				return getMessageQueue();
			}
			case 5:
			{
				return getTimeout();
			}
			case 6:
			{
				return getJobID();
			}
			case 7:
			{
				return getOffset();
			}
			case 8:
			{
				return getNumMessages();
			}
			case 9:
			{
				return isMessagesNeedReply();
			}
			case 10:
			{
				return isMessagesNoNeedReply();
			}
			case 11:
			{
				return isSendersCopyMessagesNeedReply();
			}
			case 12:
			{
				return isReadAndDelete();
			}
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	/**
	 * newValue must be a String for IDs 4 and 6, an Integer for 5, 7 and 8, and a Boolean for 9 to
	 * 12. The casts unbox, so a null for a numeric or flag feature throws NullPointerException,
	 * and a wrong type throws ClassCastException. Each case returns, so the superclass is reached
	 * only for other IDs.
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 4:
			{
				setMessageQueue((String) newValue);
				return;
			}
			case 5:
			{
				setTimeout((Integer) newValue);
				return;
			}
			case 6:
			{
				setJobID((String) newValue);
				return;
			}
			case 7:
			{
				setOffset((Integer) newValue);
				return;
			}
			case 8:
			{
				setNumMessages((Integer) newValue);
				return;
			}
			case 9:
			{
				setMessagesNeedReply((Boolean) newValue);
				return;
			}
			case 10:
			{
				setMessagesNoNeedReply((Boolean) newValue);
				return;
			}
			case 11:
			{
				setSendersCopyMessagesNeedReply((Boolean) newValue);
				return;
			}
			case 12:
			{
				setReadAndDelete((Boolean) newValue);
				return;
			}
		}
		super.eSet(featureID, newValue);
	}
	
	/**
	 * Resets through the setters, so unsetting also notifies listeners, and eIsSet is false for
	 * that ID afterwards; for example, eUnset(7) sets offset back to -1.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 4:
			{
				setMessageQueue(MESSAGE_QUEUE_EDEFAULT);
				return;
			}
			case 5:
			{
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			}
			case 6:
			{
				setJobID(JOB_ID_EDEFAULT);
				return;
			}
			case 7:
			{
				setOffset(OFFSET_EDEFAULT);
				return;
			}
			case 8:
			{
				setNumMessages(NUM_MESSAGES_EDEFAULT);
				return;
			}
			case 9:
			{
				setMessagesNeedReply(MESSAGES_NEED_REPLY_EDEFAULT);
				return;
			}
			case 10:
			{
				setMessagesNoNeedReply(MESSAGES_NO_NEED_REPLY_EDEFAULT);
				return;
			}
			case 11:
			{
				setSendersCopyMessagesNeedReply(SENDERS_COPY_MESSAGES_NEED_REPLY_EDEFAULT);
				return;
			}
			case 12:
			{
				setReadAndDelete(READ_AND_DELETE_EDEFAULT);
				return;
			}
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 4:
			{
				// With a null default this reduces to messageQueue != null, so an empty string
				// still counts as set.
				return MESSAGE_QUEUE_EDEFAULT == null ? messageQueue != null : !MESSAGE_QUEUE_EDEFAULT.equals(messageQueue);
			}
			case 5:
			{
				return timeout != TIMEOUT_EDEFAULT;
			}
			case 6:
			{
				return JOB_ID_EDEFAULT == null ? jobID != null : !JOB_ID_EDEFAULT.equals(jobID);
			}
			case 7:
			{
				return offset != OFFSET_EDEFAULT;
			}
			case 8:
			{
				return numMessages != NUM_MESSAGES_EDEFAULT;
			}
			case 9:
			{
				return messagesNeedReply != MESSAGES_NEED_REPLY_EDEFAULT;
			}
			case 10:
			{
				return messagesNoNeedReply != MESSAGES_NO_NEED_REPLY_EDEFAULT;
			}
			case 11:
			{
				return sendersCopyMessagesNeedReply != SENDERS_COPY_MESSAGES_NEED_REPLY_EDEFAULT;
			}
			case 12:
			{
				return readAndDelete != READ_AND_DELETE_EDEFAULT;
			}
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy gives only the superclass text, because an unresolved proxy's fields do not hold its
	 * real values. Otherwise the settings follow in a parenthesised list; a fresh object ends with
	 * " (MessageQueue: null, timeout: 0, JobID: null, offset: -1, numMessages: 1,
	 * MessagesNeedReply: true, MessagesNoNeedReply: false, SendersCopyMessagesNeedReply: false,
	 * ReadAndDelete: false)".
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
		{
			return super.toString();
		}
		
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (MessageQueue: ");
		result.append(messageQueue);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", JobID: ");
		result.append(jobID);
		result.append(", offset: ");
		result.append(offset);
		result.append(", numMessages: ");
		result.append(numMessages);
		result.append(", MessagesNeedReply: ");
		result.append(messagesNeedReply);
		result.append(", MessagesNoNeedReply: ");
		result.append(messagesNoNeedReply);
		result.append(", SendersCopyMessagesNeedReply: ");
		result.append(sendersCopyMessagesNeedReply);
		result.append(", ReadAndDelete: ");
		result.append(readAndDelete);
		
		result.append(')');
		return result.toString();
	}

}
