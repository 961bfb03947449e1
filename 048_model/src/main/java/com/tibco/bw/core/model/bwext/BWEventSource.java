package com.tibco.bw.core.model.bwext;

import com.tibco.bw.model.activityconfig.Configuration;

/**
 * A representation of the model object '<em><b>BW Event Source</b></em>': an event source (a
 * process starter) of a process, with the ID of its type and its configuration.
 */
public interface BWEventSource extends AttributeBindable {
    String getEventSourceID();

    void setEventSourceID(String value);

    Configuration getEventSourceConfig();

    void setEventSourceConfig(Configuration value);

} // BWEventSource
