/*
 * Builds the transport part of an event-source shared resource editor. A read-only combo chooses
 * JMS or HTTP, and each choice shows its own composite holding a resource-reference viewer, one
 * for the "jmsconnection" key and one for "httpconnection". Visibility is switched by pairing
 * setVisible with the GridData exclude flag and laying out again. initBindings relies on the
 * controls made by createChildControl: it restores the combo from the stored HTTP reference and
 * binds both viewers to their keys. Changing the combo removes stored references through recorded
 * commands on the editing domain's command stack, so the removal can be undone.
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

public class SiebelEventSourceSection extends AbstractBWSharedResourceSection {
    private ScrolledForm       form;
    private FormToolkit toolkit;
    private Combo                      typeResourceProvider;

    /**
     * Each transport composite has its own GridData, so its exclude flag can take the composite
     * out of the layout while it is hidden.
     */
    private Composite          compositeJMS;
    private GridData           gridDataJMS;

    private Composite          compositeHTTP;
    private GridData           gridDataHTTP;

    private BWResourceReferenceViewer jmsViewer;
    private BWResourceReferenceViewer httpViewer;

    public SiebelEventSourceSection(final ScrolledForm form) {
        this.form = form;
    }

    @Override
    protected void initBindings() {
        // A stored HTTP connection selects index 1 ("HTTP"), hides the JMS composite and shows the
        // HTTP one.
        if (this.isJMSProviderResourceEnable()) {
            this.typeResourceProvider.select(1);
            this.gridDataJMS.exclude = true;
            this.compositeJMS.setVisible(false);
            this.gridDataHTTP.exclude = false;
            this.compositeHTTP.setVisible(true);
            this.typeResourceProvider.getParent().layout();
        } else {

            // Index 0 is "JMS". Visibility needs no change because createChildControl starts with
            // JMS shown and HTTP excluded.
            this.typeResourceProvider.select(0);
            this.typeResourceProvider.getParent().layout();
        }
        // Both viewers are bound whichever transport is selected, each to its own reference key.
        this.bindBWNamedResourceReference(this.jmsViewer, "jmsconnection");
        this.bindBWNamedResourceReference(this.httpViewer, "httpconnection");
    }

    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite sectionComposite) {
        this.toolkit = toolkit;
        final Label transportTypeLabel = toolkit.createLabel(sectionComposite, "Transport Type:");
        GridData gridData1 = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        transportTypeLabel.setLayoutData(gridData1);

        this.typeResourceProvider = new Combo(sectionComposite, SWT.READ_ONLY);
        this.typeResourceProvider.setBounds(50, 50, 150, 65);
        // initBindings selects by index, so this order must stay JMS at 0 and HTTP at 1.
        final String[] items = {"JMS", "HTTP" };
        this.typeResourceProvider.setItems(items);

        this.compositeJMS = toolkit.createComposite(sectionComposite, SWT.NONE);
        this.compositeJMS.setLayout(new GridLayout(2, false));
        this.gridDataJMS = new GridData(GridData.FILL_HORIZONTAL);
        this.gridDataJMS.horizontalSpan = 2;
        this.compositeJMS.setLayoutData(this.gridDataJMS);

        this.compositeHTTP = toolkit.createComposite(sectionComposite, SWT.NONE);
        this.compositeHTTP.setLayout(new GridLayout(2, false));
        this.compositeHTTP.setVisible(false);
        this.gridDataHTTP = new GridData(GridData.FILL_HORIZONTAL);
        this.gridDataHTTP.horizontalSpan = 2;
        // HTTP starts hidden and excluded. The JMS GridData keeps the default exclude of false, so
        // JMS is what shows first.
        this.gridDataHTTP.exclude = true;
        this.compositeHTTP.setLayoutData(this.gridDataHTTP);

        this.typeResourceProvider.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Matches on the item text, so renaming a combo item means changing these strings
                // too.
                if (SiebelEventSourceSection.this.typeResourceProvider.getText().equals("JMS")) {

                    SiebelEventSourceSection.this.gridDataJMS.exclude = false;
                    SiebelEventSourceSection.this.compositeJMS.setVisible(true);
                    SiebelEventSourceSection.this.gridDataHTTP.exclude = true;
                    SiebelEventSourceSection.this.compositeHTTP.setVisible(false);
                    // Choosing JMS resets the JMS viewer and removes any stored HTTP reference.
                    SiebelEventSourceSection.this.jmsViewer.clearResourceReference();
                    SiebelEventSourceSection.this.jmsViewer.setInput(null);
                    SiebelEventSourceSection.this.clearReference("httpconnection");

                }

                if (SiebelEventSourceSection.this.typeResourceProvider.getText().equals("HTTP")) {
                    SiebelEventSourceSection.this.gridDataJMS.exclude = true;
                    SiebelEventSourceSection.this.compositeJMS.setVisible(false);
                    SiebelEventSourceSection.this.gridDataHTTP.exclude = false;
                    SiebelEventSourceSection.this.compositeHTTP.setVisible(true);
                    // Choosing HTTP resets the HTTP viewer, but this branch itself removes no HTTP
                    // reference.
                    SiebelEventSourceSection.this.httpViewer.clearResourceReference();
                    SiebelEventSourceSection.this.httpViewer.setInput(null);
                }

                // Runs for either choice, so the "jmsconnection" reference is always dropped on a
                // switch. The "httpconnection" reference is dropped when switching to JMS.
                SiebelEventSourceSection.this.clearReference("jmsconnection");
                // Passing true, true lays out every changed descendant again, so an excluded
                // composite gives up its space.
                sectionComposite.layout(true, true);

            }

        });

        final ImageHyperlink jmsProviderViewerLink = toolkit.createImageHyperlink(this.compositeJMS, SWT.NONE);
        jmsProviderViewerLink.setText("JMS Connection:");
        jmsProviderViewerLink.setToolTipText("JMS Connection");
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        gridData.horizontalIndent = 20;
        jmsProviderViewerLink.setLayoutData(gridData);
        // The JMS viewer stores its choice under "jmsconnection" and is limited to the JMS
        // connection factory type.
        this.jmsViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, this.compositeJMS, jmsProviderViewerLink, "jmsconnection",
                JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME, "jmsConnResource");

        final ImageHyperlink httpProviderViewerLink = toolkit.createImageHyperlink(this.compositeHTTP, SWT.NONE);
        httpProviderViewerLink.setText("HTTP Connection:");
        httpProviderViewerLink.setToolTipText("HTTP Connection");
        gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
        gridData.horizontalIndent = 20;
        httpProviderViewerLink.setLayoutData(gridData);
        // This QName must equal the one built in isJMSProviderResourceEnable, or a stored HTTP
        // reference would not restore the HTTP selection.
        final QName httpConnName = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration",
                "httpconnector");
        this.httpViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, this.compositeHTTP, httpProviderViewerLink,
                "httpconnection", httpConnName, "httpConnResource");

    }

    /**
     * Does nothing when there is no named resource or no reference under the key. Otherwise the
     * removal runs inside a RecordingCommand on the command stack, since a transactional editing
     * domain only allows model changes inside a transaction.
     */
    private void clearReference(final String namedRefKey) {
        final NamedResource transportResource = this.getNamedResource();
        if (transportResource == null) {
            return;
        }
        final NamedResourceReference wssAuthResourceReference = transportResource.getReference(namedRefKey);
        if (wssAuthResourceReference != null) {
            final RecordingCommand recordingCommand = new RecordingCommand(this.getTransactionalEditingDomain()) {

                @Override
                protected void doExecute() {
                    transportResource.getReferences().remove(wssAuthResourceReference);
                }
            };
            this.getTransactionalEditingDomain().getCommandStack().execute(recordingCommand);
        }
    }

    // True when the reference stored under "httpconnection" is of the HTTP connector type and names
    // a connection; the new-resource wizard makes an empty one beside the JMS one.
    private boolean isJMSProviderResourceEnable() {

        final NamedResource eventSourceTransportResource = this.getNamedResource();
        final NamedResourceReference eventSourceResourceReference = eventSourceTransportResource.getReference("httpconnection");

        if (eventSourceResourceReference != null) {
            final QName httpConnName = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration",
                    "httpconnector");
            // Example: a reference of the HTTP connector type whose value is "" returns false, so
            // initBindings selects JMS.
            return eventSourceResourceReference.getType().equals(httpConnName) && eventSourceResourceReference.getValue() != null
                    && !eventSourceResourceReference.getValue().isEmpty();
        }
        return false;
    }

    @Override
    protected GridData getGridDataLayout(final int horizontalSpan) {
        // Spans the given columns, takes extra space in both directions, fills horizontally and
        // aligns to the top.
        final GridData gridData = new GridData();
        gridData.horizontalSpan = horizontalSpan;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.verticalAlignment = SWT.BEGINNING;
        gridData.horizontalAlignment = GridData.FILL;
        return gridData;
    }

    @Override
    protected String getSectionHeaderLabel() {
        return "Siebel Event Process Transport";
    }

}
