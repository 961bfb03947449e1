/*
 * Runs a Dynamics CRM Web API query through the connection's service object and turns the JSON
 * rows it returns into the activity's XML output. doExecute picks the FetchXML path or the OData
 * path from the configured mode. In FetchXML mode, filter values are read from the input tree into
 * the instance queues, and their counts are checked against design-time counts. Each "?"
 * placeholder in the stored FetchXML is then replaced in document order, and the text is
 * URL-encoded and sent. In OData mode, query options and an $expand clause are built from
 * metadata, or a next page link is followed; the output builders then call createEntityNodeSubTree
 * for each row and createAttributeSubTree for each attribute, which converts values by CRM type.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.pojos.QueryServiceReuqestModel;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.webapi.WebAPIServiceInterfaceImpl;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * N is the node handle type of the XML model supplied through the process context; every input and
 * output node is passed around as N.
 */
public class QueryEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Design-time configuration; doExecute casts it to QueryEntity, so at run time it must hold a
	 * QueryEntity or the cast throws ClassCastException.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	/**
	 * Connection resource; its getOrganizationService1 supplies the service that sends the main
	 * query and, in OData mode, the extra requests that follow collection navigation links for
	 * each row.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	/**
	 * FIFO of base-entity filter values in input order. conditionsInsertValuesRetrieveParse adds
	 * to it when its base flag is true, and insertValuesInFilter drains it with remove(), one
	 * value per placeholder.
	 */
	Queue<String> baseFiltervalues = new ArrayDeque<>();
	/**
	 * Link-entity filter values keyed by the input element's local name, with repeats stored as
	 * name$2, name$3 and so on; insertionInfetchLinkEntity looks entries up by the FetchXML
	 * link-entity name attribute, so those names must match.
	 */
	Map<String, Queue<String>> linkedEntityFilterMap = new HashMap<>();
	/**
	 * Collects values while the base flag is false, and a copy is stored for each linked entity.
	 * insertionInfetchLinkEntity later points this field at a queue held in linkedEntityFilterMap,
	 * so from then on it is an alias of that map entry, not a separate queue.
	 */
	Queue<String> linkedEnitytFilterValues = new ArrayDeque<>();
	Queue<String> tempQueue;

	/**
	 * Hands the configuration to the base class.
	 */
	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		return "query";
	}

	/**
	 * Returns the output node for one execution. FetchXML mode either runs the New-map path here
	 * or goes through fetchxmlBackwardCompatability, and every other mode goes to
	 * handleODataQuery. A count mismatch raises DynamicsCRMRestActivityFaultException; parser,
	 * service and output-builder failures propagate as thrown.
	 */
	@Override
	protected N doExecute(final N input, ProcessContext<N> processContext) throws Exception {
		QueryServiceReuqestModel servicerequest = new QueryServiceReuqestModel();
		QueryEntity queryEntityObj = (QueryEntity) activityConfig;
		WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
		N result = null;

		// The queues are instance fields and keep their contents after a call, so they are emptied
		// first; otherwise values left from an earlier execution would be consumed by this call's
		// placeholders.
		baseFiltervalues.clear();
		linkedEntityFilterMap.clear();
		linkedEnitytFilterValues.clear();

		// The match is exact and case-sensitive; any other mode value, null included, takes the
		// OData branch.
		if ("FetchXML".equals(queryEntityObj.getMode())) {
			String entitySetName = queryEntityObj.getFetchXmlBaseEntitySetName();
			servicerequest.setEntitySetName(entitySetName);
			MutableModel<N> processModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
			List<Map<String, Object>> queryResultsList = new ArrayList<Map<String, Object>>();
			Map<String, Object> output = new HashMap<String, Object>();
			int runtimebaseNodeCount = 0, runtimelinkNodeCount = 0;
			String fetchXMLValue = null, encodedFetchXML = null;

			// Configurations that carry the New filter maps use the queue-based filling below;
			// when both maps are empty, the older string-list maps are used through
			// fetchxmlBackwardCompatability.
			if ((queryEntityObj.getFetchXmlLinkEntityFilterMapNew().size() > 0)
					|| (queryEntityObj.getFetchXmlBaseEntityFilterMapNew().size() > 0)) {
				MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
				// Counts the top-level input children. The input is expected to hold one container
				// for base filters and one for linked entities, each only when that kind of filter
				// is configured.
				Iterator<N> runtimeEntityIterator1 = model.getChildElements(input).iterator();
				boolean baseexists = false, linkexists = false;
				int designCount = 0, runtimeCount = 0, designBaseNodeCount = 0, designLinkNodecount = 0;
				while (runtimeEntityIterator1.hasNext()) {
					runtimeCount++;
					runtimeEntityIterator1.next();
				}
				List<FetchXmlNode> listOfbaseFilters = new ArrayList<FetchXmlNode>();
				// Only the first entry of the base filter map is read, and Integer.parseInt throws
				// NumberFormatException if the design node count is not a number.
				if (queryEntityObj.getFetchXmlBaseEntityFilterMapNew().size() > 0) {
					Iterator<Entry<String, EList<FetchXmlNode>>> iter = queryEntityObj
							.getFetchXmlBaseEntityFilterMapNew().entrySet().iterator();
					if (iter.hasNext()) {
						Map.Entry<String, EList<FetchXmlNode>> entry = iter.next();
						listOfbaseFilters = (List<FetchXmlNode>) entry.getValue();
						if ((listOfbaseFilters.size() > 0) && (queryEntityObj.getDesignNodeCount() != null)
								&& (Integer.parseInt(queryEntityObj.getDesignNodeCount()) > 0)) {
							designCount++;
							baseexists = true;
						}
					}
				}
				if (queryEntityObj.getFetchXmlLinkEntityFilterMapNew().size() > 0) {
					EMap<String, EList<FetchXmlNode>> linkedEntityElementsMap = queryEntityObj
							.getFetchXmlLinkEntityFilterMapNew();
					// The link side counts as configured only when its map is non-empty and the
					// design link node count is a positive number.
					if (!linkedEntityElementsMap.isEmpty() && (queryEntityObj.getDesignLinkNodeCount() != null)
							&& (Integer.parseInt(queryEntityObj.getDesignLinkNodeCount()) > 0)) {
						designCount++;
						linkexists = true;
					}
				}
				// Example: base and link filters both configured give designCount 2, so the input
				// must have exactly two top-level children; one child, or three, raises the
				// input-missing fault before any FetchXML is parsed.
				if (designCount != runtimeCount) {
					throw new DynamicsCRMRestActivityFaultException(activityContext,
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(),
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING, new Object[] {
									activityContext.getActivityName(), buildExceptionDetails(new RuntimeException(
											"input is missing!!!Please check all values are provided and try again")) });
				}
				// While this flag is true, collected condition values go to baseFiltervalues; it
				// is set back to false afterwards so that link values go to
				// linkedEnitytFilterValues.
				boolean baseElementQueueStore = false;
				Iterator<N> runtimeEntityIterator2 = model.getChildElements(input).iterator();
				// The first input child is taken as the base container only when base filters
				// exist; otherwise it is left for the linked-entity step further down.
				if (runtimeEntityIterator2.hasNext() && baseexists) {
					baseElementQueueStore = true;
					N currentEntity = runtimeEntityIterator2.next();
					// Walks container, then filter elements, then their children. Only children
					// whose local names start with Condition or SubFilter are read, and anything
					// else is skipped without being counted.
					Iterator<N> currebtEntityChildrensIterator = processModel.getChildElements(currentEntity)
							.iterator();
					while (currebtEntityChildrensIterator.hasNext()) {
						N currentFilter = currebtEntityChildrensIterator.next();
						Iterator<N> currentFilterChilds = processModel.getChildElements(currentFilter).iterator();
						while (currentFilterChilds.hasNext()) {
							N currentfilterChildValue = currentFilterChilds.next();
							if (processModel.getLocalName(currentfilterChildValue).startsWith("Condition")) {
								runtimebaseNodeCount = conditionsInsertValuesRetrieveParse(processModel,
										currentfilterChildValue, baseElementQueueStore, runtimebaseNodeCount);
							} else if (processModel.getLocalName(currentfilterChildValue).startsWith("SubFilter")) {
								runtimebaseNodeCount = subfilterInsertValuesRetrieveParse(processModel,
										currentfilterChildValue, baseElementQueueStore, runtimebaseNodeCount);
							}
						}
					}
					baseElementQueueStore = false;
				}

				// A null design count leaves the expected value at 0, so any base value collected
				// at run time then fails the comparison.
				if (queryEntityObj.getDesignNodeCount() != null) {
					designBaseNodeCount = Integer.parseInt(queryEntityObj.getDesignNodeCount());
				}
				// Example: design count "3" with only two Value elements under the input
				// conditions gives 3 against 2 and raises the fault for base-entity filter values.
				if (designBaseNodeCount != runtimebaseNodeCount) {
					throw new DynamicsCRMRestActivityFaultException(activityContext,
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(),
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
							new Object[] { activityContext.getActivityName(), buildExceptionDetails(
									new RuntimeException("input is missing for baseentity filter values!!!")) });
				}
				designBaseNodeCount = 0;
				runtimebaseNodeCount = 0;

				// Emptied again so the map only holds entries built from this call's input.
				linkedEntityFilterMap.clear();

				// Whatever child the iterator holds next is treated as the linked-entity header:
				// the second child when base filters exist, the first one otherwise.
				if (runtimeEntityIterator2.hasNext()) {
					N linkedEntityHeader = runtimeEntityIterator2.next();
					Iterator<N> linkedEntitiesIterator = processModel.getChildElements(linkedEntityHeader).iterator();
					while (linkedEntitiesIterator.hasNext()) {
						// count is reset for every linked entity. The first element with a given
						// name keeps the plain name as key, and each repeat is stored under the
						// next free name$N, from name$2 on.
						int count = 2;
						N currentLinkedEntity = linkedEntitiesIterator.next();
						Iterator<N> currentLinkedEntityChildrensIterator = processModel
								.getChildElements(currentLinkedEntity).iterator();
						// Reset before each linked entity, so each stored queue holds only that
						// entity's values.
						linkedEnitytFilterValues.clear();
						while (currentLinkedEntityChildrensIterator.hasNext()) {
							N currentLinkedFilter = currentLinkedEntityChildrensIterator.next();

							Iterator<N> currentLinkedFilterChilds = processModel.getChildElements(currentLinkedFilter)
									.iterator();
							while (currentLinkedFilterChilds.hasNext()) {
								N currentfilterChildValue = currentLinkedFilterChilds.next();
								if (processModel.getLocalName(currentfilterChildValue).startsWith("Condition")) {
									runtimelinkNodeCount = conditionsInsertValuesRetrieveParse(processModel,
											currentfilterChildValue, baseElementQueueStore, runtimelinkNodeCount);
								} else if (processModel.getLocalName(currentfilterChildValue).startsWith("SubFilter")) {
									runtimelinkNodeCount = subfilterInsertValuesRetrieveParse(processModel,
											currentfilterChildValue, baseElementQueueStore, runtimelinkNodeCount);
								}
							}
						}
						// This local queue hides the field of the same name. A fresh copy is
						// stored because the shared queue is cleared for the next linked entity;
						// storing the shared queue itself would leave every map entry pointing at
						// one set of contents.
						Queue<String> tempQueue = new ArrayDeque<String>();
						tempQueue.addAll(linkedEnitytFilterValues);

						String LinkedEntityName = processModel.getLocalName(currentLinkedEntity);
						// Example: three children all named account are stored as account,
						// account$2 and account$3; for the third, the search finds account$2 taken
						// and moves on to 3.
						if (linkedEntityFilterMap.containsKey(LinkedEntityName)) {
							while (linkedEntityFilterMap.containsKey(LinkedEntityName + '$' + count)) {
								count++;
							}
							linkedEntityFilterMap.put(LinkedEntityName + '$' + count, tempQueue);
							// This increment has no lasting effect, because count is set again at
							// the top of the next iteration.
							count++;
						} else {
							linkedEntityFilterMap.put(LinkedEntityName, tempQueue);
						}
					}
				}

				if (queryEntityObj.getDesignLinkNodeCount() != null) {
					designLinkNodecount = Integer.parseInt(queryEntityObj.getDesignLinkNodeCount());
				}
				// Same check for linked entities: every value collected across all linked
				// entities, nested SubFilter values included, counts against the single design
				// link node count.
				if (designLinkNodecount != runtimelinkNodeCount) {
					throw new DynamicsCRMRestActivityFaultException(activityContext,
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(),
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
							new Object[] { activityContext.getActivityName(), buildExceptionDetails(
									new RuntimeException("input is missing for linkentity filter values!!!")) });
				}
				designLinkNodecount = 0;
				runtimelinkNodeCount = 0;
				// With nothing to fill, the stored FetchXML is sent as designed, only URL-encoded.
				if (!linkexists && !baseexists) {
					fetchXMLValue = queryEntityObj.getFetchxmlinput();
					encodedFetchXML = URLEncoder.encode(fetchXMLValue, "UTF-8");
				} else {
					// The JAXP factory lookups below consult the thread's context class loader, so
					// it is switched to this class's loader for the parse and the transform.
					ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
					Thread.currentThread().setContextClassLoader(QueryEntityActivity.class.getClassLoader());
					try {
					fetchXMLValue = queryEntityObj.getFetchxmlinput();
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// reject DOCTYPE declarations so no external entities are resolved
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(fetchXMLValue));
					Document doc;
					doc = db.parse(is);
					// Only the first entity element in document order is filled; nodes.item(0) is
					// null when the document has none, and the next call then throws
					// NullPointerException.
					NodeList nodes = doc.getElementsByTagName("entity");
					NodeList childNodes = nodes.item(0).getChildNodes();
					// Only direct children of that entity are visited here; nested filters and
					// nested link-entity elements are reached by recursion in the two helpers.
					for (int i = 0; i < childNodes.getLength(); i++) {
						Node childNode = childNodes.item(i);
						if (childNode.getNodeName() == "filter") {
							insertValuesInFilter(childNode, true, null);
						} else if (childNode.getNodeName() == "link-entity") {
							// The last argument starts the suffix search at $2, matching the
							// name$2 naming used when the map was built.
							insertionInfetchLinkEntity(childNode, tempQueue, 2);
						}
					}
					// The filled DOM is serialized back to text with a default transformer,
					// logged, and then URL-encoded as UTF-8, so spaces become "+".
					StringWriter writer = new StringWriter();
					Transformer xformer = TransformerFactory.newInstance().newTransformer();
					xformer.transform(new DOMSource(doc), new StreamResult(writer));
					String xmlString = writer.getBuffer().toString();
					logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_QUERY_AFTER_INSERTION,
							new String[] { xmlString });
					encodedFetchXML = URLEncoder.encode(xmlString, "UTF-8");
					} finally {
					// The original loader is put back here, also when parsing or filling fails.
					if (startingClassLoader != null) {
						Thread.currentThread().setContextClassLoader(startingClassLoader);
					}
					}
				}
			} else {
				encodedFetchXML = fetchxmlBackwardCompatability(processContext, queryEntityObj, input);
			}
			// The encoded FetchXML travels in the request model; the entity set name was set at
			// the start of this branch.
			servicerequest.setEncodedFetchXML(encodedFetchXML);
			output = service.execute("queryFetchxml", servicerequest);
			// The single response map is wrapped in a list because the output builder loops over a
			// list of responses.
			queryResultsList.add(output);
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY,
					new String[] { "query" });

			result = buildStructuredOutputForFetchXML(processContext.getXMLProcessingContext(), queryResultsList,
					queryEntityObj);
		} else {
			// Only the iterator over the input's top-level children is passed on; handleODataQuery
			// reads the first child as the runtime options container.
			Iterator<N> entityRootIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getChildElements(input).iterator();
			queryEntityObj.getDynamicscrmRestEntitySetName();
			result = handleODataQuery(queryEntityObj, entityRootIterator, processContext, service, servicerequest);
		}

		return result;
	}

	/**
	 * Handles configurations that store filter values as string lists. It checks counts as
	 * doExecute does and collects input values into local lists, joining multi-value conditions
	 * with "~". It then fills placeholders by position instead of from queues, and returns the
	 * FetchXML URL-encoded as UTF-8.
	 */
	private String fetchxmlBackwardCompatability(ProcessContext<N> processContext, QueryEntity queryEntityObj, N input)
			throws Exception {
		String fetchXMLValue = null, encdXMLValue = null;
		boolean baseexists = false, linkexists = false;
		int designNodeCount = 0, runtimeNodeCount = 0;
		Iterator<N> runtimeEntityIterator1 = processContext.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(input).iterator();
		while (runtimeEntityIterator1.hasNext()) {
			runtimeNodeCount++;
			runtimeEntityIterator1.next();
		}
		List<String> filterlist = new ArrayList<String>();
		// As in doExecute, only the first base map entry is read; its list size is the expected
		// number of base input values.
		if (queryEntityObj.getFetchXmlBaseEntityFilterMap().size() > 0) {
			Map.Entry<String, EList<String>> entry = queryEntityObj.getFetchXmlBaseEntityFilterMap().entrySet()
					.iterator().next();
			filterlist = (List<String>) entry.getValue();
			if (filterlist.size() > 0) {
				designNodeCount++;
				baseexists = true;
				for (String str : filterlist) {
					if (str.contains("~")) {
						String[] subvalues = str.split("~");
						int length = subvalues.length;
					}
				}
			}
		}
		int designLinkNodecount = 0;
		// Expected link values are the total of all link list sizes; example: two link entities
		// with 2 and 1 filters give 3.
		if (queryEntityObj.getFetchXmlLinkEntityFilterMap().size() > 0) {
			EMap<String, EList<String>> linkentry = queryEntityObj.getFetchXmlLinkEntityFilterMap();
			if (!linkentry.isEmpty()) {
				designNodeCount++;
				linkexists = true;
				for (Entry<String, EList<String>> linkEntities : linkentry.entrySet()) {
					for (int k = 0; k < linkEntities.getValue().size(); k++) {
						designLinkNodecount++;
					}
				}
			}
		}
		if (designNodeCount != runtimeNodeCount) {
			throw new DynamicsCRMRestActivityFaultException(activityContext,
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(), buildExceptionDetails(new RuntimeException(
							"input is missing!!!Please check all values are provided and try again")) });
		}
		designNodeCount = 0;
		int runtimebaseNodeCount = 0, runtimelinkNodeCount = 0;
		Iterator<N> runtimeEntityIterator2 = processContext.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(input).iterator();
		// This local list hides the queue field of the same name, so the field is not touched on
		// this path.
		List<String> baseFiltervalues = new ArrayList<String>();
		if (runtimeEntityIterator2.hasNext() && baseexists) {
			N currentEntity = runtimeEntityIterator2.next();
			Iterator<N> currentAttributeIterator = processContext.getXMLProcessingContext().getMutableContext()
					.getModel().getChildElements(currentEntity).iterator();
			String fieldValue = "";
			while (currentAttributeIterator.hasNext()) {
				N currentAttribute = currentAttributeIterator.next();
				fieldValue = "";
				Iterator<N> subFilterValues = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getChildElements(currentAttribute).iterator();
				// A second iterator over the same children is advanced once to test whether the
				// attribute has more than one child element.
				Iterator<N> subFilterValues1 = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getChildElements(currentAttribute).iterator();
				subFilterValues1.next();
				// With several children, each child's string value is appended with a trailing
				// "~"; example: children a and b give "a~b~". Otherwise the attribute's own string
				// value is used.
				if (subFilterValues1.hasNext()) {
					while (subFilterValues.hasNext()) {
						N currentsubfilterValue = subFilterValues.next();
						String tempFieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel()
								.getStringValue(currentsubfilterValue);
						fieldValue = fieldValue + tempFieldValue + "~";
					}
				} else {
					fieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel()
							.getStringValue(currentAttribute);
				}
				baseFiltervalues.add(fieldValue);
				runtimebaseNodeCount++;
			}
		}
		// The count of base attributes found in the input must equal the design list size; a
		// missing base container leaves the runtime count at 0.
		if (filterlist.size() != runtimebaseNodeCount) {
			throw new DynamicsCRMRestActivityFaultException(activityContext,
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(),
							buildExceptionDetails(
									new RuntimeException("input is missing for baseentity filter values!!!")) });
		}
		Map<String, List<String>> linkedFilterValuesMap = new HashMap<String, List<String>>();
		// One list is reused for every linked entity and cleared at the start of each; the copy
		// made after the inner loop keeps each entity's values apart.
		List<String> linkedFilterValues = new ArrayList<String>();
		if (runtimeEntityIterator2.hasNext()) {
			N currentEntity = runtimeEntityIterator2.next();
			Iterator<N> linkedEntiteslist = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getChildElements(currentEntity).iterator();
			while (linkedEntiteslist.hasNext()) {
				N currentLinkedEntity = linkedEntiteslist.next();
				Iterator<N> linkedEntitesAttributes = processContext.getXMLProcessingContext().getMutableContext()
						.getModel().getChildElements(currentLinkedEntity).iterator();
				linkedFilterValues.clear();
				while (linkedEntitesAttributes.hasNext()) {
					N currentAttribute = linkedEntitesAttributes.next();
					Iterator<N> subFilterValues = processContext.getXMLProcessingContext().getMutableContext()
							.getModel().getChildElements(currentAttribute).iterator();
					Iterator<N> subFilterValues1 = processContext.getXMLProcessingContext().getMutableContext()
							.getModel().getChildElements(currentAttribute).iterator();
					subFilterValues1.next();
					String fieldValue = "";
					if (subFilterValues1.hasNext()) {
						while (subFilterValues.hasNext()) {
							N currentsubfilterValue = subFilterValues.next();
							String tempFieldValue = processContext.getXMLProcessingContext().getMutableContext()
									.getModel().getStringValue(currentsubfilterValue);
							fieldValue = fieldValue + tempFieldValue + "~";
						}
						linkedFilterValues.add(fieldValue);
						runtimelinkNodeCount++;
					} else {
						String fieldValue1 = processContext.getXMLProcessingContext().getMutableContext().getModel()
								.getStringValue(currentAttribute);
						linkedFilterValues.add(fieldValue1);
						runtimelinkNodeCount++;
					}
				}
				List<String> values = new ArrayList<String>();
				values.addAll(linkedFilterValues);
				String LinkedEntityName = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getLocalName(currentLinkedEntity);
				// HashMap.put replaces, so if two linked entities share a local name only the last
				// one's values remain.
				linkedFilterValuesMap.put(LinkedEntityName, values);
			}
		}
		if (designLinkNodecount != runtimelinkNodeCount) {
			throw new DynamicsCRMRestActivityFaultException(activityContext,
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(),
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[] { activityContext.getActivityName(),
							buildExceptionDetails(
									new RuntimeException("input is missing for linkentity filter values!!!")) });
		}
		// Placeholders are filled when either kind of filter was configured; otherwise the stored
		// FetchXML is encoded unchanged.
		if (linkexists || baseexists) {
			ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(QueryEntityActivity.class.getClassLoader());
			try {
			fetchXMLValue = queryEntityObj.getFetchxmlinput();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// reject DOCTYPE declarations so no external entities are resolved
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(fetchXMLValue));
			Document doc;
			doc = db.parse(is);
			// k indexes baseFiltervalues and moves once per condition in a direct filter of the
			// entity, whether or not the condition held a placeholder, so input values line up
			// with conditions.
			int i, j, k = 0, m, x;
			NodeList nodes = doc.getElementsByTagName("entity");
			NodeList childNodes = nodes.item(0).getChildNodes();
			for (i = 0; i < childNodes.getLength(); i++) {
				Node childNode = childNodes.item(i);
				if (childNode.getNodeName() == "filter") {
					NodeList chldndlst = childNode.getChildNodes();
					for (j = 0; j < chldndlst.getLength(); j++) {
						Node elm = chldndlst.item(j);
						if (elm.getNodeName() == "condition") {
							// For "in" conditions, the joined value is split on "~" and handed out
							// to "?" value elements in order; example: "a~b~" splits to a and b,
							// since split drops trailing empty strings.
							if (elm.getAttributes().getNamedItem("operator").getNodeValue().toString()
									.equalsIgnoreCase("in")) {
								String[] subvalues = baseFiltervalues.get(k).split("~");
								if (elm.getNodeType() == Node.ELEMENT_NODE) {
									Element eElementw = (Element) elm;
									NodeList filterChldndlst = eElementw.getElementsByTagName("value");
									x = 0;
									for (m = 0; m < filterChldndlst.getLength(); m++) {
										if (filterChldndlst.item(m).getTextContent().toString().equals("?")) {
											filterChldndlst.item(m).setTextContent(subvalues[x++]);
										}
									}
								}
							} else {
								// Other operators hold a single value in the value attribute,
								// which is replaced only when it is exactly "?".
								String filterValue = elm.getAttributes().getNamedItem("value").getNodeValue()
										.toString();
								if (filterValue.equals("?"))
									elm.getAttributes().getNamedItem("value").setNodeValue(baseFiltervalues.get(k));
							}
							k++;
						}
					}
				}
				// Called for every direct child; the helper leaves the node unchanged unless it is
				// a link-entity.
				fetchLinkentityBackwardCompatibility(childNode, linkedFilterValuesMap);
			}
			StringWriter writer = new StringWriter();
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(new DOMSource(doc), new StreamResult(writer));
			String xmlString = writer.getBuffer().toString();
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_QUERY_AFTER_INSERTION,
					new String[] { xmlString });
			encdXMLValue = URLEncoder.encode(xmlString, "UTF-8");
			} finally {
			if (startingClassLoader != null) {
				Thread.currentThread().setContextClassLoader(startingClassLoader);
			}
			}
		} else {
			fetchXMLValue = queryEntityObj.getFetchxmlinput();
			encdXMLValue = URLEncoder.encode(fetchXMLValue, "UTF-8");
		}
		return encdXMLValue;
	}

	/**
	 * Fills placeholders inside one link-entity from the list stored under its name attribute,
	 * then recurses into nested link-entity elements with the same map, so each nested element
	 * reads the list for its own name.
	 */
	private void fetchLinkentityBackwardCompatibility(Node childNode,
			Map<String, List<String>> linkedFilterValuesMap) {
		int length = 0;
		String linkEntity = null;
		if (childNode.getNodeName() == "link-entity") {
			linkEntity = childNode.getAttributes().getNamedItem("name").getNodeValue();
			List<String> inputFilterValues = new ArrayList<String>();
			// Null when no input entity had that local name; the null check below then leaves
			// every placeholder untouched.
			inputFilterValues = linkedFilterValuesMap.get(linkEntity);
			NodeList chldndlst = childNode.getChildNodes();
			for (int j = 0; j < chldndlst.getLength(); j++) {
				Node elm = chldndlst.item(j);
				// Only nodes whose implementation class name contains DeferredElementImpl are
				// handled as elements, which skips the whitespace text nodes between them.
				if ((elm.getClass().toString()).contains("DeferredElementImpl")) {
					Element eElementw = (Element) elm;
					if (eElementw.getTagName() == "filter") {
						NodeList filchldndlst = eElementw.getChildNodes();
						for (int l = 0; l < filchldndlst.getLength(); l++) {
							Node filelm = filchldndlst.item(l);
							if (filelm.getNodeName() == "condition") {
								if ((inputFilterValues != null) && inputFilterValues.size() > 0) {
									// length counts values used so far; once it reaches the list
									// size, the remaining conditions keep their "?" text.
									if (length < inputFilterValues.size()) {
										if (filelm.getAttributes().getNamedItem("operator").getNodeValue().toString()
												.equalsIgnoreCase("in")) {
											// An "in" condition uses one list entry, split on "~"
											// as on the base path.
											String[] subvalues = inputFilterValues.get(length++).split("~");
											if (filelm.getNodeType() == Node.ELEMENT_NODE) {
												Element eElementww = (Element) filelm;
												NodeList filterChldndlst = eElementww.getElementsByTagName("value");
												int x = 0;
												for (int m = 0; m < filterChldndlst.getLength(); m++) {
													if (filterChldndlst.item(m).getTextContent().toString()
															.equals("?")) {
														filterChldndlst.item(m).setTextContent(subvalues[x++]);
													}
												}
											}
										} else {
											// A single-value condition uses an entry only when its
											// value is exactly "?", unlike the base path, which
											// moves on for every condition.
											String filterValue = filelm.getAttributes().getNamedItem("value")
													.getNodeValue().toString();
											if (filterValue.equals("?")) {
												filelm.getAttributes().getNamedItem("value")
														.setNodeValue(inputFilterValues.get(length++));
											}
										}
									}
								}
							}
						}
					}
					// The nested call starts its own counter at 0, since it reads a different
					// list.
					if (eElementw.getNodeName() == "link-entity") {
						fetchLinkentityBackwardCompatibility(elm, linkedFilterValuesMap);
					}
				}
			}
		}
	}

	/**
	 * Fills each "?" placeholder in a FetchXML filter and recurses into nested filters, so values
	 * are consumed in document order. Base filters take values from baseFiltervalues. In link
	 * filters, "in" and single-value conditions both take from tempQueue. Queue.remove() throws
	 * NoSuchElementException when the input supplied fewer values than there are placeholders.
	 */
	private void insertValuesInFilter(Node childNode, boolean baseFilter, Queue<String> tempQueue) {
		int j;
		NodeList chldndlst = childNode.getChildNodes();
		for (j = 0; j < chldndlst.getLength(); j++) {
			Node elm = chldndlst.item(j);
			if (elm.getNodeName() == "condition") {
				if (elm.getAttributes().getNamedItem("operator").getNodeValue().toString().equalsIgnoreCase("in")) {
					if (elm.getNodeType() == Node.ELEMENT_NODE) {
						Element eElementw = (Element) elm;
						// getElementsByTagName returns value elements at any depth below the
						// condition, in document order.
						NodeList filterChldndlst = eElementw.getElementsByTagName("value");
						for (int m = 0; m < filterChldndlst.getLength(); m++) {
							if (filterChldndlst.item(m).getTextContent().toString().equals("?")) {
								if (baseFilter) {
									filterChldndlst.item(m).setTextContent(baseFiltervalues.remove());
								} else
									filterChldndlst.item(m).setTextContent(tempQueue.remove());
							}
						}
					}
				} else {
					// Conditions without a value attribute, such as those whose operator takes no
					// value, are passed over without using a queue entry.
					if (elm.getAttributes().getNamedItem("value") != null) {
						String filterValue = elm.getAttributes().getNamedItem("value").getNodeValue().toString();
						if (filterValue.equals("?")) {
							if (baseFilter) {
								elm.getAttributes().getNamedItem("value").setNodeValue(baseFiltervalues.remove());
							} else
								elm.getAttributes().getNamedItem("value").setNodeValue(tempQueue.remove());
						}
					}
				}
			} else if (elm.getNodeName() == "filter") {
				// Nested filters share the same source queue, so values keep being used in
				// document order across nesting levels.
				insertValuesInFilter(elm, baseFilter, tempQueue);
			}
		}

	}

	/**
	 * Depth-first walk of a SubFilter element: nested SubFilter and Condition children are handled
	 * in document order, and the running count is threaded through each call and returned.
	 */
	private int subfilterInsertValuesRetrieveParse(MutableModel<N> processModel, N currentfilterChildValue,
			boolean base, int runtimebaseNodeCount) {
		Iterator<N> currentSubFilterChildrens = processModel.getChildElements(currentfilterChildValue).iterator();
		int nodeCount = runtimebaseNodeCount;
		while (currentSubFilterChildrens.hasNext()) {
			N currentSubFilterChildValue = currentSubFilterChildrens.next();
			if (processModel.getLocalName(currentSubFilterChildValue).startsWith("SubFilter")) {
				nodeCount = subfilterInsertValuesRetrieveParse(processModel, currentSubFilterChildValue, base,
						nodeCount);
			} else if (processModel.getLocalName(currentSubFilterChildValue).startsWith("Condition")) {
				nodeCount = conditionsInsertValuesRetrieveParse(processModel, currentSubFilterChildValue, base,
						nodeCount);
			}
		}
		return nodeCount;
	}

	/**
	 * Adds the string value of every child element of a Condition to the queue picked by base, one
	 * per child, and returns the count raised by that number; example: a Condition with two Value
	 * children, entered at 3, returns 5.
	 */
	private int conditionsInsertValuesRetrieveParse(MutableModel<N> processModel, N currentsubfilterValue,
			boolean base, int runtimebaseNodeCount) {
		Iterator<N> condtionalTagIterator = processModel.getChildElements(currentsubfilterValue).iterator();
		int nodeCount = runtimebaseNodeCount;
		while (condtionalTagIterator.hasNext()) {
			N currentConditionValue = condtionalTagIterator.next();
			String tempFieldValue = processModel.getStringValue(currentConditionValue);
			if (base) {
				baseFiltervalues.add(tempFieldValue);
				nodeCount++;
			} else {
				linkedEnitytFilterValues.add(tempFieldValue);
				nodeCount++;
			}

		}
		return nodeCount;
	}

	/**
	 * Fills the placeholders of one link-entity from its stored queue and recurses into nested
	 * link-entity elements, passing on linkentityCount as it stands after this entity's lookup.
	 */
	private void insertionInfetchLinkEntity(Node childNode, Queue<String> tempQueue, int linkentityCount) {
		int j;
		String linkEntity = null;
		// The incoming queue argument is replaced, so each link-entity reads from its own fresh
		// copy of the stored values.
		tempQueue = new ArrayDeque<String>();
		if (childNode.getNodeName() == "link-entity") {
			linkEntity = childNode.getAttributes().getNamedItem("name").getNodeValue();
			linkedEnitytFilterValues.clear();
			// Example with two sibling link-entity elements named account: the first call takes
			// the account queue. In the second, the clear above empties that same queue through
			// the alias, the size test then finds it empty, and the values stored under account$2
			// are used.
			if ((null != linkedEntityFilterMap) && (null != linkedEntityFilterMap.get(linkEntity))
					&& (linkedEntityFilterMap.get(linkEntity).size() > 0)) {
				// After this assignment the field points at the queue stored in
				// linkedEntityFilterMap, so the clear() at the start of the next link-entity
				// empties the map entry itself.
				linkedEnitytFilterValues = linkedEntityFilterMap.get(linkEntity);
			} else if ((null != linkedEntityFilterMap) && (null != linkedEntityFilterMap.get(linkEntity))
					&& linkedEntityFilterMap.get(linkEntity).size() == 0) {
				linkedEnitytFilterValues = linkedEntityFilterMap.get(linkEntity + '$' + linkentityCount++);
			}
			// Copying keeps the removals made while filling apart from the queue held in the map.
			tempQueue.addAll(linkedEnitytFilterValues);

			NodeList chldndlst = childNode.getChildNodes();
			for (j = 0; j < chldndlst.getLength(); j++) {
				Node elm = chldndlst.item(j);
				// As in the backward-compatible helper, the implementation class name selects
				// element nodes and skips text nodes.
				if ((elm.getClass().toString()).contains("DeferredElementImpl")) {
					Element eElementw = (Element) elm;
					if (eElementw.getTagName() == "filter") {
						insertValuesInFilter(eElementw, false, tempQueue);
					}
					if (eElementw.getNodeName() == "link-entity") {
						insertionInfetchLinkEntity(elm, tempQueue, linkentityCount);
					}
				}
			}
		}
	}

	/**
	 * Builds the OData request from design-time $filter, $orderby and $select, optionally
	 * overridden by runtime input. It adds $top or a page size from the restriction option, and an
	 * $expand clause built from association metadata. A nextPageLink in the input skips building
	 * $top, $select and $expand, and the request instead carries that link. Returns the output
	 * node built from the single response.
	 */
	private N handleODataQuery(QueryEntity queryEntityObj, Iterator<N> entityRootIterator,
			ProcessContext<N> processContext, WebAPIServiceInterfaceImpl service,
			QueryServiceReuqestModel servicerequest) throws Exception {
		String entitySetName = queryEntityObj.getDynamicscrmRestEntitySetName();
		N result = null;
		// -1 means unset; the restriction option below sets at most one of them.
		int pageSize = -1, topValue = -1;
		String top = null, filterBy = null, orderby = null, baseSelect = null;

		filterBy = queryEntityObj.getFilterOption();
		orderby = queryEntityObj.getOrderByOption();
		baseSelect = queryEntityObj.getSelectOption();
		String nextPageLinkInInput = null;

		boolean isCollection = false;
		String attributeType = null, attributeName = null;
		String extraPathWithEntitySetName = null;
		String expandStr = null;

		// The option is compared with entries 1 and 2 of the constant array: the first selects a
		// $top limit, the second a page size, and any other value sets neither.
		String restrictionOption = queryEntityObj.getRestrictionOption();

		if ((restrictionOption != null)
				&& (restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[1]))) {
			topValue = queryEntityObj.getTop();
		} else if ((restrictionOption != null)
				&& (restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2]))) {
			pageSize = queryEntityObj.getPageSize();
		}

		N currrentEntity = null;
		Iterator<N> entityTypeIterator = null;

		// The first input child, when present, holds runtime overrides; without it the design-time
		// options stay in force.
		if (entityRootIterator.hasNext()) {
			currrentEntity = entityRootIterator.next();
			entityTypeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getChildElements(currrentEntity).iterator();
		}

		List<Map<String, Object>> queryResultsList = new ArrayList<Map<String, Object>>();
		Map<String, Object> odataQueryResultsMap = new HashMap<String, Object>();
		Map<String, String> odataQueryStrings = new HashMap<String, String>();

		// Later children with the same name overwrite earlier ones, and unknown names are ignored.
		while ((entityTypeIterator != null) && entityTypeIterator.hasNext()) {
			N currentEntityTypeNode = entityTypeIterator.next();

			String subfieldName = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getLocalName(currentEntityTypeNode);
			if (subfieldName.equals("FilterQuery")) {
				filterBy = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
			} else if (subfieldName.equals("OrderbyQuery")) {
				orderby = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
			} else if (subfieldName.equals("Top")) {
				// Integer.parseInt throws NumberFormatException for non-numeric text, so a
				// malformed Top value fails the call.
				String topValStr = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
				if (topValStr != null) {
					topValue = Integer.parseInt(topValStr);
				}
			} else if (subfieldName.equals("nextPageLink")) {
				nextPageLinkInInput = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
			}
		}

		// Example: entity set accounts gives "/accounts?".
		extraPathWithEntitySetName = "/" + entitySetName + "?";

		// $top, $select and $expand are only computed for a fresh query; when a next page link is
		// given they stay null, while filter and orderby are still placed in the map.
		if ((nextPageLinkInInput == null) || (nextPageLinkInInput.trim().length() == 0)) {
			if (topValue > 0) {
				top = String.valueOf(topValue);
			}

			// attributeName is still null here, so no attribute is dropped and only lookup-type
			// attributes are renamed.
			if ((baseSelect != null) && (baseSelect.trim().length() > 0)) {
				baseSelect = recaliberateSelectString(baseSelect, false, queryEntityObj, attributeName, null, null);
			}

			StringBuilder expandBuilder = new StringBuilder("");
			String associatedEntities = queryEntityObj.getAssociatedEntity();
			if (associatedEntities != null && associatedEntities.trim().length() > 0) {
				String[] associatedEntitiesArr = associatedEntities.split(",");
				EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap = queryEntityObj
						.getAssociateEntitiesMetadataMap();
				EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = queryEntityObj
						.getListofattributesforSchemanames();
				associatedAttributesMap.keySet();
				for (String associatedEntity : associatedEntitiesArr) {
					String schemaNames = null;
					int schemaIndex = -1;
					// Each associated entity needs at least one relationship schema name;
					// otherwise the input-missing fault names that entity.
					if (queryEntityObj.getListofSchemaNamesforEntities() != null
							&& (schemaIndex = queryEntityObj.getListofSchemaNamesforEntities()
									.indexOfKey(associatedEntity)) >= 0) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(schemaIndex).getValue();
					}
					if (schemaNames == null || schemaNames.trim().isEmpty()) {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING
										.getErrorCode(),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[] { activityContext.getActivityName(),
										"It is mandatory to select at least one schema name"
												+ "  for every selected associated entity. Associated entity in question is  "
												+ associatedEntity });
					}
					String[] schemaNamesArr = schemaNames.split(",");
					for (String schemaName : schemaNamesArr) {
						if (schemaName == null || schemaName.trim().isEmpty()) {
							continue;
						}
						int associateIndex = -1;
						// attributeType and attributeName come from the relationship metadata
						// keyed by schema name; "Collection" marks a collection-valued navigation
						// property.
						if (associateEntitiesMetadataMap != null
								&& (associateIndex = associateEntitiesMetadataMap.indexOfKey(schemaName)) >= 0) {
							AssociateEntitiesMetadata associateMetadata = associateEntitiesMetadataMap
									.get(associateIndex).getValue();
							attributeType = associateMetadata.getAttributeType();
							attributeName = associateMetadata.getAttributeName();
							if (attributeType != null && attributeType.equals("Collection")) {
								isCollection = true;
							} else {
								isCollection = false;
							}
						}
						// Attribute metadata for an association is keyed by entity, schema name
						// and attribute; example: entity contact and schema contact_parent give
						// the prefix "contact_contact_parent_".
						String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
						StringBuilder expandSelectAttr = new StringBuilder("");

						// Collection example: navigation property contact_customer_accounts with
						// attributes name and accountid gives
						// contact_customer_accounts($select=name,accountid). If no attributes
						// match the prefix, the bare property name is used.
						if (isCollection) {
							expandBuilder.append(attributeName);
							ListIterator<Entry<String, CRMEntityAttributesMetadata>> iter = associatedAttributesMap
									.listIterator();
							CRMEntityAttributesMetadata crmEntityAttrMetadata = null;
							while (iter.hasNext()) {
								Map.Entry<String, CRMEntityAttributesMetadata> ent = iter.next();
								String key = ent.getKey();
								if (key.startsWith(attrKeyStarter)) {
									crmEntityAttrMetadata = ent.getValue();
									expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
									expandSelectAttr.append(",");
								}
							}
							String associatedSelect = expandSelectAttr.toString();
							if (associatedSelect != null && !associatedSelect.trim().isEmpty()) {
								// Drops the trailing comma added after each attribute.
								associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);
								expandBuilder.append("(");
								expandBuilder.append("$select=");
								associatedSelect = recaliberateSelectString(associatedSelect, true, queryEntityObj,
										attributeName, associatedEntity, schemaName);
								expandBuilder.append(associatedSelect);
								expandBuilder.append(")");
							}
						} else {
							boolean useRef = false;
							// A key entity_schema in the use-ref list makes this expansion return
							// references only, written as property/$ref with no $select.
							if (queryEntityObj.getListofUseRefForSchema()
									.indexOfKey(associatedEntity + "_" + schemaName) >= 0) {
								useRef = true;
							}
							if (!useRef) {
								expandBuilder.append(attributeName);
								ListIterator<Entry<String, CRMEntityAttributesMetadata>> iter = associatedAttributesMap
										.listIterator();
								CRMEntityAttributesMetadata crmEntityAttrMetadata = null;
								while (iter.hasNext()) {
									Map.Entry<String, CRMEntityAttributesMetadata> ent = iter.next();
									String key = ent.getKey();
									if (key.startsWith(attrKeyStarter)) {
										crmEntityAttrMetadata = ent.getValue();
										expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
										expandSelectAttr.append(",");
									}
								}
								String associatedSelect = expandSelectAttr.toString();
								// For a single-valued expansion without $ref, at least one output
								// attribute is required; otherwise the input-missing fault names
								// the entity and the schema.
								if ((associatedSelect == null) || associatedSelect.trim().isEmpty()) {
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING
													.getErrorCode(),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
											new Object[] { activityContext.getActivityName(),
													"It is mandatory to select output attributes to be returned for associated entity "
															+ associatedEntity + ". Schema name of relationship is "
															+ schemaName });
								}
								associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);
								if (associatedSelect != null) {
									expandBuilder.append("(");
									expandBuilder.append("$select=");
									associatedSelect = recaliberateSelectString(associatedSelect, true, queryEntityObj,
											attributeName, associatedEntity, schemaName);
									expandBuilder.append(associatedSelect);
									expandBuilder.append(")");
								}
							} else {
								expandBuilder.append(attributeName).append("/$ref");
							}
						}

						// Each expansion is followed by a comma, and the last one is cut off after
						// the loop; example: two expansions give "a($select=x),b/$ref".
						expandBuilder.append(",");
					}
				}

				expandStr = expandBuilder.toString();
				expandStr = expandStr.substring(0, expandStr.length() - 1);
			}
		}

		// All five entries are put even when null; the map is handed to the request model as it
		// stands.
		odataQueryStrings.put("top", top);
		odataQueryStrings.put("select", baseSelect);
		odataQueryStrings.put("filter", filterBy);
		odataQueryStrings.put("orderby", orderby);
		odataQueryStrings.put("expand", expandStr);

		if ((nextPageLinkInInput != null) && (nextPageLinkInInput.trim().length() > 0)) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_NEXTPAGELINK,
					new String[] { nextPageLinkInInput });

			servicerequest.setExtraPathWithEntitySetName(extraPathWithEntitySetName);
			servicerequest.setOdataQueryStrings(odataQueryStrings);
			servicerequest.setPageSize(pageSize);
			// Flag and link are set as a pair: true with the input link here, false with null in
			// the fresh-query branch.
			servicerequest.setFlag(true);
			servicerequest.setNextPageLinkInInput(nextPageLinkInInput);
			odataQueryResultsMap = service.execute("queryOdata", servicerequest);
		} else {
			// Only non-empty options are logged.
			if ((top != null) && (top.length() != 0)) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$top", top });
			}
			if ((baseSelect != null) && (baseSelect.length() != 0)) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$select", baseSelect });
			}
			if ((filterBy != null) && (filterBy.length() != 0)) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$filter", filterBy });
			}
			if ((orderby != null) && (orderby.length() != 0)) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$orderby", orderby });
			}
			if ((expandStr != null) && (expandStr.length() != 0)) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$expand", expandStr });
			}

			servicerequest.setExtraPathWithEntitySetName(extraPathWithEntitySetName);
			servicerequest.setOdataQueryStrings(odataQueryStrings);
			servicerequest.setPageSize(pageSize);
			servicerequest.setFlag(false);
			servicerequest.setNextPageLinkInInput(null);
			odataQueryResultsMap = service.execute("queryOdata", servicerequest);
		}

		// Wrapped in a single-element list to match the output builder's loop.
		queryResultsList.add(odataQueryResultsMap);

		result = buildStructuredOutputForOData(processContext.getXMLProcessingContext(), queryResultsList,
				queryEntityObj);

		return result;
	}

	/**
	 * Rewrites a comma-separated select list using attribute metadata: each lookup, customer or
	 * owner attribute becomes _name_value, the form the Dynamics Web API uses for lookup values.
	 * For expand lists, the attribute whose logical name equals the navigation property is
	 * dropped. Example: "name,primarycontactid" with primarycontactid a lookup gives
	 * "name,_primarycontactid_value".
	 */
	private String recaliberateSelectString(String originalString, boolean isForExpand, QueryEntity queryEntityObj,
			String expandAttributeName, String associatedEntity, String associatedSchemaName) {
		if (originalString == null) {
			return null;
		}
		String[] allSelect = originalString.split(",");
		StringBuilder recaliberatedSelectSB = new StringBuilder();
		CRMEntityAttributesMetadata currentItem = null;
		String crmType = null, attrMDKey = null, oneSelect = null;
		for (String select : allSelect) {
			oneSelect = select;
			crmType = null;
			currentItem = null;

			// Base-entity selects are looked up by attribute name in the entity metadata map,
			// expand selects by the key entity_schema_attribute.
			if (!isForExpand) {
				EMap<String, CRMEntityAttributesMetadata> metadataMap = queryEntityObj.getEntitymetadatamap();
				int metadataIndex = -1;
				if ((metadataIndex = metadataMap.indexOfKey(oneSelect)) >= 0) {
					currentItem = metadataMap.get(metadataIndex).getValue();
				}
			} else {
				attrMDKey = associatedEntity + "_" + associatedSchemaName + "_" + oneSelect;
				EMap<String, CRMEntityAttributesMetadata> schemaNamesMap = queryEntityObj
						.getListofattributesforSchemanames();
				int schemaNamesIndex = -1;
				if ((schemaNamesIndex = schemaNamesMap.indexOfKey(attrMDKey)) >= 0) {
					currentItem = schemaNamesMap.get(schemaNamesIndex).getValue();
				}
			}
			crmType = currentItem.getCRMType();
			// Only set for expand lists, so base selects keep every item.
			if (expandAttributeName != null) {
				if (!expandAttributeName.equals(currentItem.getLogicName())) {
					if (crmType.equals(AttributeTypeCode.LOOKUP.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())
							|| crmType.equals(AttributeTypeCode.OWNER.value())) {
						oneSelect = "_" + oneSelect + "_value";
					}
					recaliberatedSelectSB.append(oneSelect);
					recaliberatedSelectSB.append(",");
				}
			} else {
				if (crmType.equals(AttributeTypeCode.LOOKUP.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())
						|| crmType.equals(AttributeTypeCode.OWNER.value())) {
					oneSelect = "_" + oneSelect + "_value";
				}
				recaliberatedSelectSB.append(oneSelect);
				recaliberatedSelectSB.append(",");
			}
		}

		// The trailing comma is cut off; when every item was dropped, the result is an empty
		// string.
		originalString = recaliberatedSelectSB.toString();
		if (originalString.endsWith(",")) {
			originalString = originalString.substring(0, originalString.length() - 1);
		}
		return originalString;
	}

	/**
	 * The method's own type parameter N hides the class's N. Each response map's "value" array
	 * becomes one entity element per row under the output root, and a nextPageLink element is
	 * appended when paging was configured and the service returned a next link.
	 */
	protected <N, A> N buildStructuredOutputForOData(ProcessingContext<N> processingContext,
			List<Map<String, Object>> results, QueryEntity queryEntityObj) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "query" });
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		Map<String, Object> singleEntityObjEntry = null;
		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "query", "output" });
			JSONArray ja_data = (JSONArray) createEntry.get("value");
			String odataNextLink = (String) createEntry.get("@odata.nextLink");
			int length = ja_data.length();
			for (int i = 0; i < length; i++) {
				JSONObject singlejsonObj = ja_data.getJSONObject(i);
				// Each JSON row is copied into a plain map, keeping org.json null markers as
				// values; createAttributeSubTree later skips them.
				singleEntityObjEntry = new HashMap<String, Object>();
				for (String s : singlejsonObj.keySet()) {
					singleEntityObjEntry.put(s, singlejsonObj.get(s));
				}
				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputType, singleEntityObjEntry,
						queryEntityObj);
			}

			// Only the page-size restriction option adds the link, which handleODataQuery accepts
			// back as nextPageLink input for the following page.
			String restrictionOption = queryEntityObj.getRestrictionOption();
			if ((restrictionOption != null)
					&& (restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2]))
					&& (odataNextLink != null)) {
				N nextRefLinkContainerNode = noteFactory.createElement("", "nextPageLink", "");
				N nextRefLinkValueNode = noteFactory.createText(odataNextLink);
				mutableModel.appendChild(nextRefLinkContainerNode, nextRefLinkValueNode);
				mutableModel.appendChild(outputType, nextRefLinkContainerNode);
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
					new String[] { "query", "output" });
		}

		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");

		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
				new String[] { "query" });
		return outputType;
	}

	/**
	 * Builds FetchXML output: for each response, a pagingCookieDetails element with the next page
	 * number and paging cookie when the response carries cookie details, then an element named
	 * after the base entity set that holds one entity element per row.
	 */
	protected <N, A> N buildStructuredOutputForFetchXML(ProcessingContext<N> processingContext,
			List<Map<String, Object>> results, QueryEntity queryEntityObj) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "query" });
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		Map<String, Object> singleEntityObjEntry = null;
		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "query", "output" });
			// The pagingCookieDetails element is appended even when the response has no cookie
			// details; it then stays empty.
			N pagingCookieDetailsNode = noteFactory.createElement("", "pagingCookieDetails", "");
			mutableModel.appendChild(outputType, pagingCookieDetailsNode);
			N nextPageNumNode = noteFactory.createElement("", "nextPageNumber", "");
			N pageCookieNode = noteFactory.createElement("", "pagingcookie", "");
			// The key is read as spelled here and must match the key the service writes.
			String cookieDetails = (String) createEntry.get("cookieDetais");
			if (cookieDetails != null && !cookieDetails.trim().isEmpty()) {
				String pageNumberTxt = null;
				int nextPageNum = 0;
				// Paging text that lacks "pagenumber" leaves the page number element empty.
				int pageNumberIndex = cookieDetails.indexOf("pagenumber");
				if (pageNumberIndex >= 0) {
					// Reads the digits starting 12 positions after "pagenumber"; for text like
					// pagenumber="13" that is 13.
					int pageNumberEnd = pageNumberIndex + 12;
					while ((pageNumberEnd < cookieDetails.length())
							&& Character.isDigit(cookieDetails.charAt(pageNumberEnd))) {
						pageNumberEnd++;
					}
					pageNumberTxt = cookieDetails.substring(pageNumberIndex + 12, pageNumberEnd);
				}
				// The number is written in the canonical form of an integer atom.
				if (pageNumberTxt != null) {
					nextPageNum = Integer.parseInt(pageNumberTxt);
					TypedContext<N, A> tc = processingContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					atom = atomBridge.createInteger(nextPageNum);
					N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(nextPageNumNode, contentValueNode);
				}
				String cookie = null;
				// Example: pagingcookie="abc" istracking="False" gives abc; the start skips the 12
				// letters plus =", and the end steps back over the closing quote and the space.
				cookie = cookieDetails.substring(cookieDetails.indexOf("pagingcookie") + 14,
						cookieDetails.indexOf("istracking") - 2);
				if (cookie != null && !cookie.trim().isEmpty()) {
					N cookieNode = null;
					String cookieAfterSecondLayerDecoding = null;
					// "%25" is an encoded percent sign, so text starting with "%253" has been
					// percent-encoded twice and is decoded twice; other cookies are written as
					// found.
					if (cookie.startsWith("%253")) {
						try {
							cookieAfterSecondLayerDecoding = URLDecoder.decode(URLDecoder.decode(cookie, "UTF-8"),
									"UTF-8");
						} catch (Exception e) {
							// on a decoding failure the raw cookie is used
						}
					}
					if (cookieAfterSecondLayerDecoding != null) {
						cookieNode = noteFactory.createText(cookieAfterSecondLayerDecoding);
					} else {
						cookieNode = noteFactory.createText(cookie);
					}
					mutableModel.appendChild(pageCookieNode, cookieNode);
				}
				mutableModel.appendChild(pagingCookieDetailsNode, nextPageNumNode);
				mutableModel.appendChild(pagingCookieDetailsNode, pageCookieNode);
			}
			// The rows go under this element, not directly under the output root.
			String baseEntitySetName = queryEntityObj.getFetchXmlBaseEntitySetName();
			N outputbasenode = noteFactory.createElement("", baseEntitySetName, "");
			mutableModel.appendChild(outputType, outputbasenode);
			JSONArray ja_data = (JSONArray) createEntry.get("value");
			int length = ja_data.length();
			for (int i = 0; i < length; i++) {
				JSONObject singlejsonObj = ja_data.getJSONObject(i);
				singleEntityObjEntry = new HashMap<String, Object>();
				for (String s : singlejsonObj.keySet()) {
					singleEntityObjEntry.put(s, singlejsonObj.get(s));
				}
				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputbasenode, singleEntityObjEntry,
						queryEntityObj);
			}

			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
					new String[] { "query", "output" });
		}

		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");

		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
				new String[] { "query" });
		return outputType;
	}

	/**
	 * In OData mode, builds one element named after entityName for the row, adds its attributes,
	 * and then adds one element for each associated relationship. In FetchXML mode, builds the
	 * base entity element with its attributes in key order, plus a LinkedEntities element with one
	 * child per linked entity key.
	 */
	private <N, A> void createEntityNodeSubTree(NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			ProcessingContext<N> processingContext, N outputType, Map<String, Object> singleEntityObjEntry,
			QueryEntity queryEntityObj) throws DynamicsCRMRestActivityFaultException {
		// Holds the navigation property names of the selected associations; createAttributeSubTree
		// leaves out lookup attributes whose logical name is in this map, since those are written
		// in the association section.
		Map<String, String> testMapForAttributeCrossing = new HashMap<String, String>();
		String associatedEntities = null;
		AssociateEntitiesMetadata associationMetadataForAttr = null;
		EMap<String, AssociateEntitiesMetadata> associationMetadataMap = null;
		int listOfUseRefSchemaIndex = 0;

		// Any mode other than "OData" takes the FetchXML branch.
		if ((queryEntityObj != null) && "OData".equals(queryEntityObj.getMode())) {

			N output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);
			associatedEntities = queryEntityObj.getAssociatedEntity();

			if (associatedEntities != null) {
				String associationPropertyName = null;
				String[] associatedEntitiesArr = associatedEntities.split(",");
				associationMetadataMap = queryEntityObj.getAssociateEntitiesMetadataMap();
				for (String associatedEntity : associatedEntitiesArr) {
					String schemaNames = null;
					int entitySchemaNamesIndex = -1;
					if ((entitySchemaNamesIndex = queryEntityObj.getListofSchemaNamesforEntities()
							.indexOfKey(associatedEntity)) >= 0) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(entitySchemaNamesIndex)
								.getValue();
					}

					// Entities without schema names are skipped here, unlike handleODataQuery,
					// which faults on them.
					if (schemaNames == null || schemaNames.trim().isEmpty()) {
						continue;
					}

					String[] schemaNamesArr = schemaNames.split(",");
					for (String schemaName : schemaNamesArr) {
						if (schemaName == null || schemaName.trim().isEmpty()) {
							continue;
						}
						int schemaNIndex = -1;
						if (schemaName != null && !schemaName.trim().isEmpty()
								&& (schemaNIndex = associationMetadataMap.indexOfKey(schemaName)) >= 0) {
							associationMetadataForAttr = associationMetadataMap.get(schemaNIndex).getValue();
							associationPropertyName = associationMetadataForAttr.getAttributeName();
							testMapForAttributeCrossing.put(associationPropertyName, "");
						}

					}

				}
			}

			// Base attributes come from the inherited entityMetaDatas map, in that map's order,
			// with no alias or link key.
			for (Iterator<Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas
					.iterator(); it.hasNext();) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				createAttributeSubTree(noteFactory, mutableModel, processingContext, currentItem, singleEntityObjEntry,
						output, testMapForAttributeCrossing, null, null, false);
			}

			// handle the output of associated schema names
			if ((queryEntityObj != null)
					&& (associatedEntities != null && associatedEntities.trim().length() > 0)) {
				EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = queryEntityObj
						.getListofattributesforSchemanames();
				// A TreeSet orders the associated attribute keys, so the attributes in each
				// associated element come out sorted by key.
				Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();
				TreeSet<String> myTreeSet = new TreeSet<String>();
				myTreeSet.addAll(associatedAttributesMapKeys);

				String[] associatedEntitiesArr = associatedEntities.split(",");

				for (String associatedEntity : associatedEntitiesArr) {
					String schemaNames = null;
					int sIndex = -1;
					if ((sIndex = queryEntityObj.getListofSchemaNamesforEntities().indexOfKey(associatedEntity)) >= 0) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(sIndex).getValue();
					}

					if (schemaNames == null || schemaNames.trim().isEmpty()) {
						continue;
					}

					String[] schemaNamesArr = schemaNames.split(",");
					for (String schemaName : schemaNamesArr) {
						if (schemaName == null || schemaName.trim().isEmpty()) {
							continue;
						}
						String associationPropertyName = null;
						String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
						CRMEntityAttributesMetadata currentAssociatedItem = null;
						int schemaNameKeyIndex = -1;
						if (schemaName != null && !schemaName.trim().isEmpty()
								&& (schemaNameKeyIndex = associationMetadataMap.indexOfKey(schemaName)) >= 0) {
							associationMetadataForAttr = associationMetadataMap.get(schemaNameKeyIndex).getValue();
							associationPropertyName = associationMetadataForAttr.getAttributeName();
						}

						// The relationship element is appended for every schema name, even when
						// the row has no value for it.
						N associationNode = noteFactory.createElement("", associationPropertyName, "");
						mutableModel.appendChild(output, associationNode);

						if (associationMetadataForAttr.getAttributeType().equals("Collection")) {
							String associatedEntityLogicalName = associatedEntity;
							String nextLinkKey = associationPropertyName + "@odata.nextLink";
							String nextLink = (String) singleEntityObjEntry.get(nextLinkKey);
							Map<String, Object> odataQueryCollectionNavResultsMap = new HashMap<String, Object>();
							WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
							logger.debug(
									DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDREQ,
									new String[] { associationPropertyName, nextLink });

							// A fresh request model carries only the link, with the flag true, no
							// path or query strings, and page size -1.
							QueryServiceReuqestModel queryModel = new QueryServiceReuqestModel();
							queryModel.setOdataQueryStrings(null);
							queryModel.setFlag(true);
							queryModel.setExtraPathWithEntitySetName(null);
							queryModel.setPageSize(-1);
							queryModel.setNextPageLinkInInput(nextLink);
							odataQueryCollectionNavResultsMap = service.execute("queryOdata", queryModel);

							logger.debug(
									DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDRESULT,
									new String[] { associationPropertyName, nextLink });

							JSONArray ja_data = (JSONArray) odataQueryCollectionNavResultsMap.get("value");
							int length = ja_data.length();
							for (int i = 0; i < length; i++) {
								JSONObject singlejsonObj = ja_data.getJSONObject(i);
								Map<String, Object> singleAssociatedEntityObjEntry = new HashMap<String, Object>();
								for (String s : singlejsonObj.keySet()) {
									singleAssociatedEntityObjEntry.put(s, singlejsonObj.get(s));
								}
								// Each related row gets its own element, named after the
								// associated entity, under the relationship element.
								N refEntityNameContainerNode = noteFactory.createElement("",
										associatedEntityLogicalName, "");
								mutableModel.appendChild(associationNode, refEntityNameContainerNode);
								attrKeyStarter = associatedEntity + "_" + schemaName + "_";

								for (String key : myTreeSet) {

									if (key.startsWith(attrKeyStarter)) {
										currentAssociatedItem = null;
										int attrKeyIndex = -1;
										if ((attrKeyIndex = associatedAttributesMap.indexOfKey(key)) >= 0) {
											currentAssociatedItem = associatedAttributesMap.get(attrKeyIndex)
													.getValue();
										}

										if (currentAssociatedItem == null) {
											continue;
										}

										createAttributeSubTree(noteFactory, mutableModel, processingContext,
												currentAssociatedItem, singleAssociatedEntityObjEntry,
												refEntityNameContainerNode, testMapForAttributeCrossing, null, null, false);
									}
								}

							}

							logger.debug(
									DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_OUTPUTXML,
									new String[] { associationPropertyName, nextLink });
						} else {
							// handle the reference or expand
							Object associatedEntityObj = singleEntityObjEntry.get(associationPropertyName);
							// Only a JSON object value is handled; a missing or null value leaves
							// the relationship element empty.
							if (associatedEntityObj != null && (associatedEntityObj instanceof JSONObject)) {
								JSONObject associatedEntityJsonObj = (JSONObject) associatedEntityObj;
								boolean useRef = false;
								// Looked up for each relationship, so each schema decides between
								// expanded attributes and a reference.
								listOfUseRefSchemaIndex = queryEntityObj.getListofUseRefForSchema()
										.indexOfKey(associatedEntity + "_" + schemaName);
								if (listOfUseRefSchemaIndex >= 0) {
									useRef = true;
								}
								if (!useRef) {
									// we have the expanded entity
									Map<String, Object> associatedEntityAttrMap = new HashMap<String, Object>();
									for (String s : associatedEntityJsonObj.keySet()) {
										associatedEntityAttrMap.put(s, associatedEntityJsonObj.get(s));
									}
									attrKeyStarter = associatedEntity + "_" + schemaName + "_";
									for (String key : myTreeSet) {
										if (key.startsWith(attrKeyStarter)) {
											currentAssociatedItem = null;
											int attKeyIndex = -1;
											if ((attKeyIndex = associatedAttributesMap.indexOfKey(key)) >= 0) {
												currentAssociatedItem = associatedAttributesMap.get(attKeyIndex)
														.getValue();
											}
											if (currentAssociatedItem == null) {
												continue;
											}
											createAttributeSubTree(noteFactory, mutableModel, processingContext,
													currentAssociatedItem, associatedEntityAttrMap, associationNode,
													null, null, null, false);
										}
									}
								} else {
									// build the reference - entity name and
									// navigation link
									String associatedEntityLogicalName = associatedEntity;
									// The reference form gives the entity logical name and the
									// row's @odata.id link; JSONObject.get throws JSONException
									// when @odata.id is absent.
									N refEntityNameContainerNode = noteFactory.createElement("", "entitylogicname", "");
									N refEntityNameValueNode = noteFactory.createText(associatedEntityLogicalName);
									mutableModel.appendChild(refEntityNameContainerNode, refEntityNameValueNode);
									mutableModel.appendChild(associationNode, refEntityNameContainerNode);
									String link = associatedEntityJsonObj.get("@odata.id").toString();
									N odatalinkContainerNode = noteFactory.createElement("", "odataid", "");
									N odatalinkContentValueNode = noteFactory.createText(link);
									mutableModel.appendChild(odatalinkContainerNode, odatalinkContentValueNode);
									mutableModel.appendChild(associationNode, odatalinkContainerNode);
								}
							}
						}
					}
				}
			}
		} else {
			// first handle the base entity attributes
			EMap<String, EList<String>> objBaseMap = queryEntityObj.getFetchXmlInputBaseEntittyAttributes();
			// Base attributes are written in key order with the key passed as alias, so each
			// output element takes the key as its name and its value is read from the row under
			// that key.
			EMap<String, CRMEntityAttributesMetadata> baseAttributes = queryEntityObj
					.getFetchXmlBaseAttributesListMetadata();
			Set<String> baseAttributesMapKeys = baseAttributes.keySet();
			TreeSet<String> entityBaseattrset = new TreeSet<String>();
			entityBaseattrset.addAll(baseAttributesMapKeys);
			// The aggregate flag makes createAttributeSubTree read each value only under its alias
			// and write it as text.
			boolean isAggregate = false;
			if (queryEntityObj.isFetchXmlIsAggregate()) {
				isAggregate = true;
			}

			if (!objBaseMap.keySet().isEmpty()) {
				// Only the first key of the base attribute map names the base element.
				String baseentity = objBaseMap.get(0).getKey();
				N outputnode = noteFactory.createElement("", baseentity, "");
				mutableModel.appendChild(outputType, outputnode);
				for (String entityattr : entityBaseattrset) {
					CRMEntityAttributesMetadata val = baseAttributes.get(entityattr);
					createAttributeSubTree(noteFactory, mutableModel, processingContext, val, singleEntityObjEntry,
							outputnode, testMapForAttributeCrossing, null, entityattr, isAggregate);
				}

				EMap<String, CRMEntityAttributesMetadata> associatedAttributes = queryEntityObj
						.getFetchXmlLinkAttributesListMetadata();
				Set<String> associatedAttributesMapKeys = associatedAttributes.keySet();
				TreeSet<String> myTreeSet = new TreeSet<String>();
				myTreeSet.addAll(associatedAttributesMapKeys);
				Set<String> mySet2 = queryEntityObj.getFetchXmlInputLinkEntittyAttributes().keySet();
				TreeSet<String> myTreeSet2 = new TreeSet<String>();
				myTreeSet2.addAll(mySet2);
				String linkkey = null, linkentitynode = null;
				if (!myTreeSet2.isEmpty()) {
					N refEntityNameContainerNode = noteFactory.createElement("", "LinkedEntities", "");
					mutableModel.appendChild(outputnode, refEntityNameContainerNode);
					for (String key2 : myTreeSet2) {
						linkkey = null;
						// Link keys have the form entity or entity,alias; example: "contact,c1"
						// gives the element name contact and the link key contactc1.
						if (key2.contains(",")) {
							linkentitynode = key2.split(",")[0];
							linkkey = linkentitynode + key2.split(",")[1];
						} else {
							linkentitynode = key2;
							linkkey = key2;
						}
						N linknode = noteFactory.createElement("", linkentitynode, "");
						mutableModel.appendChild(refEntityNameContainerNode, linknode);
						// Metadata keys starting with the link key are this link's attributes; the
						// attribute name is the third comma part when there are more than two
						// parts, else the second.
						for (String key1 : myTreeSet) {
							if (key1.startsWith(key2)) {
								CRMEntityAttributesMetadata val = associatedAttributes.get(key1);
								if (linkkey != null) {
									if (key1.contains(",")) {
										String lnkatr = null;
										if (key1.split(",").length > 2) {
											lnkatr = key1.split(",")[2];
										} else {
											lnkatr = key1.split(",")[1];
										}
										// Example: link key contactc1 and attribute fullname try
										// contactc1_x002e_fullname first, then contactc1.fullname
										// when only that key is in the row. Metadata keys without
										// a comma are not written.
										key1 = linkkey + "_x002e_" + lnkatr;
										if ((!singleEntityObjEntry.containsKey(key1))
												&& (singleEntityObjEntry.containsKey(linkkey + "." + lnkatr))) {
											key1 = linkkey + "." + lnkatr;
										}
										createAttributeSubTree(noteFactory, mutableModel, processingContext, val,
												singleEntityObjEntry, linknode, testMapForAttributeCrossing, key1, lnkatr,
												isAggregate);

									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes one attribute as a child element of output when its metadata marks it as output. It
	 * first finds the row key that holds the value, which depends on CRM type, alias, link key and
	 * the association name map. It then writes the value in a form chosen by the CRM type; nothing
	 * is written when no value is found or the value is a JSON null.
	 */
	private <N, A> void createAttributeSubTree(NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			ProcessingContext<N> processingContext, CRMEntityAttributesMetadata currentItem,
			Map<String, Object> singleEntityObjEntry, N output,
			Map<String, String> testMapForAttributeCrossing, String linkkey, String atralias, boolean isAggregate)
			throws DynamicsCRMRestActivityFaultException {
		if (currentItem.isAsOutput()) {
			String currentItemlogicalName = currentItem.getLogicName();
			Object subResult = null;
			String currentItemLogicalNameLocal = currentItemlogicalName;
			String crmType = currentItem.getCRMType();
			// In aggregate mode the value is read only under the alias.
			if (isAggregate) {
				if ((atralias != null) && singleEntityObjEntry.containsKey(atralias)) {
					subResult = singleEntityObjEntry.get(atralias);
				}
			} else {

				if (crmType.equals(AttributeTypeCode.LOOKUP.value())
						|| crmType.equals(AttributeTypeCode.OWNER.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
					// When associations exist, a lookup named like one of their navigation
					// properties is left unread, so no element is written for it here.
					if (!testMapForAttributeCrossing.isEmpty()) {
						if (!testMapForAttributeCrossing.containsKey(currentItemlogicalName)) {
							currentItemLogicalNameLocal = "_" + currentItemlogicalName + "_value";
							subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);

						}
					} else {

						// On the FetchXML link path, a lookup whose alias equals its logical name
						// is read under the link key; otherwise the alias is used when the row has
						// it.
						if (linkkey != null) {
							if (atralias.equals(currentItemlogicalName)) {
								currentItemLogicalNameLocal = linkkey;
							} else {
								if (singleEntityObjEntry.containsKey(atralias))
									currentItemLogicalNameLocal = atralias;
							}
						} else {
							// Without a link key, the alias is used when the row has it; otherwise
							// the Web API form _name_value is read.
							if (atralias != null && singleEntityObjEntry.containsKey(atralias)) {
								currentItemLogicalNameLocal = atralias;
							} else
								currentItemLogicalNameLocal = "_" + currentItemlogicalName + "_value";
						}
						subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
					}
				} else {
					// For other types, a given alias replaces the logical name as the row key; on
					// the link path, an alias equal to the logical name means the link key is used
					// instead.
					if (atralias != null) {
						if (linkkey != null) {
							if (atralias.equals(currentItemlogicalName)) {
								currentItemLogicalNameLocal = linkkey;
								if (singleEntityObjEntry.containsKey(currentItemLogicalNameLocal)) {
									subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
								}
							} else {
								currentItemLogicalNameLocal = atralias;
								if (singleEntityObjEntry.containsKey(currentItemLogicalNameLocal)) {
									subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
								}
							}

						} else {
							currentItemLogicalNameLocal = atralias;
							if (singleEntityObjEntry.containsKey(currentItemLogicalNameLocal)) {
								subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
							}
						}
					} else {
						currentItemLogicalNameLocal = currentItemlogicalName;
						subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
					}
				}
			}

			// org.json's JSONObject.NULL equals null, so JSON null values fail this test and
			// produce no element.
			if ((subResult != null) && !subResult.equals(null)) {

				// The element takes the alias as its name when one is given.
				if (atralias != null) {
					currentItemlogicalName = atralias;
				}

				N currentoutput = noteFactory.createElement("", currentItemlogicalName, "");

				// Aggregate rows are written as text: lookups as entityid and entitylogicname
				// children, and other types through the formatted-value annotation when the row
				// has one, except datetimes, which keep the raw value.
				if (isAggregate) {
					if (crmType.equals(AttributeTypeCode.LOOKUP.value())
							|| crmType.equals(AttributeTypeCode.OWNER.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
						// In aggregate mode the element name equals the alias, so the id is read
						// under the same key as the value found above.
						N currentEntityid = noteFactory.createElement("", "entityid", "");
						N contentValueNode = noteFactory
								.createText(singleEntityObjEntry.get(currentItemlogicalName).toString());
						mutableModel.appendChild(currentEntityid, contentValueNode);
						mutableModel.appendChild(currentoutput, currentEntityid);
						N currentEntityLogicalName = noteFactory.createElement("", "entitylogicname", "");
						if (singleEntityObjEntry.containsKey(
								currentItemlogicalName + "@Microsoft.Dynamics.CRM.lookuplogicalname")) {
							contentValueNode = noteFactory.createText(singleEntityObjEntry
									.get(currentItemlogicalName + "@Microsoft.Dynamics.CRM.lookuplogicalname")
									.toString());
						} else
							contentValueNode = noteFactory.createText("");
						mutableModel.appendChild(currentEntityLogicalName, contentValueNode);
						mutableModel.appendChild(currentoutput, currentEntityLogicalName);
					} else {
						if (!AttributeTypeCode.DATETIME.value().equals(crmType)
								&& (singleEntityObjEntry
										.get(atralias + "@OData.Community.Display.V1.FormattedValue") != null)) {
							N contentValueNode = noteFactory.createText(singleEntityObjEntry
									.get(atralias + "@OData.Community.Display.V1.FormattedValue").toString());
							mutableModel.appendChild(currentoutput, contentValueNode);
						} else {
							N contentValueNode = noteFactory.createText(singleEntityObjEntry.get(atralias).toString());
							mutableModel.appendChild(currentoutput, contentValueNode);
						}

					}
				} else {
					// For non-aggregate rows, integers, decimals, booleans and doubles are written
					// in the canonical text of a typed atom.
					TypedContext<N, A> tc = processingContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					if ((AttributeTypeCode.INTEGER.value().equals(crmType))
							|| (AttributeTypeCode.PICKLIST.value().equals(crmType))
							|| (AttributeTypeCode.STATE.value().equals(crmType))
							|| (AttributeTypeCode.STATUS.value().equals(crmType))
							|| (AttributeTypeCode.BIGINT.value().equals(crmType))) {
						// org.json yields Integer or Long depending on magnitude, so both are
						// handled; any other value type fails the cast with ClassCastException.
						if (subResult instanceof java.lang.Long) {
							atom = atomBridge.createLong((java.lang.Long) subResult);
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "query", "output", currentItemlogicalName,
											((java.lang.Long) subResult).toString() });
						} else {
							atom = atomBridge.createInteger((Integer) subResult);
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "query", "output", currentItemlogicalName,
											((Integer) subResult).toString() });
						}
					} else if ((AttributeTypeCode.DECIMAL.value().equals(crmType))
							|| (AttributeTypeCode.MONEY.value().equals(crmType))) {
						// A value that is neither BigDecimal nor Number fails the cast with
						// ClassCastException.
						if (subResult instanceof java.math.BigDecimal) {
							atom = atomBridge.createDecimal((BigDecimal) subResult);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "query", "output", currentItemlogicalName,
											((java.math.BigDecimal) subResult).toString() });
						} else {
							Number dblValue = (Number) subResult;
							// The number's shortest string form is used, so 0.1 stays 0.1 rather
							// than its binary expansion, and whole numbers stay exact.
							BigDecimal bdValue = new BigDecimal(dblValue.toString());
							atom = atomBridge.createDecimal(bdValue);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "query", "output", currentItemlogicalName,
											dblValue.toString() });
						}

						N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
					} else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {
						atom = atomBridge.createBoolean((Boolean) subResult);
						N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
								new String[] { "query", "output", currentItemlogicalName,
										((Boolean) subResult).toString() });
					} else if (AttributeTypeCode.DATETIME.value().equals(crmType)) {
						// DateOnly values are parsed and reformatted as yyyy-MM-dd;
						// DateFormat.parse(String) stops after the pattern, so trailing text is
						// ignored; example: "2021-03-04T00:00:00Z" gives 2021-03-04.
						String dateFormat = currentItem.getFormat();
						String outputValue = null;
						if (dateFormat != null && dateFormat.trim()
								.equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())) {
							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
							try {
								Date date = formatter.parse(subResult.toString());
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								outputValue = sdf.format(date);
							} catch (ParseException e) {
								throw new DynamicsCRMRestActivityFaultException(activityContext,
										DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION
												.getErrorCode(),
										DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
										new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
							}
						} else {
							// Other datetimes keep date and time to the second. Parse and format
							// share the JVM default time zone, so outside a daylight-saving gap
							// "2021-03-04T05:06:07Z" gives 2021-03-04T05:06:07, with the zone
							// designator dropped.
							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
							try {
								Date date = formatter.parse(subResult.toString());
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
								outputValue = sdf.format(date);
							} catch (ParseException e) {
								throw new DynamicsCRMRestActivityFaultException(activityContext,
										DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION
												.getErrorCode(),
										DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
										new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
							}
						}
						N contentValueNode = noteFactory.createText(outputValue);
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
								new String[] { "query", "output", currentItemlogicalName, outputValue });
					} else if (AttributeTypeCode.LOOKUP.value().equals(crmType)
							|| AttributeTypeCode.OWNER.value().equals(crmType)
							|| AttributeTypeCode.CUSTOMER.value().equals(crmType)) {
						// The null test above has already passed, so both child elements are
						// written; entitylogicname is empty when the row has no lookuplogicalname
						// annotation.
						if ((subResult != null) && !subResult.equals(null)) {
							N currentEntityid = noteFactory.createElement("", "entityid", "");
							N currentEntityidText = noteFactory
									.createText(singleEntityObjEntry.get(currentItemLogicalNameLocal).toString());
							mutableModel.appendChild(currentEntityid, currentEntityidText);
							mutableModel.appendChild(currentoutput, currentEntityid);
							N currentEntityLogicalName = noteFactory.createElement("", "entitylogicname", "");
							N currentEntityLogicalNameText;
							if (singleEntityObjEntry.containsKey(
									currentItemLogicalNameLocal + "@Microsoft.Dynamics.CRM.lookuplogicalname")) {
								currentEntityLogicalNameText = noteFactory
										.createText(singleEntityObjEntry.get(currentItemLogicalNameLocal
												+ "@Microsoft.Dynamics.CRM.lookuplogicalname").toString());
							} else
								currentEntityLogicalNameText = noteFactory.createText("");
							mutableModel.appendChild(currentEntityLogicalName, currentEntityLogicalNameText);
							mutableModel.appendChild(currentoutput, currentEntityLogicalName);
						}
					} else if (AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)) {
						// Any Number is widened to double before the atom is built.
						Double dblValue = ((Number) subResult).doubleValue();
						atom = atomBridge.createDouble(dblValue.doubleValue());
						N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
								new String[] { "query", "output", currentItemlogicalName,
										subResult.toString() });
					} else {

						// Remaining types, such as strings, are written with toString.
						N contentValueNode = noteFactory.createText(subResult.toString());
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
								new String[] { "query", "output", currentItemlogicalName, subResult.toString() });
					}
				}
				// The attribute element is attached only after its content is complete.
				mutableModel.appendChild(output, currentoutput);
			}
		}
	}

}
