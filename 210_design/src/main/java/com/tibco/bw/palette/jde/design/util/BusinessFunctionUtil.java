/*
 * Reads JDE business function names and builds parameter schemas for chosen functions.
 * getBusinessFunctionList builds a list request with the inherited createBufnXMLRequest, runs it
 * through getXMLResult and collects the names from the F9862 rows. getBsfnAttributes loads each
 * named function's spec through the connection's access number and turns its parameters into
 * metadata children of one node per function. getJDEEquivalentTIBDataType maps each parameter's
 * type name.
 */
package com.tibco.bw.palette.jde.design.util;

import com.jdedwards.system.connector.dynamic.spec.source.BSFNDataType;
import com.jdedwards.system.connector.dynamic.spec.source.BSFNMethod;
import com.jdedwards.system.connector.dynamic.spec.source.BSFNParameter;
import com.jdedwards.system.connector.dynamic.spec.source.OneworldBSFNSpecSource;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BusinessFunctionUtil extends XMLQueryRequest {

	/**
	 * Kept here as well as in the superclass so getBsfnAttributes can read the access number for
	 * spec lookups.
	 */
	private JDEConnectionModel connection;

	public BusinessFunctionUtil(JDEConnectionModel connection) {
		super(connection);
		this.connection = connection;
	}

	/**
	 * get the all the business function list
	 * 
	 * @return the list
	 * @throws Exception
	 */
	public List<String> getBusinessFunctionList() throws Exception {
		// An empty filter asks for every business function.
		String strXML = this.createBufnXMLRequest("");
		String strfinalXML = this.getXMLResult(strXML);
		List<String> businessfunctionlist = getBSFNList(strfinalXML);
		return businessfunctionlist;
	}

	/**
	 * @param xml
	 *            Will return business function list
	 * @return
	 * @throws Exception
	 */
	private List<String> getBSFNList(String xml) throws Exception {

		List<String> businesslist = new ArrayList<String>();
		Document xmlDocument = null;
		xmlDocument = this.getXMLDocument(xml);

		// Each F9862 element is one row; a name is taken from the FCTNM or FunctionName child.
		NodeList BSFNNodeList = xmlDocument.getElementsByTagName("F9862");
		int l_BSFN_Cnt = BSFNNodeList.getLength();

		for (int j = 0; j < l_BSFN_Cnt; j++) {

			Node node = BSFNNodeList.item(j);
			NodeList l_F9862_list = node.getChildNodes();

			for (int i = 0; i < l_F9862_list.getLength(); i++) {

				if (l_F9862_list.item(i).getNodeName().equals("FCTNM")) {
					// Takes the first child's value, so an empty FCTNM element has no child and
					// throws a NullPointerException.
					businesslist.add(l_F9862_list.item(i).getFirstChild().getNodeValue());
				} else if (l_F9862_list.item(i).getNodeName().equals("FunctionName")) {
					businesslist.add(l_F9862_list.item(i).getFirstChild().getNodeValue());
				}

			}

		}
		return businesslist;
	}

	/**
	 * @param bsfnName
	 *            comma-separated business function names
	 * @return one node per business function, holding its parameters
	 */
	public List<SchemaObjectMetadata> getBsfnAttributes(String bsfnName) throws Exception {
		// Null or empty input is rejected before any spec lookup.
		if (bsfnName == null || bsfnName.equals("")) {
			throw new Exception("The business name can't be null.");
		}

		List<SchemaObjectMetadata> realtimeMap = new ArrayList<SchemaObjectMetadata>();
		// Names are split on commas and not trimmed, e.g. "A,B" gives "A" and "B", but "A, B"
		// gives "A" and " B".
		String[] split = bsfnName.split(",");
		JDEPluginUtil util = new JDEPluginUtil();
		for (int j = 0; j < split.length; j++) {
			SchemaObjectNode node = util.createSchemaObjectNode();
			node.setAttributeName(split[j]);
			// Opens a spec source with the access number, so the model must hold a live login from
			// createConnectionModel.
			OneworldBSFNSpecSource specSource = new OneworldBSFNSpecSource(this.connection.getAccessNo());
			BSFNMethod method = specSource.getBSFNMethod(split[j]);
			BSFNParameter[] parameters = method.getParameters();

			for (int i = 0; i < parameters.length; i++) {
				SchemaObjectMetadata metadata = util.createSchemaObjectMetadata();
				BSFNParameter para = parameters[i];
				String name = para.getName();
				metadata.setAttributeName(name);
				BSFNDataType dataType = para.getDataType();
				String typeName = dataType.getTypeName();
				// The JDE type name is replaced by a class name, e.g. MATH_NUMERIC becomes
				// com.jdedwards.system.connector.JDEMathNumeric.
				metadata.setAttributeType(getJDEEquivalentTIBDataType(typeName));
				// The factory already sets bind false and use true; loop false is only set here.
				metadata.setBind(false);
				metadata.setLoop(false);
				metadata.setUse(true);
				// The child is added to the node's list and also given an explicit parent, so
				// getParent finds it without the container lookup.
				node.getChild().add(metadata);
				metadata.setParent(node);
				
			}

			((List) realtimeMap).add(node);
		}
		return realtimeMap;
	}

	/**
	 * @param typeName
	 *            the JDE data type name
	 * @return corresponding TIBCO data type
	 */
	public static String getJDEEquivalentTIBDataType(String typeName) {
		// Matching is exact and case-sensitive; any name other than CHAR, MATH_NUMERIC and DATE
		// maps to java.lang.String, and a null name throws.
		if (typeName.equals("CHAR"))
			return "Character";
		if (typeName.equals("MATH_NUMERIC"))
			return "com.jdedwards.system.connector.JDEMathNumeric";
		if (typeName.equals("DATE"))
			return "com.jdedwards.system.connector.JDEDate";
		return "java.lang.String";
	}


}
