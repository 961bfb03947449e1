package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.genxdm.wsdl.v11.MessageDefinition;

public class DocLiteralConvertor extends SoapMessageConverter {
	/**
	 * Doc Literal needn't be instantiated this class is contained with static
	 * methods.
	 */
	private DocLiteralConvertor() {

	}

	/**
	 * Method to convert the converted message into SoapEnvelope. This method
	 * will read the headers defined and add them into the SoapEnvelope.
	 * 
	 * @param messageFormat
	 *            : MessageFormat containing definition on message is passed.
	 * @param message
	 *            : Transformed Message is passed.
	 * @return : SoapEnvelope is returned. It is used by SoapSender to send
	 *         message.
	 * @throws AxisFault
	 */
	public static <N> SOAPEnvelope getSoapEnvelope(
			SoapMessageFormat messageFormat, N[] message, String soapVersion)
			throws AxisFault {
		SOAPFactory fac = getSOAPFactory(soapVersion);

		SOAPEnvelope envelope = fac.getDefaultEnvelope();

		// Filter out the soap header element
		message = (N[]) filterAndAddSoapHeader(envelope, message, messageFormat, fac);
		// Nothing is left for the body after header filtering, so the envelope is returned with an
		// empty body.
		if (message.length == 0) {
			return envelope;
		}

		// For a typed format only message[0] is used, and any further entries are ignored.
		if (messageFormat.isTyped()) { 
			// Shouldn't be more than one nodes in message 
			OMElement result = (OMElement) message[0];
			// Instead of adding it as element add its child elements into soapbody.
			Iterator<OMElement> resultParts = result.getChildElements();
			if(resultParts.hasNext()){
				//adding childelements of result element to the SoapBody.
				OMElement tempPart = null;
				while (resultParts.hasNext()) {
					//Each child element which contains the payload is added
					//to the body as a separate copy.
					tempPart = resultParts.next();
					// Cloning keeps result intact. Adding the original would move it out of result
					// while its children are still being iterated.
					envelope.getBody().addChild(tempPart.cloneOMElement());
				}
			}
			else
			{
				 // Setting the text of the result directly if there are no child
				// nodes found. It will happen during mila scenario.
				envelope.getBody().setText(result.getText());
			}
			
		} else { 
			if (message != null) {
				for (int i = 0; i < message.length; i++) {
					// Nodes are added in array order and are not cloned.
					envelope.getBody().addChild(((OMNode) message[i]));
				}
			}
		}
		if (envelope.getHeader() != null) {
			// With no header part configurations, all of the header's children are replaced by
			// empty text.
			if (messageFormat.getHeaderPartconfigurations()==null
					||messageFormat.getHeaderPartconfigurations().size() == 0){
				//This check is added for unbound header scenario
				//to check whether anything is traversed into it.
				//If something was not set it into the header
				//it is removed.
				envelope.getHeader().setText("");
			}
		}
		return envelope;
	}

