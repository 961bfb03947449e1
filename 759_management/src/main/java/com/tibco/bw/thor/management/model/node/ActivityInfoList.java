/*
 * Wraps a collection of ActivityInfo under one root element so the whole set can be marshalled
 * together. The collection is stored and returned as passed, and it is null until set.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ActivityInfoList {
    private Collection<ActivityInfo> activityInfoList;

    @XmlElement
    public Collection<ActivityInfo> getActivityInfoList() {
        return activityInfoList;
    }

    public void setActivityInfoList(Collection<ActivityInfo> activityInfoList) {
        this.activityInfoList = activityInfoList;
    }
}
