/*
 * Activity fault for errors the Twitter API reports. It adds nothing to AbstractException except
 * naming its fault element TwitterAPIException in the plugin's TwitterExceptions namespace.
 */
package com.tibco.bw.palette.twitter.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

public class TwitterAPIException extends AbstractException {
	private static final long serialVersionUID = -5494729238456277880L;

	public <N> TwitterAPIException(ActivityContext<N> activityContext,
			String msgCode, String msg) {
		super(activityContext,msgCode,msg);
	}
	
	@Override
	public QName getFaultElementQName(){
		return new QName("http://schemas.tibco.com/bw/plugins/twitter/TwitterExceptions", "TwitterAPIException");
	}
}
