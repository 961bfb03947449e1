package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStyleSheetReOrderer;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IStylesheetSchemaImporter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Helpers that rewrite an activity's XSL input mapping held as a stylesheet binding tree, the
 * stylesheet's coercion comments and schema imports, and the external schemas it refers to.
 */
public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter {

    /**
     * Walks the expression tree and records every location path that points into an
     * activity output of any-element type.
     */
    private void findAnyElementMappingInExpr(IBw6MigrationContext context, Expr expr, Set<String> anyElementMappings) {
        // A location path is recorded whole, and its own children are not searched.
        if ((Object) expr instanceof LocationPathExpr) {
            addAnyElementMapping(context, expr, anyElementMappings);
            return;
        }
        Expr[] children = expr.getChildren();
        for (Expr child : children) {
            if ((Object) child instanceof LocationPathExpr) {
                addAnyElementMapping(context, child, anyElementMappings);
            } else if (child.getChildren() != null && child.getChildren().length > 0) {
                findAnyElementMappingInExpr(context, child, anyElementMappings);
            }
        }
    }

    private void addAnyElementMapping(IBw6MigrationContext context, Expr expr, Set<String> anyElementMappings) {
        String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
        if (Bw6MigratorUtils.isVariableOfAnyElementType(context, activityOutputName)) {
            // Stored trimmed as exact text, so two equal paths that differ only in surrounding
            // whitespace give one entry.
            anyElementMappings.add(expr.toExactString().trim());
        }
    }

    private void findAnyElementMappings(IBw6MigrationContext context, Binding inBinding, Set<String> anyElementMappings) {
        Binding[] bindings = inBinding.getChildren();
        for (Binding b : bindings) {
            // Only value-of formulas are examined, but the walk descends into every binding that
            // has children.
            if (b instanceof ValueOfBinding) {
                String formula = b.getFormula();
                if (formula != null) {
                    formula = replaceXSLTComment(b, formula);
                    Expr expr = Parser.parse(formula);
                    findAnyElementMappingInExpr(context, expr, anyElementMappings);
                }
            }
            if (b.hasChildren()) {
                findAnyElementMappings(context, b, anyElementMappings);
            }
        }
    }

    /**
     * Rebuilds the coercion comment block of the stylesheet, followed by the given schema imports.
     */
    private void addCoercionToStylesheet(IBw6MigrationContext context, StylesheetBinding styleSheetBinding,
            List<CommentBinding> commentBindings, List<ElementBinding> schemaImportBindings) {
        if (commentBindings.isEmpty()) {
            return;
        }
        int childCount = 0;
        int coercionCount = 0;
        int coercionStartCount = 0;
        Binding[] bindings = styleSheetBinding.getChildren();
        for (Binding b : bindings) {
            childCount++;
            if (b instanceof CommentBinding) {
                coercionCount++;
                CommentBinding cb = (CommentBinding) b;
                if (cb.getComment().equals("START COERCIONS")) {
                    coercionStartCount = childCount;
                }
                if (!cb.getComment().equals("START COERCIONS") && !cb.getComment().equals("END COERCIONS")) {
                    // Existing coercions other than the two markers are appended to the caller's
                    // list. They therefore follow the new ones in the rebuilt block, and the
                    // caller sees its list grow.
                    commentBindings.add(cb);
                }
            }
        }
        // Positions are counted from 1, so coercionStartCount is the START marker's position, and
        // 0 when there is none. The loop removes coercionCount children, which is every comment in
        // the stylesheet, at index coercionStartCount - 1. This assumes all comments sit in one
        // run that begins at the START marker.
        int len = coercionStartCount + coercionCount;
        for (int i = coercionStartCount; i < len; i++) {
            styleSheetBinding.removeChild(coercionStartCount - 1);
        }
        // With no comment children at all, nothing is removed and the block is inserted at index
        // 0. Schema imports always come right after the END marker.
        int cnt = coercionStartCount;
        CommentBinding commentBinding = new CommentBinding("START COERCIONS");
        styleSheetBinding.addChild(cnt++, commentBinding);
        for (CommentBinding cb : commentBindings) {
            styleSheetBinding.addChild(cnt++, cb);
        }
        CommentBinding endComment = new CommentBinding("END COERCIONS");
        styleSheetBinding.addChild(cnt++, endComment);
        if (schemaImportBindings != null) {
            for (ElementBinding eb : schemaImportBindings) {
                styleSheetBinding.addChild(cnt++, eb);
            }
        }
    }

    /**
     * Makes sure each prefixed step names a global element in an external schema, creating one from a
     * matching type definition if needed, and collects the coercion comments and schema imports for it.
     */
    private void addElementToSchema(IBw6MigrationContext context, StylesheetBinding styleSheetBinding,
            List<String> formulas, String outputVariable, List<CommentBinding> commentBindings,
            List<ElementBinding> schemaImportBindings) {
        for (String formula : formulas) {
            // Each step is split at its first colon into prefix and local name; a step without a
            // prefix is skipped.
            int cIdx1 = formula.indexOf(":");
            if (cIdx1 < 0) {
                continue;
            }
            String prefix = formula.substring(0, cIdx1);
            String elementName = formula.substring(cIdx1 + 1);
            NamespaceImporter nsImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(styleSheetBinding);
            String ns = null;
            try {
                ns = nsImporter.getNamespaceURIForPrefix(prefix);
            } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
                e.printStackTrace();
                // An unresolved prefix is printed and only this step is skipped.
                continue;
            }
            List<XSDSchema> schemas = context.getExternalSchemas(ns);
            boolean foundElement = false;
            if (schemas != null && schemas.size() > 0) {
                for (XSDSchema schema : schemas) {
                    String location = schema.getSchemaLocation();
                    if (location != null) {
                        // The schema is loaded by its location through the context's resource set.
                        // Only a resource whose first root is a schema is examined.
                        Resource resource = context.getResourceSet().getResource(URI.createURI(location), true);
                        if (resource instanceof XSDResourceImpl && !resource.getContents().isEmpty()
                                && resource.getContents().get(0) instanceof XSDSchema) {
                            XSDSchema xsdSchema = (XSDSchema) resource.getContents().get(0);
                            EList<XSDElementDeclaration> decls = xsdSchema.getElementDeclarations();
                            for (XSDElementDeclaration decl : decls) {
                                // Element names, unlike type names below, match case-sensitively.
                                if (decl.getName().equals(elementName)) {
                                    foundElement = true;
                                    break;
                                }
                            }
                            XSDTypeDefinition elementType = null;
                            if (!foundElement) {
                                List<XSDTypeDefinition> xsdTypes = xsdSchema.getTypeDefinitions();
                                if (xsdTypes != null) {
                                    for (XSDTypeDefinition xsdType : xsdTypes) {
                                        // Type names match case-insensitively, and the last
                                        // matching type wins.
                                        if (elementName.equalsIgnoreCase(xsdType.getName())) {
                                            elementType = xsdType;
                                        }
                                    }
                                }
                            }
                            if (elementType != null) {
                                XSDFactory xsdFactory = XSDFactory.eINSTANCE;
                                XSDElementDeclaration dataElement = xsdFactory.createXSDElementDeclaration();
                                dataElement.setName(elementName);
                                dataElement.setTypeDefinition(elementType);
                                xsdSchema.getContents().add(dataElement);
                                xsdSchema.update(true);
                                xsdSchema.setIncrementalUpdate(true);
                                // The schema root is removed and added again before the resource
                                // is saved.
                                resource.getContents().remove(0);
                                resource.getContents().add(xsdSchema);
                                try {
                                    Map<String, Boolean> options = new HashMap<>();
                                    options.put("DECLARE_XML", Boolean.TRUE);
                                    options.put("FORMATTED", Boolean.TRUE);
                                    // A failed save is only printed; the coercion comment and
                                    // import are still added below.
                                    resource.save(options);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (elementType != null || foundElement) {
                                String expr = new StringBuilder("$").append(outputVariable).append("/*").toString();
                                String elementRef = new StringBuilder(String.valueOf(prefix)).append(":")
                                        .append(elementName).toString();
                                String comment = new StringBuilder(String.valueOf(expr)).append(",").append("element")
                                        .append(",").append(elementRef).toString();
                                CommentBinding coercionComment = new CommentBinding(comment);
                                commentBindings.add(coercionComment);
                                IStylesheetSchemaImporter schemaImporter = new StylesheetSchemaImporter();
                                ElementBinding eb = schemaImporter.buildImportSchemaBinding(context, ns, location);
                                schemaImportBindings.add(eb);
                                // Stops at the first schema that declares the element or has just
                                // received it; later schemas for this namespace are not searched.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each activity output of any-element type, referenced from a template variable, to the
     * steps selected from it.
     */
    private Map<String, List<String>> findAnyElementVariables(IBw6MigrationContext context,
            StylesheetBinding styleSheetBinding) {
        Map<String, List<String>> anyElements = new HashMap<>();
        if (styleSheetBinding.getChildren() != null && styleSheetBinding.getChildren().length != 0) {
            Binding[] bindings = styleSheetBinding.getChildren();
            for (Binding b : bindings) {
                if (b instanceof TemplateBinding) {
                    Binding[] tbindings = b.getChildren();
                    for (Binding tb : tbindings) {
                        // Only variables set directly under a top-level template are considered;
                        // nested ones are not.
                        if ((Object) tb instanceof SetVariableBinding) {
                            SetVariableBinding vb = (SetVariableBinding) (Object) tb;
                            String formula = vb.getFormula();
                            formula = replaceXSLTComment(tb, formula);
                            Expr expr = Parser.parse(formula);
                            // Only a formula that parses to a single location path is mapped;
                            // other expressions are ignored.
                            if ((Object) expr instanceof LocationPathExpr) {
                                String activityOutputName = Bw6MigratorUtils.extractActivityOutputName(context, expr);
                                String step = Bw6MigratorUtils.getStepExpr(expr).toExactString();
                                List<String> formulas = anyElements.get(activityOutputName);
                                // A step joins an existing list only if it passes the suffix test
                                // against that list's first step. Otherwise a new list replaces
                                // the old one, but only when the output is of any-element type.
                                if (formulas != null && isStepPartOfTheSameChoice(step, formulas.get(0))) {
                                    formulas.add(step);
                                    anyElements.put(activityOutputName, formulas);
                                } else if (Bw6MigratorUtils.isVariableOfAnyElementType(context, activityOutputName)) {
                                    List<String> formulas2 = new ArrayList<>();
                                    formulas2.add(step);
                                    anyElements.put(activityOutputName, formulas2);
                                }
                            }
                        }
                    }
                }
            }
        }
        return anyElements;
    }

    private boolean isStepPartOfTheSameChoice(String formula1, String formula2) {
        int cIdx1 = formula1.indexOf(":");
        if (cIdx1 < 0) {
            return false;
        }
        String localName1 = formula1.substring(cIdx1 + 1);
        int cIdx2 = formula2.indexOf(":");
        if (cIdx2 < 0) {
            return false;
        }
        String localName2 = formula2.substring(cIdx2 + 1);
        // Only the text after the first colon counts, and it is a suffix test rather than
        // equality: "a:OrderLine" against "b:Line" gives true. A step without a prefix on either
        // side gives false.
        return localName1.endsWith(localName2);
    }

    /**
     * Replaces a copy of the fault variable in the activity input with explicit mappings of its fields.
     */
    private void addMappingFromErrorVariable(IBw6MigrationContext context, StylesheetBinding styleSheetBinding) {
        try {
            if (styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0) {
                return;
            }
            Binding[] bindings = styleSheetBinding.getChildren();
            Binding binding = null;
            for (Binding b2 : bindings) {
                // The first child that is neither a parameter nor a comment is taken to be the
                // template. Any other binding type here fails the cast below.
                if (!(b2 instanceof ParamBinding) && !(b2 instanceof CommentBinding)) {
                    binding = b2;
                    break;
                }
            }
            TemplateBinding templateBinding = (TemplateBinding) binding;
            if (templateBinding == null || templateBinding.getChildren().length == 0) {
                return;
            }
            if (!(templateBinding.getChildren()[0] instanceof ElementBinding)) {
                return;
            }
            ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
            Binding[] inputChildren = activityInput.getChildren();
            new ArrayList<>();
            // With no catch fault variable name this is "$FaultDetails", and a field formula then
            // becomes "$FaultDetails/Msg".
            String faultVariableName = new StringBuilder("$")
                    .append(context.getCatchFaultVariableName() != null ? context.getCatchFaultVariableName()
                    : "FaultDetails").toString();
            for (Binding b : inputChildren) {
                // The startsWith test also matches longer names with the same start. Only the
                // first input child that yields a match is rewritten, and then the method returns.
                Binding faultBinding = findCopyBindingWithStartName(b, faultVariableName);
                if (faultBinding != null) {
                    Binding parentb = faultBinding.getParent();
                    // All siblings of the copy-of are dropped, not just the copy-of itself.
                    parentb.removeAllChildren();
                    String localname = "StackTrace";
                    ElementBinding newb = new ElementBinding(BindingElementInfo.EMPTY_INFO,
                            ExpandedName.makeName(localname));
                    ValueOfBinding valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "Msg";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "FullClass";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    // FullClass and Class get the literal string "Manual Map" instead of a path
                    // into the fault variable.
                    valueb.setFormula("\"Manual Map\"");
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "Class";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula("\"Manual Map\"");
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "ProcessStack";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "MsgCode";
                    newb = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(localname));
                    valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
                    valueb.setFormula(new StringBuilder(String.valueOf(faultVariableName)).append("/")
                            .append(localname).toString());
                    newb.addChild(valueb);
                    parentb.addChild(newb);
                    localname = "Data";
                    // Data stays a copy-of, so its whole subtree is carried over.
                    CopyOfBinding copyb = new CopyOfBinding(BindingElementInfo.EMPTY_INFO,
                            new StringBuilder(String.valueOf(faultVariableName)).append("/").append(localname)
                            .toString());
                    parentb.addChild(copyb);
                    return;
                }
            }
        } finally {
            // This runs on every exit, including the early returns and exceptions, so the flag is
            // cleared whether or not a mapping was rewritten.
            context.setMappingFromErrorVariable(false);
        }
    }

    /**
     * Follows the chain of first children looking for a copy-of binding whose formula starts with the given name.
     */
    private static Binding findCopyBindingWithStartName(Binding binding, String name) {
        if (binding instanceof CopyOfBinding && binding.getFormula() != null && binding.getFormula().startsWith(name)) {
            return binding;
        }
        Binding[] children = binding.getChildren();
        // Only the first child is followed at each level, so a match in a later sibling is never
        // found.
        if (children.length != 0) {
            return findCopyBindingWithStartName(children[0], name);
        }
        return null;
    }

    private String replaceWithActivityXSLT(IMigrationContext context, String xslt, ActivityReport activityReport,
            StylesheetBinding binding) {
        IStyleSheetReOrderer reordrer = new StyleSheetReOrderer();
        return reordrer.replaceMappings(xslt, (IBw6MigrationContext) context, binding);
    }

    /**
     * Reverses the order of the children of the activity input element and moves it to the end of the template.
     */
    private void convertWriteToLogActivityInputMappings(IBw6MigrationContext context,
            IBw6ActivityTypeSignature activitySignature, TemplateBinding templateBinding) {
        Binding[] childTemplateBindings = templateBinding.getChildren();
        if (childTemplateBindings != null && childTemplateBindings.length > 0) {
            Binding activityInputBinding = templateBinding.getChild(0);
            if (activityInputBinding != null && activityInputBinding instanceof ElementBinding) {
                XSDElementDeclaration activityInputElement = activitySignature.getActivityInputElementDecl();
                if (activityInputElement != null) {
                    ExpandedName activityInputElemName = activityInputBinding.getName();
                    if (activityInputElemName != null
                            && activityInputElemName.getLocalName().equals(activityInputElement.getName())) {
                        try {
                            Binding[] childActivityInputBinding = activityInputBinding.getChildren();
                            // Zero children also pass this test, so an empty input element is
                            // still moved to the end. Exactly one child leaves the template
                            // unchanged.
                            if (childActivityInputBinding.length != 1) {
                                templateBinding.removeChild(0);
                                activityInputBinding.removeAllChildren();
                                // Children A, B, C are added back as C, B, A, and the element then
                                // goes after every other template child.
                                for (int i = childActivityInputBinding.length - 1; i >= 0; i--) {
                                    activityInputBinding.addChild(childActivityInputBinding[i]);
                                }
                                templateBinding.addChild(activityInputBinding);
                            }
                        } catch (Exception ex) {
                            context.getLogger().error(ex.getMessage(), ex);
                        }
                    }
                }
            }
        }
    }

    private String fixJavaSchemaNamespaces(String xslt) {
        // The pattern is a regular expression, so its dots match any character. Every occurrence
        // of the Java schema namespace is rewritten, not only the first.
        return xslt.replaceAll("http://xmlns.tibco.com/javaschema", "www.tibco.com/plugin/java/xmlSchema");
    }
}
