/*
 * Reports a failed Salesforce SOAP method call as an activity fault. The constructor records the
 * method name and a readable error text taken from the cause. If the cause is a
 * SalesforceOperationException, it also keeps that exception's per-record status errors.
 * buildFault then writes methodName, details and one statusErrors element per status error into
 * the fault message before passing it to setData.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SalesforceExecuteSOAPMethodException extends SalesforceException {

	private static final long serialVersionUID = 5859669481648321396L;
	private static final String METHOD_NAME = "methodName"; //$NON-NLS-1$
	private static final String DETAILS = "details"; //$NON-NLS-1$
	private String method;
    private String errorDetails;
    /**
     * Stays null unless the cause carried status errors, and then setAdditionalString writes no
     * statusErrors elements.
     */
    List<StatusError> statusErrs = null;
	public SalesforceExecuteSOAPMethodException(ActivityContext<?> activityContext, String methodName, Throwable th) {
		 // th must not be null, since its message is read before the super call finishes. When
		 // getMessage is null, toString is used; for example, a message-less
		 // SalesforceOperationException yields its class name.
		 super(activityContext, th, "BW-Salesforce-100026", SFDCMessageBundle.ERROR_EXE_SOAP_METHOD, methodName, (null != th.getMessage()) ? th.getMessage() : th.toString() ); //$NON-NLS-1$
		 if(th instanceof SalesforceOperationException){
			 SalesforceOperationException oe = (SalesforceOperationException) th;
			 this.statusErrs = oe.getStatusErrors();
		 }
		 if(th instanceof AxisFault){
			 AxisFault fault = (AxisFault) th;
		 }
		 this.method = methodName;
		 // The same fallback as in the bundle parameters, so details never ends up null.
		 this.errorDetails = (null != th.getMessage()) ? th.getMessage() : th.toString();
	}

	 @Override
	    public <N> void buildFault(ProcessingContext<N> pcx) {
	        final N faultData = createFaultMessageElement(pcx);

	        setAdditionalString(pcx, faultData);
	        setData(faultData);
	    }

	 private <N> void setAdditionalString(ProcessingContext<N> pcx, N faultData) {
		 final MutableModel<N> model = pcx.getMutableContext().getModel();
	     final NodeFactory<N> factory = model.getFactory(faultData);
	     // methodElement and detailsEle are always appended, even when empty, so the fault always
	     // has both children in that order.
	     final N methodElement = factory.createElement("", METHOD_NAME, ""); //$NON-NLS-1$ //$NON-NLS-2$
	     if (null != this.method) {
	         final N methodText = factory.createText(this.method);
	         model.appendChild(methodElement, methodText);
	     }
	     model.appendChild(faultData, methodElement);
	     final N detailsEle = factory.createElement("", DETAILS, ""); //$NON-NLS-1$ //$NON-NLS-2$
	     if (null != this.errorDetails) {
	         final N detailsText = factory.createText(this.errorDetails);
	         model.appendChild(detailsEle, detailsText);
	     }
	     model.appendChild(faultData, detailsEle);

	     // Each status error becomes one statusErrors element holding recordIndex, statusCode,
	     // message and zero or more fields children, in that order.
	     if(statusErrs != null && statusErrs.size()>0){
		     for(StatusError err: statusErrs){
		    	 	N statusError = factory.createElement("", "statusErrors", ""); //$NON-NLS-1$ //$NON-NLS-2$

		    	 	N errChild = factory.createElement("", "recordIndex", ""); //$NON-NLS-1$ //$NON-NLS-2$
		    	 	N errText = factory.createText(String.valueOf(err.getIndex()));
		    	    model.appendChild(errChild, errText);
		    	    model.appendChild(statusError, errChild);

		    	    errChild = factory.createElement("", "statusCode", ""); //$NON-NLS-1$ //$NON-NLS-2$
		    	    // A null status code or message is written as empty text, so every child
		    	    // element is present.
		    	    errText = factory.createText((null != err.getStatusCode()) ? err.getStatusCode() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		    	    model.appendChild(errChild, errText);
		    	    model.appendChild(statusError, errChild);

		    	    errChild = factory.createElement("", "message", ""); //$NON-NLS-1$ //$NON-NLS-2$
		    	    errText = factory.createText((null != err.getMessage()) ? err.getMessage() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		    	    model.appendChild(errChild, errText);
		    	    model.appendChild(statusError, errChild);

		    	    // Each field name gets its own repeated fields element, and a null entry
		    	    // becomes empty text.
		    	    for(String field: err.getFields()){
		    	    	errChild = factory.createElement("", "fields", ""); //$NON-NLS-1$ //$NON-NLS-2$
		    	    	errText = factory.createText((null != field) ? field : ""); //$NON-NLS-1$ //$NON-NLS-2$
			    	    model.appendChild(errChild, errText);
			    	    model.appendChild(statusError, errChild);
		    	    }

		    	    model.appendChild(faultData, statusError);
		     }
	     }

	 }

	@Override
	public QName getFaultElementQName() {
		 // Uses the shared namespace and local name from the base class, so the QName matches the
		 // other Salesforce faults.
		 return new QName(ERR_NS, SOAP_METHOD_ERR);
	}

}
