/*
 * Returns the FTP session's current working directory as activity output. The getters hand the
 * base class the injected configuration, connection resource and command code. processFTPCommand
 * reads no input at all: it takes the directory string from the inherited plugin's PWD call and
 * passes it to GetDefaultDirDataHelper. That helper builds the output node in the target namespace
 * of the activity output type.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGetDefaultDirectory;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.GetDefaultDirDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;

public class GetDefaultDirActivity<N> extends FTPActivityCommon<N> 
{
	@Property
	public FTPGetDefaultDirectory activityConfig;
	
	@Property(name="ftpConnection")
	public FTPConnectionResource sharedResourceConfig;

  	@ObfuscationServiceContext
	public ObfuscationService obfuscationService;
  	
	@Override
	public ObfuscationService getObfuscationService(){
		return obfuscationService;
	}
	
	@Override
	protected FTPActivity getActivityConfig() 
	{
		return activityConfig;
	}

	@Override
	protected FTPConnectionResource getFTPConnectionResource() 
	{
		return sharedResourceConfig;
	}

	@Override
	protected String getActivityCommandCode() 
	{
		return "GET DEFAULT DIR";
		
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context)
			throws FTPException, IOException 
	{
		
		// The input node is never read; the result depends only on the session state of the
		// inherited plugin.
		String pwd = plugin.ftpPwd();
		
		return GetDefaultDirDataHelper.getDefaultDirOutput(pwd, 
														   context.getXMLProcessingContext(), 
														   activityContext.getActivityOutputType().getTargetNamespace()
														  );
	}

}
