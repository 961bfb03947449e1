package com.tibco.bw.palette.edi.runtime.errorrefiner;

import java.io.Serializable;

/**
 * Serializable holder for one warning's number, severity, location and common values. Every String
 * field starts as "", not null, but the setters do no checks, so null can still be stored.
 */
public class WarningLevelValues implements Serializable
{
	/**
	 * Keep this value when fields change. A different value makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8945603681157134145L;

	/**
     * Error Number.
     */
    private String errNumber = "";
    
    /**
     * Severity.
     */
    private String severity = "";
    
    /**
     * Type of message.
     */
    private String type = "";
    
    /**
     * Common Value.
     */
    private String AK304 = "";
    
    /**
     * Common Value.
     */
    private String AK403 = "";
    
    /**
     * Common Value.
     */
    private String TED1 = "";
    
    /**
     * Common Value.
     */
    private String TED2 = "";
    
    /**
     * Common Value.
     */    
    private String STC_01_02 = "";
    
    /**
     * Common Value.
     */
    private String IK304 = "";
    
    /**
     * Common Value.
     */
    private String IK403 = "";
    
    /**
     * Common Value.
     */
    private String data = "";
    
    /**
     * The Loop ID.
     */
    private String loopID = "";
    
    /**
     * The Seg ID.
     */
    private String segID = "";
    
    /**
     * The Com ID.
     */
    private String comID = "";
    
    /**
     * The Elm ID.
     */
    private String elmID = "";
    
    /**
     * The Seg Pos.
     */
    private String segPos = "";
    
    /**
     * The Elm Pos.
     */
    private String elmPos = "";
    
    /**
     * The sub element position.
     */
    private String subElmPos = "";
    
    /**
     * The Seg Ord.
     */
    private String segOrd = "";
    
    /**
     * The Target Error Location List.
     */
    private String targErrLocList = "";
    
    /**
     * The Target Error List.
     */
    private String targErrList = "";
    
    /**
     * The Target Location List.
     */
    private String targLocList = "";
    
    /**
     * Is this element a part of the group
     */
    private boolean isExclusive = false;
    /**
     * These defaults match ErrorGroup: not exclusive, level 0.
     */
    private int exclusiveLevel = 0;
    
    // The line number.
    private long lineNumber = 0;
    
