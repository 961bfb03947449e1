package com.tibco.bw.tools.migrator.v6.palette.oebs.utils;

import com.tibco.xml.data.primitive.XmlNodeKind;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.StringReader;
import java.util.Iterator;

import org.xml.sax.InputSource;

public class BusinessEventMigratorUtil {
	// Convert an xml string to a XiNode.
		 public static XiNode covertSerilizabelValueToXiNode(String resourceStr) {
				// Returns null when parsing fails, and the reader is closed in either case.
				StringReader reader = new StringReader(resourceStr);
				InputSource source = new InputSource(reader);
				XiNode retNode = null;
				try {
					retNode = XiParserFactory.newInstance().parse(source).getFirstChild();
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					reader.close();
				}
				return retNode;
			}
		 /*
		  * Returns the event data as a string of element tags, or null if it can't be parsed.
		  */
		 public static String handleEventData(String eventDataString){
			// Null means the string did not parse, and the error has already been printed.
			XiNode node = covertSerilizabelValueToXiNode(eventDataString);
			while(node!=null && node.getNodeKind()!=XmlNodeKind.ELEMENT){
				node=node.getNextSibling();
			}
			if(node==null){
				return null;
			}
			return parseNodeToString(node);
		 }
			/*
			 * Rebuilds the node and its descendants as nested start and end tags.
			 */
			private static String parseNodeToString(XiNode node){
				// Attributes and text are dropped and only local names are kept, so <a
				// x="1"><b>t</b></a> becomes <a><b></b></a>.
				StringBuffer strB = new StringBuffer();
				String nodeName=node.getName().localName;
				strB.append("<").append(nodeName).append(">");
				Iterator<XiNode> children=XiChild.getIterator(node);
				while(children.hasNext()) {
					XiNode child=children.next();
					/*
					 * Skip every node that is not an element.
					 */
					if(child.getNodeKind()==XmlNodeKind.ELEMENT)
							{
						    	strB.append(parseNodeToString(child));
							}
				}
				strB.append("</").append(nodeName).append(">");
				return strB.toString();
			}
}
