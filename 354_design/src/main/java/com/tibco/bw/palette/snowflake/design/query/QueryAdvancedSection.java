/*
 * Builds the advanced property page of the query activity and binds it to the activity model.
 * doCreateControl lays out a database text box, a schema text box and an empty-string-as-null
 * checkbox, each preceded by a label and wrapped in an attribute binding field. initBindings then
 * ties those three binding fields to the database, schema and empty-string-as-null features of the
 * input object. It reads the fields that doCreateControl assigns, so the controls must exist
 * before the bindings are made.
 */
package com.tibco.bw.palette.snowflake.design.query;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.snowflake.model.helper.Messages;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class QueryAdvancedSection extends AbstractBWTransactionalSection {

	private AttributeBindingField runtimeDatabaseABF;
	private AttributeBindingField runtimeSchemaABF;
	private Text runtimeDatabaseText;
	private Text runtimeSchemaText;
	private Button emptyStringAsNULLCheckBox;
	private AttributeBindingField emptyStringAsNULLCheckBoxABF;

	@Override
	protected void initBindings() {
		getBindingManager().bind(runtimeDatabaseABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__DATABASE);
		getBindingManager().bind(runtimeSchemaABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SCHEMA);
		getBindingManager().bind(emptyStringAsNULLCheckBoxABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL);

	}

	@Override
	protected void postInitBindings() {

	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		Composite parent = bwFieldFactory.createComposite(root, 2);

		bwFieldFactory.createLabel(parent, Messages.DATABASE, false);
		runtimeDatabaseText = bwFieldFactory.createTextBox(parent);
		runtimeDatabaseABF = bwFieldFactory.createAttributeBindingField(parent, runtimeDatabaseText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		bwFieldFactory.createLabel(parent, Messages.SCHEMA, false);
		runtimeSchemaText = bwFieldFactory.createTextBox(parent);
		runtimeSchemaABF = bwFieldFactory.createAttributeBindingField(parent, runtimeSchemaText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		bwFieldFactory.createLabel(parent, Messages.EMPTY_STRING_AS_NULL, false);
		emptyStringAsNULLCheckBox = bwFieldFactory.createCheckBox(parent);
		// The checkbox wrapper is created with BOOLEAN_PRIMITIVE, whereas the two text boxes use
		// STRING_PRIMITIVE.
		emptyStringAsNULLCheckBoxABF = bwFieldFactory.createAttributeBindingField(parent, emptyStringAsNULLCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		
		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return SnowflakeQuery.class;
	}

}
