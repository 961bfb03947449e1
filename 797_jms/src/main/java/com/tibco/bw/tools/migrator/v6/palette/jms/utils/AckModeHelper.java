/*
 * Converts acknowledge-mode settings, given either as an integer code or as a name, into AckMode
 * enum values. Neither lookup returns null: anything that matches no known mode comes back as
 * AUTO.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.utils;

import com.tibco.bw.palette.jms.model.jms.AckMode;

public class AckModeHelper {

	final static int LOCAL_TRANSACTIONAL_ACKNOWLEDGE = 5;
	/**
	 * These values are used as case labels in getAckModeByValue, selecting the TIBCOEMSEXPLICIT
	 * and TIBCOEMSEXPLICITDUPSOK modes.
	 */
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE = 23;
	final static int JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE = 24;
	

	public static AckMode getAckModeByValue(int ackMode) {

		// 1, 2 and 3 are the JMS session auto, client and dups-ok acknowledge modes
		switch(ackMode) {
		case 1:
			return AckMode.AUTO;
		case 2:
			return AckMode.CLIENT;
		case 3:
			return AckMode.DUPS_OK;
		case JMS_ACK_MODE_TIBEMS_EXPLICIT_VALUE:
			return AckMode.TIBCOEMSEXPLICIT;
		case JMS_ACK_MODE_TIBEMS_EXPLICIT_DUPS_OK_VALUE:
			return AckMode.TIBCOEMSEXPLICITDUPSOK;
		}

		// Any code without a case, for example 0, falls back to AUTO.
		return AckMode.AUTO;
	}
	
	/***
	 * Get AckMode by name.
	 */
	public static AckMode getAckModeByName(String ackMode) {
		// Each comparison ignores case and is made against the enum constant's getName(). A null
		// argument throws NullPointerException because equalsIgnoreCase is called on it.
		if(ackMode.equalsIgnoreCase(AckMode.AUTO.getName()))
			return AckMode.AUTO;
		else if(ackMode.equalsIgnoreCase(AckMode.CLIENT.getName()))
			return AckMode.CLIENT;
		else if(ackMode.equalsIgnoreCase(AckMode.DUPS_OK.getName()))
			return AckMode.DUPS_OK;
		else if(ackMode.equalsIgnoreCase(AckMode.TIBCOEMSEXPLICIT.getName()))
			return AckMode.TIBCOEMSEXPLICIT;
		else if(ackMode.equalsIgnoreCase(AckMode.TIBCOEMSEXPLICITDUPSOK.getName()))
			return AckMode.TIBCOEMSEXPLICITDUPSOK;
		else if(ackMode.equalsIgnoreCase(AckMode.DUPS_OK.getName()))
			return AckMode.DUPS_OK;
		else
			return AckMode.AUTO;
	}
}
