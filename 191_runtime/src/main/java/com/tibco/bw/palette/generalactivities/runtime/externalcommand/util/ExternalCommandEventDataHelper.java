package com.tibco.bw.palette.generalactivities.runtime.externalcommand.util;

import com.tibco.bw.palette.generalactivities.model.ExternalCommandOutputLineSplitMode;
import com.tibco.bw.palette.generalactivities.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault.FileIOErrorFault;
import com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault.InvalidInputExceptionFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Reads activity input fields by child element name and builds result documents in the external
 * command namespace. Every getter returns null when the input data is null.
 */
public class ExternalCommandEventDataHelper {
    
    private static final String PARAM_COMMAND   = "command";            //$NON-NLS-1$
    private static final String PARAM_INPUT      = "input";               //$NON-NLS-1$
    private static final String PARAM_OUTPUTFILE   = "outputFile";             //$NON-NLS-1$
    private static final String PARAM_ENVIRONMENT        = "environment";                //$NON-NLS-1$
    private static final String PARAM_WORKINGDIRECTORY = "workingDirectory";          //$NON-NLS-1$
    private static final String PARAM_TOKEN = "token";          //$NON-NLS-1$
    
    private static final String OUTPUT_NAMESPACE = "http://tns.tibco.com/bw/activity/externalcommand/xsd";         //$NON-NLS-1$
    private static final String ELEMENT_NAME_NO_ACTIVITY_OUTPUT  = "CmdOutputNoActivityOutput";        //$NON-NLS-1$
    private static final String ELEMENT_NAME_WITH_ACTIVITY_OUTPUT  = "CmdOutputWithActivityOutput";      //$NON-NLS-1$
    private static final String ELEMENT_NAME_RETURN_CODE  = "returnCode";     //$NON-NLS-1$
    private static final String ELEMENT_NAME_OUTPUT      = "output";          //$NON-NLS-1$
    private static final String ELEMENT_NAME_ERROR        = "error";                   //$NON-NLS-1$

    /**
     * Retrieves the string value of the "command" child element of the given input data.
     *
     * @param inputData
     *            Input Data object
     * @param pcx
     *            Current processing context
     *
     * @return String containing the requested data.  This is {@code null} if the input data or the element is missing.
     */
    public static <N> String getCommand(final N inputData, final ProcessingContext<N> pcx) {
        return getChildElementStringValue(PARAM_COMMAND, inputData, pcx);
    }
    
    public static <N> void validateCommand (final ActivityContext<N> activityContext, final String commandString) throws ActivityFault {
		// Only null and the empty string are rejected. A command made of spaces passes.
		if (commandString == null || "".equals(commandString)) {//$NON-NLS-1$
			throw new InvalidInputExceptionFault(activityContext);
		}
	}
    
    /**
     * Retrieves the string value of the "input" child element of the given input data.
     *
     * @param inputData
     *            Input Data Object
     * @param pcx
     *            Current processing context
     *
     * @return String containing the requested data.  This is {@code null} if the input data or the element is missing.
     */
    public static <N> String getInput(final N inputData, final ProcessingContext<N> pcx) {
        return getChildElementStringValue(PARAM_INPUT, inputData, pcx);
    }
    
    /**
     * Retrieves the string value of the "outputFile" child element of the given input data.
     *
     * @param inputData
     *            Input Data Object
     * @param pcx
     *            Current processing context
     *
     * @return String containing the requested data.  This is {@code null} if the input data or the element is missing.
     */
    public static <N> String getOutputFile(final N inputData, final ProcessingContext<N> pcx) {
        return getChildElementStringValue(PARAM_OUTPUTFILE, inputData, pcx);
    }
    
    /**
     * Retrieves the string value of the "environment" child element of the given input data.
     *
     * @param inputData
     *            Input Data object
     * @param pcx   
     * 			  Current processing context
     *
     * @return String containing the requested data.  This is {@code null} if the input data or the element is missing.
     */
    public static <N> String getEnvironment(final N  inputData, final ProcessingContext<N> pcx) {
        return getChildElementStringValue(PARAM_ENVIRONMENT, inputData, pcx);
    }
    
    /**
     * Retrieves a File object for the "workingDirectory" child element of the given input data.
     *
     * @param inputData
     *            Input Data object
     * @param pcx   
     * 			  Current processing context
     *
     * @return File object for the requested directory.  This is {@code null} if the element is missing or empty.
     */
    public static <N> File getWorkingDirectory(final N  inputData, final ProcessingContext<N> pcx) {
        String folderName = getChildElementStringValue(PARAM_WORKINGDIRECTORY, inputData, pcx);
        // An empty value is treated as absent. A null result means no working directory was given.
        if (folderName != null && !folderName.isEmpty()) {
            return new File(folderName);
        }
        return null;
    }
    
    @SuppressWarnings("null")
	public static <N> void validateWorkingDirectory (final ActivityContext<N> activityContext, final File workingDirectory) throws FileIOErrorFault {
        // A null directory passes. Only existence is checked, so an existing path that is a
        // regular file also passes.
        if (workingDirectory != null && !workingDirectory.exists()) {
            // The absolute path serves as both the fault's file name and the FileNotFoundException
            // message.
            throw new FileIOErrorFault(activityContext, workingDirectory.getAbsolutePath(), new FileNotFoundException(workingDirectory.getAbsolutePath()));
        }        
    }
    
