/*
 * Turns a Salesforce bulk REST error into an activity fault. The constructor builds the localized
 * message from the given bundle message, passing the code and message joined as "code : message"
 * as its single argument, and keeps both values. When the fault document is needed, buildFault
 * creates the fault element, adds a details child holding the same joined text, then hands the
 * element to setData.
 */
package com.tibco.bw.palette.sfbulk.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SalesforceBulkRestActivityFault extends ActivityFault {

	private static final long serialVersionUID = 8317661542445015577L;
	private String exceptionCode;
	private String exceptionMessage;

	public SalesforceBulkRestActivityFault(ActivityContext activityContext,
			String exceptionCode, String exceptionMessage,
			String exceptionNamePrefix,
			BundleMessage communicationExceptionMsg) {

		// String.valueOf turns a null code into the text null, so a code of E1 with message
		// Timeout gives the argument "E1 : Timeout", and a null code gives "null : Timeout".
		super(activityContext,
				createLocalizedMessage(
						communicationExceptionMsg,
						new Object[] { (new StringBuilder(String.valueOf(exceptionCode)))
								.append(" : ").append(exceptionMessage)
								.toString() }));
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N fault = createFaultMessageElement(pcx);
		// The details child is attached before setData receives the element, so the element it
		// gets already holds the details.
		setDetails(pcx, fault);
		setData(fault);
	}

	private <N> void setDetails(ProcessingContext<N> pcx, N fault) {
		MutableModel<N> mm = pcx.getMutableContext().getModel();
		NodeFactory<N> mutFactory = mm.getFactory(fault);
		N details = mutFactory.createElement("", "details", "");
		// The details element is appended even without a message; only its text node is skipped,
		// so a null message yields an empty details element.
		if (this.exceptionMessage != null) {
			N detailsText = mutFactory
					.createText(new StringBuilder(String.valueOf(this.exceptionCode))
							.append(" : ").append(this.exceptionMessage)
							.toString());
			mm.appendChild(details, detailsText);
		}
		mm.appendChild(fault, details);
	}

	public QName getFaultElementQName() {
		// The returned name pairs the bulk exceptions namespace with the local name
		// SalesforceRESTException, which sets this fault apart from the login and connection
		// faults.
		return new QName(
				"http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkExceptions",
				"SalesforceRESTException");
	}
}
