/*
 * Wraps one error-refining run in two steps: a constructor that checks its inputs and a refiner
 * call that does the work. The constructor throws ISErrorRefinerFault with code 508001 for an
 * empty result name and 508000 for an empty config name, and with 508020 for an empty output name
 * when output goes to a file. refiner builds an ErrorRefiner from the same settings, runs it, and
 * keeps its return code, its stop-error list and, in memory mode, its output buffer for the
 * getters. Call refiner before reading results, above all getNewResult in memory mode.
 */
package com.tibco.bw.palette.edi.runtime.errorrefiner;

import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ISErrorRefinerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

public class fsErrorRefiner<N> {
    private ActivityContext<N> activityContext;
    private ActivityLogger activityLogger;
    private EDIContants.IOMODE inputmode =null; // by memory or by file
    private EDIContants.IOMODE outputmode =null; // by memory or by file
    private String input_result = null;  // edi result filename
    private String input_config = null;  // edi configuration filename
    private String output_result =null;
    private int return_code;
 
    
    private StringBuilder newOutput = null;
 
    private String errorOutput = null;

    public fsErrorRefiner(ActivityContext<N> activityContext, 
    						ActivityLogger activityLogger,
    						EDIContants.IOMODE inputmode,
    						EDIContants.IOMODE outputmode,
    						String input_result,
    						String input_config,
    						String output_result) throws ISErrorRefinerFault{
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.inputmode = inputmode;
		this.outputmode = outputmode;
		this.input_result = input_result;
		this.input_config = input_config;
		this.output_result = output_result;
	
    	
    	// check input
		if (this.input_result == null || this.input_result.length()<1)
			throw new ISErrorRefinerFault(activityContext, 508001,RuntimeMessageBundle.ERROR_ERRERREFINER_MISSING_INPUT,new String[] { "Input file could not be found empty."});
		if (this.input_config == null || this.input_config.length()<1)
			throw new ISErrorRefinerFault(activityContext, 508000,RuntimeMessageBundle.ERROR_ERRERREFINER_MISSING_CONFIG,new String[] { "Config file could not be found empty."});

    	// Only file output needs a destination name; in memory mode output_result is not checked.
    	if (outputmode == EDIContants.IOMODE.BYFILE ){
    		if(this.output_result== null || this.output_result.length()<1)
    			throw new ISErrorRefinerFault(activityContext, 508020,RuntimeMessageBundle.ERROR_ERRERREFINER_OUTPUTDIR_MISSING,new String[] { ""});
    	}
    }

    /**
     * Each call builds a fresh ErrorRefiner, so the stored results reflect only the latest run.
     */
    public int refiner() throws ISErrorRefinerFault {
    	ErrorRefiner<N> er = new ErrorRefiner<N>(activityContext,activityLogger,inputmode,outputmode,input_result,input_config,output_result);
        return_code = er.refine();
        if (outputmode == EDIContants.IOMODE.BYMEMORY )
        	newOutput = er.getSb_memoryOutput();
    	errorOutput = er.get_stopErrorList();
    	return return_code;
    }

    /**
     * In memory mode this returns the buffered text; in file mode it returns the output file name
     * given to the constructor, not the file's contents.
     */
    public String getNewResult() {
    	if (outputmode == EDIContants.IOMODE.BYMEMORY )
    		return newOutput.toString();
    	else
    		return output_result;
    }
    
    public int getReturnCode(){
    	return return_code;
    }
    
    public String getErrors(){
    	return errorOutput;
    }
    
}
