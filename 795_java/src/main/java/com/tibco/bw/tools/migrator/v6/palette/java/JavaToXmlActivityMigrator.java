/*
 * Migrates a Java-to-XML activity into a JavaToXML model whose class name is picked by a boolean
 * setting. It generates an XSD schema for that class into the target project. It then loads the
 * schema file and records its target namespace, its on-disk location and its path in the shared
 * MigrationResources from the context vault. Any failure while registering is printed, and the
 * model is still returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xJavaActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.java.model.java.JavaFactory;
import com.tibco.bw.palette.java.model.java.JavaToXML;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.java.sharedfile.JavaToSchemaHelper;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class JavaToXmlActivityMigrator implements IBw5xJavaActivityTypeMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat
				.format(Messages.getString("JavaMethodActivityMigrator.javaMethodActivity.migration.task.name.message"),
						activityName);
		logger.debug(logMsg);

		JavaToXML javaToXml = JavaFactory.eINSTANCE.createJavaToXML();
		// Boolean property 13 decides whether the class name comes from property 15 or property
		// 12.
		if (configProps.getPropertyValueAsBoolean((byte) 13)) {
			javaToXml.setClassName(configProps.getPropertyValueAsString((byte) 15));
		} else {
			javaToXml.setClassName(configProps.getPropertyValueAsString((byte) 12));
		}
		javaToXml.setConstructDeclaredClass(configProps.getPropertyValueAsBoolean((byte) 17));
		javaToXml.setCacheDeclaredClass(configProps.getPropertyValueAsBoolean((byte) 18));

		// generate xsd schema from java class
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(NCNameUtils.makeNCNameCompliant(context.getRepoAgent().getProjectName()));
		String schemaPath= JavaToSchemaHelper.getSchemaPath(context.getTargetProjectDir(), javaToXml.getClassName());
		JavaBaseActivityHelper.getInstance().generateSchema(javaToXml, javaToXml.getClassName(),schemaPath, project);

		// adding javaToXml schema to migration resources
		try {
			EMigrationResourceType resourceType = EMigrationResourceType.MIGRATION_RESOURCES;
			MigrationResources resources = context.getResourceFromVault(resourceType,
					EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
			ResourceSet set = context.getResourceSet();
			// The schema path may carry a file: prefix; it is stripped to a plain filesystem path
			// for createFileURI.
			String file = schemaPath.replace("file:", "");
			Resource resource = set.createResource(URI.createFileURI(file));
			if (resource instanceof XSDResourceImpl) {
				EList<EObject> resContents = resource.getContents();
				// An empty resource is unloaded and read from disk; a resource that already has
				// contents is used as it is.
				if (resContents.size() == 0) {
					resource.unload();
					try {
						resource.load(new HashMap<>());

					} catch (IOException e) {
						logger.error(e.getLocalizedMessage(), e);
					}
				}
			}

			// Assumes an XSDResourceImpl; any other resource type throws ClassCastException, which
			// the outer catch absorbs, so nothing is registered.
			XSDSchema schema = ((XSDResourceImpl) resource).getSchema();

			if (schema != null) {
				String targetNamespace = schema.getTargetNamespace();
				if (null != schema.getSchemaLocation()) {
					String loc = schema.getSchemaLocation();
					if (schema.getSchemaLocation().startsWith("file")) {

						loc = FileUtils.stripPlatformFileUriSchemeFromPath(schema.getSchemaLocation());
					}
					File location = new File(loc);
					// A location missing on disk is recorded as an empty string, and backslashes
					// become forward slashes so paths on every platform use one form.
					String fileloc = location.exists() ? location.toString() : "";
					fileloc = fileloc.replace("\\", "/");

					// Creates the location set for a namespace on first use; the set keeps a
					// location added by several activities only once.
					if (null == resources.getSchemaNamespace2Location().get(targetNamespace)) {
						resources.getSchemaNamespace2Location().put(targetNamespace, new HashSet<String>());
					}

					System.out
							.println(new StringBuilder("Added Schema to ResourceSet => ").append(targetNamespace)
									.append("   with location   ").append(fileloc).toString());

					logger.debug(new StringBuilder("Added Schema to ResourceSet => ").append(targetNamespace)
							.append("   with location   ").append(fileloc).toString());
					((Set) resources.getSchemaNamespace2Location().get(targetNamespace)).add(fileloc);
				}
				// The schema path is recorded whenever the schema loaded, even without a schema
				// location.
				resources.getSchemas().add(file);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return javaToXml;
	}

	@Override
	public boolean changeProjectNatureToJava() {
		return true;
	}

}
