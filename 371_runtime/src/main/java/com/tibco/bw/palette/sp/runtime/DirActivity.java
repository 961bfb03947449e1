/*
 * Lists a remote directory and builds the activity output from the listing. processSFTPCommand
 * reads the directory from the input and calls the transport's sftpDir with the inverse of the
 * Nlst setting. Unless hidden entries are wanted, it drops the "." and ".." lines. The remaining
 * lines go to DirDataHelper together with the output type's target namespace.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDir;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.DirDataHelper;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.genxdm.ProcessingContext;

	public class DirActivity<N>
extends SFTPActivityCommon<N> {

	@Property
	public SFTPDir activityConfig;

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
		return "DIR";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException {

		// The initial true is overwritten two lines below, so full always ends up equal to the
		// Nlst setting.
		boolean full = true;
		boolean show = activityConfig.isHidden();
		full = activityConfig.isNlst();
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();

		String dir = SFTPDataHelper.getDirectory(input, pcx);
		List<String> lstDirs = plugin.sftpDir(dir, !full);
		List<String> finalLstDirs = new Vector<String>();
		if (!show) {
			// skip the "." and ".." entries
			for (String lstDir : lstDirs) {
				// Each line is split on single spaces and only its last token is compared. So
				// "drwxr-xr-x 2 u g 4096 ." and a bare ".." are both dropped, while a name
				// containing a space only has its final word checked.
				String [] splitString = lstDir.split(" ");
				if (!splitString[splitString.length-1].equals(".") && !splitString[splitString.length-1].equals("..")) {
					finalLstDirs.add(lstDir);	
				}
			}
		} else {
			finalLstDirs.addAll(lstDirs);
		}
		
		return DirDataHelper.getDirOutput(finalLstDirs, pcx, activityContext.getActivityOutputType().getTargetNamespace());
	}
	
}
