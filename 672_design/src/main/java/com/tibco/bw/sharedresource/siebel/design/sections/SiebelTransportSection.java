/*
 * Builds a transport section with two check boxes, one for JMS and one for HTTP, each revealing a
 * group that holds a reference viewer for a JNDI connection or an HTTP connector shared resource.
 * Both groups start hidden. initBindings binds the viewers to the named references keyed
 * "jndiConnectionJNDIName" and "httpclient", so createChildControl must have created the viewers
 * first. The check boxes only change visibility and are not bound to the model.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;

import javax.xml.namespace.QName;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SiebelTransportSection extends AbstractBWSharedResourceSection {	
	
	/**
	 * The form is kept so that enableGroup can reflow it after a transport group is shown or
	 * hidden.
	 */
	private ScrolledForm parentScrolledForm;	
	private Button jmsTransportBtn;
	private Group jmsTransportGroup;
	private Button httpTransportBtn;
	private Group httpTransportGroup;
	
	
	private BWResourceReferenceViewer jmsViewer;
	private BWResourceReferenceViewer httpViewer;
	
	public SiebelTransportSection(ScrolledForm parentScrolledForm) {
		this.parentScrolledForm = parentScrolledForm;		
	}	

	@Override
	protected void initBindings() {
	
		// The named-reference keys here must match what the runtime side reads for the JMS and
		// HTTP transports.
		bindBWNamedResourceReference(jmsViewer,"jndiConnectionJNDIName");
		 
		bindBWNamedResourceReference(httpViewer,"httpclient");
	}
	
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite transportForm) {		

			
		jmsTransportBtn = BWSRFieldFactory.createCheckButton(transportForm, "JMS Resource",null);
		jmsTransportBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showJMSTransportResource(jmsTransportBtn.getSelection());
			}
		});
		jmsTransportGroup = createGroup(null, transportForm);
		
		// The JMS connection type name is built locally from its namespace, local part and prefix
		// instead of being taken from a package constant.
		String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/jms";
		String eNS_PREFIX = "jms";
		QName JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME = 
			new QName(eNS_URI, "JNDIConnection",  eNS_PREFIX);   
			
		ImageHyperlink jmsResourceLabelv = toolkit.createImageHyperlink(jmsTransportGroup, SWT.NONE);
		jmsResourceLabelv.setText("JMS Connection:");
		jmsViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, jmsTransportGroup, jmsResourceLabelv
				, null, JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME, "jmsConnResource");
		
		
		// Starts hidden regardless of any saved reference; only ticking the box reveals the group.
		showJMSTransportResource(false);
			
		httpTransportBtn = BWSRFieldFactory.createCheckButton(transportForm, "HTTP Connector",null);
		httpTransportBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showHTTPTransportResource(httpTransportBtn.getSelection());
			}
		});
		httpTransportGroup = createGroup(null, transportForm);
		
		
		QName httpConnName = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
				"HttpConnectorConfiguration", "httpconnector");   
			
		ImageHyperlink httpResourceLabel = toolkit.createImageHyperlink(httpTransportGroup, SWT.NONE);
		httpResourceLabel.setText("HTTP Connector:");
		httpViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, httpTransportGroup,httpResourceLabel,
				 null, httpConnName, "httpConnResource");
		
		
		
		showHTTPTransportResource(false);
				
		
		
	}
	@Override
	protected String getSectionHeaderLabel() {
		return "Siebel Event Process Transport";
	}
	
	/**
	 * Same layout as in the server section: an untitled group when the name is null or empty,
	 * spanning two columns and reusing the form's layout.
	 */
	private Group createGroup(String name, Composite transportForm) {
		Group rsGroup = new Group(transportForm, SWT.NONE);
		if (name != null && ! name.equals("")) { //$NON-NLS-1$
			rsGroup.setText(name);
		}
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		rsGroup.setLayoutData(gd);
		rsGroup.setLayout(transportForm.getLayout());
		return rsGroup;
	}
	
	
	private void showJMSTransportResource(boolean show) {		
		enableGroup(jmsTransportGroup, show);

	}	
	
	private void showHTTPTransportResource(boolean show) {		
		enableGroup(httpTransportGroup, show);

	}
	
	/**
	 * Hides the group and also excludes it from layout so that it leaves no gap, then reflows the
	 * scrolled form.
	 */
	private void enableGroup(Group group, boolean enable) {
		group.setVisible(enable);
		GridData gd = (GridData) group.getLayoutData();
		gd.exclude = !enable;
		parentScrolledForm.reflow(true);
	}
}
