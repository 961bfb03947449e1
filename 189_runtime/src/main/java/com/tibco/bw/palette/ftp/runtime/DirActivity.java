/*
 * Activity that lists a remote directory and returns the listing as the activity output.
 * FTPActivityCommon.execute connects and then calls processFTPCommand, which reads the directory
 * and extra listing parameters from the input and asks the transport for a list of lines. The
 * output document is built from those lines.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.DirDataHelper;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

/**
 * This class does the directory operation on ftp.
 *
 */
public class DirActivity<N> extends FTPActivityCommon<N> {

	@Property
	public FTPDir activityConfig;

	@ObfuscationServiceContext
	public ObfuscationService obfuscationService;

	@Property(name = "ftpConnection")
	public FTPConnectionResource sharedResourceConfig;

	/**
	 * Constructor of the DirActivity
	 */
	public DirActivity() {
		super();
	}
	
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
		return "DIR";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context) throws FTPException, IOException {

		boolean full = true;
		// The initial true is always replaced by the nlst setting, and ftpDir receives the inverse
		// of that setting as its third argument.
		full = activityConfig.isNlst();

		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		String dir = FTPDataHelper.getDirectory(input, pcx);
		String params = FTPDataHelper.getDirParams(input, pcx);

		// The name encoding comes from the injected connection resource, not from the copy that
		// the input overrides were applied to.
		List<String> lstDirs = plugin.ftpDir(dir, params, !full, sharedResourceConfig.getRemoteFileNameEncoding());

		// Output elements are created in the target namespace of the activity's output type.
		return DirDataHelper.getDirOutput(lstDirs, pcx, activityContext.getActivityOutputType().getTargetNamespace());
	}
}
