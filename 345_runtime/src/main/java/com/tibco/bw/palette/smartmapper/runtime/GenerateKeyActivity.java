/*
 * Asks the cross-reference service for a new automatic id for the configured entity and returns it
 * as an id element under the output node. invokeOperation fetches the value and hands it to
 * evalOutput. The two resource getters give the base class the entity resource; only
 * getERModelResource checks it for null or an empty name.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GenerateKeyActivity<N> extends SMBWOperationBaseActivity<N> {

    @Property
    public GenerateId activityConfig;

    @Property(name = "entity")
    public EntityResource entityResource;

    @Override
    protected String getERModelResourceName() throws SmartMapperException {
        return entityResource.getName();
    }

    @Override
    protected Object getERModelResource() throws SmartMapperException {
        // A missing resource, a null name or an empty name all fail with
        // SMARTMAPPER_ENTITY_NOT_SPECIFIED.
        if ((entityResource == null) || (entityResource.getName() == null) || "".equals(entityResource.getName())) {
              throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_ENTITY_NOT_SPECIFIED, new String[0]);
        }
        return entityResource;
    }

    @Override
    public N invokeOperation(N inputData, ProcessContext<N> processContext) throws SmartMapperException {
        try {
            String value = getXRefService().generateAutoId(activityConfig.getEntity());
            return evalOutput(value, processContext);
        } catch (SmartMapperException e) {
        	// SmartMapperException is logged and rethrown unchanged. Any other exception is
        	// wrapped with its message and the input data, so callers see one fault type.
        	logErrStackTrace(e);
            throw e;
        } catch (Exception e) {
            SmartMapperOperationException opEx = new SmartMapperOperationException(activityContext, SMMessageBundle.SMARTMAPPER_OP_EXCEPTION,
                    e, inputData, new String[] { e.getMessage() });
            logErrStackTrace(opEx);
            throw opEx;
        }
    }

    /**
     * Appends an id element holding value to the node obtained for "output" and returns that node.
     */
    public N evalOutput(String value, ProcessContext<N> processContext) throws Exception {
        N outputType = getOutputNode(processContext.getXMLProcessingContext(), "output");

        NodeFactory<N> noteFactory = null;
        MutableModel<N> mutableModel = null;

        mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        noteFactory = mutableModel.getFactory(outputType);
        N childNode = noteFactory.createElement("", "id", "");
        N valueNode = noteFactory.createText(value);
        mutableModel.appendChild(childNode, valueNode);
        mutableModel.appendChild(outputType, childNode);
        return outputType;
    }

}
