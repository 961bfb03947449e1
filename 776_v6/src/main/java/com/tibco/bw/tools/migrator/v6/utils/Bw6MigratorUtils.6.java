package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.util.BWManifestHelper;
import com.tibco.bw.core.design.resource.builder.BWGroupBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWGroupXPathAdapter;
import com.tibco.bw.migration.IImportPackage;
import com.tibco.bw.migration.IImportPackageRegistry;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IManifest;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.IVersion;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IXPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XPathExpressionConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.XslMappingUtils;
import com.tibco.bw.tools.migrator.v6.modelbuilders.project.IJavaPluginProjectConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.project.impl.JavaPluginProjectConverter;
import com.tibco.bw.tools.migrator.v6.modelwriters.IApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.ISubstitutionVariablesWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.ApplicationCompositeWriter;
import com.tibco.bw.tools.migrator.v6.modelwriters.impl.SubstitutionVariablesWriter;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.mappermodel.emfapi.VariableBindingKind;
import com.tibco.xml.mappermodel.emfapi.XPathBuilderModelWrapper;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginLibrary;
import org.eclipse.pde.core.plugin.IPluginModelFactory;
import org.eclipse.pde.core.plugin.ISharedPluginModel;
import org.eclipse.pde.internal.core.bundle.BundlePluginBase;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundlePluginModel;
import org.eclipse.pde.internal.core.ibundle.IBundle;
import org.eclipse.pde.internal.core.project.PDEProject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Element;

public class Bw6MigratorUtils
{

