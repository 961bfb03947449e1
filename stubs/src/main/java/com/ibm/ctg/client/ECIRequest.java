// Stand-in for the CICS Transaction Gateway's ECI request: only what the project calls.
package com.ibm.ctg.client;

public class ECIRequest {

	public static final int ECI_SYNC = 0;
	public static final int ECI_NO_EXTEND = 0;
	public static final int ECI_LUW_NEW = 0;

	public static final int ECI_NO_ERROR = 0;
	public static final int ECI_ERR_NO_CICS = -3;
	public static final int ECI_ERR_TRANSACTION_ABEND = -7;
	public static final int ECI_ERR_SECURITY_ERROR = -27;

	final String server;
	final String userid;
	final String password;
	final String program;
	final String transaction;
	public byte[] Commarea;
	public String Abend_Code;
	/** The systems (regions) that the gateway knows, after a list-systems request has flowed. */
	public java.util.Vector<Object> SystemList = new java.util.Vector<Object>();
	/** The most systems that a list-systems request asks for; -1 for a program call. */
	int listMax = -1;
	private Channel channel;
	private int rc;

	public ECIRequest(int callType, String server, String userid, String password, String program,
			String transaction, byte[] commarea, int commareaLength, int extendMode, int luwToken) {
		this(server, userid, password, program, transaction);
		Commarea = commarea;
	}

	public ECIRequest(int callType, String server, String userid, String password, String program,
			String transaction, Channel channel, int extendMode, int luwToken) {
		this(server, userid, password, program, transaction);
		this.channel = channel;
	}

	private ECIRequest(String server, String userid, String password, String program, String transaction) {
		this.server = server;
		this.userid = userid;
		this.password = password;
		this.program = program;
		this.transaction = transaction;
	}

	/** A request that lists at most maxSystems systems (regions) of the gateway into SystemList. */
	public static ECIRequest listSystems(int maxSystems) {
		ECIRequest request = new ECIRequest(null, null, null, null, null);
		request.listMax = maxSystems;
		return request;
	}

	void setRc(int rc, String abendCode) {
		this.rc = rc;
		Abend_Code = abendCode;
	}

	void setChannel(Channel channel) {
		this.channel = channel;
	}

	public Channel getChannel() {
		return channel;
	}

	public int getRc() {
		return rc;
	}

	public String getRcString() {
		switch (rc) {
		case ECI_NO_ERROR: return "ECI_NO_ERROR";
		case ECI_ERR_NO_CICS: return "ECI_ERR_NO_CICS";
		case ECI_ERR_TRANSACTION_ABEND: return "ECI_ERR_TRANSACTION_ABEND";
		case ECI_ERR_SECURITY_ERROR: return "ECI_ERR_SECURITY_ERROR";
		default: return String.valueOf(rc);
		}
	}

	/** The gateway itself only fails for a region it cannot reach. */
	public String getGatewayRcString() {
		return rc == ECI_ERR_NO_CICS ? getRcString() : "ECI_NO_ERROR";
	}

	public String getCicsRcString() {
		return rc == ECI_ERR_NO_CICS ? "ECI_NO_ERROR" : getRcString();
	}
}
