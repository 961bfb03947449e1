/*
 * Renames or moves a file on the FTP server. processFTPCommand reads old and new directory and
 * file names through FTPDataHelper. It joins each pair into a full path by the same rule and
 * passes both paths to plugin.ftpRen. No output node is produced. The getters give the base class
 * the injected configuration, connection resource and command code.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRenameFile;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

public class RenameFileActivity<N> extends FTPActivityCommon<N> 
{
	@Property
	public FTPRenameFile activityConfig;
	
	@Property(name="ftpConnection")
	public FTPConnectionResource sharedResourceConfig;

  	@ObfuscationServiceContext
	public ObfuscationService obfuscationService;
  	
	@Override
	public ObfuscationService getObfuscationService(){
		return obfuscationService;
	}
	
	@Override
	protected FTPActivity getActivityConfig() {
		return activityConfig;
	}
	
	@Override
	protected FTPConnectionResource getFTPConnectionResource() {
		return sharedResourceConfig;
	}

	@Override
	protected String getActivityCommandCode() {
		return "RENAME";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context)
			throws FTPException, IOException {
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		String oldRemoteDirectory = FTPDataHelper.getOldRemoteDir(input, pcx);
		String oldRemoteFileName = FTPDataHelper.getOldRemoteFile(input, pcx);
		
		String newRemoteDirectory = FTPDataHelper.getNewRemoteDir(input, pcx);
		String newRemoteFileName = FTPDataHelper.getNewRemoteFile(input, pcx);
		
		String oldFile = null;
		
		
		// With a null or empty old directory, the old file name is used as given, relative to the
		// session's current directory.
		if((oldRemoteDirectory != null) && (oldRemoteDirectory.length() != 0))
		{
			// A '/' is inserted only when the directory lacks a trailing '/' or '\\'; for example,
			// "/in" + "a.txt" gives "/in/a.txt".
			if( (oldRemoteDirectory.charAt(oldRemoteDirectory.length() - 1) != '/') && 
					(oldRemoteDirectory.charAt(oldRemoteDirectory.length() - 1) != '\\'))
			{				
				oldFile = oldRemoteDirectory + "/" + oldRemoteFileName;
			}
			else
			{
				oldFile = oldRemoteDirectory + oldRemoteFileName;
			}
		
		}else
		{
			oldFile = oldRemoteFileName;
		}
		
		
		String newFile = null;
		
		
		// The new path is resolved on its own, so a file can move between directories. For
		// example, old "/in" + "a.txt" and new "/out/" + "b.txt" give "/in/a.txt" to "/out/b.txt".
		if((newRemoteDirectory != null) && (newRemoteDirectory.length() != 0))
		{
			if( (newRemoteDirectory.charAt(newRemoteDirectory.length() - 1) != '/') && 
					(newRemoteDirectory.charAt(newRemoteDirectory.length() - 1) != '\\'))
			{				
				newFile = newRemoteDirectory + "/" + newRemoteFileName;
			}
			else
			{
				newFile = newRemoteDirectory + newRemoteFileName;
			}
		
		}else
		{
			newFile = newRemoteFileName;
		}
		
		// Both full paths go to a single rename call, and any server refusal comes back as the
		// declared exceptions.
		plugin.ftpRen(oldFile,newFile);

		
		// Returning null signals that the rename has no output node.
		return null;

	}

}
