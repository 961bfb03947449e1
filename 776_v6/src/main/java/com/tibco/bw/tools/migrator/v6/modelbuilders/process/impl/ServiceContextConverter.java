/*
 * Converts service context bindings into process-model activities and finds the schema content of
 * context resources. `processEndPointBindings` records the input, output and fault context
 * bindings of one operation. The build methods then derive a job shared variable name from a
 * binding's resource path and find its XSD element, first in the current project and then in
 * shared modules. Each build method adds a get-context/set-context pair to the flow, links it into
 * the operation's activity chain, and registers context parameters on the partner link. The
 * traverse methods separately walk the repository for one context resource file and extract its
 * schema, either embedded or referenced through an import. A single instance from `get()` holds
 * this state, and each call overwrites fields left by earlier calls.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.ae.tools.palettes.servicepalette.ServiceDefinition;
import com.tibco.bw.core.design.model.util.ProcessImportHelper;
import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.internalactivities.SetContext;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.service.config.EndpointBindingConfiguration;
import com.tibco.bw.service.config.common.context.ContextBinding;
import com.tibco.bw.service.config.ec.MessageConfiguration;
import com.tibco.bw.service.config.ec.OperationConfiguration;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.BW5SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.CustomDiagram;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityContext;
import com.tibco.bx.bpelExtension.extensions.ActivityContextVariable;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VPath;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Attribute;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.internal.impl.XSDSchemaExtensibilityElementImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instance fields carry results between calls: `getXSDElement` sets `jsvSharedModule` and
 * `smName`, which the build methods read right after, and the traversal stores the found schema
 * content for `getSharedContextContent`.
 */
public class ServiceContextConverter
{
  /**
   * The methods below repeat these values as string literals instead of referring to the
   * constants, so editing a constant alone does not change their behavior.
   */
  public static final String CONTEXT_RESOURCE_NAMESPACE = "http://tns.tibco.com/bw/contextresource";
  public static final String CONTEXT_RESOURCE_STRING = "contextResource";
  public static final String BW_SHARED_RESOURCE_STRING = "BWSharedResource";
  public static final String CONFIG_STRING = "config";
  public static final String XSD_STRING = "xsdString";
  public static final String XSD_EXTENSION = ".xsd";
  public static final String XSD_ELEMENT = "xsd:element";
  public static final String SHARED_CONTEXT_SERVICE = "__BW_6_Shared_Context_Service_";
  /**
   * Schema content of the context resource whose URI matched the traversal's file path; null until
   * such a file is processed, or when no schema could be extracted.
   */
  private XSDSchemaContent sharedContextContent;
  /**
   * The three bindings are recorded by `processEndPointBindings`; each build method sets its own
   * binding to null when the binding names no context resource.
   */
  private ContextBinding inputContext;
  private ContextBinding outputContext;
  private ContextBinding faultContext;
  /**
   * Reset at the start of every `getXSDElement` call, so these two only describe the most recent
   * lookup and must be read before the next one.
   */
  protected boolean jsvSharedModule = false;
  protected String smName = null;
  /**
   * Declared volatile so the double-checked locking in `get()` publishes a fully constructed
   * instance to other threads.
   */
  private static volatile ServiceContextConverter instance = null;
  private ServiceContextConverter(){}
  
  /**
   * Lazily creates the one instance; the outer null check avoids locking once it exists, and the
   * inner check inside the lock stops two racing threads from each creating one.
   */
  public static ServiceContextConverter get()
  {
    if (instance == null) {
      synchronized (ServiceContextConverter.class) {
        if (instance == null) {
          instance = new ServiceContextConverter();
        }
      }
    }
    return instance;
  }
  
  /**
   * Finds the first `EndpointBindingConfiguration` in `eps` that configures `opName`, records
   * whichever of its input, output and fault context bindings exist, then stops. A binding that is
   * absent leaves its field holding whatever an earlier call stored.
   */
  public void processEndPointBindings(Activity opActivity, org.eclipse.bpel.model.Process process, Flow flow, IBw6MigrationContext migrationContextExt, Collection<?> eps, String opName)
  {
    for (Object obj : eps)
    {
      // Elements of other types in the collection are ignored rather than failing the cast.
      if (!(obj instanceof EndpointBindingConfiguration)) {
        continue;
      }

      EndpointBindingConfiguration ep = (EndpointBindingConfiguration)obj;

      OperationConfiguration opConfig = ep.getConfiguration().getOperationConfiguration(opName);
      // Endpoints without a configuration for this operation are skipped, so a later endpoint in
      // the collection can still supply it.
      if (opConfig == null) {
        continue;
      }

      if (opConfig.getInputConfiguration() != null)
      {

        MessageConfiguration msgConfig = opConfig.getInputConfiguration();

        if (msgConfig.getContextBinding() != null)
        {
          setInputContext(msgConfig.getContextBinding());
          msgConfig.getContextBinding().getBindingNode();

        }

      }

      if (opConfig.getOutputConfiguration() != null)
      {

        MessageConfiguration msgConfig = opConfig.getOutputConfiguration();

        if (msgConfig.getContextBinding() != null)
        {
          setOutputContext(msgConfig.getContextBinding());
          msgConfig.getContextBinding().getBindingNode();

        }

      }

      if (opConfig.getFaultConfiguration() != null)
      {

        MessageConfiguration msgConfig = opConfig.getFaultConfiguration();

        if (msgConfig.getContextBinding() != null)
        {
          setFaultContext(msgConfig.getContextBinding());
          msgConfig.getContextBinding().getBindingNode();

        }

      }
      // Exits after the first endpoint that configures the operation, even when that endpoint had
      // no context bindings at all.
      break;

    }

  }
  
  /**
   * Searches the job shared variables of every project named in the shared module map for one
   * named `jsvName`. It returns that variable's element declaration, or null when none matches. On
   * a match it records the module name and sets the shared-module flag for the caller.
   */
  protected XSDSchemaContent getXSDElement(IMigrationContext context, String jsvName)
  {
	 jsvSharedModule = false;
	 smName=null;
    JobSharedVariable jsv = null;
    XSDElementDeclaration declaration = null;
    // The map's values are used as workspace project names, and each one is resolved to an
    // `IProject` before its variables are read.
    Iterator<String> iterator = context.getDTLSharedModuleMap().values().iterator();
    while (iterator.hasNext()) {
      String sm = iterator.next();
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(sm);
      JobSharedVariable[] jobSharedVariables;
      int length = (jobSharedVariables = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariables(project)).length;
      for (int i = 0; i < length; i++) { JobSharedVariable var = jobSharedVariables[i];
        if (var.getName().equals(jsvName))
        {
          jsv = var;
          smName=sm;
          jsvSharedModule=true;
          // This break leaves only the inner loop and the outer loop keeps going, so if several
          // modules define the same name, the last module visited supplies both the variable and
          // `smName`.
          break;
        }
      }
      
    }
    
    if (jsv != null) {
      declaration = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(jsv);
    }

    // A null declaration passes through the cast, so "not found" reaches the caller as null.
    return (XSDSchemaContent)declaration;
  }
  
