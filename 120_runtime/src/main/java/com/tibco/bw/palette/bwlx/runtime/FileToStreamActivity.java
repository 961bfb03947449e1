/*
 * Opens the file named in the input's fileName element as a FileInputStream and registers it as a
 * job resource of the running process. Returns an output element whose inputStream child holds
 * that resource's key. The key acts as a claim check: a later activity in the same job passes it
 * back to the process context to get the stream.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class FileToStreamActivity<N> extends SyncActivity<N>{
	
	@Property
	public FileToStream activityConfig;

	public N execute(N activityInput, ProcessContext<N> processContext) throws ActivityFault 
	{
		// set up local context
        ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
        MutableContext<N> mcx = pcx.getMutableContext();
        Model<N> model = pcx.getModel();
        model.getFirstChild(activityInput);
        
        // The input must have an unqualified fileName child; its string value is the path before
        // resolution.
        N fileName = model.getFirstChildElementByName(activityInput, "", "fileName");
        String fileNameVal = model.getStringValue( fileName );
        
        try 
        {
        	// If resolution throws, the stack trace is printed and the name exactly as given in
        	// the input is opened instead.
        	String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(fileNameVal, activityContext);
        	fileNameVal = absoluteFilePath;
		} 
        catch (Exception ex) 
        {		    		
			ex.printStackTrace();
		}
        
        InputStream inputStream = null;
        try 
        {
			// The stream is opened here and never closed by this activity; it passes into the job
			// resource, so whichever activity removes that resource is left holding the open
			// stream.
			inputStream = new FileInputStream(fileNameVal);
		} 
        catch (FileNotFoundException e) 
        {
			Object[] param = { fileNameVal };
			LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
			// A missing or unopenable file becomes the palette's FileNotFoundException fault, with
			// the path that was tried as both the message parameter and the fault's file name.
			throw new com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException(activityContext, locMsg, fileNameVal);
		}
        
        // The resource carries the stream, the label "inputStream", the resolved path, and the
        // process instance id and application name, from which its key is built.
        StreamProcessResource streamResource = new StreamProcessResource(inputStream,
                "inputStream" ,
                fileNameVal,
                processContext.getProcessInstanceId(), 
                processContext.getApplicationName()); 
        streamResource.getFileName();
        // register the stream as a job resource so later activities can look it up by this key
        String heldResourceId = streamResource.getProcessResourceKey();
        processContext.setJobResource(heldResourceId, streamResource);
        
        
        N returnDoc = null;
        MutableModel<N> mutableModel = mcx.getModel();
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        builder.startDocument(null, "xml");
        // The output element is in the output type's target namespace, while the child added below
        // is unqualified.
        String namespace = activityContext.getActivityOutputType().getTargetNamespace();
        try
        {
            builder.startElement( namespace , "fileToStreamActivityOutput", "" );
            builder.endElement();
         }
        finally
        {
            builder.endDocument();
        }
        // The first node built is the document node; the output element is its first child.
        returnDoc = builder.getNodes().get(0);
        N outputNode = mutableModel.getFirstChild(returnDoc);
        NodeFactory<N> factory = mutableModel.getFactory(returnDoc);
        N javaObjectNode = factory.createElement("", "inputStream", "");
        // The text is exactly the job resource key registered above, so a downstream activity can
        // look up the same StreamProcessResource with it.
        N valueNode = factory.createText( heldResourceId );
        mutableModel.appendChild(javaObjectNode,valueNode);
        mutableModel.appendChild(outputNode, javaObjectNode );
        
		return outputNode;
	}

	
}
