// Stand-in for IBM Toolbox for Java's MessageQueue: only what the project calls, on the message queues of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/** A message queue of the connection's system: its messages of the kinds selected, oldest first. */
public class MessageQueue implements Serializable {

	private static final long serialVersionUID = 1L;

	private final AS400 system;
	private final String path;
	private boolean selectMessagesNeedReply = true;
	private boolean selectMessagesNoNeedReply = true;
	private boolean selectSendersCopyMessagesNeedReply = true;

	public MessageQueue(AS400 system, String path) {
		this.system = system;
		this.path = path;
	}

	public void setSelectMessagesNeedReply(boolean select) {
		this.selectMessagesNeedReply = select;
	}

	public void setSelectMessagesNoNeedReply(boolean select) {
		this.selectMessagesNoNeedReply = select;
	}

	public void setSelectSendersCopyMessagesNeedReply(boolean select) {
		this.selectSendersCopyMessagesNeedReply = select;
	}

	private IBMiServer.MessageQueue queue() throws AS400SecurityException, IOException, ObjectDoesNotExistException {
		return (IBMiServer.MessageQueue) system.object(path);
	}

	private List<QueuedMessage> selected() throws AS400SecurityException, IOException, ObjectDoesNotExistException {
		List<QueuedMessage> messages = new ArrayList<QueuedMessage>();
		for (IBMiServer.Message message : queue().messages()) {
			if (message.inquiry ? selectMessagesNeedReply : selectMessagesNoNeedReply) {
				messages.add(new QueuedMessage(message.id, message.text, message.fromJobNumber, message.key,
						message.inquiry ? QueuedMessage.INQUIRY : QueuedMessage.INFORMATIONAL));
			}
		}
		return messages;
	}

	public Enumeration<QueuedMessage> getMessages() throws AS400SecurityException, ErrorCompletingRequestException,
			InterruptedException, IOException, ObjectDoesNotExistException {
		return Collections.enumeration(selected());
	}

	/** At most length messages from the offset; all of them with the offset -1. */
	public QueuedMessage[] getMessages(int offset, int length) throws AS400SecurityException, ErrorCompletingRequestException,
			InterruptedException, IOException, ObjectDoesNotExistException {
		List<QueuedMessage> messages = selected();
		int from = offset == -1 ? 0 : Math.min(offset, messages.size());
		int to = offset == -1 ? messages.size() : Math.min(messages.size(), from + length);
		return messages.subList(from, to).toArray(new QueuedMessage[0]);
	}

	/** Removes the message of that key; an unknown key fails as the host's CPF2410 does. */
	public void remove(byte[] messageKey) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException,
			IOException, ObjectDoesNotExistException {
		if (!queue().remove(messageKey)) {
			throw new AS400Exception(new AS400Message("CPF2410", "Message key not found in message queue " + path + "."));
		}
	}

	public void close() {
		// nothing is held open
	}
}
