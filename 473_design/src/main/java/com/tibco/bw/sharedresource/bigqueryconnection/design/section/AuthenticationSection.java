/*
 * Shows the authentication-type chooser of the BigQuery connection editor and toggles the page's
 * other sections to match the choice. doCreateControls builds a form section holding a label and a
 * combo filled from the AUTHENTICATION_TYPE constants. initBindings then binds that combo to the
 * connection's auth type attribute. Its update strategy runs on each value set, whether the value
 * comes from loading the model or from the user's pick. Each time, it tells the owning
 * BigQueryConnectionPage which sections and fields to show.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.BigQueryConnectionConstants;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.BigQueryConnectionPage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class AuthenticationSection extends AbstractBWSharedResourceSection {
	
	private CustomComboViewer authenticationCombo;

	/**
	 * Owning page; its show, hide and updateFieldVisibility methods are driven from the auth type
	 * binding.
	 */
	protected BigQueryConnectionPage configurationPage;

	private Section section;

	private Composite sectionComposite;

	protected BWBindingManager bindingManager;

	public AuthenticationSection(BigQueryConnectionPage bigQueryConnectionPage) {
		this.configurationPage = bigQueryConnectionPage;
	}

	@Override
	protected void addFields(Composite root) {

	}

	@Override
	protected void addInitBindings(BWBindingManager bindingManager) {

	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite root) {
		
		GridData gd = null;
		// The combo is created against the label and takes its entries from the constant array,
		// one per item.
		Label authenticationLabel = BWFieldFactory.getInstance().createLabel(
				root, "Authentication Type", true);
		this.authenticationCombo = BWFieldFactory.getInstance()
				.createComboViewer(root, authenticationLabel);
		authenticationCombo.setContentProvider(new ArrayContentProvider());
		authenticationCombo
				.setInput(BigQueryConnectionConstants.AUTHENTICATION_TYPE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Authentication";
	}

	@Override
	protected void updateUserNameLabel(Label userNameLabel) {
	}

	@Override
	protected void updatePasswordLabel(Label passwordLabel) {
	}

	/**
	 * Service Account Key shows only the service account section, OAuth 2.0 shows only the OAuth
	 * section, and any other value hides both. The value must not be null, since equals is called
	 * on it.
	 */
	private void updateSectionsVisibility(String authenticationType){
		if(authenticationType.equals("Service Account Key")){
			configurationPage.hideOAuthSection();
			configurationPage.showServiceAcctBasedAuthSection();
		} else if(authenticationType.equals("OAuth 2.0")) {
			configurationPage.hideServiceAcctBasedAuthSection();
			configurationPage.showOAuthSection();
		} else {
			configurationPage.hideOAuthSection();
			configurationPage.hideServiceAcctBasedAuthSection();
		}
	}
	
	@Override
	protected void initBindings() {
		// Existing bindings are disposed before the manager is set up again on the input's working
		// copy, so a repeated call does not leave earlier bindings active.
		getBindingManager().dispose();
		getBindingManager().initialize(WorkingCopyUtil.getWorkingCopyFor( getInput() ) );
		
		// The input must be a BigQueryConnection for the cast and the auth type binding to work.
		final BigQueryConnection bc = (BigQueryConnection) getInput();
		bindingManager = getBindingManager();
		
		// The same strategy is used for both directions. doSet adjusts visibility before passing
		// the value on, so the page matches the auth type on first load as well as after a user
		// change.
		UpdateValueStrategy authenticationUpdateValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				String authenticationType = (String) value;
				updateSectionsVisibility(authenticationType);
				configurationPage.updateFieldVisibility(authenticationType);
				return super.doSet(observableValue, value);
			}
		};

		getBindingManager().bindCustomViewer(authenticationCombo, bc,
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__AUTH_TYPE,
				authenticationUpdateValueStrategy,
				authenticationUpdateValueStrategy);
	}

	@Override
	public Control doCreateControls(Composite parent, FormToolkit toolkit,
			int style) {

		// The caller's style bits are combined with the fixed section style.
		section = toolkit.createSection(parent, 0x953 | style);
		section.setText(getSectionHeaderLabel());
		sectionComposite = toolkit.createComposite(section);
		sectionComposite.setLayoutData(getGridDataLayout());
		toolkit.paintBordersFor(sectionComposite);
		defineSectionCompositeLayout(sectionComposite);
		createChildControl(toolkit, sectionComposite);
		// Disposing the section widget also disposes this section object.
		section.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				AuthenticationSection.this.dispose();
			}
		});
		section.setClient(sectionComposite);
		return section;
	}

	public Section getSection() {
		return section;
	}

	public void setSection(Section section) {
		this.section = section;
	}

	public Composite getSectionComposite() {
		return sectionComposite;
	}

	public void setSectionComposite(Composite sectionComposite) {
		this.sectionComposite = sectionComposite;
	}

	/**
	 * Disposes children from the last down to index 12, keeping the first twelve. With 15
	 * children, indices 14, 13 and 12 are disposed; with twelve or fewer, nothing is.
	 */
	public void clearSection() {
		Control[] controls = sectionComposite.getChildren();
		for (int i = controls.length - 1; i > 11; i--) {
			controls[i].dispose();
			
		}
		
	}

}
