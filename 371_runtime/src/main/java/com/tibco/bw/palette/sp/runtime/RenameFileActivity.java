/*
 * Renames a remote file over SFTP. processSFTPCommand reads the old and new directory and file
 * names from the input and builds each full path by the same joining rule. It passes both paths to
 * the transport's rename call and returns no output document.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRenameFile;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

public class RenameFileActivity<N> extends SFTPActivityCommon<N> {
	@Property
	public SFTPRenameFile activityConfig;
	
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
		return "RENAME";

	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException {
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		String oldRemoteDirectory = SFTPDataHelper.getOldRemoteDir(input, pcx);
		String oldRemoteFileName = SFTPDataHelper.getOldRemoteFile(input, pcx);
		String newRemoteDirectory = SFTPDataHelper.getNewRemoteDir(input, pcx);
		String newRemoteFileName = SFTPDataHelper.getNewRemoteFile(input, pcx);
		
		String oldFile = null;
		
		// A null or empty directory leaves the bare file name. Otherwise '/' is added unless the
		// directory already ends in '/' or '\', so "in" with "a.txt" gives "in/a.txt" and "in/"
		// gives the same.
		if(oldRemoteDirectory == null || oldRemoteDirectory.length() == 0){
			oldFile = oldRemoteFileName;
		} else {
			if (oldRemoteDirectory.charAt(oldRemoteDirectory.length() - 1) == '/'
					|| oldRemoteDirectory.charAt(oldRemoteDirectory.length() - 1) == '\\') {
				oldFile = oldRemoteDirectory + oldRemoteFileName;
			} else {
				oldFile = oldRemoteDirectory + "/" + oldRemoteFileName;
			}
		}
		
		String newFile = null;
		
		// The new path is joined independently by the same rule, so the two directories may
		// differ, e.g. "in/a.txt" renamed to "done/a.txt".
		if(newRemoteDirectory == null || newRemoteDirectory.length() == 0){
			newFile = newRemoteFileName;
		} else {
			if (newRemoteDirectory.charAt(newRemoteDirectory.length() - 1) == '/'
					|| newRemoteDirectory.charAt(newRemoteDirectory.length() - 1) == '\\') {
				newFile = newRemoteDirectory + newRemoteFileName;
			} else {
				newFile = newRemoteDirectory + "/" + newRemoteFileName;
			}
		}
		plugin.sftpRen(oldFile, newFile);
		return null;
	}

}
