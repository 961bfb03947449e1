/*
 * Builds a "Transport" form section that holds three sibling panels, one per transport option, and
 * shows only the panel whose option is selected. createPanel makes the section and all three
 * panels on its first call, so later calls only switch which panel is visible and set as the
 * section's client. initalBinding binds all three transport UIs to one model object, so
 * createPanel must run first. getTestconBtn reaches into the JMS panel's UI for its button.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.smartmapper.design.utils.Utils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.AdapterService;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Each panel is a two-column composite parented to transportSection, and its TransportUI fills it
 * with widgets.
 */
public class AdapterServicePageDetail_Transport {
	private Composite parentComposite;
	private FormToolkit toolkit;
	private Section transportSection;

	private Composite rvComposite;
	private Composite rvcmqComposite;
	private Composite jmsComposite;

	private TransportUI rvTransportUI;
	private TransportUI rvcmqTransportUI;
	private TransportUI jmsTransportUI;

	public AdapterServicePageDetail_Transport(Composite parentComposite, FormToolkit toolkit) {
		this.parentComposite = parentComposite;
		this.toolkit = toolkit;
	}

	/**
	 * The option is compared in turn with TRANSPORT_TYPE[0], [1] and [2]. For example, an option
	 * equal to TRANSPORT_TYPE[1] hides the rv and jms panels, shows rvcmq and makes it the
	 * section's client. An option that matches none of them changes no visibility and keeps the
	 * previous client.
	 */
	protected void createPanel(String selectTransportOption) {
		// The section is created only once, and repeated calls reuse it.
		if (transportSection == null) {
			transportSection = toolkit.createSection(parentComposite,
					ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);
			transportSection.marginHeight = 5;
			GridData gd_sctnTransport = new GridData(GridData.FILL_HORIZONTAL);
			transportSection.setLayoutData(gd_sctnTransport);
			transportSection.setText("Transport");
			transportSection.setDescription("Transport");
		}

		// All three panels are built whatever the option is, so switching later needs only
		// visibility changes, and initalBinding finds no null UI.
		if (rvComposite == null)
			createRvPanel();
		if (rvcmqComposite == null)
			createRvcmqPanel();
		if (jmsComposite == null)
			createJmsPanel();

		boolean isRv = AdapterService.TRANSPORT_TYPE[0].equals(selectTransportOption);
		if (isRv) {
			Utils.setVisiableTo(rvComposite, isRv);
			Utils.setVisiableTo(rvcmqComposite, !isRv);
			Utils.setVisiableTo(jmsComposite, !isRv);
			// setClient makes this composite the body that the section lays out under its title
			// bar.
			transportSection.setClient(rvComposite);
		}

		boolean isRvcmq = AdapterService.TRANSPORT_TYPE[1].equals(selectTransportOption);
		if (isRvcmq) {
			Utils.setVisiableTo(rvComposite, !isRvcmq);
			Utils.setVisiableTo(rvcmqComposite, isRvcmq);
			Utils.setVisiableTo(jmsComposite, !isRvcmq);
			transportSection.setClient(rvcmqComposite);
		}

		boolean isJms = AdapterService.TRANSPORT_TYPE[2].equals(selectTransportOption);
		if (isJms) {
			Utils.setVisiableTo(rvComposite, !isJms);
			Utils.setVisiableTo(rvcmqComposite, !isJms);
			Utils.setVisiableTo(jmsComposite, isJms);
			transportSection.setClient(jmsComposite);
		}

		// Packing resizes the parent to fit the panel that is now visible.
		parentComposite.pack();
	}

	private void createRvPanel() {
		// Two columns of widgets to create
		rvComposite = toolkit.createComposite(transportSection, SWT.NONE);
		rvComposite.setLayout(new GridLayout(2, false));

		rvTransportUI = new RVTransportUI(rvComposite);
		rvTransportUI.createUI();
		// After the transport widgets, an invisible label and text box fill one more row of the
		// two-column grid.
		BWFieldFactory.getInstance().createLabel(rvComposite, "", false).setVisible(false);
		BWFieldFactory.getInstance().createTextBox(rvComposite).setVisible(false);
	}

	private void createRvcmqPanel() {
		// Two columns of widgets to create
		rvcmqComposite = toolkit.createComposite(transportSection, SWT.NONE);
		rvcmqComposite.setLayout(new GridLayout(2, false));

		rvcmqTransportUI = new RVcmqTransportUI(rvcmqComposite);
		rvcmqTransportUI.createUI();
		BWFieldFactory.getInstance().createLabel(rvcmqComposite, "", false).setVisible(false);
		BWFieldFactory.getInstance().createTextBox(rvcmqComposite).setVisible(false);
	}

	private void createJmsPanel() {
		// Two columns of widgets to create
		jmsComposite = toolkit.createComposite(transportSection, SWT.NONE);
		jmsComposite.setLayout(new GridLayout(2, false));

		jmsTransportUI = new JMSTransportUI(jmsComposite);
		jmsTransportUI.createUI();
		BWFieldFactory.getInstance().createLabel(jmsComposite, "", false).setVisible(false);
		BWFieldFactory.getInstance().createTextBox(jmsComposite).setVisible(false);
	}

	/**
	 * Valid only after createPanel has built the JMS panel; before that, jmsTransportUI is null.
	 */
	public Button getTestconBtn() {
		return ((JMSTransportUI)jmsTransportUI).getTestconBtn();
	}
	
	/**
	 * Requires createPanel to have built all three transport UIs; each binds its own widgets into
	 * the same binding manager and model object.
	 */
	protected void initalBinding(BWBindingManager keybinding,
			EObject modelObject) {
		rvTransportUI.initBinding(keybinding, modelObject);
		rvcmqTransportUI.initBinding(keybinding, modelObject);
		jmsTransportUI.initBinding(keybinding, modelObject);
		
	}

}
