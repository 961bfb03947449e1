/*
 * Gives a Pub/Sub event source a template for its lifecycle: each of init, start, stop, destroy
 * and isStarted hands straight to its customize hook in the subclass. Start, stop, destroy and
 * isStarted are synchronized on the instance, so those hooks never overlap on one source; init is
 * not synchronized.
 */
package com.tibco.bw.palette.googlepubsub.runtime;

import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public abstract class BaseEventSource<N>
  extends EventSource<N>
{
  public synchronized void destroy()
  {
    customizeDestroy();
  }
  
  protected abstract void customizeDestroy();
  
  public synchronized boolean isStarted()
  {
    return customizeIsStarted();
  }
  
  protected abstract boolean customizeIsStarted();
  
  public synchronized void start()
    throws ActivityLifecycleFault
  {
    customizeStart();
  }
  
  protected abstract void customizeStart()
    throws ActivityLifecycleFault;
  
  /**
   * Builds a document holding one empty element, named by getActivityOutputType, in the target
   * namespace of the event source's output type with prefix ns0, and returns that element rather
   * than the document node.
   */
  protected <N> N getOutputRootElement(ProcessingContext<N> pcx)
  {
    FragmentBuilder<N> builder = pcx.newFragmentBuilder();
    Model<N> model = pcx.getModel();
    builder.startDocument(null, "xml");
    try
    {
      builder.startElement(this.eventSourceContext.getEventSourceOutputType().getTargetNamespace(), 
        getActivityOutputType(), "ns0");
      builder.endElement();
    }
    finally
    {
      // Running in finally closes the document even when startElement throws.
      builder.endDocument();
    }
    N output = builder.getNode();
    N activityOutput = model.getFirstChild(output);
    return activityOutput;
  }
  
  protected abstract String getActivityOutputType();
  
  public synchronized void stop()
  {
    customizeStop();
  }
  
  protected abstract void customizeStop();
  
  public void init(EventSource.EventSourceKind eventSourceKind)
    throws ActivityLifecycleFault
  {
    customizeInit(eventSourceKind);
  }
  
  protected abstract void customizeInit(EventSource.EventSourceKind eventSourceKind)
    throws ActivityLifecycleFault;
}
