/*
 * Builds the property page for a ResponseGenerator activity and keeps its widgets in step with the
 * model. doCreateControl lays out a two-column grid of labelled combos, checkboxes and text boxes,
 * and wraps each checkbox and text box in an AttributeBindingField. initBindings then ties those
 * controls to the model's attributes, so the widget fields must already be filled when it runs.
 * Three update strategies, each used for both directions of its binding, change the enabled and
 * selected state of sibling checkboxes whenever a value is set: 997 and 999 exclude each other,
 * and the control option clears and locks the other generate options.
 */
package com.tibco.bw.palette.edi.design.responsegenerator;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

public class ResponseGeneratorGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Edits the model's input mode. The combo starts with no choices and gets its two string
	 * choices only at the end of doCreateControl.
	 */
	private CustomComboViewer inputMode;

	/**
	 * Output mode, filled and bound the same way as the input mode.
	 */
	private CustomComboViewer outputMode;

	/**
	 * Each generate checkbox is kept next to the AttributeBindingField that wraps it. Bindings go
	 * through the field, while the update strategies below read and change the Button directly.
	 */
	private Button generate277;

	private AttributeBindingField generate277Field;

	private Button generate824;

	private AttributeBindingField generate824Field;

	private Button generate997;

	private AttributeBindingField generate997Field;

	private Button generate999;

	private AttributeBindingField generate999Field;

	private Button generateTA1;

	private AttributeBindingField generateTA1Field;

	private Button generateControl;

	private AttributeBindingField generateControlField;

	private Button generateCustomerReport;

	private AttributeBindingField generateCustomerReportField;

	/**
	 * Template text for the customer report, bound as a string attribute.
	 */
	private Text customerReportTemplate;

	private AttributeBindingField customerReportTemplateField;

	/**
	 * Parameter text bound to the RG_PARAMETERS attribute; a new model instance starts with a
	 * preset string here.
	 */
	private Text rGParameters;

	private AttributeBindingField rGParametersField;

	/**
	 * Names ResponseGenerator as the model type this section edits.
	 */
	@Override
	protected Class<?> getModelClass() {
		return ResponseGenerator.class;
	}

	// 997 and 999 exclude each other: selecting 997 clears and disables 999
	UpdateValueStrategy g997kStrategy = new UpdateValueStrategy() {

		@Override
		protected IStatus doSet(IObservableValue observableValue, Object value) {
			// Reads the value being set, not the checkbox widget, which a model-to-widget set has
			// not changed yet. Because the same strategy serves both binding directions, 999 is
			// also disabled when a model with 997 set is loaded.
			if (Boolean.TRUE.equals(value)) {
				generate999.setSelection(false);
				generate999.setEnabled(false);
			} else {
				generate999.setEnabled(true);
			}
			// The sibling checkbox is adjusted first, and the value reaches the observable only
			// here, unchanged.
			return super.doSet(observableValue, value);
		}
	};

	// selecting 999 clears and disables 997
	UpdateValueStrategy g999kStrategy = new UpdateValueStrategy() {

		@Override
		protected IStatus doSet(IObservableValue observableValue, Object value) {
			// Mirrors the 997 strategy and is also keyed on the value being set, so loading a
			// model with 999 set disables 997.
			if (Boolean.TRUE.equals(value)) {
				generate997.setSelection(false);
				generate997.setEnabled(false);
			} else {
				generate997.setEnabled(true);
			}
			return super.doSet(observableValue, value);
		}

	};

	// selecting the control option clears and disables all other generate options
	UpdateValueStrategy controlkStrategy = new UpdateValueStrategy() {

		@Override
		protected IStatus doSet(IObservableValue observableValue, Object value) {
			// The other checkboxes are cleared through their bindings, so their model values follow,
			// and then disabled. The text fields are not involved.
			if (generateControl.getSelection()) {
				// Each cleared checkbox fires a Selection event, so clearing 997 runs the 997
				// strategy, which re-enables 999. The disabling steps therefore come after all the
				// clears; in the other order, that callback would leave 999 enabled.
				clearSelection(generate277);
				clearSelection(generate824);
				clearSelection(generate997);
				clearSelection(generate999);
				clearSelection(generateTA1);
				clearSelection(generateCustomerReport);
				generate277.setEnabled(false);
				generate824.setEnabled(false);
				generate997.setEnabled(false);
				generate999.setEnabled(false);
				generateTA1.setEnabled(false);
				generateCustomerReport.setEnabled(false);
			} else {
				// Re-enables every option, 997 and 999 unless the other is selected, but restores none
				// of the selections cleared above.
				generate277.setEnabled(true);
				generate824.setEnabled(true);
				// Example: with 999 checked and 997 unchecked, 997 stays disabled and 999 enabled,
				// matching what the 997/999 strategies maintain.
				generate997.setEnabled(!generate999.getSelection());
				generate999.setEnabled(!generate997.getSelection());
				generateTA1.setEnabled(true);
				generateCustomerReport.setEnabled(true);
			}
			// The control value itself is written only after the siblings have been cleared and
			// locked or unlocked.
			return super.doSet(observableValue, value);
		};
	};

	/**
	 * Unchecks a selected button and sends it a Selection event, because setSelection alone raises
	 * none and the binding would not carry the change to the model. An unchecked button is left
	 * alone and gets no event.
	 */
	private void clearSelection(Button button) {
		if (button.getSelection()) {
			button.setSelection(false);
			button.notifyListeners(SWT.Selection, new Event());
		}
	}

	/**
	 * Ties each control to its ResponseGenerator attribute on the section's input. Fields bound
	 * with the short overload use the binding manager's own strategies. The three exclusive
	 * checkboxes use an overload that takes the feature before the input and then two strategies,
	 * here the same object twice.
	 */
	@Override
	protected void initBindings() {
		// The combos use the factory's property strategy from widget to model and pass null for
		// the other direction.
		getBindingManager().bindCustomViewer(inputMode, getInput(),
				EdiPackage.Literals.RESPONSE_GENERATOR__INPUT_MODE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bindCustomViewer(outputMode, getInput(), EdiPackage.Literals.RESPONSE_GENERATOR__OUTPUT_MODE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(generate277Field, getInput(), EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE277);

		getBindingManager().bind(generate824Field, getInput(), EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE824);

		getBindingManager().bind(generate997Field, EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE997, getInput(),
				g997kStrategy, g997kStrategy);

		getBindingManager().bind(generate999Field, EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE999, getInput(),
				g999kStrategy, g999kStrategy);

		getBindingManager().bind(generateTA1Field, getInput(), EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE_TA1);

		// Control's strategy also serves both directions, so its doSet runs when a model with
		// control set is loaded, not only on a click.
		getBindingManager().bind(generateControlField, EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE_CONTROL,
				getInput(), controlkStrategy, controlkStrategy);

		getBindingManager().bind(generateCustomerReportField, getInput(),
				EdiPackage.Literals.RESPONSE_GENERATOR__GENERATE_CUSTOMER_REPORT);

		getBindingManager().bind(customerReportTemplateField, getInput(),
				EdiPackage.Literals.RESPONSE_GENERATOR__CUSTOMER_REPORT_TEMPLATE);

		getBindingManager().bind(rGParametersField, getInput(), EdiPackage.Literals.RESPONSE_GENERATOR__RG_PARAMETERS);
	}

	/**
	 * Creates every widget and binding field that initBindings later uses and returns the
	 * composite that holds them. Rows are added as label-then-control pairs, which fill the two
	 * columns of the grid.
	 */
	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_INPUTMODE, false);
		inputMode = BWFieldFactory.getInstance().createComboViewer(parent);
		inputMode.setContentProvider(new ArrayContentProvider());
		// Stays empty until every row exists; the real choices are set just before the method
		// returns.
		inputMode.setInput(new String[0]);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_OUTPUTMODE, false);
		outputMode = BWFieldFactory.getInstance().createComboViewer(parent);
		outputMode.setContentProvider(new ArrayContentProvider());
		outputMode.setInput(new String[0]);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATE277, false);
		generate277 = BWFieldFactory.getInstance().createCheckBox(parent);
		// The wrapper takes the checkbox, a boolean primitive type and a true flag. Each checkbox
		// below repeats this pattern, and the two text boxes use a string type.
		generate277Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, generate277,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATE824, false);
		generate824 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate824Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, generate824,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATE997, false);
		generate997 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate997Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, generate997,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATE999, false);
		generate999 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate999Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, generate999,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATETA1, false);
		generateTA1 = BWFieldFactory.getInstance().createCheckBox(parent);
		generateTA1Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, generateTA1,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATECONTROL, false);
		generateControl = BWFieldFactory.getInstance().createCheckBox(parent);
		generateControlField = BWFieldFactory.getInstance().createAttributeBindingField(parent, generateControl,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_GENERATECUSTOMERREPORT, false);
		generateCustomerReport = BWFieldFactory.getInstance().createCheckBox(parent);
		generateCustomerReportField = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				generateCustomerReport, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_CUSTOMERREPORTTEMPLATE, false);
		customerReportTemplate = BWFieldFactory.getInstance().createTextBox(parent);
		customerReportTemplateField = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				customerReportTemplate, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.RESPONSEGENERATOR_RGPARAMETERS, false);
		rGParameters = BWFieldFactory.getInstance().createTextBox(parent);
		rGParametersField = BWFieldFactory.getInstance().createAttributeBindingField(parent, rGParameters,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		// These choices include the "File" value the model helper presets, so a new activity's
		// mode matches an entry in each combo.
		inputMode.setInput(new String[] { "File", "Memory" });
		outputMode.setInput(new String[] { "File", "Memory" });
		return parent;
	}

}
