package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.IProjectMigrationStatsCollector;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.migration.util.XSDUtils;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProjectMigrationStatsCollectorRegistry;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStylesheetSchemaImporter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.StylesheetSchemaImporter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XPathExpressionConverter;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.expr.NameTestExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr;
import com.tibco.zion.dc.wizard.CreateApplicationOperation;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class Bw6MigratorUtils {

	public static void writeJobSharedVariablesFiles(IBw6MigrationContext migrationContext) {

        IProject project = migrationContext.getProject();

        try {
            // The module file is written before the job file. If the first throws, the second is
            // not attempted, and the failure is logged, not rethrown.
            BWModuleSharedVariablesHelper.INSTANCE.createMSVFile(project);
            BWJobSharedVariablesHelper.INSTANCE.createJSVFile(project);
        } catch (CoreException e){
            migrationContext.getLogger().error(e.getLocalizedMessage(), e.getCause());
        }
    }


	public static String extractActivityOutputName(IBw6MigrationContext migrationContext, Expr expr) {

		Expr activityParamExpr = getVariableRefExpr(expr);
		// Non-reference expressions give null, so callers can tell "no activity output" apart from
		// a name.
		if (activityParamExpr instanceof VariableReferenceExpr) {
			String activityOutputName = activityParamExpr.toString();
			// Strips the variable sigil: "$Start" gives "Start".
			if (activityOutputName != null && activityOutputName.startsWith("$")) {
				return activityOutputName.substring(1);
			}
			return activityOutputName;
		}

		return null;
	}

	public static String extractActivityFaultName(IBw6MigrationContext migrationContext, Expr expr, String activityOutputName) {

		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
				.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);
		if (processPipeLineData != null) {
			Expr activityParamExpr = getVariableRefExpr(expr);
			String activityFaultName = activityParamExpr.toString();
			// Only fault references rooted at "$_error" are resolved. Each path step is stripped
			// of its prefix, and the first step whose local name is a key in this activity's
			// pipeline data wins. For "$_error/ns:MyFault/msg" the candidates are "$_error",
			// "MyFault" and "msg".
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

	public static String extractActivityOutputNsUri(IBw6MigrationContext migrationContext, Expr expr, String activityFaultName) {

		Expr activityParamExpr = getVariableRefExpr(expr);
		IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineData = processMigrationContext
				.getProcessPipelineData();
		// The outer map is always keyed by the variable's value. A non-empty fault name only
		// replaces the key used in the inner map.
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
	 * Follows only the first child at each level, down the leftmost branch. If no variable
	 * reference is found it returns the leaf it reached, so callers must check the type.
	 */
	public static Expr getVariableRefExpr(Expr expr) {

		Expr[] cexprs = expr.getChildren();
		Expr[] exprs = cexprs;
		if (cexprs.length != 0) {
			Expr cexpr = exprs[0];
			if (cexpr instanceof VariableReferenceExpr) {
				return cexpr;
			} else {
				return getVariableRefExpr(cexpr);
			}

		} else {
			return expr;
		}
	}

	public static String extractLeafElementName(IBw6MigrationContext migrationContext, Expr expr) {

		Expr stepExpr = getStepExpr(expr);
		return stepExpr.toString();
	}

	/**
	 * Scans children from last to first, so the rightmost step is found. If no step exists the
	 * input expression itself is returned.
	 */
	public static Expr getStepExpr(Expr expr) {

		Expr[] cexprs = expr.getChildren();
		for (int i = cexprs.length - 1; i >= 0; i--) {
			if (cexprs[i] instanceof StepExpr) {
				return cexprs[i];
			} else {
				Expr stepExpr = getStepExpr(cexprs[i]);
				if (stepExpr instanceof StepExpr) {
					return stepExpr;
				}
			}
		}
		return expr;
	}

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
					// Returns the result for the first child that is neither a step nor a name
					// test, scanning from the right, even when that result is null. Children
					// further left are then not examined.
					return getStepExprWithPrefix(cexprs[i]);
				}
			}
		}
		return null;
	}

    public static void createApplication(IBw6MigrationContext migrationContext)
    {
        final MyNullProgressMonitor progressMonitor = new MyNullProgressMonitor();
        final IProject project = migrationContext.getProject();

        if (project != null)
        {
            String projectName = project.getName();
            List<String> modules = new LinkedList<String>();
            // The application's own project comes first, then XPath function projects, then
            // referenced shared modules. Duplicates are not removed.
            modules.add(projectName);

            for (String proj : migrationContext.getXPathFunctionProjects())
            {
                modules.add(proj);
            }
            for (String sharedModuleNames : migrationContext.getSharedModulesReferred()) {

                modules.add(sharedModuleNames);
            }

            String projectLoc = getProjectLocation(migrationContext, projectName);

            // Backslashes become slashes so the comparison with getProjectLocation, which is
            // normalized the same way, is like for like.
            String workspaceLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString().replace("\\",
                    "/");
            CreateApplicationOperation createAppOp = null;

            // The location is passed explicitly when the target parent folder differs from the
            // workspace root (case-insensitive) or is null. Otherwise the default workspace
            // location is used.
            if (workspaceLocation == null || !workspaceLocation.equalsIgnoreCase(projectLoc)) {
                createAppOp = new CreateApplicationOperation(project.getName() + "."
                                + "application", modules, projectLoc);

            } else {
                createAppOp = new CreateApplicationOperation(project.getName() + "."
                        + "application", modules);

            }

            try
            {
                // A failure is logged and not rethrown, and the wait below still runs.
                createAppOp.run(progressMonitor);
            }
            catch ( Exception ex )
            {
                migrationContext.getLogger().error(ex.getLocalizedMessage(), ex);
            }

        }

        // Waits for max of 5 seconds
        int timeout = 5000;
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
                // Decremented in finally, so an interrupted sleep still counts toward the timeout.
                // The interrupt is logged and the loop keeps polling.
                timeout-=100;
            }
            // The exact test against 0 holds only because 5000 is a multiple of 100. With the 100
            // ms step this gives at most 50 polls.
            if (timeout == 0)
            {
                break;
            }
        }

    }

	private static String getProjectLocation(IBw6MigrationContext migrationContext, String projectName) {

		String projectLoc = migrationContext.getTargetProjectDir();
		if (projectLoc != null) {
			if (projectLoc.startsWith("file:/")) {
				// The offset is one less than the prefix length, so the leading slash stays:
				// "file:/C:/out/Proj" becomes "/C:/out/Proj".
				projectLoc = projectLoc.substring(("file:/".length() - 1));
			}
			if (projectLoc.indexOf(projectName) != -1) {
				// Cuts at the first occurrence of the project name and drops the separator before
				// it, leaving the parent folder: "/C:/out/Proj" becomes "/C:/out". A parent folder
				// whose name contains the project name cuts there instead.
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

		// Every registered collector counts either as migrated or as remaining, so the two numbers
		// add up to the total.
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
		// Prints the remaining count when work is left, else the completion message.
		logger.info(projectsRemaining > 0 ? "\n\t"
				+ Messages.getString("Bw6MigratorUtils.reportProgress.remainingProjectsToMigrate.message") + " = "
				+ projectsRemaining :
				"\n\n" + Messages.getString("Bw6MigratorUtils.reportProgress.migrationComplete.message"));
		logger.info("\n=================================================");
	}

    public static String convertXPathExpr(IMigrationContext migrationContext, Expr expr) {


        if ( migrationContext instanceof IBw6MigrationContext ) {

        	IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
            // Assumes the context also implements IMigrationContextExtension. Otherwise the cast
            // throws.
            Expr nexpr = expressionConverter.convert((IBw6MigrationContext) migrationContext, ((IMigrationContextExtension) migrationContext).get6xProcess(),
            		 migrationContext.get5xProcessReport(), expr);

            // Contexts that are not BW6 contexts get the expression's text back unconverted.
            return nexpr.toString();
        }
        return expr.toString();
    }
    
    public static String convertDesignTimeXPathExprToRuntime(IMigrationContext migrationContext, 
    											String designTimeXPath) {

		if (migrationContext instanceof IBw6MigrationContext) {

			List<String> variableNames = new LinkedList<String>();
			List<? extends EObject> sourceTerms = buildSourceTerms(
					(IBw6MigrationContext) migrationContext, variableNames);
			String runTimeXPath = null;
			XPathBuilderModelWrapper mapperModelWrapper =  new XPathBuilderModelWrapper();
			try {
				// The XPath is checked against a boolean result type. On any exception, null is
				// returned rather than the input.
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

	public static void addImportForSchema(IMigrationContext context,
			String appPropsresource) {
		// An empty namespace disables the external-schema fallback in the overload below.
		Bw6MigratorUtils.addImportForSchema(context, appPropsresource, "");
	}
	
	public static void addImportForSchema(IMigrationContext context,
			String appPropsresource, String ns) {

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
			// The fallback runs only when getResource threw before assigning a resource and a
			// non-empty namespace was given. It then takes the first external schema registered
			// for that namespace.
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
	        					MigrationResources migResources = (MigrationResources)context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
	        					// The module key is the NCName form of the resource path with
	        					// ".xsd" swapped for ".sharedjmsapp". The first character is
	        					// dropped on lookup.
	        					String moduleResourceKey =  NCNameUtils.makeNCName(appPropsresource).replace(".xsd", ".sharedjmsapp");
	        					MigrationResources.ModuleResource moduleResource = (MigrationResources.ModuleResource)migResources.getResource2Module().get(moduleResourceKey.substring(1));
	        					String schemaProjLocation = moduleResource.getTargetPath().replace(".sharedjmsapp", ".xsd");
	        					// The loaded resource is re-pointed at the module's target path,
	        					// with the ".xsd" extension restored, so the import added below
	        					// refers to that file.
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
	
	private static Resource getResourceFrom6xResourceSet(IMigrationContext context, String ns){
		ResourceSet resourceSet = context.getResourceSet();
		EList<Resource> resources = resourceSet.getResources();
		for (Resource resource : resources){
			EList<EObject> contents = resource.getContents();
			for (EObject content : contents){
				if (content instanceof XSDSchema) {
					XSDSchema schema = (XSDSchema) content;
					// A null namespace never matches. The first resource holding a schema with
					// that target namespace is returned.
					if (ns != null && ns.equals(schema.getTargetNamespace())){
					return resource;
					}

				}
			}
		}
		
		return null;
	}

    public static void reloadApplicationComposite(final IBw6MigrationContext migrationContext)
    {
        Composite composite = migrationContext.getApplicationComposite();

        if (composite!=null)
        {
            Resource compositeResource = composite.eResource();
            if ( compositeResource!=null)
            {
                // Unloading first makes load read the composite from storage again rather than
                // keep the in-memory contents.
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
                            // The context is re-pointed at the reloaded composite. If several SCDL
                            // documents are present, the last one wins.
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

	public static boolean isVariableOfAnyElementType(IBw6MigrationContext context, String activityOutputName) {
	
		IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
		Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext
				.getProcessPipelineData();
		Map<String, IProcessPipeLineData> processPipeLineData = processPipeLineDataMap
				.get(activityOutputName);
		
		if (processPipeLineData != null){
			// The same name keys both map levels, so only the entry named after the variable
			// itself is tested for an any-element type.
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
									// The containing schema is looked up lazily, once, on the
									// first untyped child, and is reused for the rest.
									if (containingSchema == null)
										containingSchema = findContainingSchema(
												context, xsdtargetNamespace, xsdElement);
									tnsForElement = decl
											.getTargetNamespace();
									// One-element array used as an out parameter.
									// findRelativePathToResource may fill in the WSDL definition
									// that fixWsdlImport needs.
									Definition[] defref = new Definition[1];
									String relativeSchemaLoc = findRelativePathToResource(
											context, process, tnsForElement, defref);
									// A location that points to a WSDL is rewritten before being
									// used as a schema import location.
									if (relativeSchemaLoc != null
											&& isWsdl(relativeSchemaLoc))
										relativeSchemaLoc = fixWsdlImport(
												context, relativeSchemaLoc,
												tnsForElement, containingSchema,
												defref[0]);
									// The import is added only when both the containing schema and
									// a location were found. Otherwise the child is skipped
									// silently.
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
}
