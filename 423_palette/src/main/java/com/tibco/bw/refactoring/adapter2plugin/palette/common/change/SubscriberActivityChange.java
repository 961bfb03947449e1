package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/** The change of an adapter subscriber (event source) into the plug-in's activity. */
public interface SubscriberActivityChange extends AdapterActivityChange {
}
