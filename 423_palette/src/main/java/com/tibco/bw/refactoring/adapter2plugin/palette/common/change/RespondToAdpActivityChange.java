package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/** The change of a respond-to-adapter-request activity into the plug-in's activity. */
public interface RespondToAdpActivityChange extends AdapterActivityChange {
}
