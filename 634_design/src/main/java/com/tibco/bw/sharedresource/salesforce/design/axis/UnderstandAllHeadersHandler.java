/*
 * Clears SOAP mustUnderstand flags so Axis2 does not reject incoming messages. For each header
 * block returned by getHeadersToProcess(null) that is not yet processed, the handler marks it
 * processed and, if it has a mustUnderstand attribute, sets mustUnderstand to false.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import java.util.Iterator;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPHeaderBlock;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.handlers.AbstractHandler;

public class UnderstandAllHeadersHandler extends AbstractHandler {
  /**
   * Always returns CONTINUE, so the handler only changes headers and never stops the handler
   * chain.
   */
  public InvocationResponse invoke(MessageContext msgContext) throws AxisFault {
    markUnderstoodHeaderParameters(msgContext);
    return InvocationResponse.CONTINUE;
  }

  private void markUnderstoodHeaderParameters(final MessageContext msgContext) {
    if (msgContext == null) {
      return;
    }

    SOAPEnvelope envelope = msgContext.getEnvelope();
    if (envelope == null || envelope.getHeader() == null) {
      return;
    }

    try {
      Iterator<?> headerBlocks = envelope.getHeader().getHeadersToProcess(null);
      while (headerBlocks.hasNext()) {
        // This inner catch is per block, so one block that fails to cast or update does not stop
        // the loop over the remaining blocks.
        try {
          SOAPHeaderBlock headerBlock = (SOAPHeaderBlock) headerBlocks.next();
          if (headerBlock != null && (!headerBlock.isProcessed())) {
            headerBlock.setProcessed();
            Iterator<?> attrIterator = headerBlock.getAllAttributes();
            while (attrIterator.hasNext()) {
              OMAttribute item = (OMAttribute) attrIterator.next();
              // Matches on the local name only, so a mustUnderstand attribute in any namespace
              // triggers the reset.
              if (item.getLocalName().equals("mustUnderstand")) {
                headerBlock.setMustUnderstand(false);
              }
            }
          }
        }
        catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
    catch (ClassCastException e) {
      // Reached only if getHeadersToProcess or the outer iterator throws it, because casts inside
      // the loop fall to the inner Throwable catch.
      return;
    }
  }

}
