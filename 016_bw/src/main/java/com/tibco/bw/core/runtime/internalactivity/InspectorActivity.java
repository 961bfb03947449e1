/*
 * Renders process state as a text report for inspection. init caches the configuration flags, and
 * execute builds the report through printDetails. execute writes the report to standard output
 * and/or a file named in the input, and returns it wrapped in an output element. The configured
 * name selects everything ("All"), module properties only, or one variable, which may be assembled
 * from comma-separated parts. Any failure becomes an ActivityFault.
 */
package com.tibco.bw.core.runtime.internalactivity;

import com.tibco.bw.core.model.internalactivities.Inspector;
import com.tibco.bw.core.runtime.api.InternalSyncActivity;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.impl.ActivityContextImpl;
import com.tibco.bw.runtime.impl.ProcessContextImpl;
import com.tibco.genxdm.extras.io.PrettyPrintFilter;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.processor.output.ContentHandlerOnXmlStreamWriter;
import org.genxdm.xs.components.ElementDefinition;

public class InspectorActivity<N> extends InternalSyncActivity<N> {

	@Property
	public Inspector inspectorConfig;
	private String varName;
	/**
	 * Inverse of the configuration's header-suppression flag; it also selects the deeper
	 * indentation used in printVariable.
	 */
	private boolean printHeaders;
	private boolean appendFile;
	private boolean stdOut;
	private String[] partNames;
	
	@Override
	public void init() throws ActivityLifecycleFault {
		varName = inspectorConfig.getInspect();
		printHeaders = !inspectorConfig.isSupressHeader();
		appendFile = inspectorConfig.isAppendFile();
		stdOut = inspectorConfig.isStdOut();
		if(inspectorConfig.getPartNames() != null && !inspectorConfig.getPartNames().isEmpty()){
			// The list is split on commas without trimming, so "a, b" yields "a" and " b".
			partNames = inspectorConfig.getPartNames().split(",");
		}
	}

	public N execute(N activityInput, ProcessContext<N> processContext)	throws ActivityFault {
		try{
			String fileName = getFileName(activityInput, processContext.getXMLProcessingContext());
			
			PrintWriter out = null;
			// A null name means no file, so messages go only to standard output, when enabled.
			if(fileName != null){
				out = new PrintWriter(new FileWriter(fileName, appendFile));
			}
			
			String data;
			try{
			if(printHeaders){
				printMessage(out, "~~~~~ [ Start Inspector Output ] ~~~~~");
			}
			
			data = printDetails(processContext);
			printMessage(out, data);
			
			if(printHeaders){
				printMessage(out, "~~~~~ [ End Inspector Output ] ~~~~~");
			}
			}finally{
			// Closed in finally so the file handle is released even if building the report fails.
			if(out != null){
				out.close();			
			}
			}
			
			// The report is returned in the output element even when neither standard output nor a
			// file is enabled.
			return constructOutputElement(processContext.getXMLProcessingContext(), this.activityContext.getActivityOutputType(), data);
			
		} catch (Throwable th) {
			throw new ActivityFault(this.activityContext, th);
		}
	}
	
