package com.tibco.bw.sharedresource.graphdb.model.graphdb.impl;

import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class GraphdbFactoryImpl extends EFactoryImpl implements GraphdbFactory {
	public static GraphdbFactory init() {
		try {
			GraphdbFactory theGraphdbFactory = (GraphdbFactory)EPackage.Registry.INSTANCE.getEFactory(GraphdbPackage.eNS_URI);
			if (theGraphdbFactory != null) {
				return theGraphdbFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new GraphdbFactoryImpl();
	}

	public GraphdbFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case GraphdbPackage.GRAPH_DB_CONNECTION_RESOURCE: return createGraphDBConnectionResource();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public GraphDBConnectionResource createGraphDBConnectionResource() {
		GraphDBConnectionResourceImpl graphDBConnectionResource = new GraphDBConnectionResourceImpl();
		return graphDBConnectionResource;
	}

	public GraphdbPackage getGraphdbPackage() {
		return (GraphdbPackage)getEPackage();
	}

	@Deprecated
	public static GraphdbPackage getPackage() {
		return GraphdbPackage.eINSTANCE;
	}

} //GraphdbFactoryImpl
