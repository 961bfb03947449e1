/*
 * Builds an editor form section where the user picks JMS or HTTP as the event listener transport
 * and chooses a named connection resource for it. createChildControl builds a read-only combo and
 * two composites, each holding one resource reference viewer; only one composite is shown at a
 * time, switched by flipping its GridData.exclude together with its visibility. initBindings uses
 * the combo, layout data and viewers, so it must run after createChildControl: it sets the initial
 * combo entry from the stored "httpconnection" reference and binds each viewer to its reference
 * key. Changing the combo resets the viewers and removes stored references from the model through
 * clearReference.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * 
 * Event Source View Section
 * 
 */
@SuppressWarnings("restriction")
public class SiebelEventSourceSection extends AbstractBWSharedResourceSection {

	private ScrolledForm form;
	private FormToolkit toolkit;
	private Combo typeResourceProvider;

	/**
	 * Each composite keeps its own GridData in a field, so initBindings and the selection listener
	 * can toggle exclusion without fetching the layout data again.
	 */
	private Composite compositeJMS;
	private GridData gridDataJMS;
	private Composite compositeHTTP;
	private GridData gridDataHTTP;
	private BWResourceReferenceViewer jmsViewer;
	private BWResourceReferenceViewer httpViewer;

	public SiebelEventSourceSection(ScrolledForm scrolledForm) {
		this.form = scrolledForm;
	}

	@Override
	protected void initBindings() {
		// True means the "httpconnection" reference names an HTTP connector, so the HTTP combo
		// entry is selected and the HTTP block replaces the default JMS block.
		if (isJMSProviderResourceEnable()) {
			// Index 1 is "HTTP" in the items set by createChildControl; the JMS block starts shown
			// and the HTTP block excluded, so both flags are swapped here.
			typeResourceProvider.select(1);
			gridDataJMS.exclude = true;
			compositeJMS.setVisible(false);
			gridDataHTTP.exclude = false;
			compositeHTTP.setVisible(true);
			// Changing exclude moves nothing until layout runs, so the parent is laid out again to
			// give the HTTP block the JMS block's space.
			typeResourceProvider.getParent().layout();
		}else {
			// Index 0 is "JMS"; the composites are already in the JMS state from
			// createChildControl. SWT's Combo.select sends no selection event, so neither branch
			// triggers the listener that clears references.
			typeResourceProvider.select(0);
			typeResourceProvider.getParent().layout();
		}
		// JMS Provider Resource
		bindBWNamedResourceReference(jmsViewer, "jmsconnection"); //$NON-NLS-1$
		// http Resource
		bindBWNamedResourceReference(httpViewer, "httpconnection"); //$NON-NLS-1$
	}

