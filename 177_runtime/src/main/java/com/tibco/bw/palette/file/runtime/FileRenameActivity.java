package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.RenameFile;
import com.tibco.bw.palette.file.runtime.fault.FileAlreadyExistsExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileIOExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
import com.tibco.bw.palette.file.runtime.fault.IllegalRenameExceptionFault;
import com.tibco.bw.palette.file.runtime.util.FileConstants;
import com.tibco.bw.palette.file.runtime.util.FileData;
import com.tibco.bw.palette.file.runtime.util.FileEventData;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.File;

/**
 * Synchronous activity that renames or moves a file or directory. Every failure path tags the span
 * with ErrorMessage before throwing its fault, so the trace shows the cause.
 */
public class FileRenameActivity<N> extends SyncActivity<N> implements FileConstants{
    @Property
	public RenameFile activityConfig;

	/**
	 * <brief-description>  Renames a file </brief-description>
	 * <description-list>
	 *    <item>
	 *	    Renames a file. It takes a file name and <br/>
	 *      a new name as input and performs <br/>
	 *      the rename. <br/>
	 *    </item>
	 *    <item>
	 *      An ActivityFault will be thrown to the next level <br/>
	 *      of activity if an exception occurs. <br/>
	 *    </item>
	 * </description-list>
	 * <param name="input"> The input list. </param>
	 * <param name="context"> The ProcessContext <br/>
	 * 	      used to read the 'from file' and 'to file' input values; the activity configuration <br/>
	 * 		  values are used when they are not provided in the input. </param>
	 * <return> The output list </return>
	 * <exceptions> Exceptions: ActivityFault </exceptions>
	 */

	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		// The span may be null when tracing is off, so every tag below is guarded.
		Span activitySpan = context.getActivitySpan ();
		if (getActivityLogger().isDebugEnabled()){
			Object[] args =  {"start eval() of FileRename Activity"};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);
			
