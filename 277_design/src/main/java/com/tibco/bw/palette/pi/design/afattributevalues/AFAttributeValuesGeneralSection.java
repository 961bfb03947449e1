/*
 * Builds the General property tab for the AF attribute values activity and binds its widgets to
 * the activity's AFAttributeValues model object. doCreateControl creates the widgets and stores
 * them in fields, and initBindings then binds those fields, so the controls must exist before
 * binding runs. The Value Type label and combo are shown only while the operation is
 * "getAttributeValues". This is checked once when bindings are set up and again whenever the
 * operation combo changes. A selection listener on the connection field looks up the chosen shared
 * resource and shows an error dialog if its server type is not "PI AF Server".
 */
package com.tibco.bw.palette.pi.design.afattributevalues;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.design.schema.Constants;
import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * General information for AF Attribute Values Activity.
 *
 */
public class AFAttributeValuesGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Type of shared resource that the connection property field offers, a PI server connection in
	 * the PI shared-resource namespace.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/pi",
			"PIServerConnection");
	private PropertyField serverConnection;
	private CustomComboViewer operation;
	private CustomComboViewer operationType;
	private AttributeBindingField operationTypeABF;
	/**
	 * Label for OperationType
	 */
	private Label valueTypeLbl;

	@Override
	protected void initBindings() {

		// Writes the selected process property name into the model's serverConnection attribute,
		// using the framework's property update strategy.
		getBindingManager().bind(serverConnection, PiPackage.Literals.AF_ATTRIBUTE_VALUES__SERVER_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bindCustomViewer(operation, getInput(), PiPackage.Literals.AF_ATTRIBUTE_VALUES__OPERATION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bindCustomViewer(operationType, getInput(),
				PiPackage.Literals.AF_ATTRIBUTE_VALUES__VALUE_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		//If operation is not getAttributeValues hide value type from UI
		AFAttributeValues config=(AFAttributeValues) getInput();
		// The literal comes first so a null operation, as on a new activity, falls into the else
		// branch and hides the Value Type row instead of throwing.
		if ( "getAttributeValues".equals(config.getOperation())) {
			valueTypeLbl.setVisible(true);
			operationType.getControl().setVisible(true);
		} else {
			valueTypeLbl.setVisible(false);
			operationType.getControl().setVisible(false);
		}
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.AFATTRIBUTEVALUES_SERVERCONNECTION, true);
		// The property field takes SHAREDRESOURCE_QNAME as its type, which ties the field to PI
		// server connection shared resources.
		serverConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				SHAREDRESOURCE_QNAME);

		// Names of process properties created from this field start with "piaf".
		serverConnection.setDefaultPropertyPrefix("piaf");
		// Assumes the fifth child of the property field is a Button, and a different child layout
		// makes this cast throw ClassCastException.
		Button button = (Button) serverConnection.getChildren()[4];
		/**
		 * Warns the user when the selected shared resource has an unsupported server type.
		 */
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent event) {
				// Follows the chain from property name to process property, then to its default
				// value (a shared-resource reference), then to the named resource, and returns
				// quietly if any link is missing.
				String connection = ((AFAttributeValues) getInput()).getServerConnection();
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connection);
				if (property == null) {
					return;
				}
				String value = property.getDefaultValue(); // default value - like sr://MyHTTPConnection
				NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), value);
				if (nr == null) {
					return;
				}
				// The named resource's configuration is assumed to be a PIServerConnection,
				// matching the type the field was created with.
				PIServerConnection conn = (PIServerConnection) nr.getConfiguration();
				Shell sh = ((Button) event.widget).getShell();
				//If server shared resource is not of type "PI AF Server", alert user.
				if (!conn.getServerType().equals("PI AF Server")) {
					// The dialog only informs the user, and the model keeps the selected
					// connection either way.
					MessageBox errordialog = new MessageBox(sh, SWT.ICON_ERROR | SWT.OK);
					errordialog.setText("Error");
					errordialog.setMessage(
							"The selected shared resource has server type '" + conn.getServerType() + "'. " +
							"Supported server type for this activity is 'PI AF Server'.");
					errordialog.open();
				}
			}
		});
		BWFieldFactory.getInstance().createLabel(parent, Messages.AFATTRIBUTEVALUES_OPERATION, true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent, SWT.BORDER | SWT.READ_ONLY);
		operation.setContentProvider(new ArrayContentProvider());
		operation.setInput(Constants.AFATTRIBUTE_VALUES_OPERATION_MODE);

		// The label is kept in a field so that initBindings and the operation listener can change
		// its visibility along with the combo.
		valueTypeLbl = BWFieldFactory.getInstance().createLabel(parent, "Value Type ", true);
		operationType = BWFieldFactory.getInstance().createComboViewer(parent, SWT.BORDER | SWT.READ_ONLY);
		operationType.setContentProvider(new ArrayContentProvider());
		operationType.setInput(Constants.AFATTRIBUTE_METHOD_TYPE);

		/**
		 * Show UI for Value Type only when getAttributeValues is selected.
		 */
		operation.getControl().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Reads the combo control's displayed text rather than the viewer selection, so
				// the test depends on the label matching the operation name exactly.
				if (operation.getControl().getText().equals("getAttributeValues")) {
					valueTypeLbl.setVisible(true);
					operationType.getControl().setVisible(true);
					if (operationTypeABF != null) {
						operationTypeABF.setVisible(true);
					}
				} else {
					valueTypeLbl.setVisible(false);
					operationType.getControl().setVisible(false);
					if (operationTypeABF != null) {
						operationTypeABF.setVisible(false);
					}
				}
			}
		});

		return parent;

	}

	@Override
	protected Class<?> getModelClass() {
		// Tells the framework which model type this section edits, and getInput() is cast to this
		// type above.
		return AFAttributeValues.class;
	}

}
