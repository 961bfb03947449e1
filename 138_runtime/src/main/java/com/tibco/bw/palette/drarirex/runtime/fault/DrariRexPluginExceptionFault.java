/*
 * Defines the fault ConnectionManager throws when the session class lookup, the component
 * interface call or the connection fails. Its constructors accept an activity context or an event
 * source context. With either one, they take a localized message, a code and message, or a
 * localized message and a cause, and pass them unchanged to ActivityFault.
 */
package com.tibco.bw.palette.drarirex.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class DrariRexPluginExceptionFault extends ActivityFault {



	private static final long serialVersionUID = -674375004824286169L;

	public  <N> DrariRexPluginExceptionFault(ActivityContext<N> context, LocalizedMessage lMsg) {
		super(context,lMsg);
	}
	
	
	 /**
	  * ConnectionManager uses this form, passing a bundle error code as a string and the formatted
	  * bundle text as the message.
	  */
	 public <N> DrariRexPluginExceptionFault(final ActivityContext<N> activityContext, final String code, final String message) {
		 super(activityContext,code,message);

	    }
	 public <N> DrariRexPluginExceptionFault(final ActivityContext<N> activityContext, final LocalizedMessage localizedMessage, final Throwable throwable) {
	        super(activityContext, localizedMessage, throwable);
	    }
	 
	 
	 
	 public <N> DrariRexPluginExceptionFault(EventSourceContext<N> context,
				LocalizedMessage lMsg) {
		 super(context,lMsg);
		 
		}
		
		 /**
		  * ConnectionManager casts its stored context to ActivityContext before throwing, so its
		  * throws go through the activity-context constructors rather than this one.
		  */
		 public <N> DrariRexPluginExceptionFault(final EventSourceContext<N> activityContext, final String code, final String message) {
			 super(activityContext,code,message);
		 }
		     public <N> DrariRexPluginExceptionFault(final EventSourceContext<N> activityContext, final LocalizedMessage localizedMessage, final Throwable throwable) {
		         super(activityContext, localizedMessage, throwable);
		    }
	 
	/**
	 * Same local name as DrariRexPluginException, but the 7.0 namespace instead of 7.3, so the
	 * two QNames are not equal.
	 */
	@Override
	public QName getFaultElementQName() {
		 QName name = new QName("http://schemas.tibco.com/bw/plugins/drarirex/7.0/DrariRexExceptions", "DrariRexPluginException");
		 return name;
	}
	

}
