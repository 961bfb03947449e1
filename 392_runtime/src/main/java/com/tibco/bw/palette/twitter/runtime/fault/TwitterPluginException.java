/*
 * General plugin-side activity fault. It adds nothing to AbstractException except naming its fault
 * element TwitterPluginException in the TwitterExceptions namespace.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

public class TwitterPluginException extends AbstractException {
	private static final long serialVersionUID = 4898652953415248983L;
	
	public <N> TwitterPluginException(ActivityContext<N> activityContext,
			String msgCode, String msg) {
		super(activityContext, msgCode, msg);
	}

	@Override
	public QName getFaultElementQName(){
		return new QName("http://schemas.tibco.com/bw/plugins/twitter/TwitterExceptions", "TwitterPluginException");
	}

}
