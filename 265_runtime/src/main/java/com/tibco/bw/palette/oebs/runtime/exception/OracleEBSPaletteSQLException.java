/*
 * SQL fault for an activity or an event source. The message comes from the ERROR_SQL_EXCEPTION
 * bundle entry with detailStr as its one argument, and sqlState and detailStr are kept for the
 * fault element. buildFault creates the fault element, appends a sqlState child and then a
 * detailStr child, and stores the result as the fault data.
 */
package com.tibco.bw.palette.oebs.runtime.exception;

import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public class OracleEBSPaletteSQLException extends OracleEBSPaletteException {
    /**
     * When no sqlState is passed, it defaults to the bundle entry's component ID and error code
     * joined by a hyphen. For example, ID "C" and code 5 give "C-5".
     */
    String sqlState;
    String detailStr;
    
	private static final long serialVersionUID = -4857653006858338056L;
	
	/**
	 * Public constructor
	 * @param activityContext
	 * @param detailStr
	 */
    public <N>  OracleEBSPaletteSQLException(ActivityContext <N>activityContext, String detailStr) {
        super(activityContext, RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new String[] {detailStr});
        this.sqlState = RuntimeMessageBundle.ERROR_SQL_EXCEPTION.getComponentID()  + "-" + RuntimeMessageBundle.ERROR_SQL_EXCEPTION.getErrorCode();
        this.detailStr = detailStr;
    }
    
    public <N>  OracleEBSPaletteSQLException(EventSourceContext<N> eventSourceContext, String detailStr) {
        super(eventSourceContext, RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new String[] {detailStr});
        this.sqlState = RuntimeMessageBundle.ERROR_SQL_EXCEPTION.getComponentID()  + "-" + RuntimeMessageBundle.ERROR_SQL_EXCEPTION.getErrorCode();
        this.detailStr = detailStr;
    }

    
    /**
     * These constructors store the given sqlState as is, with no check for null.
     */
    public <N>  OracleEBSPaletteSQLException(ActivityContext<N> activityContext, String sqlState, String detailStr) {
        super(activityContext, RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new String[] {detailStr});
        this.sqlState = sqlState;
        this.detailStr = detailStr;
    }

    
    public <N>  OracleEBSPaletteSQLException(EventSourceContext<N> eventSourceContext, String sqlState, String detailStr) {
        super(eventSourceContext, RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new String[] {detailStr});
        this.sqlState = sqlState;
        this.detailStr = detailStr;
    }

    
    
    /**
     * <p>Create the fault element with the sql details.</p>
     * @param pcx
     */
    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
        // The element must exist before setSqlDetails can append children to it. setData comes
        // last, so the stored data already holds both children.
        N faultData = createFaultMessageElement(pcx);
        setSqlDetails(pcx, faultData);
        setData(faultData);
        
    }
    
    /**
     * <p>Set the fault data with the sql state and detail string.</p>
     * @param pcx
     * @param faultData
     */
    private <N> void setSqlDetails(ProcessingContext<N> pcx, N faultData) {
        // Both children are created through the mutable model of the processing context that was
        // passed to buildFault, in the order sqlState then detailStr.
        MutableModel<N> m = pcx.getMutableContext().getModel();
        this.addSqlStatusNode(faultData, m, sqlState);
        this.addDetailStrNode(faultData, m, detailStr);
    }

    @Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/oracleEBS/oracleEBSExceptions", "OracleEBSPaletteSQLException");
    }
}
