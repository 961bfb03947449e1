/*
 * Picks which request message to build from the protocol version string the connection reports,
 * but only if the calling activity also reports, via worksWith, that it supports that version.
 * Both methods apply the same rule. 06.01.00 and the three later strings listed get the newer
 * form, and 06.00.00 gets the older one. Any other version, or a version the activity rejects,
 * ends in a version-mismatch CicsRtException, and that error always names 06.02.00 as the expected
 * version, whatever was connected.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;

public class MsgFactory {
	public static final String VERSIONLEGACY = "V2R0M0";
	public static final String VERSION600 = "06.00.00";
	public static final String VERSION601 = "06.01.00";
	public static final String VERSION60200 = "06.02.00";
	public static final String VERSION60300 = "06.3.00";
	public static final String VERSION60400 = "06.4.00";

	public static <N> RQINMsg getRQIN(Connection con, CicsActivity<N> caller, byte[] input, OverriddenParms op)
			throws Exception {
		// equals is called on this value, so a null version from the connection throws
		// NullPointerException instead of reaching the mismatch error.
		String connectedVersion = con.getVersion();
		// The returned RQIN602Msg is presumably a subtype of RQINMsg, since both are returned
		// under the declared type RQINMsg.
		if ((connectedVersion.equals(VERSION601) ||
			 connectedVersion.equals(VERSION60200) ||
			 connectedVersion.equals(VERSION60300) ||
			 connectedVersion.equals(VERSION60400)) &&
			caller.worksWith(connectedVersion))
				/* Versions 06.01.00 and later use RQIN602Msg */
				return new RQIN602Msg(con, caller, input, op);
			else if (connectedVersion.equals(VERSION600) && caller.worksWith(connectedVersion))
				/* Version 06.00.00 uses RQINMsg */
				return new RQINMsg(con, caller, input, op);
			else
				throw new CicsRtException(Messages.ERROR_VERSION_MISMATCH_ERROR_CODE,
						Messages.ERROR_VERSION_MISMATCH.format(VERSION60200, connectedVersion));
	}

	public static <N> RQHBMsg getRQHB(Connection con, CicsActivity<N> caller, String channelName, OverriddenParms op)
			throws Exception {
		String connectedVersion = con.getVersion();
		RQHBMsg msg;
			// Newer versions reuse RQHBMsg instead of a subclass and only differ in the extra
			// fields set below.
			if ((connectedVersion.equals(VERSION601) || 
				 connectedVersion.equals(VERSION60200) ||
				 connectedVersion.equals(VERSION60300) ||
				 connectedVersion.equals(VERSION60400)) &&
				 caller.worksWith(connectedVersion)){
				/* Create RQHBMsg with mirror transaction and channel name, version 1.01.00 */
				msg = new RQHBMsg(con, caller, op);
				// Writes the mirror transaction id unless the activity config has MRO enabled; see
				// RQHBMsg.setDb2TranId.
				msg.setDb2TranId(caller.getActivityConfig());
				msg.setChannelName(channelName);
				// Overwrites the 1.02.00 default that the RQHBMsg constructor writes into the
				// version field.
				msg.setVersion(RQHBMsg.VERSION01);
				return msg;
			}
		
			else if (connectedVersion.equals(VERSION600) && caller.worksWith(connectedVersion)){
				/* Create instance RQHBMsg.java and set the version as 1.00.00*/
				msg = new RQHBMsg(con, caller, op);
				// The 06.00.00 path sets neither channel name nor mirror transaction, so those
				// fields keep their filler bytes.
				msg.setVersion(RQHBMsg.VERSION00);
				return msg;
			}
			else
				throw new CicsRtException(Messages.ERROR_VERSION_MISMATCH_ERROR_CODE,
						Messages.ERROR_VERSION_MISMATCH.format(VERSION60200, connectedVersion));
	}
}
