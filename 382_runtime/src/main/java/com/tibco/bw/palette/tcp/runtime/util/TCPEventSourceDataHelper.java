/*
 * Builds the XML output record for a TCP event source. An empty ActivityOutput element is created
 * with a fragment builder, and the mutable model then appends two children to it: connection and
 * client. The connection element holds the connection key as base64 text. The client element holds
 * the remote IP, an optional host name and the port. The method returns the ActivityOutput
 * element, not the document node that wraps it.
 */
package com.tibco.bw.palette.tcp.runtime.util;

import com.tibco.bw.palette.tcp.runtime.primitive.SocketResource;
import com.tibco.bw.palette.tcp.runtime.primitive.TCPPluginConstants;
import com.tibco.bw.runtime.EventSourceContext;

import java.net.InetSocketAddress;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class TCPEventSourceDataHelper implements TCPPluginConstants {

	/**
	 * Purpose: Construct the output model for the TCP event source.
	 * @param connectionKey
	 * @param socket
	 * @param enableDNSLookup
	 * @param activityContext
	 * @return
	 * @throws Exception
	 */
	public static <N, A> N  getTCPEventSourceOutput(byte[] connectionKey, SocketResource socket, boolean enableDNSLookup,EventSourceContext<N> activityContext) throws Exception {

		N output = null;
		ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		TypedContext<N,A> tc = pcx.getTypedContext(null);
		
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null,"xml");
		
		// Every element created below uses the target namespace of the event source output type,
		// so the output matches that schema's namespace.
		String namespace = activityContext.getEventSourceOutputType().getTargetNamespace();		
		try {
				builder.startElement(namespace, "ActivityOutput" , "");
				builder.endElement();			
		} finally {
			// endDocument runs in finally, so the builder is closed even if startElement throws.
			builder.endDocument();
		}
		// The first built node is the document node, and its first child is the ActivityOutput
		// element that everything is appended to.
		output = builder.getNodes().get(0);
		
		N firstChild = model.getFirstChild(output);	
		NodeFactory<N> factory = model.getFactory(output);
		N bodyNode = factory.createElement(namespace,"connection", "");
		
		// Map the connection key to the output
		AtomBridge<A>  atomBridge = tc.getAtomBridge();
		// The key becomes canonical base64 text; for example, bytes {1,2,3} produce "AQID".
		A atom = atomBridge.createBase64Binary(connectionKey);
		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(bodyNode, valueNode);		
		model.appendChild(firstChild,bodyNode);				
		
		// Map the client address to the output
		InetSocketAddress clientAddress =(InetSocketAddress) socket.getRemoteSocketAddress() ;
		N clientNode = factory.createElement(namespace,"client", "");
		
		N ipNode = factory.createElement(namespace,"IP", "");
		N ipValueNode = factory.createText(clientAddress.getAddress().getHostAddress());
		model.appendChild(ipNode, ipValueNode);
		model.appendChild(clientNode, ipNode);
		
		// getHostName may perform a reverse name lookup, so the Host element is added only when
		// lookup is enabled; the child order is then IP, Host, Port.
		if(enableDNSLookup){
			String clientName  = clientAddress.getHostName();
			N hostNode = factory.createElement(namespace,"Host", "");
			N hostValueNode = factory.createText(clientName);
			model.appendChild(hostNode, hostValueNode);
			model.appendChild(clientNode, hostNode);
		}
		
		int clientPort = clientAddress.getPort();		
		N portNode = factory.createElement(namespace,"Port", "");
		N portValueNode = factory.createText(String.valueOf(clientPort));
		model.appendChild(portNode, portValueNode);
		model.appendChild(clientNode, portNode);
		
		// The client element is appended after connection, so ActivityOutput lists connection
		// first and client second.
		model.appendChild(firstChild,clientNode);
		
		return firstChild;
	}
	
	
}
