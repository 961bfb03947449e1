/*
 * Migrates a "Publish to Adapter" activity in a BW process into a CIRequest activity, then
 * rewrites that activity's input mapping to match. createNewActivity looks up the activity type
 * and class reference. It creates and draws the new activity inside a RecordingCommand, builds and
 * writes the CI schema, and then sets the schema name in a second command. repairMapping later
 * reshapes the stylesheet. It takes the ActivityInput name from the first template and keeps the
 * aePubInputType element only when its body maps key or properties nodes. It rebuilds those nodes
 * against the schema read back from XSD. The project and srName fields are set by
 * createNewActivity and read by fixBinding, so createNewActivity must run first on the same
 * instance.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.change;

import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.change.InputBindingFixerUtils;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexFactory;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.PublisherActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CISchema;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util.DrariRexMigrationHelper;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InputBindings;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Handles 'Publish to Some Adapter' activity migration.
 */
public class PublishToAdapterActivityMigrator extends ActivityCommonFunctionalities implements PublisherActivityChange {

    /**
     * Project of the migrated process, set in createNewActivity. fixBinding passes it to
     * populateCiSchemaPropertiesFromXSD when rebuilding PROPERTIES nodes.
     */
    private IProject project;

    /**
     * Name derived from the adapter service in createNewActivity. It forms the connection property
     * value in createCIRequestActivity and selects the XSD that fixBinding reads back.
     */
    private String srName;

    /**
     * @return false
     */
    public boolean isMapperRequired() {
        // The CIRequest activity takes its input directly, so no separate mapper activity is
        // created; createMapperActivity matches this by returning null.
        return false;
    }

    /**
     * @param name
     * @return null
     */
    public EObject createMapperActivity(String name) {
        // No mapper activity exists for this migration, in line with isMapperRequired returning
        // false.
        return null;
    }

