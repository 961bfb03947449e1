/*
 * A property panel for the Graph query activity. Its object combo lists the keys of
 * GraphQueryModelConstant.paramMap, a checkbox switches to querying a connection, and a collection
 * combo lists the paramMap entries for the chosen object. initBindings caches the model, hides the
 * collection row when the model is not a connection query, binds the three controls, and then
 * syncs visibility with the checkbox. Toggling the checkbox shows or hides the collection row and
 * clears the model's collection name through the editing domain's command stack.
 */
package com.tibco.bw.palette.facebook.design.graphquery;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.facebook.design.Messages;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.helper.GraphQueryModelConstant;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.TreeSet;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class GraphQueryGeneralSection extends AbstractBWTransactionalSection {

	private CustomComboViewer object;
	private Button queryconnection;
	private CustomComboViewer collectionname;
	
	private Label collectionnameLabel;
	
	/**
	 * Set in initBindings. The checkbox listener uses it to find the editing domain and reset the
	 * collection name.
	 */
	private GraphQuery graphQueryModel;

	protected Class<?> getModelClass() {
		return GraphQuery.class;
	}

	protected void initBindings() {
		graphQueryModel = (GraphQuery) getInput();
		// Hides the collection row from the model's value before the widgets are bound.
		if (!graphQueryModel.isQueryConnection()) {
			collectionname.getControl().setVisible(false);
			collectionnameLabel.setVisible(false);
		}
		this.getBindingManager().bindCustomViewer(object, getInput(),
				FacebookPackage.Literals.GRAPH_QUERY__OBJECT);
		this.getBindingManager().bind(
				queryconnection,
				getInput(),
				FacebookPackage.Literals.GRAPH_QUERY__QUERY_CONNECTION);

		getBindingManager().bindCustomViewer(
				this.collectionname, getInput(),
				FacebookPackage.Literals.GRAPH_QUERY__COLLECTION_NAME,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		// Runs after binding, so the checkbox already shows the model's value and the collection
		// row follows it.
		updateVisibility();
	}

	protected Composite doCreateControl(final Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
		gd.minimumHeight = 20;
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GRAPHQUERY_OBJECT, true);
		object = BWFieldFactory.getInstance().createComboViewer(parent);
		object.setContentProvider(new ArrayContentProvider());
		// The combo offers paramMap's keys in the map's own iteration order.
		object.setInput(GraphQueryModelConstant.paramMap.keySet().toArray(new String[0]));
		 object.getControl().setLayoutData(gd);

		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GRAPHQUERY_QUERYCONNECTION, false);
		queryconnection = BWFieldFactory.getInstance()
				.createCheckBox(parent);
		queryconnection.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// syncExec runs the visibility update on the UI thread and waits for it before the
				// collection name is cleared.
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						updateVisibility();

					}
				});
				cleanQueryFields();

			}

			// Clears the chosen collection whenever the connection option is toggled
			private void cleanQueryFields() {
				TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
						.getEditingDomain(graphQueryModel);
				// The change runs as a RecordingCommand on the transactional editing domain's
				// command stack, because EMF transactional models accept writes only inside such a
				// transaction, and this also makes the change undoable.
				RecordingCommand cmd = new RecordingCommand(ed) {
					@Override
					protected void doExecute() {
						graphQueryModel.setCollectionName(null);
					}
				};
				ed.getCommandStack().execute(cmd);
			}

		});
		collectionnameLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.GRAPHQUERY_COLLECTIONNAME, true);
		collectionname = BWFieldFactory.getInstance().createComboViewer(parent);
		collectionname.setContentProvider(new ArrayContentProvider());
		collectionname.getControl().setLayoutData(gd);

		object.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// On each object change the collection choices are replaced by paramMap's list for
				// the combo's current text. The stored collection name is not reset here.
				collectionname.setInput(GraphQueryModelConstant.paramMap.get(object.getControl().getText()).toArray(new String[0]));	
			}

		});

		return parent;
	}

	protected void updateVisibility() {
		getInput();

		// Visibility follows the checkbox widget's current state rather than reading the model.
		if (queryconnection.getSelection()) {
			collectionname.getControl().setVisible(true);
			collectionnameLabel.setVisible(true);
		} else {
			collectionname.getControl().setVisible(false);
			collectionnameLabel.setVisible(false);

		}
	}

}