    /**
     * Returns a freshly loaded copy of the WSDL message when any part names an element but has
     * neither an element declaration nor a type definition resolved. In every other case the given
     * message is returned unchanged. Unloading drops every object the caller holds from that
     * resource, so only the returned message reflects the reloaded content.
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
                // One unresolved part is enough to reload the whole enclosing definition.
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
                    // EMF's load does nothing on a resource that is already loaded, so it must be
                    // unloaded first for the reload to read the file again.
                    resource.unload();
                    try
                    {
                        resource.load(new HashMap());
                        final EList<EObject> eObjects = resource.getContents();
                        if (eObjects.size() > 0)
                        {
                            // Only the first root object is searched. If it is not a Definition,
                            // or it has no message with the same QName, the original message
                            // object is returned.
                            final EObject eObject = eObjects.get(0);
                            if (eObject instanceof Definition)
                            {
                                final Definition nDef = (Definition) eObject;
                                final Message nwsdlMsg = (Message) nDef.getMessage(wsdlMsg.getQName());
                                if (nwsdlMsg != null)
                                {
                                    return nwsdlMsg;
                                }
                            }
                        }
                    }
                    catch (final IOException e)
                    {
                        // A read failure is logged rather than thrown, and the method falls
                        // through to return the original message.
                        migrationContext.getLogger().error(e.getMessage(), e);
                    }
                }
            }
        }
        return wsdlMsg;
    }

    /**
     * Acts only when the schema has an import with a non-empty location that did not resolve, and
     * the schema resource URI string equals "*.xsd". The schema's DOM is then loaded into a new
     * resource at the activity schema location, and the element is looked up there. Otherwise the
     * given object is returned unchanged.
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
                                    if ((schemaResourceURIStr != null) && schemaResourceURIStr.equals("*.xsd"))
                                    {
                                        final ProcessReport processReport = migrationContext.get5xProcessReport();
                                        final String processPath = Bw6ProcessBuilderUtils.getProcessRelativePath(
                                                migrationContext.getSourceProjectDir(),
                                                migrationContext.getRepoAgent().getProjectName(), processReport);
                                        final String processName = MigrationUtils.getProcessName(processReport);
                                        // The enclosing activity scope's name is used as the group
                                        // name when it is a Scope. Otherwise the process name
                                        // stands in.
                                        String groupName = processName;
                                        final ExtensibleElement extensibilityElement = migrationContext
                                                .getActivityScope();
                                        if (extensibilityElement instanceof Scope)
                                        {
                                            groupName = ((Scope) extensibilityElement).getName();
                                        }
                                        // The location is built from the process path, the
                                        // NCName-compliant process name, and the group and
                                        // activity names mangled as OutputBindingRunner does,
                                        // ending in ".xsd".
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
                                        // The current DOM is serialized and parsed again as UTF-8.
                                        // The copy gets the new location as its URI, and the
                                        // original schema resource is not changed.
                                        final URIConverter.ReadableInputStream turs = new URIConverter.ReadableInputStream(
                                                MigrationUtils.DOMtoString(schema.getDocument()), "UTF-8");
                                        resolvedSchemaResource.load(turs, options);
                                        final EList<EObject> icontents = resolvedSchemaResource.getContents();
                                        for (final EObject icontent : icontents)
                                        {
                                            if (icontent instanceof XSDSchema)
                                            {
                                                final XSDSchema ischema = (XSDSchema) icontent;
                                                // The first XSDSchema root decides the result. The
                                                // lookup uses the original declaration's namespace
                                                // and name, and may return a placeholder declaration
                                                // if nothing matches.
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
     * Builds the for-each condition for the scope. The steps run in a fixed order: first fix the
     * expression for activity output schema changes, then convert it to BW6 XPath, then fix type
     * casts against "int". The design-time and runtime XPaths are set together at the end.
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
        // The parameter is reassigned, so later steps work on the converted text, not on the text
        // the caller passed.
        designTimeXPath = nexpr.toString();

        // Filled by buildSourceTerms. The same list is handed to the adapter, which keeps variable
        // names paired with the source terms built here.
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
        // If the type-cast fix throws, or no part-variable XPath is produced, the runtime XPath
        // equals the design-time one.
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
     * Writes the variables held by the context. The overload below writes a given set instead.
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
     * Writes the composite held by the context. The overload below writes a given composite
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

    /**
     * Refreshes the workspace file backing the EMF object so the workspace sees what is on disk.
     * Any failure is logged, not thrown.
     */
    public static void refreshFile(final IBw6MigrationContext migrationContext, final EObject composite)
    {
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
     * Acts only when the project's plugin is a bundle backed by a workspace bundle model, and
     * saves that model. The context must also be an IMigrationContextExtension, or the cast fails.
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
            // A missing Import-Package header is treated as an empty string.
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
                if (version != null)
                {
                    // A package with a version gets its minimum and maximum bounds in quotes after
                    // ";version=". A package without one gets only its name.
                    importedPackages = new StringBuilder(" ").append(importPacakge.getPackageName()).append(";version=").append("\"")
                        .append(version.getMinimumVersion()).append(",").append(version.getMaximumVersion())
                        .append("\"),\n").toString();
                }
                else
                {
                    importedPackages = new StringBuilder(" ")
                        .append(importPacakge.getPackageName()).append(",\n").toString();
                }
            }
            workspaceBundlePluginModel.save();
        }
    }

    /**
     * Returns false for a null declaration or one with no schema. Global declarations always count
     * as qualified. A local one uses its explicit form attribute when set, and otherwise the
     * schema's elementFormDefault.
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
            // In XML Schema, global element declarations are always namespace-qualified, whatever
            // elementFormDefault says.
            if (elemDecl.isGlobal())
            {
                return true;
            }
            else
            {
                XSDForm elementForm = null;
                // isSetForm separates an explicit form attribute from a default value, so an
                // absent attribute falls back to the schema setting.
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
     * Resolves the binding's name in the schema. A declaration without a schema is only a
     * placeholder. In that case the top-level declarations are searched by local name, then
     * depth-first through their complex content. If that search finds nothing the result is null.
     * If the schema has no top-level declarations, the placeholder itself is returned.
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
                // A top-level match compares local names only. The namespace is not checked here.
                if ((elemBindNm != null) && (elemDeclNm != null) && //
                        elemDeclNm.equals(elemBindNm.getLocalName()))
                {
                    return elemDecl;
                }
                // The visited set is shared with the recursive search, so each declaration is
                // descended at most once. This stops recursive types from looping.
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
     * Searches only element particles that sit directly in the model group of a complex type's
     * particle content. Other particle contents are passed over. Returns the first match found
     * depth-first, or null.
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
                            if ((modelGroupElemDeclNm != null) && (modelGroupElemDeclNs != null) && //
                                    modelGroupElemDeclNs.equals(elementBinding.getName().getNamespaceURI()) && //
                                    modelGroupElemDeclNm.equals(elementBinding.getName().getLocalName()))
                            {
                                // A namespace and name match returns the declaration as it sits in
                                // the group, which may be a reference. The two rules below return
                                // the resolved declaration instead.
                                return modelGroupElemDecl;
                            }
                            // A binding with no namespace matches on local name alone.
                            if ((modelGroupElemDeclNm != null) && (modelGroupElemDeclNs != null) && //
                                    (elementBinding.getName().getNamespaceURI() == null)
                                    && modelGroupElemDeclNm.equals(elementBinding.getName().getLocalName()))
                            {
                                return rmodelGroupElemDecl;
                            }
                            if (modelGroupElemDecl.getForm().equals(XSDForm.UNQUALIFIED_LITERAL)
                                    && (elementBinding.getName().getNamespaceURI() == null) && //
                                    (modelGroupElemDeclNs == null) && //
                                    modelGroupElemDeclNm.equals(elementBinding.getName().getLocalName()))
                            {
                                return rmodelGroupElemDecl;
                            }

                            // The visited check comes after the match tests. An already seen
                            // declaration can still match; it is just not descended again.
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
     * Turns off workspace auto-building. The workspace description is a copy, so it takes effect
     * only through setDescription. A failure is logged, not thrown.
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
     * Adds each bundle class path from the migration manifest to the project's bundle model as an
     * exported library, then saves the model. Nothing is saved when the project has no manifest
     * file.
     */
    public static void updateBundleClassPath(final IBw6MigrationContext migrationContext)
    {
        // Auto-build is turned off only in headless mode, both before and after the model is
        // saved.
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
            // A new bundle model is built over the project's manifest and plugin.xml files. Only
            // this model's libraries are changed and saved.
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
     * Runs only when the context asks for a Java nature conversion. In headless mode, auto-build
     * is turned off before and after the conversion.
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
}
