package com.tibco.bw.palette.edi.model.utils;

/**
 * String values for the model's option settings. The NON-NLS markers keep these literals out of
 * translation, so the text itself is the value, and changing it changes what matches.
 */
public class B2BModelContants {
	// operation type
	public static final String EDITOXML = "EDIToXML"; //$NON-NLS-1$
	public static final String XMLToEDI = "XMLToEDI"; //$NON-NLS-1$
    public static final String FLATToEDI = "FLATToEDI"; //$NON-NLS-1$
    public static final String EDIToFLAT = "EDIToFLAT"; //$NON-NLS-1$
	public static final String EDIToEDI = "EDIToEDI"; //$NON-NLS-1$
	
	public static final String OPERATIONTYPE_INS = "Instream only"; //$NON-NLS-1$
	public static final String OPERATIONTYPE_INS_RES = "Instream and ResponseGenerator"; //$NON-NLS-1$
	public static final String OPERATIONTYPE_INS_DOC = "Instream and DocumentSplitter"; //$NON-NLS-1$
	public static final String OPERATIONTYPE_INS_ALL = "Instream, ResponseGenerator and DocumentSplitter"; //$NON-NLS-1$
	public static final String OPERATIONTYPE_INS_DATASUBSTITUTE = "Instream and DataSwapper"; //$NON-NLS-1$
	
	//input output mode
	public static final String INPUTOUTPUT_MODE_FILE="File"; //$NON-NLS-1$
	public static final String INPUTOUTPUT_MODE_MEM="Memory"; //$NON-NLS-1$
	
	
	public static final String DOC_REPORT_VALID="Valid only"; //$NON-NLS-1$
	public static final String DOC_REPORT_INVALID="Invalid only"; //$NON-NLS-1$
	public static final String DOC_REPORT_BOTH="Both"; //$NON-NLS-1$
	public static final String DOC_REPORT_NO="No report"; //$NON-NLS-1$
	public static final String DOC_REPORT_FORMAT_XML="xml"; //$NON-NLS-1$
	public static final String DOC_REPORT_FORMAT_CSV="csv"; //$NON-NLS-1$
	public static final String DOCUMENT_TYPE_EDI="EDI"; //$NON-NLS-1$
	public static final String DOCUMENT_TYPE_FLAT="TEXT"; //$NON-NLS-1$
	/**
	 * These hold the same text as EDITOXML, XMLToEDI, EDIToFLAT, FLATToEDI and EDIToEDI above, so
	 * those pairs compare equal by value.
	 */
	public static final String TRANSLATOR_EDIToXML="EDIToXML"; //$NON-NLS-1$
	public static final String TRANSLATOR_XMLToEDI="XMLToEDI"; //$NON-NLS-1$
	public static final String TRANSLATOR_EDIToFLAT="EDIToFLAT"; //$NON-NLS-1$
	public static final String TRANSLATOR_FLATToEDI="FLATToEDI"; //$NON-NLS-1$
	public static final String TRANSLATOR_FLATToXML="FLATToXML"; //$NON-NLS-1$
	public static final String TRANSLATOR_XMLToFLAT="XMLToFLAT"; //$NON-NLS-1$
	public static final String TRANSLATOR_EDIToEDI="EDIToEDI"; //$NON-NLS-1$
	public static final String TRANSLATOR_FLATToFLAT="FLATToFLAT"; //$NON-NLS-1$

 
}
