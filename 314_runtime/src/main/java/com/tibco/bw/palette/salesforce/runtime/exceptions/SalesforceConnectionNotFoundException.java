/*
 * Signals that an activity could not find its Salesforce shared connection configuration, and
 * turns that into an XML fault. The constructor keeps the message text. buildFault later writes it
 * as a salesforceConnection child of the element from createFaultMessageElement, then hands that
 * element to setData.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SalesforceConnectionNotFoundException extends SalesforceException {

	private static final long serialVersionUID = 1L;
	private static final String CONN_CONSTANT = "salesforceConnection";
    private String saleforceConn;

    public SalesforceConnectionNotFoundException(ActivityContext<?> activityContext, String message) {
        // The same message is both the parameter of the localized bundle text and the value kept
        // for the fault element below.
        super(activityContext, "BW-Salesforce-100001", SFDCMessageBundle.CANNOT_FIND_SHARED_CONFIG, message); //$NON-NLS-1$

        this.saleforceConn = message;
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
        // The element has no namespace or prefix, and it is appended even when the stored text is
        // null, which gives an empty element.
        final N connStringElement = factory.createElement("", CONN_CONSTANT, "");
        if (null != this.saleforceConn) {
            final N fileNameText = factory.createText(this.saleforceConn);
            model.appendChild(connStringElement, fileNameText);
        }
        model.appendChild(faultData, connStringElement);

    }
    @Override
    public QName getFaultElementQName() {
        return new QName(
        		"http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceExceptions",
                "SalesforceConnectionNotFoundException");
    }

}
