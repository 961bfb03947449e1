/*
 * Turns a java.sql.SQLException from a Cypher call into an activity fault. The constructor uses
 * the exception's SQL state and localized message twice: as the two values of the
 * JDBC_SQL_EXCEPTION message, and as stored fields. buildFault later writes those fields into the
 * fault data as cypherState and detailStr elements, in that order.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.palette.graphdb.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import java.sql.SQLException;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GraphDBCypherException extends ActivityFault {
	
	private static final long serialVersionUID = -1708770552977369629L;
	
	/**
	 * Copied from the cause at construction time, so the fault data repeats exactly the two values
	 * that went into the localized message.
	 */
	private final String state;
	private final String detailStr;
	
	public <N> GraphDBCypherException(ActivityContext<N> ctx, SQLException cause) {
		
		super(ctx, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.JDBC_SQL_EXCEPTION, cause.getSQLState(), cause.getLocalizedMessage()), cause);
		
		state = cause.getSQLState();
		detailStr = cause.getLocalizedMessage();
		
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions",
				"GraphDBCypherException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		
		N faultData = createFaultMessageElement(pcx);
		final NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        final MutableModel<N> model = pcx.getMutableContext().getModel();
        
        // Example: a cause with SQL state "42000" and message "syntax error" yields cypherState
        // holding 42000, followed by detailStr holding syntax error, both unqualified children of
        // the fault element.
        N sqlStateNode = factory.createElement("", "cypherState", "");
        N sqlStateValue = factory.createText(state);
        model.appendChild(sqlStateNode,sqlStateValue);
        model.appendChild(faultData, sqlStateNode);
        
        N detailStrNode = factory.createElement("", "detailStr", "");
        N detailStrValue = factory.createText(detailStr);
        model.appendChild(detailStrNode,detailStrValue);
        model.appendChild(faultData, detailStrNode);

       
        // setData runs only after both children have been appended, so the published data always
        // contains the two elements.
        setData(faultData);
	}

}
