/*
 * Adapts the engine's management interface into management-model objects. Running process
 * instances are copied field by field into ProcessInstanceInfo objects with a computed elapsed
 * time, and checkpointed instances become RecoverableProcessInstanceInfo objects. The engine is
 * injected through setBWEngine and must be set before any other method runs, because each one
 * dereferences it. The query methods first check that the engine's management object exists and
 * throw if it does not; the remove, restart, start and stop operations forward their arguments
 * directly.
 */
package com.tibco.bw.frwk.engine.stats;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWProcessInstanceInfo;
import com.tibco.bw.core.runtime.api.BWRecoverableProcessInfo;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.management.model.node.RecoverableProcessInstanceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWEngineStatisticsManagerImpl implements BWEngineStatisticsManager {
	
	/**
	 * Set only through setBWEngine; every method below reads it without a null check.
	 */
	private BWEngine bwEngine;

	private final Logger logger = LoggerFactory.getLogger(BWEngineStatisticsManagerImpl.class);
	
	public BWEngineStatisticsManagerImpl() {
		
	}
	
	public void setBWEngine(BWEngine engine) throws Exception{
		bwEngine = engine;
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("BWEngine object injected"));
		}
	}

	/**
	 * Collects the instances of the named process for the given application and version, passing
	 * null for the two arguments in between, and returns them longest-running first. An exception
	 * from converting a start time propagates and aborts the whole call.
	 */
	public Collection<ProcessInstanceInfo> getActiveProcesseInstancesForProcess(final String applicationName,
		final String applicationVersion, final String processName) throws Exception {
		
		if (bwEngine.getBWEngineManagement() == null) {
			throw new Exception("BWEngineManagement is null. Can not perform operation.");
		} // end if
		 
		final Collection<ProcessInstanceInfo> result = new ArrayList<ProcessInstanceInfo>();
		
		List<BWProcessInstanceInfo> list = bwEngine.getBWEngineManagement().getProcessInstancesInfo(applicationName, applicationVersion, null, null, processName);
		// A null or empty list from the engine yields an empty result rather than an error.
		if (list != null && !list.isEmpty()) {
			for(BWProcessInstanceInfo processInstance : list) {
				ProcessInstanceInfo info = new ProcessInstanceInfo();
				info.setProcessName(processInstance.getProcessName());
				info.setParentProcessName(processInstance.getParentProcessName());
				info.setMainProcessName(processInstance.getMainProcessName());
				info.setParentProcessInstanceId(processInstance.getParentProcessId());
				info.setModuleName(processInstance.getModuleName());
				info.setAppName(processInstance.getApplicationName());
				info.setAppVersion(processInstance.getVersion());
				info.setProcessInstanceId(processInstance.getProcessId());
				info.setProcessInstanceState(processInstance.getProcessInstanceState());
				info.setStartTime(processInstance.getStartTime());
				// The elapsed value is System.currentTimeMillis minus the converted start time,
				// stored as a decimal string; a converted start 2500 below the current time gives
				// "2500".
				long elapsedTime = System.currentTimeMillis() - Utils.convertTimeToLong(processInstance.getStartTime());
				info.setElapsedTime(Long.toString(elapsedTime));
				result.add(info);
			}
		} // end if 
		
		// Sort and list in descending order of elapsed time
		List<ProcessInstanceInfo> sortedProcessInstances = result.parallelStream()
				.sorted((p1,p2) -> Long.valueOf(Long.parseLong(p2.getElapsedTime())).compareTo(Long.valueOf(Long.parseLong(p1.getElapsedTime()))))
				.collect(Collectors.toList());
		// The comparator parses both elapsed strings and compares the second against the first,
		// which gives descending order: values "30", "1200" and "500" come back as 1200, 500, 30.
		// The parallel stream still collects in sorted encounter order.
		return sortedProcessInstances;
	}
	
	/**
	 * Works like the overload above but also passes a state filter to the engine. A start time
	 * that cannot be converted gives an elapsed time of "0" instead of failing the call, so such
	 * instances sort after any with a positive elapsed time.
	 */
	@Override
	public Collection<ProcessInstanceInfo> getActiveProcesseInstancesForProcess(final String applicationName,
			final String applicationVersion, final String processName, final String state) throws Exception {
		
		if (bwEngine.getBWEngineManagement() == null) {
			throw new Exception("BWEngineManagement is null. Can not perform operation.");
		} // end if
		 
		final Collection<ProcessInstanceInfo> result = new ArrayList<ProcessInstanceInfo>();
		
		List<BWProcessInstanceInfo> list = bwEngine.getBWEngineManagement().getProcessInstancesInfo(applicationName, applicationVersion, null, null, processName, state);
		if (list != null && !list.isEmpty()) {
			for(BWProcessInstanceInfo processInstance : list) {
				ProcessInstanceInfo info = new ProcessInstanceInfo();
				info.setProcessName(processInstance.getProcessName());
				info.setParentProcessName(processInstance.getParentProcessName());
				info.setMainProcessName(processInstance.getMainProcessName());
				info.setParentProcessInstanceId(processInstance.getParentProcessId());
				info.setModuleName(processInstance.getModuleName());
				info.setAppName(processInstance.getApplicationName());
				info.setAppVersion(processInstance.getVersion());
				info.setProcessInstanceId(processInstance.getProcessId());
				info.setProcessInstanceState(processInstance.getProcessInstanceState());
				info.setStartTime(processInstance.getStartTime());
				// Catches Throwable so that even an error raised during time conversion leaves the
				// instance in the result.
				try
				{
					long elapsedTime = System.currentTimeMillis() - Utils.convertTimeToLong(processInstance.getStartTime());
					info.setElapsedTime(Long.toString(elapsedTime));
				}
				catch(Throwable e)
				{
					info.setElapsedTime("0");
				}
				result.add(info);
			}
		} // end if 
		
		// Sort and list in descending order of elapsed time
		List<ProcessInstanceInfo> sortedProcessInstances = result.parallelStream()
				.sorted((p1,p2) -> Long.valueOf(Long.parseLong(p2.getElapsedTime())).compareTo(Long.valueOf(Long.parseLong(p1.getElapsedTime()))))
				.collect(Collectors.toList());
		return sortedProcessInstances;
	}
	
	/**
	 * Returns the engine's summary string for the instance unchanged once the management object is
	 * known to exist.
	 */
	@Override
	public String getProcessInstanceSummary(String processInstanceId) throws Exception{
			
		if (bwEngine.getBWEngineManagement() == null) {
			throw new Exception("BWEngineManagement is null. Can not perform operation.");
		}
		return bwEngine.getBWEngineManagement().getProcessInstanceSummary(processInstanceId);
	}
	
	/**
	 * Copies every checkpoint the engine lists for the application and version into a model
	 * object, passing null for the two middle arguments. It returns an empty collection when the
	 * engine reports none or returns null.
	 */
	public Collection<RecoverableProcessInstanceInfo> getRecoverableProcessInstances(
			String bwApplicationName, String bwApplicationVersion)
			throws Exception {
		if (bwEngine.getBWEngineManagement() == null) {
			throw new Exception("BWEngineManagement is null. Can not perform operation.");
		}
		Collection<RecoverableProcessInstanceInfo> colls = new ArrayList<RecoverableProcessInstanceInfo>();
		
		List<BWRecoverableProcessInfo> list = bwEngine.getBWEngineManagement().listCheckpoints(bwApplicationName,bwApplicationVersion,null,null);
		if (list != null && !list.isEmpty()) {
			for (BWRecoverableProcessInfo bwRecoverableProcessInfo : list) {
				RecoverableProcessInstanceInfo infoDto = new RecoverableProcessInstanceInfo();
				infoDto.setAppName(bwRecoverableProcessInfo.getApplicationName());
				infoDto.setAppVersion(bwRecoverableProcessInfo.getApplicationVersion());
				infoDto.setDeploymentUnitName(bwRecoverableProcessInfo.getDeploymentUnitName());
				infoDto.setDeploymentUnitVersion(bwRecoverableProcessInfo.getDeploymentUnitVersion());
				infoDto.setDupKey(bwRecoverableProcessInfo.getDupKey());
				infoDto.setModuleName(bwRecoverableProcessInfo.getModuleName());
				infoDto.setModuleVersion(bwRecoverableProcessInfo.getModuleVersion());
				infoDto.setOwnerModuleName(bwRecoverableProcessInfo.getOwnerModuleName());
				infoDto.setOwnerModuleVersion(bwRecoverableProcessInfo.getOwnerModuleVersion());
				infoDto.setProcessInstanceId(bwRecoverableProcessInfo.getProcessId());
				infoDto.setProcessName(bwRecoverableProcessInfo.getProcessName());
				infoDto.setStatus(bwRecoverableProcessInfo.getStatus());
				
				colls.add(infoDto);
			}
			return colls;
		}
		return colls;
	}

	/**
	 * Forwards to the engine's checkpoint removal with null for the two middle arguments; any
	 * exception from the engine reaches the caller.
	 */
	public void removeRecoverableProcessInstances(String bwApplicationName,
			String bwApplicationVersion, String processInstanceId )
			throws Exception {
			bwEngine.getBWEngineManagement().removeCheckpoints(bwApplicationName, bwApplicationVersion, null, null, processInstanceId);
	}

	/**
	 * Forwards to the engine's checkpoint restart with null for the two middle arguments; any
	 * exception from the engine reaches the caller.
	 */
	public void restartRecoverableProcessInstances(String bwApplicationName,
			String bwApplicationVersion, String processInstanceId )
			throws Exception {
		bwEngine.getBWEngineManagement().restartCheckpoints(bwApplicationName, bwApplicationVersion, null, null,processInstanceId);
	}


	/**
	 * Starts the named starter component of the application through the engine management object.
	 */
	public void startComponent(String bwApplicationName,
			String bwApplicationVersion, String bwcomponentName,
			String bwComponentVersion) throws Exception {
		bwEngine.getBWEngineManagement().startStarter(bwApplicationName, bwApplicationVersion, bwcomponentName, bwComponentVersion);
	}

	/**
	 * Stops the named starter component of the application through the engine management object.
	 */
	public void stopComponent(String bwApplicationName,
			String bwApplicationVersion, String bwcomponentName,
			String bwComponentVersion) throws Exception {
		bwEngine.getBWEngineManagement().stopStarter(bwApplicationName, bwApplicationVersion, bwcomponentName, bwComponentVersion);
	}

	/**
	 * Looks up a single instance by id and converts it in the same way as the list methods. It
	 * returns null when the engine reports no such instance, and an exception from converting the
	 * start time propagates.
	 */
	public ProcessInstanceInfo getActiveProcessInstanceForProcessId(String processId) throws Exception {
		if (bwEngine.getBWEngineManagement() == null) {
			throw new Exception("BWEngineManagement is null. Can not perform operation.");
		} // end if
		 
		BWProcessInstanceInfo processInstance = bwEngine.getBWEngineManagement().getProcessInstanceInfo(processId);
		if ( processInstance != null) {
			ProcessInstanceInfo info = new ProcessInstanceInfo();
			info.setProcessName(processInstance.getProcessName());
			info.setParentProcessName(processInstance.getParentProcessName());
			info.setMainProcessName(processInstance.getMainProcessName());
			info.setParentProcessInstanceId(processInstance.getParentProcessId());
			info.setModuleName(processInstance.getModuleName());
			info.setAppName(processInstance.getApplicationName());
			info.setAppVersion(processInstance.getVersion());
			info.setProcessInstanceId(processInstance.getProcessId());
			info.setProcessInstanceState(processInstance.getProcessInstanceState());
			info.setStartTime(processInstance.getStartTime());
			long elapsedTime = System.currentTimeMillis() - Utils.convertTimeToLong(processInstance.getStartTime());
			info.setElapsedTime(Long.toString(elapsedTime));
			return info;
		} // end if 
		
		return null;
	}

	public Collection<ProcessInstanceInfo> getActiveProcesseInstancesForMainProcess(
			final String applicationName, final String applicationVersion,
			final String mainProcessName) throws Exception {
		if (bwEngine.getBWEngineManagement() == null) {
			throw new Exception("BWEngineManagement is null. Can not perform operation.");
		} // end if
		
		return null;
	}

	public void enableSynchronousEventDeliveryMode(String appName,
			String appVersion, String processName, String activityName) {
	}

	public void disableSynchronousEventDeliveryMode(String appName,
			String appVersion, String processName, String activityName) {
	}
}
