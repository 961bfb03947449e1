/*
 * Reads a receive-response activity's settings from the configuration parameters of the
 * descriptor's activity, fetched anew on every call. As strings, id 11 gives the shared B2B
 * configuration, 12 the operation name and 16 the smart routing id. As booleans, id 13 gives
 * payload parsing, 14 whether smart routing is used and 15 whether the smart id is shared. An id
 * missing from a getter's switch, e.g. boolean id 12, throws IllegalArgumentException.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.bc.ReceiveResponseConfigProps;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class ReceiveResponseConfigPropsProvider extends DefaultConfigPropsProvider implements ReceiveResponseConfigProps {

    public static final String FLD_SHARED_B2BCONFIG     = "sharedB2BConfig";
    public static final String FLD_OPERATION_NAME     = "operationName";
    public static final String FLD_PARSE_XML_PAYLOAD     = "parsePayload";
    public static final String FLD_USE_SMART_ROUTING    = "eventSmartidOK";
    public static final String FLD_SHARED_SMART_ID      = "eventSmartidShared";
    public static final String FLD_SMART_ROUTING_ID     = "eventSmartid";

    /**
     * Keeps the value most recently returned for string id 11; it is assigned only in
     * getPropertyValueAsString.
     */
    private String sharedB2BConfig = null;

    public ReceiveResponseConfigPropsProvider(final ActivityDescriptor actReport) {
        super(actReport);
    }

    @Override
    public String getPropertyValueAsString(final byte propertyId) {
        // Writes the requested id to standard output on each call.
        System.out.println("getPropertyValueAsString id:" + propertyId);

        final XiNode node = actReport.getActivity().getConfigParms();
        final String retVal;
        try{
            switch(propertyId){
                case 11:
                    retVal = XiChild.getString(node, ExpandedName.makeName(FLD_SHARED_B2BCONFIG));
                    sharedB2BConfig = retVal;
                    return retVal;
           		case 12:
                    retVal = XiChild.getString(node, ExpandedName.makeName(FLD_OPERATION_NAME));
                    return retVal;
                case 16:
                	retVal = XiChild.getString(node, ExpandedName.makeName(FLD_SMART_ROUTING_ID));
                	return retVal;
                default: break;
            }
        }catch(final Exception ex){
            // Every exception raised by a lookup is printed, then rethrown as
            // IllegalArgumentException carrying the original as its cause.
            ex.printStackTrace();
            throw new IllegalArgumentException("The property["+ propertyId + "] could not be read as type String", ex);
        }
        // Thrown only when the switch has no case for the id. Because it is outside the try, the
        // handler above does not catch it.
        throw new IllegalArgumentException("The property["+ propertyId + "] is not defined for type String");
    }

    @Override
    public boolean getPropertyValueAsBoolean(final byte propertyId) {

        System.out.println("getPropertyValueAsBoolean id:" + propertyId);

        final XiNode node = actReport.getActivity().getConfigParms();
        final boolean retVal;
        try{
            switch(propertyId){
           		case 13:
                    retVal = XiChild.getBoolean(node, ExpandedName.makeName(FLD_PARSE_XML_PAYLOAD));
                    return retVal;
                case 14:
                	retVal = XiChild.getBoolean(node, ExpandedName.makeName(FLD_USE_SMART_ROUTING));
                	return retVal;
                case 15:
                	retVal = XiChild.getBoolean(node, ExpandedName.makeName(FLD_SHARED_SMART_ID));
                	return retVal;
                default: break;
            }
        }catch(final XmlAtomicValueCastException ce){
            // A boolean child that cannot be cast is turned into an undefined-property
            // IllegalArgumentException that keeps the cast failure as its cause.
            throw new IllegalArgumentException("The property["+ propertyId + "] is not defined for type Boolean",ce);
        }catch(final Exception ex){
            // Other exceptions are printed and swallowed here. The method still ends at the throw
            // below instead of returning a value.
            ex.printStackTrace();
        }
        throw new IllegalArgumentException("The property["+ propertyId + "] is not defined for type Boolean");

    }

}
