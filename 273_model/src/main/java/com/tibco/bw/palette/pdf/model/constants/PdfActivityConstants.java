/*
 * Declares string constants for the PDF reader and writer activities: the names of schema root
 * elements and their types, input and output field names, watermark fields and exception labels.
 * The class keeps no state and has no methods, so its values are plain compile-time strings.
 */
package com.tibco.bw.palette.pdf.model.constants;

/**
 * Every literal here is a fixed identifier rather than display text to translate, so Eclipse's
 * warning about strings that are not externalized is turned off for the whole class.
 */
@SuppressWarnings("nls") //$NON-NLS-1$
public class PdfActivityConstants {

	public static final String Command_Constants = "Update Password Field";
	public static final String ACTIVITY_WRTIER = "writer";
	public static final String ACTIVITY_READER = "reader";
	/**
	 * Each element name here has a matching type name that is the element name plus "Type", as in
	 * the pairs at 26/27, 29/30, 32/33 and 44/45.
	 */
	public static final String PDF_SCHEMA_ROOT_ELEMENT_NAME = "tibPdfRoot";
	public static final String PDF_SCHEMA_ROOT_ELEMENT_NAME_TYPE = "tibPdfRootType";
	public static final String RADIOCT_CHOICE_CUSTOM_FIELD_NAME = "tibco_radioCT_";
	public static final String PDELEM_NONAME_FIELD_NAME = "noNameChild";

	public static final String EXCEPTION_GENERIC = "GenericException";
	public static final String EXCEPTION_PDFACTIVITY = "PdfActivityException";

	/**
	 * This namespace differs from the EMF package namespace URI in PdfPackage, so the two values
	 * cannot be swapped for each other.
	 */
	public static final String NAMESPACE = "http://www.tibco.com/bwpdf/100/";

	public static final String CONFIG_INPUT_PDF_PASSWORD_FIELD_TT = "Enter the user password";
	public static final String USER_PASSWORD_FIELD="userPassword";
	
	public static final String INPUT_PDF_SOURCE="inputPDFFilePath";
	public static final String INPUT_PDF_ENCRYPTION="inputPDFFilePassword";
	public static final String INPUT_PDF_PROCESS_SOURCE="processData";
	public static final String INPUT_TAB_ROOT_ELEMENT_NAME = "PDFR_InputParameters";
	public static final String INPUT_TAB_ROOT_ELEMENT_NAME_TYPE = "PDFR_InputParametersType";
	
	public static final String READER_ROOT_ELEMENT_NAME = "PDFR_OutputParameters";
	public static final String READER_ROOT_ELEMENT_NAME_TYPE = "PDFR_OutputParametersType";
	
	public static final String OUTPUT_SCHEMA_ROOT = "PDFW_OutputParameters";
	public static final String OUTPUT_SCHEMA_ROOT_TYPE = "PDFW_OutputParametersType";
	/**
	 * INPUT_SCHEMA_ROOT_NAME holds the same value, but as a separate constant, so changing one
	 * does not change the other.
	 */
	public static final String SCHEMA_ROOT_NAME = "TIBCOROOT";
	public static final String OUTPUT_PDF_FILE_ABS_PATH = "outputPDFFilePath";
	public static final String WATERMARK_ELEM_NAME = "watermark";
	/**
	 * Unlike the other type names, this one ends in a lowercase "_type".
	 */
	public static final String WATERMARK_ELEM_NAME_TYPE = "watermark_type";
	public static final String WATERMARK_STRING = "textContent";
	public static final String WATERMARK_IMAGE = "binaryContent";
	public static final String SCHEMA_ROOT_NAME_TYPE = "TIBCOROOTType";
	
	//Schema stuff for writer activity
	public static final String INPUT_SCHEMA_ROOT_NAME = "TIBCOROOT";
	public static final String WRITER_ROOT_ELEMENT_NAME = "PDFW_InputParameters";
	public static final String WRITER_ROOT_ELEMENT_NAME_TYPE = "PDFW_InputParametersType";
	public static final String WRITER_PDF_PROCESS_SOURCE="processedData";
	public static final String OP_USR_PWD = "userPwdForOpEnc";
	public static final String OP_FILE_ABS_PATH = "outputFileNameWithPath";
	public static final String SHOULD_WATERMARK = "no";
	public static final String OP_WM_STR_VALUE = "watermarkStringValue";
	public static final String OP_WM_IMG_BUFFER = "watermarkImageValue";

}
