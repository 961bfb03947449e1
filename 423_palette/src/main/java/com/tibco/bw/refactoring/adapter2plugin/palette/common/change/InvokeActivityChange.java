package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/** The change of an adapter request-response invoke activity into the plug-in's activity. */
public interface InvokeActivityChange extends AdapterActivityChange {
}
