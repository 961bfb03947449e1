/*
 * Builds the general properties panel for the service program call activity and binds its widgets
 * to the ServiceProgramCall model. createChildControl creates each input widget and stores it in a
 * field. For most inputs it also creates an attribute binding wrapper and stores that too.
 * initBindings then connects those stored wrappers, and the return type combo, to model
 * attributes. So it only works once the controls exist. The button area is left empty.
 */
package com.tibco.bw.palette.as400.design.serviceprogramcall;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class ServiceProgramCallGeneralSection extends AbstractAS400ObjectSection {

	/**
	 * Qualified name built from the shared resource namespace and local part kept in Messages;
	 * being public and static, it can be read without an instance.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			Messages.SHARERESOURCE_NAMESPACEURI,
			Messages.SHARERESOURCE_LOCALPART);

	/**
	 * Binding wrapper around the program object picker; initBindings connects this wrapper, not
	 * the picker itself, to the model.
	 */
	private AttributeBindingField programobjectABF;

	private AS400ObjectPickerField programobject;

	private AttributeBindingField procedurenameABF;

	private Text procedurename;

	/**
	 * Combo for the procedure return type; unlike the other inputs it has no binding wrapper and
	 * is bound as a custom viewer in initBindings.
	 */
	private CustomComboViewer returntype;

	private AS400ObjectPickerField sourcefile;
	private AttributeBindingField sourcefileABF;
	private Text sourcemember;
	private AttributeBindingField sourcememberABF;
	/**
	 * Wait-time spinner whose value reaches the model through intervalABF as an integer.
	 */
	private Spinner interval;
	private AttributeBindingField intervalABF;

	@Override
	protected Class<?> getModelClass() {
		return ServiceProgramCall.class;
	}

	@Override
	protected void initBindings() {
		// Lets the base section set up its own bindings before the ones for this section are
		// added.
		super.initBindings();
		// Program object, source file, source member and interval are attributes of the abstract
		// program object type rather than of ServiceProgramCall itself.
		getBindingManager().bind(programobjectABF,
				getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__PROGRAM_OBJECT);
		getBindingManager().bind(procedurenameABF,
				getInput(),
				As400Package.Literals.SERVICE_PROGRAM_CALL__PROCEDURE_NAME);
		// The chosen combo string is written to the model with the factory's target-to-model
		// update strategy; the last argument is null.
		getBindingManager().bindCustomViewer(returntype,
				getInput(),
				As400Package.Literals.SERVICE_PROGRAM_CALL__RETURN_TYPE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(sourcefileABF,
				getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__SOURCE_FILE);
		getBindingManager().bind(sourcememberABF,
				getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__SOURCE_MEMBER);
		getBindingManager().bind(intervalABF,
				getInput(),
				As400Package.Literals.ABSTRACT_PROGRAM_OBJECT__INTERVAL);
	}

	@Override
	protected void createChildControl(Composite parent) {
		// Program Object
		programobject = new AS400ObjectPickerField(parent, null, "", this,
				"*SRVPGM");
		BWFieldFactory
				.getInstance()
				.createLabel(parent, Messages.SERVICEPROGRAMCALL_PROGRAMOBJECT,
						true);
		// Width 130 and the trailing true flag are passed the same way for every wrapped field in
		// this section.
		programobjectABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, programobject,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		programobject
				.getTextField()
				.setToolTipText(
						Messages.SERVICEPROGRAMCALL_PROGRAMOBJECT_TOOLTIP);

		// Procedure Name
		procedurename = BWFieldFactory.getInstance().createTextBox(parent);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SERVICEPROGRAMCALL_PROCEDURENAME, true);
		procedurenameABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, procedurename,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		procedurename
				.setToolTipText(Messages.SERVICEPROGRAMCALL_PROCEDURENAME_TOOLTIP);
		// Return Type
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SERVICEPROGRAMCALL_RETURNTYPE, true);
		returntype = BWFieldFactory.getInstance().createComboViewer(parent);
		returntype.setContentProvider(new ArrayContentProvider());
		// Only these two strings are offered, so the return type attribute is set to one of them
		// from this panel.
		returntype.setInput(new String[] {
				"Void",
				"Numeric" });
		returntype.getControl().setToolTipText(
				Messages.SERVICEPROGRAMCALL_RETURNTYPE_TOOLTIP);
		// Source File
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SERVICEPROGRAMCALL_SOURCEFILE, true);
		sourcefile = new AS400ObjectPickerField(parent, null, "", this,
				"*FILE");
		sourcefileABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, sourcefile,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		sourcefile
				.getTextField()
				.setToolTipText(Messages.SERVICEPROGRAMCALL_SOURCEFILE_TOOLTIP);
		// Source Member
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SERVICEPROGRAMCALL_SOURCEMEMBER, true);
		sourcemember = BWFieldFactory.getInstance().createTextBox(parent);
		sourcememberABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, 130, sourcemember,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		sourcemember
				.setToolTipText(Messages.SERVICEPROGRAMCALL_SOURCEMEMBER_TOOLTIP);

		// Interval
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.SERVICEPROGRAMCALL_WAITTIME, false);
		interval = BWFieldFactory.getInstance().createSpinner(
				parent,
				2,
				SWT.BORDER);
		interval.setMinimum(300);
		interval.setMaximum(99999);

		// Bound as an integer primitive, unlike the string-typed wrappers above.
		intervalABF = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, 130, interval,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		interval.setToolTipText(Messages.SERVICEPROGRAMCALL_WAITTIME_TOOLTIP);
	}

	/**
	 * Left empty, so this section adds no buttons.
	 */
	@Override
	protected void createButtonControl(Composite parent) {
	}

}
