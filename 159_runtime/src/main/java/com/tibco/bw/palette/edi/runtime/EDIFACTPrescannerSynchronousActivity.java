/*
 * Runs an EDIFACT prescan as a synchronous process activity and turns the result into XML for the
 * next activity. execute hands each call to an inner executor. The executor reads the "input" and
 * "encoding" parameters, builds an EDIParser from them and the configured input mode, and parses.
 * evalOutput then creates an EDIFACTPrescannerOutput root and fills it with the delimiter values
 * (UNA), the UNB, UNG and UNH segment fields, and file name and size. Any failure in parsing or
 * building the output is rethrown as an activity fault carrying the original message.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.runtime.ediparser.EDIParser;
import com.tibco.bw.palette.edi.runtime.fault.EDIFACTPrescannerFault;
import com.tibco.bw.palette.edi.runtime.fault.X12PrescannerFault;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;

import java.util.ArrayList;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * class to Output EDIFACTPrescannerSynchronousActivity
 * 
 */
public class EDIFACTPrescannerSynchronousActivity<N>
		extends SyncActivity<N> implements EDIContants {

	// for perform EDIFACT prescanner activity
	private EDIFACTPrescannerActivityExecutor ediparse  = new EDIFACTPrescannerActivityExecutor();

	

	/**
	 * Perform some business logic
	 * 
	 * @param inputData
	 * @param processContext
	 * @return
	 * @throws ActivityFault
	 */
	@Override
	public N execute(N inputData, ProcessContext<N> processContext)
			throws ActivityFault {
		// All work is delegated to the inner executor, which reads activityConfig and the activity
		// context and logger of this instance.
		return ediparse.run(inputData,processContext);
	}
	
	
	/**
	 * Only the exact, case-sensitive string "File" selects file mode; any other configured value,
	 * such as "Memory" or "file", falls back to in-memory input.
	 */
	private EDIContants.IOMODE getInputMode() {
		String im = activityConfig.getInputMode();
		if(im.compareTo("File")==0) return EDIContants.IOMODE.BYFILE;
		return EDIContants.IOMODE.BYMEMORY;		
	}

	/**
	 * Maps the encoding parameter to a parser encoding: a missing or empty value defaults to
	 * US-ASCII, and only the listed spellings are matched exactly (for example "UTF-8" or "utf-8",
	 * but not "Utf-8"); anything else raises fault 506100 naming the rejected value.
	 */
	private EDIParser.ENCODINGTYPE getEncoding(String encod) throws EDIFACTPrescannerFault {
		if(encod==null || encod.length()==0) return EDIParser.ENCODINGTYPE.US_ASCII;
		if(encod.compareTo("UTF-8")==0 || encod.compareTo("utf-8")==0) return EDIParser.ENCODINGTYPE.UTF_8;
		if(encod.compareTo("UTF-16")==0 || encod.compareTo("utf-16")==0) return EDIParser.ENCODINGTYPE.UTF_16;
		if(encod.compareTo("UTF-16BE")==0 || encod.compareTo("utf-16BE")==0) return EDIParser.ENCODINGTYPE.UTF_16BE;
		if(encod.compareTo("UTF-16LE")==0 || encod.compareTo("utf-16LE")==0) return EDIParser.ENCODINGTYPE.UTF_16LE;
		if(encod.compareTo("ISO-8859-1")==0 || encod.compareTo("iso-8859-1")==0) return EDIParser.ENCODINGTYPE.ISO_8859_1;
		throw new EDIFACTPrescannerFault(activityContext, 506100,
			RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_UNSUPPORTED_ENCODING,
			new String[] { encod});
	}

	

	/**
	 * Design-time configuration injected by the runtime; the input mode is read from it on every
	 * execution.
	 */
	@Property
	public EDIFACTPrescanner activityConfig;
	
	//class for perform EDIFACT prescan
	class EDIFACTPrescannerActivityExecutor {
		
		/**
		 * Input parameters that are absent come back as empty strings, so a missing encoding means
		 * US-ASCII. The steps must run in this order, because evalOutput reads the values the
		 * parser collected during Parse.
		 */
		public N run(N inputData,ProcessContext<N> processContext) throws ActivityFault {
			
			// debug XML input data
			if (getActivityLogger().isDebugEnabled()) {
				// Serialising the whole input is costly, so it is done only when debug logging is
				// enabled.
				String s = XMLUtils
						.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(), s);
			}
			
			
			String data = getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "input");
			String encoding = getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "encoding");
			//class to perform parser TIBCO EDI data file and output prescanner
			EDIParser<N> obj = null;
			
			
			
			N output;

			try{
				// getEncoding runs inside this try, so an unsupported encoding fault is caught by
				// one of the handlers below and rethrown with its message.
				obj = new EDIParser<N>(activityContext,activityLogger, EDIParser.DOCTYPE.FS_EDIFACT,
						data, getInputMode(), getEncoding(encoding));
				
			//parser all data
				obj.Parse();
			}
			catch(X12PrescannerFault e) {
				e.printStackTrace();
				// Each handler logs the stack trace and rethrows a new fault whose only argument
				// is the caught exception's message. X12 faults keep code 506001; EDIFACT faults
				// and any other exception become 506101.
				throw new X12PrescannerFault(activityContext, 506001,
						RuntimeMessageBundle.ERROR_X12PRESCANNER_INVALID_DOCTYPE,
						new String[] { e.getMessage() });
			}
			catch(EDIFACTPrescannerFault e) {
				e.printStackTrace();
				throw new EDIFACTPrescannerFault(activityContext, 506101,
						RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE,
						new String[] { e.getMessage() });
			}
			catch(Exception e) {
				e.printStackTrace();
				throw new EDIFACTPrescannerFault(activityContext, 506101,
						RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE,
						new String[] { e.getMessage() });
			}

			//output tibco edi prescanner XML to next activity
			try {
				// A failure while building the output tree is also reported as fault 506101.
				output = evalOutput(inputData, processContext.getXMLProcessingContext(), obj);		
			} catch (Exception e) {				
					e.printStackTrace();
					throw new EDIFACTPrescannerFault(activityContext, 506101,
							RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE,
							new String[] { e.getMessage() });				
			}
			
			return output;
		}
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Generate output XML
	 * @param <A> 
	 * 
	 * @param inputData
	 * @param processingContext
	 * @return
	 * @throws Exception 
	 */
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processingContext,EDIParser<N> data) throws Exception {
		// Builds the empty root first and then appends all content under it.
		N EDIFACTPrescannerOutput = getOutputRootElement(processingContext);
		buildStructuredOutput(inputData, EDIFACTPrescannerOutput,processingContext,data);
		return EDIFACTPrescannerOutput;
	}

	/**
	 * Appends children to the root in a fixed order: UNA, UNB, UNG, UNH, then FileInfo. The
	 * element names and child order here make up the shape of the activity's output.
	 */
	private <A> void buildStructuredOutput(N inputData,
			N EDIFACTPrescannerOutput, ProcessingContext<N> processingContext,EDIParser<N> data) throws Exception {
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		
		NodeFactory<N> noteFactory = mutableModel
				.getFactory(EDIFACTPrescannerOutput);

		// UNA holds the six delimiter characters the parser found, each as a text child of its own
		// element.
		N UNA = noteFactory
				.createElement("", "UNA", "");
		mutableModel.appendChild(EDIFACTPrescannerOutput, UNA);
		
		N ComponentDataElementSeparator = noteFactory
				.createElement("", "ComponentDataElementSeparator", "");
		mutableModel.appendChild(UNA, ComponentDataElementSeparator);

		N ComponentDataElementSeparatorvalueNode = noteFactory
				.createText(data.getComponentDataElementSeparator());
		mutableModel.appendChild(ComponentDataElementSeparator, ComponentDataElementSeparatorvalueNode);

		N DataElementSeparator = noteFactory
				.createElement("", "DataElementSeparator", "");
		mutableModel.appendChild(UNA, DataElementSeparator);

		N DataElementSeparatorvalueNode = noteFactory
				.createText(data.getDataElementSeparator());
		mutableModel.appendChild(DataElementSeparator, DataElementSeparatorvalueNode);
		
		N DecimalNotification = noteFactory
				.createElement("", "DecimalNotification", "");
		mutableModel.appendChild(UNA, DecimalNotification);

		N DecimalNotificationvalueNode = noteFactory
				.createText(data.getDecimalNotification());
		mutableModel.appendChild(DecimalNotification, DecimalNotificationvalueNode);

		N ReleaseIndicator = noteFactory
				.createElement("", "ReleaseIndicator", "");
		mutableModel.appendChild(UNA, ReleaseIndicator);

		N ReleaseIndicatorNode = noteFactory
				.createText(data.getReleaseIndicator());
		mutableModel.appendChild(ReleaseIndicator, ReleaseIndicatorNode);
		
		N RepeatElementSeparator = noteFactory
				.createElement("", "RepeatElementSeparator", "");
		mutableModel.appendChild(UNA, RepeatElementSeparator);

		N RepeatElementSeparatorNode = noteFactory
				.createText(data.getRepeatElementSeparator());
		mutableModel.appendChild(RepeatElementSeparator, RepeatElementSeparatorNode);
		
		N SegmentTerminator = noteFactory
				.createElement("", "SegmentTerminator", "");
		mutableModel.appendChild(UNA, SegmentTerminator);

		N SegmentTerminatorNode = noteFactory
				.createText(data.getSegmentTerminator());
		mutableModel.appendChild(SegmentTerminator, SegmentTerminatorNode);

		N UNB = noteFactory
				.createElement("", "UNB", "");
		mutableModel.appendChild(EDIFACTPrescannerOutput, UNB);

		// The field names and integer-type markers for each segment come from the PARSE_*_DEFINE
		// tables and the matching lower-case tables in EDIContants.
		buildMessageOutput(inputData, EDIFACTPrescannerOutput,processingContext,data,UNB,PARSE_UNB_DEFINE,unb,PARSE_UNB_DEFINE_TYPE,unb_TYPE,"UNB");

		N UNG = noteFactory
				.createElement("", "UNG", "");
		mutableModel.appendChild(EDIFACTPrescannerOutput, UNG);

		// The UNG element is always written; if the interchange has no UNG segment, each of its
		// fields is empty or 0.
		buildMessageOutput(inputData, EDIFACTPrescannerOutput,processingContext,data,UNG,PARSE_UNG_DEFINE,ung,PARSE_UNG_DEFINE_TYPE,ung_TYPE,"UNG");

		
		N UNH = noteFactory
				.createElement("", "UNH", "");
		mutableModel.appendChild(EDIFACTPrescannerOutput, UNH);

		buildMessageOutput(inputData, EDIFACTPrescannerOutput,processingContext,data,UNH,PARSE_UNH_DEFINE,unh,PARSE_UNH_DEFINE_TYPE,unh_TYPE,"UNH");

		N FileInfo = noteFactory
				.createElement("", "FileInfo", "");
		mutableModel.appendChild(EDIFACTPrescannerOutput, FileInfo);

		N FileName = noteFactory
				.createElement("", "FileName", "");
		mutableModel.appendChild(FileInfo, FileName);

		N FileNamevalueNode = noteFactory
				.createText(data.getFileName());
		mutableModel.appendChild(FileName, FileNamevalueNode);

		N FileSize = noteFactory
				.createElement("", "FileSize", "");
		mutableModel.appendChild(FileInfo, FileSize);

		// The file size goes through the typed atom bridge, so it is written in canonical integer
		// form; for example 1024 becomes "1024".
		atom = atomBridge.createInteger(data.getFileSize());

		N FileSizevalueNode = noteFactory
				.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(FileSize, FileSizevalueNode);
		
	}

	
	
	
	
	
	
	
	
	/**
	 * Builds a document holding a single empty EDIFACTPrescannerOutput element in the target
	 * namespace of the activity's output type, using the prefix ns0. It returns that element, not
	 * the document node, so callers can append to it directly.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {

		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();

		Model e = processingContext.getModel();

		builder.startDocument(null, "xml");
		try {
			builder.startElement(
					this.activityContext.getActivityOutputType()
							.getTargetNamespace(), "EDIFACTPrescannerOutput", "ns0");

			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		N resultList = (N) e.getFirstChild(output);
		return resultList;
	}
	
	
	
	/**
	 * Writes one segment's fields under xmlRoot. pRoot names each field. Where sRoot has a
	 * non-null row for a field, the field becomes a composite and sRoot lists its component names.
	 * The matching type arrays mark which values are written as integers. sRoot and sRoot_type
	 * must have a row for each pRoot entry, or the lookup throws.
	 */
	private <A> void buildMessageOutput(N inputData, N EDIFACTPrescannerOutput, ProcessingContext<N> processingContext, EDIParser<N> data, N xmlRoot, String pRoot[], String sRoot[][] , String pRoot_type[], String sRoot_type[][],String segment_id ) {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();

		NodeFactory<N> noteFactory = mutableModel.getFactory(EDIFACTPrescannerOutput);
		
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;

		int counter = 0; 
		ArrayList<String> unb_list =  data.getSegment(segment_id)	;	
		// a segment the interchange lacks (UNG is optional) gives every element empty
		if( unb_list == null ) unb_list = new ArrayList<String>();
		N root_elm = null;
		for(String sid: pRoot) {
			// The type and sub-element rows use counter before it is incremented, so they line up
			// with pRoot, while val below is read after the increment. For example, the first
			// pRoot entry uses type row 0 but takes its value from unb_list.get(1).
			String _type = pRoot_type != null && counter<pRoot_type.length ?  pRoot_type[counter] : null;
			root_elm = null;
			String subelm_type[] = sRoot_type[counter];
			String subelm[] = sRoot[counter++];		
			
			//retrieve element value in segment (index 0 holds the segment id)
			String val = counter<unb_list.size() && unb_list.get(counter) != null ? unb_list.get(counter) : ""; 
			
			// Composite field: the raw value is split by the parser, and each component takes the
			// piece at its own position. Missing or null pieces become "".
			if(subelm != null) {
				root_elm = noteFactory.createElement("", sid, "");				
				mutableModel.appendChild(xmlRoot, root_elm);
				
				//get sub element list
				String[] sub_elms = data.getSubSegment(val);
				int sub_index = 0;
				for(String subid: subelm) {
					String _stype = subelm_type != null && sub_index< subelm_type.length ? subelm_type[sub_index] : null;
					String sval = sub_index< sub_elms.length  && sub_elms[sub_index] !=null  ? sub_elms[sub_index] : "";
					N node = noteFactory.createElement("", subid, "");
					mutableModel.appendChild(root_elm, node);
					
					N nodeVal; 
					 
					// Components with a type entry are written as integers. For example "007"
					// becomes "7", and empty or non-numeric text becomes "0".
					if(_stype == null) {
						nodeVal =  noteFactory.createText(sval);
					}
					else {
						atom = atomBridge.createInteger(converToInteger(sval));
						nodeVal =  noteFactory.createText(atomBridge.getC14NForm(atom));						
					}
					
					mutableModel.appendChild(node, nodeVal);
					sub_index++;
				}				
			}
			else {
				
				// Simple field: a single element, written as text, or as an integer if pRoot_type
				// has an entry for it.
				N node = noteFactory.createElement("", sid, "");
				mutableModel.appendChild(xmlRoot, node);

				N nodeVal;
				if(_type == null) {
					nodeVal = noteFactory.createText(val);					
				}
				else {
					atom = atomBridge.createInteger(converToInteger(val));
					nodeVal = noteFactory.createText(atomBridge.getC14NForm(atom));				

				}
				
				
				mutableModel.appendChild(node, nodeVal);				
			}				
		}		
	}
	
	
	/**
	 * Parses the value as an int. Null, empty or unparsable text such as "12a" yields 0, as does a
	 * value outside the int range.
	 */
	private int converToInteger(String val) {
		if(val==null || val.length() == 0) return 0;
		int v = 0;
		try {
			v = Integer.parseInt(val);
		} catch(NumberFormatException e) {
			
		} catch(Exception e) {
			
		}
		return v;
	}


	/**
	 * Reads the text of the first child element of inputData with this name, matched with a null
	 * namespace. A missing element gives "".
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
   {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);

		if (parameter == null)
		{
			return "";
		}

		return model.getStringValue(parameter);
	}
	
	/**
	 * Missing elements give false. Otherwise the result is true only for text equal to "true",
	 * ignoring case, as Boolean.parseBoolean does.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName)
    {
         Model<N> model = processingContext.getMutableContext().getModel();
         N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
         if (parameter == null)
         {
         return false;
         }
         String valueStr = model.getStringValue(parameter);
         return Boolean.parseBoolean(valueStr);
    }
	
	
	
	
	
}
