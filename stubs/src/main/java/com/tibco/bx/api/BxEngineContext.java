// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import com.tibco.bw.core.runtime.BWEngineInfo;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bx.api.services.BxProviderEndpointAttr;
import com.tibco.bx.api.services.BxReplyEndpointReference;
import com.tibco.neo.gms2.GroupConnectionProvider;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;

/** What the host hands the engine when it creates a system: its settings and its services. */
public interface BxEngineContext {

	/** A named resource that the engine uses (a data source, a group connection). */
	interface Config<N> {

		String getName();

		N getPrimaryResource();

		N getDirectResource();

		Object[] getSecondaryResources();
	}

	interface CheckpointConfig<N> extends Config<N> {

		Integer getBatchSize();

		Integer getThreadCount();
	}

	interface PagingConfig<N> extends Config<N> {

		Integer getThreadCount();
	}

	void setEngineConfigurationData(Map<String, Object> engineConfigData, Logger logger) throws BWEngineException;

	void setEngineVersion(String bwVersion, String bxVersion, String pvmVersion);

	BWEngineInfo getBWEngineInfo();

	String getBWEngineName();

	String getBWEngineKey();

	String getAppNodeName();

	String getAppSpaceName();

	String getDomainName();

	BxReplyEndpointReference createProviderEndpointReference(BxProviderEndpointAttr attr);

	BxProviderEndpointAttr serializeProviderEndpointReference(BxReplyEndpointReference reference);

	<B> B getBean(String beanName, Class<?> requiredType);

	String getNodeName();

	Properties getEngineProperties();

	String getThreadPrefix();

	String getProcessPrefix();

	Long getEngineInactivityTreshold();

	Integer getRequestQueueBatchSize();

	Integer getRequestQueueFillLevel();

	Integer getRequestQueueLowLevel();

	Integer getRequestQueueSleepInterval();

	BxSystem.ExecMode getDefaultExecMode();

	boolean enableMemorySavingMode();

	boolean haltOnError();

	Config<?> getStorageConfig();

	String[] getDataModels();

	Integer getWorkItemCleanupBatchSize();

	Integer getWorkItemCleanupBatchCount();

	String getWorkItemCleanupInterval();

	Integer getRequestQueueCleanupBatchSize();

	Integer getRequestQueueCleanupBatchCount();

	String getRequestQueueCleanupInterval();

	String getModuleCleanupInterval();

	String getDupKeyCleanupInterval();

	Integer getPendingMsgProcessorNumMsgs();

	String getPendingMsgProcessorInterval();

	String getPurgeProcessInterval();

	Integer getUnclaimedMsgProcessorNumMsgs();

	String getUnclaimedMsgProcessorInterval();

	Integer getGlobalSignalProcessorNumMsgs();

	String getGlobalSignalProcessorInterval();

	Config<GroupConnectionProvider> getGroupConfig();
}
