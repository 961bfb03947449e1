/*
 * Builds the General property tab for the AF event frame search activity and binds its three
 * widgets to the AFEventFrameSearch model object. doCreateControl creates the connection field and
 * the operation and search mode combos, whose fixed choices come from Constants. initBindings
 * later binds those stored widgets to model attributes, so it depends on the controls already
 * existing. A selection listener on the connection field resolves the chosen shared resource. It
 * shows an error dialog when the server type is one of two rejected values.
 */
package com.tibco.bw.palette.pi.design.afeventframesearch;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.design.schema.Constants;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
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
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * General information for AF Event Frame Search Activity.
 *
 */
public class AFEventFrameSearchGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Shared-resource type used both for this tab's connection field and by
	 * AFEventFrameSearchModelHelper when it finds or creates a default connection property.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/pi",
			"PIServerConnection");
	private PropertyField serverConnection;
	private CustomComboViewer operation;
	private CustomComboViewer searchModeComboViewer;

	@Override
	protected void initBindings() {

		// Each binding copies widget changes into the named model attribute through the
		// framework's property update strategy.
		getBindingManager().bind(serverConnection, PiPackage.Literals.AF_EVENT_FRAME_SEARCH__SERVER_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bindCustomViewer(operation, getInput(), PiPackage.Literals.AF_EVENT_FRAME_SEARCH__OPERATION,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bindCustomViewer(searchModeComboViewer, getInput(),
				PiPackage.Literals.AF_EVENT_FRAME_SEARCH__SEARCH_MODE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.AFEVENTFRAMESEARCH_SERVERCONNECTION, true);
		serverConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				SHAREDRESOURCE_QNAME);

		serverConnection.setDefaultPropertyPrefix("piaf");
		// Takes the fifth child of the property field as a Button, and the cast throws
		// ClassCastException if the field's layout differs.
		Button button = (Button) serverConnection.getChildren()[4];
		/**
		 * Warns the user when the selected shared resource has an unsupported server type.
		 */
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent event) {
				// Resolves the property name to its process property, then its shared-resource
				// reference, then the named resource, and stops silently if a step yields null.
				String connection = ((AFEventFrameSearch) getInput()).getServerConnection();
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connection);
				if (property == null) {
					return;
				}
				String value = property.getDefaultValue(); // default value - like sr://MyHTTPConnection
				NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), value);
				if (nr == null) {
					return;
				}
				// The named resource's configuration is cast to PIServerConnection, matching the
				// field's shared-resource type.
				PIServerConnection conn = (PIServerConnection) nr.getConfiguration();
				Shell sh = ((Button) event.widget).getShell();
				// Only these two values are rejected, so "PI AF Server" and any other server type
				// pass without a dialog, unlike the stricter check in the attribute values
				// section.
				if (conn.getServerType().equals("PI Data Archive")
						|| conn.getServerType().equals("PI Data Archive and PI AF Server")) {
					// The error is informational only, and the selected connection stays in the
					// model.
					MessageBox errordialog = new MessageBox(sh, SWT.ICON_ERROR | SWT.OK);
					errordialog.setText("Error");
					errordialog.setMessage(
							"The selected shared resource has server type '" + conn.getServerType() + "'. " +
							"Supported server type for this activity is 'PI AF Server'.");
					errordialog.open();
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(parent, Messages.AFEVENTFRAMESEARCH_OPERATION, true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent, SWT.BORDER | SWT.READ_ONLY);
		operation.setContentProvider(new ArrayContentProvider());
		// Operation choices are the fixed array from Constants, displayed as given by
		// ArrayContentProvider.
		operation.setInput(Constants.SEARCH_EVENT_FRAME_OPERATION_MODE);

		BWFieldFactory.getInstance().createLabel(parent, Messages.AFEVENTFRAMESEARCH_SEARCHMODE, true);
		searchModeComboViewer = BWFieldFactory.getInstance().createComboViewer(parent, SWT.BORDER | SWT.READ_ONLY);
		searchModeComboViewer.setContentProvider(new ArrayContentProvider());
		// Search mode choices come from a separate Constants array, and the selected value is
		// bound to the model's searchMode attribute.
		searchModeComboViewer.setInput(Constants.SEARCH_EVENT_FRAME_MODE);

		return parent;

	}

	@Override
	protected Class<?> getModelClass() {
		// The framework uses this type for getInput(), which the listener above casts to
		// AFEventFrameSearch.
		return AFEventFrameSearch.class;
	}

}
