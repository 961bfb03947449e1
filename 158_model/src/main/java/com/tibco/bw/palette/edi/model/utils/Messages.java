/*
 * Holds the localized labels and messages for the EDI palette model. When the class loads, Eclipse
 * NLS fills each public static String field from the messages properties bundle, matching each
 * field to the key of the same name. getBundle opens the same bundle through the standard
 * ResourceBundle API for lookups by key.
 */
package com.tibco.bw.palette.edi.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages  extends NLS {

	/**
	 * Base name of the properties bundle, shared by the NLS initializer and getBundle, so moving
	 * or renaming the properties file means changing only this value.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.edi.model.utils.messages"; //$NON-NLS-1$

	/**
	 * Each field gets its text from the bundle key spelled exactly like the field name, so
	 * renaming a field also requires renaming its key in the properties file.
	 */
	public static String TRANSLATOR_OPERATIONTYPE;
	public static String TRANSLATOR_INPUTMODE;
	public static String TRANSLATOR_OUTPUTMODE;
	public static String TRANSLATOR_CALLBACKBUFFERSIZE;
	public static String TRANSLATOR_CALLBACK;
	public static String TRANSLATOR_CLASSNAME;
	public static String TRANSLATOR_NEWCLASS;
	public static String TRANSLATOR_BROWSECLASS;
	
	public static String INSTREAM_OPERATIONTYPE;
	public static String INSTREAM_INPUTMODE;
	public static String INSTREAM_OUTPUTMODE;
	public static String INSTREAM_DOCLEVELVALID;
	public static String INSTREAM_CALLBACK;
	public static String INSTREAM_CLASSNAME;
	public static String INSTREAM_NEWCLASS;
	public static String INSTREAM_BROWSECLASS;
	public static String INSTREAM_DSREPORTTYPE;
	public static String INSTREAM_DSREPORTFORMAT;
	public static String INSTREAM_GENERATE277;
	public static String INSTREAM_GENERATE824;
	public static String INSTREAM_GENERATE997;
	public static String INSTREAM_GENERATE999;
	public static String INSTREAM_GENERATETA1;
	public static String INSTREAM_GENERATECONTROL;
	public static String INSTREAM_GENERATECUSTOMERREPORT;
	public static String INSTREAM_CUSTOMERREPORTTEMPLATE;
	public static String INSTREAM_RESPONSEPARAMETERS;
	public static String INSTREAM_SETUPFILE;
	public static String INSTREAM_INSERTAFTERSEGMENT;
	public static String INSTREAM_IGNORENAMELIST;
	public static String INSTREAM_TA1FORICERROR;
	
	public static String SHUFFLER_INPUTMODE;
	public static String SHUFFLER_OUTPUTMODE;
	public static String SHUFFLER_DOCUMENTTYPE;
	public static String SHUFFLER_CREATECTRRECORD;
	
	public static String ISERRORREFINER_INPUTMODE;
	public static String ISERRORREFINER_OUTPUTMODE;
	
	/**
	 * The two prescanner types each have only an input mode, matching the single InputMode
	 * attribute on X12PrescannerImpl.
	 */
	public static String EDIFACTPRESCANNER_INPUTMODE;
	public static String X12PRESCANNER_INPUTMODE;
	
	public static String DOCUMENTSPLITTER_INPUTMODE;
	public static String DOCUMENTSPLITTER_OUTPUTMODE;
	public static String DOCUMENTSPLITTER_REPORTTYPE;
	public static String DOCUMENTSPLITTER_REPORTFORMAT;
	public static String DOCUMENTSPLITTER_IGNOREOUTPUTFILENAME;
	
	public static String RESPONSEGENERATOR_INPUTMODE;
	public static String RESPONSEGENERATOR_OUTPUTMODE;
	public static String RESPONSEGENERATOR_GENERATE277;
	public static String RESPONSEGENERATOR_GENERATE824;
	public static String RESPONSEGENERATOR_GENERATE997;
	public static String RESPONSEGENERATOR_GENERATE999;
	public static String RESPONSEGENERATOR_GENERATETA1;
	public static String RESPONSEGENERATOR_GENERATECONTROL;
	public static String RESPONSEGENERATOR_GENERATECUSTOMERREPORT;
	public static String RESPONSEGENERATOR_CUSTOMERREPORTTEMPLATE;
	public static String RESPONSEGENERATOR_RGPARAMETERS;
	public static String PALETTE_PARAMETER_VALUE_INVALID;



	
	
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Loads the bundle for the default locale, separately from the fields NLS filled in, so it can
	 * return keys that have no field in this class.
	 */
	public static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
}
