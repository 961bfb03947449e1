/*
 * Wizard that creates a new Neo4j connection shared resource file. The shared base wizard calls
 * these overrides for its fixed settings: default file name and extension, titles, description,
 * icon, host plugin id and type QName. createConfigurationModelInstance supplies a fresh, empty
 * model object for the new resource.
 */
package com.tibco.bw.sharedresource.graphdb.design.wizard.neo4jconnectionresource;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbFactory;
import com.tibco.bw.sharedresource.graphdb.model.helper.GraphDBConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * GraphDBConnectionResourceWizard class; To launch new
 * Neo4jConnectionResource wizard; Using base wizard functionality
 * for BW related SharedResource..
 */
public class GraphDBConnectionResourceWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		// The default name and the extension are the same string, so a new resource is suggested
		// as neo4jConnectionResource.neo4jConnectionResource.
		return "neo4jConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "neo4jConnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call returns a new model instance from the EMF factory singleton, with no fields
		// set.
		GraphDBConnectionResource neo4jconnectionresource = GraphdbFactory.eINSTANCE.createGraphDBConnectionResource();
		return neo4jconnectionresource;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Neo4jConnectionResource";
	}

	/**
	 * Wizard image description(icon).
	 */
	@Override
	protected String getImagePath() {
		return "icons/obj48/graphdb_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		// This id matches the plugin id used in the editor's error log.
		return "com.tibco.bw.sharedresource.graphdb.design";
	}

	@Override
	protected QName getType() {
		// The type QName comes from the shared GraphDB constants rather than being written out
		// here.
		return GraphDBConstants.GRAPHDBCONNECTIONRESOURCE_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Neo4jConnectionResource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new Neo4jConnectionResource shared resource";
	}
}
