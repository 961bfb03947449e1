/*
 * Gathers static helpers for the design side of a BPEL-based palette: building and uniquifying
 * names, recognizing wrapped invoke activities by their "wrappedinvoketype" property or their
 * name, and building sorted combo-box entries with an optional select entry. Model edits go
 * through EMF RecordingCommands: WorkDayUpdateValueStrategy writes a bound UI value into a tibex
 * property of the activity and then notifies an ExtendAttributeChageHandle, while
 * DeletePartnerLinkCommand detaches an Invoke from its partner link. Other helpers check that
 * expected shared-resource files exist under a project's Resources folder, load module property
 * defaults from a file in the user's home into static fields of ModulePropertiesGenerator, and
 * rewrite the invoke label in a property-sheet title.
 */
package com.tibco.bw.palette.workday.design.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.palette.workday.design.moduleproperties.ModulePropertiesGenerator;
import com.tibco.bw.palette.workday.design.store.WorkdayComboxValue;
import com.tibco.bw.palette.servicenow.design.utils.WSStringUtils;
import com.tibco.bw.palette.workday.design.store.WorkdayWSDLCache;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.CustomBWProcessBuilder;
import com.tibco.bw.palette.workday.design.wrapperinvoke.WrapperInvokeGeneralSection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Process;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyTitle;

/**
 * The utils class, provide functional of create/delete partnerLink.
 */
@SuppressWarnings("restriction")
public class Utils {

    public Utils() {

    }

    /**
     * Example: ("MyApp", "wday") gives "myapp.wday", lowercasing only the first part; with a null
     * or empty serviceName the name comes back with its case unchanged. An empty name throws
     * before anything is built.
     */
    public static String getPackageFullName(String name, String serviceName) {
        if (WSStringUtils.IsNullOrEmpty(name))
            throw new IllegalArgumentException("The name can't be empty!");
        String packageFullName = null;
        if (WSStringUtils.IsNotNullOrEmpty(serviceName))
            packageFullName = name.toLowerCase() + "." + serviceName;
        else
            packageFullName = name;
        return packageFullName;
    }