	/**
	 * Builds the report in memory. With headers, the application, module, process, job and
	 * instance identifiers come first, followed by a "ProcessInstance Variables{" block closed by
	 * "\t}". The ModuleProperties branch returns without ever opening that block, and the
	 * part-based lookup closes it itself before returning.
	 */
	private String printDetails(ProcessContext<N> processContext) throws ActivityFault{
		StringWriter out = new StringWriter();
		try{
			
			if (printHeaders){
				out.write("\t");
				out.write("ApplicationName:" + processContext.getApplicationName());
				out.write("\n\t");
				out.write("ApplicationVersion:" + processContext.getApplicationVersion());
				out.write("\n\t");
				out.write("ModuleName:" + this.activityContext.getModuleName());
				out.write("\n\t");
				out.write("ModuleVersion:" + this.activityContext.getModuleVersion());
				out.write("\n\t");
				out.write("ProcessName:" + processContext.getProcessName());
				out.write("\n\t");
				out.write("JobId:" + processContext.getJobId());
				out.write("\n\t");
				out.write("ProcessInstanceId:" + processContext.getProcessInstanceId());
				out.write("\n");
			}
			if("All".equals(varName)){
				
				ActivityContextImpl<N> ctxImpl = (ActivityContextImpl<N>) this.activityContext;
				Map<String, String> moduleProperties = ctxImpl.getModuleProperties();
				StringBuffer sb = new StringBuffer();
				for(String mpName : moduleProperties.keySet()){
					String mpValue = moduleProperties.get(mpName);
					sb.append("\t\t" + mpName + "=" + mpValue + "\n");
				}
				printModuleProperty(out, "ModuleProperties", sb.toString());
				
				
				if(printHeaders){
					out.write("\tProcessInstance Variables{\n");
				}
				
				ProcessContextImpl<N> processContextImpl = (ProcessContextImpl<N>)processContext;
				Map<String, Object> allVariables = processContextImpl.getVariables();
				// Null-valued variables are left out of the listing.
				for(String varName : allVariables.keySet()){
					N data = (N) allVariables.get(varName);
					if (data == null)
							continue;
					printNode(data, processContext, varName, out, true);		
				}
			}else if("ModuleProperties".equals(varName)){
				
				ActivityContextImpl<N> ctxImpl = (ActivityContextImpl<N>) this.activityContext;
				Map<String, String> moduleProperties = ctxImpl.getModuleProperties();
				StringBuffer sb = new StringBuffer();
				for(String mpName : moduleProperties.keySet()){
					String mpValue = moduleProperties.get(mpName);
					sb.append("\t\t" + mpName + "=" + mpValue + "\n");
				}
				printModuleProperty(out, varName, sb.toString());
				return out.toString();
				
			}else{

				
				if(printHeaders){
					out.write("\tProcessInstance Variables{\n");
				}
				
				ProcessContextImpl<N> processContextImpl = (ProcessContextImpl<N>)processContext;
				N data = (N) processContextImpl.getVariable(varName);
				if(data == null){
					
					// When the whole variable is absent, each part is looked up as varName + "." +
					// part, e.g. "Order.header". Each part found is serialized and followed by a
					// newline, and missing parts are skipped. Only index 0 gets a document header,
					// even if that part was absent, and if no part is found the variable prints
					// with an empty body.
					if(partNames != null){
						String value = "";
						for(int i = 0; i < partNames.length; i++){
							data = (N) processContextImpl.getVariable(varName+ "." +partNames[i]);
							if(data != null){
								value += serializeNode(data, processContext, (i==0));
								value += "\n";
							}
						}
						printVariable(out, varName, value);
						if (printHeaders){
							out.write("\t}");
						}
						return out.toString();
					}else{
						// With neither the variable nor a part list, the lookup fails with a fault
						// naming the variable.
						throw new ActivityFault(this.activityContext, "Variable ["+ varName + "] not found");
					}
				}
				printNode(data, processContext, varName, out, true);		
			}
			
			if (printHeaders){
				out.write("\t}");
			}
			return out.toString();
		}catch (Exception e) {
			throw new ActivityFault(this.activityContext, e);
		}
	}
	
