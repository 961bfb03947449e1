/*
 * Polls the business-event queue of an S/4HANA OData service and turns new queue entries into
 * process events. The constructor reads the service metadata once over HTTPS with Basic
 * authentication, sets the starting timestamp, and builds the base filter from the subscriber,
 * object type and event type. Each run fetches the next batch as JSON, skips entries the
 * business-event handler has already stored, stores the rest, and emits one output element whose
 * item children hold all new entries. The startDate field is shared between runs: each run raises
 * it to the newest CreationUTCDateTime seen, so the next request asks only for later entries.
 */
package com.tibco.bw.palette.s4hana.runtime.receiveevent;

import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.runtime.EventSourcesFault;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.event.BusinessEventHandler;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderReadProperties;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

public class EventTask<N> extends TimerTask {
    /**
     * Read once in the constructor and reused by every run to parse the JSON feed.
     */
    private Edm edm = null; 	
    /**
     * Base64 text placed after "Basic " in the Authorization header of each request.
     */
    private String authValue = "";  
    private EventSourceContext<N> eventSourceContext;
    private BusinessEventHandler businessEventHandler;
    /**
     * An empty or blank value means no lower time bound is added to the filter.
     */
    private String startDate = ""; 
    private String queryString = "";
    private String filterString = "";
    private ActivityLogger logger = null;
    
    /**
     * Fixed list and order of child elements written into each item; a property missing from an
     * entry becomes the text "null".
     */
    private List<String> businessEventProperties = new ArrayList<String>(){{
		add("BusinessEvent");
		add("SAPObjectTaskTypeName");
		add("SAPObjectTypeName");
		add("SAPObjectType");
		add("BusEventSubscriberCode");
		add("SAPObjectTaskCode");
		add("BusinessEventSubscriberName");
		add("SAPBusinessObjectKey1");
		add("SAPBusinessObjectKey2");
		add("SAPBusinessObjectKey3");
		add("SAPBusinessObjectKey4");
		add("SAPBusinessObjectKey5");
		add("SAPBusinessObjectKey6");
		add("SAPBusinessObjectKey7");
		add("BusEventPriority");
		add("CreationUTCDateTime");
	}};
    
    public EventTask(ReceiveEvent receiveEvent, ReceiveEventInfo businessEventInfo) throws Exception {
    	
    	///////////////////// Generate EDM for businessevent
    	String hostNamePort = businessEventInfo.getHostNamePort();
		String edmUrl = hostNamePort + "/sap/opu/odata/sap/C_BEHQUEUEDATA_CDS/$metadata";
		URI getEdmUri = new URI(edmUrl);
		URL url = getEdmUri.toURL();
        // The cast needs an https URL in hostNamePort; an http URL yields a connection of another
        // type and a ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", "application/xml");
        connection.setRequestProperty("Authorization", "Basic " + businessEventInfo.getAuthValue());
        // A 4xx or 5xx metadata response throws here, so the task is never created.
        InputStream content = getInputStream(connection);
        try {
            // The stream is closed in finally even when metadata parsing fails.
            edm = EntityProvider.readMetadata(content, false);
        } finally {
            content.close();
        }
        ///////////////////////////////////////////	

        authValue = businessEventInfo.getAuthValue();
        
	    String subscriberId = receiveEvent.getSubscriberID();  	
		String objectType = receiveEvent.getObjectType();		
		String eventType = receiveEvent.getEventType();		
		
		businessEventHandler = businessEventInfo.getConnResurce().getBusinessEventHandler();
		// isEmpty is called directly, so the handler must return a non-null string here.
		String startDateTimeInTable = businessEventHandler.getStartDateTime();
		if (!startDateTimeInTable.isEmpty()) {
			this.startDate = startDateTimeInTable;
		}
		String startDateTimeProperty = receiveEvent.getStartDateTime();
		// A non-blank start time from the activity overrides the stored one.
		if (startDateTimeProperty != null && !startDateTimeProperty.trim().equals("")) {
			this.startDate = startDateTimeProperty;
		}
		
		int batchSize = receiveEvent.getEventBatchSize();
		
		// For example, subscriber S1, object type all and event type Created give
		// "BusEventSubscriberCode eq 'S1' and SAPObjectTaskCode eq 'Created'".
		filterString = "BusEventSubscriberCode eq '" + subscriberId + "'";
	    // The match is case-insensitive, so "ALL" also drops the condition.
	    if (!objectType.equalsIgnoreCase("all")) {
	    	filterString = filterString + " and SAPObjectType eq '" + objectType + "'";
	    }
	    if (!eventType.equalsIgnoreCase("all")) {
	    	filterString = filterString + " and SAPObjectTaskCode eq '" + eventType + "'";	
	    }
	    
		// The query ends in "$filter=", and the encoded filter is appended on each run. $top caps
		// one run at batchSize entries, taken oldest first.
		queryString = hostNamePort + "/sap/opu/odata/sap/C_BEHQUEUEDATA_CDS/C_Behqueuedata?$top=" + batchSize + "&$orderby=CreationUTCDateTime%20asc&$filter=";		
		
		eventSourceContext = businessEventInfo.getEventSourceContext();
		logger = eventSourceContext.getActivityLogger(this.getClass());
    }

