/*
 * Sets up and runs an inherited validation engine from three configuration objects, then exposes
 * its results. The constructor maps the operation-type text to opt_type and fills the inherited
 * input, output, response-generator and splitter fields from the configs. validate() either runs a
 * javaAPIDemo data swapper and copies its counters back, or calls fshvi(). The callback methods
 * collect detail text, parsed summary counters, splitter file-name maps and guideline choices into
 * the buffers. The getters return either file paths or those buffers, depending on output mode.
 */
package com.tibco.bw.palette.edi.runtime.instream;

import com.foresight.jinstreamapi.jNHVInStream;
import com.tibco.bw.palette.edi.runtime.EDIContants.DOC_FORMAT;
import com.tibco.bw.palette.edi.runtime.EDIContants.DOC_TYPE;
import com.tibco.bw.palette.edi.runtime.EDIContants.IOMODE;
import com.tibco.bw.palette.edi.runtime.EDIContants.OPT_TYPE;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.hl7.runtime.callback.CallBackXMLUtil;
import com.tibco.bw.palette.edi.runtime.callback.InStreamCallBack;
import com.tibco.bw.palette.edi.runtime.config.documentSplitterConfig;
import com.tibco.bw.palette.edi.runtime.config.instreamConfig;
import com.tibco.bw.palette.edi.runtime.config.responseGeneratorConfig;
import com.tibco.bw.palette.edi.runtime.fault.InstreamFault;
import com.tibco.bw.palette.edi.runtime.help.B2BUtilities;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

public class fsInstream <N> extends jNHVInStream{

	/**
	 * Holds every detail chunk passed to updatedataDetail; getValidateResult returns it only when
	 * output is by memory.
	 */
	private StringBuilder resultBuffer = new StringBuilder();
	/**
	 * Holds every line passed to updatedataSummary, including lines that are not parsed for
	 * counters; returned by getValidateSummary in memory mode.
	 */
	private StringBuilder summaryBuffer = new StringBuilder();
	/**
	 * Optional. When non-null, the guideline comes from updateAnalysis at run time instead of
	 * insConfig.guideline_name, and an empty guideline_name is then accepted.
	 */
	private InStreamCallBack cbobj = null;
	private instreamConfig insConfig= null;
	private responseGeneratorConfig rgConfig = null;
	private documentSplitterConfig docConfig = null;
	private ActivityContext <N>activityContext;
	private ActivityLogger activityLogger;
	private String UID = null;
	
	
	/**
	 * Stays INS_ONLY when OperationType matches none of the five labels tested in
	 * getOperationType.
	 */
	private OPT_TYPE opt_type= OPT_TYPE.INS_ONLY;
	/**
	 * Result of the last validate call; getReturnCode reports 0 until validate has run.
	 */
	private int    retCode = 0;
	
	/**
	 * Set only in by-file output mode; stays "" when output_directory is a file path containing no
	 * '/' or '\', because setSummaryFile then finds no separator.
	 */
	private String	summsry_file = "";
	/**
	 * Recomputed from zero on each getNumOfError call, so repeated calls do not accumulate.
	 */
	private int total_of_errors = 0;
	/**
	 * Base name without extension, or a generated uid in memory mode; every generated output file
	 * name starts with it.
	 */
	private String inputFileName = "";
	
	
	//new functions for Content splitting
	
	final String defaultName = "EMPTY_CONTENT";
	
	/**
	 * Set to true by insertTomap as soon as any split entry carries a non-empty content name;
	 * nothing in this class resets it.
	 */
	private boolean isContentSplit = false;
	
	/**
	 * Appended to by updateMessage type 4; data_exchange_report below takes type 5.
	 */
	private StringBuilder data_exchange_image = new StringBuilder();
	private StringBuilder data_exchange_report = new StringBuilder();
	/**
	 * Collects updateMessage type 3 text; getDosReport returns it when splitter output is by
	 * memory.
	 */
	private StringBuilder docSplitter_report = new StringBuilder();
	
    /**
     * Maps a content name to the file names reported under it (types 1 and 6 for valid, 2 and 7
     * for invalid); empty content names are stored under EMPTY_CONTENT.
     */
    private Map<String, List<String>> ValidFileNameMap=new HashMap<String, List<String>>();
    private Map<String, List<String>> InValidFileNameMap=new HashMap<String, List<String>>();
    
    /**
     * Created only inside validate for INS_SUBSTITUTE. getErrorMessage, getDX_output and
     * getDXReport delegate to it in that mode, so those getters need validate to have run first.
     */
    private javaAPIDemo dataSwaper = null;
	
