/*
 * Holds the settings for an inbound EDI operation in public fields, all taken unchanged from the
 * constructor.
 */
package com.tibco.bw.palette.edi.runtime.config;

import com.tibco.bw.palette.edi.runtime.EDIContants;

public class instreamConfig {
	public EDIContants.IOMODE input_mode 	= EDIContants.IOMODE.BYFILE;
	public EDIContants.IOMODE output_mode 	= EDIContants.IOMODE.BYFILE;
	
	public String validate_profile = null;
	public String guideline_name = null;
	public String input_doc = null;
	public String output_directory = null;
	
	public String OperationType			= null;
	public String doconly_parameters	= null;
	public String dataSwapper_profile	= null;
	
	public boolean doc_only = false;
	public boolean ta1_interchange_error = false;
	
	/**
	 * Several parameter names differ from their fields: image fills input_doc, output_dir fills
	 * output_directory, and doconly fills doc_only.
	 */
	public instreamConfig( String OperationType,
			EDIContants.IOMODE inputmode, EDIContants.IOMODE outputmode,
			String image, String validate_profile,
			String guideline_name, String output_dir, boolean doconly, boolean ta1_interchange_error, String doconly_parameters, String dataSwapper_profile) {
		this.OperationType = OperationType;
		this.input_mode 	= inputmode;
		this.output_mode 	= outputmode;
		this.input_doc 		= image;
		this.output_directory = output_dir;
		this.validate_profile = validate_profile;
		this.guideline_name = guideline_name;
		this.dataSwapper_profile = dataSwapper_profile;
		this.ta1_interchange_error = ta1_interchange_error;
		
		this.doc_only = doconly;
		this.doconly_parameters = doconly_parameters;
		
	}
	
}
