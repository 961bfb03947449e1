/*
 * Design-time model helper for Invoke activities. It creates Invoke instances, chooses their
 * icons, and keeps the tibex extension attributes in step. getImage drives most of the work: when
 * a workbench window exists it first redirects the activity model registry to the extension
 * matching the activity selected in the open diagram. For custom invokes it then refreshes
 * extension attributes and fills in a missing "wrappedinvoketype". All model writes go through
 * RecordingCommands on a TransactionalEditingDomain's command stack, using setTibexProperty from
 * the shared CustomBWProcessBuilder.
 */
package com.tibco.bw.palette.servicenow.design.wrapperinvoke;

import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ActivityEditPart;
import com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.servicenow.design.utils.ReflectionUtils;
import com.tibco.bw.palette.servicenow.design.utils.Utils;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public class ServicenowInvokeModelHelper extends BWAbstractModelHelper {

    /**
     * Bare key for the "tibex:modulename" attribute, one of the four keys that
     * refreshExtensionAttributes copies.
     */
    public static final String INVOKE_MODULE_ATTRIBUTE = "modulename";
    public static Browser browser = null;

    @Override
    public EObject createInstance() {
        return EcoreUtil.create(BPELPackage.eINSTANCE.getInvoke());
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return WrapperInvokeLabelProvider.provider;
    }

    @Override
    public Image getImage(Object model, int flag) {
        Image image = null;
        try {

            Invoke targetModel = (Invoke) model;

            if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
                // This is skipped when no active window exists, because
                // getBWDiagramGraphicalViewer dereferences the active window outside its own try
                // block.
                modifyTheActivityExtensionByType(model);
            }
            if (Utils.isCustomInvoke(targetModel)) {

                // refresh the extension attributes in case they were not set earlier, like on activity drop
                refreshExtensionAttributes(targetModel);
                String prefix = Utils.getCustomInvokeProviderName(targetModel);
                if (prefix == null) {
                    throw new RuntimeException(
                            "Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
                }
                // With a provider name of "acme", the plugin id becomes
                // "com.tibco.bw.palette.acme.design" and the small icon path becomes
                // "/icons/obj16/acme_wrapperinvoke_16x16.png".
                String fullPluginName = "com.tibco.bw.palette." + prefix + ".design";

                String icon16 = "/icons/obj16/" + prefix + "_wrapperinvoke_16x16.png";
                String icon48 = "/icons/obj48/" + prefix + "_wrapperinvoke_48x48.png";

                if (flag == ICON_SMALL) {
                    image = BWModelImageUtil.INSTANCE.getImage(fullPluginName, icon16);
                } else {
                    image = BWModelImageUtil.INSTANCE.getImage(fullPluginName, icon48);
                }

                if ((targetModel.getPartnerLink() != null)
                        && (BWProcessHelper.INSTANCE.getReferenceWire(targetModel.getPartnerLink()) != null)) {
                    if (flag == ICON_SMALL) {
                        image = BWModelImageUtil.INSTANCE.getImage(fullPluginName, icon16);
                    } else {
                        image = BWModelImageUtil.INSTANCE.getImage(fullPluginName, icon48);
                    }
                }
                // toLowerCase applies only to the literal, so the prefix "acme" gives "acmeInvoke"
                // lowercased to "acmeinvoke", joined as "acmeinvoke". The prefix itself keeps its
                // original case.
                String customInvokeType = prefix + "Invoke".toLowerCase();

                String customInvokeTypeInModel =
                        CustomBWProcessBuilder.INSTANCE
                                .getTibexPropertyValue(targetModel, "wrappedinvoketype");
                // The type is written only when no non-empty value exists yet, so drawing the icon
                // can itself change the model through the command stack.
                if (customInvokeTypeInModel == null) {
                    setInvokeTypeValue(targetModel, customInvokeType, "wrappedinvoketype");
                }
            }
            // This fallback covers plain invokes, and also custom ones whose plugin icon could not
            // be loaded. A partner link with a reference wire switches to the process-invoke icon.
            if (image == null) {
                if (flag == ICON_SMALL) {
                    image =
                            BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
                                    "/icons/obj16/invokeServiceActivity_16x16.png");
                } else {
                    image =
                            BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
                                    "/icons/obj48/invokeServiceActivity_48x48.png");
                }

                if ((targetModel.getPartnerLink() != null)
                        && (BWProcessHelper.INSTANCE.getReferenceWire(targetModel.getPartnerLink()) != null)) {
                    if (flag == ICON_SMALL) {
                        image =
                                BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
                                        "/icons/obj16/invokeProcessActivity_16x16.png");
                    } else {
                        image =
                                BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
                                        "/icons/obj48/invokeProcessActivity_48x48.png");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Modifies the BWActivityModelExtension in the activity model registry
     * 
     * @param model
     *            the target model
     */
    public void modifyTheActivityExtensionByType(Object model) {
        // Uses reflection to read two private maps from the activity model registry:
        // "emfModelsMap", looked up by string key, and "emfEClassMap", keyed by EClass. The entry
        // under the selected activity's EClass is overwritten, so whichever Invoke kind was
        // selected last decides which extension the registry hands out for that EClass. The passed
        // model only locates the editor. The element actually inspected is the first selected edit
        // part's model.
        try {
            BWActivityModelRegistry reg = BWActivityModelRegistry.INSTANCE;
            Map<?, ?> modelsMap = (Map<?, ?>) ReflectionUtils.INSTANCE.getFieldValue(reg, "emfModelsMap");
            Map<?, ?> modelsEClassMap = (Map<?, ?>) ReflectionUtils.INSTANCE.getFieldValue(reg, "emfEClassMap");
            BWDiagramGraphicalViewer bwViewer = getBWDiagramGraphicalViewer((Invoke) model);
            if (bwViewer == null) {
                return;
            }
            List<?> list = bwViewer.getSelectedEditParts();
            if ((list == null) || (list.size() == 0)) {
                return;
            }
            if (!(list.get(0) instanceof ActivityEditPart)) {
                return;
            }
            ActivityEditPart aep = (ActivityEditPart) list.get(0);

            if (aep != null) {

                Node node = (Node) aep.getModel();

                if (node != null) {
                    EObject obj = node.getElement();
                    if (obj != null) {
                        if (obj instanceof Invoke) {
                            Invoke target = (Invoke) obj;
                            BWActivityModelExtension extension = null;
                            if (Utils.isCustomInvoke(target)) {
                                String prefix = Utils.getCustomInvokeProviderName(target);
                                if (prefix == null) {
                                    throw new RuntimeException(
                                            "Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
                                }
                                // The key is "bw." plus the prefix, then "." plus the result of
                                // makeTheFirstLetterUpper on the prefix, then "Invoke". It must
                                // match the key under which the custom palette registered its
                                // extension.
                                String namespace = "bw." + prefix + "." + Utils.makeTheFirstLetterUpper(prefix) + "Invoke";
                                extension = (BWActivityModelExtension) modelsMap.get(namespace);
                            } else {
                                extension = (BWActivityModelExtension) modelsMap.get("com.tibco.bw.core.design.process.editor.Activity_4002_Invoke");
                                // rebuild the extension so that it uses this helper
                                if (extension != null) {
                                    // The core extension is copied with this helper as its model
                                    // helper. Because the copy is a new object, the identity test
                                    // below always differs and the map entry is always replaced.
                                    extension =
                                            new BWActivityModelExtension(extension.getActivityTypeID(), extension.getName(), extension.getPackageNamespace(),
                                                    extension.getEClass(), extension.getInstanceName(), this, extension.getVersion());
                                }
                            }

                            if (extension != null) {
                                EClass eClass = extension.getEClass();
                                Object existingExtension = modelsEClassMap.get(eClass);
                                // This is a reference comparison, so for custom invokes the map is
                                // rewritten only when it holds a different extension object.
                                if (extension != existingExtension) {
                                    @SuppressWarnings("unchecked")
                                    Map<EClass, BWActivityModelExtension> modelsEClassMapCast = (Map<EClass, BWActivityModelExtension>) modelsEClassMap;
                                    modelsEClassMapCast.put(eClass, extension);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the diagram viewer only when the element's file is open in an editor on the active
     * page and that editor adapts to a BWDiagramGraphicalViewer. In every other case it returns
     * null.
     */
    public BWDiagramGraphicalViewer getBWDiagramGraphicalViewer(final EObject element) {
        if (element == null)
            return null;
        URI eUri = EcoreUtil.getURI(element);
        if (eUri == null)
            return null;

        // trimFragment drops the object's fragment, leaving the containing file's URI, which is
        // then turned into a workspace-relative path.
        String iResourcePath = eUri.trimFragment().toPlatformString(true);
        IResource ifile = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(iResourcePath));
        if (ifile instanceof IFile) {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            if (page == null)
                return null;
            try {
                IEditorPart editor = page.findEditor(new FileEditorInput((IFile) ifile));
                if (editor == null)
                    return null;
                Object o = editor.getAdapter(GraphicalViewer.class);
                if (o instanceof BWDiagramGraphicalViewer) {
                    BWDiagramGraphicalViewer bwViewer = (BWDiagramGraphicalViewer) o;
                    return bwViewer;
                }
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        return null;
    }

    /**
     * Equivalent to the three-argument overload with the key "wrappedinvoketype". When there is no
     * domain or command stack, the command is dropped and nothing is written.
     */
    public void setInvokeTypeValue(final Invoke target, final String invokeTypeValue) {

        final TransactionalEditingDomain domain = getEditingDomain(target);
        RecordingCommand setInvokeTypeCommand = new RecordingCommand(domain) {

            @Override
            protected void doExecute() {

                CustomBWProcessBuilder.INSTANCE.setTibexProperty(target, invokeTypeValue, "wrappedinvoketype");

            }
        };

        if (domain != null && domain.getCommandStack() != null) {
            domain.getCommandStack().execute(setInvokeTypeCommand);
        }
    }

    /**
     * Wrapping setTibexProperty in a RecordingCommand lets the change run inside the domain's
     * transaction and land on its command stack.
     */
    public void setInvokeTypeValue(final Invoke target, final String invokeTypeValue, final String extKey) {

        final TransactionalEditingDomain domain = getEditingDomain(target);
        RecordingCommand setInvokeTypeCommand = new RecordingCommand(domain) {

            @Override
            protected void doExecute() {

                CustomBWProcessBuilder.INSTANCE.setTibexProperty(target, invokeTypeValue, extKey);

            }
        };

        if (domain != null && domain.getCommandStack() != null) {
            domain.getCommandStack().execute(setInvokeTypeCommand);
        }
    }

    /**
     * Acts only when the Invoke's name equals activityName and the invoke is custom. Unlike
     * getEditingDomain, there is no fallback domain here, so a missing working-copy domain means
     * nothing runs. A non-Invoke obj throws ClassCastException.
     */
    public void notifyActivityDeleted(Object obj, String activityName) {
        Invoke invoke = (Invoke) obj;

        if (invoke != null && invoke.getName() != null) {
            if (invoke.getName().equals(activityName)) {
                if (Utils.isCustomInvoke(invoke)) {
                    final TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain((EObject) obj);

                    RecordingCommand deleteActionCommand = Utils.createRecordingCommand(domain, obj);
                    if (domain != null && domain.getCommandStack() != null) {
                        domain.getCommandStack().execute(deleteActionCommand);
                    }
                }
            }
        }

    }

    /**
     * Prefers the working copy's domain for the model and falls back to the XPD resources plugin's
     * shared domain. A null model always gets the shared one.
     */
    public TransactionalEditingDomain getEditingDomain(final EObject model) {
        TransactionalEditingDomain domain = null;

        if (model != null) {
            domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(model);
        }
        if (domain == null) {
            domain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }
        return domain;
    }

    /**
     * Each key is handled on its own, so a value can be copied for one key while another is left
     * untouched.
     */
    public void refreshExtensionAttributes(final Invoke target) {
        refreshExtensionAttribute(target, "wrappedinvoketype");
        refreshExtensionAttribute(target, INVOKE_MODULE_ATTRIBUTE);
        refreshExtensionAttribute(target, "category");
        refreshExtensionAttribute(target, "operation");
    }

    /**
     * If any child extensibility element already holds a non-empty "tibex:" value for the key,
     * nothing happens. Otherwise a non-empty value on the Invoke's own DOM element is passed to
     * setTibexProperty. For example, an element with tibex:operation="get" and no child carrying
     * it leads to setInvokeTypeValue(target, "get", "operation"). The instanceof test also screens
     * out a null target.
     */
    public void refreshExtensionAttribute(final Invoke target, final String extKey) {
        if (target instanceof ExtensibleElement) {
            ExtensibleElement eExtensibleElement = (ExtensibleElement) target;
            String newExtKey = "tibex:" + extKey;
            List<?> extensibilityElements = eExtensibleElement.getEExtensibilityElements();
            String value = null;
            for (Object obj : extensibilityElements) {
                if (obj instanceof ExtensibilityElement) {
                    ExtensibilityElement extensibilityElement = (ExtensibilityElement) obj;
                    if (extensibilityElement.getElement() != null) {
                        value = extensibilityElement.getElement().getAttribute(newExtKey);
                        if (value != null && !value.isEmpty()) {
                            return;
                        }
                    }
                }
            }
            value = eExtensibleElement.getElement() == null ? null : eExtensibleElement.getElement().getAttribute(newExtKey);
            if (value == null || value.isEmpty()) {
                return;
            }
            setInvokeTypeValue(target, value, extKey);
        }
    }

}