	@Override
	protected void createChildControl(FormToolkit toolkit,
			final Composite sectionComposite) {
		this.toolkit = toolkit;

		Label l3 = toolkit.createLabel(sectionComposite, "Transport Type:"); //$NON-NLS-1$
		GridData gd3 = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		l3.setLayoutData(gd3);

		// READ_ONLY limits the text to one of the two items, so the listener's string comparisons
		// see exactly "JMS" or "HTTP".
		typeResourceProvider = new Combo(sectionComposite, SWT.READ_ONLY);
		typeResourceProvider.setBounds(50, 50, 150, 65);
		String items[] = new String[] { "JMS", "HTTP" }; //$NON-NLS-2$//$NON-NLS-1$
		typeResourceProvider.setItems(items);

		//JMS Section
		compositeJMS = toolkit.createComposite(sectionComposite, SWT.NONE);
		// Two columns: the hyperlink label and the viewer's controls.
		compositeJMS.setLayout(new GridLayout(2, false));
		gridDataJMS = new GridData(GridData.FILL_HORIZONTAL);
		gridDataJMS.horizontalSpan = 2;
		compositeJMS.setLayoutData(gridDataJMS);
		//HTTP Section
		compositeHTTP = toolkit.createComposite(sectionComposite, SWT.NONE);
		compositeHTTP.setLayout(new GridLayout(2, false));
		// HTTP starts hidden and excluded so the first layout matches the JMS default;
		// initBindings switches blocks when an HTTP reference is stored.
		compositeHTTP.setVisible(false);
		gridDataHTTP = new GridData(GridData.FILL_HORIZONTAL);
		gridDataHTTP.horizontalSpan = 2;
		gridDataHTTP.exclude = true;
		compositeHTTP.setLayoutData(gridDataHTTP);

		typeResourceProvider.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				// JMS branch: shows the JMS block, empties the JMS viewer and removes any stored
				// "httpconnection" reference.
				if (typeResourceProvider.getText().equals("JMS")) { //$NON-NLS-1$
					(gridDataJMS).exclude = false;
					compositeJMS.setVisible(true);
					(gridDataHTTP).exclude = true;
					compositeHTTP.setVisible(false);
					jmsViewer.clearResourceReference();
					jmsViewer.setInput(null);
					clearReference("httpconnection"); //$NON-NLS-1$
				}

				// HTTP branch: shows the HTTP block and empties the HTTP viewer; the
				// "httpconnection" reference is left in the model.
				if (typeResourceProvider.getText().equals("HTTP")) { //$NON-NLS-1$
					(gridDataJMS).exclude = true;
					compositeJMS.setVisible(false);
					(gridDataHTTP).exclude = false;
					compositeHTTP.setVisible(true);
					httpViewer.clearResourceReference();
					httpViewer.setInput(null);
				}
				// Runs after either branch, so after any combo change the model holds no
				// "jmsconnection" reference.
				clearReference("jmsconnection"); //$NON-NLS-1$				
				// Lays out all descendants, not just this composite, so the newly included block
				// is sized and placed.
				sectionComposite.layout(true, true);				
			}
		});

		// JMS Provider Named Resource
		ImageHyperlink jmsProviderViewerLink = toolkit.createImageHyperlink(
				compositeJMS, SWT.NONE);
		jmsProviderViewerLink.setText("JMS Connection:"); //$NON-NLS-1$
		jmsProviderViewerLink.setToolTipText("JMS Connection"); //$NON-NLS-1$
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalIndent = 20;
		jmsProviderViewerLink.setLayoutData(gd);

		jmsViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit,
				compositeJMS, jmsProviderViewerLink, "jmsconnection", //$NON-NLS-1$
				JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME,
				"jmsConnResource"); //$NON-NLS-1$
		
		// HTTP Provider Named Resource
		ImageHyperlink httpProviderViewerLink = toolkit.createImageHyperlink(compositeHTTP, SWT.NONE);
		httpProviderViewerLink.setText("HTTP Connection:"); //$NON-NLS-1$
		httpProviderViewerLink.setToolTipText("HTTP Connection"); //$NON-NLS-1$
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalIndent = 20;
		httpProviderViewerLink.setLayoutData(gd);
		// Must equal the QName built in isJMSProviderResourceEnable, otherwise a stored HTTP
		// reference would not restore the HTTP selection.
		QName httpConnName = new QName(
				"http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration", "httpconnector"); //$NON-NLS-1$ //$NON-NLS-2$
		httpViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit,
				compositeHTTP, httpProviderViewerLink, "httpconnection", //$NON-NLS-1$
				httpConnName,
				"httpConnResource"); //$NON-NLS-1$
		
	}
	

	/**
	 * Removes the reference stored under namedRefKey, doing nothing when there is no named
	 * resource or no such reference.
	 */
	private void clearReference(String namedRefKey) {
		NamedResource transportResource = getNamedResource();
		if (transportResource == null) {
			return;
		}
		final NamedResourceReference wssAuthResourceReference = transportResource
				.getReference(namedRefKey);
		if (wssAuthResourceReference == null) {
			return;
		}
		final NamedResource finalTransportResource = transportResource;
		// The removal runs inside a RecordingCommand because changes to a transactional editing
		// domain's model must happen in a write transaction.
		RecordingCommand recordingCommand = new RecordingCommand(
				getTransactionalEditingDomain()) {
			@Override
			protected void doExecute() {
				finalTransportResource.getReferences().remove(
						wssAuthResourceReference);
			}
		};

		// Going through the command stack records the removal so it can be undone.
		getTransactionalEditingDomain().getCommandStack().execute(
				recordingCommand);
	}

	/**
	 * Unlike clearReference, this expects getNamedResource() to be non-null. It returns false when
	 * no "httpconnection" reference names a connection (the new-resource wizard makes an empty one).
	 */
	private boolean isJMSProviderResourceEnable() {
		NamedResource eventSourceTransportResource = getNamedResource();
		NamedResourceReference eventSourceResourceReference = eventSourceTransportResource
				.getReference("httpconnection"); //$NON-NLS-1$
		if (eventSourceResourceReference != null) {
			QName httpConnName = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration", "httpconnector"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Example: type HttpConnectorConfiguration with value "" gives false, with a non-empty
			// value gives true; any other type gives false whatever the value.
			return eventSourceResourceReference.getType().equals(httpConnName) && eventSourceResourceReference.getValue() != null
					&& !eventSourceResourceReference.getValue().isEmpty();
		}
		return false;
	}
	
	/**
	 * Builds layout data spanning horizontalSpan columns that fills the row, grabs spare space
	 * both ways and aligns to the top.
	 */
	protected GridData getGridDataLayout(int horizontalSpan) {
		GridData gridData = new GridData();
		gridData.horizontalSpan = horizontalSpan;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = SWT.BEGINNING;
		gridData.horizontalAlignment = GridData.FILL;
		return gridData;
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Siebel Event Listener Transport"; //$NON-NLS-1$
	}
}
