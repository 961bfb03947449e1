// Stand-in for the MQ client's CICS bridge header: only what the project calls (no CICS bridge is here).
package com.ibm.mq.headers;

/** The CICS bridge header: 180 bytes. */
public class MQCIH extends Header {

	/**
	 * Only a no-argument constructor here, while the real MQCIH also has constructors that read
	 * the header from a message or a DataInput.
	 */
	public MQCIH() {
		super("CIH ", 180, "Format", 8, "Flags", 0, "ReturnCode", 0, "CompCode", 0, "Reason", 0, "UOWControl", 0,
				"GetWaitInterval", 0, "LinkType", 0, "OutputDataLength", 0, "FacilityKeepTime", 0, "ADSDescriptor", 0,
				"ConversationalTask", 0, "TaskEndStatus", 0, "Facility", -8, "Function", 4, "AbendCode", 4, "Authenticator", 8,
				"ReplyToFormat", 8, "RemoteSysId", 4, "RemoteTransId", 4, "TransactionId", 4, "FacilityLike", 4, "AttentionId", 4,
				"StartCode", 4, "CancelCode", 4, "NextTransactionId", 4, "CursorPosition", 0, "ErrorOffset", 0);
	}

	/**
	 * This getter is named format() in this stub, while the real MQCIH names it getFormat().
	 */
	public String format() { return s("Format"); }
	public void setFormat(String v) { set("Format", v); }
	public int getFlags() { return i("Flags"); }
	public void setFlags(int v) { set("Flags", v); }
	/**
	 * ReturnCode, CompCode, Reason, AbendCode and ErrorOffset have only getters in this stub,
	 * while the real MQCIH also has setters for them.
	 */
	public int getReturnCode() { return i("ReturnCode"); }
	public int getCompCode() { return i("CompCode"); }
	public int getReason() { return i("Reason"); }
	public int getUOWControl() { return i("UOWControl"); }
	public void setUOWControl(int v) { set("UOWControl", v); }
	public int getGetWaitInterval() { return i("GetWaitInterval"); }
	public void setGetWaitInterval(int v) { set("GetWaitInterval", v); }
	public int getLinkType() { return i("LinkType"); }
	public void setLinkType(int v) { set("LinkType", v); }
	public int getOutputDataLength() { return i("OutputDataLength"); }
	public void setOutputDataLength(int v) { set("OutputDataLength", v); }
	public int getFacilityKeepTime() { return i("FacilityKeepTime"); }
	public void setFacilityKeepTime(int v) { set("FacilityKeepTime", v); }
	public int getADSDescriptor() { return i("ADSDescriptor"); }
	public void setADSDescriptor(int v) { set("ADSDescriptor", v); }
	public int getConversationalTask() { return i("ConversationalTask"); }
	public void setConversationalTask(int v) { set("ConversationalTask", v); }
	public int getTaskEndStatus() { return i("TaskEndStatus"); }
	public void setTaskEndStatus(int v) { set("TaskEndStatus", v); }
	public byte[] getFacility() { return b("Facility"); }
	public void setFacility(byte[] v) { set("Facility", java.util.Arrays.copyOf(v, 8)); }
	public String getFunction() { return s("Function"); }
	public void setFunction(String v) { set("Function", v); }
	public String getAbendCode() { return s("AbendCode"); }
	public String getAuthenticator() { return s("Authenticator"); }
	public void setAuthenticator(String v) { set("Authenticator", v); }
	public String getReplyToFormat() { return s("ReplyToFormat"); }
	public void setReplyToFormat(String v) { set("ReplyToFormat", v); }
	public String getRemoteSysId() { return s("RemoteSysId"); }
	public void setRemoteSysId(String v) { set("RemoteSysId", v); }
	public String getRemoteTransId() { return s("RemoteTransId"); }
	public void setRemoteTransId(String v) { set("RemoteTransId", v); }
	public String getTransactionId() { return s("TransactionId"); }
	public void setTransactionId(String v) { set("TransactionId", v); }
	public String getFacilityLike() { return s("FacilityLike"); }
	public void setFacilityLike(String v) { set("FacilityLike", v); }
	public String getAttentionId() { return s("AttentionId"); }
	public void setAttentionId(String v) { set("AttentionId", v); }
	public String getStartCode() { return s("StartCode"); }
	public void setStartCode(String v) { set("StartCode", v); }
	public String getCancelCode() { return s("CancelCode"); }
	public void setCancelCode(String v) { set("CancelCode", v); }
	public String getNextTransactionId() { return s("NextTransactionId"); }
	public void setNextTransactionId(String v) { set("NextTransactionId", v); }
	public int getCursorPosition() { return i("CursorPosition"); }
	public void setCursorPosition(int v) { set("CursorPosition", v); }
	public int getErrorOffset() { return i("ErrorOffset"); }
}
