/*
 * Shared base for the query runners. It keeps the process context, input node, output root,
 * activity name and logger, and takes the mutable XML model from the process context once, at
 * construction. Subclasses read their input through mutableModel and append result elements under
 * outputRootElement with nodes from getNodeFactory. buildGridFSByteOutput reads a stream to its
 * end and appends the bytes as a base64 BinaryContent element.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public abstract class BasedQuery<N> implements MongoDBConstants {

	protected N inputData =  null;
	
	protected ProcessContext<N> processContext = null;
	
	protected String activityName = null;
	
	protected ActivityLogger activityLogger = null;
	
	protected N outputRootElement = null;
	
	protected MutableModel<N> mutableModel = null;
	
	public BasedQuery(ProcessContext<N> processContext,N inputData, N outputRootElement, String activityName,ActivityLogger activityLogger){
		this.processContext = processContext;
		this.inputData = inputData;
		this.outputRootElement = outputRootElement;
		this.activityName = activityName;
		this.activityLogger = activityLogger;
		// processContext must be non-null here. Every later read and write goes through this one
		// model.
		this.mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
	}

	protected NodeFactory<N> getNodeFactory() {
		// The factory is taken from the output root, so new nodes belong to the same tree they are
		// appended to.
		return mutableModel.getFactory(outputRootElement);
	}
	
	protected <A> void buildGridFSByteOutput(InputStream in, N outputNode)  throws IOException {
		    
        // The whole stream is buffered in memory before any node is built. The stream is left open
        // for the caller.
        byte[] contentByte = inputStreamTOByte(in);
        
		N outputBinary = getNodeFactory().createElement("", "BinaryContent", "");
		TypedContext<N, A> tc = processContext.getXMLProcessingContext().getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		// The bytes are stored as a base64Binary atom, and its canonical text becomes the
		// element's content.
		A atom = atomBridge.createBase64Binary(contentByte);
		N binaryValueNode = getNodeFactory().createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(outputBinary, binaryValueNode);
		
		mutableModel.appendChild(outputNode, outputBinary);
		  
	}	
	
	private byte[] inputStreamTOByte(InputStream in) throws IOException{
		 ByteArrayOutputStream outStream = new ByteArrayOutputStream();      
         byte[] data = new byte[1024];      
         int count = -1;      
         // Up to 1024 bytes are copied per read until read returns -1. An empty stream yields an
         // empty array, which still produces a BinaryContent element.
         while((count = in.read(data, 0, 1024)) != -1)      
             outStream.write(data, 0, count);      
           
         data = null;   
         return outStream.toByteArray();
	}

}
