/*
 * Lists the files that match a path pattern, keeps only those a mode filter accepts, and returns
 * them as the activity's output node. execute takes the pattern from the input, falling back to
 * the configured file name, and passes it with the configured mode to listFiles. listFiles calls
 * filterFiles, logs the result and tags the tracing span, then has FileEventData.evalListFiles
 * turn the array into output. filterFiles faults when the pattern's parent directory is missing;
 * otherwise FileWatcher supplies candidates and FileFilterByMode screens them.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.ListFiles;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
import com.tibco.bw.palette.file.runtime.util.FileConstants;
import com.tibco.bw.palette.file.runtime.util.FileData;
import com.tibco.bw.palette.file.runtime.util.FileEventData;
import com.tibco.bw.palette.file.runtime.util.FileFilterByMode;
import com.tibco.bw.palette.file.runtime.util.FileWatcher;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.File;
import java.util.ArrayList;

public class ListFilesActivity<N> extends SyncActivity<N> implements FileConstants {
	/**
	 * Injected by the runtime; supplies the mode and the fallback file name read on every execute
	 * call.
	 */
	@Property
	public ListFiles activityConfig;

	public N execute(N input, ProcessContext<N> pc) throws ActivityFault {
		Span activitySpan = pc.getActivitySpan();

		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger()
					.debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1,
							new Object[] { "start eval() of ListFiles Activity" });
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1,
					new Object[] { new StringBuilder("Input received:")
							.append(input).toString() });
		}

		String mode = this.activityConfig.getMode();

		String fileNamePattern = FileEventData.getInputFileName(input,
				pc.getXMLProcessingContext());
		if (null == fileNamePattern) {
			fileNamePattern = this.activityConfig.getFileName();
		}

		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1,
					new Object[] { new StringBuilder("list the files from: ")
							.append(fileNamePattern).toString() });
		}

		N result = listFiles(mode, fileNamePattern, pc, activitySpan);

		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger()
					.debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1,
							new Object[] { "exit eval() of ListFiles Activity" });
		}
		return result;
	}

	private N listFiles(String mode, String fileNamePattern,
			ProcessContext<N> pc, Span activitySpan) throws ActivityFault {
		N result = null;
		FileData[] files = filterFiles(mode, fileNamePattern, activitySpan);

		if (getActivityLogger().isDebugEnabled()) {
			// The listing text is built only when debug is on, one line per file from
			// constructFileInfo, so the formatting cost is skipped otherwise.
			String fileString = "";
			int length = files.length;
			for (int i = 0; i < length; i++) {
				FileData fd = files[i];
				fileString = new StringBuilder(String.valueOf(fileString))
						.append(FileEventData.constructFileInfo(fd,
								fileNamePattern, pc.getXMLProcessingContext()))
						.append("\n").toString();
			}
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1,
					new Object[] { new StringBuilder("Output generated: ")
							.append(fileString).toString() });
		}

		// Sets activity specific tags.
		if (activitySpan != null) {
			activitySpan.setTag("File Name Pattern", fileNamePattern);
			if (files != null) {
				activitySpan.setTag("Number Of Files",
						Integer.valueOf(files.length));
			}
			activitySpan.setTag("Mode", mode);
		}

		// Output is built from the already filtered array, which is empty rather than null when
		// nothing matched.
		result = FileEventData.evalListFiles(files, fileNamePattern,
				pc.getXMLProcessingContext(), this.activityConfig);

		return result;
	}

	private FileData[] filterFiles(String mode, String fileNamePattern,
			Span activitySpan) throws ActivityFault {
		ArrayList<FileData> list = new ArrayList<FileData>();

		File aFile = new File(fileNamePattern);

		// getAbsoluteFile comes first so that a bare name such as "*.txt", whose own parent is
		// null, resolves against the working directory and yields that directory as the parent.
		File parent = aFile.getAbsoluteFile().getParentFile();

		// The fault carries the absolute path, and the span records the same localized message
		// before the throw.
		if (parent == null || !parent.exists()) {
			LocalizedMessage locMsg = new LocalizedMessage(
					BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND,
					new Object[] { aFile });
			if (activitySpan != null) {
				// Sets fault and activity specific tags.
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			throw new FileNotFoundFault(this.activityContext, locMsg,
					aFile.getAbsolutePath());
		}
		FileWatcher fileFilterByPattern = new FileWatcher(
				aFile.getAbsolutePath());
		// reload may return null; that case skips filtering and ends in an empty array.
		FileData[] files = fileFilterByPattern.reload();
		if (files != null) {
			FileFilterByMode fileFilterByMode = new FileFilterByMode(mode);

			for (int i = 0; i < files.length; i++) {
				File file = files[i].getFile();
				if (fileFilterByMode.accept(file)) {
					list.add(files[i]);
				}
			}
		}
		// Always returns an array, possibly empty, keeping the order that reload gave.
		return list.toArray(new FileData[list.size()]);
	}

	/**
	 * Reports that the input need not be validated before execute runs.
	 */
	public boolean isActivityInputValidationRequired() {
		return false;
	}
}
