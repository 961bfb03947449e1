package com.tibco.bw.palette.fileplugin.model.fileplugin;

/**
 * A representation of the model object '<em><b>File Parser</b></em>'.
 */
public interface FileParser extends FileEventSource {

} // FileParser
