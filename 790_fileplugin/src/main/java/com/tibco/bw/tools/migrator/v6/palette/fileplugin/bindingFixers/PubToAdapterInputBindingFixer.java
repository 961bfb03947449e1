/*
 * Rewrites the input mapping stylesheet of a publisher activity being migrated to an adapter
 * activity, changing it in place and returning the same object. repair takes each template's first
 * element, renames it ActivityInput in its original namespace, and then works on the elements two
 * levels below it. There it strips namespaces from element names and passes copy-of, value-of, if
 * and for-each formulas through fixFormula or fixForEachFormula, with parseChild descending
 * through if blocks. replaceAll is the text-based entry of the parent service and returns null
 * here.
 */
package com.tibco.bw.tools.migrator.v6.palette.fileplugin.bindingFixers;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.fileplugin.Messages;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;

import java.text.MessageFormat;

/**
 *
 * Fixes the activity input bindings during migration
 *
 */
public class PubToAdapterInputBindingFixer extends AdpPub2AdpActyBdfxService {

    /**
     *
     * Process the stylesheet for a Pub2Adp activity and fix it
     *
     */
    @Override
    public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {

        for (final Binding binding : stylesheet.getChildren()) {
            if (binding instanceof ParamBinding) {
                // parameters are left unchanged
            } else if (binding instanceof TemplateBinding) {
                final TemplateBinding templateBinding = (TemplateBinding)binding;
                // Assumes the template's first child is an ElementBinding; any other type there
                // makes this cast throw ClassCastException, which is not caught below.
                final ElementBinding activityInput = (ElementBinding)templateBinding.getChildren()[0];
                ///// DO FIXING OF STYLESHEET

                try {
                    //Rename the input element to ActivityInput, keeping its namespace
                    final ExpandedName exNameParent = activityInput.computeComponentExpandedName();
                    // Only the local name changes, and the namespace URI of the computed name is
                    // kept. If a prefix cannot be resolved anywhere in this try block, the
                    // remaining fixes for this template are skipped and logged, and the outer loop
                    // still goes on to the next binding.
                    activityInput.setLiteralName(new ExpandedName(exNameParent.getNamespaceURI(), "ActivityInput"));

                    //Fixing child elements inside the ActivityInput Node of Binding
                    for (final Binding elem : activityInput.getChildren()) {
                        if (elem instanceof ElementBinding) {
                            // Fixes apply to the grandchildren of ActivityInput: element bindings,
                            // for-each blocks and copy-of bindings at that depth; other binding
                            // kinds there are left as they are.
                            for (final Binding rootElem : elem.getChildren()) {
                                if (rootElem instanceof ElementBinding) {
                                    removeNameSpace(rootElem);
                                    // The namespace is dropped first, then the nested if, copy-of
                                    // and value-of formulas are rewritten.
                                    parseChild(rootElem);
                                }
                                if (rootElem instanceof ForEachBinding) {
                                    fixForEachFormula(rootElem);
                                    // Only the direct element children of the for-each lose their
                                    // namespace; deeper elements and their formulas are not
                                    // visited.
                                    for (final Binding rootNode : rootElem.getChildren()) {
                                        if (rootNode instanceof ElementBinding) {
                                            removeNameSpace(rootNode);
                                        }
                                    }
                                }
                                if (rootElem instanceof CopyOfBinding) {
                                    fixFormula(rootElem);
                                }
                            }
                        }
                    }
                } catch (final PrefixToNamespaceResolver.PrefixNotFoundException e) {
                    e.printStackTrace();
                    final String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"),e.getMessage());
                    context.getLogger().error(logMsg);
                }
            }
        }
        return stylesheet;


    }

    /**
     * Rewrites the formulas of the if, copy-of and value-of children of node. It descends only
     * through element bindings inside if blocks, so element children directly under node are not
     * visited. A node with no children returns at once.
     */
    private void parseChild(final Binding node) {
        if (node.hasChildren()) {
            for (final Binding elem : node.getChildren()) {
                if (elem instanceof IfBinding) {
                    fixFormula(elem);
                    for (final Binding elemChild : elem.getChildren()) {
                        if (elemChild instanceof ElementBinding) {
                            parseChild(elemChild);
                        }
                    }
                }
                if (elem instanceof CopyOfBinding) {
                    fixFormula(elem);
                }
                if (elem instanceof ValueOfBinding) {
                    fixFormula(elem);
                }
            }
        } else {
            return;
        }

    }
    /**
     * Parses the formula and, when the expression has at least two children and the first is a
     * location path, replaces it with the first child without prefixes, a slash and the second
     * child's string form. For example, children P and Q give "P-unprefixed/Q", and a third or
     * later child is dropped. A single-child expression leaves the formula untouched.
     */
    private void fixFormula(final Binding elem) {
        final Expr expr = Parser.parse(elem.getFormula());
        if (expr.getChildren().length > 1) {
            final Expr locationPathExpr = expr.getChildren()[0];
            if (locationPathExpr instanceof LocationPathExpr) {
                String localName = locationPathExpr.toStringNoPrefix();
                localName = localName + "/" + expr.getChildren()[1];
                elem.setFormula(localName);
            }
        }
    }

    /**
     * Replaces the element's name with an ExpandedName holding only its local name, so no
     * namespace remains; callers pass only ElementBinding instances, which the cast needs.
     */
    private void removeNameSpace(final Binding rootNode) {
        final String rootSchemaName = rootNode.getName().getLocalName();
        ((ElementBinding)rootNode).setLiteralName(new ExpandedName(rootSchemaName));
    }

    /**
     * Takes the last child of the parsed for-each formula. If it is a step, the text after the
     * last slash of the exact formula is replaced by that step without its prefix. For example,
     * with "$list/ns:item" and an unprefixed step of "item", the result is "$list/item".
     */
    private void fixForEachFormula(final Binding rootElem) {
        final Expr expr = Parser.parse(rootElem.getFormula());
        if (expr.getChildren().length > 0) {
            final Expr stepExpr = expr.getChildren()[(expr.getChildren().length - 1)];
            if (stepExpr instanceof StepExpr) {
                String localName = stepExpr.toStringNoPrefix();
                final String prefixLocalName = expr.toExactString().split("/")[expr.toExactString().split("/").length - 1];
                localName = expr.toExactString().replace(prefixLocalName, localName);
                rootElem.setFormula(localName);
            }
        }
    }

    @Override
    public String replaceAll(final IMigrationContext context, final String text, final ActivityReport report) {
        return null;
    }

}
