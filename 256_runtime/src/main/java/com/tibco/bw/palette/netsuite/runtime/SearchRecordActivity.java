/*
 * Runs a NetSuite search for an asynchronous activity and pages through the results across
 * executions. execute checks the configuration and resolves the result record type. If no searchId
 * is left from the previous execution, it builds the searchRecord input XML and sends a new
 * search. Otherwise it asks for the next page with searchMoreWithId. Both paths send
 * bodyFieldsOnly and pageSize preferences. generateOutput fills the activity output from the
 * response and stores searchId, pageIndex and total pages on the instance, so the order of
 * executions decides which page comes back.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.parameters.NSearchMoreWithIdParameter;
import com.tibco.bw.palette.netsuite.runtime.parameters.NSearchParameter;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.NSearchResponseList;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.SearchRecordFieldMappingParser;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.SOAPMessage;
import javax.xml.xpath.XPathExpressionException;

import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public class SearchRecordActivity<N> extends AbstractAsyncActivity<N> {

	/**
	 * Local name of the child element of the input that holds the search criteria.
	 */
	private String INPUT_NODE_SearchRecord = "searchRecord";
	/**
	 * For these two search types, field names and the result record type come from the
	 * field-mapping parser, not from the search record name.
	 */
	public static String ITEMSEARCHRECORD = "ItemSearch";
	public static String TRANSACTIONSEARCHRECORD = "TransactionSearch";
	public static String LEADSEARCHRECORD = "OriginatingLeadSearch";
	/**
	 * Assigned at the start of each execute and then used by generateSearchRecordXML.
	 */
	private MutableModel<N> model;
	/**
	 * When this is non-blank, the next execute continues this search with searchMoreWithId instead
	 * of starting a new one.
	 */
	private String searchId;
	/**
	 * Last page index returned; the continuation request asks for this value plus one.
	 */
	private int pageIndex;
	private int tatalPages;

	@Property
	public SearchRecord activityConfig;
	@Property(name = "sharedConnection")
	public NetSuiteConnectionResource sharedResource;

	private SearchRecord getActivityConfig() {
		return activityConfig;
	}

	@Override
	public N execute(final N input, final ProcessContext<N> processContext)
			throws ActivityFault, Exception {
			
		final ProcessingContext<N> xmlContext = processContext.getXMLProcessingContext();
		model = xmlContext.getMutableContext().getModel();
		activityConfig = getActivityConfig();

		final String category = activityConfig.getRecordCategory();
		final String subCategory = activityConfig.getRecordSubCategory();
		final String searchRecord = activityConfig.getSearchRecord();
		
		final String subSearchType = "basic";
		CloseableHttpClient httpclient =  null;
		CloseableHttpResponse response = null;
		
		// All three configuration values must be non-empty; otherwise a configuration exception is
		// thrown before any request is made.
		if (NSStringUtils.IsNullOrEmpty(category) || NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(searchRecord)) {
			
			throw new NetSuitePluginException(activityContext,
					NetSuiteMessageBundle.ERROR_CONFIGURATION_EXCEPTION);
		}
		
		final RuntimeNSSchemaService schemaService = getSchemaService();
		int pageSize = activityConfig.getPagesize();
		

		// The record type of the result rows, resolved from the search record name, is needed by
		// generateOutput to read the response.
		XSDTypeDefinition recordXSDType = getRecordXSDType(
				 super.getDesignTimeSchema(), category,
				subCategory, searchRecord);
		
		SOAPEnvelope searchMessage = null;
        try {
        	NetSuiteServicePort servicePort = super.getServicePortGet(httpclient, response);

			if (searchId == null || searchId.trim().equals("")) {

				XSDTypeDefinition searchRecordXSDType = getSearchRecordXSDType(
						schemaService, category, subCategory, searchRecord);

				
				
				N searchRecordNode = model
						.getFirstChildElementByName(input, null,
								INPUT_NODE_SearchRecord);
				NodeFactory<N> factory = model.getFactory(input);

				// If the input has no searchRecord child, an empty one is created and appended so
				// generateSearchRecordXML has a parent to fill.
				if (searchRecordNode == null || 
						!model.getLocalName(searchRecordNode).equals(INPUT_NODE_SearchRecord)) {
					searchRecordNode = factory.createElement("",
							INPUT_NODE_SearchRecord, "");
					model.appendChild(input, searchRecordNode);
				}
				
				// Only ItemSearch and TransactionSearch get mapped fields added; other search
				// types are sent as given in the input.
				generateSearchRecordXML(schemaService, searchRecordNode,
						searchRecordXSDType, factory);

				NetSuiteSOAPEnvelope searchEnvelop = super.initializeNamespaces();
				SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet();

				// The search is sent as a "basic" search over the searchRecord node.
				NSearchParameter<N> para = new NSearchParameter<N>(searchRecordNode,
						searchRecordXSDType, subSearchType, model);
				searchEnvelop.addParameter(para);
				
				
				// The same two preferences are set on both the new-search and the continuation
				// paths.
				searchEnvelop.addSearchPreferences1(soapMessage, "bodyFieldsOnly", "true");
				searchEnvelop.addSearchPreferences1(soapMessage, "pageSize", String.valueOf(pageSize));

				 searchMessage = servicePort.search(searchEnvelop, soapMessage,
						 httpclient, response);

			} else {

				NetSuiteSOAPEnvelope searchMoreIdEnvelope = super.initializeNamespaces();
				SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet();

				// For example, if the last response was page 1 of 3, this asks for page 2.
				NSearchMoreWithIdParameter para = new NSearchMoreWithIdParameter(
						searchId, pageIndex + 1);
				searchMoreIdEnvelope.addParameter(para);

				searchMoreIdEnvelope.addSearchPreferences1(soapMessage, "bodyFieldsOnly", "true");
				searchMoreIdEnvelope.addSearchPreferences1(soapMessage, "pageSize", String.valueOf(pageSize));

				searchMessage = servicePort.searchMoreWithId(searchMoreIdEnvelope,
						soapMessage,httpclient, response);
			}

			// Besides building the output, this updates the paging state that the next execute
			// reads.
			N outputNode = generateOutput(super.getDesignTimeSchema(), searchMessage,
					xmlContext, recordXSDType);

			return outputNode;
		} catch (Exception e) {
			// Any failure inside the try is rethrown wrapped in a plain Exception.
			throw new Exception(e);

		}finally
        {
        	// The response and the client are closed here only when non-null.
        	if(response != null){
    			 response.close();
    		 }
    		 if(httpclient != null){
    			 httpclient.close();
    		 }
        }
	}

	
	/**
	 * Creates an empty document for the activity output element and hands its first child to
	 * NSearchResponseList, which fills it from the SOAP body.
	 */
	private N generateOutput(RuntimeNSSchemaService schemaService, SOAPEnvelope message,
			ProcessingContext<N> processingContext, XSDTypeDefinition recordXSDType)
			throws Exception {
		MutableModel<N> model = processingContext.getMutableContext().getModel();
		ElementDefinition schema = activityContext.getActivityOutputType();
		N outputXDoc = XMLUtility.generateEmptyDocument(processingContext,
				schema.getLocalName(), schema.getTargetNamespace());
		N outputNode = model.getFirstChild(outputXDoc);
		NodeFactory<N> factory = model.getFactory(outputXDoc);
		SOAPBody responseBody = message.getBody();
		NSearchResponseList<N> response = NSearchResponseList.getInstance(model, schemaService,
				recordXSDType, factory, responseBody);

		response.toNodeGet(outputNode);

		// For example, with 3 total pages, a response for page 2 keeps the searchId, so the next
		// execute requests page 3; a response for page 3 meets the check below and resets.
		searchId = response.getSearchId();
		pageIndex = response.getpageIndex();
		tatalPages = response.getTotalPages();
		// last page reached: the next execution starts a new search
		if (pageIndex >= tatalPages) {
			searchId = null;
			pageIndex = 1;
		}
		return outputNode;
	}
	
	/**
	 * For ItemSearch and TransactionSearch, looks up the configured record type's field mapping.
	 * Under the first child named basic, it appends one field element per mapping entry and then
	 * returns. If searchRecordNode has no children, it appends an empty basic element and calls
	 * itself again. If children exist but none is named basic, nothing is added.
	 */
	private void generateSearchRecordXML(RuntimeNSSchemaService schemaService, N searchRecordNode,
			XSDTypeDefinition searchRecordXSDType, NodeFactory<N> factory) throws XPathExpressionException {
		// generate searchrecord structure
		if (searchRecordXSDType.getName().equals(ITEMSEARCHRECORD)
				|| searchRecordXSDType.getName().equals(TRANSACTIONSEARCHRECORD)) {

			
			String record = activityConfig.getRecordType();
			ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
			// The context class loader is set to the activity's loader for the mapping lookup and
			// restored right after it.
			Thread.currentThread().setContextClassLoader(contextClassloader);
			Map<String, Object> map = SearchRecordFieldMappingParser.newInstance(new LogUtils(activityLogger))
					.getRefRecordFields(schemaService.getVersion(), searchRecordXSDType.getName(), record);
			Thread.currentThread().setContextClassLoader(startingClassLoader);
			Iterator<N> searchTypeIT = model.getChildElements(
					searchRecordNode).iterator();
			if (searchTypeIT.hasNext()) {
				while(searchTypeIT.hasNext()){
					N typeNode = searchTypeIT.next();
					String typeName = model.getLocalName(typeNode)
						.trim();
					if (typeName.equals("basic")) {
						@SuppressWarnings("unchecked")
						Map<String, String> fieldsMap = (Map<String, String>) map
						.get("fieldsMap");
						for (String field : fieldsMap.keySet()) {
							// A mapping entry F to V becomes <F><searchValue>V</searchValue></F>
							// under the basic node.
							N fieldNode = factory.createElement("", field, "");
							N searchValueNode =  factory.createElement("", "searchValue", "");
							model.appendChild(typeNode, fieldNode);
							model.appendChild(fieldNode, searchValueNode);
							model.appendChild(searchValueNode, factory.createText(fieldsMap.get(field)));
						}
						return; 		
				}
				}
				

			} else {
				// The recursive call finds this new basic node on its second pass and repeats the
				// mapping lookup.
				N basicNode =  factory.createElement("", "basic", "");
				model.appendChild(searchRecordNode, basicNode);
				generateSearchRecordXML(schemaService, searchRecordNode,
						searchRecordXSDType, factory);
			}

		}
	}


	private XSDTypeDefinition getSearchRecordXSDType(RuntimeNSSchemaService schemaService, String category,
			String subCategory, String searchRecord) throws Exception {
		return schemaService.getXSDTypeDefinition(category,
				subCategory, searchRecord);
	}
	
	/**
	 * Derives the result record type name from the search record name. OriginatingLeadSearch maps
	 * to Customer. ItemSearch and TransactionSearch take the name and the subcategory from the
	 * mapping for the configured record type. Any other name has "Search" removed, for example
	 * CustomerSearch becomes Customer.
	 */
	private XSDTypeDefinition getRecordXSDType(RuntimeNSSchemaService schemaService, String category,
			String subCategory, String searchRecord) throws Exception {
		String record = null;
		String version = schemaService.getVersion();
		if (!searchRecord.equals(ITEMSEARCHRECORD) && !searchRecord.equals(TRANSACTIONSEARCHRECORD)) {
			if (searchRecord.equals(LEADSEARCHRECORD)) {
				record = "Customer";
			} else {
				record = searchRecord.replace("Search", "");
			}

		} else {
			String recordName = activityConfig.getRecordType();

			Map<String, Object> map = SearchRecordFieldMappingParser.newInstance(new LogUtils(activityLogger))
					.getRefRecordFields(version, searchRecord, recordName);
			// The subcategory passed in is replaced by the mapping's fileName value for the schema
			// lookup below.
			subCategory = map.get("fileName").toString();
			record = map.get("name").toString();

		}

		return schemaService.getXSDTypeDefinition(category, subCategory, record);
	}

	/**
	 * Gives the base class the connection bound to the sharedConnection property.
	 */
	@Override
	protected NetSuiteConnectionResource getSharedResource() {
		return sharedResource;
	}

}
