/*
 * Uploads data to the remote SFTP host, either from a local file named in the input or from
 * content carried in the input as bytes or text. The base class calls processSFTPCommand with a
 * connected transport. That method picks the mode from the activity configuration and sends the
 * data. It then wraps the remote names and sizes in the activity output, built under the output
 * type's target namespace.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPPut;
import com.tibco.bw.palette.sp.runtime.primitive.PutFilesException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransferType;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.PutDataHelper;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;

public class PutActivity<N> extends SFTPActivityCommon<N> {
	@Property
	public SFTPPut activityConfig;
	
	@Property(name = "sftpConnection")
	public SFTPConnectionResource sharedResourceConfig;
	
	
	@Override
	protected SFTPActivity getActivityConfig() {
		return activityConfig;
	}
	
	@Override
	protected SFTPConnectionResource getSFTPConnectionResource() {
		return sharedResourceConfig;
	}

	@Override
	protected String getActivityCommandCode() {
		return "PUT";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin) throws SFTPException, IOException, PutFilesException {
		boolean isBinary = activityConfig.isBinary();
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		// This local holds the overwrite-existing-file setting and is passed after the 1024
		// argument, while the configuration's isAppend flag is passed before it; keep both in
		// their positions when editing these calls.
		boolean append = activityConfig.isOverwriteExistingFile();
		
		boolean useFile = false;
		
		if(!useFile){
			// File mode is chosen whenever the activity is not set to use process data.
			useFile = !activityConfig.isUseProcessData();
		}
		
		int size = 0;
		String remoteFileName = null;
		if (useFile) {
			boolean persistTimestamp=activityConfig.isPersistTimestamp();
			// The remote file name encoding comes from the injected sharedResourceConfig field,
			// not from the input-overridden copy that execute connects with. The list of transfers
			// returned by the transport becomes the output directly.
			List<SFTPTransferType> successFile = plugin.sftpPutFileAsFile(
					SFTPDataHelper.getLocalFileName(input, pcx),
					SFTPDataHelper.getRemoteFileName(input, pcx), isBinary,
					activityConfig.isAppend(), 1024, append,sharedResourceConfig.getRemoteFileNameEncoding(),persistTimestamp);
				return PutDataHelper.getPutActivityOutput(
						successFile,
						pcx,
						activityContext.getActivityOutputType()
								.getTargetNamespace());
		} else {
			remoteFileName = SFTPDataHelper.getRemoteFileName(input, pcx); 
			if (isBinary) {
				// In binary mode the recorded size is the byte array's length, taken before
				// sending.
				byte[] data = SFTPDataHelper.getBinaryData(input, pcx);
				size = data.length;
				plugin.putBytes(data,
						remoteFileName,
						activityConfig.isAppend(), 1024, append,sharedResourceConfig.getRemoteFileNameEncoding());
				// The byte and string paths build a one-entry list themselves, pairing the remote
				// name with the size measured before the send.
				List<SFTPTransferType> lst = new ArrayList<SFTPTransferType>();
				lst.add(new SFTPTransferType(remoteFileName, size));
				return PutDataHelper.getPutActivityOutput(lst, pcx,
						activityContext.getActivityOutputType()
								.getTargetNamespace());
			} else {
				String strData = SFTPDataHelper.getStringData(input, pcx);
				// Here the size is the string's character count, not the number of encoded bytes.
				size = strData.length();
				String encoding = SFTPDataHelper.getEncoding(input, pcx);
				// A missing or empty input encoding falls back to UTF-8.
				if(encoding == null || encoding.length() == 0)
					encoding = "UTF-8";
				
				plugin.putString(
						strData,
						encoding,
						remoteFileName,
						activityConfig.isAppend(), 1024, append,sharedResourceConfig.getRemoteFileNameEncoding());

				List<SFTPTransferType> lst = new ArrayList<SFTPTransferType>();
				lst.add(new SFTPTransferType(remoteFileName, size));
				return PutDataHelper.getPutActivityOutput(lst, pcx,
						activityContext.getActivityOutputType()
								.getTargetNamespace());

			}

		}
	}

}
