/*
 * Holds the settings of one run. doShuffler picks a reader by document type, then calls prepare,
 * start, getOutput and close on it in that order. The value start returns becomes return_code, and
 * the reader's output becomes output. A failing step becomes a ShufflerFault with a step-specific
 * code and the exception's message, which is also kept in error_message.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ShufflerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Shuffler <N>{
	private ActivityLogger activityLogger;
	private ActivityContext<N> activityContext; 

	private EDIContants.IOMODE  inputmode;
	private EDIContants.IOMODE  outputmode;

	private String outputfile_pathname;
	private String  documentType;
	private boolean  createCTRRecord;

	private String  input;
	private String instream_result;
	private String STC_defination_table;
	private String map_file;
	private String config_file;

	private String  output;
	private String  error_message;
	private int  return_code;

	public Shuffler( 
			ActivityContext<N> activityContext,
			ActivityLogger activityLogger,	
			EDIContants.IOMODE inputmode,
			EDIContants.IOMODE outputmode,
			String input, 
			String instream_result,
			String STC_defination_table,
			String map_file,
			String config_file,
			String outputfile_pathname,
			String documentType,
			boolean  createCTRRecord )
	{
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;	
		this.inputmode = inputmode;
		this.outputmode = outputmode;
		this.input = input;
		this.instream_result = instream_result;
		this.STC_defination_table = STC_defination_table;
		this.map_file = map_file;
		this.config_file = config_file;
		this.outputfile_pathname = outputfile_pathname;
		this.documentType = documentType;
		this.createCTRRecord = createCTRRecord;
	}


	public int doShuffler() throws ShufflerFault
	{
		ShufflerFileReader sfr = null;
		// "EDI" in any letter case selects EDIFileReader; any other value selects FlatFileReader.
		if(documentType.equalsIgnoreCase("EDI")){
			sfr  = new EDIFileReader<N>( 
					activityContext,
					activityLogger,
					inputmode,
					outputmode,
					input,
					instream_result,
					STC_defination_table,
					map_file,
					config_file,
					outputfile_pathname,
					documentType,
					createCTRRecord);
		}else{
			sfr  = new FlatFileReader<N>( 
					activityContext,
					activityLogger,
					inputmode,
					outputmode,
					input,
					instream_result,
					STC_defination_table,
					map_file,
					config_file,
					outputfile_pathname,
					documentType,
					createCTRRecord);
		}

		// process_exception always throws, so a failure in any step ends doShuffler and the later
		// steps other than close do not run.
		int result = 0;
		// True only once prepare, start and getOutput have all returned; otherwise the finally
		// closes the reader and drops any close failure, so the first fault is the one raised.
		boolean completed = false;
		try {
		try {
			sfr.prepare();
		} catch (IOException e1) {
			error_message = e1.getMessage();
			process_exception(507005, RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, error_message);
		}

		// The value start returns is both this method's result and return_code.
		result = sfr.start();
		return_code = result;
		try {
			output = sfr.getOutput();
		} catch (UnsupportedEncodingException e1) {
			error_message = e1.getMessage();
			process_exception(507007, RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, error_message);
		}						
		completed = true;
		} finally {
			if (!completed) {
				try {
					sfr.close();
				} catch (IOException e) {
					// the earlier failure is the one reported
				}
			}
		}
		// After success the reader is closed here; a close failure raises fault 507008 even though
		// output and return_code are already set.
		try {
			sfr.close();
		} catch (IOException e) {
			error_message = e.getMessage();
			process_exception(507008, RuntimeMessageBundle.ERROR_SHUFFLER_GEN_ERROR_MESSAGE, error_message);
		}
		return result;
	}


	/**
	 * Never returns normally, so callers stop at the failing step.
	 */
	private void process_exception(int code, BundleMessage bundleMessage,
			String conten) throws ShufflerFault {
		throw new ShufflerFault(this.activityContext, Integer.valueOf(code), bundleMessage, new String[]{conten});	
	}


	/**
	 * @return the output
	 */
	public String getOutput() {
		return output;
	}
	/**
	 * @return the error_message
	 */
	public String getError_message() {
		return error_message;
	}

	/**
	 * @return the return_code
	 */
	public int getReturn_code() {
		return return_code;
	}

}
