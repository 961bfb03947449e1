/*
 * Timeout fault for an activity. The message is the ERROR_TIMEOUT bundle entry formatted with
 * detailStr, and the built fault element carries sqlState and detailStr children. Unlike the SQL
 * fault, it accepts only an activity context. Its buildFault also prints the finished element to
 * standard output.
 */
package com.tibco.bw.palette.oebs.runtime.exception;

import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

public class OracleEBSPaletteTimeoutException extends OracleEBSPaletteException {
	private static final long serialVersionUID = -5032653526993264525L;
	private String sqlState;
    private String detailStr;
    
    /**
     * Timeout fault constructor
     * @param activityContext
     * @param detailStr
     */

    public <N> OracleEBSPaletteTimeoutException(ActivityContext<N> activityContext, String detailStr) {
        super(activityContext, RuntimeMessageBundle.ERROR_TIMEOUT, new String[] {detailStr});
        // The default sqlState is the ERROR_TIMEOUT entry's component ID and error code joined by
        // a hyphen.
        this.sqlState = RuntimeMessageBundle.ERROR_TIMEOUT.getComponentID()  + "-" + RuntimeMessageBundle.ERROR_TIMEOUT.getErrorCode();
        this.detailStr = detailStr;
    }

    public <N> OracleEBSPaletteTimeoutException(ActivityContext<N> activityContext, String sqlState, String detailStr) {
        super(activityContext, RuntimeMessageBundle.ERROR_TIMEOUT, new String[] {detailStr});
        this.sqlState = sqlState;
        this.detailStr = detailStr;
    }


    
    /**
     * <p>Create the fault element with the sql details and print it.</p>
     * 
     *  @param pcx
     */
    @Override
    public <N> void buildFault(ProcessingContext<N> pcx) {
        N faultData = createFaultMessageElement(pcx);
        setSqlDetails(pcx, faultData);
        this.setData(faultData);
        // Printing uses the same mutable model the children were appended with, starting with no
        // indent. Because it runs after setData, it shows exactly the stored element.
        printOutputValue(pcx.getMutableContext().getModel(), faultData, "");
        
    }

    /**
     * <p>Set the fault data with the sql details.</p>
     * 
     *  @param pcx
     *  @param faultData
     */
    private <N> void setSqlDetails(ProcessingContext<N> pcx, N faultData) {
        // Children are appended in the order sqlState then detailStr, which is also the order they
        // are printed.
        MutableModel<N> m = pcx.getMutableContext().getModel();
        this.addSqlStatusNode(faultData, m, sqlState);
        this.addDetailStrNode(faultData, m, detailStr);
    }
    
    @Override
    public QName getFaultElementQName() {
        return new QName("http://schemas.tibco.com/bw/plugins/oracleEBS/oracleEBSExceptions", "OracleEBSPaletteTimeoutException");
    }
}
