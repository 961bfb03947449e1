// Stand-in for the designer's property-section base: the section builds its controls once, then
// binds them to each activity model object it is given.
package com.tibco.bw.design.propertysection;

import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.swt.widgets.Composite;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

public abstract class AbstractBWTransactionalSection implements IFilter {

	private EObject input;
	protected BWBindingManager bindingManager;
	private Composite container;

	protected abstract Class<?> getModelClass();

	protected abstract void initBindings();

	protected abstract Composite doCreateControl(Composite parent);

	public Composite createControls(Composite parent) {
		HostPage.built(parent.getShell(), this);
		return container = doCreateControl(parent);
	}

	/** The composite that holds the section's controls, as built. */
	public Composite getContainer() {
		return container;
	}

	/** Binds the controls to the model object, an instance of the section's model class. */
	public void setInput(EObject input) {
		this.input = input;
		getBindingManager().dispose();
		preInitBindings();
		initBindings();
		postInitBindings();
	}

	/** What is selected in the designer's process editor for the section: its model object, once it has one. */
	public org.eclipse.jface.viewers.ISelection getSelection() {
		return input == null ? org.eclipse.jface.viewers.StructuredSelection.EMPTY : new org.eclipse.jface.viewers.StructuredSelection(input);
	}

	/** Called before the controls are bound to a new input. */
	protected void preInitBindings() {
	}

	/** Called once the controls are bound to a new input. */
	protected void postInitBindings() {
	}

	/** Whether the section shows for the selected object: the designer shows it for its activities. */
	public boolean select(Object toTest) {
		return true;
	}

	/** Where a section shows or hides the controls that depend on the model's values. */
	protected void updateVisibility() {
	}

	/** The width of the section's labels; a section with longer labels gives a wider one (SWT.DEFAULT: as wide as each label). */
	protected int getLabelWidth() {
		return org.eclipse.swt.SWT.DEFAULT;
	}

	/** Where a section resizes its page's scrolled area after controls show or hide. */
	protected void refreshScrollbar() {
	}

	/** Ends the section: its bindings are dropped. */
	public void dispose() {
		getBindingManager().dispose();
	}

	/** The site of the part that shows the section; the host has only the section's window, whose shell it gives. */
	public org.eclipse.ui.IWorkbenchPartSite getSite() {
		return (org.eclipse.ui.IWorkbenchPartSite) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { org.eclipse.ui.IWorkbenchPartSite.class },
				(proxy, method, args) -> "getShell".equals(method.getName()) ? getContainer().getShell() : null);
	}

	public EObject getInput() {
		return input;
	}

	/** One manager for the section's life: what holds it while the section is built sees later bindings too. */
	public BWBindingManager getBindingManager() {
		if (bindingManager == null) {
			bindingManager = new BWBindingManager();
		}
		return bindingManager;
	}

	/** The editing domain whose command stack runs the section's changes: the designer's one domain. */
	public TransactionalEditingDomain getEditingDomain() {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	protected void execute(Command command) {
		getEditingDomain().getCommandStack().execute(command);
	}

	/** The working copy of the resource that holds the section's model object; null when it is in none. */
	protected WorkingCopy getWorkingCopy() {
		return WorkingCopyUtil.getWorkingCopyFor(getInput());
	}

	/** Shows the model's values again: the bound controls follow the model, so the visibility that depends on it is updated. */
	public void refresh() {
		updateVisibility();
		refreshVisual();
	}

	/** Where a section shows the model's values again in the controls that are not bound to it. */
	protected void refreshVisual() {
	}

	/** The property sheet page that shows the section: in the designer host, its window (see HostPage). */
	public org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage getPropertySheetPage() {
		return HostPage.of(this);
	}
	/** Whether the section's page lets it grow vertically: no, unless the section says so. */
	protected boolean fillVertical() {
		return false;
	}

	/** Where a section adds its buttons below the controls that it made. */
	protected Composite doCreateButtons(Composite root) {
		return root;
	}

	/**
	 * The designer host's window in the place of the property view's page: its one tab holds the sections built in it, and its
	 * scrolled area is the section's own window, which resizing lays out again. Made without the page's constructor,
	 * which reads the tabs that the designer's plug-ins register.
	 */
	static final class HostPage extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

		private AbstractBWTransactionalSection section;

		private HostPage() {
			super(null);
		}

		static HostPage of(AbstractBWTransactionalSection section) {
			try {
				HostPage page = (HostPage) DesignerWorkbench.allocate(HostPage.class);
				page.section = section;
				return page;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		/** The sections built in a window, in order: the tab that the window stands for. */
		private static final String SECTIONS = "com.tibco.bw.design.propertysection.sections";

		static void built(org.eclipse.swt.widgets.Shell shell, AbstractBWTransactionalSection section) {
			@SuppressWarnings("unchecked")
			java.util.List<Object> sections = (java.util.List<Object>) shell.getData(SECTIONS);
			if (sections == null) {
				shell.setData(SECTIONS, sections = new java.util.ArrayList<>());
			}
			sections.add(section);
		}

		/** The tab of the sections built in the section's window that the designer's tabs take (ISection); none when there are none. */
		@Override
		public org.eclipse.ui.views.properties.tabbed.TabContents getCurrentTab() {
			java.util.List<org.eclipse.ui.views.properties.tabbed.ISection> tab = new java.util.ArrayList<>();
			Object built = section.getContainer() == null ? null : section.getContainer().getShell().getData(SECTIONS);
			for (Object other : built == null ? java.util.List.of() : (java.util.List<?>) built) {
				if (other instanceof org.eclipse.ui.views.properties.tabbed.ISection) {
					tab.add((org.eclipse.ui.views.properties.tabbed.ISection) other);
				}
			}
			if (tab.isEmpty()) {
				return null;
			}
			org.eclipse.ui.views.properties.tabbed.TabContents contents = new org.eclipse.ui.views.properties.tabbed.TabContents();
			contents.setSections(tab.toArray(new org.eclipse.ui.views.properties.tabbed.ISection[0]));
			return contents;
		}

		@Override
		public void resizeScrolledComposite() {
			if (section.getContainer() != null && !section.getContainer().isDisposed()) {
				section.getContainer().getShell().layout(true, true);
			}
		}
	}
}
