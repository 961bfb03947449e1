/*
 * Builds and binds the Create Table activity's advanced property section, a two-column form with
 * one labelled long-integer field for read capacity units and one for write capacity units.
 * doCreateControl must run before initBindings, because the bindings use the binding fields it
 * creates and would otherwise receive null.
 */
package com.tibco.bw.palette.dynamodb.design.createtable;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.dynamodb.model.dynamodb.CreateTable;
import com.tibco.bw.palette.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.bw.palette.dynamodb.model.utils.Messages;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CreateTableAdvancedSection extends AbstractBWTransactionalSection{

	private Text readCapacityUnits,WriteCapacityUnits;
	private AttributeBindingField readCapacityUnitsABF,WriteCapacityUnitsABF;
	
	@Override
	protected Class<?> getModelClass() {
	
		return CreateTable.class;
	}

	@Override
	protected void initBindings() {
		// Binds the binding field that wraps each text box, rather than the text box itself, to
		// the matching CreateTable capacity feature.
		getBindingManager().bind(readCapacityUnitsABF,getInput(), DynamodbPackage.Literals.CREATE_TABLE__READ_CAPACITY_UNITS);	
		getBindingManager().bind(WriteCapacityUnitsABF,getInput(), DynamodbPackage.Literals.CREATE_TABLE__WRITE_CAPACITY_UNITS);
    }
	
	@Override
	protected Composite doCreateControl(Composite root) {
		
		// Two columns, so each label sits to the left of its field on the same row.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent,Messages.READ_CAPACITY_UNITS, true);
		
		readCapacityUnits = BWFieldFactory.getInstance().createLongIntegerTextField(parent, 0x800);
		// The binding field wraps the text box with the long primitive property type, which
		// matches the long-integer text field beneath it.
		readCapacityUnitsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, readCapacityUnits, PropertyTypeQnameConstants.LONG_PRIMITIVE, true);
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.WRITE_CAPACITY_UNITS, true);
		WriteCapacityUnits = BWFieldFactory.getInstance().createLongIntegerTextField(parent, 0x800);
		WriteCapacityUnitsABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, WriteCapacityUnits, PropertyTypeQnameConstants.LONG_PRIMITIVE, true);
	return parent;	
	}

}
