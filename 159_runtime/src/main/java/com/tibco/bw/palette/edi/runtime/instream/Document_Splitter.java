/*
 * Runs the inherited jNHVInStream document split. Split first copies the activity configuration
 * into the inherited input, output, report and option fields, then calls fsDocSplit in
 * splitter-only mode and returns its code. updateMessage takes typed messages: it files each file
 * name under its content name in the valid or invalid map, or appends report text, and the getters
 * expose these results afterwards. Report file paths join the output directory and the input's
 * base name, which is a random UUID when input is in memory. Configuration errors are raised as
 * DocumentSplitterFault with a numeric code.
 */
package com.tibco.bw.palette.edi.runtime.instream;

import com.foresight.jinstreamapi.jNHVInStream;
import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.config.documentSplitterConfig;
import com.tibco.bw.palette.edi.runtime.fault.DocumentSplitterFault;
import com.tibco.bw.palette.edi.runtime.help.B2BUtilities;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document_Splitter<N> extends jNHVInStream {
	
	private documentSplitterConfig docConfig = null;
	private ActivityContext<N> activityContext = null;
	private ActivityLogger activityLogger = null;
	private String inputFileName ="";
	/**
	 * Both maps key lists of file names by content name, with EMPTY_CONTENT used when no content
	 * name is given.
	 */
	private Map<String,List<String>> ValidFileNameMap = new HashMap<String,List<String>>();
	private Map<String,List<String>> InValidFileNameMap = new HashMap<String,List<String>>();
	/**
	 * Holds report text from type 3 messages; getDosReport returns it only when output is not by
	 * file.
	 */
	private StringBuilder docSplitter_report = new StringBuilder();
	final String defaultName="EMPTY_CONTENT";
	/**
	 * Set once any entry is filed under a non-empty content name, and never reset.
	 */
	private boolean isContentSplit = false;

	public Document_Splitter(ActivityContext<N> activityContext,ActivityLogger activityLogger,documentSplitterConfig docConfig) {
		super();
		this.docConfig = docConfig;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
	}

	/**
	 * Configuration must be applied before fsDocSplit runs. The elapsed seconds use integer
	 * division, so 2500 ms logs as 2 seconds (2500 milliseconds).
	 */
	public int Split() throws ActivityFault {
		initInDocSplitter();
		super.HVINSTREAM_PROCEDURE=SPLITTER_ONLY;
		long now = System.currentTimeMillis();
		// Points the thread's context class loader at this class's loader, so lookups made through
		// it during the split resolve here.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		int retVal =super.fsDocSplit();
		if (this.activityLogger.isDebugEnabled()){
			long now2 = System.currentTimeMillis();
			long dur = now2 - now;
			long sec = dur/1000;
			
			String pmsg = new StringBuilder(" Elapsed Time ").append(sec).append(" seconds (")
			.append(dur).append(" milliseconds) ").toString();
			this.activityLogger.debug(RuntimeMessageBundle.INFO_DOCSPLIT_RUNTIME , new String[]{pmsg, Integer.toString(retVal)});	
		}
		return retVal;
	}
	
	private void initInDocSplitter() throws ActivityFault{
		super.init();

		//Set Input
		if (docConfig.data == null || docConfig.data.length() == 0)
			throw new DocumentSplitterFault(this.activityContext, Integer.valueOf(509000),
					RuntimeMessageBundle.ERROR_DOCSPLITTER_MISSING_INPUT, new String[]{""});
		else {
			if(docConfig.result == null || docConfig.result.length() == 0) {
				throw new DocumentSplitterFault(this.activityContext, Integer.valueOf(509001),
						RuntimeMessageBundle.ERROR_DOCSPLITTER_MISSING_RESULT, new String[]{""});
			}
			// By file, data and result are paths, and the report base name comes from the data
			// path. In memory, both strings become bytes in the platform default charset, and the
			// base name is a random UUID.
			if (docConfig.input_mode == EDIContants.IOMODE.BYFILE) { // ByFile
				super.inputFile = docConfig.data;
				this.getInputFileName(docConfig.data);
				super.instreamResult =docConfig.result;
				super.flag = INPUTBYFILE | OUTPUTBYFILE ;
			} else { // ByMemory
				super.inputMemBufbyteArray = docConfig.data.getBytes();
				super.instreamResultBufbyteArray= docConfig.result.getBytes();
				this.getInputFileName(null);
				super.flag = INPUTBYMEMORY | OUTPUTBYMEMORY;
			}
			
				
			if (docConfig.output_mode == EDIContants.IOMODE.BYFILE) { // ByFile
				String outPath=docConfig.output_dir;
				// An output directory shorter than 5 characters is rejected with 509003.
				if(docConfig.output_dir == null || docConfig.output_dir.length() < 5)
					throw new DocumentSplitterFault(this.activityContext, Integer.valueOf(509003),
							RuntimeMessageBundle.ERROR_DOCSPLITTER_MISSING_OUTPUTDIR, new String[]{""});
				else if (docConfig.output_dir != null && docConfig.output_dir.length() > 0) {
						outPath=docConfig.output_dir;
				}
				 
				if(docConfig.ignore_fileNames) super.DS_NeedOutputFileNameList = false;	
				else super.DS_NeedOutputFileNameList = true;		
				// When outPath is an existing directory, the results look like this: data
				// "C:/in/order.edi" and outPath "C:/out" give "C:/out/order_valid.txt". Otherwise
				// outPath is returned unchanged for each report.
				super.DS_ReportValidFile = this.createDSRSOutputFile(outPath,"_valid.txt");
				super.DS_ReportInvalidFile = this.createDSRSOutputFile(outPath, "_invalid.txt");
				
	            if (docConfig.report_format == EDIContants.DOC_FORMAT.REPORT_XML) {
	            	super.DS_ReportFile	= this.createDSRSOutputFile(outPath, "_doc_report.xml");
	            }else if (docConfig.report_format == EDIContants.DOC_FORMAT.REPORT_CSV) {
	            	super.DS_ReportFile	= this.createDSRSOutputFile(outPath, "_doc_report.csv");	
	            }
	            super.DS_EdiOutputOpt =super.OUTPUTBYFILE;
	            super.DS_ReportOutputOpt =super.OUTPUTBYFILE ;
			}
			else {
				super.DS_EdiOutputOpt =super.OUTPUTBYMEMORY ;
		        super.DS_ReportOutputOpt =super.OUTPUTBYMEMORY;	
			}
			
				        
	        // A report format other than CSV or XML leaves the inherited DS_ReportFormat as it
	        // was; report type works the same way below.
	        if (docConfig.report_format == EDIContants.DOC_FORMAT.REPORT_CSV) super.DS_ReportFormat = super.DelimitedFormat;
	        else if (docConfig.report_format == EDIContants.DOC_FORMAT.REPORT_XML) super.DS_ReportFormat = super.XMLGenericFormat;
	        
	        
	        if (docConfig.report_type == EDIContants.DOC_TYPE.REPORT_BOTH) super.DS_Options = super.DS_ReportBoth;
	        else if (docConfig.report_type == EDIContants.DOC_TYPE.REPORT_VALID) super.DS_Options = super.DS_ReportValidOnly;
	        else if (docConfig.report_type == EDIContants.DOC_TYPE.REPORT_INVALID) super.DS_Options = super.DS_ReportInvalidOnly;
	        else if (docConfig.report_type == EDIContants.DOC_TYPE.REPORT_NO) super.DS_Options = super.DS_ReportDisable;
	        
	        // Profile and trading-partner file are passed on only when non-empty, so the inherited
	        // defaults stay otherwise.
	        if(this.docConfig.ds_profile != null && this.docConfig.ds_profile.length()>0) super.DS_profile =this.docConfig.ds_profile; 
	        if(this.docConfig.ds_tpa_file != null && this.docConfig.ds_tpa_file.length()>0) super.DS_TradingPartnerAutomation =this.docConfig.ds_tpa_file; 
			
		}
	}
	

    public String getDosReport() {
    	// By file, this returns the report file path rather than the report contents.
    	if (this.docConfig.output_mode == EDIContants.IOMODE.BYFILE) {return super.DS_ReportFile;}
    	else return this.docSplitter_report.toString();
    }
    
    public boolean isContentSplitByFile() {
    	return this.isContentSplit;
    }

    
    public Map<String,List<String>> getValidFileNameMap(){
    	return this.ValidFileNameMap;
    }
    
    public Map<String,List<String>> getInValidFileNameMap(){
    	return this.InValidFileNameMap;
    }
    


	/**
	 * Types 6 and 7 file value1 under content name value2 in the valid or invalid map. Types 1 and
	 * 2 do the same but first replace an empty value2 with EMPTY_CONTENT, which insertTomap then
	 * counts as a real content name and so sets isContentSplit. Type 3 appends value1 to the
	 * report. Other types are ignored, and the return is always 0.
	 */
	public int updateMessage(int type, String value1, String value2) {
		  int retVal=0; 
	      switch (type) {
	      case 6: 
	    	      this.insertTomap(this.ValidFileNameMap,value1 ,value2);
		      break;
	      case 7:
	    	      this.insertTomap(this.InValidFileNameMap,value1 ,value2);
		      break;
	      case 1: 
	    	  {
	    	   String cont = value2;
	    	   if(cont.length() == 0) cont = this.defaultName;
	    	   this.insertTomap(this.ValidFileNameMap,value1 ,cont);
	    	   
	        }
		      break;
	      case 2: 
	    	  {
	    	   String cont = value2;
	    	   if(cont.length() == 0) cont = this.defaultName;
	    	   this.insertTomap(this.InValidFileNameMap,value1 ,cont);
	        }
		      break;
	      case 3: 
	    	      this.docSplitter_report.append(value1);
		 
	     default: break;
	      }
	      return retVal;
	}
	
	/**
	 * Duplicate values are appended again, not merged. Example: ("a.edi", "") then ("b.edi", "X")
	 * gives {EMPTY_CONTENT: [a.edi], X: [b.edi]} and isContentSplit true.
	 */
	private void insertTomap(Map<String,List<String>> map, String value,String contentName){

		// The first insert into an empty map follows the same key rule as the general path below.
		if(map.isEmpty()) {
			List<String> newList = new ArrayList<String>(); 
			newList.add(value);
			if(contentName.length()==0) map.put(this.defaultName, newList);	
			else {
				this.isContentSplit = true;
			    map.put(contentName, newList);
			}
			return;	
		}
		String cont = contentName;
		if(cont.length()==0) cont = this.defaultName;
		else this.isContentSplit = true;
		List<String> lt =map.get(cont);
		if(lt == null) {
			List<String> newList = new ArrayList<String>(); 
			newList.add(value);
			map.put(cont, newList);	
		}else {
			lt.add(value);
		}
	}
	
	private String createDSRSOutputFile(String filePathName, String profix) throws ActivityFault {
		// A null, empty or non-directory path is used as the report file path itself.
		if(!this.needCreateOutputFilename(filePathName) ) return filePathName;
		String dir = filePathName;
		char last = dir.charAt(dir.length()-1);
		if(last != '\\' && last != '/') dir = dir.contains("/") ? dir + "/" : dir + "\\";
		return new StringBuilder(dir).append(this.inputFileName).append(profix).toString();
	}
	private void getInputFileName(String image) {
		String fname="";
		if(image == null) {
		  B2BUtilities ut = new B2BUtilities();
		  this.inputFileName = ut.getUid();
		  return;
		}
	
		// Takes the text after the last '\' or '/'. A path ending in a separator leaves an empty
		// base name.
		if(image.contains("\\") || image.contains("/")) {

			int pos = image.length()-1;
			for(int i = pos ; i >= 0 ; i-- ) {
				char ch = image.charAt(i);
				if(ch == '\\' ||  ch == '/'){
						fname = image.substring(i+1);
						break;
				}
			}
		} else {
			fname = image;
		}
	    
		// Only the last extension is dropped, so "order.x12.edi" gives "order.x12". A leading dot
		// (index 0) is kept, so ".edi" stays ".edi".
		int pot2 = fname.lastIndexOf('.');
	    if(pot2 > 0) {
	    	this.inputFileName = fname.substring(0,pot2);
	    }
	    else this.inputFileName = fname;
		
	}
	/**
	 * A path ending in a separator must be an existing directory, or 509004 is raised. Without
	 * one, a non-directory returns false and an existing directory true; createDSRSOutputFile then
	 * appends the separator, '/' if the path has one and '\' otherwise.
	 */
	private boolean needCreateOutputFilename(String filePathName) throws ActivityFault {

		// A null or empty path returns false, so the caller uses it unchanged.
		if(filePathName == null || filePathName.length() == 0) return false;
		char ch = filePathName.charAt(filePathName.length()-1);
		if(ch == '\\' ||  ch == '/'){
			boolean value = new File(filePathName).isDirectory();
			if(!value) throw new DocumentSplitterFault(this.activityContext, Integer.valueOf(509004),
					RuntimeMessageBundle.ERROR_DOCSPLITTER_ERROR_INVALID_OUTDIR, new String[]{filePathName});
			
			return true;
		} else {
			return new File(filePathName).isDirectory();
		}
		
	}
	
}
