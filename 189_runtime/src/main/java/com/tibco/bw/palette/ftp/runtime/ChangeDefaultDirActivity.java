/*
 * Activity that changes the remote working directory. FTPActivityCommon.execute connects first and
 * then calls processFTPCommand, which reads the new directory from the input and sends it through
 * the base class's transport. The null result means the activity produces no output document.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPChangeDefaultDirectory;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.primitive.MessageCode;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

public class ChangeDefaultDirActivity<N> extends FTPActivityCommon<N> {

	@Property
	public FTPChangeDefaultDirectory activityConfig;

	@ObfuscationServiceContext
	public ObfuscationService obfuscationService;

	@Property(name = "ftpConnection")
	public FTPConnectionResource sharedResourceConfig;

	/**
	 * Constructor of the class
	 */
	public ChangeDefaultDirActivity() {
		super();
	}
	
	/**
	 * Overrides the base default of null, so a password override from the input is passed through
	 * this injected service before it is used.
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
		// Used as the first parameter of every fault message raised for this activity.
		return "CWD";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context) throws FTPException, IOException {

		ProcessingContext<N> pcx = context.getXMLProcessingContext();

		String newDefaultDir = FTPDataHelper.getNewDefaultDir(input, pcx);
		// A missing directory in the input fails as an FTPException, which execute turns into a
		// command fault without forcing the connection closed.
		if (newDefaultDir == null) {
			throw new FTPException(MessageCode.FTP_CWD_ERROR1);
		}
		plugin.ftpCwd(newDefaultDir);
		return null;
	}
}
