/*
 * Builds a single-choice tree dialog of the indexed Siebel objects of one type. getConfigs groups
 * the index items into one SiebelObjectConfig per file, in the order the files first appear, with
 * a SiebelObject child for each item. Contents turns those groups into the tree and Labels names
 * them, wrapped in the decorator. The constructor feeds that list in as the input and preselects
 * the object whose URI equals the activity's objectRef value. The validator enables OK only when
 * exactly one object, not a file, is selected.
 */
package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.bw.palette.siebel.design.Siebel;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.xpd.resources.indexer.IndexerItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * Lists the Siebel objects of one type that the workspace's Siebel object files hold (the index's
 * items), under the file of each, and returns the chosen object (labels decorated by
 * SiebelObjectDecorator).
 */
public class SiebelObjectSelectionDialog extends ElementTreeSelectionDialog {

	public SiebelObjectSelectionDialog(Shell shell, SblObjectType type, EObject activity) {
		super(shell, new DecoratingLabelProvider(new Labels(), new SiebelObjectDecorator()), new Contents());
		setTitle("Select Siebel Object");
		setMessage(type.getLiteral() + ":");
		setAllowMultiple(false);
		List<SiebelObjectConfig> configs = getConfigs(type);
		setInput(configs);
		// An error status with an empty message keeps OK disabled when nothing, or a file node, is
		// selected.
		setValidator(selection -> selection.length == 1 && selection[0] instanceof SiebelObject
				? Status.OK_STATUS : new Status(IStatus.ERROR, Siebel.PLUGIN_ID, ""));
		// the activity's current object is chosen to begin with
		EStructuralFeature ref = activity == null ? null : activity.eClass().getEStructuralFeature("objectRef");
		// current stays null when there is no activity or its class has no objectRef feature.
		Object current = ref == null ? null : activity.eGet(ref);
		for (SiebelObjectConfig config : configs) {
			for (SiebelObject object : config.getBizObjects()) {
				// Every matching object is passed to setInitialSelection, so if several share the
				// URI, the last one scanned wins.
				if (object.getURI().equals(current)) {
					setInitialSelection(object);
				}
			}
		}
	}

	/** Every file is shown open, with its objects. */
	@Override
	protected TreeViewer createTreeViewer(Composite parent) {
		TreeViewer viewer = super.createTreeViewer(parent);
		// Expanding here, right after the viewer is built, shows every object without the user
		// opening each file.
		viewer.expandAll();
		return viewer;
	}

	/** The indexed objects of the type, one group for each file, in the index's order. */
	static List<SiebelObjectConfig> getConfigs(SblObjectType type) {
		// The LinkedHashMap keys groups by file path and keeps the first-seen order of the files.
		Map<String, SiebelObjectConfig> configs = new LinkedHashMap<String, SiebelObjectConfig>();
		for (IndexerItem item : SiebelObjectRetriever.getObjectItems(type)) {
			// The fragment is dropped so that all items in one file share a key, e.g.
			// file:/p/a%20b.sbl#x becomes file:/p/a b.sbl.
			String file = URI.decode(URI.createURI(item.getURI(), false).trimFragment().toString());
			SiebelObjectConfig config = configs.get(file);
			if (config == null) {
				config = new SiebelObjectConfig();
				config.setFilePath(file);
				// The group takes the type of the first item seen in its file.
				config.setConfigType(item.getType());
				config.setBizObjects(new ArrayList<SiebelObject>());
				configs.put(file, config);
			}
			SiebelObject object = new SiebelObject(config);
			// DISPLAY_NAME is preferred, and the item's own name is used only when that attribute
			// is absent.
			object.setName(item.get("DISPLAY_NAME") != null ? item.get("DISPLAY_NAME") : item.getName());
			object.setType(item.getType());
			object.setURI(item.getURI());
			config.getBizObjects().add(object);
		}
		return new ArrayList<SiebelObjectConfig>(configs.values());
	}

	private static class Contents implements ITreeContentProvider {
		public Object[] getElements(Object input) {
			// The input is always the List built by getConfigs.
			return ((List<?>) input).toArray();
		}

		public Object[] getChildren(Object parent) {
			return parent instanceof SiebelObjectConfig ? ((SiebelObjectConfig) parent).getBizObjects().toArray() : new Object[0];
		}

		public Object getParent(Object element) {
			return element instanceof SiebelObject ? ((SiebelObject) element).getParent() : null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof SiebelObjectConfig && ((SiebelObjectConfig) element).hasObjects();
		}
	}

	private static class Labels extends LabelProvider {
		public String getText(Object element) {
			// The tree holds only configs and objects, so any non-config element is cast as an
			// object.
			return element instanceof SiebelObjectConfig ? ((SiebelObjectConfig) element).getFilePath()
					: ((SiebelObject) element).getName();
		}

		public Image getImage(Object element) {
			return element instanceof SiebelObjectConfig ? Siebel.ICON.SCHEMA_FILE.getImage() : Siebel.ICON.BUSCOMP.getImage();
		}
	}
}
