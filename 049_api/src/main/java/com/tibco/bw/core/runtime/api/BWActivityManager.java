package com.tibco.bw.core.runtime.api;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.exception.BaseException;

/**
 * Interface for the BW manager to handle activity and event sources.
 *
 */
public interface BWActivityManager<N> {

    /**
     * Returns the activity manager name.
     * @return
     */
    String getName();


    /**
     * Returns the activity with a specific name.
     * @param activityName
     */
    public Activity<N> getActivity(String activityName) throws BaseException;

    /**
     * Creates an activity with the associated activity model.
     * @param activityModel
     */
    public Activity<N> createActivity(String activityName,BWActivity activityModel, ActivityContext<N> activityContext) throws BaseException;

    /**
     * Deletes the activity if it is existed
     * @param activityName
     */
    public void deleteActivity(String activityName);


    /**
     * Returns the event source with a specific name.
     * @param esName
     */
    public EventSource<N> getEventSource(String esName) throws BaseException;

    /**
     * Creates an event source with the associated activity model.
     * @param esName
     * @param activityModel
     */
    public EventSource<N> createEventSource(String esName,BWActivity activityModel, EventSourceContext<N> activityContext) throws BaseException;


    /**
     * Deletes the event source if it is existed
     * @param esName
     */
    public void deleteEventSource(String esName);

}