  /**
   * Builds the input chain GetContext(INPUT) → SetContext on the shared context service →
   * `opActivity`. This copies the incoming message context into a job shared variable before the
   * operation activity runs. It also adds the partner link's INPUT context parameter and a context
   * variable on `onMessage`. A blank resource name clears `inputContext` and adds nothing.
   */
  public void buildInputContext(ServiceDefinition serviceDefinition, OnMessage onMessage, Activity opActivity, org.eclipse.bpel.model.Process process, PortType portType, PartnerLink partnerLink, Flow flow, Operation wsServiceOp, ContextBinding binding, IBw6MigrationContext migrationContextExt)
  {
    // A blank context resource name means the operation has no input context, so nothing else is
    // built.
    if (binding.getContextResourceName().trim().isEmpty()) {
      setInputContext(null);
      return;
    }

    // Derives the variable name: drop the first character, delete ".contextResource", trim, turn
    // slashes into dots, whitespace runs into hyphens, then dots into hyphens. Example:
    // "/Shared/My Ctx.contextResource" → "Shared/My Ctx" → "Shared.My Ctx" → "Shared.My-Ctx" →
    // "Shared-My-Ctx".
    String jsvName = binding.getContextResourceName().substring(1).replace(".contextResource", "").trim();
    if(jsvName.contains("/")){
    	jsvName = jsvName.replace("/", ".");
    }
    jsvName = jsvName.replaceAll("\\s+", "-");
    if(jsvName.contains(".")){
    	jsvName = jsvName.replace(".", "-");
    }

    // The first lookup is limited to the project being migrated; shared modules are searched only
    // when this yields no element.
    JobSharedVariable var = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(migrationContextExt.getProject(), jsvName);

    GetContext getContextActivity = InternalactivitiesFactory.eINSTANCE.createGetContext();
    getContextActivity.setDirection(ActivityContextDirection.INPUT);

    XSDElementDeclaration xsdElement = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(var);
    
    //null check if jsv may be in directories. These directories are shared modules in BW6
    
    if (xsdElement == null)
    {
    	// When the variable lives in a shared module, its name becomes "//module//name", for
    	// example "//Common//Shared-My-Ctx", and that form is what the SetContext below uses as
    	// its operation name.
    	xsdElement = (XSDElementDeclaration)getXSDElement(migrationContextExt,jsvName);
    	if(jsvSharedModule)
    		jsvName=new StringBuilder().append("//").append(smName).append("//").append(jsvName).toString();
    }
    // Partner-link wiring happens only when the process has partner links. The activity's partner
    // name is taken from the process's first partner link, not from the `partnerLink` argument.
    if (process.getPartnerLinks() != null) {
      getContextActivity.setOperationName(wsServiceOp.getName());
      getContextActivity.setPartnerName(process.getPartnerLinks().getChildren().get(0).getName());

      // Reuses the interface context already on the partner link, or attaches a new one so the
      // parameter below has a place to live.
      InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
      if (interfaceContext == null)
      {
        interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
        partnerLink.addExtensibilityElement(interfaceContext);
      }

      // Reuses an existing INPUT parameter for this operation; otherwise a new one gets a unique
      // name and the operation name.
      ElementContextParameter param = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, wsServiceOp.getName(), ContextDirection.INPUT_LITERAL, "");

      if (param == null) {
        param = ExtensionsFactory.eINSTANCE.createElementContextParameter();
        String paramName = NameGenerator.getUniqueParameterName(partnerLink, "");
        param.setName(paramName);
        param.setDirection(ContextDirection.INPUT_LITERAL);
        param.getOperationNames().add(wsServiceOp.getName());
      }

      // With an element, the parameter is typed by the element's namespace and local name, lists
      // the operation once, and joins the interface context. The context variable is then tied to
      // `onMessage`.
      if (xsdElement != null) {
        String targetName = xsdElement.getTargetNamespace();
        String name = xsdElement.getName();
        QName qname = new QName(targetName, name);

        param.setContextElement(qname);
        if (wsServiceOp.getName() != null && !param.getOperationNames().contains(wsServiceOp.getName()))
        {
          param.getOperationNames().add(wsServiceOp.getName());
        }

        interfaceContext.getParameters().add(param);
        createContextVariable(serviceDefinition, onMessage, portType, process, wsServiceOp, binding, xsdElement, param);
      } else {
        // Without an element, the parameter gets an empty QName and is still registered.
        param.setContextElement(new QName(""));

        if (wsServiceOp.getName() != null)
        {
          param.getOperationNames().add(wsServiceOp.getName());
        }

        interfaceContext.getParameters().add(param);

        // The exception is built only to print a stack trace; nothing propagates, and the chain
        // below is built with a null element.
        try {
          throw new Exception("Associated Input Context Element is NULL");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    // The variable name is the operation name plus a suffix, for example "getQuote" →
    // "getQuoteProcessGetContextIn". `createVariable` reuses a variable of that name if the
    // process already has one.
    Variable outputVariable = createVariable(process, xsdElement, new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextIn").toString());

    process.getVariables().getChildren().add(outputVariable);

    // The activity carries the same name as its output variable. The XSLT parameter below refers
    // to this name.
    ExtensionActivity act = buildBxActivity(migrationContextExt.getLogger(), flow, new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextIn").toString(), "bw.internal.getContext", getContextActivity);
    ((ActivityExtension)act).setOutputVariable(outputVariable.getName());

    // Writes the received context into the job shared variable. The shared context service is the
    // partner, and the operation name is the derived variable name.
    SetContext setSharedVariableActivity = InternalactivitiesFactory.eINSTANCE.createSetContext();
    setSharedVariableActivity.setPartnerName("__BW_6_Shared_Context_Service_");
    setSharedVariableActivity.setOperationName(jsvName);

    ExtensionActivity act2 = buildBxActivity(migrationContextExt.getLogger(), flow, new StringBuilder().append(wsServiceOp.getName()).append("ProcessSetContextIn").toString(), "bw.internal.setContext", setSharedVariableActivity);

    // The mapping copies the whole get-context output into the set-context input. For "getQuote",
    // the param and template are both named "getQuoteProcessGetContextIn" and the select is
    // "$getQuoteProcessGetContextIn".
    String contextName = new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextIn").toString();
    String xsltDesign = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\">    <xsl:param name=\"%s\"/><xsl:template name=\"%s\" match=\"/\"><xsl:copy-of select=\"$%s\"/></xsl:template></xsl:stylesheet>";
    String finalXsltDesign = String.format(xsltDesign, new Object[] { contextName, contextName, contextName });
    BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)act2, finalXsltDesign, finalXsltDesign);

    // The set activity reads the get activity's variable and writes to its own
    // "…ProcessSetContextIn" variable.
    Variable outputVariable2 = createVariable(process, xsdElement, new StringBuilder().append(wsServiceOp.getName()).append("ProcessSetContextIn").toString());

    ((ActivityExtension)act2).setInputVariable(outputVariable.getName());
    ((ActivityExtension)act2).setOutputVariable(outputVariable2.getName());

    process.getVariables().getChildren().add(outputVariable2);

    // Link names follow "source-to-target", for example
    // "getQuoteProcessGetContextIn-to-getQuoteProcessSetContextIn".
    Link link = BPELFactory.eINSTANCE.createLink();
    link.setName(new StringBuilder().append(act.getName()).append("-to-").append(act2.getName()).toString());

    flow.getLinks().getChildren().add(link);

    Sources sources = BPELFactory.eINSTANCE.createSources();
    Source source = BPELFactory.eINSTANCE.createSource();
    source.setLink(link);
    sources.getChildren().add(source);
    // setSources and setTargets replace the whole list on the activity rather than appending to
    // it.
    act.setSources(sources);

    Targets targets = BPELFactory.eINSTANCE.createTargets();
    Target target = BPELFactory.eINSTANCE.createTarget();
    target.setLink(link);
    targets.getChildren().add(target);
    act2.setTargets(targets);

    // The second link makes `opActivity` wait for the set activity. Its targets are replaced with
    // this single link.
    Link toActlink = BPELFactory.eINSTANCE.createLink();
    toActlink.setName(new StringBuilder().append(act2.getName()).append("-to-").append(opActivity.getName()).toString());

    flow.getLinks().getChildren().add(toActlink);

    Sources _sources = BPELFactory.eINSTANCE.createSources();
    Source _source = BPELFactory.eINSTANCE.createSource();
    _source.setLink(toActlink);
    _sources.getChildren().add(_source);
    act2.setSources(_sources);

    Targets _targets = BPELFactory.eINSTANCE.createTargets();
    Target _target = BPELFactory.eINSTANCE.createTarget();
    _target.setLink(toActlink);
    _targets.getChildren().add(_target);
    opActivity.setTargets(_targets);

    // Records the three activity names in flow order under the operation name, in the diagram for
    // this process.
    getCustomDiagram(migrationContextExt, process).addToActivityList(wsServiceOp.getName(), act.getName());
    getCustomDiagram(migrationContextExt, process).addToActivityList(wsServiceOp.getName(), act2.getName());
    getCustomDiagram(migrationContextExt, process).addToActivityList(wsServiceOp.getName(), opActivity.getName());
  }
  
  /**
   * Builds the output chain `opActivity` → GetContext on the shared context service →
   * SetContext(OUTPUT) → `opResActivity`. This reads the job shared variable back into the
   * outgoing message context before the reply. When an element is found, `opResActivity` must be a
   * `Reply`, because it is cast at the context-variable step.
   */
  public void buildOutputContext(ServiceDefinition serviceDefinition, OnMessage onMessage, PortType portType, Activity opActivity, Activity opResActivity, PartnerLink partnerLink, org.eclipse.bpel.model.Process process, Flow flow, Operation wsServiceOp, ContextBinding binding, IBw6MigrationContext migrationContextExt)
  {
    if (binding.getContextResourceName().trim().isEmpty()) {
      setOutputContext(null);
      return;
    }

    // Same name derivation as `buildInputContext`; for example "/Shared/My Ctx.contextResource"
    // gives "Shared-My-Ctx".
    String jsvName = binding.getContextResourceName().substring(1).replace(".contextResource", "").trim();
    if(jsvName.contains("/")){
    	jsvName = jsvName.replace("/", ".");
    }
    jsvName = jsvName.replaceAll("\\s+", "-");
    if(jsvName.contains(".")){
    	jsvName = jsvName.replace(".", "-");
    }

    JobSharedVariable var = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(migrationContextExt.getProject(), jsvName);

    XSDElementDeclaration xsdElement = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(var);

  //null check if jsv may be in directories. These directories are shared modules in BW6
    
    if (xsdElement == null)
    {
    	xsdElement = (XSDElementDeclaration)getXSDElement(migrationContextExt,jsvName);
    	if(jsvSharedModule)
    		jsvName=new StringBuilder().append("//").append(smName).append("//").append(jsvName).toString();
 	
    }
    
    // The get activity's variable is created first so the activity can be bound to it immediately.
    Variable outputVariable = createVariable(process, xsdElement, new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextOut").toString());

    process.getVariables().getChildren().add(outputVariable);

    // Reads the job shared variable through the shared context service, using the derived,
    // possibly module-qualified, name as its operation name.
    GetContext getSharedVariableActivity = InternalactivitiesFactory.eINSTANCE.createGetContext();

    getSharedVariableActivity.setPartnerName("__BW_6_Shared_Context_Service_");
    getSharedVariableActivity.setOperationName(jsvName);

    ExtensionActivity act = buildBxActivity(migrationContextExt.getLogger(), flow, new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextOut").toString(), "bw.internal.getContext", getSharedVariableActivity);

    ((ActivityExtension)act).setOutputVariable(outputVariable.getName());

    // This link makes the get activity follow `opActivity`. `opActivity`'s sources are replaced
    // with this single link.
    Link mlink = BPELFactory.eINSTANCE.createLink();
    mlink.setName(new StringBuilder().append(opActivity.getName()).append("-to-").append(act.getName()).toString());

    flow.getLinks().getChildren().add(mlink);

    Sources msources = BPELFactory.eINSTANCE.createSources();
    Source msource = BPELFactory.eINSTANCE.createSource();
    msource.setLink(mlink);
    msources.getChildren().add(msource);
    opActivity.setSources(msources);

    Targets mtargets = BPELFactory.eINSTANCE.createTargets();
    Target mtarget = BPELFactory.eINSTANCE.createTarget();
    mtarget.setLink(mlink);
    mtargets.getChildren().add(mtarget);
    act.setTargets(mtargets);

    SetContext setContextActivity = InternalactivitiesFactory.eINSTANCE.createSetContext();
    setContextActivity.setDirection(ActivityContextDirection.OUTPUT);

    // As on the input side, the partner name comes from the process's first partner link, and the
    // OUTPUT parameter is reused or newly created.
    if (process.getPartnerLinks() != null) {
      setContextActivity.setOperationName(wsServiceOp.getName());
      setContextActivity.setPartnerName(process.getPartnerLinks().getChildren().get(0).getName());

      InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
      if (interfaceContext == null)
      {
        interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
        partnerLink.addExtensibilityElement(interfaceContext);
      }

      ElementContextParameter param = BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(partnerLink, wsServiceOp.getName(), ContextDirection.OUTPUT_LITERAL, "");

      if (param == null) {
        param = ExtensionsFactory.eINSTANCE.createElementContextParameter();
        String paramName = NameGenerator.getUniqueParameterName(partnerLink, "");
        param.setName(paramName);
        param.setDirection(ContextDirection.OUTPUT_LITERAL);
        param.getOperationNames().add(wsServiceOp.getName());
      }

      if (xsdElement != null) {
        String targetName = xsdElement.getTargetNamespace();
        String name = xsdElement.getName();
        QName qname = new QName(targetName, name);

        param.setContextElement(qname);
        if (wsServiceOp.getName() != null && !param.getOperationNames().contains(wsServiceOp.getName()))
        {
          param.getOperationNames().add(wsServiceOp.getName());
        }

        interfaceContext.getParameters().add(param);
        // Casting to `Reply` selects the overload that attaches the context variable to the reply.
        // Any other activity type throws ClassCastException here.
        createContextVariable(serviceDefinition, (Reply)opResActivity, portType, process, wsServiceOp, binding, xsdElement, param);
      } else {
        param.setContextElement(new QName(""));

        if (wsServiceOp.getName() != null)
        {
          param.getOperationNames().add(wsServiceOp.getName());
        }

        interfaceContext.getParameters().add(param);
        try
        {
          throw new Exception("Associated Output Context Element is NULL");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    ExtensionActivity act2 = buildBxActivity(migrationContextExt.getLogger(), flow, new StringBuilder().append(wsServiceOp.getName()).append("ProcessSetContextOut").toString(), "bw.internal.setContext", setContextActivity);

    // Unlike the input mapping, the template name gains "-input". For "getQuote": the param is
    // "getQuoteProcessGetContextOut", the template is "getQuoteProcessSetContextOut-input", and
    // the select is "$getQuoteProcessGetContextOut".
    String xsltDesign = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\">    <xsl:param name=\"%s\"/><xsl:template name=\"%s-input\" match=\"/\"><xsl:copy-of select=\"$%s\"/></xsl:template></xsl:stylesheet>";
    String finalXsltDesign = String.format(xsltDesign, new Object[] { new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextOut").toString(), new StringBuilder().append(wsServiceOp.getName()).append("ProcessSetContextOut").toString(), new StringBuilder().append(wsServiceOp.getName()).append("ProcessGetContextOut").toString() });

    BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)act2, finalXsltDesign, finalXsltDesign);

    Variable outputVariable2 = createVariable(process, xsdElement, new StringBuilder().append(wsServiceOp.getName()).append("ProcessSetContextOut").toString());

    ((ActivityExtension)act2).setInputVariable(outputVariable.getName());
    ((ActivityExtension)act2).setOutputVariable(outputVariable2.getName());

    process.getVariables().getChildren().add(outputVariable2);

    // Links get → set and then set → `opResActivity`; the reply's targets are replaced with the
    // second link.
    Link link = BPELFactory.eINSTANCE.createLink();
    link.setName(new StringBuilder().append(act.getName()).append("-to-").append(act2.getName()).toString());

    flow.getLinks().getChildren().add(link);

    Sources sources = BPELFactory.eINSTANCE.createSources();
    Source source = BPELFactory.eINSTANCE.createSource();
    source.setLink(link);
    sources.getChildren().add(source);
    act.setSources(sources);

    Targets targets = BPELFactory.eINSTANCE.createTargets();
    Target target = BPELFactory.eINSTANCE.createTarget();
    target.setLink(link);
    targets.getChildren().add(target);
    act2.setTargets(targets);

    Link toActlink = BPELFactory.eINSTANCE.createLink();
    toActlink.setName(new StringBuilder().append(act2.getName()).append("-to-").append(opResActivity.getName()).toString());

    flow.getLinks().getChildren().add(toActlink);

    Sources _sources = BPELFactory.eINSTANCE.createSources();
    Source _source = BPELFactory.eINSTANCE.createSource();
    _source.setLink(toActlink);
    _sources.getChildren().add(_source);
    act2.setSources(_sources);

    Targets _targets = BPELFactory.eINSTANCE.createTargets();
    Target _target = BPELFactory.eINSTANCE.createTarget();
    _target.setLink(toActlink);
    _targets.getChildren().add(_target);
    opResActivity.setTargets(_targets);

    // Records the chain under the operation name, after any input-side entries already listed
    // there.
    getCustomDiagram(migrationContextExt, process).addToActivityList(wsServiceOp.getName(), act.getName());
    getCustomDiagram(migrationContextExt, process).addToActivityList(wsServiceOp.getName(), act2.getName());
    getCustomDiagram(migrationContextExt, process).addToActivityList(wsServiceOp.getName(), opResActivity.getName());
  }
  
  /**
   * Builds the fault chain GetContext on the shared context service → SetContext(OUTPUT) →
   * `replyActivity` for one fault of an operation. One FAULT-direction context parameter per
   * operation collects every fault name that uses it. Unlike the output chain, nothing is linked
   * in front of the get activity.
   */
  public void buildFaultContext(ServiceDefinition serviceDefinition, OnMessage onMessage, PortType portType, org.eclipse.bpel.model.Process process, String faultName, Flow flow, PartnerLink partnerLink, Operation wsServiceOp, ContextBinding binding, IBw6MigrationContext migrationContextExt, Activity replyActivity)
  {
    if (binding.getContextResourceName().trim().isEmpty()) {
      setFaultContext(null);
      return;
    }

    // Same name derivation as the input and output builders.
    String jsvName = binding.getContextResourceName().substring(1).replace(".contextResource", "").trim();
    if(jsvName.contains("/")){
    	jsvName = jsvName.replace("/", ".");
    }
    jsvName = jsvName.replaceAll("\\s+", "-");
    if(jsvName.contains(".")){
    	jsvName = jsvName.replace(".", "-");
    }

    JobSharedVariable var = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(migrationContextExt.getProject(), jsvName);

    XSDElementDeclaration xsdElement = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(var);

    //null check if jsv may be in directories. These directories are shared modules in BW6
    if (xsdElement == null){
    	xsdElement = (XSDElementDeclaration)getXSDElement(migrationContextExt,jsvName);
    	if(jsvSharedModule)
    		jsvName=new StringBuilder().append("//").append(smName).append("//").append(jsvName).toString();
    }
    
    // Names include the fault, for example "getQuote" + "BadSymbol" →
    // "getQuoteBadSymbolProcessFaultGetContextOut".
    Variable outputVariable = createVariable(process, xsdElement, new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultGetContextOut").toString());

    process.getVariables().getChildren().add(outputVariable);

    GetContext getSharedVariableActivity = InternalactivitiesFactory.eINSTANCE.createGetContext();

    getSharedVariableActivity.setPartnerName("__BW_6_Shared_Context_Service_");
    getSharedVariableActivity.setOperationName(jsvName);

    ExtensionActivity act = buildBxActivity(migrationContextExt.getLogger(), flow, new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultGetContextOut").toString(), "bw.internal.getContext", getSharedVariableActivity);

    ((ActivityExtension)act).setOutputVariable(outputVariable.getName());

    SetContext setContextActivity = InternalactivitiesFactory.eINSTANCE.createSetContext();
    setContextActivity.setDirection(ActivityContextDirection.OUTPUT);

    if (process.getPartnerLinks() != null) {

      setContextActivity.setOperationName(wsServiceOp.getName());
      setContextActivity.setPartnerName(process.getPartnerLinks().getChildren().get(0).getName());

      InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
      if (interfaceContext == null)
      {
        interfaceContext = ExtensionsFactory.eINSTANCE.createInterfaceContext();
        partnerLink.addExtensibilityElement(interfaceContext);
      }
      // Only when an element is known does the code search for an existing FAULT parameter that
      // already lists this operation. With no element, `exists` stays false and a new parameter is
      // always created.
      boolean exists = false;
      ElementContextParameter contextParam = null;
      if (xsdElement != null) {
        for (Object o : interfaceContext.getParameters()) {
          if ((o instanceof ElementContextParameter)) {
            ElementContextParameter p = (ElementContextParameter)o;
            if ((p.getDirection().equals(ContextDirection.FAULT_LITERAL)) && 
              (p.getOperationNames().contains(wsServiceOp.getName()))) {
              exists = true;
              contextParam = p;
              break;
            }

          }

        }

      }

      // A matched parameter gains this fault name once. Repeated calls for different faults of the
      // same operation therefore share one parameter.
      if (contextParam != null) {
        if (!contextParam.getOperationNames().contains(wsServiceOp.getName()))
          contextParam.getOperationNames().add(wsServiceOp.getName());
        if (!contextParam.getFaultNames().contains(faultName)) {
         contextParam.getFaultNames().add(faultName);
        }
      }

      // A new FAULT parameter is typed by the element when known and gets its context variable
      // attached to `onMessage`. It then receives the operation and fault names before joining the
      // interface context.
      if (!exists) {
        ElementContextParameter param = ExtensionsFactory.eINSTANCE.createElementContextParameter();
        String paramName = NameGenerator.getUniqueParameterName(partnerLink, "");
        param.setName(paramName);
        param.setDirection(ContextDirection.FAULT_LITERAL);

        if (xsdElement != null) {
          String targetName = xsdElement.getTargetNamespace();
          String localPart = xsdElement.getName();
          QName qname = new QName(targetName, localPart);

          param.setContextElement(qname);

          createContextVariable(serviceDefinition, onMessage, portType, process, wsServiceOp, binding, xsdElement, param);
        } else {
          param.setContextElement(new QName(""));
          try
          {
            throw new Exception("Associated Fault Context Element is NULL");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        param.getOperationNames().add(wsServiceOp.getName());
        param.getFaultNames().add(faultName);
        interfaceContext.getParameters().add(param);
      }

    }

    // The mapping follows the output pattern with fault-qualified names. The param is the get
    // activity's name, and the template is the set activity's name plus "-input".
    ExtensionActivity act2 = buildBxActivity(migrationContextExt.getLogger(), flow, new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultSetContextOut").toString(), "bw.internal.setContext", setContextActivity);

    String xsltDesign = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\">    <xsl:param name=\"%s\"/><xsl:template name=\"%s-input\" match=\"/\"><xsl:copy-of select=\"$%s\"/></xsl:template></xsl:stylesheet>";
    String finalXsltDesign = String.format(xsltDesign, new Object[] { new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultGetContextOut").toString(), new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultSetContextOut").toString(), new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultGetContextOut").toString() });

    BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)act2, finalXsltDesign, finalXsltDesign);

    Variable outputVariable2 = createVariable(process, xsdElement, new StringBuilder().append(wsServiceOp.getName()).append(faultName).append("ProcessFaultSetContextOut").toString());

    ((ActivityExtension)act2).setInputVariable(outputVariable.getName());
    ((ActivityExtension)act2).setOutputVariable(outputVariable2.getName());

    process.getVariables().getChildren().add(outputVariable2);

    Link link = BPELFactory.eINSTANCE.createLink();
    link.setName(new StringBuilder().append(act.getName()).append("-to-").append(act2.getName()).toString());

    flow.getLinks().getChildren().add(link);

    Sources sources = BPELFactory.eINSTANCE.createSources();
    Source source = BPELFactory.eINSTANCE.createSource();
    source.setLink(link);
    sources.getChildren().add(source);
    act.setSources(sources);

    Targets targets = BPELFactory.eINSTANCE.createTargets();
    Target target = BPELFactory.eINSTANCE.createTarget();
    target.setLink(link);
    targets.getChildren().add(target);
    act2.setTargets(targets);

    // The second link makes `replyActivity` wait on the set activity, replacing that reply's
    // targets.
    Link toActlink = BPELFactory.eINSTANCE.createLink();
    toActlink.setName(new StringBuilder().append(act2.getName()).append("-to-").append(replyActivity.getName()).toString());

    flow.getLinks().getChildren().add(toActlink);

    Sources _sources = BPELFactory.eINSTANCE.createSources();
    Source _source = BPELFactory.eINSTANCE.createSource();
    _source.setLink(toActlink);
    _sources.getChildren().add(_source);
    act2.setSources(_sources);

    Targets _targets = BPELFactory.eINSTANCE.createTargets();
    Target _target = BPELFactory.eINSTANCE.createTarget();
    _target.setLink(toActlink);
    _targets.getChildren().add(_target);
    replyActivity.setTargets(_targets);

    // The diagram key puts the fault name first, for example "BadSymbolgetQuote". This keeps fault
    // chains apart from the operation's own list.
    getCustomDiagram(migrationContextExt, process).addToActivityList(new StringBuilder().append(faultName).append(wsServiceOp.getName()).toString(), act.getName());
    getCustomDiagram(migrationContextExt, process).addToActivityList(new StringBuilder().append(faultName).append(wsServiceOp.getName()).toString(), act2.getName());
    getCustomDiagram(migrationContextExt, process).addToActivityList(new StringBuilder().append(faultName).append(wsServiceOp.getName()).toString(), replyActivity.getName());
  }
  
  /**
   * Ensures a process variable for this service, port type, operation and direction, then binds
   * the parameter to it through a new `ActivityContext`. That context is attached to whichever of
   * `onMessage` and `resActivity` is non-null. Example name: service "Svc", port type "QuotePT",
   * operation "getQuote" → "Service.SvcQuotePT-getQuote-" followed by the direction literal.
   */
  private void createContextVariable(ServiceDefinition serviceDefinition, OnMessage onMessage, Reply resActivity, PortType portType, org.eclipse.bpel.model.Process process, Operation oper, ContextBinding binding, XSDElementDeclaration xsdElement, ElementContextParameter param)
  {
    String variableName = new StringBuilder().append("Service.").append(serviceDefinition.getName()).append(portType.getQName().getLocalPart())
      .append("-").append(oper.getName()).append("-").append(param.getDirection().getLiteral()).toString();

    // The variable is reused when it already exists, so repeated calls for the same service, port,
    // operation and direction share one variable.
    Variable contextVariable = BWProcessHelper.INSTANCE.getVariable(process, variableName);
     if (contextVariable == null) {
      contextVariable = BWProcessBuilder.INSTANCE.createVariable(process, variableName, xsdElement, true);
      process.getVariables().getChildren().add(contextVariable);
    }

    // A fresh `ActivityContext` is created on every call, even when the variable was reused.
    ActivityContext activityContext = ExtensionsFactory.eINSTANCE.createActivityContext();
     if (onMessage != null) {
      onMessage.getExtensibilityElements().add(activityContext);
    }
    if (resActivity != null) {
      resActivity.getExtensibilityElements().add(activityContext);
    }

    // An existing context variable for this parameter is updated in place; otherwise a new one is
    // added to the context.
    ActivityContextVariable activityContextVariable = BWProcessBuilder.INSTANCE.getActivityContextVariable(activityContext, param, variableName);
     if (activityContextVariable == null) {
      activityContextVariable = ExtensionsFactory.eINSTANCE.createActivityContextVariable();
       activityContextVariable.setParameter(param);
      activityContextVariable.setVariableName(contextVariable.getName());
      activityContext.getContextVariables().add(activityContextVariable);
    } else {
      activityContextVariable.setParameter(param);
      activityContextVariable.setVariableName(contextVariable.getName());
    }
  }
  
  /**
   * Overload for the request side: the context goes on the `OnMessage` only.
   */
  private void createContextVariable(ServiceDefinition serviceDefinition, OnMessage onMessage, PortType portType, org.eclipse.bpel.model.Process process, Operation oper, ContextBinding binding, XSDElementDeclaration xsdElement, ElementContextParameter param)
  {
    createContextVariable(serviceDefinition, onMessage, null, portType, process, oper, binding, xsdElement, param);
  }

  /**
   * Overload for the reply side: the context goes on the `Reply` only. Callers pick it by passing
   * a `Reply`-typed argument.
   */
  private void createContextVariable( ServiceDefinition serviceDefinition,Reply resActivity, PortType portType, org.eclipse.bpel.model.Process process, Operation oper, ContextBinding binding, XSDElementDeclaration xsdElement, ElementContextParameter param)
  {
    createContextVariable(serviceDefinition, null, resActivity, portType, process, oper, binding, xsdElement, param);
  }

  /**
   * Returns the process's variable of this name, or creates one typed by `xsdElement`. The caller
   * is responsible for adding it to the process's variable list.
   */
  public Variable createVariable(org.eclipse.bpel.model.Process process, XSDElementDeclaration xsdElement, String varName)
  {
    Variable variable = BWProcessHelper.INSTANCE.getVariable(process, varName);

    if (variable == null) {
      variable = BWProcessBuilder.INSTANCE.createVariable(process, varName, xsdElement, true);
    }

    return variable;
  }
  
  /**
   * Builds a variable whose element type is taken from a schema already present in the resource
   * set. It also adds an XSD import of that schema to the process unless an equal import exists.
   * The context must be an `IBw6MigrationContext` for the import check.
   */
  private static Variable createVariableFromTypeRef(IMigrationContextExtension context, org.eclipse.bpel.model.Process process, String activityName, String variableName, URI schemaUri)
  {
    String processName = process.getName();

    Variable variable = BPELFactory.eINSTANCE.createVariable();
    variable.setName(variableName);
    try
    {
      ResourceSet resourceSet = context.getResourceSet();
      // Passing false means the schema is not loaded here. An unloaded URI returns a variable that
      // has a name but no element.
      Resource schemaResource = resourceSet.getResource(schemaUri, false);
      if (schemaResource != null) {
        EList<?> contents = schemaResource.getContents();

        if (contents.size() > 0) {
          XSDSchema xsdSchema = (XSDSchema)contents.get(0);

          Import processImport = BPELFactory.eINSTANCE.createImport();
          processImport.setNamespace(xsdSchema.getTargetNamespace());

          context.getLogger().debug(new StringBuilder().append("========Service Context Variable Type Reference SchemaUri lastSegment():").append(schemaUri.lastSegment()).toString());
          // Only the file name of the schema URI is used as the import location, so the schema is
          // expected to sit beside the process.
          processImport.setLocation(schemaUri.lastSegment());

          processImport.setImportType("http://www.w3.org/2001/XMLSchema");

          ProcessImportHelper.setShouldUseLocation(processImport, true);

          if (!Bw6ProcessBuilderUtils.importExists((IBw6MigrationContext)context, process, processImport)) {
            (process.getImports()).add(processImport);
          }

          // The element name is the NCName-compliant process name followed by the mangled activity
          // name, with "bogusroot" used when the result is empty.
          String elemName = new StringBuilder().append(NCNameUtils.makeNCNameCompliant(processName)).append(OutputBindingRunner.mangleActivityName(activityName)).toString();
          if ((elemName == null) || (elemName.equals(""))) {
            elemName = "bogusroot";
          }

          XSDElementDeclaration elem = xsdSchema.resolveElementDeclaration(elemName);
          variable.setXSDElement(elem);
        }
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }

    return variable;
  }
  
  /**
   * Starts a repository walk at the root "/" looking for the context resource whose URI equals
   * `filePath`. A failure to get the root is printed and ends the walk.
   */
  private void traverse(IBw6MigrationContext migrationCtx, RepoAgent repoAgent, String filePath)
  {
    String targetProjectDir = migrationCtx.getTargetProjectDir();
    try
    {
      VFile vFile = repoAgent.getVFileFactory().get("/");
      traverseSharedResources(migrationCtx, repoAgent, targetProjectDir, vFile, filePath);
    } catch (ObjectRepoException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Iterates the top-level children only; deeper levels are handled by `traverseSharedResource`.
   * An error in one child is logged, and the remaining children are still visited.
   */
  private void traverseSharedResources(IMigrationContext migrationContext, RepoAgent repoAgent, String bw6ProjLoc, VFile vFile, String filePath)
  {
    if ((vFile == null) || (!(vFile instanceof VFileDirectory))) {
      return;
    }
    try
    {
      VFileDirectory cvFileDir = (VFileDirectory)vFile;

      Iterator<?> itChildren = cvFileDir.getChildren();
      while (itChildren.hasNext()) {
        VFile currentFile = (VFile)itChildren.next();
        try {
          traverseSharedResource(migrationContext, bw6ProjLoc, repoAgent, currentFile, filePath);
        } catch (Exception e) {
          migrationContext.getLogger().error(e.getLocalizedMessage(), e);
        }

      }
    }
    catch (Exception e)
    {
      migrationContext.getLogger().error(e.getLocalizedMessage(), e);
    }
  }
  
  /**
   * Recursively visits a repository entry, re-resolving it through the factory by its URI.
   * Directories recurse into their children. A file is processed only if it is not assigned to a
   * shared module or marked do-not-migrate, has the "contextResource" extension (compared ignoring
   * case), and has a URI exactly equal to `filePath`.
   */
  private void traverseSharedResource(IMigrationContext migrationCtx, String bw6ProjLoc, RepoAgent agent, VFile vFile, String filePath)
    throws Exception
  {
    VFile cvFile = agent.getVFileFactory().get(new VPath(vFile.getURI()));

    if ((cvFile instanceof VFileDirectory)) {
      VFileDirectory cvFileDir = (VFileDirectory)cvFile;
      Iterator<?> itChildren = cvFileDir.getChildren();
      while (itChildren.hasNext()) {
        VFile currentFile = (VFile)itChildren.next();
        traverseSharedResource(migrationCtx, bw6ProjLoc, agent, currentFile, filePath);
      }
      return;
    }

    if ((cvFile instanceof VFile)) {
      // Module assignments come from the migration resources in the vault. A file without an entry
      // is treated as belonging to the current project.
      MigrationResources resources = ((IBw6MigrationContext)migrationCtx).getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), MigrationResources.class);
      MigrationResources.ModuleResource resource = resources.getResource2Module().get(vFile.getURI());
      if ((resource != null) && (
        (resource.isInSharedModule()) || (resource.isDoNotMigrate()))) {
        return;
      }

      // The target path is the project location plus the NCName-compliant repository path.
      String bw6ResUri = new StringBuilder().append(bw6ProjLoc).append("/").append(NCNameUtils.makeFilePathNCNameCompliant(cvFile.getURI())).toString();
      String fileExtension = Bw6MigratorUtils.getFileExtension(vFile.getURI());
      if ((fileExtension.equalsIgnoreCase("contextResource")) && (cvFile.getURI().equals(filePath))) {
        // Stores the extracted schema content in `sharedContextContent`, where
        // `getSharedContextContent` returns it; null when no schema could be extracted.
        sharedContextContent = findContextResourceSchema(migrationCtx, cvFile, bw6ResUri);
        setSharedContextContent(sharedContextContent);
      }
    
    }
  }
  
  /**
   * Returns null unless a shared-resource migrator is registered for the file's extension. It
   * parses the resource and builds its config properties. It then computes the target path,
   * creates the parent directory, and registers the file's global variables. Finally it returns
   * whatever `getSchemaContent` extracts; failures are logged and yield null.
   */
  private XSDSchemaContent findContextResourceSchema(IMigrationContext migrationContext, VFile vFile, String bw6ResUri)
  {
    IBw5xSharedResourceTypeMigratorRegistry sharedResourceTypeRegistry = Bw5xSharedResourceTypeMigratorRegistry.getInstance();
    String sharedResourceURI = vFile.getURI();
    String fileExtension = Bw6MigratorUtils.getFileExtension(sharedResourceURI);

    IBw5xSharedResourceTypeMigrator sharedResourceMigrator = sharedResourceTypeRegistry.getSharedResourceTypeMigrator(fileExtension);
    if (sharedResourceMigrator != null) {
      migrationContext.getLogger().debug(new StringBuilder().append("Found Migrator for fileExtension").append(fileExtension).append("  ").append(sharedResourceMigrator).toString());
    }
    else {
      return null;
    }
    XiNode sharedResource = null;
    ConfigProps configProps = null;
    try {
      // A parse failure is only logged; the method continues with a null resource node.
      sharedResource = loadSharedResourceAsXiNode(migrationContext, vFile);
    } catch (Exception ex) {
      migrationContext.getLogger().error(ex.getMessage());
    }
    configProps = buildSharedResourceConfigProps(sharedResourceURI);
    try
    {
      // Dots before the extension become underscores. Example: "/Shared/ctx.v1.contextResource" →
      // stem "/Shared/ctx.v1" → "/Shared/ctx_v1.contextResource".
      String sharedResourceNewURI = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));

      sharedResourceURI = new StringBuilder().append(sharedResourceNewURI.replace(".", "_")).append(".").append(fileExtension).toString();
      String sharedResUri = new StringBuilder().append(migrationContext.getTargetProjectDir()).append("/").append(NCNameUtils.makeFilePathNCNameCompliant(sharedResourceURI)).toString();

      // Backslashes become forward slashes so the lastIndexOf("/") splits below work on
      // Windows-style paths.
      sharedResUri = sharedResUri.replace("\\", "/");
      bw6ResUri = bw6ResUri.replace("\\", "/");
      String resName;
      if (sharedResUri.indexOf("/") != -1)
      {
        // Creates the parent directory so the schema file written later in this flow has somewhere
        // to go.
        new File(sharedResUri.substring(0, sharedResUri.lastIndexOf("/"))).mkdirs();
        resName = sharedResourceURI;
        // `resName` is the last path segment without its extension, for example
        // "/Shared/ctx_v1.contextResource" → "ctx_v1"; a path without a slash keeps everything
        // before the extension.
        if (sharedResourceURI.indexOf("/") != -1)
          resName = sharedResourceURI.substring(sharedResourceURI.lastIndexOf("/") + 1, sharedResourceURI.lastIndexOf("."));
        else {
          resName = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));
        }

      }
      else
      {
        resName = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));
      }

      String resNcName = NCNameUtils.makeNCNameCompliant(resName);
      String packageQName = sharedResourceURI.substring(0, sharedResourceURI.lastIndexOf("."));
      packageQName = NCNameUtils.makeNCNameCompliant(packageQName).replace("/", ".");
      // Registers the global variables that this resource file uses, through a mapper bound to the
      // migration context.
      GVToCPMapper mapper = new GVToCPMapper((IBw6MigrationContext)migrationContext);
      mapper.addGVsforSRFile(vFile);

      return getSchemaContent(migrationContext, sharedResUri, resName, resNcName, packageQName, configProps, sharedResource);

    }
    catch (UnSupportedMigrationException unSupportedMigEx)
    {
      // An unsupported-migration error is logged and the method returns null. Any other Throwable
      // is printed, logged, and also yields null.
      ILogger logger = migrationContext.getLogger();
      logger.error(unSupportedMigEx.getLocalizedMessage(), unSupportedMigEx);
    } catch (Throwable ex) {
      ex.printStackTrace();
      ILogger logger = migrationContext.getLogger();
      logger.error(ex.getLocalizedMessage(), ex);
    }
    return null;
  }
  
  /**
   * Parses a repository file into an XML node tree read as UTF-8. A file streamed from an import
   * is read through its own stream; any other file is opened from its full URI on disk. Returns
   * null for a null file or when an import stream cannot be opened.
   */
  private XiNode loadSharedResourceAsXiNode(IMigrationContext context, VFile vFile)
    throws SAXException, IOException
  {
    if (vFile == null) return null;
    InputStream inputStream = null;
    if ((vFile instanceof ImportVFileStream)) {
      try {
        inputStream = ((ImportVFileStream)vFile).getInputStream();
      } catch (Exception e) {
        // A failed import stream is printed; inputStream stays null, so the method returns null.
        e.printStackTrace();
      }
    } else {
      String uri = vFile.getFullURI();
      File file = new File(uri);
      inputStream = new FileInputStream(file);
    }

    if (inputStream != null) {
      try {
        DefaultXiParser parser = (DefaultXiParser)XiParserFactory.newInstance();

        Reader reader = new InputStreamReader(inputStream, "UTF-8");
        InputSource is = new InputSource(reader);
        XiNode sharedResource = parser.parse(is);

        return sharedResource;
      } finally {
        // The stream is closed in finally, so a parse failure still releases the file before the
        // exception propagates.
        inputStream.close();
      }
    }
    return null;
  }
  
  /**
   * Wraps the config-props provider chosen for this resource URI by the BW5 shared-resource
   * provider factory.
   */
  private ConfigProps buildSharedResourceConfigProps(String sharedResourceURI)
  {
    BW5SharedResourceConfigPropsProviderFactory bw5SharedResourceConfigPropsProviderFactory = new BW5SharedResourceConfigPropsProviderFactory();

    ConfigPropsProvider configPropsProvider = bw5SharedResourceConfigPropsProviderFactory.getProviderFor(sharedResourceURI);

    ConfigProps configProps = new ConfigPropsImpl(configPropsProvider);

    return configProps;
  }
  
  /**
   * Tries the schema embedded in the resource first. Only when that yields nothing does it resolve
   * an element referenced through an import.
   */
  public XSDSchemaContent getSchemaContent(IMigrationContext context, String uri, String displayName, String systemName, String qName, ConfigProps configProps, XiNode sharedResource)
    throws UnSupportedMigrationException
  {
    Object o = migrateSchema(context, uri, sharedResource, "http://tns.tibco.com/bw/contextresource", "contextResource");
    if (o == null) {
      o = getExternalSchemaElement(context, sharedResource);
    }
    return (XSDSchemaContent)o;
  }
  
  /**
   * Extracts an inline schema from BWSharedResource/config/xsdString and writes it beside the
   * resource as an .xsd file, with a namespace made of `ns`, "/" and a random UUID, so every call
   * produces a different namespace. It then loads that file and returns its sole top-level
   * component, or null when there is no inline schema or the schema has more or fewer than one
   * top-level component.
   */
  public XSDSchemaContent migrateSchema(IMigrationContext context, String uri, XiNode sharedResource, String ns, String fileExtension)
  {
    XiNode resourceNode = XiChild.getChild(sharedResource, new ExpandedName("BWSharedResource"));
    XiNode configNode = XiChild.getChild(resourceNode, new ExpandedName("config"));
    XiNode ncNode = XiChild.getChild(configNode, new ExpandedName("xsdString"));
    String schemaUri = null;
    // An xsdString with no child holds no inline schema. Null here lets `getSchemaContent` try the
    // external reference instead.
    if ((ncNode == null) || (XiChild.getFirstChild(ncNode) == null)) {
      return null;
    }

    XiNode schemaNode = XiChild.getFirstChild(ncNode);
    String namespaceUri = new StringBuilder().append(ns).append("/").append(UUID.randomUUID().toString()).toString();

    // Cuts the path at the last ".contextResource", removes every space in the whole path, and
    // appends ".xsd". Example: "C:/ws/Shared/My Ctx.contextResource" → "C:/ws/Shared/MyCtx.xsd".
    schemaUri = uri.substring(0, uri.lastIndexOf(new StringBuilder().append(".").append(fileExtension).toString()));
    schemaUri = schemaUri.replace(" ", "");
    schemaUri = new StringBuilder().append(schemaUri).append(".xsd").toString();
    MigrationUtils.writeSharedResourceEmbeddedSchema(context, schemaUri, namespaceUri, sharedResource, schemaNode);

    ResourceSet resourceSet = context.getResourceSet();

    // Passing true loads the file just written into the shared resource set.
    XSDResourceImpl resource = (XSDResourceImpl)resourceSet.getResource(URI.createFileURI(schemaUri), true);

    if ((resource.getContents().isEmpty()) || (!(resource.getContents().get(0) instanceof XSDSchema))) {
      return null;
    }

    XSDSchema xsdSchema = (XSDSchema)resource.getContents().get(0);

    EList<?> contents = xsdSchema.getContents();

    // Exactly one top-level component is required; any other count returns null.
    if ((contents != null) && (contents.size() == 1))
    {
      return (XSDSchemaContent)contents.get(0);
    }

    return null;
  }
  
  /**
   * Resolves the element named by xsdString's "ref" attribute, or "wsMsgRef" when "ref" is absent.
   * It resolves the prefix through the resource node's namespace declarations and picks the import
   * whose namespace matches. It then loads that import's schemaLocation under the target project
   * directory and looks the name up in an XSD or in a WSDL's embedded schema. Any missing piece
   * yields null.
   */
  public XSDElementDeclaration getExternalSchemaElement(IMigrationContext context, XiNode sharedResource)
  {
    XiNode resourceNode = XiChild.getChild(sharedResource, new ExpandedName("BWSharedResource"));
    XiNode configNode = XiChild.getChild(resourceNode, new ExpandedName("config"));
    XiNode ncNode = XiChild.getChild(configNode, new ExpandedName("xsdString"));

    if (ncNode == null) return null; 
    XiNode refAttr = ncNode.getAttribute(new ExpandedName("ref"));
    if (refAttr == null)
    {
      refAttr = ncNode.getAttribute(new ExpandedName("wsMsgRef"));
    }
    if (refAttr != null)
    {
      // The first import is the default, kept when no import's namespace matches the referenced
      // prefix.
      XiNode importNode = XiChild.getChild(resourceNode, new ExpandedName("import"));
      if (importNode != null)
      {
        String elmQName = refAttr.getStringValue();
        // Splits at the last colon: "tns:Order" gives prefix "tns" and name "Order". The value
        // must contain a colon, because substring(0, -1) throws.
        int prefixIndex = elmQName.lastIndexOf(":");

        String elmPrefix = elmQName.substring(0, prefixIndex);
        String elmName = elmQName.substring(prefixIndex + 1);

        NamespaceImporter nsimporter = NamespaceManipulationUtils.createNamespaceImporter(resourceNode);

        String targetNs = null;
        try {
          // An unknown prefix is ignored. `targetNs` stays null, nothing matches it, and the first
          // import is used.
          targetNs = nsimporter.getNamespaceURIForPrefix(elmPrefix);
        } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
        }
        // pick the import whose namespace matches the referenced element's prefix
        Iterator citr = XiChild.getIterator(resourceNode, new ExpandedName("import"));
        while (citr.hasNext()) {
          XiNode node = (XiNode)citr.next();
          Attribute nsAttr = (Attribute)node.getAttribute(new ExpandedName("namespace"));
          // Namespaces are compared ignoring case.
          if (nsAttr != null && nsAttr.getStringValue().equalsIgnoreCase(targetNs)) {
            importNode = node;
            break;
          }
        }

        // The schemaLocation, made XSD-NCName compliant, is joined to the target project directory
        // without adding a separator.
        XiNode schemaLocNode = importNode.getAttribute(new ExpandedName("schemaLocation"));
        String relativeSchemaLoc = schemaLocNode.getStringValue();
        String schemaUri = new StringBuilder().append(context.getTargetProjectDir()).append(NCNameUtils.makeNCNameCompliantXSD(relativeSchemaLoc)).toString();

        ResourceSet resourceSet = context.getResourceSet();
        Resource _resource = resourceSet.getResource(URI.createFileURI(schemaUri), true);
        // For an XSD file the element is looked up by local name, for example "Order".
        if ((_resource instanceof XSDResourceImpl)) {
          XSDResourceImpl resource = (XSDResourceImpl)_resource;
          if ((resource.getContents().isEmpty()) || (!(resource.getContents().get(0) instanceof XSDSchema)))
          {
            return null;
          }

          XSDSchema xsdSchema = (XSDSchema)resource.getContents().get(0);

          EList<?> contents = xsdSchema.getContents();

          if ((contents != null) && (elmName != null))
          {
            return xsdSchema.resolveElementDeclaration(elmName);
          }

          return null;
        }

        // For a WSDL file, only the first schema found in its types section is used, whatever its
        // namespace.
        if ((_resource instanceof WSDLResourceImpl)) {
          WSDLResourceImpl resource = (WSDLResourceImpl)_resource;
          Definition def = resource.getDefinition();
          Types types = def.getTypes();
          if (types != null) {
            List<?> typesList = types.getExtensibilityElements();
            if ((typesList != null) && (typesList.size() > 0)) {
              for (Object elem : typesList) {
                if ((elem instanceof XSDSchemaExtensibilityElementImpl))
                {
                  XSDSchema xsdSchema = ((XSDSchemaExtensibilityElementImpl)elem).getSchema();
                  EList<?> contents = xsdSchema.getContents();

                  if ((contents != null) && (elmName != null)) {
                    return xsdSchema.resolveElementDeclaration(elmName);
                  }
                }
              }

            }

          }

          return null;
        }

        // A resource that is neither XSD nor WSDL gives no element.
        return null;
      }
    }

    return null;
  }
  
  /**
   * Adds a named extension activity to the flow before filling it from the BW6 activity model
   * under the given type id. If filling fails, the error is printed and the activity stays in the
   * flow.
   */
  private ExtensionActivity buildBxActivity(ILogger logger, Flow flow, String activityName, String bw6ActivityTypeId, EObject bw6Act)
  {
    ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
    bxActivity.setName(activityName);
    (flow.getActivities()).add(bxActivity);
    try {
      BWProcessBuilder.INSTANCE.createBxActivity(activityName, bw6Act.eClass(), bw6ActivityTypeId, bxActivity, bw6Act);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return bxActivity;
  }
  
  /**
   * Gets the per-process diagram from the vault map under CUSTOM_DIAGRAM, creating the map and the
   * diagram on first use. Diagrams are keyed by process name, so processes with equal names share
   * one diagram.
   */
  public CustomDiagram.ServiceAgentCustomDiagram getCustomDiagram(IBw6MigrationContext migrationContextExt, org.eclipse.bpel.model.Process process)
  {
    Map<String, CustomDiagram> diagramMap = migrationContextExt.getResourceFromVault(EMigrationResourceType.CUSTOM_DIAGRAM, EMigrationResourceType.CUSTOM_DIAGRAM.toString(), Map.class);
     if (diagramMap == null) {
      diagramMap = new HashMap();
       migrationContextExt.addResourceToVault(EMigrationResourceType.CUSTOM_DIAGRAM, EMigrationResourceType.CUSTOM_DIAGRAM.toString(), diagramMap);
     }

    CustomDiagram.ServiceAgentCustomDiagram diagram = null;
     if (!diagramMap.containsKey(process.getName()))
    {
      diagram = new CustomDiagram.ServiceAgentCustomDiagram();
       diagramMap.put(process.getName(), diagram);
     }
     // The entry is cast to the service-agent diagram type, so another diagram type stored under
     // the same process name would throw ClassCastException.
     diagram = (CustomDiagram.ServiceAgentCustomDiagram)diagramMap.get(process.getName());
     return diagram;
   }
  
  /**
   * Keys are operation names, or fault name followed by operation name, each mapped to activity
   * names in the order the build methods added them.
   */
  public Map<String, List<String>> getCustomDiagramActivityList(IBw6MigrationContext migrationContextExt, org.eclipse.bpel.model.Process process)
  {
    return getCustomDiagram(migrationContextExt, process).getActivityList();
  }

  /**
   * Returns null until the traversal has processed the matching context resource.
   */
  public XSDSchemaContent getSharedContextContent() {
    return sharedContextContent;
  }

  public void setSharedContextContent(XSDSchemaContent sharedContextContent) {
    this.sharedContextContent = sharedContextContent;
  }

  /**
   * The context-binding getters return what `processEndPointBindings` last recorded, or null after
   * a build method met a blank resource name.
   */
  public ContextBinding getInputContext() {
    return inputContext;
  }

  public void setInputContext(ContextBinding inputContext) {
    this.inputContext = inputContext;
  }

  public ContextBinding getOutputContext() {
    return outputContext;
  }

  public void setOutputContext(ContextBinding outputContext) {
    this.outputContext = outputContext;
  }

  public ContextBinding getFaultContext() {
    return faultContext;
  }

  public void setFaultContext(ContextBinding faultContext) {
    this.faultContext = faultContext;
  }
}
