/*
 * Builds the advanced property page for a Snowflake query activity. The page has database and
 * schema text boxes and an empty-string-as-null check box, each wrapped in an attribute binding
 * field. initBindings ties those binding fields to the matching attributes of the section's input,
 * and getModelClass declares SnowflakeQuery as the model type.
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

@SuppressWarnings("restriction")
public class QueryAdvancedSection extends AbstractBWTransactionalSection {

	/**
	 * These binding fields, not the raw Text widgets, are what initBindings binds; the Text fields
	 * are only the controls they wrap.
	 */
	private AttributeBindingField runtimeDatabaseABF;
	private AttributeBindingField runtimeSchemaABF;
	private Text runtimeDatabaseText;
	private Text runtimeSchemaText;

	private Button emptyStringAsNULLCheckBox;
	private AttributeBindingField emptyStringAsNULLCheckBoxABF;

	@Override
	protected void initBindings() {
		getBindingManager().bind(this.runtimeDatabaseABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__DATABASE);
		getBindingManager().bind(this.runtimeSchemaABF, getInput(),
				SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__SCHEMA);
		getBindingManager().bind(this.emptyStringAsNULLCheckBoxABF, getInput(), SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL);
	}
	
	@Override
	protected void postInitBindings() {
        // Runs the same three bind calls a second time once the initial binding pass has finished.
        initBindings();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		Composite composite = factory.createComposite(root, 2);

        // Database
        factory.createLabel(composite, Messages.DATABASE, false);
        this.runtimeDatabaseText = factory.createTextBox(composite);
        // The string primitive type makes the database value bind as a plain string attribute; the
        // schema field below uses the same type.
        this.runtimeDatabaseABF = factory.createAttributeBindingField(composite, this.runtimeDatabaseText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        // Schema
        factory.createLabel(composite, Messages.SCHEMA, false);
        this.runtimeSchemaText = factory.createTextBox(composite);
        this.runtimeSchemaABF = factory.createAttributeBindingField(composite, this.runtimeSchemaText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

        //  Empty String as Null Value
        factory.createLabel(composite, Messages.EMPTY_STRING_AS_NULL,false);
        emptyStringAsNULLCheckBox = factory.createCheckBox(composite);
        // Typed as a boolean primitive, so the check box state maps to the boolean
        // empty-string-as-null attribute rather than to a string.
        emptyStringAsNULLCheckBoxABF = factory.createAttributeBindingField(composite, emptyStringAsNULLCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,
				true);
		return composite;
	}

	@Override
	protected Class<?> getModelClass() {
		return SnowflakeQuery.class;
	}
	
}
