/*
 * Deletes a directory on the FTP server from process input and produces no output document.
 * processFTPCommand reads the directory name and an optional parent through FTPDataHelper, builds
 * one path from them and hands it to plugin.ftpRmD. Errors reach the caller as the declared
 * FTPException or IOException. The getters supply the base class with the injected configuration,
 * connection resource and command code.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRemoveRemoteDirectory;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

public class RemoveRemoteDirActivity<N> extends FTPActivityCommon<N> 
{
	@Property
	public FTPRemoveRemoteDirectory activityConfig;
	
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
		return "RMD";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context)
			throws FTPException, IOException {
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		String remoteDir = FTPDataHelper.getRemoteDirName(input, pcx);
		String parentDir = FTPDataHelper.getParentDir(input, pcx);
		
		String dir = null;
		
		// A null or empty parent means the directory name is sent unchanged, for example "old"
		// stays "old".
		if((parentDir != null) && (parentDir.length() > 0)) 
		{
			// A separator is added only when the parent does not already end in '/' or '\\'. So
			// "/tmp" + "old" gives "/tmp/old", while "C:\\tmp\\" + "old" gives "C:\\tmp\\old".
			if( (parentDir.charAt(parentDir.length() - 1) != '/') && 
					(parentDir.charAt(parentDir.length() - 1) != '\\'))
			{
				dir = parentDir + "/" + remoteDir;
				
			}
			else
			{
				dir = parentDir + remoteDir;
				
			}
		
		}
		else
		{
			dir = remoteDir;
		}
		
		
		plugin.ftpRmD(dir);
		
		// A null return means there is no output node for this activity.
		return null;

	}

}
