/*
 * Deletes one remote file. processSFTPCommand reads the file name and the directory from the
 * input, joins them into a single path, and passes that path to the transport's sftpDel. No output
 * document is produced.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDeleteFile;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

	public class DeleteFileActivity<N>
extends SFTPActivityCommon<N> {

	@Property
	public SFTPDeleteFile activityConfig;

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
		return "DELE";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException {

		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		String fileName = SFTPDataHelper.getRemoteFileName(input, pcx);
		
		String directory = SFTPDataHelper.getRemoteDir(input, pcx);

		String finalFileName;
		// With a null or empty directory, the file name is used on its own without any prefix.
		if((directory == null) || (directory.length() == 0)) {
			finalFileName = fileName;
		}else {
			// A slash is added only when the directory does not already end in '/' or '\'. For
			// example, "/in" with "a.txt" gives "/in/a.txt", and "/in/" with "a.txt" also gives
			// "/in/a.txt".
			if((directory.charAt(directory.length() - 1) == '/') || 
					(directory.charAt(directory.length() - 1) == '\\')) {
				finalFileName = directory+fileName;
			}else {
				finalFileName = directory+"/"+fileName;
			}
		}

		plugin.sftpDel(finalFileName);

		return null;
	}
}
