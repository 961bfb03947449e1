/*
 * Shows a one-field page where the user picks a directory, saved under the plugin's JDBC driver
 * key in the plugin's preference store, whose default start sets to the BW home's
 * config/design/thirdparty folder.
 */
package com.tibco.bw.sharedresource.graphdb.design.preferencepage;

import com.tibco.bw.sharedresource.graphdb.design.GraphDBUIPlugin;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

 public class  GraphDBPalettePreferencePage  extends FieldEditorPreferencePage
implements IWorkbenchPreferencePage{


    public GraphDBPalettePreferencePage() {
       super(GRID);
       setDescription("Set the GraphDB JDBC Driver folder");
    }
    @Override
    protected void createFieldEditors() {

        // The ampersand marks the label's keyboard mnemonic.
        addField(new DirectoryFieldEditor(GraphDBUIPlugin.PREF_JDBC_DRIVER, "&Directory preference:",
                       getFieldEditorParent()));
    }

    @Override
    protected IPreferenceStore doGetPreferenceStore() {

        // getDefault is null until the plugin has started and again after stop, so this page needs
        // a running plugin.
        return GraphDBUIPlugin.getDefault().getPreferenceStore();
    }

    @Override
    public void init(IWorkbench workbench) {


    }

}
