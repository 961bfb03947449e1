/*
 * Builds a TIBCO Rendezvous message from a stream of typed XML events. The first element opens the
 * top-level message context. Later elements either set the current field name and type for the
 * next typed text, or open a nested context that is added to its parent when its matching end tag
 * arrives. Two stacks are shared state: one of message contexts and one of open element names,
 * whose size gives nesting depth. Attributes become fields prefixed with "@", and getMsg returns
 * the message of whichever context is on top.
 */
package com.tibco.bw.palette.rv.runtime.util;

import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceHandler;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.types.Type;

public class TibrvMsgXmlContentHandler<N, A> implements SequenceHandler<A> {
	/**
	 * Starts true so that the first typed startElement becomes the top-level context; it is then
	 * cleared for the rest of the stream.
	 */
	protected boolean bEnvelopeBodyFound = true;

	private Stack<RvMsgContext> stackForRvMsgContext = new Stack<RvMsgContext>();

	/**
	 * Its size at startElement is stored as a nested context's depth and compared again in
	 * endElement.
	 */
	private Stack<Object> elementNamesStack = new Stack<Object>();

	RVMessageDataHelper<A> rvMessageDataHelper;

	TypedContext<N, A> typedContext;

	/**
	 * Last typed element seen, consumed by text(List); elementType stays null when the XSD local
	 * name has no entry in the RV type map.
	 */
	String elementName;
	Short elementType;
	String xsdType;

	public TibrvMsgXmlContentHandler(TypedContext<N, A> typedContext) {
		AtomBridge<A> atomBridge = typedContext.getAtomBridge();
		this.typedContext = typedContext;
		rvMessageDataHelper = new RVMessageDataHelper<A>(atomBridge);
	}

	/**
	 * Stack.peek throws EmptyStackException if no typed element has started yet.
	 */
	public TibrvMsg getMsg() {
		RvMsgContext msgContext = stackForRvMsgContext.peek();
		return msgContext.rvMsg;
	}

	/**
	 * One message under construction; the top-level context keeps depth -1, so endElement never
	 * matches and pops it.
	 */
	class RvMsgContext {
		TibrvMsg rvMsg = new TibrvMsg();
		boolean bNamePresent = false;
		String currentName = null;
		boolean bIdPresent = false;
		int id = -1;
		int depth = -1;
		Object data = null;
		boolean bSimpleData = true;

	}

	@Override
	public void startDocument(URI documentURI, String docTypeDecl)
			throws GenXDMException {
	}

	@Override
	public void endDocument() throws GenXDMException {
	}

	/**
	 * Untyped start events add nothing; only the QName-typed overload builds fields.
	 */
	@Override
	public void startElement(String ns, String name, String prefix)
			throws GenXDMException {
	}

	@Override
	public void startElement(String ns, String name, String prefix, QName type)
			throws GenXDMException {
		elementNamesStack.push(name);
		if (bEnvelopeBodyFound) { // the first element holds the top-level message
			RvMsgContext msgContext = new RvMsgContext();
			msgContext.currentName = name;
			stackForRvMsgContext.push(msgContext);
			bEnvelopeBodyFound = false;
			return;
		}
		// A nested message is assumed only when the schema has no definition for the type and its
		// local name is not an RV type.
		Type testType = typedContext.getSchema().getComponentProvider().getTypeDefinition(type);
		if (testType==null && 	RVMessageDataHelper.mapXSD2RVTypes.get(type.getLocalPart()) == null){
			
			RvMsgContext subMsgContext = new RvMsgContext();
			subMsgContext.currentName = name;
			subMsgContext.bSimpleData = false;
			// Example: root pushes size 1, a complex child pushes size 2 and records depth 2, and
			// its end tag sees size 2 before popping.
			subMsgContext.depth = elementNamesStack.size();
			stackForRvMsgContext.push(subMsgContext);
			xsdType = type.getLocalPart();
			elementName = name;
			
		} else {
			xsdType = type.getLocalPart();
			elementName = name;

			elementType = RVMessageDataHelper.mapXSD2RVTypes.get(xsdType);
		}
	}

	@Override
	public void endElement() throws GenXDMException {
		if(stackForRvMsgContext.peek() == null) {
			return;
		}
		// Every end tag pops a name. Only when it matches the top context's name and depth and that
		// context is not simple data is the sub-message closed and added to its parent under that name.
		int depth = elementNamesStack.size();
		if (elementNamesStack.pop().equals(stackForRvMsgContext.peek().currentName) && 
				depth == stackForRvMsgContext.peek().depth &&
				!stackForRvMsgContext.peek().bSimpleData){
			
		
		RvMsgContext subMsgContext = stackForRvMsgContext.pop();
		RvMsgContext currentMsgContext = stackForRvMsgContext.peek();

		try {
			// The finished sub-message becomes a field of its parent, named after its element.
			currentMsgContext.rvMsg.add(subMsgContext.currentName, subMsgContext.rvMsg);
		} catch (TibrvException e) {
			throw new GenXDMException(e);
		}
		}
	}

	@Override
	public void attribute(String namespaceURI, String localName, String prefix,
			List<? extends A> data, QName type) throws GenXDMException {
		RvMsgContext rvMsgContext = stackForRvMsgContext.peek();
		TibrvMsg tibrvMsg = rvMsgContext.rvMsg;

		// The attribute's XSD local name picks the RV field type, falling back to STRING.
		Short attributeType = RVMessageDataHelper.mapXSD2RVTypes.get(type
				.getLocalPart().toString());
		if (attributeType == null) {
			attributeType = TibrvMsg.STRING;
		}
		Object value = rvMessageDataHelper.getObjectForRVType(attributeType,
				data, type.getLocalPart());
		try {
			// The "@" prefix keeps attribute fields apart from child-element fields with the same
			// name.
			tibrvMsg.add("@" + localName, value, attributeType);
		} catch (TibrvException e) {
			throw new GenXDMException(e);
		}
	}

	@Override
	public void attribute(String namespaceURI, String localName, String prefix,
			String value, DtdAttributeKind type) throws GenXDMException {
	}

	@Override
	public void text(List<? extends A> data) throws GenXDMException {
		// Text that arrives before any child element has been seen is dropped.
		if (elementName == null) {
			return;
		}
		RvMsgContext rvMsgContext = stackForRvMsgContext.peek();
		TibrvMsg tibrvMsg = rvMsgContext.rvMsg;
		try {
			
			if (elementType != null) {
				Object value = rvMessageDataHelper.getObjectForRVType(
						elementType, data, xsdType);
				tibrvMsg.add(elementName, value, elementType);
			} else {
				Object value = rvMessageDataHelper.getObjectForRVType(
						TibrvMsg.STRING, data, xsdType);
				tibrvMsg.add(elementName, value, TibrvMsg.STRING);
				// Marks the context as simple so endElement will not treat it as a closing
				// sub-message.
				rvMsgContext.bSimpleData =true;
			}
		} catch (TibrvException e) {
			throw new GenXDMException(e);
		}
	}
	

	/**
	 * String text and the remaining events contribute nothing to the message.
	 */
	@Override
	public void text(String text) throws GenXDMException {
	}

	@Override
	public void comment(String text) throws GenXDMException {
	}

	@Override
	public void processingInstruction(String target, String data)
			throws GenXDMException {
	}

	@Override
	public void namespace(String prefix, String uri) throws GenXDMException {
	}

	@Override
	public void flush() throws IOException {

	}

	@Override
	public void close() throws IOException {

	}

}
