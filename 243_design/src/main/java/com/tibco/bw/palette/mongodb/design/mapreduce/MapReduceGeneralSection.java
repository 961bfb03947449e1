/*
 * Builds the property panel for a map-reduce activity as a two-column grid. The first row holds a
 * connection field. Collection name and read preference are wrapped in attribute-binding fields.
 * Three multi-line text areas hold the map, reduce and finalize functions. doCreateControl creates
 * and stores every widget, and initBindings then binds those stored widgets to features of the
 * MapReduce model, so the controls must exist before the bindings are made.
 */
package com.tibco.bw.palette.mongodb.design.mapreduce;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.utils.Messages;
import com.tibco.bw.palette.mongodb.model.utils.ReadPreferenceWrapper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MapReduceGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Qualified name of the shared resource type the connection property field is created for;
	 * QueryDocumentGeneralSection declares the same value.
	 */
	public static final QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/mongodb",
			"MongoDBConnection");

	private PropertyField mongoDBConnection;

	private Text mapFunction;

	private Text reduceFunction;

	private Text finalizeFunction;

	private Text collectionName;
	/**
	 * Wraps the collectionName text box; initBindings binds this wrapper, not the Text itself, to
	 * the collection name feature.
	 */
	private AttributeBindingField collectionNameABF;
	private AttributeBindingField readPreferenceABF;
	/**
	 * Combo whose items are the read preference display names; it is bound both directly and
	 * through readPreferenceABF.
	 */
	private CustomComboViewer readPreference;

	private Label mapFunctionLabel;
	private Label reduceFunctionLabel;
	private Label finalizeFunctionLabel;

	@Override
	protected Class<?> getModelClass() {
		return MapReduce.class;
	}

	@Override
	protected void initBindings() {

		// This bind overload takes the feature before the input, unlike the calls below, and uses
		// the factory's property target-to-model strategy for the connection reference.
		this.getBindingManager().bind(mongoDBConnection,
				MongodbPackage.Literals.CONNECTION_BASE_CLASS__MONGO_DB_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		// The three function text areas are bound straight to their Text widgets with no
		// attribute-binding wrapper, unlike collection name and read preference.
		this.getBindingManager().bind(mapFunction, getInput(), MongodbPackage.Literals.MAP_REDUCE__MAP_FUNCTION);
		this.getBindingManager().bind(reduceFunction, getInput(), MongodbPackage.Literals.MAP_REDUCE__REDUCE_FUNCTION);
		this.getBindingManager().bind(finalizeFunction, getInput(),
				MongodbPackage.Literals.MAP_REDUCE__FINALIZE_FUNCTION);
		this.getBindingManager().bind(collectionNameABF, getInput(),
				MongodbPackage.Literals.READ_BASE_CLASS__COLLECTION_NAME);
		// Read preference is bound twice to the same READ_PREFERENCE feature: the combo selection
		// here, and its wrapper field in the next call.
		this.getBindingManager().bindCustomViewer(readPreference, getInput(),
				MongodbPackage.Literals.READ_BASE_CLASS__READ_PREFERENCE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		this.getBindingManager().bind(readPreferenceABF, getInput(),
				MongodbPackage.Literals.READ_BASE_CLASS__READ_PREFERENCE);

	}

	@Override
	protected Composite doCreateControl(Composite root) {

		// Two columns, so every row is a label followed by its control or wrapper.
		final Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);

		BWFieldFactory.getInstance().createLabel(parent, Messages.CONNECTIONBASECLASS_MONGODBCONNECTION, true);
		mongoDBConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",
				SHARED_RESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(parent, Messages.READBASECLASS_COLLECTIONNAME, false);
		collectionName = BWFieldFactory.getInstance().createTextBox(parent);
		collectionNameABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, collectionName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance().createLabel(parent, Messages.READBASECLASS_READPREFERENCE, false);
		readPreference = BWFieldFactory.getInstance().createComboViewer(parent);
		readPreference.setContentProvider(new ArrayContentProvider());
		// ArrayContentProvider turns each element of the display-name collection into one combo
		// item.
		readPreference.setInput(ReadPreferenceWrapper.getDisplayNames());
		readPreferenceABF = BWFieldFactory.getInstance().createAttributeBindingField(parent,
				readPreference.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		mapFunctionLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.MAPREDUCE_MAPFUNCTION, true);
		// Pushes the label to the top of its cell so it lines up with the first line of the taller
		// text area beside it.
		setLabelOnTop(mapFunctionLabel);
		mapFunction = createTextArea(parent);

		reduceFunctionLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.MAPREDUCE_REDUCEFUNCTION,
				true);
		setLabelOnTop(reduceFunctionLabel);
		reduceFunction = createTextArea(parent);

		finalizeFunctionLabel = BWFieldFactory.getInstance().createLabel(parent, Messages.MAPREDUCE_FINALIZEFUNCTION,
				false);
		setLabelOnTop(finalizeFunctionLabel);
		finalizeFunction = createTextArea(parent);

		return parent;
	}

	/**
	 * Creates a multi-line, wrapping, scrollable text area four lines high.
	 */
	private Text createTextArea(Composite parent) {

		Text textArea = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The height hint is four text lines, so a line height of 15 pixels gives a hint of 60;
		// FILL_BOTH still lets the area grow with extra space.
		gridData.heightHint = 4 * textArea.getLineHeight();
		textArea.setLayoutData(gridData);

		return textArea;
	}

	/**
	 * Aligns the label to the top of its grid cell.
	 */
	private void setLabelOnTop(Label label) {

		// The cast expects any layout data present to be GridData; a label with no layout data is
		// left unchanged by the null check.
		GridData data = (GridData) label.getLayoutData();
		if (data != null) {
			data.verticalAlignment = SWT.BEGINNING;
		}
	}
}
