/*
 * Static helpers used throughout the migration of a BW5 project into a BW6 workspace project,
 * grouped around the shared IBw6MigrationContext. Most methods read from or write to the context's
 * EMF resource set, logger and process pipeline data map (outer key a variable or activity name,
 * inner map keyed by the same name or by fault names). One group maps BW5 schema and WSDL
 * locations onto migrated files and copies WSDL inline schemas into "-Externalized-Inline-Schema"
 * XSD files, rewriting WSDL, XSD and BPEL imports to match. The largest group parses activity
 * input XSLT into Binding trees and edits them in place before serializing them back. Those edits
 * add param bindings for referenced variables, wrap optional or nillable sources in if bindings
 * and cast when-test operands. The remaining helpers turn XPath conditions into design-time and
 * runtime forms, write manifest, composite and variable artifacts, and control workspace refresh
 * and auto-build.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLFactoryImpl;
import com.tibco.bw.core.design.model.wsdlext.BWWSDLImportImpl;
import com.tibco.bw.core.design.model.wsdlext.WSDLImportHelper;
import com.tibco.bw.core.design.project.BWManifestProjectBuilder;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.factory.ServiceConfigurationBuilder;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.URIHandlerImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.slf4j.Logger;
import com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.mapper.model.XslMapperModelWrapper;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.mappermodel.emfapi.VariableBindingKind;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.AttributeBinding;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.WhenBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.ForExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr;
import java.util.HashSet;
import java.util.LinkedList;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XslMappingUtils;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmComponent;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.expr.EqualsExpr;
import com.tibco.xml.xdata.xpath.expr.IfExpr;
import com.tibco.xml.xdata.xpath.expr.NotEqualsExpr;
import javax.xml.namespace.QName;
import org.eclipse.bpel.model.util.XSDUtil;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import com.tibco.xml.xdata.xpath.expr.ChildAxisExpr;
import com.tibco.xml.xdata.xpath.expr.NameTestExpr;
import com.tibco.xml.xdata.xpath.expr.NumberExpr;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDTerm;
import com.tibco.bw.migration.IActivityInputMappingData;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.ICandidateEventKeyXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.PostCandidateEventKeyXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.PreCandidateEventKeyXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XPathExpressionConverter;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import java.io.File;
import java.util.HashMap;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.If;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWGroupXPathAdapter;
import com.tibco.bw.migration.IImportPackage;
import com.tibco.bw.migration.IImportPackageRegistry;
import com.tibco.bw.migration.IManifest;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.IVersion;
import com.tibco.bw.tools.migrator.v6.modelbuilders.project.IJavaPluginProjectConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.project.impl.JavaPluginProjectConverter;
import com.tibco.bw.tools.migrator.v6.modelwriters.IApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.ISubstitutionVariablesWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.ApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.SubstitutionVariablesWriter;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import java.io.IOException;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginLibrary;
import org.eclipse.pde.core.plugin.IPluginModelFactory;
import org.eclipse.pde.core.plugin.ISharedPluginModel;
import org.eclipse.pde.internal.core.bundle.BundlePluginBase;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.xsd.XSDForm;
import org.w3c.dom.Element;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bw.tools.migrator.v6.impl.ProjectMigrationStatsCollectorRegistry;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStylesheetSchemaImporter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.StylesheetSchemaImporter;
import com.tibco.zion.dc.wizard.CreateApplicationOperation;
import org.eclipse.xsd.util.XSDResourceImpl;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.bw.core.design.model.xsdext.BWXSDFactoryImpl;
import com.tibco.bw.core.design.model.xsdext.BWXSDImportImpl;
import com.tibco.bw.core.design.model.xsdext.XSDImportHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.wc.BWProcessWorkingCopy;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.WsdlUtils;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.MigratorDeleteComponentChange;
import com.tibco.bx.bpelExtension.extensions.OnReceiveEvent;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;
import com.tibco.xpd.resources.WorkingCopy;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CatchAll;
import org.eclipse.bpel.model.OnAlarm;
import org.eclipse.bpel.model.OnEvent;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/*
 * Static helpers for migrating BW5 projects to BW6: project refresh and update,
 * schema and WSDL lookup for inline schemas, and WSDL import management.
 */
public class Bw6MigratorUtils {

	/**
	 * Extension Name of the Externalized Inline Schema.
	 */
	public static final String EXTERNALIZED_XSD_EXTENSION_NAME = "-Externalized-Inline-Schema.xsd";

	/**
	 * Create ServiceConfiguration from the given service definition.
	 *
	 * @param repoAgent
	 * @param serviceDefinition
	 * @return the configuration, or null if it could not be created
	 */
	public static ServiceConfiguration createServiceConfig(RepoAgent repoAgent, ServiceDefinition serviceDefinition) {
		// Any exception from the builder, including a null definition, is printed and swallowed,
		// so a null return is the only sign of failure and callers must check for it.
		ServiceConfiguration serviceConfig = null;
		try {
			serviceConfig = ServiceConfigurationBuilder.createServiceConfiguration(serviceDefinition.getURI(), serviceDefinition.getName(),
					serviceDefinition.getConfiguration(), serviceDefinition.getWSDLImportRegistry(), repoAgent);
		} catch (Exception serviceConfigError) {
			serviceConfigError.printStackTrace();
		}
		return serviceConfig;
	}

	/**
	 * Runs a full manifest update on the migrated project.
	 * @param context
	 *
	 */
	public static void updateProject(IMigrationContext context) {
		// The project is silently left alone when the workspace, its root or the context's repo
		// agent is missing, so a context without a repo agent makes this a no-op.
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if(workspace != null){
			IWorkspaceRoot workspaceRoort = workspace.getRoot();
			if(workspaceRoort != null){
				RepoAgent repoAgent = context.getRepoAgent();
				if(repoAgent != null){
					// The workspace project is looked up by the NC-name-compliant form of the repo
					// project name, so a source name with characters not allowed in an NCName
					// resolves to its converted form.
					IProject project = workspace.getRoot().getProject(NCNameUtils.makeNCNameCompliant(repoAgent.getProjectName()));
					updateProject(context,workspace,project);
				}
			}
		}
	}

	/**
	 * Runs a full BWManifestProjectBuilder update on the given project. Any exception, including a
	 * failed update, goes to the context logger and is not rethrown.
	 */
	public static void updateProject(IMigrationContext migrationContext ,IWorkspace workspace ,IProject project ) {

			BWManifestProjectBuilder manifestBuilder = new BWManifestProjectBuilder();
			try {
				// In headless mode workspace auto-building is switched off before the manifest
				// update starts.
				if (XpdResourcesPlugin.isInHeadlessMode()) {
	                disableAutoBuild(migrationContext);
	            }
				manifestBuilder.fullUpdate(project);
				// The same check is repeated after the update, so in headless mode auto-building
				// is off when the method returns; interactive sessions keep their setting
				// untouched.
				if (XpdResourcesPlugin.isInHeadlessMode()) {
	                disableAutoBuild(migrationContext);
	            }

			} catch (Exception e) {
				migrationContext.getLogger().error(e.getLocalizedMessage(), e);
			}

	}

	/**
	 * Refreshes the project named by the repo agent and restores the user's auto-build preference
	 * afterwards. Example: interactive with auto-build on, it is turned off, the refresh runs, and
	 * the finally block turns it back on; headless, it is turned off and stays off.
	 */
	public static void refreshProject(IBw6MigrationContext migrationContext,  int depth) {
		   IWorkspace workspace = ResourcesPlugin.getWorkspace();
		   IWorkspaceDescription desc = workspace.getDescription();
		   // Captured before any change, because disableAutoBuild writes the description and the
		   // finally block needs the original value to restore it.
		   boolean configuredAutoBuilding = desc.isAutoBuilding();
		   try {
            // Headless runs always disable auto-build; interactive runs only disable it when it is
            // currently enabled, so an already-off setting is not rewritten.
            if (XpdResourcesPlugin.isInHeadlessMode()) {
                disableAutoBuild(migrationContext);
            } else if (desc.isAutoBuilding()) { // if auto-build is enabled,
                                              // disable it temporarily
                disableAutoBuild(migrationContext);
            }

			if(workspace != null){
				IWorkspaceRoot workspaceRoot = workspace.getRoot();
				if(workspaceRoot != null){
					RepoAgent repoAgent = migrationContext.getRepoAgent();
					if(repoAgent != null){
						IProject project = workspaceRoot.getProject(NCNameUtils.makeNCNameCompliant(repoAgent.getProjectName()));
						refreshProject(migrationContext, project, depth);
					}
				}
			}
		} finally {
            // Restoring happens only when auto-building was originally on and the run is
            // interactive. A failed restore is printed to standard error and not rethrown, so the
            // workspace may stay with auto-build off.
            if (configuredAutoBuilding && !XpdResourcesPlugin.isInHeadlessMode()) {
                desc.setAutoBuilding(configuredAutoBuilding);
                try {
					workspace.setDescription(desc);
				} catch (CoreException e) {
					e.printStackTrace();
				}
            }
        }
   }

	/**
	 * Refreshes to the requested depth, then polls isSynchronized until the resource tree matches
	 * the file system or the wait limit is used up. A timeout is not reported; the method simply
	 * returns with the project possibly unsynchronized.
	 */
	public static void refreshProject(IBw6MigrationContext migrationContext, IProject project, int depth) {
		try {
			project.refreshLocal(depth, migrationContext.getProgressMonitor());
			// The limit comes from the system property bw.migration.refresh.wait in milliseconds,
			// default 60000. A non-numeric value throws NumberFormatException, which the catch
			// below logs, and no waiting happens at all.
			int maxTime = Integer.parseInt(System.getProperty("bw.migration.refresh.wait", "60000")); //$NON-NLS-1$
			int totalTime=0;
			// Each pass sleeps 500 ms and adds 500 to the total, so the default 60000 allows at
			// most 120 sleeps, about one minute. An interrupted sleep ends the wait through the
			// catch block.
			while (!project.isSynchronized(depth) && totalTime<maxTime) {
				// Each pass writes the current synchronized state to standard output.
				System.out.println(project.isSynchronized(depth));
				Thread.sleep(500);
				totalTime+=500;
			}
		} catch (Exception e) {
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		}

	}

	/**
	 * Loads the migrated schema for a BW5 schema location. A location inside a
	 * WSDL addresses an inline schema by a fragment after '#'.
	 *
	 * @param migrationContext
	 * @param termName
	 * @param schemaLocation
	 * @return the schema, or null if it cannot be resolved
	 */
	public static XSDSchema getSchema(IBw6MigrationContext migrationContext, String termName, String schemaLocation) {

		// Translates a BW5 schema location into the matching file of the migrated BW6 project by
		// cutting off the source directory prefix and prepending the target directory.
		// schemaLocation must begin with the decoded source directory, otherwise the substring
		// below gives a wrong path or throws.
		String bw5ProjLoc = migrationContext.getSourceProjectDir();
		String bw6ProjLoc = migrationContext.getTargetProjectDir();

		
		// Decoding turns percent escapes such as "%20" into characters, so the prefix length used
		// by substring counts the same characters that a plain schemaLocation contains.
		bw5ProjLoc=URI.decode(bw5ProjLoc);
		// A leading slash is added so the prefix lines up. Example: source "/w/p" (length 4) and
		// location "w/p/a.xsd" become "/w/p/a.xsd", and cutting 4 characters leaves "/a.xsd".
		if (bw5ProjLoc.startsWith("/") && !schemaLocation.startsWith("/")) {
			schemaLocation = "/" + schemaLocation;
		}

		String relSchemaLoc = schemaLocation.substring(bw5ProjLoc.length());

		// The target-side file URI is built here but only read in the plain-XSD branch at the end.
		URI schemaUri = URI.createFileURI(bw6ProjLoc + relSchemaLoc);
		ResourceSet resourceSet = migrationContext.getResourceSet();

		// Any location containing ".wsdl" takes the WSDL branch. Its fragment after '#' must read
		// like "definitions/types/schema[2]", where the bracketed number is a 1-based position
		// among the WSDL's inline schemas.
		if (schemaLocation.indexOf(".wsdl") != -1) {

			// Location points into the WSDL's inline schemas
			int hashIdx = schemaLocation.indexOf("#");
			// A WSDL location without a '#' fragment falls through every branch and the method
			// returns null.
			if (hashIdx != -1) {

				String bw5WsdlLoc = schemaLocation.substring(0, hashIdx);
				String schemaInfo = schemaLocation.substring(hashIdx + 1);


				bw5ProjLoc=URI.decode(bw5ProjLoc);
				// The WSDL path is made relative to the source directory and given a leading
				// slash, so joining it onto the target directory always yields exactly one
				// separator.
				String relWsdlLoc = bw5WsdlLoc.substring(bw5ProjLoc.length());
				if (!relWsdlLoc.startsWith("/")) {
					relWsdlLoc = "/" + relWsdlLoc;
				}
				String bw6WsdlLoc = bw6ProjLoc + relWsdlLoc;

				URI wsdlUri = URI.createFileURI(bw6WsdlLoc);

				// With loadOnDemand true EMF either returns the already loaded resource or loads
				// the file; a file that cannot be loaded throws instead of returning null.
				Resource wsdlResource = resourceSet.getResource(wsdlUri, true);
				if (wsdlResource != null) {
					Definition definitions = null;
					EList contents = wsdlResource.getContents();
					if (contents.size() > 0) {
						int idx = 0;
						// The first root object of a WSDL resource is cast to Definition; an empty
						// resource skips the schema lookup and the method returns null.
						definitions = (Definition) contents.get(idx);
						// Tokens are checked by position. Example "definitions/types/schema[2]":
						// token 0 contains "definitions", token 1 contains "types", token 2 yields
						// index 2 and returns at once. Any token out of place sets the error flag;
						// a fragment with fewer than three tokens ends the loop and reaches the
						// final null.
						StringTokenizer strtok = new StringTokenizer(schemaInfo, "/");
						String token;
						boolean errorFlag = false;
						while (strtok.hasMoreElements()) {
							token = (String) strtok.nextElement();
							if (idx == 0 && token.contains("definitions")) {

							} else if (idx == 1 && token.contains("types")) {

							} else if (idx == 2 && token.contains("schema")) {

								// The index is the text between '[' and ']'. A schema token
								// without brackets makes substring throw, and a non-numeric index
								// makes parseInt throw; neither is caught here.
								String schemaIdxStr = token.substring(token.indexOf("[") + 1, token.indexOf("]"));
								// Passing false asks for the schema held by the externalized XSD
								// resource rather than the schema object inside the WSDL.
								XSDSchema xsdSchema = getAndExternalizeWsdlInlineSchemas(migrationContext, bw6WsdlLoc,
										definitions, Integer.parseInt(schemaIdxStr), false);
								return xsdSchema;

							} else {
								errorFlag = true;
								break;
							}
							idx++;
						}
						if (errorFlag)
							return null;
					}
				}
			}
		} else {
			// Plain XSD locations load the migrated file and return its first root object cast to
			// XSDSchema, or null for an empty resource.
			Resource resource = resourceSet.getResource(schemaUri, true);
			if (resource != null) {
				XSDSchema xsdSchema = null;
				EList contents = resource.getContents();
				if (contents.size() > 0) {
					xsdSchema = (XSDSchema) contents.get(0);
				}
				return xsdSchema;
			}

		}
		return null;
	}

	/**
	 * Like getSchema, but takes an absolute schema location and returns the
	 * inline schema of the migrated WSDL itself.
	 *
	 * @param migrationContext
	 * @param termName
	 * @param schemaLocation
	 * @return the schema, or null if it cannot be resolved
	 */
	public static XSDSchema getInlineWSDLSchema(IBw6MigrationContext migrationContext, String termName, 
			String schemaLocation) {

		String bw5ProjLoc = migrationContext.getSourceProjectDir();
		String bw6ProjLoc = migrationContext.getTargetProjectDir();

		bw5ProjLoc=URI.decode(bw5ProjLoc);
		URI schemaUri = URI.createFileURI(schemaLocation);
		ResourceSet resourceSet = migrationContext.getResourceSet();

		if (schemaLocation.indexOf(".wsdl") != -1) {

			// Location points into the WSDL's inline schemas
			int hashIdx = schemaLocation.indexOf("#");
			if (hashIdx != -1) {

				String bw5WsdlLoc = schemaLocation.substring(0, hashIdx);
				String schemaInfo = schemaLocation.substring(hashIdx + 1);


				bw5ProjLoc=URI.decode(bw5ProjLoc);
				String relWsdlLoc = bw5WsdlLoc.replace("file:///",  "").substring(bw5ProjLoc.length());
				if (!relWsdlLoc.startsWith("/")) {
					relWsdlLoc = "/" + relWsdlLoc;
				}
				String bw6WsdlLoc = bw6ProjLoc + relWsdlLoc;

				URI wsdlUri = URI.createFileURI(bw6WsdlLoc);

				Resource wsdlResource = resourceSet.getResource(wsdlUri, true);
				if (wsdlResource != null) {
					Definition definitions = null;
					EList contents = wsdlResource.getContents();
					if (contents.size() > 0) {
						int idx = 0;
						definitions = (Definition) contents.get(idx);
						StringTokenizer strtok = new StringTokenizer(schemaInfo, "/");
						String token;
						boolean errorFlag = false;
						while (strtok.hasMoreElements()) {
							token = (String) strtok.nextElement();
							if (idx == 0 && token.contains("definitions")) {

							} else if (idx == 1 && token.contains("types")) {

							} else if (idx == 2 && token.contains("schema")) {

								String schemaIdxStr = token.substring(token.indexOf("[") + 1, token.indexOf("]"));
								// Passing true selects the inline schema object of the loaded WSDL
								// definition.
								XSDSchema xsdSchema = getAndExternalizeWsdlInlineSchemas(migrationContext, bw6WsdlLoc,
										definitions, Integer.parseInt(schemaIdxStr), true);
								return xsdSchema;

							} else {
								errorFlag = true;
								break;
							}
							idx++;
						}
						if (errorFlag)
							return null;
					}
				}
			}
		} else {
			Resource resource = resourceSet.getResource(schemaUri, true);
			if (resource != null) {
				XSDSchema xsdSchema = null;
				EList contents = resource.getContents();
				if (contents.size() > 0) {
					xsdSchema = (XSDSchema) contents.get(0);
				}
				return xsdSchema;
			}

		}
		return null;
	}

	/**
	 * Points schema references between the WSDL's inline schemas at their
	 * externalized locations and returns the schema at the given 1-based index.
	 *
	 * @param migrationContext
	 * @param bw6WsdlLoc
	 * @param definition
	 * @param externalizedSchemaIndex
	 * @param inline
	 * @return the referenced schema, or null
	 */
	private static XSDSchema getAndExternalizeWsdlInlineSchemas(IBw6MigrationContext migrationContext,
			String bw6WsdlLoc, Definition definition, int externalizedSchemaIndex, boolean inline) {

		// Walks every inline schema of the WSDL, numbering them from 1 in document order. Each
		// schema is copied and any import, include or redefine without a schemaLocation in the
		// copy is pointed at the externalized file of the inline schema it refers to. A resource
		// for each externalized file is found or created in the shared resource set. The returned
		// schema is the one at externalizedSchemaIndex, taken either from the WSDL or from that
		// resource.
		ResourceSet resourceSet = migrationContext.getResourceSet();

		XSDSchema referencedSchema = null;
		int schemaIndex = 1;

		Types types = definition.getTypes();
		List schemas = types.getSchemas();
		Iterator iter = schemas.iterator();
		while (iter.hasNext()) {

			XSDSchema schema = (XSDSchema) iter.next();
			// cloneConcreteComponent(true, false) makes a deep copy that does not share the DOM,
			// so the location edits below leave the schema inside the WSDL untouched.
			XSDSchema clonedSchema = (XSDSchema) schema.cloneConcreteComponent(true, false);

			EList<XSDSchemaContent> schemaContents = clonedSchema.getContents();

			for (XSDSchemaContent schemaContent : schemaContents) {

				// Change Import's SchemaLocation
				if (schemaContent instanceof XSDImport) {

					XSDImport imp = (XSDImport) schemaContent;
					String ischemaLocation = imp.getSchemaLocation();

					// An import without a location refers to another inline schema by namespace,
					// so the first inline schema with that target namespace supplies the index.
					if (ischemaLocation == null) {
						String namespace = imp.getNamespace();
						Integer rschemaIndex = getWsdlInlineSchemaIndex(types, namespace);
						if ((rschemaIndex) != null) {
							// Only the WSDL's file name is used, giving a sibling file reference.
							// Example: bw6WsdlLoc "/t/res/Svc.wsdl" and index 2 give
							// "Svc-Externalized-Inline-Schema-2.xsd".
							String externalSchemaLocation = bw6WsdlLoc.substring(bw6WsdlLoc.lastIndexOf("/") + 1,
									bw6WsdlLoc.indexOf(".wsdl")) + "-" + "Externalized-Inline-Schema" + "-"
									+ rschemaIndex + "." + "xsd";
							imp.setSchemaLocation(externalSchemaLocation);
						}
					}

				} else

				// Change Include's SchemaLocation
				if (schemaContent instanceof XSDInclude) {

					XSDInclude incl = (XSDInclude) schemaContent;
					String ischemaLocation = incl.getSchemaLocation();

					// An include or redefine shares the including schema's namespace, so the
					// search skips the current index and looks for another inline schema with the
					// same target namespace.
					if (ischemaLocation == null) {
						Integer rschemaIndex = getWsdlInlineSchemaIndex(types, schemaIndex,
								schema.getTargetNamespace());
						if ((rschemaIndex) != null) {
							String externalSchemaLocation = bw6WsdlLoc.substring(bw6WsdlLoc.lastIndexOf("/") + 1,
									bw6WsdlLoc.indexOf(".wsdl")) + "-" + "Externalized-Inline-Schema" + "-" + rschemaIndex
									+ "." + "xsd";
							incl.setSchemaLocation(externalSchemaLocation);
						}
					}

				} else

				// Change Redefine's SchemaLocation
				if (schemaContent instanceof XSDRedefine) {

					XSDRedefine redefine = (XSDRedefine) schemaContent;
					String ischemaLocation = redefine.getSchemaLocation();

					if (ischemaLocation == null) {
						Integer rschemaIndex = getWsdlInlineSchemaIndex(types, schemaIndex,
								schema.getTargetNamespace());
						if ((rschemaIndex) != null) {
							String externalSchemaLocation = bw6WsdlLoc.substring(bw6WsdlLoc.lastIndexOf("/") + 1,
									bw6WsdlLoc.indexOf(".wsdl")) + "-" + "Externalized-Inline-Schema" + "-" + rschemaIndex
									+ "." + "xsd";
							redefine.setSchemaLocation(externalSchemaLocation);
						}
					}

				}

			}

			// Resource for the externalized inline schema
			String wsdlExtSchemaLoc = bw6WsdlLoc.substring(0, bw6WsdlLoc.indexOf(".wsdl")) + "-"
					+ "Externalized-Inline-Schema" + "-" + schemaIndex + "." + "xsd";
			URI schemaURI = URI.createFileURI(wsdlExtSchemaLoc);
			// loadOnDemand false only returns a resource already in the set; otherwise an empty
			// resource is created for that URI.
			Resource wsdlExtSchemaRes = resourceSet.getResource(schemaURI, false);
			if (wsdlExtSchemaRes == null) {
				wsdlExtSchemaRes = resourceSet.createResource(schemaURI);
			}

			// With inline false the schema comes from the externalized resource; a resource just
			// created here has no contents, so null is returned for it.
			if (schemaIndex == externalizedSchemaIndex) {
				if (inline) {
					referencedSchema = schema;
				} else {
					EList<EObject> contents = wsdlExtSchemaRes.getContents();
					if (contents != null && contents.size() > 0)
						referencedSchema = (XSDSchema) contents.get(0);
				}
			}

			schemaIndex++;

		}

		return referencedSchema;
	}

