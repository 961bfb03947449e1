package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class is a custom runtime fault for handling the JDBC Connection Not Found exception scenarios.
 */
public class JDBCConnectionNotFoundFault extends ActivityFault {
    
    /**
     * Name of the JDBC connection resource that could not be resolved, as passed in by the caller.
     */
    private String sharedResourceReference = null;
    
    /**
     * The same reference fills both the message argument and the jdbcConnection element, so the
     * message text and the fault data always name the same connection.
     */
    public <N> JDBCConnectionNotFoundFault(ActivityContext<N> activityContext, Throwable cause, String sharedResourceReference) {
        super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.JDBC_CONNECTION_NOT_FOUND,sharedResourceReference),cause);
        this.sharedResourceReference = sharedResourceReference;
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        // The local name ends in "Exception" although the class name ends in "Fault". Anything
        // matching on the QName must use JDBCConnectionNotFoundException.
        return new QName("http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", "JDBCConnectionNotFoundException"); 
    }
    
    /**
     * This method builds the JDBC Connection Not Found exception message to be returned.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#buildFault(ProcessingContext<N>)
     */
    public <N> void buildFault(ProcessingContext<N> xmlProcessingContext) {
        N faultElement = createFaultMessageElement(xmlProcessingContext);
        MutableModel<N> model = xmlProcessingContext.getMutableContext().getModel();
        NodeFactory<N> factory = xmlProcessingContext.getMutableContext().getNodeFactory();
        
        N node = factory.createElement("", "jdbcConnection", "");
        N value = factory.createText(sharedResourceReference);
        model.appendChild(node, value);
        model.appendChild(faultElement, node);
        
        setData(faultElement);
    }
    
}
