/*
 * Builds the general property page of the program call activity and binds its inputs to the
 * activity model. createChildControl creates each widget and wraps it in an attribute binding
 * field. initBindings then binds those wrappers to the program object, source file, source member,
 * wait interval and PCML attributes of the input, so it relies on createChildControl having run
 * first. The PCML-enabled checkbox is bound with a custom update strategy that switches which
 * group of inputs can be edited.
 */
package com.tibco.bw.palette.as400.design.programcall;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class ProgramCallGeneralSection extends AbstractAS400ObjectSection{
	
	public static final QName SHAREDRESOURCE_QNAME = new QName(Messages.SHARERESOURCE_NAMESPACEURI,
			Messages.SHARERESOURCE_LOCALPART);
	
	/**
	 * Each input is held twice: the raw widget and the attribute binding field that wraps it. The
	 * wrapper is what gets bound to the model, and the PCML toggle enables or disables both.
	 */
	private AttributeBindingField programobjectABF; 
	private AS400ObjectPickerField programobject;
	
	private AS400ObjectPickerField sourcefile;
	private AttributeBindingField sourcefileABF;
	
	private Text sourcemember;
	private AttributeBindingField sourcememberABF;

	private AttributeBindingField intervalABF;
	private Spinner interval;
	
	private ResourcePickerField pcmlfile;
	private AttributeBindingField pcmlfileABF;
	
	private Text pcmlprogramname;
	private AttributeBindingField pcmlprogramnameABF;
	
	/**
	 * Checkbox whose value decides which pair is active: the source file and member, or the PCML
	 * file and program name.
	 */
	private Button pcmlEnabled;
	private AttributeBindingField pcmlEnabledABF;
	
	@Override
	protected Class<?> getModelClass() {
		return ProgramCall.class;
	}
    
	@Override
	protected void initBindings() {
		// Calls the parent first so that the bindings it defines are in place before these are
		// added.
		super.initBindings();
		// Toggles between source file/member and PCML file/program inputs
		UpdateValueStrategy pcmlAction = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				sourcefile.setEnabled(!(Boolean) value);
				sourcefileABF.setEnabled(!(Boolean) value);

				sourcemember.setEnabled(!(Boolean) value);
				sourcememberABF.setEnabled(!(Boolean) value);
			
				pcmlfile.setEnabled((Boolean) value);
				pcmlfileABF.setEnabled((Boolean) value);

				pcmlprogramname.setEnabled((Boolean) value);
				pcmlprogramnameABF.setEnabled((Boolean) value);
						
				// Passing the value on to the parent strategy is what stores it in the destination
				// observable. Without this call the enablement would change but the checkbox and
				// model would drift apart.
				return super.doSet(observableValue, value);
			}
		};
		
		getBindingManager().bind(programobjectABF, getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT);
		getBindingManager().bind(sourcefileABF, getInput(), 
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE);
		getBindingManager().bind(sourcememberABF, getInput(), 
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER);
		getBindingManager().bind(intervalABF, getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__INTERVAL);
		getBindingManager().bind(pcmlfileABF, getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__PCML_FILE);
		getBindingManager().bind(pcmlprogramnameABF, getInput(),
                As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__PCML_PROGRAM_NAME);
		
		// This overload takes a strategy for each direction, and both are pcmlAction. The toggle
		// therefore runs whichever way a value is copied. A click updates the model, and a value
		// coming from the model into the checkbox applies the same enablement to the inputs.
		getBindingManager().bind(pcmlEnabledABF, As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__PCML_ENABLED, getInput(),
				pcmlAction, pcmlAction);
		
	}

	/**
	 * Each control is added to parent in the order it is created, so moving these calls changes
	 * where labels and fields appear relative to each other.
	 */
	@Override
	protected void createChildControl(Composite parent) {
		// Picker limited to the object type string *PGM; the source file picker below uses *FILE
		// instead.
		programobject = new AS400ObjectPickerField(parent,null,"",this,"*PGM");
		BWFieldFactory.getInstance().createLabel(parent, Messages.PROGRAMCALL_PROGRAMOBJECT, true);
		programobjectABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, programobject, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		programobject.getTextField().setToolTipText(Messages.SERVICEPROGRAMCALL_PROGRAMOBJECT_TOOLTIP);
		
		pcmlEnabled = BWFieldFactory.getInstance().createCheckBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.SERVICEPROGRAMCALL_PCMLENABLED, true);
		pcmlEnabledABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, pcmlEnabled, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PROGRAMCALL_SOURCEFILE, true);
		sourcefile = new AS400ObjectPickerField(parent,null,"",this,"*FILE");
		sourcefileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, sourcefile, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		sourcefile.getTextField().setToolTipText(Messages.SERVICEPROGRAMCALL_SOURCEFILE_TOOLTIP);
		
		
		sourcemember = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.PROGRAMCALL_SOURCEMEMBER, true);
		sourcememberABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, sourcemember, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		sourcemember.setToolTipText(Messages.SERVICEPROGRAMCALL_SOURCEMEMBER_TOOLTIP);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PROGRAMCALL_WAITTIME, false);
		interval=BWFieldFactory.getInstance().createSpinner(parent, 2, SWT.BORDER);
		interval.setMinimum(300);
		interval.setMaximum(99999);
		intervalABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, interval,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		interval.setToolTipText(Messages.SERVICEPROGRAMCALL_WAITTIME_TOOLTIP);
		
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.PROGRAMCALL_PCMLFILE, true);
		// Resource picker that offers only files matching *.pcml.
		pcmlfile = new ResourcePickerField(parent, new String[]{"*.pcml"}, Messages.PROGRAMCALL_PCMLFILE);
		pcmlfile.ignoreURISchema(true);
		pcmlfileABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,130,pcmlfile,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		pcmlfile.getTextField().setToolTipText(Messages.PROGRAMCALL_PCMLFILE_TOOLTIP);

		pcmlprogramname = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent, Messages.PROGRAMCALL_PCMLPROGRAMNAME, true);
		pcmlprogramnameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, pcmlprogramname, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		pcmlprogramname.setToolTipText(Messages.PROGRAMCALL_PCMLPROGRAMNAME_TOOLTIP);

}	

	/**
	 * Left empty, so this section adds no button controls to root.
	 */
	@Override
	protected void createButtonControl(Composite root) {		
	}

}
