/*
 * Builds a callmethod XML request as text and sends it to the server. getXMLRequest writes a
 * header with the escaped user, password and environment, then opens a manual transaction. For
 * each schema entry, in schema order, it appends a callMethod for the first matching input, or one
 * per input when the entry's loop flag is set. It closes with an onError rollback followed by a
 * commit. Bound outputs get id attributes and bound inputs get idref attributes, and the state
 * behind both accumulates across requests built by the same instance.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.jdedwards.system.xml.XMLRequest;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.palette.jde.runtime.abstractActivity.InputValue;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class BusinessFunctionXMLUtil {
	/**
	 * Maps "function.attribute" to a two-element array holding that key and its generated id;
	 * idRefMap maps a bound input's key to the id of its source.
	 */
	private HashMap<String, Object> idMap=new HashMap<String,Object>();
	private HashMap<String, String> idRefMap=new HashMap<String,String>();
	/**
	 * idCount is never reset, so the generated ids keep rising across every request built by this
	 * instance.
	 */
	private int idCount=0;
	private CallBusinessFunction activityConfig;
	public BusinessFunctionXMLUtil(CallBusinessFunction activityConfig) {
		this.activityConfig=activityConfig;
	}

	
	
	/**
	 * Runs once per emitted callMethod, so a looped function gets a fresh id each time and later
	 * references resolve to its latest call. For example, bound A.X is stored as {"A.X","c0"}, and
	 * B.Y with bindName "A.X" then gets idref "c0". The bindName comparison ignores case.
	 */
	private void setIDAttribute(SchemaObjectNode node) {
		EList<SchemaObjectMetadata> schemaList = node.getChild();
		int count=0;
		Iterator itr;
		for (SchemaObjectMetadata obj : schemaList) {
			
			String attributeName = obj.getAttributeName();
			 String keyName=node.getAttributeName()+"."+attributeName;
			if(obj.isBind()){
				// Ids are numbered by a running counter at insert time, so each bound output gets
				// c0, c1, c2 and so on.
				count=idCount++;
				idMap.put(keyName, new String[]{keyName,"c"+count});
			}
			String bindName = obj.getBindName();
			if(bindName!=null && !bindName.equals("")){
				String[] strs = null;
				itr = idMap.values().iterator();
				while (itr.hasNext()) {
					strs = (String[]) itr.next();
					if(strs.length==2){
						if(bindName.equalsIgnoreCase(strs[0])){
							idRefMap.put(keyName, strs[1]);
						}
					}
					
				}
				
			}
		}
	}
	private SchemaObjectNode getBufnNode(String businessName){
		EList<SchemaObjectMetadata> schemaList = activityConfig.getSchemaList();
		Iterator iterator = schemaList.iterator();
		SchemaObjectMetadata obj;
		String attributeName;
		while (iterator.hasNext()) {
			obj = (SchemaObjectMetadata)iterator.next();
			attributeName = obj.getAttributeName();
			if(!(obj instanceof SchemaObjectNode)){
				continue;
			}
			if(attributeName.equals(businessName)){
				return (SchemaObjectNode)obj;
			}
		}
		return null;
	}
	
	
	
	/**
	 * Keeps the inputs whose node name matches, in their original order.
	 */
	private List<InputValue>  getInputBufn(List<InputValue> inputlist,String businessName){
		List<InputValue> relist=new ArrayList<InputValue>();
		for (InputValue value : inputlist) {
			String nodeName = value.getNodeName();
			
			if(nodeName.equals(businessName)){
				relist.add(value);
			}
		}
		return relist;
	}
	public String getXMLRequest(List<InputValue> inputlist,JDEConnectionResource sharedResource){
		String runOnError="yes";
		StringBuffer xml=new StringBuffer();
		String transactionName="tn1";
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='callmethod' user='"+escapeXml(sharedResource.getUser().trim())+"' ");
		xml.append("pwd='"+escapeXml(sharedResource.getPassword())+"' environment='"+escapeXml(sharedResource.getEnvironment())+"' ");
		xml.append("session='' sessionidle=''>\n");
		xml.append("<startTransaction trans='"+transactionName+"' type='manual'/>\n");
		EList<SchemaObjectMetadata> schemaList = activityConfig.getSchemaList();
		// Calls are emitted in schema order, not input order. Inputs whose name matches no schema
		// entry are never sent.
		for (SchemaObjectMetadata metadata : schemaList) {
			String BSFNName = metadata.getAttributeName();
			boolean loop = metadata.isLoop();
			List<InputValue> valuelist = getInputBufn(inputlist,BSFNName);
			if(loop){
				for (InputValue value : valuelist) {
					xml.append(getBSFNXMLRequest(value, BSFNName,transactionName,runOnError));
				}
				continue;
			}
			// Without the loop flag, only the first matching input is sent and the others are
			// ignored.
			if(valuelist.size()>0){
				xml.append(getBSFNXMLRequest(valuelist.get(0), BSFNName,transactionName,runOnError));
				
			}
		}
		// The onError block rolls the transaction back when a call fails; otherwise the trailing
		// endTransaction commits.
		xml.append("<onError abort='no'>\n");
		xml.append("<endTransaction trans='"+transactionName+"' action='rollback'/>\n");
		xml.append("</onError>\n");
		xml.append("<endTransaction trans='"+transactionName+"' action='commit'/>\n");
		xml.append("</jdeRequest>\n");
    	return xml.toString();
	}
	/**
	 * Null becomes a single space. Numbers are reparsed and reprinted, so FLOAT "1.50" gives "1.5"
	 * and DOUBLE "3" gives "3.0". A non-numeric value throws NumberFormatException.
	 */
	private String covertData(String type , String value )  {
		if(value == null){
			return " ";
		}
		if(type.toUpperCase().equals("FLOAT")){
			Float valueOf = Float.parseFloat(value);
			return valueOf.toString();
		}
		else if(type.equals("com.jdedwards.system.connector.JDEMathNumeric") || type.toUpperCase().equals("DOUBLE")){
			Double tempDouble = Double.parseDouble(value);
			return tempDouble.toString();
                }
                else{
			return value;
		}
	}
	
	// escapes characters that would break the request markup
	private String escapeXml(String value){
		if(value == null){
			return null;
		}
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped again.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
	
	private String getBSFNXMLRequest(InputValue bsfnValue, String businessName,String transactionName,String runOnError){
		StringBuffer xml=new StringBuffer();
		xml.append("    <callMethod app='' name='"+businessName+"' ");
		xml.append("trans='"+transactionName+"' runOnError='"+runOnError+"' returnNullData='yes'>\n");
		xml.append("        <params>\n");
		SchemaObjectNode node = getBufnNode(businessName);
		
		// Must run before the params are written, so that this call's own ids and idrefs exist
		// when they are looked up below.
		this.setIDAttribute(node);
		EList<SchemaObjectMetadata> child = node.getChild();
		for (SchemaObjectMetadata metadata : child) {
			String attributeName = metadata.getAttributeName();
			xml.append("            <param name='"+attributeName+"'");
			String keyName=node.getAttributeName()+"."+attributeName;
			if(idMap.containsKey(keyName)){
				xml.append(" id='"+((String[])idMap.get(keyName))[1]+"'");
			}
			if(idRefMap.containsKey(keyName)){
				String idref = idRefMap.get(keyName);
				if(idref!=null){
					xml.append(" idref='"+idref+"'");
				}
			}
			// An attribute missing from the input reaches covertData as null and is sent as a
			// single space.
			String v = bsfnValue.getAttributes().get(attributeName);
			v=covertData(metadata.getAttributeType(),v);
			xml.append(">"+escapeXml(v)+"</param>\n");
		}
		xml.append("        </params>\n    </callMethod>\n");
		return xml.toString();
	}

	public String executeXMLRequest(String xml, JDEConnectionResource sharedResource) throws IOException {
		// Sends the request text to the configured server host and port and returns the raw
		// response text.
		XMLRequest xmlReq = new XMLRequest(sharedResource.getServerName(), sharedResource.getPortNumber(), xml);
		String result = xmlReq.execute();
		return result;
	}
	
	
	
}
