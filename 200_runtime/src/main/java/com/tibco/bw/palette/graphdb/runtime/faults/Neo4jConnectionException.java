/*
 * Fault for a Neo4j connection failure. It builds its message from JDBC_CONNECTION_NOT_FOUND and
 * the shared resource reference, and it keeps the reference so buildFault can add it as a
 * neo4jConnection element. Its QName uses the Neo4j plugin exceptions namespace rather than the
 * GraphDB one.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.palette.graphdb.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class Neo4jConnectionException extends ActivityFault {
	
	private static final long serialVersionUID = -3184424957828417448L;
	
	private String sharedResourceReference = null;
	
	public <N> Neo4jConnectionException(
			ActivityContext<N> activityContext, Throwable cause,
			String sharedResourceReference) {

		super(activityContext, ActivityFault.createLocalizedMessage(
				RuntimeMessageBundle.JDBC_CONNECTION_NOT_FOUND,
				sharedResourceReference), cause);

		this.sharedResourceReference = sharedResourceReference;


	}

	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/Neo4jPluginExceptions", "Neo4jConnectionException");
	}

	public <N> void buildFault(ProcessingContext<N> xmlProcessingContext) {
		N faultElement = createFaultMessageElement(xmlProcessingContext);

		final MutableModel<N> model = xmlProcessingContext.getMutableContext()
				.getModel();
		final NodeFactory<N> factory = xmlProcessingContext.getMutableContext()
				.getNodeFactory();

		// Example: a reference of "res/Neo" adds an unqualified neo4jConnection child whose text
		// is res/Neo.
		N node = factory.createElement("", "neo4jConnection", "");
		N value = factory.createText(sharedResourceReference);

		// The text is attached to the child, and the child to the fault element, before setData
		// publishes the tree.
		model.appendChild(node, value);
		model.appendChild(faultElement, node);

		setData(faultElement);

	}

}
