/*
 * Changes the remote working directory on the SFTP connection handed in by the base class.
 * processSFTPCommand reads the target directory from the activity input and passes it to the
 * transport's sftpCwd. The activity produces no output document, so it returns null.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPChangeDefaultDirectory;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

	public class ChangeDefaultDirActivity<N>
extends SFTPActivityCommon<N> {

	@Property
	public SFTPChangeDefaultDirectory activityConfig;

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
		return "CWD";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException {
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		String newDefaultDir = SFTPDataHelper.getNewDefaultDir(input, pcx);
		
		if (newDefaultDir != null) {
			plugin.sftpCwd(newDefaultDir);
		} else {
			// Only null is caught here and reported as a CWD failure with no argument in the
			// message; an empty string is not checked and goes straight on to sftpCwd.
			throw new SFTPException(String.valueOf(BWSFTPPaletteMessageBundle.EX_CWD_ERROR),
					BWSFTPPaletteMessageBundle.EX_CWD_ERROR.format());
		}
			
		return null;
	}
}
