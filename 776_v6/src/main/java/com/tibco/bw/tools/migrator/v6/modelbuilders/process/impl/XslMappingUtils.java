/*
 * Finds XML schema element declarations and particles by expanded name inside WSDL messages,
 * element declarations, complex types and whole schemas, and loads imported schemas into the EMF
 * resource set when they are not yet resolved. It also rewrites XPath location paths that read an
 * activity's output when that activity's output schema differs between BW5.x and BW6. The search
 * methods call one another recursively and share a caller-supplied set of qualified names, which
 * stops repeated descent into the same element. The rewriting starts from the activity report,
 * then uses its resource type and its recorded signature change. It rebuilds the path step by step
 * against the BW6 schema-location path and asks the particle search whether a step repeats, which
 * decides where a numeric predicate goes. Small helpers at the end match prefixed XPath function
 * calls by namespace and local name.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6xSharedResourceMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xAdapterActivityKey;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bw.tools.migrator.v6.utils.ExprUtils;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.FunctionCallExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.NumberExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Has only static members, so every call gets its state from its arguments, the migration context
 * and the one read-only lookup table built at class load.
 */
public class XslMappingUtils {

    /**
     * Parsed once in the static initializer into the BW6 expression that replaces the BW5.x
     * project-name reference below.
     */
    private static final String BW6_PROCESS_CONTEXT_MODULE_NAME_REF_EXPR = "bw:getModuleProperty(\"BW.MODULE.NAME\")";

    /**
     * Used as a map key that is compared against Expr.toString(), so it matches only when a parsed
     * expression prints exactly this text, including the ns prefix.
     */
    private static final String BW5_PROCESS_CONTEXT_PROJECT_NAME_REF_EXPR = "$_processContext/ns:ProcessContext/ProjectName";

    /**
     * Maps the printed text of a BW5.x expression to an already parsed BW6 replacement; it is
     * wrapped as unmodifiable before any method can read it.
     */
    private static final Map<String, Expr> PCPropRefXPATHExprEquivalentsMap;

    /**
     * Matches the literal step sequence output/notificationData/;
     * convertActivityBindingSpecialCases removes only its first match, so
     * "$T/output/notificationData/key" becomes "$T/key".
     */
    private static Pattern ONNOTIFICATIONTIMEOUT_REGEX_PATTERN = Pattern.compile("output\\/notificationData\\/");

    static {

        // Filled in a plain HashMap first, because the final field can be assigned only once and
        // must receive the unmodifiable wrapper.
        Map<String, Expr> temp = new HashMap<String, Expr>();

        // BW5.x ProjectName Ref to equiv BW6 Ref
        temp.put(BW5_PROCESS_CONTEXT_PROJECT_NAME_REF_EXPR, Parser.parse(BW6_PROCESS_CONTEXT_MODULE_NAME_REF_EXPR));

        // Make Map immutable as the it will not be modified during runtime
        PCPropRefXPATHExprEquivalentsMap = Collections.unmodifiableMap(temp);
    }

