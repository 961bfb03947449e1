/*
 * Activity that deletes one remote file, with the base class opening the connection and releasing
 * it afterwards. processFTPCommand reads the file name and an optional directory from the input,
 * joins them into one path and sends that path to the transport's delete call. It returns null, so
 * there is no output document.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDeleteFile;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

/**
 * Class deletes the remote file from current directory or the one specified in
 * 'Remote Directory' field.
 * 
 */
public class DeleteFileActivity<N> extends FTPActivityCommon<N> {

	@Property
	public FTPDeleteFile activityConfig;

	@ObfuscationServiceContext
	public ObfuscationService obfuscationService;

	@Property(name = "ftpConnection")
	public FTPConnectionResource sharedResourceConfig;

	/**
	 * Constructor of the DeleteFileActivity
	 */
	public DeleteFileActivity() {
		super();
	}
	
	/**
	 * Lets the base class pass a password override from the input through this injected service.
	 */
	public ObfuscationService getObfuscationService()
    {
    	return this.obfuscationService;
    }
	
	@Override
	protected FTPActivity getActivityConfig() {
		return this.activityConfig;
	}

	@Override
	protected FTPConnectionResource getFTPConnectionResource() {
		return this.sharedResourceConfig;
	}

	@Override
	protected String getActivityCommandCode() {
		return "DELE";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context) throws FTPException, IOException {

		ProcessingContext<N> pcx = context.getXMLProcessingContext();

		String fileName = FTPDataHelper.getRemoteFileName(input, pcx);
		String finalFileName;
		String directory = FTPDataHelper.getRemoteDir(input, pcx);
		// With no directory the bare name is used; a directory that already ends in / or \ is
		// joined directly; otherwise / is inserted. Examples for a.txt: "" gives a.txt, "/tmp/"
		// gives /tmp/a.txt, and "/tmp" gives /tmp/a.txt.
		if (directory == null || directory.length() == 0) {
			finalFileName = fileName;
		} else if (directory.charAt(directory.length() - 1) == '/' || directory.charAt(directory.length() - 1) == '\\') {
			finalFileName = directory + fileName;
		} else {
			finalFileName = directory + "/" + fileName;
		}
		plugin.ftpDel(finalFileName);
		return null;
	}
}