			args =  new Object[] {"Input received:" + input};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);
			
		}

		// 1. Obtain the input data.
		String fromFileName = null;
		try {
			fromFileName = FileEventData.getFileRenameInputFromFileName(input,context.getXMLProcessingContext()); 
		} catch(Exception e){
			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", e.getLocalizedMessage());
			throw new ActivityFault (activityContext, e);
		}


		// A null or empty input name falls back to the configured name; a non-empty input always
		// wins. Validation runs on the resolved value, so an empty configured name is still
		// checked.
		if (fromFileName == null || "".equals(fromFileName)) {
			fromFileName = activityConfig.getFromFilename();
		}
		FileEventData.validateFileName(fromFileName,activityContext);

		String toFileName = null;
		try {
			toFileName = FileEventData.getFileRenameInputToFileName(input,context.getXMLProcessingContext());
		} catch(Exception e){
			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", e.getLocalizedMessage());
			throw new ActivityFault (activityContext, e);
		}

		if (toFileName == null || "".equals(toFileName)) {
			toFileName = activityConfig.getToFilename();
		}
		FileEventData.validateFileName(toFileName, activityContext);
		// The source is checked before the destination is resolved or touched, so a missing source
		// fails without deleting or creating anything at the destination.
		File fromFile = FileEventData.getFile(fromFileName);

		// Check if we need to throw the FileNotFoundFault
		checkSourceFileExists(fromFile, activitySpan);

		File toFile = FileEventData.getFile(toFileName);

		// Prepare the destination directory
		prepareTheDestinationDirectory(toFile, fromFile, activitySpan);

		// Directories may only be renamed within their parent directory
		checkDirectoryMoveException(fromFile, toFile,activitySpan);

		if (getActivityLogger().isDebugEnabled())
		{
			Object[] args =  {"rename file from [" + fromFileName + "] to [" + toFileName + "]"};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		if (activitySpan != null) {			
			activitySpan.setTag ("From File", fromFileName);
	    	activitySpan.setTag ("To File", toFileName);
		}
		// Reached only after all checks pass; the destination may already have been deleted or its
		// parents created by this point.
		N result = renameFile(fromFile, toFile, context, activitySpan);
		if (getActivityLogger().isDebugEnabled())
		{
			Object[] args =  {"exit eval() of RenameFile Activity"};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);

			args =  new Object[] {"Output generated:" + result};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		return result;
	}

	/**
	 * Framework input validation is off; execute passes each resolved name to validateFileName
	 * instead.
	 */
	public boolean isActivityInputValidationRequired() {
		return false;
	}
	// private APIs
	/**
	 * Check if we need to throw the FileNotFoundFault
	 * @param fromFile
	 */
	private void checkSourceFileExists(File fromFile, Span activitySpan) throws ActivityFault {
		if (!fromFile.exists()) {
			Object[] params = new Object[1];
			// The File itself goes into the message (via toString); the fault carries the absolute
			// path.
			params[0] = fromFile;
	        LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND, params);
	        
	        if (activitySpan != null)
	        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
	        
	        throw new FileNotFoundFault (activityContext, locMsg, fromFile.getAbsolutePath());
		}
	}

	/**
	 * Prepare the destination directory
	 * @param toFile
	 * @throws ActivityFault
	 */
	private void prepareTheDestinationDirectory(File toFile, File fromFile, Span activitySpan) throws ActivityFault {
		// If the destination exists, it may throw IllegalRenameFault if file types (folder or file) are not consistent.
	    // Also, if overwrite attribute is true, the existing file/directory will be removed
		if (toFile.exists()) {
		    // The type check runs before the overwrite step, so an existing directory is never
		    // deleted to make room for a file, or the reverse.
		    checkFileTypesConsistency(fromFile, toFile, activitySpan);
			// Reached only when the destination exists; with overwrite off this always throws.
			checkOverwriteProperty(toFile, activitySpan);
		} else {
			// Only a missing destination needs its parent prepared.
			checkCreateIntermediateDirectories(toFile, activitySpan);
		}
	}
	
	/**
	 * Check if we need to throw FileIOExceptionFault
	 * For moving a directory, it can only be moved within its parent, no sub directories are supported
	 * @param fromFile
	 * @param toFile
	 * @throws ActivityFault
	 */
	private void checkDirectoryMoveException(File fromFile, File toFile, Span activitySpan) throws ActivityFault {
		// Plain files may move to any directory; only directories are limited to their current
		// parent.
		if (fromFile.isDirectory()) {
			File fromFileParent = fromFile.getParentFile();
			File toFileParent = toFile.getParentFile();
			
			// getAbsolutePath does not resolve "." or "..", so the same parent spelled two ways
			// compares as different and faults.
			String fromFileParentPath = fromFileParent.getAbsolutePath();
			String toFileParentPath = toFileParent.getAbsolutePath();

			if (!fromFileParentPath.equals(toFileParentPath)) {
				Object [] params = new Object[1];
				params[0] = activityContext.getActivityName();
		        LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_DIRECTORY_MOVE, params);
		        
		        if (activitySpan != null)
		        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
		        
				throw new FileIOExceptionFault(activityContext,locMsg);
			}
		}
	}

	/**
	 * Check if we need throw IllegalRenameFault when file types (folder or file) are not consistent
	 * @param fromFile
	 * @param toFile
	 * @throws ActivityFault
	 */
	private void checkFileTypesConsistency(File fromFile, File toFile, Span activitySpan) throws ActivityFault {
		// Same as comparing the two isDirectory() results; both paths exist at this point.
		boolean consistent = (fromFile.isDirectory() && toFile.isDirectory())
								|| (!fromFile.isDirectory() && !toFile.isDirectory());
		if (!consistent) {
			Object [] param = new Object[2];
			param[0] = fromFile.getAbsolutePath();
			param[1] = toFile.getAbsolutePath();
	        LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_ILLEGAL_RENAME, param);
	        
	        if (activitySpan != null)
	        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
	        
			throw new IllegalRenameExceptionFault (activityContext, locMsg, fromFile.getAbsolutePath(), toFile.getAbsolutePath());
		}
	}

	/**
	 * Check Overwrite Property, if overwrite is false, it will throw FileAlreadyExistsExceptionFault,
	 * otherwise it will delete the destination file/directory if it exists
	 * @param toFile
	 * @throws ActivityFault
	 */
	private void checkOverwriteProperty(File toFile, Span activitySpan) throws ActivityFault {
		boolean overwrite = activityConfig.isOverwrite();

		if (!overwrite) {
			Object[] param = new Object[1];
			param[0] = toFile;
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_ALREADY_EXISTS, param);
			
			if (activitySpan != null)
	        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
			
			throw new FileAlreadyExistsExceptionFault(activityContext, locMsg, toFile.getAbsolutePath());

		} else {
			// File.delete removes a directory only if it is empty, so overwriting a non-empty
			// directory ends in FileIOExceptionFault.
			boolean removed = toFile.delete();

			// file cannot be removed, throws exception
			if (!removed) {
				Object[] param = new Object[1];
				param[0] = toFile.getAbsolutePath();
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_REMOVED, param);
				
				if (activitySpan != null)
		        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
				
				throw new FileIOExceptionFault(activityContext,locMsg);
			}
		}
	}

	/**
	 * Check Create Intermediate Directories property, if it's true, it will create the intermediate directories,
	 * otherwise it will throw FileNotFoundFault
	 * @param toFile
	 * @throws ActivityFault
	 */
	private void checkCreateIntermediateDirectories(File toFile, Span activitySpan) throws ActivityFault{
		File toFileParent = toFile.getParentFile();

		// Only the immediate parent is tested; mkdirs creates the whole missing chain in one call.
		if (!toFileParent.exists()) {
			boolean createDestinationDirectories = activityConfig.isCreateDestinationDirectories();
			if (!createDestinationDirectories) {
				Object [] params = new Object[1];
				params[0] = toFileParent;
				LocalizedMessage locMsg = new LocalizedMessage (BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND, params);
				
				if (activitySpan != null)
		        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
				
				throw new FileNotFoundFault (activityContext, locMsg, toFileParent.getAbsolutePath());
			} else {
				toFileParent.mkdirs();
			}
		}
	}

	/**
	 * Rename file using File API fromFile.renameTo(toFile), it may failed on some platform, 
	 * when renames failed, it will use copy and delete to do the file renaming
	 * @param fromFile
	 * @param toFile
	 * @throws ActivityFault
	 */
	private N renameFile(File fromFile, File toFile, ProcessContext<N> pc, Span activitySpan) throws ActivityFault {
		// renameTo reports failure by returning false rather than throwing, for example when
		// moving across file systems.
		boolean renamed = fromFile.renameTo(toFile);

		if (!renamed) {
			// Falls back to copy then delete; a false result here leaves the source in place.
			renamed = doCopyAndRemove(fromFile, toFile, activitySpan);
			if (!renamed) {
				Object[] param = new Object[2];
				param[0] = fromFile.getAbsolutePath();
				param[1] = toFile.getAbsolutePath();
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_RENAMED, param);
				
				if (activitySpan != null)
		        	activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());
				
				throw new FileIOExceptionFault (activityContext, locMsg);
			}
		}

		// rename is done
		FileData newFile = new FileData(toFile.getAbsolutePath());

		N result = FileEventData.evalRenameFile(newFile, pc. getXMLProcessingContext(), activityConfig);
		return result;
	}
	/**
	 * Use copy and delete for renaming the file
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	private boolean doCopyAndRemove(File fromFile, File toFile, Span activitySpan) {
		
		try {
			// Any exception from the copy becomes false; its message is kept only on the span, and
			// renameFile raises the rename fault.
			FileEventData.copyFile(fromFile, toFile);
		} catch (Exception e) {
			if (activitySpan != null)
	        	activitySpan.setTag ("ErrorMessage", e.getLocalizedMessage());
			return false;
		}

		// The source is deleted only after the copy completed.
		boolean removed = fromFile.delete();

		if (!removed) {
			//remove now, since it has been copied to destination, clean up.
			toFile.delete();
			return false;
		}

		return true;
	}
}
