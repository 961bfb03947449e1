/*
 * Shows the SSL part of an OData connection form: a SecurityIdentityField supplies a checkbox and
 * an SSL client configuration reference, and the checkbox is bound to ODATA_CONNECTION__USE_SSL.
 * After binding, postInitBindings sets the checkbox from the scheme of the URL in the linked
 * connection section, then fires a selection event so the checkbox's listener reacts. When the
 * one-argument constructor is used, no section is linked and this URL step is skipped.
 */
package com.tibco.bw.sharedresource.odata.design.sections;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.bw.sharedresource.odata.design.SecurityIdentityField;
import com.tibco.bw.sharedresource.odata.model.helper.Messages;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ODataConnectionSSLSection extends AbstractBWSharedResourceSection {
	
	private ScrolledForm scrolledForm;
	private Button enableConfidentialButton;
	private SecurityIdentityField sslClientProviderViewer;
	/**
	 * Source of the URL text; it stays null when the one-argument constructor is used.
	 */
	private ODataConnectionSection odataconnectionSection;
	
	/**
	 * Instantiates a new oData connection ssl section.
	 *
	 * @param scrolledForm the scrolled form
	 * @param odataconnectionSection the connection section holding the URL field
	 */
	public ODataConnectionSSLSection(ScrolledForm scrolledForm,ODataConnectionSection odataconnectionSection){
		this.scrolledForm = scrolledForm;
		this.odataconnectionSection=odataconnectionSection;
	}
	
	/**
	 * Instantiates a new oData connection ssl section.
	 *
	 * @param scrolledForm the scrolled form
	 */
	public ODataConnectionSSLSection(ScrolledForm scrolledForm){
		this.scrolledForm = scrolledForm;
	}
	
	@Override
    protected void postInitBindings()
    {
        // For SSL
        urlProtocolNameListener();
    }
	
	/**
	 * Checks or unchecks the SSL checkbox depending on whether the URL starts with https,
	 * then fires a selection event on the checkbox.
	 */
	protected void urlProtocolNameListener() {
		if (odataconnectionSection == null) {
			return;
		}
		Text urlField = odataconnectionSection.getUrl();
		if(StringUtils.isNotEmpty(urlField.getText())){
			String[] urlProtocolName = StringUtils.split(urlField.getText(), ":");
			if("https".equalsIgnoreCase(urlProtocolName[0])){
				enableConfidentialButton.setSelection(true);
			}else{
				enableConfidentialButton.setSelection(false);
			}
			}else{
			enableConfidentialButton.setSelection(false);
		}
		// The event is delivered only to the first selection listener on the checkbox, so at least
		// one listener must already be registered; with none, indexing [0] throws.
		Event event = new Event();
		event.widget = enableConfidentialButton;
		event.type = SWT.Selection;
		enableConfidentialButton.getListeners(SWT.Selection)[0].handleEvent(event);
	}
	
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

        sslClientProviderViewer = 
        		new SecurityIdentityField(this, toolkit, sectionComposite, scrolledForm, "SSL Client Configuration", 
        				Messages.ODATACONNECTION_ENABLECONFIDENTIALITY_LABEL, 
        				SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME, "sslClientResource");
        // Taken from the field so that initBindings can bind it to the USE_SSL flag and the URL
        // check can set it.
        enableConfidentialButton = sslClientProviderViewer.getEnableButton();
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.ODATACONNECTION_SSL_LABEL;
	}

	@Override
	protected void initBindings() {
		// The identity field is bound first, then the checkbox, and postInitBindings runs last, so
		// the URL check acts on a checkbox that is already bound.
		sslClientProviderViewer.initBindings();
		
		getBindingManager().bind(
				enableConfidentialButton, 
                    this.getInput(), 
                    ODataPackage.Literals.ODATA_CONNECTION__USE_SSL);
        postInitBindings();

     }
	
	
	 @Override
	 public void bindIndentityReference(IdentityReferenceViewer referenceViewer, QName name)
	    {
	        // Only delegates to the superclass.
	        super.bindIndentityReference(referenceViewer, name);
	    }
}
