/*
 * Fault for failed validation whose payload element holds only the caller's exception data node.
 * buildFault runs the parent's build first, then gets a fresh element from
 * createFaultMessageElement and strips its child elements. It then appends exceptionData,
 * serializes the node and stores it with setData, so this node is the one stored last.
 */
package com.tibco.bw.palette.smartmapper.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public class SmartMapperValidationException extends SmartMapperException {

    private static final long serialVersionUID = 1L;
    /**
     * This node is kept untyped so the exception class stays non-generic. The constructors and
     * getExceptionData supply the generic type N.
     */
    protected Object exceptionData = null;

    public <N> SmartMapperValidationException(ActivityContext<N> activityContext, BundleMessage bundleMessage, Object[] args,
            N exceptionData) {
        super(activityContext, bundleMessage, args);
        this.exceptionData = exceptionData;
    }

    public <N> SmartMapperValidationException(ActivityContext<N> activityContext, Integer code, String message, N exceptionData) {
        super(activityContext, code, message);
        this.exceptionData = exceptionData;
    }
    
    public <N> SmartMapperValidationException(ActivityContext<N> activityContext, String message, N exceptionData, 
    		Exception exception){
    	super(activityContext, message, exception);
    	this.exceptionData = exceptionData;
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
        super.buildFault(pcx);
        MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        N fault = createFaultMessageElement(pcx);
        // Any child elements are deleted so that, after the append below, exceptionData is the
        // only child element.
        Iterable<N> iters = mutableModel.getChildElements(fault);
        for (N it : iters) {
            mutableModel.delete(it);
        }
        if (exceptionData != null) {
            ((MutableModel) mutableModel).appendChild(fault, exceptionData);
        }
        // The element is serialized through XMLUtils before it is handed to setData.
        XMLUtils.serializeNode(fault, pcx);
        setData(fault);
    }

    /**
     * Unchecked cast: the caller must ask for the same node type that was passed to the
     * constructor.
     */
    public <N> N getExceptionData() {
        return (N) exceptionData;
    }

}
