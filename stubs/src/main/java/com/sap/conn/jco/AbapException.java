// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** An exception that an ABAP function module raises by its key. */
public class AbapException extends JCoException {
	private static final long serialVersionUID = 1L;

	private final String messageClass;
	private final char messageType;
	private final String messageNumber;

	public AbapException(String key, String message) {
		this(key, message, null, ' ', null, new String[0]);
	}

	public AbapException(String key, String messageClass, char messageType, String messageNumber, String[] messageParameters) {
		this(key, key, messageClass, messageType, messageNumber, messageParameters);
	}

	private AbapException(String key, String message, String messageClass, char messageType, String messageNumber, String[] messageParameters) {
		super(JCO_ERROR_ABAP_EXCEPTION, key, message, messageParameters);
		this.messageClass = messageClass;
		this.messageType = messageType;
		this.messageNumber = messageNumber;
	}

	public String getMessageClass() {
		return messageClass;
	}

	public char getMessageType() {
		return messageType;
	}

	public String getMessageNumber() {
		return messageNumber;
	}
}
