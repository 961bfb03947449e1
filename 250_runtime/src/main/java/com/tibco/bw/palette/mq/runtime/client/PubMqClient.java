/*
 * Supplies the open options for publishing, on top of the put client it extends. getOpenOptions
 * starts from output access and ORs in fail-if-quiescing, identity or all context setting from the
 * activity configuration, and alternate user authority when the request node has an
 * alternateUserId child. It reads caller and requestNode from the parent, which the four-argument
 * constructor and takeover pass along.
 */
package com.tibco.bw.palette.mq.runtime.client;

import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.runtime.AbstractMqActivity;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;

/**
 * Client used to interact with the MQ publish activities. Methods
 * implement wraps for MQ publish operation.
 */
public class PubMqClient<N> extends PutMqClient<N> {
	
	/**
	 * Never changed in this class, so isSubscriber reports false.
	 */
	private boolean subscriber = false;
	
	public  PubMqClient(ProcessContext<N> ctx, AbstractMqActivity<N> caller, N node,
			ActivityResource ar) throws MqException {
		super(ctx, caller, node, ar);
	}
	
	public  PubMqClient(AbstractMqActivity<N> caller) throws MqException {
		super(caller);
	}
	
	/**
	 * Takes over the given context, activity, request node and resource.
	 */
	public void takeover(ProcessContext<N> ctx, AbstractMqActivity<N> caller, N node,
			ActivityResource ar) throws MqException {
		// Reorders the arguments to fit the parent's takeOver(node, caller, ctx, ar).
		super.takeOver(node, caller, ctx, ar);
	}
	
	@Override
	public boolean isSubscriber(){
		return this.subscriber;
	}
	
	@Override
	public int getOpenOptions() {
		int openOptions = CMQC.MQOO_OUTPUT;
		if (caller.getActivityConfig().isFailIfQuiescing()){
			openOptions = openOptions | MQConstants.MQOO_FAIL_IF_QUIESCING;
		}
		
		PmoContext type = caller.getActivityConfig().getPmoContext();
		// A null context type makes this switch throw NullPointerException; any value other than
		// IDENTITY or ALL adds no context flag.
		switch (type) {
			case IDENTITY: 
				openOptions = openOptions | MQConstants.MQOO_SET_IDENTITY_CONTEXT;
				break;
			case ALL: 
				openOptions = openOptions | MQConstants.MQOO_SET_ALL_CONTEXT;
				break;
			default:
				break;
		}

		if (getChildElementStringValue("alternateUserId", requestNode) != null){
			openOptions = openOptions | MQConstants.MQOO_ALTERNATE_USER_AUTHORITY;
		}
		return openOptions;
	}
	
	@Override
	public int getOpenAs() {
		return 2;
	}

}
