package com.tibco.bw.sharedresource.xrm.logging;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Writer implementation for capture and archive the soap request and response. It has following capabilities.
 * 1. write character to the archive
 * 2. flush archive content to log.
 * 
 *
 */
public class XRMLoggerWriter extends Writer {
	
	/**
	 * Never cleared, so each flush logs everything written since construction.
	 */
	private final StringWriter  archive  = new StringWriter();
		
	public XRMLoggerWriter(){
		super();
	}
	
	/**
	 * Writer's other write methods route through this overload.
	 */
	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
			archive.write(cbuf, off, len);		
	}

	@Override
	public void close() throws IOException {
		archive.close();
	}

	@Override
	public void flush() throws IOException {
		// Closing a StringWriter has no effect, so flushing after close still logs.
		archive.flush();
		XRMLogger.debug(archive.toString());   		
	}

}
