/*
 * Bulk-operation failure whose message is localized from a bundle message and its arguments. Its
 * fault data is a SmartMapperException element holding one ExceptionData child with errorCode and
 * msg attributes.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SmartMapperBulkOperationException extends SmartMapperException {
		
		public <N> SmartMapperBulkOperationException(ProcessContext<N> processContext, ActivityContext<N> activityContext, BundleMessage bundleMessage, Exception exception, N input, Object... obj) {
			super(activityContext, ActivityFault.createLocalizedMessage(
					bundleMessage, obj).toString(), exception);
			// The data is built after super has set the message, since constructErrData reads
			// getMessage.
			N errData = constructErrData(processContext, exception, input);
			setData(errData);

		}
		
		private <N> N constructErrData(ProcessContext<N> processContext,
				Exception exception, N input) {
			MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
			// The factory comes from the input node, so the error nodes are made in the same model
			// as the input.
			NodeFactory<N> noteFactory = mutableModel.getFactory(input);
			N smException = noteFactory.createElement("", "SmartMapperException", "");
			N excpData = noteFactory.createElement("", "ExceptionData", "");
			
			// Defaults to the bundle's component id, a dash and its error code. An ActivityFault
			// cause supplies its own code instead.
			String msgCode = ""+SMMessageBundle.SMARTMAPPER_OP_EXCEPTION.getComponentID()+"-"+SMMessageBundle.SMARTMAPPER_OP_EXCEPTION.getErrorCode();
			if(exception instanceof ActivityFault)
				msgCode = ((ActivityFault)exception).getCode();
			ERModelUtil.instance.createAttrNode(excpData, "errorCode", msgCode,
					processContext.getXMLProcessingContext());
			ERModelUtil.instance.createAttrNode(excpData, "msg", getMessage(),
					processContext.getXMLProcessingContext());
			mutableModel.appendChild(smException, excpData);
			
			return smException;
		}
}
