/*
 * Picks a guideline file name for an inbound interchange, or records an error message, from a map
 * of envelope values supplied by the caller. The caller sets the map with setInfoMap and then
 * calls selectGuideline. That method runs ICValidation over the map. On success it chooses the
 * guideline by the functional group version; on any failure it stores a message that is read back
 * through getUserMessage. This class never assigns apfFileName or the two byte buffers.
 */
package com.tibco.foresight.instream;

import java.util.HashMap;
import java.util.Set;

import com.tibco.foresight.instream.ICValidation.VTYPE;

public class Callback {
	protected String info="";
	/**
	 * Stays null until setInfoMap is called, and selectGuideline and dump read it without a null
	 * check, so it must be set first.
	 */
	protected HashMap<String, String> infoMap = null;
	protected String guidelineName="";
	protected String apfFileName="";
	protected String userMessage="";
	protected byte[] apffileByteBuffer=null;
	protected byte[] guidelineByteBuffer=null;


	public void setInfoMap(HashMap<String,String> infoMap)
	{
		this.infoMap = infoMap;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public String getGuidelineName()
	{
		return this.guidelineName;
	}
	public byte[] getGuidelineAsByte()
	{
		return this.guidelineByteBuffer;
	}
	public void setUserMessage(String umsg)
	{
		this.userMessage = umsg;
	}
	public String getUserMessage()
	{
		return this.userMessage;	
	}
	public String getApfFileName()
	{
		return this.apfFileName;
	}
	public byte[] getApfFileAsByte()
	{
		return this.apffileByteBuffer;
	}
	/**
	 * The validation result picks the branch. On any result but NO_ERROR the guideline name keeps
	 * its earlier value and only the user message changes.
	 */
	public void selectGuideline()
	{
		VTYPE rtype = VTYPE.NO_ERROR;

		ICValidation validator = new ICValidation();
		rtype = validator.validate(infoMap);
		switch(rtype)
		{
		case NO_ERROR:
		{
			// This is the default once validation passes, compared ignoring case. For example,
			// "005010X222A1" becomes PDSA5010837P.std, while "005010X223A2" or any other version
			// stays PDSA5010837I.std.
			this.guidelineName = "PDSA5010837I.std";
			if ( infoMap.get("Info.FunctionalGroup.Version").compareToIgnoreCase("005010X223A2") == 0 ) //institutional claim
				guidelineName = "PDSA5010837I.std";
			else if ( infoMap.get("Info.FunctionalGroup.Version").compareToIgnoreCase("005010X222A1") == 0) //Professional claim
				guidelineName = "PDSA5010837P.std";
			break;
		}
		case IC_VERSION_ERROR:
		{
			// Each message is a numeric code and a text joined by a comma, so a caller can split
			// at the first comma.
			this.setUserMessage("10037,interchange version is not configured");
			break;
		}
		case IC_ISA0506_ERROR:
		{	
			this.setUserMessage("10038,Interchange version is configured, but ID/Qual (ISA05/ISA06) pair is not configure for any TP.");
			break;
		}
		case IC_ISA0708_ERROR:
		{
			this.setUserMessage("10039,Interchange version is configured, but ID/Qual (ISA07/ISA08) pair is not configure for any Host.");
			break;
		}
		case IC_OTHER_ERROR:
		{
			this.setUserMessage("10040,Interchange version is configured, and ID/Qual for both TP and Host are correct, but interchange have other validation error, such as ISA11 is \u00e2\u0080\u009cX\u00e2\u0080\u009d");
			break;
		}
		case GS_VERSION_ERROR:
		{
			this.setUserMessage("10041,Group version is not configured.");
			break;
		}
		case GS_GS0203_ERROR:
		{
			this.setUserMessage("10042,Group version is comfigured, but GS02/GS03 pair is not configured in Business Agreement.");
			break;
		}
		case GS_OTHER_ERROR:
		{
			this.setUserMessage("10043,Group version is configured, and GS02/GS03 pair is valid, but other GS element is invalid.");
			break;
		}
		case SET_ERROR:
		{
			this.setUserMessage("10044,Transaction version is not configured.");
			break;
		}
		}
	}

	private void dump()
	{
		Set<String> key_set = infoMap.keySet();
		for (String key: key_set)
			System.out.println(" key = " + key + ", value = " + infoMap.get(key) );				
	}
}
