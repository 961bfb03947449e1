/*
 * Extends AbstractObject directly rather than the queue base, adding a message queue name, a
 * timeout, a job ID, an offset and a message count, and four boolean flags: messages needing a
 * reply, messages needing none, senders' copies needing a reply, and read-and-delete.
 */
package com.tibco.bw.palette.as400.model.as400;

/** The model object '<em><b>ReadMessageQueue</b></em>'. */
public interface ReadMessageQueue extends AbstractObject {
	String getMessageQueue();

	void setMessageQueue(String newMessageQueue);

	int getTimeout();

	void setTimeout(int newTimeout);

	String getJobID();

	void setJobID(String newJobID);

	int getOffset();

	void setOffset(int newOffset);

	int getNumMessages();

	void setNumMessages(int newNumMessages);

	boolean isMessagesNeedReply();

	void setMessagesNeedReply(boolean newMessagesNeedReply);

	boolean isMessagesNoNeedReply();

	void setMessagesNoNeedReply(boolean newMessagesNoNeedReply);

	boolean isSendersCopyMessagesNeedReply();

	void setSendersCopyMessagesNeedReply(boolean newSendersCopyMessagesNeedReply);

	boolean isReadAndDelete();

	void setReadAndDelete(boolean newReadAndDelete);
}
