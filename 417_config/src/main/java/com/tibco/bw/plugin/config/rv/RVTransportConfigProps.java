/*
 * Byte codes 11 to 30 for transport settings, one per setting with no gaps. Each is a compile-time
 * constant that Java copies into every class using it, so renumbering one means recompiling those
 * classes; the byte type also caps codes at 127.
 */
package com.tibco.bw.plugin.config.rv;

import com.tibco.bw.plugin.config.CommonProps;

public interface RVTransportConfigProps extends CommonProps {

	public final static byte DAEMON = 11;
	public final static byte NETWORK = 12;
	public final static byte SERVICE = 13;
	public final static byte USE_SSL = 14;
	public final static byte DAEMON_CERTIFICATE = 15;
	public final static byte IDENTITY_RESOURCE = 16;
	public final static byte RV_TYPE = 17;
	public final static byte CM_NAME = 18;
	public final static byte LEDGER_FILE = 19;
	public final static byte SYNC_LEDGER_FILE = 20;
	public final static byte RELAY_AGENT = 21;
	public final static byte REQUIRE_OLD_MESSAGE = 22;
	public final static byte MESSAGE_TIMEOUT = 23;
	public final static byte CMQ_NAME = 24;
	public final static byte WORKER_WEIGHT = 25;
	public final static byte WORKER_TASKS = 26;
	public final static byte WORKER_COMPLETE_TIME = 27;
	public final static byte SCHEDULER_WEIGHT = 28;
	public final static byte SCHEDULER_HEARTBEAT = 29;
	/**
	 * Highest code in the series, so a new setting would take 31.
	 */
	public final static byte SCHEDULER_ACTIVATION = 30;
}
