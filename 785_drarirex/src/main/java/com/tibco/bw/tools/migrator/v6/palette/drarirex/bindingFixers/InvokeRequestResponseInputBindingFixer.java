/*
 * Rewrites the input mapping of a migrated request-response invocation so it fits the new
 * activity's input shape. repair walks each template and uses hasMappedInputSchema to check that
 * the request element maps at least one key or properties node under IncomingBizDoc. It then lets
 * fixBinding rebuild that subtree in place; a template that fails either step loses all its
 * children. Properties content is reordered by an XSD-derived schema through populateInputNode and
 * populateBindingMap, while parseChild and fixElementBinding shorten element names by dropping
 * everything up to the last _caret_ marker and collapsing double underscores. All work mutates the
 * given stylesheet, which repair returns.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.bindingFixers;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.DrariRexMigrationConstants;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Binding fixer for the invoke input side; the inherited getActivityReport supplies the report
 * that names the adapter service, and the class keeps no fields of its own.
 */
public class InvokeRequestResponseInputBindingFixer extends AdpInvAdpReqResBdfxService {
    /**
     * Mutates the stylesheet in place and returns the same instance. For a template whose first
     * child is an element there are three outcomes: mapped and fixed keeps the rebuilt mapping,
     * while mapped but not fixed and not mapped at all both clear the template.
     */
    @Override
    public StylesheetBinding repair (final IMigrationContext context, final StylesheetBinding stylesheet) {

        final Binding[] bindings = stylesheet.getChildren();

        for (final Binding binding : bindings) {
            // Params and any child that is not a template are left untouched; the empty branch is
            // the skip.
            if (binding instanceof ParamBinding || !(binding instanceof TemplateBinding)) {
            } else {
                final TemplateBinding templateBinding = (TemplateBinding) binding;
                // Only the first child is treated as the activity input; a template whose first
                // child is not an element is left as it is.
                if (templateBinding.hasChildren() && templateBinding.getChildren()[0] instanceof ElementBinding) {
                    final ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
                    // bindingFlag records whether a mapped key was found, so an unmapped input and
                    // a failed fix both end with an empty template.
                    boolean bindingFlag = false;
                    if (activityInput.hasChildren() && this.hasMappedInputSchema(activityInput)) {
                        bindingFlag = true;

                        final boolean isBindingFixed = this.fixBinding(context, activityInput);
                        if (!isBindingFixed) {
                            templateBinding.removeAllChildren();
                        }
                    }
                    if (!bindingFlag) {
                        templateBinding.removeAllChildren();
                    }
                }
            }
        }

        return stylesheet;
    }

