/*
 * Builds a section with two checkboxes, each showing or hiding a group that holds one resource
 * reference viewer. Both groups start hidden; ticking or clearing a checkbox calls enableGroup,
 * which sets the group's visibility and layout exclusion and reflows the enclosing scrolled form.
 * initBindings binds the JMS viewer to "jndiConnectionJNDIName" and the HTTP viewer to
 * "httpclient". Checkbox state lives only in the widgets; nothing here writes it to the model.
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

@SuppressWarnings("restriction")
public class SiebelTransportSection extends AbstractBWSharedResourceSection {

	/**
	 * Reflowed after every show or hide so the scrollable area resizes to the changed content.
	 */
	private ScrolledForm parentScrolledForm;

	/**
	 * Each checkbox controls the group created right after it in createChildControl.
	 */
	private Button jmsTransportBtn;
	private Group jmsTransportGroup;

	private Button httpTransportBtn;
	private Group httpTransportGroup;

	private BWResourceReferenceViewer jmsViewer;
	private BWResourceReferenceViewer httpViewer;

	public SiebelTransportSection(ScrolledForm scrolledForm) {
		this.parentScrolledForm = scrolledForm;
	}

	@Override
	protected void initBindings() {
		// JMS Provider Resource
		bindBWNamedResourceReference(jmsViewer, "jndiConnectionJNDIName");  //$NON-NLS-1$
		// http Resource
		bindBWNamedResourceReference(httpViewer, "httpclient"); //$NON-NLS-1$
	}

	protected void createChildControl(FormToolkit toolkit, Composite transportForm) {
		jmsTransportBtn = BWSRFieldFactory.createCheckButton(transportForm, "JMS Resource", null); //$NON-NLS-1$
		jmsTransportBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showJMSTransportResource(jmsTransportBtn.getSelection());
			};
		});

		// A null name leaves the group without a title.
		jmsTransportGroup = createGroup(null, transportForm);

		String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/jms"; //$NON-NLS-1$
		String eNS_PREFIX = "jms"; //$NON-NLS-1$
		QName JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI,"JNDIConnection", eNS_PREFIX); //$NON-NLS-1$
		
		// JMS Provider Named Resource
		ImageHyperlink jmsResourceLabelv = toolkit.createImageHyperlink(jmsTransportGroup, SWT.NONE);
		jmsResourceLabelv.setText("JMS Connection:"); //$NON-NLS-1$
		// The reference key here is null; the key is supplied when initBindings calls
		// bindBWNamedResourceReference.
		jmsViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, jmsTransportGroup, jmsResourceLabelv, null, JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME, "jmsConnResource"); //$NON-NLS-1$
		// Called after createGroup has set GridData on the group, which enableGroup casts and
		// changes.
		showJMSTransportResource(false);// initially hide it

		httpTransportBtn = BWSRFieldFactory.createCheckButton(transportForm, "HTTP Connector", null); //$NON-NLS-1$
		httpTransportBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showHTTPTransportResource(httpTransportBtn.getSelection());
			};
		});

		httpTransportGroup = createGroup(null, transportForm);

		// Same connector type QName as used by the event source section, so this viewer accepts
		// HTTP connector resources.
		QName httpConnName = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration", "httpconnector"); //$NON-NLS-1$ //$NON-NLS-2$
		
		ImageHyperlink httpResourceLabel = toolkit.createImageHyperlink(httpTransportGroup, SWT.NONE);
		httpResourceLabel.setText("HTTP Connector:"); //$NON-NLS-1$
		httpViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, httpTransportGroup, httpResourceLabel, null, httpConnName, "httpConnResource"); //$NON-NLS-1$
		showHTTPTransportResource(false);// initially hide it
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Siebel Event Listener Transport"; //$NON-NLS-1$
	}
	
	/**
	 * The group spans two columns, fills both directions and uses the parent's layout object, so
	 * its children are arranged as in the parent.
	 */
	private Group createGroup(String name, Composite transportForm) {
		Group rsGroup = new Group(transportForm, SWT.NONE);
		if (name != null && !name.equals("")) { //$NON-NLS-1$
			rsGroup.setText(name);
		}
		GridData gd = new GridData(GridData.FILL_BOTH);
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
	 * The cast holds because createGroup always sets GridData. Example: clearing the JMS checkbox
	 * hides the group, sets exclude to true so it takes no space, then reflows the form.
	 */
	private void enableGroup(Group group, boolean enable) {
		group.setVisible(enable);
		((GridData) group.getLayoutData()).exclude = !enable;
		parentScrolledForm.reflow(true);
	}

}
