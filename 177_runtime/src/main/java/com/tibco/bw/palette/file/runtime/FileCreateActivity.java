/*
 * Creates an empty file or a directory at a name taken from the input, or from the configuration
 * when the input gives none. execute validates the name and uses the create-directory switch to
 * pick createFile or createDirectory. Both resolve an absolute path, then refuse or delete an
 * existing entry depending on overwrite, then create parents or the directory. Both build their
 * output through FileEventData.evalCreateFile. Failures tag the tracing span when present and
 * throw an activity fault.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.runtime.fault.FileAlreadyExistsExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileIOExceptionFault;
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
import java.io.IOException;

/**
 * The FileCreateActivity class provides the runtime implementation for the FileCreate activity. The runtime implementation enables the activity to create the file or directory.
 */
public class FileCreateActivity<N> extends SyncActivity<N> implements FileConstants{
	/**
	 * Supplies the fallback name and the create-directory, overwrite and
	 * create-missing-directories switches.
	 */
	@Property
	public CreateFile	activityConfig;

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		Span activitySpan = context.getActivitySpan();	
		
		if ( getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
					new Object[] { "start eval() of FileCreate Activity" }); 
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
					new Object[] { "Input received:" + input }); 
		}

		String fileName = null;
		
		try {
			fileName = FileEventData.getInputFileName(input, context.getXMLProcessingContext());
		} catch (Exception e) {
			// Adding the exception to tracing
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
			}
			
			throw new ActivityFault(activityContext, e);
		}
		
		// Only null or an exactly empty string falls back to the configured name; validateFileName
		// then checks whatever name results.
		if (fileName == null || "".equals(fileName)) {
			
			fileName = activityConfig.getFileName();
		}
		
		if (activitySpan != null) {
			activitySpan.setTag("File Name", fileName);
		}

		FileEventData.validateFileName(fileName,activityContext);

		N output = null;

		// Both branches return the document built by evalCreateFile for the created path.
		if (!activityConfig.isCreateDirectory()) {
			output = this.createFile(fileName, context, activitySpan);
		} else {
			output = this.createDirectory(fileName, context, activitySpan);
		}
		
		if ( getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
					new Object[] { "exit eval() of CreateFile Activity" }); 
			getActivityLogger().debug(
					BWFilePaletteMessageBundle.DEBUG_FORMAT1, 
					new Object[] { "Output generated:" + output }); 
		}
		return output;
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}

	private N createFile(String fileName, ProcessContext<N> context, Span activitySpan) throws ActivityFault {
	
		// A relative name is resolved against the JVM's working directory, and fullName is the
		// path reported in faults and output.
		File aFile = new File(fileName);
		String fullName = aFile.getAbsolutePath();
		File file = new File(fullName);		
		if (file.exists()) {
			if (!activityConfig.isOverwrite()) {
				
				Object[] param = new Object[1];
				param[0] =file;
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_ALREADY_EXISTS, param);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new FileAlreadyExistsExceptionFault(activityContext, locMsg, fullName);
				
				
			}
		}
		
		
		// Reached with an existing entry only when overwrite is set; it is deleted so creation
		// starts fresh, and File.delete failing on a non-empty directory gives
		// EX_FILE_NOT_REMOVED.
		if (file.exists()) {
			boolean delete = file.delete();
			
			if (!delete) {
				
					Object[] param = new Object[1];
					param[0] = fullName;					
					LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_REMOVED, param);
					
					if (activitySpan != null) {
						activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
					}
					
					throw new FileIOExceptionFault(activityContext, locMsg);
			}
		}
		
		
		// mkdirs returns false both on failure and when the parent already exists, so only a
		// parent still missing is a fault. With the switch off, a missing parent makes
		// createNewFile throw IOException instead.
		if (activityConfig.isCreateMissingDirectories()) {
			File parent = file.getParentFile();
			boolean createParentDirs = parent.mkdirs();
			if (!createParentDirs) {
				if (!parent.exists()) {
				
					Object[] param = new Object[2];
					param[0] = fullName;
					param[1] = parent.getAbsolutePath();
					LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_CREATED, param);
					
					if (activitySpan != null) {
						activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
					}
					
					throw new FileIOExceptionFault(activityContext, locMsg);
				}
			}
		}
		
		File newFile = new File(fullName);
		try {
			// Its boolean result is ignored; only an IOException becomes a fault, carrying the
			// exception message and the bare file name.
			newFile.createNewFile();
		} catch (IOException e) {
			
			Object[] param = new Object[2];
			param[0] = e.getMessage();
			param[1] = file.getName();
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_ERROR_WHILE_CREATING, param);
			
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
			}
			
			throw new FileIOExceptionFault(activityContext, locMsg, e);
		}
		
		FileData fileData = new FileData(fullName);
		
		return FileEventData.evalCreateFile(fileData, context.getXMLProcessingContext(), activityConfig);
	}

	/**
	 * Shares createFile's existence and overwrite handling, then uses mkdirs when missing
	 * directories may be created, or mkdir, which fails if the parent is absent.
	 */
	private N createDirectory(String fileName, ProcessContext<N> context, Span activitySpan) throws ActivityFault {		

		File aFile = new File(fileName);
		String fullName = aFile.getAbsolutePath();
		File file = new File(fullName);
		if (file.exists()) {
			if (!activityConfig.isOverwrite()) {
				
				Object[] param = new Object[1];
				param[0] = file;
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_ALREADY_EXISTS, param);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new FileAlreadyExistsExceptionFault(activityContext, locMsg, file.getAbsolutePath());
			}
		}
		
		boolean result = false;
		
		if (file.exists()) {
			boolean delete = file.delete();
			
			if (!delete) {				
				Object[] param = new Object[1];
				param[0] = fullName;					
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_REMOVED, param);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new FileIOExceptionFault(activityContext, locMsg);
			}
		}

		if (activityConfig.isCreateMissingDirectories()) {
			result = file.mkdirs();
		} else {
			result = file.mkdir();
		}
		
		// mkdir and mkdirs also return false when the directory already exists, so only a
		// still-missing directory is a fault. For example, /data/a/b with /data/a absent and the
		// switch off fails mkdir and gives EX_FILE_NOT_CREATED.
		if (!result) {
			if (!file.exists()) {
				
				Object[] param = new Object[2];
				param[0] = fullName;
				param[1] = file.getAbsolutePath();
				LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_CREATED, param);
				
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
				}
				
				throw new FileIOExceptionFault(activityContext, locMsg);
			}
		}
		
		FileData fileData = new FileData(fullName);
		return FileEventData.evalCreateFile(fileData, context.getXMLProcessingContext(), activityConfig);
	}
}
