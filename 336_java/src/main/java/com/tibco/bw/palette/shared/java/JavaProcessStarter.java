package com.tibco.bw.palette.shared.java;

import com.tibco.bw.palette.shared.java.fault.JavaEventSourceFault;
import com.tibco.bw.palette.shared.java.fault.JavaEventSourceIllegalOperationFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.Serializable;
import java.util.UUID;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * J is the type of the global instance. The context and the instance can be set only until
 * initialized() is called, and onEvent and onError throw until then.
 */
public abstract class JavaProcessStarter<J>
{

    //-------------------------------------------------------------------------
    // Private Data
    //-------------------------------------------------------------------------
    private J javaGlobalInstance;

    private EventSourceContext eventSourceContext;

    /**
     * Nothing in this class sets this back to false, so the setters stay locked once initialized()
     * has run.
     */
    private boolean initialized = false;
    
    /**
     * Only the exact string "true" turns on the output type check in onEvent; null or any other
     * value leaves it off.
     */
    private String convertObjectToXml;

    //-------------------------------------------------------------------------
    // Public Methods - Event Source Context Support
    //-------------------------------------------------------------------------

    /**
     * Provide the event source context to this process starter
     * 
     * @param eventSourceContext the event source context to set
     */
    public final void setEventSourceContext(EventSourceContext eventSourceContext)
    {
        // Should not be able to set the reference once initialized has been called
        if (!this.initialized)
        {
            // After initialized() this call is silently ignored and the earlier context is kept.
            this.eventSourceContext = eventSourceContext;
        }
    }

    /**
     * Get the event source context for this process starter
     * 
     * @return the event source context
     */
    public EventSourceContext getEventSourceContext()
    {
        return this.eventSourceContext;
    }

    //-------------------------------------------------------------------------
    // Public Methods - Instance creation support
    //-------------------------------------------------------------------------

    /**
     * Sets the java global instance that will be used when generating events from the Java class
     * 
     * @param javaGlobalInstance the javaGlobalInstance to set
     */
    public final void setJavaGlobalInstance(J javaGlobalInstance)
    {
        // Should not be able to set the reference once initialized has been called
        if (!this.initialized)
        {
            this.javaGlobalInstance = javaGlobalInstance;
        }
    }

    /**
     * Get the java global instance that will be used when generating events from the Java class
     * 
     * @return the global Java instance
     */
    public final Object getJavaGlobalInstance()
    {
        // Returns Object rather than J, so callers must cast to use the instance.
        return this.javaGlobalInstance;
    }

    //-------------------------------------------------------------------------
    // Public Methods - Lifecycle
    //-------------------------------------------------------------------------

    /**
     * Marks this process starter as initialized; afterwards events may be raised and the
     * context and global instance can no longer be replaced
     */
    public void initialized()
    {
        this.initialized = true;
    }
    
    //-------------------------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------------------------
    
    
    public final synchronized <N> void onEvent(Object javaObject) throws Exception
    {
        // Only allow if the process starter is initialized
        if (this.initialized)
        {
        	// When conversion to XML is requested, the event object must be of the declared output type
        	if (this.convertObjectToXml != null && this.convertObjectToXml.equals("true")
        			&& javaObject != null && !javaObject.getClass().equals(getOutputObjectType())){
        		// The check compares exact classes, so a subclass of the declared type is also
        		// rejected. With the default Object.class, every object except a plain Object
        		// fails here.
        		throw new JavaEventSourceIllegalOperationFault(this.eventSourceContext, new LocalizedMessage(JavaEventSourceMessageBundle.JAVA_EVENT_SOURCE_STARTER_ERROR));
        	}
        	
            // Create a unique identifier for the event
            String eventId = new StringBuilder(String.valueOf(this.eventSourceContext.getEventSourceName())).append(UUID.randomUUID().toString()).toString();
            // Failures inside this block are not thrown to the caller. An IllegalStateException is
            // only logged, and any other Throwable becomes a fault event.
            try {
                if (javaObject == null) {
                    // This is caught by the Throwable handler below and raised as a fault event.
                    throw new IllegalArgumentException("The Java object containing the event data must not be null");
                }
                else {
                    // Use the Java object to populate the XML node model
                	@SuppressWarnings("unchecked") N element = (N) buildEventNode(javaObject, eventId);
                	
                    SerializableActivityResource resource = new JavaSharedSerializableResourceImpl();
                    // A non-Serializable object fails this cast, and the handler below turns that
                    // into a fault event.
                    resource.setResource((Serializable) javaObject);
                    // The same eventId goes into the javaObject text of the node and into this
                    // call, which ties the XML to the resource.
                    this.eventSourceContext.newEvent(element, resource, eventId);
                }
            } catch (IllegalStateException e) {
            	// No event of any kind is raised for this case, so the event is dropped after the
            	// error is logged.
            	if (eventSourceContext.getActivityLogger(getClass()).isErrorEnabled()) {
            		this.eventSourceContext.getActivityLogger(getClass()).error(JavaEventSourceMessageBundle.JAVA_EVENT_SOURCE_STARTER_ILLEGAL_STATE_ERROR, this.eventSourceContext.getEventSourceName(), e.getClass().getName());
            	}
            } catch (Throwable e) {
                // Ensure errors are packaged up correctly and passed to event source to avoid ending up in black hole
            	this.eventSourceContext.newEvent(new JavaEventSourceFault(eventSourceContext, new LocalizedMessage(JavaEventSourceMessageBundle.JAVA_EVENT_SOURCE_STARTER_ERROR, this.eventSourceContext.getEventSourceName(), e.getClass().getName()), e));
            }
        }
        else
        {
            // Fail
            throw new JavaEventSourceIllegalOperationFault(this.eventSourceContext, new LocalizedMessage(JavaEventSourceMessageBundle.JAVA_EVENT_SOURCE_ILLEGAL_ONEVENT_OPERATION));
        }
    }
    
