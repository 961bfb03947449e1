/*
 * Fault for the instream activity, named instreamFault in a fixed namespace. One constructor takes
 * a single object and keeps it only in data. The other takes an argument array and gives it both
 * to EDIActivityBaseException and to data. buildFault gets the element from the inherited
 * createFaultMessageElement and hands it to setData with nothing appended.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class InstreamFault  extends EDIActivityBaseException {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the last constructor argument, either the single object or the args array.
	 */
	private java.lang.Object data = null;

    public <N> InstreamFault(ActivityContext<N> ctx, Integer code, BundleMessage message, java.lang.Object data) {
        super(ctx, code, message);
        this.data = data;
    }
    /**
     * Overload resolution picks this constructor when the caller passes an Object[], because
     * Object[] is more specific than Object. Only this form forwards the arguments to the
     * superclass.
     */
    public <N> InstreamFault(ActivityContext<N> ctx, Integer code, BundleMessage message, Object[] args) {
        super(ctx, code, message,args);
        this.data = args;
    }

    @Override
    public QName getFaultElementQName() {
        return new QName("http://www.tibco.com/EDI/instream","instreamFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	N instreamFault = this.createFaultMessageElement(pcx);
        this.setData(instreamFault);
    }

    private <N,A> N constructErrData(N instreamFault,
			ProcessingContext<N> pc) {
    	MutableModel<N> model = pc.getMutableContext().getModel();
        final NodeFactory<N> fac = model.getFactory(instreamFault);
        
        N msg = fac.createElement("","msg","");
        model.appendChild(instreamFault, msg);
        
		N msgvalueNode = fac.createText("string value");
		model.appendChild(msg, msgvalueNode);

        N msgCode = fac.createElement("","msgCode","");
        model.appendChild(instreamFault, msgCode);
        
        N msgCodevalueNode = fac.createText("string value");
		model.appendChild(msgCode, msgCodevalueNode);
		return instreamFault;
	}

}
