// Stand-in for the designer that hosts property sections and shared-resource editors (not rebuilt
// here): opens one section in a shell on a new model object made by its palette's model helper or,
// for a palette without one, by the EMF factory of its palette's package, or opens the pages of a
// shared-resource editor on a new object made by the factory of the shared resource's package or by
// the shared resource's new-resource wizard (or a form editor's page on its file's working copy), and prints the object's attributes when the window closes;
// the object is in a file's resource of the editing domain (its working copy), and from main the plug-in that holds the screen
// has started (DesignerWorkbench); or runs a command of a plug-in's menus (its handler) once the plug-in has started.
package com.tibco.bw.design.propertysection;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.PrintStream;
import java.net.URL;
import java.util.Collections;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.runtime.Plugin;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.internal.util.PrefUtil;

public class DesignerHost {

	/** The workbench's preferences, which screens such as the filtered tree read: defaults in memory. */
	static {
		PrefUtil.setUICallback(new PrefUtil.ICallback() {
			private final IPreferenceStore store = new PreferenceStore();

			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}

			@Override
			public void savePreferences() {
			}
		});
	}

	/**
	 * Usage: DesignerHost SECTION_OR_EDITOR_CLASS MODEL_HELPER_OR_PACKAGE_CLASS [SECONDS_UNTIL_IT_CLOSES],
	 * or DesignerHost WIZARD_CLASS EDITOR_CLASS [SECONDS_UNTIL_IT_CLOSES] (the editor opens once the wizard finishes),
	 * or DesignerHost HANDLER_CLASS PLUGIN_ACTIVATOR_CLASS [SECONDS_UNTIL_IT_CLOSES] (a command of the plug-in's menus).
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: DesignerHost SECTION_OR_EDITOR_CLASS MODEL_HELPER_OR_PACKAGE_CLASS [SECONDS_UNTIL_IT_CLOSES]"
					+ " | WIZARD_CLASS EDITOR_CLASS [SECONDS_UNTIL_IT_CLOSES] | HANDLER_CLASS PLUGIN_ACTIVATOR_CLASS [SECONDS_UNTIL_IT_CLOSES]");
			System.exit(2);
		}
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Class<?> type = Class.forName(args[0]);
		Class<? extends Plugin> plugin = AbstractHandler.class.isAssignableFrom(type) ? null : activator(type);
		if (plugin != null) {
			// the designer starts the plug-in that holds a screen's class on the class's first use
			DesignerWorkbench.start(plugin, display);
		}
		Object part = type.getDeclaredConstructor().newInstance();
		Class<?> creator = Class.forName(args[1]);
		EObject model;
		if (part instanceof AbstractHandler) {
			// a command of the designer's menus: its plug-in starts, and it runs with the host's shell as the active one
			DesignerWorkbench.start(creator.asSubclass(Plugin.class), display);
			if (args.length > 2) {
				// the command's windows close, the last opened first
				display.timerExec(Integer.parseInt(args[2]) * 1000, () -> {
					Shell[] open = display.getShells();
					for (int i = open.length - 1; i >= 0; i--) {
						if (open[i] != shell && !open[i].isDisposed()) {
							open[i].close();
						}
					}
				});
			}
			System.out.println("returned " + execute((AbstractHandler) part, shell));
			display.dispose();
			DesignerWorkbench.stop();
			return;
		}
		if (part instanceof SharedResourceWizard) {
			model = open(shell, (SharedResourceWizard) part,
					(AbstractSREditor) creator.getDeclaredConstructor().newInstance());
			if (model == null) {
				return;
			}
		} else if (part instanceof AbstractSREditor) {
			model = open(shell, (AbstractSREditor) part, (EPackage) creator.getField("eINSTANCE").get(null));
		} else if (part instanceof AbstractBWSharedResourceSection) {
			model = open(shell, (AbstractBWSharedResourceSection) part, (EPackage) creator.getField("eINSTANCE").get(null));
		} else if (EPackage.class.isAssignableFrom(creator)) {
			model = open(shell, (AbstractBWTransactionalSection) part, (EPackage) creator.getField("eINSTANCE").get(null));
		} else {
			model = open(shell, (AbstractBWTransactionalSection) part,
					(BWAbstractModelHelper) creator.getDeclaredConstructor().newInstance());
		}
		shell.addDisposeListener(e -> print(model, System.out));
		shell.open();
		if (args.length > 2) {
			display.timerExec(Integer.parseInt(args[2]) * 1000, shell::close);
		}
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
		DesignerWorkbench.stop();
	}

	/** Runs a command's handler as the designer's menu does, with that shell as the active one. */
	public static Object execute(AbstractHandler handler, Shell shell) throws ExecutionException {
		EvaluationContext context = new EvaluationContext(null, shell);
		context.addVariable(ISources.ACTIVE_SHELL_NAME, shell);
		return handler.execute(new ExecutionEvent(null, Collections.emptyMap(), null, context));
	}

	/**
	 * Creates the model object as the designer does when the activity is added to a process (the
	 * shell stands for the process), then builds the section in the shell and binds it.
	 */
	public static EObject open(Shell shell, AbstractBWTransactionalSection section, BWAbstractModelHelper helper) {
		EObject model = helper.createInstance();
		if (model.eResource() == null) {
			inFile(model, "bwp");
		}
		helper.postCreate(model, shell);
		show(shell, section, model);
		return model;
	}

	/** Creates the model object of the section's model class with the package's factory. */
	public static EObject open(Shell shell, AbstractBWTransactionalSection section, EPackage ePackage) {
		EObject model = null;
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			if (classifier.getInstanceClass() == section.getModelClass()) {
				model = ePackage.getEFactoryInstance().create((EClass) classifier);
			}
		}
		inFile(model, "bwp");
		show(shell, section, model);
		return model;
	}

	/**
	 * Opens a shared-resource section (a page of its resource's editor) on the resource's configuration object,
	 * the first concrete class of its package, made by the package's factory in the named resource of a resource
	 * file's document, as the editor holds it.
	 */
	public static EObject open(Shell shell, AbstractBWSharedResourceSection section, EPackage ePackage) {
		EObject model = null;
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			if (model == null && classifier instanceof EClass && !((EClass) classifier).isAbstract()) {
				model = ePackage.getEFactoryInstance().create((EClass) classifier);
			}
		}
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(model);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		inFile(model, "sharedresource");
		show(shell, section, model);
		return model;
	}

	/**
	 * Opens a shared-resource section on the given object, one of the parts of a resource that holds several (the ER
	 * model's entities, relationships, services), in the named resource of a resource file's document.
	 */
	public static EObject open(Shell shell, AbstractBWSharedResourceSection section, EObject model) {
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(model);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		inFile(model, "sharedresource");
		show(shell, section, model);
		return model;
	}

	/**
	 * Creates the shared resource's configuration object, the first concrete class of its package,
	 * with the package's factory, as the new-resource wizard does, puts it in the named resource of a
	 * resource file's document, and opens the editor's pages on it.
	 */
	public static EObject open(Shell shell, AbstractSREditor editor, EPackage ePackage) {
		EObject model = null;
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			if (model == null && classifier instanceof EClass && !((EClass) classifier).isAbstract()) {
				model = ePackage.getEFactoryInstance().create((EClass) classifier);
			}
		}
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(model);
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		inFile(model, "sharedresource");
		shell.setText(editor.getClass().getSimpleName());
		shell.setLayout(new FillLayout());
		editor.open(shell, model);
		shell.pack();
		shell.layout(true, true);
		return model;
	}

	/**
	 * Runs the new-resource wizard in a dialog; when it finishes, opens the editor on the object it
	 * created, as the designer opens a new resource file. Null when the wizard is cancelled.
	 */
	public static EObject open(Shell shell, SharedResourceWizard wizard, AbstractSREditor editor) {
		if (new WizardDialog(shell, wizard).open() != Window.OK) {
			return null;
		}
		EObject model = wizard.getModel();
		if (model.eContainer() == null) {
			// the new resource file's document holds the configuration in its named resource
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			resource.setConfiguration(model);
			JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
			inFile(model, "sharedresource");
			// the references that a new resource of the wizard's type starts with, as the designer files it
			try {
				java.lang.reflect.Method references = SharedResourceWizard.class.getDeclaredMethod("createReferences", NamedResource.class);
				references.setAccessible(true);
				references.invoke(wizard, resource);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		shell.setText(wizard.getFileName());
		shell.setLayout(new FillLayout());
		editor.open(shell, model);
		shell.pack();
		shell.layout(true, true);
		return model;
	}

	/**
	 * Builds a page of a form editor (one that holds its file's working copy; both made once the workbench's
	 * preferences are there) in the shell, as the designer does when the page is first shown; the editor's form
	 * toolkit is made on the shell's display.
	 */
	public static <P extends org.eclipse.ui.forms.editor.FormPage> P open(Shell shell, java.util.function.Supplier<P> pageOfEditor)
			throws ReflectiveOperationException {
		P page = pageOfEditor.get();
		java.lang.reflect.Field toolkit = org.eclipse.ui.forms.editor.FormEditor.class.getDeclaredField("toolkit");
		toolkit.setAccessible(true);
		if (toolkit.get(page.getEditor()) == null) {
			toolkit.set(page.getEditor(), new org.eclipse.ui.forms.widgets.FormToolkit(shell.getDisplay()));
		}
		shell.setText(page.getTitle());
		shell.setLayout(new FillLayout());
		page.createPartControl(shell);
		shell.pack();
		shell.layout(true, true);
		return page;
	}

	private static void show(Shell shell, AbstractBWTransactionalSection section, EObject model) {
		shell.setText(section.getClass().getSimpleName());
		shell.setLayout(new FillLayout());
		// the designer's UI thread runs with the display's realm as the default one
		org.eclipse.core.databinding.observable.Realm.runWithDefault(
				org.eclipse.jface.databinding.swt.DisplayRealm.getRealm(shell.getDisplay()), () -> {
					section.createControls(shell);
					section.setInput(model);
				});
		shell.pack();
		shell.layout(true, true);
	}

	/** The workspace project of the host's new files, made on first use. */
	private static java.io.File project;

	/**
	 * Puts the new object, with what holds it, in the resource of a new file (a process, a resource file) of the
	 * workspace project, in the designer's editing domain, whose working copy the designer opens it in.
	 */
	private static synchronized void inFile(EObject model, String extension) {
		try {
			if (project == null) {
				project = java.nio.file.Files.createTempDirectory("project").toFile();
				DesignerWorkspace.project(project);
			}
			java.io.File file = java.io.File.createTempFile(model.eClass().getName(), "." + extension, project);
			Resource resource = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath()));
			XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(resource);
			resource.getContents().add(EcoreUtil.getRootContainer(model));
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/**
	 * The activator of the plug-in that holds the class: a plug-in class of the class's package or of the nearest package
	 * above it, in the class path's folders; null for none.
	 */
	private static Class<? extends Plugin> activator(Class<?> type) throws Exception {
		for (String name = type.getPackageName(); !name.isEmpty(); name = name.substring(0, Math.max(name.lastIndexOf('.'), 0))) {
			for (URL folder : Collections.list(type.getClassLoader().getResources(name.replace('.', '/')))) {
				java.io.File[] classes = "file".equals(folder.getProtocol())
						? new java.io.File(folder.toURI()).listFiles((dir, file) -> file.endsWith(".class")) : new java.io.File[0];
				for (java.io.File file : classes) {
					Class<?> candidate = Class.forName(name + "." + file.getName().replace(".class", ""), false, type.getClassLoader());
					if (Plugin.class.isAssignableFrom(candidate) && !java.lang.reflect.Modifier.isAbstract(candidate.getModifiers())) {
						return candidate.asSubclass(Plugin.class);
					}
				}
			}
		}
		return null;
	}

	public static void print(EObject model, PrintStream out) {
		out.println(model.eClass().getName());
		for (EAttribute attribute : model.eClass().getEAllAttributes()) {
			out.println("  " + attribute.getName() + " = " + model.eGet(attribute));
		}
	}

	/**
	 * Opens a form editor as the designer does: on an editor site in the shell and the file editor input of the
	 * disk's file, a workspace file of a project with the designer's nature (the project is the file's folder);
	 * then builds its pages in the shell. The editor is made once the workbench's preferences are there.
	 */
	public static <E extends org.eclipse.ui.part.EditorPart> E open(Shell shell, java.util.function.Supplier<E> editorOfFile,
			java.nio.file.Path file) throws org.eclipse.ui.PartInitException {
		E editor = editorOfFile.get();
		java.nio.file.Path folder = file.toAbsolutePath().getParent();
		org.eclipse.core.resources.IProject project = proxy(org.eclipse.core.resources.IProject.class, (method, args) -> {
			switch (method.getName()) {
			case "getName":
				return folder.getFileName().toString();
			case "getNature":
				return proxy(org.eclipse.core.resources.IProjectNature.class, (m, a) -> null);
			default:
				return null;
			}
		});
		String name = file.getFileName().toString();
		org.eclipse.core.resources.IFile workspaceFile = proxy(org.eclipse.core.resources.IFile.class, (method, args) -> {
			switch (method.getName()) {
			case "getLocation":
				return new org.eclipse.core.runtime.Path(file.toAbsolutePath().toString());
			case "getFullPath":
				return new org.eclipse.core.runtime.Path("/" + folder.getFileName() + "/" + name);
			case "getName":
				return name;
			case "getFileExtension":
				return name.substring(name.lastIndexOf('.') + 1);
			case "getProject":
				return project;
			case "exists":
				return java.nio.file.Files.exists(file);
			default:
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
		org.eclipse.ui.IEditorSite site = proxy(org.eclipse.ui.IEditorSite.class, (method, args) -> {
			switch (method.getName()) {
			case "getShell":
				return shell;
			case "getPart":
				return editor;
			case "getId":
				return editor.getClass().getName();
			case "getKeyBindingService":
				// the window's services (its parts, none active while the editor is built; key bindings and
				// handlers, which the designer's pages leave as they are)
				return proxy(org.eclipse.ui.INestableKeyBindingService.class, (m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
			case "getService":
				return proxy((Class<?>) args[0], (m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
			default:
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
		shell.setLayout(new FillLayout());
		editor.init(site, new org.eclipse.ui.part.FileEditorInput(workspaceFile));
		shell.setText(editor.getPartName());
		editor.createPartControl(shell);
		shell.pack();
		shell.layout(true, true);
		return editor;
	}

	/** An object of the designer's type answering through the handler; equal to itself alone. */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, java.util.function.BiFunction<java.lang.reflect.Method, Object[], Object> handler) {
		return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			case "toString":
				return type.getSimpleName();
			default:
				return handler.apply(method, args);
			}
		});
	}
}
