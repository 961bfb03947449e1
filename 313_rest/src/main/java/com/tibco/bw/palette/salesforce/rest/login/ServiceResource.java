/*
 * Parses a SOAP login WSDL once and pulls from it the target namespace, the login endpoint, the
 * API version and the entity namespace. It also prepares a SOAP login envelope for that namespace.
 * The constructor does all the work; the getters and setters only expose the results.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class ServiceResource {
	
	private Document wsdlDoc;
	private String namespace;
	private String apiVersion;
	private String loginUrl;
	private String entityNamespace;
	
	/**
	 * The namespace placeholder is replaced in the constructor; the username and password
	 * placeholders stay in place for a caller to fill in before sending.
	 */
	public String loginBody = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
            + "<env:Envelope "
            + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "
            + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
            + "xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" "
            + "xmlns:n=\"urnPlaceHolder\""
            + ">"
            + "<env:Body>"
            + "<n:login>"
            + "<n:username>usernamePlaceholder</n:username>" 
            + "<n:password>passwordPlaceHolder</n:password>" 
            + "</n:login>"
            + "</env:Body>" 
            + "</env:Envelope>";

	public ServiceResource(InputStream wsdlInputStream) {
		SAXReader reader = new SAXReader();
		// do not resolve external entities or DTDs while parsing the WSDL
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// A failed parse is raised with its cause, so wsdlDoc is never null for the lookups below.
		try {
			wsdlDoc = reader.read(wsdlInputStream);
		} catch (DocumentException e) {
			throw new IllegalArgumentException("Unable to parse WSDL", e);
		}
		namespace = wsdlDoc.getRootElement().attribute("targetNamespace").getValue();
		Element loginEl = (Element) wsdlDoc.getRootElement()
			.selectSingleNode(".//*[name() = 'soap:address']");
		loginUrl = loginEl.attribute("location").getValue();
		apiVersion = loginUrl.split("/")[6];
		loginBody = loginBody.replace("urnPlaceHolder", namespace);
		// The root must declare the ens prefix; its namespace URI becomes the entity namespace.
		entityNamespace = wsdlDoc.getRootElement().getNamespaceForPrefix("ens").getText();
	}
	/**
	 * Parses a local WSDL file and prints its entity namespace.
	 */
	public static void main(String[] args) throws FileNotFoundException {
		File file = new File("/home/jdoe/ent44.wsdl");
		InputStream is = new FileInputStream(file);
		ServiceResource res = new ServiceResource(is);
		System.out.println(res.getEntityNamespace());
	}

	public Document getWsdlDoc() {
		return wsdlDoc;
	}

	public void setWsdlDoc(Document wsdlDoc) {
		this.wsdlDoc = wsdlDoc;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public String getEntityNamespace() {
		return entityNamespace;
	}

}
