/*
 * Rewrites a results file record by record, re-leveling error detail records from a warning-levels
 * configuration and correcting the severity and type summary counts to match. refine reads a file
 * or the given text, echoes the VER record, loads the configuration, then buffers lines until a
 * STRUS, STRUE or END record and processes each batch. A DataPath of open structures, ignore and
 * group-skip flags, and per-slot count offsets carry state from batch to batch. Synthetic errors
 * are added for data after an interchange end and for unlike functional groups. Output goes to a
 * file or to a builder that is read back through getSb_memoryOutput.
 */
package com.tibco.bw.palette.edi.runtime.errorrefiner;

import com.foresightcorp.instream.output.DataPath;
import com.foresightcorp.instream.output.ISRecordDTL;
import com.foresightcorp.instream.output.ISRecordETYPS;
import com.foresightcorp.instream.output.ISRecordSVALU;
import com.foresightcorp.instream.output.ISRecordSVRTS;
import com.foresightcorp.instream.output.ISRecordSVRTY;
import com.foresightcorp.instream.output.ISRecordVariable;
import com.tibco.bw.palette.edi.runtime.EDIContants.IOMODE;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.ISErrorRefinerFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.BundleMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Each instance is used by constructing it and then calling refine. The offset arrays and group
 * fields live on the instance and are reset only where refine resets them.
 */
public class ErrorRefiner<N> {
	private ActivityContext<N> activityContext;
	/**
	 * Only stores the modes and names; no file is checked or opened until refine runs.
	 * input_result is a path in BYFILE mode and otherwise the results text itself, while
	 * output_result is used only in BYFILE mode.
	 */
	public ErrorRefiner(ActivityContext<N> activityContext, ActivityLogger activityLogger, IOMODE inputmode,
			IOMODE outputmode, String input_result, String input_config, String output_result) {
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.inputmode = inputmode;
		this.outputmode = outputmode;
		this.input_result = input_result;
		this.input_config = input_config;
		this.output_result = output_result;
	}
	
	private ActivityLogger activityLogger;
	private IOMODE inputmode, outputmode;
	private String input_result, input_config, output_result;
	
	/**
	 * Receives every output line, each followed by the platform line separator, when output is not
	 * BYFILE. Each memory-mode refine creates it afresh, and a file-mode run sets it to null after
	 * closing its stream.
	 */
	private StringBuilder sb_memoryOutput = null;
	/**
	 * Count corrections for the SVRTS record columns, one slot per severity 0 to 6. A refined
	 * error moves one count from its old severity slot to its new one. All slots are zeroed at
	 * each ST start, so the corrections apply per transaction set.
	 */
	private long [] svrts_offsets = new long [7];
    /**
     * The same corrections for the SVRTY record, but refine never zeroes them, so they accumulate
     * over every transaction set in the input.
     */
    private long [] svrty_offsets = new long [7];
    /**
     * Count corrections for the ETYPS record, one slot per type 0 to 8, zeroed at each ST start
     * like svrts_offsets.
     */
    private long [] etyps_offsets = new long [9];
    /**
     * Type count corrections for the ETYPE record; like svrty_offsets, they are not zeroed during
     * the run.
     */
    private long [] etype_offsets = new long [9];
    /**
     * Error numbers taken from the configuration. An error counts as a stop error when its number
     * occurs anywhere in this string, as tested with indexOf.
     */
    private String _stopErrorList = "";
    
