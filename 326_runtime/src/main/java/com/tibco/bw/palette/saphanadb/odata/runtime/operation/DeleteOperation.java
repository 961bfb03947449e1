package com.tibco.bw.palette.saphanadb.odata.runtime.operation;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;

import java.util.Map;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * This class contains the implementation of the DELETE operation for the OData
 * Activity.
 */
public class DeleteOperation<N> extends Operation<N> {

	/**
	 * Deletion operation constructor.
	 * 
	 * @param activityContext
	 *            - represents the runtime context of the activity.
	 * @param configuration
	 *            - represents the static configuration of activity.
	 * @param connectionResource
	 *            - represents the shared resource for ODataService.
	 */
	@SuppressWarnings("javadoc")
	public DeleteOperation(final ActivityContext<N> activityContext,
			final ConsumeOData configuration,
			final ODataResource connectionResource) {
		super(activityContext, configuration, connectionResource);
	}

	@Override
	public N executeOperation(final N inputData,
			final ProcessingContext<N> processContext)
			throws SapHanaDatabaseODataPluginException {
		ODataLoggingHelper.activityLogger.trace(
				RuntimeMessageBundle.ODATA_EVENTS,
				new Object[] { "Starting DELETE operation for activity : "
						+ activityContext.getActivityName() });

		// Metadata must be loaded first because the entity-set lookup below depends on it.
		edm = fetchMetadata();

		final Model<N> model = processContext.getModel();
		final Iterable<N> inputElements = model.getChildElements(inputData);

		// fetches If-Match and key parameters from Delete input.
		Map<String, Object> queryParameterMap = getQueryParameterMap(model,
				inputElements);

		EdmEntitySet es = Utils.getEntitySet(edm, activityConfig.getEntity());
		// Input values go through the entity set definition before If-Match and the key values are
		// read back from the same map.
		Utils.postParseInputData(es, queryParameterMap);

		// If-Match comes from the same input map as the key values. It is null when the input has
		// no such element.
		String ifMatchString = (String) queryParameterMap.get("If-Match");

		// fetches string representation of key parameters.
		String keyParameterString = getKeyParameterString(queryParameterMap);

		final String responseCode = invokeODataService(ifMatchString,
				keyParameterString);

		// generates the statuscode element according to the XML
		final N rootOutputElement = generateResponseCodeOutputXml(processContext,
				responseCode);
		ODataLoggingHelper.activityLogger.trace(
				RuntimeMessageBundle.ODATA_EVENTS,
				new Object[] { "Finished DELETE operation for activity : "
						+ activityContext.getActivityName() });
		return rootOutputElement;
	}

	/**
	 * implementation for implementing DELETE operation using generic ODATA
	 * interfaces.
	 * 
	 * @param ifMatchString
	 *            'If-Match' value .
	 * @param keyParameterString
	 *            the key parameter string
	 * @return response code .
	 * @throws SapHanaDatabaseODataPluginException
	 *             the sap hana database o data plugin exception
	 */
	public String invokeODataService(String ifMatchString,
			String keyParameterString)
			throws SapHanaDatabaseODataPluginException {

		// construct the OData request URL for DELETE method
		final String absoluteUrl = getAbsoluteUri(keyParameterString);

		// invoke the DELETE method and get the response code.

		int responseCode = odataService.deleteEntry(ifMatchString, absoluteUrl);

		// The numeric HTTP status is returned as text for the response-code output element.
		return String.valueOf(responseCode);
	}

	/**
	 * Example: service URL "base", entity "Orders" and key string "(1)" give "base/Orders(1)". A
	 * null key string addresses the entity set itself.
	 */
	public String getAbsoluteUri(String keyParameterString) {
		// Constructs the URL.
		String entityName = activityConfig.getEntity();
		String urlString = connectionResource.getUrl();

		// A slash is added only when missing, so the entity name is never glued to the last path
		// segment or preceded by a doubled slash.
		if (!urlString.endsWith("/")) {
			urlString = urlString + "/";
		}

		final StringBuffer buf = new StringBuffer();
		buf.append(urlString).append(entityName);
		if (keyParameterString != null) {
			buf.append(keyParameterString);
		}
		final String absoluteUrl = buf.toString();
		return absoluteUrl;
	}

}
