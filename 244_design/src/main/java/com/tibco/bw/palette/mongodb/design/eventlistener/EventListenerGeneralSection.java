/*
 * Builds a property section that edits an EventListener model and ties each widget to one of its
 * features. doCreateControl fills a two-column composite with a shared-resource picker for the
 * MongoDB connection, a filter text box and six checkboxes choosing which change kinds to listen
 * for, each of the last seven wrapped in an AttributeBindingField. initBindings then binds those
 * fields to the section input, so it depends on doCreateControl having assigned them first.
 */
package com.tibco.bw.palette.mongodb.design.eventlistener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.utils.Messages;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class EventListenerGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Qualified name of the shared-resource type handed to the connection property field in
	 * doCreateControl.
	 */
	public static final QName SHARED_RESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/mongodb", //$NON-NLS-1$
			"MongoDBConnection"); //$NON-NLS-1$
	
	/**
	 * Connection picker; it is bound through a property-specific update strategy rather than as an
	 * attribute binding.
	 */
	private PropertyField mongoDBConnection;
	
	private Text filter;
	/**
	 * Each ABF field wraps the widget declared beside it, and the bindings go through these
	 * wrappers, not the raw Text and Button fields.
	 */
	private AttributeBindingField filterABF;
	private AttributeBindingField listenInsertABF;
	private Button listenInsert;
	private AttributeBindingField listenRemoveABF;
	private Button listenRemove;
	private AttributeBindingField listenUpdateABF;
	private Button listenUpdate;
	private Button listenDrop;
	private AttributeBindingField listenDropABF;
	private Button listenRename;
	private AttributeBindingField listenRenameABF;
	private Button listenDropDB;
	private AttributeBindingField listenDropDBABF;

	@Override
	protected Class<?> getModelClass() {
		return EventListener.class;
	}
	
	@Override
	protected void initBindings() {
		// Values picked in the property field reach the connection feature through the factory's
		// target-to-model strategy; the model-to-target strategy is null.
		getBindingManager().bind(mongoDBConnection, MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// The remaining features belong to the event base class, so each uses the three-argument
		// bind that ties one wrapper to one feature of the input.
		getBindingManager().bind(filterABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__FILTER);
		getBindingManager().bind(listenInsertABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_INSERT);
		getBindingManager().bind(listenRemoveABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_REMOVE);
		getBindingManager().bind(listenUpdateABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_UPDATE);
		getBindingManager().bind(listenDropABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_DROP);
		getBindingManager().bind(listenRenameABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_RENAME);
		getBindingManager().bind(listenDropDBABF, getInput(),  MongodbPackage.Literals.EVENT_BASE_CLASS__LISTEN_DROP_DB);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Each row's label is created before its control, so the order of the calls below fixes
		// the on-screen order of the rows.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME); //$NON-NLS-1$


		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_FILLTER, false);
		filter = BWFieldFactory.getInstance().createTextBox(parent);
		// The wrapper receives the Text, so the text box must be created first; the filter value
		// is typed as a string.
		filterABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, filter,  PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_INSERT, false);
		listenInsert = BWFieldFactory.getInstance().createCheckBox(parent);
		// Checkbox wrappers are typed as boolean; each of the six listen flags repeats this label,
		// checkbox, wrapper sequence.
		listenInsertABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenInsert,  PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_REMOVE, false);
		listenRemove = BWFieldFactory.getInstance().createCheckBox(parent);
		listenRemoveABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenRemove,  PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_UPDATE, false);
		listenUpdate = BWFieldFactory.getInstance().createCheckBox(parent);
		listenUpdateABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenUpdate,  PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_DROP, false);
		listenDrop = BWFieldFactory.getInstance().createCheckBox(parent);
		listenDropABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenDrop,  PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_RENAME, false);
		listenRename = BWFieldFactory.getInstance().createCheckBox(parent);
		listenRenameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenRename,  PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.EVENT_SOURCE_LISTEN_DROPDB, false);
		listenDropDB = BWFieldFactory.getInstance().createCheckBox(parent);
		listenDropDBABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, listenDropDB,  PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		
		return parent;
	}

}
