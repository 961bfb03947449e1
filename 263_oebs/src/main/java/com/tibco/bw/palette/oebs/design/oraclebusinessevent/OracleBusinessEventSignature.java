/*
 * Builds the design-time output schema for the Oracle business event source. getOutputType
 * assembles a fixed OutputClass sequence of event fields and fills EVENT_DATA from the event data
 * sample stored in the model. When that sample parses as XML, each element becomes a nested schema
 * element; when it is empty or fails to parse, EVENT_DATA is a single string. The sample's element
 * names, joined in document order, also go into the namespace passed to createNamespace, along
 * with TARGET_NS and the config.
 */
package com.tibco.bw.palette.oebs.design.oraclebusinessevent;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class OracleBusinessEventSignature extends BWEventSourceSignature implements OracleEBSDataConstants {
    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/oraclebusinessevent";

    @Override
    public boolean hasOutput() {
        return true;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        // Elements are added in call order, so this sequence fixes their order in OutputClass;
        // EVENT_DATA always sits between EVENT_KEY and FROM_AGENT.
        XSDElementDeclaration OutPutType = null;
        OracleBusinessEvent eventModel = (OracleBusinessEvent) getDefaultEMFConfigObject(config);
        // For a sample like <Order><Id>1</Id></Order> this is "OrderId", and the third value
        // passed below becomes "OrderIdOutput"; an empty or unparsable sample gives "" and so just
        // "Output".
        String keySymble = new StringBuilder().append(getEventDataString(eventModel))
                .toString();
        String namespace = createNamespace(new Object[] {TARGET_NS, config,
                new StringBuilder(String.valueOf(keySymble)).append("Output").toString()});
        XSDSchema OutPutSchema = XSDUtility.createSchema(namespace);


        XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(OutPutSchema, "OutputClass", "OutputClass",
                XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(rootOutPut, "PRIORITY", "long", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutPut, "SEND_DATE", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutPut, "RECEIVE_DATE", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutPut, "CORRELATION_ID", "string", 0, 1);
        XSDModelGroup parameterListGroup = XSDUtility.addComplexTypeElement(rootOutPut, "PARAMETER_LIST",
                "PARAMETER_LIST", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
        // WF_PARAMETER is the only element here given -1 rather than 1 as its upper bound.
        XSDModelGroup wfParameterGroup = XSDUtility.addComplexTypeElement(parameterListGroup, "WF_PARAMETER",
                "WF_PARAMETER", 0, -1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
        XSDUtility.addSimpleTypeElement(wfParameterGroup, "NAME", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
        XSDUtility.addSimpleTypeElement(wfParameterGroup, "VALUE", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
        XSDUtility.addSimpleTypeElement(rootOutPut, "EVENT_NAME", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutPut, "EVENT_KEY", "string", 0, 1);
        // A whitespace-only sample passes this check but fails to parse once trimmed, so it still
        // ends up as the string form of EVENT_DATA.
        if (canGetTheDataSchema(eventModel)) {
            String eventData = eventModel.getEventData();
            addEventDataToOutputType(eventData, rootOutPut);
        } else {
            XSDUtility.addSimpleTypeElement(rootOutPut, "EVENT_DATA", "string", 0, 1);
        }
        XSDModelGroup fromAgentGroup =
                XSDUtility.addComplexTypeElement(rootOutPut, "FROM_AGENT", "FROM_AGENT", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(fromAgentGroup, "NAME", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
        XSDUtility.addSimpleTypeElement(fromAgentGroup, "SYSTEM", "string", 0, 1); //$NON-NLS-1$ //$NON-NLS-2$
        XSDModelGroup toAgentGroup =
                XSDUtility.addComplexTypeElement(rootOutPut, "TO_AGENT", "TO_AGENT", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(toAgentGroup, "NAME", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(toAgentGroup, "SYSTEM", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutPut, "ERROR_MESSAGE", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutPut, "ERROR_STACK", "string", 0, 1);

        // The schema is compiled before OutputClass is looked up, and the compiled schema is the
        // one the declaration is resolved from.
        OutPutSchema = compileSchema(OutPutSchema);
        OutPutType =
				OutPutSchema
						.resolveElementDeclaration("OutputClass");
		return OutPutType;
	}

	/**
	 * Returns "" when there is no sample or it cannot be parsed. Parse errors are swallowed here,
	 * so the output type is still built from the fixed fields.
	 */
	private String getEventDataString(OracleBusinessEvent eventModel) {
		String eventDataStr = eventModel.getEventData();
		if (eventDataStr != null && !"".equals(eventDataStr)) {
			try {
				Document xmlDocument = this.covertStringToXML(eventDataStr);
				StringBuffer strB = new StringBuffer();
				this.parseXMLNode(xmlDocument.getDocumentElement(), strB);
				return strB.toString();
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}

	/**
	 * Walks the tree depth-first, appending each node name in document order and skipping text
	 * children. A name is appended only while the buffer is under 850 characters, so the result
	 * can go past 850 by one name. At length 840, a 10-character name brings it to 850 and no
	 * later names are added.
	 */
	private void parseXMLNode(Node node, StringBuffer strB) {
		if (strB.length() < 850)
			strB.append(node.getNodeName());
		if (node.hasChildNodes()) {
			NodeList nodeList = node.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node child = nodeList.item(i);
				if (child.getNodeType() == Node.TEXT_NODE
						|| child.getNodeType() == Node.ATTRIBUTE_NODE) {
				} else {
					parseXMLNode(child, strB);
				}
			}
		} else
			return;
	}

	/**
	 * The EVENT_DATA group is added after parsing. If parsing fails, EVENT_DATA becomes a string
	 * instead. The root element of the sample becomes its only child.
	 */
	private void addEventDataToOutputType(String eventData, XSDModelGroup rootOutPut) {
		// Stays null until the complex EVENT_DATA element has been added, so the catch can tell
		// whether to add the string version.
		XSDModelGroup eventDataGroup = null;
		try {
			Document document = covertStringToXML(eventData);
			Element element = document.getDocumentElement();
			eventDataGroup = XSDUtility.addComplexTypeElement(rootOutPut, "EVENT_DATA",
					"EVENT_DATA", 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
			// The document element itself becomes the one child of EVENT_DATA, and its own
			// children are nested under it.
			addItemsToGroup(element, eventDataGroup);
		} catch (Exception e) {
			if (eventDataGroup == null) {
				XSDUtility.addSimpleTypeElement(rootOutPut, "EVENT_DATA", "string", 0, 1);
			}
			return;
		}

	}

	/**
	 * An element with non-text children becomes a complex element named as in the sample, with a
	 * type name that has colons replaced. Any other element becomes an optional string element.
	 * For <ns:Order><Id>1</Id></ns:Order>, this gives a complex element "ns:Order" of type
	 * "ns_Order" that holds a string element "Id". Text children, including the whitespace between
	 * elements, are skipped.
	 */
	private void addItemsToGroup(Node node, XSDModelGroup eventDataGroup) {
		if (isHasChildElement(node)) {
			NodeList list = node.getChildNodes();
			String typeName = handleName(node.getNodeName());
			XSDModelGroup eventDataGroup_child = XSDUtility.addComplexTypeElement(eventDataGroup, node.getNodeName(), typeName, 0,
					1, XSDCompositor.SEQUENCE_LITERAL);
			for (int i = 0; i < list.getLength(); i++) {
				Node childnode = list.item(i);
				if (childnode.getNodeType() != Node.TEXT_NODE) {
					addItemsToGroup(childnode, eventDataGroup_child);
				}
			}
		} else {
			XSDUtility.addSimpleTypeElement(eventDataGroup, node.getNodeName(), "string", 0, 1);
		}

	}

	private String handleName(String name) {
		String retVal = name.replaceAll(":", "_");
		return retVal;
	}

	/**
	 * Returns true as soon as one child is neither a text nor an attribute node. A node with no
	 * children, or only text, counts as a leaf.
	 */
	private boolean isHasChildElement(Node node) {
		if (!node.hasChildNodes()) {
			return false;
		}
		NodeList list = node.getChildNodes();
		if (list == null || list.getLength() == 0) {
			return false;
		}
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.ATTRIBUTE_NODE
					|| list.item(i).getNodeType() == Node.TEXT_NODE) {
				continue;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * The sample is trimmed first, so leading whitespace before the XML declaration does not stop
	 * parsing. Parser errors reach the caller, and both callers catch them.
	 */
	private Document covertStringToXML(String eventDataStr) throws ParserConfigurationException, SAXException, IOException {
		StringReader sr = new StringReader(eventDataStr.trim());
		InputSource is = new InputSource(sr);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		disableExternalEntities(factory);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document xmlDocument = builder.parse(is);
		return xmlDocument;
	}

	// Keeps the parser from resolving external entities and DTDs; unsupported features are ignored.
	private void disableExternalEntities(DocumentBuilderFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
		}
		// These two settings are applied even when a feature above is not supported.
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
	}

	/**
	 * Only null and "" fail this check; any other string, even whitespace, counts as a sample to
	 * parse.
	 */
	private boolean canGetTheDataSchema(OracleBusinessEvent eventModel) {
		String eventData = eventModel.getEventData();
        if (eventData == null || "".equals(eventData)) {
            return false;
        }

        return true;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return null;
    }

}
