/*
 * Emits one event per start: after waiting sleepTime milliseconds it marks itself started, builds
 * an output tree whose text records status and sleepTime, and passes it to newEvent. init sets
 * status to Succeed and sleepTime to 0, and stop sets sleepTime to -1 so any later start does
 * nothing. An interrupted wait turns status to Fail and builds the output without sending it.
 * Every start that gets past the check logs the serialized output at debug level.
 */
package com.tibco.bw.palette.pulsar.runtime;

import com.tibco.bw.palette.pulsar.model.pulsar.PulsarMessageAcknowledgement;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PulsarMessageAcknowledgementEventSource<N>
extends EventSource<N>
{
/**
 * Set only by start after a wait completes and cleared by stop; it is the value isStarted reports.
 */
private boolean isStar;
private String status;
private Integer sleepTime;
@Property
public PulsarMessageAcknowledgement eventSourceConfig;
@Property(name="pulsarConnection")
public PulsarSharedResourceResource sharedResource;

public synchronized void destroy()
{
this.status = null;
this.sleepTime = null;
}

public synchronized boolean isStarted()
{
return this.isStar;
}

public synchronized void start()
{
ProcessingContext<N> pcx = this.eventSourceContext.getXMLProcessingContext();
String logMessage = null;

N outputInfo = null;
String serializedNode = null;
// A negative sleepTime, which stop sets, skips the wait, the event and the log. Because start is
// synchronized, the sleep holds the lock, so stop and isStarted wait for it.
if (this.sleepTime.intValue() >= 0)
{
  try
  {

    Thread.sleep(this.sleepTime.intValue());
    this.isStar = true;

    outputInfo = buildStructuredOutput(
      pcx, this.status, this.sleepTime);



    this.eventSourceContext.newEvent(outputInfo, null);
  }
  catch (InterruptedException e)
  {
    // Restores the interrupt flag that Thread.sleep cleared, so callers up the stack can still see
    // it.
    Thread.currentThread().interrupt();
    this.status = "Fail";
    outputInfo = buildStructuredOutput(
    		 pcx, this.status, this.sleepTime);
  }
  finally
  {
    // Runs on both paths, so the log shows either the sent output or the Fail output.
    serializedNode = XMLUtils.serializeNode(outputInfo, 
      this.eventSourceContext.getXMLProcessingContext());
    
    logMessage = new StringBuilder().append("\nEvent Source ")
      .append(this.eventSourceContext.getEventSourceName())
      .append(" Output data: ").append("\n").append(serializedNode).append("\n").append("Exit of Event Source ")
      .append(this.eventSourceContext.getEventSourceName()).toString();
    this.activityLogger.debug(logMessage);
  }
}
}

/**
 * Returns the root element, not the inner one: for status Succeed and sleepTime 0 the root holds
 * an unqualified output element with text Status = Succeed; sleepTime = 0.
 */
private <N, A>N buildStructuredOutput(ProcessingContext<N> pcx,
String status, Integer sleepTime)
{
N outputType = getOutputSchema(pcx);

MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
N output = noteFactory.createElement("", "output", "");
mutableModel.appendChild(outputType, output);

String outputData = new StringBuilder().append("Status = ").append(status)
  .append("; sleepTime = ")
  .append(Integer.toString(sleepTime.intValue())).toString();
N contentValueNode = noteFactory.createText(outputData);
mutableModel.appendChild(output, contentValueNode);
return outputType;
}

private <N>N getOutputSchema(ProcessingContext<N> pcx)
{
FragmentBuilder<N> builder = pcx.newFragmentBuilder();
Model<N> model = pcx.getModel();
builder.startDocument(null, "xml");
try
{
  builder.startElement(this.eventSourceContext.getEventSourceOutputType()
    .getTargetNamespace(), "ActivityOutputType", "ns0");
  builder.endElement();
}
finally
{
  builder.endDocument();
}
N output = builder.getNode();
N activityOutput = model.getFirstChild(output);

return activityOutput;
}

public synchronized void stop()
{
this.sleepTime = Integer.valueOf(-1);
this.isStar = false;
}

public void init(EventSourceKind kind)
throws ActivityLifecycleFault
{
// Every run begins as "Succeed" until an interrupt changes it, and with no wait before its event.
this.status = "Succeed";
this.sleepTime = Integer.valueOf(0);
}
}
