/*
 * Adds Delete Entity's two settings to the shared entity tab: doCreateControl builds the inherited
 * controls, appends a Use Property row and a Property Name row with a Select Property button to
 * parentComposite, and only then adds the inherited buttons. initBindings binds the inherited
 * fields and then ties the two new widgets to their DeleteEntity features, so it depends on
 * doCreateControl having run first.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.deleteentity;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestEntityGeneralSection;
import com.tibco.bw.palette.dynamicscrmrest.design.business.AttributeDeleteAdapter;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * General tab of Delete Entity: the shared connection and entity fields and buttons (the entity's text does not enable
 * Build Schema), then Use Property and the property whose value is deleted instead of the record, which Fetch Entity
 * clears and whose button picks one of the entity's attributes.
 */
public class DeleteEntityGeneralSection extends DynamicsCRMRestEntityGeneralSection {

	/**
	 * Assigned in doCreateControl and null until then.
	 */
	private Button btnUseProperty;

	@Override
	protected Class<?> getModelClass() {
		return DeleteEntity.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
		getBindingManager().bind(btnUseProperty, getInput(), DynamicscrmrestPackage.Literals.DELETE_ENTITY__USE_PROPERTY);
		// dynamicscrmRestPropertyname is an inherited field; this section's doCreateControl sets
		// it to its own text box.
		getBindingManager().bind(dynamicscrmRestPropertyname, getInput(),
				DynamicscrmrestPackage.Literals.DELETE_ENTITY__DYNAMICSCRM_REST_PROPERTY_NAME);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		super.doCreateControl(root);
		BWFieldFactory factory = BWFieldFactory.getInstance();
		factory.createLabel(parentComposite, "Use Property", false);
		btnUseProperty = factory.createCheckBox(parentComposite);
		GridData checkBoxData = new GridData();
		// If each label takes one column, both new rows span 20 columns: 1 + 19 here and 1 + 17 +
		// 2 below. Changing one span means changing the others to keep the rows aligned.
		checkBoxData.horizontalSpan = 19;
		btnUseProperty.setLayoutData(checkBoxData);

		factory.createLabel(parentComposite, "Property Name", false);
		dynamicscrmRestPropertyname = factory.createTextBox(parentComposite);
		GridData propertyData = new GridData(GridData.FILL_HORIZONTAL);
		propertyData.horizontalSpan = 17;
		propertyData.horizontalIndent = 6;
		dynamicscrmRestPropertyname.setLayoutData(propertyData);
		Button selectProperty = new Button(parentComposite, SWT.PUSH);
		GridData selectData = new GridData();
		selectData.horizontalSpan = 2;
		selectProperty.setLayoutData(selectData);
		selectProperty.setText("Select Property");
		selectProperty.setToolTipText("Clicking the button to select an attribute of the entity");
		// The listener receives the shell of root, this section and the property text box.
		selectProperty.addSelectionListener(new AttributeDeleteAdapter(root.getShell(), this, null, dynamicscrmRestPropertyname));

		// Called after the new rows, so whatever it adds comes after them in the grid's creation
		// order.
		super.doCreateButtons(root);
		return root;
	}
}
