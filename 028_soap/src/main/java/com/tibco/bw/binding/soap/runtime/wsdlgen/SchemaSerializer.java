/*
 * Writes an inline XML Schema extension element of a WSDL definition as indented XML. marshall
 * casts the extension to the wsdl4j Schema type, prints a four-space lead, hands the schema's DOM
 * element to serializeXML, and ends the line. serializeXML runs an identity transform, built from
 * the shared factory in WSDLReaderUtil, straight into the caller's writer.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.io.PrintWriter;
import java.io.Serializable;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

public class SchemaSerializer implements ExtensionSerializer, Serializable {

	/**
	 * Standard serialVersionUID
	 */
	public static final long serialVersionUID = 1L;
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	
	/**
	 * Only extension and pw are used; an extension that is not a javax.wsdl Schema fails the cast
	 * below with ClassCastException.
	 */
	public void marshall(Class parentType, QName elementType,
			ExtensibilityElement extension, PrintWriter pw, Definition def,
			ExtensionRegistry extReg) throws WSDLException {
		 javax.wsdl.extensions.schema.Schema schema =
	            (javax.wsdl.extensions.schema.Schema)extension;
		 pw.print("    ");
		 serializeXML (schema.getElement(), pw);
		 pw.println();
			
		
	}

	private void serializeXML (Node root, PrintWriter pw) {		
		try{
			TransformerFactory tfactory = WSDLReaderUtil.getTransformerFactory();
	    
			Transformer transformer = tfactory.newTransformer();

			// set the output properties
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","4");
			// The schema lands in the middle of a WSDL document, where a second XML declaration is
			// not allowed.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");

			// convert the input tree to output stream with StreamResult
			StreamResult result = new StreamResult(pw);
			DOMSource source = new DOMSource(root);

			// transform
			transformer.transform(source, result);
		}catch(TransformerException e){
			// Transform errors are logged and not rethrown, so marshall still returns normally and
			// the writer may hold only part of the element.
			logger.error(getStackTrace(e));
		}
	}
	
	/**
	 * Joins the stack frames, one per line; the exception's message and its cause are not
	 * included.
	 */
	private String getStackTrace(Exception e) {
		StringBuilder sb = new StringBuilder("");
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}

		return sb.toString();

	}	
}
