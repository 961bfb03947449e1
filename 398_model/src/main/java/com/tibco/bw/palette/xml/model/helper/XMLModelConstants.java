/*
 * Defines the stored string values for input, output and input-output styles and the XSLT engine,
 * pairs each with a localized label from Messages, and groups them into mode arrays. The shared
 * INSTANCE converts between the two forms: getDisplayValue turns a stored value into its label,
 * and getValue turns a label back. Both methods read only static constants, so they keep no state
 * and can be called in any order.
 */
package com.tibco.bw.palette.xml.model.helper;

public class XMLModelConstants {
	
	public final static XMLModelConstants INSTANCE = new XMLModelConstants();
	
	//=======================================================================================
	public final static String  RENDER_XML_ELEMENT_NAME = "xmlInput";
	//=======================================================================================
	//	Input Style
	//=======================================================================================
	public final static String INSTYLE_TEXT		= "text";
	public final static String INSTYLE_BINARY	= "binary";
	public final static String INSTYLE_DYNAMIC	= "dynamic";
	
	/**
	 * Reading these fields runs the Messages static block first, so the labels hold bundle text by
	 * the time this class finishes loading.
	 */
	public final static String INSTYLE_TEXT_DISPLAY		= Messages.XmlModelHelper_text_label;
	public final static String INSTYLE_BINARY_DISPLAY	= Messages.XmlModelHelper_binary_label;
	public final static String INSTYLE_DYNAMIC_DISPLAY	= Messages.XmlModelHelper_dynamic_label;
	
	public final static String [] INSTYLE_MODES =  new String[]	{INSTYLE_TEXT,INSTYLE_BINARY,INSTYLE_DYNAMIC};
	//=======================================================================================
	//	Output Style
	//=======================================================================================
	public final static String OUTSTYLE_TEXT	= INSTYLE_TEXT;
	public final static String OUTSTYLE_BINARY	= INSTYLE_BINARY;

	public final static String OUTSTYLE_TEXT_DISPLAY	= INSTYLE_TEXT_DISPLAY;
	public final static String OUTSTYLE_BINARY_DISPLAY	= INSTYLE_BINARY_DISPLAY;
	
	public final static String [] OUTSTYLE_MODES =  new String[]{OUTSTYLE_TEXT,OUTSTYLE_BINARY};
	
	//=========================================================================================
	//	Input Output Style
	//=========================================================================================
	public final static String INOUTSTYLE_TEXT	= INSTYLE_TEXT;
	public final static String INOUTSTYLE_BINARY= INSTYLE_BINARY;
	public final static String INOUTSTYLE_TREE	= "tree";
	
	public final static String INOUTSTYLE_TEXT_DISPLAY	= INSTYLE_TEXT_DISPLAY;
	public final static String INOUTSTYLE_BINARY_DISPLAY= INSTYLE_BINARY_DISPLAY;
	public final static String INOUTSTYLE_TREE_DISPLAY	= Messages.XmlModelHelper_tree_label;
	
	public final static String [] INOUTSTYLE_MODES	= new String[] {INOUTSTYLE_TEXT,INOUTSTYLE_BINARY};

	
	//===================================================================
	//  XSLT Engine
	//===================================================================
	public final static String XSLT_TIBCO	= "TIBCO GenXDM XSLT 2.0";
	
	public final static String XSLT_TIBCO_DISPLAY	= Messages.XmlModelHelper_xslttibco_label;
	
	/**
	 * Holds the display label rather than the stored value XSLT_TIBCO; getValue maps that label
	 * back.
	 */
	public final static String [] XSLTENGINE_MODES	= new String[] { XSLT_TIBCO_DISPLAY}; 
	
	/**
	 * Checks the constants in order and returns the label of the first match; the output and
	 * input-output text and binary checks repeat earlier strings and are never reached. For
	 * example, "tree" fails the first seven checks and gets the tree label, while an unknown value
	 * or null is returned unchanged.
	 */
	public String getDisplayValue(String value)
	{
		if(INSTYLE_TEXT.equals(value))
		{
			return INSTYLE_TEXT_DISPLAY;
		}
		
		if(INSTYLE_BINARY.equals(value))
		{
			return INSTYLE_BINARY_DISPLAY;
		}
		
		if(INSTYLE_DYNAMIC.equals(value))
		{
			return INSTYLE_DYNAMIC_DISPLAY;
		}
		
		
		if(OUTSTYLE_TEXT.equals(value))
		{
			return OUTSTYLE_TEXT_DISPLAY;
		}
		
		if(OUTSTYLE_BINARY.equals(value))
		{
			return OUTSTYLE_BINARY_DISPLAY;
		}
		
			
		if(INOUTSTYLE_TEXT.equals(value))
		{
			return INOUTSTYLE_TEXT_DISPLAY;
		}
		
		if(INOUTSTYLE_BINARY.equals(value))
		{
			return INOUTSTYLE_BINARY_DISPLAY;
		}
		
		if(INOUTSTYLE_TREE.equals(value))
		{
			return INOUTSTYLE_TREE_DISPLAY;
		}
		
		if(XSLT_TIBCO.equals(value))
		{
			return XSLT_TIBCO_DISPLAY;
		}
		
		
		
		return value;
	}

	/**
	 * Reverse lookup of getDisplayValue, in the same order: a known label yields its stored value
	 * (the tree label gives "tree"), and any other input is returned as given.
	 */
	public String getValue(String value)
	{
		if(INSTYLE_TEXT_DISPLAY.equals(value))
		{
			return INSTYLE_TEXT;
		}
		
		if(INSTYLE_BINARY_DISPLAY.equals(value))
		{
			return INSTYLE_BINARY;
		}
		
		if(INSTYLE_DYNAMIC_DISPLAY.equals(value))
		{
			return INSTYLE_DYNAMIC;
		}
		
		
		if(OUTSTYLE_TEXT_DISPLAY.equals(value))
		{
			return OUTSTYLE_TEXT;
		}
		
		if(OUTSTYLE_BINARY_DISPLAY.equals(value))
		{
			return OUTSTYLE_BINARY;
		}
		
			
		if(INOUTSTYLE_TEXT_DISPLAY.equals(value))
		{
			return INOUTSTYLE_TEXT;
		}
		
		if(INOUTSTYLE_BINARY_DISPLAY.equals(value))
		{
			return INOUTSTYLE_BINARY;
		}
		
		if(INOUTSTYLE_TREE_DISPLAY.equals(value))
		{
			return INOUTSTYLE_TREE;
		}
		
		if(XSLT_TIBCO_DISPLAY.equals(value))
		{
			return XSLT_TIBCO;
		}
				
		return value;
	}
}
