// Stand-in for the designer's simple schema element picker: lists the element declarations that its content
// provider is filled with (by default the project's, as the schema element picker finds them), in the context of
// a process, and takes the strategy of a new schema.
package com.tibco.bw.design.field.dialogs;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.indexer.IndexerService;
import com.tibco.zion.common.dialog.FilteredItemsSelectionDialog;
import com.tibco.zion.common.dialog.SchemaElementSelectionDialog;
import com.tibco.zion.common.internal.IndexerItemHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;

public class SimpleSchemaElementSelectionDialog extends SchemaElementSelectionDialog {

	/** The index of the processes' inline schemas. */
	public static final String PROCESS_INDEXER_ID = "com.tibco.bw.process.indexer";

	/** The process that the picker is opened for, or null. */
	protected org.eclipse.bpel.model.Process contextProcess;

	private SchemaCreationStrategy schemaCreationStrategy;

	public SimpleSchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project, EObject context) {
		super(shell, initialPattern, project);
		this.contextProcess = context == null ? null : ModelHelper.INSTANCE.getProcess(context);
	}

	/** How a new schema is made when the user creates an element rather than picking one. */
	public void setSchemaCreationStrategy(SchemaCreationStrategy schemaCreationStrategy) {
		this.schemaCreationStrategy = schemaCreationStrategy;
	}

	public SchemaCreationStrategy getSchemaCreationStrategy() {
		return schemaCreationStrategy;
	}

	/** The element that the user created instead of picking one: the picker offers existing elements only. */
	public XSDElementDeclaration getNewElement() {
		return null;
	}

	/** The criteria of the index's element declarations. */
	protected IndexerItem getIndexerCriteria() {
		IndexerItemImpl criteria = new IndexerItemImpl();
		criteria.setType(XSDElementDeclaration.class.getName());
		return criteria;
	}

	protected IndexerService getIndexerService() {
		return XpdResourcesPlugin.getDefault().getIndexerService();
	}

	protected EditingDomain getEditingDomain() {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	/** Adds the project's element declarations. */
	protected void fillContentProvider(FilteredItemsSelectionDialog.AbstractContentProvider contentProvider,
			FilteredItemsSelectionDialog.ItemsFilter itemsFilter, IProgressMonitor progressMonitor) throws CoreException {
		for (XSDElementDeclaration element : super.getElements()) {
			contentProvider.add(element, itemsFilter);
		}
	}

	/** The element declarations that the content provider is filled with (or those of its index items), each once. */
	@Override
	protected List<XSDElementDeclaration> getElements() {
		List<XSDElementDeclaration> elements = new ArrayList<>();
		try {
			fillContentProvider(new FilteredItemsSelectionDialog.AbstractContentProvider() {
				@Override
				public void add(Object item, FilteredItemsSelectionDialog.ItemsFilter itemsFilter) {
					XSDElementDeclaration element = item instanceof XSDElementDeclaration ? (XSDElementDeclaration) item
							: IndexerItemHelper.INSTANCE.getEObject(getEditingDomain(), (IndexerItem) item, XSDElementDeclaration.class, true);
					if (element != null && !elements.contains(element)) {
						elements.add(element);
					}
				}
			}, null, new NullProgressMonitor());
		} catch (CoreException e) {
			// a source that cannot be read adds no elements
		}
		return elements;
	}
}
