/*
 * Property section for the Assets Hierarchy activity. It builds a two-column form holding a server
 * connection property field, an operation combo and a Get Attributes checkbox. doCreateControl
 * creates these widgets, and initBindings, which uses them, binds each to the
 * JDBCAFAssetsHierarchy model. The checkbox and its label are shown only while the operation is
 * searchElements: this is decided from the saved model value at bind time, and again from the
 * combo text on each selection.
 */
package com.tibco.bw.palette.pijdbc.design.jdbcafassetshierarchy;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;
import com.tibco.bw.sharedresource.pijdbc.model.helper.PijdbcConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class JDBCAFAssetsHierarchyGeneralSection extends
		AbstractBWTransactionalSection {

	private PropertyField serverConnection;
	private JDBCAFAssetsHierarchy model;
	private CustomComboViewer operation;
	private Button getAttributesCheckBox;
	private Label operationLbl;
	private Label getAttributesLbl;

	@Override
	protected void initBindings() {
		model = (JDBCAFAssetsHierarchy) getInput();
		// The property field writes to the model through the factory's property-to-model update
		// strategy.
		getBindingManager().bind(
				serverConnection,
				PijdbcPackage.Literals.JDBCAF_ASSETS_HIERARCHY__SERVER_CON,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		

		// The combo is bound directly to the model's operation string.
		getBindingManager().bindCustomViewer(operation, getInput(),
				PijdbcPackage.Literals.JDBCAF_ASSETS_HIERARCHY__OPERATION);

		getBindingManager().bind(
				getAttributesCheckBox,
				getInput(),
				PijdbcPackage.Literals.JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED);

		// Expects the model's operation to be non-null, since equals is called on it.
		if (model.getOperation().equals("searchElements")) {
			getAttributesCheckBox.setVisible(true);
			getAttributesLbl.setVisible(true);
		} else {
			getAttributesCheckBox.setVisible(false);
			getAttributesLbl.setVisible(false);
		}

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance()
				.createLabel(parent, "Server Connection", true);

		serverConnection = BWFieldFactory.getInstance().createPropertyField(
				parent, "Property", PijdbcConstants.PIAPI_QNAME);
		// New property names in this field use the "pijdbc" prefix by default.
		serverConnection.setDefaultPropertyPrefix("pijdbc");

		operationLbl = BWFieldFactory.getInstance().createLabel(parent,
				"Operation", true);
		operation = BWFieldFactory.getInstance().createComboViewer(parent);

		operation.setContentProvider(new ArrayContentProvider());
		// Only these two literals are offered. searchElements is shown until the bindings apply
		// the model's value.
		operation.setInput(new String[] { "searchElements", "searchAttributes" });
		operation.getControl().setText("searchElements");

		operationLbl.setVisible(true);
		operation.getControl().setVisible(true);

		getAttributesLbl = BWFieldFactory.getInstance().createLabel(parent,
				"Get Attributes", true);
		getAttributesCheckBox = BWFieldFactory.getInstance().createCheckBox(
				parent);

		// Repeats the visibility rule from initBindings for user changes, comparing the combo's
		// text rather than its selection.
		operation.getControl().addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				if (operation.getControl().getText().equals("searchElements")) {

					getAttributesLbl.setVisible(true);
					getAttributesCheckBox.setVisible(true);
				} else {
					getAttributesLbl.setVisible(false);
					getAttributesCheckBox.setVisible(false);
				}

			}

		});

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return JDBCAFAssetsHierarchy.class;
	}

}
