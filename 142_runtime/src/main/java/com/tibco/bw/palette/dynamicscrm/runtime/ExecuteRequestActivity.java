/*
 * Sends an arbitrary organization request. The input is serialized to DOM, and its unqualified
 * elements are renamed into the contract namespaces so JAXB can unmarshal them into an
 * OrganizationRequest. The request goes through the shared resource's bulk service. The response
 * is marshalled back to DOM, renamed into the output namespace, and deserialized into the
 * process's node model. The parseResult setting decides whether each result value keeps its XML
 * children or is replaced by their serialized text.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.microsoft.schemas.xrm._2011.contracts.ObjectFactory;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationRequest;
import com.microsoft.schemas.xrm._2011.contracts.OrganizationResponse;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;
import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrm.runtime.DynamicscrmResource;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;
import com.tibco.bw.sharedresource.xrm.utils.JaxbUtils;
import com.tibco.bw.sharedresource.xrm.utils.XMLUtility;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExecuteRequestActivity<N> extends AbstractActivity<N> {
	/**
	 * Namespace of the request, RequestName, Parameters and key-value pair elements expected by
	 * unmarshalling.
	 */
	private static final String NS_Contracts = "http://schemas.microsoft.com/xrm/2011/Contracts";
	/**
	 * Namespace that key and value elements must carry inside each pair.
	 */
	private static final String NS_Generic = "http://schemas.datacontract.org/2004/07/System.Collections.Generic";
	@Property
	public ExecuteRequest activityConfig;

	@Property(name = "dynamicscrmConnection")
	public DynamicscrmResource sharedResource;
	
	/**
	 * Returns false, so output validation is not requested for this activity.
	 */
	public boolean isActivityOutputValidationRequired() {
		return false;
	}

	
	@Override
	protected N execute(N input, ProcessContext<N> processContext) throws Exception {
		// The request is built before logging, so conversion failures happen before the executing
		// message.
		OrganizationRequest request = generateRequest(input);
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] {"executeRequest"});
		
		XRMOrganizationBulkService service = sharedResource.getOrganizationBulkService();
		OrganizationResponse response = service.execute(request);
		
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[] {"executeRequest"});
		
		N result = buildStructuredOutput(processContext.getXMLProcessingContext(), response);
		return result;
	}

	private OrganizationRequest generateRequest(N input) throws Exception{
		// Round-trips the input through text to get a DOM Element whose nodes can be renamed.
		String serializedRequest = XMLUtils.serializeNode(input, activityContext.getXMLProcessingContext());
		Element root = XMLUtility.stringToElement(serializedRequest, true, activityContext.getClassLoader());
		
		Document doc = root.getOwnerDocument();
		String organizationRequest = OrganizationRequest.class.getSimpleName();
		String keyValuePairOfstringanyType = KeyValuePairOfstringanyType.class.getSimpleName();
		
		// move the unqualified input elements into the namespaces expected by the JAXB contracts
		doc.renameNode(root, NS_Contracts, organizationRequest);
		
		Node nName = XMLUtility.getFirstChildElement(root, "", "RequestName");
		doc.renameNode(nName, NS_Contracts, "RequestName");
		
		Element eParameters = XMLUtility.getFirstChildElement(root, "", "Parameters");
		doc.renameNode(eParameters, NS_Contracts, "Parameters");
		
		// Matches descendants at any depth, not only direct children, and the list is live.
		NodeList keyValuePairs = eParameters.getElementsByTagNameNS("", keyValuePairOfstringanyType);
		
		// Each renamed pair leaves the no-namespace list; walking backward keeps the indices not
		// yet visited valid, whereas walking forward would skip elements.
		for(int i=keyValuePairs.getLength()-1;i>=0;i--){
			
			Element keyValuePair = (Element) keyValuePairs.item(i);
			doc.renameNode(keyValuePair, NS_Contracts, keyValuePairOfstringanyType);
			
			// The first key and value descendants without a namespace are taken.
			Node key = keyValuePair.getElementsByTagNameNS("", "key").item(0);
			Node value = keyValuePair.getElementsByTagNameNS("", "value").item(0);
			
			doc.renameNode(key, NS_Generic, "key");
			doc.renameNode(value, NS_Generic, "value");
		}
		
		try{
			// unmarshal with the activity's class loader so the JAXB context finds the contract classes
			ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
			// This class's own loader is the one set on the thread during unmarshalling.
			ClassLoader activityLoader = getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(activityLoader);
			JAXBElement<OrganizationRequest> requestEl;
			try{
				requestEl = (JAXBElement<OrganizationRequest>)JaxbUtils.unMarshal(root);
			}finally{
				// The finally block restores the thread's original loader whether or not unmarshal
				// throws.
				Thread.currentThread().setContextClassLoader(originalLoader);
			}
			return requestEl.getValue();
		}catch(JAXBException e){
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Produces the activity output from the response, using the processing context for the node
	 * model.
	 */
	public <N, A> N buildStructuredOutput(final ProcessingContext<N> processingContext, OrganizationResponse response)
			throws Exception {

		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[] {"executeRequest"});
		
		MutableModel<N> model = processingContext.getMutableContext().getModel();
		String targetNS = activityContext.getActivityOutputType().getTargetNamespace();

		// Wrapping in a JAXBElement gives the marshaller a root element name.
		JAXBElement<OrganizationResponse> jaxbResponse = new ObjectFactory().createOrganizationResponse(response);
		String rootElementName = "ExecuteResult";
		N result = null;
		
		boolean needParseResult = activityConfig.isParseResult();
		
		Document doc = XMLUtility.createDocument(true, activityContext.getClassLoader());
		doc = JaxbUtils.marshal(jaxbResponse,doc);
		Element root = doc.getDocumentElement();
		// The marshalled root is renamed to ExecuteResult in the output type's target namespace.
		doc.renameNode(root, targetNS, rootElementName);
		
		Element nResponseName = XMLUtility.getFirstChildElement(root, null, "ResponseName");
		// ResponseName and Results are moved into no namespace to match the output layout.
		doc.renameNode(nResponseName, "", "ResponseName");
		
		Element nResults = XMLUtility.getFirstChildElement(root, null, "Results");
		doc.renameNode(nResults, "", "Results");
		
		List<Element> keyvaluePairs = XMLUtility.getChildElements(nResults, "", "KeyValuePairOfstringanyType");
		
		for(int i=0;i<keyvaluePairs.size();i++){
			Element keyvaluePair = keyvaluePairs.get(i);
			// Each pair, with its key and value, is moved into no namespace like its parent.
			doc.renameNode(keyvaluePair, "", "KeyValuePairOfstringanyType");
			
			Element key = XMLUtility.getFirstChildElement(keyvaluePair, "", "key");
			Element value = XMLUtility.getFirstChildElement(keyvaluePair, "", "value");
			doc.renameNode(key, "", "key");
			doc.renameNode(value, "", "value");
			
			// without parsing, the value is returned as serialized XML text
			if(!needParseResult){
				String xmlValue = SerializeAnyNode(value);
				
				// Old children are removed so that the value holds only the serialized text.
				while(value.hasChildNodes()){
					value.removeChild(value.getFirstChild());
				}
				
				value.appendChild(doc.createTextNode(xmlValue));
			}
			
			// xsi:type is dropped in both modes, so the output value declares no schema type.
			value.removeAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
		}

		String xmlResult = XMLUtility.convertToString(doc, activityContext.getClassLoader());
		
		N nDoc = XMLUtils.deserializeNode(xmlResult, processingContext);
		// The first child element of the deserialized document is ExecuteResult.
		result = model.getChildElements(nDoc).iterator().next();
		
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[] {"executeRequest"});
		
		return result;
	}
	
	/**
	 * Values with no xsi:type, or with a built-in XML Schema type, become their text content. Any
	 * other value is copied into a new document, renamed to its declared type, stripped of
	 * xsi:type and serialized. For example, xsi:type "p:Entity" with p bound to the contracts
	 * namespace yields a root Entity element in that namespace.
	 */
	private String SerializeAnyNode(Element anyNode){
		
		QName qname = getAnyNodeType(anyNode);
		
		if(qname == null 
				|| "http://www.w3.org/2001/XMLSchema".equals(qname.getNamespaceURI())){
			return anyNode.getTextContent();
		}
		
		Document newDoc = XMLUtility.createDocument(true, activityContext.getClassLoader());
		Node newNode = newDoc.importNode(anyNode, true);
		newDoc.appendChild(newNode);
		
		newDoc.renameNode(newNode, qname.getNamespaceURI(), qname.getLocalPart());
		((Element)newNode).removeAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
		
		String xml = XMLUtility.convertToString(newDoc, activityContext.getClassLoader());
		return 	xml;
	}

	

	/**
	 * Resolves xsi:type to a QName using the node's in-scope prefixes, or returns null when the
	 * attribute is absent.
	 */
	private QName getAnyNodeType(Element anyNode){
		
		String type = anyNode.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
		
		// getAttributeNS returns an empty string when the attribute is absent
		if(type != null && type.length() > 0){
			
			String prefix = "";
			String localName = type;
			
			int index = type.indexOf(":");
			// Requiring index > 0 means a leading colon is kept as part of the local name; for
			// "p:Entity" the prefix is "p" and the local name is "Entity".
			if(index>0){
				prefix = type.substring(0, index);
				localName = type.substring(index+1);
			}
			
			// An unbound prefix gives null here, and QName turns a null namespace into the empty
			// namespace.
			String ns = anyNode.lookupNamespaceURI(prefix);
			QName qname = new QName(ns, localName, prefix);
			
			return qname;
		}
		
		return null;
	}
}