    /**
     * Compares by reference (==), not equals, so an equal but distinct Invoke is not found; a null
     * or empty set gives false.
     */
    public static boolean isIncludedCustomInvokeObject(Set<Invoke> invokes, Invoke target) {
        boolean result = false;
        if (invokes != null && invokes.size() > 0) {
            for (Invoke invoke : invokes) {
                if (target == invoke) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isCustomInvoke(Invoke invoke) {
        if (invoke == null)
            throw new IllegalArgumentException("The Invoke Object can't be null!");
        // When the property is present it alone decides; only without it does the activity name
        // count.
        String wrappedinvoketype = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(
                invoke,
                "wrappedinvoketype");

        boolean result = false;
        if (wrappedinvoketype == null) {
            // The name needs at least one character before a case-sensitive "Invoke": "FooInvoke1"
            // matches, while "Invoke" alone and "Fooinvoke" do not.
            if (invoke.getName().matches(".+Invoke.*")) {
                result = true;
            }
        } else {
            // The property value must end in lowercase "invoke", so "fooinvoke" passes and
            // "FooInvoke" does not.
            if (wrappedinvoketype.endsWith("Invoke".toLowerCase()))
                result = true;
        }
        return result;
    }

    /**
     * Takes the property, falling back to the activity name, lowercases it and keeps the text
     * before the first "invoke": "FooInvoke" and "fooinvokeX" both give "foo". A value without
     * "invoke", or a null name, gives an empty string.
     */
    public static String getCustomInvokeProviderName(Invoke invoke) {
        String customInvokeName = null;
        String wrappedinvoketype = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(
                invoke,
                "wrappedinvoketype");
        if (wrappedinvoketype == null)
            wrappedinvoketype = invoke.getName();

        if (wrappedinvoketype != null) {
            String nameLowerCase = wrappedinvoketype.toLowerCase();
            if (nameLowerCase.contains("Invoke".toLowerCase())) {
                customInvokeName = nameLowerCase.substring(0,
                        nameLowerCase.indexOf("Invoke".toLowerCase()))
                        .toLowerCase();
            } else
                customInvokeName = "";
        } else
            customInvokeName = "";

        return customInvokeName;
    }

    /**
     * Collects the binding names of every promoted reference of the composite that owns the given
     * promoted service or reference, then numbers the proposed name until it clashes with none of
     * them. Bindings on promoted services are not collected. Any other kind of element, or one
     * without a composite, gets proposedName back unchanged.
     */
    public static String getUniqueBindingName(EObject compositeElement,
            String proposedName) {

        String resultName = proposedName;
        List<String> names = new ArrayList<String>();
        Composite composite = null;

        if (compositeElement instanceof PromotedService) {
            composite = ((PromotedService) compositeElement).getComposite();

        } else if (compositeElement instanceof PromotedReference) {
            composite = ((PromotedReference) compositeElement).getComposite();
        }

        if (composite != null) {
            List<PromotedReference> promotedReferences = composite
                    .getReferences();
            if (promotedReferences != null) {
                for (PromotedReference promotedReference : promotedReferences) {
                    EList<Binding> promotedBindings = promotedReference
                            .getBindings();
                    if (promotedBindings != null) {
                        for (Binding promotedBinding : promotedBindings) {
                            String bindingName = promotedBinding.getName();

                            names.add(bindingName);
                        }
                    }
                }
            }

            resultName = makeUniqueName(proposedName, names);
        }

        return resultName;
    }

    /**
     * Appends an increasing number (starting at 1) to the prefix until the
     * name is not in the given list.
     */
    private static String makeUniqueName(String prefix, List<String> names) {
        String resultName = null;
        int count = 0;
        resultName = prefix;

        // Example: with names ["b", "b1"] and prefix "b" the loop tries "b1" and stops at "b2"; a
        // prefix not in the list is returned as is.
        while (names.contains(resultName)) {
            count++;
            resultName = prefix + count;
        }

        return resultName;
    }

    /**
     * 
     * UpdateValueStrategy which stores the new value as a tibex property of the activity.
     **/
    static class WorkDayUpdateValueStrategy extends UpdateValueStrategy {

        /**
         * Key of the tibex property written on the activity; its text also decides whether an
         * empty value is stored as "null".
         */
        private String tibex_attribute = null;

        /**
         * Without a domain, doSet writes nothing to the model and only passes the value on.
         */
        private TransactionalEditingDomain editingDomain = null;

        /**
         * Model element from which the activity is looked up again each time a value is set.
         */
        private EObject input = null;

        /**
         * Optional callback run after a changed value is written; null skips it.
         */
        private ExtendAttributeChageHandle handle = null;

        public String getTibex_attribute() {
            return tibex_attribute;
        }

        /**
         * Assigns the same field as setTibex_attribute.
         */
        public void setTiebex_attribute(String tibex_attribute) {
            this.tibex_attribute = tibex_attribute;
        }

        public TransactionalEditingDomain getEditingDomain() {
            return editingDomain;
        }

        public void setEditingDomain(TransactionalEditingDomain editingDomain) {
            this.editingDomain = editingDomain;
        }

        public void setTibex_attribute(String tibex_attribute) {
            this.tibex_attribute = tibex_attribute;
        }

        public EObject getInput() {
            return input;
        }

        public void setInput(EObject input) {
            this.input = input;
        }

        public ExtendAttributeChageHandle getHandle() {
            return handle;
        }

        public void setHandle(ExtendAttributeChageHandle handle) {
            this.handle = handle;
        }

        public WorkDayUpdateValueStrategy(
                final String tibex_attribute,
                TransactionalEditingDomain editingDomain,
                EObject input, ExtendAttributeChageHandle handle) {
            this.tibex_attribute = tibex_attribute;
            this.editingDomain = editingDomain;
            this.input = input;
            this.handle = handle;
        }

        /**
         * The write is wrapped in a RecordingCommand run on the domain's command stack, so it
         * happens inside a transaction and is recorded there; non-String values skip the command.
         * super.doSet is reached in every case, so the observable is still updated.
         */
        @SuppressWarnings("rawtypes")
        @Override
        protected IStatus doSet(IObservableValue observableValue,
                Object newValue) {
            Object finalNewValue = newValue;
            if ((newValue instanceof String) && (editingDomain != null)) {
                RecordingCommand setBasicValueCommand = new RecordingCommand(editingDomain) {

                    @Override
                    protected void doExecute() {
                        String newValueAfford = (String) newValue;
                        Activity activity = BWProcessHelper.INSTANCE.getActivity(input);
                        String oldValue = CustomBWProcessBuilder.INSTANCE.getTibexPropertyValue(activity, tibex_attribute);
                        // For module name, category and operation keys an empty selection is
                        // stored as the text "null", the same marker written for "---Select---".
                        if (tibex_attribute.contains("modulename")
                                || tibex_attribute.contains("category")
                                || tibex_attribute.contains("operation")) {
                            if (newValueAfford.isEmpty()) {
                                newValueAfford = "null";
                            }
                        }

                        // Choosing "---Select---" when "null" is already stored is no change, so
                        // neither the property nor the handle is touched.
                        if (oldValue != null && "---Select---".equalsIgnoreCase(newValueAfford) && oldValue.equals("null"))
                            return;

                        // The comparison ignores case, so old "Foo" and new "foo" leave the
                        // property alone and skip the handle. Example: for a category key with old
                        // "null" and new "", the value becomes "null", matches, and nothing is
                        // written.
                        if (oldValue == null
                                || !newValueAfford.equalsIgnoreCase(oldValue)) {

                            if ("---Select---".equalsIgnoreCase(newValueAfford)) {
                                CustomBWProcessBuilder.INSTANCE.setTibexProperty(
                                        activity, "null",
                                        tibex_attribute);
                            } else {
                                CustomBWProcessBuilder.INSTANCE.setTibexProperty(
                                        activity, newValueAfford,
                                        tibex_attribute);
                            }

                            // The handle runs inside the same command after the write, with the
                            // old value (null if the property was absent) and the value before
                            // "---Select---" is mapped, so it sees "---Select---" rather than
                            // "null".
                            if (handle != null) {
                                handle.execute(oldValue, newValueAfford);
                            }
                        }
                    }
                };

                // Executing through the command stack is what runs doExecute, inside a write
                // transaction, before super.doSet is reached.
                editingDomain.getCommandStack().execute(setBasicValueCommand);
            }
            return super.doSet(observableValue, finalNewValue);
        }

    }

    /**
     * Returns a WorkDayUpdateValueStrategy tied to one tibex key and model element; its doSet runs
     * when a data binding pushes a value toward the model.
     */
    public static UpdateValueStrategy createUpdateValueStrategy(
            String tibex_attribute, TransactionalEditingDomain editingDomain,
            EObject input, ExtendAttributeChageHandle handle) {
        UpdateValueStrategy converter = new WorkDayUpdateValueStrategy(
                tibex_attribute, editingDomain, input, handle);
        return converter;
    }

    /**
     * Only builds the partner-link creation command; nothing changes until the caller executes it
     * on the editing domain's command stack.
     */
    public static RecordingCommand createRecordingCommand(TransactionalEditingDomain editingDomain,
            String operationNameSpace,
            String wsdlName, String operationName, WrapperInvokeGeneralSection section) {
        RecordingCommand command = new PartnerLinkUtils.CreatePartnerLinkCommand(editingDomain, operationNameSpace, wsdlName, operationName, section);
        return command;
    }

    /**
     * Builds the delete command without running it; modelObject must be an Invoke, since doExecute
     * casts it.
     */
    public static RecordingCommand createRecordingCommand(TransactionalEditingDomain editingDomain,
            Object modelObject) {
        RecordingCommand command = new DeletePartnerLinkCommand(editingDomain, modelObject);
        return command;
    }

    /**
     * Each map key becomes an entry name and its value the second constructor argument; one extra
     * slot holds a "---Select---" entry labelled "All". That entry is placed last, but the final
     * order comes from WorkdayComboValueComparator. Example: two keys yield an array of three. An
     * empty map returns null rather than an array holding only the select entry.
     */
    public static WorkdayComboxValue[] getWorkdayComboxValue(Map<String, String> values) {
        if (values.size() == 0)
            return null;
        WorkdayComboxValue[] comboxValues = new WorkdayComboxValue[values.size() + 1];
        int index = 0;
        for (String key : values.keySet()) {
            WorkdayComboxValue comboxValue = new WorkdayComboxValue(key, values.get(key), null);
            comboxValues[index++] = comboxValue;
        }
        // the extra entry that stands for all values
        WorkdayComboxValue selectValue = new WorkdayComboxValue("---Select---", "All", null);
        comboxValues[values.size()] = selectValue;
        Arrays.sort(comboxValues, new WorkdayComboValueComparator());
        return comboxValues;
    }

    /**
     * Like the map variant, but each name fills both fields, the select entry is named selectName,
     * and every entry carries the cache.
     */
    public static WorkdayComboxValue[] getWorkdayComboxValue(Set<String> names, WorkdayWSDLCache cache,
            String selectName) {
        if (names.size() == 0)
            return null;
        WorkdayComboxValue[] comboxValues = new WorkdayComboxValue[names.size() + 1];
        int index = 0;
        for (String name : names) {
            WorkdayComboxValue comboxValue = new WorkdayComboxValue(name, name, cache);
            comboxValues[index++] = comboxValue;
        }
        // the extra entry that stands for all values
        WorkdayComboxValue selectValue = new WorkdayComboxValue(selectName, "All", cache);
        comboxValues[names.size()] = selectValue;
        Arrays.sort(comboxValues, new WorkdayComboValueComparator());
        return comboxValues;
    }

    /**
     * Same as the three-argument variant without the extra select entry, so the array length
     * equals the set size.
     */
    public static WorkdayComboxValue[] getWorkdayComboxValue(Set<String> names, WorkdayWSDLCache cache) {
        if (names.size() == 0)
            return null;
        WorkdayComboxValue[] comboxValues = new WorkdayComboxValue[names.size()];
        int index = 0;
        for (String name : names) {
            WorkdayComboxValue comboxValue = new WorkdayComboxValue(name, name, cache);
            comboxValues[index++] = comboxValue;
        }
        Arrays.sort(comboxValues, new WorkdayComboValueComparator());
        return comboxValues;
    }

    /**
     * Natural String order puts "---Select All---" ahead of any name starting with a letter or
     * digit, since '-' sorts below both; an empty set returns null.
     */
    public static String[] getStringComboxValue(Set<String> names) {
        if (names.size() == 0)
            return null;
        String[] comboxValues = new String[names.size() + 1];
        int index = 0;
        for (String name : names) {
            comboxValues[index++] = name;
        }
        comboxValues[names.size()] = "---Select All---";
        Arrays.sort(comboxValues);
        return comboxValues;
    }

    /**
     * Returns the first case-insensitive match on getName, or null when none matches.
     */
    public static WorkdayComboxValue getWDayComboxValueObjectByName(String name, WorkdayComboxValue[] comboxValues) {
        WorkdayComboxValue result = null;
        for (WorkdayComboxValue comboxValue : comboxValues) {
            if (name.equalsIgnoreCase(comboxValue.getName())) {
                result = comboxValue;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the index of the value with the given name, or the last index
     * if the name is null or not found.
     */
    public int getIndex(WorkdayComboxValue[] comboxValues, String name) {
        if (name == null)
            return comboxValues.length - 1;
        for (int i = 0; i < comboxValues.length; i++) {
            WorkdayComboxValue comboxValue = comboxValues[i];
            // Matching here is case-sensitive, unlike getWDayComboxValueObjectByName, and null
            // slots are skipped. Example: for a four-entry array and an unknown name the result is
            // 3; an empty array gives -1.
            if (comboxValue != null && comboxValue.getName().equals(name)) {
                return i;
            }
        }
        return comboxValues.length - 1;
    }

    /**
     * 
     * Removes the Invoke's PartnerLink unless another Invoke still uses it,
     * and clears the Invoke's partnerLink, operation and input binding.
     **/
    static class DeletePartnerLinkCommand extends RecordingCommand {

        public DeletePartnerLinkCommand(TransactionalEditingDomain domain, Object modelObject) {
            super(domain);
            this.modelObject = modelObject;
        }

        /**
         * The object to detach; doExecute casts it to Invoke.
         */
        public Object modelObject = null;

        @Override
        protected void doExecute() {
            Invoke invoke = (Invoke) modelObject;
            Process process = BWProcessHelper.INSTANCE.getProcess(invoke);
            PartnerLink oldPartnerLink = invoke.getPartnerLink();
            // The link is removed only when the process has a partner links container, the invoke
            // has a link, and no other invoke refers to it; otherwise only the invoke itself is
            // cleared.
            if (process.getPartnerLinks() != null && oldPartnerLink != null && !isPartnerLinkUsedElsewhere(
                    process, oldPartnerLink, invoke)) {
                PartnerLinks partnerlinks = process.getPartnerLinks();
                EList<PartnerLink> partners = partnerlinks.getChildren();
                if (partners != null && partners.size() > 0) {
                    for (PartnerLink partnerLink : partners) {
                        if (partnerLink.equals(oldPartnerLink)) {
                            // The type reference is cleared before the link leaves the list, and
                            // the loop breaks right after the removal, so iteration never
                            // continues over the modified list.
                            partnerLink.setPartnerLinkType(null);
                            partners.remove(partnerLink);
                            process.updateElement();
                            break;
                        }
                    }
                }
                // Both branches end by clearing the invoke's link, operation and input data
                // binding; the return keeps the second copy from running again.
                invoke.setPartnerLink((PartnerLink) null);
                invoke.setOperation((org.eclipse.wst.wsdl.Operation) null);
                BWProcessBuilder.INSTANCE.removeInputDataBinding(invoke);
                return;
            }
            invoke.setPartnerLink((PartnerLink) null);
            invoke.setOperation((org.eclipse.wst.wsdl.Operation) null);
            BWProcessBuilder.INSTANCE.removeInputDataBinding(invoke);

        }

        /**
         * Links and invokes are matched by name, not by object identity. An invoke with the same
         * name as the one being cleared counts as itself, while one with a different name that
         * holds an equally named link counts as another user.
         */
        private boolean isPartnerLinkUsedElsewhere(Process process, PartnerLink pl, Invoke invoke) {
            boolean bIsUsedElsewhere = false;
            List<EObject> invokes = BWProcessHelper.INSTANCE.getActivities(process, BPELPackage.Literals.INVOKE);
            for (EObject invokeObj : invokes) {
                if (invokeObj instanceof Invoke) {
                    Invoke invokeItem = (Invoke) invokeObj;
                    if (invokeItem.getPartnerLink() != null
                            && invokeItem.getPartnerLink().getName().equals(pl.getName())) {
                        if (!invokeItem.getName().equals(invoke.getName())) {
                            bIsUsedElsewhere = true;
                            break;
                        }
                    }
                }
            }
            return bIsUsedElsewhere;
        }

    }

    /**
     * 
     * Convenience function to make the first letter of a string uppercase
     * 
     * @return The same string as the input, but with the first character
     *         uppercase
     **/
    public static String makeTheFirstLetterUpper(final String aString) {
        String answer = null;
        char[] charArray = aString.toCharArray();

        // An empty string comes back as a new empty string; otherwise only the first character
        // changes, so "abc" becomes "Abc".
        if (charArray.length != 0) {
            charArray[0] = Character.toUpperCase(charArray[0]);
        }
        answer = new String(charArray);

        return answer;
    }

    /**
     * Returns true only when both folders exist and hold every expected resource file. Example:
     * project "MyApp" checks "/Resources/myapp/wday" for the HTTP client, keystore and SSL files,
     * then for intputWdayName "Tenant" checks "/Resources/myapp/wday/tenant" for the identity
     * provider file. The first missing folder or file returns false.
     */
    public static boolean traverseSharedResources(IProject project,
            String intputWdayName) {
        // Dots in the package name become folder separators, so a dotted project name also adds
        // folder levels.
        IFolder httpClientFolder1 = project.getFolder("/Resources/"
                + getPackageFullName(project.getProject().getName(),
                        "WDAY".toLowerCase()).replaceAll(
                                "\\.", "/"));
        if (!httpClientFolder1.exists()) {
            return false;
        } else {
            String sharedResourceName[]
                    = {
                        "HttpClientResource.httpClientResource",
                        "KeystoreProviderResource.keystoreProviderResource",
                        "SSLClientResource.sslClientResource",
                    };
            for (int i = 0; i < sharedResourceName.length; i++) {
                IFile sharedResourceFile = httpClientFolder1
                        .getFile(sharedResourceName[i]);
                if (!sharedResourceFile.exists()) {
                    return false;
                }
            }
            // Reassigns only the local copy of the parameter; the "WDAY." prefix and the later
            // lowercasing make the second folder a child of the first.
            intputWdayName = "WDAY"
                    + "." + intputWdayName;
            IFolder idProviderFolder = project.getFolder("/Resources/"
                    + getPackageFullName(project.getProject().getName(), intputWdayName.toLowerCase()).replaceAll("\\.",
                            "/"));
            if (!idProviderFolder.exists()) {
                return false;
            } else {
                String userResourceName[] = {
                    "IdentityProvider.userIdResource",
                };
                for (int i = 0; i < userResourceName.length; i++) {
                    IFile userResourceFile = idProviderFolder
                            .getFile(userResourceName[i]);
                    if (!userResourceFile.exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Keeps only the text after the last platform File.separator and looks it up in the project's
     * "Service Descriptors" folder; a path without a separator is used whole. The returned IFile
     * is a resource handle and may not exist.
     */
    public static IFile getWdslFileWithEclipsePlatformFilePath(
            IProject project, String filePath) {
        IFolder folder = project.getFolder("/Service Descriptors");
        String filename = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        IFile file = folder.getFile(filename);

        return file;
    }

    /**
     * Each of the four keys replaces its static default in ModulePropertiesGenerator only when
     * present and non-empty, so missing keys keep whatever value the field already had. When the
     * file is absent, all four fields get fixed defaults. A failure to open or load the file is
     * printed and leaves every field as it was.
     */
    public static void setModulePropertyFromConfig() {
        String configFilePath = System.getProperty("user.home") + File.separator
                + "WDAYModulePropertiesConfig.property";
        File configFile = new File(configFilePath);
        if ((configFile != null) && configFile.exists()) {
            try (FileInputStream fis = new FileInputStream(configFile)) {
                Properties properties = new Properties();

                properties.load(fis);

                // 这是检索指定键的属性
                String httpClientHost = properties
                        .getProperty("HTTP_CLIENT_HOST");
                if (httpClientHost != null && !httpClientHost.isEmpty()) {
                    ModulePropertiesGenerator.HTTP_CLIENT_HOST_DEFAULT_VALUE = httpClientHost;
                }

                String keyStorePassword = properties
                        .getProperty("KEYSTORE_PASSWORD");
                if (keyStorePassword != null && !keyStorePassword.isEmpty()) {
                    ModulePropertiesGenerator.KEYSTORE_PASSWORD_DEFAULT_VALUE = keyStorePassword;
                }

                String userName = properties
                        .getProperty("USERNAME");
                if (userName != null && !userName.isEmpty()) {
                    ModulePropertiesGenerator.IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE = userName;
                }

                String password = properties
                        .getProperty("PASSWORD");
                if (password != null && !password.isEmpty()) {
                    ModulePropertiesGenerator.IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE = password;
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ModulePropertiesGenerator.HTTP_CLIENT_HOST_DEFAULT_VALUE = "workdaydomain.workday.com";
            ModulePropertiesGenerator.IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE = "user1@tenantName";
            ModulePropertiesGenerator.IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE = "password";
            ModulePropertiesGenerator.KEYSTORE_PASSWORD_DEFAULT_VALUE = "password";
        }
    }

    /**
     * Reads the title's "text" and "image" fields through ReflectionUtils and does nothing unless
     * both are set with the expected types. The icon decides the label: a service or process
     * invoke icon turns "(WorkdayInvoke)" back into "(Invoke)", and the palette's wrapper-invoke
     * icon turns the bracketed invoke label into "(WorkdayInvoke)". Example: "Call (Invoke)" under
     * the wrapper icon becomes "Call (WorkdayInvoke)".
     */
    public static void reSetTitle(TabbedPropertyTitle title) {

        Object textValue = ReflectionUtils.INSTANCE.getFieldValue(title, "text");
        String text = null;
        if (textValue != null && textValue instanceof java.lang.String) {
            text = (String) textValue;
        }

        Object imageValue = ReflectionUtils.INSTANCE.getFieldValue(title, "image");
        Image image = null;
        if (imageValue != null && imageValue instanceof Image) {
            image = (Image) imageValue;
        }

        if ((text != null) && (image != null)) {

            /**
             * use title Image judge which invoke type
             **/
            Image serviceImage = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
                    "/icons/obj16/invokeServiceActivity_16x16.png");
            Image processImage = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse",
                    "/icons/obj16/invokeProcessActivity_16x16.png");
            Image workdayImage = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.palette.workday.design",
                    "/icons/obj16/workday_wrapperinvoke_16x16.png");

            String workdayKeyWord = "(WorkdayInvoke)";

            // Icons are compared with Image.equals against images fetched from BWModelImageUtil by
            // bundle id and path.
            if (image.equals(serviceImage) && text.contains(workdayKeyWord)) {
                title.setTitle(text.replace(workdayKeyWord, "(Invoke)"), image);
            } else if (image.equals(processImage) && text.contains(workdayKeyWord)) {
                title.setTitle(text.replace(workdayKeyWord, "(Invoke)"), image);
            } else if (image.equals(workdayImage) && !text.contains(workdayKeyWord)) {

                // \w* allows any word characters, or none, before "Invoke". "(Invoke)" becomes
                // "(WorkdayInvoke)", but "(WorkdayInvoke)" itself is never rewritten.
                String target = "\\(\\w*Invoke\\)";

                title.setTitle(text.replaceAll(target, workdayKeyWord), image);
            }
        }
    }

    /**
     * a interface which will execute after Workday attribute change.
     **/
    public static interface ExtendAttributeChageHandle {
        /**
         * Called inside the recording command of WorkDayUpdateValueStrategy after a changed value
         * is written; oldValue is null when the property was not set before.
         */
        public void execute(String oldValue, String newValue);
    }
}
