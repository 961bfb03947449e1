package com.tibco.bw.tools.migrator.v6;

import com.tibco.bw.migration.BW6CoercionInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.IBw5xServiceEventSourceConfig;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.pe.model.ActivityReport;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Per-process state kept while one process is migrated. Most entries are keyed by activity name or
 * activity id, and destroy releases them.
 */
public interface IProcessMigrationContext {

	public Map<String, Map<String, IProcessPipeLineData>> getProcessPipelineData();

	public void addProcessPipelineData(String activityName, IProcessPipeLineData data);

	public Map<String, IBw5xActivityTypeSignatureChangeInfo> getActivitySignatureChangeInfo();

	public void addActivitySignatureChangeInfo(String activityId, ActivityReport report,
			IBw5xActivityTypeSignatureChangeInfo ccinfo);

	public Map<String, IBw6ActivityTypeSignature> getActivitySignature();

	public void addActivitySignature(String activityId, IBw6ActivityTypeSignature bw6Sig);

	public Map<String, String> getActivityNcNameToNameMap();

	/**
	 * Maps each data target namespace to its coercion info, as addToCoercionMap describes.
	 */
	public Map<String, BW6CoercionInfo> getCoercionMap();

	/**
	 * Adds coercion map for a 'data target namespace.'
	 * There may be more than 1 coercion map if there are multiple
	 * elements from different namespaces (e.g. services, bindings etc...)
	 * that are being mapped onto 1 activity.
	 * 
	 * This is used for data coercion for copy statements and since a diagram
	 * can have pipelines coming from different services (e.g. this is very
	 * likely if there is alot of reuse), for each namespace, the coerion data
	 * will be different.  Therefore the map structure here is for data target namespace
	 * to coercion map.
	 * 
	 * @param dataTargetNs
	 * @param coercionInfo
	 */
	public void addToCoercionMap(String dataTargetNs, BW6CoercionInfo coercionInfo);

	/**
	 * Stores a custom context under both the activity name and the id.
	 */
	public void addActivityContexts(String activityName, String activityId, ICustomActivityContext customActivityContext);

	/**
	 * Returns a map, so one activity name can hold several custom contexts.
	 */
	public Map<String, ICustomActivityContext> getActivityContexts(String activityName);

	public void setProcessPath(Path processPath);

	public Path getProcessPath();

	public void destroy();

	/**
	 * Records an XPath replacement from the old path to the new path.
	 */
	public void addToActivityXpathReplacement(String oldPath, String newPath);

	public String getActivityXpathReplacement(String id);

	public Map<String, String> getActivityXpathReplacement();

	public boolean isFlowContainsMsgPart();

	public void setFlowContainsMsgPart(boolean flowContainsMsgPart);

	public Map<String, IBw5xServiceContractInfo> getInvokeActivityContextMap();

	public Map<String, IBw5xServiceEventSourceConfig> getSoapEventSourceActivityContextMap();

	public Map<String, String> getRenamedActivityMap();
	
	/**
	 * Records an activity rename from the old name to the new name. getRenamedActivityMap exposes
	 * these entries.
	 */
	public void addRenamedActivityEntry(String oldName, String newName);
	
	/**
	 * The position is set as separate x and y values but read back as a list of integers.
	 */
	public List<Integer> getAcitivtyDiagramXYPosition(String activityId);
	
	public void setAcitivtyDiagramXYPosition(String activityId, int x, int y);
}
