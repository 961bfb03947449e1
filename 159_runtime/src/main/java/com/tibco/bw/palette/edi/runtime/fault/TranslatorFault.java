/*
 * Fault for the translator activity, named translatorFault in a fixed namespace. Its only
 * constructor forwards context, code, message and an argument array to EDIActivityBaseException,
 * and keeps the same array in data. buildFault takes the element built by the inherited
 * createFaultMessageElement and passes it to setData without adding children.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class TranslatorFault  extends EDIActivityBaseException {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the constructor, to the args array it also gives the superclass.
	 */
	private java.lang.Object data = null;

    public <N> TranslatorFault(ActivityContext<N> ctx, Integer code, BundleMessage message, Object[] args) {
        super(ctx, code, message,args);
        this.data = args;
    }

    @Override
    public QName getFaultElementQName() {
        // The name and namespace are fixed, so each instance reports the same QName.
        return new QName("http://www.tibco.com/EDI/translator","translatorFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	N translatorFault = this.createFaultMessageElement(pcx);
        this.setData(translatorFault);
    }

    private <N,A> N constructErrData(N translatorFault,
			ProcessingContext<N> pc) {
    	MutableModel<N> model = pc.getMutableContext().getModel();
        final NodeFactory<N> fac = model.getFactory(translatorFault);
        
        N msg = fac.createElement("","msg","");
        model.appendChild(translatorFault, msg);
        
		N msgvalueNode = fac.createText("string value");
		model.appendChild(msg, msgvalueNode);

        N msgCode = fac.createElement("","msgCode","");
        model.appendChild(translatorFault, msgCode);
        
        N msgCodevalueNode = fac.createText("string value");
		model.appendChild(msgCode, msgCodevalueNode);
		return translatorFault;
	}

}
