/*
 * Bundles the details of one validation failure, its message, fault QName, fault data and error
 * code, in fields set once in the constructor and returned through the validation message
 * interface.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.BxCustomizations;

import javax.xml.namespace.QName;

public class BWBxValidationMessageInfo implements BxCustomizations.ValidationMessageInfo {
	private final String mValiationErrorMsg;
	private final QName mValidationErrorFaultQName;
	private final Object mValiationFaultData;
	private final String mValidationErrorCode;
	
	 /**
	  * Arguments are stored as given with no null checks; the fault QName is what getName returns.
	  */
	 public BWBxValidationMessageInfo(String valiationErrorMsg, QName validationErrorFaultQName, Object valiationFaultData, String valiationErrorCode){
		 this.mValiationErrorMsg = valiationErrorMsg;
		 this.mValidationErrorFaultQName = validationErrorFaultQName;
		 this.mValiationFaultData = valiationFaultData;
		 this.mValidationErrorCode = valiationErrorCode;
	 }
	 
		/* (non-Javadoc)
		 * @see com.tibco.bx.api.BxCustomizations.ValidationMessageInfo#getName()
		 */
		public QName getName() {
			return mValidationErrorFaultQName;
		}

		/* (non-Javadoc)
		 * @see com.tibco.bx.api.BxCustomizations.ValidationMessageInfo#getMessage()
		 */
		public String getMessage() {
			return mValiationErrorMsg;
		}

		/* (non-Javadoc)
		 * @see com.tibco.bx.api.BxCustomizations.ValidationMessageInfo#getFaultData()
		 */
		public Object getFaultData() {
			// Fault data is typed as Object and returned as the same reference, so changes one
			// caller makes to it are seen by later callers.
			return mValiationFaultData;
		}

		/* (non-Javadoc)
		 * @see com.tibco.bx.api.BxCustomizations.ValidationMessageInfo#getMsgCode()
		 */
		public String getMsgCode() {
			return mValidationErrorCode;
		}
	 
}
