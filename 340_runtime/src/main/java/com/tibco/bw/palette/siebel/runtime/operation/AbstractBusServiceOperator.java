/*
 * Runs one call to a Siebel business service method. It builds an input property set from the XML
 * input tree, invokes the method, and writes the returned property set into the XML output tree.
 * Subclasses supply the parameter list, service name and method name. Primitive parameters are
 * copied directly, and complex ones are handed to an IntCompOperator from operFactory, which is
 * destroyed once it has rendered or parsed its part. invokeMethod runs input, call and output in
 * that order and converts each stage's failures into activity faults. It uses inherited state:
 * iModel and iRoot for input, oModel, oRoot and factory for output, and context for the data bean
 * and activity context.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.siebel.data.SiebelException;
import com.siebel.data.SiebelPropertySet;
import com.siebel.data.SiebelService;
import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.fault.ParseOutputDataException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelJDBException;
import com.tibco.bw.palette.siebel.runtime.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.runtime.ActivityFault;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the XML node type N, so the same input and output logic works with whatever tree
 * model the inherited iModel, oModel and factory handle.
 */
public abstract class AbstractBusServiceOperator<N> extends BaseOperator<N> {

    public AbstractBusServiceOperator(BaseOperator<N> oper, N iRoot, N oRoot) {
        super(oper, iRoot, oRoot);
    }

    public AbstractBusServiceOperator(BusServiceContext<N> context, N iRoot, N oRoot) {
        super(context, iRoot, oRoot);
    }

    protected abstract List<SblBsMethodParameter> getAllParameters();

    protected abstract String getServiceName();

    protected abstract String getMethodName();

    /**
     * Filters getAllParameters by direction and keeps their original order, so the property set
     * and output elements follow the subclass's order. Each parameter is added at most once even
     * if a direction is passed twice. Example: for [A:INPUT, B:OUTPUT, C:INPUTOUTPUT] and
     * directions INPUT, INPUTOUTPUT, the result is [A, C]. With no directions the result is empty.
     */
    protected List<SblBsMethodParameter> getParameters(SblDirection... directions) {
        List<SblBsMethodParameter> list = new ArrayList<SblBsMethodParameter>();
        List<SblBsMethodParameter> parameters = getAllParameters();
        for (SblBsMethodParameter para : parameters) {
            boolean include = false;
            for (SblDirection direction : directions) {
                // Calling equals on the requested direction means a parameter whose direction is
                // null never matches and is left out.
                if (direction.equals(para.getDirection())) {
                    include = true;
                    break;
                }
            }

            if (include) {
                list.add(para);
            }
        }
        return list;
    }

