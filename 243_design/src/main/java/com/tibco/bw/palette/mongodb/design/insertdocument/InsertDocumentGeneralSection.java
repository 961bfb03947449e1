/*
 * Builds the general property page for the insert document activity and switches it between a
 * collection insert and a GridFS insert. doCreateControl creates a two-column composite with the
 * connection field, collection name, write concern combo, continue-on-error checkbox and an
 * is-GridFS checkbox. initBindings binds these to the InsertDocument input and then applies the
 * model's GridFS flag. Both the checkbox listener and initBindings call setVisible, which shows
 * the collection name, write concern and continue-on-error rows only while GridFS is off.
 */
package com.tibco.bw.palette.mongodb.design.insertdocument;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.design.UIUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.palette.mongodb.model.utils.WriteConcernWrapper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class InsertDocumentGeneralSection extends AbstractBWTransactionalSection {
	
	public static final QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mongodb", "MongoDBConnection");
	
	private PropertyField mongoDBConnection;
	
	private AttributeBindingField isGridFSABF;
	private Button isGridFS;
	
	private Text collectionName;
	private AttributeBindingField collectionNameABF;
	
	private AttributeBindingField writeConcernABF;
	private CustomComboViewer writeConcern;
	
	private AttributeBindingField continueOnErrorABF;
	private Button continueOnError;
	
	
	/**
	 * These labels are kept as fields only so that setVisible can hide them together with their
	 * binding fields.
	 */
	private Label collectionNameLabel;
	private Label continueOnErrorLabel;
	private Label writeConcernLabel;
	
	
	@Override
	protected Class<?> getModelClass() {
		return InsertDocument.class;
	}
	
	protected void initBindings() {
		
		getBindingManager().bind(collectionNameABF, getInput(), MongodbPackage.Literals.WRITE_BASE_CLASS__COLLECTION_NAME);
		getBindingManager().bind(writeConcernABF, getInput(), MongodbPackage.Literals.WRITE_BASE_CLASS__WRITE_CONCERN);
		// The write concern feature is bound twice: through its attribute binding field above, and
		// here directly to the combo viewer using the factory's target-to-model update strategy.
		getBindingManager().bindCustomViewer(writeConcern, getInput(),
				MongodbPackage.Literals.WRITE_BASE_CLASS__WRITE_CONCERN, BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(continueOnErrorABF, getInput(), MongodbPackage.Literals.WRITE_BASE_CLASS__CONTINUE_ON_ERROR);
		
		
		getBindingManager().bind(isGridFSABF, getInput(), MongodbPackage.Literals.INSERT_DOCUMENT__IS_GRID_FS);
		
		getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION,
				this.getInput(), BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		
		// Runs after the bindings so the visible rows match the GridFS flag the model already
		// holds. The cast assumes the input is an InsertDocument, as getModelClass declares.
		setVisible(((InsertDocument)this.getInput()).isIsGridFS());
		
	}
	
	@Override
	protected Composite doCreateControl(Composite root) {
		// Final because the GridFS checkbox listener below re-lays out this composite.
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME);
		mongoDBConnection.setLayoutData(UIUtils.makeGridData());
		
		
		collectionNameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_COLLECTIONNAME, false);
		collectionName= BWFieldFactory.getInstance().createTextBox(parent);
		collectionNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, collectionName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		collectionNameABF.setLayoutData(UIUtils.makeGridData());
		
		writeConcernLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_WRITECONCERN, false);
		writeConcern = BWFieldFactory.getInstance().createComboViewer(parent);
		writeConcern.setContentProvider(new ArrayContentProvider());
		// The combo's choices are the display names from WriteConcernWrapper, supplied through
		// ArrayContentProvider.
		writeConcern.setInput(WriteConcernWrapper.getDisplayNames());
		// The binding field wraps the combo's SWT control rather than the viewer, and types the
		// value as a string.
		writeConcernABF =  BWFieldFactory.getInstance().createAttributeBindingField(parent, writeConcern.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		writeConcernABF.setLayoutData(UIUtils.makeGridData());
		
		
		continueOnErrorLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_CONTINUEONERROR, false);
		continueOnError = BWFieldFactory.getInstance().createCheckBox(parent);
		continueOnErrorABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, continueOnError, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		continueOnErrorABF.setLayoutData(UIUtils.makeGridData());
		
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSERTDOCUMENT_ISGRIDFS, false);
		isGridFS = BWFieldFactory.getInstance().createCheckBox(parent);
		// Toggling the checkbox updates the rows at once: setVisible receives the new selection,
		// then UIUtils lays out the parent again.
		isGridFS.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button eventButton = (Button) e.getSource();
				boolean isCheck = eventButton.getSelection();
				setVisible(isCheck);
				UIUtils.reLayout(parent);
			}
			
		});
		isGridFSABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, isGridFS, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		isGridFSABF.setLayoutData(UIUtils.makeGridData());

		return parent;
	}
	
	
	/**
	 * Hides or shows the three label and binding-field pairs that apply only to a non-GridFS
	 * insert. For example, true hides collection name, continue-on-error and write concern, and
	 * false shows them again. The connection and GridFS rows are never touched.
	 */
	private void setVisible(boolean isGridFs) {
		//Not GridFs
	    	UIUtils.setVisible(collectionNameLabel, !isGridFs);
	    	UIUtils.setVisible(continueOnErrorLabel, !isGridFs);
	    	UIUtils.setVisible(writeConcernLabel, !isGridFs);
	    	UIUtils.setVisible(continueOnErrorABF, !isGridFs);
	    	UIUtils.setVisible(collectionNameABF, !isGridFs);
	    	UIUtils.setVisible(writeConcernABF, !isGridFs);
	}
}
