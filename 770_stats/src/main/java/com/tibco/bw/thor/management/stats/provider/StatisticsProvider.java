package com.tibco.bw.thor.management.stats.provider;

import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;
import com.tibco.bw.thor.management.stats.model.ActivityInstance;
import com.tibco.bw.thor.management.stats.model.ProcessInstance;
import com.tibco.bw.thor.management.stats.model.TransitionInstance;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads, stores and removes process, activity and transition statistics.
 *
 */
public interface StatisticsProvider {
	
	/**
	 * Counterpart of initConnection.
	 */
	void destroyConnection();
	
	void initConnection() throws Exception;
	
	/**
	 * Process reads return ArrayList, while activity and transition reads return List.
	 */
	ArrayList<ProcessInstance> getProcessInstances(ProcessInstanceQuery query, int pageLength, int pageIndex) throws Exception;
	
	List<ActivityInstance> getActivityInstances(ActivityInstanceQuery query, int pageLength, int pageIndex) throws Exception;
	
	List<TransitionInstance> getTransitionInstances(TransitionInstanceQuery query, int pageLength, int pageIndex) throws Exception;
	
	/**
	 * Takes and returns ArrayList, so callers holding another List type must copy first.
	 */
	ArrayList<ProcessInstance> getProcessInstanceActivityData(ArrayList<ProcessInstance> pInstances, ActivityInstanceQuery query, int pageLength, int pageIndex)throws Exception;

	ArrayList<TransitionInstance> getTransitionInstanceActivityData(ArrayList<TransitionInstance> tInstances, ActivityInstanceQuery query, int pageLength, int pageIndex)throws Exception;

	/**
	 * Counts come back as a String-to-String map, so callers parse any numeric values themselves.
	 */
	Map<String,String> getProcessInstancesCount(ProcessInstanceQuery query )throws Exception;

	Map<String,String> getActivityInstancesCount(ActivityInstanceQuery query)throws Exception;
	
	Map<String,String> getTransitionInstancesCount(TransitionInstanceQuery query)throws Exception;

	ArrayList<ProcessInstance> getSubProcessInstances(ProcessInstanceQuery query)throws Exception;
	
	/**
	 * Each setApplication* name has String, List and single-object overloads. A bare null argument
	 * does not compile because the call is ambiguous; cast it to pick one.
	 */
	void setApplicationProcessStats(String process) throws Exception;
	
	void setApplicationActivityStats(String process) throws Exception;
	
	void setApplicationTransitionStats(String process) throws Exception;
	
	void removeActivityStats(String appName, String appVersion, String processName, String processId,  String activityName) throws Exception;
	
	/**
	 * startDate is passed as a String, like the other identifying fields.
	 */
	void removeProcessStats(String appName, String appVersion, String processName, String processId,  String startDate) throws Exception;
	
	void removeTransitions(String appName, String appVersion, String processName, String processId,  String transitionName) throws Exception;
	
	/**
     *This method stores the list of activity statistics
     * @param activityStatsList List of all the activities
     * @throws Exception 
     */
	void setApplicationActivityStats(List<ActivityInstanceStats> activityStatsList) throws Exception;
	
	/**
     *This method stores the list of process instance statistics
     * @param processStatsList List of all the process instances 
     * @throws Exception 
     */
	void setApplicationProcessStats(List<ProcessInstanceStats> processStatsList) throws Exception;
	
	
	/**
     *This method stores the list of transition statistics
     * @param transitionStatsList List of all the transitions 
     * @throws Exception 
     */
	void setApplicationTransitionStats(List<TransitionInstanceStats> transitionStatsList) throws Exception;
	
	/**
     *This method stores a single activity's statistics
     * @param activityStats The activity to be inserted
     * @throws Exception 
     */
	void setApplicationActivityStats(ActivityInstanceStats activityStats) throws Exception;
	
	/**
     *This method stores a single process instance's statistics
     * @param processStats The process to be inserted 
     * @throws Exception 
     */	
	void setApplicationProcessStats(ProcessInstanceStats processStats) throws Exception;
	
	
	/**
     *This method stores a single transition's statistics
     * @param transitionStats The transition to be inserted 
     * @throws Exception 
     */
	void setApplicationTransitionStats(TransitionInstanceStats transitionStats) throws Exception;
	
}
