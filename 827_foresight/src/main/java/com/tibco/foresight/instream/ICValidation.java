/*
 * Sorts an envelope value map into a single VTYPE result by running fixed checks on interchange,
 * functional group and transaction set keys. The first check that fails decides the result.
 */
package com.tibco.foresight.instream;

import java.util.HashMap;

public class ICValidation {
	public enum VTYPE {
		NO_ERROR,
		IC_VERSION_ERROR,
		IC_ISA0506_ERROR,
		IC_ISA0708_ERROR,
		IC_OTHER_ERROR,
		GS_VERSION_ERROR,
		GS_GS0203_ERROR,
		GS_OTHER_ERROR,
		SET_ERROR
	}
	/**
	 * Checks run in order and return at the first failure, so an ICVersion of "00401" yields
	 * IC_VERSION_ERROR before any group or set key is read. Every key it reads must be present,
	 * because HashMap.get returns null for an absent key and the comparison would then throw.
	 */
	public VTYPE validate(HashMap<String,String> infoMap)
	{
		if ( infoMap.get("Info.Interchange.ICVersion").compareToIgnoreCase("00501") != 0 )
			return VTYPE.IC_VERSION_ERROR;
		if ( infoMap.get("Info.FunctionalGroup.Version").length() == 0)
			return VTYPE.GS_VERSION_ERROR;
		if ( infoMap.get("Info.Interchange.ICVersion").length() == 0)
			return VTYPE.IC_VERSION_ERROR;
		if ( infoMap.get("Info.TransactionSet.TransactionSetID").compareToIgnoreCase("837") != 0)
			return VTYPE.SET_ERROR;
		if ( this.checkICSender(infoMap.get("Info.Interchange.Sender"), infoMap.get("Info.Interchange.SenderQualifier")) != true )
			return VTYPE.IC_ISA0506_ERROR;
		if( this.checkGSSender(infoMap.get("Info.FunctionalGroup.Sender"), infoMap.get("Info.FunctionalGroup.Receiver")) != true )
			return VTYPE.GS_GS0203_ERROR;
		if( infoMap.get("Info.FunctionalGroup.ID").compareToIgnoreCase("HC") != 0)
			return VTYPE.GS_OTHER_ERROR;
		return VTYPE.NO_ERROR;
	}

	/**
	 * Passes only for one fixed sender and qualifier pair, compared ignoring case.
	 */
	private boolean checkICSender(String Sender, String SenderQualifier)
	{
		if( Sender.compareToIgnoreCase("9012345720000")==0 && SenderQualifier.compareToIgnoreCase("27")==0 )
			return true;
		else
			return false;
	}

	private boolean checkGSSender(String Sender, String SenderQualifier)
	{
		if( Sender.compareToIgnoreCase("901234572000")==0 && SenderQualifier.compareToIgnoreCase("908887732000")==0 )
			return true;
		else
			return false;
	}

}
