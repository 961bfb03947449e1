/*
 * Runs a NetSuite saved search and pages through its results across successive executions of the
 * same activity instance. execute gets the saved-search id from the configuration. When a search
 * id from an earlier response is held, it sends searchMoreWithId for the next page; otherwise it
 * starts a new search from the input's searchRecord element. generateOutput writes the response
 * into the output document and records searchId, pageIndex and tatalPages. After the last page the
 * search id is cleared, so the next execution starts a new search.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.parameters.NSavedSearchParameter;
import com.tibco.bw.palette.netsuite.runtime.parameters.NSearchMoreWithIdParameter;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.results.NSavedSearchResponseList;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import javax.xml.soap.SOAPMessage;

import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public class InvokeSavedSearchActivity<N> extends AbstractAsyncActivity<N> {


    /**
     * Overwritten by every execute with the model of the current process context.
     */
    private MutableModel<N> model;

    /**
     * Local name of the input child element that carries the search criteria.
     */
    private String INPUT_NODE_SearchRecord = "searchRecord";

    /**
     * Search id returned by the last response; while it is non-blank, the next execute requests a
     * further page instead of a new search.
     */
    private String searchId;
    /**
     * Page number returned by the last response; it is reset to 1 once the final page has been
     * reached.
     */
    private int pageIndex;
    private int tatalPages;

    @Property
    public InvokeSavedSearchRecord activityConfig;

    @Property(name = "sharedConnection")
    public NetSuiteConnectionResource sharedResource;


    private InvokeSavedSearchRecord getActivityConfig() {
        return this.activityConfig;
    }
    @SuppressWarnings("unchecked")
	public N execute(final N input, final ProcessContext<N> processContext) throws Exception {

        ProcessingContext<N> xmlContext = processContext.getXMLProcessingContext();
        model = xmlContext.getMutableContext().getModel();

        InvokeSavedSearchRecord activityConfig = this.getActivityConfig();

        String recordCategory = activityConfig.getRecordCategory();
        String recordSubCategory = activityConfig.getRecordSubCategory();
        String searchRecord = activityConfig.getSearchRecord();
        String savedSearch = activityConfig.getSavedSearches();
        String savedSearchId = "";

		CloseableHttpClient httpclient = null;
		CloseableHttpResponse response = null;
        // A missing or blank saved-search setting is a configuration error raised before any
        // request is built.
        if (savedSearch == null || savedSearch.trim().length() == 0) {
            throw (new NetSuitePluginException(activityContext, NetSuiteMessageBundle.ERROR_CONFIGURATION_EXCEPTION));
        }

        // A value containing "--" yields the text after the first "--", so "Open Orders--123"
        // gives "123"; any other value is used trimmed as the id.
        if (savedSearch.trim().contains("--"))
            savedSearchId = savedSearch.split("--")[1];
        else savedSearchId = savedSearch.trim();

        RuntimeNSSchemaService schemaService = getSchemaService();

        // The page size is sent as a search preference on both request forms.
        int pageSize = activityConfig.getPageSize();
        SOAPEnvelope searchMessage = null;

		try {
			NetSuiteServicePort servicePort = super.getServicePortGet(httpclient,response);
			// Instance state chooses the request: a held search id continues paging, and no id
			// starts over.
			if (this.searchId != null && !this.searchId.trim().equals("")) {
		        NetSuiteSOAPEnvelope searchMoreIdEnvelope = super.initializeNamespaces();
		        SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet();


		        // Asks for the page after the last one received; after page 2 of 5 it requests
		        // page 3.
		        NSearchMoreWithIdParameter para = new NSearchMoreWithIdParameter(this.searchId, this.pageIndex + 1);
		        searchMoreIdEnvelope.addParameter(para);
		        searchMoreIdEnvelope.addSearchPreferences1(soapMessage, "bodyFieldsOnly", "true");
		        searchMoreIdEnvelope.addSearchPreferences1(soapMessage, "pageSize", String.valueOf(pageSize));
		        searchMessage = servicePort.searchMoreWithId(searchMoreIdEnvelope, soapMessage,httpclient,response);
		    } else {
		        // The advanced-search type for the configured category, subcategory and search
		        // record drives how the criteria node is serialized.
		        XSDTypeDefinition searchAdvancedXSDType = getSearchAdvancedXSDType(schemaService, recordCategory, recordSubCategory, searchRecord);

		        N searchRecordNode = null;
		        // When there is input, a searchRecord child is guaranteed: an empty one is
		        // appended if none is found. With null input the node stays null and is passed on
		        // unchanged.
		        if (input != null) {
		            searchRecordNode = model.getFirstChildElementByName(input, null, INPUT_NODE_SearchRecord);
		            NodeFactory<N> factory = model.getFactory(input);
		            if (searchRecordNode == null || !model.getLocalName(searchRecordNode).equals(INPUT_NODE_SearchRecord)) {
		                searchRecordNode = factory.createElement("", INPUT_NODE_SearchRecord, "");
		                model.appendChild(input, searchRecordNode);
		            }
		        }

		        NetSuiteSOAPEnvelope searchEnvelop = super.initializeNamespaces();
		        SOAPMessage soapMessage = super.createNetSuiteSOAPEnvelopeGet();

		        // Combines the criteria node, its schema type and the extracted saved-search id
		        // into one search parameter.
		        NSavedSearchParameter<N> para = new NSavedSearchParameter<N>(searchRecordNode, searchAdvancedXSDType,savedSearchId,model);
		        searchEnvelop.addParameter(para);
		        searchEnvelop.addSearchPreferences1(soapMessage, "bodyFieldsOnly", "true");
		        searchEnvelop.addSearchPreferences1(soapMessage, "pageSize", String.valueOf(pageSize));

		        searchMessage = servicePort.search(searchEnvelop, soapMessage,httpclient,response);
		    }

	        // The response is read with the design-time schema, which also updates the paging
	        // fields.
	        N outputNode = generateOutput(super.getDesignTimeSchema(),searchMessage,model,xmlContext);
	        return outputNode;
		} catch (Exception e) {
			throw(new Exception(e));
		} finally {
			if (response != null)
				response.close();
			if (httpclient != null)
				httpclient.close();
		}
    }

    /**
     * Writes the parsed search response under the root of a new output document, then stores its
     * paging position for the next execution.
     */
    private N generateOutput(RuntimeNSSchemaService schemaService,SOAPEnvelope searchMessage, MutableModel<N> model, ProcessingContext<N> processingContext) throws Exception {

    	ElementDefinition schema = activityContext.getActivityOutputType();
		N outputXDoc = XMLUtility.generateEmptyDocument(processingContext,
				schema.getLocalName(), schema.getTargetNamespace());
		N outputNode = model.getFirstChild(outputXDoc);

        SOAPBody responseBody = searchMessage.getBody();

        NodeFactory<N> factory = model.getFactory(outputXDoc);

        NSavedSearchResponseList<N> responseList = NSavedSearchResponseList.getInstance(schemaService,responseBody,model,factory);
        responseList.toNodeGet(outputNode);

        // With page 2 of 3 the id is kept and the next call asks for page 3; with page 3 of 3 the
        // id is cleared and the index set to 1, so the next call runs a new search.
        this.searchId = responseList.getSearchId();
        this.pageIndex = responseList.getpageIndex();
        this.tatalPages = responseList.getTotalPages();
        if (this.pageIndex >= this.tatalPages) {
            this.searchId = null;
            this.pageIndex = 1;
        }

        return outputNode;
    }

    /**
     * Looks up the advanced-search XSD type by category, subcategory and search record name.
     */
    private XSDTypeDefinition getSearchAdvancedXSDType(RuntimeNSSchemaService schemaService,String recordCategory,String recordSubCategory,String searchRecord ) throws Exception{
    	return schemaService.getXSDTypeDefinition(recordCategory, recordSubCategory, searchRecord);
    }


	@Override
	protected NetSuiteConnectionResource getSharedResource() {
		return sharedResource;
	}

}
