/*
 * Lists the real-time event names and builds schema trees for one event, using templates fetched
 * through EventService with the access number and environment taken from the connection model.
 * getRTEList fetches every event type definition and then requests each type's RTE template. It
 * parses each template with external entities turned off and keeps the names whose first
 * jdeResponse element has type realTimeEvent, returned sorted and without duplicates.
 * getRealTimeEventsDataStructure parses one event's template into SchemaObjectNode trees with
 * SchemaObjectMetadata children. Both methods depend on the connection passed to the constructor.
 */
package com.tibco.bw.palette.jde.design.util;

import com.jdedwards.system.connector.dynamic.newevents.EventService;
import com.drarirex.pt.e1.common.events.EventTypeDefinition;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RealTimeUtil {
	/**
	 * Supplies the access number and environment that every EventService call in both methods
	 * needs.
	 */
	private JDEConnectionModel connection;
	/**
	 * Factory for the SchemaObjectNode and SchemaObjectMetadata instances built from parsed
	 * templates.
	 */
	private JDEPluginUtil util = new JDEPluginUtil();

	public RealTimeUtil(JDEConnectionModel connection) {
		this.connection = connection;
	}

	/**
	 * Get Real Time Events List
	 *
	 * @return List
	 * @throws Exception
	 */
	public List<String> getRTEList() throws Exception {
		Iterator eventType = null;
		List<String> eventList = new ArrayList<>();
		String eventName = null;
		String eventTemp = null;
		String eventType1 = null;
		DocumentBuilder l_Builder = null;
		DocumentBuilderFactory l_Factory = null;
		Document l_Document = null;
		InputSource l_Input = null;
		NodeList l_List = null;
		TreeSet l_EvtTree = null;

		// One factory serves the whole loop, and a fresh DocumentBuilder is created for each
		// event's template.
		l_Factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities in server replies
		l_Factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		l_Factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		l_Factory.setExpandEntityReferences(false);
		// A TreeSet keeps the names in natural String order and drops repeats, so events B, A, B
		// come back as [A, B].
		l_EvtTree = new TreeSet();
		int accessNo = connection.getAccessNo();
		String environment = connection.getEnvironment();
		// The list holds every event type, and the real-time ones are picked out below by
		// inspecting each template.
		eventType = EventService.getEventList(accessNo, environment)
				.iterator();

		while (eventType.hasNext()) {
			Object eventTypeDefinition = eventType.next();
			// Each element is cast to EventTypeDefinition, and a ClassCastException would be
			// caught by the Throwable branch below.
			eventName = ((EventTypeDefinition) eventTypeDefinition).getType();

			try {
				// One server call is made per event type, so the cost of the listing grows with
				// the number of events.
				eventTemp = EventService.getEventTemplate(accessNo, "RTE",
						eventName, environment);
				// Get a new DocumentBuilder
				l_Builder = l_Factory.newDocumentBuilder();
				// Create document
				l_Input = new InputSource(new StringReader(eventTemp));

				l_Document = l_Builder.parse(l_Input);
				// Check if this is a Real Time Event
				l_List = l_Document.getElementsByTagName("jdeResponse");
				// Only the first jdeResponse element is inspected. If it has no type attribute,
				// the null from getNamedItem raises an exception that the Throwable branch turns
				// into a failure of the whole listing.
				if (l_List != null && l_List.getLength() > 0) {
					eventType1 = l_List.item(0).getAttributes()
							.getNamedItem("type").getNodeValue();
					// The match ignores case, so REALTIMEEVENT is accepted as well.
					if ((eventType1 != null)
							&& (eventType1.equalsIgnoreCase("realTimeEvent"))) {
						synchronized (l_EvtTree) {
							l_EvtTree.add(eventName);
						}
					}
				}
			} catch (ParserConfigurationException pcx) {
				throw new Exception(eventName + ": "
						+ pcx.getClass().getName() + ": " + pcx.getMessage());
			} catch (IOException iox) {
				throw new Exception(eventName + ": "
						+ iox.getClass().getName() + ": " + iox.getMessage());
			} catch (SAXException sax) {
				throw new Exception(eventName + ": "
						+ sax.getClass().getName() + ": " + sax.getMessage());
			} catch (Throwable ex) {
				throw new Exception(eventName + ": "
						+ ex.getClass().getName() + ": " + ex.getMessage());
			}

		} // End while

		// The sorted set is copied into the ArrayList in ascending order.
		synchronized (l_EvtTree) {
			Iterator l_EvtIter = l_EvtTree.iterator();
			while (l_EvtIter.hasNext()) {
				eventList.add((String) l_EvtIter.next());
			}
		}
		// The list is empty when no template reports a real-time event.
		return eventList;

	}

	/**
	 * Get Real Time Events Data Structure
	 *
	 * @param realTimeEventName
	 *            Real Time Event Name
	 * @return List
	 * @throws Exception
	 */
	public List<SchemaObjectMetadata> getRealTimeEventsDataStructure(
			String realTimeEventName) throws Exception {
		List<SchemaObjectMetadata> realtimeMap = new ArrayList<SchemaObjectMetadata>();
		String nodeValue = "";
		String xmlReply = "";
		int accessNo = connection.getAccessNo();
		String environment = connection.getEnvironment();

		// A null or empty name is rejected before any server call. An access number of 0 is
		// treated as having no connection and raises an unchecked RuntimeException rather than
		// Exception.
		if (realTimeEventName == null || realTimeEventName.equals(""))
			throw new Exception("The real time event name can't be null.");
		else if (accessNo == 0)
			throw new RuntimeException("Error connecting to JDE OneWorld");
		else {
			xmlReply = EventService.getEventTemplate(accessNo, "RTE",
					realTimeEventName, environment);

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Do not resolve external entities in server replies
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource l_Input = new InputSource(new StringReader(xmlReply));
			Document xmlDocument = builder.parse(l_Input);

			// Templates have two layouts. If any table element exists, each table becomes a node
			// with its column children, and detail elements are ignored; otherwise each detail
			// element becomes a node.
			NodeList ztabdef = xmlDocument.getElementsByTagName("table");
			if (ztabdef.getLength() > 0) {
				for (int i = 0; i < ztabdef.getLength(); i++) {
					Node rte = ztabdef.item(i);
					// Every table element must have a name attribute; otherwise getNodeValue is
					// called on null.
					Node nameNode = rte.getAttributes().getNamedItem("name");
					SchemaObjectNode schemanode = util.createSchemaObjectNode();
					schemanode.setAttributeName(nameNode.getNodeValue());
					NodeList nodeList = rte.getChildNodes();
					// Only direct children named column are used, and no attribute type is set in
					// this branch.
					for (int j = 0; j < nodeList.getLength(); j++) {
						Node node = nodeList.item(j);
						if (node.getNodeName().equals("column")) {
							Node nameAttr = node.getAttributes().getNamedItem(
									"name");
							SchemaObjectMetadata metadata = util
									.createSchemaObjectMetadata();
							metadata.setAttributeName(nameAttr.getNodeValue());
							metadata.setLoop(false);
							metadata.setUse(true);
							// The child is added to the node and the parent is set on the
							// metadata, so the tree is linked in both directions.
							schemanode.getChild().add(metadata);
							metadata.setParent(schemanode);
						}
					}
					((List) realtimeMap).add(schemanode);

				}
				return realtimeMap;
			}

			else {
				NodeList rteDef = xmlDocument.getElementsByTagName("detail");
				for (int i = 0; i < rteDef.getLength(); i++) {
					// The DSTMPL attribute names the node, and a detail element without it causes
					// an exception.
					nodeValue = rteDef.item(i).getAttributes()
							.getNamedItem("DSTMPL").getNodeValue();
					SchemaObjectNode schemanode = util.createSchemaObjectNode();
					schemanode.setAttributeName(nodeValue);
					NodeList detailList = rteDef.item(i).getChildNodes();

					// Each child element's own name becomes the field name, and its type attribute
					// becomes the field type.
					for (int j = 0; j < detailList.getLength(); j++) {
						// Text and whitespace nodes are skipped because only elements carry the
						// type attribute read below. For example, a detail with DSTMPL D1 and
						// child element AN8 with type int gives node D1 holding field AN8 of type
						// int.
						if (detailList.item(j).getNodeType() != Node.ELEMENT_NODE)
							continue;
						String nameAttr = detailList.item(j).getNodeName();
						Node dataType = detailList.item(j).getAttributes()
								.getNamedItem("type");
						SchemaObjectMetadata metadata = util
								.createSchemaObjectMetadata();
						metadata.setAttributeName(nameAttr);
						metadata.setAttributeType(dataType.getNodeValue());
						metadata.setLoop(false);
						metadata.setUse(true);
						schemanode.getChild().add(metadata);
						metadata.setParent(schemanode);
					}
					((List) realtimeMap).add(schemanode);
				}
				// The list is empty when the template has neither table nor detail elements.
				return realtimeMap;
			}

		}
	}
}