	/**
	 * Order matters here. getOperationType must run first because every later step branches on
	 * opt_type. initInStream must run before the response generator and splitter setup because
	 * createDSRSOutputFile reads the inputFileName that initInStream prepares.
	 */
	public fsInstream(
			  ActivityContext <N>activityContext,
			  ActivityLogger activityLogger,
		          InStreamCallBack	cb,
		          instreamConfig ins,
		          responseGeneratorConfig rg,
		          documentSplitterConfig doc)throws ActivityFault {
		  	// The configs are stored before any init step because getOperationType and the init
		  	// methods read them through the fields.
		  	this.cbobj = cb;
		  	this.insConfig = ins;
		  	this.rgConfig = rg;
		  	this.docConfig = doc;
		  	this.activityContext = activityContext;
		  	this.activityLogger=activityLogger;
		  	
		  	
		  	getOperationType();
		  							
			initInStream();
			
			// Response-generator setup runs for three of the modes. Its debug log follows at once,
			// so it shows the paths just computed.
			if((this.opt_type == OPT_TYPE.INS_REG)||
			   (this.opt_type == OPT_TYPE.ALL_TYPE) ||
			   (this.opt_type==OPT_TYPE.INS_RESP_DOCSP)){
				initInRespgen();
				logRespGen();
			}
			// Splitter setup runs for INS_DOC, ALL_TYPE and INS_RESP_DOCSP; in INS_RESP_DOCSP both
			// setups run, response generator first.
			if((this.opt_type == OPT_TYPE.INS_DOC)||
			   (this.opt_type == OPT_TYPE.ALL_TYPE)||
			   (this.opt_type==OPT_TYPE.INS_RESP_DOCSP)){
				initInDocSplitter();
				logDocSplit();
			}
			
			// Each of the five opt_type values that getOperationType can assign selects one
			// inherited procedure constant.
			if (this.opt_type==OPT_TYPE.INS_ONLY)
				this.HVINSTREAM_PROCEDURE = this.INSTREAM_ONLY;
			else if (this.opt_type==OPT_TYPE.INS_REG )
				this.HVINSTREAM_PROCEDURE = this.INSTREAM_RESPGEN;
			else if(this.opt_type==OPT_TYPE.INS_DOC)
				this.HVINSTREAM_PROCEDURE = this.INSTREAM_SPLITTER;
			else if ((this.opt_type==OPT_TYPE.INS_RESP_DOCSP))
				this.HVINSTREAM_PROCEDURE = this.FSHV_ALL;
			else if (this.opt_type==OPT_TYPE.INS_SUBSTITUTE)
			{
				this.HVINSTREAM_PROCEDURE = this.INSTREAM_DATASWAPPER;
				// The data swapper keeps its own input and output option fields, so the insConfig
				// modes are translated again here, separately from flag.
				if(this.insConfig.input_mode==IOMODE.BYMEMORY)
					this.DX_EDIInputSourceOption = this.INPUTBYMEMORY;
				else
					this.DX_EDIInputSourceOption = this.INPUTBYFILE;
				
				if(this.insConfig.output_mode==IOMODE.BYMEMORY)
					this.DX_EDIOutputOption = this.OUTPUTBYMEMORY;
				else
					this.DX_EDIOutputOption = this.OUTPUTBYFILE;
				
				// DX_Profile is overwritten only when the configured profile is non-empty.
				if(this.insConfig.dataSwapper_profile!=null&&this.insConfig.dataSwapper_profile.length()>0)
					this.DX_Profile = this.insConfig.dataSwapper_profile;
			}
				
		  
	  }//Inline Validation
	
	public int validate() throws ActivityFault{
				
		// Start time for the elapsed-time debug message logged after the run.
		long   now = System.currentTimeMillis();
		// In debug mode the engine settings go to standard output rather than through
		// activityLogger.
		if(activityLogger.isDebugEnabled()){
			System.out.println("===========inputMemBuf====================");
			System.out.println(this.inputMemBuf);
			System.out.println("===========input====================");
			System.out.println(this.inputFile );
			System.out.println("===========fsTextReport====================");
			System.out.println( this.fsTextReport);
			System.out.println("===========outputErrorFile====================");
			System.out.println(this.outputErrorFile );
			System.out.println("===========respGenOutputFlag====================");
			System.out.println( this.respGenOutputFlag);
			System.out.println("===========flag====================");
			System.out.println( this.flag);			
			System.out.println(  "===========guideline====================" );
			System.out.println(	 this.guideline);		
			System.out.println(  "===========RG_Reptemp====================");
			System.out.println(	this.RG_Reptemp );		
			System.out.println(  "===========RG_Options====================" );
			System.out.println(	 this.RG_Options );		
			System.out.println(  "===========DX_EDIInputSourceOption====================" );
			System.out.println(	this.DX_EDIInputSourceOption);			
			System.out.println(  "===========DX_EDIOutputOption====================" );
			System.out.println(	this.DX_EDIOutputOption );			
			System.out.println(  "===========HVINSTREAM_PROCEDURE====================" );
			System.out.println(	 this.HVINSTREAM_PROCEDURE);		
			System.out.println(  "===========DX_Profile====================" );
			System.out.println(	this.DX_Profile);
			System.out.println( "===========end====================" );
		}
	
		// In substitute mode the engine fields are copied into a fresh javaAPIDemo before it runs.
		// Afterwards its result and four counters are copied back, so getNumOfError works the same
		// in every mode.
		if (this.opt_type==OPT_TYPE.INS_SUBSTITUTE)
		{
			dataSwaper = new javaAPIDemo();
			dataSwaper.inputMemBuf = this.inputMemBuf;
			dataSwaper.inputFile = this.inputFile;
			dataSwaper.outputErrorFile = this.outputErrorFile;
			dataSwaper.DX_ReportFile = this.DX_ReportFile;
			dataSwaper.guideline = this.guideline;
			dataSwaper.flag =this.flag;
			dataSwaper.DX_EDIInputSourceOption = this.DX_EDIInputSourceOption;
			dataSwaper.DX_EDIOutputOption = this.DX_EDIOutputOption;
			dataSwaper.DX_EDIOutputFile = this.DX_EDIOutputFile;
			dataSwaper.HVINSTREAM_PROCEDURE = this.HVINSTREAM_PROCEDURE;
			// Unlike the constructor, this copies the profile from config unconditionally, even
			// when it is empty or null.
			dataSwaper.DX_Profile = this.insConfig.dataSwapper_profile;
			
			retCode = dataSwaper.DataSwapperMemorySample();
			
			this.instreamResult=dataSwaper.instreamResult;
			this.SUM_ErrorCount=dataSwaper.SUM_ErrorCount;
			this.SUM_FatalCount=dataSwaper.SUM_FatalCount;
			this.SUM_User1Count=dataSwaper.SUM_User1Count;
			this.SUM_User2Count=dataSwaper.SUM_User2Count;
		}
		else
		{
			Thread.currentThread()	
	  			  .setContextClassLoader(this.getClass().getClassLoader());//Set the context ClassLoader before calling fshvi
			// The value fshvi returns becomes retCode, which validate returns and getReturnCode
			// reports later.
			retCode = fshvi();				
		}
		
	
		if(activityLogger.isDebugEnabled()) {
			String vs =this.getVersion();
			long endTime = System.currentTimeMillis();
			long timeInUnit = endTime - now;
			// Integer division truncates; for example, 2750 ms logs as "2 seconds (2750
			// milliseconds)".
			long timeInSecond = (timeInUnit) / 1000;
			String pmsg = " Elapsed Time "+timeInSecond+" seconds ("+timeInUnit+" milliseconds) ";
			activityLogger.debug(RuntimeMessageBundle.INFO_INSTREAM_RUNTIME,
					             new String[]{vs+pmsg,Integer.toString(retCode)});
			// These calls go through this class's overrides, so in substitute mode they print the
			// data swapper's output.
			System.out.println ("===========getDX_output====================");
			System.out.println (getDX_output() + "\n dx_output end" );
			System.out.println ("===========getDXReport====================");
			System.out.println (getDXReport() + "\n dx_Report end" );
		}
	

			
		return retCode;
	}//Inline Validation
	
