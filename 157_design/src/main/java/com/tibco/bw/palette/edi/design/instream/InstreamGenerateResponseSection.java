/*
 * Builds the property panel for the response-generation options of an Instream activity, binds
 * each widget to its Instream attribute, and couples some check boxes so that choices exclude one
 * another. doCreateControl must run first, because initBindings and the three update strategies
 * read the widget and field references it creates. initBindings then binds every field and finally
 * calls activeControl. activeControl enables or disables the whole panel from the
 * response-generator flag held on the shared InstreamModelHelper instance. The coupling lives in
 * doSet of the strategies, so it runs whenever a value is written through one of those bindings.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.utils.Messages;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class InstreamGenerateResponseSection extends AbstractBWTransactionalSection {

	/**
	 * Each option keeps its raw widget and the AttributeBindingField built around it. Bindings and
	 * panel-wide enabling go through the field, while the coupling strategies select, clear and
	 * enable the raw Button.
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

	private Button genertaeCustomerReport;
	private AttributeBindingField genertaeCustomerReportField;

	private Text customerReportTemplate;
	private AttributeBindingField customerReportTemplateField;

	private Text responseParameters;
	private AttributeBindingField responseParametersField;
	
	/**
	 * The labels are kept as fields only so that activeControl can grey them out together with
	 * their fields.
	 */
	private Label generate277Label;
	private Label generate824Label;
	private Label generate997Label;	
	private Label generate999Label;	
	private Label generateta1Label;
	private Label generatecontrolLabel;
	private Label generatereportLabel;
	private Label generatereporttemplateLabel;
	private Label generateresponseparamsLabel;
	

	@Override
	protected void initBindings() {
		// 277 and 824 use the default bind, without a custom strategy, so they have no side
		// effects on other boxes.
		getBindingManager().bind(generate277Field, getInput(), EdiPackage.Literals.INSTREAM__GENERATE277);
		getBindingManager().bind(generate824Field, getInput(), EdiPackage.Literals.INSTREAM__GENERATE824);

		// The same strategy object is passed for both strategy arguments, so its doSet rule
		// applies whichever way the value is written through the binding.
		getBindingManager().bind(generate997Field, EdiPackage.Literals.INSTREAM__GENERATE997, getInput(), g997kStrategy, g997kStrategy);
		getBindingManager().bind(generate999Field, EdiPackage.Literals.INSTREAM__GENERATE999, getInput(), g999kStrategy, g999kStrategy);


		getBindingManager().bind(generateTA1Field, getInput(), EdiPackage.Literals.INSTREAM__GENERATE_TA1);

		// Control uses the same two-argument form as 997 and 999. Its strategy reads the control
		// box's current selection rather than the written value.
		getBindingManager().bind(generateControlField, EdiPackage.Literals.INSTREAM__GENERATE_CONTROL, getInput(), controlkStrategy, controlkStrategy);

		getBindingManager().bind(genertaeCustomerReportField, getInput(),EdiPackage.Literals.INSTREAM__GENERATE_CUSTOMER_REPORT);

		getBindingManager().bind(customerReportTemplateField, getInput(),EdiPackage.Literals.INSTREAM__CUSTOMER_REPORT_TEMPLATE);

		getBindingManager().bind(responseParametersField, getInput(), EdiPackage.Literals.INSTREAM__RESPONSE_PARAMETERS);
			
		// Runs last, once every field is bound. Because it is called only from here, a later
		// change to the helper's flag shows only when the bindings are set up again.
		activeControl();

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// A two-column composite. Each option adds its label, then its widget, then the binding
		// field that wraps that widget.
		Composite parent = BWFieldFactory.getInstance().createComposite(
				root, 2);
		generate277Label = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATE277, false);
		generate277 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate277Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.generate277, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);

		generate824Label = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATE824, false);	
		generate824 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate824Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.generate824, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);

		generate997Label = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATE997, false);		
		generate997 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate997Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.generate997, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
		
		generate999Label = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATE999, false);		
		generate999 = BWFieldFactory.getInstance().createCheckBox(parent);
		generate999Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.generate999, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
		
		generateta1Label = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATETA1, false);
		generateTA1 = BWFieldFactory.getInstance().createCheckBox(parent);
		generateTA1Field = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.generateTA1, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
		
		generatecontrolLabel = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATECONTROL, false);		
		generateControl = BWFieldFactory.getInstance().createCheckBox(parent);
		generateControlField = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.generateControl, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
			
		generatereportLabel = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_GENERATECUSTOMERREPORT, false);		
		 genertaeCustomerReport = BWFieldFactory.getInstance().createCheckBox(parent);
		 genertaeCustomerReportField = BWFieldFactory.getInstance().createAttributeBindingField(parent, this.genertaeCustomerReport, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);

		generatereporttemplateLabel = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_CUSTOMERREPORTTEMPLATE, false);		
		// The two text options are bound as string attributes, unlike the seven boolean check
		// boxes above.
		customerReportTemplate = BWFieldFactory.getInstance().createTextBox(parent);
		customerReportTemplateField = BWFieldFactory.getInstance().createAttributeBindingField(parent, customerReportTemplate, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		generateresponseparamsLabel = BWFieldFactory.getInstance().createLabel(parent,Messages.INSTREAM_RESPONSEPARAMETERS, false);
		responseParameters = BWFieldFactory.getInstance().createTextBox(parent);
		responseParametersField = BWFieldFactory.getInstance().createAttributeBindingField(parent, responseParameters, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {

		// Declares Instream as the model type of this section, which makes getInput() the Instream
		// object that initBindings binds against.
		return Instream.class;
	}

	/**
	 * This is a field initializer, so the strategy exists before initBindings runs. It reads the
	 * value passed in, not the 997 check box itself. When 997 is checked, 999 is cleared and
	 * disabled, so at most one of the two stays selected. When 997 is unchecked, 999 becomes
	 * selectable again. The value is then written by the default doSet.
	 */
	UpdateValueStrategy g997kStrategy = new UpdateValueStrategy() {
		@Override
		protected IStatus doSet(IObservableValue observableValue,
				Object value) {
			if(Boolean.TRUE.equals(value)){
				generate999.setSelection(false);
				
			    generate999.setEnabled(false);
			}
			else{
				generate999.setEnabled(true);
			}
			return super.doSet(observableValue, value);
		};
	};
	
	/**
	 * Mirror of g997kStrategy. Example: the user checks 999, so 997 is unchecked and disabled;
	 * unchecking 999 enables 997 again. Together the two strategies keep at most one of 997 and
	 * 999 selected.
	 */
	UpdateValueStrategy g999kStrategy = new UpdateValueStrategy() {
		@Override
		protected IStatus doSet(IObservableValue observableValue,
				Object value) {
			if(Boolean.TRUE.equals(value)){
				generate997.setSelection(false);
				
			    generate997.setEnabled(false);
			}
			else{
				generate997.setEnabled(true);
			}
			return super.doSet(observableValue, value);
		};
	};


	/**
	 * Checking the control option clears, through their bindings, and disables the 277, 824, 997,
	 * 999, TA1 and customer report check boxes. Unchecking it re-enables all six, 997 and 999 unless
	 * the other one is selected. The template and parameter text boxes are never touched here.
	 */
	UpdateValueStrategy controlkStrategy = new UpdateValueStrategy() {
		@Override
		protected IStatus doSet(IObservableValue observableValue,
				Object value) {
			// Order matters here. Trace: with 997 selected, checking control calls
			// clearSelection(generate997). That writes false through the 997 binding, and
			// g997kStrategy then re-enables 999. The disable calls that follow the clears switch
			// 999 off again, so all six boxes end up disabled.
			if(generateControl.getSelection()){
				clearSelection(generate277);
				clearSelection(generate824);
				clearSelection(generate997);
				clearSelection(generate999);
				clearSelection(generateTA1);
				clearSelection(genertaeCustomerReport);
				generate277.setEnabled(false);
				generate824.setEnabled(false);
				generate997.setEnabled(false);
				generate999.setEnabled(false);
				generateTA1.setEnabled(false);
				genertaeCustomerReport.setEnabled(false);
			}
			else{
				// Unchecking control does not restore any earlier selections; the boxes stay
				// cleared and only become clickable again.
				generate277.setEnabled(true);
				generate824.setEnabled(true);
				// 997 and 999 stay disabled while the other one is selected.
				generate997.setEnabled(!generate999.getSelection());
				generate999.setEnabled(!generate997.getSelection());
				generateTA1.setEnabled(true);
				genertaeCustomerReport.setEnabled(true);
			}
			return super.doSet(observableValue, value);
		};
	};
	
	
	/**
	 * Does nothing for a box that is already unchecked, so no selection event is fired and no
	 * model value is written for it.
	 */
	private void clearSelection(Button button){
		// Cleared through the box's binding, so the model value follows.
		if(button.getSelection()){
			button.setSelection(false);
			button.notifyListeners(SWT.Selection, new Event());
		}
	}

	/**
	 * One flag drives all nine fields and all nine labels, so either the whole panel is enabled or
	 * the whole panel is disabled.
	 */
	private void activeControl(){
		InstreamModelHelper hep = InstreamModelHelper.getInstance();
		if(hep != null){
			boolean responseGeneratorActivated = hep.IsResponseGeneratorAvtivated();
			generate277Field.setEnabled(responseGeneratorActivated);
			generate824Field.setEnabled(responseGeneratorActivated);
			generate997Field.setEnabled(responseGeneratorActivated);
			generate999Field.setEnabled(responseGeneratorActivated);
			generateTA1Field.setEnabled(responseGeneratorActivated);
			genertaeCustomerReportField.setEnabled(responseGeneratorActivated);
			generateControlField.setEnabled(responseGeneratorActivated);
			customerReportTemplateField.setEnabled(responseGeneratorActivated);
			responseParametersField.setEnabled(responseGeneratorActivated);
			generate277Label.setEnabled(responseGeneratorActivated);
			generate824Label.setEnabled(responseGeneratorActivated);
			generate997Label.setEnabled(responseGeneratorActivated);
			generate999Label.setEnabled(responseGeneratorActivated);
			generatecontrolLabel.setEnabled(responseGeneratorActivated);
			generatereportLabel.setEnabled(responseGeneratorActivated);
			generateta1Label.setEnabled(responseGeneratorActivated);			
			generatereporttemplateLabel.setEnabled(responseGeneratorActivated);			
			generateresponseparamsLabel.setEnabled(responseGeneratorActivated);			
		}
	}
}
