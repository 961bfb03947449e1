package com.tibco.bw.core.model.bwext;

import com.tibco.bw.model.activityconfig.Configuration;

/**
 * A representation of the model object '<em><b>BW Activity</b></em>': an activity of a process,
 * with the ID of its activity type and its configuration.
 */
public interface BWActivity extends AttributeBindable {
    String getActivityTypeID();

    void setActivityTypeID(String value);

    Configuration getActivityConfig();

    void setActivityConfig(Configuration value);

    String getVersion();

    void setVersion(String value);

} // BWActivity
