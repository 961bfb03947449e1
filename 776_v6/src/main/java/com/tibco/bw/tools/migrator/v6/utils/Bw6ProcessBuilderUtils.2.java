package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.GVToCPMapper;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.SignalInActivityInputXslMappingConverter;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDSchemaBuildingTools;

public class Bw6ProcessBuilderUtils
{

   public static void migrateSignalInMappingToConversationInitiate(IBw6MigrationContext context,
                                                                   ProcessReport groupReport,
                                                                   ActivityReport activityReport,
                                                                   Activity activity,
                                                                   IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
                                                                   String resourceType, CorrelationSet correlationSet)
   {
      // Used when the correlation set has no properties. Otherwise the first property's name
      // becomes the element name in the mapping.
      String correlationKey = "Key";

      //Get the first property  defined on the correlation
      EList<Property> properties = correlationSet.getProperties();
      if(properties.size() > 0)
      {
         Property property = properties.get(0);
         correlationKey = property.getName();
      }

      ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
      TemplateBinding tb = activityDefinition.getInputBinds();
      if(tb != null)
      {
         org.eclipse.bpel.model.Process process = context.get6xProcess();
         Binding[] inputBindings = tb.getChildren();
         if(inputBindings != null && inputBindings.length > 0)
         {
            for(Binding inputBinding : inputBindings)
            {
               Binding[] keyBindings = inputBinding.getChildren();
               if(keyBindings.length == 0)
               {
                  migrateSignalInMappingToConversationInitiateTrue(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                                   resourceType, correlationKey, tb, process);
               }
               else
               {
                  boolean keyBindingExists = false;

                  for(Binding keyBinding : keyBindings)
                  {
                     ExpandedName keyBindExName = keyBinding.getName();
                     if(keyBindExName != null)
                     {
                        String keyBindName = keyBindExName.getLocalName();
                        // A processTimeout child does not count as a key binding. If it is the
                        // only kind of child, the literal "true" mapping is used instead.
                        if(keyBindName != null && !keyBindName.equals("processTimeout"))
                        {
                           keyBindingExists = true;

                           // Remove input bindings 
                           tb.removeAllChildren();
                           
                           //Remove the first child of the input binding
                           inputBinding.removeChild(0);
                           
                           // An empty string means no prefix is applied to the Key formulas in the
                           // recursion.
                           String forEachFormula = "";
                           if(inputBinding instanceof ForEachBinding)
                           {
                              forEachFormula =  inputBinding.getFormula();
                           }
                           // Each key binding other than processTimeout clears tb again before
                           // recursing, so tb ends up holding only the bindings added for the last
                           // matching key binding. The mapping converter also runs once per match.
                           migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                                           resourceType, correlationKey, tb, process, keyBinding,
                                                                           forEachFormula);
                        }
                     }
                  }
                  if(!keyBindingExists)
                  {
                     migrateSignalInMappingToConversationInitiateTrue(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                                      resourceType, correlationKey, tb, process);
                  }
               }
            }
         }
         else
         {
            migrateSignalInMappingToConversationInitiateTrue(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                             resourceType, correlationKey, tb, process);
         }

         // if we have not populated any bindings just populate with required binding
         if(!tb.hasChildren())
         {
            Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
            EList definitions = bxTypes.getDefinitions();
            if(definitions != null && definitions.size() > 0)
            {
               // Only the first definition is used; its target namespace qualifies the generated
               // Key element.
               Definition definition = (Definition) definitions.get(0);
               if(definition != null)
               {
                  ElementBinding keyElemBinding = new ElementBinding(tb.getElementInfo(),
                                                                     ExpandedName.makeName(definition.getTargetNamespace(),
                                                                                           "Key"));
                  keyElemBinding.setLiteralName(ExpandedName.makeName(definition.getTargetNamespace(),
                                                                      "Key"));
                  ValueOfBinding keyElemValueBinding = new ValueOfBinding(tb.getElementInfo());
                  // This is an XPath string literal, so the key always evaluates to the text true.
                  keyElemValueBinding.setFormula("\"true\"");
                  keyElemBinding.addChild(keyElemValueBinding);
                  tb.addChild(keyElemBinding);
                  SignalInActivityInputXslMappingConverter mappingConverter = new SignalInActivityInputXslMappingConverter();
                  mappingConverter.convert(context, groupReport, activityReport, activity, signatureChangeInfo,
                                           createSignalInIntialMappingInput(context), resourceType);
               }
            }
         }
      }
   }

   /**
    * Walks one binding subtree. An element binding whose local name is "Key", in any case, is
    * renamed to the correlation key and added directly to tb. Every other binding is stripped of
    * its children, and each child is processed in turn. The stripped parent is never added, so
    * wrapper elements vanish and only Key elements are lifted to the top of tb.
    */
   private static void migrateSignalInMappingToConversationInitiate(IBw6MigrationContext context,
                                                                    ProcessReport groupReport,
                                                                    ActivityReport activityReport,
                                                                    Activity activity,
                                                                    IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
                                                                    String resourceType, String correlationKey,
                                                                    TemplateBinding tb, org.eclipse.bpel.model.Process process,
                                                                    Binding binding, String forEachFormula)
   {
      Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
      Definition definition = null;
      EList definitions = bxTypes.getDefinitions();
      if(definitions != null && definitions.size() > 0)
      {
         definition = (Definition) definitions.get(0);
      }
      if(binding != null)
      {
         GVToCPMapper mapper = new GVToCPMapper(context);
         mapper.addGVsforBinding(binding, process);
      }
      ExpandedName keyExName = binding.getName();
      if(binding instanceof ElementBinding)
      {
         if(keyExName != null && keyExName.getLocalName().equalsIgnoreCase("Key"))
         {
            if(process != null && definition != null)
            {
               ((ElementBinding) binding).setLiteralName(ExpandedName.makeName(definition.getTargetNamespace(),
                                                                               correlationKey));
            }
            else
            {
               ((ElementBinding) binding).setLiteralName(ExpandedName.makeName(keyExName.getNamespaceURI(),
                                                                               correlationKey));
            }
            // Prefix the child value-of formulas with the for-each formula, if present
            if(forEachFormula != null && !forEachFormula.equals(""))
            {
               Binding[] cbindings = binding.getChildren();
               for(Binding cbinding : cbindings)
               {
                  if(cbinding instanceof ValueOfBinding)
                  {
                     ValueOfBinding valueOfBinding = (ValueOfBinding) cbinding;
                     // For example, the for-each formula "$Start/items" and the child formula "id"
                     // give "$Start/items/id".
                     valueOfBinding.setFormula(forEachFormula + "/" + valueOfBinding.getFormula());
                  }
               }
            }
            // Add these bindings to the template binding 
            tb.addChild(binding);
            SignalInActivityInputXslMappingConverter mappingConverter = new SignalInActivityInputXslMappingConverter();
            mappingConverter.convert(context, groupReport, activityReport, activity, signatureChangeInfo,
                                     createSignalInIntialMappingInput(context), resourceType);
         }
         else
         {
            Binding[] cbindings = binding.getChildren();
            // The children are saved before the parent is cleared, so each can still be recursed
            // into and may be re-attached under tb.
            binding.removeAllChildren();
            for(Binding cbinding : cbindings)
            {
               migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                               resourceType, correlationKey, tb, process, cbinding, forEachFormula);
            }
         }
      }
      else
      {
         Binding[] cbindings = binding.getChildren();
         binding.removeAllChildren();
         for(Binding cbinding : cbindings)
         {
            migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity, signatureChangeInfo,
                                                            resourceType, correlationKey, tb, process, cbinding, forEachFormula);
         }
      }
   }

   /**
    * Replaces the whole input mapping with one element, named after the correlation key, whose
    * value is "true". It does nothing, and leaves tb untouched, when bx types hold no definitions.
    */
   private static void migrateSignalInMappingToConversationInitiateTrue(IBw6MigrationContext context,
                                                                        ProcessReport groupReport,
                                                                        ActivityReport activityReport,
                                                                        Activity activity,
                                                                        IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
                                                                        String resourceType, String correlationKey,
                                                                        TemplateBinding tb, org.eclipse.bpel.model.Process process)
   {
      Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, true);
      EList definitions = bxTypes.getDefinitions();
      if(definitions != null && definitions.size() > 0)
      {
         Definition definition = (Definition) definitions.get(0);
         if(definition != null)
         {
            // Remove input bindings 
            tb.removeAllChildren();
            
            ElementBinding keyElemBinding = new ElementBinding(tb.getElementInfo(),
                                                               ExpandedName.makeName(definition.getTargetNamespace(),
                                                                                     correlationKey));
            keyElemBinding.setLiteralName(ExpandedName.makeName(definition.getTargetNamespace(),
                                                                correlationKey));
            ValueOfBinding keyElemValueBinding = new ValueOfBinding(tb.getElementInfo());
            keyElemValueBinding.setFormula("\"true\"");
            keyElemBinding.addChild(keyElemValueBinding);
            tb.addChild(keyElemBinding);
            SignalInActivityInputXslMappingConverter mappingConverter = new SignalInActivityInputXslMappingConverter();
            mappingConverter.convert(context, groupReport, activityReport, activity, signatureChangeInfo,
                                     createSignalInIntialMappingInput(context), resourceType);
         }
      }
   }
   
   /**
    * Builds a throwaway schema holding a CorrelationKey element. Its anonymous sequence type has
    * exactly one required xs:string child named Key. The Key declaration is returned, not the
    * root, so callers map against the child element.
    */
   private static XSDElementDeclaration createSignalInIntialMappingInput(IBw6MigrationContext context)
   {
      XSDFactory xsdFactory = XSDSchemaBuildingTools.getXSDFactory();
      XSDSchema xsdSchema = xsdFactory.createXSDSchema();
      String conversationKeyTns = context.get6xProcess().getTargetNamespace();
      // The schema takes the process target namespace, while the "tns" prefix below is bound to a
      // different namespace.
      xsdSchema.setTargetNamespace(conversationKeyTns);
      xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
      Map<String, String> qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
      qNamePrefixToNsMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
      qNamePrefixToNsMap.put("tns", "http://tibco.com.conversation");

      XSDElementDeclaration rootElement = xsdFactory.createXSDElementDeclaration();
      rootElement.setName("CorrelationKey");

      XSDComplexTypeDefinition anonType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();

      XSDParticle modelGroupParticle = XSDFactory.eINSTANCE.createXSDParticle();
      XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
      group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

      XSDParticle childElementParticle = XSDFactory.eINSTANCE.createXSDParticle();
      childElementParticle.setMinOccurs(1);
      childElementParticle.setMaxOccurs(1);

      XSDElementDeclaration keyElement = XSDFactory.eINSTANCE.createXSDElementDeclaration();
      XSDSimpleTypeDefinition keyType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
      // Resolves the built-in xs:string type from the schema-for-schema namespace rather than
      // defining a new type.
      keyType =  keyType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
      keyElement.setTypeDefinition(keyType);
      keyElement.setName("Key");

      childElementParticle.setContent(keyElement);
      group.getContents().add(childElementParticle);

      modelGroupParticle.setContent(group);
      anonType.setContent(modelGroupParticle);
      // The particle is set both as content and as content type of the anonymous type.
      anonType.setContentType(modelGroupParticle);

      rootElement.setTypeDefinition(anonType);

      xsdSchema.getContents().add(rootElement);
      xsdSchema.getContents().add(anonType);

      return keyElement;
   }


   /**
    * Returns false as soon as an element binding without children is seen. Otherwise it returns
    * true when ActivityInput is found, or when the loop ends. An empty tb counts as having a
    * mapping.
    */
   private static boolean hasInputMapping(TemplateBinding tb)
   {
      Iterator<?> iter = tb.getChildIterator();

      while(iter.hasNext())
      {
         Object binding = iter.next();
         if(binding instanceof ElementBinding)
         {
            ElementBinding elemb = (ElementBinding) binding;
            if(!elemb.hasChildren())
            {
               return false;
            }
            ExpandedName elemExNm = elemb.getName();
            if(elemExNm != null)
            {
               String elembName = elemExNm.getLocalName();
               if(elembName.equals("ActivityInput"))
               {
                  // This is only reached for a binding already known to have children, so it
                  // yields true.
                  return elemb.hasChildren();
               }
            }
         }
      }
      return true;
   }

   /**
    * Creates each intermediate directory under rootPath, one level at a time. Tokens are split on
    * '/', '\\' and space, so a name containing a space becomes two levels. The last token, and any
    * token containing a dot, is treated as a file and not created. For example, root "/r" and
    * "a/b/c.bwp" create "/r/a" and then "/r/a/b".
    */
   public static void createDirectories(String rootPath, String extraPath)
   {
      StringTokenizer strtok = new StringTokenizer(extraPath, "/ \\");
      String relativePath = "";
      while(strtok.hasMoreTokens())
      {
         String token = strtok.nextToken();
         relativePath += File.separator + token;

         if(token.indexOf(".") == -1 && strtok.hasMoreTokens())
         {
            File file = new File(rootPath + relativePath);
            if(!file.exists())
            {
               // The result of mkdir is not checked.
               file.mkdir();
            }
         }
      }
   }

   /**
    * Returns the hyphen-joined names from the outermost enclosing Process or Scope down to this
    * one. For example, process P directly containing scope S1, which contains S2, gives "P-S1-S2".
    * The chain stops at the first container that is neither a Process nor a Scope. Any other input
    * returns null.
    */
   private static String getScopeQName(ExtensibleElement scope)
   {

      String scopeQName = null;
      if(scope instanceof org.eclipse.bpel.model.Process)
      {
         org.eclipse.bpel.model.Process proc = (org.eclipse.bpel.model.Process) scope;
         scopeQName = proc.getName();
      }
      else
      {
         if(scope instanceof Scope)
         {
            Scope sc = (Scope) scope;
            scopeQName = sc.getName();
         }
         else
            return scopeQName;
      }

      EObject parentScope = scope.eContainer();
      if(parentScope != null)
         return getScopeQName(scopeQName, parentScope);
      return scopeQName;
   }

   private static String getScopeQName(String scopeQName, EObject scope)
   {

      if(scope instanceof org.eclipse.bpel.model.Process)
      {
         org.eclipse.bpel.model.Process proc = (org.eclipse.bpel.model.Process) scope;
         scopeQName = proc.getName() + "-" + scopeQName;
      }
      else
      {
         if(scope instanceof Scope)
         {
            Scope sc = (Scope) scope;
            scopeQName = sc.getName() + "-" + scopeQName;
         }
         else
            return scopeQName;
      }

      EObject parentScope = scope.eContainer();
      if(parentScope != null)
         return getScopeQName(scopeQName, parentScope);
      return scopeQName;
   }

   /**
    * Matches on name only, and only among the flow's direct activities. A null activity or an
    * unnamed activity never matches.
    */
   public static boolean flowActivityExists(Flow flow, Activity activity)
   {

      EList<Activity> activities = flow.getActivities();
      for(Iterator iterator = activities.iterator();
          iterator.hasNext();)
      {
         Activity flowActivity = (Activity) iterator.next();
         String activityName = flowActivity.getName();
         if(activityName != null && activity != null && activityName.equals(activity.getName()))
         {
            return true;
         }
      }
      return false;
   }


   public static URI getProcessIntfUri(IMigrationContext context, ProcessModel processModel)
   {
      String processUri = processModel.getProcessURI();
      return getProcessIntfUri(context, processUri);
   }

   public static URI getProcessIntfUri(IMigrationContext context, String processUri)
   {
      String processPath = "";
      String projectLocation = context.getSourceProjectDir();
      if(processUri != null)
      {
         // Assumes processUri starts with the source project directory; that many leading
         // characters are cut off. A null URI leaves the path empty, so the result is the target
         // project directory itself.
         processPath = processUri.substring(projectLocation.length());
         processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
      }
      URI procDefUri = createProcessIntfUri(context, processPath, "wsdl");

      return procDefUri;
   }

   public static URI getCallProcessUri(IMigrationContext context, ProcessModel processModel)
   {
      String processUri = processModel.getProcessURI();
      return getCallProcessUri(context, processUri);
   }

   public static URI getCallProcessUri(IMigrationContext context, String processUri)
   {
      String processPath = "";
      String projectLocation = context.getSourceProjectDir();
      if(processUri != null)
      {
         processPath = processUri.substring(projectLocation.length());
      }
      // Unlike the interface variant, an empty path is also passed through NCName conversion here.
      processPath = NCNameUtils.makeFilePathNCNameCompliant(processPath);
      URI procDefUri = createProcessIntfUri(context, processPath, "bwp");

      return procDefUri;
   }

   public static URI createProcessIntfUri(IMigrationContext context, String processPath, String fileExtension)
   {
      String projectDir = context.getTargetProjectDir();

      // replace the process file extension with the given one
      URI procDefUri;

      // This checks for the suffix "process" without a dot. Any path not ending that way takes the
      // orchestration branch, and is left unchanged if it has neither extension. For example,
      // "/p/Main.process" with "wsdl" gives targetDir + "/p/Main.wsdl".
      if(processPath.endsWith("process"))
      {
         // String.replace changes every occurrence of ".process", not just the trailing one.
         String bwpPath = processPath.replace(".process", "." + fileExtension);
         procDefUri = URI.createFileURI(projectDir + bwpPath);
      }
      else
      {
         String bwpPath = processPath.replace(".orchestration", "." + fileExtension);
         procDefUri = URI.createFileURI(projectDir + bwpPath);
      }
      return procDefUri;
   }

   public static Definition getProcessIntfDefinition(IBw6MigrationContext context, ProcessModel processModel)
   {
      URI wsdlUri = getProcessIntfUri(context, processModel);
      return getProcessIntfDefinition(context, wsdlUri);
   }

   public static Definition getProcessIntfDefinition(IMigrationContext context, URI wsdlUri)
   {
      ResourceSet resourceSet = context.getResourceSet();
      // Passing false to getResource means only an already loaded WSDL is returned; otherwise the
      // result is null. The first root object is taken as the Definition.
      Resource resource = resourceSet.getResource(wsdlUri, false);
      if(resource != null)
      {
         EList<EObject> contents = resource.getContents();
         if(contents.size() > 0)
         {
            return (Definition) contents.get(0);
         }
      }
      return null;
   }

   public static String buildProcIntfNs(ProcessReport processReport)
   {
      String processNamespace = processReport.getNamespace();
      String processNCName = NCNameUtils.makeNCNameCompliant(getProcessNameWithoutExt(processReport.getName()));
      String processIntfNamespace = processNamespace;

      if(processNamespace != null)
      {
         if(processNamespace.endsWith("/"))
         {
            processIntfNamespace = processNamespace + processNCName
                                   + "/"
                                   + "Interface";
         }
         else
         {
            processIntfNamespace = processNamespace + "/" + processNCName + "/"
                                   + "Interface";
         }
      }
      else
      {
         processIntfNamespace = "http://" + processNCName + "/"
                                + "Interface";
      }
      return processIntfNamespace;
   }

   public static String getProcessRelativePath(String bw5ProjDir, String projectName, ProcessReport processReport)
   {
      String processPath = processReport.getProcessModel().getProcessURI();

      if(processPath != null)
      {
         // projectDirectory has / in it
         bw5ProjDir = bw5ProjDir.replace("\\", "/");

         // Get rid of path up to project directory
         if(processPath.indexOf(bw5ProjDir) != -1)
         {
            // Cuts bw5ProjDir.length() characters from the start even though the directory was
            // found with indexOf. Only the project directory has its backslashes converted.
            processPath = processPath.substring(bw5ProjDir.length());
         }

         // if processpath refers to a file, get rid of filename
         if(processPath.indexOf("/") != -1)
         {
            // For example, directory "C:\\proj" and URI "C:/proj/Proc/Main.process" give "/Proc".
            processPath = processPath.substring(0, processPath.lastIndexOf("/"));
         }
      }
      return processPath;
   }

   public static String getProjectRelativePath(String bw5ProjDir, String projectName, ProcessReport processReport)
   {
      String processPath = processReport.getProcessModel().getProcessURI();

      if(processPath != null)
      {
         // projectDirectory has / in it
         bw5ProjDir = bw5ProjDir.replace("\\", "/");

         if(MigrationConstants.OS.startsWith("Windows"))
         {
            // Drops the drive letter and colon from both paths before comparing them, so "C:/proj"
            // becomes "/proj". Both strings must therefore be at least two characters long.
            bw5ProjDir = bw5ProjDir.substring(2);
            processPath = processPath.substring(2);
         }

         // Get rid of path up to project directory
         if(processPath.indexOf(bw5ProjDir) != -1)
         {
            processPath = processPath.substring(bw5ProjDir.length());
         }

         // if processpath refers to a file, get rid of filename
         if(processPath.indexOf("/") != -1)
         {
            processPath = processPath.substring(0, processPath.lastIndexOf("/"));
         }
      }
      return processPath;
   }
}
