/*
 * Builds the XML output for reading from a TCP socket. The output is an ActivityOutput element
 * holding a data element followed by an endOfStreamReached element. In binary mode the read bytes
 * are written as base64 text; otherwise the text data is written as is.
 */
package com.tibco.bw.palette.tcp.runtime.util;

import com.tibco.bw.palette.tcp.runtime.primitive.SocketResource;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class TCPReadDataHelper implements TCPPluginConstants {

	/**
	 * Purpose: Construct the output model for TCP Read data activity/event source
	 * @param socketData
	 * @param binaryMode
	 * @param pcx
	 * @param namespace
	 * @return
	 * @throws Exception
	 */
	public static <N, A> N  getTCPReadOutput(SocketResource.SocketData socketData, boolean binaryMode,  ProcessingContext<N> pcx, String namespace) throws Exception {

		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N,A> tc = pcx.getTypedContext(null);
		
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null,"xml");
		
		try {
			builder.startElement(namespace, "ActivityOutput" , "");
			builder.endElement();			
		} finally {
			// endDocument runs in finally, so the builder is closed even if startElement throws.
			builder.endDocument();
		}
		
		output = builder.getNodes().get(0);
		
		N firstChild = model.getFirstChild(output);	
		NodeFactory<N> factory = model.getFactory(output);
		N dataNode = factory.createElement(namespace,"data", "");
		
		N valueNode = null;
		
		// Both null cases produce an empty data element. In binary mode no text node is added, and
		// in text mode an empty text node is appended.
		if(binaryMode){
			byte[] data = socketData.getBinaryData();
			if( data != null ){
				AtomBridge<A>  atomBridge = tc.getAtomBridge();
				A atom = atomBridge.createBase64Binary(data);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		}else{
			String data = socketData.getTextData();
			if( data != null ){
				valueNode = factory.createText(data);
			}else{
				valueNode = factory.createText("");
			}
		}
		// valueNode is null only in binary mode when no bytes were read.
		if( valueNode != null ){
			model.appendChild(dataNode, valueNode);
		}
		
		model.appendChild(firstChild,dataNode);
		
		// The end-of-stream element is always appended after data, whatever the mode.
		N endOfStream = factory.createElement(namespace,"endOfStreamReached", "");
		AtomBridge<A>  atomBridge = tc.getAtomBridge();
		// The flag is written in canonical boolean form, so the text is "true" or "false".
		A atom = atomBridge.createBoolean(socketData.isEndofStreamreached());
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(endOfStream, valueNode);
		model.appendChild(firstChild,endOfStream);
		
		return firstChild;
	}
	
	
}
