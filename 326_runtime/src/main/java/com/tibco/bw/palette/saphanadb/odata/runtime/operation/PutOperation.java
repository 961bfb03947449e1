package com.tibco.bw.palette.saphanadb.odata.runtime.operation;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;

import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Runs a PUT for the configured entity: it updates the entry addressed by the key parameters and
 * returns the response code as output XML.
 */
public class PutOperation<N> extends Operation<N> {

	public PutOperation(ActivityContext<N> activityContext, ConsumeOData activityConfig, ODataResource connectionResource) {
		super(activityContext, activityConfig, connectionResource);
	}

	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseODataPluginException {

		ODataLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ODATA_EVENTS, new Object[]{"Starting PUT operation for activity : " + activityContext.getActivityName()});

		/* fetch metadata and store in edm */
		this.edm = fetchMetadata();
		/* initialize model reference */
		Model<N> model = processContext.getModel();
		/* read input values for entity */
		Map<String, Object> inputValuesMap = readInputValues(model, inputData);
		/* get child elements of the input which contain the input fields */
		Iterable<N> inputElements=model.getChildElements(inputData);
		/*create map for query parameters*/
		Map<String, Object>	queryParameterMap = getQueryParameterMap(model, inputElements);

		// This must stay between building queryParameterMap and getKeyParameterString, because the
		// key string is built from the map after this call.
		Utils.postParseInputData(Utils.getEntitySet(edm, activityConfig.getEntity()), queryParameterMap);

		/* create query parameter string from queryParameterMap */
		String keyParameterString = getKeyParameterString(queryParameterMap);
		/* invoke OData service with input map and absolute url */
		String responseCode = invokeODataService(inputValuesMap, keyParameterString);
		/* generate response code xml as output */
		N rootOutputElement = generateResponseCodeOutputXml(processContext, responseCode);

		ODataLoggingHelper.activityLogger.trace(RuntimeMessageBundle.ODATA_EVENTS, new Object[]{"Finished PUT operation for activity : " + activityContext.getActivityName()});

		return rootOutputElement;
	}

	/**
	 * Invokes OData service via OData provider API
	 * @param inputValuesMap
	 * @param keyParameterString
	 * @return the response code of the update request
	 * @throws SapHanaDatabaseODataPluginException
	 */
	public String invokeODataService(Map<String, Object> inputValuesMap, String keyParameterString) throws SapHanaDatabaseODataPluginException {
		// Relies on edm having been loaded by executeOperation before this is called.
		return odataService.updateEntry(edm, inputValuesMap, getAbsoluteUri(keyParameterString));
	}

	/**
	 * Creates an absolute uri string for http put request from the connection url, entity name and key parameters
	 * @param keyParameterString
	 * @return the absolute uri
	 */
	public String getAbsoluteUri(String keyParameterString) {
		String entityName = activityConfig.getEntity();
		String urlString = connectionResource.getUrl();
		// A slash is added only when missing, so ".../svc" and ".../svc/" both become
		// ".../svc/Products" for entity "Products".
		if(!(urlString.endsWith("/"))) {
			urlString = urlString + "/";
		}

		StringBuffer buf = new StringBuffer();
		buf.append(urlString).append(entityName);

		// A null key string yields the entity set URI alone. Otherwise the string is appended with
		// no separator, so it must carry its own delimiters.
		if(keyParameterString != null) {
			buf.append(keyParameterString);
		}

		String absoluteUrl = buf.toString();
		return absoluteUrl;
	}

}
