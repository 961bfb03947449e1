/*
 * Rewrites a Set Context activity's XSLT binding so that its template keeps a single element. The
 * binding is printed to XML, parsed into an XiNode tree, searched depth-first by the private
 * finders, trimmed, serialized and read back as a StylesheetBinding. repair just delegates to this
 * rewrite, and replaceAll returns the version string untouched.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SetContextActivityBindingFixer implements IBw5xBindingFixer {

	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheetBinding) {
		return getBindingForSetContextActivity(stylesheetBinding);
	}
	
	// Keeps only the first nested element named like the template's first element
	public StylesheetBinding getBindingForSetContextActivity (StylesheetBinding sb) {
		// On any exception, including a null from a finder when no template exists, the catch
		// blocks print the trace and this original text is read back, so the binding stays
		// unchanged.
		String xml = sb.toString();
		try {
			XiNode node = XiParserFactory.newInstance().parse(new InputSource(new StringReader(xml)));
			XiNode templateNode = getChildElementByName(node, "template");
			// This is the first element under the template with a non-empty local name. For
			// template > root > root, name1 is root and the inner root is the element kept.
			XiNode node1 = getChildElementLocal(templateNode);
			String name1 = node1.getName().getLocalName();
			ArrayList<XiNode> childNodes = getChildElementsByName(node1, name1);
			if (childNodes.size() > 0 ) {
				XiNode selectNode = childNodes.get(0);
				// Clearing the template before appending means it ends with exactly the kept
				// element.
				templateNode = removeAllChildren(templateNode);
				templateNode.appendChild(selectNode);
				xml = XiSerializer.serialize(node);
			}
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ReadFromXSLT.read(xml);
	}

	@Override
	public String replaceAll(IMigrationContext context, String bwVersion,
			ActivityReport activityReport) {
		return bwVersion;
	}
	
	/**
	 * Gathers at most one match per direct child element: the child itself if its local name
	 * matches, otherwise the first match in its subtree. Text and other non-element nodes are
	 * skipped.
	 */
	private ArrayList<XiNode> getChildElementsByName (XiNode rootNode, String nodeName) {
		ArrayList<XiNode> elementNodes = new ArrayList<XiNode>();
		Iterator<?> children = rootNode.getChildren();
		while(children.hasNext()) {
			XiNode xiNode = (XiNode) children.next();
			if (xiNode.getNodeKind().toString() != "element") {
				continue;
			}
			if(xiNode.getName().getLocalName().equals(nodeName)) {
				elementNodes.add(xiNode);
				continue;
			}
			XiNode node = getChildElementByName(xiNode, nodeName);
			if (node != null) {
				elementNodes.add(node);
			}
		}
		return elementNodes;
	}
	
	/**
	 * Searches depth-first in document order for the first descendant element with that local
	 * name, and returns null if there is none.
	 */
	private XiNode getChildElementByName (XiNode rootNode, String nodeName) {
		Iterator<?> children = rootNode.getChildren();
		while(children.hasNext()) {
			XiNode xiNode = (XiNode) children.next();
			if (xiNode.getNodeKind().toString() != "element") {
				continue;
			}
			if(xiNode.getName().getLocalName().equals(nodeName)) {
			  return xiNode;
			}
			XiNode node = getChildElementByName(xiNode, nodeName);
			if (node != null) {
				return node;
			}
			
		}
		return null;
	}
	
	/**
	 * Returns the first child element with a non-empty local name, recursing only into elements
	 * whose local name is empty, or null if there is none.
	 */
	private XiNode getChildElementLocal (XiNode rootNode) {
		Iterator<?> children = rootNode.getChildren();
		while(children.hasNext()) {
			XiNode xiNode = (XiNode) children.next();
			if (xiNode.getNodeKind().toString() != "element") {
				continue;
			}
			if(! xiNode.getName().getLocalName().isEmpty()) {
			  return xiNode;
			}
			XiNode node = getChildElementLocal(xiNode);
			if (node != null) {
				return node;
			}
		}
		return null;
	}
	
	private XiNode removeAllChildren(XiNode rootNode) {
		for (Iterator it = rootNode.getChildren(); it.hasNext();) {
			XiNode n = (XiNode)it.next();		
	          rootNode.removeChild(n);
	        }
		return rootNode;
	}
}
