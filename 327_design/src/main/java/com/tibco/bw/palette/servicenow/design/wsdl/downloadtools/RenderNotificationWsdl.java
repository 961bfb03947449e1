/*
 * Builds a ServiceNow notification WSDL from a WSDL file on disk and writes it to a second path.
 * generateNotificationWSDL parses the input with DOM and passes it to buildDocument. buildDocument
 * copies the input root and its first xsd:schema attributes, moving the namespace to one derived
 * from the service name. It then wraps the getResponse type in a notificationData element with two
 * extra string fields and appends fixed message, portType, binding and service sections. The
 * result is written as indented XML, the input file is deleted, and getLatestStatus reports
 * whether any step failed.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RenderNotificationWsdl {
	
	/**
	 * Set to true at the start of each generateNotificationWSDL call and switched to false by any
	 * failing step, so it reflects only the most recent run.
	 */
	private boolean latestStatus;
	private String  serviceName;
	private String  inputFilePath;
	private String  outputFilePath;
	private String  headerText;
	private String  footerText;

	/**
	 * The third argument becomes the output path; inputFilePath names the WSDL that is read and
	 * then deleted after generation.
	 */
	public RenderNotificationWsdl(String serviceName, String orgWsdlFilePath, String NotifyWsdlFilePath, String inputFilePath, String headerText, String footerText){
		this.inputFilePath = inputFilePath;
		this.outputFilePath = NotifyWsdlFilePath;
		this.serviceName = serviceName;
		this.headerText = headerText;
		this.footerText = footerText;
	}
	
	public boolean getLatestStatus() {
		return latestStatus;
	}

	
	private void buildDocument(Document input, Document output) {
		Document orgDocument = null;
		Document devDocument = null;
		orgDocument = input;
		devDocument = output;

		// get the first element in the XML
		Element orgDocumentElement = orgDocument.getDocumentElement();
		// The root keeps the input root's qualified name, and its attributes, including xmlns
		// prefix declarations, are copied below as plain attributes so the prefixed names created
		// later serialize with their declarations.
		Element outPutElement = devDocument.createElement(orgDocumentElement.getNodeName());
		// get the attribute of the root node
		NamedNodeMap namedNodeMap = orgDocumentElement.getAttributes();

		// set attribute to output document element from input document element
		for (int i = 0; i < namedNodeMap.getLength(); i++) {
			Node attribute = namedNodeMap.item(i);
			String nodeName = attribute.getNodeName();
			String nodeValue = attribute.getNodeValue();
			if (nodeName.equals("xmlns:tns")) {
				nodeValue = "http://www.service-now.com/notification/" + serviceName.toLowerCase();
			} else if (nodeName.equals("targetNamespace")) {
				nodeValue = "http://www.service-now.com/notification/" + serviceName.toLowerCase();
			}
			outPutElement.setAttribute(nodeName, nodeValue);
		}
		// add the generated element into output document
		devDocument.appendChild(outPutElement);
		
		// wsdl:types
		Element types = devDocument.createElement("wsdl:types");
		outPutElement.appendChild(types);

		// xsd:schema
		Element xsdSchema = devDocument.createElement("xsd:schema");
		// get the attribute of xsd:schema in input document
		namedNodeMap = orgDocumentElement.getElementsByTagName("xsd:schema").item(0).getAttributes();
		// add attribute to xsd:schema in output document
		for (int i = 0; i < namedNodeMap.getLength(); i++) {
			Node attribute = namedNodeMap.item(i);
			String nodeName = attribute.getNodeName();
			String nodeValue = attribute.getNodeValue();
			if (nodeName.equals("targetNamespace")) {
				nodeValue = "http://www.service-now.com/notification/" + serviceName.toLowerCase();
			}
			xsdSchema.setAttribute(nodeName, nodeValue);
		}

		types.appendChild(xsdSchema);

		// xsd:element
		Element xsdElementNotificationData = devDocument.createElement("xsd:element");
		xsdElementNotificationData.setAttribute("name", "notificationData");
		xsdSchema.appendChild(xsdElementNotificationData);

		// Scans every xsd:element in the input and uses only the first one named getResponse.
		NodeList xsdElmentss = orgDocumentElement.getElementsByTagName("xsd:element");
		loop: for (int i = 0; i < xsdElmentss.getLength(); i++) {
			Element element = (Element) xsdElmentss.item(i);
			String attribute = element.getAttribute("name");
			if (attribute.equals("getResponse")) {
				// The first child node of getResponse is deep-cloned and adopted into the output,
				// so notificationData takes over the response element's content definition.
				xsdElementNotificationData.appendChild(devDocument.adoptNode(element.getChildNodes().item(0).cloneNode(true)));
				break loop;
			}
		}

		// get first child node
		Node xsdElementNotificationDataFirstChild = xsdElementNotificationData.getFirstChild().getFirstChild();
		// add Element to first child node
		Element xsdElementElement = devDocument.createElement("xsd:element");
		xsdElementElement.setAttribute("maxOccurs", "1");
		xsdElementElement.setAttribute("minOccurs", "0");
		xsdElementElement.setAttribute("name", "triggerDateTime");
		xsdElementElement.setAttribute("type", "xsd:string");
		// Inserting before the existing first child puts triggerDateTime at the head of the
		// container.
		xsdElementNotificationDataFirstChild.insertBefore(xsdElementElement, xsdElementNotificationDataFirstChild.getFirstChild());

		// get first child node
		Node xsdElementNotificationDataFirstChild2 = xsdElementNotificationData.getFirstChild().getFirstChild();
		Element xsdElementElement22 = devDocument.createElement("xsd:element");
		xsdElementElement22.setAttribute("maxOccurs", "1");
		xsdElementElement22.setAttribute("minOccurs", "0");
		xsdElementElement22.setAttribute("name", "operation");
		xsdElementElement22.setAttribute("type", "xsd:string");
		xsdElementNotificationDataFirstChild2.insertBefore(xsdElementElement22, xsdElementNotificationDataFirstChild2.getFirstChild());

		// wsdl:message
		Element wsdlMessage = devDocument.createElement("wsdl:message");
		wsdlMessage.setAttribute("name", "getSoapIn");
		// wsdl:part
		Element wsdlPart = devDocument.createElement("wsdl:part");
		wsdlPart.setAttribute("element", "tns:notificationData");
		// The part is named after the lowercased service name and points to notificationData in
		// the tns namespace.
		wsdlPart.setAttribute("name", serviceName.toLowerCase());

		outPutElement.appendChild(wsdlMessage);
		wsdlMessage.appendChild(wsdlPart);

		// wsdl:portType
		Element wsdlPortType = devDocument.createElement("wsdl:portType");
		// The portType, binding and port all share the name ServiceNowSoap, and the binding and
		// port reference it through the tns prefix.
		wsdlPortType.setAttribute("name", "ServiceNowSoap");

		// wsdl:operation
		Element wsdlOperation = devDocument.createElement("wsdl:operation");
		wsdlPortType.appendChild(wsdlOperation);
		wsdlOperation.setAttribute("name", "receiveNotification");

		// wsdl:input
		Element wsdlInput = devDocument.createElement("wsdl:input");
		wsdlOperation.appendChild(wsdlInput);
		wsdlInput.setAttribute("message", "tns:getSoapIn");
		// Sections are appended to the root in the order types, message, portType, binding,
		// service, the order WSDL 1.1 lays out.
		outPutElement.appendChild(wsdlPortType);

		// wsdl:binding
		Element wsdlBinding = devDocument.createElement("wsdl:binding");
		wsdlBinding.setAttribute("name", "ServiceNowSoap");
		wsdlBinding.setAttribute("type", "tns:ServiceNowSoap");

		// soap:binding
		Element soapBinding = devDocument.createElement("soap:binding");
		soapBinding.setAttribute("style", "document");
		soapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");

		// wsdl:operation
		Element wsdlOperation2 = devDocument.createElement("wsdl:operation");
		wsdlOperation2.setAttribute("name", "receiveNotification");
		// soap:operation
		Element soapOperation = devDocument.createElement("soap:operation");
		soapOperation.setAttribute("style", "document");
		// wsdl:input
		Element wsdlInput2 = devDocument.createElement("wsdl:input");
		// soap:body
		Element soapBody = devDocument.createElement("soap:body");
		soapBody.setAttribute("use", "literal");

		outPutElement.appendChild(wsdlBinding);
		wsdlBinding.appendChild(soapBinding);
		wsdlBinding.appendChild(wsdlOperation2);
		wsdlOperation2.appendChild(soapOperation);
		wsdlOperation2.appendChild(wsdlInput2);
		wsdlInput2.appendChild(soapBody);

		// wsdl:service
		Element wsdlService = devDocument.createElement("wsdl:service");
		wsdlService.setAttribute("name", "ServiceNow_" + serviceName.toLowerCase());

		// wsdl:port
		Element wsdlPort = devDocument.createElement("wsdl:port");
		wsdlPort.setAttribute("binding", "tns:ServiceNowSoap");
		wsdlPort.setAttribute("name", "ServiceNowSoap");

		// soap:address
		Element soapAddress = devDocument.createElement("soap:address");
		soapAddress.setAttribute("location", "http://localhost/notification." + serviceName.toLowerCase());

		outPutElement.appendChild(wsdlService);
		wsdlService.appendChild(wsdlPort);
		wsdlPort.appendChild(soapAddress);
	}

	/**
	 * Runs the whole conversion. Failures are recorded in latestStatus rather than thrown, and
	 * later steps still run after an earlier step fails.
	 */
	public void generateNotificationWSDL() {
		latestStatus = true;
		if (headerText == null){
			headerText = "";
		}
		if (footerText == null){
			footerText = "";
		}
		File inFile = new File(inputFilePath);
		// A missing input only clears the status here; builder.parse then fails with an
		// IOException that the catch below also records.
		if (!inFile.exists()) {
			latestStatus = false;
		}
		// delete service notification WSDL file
		Path fp = FileSystems.getDefault().getPath(outputFilePath);
		try {
			// Any previous output is removed and an empty file created, so every run starts from
			// an empty output file.
			Files.deleteIfExists(fp);
		} catch (IOException e) {
			latestStatus = false;
		}

		File outFile = new File(outputFilePath);
		if (!outFile.exists()) {
			try {
				outFile.createNewFile();
			} catch (IOException e1) {
				latestStatus = false;
			}
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		DocumentBuilder builder = null;
		Document inputNotifyWSDL = null;
		Document outputNotifyWSDL = null;
		try {
			// do not resolve external entities in the input WSDL
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = dbf.newDocumentBuilder();
			outputNotifyWSDL = builder.newDocument();
			outputNotifyWSDL.setXmlVersion("1.0");
			inputNotifyWSDL = builder.parse(inFile);
			buildDocument(inputNotifyWSDL, outputNotifyWSDL);
			FileOutputStream outputStream = new FileOutputStream(outFile);
			try {
				StreamResult streamResult = new StreamResult(outputStream);
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				// With INDENT on, this processor-specific key sets nested elements to indent by
				// two spaces.
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				transformer.transform(new DOMSource(outputNotifyWSDL), streamResult);
			} finally {
				// The stream is closed even when transform throws; the exception then reaches the
				// outer catch blocks.
				outputStream.close();
			}

		} catch (ParserConfigurationException e) {
			latestStatus = false;
		} catch (SAXException e) {
			latestStatus = false;
		} catch (IOException e) {
			latestStatus = false;
		} catch (TransformerConfigurationException e) {
			latestStatus = false;
		} catch (TransformerException e) {
			latestStatus = false;
		} finally {
			// delete temp WSDL
			fp = FileSystems.getDefault().getPath(inputFilePath);
			try {
				Files.deleteIfExists(fp);
			} catch (IOException e) {
			}
		}
	}
}
