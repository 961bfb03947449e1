/*
 * Fault for the ISErrorRefiner activity, identified by the fixed QName ISErrorRefinerFault. Its
 * single constructor takes an Object array and sends it both to the superclass, along with
 * context, code and message, and into data. buildFault asks the inherited
 * createFaultMessageElement for the element and hands it unchanged to setData.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ISErrorRefinerFault  extends EDIActivityBaseException {

    /**
     * Refers to the array passed to the constructor itself; no copy is made here.
     */
    private Object data = null;
	private static final long serialVersionUID = 1L;

    public <N> ISErrorRefinerFault(ActivityContext<N> ctx, Integer code, BundleMessage message, Object[] data) {
        super(ctx, code, message, data);
        this.data = data;
    }

    @Override
    public QName getFaultElementQName() {
        // The name and namespace are fixed, so all instances report the same QName.
        return new QName("http://www.tibco.com/EDI/ISErrorRefiner","ISErrorRefinerFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	// The element is stored without any children added here; it holds only what
    	// createFaultMessageElement put into it.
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
