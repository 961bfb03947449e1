package com.tibco.bw.palette.saphanadb.odata.runtime.operation;

import com.tibco.bw.palette.saphanadb.odata.model.saphanadbodatapalette.ConsumeOData;
import com.tibco.bw.palette.saphanadb.odata.runtime.ODataLoggingHelper;
import com.tibco.bw.palette.saphanadb.odata.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.OutputSchema;
import com.tibco.bw.palette.saphanadb.odata.runtime.output.SchemaNode;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.saphanadb.odata.runtime.ODataResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * This class contains the implementation of the GET operation for the OData
 * Activity. Read will be supported for reading Single Entry/Multiple using Read
 * and $expand query option for both.
 */
public class GetOperation<N> extends Operation<N> {

	//Map to store query parameters
	private Map<String, String> queryMap;

	/**
	 * Sets the query parameter map.
	 * 
	 * @param queryMap the query map
	 */
	public void setQueryMap(Map<String, String> queryMap) {
		// Replaces the whole option map. Its keys decide which inputs count as query options
		// rather than keys, and its iteration order fixes the order of options in the URL.
		this.queryMap = queryMap;
	}

	/**
	 * GET operation constructor.
	 * 
	 * @param activityContext
	 *            - represents the runtime context of the activity.
	 * @param configuration
	 *            - represents the static configuration of activity.
	 * @param connectionResource
	 *             - represents the shared resource for ODataService.
	 */
	@SuppressWarnings("javadoc")
	public GetOperation(final ActivityContext<N> activityContext,
			final ConsumeOData configuration,
			final ODataResource connectionResource) {
		super(activityContext, configuration, connectionResource);
		initializeQueryMap();
	}

	/**
	 * Inits the query map.
	 */
	public void initializeQueryMap() {
		// Insertion order is kept, so options always appear as top, skip, filter, orderby, select,
		// expand, format, count, search. Keys are input element names; values are the URL
		// prefixes.
		queryMap = new LinkedHashMap<String, String>();
		queryMap.put("top", "$top=");
		queryMap.put("skip", "$skip=");
		queryMap.put("filter", "$filter=");
		queryMap.put("orderby", "$orderby=");
		queryMap.put("select", "$select=");
		queryMap.put("expand", "$expand=");
		queryMap.put("format", "$format=");
		queryMap.put("count", "$count=");
		queryMap.put("search", "$search=");
	}

	@Override
	public N executeOperation(final N inputData,
			final ProcessingContext<N> processContext)
			throws SapHanaDatabaseODataPluginException {

		ODataLoggingHelper.activityLogger.trace(
				RuntimeMessageBundle.ODATA_EVENTS,
				new Object[] { "Starting GET operation for activity : "
						+ activityContext.getActivityName() });

		edm = fetchMetadata();

		final List<String> queryList = new ArrayList<String>();
		final List<String> expandOptions = new ArrayList<String>();

		// Adds exactly one query string to queryList, possibly empty, and the expand paths to
		// expandOptions. get(0) below relies on the list starting empty.
		loadGetParameters(inputData, processContext, queryList, expandOptions);

		final Model<N> model = processContext.getModel();
		final Iterable<N> inputElements = model.getChildElements(inputData);

		// fetches key parameters  from Read input.
		final Map<String, Object> queryParameterMap = getQueryParameterMap(
				model, inputElements);

		final EdmEntitySet es = Utils.getEntitySet(edm,
				activityConfig.getEntity());
		Utils.postParseInputData(es, queryParameterMap);

		// fetches string representation of key parameters.
		final String keyParameterString = getKeyParameterString(
				queryParameterMap);

		// Prepare URL for read operation.
		final String urlString = getReadEntryRequestUrl(queryList.get(0),
				keyParameterString);

		// Get the output schema .
		final SchemaNode outputSchema = OutputSchema.readOutputSchema(
				outputElemDef, expandOptions, activityConfig.getService());
		// The output schema, not the presence of key values, decides between reading a single
		// entry and reading a feed.
		final boolean singleRecord = OutputSchema.isSingleRecord(outputSchema);
		N rootOutputElement = null;
		if (singleRecord) {// single entry
			// invoke the odataService and gets the EntryResponse.
			final ODataEntry oDataEntry = invokeOdataServiceForSingleRecord(edm,
					urlString);
			rootOutputElement = generateOutputXMLForSingleRecord(processContext,
					outputSchema, oDataEntry);

		} else {// multiple entries
			// invoke the odataService and gets the FeedResponse.
			final ODataFeed oDataFeed = invokeOdataServiceForMultipleRecords(edm,
					urlString);
			rootOutputElement = generateOutputXMLForMultipleRecords(processContext,outputSchema, oDataFeed);
		}

		ODataLoggingHelper.activityLogger.trace(
				RuntimeMessageBundle.ODATA_EVENTS,
				new Object[] { "Finished GET operation for activity : "
						+ activityContext.getActivityName() });
		return rootOutputElement;
	}

