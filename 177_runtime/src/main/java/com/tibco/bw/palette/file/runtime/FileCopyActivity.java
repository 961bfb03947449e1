/*
 * Copies a file, a directory, or every entry matching a name pattern to a destination, as a
 * synchronous process activity. execute takes the source and destination names from the input, or
 * from the configuration when the input leaves them empty. A plain source becomes a one-entry
 * list, while a name that isRegex flags is searched in its parent directory with FileLister.
 * checkRequirements then validates that list and prepares the destination, and copySources copies
 * each entry, recursing through copyDirectory. Each failure tags the tracing span, when present,
 * with ErrorMessage and throws an activity fault.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.CopyFile;
import com.tibco.bw.palette.file.runtime.fault.FileIOExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
import com.tibco.bw.palette.file.runtime.fault.IllegalCopyExceptionFault;
import com.tibco.bw.palette.file.runtime.util.FileConstants;
import com.tibco.bw.palette.file.runtime.util.FileEventData;
import com.tibco.bw.palette.file.runtime.util.FileLister;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The FileCopyActivity class provides the runtime implementation for the FileCopy activity. The runtime implementation enables the activity to copy files and directories.
 */
public class FileCopyActivity<N> extends SyncActivity<N> implements FileConstants {

	/**
	 * Supplies the fallback names and the overwrite, include-subdirectories and
	 * create-missing-directories switches read throughout the copy.
	 */
	@Property
	public CopyFile	activityConfig;
	
	
	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		Span activitySpan = context.getActivitySpan();
		
		
		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
					new Object[] { "start eval() of FileCopy Activity" }); //$NON-NLS-1$ //$NON-NLS-2$	
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
					new Object[] { "Input received:" + input }); //$NON-NLS-1$ //$NON-NLS-2$
		}

		
		String fromFileName = null;
		
		
		
		try {
			fromFileName = FileEventData.getFileRenameInputFromFileName(input,context.getXMLProcessingContext());
		} catch (Exception e) {			
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
			}
			
			throw new ActivityFault(activityContext, e);
		}
		// Only null or an exactly empty string falls back to the configured name; a name of only
		// spaces is kept and then rejected by the trimmed check below.
		if (fromFileName == null || "".equals(fromFileName)) {
			fromFileName = activityConfig.getFromFilename();
		}
		
		if (activitySpan != null) {
			activitySpan.setTag("From File", fromFileName);
		}
		
		// Absent and blank names both end in FileNotFoundFault with EX_FILE_NOT_FOUND_INPUT before
		// any file system access.
		if (fromFileName == null || fromFileName.trim().equals("")) {
			
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT);
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			
			throw new FileNotFoundFault(activityContext,locMsg,fromFileName);
			
		}
		
		// check if fromFile is a valid file name
		FileEventData.validateFileName(fromFileName,activityContext);
		
		//Get the To file name
		String toFileName = null;
		try {
			toFileName = FileEventData.getFileRenameInputToFileName(input,context.getXMLProcessingContext());
		} catch (Exception e) {
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
			}
			throw new ActivityFault(activityContext, e);
		}
		if (toFileName == null || "".equals(toFileName)) {
			toFileName = activityConfig.getToFilename();
		}
		
		
		if (activitySpan != null) {
			activitySpan.setTag("To File", toFileName);
		}
		
		if (toFileName == null || toFileName.trim().equals("")) {
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT);
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			
			throw new FileNotFoundFault(activityContext,locMsg,toFileName);
		}

		// check if toFile is a valid file name
		FileEventData.validateFileName(toFileName,activityContext);
		
		File fromFile = FileEventData.getFile(fromFileName);
		File toFile = FileEventData.getFile(toFileName);

		if (!this.isRegex(fromFile.getName())) {

			List list = new ArrayList();
			list.add(fromFile);
			this.checkRequirements(fromFile,toFile,list, activitySpan);
			
			if(getActivityLogger().isDebugEnabled()) {
				getActivityLogger().debug(
						BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
						new Object[] { "Copy file from [" +  fromFile.getAbsolutePath() + "] to [" + toFile.getAbsolutePath() + "]"}); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			boolean result = false;
			
			result = this.copySources(list,fromFile,toFile,activitySpan);
			
			if(getActivityLogger().isDebugEnabled()) {
				getActivityLogger().debug(
						BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
						new Object[] { "exit eval() of CopyFile activity with the following output:\n " + result }); //$NON-NLS-1$
			}
				
			
		} else {

			
			String pattern = fromFile.getName();
			File dir = fromFile.getParentFile();
			// The whole last component, extension included, is the pattern, and the subdirectory
			// switch is set before the parent directory is searched.
			FileLister fl = new FileLister(pattern);
			fl.setIncludeSubDirectories(activityConfig.isIncludeSubDirectories());
			
			
			fl.searchTopLevelDir(dir);

			List list = fl.getResults();

			this.checkRequirements(fromFile,toFile,list, activitySpan);
			
			if(getActivityLogger().isDebugEnabled()) {
				getActivityLogger().debug(
						BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
						new Object[] { "Copy file from [" +  fromFile.getAbsolutePath() + "] to [" + toFile.getAbsolutePath() + "]"}); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			boolean result = false;
			
			result = this.copySources(list,fromFile,toFile,activitySpan);
			
			if(getActivityLogger().isDebugEnabled()) {
				getActivityLogger().debug(
						BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
						new Object[] { "exit eval() of CopyFile activity with the following output:\n " + result }); //$NON-NLS-1$
			}
		}
		
		// No output document is produced; finishing without a fault is the only sign of success.
		return null;
	}

	/**
	 * Strips the final extension with [.][^.]+$ and returns true if any remaining character is a
	 * regex metacharacter or one of : ! \. For example, report.txt becomes report (false), *.txt
	 * becomes * (true), and a.b.txt becomes a.b (true because of the dot).
	 */
	public boolean isRegex(String fromFileName) {
		boolean isRegex = false;
		
		String fileName = fromFileName.replaceFirst("[.][^.]+$", "");
		Pattern regex = Pattern.compile("[$^()\\[\\]{}*+?.|:!\\\\]");
		Matcher regexMatcher = regex.matcher(fileName);
		isRegex = regexMatcher.find();
		
		return isRegex;
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}

	/**
	 * Copies the entries in list order and stops at the first failure, leaving earlier copies in
	 * place. Each entry goes inside an existing destination directory under its own name;
	 * otherwise the destination path itself is the target. Returns true whenever it returns.
	 */
	private boolean copySources(List list, File fromFile, File toFile, Span activitySpan) throws ActivityFault {
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			File source = (File)itr.next();
			
			
			File target = toFile;
			if (toFile.exists() && toFile.isDirectory()) {
				File tFile = new File(toFile, source.getName());
				// A same-named entry inside the destination directory is a fault unless overwrite
				// is set, in which case it is deleted first; File.delete fails on a non-empty
				// directory, giving EX_FILE_NOT_REMOVED.
				if (tFile.exists()) {
					if (!activityConfig.isOverwrite()) {
						
						Object[] param = new Object[2];
						param[0] = fromFile.getAbsolutePath();
						param[1] = toFile.getAbsolutePath();
						LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_CANNOT_OVERWRITE, param);
						
						if (activitySpan != null) {
							activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
						}
						
						throw new IllegalCopyExceptionFault(activityContext,locMsg,toFile.getAbsolutePath(),fromFile.getAbsolutePath());
					} else {						
						this.removeFile(tFile, activitySpan);
					}
				}
				
				if(source.isDirectory()) {
					target = tFile;
				} 
			}
				
				try {
					if(source.isFile()) {
						
						// A file copied to a directory lands under its own name, so a.txt copied
						// to the directory /out becomes /out/a.txt.
						if (toFile.isDirectory()) {
							target = new File(toFile, source.getName());
						}
						FileEventData.copyFile(source,target);
					} else {
						copyDirectory(source,target);
					}
					
				} catch (Exception ex) {
					
					Object[] param = new Object[2];
					param[0] = fromFile.getAbsolutePath();
					param[1] = toFile.getAbsolutePath();
					LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_CANNOT_COPY_FILE, param);
					
					if (activitySpan != null) {
						activitySpan.setTag("ErrorMessage", ex.getLocalizedMessage());
					}
					
					throw new FileIOExceptionFault(activityContext, locMsg, ex);
				}
		}
		
		return true;
	}

	/**
	 * Recursively copies srcDir into dstDir, creating only dstDir itself with mkdir, so its parent
	 * must already exist. Files in each visited directory are always copied, but nested
	 * directories are entered only when include-subdirectories is set. A non-directory srcDir is
	 * copied as one file.
	 */
	public void copyDirectory(File srcDir, File dstDir) throws IOException, Exception {

		if (srcDir.isDirectory()) {
			if (!dstDir.exists()) {
				dstDir.mkdir();
			}

			String[] children = srcDir.list();
			for (int i = 0; i < children.length; i++) {
				File srcFile = new File(srcDir, children[i]);
				
				if (activityConfig.isIncludeSubDirectories() || (srcFile.isDirectory() == false)) {
					copyDirectory(srcFile, new File(dstDir, children[i]));
				}
			}
		} else {
			FileEventData.copyFile(srcDir, dstDir);
		}
	}

	/**
	 * Runs before any copying and rejects an empty list, a missing entry, a directory onto an
	 * existing file, a forbidden overwrite, or several entries onto one file. It also prepares the
	 * destination by deleting or creating it.
	 */
	private void checkRequirements(File fromFile, File toFile, List list, Span activitySpan) throws ActivityFault {
		
		if (list == null || list.isEmpty()) {
			
			Object[] params = new Object[1];
			params[0] = fromFile;
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND, params);
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			
			throw new FileNotFoundFault(activityContext, locMsg, fromFile.getAbsolutePath());
		}
		
		int fCnt = 0;
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			File f = (File)itr.next();
			if (!f.exists()) {
				
				Object[] params = new Object[1];
				params[0] = f;
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND, params);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new FileNotFoundFault(activityContext,locMsg,f.getAbsolutePath());
			}
			fCnt++;
		}

		
		
		// With one entry, an existing destination directory needs no work here, because
		// copySources places the entry inside it.
		if (list.size() == 1) {
			
			if (fromFile.isDirectory() && toFile.exists() && toFile.isFile()) {
				
				Object[] param = new Object[2];
				param[0] = fromFile.getAbsolutePath();
				param[1] = toFile.getAbsolutePath();
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_CANNOT_COPY_DIR_TO_FILE, param);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new IllegalCopyExceptionFault(activityContext, locMsg, toFile.getAbsolutePath(), fromFile.getAbsolutePath());
			}
			
			if (toFile.exists()) {
				
				if (toFile.isFile()) {
					if (!activityConfig.isOverwrite()) {
						
						Object[] param = new Object[2];
						param[0] = fromFile.getAbsolutePath();
						param[1] = toFile.getAbsolutePath();
						LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_CANNOT_OVERWRITE, param);
						
						if (activitySpan != null) {
							activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
						}
						
						throw new IllegalCopyExceptionFault(activityContext,locMsg,toFile.getAbsolutePath(),fromFile.getAbsolutePath());
							
					} else {						
						// The existing destination file is deleted here, before copySources writes
						// to that path.
						this.removeFile(toFile, activitySpan);
					}
				}
				
			} else {
											
				// A missing destination needs an existing or creatable parent; for a directory
				// source the destination itself is then created, one level, so the copy can fill
				// it.
				this.checkCreateIntermediateDirectories(toFile, activitySpan);
				
				if (fromFile.isDirectory()) {
					toFile.mkdir();
				}
			}
						
		} else {
			
			if (fCnt > 1 && toFile.exists() && toFile.isFile()) {
				
				Object[] param = new Object[2];
				param[0] = fromFile.getAbsolutePath();
				param[1] = toFile.getAbsolutePath();
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_CANNOT_MULTIPLE_FILES_TO_A_FILE, param);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new IllegalCopyExceptionFault(activityContext,locMsg,toFile.getAbsolutePath(), fromFile.getAbsolutePath());
			}
			
			// Appending the destination's own name makes the destination the parent that is
			// checked. For example, /out/batch is checked as /out/batch/batch, so /out/batch
			// itself is created by mkdirs when missing directories are allowed. The reassignment
			// stays local.
			toFile = new File(toFile, toFile.getName());
			this.checkCreateIntermediateDirectories(toFile, activitySpan);
		}
	}

	/**
	 * File.delete signals failure only by returning false, which becomes FileIOExceptionFault with
	 * EX_FILE_NOT_REMOVED and the absolute path.
	 */
	private void removeFile(File toFile, Span activitySpan) throws ActivityFault {

		boolean removed = toFile.delete();
		if (!removed) {
			
			Object[] param = new Object[1];
			param[0] = toFile.getAbsolutePath();
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_REMOVED, param);
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			
			throw new FileIOExceptionFault(activityContext,locMsg);
		}
	}

	/**
	 * A missing parent is a fault when creation is disabled; otherwise mkdirs builds the whole
	 * chain, and its result is not checked.
	 */
	private void checkCreateIntermediateDirectories(File toFile,
			Span activitySpan) throws ActivityFault {
		
		File toFileParent = toFile.getParentFile();
		if (!toFileParent.exists()) {
			if (!activityConfig.isCreateMissingDirectories()) {
				
					Object[] param = new Object[1];
					param[0] = toFileParent.getAbsolutePath();
					LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_CANNOT_CREATE_MISSING_DIRS, param);
					
					if (activitySpan != null) {
						activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
					}
					
					throw new FileIOExceptionFault(activityContext,locMsg);
			} else {
				
				toFileParent.mkdirs();
			}
		}
	}
}
