package com.tibco.bw.palette.hl7.runtime.callback;

import java.util.HashMap;

/**
 * Contract for a user callback class. The host passes in info as a map or string, reads back the
 * guideline and APF content, then calls updateAnalysis.
 */
public interface ISCallback {

	/**
	 * Pass the information map to the callback object.
	 *
	 */
	public void setInfoMap(HashMap<String, String> infoMap);
	
	/**
	 * Pass the information string to the callback object.
	 *
	 */
    public void setInfo(String info);	
	
    /**
     * Return the name of your guideline
     *
     */
	public String getGuidelineName();
	
	/**
	 * Return the guideline as byte[]
	 *
	 */
	public byte[] getGuidelineAsByte();
	
	/**
	 * Return the name of your APF file 
	 *
	 */
	public String getApfFileName();
	
	/**
	 * Return the APF file as byte[]
	 *
	 */
	public byte[] getApfFileAsByte();
	
	/**
	 * Let the callback object update the analysis result.
	 *
	 */
	public void updateAnalysis();
}
