/*
 * Activity fault used for connection problems. It adds nothing to AbstractException beyond naming
 * its fault element TwitterConnectionException in the plugin's TwitterExceptions namespace.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

public class TwitterConnectionException extends AbstractException {
	private static final long serialVersionUID = -6249352227183016504L;
	
	public <N> TwitterConnectionException(ActivityContext<N> activityContext,
			String msgCode, String msg) {
		super(activityContext, msgCode, msg);
	}
	
	@Override
	public QName getFaultElementQName(){
		return new QName("http://schemas.tibco.com/bw/plugins/twitter/TwitterExceptions", "TwitterConnectionException");
	}

}
