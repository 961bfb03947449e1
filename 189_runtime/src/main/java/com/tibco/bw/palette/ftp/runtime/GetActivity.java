/*
 * Downloads a remote file over FTP, either saving it as a local file or returning its content as
 * process data. The overridden getters give the shared base class this activity's configuration,
 * connection resource and command code. processFTPCommand reads its inputs through FTPDataHelper
 * and sends an optional SITE command first. It then runs one of three transfers on the inherited
 * plugin and has GetDataHelper build the output in the target namespace of the activity output
 * type.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGet;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPTransferType;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.palette.ftp.runtime.util.GetDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;
import java.util.ArrayList;

import org.genxdm.ProcessingContext;

public class GetActivity<N> extends FTPActivityCommon<N>
{
	
	@Property
	public FTPGet activityConfig;
	
	/**
	 * Connection settings bound to the activity property named ftpConnection; they supply the
	 * remote file name encoding used by every transfer below.
	 */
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
		return "GET";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context)
			throws FTPException, IOException 
	{
		
		//
		// Extract input
		//
		// TCP Buffer Size, LocalFile, RemoteFile
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		// The text or binary mode comes from design-time configuration, not from input. It selects
		// the process-data branch and is passed to the file-to-file transfer.
		boolean binary = activityConfig.isBinary();
		// A null value means no site command was given; otherwise it is sent before the transfer
		// so that it takes effect for this GET.
		String remoteSiteCmd = FTPDataHelper.getRemoteSiteCMD(input, pcx);
		
		if(remoteSiteCmd != null){
			plugin.ftpSite(remoteSiteCmd);
		}
		
		boolean overwrite = activityConfig.isOverwriteExistingFile();

		
		boolean writeToLocal = false;
		
		// writeToLocal starts as false, so this test always runs and the flag ends up as the
		// negation of the use-process-data setting.
		if(!writeToLocal) writeToLocal = !activityConfig.isUseProcessData();

		if(writeToLocal){
			
			// File-to-file path: remote name, local name, mode, the fixed 1024 argument, the
			// overwrite flag and the connection's file name encoding. The returned transfer
			// records become the output directly.
			ArrayList<FTPTransferType> alist =  plugin.ftpGetFileAsFile(FTPDataHelper.getRemoteFileName(input, pcx), 
												FTPDataHelper.getLocalFileName(input, pcx), 
												binary,
												1024,
												overwrite,
												sharedResourceConfig.getRemoteFileNameEncoding());

			return GetDataHelper.getGetActivityOutputForWriteToLocal(alist,
																	 pcx,
																	 activityContext.getActivityOutputType().getTargetNamespace());
		}else if(binary){
			
			String remoteFileName = FTPDataHelper.getRemoteFileName(input, pcx);
			// The whole binary content is held in memory, and the reported size is binDat.length,
			// a byte count.
			byte[] binDat = plugin.getBytes(remoteFileName, 1024, overwrite, sharedResourceConfig.getRemoteFileNameEncoding());
			
			return GetDataHelper.getGetActivityOutputBinaryType(binDat,
																remoteFileName,
																binDat.length,
			                                                    pcx,
																activityContext.getActivityOutputType().getTargetNamespace());
		}else{
			
			String remoteFileName = FTPDataHelper.getRemoteFileName(input, pcx);
			String encoding = FTPDataHelper.getEncoding(input, pcx);
			
			// A missing or empty encoding falls back to UTF-8 for decoding the remote text.
			if(encoding == null || encoding.length() == 0) encoding = "UTF-8";
			
			String val = plugin.getString(remoteFileName, encoding , overwrite, sharedResourceConfig.getRemoteFileNameEncoding());
			
			// val.length() counts Java chars, not bytes received; for example, a remote UTF-8 file
			// holding "é" is 2 bytes but reports a size of 1.
			return GetDataHelper.getGetActivityOutputAsciiType(val, 
																remoteFileName, 
																val.length(), 
																pcx,
																activityContext.getActivityOutputType().getTargetNamespace());
		}

		
		
	}
	
	

}
