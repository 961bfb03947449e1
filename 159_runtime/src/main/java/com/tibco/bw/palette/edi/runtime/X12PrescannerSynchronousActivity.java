/*
 * Prescans an X12 document and returns an XML summary of its envelope. execute hands off to the
 * inner executor, which reads the "input" and "encoding" children of the input node. It then
 * builds an EDIParser in file or memory mode and parses. evalOutput creates an empty
 * X12PrescannerOutput root and fills it with ISA, GS, ST and FileInfo children. Parse and output
 * failures are rethrown as activity faults with code 506001 or 506101, and activityConfig must be
 * set before execute runs because getInputMode dereferences it.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.X12Prescanner;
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

@SuppressWarnings("unchecked")
public class X12PrescannerSynchronousActivity<N> extends SyncActivity<N> implements EDIContants {
	/**
	 * Created once per activity instance; as an inner class it uses this activity's context,
	 * logger and config on every run.
	 */
	private X12PrescannerActivityExecutor x12PAE;
	
	public X12PrescannerSynchronousActivity() {
		x12PAE = new X12PrescannerActivityExecutor();
	}
	
	@Property
	public X12Prescanner activityConfig;
	
	public N execute(N inputData, ProcessContext<N> processContext) throws ActivityFault {
		return x12PAE.run(inputData, processContext);
	}
	
	/**
	 * The root is created empty and filled in place, so the node returned is the same root passed
	 * to buildStructuredOutput.
	 */
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, EDIParser<N> data) throws Exception {

		N X12PrescannerOutput = getOutputRootElement(processingContext);

		buildStructuredOutput(inputData, X12PrescannerOutput, processingContext, data);
		
		return X12PrescannerOutput;
	}

	/**
	 * Only an exact, case-sensitive "File" selects file mode; any other value, including "file",
	 * selects memory mode, and a null input mode throws NullPointerException at compareTo.
	 */
	private IOMODE getInputMode() {
		String im = activityConfig.getInputMode();
		if (im.compareTo("File") == 0) {
			return IOMODE.BYFILE;
		}
		else {
			return IOMODE.BYMEMORY;
		}
	}
	/**
	 * Null or empty defaults to US-ASCII; otherwise only the exact spellings listed match, so
	 * "Utf-8" or "utf-16be" falls through to the fault.
	 */
	private com.tibco.bw.palette.edi.runtime.ediparser.EDIParser.ENCODINGTYPE getEncoding(String encod) throws X12PrescannerFault {
		if(encod == null || encod.length() == 0) {
			return EDIParser.ENCODINGTYPE.US_ASCII;
		}else if(encod.compareTo("UTF-8") == 0 || encod.compareTo("utf-8") == 0) {
			return EDIParser.ENCODINGTYPE.UTF_8;
		}else if(encod.compareTo("UTF-16") == 0 || encod.compareTo("utf-16") == 0) {
			return EDIParser.ENCODINGTYPE.UTF_16;
		}else if(encod.compareTo("UTF-16BE") == 0 || encod.compareTo("utf-16BE") == 0) {
			return EDIParser.ENCODINGTYPE.UTF_16BE;
		}else if(encod.compareTo("UTF-16LE") == 0 || encod.compareTo("utf-16LE") == 0) {
			return EDIParser.ENCODINGTYPE.UTF_16LE;
		}else if(encod.compareTo("ISO-8859-1") == 0 || encod.compareTo("iso-8859-1") == 0) {
			return EDIParser.ENCODINGTYPE.ISO_8859_1;
		}
		// Because getEncoding is called inside run's try block, this 506000 fault is caught there
		// and rewrapped as a 506001 fault carrying this fault's message.
		throw new X12PrescannerFault(activityContext,506000,RuntimeMessageBundle.ERROR_X12PRESCANNER_UNSUPPORTED_ENCODING, new String[]{encod});
	}
	
	/**
	 * Reads entry index+1, so entry 0 of the segment is never output. Example: index 0 returns
	 * entry 1; for a list of size 3, index 2 gives i=3, which is not below the size, so "" is
	 * returned. A null list or null entry also yields "", so every defined element still gets a
	 * text child.
	 */
	private String getOutValus(ArrayList<String> segList, int index) {
		int i = index+1;
		if(segList == null || i >= segList.size() )return "";
		if(segList.get(i) == null ) return "";
		return segList.get(i);
	}

	/**
	 * Appends ISA, GS, ST and FileInfo under the root in that fixed order; element names come from
	 * the PARSE_*_DEFINE arrays, and name i takes value i+1 of the parsed segment.
	 */
	private <A> void buildStructuredOutput(N inputData, N X12PrescannerOutput,
			ProcessingContext<N> processingContext, EDIParser<N> data) throws Exception {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		NodeFactory<N> noteFactory = mutableModel.getFactory(X12PrescannerOutput);
		N ISA = noteFactory.createElement("", "ISA", ""); 
		mutableModel.appendChild(X12PrescannerOutput, ISA);
		ArrayList<String> seg_isa = data.getSegment("ISA");
		// One element per defined name, whatever the parsed segment's length; values the segment
		// lacks become empty text.
		for(int i=0; i<PARSE_ISA_DEFINE.length; i++) {
			N AuthorizationInformationQualifier = noteFactory.createElement("", PARSE_ISA_DEFINE[i], ""); 
			mutableModel.appendChild(ISA, AuthorizationInformationQualifier);
			String val = getOutValus(seg_isa, i);
			N AuthorizationInformationQualifiervalueNode = noteFactory.createText(val);
			mutableModel.appendChild(AuthorizationInformationQualifier, AuthorizationInformationQualifiervalueNode);
		}

		N GS = noteFactory.createElement("", "GS", ""); 
		mutableModel.appendChild(X12PrescannerOutput, GS);
		ArrayList<String> seg_gs = data.getSegment("GS");
		for(int i=0; i<PARSE_GS_DEFINE.length; i++) {
			N IdentifierCode = noteFactory.createElement("", PARSE_GS_DEFINE[i], ""); 
			mutableModel.appendChild(GS, IdentifierCode);
			String val = getOutValus(seg_gs, i);
			N IdentifierCodevalueNode = noteFactory.createText(val);
			mutableModel.appendChild(IdentifierCode, IdentifierCodevalueNode);
		}
		
		N ST = noteFactory.createElement("", "ST", ""); 
		mutableModel.appendChild(X12PrescannerOutput, ST);
		ArrayList<String> seg_st = data.getSegment("ST");
		for(int i=0; i<PARSE_ST_DEFINE.length; i++) {
			N TransactionSetIdentifierCode = noteFactory.createElement("", PARSE_ST_DEFINE[i], ""); 
			mutableModel.appendChild(ST, TransactionSetIdentifierCode);
			String val = getOutValus(seg_st, i);
			N TransactionSetIdentifierCodevalueNode = noteFactory.createText(val);
			mutableModel.appendChild(TransactionSetIdentifierCode, TransactionSetIdentifierCodevalueNode);
		}
		// The two BHT values are placed inside the ST element rather than under an element of
		// their own.
		ArrayList<String> seg_bht = data.getSegment("BHT");
		N HierarchicalStructureCode = noteFactory.createElement("", "HierarchicalStructureCode", ""); 
		mutableModel.appendChild(ST, HierarchicalStructureCode);
		// Positions 0 and 1 read BHT entries 1 and 2.
		String val = getOutValus(seg_bht, 0);
		N HierarchicalStructureCodevalueNode = noteFactory.createText(val);
		mutableModel.appendChild(HierarchicalStructureCode, HierarchicalStructureCodevalueNode);
		
		N DescriptionTransactionSetPurposeCode = noteFactory.createElement("", "DescriptionTransactionSetPurposeCode", ""); 
		mutableModel.appendChild(ST, DescriptionTransactionSetPurposeCode);
		val = getOutValus(seg_bht, 1);
		N DescriptionTransactionSetPurposeCodevalueNode = noteFactory.createText(val);
		mutableModel.appendChild(DescriptionTransactionSetPurposeCode, DescriptionTransactionSetPurposeCodevalueNode);

		N FileInfo = noteFactory.createElement("", "FileInfo", ""); 
		mutableModel.appendChild(X12PrescannerOutput, FileInfo);
		N FileName = noteFactory.createElement("", "FileName", ""); 
		mutableModel.appendChild(FileInfo, FileName);
		N FileNamevalueNode = noteFactory.createText(data.getFileName());
		mutableModel.appendChild(FileName, FileNamevalueNode);

		N FileSize = noteFactory.createElement("", "FileSize", ""); 
		mutableModel.appendChild(FileInfo, FileSize);
		// The size is made an int atom and written in its canonical text form, so 1024 is written
		// as "1024".
		atom = atomBridge.createInt((int)data.getFileSize());
		N FileSizevalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(FileSize, FileSizevalueNode);
	}
	/**
	 * Builds a one-element document and returns the element itself (the document node's first
	 * child), not the document.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
	    Model<N> model = processingContext.getModel();
	    builder.startDocument(null, "xml");
	    try
	    {
	      // Namespace comes from the activity's output type, so the root matches the declared
	      // output schema, with prefix ns0.
	      builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "X12PrescannerOutput", "ns0");
	      builder.endElement();
	    }
	    finally
	    {
	      // In finally so the document is closed even if startElement throws.
	      builder.endDocument();
	    }
	    N output = builder.getNode();
	    N resultList = model.getFirstChild(output);
	    return resultList;
	}

	/**
	 * Takes the first child element with this local name, passing a null namespace; a missing
	 * element gives "", which getEncoding then treats as US-ASCII.
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) {
	    Model<N> model = processingContext.getMutableContext().getModel();
	    N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
	    if (parameter == null) return "";
	    String valueStr = model.getStringValue(parameter);
	    return valueStr;
	}
	  
	/**
	 * parseBoolean is true only for "true" in any case; a missing element or any other text gives
	 * false.
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) {
	    Model<N> model = processingContext.getMutableContext().getModel();

	    N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
	    if (parameter == null) return false;
	    String valueStr = model.getStringValue(parameter);
	    return Boolean.parseBoolean(valueStr);
	}
	
	/**
	 * Holds the run logic; it shares the outer activity's activityContext, activityLogger and
	 * activityConfig.
	 */
	class X12PrescannerActivityExecutor {
		public N run(N inputData, ProcessContext<N> processContext) throws X12PrescannerFault, EDIFACTPrescannerFault {
			// Serialization runs only when debug logging is on, so normal runs skip its cost.
			if(getActivityLogger().isDebugEnabled()){
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,new Object[] { activityContext.getActivityName(), serializedNode });
			}
			// The same string is passed to the parser with the input mode, which decides whether
			// it is read as a file or from memory.
			String image = getInputParameterStringValueByName(inputData,processContext.getXMLProcessingContext(), "input");
			String encoding = getInputParameterStringValueByName(inputData,processContext.getXMLProcessingContext(), "encoding");
			EDIParser<N> parser = null;
			try {
				// getInputMode and getEncoding run inside this try, so their failures are remapped
				// by the catches below.
				parser = new EDIParser<N>(activityContext, activityLogger, EDIParser.DOCTYPE.FS_X12, image, getInputMode(), getEncoding(encoding));
				parser.Parse();
			}catch (X12PrescannerFault e1) {
				// The X12 fault is caught before the generic handler so its message is rewrapped
				// as the argument of a 506001 fault.
				throw new X12PrescannerFault(activityContext, 506001, RuntimeMessageBundle.ERROR_X12PRESCANNER_INVALID_DOCTYPE, new String[]{e1.getMessage()});
			}catch (EDIFACTPrescannerFault e2) {
				e2.printStackTrace();
				// An EDIFACT fault keeps its own type and gets code 506101; any other exception
				// becomes an X12 fault with 506001.
				throw new EDIFACTPrescannerFault(activityContext, 506101, RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE, new String[]{e2.getMessage()});
			} catch (Exception e) {
				e.printStackTrace();
				throw new X12PrescannerFault(activityContext, 506001,RuntimeMessageBundle.ERROR_X12PRESCANNER_INVALID_DOCTYPE, new String[]{e.getMessage()});
			}	  
			try {
				// Errors while building the output are reported with the same 506001
				// invalid-doctype fault as parse errors.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), parser);
				return output;
			}catch (Exception e) {
				e.printStackTrace();
				throw new X12PrescannerFault(activityContext, 506001,RuntimeMessageBundle.ERROR_X12PRESCANNER_INVALID_DOCTYPE, new String[]{e.getMessage()});
			}
		}
	}
}
