/*
 * An activity fault for plugin errors that carries a text error code and a plugin flag, and names
 * its fault element in the OERP schema namespace. The two constructors taking a fault value pass
 * message and fault value to ActivityFault and keep the message string itself as the error code.
 * The integer-key constructor passes only the message and keeps the key as text. The flag starts
 * false unless the caller passes true.
 */
package com.tibco.bw.palette.oerp.runtime.fault;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

public class OERPPluginException extends ActivityFault implements OERPConstants {
	 
	 	private static final long serialVersionUID = 7413816248498695125L;
	 
	 	private boolean isPluginException;
	 	private String errorCode;
	 	
	 	

	    

	     public <N> OERPPluginException(ActivityContext<N> activityContext,
	    		 String message, String faultValue) {
	               super(activityContext,message, faultValue);
	               // The error code is the message argument, not the fault value, so Operation's
	               // messageCode argument is what getErrorCode later returns.
	               errorCode=message;
	               isPluginException=false;
	     }
	     
	     public <N> OERPPluginException(ActivityContext<N> activityContext,
	    		 String message, String faultValue,boolean isPluginException) {
	               super(activityContext,message, faultValue);
	               errorCode=message;
	               this.isPluginException=false;
	               this.isPluginException=isPluginException;
	     }

	     @SuppressWarnings("unchecked")
		 public <N> OERPPluginException(ActivityContext<N> activityContext, int keyValue,
	    		 String message,boolean isPluginException) {
	               super(activityContext,message);
	               // The key is stored as its decimal text, for example 1234 becomes "1234".
	               errorCode=Integer.toString(keyValue);
	               this.isPluginException=false;
	               this.isPluginException=isPluginException;
	     }
	     
	 	public boolean isPluginException() {
			return isPluginException;
		}

		public void setPluginException(boolean isPluginException) {
			this.isPluginException = isPluginException;
		}

		public String getErrorCode() {
			return errorCode;
		}

		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}

		/**
		 * A new QName is built on each call; its namespace is fixed and its local name matches the
		 * class name.
		 */
		public QName getFaultElementQName() {
	              return new QName("http://www.example.org/OERPSchema/", "OERPPluginException");
	     }

}
