/*
 * Lays out a two-column property section that starts with a required property field for the model
 * object's parameter. Subclasses then add their own controls through createChildControl and
 * createButtonControl, which are called in that order after the parameter row. The parameter is
 * bound with only a target-to-model strategy, so edits in the field are written to the model.
 */
package com.tibco.bw.palette.as400.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.model.as400.As400Package;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

/**
 * Abstract AS400ObjectSection
 */
public abstract class AbstractAS400ObjectSection extends AbstractBWTransactionalSection {
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			com.tibco.bw.palette.as400.design.Messages.SHARERESOURCE_NAMESPACEURI, com.tibco.bw.palette.as400.design.Messages.SHARERESOURCE_LOCALPART);

	protected PropertyField parameter;

	/**
	 * AS400 object type names, with the leading asterisk used by the system.
	 */
	public static final String OBJECT_QUEUE_TYPE = "*DTAQ";

	public static final String OBJECT_FILE_Type = "*FILE";

	public static final String OBJECT_PROGRAM_TYPE = "*PGM";

	public static final String OBJECT_SERVICE_PROGRAM_TYPE = "*SRVPGM";

	public static final String OBJECT_MESSAGE_QUEUE = "*MSGQ";

	protected void initBindings() {

		getBindingManager().bind(parameter, As400Package.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	protected abstract void createChildControl(Composite parent);

	protected abstract void createButtonControl(Composite parent);

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_PARAMETER, true);

		// The field offers shared resource properties of type SHAREDRESOURCE_QNAME.
		parameter = BWFieldFactory.getInstance().createPropertyField(parent, "Property",SHAREDRESOURCE_QNAME);
    
		parameter.setToolTipText(Messages.READMESSAGEQUEUE_PARAMETER_TOOLTIP);
		// Runs after the parameter field exists, so subclass controls follow it in the two-column
		// grid.
		createChildControl(parent);
		createButtonControl(parent);

		return parent;
	}
}
