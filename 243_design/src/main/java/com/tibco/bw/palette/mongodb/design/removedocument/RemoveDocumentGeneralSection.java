/*
 * Builds the General property page for the MongoDB remove activity and binds its controls to the
 * RemoveDocument model. doCreateControl lays out a two-column composite with a connection picker,
 * collection name, write concern, continue-on-error and a GridFS check box. initBindings then ties
 * each field to its model attribute and applies the stored GridFS flag. The GridFS box drives
 * setVisible, which hides the collection name, write concern and continue-on-error rows while it
 * is checked, both when bindings are set and each time the user toggles it.
 */
package com.tibco.bw.palette.mongodb.design.removedocument;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.design.UIUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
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

public class RemoveDocumentGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Type of shared resource offered by the connection picker created in doCreateControl.
	 */
	public static final QName SHARED_RESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/mongodb",
			"MongoDBConnection");

	private PropertyField mongoDBConnection;
	/**
	 * Each AttributeBindingField is created around the plain control made just before it, and it
	 * is the binding field that gets bound to the model and shown or hidden.
	 */
	private AttributeBindingField isGridFSABF;
	private Button isGridFS;
	private Text collectionName;
	private AttributeBindingField collectionNameABF;
	private AttributeBindingField writeConcernABF;
	private CustomComboViewer writeConcern;
	private AttributeBindingField continueOnErrorABF;
	private Button continueOnError;

	/**
	 * Labels are kept so setVisible can hide them together with their fields; the connection and
	 * GridFS labels are not stored because they stay visible.
	 */
	private Label collectionNameLabel;
	private Label continueOnErrorLabel;
	private Label writeConcernLabel;

	@Override
	protected Class<?> getModelClass() {
		return RemoveDocument.class;
	}

	/**
	 * Uses controls created in doCreateControl, so it relies on that method having run first.
	 */
	protected void initBindings() {
		getBindingManager().bind(isGridFSABF, getInput(), MongodbPackage.Literals.REMOVE_DOCUMENT__IS_GRID_FS);
        getBindingManager().bind(collectionNameABF, getInput(), MongodbPackage.Literals.WRITE_BASE_CLASS__COLLECTION_NAME);
        // Write concern is bound twice to the same attribute: through its binding field here and,
        // below, through the combo viewer with the property update strategy.
        getBindingManager().bind(writeConcernABF, getInput(), MongodbPackage.Literals.WRITE_BASE_CLASS__WRITE_CONCERN);
		getBindingManager().bindCustomViewer(writeConcern,
				getInput(),
				MongodbPackage.Literals.WRITE_BASE_CLASS__WRITE_CONCERN,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		getBindingManager().bind(continueOnErrorABF, getInput(), MongodbPackage.Literals.WRITE_BASE_CLASS__CONTINUE_ON_ERROR);
		getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		// Applies the GridFS flag already stored in the model, so a reopened activity shows the
		// right rows before the user touches the check box.
		setVisible(((RemoveDocument) getInput()).isIsGridFS());
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns: each row below adds a label and then its field.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHARED_RESOURCE_QNAME);
		mongoDBConnection.setLayoutData(UIUtils.makeGridData());

		//Collection Name
		collectionNameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_COLLECTIONNAME, false);
		collectionName = BWFieldFactory.getInstance().createTextBox(parent);
		collectionNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, collectionName, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		collectionNameABF.setLayoutData(UIUtils.makeGridData());

		// Write Concern
		writeConcernLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_WRITECONCERN, false);
		writeConcern = BWFieldFactory.getInstance().createComboViewer(parent);
	    writeConcern.setContentProvider(new ArrayContentProvider());
	    // Choices come from WriteConcernWrapper's display names through an ArrayContentProvider.
	    writeConcern.setInput(WriteConcernWrapper.getDisplayNames());
	    writeConcernABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, writeConcern.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        writeConcernABF.setLayoutData(UIUtils.makeGridData());

		//Continue on Error
		continueOnErrorLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.WRITEBASECLASS_CONTINUEONERROR, false);
		continueOnError = BWFieldFactory.getInstance().createCheckBox(parent);
		continueOnErrorABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, continueOnError, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
        continueOnErrorABF.setLayoutData(UIUtils.makeGridData());

		//isGridFS
		BWFieldFactory.getInstance().createLabel(parent, Messages.INSERTDOCUMENT_ISGRIDFS, false);
		isGridFS = BWFieldFactory.getInstance().createCheckBox(parent);
		// Reacts to the user's click rather than to model changes: it hides or shows the
		// non-GridFS rows, then re-lays out parent so the grid reflects the new visibility.
		isGridFS.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button selection = (Button) e.getSource();
				boolean isCheck = selection.getSelection();
				setVisible(isCheck);
				UIUtils.reLayout(parent);
			}
		});
		isGridFSABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, isGridFS, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		isGridFSABF.setLayoutData(UIUtils.makeGridData());
		return parent;
	}

	/**
	 * Shows the labels and binding fields of the collection name, write concern and
	 * continue-on-error rows only when GridFS is off; the connection and GridFS rows are not
	 * touched.
	 */
	private void setVisible(boolean isGridFs) {
		UIUtils.setVisible(collectionNameLabel, !isGridFs);
		UIUtils.setVisible(continueOnErrorLabel, !isGridFs);
		UIUtils.setVisible(writeConcernLabel, !isGridFs);
		UIUtils.setVisible(continueOnErrorABF, !isGridFs);
		UIUtils.setVisible(collectionNameABF, !isGridFs);
		UIUtils.setVisible(writeConcernABF, !isGridFs);
	}
}
