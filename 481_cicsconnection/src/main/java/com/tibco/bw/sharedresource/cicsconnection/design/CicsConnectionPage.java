/*
 * Builds the single form page of the CICS connection editor and exposes setters that other
 * sections call to re-evaluate the pooling and TLS controls after the connection type changes.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class CicsConnectionPage extends AbstractBWSharedResourceFormPage {

    
    /**
     * Assigned in addSections and null until the page body is built, so setTlsGroup and
     * setPoolingGroup must only be called after that.
     */
    CicsConnectionTLSSection tlsSection = null;
            
    CicsConnectionPoolingSection poolingSection = null;

    public CicsConnectionPage(FormEditor editor) {
        super(editor, "region.main", "Main"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected void addSections(Composite body) {
        // Sections are added top to bottom: configuration, then pooling, then TLS.
        addSectionControl(body, new CicsConnectionConfigurationSection(this, getManagedForm().getForm()));
        
        poolingSection = new CicsConnectionPoolingSection(this);
        addSectionControl(body, poolingSection);
        
        tlsSection = new CicsConnectionTLSSection(this, getManagedForm().getForm());
        addSectionControl(body, tlsSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "CICS Connection Configuration";
    }
    /**
     * The flag is handed on as the TLS section's CTG flag: true shows the keystore group and false
     * shows the SSL client group, and only while TLS is on.
     */
    public void setTlsGroup(boolean enable){
        tlsSection.setTlsGroup(enable);
    }
    /**
     * The flag reaches enableControls as isCtg, so passing true disables the pool checkbox and all
     * three spinners.
     */
    public void setPoolingGroup(boolean enable){
        poolingSection.enableControls(enable);
    }
}
