/*
 * Supplies the base business-service operator with what it needs to call the EAI Siebel Adapter: a
 * fixed service name, the method name, the parameter list built for that method and the
 * integration component. Either constructor fills these from the activity model, one for
 * ManipulateIO and one for InvokeBusinessService. When the SiebelMessage input parameter is
 * handled, the input XML is rendered into a SiebelMessage property set through an IntCompOperator,
 * and on output four top-level message properties are turned into attributes. invoke hands control
 * to the inherited invokeMethod.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelPropertySet;
import com.tibco.bw.palette.siebel.model.schema.EAISiebelAdapterParameterBuilder;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityFault;

import java.util.List;

/**
 *         Unify the XML-Tree and the EAI-OI to execute EAI Siebel Adapter operation. Can use for both ManipulateIO activity and InvokeBusService with EAI Siebel Adapter;
 *  
 */
public class EAISiebelAdapterOperator<N> extends AbstractBusServiceOperator<N> {
    List<SblBsMethodParameter> parameters;
    String method;
    SblIntComp intComp;

    /**
     * The method name is the operation's name, and the parameter list also depends on whether the
     * activity shows advanced options.
     */
    public EAISiebelAdapterOperator(BusServiceContext<N> context, N iRoot, 
            N oRoot, ManipulateIO activity) {
        super(context, iRoot, oRoot);
        this.intComp = (SblIntComp) activity.getObject();
        parameters = EAISiebelAdapterParameterBuilder.buildParameters(activity.getOperation(), 
        		activity.isShowAdvance());
        this.method = activity.getOperation().getName();
    }
    
    /**
     * Here the method is given directly as a string, and the parameters are built from it alone.
     */
    public EAISiebelAdapterOperator(BusServiceContext<N> context, N iRoot, 
            N oRoot, InvokeBusinessService activity) {
        super(context, iRoot, oRoot);
        this.intComp = (SblIntComp) activity.getObject();
        parameters = EAISiebelAdapterParameterBuilder.buildParameters(activity.getBsMethod());
        this.method = activity.getBsMethod();
    }

    @Override
    protected List<SblBsMethodParameter> getAllParameters() {
        return parameters;
    }

    @Override
    protected String getServiceName() {
        return "EAI Siebel Adapter";
    }

    @Override
    protected String getMethodName() {
        return method;
    }

	public void invoke() throws ActivityFault {
		super.invokeMethod();
	}

	@Override
	protected SblIntComp getIntComp(SblBsMethodParameter p) {
		return intComp;
	}

	@Override
    protected void handleInputComplexType(SiebelDataBean dataBean, SblBsMethodParameter inputParam, SiebelPropertySet iRootPs) 
    		throws SiebelPluginException {
	    // Only SiebelMessage is handled; other complex parameters add nothing, and if the input
	    // root has no SiebelMessage element no property set is added either.
	    if (inputParam.getName().equals("SiebelMessage")) {
	        // Generate SiebelMessage Property set
	        N msgNode = iModel.getFirstChildElementByName(iRoot, null, NCNameUtils.escapeXMLName("SiebelMessage"));
	        if (msgNode != null) {
	            // Add IntObjectName
	            SiebelPropertySet msgPropSet = dataBean.newPropertySet();
	            msgPropSet.setType("SiebelMessage");
	            msgPropSet.setProperty("IntObjectName", this.intComp.getIntObjName());
	            // Add IntObjectMessageComp
	            IntCompOperator<N> intOper = this.operFactory.createIntComp(this, this.intComp, msgNode, null, dataBean);
	            SiebelPropertySet intCompPs = intOper.renderInput2PropertySet(null);
	            if (intCompPs != null) {
	                msgPropSet.addChild(intCompPs);
	            }
	            iRootPs.addChild(msgPropSet);
	            intOper.destroy();
	        }
	    }
	}

	@Override
	protected void createTopObjectAttributes(N oNode, SiebelPropertySet propSet) {
    	createAttribute(oNode, propSet, "IntObjectName");
    	createAttribute(oNode, propSet, "IntObjectFormat");
        createAttribute(oNode, propSet, "MessageId");
        createAttribute(oNode, propSet, "MessageType");
	}
}
