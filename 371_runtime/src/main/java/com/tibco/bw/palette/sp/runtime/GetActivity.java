/*
 * Downloads one remote file in one of three ways picked from the activity settings: to a local
 * file, as raw bytes, or as decoded text. Each way calls its own transport method with the
 * remote-name encoding from the shared resource. The result is wrapped through a matching
 * GetDataHelper method using the output type's target namespace.
 */
package com.tibco.bw.palette.sp.runtime;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.palette.sp.runtime.primitive.GetFilesException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPException;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransferType;
import com.tibco.bw.palette.sp.runtime.primitive.SFTPTransport;
import com.tibco.bw.palette.sp.runtime.util.GetDataHelper;
import com.tibco.bw.palette.sp.runtime.util.SFTPDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sftpconnection.runtime.SFTPConnectionResource;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

	public class GetActivity<N>
extends SFTPActivityCommon<N> {

	@Property
	public SFTPGet activityConfig;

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
		return "GET";
	}

	@Override
	protected N processSFTPCommand(N input, ProcessContext<N> context, SFTPTransport plugin)
			throws SFTPException, IOException, GetFilesException {

		ProcessingContext<N> pcx = context.getXMLProcessingContext();

		boolean binary = activityConfig.isBinary();
		boolean overwrite = activityConfig.isOverwriteExistingFile();
		boolean writeToLocal = false;
		// writeToLocal starts false, so this guard always passes and the value becomes simply the
		// negation of the use-process-data setting.
		if (!writeToLocal) {
			writeToLocal = !activityConfig.isUseProcessData();
		}
		// Writing to a local file takes precedence over the rest of the method. Here binary only
		// selects the mode passed to sftpGetFileAsFile, along with 1024, overwrite and
		// persistTimestamp.
		if (writeToLocal) {
			boolean persistTimestamp = activityConfig.isPersistTimestamp();
			String remoteFileName = SFTPDataHelper.getRemoteFileName(input, pcx);
			String localFileName = SFTPDataHelper.getLocalFileName(input, pcx); 
			List<SFTPTransferType> alist = plugin.sftpGetFileAsFile(remoteFileName, localFileName, binary, 1024, overwrite, sharedResourceConfig.getRemoteFileNameEncoding(), persistTimestamp);
			return GetDataHelper.getGetActivityOutputForWriteToLocal(alist, pcx, activityContext.getActivityOutputType().getTargetNamespace());
		}
		if (binary) {
			String remoteFileName = SFTPDataHelper.getRemoteFileName(input, pcx);
			// The length reported in the output is the byte count of the returned array.
			byte[] binDat = plugin.getBytes(remoteFileName, 1024, overwrite,sharedResourceConfig.getRemoteFileNameEncoding());
			return GetDataHelper.getGetActivityOutputBinaryType(binDat,remoteFileName, binDat.length, pcx, activityContext.getActivityOutputType().getTargetNamespace());
		}
		String remoteFileName = SFTPDataHelper.getRemoteFileName(input, pcx);
		String encoding = SFTPDataHelper.getEncoding(input, pcx);
		// A null or empty encoding falls back to UTF-8 before the text is read.
		if (encoding == null || encoding.length() == 0) {
			encoding = "UTF-8";
		}
		plugin.getLogger().trace(BWSFTPPaletteMessageBundle.TRACE_ENCODING, encoding);
		String val = plugin.getString(remoteFileName, encoding, overwrite,sharedResourceConfig.getRemoteFileNameEncoding());
		// The length reported is val.length(), which counts the UTF-16 chars of the decoded
		// string, not the bytes read. For example, "é" counts as 1 even though it takes 2 bytes in
		// UTF-8.
		return GetDataHelper.getGetActivityOutputAsciiType(val, remoteFileName, val.length(), pcx, activityContext.getActivityOutputType().getTargetNamespace());
	}
}
