/*
 * Fault for the shuffler activity, named shufflerFault in a fixed namespace. Both constructors
 * pass context, code and message to EDIActivityBaseException; the array form also forwards its
 * args, and each constructor keeps its extra argument in data. buildFault takes the element from
 * the inherited createFaultMessageElement, adds msg and msgCode children through constructErrData,
 * and then hands it to setData.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ShufflerFault  extends EDIActivityBaseException {

	private static final long serialVersionUID = 1L;
	/**
	 * The single object or the args array from whichever constructor ran.
	 */
	private java.lang.Object data = null;

    public <N> ShufflerFault(ActivityContext<N> ctx, Integer code, BundleMessage message, java.lang.Object data) {
        super(ctx, code, message);
        this.data = data;
    }
    public <N> ShufflerFault(ActivityContext<N> ctx, Integer code, BundleMessage message, Object[] args) {
        super(ctx, code, message,args);
        this.data = args;
    }

    @Override
    public QName getFaultElementQName() {
        return new QName("http://www.tibco.com/EDI/shuffler","shufflerFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	N shufflerFault = this.createFaultMessageElement(pcx);
		// The children must be in place before setData so that the stored data includes them.
		shufflerFault  = constructErrData(shufflerFault , pcx);
        this.setData(shufflerFault );
    }
    
    /**
     * Creates nodes through the factory of the given element's model, which keeps them in one
     * tree. msg is appended before msgCode, each with an empty namespace and prefix and a fixed
     * text child, and the same element is returned.
     */
    private <N,A> N constructErrData(N shufflerFault,
			ProcessingContext<N> pc) {
    	MutableModel<N> model = pc.getMutableContext().getModel();
        final NodeFactory<N> fac = model.getFactory(shufflerFault);
        
        N msg = fac.createElement("","msg","");
        model.appendChild(shufflerFault, msg);
        
		N msgvalueNode = fac.createText("string value");
		model.appendChild(msg, msgvalueNode);

        N msgCode = fac.createElement("","msgCode","");
        model.appendChild(shufflerFault, msgCode);
        
        N msgCodevalueNode = fac.createText("string value");
		model.appendChild(msgCode, msgCodevalueNode);
		return shufflerFault;
	}

}
