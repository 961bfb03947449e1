/*
 * Builds the property page for a receive-notification activity and ties its fields to the model.
 * doCreateControl lays out a three-column grid holding a connection property picker, an event-name
 * field, and an event-schema text box with a load button. initBindings depends on those fields
 * already existing and binds each one to its model attribute. The load button opens a schema
 * chooser and writes the chosen file name into the model inside a recorded command on the editing
 * domain, so the edit can be undone and the bound text box updates.
 */
package com.tibco.bw.palette.tux.design.receivenotification;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.tux.design.util.TuxResourceUtil;
import com.tibco.bw.palette.tux.design.util.TuxSchemaDialog;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.TuxPackage;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ReceiveNotificationGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Qualified type name of the connection shared resource; the model helper also uses it to find
	 * and create process properties of this type.
	 */
	public static final QName TUXCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/tuxconnection", "TuxConnection");
	private ReceiveNotification receiveNotification;
	private PropertyField tuxConnectionField;
	private AttributeBindingField eventNameField;
	private Text eventSchemaField;

	@Override
	protected void initBindings() {
		receiveNotification = (ReceiveNotification) getInput();

		// The connection field needs the factory's property-target-to-model update strategy, while
		// the other two fields bind straight to their attributes.
		getBindingManager().bind(tuxConnectionField, TuxPackage.Literals.RECEIVE_NOTIFICATION__TUX_CONNECTION,
				receiveNotification,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(eventNameField,
				receiveNotification,
				TuxPackage.Literals.RECEIVE_NOTIFICATION__EVENT_NAME);
		
		getBindingManager().bind(eventSchemaField,
				receiveNotification,
				TuxPackage.Literals.RECEIVE_NOTIFICATION__EVENT_SCHEMA);
	}

	@Override
	protected Composite doCreateControl(Composite composite) {

		final Composite container = BWFieldFactory.getInstance().createComposite(composite, 3);

		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		bwFieldFactory.createLabel(container, "Oracle Tuxedo Connection", true);
		tuxConnectionField = bwFieldFactory.createPropertyField(container, "Property", TUXCONNECTION_QNAME);
		// Spans the two remaining columns so the label and the field fill one row of the
		// three-column grid.
		GridData gd0 = new GridData(SWT.FILL, SWT.FILL, false, false, 2, 1);
		tuxConnectionField.setLayoutData(gd0);
		tuxConnectionField.setDefaultPropertyPrefix("tuxConnection");

		bwFieldFactory.createLabel(container, "Event Name", true);
		eventNameField = bwFieldFactory.createAttributeBindingField(container,
				bwFieldFactory.createTextBox(container), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
	     
	   { // Event Schema textbox
		// A blank label used as a grid filler, so that the label, text box and button that follow
		// line up in the three columns.
		new Label(container, SWT.CENTER);
		// label
		bwFieldFactory.createLabel(container, "Event Schema", true);
		// textbox for schema file
		eventSchemaField = bwFieldFactory.createTextBox(container);
		// Load schema button
		Button loadBtn = bwFieldFactory.createButton(container, "Load Event Schema", null, null);

		loadBtn.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		loadBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Reads the current input at click time instead of relying on the value cached by
				// initBindings.
				receiveNotification  = (ReceiveNotification )getInput();
				IFolder schemaFolder = TuxResourceUtil.getSchemaFolder(receiveNotification ,"ReceiveNotification");
				TuxSchemaDialog dialog = new TuxSchemaDialog(container.getShell(), true, receiveNotification ,
						"Load Output Schema", schemaFolder);
				if (dialog.open() == IDialogConstants.OK_ID) {
					// Only the first selected result is stored as the schema location.
					final String schemaLocation = String.valueOf(dialog.getResult()[0]);
					
					TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil
							.getEditingDomain(receiveNotification);
					// Model changes under a transactional editing domain must run inside a
					// command; executing it on the command stack also makes the change undoable.
					RecordingCommand command = new RecordingCommand(domain) {
						@Override
						protected void doExecute() {
							EAttribute theEAttribute = TuxPackage.eINSTANCE.getReceiveNotification_EventSchema();
							receiveNotification.eSet(theEAttribute, schemaLocation);
						}
					};
					domain.getCommandStack().execute(command);
				}
			}
		});
	   } // Event Schema textbox
		return container;
	}

	@Override
	protected Class<?> getModelClass() {
		return ReceiveNotification.class;
	}

}
