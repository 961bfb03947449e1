/*
 * Reports a Salesforce login failure as an activity fault with error code BW-Salesforce-100002.
 * The details text is both the parameter of the localized message and the content of a details
 * child element. buildFault adds that element to the fault message, then passes the message to
 * setData.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SalesforceLoginException extends SalesforceException{

	private static final long serialVersionUID = -6767265670123459904L;
    private static String Salesforce_LOGINERROR_DETAILS = "details"; //$NON-NLS-1$
	private String details;

	public SalesforceLoginException (ActivityContext<?> activityContext, String details){

		// details may be null; the fault element is then left without text.
		super(activityContext, "BW-Salesforce-100002", SFDCMessageBundle.LOGIN_ERROR, details); //$NON-NLS-1$
		this.details = details;

	}


	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		final N faultData = createFaultMessageElement(pcx);

		setConnString(pcx, faultData);
		setData(faultData);
	}

	private <N> void setConnString(ProcessingContext<N> pcx, final N faultData) {
		final MutableModel<N> model = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(faultData);
		// Like the connection fault, the element has no namespace and is always appended, so the
		// fault always carries a details element.
		final N detailsElement = factory.createElement("", Salesforce_LOGINERROR_DETAILS, "");
		if (null != this.details) {
			final N detailsText = factory.createText(this.details);
			model.appendChild(detailsElement, detailsText);
		}
		model.appendChild(faultData, detailsElement);

	}
	@Override
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceExceptions",
				"SalesforceLoginException");
	}

}
