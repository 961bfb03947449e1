/*
 * Console dump helpers for debugging message objects, each printing a "=====msg=====" banner
 * before its content. XiNode trees are written by the recursive dispXiNode, with each level
 * indented four spaces further. For each node, it shows the node's attribute names, then recurses
 * into everything the node's descendant axis yields. For XiDefaultNode instances, it also recurses
 * into the node's children. printSoapMessage prints header and body maps and blocks, and expands
 * XinXmlElement body blocks through the same tree printer.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.nodes.XiDefaultNode;
import com.tibco.xml.soap.api.SoapMessage;
import com.tibco.xml.soap.api.transport.TransportMessage;
import com.tibco.xml.soap.impl.data.XinXmlElement;
import com.tibco.xml.xdata.InputData;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public class DebugTool {
	public static void printTransportMsg(final TransportMessage tm, final String msg){
		System.out.println("=====" + msg + "=====");
	}
	
	public static void printXiNode(final XiNode node, final String msg){
		System.out.println("=====" + msg + "=====");
		dispXiNode(node, "");
	}
	
	public static void printInputData(final InputData inputData, final String msg){
		System.out.println("=====" + msg + "=====");
		System.out.println(inputData.toString());
	}
	
	private static void dispXiNode(final XiNode node, String ind){
		// Strings are immutable, so the added indent applies only to this call and its recursion,
		// and sibling nodes print at the same depth.
		ind += "    ";
		System.out.println(ind + "[Begin]: " + node.getClass() + " : " + node.toString());
		StringBuilder sb = new StringBuilder();
		sb.append("--attributes ");
		// Attribute names are joined on a single line, each preceded by " : ".
		for(Enumeration<?> enume = node.getAttributeNames(); enume.hasMoreElements();){
			final String name = (String)enume.nextElement();
			sb.append(" : " + name);
		}
		System.out.println(ind + sb.toString());
		
		System.out.println(ind + "--descendantAxis: ");
		Iterator iterator = node.getDescendantAxis();
		while( iterator.hasNext() ){
			XiNode obj = (XiNode)iterator.next();
			dispXiNode(obj, ind);
		}
		
		System.out.println(ind + "--children: ");
		// Other node types still print the "--children:" label, but nothing follows it.
		if( node instanceof XiDefaultNode ){
			XiDefaultNode defaultNode = (XiDefaultNode)node;
			iterator = defaultNode.getChildren();
			while( iterator.hasNext() ){
				XiNode obj = (XiNode)iterator.next();
				dispXiNode(obj, ind);
			}
		}
		// The [End] line uses the same indent as its [Begin] line, so a node's whole block can be
		// matched by indentation.
		System.out.println(ind + "[End]: " + node.getClass() + " : " + node.toString());
	}
	
	/**
	 * Prints the header and body of the SOAP message.
	 * @param soapMessage
	 */
	public static void printSoapMessage(final SoapMessage soapMessage, final String msg) {
		System.out.println("=====" + msg + "=====");
		Map headAttr = soapMessage.getHeaderAttributes();
        System.out.println("HeaderAttributes: " + headAttr);
		Map headNamespace = soapMessage.getHeaderDeclaredNamespaces();
        System.out.println("HeaderNampspace: " + headNamespace);
        System.out.println("HeaderBlocks: ");
        // Each header block is printed as its runtime class followed by its toString, with no tree
        // expansion.
        Iterator iterator = soapMessage.getSoapHeaderBlocks().iterator();
        while( iterator.hasNext() ){
            Object obj = iterator.next();
        	System.out.println(obj.getClass());
            System.out.println(obj);
        }
        
        
		Map bodyAttr = soapMessage.getBodyAttributes();
        System.out.println("BodyAttributes: " + bodyAttr);
		Map bodyNamespace = soapMessage.getBodyDeclaredNamespaces();
        System.out.println("BodyNampspace: " + bodyNamespace);
        System.out.println("BodyBlocks: ");
        iterator = soapMessage.getSoapBodyBlocks().iterator();
        while( iterator.hasNext() ){
            Object obj = iterator.next();
        	System.out.println(obj.getClass());
            System.out.println(obj);
            // Only XinXmlElement body blocks get the full recursive tree after their class and
            // toString lines.
            if( obj instanceof XinXmlElement ) dispXinXmlElement((XinXmlElement)obj);
        }
	}
	
	/**
	 * Starting from an empty indent makes the element's root print at four spaces, the same as
	 * printXiNode.
	 */
	private static void dispXinXmlElement(XinXmlElement xmlElement){
		dispXiNode(xmlElement.getElement(), "");
	}
}
