/*
 * Asks the FTP server for its system type and returns the reply as activity output. The getters
 * supply the base class with the injected configuration, connection resource and command code.
 * processFTPCommand reads no input: it gets the system type string from the inherited plugin's
 * SYST call and passes it to SysTypeDataHelper. That helper builds the output node in the target
 * namespace of the activity output type.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPSysType;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.SysTypeDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;

public class SysTypeActivity<N> extends FTPActivityCommon<N> 
{
	@Property
	public FTPSysType activityConfig;
	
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
		return "SYST";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context)
			throws FTPException, IOException {
		
		// The input node is ignored; the result comes only from the server reply on the current
		// session.
		String systemType = plugin.ftpSyST();
		
		return SysTypeDataHelper.getSysTypeOutput(systemType, 
												  context.getXMLProcessingContext(), 
												  activityContext.getActivityOutputType().getTargetNamespace()
												 );
	}

}