	/**
	 * Returns the 1-based index of another inline schema with the given target namespace.
	 *
	 * @param types
	 * @param schemaIndex
	 * @param schemaTargetNamespace
	 * @return the other schema's index, or null
	 */
	private static Integer getWsdlInlineSchemaIndex(Types types, Integer schemaIndex, String schemaTargetNamespace) {
		// Finds another inline schema with the same target namespace, skipping the caller's own
		// position. Example: namespaces A, B, A with schemaIndex 1 and namespace A returns 3; with
		// schemaIndex 3 it returns 1.
		Integer tschemaIndex = 1;
		List schemas = types.getSchemas();
		Iterator iter = schemas.iterator();
		while (iter.hasNext()) {
			XSDSchema tschema = (XSDSchema) iter.next();
			String targetNamespace = tschema.getTargetNamespace();
			if ((targetNamespace != null) && targetNamespace.equals(schemaTargetNamespace)
					&& !schemaIndex.equals(tschemaIndex)) {
				return tschemaIndex;
			}
			tschemaIndex++;
		}
		return null;
	}

	/**
	 * Returns the 1-based index of the first inline schema with the given target namespace.
	 *
	 * @param types
	 * @param schemaTargetNamespace
	 * @return the index, or null if none matches
	 */
	private static Integer getWsdlInlineSchemaIndex(Types types, String schemaTargetNamespace) {
		// Returns the position of the first inline schema with the namespace. Example: namespaces
		// A, B, A with namespace B returns 2. Schemas with no target namespace never match, so a
		// null namespace yields null.
		Integer schemaIndex = 1;
		List schemas = types.getSchemas();
		Iterator iter = schemas.iterator();
		while (iter.hasNext()) {
			XSDSchema schema = (XSDSchema) iter.next();
			String targetNamespace = schema.getTargetNamespace();
			if ((targetNamespace != null) && targetNamespace.equals(schemaTargetNamespace)) {
				return schemaIndex;
			}
			schemaIndex++;
		}
		return null;
	}


	/**
	 * Logs the message to the given logger and to the context's logger, if any.
	 *
	 * @param context
	 * @param logger
	 * @param message
	 */
	public static void logInfo(IMigrationContext context, Logger logger, String message) {
		// The slf4j logger is required; the context's logger is optional and skipped when null.
		logger.info(message);

		ILogger ilogger = context.getLogger();
		if (ilogger != null)
			ilogger.info(message);
	}

	/**
	 *
	 * @param exceptions
	 * @return one message listing the localized messages of all exceptions
	 */
	public static String convertExceptionsToStringMsg(List<Exception> exceptions) {

		// Builds a header line from the message bundle followed by one tab-indented line per
		// exception. Example: two exceptions give the header, then "\tfirst message\n\tsecond
		// message\n". An empty list yields just the header line.
		String msg = Messages.getString("Bw6MigratorConfigValidator.exception.message") + "\n";
		for (Exception exception : exceptions) {
			msg += "\t" + exception.getLocalizedMessage() + "\n";
		}

		return msg;
	}

	/**
	 *
	 * @param configParams
	 * @param elementName
	 * @return true if the node has a child with the given name
	 */
	public static boolean isSetOnXiNode(XiNode configParams, ExpandedName elementName) {
		// Only the presence of the child element is tested; its content is not examined.
		XiNode elementNode = XiChild.getChild(configParams, elementName);
		if (elementNode != null)
			return true;

		return false;
	}

	/**
	 * Returns true if wsdl import exists
	 * @param definition
	 * @param namespaceURI
	 * @param location
	 * @return
	 */
    public static boolean importExists(Definition definition, String namespaceURI, String location){

    	// The WSDL import map is keyed by namespace, each value a list of imports. A match needs
    	// both the namespace and the location strings to be equal exactly, and imports missing
    	// either value never match.
    	Map imports = definition.getImports();
    	Set keySet = imports.keySet();
    	Iterator kiter = keySet.iterator();
    	while(kiter.hasNext()){
    		String ns = (String)kiter.next();
    		ArrayList imps = (ArrayList)imports.get(ns);
    		Iterator iiter= imps.iterator();
    		while(iiter.hasNext()){
    			Import imp = (Import)iiter.next();
    			String enamespaceURI = imp.getNamespaceURI();
   				String elocation = imp.getLocationURI();
   				if(enamespaceURI != null && elocation != null){
   					if(enamespaceURI.equals(namespaceURI) && elocation.equals(location)){
   						return true;
   					}
   				}
    		}
    	}

    	return false;
    }

    /**
     * Adds an import of the given location, relative to the WSDL, unless it exists.
     * @param definition
     * @param wsdlUri
     * @param namespace
     * @param location
     */
    public static void addImportToWsdl(Definition definition, URI wsdlUri, String namespace, String location){
    	// The location is turned into a file URI and deresolved against the WSDL's URI. Example:
    	// WSDL file:/p/a/x.wsdl and location /p/b/y.xsd give "../b/y.xsd".
    	URI refUri = URI.createFileURI(location);
    	XMLResource.URIHandler uriHandler = new URIHandlerImpl();
		uriHandler.setBaseURI(wsdlUri);
		URI relUri = uriHandler.deresolve(refUri);

		// check if import already exists
		if(!importExists(definition, namespace, relUri.toString())) {

			addImport(definition, namespace, relUri.toString());

		}
    }

	/**
	 * Adds given import to WSDL.
	 *
	 * @param definition
	 * @param namespace
	 * @param relUri
	 */
	private static void addImport(Definition definition, String namespace, String relUri) {
		// The import is created through the BW WSDL factory, which is what lets the cast to
		// BWWSDLImportImpl below succeed, and is marked to use its location.
		Import wsdlImport = BWWSDLFactoryImpl.eINSTANCE.createImport();

		wsdlImport.setLocationURI(relUri);
		wsdlImport.setNamespaceURI(namespace);

		WSDLImportHelper.setShouldUseLocation((BWWSDLImportImpl) wsdlImport, true);

		definition.getEImports().add(wsdlImport);
	}

    /**
     * Imports another WSDL definition, relative to this WSDL, and binds its target namespace to a
     * new prefix. referredDef must belong to a resource, since its URI supplies the import
     * location.
     */
    public static void addImportToWsdl(Definition definition, URI wsdlUri, Definition referredDef){
    	URI refUri = referredDef.eResource().getURI();
    	XMLResource.URIHandler uriHandler = new URIHandlerImpl();
		uriHandler.setBaseURI(wsdlUri);
		URI relUri = uriHandler.deresolve(refUri);

		String refDefTns = referredDef.getTargetNamespace();
		int idx = 0;
		// getNamespace returns the namespace bound to the prefix, so a null or empty result means
		// "wsMsgRef" is still free.
		String prefix = definition.getNamespace("wsMsgRef");


		// If "wsMsgRef" is taken, numbered prefixes are tried from 0. Example: "wsMsgRef" and
		// "wsMsgRef0" bound gives "wsMsgRef1". The prefix is registered before, and regardless of,
		// the duplicate-import check below.
		if(prefix==null || prefix.equals("")){
			definition.addNamespace("wsMsgRef", refDefTns);
		} else{
			// find the first free numbered prefix
			String ns = definition.getNamespace("wsMsgRef"+idx);
			while (ns!=null && !ns.equals("") ){
				idx++;
				ns = definition.getNamespace("wsMsgRef"+idx);
			}
			definition.addNamespace("wsMsgRef"+idx, refDefTns);
		}
		
		// check if import already exists 
		if(!importExists(definition, refDefTns, relUri.toString())) {

			addImport(definition, refDefTns, relUri.toString());

		}
	}

	
    /**
     * Same as the WSDL variant, but imports a schema and uses "ref", "ref0", "ref1" and so on as
     * prefixes; the schema must belong to a resource.
     */
    public static void addImportToWsdl(Definition definition, URI wsdlUri, XSDSchema schema) {
		URI refUri = schema.eResource().getURI();
		XMLResource.URIHandler uriHandler = new URIHandlerImpl();
		uriHandler.setBaseURI(wsdlUri);
		URI relUri = uriHandler.deresolve(refUri);

		String refSchemaTns = schema.getTargetNamespace();
		int idx = 0;
		String prefix = definition.getNamespace("ref");

		if (prefix == null || prefix.equals("")) {
			definition.addNamespace("ref", refSchemaTns);
		} else {
			// find the first free numbered prefix
			prefix = definition.getNamespace("ref" + idx);
			while (prefix != null && !prefix.equals("")) {
				idx++;
				prefix = definition.getNamespace("ref" + idx);
			}
			definition.addNamespace("ref" + idx, refSchemaTns);
		}

		// check if import already exists
		if (!importExists(definition, refSchemaTns, relUri.toString())) {

			addImport(definition, refSchemaTns, relUri.toString());

		}
	}


	/**
	 * Returns the text after the last '.', or after the last '/' when there is no dot, or an empty
	 * string. Examples: "a/b.xsd" gives "xsd", "dir/README" gives "README". The dot search covers
	 * the whole string, so "x.y/z" gives "y/z".
	 */
	public static String getFileExtension(String fileUri) {
		String fileExtension = "";
		int idx = fileUri.lastIndexOf("/");
		if (idx != -1) {
			fileExtension = fileUri.substring(idx + 1);
		}
		idx = fileUri.lastIndexOf(".");
		if (idx != -1) {
			fileExtension = fileUri.substring(idx + 1);
		}
		return fileExtension;
	}

	public static AttributeBinding buildAttributeBinding(String localName,
			String value) {
		// The attribute name has no namespace and the binding carries empty element info; the
		// value becomes its formula.
		AttributeBinding nsAttrBinding = new AttributeBinding(
				BindingElementInfo.EMPTY_INFO, ExpandedName
						.makeName(localName));
		nsAttrBinding.setFormula(value);
		return nsAttrBinding;
	}

