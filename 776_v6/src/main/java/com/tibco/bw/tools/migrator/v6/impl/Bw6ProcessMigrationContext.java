/*
 * Holds per-process migration state as a set of in-memory maps keyed by strings, filled through
 * add or put methods. The getters return the live maps, not copies. Callers compose most keys, but
 * the signature change info key is built here by concatenation. destroy empties the pipeline,
 * signature change, NcName, invoke, SOAP event source, diagram position and rename maps. The
 * activity signature, coercion, activity context and XPath replacement maps keep their contents,
 * as do the process path and message-part flag.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.bw.migration.BW6CoercionInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.IBw5xServiceEventSourceConfig;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.ICustomActivityContext;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.pe.model.ActivityReport;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bw6ProcessMigrationContext implements IProcessMigrationContext
{
   
    /**
     * Outer key maps to an inner map; addProcessPipelineData always stores a one-entry inner map
     * under the same key.
     */
    private Map<String, Map<String, IProcessPipeLineData>>        processPipelineData                   = new HashMap<String, Map<String, IProcessPipeLineData>>();
   
    private Map<String, IBw6ActivityTypeSignature>                activitySignature                     = new HashMap<String, IBw6ActivityTypeSignature>();

    private Map<String, IBw5xActivityTypeSignatureChangeInfo>     activitySignatureChangeInfo           = new HashMap<String, IBw5xActivityTypeSignatureChangeInfo>();
    
    // BW 5x NcName -> actual activity name.
    private Map<String, String>                                   activityNcNameToNameMap               = new HashMap<String, String>();
    
    // General Xpath replacements to be applied to the process while migrating.
    private Map<String, String>                                   activityXpathReplacement             = new HashMap<String, String>();
        
    private Path                                                  processPath                           = null;

    private boolean                                               flowContainsMsgPart;
    
    /**
     * Coercion entries keyed by caller-chosen strings; not cleared by destroy.
     */
    Map<String,BW6CoercionInfo> coercionMap = new HashMap<>();
    
    /**
     * Activity type to (input name to custom activity context), built lazily by
     * addActivityContexts.
     */
    Map<String,Map<String,ICustomActivityContext>> activityContextMap = new HashMap<>();
    
    Map<String, IBw5xServiceContractInfo> invokeContextActivityMap = new HashMap<String, IBw5xServiceContractInfo>();
    
    Map<String, IBw5xServiceEventSourceConfig> soapEvtSrcContextActivityMap = new HashMap<String, IBw5xServiceEventSourceConfig>();
    
    /**
     * Process name to a two-element list holding X then Y.
     */
    Map<String,List<Integer>> contextActivityDiagramXYPosition = new HashMap<String, List<Integer>>();
    
    Map<String,String> renamedActivityMap = new  HashMap<String, String>();
    
    @Override
    public void setAcitivtyDiagramXYPosition(String processName,int X,int Y){
    	// A null process name is dropped silently; a repeated name replaces the earlier position.
    	List<Integer> xy = new ArrayList<Integer>();
    	xy.add(X);
    	xy.add(Y);
    	if(processName != null){
    		contextActivityDiagramXYPosition.put(processName, xy);
    	}
    }
    
    @Override
    public List<Integer> getAcitivtyDiagramXYPosition(String processName){
    	// Unknown or null names return Collections.EMPTY_LIST, which is immutable, so callers must
    	// not add to the result.
    	if( processName != null && contextActivityDiagramXYPosition.containsKey(processName)){
    		return contextActivityDiagramXYPosition.get(processName);
    	}else{
    		return Collections.EMPTY_LIST;
    	}
    }

    @Override
    public Map<String, Map<String, IProcessPipeLineData>> getProcessPipelineData()
    {
        return processPipelineData;
    }
    public void addProcessPipelineData(final String key, final IProcessPipeLineData processPipeLineData)
    {
        // Any earlier inner map for this key is replaced, not merged: adding ("P1", d) always
        // yields {"P1": {"P1": d}}.
        Map<String, IProcessPipeLineData> data = new HashMap<>();
        data.put(key, processPipeLineData);
        processPipelineData.put(key, data);   
    }

    public Map<String, IBw5xActivityTypeSignatureChangeInfo> getActivitySignatureChangeInfo()
    {
        return activitySignatureChangeInfo;
    }

    public void addActivitySignatureChangeInfo(String resourceType, ActivityReport activityReport,
                                               IBw5xActivityTypeSignatureChangeInfo info)
    {
        // Key is resource type and activity name joined with no separator, e.g. "TypeA" + "Log"
        // gives "TypeALog", so different pairs can produce the same key.
        activitySignatureChangeInfo.put(resourceType + activityReport.getName() , info );
    }
    
    public Map<String, IBw6ActivityTypeSignature> getActivitySignature()
    {
        return activitySignature;
    }

    public void addActivitySignature(String key, IBw6ActivityTypeSignature value)
    {
        activitySignature.put(key, value);
    }
    
    @Override
    public Map<String, String> getActivityNcNameToNameMap()
    {
        return activityNcNameToNameMap;
    }
    
    @Override
    public void destroy()
    {
        processPipelineData.clear();
        activitySignatureChangeInfo.clear();
        activityNcNameToNameMap.clear();
        invokeContextActivityMap.clear();
        soapEvtSrcContextActivityMap.clear();
        contextActivityDiagramXYPosition.clear();
        renamedActivityMap.clear();
    }
    
    @Override
    public Map<String, BW6CoercionInfo> getCoercionMap() {                
        return coercionMap;
    }
    
    @Override
    public void addToCoercionMap(String key,BW6CoercionInfo value){
    	coercionMap.put(key, value);
    }

    
    public void addActivityContexts(String activityType,String inputName, ICustomActivityContext activityContext){
    	
    	Map<String,ICustomActivityContext> activityMap = null;
    	
    	// Creates the inner map on first use of a type; a repeated input name for the same type
    	// replaces the earlier context.
    	if(activityContextMap.get(activityType) == null){
    		activityMap = new HashMap<>();
    		activityContextMap.put(activityType, activityMap);
    	}else{
    		activityMap = activityContextMap.get(activityType);
    	}
    	activityMap.put(inputName, activityContext);    	
    }

    @Override
    public Map<String,ICustomActivityContext> getActivityContexts(String activityType){
    	// Returns null for a type that was never added.
    	return activityContextMap.get(activityType);
    }

   
    @Override
    public void setProcessPath(Path processPath)
    {
        this.processPath = processPath;
    }
    
    @Override
    public Path getProcessPath()
    {
        return this.processPath;
    }
    
    @Override
    public Map<String, String> getActivityXpathReplacement()
    {
        return activityXpathReplacement;
    }
    
    @Override
    public void addToActivityXpathReplacement(final String key, final String xPathValue)
    {
        activityXpathReplacement.put(key, xPathValue);
    }
    
    @Override
    public String getActivityXpathReplacement(final String key)
    {
        return activityXpathReplacement.get(key);
    }

    public void setActivityXpathReplacement(Map<String, String> activityXpathReplacement)
    {
        // Stores the caller's map reference, so later additions go into that same map.
        this.activityXpathReplacement = activityXpathReplacement;
    }

    @Override
    public boolean isFlowContainsMsgPart()
    {
        return flowContainsMsgPart;
    }

    @Override
    public void setFlowContainsMsgPart(boolean flowContainsMsgPart)
    {
        this.flowContainsMsgPart = flowContainsMsgPart;
    }
    
    @Override
    public Map<String, IBw5xServiceContractInfo> getInvokeActivityContextMap()
    {    
        return invokeContextActivityMap;
    }

    @Override
    public Map<String, IBw5xServiceEventSourceConfig> getSoapEventSourceActivityContextMap()
    {
        return soapEvtSrcContextActivityMap;
    }
    
    @Override
    public Map<String, String> getRenamedActivityMap()
    {
        return renamedActivityMap;
    }

    @Override
    public void addRenamedActivityEntry(String oldActivityName, String newActivityName)
    {
        // Entries with a null old or new name are ignored.
        if(oldActivityName != null && newActivityName != null ){
            renamedActivityMap.put(oldActivityName, newActivityName);
        }                
    }
}
