package com.tibco.bw.palette.amazonredshift.runtime.util;

import com.tibco.bw.runtime.ActivityContext;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.types.AtomBridge;

/**
 * Helpers that read activity input values and append typed child elements to output nodes, through
 * the model of the supplied processing context.
 */
public class RedshiftXDMProcessingUtil<N> {
	ActivityContext<N>  activityContext;
	private String connectionErrorMessage;
	
	/**
	 * Constructor
	 * @param activityContext
	 */
	public RedshiftXDMProcessingUtil(ActivityContext<N>  activityContext) {
		// The stored context supplies the output namespace used by getOutputRootElement.
		this.activityContext = activityContext;
	}

	/**
     * Helper method to get the output root element based on the activity output schema.
     * @param processingContext
     * @return
     */
    protected N getOutputRootElement(final ProcessingContext<N> processingContext) {
        // Builds a document holding an empty uploadOutput element in the activity output
        // namespace. It returns that element, not the document, so callers append children
        // directly to it.
        final FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        final Model<N> model = processingContext.getModel();
         
        builder.startDocument(null, "xml");
        try {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "uploadOutput", "ns0" );
            builder.endElement();
        } finally {
            // endDocument runs in finally so the document is closed even when startElement throws.
            builder.endDocument();
        }
        
        final N output   = builder.getNode(); 
        
        final N resultList = model.getFirstChild(output);
        
        return resultList;
    }
	/**
	 * Get the requested input parameter value.Returns empty String if not found.
	 * @param processingContext
	 * @return String
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext ,String parameterName) { 
		
	    Model<N> model = processingContext.getMutableContext().getModel();
	    // Only the first child element with this name is read; later duplicates are ignored. A
	    // missing element returns "", the same as an element with empty content.
	    final N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
	 
	    if(parameter != null) {
	    	return model.getStringValue(parameter);
	    } else {
	    	return "";
	    }
		
	}
	
	/**
	 * Get the requested input attribute value.Returns empty String if not found.
	 * @param processingContext
	 * @return String
	 */
	public String getInputAttributeStringValueByName(N inputData, ProcessingContext<N> processingContext ,String attributeName) { 
		
	    Model<N> model = processingContext.getMutableContext().getModel();
	    // The attribute is looked up in the empty namespace, so only an unprefixed attribute
	    // matches. A missing attribute returns "".
	    final N attribute = model.getAttribute(inputData, "", attributeName);
	    if(attribute != null) {
	    	return model.getStringValue(attribute);
	    } else {
	    	return "";
	    }
		
	}

	/**
	 * Get the requested input parameter value.Returns false if not found.
	 * @param processingContext
	 * @return boolean
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext ,String parameterName) { 
		
	    Model<N> model = processingContext.getMutableContext().getModel();
	    final N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
	    if(parameter != null) {
	    	String valueStr =  model.getStringValue(parameter);
	    	
	    	// Boolean.parseBoolean gives true only for "true" in any letter case. Values such as
	    	// "1", "yes" or " true" give false, as does a missing element.
	    	return Boolean.parseBoolean(valueStr);
	    } else {
	    	return false;
	    }
	    
		
	}

	/**
	 * Add a string value to the output parameter node
	 * @param outputType - parent node
	 * @param mutableModel 
	 * @param nodeFactory
	 * @param targetNamespace - Namespace to be used
	 * @param propertyName - Name of the output node
	 * @param value - string value to be added as node value
	 */
    @SuppressWarnings("null")
	public void addStringValueToOutPutNode(N outputType,MutableModel<N> mutableModel,
			NodeFactory<N> nodeFactory,String targetNamespace, String propertyName,
	        String value) {
		// A null value adds no element at all. An empty string still adds the element, with empty
		// text.
		if (value != null){
		final N currentEle  = nodeFactory.createElement(targetNamespace, propertyName,"");
		final N currentText = nodeFactory.createText(value);
		mutableModel.appendChild(currentEle, currentText);
		mutableModel.appendChild(outputType, currentEle);
		}
    }
    
	/**
	 * Add a child node to the Parent Node
	 * @param outputType - parent node
	 * @param mutableModel 
	 * @param nodeFactory
	 * @param targetNamespace - Namespace to be used
	 * @param propertyName - Name of the output node
	 * @return the added child node
	 */
    @SuppressWarnings("null")
	public N addChildNode(N outputType,MutableModel<N> mutableModel,
			NodeFactory<N> nodeFactory,String targetNamespace, String propertyName) {
		// Returns the new element so callers can nest further children under it.
		final N currentEle  = nodeFactory.createElement(targetNamespace, propertyName,"");
		mutableModel.appendChild(outputType, currentEle);	
		return currentEle;
    }
    
    
	/**
	 * Add a int value to the output parameter node
	 * @param outputType - parent node
	 * @param mutableModel 
	 * @param nodeFactory
	 * @param targetNamespace - Namespace to be used
	 * @param propertyName - Name of the output node
	 * @param value - int value to be added as node value
	 */
    @SuppressWarnings("null")
	public <A> void addIntValueToOutPutNode(N outputType,MutableModel<N> mutableModel,
			NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge, String targetNamespace, String propertyName,
	        int value) {
		// The text is the canonical lexical form of the int atom, e.g. 42 becomes "42" and -7
		// becomes "-7".
		final A atom = atomBridge.createInt(value);
	
		final N currentEle  = nodeFactory.createElement(targetNamespace, propertyName,"");
		final N currentText = nodeFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(currentEle, currentText);
		mutableModel.appendChild(outputType, currentEle);
    }
    

	/**
	 * Add a boolean value to the output parameter node
	 * @param outputType - parent node
	 * @param mutableModel 
	 * @param nodeFactory
	 * @param targetNamespace - Namespace to be used
	 * @param propertyName - Name of the output node
	 * @param value - boolean value to be added as node value
	 */
    @SuppressWarnings("null")
	public <A> void addBooleanValueToOutPutNode(N outputType,MutableModel<N> mutableModel,
			NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge, String targetNamespace, String propertyName,
	        boolean value) {
        // The canonical boolean form is always "true" or "false".
        final A atom = atomBridge.createBoolean(value);
   
        final N currentEle  = nodeFactory.createElement(targetNamespace, propertyName,"");
		final N currentText = nodeFactory.createText(atomBridge.getC14NForm(atom));
    	mutableModel.appendChild(currentEle, currentText);
        mutableModel.appendChild(outputType, currentEle);
    }
    
    

    
    /**
     * This method declares its own N, which hides the class's N, so it works with any model. The
     * caller supplies the name and namespace, and the root uses the "tns" prefix. Returns the
     * element, not the document.
     */
    public <N> N getSchema(ProcessingContext<N> pcx, String outputName, String namespace)
    {

    	final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
    	final Model<N> model = pcx.getModel();

        builder.startDocument( null, "xml" );
        try
        {
            builder.startElement( namespace, outputName, "tns" );
            builder.endElement();
        }
        finally
        {
            builder.endDocument();
        }
        
     // return the node
        final N output = builder.getNode();
        // get first child of the output element
        final N activityOutput = model.getFirstChild( output );
        return activityOutput;
    }

}
