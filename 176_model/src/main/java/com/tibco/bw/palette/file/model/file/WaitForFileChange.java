package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>WaitForFileChange</b></em>'. */
public interface WaitForFileChange extends FileEventSource {
}
