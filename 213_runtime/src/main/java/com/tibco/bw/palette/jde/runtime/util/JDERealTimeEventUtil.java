/*
 * Turns a real-time event notification document into RealTimeEventModel records, then writes those
 * records into an output tree through the genxdm mutable model. constructResult checks that the
 * first type element names the expected event and builds one record per detail element with a
 * non-empty DSTMPL attribute, mapping child element names to their text. buildStructuredOutput
 * appends a status element and a Results element, and generateOutput fills Results by walking the
 * configured schema. Each SchemaObjectNode there selects records by name, and each field marked in
 * use becomes one element, with blank values replaced by type-based defaults.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginAbstractException;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.RealTimeEventModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JDERealTimeEventUtil {

	/**
	 * Returns null, not an empty list, when the event type differs, and buildStructuredOutput
	 * reports that as status false. A document with no type element fails here with a
	 * NullPointerException.
	 */
	public List<RealTimeEventModel> constructResult(Document xmlDoc,
			String eventName) {

		NodeList nodelist = xmlDoc.getElementsByTagName("detail");
		
		NodeList typeNodeList = xmlDoc.getElementsByTagName("type");
		String eventName1 = typeNodeList.item(0).getFirstChild().getNodeValue();
		
		if(!eventName1.equals(eventName)){
			return null;
		}
		
		List<RealTimeEventModel> result = new ArrayList<RealTimeEventModel>();
		
		for (int i = 0; i < nodelist.getLength(); i++) {
			Node node = nodelist.item(i);
			// Every detail element must carry DSTMPL; otherwise getNamedItem returns null and
			// getNodeValue throws. Details with an empty DSTMPL are skipped.
			String name = node.getAttributes().getNamedItem("DSTMPL").getNodeValue();
			
			if(name != null && !name.equals("")){
				RealTimeEventModel model = new RealTimeEventModel();
				model.setName(name);
				NodeList nodeList1 = node.getChildNodes();
				
				for(int j=0;j< nodeList1.getLength();j++){
					Node node1 = nodeList1.item(j);
					String nodeName = node1.getNodeName();
					// Only children that have a first child are recorded, using that first child's
					// value; if two children share a name, the later one wins.
					if(node1.getFirstChild() != null){
						String nodeValue = node1.getFirstChild().getNodeValue();
						model.getResults().put(nodeName, nodeValue);
					}
				}
				result.add(model);
			}
		}
		return result;
	}
	
	/**
	 * Appends status and Results as children of outputType itself and returns that same node. An
	 * empty list still gives status true, because only null gives false.
	 */
	public <N, A> N buildStructuredOutput(
			final ProcessingContext<N> pcx, final N outputType,
			final MonitorRealTime eventSourceConfig, List<RealTimeEventModel> result) throws JDEPluginAbstractException {
		
		
		EList<SchemaObjectMetadata> schemaList = eventSourceConfig
				.getSchemaList();
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		N childNode = noteFactory.createElement("", "status", "");
		
		boolean success = false;
		
		if(result != null){
			success = true;
		}
		N valueNode = noteFactory.createText((String.valueOf(success)));
		mutableModel.appendChild(childNode, valueNode);
		
		mutableModel.appendChild(outputType, childNode);
		
		N resultsNode = noteFactory.createElement("", "Results", "");
		mutableModel.appendChild(outputType, resultsNode);
		
		generateOutput(mutableModel, noteFactory, resultsNode,
				result, schemaList);

		return outputType;
	}

	
	/**
	 * Collects the records whose name equals the schema node's attribute name. For records named
	 * A, B, A, a lookup of A returns one record when isloop is false, since it stops at the first
	 * match, and two when isloop is true; a null list yields an empty list.
	 */
	private List<RealTimeEventModel> getDtemResults(List<RealTimeEventModel> result, String name ,boolean isloop) {
		
		List<RealTimeEventModel> res = new ArrayList<RealTimeEventModel>();
		
		if(result == null){
			return res;
		}
		
		for(RealTimeEventModel model : result){
			if(model.getName().equals(name)){
				res.add(model);
				if(!isloop){
					return res;
				}
			} 
		}
		return res;
	}

	

	private <N, A> void generateOutput(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, N resultsNode,
			List<RealTimeEventModel> result,
			EList<SchemaObjectMetadata> schemaList) throws JDEPluginAbstractException {

		for (SchemaObjectMetadata schema : schemaList) {

			if (schema instanceof SchemaObjectNode) {
				SchemaObjectNode schemaNode = (SchemaObjectNode) schema;
				
				List<RealTimeEventModel>  dtemResults = getDtemResults(result,schemaNode.getAttributeName(), schemaNode.isLoop()) ;
						
				for(RealTimeEventModel model : dtemResults){
				
					// Each matched record gets one element, named after the schema node, under
					// Results.
					N itemNode = noteFactory.createElement("",schema.getAttributeName(), "");
					mutableModel.appendChild(resultsNode, itemNode);
					EList<SchemaObjectMetadata> child = schemaNode.getChild();
					for (SchemaObjectMetadata data : child) {
						// Only fields marked in use are written, in schema order, and a field
						// absent from the record still gets an element with a default value.
						if (data.isUse()) {
							
							String name = data.getAttributeName();
							
							String value = (String) model.getResults().get(name);
							
							if(value == null || value.equals("")){
								value = covertNullData(data.getAttributeType(), name);
							}
							
							// Only writes a line to standard output; the value is passed on
							// unchanged.
							if(name.equals("cActionCode")){
								
								if(value.equals("I") || value.equals("1")){
									System.out.println("cActionCode = "+value +". New record is added");
								}  if(value.equals("C") || value.equals("2")){
									System.out.println("cActionCode = "+value +". Record is changed");
								}  
								if(value.equals("D") || value.equals("3")){
									System.out.println("cActionCode = "+value +". Record is deleted");
								}
							}
							
							createData(mutableModel, noteFactory, itemNode,
									name, value);
		
						}
		
					}
				}
			}
		}
	}
	
	protected <N> void createData(MutableModel<N> mutableModel, NodeFactory<N> noteFactory, N parentNode, String nodeName,
        	Object value) {
		
			// Both the value and the element name are trimmed, so a value of " 12 " under name " X
			// " becomes <X>12</X>.
			String valueOf = value.toString().trim();
			N attrItemNode = noteFactory.createElement("", nodeName.trim(), "");
			
		 	mutableModel.appendChild(parentNode, attrItemNode);
		  	N NewDNvalueNode = noteFactory.createText(valueOf);
		  	mutableModel.appendChild(attrItemNode,NewDNvalueNode );
	}
	
	/**
	 * Supplies defaults for blank fields: today's date as yyyy-MM-dd for the two date type names,
	 * compared case-insensitively; "0" for double, float and the listed numeric class name, which
	 * is compared case-sensitively; and an empty string for any other type.
	 */
	private String covertNullData(String type, String attributeName) {

		if (type.toUpperCase().equals("COM.JDEDWARDS.SYSTEM.CONNECTOR.JDEDATE")
				|| type.toUpperCase().equals("DATE")) {
			SimpleDateFormat simpleformat = new SimpleDateFormat(
					"yyyy-MM-dd");
			return (simpleformat.format(new Date()));
		}

		else if (type.toUpperCase().equals("DOUBLE")
				|| type.toUpperCase().equals("FLOAT")
				|| type.equals("com.jdedwards.system.connector.JDEMathNumeric")) {
			return "0";
		}
		return "";

	}
}
