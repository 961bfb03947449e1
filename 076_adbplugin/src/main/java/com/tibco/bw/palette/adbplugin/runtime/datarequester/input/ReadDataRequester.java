/*
 * Shared XML-reading base for the request readers below. verifyInput must run first, because it
 * fetches the genxdm Model that every lookup helper uses. The helpers find child elements by local
 * name, read text with nil handling, and turn STATEMENTS-style item nodes into StatementFields
 * with their BindFields. Subclasses pick the root elements under body and decide how the results
 * are combined.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester.input;

import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ProcessContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class ReadDataRequester<N> {

	protected N inputXml;
	protected ProcessContext<N> processContext;
	/**
	 * Both this field and model stay null until verifyInput succeeds.
	 */
	protected ProcessingContext<N> processingContext;
	protected Model<N> model;

	public final static String ITEM_TAG = "item";
	public final static String BINDS_TAG = "BINDS";

	public ReadDataRequester(N inputXml, ProcessContext<N> processContext) {
		this.inputXml = inputXml;
		this.processContext = processContext;

	}

	/**
	 * Takes the first child named tagName and then walks every following sibling element, whatever
	 * its name. With children A, STATEMENT and X, the result is [STATEMENT, X]. It returns an
	 * empty list, never null, when either argument is null or no matching child exists.
	 */
	public List<N> getChildXmlNodeList(N xmlNode, String tagName) {
		List<N> childXmlNodeList = new ArrayList<N>();
		if (xmlNode == null || tagName == null) {
			return childXmlNodeList;
		}

		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
		if (childXmlNode != null) {
			childXmlNodeList.add(childXmlNode);
			N currentXmlNode = childXmlNode;
			while (model.hasNextSibling(currentXmlNode)) {
				N siblingXmlNode = model.getNextSiblingElement(currentXmlNode);
				// A null sibling element ends the walk early and returns what has been gathered so
				// far.
				if (siblingXmlNode == null) {
					return childXmlNodeList;
				} else {
					childXmlNodeList.add(siblingXmlNode);
					currentXmlNode = siblingXmlNode;
				}
			}
		}
		return childXmlNodeList;
	}

	/**
	 *
	 * It first check whether if it has nil attribute, if any return null. Else returns value. If no element returns empty.
	 * Else returns null.
	 *
	 * @param xmlNode
	 * @param tagName
	 * @return
	 */
	public String getInputValueByName(N xmlNode, String tagName) {
		if (xmlNode == null || tagName == null) {
			return null;
		}

		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
		if (childXmlNode != null) {
			N childAttrXmlNode = model.getAttribute(childXmlNode, "http://www.w3.org/2001/XMLSchema-instance", "nil");
			if (childAttrXmlNode != null) {
				return null;
			}
			return model.getStringValue(childXmlNode);
		}
		// A missing element yields "", a nil one yields null. Callers use this to tell "absent"
		// from "explicitly nil".
		return "";
	}

	/**
	 *
	 * It checks whether the nil attribute exists or not.
	 *
	 * @param xmlNode
	 * @param tagName
	 * @return
	 */
	public boolean isNilAttribute(N xmlNode, String tagName) {

		if (xmlNode == null || tagName == null) {
			return false;
		}

		N childXmlNode = model.getFirstChildElementByName(xmlNode, null, tagName);
		if (childXmlNode != null) {
			N childAttrXmlNode = model.getAttribute(childXmlNode, "http://www.w3.org/2001/XMLSchema-instance", "nil");
			if (childAttrXmlNode != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false on the first missing piece: input XML, process context, processing context or
	 * model. Any later lookup would hit a null model.
	 */
	public boolean verifyInput() {
		if (inputXml == null || processContext == null) {
			return false;
		}
		processingContext = processContext.getXMLProcessingContext();
		if (processingContext == null) {
			return false;
		}

		model = processingContext.getMutableContext().getModel();
		if (model == null) {
			return false;
		}
		return true;
	}

	public List<N> extractItemNodes(N childXmlNode) {
		return getChildXmlNodeList(childXmlNode, ITEM_TAG);
	}

	/**
	 * Fields stay at their defaults when the ITEM child is nil.
	 */
	public StatementFields processStatementNode(N node)	{

		StatementFields statementField = new StatementFields();

		if (isNilAttribute(node, ADBUtil.repeatUnderScore("ITEM"))) {
			return statementField;
		}

		/*
		 * Maxrows
		 */
		Object value = getInputValueByName(node, ADBUtil.repeatUnderScore("MAXROWS"));
		// Non-numeric text throws NumberFormatException here. The subclasses' readInputData catch
		// turns it into ADBDataRequesterException.
		if (value != null && !StringUtils.isEmpty(value.toString())) {
			statementField.setMaxRows(Integer.parseInt(value.toString()));
		} else {
			statementField.setMaxRows(0);
		}

		/*
		 * SqlString
		 */
		statementField.setSqlString(getInputValueByName(node, ADBUtil.repeatUnderScore("SQL_STRING")));

		/*
		 * BINDS Start from here
		 */
		N itemXmlNode = model.getFirstChildElementByName(node, null, ADBUtil.repeatUnderScore(BINDS_TAG));
		// When BINDS is missing, itemXmlNode is null and the bind list comes out empty.
		List<N> bindXmlNodeList = extractItemNodes(itemXmlNode);
		List<BindFields> bindList = new ArrayList<BindFields>();
		// Binds keep the document order of the item elements.
		for (N bindXmlNode:bindXmlNodeList) {
			bindList.add(processBindNode(bindXmlNode));
		}
		statementField.setBindFields(bindList);
		return statementField;
	}

	/*
	 * binds
	 */
	public BindFields processBindNode(N node) {
		BindFields bindFields = new BindFields();

		/*
		 * Data
		 */
		bindFields.setData(getInputValueByName(node, ADBUtil.repeatUnderScore("DATA")));

		/*
		 * Name
		 */
		bindFields.setName(getInputValueByName(node, ADBUtil.repeatUnderScore("NAME")));

		/*
		 * ParamType
		 */
		bindFields.setParamtype(getInputValueByName(node, ADBUtil.repeatUnderScore("PARAMTYPE")));

		/*
		 * position
		 */
		Object value = getInputValueByName(node, ADBUtil.repeatUnderScore("POSITION"));
		// A missing, nil or empty POSITION becomes 0.
		if (value != null && !StringUtils.isEmpty(value.toString())) {
			bindFields.setPosition(Integer.parseInt(value.toString()));
		} else {
			bindFields.setPosition(0);
		}

		return bindFields;
	}
}
