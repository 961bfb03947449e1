package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.runtime.fault.FileEventSourceFault;
import com.tibco.bw.palette.file.runtime.util.FileConstants;
import com.tibco.bw.palette.file.runtime.util.FileEventData;
import com.tibco.bw.palette.file.runtime.util.FileEventListener;
import com.tibco.bw.palette.file.runtime.util.FileEventObserver;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.Tracer;
import io.opentracing.tag.Tags;

import java.io.File;

/**
 * EventSource runtime base class for file events. It is used either as a
 * process starter or as a signal-in event source.
 **/
public abstract class FileEventSource< N > extends EventSource< N > implements
    FileEventListener< N >, FileConstants
{
  /**
   * Read and written only through the synchronized isStarted and setStarted. fileChanged refuses
   * events while it is false.
   */
  protected boolean active = false;
  protected FileEventObserver observer;
  protected FileEventData fileEventData;
  private boolean isProcessStarter;
  /**
   * This method is called by the engine to initialize the event source.
   * It creates the FileEventObserver for the configured file name and poll
   * interval.
   * 
   * @param eventSourceKind
   *          Indicated WaitFor or flowStarter usage.
   */
  public void init( final EventSourceKind eventSourceKind )
  {
    //determine if EventSource(ProcessStarter) or Event Source (SIE) 
    if (EventSourceKind.PROCESS_STARTER == eventSourceKind) {
    	// This flag decides the tracing mode and the message keys in fileChanged: a span for a
    	// process starter, context tags for a signal-in source.
    	isProcessStarter = true; 
    }else { isProcessStarter = false;}
    
    /*
     * Used for debugging purposes
     */
    if (getActivityLogger( ).isDebugEnabled( ))
    {

      if(isProcessStarter) {
        final Object[] args = { "init() called for ProcessStarter-FileEventSource" };
        getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
            args );
      }else {
        final Object[] args = { "init() called for SignalIn-FileEventSource" };
        getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
            args );
      }
    }

    // create the observer only once
    if (  observer == null )
    {
      // Runs only while no observer exists, so a repeated init keeps the first observer. After
      // destroy clears it, the next init builds a new one.
      final String infileName = this.getEventSourceConfig( ).getFileName( );
      if ( infileName == null || infileName.trim( ).equals( "" ) )
      {
        return;
      }

      
      // Get the poll interval from the FilePoller activity's polling interval
      // property
      int interval = this.getEventSourceConfig().getPollInterval();
      
      // A zero or negative poll interval falls back to 1 second, so 0 or -5 becomes 1. The tracing
      // tags in fileChanged still report the configured value.
      interval = interval > 0 ? interval : 1;

      // Create new File instance with from the input file name value.
      final File aFile = new File( infileName );
      // Get the absolute path of file i.e. input file path
      final String fullName = aFile.getAbsolutePath( );
      // Create the observer for the file path with the poll interval in seconds
      observer = new FileEventObserver( fullName, interval, "seconds", this,
          this.getEventSourceConfig( ), null);
    }
  }

  /**
   * This method is called for actual execution of the EventSource start or the
   * flow starter
   * This starts execution of the FilePoller EventSource by starting the
   * FileEventObserver instance.
   */
  public synchronized void start()
  {
    // The flag is set only when an observer exists. A start before init leaves the source stopped,
    // so a later start can try again.
    if (!isStarted())
    {
      if ( observer != null )
      {
        observer.start( );
        this.setStarted( true );
      }

      /*
       * Used for debugging purposes
       */
      if (getActivityLogger( ).isDebugEnabled( ))
      {
        if(isProcessStarter){
          final Object[] args = { "start() called for ProcessStarter-FileEventSource" };
          getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
              args );
        }else {
          final Object[] args = { "start() called for SignalIn-FileEventSource" };
          getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
              args );
        }

      }

    }

  }

  /**
   * Synchronized like isStarted, so the flag is read and written under the same lock.
   */
  private   synchronized void setStarted( final boolean active ){

    this.active = active;
  }

  /**
   * This method is called for actual stopping of the EventSource execution
   * This stops the execution of the FilePoller EventSource. It stops execution
   * of FileEventObserver instance.
   */
  public synchronized void stop()
  {
    if (isStarted())
    {
      // The flag is cleared before the observer stops, so fileChanged refuses any event delivered
      // while stopping.
      this.setStarted( false );
      if ( observer != null )
      {
        observer.stop( );
      }
      /*
       * Used for debugging purposes
       */
      if (getActivityLogger( ).isDebugEnabled( ))
      {
        if(isProcessStarter){
          final Object[] args = { "stop() called for ProcessStarter-FileEventSource" };
          getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
              args );
        }else {
          final Object[] args = { "stop() called for SignalIn-FileEventSource" };
          getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
              args );
        }

      }
    }

  }

  /**
   * This method is called for actual destroy of the EventSource execution
   * This stops the execution of the FilePoller EventSource. It stops execution
   * of FileEventObserver instance.
   * Destroys FileEventObserver instance
   */
  public synchronized void destroy( )
  {
    // Stops and drops the observer even when stop already ran, so only a new init can resume
    // polling. The started flag is not changed here; stop clears it.
    if (  observer != null )
    {
      observer.stop( );
      observer = null;

      /*
       * Used for debugging purposes
       */
      if (getActivityLogger( ).isDebugEnabled( ))
      {
        if(isProcessStarter){
          final Object[] args = { "destroy() called for ProcessStarter-FileEventSource" };
          getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
              args );
        }else {
          final Object[] args = { "destroy() called for SignalIn-FileEventSource" };
          getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
              args );
        }
      }

    }
  }
  public synchronized boolean isStarted( ) {
    return this.active;
  }

  /**
   * Called for each file event. Returns false only when the source is not started. Otherwise it
   * returns true, even when handing the event on failed, because failures are logged or sent as a
   * fault event.
   */
  @SuppressWarnings( "unchecked" )
  public boolean fileChanged( @SuppressWarnings( "rawtypes" ) final N eventData )
  {
    if(!isStarted()){
      return false;
    }
    if (getActivityLogger( ).isDebugEnabled( ))
    {
      final Object[] args = { "new event received by FilePoller EventSource" };
      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
          args );
      final Object[] debugData = { new StringBuilder( "Data received:" )
      .append( eventData ).toString( ) };
      getActivityLogger( ).debug( BWFilePaletteMessageBundle.DEBUG_FORMAT1,
          debugData );
    }

      FileEventContext<N> fileEventContext = null;
      Span span = null;
      try
      {
        // With no event source context, the event is dropped and true is still returned.
        if (this.eventSourceContext != null) { 
         // With tracing off, the context stays null and newEvent receives a null context.
         if (TracingHelper.isOpenTracingEnabled()) {
           
           fileEventContext = new FileEventContext<N>();
          
           
           if(isProcessStarter) { 
             // In case of flow-starter event source tracing, tags are added to the span corresponding to the process-starter epoch
             final Tracer tracer = TracingHelper.getTracingService().getTracer( eventSourceContext.getDeploymentUnitName() + ":" + eventSourceContext.getDeploymentUnitVersion() );
             // The tracer is named after the deployment unit as name:version, and the span is
             // named after the process.
             final Tracer.SpanBuilder spanBuilder = tracer.buildSpan( eventSourceContext.getProcessName() );
             // This span travels to later activities through the event context set just below.
             span = spanBuilder.start();
             
             // Adding file specific details as tags to the span. Available only when tracing is enabled. 
             final String fileName = this.getEventSourceConfig().getFileName();
             final String pollINterval = Integer.toString(this.getEventSourceConfig().getPollInterval());
          
          
             // Adding the initial context to the polling event so that it is available to the next activity in this execution flow.
             fileEventContext.setEventSpan(new BWTracingContext(span));
          
          
             span.setTag("File Name", fileName);
             span.setTag("Polling Interval(sec)", pollINterval);
           }else {
        	 
             final String fileName = this.getEventSourceConfig().getFileName();
             final String pollINterval = Integer.toString(this.getEventSourceConfig().getPollInterval());
        	 
             // A signal-in source builds no span of its own; only tags are stored on the context.
             fileEventContext.setOpenTracingTag("File Name", fileName);
             fileEventContext.setOpenTracingTag("Polling Interval(sec)", pollINterval);
        	 
           }
           
         }
        
         // Reached in both tracing modes and also with tracing off.
         this.eventSourceContext.newEvent(eventData, fileEventContext );
        
       }
      }
      catch ( final IllegalStateException e1 )
      {
        // An IllegalStateException is only logged and recorded for tracing. Unlike the general
        // catch below, no fault event is raised.
        if (isProcessStarter){
          if(activityLogger.isErrorEnabled()){
            final Object[] param = { eventSourceContext.getEventSourceName(),e1.getClass().getName()};
            activityLogger.error(BWFilePaletteMessageBundle.FILE_POLLER__ILLEGAL_ARGUMENT_EXCEPTION, param);
          }
          // span is null when the failure happened before the span was built.
          if(TracingHelper.isOpenTracingEnabled() && span != null) {
          	span.setTag("SpanInitiator", getEventSourceContext().getEventSourceName());
          	span.setTag(Tags.ERROR.getKey(), true );
          	span.setTag("ErrorMessage",e1.getLocalizedMessage() );
          	span.finish();
          }
        }else {
          if(activityLogger.isErrorEnabled()){
            final Object[] param = { eventSourceContext.getEventSourceName(),e1.getClass().getName()};
            activityLogger.error(BWFilePaletteMessageBundle.WAIT_FOR_FILE__ILLEGAL_ARGUMENT_EXCEPTION, param);
          }
          
          if(TracingHelper.isOpenTracingEnabled() ) {
          	fileEventContext.setOpenTracingTag(Tags.ERROR.getKey(), "true");
              fileEventContext.setOpenTracingTag("ErrorMessage",e1.getLocalizedMessage());
          }
        }
        activityLogger.debug(new StringBuilder("Exception: ").append(e1.toString()).toString());
      }
      catch ( final Exception e )
      {
        if(isProcessStarter) {
          if(TracingHelper.isOpenTracingEnabled() && span != null ) {
          	span.setTag("SpanInitiator", getEventSourceContext().getEventSourceName());
          	span.setTag(Tags.ERROR.getKey(), true );
          	span.setTag("ErrorMessage",e.getLocalizedMessage() );
          	span.finish();
          }
          
          final LocalizedMessage lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.FILE_POLLER_EVENT_CREATION_ERROR, new Object[]{
          getEventSourceContext().getEventSourceName(),
          e.getLocalizedMessage() });
          // Other failures are delivered through newEvent as a FileEventSourceFault in place of
          // the file data.
          getEventSourceContext().newEvent(new FileEventSourceFault(getEventSourceContext(), lMsg,e));
        }else{
          if(TracingHelper.isOpenTracingEnabled() ) {
        	  fileEventContext.setOpenTracingTag(Tags.ERROR.getKey(), "true");
              fileEventContext.setOpenTracingTag("ErrorMessage",e.getLocalizedMessage());
          }
          
          final LocalizedMessage lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.WAITFOR_EVENT_CREATION_ERROR, new Object[]{
          getEventSourceContext().getEventSourceName(),
          e.getLocalizedMessage() });
          getEventSourceContext().newEvent(new FileEventSourceFault(getEventSourceContext(), lMsg ,e));
        }
        activityLogger.debug(new StringBuilder("Exception: ").append(e.toString()).toString());
      }
    return true;
  }

  /**
   * This method is used to get the EventSourceConfig.
   *
   * @return the EventSourceConfig.
   */
  public abstract com.tibco.bw.palette.file.model.file.FileEventSource getEventSourceConfig();

}
