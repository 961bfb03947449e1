/*
 * Provides the wizard page where the user defines the entity type's properties and keys. Editing
 * is delegated to an EntityTypePropertiesComposite bound to the same settings object as the other
 * pages. Changes to the XSD element, property list or property references re-run refreshVisual and
 * validatePage. The page is complete only when the settings hold at least one property and at
 * least one key. init must supply non-null settings before createControl, because the composite is
 * initialised from them.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.util.ODataSettings;
import com.tibco.zion.common.internal.UIUtil;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

public class ODataServicePropertiesPage extends ODataResourceWizardPage implements IPropertyChangeListener {
    public static String PAGE_NAME = "ODATA_SERVICE_WIZARD_ENTITY_TYPE_PROPERTIES_PAGE"; //$NON-NLS-1$
    protected ODataSettings settings;

    protected EntityTypePropertiesComposite propertiesComposite;

    protected ODataServicePropertiesPage() {
        super(PAGE_NAME);

        setImageDescriptor(Activator.ICON.ODATA_WIZARD_P2.getImageDescriptor());
        setTitle(Messages.ODataServicePropertiesPage_title);
        setDescription(Messages.ODataServicePropertiesPage_description);
    }

    public void init(ODataSettings settings) {
        Assert.isNotNull(settings);
        this.settings = settings;
        settings.addPropertyChangeListener(this);

        // Runs before the composite exists when init precedes createControl, so refreshVisual
        // skips it and only the validation takes effect here.
        refreshVisual();
        setPageComplete(validatePage());
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            Point size = getShell().computeSize(676, 430);
            getShell().setSize(size);
            // Besides resizing, showing the page re-centres the shell, refreshes the composite and
            // recomputes completion, so edits made on other pages are reflected.
            UIUtil.centerShell(getShell());

            refreshVisual();
            setPageComplete(validatePage());
        }
        super.setVisible(visible);
    }

    public void createControl(Composite parent) {
        propertiesComposite = new EntityTypePropertiesComposite(parent, SWT.NONE);
        propertiesComposite.init(settings);
        propertiesComposite.doCreateControls();
        
        setControl(propertiesComposite);

    }

    @Override
    public void dispose() {
        if (settings != null) {
            // Unregisters from the settings so a disposed page no longer receives property change
            // notifications.
            settings.removePropertyChangeListener(this);
        }
        super.dispose();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getProperty();

        if (ODataSettings.P_XSD_ELEMENT.equals(propertyName) || ODataSettings.P_ODATA_PROPERTY.equals(propertyName)
                || ODataSettings.P_ODATA_PROPERTY_REFERENCE.equals(propertyName)) {
            refreshVisual();
            setPageComplete(validatePage());
        }
    }

    protected synchronized void refreshVisual() {
        if (propertiesComposite != null) { 
            propertiesComposite.refresh();
        }
    }

    protected boolean validatePage() {
        setMessage(null);
        setErrorMessage(null);

        // Properties are checked before keys, so when both lists are empty only the
        // empty-properties error is shown. The method dereferences settings without a null check
        // and relies on init having set it.
        List<ODataSettings.ODataProperty> properties = settings.getProperties();
        if (properties.isEmpty()) {
            setMessage(Messages.ODataServicePropertiesPage_validation_emptyPropertiesList, IMessageProvider.ERROR);
            return false;
        } 

        
        List<ODataSettings.ODataPropertyRef> keys = settings.getKeys();
        if (keys.isEmpty()) {
            setMessage(Messages.ODataServicePropertiesPage_validation_noPropertyKey, IMessageProvider.ERROR);
            return false;
        }

        return true;
    }

}