	private void printNode(N data, ProcessContext<N> pcx,String varName,  StringWriter out, boolean addHeader) throws XMLStreamException{
		String varStringValue = serializeNode(data, pcx, addHeader);
		printVariable(out, varName, varStringValue);
		
	}
	
	
	/**
	 * Atoms are rendered in canonical form, nodes are streamed through a pretty-printing filter
	 * into a StAX writer, and anything else falls back to toString; addHeader wraps a node in
	 * start and end document events.
	 */
	private String serializeNode(N data, ProcessContext<N> pcx, boolean addHeader) throws XMLStreamException{
		if(data == null){
			return null;
		}
		if (pcx.getXMLTypedContext().getAtomBridge().isAtom (data)){
			
			return pcx.getXMLTypedContext().getAtomBridge().getC14NForm (data);
			
		}else if (pcx.getXMLProcessingContext().isNode (data)){
			XMLOutputFactory xof = XMLOutputFactory.newInstance();

			StringWriter sw = new StringWriter();
			XMLStreamWriter writer = xof.createXMLStreamWriter(sw);
			try{
			
				ContentHandlerOnXmlStreamWriter contentHandler = new ContentHandlerOnXmlStreamWriter(writer);
				PrettyPrintFilter prettyPrintFilter = new PrettyPrintFilter(contentHandler);

			
				if (addHeader)
					writer.writeStartDocument();
				pcx.getXMLProcessingContext ().getModel ().stream (data, prettyPrintFilter);
				if (addHeader)
					writer.writeEndDocument();
				
			}finally{
				// Flushing before sw is read makes sure everything the writer buffered reaches the
				// string.
				writer.flush();
				writer.close();
				sw.flush();
			}
			return sw.toString();
		}else{
			return data.toString();
		}
	}
	
	/**
	 * Re-indents multi-line values under the variable name. With headers, "x" and "a\nb" give
	 * "\t\t\tx{\n\t\t\t\ta\n\t\t\t\tb\n\t\t\t}\n"; without headers they give
	 * "\tx{\n\t\ta\n\t\tb\n\t}\n".
	 */
	private void printVariable(StringWriter out,String varName,  String varStringValue){
		varStringValue =  varStringValue.replace("\n",  printHeaders?"\n\t\t\t\t":"\n\t\t");
		
		out.write( (printHeaders?"\t\t\t":"\t") + varName + "{");
		
		out.write( (printHeaders?"\n\t\t\t\t":"\n\t\t") + varStringValue.toString() + "\n");
		
		out.write(printHeaders?"\t\t\t}\n":"\t}\n");
	}
	
	/**
	 * Module properties always use single-tab braces whatever the header setting; the body arrives
	 * already indented with two tabs per line.
	 */
	private void printModuleProperty(StringWriter out,String varName,  String varStringValue){
		out.write( "\t" + varName + "{\n");
		out.write(varStringValue.toString());
		out.write("\t}\n");
	}
	
	public boolean isActivityOutputValidationRequired() {
		return false;
	}

	/**
	 * The file name is the text of the input's first child element named fileName in no namespace;
	 * a null input or no such element yields null.
	 */
	private String getFileName(N activityInput,ProcessingContext<N> xmlProcessingContext){
		if(activityInput == null){
			return null;
		}
		Model<N> model = xmlProcessingContext.getModel();
		N fileName = model.getFirstChildElementByName(activityInput, null,  "fileName");
		if(fileName != null){
			return model.getStringValue(fileName);		
		}else{
			return null;
		}
		
	}
	
	/**
	 * Each message gets a trailing newline and goes to standard output when enabled and to the
	 * file when one is open; either, both or neither may apply.
	 */
	private void printMessage(PrintWriter out , String msg){
		msg = msg + "\n";
		if(stdOut){
			System.out.print(msg);
		}
		if(out != null){
			out.print(msg);
		}
	}

	 /**
	  * Builds a document whose output-type element holds one child named output, in the same
	  * namespace, with the report as its text, and returns that element. The nested finally blocks
	  * keep every start call paired with its end call if a step throws.
	  */
	 private N constructOutputElement(ProcessingContext<N> pcx, ElementDefinition outputType, String outputString){

        FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
        fragBuilder.startDocument(null, null);

        try{
        	  fragBuilder.startElement(outputType.getTargetNamespace(), outputType.getLocalName(), "");     
                  try
                     {
                        fragBuilder.startElement ( outputType.getTargetNamespace(), "output", "");
                        try{
                        	fragBuilder.text(outputString);
                        }finally{
                        	fragBuilder.endElement();
                        }
                     } finally {
                           fragBuilder.endElement();
                     }
        }finally{
        	  fragBuilder.endDocument();
        }
        N endpointReferenceDoc =  fragBuilder.getNode();
        N endpointReferenceElement = pcx.getModel().getFirstChildElement( endpointReferenceDoc );
        return endpointReferenceElement;
    }
}
