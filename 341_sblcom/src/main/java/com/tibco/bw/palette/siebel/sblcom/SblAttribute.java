package com.tibco.bw.palette.siebel.sblcom;

/**
 * @model abstract="true"
 * 
 * Model object for SblAttribute
 *  
 */
public interface SblAttribute extends SblBizBase {

	/** only exists under IntCompObj
	 *   
	 * @model required="false"
	 * 
	 */
	public String getSiebelField();

	/**
	 * @model required="false"
	 * 
	 */
	public void setSiebelField(String value);

	/**
	 * @model required="true"
	 * 
	 */
	public SblFieldDataType getType();

	/**
	 * @model required="true"
	 * 
	 */
	public void setType(SblFieldDataType value);

	/**
	 * @model required="true"
	 * 
	 */
	public int getMaxLength();

	/**
	 * @model required="true"
	 * 
	 */
	public void setMaxLength(int value);

	/**
	 * @model required="true"
	 * 
	 */
	public boolean isKey();

	/**
	 * @model required="true"
	 * 
	 */
	public void setKey(boolean value);

	/**
	 * @model required="true"
	 * 
	 */
	public boolean isUse();

	/**
	 * @model required="true"
	 * 
	 */
	public void setUse(boolean value);

	/**
	 * @model required="true"
	 * 
	 */
	public boolean isRequired();

	/**
	 * @model required="true"
	 * 
	 */
	public void setRequired(boolean value);

	/**
	 * @model required="true"
	 * 
	 */
	public boolean isInactive();

	/**
	 * @model required="true"
	 * 
	 */
	public void setInactive(boolean value);

	/**
	 * @model required="true"
	 * 
	 */
	public boolean isFormatted();

	/**
	 * @model required="true"
	 * 
	 */
	public void setFormatted(boolean value);

	/**
	 * @model required="false"
	 * 
	 */
	public void setShow(boolean b);

	/**
	 * @model required="false"
	 * 
	 */
	public boolean isShow();

}