	/**
	 * Extracts the message parts from the SOAP envelope of the incoming message.
	 * 
	 * @param inMsgContext the incoming message context
	 * @param messageFormat the definition of the expected message
	 * @return the extracted parts
	 */
	public static <N> N[] getRequestParts(MessageContext inMsgContext,
			SoapMessageFormat messageFormat) throws AxisFault {
		SOAPEnvelope envelope = inMsgContext.getEnvelope();
		Object[] returnArr = null;
		if (messageFormat.isTyped()) {

			List<OMElement> nodeList = new ArrayList<OMElement>();
			OMElement partWrapper = null;
			SOAPBody body = envelope.getBody();
			if (body == null) {
				LocalizedMessage locMsg = new LocalizedMessage(
						ImplMessageBundle.BW_REFERENCE_BINDING_RECEIVED_INVALID_SOAPENV_EXCP);
				throw new AxisFault(locMsg.getLocalizedMessage());

			}

			Iterator<OMElement> partsItr = ((OMElement) body)
					.getChildElements();
			List<MessageDefinition.Part> parts = messageFormat.getParts();
			// Requires at least one part in the format; parts.get(0) names the wrapper for
			// text-only, header or attachment content.
			if (!partsItr.hasNext()) { // This will happen only in mila cases.

				OMFactory fac = getOMFactory();
				partWrapper = fac.createOMElement(
						new QName(parts.get(0).getName()));
				// The trimmed text only decides emptiness; the wrapper gets the untrimmed text.
				String bodyText = ((OMElement) body).getText().trim();
				if (bodyText != null && !bodyText.isEmpty()) {

					partWrapper.setText(((OMElement) body).getText());
					nodeList.add(partWrapper);
					return (N[]) nodeList.toArray();
				} else {
					boolean mila = false;
					// check for typed soap headers
					mila = checkSoapheadersForType(parts.get(0).getType(),
							parts.get(0).getName(), envelope,
							nodeList);

					// check attachments.
					if (!mila) {
						mila = checkAttachmentsForParts(inMsgContext,
								parts.get(0), nodeList);
					}
					// following means even headers are not present and mila.
					if (!mila) {
						// If not typed/namespace defied header set the
						// attributes.
						if (bodyText != null && bodyText.isEmpty()) {
							partWrapper.setText(((OMElement) body).getText());
							nodeList.add(partWrapper);
						}

					}
					return (N[]) nodeList.toArray();

				}

			} else { // Here typed starts from body. So keeping all elements are
						// a TypeName

				int count = 0;
				List soapBodyParts = new ArrayList();
				while (partsItr.hasNext()) {
					soapBodyParts.add(partsItr.next());

				}
				count = soapBodyParts.size();
				// Several body children are cloned into one wrapper named after the first part.
				if (count > 1) {
					// means more then one part needs to pack under one element
					OMFactory fac = getOMFactory();
					partWrapper = fac.createOMElement(
							new QName(parts.get(0).getName()));
					partsItr = ((OMElement) body).getChildElements();
					OMElement part = null;
					while (partsItr.hasNext()) {
						part = partsItr.next();
						preserveNamespaces(part);
						partWrapper.addChild(part.cloneOMElement());
					}
					return (N[]) new OMElement[] { partWrapper };

				} else {

					// Check for mine part element with element name.
					Iterator<OMElement> partsItr2 = ((OMElement) body)
							.getChildElements();
					OMElement part = null;
					while (partsItr2.hasNext()) {
						part = partsItr2.next();
						// Only the local name is compared. On a match the body children are
						// returned as they are, not cloned or wrapped.
						if (part.getLocalName().equals(parts.get(0).getName())) {
							// Found the part whose name matches with the one in
							// Message Format. So consider child nodes as a
							// message part and break it
							// Copy the elements to child array list and break
							// the loop
							List<OMElement> childArray = new ArrayList<OMElement>();
							Iterator itr = ((OMElement) body)
									.getChildElements();
							while (itr.hasNext()) {
								part = (OMElement) itr.next();
								preserveNamespaces(part);
								childArray.add(part);
							}
							returnArr = childArray.toArray();

							return (N[]) returnArr;
						}

					}
					OMFactory fac = getOMFactory();
					partWrapper = fac.createOMElement(
							new QName(parts.get(0).getName()));
					partsItr = ((OMElement) body).getChildElements();
					while (partsItr.hasNext()) {
						part = partsItr.next();
						preserveNamespaces(part);
						partWrapper.addChild(part.cloneOMElement());
					}
					return (N[]) new OMElement[] { partWrapper };

				}
			}

		} else {

			SOAPBody body = envelope.getBody();

			List<OMElement> childArray = new ArrayList<OMElement>();
			List<MessageDefinition.Part> orderedParts = messageFormat.getParts();
			// Parts are matched in format order, each against the full element QName with
			// namespace included. Parts not found are looked up in the headers.
			for (MessageDefinition.Part part : orderedParts) {
				QName elementName = part.getElement();
				boolean mila = false;

				Iterator itr = ((OMElement) body).getChildElements();
				while (itr.hasNext()) {
					OMElement soapBodyChild = (OMElement) itr.next();
					if (elementName.equals(soapBodyChild.getQName())) {

						childArray.add(soapBodyChild);
						// Runs before the removal below so the child keeps the namespaces it
						// inherited from the envelope.
						preserveNamespaces(soapBodyChild);
						mila = true;
						// Removing the matched child from the body means a later part with the
						// same element name matches the next occurrence, not this one.
						itr.remove();
						break;
					}

				}
				// not in the body, so likely a header
				if (!mila) {
					checkSoapheaders(elementName, envelope, childArray);

				}

			}
			return (N[]) childArray.toArray();

		}
	}

	/**
	 * Declares every in-scope namespace on the element itself, so it stays resolvable once cloned
	 * or detached from its parent.
	 */
	private static void preserveNamespaces(OMElement soapBodyChild) {
		OMNamespace defaultNamespace = soapBodyChild.getDefaultNamespace();
		if (defaultNamespace != null) {
			soapBodyChild.declareDefaultNamespace(defaultNamespace
					.getNamespaceURI());
		}
		Iterator<OMNamespace> scope = soapBodyChild.getNamespacesInScope();
		while (scope.hasNext()) {
			OMNamespace nmspc = scope.next();
			soapBodyChild.declareNamespace(nmspc);
		}
	}

}