    public final synchronized void onError(Throwable e) throws Exception 
    {
        // Only allow if the process starter is initialized
        if (this.initialized)
        {
            // Ensure errors are packaged up correctly
            this.eventSourceContext.newEvent(
                    new JavaEventSourceFault(eventSourceContext, new LocalizedMessage(JavaEventSourceMessageBundle.JAVA_EVENT_SOURCE_STARTER_ERROR, 
                            this.eventSourceContext.getEventSourceName(), e.getClass().getName()), e));
        }
        else
        {
            // Fail
            throw new JavaEventSourceIllegalOperationFault(this.eventSourceContext, new LocalizedMessage(JavaEventSourceMessageBundle.JAVA_EVENT_SOURCE_STARTER_ERROR));
        }
    }
    
    //-------------------------------------------------------------------------
    // Private Methods
    //-------------------------------------------------------------------------
    
    @SuppressWarnings("unchecked")
	private <N> N buildEventNode(Object javaObject, String resourceId) throws Exception
    {
        // Build the XML element that will be passed out in the node model
        N element = null;
        
        ProcessingContext processingContext = this.eventSourceContext.getXMLProcessingContext();
        MutableModel<N> model = processingContext.getMutableContext().getModel();
        
        // Build document
        FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        // Node 0 of the builder output is this document, and the element built below becomes its
        // first child.
        builder.startDocument(null, "xml");
        String targetNamespace = null, prefix= null;
        if(this.eventSourceContext.getEventSourceOutputType() != null){
        	targetNamespace =  this.eventSourceContext.getEventSourceOutputType().getTargetNamespace();
        	// Despite the variable name, this holds the output type's local name and is passed as
        	// startElement's local name, with an empty prefix. Without an output type, the name
        	// and namespace are both null.
        	prefix =  this.eventSourceContext.getEventSourceOutputType().getLocalName();
        }
        try
        {
        		builder.startElement(targetNamespace, prefix, "");
                builder.endElement();
        }
        finally
        {
            // In a finally block so the document is always closed, even if building the element
            // throws.
            builder.endDocument();
        }

        // Get the document from the builder and select the first child of the document
        N startNode = builder.getNodes().get(0);
        element = model.getFirstChild(startNode);

        // Create the factory
        NodeFactory<N> factory = model.getFactory(startNode);

        //Create the element and add the resource ID to it
        N javaObjectNode = factory.createElement("", JavaSharedConstants.JAVA_OBJECT, "");
        model.appendChild(javaObjectNode, factory.createText(resourceId));
        
        // Append children to element
        model.appendChild(element, javaObjectNode);

        // Resulting shape: the output type element containing one javaObject element whose text is
        // the eventId.
        return element;

    }

    
    /*
     * A value of "true" requires event objects to be of the type returned by getOutputObjectType().
     */
    public final void setConvertObjectToXML(String convert){
    	// Unlike the other setters, this is not locked by initialized().
    	this.convertObjectToXml = convert;
    }
    
    //-------------------------------------------------------------------------
    // Public Methods - Lifecycle callbacks
    //-------------------------------------------------------------------------

    /**
     * 
     * @throws Exception the exception throw from init method
     */
    public abstract void init() throws Exception;
    
    /**
     * 
     * @throws Exception the exception throw from onStart
     */
    public abstract void onStart() throws Exception;
    
    /**
     * 
     * @throws Exception the exception throw from onStop
     */
    public abstract void onStop() throws Exception;
    
    public abstract void onShutdown();
    
    
    /*
     * Expected class of event objects when conversion to XML is enabled.
     */
    public Class getOutputObjectType() {
		// Subclasses that turn on XML conversion must override this, or onEvent rejects almost
		// every object.
		return Object.class;
	}
}
