package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWConversationDesignHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.InternalExceptionSchema;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.Bw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.GetSharedVariable;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.core.CallProcessActivity;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.GroupDefinition;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.ProcessStarterDefinition;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Correlation;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.Correlations;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class Bw6ProcessBuilder implements IBw6ProcessBuilder{
	

  /**
   * Config parameter holding the XPath that names a dynamically called subprocess.
   */
  private static ExpandedName PROCESS_NAME_XPATH = ExpandedName.makeName("processNameXPath");

  private org.eclipse.bpel.model.Process process;

  /**
   * Lookup result for a shared variable's type: its local name, its resolved import location and
   * the owning project name. Any of these may be null.
   */
  private class SharedVariableResult {
	  
	  String localName = null; 
	  String importLocation =null;
	  String baseProjectName = null;
	  
	  public SharedVariableResult(String localName,
				String importLocation,String baseProjectName) {
			this.localName = localName;
			this.importLocation = importLocation;
			this.baseProjectName = baseProjectName;
		}
		
		public String getLocalName() {
			return localName;
		}
		public String getImportLocation() {
			return importLocation;
		}
		
		public String getBaseProjectName() {
			return baseProjectName;
		}
		
	}
  
  private void doFixupSharedVariable(IBw6MigrationContext context, String sharedVarName, 
		  boolean inline, Variable outputVar) {
	  JobSharedVariable jsv = null;
	  ModuleSharedVariable msv = null;
	  
	  String importLocation = null;
	  SharedVariableResult svInfo = null;
	  if (inline) {
		  jsv = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(context.getProject(), sharedVarName);
		  jsv.getName();
		  svInfo = this.findJsvInfo(context, jsv);
	  }
	  else {
		  msv = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariable(context.getProject(), sharedVarName);
		  msv.getName();
		  svInfo = this.findMsvInfo(context, msv);
	  }
	  importLocation = svInfo.getImportLocation();
	  
	  // Strips the "platform:/resource" prefix and the "/<project>" segment so only the path
	  // inside the project is left. For example, "platform:/resource/Proj/Schemas/a.xsd" with
	  // project "Proj" becomes "/Schemas/a.xsd" (18 + 4 + 1 = 23 characters removed). This needs
	  // an absolute platform URI and a non-null project name from findJsvInfo or findMsvInfo.
	  String targetPath = importLocation.substring("platform:/resource".length() 
					+ svInfo.getBaseProjectName().length() + 1);
	  // The in-project path is re-rooted under the migration target directory, so the schema is
	  // read from the migrated copy rather than the source workspace.
	  targetPath = context.getTargetProjectDir() + targetPath;
	  // Backslashes in the target directory are made forward slashes before the file URI is built.
	  targetPath = targetPath.replace("\\", "/");
	  URI targetUri = URI.createFileURI(targetPath);
	  
	  MigrationResources resourceFromVault = (MigrationResources)context
			  .getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, 
					  EMigrationResourceType.MIGRATION_RESOURCES.toString(), 
					  MigrationResources.class);

	  ResourceSet set = context.getResourceSet();
	  // The schema is loaded on demand into the shared resource set, so later lookups of the same
	  // URI reuse it.
	  Resource schemaResource = set.getResource(targetUri, true);
	  EList<EObject> contents = schemaResource.getContents();
	  XSDSchema xsdSchema = null;
	  XSDElementDeclaration xsdElement = null;
	  // Only the first root object is used, and it is taken to be the schema. An empty resource
	  // leaves the variable untyped.
	  if (contents.size() > 0) {
		  xsdSchema = (XSDSchema)contents.get(0);				  
		  xsdElement = xsdSchema.resolveElementDeclaration(svInfo.getLocalName());
	  }
	  // If the type's local name does not resolve in that schema, the output variable keeps no
	  // element type.
	  if (xsdElement !=null) {
		  outputVar.setXSDElement(xsdElement);
	  }	 
  }
 
  private void fixupGetSharedVariable(IBw6MigrationContext context,String resourceType,ActivityReport activityReport,ConfigProps configProps,Activity bw6Act) {
	  try {
		  	
			BWProcessHelper.INSTANCE.getConfigModel(bw6Act);
			ExtActivity extActivity = (ExtActivity)bw6Act;
			
			String outputName = extActivity.getOutputVariable();
			Variable outputVar = MigrationUtils.getVariable(process, outputName);
			// An output variable that already has an element type is left as is. This step only
			// fills in a missing type and never overwrites one.
			if (outputVar.getXSDElement()  != null) {
				return;
			}
			GetSharedVariable getsv = (GetSharedVariable)extActivity.getConfig();
			
			String sharedVarName = getsv.getVariableName();
			doFixupSharedVariable(context, sharedVarName, getsv.isInline(), outputVar); 
					
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
  
  //find the Type QName referenced by the MSV
  private SharedVariableResult findMsvInfo(IBw6MigrationContext context, ModuleSharedVariable msv) {
	  String importLocation = null;
	  String typeNS = null;
	  String typeLocalName = null;
	  String baseProjectName = null;
	  if (msv.getType() != null) {
		  // The type is stored in QName string form, "{namespace}local". A value without braces
		  // gives an empty namespace, which matches imports whose namespace is null.
		  QName qName = QName.valueOf(msv.getType());
		  if (qName != null) {
			  typeNS = qName.getNamespaceURI() ;
			  typeLocalName = qName.getLocalPart();
		  }
	  }
	  DocumentRoot documentRoot = BWModuleSharedVariablesHelper.INSTANCE.getDocumentRoot(msv);
	  if (documentRoot != null) {
		 List<Import> imports = documentRoot.getImports();
		 if (imports != null) {
			 Iterator<Import> iter = imports.iterator();
			while (iter.hasNext()) {
				 Import msvImport = iter.next();
				 String importNamespace = msvImport.getNamespace();
				 // A null import namespace is treated as the empty namespace so it can match a
				 // type that has no namespace.
				 if (importNamespace == null) {
					 importNamespace = "";
				 }
				 importLocation = msvImport.getLocation();
				 if (typeNS.equals(importNamespace) && importLocation != null && !"".equals(importLocation)) {
					 break;
				 }
			 }
			 Resource resource = msv.eResource();
			 if (resource != null && importLocation != null) {
				 baseProjectName = getProjectName(resource);
				 if (importLocation != null &&  !"".equals(importLocation) && 
						 resource.getURI() != null && !resource.getURI().isRelative()) {
					 // A relative import location is resolved against the shared variable's own
					 // resource URI. This yields the absolute platform URI that
					 // doFixupSharedVariable later strips by prefix length. It is resolved only
					 // when that resource URI is absolute.
					 importLocation = URI.createURI(importLocation,true).resolve(resource.getURI()).toString();
				 }
			 }
		 }		  
	  }
	  SharedVariableResult svResult = new SharedVariableResult(typeLocalName, importLocation, baseProjectName);
	  return svResult;

  }
  
  /**
   * Same lookup as findMsvInfo, but for a job shared variable and its own DocumentRoot and Import
   * model types.
   */
  private SharedVariableResult findJsvInfo(IBw6MigrationContext context,JobSharedVariable jsv) {
	  String importLocation = null;
	  String typeNS = null;
	  String typeLocalName = null;
	  String baseProjectName = null;
	  if (jsv.getType() != null) {
		  QName qName = QName.valueOf(jsv.getType());
		  if (qName != null) {
			  typeNS = qName.getNamespaceURI() ;
			  typeLocalName = qName.getLocalPart();
		  }
	  }
	  com.tibco.bw.core.model.jsv.DocumentRoot documentRoot = BWJobSharedVariablesHelper.INSTANCE.getDocumentRoot(jsv);
	  if (documentRoot != null) {
		 List<com.tibco.bw.core.model.jsv.Import> imports = documentRoot.getImports();
		 if (imports != null) {
			 Iterator<com.tibco.bw.core.model.jsv.Import> iter = imports.iterator();
			while (iter.hasNext()) {
				 com.tibco.bw.core.model.jsv.Import jsvImport = iter.next();
				 String importNamespace = jsvImport.getNamespace();
				 if (importNamespace == null) {
					 importNamespace = "";
				 }
				 importLocation = jsvImport.getLocation();
				 if (typeNS.equals(importNamespace) && importLocation != null && !"".equals(importLocation)) {
					 break;
				 }
			 }
			 Resource resource = jsv.eResource();
			 if (resource != null && importLocation != null) {
				 baseProjectName = getProjectName(resource);
				 if (importLocation != null &&  !"".equals(importLocation) && 
						 resource.getURI() != null && !resource.getURI().isRelative()) {
					 importLocation = URI.createURI(importLocation,true).resolve(resource.getURI()).toString();
				 }
			 }
		 }		  
	  }
	  SharedVariableResult svResult = new SharedVariableResult(typeLocalName, importLocation, baseProjectName);
	  return svResult;

  }
  
  protected String getProjectName(Resource baseResource) {
		if (baseResource!=null) {
			URI baseResourceURI = baseResource.getURI();
			if (baseResourceURI!=null) {
				// Non-platform URIs give a null path here, and then the method returns null.
				String platformResourcePath = baseResourceURI.toPlatformString(true);
				if (platformResourcePath!=null) {
					// The project is taken from the workspace when the file maps to one. Otherwise
					// it is the first path segment, so "/Proj/a/b.jsv" gives "Proj".
					IFile baseResourceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(platformResourcePath));
					if (baseResourceFile !=null && baseResourceFile.getProject()!=null) {
						return baseResourceFile.getProject().getName();
					} else {
						if (platformResourcePath.startsWith("/") && platformResourcePath.length() > 1) {
							platformResourcePath = platformResourcePath.substring(1);
						}
						int index = platformResourcePath.indexOf("/");
						if (index > 0) {
							return platformResourcePath.substring(0, index);
						}
					}
				}
			}
		}
		return null;
	}

  private boolean isProcessVariable(IBw6MigrationContext context, Variable variable) {
	  org.eclipse.bpel.model.Process process = context.get6xProcess();
	  List<Variable> variables = null;
	  if (process != null) {
		  if (process.getVariables() != null) {
			  variables = process.getVariables().getChildren();
		  }
	  }
	  if (variables != null) {
		  Iterator<Variable> iter = variables.iterator();
		  
		 while (iter.hasNext()) {
			 Variable v = iter.next();
			// Only entries accepted by isVariable count, and they are matched by name alone
			// against the context's 6.x process.
			if (BWProcessHelper.INSTANCE.isVariable(v) 
					&& variable.getName().equals(v.getName())) {
				return true;
			}
		 }
	  }
	  return false;
  }
  
  private void migrateExpression(IBw6MigrationContext context, Activity bw6Activity,
			String resourceType, ConfigProps configProps, ProcessReport processReport,
			ActivityReport activityReport) {
    if (resourceType.equals("ae.process.subprocess")) {
      ExtActivity extActivity = (ExtActivity)bw6Activity;
      CallProcess bw6CallProcess = (CallProcess)extActivity.getConfig();
      CallProcessActivity bw5callProcess = (CallProcessActivity)activityReport.getActivity();
      String dynamicProcessText = XiChild.getString(bw5callProcess.getConfigParms(), PROCESS_NAME_XPATH);
      // A null or empty processNameXPath means a static call, and the call process is left
      // unchanged.
      if ((dynamicProcessText != null) && (!dynamicProcessText.equals(""))) {
        Expr expr = Parser.parse(dynamicProcessText);
        GVToCPMapper mapper = new GVToCPMapper(context);
        // Global variables referenced in the raw expression text are registered before the XPath
        // is converted.
        mapper.addGVsforExpr(dynamicProcessText, this.process);
        IXPathExpressionConverter expressionConverter = new XPathExpressionConverter();
        Expr nexpr = expressionConverter.convert(context, this.process, processReport, expr, null, null);
        String runtimeXPath = nexpr.toString();
        org.eclipse.bpel.model.Expression runtimeExpression = BPELFactory.eINSTANCE.createExpression();
        runtimeExpression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
        runtimeExpression.setBody(runtimeXPath);
        bw6CallProcess.setDynamicNameExpression(runtimeExpression);
        DesignExpression designExpression = ExtensionsFactory.eINSTANCE.createDesignExpression();
        // A separate Expression is created for the design expression because an EMF object can
        // have only one container. Reusing runtimeExpression would move it out of the dynamic name
        // expression. Both carry the same converted XPath.
        org.eclipse.bpel.model.Expression expression = BPELFactory.eINSTANCE.createExpression();
        expression.setExpressionLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
        expression.setBody(runtimeXPath);
        designExpression.setExpression(expression);
        bw6CallProcess.setDynamicNameDesignExpression(designExpression);
      }
    }
  }
  
  
  private void addActivityFaultDeclarationsToContext(IBw6MigrationContext context, IBw6ActivityTypeSignature bw6ActivitTypeSignature, boolean isSynchronous)
  {
    List<XSDElementDeclaration> faultElementDecls = bw6ActivitTypeSignature.getActivityFaultElementDecls();
    if (faultElementDecls != null)
    {
      Iterator iterator = faultElementDecls.iterator();
      while (iterator.hasNext())
      {
        XSDElementDeclaration faultElementDecl = (XSDElementDeclaration)iterator.next();
        // Fault declarations are keyed by their target namespace and element name.
        context.addActivityFaultElementDeclaration(new QName(faultElementDecl.getTargetNamespace(), faultElementDecl.getName()), faultElementDecl);
      }
    }
    // Synchronous activities also get the internal activity timeout fault.
    if (isSynchronous)
    {
      XSDElementDeclaration internalXsdElement = InternalExceptionSchema.getActivityTimeoutFault();
      context.addActivityFaultElementDeclaration(new QName(internalXsdElement.getTargetNamespace(), internalXsdElement.getName()), internalXsdElement);
    }
  }
  
  private void checkProcessReferenceResources(IBw6MigrationContext context, org.eclipse.bpel.model.Process process)
  {
    EList<org.eclipse.bpel.model.Import> imports = process.getImports();
    for (org.eclipse.bpel.model.Import imp : imports)
    {
      String location = imp.getLocation();
      if ((location != null) && (!location.equals("")))
      {
        Resource processResource = imp.eResource();
        if (processResource != null)
        {
          URI processURI = processResource.getURI();
          if (processURI != null)
          {
            URI locationURI = URI.createURI(location);
            if (locationURI != null)
            {
              // A relative import location is resolved only against an absolute hierarchical
              // process URI. Otherwise it is used as written.
              if ((processURI.isHierarchical()) && (!processURI.isRelative()) && (locationURI.isRelative())) {
                locationURI = locationURI.resolve(processURI);
              }
              if (locationURI != null)
              {
                ResourceSet resourceSet = processResource.getResourceSet();
                if (resourceSet != null)
                {
                  Resource resource = resourceSet.getResource(locationURI, true);
                  if (resource != null)
                  {
                    EList<EObject> contents = resource.getContents();
                    // An imported resource that loaded with no contents is unloaded and loaded
                    // again. A load failure is logged and the loop moves on to the next import.
                    if ((contents != null) && (contents.size() == 0))
                    {
                      resource.unload();
                      try
                      {
                        resource.load(new HashMap());
                      }
                      catch (Exception ex)
                      {
                        context.getLogger().error(ex.getMessage(), ex);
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
  
  private void unloadTransientActivityInlineSchemaResource(IBw6MigrationContext context, ActivityReport activityReport)
  {
    String processURIStr = MigrationUtils.createProcessURIForTransientActivityInlineSchema(context, activityReport);
    // A null URI means there is no transient inline schema for this activity, so there is nothing
    // to unload.
    if (processURIStr == null) {
      return;
    }
    try
    {
      // loadOnDemand is false so a schema that was never loaded is not loaded just to be unloaded.
      Resource transientProcessSchemaRes = context.getResourceSet().getResource(URI.createFileURI(processURIStr), false);
      if (transientProcessSchemaRes != null) {
        transientProcessSchemaRes.unload();
      }
    }
    catch (Exception ex)
    {
      context.getLogger().error(ex.getLocalizedMessage(), ex);
    }
  }
  
  private void migrateSignalInMappings(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, String resourceType, ConfigProps configProps, ReceiveEvent receiveEvent, ProcessReport processReport)
  {
    BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(receiveEvent);
    if (activitySignExtension != null)
    {
      Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(receiveEvent);
      
      BWActivitySignature activitySignature = activitySignExtension.getActivitySignature(null);
      // A signature failure is logged, and the conversation setup below still runs.
      try
      {
        IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature, configuration);
        addActivityOutputToMappertInputPipeline(context, activityReport, receiveEvent, bw6ActivitTypeSignature);
      }
      catch (Exception ex)
      {
        context.getLogger().error(ex.getMessage(), ex);
      }
    }
    Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(this.process, true);
    EList definitions = bxTypes.getDefinitions();
    if ((definitions != null) && (definitions.size() > 0))
    {
      Definition definition = (Definition)definitions.get(0);
      String varPropPrefix = definition.getPrefix("http://docs.oasis-open.org/wsbpel/2.0/varprop");
      // The vprop namespace is declared only when no prefix is bound to it yet, and only on the
      // first definition.
      if (varPropPrefix == null) {
        definition.addNamespace("vprop", "http://docs.oasis-open.org/wsbpel/2.0/varprop");
      }
    }
    // The correlation set is created before the mapping and configuration steps below, because
    // both are given it.
    CorrelationSet correlationSet = BWConversationDesignHelper.INSTANCE.createActivityConversation(receiveEvent, true);
    Correlations correls = receiveEvent.getCorrelations();
    EList<Correlation> correlations = correls.getChildren();
    // Every correlation on the signal-in is marked as not initiating, so the event joins an
    // existing conversation instead of starting one.
    for (Correlation correlation : correlations) {
      correlation.setInitiate("no");
    }
    migrateSignalInMappingToConversationInitiate(context, receiveEvent, resourceType, configProps, groupReport, activityReport, correlationSet);
    
    migrateSignalInConfiguration(context, processReport, groupReport, activityReport, receiveEvent, correlationSet);
  }
  
  public static String getResourceTypeForProcessStarter(ActivityReport activityReport, GroupDefinition groupDef, ActivityDefinition actDef, String resourceType)
  {
    // groupDef must be a ProcessModel. The passed resource type is kept unless this activity is
    // the process starter, matched by name.
    ProcessModel processModel = (ProcessModel)groupDef;
    ProcessStarterDefinition processStarterDef = processModel.getProcessStarter();
    if ((processStarterDef != null) && (processStarterDef.getName().equals(activityReport.getName()))) {
      resourceType = processStarterDef.getResourceType();
    }
    return resourceType;
  }
  
  /**
   * Builds config properties for a BW5 activity through the provider that the factory picks for
   * its descriptor.
   */
  private ConfigProps buildActivityConfigProps(ActivityReport activityReport)
  {
    ActivityDescriptor activityDescriptor = new ActivityDescriptorImpl(activityReport);
    BW5ConfigPropsProviderFactory factory = new BW5ConfigPropsProviderFactory();
    ConfigPropsProvider configPropsProvider = factory.getProviderFor(activityDescriptor);
    ConfigProps configProps = new ConfigPropsImpl(configPropsProvider);
    return configProps;
  }
}
