/*
 * Builds the same flat-file schema tree from a parsed Node tree in which layout settings are
 * string attributes with the ae: prefix. The list-taking convert selects top-level complex nodes
 * by name. The per-node convert creates and links a schema node, then parsePubRecRootSchmaNode
 * adds its simple children as fields and recurses into its complex children. Numbers and flags are
 * parsed with Integer.parseInt, Boolean.parseBoolean and Boolean.valueOf.
 */
package com.tibco.bw.palette.fileplugin.xsd.util;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.Node;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.SimpleNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.AttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubDliAttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubDliSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubPosAttrNode;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAPubPosSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FASchemaTree;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.SchemaNode;

import java.util.List;

public class NodeToFileConverter {
     /**
      * A null node does nothing. Only complex children whose names appear in schemas are
      * converted, and any other child and its subtree are skipped.
      */
     public static void convert(List<String> schemas, Node node, FASchemaTree schemaManager, SchemaNode parentNode, String classType) throws FAException {
   	  if(node==null) return;
   	  List<Node> complexNodes=node.getComplexList();
   	  for(Node complexNode : complexNodes){
   		  if(schemas.contains(complexNode.getName())){
   		  convert(complexNode, schemaManager, parentNode, classType);
   		  }
   	  }
   }
     
     /**
      * The classType argument is replaced at once by the node's own ae:type, so the value passed
      * in has no effect here.
      */
     public static void convert(Node complexNode, FASchemaTree schemaManager, SchemaNode parentNode, String classType) throws FAException {
    	  classType = complexNode.getAttribute("ae:type");
    	  SchemaNode schemaNode=null;
    	  if(classType.equalsIgnoreCase("delimited")){
    		  schemaNode=new FAPubDliSchema(schemaManager);
    		  String delimeter=complexNode.getAttribute("ae:delimiter");
    		  // Space and Tab map to a single space or tab character; any other ae:delimiter value
    		  // is used as written.
    		  if(delimeter.equals("Space")){
    			  ((FAPubDliSchema)schemaNode).setDelimiter(" ");
    		  }else if(delimeter.equals("Tab")){
    			  ((FAPubDliSchema)schemaNode).setDelimiter("\t");
    		  }else{
    			  ((FAPubDliSchema)schemaNode).setDelimiter(delimeter);
    		  }
    		  ((FAPubDliSchema)schemaNode).setRepeatingDelimiter(Boolean.parseBoolean(complexNode.getAttribute("ae:repeatingDelimiter")));
    	  }else if(classType.equalsIgnoreCase("fixed")){
    		  // ae:length goes through Integer.parseInt, so a non-numeric value throws
    		  // NumberFormatException.
    		  schemaNode=new FAPubPosSchema(schemaManager);
    		  ((FAPubPosSchema)schemaNode).setRecordlen(Integer.parseInt(complexNode.getAttribute("ae:length")));
    	  }
    	  schemaNode.setIdentifier(complexNode.getAttribute("ae:identifier"));
    	  schemaNode.setSchemaName(complexNode.getName());
    	  // parseBoolean is true only for "true" in any case; any other value, including null,
    	  // gives false.
    	  schemaNode.setStrip(Boolean.parseBoolean(complexNode.getAttribute("ae:strip")));
    	  // Same linking rule as for the other sources: only parentless nodes are registered by
    	  // name, and nested ones hang off their parent.
    	  if (parentNode == null) {
    		  schemaNode.setParent(schemaNode);
    		  schemaNode.setRootParent(schemaNode);
    		  schemaManager.addSchema(
      				schemaNode.getParent().getSchemaName(), schemaNode);
    	  } else {
    		  schemaNode.setParent(parentNode);
    		  schemaNode.setRootParent(parentNode.getRootParent());
    		  parentNode.setChild(schemaNode);
    	  }
         // Passes the node's resolved ae:type, so its fields are built with its own layout.
         parsePubRecRootSchmaNode(schemaManager, schemaNode,complexNode, classType);
     }
     
     private static void parsePubRecRootSchmaNode(FASchemaTree schemaManager,
     		SchemaNode parentSchemaNode,Node complexNode, String classType)
     				throws FAException {
         	// Fields of this node are added before any nested schemas.
         	List<SimpleNode> simpleNodes = complexNode.getSimpleList();
         	if(simpleNodes==null)return;
     		for (SimpleNode simpleNode : simpleNodes) {
         		createAttribute(parentSchemaNode, classType, simpleNode);
     		}
     		List<Node> complexNodes=complexNode.getComplexList();
     		if(complexNodes==null)return;
     		for(Node childComplexNode : complexNodes){
     			// An item node is a wrapper. Its fields and children attach to the current schema
     			// node with the same class type, and no new node is created.
     			if(childComplexNode.getName().equals("item")){
     				parsePubRecRootSchmaNode(schemaManager, parentSchemaNode, childComplexNode, classType);
     				continue;
     			}
     			// Any other complex child becomes a nested schema node, and convert re-reads that
     			// child's own ae:type.
     			convert(childComplexNode, schemaManager, parentSchemaNode, classType);
     		}
     	}
     
     /**
      * Builds one field node of the kind given by classType and appends it to schemaNode.
      */
     private static void createAttribute(SchemaNode schemaNode, String classType,
 			SimpleNode simpleNode) {
 		AttrNode attrNode = null;
 		if (classType.equalsIgnoreCase("delimited")) {
 			attrNode = new FAPubDliAttrNode();
 		} else if (classType.equalsIgnoreCase("fixed")) {
 			// Positional start and length are parsed with Integer.parseInt, so a non-numeric value
 			// throws NumberFormatException.
 			attrNode = new FAPubPosAttrNode();
 			((FAPubPosAttrNode) attrNode).setStart(Integer
 					.parseInt(simpleNode.getAttribute("ae:start")));
 			((FAPubPosAttrNode) attrNode).setLength(Integer
 					.parseInt(simpleNode.getAttribute("ae:length")));
 		}
 		// ae:position is required in numeric form for both kinds; a non-numeric value throws
 		// NumberFormatException.
 		attrNode.setPosition(Integer.parseInt(simpleNode
 				.getAttribute("ae:position")));
 		// Boolean.valueOf(String) yields true only for "true" in any case.
 		attrNode.setPubThisField(Boolean.valueOf(simpleNode
 				.getAttribute("ae:use")));
 		attrNode.setName(simpleNode.getName());
 		attrNode.setAttributeType(simpleNode.getType());
 		attrNode.setConstvalue(simpleNode.getAttribute("ae:const"));
 		// For dateTime fields, locale and pattern are copied as returned, with no presence check.
 		if (simpleNode.getType().equals("dateTime")) {
 			attrNode.setDateTime_local(simpleNode.getAttribute("ae:locale"));
 			attrNode.setDateTime_pattern(simpleNode
 					.getAttribute("ae:pattern"));
 		}
 		schemaNode.setAttribute(attrNode);
 	}
}
