package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.ISchemaComponentLocationXPathExpr;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Converts activity input mappings: it qualifies names that have no namespace against the input
 * schema and applies input signature changes.
 */
public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter
{

    /**
     * Applies each input schema change of the signature to the mapping template. Nothing happens
     * if there is no input change info.
     */
    @SuppressWarnings("unchecked")
    private void migrateSignatureChanges(IBw6MigrationContext context, TemplateBinding templateBinding,
            IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo)
    {
        // One namespace importer is shared by every element created for all changes.
        NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
        BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);

        ISchemaChangeInfo inputSchemaChangeInfo = signatureChangeInfo.getInputSchemaChangeInfo();

        if (inputSchemaChangeInfo != null)
        {
            Set<ISchemaComponentChange> inputSchemaCompChanges = inputSchemaChangeInfo.getSchemaChangeInfo();
            Iterator<ISchemaComponentChange> itrator = inputSchemaCompChanges.iterator();

            while (itrator.hasNext())
            {
                ISchemaComponentChange inputSchemaCompChange = itrator.next();
                // The children are re-read for each change, so each change sees the tree left by
                // the ones before it.
                Binding bindings[] = templateBinding.getChildren();

                ISchemaComponentLocationXPathExpr bw5xSchemaCompLocXPath = inputSchemaCompChange.getBw5xSchemaComponentLocationXPathExpr();
                ISchemaComponentLocationXPathExpr bw6xSchemaCompLocXPath = inputSchemaCompChange.getBw6xSchemaComponentLocationXPathExpr();
                String bw5xLocXPathExpr = bw5xSchemaCompLocXPath.getXPathExpression();
                String bw6xLocXPathExpr = bw6xSchemaCompLocXPath.getXPathExpression();

                // StringTokenizer skips empty steps, so a leading or doubled "/" yields no empty
                // name.
                StringTokenizer bw5xLocXPathExprtokenizer = new StringTokenizer(bw5xLocXPathExpr, "/");
                StringTokenizer bw6xLocXPathExprtokenizer = null;
                // A null BW6 path is kept as a null tokenizer, which marks a removal.
                if (bw6xLocXPathExpr != null)
                    bw6xLocXPathExprtokenizer = new StringTokenizer(bw6xLocXPathExpr, "/");

                migrateSignatureChanges(templateBinding, bindingElemInfo, bindings, bw5xSchemaCompLocXPath,
                        bw6xSchemaCompLocXPath, bw5xLocXPathExprtokenizer, bw6xLocXPathExprtokenizer);
            }
        }
    }

    /**
     * Renames or moves elements one path step at a time, replacing each matched element at its
     * index and moving its children across.
     */
    private void migrateSignatureChanges(Binding binding, BindingElementInfo bindingElemInfo, Binding[] bindings,
            ISchemaComponentLocationXPathExpr bw5xSchemaCompLocXPath, ISchemaComponentLocationXPathExpr bw6xSchemaCompLocXPath,
            StringTokenizer bw5xLocXPathExprtokenizer, StringTokenizer bw6xLocXPathExprtokenizer)
    {

        // A null BW6 path means the component was removed. Only the last BW5 step is used, and
        // every element with that name anywhere under the binding is deleted.
        if (bw6xLocXPathExprtokenizer == null)
        {
            String bw5xLocXPathExprToken = null;

            while (bw5xLocXPathExprtokenizer.hasMoreTokens())
                bw5xLocXPathExprToken = (String) bw5xLocXPathExprtokenizer.nextToken();

            migrateSignatureChanges(binding, bindingElemInfo, bw5xSchemaCompLocXPath, bw5xLocXPathExprToken);
            return;
        }

        // The two paths are walked in lockstep, one step each, and the walk stops when either path
        // runs out. Extra steps on the longer path are handled only by the wrapping below.
        while (bw5xLocXPathExprtokenizer.hasMoreTokens() && bw6xLocXPathExprtokenizer.hasMoreTokens())
        {
            String bw5xLocXPathExprToken = bw5xLocXPathExprtokenizer.nextToken();
            String bw6xLocXPathExprToken = bw6xLocXPathExprtokenizer.nextToken();

            for (int i = 0; i < bindings.length; i++)
            {
                if (!(bindings[i] instanceof ElementBinding))
                    continue;

                String bw5xLocXPathExpr = bw5xSchemaCompLocXPath.getXPathExpression();
                StringTokenizer bw5xLocXPathExprtokenizerLocal = null;
                StringTokenizer bw6xLocXPathExprtokenizerLocal = null;
                if (bw5xLocXPathExpr != null)
                {

                    // The local path restarts at the first occurrence of the current step.
                    // Example: "p:Root/p:Item/p:Name" with step "p:Item" gives "p:Item/p:Name". A
                    // step name repeated earlier in the path matches that earlier place.
                    bw5xLocXPathExpr = bw5xLocXPathExpr.substring(bw5xLocXPathExpr.indexOf(bw5xLocXPathExprToken));
                    bw5xLocXPathExprtokenizerLocal = new StringTokenizer(bw5xLocXPathExpr, "/");
                }

                String bw6xLocXPathExpr = bw6xSchemaCompLocXPath.getXPathExpression();
                if (bw6xLocXPathExpr != null)
                {

                    bw6xLocXPathExpr = bw6xLocXPathExpr.substring(bw6xLocXPathExpr.indexOf(bw6xLocXPathExprToken));
                    bw6xLocXPathExprtokenizerLocal = new StringTokenizer(bw6xLocXPathExpr, "/");
                }

                String bw5xLocXPathExprTokenLocal = bw5xLocXPathExprtokenizerLocal.nextToken();
                String bw6xLocXPathExprTokenLocal = bw6xLocXPathExprtokenizerLocal.nextToken();

                ElementBinding elementBinding = (ElementBinding) bindings[i];
                ExpandedName elemBindingNm = elementBinding.getName();

                String bw5xPrefix = "";
                String bw5xNs = elemBindingNm.getNamespaceURI();
                String bw5xName = "";

                // "p:name" resolves p through the path's own prefix map. With no prefix, the
                // binding's own namespace is used, so the namespace test always passes.
                if (bw5xLocXPathExprTokenLocal.indexOf(":") != -1)
                {
                    bw5xPrefix = bw5xLocXPathExprTokenLocal.substring(0, bw5xLocXPathExprTokenLocal.indexOf(":"));
                    bw5xNs = (String) bw5xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw5xPrefix);
                    bw5xName = bw5xLocXPathExprTokenLocal.substring(bw5xLocXPathExprTokenLocal.indexOf(":") + 1);
                } else
                {
                    bw5xName = bw5xLocXPathExprTokenLocal;
                }

                String bw6xPrefix = "";
                String bw6xName = "";
                String bw6xNs = "";
                if (bw6xLocXPathExprTokenLocal.indexOf(":") != -1)
                {
                    bw6xPrefix = bw6xLocXPathExprTokenLocal.substring(0, bw6xLocXPathExprTokenLocal.indexOf(":"));
                    bw6xNs = (String) bw6xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw6xPrefix);
                    bw6xName = bw6xLocXPathExprTokenLocal.substring(bw6xLocXPathExprTokenLocal.indexOf(":") + 1);
                } else
                {
                    // An unprefixed BW6 step takes the BW5 step's namespace.
                    bw6xNs = bw5xNs;
                    bw6xName = bw6xLocXPathExprTokenLocal;
                }

                // An element matches if its old or its new local name fits, so a binding renamed
                // by an earlier change still matches. A prefix missing from the map gives a null
                // namespace, which matches any namespace.
                if ((bw5xNs == null || bw5xNs.equals(elemBindingNm.getNamespaceURI()))
                        && (bw5xName.equals(elemBindingNm.getLocalName()) || bw6xName.equals(elemBindingNm.getLocalName())))
                {
                    String bw6xElemName = bw6xLocXPathExprTokenLocal;
                    if (bw6xElemName.indexOf(":") != -1)
                    {
                        bw6xElemName = bw6xLocXPathExprTokenLocal.
                            substring(bw6xLocXPathExprTokenLocal.indexOf(":") + 1);
                    }
                    ExpandedName bw6xElemBindingNm = ExpandedName.makeName(bw6xNs, bw6xElemName);
                    // The new element is put back at index i, so sibling order is kept.
                    if (binding.hasChildren())
                        binding.removeChild(i);
                    ElementBinding bw6xElemBinding = new ElementBinding(bindingElemInfo, bw6xElemBindingNm);
                    bw6xElemBinding.setLiteralName(bw6xElemBindingNm);

                    // When the BW5 path ends at this step but the BW6 path goes on, each extra BW6
                    // step becomes an element added directly under the new element. They are
                    // siblings, not a nested chain. The old children go under the last one.
                    // Example: BW5 "a/b" and BW6 "a/b/c/d" at step b give b with children c and d,
                    // and the old children of b end up under d.
                    if (!(bw5xLocXPathExprtokenizerLocal.hasMoreElements()) && (bw6xLocXPathExprtokenizerLocal.hasMoreElements()))
                    {
                        while (bw6xLocXPathExprtokenizerLocal.hasMoreElements())
                        {
                            String cbw6xElemName = bw6xLocXPathExprtokenizerLocal.nextToken();
                            if (cbw6xElemName.indexOf(":") != -1)
                            {
                                bw6xPrefix = cbw6xElemName.substring(0, cbw6xElemName.indexOf(":"));
                                bw6xNs = (String) bw6xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw6xPrefix);
                            } else
                            {
                                bw6xNs = bw5xNs;
                            }

                            if (cbw6xElemName.indexOf(":") != -1)
                                cbw6xElemName = cbw6xElemName.substring(cbw6xElemName.indexOf(":") + 1);

                            ExpandedName cbw6xElemBindingNm = ExpandedName.makeName(bw6xNs, cbw6xElemName);
                            ElementBinding cbw6xElemBinding = new ElementBinding(bindingElemInfo, cbw6xElemBindingNm);
                            cbw6xElemBinding.setLiteralName(cbw6xElemBindingNm);
                            bw6xElemBinding.addChild(cbw6xElemBinding);

                            if (!(bw6xLocXPathExprtokenizerLocal.hasMoreElements()))
                            {
                                Binding[] cElemBindings = elementBinding.getChildren();
                                elementBinding.removeAllChildren();
                                for (Binding cElemBinding : cElemBindings)
                                {
                                    cbw6xElemBinding.addChild(cElemBinding);
                                }

                            }
                        }

                    } else
                    {
                        Binding[] cbw6xElemBindings = elementBinding.getChildren();
                        elementBinding.removeAllChildren();
                        for (Binding cbw6xElemBinding : cbw6xElemBindings)
                        {
                            bw6xElemBinding.addChild(cbw6xElemBinding);
                        }
                    }

                    binding.addChild(i, bw6xElemBinding);

                    // The recursion gets the local tokenizers with only the current step consumed.
                    // Its loop then carries on with the next step pair inside the new element.
                    migrateSignatureChanges(bw6xElemBinding, bindingElemInfo, bw6xElemBinding.getChildren(),
                            bw5xSchemaCompLocXPath, bw6xSchemaCompLocXPath, bw5xLocXPathExprtokenizerLocal,
                            bw6xLocXPathExprtokenizerLocal);
                }
            }

        }
    }

    /**
     * Removes every element matching the given step, at any depth, with its subtree. An if-binding
     * that directly holds such an element is removed from its own parent too.
     */
    private void migrateSignatureChanges(Binding binding, BindingElementInfo bindingElemInfo,
            ISchemaComponentLocationXPathExpr bw5xSchemaCompLocXPath, String bw5xLocXPathExprToken)
    {

        Binding[] bindings = binding.getChildren();

        for (int i = 0; i < bindings.length; i++)
        {

            if (bindings[i] instanceof ElementBinding)
            {
                ElementBinding elementBinding = (ElementBinding) bindings[i];
                ExpandedName elemBindingNm = elementBinding.getName();

                String bw5xPrefix = "";
                String bw5xNs = elemBindingNm.getNamespaceURI();
                String bw5xName = "";

                if (bw5xLocXPathExprToken.indexOf(":") != -1)
                {
                    bw5xPrefix = bw5xLocXPathExprToken.substring(0, bw5xLocXPathExprToken.indexOf(":"));
                    bw5xNs = (String) bw5xSchemaCompLocXPath.getPrefixToNamespaceMap().get(bw5xPrefix);
                    bw5xName = bw5xLocXPathExprToken.substring(bw5xLocXPathExprToken.indexOf(":") + 1);
                } else
                {
                    bw5xName = bw5xLocXPathExprToken;
                }

                if ((bw5xNs == null || bw5xNs.equals(elemBindingNm.getNamespaceURI())) && bw5xName.equals(elemBindingNm.getLocalName()))
                {
                    Binding removeChildBinding = binding.getChild(i);
                    removeChildBinding.removeAllChildren();
                    binding.removeChild(i);
                    // An enclosing if-binding is dropped from its own parent as well.
                    if (binding instanceof IfBinding)
                    {
                        Binding grandParentBinding = binding.getParent();
                        Binding[] parentBindings = grandParentBinding.getChildren();
                        for (int j = 0; j < parentBindings.length; j++)
                        {
                            // The if-binding is found among its parent's children by comparing
                            // hashCode.
                            if (parentBindings[j].hashCode() == binding.hashCode())
                                grandParentBinding.removeChild(j);
                        }
                    }

                }
            }

            // The recursion walks the snapshot array. A removed element has had its children
            // cleared first, so descending into it finds nothing.
            migrateSignatureChanges(bindings[i], bindingElemInfo, bw5xSchemaCompLocXPath, bw5xLocXPathExprToken);

        }

    }

    /**
     * Qualifies the root input element and then, recursively, its descendants against the
     * activity's input declaration.
     */
    private void convertInputMappingForActivityInput(IBw6MigrationContext context, IBw6ActivityTypeSignature activitySignature,
            TemplateBinding templateBinding)
    {
        Binding ctb[] = templateBinding.getChildren();
        int ctbIndex = 0;
        // Comment children are skipped. The first child that is not a comment decides, and the
        // loop breaks after it either way.
        while ((ctb != null) && (ctb.length > 0))
        {
            Binding actInputBinding = templateBinding.getChild(ctbIndex);
            if (actInputBinding == null)
                break;
            else if (actInputBinding instanceof CommentBinding)
            {
                ctbIndex++;
                continue;
            }

            if (actInputBinding instanceof ElementBinding)
            {
                ExpandedName actInExNm = ctb[ctbIndex].getName();
                String actInNs = actInExNm.getNamespaceURI();

                // Only a root element with no namespace is rebuilt, and only when the signature
                // has an input element declaration. The namespace comes from that declaration's
                // target namespace.
                if (actInNs == null)
                {
                    NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
                    try
                    {
                        BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
                        XSDElementDeclaration actInputElem = activitySignature.getActivityInputElementDecl();
                        if (actInputElem != null)
                        {
                            ExpandedName actInputExName = ExpandedName.makeName(actInputElem.getTargetNamespace(),
                                    actInExNm.getLocalName());
                            ElementBinding actInputElemBinding = new ElementBinding(bindingElemInfo, actInputExName);
                            actInputElemBinding.setLiteralName(actInputExName);

                            // The replacement is appended as the last child of the template, not
                            // put back at ctbIndex.
                            templateBinding.removeChild(ctbIndex);

                            Binding cactInBindings[] = actInputBinding.getChildren();
                            actInputBinding.removeAllChildren();

                            for (Binding cactInBinding : cactInBindings)
                            {
                                convertInputMappingForActivityInput(context, activitySignature, actInputElemBinding, cactInBinding,
                                        namespaceImporter, actInputElem);
                            }

                            templateBinding.addChild(actInputElemBinding);
                            return;
                        }
                    } catch (Exception ex)
                    {
                        context.getLogger().error(ex.getMessage(), ex);
                    }
                }
            }
            break;
        }
    }

    /**
     * Rebuilds one detached binding under the given parent with a namespace-qualified name. Its
     * children are converted against the matched declaration.
     */
    private void convertInputMappingForActivityInput(IBw6MigrationContext context, IBw6ActivityTypeSignature activitySignature,
            Binding parentBinding, Binding binding, NamespaceImporter namespaceImporter, XSDElementDeclaration elemDeclaration)
    {

        if (binding == null)
        {
            return;
        } else if (!(binding instanceof ElementBinding))
        {
            // Non-element bindings such as if or for-each are kept as they are. Their children are
            // converted under them, and the binding is re-added, because the caller detached all
            // of its parent's children.
            Binding childBindings[] = binding.getChildren();
            binding.removeAllChildren();

            for (Binding childBinding : childBindings)
            {
                convertInputMappingForActivityInput(context, activitySignature, binding, childBinding, namespaceImporter,
                        elemDeclaration);
            }
            parentBinding.addChild(binding);
            return;
        }

        boolean parentBindingBuilt = false;
        try
        {
            ExpandedName actInExNm = binding.getName();
            String actInNs = actInExNm.getNamespaceURI();

            // Only names without a namespace are qualified. Others keep their children and are
            // re-added in the finally block.
            if (actInNs == null)
            {

                BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
                XSDSchema schema = elemDeclaration.getSchema();

                if (schema == null)
                {
                    return;
                }

                boolean isGlobal = false;
                XSDElementDeclaration elemDecl = null;

                if ((elemDeclaration != null) && (elemDeclaration.getSchema() != null))
                {
                    // The lookup is by local name within the enclosing declaration. If the result
                    // has no schema, the schema's own resolver is used instead.
                    elemDecl = XslMappingUtils.findElementDeclaration(context, elemDeclaration,
                            ExpandedName.makeName(actInExNm.getLocalName()), new HashSet());

                    if (elemDecl.getSchema() == null)
                    {
                        elemDecl = schema.resolveElementDeclaration(actInExNm.getLocalName());
                    }
                } else
                    elemDecl = schema.resolveElementDeclaration(actInExNm.getLocalName());

                if (elemDecl == null)
                    return;

                XSDElementDeclaration rElemDecl = elemDecl.getResolvedElementDeclaration();
                XSDSchema rSchema = rElemDecl.getSchema();

                if (rSchema != null)
                {
                } else
                {
                    // The resolved declaration has no schema, so it is looked up again by name in
                    // the scope of the enclosing declaration.
                    XSDElementDeclaration fElemDecl = XslMappingUtils.findElementDeclaration(context,
                            ExpandedName.makeName(rElemDecl.getName()), elemDeclaration, new HashSet());
                    if (fElemDecl != null)
                    {
                        rElemDecl = fElemDecl.getResolvedElementDeclaration();
                        if (rElemDecl != null)
                            rSchema = rElemDecl.getSchema();
                    }
                }
                if ((rElemDecl == null) || ((rElemDecl.getTargetNamespace() == null) && (rSchema == null)))
                {
                    return;
                } else if (rSchema == null)
                {
                    return;
                }

                EList<XSDElementDeclaration> gElemDecls = rSchema.getElementDeclarations();

                XSDElementDeclaration gElemDecl = null;
                for (int i = 0; i < gElemDecls.size(); i++)
                {
                    gElemDecl = gElemDecls.get(i);

                    String elemDeclName = gElemDecl.getName();
                    if ((elemDeclName == null) || !elemDeclName.equals(actInExNm.getLocalName()))
                        continue;

                    // A same-named global declaration in an unqualified schema is treated as the
                    // local element, not the global one. After the loop gElemDecl may hold a
                    // non-matching entry, so only isGlobal tells whether a match was found.
                    if (elemDeclName.equals(elemDecl.getName())
                            && rSchema.getElementFormDefault().toString().equals("unqualified"))
                    {
                        isGlobal = false;
                    } else
                    {

                        isGlobal = true;
                    }
                    break;
                }

                if ((gElemDecl != null) && isGlobal)
                {
                    ExpandedName actInputExName = ExpandedName.makeName(gElemDecl.getTargetNamespace(), actInExNm.getLocalName());
                    ElementBinding actInputElemBinding = new ElementBinding(bindingElemInfo, actInputExName);
                    actInputElemBinding.setLiteralName(actInputExName);

                    Binding cactInBindings[] = binding.getChildren();
                    binding.removeAllChildren();

                    for (Binding cactInBinding : cactInBindings)
                    {
                        convertInputMappingForActivityInput(context, activitySignature, actInputElemBinding, cactInBinding,
                                namespaceImporter, gElemDecl);
                    }
                    parentBinding.addChild(actInputElemBinding);
                    parentBindingBuilt = true;
                    return;
                } else if (rElemDecl != null)
                {
                    ExpandedName actInputExName = ExpandedName.makeName(rElemDecl.getTargetNamespace(),
                            rElemDecl.getName());
                    ElementBinding actInputElemBinding = new ElementBinding(bindingElemInfo, actInputExName);
                    actInputElemBinding.setLiteralName(actInputExName);

                    Binding cactInBindings[] = binding.getChildren();
                    binding.removeAllChildren();

                    for (Binding cactInBinding : cactInBindings)
                    {
                        convertInputMappingForActivityInput(context, activitySignature, actInputElemBinding, cactInBinding,
                                namespaceImporter, rElemDecl);
                    }
                    parentBinding.addChild(actInputElemBinding);
                    parentBindingBuilt = true;
                    return;
                } else
                {
                    return;
                }
            }
        } catch (Exception ex)
        {
            context.getLogger().error(ex.getMessage(), ex);
        } finally
        {
            // Any path that returns without a replacement lands here, including an exception or a
            // namespaced name. The caller has already detached this binding from its parent, so
            // the original is re-attached to keep it in the tree. Only the two build paths set the
            // flag first, so the original is not added next to its replacement.
            if (!parentBindingBuilt)
                parentBinding.addChild(binding);
        }
    }
}
