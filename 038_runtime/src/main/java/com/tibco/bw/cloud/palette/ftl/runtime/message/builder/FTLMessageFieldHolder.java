/*
 * Accumulates FTL Message values for one field name and writes them into a target message. The
 * constructor supplies the first value, and any add call switches the holder to array mode.
 * setMessageField then writes either a single message field or a message array, and destroys every
 * held message afterwards.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;

import java.util.ArrayList;

public class FTLMessageFieldHolder
	implements IFTLMessageFieldHolder {

	private String mFieldName;
	private Message mMessage;
	private ArrayList<Message> mMessages;

	public FTLMessageFieldHolder(String fieldName, Message message) {
		mFieldName = fieldName;
		mMessage = message;
		mMessages = null;
	}

	@Override
	public String getFieldName() {
		return mFieldName;
	}

	@Override
	public void add(Object fieldValue) {
		// The first add seeds the list with the constructor's message, so a single add yields a
		// two-element array.
		if (mMessages == null) {
			mMessages = new ArrayList<Message>();
			mMessages.add(mMessage);
		}

		mMessages.add((Message) fieldValue);
	}

	@Override
	public void setMessageField(Message message) throws FTLException {
		if (mMessages != null) {
			Message[] messages = new Message[mMessages.size()];
			mMessages.toArray(messages);
			
			message.setArray(mFieldName, messages);

			// Every held message is destroyed once set, so this holder cannot be written into a
			// second target afterwards.
			for (Message msg : messages) {
				msg.destroy();
			}
		} else {
			message.setMessage(mFieldName, mMessage);

			mMessage.destroy();
		}
	}

}