    /**
     * Returns true as soon as one request element yields at least one kept key, properties or
     * copy-of node, and stops there. Later children of the activity input are then neither checked
     * nor removed. Children visited before that point whose names lack the request prefix are
     * removed along the way.
     */
    private boolean fixBinding (final IMigrationContext context, final ElementBinding activityInput) {

        boolean fixed = false;
        try {
            final Binding[] inputElems = activityInput.getChildren();
            for (final Binding b : inputElems) {
                final String parentString = b.getName().getLocalName();
                // Only names starting with __caret_request_caret_ survive; every other child of
                // the activity input that is reached is removed.
                if (!parentString.startsWith("__caret_request_caret_")) {
                    activityInput.removeChild(activityInput.getIndexOfChild(b));
                    continue;
                }
                ((ElementBinding) b).setLiteralName(new ExpandedName("body"));
                final Binding[] rpcBindingInputElems = b.getChildren();
                for (final Binding ciNode : rpcBindingInputElems) {
                    // Only IncomingBizDoc, matched in any case, is kept under the request element;
                    // every other child is removed in the else branch below.
                    if ("IncomingBizDoc".equalsIgnoreCase(ciNode.getName().getLocalName())) {
                        final String adapterService = InputBindingFixerUtils.getServiceNameFromActivityReport(super.getActivityReport());
                        // The CI name becomes the new name of IncomingBizDoc and also selects the
                        // schema read for any properties node.
                        final String ciName = MigrationHelper.getCINameFromService(adapterService);
                        ((ElementBinding) ciNode).setLiteralName(new ExpandedName(ciName));
                        // The iterator is taken before the children are cleared, and the loop adds
                        // back only what it keeps: key nodes, properties nodes and copy-of nodes
                        // whose formula names one of them. Anything else is dropped by continue.
                        final Iterator<?> childItr = ciNode.getChildIterator();
                        ciNode.removeAllChildren();
                        while (childItr.hasNext()) {
                            final Binding ciKeysNode = (Binding) childItr.next();
                            if (ciKeysNode instanceof ElementBinding) {
                                final String ciKeys = ciKeysNode.getName().getLocalName();
                                // Key nodes keep their structure; parseChild only shortens the
                                // names of element descendants before a deep clone is re-added.
                                if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS") || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
                                    this.parseChild(ciKeysNode);
                                    ciNode.addChild(ciKeysNode.cloneDeep());
                                    fixed = true;
                                } else {
                                    if (!ciKeys.equalsIgnoreCase("PROPERTIES")) {
                                        continue;
                                    }
                                    // The schema is read again for each properties node met;
                                    // populateInputNode then emits its content in schema order.
                                    final CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(context, ciName,
                                            super.getActivityReport());
                                    final Binding newPropNode = this.populateInputNode(ciSchema, ciKeysNode);
                                    ciNode.addChild(newPropNode);
                                    fixed = true;
                                }
                            } else if (ciKeysNode instanceof IfBinding || ciKeysNode instanceof ForEachBinding ||
                                    ciKeysNode instanceof ForEachGroupBinding) {
                                // For if and for-each wrappers the name comes from the wrapped
                                // element. Only the wrapper's first child is kept, fixed and
                                // re-added, and a wrapper with no children is still re-added
                                // empty.
                                final String ciKeys = InputBindingFixerUtils.getIfElementName(ciKeysNode);
                                if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS") || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
                                    if (ciKeysNode.hasChildren()) {
                                        final Binding ifChildBinding = ciKeysNode.getChild(0);
                                        ciKeysNode.removeAllChildren();
                                        this.parseChild(ifChildBinding);
                                        ciKeysNode.addChild(ifChildBinding.cloneDeep());
                                    }
                                    ciNode.addChild(ciKeysNode.cloneDeep());
                                    fixed = true;
                                } else {
                                    if (!ciKeys.equalsIgnoreCase("PROPERTIES")) {
                                        continue;
                                    }
                                    // As for keys, only the first child survives, here replaced by
                                    // a node rebuilt from the schema.
                                    if (ciKeysNode.hasChildren()) {
                                        Binding ifChildBinding = ciKeysNode.getChild(0);
                                        ciKeysNode.removeAllChildren();
                                        final CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(context, ciName,
                                                super.getActivityReport());
                                        final Binding newIfChildBindingNode = this.populateInputNode(ciSchema, ifChildBinding);
                                        ciKeysNode.addChild(newIfChildBindingNode.cloneDeep());
                                    }
                                    ciNode.addChild(ciKeysNode.cloneDeep());
                                    fixed = true;
                                }
                            } else if (ciKeysNode instanceof ChooseBinding) {
                                // In a choose, each branch keeps only its first child; branches
                                // without children are re-added unchanged.
                                final String ciKeys = InputBindingFixerUtils.getChooseElementName(ciKeysNode);
                                if (ciKeys.equalsIgnoreCase("GETKEYS") || ciKeys.equalsIgnoreCase("FINDKEYS") || ciKeys.equalsIgnoreCase("CREATEKEYS")) {

                                    final Iterator<?> chooseChildItr = ciKeysNode.getChildIterator();
                                    ciKeysNode.removeAllChildren();
                                    while (chooseChildItr.hasNext()) {
                                        final Binding whenBinding = (Binding) chooseChildItr.next();
                                        if (whenBinding.hasChildren()) {
                                            Binding whenChildBinding = whenBinding.getChild(0);
                                            whenBinding.removeAllChildren();
                                            this.parseChild(whenChildBinding);
                                            whenBinding.addChild(whenChildBinding);
                                        }
                                        ciKeysNode.addChild(whenBinding.cloneDeep());
                                    }
                                    ciNode.addChild(ciKeysNode.cloneDeep());
                                    fixed = true;
                                } else {
                                    if (!ciKeys.equalsIgnoreCase("PROPERTIES")) {
                                        continue;
                                    }
                                    // Each branch's first child is rebuilt from the schema on its
                                    // own, so the XSD is read once per non-empty branch.
                                    final Iterator<?> chooseChildItr = ciKeysNode.getChildIterator();
                                    ciKeysNode.removeAllChildren();
                                    while (chooseChildItr.hasNext()) {
                                        final Binding whenBinding = (Binding) chooseChildItr.next();
                                        if (whenBinding.hasChildren()) {
                                            final Binding whenChildBinding = whenBinding.getChild(0);
                                            whenBinding.removeAllChildren();
                                            final CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(context,
                                                    ciName, super.getActivityReport());
                                            final Binding newWhenChildBindingNode = this.populateInputNode(ciSchema, whenChildBinding);
                                            whenBinding.addChild(newWhenChildBindingNode.cloneDeep());
                                        }
                                        ciKeysNode.addChild(whenBinding.cloneDeep());
                                    }
                                    ciNode.addChild(ciKeysNode.cloneDeep());
                                    fixed = true;
                                }
                            } else {
                                // Copy-of nodes pass only when their formula text contains a key
                                // or properties name; any other node type is dropped.
                                if (!(ciKeysNode instanceof CopyOfBinding)) {
                                    continue;
                                }
                                final CopyOfBinding cpElem = (CopyOfBinding) ciKeysNode;
                                final String expr = cpElem.getFormula();
                                if (expr.contains("GETKEYS") || expr.contains("FINDKEYS") || expr.contains("CREATEKEYS")
                                        || expr.contains("PROPERTIES")) {
                                    ciNode.addChild(ciKeysNode.cloneDeep());
                                    fixed = true;
                                }
                            }
                        }
                    } else {
                        b.removeChild(b.getIndexOfChild(ciNode));
                    }
                }
                // fixed is checked only after every child of the request element has been handled.
                if (fixed) {
                    // The namespace of the activity input's computed component name is kept; only
                    // the local name becomes ActivityInput.
                    final ExpandedName exNameParent = activityInput.computeComponentExpandedName();
                    activityInput.setLiteralName(new ExpandedName(exNameParent.getNamespaceURI(), "ActivityInput"));
                    return true;
                }
            }
        } catch (final PrefixToNamespaceResolver.PrefixNotFoundException e) {

            // An unresolved prefix is printed, not rethrown. The return gives whatever fixed was
            // at that moment, so a failure after a node was kept still counts as fixed and repair
            // keeps the partly rebuilt template.
            e.printStackTrace();
            return fixed;
        }
        // Reached when no request element kept anything, including an activity input with no
        // children.
        return false;
    }

    /**
     * Builds a new element named after the schema and fills it by matching the input's children by
     * normalized name: first the schema's attributes in list order, then its child schemas. For
     * example, with attributes [A, B] and input children B then A, the result holds A then B.
     * Input children matching neither are dropped, and several inputs sharing one name all go in,
     * in input order.
     */
    private Binding populateInputNode (final CISchema ciSchema, final Binding ciKeysNode) {
        final ElementBinding newPropNode = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(ciSchema.getName()));
        final Map<String, List<Binding>> bindingMapData = this.populateBindingMap(ciKeysNode);
        for (final CIAttribute ciAttribute : ciSchema.getAttributeList()) {
            // Attribute matches are copied as they are; populateBindingMap has already shortened
            // their names.
            final List<Binding> bindings = bindingMapData.get(ciAttribute.getName());
            if (bindings != null) {
                for (final Binding binding : bindings) {
                    if (binding != null) {
                        newPropNode.addChild(binding.cloneDeep());
                    }
                }
            }
        }
        for (final CISchema child : ciSchema.getChildList()) {
            final List<Binding> bindings = bindingMapData.get(child.getName());
            if (bindings != null) {
                for (final Binding binding : bindings) {
                    if (binding != null) {
                        Binding newNode = null;
                        // An element match is rebuilt recursively against the child schema, so
                        // nested properties are reordered at every depth.
                        if (binding instanceof ElementBinding) {
                            newNode = this.populateInputNode(child, binding);
                        } else if (binding instanceof IfBinding || binding instanceof ForEachBinding ||
                                binding instanceof ForEachGroupBinding) {
                            // Wrappers are changed in place: the first child is rebuilt, the
                            // others are discarded, and the wrapper itself is then cloned into the
                            // result.
                            if (binding.hasChildren()) {
                                final Binding ifChildBinding = binding.getChild(0);
                                binding.removeAllChildren();
                                final Binding newIfChildNode = this.populateInputNode(child, ifChildBinding);
                                binding.addChild(newIfChildNode.cloneDeep());
                            }
                            newNode = binding;
                        } else if (binding instanceof ChooseBinding) {
                            // Each branch of a choose keeps only its rebuilt first child.
                            final Iterator<?> chooseChildItr = binding.getChildIterator();
                            while (chooseChildItr.hasNext()) {
                                final Binding whenBinding = (Binding) chooseChildItr.next();
                                if (whenBinding.hasChildren()) {
                                    final Binding whenChildBinding = whenBinding.getChild(0);
                                    whenBinding.removeAllChildren();
                                    final Binding newWhenChildNode = this.populateInputNode(child, whenChildBinding);
                                    whenBinding.addChild(newWhenChildNode.cloneDeep());
                                }
                            }
                            newNode = binding;
                        } else if (binding instanceof CopyOfBinding) {
                            newNode = binding;
                        }
                        // newNode stays null for any other binding type, which is then skipped.
                        if (newNode != null) {
                            newPropNode.addChild(newNode.cloneDeep());
                        }
                    }
                }
            }
        }
        return newPropNode;
    }

    /**
     * Groups the children of a node by normalized local name, keeping input order inside each
     * list. As a side effect, element children are renamed in place and wrappers have their
     * element descendants renamed. A child of any other type gets the key null, which HashMap
     * accepts.
     */
    private Map<String, List<Binding>> populateBindingMap (final Binding ciKeysNode) {
        final Map<String, List<Binding>> bindingData = new HashMap<String, List<Binding>>();
        final Iterator<?> propertiesItr = ciKeysNode.getChildIterator();
        while (propertiesItr.hasNext()) {
            final Binding propChildNode = (Binding) propertiesItr.next();
            String localName = null;
            if (propChildNode instanceof ElementBinding) {
                this.fixElementBinding(propChildNode);
                localName = propChildNode.getName().getLocalName();
            } else if (propChildNode instanceof IfBinding || propChildNode instanceof ForEachBinding ||
                    propChildNode instanceof ForEachGroupBinding) {
                this.parseChild(propChildNode);
                localName = InputBindingFixerUtils.getIfElementName(propChildNode);
            } else if (propChildNode instanceof ChooseBinding) {
                this.parseChild(propChildNode);
                localName = InputBindingFixerUtils.getChooseElementName(propChildNode);
            } else if (propChildNode instanceof CopyOfBinding) {
                final CopyOfBinding cpElem = (CopyOfBinding) propChildNode;
                final String expr = cpElem.getFormula();
                // For a copy-of the key is the formula's last path step: x/Order_caret_Item gives
                // Order_caret_Item, then Item after getObjectName. A formula without a slash is
                // used whole, since lastIndexOf returns -1 and the substring starts at 0.
                localName = expr.substring(expr.lastIndexOf("/") + 1);
                if (localName.contains("_caret_")) {
                    localName = this.getObjectName(localName);
                }
                if (localName.contains("__")) {
                    localName = localName.replaceAll("__", "_");
                }
            }
            // Repeated names share one list, so populateInputNode can emit all of them.
            if (bindingData.containsKey(localName)) {
                bindingData.get(localName).add(propChildNode);
            } else {
                bindingData.put(localName, new ArrayList<Binding>());
                bindingData.get(localName).add(propChildNode);
            }
        }
        return bindingData;
    }

    /**
     * Depth-first walk that shortens the name of every element below the given node; the node
     * itself is not renamed. Non-element nodes such as wrappers are not renamed, but the walk
     * still descends into them.
     */
    private void parseChild (final Binding ciKeysNode) {
        if (!ciKeysNode.hasChildren()) {
            return;
        }
        Binding[] children;
        for (int length = (children = ciKeysNode.getChildren()).length, i = 0; i < length; ++i) {
            final Binding b = children[i];
            if (b instanceof ElementBinding) {
                this.fixElementBinding(b);
            }
            this.parseChild(b);
        }
    }

    /**
     * The caller must pass an ElementBinding, as the final cast requires. Example: A_caret_B__C
     * becomes B__C, then B_C. replaceAll makes one left-to-right pass, so three underscores in a
     * row become two, not one. The new name is built from the local part alone.
     */
    private void fixElementBinding (final Binding node) {
        String localName = node.getName().getLocalName();
        if (localName.contains("_caret_")) {
            localName = this.getObjectName(localName);
        }
        if (localName.contains("__")) {
            localName = localName.replaceAll("__", "_");
        }
        ((ElementBinding) node).setLiteralName(new ExpandedName(localName));
    }

    /**
     * Returns the text after the last _caret_ marker, so __caret_request_caret_Foo gives Foo.
     * Callers must check that the marker is present: without it lastIndexOf gives -1 and the first
     * six characters are cut instead.
     */
    public String getObjectName (final String complextChildName) {
        final int caretIndex = complextChildName.lastIndexOf("_caret_");
        final String objectName = complextChildName.substring(caretIndex + "_caret_".length());
        return objectName;
    }

    /**
     * Read-only check run before fixBinding. It is true as soon as a request element has an
     * IncomingBizDoc child holding a name from DrariRexMigrationConstants.CI_KEYS, or a copy-of
     * whose formula mentions a key or properties name. Unlike fixBinding, it skips children of the
     * activity input that are not elements.
     */
    private boolean hasMappedInputSchema (final ElementBinding activityInput) {

        final Binding[] inputElems = activityInput.getChildren();
        for (final Binding b : inputElems) {
            if (!(b instanceof ElementBinding)) {
                continue;
            }
            if (!b.getName().getLocalName().startsWith("__caret_request_caret_")) {
                continue;
            }
            final Binding[] rpcBindingInputElems = b.getChildren();
            for (final Binding rpcBinding : rpcBindingInputElems) {
                if (!"IncomingBizDoc".equalsIgnoreCase(rpcBinding.getName().getLocalName())) {
                    continue;
                }

                for (final Binding ciKeyNodes : rpcBinding.getChildren()) {
                    String localName = null;
                    if (ciKeyNodes instanceof ElementBinding) {
                        localName = ciKeyNodes.getName().getLocalName();
                    } else if (ciKeyNodes instanceof IfBinding || ciKeyNodes instanceof ForEachBinding ||
                            ciKeyNodes instanceof ForEachGroupBinding) {
                        // Wrapper names come from the element they wrap, as in fixBinding, so both
                        // methods agree on what counts as a key.
                        localName = InputBindingFixerUtils.getIfElementName(ciKeyNodes);
                    } else if (ciKeyNodes instanceof ChooseBinding) {
                        localName = InputBindingFixerUtils.getChooseElementName(ciKeyNodes);
                    } else if (ciKeyNodes instanceof CopyOfBinding) {
                        final CopyOfBinding cpElem = (CopyOfBinding) ciKeyNodes;
                        final String expr = cpElem.getFormula();
                        if (expr.contains("GETKEYS") || expr.contains("FINDKEYS") || expr.contains("CREATEKEYS")
                                || expr.contains("PROPERTIES")) {
                            return true;
                        }
                    }
                    // localName is still null here for other node types and for copy-of nodes that
                    // failed the text test.
                    if (DrariRexMigrationConstants.CI_KEYS.contains(localName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null for any input; this fixer does all its work in repair.
     */
    @Override
    public String replaceAll (final IMigrationContext context, final String name, final ActivityReport report) {

        return null;
    }

}
