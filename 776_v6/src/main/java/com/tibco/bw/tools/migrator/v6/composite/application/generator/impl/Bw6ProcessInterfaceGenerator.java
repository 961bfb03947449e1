package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IBw6ProcessInterfaceGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessInterfaceBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.Bw6ProcessInterfaceBuilder;
import com.tibco.bw.tools.migrator.v6.modelwriters.IBw6ProcessInterfaceWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.Bw6ProcessInterfaceWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

/**
 * Produces a WSDL process interface for every subprocess among the models currently loaded in the
 * Engine.
 */
public class Bw6ProcessInterfaceGenerator implements IBw6ProcessInterfaceGenerator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.tools.migrator.v6.composite.application.generator.IBw6ProcessInterfaceGenerator#generate()
	 */
	@Override
	public void generate(IBw6MigrationContext migrationCtx, RepoAgent repoAgent, String projectLocation) {
		// Failures are logged, not rethrown, so the migration carries on without these interfaces.
		try {
			generateProcessInterfaces(migrationCtx, repoAgent, projectLocation);
		} catch (Exception ex) {
			migrationCtx.getLogger().error(ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * Generate the process interfaces of all subprocesses.
	 *
	 * @param migrationCtx
	 *            the migration context
	 * @param repoAgent
	 *            the repo agent
	 * @param projectLocation
	 *            the project location
	 */
	private void generateProcessInterfaces(IBw6MigrationContext migrationCtx, RepoAgent repoAgent,
			String projectLocation) {
		Vector<?> models = Engine.getModels();
		Iterator<?> modelIter = models.iterator();
		// Each subprocess is handled in its own try block, so one failure is logged and the loop
		// moves on to the next model.
		while (modelIter.hasNext()) {
			ProcessModel processModel = (ProcessModel) modelIter.next();
			// A report is built for every model, because isSubprocess decides from the report, not
			// from the model.
			ProcessReport processReport = new ProcessReport(processModel, getClass().getClassLoader(), repoAgent);
			if (MigrationUtils.isSubprocess(processReport)) {
				try {
					buildProcessInterface(migrationCtx, repoAgent, projectLocation, processModel, processReport);
				} catch (Exception ex) {
					migrationCtx.getLogger().error(ex.getLocalizedMessage(), ex);
				}
			}
		}
	}
	
	/**
	 * Builds the proces interface.
	 *
	 * @param context the context
	 * @param repoAgent the repo agent
	 * @param projectLocation the project location
	 * @param processModel the process model
	 * @param processReport the process report
	 */
	private void buildProcessInterface(IBw6MigrationContext context, RepoAgent repoAgent, String projectLocation,
			ProcessModel processModel, ProcessReport processReport) {

		// The report is set as current and recorded in the context before the URI and the
		// interface are built, so it is in place during both steps.
		context.setCurrentBw5ProcessReport(processReport);
		context.addBw5ProcessReport(processReport);

		URI processIntfUri = createProcessIntfURI(context, projectLocation, processModel);
		writeProcessInterface(context, processIntfUri,
				buildProcessInterface(context, repoAgent, processReport, processIntfUri));
	}
	
	private URI createProcessIntfURI(IBw6MigrationContext context, String projectLocation,
			ProcessModel processModel) {
		// Stays null when the model has no process URI; the builder and writer then receive a null
		// URI.
		URI processIntfUri = null;
		String processUri = processModel.getProcessURI();
		if (processUri != null) {
			String projectRoot = projectLocation;
			// Only projectRoot is normalised; the lastIndexOf check and substring below use the
			// normalised projectRoot. A location with no separator keeps the normalised path
			// as its root. Example: "C:/ws/Proj" with project name "MyProj" gives "C:/ws/MyProj".
			projectRoot = projectRoot.replace("\\", "/");
			if (projectRoot.lastIndexOf("/") != -1) {
				projectRoot = new StringBuilder().append(projectRoot.substring(0, projectRoot.lastIndexOf("/")))
						.append("/").append(context.getRepoAgent().getProjectName()).toString();
			}
			// Strips the root by length only, with no prefix check. With root "C:/ws/MyProj" and
			// process URI "C:/ws/MyProj/Processes/A.process", this leaves "/Processes/A.process".
			// A URI shorter than the root throws StringIndexOutOfBoundsException.
			String processPath = NCNameUtils.makeFilePathNCNameCompliant(processUri.substring(projectRoot.length()));
			processIntfUri = Bw6ProcessBuilderUtils.createProcessIntfUri(context, processPath, "wsdl");

		}
		return processIntfUri;
	}
	
	/**
	 * Builds the process interface.
	 *
	 * @param migrationCtx the migration context
	 * @param repoAgent the repo agent
	 * @param processReport the process report
	 * @param processIntfUri the process interface URI
	 * @return the definition
	 */
	private Definition buildProcessInterface(IBw6MigrationContext migrationCtx, RepoAgent repoAgent,
			ProcessReport processReport, URI processIntfUri) {
		IBw6ProcessInterfaceBuilder builder = new Bw6ProcessInterfaceBuilder();
		return builder.build(migrationCtx, processReport, processIntfUri);
	}
	
	/**
	 * Write process interface.
	 *
	 * @param context the context
	 * @param processIntfUri the process interface URI
	 * @param definition the definition
	 */
	private void writeProcessInterface(IBw6MigrationContext context, URI processIntfUri, Definition definition) {
		// A null definition from the builder means nothing is written and no error is reported.
		if (definition != null) {
			IBw6ProcessInterfaceWriter writer = new Bw6ProcessInterfaceWriter();
			writer.write(context, processIntfUri, definition);
		}
	}


}
