/*
 * Builds the property panel for a query activity, which switches between collection-query fields
 * and GridFS file fields. A checkbox flag decides which group is shown. setVisible shows file
 * query type and file content output type when the flag is on, and shows collection name, read
 * preference and query type when it is off. It is applied once in initBindings from the stored
 * model value, and again on each checkbox click, followed by a relayout. A separate listener on
 * the query type combo disables the read preference combo whenever "AGGREGATE" is selected. Every
 * wrapped field is bound through its attribute-binding field, and each combo is also bound
 * directly.
 */
package com.tibco.bw.palette.mongodb.design.querydocument;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.design.UIUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;
import com.tibco.bw.palette.mongodb.model.utils.ReadPreferenceWrapper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class QueryDocumentGeneralSection extends AbstractBWTransactionalSection implements MongoDBConstants {

	/**
	 * Qualified name of the shared resource type offered by the connection property field; the
	 * same value appears in MapReduceGeneralSection.
	 */
	public static final QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mongodb",
			"MongoDBConnection");

	private PropertyField mongoDBConnection;

	private AttributeBindingField queryTypeABF;
	private CustomComboViewer queryType;
	/**
	 * Labels of the switchable rows are kept as fields so setVisible can hide each label together
	 * with its control.
	 */
	private Label queryTypeLabel;

	private AttributeBindingField isGridFSABF;
	/**
	 * The checkbox has no direct binding; only its wrapper isGridFSABF is bound to the model flag.
	 */
	private Button isGridFS;

	private Text collectionName;
	private AttributeBindingField collectionNameABF;
	private Label collectionNameLabel;

	private AttributeBindingField readPreferenceABF;
	private CustomComboViewer readPreference;
	private Label readPreferenceLabel;

	private AttributeBindingField fileContentOutputTypeABF;
	private CustomComboViewer fileContentOutputType;
	private Label fileContentOutputTypeLabel;

	private CustomComboViewer fileQueryType;
	private AttributeBindingField fileQueryTypeABF;
	private Label fileQueryTypeLabel;

	@Override
	protected Class<?> getModelClass() {

		return QueryDocument.class;
	}

	@Override
	protected void initBindings() {

		this.getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(collectionNameABF, getInput(),
				MongodbPackage.Literals.READ_BASE_CLASS__COLLECTION_NAME);
		// Query type is bound twice to the same feature: its wrapper here, and the combo selection
		// in the next call.
		this.getBindingManager().bind(queryTypeABF, getInput(), MongodbPackage.Literals.QUERY_DOCUMENT__QUERY_TYPE);
		this.getBindingManager().bindCustomViewer(queryType, getInput(),
				MongodbPackage.Literals.QUERY_DOCUMENT__QUERY_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		this.getBindingManager().bind(readPreferenceABF, getInput(),
				MongodbPackage.Literals.READ_BASE_CLASS__READ_PREFERENCE);
		this.getBindingManager().bindCustomViewer(readPreference, getInput(),
				MongodbPackage.Literals.READ_BASE_CLASS__READ_PREFERENCE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		this.getBindingManager().bind(fileContentOutputTypeABF, getInput(),
				MongodbPackage.Literals.QUERY_DOCUMENT__FILE_CONTENT_OUTPUT_TYPE);
		this.getBindingManager().bindCustomViewer(fileContentOutputType, getInput(),
				MongodbPackage.Literals.QUERY_DOCUMENT__FILE_CONTENT_OUTPUT_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(fileQueryTypeABF, getInput(),
				MongodbPackage.Literals.QUERY_DOCUMENT__FILE_QUERY_TYPE);
		this.getBindingManager().bindCustomViewer(fileQueryType, getInput(),
				MongodbPackage.Literals.QUERY_DOCUMENT__FILE_QUERY_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The GridFS flag is bound last, and visibility is set only after all bindings exist, so
		// the panel opens showing the group that matches the stored flag.
		this.getBindingManager().bind(isGridFSABF, getInput(), MongodbPackage.Literals.QUERY_DOCUMENT__IS_GRID_FS);
		// The cast relies on the input being the QueryDocument declared by getModelClass; unlike
		// the checkbox listener, this path calls no relayout.
		setVisible(((QueryDocument) getInput()).isIsGridFS());
	}

	@Override
	protected Composite doCreateControl(Composite root) {

		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				SHARED_RESOURCE_QNAME);
		// Each field and wrapper in this section gets its layout data from UIUtils.makeGridData.
		mongoDBConnection.setLayoutData(UIUtils.makeGridData());

		collectionNameLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.READBASECLASS_COLLECTIONNAME,
				false);
		collectionName = BWFieldFactory.getInstance().createTextBox(parent);
		collectionNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, collectionName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		collectionNameABF.setLayoutData(UIUtils.makeGridData());

		queryTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYDOCUMENT_QUERYTYPE, true);
		queryType = BWFieldFactory.getInstance().createComboViewer(parent);
		queryType.setContentProvider(new ArrayContentProvider());
		// Items come from the ACTIVITY_QUERY_TYPE constant inherited through MongoDBConstants;
		// setComboviwerEnabled casts the selected item to String.
		queryType.setInput(ACTIVITY_QUERY_TYPE);
		queryType.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// Re-evaluates whether read preference is enabled every time the query type
				// selection changes.
				setComboviwerEnabled();
			}
		});
		queryTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, queryType.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		queryTypeABF.setLayoutData(UIUtils.makeGridData());

		readPreferenceLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.READBASECLASS_READPREFERENCE,
				false);
		readPreference = BWFieldFactory.getInstance().createComboViewer(parent);
		readPreference.setContentProvider(new ArrayContentProvider());
		readPreference.setInput(ReadPreferenceWrapper.getDisplayNames());
		readPreferenceABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				readPreference.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		readPreferenceABF.setLayoutData(UIUtils.makeGridData());

		fileQueryTypeLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYDOCUMENT_FILE_QUERYTYPE,
				true);
		fileQueryType = BWFieldFactory.getInstance().createComboViewer(parent);
		fileQueryType.setContentProvider(new ArrayContentProvider());
		fileQueryType.setInput(ACTIVITY_QUERY_FILE_QUERYTYPE);
		fileQueryTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, fileQueryType.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		fileQueryTypeABF.setLayoutData(UIUtils.makeGridData());

		fileContentOutputTypeLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.QUERYDOCUMENT_FILECONTENT_OUTPUTTYPE, true);
		fileContentOutputType = BWFieldFactory.getInstance().createComboViewer(parent);
		fileContentOutputType.setContentProvider(new ArrayContentProvider());
		fileContentOutputType.setInput(ACTIVITY_QUERY_FILECONTENT_OUTPUTTYPE);
		fileContentOutputTypeABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				fileContentOutputType.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		fileContentOutputTypeABF.setLayoutData(UIUtils.makeGridData());

		// This label is not stored, so it stays visible in both modes, as do the checkbox and the
		// connection row.
		BWFieldFactory.getInstance().createLabel(parent, Messages.QUERYDOCUMENT_ISGRIDFS, false);
		isGridFS = BWFieldFactory.getInstance().createCheckBox(parent);
		isGridFS.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// The state comes from the clicked button itself, so a checked box passes true and
				// switches to the file rows.
				Button eventButton = (Button) e.getSource();
				boolean isCheck = eventButton.getSelection();
				setVisible(isCheck);
				// Relayout follows the visibility change so the grid reflects the rows that are
				// now shown or hidden.
				UIUtils.reLayout(parent);
			}
		});
		isGridFSABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, isGridFS,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		isGridFSABF.setLayoutData(UIUtils.makeGridData());

		// Called once at creation, when the combo usually has no selection yet; getFirstElement
		// then gives null, "AGGREGATE".equals(null) is false, and read preference starts enabled.
		setComboviwerEnabled();
		return parent;
	}

	private void setComboviwerEnabled() {

		// Takes only the first selected element and expects it to be a String.
		String type = (String) ((IStructuredSelection) queryType.getSelection()).getFirstElement();
		// Putting the literal first keeps a null selection out of a NullPointerException and sends
		// it to the enabled branch.
		if ("AGGREGATE".equals(type)) {
			// Only the inner combo control is disabled; readPreferenceABF stays as it is, and a
			// later change to any other query type enables the combo again.
			readPreference.getControl().setEnabled(false);
		} else {
			readPreference.getControl().setEnabled(true);
		}
	}

	/**
	 * The two groups are mutually exclusive. With true, the four file-query labels and fields are
	 * shown and the six collection-name, read-preference and query-type widgets are hidden; with
	 * false, it is the other way round.
	 */
	private void setVisible(boolean isGridFs) {

		UIUtils.setVisible(fileContentOutputTypeLabel, isGridFs);
		UIUtils.setVisible(fileContentOutputTypeABF, isGridFs);
		UIUtils.setVisible(fileQueryTypeLabel, isGridFs);
		UIUtils.setVisible(fileQueryTypeABF, isGridFs);

		// Hiding targets the wrapper fields, not the inner combo or text; the enabled state set by
		// setComboviwerEnabled is handled separately.
		UIUtils.setVisible(collectionNameLabel, !isGridFs);
		UIUtils.setVisible(collectionNameABF, !isGridFs);
		UIUtils.setVisible(readPreferenceLabel, !isGridFs);
		UIUtils.setVisible(readPreferenceABF, !isGridFs);
		UIUtils.setVisible(queryTypeLabel, !isGridFs);
		UIUtils.setVisible(queryTypeABF, !isGridFs);
	}

}
