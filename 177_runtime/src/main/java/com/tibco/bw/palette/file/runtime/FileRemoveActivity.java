/*
 * Deletes a file as a synchronous activity step. The file name comes from the input, or from the
 * configuration when the input's name is null or empty, and is then validated, made absolute and
 * checked for existence before deletion. The output is built by FileEventData.evalRemoveFile
 * before the delete, so it is computed while the file still exists. A failed delete raises a
 * FileIOExceptionFault instead of returning that output. When an activity span is present, the
 * file name and any error message are set on it as tags.
 */
package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.RemoveFile;
import com.tibco.bw.palette.file.runtime.fault.FileIOExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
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

public class FileRemoveActivity< N > extends SyncActivity< N > implements
    FileConstants
{

  /**
   * a RemoveFile instance
   */
  @Property
  public RemoveFile activityConfig;

  /**
   * Creates new FileRemoveActivity instance
   */
  public FileRemoveActivity()
  {
  }
 
  /**
   * Removes the file named by the input, or by the configuration when the
   * input gives no file name.
   */
  public N execute( final N input,  final ProcessContext< N > context ) throws ActivityFault
  {

  // The span can be null, so each tag write checks it first.
  final Span activitySpan = context.getActivitySpan(); 
    
    
    // Debug logging
    if ( getActivityLogger( ).isDebugEnabled( ) )
    {
      Object[] args = { "start eval() of FileRemove Activity" };


      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1, args );

      Object[] debugData = { new StringBuilder( "Input received:" ).append( input ).toString( ) };
      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
                                  debugData );
    }

    String fileName = null;

    try
    {

      // Any exception from name extraction is tagged on the span and wrapped in an ActivityFault.
      fileName = FileEventData.getInputFileName( input, context.getXMLProcessingContext()  );

    }
    catch ( Exception e )
    {
      if(activitySpan != null) {
        activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
      }
      throw new ActivityFault(activityContext,e);

    }

    // Only null and the exact empty string fall back to the configuration; a name of spaces such
    // as "  " is kept and passed on to validateFileName.
    if (fileName == null || "".equals(fileName))
    {
      fileName = activityConfig.getFileName(  );
    }
    
    if(activitySpan != null) {
      activitySpan.setTag("File Name", fileName);
    }
    
    

    // double check that we have a not empty file name
    FileEventData.validateFileName(  fileName,activityContext);

    // Create a File object for the file with the given path
    final File aFile = new File( fileName );

    // get the file's absolute path
    final String fullName = aFile.getAbsolutePath( );

    final FileData fileData = new FileData( fullName );

    // Check the existence of the file with given file path
    final File file = fileData.getFile( );
    // A missing file ends in a FileNotFoundFault carrying the absolute path, so nothing is deleted
    // and no output is built.
    if ( !file.exists( ) )
    {

      Object[] params = { file

      };
      LocalizedMessage locMsg = new   LocalizedMessage(
          BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND,
          params );
      if(activitySpan != null) {
        activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
      }

      throw new FileNotFoundFault( this.activityContext,
          locMsg,
          file.getAbsolutePath( ) );

    }
    if ( getActivityLogger( ).isDebugEnabled( ) )
    {
      Object[] args = { new StringBuilder( "removing the file: " ).append( fullName )
          .toString( ) };
      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1, args );
    }

    // Computed while the file still exists; if the later delete fails, this result is discarded
    // and a fault is thrown instead.
    N result = FileEventData.evalRemoveFile(fileData, context.getXMLProcessingContext(),activityConfig);
    // remove the file
    boolean removed = file.delete( );
    // File.delete returns false rather than throwing, for example for a directory that is not
    // empty, so the boolean has to be checked here.
    if ( !removed )
    {
      Object[] param = {
          file.getAbsolutePath( )
      };


      final LocalizedMessage locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_REMOVED,
                                                           param );
      if(activitySpan != null) {
        activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
      }
      
      throw new FileIOExceptionFault( this.activityContext, locMsg );

    }

    if ( getActivityLogger( ).isDebugEnabled( ) )
    {

      Object[] args = { "exit eval() of RemoveFile Activity" };
      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1, args );
      Object[] debugData = { new StringBuilder( "Output generated:" ).append( result )
          .toString( ) };
      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1, debugData );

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
