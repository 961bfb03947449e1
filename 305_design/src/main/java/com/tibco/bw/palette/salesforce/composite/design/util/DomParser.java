/*
 * Lists the sObject type names defined in a WSDL or schema stream: the name of each complexType
 * whose extension has base "ens:sObject", excluding the sObject type itself. Names are returned in
 * document order.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 *Dom parser class to parse the dom element and read
 * the data from xml.
 *
 */
public class DomParser {
	
	public String[] getSalesforceObjects(InputStream is)	throws DocumentException {
	      try {
	          SAXReader otherSaxReader = new SAXReader();
	          Document doc = otherSaxReader.read(is);
	          List<Node> elements = doc.getRootElement().selectNodes("//*[name() = 'complexType']");
	          List<String> sObjectList = new ArrayList<String>();
	          String[] sObjects = new String[elements.size()-1];
	          for(Node element:elements) {
	        	  if(Node.ELEMENT_NODE==element.getNodeType())
	        	  {
		              Element ele = (Element)element;
		              Element baseEl = ((Element)element.selectSingleNode(".//*[name() = 'extension']"));
		              // The base must be exactly "ens:sObject", so the document has to use the ens
		              // prefix for that namespace.
		              if(baseEl!=null && baseEl.attributeValue("base").equals("ens:sObject") && !ele.attributeValue("name").equals("sObject")) {
		            	  sObjectList.add(ele.attributeValue("name"));
		              }
	        	  }
	          }
	          sObjects = sObjectList.toArray(new String[0]);
	          return sObjects;
	      } catch (DocumentException e) {
	          throw e;
	      }

	
	}
}
