/*
 * Creates one entity through an OData POST. executeOperation fetches the service metadata into
 * edm, flattens the input with readInputValues, and reads the output schema from outputElemDef. It
 * then calls ODataService.createEntry against the entity-set URL and renders the single returned
 * entry as XML. It relies on init having run, since outputElemDef, outputNamespace and
 * odataService are set there.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.operation;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.OutputSchema;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.SchemaNode;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;

import java.util.Map;

import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.genxdm.ProcessingContext;

public class PostOperation<N> extends Operation<N>{

	public PostOperation(ActivityContext<N> activityContext, ConsumeOData activityConfig, ODataResource connectionResource) {
		super(activityContext, activityConfig, connectionResource);
	}

	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseODataPluginException {
		// Metadata is fetched on each execution and assigned to edm first, because both
		// createEntry and the output generator take it.
		ODataLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ODATA_EVENTS, new Object[]{new StringBuilder().append("Starting POST operation for activity : ").append(activityContext.getActivityName()).toString()});
		
		//read metadata
		edm = fetchMetadata();
		
		
		//read input that has user provided values, in the form of key-value pair
		Map<String, Object> inputValuesMap = readInputValues(processContext.getModel(), inputData);
		
		
		//read the output schema
		SchemaNode outputSchema = OutputSchema.readOutputSchema(outputElemDef, null, activityConfig.getService());
		
		//invoke the post method
		ODataEntry oDataEntry = invokeODataService(inputValuesMap);
		
		// createEntry returns a single ODataEntry, so the single-record generator is used,
		// producing root > Output > entity fields.
		N rootOutputElement = generateOutputXMLForSingleRecord(processContext, outputSchema, oDataEntry);
 
		ODataLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ODATA_EVENTS, new Object[]{new StringBuilder().append("Finished POST operation for activity : ").append(activityContext.getActivityName()).toString()});
		
		return rootOutputElement;	
	}
	
	
	/**
	 * Posts to the entity-set URL from getUrlString, passing edm and the map built from the input.
	 */
	public ODataEntry invokeODataService(Map<String, Object> parameterMap) throws SapHanaDatabaseODataPluginException {
		return odataService.createEntry(edm, parameterMap, getUrlString()); 
	}
	
	/**
	 * Appends the configured entity name to the resource URL, adding "/" only when it is missing,
	 * so a base ending in "svc" or "svc/" with entity "Orders" gives "svc/Orders" either way.
	 */
	public String getUrlString() {
		String entityName = activityConfig.getEntity();
		String urlString = connectionResource.getUrl();
		
		if (!urlString.endsWith("/")) 
			urlString = new StringBuilder().append(urlString).append("/").toString();
		
		StringBuffer buf = new StringBuffer();
		buf.append(urlString).append(entityName);
		return buf.toString();
	}
	

}
