// Stand-in for the MQ client's IMS bridge header: only what the project calls (no IMS bridge is here).
package com.ibm.mq.headers;

/** The IMS bridge header: 84 bytes. */
public class MQIIH extends Header {

	/**
	 * Only a no-argument constructor here, while the real MQIIH also has constructors that read
	 * the header from a message or a DataInput.
	 */
	public MQIIH() {
		super("IIH ", 84, "Format", 8, "Flags", 0, "LTermOverride", 8, "MFSMapName", 8, "ReplyToFormat", 8,
				"Authenticator", 8, "TranInstanceId", -16, "TranState", 1, "CommitMode", 1, "SecurityScope", 1);
	}

	public String getFormat() { return s("Format"); }
	public void setFormat(String v) { set("Format", v); }
	public int getFlags() { return i("Flags"); }
	public void setFlags(int v) { set("Flags", v); }
	public String getLTermOverride() { return s("LTermOverride"); }
	public void setLTermOverride(String v) { set("LTermOverride", v); }
	public String getMFSMapName() { return s("MFSMapName"); }
	public void setMFSMapName(String v) { set("MFSMapName", v); }
	public String getReplyToFormat() { return s("ReplyToFormat"); }
	public void setReplyToFormat(String v) { set("ReplyToFormat", v); }
	public String getAuthenticator() { return s("Authenticator"); }
	public void setAuthenticator(String v) { set("Authenticator", v); }
	public byte[] getTranInstanceId() { return b("TranInstanceId"); }
	public void setTranInstanceId(byte[] v) { set("TranInstanceId", java.util.Arrays.copyOf(v, 16)); }
	public char getTranState() { return c("TranState"); }
	public void setTranState(char v) { set("TranState", v); }
	public char getCommitMode() { return c("CommitMode"); }
	public void setCommitMode(char v) { set("CommitMode", v); }
	public char getSecurityScope() { return c("SecurityScope"); }
	public void setSecurityScope(char v) { set("SecurityScope", v); }
}