	public int getReturnCode(){
		
		return retCode;
	}//Inline Validation
	
	/**
	 * Sums only the error, fatal, user1 and user2 counters and leaves out ignore, info and
	 * warning; both branches compute the same sum. Integer.parseInt throws NumberFormatException
	 * if a counter string is empty or not numeric, so the counters must already be filled.
	 * Example: "3","1","0","0" gives 4.
	 */
	public int getNumOfError(){
		this.total_of_errors = 0;
		if(this.insConfig.output_mode==IOMODE.BYFILE)
		{
			this.total_of_errors+=Integer.parseInt(this.SUM_ErrorCount);
			this.total_of_errors+=Integer.parseInt(this.SUM_FatalCount);
			this.total_of_errors+=Integer.parseInt(this.SUM_User1Count);
			this.total_of_errors+=Integer.parseInt(this.SUM_User2Count);
			return this.total_of_errors;
		}
		else
		{
			this.total_of_errors+=Integer.parseInt(this.SUM_ErrorCount);
			this.total_of_errors+=Integer.parseInt(this.SUM_FatalCount);
			this.total_of_errors+=Integer.parseInt(this.SUM_User1Count);
			this.total_of_errors+=Integer.parseInt(this.SUM_User2Count);
			return this.total_of_errors;
		}
			
	}//Inline Validation
	
	public String getValidateResult(){
		// By file, this returns the result file's path, not its contents.
		if(this.insConfig.output_mode==IOMODE.BYFILE)
			return (this.outputErrorFile);
		else
			return this.resultBuffer.toString();
	}//Inline Validation
	
	public String getValidateSummary(){
		if(this.insConfig.output_mode==IOMODE.BYFILE)
			return (this.summsry_file);
		else
			return this.summaryBuffer.toString();
	}
	
	public String getDosReport(){
		
		// Modes without the document splitter report nothing. Otherwise the splitter's own output
		// mode decides between the report path and the collected text.
		if((this.opt_type==OPT_TYPE.INS_ONLY)||
				   (this.opt_type==OPT_TYPE.INS_REG)||
				   (this.opt_type==OPT_TYPE.INS_SUBSTITUTE))
			return "";
		else
		{
			if(this.docConfig.output_mode==IOMODE.BYFILE)
				return this.DS_ReportFile;
			else
				return this.docSplitter_report.toString();	
		
		}
	}
	
	//for Document Splitter
		public boolean isContentSplitByFile()
		{
			return this.isContentSplit;
		}
	
		//For Document Splitter for IO Validation
	    public Map<String,List<String> > getValidFileNameMap()
	    {
	    	// Returns the live map rather than a copy, so the caller sees entries added later by
	    	// updateMessage.
	    	return this.ValidFileNameMap;
	    }
	    
	    public Map<String,List<String> > getInValidFileNameMap()
	    {
	    	return this.InValidFileNameMap;
	    }
		
