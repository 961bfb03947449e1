/*
 * Uploads either a local file or data carried in the process input to an FTP server and reports
 * what was sent. processFTPCommand first sends an optional SITE command, then branches on
 * configuration. Disk uploads go through plugin.ftpPutFileAsFile and return that call's transfer
 * list at once. Process-data uploads go through putBytes or putString and fall through to a
 * one-entry list built from the remote name and a computed size. In both cases PutDataHelper
 * builds the output in the target namespace of the activity output type.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPTransferType;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.palette.ftp.runtime.util.PutDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;

public class PutActivity<N> extends FTPActivityCommon<N> 
{
	
	@Property
	public FTPPut activityConfig;
	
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
		return "PUT";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context)
			throws FTPException, IOException {
		
		//
		// Extract input
		//
		// TCP Buffer Size, LocalFile, RemoteFile
		
		int size = 0;
		// Binary or text mode comes from configuration and picks putBytes or putString in the
		// process-data branch.
		boolean binary = activityConfig.isBinary();
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		String remoteSiteCmd = FTPDataHelper.getRemoteSiteCMD(input, pcx);
		
		// The site command is sent before any upload so that it applies to this transfer.
		if(remoteSiteCmd != null){
			plugin.ftpSite(remoteSiteCmd);
		}
		
		boolean overwrite = activityConfig.isOverwriteExistingFile();
		
		//
		// Upload from a local file or from process data
		//
		boolean getFromDisk = false;
		
		String remoteFileName = null;
		
		// getFromDisk starts as false, so this always runs; the net effect is getFromDisk =
		// !useProcessData.
		if(!getFromDisk) getFromDisk = !activityConfig.isUseProcessData();
		
		
		if(getFromDisk){
			
			// Arguments are local name, remote name, mode, append flag, the fixed 1024 argument,
			// overwrite flag and the connection's file name encoding. This branch returns early,
			// so the code after the if/else serves only process data.
			ArrayList<FTPTransferType> successFile =  plugin.ftpPutFileAsFile(FTPDataHelper.getLocalFileName(input, pcx), 
															 FTPDataHelper.getRemoteFileName(input, pcx), binary, activityConfig.isAppend(),
																					  1024,
																					  overwrite,
																					  sharedResourceConfig.getRemoteFileNameEncoding()
																					);
			
			return PutDataHelper.getPutActivityOutput(successFile, 
														 pcx,
														 activityContext.getActivityOutputType().getTargetNamespace());

		}else{
			// remoteFileName is set only on this path; it names the single transfer record built
			// after the branch.
			remoteFileName = FTPDataHelper.getRemoteFileName(input, pcx);
			if(binary){
				byte[] data = FTPDataHelper.getBinaryData(input, pcx);
				
				// For binary data the reported size is a byte count.
				size = data.length;
				
				plugin.putBytes(data, 
								remoteFileName, 
								activityConfig.isAppend(), 
								1024, 
								overwrite, 
								sharedResourceConfig.getRemoteFileNameEncoding());
			}else{
				String strData = FTPDataHelper.getStringData(input, pcx);
				
				// For text the reported size is the char count before encoding; for example,
				// "héllo" reports 5 although UTF-8 sends 6 bytes.
				size = strData.length();
				
				String encoding = FTPDataHelper.getEncoding(input, pcx);
				
				// A missing or empty encoding defaults to UTF-8 for turning the string into bytes.
				if(encoding == null || encoding.length() == 0) encoding = "UTF-8";

				// The parameter order differs from putBytes: the data and its encoding come before
				// the remote name.
				plugin.putString(strData, 
								 encoding, remoteFileName, 
								 activityConfig.isAppend(), 
								 1024, 
								 overwrite, 
								 sharedResourceConfig.getRemoteFileNameEncoding());
			}
			
		}
		
		List<FTPTransferType> lst = new ArrayList<FTPTransferType>();
		
		// One record is built from the name and size computed above, so the output shape matches
		// the disk path's list.
		lst.add(new FTPTransferType(remoteFileName, size));
			
		return PutDataHelper.getPutActivityOutput(lst, 
									 pcx,
									 activityContext.getActivityOutputType().getTargetNamespace());
	

	}

}