    /**
     * With an element declaration container, qualifies elemName with that declaration's target
     * namespace and hands it to the ExpandedName overload. With a Message, each part's element is
     * searched in turn: first through its complex type's content, then by direct resolution in the
     * part's schema, and the first hit is returned. Any other container, or a search with no hit,
     * gives null.
     */
    public static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext, EObject elemDeclContainer, String elemName, Set<QName> visitedElementDecls) {

        if (elemDeclContainer instanceof XSDElementDeclaration) {

            XSDElementDeclaration elemDecl = (XSDElementDeclaration) elemDeclContainer;
            if (elemDecl != null) {
                return findElementDeclaration(migrationContext, elemDeclContainer, ExpandedName.makeName(elemDecl.getTargetNamespace(), elemName),visitedElementDecls);
            }

        }else if (elemDeclContainer instanceof Message) {

            Message message = (Message) elemDeclContainer;
            if (message != null) {

                // Parts are visited in the key-set order of the returned map, so when several
                // parts could hold the name, that order decides which one wins.
                Map msgParts = message.getParts();
                Set msgPartNames = msgParts.keySet();
                Iterator iter = msgPartNames.iterator();
                while (iter.hasNext()) {
                    String msgPartName = (String) iter.next();
                    Part msgPart = (Part) msgParts.get(msgPartName);


                    if (msgPart != null) {

                        XSDElementDeclaration elemDecl = msgPart.getElementDeclaration();

                        // A part whose element declaration is not yet resolved gets its schema
                        // loaded through the WSDL definition's imports before the search
                        // continues.
                        if(elemDecl == null){

                            // special case. Load the imported schema and find element
                            elemDecl = loadSchemaAndFindElementDeclaration(msgPart);
                        }

                        if (elemDecl != null) {

                            // The name is qualified with the part element's own target namespace,
                            // so a child declared under another namespace is not found by this
                            // qualified name.
                            ExpandedName elemExName = ExpandedName.makeName(elemDecl.getTargetNamespace(), elemName);

                            XSDTypeDefinition elemTypeDef = elemDecl.getTypeDefinition();

                            if (elemTypeDef instanceof XSDComplexTypeDefinition) {

                                XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, elemExName, (XSDComplexTypeDefinition) elemTypeDef, visitedElementDecls);

                                if (fElemDecl != null) {
                                    return fElemDecl;
                                }
                            }

                            // Fallback when the name is not inside the part element's type: the
                            // name is resolved as a global element of the part's schema.
                            XSDSchema schema = elemDecl.getSchema();

                            if (schema != null) {
                                XSDElementDeclaration relemDecl =  schema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());
                                if(relemDecl != null){
                                    // direct resolution
                                    return relemDecl;
                                }
                            }
                        }
                    }
                }

            }
        }

        return null;

    }

    /**
     * Loads the schema imported by the part's definition for the part's element namespace
     * and resolves the part's element in it.
     */
    private static XSDElementDeclaration loadSchemaAndFindElementDeclaration(Part part) {

        // A part that has no element name, for example one typed by a type attribute, yields null.
        QName elementQName = part.getElementName();

        if(elementQName != null){

            Definition definition = part.getEnclosingDefinition();

            if(definition != null){

                // Only imports whose namespace equals the element's namespace are looked at, and
                // the first Import object returns, whether or not it resolves the element.
                List imports = definition.getImports(elementQName.getNamespaceURI());

                for (Iterator iiter = imports.iterator(); iiter.hasNext();) {

                    Object object = iiter.next();

                    if (object instanceof Import) {

                        Import imp = (Import) object;

                        XSDSchema schema = imp.getESchema();

                        // When the WSDL import has not loaded its schema, the import location is
                        // resolved against the WSDL resource's URI, so "types.xsd" next to
                        // ".../svc/a.wsdl" becomes ".../svc/types.xsd".
                        if(schema == null){

                            Resource definitionResource = definition.eResource();
                            if(definitionResource != null){

                                URI definitionResURI = definitionResource.getURI();

                                if(definitionResURI != null){

                                    URI schemaResRelURI =  URI.createURI(imp.getLocationURI());
                                    // special case - try to resolve xsd in definition resource folder
                                    URI schemaResURI = schemaResRelURI.resolve(definitionResURI);

                                    // The resource set of the WSDL is used, so the loaded schema
                                    // stays in the same set as the definition that imports it.
                                    ResourceSet resourceSet = definitionResource.getResourceSet();

                                    // this should load the xsd and add it to the resourceset
                                    Resource schemaResource = resourceSet.getResource(schemaResURI, true);

                                    // get the schema
                                    if (schemaResource != null) {

                                        // When the loaded resource holds several XSDSchema roots,
                                        // the last one in the contents list is the one used.
                                        EList<EObject> contents = schemaResource.getContents();
                                        for (EObject content : contents) {
                                            if (content instanceof XSDSchema) {
                                                schema = (XSDSchema) content;
                                            }
                                        }
                                    }

                                }

                            }

                        }

                        // finally fully loaded schema. find the element
                        return schema.resolveElementDeclaration(elementQName.getNamespaceURI(), elementQName.getLocalPart());
                    }
                }
            }
        }

        return null;
    }

    /**
     * Short form of the search that matches both local name and namespace and has no fallback
     * containing schema.
     */
    public static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext,EObject elemDeclContainer, ExpandedName elemExName, Set<QName> visitedElementDecls) {

        return findElementDeclaration(migrationContext, elemDeclContainer, elemExName, visitedElementDecls,false,null,true);
    }

    /**
     * For an element declaration container: returns it when its local name matches (and its
     * namespace too when NSURICheck is true); otherwise searches its complex type, then resolves
     * the name in its schema, walking that schema's imports when the result has no type. For a
     * Message, each part element is matched by name and namespace, then searched through its type
     * and its schema. Returns null when nothing matches.
     */
    public static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext,EObject elemDeclContainer, ExpandedName elemExName, Set<QName> visitedElementDecls,boolean force,XSDSchema containingSchema, boolean NSURICheck) {

        if (elemDeclContainer instanceof XSDElementDeclaration) {

            XSDElementDeclaration elemDecl = (XSDElementDeclaration) elemDeclContainer;

            if (elemDecl != null) {


                if (elemDecl.getName().equals(elemExName.getLocalName())) {
                    // Objects.equals treats two null namespaces as equal, so an unqualified
                    // declaration matches a request that has no namespace.
                    if(NSURICheck == true && Objects.equals(elemDecl.getTargetNamespace(), elemExName.getNamespaceURI())){
                        return elemDecl;
                    }else if(NSURICheck == false){
                        return elemDecl;
                    }
                }

                // No direct match: the name may be a descendant, so the complex type's content is
                // searched before any schema-level resolution.
                XSDTypeDefinition elemTypeDef = elemDecl.getTypeDefinition();

                if (elemTypeDef instanceof XSDComplexTypeDefinition) {

                    XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, elemExName, (XSDComplexTypeDefinition) elemTypeDef, visitedElementDecls);

                    if (fElemDecl != null) {
                        return fElemDecl;
                    }
                }

                XSDSchema schema = elemDecl.getSchema();

                // A detached declaration has no schema of its own, so the schema that holds the
                // caller's complex type is used instead.
                if (schema == null) {

                    schema = containingSchema;

                }

                if (schema == null)
                {

                    // With no schema at all, the context-wide lookup resolves the container
                    // declaration by its own target namespace, not the requested name.
                    return MigrationUtils.resolveElementLookingUpSchema(migrationContext, elemDecl, elemDecl.getTargetNamespace());

                }


                if (schema != null) {

                    // The XSD library's resolve methods return an unresolved placeholder instead
                    // of null when the name is unknown, which is why a null type definition below
                    // starts the walk over imports.
                    XSDElementDeclaration resolvedElemDecl = schema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());

                    if (resolvedElemDecl != null) {

                        XSDTypeDefinition typeDef = resolvedElemDecl.getTypeDefinition();


                        if(typeDef  == null){

                            /*
                             * The element may be declared in a schema reached only through imports,
                             * possibly across several levels. Iterate the imports until the element is found.
                             */

                            EList<XSDSchemaContent> contents = schema.getContents();

                            // Only XSDImport entries of the schema are followed; includes and
                            // other contents are skipped.
                            for (XSDSchemaContent content : contents) {

                                if(content instanceof XSDImport){

                                    XSDImport xsdImport = (XSDImport) content;

                                    // getResolvedSchema is null when the import was never loaded,
                                    // so the location is resolved by hand against the importing
                                    // schema's URI.
                                    XSDSchema importedSchema = xsdImport.getResolvedSchema();

                                    // try to resolve manually
                                    if(importedSchema == null){

                                        Resource schemaResource = schema.eResource();
                                        if(schemaResource != null){

                                            URI schemaResourceURI = schemaResource.getURI();

                                            if(schemaResourceURI != null){

                                                String schemaResourceURIStr = schemaResourceURI.toString();

                                                if(schemaResourceURIStr != null){

                                                    // A schema whose resource URI is literally "*.xsd"
                                                    // has no usable base location, so the URI of the BW6
                                                    // process resource is taken as the base instead.
                                                    if(schemaResourceURIStr.equals("*.xsd")){

                                                        // try to resolve schema location using process resource

                                                        org.eclipse.bpel.model.Process process =  migrationContext.get6xProcess();

                                                        if(process != null){

                                                            Resource processResource = process.eResource();
                                                            if(processResource != null){

                                                                schemaResourceURI = processResource.getURI();
                                                            }
                                                        }
                                                    }


                                                    if(schemaResourceURI != null){

                                                        String schemaLocation = xsdImport.getSchemaLocation();

                                                        if(schemaLocation != null){

                                                            // On a non-Unix OS, file URIs are cut after the
                                                            // first slash before createFileURI; for example
                                                            // "file:/C:/a/b.xsd" has its first "/" at index 5
                                                            // and becomes "C:/a/b.xsd". The same cut is applied
                                                            // to the base URI.
                                                            if(!MigrationUtils.isUnixOS()){
                                                                if(schemaLocation.startsWith("file")){
                                                                    schemaLocation = schemaLocation.substring(schemaLocation.indexOf("/")+1);
                                                                }
                                                                if(schemaResourceURI.toString().startsWith("file")){
                                                                    String schemaResourceURIString =  schemaResourceURI.toString();
                                                                    schemaResourceURIString   = schemaResourceURIString.substring(schemaResourceURIString.indexOf("/")+ 1);
                                                                    schemaResourceURI = URI.createURI(schemaResourceURIString);
                                                                }
                                                            }

                                                            // The import location is made a file URI and
                                                            // resolved against the base, so a relative location
                                                            // such as "common/x.xsd" lands beside the importing
                                                            // schema.
                                                            URI importedSchemaURI = URI.createFileURI((schemaLocation)).resolve(schemaResourceURI);

                                                            if(importedSchemaURI != null){

                                                                // The context's resource set is used here, unlike
                                                                // the part-based loader, so the schema becomes
                                                                // visible to the context-wide lookups.
                                                                ResourceSet resourceSet = migrationContext.getResourceSet();

                                                                // A load failure is logged and swallowed;
                                                                // importedSchema stays null and the loop goes on to
                                                                // the next import.
                                                                try {
                                                                    // this should load the xsd and add it to the resourceset
                                                                    Resource importedSchemaResource = resourceSet.getResource(importedSchemaURI, true);

                                                                    EList<EObject> importedSchemaContents = importedSchemaResource.getContents();
                                                                    // When several XSDSchema roots are present, the last
                                                                    // one found is kept.
                                                                    for (EObject importedSchemaContent : importedSchemaContents) {
                                                                        if (importedSchemaContent instanceof XSDSchema) {
                                                                            importedSchema = (XSDSchema) importedSchemaContent;
                                                                        }
                                                                    }
                                                                } catch (Exception ex) {
                                                                    migrationContext.getLogger().error(ex.getMessage(),ex);
                                                                }

                                                            }

                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }

                                    if(importedSchema != null ){

                                        // The requested name is resolved in the imported schema,
                                        // which may again be a placeholder if that schema imports
                                        // it from further away.
                                        XSDElementDeclaration importedElementDeclaration = importedSchema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());



                                        if(importedElementDeclaration != null){


                                            // A result with no type means the declaration sits
                                            // deeper; a full search of the imported schema is
                                            // tried, and when that finds nothing the loop moves to
                                            // the next import instead of returning the
                                            // placeholder.
                                            if(importedElementDeclaration.getType() == null){
                                                importedElementDeclaration = findElementDeclaration(migrationContext, importedSchema, elemExName, visitedElementDecls);


                                                if(importedElementDeclaration != null){
                                                    return importedElementDeclaration;
                                                }


                                                continue;
                                            }

                                            return importedElementDeclaration;

                                        }
                                    }

                                }
                            }
                        }

                        // When no import gives a typed declaration, the first resolution result is
                        // returned as it is, even if it is an unresolved placeholder.
                        return resolvedElemDecl;
                    }

                }

            }

        }
        else if (elemDeclContainer instanceof Message) {

            // Message branch: each part's element is compared with the request, and its type and
            // schema are searched as in the element branch.
            Message message = (Message) elemDeclContainer;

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

                            String elemName  = elemExName.getLocalName();
                            String elemNs = elemExName.getNamespaceURI();

                            // On a local-name match with a requested namespace that differs from a
                            // non-null declaration namespace, continue moves to the next part
                            // without searching this part's type.
                            if (elemName != null && elemName.equals(elemDecl.getName())) {


                                String modelGroupTns = elemDecl.getTargetNamespace();

                                if (elemNs != null) {

                                    // A requested namespace against a declaration that has no
                                    // target namespace is accepted, so "{urn:a}x" matches an
                                    // unqualified x.
                                    if (elemNs != null && modelGroupTns == null) {

                                    } else if (!elemNs.equals(elemDecl.getTargetNamespace())) {

                                        continue;

                                    }
                                }

                                return elemDecl;
                            }

                            // No direct match: this part element's complex type is searched for
                            // the name before global resolution in its schema.
                            XSDTypeDefinition elemTypeDef = elemDecl.getTypeDefinition();

                            if (elemTypeDef instanceof XSDComplexTypeDefinition) {

                                XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, elemExName, (XSDComplexTypeDefinition) elemTypeDef, visitedElementDecls);

                                if (fElemDecl != null) {
                                    return fElemDecl;
                                }
                            }

                            // Last resort for this part: the name is resolved as a global element
                            // of the part's schema.
                            XSDSchema schema = elemDecl.getSchema();

                            if (schema != null) {

                                XSDElementDeclaration relemDecl =  schema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());
                                if(relemDecl != null){

                                    return relemDecl;

                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Walks the top-level model group of a complex type and returns the first element declaration
     * the particle-content helper finds. A found declaration with a type definition is preferred,
     * then the particle's term when it has both a name and a namespace. Nested model groups are
     * searched particle by particle. With no hit, a complex base type is searched, so anyType,
     * whose base has its own name, ends the recursion.
     */
    public static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext, ExpandedName elemExName, XSDComplexTypeDefinition complexTypeDefinition, Set<QName> visitedElementDecls ) {

        XSDComplexTypeContent complexTypeContent = complexTypeDefinition.getContent();

        XSDSchema containingSchema = null;

        // Only a top-level type (a direct child of a schema) gets a containing schema; an
        // anonymous type passes null down to the helper.
        if(complexTypeDefinition.eContainer() instanceof XSDSchema){
            containingSchema = (XSDSchema) complexTypeDefinition.eContainer();
        }

        if (complexTypeContent instanceof XSDParticle) {

            XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;

            XSDParticleContent particleContent =  complexTypeParticle.getContent();

            if(particleContent instanceof XSDModelGroup){

                XSDModelGroup modelGroup = (XSDModelGroup) particleContent;

                EList<XSDParticle> particles =   modelGroup.getContents();

                for (XSDParticle particle: particles) {

                    XSDParticleContent modelGroupParticleContent =  particle.getContent();

                    // The term is kept only as a fallback answer for when the declaration found
                    // through the particle content carries no type definition.
                    XSDTerm term = particle.getTerm();

                    XSDElementDeclaration termXsdElementDecl = null;

                    if(term instanceof XSDElementDeclaration){

                        termXsdElementDecl = (XSDElementDeclaration) term;

                        // If target namespace or local part is not available then assign null.
                        if(termXsdElementDecl.getName() == null || termXsdElementDecl.getTargetNamespace() == null){

                            termXsdElementDecl = null;

                        }
                    }

                    if (modelGroupParticleContent instanceof XSDElementDeclaration) {



                        // The shared visited set and the containing schema go to the helper, which
                        // records each complex-typed element it descends into.
                        XSDElementDeclaration modelGroupElemDecl = findElementDeclaration(migrationContext, elemExName, modelGroupParticleContent, visitedElementDecls, containingSchema);

                        if ( modelGroupElemDecl != null) {


                            // prefer a declaration that carries its type definition
                            if(modelGroupElemDecl.getTypeDefinition() != null ){

                                return modelGroupElemDecl;
                            }
                            /*
                             * Return "termXsdElementDecl" if "modelGroupElemDecl.getTypeDefinition()" returns null
                             */
                            else if(termXsdElementDecl != null ){

                                return termXsdElementDecl;

                            }

                            return modelGroupElemDecl;

                        }
                        else {
                            // A particle that does not lead to the name does not stop the search;
                            // the next sibling particle is tried.
                            continue;
                        }

                    }else if (modelGroupParticleContent instanceof XSDModelGroup) {

                        XSDModelGroup cmodelGroup = (XSDModelGroup) modelGroupParticleContent;

                        EList<XSDParticle> cparticles =   cmodelGroup.getContents();

                        for (XSDParticle cparticle: cparticles) {

                            // Each particle of a nested group is handed to the helper, which
                            // itself recurses into any further nested groups.
                            XSDElementDeclaration cmodelGroupElemDecl = findElementDeclaration(migrationContext, elemExName, cparticle.getContent(), visitedElementDecls,containingSchema);

                            if ( cmodelGroupElemDecl != null) {

                                return cmodelGroupElemDecl;

                            }

                        }

                    }

                }

            }

        }

        XSDTypeDefinition baseTypeDef = complexTypeDefinition.getBaseTypeDefinition();

        // Example: a type that restricts anyType recurses into anyType once; anyType's base is
        // anyType again, the names are equal and the search stops.
        if (baseTypeDef instanceof XSDComplexTypeDefinition && !baseTypeDef.getName().equals(complexTypeDefinition.getName())) {
            return findElementDeclaration(migrationContext, elemExName, (XSDComplexTypeDefinition) baseTypeDef, visitedElementDecls);
        }

        return null;
    }

    /**
     * Follows element references to their resolved declarations. On a local-name match it returns
     * the declaration when the request has no namespace, when the declaration has none, or when
     * both are equal. A same-name element in another namespace ends this branch with null without
     * descending. On a name mismatch it descends into the element's complex type once per
     * qualified name, and nested model groups are searched particle by particle.
     */
    private static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext, ExpandedName elemExName, XSDParticleContent modelGroupParticleContent, Set<QName> visitedElementDecls, XSDSchema containingSchema) {

        if (modelGroupParticleContent instanceof XSDElementDeclaration) {



            // getResolvedElementDeclaration follows a ref to the global declaration, so names and
            // types are read from the element that the reference points to.
            XSDElementDeclaration modelGroupElemDecl = ((XSDElementDeclaration) modelGroupParticleContent).getResolvedElementDeclaration();

            if ( modelGroupElemDecl != null) {

                String elemName = elemExName.getLocalName();
                String elemNs = elemExName.getNamespaceURI();

                if (elemName != null && elemName.equals(modelGroupElemDecl.getName())) {

                    if (elemNs == null ) {

                        XSDTypeDefinition typeDef = modelGroupElemDecl.getType();

                        if(typeDef == null){

                            // this might be a non-resolved element declaration
                            XSDElementDeclaration deepElemDecl = findElementDeclaration(migrationContext,modelGroupElemDecl,elemExName,new HashSet<QName>(),true,containingSchema,true);
                            if(deepElemDecl != null){
                                return deepElemDecl;
                            }

                        }

                    }

                    String modelGroupTns = modelGroupElemDecl.getTargetNamespace();

                    // Example: request "{urn:a}x" against a declaration x with no target namespace
                    // is accepted; against "{urn:b}x" it is rejected.
                    if (elemNs == null || (elemNs != null && modelGroupTns == null)) {

                        return modelGroupElemDecl;
                    } else if (elemNs.equals(modelGroupElemDecl.getTargetNamespace())) {

                        return modelGroupElemDecl;
                    }

                }else{

                    // getType() may be null on an unresolved declaration, so getTypeDefinition()
                    // is tried as a second source of the type.
                    XSDTypeDefinition modelGroupTypeDef = modelGroupElemDecl.getType();

                    if(modelGroupTypeDef == null){

                        if (modelGroupElemDecl != null) {

                            modelGroupTypeDef = modelGroupElemDecl.getTypeDefinition();
                        }
                    }

                    if (modelGroupTypeDef instanceof XSDComplexTypeDefinition) {

                        // A qualified name seen before stops the descent, which keeps recursive
                        // types, such as a Node element holding Node children, from looping
                        // forever.
                        if (visitedElementDecls.contains(new QName(modelGroupElemDecl.getTargetNamespace(), modelGroupElemDecl.getName()))) {

                            return null;
                        }

                        // The name is recorded before the descent, so any recursive reference met
                        // during it is caught by the check above.
                        visitedElementDecls.add(new QName(modelGroupElemDecl.getTargetNamespace(), modelGroupElemDecl.getName()));

                        XSDComplexTypeDefinition modelGroupComplexTypeDef = (XSDComplexTypeDefinition) modelGroupTypeDef;

                        XSDElementDeclaration cmodelGroupElemDecl = findElementDeclaration(migrationContext, elemExName, modelGroupComplexTypeDef, visitedElementDecls );

                        if (cmodelGroupElemDecl != null) {

                            return cmodelGroupElemDecl;
                        }

                    }
                }
            }

        }else if (modelGroupParticleContent instanceof XSDModelGroup) {

            // Nested model groups (sequence, choice or all inside another group) are searched
            // particle by particle with the same schema and visited set.
            XSDModelGroup cmodelGroup = (XSDModelGroup) modelGroupParticleContent;

            EList<XSDParticle> cparticles = cmodelGroup.getContents();

            for (XSDParticle cparticle : cparticles) {

                XSDElementDeclaration cmodelGroupElemDecl = findElementDeclaration(migrationContext, elemExName, cparticle.getContent(), visitedElementDecls,containingSchema);

                if (cmodelGroupElemDecl != null) {

                    return cmodelGroupElemDecl;
                }

            }
        }

        return null;
    }

    /**
     * The method lookups for Element declaration in all mapped schema files/resources for the current BW6 project.
     */
    private static XSDElementDeclaration lookupElementDeclaration(IBw6MigrationContext migrationContext, XSDElementDeclaration elementToResolve) {

        // Searches schemas in two passes: the schema imports recorded by the shared-resource
        // migration, loaded from the target project, and then every resource already in the set.
        ResourceSet resourceSet = migrationContext.getResourceSet();

        IBw6xSharedResourceMigrationContext sharedResourceMigrationContext = migrationContext.get6xSharedResourceMigrationContext();

        // Imports are grouped by schema relative path; each import's own location is what gets
        // loaded.
        Map<String, Set<org.eclipse.bpel.model.Import>> imps = sharedResourceMigrationContext.getSchemaImports();
        Set<String> schemaRelativePaths = imps.keySet();

        for (String schemaRelativePath : schemaRelativePaths) {

            Set<org.eclipse.bpel.model.Import> impSet = imps.get(schemaRelativePath);

            for (org.eclipse.bpel.model.Import imp : impSet) {

                // The target directory is turned into forward slashes and the NCName-compliant
                // location is joined to it with no separator inserted, so "C:\out\p\" plus
                // "Schemas/a.xsd" gives "C:/out/p/Schemas/a.xsd".
                String schemaPath = migrationContext.getTargetProjectDir().replace("\\", "/") + NCNameUtils.makeFilePathNCNameCompliant(imp.getLocation());
                // Loading on demand adds the schema to the resource set, so the fallback pass
                // below can see it too.
                Resource resource = resourceSet.getResource(URI.createFileURI(schemaPath), true);
                if (resource != null) {
                    EList<EObject> contents = resource.getContents();

                    for (EObject content : contents) {
                        if (content instanceof XSDSchema) {
                            XSDSchema schema = (XSDSchema) content;
                            // A declaration that resolves in this schema is returned; otherwise
                            // the search goes on with the other imports.
                            XSDElementDeclaration resolvedElemDecl = schema.resolveElementDeclaration(elementToResolve.getTargetNamespace(), elementToResolve.getName());
                            // A placeholder returned by resolve has no container, so requiring a
                            // container accepts only declarations that exist in a schema.
                            if (resolvedElemDecl != null && resolvedElemDecl.getContainer() != null) {
                                return resolvedElemDecl;
                            }
                        }
                    }
                }
            }
        }


        // Fallback over every loaded resource, top-level schemas and those inline in a WSDL alike.
        EList<Resource> resources = resourceSet.getResources();

        // Fallback pass over every resource in the set, including those loaded by the first pass.
        for (Resource resource : resources) {

            EList<EObject> contents = resource.getContents();

            for (EObject content : contents) {

                if (content instanceof XSDSchema) {
                    XSDSchema schema = (XSDSchema) content;
                    XSDElementDeclaration resolvedElemDecl = schema.resolveElementDeclaration(elementToResolve.getTargetNamespace(), elementToResolve.getName());
                    if (resolvedElemDecl != null && resolvedElemDecl.getContainer() != null) {
                        return resolvedElemDecl;
                    }
                }
                // WSDL resources carry their schemas inline under types, so those are searched in
                // the same way as top-level schemas.
                if (content instanceof Definition) {
                    Definition definition = (Definition) content;
                    Types types = definition.getTypes();
                    if (types != null) {
                        List schemas = types.getSchemas();
                        for (Object schemaObject : schemas) {
                            if (schemaObject instanceof XSDSchema) {
                                XSDSchema schema = (XSDSchema) schemaObject;
                                XSDElementDeclaration resolvedElemDecl = schema.resolveElementDeclaration(elementToResolve.getTargetNamespace(), elementToResolve.getName());
                                if (resolvedElemDecl != null && resolvedElemDecl.getContainer() != null) {
                                    return resolvedElemDecl;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Visits elemDecl at most once per qualified name. When it has a complex type, each element
     * particle of its top-level model group is compared with the request and returned as written
     * in the particle, which may be a reference; otherwise the search recurses into that child.
     * Without a complex type, elemDecl itself is compared with the request by name and namespace.
     */
    public static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext, ExpandedName elementExName, XSDElementDeclaration elemDecl, Set<QName> visitedElementDecls) {

        String elemName =  elemDecl.getName();
        String elemNs = elemDecl.getTargetNamespace();

        if(elemName == null){
            // TODO check why local name is null? Need to check this with element declaration reference of Element declaration.
            return null;

        } else {

            // The key uses the declaration's own namespace, which may be null, so unqualified
            // elements with the same local name share one key.
            QName elemDeclQName = new QName(elemNs, elemName);
            if (!visitedElementDecls.contains(elemDeclQName)) {

                visitedElementDecls.add(elemDeclQName);


                XSDTypeDefinition elemTypeDef = elemDecl.getTypeDefinition();


                // A missing type triggers a context-wide lookup that may replace elemDecl.
                // elemTypeDef keeps the null read before it, so the flow goes to the non-complex
                // branch, which compares only the replacement's name and namespace.
                if (elemTypeDef == null) {
                    XSDElementDeclaration lElemDecl = lookupElementDeclaration(migrationContext, elemDecl);
                    if (lElemDecl != null) {
                        elemDecl = lElemDecl;
                    }
                }
                if (elemTypeDef instanceof XSDComplexTypeDefinition) {

                    XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) elemTypeDef;

                    XSDComplexTypeContent complexTypeContent = complexTypeDef.getContent();

                    if (complexTypeContent instanceof XSDParticle) {

                        XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;

                        XSDParticleContent particleContent =  complexTypeParticle.getContent();

                        if(particleContent instanceof XSDModelGroup){

                            XSDModelGroup modelGroup = (XSDModelGroup) particleContent;

                            EList<XSDParticle> particles =   modelGroup.getContents();

                            XSDElementDeclaration foundElemDecl = null;

                            for (XSDParticle particle: particles) {

                                XSDParticleContent modelGroupParticleContent =  particle.getContent();


                                if (modelGroupParticleContent instanceof XSDElementDeclaration) {

                                    XSDElementDeclaration modelGroupElemDecl = (XSDElementDeclaration) modelGroupParticleContent;

                                    if ( modelGroupElemDecl != null) {


                                        // From here elemName and elemNs hold the requested name;
                                        // their earlier values served only to build the visited
                                        // key.
                                        elemName = elementExName.getLocalName();
                                        elemNs = elementExName.getNamespaceURI();

                                        XSDElementDeclaration rmodelGroupElemDecl = modelGroupElemDecl.getResolvedElementDeclaration();


                                        if (elemName != null && elemName.equals(rmodelGroupElemDecl.getName())) {

                                            String rElemNs = rmodelGroupElemDecl.getTargetNamespace();

                                            // A local element declared without its own namespace
                                            // is taken to be in the schema's target namespace.
                                            if (rElemNs == null) {
                                                rElemNs = rmodelGroupElemDecl.getSchema().getTargetNamespace();
                                            }

                                            // A null namespace on either side accepts a name
                                            // match; otherwise both must be equal.
                                            if (elemNs == null || rElemNs == null) {

                                                return modelGroupElemDecl;

                                            } else if (elemNs.equals(rElemNs)) {
                                                return modelGroupElemDecl;
                                            }

                                        }

                                        // A non-matching child is searched in depth with the
                                        // shared visited set, so each element is expanded at most
                                        // once per top-level search.
                                        foundElemDecl = findElementDeclaration(migrationContext, elementExName, rmodelGroupElemDecl, visitedElementDecls);

                                        if(foundElemDecl != null){
                                            return foundElemDecl;
                                        }

                                    }

                                }

                            }
                        }

                    }

                }else{

                    // Non-complex (or missing) type: only elemDecl itself can match.
                    elemName = elementExName.getLocalName();
                    elemNs = elementExName.getNamespaceURI();

                    if (elemName != null && elemName.equals(elemDecl.getName())) {

                        if (elemNs == null)  {

                            return elemDecl;


                        }else if (elemNs != null && elemNs.equals(elemDecl.getTargetNamespace())) {

                            return elemDecl;

                        }

                    }
                }



            }
        }

        return null;

    }

    /**
     * First searches every complex type definition of the schema and then every global element
     * declaration. A global element matches directly by name; otherwise it is searched in depth.
     * observedElements is shared by all these searches, so an element already expanded through a
     * type is not expanded again under a global element.
     */
    public static XSDElementDeclaration findElementDeclaration(IBw6MigrationContext migrationContext, XSDSchema schema, ExpandedName elementExName, Set<QName> observedElements) {

        XSDElementDeclaration foundElemDecl = null;

        EList<XSDTypeDefinition> typeDefs = schema.getTypeDefinitions();

        for (XSDTypeDefinition typeDef : typeDefs) {

            if (typeDef instanceof XSDComplexTypeDefinition) {

                XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, elementExName, (XSDComplexTypeDefinition) typeDef, observedElements);

                if (fElemDecl != null) {
                    return fElemDecl;
                }
            }
        }

        EList<XSDElementDeclaration> elemDecls = schema.getElementDeclarations();

        for (XSDElementDeclaration elemDecl : elemDecls) {

            String elemName = elementExName.getLocalName();
            String elemNs = elementExName.getNamespaceURI();

            // Resolving the reference lets a global ref declaration be compared by the name of the
            // element it points to.
            XSDElementDeclaration rElemDecl = elemDecl.getResolvedElementDeclaration();

            if (elemName != null && elemName.equals(rElemDecl.getName())) {

                // Accepted when the request has no namespace, when the namespaces are equal, or
                // when the declaration has none; "{urn:a}x" against an unqualified global x passes
                // the third test.
                if(elemNs == null ){

                    return elemDecl;

                }else if (elemNs != null && elemNs.equals(rElemDecl.getTargetNamespace())) {

                    return elemDecl;

                }else if(elemNs ==  null || (elemNs != null && rElemDecl.getTargetNamespace() == null)){

                    return elemDecl;
                }

            }

            foundElemDecl = findElementDeclaration(migrationContext, elementExName, elemDecl, observedElements);

            if (foundElemDecl != null) {
                return foundElemDecl;
            }

        }

        return null;

    }

    /**
     * Entry point with a fresh visited set and no BW5.x activity input, so only the requested
     * namespace is used to match.
     */
    public static XSDParticle findXSDParticle(IBw6MigrationContext migrationContext, EObject data, ExpandedName elemExName) {

        return findXSDParticle(migrationContext, null, data, elemExName, new HashSet<QName>());
    }

    /**
     * Returns the particle that holds the requested element, since maxOccurs and minOccurs live on
     * the particle rather than on the declaration. From an element declaration it resolves the
     * name in that declaration's schema and then finds the particle around the result. From a
     * Message, each part's element type is searched and then the part schema. Null when nothing is
     * found.
     */
    public static XSDParticle findXSDParticle(IBw6MigrationContext migrationContext, SmParticleTerm bw5xActivityInput, EObject elemDeclContainer, ExpandedName elemExName, Set<QName> visitedElementDecls) {

        if (elemDeclContainer instanceof XSDElementDeclaration) {

            XSDElementDeclaration inputElemDecl = (XSDElementDeclaration) elemDeclContainer;

            if (inputElemDecl != null) {


                XSDSchema schema = inputElemDecl.getSchema();

                if (schema != null) {

                    XSDElementDeclaration elemDecl = null;

                    if(bw5xActivityInput != null){

                        String bw5xNs = bw5xActivityInput.getNamespace();

                        // Example: activity input in "urn:in" with request "{urn:in}x" resolves in
                        // urn:in; a request in any other namespace is resolved under the container
                        // schema's target namespace.
                        if(bw5xNs != null && bw5xNs.equals(elemExName.getNamespaceURI())){
                            // use element NS
                            elemDecl = schema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());
                        }else{
                            // use target namespace from schema
                            elemDecl = schema.resolveElementDeclaration(inputElemDecl.getSchema().getTargetNamespace(), elemExName.getLocalName());
                        }


                    }else{
                        elemDecl = schema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());
                    }


                    if (elemDecl != null) {

                        XSDTypeDefinition typeDf = elemDecl.getTypeDefinition();

                        // An untyped result may be a placeholder, so the context-wide lookup may
                        // replace it with a real declaration from another loaded schema.
                        if (typeDf == null) {
                            XSDElementDeclaration lElemDecl = lookupElementDeclaration(migrationContext, elemDecl);
                            if (lElemDecl != null) {
                                elemDecl = lElemDecl;
                            }

                        }

                        if (elemDecl != null) {

                            // The container tells the cases apart: a particle means a local
                            // element, a schema means a global element, and null means an
                            // unresolved placeholder.
                            EObject eContainer = elemDecl.eContainer();

                            if (eContainer != null) {


                                if (eContainer instanceof XSDParticle) {

                                    // A local declaration's own particle is the answer, with the
                                    // occurrence bounds the callers check.
                                    return (XSDParticle) eContainer;

                                } else if (eContainer instanceof XSDSchema) {

                                    // A global element is not inside a particle, so the schema's
                                    // complex types and then its global elements' types are
                                    // searched for a particle that uses the name.
                                    XSDSchema xsdSchema = (XSDSchema) eContainer;

                                    EList<XSDTypeDefinition> typeDefs = xsdSchema.getTypeDefinitions();


                                    for (XSDTypeDefinition typeDef : typeDefs) {

                                        if (typeDef instanceof XSDComplexTypeDefinition) {

                                            XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;

                                            XSDParticle lXSDParticle = findXSDParticle(bw5xActivityInput, elemExName, complexTypeDef, visitedElementDecls);

                                            if (lXSDParticle != null) {
                                                return lXSDParticle;

                                            }

                                        }
                                    }

                                    EList<XSDElementDeclaration> decls = xsdSchema.getElementDeclarations();


                                    for (XSDElementDeclaration decl : decls) {

                                        XSDTypeDefinition typeDef = decl.getTypeDefinition();

                                        if (typeDef instanceof XSDComplexTypeDefinition) {

                                            XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;

                                            XSDParticle lXSDParticle = findXSDParticle(bw5xActivityInput, elemExName, complexTypeDef, visitedElementDecls);

                                            if (lXSDParticle != null) {
                                                return lXSDParticle;

                                            }

                                        }
                                    }

                                }

                            }else{
                                // lazy resolve the element declaration to see if this is the right one

                                XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, schema, elemExName, visitedElementDecls);
                                // The placeholder was replaced by a full schema search; the
                                // particle, if any, is read from the container of the declaration
                                // that search found.
                                if(fElemDecl != null){

                                    eContainer = fElemDecl.eContainer();

                                    if (eContainer instanceof XSDParticle) {

                                        return (XSDParticle) eContainer;

                                    } else if (eContainer instanceof XSDSchema) {

                                        XSDSchema xsdSchema = (XSDSchema) eContainer;

                                        EList<XSDTypeDefinition> typeDefs = xsdSchema.getTypeDefinitions();


                                        for (XSDTypeDefinition typeDef : typeDefs) {

                                            if (typeDef instanceof XSDComplexTypeDefinition) {

                                                XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;

                                                // The loop returns on the first complex type
                                                // definition, so that type alone decides the result,
                                                // even when it gives null.
                                                return findXSDParticle(bw5xActivityInput, elemExName, complexTypeDef, visitedElementDecls);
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
        else if (elemDeclContainer instanceof Message) {

            // Each part element's type is searched for the particle, then the name is resolved
            // globally in the part's schema.
            Message message = (Message) elemDeclContainer;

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

                            // A simple or missing type gives null from the type search, and the
                            // part's schema is tried next.
                            XSDParticle xsdPaticle = findXSDParticle(bw5xActivityInput, elemExName, elemDecl.getTypeDefinition(), visitedElementDecls);

                            if (xsdPaticle != null) {

                                return xsdPaticle;
                            }

                            XSDSchema schema = elemDecl.getSchema();

                            if (schema != null) {

                                XSDElementDeclaration relemDecl = schema.resolveElementDeclaration(elemExName.getNamespaceURI(), elemExName.getLocalName());

                                if (relemDecl != null) {

                                    // The helper's result is returned even when it is null, so the
                                    // remaining parts are not searched once a global declaration
                                    // resolves.
                                    return findXSDParticle(migrationContext, bw5xActivityInput, elemExName, schema, relemDecl, visitedElementDecls);

                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Finds the particle for a declaration that has already been resolved in containerSchema. A
     * local declaration returns its own particle. A global one, or a placeholder, goes through a
     * full search of the schema and reads the particle from the declaration that search finds.
     */
    private static XSDParticle findXSDParticle( IBw6MigrationContext migrationContext, SmParticleTerm bw5xActivityInput,  ExpandedName elemExName, XSDSchema containerSchema, XSDElementDeclaration elementDeclaration, Set<QName> visitedElementDecls) {

        EObject eContainer = elementDeclaration.eContainer();

        if (eContainer != null) {

            if (eContainer instanceof XSDParticle) {

                return (XSDParticle) eContainer;

            } else if (eContainer instanceof XSDSchema) {

                // The full search may return a local occurrence of the name inside some type,
                // whose container is then the particle that is wanted.
                XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, (XSDSchema)eContainer, elemExName, visitedElementDecls);

                if(fElemDecl != null){

                    eContainer = fElemDecl.eContainer();

                    if (eContainer instanceof XSDParticle) {

                        return (XSDParticle) eContainer;

                    } else if (eContainer instanceof XSDSchema) {

                        XSDSchema xsdSchema = (XSDSchema) eContainer;

                        EList<XSDTypeDefinition> typeDefs = xsdSchema.getTypeDefinitions();


                        for (XSDTypeDefinition typeDef : typeDefs) {

                            if (typeDef instanceof XSDComplexTypeDefinition) {

                                XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;

                                // The first complex type definition of the schema decides the
                                // result, because the loop returns after searching it.
                                return findXSDParticle(bw5xActivityInput, elemExName, complexTypeDef, visitedElementDecls);
                            }
                        }

                    }

                }

            }

        } else {
            // lazy resolve the element declaration to see if this is the right one

            XSDElementDeclaration fElemDecl = findElementDeclaration(migrationContext, containerSchema, elemExName, visitedElementDecls);
            // Only a particle container counts here; a global result leaves the method returning
            // null.
            if(fElemDecl != null){
                eContainer = fElemDecl.eContainer();

                if (eContainer instanceof XSDParticle) {

                    return (XSDParticle) eContainer;

                }
            }

        }

        return null;
    }




    /**
     * Walks the element particles of a complex type's top-level model group, resolving references.
     * A name match is accepted when the request has no namespace, when the namespaces are equal,
     * or when the request uses the BW5.x activity input's namespace. Otherwise the search descends
     * into that element's type, then into a complex base type. Particles holding nested model
     * groups are passed over, and a non-complex type gives null.
     */
    public static XSDParticle findXSDParticle(SmParticleTerm bw5xActivityInput, ExpandedName elemExName, XSDTypeDefinition typeDefinition, Set<QName> visitedElementDecls) {

        if (typeDefinition instanceof XSDComplexTypeDefinition) {

            XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) typeDefinition;

            XSDComplexTypeContent complexTypeContent = complexTypeDefinition.getContent();

            if (complexTypeContent instanceof XSDParticle) {

                XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;

                XSDParticleContent particleContent =  complexTypeParticle.getContent();

                if(particleContent instanceof XSDModelGroup){

                    XSDModelGroup modelGroup = (XSDModelGroup) particleContent;

                    EList<XSDParticle> particles =   modelGroup.getContents();

                    for (XSDParticle particle: particles) {

                        XSDParticleContent modelGroupParticleContent =  particle.getContent();

                        if (modelGroupParticleContent instanceof XSDElementDeclaration) {

                            XSDElementDeclaration modelGroupElemDecl = ((XSDElementDeclaration) modelGroupParticleContent).getResolvedElementDeclaration();

                            if ( modelGroupElemDecl != null) {


                                // An element already visited returns null for the whole type at
                                // once, so siblings after it are not examined in this call.
                                if (visitedElementDecls.contains(new QName(modelGroupElemDecl.getTargetNamespace(), modelGroupElemDecl.getName()))) {

                                    return null;
                                }

                                // Recorded before the name test, so a matching element is still
                                // marked as seen for later searches that share the set.
                                visitedElementDecls.add(new QName(modelGroupElemDecl.getTargetNamespace(), modelGroupElemDecl.getName()));

                                String elemName = elemExName.getLocalName();
                                String elemNs = elemExName.getNamespaceURI();

                                if (elemName != null && elemName.equals(modelGroupElemDecl.getName())) {

                                    if ( elemNs == null) {

                                        return particle;


                                    } else if (elemNs != null && elemNs.equals(modelGroupElemDecl.getTargetNamespace())) {

                                        return particle;

                                    } else if (elemNs != null && bw5xActivityInput != null && elemNs.equals(bw5xActivityInput.getNamespace())) {

                                        // A request qualified with the activity input's namespace
                                        // matches an element declared under another namespace, so
                                        // BW5.x input paths still find their BW6 particle.
                                        return particle;
                                    }

                                }

                                // getType() may be null for an unresolved declaration, which the
                                // instanceof test turns into null.
                                XSDParticle foundParticle = findXSDParticle(bw5xActivityInput, elemExName, modelGroupElemDecl.getType(), visitedElementDecls);

                                if(foundParticle != null){

                                    return foundParticle;
                                }

                            }

                        }

                    }
                }

            }

            XSDTypeDefinition baseTypeDef = complexTypeDefinition.getBaseTypeDefinition();

            // Same guard as in the declaration search: recursion stops at a base type whose name
            // equals the current type's name, such as anyType.
            if (baseTypeDef instanceof XSDComplexTypeDefinition && !baseTypeDef.getName().equals(complexTypeDefinition.getName())) {
                return  findXSDParticle(bw5xActivityInput, elemExName, baseTypeDef, visitedElementDecls);

            }

        }

        return null;
    }


    public static Expr fixExprForActivityOutputSchemaChange(IBw6MigrationContext migrationContext, NamespaceImporter namespaceImporter, Expr expr, ProcessReport groupReport) {

        // No binding is passed, so unbounded steps are never given a default [1] index by the
        // string rewriter.
        return fixExprForActivityOutputSchemaChange(migrationContext, namespaceImporter, null, expr, groupReport);
    }

    /**
     * Location paths go to the activity-output rewriter. Any other expression is rebuilt from its
     * rewritten children with the same type code, value, whitespace and representation closure, so
     * function calls and operators keep their form. An expression with no children comes back as
     * it is. Any exception returns the original expression, so a failed rewrite leaves the mapping
     * unchanged.
     */
    public static Expr fixExprForActivityOutputSchemaChange(IBw6MigrationContext migrationContext, NamespaceImporter namespaceImporter, Binding binding, Expr expr, ProcessReport groupReport) {

        try {

            if (expr instanceof LocationPathExpr) {
                return fixLocationPathExprForActivityOutputSchemaChange(migrationContext, namespaceImporter, binding, expr, groupReport);
            }
            else{

                Expr[] cexpr =  expr.getChildren();

                if(cexpr != null && cexpr.length > 0){

                    Expr[] ncexpr = new Expr[cexpr.length];

                    for(int i=0;i<cexpr.length ; i ++){

                        // Children are rewritten with the group report's namespace mapper as the
                        // importer, not the importer passed to this call.
                        ncexpr[i] = fixExprForActivityOutputSchemaChange(migrationContext, groupReport.getNamespaceMapper(), binding, cexpr[i], groupReport);

                    }

                    // Rebuilding is needed because the children are replaced; values other than
                    // the children are copied from the original node.
                    Expr nAndExpr = Expr.create(expr.getExprTypeCode(), ncexpr, expr.getExprValue(), expr.getWhitespace(), expr.getRepresentationClosure());


                    return nAndExpr;
                }


            }

        } catch (Exception e) {
            // the original expression is returned unchanged
        }

        return expr;
    }


    /**
     * Converts a BW5.x process context expression, e.g.
     * $_processContext/ns:ProcessContext/ProjectName,
     * into its BW6 equivalent expression if one is known.
     */
    private static Expr convertSpecialCasesOfProcessContextExpr(Expr expr) {

        if (expr != null) {
            // The lookup uses the printed form, so a path written with another prefix or spacing
            // does not match and is returned unchanged.
            Expr bw6EqExpr = PCPropRefXPATHExprEquivalentsMap.get(expr.toString());
            if (bw6EqExpr != null) {
                expr = bw6EqExpr;
            }
        }
        return expr;
    }

    /**
     * Finds the activity whose output the path reads and its resource type, then the signature
     * change recorded for that type and activity. For the first schema component change it builds
     * full BW5.x and BW6 paths, rewrites the expression against them, registers the namespace
     * prefixes the result needs and returns it parsed. Without component changes, special per-type
     * fixes are applied. Errors are logged and the expression comes back unchanged.
     */
    private static Expr fixLocationPathExprForActivityOutputSchemaChange(IBw6MigrationContext migrationContext, NamespaceImporter namespaceImporter, Binding binding, Expr expr, ProcessReport groupReport) {

        if (expr instanceof LocationPathExpr) {

            try {


                // The name of the output variable read by the path; null means the path is not an
                // activity output reference and nothing is rewritten.
                String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(migrationContext, expr);

                if(activityOutputName != null){

                    IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();

                    Map<String,String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();

                    // Variables carry NCName forms of activity names, so the map turns the
                    // variable name back into the activity name that the reports use.
                    String activityName = activityNcNameToNameMap.get(activityOutputName);

                    ActivityReport activityReport = null;

                    if(activityName != null){
                        activityReport = groupReport.getActivity(activityName);
                    }


                    // Not able to find activity in current report. search the process report
                    if(activityReport == null){
                        ProcessReport processReport = migrationContext.get5xProcessReport();

                        // search in all the groups
                        activityReport  = processReport.getActivityAnyGroup(activityName);

                    }

                    if(activityReport != null){
                        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();

                        if(activityDefinition != null){

                            String resourceType = activityDefinition.getResourceType();


                            // A group report may hold a definition without a resource type; the
                            // parent report's definition for the same activity supplies it.
                            if(resourceType == null){

                                if(groupReport != null){

                                    ProcessReport parentReport = groupReport.getParentReport();

                                    if(parentReport != null){

                                        ActivityReport areport = parentReport.getActivity(activityName);
                                        if(areport != null){
                                            ActivityDefinition adef = areport.getActivityDefinition();
                                            if(adef != null){
                                                // The type is written back into this definition, so
                                                // later lookups on the same report find it without
                                                // going to the parent again.
                                                activityDefinition.setResourceType(adef.getResourceType());
                                                resourceType = adef.getResourceType();

                                            }

                                        }
                                    }
                                }
                            }

                            if(resourceType != null){


                                IBw5xActivityTypeSignatureMigratorRegistry activityTypeSignatureMigratorRegistry = Bw5xActivityTypeSignatureMigratorRegistry.getInstance();

                                // The registry key combines the resource type with the activity
                                // report; a null migrator means the activity's signature did not
                                // change and the expression is left as is.
                                IBw5xActivityTypeSignatureMigrator signatureMigrator = activityTypeSignatureMigratorRegistry.getActivityTypeSignatureMigrator(Bw5xAdapterActivityKey.of(resourceType, activityReport));


                                if(signatureMigrator != null){

                                    Map<String,IBw5xActivityTypeSignatureChangeInfo> signatureChangeInfos = processMigrationContext.getActivitySignatureChangeInfo();

                                    if(signatureChangeInfos != null){
                                        // The key is the resource type and activity name joined
                                        // with no separator, so type "a.b.C" and activity "Log"
                                        // give "a.b.CLog".
                                        String signatureChangeKey = resourceType + activityReport.getName();
                                        IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo = signatureChangeInfos.get(signatureChangeKey);

                                        if(signatureChangeInfo != null){

                                            ISchemaChangeInfo outputSchemaChangeInfo = signatureChangeInfo.getOutputSchemaChangeInfo();

                                            if(outputSchemaChangeInfo != null){

                                                if(outputSchemaChangeInfo.getTargetNamespaceChangeInfo() != null){

                                                    // Target namespace changes are collected in the
                                                    // migration context for processing elsewhere.
                                                    migrationContext.getTargetNamespaceChanges().add(outputSchemaChangeInfo);
                                                }


                                                Set<ISchemaComponentChange> outputSchemaCompChanges =  outputSchemaChangeInfo.getSchemaChangeInfo();


                                                for(ISchemaComponentChange outputSchemaCompChange : outputSchemaCompChanges){

                                                    ISchemaComponentLocationXPathExpr bw5SchemaCompLocExpr = outputSchemaCompChange.getBw5xSchemaComponentLocationXPathExpr();
                                                    ISchemaComponentLocationXPathExpr bw6SchemaCompLocExpr = outputSchemaCompChange.getBw6xSchemaComponentLocationXPathExpr();

                                                    // BW5.x location paths are relative, so "$" plus the
                                                    // output name is put before them; name "Act" with
                                                    // location "/a/b" gives "$Act/a/b".
                                                    Expr bw5xExpr = Parser.parse("$" + activityOutputName + bw5SchemaCompLocExpr.getXPathExpression());
                                                    String bw6xExprStr = bw6SchemaCompLocExpr.getXPathExpression();
                                                    // A missing BW6 location stands for the output root,
                                                    // giving "$Act/".
                                                    if(bw6xExprStr == null){
                                                        bw6xExprStr = "/";
                                                    }
                                                    Expr bw6xExpr = Parser.parse("$" + activityOutputName + bw6xExprStr);

                                                    if(bw6SchemaCompLocExpr != null){

                                                        // The string rewriter does the step-by-step mapping;
                                                        // its result still needs its prefixes made valid in
                                                        // namespaceImporter before parsing.
                                                        String bw6xFixedExpr  = fixLocationPathExprForActivityOutputSchemaChange(migrationContext, outputSchemaCompChange, binding, expr, bw5xExpr, bw6xExpr);

                                                        // Each prefix used by the BW6 location must resolve
                                                        // in the mapping's namespace importer: an unbound
                                                        // prefix is added as it is, a prefix already bound
                                                        // to the same namespace is kept, and a prefix bound
                                                        // elsewhere is renamed.
                                                        Map<String, String> prefixToNsMap = bw6SchemaCompLocExpr.getPrefixToNamespaceMap();

                                                        if(prefixToNsMap != null){

                                                            Set<String> prefixes = prefixToNsMap.keySet();

                                                            for(String prefix : prefixes){


                                                                String ns = prefixToNsMap.get(prefix);

                                                                try{
                                                                    String ens =  namespaceImporter.getNamespaceURIForPrefix(prefix);

                                                                    if(ens != null){

                                                                        if(!ens.equals(ns)){

                                                                            // To avoid the namespace collision we need to construct long unique ns prefix
                                                                            // forOutputSchema
                                                                            String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(migrationContext,expr,null);

                                                                            if(activityOutputNs != null){


                                                                                String activityOutputPrefix =   namespaceImporter.getPrefixForNamespaceURI(activityOutputNs);

                                                                                if(activityOutputPrefix != null){

                                                                                    String newPrefix = activityOutputPrefix+prefix;

                                                                                    namespaceImporter.getOrAddPrefixForNamespaceURI(ns, newPrefix);



                                                                                    // The lookbehind rewrites only a whole prefix:
                                                                                    // "tns:" preceded by a letter, digit, underscore,
                                                                                    // dot or hyphen, as in "xtns:", stays as it is,
                                                                                    // while "/tns:a" becomes "/pfx2tns:a".
                                                                                    bw6xFixedExpr = bw6xFixedExpr.replaceAll("(?<![\\w.\\-])" + Pattern.quote(prefix + ":"), Matcher.quoteReplacement(newPrefix + ":"));

                                                                                }

                                                                            }



                                                                        }

                                                                    }else{

                                                                        namespaceImporter.getOrAddPrefixForNamespaceURI(ns, prefix);
                                                                    }
                                                                }
                                                                catch(PrefixToNamespaceResolver.PrefixNotFoundException e){
                                                                    // getNamespaceURIForPrefix may throw instead of
                                                                    // returning null for an unknown prefix; both
                                                                    // outcomes bind the prefix the same way.
                                                                    namespaceImporter.getOrAddPrefixForNamespaceURI(ns, prefix);
                                                                }

                                                            }
                                                        }

                                                        // Both locations empty means the whole output was
                                                        // moved to another namespace; only the first entry
                                                        // of the BW5.x prefix map is looked at.
                                                        if(bw5SchemaCompLocExpr != null && bw5SchemaCompLocExpr.getXPathExpression() == null
                                                                && bw6SchemaCompLocExpr.getXPathExpression() == null){

                                                            Map<String, String> bw5PrefixToNsMap = bw5SchemaCompLocExpr.getPrefixToNamespaceMap();

                                                            if(bw5PrefixToNsMap != null){

                                                                Iterator<Map.Entry<String, String>> it = bw5PrefixToNsMap.entrySet().iterator();

                                                                if(it.hasNext()){

                                                                    Map.Entry<String, String> e = it.next();

                                                                    String bw5prefix = e.getKey();
                                                                    String bw5namespace = e.getValue();

                                                                    String ens =  namespaceImporter.getNamespaceURIForPrefix(bw5prefix);

                                                                    if(ens != null){
                                                                        // The rewrite happens only when the importer still
                                                                        // binds the BW5.x prefix to the BW5.x namespace; in
                                                                        // that case the path's prefix must change to one
                                                                        // bound to the activity output's namespace.
                                                                        if(ens.equals(bw5namespace)){


                                                                            String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(migrationContext,expr,null);

                                                                            if(activityOutputNs != null){


                                                                                // make sure a double slash does not appear in the fixed expression
                                                                                if(bw6xFixedExpr.contains("//")){
                                                                                    // Joining the root "/" with further steps can give
                                                                                    // "//", which in XPath selects descendants and would
                                                                                    // change what the path reads.
                                                                                    bw6xFixedExpr = bw6xFixedExpr.replace("//","/");
                                                                                }




                                                                                String newPrefix =  namespaceImporter.getOrAddPrefixForNamespaceURI(activityOutputNs);

                                                                                // String.replace swaps every occurrence of the old
                                                                                // prefix text in the rewritten path for the new
                                                                                // prefix.
                                                                                bw6xFixedExpr = bw6xFixedExpr.replace(bw5prefix, newPrefix);


                                                                            }

                                                                        }
                                                                    }

                                                                }




                                                            }



                                                        }



                                                        // The first component change that has a BW6 location
                                                        // returns here, so any other changes in the set are
                                                        // not applied to this expression.
                                                        return Parser.parse(bw6xFixedExpr);

                                                    }
                                                }

                                                // Reached only when no component change returned,
                                                // for example when the change set is empty.
                                                expr = convertActivityBindingSpecialCases(resourceType,expr);

                                            }

                                        }
                                    }

                                }

                            }

                        }

                    }
                }




            } catch (Exception e) {
                // the original expression is returned unchanged
                migrationContext.getLogger().error(e.getMessage(), e);
            }
        }


        return expr;
    }

    /**
     * Only the two Java/XML conversion activity types are changed. The Java class tag is taken
     * from the namespace bound to the leaf step's prefix. The method then looks for a prefix in
     * the BW6 process namespace map whose namespace carries the same tag after "/java/xmlSchema/"
     * and puts that prefix in place of the old one. Any exception is printed and the expression
     * comes back as it is.
     */
    public static  Expr fixLocationPathExprForActivityOutputSchemaChange( IBw6MigrationContext migrationContext, NamespaceImporter namespaceImporter,  Expr expr, ProcessReport groupReport) {

        try {
            if (expr instanceof LocationPathExpr) {

                String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(migrationContext, expr);

                if(activityOutputName != null){

                    IProcessMigrationContext processMigrationContext = migrationContext.getProcessMigrationContext();

                    Map<String,String> activityNcNameToNameMap = processMigrationContext.getActivityNcNameToNameMap();

                    String activityName = activityNcNameToNameMap.get(activityOutputName);

                    ActivityReport activityReport = null;

                    if(activityName != null){
                        activityReport = groupReport.getActivity(activityName);
                    }


                    // Not able to find activity in current report. search the process report
                    if (activityReport == null) {
                        ProcessReport processReport = migrationContext.get5xProcessReport();

                        // search in all the groups
                        activityReport = processReport.getActivityAnyGroup(activityName);

                    }

                    if(activityReport != null){
                        ActivityDefinition activityDefinition = activityReport.getActivityDefinition();

                        if(activityDefinition != null){

                            String resourceType = activityDefinition.getResourceType();


                            if (resourceType == null) {

                                if (groupReport != null) {

                                    ProcessReport parentReport = groupReport.getParentReport();

                                    if (parentReport != null) {

                                        ActivityReport areport = parentReport.getActivity(activityName);
                                        if (areport != null) {
                                            ActivityDefinition adef = areport.getActivityDefinition();
                                            if (adef != null) {
                                                activityDefinition.setResourceType(adef.getResourceType());
                                                resourceType = adef.getResourceType();

                                            }

                                        }
                                    }
                                }
                            }

                            if (resourceType != null) {
                                // Exact, case-sensitive comparison of resource type strings; other
                                // activity types fall through unchanged.
                                if (resourceType.equals("ae.activities.JavaToXmlActivity") || resourceType.equals("ae.activities.XmlToJavaActivity")) {
                                    String prefix = Bw6MigratorUtils.extractLeafElementNsPrefix(migrationContext,
                                            expr);
                                    String namespaceURI = namespaceImporter.getNamespaceURIForPrefix(prefix);
                                    String tag = namespaceURI;
                                    String p = "/javaschema/";
                                    if (namespaceURI.contains(p)) {
                                        // The tag is whatever follows "/javaschema/", so
                                        // ".../javaschema/a.b.Foo" gives "a.b.Foo"; a namespace
                                        // without that segment is used whole as the tag.
                                        tag = tag.substring(tag.indexOf(p)).replace(p, "");
                                    }

                                    // Migration resources come from the context's vault; their
                                    // schema namespace map lists the schema namespaces known to
                                    // the migration.
                                    MigrationResources resources = migrationContext.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
                                            MigrationResources.class);
                                    if (!resources.getSchemaNamespace2Location().containsKey(namespaceURI)) {
                                        String nsURI = "";
                                        // The first key containing "/java/xmlSchema/", in that
                                        // map's iteration order, is the one chosen.
                                        for (String key : resources.getSchemaNamespace2Location().keySet()) {
                                            if (key.contains("/java/xmlSchema/")) {
                                                nsURI = key;
                                                break;
                                            }

                                        }
                                        if (!nsURI.isEmpty()) {
                                            // Registers the chosen namespace in the process's
                                            // namespace map only if no prefix already maps to it.
                                            addToProcessNSMap(BPELUtils.getNamespaceMap(migrationContext.get6xProcess()),
                                                    nsURI);
                                        }

                                    }
                                    Map nsMap = BPELUtils.getNamespaceMap(migrationContext.get6xProcess());
                                    // Copied into a String map so the keys and values can be
                                    // compared as text below.
                                    java.util.HashMap<String, String> prefixNSURImap = new java.util.HashMap<String, String>();
                                    for (Object key : nsMap.keySet()) {
                                        prefixNSURImap.put(key.toString(), nsMap.get(key).toString());
                                    }

                                    String _tag = "";
                                    String matchKey = "";
                                    for (String key : prefixNSURImap.keySet()) {
                                        String l = prefixNSURImap.get(key);

                                        String _p = "/java/xmlSchema/";
                                        if (l.contains(_p)) {
                                            // Same tag rule as above: ".../java/xmlSchema/a.b.Foo"
                                            // gives "a.b.Foo", which matches a namespace tagged
                                            // "a.b.Foo"; the first matching prefix wins.
                                            _tag = l.substring(l.indexOf(_p)).replace(_p, "");

                                            if (tag.equals(_tag)) {
                                                matchKey = key;
                                                break;
                                            }
                                        }
                                    }
                                    if (!matchKey.isEmpty()) {
                                        // String.replace swaps every occurrence of the old prefix
                                        // text in the printed expression; the result is parsed
                                        // again into an Expr.
                                        String bw6xFixedExpr = expr.toString().replace(prefix, matchKey);
                                        expr = Parser.parse(bw6xFixedExpr);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Failures, such as a null namespace for the leaf prefix, are printed and the
            // expression seen so far is returned.
            e.printStackTrace();
        }

        return expr;
    }



    /**
     * Adds the namespace to the process namespace map under a fresh prefix derived from "ns",
     * unless some prefix already maps to it, so repeated calls for the same namespace add it once.
     */
    private static void addToProcessNSMap(INamespaceMap<String, String> nsMap, String activityOutputNs) {

        boolean containsPrefix = false;
        Set<String> prefixes = nsMap.keySet();

        for (Iterator<String> piter = prefixes.iterator(); piter.hasNext(); ) {
            String prefix = piter.next();
            String ns = nsMap.get(prefix);
            if (ns != null) {
                if (ns.equals(activityOutputNs)) {
                    containsPrefix = true;
                    break;
                }
            }
        }

        if (!containsPrefix) {
            String prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "ns");
            nsMap.put(prefix, activityOutputNs);

        }
    }

    /**
     * Only the onNotificationTimeout type is changed; its path loses the output/notificationData/
     * steps and is parsed again.
     */
    private static Expr convertActivityBindingSpecialCases(String resourceType, Expr expr) {

        if (resourceType.equals("ae.activities.onNotificationTimeout")) {
            // Remove the unnecessary part in ae.activities.onNotificationTimeout.
            String exprStr = expr.toString();
            Matcher m = ONNOTIFICATIONTIMEOUT_REGEX_PATTERN.matcher(exprStr);
            String replStr = m.replaceFirst("");
            return Parser.parse(replStr);
        }
        return expr;
    }

    /**
     * Builds the BW6 path as text by walking the rewritten expression, the full BW5.x path and the
     * full BW6 path step by step together. Matching steps take the BW6 name, and numeric
     * predicates are kept, moved or added according to whether the BW6 element repeats, as found
     * by the particle search in the activity's pipeline data. Steps beyond the changed component
     * are copied from the expression. Returns an empty string when the activity has no pipeline
     * data.
     */
    public static String fixLocationPathExprForActivityOutputSchemaChange(IBw6MigrationContext migrationContext,ISchemaComponentChange schemaComponentChange, Binding binding, Expr expr,  Expr bw5xExpr, Expr bw6xExpr) {

        StringBuffer bw6xFixExpr = new StringBuffer("");

        String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(migrationContext, expr);
        String activityOutputNs = Bw6MigratorUtils.extractActivityOutputNsUri(migrationContext, expr, null);

        IProcessMigrationContext processMigrationContext =  migrationContext.getProcessMigrationContext();
        // Pipeline data is keyed by output name on both levels, outer and inner, so one name picks
        // both entries.
        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();

        Map<String,IProcessPipeLineData> processPipeLineData = processPipeLineDataMap.get(activityOutputName);


        if(processPipeLineData != null){


            IProcessPipeLineData pipleLineData = processPipeLineData.get(activityOutputName);

            // Paths are compared after splitting on "/" only; a printed path such as "$Act/a/b[2]"
            // gives the tokens "$Act", "a" and "b[2]".
            StringTokenizer exprTokenizer = new StringTokenizer(expr.toString(), "/");
            StringTokenizer bw5xExprTokenizer = new StringTokenizer(bw5xExpr.toString(), "/");
            StringTokenizer bw6xExprTokenizer = new StringTokenizer(bw6xExpr.toString(), "/");

            int exprTokenCount = exprTokenizer.countTokens();
            int bw5xExprTokenCount = bw5xExprTokenizer.countTokens();
            int bw6xExprTokenCount = bw6xExprTokenizer.countTokens();

            // number of tokens by which the BW5.x path is longer than the BW6 path
            int exprForwardCount = bw5xExprTokenCount - bw6xExprTokenCount;

            // True when the expression is shorter than the BW5.x path; then the leftover BW5.x and
            // BW6 steps are not appended after the loop.
            Boolean onlyIterateExprTokens = false;
            if(exprTokenCount < bw5xExprTokenCount){

                onlyIterateExprTokens = true;

            }

            if(bw6xExprTokenizer != null){


                String namespaceURI = activityOutputNs;


                // The activity's pipeline data object is the schema container that every particle
                // search in this method starts from.
                EObject data =  pipleLineData.getData();

                // Lockstep walk that ends when any of the three paths runs out, or when a step
                // does not match.
                while (exprTokenizer.hasMoreTokens() && bw5xExprTokenizer.hasMoreTokens() && bw6xExprTokenizer.hasMoreTokens()) {

                    String exprToken = exprTokenizer.nextToken();
                    String bw5xExprToken = bw5xExprTokenizer.nextToken();
                    String bw6xExprToken = bw6xExprTokenizer.nextToken();


                    // The index is read from the expression being rewritten, not from the BW5.x
                    // path, so the caller's position in a repeating element is the one that is
                    // kept.
                    Expr bw5xPredicateExpr =  Parser.parse(exprToken);
                    Expr bw6xPredicateExpr = Parser.parse(bw6xExprToken);

                    // Both sides indexed: the expression's index is written after the BW6 step,
                    // followed by "/" only while all three paths have more steps.
                    if((bw5xPredicateExpr instanceof PredicateExpr) && (bw6xPredicateExpr instanceof PredicateExpr)){

                        NumberExpr numberExpr = ExprUtils.getNumberChildExpr((PredicateExpr)bw5xPredicateExpr);

                        if(numberExpr != null){

                            if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){

                                bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]"+"/");

                            }else{

                                bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]");

                            }
                        }


                        // A predicate that is not numeric writes nothing for this step.
                        continue;
                    }else if((bw5xPredicateExpr instanceof PredicateExpr) && !(bw6xPredicateExpr instanceof PredicateExpr)){

                        // Only the expression step is indexed: the index stays on the BW6 step
                        // when that element repeats or its particle cannot be found; otherwise it
                        // moves to a repeating ancestor already written.
                        NumberExpr numberExpr = ExprUtils.getNumberChildExpr((PredicateExpr) bw5xPredicateExpr);

                        if(numberExpr != null){

                            XSDParticle particle = getXSDParticle(migrationContext, data, schemaComponentChange, namespaceURI,
                                    bw6xExprToken);

                            if(particle != null){

                                if(particle.getMaxOccurs() ==  XSDParticle.UNBOUNDED){

                                    if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){

                                        bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]"+"/");

                                    }else{

                                        bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]");

                                    }

                                }else{

                                    //move the current numberedPredicate to parent;

                                    bw6xFixExpr = movePredicateToParentRepeatingElement(migrationContext, schemaComponentChange, data, activityOutputNs, bw6xFixExpr, numberExpr);


                                }

                            }else{


                                if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){

                                    bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]"+"/");

                                }else{

                                    bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]");
                                }

                            }

                        }

                        continue;

                    } else if(!(bw5xPredicateExpr instanceof PredicateExpr) && (bw6xPredicateExpr instanceof PredicateExpr)){


                        // Only the BW6 step is indexed: the index from the BW6 location is kept
                        // when that element repeats or is unknown; otherwise it moves to a
                        // repeating step written so far.
                        NumberExpr numberExpr = ExprUtils.getNumberChildExpr((PredicateExpr) bw6xPredicateExpr);

                        if(numberExpr != null){

                            XSDParticle particle = getXSDParticle(migrationContext, data, schemaComponentChange, namespaceURI,
                                    bw6xExprToken);

                            if(particle != null){

                                if(particle.getMaxOccurs() ==  XSDParticle.UNBOUNDED){

                                    if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){

                                        bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]"+"/");

                                    }else{

                                        bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]");

                                    }

                                }else{

                                    // move the current numbered predicate to child element
                                    bw6xFixExpr = movePredicateToChildRepeatingElement(migrationContext, schemaComponentChange, data, activityOutputNs, bw6xFixExpr, numberExpr);

                                }

                            }else{


                                if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){

                                    bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]"+"/");

                                }else{

                                    bw6xFixExpr.append(bw6xExprToken+"["+numberExpr.toString()+"]");
                                }



                            }

                        }

                        continue;

                    }else if(exprToken.equals(bw5xExprToken) || exprToken.endsWith(bw5xExprToken) || bw5xExprToken.endsWith(exprToken)){


                        XSDParticle particle = getXSDParticle(migrationContext, data, schemaComponentChange, namespaceURI,
                                bw6xExprToken);

                        if(particle != null){

                            // A repeating BW6 element gets "[1]" in a binding other than for-each,
                            // so a single value is read; for-each bindings and a null binding
                            // leave the step unindexed.
                            if(particle.getMaxOccurs() ==  XSDParticle.UNBOUNDED){

                                if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){


                                    if(binding  != null && !(binding instanceof ForEachBinding)) {

                                        bw6xFixExpr.append(bw6xExprToken + "[1]" + "/");
                                    }else{
                                        bw6xFixExpr.append(bw6xExprToken+"/");
                                    }

                                }else{

                                    if(binding  != null && !(binding instanceof ForEachBinding)) {
                                        bw6xFixExpr.append(bw6xExprToken + "[1]");
                                    }else{
                                        bw6xFixExpr.append(bw6xExprToken);
                                    }


                                }

                            }else{

                                if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){
                                    bw6xFixExpr.append(bw6xExprToken+"/");
                                }else{
                                    bw6xFixExpr.append(bw6xExprToken);
                                }
                            }

                        }else{

                            if(exprTokenizer.hasMoreTokens() &&  bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){

                                bw6xFixExpr.append(bw6xExprToken+"/");

                            }else{

                                bw6xFixExpr.append(bw6xExprToken);
                            }


                        }

                    }else{

                        // A step that differs from the BW5.x path is copied from the expression
                        // and ends the walk, and the BW5.x and BW6 leftovers are then not
                        // appended.
                        if(exprTokenizer.hasMoreTokens()){

                            bw6xFixExpr.append(exprToken+"/");

                        }else{
                            bw6xFixExpr.append(exprToken);
                        }
                        onlyIterateExprTokens = true;
                        break;
                    }
                }
            }

            // When the BW5.x path has more steps than the BW6 path, that many steps are skipped in
            // the BW5.x path and the expression: BW5.x "$A/a/b" with BW6 "$A/c" skips one step. A
            // negative count skips nothing.
            for(int i =0; i < exprForwardCount; i ++){

                if(bw5xExprTokenizer.hasMoreTokens()){
                    bw5xExprTokenizer.nextToken();
                }
                if(exprTokenizer.hasMoreTokens()){
                    exprTokenizer.nextToken();
                }
            }

            // expand remaining tokens

            if(!onlyIterateExprTokens){

                // Leftover BW5.x steps are appended first, then leftover BW6 steps, each group
                // behind its own "/" separator.
                if(bw5xExprTokenizer.hasMoreTokens()){

                    bw6xFixExpr.append("/");

                    while(bw5xExprTokenizer.hasMoreTokens()){

                        String bw5xExprToken = bw5xExprTokenizer.nextToken();
                        if(bw5xExprTokenizer.hasMoreTokens()){
                            bw6xFixExpr.append(bw5xExprToken+"/");
                        }else{
                            bw6xFixExpr.append(bw5xExprToken);

                        }
                    }

                }

                if(bw6xExprTokenizer.hasMoreTokens()){

                    bw6xFixExpr.append("/");




                    while(bw6xExprTokenizer.hasMoreTokens()){

                        String bw6xExprToken = bw6xExprTokenizer.nextToken();
                        if(bw6xExprTokenizer.hasMoreTokens()){
                            bw6xFixExpr.append(bw6xExprToken+"/");
                        }else{
                            bw6xFixExpr.append(bw6xExprToken);

                        }
                    }

                }
            }

            // Expression steps left over read inside the changed component and are appended as
            // they are, joined by "/".
            if(exprTokenizer.hasMoreTokens()){


                // Prevents a "//" descendant step where the built text already ends with a
                // separator.
                if(!bw6xFixExpr.toString().endsWith("/")){
                    bw6xFixExpr.append("/");
                }

                while(exprTokenizer.hasMoreTokens()){

                    String exprToken = exprTokenizer.nextToken();
                    if(exprTokenizer.hasMoreTokens()){
                        bw6xFixExpr.append(exprToken+"/");
                    }else{


                        // fix the last expr token when it was renamed between bw5xExpr and bw6xExpr, e.g.
                        // target xpath-> $ActivityOutput/MultiplyIntegersResult/result/MultiplyIntegersResult[1]
                        //          map to target xpath-> $ActivityOutput/result/result[1]
                        if(bw5xExprTokenizer.hasMoreTokens() &&  bw6xExprTokenizer.hasMoreTokens()){
                            // Both tokenizers advance here, so their final steps are compared with
                            // the expression's last step.
                            String bw5xExprToken = bw5xExprTokenizer.nextToken();
                            String bw6xExprToken = bw6xExprTokenizer.nextToken();

                            if(bw5xExprToken.equals(exprToken)){
                                if(!bw6xExprToken.equals(bw5xExprToken)){
                                    // then skip this token and only consider bw6xExprToken
                                    bw6xFixExpr.append(bw6xExprToken);
                                    // Do not add current token
                                    return bw6xFixExpr.toString();
                                }
                            }
                        }

                        bw6xFixExpr.append(exprToken);

                    }

                }
            }

        }

        // Trace with no repeating particles: expression "$Act/old/val", BW5.x "$Act/old" and BW6
        // "$Act/new" write "$Act/" and then "new"; nothing is skipped or expanded; the leftover
        // "val" is joined after a "/", giving "$Act/new/val".
        return bw6xFixExpr.toString();
    }

    /**
     * Splits a step into prefix and local part, takes the namespace from the BW6 location's prefix
     * map and searches the pipeline data for that particle. Returns null when the change has no
     * BW6 location or no prefix map.
     */
    private static XSDParticle getXSDParticle(IBw6MigrationContext migrationContext, EObject pipeLineData,
                                              ISchemaComponentChange schemaComponentChange, String namespaceURI,
                                              String bw6xExprToken) {
        String prefix = null;

        String localPart = bw6xExprToken;

        // Example: "tns:item" gives prefix "tns" and local part "item"; a step with no colon keeps
        // a null prefix.
        if(bw6xExprToken.indexOf(":") != -1){

            prefix =  bw6xExprToken.substring(0,bw6xExprToken.indexOf(":"));
            localPart = bw6xExprToken.substring(bw6xExprToken.indexOf(":")+1);
        }

        ISchemaComponentLocationXPathExpr schemaComponentExpr =  schemaComponentChange.getBw6xSchemaComponentLocationXPathExpr();

        if(schemaComponentExpr != null){

            Map<String,String>  prefixToNsMap = schemaComponentExpr.getPrefixToNamespaceMap();

            if(prefixToNsMap != null){

                // The passed namespaceURI is replaced by the map's entry for the prefix, whether
                // or not the step had a prefix.
                namespaceURI = prefixToNsMap.get(prefix);

                ExpandedName elemExName =  ExpandedName.makeName(namespaceURI, localPart);

                return findXSDParticle(migrationContext, pipeLineData, elemExName);
            }
        }

        return null;
    }

    /**
     * Rewrites the path built so far, appending the index to each step whose particle in the
     * pipeline data is unbounded. Steps are pushed onto a stack and popped, so they are examined
     * starting from the last step written.
     */
    private static StringBuffer movePredicateToParentRepeatingElement(IBw6MigrationContext migrationContext, ISchemaComponentChange schemaComponentChange, EObject data,
                                                                      String activityOutputNs, StringBuffer bw6xFixExpr, NumberExpr numberExpr) {

        Stack<String> stack = new Stack<String>();

        StringTokenizer bw6xFixExprTokenizer = new StringTokenizer(bw6xFixExpr.toString(), "/");

        if(bw6xFixExprTokenizer != null){

            while(bw6xFixExprTokenizer.hasMoreTokens()){

                String bw6xExprToken = bw6xFixExprTokenizer.nextToken();

                stack.push(bw6xExprToken);


            }

            bw6xFixExpr = new StringBuffer();

            // Starts from the activity output namespace; a prefixed step switches it, and
            // unprefixed steps then keep the namespace of the last prefixed step examined.
            String namespaceURI = activityOutputNs;

            while(!stack.isEmpty()){

                String stackEntry = stack.pop();

                String prefix = null;

                String localPart = stackEntry;

                if (stackEntry.indexOf(":") != -1) {

                    prefix = stackEntry.substring(0, stackEntry.indexOf(":"));
                    localPart = stackEntry.substring(stackEntry.indexOf(":") + 1);
                }

                boolean movedPredicate = false;

                ISchemaComponentLocationXPathExpr schemaComponentExpr =  schemaComponentChange.getBw6xSchemaComponentLocationXPathExpr();

                if(schemaComponentExpr != null){

                    Map<String,String>  prefixToNsMap = schemaComponentExpr.getPrefixToNamespaceMap();

                    if(prefixToNsMap != null){

                        if(prefix != null)
                        {
                            namespaceURI = prefixToNsMap.get(prefix);
                        }

                        ExpandedName elemExName =  ExpandedName.makeName(namespaceURI, localPart);

                        XSDParticle particle =  findXSDParticle(migrationContext, data, elemExName);

                        if(!movedPredicate){
                            // A step is indexed only when its particle is found and its maxOccurs
                            // is unbounded.
                            if (particle != null && particle.getMaxOccurs() == XSDParticle.UNBOUNDED){
                                // move the current token with predicate and quite
                                stackEntry = stackEntry+"["+numberExpr.toString()+"]";
                                movedPredicate = true;
                            }
                        }
                    }
                }

                // A separator is written between steps but not after the last one popped.
                if(!stack.isEmpty()){
                    bw6xFixExpr.append(stackEntry+"/");
                }else{
                    bw6xFixExpr.append(stackEntry);
                }

            }

            return bw6xFixExpr;

        }

        return bw6xFixExpr;
    }

    /**
     * Same rewrite as the parent variant, but examining the built steps in their written order,
     * from the first step to the last.
     */
    private static StringBuffer movePredicateToChildRepeatingElement(IBw6MigrationContext migrationContext, ISchemaComponentChange schemaComponentChange, EObject data,
                                                                     String activityOutputNs, StringBuffer bw6xFixExpr, NumberExpr numberExpr) {

        StringTokenizer bw6xFixExprTokenizer = new StringTokenizer(bw6xFixExpr.toString(), "/");

        if(bw6xFixExprTokenizer != null){

            bw6xFixExpr = new StringBuffer();

            // Starts from the activity output namespace; unprefixed steps reuse the namespace of
            // the last prefixed step before them.
            String namespaceURI = activityOutputNs;

            while(bw6xFixExprTokenizer.hasMoreTokens()){

                String bw6xExprToken = bw6xFixExprTokenizer.nextToken();

                String prefix = null;

                String localPart = bw6xExprToken;

                if (bw6xExprToken.indexOf(":") != -1) {

                    prefix = bw6xExprToken.substring(0, bw6xExprToken.indexOf(":"));
                    localPart = bw6xExprToken.substring(bw6xExprToken.indexOf(":") + 1);
                }

                boolean movedPredicate = false;

                ISchemaComponentLocationXPathExpr schemaComponentExpr =  schemaComponentChange.getBw6xSchemaComponentLocationXPathExpr();

                if(schemaComponentExpr != null){

                    Map<String,String>  prefixToNsMap = schemaComponentExpr.getPrefixToNamespaceMap();

                    if(prefixToNsMap != null){

                        if(prefix != null)
                        {
                            namespaceURI = prefixToNsMap.get(prefix);
                        }


                        ExpandedName elemExName =  ExpandedName.makeName(namespaceURI, localPart);

                        XSDParticle particle =  findXSDParticle(migrationContext, data, elemExName);

                        if(!movedPredicate){
                            if (particle != null && particle.getMaxOccurs() == XSDParticle.UNBOUNDED){
                                // move the current token with predicate and quite
                                bw6xExprToken = bw6xExprToken +"["+numberExpr.toString()+"]";
                                movedPredicate = true;
                            }
                        }
                    }
                }

                // A separator is written only while more steps remain, so the rebuilt path has no
                // trailing slash.
                if(bw6xFixExprTokenizer.hasMoreTokens()){
                    bw6xFixExpr.append(bw6xExprToken+"/");
                }else{
                    bw6xFixExpr.append(bw6xExprToken);
                }

            }

            return bw6xFixExpr;

        }


        return bw6xFixExpr;
    }

    /**
     * True only when the call name has a prefix, the prefix resolves to the given namespace in the
     * container's context and the local name equals function; an unknown prefix gives false.
     */
    public static boolean isGivenPrefixedFunction(String namespace, String function, FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport) {

        boolean result = false;

        if(!isPrefixedFunction(functionCallExpr)){
            return result;
        }

        try {
            String prefix = getFunctionPrefix(functionCallExpr);
            String functionName = getPrefixedFunctionName(functionCallExpr);

            String namespaceURI = getNamespaceUriForFunctionPrefix(prefix, container, groupReport);

            if(namespaceURI != null && namespaceURI.equals(namespace)){
                if(functionName != null && functionName.equals(function)){
                    result = true;
                }
            }

        } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
            result = false;
        }

        return result;

    }

    /**
     * Any colon in the call's name counts as a prefix.
     */
    public static boolean isPrefixedFunction(FunctionCallExpr functionCallExpr) {

        String exprValue = functionCallExpr.getExprValue();

        return exprValue.indexOf(":") != -1;

    }

    /**
     * Text before the first colon: "p:tokenize" gives "p"; null when there is no colon.
     */
    public static String getFunctionPrefix(FunctionCallExpr functionCallExpr) {

        String prefix = null;

        String exprValue = functionCallExpr.getExprValue();

        int cIdx = exprValue.indexOf(":");

        if (cIdx != -1) {
            prefix = exprValue.substring(0, cIdx);
        }

        return prefix;

    }

    /**
     * Text after the first colon: "p:tokenize" gives "tokenize"; null when there is no colon.
     */
    public static String getPrefixedFunctionName(FunctionCallExpr functionCallExpr) {

        String functionName = null;

        String exprValue = functionCallExpr.getExprValue();

        int cIdx = exprValue.indexOf(":");

        if (cIdx != -1) {
            functionName = exprValue.substring(cIdx + 1);
        }

        return functionName;

    }

    /**
     * For a stylesheet binding the prefix is resolved through an importer built from that binding;
     * for a process, through the group report's namespace mapper, and then through the process's
     * own namespace map when the mapper returns null.
     */
    public static String getNamespaceUriForFunctionPrefix(String prefix, Object container, ProcessReport groupReport) throws PrefixToNamespaceResolver.PrefixNotFoundException {

        NamespaceImporter namespaceImporter = null;
        if (container instanceof StylesheetBinding) {

            StylesheetBinding stylesheetBinding = (StylesheetBinding) container;
            namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(stylesheetBinding);
        } else if (container instanceof org.eclipse.bpel.model.Process) {
            namespaceImporter = groupReport.getNamespaceMapper();
        }

        String namespaceURI = namespaceImporter.getNamespaceURIForPrefix(prefix);

        if (namespaceURI == null) {
            if (container instanceof org.eclipse.bpel.model.Process) {
                org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) container;
                INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);
                namespaceURI = nsMap.get(prefix);
            }
        }

        return namespaceURI;

    }

    /**
     * Matches the custom tokenize function by namespace, so any prefix bound to that namespace is
     * accepted.
     */
    public static boolean isTibxTokenizeFunc(FunctionCallExpr functionCallExpr, Object container, ProcessReport groupReport) {
        return isGivenPrefixedFunction("http://www.tibco.com/bw/xslt/custom-functions", // Namespace
                "tokenize", functionCallExpr, container, groupReport);
    }

    /**
     * Same namespace test as above for the tokenize-allow-empty variant.
     */
    public static boolean isTibxTokenizeAllowEmptyFunc(FunctionCallExpr functionCallExpr, Object container,
                                                       ProcessReport groupReport) {
        return isGivenPrefixedFunction("http://www.tibco.com/bw/xslt/custom-functions", // Namespace
                "tokenize-allow-empty", functionCallExpr, container, groupReport);
    }

    /**
     * Searches one level deep for an element declared inside a top-level complex type of an
     * external schema for the namespace. Returns null for a null namespace, or when no external
     * schema for it has a schema location.
     */
    public static XSDElementDeclaration lookupLocalElement(IBw6MigrationContext context, String targetNamespace, String localName) {
        if (targetNamespace == null) {
            return null;
        }

        // First of all, look in the external schema list.
        XSDSchema fSchema = null;
        List<XSDSchema> externalSchemas = context.getExternalSchemas(targetNamespace);
        if (externalSchemas != null && externalSchemas.size() > 0) {
            for (XSDSchema schema : externalSchemas) {
                // use the first schema that has a schema location
                if (schema.getSchemaLocation() != null) {
                    fSchema = schema;
                    break;
                }
            }
        }

        // no schema with a schema location
        if (fSchema == null) {
            return null;
        }

        // do one level of look up
        EList<XSDSchemaContent> schemaContents = fSchema.getContents();
        // Only complex type definitions at the top of the schema are searched; global element
        // declarations and nested model groups are not looked into.
        for (XSDSchemaContent content : schemaContents) {
            if (content instanceof XSDComplexTypeDefinition) {

                XSDComplexTypeDefinition parentComplexTypeDef = (XSDComplexTypeDefinition) content;

                XSDComplexTypeContent complexTypeContent = parentComplexTypeDef.getContent();

                if (complexTypeContent instanceof XSDParticle) {

                    XSDParticle complexTypeParticle = (XSDParticle) complexTypeContent;

                    XSDParticleContent particleContent = complexTypeParticle.getContent();

                    if (particleContent instanceof XSDModelGroup) {

                        XSDModelGroup modelGroup = (XSDModelGroup) particleContent;

                        EList<XSDParticle> particles = modelGroup.getContents();

                        for (XSDParticle particle : particles) {

                            XSDParticleContent modelGroupParticleContent = particle.getContent();

                            if (modelGroupParticleContent instanceof XSDElementDeclaration) {

                                XSDElementDeclaration e = ((XSDElementDeclaration) modelGroupParticleContent).getResolvedElementDeclaration();
                                String name = e.getName();
                                // The first particle whose resolved declaration has this local
                                // name wins; its namespace is not compared.
                                if (name.equals(localName)) {
                                    return e;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
}
