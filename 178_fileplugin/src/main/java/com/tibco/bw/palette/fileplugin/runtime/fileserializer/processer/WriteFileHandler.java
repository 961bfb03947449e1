/*
 * Writes serialized text into a work-in-progress (WIP) file in the working directory, then hands
 * the finished file over to the output directory. The constructor fixes the WIP path and charset;
 * checkAndCreateWipFile opens an appending writer; write validates the directory and buffers text;
 * closeFile flushes, optionally renames with a timestamp or sequence number, moves or appends the
 * file to the output directory and runs a post-processing script. writeToFile joins these steps:
 * in JOB mode every call opens, writes and closes, while in TIMER mode the file stays open for
 * later calls. A progress file, handled through progressFileProcessor, keeps the next sequence
 * number between runs, and getProgressFileName and initProgressFile must set it up before
 * sequence-number renaming is used.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAProcessingScript;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.AppendLocation;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.AppendType;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.OutputCreationMode;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.UIFields;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.WipCreationMode;
import com.tibco.bw.palette.fileplugin.runtime.utils.FACommonUtil;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;
import com.tibco.bw.runtime.ActivityContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Every method that touches the open writer is synchronized on this instance, so one handler can
 * be shared by concurrent callers without interleaving open, write and close.
 */
public class WriteFileHandler
  {
  /**
   * Path of the WIP file, built as working directory + "/" + file name; renames on disk never
   * update it, so the next open recreates a file at the base name.
   */
  private File wipFile;
  
  /**
   * Charset used both for the real writer and for the probe writer in
   * validateWorkingDirectoryAndFile.
   */
  private Charset fileContentEncoding;

  /**
   * Raw appending stream under bufferedWriter; it and bufferedWriter are both set while the WIP
   * file is open and both reset to null by closeFile.
   */
  private FileOutputStream fileOutputStream;
  
  /**
   * Null means no WIP file is open: checkAndCreateWipFile opens only when null, write silently
   * skips when null, and closeFile uses it to decide whether to flush.
   */
  private BufferedWriter bufferedWriter;
  
  /**
   * All settings (directories, file name, modes, encoding, script) are read from here on each
   * call, not copied, so later changes to this object take effect at the next operation.
   */
  private UIFields uiFields;
  
  /**
   * Holds the next file sequence number and persists it to the progress file; used only when the
   * append type is a sequence number.
   */
  private ProgressFileProcessor progressFileProcessor;

  /**
   * Mode string passed to the script runner so it knows the script runs after output.
   */
  public static final String POST = "post";
  
  /**
   * Encoding choice that means "use the separately configured encoding name".
   */
  public static final String OTHER = "other";
  
  /**
   * Fixes the WIP path and the charset once; the charset is not recomputed if the encoding
   * settings change later.
   */
  public WriteFileHandler(UIFields uiFields) 
    { 
    this.uiFields = uiFields;
    wipFile = new File(uiFields.getWorkingDirectory() + "/" + uiFields.getFileName());

    // A choice of "other" in any letter case switches to the free-text encoding field; for example
    // "OTHER" with other value "windows-1252" makes selectedEncoding "windows-1252".
    String selectedEncoding = uiFields.getFileContentEncoding().equalsIgnoreCase(OTHER) ? 
                              uiFields.getFileContentEncodingOther() : 
                              uiFields.getFileContentEncoding();

    fileContentEncoding = FACommonUtil.getCharSetFromName(selectedEncoding);
    
    progressFileProcessor = new ProgressFileProcessor();
    }

  /**
   * Opens the WIP file for appending when nothing is open yet, first moving any leftover WIP file
   * to the error directory in JOB mode; it returns true on success and throws otherwise, so it
   * never returns false.
   */
  public synchronized boolean checkAndCreateWipFile() throws FileSerializerException
    {
    // If bufferedWriter is not open or doesn't exist then only do this.
    if (bufferedWriter == null)
      {
      // The constructor always sets wipFile, so this only rebuilds the path if the field was
      // cleared elsewhere.
      if (wipFile == null)
        {
        wipFile = new File(uiFields.getWorkingDirectory() + "/" + uiFields.getFileName());
        }
      
      // In JOB mode every call starts from an empty file, so a file already present here can only
      // be a leftover from a failed earlier write (see writeToFile) and must not receive new data.
      if (WipCreationMode.JOB.getDescription().equalsIgnoreCase(uiFields.getWipCreationMode())
          && wipFile.exists())
        {
        // If some WIP file still exists then we need to take it to the Error directory.
        FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
        "File \"" + wipFile + "\" already exists in working directory");
  
        boolean fileProcessingStatus = true;
        
        // The third argument to moveFileToDirectory is passed as true here and in every other move
        // in this class.
        File destDir = new File(uiFields.getErrorDirectory()); 
        try
          {
          FAFileUtils.moveFileToDirectory(wipFile, destDir, true);
          }
        catch (FileNotFoundException ex)
          {
          fileProcessingStatus = false;
          }
        catch (IOException ex)
          {
          fileProcessingStatus = false;
          }
        // Both exception types collapse into one status flag so that a single error message and
        // FileSerializerException are raised for any move failure.
        if (!fileProcessingStatus)
          {
          Object[] args = new Object[] {"Could not move file \"" + wipFile +
          "\" from working directory to error directory"};
          FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
          throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
          }
        // Add timestamp of failure now.
        String newFileName = FAFileUtils.timestamp(uiFields.getErrorDirectory(), uiFields.getFileName(), true, true);
        // The moved file keeps its base name in the error directory, so it is renamed to the
        // timestamped name; renameTo returns false instead of throwing, hence the explicit check.
        File errorDirFile = new File(uiFields.getErrorDirectory() + "/" + uiFields.getFileName());
        
        if (!errorDirFile.renameTo(new File(uiFields.getErrorDirectory() + "/" + newFileName)))
          {
          Object[] args = new Object[] {"Could not add timestamp to name of the file \"" + wipFile +
          "\" while moving from working directory to error directory"};
          FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
          throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
          }
        FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
        "Moved \"" + wipFile + "\" to error directory");
        }
      
      try
        {
        // The file may already exist in TIMER mode, or in JOB mode when the error-directory step
        // did not apply; the stream below appends in either case.
        if (!wipFile.exists())
          {
          wipFile.createNewFile();
          }
        
        // Append mode keeps text from earlier writes when the file is reopened, and the writer
        // chain encodes with the configured charset.
        fileOutputStream = new FileOutputStream(wipFile, true); // appending true...
        OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, fileContentEncoding);
        bufferedWriter = new BufferedWriter(writer);
        
        }
      catch (IOException e)
        {
        Object[] args = new Object[] {"Could not create file \"" + wipFile +
        "\" in working directory"};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      }
    return true;
    }

  /**
   * Adds text to the open WIP file after checking the working directory and file again; text only
   * reaches the disk on a flush or on closeFile.
   */
  public synchronized void write(String fileContent) throws FileSerializerException
    {
    // Nothing to write to while the WIP file has not been opened.
    if (bufferedWriter == null)
      {
      // Returning silently means text passed before checkAndCreateWipFile is dropped without an
      // error.
      return;
      }
    
    try
      {
      // Validate working directory and WIP file before attempting to write in it
      // Working directory may have been deleted, removing the permissions on
      // working directory or the WIP file in the running case etc.
      validateWorkingDirectoryAndFile();
      
      // Text goes into the buffer; an IOException here or from the probe in validation becomes a
      // FileSerializerException with a write error message.
      bufferedWriter.write(fileContent);
      
      FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
      "Written data to file \"" + wipFile + "\"");
      }
    catch (IOException ex)
      {
      Object[] args = new Object[] {"Could not write to file \"" + wipFile +
      "\" in working directory"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
      }
    }
  
  /**
   * Re-checks, on every write, that the working directory and WIP file are still usable, in a
   * fixed order from directory existence to file permissions, and throws a validation
   * FileSerializerException at the first failure.
   */
  private void validateWorkingDirectoryAndFile() throws FileSerializerException
    {
    if (uiFields.getWorkingDirectory() == null || uiFields.getWorkingDirectory().isEmpty())
      {
      Object[] args = new Object[] {"Input field \"Working Directory\" cannot be null or empty"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }

    File wipDir = new File(uiFields.getWorkingDirectory());
    // This local shadows the wipFile field and is rebuilt from the current settings, so the checks
    // follow the configured path, not the path fixed in the constructor.
    File wipFile = new File(uiFields.getWorkingDirectory() + "/" + uiFields.getFileName());

    // There might be a possibility that some or all of the following have happened
    // in running case after starting the schedule.
     
    // 1) The working directory doesn't exist anymore.
    if (!wipDir.exists())
      {
      Object[] args = new Object[] {"Working Directory : \"" + uiFields.getWorkingDirectory() +
      "\" does not exist on file system"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }

    // 2) The working directory may not be a directory anymore.
    if (!wipDir.isDirectory())
      {
      Object[] args = new Object[] {"Working Directory : \"" + uiFields.getWorkingDirectory() +
      "\" is not a valid directory"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }

    // 3) The write permissions on the working directory may have been removed.
    if (!wipDir.canWrite())
      {
      Object[] args = new Object[] {"No write permissions on Working Directory : \"" + uiFields.getWorkingDirectory() + "\""};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }

    // 4) The WIP file may not exist anymore.
    if (!wipFile.exists())
      {
      Object[] args = new Object[] {"WIP file : \"" + uiFields.getWorkingDirectory() +
      "\" does not exist"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }

    // 5) The write permissions on the WIP file may have been removed.
    if (!wipFile.canWrite())
      {
      Object[] args = new Object[] {"No write permissions on Working Directory \": " + uiFields.getWorkingDirectory() + "\""};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }
    
    // 6) Lastly, try to create the output stream again and close it.
    // This will be true for other cases from above where there may exists 
    // some other conditions which caused error during writing to buffered writer
    try
      {
      // Opening and closing a second appending stream does not change the file's content but makes
      // the operating system report problems the checks above cannot see, such as a locked file.
      OutputStreamWriter validateWriter = new OutputStreamWriter(new FileOutputStream(wipFile, true), fileContentEncoding);
      BufferedWriter validateOut = new BufferedWriter(validateWriter);
      validateOut.close();
      }
    catch(IOException e)
      {
      Object[] args = new Object[] {"Error occurred while validating working directory and WIP file, probable cause : " + e.getMessage()};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_VALIDATION_ERROR_MSG.format(args));
      }
    }

  /**
   * Pushes buffered characters down to the file stream; it assumes the file is open, and closeFile
   * only calls it when bufferedWriter is set.
   */
  public synchronized void flush() throws FileSerializerException
    {
    try
      {
      bufferedWriter.flush();
      }
    catch (IOException ex)
      {
      Object[] args = new Object[] {"Error occurred while flushing data (bufferedWriter) to \"" + wipFile +
      "\" file. Probable cause : " + ex.getMessage()};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
      }
    }
  
  /**
   * Flushes the raw stream only; characters still held in bufferedWriter are not included until
   * flush runs, which is why closeFile also calls flush.
   */
  public synchronized void fflush() throws FileSerializerException
    {
    try
      {
      fileOutputStream.flush();
      }
    catch (IOException ex)
    {
    Object[] args = new Object[] {"Error occurred while flushing data (fileOutputStream) to \"" + wipFile +
    "\" file. Probable cause : " + ex.getMessage()};
    FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
    throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
    }
    }
  
  /**
   * Closes the open WIP file and, unless bOnExit is true, renames it, delivers it to the output
   * directory, advances the sequence number when used and runs the post-processing script, in that
   * order.
   */
  public synchronized void closeFile(boolean bOnExit) throws FileSerializerException
    {
    // With no WIP path there is nothing to close or move.
    if (wipFile == null)
      {
      return;
      }
    
    // Flush and close bufferedWriter as well as OutputStream if they are open.
    if (bufferedWriter == null)
      {
      // Nothing was opened; only go on if a WIP file is present.
      if (!wipFile.exists())
        {
        return;
        }
      }
    else 
      {
      try
        {
        // After both flushes the writer and stream are closed and nulled, so the next
        // checkAndCreateWipFile opens a new writer instead of reusing a closed one.
        fflush();
        flush();
        bufferedWriter.close();
        fileOutputStream.close();
        bufferedWriter = null;
        fileOutputStream = null;
        }
      catch (IOException e)
        {
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to output directory"};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      }

    // On exit the file is only closed, not moved to the output directory
    if (bOnExit)
      {
      return;
      }
    
    //
    // Move file from working to target directory
    //
    String fileName = uiFields.getFileName();
    // Returns null when no timestamp or sequence name applies, in which case the file keeps the
    // configured name.
    String modifyName = modifyWipFileName();
    if (modifyName != null)
      {
      fileName = modifyName;
      }
    // The move uses the possibly renamed name, because modifyWipFileName has already renamed the
    // file on disk.
    moveFileToOutputDirectory(fileName);
    // The counter is advanced only after a successful move, since any failure above throws first;
    // a failed move therefore reuses the same number next time.
    if (AppendType.SEQUENCE_NUMBER.getDescription().equals(uiFields.getAppendType()))
      {
      // After successfully moving WIP file to output directory, we again update progress file
      // to increase the sequence number so that next output fileName is suffixed with increased sequence number
      updateFileSequenceNumber();
      }
    // Execute post-processing script
    try
      {
      // Any exception from the script, including a malformed "command::" setting, is reported as a
      // post-processing FileSerializerException, after the file has already been delivered.
      executePostProcessingScript(uiFields.getOutputDirectory() + File.separator + fileName);
      }
    catch(Exception e)
      {
      Object[] args = new Object[] {"Error occurred while executing post processing script"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_POST_PROCESSING_SCRIPT_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_POST_PROCESSING_SCRIPT_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_POST_PROCESSING_SCRIPT_ERROR_MSG.format(args));
      }
    }

  /**
   * Delivers the WIP file named fileName to the output directory by either moving it (OVERWRITE)
   * or appending its content to a file of the same name (APPEND), and falls back to the error
   * directory when the append path fails.
   */
  private void moveFileToOutputDirectory(String fileName) throws FileSerializerException
    {
    String srcDir = uiFields.getWorkingDirectory();
    File srcFile = new File(srcDir + "/" + fileName);
    
    boolean fileProcessingStatus = true;
    
    // Exceptions from the move are thrown at once, so the error-directory fallback below is
    // reached only through the APPEND branch.
    if (OutputCreationMode.OVERWRITE.getDescription().equals(uiFields.getOutputCreationMode()))
      {
      File destDir = new File(uiFields.getOutputDirectory());
      try
        {
        FAFileUtils.moveFileToDirectory(srcFile, destDir, true);
        }
      catch (FileNotFoundException ex)
        {
        fileProcessingStatus = false;
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to output directory due to FileNotFoundException. Probable reason : " + ex.getMessage()};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      catch (IOException ex)
        {
        fileProcessingStatus = false;
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to output directory due to IOException. Probable reason : " + ex.getMessage()};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      }
    else if (OutputCreationMode.APPEND.getDescription().equals(uiFields.getOutputCreationMode()))
      {
      // if WIP file exists only than try to append into output directory file
      if (srcFile.exists())
        {
        // The target has the same name as the WIP file, so in APPEND mode repeated runs add to one
        // output file unless the name was timestamped or numbered.
        File destFile = new File(uiFields.getOutputDirectory() + "/" + fileName);
        try
          {
          // appendFile may report failure by returning false instead of throwing; that false value
          // leads to the error-directory branch below.
          fileProcessingStatus = FAFileUtils.appendFile(srcFile, destFile, uiFields.getOutputDirectory());
          }
        catch (FileNotFoundException ex)
          {
          fileProcessingStatus = false;
          Object[] args = new Object[] {"Could not move file \"" + wipFile +
          "\" from working directory to output directory due to FileNotFoundException. Probable reason : " + ex.getMessage()};
          FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
          throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
          }
       catch (IOException ex)
        {
        fileProcessingStatus = false;
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to output directory due to IOException. Probable reason : " + ex.getMessage()};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
        // The WIP file is deleted only after its content was appended, so a failed append leaves
        // the source in place for the error-directory move.
        if (fileProcessingStatus)
          {
          // Delete the WIP file from working directory
          if (srcFile.exists() && !srcFile.delete())
            {
            fileProcessingStatus = false;
            Object[] args = new Object[] {"Could not delete file \"" + wipFile +
            "\" from working directory"};
            FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
            throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
            }  
          }
        }
      else
        fileProcessingStatus = false;
      }
    // A false status here comes from appendFile returning false or from the WIP file being absent
    // in APPEND mode.
    if (fileProcessingStatus)
      {
      FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
          "Moved WIP file \"" + wipFile + "\" to output directory");
      }
    else
    {
    // If the property to move to error directory is given by user
    if (uiFields.getErrorDirectory() != null && !uiFields.getErrorDirectory().isEmpty())
      {
      // The error directory is optional; when it is empty the file stays in the working directory
      // and only the output failure below is thrown.
      File destDir = new File(uiFields.getErrorDirectory()); 
      boolean fileErrorDirStatus = true;
      try
        {
        FAFileUtils.moveFileToDirectory(srcFile, destDir, true);
        }
      catch (FileNotFoundException ex)
        {
        fileErrorDirStatus = false;
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to error directory due to FileNotFoundException. Probable reason : " + ex.getMessage()};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      catch (IOException ex)
        {
        fileErrorDirStatus = false;
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to error directory due to IOException. Probable reason : " + ex.getMessage()};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }

      if (!fileErrorDirStatus)
        {
        Object[] args = new Object[] {"Could not move file \"" + wipFile +
        "\" from working directory to error directory"};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      }

    // The file did not reach the output directory, so report the failure
    if (!fileProcessingStatus)
      {
      // This is thrown even after a successful error-directory move, so the caller always learns
      // that the output directory was not reached.
      Object[] args = new Object[] {"Could not move file \"" + wipFile +
      "\" from working directory to output directory"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
      }
    }
    }

  /**
   * Renames the WIP file on disk to a timestamped or sequence-numbered name and returns that name,
   * or null when the append type is neither.
   */
  private String modifyWipFileName() throws FileSerializerException
    {
    String newFileName = null;
    if (AppendType.TIMESTAMP.getDescription().equals(uiFields.getAppendType()))
      {
      if (AppendLocation.SUFFIX.getDescription().equals(uiFields.getAppendLocation()))
        {
        // For TIMESTAMP the fourth argument to timestamp is true for both locations; the third is
        // true for SUFFIX and false for PREFIX.
        newFileName = FAFileUtils.timestamp(uiFields.getWorkingDirectory(), uiFields.getFileName(), true, true);
        }
      else if (AppendLocation.PREFIX.getDescription().equals(uiFields.getAppendLocation()))
        {
        newFileName = FAFileUtils.timestamp(uiFields.getWorkingDirectory(), uiFields.getFileName(), false, true);
        }
      
      // If the append location is neither SUFFIX nor PREFIX, newFileName stays null and the rename
      // target ends in "/null".
      if (!wipFile.renameTo(new File(uiFields.getWorkingDirectory() + "/" + newFileName)))
        {
        Object[] args = new Object[] {"Could not add timestamp to name of the file \"" + wipFile +
        "\" while moving from working directory to output directory"};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      }
    else if (AppendType.SEQUENCE_NUMBER.getDescription().equals(uiFields.getAppendType()))
      {
      if (AppendLocation.SUFFIX.getDescription().equals(uiFields.getAppendLocation()))
        {
        // The sequence text comes from getFileSequenceNumber, which reads but does not advance the
        // counter; closeFile advances it after the move.
        newFileName = FAFileUtils.appendSequenceNumber(wipFile, uiFields.getWorkingDirectory(), uiFields.getFileName(), getFileSequenceNumber(), true);
        }
      else if (AppendLocation.PREFIX.getDescription().equals(uiFields.getAppendLocation()))
        {
        newFileName = FAFileUtils.appendSequenceNumber(wipFile, uiFields.getWorkingDirectory(), uiFields.getFileName(), getFileSequenceNumber(), false);
        }
      
      // renameTo gives false on failure, and the rename is checked before any move so a file is
      // never delivered under the wrong name.
      if (!wipFile.renameTo(new File(uiFields.getWorkingDirectory() + "/" + newFileName)))
        {
        Object[] args = new Object[] {"Could not add sequnece number to name of the file \"" + wipFile +
        "\" while moving from working directory to output directory"};
        FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
        throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG.format(args));
        }
      }
    // The returned name is what closeFile passes to moveFileToOutputDirectory and to the
    // post-processing script.
    return newFileName;
    }

  /**
   * Builds the sequence text of exactly the configured width; for example next number 7 and width
   * 3 give "007".
   */
  private String getFileSequenceNumber()
    {
    String seuenceNumber = progressFileProcessor.getNextFileSequence() + "";
    int seuenceSize = uiFields.getAppendSequenceNumWidth();
    // A number longer than the width no longer fits, so the counter is reset and read again; for
    // width 3 this applies when the next number reaches 1000.
    if (seuenceNumber.length() > seuenceSize)
      {
      progressFileProcessor.resetFileSeq();
      seuenceNumber = progressFileProcessor.getNextFileSequence() + "";
      }

    // Padding puts zeros in front through padRight; a number already of the full width is returned
    // unchanged.
    if (seuenceNumber.length() < seuenceSize)
      {
      seuenceNumber = padRight(seuenceNumber, seuenceSize, "0");
      }
    return seuenceNumber;
    }

  /**
   * Builds padding by repeating the padding string length minus input length times and puts it
   * before the input; for example ("42", 5, "0") gives "00042", while an input of length 5 or more
   * is returned as is.
   */
  public String padRight(String inputString, int length, String padding)
    {
    String result;
    String padStr = "";

    int strLength = inputString.length();

    if (strLength < length)
      {
      for (int i = 0; i < (length - strLength); i++)
        {
        padStr += padding;
        }
      }

    // An empty padding string means no padding was needed, so the input is returned as is.
    if (!padStr.equalsIgnoreCase(""))
      result = padStr + inputString;
    else
      result = inputString;

    return result;
    }

  /**
   * Runs the configured post-processing script for the delivered file path, doing nothing when no
   * script is configured.
   */
  private void executePostProcessingScript(String fileName)
    {
    if ((uiFields.getPostProcessingScriptFile() != null)
        && !"".equalsIgnoreCase(uiFields.getPostProcessingScriptFile()))
      {

      // Only slots 0 to 5 are filled below; the remaining slots of the 11 stay null.
      String[] params = new String[11];
      FAProcessingScript faProcessingScript = new FAProcessingScript();

      // A setting such as "command:: sh , run.sh" is split on commas into "command:: sh" and
      // "run.sh", then the first part on "::" gives command "sh" and command file "run.sh";
      // without a comma args[1] does not exist and the call throws.
      if (uiFields.getPostProcessingScriptFile().trim().startsWith("command::"))
        {
          String[] args = uiFields.getPostProcessingScriptFile().trim()
              .split("\\s*,\\s*");
          String[] commands = args[0].split("\\s*::\\s*");
          faProcessingScript.setCommand(commands[1]);
          faProcessingScript.setCommandFile(args[1]);
        }
      
      // Slot 0 keeps the raw script setting, slot 1 the full output path, slot 3 the user
      // arguments, slot 4 the output directory and slot 5 a status text.
      params[0] = uiFields.getPostProcessingScriptFile();
      params[1] = fileName;
      params[2] = "";
      params[3] = uiFields.getPostProcessingArguments();
      params[4] = uiFields.getOutputDirectory();
      params[5] = "";
      boolean bIsErrorExists = false;
      if (bIsErrorExists)
        {
        params[5] = "failed";
        }
      else
        {
        params[5] = "succeeded";
        }

      // POST tells the script runner which phase it is running in.
      faProcessingScript.postProcessing(params, WriteFileHandler.POST);

      }
    }

  /**
   * Moves the saved counter one step past the number just used, so the next output name gets the
   * following number.
   */
  private void updateFileSequenceNumber() throws FileSerializerException
    {
    int seuenceNumber = progressFileProcessor.getNextFileSequence();
    updateProgressFile(seuenceNumber + 1);
    }

  /**
   * Updates the in-memory value first, then writes the progress file, so a failed save still
   * leaves the in-memory value advanced.
   */
  private void updateProgressFile(int nextFileSequence) throws FileSerializerException
    {
    // We are passing next file sequence number to progress file
    progressFileProcessor.setNextFileSequence(nextFileSequence);
    progressFileProcessor.saveToFile();
    }
  
  /**
   * Prepares the progress file for sequence-number naming: it prefixes the progress directory when
   * one is set, loads an existing file or creates an empty one; other append types skip this
   * entirely.
   */
  public <N> void initProgressFile(String progressFileName) throws FileSerializerException
    {
    // When Append Sequence Number option is selected, we use progress file
    if(AppendType.SEQUENCE_NUMBER.getDescription().equalsIgnoreCase(uiFields.getAppendType()))
      {
      progressFileProcessor.setNeedProgress(true);

      // With no progress directory the name is relative, so the file lands in the process's
      // current working directory.
      if (uiFields.getProgressDirectory() != null && !"".equalsIgnoreCase(uiFields.getProgressDirectory()))
        {
          progressFileName = uiFields.getProgressDirectory() + File.separator + progressFileName;
        }
      progressFileProcessor.setProgressFileName(progressFileName);

      File progressFile = new File(progressFileName);
      // An existing file carries the counter from earlier runs, which is why it is loaded and not
      // recreated.
      if (progressFile.exists())
        {
        // Progress file already exists, load it
        progressFileProcessor.loadfromlocal();
        return;
        }
      else
        {
        try
          {
          // Only an empty file is created here; the counter is written to it later by saveToFile.
          progressFile.createNewFile();
          }
        catch(IOException ex)
          {
          Object[] args = new Object[] {"Error occurred while creating progress file. Probable cause : " + ex.getMessage()};
          FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
          throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
          }
        }
      }
    }
  
  /**
   * Builds a progress file name unique to this deployment, node, process and activity; for example
   * unit "orders.app", node "n1", appspace "s1", process "Main" and activity "Write" give
   * "_orders_n1_s1_Main_Write.prg".
   */
  public <N> String getProgressFileName(ActivityContext<N> activityContext) throws FileSerializerException
    {
    String progressFileName = "";
    try
      {
      String deploymentunitname = activityContext.getDeploymentUnitName();
      // Only the part before the first dot of the deployment unit name is kept.
      if (deploymentunitname.indexOf(".") != -1)
        {
        deploymentunitname = deploymentunitname.substring(0, deploymentunitname.indexOf("."));
        }
      progressFileName = "_" + deploymentunitname;
      // In "ftgroup" persistence mode the node name is left out, so every node of the group
      // computes the same file name.
      String persistenceMode = System.getProperty("bw.engine.persistenceMode");
      if ((persistenceMode != null) && persistenceMode.equalsIgnoreCase("ftgroup"))
        {
        if (FilePluginLoggingHelper.activityLogger.isTraceEnabled())
          {
            Object[] parameter = new Object[] { "Fault Tolerance is enabled" };
            FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_PARSER_TRACE_MSG, parameter);
          }

        }
      else
        {
        if (System.getProperty("bw.appnode") != null)
          {
          progressFileName += "_" + System.getProperty("bw.appnode");
          }
        }

      if (System.getProperty("bw.appspace") != null)
        {
        progressFileName += "_" + System.getProperty("bw.appspace");
        }
      progressFileName += "_" + activityContext.getProcessName();
      progressFileName += "_" + activityContext.getActivityName();
      // Any exception while building the name, such as a null deployment unit name, is turned into
      // a progress-file FileSerializerException.
      progressFileName += ".prg";

      return progressFileName;
      }
    catch(Exception e)
      {
      Object[] args = new Object[] {"Error occurred while processing and determining progress file name"};
      FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
      throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
      }
  }

  /**
   * Entry point for writing content: JOB mode produces one complete output file per call, TIMER
   * mode keeps appending to one open WIP file; any other WIP mode writes nothing.
   */
  public void writeToFile(String fileContent) throws FileSerializerException
    {
    if (WipCreationMode.JOB.getDescription().equals(uiFields.getWipCreationMode()))
      {
      synchronized (this)
        {
        // The whole open-write-close sequence is synchronized on this instance, so two calls
        // cannot mix text into one JOB file.
        checkAndCreateWipFile();
        try
          {
          write(fileContent);
          }
        catch (FileSerializerException e)
          {
          // Close without moving, so the next call sends the leftover WIP file to the error directory.
          closeFile(true);
          // The file is left unmoved in the working directory, where the next JOB-mode
          // checkAndCreateWipFile sends it to the error directory.
          throw e;
          }
        // A normal close delivers the file, so each JOB-mode call ends with the WIP file moved out
        // and the writer reset.
        closeFile(false);
        }
      }
    else if (WipCreationMode.TIMER.getDescription().equals(uiFields.getWipCreationMode()))
      {
      synchronized (this)
        {
        // The writer stays open after this call; this method never closes or delivers the file in
        // TIMER mode, that is left to callers of closeFile.
        checkAndCreateWipFile();
        write(fileContent);
        }
      }
    }
  }
