/*
 * Holds localized text for the PDF reader and writer palette: at class load, Eclipse NLS reads the
 * messages properties bundle in this package and copies each key's value into the public static
 * String field of the same name. Callers read these fields directly, or call getBundle for the raw
 * bundle.
 */
package com.tibco.bw.palette.pdf.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public  class Messages extends NLS {
		static {
			// Runs once when the class loads, so the fields are filled before any caller reads
			// them; fields match keys by exact name, so renaming a field needs its key renamed
			// too.
			NLS.initializeMessages("com.tibco.bw.palette.pdf.model.utils."+"messages", Messages.class);
		}
		private static final String BUNDLE_NAME = "com.tibco.bw.palette.pdf.model.utils."+"messages"; //$NON-NLS-1$
	public static String PDFWRITER_INPUTPDFFILE;
		public static String PDFWRITER_INPUTPDFENCRYPTED  ;
		public static String PDFWRITER_INPUTPDFPASSWORD  ;
		public static String PDFWRITER_OUTPUTPDFDIR  ;
		public static String PDFWRITER_OUTPUTPDFNAMEPREFIX  ;
		public static String PDFWRITER_OUTPUTPDFENCRYPTED  ;
		public static String PDFWRITER_RESTRICTPRINTING  ;
		public static String PDFWRITER_TTFFILEFORWATERMARK  ;
		
		public static String PDFREADER_INPUTPDFFILE  ;
		public static String PDFREADER_INPUTPDFPASSWORD  ;
		
		public static String PALETTE_PARAMETER_VALUE_INVALID  ;
		public static String CONFIG_INPUT_FILE_FIELD_TT  ;
		public static String CONFIG_INPUT_FILE_CANNT_FIND  ;
		public static String CONFIG_INPUT_PASSWORD_NOT_RIGHT  ;
		public static String CONFIG_INPUT_PASSWORD_NOT_NEED  ;
		public static String CONFIG_INPUT_PDF_ENC_WITH_EMPTY_STRING  ;
		public static String CONFIG_INPUT_PDF_PASSWORD_REQ  ;
		public static String CONFIG_INPUT_PDF_PASSWORD_NULL_OR_EMPTY  ;
		public static String IO_TEMPLATE_FILE_PROCESSING_ERROR  ;
		
		public static String PDFREADER_ACCEPTPROCESSDATA  ;
		public static String PDFWRITER_ACCEPTPROCESSDATA  ;
		/**
		 * Resolves the same base name through ResourceBundle for the default locale, and throws
		 * MissingResourceException if no messages file can be found.
		 */
		public static ResourceBundle getBundle(){
			return  ResourceBundle.getBundle(BUNDLE_NAME);
		}
}
