/*
 * Builds the general property page for the wait-for-event activity and ties each control to an
 * attribute of the WaitForEvent input model. doCreateControl lays out a two-column composite of
 * labelled rows: a shared-resource connection picker, a filter text box and six checkboxes
 * choosing which kinds of change to listen for. Each text box and checkbox is wrapped in an
 * attribute binding field. initBindings binds those wrappers rather than the raw widgets, so it
 * must run after doCreateControl has set every field.
 */
package com.tibco.bw.palette.mongodb.design.waitforevent;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * General settings page.
 */
public class WaitForEventGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Names the shared resource type that the connection property field offers. It is passed to
	 * createPropertyField as the type the field accepts.
	 */
	public static final QName	SHARED_RESOURCE_QNAME	= new QName("http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");

	/**
	 * Holds the chosen connection reference and is bound to the connection attribute of the
	 * connection base class.
	 */
	private PropertyField mongoDBConnection;
	
	private Text	filter;
	/**
	 * Each raw widget in this block is kept only to be handed to its wrapping attribute binding
	 * field, and the model is bound to that wrapper.
	 */
	private AttributeBindingField filterABF;

	private AttributeBindingField listenInsertABF;
	private Button	listenInsert;

	private AttributeBindingField listenRemoveABF;
	private Button	listenRemove;

	private AttributeBindingField listenUpdateABF;
	private Button	listenUpdate;

	private Button	listenDrop;	
	private AttributeBindingField listenDropABF;

	private Button	listenRename;
	private AttributeBindingField listenRenameABF;

	private Button	listenDropDB;
	private AttributeBindingField listenDropDBABF;

	protected Class<?> getModelClass() {
		return WaitForEvent.class;
	}

	@Override
	protected void initBindings() {

		// The connection uses a property-specific bind with an explicit target-to-model update
		// strategy from the factory and null for the other direction, unlike the plain attribute
		// bindings that follow.
		getBindingManager().bind(mongoDBConnection, MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION, getInput(), BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);

		// The filter and all six listen flags are attributes of the event base class rather than
		// literals declared for WaitForEvent itself.
		getBindingManager().bind(filterABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__FILTER);
		getBindingManager().bind(listenInsertABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_INSERT);
		getBindingManager().bind(listenRemoveABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_REMOVE);
		getBindingManager().bind(listenUpdateABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_UPDATE);
		getBindingManager().bind(listenDropABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_DROP);
		getBindingManager().bind(listenRenameABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_RENAME);
		getBindingManager().bind(listenDropDBABF, getInput(), MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_DROP_DB);
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Created with two columns; each row below starts with a label followed by the field for
		// that setting.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		// Only the connection label passes true as the last flag; every other label passes false.
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_FILLTER, false);
		filter = BWFieldFactory.getInstance().createTextBox(parent);
		// The filter wrapper is typed as a string primitive, while each checkbox wrapper below is
		// typed as a boolean primitive; every wrapper passes true as the last argument.
		filterABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, filter, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_INSERT, false);
		listenInsert = BWFieldFactory.getInstance().createCheckBox(parent);
		listenInsertABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenInsert, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_REMOVE, false);
		listenRemove = BWFieldFactory.getInstance().createCheckBox(parent);
		listenRemoveABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenRemove, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_UPDATE, false);
		listenUpdate = BWFieldFactory.getInstance().createCheckBox(parent);
		listenUpdateABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenUpdate, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_DROP, false);
		listenDrop = BWFieldFactory.getInstance().createCheckBox(parent);
		listenDropABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenDrop, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_RENAME, false);
		listenRename = BWFieldFactory.getInstance().createCheckBox(parent);
		listenRenameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenRename, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_DROPDB, false);
		listenDropDB = BWFieldFactory.getInstance().createCheckBox(parent);
		listenDropDBABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenDropDB, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		// Returns the composite for the framework to host; the fields assigned above are read
		// afterwards by initBindings.
		return parent;
	}

}
