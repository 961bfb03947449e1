/*
 * Edits the TLS settings of a CicsConnection. A checkbox turns TLS on, and below it sit two
 * mutually exclusive groups: an SSL client resource reference used for CICS connections, and a
 * keystore, password and cipher group used for CTG connections. The checkbox listener, the binding
 * strategy on the TLS attribute and the page-level setTlsGroup all go through
 * updateGroupVisibility, which shows at most one group and reflows the scrolled form. The
 * connection type is read from the model each time rather than stored, so visibility follows
 * whatever type the model currently holds.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class CicsConnectionTLSSection extends AbstractBWSharedResourceSection {
    
    /**
     * Kept so that the enclosing form can be reflowed after group visibility changes.
     */
    private ScrolledForm scrolledForm;
    
    @Override
    public String getSectionHeaderLabel() {
        return "TLS Configuration";
    }

    private SRAttributeBindingField tlsSwitchField;

    private SRAttributeBindingField passwordField;
    private SRAttributeBindingField ciphersField;
    private SRAttributeBindingField keyStoreField;
    

    /**
     * Mirrors the checkbox selection and is updated only in the selection listener.
     */
    private boolean tlsSelected = false;

    private IdentityReferenceViewer identityViewer;
    private QName sslClientType;
    private String referenceKey;
    private Button tlsButton;
    private Group tlsGroup;
    private Group keyStoreGroup;
    private ResourcePickerField keyStorePicker;
    /**
     * Kept from the constructor and not used elsewhere in this section.
     */
    CicsConnectionPage page;

    /**
     * The reference key and SSL client type set here are later passed both to the identity viewer
     * and to bindIndentityReference, so the viewer and its binding use the same key and type.
     */
    public CicsConnectionTLSSection(CicsConnectionPage page, ScrolledForm form) {
        super();
        scrolledForm = form;
        referenceKey = "sslClientResource";
        sslClientType = SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME;
        this.page = page;
    }

    @Override
    protected void createChildControl(FormToolkit toolkit, Composite formBody) {
        BWFieldFactory childFactory = BWFieldFactory.getInstance();
        tlsButton = BWSRFieldFactory.createCheckButton(formBody, Messages.pluginCicspiConnectionTLS, null);
        tlsButton.setToolTipText(Messages.pluginCicspiConnectionTLSTooltip);
        tlsButton.addSelectionListener(new SelectionListener(){

            @Override
            public void widgetDefaultSelected(SelectionEvent arg0) {

            }

            @Override
            public void widgetSelected(SelectionEvent arg0) {
                // When TLS is unchecked, the SSL client reference is cleared, so turning TLS off
                // also drops the chosen SSL client resource.
                tlsSelected = tlsButton.getSelection();
                if (!tlsSelected) {
                    identityViewer.clearIdentityReference();
                }
                boolean isCTG;
                // A null type or CICS counts as not CTG. For example, if getConType() returns CTG,
                // then isCTG is true and, with TLS checked, the keystore group is shown.
                isCTG = ((CicsConnection)getInput()).getConType()==null||ConnectionType.CICS.equals((((CicsConnection)getInput()).getConType()))?false:true;
                updateGroupVisibility(tlsSelected,isCTG);
            }

        });
        tlsSwitchField = childFactory.createSRAttributeBindingField(formBody, tlsButton,
                PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        // The SSL client group holds only the identity reference viewer. Its visibility is toggled
        // and it is never rebuilt.
        tlsGroup = createGroup(null, formBody);
        identityViewer = BWSRFieldFactory.createIdentityReferenceViewer(toolkit, tlsGroup, Messages.pluginCicspiConnectionTLSConfiguration,
                Messages.pluginCicspiConnectionTLSConfigurationTooltip, sslClientType, referenceKey);
        //Create keystore group
        keyStoreGroup = createGroup(null, formBody);
        childFactory.createLabel(keyStoreGroup, Messages.pluginCicspiCtgKeyStore, false);
        // The file dialog offers *.jks files first and falls back to all files.
        keyStorePicker = new ResourcePickerField(keyStoreGroup, new String[]{"*.jks","*"},Messages.pluginCicspiCtgKeyStoreTitle );
        keyStorePicker.getTextField().setToolTipText(Messages.pluginCicspiCtgKeyStoreTooltip);
        keyStoreField = BWFieldFactory.getInstance().createSRAttributeBindingField(keyStoreGroup, keyStorePicker,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);
        // The password and cipher fields are placed inside the keystore group, so they are hidden
        // together with it.
        passwordField = BWSRFieldFactory.createAttributeBindingPasswordText(keyStoreGroup, Messages.pluginCicspiCtgKeyStorePwd,
                Messages.pluginCicspiCtgKeyStorePwdTooltip);       
        ciphersField = BWSRFieldFactory.createAttributeBindingText(keyStoreGroup, Messages.pluginCicspiCtgCiphers, Messages.pluginCicspiCtgCiphersTooltip);       //$NON-NLS-1$
        
    }

    @Override
    protected void initBindings() {
        // This strategy is used in both binding directions, so the groups are refreshed both when
        // the user toggles TLS and when the model value is pushed to the checkbox.
        UpdateValueStrategy targetToModelStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                CicsConnection resource = (CicsConnection) getInput();
                // This local variable shadows the tlsSelected field, which this path leaves
                // unchanged. A null value would fail when it is unboxed for updateGroupVisibility.
                Boolean tlsSelected = (Boolean) value;
                boolean isCTG;
                // Same rule as in the listener: only a non-null CTG type gives true.
                isCTG = (resource.getConType()==null||!ConnectionType.CTG.equals((resource.getConType())))?false:true;
                updateGroupVisibility(tlsSelected, isCTG);
               
                return super.doSet(observableValue, value);
            }

        };

        CicsConnection resource = (CicsConnection) getInput();
        // The TLS attribute is bound with the custom strategy. The keystore, password and cipher
        // fields use the default binding.
        getBindingManager().bind(tlsSwitchField, CicsconnectionPackage.Literals.CICS_CONNECTION__TLS, resource,
                targetToModelStrategy, targetToModelStrategy);
        getBindingManager().bind(keyStoreField, resource, CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE);
        getBindingManager().bind(passwordField, resource, CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_KEY_STORE_PASSWORD);
        getBindingManager().bind(ciphersField, resource, CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_CIPHERS);
        
        // Binds the SSL client reference using the type QName set in the constructor.
        bindIndentityReference(identityViewer, sslClientType);
        // Sets the initial visibility from the model after all bindings exist. For example, with
        // TLS false, both groups are hidden whatever the type.
        updateGroupVisibility(resource.isTLS(),ConnectionType.CTG.equals(resource.getConType()));
     
    }

    /**
     * Creates a borderless group that spans two columns and fills both directions. A caption is
     * set only when groupName is neither null nor empty, and every call here passes null.
     */
    private Group createGroup(String groupName, Composite formBody) {
        Group group = new Group(formBody, SWT.NONE);
        if (groupName != null && !groupName.equals("")) //$NON-NLS-1$
            group.setText(groupName);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        group.setLayoutData(gridData);
        // The group is given the very same Layout object as its parent, not a new one.
        group.setLayout(formBody.getLayout());
        return group;
    }

    private void resetGroups(boolean enable, boolean useExistingGroup) {
        if (enable) {
            if (useExistingGroup) {

            }
        }
        else {

        }
    }

    /**
     * Shows the SSL client group for CICS and the keystore group for CTG when TLS is enabled.
     */
    private void updateGroupVisibility(boolean enable, boolean useExistingGroup){
        // The second parameter acts as the CTG flag. With enable true and CTG false, only the SSL
        // client group is shown; with enable true and CTG true, only the keystore group is shown.
        tlsGroup.setVisible(enable &&!useExistingGroup);
        keyStoreGroup.setVisible(enable &&useExistingGroup);
        // Reflowing with true makes the scrolled form recompute its layout and scroll extent after
        // the visibility change.
        scrolledForm.reflow(true);
    }

    /**
     * The argument is taken as the CTG flag and the TLS flag comes from the model. If there is no
     * input yet, the call does nothing.
     */
    public void setTlsGroup(boolean enable) {
        CicsConnection resource = (CicsConnection) getInput();
        if(resource!=null){
            updateGroupVisibility(resource.isTLS(),enable);
        }
       
    } 
}
