/*
 * Carries the settings for a document-splitting step: input and output modes, data and result
 * text, profile, TPA file, parameters and output directory. The constructor copies these into
 * public, mutable fields. It also maps the report type and format labels onto enum values.
 */
package com.tibco.bw.palette.edi.runtime.config;

import com.tibco.bw.palette.edi.runtime.EDIContants;

public class documentSplitterConfig {
	public EDIContants.IOMODE input_mode = EDIContants.IOMODE.BYFILE;
	public EDIContants.IOMODE output_mode = EDIContants.IOMODE.BYFILE;
	public EDIContants.DOC_FORMAT report_format = EDIContants.DOC_FORMAT.REPORT_XML;
	public EDIContants.DOC_TYPE report_type = EDIContants.DOC_TYPE.REPORT_BOTH;

	public String output_dir = null;
	public String result 	= null;
	public String data 		= null;
	public String ds_profile	= null;
	public String ds_tpa_file	= null;
	public String ds_parameter	= null;
	/**
	 * The constructor never sets this flag, so it stays false unless a caller assigns it
	 * afterwards.
	 */
	public boolean useDoc = false;
	public boolean ignore_fileNames = false;
	
	public documentSplitterConfig(EDIContants.IOMODE input_mode,
			EDIContants.IOMODE output_mode, String data, String result, String type, String format, boolean ignorefileNames,
			String ds_profile, String ds_tpa_file, String ds_parameters, String output_dir ) 
	{
		this.input_mode = input_mode;
		this.output_mode 	= output_mode;
		this.data = data;
		this.result = result;
		this.ds_profile		= ds_profile;
		this.ds_tpa_file	= ds_tpa_file;
		this.ds_parameter	= ds_parameters;
		this.ignore_fileNames= ignorefileNames;
		this.output_dir 	= output_dir;
		
		// Labels must match "Valid only", "Invalid only", "Both" or "No report" exactly, case
		// included. A null, empty or unknown label keeps the REPORT_BOTH default.
		if( type!=null && type.length()>0 )
		{
			if( type.compareTo("Valid only")==0 )
				this.report_type = EDIContants.DOC_TYPE.REPORT_VALID;
			else
			if( type.compareTo("Invalid only")==0 )
				this.report_type = EDIContants.DOC_TYPE.REPORT_INVALID;
			else
			if( type.compareTo("Both")==0 )
				this.report_type = EDIContants.DOC_TYPE.REPORT_BOTH;
			else
			if( type.compareTo("No report")==0 )
				this.report_type = EDIContants.DOC_TYPE.REPORT_NO; 
		}
		
		// Only the exact lowercase "xml" or "csv" is recognised; for example "XML" leaves the
		// REPORT_XML default in place.
		if( format!=null && format.length()>0 )
		{
			if( format.compareTo("xml")==0 )
				this.report_format = EDIContants.DOC_FORMAT.REPORT_XML;
			else
			if( format.compareTo("csv")==0 )
				this.report_format = EDIContants.DOC_FORMAT.REPORT_CSV;
		}
		
		
	}

}
