/*
 * Reads a file as a synchronous activity step. It takes the file name from the input, or from the
 * configured name when the input gives none, checks that the file exists, and hands the read to
 * FileEventData.evalReadFile, whose result becomes the activity output. A failed name lookup, a
 * missing or blank name, and a missing file each end in a fault. When the context supplies an
 * activity span, the file name, read style and any error message are recorded on it as tags.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.ReadFile;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
import com.tibco.bw.palette.file.runtime.util.FileData;
import com.tibco.bw.palette.file.runtime.util.FileEventData;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.File;

public class FileReadActivityRt<N> extends SyncActivity<N>
{

  @Property
  public ReadFile activityConfig;

  public FileReadActivityRt( ) {
  }

  public N execute(final N inputData, final ProcessContext<N> context) throws ActivityFault {
    // The span may be null, so every tag write below is guarded by a null check.
    final Span activitySpan = context.getActivitySpan();

    if (this.getActivityLogger().isDebugEnabled()) {
      final Object[] args = new Object[] { "start eval() of ReadFile Activity" };  
      this.getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1,
                                               args);
      final Object[] debugData = new Object[] { new StringBuilder("Input received:").append(inputData).toString() };  
      this.getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1,
                                               debugData);
    }
    
    N result = null;
    String fileName = null;
    try {
      // Any failure while extracting the name from the input is tagged on the span and then
      // wrapped in an ActivityFault.
      fileName = FileEventData.getInputFileName(inputData, context.getXMLProcessingContext());
    }
    catch (Exception e) {
      
      if(activitySpan != null) {
        activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
      }
      throw new ActivityFault(this.activityContext,e);
    }

    // A blank input name means the configured file name is used; for example an input of "  " is
    // replaced by activityConfig's name.
    if (fileName == null || fileName.trim().equals(""))
      fileName = this.activityConfig.getFileName();
    
 
    // Tags are set before validation, so the name is recorded even when it is about to be
    // rejected.
    if(activitySpan != null) {
      final String readAs = this.activityConfig.getReadAs();
      activitySpan.setTag("File Name", fileName);
      activitySpan.setTag("ContentStyle", readAs);
    }
    
    
    // Reached when neither input nor configuration gives a usable name; the message parameter
    // shows "null" for a missing name and "" for a blank one.
    if (fileName == null || fileName.trim().equals("")) {
      final Object[] params = {
                               fileName == null ? "null" : "\"\"" };
      final LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT,
                                                           params);
      
      if(activitySpan != null) {
        activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
      }
      throw new FileNotFoundFault(this.activityContext,
                                  locMsg,
                                  fileName);
    }

    // Relative names resolve against the process working directory through getAbsolutePath.
    final File aFile = new File(fileName);
    final String fullName = aFile.getAbsolutePath();
    final FileData fd = new FileData(fullName);
    if (!fd.getFile().exists()) {
      final Object[] params = { fd.getFile() };
      final LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND,
                                                           params);
      
      if(activitySpan != null) {
        activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
      }
      throw new FileNotFoundFault(this.activityContext,
                                  locMsg,
                                  fd.getFullName());
    }

    result = FileEventData.evalReadFile(fd,
                                        this.activityConfig,
                                        inputData,
                                        context,
                                        context.getXMLProcessingContext(),
                                        this.activityContext);

    if (this.getActivityLogger().isDebugEnabled()) {
      final Object[] args = new Object[] { "exit eval() of ReadFile Activity" }; 
      this.getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1,
                                               args);
      final Object[] debugData = new Object[] { new StringBuilder("Output generated:").append(result).toString() };
      this.getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1,
                                               debugData);
    }
    return result;
  }

  /**
   * Returns false so input validation is reported as not required for this activity.
   */
  public boolean isActivityInputValidationRequired() {
    return false;
  }
}