		/**
		 * Matching is exact and case-sensitive (compareTo equals 0); ALL_TYPE is never assigned
		 * here.
		 */
		private void getOperationType()
		{
			if (insConfig.OperationType.compareTo("Instream only")==0)
				this.opt_type=OPT_TYPE.INS_ONLY;
			else if (insConfig.OperationType.compareTo("Instream and ResponseGenerator")==0)
				this.opt_type=OPT_TYPE.INS_REG;
			else if (insConfig.OperationType.compareTo("Instream and DocumentSplitter")==0)
				this.opt_type=OPT_TYPE.INS_DOC;
			else if (insConfig.OperationType.compareTo("Instream, ResponseGenerator and DocumentSplitter")==0)
				this.opt_type=OPT_TYPE.INS_RESP_DOCSP;
			else if(insConfig.OperationType.compareTo("Instream and DataSwapper")==0)
				this.opt_type=OPT_TYPE.INS_SUBSTITUTE;
		}	
		
private void initInStream()throws ActivityFault{
			
			super.init();
			// input_doc must be non-empty in both modes; it holds a path in file mode and the
			// document text itself in memory mode.
			if ((this.insConfig.input_doc==null)||(this.insConfig.input_doc.length()==0))
				throw new InstreamFault(	activityContext,
						   Integer.valueOf(502000),
		                   RuntimeMessageBundle.ERROR_INSTREAM_INPUTDATA_MISSING,
		                   new String[] { "missing guideline." });
			else{
				if(this.insConfig.input_mode==IOMODE.BYFILE){
					this.inputFile = this.insConfig.input_doc;
					flag = this.INPUTBYFILE;
					// Both branches require the file to exist, but only paths of at most 1024
					// characters set inputFileName. A longer path leaves it "", so generated names
					// begin directly with the suffix, such as "_result.txt".
					if(inputFile.length()>1024)
					{
						File f1 = new File(inputFile);
						if(!f1.exists())//Parameter Error
						{				
							throw new InstreamFault(	activityContext,
							                           Integer.valueOf(503002),
							                           RuntimeMessageBundle.ERROR_INSTREAM_ACCESS_INPUT,
							                           new String[] {});
						}
					}
					else{
						File f1 = new File(this.inputFile);
						if(!f1.exists())//Parameter Error
						{				
							throw new InstreamFault(	activityContext,
							                           Integer.valueOf(503002),
							                           RuntimeMessageBundle.ERROR_INSTREAM_ACCESS_INPUT,
							                           new String[] {});
						}
						String filename = f1.getName();
						this.getInputFileName(filename);
					}
				}
				else{//memory
					// Memory input has no file name, so a uid from B2BUtilities becomes the prefix
					// for generated output names.
					this.getInputFileName(null);
					this.inputMemBuf= this.insConfig.input_doc;
					flag = this.INPUTBYMEMORY;
				}
				
				// This can only switch StopValidationWhenENVHasError on; nothing here sets it back
				// to false.
				if(this.insConfig.ta1_interchange_error)
					this.StopValidationWhenENVHasError = true;
				
				if(this.insConfig.doc_only){
					
					// Document-only mode needs envelope parameters of at least 10 characters,
					// otherwise it fails with 503006. The doc-only bit is ORed into flag on top of
					// the input bit.
					if((this.insConfig.doconly_parameters==null)||(this.insConfig.doconly_parameters.length()<10))
						throw new InstreamFault(	activityContext,
						                   Integer.valueOf(503006),
						                   RuntimeMessageBundle.ERROR_INSTREAM_DOCONLY_MISENV,
						                   new String[] {});
					else{
						this.envelopInfo = this.insConfig.doconly_parameters;
						flag|= this.FSDOCUMENTONLY;
					}
				}
				
				
				// Without a callback a guideline name is mandatory (503003). With a callback any
				// configured name is ignored, because updateAnalysis supplies the guideline during
				// the run.
				if((this.insConfig.guideline_name==null)||(this.insConfig.guideline_name.length()==0))
				{
					if(this.cbobj==null)
						throw new InstreamFault(	activityContext,
				                   				Integer.valueOf(503003),
						                   		RuntimeMessageBundle.ERROR_INSTREAM_GUIDELINE_MISSING,
						                   		new String[] {"missing guideline."});
				}
				else
				{
					if(this.cbobj==null)
						this.guideline =this.insConfig.guideline_name;
				}
				
				
			
					
				if(this.insConfig.output_mode==IOMODE.BYFILE
					)
				{
					// A directory gets generated result and summary names; any other value is used
					// verbatim as the result file path.
					if(needCreateOutputFilename(this.insConfig.output_directory))
					{
						// For example, "/out" becomes "/out/order_result.txt".
						createOutputFileName(appendSeparator(this.insConfig.output_directory));
					}
					else
					{						
						// The summary file goes beside the given result file with a "Summary_"
						// prefix, derived by setSummaryFile.
						this.outputErrorFile = this.insConfig.output_directory;
						setSummaryFile(this.outputErrorFile);
					}
					
				
				}
			
				else
					//By Memory
				{
				
					// In memory mode the temp directory is assigned here, but getValidateResult
					// returns resultBuffer in that mode, not this path.
					this.outputErrorFile = System.getProperty("java.io.tmpdir");
				
				}
				
				if (activityLogger.isDebugEnabled()) {
					activityLogger.debug("OutputErrorFile="+ this.outputErrorFile);
				}
			
				// The validation profile is applied only when non-empty; otherwise profileOptions
				// keeps its inherited value.
				if((this.insConfig.validate_profile!=null)&&(this.insConfig.validate_profile.length()>0))
						this.profileOptions = this.insConfig.validate_profile;
							
				// flag was assigned, not ORed, at the input step, which cleared earlier bits; the
				// doc-only and output bits are then ORed in.
				if (this.insConfig.output_mode == IOMODE.BYFILE){
									
					flag |= this.OUTPUTBYFILE;
				}
				else
					flag |= this.OUTPUTBYMEMORY;
				
				if(this.cbobj!=null)
				{
					//Callback enabled, guideline and APF are supplied through updateAnalysis
					this.UseUpdateAnalysis = true;
				}
				else
					this.UseUpdateAnalysis = false;
				
			}
		
		}	
	    
/**
 * Returns true when the path denotes an existing directory. A path ending in '/' or '\' that is
 * not a directory fails with 503007. The path must be non-empty. It appends no separator; callers
 * use appendSeparator, which uses '/' if the path contains any '/', and '\' otherwise.
 */
private boolean needCreateOutputFilename(String filePathName)throws InstreamFault{
	    	
	    	char ch = filePathName.charAt(filePathName.length()-1);
	    	if((ch=='\\')||(ch=='/')){//Maybe a directory
	    		File f=new File(filePathName);
	    		if (!f.isDirectory())//Probably a error Directory, not exist
	    		{
	    			throw new InstreamFault(	activityContext,
	                        				Integer.valueOf(503007),
	                        				RuntimeMessageBundle.ERROR_INSTREAM_INVALID_DIR,
	                        				new String[]{filePathName});
	    		}
	    			
	    		return true;
	    	}
	    	
	    	else{//Maybe a file ,maybe also a directory
	    		// Without a trailing separator, a missing path or a regular file yields false, and
	    		// the caller then treats the path as a file name.
	    		File f=new File(filePathName);
	    		if (f.isDirectory())//Confirm it is a directory
	    		{
	    			return true;
	    		}	
	    	}
	    	
	    	return false;
	    }//DS
	    
	    /**
	     * Splits at the last separator, scanning from the end. Example: "/out/r.txt" gives
	     * "/out/Summary_r.txt". With no separator, summsry_file is left unchanged.
	     */
	    private void setSummaryFile(String filePathName){
	    	
			int pos = filePathName.length()-1;
			char ch ;
			for(int i=pos;i>=0;i--)
			{
				ch=filePathName.charAt(i);
				if((ch=='\\')||(ch=='/')){
					String fn = filePathName.substring(i+1);
					String pt = filePathName.substring(0, i+1);
					this.summsry_file = pt+"Summary_"+fn;
					break;
				}
			}
			
	    	
	    }//DS
	     
