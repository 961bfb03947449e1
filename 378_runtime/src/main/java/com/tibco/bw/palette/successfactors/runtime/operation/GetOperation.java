package com.tibco.bw.palette.successfactors.runtime.operation;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.output.OutputSchema;
import com.tibco.bw.palette.successfactors.runtime.output.SchemaNode;
import com.tibco.bw.palette.successfactors.runtime.ui.ReadUI;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * GetOperation class is responsible for executing the 'GET' operation.
 * 
 * It extends 'Operation' class and implements the execution logic.
 * 
 * @param <N> The type parameter representing the node type.
 */
public class GetOperation<N> extends Operation<N> {

    /** The query map containing parameter names and their corresponding query strings. */
    private Map<String, String> queryMap;

    /**
     * Instantiates a new GetOperation. 
     * 
     * @param readUI The UI information for reading data.
     * @param activityContext The activity context.
     */
    public GetOperation(ReadUI readUI, ActivityContext<N> activityContext) {
        super(readUI, activityContext);
        // The map is built here because loadGetParameters reads it for query options and
        // getQueryParameterMap uses it to exclude those names.
        initializeQueryMap();
    }

    /**
     * Initializes the query map with parameter names and their corresponding query strings.
     */
    public void initializeQueryMap() {
        // The insertion order fixes the order of options in the query string. With top and filter
        // set, the result is "?$top=..&$filter=..", never the reverse.
        queryMap = new LinkedHashMap<String, String>();
        queryMap.put("top", "$top=");
        queryMap.put("skip", "$skip=");
        queryMap.put("filter", "$filter=");
        queryMap.put("orderby", "$orderby=");
        queryMap.put("select", "$select=");
        queryMap.put("expand", "$expand=");
        queryMap.put("format", "$format=");
        queryMap.put("inlinecount", "$inlinecount=");
        queryMap.put("search", "$search=");
        queryMap.put("count", "$count=");
    }

    /**
     * Gets the query map.
     * 
     * @return The query map.
     */
    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    /**
     * Sets the query map.
     * 
     * @param queryMap The query map to be set.
     */
    public void setQueryMap(Map<String, String> queryMap) {
        // A replacement map changes both which query options are read and which input names are
        // left out of the key parameters.
        this.queryMap = queryMap;
    }

