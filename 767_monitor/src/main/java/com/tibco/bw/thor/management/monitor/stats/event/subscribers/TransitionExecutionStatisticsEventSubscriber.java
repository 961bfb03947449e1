/*
 * Turns each transition audit event into a TransitionInstanceStats record and hands records to an
 * ExecutionStatsHelper chosen by the bw.monitor.provider system property. Records are published
 * one at a time, in batches once the queue reaches BATCH_SIZE, or on a fixed-rate timer that
 * drains whatever is queued. For the csv provider the publishing step only writes a debug line.
 * Other providers receive each batch either as a JSON array string or as the record list,
 * depending on bw.monitor.data.format. startTransitionTimerTask and shutDownTransitionTimerTask
 * start and stop the timer.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.frwk.api.TransitionExecutionStatisticsProvider;
import com.tibco.bw.runtime.event.TransitionAuditEvent;
import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.execution.stats.Activator;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransitionExecutionStatisticsEventSubscriber implements TransitionExecutionStatisticsProvider, EventHandler {
	
	
	  static volatile ConcurrentMap<String, Map<String, Object>> statMaps = new ConcurrentHashMap<String, Map<String, Object>>();

	private final Logger logger = LoggerFactory.getLogger(TransitionExecutionStatisticsEventSubscriber.class);
	
	
	private final Logger statLogger;	
	
	final long COLLECTION_START_TIME = System.currentTimeMillis();
	

	/**
	 * Unbounded queue shared by the threads calling handleEvent and the timer thread; records wait
	 * here until a full batch or the next timer run drains them.
	 */
	private LinkedBlockingQueue<TransitionInstanceStats> statsQueue = new LinkedBlockingQueue<TransitionInstanceStats>();
	
	private ExecutionStatsHelper executionStatsHelper;
	

	/**
	 * Milliseconds between timer runs, replaced by bw.monitor.publishtimer when that property
	 * parses as a long.
	 */
	private long POLLING_INTERVAL = 15000;
	
	/**
	 * Records per batch, taken from bw.monitor.batchsize; a value of 1 skips the queue entirely.
	 */
	private long BATCH_SIZE = 100;	
	
	private String provider;

	private ContianerInfo deploymentInfo = ContianerInfo.get();
	
    private String statsDataFormat;

	private ScheduledExecutorService transitionExecutor;

	public static final String TRANSITIONINSTANCE_STAT_LOGGER_NAME = "com.tibco.bw.statistics.transition";
	
	
	/**
	 * A malformed number in either property is logged and leaves the default in place. A failure
	 * in initConnection is only logged, so the subscriber is still built and later publishes still
	 * go to that helper. statLogger is named
	 * "com.tibco.bw.statistics.transition.<appName>.<appVersion>".
	 */
	public TransitionExecutionStatisticsEventSubscriber(String appName, String appVersion) {
        statLogger = LoggerFactory.getLogger(TRANSITIONINSTANCE_STAT_LOGGER_NAME + "." + appName + "." + appVersion);	
        
      try {
            POLLING_INTERVAL = Long.parseLong(System.getProperty("bw.monitor.publishtimer", "15000"));
        } catch (NumberFormatException e) {
            logger.error("Invalid value for bw.monitor.publishtimer");
        }
        try {
            BATCH_SIZE = Long.parseLong(System.getProperty("bw.monitor.batchsize", "100"));
        } catch (NumberFormatException e) {
            logger.error("Invalid value for bw.monitor.batchsize");
        }
      
        provider = System.getProperty("bw.monitor.provider", "csv");
        executionStatsHelper = Activator.getExecutionStatsFor(provider);
          
        statsDataFormat = System.getProperty( "bw.monitor.data.format", "byteStream");
       
        try {
            executionStatsHelper.initConnection();
            logger.info("Transition execution transport provider :" + executionStatsHelper.getProviderType());
        } catch (Exception ie) {
            logger.error("Provider initialization error" + ie.getMessage());
        }
        
	}
	
	@Override
	public void handleEvent(Event event) {
		TransitionAuditEvent transitionEvent = (TransitionAuditEvent)event.getProperty("eventData");
		addStatsToQueue(transitionEvent);
	}

	private void addStatsToQueue(TransitionAuditEvent event) {
		TransitionInstanceStats tis = new TransitionInstanceStats();
		
		tis.setApplicationName(event.getApplicationName());
		tis.setApplicationVersion(event.getApplicationVersion());
		tis.setModuleName(event.getModuleName());
		tis.setModuleVersion(event.getModuleVersion());
		
		tis.setProcessName(event.getProcessName());
		tis.setComponentProcessName(event.getComponentName());
		tis.setProcessInstanceId(event.getProcessInstanceId());
		
		tis.setTransitionName(event.getTransitionName());
		
		// In a BWCE deployment the container name is used as the app node name when it is present;
		// otherwise the bw.appnode system property is used.
		if (deploymentInfo.isBWCE()) {
			String containerName = deploymentInfo.getContainerName();
			if(containerName != null){
				tis.setAppnodeName(containerName);
			}else {
				tis.setAppnodeName(System.getProperty("bw.appnode"));
			}
		}else {
			tis.setAppnodeName(System.getProperty("bw.appnode"));
		}
		
		tis.setAppspaceName(System.getProperty("bw.appspace"));
		tis.setDomainName(System.getProperty("bw.domain"));
		
		// With a batch size of 1, each record is published at once on the calling thread.
		if(BATCH_SIZE == 1){
        	List<TransitionInstanceStats> transitionStatList = new ArrayList<>();
        	transitionStatList.add(tis);
        	publishStatistics(transitionStatList);
        	
        }else{
        	statsQueue.add(tis);
	        // Reaching the threshold drains at most BATCH_SIZE records: with 100, the 100th queued
	        // record triggers a publish of 100 and leaves the queue empty unless other threads
	        // have added more.
	        if(statsQueue.size() >= BATCH_SIZE){
	        	List<TransitionInstanceStats> transitionStatList = new ArrayList<>();
	        	statsQueue.drainTo(transitionStatList, (int)BATCH_SIZE);
	        	publishStatistics(transitionStatList);
	        }
        }
	}
	
	private void publishStatistics(List<TransitionInstanceStats> transitionStatList) {
		if( "csv".equalsIgnoreCase(provider)){
			logger.debug("Logaback Appender is used for stats");
			
		}else {
			try {
				
				// A timer run can drain an empty queue, so empty lists are skipped here.
				if (!transitionStatList.isEmpty()) {
					if("json".equalsIgnoreCase(statsDataFormat)) {
						JSONArray jsonArray = new JSONArray();
						for (TransitionInstanceStats stat : transitionStatList) {
							jsonArray.put(covertToJSONObject(stat));
						}
						executionStatsHelper.publishTransitionExecutionStats(jsonArray.toString());
					}else{
						executionStatsHelper.publishTransitionExecutionStats(transitionStatList);
					}
					
				}
			} catch (Throwable t) {   
				logger.error(Utils.getLocalizedMessage("Unable to write transition execution statistics for batch"), t);
			}
		}
	}
	
	/**  Publishes the queued transition statistics at a fixed rate of POLLING_INTERVAL milliseconds.
	 * */
	public void startTransitionTimerTask() {

		// The executor is created only while the field is null, and shutDownTransitionTimerTask
		// clears the field, so a later call starts a new one. The first run happens immediately,
		// then one every POLLING_INTERVAL milliseconds.
		if (transitionExecutor == null) {
			transitionExecutor = Executors.newScheduledThreadPool(1);
			transitionExecutor.scheduleAtFixedRate(new TransitionTimerTask(), 0L, POLLING_INTERVAL, TimeUnit.MILLISECONDS);
		}
	}
	
	public void shutDownTransitionTimerTask() {
		try {
			if (transitionExecutor != null) {
				// shutdown stops future runs but lets a run already in progress finish.
				transitionExecutor.shutdown();
			}
		} finally {
			transitionExecutor = null;
		}
	}

	class TransitionTimerTask implements Runnable {
		
		@Override
		  public void run() {
			// Drains the whole queue regardless of BATCH_SIZE, so one timer run can publish more
			// than a batch.
			ArrayList<TransitionInstanceStats> arrayList = new ArrayList<>();
			statsQueue.drainTo(arrayList);
			publishStatistics(arrayList);
		  }
		
	}
	
	/**
	 * Used only for the json data format; each record field is written under its getter name
	 * without the "get" prefix.
	 */
	public  JSONObject covertToJSONObject(TransitionInstanceStats stat) throws JSONException{
		
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("ApplicationName", stat.getApplicationName());
		jsonObj.put("ApplicationVersion", stat.getApplicationVersion());
		jsonObj.put("ModuleName", stat.getModuleName());
		jsonObj.put("ModuleVersion", stat.getModuleVersion());
		
		jsonObj.put("ComponentProcessName", stat.getComponentProcessName());
		jsonObj.put("ProcessName", stat.getProcessName());
		jsonObj.put("ProcessInstanceId", stat.getProcessInstanceId());
		
		jsonObj.put("TransitionName", stat.getTransitionName());
		
		jsonObj.put("DomainName", stat.getDomainName());
		jsonObj.put("AppspaceName", stat.getAppspaceName());
		jsonObj.put("AppnodeName", stat.getAppnodeName());
		
		
		return jsonObj;
	}
}
