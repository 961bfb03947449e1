package com.tibco.bw.palette.successfactors.runtime.operation;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.ui.ReadUI;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * DeleteOperation class is responsible for executing the 'DELETE' operation.
 * 
 * It extends 'Operation' class and implements the execution logic.
 * 
 * @param <N> The type parameter representing the node type.
 */
public class DeleteOperation<N> extends Operation<N> {

    /**
     * Instantiates a new DeleteOperation. 
     * 
     * @param readUI The UI information for reading data.
     * @param activityContext The activity context.
     */
    public DeleteOperation(ReadUI readUI, ActivityContext<N> activityContext){
        super(readUI,activityContext);
    }

    /**
     * Executes the 'DELETE' operation.
     * 
     * @param inData The input data node.
     * @param processContext The processing context.
     * @return The output data node.
     * @throws SFPluginException If an error occurs during the execution of the operation.
     */
    public N executeOperation(N inData, ProcessingContext<N> processContext) throws SFPluginException{
        SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS, "Starting DELETE operation for activity : "+activityContext.getActivityName());
        Model<N> model = processContext.getModel();
        N rootOutputElement = null;
        // Batching starts only above a batch size of 1. A size of 0 or 1 sends one plain DELETE,
        // and the children of inData are read as fields of a single record.
        if(readUI.getUiFields().getBatchSize() > 1){
            SFLoggingHelper.activityLogger.debug(RuntimeMessageBundle.DEBUG_BATCH_PROCESSING, "Using Batch Processing for DELETE operation with Batch Size : "+readUI.getUiFields().getBatchSize());
            List<String> deleteUrlList = new ArrayList<String>();
            List<String> ifMatchList = new ArrayList<String>();
            List<Iterable<N>> inputElementsList = new ArrayList<Iterable<N>>();
            // In batch mode each child of inData is one record, and its own children are that
            // record's fields. The list holds one entry per record, in input order.
            for(N inputElement : model.getChildElements(inData)){
                Iterable<N> inputElements = model.getChildElements(inputElement);
                inputElementsList.add(inputElements);
            }
            List<Map<String, Object>> batchQueryParameterMapList = getBatchQueryParameterMap(model, inputElementsList);
            // ifMatchList and deleteUrlList are filled in the same pass, so index i in both refers
            // to the same record. Keep them aligned when changing this loop.
            for(Map<String, Object> batchQueryParameterMap : batchQueryParameterMapList){
                // This runs before If-Match and the key string are read, so both see the map as
                // this call leaves it.
                SFEdmHelper.postParseInputData(SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode()), batchQueryParameterMap);
                // A record with no If-Match entry adds null, which keeps the two lists the same
                // length.
                String ifMatchString = (String) batchQueryParameterMap.get("If-Match");
                ifMatchList.add(ifMatchString);
                String keyParameterString = getKeyParameterString(batchQueryParameterMap);
                deleteUrlList.add(keyParameterString);
            }
            List<String> responseCodeList = invokeBatchOdataService(ifMatchList, deleteUrlList);
            rootOutputElement = generateBatchResponseCodeOutputXml(processContext, responseCodeList);
        } else {
            Iterable<N> inputElements = model.getChildElements(inData);
            Map<String, Object> queryParameterMap = getQueryParameterMap(model, inputElements);
            SFEdmHelper.postParseInputData(SFEdmHelper.getEntitySet(edm, readUI.getUiFields().getRootServiceNode()), queryParameterMap);
            String ifMatchString = (String) queryParameterMap.get("If-Match");
            String keyParameterString = getKeyParameterString(queryParameterMap);
            String responseCode = invokeODataService(ifMatchString, keyParameterString);
            rootOutputElement = generateResponseCodeOutputXml(processContext, responseCode);
        }
        SFLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SF_EVENTS, "Finished DELETE operation for activity : "+activityContext.getActivityName());
        return rootOutputElement;
    }

    /**
     * Invokes the DELETE OData service.
     * 
     * @param ifMatchString If-Match header string.
     * @param keyParameterString Key parameter string.
     * @return The response code.
     * @throws SFPluginException If an error occurs during the invocation of the service.
     */
    public String invokeODataService(String ifMatchString,
            String keyParameterString) throws SFPluginException {
        int responseCode = odataService.deleteEntry(ifMatchString, this.getAbsoluteUri(keyParameterString));
        // The numeric HTTP status is passed on as its decimal string, for example 204 becomes
        // "204".
        return String.valueOf(responseCode);
    }

    /**
     * Invokes the DELETE OData service in batch mode.
     * 
     * @param ifMatchList List of If-Match header strings.
     * @param deleteUrlList List of URLs for DELETE operations.
     * @return List of response codes.
     * @throws SFPluginException If an error occurs during the invocation of the service.
     */
    public List<String> invokeBatchOdataService(List<String> ifMatchList, List<String> deleteUrlList) throws SFPluginException {
        // The key argument is null because batch mode ignores it. The URL ends in "/$batch", and
        // each record's key travels in deleteUrlList instead.
        return odataService.deleteBatch(ifMatchList, deleteUrlList, this.getAbsoluteUri(null),readUI.getUiFields().getBatchSize());
    }

    /**
     * Retrieves the absolute URI for the DELETE operation.
     * 
     * @param keyParameterString Key parameter string.
     * @return The absolute URI.
     */
    public String getAbsoluteUri(String keyParameterString){
        String serviceNode =  this.readUI.getUiFields().getRootServiceNode();
        StringBuffer buf = new StringBuffer();
        // The parts are joined with no separator, so any slash between them must already be in the
        // service URL or the root service node.
        buf.append(odataService.getServiceUrl()).append(serviceNode);
        // This must use the same test as executeOperation, so the batch endpoint is built exactly
        // when the batch path runs.
        if(readUI.getUiFields().getBatchSize() > 1){
            buf.append("/$batch");
        }else{
            // With a null key, the bare entity set URL is returned.
            if(keyParameterString != null)
                buf.append(keyParameterString);
        }
        String absoluteUrl = buf.toString();
        return absoluteUrl;
    }
}