	public void loadGetParameters(final N inputData, final ProcessingContext<N> processContext,
			final List<String> queryList,
			final List<String> expandOptions) {

		final StringBuffer systemQueryStringBuf = new StringBuffer("");
		boolean first = true;
		String expandString = "";
		// Blank inputs are skipped. Example: top "5" and filter "Name eq 'A'" give
		// "?$top=5&$filter=Name%20eq%20%27A%27". With no options set, the result is "".
		for (Entry<String, String> entry : queryMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			String queryString = getInputParameterStringValueByName(inputData,
					processContext, key);

			if (queryString.trim().equals("")) {
				continue;
			}

			if (key.equals("expand")) {
				expandString = queryString;
			}

			if (first) {
				systemQueryStringBuf.append("?");
				first = false;
			} else {
				systemQueryStringBuf.append("&");
			}
			systemQueryStringBuf.append(value).append(queryString);
		}

		String queryString = systemQueryStringBuf.toString();
		// Only spaces and apostrophes are percent-encoded, and only after joining. The option
		// prefixes contain neither character, so they stay as written.
		queryString = queryString.replace(" ", "%20");
		queryString = queryString.replace("'", "%27");
		queryList.add(queryString);

		if (expandString.trim().equals("")) {
			return;
		}

		// Each comma-separated path contributes every prefix. Example: "A/B/C,D" yields A, A/B,
		// A/B/C, D. Parts are not trimmed, and "A/B,A/C" adds A twice.
		String[] strs = expandString.split(",");

		for (int i = 0; i < strs.length; i++) {
			String str = strs[i];

			if (str.contains("/")) {
				String[] strs2 = str.split("/");
				String option = "";
				boolean firstExpand = true;
				for (int j = 0; j < strs2.length; j++) {
					if (firstExpand) {
						option = strs2[j];
						firstExpand = false;
					} else {
						option = option + "/" + strs2[j];
					}
					expandOptions.add(option);
				}
			} else {
				expandOptions.add(str);
			}
		}
	}

	@Override
	public Map<String, Object> getQueryParameterMap(final Model<N> model,
			final Iterable<N> inputElements) {
		Map<String, Object> parameterMap = new HashMap<String, Object>();

		for (final N node : inputElements) {
			final String name = model.getLocalName(node);

			// Inputs named like query options are left out, so only the remaining inputs, such as
			// key values, reach the key parameter map.
			if (queryMap.get(name) == null) {
				final String value = model.getStringValue(node);
				parameterMap.put(name, value);
			}
		}
		return parameterMap;
	}

	/**
	 * Concatenates The Entity set name and get parameters to prepare URI
	 * for GET operation.
	 * 
	 * @param systemQueryString
	 *             - the system query string
	 * @param keyParameterString
	 *             - the key parameter string
	 * @return the read entry request url
	 */
	public String getReadEntryRequestUrl(final String systemQueryString,
			final String keyParameterString) {
		// Construct the URL.
		final String entityName = activityConfig.getEntity();
		String serviceUrl = connectionResource.getUrl();

		if (!serviceUrl.endsWith("/")) {
			serviceUrl = serviceUrl + "/";
		}
		// Example: URL "svc", entity "Orders", key "(1)" and query "?$top=5" give
		// "svc/Orders(1)?$top=5". The query string is appended even when empty.
		final StringBuffer buf = new StringBuffer();
		buf.append(serviceUrl).append(entityName);
		if (keyParameterString != null) {
			buf.append(keyParameterString);
		}
		buf.append(systemQueryString);

		return buf.toString();
	}

	public ODataEntry invokeOdataServiceForSingleRecord(final Edm edm,
			final String urlString) throws SapHanaDatabaseODataPluginException {
		return odataService.readEntry(edm, urlString);
	}

	public ODataFeed invokeOdataServiceForMultipleRecords(final Edm edm,
			final String urlString) throws SapHanaDatabaseODataPluginException {
		return odataService.readFeed(edm, urlString);
	}

	/**
	 * @return the queryMap
	 */
	public Map<String, String> getQueryMap() {
		return queryMap;
	}

}
