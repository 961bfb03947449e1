/*
 * Fault for the response generator, named responseGeneratorFault in a fixed namespace. Two
 * constructors feed EDIActivityBaseException. One keeps a single object only in data; the other
 * forwards an argument array to the superclass and also stores it in data. buildFault takes the
 * element from the inherited createFaultMessageElement and passes it to setData as it is.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ResponseGeneratorFault  extends EDIActivityBaseException {

	private static final long serialVersionUID = 1L;
	/**
	 * Either the single object or the args array, depending on which constructor ran.
	 */
	private java.lang.Object data = null;

    public <N> ResponseGeneratorFault(ActivityContext<N> ctx, Integer code, BundleMessage message, java.lang.Object data) {
        super(ctx, code, message);
        this.data = data;
    }
    /**
     * Overload resolution picks this one for an Object[] argument, since Object[] is more specific
     * than Object; only this form hands the args to the superclass.
     */
    public <N> ResponseGeneratorFault(ActivityContext<N> ctx, Integer code, BundleMessage message, Object[] args) {
        super(ctx, code, message,args);
        this.data = args;
    }

    @Override
    public QName getFaultElementQName() {
        // The name and namespace are constant, so every instance yields the same QName.
        return new QName("http://www.tibco.com/EDI/responseGenerator","responseGeneratorFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	N responseGeneratorFault = this.createFaultMessageElement(pcx);
        this.setData(responseGeneratorFault);
    }
    
    private <N,A> N constructErrData(N responseGeneratorFault,
			ProcessingContext<N> pc) {
    	MutableModel<N> model = pc.getMutableContext().getModel();
        final NodeFactory<N> fac = model.getFactory(responseGeneratorFault);
        
        N msg = fac.createElement("","msg","");
        model.appendChild(responseGeneratorFault, msg);
        
		N msgvalueNode = fac.createText("string value");
		model.appendChild(msg, msgvalueNode);

        N primitive = fac.createElement("","primitive","");
        model.appendChild(responseGeneratorFault, primitive);
        
        N primitivevalueNode = fac.createText("string value");
		model.appendChild(primitive, primitivevalueNode);
		return responseGeneratorFault;
	}

}
