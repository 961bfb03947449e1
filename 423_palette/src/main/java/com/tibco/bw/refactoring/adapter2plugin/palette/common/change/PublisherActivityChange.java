package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/** The change of a publish-to-adapter activity into the plug-in's activity. */
public interface PublisherActivityChange extends AdapterActivityChange {
}
