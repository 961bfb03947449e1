/*
 * Turns the server's XML reply to a business-function request into elements of a mutable XML
 * model. convertResult parses the reply into a DOM and gathers error entries of the form "code:
 * text". It then writes a status element and a Results element under the output node. If any
 * errors were gathered, Results gets one Message entry per error and nothing else. Otherwise, each
 * callMethod element's params are read into a name-to-value map, and generateOutput writes them as
 * an element named after that call. Each of its children is converted by the type in the matching
 * schema node, which getNode looks up in schemaList.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginAbstractException;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;

import org.eclipse.emf.common.util.EList;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BusinessFunctionOutput {
	private ClassLoader classLoader;
	/**
	 * Flat list of schema entries; getNode only matches the entries that are SchemaObjectNode
	 * instances.
	 */
	private  List<SchemaObjectMetadata> schemaList ;
	
	public BusinessFunctionOutput(ClassLoader classLoader,List<SchemaObjectMetadata> schemaList) {
		this.classLoader=classLoader;
		this.schemaList=schemaList;
	}
	
	/**
	 * The element for nodeName is appended even when no schema node matches, in which case it
	 * stays empty. Children are written in schema child order, not reply order, and only for
	 * attributes marked use.
	 */
	private <N,A> void generateOutput(MutableModel<N> mutableModel,NodeFactory<N> noteFactory,N resultsNode,String nodeName,HashMap<String,String> attributes) throws JDEPluginAbstractException   {
		N itemNode=noteFactory.createElement("",nodeName,"");
		mutableModel.appendChild(resultsNode,itemNode);
		
		SchemaObjectNode node=getNode(nodeName);
		if(node!=null){
			EList<SchemaObjectMetadata> child = node.getChild();
			for (SchemaObjectMetadata data : child) {
				String name = data.getAttributeName();
				if(data.isUse()){
					Object value = attributes.get(name);
					// An attribute missing from the reply gives null here, which covertData turns
					// into a default: today's date for dates, "0" for numerics, "" for the rest.
					value=covertData((String)value,data.getAttributeType(),name);
				    createData(mutableModel,noteFactory,itemNode,name,value);
				}
			}
		}
	}

	protected <N> void createData(MutableModel<N> mutableModel,NodeFactory<N> noteFactory,N parentNode,String nodeName,Object value) {
		// covertData never returns null on any branch, so toString always has a value here; the
		// text and the element name are both trimmed.
		String valueOf = String.valueOf(value.toString().trim());
		N attrItemNode=noteFactory.createElement("",nodeName.trim(),"");
		mutableModel.appendChild(parentNode,attrItemNode);
		N NewDNvalueNode=noteFactory.createText(valueOf);
		mutableModel.appendChild(attrItemNode,NewDNvalueNode);
	}

	/**
	 * The date and FLOAT names are matched case-insensitively, but the JDEMathNumeric class name
	 * must match exactly. A date in year/month/day slash form is rewritten with dashes.
	 */
	private Object  covertData(String value , String type ,String attributeName)  {
		if(type.toUpperCase().equals("COM.JDEDWARDS.SYSTEM.CONNECTOR.JDEDATE")||type.toUpperCase().equals("DATE"))
		{
			SimpleDateFormat simpleformat=new SimpleDateFormat("yyyy-MM-dd");
			if(value  == null ||  value.trim().equals("")){
				// An empty or missing date becomes the current date, not an empty element.
				return  simpleformat.format(new Date());
			}else{
				 Date date;
					try {
						date = new SimpleDateFormat("yyyy/MM/dd").parse(value);
						return  simpleformat.format(date);

					} catch (ParseException e) {
						e.printStackTrace();
						// A date that cannot be parsed in slash form is passed through unchanged.
						return  value;
					}
			}
		   
		}
		else if(type.toUpperCase().equals("FLOAT") || type.equals("com.jdedwards.system.connector.JDEMathNumeric")){
			if(value == null || value.trim().isEmpty()){
				return "0";
			}
			return value;
		}else {
			if(value  == null ){
				return "";
			}
		}
		return value;
	}
	
	/**
	 * Returns the type of the first child whose name matches, with "String" when that type is
	 * blank, and null when no child matches.
	 */
	public String getType(String attributeName,SchemaObjectNode node){
		EList<SchemaObjectMetadata> child = node.getChild();
		for (SchemaObjectMetadata metadata : child) {
			if(metadata.getAttributeName().equals(attributeName)){
				String attributeType = metadata.getAttributeType();
				if(attributeType==null || attributeType.equals("")){
					attributeType="String";
				}
				return attributeType;
			}
		}
		
		return null;
	}

	/**
	 * Linear scan in which the first SchemaObjectNode whose name equals businessName wins; null if
	 * none matches.
	 */
	public SchemaObjectNode getNode(String businessName){
		
		Iterator iterator = schemaList.iterator();
		SchemaObjectMetadata data = null;
		String nodename=null;
		while (iterator.hasNext()) {
			data =(SchemaObjectMetadata)iterator.next();
			nodename = data.getAttributeName();
			if(!(data instanceof SchemaObjectNode)){
				continue;
			}
			if(nodename.equals(businessName)){
				return (SchemaObjectNode)data;
			}
		}
		return null;
	}
	
	/**
	 * The status element is appended to outputType before Results, so they always appear in that
	 * order when parsing succeeds.
	 */
	public <N,A> void convertResult(String xmlResponse, MutableModel<N> mutableModel,NodeFactory<N> noteFactory, N outputType) {
		   StringReader stringReader = null;
			 DocumentBuilder docBuilder = null;
			 Document xmlDocument = null;
		       try {
		    	   List<String> errVect=new ArrayList<String>();
		    	   docBuilder = XMLUtility.createDocumentBuilder(false,classLoader);
					stringReader = new StringReader(xmlResponse);
					InputSource value= new InputSource(stringReader);
					xmlDocument = docBuilder.parse(value);
					//first to check if there are errors in the xml response.
					NodeList errorNodes = xmlDocument.getElementsByTagName("errors");
					for (int i = 0; i < errorNodes.getLength(); i++) {
						Node errNode = errorNodes.item(i);

						NodeList errList = errNode.getChildNodes();
						for (int j = 0; j < errList.getLength(); j++) {
							Node err = errList.item(j);
							if (err.getNodeName().equals("error")) {
								// The text is taken from the first child node; an error element
								// with no children falls back to getTextContent, which yields an
								// empty string, so such an error is still kept.
								Node firstChild = err.getFirstChild();
								String  errText = null;
								if (firstChild != null) {
									errText = firstChild.getNodeValue();
								} else {
									errText = err.getTextContent();
								}
								if (errText == null) {
									continue; // nothing more to do with a null error text
								}
								
								// Warnings are matched case-insensitively on the "warning:" prefix
								// and are not treated as errors.
								if (errText.toLowerCase().startsWith("warning:")) {
									continue;
								} 
								NamedNodeMap nodeMap = err.getAttributes();
								if(nodeMap == null ){
									continue; 
								}
								
								// An error without a code attribute is dropped, because every
								// entry needs the "code: text" form to be split into ID and
								// Message later.
								Node codeNode = nodeMap.getNamedItem("code");
								if (codeNode == null) {
									continue; // nothing more to do with a null error code
								}
								String  errCode = codeNode.getNodeValue();
								if (errCode == null) {
									continue;  // nothing more to do with a null error code
								}
								errVect.add(errCode + ": " + errText);
							} 
						} // /errorList
					} // / for loop of returned nodes

		            // second to check if there are a good xml response.
					NodeList BSFNNodes = xmlDocument.getElementsByTagName("callMethod");
					// The errorReport and returnCode elements are consulted only when the reply
					// has no callMethod element. If they give nothing either, the -1 entry makes
					// sure the status still reports failure.
					if (BSFNNodes == null || BSFNNodes.getLength() == 0) {
					 errorNodes = xmlDocument.getElementsByTagName("errorReport");
						if (errorNodes != null) {
							for (int i = 0; i < errorNodes.getLength(); i++) {
								Node errNode = errorNodes.item(i);
								NamedNodeMap nodeMap = errNode.getAttributes();
								Node codeNode = nodeMap.getNamedItem("code");
								String  errCode = codeNode.getNodeValue();
								errVect.add(errCode + ": " + errNode.getTextContent());
							}
						}
						errorNodes = xmlDocument.getElementsByTagName("returnCode");
						if (errorNodes != null) {
							for (int i = 0; i < errorNodes.getLength(); i++) {
								Node errNode = errorNodes.item(i);
								NamedNodeMap nodeMap = errNode.getAttributes();
								Node codeNode = nodeMap.getNamedItem("code");
								String  errCode = codeNode.getNodeValue();
								errVect.add(errCode + ": " + errNode.getTextContent());
							}
						}
						if (errVect.size() == 0) {
							errVect.add("-1: The return format from server can not be recognized.");
						}
					}
					
					
					N childNode = noteFactory.createElement("","status","");
					// The status text is "true" only when no error entry was gathered.
					N valueNode = noteFactory.createText(String.valueOf(errVect.size() <= 0));
					mutableModel.appendChild(childNode, valueNode);
					mutableModel.appendChild(outputType, childNode);
					
					// to generate the message node  with output type .
				   N resultsNode =  noteFactory.createElement("","Results",""); 
				   mutableModel.appendChild(outputType,resultsNode);
					// When any error exists, no callMethod output is written, even if callMethod
					// elements are present in the reply.
					if (errVect.size() > 0) {
						N messsageNode=noteFactory.createElement("","Messages","");
						mutableModel.appendChild(resultsNode,messsageNode);
						for (String mess : errVect) {
							// Splits on the first colon only, so "E1: bad: x" gives ID "E1" and
							// Message "bad: x". Entries without a colon are dropped.
							String[] split = mess.split(":", 2);
							if(split.length>1){
								N messsageNode1=noteFactory.createElement("","Message","");;
								mutableModel.appendChild(messsageNode,messsageNode1);
								createData(mutableModel,noteFactory,messsageNode1,"ID",split[0]);
								createData(mutableModel,noteFactory,messsageNode1,"Message",split[1]);
							}
						}
						return ;
					} 
					// to add result into the "Results" node for the success transaction ...
				    HashMap<String, String> result =new HashMap<String,String>();
					for (int i = 0; i < BSFNNodes.getLength(); i++) {
					      Node item = BSFNNodes.item(i);
					      Node nameAttr = item.getAttributes().getNamedItem("name");
					      // Each callMethod must carry a name attribute, whose value selects the
					      // schema node and names the output element.
					      String nodeValue = nameAttr.getNodeValue();
					      result.clear();
					      this.getNodeAttributes(item.getChildNodes(), result);
					      generateOutput(mutableModel,noteFactory,resultsNode,nodeValue,result);
					}  
		    } catch (Exception x) {
				// Any failure is printed and swallowed, so outputType may hold only the elements
				// written before the failure.
				x.printStackTrace();
		    } finally{
				if (stringReader != null){
					stringReader.close() ;
				}
					docBuilder= null;
					xmlDocument=null;
			}
		}
	 
	  /**
	   * Collects param elements from every params child. For example, name='A' with text 12 gives
	   * A="12", and an empty param gives "". A later duplicate name overwrites an earlier one, and
	   * a failure on a single param is ignored.
	   */
	  private void getNodeAttributes(NodeList childNodes,HashMap<String, String> map) {
			for (int j = 0; j < childNodes.getLength(); j++) {
				if (childNodes.item(j).getNodeName().equals("params")) {
					NodeList paramList = childNodes.item(j).getChildNodes();
					for (int k = 0; k < paramList.getLength(); k++) {
						Node paramNode = paramList.item(k);
						if(paramNode==null){
							continue;
						}
						
						String nodeName = paramNode.getNodeName();
						if(nodeName==null){
							continue;
						}
						
						if(nodeName.equals("param")){
							NamedNodeMap attributes = paramNode.getAttributes();
							if(attributes!=null){
								Node nameNode = attributes.getNamedItem("name");
								Node firstChild = paramNode.getFirstChild();
								if (nameNode != null) {
									try {
										String nameValue=nameNode.getNodeValue();
										String value = "";
										if (firstChild != null) {
											value = firstChild.getNodeValue();
										}
										map.put(nameValue, value);
									}  catch (Exception e) {
									}
								}
							}
							
						}
					}
				}
			}
		}
}
