/*
 * Runtime fault for REST call failures, published under the SalesforceRESTException element. It
 * keeps the caller's code and raw message and a details text localized from a BundleMessage with
 * its parameters. When buildFault is called, it creates the fault element, appends msg, msgCode
 * and details in that fixed order, and then sets the element as the fault's data.
 */
package com.tibco.bw.palette.sfbulk2.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SfbulkRestActivityFault extends ActivityFault {

	private static final long serialVersionUID = 5943969373978030960L;

	private String detailsMessage;
	private String exceptionMessage;
	private String exceptionCode;

	public SfbulkRestActivityFault(final ActivityContext<?> activityCtx, final String exceptionCode,
			final String exceptionMessage, final Object[] params, final BundleMessage localizedMessage) {
		// The localized message is built once for the base class and again for the details text,
		// from the same key and params.
		super(activityCtx, createLocalizedMessage(localizedMessage, params));
		super.code = exceptionCode;
		this.detailsMessage = createLocalizedMessage(localizedMessage, params).getLocalizedMessage();
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;

	}

	@Override
	public <N> void buildFault(final ProcessingContext<N> pcx) {
		final N faultData = createFaultMessageElement(pcx);
		setDetails(pcx, faultData);
		setData(faultData);
	}

	private <N> void setDetails(final ProcessingContext<N> pcx, final N faultData) {
		final MutableModel<N> xdm = pcx.getMutableContext().getModel();

		final NodeFactory<N> factory = xdm.getFactory(faultData);
		// Empty namespace and prefix make msg, msgCode and details unqualified children of the
		// fault element.
		N newElem = factory.createElement("", "msg", "");
		N node = factory.createText(exceptionMessage);
		xdm.appendChild(newElem, node);
		xdm.appendChild(faultData, newElem);

		newElem = factory.createElement("", "msgCode", "");
		node = factory.createText(exceptionCode);
		xdm.appendChild(newElem, node);
		xdm.appendChild(faultData, newElem);

		newElem = factory.createElement("", "details", "");
		node = factory.createText(detailsMessage);
		xdm.appendChild(newElem, node);
		xdm.appendChild(faultData, newElem);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkIngestExceptions", "SalesforceRESTException");
	}
}
