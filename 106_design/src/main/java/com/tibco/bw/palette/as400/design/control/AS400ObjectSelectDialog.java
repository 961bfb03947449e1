/*
 * Filtered tree dialog for choosing one object of a given type from a map of libraries. Libraries
 * are the top-level nodes and always show an expand arrow. Their objects are fetched only when a
 * library is first expanded or double-clicked, using the connection model held by
 * AS400ConnectTool, and are cached on the library per type. Each fetch is followed by an
 * asynchronous refresh and one-level expansion so the tree shows the new children. OK is enabled
 * only while an object is selected and Refresh otherwise; Refresh drops the cached list so the
 * next expansion reloads it.
 */
package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnectTool;
import com.tibco.bw.palette.as400.design.as400data.AS400Library;
import com.tibco.bw.palette.as400.design.as400data.AS400ObjectData;
import com.tibco.bw.palette.as400.design.util.AS400ConnectionTool;
import com.tibco.bw.palette.as400.design.util.AS400Help;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class AS400ObjectSelectDialog extends As400SelectFilterTreeDialog implements
		ISelectionChangedListener, IDoubleClickListener, ITreeViewerListener {

	/**
	 * Type key used both to read and to store each library's object list, and shown in the prompt
	 * text.
	 */
	private String p_ObjType;
	private TreeViewer viewer;

	/**
	 * provide a label for each element
	 */
	static class MyLabelProvider extends LabelProvider {

		public String getText(Object element) {
			if (element instanceof AS400Library) {
				AS400Library lib = (AS400Library) element;
				return lib.getLibrayName();
			} else if (element instanceof AS400ObjectData) {
				AS400ObjectData data = (AS400ObjectData) element;
				return data.getTypeName();
			} else {
				return Messages.ROOT;
			}
		}
	}

	static class MyContentProvider implements ITreeContentProvider {

		private Object input;
		private String type;

		public MyContentProvider(String type) {
			this.type = type;
		}

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			input = newInput;
		}

		/**
		 * Roots are the map's values in its iteration order, so a TreeMap input lists libraries by
		 * key; any non-Map input gives null.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, AS400Library> libMap = (Map<String, AS400Library>) inputElement;
				return libMap.values().toArray();
			}
			return null;
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof AS400Library) {
				AS400Library lib = (AS400Library) parentElement;
				List<AS400ObjectData> datas = lib.getChild(type);
				// A missing or empty cached list gives null rather than an array until a load
				// fills it.
				if (datas != null && datas.size() > 0) {
					return datas.toArray();
				}
			}
			return null;
		}

		public Object getParent(Object element) {
			if (element instanceof AS400ObjectData) {
				AS400ObjectData data = (AS400ObjectData) element;
				return data.getParent();
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			// Libraries claim children before any are loaded so the expand arrow appears and
			// expanding reaches treeExpanded; objects are leaves.
			if (element instanceof AS400Library) {
				return true;
			}
			return false;
		}
	}

	/***
	 * Create a new instance of the receiver
	 * 
	 * @param parent
	 * @param library
	 *            the root element to populate the tree with
	 * @param objType
	 */
	public AS400ObjectSelectDialog(Shell parent, Map<String, AS400Library> library,
			String objType) {
		super(parent, new MyLabelProvider(), new MyContentProvider(objType));
		p_ObjType = objType;
		setTitle(Messages.FETCH_OBJECCT);
		setInput(library);
		setMessage(Messages.SELECT_MESSAGE + " "
				+ p_ObjType + " " + Messages.OBJECT);
		setHelpAvailable(false);
	}

	/**
	 * Loads objects for a library only when its cached list for p_ObjType is null or empty, so
	 * later expansions reuse the cache; other elements are ignored. It needs a model registered
	 * with AS400ConnectTool, opens that model's connections, stores the fetched list, shows an
	 * error dialog on failure and closes the connections in every case.
	 */
	public void reloadInput(Object object) {
		if (object instanceof AS400Library) {
			AS400Library lib = (AS400Library) object;
			AS400ConnModel connModel = AS400ConnectTool
					.getInstance().getConnModel();
			AS400ConnectionTool data = new AS400ConnectionTool();
			AS400Help help = new AS400Help();
			String workLib = connModel.getWorkLib();
			if (lib.getChild(p_ObjType) == null
					|| lib.getChild(p_ObjType).size() == 0) {
				try {
					help.openAS400ModelConnections(connModel,true);
					List<AS400ObjectData> objectsList = data.getObjectsList(
							connModel.getConn(), connModel.getJdbcconn(), lib.getLibrayName(),
							null, p_ObjType, workLib);
					lib.setChild(p_ObjType, objectsList);
				} catch (Exception e) {
					MessageDialog.openError(PlatformUI
							.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), Messages.LOAD_OBJECCT_ERROR,
							Messages.ERROR_MESSAGE + e.getMessage());
				} finally {
					help.closeAS400ModelConnections(connModel);
				}
			}
		}
	}

	@Override
	protected TreeViewer createTreeViewer(Composite parent) {
		viewer = super.createTreeViewer(parent);
		// Accept only objects, not libraries.
		setValidator(new ISelectionStatusValidator() {
			// The status depends on the first selected element alone; a null or empty selection
			// yields ERROR.
			public IStatus validate(Object[] selection) {
				if (selection != null && selection.length > 0) {
					Object object = selection[0];
					if (object != null && object instanceof AS400ObjectData) {
						return new Status(IStatus.OK,
								PlatformUI.PLUGIN_ID,
								IStatus.OK, "", null);//$NON-NLS-1$
					}
				}
				return new Status(IStatus.ERROR,
						PlatformUI.PLUGIN_ID,
						IStatus.ERROR, "", null);//$NON-NLS-1$
			}
		});
		// The dialog itself listens for selection, double-click and expansion; these hooks drive
		// lazy loading and the button states.
		viewer.addSelectionChangedListener(this);
		setDoubleClickSelects(true);
		viewer.addDoubleClickListener(this);
		viewer.addTreeListener(this);

		return viewer;
	}

	public void doubleClick(DoubleClickEvent event) {
		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection) {
			Object item = ((IStructuredSelection) selection).getFirstElement();
			reloadInput(item);
			final TreeViewer treeViewer = getTreeViewer();
			// The refresh runs after the current event is done; the disposed check covers the
			// dialog closing first, since double-click can also select and close.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (!treeViewer.getTree().isDisposed()) {
						treeViewer.refresh();
						treeViewer.expandToLevel(item, 1);
					}
				}
			});
			if (item != null && item instanceof AS400ObjectData) {
				// Button 0 is OK and 3 is Refresh, matching the ids given in
				// createButtonsForButtonBar.
				getButton(0).setEnabled(true);
				getButton(3)
						.setEnabled(false);
			} else {
				getButton(0)
						.setEnabled(false);
				getButton(3)
						.setEnabled(true);
			}

		}
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (!event.getSelection().isEmpty()) {
			Object result = getFirstResult();
			if (result != null && result instanceof AS400ObjectData) {
				getButton(0).setEnabled(
						true);
				getButton(3)
						.setEnabled(false);
			} else {
				getButton(0).setEnabled(
						false);
				getButton(3)
						.setEnabled(true);
			}
		}
	}

	public void treeCollapsed(TreeExpansionEvent event) {
	}

	public void treeExpanded(TreeExpansionEvent event) {
		// The wait cursor covers only the synchronous fetch in reloadInput and is reset before the
		// queued refresh runs.
		Cursor busyCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
		try {
			final Object obj = event.getElement();
			getShell().setCursor(busyCursor);
			reloadInput(obj);
			final TreeViewer treeViewer = getTreeViewer();
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					treeViewer.refresh();
					treeViewer.expandToLevel(obj, 1);
				}
			});

		} finally {
			getShell().setCursor(null);
			busyCursor.dispose();
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		parent.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false));
		// Id 3 is the Refresh button that buttonPressed routes to refreshPressed.
		createButton(parent, 3, "Refresh", false);
		// createButton adds a layout column per button, so one more column is added by hand for
		// this spacer label, which takes the free width and pushes OK and Close to the right.
		Label spacer = new Label(parent, SWT.NONE);
		spacer.setLayoutData(new GridData(GridData.FILL,
				SWT.CENTER, true, false));
		{
			((GridLayout) (parent.getLayout())).numColumns = ((GridLayout) (parent
					.getLayout())).numColumns + 1;
			((GridLayout) (parent.getLayout())).makeColumnsEqualWidth = false;
		}
		createButton(parent, OK, "OK", false);
		createButton(parent, CANCEL, "Close", false);
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == OK) {
			okPressed();
		} else if (CANCEL == buttonId) {
			cancelPressed();
		} else if (3 == buttonId) {
			refreshPressed();
		}
	}

	private void refreshPressed() {
		Object firstResult = getFirstResult();
		if (firstResult instanceof AS400Library) {
			AS400Library lib = (AS400Library) firstResult;
			List<AS400ObjectData> child = lib.getChild(p_ObjType);
			// Only a non-empty list is cleared: setting it to null and collapsing makes the next
			// expansion fetch it again, since reloadInput reloads on null.
			if (child != null && child.size() != 0) {
				lib.setChild(p_ObjType, null);
				viewer.collapseAll();
			}
		}
	}
}