    /**
	 * Retrieves the string value of the "token" child element of the given input data.
	 *
	 * @param inputData
	 *            InputData
	 * @param pcx   
	 * 			  Current processing context
	 *
	 * @return String containing the requested data.  This is {@code null} if the input data or the element is missing.
	 */
	public static <N> String getToken(final N inputData, final ProcessingContext<N> pcx) {
	    return getChildElementStringValue(PARAM_TOKEN, inputData, pcx);
	}
	
	public static <N> void validateToken (final ActivityContext<N> activityContext, final ExternalCommandOutputLineSplitMode output, final String token) throws ActivityFault {
	    // A token is required only in USER_SPECIFIED mode, and a null mode skips the check. Only
	    // null is rejected, so an empty token passes.
	    if (ExternalCommandOutputLineSplitMode.USER_SPECIFIED == output) {
	        if (token == null) {
	            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.INPUT_DATA_ERROR, new String[] { PARAM_TOKEN, "String" }); //$NON-NLS-1$
	            throw new ActivityFault(activityContext, locMsg );
	        }
	    }
	}

    /**
     * Builds a CmdOutputNoActivityOutput root whose only child is returnCode. For example,
     * returnCode 0 gives the text "0".
     */
    public static <N> N createOutputNode(final int returnCode, final N inputData, final ProcessingContext<N> pcx) throws ActivityFault {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        String rootElementName = ELEMENT_NAME_NO_ACTIVITY_OUTPUT;
        FragmentBuilder<N> builder = buildDocument(rootElementName, pcx);
        
        N outputNode = builder.getNode();
        // builder.getNode() returns the document node. Taking its first child makes children
        // attach to the root element, and that element is returned instead of the document.
        outputNode = model.getFirstChild(outputNode);
        
        addChildElement(ELEMENT_NAME_RETURN_CODE, Integer.toString(returnCode), pcx, outputNode);
        
        return outputNode;
    }

    /**
     * Child order is returnCode, then every output line, then every error line, each list kept in
     * order. Both lists must be non-null. An empty list adds no elements.
     */
    public static <N> N createOutputNode(final int returnCode, final List<String> commandOutput, final List<String> commandError,
    										final N inputData, final ProcessingContext<N> pcx) throws ActivityFault {
    	MutableModel<N> model = pcx.getMutableContext().getModel();
    	String rootElementName = ELEMENT_NAME_WITH_ACTIVITY_OUTPUT;
    	FragmentBuilder<N> builder = buildDocument(rootElementName, pcx);
    	
    	N outputNode = builder.getNode();
        
        outputNode = model.getFirstChild(outputNode);
        
    	addChildElement(ELEMENT_NAME_RETURN_CODE, Integer.toString(returnCode), pcx, outputNode);
    	addChildElements (ELEMENT_NAME_OUTPUT, commandOutput, pcx, outputNode);
        addChildElements (ELEMENT_NAME_ERROR, commandError, pcx, outputNode);
        
        return outputNode;
    }
    
    private static <N> void addChildElements(final String elementName, final List<String> elementValues, final ProcessingContext<N> pcx, final N parent) {
        // A null list throws NullPointerException here.
        for (String string : elementValues) {
            addChildElement(elementName, string, pcx, parent);
        }
    }
    
    private static <N> void addChildElement(final String elementName, final String elementValue, final ProcessingContext<N> pcx, final N parent) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(parent);
        N childNode = factory.createElement( "", elementName, "");   //$NON-NLS-1$ //$NON-NLS-2$
        N valueNode = factory.createText (elementValue);
        model.appendChild(childNode, valueNode);
        model.appendChild(parent, childNode);
    }
    
    /**
    *
    * Helper method to create a document. This creates a root element with the given name and a prefix of "ns0"
    * associated with the external command output namespace.
    * 
    * @param rootElementName
    *           The name used for the root element of the new document.
    * @param pcx
    *           The <code>ProcessingContext</code> used for the creation of the document
    * @return The builder holding the newly created document.
    */
    private static <N> FragmentBuilder<N> buildDocument(final String rootElementName, final ProcessingContext<N> pcx) {
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
    	// finally closes the document even if startElement throws, so the builder is never left
    	// with an open document.
    	builder.startDocument(null, "xml");	//$NON-NLS-1$
    	try {
    		builder.startElement(OUTPUT_NAMESPACE, rootElementName, "ns0"); //$NON-NLS-1$
    		// The root is closed empty at once. Its children are added later through the mutable
    		// model, not through the builder.
    		builder.endElement();
    	} finally {
    		builder.endDocument();
    	}
    	return builder;
    }

    private static <N> String getChildElementStringValue(final String elementName, final N input, final ProcessingContext<N> pcx)
    {
        if ( input == null )
        {
            return null;
        }
        final Model<N> model = pcx.getModel();
        // Only the first child with this name is read, so later duplicates are ignored. A missing
        // element yields null.
        N node = model.getFirstChildElementByName(input, null, elementName);
        String value = null;
        if(node != null)
        {
            value = model.getStringValue(node);
        }
        return value;
    }

}
