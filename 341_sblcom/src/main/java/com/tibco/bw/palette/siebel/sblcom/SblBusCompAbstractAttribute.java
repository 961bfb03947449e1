package com.tibco.bw.palette.siebel.sblcom;

/**
 * Model object for BusCompAbstractAttribute
 * 
 * @model
 */
public interface SblBusCompAbstractAttribute extends SblAttribute {
	/**
	 * @model required="true"
	 * 
	 */
	public boolean isMultiValued();

	/**
	 * @model required="true"
	 * 
	 */
	public void setMultiValued(boolean value);

	/**
	 * @model required="false"
	 * 
	 */
	public String getMultiValueLink();

	/**
	 * @model required="true"
	 * 
	 */
	public void setMultiValueLink(String value);

	/**
	 * @model required="false"
	 * 
	 */
	public String getPicklistfield();

	/**
	 * @model required="true"
	 * 
	 */
	public void setPicklistfield(String value);

	/**
	 * @model required="false"
	 * 
	 */
	public String getPicklist();

	/**
	 * @model required="true"
	 * 
	 */
	public void setPicklist(String value);

	/**
	 * @model required="false"
	 * 
	 */
	public SblPickListMap getPickmap();

	/**
	 * @model required="true"
	 * 
	 */
	public void setPickmap(SblPickListMap value);

	/**
	 * @model required="false"
	 * 
	 */
	public boolean isHidden();

	/**
	 * @model required="true"
	 * 
	 */
	public void setHidden(boolean value);

	/**
	 * @model required="false"
	 * 
	 */
	public boolean isReadonly();

	/**
	 * @model required="true"
	 * 
	 */
	public void setReadonly(boolean value);

	/**
	 * @model required="false"
	 * 
	 */
	public boolean isCalculated();

	/**
	 * @model required="true"
	 * 
	 */
	public void setCalculated(boolean value);
}
