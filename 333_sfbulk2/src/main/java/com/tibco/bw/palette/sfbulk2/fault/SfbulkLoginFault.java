/*
 * Runtime fault for login failures, published under the SalesforceLoginException element. The
 * constructor keeps the caller's code and raw message and builds a localized details text from a
 * BundleMessage and its parameters. buildFault creates the fault element, fills it with msg,
 * msgCode and details children in that order, and only then passes it to setData.
 */
package com.tibco.bw.palette.sfbulk2.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SfbulkLoginFault extends ActivityFault {

	private static final long serialVersionUID = 5943969373978030960L;

	private String detailsMessage;
	private String exceptionMessage;
	private String exceptionCode;

	public SfbulkLoginFault(final ActivityContext<?> activityCtx, final String exceptionCode,
			final String exceptionMessage, final Object[] params, final BundleMessage localizedMessage) {
		super(activityCtx, createLocalizedMessage(localizedMessage, params));
		// The same key and params are localized a second time here, so the base-class message and
		// the details text match.
		this.detailsMessage = createLocalizedMessage(localizedMessage, params).getLocalizedMessage();
		super.code = exceptionCode;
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
		// Children use an empty namespace and prefix, so they are unqualified under the fault
		// element.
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
		return new QName("http://schemas.tibco.com/bw/plugins/sfbulk/2.0/salesforceBulkIngestExceptions", "SalesforceLoginException");
	}
}
