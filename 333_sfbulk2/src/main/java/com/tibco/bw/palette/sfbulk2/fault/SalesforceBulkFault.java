/*
 * Runtime fault raised for general bulk errors, published under the SalesforceBulkException
 * element. The constructor stores a code, a raw exception message and a details text localized
 * from a BundleMessage and its parameters. When buildFault runs, it creates an empty fault
 * element, appends msg, msgCode and details children in that order, and then hands the element to
 * setData.
 */
package com.tibco.bw.palette.sfbulk2.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SalesforceBulkFault extends ActivityFault {

	private static final long serialVersionUID = 5943969373978030960L;

	private String detailsMessage;
	private String exceptionMessage;
	private String exceptionCode;

	public SalesforceBulkFault(final ActivityContext<?> activityCtx, final String exceptionCode,
			final String exceptionMessage, final Object[] params, final BundleMessage localizedMessage) {
		// The localized message is built twice, once for the base class and again for the details
		// text, both from the same key and params.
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
		// Each child gets an empty namespace and prefix, so msg, msgCode and details appear
		// unqualified inside the fault element.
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
		return new QName("http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkIngestExceptions", "SalesforceBulkException");
	}
}
