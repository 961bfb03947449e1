// Stand-in for IBM Toolbox for Java's QueuedMessage: only what the project calls, for the messages of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

public class QueuedMessage extends AS400Message {

	private static final long serialVersionUID = 1L;

	private final String fromJobNumber;
	private final byte[] key;

	QueuedMessage(String id, String text, String fromJobNumber, byte[] key, int type) {
		super(id, text);
		this.fromJobNumber = fromJobNumber;
		this.key = key;
		setType(type);
	}

	public String getFromJobNumber() {
		return fromJobNumber;
	}

	@Override
	public byte[] getKey() {
		return key;
	}
}