    /**
     * Only STRING, NUMBER and DATE count as primitive. Any other type, including null, is sent
     * down the complex integration-component path by parseInput and parseOutput.
     */
    protected boolean isPrimitiveType(SblParameterDataType dataType) {
        if (SblParameterDataType.STRING.equals(dataType) || SblParameterDataType.NUMBER.equals(dataType)
                || SblParameterDataType.DATE.equals(dataType)) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the input element by the escaped parameter name. If it is absent, nothing is added
     * for this parameter. The parameter value must be an SblIntComp, because the cast below
     * assumes it.
     */
    protected void handleInputComplexType(SiebelDataBean dataBean, SblBsMethodParameter inputParam, SiebelPropertySet iRootPs)
            throws SiebelPluginException {
        N pNode = iModel.getFirstChildElementByName(iRoot, null, NCNameUtils.escapeXMLName(inputParam.getName()));
        if (pNode != null) {
            // Ok, set the complex BO/BC/Field properties here.
            SblIntComp intComp = (SblIntComp) inputParam.getValue();
            // Create an integration component operator first.
            IntCompOperator<N> intOper = operFactory.createIntComp(this, intComp, pNode, null, dataBean);
            // The rendered set becomes a child of the root input set, not a named property. A null
            // result adds nothing, but the operator is still destroyed.
            SiebelPropertySet intCompPs = intOper.renderInput2PropertySet(null);
            if (intCompPs != null) {
                iRootPs.addChild(intCompPs);
            }
            intOper.destroy();
        }

    }

    /**
     * Primitive values are found under the escaped XML name but stored under the raw parameter
     * name, because Siebel expects the original name. A missing element or an empty string sets no
     * property at all, so Siebel sees the argument as absent rather than blank.
     */
    protected void parseInput(SiebelPropertySet iRootPs) throws SiebelPluginException {
        List<SblBsMethodParameter> inputParams = getParameters(SblDirection.INPUT, SblDirection.INPUTOUTPUT);
        for (SblBsMethodParameter inputParam : inputParams) {
            if (isPrimitiveType(inputParam.getType())) {
                N pNode = iModel.getFirstChildElementByName(iRoot, null, NCNameUtils.escapeXMLName(inputParam.getName()));
                if (pNode != null) {
                    String pValue = iModel.getStringValue(pNode);
                    if (pValue != null && pValue.length() > 0) {
                        iRootPs.setProperty(inputParam.getName(), pValue);
                    }
                }
            } else {
                // The data bean is fetched for each complex parameter and passed to the operator
                // that renders that parameter.
                SiebelDataBean dataBean = context.getDataBean();
                handleInputComplexType(dataBean, inputParam, iRootPs);
            }
        }
    }

    /**
     * Call the Service's method based on parameters.
     * 
     * @throws ActivityFault
     */
    public void invokeMethod() throws ActivityFault {
        // The context must be a BusServiceContext, or this cast throws before any of the fault
        // handling below applies.
        SiebelService busService = ((BusServiceContext<N>) context).getSiebelBusService(getServiceName());
        SiebelPropertySet iRootPs = new SiebelPropertySet();
        SiebelPropertySet oRootPs = new SiebelPropertySet();
        try{
         // StatusObject is set before the parameters are copied in, so every call carries it.
         iRootPs.setProperty("StatusObject", "true");
        parseInput(iRootPs);
        } catch(SiebelPluginException e){
            throw e;
        }
        catch (Exception ex) {
            logger.error(SiebelResourceMsg.ERROR_PARSE_BS_INPUT_DATA, new Object[]{getServiceName(), getMethodName(), ex.getLocalizedMessage()});
            throw new SiebelPluginException(context.getActivityCtx(), SiebelResourceMsg.ERROR_PARSE_BS_INPUT_DATA, getServiceName(), getMethodName(), ex.getLocalizedMessage());
        }
        
        try {
            // Call the service.
            busService.invokeMethod(getMethodName(), iRootPs, oRootPs);
            // Only a method named Query, in any case, gets the empty-result check. Example:
            // NumOutputObjects "0" raises a no-record fault, "3" continues, and a missing or empty
            // value continues. A non-numeric count throws NumberFormatException, which the
            // SiebelException handler below does not catch.
            if(getMethodName().equalsIgnoreCase("Query")){
                String[] sChildCount = new String[1];
                sChildCount[0] = oRootPs.getProperty("NumOutputObjects");
                if(sChildCount[0] != null && sChildCount[0].length() > 0 && Integer.valueOf(sChildCount[0]) == 0){
                    // The activity type id chooses the message family. bw.siebel.ManipulateIO uses
                    // the integration-object message with only the method name; every other
                    // activity uses the business-service message with the service and method
                    // names.
                    if(context.getActivityCtx().getActivityTypeId().equalsIgnoreCase("bw.siebel.ManipulateIO")){
                        logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT, new Object[]{getMethodName()});
                       throw new SiebelJDBException(context.getActivityCtx(),
                               String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT.getErrorCode()),
                               SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT.format(getMethodName())); 
                    }else{
                        logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE, new Object[]{getServiceName(), getMethodName()});
                       throw new SiebelJDBException(context.getActivityCtx(),
                               String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE.getErrorCode()),
                               SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE.format(getServiceName(), getMethodName()));
                    }
                    
                }
            }
        } 
        catch (SiebelException e) {
            e.getLocalizedMessage();
            if(context.getActivityCtx().getActivityTypeId().equalsIgnoreCase("bw.siebel.ManipulateIO")){
                // Each recognised Siebel error type (4383, 4397, 4403, 4378) maps to its own
                // message constant. FaultHelper is called again for every comparison, and any
                // other type falls through to the generic message, which includes Siebel's
                // localized text.
                if(FaultHelper.getSiebelErrorType(e)==4383){
                    logger.error(SiebelResourceMsg.ERROR_INVOKE_INT_OBJECT_DUPLICATE_RECORD, new Object[]{getMethodName()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_INVOKE_INT_OBJECT_DUPLICATE_RECORD.getErrorCode()),
                           SiebelResourceMsg.ERROR_INVOKE_INT_OBJECT_DUPLICATE_RECORD.format(getMethodName()));
                   
                }else if(FaultHelper.getSiebelErrorType(e)==4397){
                    logger.error(SiebelResourceMsg.INT_ERROR_NO_USER_KEY_FOUND, new Object[]{getMethodName()});
                    throw new SiebelJDBException(context.getActivityCtx(),
                         String.valueOf(SiebelResourceMsg.INT_ERROR_NO_USER_KEY_FOUND.getErrorCode()),
                         SiebelResourceMsg.INT_ERROR_NO_USER_KEY_FOUND.format(getMethodName()));
                    
                }else if(FaultHelper.getSiebelErrorType(e)==4403){
                    logger.error(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_INT_OBJECT, new Object[]{getMethodName()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_INT_OBJECT.getErrorCode()),
                           SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_INT_OBJECT.format(getMethodName()));
                   
                }else if(FaultHelper.getSiebelErrorType(e)==4378){
                    logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT, new Object[]{getMethodName()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT.getErrorCode()),
                           SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_INT_OBJECT.format(getMethodName()));
                }else{
                    logger.error(SiebelResourceMsg.ERROR_INVOKE_INT_OBJECT, new Object[]{getMethodName(), e.getLocalizedMessage()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_INVOKE_INT_OBJECT.getErrorCode()),
                           SiebelResourceMsg.ERROR_INVOKE_INT_OBJECT.format(getMethodName(),e.getLocalizedMessage()));
                   
                }
                
            }else{
                // The same error types are mapped to the business-service message constants. The
                // branches are mutually exclusive, so their different order does not change the
                // outcome.
                if(FaultHelper.getSiebelErrorType(e)==4383){
                    logger.error(SiebelResourceMsg.ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD, new Object[]{getServiceName(), getMethodName()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD.getErrorCode()),
                           SiebelResourceMsg.ERROR_INVOKE_BUS_SERVICE_DUPLICATE_RECORD.format(getServiceName(),getMethodName())); 
                }else if(FaultHelper.getSiebelErrorType(e)==4378){
                    logger.error(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE, new Object[]{getServiceName(), getMethodName()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE.getErrorCode()),
                           SiebelResourceMsg.ERROR_NO_RECORD_FOUND_INVOKE_BS_SERVICE.format(getServiceName(), getMethodName()));
                   
                }else if(FaultHelper.getSiebelErrorType(e)==4397){
                    logger.error(SiebelResourceMsg.INVOKE_BS_SERVICE_NO_USER_KEY_FOUND, new Object[]{getServiceName(), getMethodName()});
                    throw new SiebelJDBException(context.getActivityCtx(),
                        String.valueOf(SiebelResourceMsg.INVOKE_BS_SERVICE_NO_USER_KEY_FOUND.getErrorCode()),
                         SiebelResourceMsg.INVOKE_BS_SERVICE_NO_USER_KEY_FOUND.format(getServiceName(), getMethodName()));
                    
                }else if(FaultHelper.getSiebelErrorType(e)==4403){
                    logger.error(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE, new Object[]{getServiceName(), getMethodName()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE.getErrorCode()),
                           SiebelResourceMsg.ERROR_NO_MATCHING_RECORD_FOUND_INVOKE_BS_SERVICE.format(getServiceName(), getMethodName()));
                   
                }else{
                    logger.error(SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE, new Object[]{getServiceName(), getMethodName(), e.getLocalizedMessage()});
                   throw new SiebelJDBException(context.getActivityCtx(),
                           String.valueOf(SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE.getErrorCode()),
                           SiebelResourceMsg.ERROR_INVOKE_BS_SERVICE.format(getServiceName(), getMethodName()
                           , e.getLocalizedMessage()));
                   
                } 
            }
        }
        // Output parsing runs only after the call succeeds. An ActivityFault raised while parsing
        // is rethrown unchanged, and anything else becomes a ParseOutputDataException naming the
        // service and method.
        try {
            // Parse output, making output
            parseOutput(oRootPs);
        } catch (ActivityFault activityFault) {
            throw activityFault;
        } catch (Exception ex) {
            throw new ParseOutputDataException(context.getActivityCtx(), SiebelResourceMsg.ERROR_PARSE_BS_OUTPUT_DATA, getServiceName(), getMethodName(),
                            ex.getLocalizedMessage());
        }
    }

    /**
     * Assumes the parameter's value is an SblIntComp, as it is for the complex parameters this is
     * called with.
     */
    protected SblIntComp getIntComp(SblBsMethodParameter p) {
        return (SblIntComp) p.getValue();
    }

    /**
     * By default, we assuming that there is only the output parameters as
     * outputs. Subclass could override this if they have other kind of output
     * structure.
     * 
     * @param oRootPs
     * @throws SiebelJDBException
     */
    protected void parseOutput(SiebelPropertySet oRootPs) throws SiebelJDBException {
        // A primitive output always produces an element, even when the property is missing, with
        // whatever text createText makes from the value. The text is attached before the element
        // is appended to the root.
        List<SblBsMethodParameter> outputParams = getParameters(SblDirection.OUTPUT, SblDirection.INPUTOUTPUT);
        for (SblBsMethodParameter outputParam : outputParams) {
            if (isPrimitiveType(outputParam.getType())) {
                String propertyValue = oRootPs.getProperty(outputParam.getName());
                N oNode = factory.createElement("", NCNameUtils.escapeXMLName(outputParam.getName()), "");
                oModel.appendChild(oNode, factory.createText(propertyValue));
                oModel.appendChild(oRoot, oNode);
            } else {
                // Looking for the property bag for the internal component.
                SiebelPropertySet propSet = getPropSet(oRootPs, outputParam.getName());
                if (propSet != null) {
                    // The outputParam maps to an element in the output
                    // definition.
                    N oNode = factory.createElement("", NCNameUtils.escapeXMLName(outputParam.getName()), "");
                    oModel.appendChild(oRoot, oNode);

                    handleOutputComplexType(outputParam, oNode, propSet);
                }
            }

        }
    }

    /**
     * Picks the child list to parse. A primary component uses ListOf plus its integration object
     * name, and others use ListOf plus the component name. Example: a primary component with
     * object name Account looks for ListOfAccount.
     */
    protected void handleOutputComplexType(SblBsMethodParameter outputParam, N oNode, SiebelPropertySet propSet) {
        SblIntComp intComp = getIntComp(outputParam);
        String compListName = null;
        if (intComp.isPrimary()) {
            compListName = new StringBuilder("ListOf").append(intComp.getIntObjName()).toString();
        } else {
            compListName = new StringBuilder("ListOf").append(intComp.getName()).toString();
        }
        // Insert the top level BO attributes to the output node.
        createTopObjectAttributes(oNode, propSet);
        SiebelPropertySet listOfPropSet = getPropSet(propSet, compListName);
        if (listOfPropSet != null) {
            SiebelDataBean dataBean = this.context.getDataBean();
            // No input node is passed and the output node is the parameter's element, so the
            // operator only writes parsed records under oNode.
            IntCompOperator<N> intOper = operFactory.createIntComp(this, intComp, null, oNode, dataBean);
            intOper.parsePropertySet2Output(listOfPropSet, null);
            intOper.destroy();

        }
    }

    /**
     * Returns the first direct child whose type equals the given type; deeper levels are not
     * searched. A null container gives null, and type must not be null because equals is called on
     * it.
     */
    protected SiebelPropertySet getPropSet(SiebelPropertySet container, String type) {
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                SiebelPropertySet compPropSet = container.getChild(i);
                if (type.equals(compPropSet.getType())) {
                    return compPropSet;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Copies the top level object attributes (IntObjectName, IntObjectFormat,
     * MessageId and MessageType) from the property set to the output node.
     * 
     * @param oNode
     * @param propSet
     */
    protected void createTopObjectAttributes(N oNode, SiebelPropertySet propSet) {
        // All four attributes are always written, whether or not the property set carries them.
        createAttribute(oNode, propSet, "IntObjectName");
        createAttribute(oNode, propSet, "IntObjectFormat");
        createAttribute(oNode, propSet, "MessageId");
        createAttribute(oNode, propSet, "MessageType");

    }

    protected void createAttribute(N oNode, SiebelPropertySet propSet, String attrName) {
        String value = propSet.getProperty(attrName);
        // A missing property becomes an empty attribute value rather than being skipped, so the
        // attribute is present on every output node.
        N attr = factory.createAttribute("", attrName, "", value == null ? "" : value);
        oModel.insertAttribute(oNode, attr);
    }

}
