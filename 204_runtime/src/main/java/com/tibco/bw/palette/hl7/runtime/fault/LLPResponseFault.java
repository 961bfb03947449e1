package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

/**
 * The LLPResponse activity use this exception to report fault.
 */
public class LLPResponseFault extends HL7ActivityBaseException {


    /**
     * Fixed serialization version; changing it breaks reading of earlier serialized instances.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Set only by the single constructor, so it holds the caller's array, null included.
     */
    private Object data = null;


    /**
     * The only constructor; the data array goes to the base class and is also kept here.
     */
    public <N> LLPResponseFault(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage,
        					Object[] data) {
        super(activityContext, code, bundleMessage, data);
        this.data = data;

    }

    /**
     * Gets the QName of the fault element.
     */
    @Override
		public QName getFaultElementQName() {

        // Namespace and local name together identify the fault element for this activity.
        return new QName("http://www.tibco.com/HL7/LLPResponse", "LLPResponseFault");
    }

    /**
     * Builds the fault data using the <code>ProcessingContext</code>.
     *
     * @param pcx
     *            the processing context
     */
    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {

 
        N faultData = createFaultMessageElement(pcx);
        // constructErrData appends into faultData and returns that same node, so the reference
        // does not change.
        faultData = constructErrData(faultData, pcx);

        // setData receives the element only after its children have been appended.
        setData(faultData);
    }

    /**
     * This method is used for create and construct the Error Data.
     *
     * @param  faultData
     *            The node to the parent of the constructed
     *            elements.
     * @param processingContext
     *            The processing context
     *@return the faultdata node
     */

    private <N, A> N constructErrData(N faultData, ProcessingContext<N> processingContext) {

    	MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
    	TypedContext<N, A> tc = processingContext.getTypedContext(null);
		NodeFactory<N> noteFactory = mutableModel.getFactory(faultData);
		tc.getAtomBridge();


		// Empty namespace and prefix put msg in no namespace, apart from the fault element's
		// namespace.
		N msg = noteFactory.createElement("", "msg", "");
		// Appends go after the existing children, so the call order fixes the document order.
		mutableModel.appendChild(faultData, msg);
		N msgvalueNode = noteFactory.createText("string value");
		mutableModel.appendChild(msg, msgvalueNode);

		N msgCode = noteFactory.createElement("", "msgCode", "");
		mutableModel.appendChild(faultData, msgCode);
		N msgCodevalueNode = noteFactory.createText("string value");
		mutableModel.appendChild(msgCode, msgCodevalueNode);

		return faultData;
    }

}
