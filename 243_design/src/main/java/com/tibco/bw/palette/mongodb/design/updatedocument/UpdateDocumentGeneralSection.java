/*
 * Builds the General property tab for the update-document activity and ties its controls to an
 * UpdateDocument model object. doCreateControl creates a label and a control for each of four
 * settings: the connection, the collection name, the write concern and continue-on-error. It
 * stores each widget and its attribute binding field in the fields below. initBindings then binds
 * those fields to features of getInput(). It reads fields that are set only in doCreateControl, so
 * that method must have run first, or every field is still null.
 */
package com.tibco.bw.palette.mongodb.design.updatedocument;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.palette.mongodb.model.utils.WriteConcernWrapper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class UpdateDocumentGeneralSection extends AbstractBWTransactionalSection{
	/**
	 * Qualified name of the MongoDB connection shared resource. It is passed when the connection
	 * property field is created. WaitForEventGeneralSection declares the same value.
	 */
	final public static QName SHARED_RESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");
	private PropertyField mongoDBConnection;
	private Text collectionName;
	/**
	 * Each ABF field wraps the control declared beside it, and bindings target the wrapper rather
	 * than the bare widget. The write concern is the exception: both its wrapper and its combo
	 * viewer are bound.
	 */
	private AttributeBindingField collectionNameABF;
	private AttributeBindingField writeConcernABF;
	private CustomComboViewer writeConcern;
	private AttributeBindingField continueOnErrorABF;
	private Button continueOnError;
	
	@Override
	protected Class<?> getModelClass() {
		return UpdateDocument.class;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(collectionNameABF, getInput(),
				MongodbPackage.Literals.WRITE_BASE_CLASS__COLLECTION_NAME);
		getBindingManager().bind(writeConcernABF, getInput(),
				MongodbPackage.Literals.WRITE_BASE_CLASS__WRITE_CONCERN);
		// The viewer is bound to the same WRITE_CONCERN feature as writeConcernABF, so two
		// bindings target one attribute. This one passes the property target-to-model strategy and
		// null for the second strategy.
		getBindingManager().bindCustomViewer(writeConcern, getInput(),
				MongodbPackage.Literals.WRITE_BASE_CLASS__WRITE_CONCERN,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bind(continueOnErrorABF, getInput(),
				MongodbPackage.Literals.WRITE_BASE_CLASS__CONTINUE_ON_ERROR);
		// The connection binding lists the feature before the input, unlike the ABF bindings
		// above.
		getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION,
				getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		   Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);    
		   BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		   mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME);
		   BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_COLLECTIONNAME, false);
		   collectionName = BWFieldFactory.getInstance().createTextBox(parent);
		   collectionNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, collectionName, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		   BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_WRITECONCERN, false);
		   writeConcern = BWFieldFactory.getInstance().createComboViewer(parent);
		   // JFace requires a content provider before setInput. ArrayContentProvider makes each
		   // display name from WriteConcernWrapper one combo item.
		   writeConcern.setContentProvider(new ArrayContentProvider());
		   writeConcern.setInput(WriteConcernWrapper.getDisplayNames());
		   // The wrapper is built around the combo's underlying control rather than the viewer,
		   // and is typed as a string.
		   writeConcernABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, writeConcern.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		   BWFieldFactory.getInstance().createLabel(parent,Messages.WRITEBASECLASS_CONTINUEONERROR, false);
		   continueOnError = BWFieldFactory.getInstance().createCheckBox(parent);
		   continueOnErrorABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,continueOnError, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
		   return parent;
	}
}
