/*
 * Shared base for asynchronous activities: init creates a cached thread pool that subclasses
 * submit work to, and executingTasks maps a key of activity execution id plus activity name to
 * each running Future so cancel can find and interrupt it. postExecute turns the value a finished
 * task produced back into the output node, rethrowing it instead when it is an ActivityFault.
 * Helpers read child element text from input, build an empty output element, and turn a JAXB bean
 * into a node through an escaping stream writer.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.tibco.bw.palette.facebook.runtime.utils.EscapingXMLStreamWriter;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class BaseActivity<N> extends AsyncActivity<N>
{
	/**
	 * Null until init runs, so subclasses may submit tasks only after init.
	 */
	public ExecutorService			threadPool					= null;
	/** A synchronized ConcurrentHashMap library object.This map is used to cancel any running threads */
	public final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	
	/**
	 * Creates the thread pool used to run the activity executions.
	 */
	@Override
	public void init()
	throws ActivityLifecycleFault
	{
		super.init();
		threadPool = Executors.newCachedThreadPool();
	}
	
    /**
     * The key must be built the same way as where the Future was stored; if the task already
     * finished and removed its own entry, remove returns null and nothing is cancelled.
     */
    public void cancel(ProcessContext<N> processContext) {
        /** Remove the task; it is absent if the execution is already over */
    	String processIdentifier = processContext.getActivityExecutionId() + activityContext.getActivityName();
        Future executingTask = executingTasks.remove(processIdentifier);
        if (executingTask != null) {

            /** Cancel the task, interrupting it if it is running */
            executingTask.cancel(true);
        }
	
	}
	
	
	public abstract void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault;

	public N postExecute(Serializable value, ProcessContext<N> processContext)
	throws ActivityFault
	{
		// A fault value from the task is rethrown here rather than converted to output.
		if(value instanceof ActivityFault) {
		    throw (ActivityFault)value;
		}
		try {
			Object output =  ((SerializableXMLDocument<N>)value).getXMLDocument(processContext.getXMLProcessingContext());
			if(activityLogger.isDebugEnabled()) {
                // Serialization runs only when debug logging is on, so its cost is paid only then.
                String output_str = XMLUtils.serializeNode((N)output, processContext.getXMLProcessingContext());
                String result = "\n" + "Activity " + activityContext.getActivityName() + " Output data: " + "\n" + output_str + "\n" + "Exit of Activity " + activityContext.getActivityName();
                activityLogger.debug("200000", result);
            }
			return (N)output;
		} catch (IOException e) {
			// A failure to read the document back becomes an activity fault carrying the activity
			// name; the IOException itself is not attached.
			throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.FB_ERROR_OCCURED_RETRIEVE_RESULT, new Object[] {activityContext.getActivityName() }));
		}
		
	}
	
	
	
	/**
	 * Builds a one-element document whose root is an empty element named curActivity in the output
	 * type's target namespace with prefix ns0, and returns that element rather than the document
	 * node, so callers can append children to it.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> processingContext, String curActivity) {
        FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        Model<N> model = processingContext.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), curActivity, "ns0");
            builder.endElement();
        } finally {
            // Closing the document in finally keeps the builder balanced even if startElement
            // throws.
            builder.endDocument();
        }
        N returnNode = builder.getNode();
        N newNode = model.getFirstChild(returnNode);
        return newNode;
    }
	
	/**
     * This method is used to retrieve the string value of each input field.
     */
    public String getInputValueByName(N options, Model<N> model, String inputName) {
        String inputValue = null;
        
        // Looks up the first child with this local name in no namespace; returns null when absent,
        // so callers must handle a missing field.
        N inputNode = model.getFirstChildElementByName(options, null, inputName);
        
        if (inputNode != null) {
            inputValue = model.getStringValue(inputNode);
        }
        
        return inputValue;
    }
    
    /**
     * This method is used to filter out illegal XML character
     */
    public N regenerateWithXMLCharFiltering(Object jaxBbean, ProcessingContext<N> pctx, JAXBContext jaxbContext) throws XMLStreamException, FactoryConfigurationError, JAXBException, SAXException, IOException {
        StringWriter writer = new StringWriter();
        XMLOutputFactory xof = XMLOutputFactory.newInstance();
        XMLStreamWriter xsw = xof.createXMLStreamWriter(writer);
        EscapingXMLStreamWriter escapeXSW = new EscapingXMLStreamWriter(xsw);
        
        
        Marshaller mar = jaxbContext.createMarshaller();
        mar.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        mar.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        
        // The bean is marshalled through the escaping wrapper, so everything written reaches the
        // string buffer only after passing through it.
        mar.marshal(jaxBbean, escapeXSW);
        
        // The buffered text is re-encoded as UTF-8 bytes, matching the encoding set on the
        // marshaller, then parsed by the processing context's document handler into a new node
        // tree.
        ByteArrayInputStream in = new ByteArrayInputStream(writer.toString().getBytes("UTF8"));
        InputSource is =  new InputSource(in);
        
        
        // Parser creation
        DocumentHandler<N> docHandler = pctx.newDocumentHandler();
        
        return docHandler.parse(is, null);
    }
}
