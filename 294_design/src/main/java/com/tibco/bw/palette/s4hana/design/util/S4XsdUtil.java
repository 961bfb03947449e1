/*
 * Static helpers for S/4HANA metadata: one collects service node templates from an XML file on
 * disk, the other loads an XSD from the workspace as an EMF schema. They share no state, and the
 * private constructor keeps the class from being instantiated.
 */
package com.tibco.bw.palette.s4hana.design.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.SAXException;

public class S4XsdUtil {

	private S4XsdUtil(){}
	
	/**
	 * Looks only at the root's direct child elements whose name attribute is "Paths". Under each
	 * such node it goes one level into each child element and records the s4:template attribute of
	 * every element below it, so root > Paths > group > entry yields each entry's template in
	 * document order. Parse, setup or I/O failures are printed and an empty list is returned.
	 */
	public static List<String> getServiceNodeNames(String fullPath){
		List<String> serviceNodeList = new ArrayList<String>();
		File file = new File(fullPath);
		 SAXReader reader = new SAXReader();
		// try-with-resources closes the stream on every path, including a failed parse.
		try (InputStream inputStream = new FileInputStream(file)) {
			// do not resolve external entities
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    Document document = reader.read(inputStream);
		    Element root = document.getRootElement();
		    int size = root.nodeCount();
			for (int i = 0; i < size; i++) {
				Node node = root.node(i);
				if (node instanceof Element) {
					String name = node.valueOf("@name");
					if(name.equals("Paths")){
						Element nodeElement = (Element)node;
						int size1 = nodeElement.nodeCount();
						for (int j = 0; j < size1; j++) {
							Node n2 = nodeElement.node(j);
							if (n2 instanceof Element) {
								Element s1 = (Element)n2;
								int size2 = s1.nodeCount();
								for (int j2 = 0; j2 < size2; j2++) {
									Node n3 = s1.node(j2);
									if (n3 instanceof Element) {
										String name3 = n3.valueOf("@s4:template");
										serviceNodeList.add(name3);
										System.out.println(name3);
									}
								}
							}
						}
					}
					System.out.println(node.getText());
				}
			}
			return serviceNodeList;
		} catch (DocumentException e) {
			e.printStackTrace();
		}catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } catch (SAXException e) {
	        e.printStackTrace();
	    }
		return serviceNodeList;
	}

	/**
	 * Loads the same way as the signature class's method: a fresh ResourceSet per call and loading
	 * on demand. Any failure is printed and returned as null.
	 */
	public static XSDSchema loadXSDSchema(IFile xsdFile) {
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdResource = (XSDResourceImpl) resourceSet
					.getResource(URI.createURI("platform:/resource" + xsdFile.getFullPath()), true);
			XSDSchema xsdSchema = xsdResource.getSchema();
			return xsdSchema;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
