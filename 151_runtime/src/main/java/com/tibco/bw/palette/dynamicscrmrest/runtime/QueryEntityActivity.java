/*
 * Runs a query against a Dynamics CRM Web API connection in one of three modes and turns the
 * returned JSON rows into the activity's XML output. doExecute picks the mode. Dynamic FetchXML
 * sends the input text unchanged. Static FetchXML fills the '?' placeholders of a stored FetchXML
 * template with values read from the input tree. OData builds $select, $filter, $orderby, $top and
 * $expand options. Each path makes one execute call on the service, with "queryFetchxml" or
 * "queryOdata", and hands the result map to a buildStructuredOutput method, which walks every row
 * through createEntityNodeSubTree and createAttributeSubTree to convert values by CRM attribute
 * type.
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
import java.io.IOException;
import java.io.InputStream;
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
import java.util.Optional;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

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
 * Query activity for the Dynamics CRM REST palette; N is the node type of the XML model that the
 * runtime passes in and receives back. Both injected fields are read on every execution, and
 * doExecute casts the whole configuration to QueryEntity, so this activity works only with
 * QueryEntity configurations.
 */
public class QueryEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Design-time configuration injected by the runtime. doExecute casts it to QueryEntity, and
	 * createAttributeSubTree and createPartyListAttrNode read its entity option to build
	 * party-list keys.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	/**
	 * Connection resource injected under the property name dynamicscrmRestConnection. Its
	 * getOrganizationService1 supplies the service used for the main query and for the follow-up
	 * requests that expand collection associations.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	@Override
	protected String getActionName() {
		// Fixed action name for this activity; the log messages in this class pass the same
		// literal "query".
		return "query";
	}

	/**
	 * Chooses the query path from the configured mode. Mode "FetchXML" with the dynamic flag set
	 * sends the input text as the query. "FetchXML" without the flag fills the stored template.
	 * Any other mode value is handled as OData. Each path fills one request object, calls the
	 * service once and returns the XML tree built by the matching output method.
	 */
	@Override
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {

		// Maps the local name of each linked-entity input element to the queue of filter values
		// read for it. insertionInfetchLinkEntity later drains these queues into the template's
		// link-entity filters.
		Map<String,Queue<String>> linkedEntityFilterMap = null;
		linkedEntityFilterMap = new ConcurrentHashMap<String,Queue<String>>();

		// Scratch queue that collects values for the linked entity being read. It is cleared
		// before each linked entity and copied into linkedEntityFilterMap afterwards.
		Queue<String> linkedEnitytFilterValues = new ArrayDeque<String>();
		QueryServiceReuqestModel servicerequest = new QueryServiceReuqestModel();
		QueryEntity queryEntityObj = (QueryEntity)activityConfig;
		WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
		N result = null;
		// Base-entity filter values in input order. insertValuesInFilter removes them first in,
		// first out as it meets '?' placeholders in the base filters.
		Queue<String> baseFiltervalues = new ArrayDeque<String>();

		if( "FetchXML".equals(queryEntityObj.getMode()) && queryEntityObj.isDynamicfetchxml() ) {

			MutableModel<N> processModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
			ProcessingContext<N> processingContext = processContext.getXMLProcessingContext();
			Iterator<N> iter = processModel.getChildElements(input).iterator();
			List<Map<String,Object>> queryResultsList = new ArrayList<Map<String,Object>>();
			String entitySetName ;

			// Only the first child of the input is read, and its string value must be a complete
			// FetchXML query. When there is no child, DynamicsCRMRestActivityFaultException is
			// thrown with the input-missing error.
			if( iter.hasNext() ){
				N currentNode = iter.next();//input fetch xml
				String value = processModel.getStringValue(currentNode);
				System.out.println(value);
				// The query text is URL-encoded as UTF-8 for the request's encoded FetchXML field.
				// The entity set name comes from the configuration, not from the FetchXML text.
				String encodedFetchXML = URLEncoder.encode(value, "UTF-8");
				servicerequest.setEncodedFetchXML(encodedFetchXML);
				entitySetName=queryEntityObj.getDynamicscrmRestEntitySetName();
				servicerequest.setEntitySetName(entitySetName);
				Map<String,Object> output = new HashMap<String,Object>();
				// The empty HashMap created above is replaced by the service's result map. This is
				// the single request of the dynamic path.
				output = service.execute("queryFetchxml", servicerequest);
				queryResultsList.add(output);
				logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[]{"query"});
			}
			else
				throw new DynamicsCRMRestActivityFaultException(activityContext, 
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
						new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing!!!Please check all values are provided and try again"))});

			// Rows are built by the dynamic FetchXML branch of createEntityNodeSubTree, which
			// takes attribute metadata from getMultiEntityMetadata under the entityName field.
			result = buildStructuredOutputForDynamicFetchXml(processingContext, queryResultsList, queryEntityObj);
			
		} else if( "FetchXML".equals(queryEntityObj.getMode()) ) {
			String entitySetName;
			// In the static template path the entity set sent with the request is the template's
			// base entity set name, and the output later uses the same name as the row container
			// element.
			entitySetName=queryEntityObj.getFetchXmlBaseEntitySetName();
			servicerequest.setEntitySetName(entitySetName);
			MutableModel<N> processModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
			List<Map<String,Object>> queryResultsList = new ArrayList<Map<String,Object>>();
			int runtimebaseNodeCount=0;
			int runtimelinkNodeCount=0;
			String fetchXMLValue=null;
			String encodedFetchXML=null;

			// The new-style filter maps decide the path. If either map has entries, input values
			// are read through the Condition and SubFilter element walk below; otherwise
			// fetchxmlBackwardCompatability handles the older string-list maps.
			if(queryEntityObj.getFetchXmlLinkEntityFilterMapNew().size() > 0 || queryEntityObj.getFetchXmlBaseEntityFilterMapNew().size()>0) {
				Map.Entry<String,EList<FetchXmlNode>> entry;
				MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
				Iterator<N> runtimeEntityIterator1 = model.getChildElements(input).iterator();
				boolean baseexists=false;
				boolean linkexists=false;
				int designCount=0;
				int runtimeCount=0;
				int designBaseNodeCount=0;
				int designLinkNodecount=0;

				// Counts the input's direct children. The check below requires one child for the
				// base filters and one for the linked filters when each group is configured.
				while(runtimeEntityIterator1.hasNext()) {
					runtimeCount++;
					runtimeEntityIterator1.next();
				}

				List<FetchXmlNode> listOfbaseFilters = new ArrayList<FetchXmlNode>();

				// Only one thread per activity instance runs this block at a time. designCount
				// gains one for base filters when the first base entry has filters and the design
				// node count is positive. It gains one for link filters when the link map has an
				// entry and the design link count is positive. Example: base filters with a design
				// node count of 3 and no link filters give designCount 1, so the input must have
				// exactly one child.
				synchronized (this) {
					Iterator<Map.Entry<String, EList<FetchXmlNode>>> iter = queryEntityObj.getFetchXmlBaseEntityFilterMapNew().entrySet().iterator();

					if( iter.hasNext() ){

						entry = iter.next();
						listOfbaseFilters = entry.getValue();
						// The design node count is stored as a string; a non-numeric value makes
						// parseInt throw NumberFormatException.
						if( listOfbaseFilters.size() > 0 && queryEntityObj.getDesignNodeCount()!=null 
								&& Integer.parseInt(queryEntityObj.getDesignNodeCount()) > 0 ) {
							designCount++;
							baseexists=true;
						}

					}
					Iterator<Map.Entry<String, EList<FetchXmlNode>>> iterr = queryEntityObj.getFetchXmlLinkEntityFilterMapNew().entrySet().iterator();
					if(iterr.hasNext() && queryEntityObj.getDesignLinkNodeCount()!=null && Integer.parseInt(queryEntityObj.getDesignLinkNodeCount()) > 0) {
						designCount++;
						linkexists=true;
					}
					// A mismatch between the configured filter groups and the number of input
					// children fails the activity before any value is read.
					if(designCount != runtimeCount){
						throw new DynamicsCRMRestActivityFaultException(activityContext, 
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing!!!Please check all values are provided and try again"))});
					}
					runtimeCount = 0;
					designCount=0;
				}
				boolean baseElementQueueStore=false;
				
				// A second iterator over the same children. The first child is consumed for base
				// values only when base filters exist, so with link filters alone that first child
				// is left for the linked-entity step.
				Iterator<N> runtimeEntityIterator2 = model.getChildElements(input).iterator();
				// baseElementQueueStore is true while the base child is walked, so the helper
				// methods put values into baseFiltervalues. It is set back to false before the
				// linked entities, so their values go to linkedEnitytFilterValues.
				if(runtimeEntityIterator2.hasNext() && baseexists) {
					baseElementQueueStore = true;
					N currentEntity = runtimeEntityIterator2.next();
					Iterator<N> currebtEntityChildrensIterator = processModel.getChildElements(currentEntity).iterator();

					// Children of the base element are filter groups. Their children are matched
					// by name prefix: Condition elements give values directly and SubFilter
					// elements are walked recursively. Elements with other names add nothing to
					// the count.
					while(currebtEntityChildrensIterator.hasNext()) {
						N currentFilter = currebtEntityChildrensIterator.next();
						Iterator<N> currentFilterChilds = processModel.getChildElements(currentFilter).iterator();

						while(currentFilterChilds.hasNext()) {
							N currentfilterChildValue = currentFilterChilds.next();

							if(processModel.getLocalName(currentfilterChildValue).startsWith("Condition")) {
								runtimebaseNodeCount = conditionsInsertValuesRetrieveParse(processModel, currentfilterChildValue, baseElementQueueStore, runtimebaseNodeCount, linkedEnitytFilterValues, baseFiltervalues);

							}
							else if(processModel.getLocalName(currentfilterChildValue).startsWith("SubFilter")){
								runtimebaseNodeCount = subfilterInsertValuesRetrieveParse(processModel, currentfilterChildValue, baseElementQueueStore, runtimebaseNodeCount, linkedEnitytFilterValues, baseFiltervalues);
							}
						}
					}
					baseElementQueueStore = false;
				}
				// The number of base values read must equal the design node count; when no design
				// count is stored, the expected number is 0.
				if(queryEntityObj.getDesignNodeCount()!=null)
					designBaseNodeCount = Integer.parseInt(queryEntityObj.getDesignNodeCount());

				if(designBaseNodeCount != runtimebaseNodeCount) {
					throw new DynamicsCRMRestActivityFaultException(activityContext, 
							DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
							new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing for baseentity filter values!!!"))});
				}
				designBaseNodeCount=0;
				runtimebaseNodeCount=0;

				// Second synchronized block: it reads the linked-entity values, checks their count
				// and rewrites the template. runtimeEntityIterator2 now stands at the child after
				// the base child, or at the first child when no base filters exist.
				synchronized (this) {
					if(runtimeEntityIterator2.hasNext()) {	
						// The next input child is a header whose children are one element per
						// linked entity.
						N linkedEntityHeader = runtimeEntityIterator2.next();
						Iterator<N> linkedEntitiesIterator = processModel.getChildElements(linkedEntityHeader).iterator();

						while(linkedEntitiesIterator.hasNext()) {
							N currentLinkedEntity = linkedEntitiesIterator.next();
							Iterator<N> currentLinkedEntityChildrensIterator = processModel.getChildElements(currentLinkedEntity).iterator();
							// Cleared for each linked entity, so the queue holds only that
							// entity's values. The map keeps the copy made in tempQueue, so
							// clearing the shared queue later does not empty earlier entries.
							linkedEnitytFilterValues.clear();

							while(currentLinkedEntityChildrensIterator.hasNext()) {
								N currentLinkedFilter = currentLinkedEntityChildrensIterator.next();
								Iterator<N> currentLinkedFilterChilds = processModel.getChildElements(currentLinkedFilter).iterator();

								while(currentLinkedFilterChilds.hasNext()) {
									N currentfilterChildValue = currentLinkedFilterChilds.next();

									if(processModel.getLocalName(currentfilterChildValue).startsWith("Condition")) {
										runtimelinkNodeCount = conditionsInsertValuesRetrieveParse(processModel, currentfilterChildValue, baseElementQueueStore, runtimelinkNodeCount, linkedEnitytFilterValues, baseFiltervalues);

									}
									else if(processModel.getLocalName(currentfilterChildValue).startsWith("SubFilter")){
										runtimelinkNodeCount = subfilterInsertValuesRetrieveParse(processModel, currentfilterChildValue, baseElementQueueStore, runtimelinkNodeCount, linkedEnitytFilterValues, baseFiltervalues);
									}
								}
							}
							// The map key is the input element's local name.
							// insertionInfetchLinkEntity looks entries up by the template's
							// link-entity name attribute, so the two names must match. A later
							// input element with the same local name replaces the earlier queue.
							Queue<String> tempQueue = new ArrayDeque<String>();
							tempQueue.addAll(linkedEnitytFilterValues);
							String LinkedEntityName = processModel.getLocalName(currentLinkedEntity);
							linkedEntityFilterMap.put(LinkedEntityName,tempQueue);
						}
					}
					// The link value count is the total over all linked entities. Example: two
					// linked entities with 2 and 3 condition values give 5, which must equal the
					// design link node count.
					if(queryEntityObj.getDesignLinkNodeCount()!=null)
						designLinkNodecount = Integer.parseInt(queryEntityObj.getDesignLinkNodeCount());

					if(designLinkNodecount != runtimelinkNodeCount) {
						throw new DynamicsCRMRestActivityFaultException(activityContext, 
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing for linkentity filter values!!!"))});
					}
					designLinkNodecount=0;
					runtimelinkNodeCount=0;

					// The template is parsed and filled only when a filter group is configured;
					// otherwise the stored text is URL-encoded unchanged.
					if(linkexists == true || baseexists == true){
						// The thread context class loader is set to this class's loader while the
						// JAXP factories are created, because DocumentBuilderFactory and
						// TransformerFactory look up implementations through it. The finally block
						// restores the previous loader even when parsing fails.
						ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
						Thread.currentThread().setContextClassLoader(QueryEntityActivity.class.getClassLoader());
						try {
						fetchXMLValue = queryEntityObj.getFetchxmlinput();
						NodeList nodes = null;
						Document doc = null;
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						// With this feature set, a template that contains a DOCTYPE declaration
						// fails to parse.
						dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						DocumentBuilder db = dbf.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(fetchXMLValue));
						doc = db.parse(is);
						// Only the direct children of the first entity element are visited here.
						// Filters and link-entities at that level receive values, and nested
						// link-entities are reached by recursion.
						nodes=doc.getElementsByTagName("entity");
						NodeList childNodes = nodes.item(0).getChildNodes();

						for(int i=0;i<childNodes.getLength();++i) {
							Node childNode = childNodes.item(i);	
							
							if(childNode.getNodeName().equals("filter")) {
								// Base filters draw from baseFiltervalues in document order, so
								// the n-th '?' in the base filters gets the n-th value read from
								// the input base element.
								insertValuesInFilter(childNode, true, null, baseFiltervalues);
							}
							else if(childNode.getNodeName().equals("link-entity")) {
								Queue<String> tempQueue = new ArrayDeque<String>();
								// The 2 passed as count is the first numeric suffix tried when a
								// link-entity name's queue is already empty. Example: a second
								// link-entity named contact reads the queue stored under contact2.
								insertionInfetchLinkEntity( childNode,tempQueue,2,linkedEnitytFilterValues,linkedEntityFilterMap, baseFiltervalues);
							}
						}

						// The filled DOM is serialized back to text, logged and URL-encoded as
						// UTF-8 for the request.
						StringWriter writer = new StringWriter();
						Transformer xformer = TransformerFactory.newInstance().newTransformer();
						xformer.transform(new DOMSource(doc), new StreamResult(writer));
						String xmlString = writer.getBuffer().toString();

						System.out.println("fetch xml query   "+xmlString);
						logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_QUERY_AFTER_INSERTION, new String[]{xmlString});
						encodedFetchXML = URLEncoder.encode(xmlString, "UTF-8");
						} finally {
						if(startingClassLoader != null){
							Thread.currentThread().setContextClassLoader(startingClassLoader);
						}
						}
					}
					else{
						fetchXMLValue = queryEntityObj.getFetchxmlinput();
						encodedFetchXML = URLEncoder.encode(fetchXMLValue, "UTF-8");
					}
				}
			}
			else {
				// With no entries in the new-style filter maps, placeholder filling follows the
				// older string-list configuration.
				encodedFetchXML = fetchxmlBackwardCompatability(processContext, queryEntityObj, input);
			}

			// Both static branches end here with one encoded query. Its rows are written under an
			// element named by the base entity set name.
			servicerequest.setEncodedFetchXML(encodedFetchXML);
			Map<String,Object> output = new HashMap<String,Object>();
			output = service.execute("queryFetchxml", servicerequest);
			queryResultsList.add(output);
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[]{"query"});
			result = buildStructuredOutputForFetchXML(processContext.getXMLProcessingContext(), queryResultsList, queryEntityObj);
			
		} else {
			// OData path: the first input child, if there is one, holds the option overrides that
			// handleODataQuery reads.
			Iterator<N> entityRootIterator=processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(input).iterator();
			queryEntityObj.getDynamicscrmRestEntitySetName();
			result = this.handleODataQuery(queryEntityObj, entityRootIterator, processContext, service, servicerequest);
		} 
		return result;
	}

	/**
	 * Fills the stored FetchXML template from the older configuration, where the base and link
	 * filter maps hold plain string lists. It checks that the input has one child per configured
	 * group, reads values from those children, replaces '?' placeholders and returns the query
	 * URL-encoded as UTF-8. When neither group is configured, the stored template is encoded
	 * unchanged.
	 */
	private String fetchxmlBackwardCompatability(ProcessContext<N> processContext, QueryEntity queryEntityObj, N input) throws Exception {

		String fetchXMLValue = null;
		String encdXMLValue = null ;
		boolean baseexists=false;
		boolean linkexists=false;
		int designNodeCount=0;
		int runtimeNodeCount=0;

		// Counts the input children for the group check below.
		Iterator<N> runtimeEntityIterator1 = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(input).iterator();
		while(runtimeEntityIterator1.hasNext()) {
			runtimeNodeCount++;
			runtimeEntityIterator1.next();
		}

		List<String> filterlist = new ArrayList<String>();
		// Only the first base map entry is used. designNodeCount gains one when its list is
		// non-empty, and that list's size is the number of base values the input must supply.
		if(queryEntityObj.getFetchXmlBaseEntityFilterMap().size() > 0) {
			Map.Entry<String,EList<String>> entry = queryEntityObj.getFetchXmlBaseEntityFilterMap().entrySet().iterator().next();
			filterlist = entry.getValue();
			if(filterlist.size() > 0) {
				designNodeCount++;
				baseexists=true;
				for (String str : filterlist) {
					if(str.contains("~")) {
						String[] subvalues = str.split("~");
						int length = subvalues.length;
					}
				}
			}
		}

		int designLinkNodecount=0;

		// designNodeCount gains one when any link entry exists. designLinkNodecount becomes the
		// total list size over all link entries; for example, lists of 2 and 1 give 3.
		if(queryEntityObj.getFetchXmlLinkEntityFilterMap().size() > 0) {
			EMap<String,EList<String>> linkentry = queryEntityObj.getFetchXmlLinkEntityFilterMap();
			if(!linkentry.isEmpty()) {
				designNodeCount++;
				linkexists=true;

				for(Map.Entry<String,EList<String>> linkEntities : linkentry.entrySet()) {
					for(int k=0; k< linkEntities.getValue().size();k++)
						designLinkNodecount++;
				}
			}
		}

		// Example: base and link filters both configured give 2, so the input must have exactly
		// two children, the base child first and the linked child second.
		if(designNodeCount != runtimeNodeCount){
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing!!!Please check all values are provided and try again"))});
		}

		designNodeCount=0;
		int runtimebaseNodeCount=0;
		int runtimelinkNodeCount=0;
		Iterator<N> runtimeEntityIterator2 = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(input).iterator();
		List<String> baseFiltervalues = new ArrayList<String>();

		// Each child of the base element gives one value. A child with two or more sub-elements
		// gives their string values, each followed by '~', so a and b give "a~b~". A child with
		// one sub-element or none gives its own string value.
		if(runtimeEntityIterator2.hasNext() && baseexists==true) {
			N currentEntity = runtimeEntityIterator2.next();
			Iterator<N> currentAttributeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentEntity).iterator();

			while(currentAttributeIterator.hasNext()) {
				N currentAttribute = currentAttributeIterator.next();
				String fieldValue="";
				Iterator<N> subFilterValues = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentAttribute).iterator();
				// subFilterValues1 is advanced once only to test whether a second sub-element
				// exists.
				Iterator<N> subFilterValues1 = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentAttribute).iterator();
				if(subFilterValues1.hasNext()) subFilterValues1.next();

				if(subFilterValues1.hasNext()) {
					while(subFilterValues.hasNext()) {
						N currentsubfilterValue = subFilterValues.next();
						String tempFieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentsubfilterValue);
						fieldValue= fieldValue + tempFieldValue +"~" ;
					}
				}
				else {
					fieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentAttribute);
				}
				baseFiltervalues.add(fieldValue);
				runtimebaseNodeCount++;
			}
		}

		// The number of base values read must equal the size of the configured base list.
		if(filterlist.size() != runtimebaseNodeCount){
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing for baseentity filter values!!!"))});
		}

		// Linked values per input element's local name. The same list object is cleared and
		// refilled for each linked entity, which is why a copy is stored in the map.
		Map<String,List<String>> linkedFilterValuesMap = new HashMap<String ,List<String>>();
		List<String> linkedFilterValues = new ArrayList<String>();

		// Linked entities come from the next input child. Their attributes are joined with '~' in
		// the same way as base attributes, and each attribute counts once.
		if(runtimeEntityIterator2.hasNext()) {	
			N currentEntity = runtimeEntityIterator2.next();
			Iterator<N> linkedEntiteslist = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentEntity).iterator();

			while(linkedEntiteslist.hasNext()) {
				N currentLinkedEntity = linkedEntiteslist.next();
				Iterator<N> linkedEntitesAttributes = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentLinkedEntity).iterator();
				linkedFilterValues.clear();

				while(linkedEntitesAttributes.hasNext()) {
					N currentAttribute = linkedEntitesAttributes.next();
					Iterator<N> subFilterValues = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentAttribute).iterator();
					Iterator<N> subFilterValues1 = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currentAttribute).iterator();
					if(subFilterValues1.hasNext()) subFilterValues1.next();
					String fieldValue="";

					if(subFilterValues1.hasNext()) {
						while(subFilterValues.hasNext()) {
							N currentsubfilterValue = subFilterValues.next();
							String tempFieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentsubfilterValue);
							fieldValue= fieldValue + tempFieldValue +"~" ;
						}
						linkedFilterValues.add(fieldValue);
						runtimelinkNodeCount++;
					}
					else{
						String fieldValue1 = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentAttribute);
						linkedFilterValues.add(fieldValue1);
						runtimelinkNodeCount++;
					}
				}

				List<String> values = new ArrayList<String>();
				values.addAll(linkedFilterValues);
				String LinkedEntityName = processContext.getXMLProcessingContext().getMutableContext().getModel().getLocalName(currentLinkedEntity);
				linkedFilterValuesMap.put(LinkedEntityName,values);
			}
		}

		// The total number of linked values read must equal designLinkNodecount.
		if(designLinkNodecount != runtimelinkNodeCount) {
			throw new DynamicsCRMRestActivityFaultException(activityContext, 
					DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
					new Object[]{activityContext.getActivityName(),buildExceptionDetails(new RuntimeException("input is missing for linkentity filter values!!!"))});
		}

		if(linkexists == true || baseexists == true){
			ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(QueryEntityActivity.class.getClassLoader());
			try {
			fetchXMLValue = queryEntityObj.getFetchxmlinput();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(fetchXMLValue));
			Document doc = db.parse(is);
			NodeList nodes=doc.getElementsByTagName("entity");

			NodeList childNodes = nodes.item(0).getChildNodes();
			int k=0;
			// Each direct child of the first entity element is visited. Conditions in a direct
			// filter take base values by position k, and k advances for every condition, even one
			// without '?', so the k-th base value belongs to the k-th condition. Every child is
			// also passed to fetchLinkentityBackwardCompatibility, which acts only on link-entity
			// nodes.
			for(int i=0;i<childNodes.getLength();++i) {
				Node childNode = childNodes.item(i);		

				if(childNode.getNodeName() == "filter") {
					NodeList chldndlst = childNode.getChildNodes();

					for(int j=0;j<chldndlst.getLength();j++) {
						Node elm = chldndlst.item(j);

						if(elm.getNodeName() == "condition") {
							// For an "in" condition the k-th value is split on '~' and the pieces
							// fill the '?' value children in order. "a~b~" splits into a and b,
							// because split drops trailing empty strings.
							if(elm.getAttributes().getNamedItem("operator").getNodeValue().toString().equalsIgnoreCase("in")) {
								String[] subvalues = baseFiltervalues.get(k).split("~");
								if(elm.getNodeType() == Node.ELEMENT_NODE){
									Element eElementw = (Element) elm;
									NodeList filterChldndlst = eElementw.getElementsByTagName("value");
									int x = 0;
									for(int m=0;m<filterChldndlst.getLength();m++) {
										if(filterChldndlst.item(m).getTextContent().toString().equals("?")) {
											filterChldndlst.item(m).setTextContent(subvalues[x]);
											x++;
										}
									}
								}
							}
							else {
								// Other operators use the value attribute, which is replaced only
								// when it is '?'.
								String filterValue = elm.getAttributes().getNamedItem("value").getNodeValue().toString();
								if(filterValue.equals("?")) {
									elm.getAttributes().getNamedItem("value").setNodeValue(baseFiltervalues.get(k));
								}	
							}
							k++;
						}
					}
				}
				fetchLinkentityBackwardCompatibility(childNode, linkedFilterValuesMap);
			}
			StringWriter writer = new StringWriter();
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(new DOMSource(doc), new StreamResult(writer));
			String xmlString = writer.getBuffer().toString();
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_QUERY_AFTER_INSERTION, new String[]{xmlString});

			encdXMLValue = URLEncoder.encode(xmlString, "UTF-8");
			} finally {
			if(startingClassLoader != null){
				Thread.currentThread().setContextClassLoader(startingClassLoader);
			}
			}
			return encdXMLValue;
		}
		else{
			fetchXMLValue = queryEntityObj.getFetchxmlinput();
			encdXMLValue = URLEncoder.encode(fetchXMLValue, "UTF-8");
			return encdXMLValue;
		}
	}

	/**
	 * Fills '?' placeholders in the filters of one link-entity node, and of link-entities nested
	 * directly below it, from the value list stored under the node's name attribute. Nodes that
	 * are not link-entity are left untouched.
	 */
	private void  fetchLinkentityBackwardCompatibility(Node childNode, Map<String,List<String>> linkedFilterValuesMap ){

		String linkEntity=null;
		if(childNode.getNodeName() == "link-entity") {
			linkEntity = childNode.getAttributes().getNamedItem("name").getNodeValue();
			List<String> inputFilterValues = new ArrayList<String>();
			// A null list means no input element had this link-entity's name; its conditions then
			// keep their placeholders.
			inputFilterValues = linkedFilterValuesMap.get(linkEntity);

			// length is the index of the next unused value. An "in" condition always advances it;
			// other operators advance it only when they replace a '?'. In the base filter loop, by
			// contrast, every condition advances the index.
			int length = 0;
			NodeList chldndlst = childNode.getChildNodes();


			for(int j=0;j<chldndlst.getLength();j++) {
				Node elm = chldndlst.item(j);

				// Only children whose implementation class name contains DeferredElementImpl are
				// cast to Element; text and whitespace children are skipped.
				if(elm.getClass().toString().contains("DeferredElementImpl")){
					Element eElementw = (Element) elm;
					if(eElementw.getTagName() == "filter"){
						NodeList filchldndlst = eElementw.getChildNodes();

						for(int l=0;l<filchldndlst.getLength();l++) {
							Node filelm = filchldndlst.item(l);

							// Conditions are filled only while values remain, so surplus
							// conditions keep their '?' placeholders.
							if(filelm.getNodeName() == "condition" && inputFilterValues != null && inputFilterValues.size() > 0 && (length < inputFilterValues.size())) {
								if(filelm.getAttributes().getNamedItem("operator").getNodeValue().toString().equalsIgnoreCase("in")) {
									String[] subvalues = inputFilterValues.get(length).split("~");
									if(filelm.getNodeType() == Node.ELEMENT_NODE){
										Element eElementww = (Element) filelm;
										NodeList filterChldndlst = eElementww.getElementsByTagName("value");
										int x = 0;
										for(int m=0;m<filterChldndlst.getLength();m++) {
											if(filterChldndlst.item(m).getTextContent().toString().equals("?")) {
												filterChldndlst.item(m).setTextContent(subvalues[x]);
												x++;
											}
										}
									}
									length++;
								}
								else {
									String filterValue = filelm.getAttributes().getNamedItem("value").getNodeValue().toString();
									if(filterValue.equals("?")) {
										filelm.getAttributes().getNamedItem("value").setNodeValue(inputFilterValues.get(length));
										length++;
									}	
								}
							}
						}
					}
					// A nested link-entity looks up its own name attribute and keeps a separate
					// index.
					if(eElementw.getNodeName() == "link-entity") {				
						fetchLinkentityBackwardCompatibility(elm, linkedFilterValuesMap);					
					}
				}
			}
		}
	}


	/**
	 * Replaces '?' placeholders in one filter and its nested filters. Values come from
	 * baseFiltervalues when baseFilter is true and from tempQueue otherwise. Queue.remove throws
	 * NoSuchElementException when a placeholder finds the queue empty, so the queue must hold at
	 * least as many values as there are placeholders.
	 */
	private void insertValuesInFilter(Node childNode, boolean baseFilter, Queue<String> tempQueue, Queue<String> baseFiltervalues){

		NodeList chldndlst = childNode.getChildNodes();

		for(int j=0;j<chldndlst.getLength();j++) {
			Node elm = chldndlst.item(j);

			if(elm.getNodeName() == "condition") {
				// An "in" condition gets one value per '?' value child, in document order; for
				// example, two '?' children consume two queue entries.
				if(elm.getAttributes().getNamedItem("operator").getNodeValue().toString().equalsIgnoreCase("in")) {

					if(elm.getNodeType() == Node.ELEMENT_NODE){
						Element eElementw = (Element) elm;
						NodeList filterChldndlst = eElementw.getElementsByTagName("value");
						for(int m=0;m<filterChldndlst.getLength();m++) {
							if(filterChldndlst.item(m).getTextContent().toString().equals("?")){
								if(baseFilter)	
									filterChldndlst.item(m).setTextContent(baseFiltervalues.remove()); 
								else
									filterChldndlst.item(m).setTextContent(tempQueue.remove()); 
							}
						}
					}
				}
				else {
					// Conditions without a value attribute, such as null checks, take no value.
					if(elm.getAttributes().getNamedItem("value")!=null) {
						String filterValue = elm.getAttributes().getNamedItem("value").getNodeValue().toString();
						if(filterValue.equals("?")){
							if(baseFilter)			
								elm.getAttributes().getNamedItem("value").setNodeValue(baseFiltervalues.remove());
							else
								elm.getAttributes().getNamedItem("value").setNodeValue(tempQueue.remove());

						}	
					}
				}
			}
			else if(elm.getNodeName() == "filter"){
				// Nested filters share the same queues, so values are consumed in depth-first
				// document order.
				insertValuesInFilter(elm, baseFilter, tempQueue, baseFiltervalues);
			}
		}
	}


	/**
	 * Walks a SubFilter input element. Nested SubFilter children recurse, Condition children add
	 * their values through conditionsInsertValuesRetrieveParse, and other children are ignored.
	 * The running count comes in as runtimebaseNodeCount and is returned increased by the number
	 * of values found.
	 */
	private int subfilterInsertValuesRetrieveParse(MutableModel<N> processModel, N currentfilterChildValue, boolean base, int runtimebaseNodeCount, Queue<String> linkedEnitytFilterValues, Queue<String> baseFiltervalues) {

		Iterator<N> currentSubFilterChildrens = processModel.getChildElements(currentfilterChildValue).iterator();
		int nodeCount = runtimebaseNodeCount;
		while(currentSubFilterChildrens.hasNext()) {
			N currentSubFilterChildValue = currentSubFilterChildrens.next();

			if(processModel.getLocalName(currentSubFilterChildValue).startsWith("SubFilter")){
				nodeCount = subfilterInsertValuesRetrieveParse(processModel, currentSubFilterChildValue, base, nodeCount, linkedEnitytFilterValues, baseFiltervalues);
			}
			else if(processModel.getLocalName(currentSubFilterChildValue).startsWith("Condition")) {
				nodeCount = conditionsInsertValuesRetrieveParse(processModel, currentSubFilterChildValue, base, nodeCount, linkedEnitytFilterValues, baseFiltervalues);
			}
		}
		return nodeCount;
	}

	/**
	 * Adds the string value of every child of a Condition element to baseFiltervalues when base is
	 * true, otherwise to linkedEnitytFilterValues, and returns the count plus one per child.
	 * Example: a Condition whose children hold a and b, entered with count 3, appends a then b and
	 * returns 5.
	 */
	private int conditionsInsertValuesRetrieveParse(MutableModel<N> processModel, N currentsubfilterValue, boolean base, int runtimebaseNodeCount, Queue<String> linkedEnitytFilterValues, Queue<String> baseFiltervalues) {

		Iterator<N> condtionalTagIterator = processModel.getChildElements(currentsubfilterValue).iterator();
		int nodeCount = runtimebaseNodeCount;

		while(condtionalTagIterator.hasNext()) {
			N currentConditionValue = condtionalTagIterator.next();
			String tempFieldValue = processModel.getStringValue(currentConditionValue);
			if(base) {
				baseFiltervalues.add(tempFieldValue);
				nodeCount++;
			}
			else {
				linkedEnitytFilterValues.add(tempFieldValue);
				nodeCount++;
			}
		}
		return nodeCount;
	}

	/**
	 * Fills a link-entity's filters from the queue stored under its name attribute, then recurses
	 * into nested link-entities. tempQueue is replaced by a new queue on entry, so the queue the
	 * caller passes is not read.
	 */
	private void insertionInfetchLinkEntity(Node childNode,Queue<String> tempQueue,int count,Queue<String> linkedEnitytFilterValues, Map<String,Queue<String>> linkedEntityFilterMap, Queue<String> baseFiltervalues) {

		String linkEntity=null;
		tempQueue = new ArrayDeque<String>();

		if(childNode.getNodeName() == "link-entity") {
			linkEntity = childNode.getAttributes().getNamedItem("name").getNodeValue();

			// When the queue under the name has values, it is used. When the entry exists but is
			// empty, the name followed by count is tried, for example contact2, and count grows
			// for the next match. When there is no entry at all, the queue passed in is used.
			if( (linkedEntityFilterMap!=null && linkedEntityFilterMap.get(linkEntity)!=null) && linkedEntityFilterMap.get(linkEntity).size() > 0) {
				linkedEnitytFilterValues = linkedEntityFilterMap.get(linkEntity);
			}
			else if( (linkedEntityFilterMap!=null && linkedEntityFilterMap.get(linkEntity)!=null) && linkedEntityFilterMap.get(linkEntity).size() == 0) {
				linkedEnitytFilterValues = linkedEntityFilterMap.get(linkEntity + count);
				count++;
			}
			// The values are moved into tempQueue and the source queue is cleared. That is why a
			// second link-entity with the same name finds an empty entry and turns to the numbered
			// key.
			tempQueue.addAll(linkedEnitytFilterValues);
			linkedEnitytFilterValues.clear();

			NodeList chldndlst = childNode.getChildNodes();

			for(int j=0;j<chldndlst.getLength();j++) {

				Node elm = chldndlst.item(j);
				if(elm.getClass().toString().contains("DeferredElementImpl")){
					Element eElementw = (Element) elm;

					// Link-entity filters draw only from tempQueue; baseFiltervalues is passed
					// along but not read, because baseFilter is false.
					if(eElementw.getTagName() == "filter"){
						insertValuesInFilter(eElementw,false, tempQueue, baseFiltervalues);
					}
					if(eElementw.getNodeName() == "link-entity") {
						insertionInfetchLinkEntity(elm,tempQueue,count,linkedEnitytFilterValues,linkedEntityFilterMap, baseFiltervalues);						
					}
				}
			}
		}
	}

	/**
	 * Builds and sends the OData query, then builds the output. Option values start from the
	 * configuration and can be overridden by the first input child. A nextPageLink in the input
	 * switches to fetching that page instead of building a new query.
	 */
	private N handleODataQuery(QueryEntity queryEntityObj, Iterator<N> entityRootIterator,
			ProcessContext<N> processContext, WebAPIServiceInterfaceImpl service, QueryServiceReuqestModel servicerequest) throws Exception {

		String entitySetName = queryEntityObj.getDynamicscrmRestEntitySetName();
		N result = null;
		int pageSize = -1;
		int topValue = -1;
		String top = null;
		String filterBy = queryEntityObj.getFilterOption();
		String orderby = queryEntityObj.getOrderByOption();
		String baseSelect = queryEntityObj.getSelectOption();

		String restrictionOption = queryEntityObj.getRestrictionOption();
		String nextPageLinkInInput = null;
		boolean isCollection = false;
		String attributeType = null;
		String attributeName = null;
		String expandStr = null;

		// A restriction option equal to index 1 of the constant list means a fixed $top from the
		// configuration, and index 2 means paging with the configured page size. Any other value,
		// or null, leaves both at -1.
		if(restrictionOption != null && restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[1])) {
			topValue = queryEntityObj.getTop();
		}
		else if(restrictionOption != null && restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])){
			pageSize = queryEntityObj.getPageSize();
		}

		N currrentEntity = null;
		Iterator<N> entityTypeIterator = null;
		if(entityRootIterator.hasNext()) {
			currrentEntity = entityRootIterator.next();
			entityTypeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(currrentEntity).iterator();
		}

		List<Map<String,Object>> queryResultsList = new ArrayList<Map<String,Object>>();

		// Input overrides by element name. FilterQuery and OrderbyQuery replace the configured
		// text. Top replaces the configured top, and parseInt throws NumberFormatException for
		// non-numeric text. nextPageLink selects the paging request. Elements with other names are
		// ignored.
		while(entityTypeIterator != null && entityTypeIterator.hasNext()) {
			N currentEntityTypeNode = entityTypeIterator.next();
			String subfieldName = processContext.getXMLProcessingContext().getMutableContext().getModel().getLocalName(currentEntityTypeNode);
			if(subfieldName.equals("FilterQuery")) {
				filterBy = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentEntityTypeNode);
			}
			else if(subfieldName.equals("OrderbyQuery")) {
				orderby = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentEntityTypeNode);     
			}
			else if(subfieldName.equals("Top")) {
				String topValStr = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentEntityTypeNode);
				if(topValStr != null){
					topValue=Integer.parseInt(topValStr);
				}
			}
			else if(subfieldName.equals("nextPageLink")) {
				nextPageLinkInInput = processContext.getXMLProcessingContext().getMutableContext().getModel().getStringValue(currentEntityTypeNode);
			}
		}

		// Path fragment of the form /name?, so entity set accounts gives /accounts?.
		String extraPathWithEntitySetName = "/" + entitySetName + "?";

		StringBuilder expandBuilder = null;

		if(nextPageLinkInInput == null || nextPageLinkInInput.trim().length() == 0) {

			// Only a positive top is sent; -1 or 0 leaves $top unset.
			if(topValue > 0) {
				top = String.valueOf(topValue);
			}

			if(baseSelect != null && baseSelect.trim().length() > 0) {
				// Base select names go through recaliberateSelectString, so lookup-type attributes
				// become _name_value. attributeName is still null here, so no attribute is
				// dropped.
				baseSelect = recaliberateSelectString(baseSelect, false, queryEntityObj, attributeName, null, null);
			}

			expandBuilder = new StringBuilder("");

			String associatedEntities = queryEntityObj.getAssociatedEntity();
			String associatedEntity = null;
			String schemaNames = null;

			// Each comma-separated associated entity needs at least one relationship schema name;
			// otherwise DynamicsCRMRestActivityFaultException is thrown. Each schema name adds one
			// $expand item.
			if(associatedEntities != null && associatedEntities.trim().length() > 0) {
				String[] associatedEntitiesArr = associatedEntities.split(",");
				EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap = queryEntityObj.getAssociateEntitiesMetadataMap();
				EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = queryEntityObj.getListofattributesforSchemanames();
				associatedAttributesMap.keySet();
				int entitySchemaNamesIndex = -1;
				int associateIndex = -1;

				for(String associatedEntity2 : associatedEntitiesArr) {

					associatedEntity = associatedEntity2;
					schemaNames = null;

					if((queryEntityObj.getListofSchemaNamesforEntities() != null) &&
							((entitySchemaNamesIndex = queryEntityObj.getListofSchemaNamesforEntities().indexOfKey(associatedEntity)) >= 0)) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(entitySchemaNamesIndex).getValue();
					}

					if((schemaNames == null)||(schemaNames.trim().isEmpty())) {
						throw new DynamicsCRMRestActivityFaultException(activityContext, 
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[]{activityContext.getActivityName(),
										"It is mandatory to select at least one schema name  for every selected associated entity. Associated entity in question is  " + associatedEntity});
					}

					for(String schemaName : schemaNames.split(",")) {

						if((schemaName != null) && (!(schemaName.trim().isEmpty()))) {
							associateIndex = -1;
							// Relationship metadata gives the navigation property name and whether
							// the relationship is a Collection.
							if((associateEntitiesMetadataMap != null) && ((associateIndex = associateEntitiesMetadataMap.indexOfKey(schemaName)) >= 0)){
								AssociateEntitiesMetadata associateMetadata = associateEntitiesMetadataMap.get(associateIndex).getValue();
								attributeType = associateMetadata.getAttributeType();
								attributeName = associateMetadata.getAttributeName();

								if(attributeType != null && attributeType.equals("Collection")) {
									isCollection = true;
								} else {
									isCollection = false;
								}
							}

							// Attribute metadata keys for this relationship join the associated
							// entity, the schema name and the attribute name with '_', so this
							// prefix selects the attributes chosen for it.
							String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
							StringBuilder expandSelectAttr = new StringBuilder("");
							CRMEntityAttributesMetadata crmEntityAttrMetadata = null;
							// A collection navigation property gets a nested $select only when
							// attributes were chosen. Example: navigation name accounts with
							// chosen attributes name and revenue gives
							// accounts($select=name,revenue). With none chosen, the bare name is
							// expanded.
							if(isCollection) {
								expandBuilder.append(attributeName);
								ListIterator<Map.Entry<String, CRMEntityAttributesMetadata>> iter =  associatedAttributesMap.listIterator();

								while(iter.hasNext()) {
									Map.Entry<String, CRMEntityAttributesMetadata> ent = iter.next();
									String key = ent.getKey();

									if(key.startsWith(attrKeyStarter)) {
										crmEntityAttrMetadata = ent.getValue();
										expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
										expandSelectAttr.append(",");
									}
								}

								String associatedSelect = expandSelectAttr.toString();
								if((associatedSelect != null) && (! (associatedSelect.trim().isEmpty()))) {
									associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);
									expandBuilder.append("(");
									expandBuilder.append("$select=");
									associatedSelect = recaliberateSelectString(associatedSelect, true, queryEntityObj, attributeName, associatedEntity, schemaName);
									expandBuilder.append(associatedSelect);
									expandBuilder.append(")");
								}
							} else {

								// Single-valued navigation: an entity_schema entry in the use-ref
								// list gives name/$ref, which asks OData for entity references
								// instead of attributes. Without that entry, chosen attributes are
								// mandatory and go into a nested $select.
								boolean useRef = false;
								int listOfUseRefSchemaIndex = queryEntityObj.getListofUseRefForSchema().indexOfKey(associatedEntity + "_" + schemaName);

								if(listOfUseRefSchemaIndex >= 0) {
									useRef = true;
								}

								if(!useRef) {
									expandBuilder.append(attributeName);

									ListIterator<Map.Entry<String, CRMEntityAttributesMetadata>> iter =  associatedAttributesMap.listIterator();

									while(iter.hasNext()) {
										Map.Entry<String, CRMEntityAttributesMetadata> ent = iter.next();

										String key = ent.getKey();
										if(key.startsWith(attrKeyStarter)) {
											crmEntityAttrMetadata = ent.getValue();
											expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
											expandSelectAttr.append(",");
										}
									}

									String associatedSelect = expandSelectAttr.toString();
									if((associatedSelect == null) || (associatedSelect.trim().isEmpty())) {
										throw new DynamicsCRMRestActivityFaultException(activityContext, 
												DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
												new Object[]{activityContext.getActivityName(),
														"It is mandatory to select output attributes to be returned for associated entity " + associatedEntity + ". Schema name of relationship is " + schemaName});
									}

									associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);

									if(associatedSelect != null) {
										expandBuilder.append("(");
										expandBuilder.append("$select=");
										associatedSelect = recaliberateSelectString(associatedSelect, true, queryEntityObj, attributeName, associatedEntity, schemaName);
										expandBuilder.append(associatedSelect);
										expandBuilder.append(")");
									}
								} else {
									expandBuilder.append(attributeName).append("/$ref");
								}
							}
							// Each item is followed by a comma and the last one is cut after the
							// loop, so "a(...),b/$ref," becomes "a(...),b/$ref".
							expandBuilder.append(","); 
						}
					}
				}
				expandStr = expandBuilder.toString();
				expandStr = expandStr.substring(0, expandStr.length() - 1);
			}
		}

		// All five keys are always put; a null value means that option is not set.
		Map<String,String> odataQueryStrings = new HashMap<String,String>();
		odataQueryStrings.put("top", top);
		odataQueryStrings.put("select", baseSelect);
		odataQueryStrings.put("filter", filterBy);
		odataQueryStrings.put("orderby", orderby);
		odataQueryStrings.put("expand", expandStr);

		Map<String,Object> odataQueryResultsMap = new HashMap<String,Object>();
		// A missing or blank link selects the fresh-query path with the options built above.
		if(nextPageLinkInInput != null && nextPageLinkInInput.trim().length() > 0){
			// Paging request: flag true and the stored link are set on the request. The option map
			// goes along, but on this path it holds no select or expand.
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_NEXTPAGELINK, new String[]{nextPageLinkInInput}); 
			servicerequest.setExtraPathWithEntitySetName(extraPathWithEntitySetName);
			servicerequest.setOdataQueryStrings(odataQueryStrings);
			servicerequest.setPageSize(pageSize);
			servicerequest.setFlag(true);
			servicerequest.setNextPageLinkInInput(nextPageLinkInInput);
			odataQueryResultsMap = service.execute("queryOdata", servicerequest);
		}
		else{
			if(top != null && top.length() != 0)
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS, 
						new String[]{"$top", top});
			if(baseSelect != null && baseSelect.length() != 0)
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS, 
						new String[]{"$select", baseSelect});
			if(filterBy != null && filterBy.length() != 0)
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS, 
						new String[]{"$filter", filterBy});
			if(orderby != null && orderby.length() != 0)
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS, 
						new String[]{"$orderby", orderby});
			if(expandStr != null && expandStr.length() != 0)
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS, 
						new String[]{"$expand", expandStr});

			// Fresh query: flag false and a null next link, with the path fragment, the options
			// and the page size set on the request.
			servicerequest.setExtraPathWithEntitySetName(extraPathWithEntitySetName);
			servicerequest.setOdataQueryStrings(odataQueryStrings);
			servicerequest.setPageSize(pageSize);
			servicerequest.setFlag(false);
			servicerequest.setNextPageLinkInInput(null);
			odataQueryResultsMap = service.execute("queryOdata",servicerequest);
		}

		queryResultsList.add(odataQueryResultsMap);
		// The single result map becomes the output; the nextPageLink element is added there only
		// under the page-size restriction.
		result =  buildStructuredOutputForOData(processContext.getXMLProcessingContext(), queryResultsList, queryEntityObj);

		return result;
	}

	/**
	 * Rewrites a comma-separated select list. Each name is looked up in the entity metadata map
	 * for the base query, or under entity_schema_name in the associated-attributes map for an
	 * expand. Lookup, Customer and Owner attributes become _name_value, and when
	 * expandAttributeName is given, the attribute whose logical name equals it is left out.
	 * Example: name,parentaccountid, where parentaccountid is a lookup, gives
	 * name,_parentaccountid_value.
	 */
	private String recaliberateSelectString(String originalString, boolean isForExpand, QueryEntity queryEntityObj, 
			String expandAttributeName, String associatedEntity, String associatedSchemaName) {

		if(originalString == null) {
			return null;
		}
		String[] allSelect = originalString.split(",");

		StringBuilder recaliberatedSelectSB = new StringBuilder();
		CRMEntityAttributesMetadata currentItem = null;

		EMap<String, CRMEntityAttributesMetadata> metadataMap;
		EMap<String, CRMEntityAttributesMetadata> schemaNamesMap;
		String attrMDKey;
		String crmType = null;
		int metadataIndex = -1;
		int schemaNamesIndex = -1;


		for(String oneSelect : allSelect) {

			crmType = null;
			currentItem = null;

			if(!isForExpand) {

				metadataMap = queryEntityObj.getEntitymetadatamap();
				if((metadataIndex = metadataMap.indexOfKey(oneSelect)) >= 0) {
					currentItem = metadataMap.get(metadataIndex).getValue();
				}
			} else {
				attrMDKey = associatedEntity + "_" + associatedSchemaName + "_" + oneSelect;
				schemaNamesMap = queryEntityObj.getListofattributesforSchemanames();
				if((schemaNamesIndex = schemaNamesMap.indexOfKey(attrMDKey)) >= 0) {
					currentItem = schemaNamesMap.get(schemaNamesIndex).getValue();
				}
			}

			crmType = currentItem.getCRMType();
			if(expandAttributeName != null) {
				if(!(expandAttributeName.equals(currentItem.getLogicName()))) {
					if(crmType.equals(AttributeTypeCode.LOOKUP.value())||
							crmType.equals(AttributeTypeCode.CUSTOMER.value())||
							crmType.equals(AttributeTypeCode.OWNER.value())) {
						oneSelect = "_" + oneSelect + "_value";
					}
					recaliberatedSelectSB.append(oneSelect);
					recaliberatedSelectSB.append(",");
				}
			} else {
				if(crmType.equals(AttributeTypeCode.LOOKUP.value())||
						crmType.equals(AttributeTypeCode.CUSTOMER.value())||
						crmType.equals(AttributeTypeCode.OWNER.value())) {
					oneSelect = "_" + oneSelect + "_value";
				}
				recaliberatedSelectSB.append(oneSelect);
				recaliberatedSelectSB.append(",");
			}
		}

		// The trailing comma is removed; when every name was dropped, the result is the empty
		// string.
		originalString = recaliberatedSelectSB.toString();

		if(originalString.endsWith(",")) {
			originalString = originalString.substring(0, originalString.length() - 1) ;
		}

		return originalString;
	}

	/**
	 * Writes the dynamic FetchXML results. For each result map it adds a pagingCookieDetails
	 * element and then one entity element per JSON row, all directly under the output root. The N
	 * declared on this method is its own type variable, separate from the class's N.
	 */
	protected <N, A> N buildStructuredOutputForDynamicFetchXml(ProcessingContext<N> processingContext, List<Map<String, Object>> results, QueryEntity queryEntityObj) 
			throws Exception {

		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[]{"query"});
		N outputType = this.getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS, new String[]{"query","output"});

			// pagingCookieDetails is appended for every result, but receives its nextPageNumber
			// and pagingcookie children only when the result carries non-blank cookie details.
			N pagingCookieDetailsNode = noteFactory.createElement("", "pagingCookieDetails", "");
			mutableModel.appendChild(outputType, pagingCookieDetailsNode);

			N nextPageNumNode = noteFactory.createElement("", "nextPageNumber", "");
			N pageCookieNode = noteFactory.createElement("", "pagingcookie", "");

			// The cookie details are read under the key spelled cookieDetais, exactly as written
			// here.
			String cookieDetails = (String)createEntry.get("cookieDetais");
			if(cookieDetails != null && !(cookieDetails.trim().isEmpty())) {

				String pageNumberTxt = null;
				int pageNumberIndex = cookieDetails.indexOf("pagenumber");

				if(pageNumberIndex >= 0) {
					// The page number is read from 12 past the start of "pagenumber": the ten
					// key letters plus two more characters are skipped.
					pageNumberTxt = readPageNumber(cookieDetails, (pageNumberIndex + 12));
				}

				if(pageNumberTxt != null) {
					// parseInt needs those characters to be digits; "12" gives 12.
					int nextPageNum = Integer.parseInt(pageNumberTxt);
					// The page number is written through the atom bridge in canonical integer
					// form; for example, 3 becomes the text 3.
					TypedContext<N, A> tc = processingContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					atom = atomBridge.createInteger(nextPageNum);
					N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(nextPageNumNode, contentValueNode);
				}

				String cookie = null;
				// The cookie text runs from 14 characters after the start of pagingcookie (its
				// twelve letters plus two more) to two characters before the start of istracking.
				// Both words are expected in that order in the details.
				cookie = cookieDetails.substring((cookieDetails.indexOf("pagingcookie") + 14), (cookieDetails.indexOf("istracking") - 2));

				if(cookie != null && !(cookie.trim().isEmpty())) {

					N cookieNode = null;
					String cookieAfterSecondLayerDecoding = null;
					// A cookie that starts with %253 is URL-decoded twice; if decoding throws, the
					// raw cookie text is kept.
					if(cookie.startsWith("%253")) {
						try {
							cookieAfterSecondLayerDecoding = URLDecoder.decode(URLDecoder.decode(cookie, "UTF-8"),"UTF-8");
						} catch(Exception e) {
						}
					}

					if(cookieAfterSecondLayerDecoding != null) {
						cookieNode = noteFactory.createText(cookieAfterSecondLayerDecoding);
					} else {
						cookieNode = noteFactory.createText(cookie);
					}
					mutableModel.appendChild(pageCookieNode, cookieNode);
				}

				mutableModel.appendChild(pagingCookieDetailsNode, nextPageNumNode);
				mutableModel.appendChild(pagingCookieDetailsNode, pageCookieNode);
			}

			// Each JSON object in the value array is copied into a plain map keyed by its property
			// names and written as one entity element.
			JSONArray ja_data = (JSONArray)createEntry.get("value");

			int length = ja_data.length();

			for (int i = 0 ; i < length; i++) {
				
				JSONObject singlejsonObj = ja_data.getJSONObject(i);
				Map<String,Object> singleEntityObjEntry = new HashMap<String,Object>();

				for( String s1 : singlejsonObj.keySet() ) {
					singleEntityObjEntry.put(s1,singlejsonObj.get(s1));
					
				}
				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputType, singleEntityObjEntry, queryEntityObj);
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[]{"query","output"});
		}
		// The finished tree is also serialized as UTF-8 into an in-memory stream; the returned
		// value is the output root node itself.
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[]{"query"});
		return outputType;
	}
	
	
	protected <N, A> N buildStructuredOutputForOData(ProcessingContext<N> processingContext, List<Map<String, Object>> results, QueryEntity queryEntityObj) 
			throws Exception {

		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[]{"query"});
		N outputType = this.getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS, new String[]{"query","output"});

			JSONArray ja_data = (JSONArray)createEntry.get("value");
			String odataNextLink = (String)createEntry.get("@odata.nextLink");

			int length = ja_data.length();

			for (int i = 0 ; i < length; i++) {
				
				JSONObject singlejsonObj = ja_data.getJSONObject(i);
				Map<String,Object> singleEntityObjEntry = new HashMap<String,Object>();

				for( String s1 : singlejsonObj.keySet() ) {
					singleEntityObjEntry.put(s1,singlejsonObj.get(s1));
					
				}
				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputType, singleEntityObjEntry, queryEntityObj);
			}

			String restrictionOption = queryEntityObj.getRestrictionOption();
			if(restrictionOption != null && restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2]) && odataNextLink != null) {
				N nextRefLinkContainerNode = noteFactory.createElement("", "nextPageLink", "");
				N nextRefLinkValueNode = noteFactory.createText(odataNextLink);
				mutableModel.appendChild(nextRefLinkContainerNode, nextRefLinkValueNode);
				mutableModel.appendChild(outputType, nextRefLinkContainerNode);
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[]{"query","output"});
		}
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[]{"query"});
		return outputType;
	}

	/**
	 * Takes the character at start and any digits that directly follow it.
	 */
	private static String readPageNumber(String cookieDetails, int start) {
		// Example: for the text ab305x with start 2, end moves from 3 past the digits 0 and 5 to
		// 5, giving 305. The character at start is taken even when it is not a digit, and start
		// must lie within the string.
		int end = start + 1;
		while(end < cookieDetails.length() && Character.isDigit(cookieDetails.charAt(end))) {
			end++;
		}
		return cookieDetails.substring(start, end);
	}

	/**
	 * Writes static FetchXML results. Paging cookies are handled the same way as in the dynamic
	 * builder. Then one element named by the base entity set name is added per result map, holding
	 * one entity element per JSON row.
	 */
	protected <N, A> N buildStructuredOutputForFetchXML(ProcessingContext<N> processingContext, List<Map<String, Object>> results, QueryEntity queryEntityObj) throws Exception {

		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[]{"query"});
		N outputType = this.getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS, new String[]{"query","output"});


			N pagingCookieDetailsNode = noteFactory.createElement("", "pagingCookieDetails", "");
			mutableModel.appendChild(outputType, pagingCookieDetailsNode);

			N nextPageNumNode = noteFactory.createElement("", "nextPageNumber", "");
			N pageCookieNode = noteFactory.createElement("", "pagingcookie", "");

			String cookieDetails = (String)createEntry.get("cookieDetais");
			if(cookieDetails != null && !(cookieDetails.trim().isEmpty())) {

				String pageNumberTxt = null;
				int pageNumberIndex = cookieDetails.indexOf("pagenumber");

				if(pageNumberIndex >= 0) {
					pageNumberTxt = readPageNumber(cookieDetails, (pageNumberIndex + 12));
				}

				if(pageNumberTxt != null) {
					int nextPageNum = Integer.parseInt(pageNumberTxt);
					TypedContext<N, A> tc = processingContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					atom = atomBridge.createInteger(nextPageNum);
					N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(nextPageNumNode, contentValueNode);
				}

				String cookie = null;
				cookie = cookieDetails.substring((cookieDetails.indexOf("pagingcookie") + 14), (cookieDetails.indexOf("istracking") - 2));

				if(cookie != null && !(cookie.trim().isEmpty())) {

					N cookieNode = null;
					String cookieAfterSecondLayerDecoding = null;
					if(cookie.startsWith("%253")) {
						try {
							cookieAfterSecondLayerDecoding = URLDecoder.decode(URLDecoder.decode(cookie, "UTF-8"),"UTF-8");
						} catch(Exception e) {
						}
					}

					if(cookieAfterSecondLayerDecoding != null) {
						cookieNode = noteFactory.createText(cookieAfterSecondLayerDecoding);
					} else {
						cookieNode = noteFactory.createText(cookie);
					}
					mutableModel.appendChild(pageCookieNode, cookieNode);
				}

				mutableModel.appendChild(pagingCookieDetailsNode, nextPageNumNode);
				mutableModel.appendChild(pagingCookieDetailsNode, pageCookieNode);
			}


			String baseEntitySetName = queryEntityObj.getFetchXmlBaseEntitySetName();
			
			// Rows are nested under the base entity set element, not placed directly under the
			// output root as in the other two builders.
			N outputbasenode=noteFactory.createElement("", baseEntitySetName, "");
			mutableModel.appendChild(outputType,outputbasenode);
			
			JSONArray ja_data = (JSONArray)createEntry.get("value");
			int length = ja_data.length();

			for (int i = 0 ; i < length; i++) {

				JSONObject singlejsonObj = ja_data.getJSONObject(i);
				Map<String,Object> singleEntityObjEntry = new HashMap<String,Object>();

				for( String s1 : singlejsonObj.keySet() ) {
					singleEntityObjEntry.put(s1,singlejsonObj.get(s1));
				}
				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputbasenode, singleEntityObjEntry, queryEntityObj);
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[]{"query","output"});
		}
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[]{"query"});
		return outputType;
	}

	/**
	 * Builds one row's element tree, with a layout that depends on the mode. OData writes an
	 * element named by the entityName field, plain attributes from entityMetaDatas, then one
	 * element per association. Dynamic FetchXML uses the attribute metadata kept for entityName.
	 * Static FetchXML uses the configured base attributes and a LinkedEntities section.
	 */
	private <N,A>void createEntityNodeSubTree(NodeFactory<N> noteFactory, MutableModel<N> mutableModel, ProcessingContext<N> processingContext,
		N outputType, Map<String,Object> singleEntityObjEntry, QueryEntity queryEntityObj ) throws DynamicsCRMRestActivityFaultException {

		// Holds the navigation property names of the selected associations, each with an empty
		// value. In OData mode, createAttributeSubTree skips lookup attributes named here, because
		// they are written as association elements instead.
		Map<String,String> testMapForAttributeCrossing = new HashMap<String,String>();
		N output;

		String associatedEntities = null;
		AssociateEntitiesMetadata associationMetadataForAttr = null;
		EMap<String,AssociateEntitiesMetadata> associationMetadataMap = null;
		TreeSet<String> entityBaseattrset =null;

		if(queryEntityObj!=null &&  "OData".equals(queryEntityObj.getMode())) {

			output=noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType,output);

			associatedEntities = queryEntityObj.getAssociatedEntity();

			// This first pass only fills testMapForAttributeCrossing; associated entities with no
			// schema names are skipped.
			if(associatedEntities != null) {
				String associatedEntity = null;
				String schemaNames = null;
				String associationPropertyName = null;
				String[] associatedEntitiesArr =  associatedEntities.split(",");
				associationMetadataMap = queryEntityObj.getAssociateEntitiesMetadataMap();

				int entitySchemaNamesIndex = -1;
				int schemaNIndex = -1;

				for(String associatedEntity2 : associatedEntitiesArr) {
					associatedEntity = associatedEntity2;
					schemaNames = null;

					if(((entitySchemaNamesIndex = queryEntityObj.getListofSchemaNamesforEntities().indexOfKey(associatedEntity)) >= 0)) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(entitySchemaNamesIndex).getValue();
					}

					if((schemaNames == null)||(schemaNames.trim().isEmpty())) {
						continue;
					}

					for(String schemaName : schemaNames.split(",")) {

						if((schemaName != null) && (!(schemaName.trim().isEmpty()))) {

							schemaNIndex = -1;

							if((schemaName != null) && (!(schemaName.trim().isEmpty()) && (schemaNIndex = associationMetadataMap.indexOfKey(schemaName)) >= 0)){
								associationMetadataForAttr = associationMetadataMap.get(schemaNIndex).getValue();
								associationPropertyName = associationMetadataForAttr.getAttributeName();
								testMapForAttributeCrossing.put(associationPropertyName,"");
							}
						}
					}
				}
			}

			// Plain attributes are written in the iteration order of entityMetaDatas.
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();

			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				createAttributeSubTree(noteFactory, mutableModel, processingContext, currentItem, singleEntityObjEntry,
						output, testMapForAttributeCrossing, null,  null, false);
			}

			if(queryEntityObj!=null && associatedEntities != null && associatedEntities.trim().length() > 0) {

				EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = queryEntityObj.getListofattributesforSchemanames();
				Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();
				// The attribute keys are copied into a TreeSet, so associated attributes are
				// written in sorted key order.
				TreeSet<String> myTreeSet=new TreeSet<String>();
				myTreeSet.addAll(associatedAttributesMapKeys);
				
				String associatedEntity = null;
				String schemaNames = null;
				
				String[] associatedEntitiesArr =  associatedEntities.split(",");
				int sIndex = -1;

				for(String associatedEntity2 : associatedEntitiesArr) {
					associatedEntity = associatedEntity2;
					schemaNames = null;

					if(((sIndex = queryEntityObj.getListofSchemaNamesforEntities().indexOfKey(associatedEntity)) >= 0)) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(sIndex).getValue();
					}

					if((schemaNames == null)||(schemaNames.trim().isEmpty())) {
						continue;
					}

					for(String schemaName : schemaNames.split(",")) {

						if((schemaName != null) && (!(schemaName.trim().isEmpty()))) {

							String associationPropertyName = null;
							String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
							int schemaNameKeyIndex = -1;

							if((schemaName != null) && (!(schemaName.trim().isEmpty()) && (schemaNameKeyIndex = associationMetadataMap.indexOfKey(schemaName)) >= 0)){
								associationMetadataForAttr = associationMetadataMap.get(schemaNameKeyIndex).getValue();
								associationPropertyName = associationMetadataForAttr.getAttributeName();
							}

							N associationNode = noteFactory.createElement("", associationPropertyName, "");
							mutableModel.appendChild(output,associationNode);

							if(associationMetadataForAttr.getAttributeType().equals("Collection")){
								String associatedEntityLogicalName = associatedEntity;
								String nextLinkKey = associationPropertyName + "@odata.nextLink";
								String nextLink = (String)singleEntityObjEntry.get(nextLinkKey);

								Map<String,Object> odataQueryCollectionNavResultsMap = new HashMap<String,Object>();
								WebAPIServiceInterfaceImpl service = sharedResource.getOrganizationService1();
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDREQ, new String[]{associationPropertyName, nextLink});
								QueryServiceReuqestModel queryModel = new  QueryServiceReuqestModel();
								queryModel.setOdataQueryStrings(null);
								queryModel.setFlag(true);
								queryModel.setExtraPathWithEntitySetName(null);
								queryModel.setPageSize(-1);
								queryModel.setNextPageLinkInInput(nextLink);

								odataQueryCollectionNavResultsMap = service.execute("queryOdata", queryModel);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDRESULT, new String[]{associationPropertyName, nextLink});

								JSONArray ja_data = (JSONArray)odataQueryCollectionNavResultsMap.get("value");							

								int length = ja_data.length();

								for (int i = 0 ; i < length; i++) {

									JSONObject singlejsonObj = ja_data.getJSONObject(i);
									Map<String,Object> singleAssociatedEntityObjEntry = new HashMap<String,Object>();

									for( String s : singlejsonObj.keySet() ) {
										singleAssociatedEntityObjEntry.put(s,singlejsonObj.get(s));
									}

									N refEntityNameContainerNode = noteFactory.createElement("", associatedEntityLogicalName, "");
									mutableModel.appendChild(associationNode,refEntityNameContainerNode);

									for(String key : myTreeSet){
										if(key.startsWith(attrKeyStarter)){
											CRMEntityAttributesMetadata currentAssociatedItem = null;
											int attrKeyIndex = -1;

											if((attrKeyIndex = associatedAttributesMap.indexOfKey(key)) >= 0){
												currentAssociatedItem = associatedAttributesMap.get(attrKeyIndex).getValue();
											}

											if(currentAssociatedItem==null) {
												continue;
											}
											createAttributeSubTree(noteFactory, mutableModel, processingContext, currentAssociatedItem, singleAssociatedEntityObjEntry, refEntityNameContainerNode, testMapForAttributeCrossing, null,  null, false);				
										}
									}
								}
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_OUTPUTXML, new String[]{associationPropertyName, nextLink});
							} else {

								// A single-valued association is read from the row only when its
								// value is a JSON object. A use-ref entry writes entitylogicname
								// and an odataid taken from @odata.id; otherwise the chosen
								// attributes are written directly under the association element.
								Object associatedEntityObj = singleEntityObjEntry.get(associationPropertyName);
								if(associatedEntityObj != null && associatedEntityObj instanceof JSONObject){

									JSONObject associatedEntityJsonObj = (JSONObject)associatedEntityObj;
									boolean useRef = false;
									int listOfUseRefSchemaIndex = queryEntityObj.getListofUseRefForSchema().indexOfKey(associatedEntity + "_" + schemaName);

									if(listOfUseRefSchemaIndex >= 0) {
										useRef = true;
									}

									if(!useRef){
										Map<String,Object> associatedEntityAttrMap = new HashMap<String,Object>();

										for(String s1 : associatedEntityJsonObj.keySet()){
											associatedEntityAttrMap.put(s1,associatedEntityJsonObj.get(s1));
										}

										for(String key : myTreeSet){
											if(key.startsWith(attrKeyStarter)){
												CRMEntityAttributesMetadata currentAssociatedItem = null;
												int attKeyIndex = -1;

												if((attKeyIndex = associatedAttributesMap.indexOfKey(key)) >= 0) {
													currentAssociatedItem = associatedAttributesMap.get(attKeyIndex).getValue();
												}
												if(currentAssociatedItem==null) {
													continue;
												}
												createAttributeSubTree(noteFactory, mutableModel, processingContext, currentAssociatedItem, associatedEntityAttrMap, associationNode, null, null,  null, false);											
											}
										}
									}else{											
										String associatedEntityLogicalName = associatedEntity;
										N refEntityNameContainerNode = noteFactory.createElement("", "entitylogicname", "");
										N refEntityNameValueNode=noteFactory.createText(associatedEntityLogicalName);
										mutableModel.appendChild(refEntityNameContainerNode, refEntityNameValueNode);
										mutableModel.appendChild(associationNode, refEntityNameContainerNode);

										String link = associatedEntityJsonObj.get("@odata.id").toString();
										N odatalinkContainerNode = noteFactory.createElement("", "odataid", "");
										N odatalinkContentValueNode=noteFactory.createText(link);
										mutableModel.appendChild(odatalinkContainerNode, odatalinkContentValueNode);
										mutableModel.appendChild(associationNode, odatalinkContainerNode);
									}
								}
							}
						}
					}
				}
			}

		}else if(queryEntityObj!=null && "FetchXML".equals(queryEntityObj.getMode()) && queryEntityObj.isDynamicfetchxml()) {

			// Dynamic FetchXML rows have no association handling: every attribute in the metadata
			// kept for entityName is offered to createAttributeSubTree.
			output=noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType,output);
			Iterator<Map.Entry<String,CRMEntityAttributesMetadata>> it = (queryEntityObj.getMultiEntityMetadata().get(entityName)).iterator();

			while(it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				createAttributeSubTree(noteFactory, mutableModel, processingContext, currentItem, singleEntityObjEntry, output, testMapForAttributeCrossing, null, null, false);
			}

		}else {
			//FetchXML Mode
			EMap<String,EList<String>> objBaseMap =queryEntityObj.getFetchXmlInputBaseEntittyAttributes();
			// Base attributes come from a metadata map whose keys act as row aliases. They are
			// written in sorted key order, and each key is passed as atralias so that
			// createAttributeSubTree reads that key from the row.
			EMap<String,CRMEntityAttributesMetadata> baseAttributes =queryEntityObj.getFetchXmlBaseAttributesListMetadata();
			Set<String> baseAttributesMapKeys = baseAttributes.keySet();
			entityBaseattrset=new TreeSet<String>();
			entityBaseattrset.addAll(baseAttributesMapKeys);
			boolean isAggregate = false;

			// With isAggregate set, createAttributeSubTree reads values by alias and prefers
			// formatted values.
			if(queryEntityObj.isFetchXmlIsAggregate()){
				isAggregate = true;
			}

			if(!(objBaseMap.keySet().isEmpty())){
				// The row element is named by the first key of the base attribute input map; when
				// that map is empty, nothing is written for the row.
				N outputnode = noteFactory.createElement("", objBaseMap.get(0).getKey(), "");
				mutableModel.appendChild(outputType,outputnode);

				for(String entityattr : entityBaseattrset){
					createAttributeSubTree(noteFactory, mutableModel, processingContext,baseAttributes.get(entityattr), singleEntityObjEntry, outputnode, testMapForAttributeCrossing, null,  entityattr, isAggregate);
				}

				EMap<String,CRMEntityAttributesMetadata> associatedAttributes =queryEntityObj.getFetchXmlLinkAttributesListMetadata();
				Set<String> associatedAttributesMapKeys = associatedAttributes.keySet();
				TreeSet<String> myTreeSet=new TreeSet<String>();
				myTreeSet.addAll(associatedAttributesMapKeys);

				Set<String> mySet2=queryEntityObj.getFetchXmlInputLinkEntittyAttributes().keySet();
				TreeSet<String> myTreeSet2=new TreeSet<String>();
				myTreeSet2.addAll(mySet2);

				String linkkey=null;
				String linkentitynode=null;

				// A LinkedEntities container appears only when link attributes were configured.
				if(!myTreeSet2.isEmpty()){
					N refEntityNameContainerNode=noteFactory.createElement("", "LinkedEntities", "");
					mutableModel.appendChild(outputnode,refEntityNameContainerNode);

					for(String key2 : myTreeSet2){

						linkkey=null;
						// A key of the form entity,alias gives an element named entity and a row
						// prefix made of the entity and the alias joined directly. For example,
						// contact,c1 gives the element contact and the prefix contactc1. A key
						// without a comma is used for both.
						if(key2.contains(",")){
							linkentitynode=key2.split(",")[0];
							linkkey=linkentitynode+key2.split(",")[1];
						}
						else{
							linkentitynode=key2;
							linkkey=key2;
						}

						N linknode=noteFactory.createElement("", linkentitynode, "");
						mutableModel.appendChild(refEntityNameContainerNode,linknode);

						for(String key : myTreeSet){
							// Attribute keys start with their link key and a comma. The attribute name is the
							// third comma part when there are three, otherwise the second:
							// "contact,c1,fullname" gives "fullname". Only keys containing a comma
							// produce output.
							if(key.startsWith(key2+",")){
								CRMEntityAttributesMetadata val=associatedAttributes.get(key);
								if(linkkey != null && key.contains(",")){
									String lnkatr=null;
									if(key.split(",").length > 2)
										lnkatr=key.split(",")[2];
									else
										lnkatr=key.split(",")[1];

									// The row property is looked up as prefix_x002e_attribute,
									// falling back to prefix.attribute when only that form is in
									// the row; for example, contactc1_x002e_fullname, else
									// contactc1.fullname.
									key=linkkey+"_x002e_"+lnkatr;
									if(!singleEntityObjEntry.containsKey(key) && singleEntityObjEntry.containsKey(linkkey+"."+lnkatr))
										key=linkkey+"."+lnkatr;

									createAttributeSubTree(noteFactory, mutableModel, processingContext, val, singleEntityObjEntry, linknode, testMapForAttributeCrossing, key, lnkatr, isAggregate);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes one attribute element under output when the metadata marks the attribute as output.
	 * It first picks the row key for the value and returns without writing anything when the row
	 * has no value; otherwise it converts the value by CRM type. linkkey and atralias carry
	 * FetchXML alias keys and are both null for OData and dynamic FetchXML rows.
	 */
	private <N,A>void createAttributeSubTree(NodeFactory<N> nodeFactoryIns, MutableModel<N> mutableModel, ProcessingContext<N> processingContext,
			CRMEntityAttributesMetadata currentItem, Map<String,Object> singleEntityObjEntry, N output, 
			Map<String,String> testMapForAttributeCrossing, String linkkey, String atralias, boolean isAggregate) throws DynamicsCRMRestActivityFaultException  {


		if(currentItem.isAsOutput()) {

			String currentItemLogicalName = currentItem.getLogicName();
			Object subResult = null;
			N currentEntityid;
			N currentEntityLogicalName;
			N currentoutput;
			String currentItemLogicalNameLocal=currentItemLogicalName;
			String crmType=currentItem.getCRMType();

			if(isAggregate) {

				// Aggregate rows are read only by alias; without an alias the value stays null and
				// nothing is written.
				if(atralias!=null && singleEntityObjEntry.containsKey(atralias))
					subResult = singleEntityObjEntry.get(atralias);

			}
			else {
				if(crmType.equals(AttributeTypeCode.LOOKUP.value()) 
						|| crmType.equals(AttributeTypeCode.OWNER.value()) 
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {

					// In OData mode with associations, a lookup named as a navigation property is
					// skipped; other lookups are read from _name_value, for example
					// _parentaccountid_value.
					if(!testMapForAttributeCrossing.isEmpty()){

						if(!testMapForAttributeCrossing.containsKey(currentItemLogicalName)){
							currentItemLogicalNameLocal = "_" + currentItemLogicalName + "_value";
							subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
						}

					}else{

						// With an empty crossing map, a link attribute uses linkkey when the alias
						// equals the logical name, or else the alias when the row has it; if
						// neither applies, the plain logical name is read. A base attribute uses
						// the alias when the row has it, or else _name_value.
						if(linkkey != null){
							if(atralias.equals(currentItemLogicalName))
								currentItemLogicalNameLocal = linkkey;
							else if(singleEntityObjEntry.containsKey(atralias))
								currentItemLogicalNameLocal = atralias;
						}
						else {
							if(atralias!=null && singleEntityObjEntry.containsKey(atralias))
								currentItemLogicalNameLocal = atralias;
							else
								currentItemLogicalNameLocal = "_" + currentItemLogicalName + "_value";
						}

						subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
					}

				} else if(AttributeTypeCode.PARTYLIST.value().equals(crmType)
						|| AttributeTypeCode.CALENDARRULES.value().equals(crmType)) {

					// Party-list and calendar-rule values come from the row key
					// entity_activity_parties, where entity is the text inside the last
					// parentheses of the configured entity option; for example, Email (email)
					// gives email_activity_parties.
					String entityName = activityConfig.getDynamicscrmRestEntityOption();
					Optional<String> ss = Optional.of(entityName);
					if(ss.isPresent()){
						entityName = entityName.substring(entityName.lastIndexOf("(") +1, entityName.lastIndexOf(")"));
					}
					currentItemLogicalNameLocal = entityName+ "_activity_" +"parties";
					subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
				} else {

					// For other types, a FetchXML alias selects the row key: linkkey when the
					// alias equals the logical name, otherwise the alias itself, each read only if
					// the row contains it. Without an alias, the logical name is the key.
					if(atralias!=null){

						if(linkkey!=null && atralias.equals(currentItemLogicalName)){

							if(singleEntityObjEntry.containsKey(linkkey))
								subResult = singleEntityObjEntry.get(linkkey);

						}else{

							if(singleEntityObjEntry.containsKey(atralias))
								subResult = singleEntityObjEntry.get(atralias);
						}

					}else{
						subResult = singleEntityObjEntry.get(currentItemLogicalName);
					}
				}
			}

			if(subResult == null ) {// nothing needs to be done if there is no corresponding value found for the given attr in the result set
				return;
			}else if(subResult.equals(null)){
				return;
			}else{

				// The element is named by the alias when one is given, otherwise by the logical
				// name. Party lists and calendar rules get a List suffix, so to becomes toList.
				if(atralias!=null)
					currentItemLogicalName=atralias;
				if ((AttributeTypeCode.PARTYLIST.value().equals(crmType) || AttributeTypeCode.CALENDARRULES.value().equals(crmType))) {
					String nodeListName = currentItemLogicalName + "List";
					currentoutput = nodeFactoryIns.createElement("", nodeListName, "");
				} else {
					currentoutput = nodeFactoryIns.createElement("", currentItemLogicalName, "");
				}
			}

			// Aggregate output is written as text without type conversion. Lookup-type values give
			// entityid and entitylogicname children, the latter taken from the lookuplogicalname
			// annotation or left empty.
			if(isAggregate){

				if(crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value()) 
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())){
					currentEntityid = nodeFactoryIns.createElement("", "entityid", "");
					N contentValueNode =  nodeFactoryIns.createText(singleEntityObjEntry.get(currentItemLogicalName).toString());
					mutableModel.appendChild(currentEntityid, contentValueNode);
					mutableModel.appendChild(currentoutput, currentEntityid);

					currentEntityLogicalName = nodeFactoryIns.createElement("", "entitylogicname", "");
					if(singleEntityObjEntry.containsKey(currentItemLogicalName+"@Microsoft.Dynamics.CRM.lookuplogicalname"))
						contentValueNode =  nodeFactoryIns.createText(singleEntityObjEntry.get(currentItemLogicalName+"@Microsoft.Dynamics.CRM.lookuplogicalname").toString());
					else
						contentValueNode =  nodeFactoryIns.createText("");
					mutableModel.appendChild(currentEntityLogicalName, contentValueNode);
					mutableModel.appendChild(currentoutput, currentEntityLogicalName);
				}
				else{				
					// Non-date values prefer the formatted-value annotation, such as an option
					// label instead of its number.
					if(!AttributeTypeCode.DATETIME.value().equals(crmType) && singleEntityObjEntry.get(atralias+"@OData.Community.Display.V1.FormattedValue") != null){
						N contentValueNode =  nodeFactoryIns.createText(singleEntityObjEntry.get(atralias+"@OData.Community.Display.V1.FormattedValue").toString());
						mutableModel.appendChild(currentoutput, contentValueNode);
					}
					else{
						N contentValueNode =  nodeFactoryIns.createText(singleEntityObjEntry.get(atralias).toString());
						mutableModel.appendChild(currentoutput, contentValueNode);
					}
				}
			}
			else{

				// Typed values are written in canonical XML form through the atom bridge.
				TypedContext<N, A> tc = processingContext.getTypedContext(null);
				AtomBridge<A> atomBridge = tc.getAtomBridge();
				A atom = null;

				if(AttributeTypeCode.INTEGER.value().equals(crmType)||
						AttributeTypeCode.PICKLIST.value().equals(crmType)||
						AttributeTypeCode.STATE.value().equals(crmType)||
						AttributeTypeCode.STATUS.value().equals(crmType)||
						AttributeTypeCode.BIGINT.value().equals(crmType))
				{

					// For integer-like types a Long is written as a long; any other value is cast
					// to Integer.
					if(subResult instanceof Long) {
						atom = atomBridge.createLong((Long)subResult);
						N contentValueNode = nodeFactoryIns.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, ((Long)subResult).toString()}); 
					}
					else
					{
						atom = atomBridge.createInteger((Integer)subResult);
						N contentValueNode = nodeFactoryIns.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, ((Integer)subResult).toString()}); 
					}
				}

				else if(AttributeTypeCode.DECIMAL.value().equals(crmType)||
						AttributeTypeCode.MONEY.value().equals(crmType)) {

					// For decimal and money, a BigDecimal is used as it is; any other Number goes
					// through its double value, so 12.5 becomes 12.5.
					if(subResult instanceof BigDecimal) {
						atom = atomBridge.createDecimal((BigDecimal)subResult);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, ((BigDecimal)subResult).toString()}); 
					}
					else {
						Double dblValue =((Number)subResult).doubleValue();
						BigDecimal bdValue = BigDecimal.valueOf(dblValue.doubleValue());
						atom = atomBridge.createDecimal(bdValue);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, subResult.toString()}); 
					}
					N contentValueNode =  nodeFactoryIns.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(currentoutput, contentValueNode);
				}

				else if(AttributeTypeCode.BOOLEAN.value().equals(crmType)) {
					atom = atomBridge.createBoolean((Boolean)subResult);
					N contentValueNode = nodeFactoryIns.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(currentoutput, contentValueNode);
					logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, ((Boolean)subResult).toString()}); 
				}

				else if(AttributeTypeCode.DATETIME.value().equals(crmType)){
					// DateOnly-format attributes are parsed and rewritten as yyyy-MM-dd, and
					// others as yyyy-MM-dd'T'HH:mm:ss, both in the default time zone.
					// DateFormat.parse(String) reads only from the start of the text, so trailing
					// text such as a zone suffix is dropped. Text that cannot be parsed throws the
					// execution-error activity exception.
					String dateFormat = currentItem.getFormat();
					String outputValue = null;
					if(dateFormat != null && (dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value()))){
						DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
						try {
							Date date = formatter.parse(subResult.toString());
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							outputValue = sdf.format(date);
						} catch (ParseException e) {
							throw new DynamicsCRMRestActivityFaultException(activityContext, 
									DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
									new Object[]{activityContext.getActivityName(),buildExceptionDetails(e)});
						}
					}
					else {
						DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						try {
							Date date = formatter.parse(subResult.toString());
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
							outputValue = sdf.format(date);
						} catch (ParseException e) {
							throw new DynamicsCRMRestActivityFaultException(activityContext, 
									DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
									new Object[]{activityContext.getActivityName(),buildExceptionDetails(e)});
						}
					}

					N contentValueNode =  nodeFactoryIns.createText(outputValue);
					mutableModel.appendChild(currentoutput, contentValueNode);
					logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, outputValue}); 
				}
				else if(AttributeTypeCode.LOOKUP.value().equals(crmType)
						|| AttributeTypeCode.OWNER.value().equals(crmType)
						|| AttributeTypeCode.CUSTOMER.value().equals(crmType)){
					// Lookup values give an entityid from the chosen row key, and an
					// entitylogicname from that key's lookuplogicalname annotation, or empty text
					// when the annotation is absent.
					if(subResult != null && !subResult.equals(null)){
						currentEntityid = nodeFactoryIns.createElement("", "entityid", "");
						N currentEntityidText =  nodeFactoryIns.createText(singleEntityObjEntry.get(currentItemLogicalNameLocal).toString());
						mutableModel.appendChild(currentEntityid, currentEntityidText);
						mutableModel.appendChild(currentoutput, currentEntityid);

						currentEntityLogicalName = nodeFactoryIns.createElement("", "entitylogicname", "");
						N currentEntityLogicalNameText;
						if(singleEntityObjEntry.containsKey(currentItemLogicalNameLocal+"@Microsoft.Dynamics.CRM.lookuplogicalname"))
							currentEntityLogicalNameText = nodeFactoryIns.createText(singleEntityObjEntry.get(currentItemLogicalNameLocal+"@Microsoft.Dynamics.CRM.lookuplogicalname").toString());
						else
							currentEntityLogicalNameText = nodeFactoryIns.createText("");
						mutableModel.appendChild(currentEntityLogicalName, currentEntityLogicalNameText);
						mutableModel.appendChild(currentoutput, currentEntityLogicalName);
					}
				}  else if(AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)) {
					// Doubles are compared by type name without regard to case and written through
					// the Number's double value.
					Double dblValue =((Number)subResult).doubleValue();
					atom = atomBridge.createDouble(dblValue);
					N contentValueNode = nodeFactoryIns.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(currentoutput, contentValueNode);
					logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, subResult.toString()});	
				}
				else if(AttributeTypeCode.PARTYLIST.value().equals(crmType)
						|| AttributeTypeCode.CALENDARRULES.value().equals(crmType)) {

					if(subResult != null && !subResult.equals(null)){
						Properties entAttrMappingProp = new Properties();
						Properties attrTypeMaskMappingProp = new Properties();
						InputStream entAttrMappingFile = null;
						InputStream attrTypeMaskMappingFile = null; 

						try {

							// Both mapping files are loaded from resources beside
							// UpdateEntityActivity for each party-list value. A JSON array gives
							// one party element per entry, and a single value gives one element.
							entAttrMappingFile = UpdateEntityActivity.class
									.getResourceAsStream("Entity_PartyList_Attribute.properties");
							attrTypeMaskMappingFile = UpdateEntityActivity.class
									.getResourceAsStream("PartyList_Attribute_ParticipationTypeMask.properties");
							entAttrMappingProp.load(entAttrMappingFile);
							attrTypeMaskMappingProp.load(attrTypeMaskMappingFile);


							if(subResult instanceof JSONArray ){
								for(Object jsonIns : (JSONArray)subResult){
									createPartyListAttrNode(jsonIns, currentoutput, nodeFactoryIns, currentItemLogicalName, mutableModel,
											entAttrMappingProp, attrTypeMaskMappingProp);
								}
							} else {
								createPartyListAttrNode(subResult, currentoutput, nodeFactoryIns, currentItemLogicalName, mutableModel,
										entAttrMappingProp, attrTypeMaskMappingProp);
							}


							// The streams are closed here and again in the finally block; an
							// IOException while loading or closing throws the execution-error
							// activity exception.
							if(entAttrMappingFile != null || attrTypeMaskMappingFile != null){
								try {
									entAttrMappingFile.close();
									attrTypeMaskMappingFile.close();
								} catch (IOException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext, 
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[]{activityContext.getActivityName(),buildExceptionDetails(e)});
								}
							}

						} catch (IOException e) {

							if(entAttrMappingFile != null || attrTypeMaskMappingFile != null){
								try {
									entAttrMappingFile.close();
									attrTypeMaskMappingFile.close();
								} catch (IOException e1) {
									throw new DynamicsCRMRestActivityFaultException(activityContext, 
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[]{activityContext.getActivityName(),buildExceptionDetails(e1)});
								}
							}

							throw new DynamicsCRMRestActivityFaultException(activityContext, 
									DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
									new Object[]{activityContext.getActivityName(),buildExceptionDetails(e)});
						} finally {
							if(entAttrMappingFile != null || attrTypeMaskMappingFile != null){
								try {
									entAttrMappingFile.close();
									attrTypeMaskMappingFile.close();
								} catch (IOException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext, 
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode(), DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[]{activityContext.getActivityName(),buildExceptionDetails(e)});
								}
							}
						}
					}
				}
				else {
					// All remaining types are written as their toString text.
					N contentValueNode =  nodeFactoryIns.createText(subResult.toString());
					mutableModel.appendChild(currentoutput, contentValueNode);
					logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[]{"query","output",currentItemLogicalName, subResult.toString()});	
				}
			}
			// The attribute element is attached last, after its content has been built.
			mutableModel.appendChild(output,currentoutput);
		}
	}

	/**
	 * Writes one party element for a JSON object and ignores other values. When the mapping files
	 * give a participation type mask for ENTITY_ATTRIBUTE in upper case, for example EMAIL_TO, the
	 * party must carry the same participationtypemask. The element holds partylogicname, entityid,
	 * entitylogicname and emailaddress children.
	 */
	private <N> void createPartyListAttrNode(Object subResult, N currentNode,
			NodeFactory<N> nodeFactoryIns, String currentItemLogicalName,
			MutableModel<N> mutableModel,
			Properties entAttrMappingProp,
			Properties attrTypeMaskMappingProp) {
		JSONObject subResultJSON;
		if(subResult instanceof JSONObject){

			subResultJSON = (JSONObject)subResult;
			String entityName = activityConfig.getDynamicscrmRestEntityOption();
			Optional<String> ss = Optional.of(entityName);
			if(ss.isPresent()){
				entityName = entityName.substring(entityName.lastIndexOf("(") +1, entityName.lastIndexOf(")"));
			}
			String attr = (String)entAttrMappingProp.get(entityName.toUpperCase()+"_"+
					currentItemLogicalName.toUpperCase());
			if(attr != null){
				int participationTypeMask = Integer.parseInt((String)attrTypeMaskMappingProp.get(attr));
				// A party without participationtypemask gets Integer.MAX_VALUE, so it matches only
				// a mapped mask of that value.
				int typeMask = subResultJSON.optInt("participationtypemask", Integer.MAX_VALUE);
				// only parties whose participationtypemask matches the attribute are processed
				if(typeMask != participationTypeMask)
					return;	
			}

			N itemNode = nodeFactoryIns.createElement("", currentItemLogicalName, "");
			mutableModel.appendChild(currentNode, itemNode);
			// partylogicname defaults to activityparty; the other three children default to empty
			// text.
			String partyLogicalName = subResultJSON.optString(currentItemLogicalName, "activityparty");
			String id = subResultJSON.optString("_partyid_value", "");
			String logicname = subResultJSON.optString("_partyid_value@Microsoft.Dynamics.CRM.lookuplogicalname", "");
			String emailaddress = subResultJSON.optString("addressused", "");

			N partyNameNode = nodeFactoryIns.createElement("", "partylogicname", "");
			mutableModel.appendChild(itemNode, partyNameNode);
			mutableModel.appendChild(partyNameNode, nodeFactoryIns.createText(partyLogicalName));	

			N idNode = nodeFactoryIns.createElement("", "entityid", "");
			mutableModel.appendChild(itemNode, idNode);
			mutableModel.appendChild(idNode, nodeFactoryIns.createText(id));	

			N logicNameNode = nodeFactoryIns.createElement("", "entitylogicname", "");
			mutableModel.appendChild(itemNode, logicNameNode);
			mutableModel.appendChild(logicNameNode, nodeFactoryIns.createText(logicname));	

			N emailAddressNode = nodeFactoryIns.createElement("", "emailaddress", "");
			mutableModel.appendChild(itemNode, emailAddressNode);
			mutableModel.appendChild(emailAddressNode, nodeFactoryIns.createText(emailaddress));	

		}
	}


}
