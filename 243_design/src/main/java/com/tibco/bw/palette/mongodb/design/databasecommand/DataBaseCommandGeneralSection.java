/*
 * Builds the property-sheet section for the database command activity: a two-column panel with a
 * shared-connection property field and a read-preference combo wrapped in an attribute-binding
 * field. It then binds those controls to the activity model. `initBindings` uses the fields that
 * `doCreateControl` assigns, so the controls must exist before the bindings are made, or the
 * bindings would receive null fields.
 */
package com.tibco.bw.palette.mongodb.design.databasecommand;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.palette.mongodb.model.utils.ReadPreferenceWrapper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class DataBaseCommandGeneralSection extends AbstractBWTransactionalSection {

	private AttributeBindingField readPreferenceABF;
	private CustomComboViewer readPreference;
	private PropertyField mongoDBConnection;
	/**
	 * Shared resource type accepted by the connection property field created below.
	 */
	public static final QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");

	
	public DataBaseCommandGeneralSection() {
		super();
	}

	@Override
	protected Class<?> getModelClass() {
		return DataBaseCommand.class;
	}

	@Override
	protected void initBindings() {
		// The connection field writes into the `MongoDBConnection` feature inherited through the
		// connection base class, using the BW factory's property target-to-model update strategy.
		getBindingManager().bind(mongoDBConnection, MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION, 
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The binding field and the combo it wraps are both bound to the same `READ_PREFERENCE`
		// feature.
		getBindingManager().bind(readPreferenceABF, getInput(),MongodbPackage.Literals.DATA_BASE_COMMAND__READ_PREFERENCE);
		getBindingManager().bindCustomViewer(readPreference,getInput(),MongodbPackage.Literals.DATA_BASE_COMMAND__READ_PREFERENCE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);


	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		
		// The 2 gives the label column and the field column, so each label is followed by its
		// field on the same row.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField ( parent,  "Property", SHARED_RESOURCE_QNAME );

		//Read Preference
		BWFieldFactory.getInstance().createLabel(parent, Messages.READBASECLASS_READPREFERENCE, false);
		readPreference = BWFieldFactory.getInstance().createComboViewer(parent);
		readPreference.setContentProvider(new ArrayContentProvider());
		// The combo's choices are the display names supplied by `ReadPreferenceWrapper`, so the
		// model stores one of those strings.
		readPreference.setInput(ReadPreferenceWrapper.getDisplayNames());
		// Wraps the combo's existing control with the string primitive type, which is why the
		// combo must be created first.
		readPreferenceABF = BWFieldFactory.getInstance().createAttributeBindingField ( parent, 
				readPreference.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true );

		
		return parent;
	}


}
