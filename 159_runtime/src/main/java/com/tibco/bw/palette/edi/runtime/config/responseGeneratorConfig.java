/*
 * Holds the response-generation settings: which responses or reports to produce, plus the
 * template, profile, TPA file, parameters, output directory and validation result. isUsed()
 * reports whether any generation is switched on at all.
 */
package com.tibco.bw.palette.edi.runtime.config;

import com.tibco.bw.palette.edi.runtime.EDIContants;

public class responseGeneratorConfig {
	public EDIContants.IOMODE input_mode 	= EDIContants.IOMODE.BYFILE;
	public EDIContants.IOMODE output_mode 	= EDIContants.IOMODE.BYFILE;

	public boolean generate_277 		= false;
	public boolean generate_824 		= false;
	public boolean generate_997 		= false;
	public boolean generate_999 		= false;
	public boolean generate_TA1 		= false;
	public boolean generate_report 		= false;
	public boolean generate_Control 	= false;
	
	public String validation_result = null;
	public String report_template = null;
	
	public String rg_profile 	= null;
	public String rg_tpa_file	= null;
	public String rg_parameters = null;
	public String output_dir 	= null;

	/**
	 * The last argument, result, is stored in validation_result. rControl comes before rreport in
	 * the argument list, so keep that order when calling.
	 */
	public responseGeneratorConfig(EDIContants.IOMODE inputmode,
			EDIContants.IOMODE outputmode, boolean r277, boolean r824, boolean r997,
			boolean r999, boolean rTA1, boolean rControl, boolean rreport, 
			String report_template, String rg_profile, String rg_tpa_file, String rg_parameters, String output_dir,
			String result) 
	{
		this.input_mode 		= inputmode;
		this.output_mode 		= outputmode;
		this.generate_277 		= r277;
		this.generate_824 		= r824;
		this.generate_997 		= r997;
		this.generate_999 		= r999;
		this.generate_TA1 		= rTA1;
		this.generate_Control 	= rControl;
		this.generate_report 	= rreport;
		this.validation_result 	= result;
		this.report_template 	= report_template;
		
		this.rg_profile 		= rg_profile;
		this.rg_tpa_file		= rg_tpa_file;
		this.rg_parameters 		= rg_parameters;
		this.output_dir 		= output_dir;
	}

	/**
	 * Returns true as soon as any one of the seven generate flags is set. For example, only
	 * generate_report true gives true, while all seven false gives false.
	 */
	public boolean isUsed()
	{
		if( generate_277==false && generate_824==false && generate_997==false && generate_999==false && generate_TA1 ==false && generate_Control==false && generate_report==false )
			return false;
		
		return true;
	}

}
