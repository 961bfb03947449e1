/*
 * Builds the general property page for the tag definition activity. doCreateControl lays out a
 * two-column form with a server connection property field and an operation combo offering create
 * and modify. initBindings then ties both widgets to the edited JDBCTagDefinition. Because the
 * bindings use the widgets stored in fields, the controls must exist before the bindings are made.
 */
package com.tibco.bw.palette.pijdbc.design.jdbctagdefinitionrpc;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;
import com.tibco.bw.sharedresource.pijdbc.model.helper.PijdbcConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class JdbcTagDefinitionRpcGeneralSection extends AbstractBWTransactionalSection {
	private PropertyField serverConnection;
	private JDBCTagDefinition model;
	private Label operationLbl;
	private CustomComboViewer operation;

	@Override
	protected void initBindings() {
		// getInput is the JDBCTagDefinition being edited. serverConnection and operation are null
		// until doCreateControl has run.
		model = (JDBCTagDefinition) getInput();
		// The target-to-model strategy writes the selected shared resource property into the
		// model's server connection feature.
		getBindingManager().bind(this.serverConnection, PijdbcPackage.Literals.JDBC_TAG_DEFINITION__SERVER_CON,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(this.operation, getInput(),
				PijdbcPackage.Literals.JDBC_TAG_DEFINITION__OPERATION);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns place each label beside its control.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, "Server Connection", true);
		serverConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				PijdbcConstants.PIAPI_QNAME);
		serverConnection.setDefaultPropertyPrefix("pijdbc");

		operationLbl = BWFieldFactory.getInstance().createLabel(parent, "Operation", true);
		this.operation = BWFieldFactory.getInstance().createComboViewer(parent);
		this.operation.setContentProvider(new ArrayContentProvider());
		// These two strings are the operation values that the tag definition schema classes
		// compare against create.
		this.operation.setInput(new String[] { "create", "modify" });

		// This shows create in the combo until the binding shows the model's stored operation.
		this.operation.getControl().setText("create");

		operationLbl.setVisible(true);
		operation.getControl().setVisible(true);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return JDBCTagDefinition.class;
	}
}
