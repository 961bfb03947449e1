/*
 * Activity fault for errors reported by the NetSuite server, built from an error code and
 * optionally a message. buildFault creates the fault message element and appends a NetSuiteMSG
 * child holding that message before storing the element as fault data.
 */
package com.tibco.bw.palette.netsuite.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NetSuiteServerException extends ActivityFault {

    private static final long serialVersionUID = 1439124407659683090L;
    /**
     * Set only by the three-argument constructor; it stays null with the two-argument one.
     */
    private String NetSuiteMSG;
    
    public <N extends Object> NetSuiteServerException(ActivityContext<N> acontext, String errorCode) {
        super(acontext, errorCode);
        
    }
    
    public NetSuiteServerException(ActivityContext<?> activityContext, String errorCode, String message) {
		super(activityContext, errorCode, message);
		this.NetSuiteMSG = message;
	}

	@Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/netsuite/5.0/netsuiteExceptions", "NetSuiteServerException");
    }

    
    public <N> void buildFault(ProcessingContext<N> processingContext) {
        N faultElement = createFaultMessageElement(processingContext);

        buildFault(processingContext, faultElement);
        
        setData(faultElement);
    }
    
    private <N> void buildFault(ProcessingContext<N> processingContext, N parent) {
        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(parent);
        // The element is created with an empty namespace and prefix and is always appended. It
        // gets a text child only when a message was given, so the two-argument constructor
        // produces an empty NetSuiteMSG element.
        N NetSuiteMSGNode = nodeFactory.createElement("", "NetSuiteMSG", "");
        mutableModel.appendChild(parent, NetSuiteMSGNode);
        if (NetSuiteMSG != null) {
            mutableModel.appendChild(NetSuiteMSGNode, nodeFactory.createText(NetSuiteMSG));
        }
        
       
    }

}
