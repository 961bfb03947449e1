/*
 * Writes and reads the XML used by the TCP connection activities. getTCPOpenConnectionOutput
 * builds an ActivityOutput element containing a connection element whose text is the connection
 * key in base64. The other two methods look up child elements by namespace and local name in an
 * input node and return them or their string values.
 */
package com.tibco.bw.palette.tcp.runtime.util;

import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class TCPOpenConnectionDataHelper implements TCPPluginConstants {

	/**
	 * Purpose: Construct the output model for TCP OpenConnection activity
	 * @param connectionKey
	 * @param pcx
	 * @param namespace
	 * @return
	 * @throws Exception
	 */
	public static <N, A> N  getTCPOpenConnectionOutput(byte[] connectionKey, ProcessingContext<N> pcx, String namespace) throws Exception {

		N output = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N,A> tc = pcx.getTypedContext(null);
		
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null,"xml");
		
		try {
			builder.startElement(namespace, "ActivityOutput" , "");
			builder.endElement();			
		} finally {
			// endDocument runs in finally, so the builder is closed even when startElement fails.
			builder.endDocument();
		}
		
		output = builder.getNodes().get(0);
		
		// The document node's first child is the ActivityOutput element; it is returned instead of
		// the document.
		N firstChild = model.getFirstChild(output);	
		NodeFactory<N> factory = model.getFactory(output);
		N bodyNode = factory.createElement(namespace,"connection", "");
		
		AtomBridge<A>  atomBridge = tc.getAtomBridge();
		// The key becomes canonical base64 text; for example, bytes {1,2,3} give "AQID".
		A atom = atomBridge.createBase64Binary(connectionKey);
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(bodyNode, valueNode);		
		
		model.appendChild(firstChild,bodyNode);				
		
		return firstChild;
	}
	
	
	/**
	 * Purpose: Utility method to retrieve an element from input document.
	 * @param inputData
	 * @param pcx
	 * @param elementName
	 * @param namespace
	 * @return
	 */
	public static <N> N getElement(N inputData, ProcessingContext<N> pcx, String elementName, String namespace){
		Model<N> model = pcx.getModel();
		// Only the first matching child element is returned; the caller below treats a null result
		// as absent.
		N element= model.getFirstChildElementByName(inputData, namespace, elementName); 
		return element;
	}
	
	/**
	 * Does a two-level lookup: first the connection child of inputData, then elementName inside
	 * it, using the same namespace for both. Returns null if either element is missing.
	 */
	public static <N> String getStringElementDataFromConnection(N inputData, ProcessingContext<N> pcx, String elementName, String namespace){
		Model<N> model = pcx.getModel();
		N connection = getElement(inputData, pcx, "connection",  namespace);
		String returnData = null;
		if(connection != null){
			N returnElement= model.getFirstChildElementByName(connection, namespace, elementName); 
			if(returnElement != null){
				returnData = model.getStringValue(returnElement);
			}	
		}	
		return returnData;
	}
	

}