	    /**
	     * Both branches build the same names. Example: filePath "/out/" and inputFileName "order"
	     * give "/out/order_result.txt" and "/out/Summary_order_result.txt".
	     */
	    private void createOutputFileName(String 	filePath){

	    	if(this.insConfig.input_mode==IOMODE.BYFILE)
	    	{	
	    		
	    		this.outputErrorFile = filePath+this.inputFileName+"_result.txt";
	    		this.summsry_file = filePath+"Summary_"+this.inputFileName+"_result.txt";

	    	}
	    	else
	    	{
	    		this.outputErrorFile = filePath+this.inputFileName+"_result.txt";
	            this.summsry_file = filePath+"Summary_"+this.inputFileName+"_result.txt";
	    	}
	    }
	    
	    /**
	     * For a directory it builds directory + inputFileName + suffix. Example: "C:\acks",
	     * "order" and "_997.txt" give "C:\acks\order_997.txt". A non-directory path is returned
	     * unchanged, so every output configured with the same file path gets that same path.
	     */
	    private String createDSRSOutputFile(String filePathName,String profix)throws InstreamFault{
	    	
	    	if(this.needCreateOutputFilename(filePathName))
	    		return appendSeparator(filePathName)+this.inputFileName+profix;
	    	else
	    		return filePathName;
	    }//RS
	    
	    /**
	     * Examples: "/out" becomes "/out/", "C:\out" becomes "C:\out\", and "a/b\" is returned
	     * unchanged.
	     */
	    private String appendSeparator(String filePathName){
	    	char ch = filePathName.charAt(filePathName.length()-1);
	    	if((ch=='\\')||(ch=='/'))
	    		return filePathName;
	    	return filePathName+(filePathName.contains("/")?"/":"\\");
	    }
		
		/**
		 * Null means memory input and yields a uid. Otherwise the text after the last separator
		 * loses its final extension. Examples: "dir/order.edi" gives "order", "a.b.edi" gives
		 * "a.b", and ".hidden" stays whole because a dot at index 0 is not stripped.
		 */
		private void getInputFileName(String image){
	    	
			String fname = "";
			if(image==null)
			{
				B2BUtilities ut = new B2BUtilities();
				this.inputFileName = ut.getUid();
				return;
			}
			
			if((image.contains("\\"))||(image.contains("/"))){
				int pos = image.length()-1;
				char ch ;
				for(int i=pos;i>=0;i--)
				{
					ch=image.charAt(i);
					if((ch=='\\')||(ch=='/')){
						fname = image.substring(i+1);
						break;
					}
				}
			}
			else
				fname = image;
			
			int dotIndex = fname.lastIndexOf('.');
			if(dotIndex>0)
				this.inputFileName = fname.substring(0, dotIndex);
			else
				this.inputFileName = fname;
				
		}
		
		public String getRespons(int id){
			
			// Modes without the response generator have no responses, so every id yields "".
			if((this.opt_type==OPT_TYPE.INS_ONLY)||
			   (this.opt_type==OPT_TYPE.INS_DOC)||
			   (this.opt_type==OPT_TYPE.INS_SUBSTITUTE))
				return "";
			
			
			// The id selects a response: 11 TA1, 22 text report, 33 control, then 277, 824, 997
			// and 999. By file it returns the output path, with "NONE" in any case mapped to "".
			// Any other id falls through to "".
			if(this.insConfig.output_mode==IOMODE.BYFILE){

				switch(id)
				{
				case 11:
					return this.RG_TA1.compareToIgnoreCase("NONE")==0?"":RG_TA1;
				case 22:
					return this.RG_repText.compareToIgnoreCase("NONE")==0?"":RG_repText;
				case 33:
					return this.GetContrlReport().compareToIgnoreCase("NONE")==0?"":this.GetContrlReport();
				case 277:
					return this.RG_Rep277.compareToIgnoreCase("NONE")==0?"":RG_Rep277;
				case 824:
					return this.RG_Rep824.compareToIgnoreCase("NONE")==0?"":RG_Rep824;
				case 997:
					return this.RG_Rep997.compareToIgnoreCase("NONE")==0?"":RG_Rep997;
				case 999:
					return this.RG_Rep999.compareToIgnoreCase("NONE")==0?"":RG_Rep999;
					default:
						;	
				}	
			}
			else{
				
				// By memory it returns the generated content from the inherited buffers or getters
				// instead of paths.
				switch(id)
				{
				case 11:
					return this.OutputBufTA1;
				case 22:
					return this.OutputBufCus;
				case 33:
					return this.GetContrlReport();
				case 277:
					return this.OutputBuf277;
				case 824:
					return this.OutputBuf824;
				case 997:
					return this.Get997Report();
				case 999:
					return this.Get999Report();
					default:
						;	
				}	
			}	
			
			
			return "";
		}
	
