/*
 * Fault raised by the SAP post activity under the SAPPluginException element; when IDoc text is
 * supplied, buildFault appends it inside an IDOC child of the fault message before storing the
 * result with setData.
 */
package com.tibco.bw.palette.sap.runtime.postidoc;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PostIDocPluginFault extends ActivityFault {
	private String idoc;
	private static final String IDOC_ELEMENT ="IDOC";
	
	public <N> PostIDocPluginFault(ActivityContext<N> context, LocalizedMessage errorMessage, Throwable innerExp, String idocData) {
		super(context, errorMessage, innerExp);
		this.idoc = idocData;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		
		N faultData = createFaultMessageElement(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);
		
		// With null idocData the fault carries only what createFaultMessageElement builds;
		// otherwise the text becomes one text node of an element with empty namespace and prefix.
		if(idoc != null){
			N idocElement = factory.createElement("", IDOC_ELEMENT, "");
			N idocText = factory.createText(idoc);
			model.appendChild(idocElement, idocText);
			model.appendChild(faultData, idocElement);
		}
		setData(faultData);
		
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://www.tibco.com/xmlns/sapscalar/2015/05","SAPPluginException");
	}

}