    // Marks an element that carries no real values.
    private boolean fudgeElement = false;
    
	
	/**
	 * @return the errNumber
	 */
	public String getErrNumber() {
		return errNumber;
	}
	/**
	 * @return the severity
	 */
	public String getSeverity() {
		return severity;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * @return the AK304
	 */
	public String getAK304() {
		return AK304;
	}
	/**
	 * @return the AK403
	 */
	public String getAK403() {
		return AK403;
	}
	/**
	 * @return the tED1
	 */
	public String getTED1() {
		return TED1;
	}
	/**
	 * @return the tED2
	 */
	public String getTED2() {
		return TED2;
	}
	/**
	 * @return the sTC_01_02
	 */
	public String getSTC_01_02() {
		return STC_01_02;
	}
	/**
	 * @return the ik304
	 */
	public String getIK304() {
		return IK304;
	}
	/**
	 * @return the ik403
	 */
	public String getIK403() {
		return IK403;
	}
	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
	/**
	 * @return the loopID
	 */
	public String getLoopID() {
		return loopID;
	}
	/**
	 * @return the segID
	 */
	public String getSegID() {
		return segID;
	}
	/**
	 * @return the comID
	 */
	public String getComID() {
		return comID;
	}
	/**
	 * @return the elmID
	 */
	public String getElmID() {
		return elmID;
	}
	/**
	 * @return the segPos
	 */
	public String getSegPos() {
		// Positions and order are held as strings. Nothing here parses them or checks a range, so
		// an unset position reads as "".
		return segPos;
	}
	/**
	 * @return the elmPos
	 */
	public String getElmPos() {
		return elmPos;
	}
	/**
	 * @return the subElmPos
	 */
	public String getSubElmPos() {
		return subElmPos;
	}
	/**
	 * @return the segOrd
	 */
	public String getSegOrd() {
		return segOrd;
	}
	/**
	 * @return the targErrLocList
	 */
	public String getTargErrLocList() {
		return targErrLocList;
	}
	/**
	 * @return the targErrList
	 */
	public String getTargErrList() {
		return targErrList;
	}
	/**
	 * @return the targLocList
	 */
	public String getTargLocList() {
		return targLocList;
	}
	/**
	 * @return the isExclusive
	 */
	public boolean isExclusive() {
		return isExclusive;
	}
	
	/**
	 * @return the exclusiveLevel
	 */
	public int getExclusiveLevel() {
		return exclusiveLevel;
	}
	/**
	 * @return the lineNumber
	 */
	public long getLineNumber() {
		return lineNumber;
	}
	/**
	 * @return the fudgeElement
	 */
	public boolean isFudgeElement() {
		return fudgeElement;
	}
	/**
	 * @param errNumber the errNumber to set
	 */
	public void setErrNumber(String errNumber) {
		this.errNumber = errNumber;
	}
	/**
	 * @param severity the severity to set
	 */
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @param aK304 the AK304 to set
	 */
	public void setAK304(String aK304) {
		// The parameter differs from the field only in case, so this writes the field. Renaming
		// the parameter to AK304 would shadow the field and turn this into a self-assignment.
		AK304 = aK304;
	}
	/**
	 * @param aK403 the AK403 to set
	 */
	public void setAK403(String aK403) {
		AK403 = aK403;
	}
	/**
	 * @param tED1 the tED1 to set
	 */
	public void setTED1(String tED1) {
		// Same case-only naming as setAK304, with the same shadowing risk.
		TED1 = tED1;
	}
	/**
	 * @param tED2 the tED2 to set
	 */
	public void setTED2(String tED2) {
		TED2 = tED2;
	}
	/**
	 * @param sTC_01_02 the sTC_01_02 to set
	 */
	public void setSTC_01_02(String sTC_01_02) {
		// Same case-only naming as setAK304, with the same shadowing risk.
		STC_01_02 = sTC_01_02;
	}
	/**
	 * @param ik304 the ik304 to set
	 */
	public void setIK304(String ik304) {
		IK304 = ik304;
	}
	/**
	 * @param ik403 the ik403 to set
	 */
	public void setIK403(String ik403) {
		IK403 = ik403;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}
	/**
	 * @param loopID the loopID to set
	 */
	public void setLoopID(String loopID) {
		this.loopID = loopID;
	}
	/**
	 * @param segID the segID to set
	 */
	public void setSegID(String segID) {
		this.segID = segID;
	}
	/**
	 * @param comID the comID to set
	 */
	public void setComID(String comID) {
		this.comID = comID;
	}
	/**
	 * @param elmID the elmID to set
	 */
	public void setElmID(String elmID) {
		this.elmID = elmID;
	}
	/**
	 * @param segPos the segPos to set
	 */
	public void setSegPos(String segPos) {
		this.segPos = segPos;
	}
	/**
	 * @param elmPos the elmPos to set
	 */
	public void setElmPos(String elmPos) {
		this.elmPos = elmPos;
	}
	/**
	 * @param subElmPos the subElmPos to set
	 */
	public void setSubElmPos(String subElmPos) {
		this.subElmPos = subElmPos;
	}
	/**
	 * @param segOrd the segOrd to set
	 */
	public void setSegOrd(String segOrd) {
		this.segOrd = segOrd;
	}
	/**
	 * @param targErrLocList the targErrLocList to set
	 */
	public void setTargErrLocList(String targErrLocList) {
		this.targErrLocList = targErrLocList;
	}
	/**
	 * @param targErrList the targErrList to set
	 */
	public void setTargErrList(String targErrList) {
		this.targErrList = targErrList;
	}
	/**
	 * @param targLocList the targLocList to set
	 */
	public void setTargLocList(String targLocList) {
		this.targLocList = targLocList;
	}
	/**
	 * @param isExclusive the isExclusive to set
	 */
	public void setExclusive(boolean isExclusive) {
		// Does not change exclusiveLevel, so clearing the flag keeps the old level.
		this.isExclusive = isExclusive;
	}
	/**
	 * @param exclusiveLevel the exclusiveLevel to set
	 */
	public void setExclusiveLevel(int exclusiveLevel) {
		this.exclusiveLevel = exclusiveLevel;
	}
	/**
	 * @param lineNumber the lineNumber to set
	 */
	public void setLineNumber(long lineNumber) {
		// Any long is accepted, including negatives. 0 is also the default, so an unset line
		// number cannot be told apart from a real 0.
		this.lineNumber = lineNumber;
	}
	/**
	 * @param fudgeElement the fudgeElement to set
	 */
	public void setFudgeElement(boolean fudgeElement) {
		// Setting this does not clear or change any of the String values.
		this.fudgeElement = fudgeElement;
	}
}
