/*
 * Wraps the input node of a send request and reads its body child through the genxdm model of the
 * processing context. The body is the first child element named body. It can be returned as a
 * node, as its string value, or as bytes from its typed base64Binary value. When inputData is
 * null, the node and string readers return null and isEmpty returns true.
 */
package com.tibco.bw.palette.amqp.runtime.send;

import java.io.IOException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class SenderRequestMessage<N, A> {

	N inputData = null;
	ProcessingContext<N> pcx = null;

	public SenderRequestMessage(N inputData, ProcessingContext<N> pcx) {
		this.inputData = inputData;
		this.pcx = pcx;
	}

	public N getMessageBody() {
		return getElement("body");
	}
	
	public String getMessageBodyAsString() {
		return getElementValueAsString("body");
	}
	
	public byte[] getMessageBodyAsBytes() throws IOException, Exception {
		N body = getMessageBody();
		// The bytes come from the typed context: the typed value of the body is unwrapped to one
		// atom and read as base64Binary. An AtomCastException from that read reaches the caller
		// unchanged.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		byte[] atom =null;
		try {
			atom = bridge.getBase64Binary(bridge.unwrapAtom(model.getValue(body)));
		} 
		catch(AtomCastException e) 
		{
			throw e;
		}
		
		return atom;
	}

	public boolean isEmpty()
	{
		if(inputData==null) return true;
		return false;		
	}
	
	private String getElementValueAsString(String elementName) {
		if(inputData!=null) {
			Model<N> model = pcx.getModel();
			N element = model.getFirstChildElementByName(inputData, null, elementName);
			// A missing body element gives null, the same result as missing input.
			if(element!=null) {  
				return  model.getStringValue(element);
			}
		}
		return null;
	}
	
	private N getElement(String elementName) {
		if(inputData!=null) {
			Model<N> model = pcx.getModel();
			N element = model.getFirstChildElementByName(inputData, null, elementName);
			return element;
		}
		return null;
	}
}
