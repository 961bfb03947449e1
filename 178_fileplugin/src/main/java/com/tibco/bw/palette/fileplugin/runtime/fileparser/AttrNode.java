/*
 * Describes one parsed field. It holds the field's name and type label, its extract position, a
 * date-time locale and pattern, a raw string value, a typed value, a constant value and a publish
 * flag. clone lets a configured node be copied as a separate object.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;

public abstract class AttrNode implements Cloneable{
	
	
	/**
	 * Builds a shallow copy through Object.clone, so the copy shares the same value String and
	 * specificValue object references. Because the class implements Cloneable, the catch branch
	 * only logs, and in that branch the method would return null.
	 */
	public Object clone() {  
        Object o = null;  
        try  
        {  
            o = (AttrNode)super.clone();  
            if(this.value != null)
            {
            	((AttrNode)o).value = this.value;
            }
            
        }  
        catch (CloneNotSupportedException e)  
        {  
            if(FilePluginLoggingHelper.activityLogger.isErrorEnabled()) {
			    Object[] parameter = new Object[1];
			    parameter[0] = e.getMessage();
			    FilePluginLoggingHelper.activityLogger.error(
		    		   FilePluginMessageBundle.FILE_PARSER_ERROR_MSG,parameter);
		    }   
        }  
        return o;   
    }  

	private String name = null; // node name;
	private String attributeType = null; // node attribute type;
	/**
	 * The value -1 means no extract position has been set yet.
	 */
	private int position = -1; // data extract position;
	private String dateTime_local = null;
	private String dateTime_pattern = null;
	private String value = null;
	/**
	 * This is held as a plain object reference, so clones share it and see changes to its state.
	 */
	private Object specificValue = null;
	private String constvalue = null;
	/**
	 * Defaults to true, so a node is published unless setPubThisField(false) is called.
	 */
	private boolean bPubThisField = true;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAttributeType() {
		return attributeType;
	}
	public void setAttributeType(String attributeType) {
		this.attributeType = attributeType;
	}
	public Object getSpecificValue() {
		return specificValue;
	}
	public void setSpecificValue(Object specificValue) {
		this.specificValue = specificValue;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * Never returns null: an unset locale comes back as the empty string. getDateTime_pattern, by
	 * contrast, can return null.
	 */
	public String getDateTime_local() {
		if(dateTime_local == null)
			return "";
		return dateTime_local;
	}
	public void setDateTime_local(String dateTime_local) {
		this.dateTime_local = dateTime_local;
	}
	public String getDateTime_pattern() {
		return dateTime_pattern;
	}
	public void setDateTime_pattern(String dateTime_pattern) {
		this.dateTime_pattern = dateTime_pattern;
	}
	public boolean isPubThisField() {
		return bPubThisField;
	}
	public void setPubThisField(boolean bIfPub) {
		this.bPubThisField = bIfPub;
	}
	public String getConstvalue() {
		return constvalue;
	}
	public void setConstvalue(String constvalue) {
		this.constvalue = constvalue;
	}
	

}