    /**
     * Cleared at each ISA start and returned by getCurrentGroupType.
     */
    private String currentGroupType = "";
    private boolean insideMismatchedGroup = false;
	/**
	 * Runs one refinement with the values given to the constructor and returns 100 when it
	 * completes; every failure is raised as ISErrorRefinerFault with a numeric code. In memory
	 * output mode, the result is then read with getSb_memoryOutput.
	 */
	public int refine()  throws ISErrorRefinerFault{
		return do_refine(input_config, inputmode, input_result, outputmode, output_result);
	}
	/**
	 * Checks the configuration and input, reads and echoes the VER line, opens the output and
	 * loads the configuration, then loops over input lines in batches. A fault thrown inside the
	 * try passes through unchanged, other exceptions are mapped to fault codes, and the finally
	 * block closes the streams on every path.
	 */
	private int do_refine(String configFilename,IOMODE inputMode,String inputFilename,IOMODE outputMode, String outputFilename) throws ISErrorRefinerFault {

		// Stack of open structure names, pushed on STRUS and popped on STRUE. Its last element
		// decides which errors belong to the current group and what a level 3 ignore is tied to.
		DataPath path;
		// Name of the most recently closed structure. Error loop IDs that match it still count as
		// part of the current group, and level 3 ignores search for it as well.
		String lastPathEnd = "";
	    String fileLine;
	    // Advanced as lines are processed from the buffer rather than as they are read, so
	    // look-ahead reads do not move it. It is used only in log and fault messages.
	    long inputLineNumber = 0;
	    
	    path = new DataPath();
		FileReader fr;
		StringReader sr;
		BufferedReader in;
		PrintStream out;
		WarningLevelsSection<N> warningLevelsSection;

	    fr = null;
	    sr = null;
	    in = null;
	    out = null;
		warningLevelsSection = new WarningLevelsSection<N>(this.activityLogger, this.activityContext);
	    // Type element of the first GS seen in the current interchange. A later GS with a
	    // different type starts a skipped functional group.
	    String activeFGType = "";
	    // True from an unlike GS until its matching STRUE GS. While it is set, every 130-character
	    // DTL gets severity 0.
	    boolean skippingFGFlag = false;
	    // Lines collected since the last batch boundary. A batch is processed only once a STRUS,
	    // STRUE or END line is added, so that line is always the last entry of a processed batch.
	    ArrayList<String> lineBuffer = new ArrayList<String>();
	    // Name reported by a FileNotFoundException. It holds the input name and then, once the
	    // output is being opened, the output name, so the message names whichever file was opened
	    // last.
	    String localFilename = "";
		try
	    {
			File configFile = new File(configFilename);
			// Only existence is checked here. The content is validated by load after the VER line
			// has been read and the output opened.
			if(!configFile.exists()) {
				process_exception(508011, RuntimeMessageBundle.ERROR_ERRERREFINER_ACCESS_CONFIGFAILED, configFilename);
			}

	    // In BYFILE mode the input string is a path; otherwise the same string is the results text
	    // and is read through a StringReader.
	    if(inputMode == IOMODE.BYFILE) {
			localFilename = inputFilename;
			print_info_log(String.format("Opening input file \"%s\"", inputFilename));
			File inputFile = new File(inputFilename);
			if(!inputFile.exists()) {
				process_exception(508003, RuntimeMessageBundle.ERROR_ERRERREFINER_FILENOTFOUND, inputFilename);
			}
	    	fr = new FileReader(inputFilename);
	        in = new BufferedReader(fr);
	    }
	    else {
	    	sr = new StringReader(inputFilename);
	    	in = new BufferedReader(sr); 
	    }
	    
	    fileLine = in.readLine(); //Get the VER line.
	    inputLineNumber++;
	    // A missing first line (empty input) fails the same way as a line that does not start with
	    // VER, and both fail before any output is opened.
	    if (fileLine == null || fileLine.startsWith("VER") != true) {
			process_exception(508009, RuntimeMessageBundle.ERROR_ERRERREFINER_INVALID_RESULTFILE, 
					String.format("InStream results file must start with a VERsion record.  (at line # %s)",inputLineNumber));
	    }
	    // The output file is created only after the VER check passes. In memory mode, a new
	    // builder replaces any output from an earlier run.
	    if(outputMode == IOMODE.BYFILE) {
			localFilename = outputFilename;
			print_info_log(String.format("Opening output file \"%s\"", outputFilename));
	    	out = new PrintStream(outputFilename);
	    }
	    else {
	    	sb_memoryOutput = new StringBuilder();
	    }
	    // The VER line is copied through unchanged as the first output line.
	    OutputDataLine(sb_memoryOutput, fileLine, outputMode, out);
	    // load returning false is reported as an invalid configuration. The stop list is read only
	    // after a successful load.
	    if(!warningLevelsSection.load(configFilename)) {
			process_exception(508010, RuntimeMessageBundle.ERROR_ERRERREFINER_INVALID_CONFIGFILE, configFilename);
	    }
	    _stopErrorList = warningLevelsSection.getStopErrorList();
	    
	    boolean     ignoreErrorsFlag = false; //Inside an ignore while loop?
	    String      ignoreWhileValue = "";
	    String      targetErrorList = "";  //Errors that end the current ignore and get their severity adjusted
	    int         targetSeverity = 0;  //Severity to give a target error
	    // 1 ignores errors while they stay in one segment ID, 2 while they stay in one loop ID,
	    // and 3 while the input stays inside one structure on the path; 0 means no ignore is
	    // active.
	    int         ignoreLevel=0; //stores the inclusiveness of the entry that caused us to skip. 
	    // Set when a configured target error was found ahead. While it is set, every error in the
	    // run that has a configuration entry is written with severity 0.
	    boolean     ignoreThisStopErrorFlag = false;
	    
	    // One reusable builder for every rewritten or synthetic line; each use starts with
	    // setLength(0).
	    StringBuilder input_newline = new StringBuilder();

	    print_info_log("Refining input file");
	    // Reads one line at a time. Look-ahead code below also reads from in and either resets the
	    // reader or deliberately consumes the lines it replaces.
	    while ((fileLine = in.readLine()) != null)
	    {
	        //Add the line we just read to our line buffer
        	lineBuffer.add(fileLine);

        	//Once a structure record or the end record arrives, process everything in the buffer.
        	if (fileLine.startsWith("STRUS") || fileLine.startsWith("STRUE") || fileLine.startsWith("END")) {
        	    if (lineBuffer != null )
        		{
        			// Walks the batch in order. The error branches advance lineBufferIndex
        			// themselves to consume a DTL together with its EMSG, ESEG, EDAT, ELOC and
        			// SVALU lines, then step back one so this loop sees the first line that ended
        			// the run.
        			for(int lineBufferIndex = 0; lineBufferIndex < lineBuffer.size(); ++lineBufferIndex) {
        				String bufferLine = lineBuffer.get(lineBufferIndex);
        	            inputLineNumber++;
        	            //Add to the path whenever we see an entering structure,
        	            //and remove on an exiting one.
                        boolean doPrintLine = true;
        	            // Field 2 of a STRUS record is the structure name pushed onto the path.
        	            if (bufferLine.startsWith("STRUS")) {
                            ISRecordVariable strus = new ISRecordVariable(bufferLine);
                            String levelName = strus.getField(2);
        	                path.addElement(levelName);
        	                // The offset arrays are reset for every transaction set; their values
        	                // are zeroed in place instead of replacing the arrays.
        	                if (levelName.compareTo("ST") == 0) {
        	    				svrts_offsets[0] = 0;
        	    				svrts_offsets[1] = 0;
        	    				svrts_offsets[2] = 0;
        	    				svrts_offsets[3] = 0;
        	    				svrts_offsets[4] = 0;
        	    				svrts_offsets[5] = 0;
        	    				svrts_offsets[6] = 0;
        	    				
        	    				etyps_offsets[0] = 0;
        	    				etyps_offsets[1] = 0;
        	    				etyps_offsets[2] = 0;
        	    				etyps_offsets[3] = 0;
        	    				etyps_offsets[4] = 0;
        	    				etyps_offsets[5] = 0;
        	    				etyps_offsets[6] = 0;
        	    				etyps_offsets[7] = 0;
        	    				etyps_offsets[8] = 0;
        	                } else if (levelName.compareTo("ISA") == 0) {
        	                	//Each interchange starts with a clean functional group state.
        	                	currentGroupType = "";
        	                	insideMismatchedGroup = false;
        	                	activeFGType = "";
        	                	skippingFGFlag = false;

        	    			}
        	            }
        	            else if (bufferLine.startsWith("STRUE")) {
        	            	ISRecordVariable strue = new ISRecordVariable(bufferLine);
                            String levelName = strue.getField(2);
        	                // An STRUE that arrives with an empty path is logged as unmatched and
        	                // otherwise ignored. With a non-empty path, the name in field 2 must
        	                // exactly match the innermost open structure or refine fails.
        	                if ((path != null) && (path.toString().isEmpty() == false)) {
        	                	if (levelName != null) {
        	                		if (levelName.compareTo(path.getLastElement()) != 0) {
        								process_exception(508008, RuntimeMessageBundle.ERROR_ERRERREFINER_MISMATCH_STRUCT, 
        										new StringBuilder( "Mismatched structure records at line #").append(inputLineNumber).append(".  STRUE for '").append(levelName).append("' does not match STRUS for '").append(path.getLastElement()).append("'.").toString());
        	                		}
        	                	}
    	    					// At the end of an interchange, look ahead for data following the IEA segment.
        	    				if (levelName.compareToIgnoreCase("ISA")==0) {
        	    					// Look-ahead after the interchange end. The reader is marked,
        	    					// and if the next two lines are a DTL with error code 10013
        	    					// followed by an EMSG, they are replaced by a rebuilt pair and
        	    					// not read again. In every other case reset returns the reader
        	    					// to the mark.
        	    					boolean	doResetFlag = true;
            		    			// The 512-character read-ahead limit has to cover the one or
            		    			// two lines read here before reset.
            		    			in.mark(512);
            		    			fileLine = in.readLine();
            		    			// A length above 82 guarantees the 77 to 82 substring exists.
            		    			// Columns 77 to 81 of a DTL hold the error code, as the layout
            		    			// built below shows.
            		    			if (fileLine.startsWith("DTL ") && (fileLine.length() > 82)) {
            		    				if (fileLine.substring(77, 82).compareToIgnoreCase("10013") == 0) {
            		    					fileLine = in.readLine();
            		    					if (fileLine.startsWith("EMSG") && (fileLine.length() > 44)) {
            		    						boolean duplIEAFlag = false;
            		    						// The three message characters at columns 41 to 43
            		    						// decide the code and text of the replacement. IEA
            		    						// there gives 10925 with the extra-IEA text;
            		    						// anything else keeps 10013 with the data-following
            		    						// text.
            		    						if (fileLine.substring(41, 44).compareToIgnoreCase("IEA") == 0) {
            		    							duplIEAFlag = true;		//extra IEA segment
            		    						} 
            		    						
            		    						// Field 1 of the ISA STRUE record supplies the line
            		    						// number for both replacement lines.
            		    						String lineIEA = strue.getField(1);
            		    						
            		    						input_newline.setLength(0);
            		    						input_newline.append(String.format("%-5.5s","DTL"));			//RecTyp
            		    						input_newline.append(String.format("%10.10s",lineIEA));		//LinNum
            		    						input_newline.append(String.format("%6.6s",""));				//LooID
            		    						input_newline.append(String.format("%4.4s","IEA"));			//SegID
            		    						input_newline.append(String.format("%4.4s",""));				//ElmID	
            		    						input_newline.append(String.format("%4.4s",""));				//ComID
            		    						input_newline.append(String.format("%10.10s",""));			//SegPos
            		    						input_newline.append(String.format("%2.2s",""));				//ElmPos
            		    						input_newline.append(String.format("%2.2s",""));				//SubPos
            		    						input_newline.append(String.format("%10.10s",""));			//LRepCnt
            		    						input_newline.append(String.format("%10.10s",""));			//ERepCnt
            		    						input_newline.append(String.format("%3.3s",""));				//AK304
            		    						input_newline.append(String.format("%3.3s",""));				//AK403
            		    						input_newline.append(String.format("%4.4s",""));				//L1
            		    						
            		    						if (duplIEAFlag == true)
            		    						{
            		    							input_newline.append(String.format("%5.5s","10925"));	//EleErrCod
            		    						}
            		    						else
            		    						{
            		    							input_newline.append(String.format("%5.5s","10013"));	//EleErrCod
            		    						}
            		    						input_newline.append(String.format("%2.2s","3"));			//EleErrSev
            		    						input_newline.append(String.format("%5.5s",""));				//SegOrd
            		    						input_newline.append(String.format("%1.1s","1"));			//DatTyp
            		    						input_newline.append(String.format("%2.2s",""));				//Valid 0104
            		    						input_newline.append(String.format("%2.2s",""));				//Valid 0403
            		    						input_newline.append(String.format("%3.3s",""));				//TED01 
            		    						input_newline.append(String.format("%3.3s",""));				//TED02 
            		    						input_newline.append(String.format("%5.5s",""));				//STC 01-02 
            		    						input_newline.append(String.format("%5.5s",""));				//P
            		    						input_newline.append(String.format("%-20.20s",""));			//Dat1,Dat3
            		    						
            		    						// Both replacement lines are written before the ISA
            		    						// STRUE line itself, which is printed later by the
            		    						// common write at the end of the loop.
            		    						OutputDataLine(sb_memoryOutput, input_newline.toString(), outputMode, out);
            		    						// The added error is counted once as severity 3 in
            		    						// both severity offsets and once as type 1 in both
            		    						// type offsets. This matches the 3 and 1 written
            		    						// into the line.
            		    						svrts_offsets[3] = svrts_offsets[3] + 1;
            		    						svrty_offsets[3] = svrty_offsets[3] + 1;
            		    						etyps_offsets[1] = etyps_offsets[1] + 1;
            		    						etype_offsets[1] = etype_offsets[1] + 1;
            		    						String errMsgText = "";
            		    						if (duplIEAFlag == true)
            		    						{
            		    							errMsgText = String.format("CMS: Invalid extra IEA segment Encountered."); 
            		    						}
            		    						else
            		    						{
            		    							errMsgText = String.format("CMS: Invalid data following IEA segment");
            		    						}
            		    						input_newline.setLength(0);
            		    						input_newline.append(String.format("%-5.5s","EMSG"));		//RecTyp
            		    						input_newline.append(String.format("%10.10s",lineIEA));		//LinNum
            		    						input_newline.append(errMsgText);
            		    						OutputDataLine(sb_memoryOutput, input_newline.toString(), outputMode, out);
            		    						// Clearing the flag keeps the consumed DTL and EMSG
            		    						// from being read again, so the replacement pair
            		    						// takes their place in the output.
            		    						doResetFlag = false;
            		    					}
            		    				}
            		    			}
            		    			if (doResetFlag) {
                				        in.reset();
            			            }
        	    				}
        	    				
        	                    print_info_log(String.format("line %d, exit level: \"%s\"",inputLineNumber, path.toString()));
        	                    // The name is saved in lastPathEnd before it is popped, so errors
        	                    // just after the structure still match it.
        	                    lastPathEnd = path.getLastElement();
        	                    path.removeElement();

        	                    // An ignore ends when the name of the closed structure equals
        	                    // ignoreWhileValue, compared without case.
        	                    if ((ignoreWhileValue != null) && (ignoreWhileValue.isEmpty() == false)) {
    			    				if (lastPathEnd.compareToIgnoreCase(ignoreWhileValue) == 0) {
    			    					ignoreErrorsFlag = false;
    			    					ignoreThisStopErrorFlag = false;
    			    					ignoreLevel = 0;
    			    					ignoreWhileValue = "";
    			    				}
        	                    }
        	                }
        	                else {
        	                    print_error_log(String.format("line %d, exit level: \"%s\"",inputLineNumber, "UNMATCHED!"));
        	                }
        	                // if we are exiting out of an ST/GS record
        	                // update the variables to reflect that.
        	                if (levelName.compareToIgnoreCase("ST") == 0) {
        	                	ignoreErrorsFlag = false;
        	                	ignoreThisStopErrorFlag = false;
	    						ignoreLevel = 0;
	    						ignoreWhileValue = "";
	    						targetErrorList = "";
	    						targetSeverity = 0;

        	    			}
        	                else if (levelName.compareToIgnoreCase("GS") == 0) {
        	    				skippingFGFlag = false;
        	    			}
        	            }
        	            else if (bufferLine.startsWith("SVALU"))
        	            {
        					// Only GSSG value records are examined. Element 8 is taken as the
        					// group type, and element 6 is the group identifier used in the
        					// message.
        					ISRecordSVALU svaluBuffer = new ISRecordSVALU(bufferLine);
        					String svaluType = svaluBuffer.getStructureID();
        					if (svaluType.compareToIgnoreCase("GSSG") == 0) {
        						String segmentGS = svaluBuffer.getSegment();
        						String typeGS = svaluBuffer.getElement(8);
        						svaluBuffer.getElementSeparator();
        						// The first GS of an interchange fixes the expected type, and
        						// activeFGType is cleared only at the next ISA start.
        						if (activeFGType.isEmpty()) {
        							activeFGType = typeGS;
        						}
        						else {
        							// A different type, compared without case, triggers a
        							// synthetic severity 3 error. The output order is the SVALU
        							// line itself, a DTL with code 10924 and type 2, the EMSG
        							// text, and finally an ESEG holding the GS segment, which the
        							// common write at the end of the loop prints.
        							if (activeFGType.compareToIgnoreCase(typeGS) != 0) {
        								OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);
        								String lineGS = svaluBuffer.getLineNumberAsString();
        								String idGS = svaluBuffer.getElement(6);
        								//Add DTL line
        								input_newline.setLength(0);
        								input_newline.append(String.format("%-5.5s","DTL"));					//RecTyp
        								input_newline.append(String.format("%10.10s",lineGS));						//LinNum
        								input_newline.append(String.format("%6.6s",""));						//LooID
        								input_newline.append(String.format("%4.4s","GS"));							//SegID
        								input_newline.append(String.format("%4.4s",""));							//ElmID
        								input_newline.append(String.format("%4.4s",""));							//ComID
        								input_newline.append(String.format("%10.10s",""));						//SegPos
        								input_newline.append(String.format("%2.2s",""));							//ElmPos
        								input_newline.append(String.format("%2.2s",""));							//SubPos
        								// Loop and element repeat counts are written as 1, unlike
        								// the blank counts in the IEA replacement.
        								input_newline.append(String.format("%10.10s","1"));						//LRepCnt
        								input_newline.append(String.format("%10.10s","1"));						//ERepCnt
        								input_newline.append(String.format("%3.3s",""));							//AK304
        								input_newline.append(String.format("%3.3s",""));							//AK403
        								input_newline.append(String.format("%4.4s",""));							//L1
        								input_newline.append(String.format("%5.5s","10924"));					//EleErrCod
        								input_newline.append(String.format("%2.2s","3"));						//EleErrSev
        								input_newline.append(String.format("%5.5s",""));						//SegOrd
        								input_newline.append(String.format("%1.1s","2"));						//DatTyp
        								input_newline.append(String.format("%2.2s",""));							//Valid 0104
        								input_newline.append(String.format("%2.2s",""));							//Valid 0403
        								input_newline.append(String.format("%3.3s",""));							//TED01
        								input_newline.append(String.format("%3.3s",""));							//TED02
        								input_newline.append(String.format("%5.5s",""));							//STC 01-02
        								input_newline.append(String.format("%5.5s",""));							//P
        								input_newline.append(String.format("%-20.20s",""));						//Dat1,Dat3
        								bufferLine = input_newline.toString();
        								OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);
        		            			
        		            			//Add Corresponding EMSG & ESEG line
    	            					String errMsgText	 = "";
        		            			errMsgText	 = String.format("CMS: An Interchange can only contain 'like' Functional Groups.  Functional Group '%s' has a type of '%s', which does not match the first Functional Group's type of '%s'.", idGS, typeGS, activeFGType); 								
        		            			input_newline.setLength(0);
        		            			input_newline.append(String.format("%-5.5s","EMSG"));							//RecTyp
        		            			input_newline.append(String.format("%10.10s",lineGS));							//LinNum
        		            			input_newline.append(errMsgText);
        		            			bufferLine = input_newline.toString();
        		            			OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);
        		            			
        								input_newline.setLength(0);
    	            					input_newline.append(String.format("%-5.5s","ESEG"));										//RecTyp
    	            					input_newline.append(String.format("%10.10s",lineGS));										//LinNum
    	            					input_newline.append(segmentGS);					//Elmnts
    	            					bufferLine = input_newline.toString();
    	            					// From here until the STRUE GS, every DTL in the group is
    	            					// forced to severity 0 by the ignore branch below.
    	            					skippingFGFlag = true;
        							}
        						}
        					}
        	            }
        	            else if (bufferLine.startsWith("DTL") && (bufferLine.length() == 130))
        	            {
        	                // Decides whether the active ignore still applies. Group skipping
        	                // never ends here. Otherwise, the segment ID (level 1), the loop ID
        	                // (level 2) or the structure path (level 3) is compared with
        	                // ignoreWhileValue, and an empty segment or loop ID keeps the ignore
        	                // going.
        	                if(ignoreErrorsFlag || skippingFGFlag) {
        	                    String currLev = "";
        					    ISRecordDTL dtlBuffer = new ISRecordDTL(bufferLine);
        	    			    boolean doneWithIgnore = false;
        	                    if(skippingFGFlag) {
        	    	                doneWithIgnore = false;
        	                    }
        	                    else if (ignoreLevel == 1) {
        			    				//Check to see if we are still in the same segment.
        				                currLev = dtlBuffer.getSegmentID().trim();
        			    				if ((currLev != null) && (currLev.isEmpty() == false)) {
        			    					if (currLev.compareToIgnoreCase(ignoreWhileValue) != 0) {
        			    						doneWithIgnore = true;
        			    					}
        			    				}
        			    			}
        	                    else if (ignoreLevel == 2) {
        	    			    		//Check to see if we are still in the same loop.
        			                currLev = dtlBuffer.getLoopID().trim();
        					    		if ((currLev != null) && (currLev.isEmpty() == false)) {
        					    			if (currLev.compareToIgnoreCase(ignoreWhileValue) != 0) {
        					    				doneWithIgnore = true;
        					    			}
        					    		}
        					    	}
        	                    else if (ignoreLevel == 3) {
        			    				//Check to see if we are still inside the same structure.
        			    				String currElem = path.getLastElement();
        			    				if ((currElem != null) && (currElem.isEmpty() == false)) {
        			    					
        			    					String pathString = path.toString() + "/";
        			    					if ((lastPathEnd != null) && (lastPathEnd.isEmpty() == false))
        			    						pathString += lastPathEnd + "/";
        			    					currElem = path.getLastElement();
        			    					
        			    					if ((pathString.contains(ignoreWhileValue + "/") == false )) {
        			    						doneWithIgnore = true;
        			    					}
        			    				}
        			    			}
        	                    
        			    			
        	    			    // Still ignoring: the DTL is rewritten with a new severity, and
        	    			    // the message lines that follow it are copied through unchanged.
        	    			    if(!doneWithIgnore) {
        							print_info_log(String.format("Error on Line %d is an Ignore error",inputLineNumber));
        							input_newline.setLength(0);
        							input_newline.append(bufferLine.substring(0, 82));
        						    // Field 15 is the severity. A value outside 0 to 6 would index
        						    // past the offset arrays, so it is rejected first.
        						    long oldseverity = dtlBuffer.getFieldAsLong(15);
        								if ((oldseverity < 0) || (oldseverity > 6)) {
        									process_exception(508006, RuntimeMessageBundle.ERROR_ERRERREFINER_ILLEGAL_SEV, Long.toString(oldseverity));
        								}
        							long newseverity = 0;
        							String severityStr = "0";
        							
        							// Inside a skipped group the new severity is always 0.
        							// Otherwise it stays 0 unless the error number is in
        							// targetErrorList. In that case the configured target severity
        							// is used, or 3 when that is 0 or less, and the target is
        							// consumed so later errors fall back to 0.
        							if(skippingFGFlag) {
        								newseverity = 0;
        								severityStr = String.valueOf(0);
        							}
        							else {
        								String thisErrorNumber = dtlBuffer.getErrorNumber();
        								if (targetErrorList.indexOf(thisErrorNumber) >= 0) {
        								if (targetSeverity > 0) {
        									newseverity = targetSeverity;
        								}
        								else {
        									newseverity = 3;
        								}
        								severityStr = String.valueOf(newseverity);
        								targetErrorList = "";
        								targetSeverity = 0;
        								
        								}
        							}
        							
        							// Moves one count from the old severity slot to the new one.
        							// For example, an error read with severity 4 and set to 0
        							// gives svrts_offsets[4] -1 and svrts_offsets[0] +1, so the
        							// SVRTS record later shows one fewer severity 4 error and one
        							// more severity 0 error.
        							svrts_offsets[(int) oldseverity] = svrts_offsets[(int) oldseverity] - 1;
        							svrts_offsets[(int) newseverity] = svrts_offsets[(int) newseverity] + 1;
        							svrty_offsets[(int) oldseverity] = svrty_offsets[(int) oldseverity] - 1;
        							svrty_offsets[(int) newseverity] = svrty_offsets[(int) newseverity] + 1;
        							input_newline.append(String.format("%2.2s",severityStr));

        							// Keep SegOrd as it is
        							input_newline.append(bufferLine.substring(84, 84+5));
        							// Write out everything from the type to Data:
        							input_newline.append(String.format("%1.1s",dtlBuffer.getHIPAAType())); 
        							input_newline.append(String.format("%2.2s",dtlBuffer.getAK304()));
        							input_newline.append(String.format("%2.2s",dtlBuffer.getAK403()));
        							input_newline.append(String.format("%3.3s",dtlBuffer.getTED01()));
        							input_newline.append(String.format("%3.3s",dtlBuffer.getTED02()));
        							input_newline.append(String.format("%5.5s",dtlBuffer.getSTC())); 
        							input_newline.append(bufferLine.substring(105, 105+5));
        							input_newline.append(String.format("%20.20s",dtlBuffer.getApplicationData()));
        								
                					bufferLine = input_newline.toString();
                					OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);
        	                        //we really want to look for all of the following EMSG/ESEG/EDAT, and
        							//we don't have to bother re-processing those lines.
        							lineBufferIndex++;
        							bufferLine = lineBuffer.get(lineBufferIndex);
        						    inputLineNumber++;
        							while ((bufferLine.startsWith("EMSG")) || (bufferLine.startsWith("ESEG")) ||
        									(bufferLine.startsWith("EDAT")) || (bufferLine.startsWith("ELOC")) || (bufferLine.startsWith("SVALU"))) {
                    					OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);

        								lineBufferIndex++;
        								bufferLine = lineBuffer.get(lineBufferIndex);
        							    inputLineNumber++;
        							}
        							//we read ahead one line too far...  back off one line in the buffer
        							//so it is processed again.
        							lineBufferIndex--;
        							inputLineNumber--;
        							
        							doPrintLine = false;
        							// continue skips both the refine section and the common write,
        							// since this line has already been written.
        							continue;
        	    			    }
        						 
        	    			    // The ignore has ended, so all ignore and target state is cleared
        	    			    // and this DTL is refined normally below. Group skipping never
        	    			    // reaches this point, because it never sets doneWithIgnore.
        	    			    ignoreErrorsFlag = false;
        	    			    ignoreThisStopErrorFlag = false;
        	    				ignoreLevel = 0;
        	    				ignoreWhileValue = "";
        	    				targetErrorList = "";
        	    				targetSeverity = 0;
        	    				
        	    			}
        	    			/*         SO HERE THE DTL LINE WILL BE PROCESSED FOR REFINE
        	    			             ---------------------------------------------------*/
        	                if (ignoreErrorsFlag == false && skippingFGFlag == false)
        	                {
        	                	// First pass over this run of error lines. Each DTL that belongs
        	                	// to the current group is filed by segment ID, plus element
        	                	// position when a sub-element position is present, with the
        	                	// exclusive settings of its configuration entry. The second pass
        	                	// uses these groups to decide which errors an exclusive error
        	                	// suppresses.
        	                	ErrorGroupContainer currentErrors = new ErrorGroupContainer();
        	                	for(int dtlLineBufferIndex = lineBufferIndex; dtlLineBufferIndex < lineBuffer.size(); ++dtlLineBufferIndex) {
            	                	String dtlBufferLine = lineBuffer.get(dtlLineBufferIndex);
            	                	if(dtlBufferLine.startsWith("DTL") && (dtlBufferLine.length() == 130)) {
                    					ISRecordDTL dtlChk = new ISRecordDTL(dtlBufferLine);
            	        			    String errNum = dtlChk.getErrorNumber(); 
            	        				WarningLevelValues entryChk = warningLevelsSection.getEntry(errNum, dtlChk.getLoopID(), 
            	        						dtlChk.getSegmentID(), dtlChk.getElementPosition(), dtlChk.getSubElementPosition());
            	        				// When the entry asks for element fudging, missing element
            	        				// details are filled in and the lookup is repeated. Each
            	        				// listed segment gets a set element ID when none is
            	        				// present. HI also gets a composite ID and sub-element
            	        				// position 1, and REF gets an ID only for error 11302.
            	        				if (entryChk != null && entryChk.isFudgeElement()) {
            	        					String newSegID = dtlChk.getSegmentID();
            	    						String newElmPos = dtlChk.getElementPosition();
            	    						String newSubElmPos = dtlChk.getSubElementPosition();
            	    						String newElmID = dtlChk.getElementID();
            	    						String newComID = dtlChk.getCompositeID();
            	    						
            	    						if (newSegID.compareTo("AMT") == 0) {
            	    							if (newElmID.isEmpty()) {
            	    								newElmID = "522";
            		    						}
            	    						}
            		    					else if (newSegID.compareTo("CAS") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "1033";
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("DTP") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "374";
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("HI") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "1270";
            		    						}
            		    						if (newComID.isEmpty()) {
            		    							newComID = "C022";
            		    							newSubElmPos = "1";
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("LX") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "554";
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("NM1") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "98";
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("PRV") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "1221";
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("REF") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							if (errNum.compareTo("11302") == 0) {
            		    								newElmID = "128";
            		    								newElmPos = "1";
            		    							}
            		    						}
            		    					}
            		    					else if (newSegID.compareTo("SV2") == 0) {
            		    						if (newElmID.isEmpty()) {
            		    							newElmID = "234";
            		    						}
            		    					}
            	    						else {
            	    	                		newElmPos = dtlChk.getElementPosition();
            	    	                	}
            	        					
            	        					// An element ID with no position is placed at position
            	        					// 1.
            	        					if (!newElmID.isEmpty() && newElmPos.isEmpty()) {
                	                		newElmPos = "1"; 
                	                	} 
            	        					
            	        					// The line is rebuilt from columns 0 to 24, the chosen
            	        					// element, composite and positions, columns 47 to 81,
            	        					// the existing severity, and everything from column 84
            	        					// onward. Only columns 25 to 46 can change.
            	        					if (!newElmPos.isEmpty() || !newElmID.isEmpty() || !newComID.isEmpty()) {	        						
                	    						input_newline.setLength(0);
                	                        		
                	                    		input_newline.append(dtlBufferLine.substring(0,25));
                	                    		
                	                    		if (!newElmID.isEmpty()) {
                	                    			input_newline.append(String.format("%4.4s",newElmID));						//ElmID
                	                    		}
                	                    		else {
                	                    			input_newline.append(String.format("%4.4s",dtlChk.getElementID()));
                	                    		}
                	                    		if (!newComID.isEmpty()) {
                	                    			input_newline.append(String.format("%4.4s",newComID));						//ComID
                	                    		}
                	                    		else {
                	                    			input_newline.append(String.format("%4.4s",dtlChk.getCompositeID()));
                	                    		}
                	                    		input_newline.append(String.format("%10.10s",dtlChk.getSegmentPosition()));		//SegPos
                	                    		
                	                     		if (!newElmPos.isEmpty()) {
                	                     			input_newline.append(String.format("%2.2s",newElmPos));				//ElmPos
                	                     		}
                	                     		else {
                	                     			input_newline.append(String.format("%2.2s",dtlChk.getElementPosition()));
                	                     		}
                	                     		if (!newSubElmPos.isEmpty()) {
                	                     			input_newline.append(String.format("%2.2s",newSubElmPos));	
                	                     		}
                	                     		else {
                	                     			input_newline.append(String.format("%2.2s",dtlChk.getSubElementPosition()));
                	                     		}
                	                    		input_newline.append(dtlBufferLine.substring(47, 82));									//Skip SEVERITY
                	                    		input_newline.append(String.format("%2.2s",dtlChk.getSeverity()));						//always use existing
                	                    		input_newline.append(dtlBufferLine.substring(84)); 												
                	                    		dtlBufferLine = input_newline.toString();
            	        					}
            	        				}
            	        				
            	        				// The group decision uses the line after any rebuild.
            	        				ISRecordDTL dtl = new ISRecordDTL(dtlBufferLine);
            	        				String lastElement = path.getLastElement();
            	        				String dtlTargetID = dtl.getLoopID();
            	        				// When the innermost structure is ISA, GS or ST, the loop
            	        				// ID is compared with an empty string instead, so those
            	        				// levels never count as the current loop.
            	        				if ((lastElement != null) && 
            	        						((lastElement.compareTo("ISA") == 0) ||
            	        							(lastElement.compareTo("GS") == 0) ||
            	        								(lastElement.compareTo("ST") == 0))) {
            	        					lastElement = "";
            	        				}
            	        				/*Decide if the error belongs to the current group: the error loop id
            							    must be the same as the current loop id or the last exited one.*/
            	        				if(lastElement != null && (dtlTargetID.compareTo(lastElement) == 0 || dtlTargetID.compareTo(lastPathEnd) == 0)) {
            	        					String subElemPos = dtl.getSubElementPosition();
        						    	    WarningLevelValues entry = warningLevelsSection.getEntry(dtl.getErrorNumber(), dtl.getLoopID(),
            	    				    	    		dtl.getSegmentID(), dtl.getElementPosition(), subElemPos);
            	        					/*If no entry matches the adjusted line, fall back to
            								 * the entry found for the original line, if any.*/
            								if(entry == null) {
            									entry = entryChk;
            								}
            								if(entry != null) {
            									// The group key includes the element position only
            									// when the error has a sub-element position; errors
            									// without one share a segment-level key. Errors with
            									// no entry join their group as non-exclusive with
            									// level 0.
            									if(subElemPos != null && !subElemPos.isEmpty())
                	                				currentErrors.createOrAddToGroup(dtl.getSegmentID(), dtl.getElementPosition(),
                	                						entry.isExclusive(), entry.getExclusiveLevel());
            									else 
            										currentErrors.createOrAddToGroup(dtl.getSegmentID(), "",
                	                						entry.isExclusive(), entry.getExclusiveLevel());
        	                				}
            	        					else {
                	                			if(subElemPos != null && !subElemPos.isEmpty())
                	                				currentErrors.createOrAddToGroup(dtl.getSegmentID(), dtl.getElementPosition(), 
                	                						false, 0);
                	                			else
                	                				currentErrors.createOrAddToGroup(dtl.getSegmentID(), "", 
                	                						false, 0);
        	                				}
            	        				}
            	                	}
            	                	else {
                                        if (dtlBufferLine.startsWith("EMSG") || dtlBufferLine.startsWith("ESEG") ||
                						    dtlBufferLine.startsWith("EDAT") || dtlBufferLine.startsWith("ELOC") ||
                						    dtlBufferLine.startsWith("SVALU")) {
            	        						//Messages cannot start groups, so we can just ignore them.
            	        				}
            	        				else {
            	        					// Any other record ends the run, so the first pass
            	        					// sees the same errors the second pass will process.
            	        					break;
            	        				}
            	                	}
        	                	}
        	                	// Becomes true at the first stop error and stays true for the rest
        	                	// of this run, so later errors in the run are demoted as well.
        	                	boolean stopErrorInProcessFlag = false;
        		                // Second pass: consumes the DTL and message lines of the run and
        		                // writes each one. Non-DTL lines and DTL lines that are not 130
        		                // characters long are written unchanged.
        		                while (bufferLine.startsWith("DTL") || bufferLine.startsWith("EMSG") || bufferLine.startsWith("ESEG") || bufferLine.startsWith("EDAT") || bufferLine.startsWith("ELOC") || bufferLine.startsWith("SVALU")) {
        		                	if ((bufferLine.startsWith("DTL")) && (bufferLine.length() == 130)) {
        		                		boolean stopErrorFlag = false;		// Is this a stop error
        		                		print_info_log(String.format("Found an error on line %d",inputLineNumber));
        		                		print_info_log(bufferLine);
        					    		ISRecordDTL dtlChk = new ISRecordDTL(bufferLine);
        					    		String errNum = dtlChk.getErrorNumber();
        					    		// A stop error is recognised only while no ignore is
        					    		// active. It gets the same element fudging as the first
        					    		// pass, whatever its configuration entry says.
        					    		if ((_stopErrorList.indexOf(errNum) >= 0) && (ignoreErrorsFlag == false)) {
        					    			print_info_log(String.format("Found Stop Error '%s'",errNum));
        					    			stopErrorFlag = true; 
        					    			stopErrorInProcessFlag = true;
        					    			
        				                    String seg = dtlChk.getSegmentID();
        									String newElmPos = dtlChk.getElementPosition();
        									String newSubElmPos = dtlChk.getSubElementPosition();
        									String newElmID = dtlChk.getElementID();
        									String newComID = dtlChk.getCompositeID();

        									if (seg.compareTo("AMT") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "522";
        										}
        									}
        									else if (seg.compareTo("CAS") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "1033";
        										}
        									}
        									else if (seg.compareTo("DTP") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "374";
        										}
        									}
        									else if (seg.compareTo("HI") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "1270";
        										}
        										if (newComID.isEmpty()) {
        											newComID = "C022";
        											newSubElmPos = "1";
        										}
        									}
        									else if (seg.compareTo("LX") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "554";
        										}
        									}
        									else if (seg.compareTo("NM1") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "98";
        										}
        									}
        									else if (seg.compareTo("PRV") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "1221";
        										}
        									}
        									else if (seg.compareTo("REF") == 0) {
        										if (newElmID.isEmpty()) {
        											if (errNum.compareTo("11302") == 0) {
        												newElmID = "128";
        												newElmPos = "1";
        											}
        										}
        									}
        									else if (seg.compareTo("SV2") == 0) {
        										if (newElmID.isEmpty()) {
        											newElmID = "234";
        										}
        									}
        									else {
        		                        		newElmPos = dtlChk.getElementPosition();
        		                        	}
        									
        		                        	if (!newElmID.isEmpty() && newElmPos.isEmpty()) {
	        		                        	newElmPos = "1"; 
	        		                        } 
        		                        	
        		                        	if (!newElmPos.isEmpty() || !newElmID.isEmpty() || !newComID.isEmpty()) {	        						
	        									input_newline.setLength(0);
	        		                        		
	        		                    		input_newline.append(bufferLine.substring(0,25));
	        		                    		
	        		                    		if (!newElmID.isEmpty()) {
	        		                    			input_newline.append(String.format("%4.4s",newElmID));						//ElmID
	        		                    		}
	        		                    		else {
	        		                    			input_newline.append(String.format("%4.4s",dtlChk.getElementID()));
	        		                    		}
	        		                    		if (!newComID.isEmpty()) {
	        		                    			input_newline.append(String.format("%4.4s",newComID));						//ComID
	        		                    		}
	        		                    		else {
	        		                    			input_newline.append(String.format("%4.4s",dtlChk.getCompositeID()));
	        		                    		}
	        		                    		input_newline.append(String.format("%10.10s",dtlChk.getSegmentPosition()));		//SegPos
	        		                    		
	        		                     		if (!newElmPos.isEmpty()) {
	        		                     			input_newline.append(String.format("%2.2s",newElmPos));				//ElmPos
	        		                     		}
	        		                     		else {
	        		                     			input_newline.append(String.format("%2.2s",dtlChk.getElementPosition()));
	        		                     		}
	        		                     		if (!newSubElmPos.isEmpty()) {
	        		                     			input_newline.append(String.format("%2.2s",newSubElmPos));	
	        		                     		}
	        		                     		else {
	        		                     			input_newline.append(String.format("%2.2s",dtlChk.getSubElementPosition()));
	        		                     		}
	        		                    		input_newline.append(bufferLine.substring(47, 82));									//Skip SEVERITY
	        		                    		input_newline.append(String.format("%2.2s",dtlChk.getSeverity()));						//always use existing
	        		                    		input_newline.append(bufferLine.substring(84)); 												
	        		                    		bufferLine = input_newline.toString();
        		                        	}
        					    		}
        						    	// The entry is looked up for the rebuilt line first and
        						    	// then for the original, since the configuration may be
        						    	// keyed on either form.
        						    	ISRecordDTL dtl = new ISRecordDTL(bufferLine);
        						    	WarningLevelValues entry = warningLevelsSection.getEntry(dtl.getErrorNumber(), dtl.getLoopID(),
        	    				    	    		dtl.getSegmentID(), dtl.getElementPosition(), dtl.getSubElementPosition());
        					    	    if(entry == null) {
        					    	    	entry = warningLevelsSection.getEntry(dtlChk.getErrorNumber(), dtlChk.getLoopID(), 
        					    	    			dtlChk.getSegmentID(), dtlChk.getElementPosition(), dtlChk.getSubElementPosition());
        					    	    }
        						    	// A stop error or an entry with an exclusive level starts ignoring
        						    	// the following errors until the matching structure ends.
        						    	if ((stopErrorInProcessFlag || (entry != null && (entry.isExclusive() || entry.getExclusiveLevel() > 0))) &&
        						    		(stopErrorInProcessFlag || (entry != null && entry.getExclusiveLevel() > 0))) {
        						    		if ( ignoreErrorsFlag == false ) {
        						    			ignoreErrorsFlag = true;
        			        					if(entry != null) {
        			        						ignoreLevel = entry.getExclusiveLevel();
        			        					}
        			        					else {
        			        						ignoreLevel = 3;
        			        					}
        				    				    
        				    				    if (ignoreLevel == 1) {
        								    		//Ignore while in the same segment
        								    		ignoreWhileValue = dtl.getSegmentID().trim();
        								    	}
        								    	else if (ignoreLevel == 2) {
        				    					    //Ignore while in the same loop
        						    			    ignoreWhileValue = dtl.getLoopID().trim();
        								    	}
        								    	else if (ignoreLevel == 3) {
        								    		//Ignore while inside the current structure
        								    		String currElem = path.getLastElement();
        								    		if ((currElem != null) && (currElem.isEmpty() == false)) {
        								    			path.removeElement();
        								    			ignoreWhileValue = currElem;
        								    			path.addElement(currElem);
        								    		}
        				    					}
        			        					
        			        					targetErrorList = "";
        			        					targetSeverity = 0;
        			        					// The entry names the errors that end this ignore
        			        					// and the severity they get. The rest of the batch
        			        					// is searched first, then up to 20 further input
        			        					// lines, stopping early at a null or short line. The
        			        					// reader is reset afterwards, so nothing is
        			        					// consumed. If no target is found, the target state
        			        					// is cleared.
        			        					if(entry != null) {
    	    			        					targetErrorList = entry.getTargErrList();
    	    			        					targetSeverity = Integer.parseInt(entry.getSeverity());
    	    			        					// Look for a target error in the buffer, then a little further ahead in the input
    	    			        					boolean bFoundATargetError = false;
    	    			        					for (int dtlLBuffIndex = lineBufferIndex; dtlLBuffIndex < lineBuffer.size(); ++dtlLBuffIndex) {
    	    			        						String dtlBuffLine = lineBuffer.get(dtlLBuffIndex);
    	    			        						if (dtlBuffLine != null && dtlBuffLine.length() > 3) {
    	    			        							String dtlType = dtlBuffLine.substring(0, 3).toUpperCase();
    	    			        							if (dtlType.compareTo("DTL") == 0) {
    	    			        								ISRecordDTL dtlChkTarg = new ISRecordDTL(dtlBuffLine);
    	    				    			        		    String dtlErrNo = dtlChkTarg.getErrorNumber(); 
    	    				    			        		    if ( (!dtlErrNo.isEmpty()) && (targetErrorList.indexOf(dtlErrNo) > -1) ) {
    	    				    			        		    	bFoundATargetError = true;
    	    				    			        		    	break;
    	    				    			        		    }
    	    			        							}
    	    			        						}
    	    			        					}
    	    			        					if (bFoundATargetError == false) {
    	    			        						if (in.markSupported() == true) {
    	                								    // The 16000-character mark limit has to cover the up
    	                								    // to 20 lines read before reset.
    	                								    in.mark(16000 * 1);
    	                								    for (int n = 0; n < 20; ++n) {
    	                								    	String dtlBuffLine = in.readLine();
    	                								    	if (dtlBuffLine != null && dtlBuffLine.length() > 3) {
    		    			        							String dtlType = dtlBuffLine.substring(0, 3).toUpperCase();
    		    			        							if (dtlType.compareTo("DTL") == 0) {
    		    			        								ISRecordDTL dtlChkTarg = new ISRecordDTL(dtlBuffLine);
    		    				    			        		    String dtlErrNo = dtlChkTarg.getErrorNumber(); 
    		    				    			        		    if ( (!dtlErrNo.isEmpty()) && (targetErrorList.indexOf(dtlErrNo) > -1) ) {
    		    				    			        		    	bFoundATargetError = true;
    		    				    			        		    	break;
    		    				    			        		    }
    		    			        							}
    		    			        						}
    	                								    	else {
    	                								    		break;
    	                								    	}
    	                								    }
    	                								    in.reset();
    			        								}
    	    			        					}
    	    			        					if (bFoundATargetError == false) {
	     	        									ignoreThisStopErrorFlag = false;
	     	        									targetErrorList = "";
	     	        									targetSeverity = 0;
    	    			        					}
    	    			        					else
    	    			        						ignoreThisStopErrorFlag = true;
        			        					}
        			        					// With no target left, this error's own number and
        			        					// severity become the target. The triggering error
        			        					// then matches itself just below and keeps its
        			        					// configured severity, or its original line when it
        			        					// has no entry.
        			        					if(targetErrorList.isEmpty() && dtlChk != null) {
        			        						targetErrorList = dtlChk.getErrorNumber();
        			        						targetSeverity = Integer.parseInt(dtlChk.getSeverity());
        			        					}
        			        					
        			        					if(targetErrorList.isEmpty()) {
        			        						ignoreThisStopErrorFlag = false;
            			        				}
        				    			    }
        						    	}
        						    	
        						    	String lastElement = path.getLastElement();
        						    	if ((lastElement != null) && 
    	        								((lastElement.compareTo("ISA") == 0) ||
    	        									(lastElement.compareTo("GS") == 0) ||
    	        										(lastElement.compareTo("ST") == 0))) 
        						    	{
        						    		lastElement = "";
        						    	}
        		                    	
        								ErrorGroup group =null ,groupSeg = null;
        								if((dtl.getSubElementPosition() != null && !dtl.getSubElementPosition().isEmpty())) {
        									group = currentErrors.getGroup(dtl.getSegmentID(), dtl.getElementPosition());
        									if(group == null) {
        										group = currentErrors.getGroup(dtl.getSegmentID(), "");
        									}
        									else {
        										groupSeg = currentErrors.getGroup(dtl.getSegmentID(), "");
        										if(groupSeg != null && groupSeg.isExclusive() == true)
        											group = groupSeg;
        									}
        								}
        								else {
        									group = currentErrors.getGroup(dtl.getSegmentID(), "");
        								}
        		                    	boolean exclusiveGroupFlag = false;
        		                    	if(group != null)
        		                    		exclusiveGroupFlag = group.isExclusive();
        		                    	if (exclusiveGroupFlag == true) {
            		        				print_info_log(String.format("Error on line %d is part of an exclusive group",inputLineNumber));
        		                    	}
        		                    	boolean inTargetListFlag = false;
        		                    	String errNumber = dtl.getErrorNumber();
        		                    	// An error with no entry gets a temporary entry with
        		                    	// severity 0 when it falls in an exclusive group or an
        		                    	// active ignore and is not a pending target. It is then
        		                    	// rebuilt and written with severity 0 like any configured
        		                    	// error.
        		                    	if (entry == null && (exclusiveGroupFlag == true || ignoreErrorsFlag == true) && 
        		                    		(targetErrorList.isEmpty() || targetErrorList.indexOf(errNumber) < 0)) {
        		                    		print_info_log(String.format("Creating fake warning level entry for error on line %d",inputLineNumber));
        		                    		entry = new WarningLevelValues();
        				    				entry.setErrNumber(errNumber);
        		                    		entry.setSeverity("0");
        		                    	}
        		                    	else {
        		                    		// A matching error consumes the target list.
        		                    		// Stop-error demotion then skips it, though
        		                    		// ignoreThisStopErrorFlag still forces severity 0.
        		                    		if(!targetErrorList.isEmpty() && targetErrorList.indexOf(errNumber) >= 0) {
        		                    			targetErrorList = "";
        		                    			inTargetListFlag = true;
        		                    		}
        		                    		if ((entry != null) && ((inTargetListFlag == false && stopErrorInProcessFlag == true) || ignoreThisStopErrorFlag == true)) {
        		                        		entry.setSeverity("0");
        		                    		}
        		                    	}
        		    					// Rebuilds the line field by field. OutValue lets each
        		    					// non-empty entry value replace or blank the current one,
        		    					// and the IK, type, AK, TED, STC and data fields take the
        		    					// entry value only when it is non-empty. Columns 0 to 14,
        		    					// 73 to 81 and 105 to 109 are copied unchanged.
        		    					if (entry != null) {
        		    						print_info_log(String.format("Found warning level entry for error on line %d",inputLineNumber));
        		    						if (entry.isExclusive() == true) {
        		    							print_info_log(String.format("Error on line %d is an exclusive error",inputLineNumber)); 
        		    						}

        		    						//Build the new error from the old error, filling in values from the entry.
        		    						input_newline.setLength(0);
        		    						input_newline.append(bufferLine.substring(0, 15));
        		    						input_newline.append(String.format("%6.6s",OutValue(dtl.getLoopID(), entry.getLoopID())));
        		    						input_newline.append(String.format("%4.4s",OutValue(dtl.getSegmentID(), entry.getSegID())));
        		    						input_newline.append(String.format("%4.4s",OutValue(dtl.getElementID(), entry.getElmID())));
        		    						input_newline.append(String.format("%4.4s",OutValue(dtl.getCompositeID(), entry.getComID())));
        		    						input_newline.append(String.format("%10.10s",OutValue(dtl.getSegmentPosition(), entry.getSegPos())));
        		    						input_newline.append(String.format("%2.2s",OutValue(dtl.getElementPosition(), entry.getElmPos())));
        		    						input_newline.append(String.format("%2.2s",OutValue(dtl.getSubElementPosition(), entry.getSubElmPos())));
        		    						input_newline.append(String.format("%10.10s",OutValue(dtl.getLoopRepeatCount(), "")));
        		    						input_newline.append(String.format("%10.10s",OutValue(dtl.getElementRepeatCount(), "")));
        		    						if (entry.getIK304().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%3.3s",entry.getIK304()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%3.3s",dtl.getIK304()));
        		    						}
        		    						if (entry.getIK403().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%3.3s",entry.getIK403()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%3.3s",dtl.getIK403()));
        		    						}
        		    						input_newline.append(bufferLine.substring(73, 73+4+5));
        		    						
        		                    		// With a configured severity, both the old and the new
        		                    		// value must lie in 0 to 6. Target errors keep the new
        		                    		// value. Otherwise it becomes 0 in an exclusive group
        		                    		// whose entry is not exclusive, or during an ignore
        		                    		// not started by a stop error, except on the stop
        		                    		// error line itself.
        		                    		if (entry.getSeverity().length() > 0)
        		                    		{
        		            					long oldseverity = dtl.getFieldAsLong(15);
        		    	    							if ((oldseverity < 0) || (oldseverity > 6)) {
        		    										process_exception(508006, RuntimeMessageBundle.ERROR_ERRERREFINER_ILLEGAL_SEV, Long.toString(oldseverity));
        		    	    							}
        		            					long newseverity = Long.parseLong(entry.getSeverity());
        		            					// Entry severities come from the configuration as
        		            					// strings, and a non-numeric one surfaces as code
        		            					// 508005 through the generic handler.
        		            					if ((newseverity < 0) || (newseverity > 6)) {
        											process_exception(508006, RuntimeMessageBundle.ERROR_ERRERREFINER_ILLEGAL_SEV, Long.toString(newseverity));
        		            					}
        		            					// Update the severity counters
        		            					String severityStr = entry.getSeverity();
        		    					    	if (inTargetListFlag || targetErrorList.indexOf(errNumber) >= 0) {
        		    					    		// we found the targeted Error
        		    					    		if (targetErrorList.isEmpty() == false)
        		    					    		targetErrorList = "";
        		    					    	}
        		            					else if ((exclusiveGroupFlag == true && entry.isExclusive() == false) ||
        		            							 (ignoreErrorsFlag == true && stopErrorInProcessFlag == false)) { 
        		            						if (stopErrorFlag == false)  {
        		            							print_info_log(String.format("Severity for error on line %d is being turned down to 0",inputLineNumber)); 
        		            							newseverity = 0;
        		            							severityStr = String.valueOf(0);
        		            						}
        		            					}
        		            					svrts_offsets[(int) oldseverity] = svrts_offsets[(int) oldseverity] - 1;
        		            					svrts_offsets[(int) newseverity] = svrts_offsets[(int) newseverity] + 1;
        		            					svrty_offsets[(int) oldseverity] = svrty_offsets[(int) oldseverity] - 1;
        		            					svrty_offsets[(int) newseverity] = svrty_offsets[(int) newseverity] + 1;
        		            					input_newline.append(String.format("%2.2s",severityStr));
        		    						}
        		    						else
        		    						{
        		    							// Without a configured severity the original
        		    							// severity is kept, except that a non-exclusive
        		    							// entry in an exclusive group gets 0. No offsets
        		    							// change in this case.
        		    							String severityStr = dtl.getSeverity();
        		            					if (exclusiveGroupFlag == true && entry.isExclusive() == false) {
        		            						print_info_log(String.format("Severity for error on line %d is being turned down to 0",inputLineNumber)); 
        		            						severityStr = String.valueOf(0);
        		            					}
        		    							input_newline.append(String.format("%2.2s",severityStr));
        		    						}
        		    						input_newline.append(String.format("%5.5s",OutValue(dtl.getSegOrdinal(), entry.getSegOrd())));

        		            				// The type in field 17 is checked against 0 to 8 and
        		            				// moved between the type offset slots in the same way
        		            				// as severity. For example, type 2 changed to 5 gives
        		            				// etyps_offsets[2] -1 and etyps_offsets[5] +1.
        		            				if (entry.getType().length() > 0)
        		            				{
        		            					long oldtype = dtl.getFieldAsLong(17);
        		    							   if ((oldtype < 0) || (oldtype > 8)) {
        		    									process_exception(508007, RuntimeMessageBundle.ERROR_ERRERREFINER_ILLEGAL_TYP, Long.toString(oldtype));
        		    							   }
        		    								long newtype = Long.parseLong(entry.getType());
        		    							   if ((newtype < 0) || (newtype > 8)) {
        		    									process_exception(508007, RuntimeMessageBundle.ERROR_ERRERREFINER_ILLEGAL_TYP, Long.toString(newtype));
        		    							   }
        		    	    					   etyps_offsets[(int) oldtype] = etyps_offsets[(int) oldtype] - 1;
        		    	    					   etyps_offsets[(int) newtype] = etyps_offsets[(int) newtype] + 1;
        		    	    					   etype_offsets[(int) oldtype] = etype_offsets[(int) oldtype] - 1;
        		    	    					   etype_offsets[(int) newtype] = etype_offsets[(int) newtype] + 1;
        		    		    			input_newline.append(String.format("%1.1s",entry.getType())); 
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%1.1s",dtl.getHIPAAType()));
        		    						}
        		    						
        		    						if (entry.getAK304().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%2.2s",entry.getAK304()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%2.2s",dtl.getAK304()));
        		    						}
        		    						if (entry.getAK403().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%2.2s",entry.getAK403()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%2.2s",dtl.getAK403()));
        		    						}
        		    						if (entry.getTED1().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%3.3s",entry.getTED1()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%3.3s",dtl.getTED01()));
        		    						}
        		    						if (entry.getTED2().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%3.3s",entry.getTED2()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%3.3s",dtl.getTED02()));
        		    						}
        		    						if (entry.getSTC_01_02().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%5.5s",entry.getSTC_01_02()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%5.5s",dtl.getSTC()));
        		    						} 
        		    						input_newline.append(bufferLine.substring(105, 105+5));
        		    						if (entry.getData().length() >0) 
        		    						{
        		    							input_newline.append(String.format("%20.20s",entry.getData()));
        		    						}
        		    						else
        		    						{
        		    							input_newline.append(String.format("%20.20s",dtl.getApplicationData()));
        		    						}  		    						
        					    			bufferLine = input_newline.toString();
        					    			
        		    					}
        		                	}
        		                	// Force the bufferLine out to the file
        		                	OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);
        		                	lineBufferIndex++;
        		                	//Sometimes errors have more than just DTL/EMSG/ESEG/EDAT code... at some point we may need to handle those better
        		                	bufferLine = lineBuffer.get(lineBufferIndex);
        		                	inputLineNumber++;
        		                	doPrintLine = false;  // the lines of this error are written here
        		                } //The next line of data is not part of an error.
        		                //we read ahead one line too far...  back off one line in the buffer
        		                //so it is processed again.
        		                lineBufferIndex--;
        		                inputLineNumber--;
        			        }
        			}
        			else if (bufferLine.startsWith("ETYPS"))
        			{
                        // Summary records keep columns 0 to 14 and add the accumulated offset to
                        // each count, written as a 10-wide space-flagged decimal. For example, a
                        // count of 5 with an offset of -2 is written as nine spaces followed by 3.
                        ISRecordETYPS etyps = new ISRecordETYPS(bufferLine);
                        input_newline.setLength(0);
                        // Keep the record type and line number
                        input_newline.append(bufferLine.substring(0, 15));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(2) + etyps_offsets[0]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(3) + etyps_offsets[1]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(4) + etyps_offsets[2]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(5) + etyps_offsets[3]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(6) + etyps_offsets[4]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(7) + etyps_offsets[5]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(8) + etyps_offsets[6]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(9) + etyps_offsets[7]));
                        input_newline.append(String.format("% 10d",etyps.getFieldAsLong(10) + etyps_offsets[8]));	        						
                        bufferLine = input_newline.toString();
        			}
        			else if (bufferLine.startsWith("SVRTS"))
        			{
                        // SVRTS uses the per-transaction-set severity offsets for its seven counts
                        // in fields 2 to 8.
                        ISRecordSVRTS svrts = new ISRecordSVRTS(bufferLine);
                        input_newline.setLength(0);
                        // Keep the record type and line number
                        input_newline.append(bufferLine.substring(0, 15));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(2) + svrts_offsets[0]));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(3) + svrts_offsets[1]));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(4) + svrts_offsets[2]));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(5) + svrts_offsets[3]));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(6) + svrts_offsets[4]));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(7) + svrts_offsets[5]));
                        input_newline.append(String.format("% 10d",svrts.getFieldAsLong(8) + svrts_offsets[6]));
                        bufferLine = input_newline.toString();
        			}
        			else if (bufferLine.startsWith("ETYPE"))
        			{
                        // ETYPE is parsed with the ETYPS record class and combined with
                        // etype_offsets, which are not reset per transaction set.
                        ISRecordETYPS etype = new ISRecordETYPS(bufferLine);
                        input_newline.setLength(0);
                        // Keep the record type and line number
                        input_newline.append(bufferLine.substring(0, 15));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(2) + etype_offsets[0]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(3) + etype_offsets[1]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(4) + etype_offsets[2]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(5) + etype_offsets[3]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(6) + etype_offsets[4]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(7) + etype_offsets[5]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(8) + etype_offsets[6]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(9) + etype_offsets[7]));
                        input_newline.append(String.format("% 10d",etype.getFieldAsLong(10) + etype_offsets[8]));	        						
                        bufferLine = input_newline.toString();
        			}
        			else if (bufferLine.startsWith("SVRTY"))
        			{
                        // SVRTY keeps only the 5-character record type before its counts, which
                        // start at field 1, and uses svrty_offsets.
                        ISRecordSVRTY svrty = new ISRecordSVRTY(bufferLine);
                        input_newline.setLength(0);
                        // Keep the record type
                        input_newline.append(bufferLine.substring(0, 5));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(1) + svrty_offsets[0]));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(2) + svrty_offsets[1]));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(3) + svrty_offsets[2]));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(4) + svrty_offsets[3]));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(5) + svrty_offsets[4]));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(6) + svrty_offsets[5]));
                        input_newline.append(String.format("% 10d",svrty.getFieldAsLong(7) + svrty_offsets[6]));
                        bufferLine = input_newline.toString();
        			}
        			
        	            	// Lines not consumed by an error branch are written here, possibly
        	            	// after a summary, GS or ISA branch has rewritten them.
        	            	if (doPrintLine)
        	            		OutputDataLine(sb_memoryOutput, bufferLine, outputMode, out);
        	            }
        	            // Finished writing all the lines in our buffer, except for errors we ignored
        	            lineBuffer.clear();
        		}
	        }
	    }
	    }
	    catch (FileNotFoundException e) {
	    	// localFilename names whichever file was being opened when the exception was raised.
	    	process_exception(508003, RuntimeMessageBundle.ERROR_ERRERREFINER_FILENOTFOUND, localFilename);
	    }
	    catch (IOException ioe) {
	    	process_exception(508004, RuntimeMessageBundle.ERROR_ERRERREFINER_FILEINVALID, ioe.getMessage() );
	    }
	    catch (ISErrorRefinerFault e) {
	    	// Faults raised through process_exception inside the try are rethrown as they are, so
	    	// the generic handler below does not replace their code with 508005.
	    	throw e;
	    }
	    catch (Exception e) {
	    	// Any other failure, such as a NumberFormatException from parsing a severity or type,
	    	// is reported with code 508005 and the exception message.
	    	process_exception(508005, RuntimeMessageBundle.ERROR_ERRERREFINER_EXCEPTION, e.getMessage() );
	    }
    	finally {
		    // The finally block runs on success and on every fault, so the readers and the output
		    // stream are closed either way.
		    if(fr != null){
		    	try {
					fr.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		    if(sr != null){
		    	sr.close();
		    }
		    if (in != null){
		    	try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		    in = null;
		    if (out != null) {
		    	// Lines still buffered after the last STRUS, STRUE or END record are copied
		    	// through unrefined before the output file is closed.
		    	if (lineBuffer.size() > 0) {
		    		for(int lineBufferIndex = 0; lineBufferIndex < lineBuffer.size(); ++lineBufferIndex) {
		    			String buffLine = lineBuffer.get(lineBufferIndex);
		    			OutputDataLine(sb_memoryOutput, buffLine, outputMode, out);
		    		}
		    		lineBuffer.clear();
		    	}
		    	if(outputMode == IOMODE.BYFILE) {
				    try {
						out.close();
						sb_memoryOutput = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
		    	}
		    }
		    out = null;
		}
		// 100 is returned only when no fault escaped; every error path throws instead.
		return 100;
	}

	/**
	 * Chooses the value written for one field. An empty proposal keeps the current value, none
	 * gives a single space, {period} gives a full stop, a leading quote and any closing quote are
	 * stripped, and anything else is used as is. For example, a quoted AB yields AB, and none
	 * under a %6.6s format becomes six spaces. proposedValue must not be null.
	 */
	public String OutValue(String currentValue, String proposedValue)
	{
		String valueToUse = "";
		if (proposedValue.isEmpty()) {
			valueToUse = currentValue;
		}
		else if (proposedValue.compareToIgnoreCase("none") == 0) {
			valueToUse = " ";
		}
		else if (proposedValue.compareToIgnoreCase("{period}") == 0) {
			valueToUse = ".";
		}
		else if (proposedValue.startsWith("\"")) {
			if (proposedValue.endsWith("\"")) {
				valueToUse = proposedValue.substring(1, proposedValue.length() - 1);
			} else {
				valueToUse = proposedValue.substring(1);
			}
		} else {
			valueToUse = proposedValue;
		}
		return valueToUse;
	}

	/**
	 * Returns true only when the text contains the literal SEGIELMI anywhere; a null argument
	 * throws NullPointerException.
	 */
	public boolean CheckData(String dataToCheck)
	{
		boolean rtnFlag = false;

		if (dataToCheck.contains("SEGIELMI"))
		{
			rtnFlag = true;
		}
		return rtnFlag;
	}
	
	/**
	 * File mode prints each line with println. Memory mode appends the line and the system line
	 * separator to the builder, and only logs the line when there is no builder.
	 */
	private void OutputDataLine(StringBuilder sb, String dataToOutput, IOMODE outMode, PrintStream out) {
		if(outMode == IOMODE.BYFILE) {
			out.println(dataToOutput);
		}
		else {
			if(sb != null) {
				sb.append(dataToOutput);
				sb.append(System.getProperty("line.separator"));
			}
			else {
				print_info_log(dataToOutput);
			}
		}
		
	}

	/**
	 * Each message is passed as the single argument of the shared message format, and only when
	 * info logging is enabled.
	 */
	private void print_info_log(String info) {
		if (activityLogger.isInfoEnabled())
			activityLogger.info(RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,new String[] {info});
	}
	private void print_debug_log(String debug) {
		if (activityLogger.isDebugEnabled())
			activityLogger.debug(RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,new String[] {debug});
	}
	private void print_error_log(String string) {
		if (activityLogger.isErrorEnabled())
			activityLogger.error(RuntimeMessageBundle.INFO_ERRERREFINER_MSG_FORMAT,new String[] {string});
	}
	/**
	 * Always throws, so code after a process_exception call runs only when the condition that
	 * guarded it was false.
	 */
	private void process_exception(int code, BundleMessage bundleMessage, String data) throws ISErrorRefinerFault{
		throw new ISErrorRefinerFault(this.activityContext, code, bundleMessage, new String[]{data} );
	}
	public String getCurrentGroupType() {
		return currentGroupType;
	}
	public boolean isInsideMismatchedGroup() {
		return insideMismatchedGroup;
	}
	public String get_stopErrorList() {
		return _stopErrorList;
	}
	/**
	 * Returns the memory-mode output after refine. It is null before any refine and after a
	 * file-mode run.
	 */
	public StringBuilder getSb_memoryOutput() {
        return sb_memoryOutput;
    }
}