    /**
     * Creates the CIRequest activity replacing the adapter activity.
     * 
     * @param bounds
     * @param logger
     * @param adapterActivity
     *            - adapter Activity related to drarirex
     * @return the new activity, or null if no activity type was found
     */
    public EObject createNewActivity(final Flow flow, final Process process, final Rectangle bounds, final View view, final ILogger logger,
            final Activity adapterActivity) {
        // The adapter activity's name is reused for the new activity and made NCName-compliant
        // when the activity is built.
        final String newActivityName = adapterActivity.getName();
        // Both values are read from the adapter activity's service details. ciName names the CI
        // whose schema is generated and later written into the activity configuration.
        final String adapterService = DrariRexMigrationHelper.getAdapterServiceDetails(adapterActivity, logger, "adapterService");
        final String ciName = DrariRexMigrationHelper.getAdapterServiceDetails(adapterActivity, logger, "serviceName");
        // Kept in a field because createCIRequestActivity and the later repairMapping pass read
        // it.
        srName = DrariRexMigrationHelper.getSRNameFromAdapterService(adapterService);
        // Also kept in a field for later XSD lookups in fixBinding.
        project = DrariRexMigrationHelper.getProject(process);
        String activityType = null;
        String classReference = null;
        // A null map or a missing activityType makes the method return null before any command
        // runs, so the process is left unchanged.
        Map<String, String> activityInfoMap = getActivityTypePubToAdp(ciName, adapterService, project, logger);
        if (activityInfoMap != null) {
            activityType = activityInfoMap.get("activityType");
            classReference = activityInfoMap.get("classReference");
        }
        if (activityType == null) {
            return null;
        }
        /* Create the CIRequest Activity */
        EObject newArr[] = new EObject[1];
        // Changes to a model held by a transactional editing domain need a write transaction,
        // which the RecordingCommand below provides.
        TransactionalEditingDomain editingDomain = DrariRexMigrationHelper.getEditingDomain(process);
        // The anonymous command cannot assign an outer local variable, so it hands the created
        // activity back through the one-element newArr array.
        RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
            protected void doExecute() {
                /* Render */
                String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);
                DrariRexMigrationHelper.logMsg(logger, "INFO",
                        "migration.subtask.createActivity.message", new Object[] { newActivityName, process.getName() });
                // Can yield null when the process resource has no workspace file or project.
                EObject newActivity = createCIRequestActivity(flow, process, activityType, newActivityName);
                // Places the new activity's diagram view at the location of the old activity's
                // bounds.
                BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
                newArr[0] = newActivity;
            }
        };
        // Executing on the command stack runs doExecute at once, so newArr[0] holds the new
        // activity from here on.
        editingDomain.getCommandStack().execute(recordingCommand);
        // The schema work below runs outside the recording command and only after the activity
        // exists.
        DrariRexMigrationHelper.logMsg(logger, "INFO",
                "migration.subtask.createActivityProperties.message", new Object[] { newActivityName, process.getName() });
        /* Schema Node Create */
        CISchema ciSchema = new CISchema(ciName);
        // The ciSchema built here is handed to manipulateSchemaAndGenerateXSD on the following
        // step, so this call must come first.
        createCISchemaNode(project, ciSchema, classReference, logger);
        /* Manipulate & generate schema XSD */
        manipulateSchemaAndGenerateXSD(ciName, project, srName, ciSchema);
        /* CIRequest Activity Mapping */
        setProperties(newArr[0], ciName, process);
        // Logged after setProperties has stored the schema name on the CIRequest configuration.
        DrariRexMigrationHelper.logMsg(logger, "INFO",
                "migration.subtask.completeActivity.message", new Object[] { newActivityName, process.getName() });
        // Null when createCIRequestActivity found no project for the process.
        return newArr[0];
    }

    /**
     * To create CIRequest Activity
     * 
     * @param process
     * @param activityType
     * @param newActivityName
     * @return the new activity, or null if the process has no project
     */
    private EObject createCIRequestActivity(final Flow flow, final Process process, String activityType, String newActivityName) {
        // This configuration object becomes the activity's model through createBxActivity below,
        // and setProperties later finds it again through the activity configuration.
        CIRequest ciRequest = DrarirexFactory.eINSTANCE.createCIRequest();
        EObject newActivity = null;
        /* Creating the Connection Reference */
        IFile file = WorkspaceSynchronizer.getFile(process.eResource());
        if (file != null) {
            final IProject project = file.getProject();
            if (null != project && project.getName() != null) {
                // For example, project "MyProj" and srName "SR1" give "myproj.SR1"; only the
                // project name is lowercased.
                String val = new StringBuilder(project.getName().toLowerCase()).append(".").append(srName).toString();
                // Creates a process property of type DrariRexConfigurationProperty holding that
                // value. When it returns null, the CIRequest is left with no connection.
                String property = DrariRexMigrationHelper.createProcessPropertyRef(project, process,
                        "DrariRexConfigurationProperty", val);
                if (property != null) {
                    ciRequest.setConnection(property);
                }

                // A BX activity extension with empty input bindings is created and added to the
                // flow before createBxActivity wraps it with the CIRequest model.
                ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
                InputBindings bindings = ExtensionsFactory.eINSTANCE.createInputBindings();
                bxActivity.setInputBindings(bindings);
                // NCName compliance is applied both here and in the createBxActivity call, so both
                // names match.
                bxActivity.setName(NCNameUtils.makeNCNameCompliant(newActivityName));
                flow.getActivities().add(bxActivity);
                // Binds the CIRequest eClass and the "bw.drarirex.CIRequest" type id to the
                // extension. The returned object is what gets drawn and returned.
                newActivity = BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(newActivityName),
                        ciRequest.eClass(), "bw.drarirex.CIRequest", bxActivity, ciRequest);
            }
        }
        return newActivity;
    }

    /**
     * Setting the properties to render CIRequest activity in the Palette Editor
     * 
     * @param newActivity
     */
    private void setProperties(final EObject newActivity, final String ciName, final Process process) {
        // A separate write transaction, run after the schema XSD has been generated.
        TransactionalEditingDomain editingDomain = DrariRexMigrationHelper.getEditingDomain(process);
        RecordingCommand recordingCommand1 = new RecordingCommand(editingDomain) {
            protected void doExecute() {
                // Anything other than an ActivityExtension, including null, leaves the
                // configuration untouched.
                if (newActivity instanceof ActivityExtension) {
                    Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(newActivity);
                    // The schema name is set only when the default configuration object is a
                    // CIRequest.
                    EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
                    if (object instanceof CIRequest) {
                        CIRequest ciRequest = (CIRequest) object;
                        // The schema is identified by the CI name from the adapter service
                        // details.
                        ciRequest.setSchema(ciName);
                    }
                }

            }
        };
        editingDomain.getCommandStack().execute(recordingCommand1);
    }

    /**
     * Rewrites each template's aePubInputType element. When the element maps key or properties
     * nodes, it is rebuilt by fixBinding and kept only if that succeeds. In every other case the
     * template is emptied. ParamBindings are skipped.
     */
    public void repairMapping(StylesheetBinding stylesheet) {
        // Must run before the loop: besides returning the name, it removes the ActivityInput child
        // from the first template.
        MyExpandedName expandedName = getMyExpandedNameOfActivityInput(stylesheet);
        ArrayList<? extends Binding> bindings = stylesheet.getChildArray();
        for (Binding binding : bindings) {
            if (binding instanceof ParamBinding) {
                continue;
            }
            if (binding instanceof TemplateBinding) {
                TemplateBinding templateBinding = (TemplateBinding) binding;
                if (templateBinding.hasChildren()) {
                    // Iterates over a copy because the template's children are cleared and
                    // re-added inside this loop.
                    for (Binding tempBinding : templateBinding.getChildArrayCopy()) {
                        if (tempBinding instanceof ElementBinding
                                && ((ElementBinding) tempBinding).getLocalName().equals("aePubInputType")) {
                            ElementBinding activityInput = (ElementBinding) tempBinding;
                            boolean bindingFlag = false;
                            // An element without children, or with none of the recognized key or
                            // properties nodes, counts as unmapped.
                            if (activityInput.hasChildren() && hasMappedInputSchema(activityInput)) {
                                bindingFlag = true;
                                boolean isBindingFixed = fixBinding(activityInput, expandedName);
                                // Removes every child of the template, not only aePubInputType,
                                // before re-adding the fixed element.
                                templateBinding.removeAllChildren();
                                if (isBindingFixed) {
                                    templateBinding.addChild(activityInput);
                                }
                            }
                            // Unmapped input leaves the template with no children.
                            if (!bindingFlag) {
                                templateBinding.removeAllChildren();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the expanded name of the first child whose local name is ActivityInput within the
     * first TemplateBinding, and removes that child. Returns null when there is no such child.
     */
    private MyExpandedName getMyExpandedNameOfActivityInput(StylesheetBinding stylesheet) {
        // A copy is iterated so that removeChildAt below does not disturb the loop.
        ArrayList<? extends Binding> templateBindings = stylesheet.getChildArrayCopy();
        MyExpandedName expandedName = null;
        if (templateBindings != null) {
            for (Binding binding : templateBindings) {
                if (binding instanceof TemplateBinding) {
                    TemplateBinding templateBinding = (TemplateBinding) binding;
                    if (templateBinding.hasChildren()) {
                        for (Binding tempBinding : templateBinding.getChildArrayCopy()) {
                            // Bindings without an expanded name are skipped rather than
                            // dereferenced.
                            if (tempBinding.getEName() != null && tempBinding.getEName().getLocalName().equals("ActivityInput")) {
                                expandedName = tempBinding.getEName();
                                templateBinding.removeChildAt(templateBinding.getIndexOfChild(tempBinding));
                                break;
                            } 
                        }
                    }
                    /* Only the first template is examined */
                    break;
                }

            }
        }
        return expandedName;
    }

    /**
     * Returns true as soon as a child of the CI node matches. A match is an element name listed in
     * CI_KEYS, a conditional or choose wrapping such a name, or a copy-of formula containing one
     * of the four key words.
     */
    private boolean hasMappedInputSchema(ElementBinding activityInput) {
        ArrayList<? extends Binding> inputElems = activityInput.getChildArray();
        for (Binding b : inputElems) {
            // The "body" match ignores case.
            if (b instanceof ElementBinding && "body".equalsIgnoreCase(b.getName().getLocalName())) {
                // Only the first child of body is treated as the CI node.
                Binding ciNode = b.getChild(0);
                for (Binding ciChildNode : ciNode.getChildArray()) {
                    String localName = null;

                    if (ciChildNode instanceof ElementBinding) {
                        localName = ciChildNode.getName().getLocalName();
                    } else if (ciChildNode instanceof IfBinding || ciChildNode instanceof ForEachBinding
                            || ciChildNode instanceof ForEachGroupBinding) {
                        // For if, for-each and for-each-group wrappers, the name comes from
                        // getIfElementName rather than from the wrapper itself.
                        localName = InputBindingFixerUtils.getIfElementName(ciChildNode);
                    } else if (ciChildNode instanceof ChooseBinding) {
                        localName = InputBindingFixerUtils.getChooseElementName(ciChildNode);
                    } else if (ciChildNode instanceof CopyOfBinding) {
                        CopyOfBinding cpElem = (CopyOfBinding) ciChildNode;
                        String expr = cpElem.getFormula();
                        // This check is a case-sensitive substring test on the formula, unlike the
                        // element-name checks.
                        if (expr.contains("GETKEYS")
                                || expr.contains("FINDKEYS")
                                || expr.contains("CREATEKEYS")
                                || expr.contains("PROPERTIES")) {
                            return true;
                        }
                    }

                    if (DrariRexMigrationConstants.CI_KEYS.contains(localName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the CI node under the first body element. Only GETKEYS, FINDKEYS, CREATEKEYS and
     * PROPERTIES nodes are kept, with names normalized and PROPERTIES reordered from the XSD.
     * Children other than body are removed. On success ActivityInput is renamed and true is
     * returned.
     */
    private boolean fixBinding(ElementBinding activityInput, MyExpandedName expandedName) {
        /*
         * <aePubInputType xmlns=\"http://www.tibco.com/pe/EngineTypes\" ibBinding="tns:SaveCustomer"> <body> <CI
         * xmlns="http://xmlns.oracle.com/Enterprise/Tools/schemas/ACCT_LINE.VERSION_1"> <getkeys /> OR (1 .. 1) <if>
         * <getkeys /> </if> OR (0 .. 1) <properties> <Description /> <SEQUENCE_NBR /> </properties > OR (1 .. 1) <if>
         * <properties> <Description /> <SEQUENCE_NBR /> </properties > </if> OR (0 .. 1) <choose> <when> <properties>
         * <Description /> <SEQUENCE_NBR /> </properties > </when> <otherwise> <properties> <Description /> <SEQUENCE_NBR
         * /> </properties > </otherwise> </choose> <properties> <Description /> <SEQUENCE_NBR /> </properties > OR (1 ..
         * 1) <getkeys /> </CI> </body> </aePubInputType>
         */
        boolean fixed = false;
        // A copy is iterated because non-body children are removed through removeChildAt further
        // down.
        ArrayList<? extends Binding> inputElems = activityInput.getChildArrayCopy();
        for (Binding b : inputElems) {
            if ("body".equalsIgnoreCase(b.getName().getLocalName())) {
                // Only the first child of body is treated as the CI node.
                Binding ciNode = b.getChild(0);
                // Normalizes the CI node's name before it is read, so ciName below is the
                // corrected one.
                fixElementBinding(ciNode);
                // The children are copied before the clear on the next lines so they can be
                // filtered and re-added.
                ArrayList<? extends Binding> ciKeysNodes = ciNode.getChildArrayCopy();
                // For example, "X_caret_ACCT__LINE" has already become "ACCT_LINE": the part after
                // the last "_caret_" is kept, then "__" becomes "_".
                String ciName = ciNode.getName().getLocalName();
                // Children not matched by any branch below are dropped for good.
                ciNode.removeAllChildren();
                for (Binding ciKeysNode : ciKeysNodes) {
                    if (ciKeysNode instanceof ElementBinding) {
                        String ciKeys = ciKeysNode.getName().getLocalName();
                        // Key element names are matched ignoring case.
                        if (ciKeys.equalsIgnoreCase("GETKEYS")
                                || ciKeys.equalsIgnoreCase("FINDKEYS")
                                || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
                            /* GETKEYS or FINDKEYS or CREATEKEYS */
                            parseChild(ciKeysNode);
                            // Every element name in the key subtree is normalized before a deep
                            // clone is re-added.
                            ciNode.addChild(ciKeysNode.cloneDeep());
                            fixed = true;
                        } else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
                            /* PROPERTIES */
                            CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(project, srName, ciName);
                            // Rebuilds the properties node in schema order and drops mappings
                            // whose names are not in the schema.
                            Binding newPropNode = populateInputNode(ciSchema, ciKeysNode);
                            ciNode.addChild(newPropNode);
                            fixed = true;
                        }
                    } else if (ciKeysNode instanceof IfBinding || ciKeysNode instanceof ForEachBinding
                            || ciKeysNode instanceof ForEachGroupBinding) {
                        /* IF */
                        String ciKeys = InputBindingFixerUtils.getIfElementName(ciKeysNode);
                        if (ciKeys.equalsIgnoreCase("GETKEYS")
                                || ciKeys.equalsIgnoreCase("FINDKEYS")
                                || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
                            /* GETKEYS or FINDKEYS or CREATEKEYS */
                            if (ciKeysNode.hasChildren()) {
                                // Only the wrapper's first child is kept and normalized. The
                                // wrapper is re-added even when it had no children.
                                Binding ifChildBinding = ciKeysNode.getChild(0);
                                ciKeysNode.removeAllChildren();
                                parseChild(ifChildBinding);
                                ciKeysNode.addChild(ifChildBinding.cloneDeep());
                            }
                            ciNode.addChild(ciKeysNode.cloneDeep());
                            fixed = true;
                        } else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
                            /* PROPERTIES */
                            if (ciKeysNode.hasChildren()) {
                                // As with keys, only the first child survives, but it is rebuilt
                                // against the XSD schema instead of merely renamed.
                                Binding ifChildBinding = ciKeysNode.getChild(0);
                                ciKeysNode.removeAllChildren();
                                CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(project, srName,
                                        ciName);
                                Binding newIfChildBindingNode = populateInputNode(ciSchema, ifChildBinding);
                                ciKeysNode.addChild(newIfChildBindingNode.cloneDeep());
                            }
                            ciNode.addChild(ciKeysNode.cloneDeep());
                            fixed = true;
                        }
                    } else if (ciKeysNode instanceof ChooseBinding) {
                        /* CHOOSE */
                        String ciKeys = InputBindingFixerUtils.getChooseElementName(ciKeysNode);
                        if (ciKeys.equalsIgnoreCase("GETKEYS")
                                || ciKeys.equalsIgnoreCase("FINDKEYS")
                                || ciKeys.equalsIgnoreCase("CREATEKEYS")) {
                            /* GETKEYS or FINDKEYS or CREATEKEYS */
                            ArrayList<? extends Binding> chooseChildItr = ciKeysNode.getChildArrayCopy();
                            ciKeysNode.removeAllChildren();
                            for (Binding whenBinding : chooseChildItr) {
                                if (whenBinding.hasChildren()) {
                                    Binding whenChildBinding = whenBinding.getChild(0);
                                    whenBinding.removeAllChildren();
                                    parseChild(whenChildBinding);
                                    whenBinding.addChild(whenChildBinding);
                                }
                                ciKeysNode.addChild(whenBinding.cloneDeep());
                            }
                            ciNode.addChild(ciKeysNode.cloneDeep());
                            fixed = true;
                        } else if (ciKeys.equalsIgnoreCase("PROPERTIES")) {
                            /* PROPERTIES */
                            ArrayList<? extends Binding> chooseChildItr = ciKeysNode.getChildArrayCopy();
                            ciKeysNode.removeAllChildren();
                            for (Binding whenBinding : chooseChildItr) {
                                if (whenBinding.hasChildren()) {
                                    Binding whenChildBinding = whenBinding.getChild(0);
                                    whenBinding.removeAllChildren();
                                    CISchema ciSchema = InputBindingFixerUtils.populateCiSchemaPropertiesFromXSD(project, srName,
                                            ciName);
                                    Binding newWhenChildBindingNode = populateInputNode(ciSchema, whenChildBinding);
                                    whenBinding.addChild(newWhenChildBindingNode.cloneDeep());
                                }
                                ciKeysNode.addChild(whenBinding.cloneDeep());
                            }
                            ciNode.addChild(ciKeysNode.cloneDeep());
                            fixed = true;
                        }
                    } else if (ciKeysNode instanceof CopyOfBinding) {
                        /* COPY-OF */
                        CopyOfBinding cpElem = (CopyOfBinding) ciKeysNode;
                        String expr = cpElem.getFormula();
                        // A copy-of whose formula mentions a key word is kept as is, with no
                        // renaming.
                        if (expr.contains("GETKEYS")
                                || expr.contains("FINDKEYS")
                                || expr.contains("CREATEKEYS")
                                || expr.contains("PROPERTIES")) {
                            ciNode.addChild(ciKeysNode.cloneDeep());
                            fixed = true;
                        }
                    }
                }
                // Only a body that produced at least one kept node ends the loop. Otherwise the
                // remaining children are still visited.
                if (fixed) {
                    /* Setting the literal name to ActivityInput */
                    activityInput.setLiteralName(expandedName);
                    return true;
                }
            } else {
                // Non-body children of the input element are removed.
                activityInput.removeChildAt(activityInput.getIndexOfChild(b));
            }
        }
        // False makes repairMapping drop the input element from its template.
        return false;
    }

    /**
     * Populate Input node while migrating.
     * 
     * @param ciSchema
     * @param ciKeysNode
     *            - node whose child bindings are mapped
     */
    private Binding populateInputNode(final CISchema ciSchema, final Binding ciKeysNode) {
        // Creates an element named after the schema and fills it from the mapped children:
        // attributes first in schema order, then child schemas. For example, attributes
        // [Description, SEQUENCE_NBR] with input SEQUENCE_NBR then Description produce Description
        // then SEQUENCE_NBR. Names absent from the schema are dropped.
        ElementBinding newPropNode = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(ciSchema.getName()),
                null);
        // Building the map also normalizes child element names in place, so later lookups match
        // schema names.
        Map<String, List<Binding>> bindingMapData = populateBindingMap(ciKeysNode);
        /* Processing CI Attributes */
        for (final CIAttribute ciAttribute : ciSchema.getAttributeList()) {
            // Several bindings with the same name, such as repeated elements, are all copied in
            // their input order.
            List<Binding> bindings = bindingMapData.get(ciAttribute.getName());
            if (bindings != null) {
                for (Binding binding : bindings) {
                    if (binding != null) {
                        newPropNode.addChild(binding.cloneDeep());
                    }
                }
            }
        }
        /* Processing CI Root Children */
        for (final CISchema child : ciSchema.getChildList()) {
            List<Binding> bindings = bindingMapData.get(child.getName());
            if (bindings != null) {
                for (Binding binding : bindings) {
                    if (binding != null) {
                        Binding newNode = null;
                        if (binding instanceof ElementBinding) {
                            // A nested element recurses with the child schema, so deeper levels
                            // are reordered the same way.
                            newNode = populateInputNode(child, binding);
                        } else if (binding instanceof IfBinding || binding instanceof ForEachBinding
                                || binding instanceof ForEachGroupBinding) {
                            // A wrapper keeps only its first child, rebuilt against the child
                            // schema. A wrapper with no children is copied as is.
                            if (binding.hasChildren()) {
                                Binding ifChildBinding = binding.getChild(0);
                                binding.removeAllChildren();
                                Binding newIfChildNode = populateInputNode(child, ifChildBinding);
                                binding.addChild(newIfChildNode.cloneDeep());
                            }
                            newNode = binding;
                        } else if (binding instanceof ChooseBinding) {
                            // The live child list is iterated, which works because only each
                            // branch's own children change.
                            ArrayList<? extends Binding> chooseChildItr = binding.getChildArray();
                            for (Binding whenBinding : chooseChildItr) {
                                if (whenBinding.hasChildren()) {
                                    Binding whenChildBinding = whenBinding.getChild(0);
                                    whenBinding.removeAllChildren();
                                    Binding newWhenChildNode = populateInputNode(child, whenChildBinding);
                                    whenBinding.addChild(newWhenChildNode.cloneDeep());
                                }
                            }
                            newNode = binding;
                        } else if (binding instanceof CopyOfBinding) {
                            /* Currently we are not performing any changes in the CopyOfBinding */
                            newNode = binding;
                        }
                        // newNode stays null only for binding types not handled above, which are
                        // skipped.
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
     * Groups the child bindings of the given node by element name.
     * 
     * @param ciKeysNode
     *            - We are looking for child properties
     * @return map of element name to its bindings
     */
    private Map<String, List<Binding>> populateBindingMap(final Binding ciKeysNode) {
        // Keyed by normalized local name. Bindings of other types all share the null key, which
        // HashMap allows.
        Map<String, List<Binding>> bindingData = new HashMap<String, List<Binding>>();
        ArrayList<? extends Binding> propChildNodes = ciKeysNode.getChildArray();
        for (Binding propChildNode : propChildNodes) {
            String localName = null;
            if (propChildNode instanceof ElementBinding) {
                fixElementBinding(propChildNode);
                localName = propChildNode.getName().getLocalName();
            } else if (propChildNode instanceof IfBinding || propChildNode instanceof ForEachBinding
                    || propChildNode instanceof ForEachGroupBinding) {
                // Names inside wrappers are normalized before the wrapped element's name is read.
                parseChild(propChildNode);
                localName = InputBindingFixerUtils.getIfElementName(propChildNode);
            } else if (propChildNode instanceof ChooseBinding) {
                parseChild(propChildNode);
                localName = InputBindingFixerUtils.getChooseElementName(propChildNode);
            } else if (propChildNode instanceof CopyOfBinding) {
                CopyOfBinding cpElem = (CopyOfBinding) propChildNode;
                String expr = cpElem.getFormula();
                // The name is the last path step of the formula. For example,
                // "$Start/root/ACCT__LINE" gives "ACCT__LINE", then "ACCT_LINE" after the
                // normalization below.
                localName = expr.substring(expr.lastIndexOf("/") + 1);
                // The same normalization as fixElementBinding, so copy-of entries key the same way
                // as elements.
                if (localName.contains("_caret_")) {
                    localName = getObjectName(localName);
                }
                if (localName.contains("__")) {
                    localName = localName.replaceAll("__", "_");
                }
            }
            // Each name maps to a list in input order, so duplicates are kept.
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
     * Fix the child bindings
     * 
     * @param ciKeysNode
     */
    private void parseChild(final Binding ciKeysNode) {
        // A depth-first walk that normalizes the name of every ElementBinding in the subtree.
        // Other binding types are descended into but not renamed.
        if (ciKeysNode.hasChildren()) {
            ArrayList<? extends Binding> inputChildNodes = ciKeysNode.getChildArray();
            for (Binding b : inputChildNodes) {
                if (b instanceof ElementBinding) {
                    fixElementBinding(b);
                }
                parseChild(b);
            }
        }
    }

    /**
     * Fix the CI Name
     * 
     * @param node
     */
    private void fixElementBinding(final Binding node) {
        // The node must be an ElementBinding, as the cast when setting the name requires.
        String localName = node.getName().getLocalName();
        if (localName.contains("_caret_")) {
            localName = getObjectName(localName);
        }
        // Collapses double underscores in the extracted name. For example, "ACCT__LINE" becomes
        // "ACCT_LINE".
        if (localName.contains("__")) {
            localName = localName.replaceAll("__", "_");
        }
        ((ElementBinding) node).setLiteralName(MyExpandedName.makeName(localName));
    }

    private String getObjectName(final String complextChildName) {
        // Callers invoke this only after checking for "_caret_", so the index is valid. For
        // example, "A_caret_B_caret_C" gives "C".
        int caretIndex = complextChildName.lastIndexOf("_caret_");
        String objectName = complextChildName.substring(caretIndex + "_caret_".length());
        return objectName;
    }
}