	 private void initInRespgen()throws ActivityFault{
		
		 // 997 and 999 generation are mutually exclusive (503004). Control generation excludes
		 // every other response and the text report (503005).
		 if(this.rgConfig.generate_997 && this.rgConfig.generate_999)
	        	throw new InstreamFault(	activityContext,
	                    				Integer.valueOf(503004),
	                    				RuntimeMessageBundle.ERROR_INSTREAM_CONFIGERROR_999997,
	                    				new String[] {""});
	        
	        if(this.rgConfig.generate_Control && 
	        		(this.rgConfig.generate_997||this.rgConfig.generate_999||this.rgConfig.generate_824|| 
	                 this.rgConfig.generate_277|| this.rgConfig.generate_TA1|| this.rgConfig.generate_report))
	        	throw new InstreamFault(	activityContext,
                        				Integer.valueOf(503005),
                        				RuntimeMessageBundle.ERROR_INSTREAM_CONFIGERROR_CONTROL,
                        				new String[] {""});
		 

		 // A non-empty response-generator directory overrides the general output_directory. Each
		 // selected response gets its path from createDSRSOutputFile, which may throw 503007 for a
		 // bad directory.
		 if(this.insConfig.output_mode==IOMODE.BYFILE){
			 String outPath = this.insConfig.output_directory;
			 if((this.rgConfig.output_dir!=null)&&(this.rgConfig.output_dir.length()>0))
				 outPath = this.rgConfig.output_dir;
			 
			 if(this.rgConfig.generate_824)
				 this.RG_Rep824 = this.createDSRSOutputFile(outPath,"_824.txt");
			 if(this.rgConfig.generate_277)
				 this.RG_Rep277 = this.createDSRSOutputFile(outPath,"_277.txt");
			 if(this.rgConfig.generate_997)
				 this.RG_Rep997 = this.createDSRSOutputFile(outPath,"_997.txt");
			 if(this.rgConfig.generate_999)
				 this.RG_Rep999 = this.createDSRSOutputFile(outPath,"_999.txt");
			 if(this.rgConfig.generate_TA1)
				 this.RG_TA1 = this.createDSRSOutputFile(outPath,"_TA1.txt");
			 if(this.rgConfig.generate_report){
				 this.RG_repText = this.createDSRSOutputFile(outPath,"_report.txt");
				 this.RG_Reptemp = this.rgConfig.report_template;
			 }
			 if(this.rgConfig.generate_Control)
				 this.RG_Contrl = this.createDSRSOutputFile(outPath,"_control.txt");
			 
			 respGenOutputFlag = this.OUTPUTBYFILE;
		 }
		 else
		 {
			 // In memory mode only the selection flags are passed on; no file paths are computed.
			 this.fs999Report = this.rgConfig.generate_999;
			 this.fs997Report = this.rgConfig.generate_997;
			 this.fs824Report = this.rgConfig.generate_824;
			 this.fs277Report = this.rgConfig.generate_277;
			 this.fsTA1Report = this.rgConfig.generate_TA1; 
		     this.fsContrlReport = this.rgConfig.generate_Control;
		     this.fsTextReport = this.rgConfig.generate_report; 
		     if(this.rgConfig.generate_report)
		    	 this.RG_Reptemp = this.rgConfig.report_template;
		     respGenOutputFlag = this.OUTPUTBYMEMORY;
		 }
		 
		 this.RG_Options = this.rgConfig.rg_parameters;
		 if(this.rgConfig.rg_profile!=null)
	        	this.rgConfig.rg_profile.length();
	        
	     if((this.rgConfig.rg_tpa_file!=null) && (this.rgConfig.rg_tpa_file.length()>0))
	        	this.RG_TradingPartnerAutomation =this.rgConfig.rg_tpa_file;
	     // Fails with 502000 when rgConfig.isUsed() is false; this check runs after all the fields
	     // above have been assigned.
	     if(this.rgConfig.isUsed()==false)
	        	throw new InstreamFault(	activityContext,
	                    				Integer.valueOf(502000),
	                    				RuntimeMessageBundle.ERROR_RESPGEN_NO_ACK_SELECTED,
	                    				new String[] {""});
	        
	}
	 
	 private void logRespGen(){	
		 if(this.activityLogger.isDebugEnabled()){

	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_Rep824="+this.RG_Rep824});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_Rep277="+this.RG_Rep277});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_Rep997="+this.RG_Rep997});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_Rep999="+this.RG_Rep999});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_TA1="+this.RG_TA1});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_Contrl="+this.RG_Contrl});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_repText="+this.RG_repText});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.RG_Reptemp="+this.RG_Reptemp});
	         }
		 
	 }
	 

	 private void logDocSplit(){
		 if(this.activityLogger.isDebugEnabled()){

	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.DS_ReportValidFile="+this.DS_ReportValidFile});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.DS_ReportInvalidFile="+this.DS_ReportInvalidFile});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.DS_ReportFile="+this.DS_ReportFile});
	        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
	        	                   new String[] {"super.DS_ReportFormat="+this.DS_ReportFormat});
	        	
	         }
	 }
	 
	 private void initInDocSplitter()throws ActivityFault{
		 
			// ignore_fileNames is inverted into DS_NeedOutputFileNameList.
			if(this.docConfig.ignore_fileNames)
				this.DS_NeedOutputFileNameList=false;
			else
				this.DS_NeedOutputFileNameList=true;

			// A non-empty splitter directory overrides output_directory. Valid and invalid paths
			// are always built, but the report path only for the XML or CSV format.
			if(this.docConfig.output_mode==IOMODE.BYFILE){
				 String outPath = this.insConfig.output_directory;
				 if((this.docConfig.output_dir!=null)&&(this.docConfig.output_dir.length()>0))
					 outPath = this.docConfig.output_dir;
				 
				 this.DS_ReportValidFile = this.createDSRSOutputFile(outPath,"_valid.txt");
				 this.DS_ReportInvalidFile =this.createDSRSOutputFile(outPath,"_invalid.txt");
				
				if(this.docConfig.report_format==DOC_FORMAT.REPORT_XML){
					this.DS_ReportFile =this.createDSRSOutputFile(outPath,"_doc_report.xml");
				}
				else if(this.docConfig.report_format==DOC_FORMAT.REPORT_CSV){
					this.DS_ReportFile =this.createDSRSOutputFile(outPath,"_doc_report.csv");
				}
				this.DS_EdiOutputOpt = this.OUTPUTBYFILE;
				this.DS_ReportOutputOpt = this.OUTPUTBYFILE;
			}
			else
			{
				this.DS_EdiOutputOpt = this.OUTPUTBYMEMORY;
				this.DS_ReportOutputOpt = this.OUTPUTBYMEMORY;
			}
			
			// The report format constant is set regardless of output mode; any other format leaves
			// DS_ReportFormat unchanged.
			if(docConfig.report_format==DOC_FORMAT.REPORT_CSV)
			{
				this.DS_ReportFormat = this.DelimitedFormat;
			}
			else if(docConfig.report_format==DOC_FORMAT.REPORT_XML)
			{
				this.DS_ReportFormat = this.XMLGenericFormat;
			}	 
			
			// A report_type that matches none of the four values leaves DS_Options as it was.
			if(docConfig.report_type==DOC_TYPE.REPORT_BOTH)
				this.DS_Options = this.DS_ReportBoth;
			else if(docConfig.report_type==DOC_TYPE.REPORT_VALID)
				this.DS_Options = this.DS_ReportValidOnly;
			else if(docConfig.report_type==DOC_TYPE.REPORT_INVALID)
				this.DS_Options = this.DS_ReportInvalidOnly;
			else if(docConfig.report_type==DOC_TYPE.REPORT_NO)
				this.DS_Options = this.DS_ReportDisable;

			// Profile and trading-partner file are applied only when non-empty.
			if((docConfig.ds_profile!=null)&&(docConfig.ds_profile.length()>0))
				this.DS_profile = docConfig.ds_profile;
		    if((docConfig.ds_tpa_file!=null)&&(docConfig.ds_tpa_file.length()>0))
				this.DS_TradingPartnerAutomation = docConfig.ds_tpa_file;
		
	 }
	 
	 public String getFilename(){
		 String fn = null;
		 
		 // Unlike inputFileName, this keeps the extension: "/in/order.edi" gives "order.edi".
		 // Memory input always reports "instream".
		 if ( this.insConfig.input_mode==IOMODE.BYFILE) {
			File f = new File(this.insConfig.input_doc);
			fn = f.getName();
			
			return fn;
		 }else {
			 return "instream";
		 }
	
		 
	 }

	//callback receiving validation detail
	public int updatedataDetail(String detail){
				
		// Only the logged copy is trimmed; the buffer keeps the detail exactly as received.
		if(activityLogger.isDebugEnabled()){
			activityLogger.debug(	
							RuntimeMessageBundle.DEBUG_INSTREAM_GEN_MESSAGE,								
							new String[] {detail.trim()}
			);
		}
		this.resultBuffer.append(detail);
		// Returns the inherited CONTHVINSTREAM value.
		return this.CONTHVINSTREAM;
	}