	/**
	 * Matches by exact activity name; activities without a name, or a null name argument, never
	 * match.
	 */
	public static boolean flowActivityExists(Flow flow, String activity) {
		EList<Activity> activities = flow.getActivities();
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity flowActivity = (Activity) iterator.next();
			String activityName = flowActivity.getName();
			if (activityName != null && activity != null) {
				if (activityName.equals(activity)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isVariableExpr(Expr expr) {
		if (expr instanceof VariableReferenceExpr) {
			return true;
		}
		return false;
	}

	/**
	 * Tests only the first two children of the expression, in that order; a single-child
	 * expression is never a match.
	 */
	public static boolean isVariableAndStepExpr(Expr expr) {
		Expr[] children = expr.getChildren();
		if (children.length > 1
				&& children[0] instanceof VariableReferenceExpr
				&& children[1] instanceof StepExpr) {
			return true;
		}
		return false;
	}

	public static boolean isVariableAndPredicateExpr(Expr expr) {
		Expr[] children = expr.getChildren();
		if (children.length > 1
				&& children[0] instanceof VariableReferenceExpr
				&& children[1] instanceof PredicateExpr) {
			return true;
		}
		return false;
	}

	/**
	 * Requires exactly two children, so a path with three steps does not qualify.
	 */
	public static boolean isLocationExprWithTwoStepExprChildren(Expr expr) {
		Expr[] children = expr.getChildren();
		if (expr instanceof LocationPathExpr && children.length == 2
				&& children[0] instanceof StepExpr
				&& children[1] instanceof StepExpr) {
			return true;
		}
		return false;
	}

	/**
	 * Rewrites an activity's input XSLT and stores it on the BW6 activity. The steps are: build
	 * source terms, run the error and type-cast passes, parse into a StylesheetBinding, rewrite
	 * each binding in place, serialize, compute per-part stylesheets when the flow contains
	 * message parts, add schema imports when the mapping was coerced, then set the binding.
	 * Returns the design-time XSLT.
	 */
	public static String setActivityInputDataBinding(
			IBw6MigrationContext context, String resourceType,
			Activity activity, ProcessReport groupReport,
			ActivityReport activityReport, List<String> variableNames,
			String xslt, SmParticleTerm bw5InputType, EObject activityInput) {
		// When variableNames is empty it is filled here with every pipeline variable found, so the
		// names and terms lists stay in the same order for the mapper.
		List<? extends EObject> sourceTerms = buildSourceTerms(context,
				variableNames);
		XslMapperModelWrapper mapperModelWrapper = new XslMapperModelWrapper();
		// fix problems with the input mapping if any exist.
		String fixedXslt = null;
		String[] xslForEachPart = null;
		try {
			// Invoke-partner activities get the call-process passes first; if the first pass
			// throws, the catch still runs the type-cast pass on the current XSLT with a fresh
			// wrapper.
			if (resourceType.equals("service.activity.invokePartner")) {
				try {
					fixedXslt = fixErrorsForCallProcessInputMappings(context,
							variableNames, xslt, activity, sourceTerms);
					if (fixedXslt != null) {
						xslt = fixedXslt;
					}
					mapperModelWrapper = new XslMapperModelWrapper();
					fixedXslt = fixTypeCastErrorsForCallProcessInputMappings(
							context, variableNames, xslt, activity,
							mapperModelWrapper, sourceTerms);
				} catch (Exception e) {
					mapperModelWrapper = new XslMapperModelWrapper();
					fixedXslt = fixTypeCastErrorsForCallProcessInputMappings(
							context, variableNames, xslt, activity,
							mapperModelWrapper, sourceTerms);
				}
			}
			// Activities of type "ae.rvpalette.RVPubActivity", and activities without an input
			// declaration, skip the generic passes.
			if (!resourceType.equals("ae.rvpalette.RVPubActivity")) {
				if (activityInput != null) {
					try {
						fixedXslt = fixErrors(context, variableNames, xslt,
								activityInput, sourceTerms, activity);
						if (fixedXslt != null) {
							xslt = fixedXslt;
						}
						mapperModelWrapper = new XslMapperModelWrapper();
						fixedXslt = fixTypeCastErrors(context, variableNames,
								xslt, activityInput, mapperModelWrapper,
								sourceTerms);
					} catch (Exception e) {
						mapperModelWrapper = new XslMapperModelWrapper();
						fixedXslt = fixTypeCastErrors(context, variableNames,
								xslt, activityInput, mapperModelWrapper,
								sourceTerms);
					}
				}
			}
			// If no pass produced output, the original XSLT continues unchanged.
			if (fixedXslt == null) {
				fixedXslt = xslt;
			}
			// The binding tree is edited in place. The top-level index is passed down so an
			// element can be replaced by an if wrapper at the same position in the stylesheet.
			StylesheetBinding stylesheetBinding = ReadFromXSLT.read(fixedXslt);
			Binding[] bindings = stylesheetBinding.getChildren();
			for (int j = 0; j < bindings.length; j++) {
				convertBindingFormula(context, stylesheetBinding, groupReport,
						j, bindings[j], bw5InputType, activityInput);
			}
			try {
				// The edited tree is serialized again so the mapper and everything below see the
				// rewritten bindings.
				fixedXslt = stylesheetBinding.toString();
				mapperModelWrapper = new XslMapperModelWrapper();
				// Per-part stylesheets are computed only when the flow contains message parts;
				// each one then gets param bindings for variables it references but does not
				// declare.
				if (context.getProcessMigrationContext()
						.isFlowContainsMsgPart()) {
					mapperModelWrapper.setInput(variableNames, sourceTerms,
							VariableBindingKind.ELEMENT, activityInput,
							fixedXslt, context.getResourceSet());
					xslForEachPart = addParamBindingsIfMissing(context,
							groupReport,
							mapperModelWrapper.getXsltForEachPart());
				}
			} catch (Exception e) {
				xslForEachPart = new String[0];
			}
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		if (fixedXslt != null) {
			xslt = fixedXslt;
		}
		// add schema imports if there was any coercion being done
		StylesheetBinding stylesheetBinding = ReadFromXSLT.read(xslt);
		if (MigrationUtils.isActivityInputMappingXSLTCoerced(activityReport)) {
			addSchemaImportsToStylesheet(context, groupReport, stylesheetBinding);
		}
		xslt = stylesheetBinding.toString();
		
		// A non-empty per-part array is stored as is. Otherwise the runtime binding is read from
		// the wrapper, falling back to the design-time XSLT if that call throws or returns null.
		if (xslForEachPart != null && xslForEachPart.length > 0) {
			// if in multiple forEach scenario
			BWProcessBuilder.INSTANCE.setInputDataBinding(activity,
					xslt, xslForEachPart);
		} else {
			String runtimeBinding = xslt;
			try {
				runtimeBinding = mapperModelWrapper
						.getXsltUsingPartVarsWithIndent();
			} catch (Exception e) {
				runtimeBinding = xslt;
			}
			if ( runtimeBinding == null ){
				runtimeBinding = xslt;
			}
			// Both extension activity kinds store a design-time and runtime pair. Every other
			// activity stores the design-time XSLT with a one-element array holding the runtime
			// binding.
			if (activity instanceof ActivityExtension) {
				BWProcessBuilder.INSTANCE.setInputDataBinding(
						(ActivityExtension) activity, xslt, runtimeBinding);
			} else if (activity instanceof ExtActivity) {
				BWProcessBuilder.INSTANCE.setInputDataBinding(
						(ExtActivity) activity, xslt, runtimeBinding);
			} else {
				// check for forEach parts
				if (xslForEachPart == null || (xslForEachPart != null && xslForEachPart.length == 0)) {
					xslForEachPart = new String[1];
					xslForEachPart[0] = runtimeBinding;
				}
				BWProcessBuilder.INSTANCE.setInputDataBinding(activity,
						xslt, xslForEachPart);
			}
		}
		return xslt;
	}

	/**
	 * Add any missing parameter bindings to each of the given stylesheets.
	 * This is done by parsing the xslt for any unknown variables and param
	 * bindings.
	 */
	private static String[] addParamBindingsIfMissing(
			IBw6MigrationContext context, ProcessReport groupReport,
			String[] stylesheetBindingAsStrings) {
		// Each stylesheet is parsed and handled on its own. Fresh parameter and variable
		// collections are created for every top-level binding, so a name used under two top-level
		// bindings is checked separately for each.
		String[] fstylesheetBindingAsStrings = new String[stylesheetBindingAsStrings.length];
		for (int i = 0; i < stylesheetBindingAsStrings.length; i++) {
			StylesheetBinding stylesheetBinding = ReadFromXSLT
					.read(stylesheetBindingAsStrings[i]);
			Binding[] bindings = stylesheetBinding.getChildren();
			for (int j = 0; j < bindings.length; j++) {
				addParamBindingsIfMissing(context, groupReport,
						stylesheetBinding, bindings[j], new LinkedList(),
						new HashSet());
			}
			fstylesheetBindingAsStrings[i] = stylesheetBinding.toString();
		}
		return fstylesheetBindingAsStrings;
	}

	private static void addParamBindingsIfMissing(
			IBw6MigrationContext context, ProcessReport groupReport,
			StylesheetBinding stylesheetBinding, Binding binding,
			List<String> parameters, Set<String> variables) {
		// A set-variable binding with both a name and a formula records a local variable, so later
		// references to it in document order do not become params.
		if (binding instanceof SetVariableBinding) {
			SetVariableBinding setVarBinding = (SetVariableBinding) binding;
			String variableName = setVarBinding.getVariableName();
			String formula = binding.getFormula();
			if (variableName != null && !variableName.equals("")
					&& formula != null && !formula.equals("")) {
				variables.add(variableName);
			}
		}
		// The formula is parsed and scanned before the children are visited, so a variable
		// declared higher up is known when nested bindings are scanned.
		String formula = binding.getFormula();
		if (formula != null) {
			Expr expr = Parser.parse(formula);
			addParamBinding(context, groupReport, stylesheetBinding, expr,
					parameters, variables);
		}
		Binding[] bindings = binding.getChildren();
		for (int j = 0; j < bindings.length; j++) {
			addParamBindingsIfMissing(context, groupReport, stylesheetBinding,
					bindings[j], parameters, variables);
		}
	}

	/**
	 * Adds a ParamBinding to the stylesheet for each variable the expression reads that is not
	 * already a param or a local variable. Global-variable references become params under the name
	 * MigrationUtils builds. Plain variable references are checked against the group report's
	 * activities, and for-expressions declare their loop variable before their children are
	 * scanned.
	 */
	public static void addParamBinding(IBw6MigrationContext context,
			ProcessReport groupReport, StylesheetBinding stylesheetBinding,
			Expr expr, List<String> parameters, Set<String> variables) {

		if (MigrationUtils.isGvarRefExpr(expr)) {
			String globalVarName = MigrationUtils.buildGlobalVariableName(expr);
			String globalVarNameStr = globalVarName.toString();
			if (!parameters.contains(globalVarNameStr)) {
				if (!variables.contains(globalVarNameStr)) {
					parameters.add(globalVarNameStr);
					ParamBinding paramBinding = new ParamBinding(
							BindingElementInfo.EMPTY_INFO, globalVarName
									.toString());
					// Each new param goes in at position 0, so params found later appear before
					// those found earlier. Example: $A found, then $B, gives B then A at the top
					// of the stylesheet.
					stylesheetBinding.addChild(0, paramBinding);
				}
			}
		} else if (expr instanceof VariableReferenceExpr) {
			String paramName = expr.getExprValue();
			if (!isVariableRefAParameter(paramName, parameters)) {
				// Only a reference that names an activity in the group report takes this path;
				// references to catch activities get no param.
				ActivityReport activityReport = groupReport.getActivity(
						paramName);
				if (activityReport != null) {
					DataModel dataModel = activityReport.getActivity();
					if (!(dataModel instanceof CatchActivity
							|| dataModel instanceof com.tibco.pe.core.CatchActivity)) {
						if (!variables.contains(paramName)) {
							parameters.add(paramName);
							ParamBinding paramBinding = new ParamBinding(
									BindingElementInfo.EMPTY_INFO, paramName);
							stylesheetBinding.addChild(0, paramBinding);
						}
					}
				} else {
					// need to check for if the _error variable
					if (paramName.equals("_error")) {
						if (context.isInCatchBlock()) {
							paramName = context.getCatchFaultVariableName() != null
									? context.getCatchFaultVariableName() : "FaultDetails";
						}
						parameters.add(paramName);
					}
					// A locally declared name stops here without a param.
					if (variables.contains(paramName)) {
						return;
					}
					if (!parameters.contains(paramName)) {
						parameters.add(paramName);
					}
					// Recording the name as a variable as well keeps a second reference from
					// adding a duplicate param.
					variables.add(paramName);
					ParamBinding paramBinding = new ParamBinding(
							BindingElementInfo.EMPTY_INFO, paramName);
					stylesheetBinding.addChild(0, paramBinding);
				}
			}
		} else if (expr instanceof ForExpr) {
			ForExpr forExpr = (ForExpr) expr;
			String forVar = forExpr.getExprValue();
			if (forVar != null) {
				variables.add(forVar);
			}
			Expr[] children = expr.getChildren();
			for (int i = 0; i < children.length; i++) {
				addParamBinding(context, groupReport, stylesheetBinding,
						children[i], parameters, variables);
			}
		} else {
			Expr[] children = expr.getChildren();
			for (int i = 0; i < children.length; i++) {
				addParamBinding(context, groupReport, stylesheetBinding,
						children[i], parameters, variables);
			}
		}
	}

	/**
	 * Returns true for an exact match, or for a reference containing '/' that starts with a
	 * parameter name. Example: parameters ["Start"] match "Start" and "Start/a"; "Starter" does
	 * not match, but "Starter/x" does, because only the prefix is compared.
	 */
	private static boolean isVariableRefAParameter(String varRef,
			List<String> parameters) {
		for (Iterator iterator = parameters.iterator(); iterator.hasNext();) {
			String parameterName = (String) iterator.next();
			if (parameterName.equals(varRef)) {
				return true;
			}
			if (varRef.indexOf("/") >= 0 && varRef.startsWith(parameterName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles a top-level binding, whose parent is the stylesheet itself. A location-path formula
	 * supplies the activity output name that the children inherit unless they have their own path
	 * formula.
	 */
	private static void convertBindingFormula(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport, int bindingIndex,
			Binding binding, SmParticleTerm bw5xActivityInput, EObject activityInput) {
		String activityOutputName = null;
		String formula = binding.getFormula();
		if (formula != null) {
			Expr expr = Parser.parse(formula);
			if (expr instanceof LocationPathExpr) {
				activityOutputName = extractActivityOutputName(migrationContext,
						expr);
			}
		}
		if (binding instanceof ElementBinding) {
			// The stylesheet is passed as the parent, so an if wrapper added for this element
			// replaces it directly among the stylesheet's children.
			fixElementBinding(migrationContext, stylesheetBinding, groupReport, stylesheetBinding, bindingIndex,
					(ElementBinding) binding, bw5xActivityInput, activityInput,
					activityOutputName);
		}
		// The children are read after the element is processed; wrapping puts an if above the
		// element, so its own children stay the same.
		Binding[] cbindings = binding.getChildren();
		for (int i = 0; i < cbindings.length; i++) {
			convertBindingFormula(migrationContext, stylesheetBinding, groupReport, binding, i, cbindings[i],
					bw5xActivityInput, activityInput, activityOutputName);
		}
	}

	/**
	 * Handles a nested binding: if bindings may be unwrapped, element bindings may be wrapped in
	 * if checks, and when bindings may get casts. A location-path formula here replaces the
	 * inherited output name for this binding and its children.
	 */
	private static void convertBindingFormula(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport, Binding parentBinding, int bindingIndex, Binding binding,
			SmParticleTerm bw5xActivityInput, EObject activityInput,
			String activityOutputName) {
		String formula = binding.getFormula();
		if (formula != null) {
			Expr expr = Parser.parse(formula);
			if (expr instanceof LocationPathExpr) {
				activityOutputName = extractActivityOutputName(migrationContext,
						expr);
			}
		}
		if (binding instanceof IfBinding) {
			// The returned binding replaces the current one, so after an unwrap the traversal
			// continues into the element that took the if's place.
			binding = fixIfBinding(parentBinding, bindingIndex, (IfBinding) binding);
		} else if (binding instanceof ElementBinding) {
			fixElementBinding(migrationContext, stylesheetBinding, groupReport, parentBinding, bindingIndex,
					(ElementBinding) binding, bw5xActivityInput, activityInput,
					activityOutputName);
		} else if (binding instanceof WhenBinding) {
			fixWhenBinding(migrationContext, stylesheetBinding, (WhenBinding) binding);
		}
		Binding[] cbindings = binding.getChildren();
		for (int i = 0; i < cbindings.length; i++) {
			convertBindingFormula(migrationContext, stylesheetBinding, groupReport, binding, i, cbindings[i],
					bw5xActivityInput, activityInput, activityOutputName);
		}
	}

	/*
	 * For an (in)equality test whose right side is a variable of a different simple type
	 * than the left-hand source element, wraps the variable in an xsd cast to the source type.
	 */
	@SuppressWarnings("unchecked")
	private static void fixWhenBinding(IBw6MigrationContext migrationContext, StylesheetBinding stylesheetBinding,
			WhenBinding whenBinding) {

		// Handles a when-test of the form path = $var or path != $var. When the right variable's
		// simple type has a different name from the left element's type, the variable is wrapped
		// in an xsd cast to the left type. Example: "$Start/a:count = $Var" with count of type int
		// and Var declared string becomes "$Start/a:count = xsd:int($Var)".
		String whenFormula = whenBinding.getFormula();
		if (whenFormula != null) {
			Expr expr = Parser.parse(whenFormula);
			if (expr instanceof EqualsExpr || expr instanceof NotEqualsExpr) {
				Expr[] cEqualsExpr = expr.getChildren();
				if (cEqualsExpr != null && cEqualsExpr.length == 2
						&& cEqualsExpr[0] instanceof LocationPathExpr) {

					String activityOutputName = extractActivityOutputName(migrationContext, cEqualsExpr[0]);
					IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
					Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
							.getProcessPipelineData();
					// The left path's variable must have pipeline data; without it the formula is
					// left as it is.
					Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
							.get(activityOutputName);
					if (processPipeLineData != null) {
						IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
						if (data != null) {
							EObject activityOutput = data.getData();
							String leafElementName = extractLeafElementName(migrationContext, cEqualsExpr[0]);
							// The leaf text includes its prefix, so "a:count" is reduced to
							// "count".
							if (leafElementName != null && leafElementName.indexOf(":") != -1) {
								leafElementName = leafElementName.substring(leafElementName
										.indexOf(":") + 1);
							}

							String leafElementNsPrefix = extractLeafElementNsPrefix(migrationContext, cEqualsExpr[0]);
							String leafElementNs = null;
							if (leafElementNsPrefix != null) {
								// The prefix is resolved through the stylesheet's own namespace
								// declarations; an unknown prefix is logged and the namespace
								// stays null for the lookup.
								try {
									NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils
											.createNamespaceImporter(stylesheetBinding);
									leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
								} catch (PrefixToNamespaceResolver.PrefixNotFoundException exp) {
									migrationContext.getLogger().warn(exp.getMessage(), exp);
								}
							}
							XSDElementDeclaration sourceElemDecl = XslMappingUtils.findElementDeclaration(migrationContext,
									activityOutput, ExpandedName.makeName(leafElementNs, leafElementName), new HashSet<>());
							if (sourceElemDecl != null) {
								XSDTypeDefinition sourceTypeDef = sourceElemDecl.getTypeDefinition();
								if (sourceTypeDef != null
										&& cEqualsExpr[1] instanceof VariableReferenceExpr) {
									// The right-hand variable must also be in the pipeline data,
									// and its data must be an element declaration whose type can
									// be compared.
									processPipeLineData = processPipeLineDataMap
											.get(cEqualsExpr[1].getExprValue());
									if (processPipeLineData != null) {
										data = processPipeLineData
												.get(cEqualsExpr[1].getExprValue());
										if (data != null) {
											activityOutput = data.getData();
											if (activityOutput instanceof XSDElementDeclaration) {
												XSDElementDeclaration targetElemDecl = (XSDElementDeclaration) activityOutput;
												XSDTypeDefinition targetTypeDef = targetElemDecl.getTypeDefinition();
												if (targetTypeDef != null) {
													if (sourceTypeDef instanceof XSDSimpleTypeDefinition
															&& targetTypeDef instanceof XSDSimpleTypeDefinition
															&& !targetTypeDef.getName().equals(sourceElemDecl.getTypeDefinition().getName())) {
														Expr[] cNEqualsExpr = new Expr[2];
														cNEqualsExpr[0] = cEqualsExpr[0];

														String sourceTypeDefNm = sourceTypeDef
																.getName();
														if (sourceTypeDefNm != null) {

															// Casts are built only for the type names int, long,
															// float, double, string and date.
															if (sourceTypeDefNm.equals("int")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:int("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm.equals("long")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:long("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("float")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:float("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("double")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:double("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("string")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:string("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															} else if (sourceTypeDefNm
																	.equals("date")) {
																cNEqualsExpr[1] = Parser
																		.parse("xsd:date("
																				+ cEqualsExpr[1].toString()
																				+ ")");
															}
															// A new expression is built from the original left
															// side and the cast right side, keeping the original
															// whitespace and representation closure, and its
															// text replaces the when formula.
															if (expr instanceof EqualsExpr) {
																Expr nEqualsExpr = Expr.create(
																		20,
																		cNEqualsExpr, null,
																		expr.getWhitespace(), expr
																				.getRepresentationClosure());
																whenBinding.setFormula(nEqualsExpr
																		.toString());
															} else if (expr instanceof NotEqualsExpr) {
																Expr nNotEqualsExpr = Expr.create(
																		21,
																		cNEqualsExpr, null,
																		expr.getWhitespace(), expr
																				.getRepresentationClosure());
																whenBinding.setFormula(nNotEqualsExpr
																		.toString());
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private static void fixElementBinding(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			Binding parentBinding, int bindingIndex, ElementBinding elementBinding,
			SmParticleTerm bw5xActivityInput, EObject activityInput, String activityOutputName) {
		String parentElemNs = null;
		ExpandedName elemBindExName = elementBinding.getName();
		if (elemBindExName != null) {
			String namespaceUri = elemBindExName.getNamespaceURI();
			if (namespaceUri != null) {
				parentElemNs = namespaceUri;
			}
		}
		fixElementBinding(migrationContext, stylesheetBinding, groupReport,
				bw5xActivityInput, activityInput, parentBinding, bindingIndex, elementBinding,
				parentElemNs, activityOutputName);
	}

	/**
	 * Only named element bindings are checked. Any exception is logged as a warning, so one
	 * failing element does not stop the rest of the stylesheet traversal.
	 */
	private static void fixElementBinding(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			SmParticleTerm bw5xActivityInput, Object activityInput, Binding parentBinding,
			int bindingIndex, ElementBinding elementBinding, String parentElemNs,
			String activityOutputName) {
		ExpandedName elemBindExName = elementBinding.getName();
		if (elemBindExName != null) {
			try {
				addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding,
						groupReport, bw5xActivityInput, activityInput, parentBinding, bindingIndex,
						elementBinding, elementBinding, activityOutputName);
			} catch (Exception ex) {
				migrationContext.getLogger().warn(ex.getMessage(), ex);
			}
		}
	}

	@SuppressWarnings("null")
	private static void addIfCheckIfSourceTargetElementsOptional(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			SmParticleTerm bw5xActivityInput, Object activityInput, Binding parentBinding,
			int bindingIndex, Binding binding, ElementBinding elementBinding,
			String activityOutputName) {
		// An element declaration input is checked directly. A message input is checked part by
		// part: element parts get the same check, and type parts whose complex content has
		// minOccurs 0 get every value-of child wrapped in a zero-occurrence if.
		if (activityInput instanceof XSDElementDeclaration) {
			addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding,
					groupReport, parentBinding, bindingIndex, binding, elementBinding,
					(XSDElementDeclaration) activityInput, activityOutputName, bw5xActivityInput);
		} else if (activityInput instanceof Message) {
			Message message = (Message) activityInput;
			if (message != null) {
				Map inputMsgParts = message.getParts();
				Set inputMsgPartNames = inputMsgParts.keySet();
				Iterator iter = inputMsgPartNames.iterator();
				while (iter.hasNext()) {
					String partName = (String) iter.next();
					Part inputMsgPart = (Part) inputMsgParts.get(partName);
					if (inputMsgPart != null) {
						XSDElementDeclaration elemDecl = inputMsgPart.getElementDeclaration();
						if (elemDecl != null) {
							addIfCheckIfSourceTargetElementsOptional(migrationContext,
									stylesheetBinding, groupReport, parentBinding, bindingIndex,
									binding, elementBinding, elemDecl, activityOutputName,
									bw5xActivityInput);
						} else {
							XSDTypeDefinition elemTypeDef = inputMsgPart.getTypeDefinition();
							if (elemTypeDef != null) {
								// getComplexType gives the particle of complex content; a
								// simple-typed part yields null and is skipped.
								XSDParticle particle = elemTypeDef.getComplexType();
								if (particle != null && particle.getMinOccurs() == 0) {
									for (int i = 0; i < elementBinding.getChildCount(); i++) {
										Binding childElementBinding = elementBinding.getChild(i);
										if (childElementBinding instanceof ValueOfBinding) {
											addIfBindingForZeroOccurences(migrationContext,
													stylesheetBinding, groupReport, parentBinding,
													bindingIndex, elementBinding,
													(ValueOfBinding) childElementBinding,
													bw5xActivityInput, activityOutputName);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Looks the BW5 input term up in its schema and scans only the direct particles of its type's
	 * content model for the element name. Nested groups are not entered. Any exception is printed
	 * and gives null.
	 */
	private static SmParticle getSourceElement(SmParticleTerm bw5xActivityInput,
			ExpandedName elemExName) {
		try {
			SmComponent comp = bw5xActivityInput.getSchema().getComponent(
					bw5xActivityInput.getComponentType(), bw5xActivityInput.getName());
			if (comp != null && comp instanceof SmElement
					&& ((SmElement) comp).getType() != null) {
				SmModelGroup modelGroup = ((SmElement) comp).getType().getContentModel();
				if (modelGroup != null && modelGroup.getParticles() != null) {
					for (Iterator it = modelGroup.getParticles(); it.hasNext();) {
						SmParticle particle = (SmParticle) it.next();
						if (particle != null
								&& particle.getTerm().getExpandedName() != null
								&& particle.getTerm().getExpandedName().equals(
										elemExName)) {
							return particle;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decides whether the target element is optional and, if so, wraps its value sources in if
	 * checks. The particle is first searched in the BW5 input; failing that, the element is
	 * resolved globally, then anywhere in the schema, and the code branches on what contains it.
	 */
	private static void addIfCheckIfSourceTargetElementsOptional(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport,
			Binding parentBinding, int bindingIndex, Binding binding,
			ElementBinding elementBinding, XSDElementDeclaration ielemDecl,
			String activityOutputName, SmParticleTerm bw5xActivityInput) {
		XSDSchema schema = ielemDecl.getSchema();
		if (schema != null) {
			ExpandedName elemExName = elementBinding.getName();
			XSDParticle particle = XslMappingUtils.findXSDParticle(bw5xActivityInput,
					elemExName, ielemDecl.getType(), new HashSet<>());
			// The BW5 minimum defaults to 0, so when the BW5 input has no such direct child the
			// element counts as optional on the source side. Example: target minOccurs 0 and no
			// BW5 particle still leads to wrapping.
			int bw5MinOccurence = 0;
			SmParticle smParticle = getSourceElement(bw5xActivityInput, elemExName);
			if (smParticle != null) {
				bw5MinOccurence = smParticle.getMinOccurs();
			}
			if (particle != null) {
				// Both sides must allow zero occurrences; a BW5 minOccurs of 1 keeps the mapping
				// unconditional.
				if (particle.getMinOccurs() == 0 && bw5MinOccurence == 0) {
					for (int i = 0; i < elementBinding.getChildCount(); i++) {
						Binding childElementBinding = elementBinding.getChild(i);
						if (childElementBinding instanceof ValueOfBinding) {
							Expr expr = Parser.parse(childElementBinding.getFormula());
							if (expr instanceof LocationPathExpr) {
								activityOutputName = extractActivityOutputName(migrationContext, expr);
							}
							addIfBinding(migrationContext, stylesheetBinding, groupReport,
									parentBinding, bindingIndex, elementBinding,
									(ValueOfBinding) childElementBinding, expr,
									activityOutputName, bw5xActivityInput);
						} else if (childElementBinding instanceof AttributeBinding) {
							// For an attribute's value source, the element is passed as parent
							// together with the attribute's index, so any if wrapper replaces the
							// attribute within the element.
							for (int j = 0; j < childElementBinding.getChildCount(); j++) {
								Binding childAttributeBinding = childElementBinding.getChild(j);
								if (childAttributeBinding instanceof ValueOfBinding) {
									Expr expr = Parser.parse(childAttributeBinding.getFormula());
									if (expr instanceof LocationPathExpr) {
										activityOutputName = extractActivityOutputName(migrationContext, expr);
									}
									addIfBinding(migrationContext, stylesheetBinding, groupReport,
											elementBinding, i, childElementBinding,
											(ValueOfBinding) childAttributeBinding, expr,
											activityOutputName, bw5xActivityInput);
								}
							}
						}
					}
				}
			} else {
				// Without a particle, the name is resolved as a global declaration of the input's
				// schema.
				XSDElementDeclaration rElemDecl = schema.resolveElementDeclaration(elemExName
						.getNamespaceURI(), elemExName.getLocalName());
				if (rElemDecl != null) {
					XSDTypeDefinition elemTypeDef = rElemDecl.getType();
					if (elemTypeDef != null) {
						// Only a complex type has a particle here; its minOccurs decides the
						// wrapping.
						particle = elemTypeDef.getComplexType();
						if (particle != null) {
							if (particle.getMinOccurs() == 0) {
								for (int i = 0; i < elementBinding.getChildCount(); i++) {
									Binding childElementBinding = elementBinding.getChild(i);
									if (childElementBinding instanceof ValueOfBinding) {
										Expr expr = Parser.parse(childElementBinding.getFormula());
										if (expr instanceof LocationPathExpr) {
											activityOutputName = extractActivityOutputName(migrationContext, expr);
										}
										addIfBinding(migrationContext, stylesheetBinding,
												groupReport, parentBinding, bindingIndex,
												elementBinding,
												(ValueOfBinding) childElementBinding, expr,
												activityOutputName, bw5xActivityInput);
									}
								}
							}
						} else {
							// A global element without complex content is looked up through its
							// parent binding's name, and only a complex parent derived from a
							// complex base type is searched further.
							ExpandedName pelementExName = parentBinding.getName();
							XSDElementDeclaration parentElemDecl = XSDUtil
									.resolveElementDeclaration(schema, new QName(pelementExName
											.getNamespaceURI(), pelementExName.getLocalName()));
							if (parentElemDecl != null) {
								XSDTypeDefinition typeDef = parentElemDecl.getTypeDefinition();
								if (typeDef instanceof XSDComplexTypeDefinition) {
									XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;
									XSDTypeDefinition baseTypeDef = complexTypeDef
											.getBaseTypeDefinition();
									if (baseTypeDef instanceof XSDComplexTypeDefinition) {
										XSDComplexTypeDefinition baseComplexTypeDef = (XSDComplexTypeDefinition) baseTypeDef;
										addIfCheckIfSourceTargetElementsOptional(
												migrationContext, stylesheetBinding, groupReport,
												parentBinding, bindingIndex, elementBinding,
												activityOutputName, bw5xActivityInput, elemExName,
												baseComplexTypeDef, new HashSet<>());
									}
								}
							}
						}
					} else {
						// If the name is not a global declaration, a declaration anywhere in the
						// schema is searched. Its container is a particle and that particle's
						// container is the model group.
						XSDElementDeclaration elemDecl = XslMappingUtils.findElementDeclaration(
								migrationContext, schema, elemExName, new HashSet<>());
						if (elemDecl != null) {
							EObject elemDeclContainer = elemDecl.eContainer();
							if (elemDeclContainer != null) {
								EObject eContainer = elemDeclContainer.eContainer();
								if (eContainer instanceof XSDModelGroup) {
									XSDModelGroup modelGroup = (XSDModelGroup) eContainer;
									XSDCompositor compositor = modelGroup.getCompositor();
									if (compositor != null) {
										String literal = compositor.getLiteral();
										// Inside a choice, the value is wrapped only when its
										// expression itself suggests it may be absent, for example
										// through a numeric index predicate.
										if (literal != null && literal.equals("choice")) {
											for (int i = 0; i < elementBinding.getChildCount(); i++) {
												Binding childElementBinding = elementBinding.getChild(i);
												if (childElementBinding instanceof ValueOfBinding) {
													if (leafElementHasZeroOccurrences(migrationContext, stylesheetBinding, bw5xActivityInput, Parser.parse(childElementBinding.getFormula()))) {
														addIfBindingForZeroOccurences(
																migrationContext,
																stylesheetBinding, groupReport,
																parentBinding, bindingIndex,
																elementBinding,
																(ValueOfBinding) childElementBinding,
																bw5xActivityInput, activityOutputName);
													}
												}
											}
										}
									} else if (elemDeclContainer instanceof XSDParticle) {
										// Reached when the enclosing model group has no
										// compositor. A location path refreshes the output name
										// first; a step expression keeps the inherited name; an if
										// expression is wrapped only when one of its branches may
										// be absent.
										XSDParticle modelGroupParticle = (XSDParticle) elemDeclContainer;
										if (modelGroupParticle.getMinOccurs() == 0) {
											for (int i = 0; i < elementBinding.getChildCount(); i++) {
												Binding childElementBinding = elementBinding.getChild(i);
												if (childElementBinding instanceof ValueOfBinding) {
													Expr expr = Parser.parse(childElementBinding.getFormula());
													if (expr instanceof LocationPathExpr) {
														activityOutputName = extractActivityOutputName(migrationContext, expr);
														addIfBinding(
																migrationContext,
																stylesheetBinding, groupReport,
																parentBinding, bindingIndex,
																elementBinding,
																(ValueOfBinding) childElementBinding,
																expr, activityOutputName, bw5xActivityInput);
													} else if (expr instanceof StepExpr) {
														addIfBinding(
																migrationContext,
																stylesheetBinding, groupReport,
																parentBinding, bindingIndex,
																elementBinding,
																(ValueOfBinding) childElementBinding,
																expr, activityOutputName, bw5xActivityInput);
													} else if (expr instanceof IfExpr) {
														if (leafElementHasZeroOccurrences(migrationContext, stylesheetBinding, bw5xActivityInput, (IfExpr) expr)) {
															addIfBindingForZeroOccurences(
																	migrationContext,
																	stylesheetBinding, groupReport,
																	parentBinding, bindingIndex,
																	elementBinding,
																	(ValueOfBinding) childElementBinding,
																	bw5xActivityInput, activityOutputName);
														}
													}
												}
											}
										}
									} else if (elemDeclContainer instanceof XSDSchema) {
										// The parent declaration's qualified name seeds the
										// visited set, so the recursive search of its type never
										// loops back to the parent.
										XSDSchema xsdSchema = (XSDSchema) elemDeclContainer;
										XSDElementDeclaration parentElemDecl = xsdSchema
												.resolveElementDeclaration(parentBinding.getName()
														.getNamespaceURI(), parentBinding.getName()
														.getLocalName());
										XSDTypeDefinition parentTypeDef = parentElemDecl
												.getTypeDefinition();
										if (parentTypeDef instanceof XSDComplexTypeDefinition) {
											Set<QName> visitedElementDecls = new HashSet<QName>();
											visitedElementDecls.add(new QName(parentElemDecl
													.getTargetNamespace(), parentElemDecl.getName()));
											addIfCheckIfSourceTargetElementsOptional(
													migrationContext, stylesheetBinding,
													groupReport, parentBinding, bindingIndex,
													elementBinding, activityOutputName,
													bw5xActivityInput, elemExName,
													(XSDComplexTypeDefinition) parentTypeDef,
													visitedElementDecls);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Searches a complex type's top-level model group, and then its base types, for a particle
	 * declaring the bound element. When found with minOccurs 0, the element's value-of children
	 * are wrapped. Elements that do not match are searched through their own complex types.
	 */
	private static void addIfCheckIfSourceTargetElementsOptional(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, ProcessReport groupReport, 
			Binding parentBinding, int bindingIndex,
			ElementBinding elementBinding, String activityOutputName,SmParticleTerm bw5xActivityInput,
			ExpandedName elementExName, XSDComplexTypeDefinition complexTypeDef, Set<QName> visitedElementDecls) {
		
		// Iterate over the content and check for model groups
		XSDComplexTypeContent complexTypeContent = complexTypeDef.getContent();
		
		if (complexTypeContent instanceof XSDParticle) {
			XSDParticle complexTypeParticle = (XSDParticle)complexTypeContent;
			
			XSDTerm term = complexTypeParticle.getTerm();
			
			if (term instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup)term;
				
				EList<XSDParticle> particles = modelGroup.getParticles();
				
				for (XSDParticle mparticle : particles) {
					XSDParticleContent modelGroupParticleContent = mparticle.getContent();
					
					if (modelGroupParticleContent instanceof XSDElementDeclaration) {
						XSDElementDeclaration modelGroupElemDecl = (XSDElementDeclaration)modelGroupParticleContent;
						
						if (modelGroupElemDecl != null) {
							XSDElementDeclaration rModelGroupElemDecl = modelGroupElemDecl.getResolvedElementDeclaration();
							
							// Meeting an already visited declaration ends the whole search of this
							// type, including its base-type walk, which stops cycles between
							// mutually nested types.
							if (visitedElementDecls.contains(new QName(rModelGroupElemDecl.getTargetNamespace(), rModelGroupElemDecl.getName()))) {
								return;
							}
							
							visitedElementDecls.add(new QName(rModelGroupElemDecl.getTargetNamespace(), rModelGroupElemDecl.getName()));
							
							String elemName = elementExName.getLocalName();
							String elemNs = elementExName.getNamespaceURI();
							
							// A binding name without a namespace matches any target namespace;
							// with a namespace, both parts must be equal.
							if (elemName != null && elemName.equals(rModelGroupElemDecl.getName()) && 
									(elemNs == null || (elemNs != null && elemNs.equals(rModelGroupElemDecl.getTargetNamespace())))) {
								// Now we add on just the particle terms min occurences
								if (mparticle.getMinOccurs() == 0) {
									for (int i=0;i<elementBinding.getChildCount();i++) {
										Binding childElementBinding = elementBinding.getChild(i);
										
										if (childElementBinding instanceof ValueOfBinding) {
											Expr expr = Parser.parse(childElementBinding.getFormula());
											
											if ((Object) expr instanceof LocationPathExpr) {
												activityOutputName = extractActivityOutputName(migrationContext, expr);
											}
											
											addIfBinding(migrationContext, stylesheetBinding, groupReport, parentBinding, bindingIndex, elementBinding, (ValueOfBinding)childElementBinding, expr, activityOutputName,bw5xActivityInput);
										}
									}
								}
							} else {
								XSDTypeDefinition typeDef = rModelGroupElemDecl.getTypeDefinition();
								if (typeDef instanceof XSDComplexTypeDefinition) {
									addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding, groupReport, 
											parentBinding, bindingIndex, elementBinding, activityOutputName, 
											bw5xActivityInput, elementExName, (XSDComplexTypeDefinition)typeDef, 
											visitedElementDecls);
								}
							}
						}
					}
				}
			}
		}
		
		XSDTypeDefinition baseTypeDef = complexTypeDef.getBaseTypeDefinition();
		if (baseTypeDef instanceof XSDComplexTypeDefinition) {
			// Careful of infinite recursion here
			if (!baseTypeDef.getName().equals(complexTypeDef.getName())) {
				addIfCheckIfSourceTargetElementsOptional(migrationContext, stylesheetBinding, groupReport, 
						parentBinding, bindingIndex, elementBinding, activityOutputName, 
						bw5xActivityInput, elementExName, (XSDComplexTypeDefinition)baseTypeDef, 
						visitedElementDecls);
			}
		}
	}
	
	/**
	 * Picks the kind of guard for one value source. Fault data ("_error" paths) always gets a
	 * zero-occurrence guard. A nillable leaf gets an xsi:nil guard. A leaf with minOccurs 0 gets a
	 * zero-occurrence guard. Otherwise the path's ancestors are examined. A null output name,
	 * meaning the value is not read from a variable path, adds no guard.
	 */
	private static void addIfBinding(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, 
			ProcessReport groupReport, Binding parentBinding, int bindingIndex,
			Binding elementOrAtrribute,
			ValueOfBinding valueOfBinding, Expr expr, String activityOutputName, SmParticleTerm bw5xActivityInput) {
		
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		String leafElementName = extractLeafElementName(migrationContext, expr);
		
		if (leafElementName != null && leafElementName.indexOf(":") != -1) {
			leafElementName = leafElementName.substring(leafElementName.indexOf(":") + 1);
		}
		
		// A prefixed leaf takes the namespace its prefix has in the stylesheet; an unprefixed leaf
		// takes the target namespace of the variable's message definition or element declaration.
		String leafElementNsPrefix = extractLeafElementNsPrefix(migrationContext, expr);
		
		String leafElementNs = null; 
		if (leafElementNsPrefix != null) {
			try {
				leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
			} catch (PrefixToNamespaceResolver.PrefixNotFoundException exp) {
				migrationContext.getLogger().warn(exp.getMessage(),exp);
			}
		} else {
			leafElementNs = extractActivityOutputNsUri(migrationContext, expr, "");
		}
		
		if (activityOutputName != null) {
			if (activityOutputName.startsWith("_error")) {
				addIfBindingForZeroOccurences(migrationContext, stylesheetBinding, 
						groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
						bw5xActivityInput, activityOutputName);
			} else {
				if (leafElementIsNillable(migrationContext, activityOutputName, leafElementName, leafElementNs, bw5xActivityInput)) {
					addIfBindingForNillableElement(migrationContext, stylesheetBinding, 
							groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
							bw5xActivityInput, activityOutputName);
				} else {
					// Check for a 0..1 element
					if (leafElementHasZeroOccurrences(migrationContext, 
							bw5xActivityInput, activityOutputName, leafElementName, leafElementNs)) {
						addIfBindingForZeroOccurences(migrationContext, stylesheetBinding, 
								groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
								bw5xActivityInput, activityOutputName);
					} else {
						// We have to make sure we don't have an expression of the form
						// ./AccountHolder; AccountHolder is Mandatory, but ./ is 0..1
						Expr cexpr = expr;
						boolean hasZeroOccurs = false;
						
						// Walks down the first child of each node. Only location-path nodes with
						// at least two children are tested, and the walk stops at a leaf or once a
						// zero-occurrence ancestor is found, which adds the guard once.
						while (!hasZeroOccurs) {
							if (cexpr.getChildren() == null || cexpr.getChildren().length < 1) {
								break; // while !hasZeroOccurs
							}
							
							// Walk down the first child of each step in the xpath
							cexpr = cexpr.getChildren()[0];
							if ((cexpr.getChildren().length > 1) && (cexpr.getChildren()[1] != null)) {
								if ((Object) cexpr instanceof LocationPathExpr) {
									hasZeroOccurs = leafElementHasZeroOccurences(migrationContext,bw5xActivityInput,namespaceImporter,cexpr);
								}
							}
							if (hasZeroOccurs) {
								// Wrap the whole binding in a zero-occurrence check
								addIfBindingForZeroOccurences(migrationContext, stylesheetBinding, 
										groupReport, parentBinding, bindingIndex, elementOrAtrribute, valueOfBinding, 
										bw5xActivityInput, activityOutputName);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * First gives each attribute of the element or attribute binding its own guard check, with the
	 * binding as parent and the attribute's index. Then it wraps the whole binding in an if whose
	 * test is the value-of formula; a node-set test in XPath is true only when non-empty. Example:
	 * "<if formula="$S/a:x"><element name="x"><value-of formula="$S/a:x"/></element></if>".
	 */
	private static void addIfBindingForZeroOccurences(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, 
			ProcessReport groupReport,					Binding parentBinding, int bindingIndex,
			Binding elementOrAtrribute,
			ValueOfBinding valueOfBinding,SmParticleTerm bw5xActivityInput, String activityOutputName) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		for (int i=0;i<elementOrAtrribute.getChildCount();i++) {
			Binding attributeBinding = elementOrAtrribute.getChild(i);
			
			if (attributeBinding instanceof AttributeBinding) {
				for (int j=0;j<attributeBinding.getChildCount();j++) {
					Binding childAttributeBinding = attributeBinding.getChild(j);
					
					if (childAttributeBinding instanceof ValueOfBinding) {
						Expr expr = Parser.parse(childAttributeBinding.getFormula());
						
						if ((Object) expr instanceof LocationPathExpr) {
							activityOutputName = extractActivityOutputName(migrationContext, expr);
						}
						
						addIfBinding(migrationContext, stylesheetBinding, groupReport, elementOrAtrribute, i, attributeBinding, (ValueOfBinding)childAttributeBinding, expr, activityOutputName,bw5xActivityInput);
					}
				}
			}
		}
		
		IfBinding ifBinding = new IfBinding(bindingElemInfo);
		
		// Only wrap when the parent is not already an if binding
		
		if (!(parentBinding instanceof IfBinding)) {
			// The binding is removed and the if is inserted at the same index, which keeps sibling
			// order. bindingIndex must be the binding's current position in the parent.
			parentBinding.removeChild(bindingIndex);
			ifBinding.addChild(elementOrAtrribute);
			parentBinding.addChild(bindingIndex, ifBinding);
			ifBinding.setFormula(valueOfBinding.getFormula());
		} 
	}
	
	private static void addIfBindingForNillableElement(IBw6MigrationContext migrationContext, 
			StylesheetBinding stylesheetBinding, 
			ProcessReport groupReport, Binding parentBinding, int bindingIndex,
			Binding elementOrAtrribute,
			ValueOfBinding valueOfBinding,SmParticleTerm bw5xActivityInput, String activityOutputName) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		Expr expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(migrationContext, groupReport.getNamespaceMapper(), Parser.parse(valueOfBinding.getFormula()), groupReport);
		
		IfBinding ifBindingForNilElem = new IfBinding(bindingElemInfo);
		// An existing if parent is reused instead of nesting a second if inside it.
		if (parentBinding instanceof IfBinding){
			ifBindingForNilElem = (IfBinding)parentBinding;
		} else {
			parentBinding.removeChild(bindingIndex);
			ifBindingForNilElem.addChild(elementOrAtrribute);
			parentBinding.addChild(bindingIndex, ifBindingForNilElem);
		}
		
		// A freshly created if has no formula and always gets the nil test. An existing if keeps
		// its condition unless the value-of is a single child-axis name step, in which case the
		// condition is replaced rather than combined.
		String formula = ifBindingForNilElem.getFormula();
		
		if(formula != null){
			Expr ifExpr = Parser.parse(valueOfBinding.getFormula());
			if(ifExpr instanceof StepExpr){
				Expr[] cIfExpr = ((StepExpr)ifExpr).getChildren();
				if(cIfExpr != null && cIfExpr.length == 2){
					if((Object) cIfExpr[0] instanceof ChildAxisExpr){
						if(cIfExpr[1] instanceof NameTestExpr){
							namespaceImporter.getOrAddPrefixForNamespaceURI("http://www.w3.org/2001/XMLSchema-instance", "xsi");
							ifBindingForNilElem.setFormula("not((" + expr.toString() + "/@xsi:nil=(\"true\")) or (" + expr.toString() + "/@xsi:nil=(\"1\")))");
						}
					}
				}
			}
			
		} else {
			namespaceImporter.getOrAddPrefixForNamespaceURI("http://www.w3.org/2001/XMLSchema-instance", "xsi");
			ifBindingForNilElem.setFormula("not((" + expr.toString() + "/@xsi:nil=(\"true\")) or (" + expr.toString() + "/@xsi:nil=(\"1\")))");
		}
	}
	
	private static boolean leafElementHasZeroOccurrences(IBw6MigrationContext migrationContext, 
			SmParticleTerm bw5xActivityInput, String activityOutputName, String leafElementName, String leafElementNs) {
		
		// Both the outer and the inner map are keyed by the output name here. The particle is
		// searched inside that variable's data by the leaf's qualified name, and minOccurs 0 means
		// optional.
		Map<String, Map<String, IProcessPipeLineData>> processPipelineData = migrationContext.getProcessMigrationContext().getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipelineData.get(activityOutputName);
		
		if (processPipeLineData != null) {
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			
			if (data != null) {
				EObject activityOutput = data.getData();
				
				XSDParticle particle = XslMappingUtils.findXSDParticle(migrationContext,
						bw5xActivityInput, 
						activityOutput, 
						ExpandedName.makeName(leafElementNs, leafElementName),
						new HashSet());
				
				if (particle != null) {
					if (particle.getMinOccurs() == 0) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	private static boolean leafElementHasZeroOccurrences(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, SmParticleTerm bw5xActivityInput, Expr expr) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
		
		// For a three-part if expression, the first and the third children are checked; the second
		// is not.
		if(expr instanceof IfExpr){
			Expr[] cIfExpr = ((IfExpr)expr).getChildren();
			if(cIfExpr != null && cIfExpr.length == 3){
				if(leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, cIfExpr[0])){
					return true;
				}else{
					return leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, cIfExpr[2]);
				}
			}
		}else{
			// A location path counts as possibly empty when it holds a numeric predicate such as
			// "$S/a:item[2]".
			if((Object) expr instanceof LocationPathExpr){
				if(hasLitralPredicateExpr(expr))
					return true;
			} else if((Object) expr instanceof VariableReferenceExpr){
				return leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, expr);
			}
		}
		return false;
	}

	/**
	 * Searches the expression tree for a predicate that has a number as a direct child. Example:
	 * "[1]" matches, while "[position()=1]" does not, because its number sits under the
	 * comparison, not directly under the predicate.
	 */
	private static boolean hasLitralPredicateExpr(Expr expr) {
		Expr[] cexprs = expr.getChildren();
		for (Expr cexpr : cexprs) {
			if ((Object) cexpr instanceof PredicateExpr) {
				Expr[] cpexprs = cexpr.getChildren();
				for (Expr cpexpr : cpexprs) {
					if ((Object) cpexpr instanceof NumberExpr) {
						return true;
					}
				}
			} else {
				if (hasLitralPredicateExpr(cexpr))
					return true;
			}
		}

		return false;
	}

	private static boolean leafElementHasZeroOccurences(IBw6MigrationContext migrationContext,SmParticleTerm bw5xActivityInput, NamespaceImporter namespaceImporter, Expr expr){
		
		if(!((Object) expr instanceof LocationPathExpr)){
			
			Expr[] cexpr = expr.getChildren();
			for(int i =0 ; i < cexpr.length ; i++){
				boolean hasZeroOccurs = leafElementHasZeroOccurences(migrationContext, bw5xActivityInput, namespaceImporter, cexpr[i]);
				if(!hasZeroOccurs){
					return false;
				}
			}
			return false;
		}else{
			// A location path is checked against the variable's pipeline data. Unlike
			// addIfBinding, an unprefixed leaf keeps a null namespace here, and the particle's
			// minOccurs must be 0.
			Map<String, Map<String, IProcessPipeLineData>> processPipelineData = migrationContext.getProcessMigrationContext().getProcessPipelineData();
			String activityOutputName = extractActivityOutputName(migrationContext, expr);
			Map<String, IProcessPipeLineData> processPipeLineData = processPipelineData.get(activityOutputName);
			if(processPipeLineData == null){
				return false;
			}
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			if (data != null) {
				EObject activityOutput = data.getData();
				String leafElementName = extractLeafElementName(migrationContext, expr);
				
				if (leafElementName != null && leafElementName.indexOf(":") != -1) {
					leafElementName = leafElementName.substring(leafElementName.indexOf(":") + 1);
				}
				
				String leafElementNsPrefix = extractLeafElementNsPrefix(migrationContext, expr);
				
				String leafElementNs = null; 
				
				if (leafElementNsPrefix != null) {
					try {
						leafElementNs = namespaceImporter.getNamespaceURIForPrefix(leafElementNsPrefix);
					} catch (PrefixToNamespaceResolver.PrefixNotFoundException exp) {
						migrationContext.getLogger().warn(exp.getMessage(),exp);
					}
				}
				
				if (leafElementHasZeroOccurrences(migrationContext, bw5xActivityInput, activityOutputName, leafElementName, leafElementNs)) {
					XSDParticle particle = XslMappingUtils.findXSDParticle(migrationContext, bw5xActivityInput, 
							activityOutput, 
							ExpandedName.makeName(leafElementNs, leafElementName), 
							new HashSet());
					if(particle != null){
						if (particle.getMinOccurs() == 0) { 
							return true;
						} else {
							return false;
						}
					}else {
						return false;
					}
				}
			}
		}
		
		return false;
							
	}
	
	/**
	 * Resolves the leaf's element declaration inside the variable's pipeline data and reports its
	 * nillable flag. Missing data or no declaration gives false.
	 */
	private static boolean leafElementIsNillable(IBw6MigrationContext migrationContext, String activityOutputName, String leafElementName, String leafElementNs, SmParticleTerm bw5xActivityInput) {
		Map<String, Map<String, IProcessPipeLineData>> processPipelineData = migrationContext.getProcessMigrationContext().getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipelineData.get(activityOutputName);
		
		if (processPipeLineData != null) {
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			
			if (data != null) {
				EObject activityOutput = data.getData();
				
				XSDElementDeclaration foundElemDecl = XslMappingUtils.findElementDeclaration(migrationContext, activityOutput, 
						ExpandedName.makeName(leafElementNs, leafElementName), new HashSet());
				
				if (foundElemDecl != null) {
					if (foundElemDecl.isNillable()) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	
	// Looks for
	// <ns8:if formula=".">
	// 		<ns8:element name="AccountHolder">
	//			<ns8:value-of formula="."/>
	//		</ns8:element>
	// 	</ns8:if>
	private static Binding fixIfBinding(Binding parentBinding, int bindingIndex, IfBinding ifBinding) {
		// Change to child of ElementBinding
		String ifVal = ifBinding.getFormula();
		
		// Only an if whose test is "." and whose single child is an element holding a single
		// value-of "." is replaced; any other formula or shape leaves the if in place and returns
		// it.
		if (ifVal != null && ifVal.equals(".")) {
			Binding[] children = ifBinding.getChildren();
			
			// Children are of ElementBinding, and they contain ValueOfBinding of .
			if (children != null){
				if (children.length == 1 && children[0] instanceof ElementBinding) {
					ElementBinding elementBinding = (ElementBinding)children[0];
					Binding[] cElementBinding = elementBinding.getChildren();
					if (cElementBinding != null) {
						if (cElementBinding.length == 1 && cElementBinding[0] instanceof ValueOfBinding) {
							ValueOfBinding valueOfBinding = (ValueOfBinding)cElementBinding[0];
							String valueOfBindingVal = valueOfBinding.getFormula();
							
							if (valueOfBindingVal != null && valueOfBindingVal.equals(".")) {
								parentBinding.removeChild(bindingIndex);
								// The if's children are cleared before the element is inserted, so
								// the element is held only by the parent and the detached if keeps
								// nothing.
								ifBinding.removeAllChildren();
								parentBinding.addChild(bindingIndex, elementBinding);
								return elementBinding;
							}
						}
					}
				}
			}
		}
		
		return ifBinding;
	}

	/**
	 * A shorter path than setActivityInputDataBinding: only the type-cast pass runs, and only when
	 * an element declaration is given; the stylesheet is not parsed or rewritten. Returns the
	 * design-time XSLT that was stored.
	 */
	public static String setInputDataBinding(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			StylesheetBinding stylesheetBinding, String xslt,
			XSDElementDeclaration xsdElemDecl, Activity activity,
			String resourceType) {

		List<? extends EObject> sourceTerms = buildSourceTerms(
				migrationContext, variableNames);

		String fxslt = null;

		String[] xslForEachPart = null;

		XslMapperModelWrapper mapperModelWrapper = new XslMapperModelWrapper();

		try {

			if (xsdElemDecl != null) {

				fxslt = fixTypeCastErrors(migrationContext, variableNames,
						xslt, xsdElemDecl, mapperModelWrapper, sourceTerms);

			}

			// get the foreachpart here
			try {

				// A failure while computing per-part stylesheets leaves an empty array, so the
				// activity-type branches below decide how the binding is stored.
				xslForEachPart = mapperModelWrapper.getXsltForEachPart();

			} catch (Exception e) {

				xslForEachPart = new String[0];

			}
			
		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (fxslt != null) {

			xslt = fxslt;
		}

		// A non-empty per-part array takes precedence over the activity's kind.
		if (xslForEachPart != null && xslForEachPart.length > 0) {

			BWProcessBuilder.INSTANCE.setInputDataBinding(activity, xslt,
					xslForEachPart);
		}

		else if (activity instanceof ActivityExtension) {

			// Extension activities get a runtime binding from the wrapper, or the design-time XSLT
			// when the wrapper throws or returns null.
			String runtimeBinding = xslt;

			try {

				runtimeBinding = mapperModelWrapper
						.getXsltUsingPartVarsWithIndent();

			} catch (Exception pclse) {
				// ignore
			}

			if (runtimeBinding == null) {

				runtimeBinding = xslt;
			}

			BWProcessBuilder.INSTANCE.setInputDataBinding(
					(ActivityExtension) activity, xslt, runtimeBinding);

		} else {

			// Other activities receive an empty array rather than null.
			if (xslForEachPart == null) {

				xslForEachPart = new String[0];
			}

			// receive events get no input data binding here
			if (!(activity instanceof ReceiveEvent))
				BWProcessBuilder.INSTANCE.setInputDataBinding(activity, xslt,
						xslForEachPart);

		}
		return xslt;
	}

	/**
	 * Returns the XSLT with type cast errors fixed, without setting the input
	 * data binding on the activity. Use "setInputDataBinding" instead when the
	 * input data mapping is to be set on the activity.
	 *  
	 * @param migrationContext
	 * @param variableNames
	 * @param stylesheetBinding
	 * @param xslt
	 * @param xsdElemDecl
	 * @param activity
	 * @param resourceType
	 * @return the fixed XSLT, or the given XSLT if it could not be fixed
	 */
	public static String getFixedXSLT(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			StylesheetBinding stylesheetBinding, String xslt,
			XSDElementDeclaration xsdElemDecl, Activity activity,
			String resourceType) {

		// Runs the same type-cast pass as setInputDataBinding, but only returns the XSLT; the
		// per-part result is computed and not kept.
		List<? extends EObject> sourceTerms = buildSourceTerms(
				migrationContext, variableNames);

		String fxslt = null;

		XslMapperModelWrapper mapperModelWrapper = new XslMapperModelWrapper();

		try {

			if (xsdElemDecl != null) {

				fxslt = fixTypeCastErrors(migrationContext, variableNames,
						xslt, xsdElemDecl, mapperModelWrapper, sourceTerms);

			}

			// get the foreachpart here
			try {

				mapperModelWrapper.getXsltForEachPart();

			} catch (Exception e) {

				String[] xslForEachPart = new String[0];

			}
		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (fxslt != null) {

			xslt = fxslt;
		}

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixErrors(IBw6MigrationContext migrationContext,
			List<String> variableNames, String xslt, EObject actInputElemDecl,
			List<? extends EObject> sourceTerms, Activity activity) {

		return xslt;
	}

	/**
	 * Only the first import decides the result; a schema or definition with no imports gives
	 * false. A true result means either a missing location or a file that does not exist.
	 */
	private static boolean checkForImportwithoutLocation(
			IMigrationContext migrationContext, EObject activityInput) {

		// this method checks the first import of the schema or definition
		// holding an element/message: an import with no schemaLocation gives
		// true, otherwise the imported file is checked and, if it exists,
		// loaded into the process resourceset

		if (activityInput instanceof XSDElementDeclaration) {

			XSDElementDeclaration typeDef = (XSDElementDeclaration) activityInput;

			XSDSchema schema = typeDef.getSchema();

			if (schema != null) {

				EList<XSDSchemaContent> contents = schema.getContents();

				for (XSDSchemaContent content : contents) {

					if (content instanceof XSDImport) {

						XSDImport importSchema = (XSDImport) content;

						String location = importSchema.getSchemaLocation();

						if (location == null || location.equals("")) {

							return true;

						} else {

							// check if this file exists

							return checkReferredResourceFileExists(
									migrationContext, schema.eResource(),
									location);

						}
					}
				}
			}

		}

		else if (activityInput instanceof Message) {

			Message message = (Message) activityInput;

			Definition definition = message.getEnclosingDefinition();

			if (definition != null) {

				Map<?, ?> imports = definition.getImports();

				Set<?> keySet = imports.keySet();

				for (Iterator<?> kiter = keySet.iterator(); kiter.hasNext();) {

					String ns = (String) kiter.next();

					ArrayList<?> imps = (ArrayList<?>) imports.get(ns);

					for (Iterator<?> iter = imps.iterator(); iter.hasNext();) {

						// The map is iterated in its own key order, so which import counts as
						// first depends on that order.
						Import imp = (Import) iter.next();

						String location = imp.getLocationURI();

						if (location == null || location.equals("")) {

							return true;

						} else {

							return checkReferredResourceFileExists(
									migrationContext, definition.eResource(),
									location);

						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns true when the referenced file is missing, false when it exists or cannot be checked.
	 * Example: resource file:/p/a.wsdl and location "../x/b.xsd" resolve to file:/x/b.xsd, checked
	 * on disk as /x/b.xsd.
	 */
	private static boolean checkReferredResourceFileExists(
			IMigrationContext migrationContext, Resource resource,
			String resourceReferenceLocation) {

		if (resource != null) {

			// check to see if the referred location is a file and if the
			// file really exists
			// if it does not exist, it means its a dead resource
			// return true, if file exists return false
			URI resourceURI = resource.getURI();

			if (resourceURI != null) {

				URI locationURI = URI
						.createFileURI(resourceReferenceLocation).resolve(
								resourceURI);

				if (!(new File(locationURI.devicePath()).exists())) {

					return true;
				}

				// load the resource into the process resource set
				ResourceSet resourceSet = migrationContext.getResourceSet();

				try {
					Resource importedResource = resourceSet.getResource(
							locationURI, true);

					if (importedResource != null) {

						// Unloading and loading again makes the resource read the file from disk,
						// even if an older copy was cached in the set. A load error is logged and
						// false is still returned.
						importedResource.unload();

						importedResource.load(new HashMap<String, String>());

					}
				} catch (Exception ex) {

					migrationContext.getLogger().error(ex.getMessage(), ex);
				}

				return false;

			}
		}

		return false;
	}

	private static String fixTypeCastErrors(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, EObject actInputElemDecl,
			XslMapperModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms) {
		return xslt;
	}

	public static String fixTypeCastErrors(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xpath, XPathBuilderModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms, String targetType) {

		return xpath;
	}

	public static String fixTypeCastErrorsForXPath(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xpath, XPathBuilderModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms, String targetType) {

		return xpath;
	}

	@SuppressWarnings("unused")
	private static String fixErrorsForCallProcessInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Activity activity, List<? extends EObject> sourceTerms) {

		// Only invoke-partner activities reach this method. A non-Invoke activity would throw
		// ClassCastException, which the caller's catch handles by running the type-cast pass
		// alone.
		Invoke invoke = (Invoke) activity;

		// get the operation from the invoke

		Operation operation = invoke.getOperation();

		if (operation != null) {

			Input input = operation.getInput();

			if (input != null) {

				Message message = input.getMessage();

				if (message != null) {

					int varNmSize = variableNames.size();

					int srcTermSize = sourceTerms.size();

					// The message-based pass runs only when the operation has an input message and
					// the variable names and source terms are equal in number and non-empty;
					// otherwise the XSLT is returned as it came in.
					if ((varNmSize > 0 && srcTermSize > 0)
							&& varNmSize == srcTermSize) {

						return fixErrors(migrationContext, variableNames,
								xslt, message, sourceTerms, activity);

					}

				}

			}

		}

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixTypeCastErrorsForCallProcessInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Activity activity,
			XslMapperModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms) {

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixErrorsForEndActivityInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Reply reply, List<? extends EObject> sourceTerms) {

		return xslt;
	}

	@SuppressWarnings("unused")
	private static String fixTypeCastErrorsForEndActivityInputMappings(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String xslt, Reply reply, XslMapperModelWrapper mapperModelWrapper,
			List<? extends EObject> sourceTerms) {

		return xslt;
	}

	/**
	 * Finds a prefix not bound in the map by appending counters. Trace for "tns": "tns1" is tried;
	 * if bound, "tns11", then "tns112", then "tns1123", each step appending the next count to the
	 * previous candidate.
	 */
	public static String generateUniquePrefix(
			INamespaceMap<String, String> nsMap, String bw6Prefix) {

		int count = 1;

		String ubw6Prefix = generateUniquePrefix(nsMap, bw6Prefix + count,
				count);

		if (ubw6Prefix != null) {

			return ubw6Prefix;
		}

		return bw6Prefix;
	}

	private static String generateUniquePrefix(
			INamespaceMap<String, String> nsMap, String bw6Prefix, int count) {

		String processNsPrefix = nsMap.get(bw6Prefix);

		if (processNsPrefix == null) {

			return bw6Prefix;

		}

		// count++ appends the current value and then increments it, which is why the digits grow
		// as 1, 1, 2, 3.
		bw6Prefix = bw6Prefix + count++;

		return generateUniquePrefix(nsMap, bw6Prefix, count);

	}

	/**
	 * Converts a BW5 group condition into a BW6 condition with both a design-time and a runtime
	 * form. The XPath is adjusted for output schema changes, converted by
	 * XPathExpressionConverter, and cast to boolean. The runtime form comes from the wrapper's
	 * part-variable XPath, or falls back to the design-time text.
	 */
	public static void setGroupCondition(IBw6MigrationContext migrationContext,
			ProcessReport groupReport, ExtensibleElement group,
			String designTimeXPath) {

		// Global variables used in the condition are handed to the mapper for the BW6 process
		// before the XPath is rewritten.
		GVToCPMapper mapper = new GVToCPMapper(migrationContext);
		mapper.addGVsforExpr(designTimeXPath, migrationContext.get6xProcess());


		Expr expr = Parser.parse(designTimeXPath);

		expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(
				migrationContext,
				groupReport.getNamespaceMapper(), expr,
				groupReport);

		IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();

		Expr nexpr = expressionConverter.convert(migrationContext,
				migrationContext.get6xProcess(), groupReport, expr);

		designTimeXPath = nexpr.toString();

		// An empty list makes buildSourceTerms collect every pipeline variable and fill this list
		// in the same order as the terms.
		List<String> variableNames = new LinkedList<String>();
	
		List<? extends EObject> sourceTerms = buildSourceTerms(migrationContext,
				variableNames);

		String runTimeXPath = null;

		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();

		try {

			designTimeXPath = fixTypeCastErrorsForXPath(migrationContext,
					variableNames, designTimeXPath, mapperModelWrapper,
					sourceTerms, "boolean");

			runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();

		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		if (runTimeXPath == null) {

			runTimeXPath = designTimeXPath;
		}

		setGroupCondition2(group, runTimeXPath, designTimeXPath);

	}

	/**
	 * The runtime XPath becomes the body of a BPEL Condition in the XPath 1.0 language, set only
	 * on While, RepeatUntil and If. Any other element gets no condition but still receives the
	 * design-time expression.
	 */
	public static void setGroupCondition2(ExtensibleElement element,
			String runtimeXpath, String designXpath) {

		Condition cond = BPELFactory.eINSTANCE.createCondition();
		cond.setBody(runtimeXpath);
		cond.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0");

		if (element instanceof While) {
			((While) element).setCondition(cond);
		} else if (element instanceof RepeatUntil) {
			((RepeatUntil) element).setCondition(cond);
		} else if (element instanceof If) {
			((If) element).setCondition(cond);
		}

		BWProcessBuilder.INSTANCE
				.setDesignExpression(element, designXpath,
						"urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
	}

	/**
	 * Performs the same conversion as setGroupCondition but returns the design-time text and
	 * stores nothing. The caller's wrapper is used, so the caller can read the runtime form from
	 * it afterwards.
	 */
	public static String fixGroupCondition(
			IBw6MigrationContext migrationContext,
			XPathBuilderModelWrapper mapperModelWrapper,
			ProcessReport groupReport, String designTimeXPath) {

		Expr expr = Parser.parse(designTimeXPath);

		expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(
				migrationContext,
				groupReport.getNamespaceMapper(), expr,
				groupReport);

		IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();

		Expr nexpr = expressionConverter.convert(migrationContext,
				migrationContext.get6xProcess(), groupReport, expr);

		designTimeXPath = nexpr.toString();

		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = buildSourceTerms(migrationContext,
				variableNames);

		try {

			designTimeXPath = fixTypeCastErrors(migrationContext,
					variableNames, designTimeXPath, mapperModelWrapper,
					sourceTerms, "boolean");

		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		return designTimeXPath;

	}

	/**
	 * Converts a candidate event key XPath with three converters in a fixed order: pre-conversion
	 * for the activity, the general XPath conversion, then post-conversion. Source terms are
	 * limited to the activity's own name, and the result is cast to string.
	 */
	public static String fixCandidateEventKeyXPathExpr(
			IBw6MigrationContext migrationContext, ProcessReport groupReport,
			Activity activity, String designTimeXPath) {

		Expr expr = Parser.parse(designTimeXPath);

		expr = XslMappingUtils.fixExprForActivityOutputSchemaChange(
				migrationContext,
				groupReport.getNamespaceMapper(), expr, groupReport);

		ICandidateEventKeyXPathExpressionConverter preExprConverter = new PreCandidateEventKeyXPathExpressionConverter();

		Expr nexpr = preExprConverter.convert(migrationContext, activity, expr);

		IXPathExpressionConverter xpathExprConverter = new XPathExpressionConverter();

		nexpr = xpathExprConverter.convert(migrationContext,
				migrationContext.get6xProcess(), groupReport, nexpr);


		ICandidateEventKeyXPathExpressionConverter postExprConverter = new PostCandidateEventKeyXPathExpressionConverter();

		nexpr = postExprConverter.convert(migrationContext, activity, nexpr);

		designTimeXPath = nexpr.toString();

		List<String> variableNames = new LinkedList<String>();
		List<? extends EObject> sourceTerms = buildSourceTerms(migrationContext,
				variableNames, activity.getName());

		String runTimeXPath = null;

		XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();

		try {

			runTimeXPath = fixTypeCastErrors(migrationContext, variableNames,
					designTimeXPath, mapperModelWrapper, sourceTerms, "string");

		} catch (Exception ex) {

			ILogger logger = migrationContext.getLogger();

			logger.error(ex.getLocalizedMessage(), ex);
		}

		// If the type-cast pass returns null or throws, the converted design-time text is
		// returned.
		if (runTimeXPath == null) {

			runTimeXPath = designTimeXPath;
		}

		return runTimeXPath;

	}

	public static List<? extends EObject> buildSourceTerms(
			IBw6MigrationContext migrationContext, List<String> variableNames) {

		return buildSourceTerms(migrationContext, variableNames, null);
	}

	/**
	 * Builds the mapper's source terms from pipeline data, falling back to activity input mapping
	 * data. With names given, only those names are looked up, and a name with no data adds no
	 * term. With an empty list, every pipeline key is used and both lists are filled together. A
	 * non-null filter keeps only the source with that exact name.
	 */
	public static List<? extends EObject> buildSourceTerms(
			IBw6MigrationContext migrationContext, List<String> variableNames,
			String filter) {

		IProcessMigrationContext processMigrationContext = migrationContext
				.getProcessMigrationContext();

		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();

		IBw6xActivityMigrationContext activityMigrationContext = migrationContext.get6xActivityMigrationContext();
		
		Map<String, Map<String, IActivityInputMappingData>> activityInputDataMap = activityMigrationContext.getActivityInputMappingData();

		List<EObject> sourceTerms = new LinkedList<EObject>();

		if (variableNames.size() > 0) {

			Iterator<String> viter = variableNames.iterator();


			while (viter.hasNext()) {

				String variableName = viter.next();

				if (filter != null) { // only the source named by the filter
										// is taken

					if (!variableName.equals(filter)) {

						continue;
					}
				}

				Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
						.get(variableName);

				if (processPipeLineData != null) {


					IProcessPipeLineData data = processPipeLineData
							.get(variableName);

					if (data != null) {

						// Each term goes through resolve, so unresolved WSDL messages or element
						// declarations are reloaded before the mapper sees them.
						sourceTerms.add(resolve(migrationContext,variableName,data.getData()));

					}
				} else {

					Map<String, IActivityInputMappingData> activityInputData = activityInputDataMap
							.get(variableName);

					if (activityInputData != null) {

						IActivityInputMappingData actData = activityInputData
								.get(variableName);

						if (actData != null) {

							sourceTerms.add(resolve(migrationContext,variableName,actData.getData()));
						}
					}

				}

			}

			return sourceTerms;

		}

		// This mode is reached only with an empty name list, which is then filled here in the same
		// order as the terms.
		Set<String> processPipeLineDataNms = processPipeLineDataMap.keySet();

		for (Iterator<String> iternms = processPipeLineDataNms.iterator(); iternms
				.hasNext();) {

			String processPipeLineDataNm = iternms.next();

			if (filter != null) { // only the source named by the filter is
									// taken

				if (!processPipeLineDataNm.equals(filter)) {

					continue;
				}
			}

			Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
					.get(processPipeLineDataNm);

			if (processPipeLineData != null) {


				IProcessPipeLineData data = processPipeLineData
						.get(processPipeLineDataNm);

				if (data != null) {

					variableNames.add(processPipeLineDataNm);

					sourceTerms.add(resolve(migrationContext,processPipeLineDataNm,data.getData()));

				}
			} else {

				Map<String, IActivityInputMappingData> activityInputData = activityInputDataMap
						.get(processPipeLineDataNm);

				if (activityInputData != null) {

					IActivityInputMappingData actData = activityInputData
							.get(processPipeLineDataNm);

					if (actData != null) {

						variableNames.add(processPipeLineDataNm);

						sourceTerms.add(resolve(migrationContext,processPipeLineDataNm,actData.getData()));
					}
				}
			}
		}

		return sourceTerms;
	}

	/**
	 * Messages and element declarations are re-resolved; any other data, or a failed resolution,
	 * is returned unchanged, with errors logged.
	 */
	private static EObject resolve(IBw6MigrationContext migrationContext, String sourceName, EObject data) {

		if (data != null) {
			try {
				if (data instanceof Message) {
					return resolveMessage(migrationContext, data);
				}
				if (data instanceof XSDElementDeclaration) {
					return resolveElementDeclaration(migrationContext,sourceName,data);
				}
			} catch (Exception ex) {
				migrationContext.getLogger().error(ex.getLocalizedMessage(),
						ex);
			}
		}
		return data;
	}

    /**
     * A part that names an element but has neither a resolved element nor a type marks the message
     * as unresolved. Only then is the enclosing definition's resource reloaded and the message
     * with the same QName returned from it.
     */
    private static EObject resolveMessage(final IBw6MigrationContext migrationContext, final EObject data)
    {
        final Message wsdlMsg = (Message) data;
        final Map parts = wsdlMsg.getParts();
        final Set partNames = parts.keySet();
        final Iterator piter = partNames.iterator();
        boolean reload = false;
        while (piter.hasNext())
        {
            final String partName = (String) piter.next();
            final Part part = (Part) parts.get(partName);

            final QName partElemName = part.getElementName();
            final XSDElementDeclaration elemDecl = part.getElementDeclaration();
            final XSDTypeDefinition typeDef = part.getTypeDefinition();

            // Not yet resolved.
            if ((partElemName != null) && (elemDecl == null) && (typeDef == null))
            {
                reload = true;
            }
        }
        if (reload)
        {
            final Definition definition = wsdlMsg.getEnclosingDefinition();
            if (definition != null)
            {
                final Resource resource = definition.eResource();
                if (resource != null)
                {
                    // After unload, objects previously taken from the resource, this message
                    // included, are proxies, which is why the message is looked up again by QName
                    // in the reloaded definition.
                    resource.unload();
                    try
                    {
                        resource.load(new HashMap());
                        final EList<EObject> eObjects = resource.getContents();
                        if (eObjects.size() > 0)
                        {
                            final EObject eObject = eObjects.get(0);
                            if (eObject instanceof Definition)
                            {
                                final Definition nDef = (Definition) eObject;
                                final Message nwsdlMsg = nDef.getMessage(wsdlMsg.getQName());
                                if (nwsdlMsg != null)
                                {
                                    return nwsdlMsg;
                                }
                            }
                        }
                    }
                    catch (final IOException e)
                    {
                        migrationContext.getLogger().error(e.getMessage(), e);
                    }
                }
            }
        }
        return wsdlMsg;
    }

    /**
     * For an import with a location that did not resolve, this copies the schema into a new
     * resource at the activity schema location and returns the same-named element from the copy.
     * The location is built from the process path, the process name, the group name (the scope's
     * name or else the process name) and the mangled activity name. Otherwise the declaration is
     * returned unchanged.
     */
    private static EObject resolveElementDeclaration(final IBw6MigrationContext migrationContext,
            final String activityName, final EObject data) throws IOException
    {
        final XSDElementDeclaration elemDecl = (XSDElementDeclaration) data;
        final XSDSchema schema = elemDecl.getSchema();
        if (schema != null)
        {
            final EList<XSDSchemaContent> contents = schema.getContents();
            for (final XSDSchemaContent content : contents)
            {
                if (content instanceof XSDImport)
                {
                    final XSDImport importSchema = (XSDImport) content;
                    final String ischemaLocation = importSchema.getSchemaLocation();
                    if ((ischemaLocation != null) && !ischemaLocation.equals(""))
                    {
                        final XSDSchema resolvedSchema = importSchema.getResolvedSchema();
                        if (resolvedSchema == null)
                        {
                            final Resource schemaResource = schema.eResource();
                            if (schemaResource != null)
                            {
                                final URI schemaResourceURI = schemaResource.getURI();
                                if (schemaResourceURI != null)
                                {
                                    final String schemaResourceURIStr = schemaResourceURI.toString();
                                    // Only a schema resource whose URI string is exactly "*.xsd"
                                    // takes this path.
                                    if ((schemaResourceURIStr != null) && schemaResourceURIStr.equals("*.xsd"))
                                    {
                                        final ProcessReport processReport = migrationContext.get5xProcessReport();
                                        final String processPath = Bw6ProcessBuilderUtils.getProcessRelativePath(
                                                migrationContext.getSourceProjectDir(),
                                                migrationContext.getRepoAgent().getProjectName(), processReport);
                                        final String processName = MigrationUtils.getProcessName(processReport);
                                        String groupName = processName;
                                        final ExtensibleElement extensibilityElement = migrationContext
                                                .getActivityScope();
                                        if (extensibilityElement instanceof Scope)
                                        {
                                            groupName = ((Scope) extensibilityElement).getName();
                                        }
                                        final String schemaLocation = Bw6ProcessBuilderUtils.createLocationForActivitySchema(
                                                migrationContext, processPath, //
                                                NCNameUtils.makeNCNameCompliant(processName), //
                                                OutputBindingRunner.mangleActivityName(groupName), //
                                                OutputBindingRunner.mangleActivityName(activityName), //
                                                ".xsd");
                                        final ResourceSet resourceSet = ResourceUtils.getResourceSet();
                                        final Resource resolvedSchemaResource = resourceSet
                                                .createResource(URI.createFileURI(schemaLocation));
                                        final Map options = new HashMap<Object, Object>();
                                        options.put("ENCODING", "UTF-8");
                                        // The schema's DOM is serialized to text and loaded as
                                        // UTF-8 into the new resource, so the copy is parsed anew
                                        // under its new URI. Only the first schema root in the
                                        // copy is used.
                                        final URIConverter.ReadableInputStream turs = new URIConverter.ReadableInputStream(
                                                MigrationUtils.DOMtoString(schema.getDocument()), "UTF-8");
                                        resolvedSchemaResource.load(turs, options);
                                        final EList<EObject> icontents = resolvedSchemaResource.getContents();
                                        for (final EObject icontent : icontents)
                                        {
                                            if (icontent instanceof XSDSchema)
                                            {
                                                final XSDSchema ischema = (XSDSchema) icontent;
                                                return ischema.resolveElementDeclaration(elemDecl.getTargetNamespace(),
                                                        elemDecl.getName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * Converts a for-each condition the same way as group conditions, but casts it to int. It then
     * hands both the design-time and runtime forms, with the source terms and the process
     * namespace map, to the iterate group builder for the scope.
     */
    public static void setForEachCondition(final IBw6MigrationContext migrationContext, final ProcessReport groupReport,
            final ForEach forEach, final Scope forEachScope, String designTimeXPath)
    {
        final Expr expr = XslMappingUtils
                .fixExprForActivityOutputSchemaChange(migrationContext, groupReport.getNamespaceMapper(),
                        Parser.parse(designTimeXPath), groupReport);

        // Convert the condition to a BW6 XPath expression.
        final IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
        final Expr nexpr = expressionConverter.convert(migrationContext, migrationContext.get6xProcess(), groupReport,
                expr);
        designTimeXPath = nexpr.toString();

        final List<String> variableNames = new LinkedList<String>();
        final List<? extends EObject> sourceTerms = Bw6MigratorUtils.buildSourceTerms(migrationContext, variableNames);
        String runTimeXPath = null;
        final XPathBuilderModelWrapper mapperModelWrapper = new XPathBuilderModelWrapper();
        try
        {
            designTimeXPath = Bw6MigratorUtils.fixTypeCastErrorsForXPath(migrationContext, variableNames,
                    designTimeXPath, mapperModelWrapper, sourceTerms, "int");
            runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
        }
        catch (final Exception ex)
        {
            final ILogger logger = migrationContext.getLogger();
            logger.error(ex.getLocalizedMessage(), ex);
        }
        if (runTimeXPath == null)
        {
            runTimeXPath = designTimeXPath;
        }

        final BWGroupXPathAdapter xpathAdapter = new BWGroupXPathAdapter();
        xpathAdapter.setInput(designTimeXPath, sourceTerms, variableNames, VariableBindingKind.ELEMENT, true, "int",
                BPELUtils.getNamespaceMap(BWProcessHelper.INSTANCE.getProcess(migrationContext.get6xProcess())));
        BWGroupBuilder.ITERATE.setXPath(xpathAdapter, forEachScope, designTimeXPath, runTimeXPath);
    }

    /**
     * Writes the context's substitution variables; the overload below writes a given set instead.
     */
    public static void writeSubstitutionVariables(final IBw6MigrationContext migrationContext)
    {
        final ISubstitutionVariablesWriter writer = new SubstitutionVariablesWriter();
        writer.write(migrationContext, migrationContext.getSubstitutionVariables());
    }

    public static void writeSubstitutionVariables(final IBw6MigrationContext migrationContext,
            final SubstitutionVariables substitutionVariables)
    {
        final ISubstitutionVariablesWriter writer = new SubstitutionVariablesWriter();
        writer.write(migrationContext, substitutionVariables);
    }

    /**
     * Writes the context's application composite; the overload below writes a given composite
     * instead.
     */
    public static void writeApplicationComposite(final IBw6MigrationContext migrationContext)
    {
        final IApplicationCompositeWriter writer = new ApplicationCompositeWriter();
        writer.write(migrationContext, migrationContext.getApplicationComposite());
    }

    public static void writeApplicationComposite(final IBw6MigrationContext migrationContext,
            final Composite composite)
    {
        final IApplicationCompositeWriter writer = new ApplicationCompositeWriter();
        writer.write(migrationContext, composite);
    }

    public static void refreshFile(final IBw6MigrationContext migrationContext, final EObject composite)
    {
        // The file is refreshed to depth one. A null file or a failed refresh is caught and
        // logged.
        final IFile file = WorkingCopyUtil.getFile(composite);
        try
        {
            file.refreshLocal(IResource.DEPTH_ONE, migrationContext.getProgressMonitor());
        }
        catch (final Exception e)
        {
            migrationContext.getLogger().error(e.getMessage(), e);
        }
    }

    /**
     * Appends each registered package to the bundle's Import-Package header and saves the model;
     * models that are not workspace bundle models are left untouched. Example: header "a.b" plus
     * package "c.d" with range 1.0.0 to 2.0.0 gives "a.b,\n c.d;version="[1.0.0,2.0.0)"".
     */
    public static void addPluginImports(final IMigrationContext migrationContext,
            final IImportPackageRegistry importPackageRegistry)
    {
        final IPluginBase pluginBase = BWManifestHelper.INSTANCE
                .getPlugin(((IMigrationContextExtension) migrationContext).getProject());
        final ISharedPluginModel sharedPluginModel = pluginBase.getModel();
        if ((pluginBase instanceof BundlePluginBase) && sharedPluginModel instanceof WorkspaceBundlePluginModel)
        {
            final IBundle bundle = ((BundlePluginBase) pluginBase).getBundle();
            final WorkspaceBundlePluginModel workspaceBundlePluginModel = (WorkspaceBundlePluginModel) sharedPluginModel;
            String importedPackages = bundle.getHeader("Import-Package");
            if (importedPackages == null)
            {
                importedPackages = "";
            }
            final Set<IImportPackage> importPackages = importPackageRegistry.getImportPackages();
            final Iterator<IImportPackage> iter = importPackages.iterator();
            while (iter.hasNext())
            {
                final IImportPackage importPacakge = iter.next();
                final IVersion version = importPacakge.getVersion();
                // An empty header gets a leading space before the first package; later packages
                // are separated by a comma, a newline and a space.
                importedPackages = new StringBuilder(importedPackages).append(importedPackages.length() > 0 ? ",\n " : " ")
                    .append(importPacakge.getPackageName()).toString();
                if (version != null && version.getMinimumVersion() != null)
                {
                    importedPackages = new StringBuilder(importedPackages).append(";version=").append("\"[")
                        .append(version.getMinimumVersion()).append(",").append(version.getMaximumVersion())
                        .append(")\"").toString();
                }
            }
            if (importedPackages.length() > 0)
            {
                bundle.setHeader("Import-Package", importedPackages);
            }
            workspaceBundlePluginModel.save();
        }
    }

    /**
     * A null declaration or one without a schema gives false, and a global declaration gives true.
     * A local declaration uses its own form when one is set, otherwise the schema's
     * elementFormDefault. Example: a local element with no form in a schema whose default is
     * qualified gives true.
     */
    public static boolean isElementFormDefaultQualified(final XSDElementDeclaration elemDecl, //
            final String elementName)
    {
        if (elemDecl != null)
        {
            final XSDSchema schema = elemDecl.getSchema();
            XSDForm schemaForm = null;
            if (schema != null)
            {
                schemaForm = schema.getElementFormDefault();
            }
            else
            {
                return false;
            }
            if (elemDecl.isGlobal())
            {
                return true;
            }
            else
            {
                XSDForm elementForm = null;
                if (elemDecl.isSetForm())
                {
                    elementForm = elemDecl.getForm();
                }
                if (elementForm == null)
                {
                    if (schemaForm.equals(XSDForm.QUALIFIED_LITERAL))
                    {
                        return true;
                    }
                    return false;
                }
                if (elementForm.equals(XSDForm.QUALIFIED_LITERAL))
                {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Resolves the binding's element in the schema. XSD resolution returns a placeholder without a
     * schema when nothing is found, and only then are the global declarations searched, first by
     * local name and then inside their complex types. With no global declarations the placeholder
     * itself is returned.
     */
    public static XSDElementDeclaration getXSDElementDeclaration(final IBw6MigrationContext migrationContext, //
            final XSDSchema schema, final ElementBinding elementBinding)
    {
        XSDElementDeclaration relemDecl = null;
        final Set<XSDElementDeclaration> processedElemDecls = new HashSet<XSDElementDeclaration>();
        final ExpandedName elemBindNm = elementBinding.getName();
        final Element schemaElement = schema.getElement();
        MigrationUtils.DOMtoString(schemaElement.getOwnerDocument());
        relemDecl = schema.resolveElementDeclaration(elemBindNm.getNamespaceURI(), elemBindNm.getLocalName());
        // An element declaration without a schema is an unresolved placeholder.
        if ((relemDecl != null) && (relemDecl.getSchema() == null))
        {
            final EList<XSDElementDeclaration> elemDecls = schema.getElementDeclarations();
            for (final XSDElementDeclaration elemDecl : elemDecls)
            {
                final String elemDeclNm = elemDecl.getName();
                if ((elemBindNm != null) && (elemDeclNm != null) && //
                        elemDeclNm.equals(elemBindNm.getLocalName()))
                {
                    return elemDecl;
                }
                // The processed set is shared with the recursive search, so a declaration reached
                // twice is not searched again.
                if (processedElemDecls.contains(elemDecl))
                {
                    continue;
                }
                processedElemDecls.add(elemDecl);
                // Try finding element declaration in order to get it even a bit
                // deeper inside the schema.
                relemDecl = getXSDElementDeclaration(migrationContext, processedElemDecls, elemDecl, elementBinding);
                if (relemDecl != null)
                {
                    processedElemDecls.add(relemDecl);
                    break;
                }
            }
        }
        processedElemDecls.clear();
        return relemDecl;
    }

    /**
     * Searches only the model group that directly forms the complex content of the declaration's
     * type; nested groups are not entered. Child declarations are compared by resolved name and
     * namespace, and unmatched ones are searched recursively.
     */
    private static XSDElementDeclaration getXSDElementDeclaration(final IBw6MigrationContext migrationContext, //
            final Set<XSDElementDeclaration> processedElemDecls, final XSDElementDeclaration elemDecl, //
            final ElementBinding elementBinding)
    {
        final XSDTypeDefinition xsdTypeDef = elemDecl.getType();
        if (xsdTypeDef instanceof XSDComplexTypeDefinition)
        {
            final XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) xsdTypeDef;
            final XSDComplexTypeContent complexTypeContent = complexTypeDef.getContent();
            if (complexTypeContent instanceof XSDParticle)
            {
                final XSDParticle xsdParticle = (XSDParticle) complexTypeContent;
                final XSDParticleContent xsdParticleContent = xsdParticle.getContent();
                if (xsdParticleContent instanceof XSDModelGroup)
                {
                    final XSDModelGroup modelGroup = (XSDModelGroup) xsdParticleContent;
                    final EList<XSDParticle> particleTerms = modelGroup.getContents();
                    for (final XSDParticle particleTerm : particleTerms)
                    {
                        final XSDParticleContent particleTermContent = particleTerm.getContent();
                        if (particleTermContent instanceof XSDElementDeclaration)
                        {
                            final XSDElementDeclaration modelGroupElemDecl = (XSDElementDeclaration) particleTermContent;
                            String modelGroupElemDeclNm = modelGroupElemDecl.getName();
                            String modelGroupElemDeclNs = modelGroupElemDecl.getTargetNamespace();
                            final XSDElementDeclaration rmodelGroupElemDecl = modelGroupElemDecl
                                    .getResolvedElementDeclaration();
                            if (rmodelGroupElemDecl != null)
                            {
                                modelGroupElemDeclNm = rmodelGroupElemDecl.getName();
                                modelGroupElemDeclNs = rmodelGroupElemDecl.getTargetNamespace();
                            }
                            // A full name and namespace match returns the child as declared, which
                            // may be a reference; the two looser matches below return the resolved
                            // declaration.
                            if ((modelGroupElemDeclNm != null) && (modelGroupElemDeclNs != null) && //
                                    modelGroupElemDeclNs.equals(elementBinding.getName().getNamespaceURI()) && //
                                    modelGroupElemDeclNm.equals(elementBinding.getName().getLocalName()))
                            {
                                return modelGroupElemDecl;
                            }
                            // A binding without a namespace matches any child with the same local
                            // name that has a namespace.
                            if ((modelGroupElemDeclNm != null) && (modelGroupElemDeclNs != null) && //
                                    (elementBinding.getName().getNamespaceURI() == null)
                                    && modelGroupElemDeclNm.equals(elementBinding.getName().getLocalName()))
                            {
                                return rmodelGroupElemDecl;
                            }
                            // Unqualified children with no target namespace also match an
                            // unqualified binding name.
                            if (modelGroupElemDecl.getForm().equals(XSDForm.UNQUALIFIED_LITERAL)
                                    && (elementBinding.getName().getNamespaceURI() == null) && //
                                    (modelGroupElemDeclNs == null) && //
                                    modelGroupElemDeclNm.equals(elementBinding.getName().getLocalName()))
                            {
                                return rmodelGroupElemDecl;
                            }

                            if (processedElemDecls.contains(modelGroupElemDecl))
                            {
                                continue;
                            }
                            processedElemDecls.add(modelGroupElemDecl);
                            // Try finding element declaration in order to get
                            // it even a bit
                            // deeper inside the Complex type element
                            // structure.
                            final XSDElementDeclaration cmodelGroupElemDecl = getXSDElementDeclaration(
                                    migrationContext, processedElemDecls, modelGroupElemDecl, //
                                    elementBinding);
                            if (cmodelGroupElemDecl != null)
                            {
                                processedElemDecls.add(cmodelGroupElemDecl);
                                return cmodelGroupElemDecl;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only turns auto-building off; the previous value is not kept, so callers that restore it,
     * such as refreshProject, must read it first.
     */
    public static void disableAutoBuild(final IMigrationContext migrationCtx)
    {
        final IWorkspace workspace = ResourcesPlugin.getWorkspace();
        if (workspace != null)
        {
            final IWorkspaceDescription desc = workspace.getDescription();
            if (desc != null)
            {
                desc.setAutoBuilding(false);
                try
                {
                    workspace.setDescription(desc);
                }
                catch (final CoreException e)
                {
                    migrationCtx.getLogger().error(e.getLocalizedMessage(), e);
                }
            }
        }
    }

    /**
     * Adds every Bundle-ClassPath entry from the context manifest as an exported library and saves
     * the plugin model. A project without a MANIFEST file returns early without saving. A library
     * that fails to be added is logged, and the others are still added.
     */
    public static void updateBundleClassPath(final IBw6MigrationContext migrationContext)
    {
        if (XpdResourcesPlugin.isInHeadlessMode())
        {
            disableAutoBuild(migrationContext);
        }
        final IProject project = migrationContext.getProject();
        if (project != null)
        {
            final IFile pluginXml = PDEProject.getPluginXml(project);
            final IFile manifestFile = PDEProject.getManifest(project);
            if (manifestFile == null || !manifestFile.exists())
            {
                return;
            }
            final WorkspaceBundlePluginModel model = new WorkspaceBundlePluginModel(manifestFile, pluginXml);
            final IPluginModelFactory factory = model.getPluginFactory();
            final IPluginBase base = model.getPluginBase();
            final IManifest manifest = migrationContext.getManifest();
            final List<String> bundleClassPaths = manifest.getBundleClassPaths();
            for (final String bundleClassPath : bundleClassPaths)
            {
                final IPluginLibrary library = factory.createLibrary();
                try
                {
                    library.setName(bundleClassPath);
                    library.setExported(true);
                    base.add(library);
                }
                catch (final CoreException e)
                {
                    migrationContext.getLogger().error(e.getLocalizedMessage(), e.getCause());
                }
            }
            model.save();
        }
        if (XpdResourcesPlugin.isInHeadlessMode())
        {
            disableAutoBuild(migrationContext);
        }
    }

    /**
     * Runs only when the context asks for a Java nature, with auto-building switched off before
     * and after in headless mode.
     */
    public static void changeProjectNature(final IBw6MigrationContext migrationContext)
    {
        if (migrationContext.convertProjectNatureToJava())
        {
            if (XpdResourcesPlugin.isInHeadlessMode())
            {
                disableAutoBuild(migrationContext);
            }
            final IJavaPluginProjectConverter javaProjectConveter = new JavaPluginProjectConverter();
            javaProjectConveter.convert(migrationContext);
            if (XpdResourcesPlugin.isInHeadlessMode())
            {
                disableAutoBuild(migrationContext);
            }
        }
    }

	public static void writeJobSharedVariablesFiles(IBw6MigrationContext migrationContext) {

        IProject project = migrationContext.getProject();

        try {
            // The module file is created first; if it throws, the job file is not created and the
            // error is logged.
            BWModuleSharedVariablesHelper.INSTANCE.createMSVFile(project);
            BWJobSharedVariablesHelper.INSTANCE.createJSVFile(project);
        } catch (CoreException e){
            migrationContext.getLogger().error(e.getLocalizedMessage(), e.getCause());
        }
    }


	/**
	 * Follows the first-child chain to the variable at the start of the path and strips its '$'.
	 * Example: "$Start/root/a" gives "Start". A path that does not start with a variable, such as
	 * "./a", gives null.
	 */
	public static String extractActivityOutputName(IBw6MigrationContext migrationContext, Expr expr) {

		Expr activityParamExpr = getVariableRefExpr(expr);
		if (activityParamExpr instanceof VariableReferenceExpr) {
			String activityOutputName = activityParamExpr.toString();
			if (activityOutputName != null && activityOutputName.startsWith("$")) {
				return activityOutputName.substring(1);
			}
			return activityOutputName;
		}

		return null;
	}

	/**
	 * For a path on "$_error", the whole expression text is split at '/', prefixes are dropped,
	 * and the first segment that is a key of the variable's inner pipeline map is returned.
	 * Example: "$_error/ns:ActivityErrors/ns:FileNotFound" returns "FileNotFound" if that is the
	 * first segment present as a key.
	 */
	public static String extractActivityFaultName(IBw6MigrationContext migrationContext, Expr expr, String activityOutputName) {

		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
				.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if (processPipeLineData != null) {
			Expr activityParamExpr = getVariableRefExpr(expr);
			String activityFaultName = activityParamExpr.toString();
			if (activityFaultName != null && activityFaultName.startsWith("$_error")) {
				activityFaultName = expr.toString();
				StringTokenizer strTok = new StringTokenizer(activityFaultName, "/");
				while (strTok.hasMoreElements()) {
					String faultName = strTok.nextToken();
					if (faultName.indexOf(":") != -1) {
					    faultName = faultName.substring(faultName.indexOf(":") + 1);
					}
					if (processPipeLineData != null) {
						IProcessPipeLineData data = processPipeLineData.get(faultName);
						if (data != null) {
							return faultName;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The variable's name selects the inner pipeline entry unless a non-empty fault name is given.
	 * The namespace returned is the message definition's target namespace or the element
	 * declaration's target namespace; anything else gives null.
	 */
	public static String extractActivityOutputNsUri(IBw6MigrationContext migrationContext, Expr expr, String activityFaultName) {

		Expr activityParamExpr = getVariableRefExpr(expr);
		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineData = processMigrationContext
				.getProcessPipelineData();
		String pipelineDataName = activityParamExpr.getExprValue();
		Map<String, IProcessPipeLineData> processPipeLineDataMap = processPipeLineData.get(pipelineDataName);
		if (processPipeLineDataMap != null) {
			if (activityFaultName != null && !activityFaultName.equals("")) {
				pipelineDataName = activityFaultName;
			}
			IProcessPipeLineData data = processPipeLineDataMap.get(pipelineDataName);
			if (data != null) {
				EObject param = data.getData();
				if (param instanceof Message) {
					Message message = (Message) param;
					Definition definition = message.getEnclosingDefinition();
					if (definition != null) {
						return definition.getTargetNamespace();
					}
				} else
					if (param instanceof XSDElementDeclaration) {
					XSDElementDeclaration elemDecl = (XSDElementDeclaration) param;
					return elemDecl.getTargetNamespace();
				}
			}
		}
		return null;
	}

	/**
	 * Descends only through first children. Example: "$a/b" returns "$a"; an expression that does
	 * not start with a variable returns the leaf it reaches.
	 */
	public static Expr getVariableRefExpr(Expr expr) {

		Expr[] cexprs = expr.getChildren();
		if (cexprs.length != 0) {
			Expr cexpr = cexprs[0];
			if (cexpr instanceof VariableReferenceExpr) {
				return cexpr;
			} else {
				return getVariableRefExpr(cexpr);
			}

		} else {
			return expr;
		}
	}

	/**
	 * Returns the text of the rightmost step, prefix included, such as "ns:b"; an expression with
	 * no step returns its own text.
	 */
	public static String extractLeafElementName(IBw6MigrationContext migrationContext, Expr expr) {

		Expr stepExpr = getStepExpr(expr);
		return stepExpr.toString();
	}

	/**
	 * Children are scanned from right to left and the first step found at any depth wins, so
	 * "$a/x/y" yields the step "y".
	 */
	public static Expr getStepExpr(Expr expr) {

		Expr[] cexprs = expr.getChildren();
		for (int i = cexprs.length - 1; i >= 0; i--) {
			if (cexprs[i] instanceof StepExpr) {
				return cexprs[i];
			} else {
				Expr stepExpr = getStepExpr(cexprs[i]);
				// The recursive call returns its argument when it finds no step, so the type test
				// is what separates a real result from that fallback.
				if (stepExpr instanceof StepExpr) {
					return stepExpr;
				}
			}
		}
		return expr;
	}

	/**
	 * Returns the text before ':' in the rightmost prefixed step or name test, for example "ns"
	 * from "ns:b", or null when none is found.
	 */
	public static String extractLeafElementNsPrefix(IBw6MigrationContext migrationContext, Expr expr) {

		Expr nameTestExpr = getStepExprWithPrefix(expr);
		String prefix = null;
		if (nameTestExpr != null) {
			prefix = nameTestExpr.toString();
			if (prefix != null)
				return prefix.substring(0, prefix.indexOf(":"));
		}
		return null;
	}

	public static Expr getStepExprWithPrefix(Expr expr) {

		Expr nexpr = null;
		Expr[] cexprs = expr.getChildren();
		// Scanning goes right to left. Unprefixed steps and name tests are skipped, but any other
		// child ends the scan with its recursive result, even when that result is null.
		for (int i = cexprs.length - 1; i >= 0; i--) {
			if (cexprs[i] instanceof  StepExpr) {
				nexpr = cexprs[i];
				String nexprValue = nexpr.toString();
				if (nexprValue != null && nexprValue.indexOf(":") != -1) {
					return nexpr;
				}
			} else {
				if (cexprs[i] instanceof NameTestExpr) {
					nexpr = cexprs[i];
					String nexprValue = nexpr.toString();
					if (nexprValue != null && nexprValue.indexOf(":") != -1) {
						return nexpr;
					}
				} else {
					return getStepExprWithPrefix(cexprs[i]);
				}
			}
		}
		return null;
	}

    /**
     * Creates the BW6 application from a module list made of the project, the XPath function
     * projects and the referenced shared modules, in that order. An explicit location is passed
     * only when the project's parent directory differs from the workspace root, ignoring case.
     * Operation errors are logged.
     */
    public static void createApplication(IBw6MigrationContext migrationContext)
    {
        final MyNullProgressMonitor progressMonitor = new MyNullProgressMonitor();
        final IProject project = migrationContext.getProject();

        if (project != null)
        {
            String projectName = project.getName();
            List<String> modules = new LinkedList<String>();
            modules.add(projectName);

            for (String proj : migrationContext.getXPathFunctionProjects())
            {
                modules.add(proj);
            }
            for (String sharedModuleNames : migrationContext.getSharedModulesReferred()) {

                modules.add(sharedModuleNames);
            }

            String projectLoc = getProjectLocation(migrationContext, projectName);

            String workspaceLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString().replace("\\",
                    "/");
            CreateApplicationOperation createAppOp = null;

            if (workspaceLocation == null || !workspaceLocation.equalsIgnoreCase(projectLoc)) {
                createAppOp = new CreateApplicationOperation(project.getName() + "."
                                + "application", modules, projectLoc);

            } else {
                createAppOp = new CreateApplicationOperation(project.getName() + "."
                        + "application", modules);

            }

            try
            {
                createAppOp.run(progressMonitor);
            }
            catch ( Exception ex )
            {
                migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
            }

        }

        // Waits for max of 5 seconds
        int timeout = 5000;
        // Polls the monitor every 100 ms; the budget of 5000 ms reaches exactly 0 after 50 polls,
        // ending the wait even if the operation has not finished.
        while (!progressMonitor.isDone())
        {
            try {
                Thread.sleep(100);
            } catch ( InterruptedException ex )
            {
                migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
            }
            finally
            {
                timeout-=100;
            }
            if (timeout == 0)
            {
                break;
            }
        }

    }

	/**
	 * Derives the parent directory of the target project. Example: "file:/C:/ws/MyApp" becomes
	 * "/C:/ws/MyApp" and is then cut before "MyApp", dropping one separator, to give "/C:/ws". The
	 * cut happens at the first occurrence of the name anywhere in the path, and backslashes become
	 * slashes.
	 */
	private static String getProjectLocation(IBw6MigrationContext migrationContext, String projectName) {

		String projectLoc = migrationContext.getTargetProjectDir();
		if (projectLoc != null) {
			if (projectLoc.startsWith("file:/")) {
				projectLoc = projectLoc.substring(("file:/".length() - 1));
			}
			if (projectLoc.indexOf(projectName) != -1) {
				projectLoc = projectLoc.substring(0, projectLoc.indexOf(projectName) - 1);
			}
			projectLoc = projectLoc.replace("\\", "/");
		}
		return projectLoc;
	}

	private static void addSchemaImportsToStylesheet(IBw6MigrationContext context,
			ProcessReport groupReport, StylesheetBinding stylesheet) {
		IStylesheetSchemaImporter schemaImporter = new StylesheetSchemaImporter();
		schemaImporter.importSchema(context, stylesheet, groupReport);
	}

	/**
	 * Logs a summary built from every collector in the registry: completed project locations, then
	 * remaining ones, then the counts. Example: 5 collectors with 3 complete log 3 migrated and 2
	 * remaining; when none remain, the completion message is logged instead of a count.
	 */
	public static void reportProgress(IMigrationContext migrationContext) {

		int projectsMigrated = 0;
		ProjectMigrationStatsCollectorRegistry projectMigrationStatsCollectorRegistry = ProjectMigrationStatsCollectorRegistry
				.getInstance();
		Map<String, IProjectMigrationStatsCollector> projectMigrationStatisticsCollectors = projectMigrationStatsCollectorRegistry
				.getProjectMigrationStatsCollectors();

		ILogger logger = migrationContext.getLogger();

		logger.info("\n=================================================");
		logger.info("\n" + Messages.getString("Bw6MigratorUtils.reportProgress.projectsMigrated.message") + ":");

		Set<String> projectLocations = projectMigrationStatisticsCollectors.keySet();
		for (String projectLocation : projectLocations) {
			IProjectMigrationStatsCollector projectMigrationStatisticsCollector = projectMigrationStatisticsCollectors
					.get(projectLocation);
			if (projectMigrationStatisticsCollector.isProjectMigrationComplete()) {
				projectsMigrated++;
				logger.info("\n\t" + projectMigrationStatisticsCollector.getProjectLocation());
			}
		}

		int projectsRemaining = projectMigrationStatisticsCollectors.size() - projectsMigrated;

		if (projectsRemaining > 0) {
			logger.info(
					"\n\n" + Messages.getString("Bw6MigratorUtils.reportProgress.projectsRemaining.message") + ":");

			for (String projectLocation : projectLocations) {
				IProjectMigrationStatsCollector projectMigrationStatisticsCollector = projectMigrationStatisticsCollectors
						.get(projectLocation);
				if (!projectMigrationStatisticsCollector.isProjectMigrationComplete()) {
					logger.info("\n\t" + Messages.getString("Bw6MigratorUtils.reportProgress.project.message") + ":"
							+ " " + projectMigrationStatisticsCollector.getProjectLocation());
				}
			}

		}

		logger.info("\n\n" + Messages.getString("Bw6MigratorUtils.reportProgress.migrationStatistics.message") + ":");
		logger.info("\n\t" + Messages.getString("Bw6MigratorUtils.reportProgress.projectsMigrated.message") + " " + "="
				+ " " + projectsMigrated);
		logger.info(projectsRemaining > 0 ? "\n\t"
				+ Messages.getString("Bw6MigratorUtils.reportProgress.remainingProjectsToMigrate.message") + " = "
				+ projectsRemaining :
				"\n\n" + Messages.getString("Bw6MigratorUtils.reportProgress.migrationComplete.message"));
		logger.info("\n=================================================");
	}

    /**
     * Only BW6 contexts are converted; such a context must also be an IMigrationContextExtension,
     * which supplies the BW6 process. Other contexts get the expression's text unchanged.
     */
    public static String convertXPathExpr(IMigrationContext migrationContext, Expr expr) {


        if ( migrationContext instanceof IBw6MigrationContext ) {

        	IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
            Expr nexpr = expressionConverter.convert((IBw6MigrationContext) migrationContext, ((IMigrationContextExtension) migrationContext).get6xProcess(),
            		 migrationContext.get5xProcessReport(), expr);

            return nexpr.toString();
        }
        return expr.toString();
    }
    
    /**
     * Returns the runtime XPath read from the wrapper. Unlike the condition helpers there is no
     * fallback here, so null is returned when the wrapper yields nothing or an exception is
     * logged.
     */
    public static String convertDesignTimeXPathExprToRuntime(IMigrationContext migrationContext, 
    											String designTimeXPath) {

		if (migrationContext instanceof IBw6MigrationContext) {

			List<String> variableNames = new LinkedList<String>();
			List<? extends EObject> sourceTerms = buildSourceTerms(
					(IBw6MigrationContext) migrationContext, variableNames);
			String runTimeXPath = null;
			XPathBuilderModelWrapper mapperModelWrapper =  new XPathBuilderModelWrapper();
			try {
				designTimeXPath = fixTypeCastErrorsForXPath(
						(IBw6MigrationContext) migrationContext, variableNames, designTimeXPath,
						mapperModelWrapper, sourceTerms, "boolean");
				runTimeXPath = mapperModelWrapper.getXPathUsingPartVars();
			} catch (Exception ex) {
				ILogger logger = migrationContext.getLogger();
				logger.error(ex.getLocalizedMessage(), ex);
			}

			return runTimeXPath;
		}
		return designTimeXPath;
	}

	/**
	 * Uses an empty namespace, which disables the fallback lookup in the overload below.
	 */
	public static void addImportForSchema(IMigrationContext context,
			String appPropsresource) {
		Bw6MigratorUtils.addImportForSchema(context, appPropsresource, "");
	}
	
	public static void addImportForSchema(IMigrationContext context,
			String appPropsresource, String ns) {

		// Loads the schema at the target directory plus the given path and imports its target
		// namespace into the BW6 process with the XML Schema import type. If loading throws and a
		// namespace is given, the first external schema registered for that namespace is loaded
		// instead. Its resource URI is then moved to the target path of the matching shared module
		// resource before the import is added.
		URI appPropspath = URI.createFileURI(String.valueOf(context.getTargetProjectDir()) +  appPropsresource);
		Resource resource = null;
		try {
			resource = context.getResourceSet().getResource(appPropspath, true);
			if (resource instanceof XSDResourceImpl) {
				XSDResourceImpl impl = (XSDResourceImpl) resource;
				XSDSchema schema = impl.getSchema();
				if (schema != null && schema.getTargetNamespace() != null) {
					MigrationUtils.addImport(context, ((IBw6MigrationContext) context)
							.get6xProcess(), resource, schema
							.getTargetNamespace(),
							"http://www.w3.org/2001/XMLSchema");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (resource == null && ns != null && ! ns.equals("")) {
        		List<XSDSchema> schemas = (List) context.getExternalSchemas().get(ns);
        		if (!schemas.isEmpty()) {
        			XSDSchema schema = schemas.get(0);
        			if (schema != null && schema.getTargetNamespace() != null) {
        				URI resourceKey = URI.createURI(schema.getSchemaLocation());
                		resource = context.getResourceSet().getResource(resourceKey, true);
                		if (resource instanceof XSDResourceImpl) {
	        				XSDResourceImpl impl = (XSDResourceImpl) resource;
	        				schema = impl.getSchema();
	        				if (schema != null && schema.getTargetNamespace() != null) {
	        					MigrationResources migResources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
	        					// The module key swaps ".xsd" for ".sharedjmsapp" in the NC-name
	        					// form of the path and drops its first character before the
	        					// lookup.
	        					String moduleResourceKey =  NCNameUtils.makeNCName(appPropsresource).replace(".xsd", ".sharedjmsapp");
	        					MigrationResources.ModuleResource moduleResource = migResources.getResource2Module().get(moduleResourceKey.substring(1));
	        					String schemaProjLocation = moduleResource.getTargetPath().replace(".sharedjmsapp", ".xsd");
	        					resource.setURI(URI.createFileURI(schemaProjLocation));
	        					MigrationUtils.addImport(context, ((IBw6MigrationContext) context)
	        							.get6xProcess(), resource, schema
	        							.getTargetNamespace(),
	        							"http://www.w3.org/2001/XMLSchema");
	        				}
                		}
        			}
        		}
        	}

		}

	}
	
	/**
	 * Returns the first resource in the set whose root contents include a schema with the given
	 * target namespace; a null namespace always gives null.
	 */
	private static Resource getResourceFrom6xResourceSet(IMigrationContext context, String ns){
		ResourceSet resourceSet = context.getResourceSet();
		EList<Resource> resources = resourceSet.getResources();
		for (Resource resource : resources){
			EList<EObject> contents = resource.getContents();
			for (EObject content : contents){
				if (content instanceof XSDSchema) {
					XSDSchema schema = (XSDSchema) content;
					if (ns != null && ns.equals(schema.getTargetNamespace())){
					return resource;
					}

				}
			}
		}
		
		return null;
	}

    /**
     * Reloads the composite's resource from disk and puts the reloaded composite back into the
     * context. After unload the old composite object is a proxy, so callers must read the
     * composite from the context again. If several SCDL documents are present, the last one wins.
     */
    public static void reloadApplicationComposite(final IBw6MigrationContext migrationContext)
    {
        Composite composite = migrationContext.getApplicationComposite();

        if (composite!=null)
        {
            Resource compositeResource = composite.eResource();
            if ( compositeResource!=null)
            {
                compositeResource.unload();
                try
                {
                    compositeResource.load(new HashMap<String, Object>());

                    EList<EObject> eObjects = compositeResource.getContents();
                    for (EObject eObject : eObjects)
                    {
                        if ( eObject instanceof SCDLDocument )
                        {
                            SCDLDocument scdlDoc = (SCDLDocument) eObject;
                            migrationContext.setApplicationComposite(scdlDoc.getComposite());
                        }
                    }

                }
                catch ( IOException e )
                {
                    migrationContext.getLogger().error(e.getLocalizedMessage(), e);
                }
            }
        }
    }

	/**
	 * True only when the variable's pipeline data is an element declaration that XSDUtils reports
	 * as an any-element; missing data gives false.
	 */
	public static boolean isVariableOfAnyElementType(IBw6MigrationContext context, String activityOutputName) {
	
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
				.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
				.get(activityOutputName);
		
		if (processPipeLineData != null){
			IProcessPipeLineData data = processPipeLineData.get(activityOutputName);
			
			if (data != null){
				EObject pipeLineData = data.getData();
				if (pipeLineData instanceof XSDElementDeclaration){
					XSDElementDeclaration xsdDecl = (XSDElementDeclaration) pipeLineData;
					if (XSDUtils.isAnyElement(xsdDecl)){
						return true;
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * For each direct child of the element's complex type whose type is unresolved, this finds a
	 * location for the child's namespace, from the process imports or the WSDL inline namespace
	 * mapping. A WSDL location is first replaced by an externalized XSD. The containing schema's
	 * location-less imports of that namespace are then replaced with located ones and the schema
	 * is saved.
	 */
	public static void updateSchemaTypeDefinitionImports(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process, String xsdtargetNamespace,
			XSDElementDeclaration xsdElement) {

		XSDSchema containingSchema = null;
		String tnsForElement;
		/*
		 * Only element declarations with a complex type whose content is a
		 * model group are inspected
		 */
		if (xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) xsdElement
					.getTypeDefinition();
			XSDParticle particle = type.getComplexType();
			if (particle != null) {
				if (particle.getContent() instanceof XSDModelGroup) {
					XSDModelGroup group = (XSDModelGroup) particle.getContent();
					if (group.getContents() != null)
						for (XSDParticle part : group.getContents()) {
							if (part.getTerm() instanceof XSDElementDeclaration) {
								XSDElementDeclaration decl = (XSDElementDeclaration) part
										.getTerm();
								/*
								 * Child elements without a resolved type need an
								 * import of the schema that declares them
								 */
								if (decl.getTypeDefinition() == null) {
									// The containing schema is looked up once, on the first
									// unresolved child, and reused for the others.
									if (containingSchema == null)
										containingSchema = findContainingSchema(
												context, xsdtargetNamespace, xsdElement);
									tnsForElement = decl
											.getTargetNamespace();
									// A one-element array serves as an out parameter, so the
									// lookup can return the WSDL definition along with the path.
									Definition[] defref = new Definition[1];
									String relativeSchemaLoc = findRelativePathToResource(
											context, process, tnsForElement, defref);
									if (relativeSchemaLoc != null
											&& isWsdl(relativeSchemaLoc))
										relativeSchemaLoc = fixWsdlImport(
												context, relativeSchemaLoc,
												tnsForElement, containingSchema,
												defref[0]);
									if (containingSchema != null)
										if (relativeSchemaLoc != null) {
											Bw6MigratorUtils.fixImports(containingSchema,
													tnsForElement, relativeSchemaLoc);
										}
								}
							}
						}
				}
			}
		}

	}

	private static String fixWsdlImport(IBw6MigrationContext context, String relativeSchemaLoc,
			String tnsForElement, XSDSchema containingSchema, Definition def) {

		// A definition without a location leaves the path unchanged; otherwise "file:/" is
		// removed, so "file:/C:/p/a.wsdl" becomes "C:/p/a.wsdl" before externalizing.
		String wsdlLocation = def.getLocation();

		if (wsdlLocation == null) {
			return relativeSchemaLoc;
		}

		wsdlLocation = wsdlLocation.replace("file:/", ""); //$NON-NLS-1$ //$NON-NLS-2$

		relativeSchemaLoc = externalizeInlineSchema(context, def, tnsForElement, wsdlLocation, relativeSchemaLoc);

		return relativeSchemaLoc;
	}

	/**
	 * Copies the WSDL's inline schema for the namespace into "<wsdl path without
	 * extension>-Externalized-Inline-Schema.xsd", saves it, registers it with the context, and
	 * returns the relative path rewritten to that file. If a schema for the namespace was already
	 * externalized, only the path is rewritten.
	 */
	private static String externalizeInlineSchema(IBw6MigrationContext context, Definition wsdlDef,
			String tnsForElement, String bw6WsdlLoc, String relativeSchemaLoc) {

		// check if some schema has already been externalized for the given namespace
		if (haveExternalizedSchema(context, tnsForElement)) {
			relativeSchemaLoc = recomputeRelativePath(context, relativeSchemaLoc); // needed for import fixing
			return relativeSchemaLoc;
		}

		ResourceSet resourceSet = context.getResourceSet();

		// copy the inline schema of the namespace out of the wsdl def
		// and put the copy into a new resource

		XSDSchema clonedSchema = null;

		Types types = wsdlDef.getTypes();

		List<?> schemas = types.getSchemas();

		Iterator<?> iter = schemas.iterator();

		while (iter.hasNext()) {
			XSDSchema schema = (XSDSchema) iter.next();
			// The loop keeps running after a match, so when several inline schemas share the
			// namespace, the last one is copied.
			if (schema.getTargetNamespace() != null && schema.getTargetNamespace().equals(tnsForElement)) {
				clonedSchema = (XSDSchema) schema.cloneConcreteComponent(true, false);
				EList<XSDSchemaContent> schemaContents = clonedSchema.getContents();
				// make the imports of the copy use their schema location
				for (XSDSchemaContent schemaContent : schemaContents) {
					if (schemaContent instanceof XSDImport) {
						XSDImport xsdi = (XSDImport) schemaContent;
						// Imports in the copy are marked to use their schema location, and
						// updateElement(true) writes that model change into the copy's DOM so the
						// saved file carries the attribute.
						XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) schemaContent, true);
						((BWXSDImportImpl) schemaContent).updateElement(true);
					}
				}
			}
		}

		if (clonedSchema == null) {
			return relativeSchemaLoc;
		}

		// update() makes the copy re-analyse its contents after the import edits.
		clonedSchema.update();

		try {
			// URL decoding turns escapes such as "%20" into spaces, and '+' into a space, before
			// the path becomes a file URI.
			bw6WsdlLoc = URLDecoder.decode(bw6WsdlLoc, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// ignore
		}

		String pathWithoutWsdlExtension = bw6WsdlLoc.substring(0, bw6WsdlLoc.indexOf(".wsdl")); //$NON-NLS-1$
		String externalSchemaLocation = pathWithoutWsdlExtension + "-Externalized-Inline-Schema.xsd"; //$NON-NLS-1$

		URI schemaURI = URI.createFileURI(externalSchemaLocation);
		// If a resource already exists at that URI, its contents are kept and the copy is not
		// added; the save below writes whatever the resource holds.
		Resource wsdlExtSchemaRes = resourceSet.getResource(schemaURI, false);

		if (wsdlExtSchemaRes == null) {
			wsdlExtSchemaRes = resourceSet.createResource(schemaURI);
			try {
				wsdlExtSchemaRes.getContents().add(clonedSchema); /*
				 * the copied inline schema is added to a separate resource.
				 */
			} catch (Exception ioe) {
				context.getLogger().error(ioe.getLocalizedMessage(), ioe);
			}
		}

		try {
			Map<String, Boolean> options = new java.util.HashMap<String, Boolean>();
			options.put("DECLARE_XML", Boolean.TRUE); //$NON-NLS-1$
			options.put("FORMATTED", Boolean.TRUE); //$NON-NLS-1$

			wsdlExtSchemaRes.save(options);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Registering the copy makes haveExternalizedSchema true for this namespace on later
		// calls, provided its location ends with the externalized suffix.
		context.addToExternalSchemas(tnsForElement, clonedSchema);

		// change the relativeSchemaLoc so that we get a valid import
		relativeSchemaLoc = recomputeRelativePath(context, relativeSchemaLoc);

		return relativeSchemaLoc;
	}

	/**
	 * Example: "../wsdl/Svc.wsdl" becomes "../wsdl/Svc-Externalized-Inline-Schema.xsd", without
	 * the numeric suffix used by getAndExternalizeWsdlInlineSchemas. A path without ".wsdl" is
	 * returned unchanged.
	 */
	private static String recomputeRelativePath(IBw6MigrationContext context, String relativeSchemaLoc) {
		int indexToExtension = relativeSchemaLoc.indexOf(".wsdl"); //$NON-NLS-1$
		if (indexToExtension < 0) {
			return relativeSchemaLoc;
		}
		relativeSchemaLoc = relativeSchemaLoc.substring(0, indexToExtension);

		relativeSchemaLoc = relativeSchemaLoc + "-Externalized-Inline-Schema.xsd"; //$NON-NLS-1$

		return relativeSchemaLoc;
	}

	/**
	 * True when any registered external schema for the namespace has a location ending with the
	 * externalized suffix.
	 */
	private static boolean haveExternalizedSchema(IBw6MigrationContext context, String tnsForElement) {

		List<XSDSchema> schemas = context.getExternalSchemas(tnsForElement);

		if (schemas.size() > 0) {

			for (XSDSchema schema : schemas) {

				String loc = schema.getSchemaLocation();

				if (loc != null && loc.endsWith("-Externalized-Inline-Schema.xsd")) { //$NON-NLS-1$
					return true;
				}
			}
			return false;
		}
		return false;
	}

	private static boolean isWsdl(String location) {
		return FileUtils.getExtension(location).equalsIgnoreCase("wsdl"); //$NON-NLS-1$
	}

	/**
	 * Process imports are matched to the namespace ignoring case, and the first match supplies
	 * both the location and the WSDL definition. Otherwise the vault's mapping from inline
	 * namespaces to WSDL locations is used, and a path relative to the migrated process is
	 * computed from the first location in the set's iteration order.
	 */
	private static String findRelativePathToResource(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process, String tnsForElement, Definition[] defref) {

		EList<org.eclipse.bpel.model.Import> imports = process.getImports();
		String relativeSchemaLoc = null;

		for (org.eclipse.bpel.model.Import imp : imports) {

			String ns = imp.getNamespace();

			if (ns != null && ns.equalsIgnoreCase(tnsForElement)) {

				relativeSchemaLoc = imp.getLocation();
				defref[0] = WsdlUtils.getWsdlDefinition(context, tnsForElement);

				break;
			}
		}
		if (relativeSchemaLoc == null) {
			MigrationResources resources = context.getResourceFromVault(
					EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
					MigrationResources.class);

			Set<String> set = (Set) resources.getWsdlInlineNamespace2Location().get(tnsForElement);

			if (!set.isEmpty()) {

				// calculate a relative path to the resource

				String processRelativePath = context.get5xProcessReport().getProcessURI()
						.substring(context.getSourceProjectDir().length());

				String processURI = context.getTargetProjectDir() + processRelativePath;

				String wsdlLocation = set.iterator().next();

				relativeSchemaLoc = FileUtils.getRelativePath(wsdlLocation, processURI);
				defref[0] = MigrationUtils.getWsdlDefinition(context, wsdlLocation);
			}
		}
		return relativeSchemaLoc;
	}

	/*
	 * Returns the schema of the element, or else looks for a loaded XSD resource
	 * whose schema has the given target namespace.
	 */
	private static XSDSchema findContainingSchema(IBw6MigrationContext context, String xsdtargetNamespace,
			XSDElementDeclaration xsdElement) {

		XSDSchema returnSchema = xsdElement.getSchema();

		if (returnSchema != null) {
			return returnSchema;
		}

		EList<Resource> list = context.getResourceSet().getResources();

		for (Resource wresource : list) {

			if (wresource instanceof XSDResourceImpl) {
				XSDResourceImpl xsddlrs = (XSDResourceImpl) wresource;

				returnSchema = xsddlrs.getSchema();

				if ((returnSchema != null) && (returnSchema.getTargetNamespace() != null)) {

					String _tns = returnSchema.getTargetNamespace();

					// Namespaces are compared ignoring case, as with the process imports.
					if (_tns != null && _tns.equalsIgnoreCase(xsdtargetNamespace)) {

						return returnSchema;
					}
				}
			}
		}

		return returnSchema;
	}

	/**
	 * Replaces every location-less import of the namespace (compared ignoring case) with a new BW
	 * import that carries the location, then saves the schema's resource in UTF-8 with
	 * notifications disabled. Example: [import A, element, import A] becomes [new A, new A,
	 * element], since all replacements go in at the position of the first removed import.
	 */
	public static void fixImports(XSDSchema schema, String ns, String schemaLocation) {
		List<XSDSchemaContent> contents = schema.getContents();
		XSDImport imprt = null;
		List<XSDSchemaContent> importsToRemove = new ArrayList<XSDSchemaContent>();
		List<XSDSchemaContent> importsToAdd = new ArrayList<XSDSchemaContent>();
		for (XSDSchemaContent content : contents) {
			if (content instanceof XSDImport) {
				imprt = (XSDImport) content;
				if (ns.equalsIgnoreCase(imprt.getNamespace()) && imprt.getSchemaLocation() == null && imprt != null) {
					contents.indexOf(imprt);
					importsToRemove.add(imprt);

					XSDImport xsdImport = BWXSDFactoryImpl.eINSTANCE.createXSDImport();
					XSDImportHelper.setShouldUseLocation((BWXSDImportImpl) xsdImport, true);
					xsdImport.setNamespace(ns);
					xsdImport.setSchemaLocation(schemaLocation);
					importsToAdd.add(xsdImport);
				}
			}
		}
		if (!importsToRemove.isEmpty()) {
			try {
				int i = contents.indexOf(importsToRemove.get(0));
				contents.removeAll(importsToRemove);
				contents.addAll(i, importsToAdd);
				Map options = new HashMap();
				options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
				options.put("DISABLE_NOTIFY", Boolean.TRUE); //$NON-NLS-1$
				schema.eResource().save(options);
			} catch (IOException exception) {
				exception.printStackTrace();
			}

		}
	}

	/**
	 * Saves, without prompting, every open file editor whose project name matches ignoring case,
	 * then closes them all. Returns what closeEditors reports. Editor inputs that fail to
	 * initialize are printed and skipped.
	 */
	public static boolean savedAndCloseEditor(String projectName) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchPage activePage = workbench.getActiveWorkbenchWindow().getActivePage();
		ArrayList<IEditorReference> list = new ArrayList<IEditorReference>();
		for (IEditorReference ed : activePage.getEditorReferences()) {
			try {
				if (ed.getEditorInput() instanceof FileEditorInput) {
					String pName = ((FileEditorInput) ed.getEditorInput()).getFile().getProject().getName();
					if (pName.equalsIgnoreCase(projectName)) {
						list.add(ed);
					}
				}
			} catch (PartInitException e1) {
				e1.printStackTrace();
			}
		}
		for (IEditorReference editor : list) {
			activePage.saveEditor(editor.getEditor(true), false);
		}
		return activePage.closeEditors(list.toArray(new IEditorReference[list.size()]), true);
	}

	/**
	 * Walks the repository tree from its root. For every selected .serviceagent or .process entry
	 * that already has a migrated .bwp process, the process's component is removed from the
	 * application composite.
	 */
	public static void removeComponentForServiceAgent(IBw6MigrationContext migrationContext, RepoAgent repoAgent) {

		IMigrationArguments args = migrationContext.getArguments();

		String projectDir = args.getTargetProjectDir();

		VFile vFile;
		try {
			vFile = repoAgent.getVFileFactory().get("/"); //$NON-NLS-1$
			removeComponentForServiceAgent(migrationContext, repoAgent, projectDir, vFile);
		} catch (ObjectRepoException e) {

			migrationContext.getLogger().error(e.getMessage(), e);
		}

	}

	private static void removeComponentForServiceAgent(IMigrationContext migrationContext, RepoAgent repoAgent,
			String projectDir, VFile vFile) {

		if (vFile != null && vFile instanceof VFileDirectory) {
			VFileDirectory vd = (VFileDirectory) vFile;
			try {

				// Each child is handled separately, so an error in one entry is logged and the
				// rest are still processed.
				Iterator<?> itChildren = vd.getChildren();
				while (itChildren.hasNext()) {

					VFile currentFile = (VFile) itChildren.next();
					try {
						removeComponentForServiceAgent(migrationContext, repoAgent, currentFile);
					} catch (Exception e) {

						migrationContext.getLogger().error(e.getMessage(), e);
					}
				}
			} catch (ObjectRepoException e) {

				migrationContext.getLogger().error(e.getMessage(), e);
			}
		}
	}

	private static void removeComponentForServiceAgent(IMigrationContext migrationCtx, RepoAgent agent, VFile vFile)
			throws Exception {

		// The entry is fetched again by its URI before its type is checked; directories are walked
		// recursively.
		VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));
		if (cvFile instanceof VFileDirectory) {
			VFileDirectory vd = (VFileDirectory) cvFile;
			Iterator<?> itChildren = vd.getChildren();
			while (itChildren.hasNext()) {
				VFile currentFile = (VFile) itChildren.next();
				removeComponentForServiceAgent(migrationCtx, agent, currentFile);
			}
			return;
		}

		// The variable is declared as VFile, so this test fails only for a null lookup result.
		if (!(cvFile instanceof VFile)) {
			return;
		}

		String bw6ResUri = migrationCtx.getTargetProjectDir() + //
				"/" + NCNameUtils.makeFilePathNCNameCompliant(cvFile.getURI());//$NON-NLS-1$

		if ((bw6ResUri.endsWith(".serviceagent") && checkForExistingServiceAgent(migrationCtx, cvFile.getURI())) //$NON-NLS-1$
				|| (bw6ResUri.endsWith(".process") && checkForExistingProcess(migrationCtx, cvFile.getURI()))) { //$NON-NLS-1$

			IProject project = ((IBw6MigrationContext) migrationCtx).getMigrationWizardContext().getProject();
			if (project == null) {
				return;
			}

			String name = null;
			// The extension is removed wherever it occurs in the URI before ".bwp" is appended.
			// Example: "/Proc/Order.process" becomes "/Proc/Order" in NC-name-compliant form, then
			// "/Proc/Order.bwp", resolved relative to the bundle.
			if (bw6ResUri.endsWith(".serviceagent")) { //$NON-NLS-1$
				name = cvFile.getURI().replace(".serviceagent", ""); //$NON-NLS-1$ //$NON-NLS-2$
				name = NCNameUtils.makeFilePathNCNameCompliant(name);
				name = name + ".bwp"; //$NON-NLS-1$
			} else {
				name = cvFile.getURI().replace(".process", ""); //$NON-NLS-1$ //$NON-NLS-2$
				name = NCNameUtils.makeFilePathNCNameCompliant(name);
				name = name + ".bwp"; //$NON-NLS-1$
			}

			IFile file = PDEProject.getBundleRelativeFile(project, new Path(name));

			if (file.exists()) {

				org.eclipse.bpel.model.Process process = Bw6MigratorUtils.loadProcess(file);

				// The composite is reloaded from disk before the component is looked up, so the
				// deletion works on the current saved state.
				Bw6MigratorUtils.reloadApplicationComposite((IBw6MigrationContext) migrationCtx);

				com.tibco.amf.sca.model.composite.Composite composite = ((IBw6MigrationContext) migrationCtx)
						.getApplicationComposite();
				com.tibco.amf.sca.model.composite.Component component = BWCompositeHelper.INSTANCE
						.getComponentFromProcess(process);
				if (component != null) {
					MigratorDeleteComponentChange del = new MigratorDeleteComponentChange(project, composite, process);

					del.performChange(new NullProgressMonitor());
				}

			}
		}

	}

	private static boolean checkForExistingServiceAgent(IMigrationContext context, String uri) {
		// In selective mode only service agents the user picked qualify; otherwise every one does.
		return ((IBw6MigrationContext) context).getMigrationWizardContext().isSelective() ? ((IBw6MigrationContext) context)
				.getMigrationWizardContext().getSelectedServiceAgents().contains(uri)
				: true;

	}

	private static boolean checkForExistingProcess(IMigrationContext context, String uri) {
		// In selective mode only processes the user picked qualify; otherwise every one does.
		return ((IBw6MigrationContext) context).getMigrationWizardContext().isSelective() ? ((IBw6MigrationContext) context)
				.getMigrationWizardContext().getSelectedProcesses().contains(uri)
				: true;
	}

	public static org.eclipse.bpel.model.Process loadProcess(IFile iFile) {

		org.eclipse.bpel.model.Process process = null;

		// The process comes from the shared working copy, loaded first if needed. Any other kind
		// of working copy, or a root that is not a process, gives null.
		WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(iFile);

		if (workingCopy instanceof BWProcessWorkingCopy) {

			if (!workingCopy.isLoaded()) {
				workingCopy.reLoad();
			}

			BWProcessWorkingCopy wc = (BWProcessWorkingCopy) workingCopy;
			EObject rootElement = wc.getRootElement();

			if (rootElement instanceof org.eclipse.bpel.model.Process) {
				process = (org.eclipse.bpel.model.Process) rootElement;
			}
		}
		return process;
	}

	public static void processReportImplemented(IMigrationContext context, EObject configModel) {
		// The listed model types need nothing here; any other type only produces a debug log entry
		// naming its class.
		if ((configModel instanceof Activity) || (configModel instanceof OnMessage)
				|| (configModel instanceof OnAlarm) || (configModel instanceof OnEvent)
				|| (configModel instanceof OnReceiveEvent) || (configModel instanceof Catch)
				|| (configModel instanceof CatchAll) || (configModel instanceof PartnerLinks)
				|| (configModel instanceof PartnerLink)) {

		} else {

			context.getLogger().debug("############## ProcessReportImpl->addReport() not implemented for: " //$NON-NLS-1$
					+ configModel.getClass() + " ####################"); //$NON-NLS-1$
		}

	}

	public static void fixImports(org.eclipse.bpel.model.Process process) {

		EList<org.eclipse.bpel.model.Import> imports = process.getImports();
		for (org.eclipse.bpel.model.Import imp : imports) {
			String location = imp.getLocation();
			String importType = imp.getImportType();

			if (location != null && !location.equals("") && location.endsWith(".wsdl") //$NON-NLS-1$ //$NON-NLS-2$
					&& importType.equalsIgnoreCase("http://www.w3.org/2001/XMLSchema")) { //$NON-NLS-1$

				imp.setImportType("http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$
			}

		}
	}
}
