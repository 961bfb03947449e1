/*
 * Counts the lifecycle events of top-level process instances for each application name and
 * version, and serves those counts to callers. handleEvent is the only writer: process audit
 * events update a holder of atomic counters stored in pStatMaps under a "name#version" key,
 * creating the holder on that key's first event, and an Unreachable application state removes it.
 * The getters read the same map concurrently and return 0, or an all-zero holder, when an
 * application has no entry. The running count is not stored; it is derived from the other counters
 * each time it is read.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.monitor.stats.util.Utils;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is a subscriber for the AuditEvent.
 */
public class AppNodeMetricsEventSubscriber implements EventHandler, AppNodeMetricsProvider {

	private String engineName=null;
	
	/**
	 * Shared between the event thread and the readers; entries are added lazily in handleEvent
	 * through putIfAbsent and removed only when the application becomes Unreachable.
	 */
	final ConcurrentMap<String,AppMetricsCollector> pStatMaps = new ConcurrentHashMap<String, AppNodeMetricsEventSubscriber.AppMetricsCollector>();
	
	
		/**
		 * One counter set per application version; AtomicLong lets concurrent events increment
		 * without losing updates, and the JAXB annotations let the holder be marshalled when it is
		 * returned as an Object.
		 */
		@XmlRootElement
		class AppMetricsCollector{
			
			@XmlElement
			AtomicLong created = new AtomicLong(0);
			@XmlElement
			AtomicLong  faulted = new AtomicLong(0);
			@XmlElement
			AtomicLong completed = new AtomicLong(0);
			/**
			 * Goes up on PAGEDOUT and down on PAGEDIN, so it reflects instances currently paged
			 * out rather than a running total.
			 */
			@XmlElement
			AtomicLong pagedout=new AtomicLong(0);
			
			/**
			 * Goes up on SCHEDULED and down on the next STARTED while it is above zero, so it
			 * approximates instances still waiting to start.
			 */
			@XmlElement
			AtomicLong scheduled=new AtomicLong(0);
			
			@XmlElement
			AtomicLong cancelled=new AtomicLong(0);
			
			/**
			 * Marked transient because the value is derived, not held.
			 */
			@XmlTransient
			public long getActiveCount(){
				// Each counter is read separately, so concurrent updates can make the difference
				// briefly negative; the clamp then returns 0. Example: created 10, completed 6,
				// faulted 2, cancelled 1 gives 1 running.
				long count=created.get()-completed.get()-faulted.get()-cancelled.get();
				if(count<0){
					count=0;
				}
				return count;
			}
			
		}
	
	
	public AppNodeMetricsEventSubscriber(String engineName){
		this.engineName=engineName;
	}

