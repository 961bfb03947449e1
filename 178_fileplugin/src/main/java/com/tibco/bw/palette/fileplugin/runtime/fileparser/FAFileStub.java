/*
 * Abstract base that holds the per-file parsing settings: line separators, the FAFile being
 * processed, its charset and the input buffer size. Subclasses supply the run, stop and finish
 * steps.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.fault.FAException;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.nio.charset.Charset;

public abstract class FAFileStub{
	private String []	lineSeparators = null; 
	private FAFile fafile = null;
	private Charset fileEncode = null;
	
	/**
	 * Stored in bytes; the default is 32 * 1024 = 32768.
	 */
	private long inputBufferSize = 32 * 1024;

    public abstract void forceStop();
	
	public String[] getLineSeparators() {
		return lineSeparators;
	}
	
	public void setLineSeparators(String[] lineSeparators) {
		this.lineSeparators = lineSeparators;
	}
	
	public abstract void doRun(FAThread curThread);
	
	public abstract void fileFinished();
	
	public FAFile getFAFile() {
		return fafile;
	}

	public void setFAFile(FAFile file) {
		this.fafile = file;
	}

	public Charset getFileEncode() {
		return fileEncode;
	}

	public void setFileEncode(Charset fileEncode) throws FAException {
        // A null charset raises FAException and keeps the previous value.
        if (fileEncode == null) {
	        Object[] parameter = new Object[1];
	        parameter[0] = "file encoding not supported";
	        LocalizedMessage lMsg = new LocalizedMessage(FilePluginMessageBundle.FILE_PARSER_ERROR_MSG, parameter);
            throw new FAException(lMsg, lMsg.getLocalizedMessageWithoutErrorCode());
        }
		this.fileEncode = fileEncode;
	}
	
	public long getInputBufferSize() {
		return inputBufferSize;
	}

	/**
	 * The argument is in kilobytes: 64 gives 65536 bytes. Zero or negative input is ignored and
	 * the previous size kept.
	 */
	public void setInputBufferSize(long inputBufferSize) {
		if (inputBufferSize > 0) {
			this.inputBufferSize = inputBufferSize * 1024;
		}
	}

	/**
	 * Does nothing until setFAFile has supplied a file.
	 */
	protected void metInputFile() {
		if (fafile != null) {
			fafile.metInputFile();
		}
	}
}
