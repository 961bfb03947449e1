/*
 * Builds the fault raised by the document splitter, named documentSplitterFault in a fixed
 * namespace. Both constructors pass context, code and message to EDIActivityBaseException, and
 * each keeps its extra argument in data. buildFault takes the element from the inherited
 * createFaultMessageElement, adds msg and msgCode children through constructErrData, and hands the
 * result to setData.
 */
package com.tibco.bw.palette.edi.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DocumentSplitterFault  extends EDIActivityBaseException {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the extra argument of whichever constructor ran; the array form stores the same args
	 * array it also gives the superclass.
	 */
	private java.lang.Object data = null;

    public <N> DocumentSplitterFault(ActivityContext<N> ctx, Integer code, BundleMessage message, java.lang.Object data) {
        super(ctx, code, message);
        this.data = data;
    }
    /**
     * Unlike the Object form, this one also passes args to the superclass along with the message.
     */
    public <N> DocumentSplitterFault(ActivityContext<N> ctx, Integer code, BundleMessage message, Object[] args) {
        super(ctx, code, message,args);
        this.data = args;
    }

    @Override
    public QName getFaultElementQName() {
        // A new QName is built on each call, but the name and namespace are fixed, so every
        // instance reports the same element.
        return new QName("http://www.tibco.com/EDI/documentSplitter","documentSplitterFault");
    }


    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	N documentSplitterFault = this.createFaultMessageElement(pcx);
		// The children are added before setData, so the data stored on the exception already
		// contains them.
		documentSplitterFault  = constructErrData(documentSplitterFault , pcx);
        this.setData(documentSplitterFault );
    }
    
    /**
     * Gets the model and node factory from the given element, so the new nodes belong to the same
     * tree. It appends msg first and msgCode second, each with an empty namespace and prefix and a
     * fixed text child, then returns the same element.
     */
    private <N,A> N constructErrData(N documentSplitterFault,
			ProcessingContext<N> pc) {
    	MutableModel<N> model = pc.getMutableContext().getModel();
        final NodeFactory<N> fac = model.getFactory(documentSplitterFault);
        
        N msg = fac.createElement("","msg","");
        model.appendChild(documentSplitterFault, msg);
        
		N msgvalueNode = fac.createText("string value");
		model.appendChild(msg, msgvalueNode);

        N msgCode = fac.createElement("","msgCode","");
        model.appendChild(documentSplitterFault, msgCode);
        
        N msgCodevalueNode = fac.createText("string value");
		model.appendChild(msgCode, msgCodevalueNode);
		return documentSplitterFault;
	}

}