    /**
     * Executes the 'GET' operation.
     * 
     * @param inData The input data node.
     * @param processContext The processing context.
     * @return The output data node.
     * @throws SFPluginException If an error occurs during the execution of the operation.
     */
    public N executeOperation(N inData, ProcessingContext<N> processContext) throws SFPluginException {
        SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS, "Starting GET operation for activity : "+activityContext.getActivityName());
        Model<N> model = processContext.getModel();
        List<String> queryList = new ArrayList<String>();
        List<String> expandOptions = new ArrayList<String>();
        loadGetParameters(inData, processContext, queryList, expandOptions);
        SchemaNode outputSchema = OutputSchema.readOutputSchema(this.outputElemDef, expandOptions,readUI.getUiFields().getService());
        N rootOutputElement = null;
        boolean isSingleRecord = OutputSchema.isSingleRecord(outputSchema);
        // A batch is used only when the batch size is above 1 and the schema describes a single
        // record. Feed reads always take the single-request path. The batch path sends key strings
        // only, and the system query string in queryList is not applied there.
        if(readUI.getUiFields().getBatchSize() > 1 && isSingleRecord){
            SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, "Using Batch Processing for GET operation with Batch Size : "+readUI.getUiFields().getBatchSize());
            List<String> getUrlList = new ArrayList<String>();
            List<Iterable<N>> inputElementsList = new ArrayList<Iterable<N>>();
            for(N inputElement : model.getChildElements(inData)){
                Iterable<N> inputElements = model.getChildElements(inputElement);
                inputElementsList.add(inputElements);
            }
            List<Map<String, Object>> batchQueryParameterMapList = getBatchQueryParameterMap(model, inputElementsList);
            for(Map<String, Object> batchQueryParameterMap : batchQueryParameterMapList){
                SFEdmHelper.postParseInputData(SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode()), batchQueryParameterMap);
                String keyParameterString = getKeyParameterString(batchQueryParameterMap);
                getUrlList.add(keyParameterString);
            }
            List<ODataEntry> oDataEntryList = invokeBatchOdataService(getUrlList);
            rootOutputElement = generateOutputXMLForBatch(processContext, outputSchema, oDataEntryList);
        }else{
            Iterable<N> inputElements = model.getChildElements(inData);
            Map<String, Object> queryParameterMap = getQueryParameterMap(model, inputElements);
            SFEdmHelper.postParseInputData(SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode()), queryParameterMap);
            String keyParameterString = getKeyParameterString(queryParameterMap);
            // loadGetParameters always adds exactly one string, which may be empty, so index 0 is
            // always present.
            String absoluteUrl = odataService.getReadEntryRequestUrl(queryList.get(0), keyParameterString);
            if(isSingleRecord){
                ODataEntry oDataEntry = invokeOdataServiceForSingleRecord(edm, absoluteUrl);
                rootOutputElement = generateOutputXMLForSingleRecord(processContext, outputSchema, oDataEntry);
            }else{
                ODataFeed oDataFeed = invokeOdataServiceForMultipleRecords(edm, absoluteUrl);
                rootOutputElement = generateOutputXMLForMultipleRecords(processContext, outputSchema, oDataFeed);
            }
        }
        SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS, "Finished GET operation for activity : "+activityContext.getActivityName());
        return rootOutputElement;
    }

    /**
     * Loads the GET parameters from the input data.
     * 
     * @param inData The input data node.
     * @param processContext The processing context.
     * @param queryList List of query strings.
     * @param expandOptions List of expand options.
     */
    public void loadGetParameters(N inData, ProcessingContext<N> processContext, List<String> queryList, List<String> expandOptions) {
        StringBuffer systemQueryStringBuf = new StringBuffer("");
        boolean first = true;
        String expandString = "";
        for(Map.Entry<String,String> entry : queryMap.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            String queryString = getInputParameterStringValueByName(inData, processContext, key);
            // Blank values are skipped, so they add neither a "?" nor an "&".
            if(!queryString.trim().equals("")){
                // Only the expand value is kept, because it shapes the output schema as well as
                // the URL.
                if(key.equals("expand")){
                    expandString = queryString;
                }
                // The first non-blank option gets "?" and later ones get "&". If every option is
                // blank, the query string stays empty.
                if(first){
                    systemQueryStringBuf.append("?");
                    first = false;
                }else{
                    systemQueryStringBuf.append("&");
                }
                systemQueryStringBuf.append(value).append(queryString);
            }
        }
        String queryString = systemQueryStringBuf.toString();
        // Only spaces and single quotes are percent-encoded, across the whole string, and other
        // characters pass through as given. For example, "$filter=a eq 'x'" becomes
        // "$filter=a%20eq%20%27x%27".
        queryString = queryString.replace(" ", "%20");
        queryString = queryString.replace("'", "%27");
        queryList.add(queryString);
        if(!expandString.trim().equals("")){
            // Items are split on commas and not trimmed, so "a, b" yields " b" with a leading
            // space.
            String[] expandItems = expandString.split(",");
            for(int i=0;i<expandItems.length;i++){
                String expandItem = expandItems[i];
                // A path item adds every prefix of itself. For example, "a/b/c" adds "a", "a/b"
                // and "a/b/c", so nested navigation appears in the schema at each level.
                // Overlapping items such as "a/b,a" add "a" twice.
                if(expandItem.contains("/")){
                    String [] pathSegments = expandItem.split("/");
                    String option = "";
                    boolean firstExpand = true;
                    for(int j=0;j<pathSegments.length;j++){
                        if(firstExpand){
                            option = pathSegments[j];
                            firstExpand = false;
                        }else{
                            option = option + "/" + pathSegments[j];
                        }
                        expandOptions.add(option);
                    }
                }else{
                    expandOptions.add(expandItem);
                }
            }
        }
    }

    /**
     * Retrieves the query parameter map from the input elements.
     * 
     * @param model The model.
     * @param inputElements The input elements.
     * @return The query parameter map.
     */
    public Map<String, Object> getQueryParameterMap(Model<N> model, Iterable<N> inputElements) {
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        for (N node : inputElements) {
            String name = model.getLocalName(node);
            // Names that are query options are left out, so only the remaining children feed the
            // key and parameter values. If a name repeats, its last value wins.
            if (queryMap.get(name) == null) {
                String value = model.getStringValue(node);
                parameterMap.put(name, value);
            }
        }
        return parameterMap;
    }

    /**
     * Invokes the GET OData service for a single record.
     * 
     * @param edm The entity data model.
     * @param absoluteUrl The absolute URL.
     * @return The OData entry.
     * @throws SFPluginException If an error occurs during the invocation of the service.
     */
    public ODataEntry invokeOdataServiceForSingleRecord(Edm edm, String absoluteUrl) throws SFPluginException {
        return odataService.readEntry(edm, absoluteUrl);
    }

    /**
     * Invokes the GET OData service for multiple records.
     * 
     * @param edm The entity data model.
     * @param absoluteUrl The absolute URL.
     * @return The OData feed.
     * @throws SFPluginException If an error occurs during the invocation of the service.
     */
    public ODataFeed invokeOdataServiceForMultipleRecords(Edm edm, String absoluteUrl) throws SFPluginException {
        return odataService.readFeed(edm, absoluteUrl);
    }

    /**
     * Invokes the GET OData service in batch mode.
     * 
     * @param getUrlList List of URLs for GET operation.
     * @return List of OData entries.
     * @throws SFPluginException If an error occurs during the invocation of the service.
     */
    public List<ODataEntry> invokeBatchOdataService(List<String> getUrlList) throws SFPluginException {
        // getAbsoluteUri is called here only after the batch test in executeOperation, so the URL
        // ends in "/$batch".
        return odataService.getBatch(edm, getUrlList, this.getAbsoluteUri(), readUI.getUiFields().getBatchSize());
    }

    /**
     * Retrieves the absolute URI for the GET operation.
     * 
     * @return The absolute URI.
     */
    public String getAbsoluteUri(){
        String serviceNode =  this.readUI.getUiFields().getRootServiceNode();
        StringBuffer buf = new StringBuffer();
        buf.append(odataService.getServiceUrl()).append(serviceNode);
        // Without batching, this returns the bare entity set URL, with no key or query string.
        if(readUI.getUiFields().getBatchSize() > 1)
            buf.append("/$batch");
        String absoluteUrl = buf.toString();
        return absoluteUrl;
    }
}
