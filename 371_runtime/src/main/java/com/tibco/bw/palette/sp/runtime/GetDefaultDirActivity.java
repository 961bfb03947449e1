/*
 * Reports the current directory of the remote session. processSFTPCommand asks the transport for
 * it with sftpPwd and wraps the returned string through GetDefaultDirDataHelper into the activity
 * output, using the output type's target namespace. The activity input is not read.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGetDefaultDirectory;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.GetDefaultDirDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;

public class GetDefaultDirActivity<N>
extends SFTPActivityCommon<N> {

	@Property
	public SFTPGetDefaultDirectory activityConfig;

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
		// Unlike CWD, DIR or GET in the sibling activities, this code is a phrase containing
		// spaces rather than a single word.
		return "GET DEFAULT DIR";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException {

		String pwd = plugin.sftpPwd();
		
		return GetDefaultDirDataHelper.getDefaultDirOutput(pwd, context.getXMLProcessingContext(), activityContext.getActivityOutputType().getTargetNamespace());
	}
}
