/*
 * Parses an XSLT string into the DOM held in doc, adds Salesforce composite sub-request elements
 * to its first xsl:template, and serializes the result back to text. parseXSLT must run first,
 * because addSubRequest, addNamespace and the no-argument convertDocToString all read doc.
 * addSubRequest uses activityName to choose the element names and the namespace prefix (through
 * addNamespace). It imports composite_dep.xsd by a path relative to the process file, then appends
 * one subRequest whose fields are xsl:value-of string literals. addSubRequestinExistingGraph
 * builds the same subRequest shape in a caller's Document and leaves placing it to the caller, who
 * can use convertStringToDoc and convertDocToString(Document) around it.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.salesforce.composite.design.schema.Body;
import com.tibco.bw.palette.salesforce.composite.design.schema.GraphModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XSLTProcessor {

	/**
	 * State shared by the instance methods: parseXSLT replaces it, and addSubRequest and
	 * addNamespace change it in place. It stays null until a parse succeeds.
	 */
	public Document doc = null;
	/**
	 * Matched exactly against "SalesforceCompositeGraph", "SalesforceCompositeBatch" and
	 * "SalesforceCompositeDependent". Any other value gets the default input element name and the
	 * CompositeDependent namespace.
	 */
	public String activityName;
	
	public XSLTProcessor (String activityName){
		this.activityName = activityName;
	}
	
	/**
	 * Returns this so callers can chain addSubRequest and convertDocToString. If parsing throws,
	 * doc keeps its previous value.
	 */
	public XSLTProcessor parseXSLT(String xslt) throws ParserConfigurationException, SAXException, IOException {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		
		StringBuilder xmlStringBuilder = new StringBuilder();
		xmlStringBuilder.append(xslt);

		// The parser reads a byte stream, so the string is encoded as UTF-8 first.
		ByteArrayInputStream input = new ByteArrayInputStream(
				xmlStringBuilder.toString().getBytes("UTF-8"));
		doc = builder.parse(input);
		return this;
	}

	/**
	 * Appends one sub-request per call, so repeated calls add more subRequest (or graphInput)
	 * elements under the same request element. Returns this even when it gives up early.
	 */
	public XSLTProcessor addSubRequest(CompositeAbstract modelObject, SubRequestModel subRequestModel, GraphModel graphModel, IFile processFile) {

		Element root = doc.getDocumentElement();
		String namespace = addNamespace();
		String schemaLocation = null;
		
		/** build schema-location for xsl file **/
		try {
			IProject project = DtResourcesHelper.getCurrentProject(modelObject);
			DesignUiUtil designUtil = new DesignUiUtil();
			IFile xsdFile = designUtil.getFileByName(project, "composite_dep.xsd");
			if (xsdFile == null) {
				throw new Exception("Could not fetch composite_dep.xsd file");
			}
			schemaLocation = xsdFile.getProjectRelativePath().toString();
			String processPath = project.getName() + "/" + processFile.getProjectRelativePath().toString();
			// The depth counts the folders between the project and the process file. Example:
			// project P with process Processes/a/Main.bwp gives "P/Processes/a/Main.bwp", which
			// has 3 slashes, so the depth is 2 and Schemas/composite_dep.xsd becomes
			// ../../Schemas/composite_dep.xsd.
			int depthProcess = StringUtils.countMatches(processPath, "/") - 1;
			for (int i = 0; i < depthProcess; i++) {
				schemaLocation = "../" + schemaLocation;
			}
			if (schemaLocation == null || schemaLocation.trim().isEmpty()) {
				throw new Exception("Could not fetch file path for composite_dep.xsd file");
			}
		} catch (Exception ex) {
			// On any failure here the document is left without sub-request changes, apart from a
			// namespace declaration addNamespace may already have added, and the method still
			// returns this.
			ex.printStackTrace();
			return this;
		}
		// getElementsByTagName matches the literal qualified name, so the stylesheet must use the
		// xsl prefix. The cns prefix declared here is the one the sobject xsi:type values refer
		// to.
		Element stylesheet = (Element) doc.getElementsByTagName("xsl:stylesheet").item(0);
		stylesheet.setAttribute("xmlns:cns", "urn:sobject.comp.sforce.sub.request");
		stylesheet.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		
		// The schema import is added only once, so later calls keep the first schema-location even
		// if the process file has moved.
		if (doc.getElementsByTagName("xsl:import-schema") == null || doc.getElementsByTagName("xsl:import-schema").getLength() == 0) {
			Element xslImportSchema = doc.createElement("xsl:import-schema");
			
			xslImportSchema.setAttribute("namespace", "urn:sobject.comp.sforce.sub.request");
			xslImportSchema.setAttribute("schema-location", schemaLocation);
			
			stylesheet.appendChild(xslImportSchema);
			
		}
		// Exceptions from creating the process import are reported, and the XSLT is still extended.
		if (!ModelHelper.INSTANCE.getProcess(modelObject).getImports().contains("urn:sobject.comp.sforce.sub.request")) {
			try {
				// The process-level XSD import uses the same namespace and relative location as
				// the stylesheet import. A failure is only printed.
				ModelHelper.INSTANCE.createProcessImport(modelObject, ModelHelper.ImportType.XSD, "urn:sobject.comp.sforce.sub.request", schemaLocation);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		String inputElementName = "SalesforceCompositeInput";
		String rootElementName = "compositeRequest";
		String bodyName = "body";
		// Graph keeps the body name "body", while Batch uses richInput and batchRequests. Every
		// other activity uses the SalesforceCompositeInput and compositeRequest defaults.
		if (activityName.equals("SalesforceCompositeGraph")) {
			inputElementName = "SalesforceCompositeGraphInput";
			rootElementName = "graphRequests";
			bodyName = "body";
		}
		if (activityName.equals("SalesforceCompositeBatch")) {
			inputElementName = "SalesforceCompositeBatchInput";
			rootElementName = "batchRequests";
			bodyName = "richInput";
		}
		
		
		//if SalesforceCompositeInput doesn't exists, create it
		if (doc.getElementsByTagName(namespace + ":" + inputElementName).getLength() == 0) {
			Element salesforceCompositeInput = doc.createElement(namespace + ":" + inputElementName);
			root.getElementsByTagName("xsl:template").item(0).appendChild(salesforceCompositeInput);
		}

		//create compositeRequest Element
		Node compositeRequest = null;
		// The request container is looked up by its unprefixed name and is reused once it exists,
		// which lets sub-requests from successive calls pile up in one list.
		if (root.getElementsByTagName(rootElementName).getLength() == 0) {
			compositeRequest = doc.createElement(rootElementName);
			doc.getElementsByTagName(namespace + ":" + inputElementName).item(0).appendChild(compositeRequest);
		} else {
			compositeRequest = root.getElementsByTagName(rootElementName).item(0);
		}

		//create subRequest structure
		Element subRequest = null;
		Element GraphInput = null;
		//for graph
		if (activityName.equals("SalesforceCompositeGraph")) {
			GraphInput = doc.createElement("graphInput");
			//graphId
			Attr attrgraphId = doc.createAttribute("select");
			// Each select value is wrapped in double quotes so the XPath is a string literal. For
			// example, graph id g1 becomes select="\"g1\"", which outputs the text g1.
			attrgraphId.setTextContent("\"" + graphModel.getGraphId() + "\"");
			Element xslValgraphId = doc.createElement("xsl:value-of");
			xslValgraphId.setAttributeNode(attrgraphId);
			Element graphId = doc.createElement("graphId");
			graphId.appendChild(xslValgraphId);
			GraphInput.appendChild(graphId);
			
			subRequest = doc.createElement("subRequest");
			//referenceId
			Attr attrRefId = doc.createAttribute("select");
			attrRefId.setTextContent("\"" + subRequestModel.getReferenceId() + "\"");
			Element xslValRefId = doc.createElement("xsl:value-of");
			xslValRefId.setAttributeNode(attrRefId);
			Element referenceId = doc.createElement("referenceId");
			referenceId.appendChild(xslValRefId);
			subRequest.appendChild(referenceId);
		} 
		// Non-graph activities create their subRequest here, and only the Dependent activity adds
		// a referenceId.
		if (subRequest == null) {
			subRequest = doc.createElement("subRequest");
		}
		//for dependent
		if (activityName.equals("SalesforceCompositeDependent")) {
			//referenceId
			Attr attrRefId = doc.createAttribute("select");
			attrRefId.setTextContent("\"" + subRequestModel.getReferenceId() + "\"");
			Element xslValRefId = doc.createElement("xsl:value-of");
			xslValRefId.setAttributeNode(attrRefId);
			Element referenceId = doc.createElement("referenceId");
			referenceId.appendChild(xslValRefId);
			subRequest.appendChild(referenceId);
		}
		//url
		Attr attrUrl = doc.createAttribute("select");
		attrUrl.setTextContent("\"" + subRequestModel.getUrl() + "\"");
		Element xslValUrl = doc.createElement("xsl:value-of");
		xslValUrl.setAttributeNode(attrUrl);
		Element url = doc.createElement("url");
		url.appendChild(xslValUrl);
		subRequest.appendChild(url);
		//method
		Attr attrMethod = doc.createAttribute("select");
		// The method value is the enum's string form, quoted as a literal.
		attrMethod.setTextContent("\"" + subRequestModel.getMethod() + "\"");
		Element xslValMethod = doc.createElement("xsl:value-of");
		xslValMethod.setAttributeNode(attrMethod);
		Element method = doc.createElement("method");
		method.appendChild(xslValMethod);
		subRequest.appendChild(method);
		//body if method != GET		
		if (subRequestModel.getMethod() != SubRequestModel.Method.GET) {
			Element body = doc.createElement(bodyName);
			//for jsonBody
			if (subRequestModel.getBody().getElementType() == Body.ElementType.JSON) {
				Element jsonString = doc.createElement("jsonBody");
				body.appendChild(jsonString);
			}
			//for binaryBody
			if (subRequestModel.getBody().getElementType() == Body.ElementType.BINARY) {
				Element binaryString = doc.createElement("binaryBody");
				body.appendChild(binaryString);
			}			
			//for sobject
			if (subRequestModel.getBody().getElementType() == Body.ElementType.COMPLEX) {
				Element sObject = doc.createElement("sobject" );
				// The xsi:type names the sObject type in the cns namespace, for example
				// cns:Account for an element named Account.
				sObject.setAttribute("xsi:type", "cns:" + subRequestModel.getBody().getElement().getName());
				body.appendChild(sObject);
			}		
			subRequest.appendChild(body);
		}		
			
		// A graphInput is appended under the request container; otherwise the bare subRequest is
		// appended there.
		if (GraphInput != null) {
			GraphInput.appendChild(subRequest);	
			doc.getElementsByTagName(rootElementName).item(0).appendChild(GraphInput);
		} else {
			/** add subRequest to compositeRequest **/			
			doc.getElementsByTagName(rootElementName).item(0).appendChild(subRequest);
		}
		
		return this;
	}
	

	//add SubRequest in existing graph
	public Element addSubRequestinExistingGraph(CompositeAbstract modelObject, SubRequestModel subRequestModel, IFile processFile, Document doc) {

		Element subRequest = null;
		String bodyName = "body";
		
		subRequest = doc.createElement("subRequest");
		//referenceId
		Attr attrRefId = doc.createAttribute("select");
		attrRefId.setTextContent("\"" + subRequestModel.getReferenceId() + "\"");
		Element xslValRefId = doc.createElement("xsl:value-of");
		xslValRefId.setAttributeNode(attrRefId);
		Element referenceId = doc.createElement("referenceId");
		referenceId.appendChild(xslValRefId);
		subRequest.appendChild(referenceId);
		//url
		Attr attrUrl = doc.createAttribute("select");
		attrUrl.setTextContent("\"" + subRequestModel.getUrl() + "\"");
		Element xslValUrl = doc.createElement("xsl:value-of");
		xslValUrl.setAttributeNode(attrUrl);
		Element url = doc.createElement("url");
		url.appendChild(xslValUrl);
		subRequest.appendChild(url);
		//method
		Attr attrMethod = doc.createAttribute("select");
		attrMethod.setTextContent("\"" + subRequestModel.getMethod() + "\"");
		Element xslValMethod = doc.createElement("xsl:value-of");
		xslValMethod.setAttributeNode(attrMethod);
		Element method = doc.createElement("method");
		method.appendChild(xslValMethod);
		subRequest.appendChild(method);
		//body if method != GET		
		if (subRequestModel.getMethod() != SubRequestModel.Method.GET) {
			Element body = doc.createElement(bodyName);
			//for jsonBody
			if (subRequestModel.getBody().getElementType() == Body.ElementType.JSON) {
				Element jsonString = doc.createElement("jsonBody");
				body.appendChild(jsonString);
			}
			//for binaryBody
			if (subRequestModel.getBody().getElementType() == Body.ElementType.BINARY) {
				Element binaryString = doc.createElement("binaryBody");
				body.appendChild(binaryString);
			}			
			//for sobject
			if (subRequestModel.getBody().getElementType() == Body.ElementType.COMPLEX) {
				Element sObject = doc.createElement("sobject" );
				sObject.setAttribute("xsi:type", "cns:" + subRequestModel.getBody().getElement().getName());
				body.appendChild(sObject);
			}		
			subRequest.appendChild(body);
		}	
		
		return subRequest;
	}
	
	/* Convert Document to String */
	public String convertDocToString() throws TransformerException {

		DOMSource domSource = new DOMSource(doc);
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		TransformerFactory tf = TransformerFactory.newInstance();		
		Transformer transformer = tf.newTransformer();
		transformer.transform(domSource, result);
		return writer.toString();		

	}
	
	/* Convert Document to String */
	public String convertDocToString(Document doc) throws TransformerException {

		DOMSource domSource = new DOMSource(doc);
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		TransformerFactory tf = TransformerFactory.newInstance();		
		Transformer transformer = tf.newTransformer();
		transformer.transform(domSource, result);
		return writer.toString();	

	}

	
	
	/** convert string to doc object **/
	public Document convertStringToDoc(String xml) throws TransformerException {
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
		    // do not resolve external entities or DTDs
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    factory.setExpandEntityReferences(false);
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    Document d = builder.parse(new InputSource(new StringReader(xml)));
		    return d;
		} catch (Exception e) {
			e.printStackTrace();
		    return null;
		}
	}
	
	/**
	 * Looks for a root attribute whose value is the activity's namespace URI and returns the part
	 * of its name after the colon (xmlns:ns1 gives ns1). If none is found, it declares the URI as
	 * xmlns:tns on the root and returns tns.
	 */
	private String addNamespace() {
		Element root = doc.getDocumentElement();
		NamedNodeMap attrMap = root.getAttributes();
		String namespaceStr = "http://www.tibco.com/SalesforceComposite/CompositeDependent";
		if (activityName.equals("SalesforceCompositeBatch")) {
			namespaceStr = "http://www.tibco.com/SalesforceComposite/CompositeBatch";
		}
		if (activityName.equals("SalesforceCompositeGraph")) {
			namespaceStr = "http://www.tibco.com/SalesforceComposite/CompositeGraph";
		}
		//if namespace exists, return its prefix
		for (int i = 0; i < attrMap.getLength(); i++) {
			if (attrMap.item(i).getNodeValue().equals(namespaceStr)) {
				String namespace = attrMap.item(i).getNodeName();
				if (namespace.contains(":")) {
					return namespace.split(":")[1];
				}
				return namespace;
			}
		}
		
		Attr tns = doc.createAttribute("xmlns:tns");
		tns.setTextContent(namespaceStr);
		root.setAttributeNode(tns);
		
		return "tns";
	}



}
