/*
 * Defines the design-time Twitter OAuth shared resource. Its form shows four required credential
 * fields, each with a global-variable toggle. It also reports and renames the resource reference
 * stored in its OAuthResource property. That property value is expanded first, replacing each
 * %%name%% token with the matching global variable from the designer's resource store.
 */
package com.tibco.plugin.twitter.sharedresources;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.PasswordFormField;
import com.tibco.ae.processapi.BWSharedResource;
import com.tibco.plugin.twitter.TwitterPluginException;

import java.util.ArrayList;
import java.util.List;

public class TwitterOAuthSharedResource extends BWSharedResource {

    public static final String RESOURCE_TYPE = "twitter.sharedresource.TwitterOAuthSharedResource";

    public String getResourceType() {
        return RESOURCE_TYPE;
    }

    @Override
    public void buildConfigurationForm(ConfigForm configForm,
                                          DesignerDocument designerDoc) {
        super.buildConfigurationForm(configForm, designerDoc);
        // Every credential field uses the same settings: required, with the global-variable mode
        // button shown.
        addTextFormField(configForm, "consumerKey", true, true);
        addTextFormField(configForm, "consumerSecret", true, true);
        addTextFormField(configForm, "accessToken", true, true);
        addTextFormField(configForm, "accessTokenSecret", true, true);
    }

    private void addTextFormField(ConfigForm configForm, String property, boolean required, boolean gvarModeEnable) {
        PasswordFormField field = new PasswordFormField(property, getPropertyDisplayName(property), true);
        field.setRequired(required);
        field.setGVarModeToggleButtonVisible(gvarModeEnable);
        configForm.addField(field);
    }

    /**
     * Returns at most one reference. The list is empty when OAuthResource expands to null or
     * empty, or when a variable cannot be resolved, in which case the stack trace is printed.
     */
    public List getHiddenReferences() {
            ArrayList<DesignerResourceReference> references = new ArrayList<DesignerResourceReference>();
            try {
                String reference = getGlobalVariable(getDesignerDocument(),getValue("OAuthResource"));
                if(reference == null || reference.equals("")){
                    return references;
                }
                DesignerResourceReference drr = new DesignerResourceReference(this, reference);
                references.add(drr);
            }
            catch (TwitterPluginException e) {
                e.printStackTrace();
            }
            return references;
        }

    /**
     * Returns true only if the expanded property equals the old path and the new path was stored.
     * The raw new path replaces the whole value, including any %% tokens, and every other
     * exception yields false.
     */
    public boolean referenceChanged(String from, String to) {
        boolean handle = false;
        try {
            String oldVal = getGlobalVariable(getDesignerDocument(),getValue("OAuthResource"));
            if (oldVal != null && from.equals(oldVal)) {
                try {
                    setValue("OAuthResource", to);
                    handle = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception ignored) { }
        return handle;
    }

    /**
     * Replaces the first %%name%% token and recurses on the result. For example, "%%A%%/x" with A
     * set to "res" becomes "res/x", and any later tokens are then expanded. A lone unclosed "%%"
     * leaves the string unchanged.
     */
    public String getGlobalVariable(DesignerDocument designerDocument, String str) throws TwitterPluginException {
        if (str == null) {
            return null;
        }

        int index = str.indexOf("%%");
        if (index != -1) {
            int end = str.indexOf("%%", index + "%%".length());
            if (end == -1) {
                return str;
            }

            // Keeps the text before the first marker; the text after the closing marker is
            // appended after the variable's value.
            StringBuffer sb = new StringBuffer(str.substring(0, index));

            String varName = str.substring(index + 2, end);

            String varValue = getVarVal(designerDocument, varName);

            if (varValue != null) {
                sb.append(varValue);
                sb.append(str.substring(end + 2));

                return getGlobalVariable(designerDocument, sb.toString());
            }
        }

        return str;
    }

    /**
     * A missing variable and any error from the resource store both become a
     * TwitterPluginException with code BW-TW-100016 and the variable name, so a non-null name
     * never yields null.
     */
    public String getVarVal(DesignerDocument designerDocument, String name)
            throws TwitterPluginException {
        if (name == null) {
            return null;
        }

        String value = null;
        try {
            DesignerResourceStore resourceStore = designerDocument.getResourceStore();
            value = resourceStore.getGlobalVar(name);
            if(value == null) {
                throw new TwitterPluginException("BW-TW-100016", name);
            }
        } catch (Throwable ex) {
            throw new TwitterPluginException("BW-TW-100016", name);
        }


        return value;
    }

}
