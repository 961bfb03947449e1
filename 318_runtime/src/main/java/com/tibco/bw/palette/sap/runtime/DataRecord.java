package com.tibco.bw.palette.sap.runtime;

import java.io.Serializable;

/**
 * One IDoc data segment. Every field is held as an unchecked String, so numeric-looking values
 * such as SEGNUM or HLEVEL keep any leading zeros exactly as set. Because the first two letters of
 * each getter's suffix are capitals, the JavaBeans property names stay upper case: getSEGNAM gives
 * property "SEGNAM", not "sEGNAM".
 */
public class DataRecord implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored instances readable after edits to the class. A renamed
	 * field reads back as null, and a changed field type makes deserialization fail.
	 */
	private static final long serialVersionUID = -5480521696275371021L;
	
	//segmentName
	private String SEGNAM;
	    
	//Client
	private String MANDT;
	    
	//IDoc number
	private String DOCNUM;
	    
	//Segment number
	private String SEGNUM;
	    
	//Number of the parent segment
	private String PSGNUM;
	    
	//Hierarchy Level from Segment to the Root Segment
	private String HLEVEL;
	    
	//SDATA
	private String SDATA;

	/**
	 * @return the sEGNAM
	 */
	public String getSEGNAM() {
		return SEGNAM;
	}

	/**
	 * @param sEGNAM the sEGNAM to set
	 */
	public void setSEGNAM(String sEGNAM) {
		SEGNAM = sEGNAM;
	}

	/**
	 * @return the mANDT
	 */
	public String getMANDT() {
		return MANDT;
	}

	/**
	 * @param mANDT the mANDT to set
	 */
	public void setMANDT(String mANDT) {
		MANDT = mANDT;
	}

	/**
	 * @return the dOCNUM
	 */
	public String getDOCNUM() {
		return DOCNUM;
	}

	/**
	 * @param dOCNUM the dOCNUM to set
	 */
	public void setDOCNUM(String dOCNUM) {
		DOCNUM = dOCNUM;
	}

	/**
	 * @return the sEGNUM
	 */
	public String getSEGNUM() {
		return SEGNUM;
	}

	/**
	 * @param sEGNUM the sEGNUM to set
	 */
	public void setSEGNUM(String sEGNUM) {
		SEGNUM = sEGNUM;
	}

	/**
	 * @return the pSGNUM
	 */
	public String getPSGNUM() {
		return PSGNUM;
	}

	/**
	 * @param pSGNUM the pSGNUM to set
	 */
	public void setPSGNUM(String pSGNUM) {
		PSGNUM = pSGNUM;
	}

	/**
	 * @return the hLEVEL
	 */
	public String getHLEVEL() {
		return HLEVEL;
	}

	/**
	 * @param hLEVEL the hLEVEL to set
	 */
	public void setHLEVEL(String hLEVEL) {
		HLEVEL = hLEVEL;
	}

	/**
	 * @return the sDATA
	 */
	public String getSDATA() {
		return SDATA;
	}

	/**
	 * @param sDATA the sDATA to set
	 */
	public void setSDATA(String sDATA) {
		SDATA = sDATA;
	}
	
}