//callback receiving document splitter and data swapper messages
public int updateMessage( int type,
						  String value1,
		                  String value2){
		
	int retVal = 0;
	// Types 1 and 2 turn an empty content name into EMPTY_CONTENT first; types 6 and 7 pass value2
	// as-is, and insertTomap handles the empty case itself. Unknown types are ignored, and 0 is
	// returned in every case.
	switch(type){
		case 1: // split valid file
		{
			String cont = value2;
			if(cont.length()==0)
				cont = defaultName;
			this.insertTomap(ValidFileNameMap, value1, cont);
			break;
		}	
		case 2: // split invalid file
		{
			String cont = value2;
			if(cont.length()==0)
				cont = defaultName;
			this.insertTomap(InValidFileNameMap, value1, cont);
			break;
		}	
		case 3: this.docSplitter_report.append(value1);break;
		case 4: data_exchange_image.append(value1);break;
		case 5: data_exchange_report.append(value1);break;
		case 6: this.insertTomap(ValidFileNameMap, value1, value2);break;
		case 7: this.insertTomap(InValidFileNameMap, value1, value2);break;
		
		default:
	  	
			break;
	}
	return retVal;
}

/**
 * Groups file name `value` under its content name. Example: ("a.edi","X") then ("b.edi","X") gives
 * X:[a.edi, b.edi], and ("c.edi","") adds EMPTY_CONTENT:[c.edi]. The empty-map branch and the
 * general branch produce the same result.
 */
private void insertTomap(Map <String, List<String>> map,String value,String contentName)
{
	if(map.isEmpty())
    {
		List <String> newList =new ArrayList<String>();
		newList.add(value);
		if(contentName.length()==0)
			map.put(defaultName, newList);
		else{
			this.isContentSplit = true;
			map.put(contentName, newList);
		}
		
		return;
    }
	else
	{
		String cont = contentName;
		if(cont.length()==0)
		  cont = defaultName;
		else
		   this.isContentSplit = true;
		List <String> lt =map.get(cont);
		if(lt==null)
    	{
    			
    		List <String> newList =new ArrayList<String>();
    		newList.add(value);
    		map.put(cont, newList);
    		
    	}
		else{
			lt.add(value);
		}
			
	}
}



// callback receiving summary lines
public int updatedataSummary(String sumary){
			
		// Summary lines have fixed columns. A line starting with SVRTY must be at least 76
		// characters, and one starting with ETYPE at least 106, or substring throws
		// StringIndexOutOfBoundsException. Counters are kept as trimmed strings and parsed later
		// by getNumOfError.
		if(sumary.indexOf("SVRTY")==0)
		{
			this.SUM_IgnoreCount = sumary.substring(6,16).trim();
			this.SUM_InfoCount = sumary.substring(17,
					                              26).trim();
			this.SUM_WarningCount = sumary.substring(27,
                                                     36).trim(); 
			this.SUM_ErrorCount = sumary.substring(37,
                                                   46).trim();
			this.SUM_FatalCount = sumary.substring(47,
                                                   56).trim();
			this.SUM_User1Count = sumary.substring(57,
                                                   66).trim();
			this.SUM_User2Count = sumary.substring(67,
                                                   76).trim();
		}
		else if (sumary.indexOf("ETYPE")==0)
		{
			this.SUM_TypeZeroCount = sumary.substring(16,
                                                      26).trim();
			this.SUM_SyntaxCount = sumary.substring(26,
                                                    36).trim();
			this.SUM_TypeTwoCount = sumary.substring(36,
                                                     46).trim();
			this.SUM_BalancingCount = sumary.substring(46,
                                                       56).trim();
			this.SUM_SituationCount = sumary.substring(56,
                                                       66).trim();
			this.SUM_CodeSetCount = sumary.substring(66,
                                                     76).trim();
			this.SUM_ProductCount = sumary.substring(76,
                                                     86).trim();
			this.SUM_PayerCount = sumary.substring(86,
                                                   96).trim();
			this.SUM_PartnerCount = sumary.substring(96,
                                                     106).trim();
		}
		
		// Every line is appended, whether or not it was parsed.
		this.summaryBuffer.append(sumary);
		return this.CONTHVINSTREAM;
	}



