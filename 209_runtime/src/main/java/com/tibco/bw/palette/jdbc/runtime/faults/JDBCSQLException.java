package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import java.sql.SQLException;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This class is a custom JDBCException for handling SQL exception scenarios.
 */
public class JDBCSQLException extends ActivityFault {
    
    /**
     * Copied from the SQLException at construction, so buildFault does not need the cause.
     * getSQLState may return null when the driver sets no state.
     */
    private final String state;
    
    private final String detailStr;
        
    /**
     * cause must not be null. It is dereferenced while the message is built, before the
     * constructor body runs.
     */
    public <N> JDBCSQLException(ActivityContext<N> activityContext, SQLException cause) {
        super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.JDBC_SQL_EXCEPTION,cause.getSQLState(), cause.getLocalizedMessage()), cause);
        this.state = cause.getSQLState();
        this.detailStr = cause.getLocalizedMessage();
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", "JDBCSQLException"); 
    }

    /*
     * (non-Javadoc)
     * @see com.tibco.bw.runtime.ActivityFault#buildFault(org.genxdm.ProcessingContext)
     */
    public <N> void buildFault(ProcessingContext<N> pcx) {
        
        // Emits sqlState, then detailStr, under the fault message element. A SQLException with
        // state "42000" and message "Table not found" gives
        // <sqlState>42000</sqlState><detailStr>Table not found</detailStr>.
        N faultData = createFaultMessageElement(pcx);
        
        // create factory for creating nodes in memory
        NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        
        // get schema model to build the data process.
        MutableModel<N> model = pcx.getMutableContext().getModel();
        
        // node type value pair
        N stateElement = factory.createElement("", "sqlState", "");
        N stateText = factory.createText(this.state);
        
        model.appendChild(stateElement,stateText);
        model.appendChild(faultData,stateElement);
        
        N detailStrElement = factory.createElement("", "detailStr", "");
        N detailText = factory.createText(this.detailStr);
        
        model.appendChild(detailStrElement,detailText);
        model.appendChild(faultData,detailStrElement);
        
        /**
         * set the element constructed in memory to this object,
         * which contains the fault information. 
         */
        setData(faultData);
    }

}
