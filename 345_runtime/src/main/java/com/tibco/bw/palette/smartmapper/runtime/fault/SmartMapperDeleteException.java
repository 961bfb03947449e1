/*
 * Fault raised for smart mapper delete operations, whose XML body is a single ExceptionData
 * element carrying an error code, a message and, when supplied, the input node of the failed call.
 * buildFault clears the element from createFaultMessageElement and refills it through
 * constructErrData.
 */
package com.tibco.bw.palette.smartmapper.runtime.fault;

import com.tibco.bw.palette.smartmapper.runtime.ERModelUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SmartMapperDeleteException extends SmartMapperException{
	
	private static final long serialVersionUID = 7891983672445993560L;
	private Exception exception = null;
	private Object input = null;
	
	public <N> SmartMapperDeleteException(ActivityContext<N> activityContext, String msgCode, BundleMessage bundleMessage , Exception exception, N input) {
        // The message is the localized bundleMessage with msgCode as its only argument; the cause
        // is kept both in the superclass and in exception for constructErrData.
        super(activityContext, ActivityFault.createLocalizedMessage(bundleMessage,new Object[]{msgCode}).toString(),exception);
        this.exception = exception;
        this.input = input;
    }

	public <N> SmartMapperDeleteException(ActivityContext<N> activityContext, String msgCode, BundleMessage bundleMessage , Exception exception) {
		this(activityContext, msgCode, bundleMessage, exception, null);
	}
	
	/**
	 * This constructor and the next leave input null, so no input is appended to the fault.
	 */
	public <N> SmartMapperDeleteException(ActivityContext<N> activityContext, Exception exception) {
        super(activityContext,exception);
        this.exception = exception;
    }
	
	public <N> SmartMapperDeleteException(ActivityContext<N> activityContext, String msgCode, Exception exception) {
		super(activityContext, msgCode, exception);
		this.exception = exception;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		N fault = createFaultMessageElement(pcx);
		Iterable<N> iters = mutableModel.getChildElements(fault);
		for(N it: iters){
			mutableModel.delete(it);
		}
		fault = constructErrData(fault, pcx);
		setData(fault);
	}

	private <N> N constructErrData(N fault,
			ProcessingContext<N> processContext) {
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(fault);
		N excpData = noteFactory.createElement("","ExceptionData","");
		// Defaults to the SMARTMAPPER_OP_EXCEPTION component ID and error code joined by a hyphen,
		// replaced by the cause's own code when the cause is an ActivityFault.
		String msgCode = new StringBuilder(String.valueOf(
				SMMessageBundle.SMARTMAPPER_OP_EXCEPTION.getComponentID())).append("-")
						.append(SMMessageBundle.SMARTMAPPER_OP_EXCEPTION.getErrorCode())
						.toString();
		// get the error code if it is an instance of ActivityFault
		if (exception instanceof ActivityFault) {
			ActivityFault activityFault = (ActivityFault) exception;
			msgCode = activityFault.getCode();
		}
		ERModelUtil.instance.createAttrNode(excpData, "errorCode", msgCode, processContext);
		// Keeps the text after the first colon, so "Delete failed: no row" gives " no row" with
		// its leading space; with no colon, indexOf returns -1 and the whole message is kept.
		ERModelUtil.instance.createAttrNode(excpData, "msg", getMessage().substring(getMessage().indexOf(":")+1), processContext);
		if(input != null){
			((MutableModel) mutableModel).appendChild(excpData, input);
		}
		mutableModel.appendChild(fault, excpData);
		return fault;
	}
}
