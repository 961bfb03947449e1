/*
 * Fault for the X12 prescanner, named X12PrescannerFault in a fixed namespace. The single
 * constructor gives context, code and message to EDIActivityBaseException and keeps its extra
 * object in data without forwarding it. buildFault hands the element from the inherited
 * createFaultMessageElement to setData with no children added.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class X12PrescannerFault  extends EDIActivityBaseException {

	private static final long serialVersionUID = 1L;
	/**
	 * Set once by the constructor; this argument is not part of the super call.
	 */
	private java.lang.Object data = null;

    public <N> X12PrescannerFault(ActivityContext<N> ctx, Integer code, BundleMessage message, java.lang.Object data) {
        super(ctx, code, message);
        this.data = data;
    }

    @Override
    public QName getFaultElementQName() {
        // The name and namespace are constant, so every instance yields the same QName.
        return new QName("http://www.tibco.com/EDI/X12Prescanner","X12PrescannerFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	N faultElement = this.createFaultMessageElement(pcx);
        this.setData(faultElement);
    }

    private <N,A> N constructErrData(N faultElement,
			ProcessingContext<N> pc) {
    	MutableModel<N> model = pc.getMutableContext().getModel();
        final NodeFactory<N> fac = model.getFactory(faultElement);
        
        N msg = fac.createElement("","msg","");
        model.appendChild(faultElement, msg);
        
		N msgvalueNode = fac.createText("string value");
		model.appendChild(msg, msgvalueNode);

        N msgCode = fac.createElement("","msgCode","");
        model.appendChild(faultElement, msgCode);
        
        N msgCodevalueNode = fac.createText("string value");
		model.appendChild(msgCode, msgCodevalueNode);
		return faultElement;
	}

}
