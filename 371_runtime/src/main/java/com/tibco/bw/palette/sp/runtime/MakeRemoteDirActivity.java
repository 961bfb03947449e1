/*
 * Creates one directory on the remote SFTP host. The shared base class opens or reuses the
 * connection and then calls processSFTPCommand. That method joins the input's parent directory and
 * directory name into one path and hands it to the transport's mkdir call.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPMakeRemoteDirectory;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

public class MakeRemoteDirActivity<N> extends SFTPActivityCommon<N>{
	@Property
	public SFTPMakeRemoteDirectory activityConfig;
	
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
		// The code is placed into the connection and command fault messages that the base class
		// builds.
		return "MKD";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException {
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		String remoteDir = SFTPDataHelper.getRemoteDirName(input, pcx);
		String parentDir = SFTPDataHelper.getParentDir(input, pcx);
		String dir = null; // combine
		// A null or empty parent gives the bare name. A parent ending in '/' or '\' is joined
		// directly, otherwise '/' is inserted, so "/home/u" and "/home/u/" with "logs" both give
		// "/home/u/logs".
		if(parentDir != null && parentDir.length() > 0){
			if (parentDir.charAt(parentDir.length() - 1) == '/'
					|| parentDir.charAt(parentDir.length() - 1) == '\\') {
				dir = parentDir + remoteDir;
			} else {
				dir = parentDir + "/" + remoteDir;
			}
		} else {
			dir = remoteDir;
		}
		
		plugin.sftpMkD(dir);
		// No output document is produced for this activity.
		return null;
	}

}
