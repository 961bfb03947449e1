/*
 * Checks the shuffler arguments up front, then hands the shuffling to a Shuffler instance and
 * keeps its output, error message and return code for the caller. The constructor only stores and
 * checks values. shuffler() must run before the getters return anything but null, and each call
 * builds a new Shuffler from the stored fields.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.EDIContants.IOMODE;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

public class fsShuffler <N> {
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	private IOMODE inputmode;
	private IOMODE outputmode;
	private String input;
	private String instream_result;
	private String STC_defination_table;
	private String map_file;
	private String config_file;
	private String outputfile_pathname;
	private String documentType;
	private boolean createCTRRecord;
	
	private String output;
	private String error_message;
	private String return_code;

	public fsShuffler(ActivityContext<N> activityContext,ActivityLogger activityLogger,IOMODE inputmode,IOMODE outputmode,String input,String instream_result,String STC_defination_table,String map_file,String config_file,String outputfile_pathname,String documentType,boolean createCTRRecord) throws ShufflerFault {
		this.activityContext=activityContext;
		this.activityLogger=activityLogger;
		this.inputmode=inputmode;
		this.outputmode=outputmode;
		this.input=input;
		this.instream_result=instream_result;
		this.STC_defination_table=STC_defination_table;
		this.map_file=map_file;
		this.config_file=config_file;
		this.outputfile_pathname=outputfile_pathname;
		this.documentType=documentType;
		this.createCTRRecord=createCTRRecord;
		// Checks run in the order input, config file, result, output path, so only the first blank
		// one is reported; an empty input gives 507001 even when the config is also empty. The STC
		// table, map file and document type are passed on unchecked.
		if(this.input==null||this.input.length()<1)
			throw new ShufflerFault(activityContext,507001,RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE_INPUT,new String[]{""});
		if(this.config_file==null||this.config_file.length()<1)
			throw new ShufflerFault(activityContext,507002,RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE_CONFIG,new String[]{""});
		if(this.instream_result==null||this.instream_result.length()<1)
			throw new ShufflerFault(activityContext,507003,RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE_RESULT,new String[]{""});
		// A path is required only for file output; other output modes accept a null or empty path.
		if(this.outputmode==IOMODE.BYFILE&&(this.outputfile_pathname==null||this.outputfile_pathname.length()<1))
			throw new ShufflerFault(activityContext,507004,RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE,new String[]{""});
	}
	/**
	 * Returns the Shuffler's code unchanged, and return_code holds the same value as text, so 0
	 * becomes "0".
	 */
	public int shuffler() throws ShufflerFault {
		Shuffler<N> shuffler=new Shuffler<N>(activityContext,activityLogger,inputmode,outputmode,input,instream_result,STC_defination_table,map_file,config_file,outputfile_pathname,documentType,createCTRRecord);
		int returnNum=shuffler.doShuffler();
		// If doShuffler throws, these fields keep the values from the previous run.
		output=shuffler.getOutput();
		error_message=shuffler.getError_message();
		return_code=Integer.toString(returnNum);
		return returnNum;
	}
	
	public String getOutput() {
		return output;
	}
	public String getError_message() {
		return error_message;
	}
	public String getReturn_code() {
		return return_code;
	}

}
