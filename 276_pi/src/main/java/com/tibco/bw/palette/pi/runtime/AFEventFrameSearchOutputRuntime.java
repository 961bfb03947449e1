/*
 * Mutable holder of sixteen public String fields that describe one event frame. The fields include
 * its times, template, severity, categories, referenced elements and attribute name/value pairs.
 * The full constructor copies each argument into the field of the same name. The no-argument one
 * leaves every field null for callers that fill them directly. Even the fields whose names end in
 * List each hold one String, not a collection.
 */
package com.tibco.bw.palette.pi.runtime;

public class AFEventFrameSearchOutputRuntime {
	/**
	 * The fields are public and have no accessors, so any holder of an instance can overwrite
	 * them.
	 */
	public String eventFrameName;
	public String eventFrameStartTime;
	public String eventFrameEndTime;
	public String eventFrameDescription;
	public String eventFramePath;
	public String eventFrameTemplate;
	public String eventFrameSeverity;
	public String eventFrameCategories;
	public String eventFrameReferenceElementNameList;
	public String eventFrameReferenceElementTypeList;
	public String eventFrameReferenceElementCategoryList;
	public String eventFrameReferenceElementTemplateList;
	public String eventFrameAttributeNameList;
	public String eventFrameAttributeValueList;
	public String eventFrameChildAttributeNameList;
	public String eventFrameChildAttributeValueList;
	
	
	/**
	 * Sixteen parameters map one-to-one to the fields in declaration order. Swapping two adjacent
	 * String arguments compiles silently, so call sites must keep this order.
	 */
	public AFEventFrameSearchOutputRuntime(String eventFrameName, String eventFrameStartTime, String eventFrameEndTime,
			String eventFrameDescription, String eventFramePath, String eventFrameTemplate,
			String eventFrameSeverity, String eventFrameCategories,
			String eventFrameReferenceElementNameList, String eventFrameReferenceElementTypeList,
			String eventFrameReferenceElementCategoryList, String eventFrameReferenceElementTemplateList,
			String eventFrameAttributeNameList, String eventFrameAttributeValueList,
			String eventFrameChildAttributeNameList, String eventFrameChildAttributeValueList) {
		super();
		this.eventFrameName = eventFrameName;
		this.eventFrameStartTime = eventFrameStartTime;
		this.eventFrameEndTime = eventFrameEndTime;
		this.eventFrameDescription = eventFrameDescription;
		this.eventFramePath = eventFramePath;
		this.eventFrameTemplate = eventFrameTemplate;
		this.eventFrameSeverity = eventFrameSeverity;
		this.eventFrameCategories = eventFrameCategories;
		this.eventFrameReferenceElementNameList = eventFrameReferenceElementNameList;
		this.eventFrameReferenceElementTypeList = eventFrameReferenceElementTypeList;
		this.eventFrameReferenceElementCategoryList = eventFrameReferenceElementCategoryList;
		this.eventFrameReferenceElementTemplateList = eventFrameReferenceElementTemplateList;
		this.eventFrameAttributeNameList = eventFrameAttributeNameList;
		this.eventFrameAttributeValueList = eventFrameAttributeValueList;
		this.eventFrameChildAttributeNameList = eventFrameChildAttributeNameList;
		this.eventFrameChildAttributeValueList = eventFrameChildAttributeValueList;
	}
	
	/**
	 * Creates an instance with all sixteen fields null.
	 */
	public AFEventFrameSearchOutputRuntime() {
		super();
	}
	
	

}
