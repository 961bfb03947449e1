package com.tibco.bw.refactoring.adapter2plugin.palette.common.change;

/** The change of an adapter request-response server (event source) into the plug-in's activity. */
public interface ReqRespServerActivityChange extends AdapterActivityChange {
}
