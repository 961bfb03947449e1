package com.tibco.bw.palette.jdbc.runtime.faults;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Fault that carries two schema strings. buildFault emits them as the UsedSchema and
 * OverridenSchema child elements of the fault message.
 */
public class InvalidOverridenException extends ActivityFault {
    
	    private static final long serialVersionUID = 1871775603222873815L;
	String usedschema;
	String overridenschema;
    /**
     * schemaMsg becomes UsedSchema and overridenSch becomes OverridenSchema in buildFault.
     */
    public <N> InvalidOverridenException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage, Throwable cause, String schemaMsg, String overridenSch) {
        super(activityContext, localizedMessage, cause);
        this.usedschema = schemaMsg;
        this.overridenschema = overridenSch;
    }
    
    /**
     * This method returns the name of fault element.
     * 
     * @see com.tibco.bw.runtime.ActivityFault#getFaultElementQName()
     */
    public QName getFaultElementQName() {
        return new QName(
                "http://schemas.tibco.com/bw/plugins/jdbc/5.0/jdbcExceptions", //$NON-NLS-1$
                "InvalidOverridenException"); //$NON-NLS-1$
    }
    
    /**
     * Each text node is attached to its element before that element joins faultData. Children
     * appear in the order UsedSchema, then OverridenSchema, with no namespace or prefix. setData
     * comes last so the fault holds the finished element.
     */
    public <N> void buildFault(ProcessingContext<N> pcx) {
    	
    	N faultData = createFaultMessageElement(pcx);
    	
        // create factory for creating nodes in memory
        NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        
        // get schema model to build the data peocess.
        MutableModel<N> model = pcx.getMutableContext().getModel();
        
        
        // node type value pair
        
        N UsedSchemaNode = factory.createElement("", "UsedSchema", "");
        N UsedSchemaValue = factory.createText(this.usedschema);
        model.appendChild(UsedSchemaNode,UsedSchemaValue);
        model.appendChild(faultData,UsedSchemaNode);
        
        
        N OverridenSchemaNode = factory.createElement("", "OverridenSchema", "");
        N OverridenSchemaValue = factory.createText(this.overridenschema);
        model.appendChild(OverridenSchemaNode,OverridenSchemaValue);
        model.appendChild(faultData,OverridenSchemaNode);
       
    	/**
         * set the element constructed in memory to this object,
         * which contains the fault information. 
         */
        
       setData(faultData);
       
      }

	
}
