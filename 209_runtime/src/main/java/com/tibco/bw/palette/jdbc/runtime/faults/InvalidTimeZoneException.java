package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class indicates the invalid time zone runtime exception.
 */
public class InvalidTimeZoneException extends ActivityFault {
    
    /**
     * The rejected time zone text. buildFault emits it as the timeZone element of the fault.
     */
    private String timezone = null;
    
    /**
     * The fault takes the invalid time zone message and code for the time zone given; the plain
     * string message is that message already formatted. The other constructor takes a message
     * that is already localized, plus a cause.
     */
    public <N> InvalidTimeZoneException(ActivityContext<N> activityContext, String message, String timezone) {
        super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION,timezone));
        this.timezone = timezone;
    }
    
    public <N> InvalidTimeZoneException(ActivityContext<N> activityContext, LocalizedMessage message, String timezone, Throwable cause) {
        super(activityContext, message, cause);
        this.timezone = timezone;
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", "InvalidTimeZoneException"); 
    }

    /**
     * Builds a timeZone child under the fault message element, with no namespace or prefix. For a
     * timezone of "GMT+25" the fault data is <timeZone>GMT+25</timeZone>. setData runs after the
     * child is attached.
     */
    public <N> void buildFault(ProcessingContext<N> pcx) {
        
        N faultData = createFaultMessageElement(pcx);
        
        // create factory for creating nodes in memory
        NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        
        // get schema model to build the data peocess.
        MutableModel<N> model = pcx.getMutableContext().getModel();
        
        // node type value pair
        N timezoneElement = factory.createElement("", "timeZone", "");
        N timezoneText = factory.createText(this.timezone);
        model.appendChild(timezoneElement,timezoneText);
        model.appendChild(faultData,timezoneElement);
        
        /**
         * set the element constructed in memory to this object,
         * which contains the fault information. 
         */
        setData(faultData);
    }

}