// update the guideline by instream callback.
public int updateAnalysis(String info){
		if (activityLogger.isDebugEnabled()){
			activityLogger.debug(info);
		}
		
		int retVal = 0;
		// Without a callback object or info text, nothing changes and 0 is returned.
		if (cbobj != null) {
			if (info != null) {
				
				try {
					// The callback receives the info as a parsed map (when parsing yields one) and
					// as raw text, both before selectGuideline runs, so its choice can depend on
					// them.
					HashMap<String, String> hm = CallBackXMLUtil
							.ParseToHashMap(info);
					if (hm != null) {
						cbobj.callWithMapMethodValue("setInfoMap", hm);
					}
					cbobj.callWithMethodValue("setInfo", info);
					cbobj.callWithMethodNoValue("selectGuideline");
				
					// A non-empty user message is stored in the inherited userMessage and ends the
					// method with 500 at once, skipping the guideline and APF lookups.
					String userMessage = cbobj.callGetValue("getUserMessage");
					if(userMessage!=null&&userMessage.length()>0)
					{
						this.userMessage = userMessage;
						return 500; 
					}
				
					// A name alone sets a file-based guideline (STANDARDUPDATED). A name plus
					// bytes sets an in-memory one (STANDARDUPDATEDINMEMORY). Bytes without a name
					// are only logged as an error, and the guideline stays unchanged.
					String gname = cbobj.callGetValue("getGuidelineName");
					byte[] gbuffer = cbobj
							.callGetByteValue("getGuidelineAsByte");
					if ((gname != null) && (gname.length() > 0)
							&& (gbuffer == null)) {
						this.guideline = gname;
						retVal |= this.STANDARDUPDATED;
						if (this.activityLogger.isDebugEnabled()) {
							this.activityLogger.debug(
									RuntimeMessageBundle.DEBUG_FORMAT1,
									new String[] { "getGuidelineName() return guideline(File based) "
											+ gname });
						}
					} else if ((gname != null) && (gname.length() > 0)&& ((gbuffer != null))) {
						this.guideline = gname;
						this.GuidelineBuffer = gbuffer;
						retVal |= this.STANDARDUPDATEDINMEMORY;
						if (this.activityLogger.isDebugEnabled()) {
							this.activityLogger
									.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
											new String[] { "getGuidelineAsByte() return guideline(Memory based) "
													+ gname });
						}
					} else if ((gbuffer != null)
							&& ((gname == null) || (gname.length() == 0))) {
						if (this.activityLogger.isErrorEnabled()) {
							this.activityLogger
									.error(RuntimeMessageBundle.ERROR_INSTREAM_CALLBACK_MISSINGGUIDELINENAME,
											new String[] { "" });
						}
					}
				
					// An APF name alone sets profileOptions, and a name plus bytes sets only
					// profileBuffer; both set PROFILEUPDATED. Because the bits are ORed, one
					// result can carry both a guideline and a profile update.
					String apfname = cbobj.callGetValue("getApfFileName");
					byte[] apfbuffer = cbobj.callGetByteValue("getApfFileAsByte");
					
					if ((apfname != null) && (apfname.length() > 0) && (apfbuffer==null)) {
						this.profileOptions = apfname;
						retVal |= this.PROFILEUPDATED;
                        if (this.activityLogger.isDebugEnabled()) {
                        	this.activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                        			new String[] {"getApfFileName() return apf "+ apfname});
                        		}
                        
					} 
					else if ((apfname != null) && (apfname.length() > 0) && (apfbuffer!=null)) {
						this.profileBuffer = apfbuffer;
						retVal |= this.PROFILEUPDATED;
						if (activityLogger.isDebugEnabled()) {
							activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
												 new String[] {"getApfFileAsByte() return apf (memory) "+ apfname});
							}
					}	
				}
				catch (NoSuchMethodException e) {
					// Every callback or parse failure is logged, not rethrown, so the method
					// returns whatever bits were set before the failure.
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				} 
				catch (ActivityFault e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
									new String[] { e.toString() });
				} 
				catch (SecurityException e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				} 
				catch (InstantiationException e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				} 
				catch (IllegalAccessException e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				} 
				catch (IllegalArgumentException e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				} 
				catch (InvocationTargetException e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				} 
				catch (SAXException e) {
					this.activityLogger.error(RuntimeMessageBundle.ERROR_TRANSLATOR_CALLBACK_METHORD_ERROR,
											  new String[] { e.toString() });
				}
			}
		}
	    return retVal;
	}
	
	@Override
	public String getErrorMessage(){
		// The three overrides delegate to the data swapper in substitute mode and to the inherited
		// version otherwise.
		if (this.opt_type==OPT_TYPE.INS_SUBSTITUTE)
			return this.dataSwaper.getErrorMessage();
		else
			return super.getErrorMessage();
	}
	@Override
	public String getDX_output(){
		if (this.opt_type==OPT_TYPE.INS_SUBSTITUTE)
			return this.dataSwaper.getDX_output();
		else
			return super.getDX_output();
	}
	@Override
	public String getDXReport(){
		if (this.opt_type==OPT_TYPE.INS_SUBSTITUTE)
			return this.dataSwaper.getDXReport();
		else
			return super.getDXReport();
	}
	
}//end
