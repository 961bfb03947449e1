package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>FilePoller</b></em>'. */
public interface FilePoller extends FileEventSource {
}
