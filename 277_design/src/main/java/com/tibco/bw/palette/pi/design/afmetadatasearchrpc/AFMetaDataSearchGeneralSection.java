/*
 * Builds the General property tab for the AF metadata search activity, a two-column grid with a PI
 * server connection property field, an operation combo filled from a constant list, and a Get
 * Attributes checkbox with its label. doCreateControl must run first, because initBindings reads
 * the widget fields it creates and binds each one to its feature on the input model. The Get
 * Attributes controls are visible only while the operation is "searchElements". initBindings sets
 * that visibility once from the saved model, and the combo listener sets it again on each user
 * selection. A listener on the property field's button looks up the chosen connection's server
 * type and shows an error dialog when it is one of the Data Archive types.
 */
package com.tibco.bw.palette.pi.design.afmetadatasearchrpc;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.design.schema.Constants;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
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

public class AFMetaDataSearchGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Type of shared resource the server connection field offers, passed to createPropertyField
	 * below.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/pi", "PIServerConnection"); //$NON-NLS-N$
	private PropertyField serverConnection;
	private CustomComboViewer operation;
	private Button getAttributesCheckBox;
	private Label getAttributesLbl;

	/**
	 * Binds the three widgets to their AFMetaDataSearchRpc features through the binding manager,
	 * then sets the starting visibility of the Get Attributes controls from the stored operation.
	 */
	@Override
	protected void initBindings() {

		/*
		 * SERVER CONNECTION
		 */
		getBindingManager().bind(serverConnection,
				PiPackage.Literals.AF_META_DATA_SEARCH_RPC__SERVER_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		/*
		 * OPERATION
		 */
		
		getBindingManager().bindCustomViewer(operation, getInput(),
				PiPackage.Literals.AF_META_DATA_SEARCH_RPC__OPERATION,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		
		/*
		 * GET ATTRIBUTES
		 */
		
		
		
		getBindingManager().bind(getAttributesCheckBox, getInput(),
				PiPackage.Literals.AF_META_DATA_SEARCH_RPC__IS_GET_ATTRIBUTES_ENABLED);
		
		// The cast relies on the input being the type returned by getModelClass. This block is
		// needed because the combo listener reacts only to user selections, so a reopened activity
		// with a saved operation other than "searchElements" would otherwise keep both controls
		// visible.
		AFMetaDataSearchRpc config=(AFMetaDataSearchRpc)getInput();
		// With the literal on the left, a null operation hides the controls instead of throwing.
		if("searchElements".equals(config.getOperation())){
			getAttributesCheckBox.setVisible(true);
			getAttributesLbl.setVisible(true);
		}else{
			getAttributesCheckBox.setVisible(false);
			getAttributesLbl.setVisible(false);
		}
		
		
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		final Composite parent = BWFieldFactory.getInstance().createComposite(
				root, 2);

		/*
		 * SERVER CONNNECTION
		 */

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.AFMETADATASEARCHRPC_SERVERCONNECTION, true);
		serverConnection = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", SHAREDRESOURCE_QNAME); //$NON-NLS-1$		
		// Prefix used for names of new process properties created from this field.
		serverConnection.setDefaultPropertyPrefix("piaf"); //$NON-NLS-1$
		
		// Only PI AF server is supported.
		
	
		Button button = (Button) serverConnection.getChildren()[4];
		// The listener goes on the fifth child of the property field, cast to Button. It only
		// warns the user and does not change the model value.
		button.addSelectionListener(new SelectionAdapter() {
		
			@Override
			public void widgetSelected(SelectionEvent event) {

				// Resolves a chain of lookups: the model stores a process property name, that
				// property's default value names a shared resource, and the resource's
				// configuration is the PI connection. If either lookup finds nothing, the handler
				// returns with no message.
				String connection = ((AFMetaDataSearchRpc) getInput()).getServerConnection();			
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connection);			
				if (property == null) {
					return;
				}
				String value = property.getDefaultValue();				
				NamedResource nr =  (NamedResource)ModelHelper.INSTANCE.getNamedResource(getInput(),value);
				if (nr == null) {
					return;
				}
				PIServerConnection conn =(PIServerConnection)  nr.getConfiguration();			
				Shell sh = parent.getShell();
				
				// Only these two exact server types are rejected. Any other value, such as "PI AF
				// Server", passes with no dialog.
				if((conn.getServerType().equals("PI Data Archive"))||(conn.getServerType().equals("PI Data Archive and PI AF Server")))
				{				
					

					MessageBox errordialog = new MessageBox(sh,
							SWT.ICON_ERROR | SWT.OK);
					errordialog.setText("Error");
					errordialog.setMessage("The selected shared resource has server type '" + conn.getServerType()
							+ "'. " + "Supported server type for this activity is 'PI AF Server'.");
					errordialog.open();

				}
			}	

		});	
		
		/*
		 * Operation
		 */
		
		BWFieldFactory.getInstance().createLabel(parent,
			Messages.AFMETADATASEARCHRPC_OPERATION, true);
		// Operation combo with the style bits as given; its value is bound in initBindings through
		// bindCustomViewer.
		operation =BWFieldFactory.getInstance().createComboViewer(parent, 8 | 2048);	
		operation.setContentProvider(new ArrayContentProvider());
		// ArrayContentProvider turns each element of the constant array into one combo entry.
		operation.setInput(Constants.AF_META_DATA_SEARCH_OPERATION_MODE);
		
		
		//Get Attributes
		
		getAttributesLbl = BWFieldFactory.getInstance().createLabel(
				parent, "Get Attributes", true);
		
		getAttributesCheckBox = BWFieldFactory.getInstance()
				.createCheckBox(parent);
		
		
		// Compares the combo's displayed text with the same literal that initBindings checks on
		// the model, which keeps the two visibility rules in step.
		operation.getControl().addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(operation.getControl().getText().equals("searchElements")){
					getAttributesLbl.setVisible(true);
					getAttributesCheckBox.setVisible(true);
				}
				else{
					getAttributesLbl.setVisible(false);
					getAttributesCheckBox.setVisible(false);
				}
			}
		});

		
				return parent;		
	}

	/**
	 * Tells the base section which model type getInput returns.
	 */
	@Override
	protected Class<?> getModelClass() {
		return AFMetaDataSearchRpc.class;
	}

}