	/**
	 * Returns 0 both for an application that never sent events and for one removed after becoming
	 * Unreachable.
	 */
	public long  getRunningJobsCount(String appName,String appVersion){
	
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of running jobs"));
		}
		// The key must match the one built in handleEvent, for example "Orders#1.0".
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of running Jobs = {"+holder.getActiveCount()+"}"));
			}
			return holder.getActiveCount();
		}
		return 0;
	}

	public long getCreatedJobsCount(String appName,String appVersion){
		
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs created"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));;
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of jobs created = {"+holder.created.get()+"}"));
			}
			
			return holder.created.get();
		}
		
		return 0;
	}

	public long getFaultedJobsCount(String appName,String appVersion) {
		
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs faulted"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of jobs faulted = {"+holder.faulted.get()+"}"));
			}
			
			return holder.faulted.get();
		}
		
		return 0;
	}
	
	public long getCompletedJobsCount(String appName,String appVersion) {
		
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs completed"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of jobs completed = {"+holder.completed.get()+"}"));
			}
			
			return holder.completed.get();
		}
		
		return 0;
	}

	
	

	public long getPagedoutJobsCount(String appName,String appVersion) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs pagedout"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of jobs pagedout = {"+holder.pagedout.get()+"}"));
			}
			
			return holder.pagedout.get();
		}
		
		return 0;
	}
	

	public long getScheduledJobsCount(String appName,String appVersion) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs scheduled for execution"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of jobs scheduled = {"+holder.scheduled.get()+"}"));
			}
			
			return holder.scheduled.get();
		}
		
		return 0;
	}
	
	
	public long getCancelledJobsCount(String appName,String appVersion) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving total number of jobs cancelled"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of jobs cancelled = {"+holder.cancelled.get()+"}"));
			}
			
			return holder.cancelled.get();
		}
		
		return 0;
	}
	
	
	/**
	 * Returns the live holder rather than a copy, so later events keep changing the returned
	 * object; an unknown application gets a fresh all-zero holder that is not stored in the map.
	 */
	public Object getJobsCountForApp(String appName,String appVersion) {
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving all jobs for app"));
		}
		
		AppMetricsCollector holder=pStatMaps.get(getKey(appName,appVersion));
		
		if(holder!=null){
			
			if (logger.isTraceEnabled()) {
				logger.trace(Utils.getLocalizedMessage("Total number of running Jobs = {"+holder.getActiveCount()+"}"));
			}
			
			return holder;
		}
		
		return new AppMetricsCollector();
	}
	
	/**
	 * Sums each counter of every application into a new holder; the values are read while events
	 * may still arrive, so the totals are not a consistent snapshot. An empty map yields all
	 * zeros.
	 */
	public Object getJobsCountForAllApp() {
		
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Retrieving all application jobs"));
		}
		
		Collection<AppMetricsCollector> holders=pStatMaps.values();
		
		AppMetricsCollector metricsForAllApps=new AppMetricsCollector();
		
		if(holders!=null && holders.size()>0){
			for(AppMetricsCollector holder:holders){
				metricsForAllApps.created.getAndAdd(holder.created.longValue());
				metricsForAllApps.faulted.getAndAdd(holder.faulted.longValue());
				metricsForAllApps.completed.getAndAdd(holder.completed.longValue());
				metricsForAllApps.pagedout.getAndAdd(holder.pagedout.longValue());
				metricsForAllApps.scheduled.getAndAdd(holder.scheduled.longValue());
				metricsForAllApps.cancelled.getAndAdd(holder.cancelled.longValue());
			}
		}else{
			return metricsForAllApps;
		}
		return metricsForAllApps;
	}
	
	private String getKey(String appName,String appVersion){
		// String concatenation turns a null name or version into "null", so such events still
		// share one key.
		return appName+"#"+appVersion;
	}

	public void handleEvent(Event event) {
		
		if (logger.isDebugEnabled()) {
			logger.debug(Utils.getLocalizedMessage("Event Received. Event = {"+event.toString()+"}"));
		}
		
		if (event.getTopic().equals("com/tibco/audit/ProcessEvent")) {

			// The cast fails with ClassCastException if the eventData property holds a different
			// type.
			ProcessAuditEvent processEvent = (ProcessAuditEvent) event.getProperty("eventData");

			if (logger.isTraceEnabled()) {
				logger.trace(processEvent.toString());
			}
			
			String parentProcessId = processEvent.getParentProcessInstanceId();
			// Events from sub-process instances carry a parent id and are skipped, so one job is
			// counted once.
			if(parentProcessId!=null){
				// only top-level process instances are counted
				return;
			}
			
			String key=getKey(processEvent.getApplicationName(), processEvent.getApplicationVersion());
			
			AppMetricsCollector dataHolder=pStatMaps.get(key);;
			
			if(dataHolder==null){
				dataHolder=new AppMetricsCollector();
				// If two threads both saw no holder, only one put wins; the loser adopts the
				// stored holder so neither thread's count is lost.
				AppMetricsCollector existing=pStatMaps.putIfAbsent(key,dataHolder);
				if(existing!=null){
					dataHolder=existing;
				}
			}
			
			if(State.STARTED == processEvent.getProcessInstanceState()){
				dataHolder.created.incrementAndGet();
				
				// The check keeps scheduled from going below zero when an instance starts without
				// an earlier SCHEDULED event.
				if(dataHolder.scheduled.get()>0){
					/*In case If the instance is having SCHEDULED entry then reduce it here*/
					dataHolder.scheduled.decrementAndGet();
				}
				
			}else if(State.FAULTED == processEvent.getProcessInstanceState()){
				dataHolder.faulted.incrementAndGet();
			}else if(State.COMPLETED == processEvent.getProcessInstanceState()){
				dataHolder.completed.incrementAndGet();
			}else if(State.PAGEDOUT == processEvent.getProcessInstanceState()){
				dataHolder.pagedout.incrementAndGet();
			}else if(State.PAGEDIN == processEvent.getProcessInstanceState()){
				/*decrease the count of pageout*/
				dataHolder.pagedout.decrementAndGet();
			}else if(State.SCHEDULED==processEvent.getProcessInstanceState()){
				dataHolder.scheduled.incrementAndGet();
			}else if(State.CANCELLED==processEvent.getProcessInstanceState()){
				dataHolder.cancelled.incrementAndGet();
			}
			
		}else if (event.getTopic().equals("com/tibco/bw/runtime/AppStateChangedEvent")) {
			Object state = event.getProperty("state");

			// A missing (null) or foreign state property is ignored.
			if (!(state instanceof ApplicationRuntimeState)) {
				return;
			}

			ApplicationRuntimeState appState = (ApplicationRuntimeState) state;

			// Only Unreachable drops the counters; if events for the same version arrive later,
			// counting starts again from zero.
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Unreachable.name().equals(appState.getState())) {
				
				String key=getKey(appState.getName(), appState.getVersion());
				
				if(pStatMaps.containsKey(key)){
					
					if (logger.isTraceEnabled()) {
						logger.trace(Utils.getLocalizedMessage("Application ["+appState.getName()+":"+appState.getVersion()+"] is undeployed. Stopping metrics collection for this application."));
					}
					
					pStatMaps.remove(key);
				}
			}
		}
		
	}
	/**
	 * The logger instance.
	 */
	final private Logger logger = LoggerFactory.getLogger(AppNodeMetricsEventSubscriber.class);

}
