/*
 * Acts as an Axis2 handler that walks the header blocks the envelope reports as to be processed.
 * It marks each unprocessed block as processed and clears its mustUnderstand flag, then always
 * returns CONTINUE.
 */
package com.tibco.bw.palette.salesforce.runtime.policy;

import java.util.Iterator;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPHeaderBlock;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.handlers.AbstractHandler;

/**
 * This handler tries to mark all the related SOAP header blocks as processed.
 */
public class UnderstandAllHeadersHandler
extends AbstractHandler {

    /*
     * (non-Javadoc)
     * @see org.apache.axis2.engine.Handler#invoke(org.apache.axis2.context.MessageContext)
     */
    public InvocationResponse invoke(MessageContext msgContext) throws AxisFault {
        markUnderstoodHeaderParameters(msgContext);
        return InvocationResponse.CONTINUE;
    }

    private void markUnderstoodHeaderParameters(MessageContext msgContext) {
        if (msgContext == null) {
            return;
        }
        SOAPEnvelope env = msgContext.getEnvelope();
        if (env == null || env.getHeader() == null) {
            return;
        }
        try {
            Iterator<?> hiterator = env.getHeader().getHeadersToProcess(null);
    		while (hiterator.hasNext()) {
    			try{
    			SOAPHeaderBlock next = (SOAPHeaderBlock)hiterator.next();
    			// Blocks that an earlier handler already marked are skipped, so their
    			// mustUnderstand flag is left unchanged.
    			if (next == null || next.isProcessed()) {
    				continue;
    			}
    			next.setProcessed();
    			Iterator attributeIterator = next.getAllAttributes();
    			while (attributeIterator.hasNext()) {
    				OMAttribute item = (OMAttribute)attributeIterator.next();
    				// The match is on local name only, so a mustUnderstand attribute in any
    				// namespace clears the flag.
    				if (item.getLocalName().equals("mustUnderstand")) {
    					next.setMustUnderstand(false);
    				}
    			}
    			}catch(Throwable e){
    				// A failure on one block, including a failed cast, is printed, and the loop
    				// moves on to the next block.
    				e.printStackTrace();
    			}
    		}
        } catch (ClassCastException e) {
            // Reached only when getting or advancing the header iterator throws a
            // ClassCastException. Any blocks not yet visited stay unmarked.
            return;
        }
    }
}
