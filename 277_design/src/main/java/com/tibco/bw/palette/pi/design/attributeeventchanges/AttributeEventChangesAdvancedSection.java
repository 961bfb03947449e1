/*
 * Builds the Advanced property tab for the attribute event changes activity. It has two
 * collapsible form sections: Bulk Registration, with a wildcard text box and a .txt file picker,
 * and Attribute Registration, with a .csv file picker. Each input is wrapped in an attribute
 * binding field. doCreateControl creates the widgets and a FormToolkit that is disposed together
 * with the top composite. initBindings then binds the wrappers to model features and enables the
 * inputs from the model's two enable flags. Expanding or collapsing either section calls
 * refreshScrollbar, which queues a resize of the property page's scrolled area.
 */
package com.tibco.bw.palette.pi.design.attributeeventchanges;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.utils.Messages;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class AttributeEventChangesAdvancedSection extends 
		AbstractBWTransactionalSection {

	/**
	 * Top composite of the tab, also used by refreshScrollbar to reach the display. It is null
	 * until doCreateControl runs, and refreshScrollbar then does nothing.
	 */
	private Composite comp;
	private Composite bulkRegistrationComposite;
	private Text txtBulkRegistrationWildcard;
	/**
	 * Wrapper around the wildcard text box; the binding is made on this wrapper, not on the raw
	 * text widget.
	 */
	protected AttributeBindingField txtBulkRegistrationWildcardSBF;
	private Label  lbBulkRegistrationWildcard;
	private Label lbBulkRegistrationAttributesToFile;
	private FilePickerField bulkRegistrationAttributesToFileFilePicker;
	protected AttributeBindingField bulkRegistrationAttributesToFileFilePickerSBF;
	private TransactionalEditingDomain domain;
	/**
	 * Input cast once in initBindings and used there to read the two enable flags.
	 */
	private AttributeEventChanges attributeEventChanges;
	private Composite attributeRegistrationFromFileComposite;
	private Label attributeRegistrationFromFileLabel;
	private FilePickerField attributeRegistrationFromFileFilePicker;
	protected AttributeBindingField attributeRegistrationFromFileFilePickerSBF;

	/**
	 * Binds the wrapper fields, not the inner widgets, to their features. Enable states are read
	 * from the flags only here, at binding time.
	 */
	@Override
	protected void initBindings() {

		domain = getEditingDomain();
		attributeEventChanges = (AttributeEventChanges) getInput();

		/*
		 * BULK REGISTRATION
		 */
		// String
		getBindingManager().bind(txtBulkRegistrationWildcardSBF,
				getInput(),
				PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD);

		// FILE
		getBindingManager().bind(bulkRegistrationAttributesToFileFilePickerSBF,
				getInput(),
				PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ATTRIBUTES_TO_FILE);
		
		// FILE
		getBindingManager().bind(attributeRegistrationFromFileFilePickerSBF,
				getInput(),
				PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__ATTRIBUTE_REGISTRATION_FROM_FILE);
		
		
		
		/*
		 * ENABLE FIELDS ACCORDING TO THE MODEL FLAGS
		 */
		
		
		
		if(!attributeEventChanges.isIsBulkRegistrationEnabled()){
			// When bulk registration is off, any selected text in the wildcard box is cleared
			// before the box is disabled.
			txtBulkRegistrationWildcard.clearSelection();
		}
		// The bulk flag controls the wildcard box and the .txt picker, each with its wrapper, and
		// the from-file flag controls only the .csv picker and its wrapper. For example, with bulk
		// false and from-file true, the next four calls disable their widgets and the last two
		// enable theirs.
		txtBulkRegistrationWildcard.setEnabled(attributeEventChanges.isIsBulkRegistrationEnabled());
		txtBulkRegistrationWildcardSBF.setEnabled(attributeEventChanges.isIsBulkRegistrationEnabled());
		bulkRegistrationAttributesToFileFilePicker.setEnabled(attributeEventChanges.isIsBulkRegistrationEnabled());
		bulkRegistrationAttributesToFileFilePickerSBF.setEnabled(attributeEventChanges.isIsBulkRegistrationEnabled());
		attributeRegistrationFromFileFilePicker.setEnabled(attributeEventChanges.isIsAttributeRegistrationFromFileEnabled());
		attributeRegistrationFromFileFilePickerSBF.setEnabled(attributeEventChanges.isIsAttributeRegistrationFromFileEnabled());
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// One listener is shared by both sections. Only expansionStateChanged acts, because the
		// new section size exists only after the change.
		IExpansionListener expansionListener = new IExpansionListener() {

			public void expansionStateChanging(ExpansionEvent e) {
			}

			public void expansionStateChanged(ExpansionEvent e) {
				refreshScrollbar();
			}
		};

		comp = BWFieldFactory.getInstance().createComposite(root, 1);
		// Toolkit tied to comp's display. The dispose listener releases it when comp is disposed,
		// so it lives exactly as long as the tab.
		final FormToolkit formToolkit = new FormToolkit(comp.getDisplay());
		comp.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				formToolkit.dispose();
			}
		});
		
		/********************************************************************************
		 * Bulk Registration section creation
		 ********************************************************************************/
		Section bulkRegistrationSection = formToolkit.createSection(comp,Section.TITLE_BAR | Section.TWISTIE);
		// Fills both directions and takes extra space in the single-column parent, so an expanded
		// section can grow.
		bulkRegistrationSection.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
		formToolkit.paintBordersFor(bulkRegistrationSection);
		bulkRegistrationSection.setText("Bulk Registration");
		// Starts collapsed; the user opens it with the twistie.
		bulkRegistrationSection.setExpanded(false);
		bulkRegistrationSection.addExpansionListener(expansionListener);

		// The client composite must be a child of the section and then registered with setClient,
		// so the section shows and hides it on expand and collapse.
		bulkRegistrationComposite = new Composite(bulkRegistrationSection, SWT.NONE);
		formToolkit.adapt(bulkRegistrationComposite);
		formToolkit.paintBordersFor(bulkRegistrationComposite);
		bulkRegistrationSection.setClient(bulkRegistrationComposite);

		// Two-column grid inside the section for the label and field pairs.
		bulkRegistrationComposite.setLayout(new GridLayout(2, false));

		// wild card
		lbBulkRegistrationWildcard = BWFieldFactory.getInstance().createLabel(
				bulkRegistrationComposite, "Registration Wildcard", true);
		txtBulkRegistrationWildcard = BWFieldFactory.getInstance()
				.createTextBox(bulkRegistrationComposite);
		// Wraps the text box as a string-typed binding field, with 130 passed through to the
		// factory.
		txtBulkRegistrationWildcardSBF = BWFieldFactory.getInstance()
				.createAttributeBindingField(bulkRegistrationComposite,
						130,
						txtBulkRegistrationWildcard,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		// New process properties created from this field get the feature name as their prefix.
		txtBulkRegistrationWildcardSBF
				.setDefaultPropertyPrefix(PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD
						.getName());

		// attributes to file
		lbBulkRegistrationAttributesToFile = BWFieldFactory.getInstance().createLabel(
				bulkRegistrationComposite, "Registration Attributes To File",
				false);

		// The file dialog is filtered to *.txt, and its text comes from the label provider for the
		// bulk-registration file feature.
		bulkRegistrationAttributesToFileFilePicker = BWFieldFactory.getInstance()
				.createFilePickerField(
						bulkRegistrationComposite,
						new String[] { "*.txt" },
						AttributeEventChangesModelHelper.INSTANCE
								.getLabelProvider().getText(
										PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ATTRIBUTES_TO_FILE));

		bulkRegistrationAttributesToFileFilePickerSBF = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						bulkRegistrationComposite,
						130,
						bulkRegistrationAttributesToFileFilePicker,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		bulkRegistrationAttributesToFileFilePickerSBF
				.setDefaultPropertyPrefix(PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_ATTRIBUTES_TO_FILE.getName());

		
		/********************************************************************************
		 * Attribute registration section creation
		 ********************************************************************************/
		// Create a new section

		Section attributeRegistrationFromFileSection = formToolkit
				.createSection(comp, Section.TITLE_BAR | Section.TWISTIE);
		// Same fill-and-grab layout as the bulk section, so both sections behave alike when
		// expanded.
		attributeRegistrationFromFileSection.setLayoutData(new GridData(
				GridData.FILL, GridData.FILL, true, true, 1, 1));
		formToolkit.paintBordersFor(attributeRegistrationFromFileSection);
		attributeRegistrationFromFileSection
				.setText("Attribute Registration"); //$NON-NLS-N$
		attributeRegistrationFromFileSection.setExpanded(false);
		attributeRegistrationFromFileSection
				.addExpansionListener(expansionListener);

		attributeRegistrationFromFileComposite  = new Composite(
				attributeRegistrationFromFileSection, SWT.NONE);
		formToolkit
				.adapt(attributeRegistrationFromFileComposite);
		formToolkit
				.paintBordersFor(attributeRegistrationFromFileComposite);
		attributeRegistrationFromFileSection
				.setClient(attributeRegistrationFromFileComposite);

		attributeRegistrationFromFileComposite.setLayout(new GridLayout(2,
				false));

		// file path
		attributeRegistrationFromFileLabel = BWFieldFactory.getInstance()
				.createLabel(attributeRegistrationFromFileComposite,
						Messages.ATTRIBUTEEVENTCHANGES_ATTRIBUTEREGISTRATIONFROMFILE,
						true);
		// Same pattern as the bulk file picker, but filtered to *.csv and labelled from the
		// from-file feature.
		attributeRegistrationFromFileFilePicker = BWFieldFactory.getInstance().createFilePickerField(
						attributeRegistrationFromFileComposite,
						new String[] { "*.csv" },
						AttributeEventChangesModelHelper.INSTANCE
								.getLabelProvider().getText(
										PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__ATTRIBUTE_REGISTRATION_FROM_FILE));
		
		attributeRegistrationFromFileFilePickerSBF = BWFieldFactory
				.getInstance()
				.createAttributeBindingField(
						attributeRegistrationFromFileComposite,
						130,
						attributeRegistrationFromFileFilePicker,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		attributeRegistrationFromFileFilePickerSBF
				.setDefaultPropertyPrefix(PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__ATTRIBUTE_REGISTRATION_FROM_FILE.getName());
		return comp;
	}

	/**
	 * Queues the resize with asyncExec so it runs after SWT has laid out the newly expanded or
	 * collapsed section. Any exception is printed rather than thrown, so a failed resize does not
	 * break the expand action.
	 */
	protected void refreshScrollbar() {

		try {
			// This code is to refresh the scrollbar on property section. When
			// the section is expanded.
			if (comp != null && comp.getDisplay() != null) {
				comp.getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						TabbedPropertySheetPage page = getPropertySheetPage();
						// The page can be null when the section is not attached to a property
						// sheet, and then no resize happens.
						if (page != null) {
							page.resizeScrolledComposite();
						}
					}
				});
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Tells the base section that getInput returns AttributeEventChanges, which the cast in
	 * initBindings relies on.
	 */
	@Override
	protected Class<?> getModelClass() {
		return AttributeEventChanges.class;
	}

}