    @SuppressWarnings("unchecked")
	public void run() {
    	String payload = null;
    	N firstChild = null;
    	try {
    		// Works on a local copy so filterString stays the base filter for later runs.
    		String filter = filterString;
    		if (this.startDate != null && !this.startDate.trim().equals("")) {
    			// With startDate "100" the filter gains " and CreationUTCDateTime gt 100", so only
    			// later entries are returned.
    			filter = filter + " and CreationUTCDateTime gt " + startDate;
    		}
			// URLEncoder encodes spaces as "+" and quotes as "%27" for the query string.
			String encodedFilter =  URLEncoder.encode(filter, "UTF-8");
			String requestUrl = queryString + encodedFilter;
        	
    		URI uri = new URI(requestUrl);
    		URL url = uri.toURL();
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", "Basic " + authValue);
            InputStream content = getInputStream(connection);
            
            /////////////process the odata result/////////////////
            EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
            EdmEntitySet entitySet = entityContainer.getEntitySet("C_Behqueuedata");
            ODataFeed odataFeed;
            try {
                odataFeed = EntityProvider.readFeed("application/json", entitySet, content, EntityProviderReadProperties.init().build());
            } finally {
                // Stream and connection are released even if feed parsing throws.
                content.close();
                connection.disconnect();
            }
            ////////////////////////////////////////
            
	    	ProcessingContext processContext = eventSourceContext.getXMLTypedContext().getProcessingContext();
			ElementDefinition outputElemDef = eventSourceContext.getEventSourceOutputType();
			String targetNamespace = outputElemDef.getTargetNamespace();
			String localName = outputElemDef.getLocalName();

			FragmentBuilder<N> builder = processContext.newFragmentBuilder();
			Model<N> model = processContext.getModel();

	    	// Builds an empty document holding one element named by the event source output type,
	    	// prefix ns0; items are appended to it below.
	    	builder.startDocument(null, "xml");
	        try
	        {
	            builder.startElement(targetNamespace, localName, "ns0");
	            builder.endElement();
	        } 
	        finally
	        {
	            builder.endDocument();
	        }
	        N output = builder.getNode();
	        
	    	firstChild = model.getFirstChild(output);
	    	MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
	    	NodeFactory<N> factory = mutableModel.getFactory(firstChild);
	    	if (logger.isDebugEnabled()) {
	    		Object[] args = new Object[]{"Request sent: " + url +", number of records received: " + odataFeed.getEntries().size()}; 
				logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,args);
	    	}
	    	
	    	for (ODataEntry odataEntry : odataFeed.getEntries()) {
				Map<String, Object> properties = odataEntry.getProperties();
				String eventGuid = String.valueOf(properties.get("BusinessEvent"));
				String creationUTCDateTime = String.valueOf(properties.get("CreationUTCDateTime"));
				// The timestamp is advanced before the duplicate check, so even skipped entries
				// move it forward. Both values must parse as long: startDate "100" and an entry
				// with "150" give "150"; a later entry with "120" leaves it at "150".
				if (this.startDate != null && !this.startDate.trim().equals("")) {
					if (Long.parseLong(creationUTCDateTime) > Long.parseLong(startDate)) {
						this.startDate = creationUTCDateTime;
					}
				} else {
					this.startDate = creationUTCDateTime;
				}
				
				// Entries the handler already holds are skipped, so overlapping batches do not
				// produce repeated items.
				if (businessEventHandler.checkIsExist(eventGuid)) {
					if (logger.isWarnEnabled()) {
						Object[] args = new Object[]{"The event " + eventGuid + " already exists and will be ignored."};
						logger.warn(RuntimeMessageBundle.WARN_FORMAT1,args);
					}
					continue;
				}
				
    	    	N itemNode = factory.createElement(targetNamespace, "item", "");
    	    	createEntryNode(odataEntry, targetNamespace, factory, mutableModel, itemNode);
    	    	
				// payload is non-null only from this point until the insert finishes, which lets
				// the catch block tell an insert failure apart from other errors.
				payload = XMLUtils.serializeNode(itemNode, eventSourceContext.getXMLProcessingContext());
				businessEventHandler.insert(eventGuid, creationUTCDateTime, payload);
				// Reset so a later failure in this run is not reported as a save failure of this
				// entry.
				payload = null;
				// An item joins the output only after it has been stored.
				mutableModel.appendChild(firstChild, itemNode);
			
	       }
	    	
           // One event per run carries every new item; a run with none emits nothing.
           if (mutableModel.hasChildren(firstChild)) {
        	   eventSourceContext.newEvent(firstChild);
        	   if (logger.isDebugEnabled()) {
        	       String serializedNode = XMLUtils.serializeNode(output, eventSourceContext.getXMLProcessingContext());
	        	   Object[] args = new Object[]{"Output generated: " + serializedNode}; 
				   logger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,args);
        	   }
           }
           
    	} catch (Exception ex) {
    		Object[] args = null;
    		// An insert failure is logged as a warning, and items already stored are still
    		// emitted. The rest of the batch is not processed on this run.
    		if (payload != null) {  
    			args = new Object[]{ex.getMessage(), payload};
    			if (logger.isWarnEnabled()) {
    				logger.warn(RuntimeMessageBundle.WARN_SAVE_EVENT, args);
    			}
    			// Emits what was already collected only if at least one item was appended before
    			// the failure.
    			if (firstChild != null && eventSourceContext.getXMLTypedContext().getProcessingContext().getModel().hasChildren(firstChild)) {
    				eventSourceContext.newEvent(firstChild);
    			}
    		} else {
    			// Any other failure, including HTTP errors, parsing errors and a non-numeric
    			// timestamp, becomes a fault event for the process.
    			args = new Object[]{"Error occurred: " + ex.getMessage()};
    	    	LocalizedMessage lMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_FORMAT1, args);
    			eventSourceContext.newEvent(new EventSourcesFault(eventSourceContext, lMsg));
    		}
    	}
    }
    
    
	@SuppressWarnings("rawtypes")
	private void createEntryNode(ODataEntry odataEntry, String targetNamespace, NodeFactory<N> factory,
			MutableModel<N> mutableModel, N itemsNode) {
		Map<String, Object> entryProperties = odataEntry.getProperties();
		// The loop appends each element and its text under the item node given by the caller.
		for (String propertName : businessEventProperties) {
			Object businessEvent = entryProperties.get(propertName);
			N node = factory.createElement(targetNamespace, propertName, "");
			N value = factory.createText(String.valueOf(businessEvent));
			mutableModel.appendChild(node, value);
			mutableModel.appendChild(itemsNode, node);
		}
	}	
	
	/**
	 * Get inputstream from the connection object. If the response data is compressed,
	 * return inputstream which decompress the data.
	 * 
	 * @param connection
	 * @return InputStream
	 * @throws S4PluginException
	 */
	private InputStream getInputStream(HttpURLConnection connection) throws S4PluginException {
		InputStream response = null;
		try {
			int responseCode = connection.getResponseCode();
			// Any client or server error status raises an exception with the code and message
			// instead of returning a body.
			if (400 <= responseCode && responseCode <= 599) {
				String errorMessage = "Https Connection failed with status " + responseCode + ", response message: " + connection.getResponseMessage();
				throw new S4PluginException(errorMessage);
			}
			if ("gzip".equals(connection.getContentEncoding())) {
				response = new GZIPInputStream(connection.getInputStream());
			} else {
				response = connection.getInputStream();
			}
		} catch (IOException ex) {
			// I/O failures are rethrown as S4PluginException carrying the original exception's
			// text.
			throw new S4PluginException(ex.toString());
		}
		return response;
	}	
}
