// Stand-in for the designer's running platform and workbench (the designer is not rebuilt here): an OSGi
// framework whose instance area holds the preferences, the platform's runtime started on it, a plug-in's
// bundle holding the files of its class path folder (its icons) and of its own jar (JDT UI's templates), its
// activator started on that bundle, the workspace of DesignerWorkspace, and a workbench in PlatformUI's place
// that answers the display, the event broker, the progress service, the workbench plug-in's registries (the
// editors') and the active window (a shell of the host).
package com.tibco.bw.design.propertysection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.services.ServiceLocator;
import org.eclipse.ui.progress.IProgressService;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class DesignerWorkbench {

	private static Framework framework;

	private static final Map<Class<?>, Plugin> plugins = new HashMap<>();

	private static Object workbench;

	/** The workbench's services. */
	private static IEclipseContext context;

	/**
	 * Starts the plug-in of that activator (its PLUGIN_ID names its bundle) as the designer does when
	 * one of its screens is first opened, on a platform started on first use and a workbench opened on
	 * the display (none for a null display: the platform as the designer's command line programs, the
	 * migrator's, run on it); returns the started activator.
	 */
	public static synchronized Plugin start(Class<? extends Plugin> activator, Display display) throws Exception {
		if (framework == null) {
			Path instance = Files.createTempDirectory("designer-instance");
			Map<String, String> config = new HashMap<>();
			config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("designer-osgi").toString());
			config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
			config.put("osgi.instance.area", instance.toUri().toString());
			// a plug-in's bundle holds its files only: the classes that it loads (its declared extensions') are the class path's
			config.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_APP);
			config.put("osgi.compatibility.bootdelegation", "true");
			framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
			framework.start();
			BundleContext system = framework.getBundleContext();
			DesignerBundles.system = system.getBundle();
			new org.eclipse.core.internal.runtime.Activator().start(system);
			new org.eclipse.core.internal.preferences.Activator().start(system);
			new org.eclipse.core.internal.runtime.PlatformActivator().start(system);
			system.registerService(org.eclipse.core.runtime.content.IContentTypeManager.class,
					org.eclipse.core.internal.content.ContentTypeManager.getInstance(), null);
			DesignerWorkspace.openWorkspace();
			// on the running platform, the preference service is the one that its preferences plug-in registered
			org.osgi.util.tracker.ServiceTracker<Object, Object> preferences = new org.osgi.util.tracker.ServiceTracker<>(system,
					org.eclipse.core.runtime.preferences.IPreferencesService.class.getName(), null);
			preferences.open();
			set(org.eclipse.core.internal.runtime.InternalPlatform.class, org.eclipse.core.internal.runtime.InternalPlatform.getDefault(),
					"preferencesTracker", preferences);
			onBundle(org.eclipse.core.resources.ResourcesPlugin.getPlugin(), org.eclipse.core.resources.ResourcesPlugin.PI_RESOURCES);
			Class.forName(DesignerHost.class.getName()); // the workbench's preferences
		}
		if (display != null) {
			openWorkbench(display);
		}
		// JDT core's declarations are in the platform's registry before it starts, whichever plug-in starts first: the content
		// types of Java's source files, which the content types' catalog and JDT's Java-like names read once
		for (String id : new String[] { "org.eclipse.core.runtime", "org.eclipse.core.contenttype", "org.eclipse.jdt.core" }) {
			DesignerWorkspace.loadPlugin(id);
		}
		if (!plugins.containsKey(org.eclipse.jdt.core.JavaCore.class) && activator != org.eclipse.jdt.core.JavaCore.class) {
			// the designer's Java tooling: JDT's Java model runs on a running platform only with its plug-in started
			start(org.eclipse.jdt.core.JavaCore.class, display);
		}
		if (activator == org.eclipse.jdt.internal.ui.JavaPlugin.class && !plugins.containsKey(activator)) {
			// JDT's UI plug-in requires its code manipulation and text editors' plug-ins, which the platform starts first
			// (on their classes' first use)
			start(org.eclipse.jdt.internal.core.manipulation.JavaManipulationPlugin.class, display);
			start(org.eclipse.ui.internal.texteditor.TextEditorPlugin.class, display);
			start(org.eclipse.ui.internal.editors.text.EditorsPlugin.class, display);
			// the navigator's contents and filters, read before JDT UI's declarations join the registry: the navigator here shows
			// the workspace's resources (JDT's Java content overrides the team plug-in's, which is not here)
			org.eclipse.ui.internal.navigator.extensions.NavigatorContentDescriptorManager.getInstance();
			org.eclipse.ui.internal.navigator.filters.CommonFilterDescriptorManager.getInstance();
			// the workbench's activity support, which its editors' registry asks as JDT UI's editors join it: the designer defines no
			// activities, so it filters none of them out
			context.set(org.eclipse.ui.activities.IWorkbenchActivitySupport.class, new org.eclipse.ui.internal.activities.ws.WorkbenchActivitySupport());
			// and the platform's registry holds their declarations (the editors' template points, JDT's code templates, their
			// preferences' defaults)
			for (String id : new String[] { "org.eclipse.core.filesystem", "org.eclipse.core.filebuffers", "org.eclipse.ui.editors", "org.eclipse.jdt.ui" }) {
				DesignerWorkspace.loadPlugin(id);
			}
			// a service of the framework, where the preferences' plug-in finds the initializers of their defaults
			framework.getBundleContext().registerService(org.eclipse.core.runtime.IExtensionRegistry.class,
					org.eclipse.core.runtime.Platform.getExtensionRegistry(), null);
		}
		if (activator == org.eclipse.jdt.internal.launching.LaunchingPlugin.class && !plugins.containsKey(activator)) {
			// JDT's launching plug-in (the JRE that a Java project's class path names) requires the debug plug-in, started first
			start(org.eclipse.debug.core.DebugPlugin.class, display);
		}
		Plugin plugin = plugins.get(activator);
		if (plugin == null) {
			Bundle bundle = framework.getBundleContext().installBundle("designer:" + activator.getName(),
					bundle(pluginId(activator)));
			bundle.start();
			plugin = activator.getDeclaredConstructor().newInstance();
			plugin.start(bundle.getBundleContext());
			plugins.put(activator, plugin);
		}
		return plugin;
	}

	/** Puts a plug-in whose activator the platform made without starting it on a bundle of that id (its data location). */
	private static void onBundle(Plugin plugin, String id) throws Exception {
		Bundle bundle = framework.getBundleContext().installBundle("designer:" + id, bundle(id));
		bundle.start();
		set(Plugin.class, plugin, "bundle", bundle);
	}

	/**
	 * The plug-in's id: its activator's PLUGIN_ID, or what its getPluginId answers, or the symbolic name in the manifest of
	 * the jar that holds it, or else its activator's package.
	 */
	private static String pluginId(Class<? extends Plugin> activator) throws ReflectiveOperationException {
		try {
			return (String) activator.getField("PLUGIN_ID").get(null);
		} catch (NoSuchFieldException e) {
			try {
				return (String) activator.getMethod("getPluginId").invoke(null);
			} catch (NoSuchMethodException none) {
				String name = symbolicName(activator);
				return name != null ? name : activator.getPackageName();
			}
		}
	}

	/** The manifest of a bundle of that symbolic name. */
	private static Manifest manifest(String id) {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
		manifest.getMainAttributes().putValue(Constants.BUNDLE_SYMBOLICNAME, id);
		return manifest;
	}

	/**
	 * The plug-in's bundle: its manifest, and the files (not classes) of its id's class path folder and of its own jar at its
	 * root.
	 */
	private static ByteArrayInputStream bundle(String id) throws Exception {
		Map<String, byte[]> files = new java.util.TreeMap<>();
		Enumeration<URL> folders = DesignerWorkbench.class.getClassLoader().getResources(id.replace('.', '/'));
		while (folders.hasMoreElements()) {
			URL url = folders.nextElement();
			if ("jar".equals(url.getProtocol())) {
				// the plug-in's own jar (of its symbolic name): its files at its root (JDT UI's code templates), where the folder
				// holds none of that name
				java.util.jar.JarFile library = ((java.net.JarURLConnection) url.openConnection()).getJarFile();
				if (library.getManifest() != null && id.equals(String.valueOf(library.getManifest().getMainAttributes()
						.getValue(Constants.BUNDLE_SYMBOLICNAME)).split(";")[0].trim())) {
					for (ZipEntry entry : (Iterable<java.util.jar.JarEntry>) library.stream().filter(e -> !e.isDirectory()
							&& !e.getName().endsWith(".class") && !e.getName().startsWith("META-INF/"))::iterator) {
						files.putIfAbsent(entry.getName(), library.getInputStream(entry).readAllBytes());
					}
				}
			} else if ("file".equals(url.getProtocol())) {
				Path root = new File(url.toURI()).toPath();
				try (Stream<Path> walk = Files.walk(root)) {
					for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)
							.filter(p -> !p.toString().endsWith(".class"))::iterator) {
						files.put(root.relativize(file).toString().replace(File.separatorChar, '/'), Files.readAllBytes(file));
					}
				}
			}
		}
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, manifest(id))) {
			// its folders are entries of their own, as in a plug-in's jar (getEntry("/schema") answers the folder)
			for (String folder : files.keySet().stream().flatMap(name -> java.util.stream.IntStream.range(0, name.length())
					.filter(i -> name.charAt(i) == '/').mapToObj(i -> name.substring(0, i + 1))).distinct().toList()) {
				out.putNextEntry(new ZipEntry(folder));
			}
			for (Map.Entry<String, byte[]> file : files.entrySet()) {
				out.putNextEntry(new ZipEntry(file.getKey()));
				out.write(file.getValue());
			}
		}
		return new ByteArrayInputStream(jar.toByteArray());
	}

	/**
	 * Puts a running workbench in PlatformUI's place (the real one needs the designer's whole application model): its
	 * display is the host's, its event loop the host's, and its services are those of a context that holds the event
	 * broker, the progress service, the extension tracker and the workbench plug-in's registries.
	 */
	private static void openWorkbench(Display display) throws Exception {
		if (workbench == null) {
			workbench = allocate(Workbench.class);
			context = EclipseContextFactory.create();
			context.set(IEventBroker.class, new DesignerEventBroker(display));
			// the progress service runs an operation in the display's thread, its cursor busy meanwhile
			context.set(IProgressService.class, (IProgressService) java.lang.reflect.Proxy.newProxyInstance(DesignerWorkbench.class.getClassLoader(),
					new Class<?>[] { IProgressService.class }, (object, method, args) -> {
						if (!"busyCursorWhile".equals(method.getName())) {
							throw new UnsupportedOperationException(method.getName());
						}
						Exception[] failure = new Exception[1];
						org.eclipse.swt.custom.BusyIndicator.showWhile(display, () -> {
							try {
								((IRunnableWithProgress) args[0]).run(new NullProgressMonitor());
							} catch (java.lang.reflect.InvocationTargetException | InterruptedException e) {
								failure[0] = e;
							}
						});
						if (failure[0] != null) {
							throw failure[0];
						}
						return null;
					}));
			ServiceLocator services = new ServiceLocator();
			services.setContext(context);
			set(Workbench.class, workbench, "e4Context", context);
			set(Workbench.class, workbench, "display", display);
			set(Workbench.class, workbench, "serviceLocator", services);
			set(Workbench.class, workbench, "runEventLoop", true);
			// its application model, whose windows the host's shells are not
			set(Workbench.class, workbench, "application", org.eclipse.e4.ui.model.application.MApplicationFactory.INSTANCE.createApplication());
			// the workbench's plug-in on its bundle (its data location): its shared images, and its registries (the editors')
			// among the workbench's services
			org.eclipse.ui.internal.WorkbenchPlugin plugin = new org.eclipse.ui.internal.WorkbenchPlugin();
			// the e4 workbench's plug-in, which finds the bundles whose declarations its registry readers order
			new org.eclipse.e4.ui.internal.workbench.Activator().start(framework.getBundleContext());
			onBundle(plugin, "org.eclipse.ui.workbench");
			set(org.eclipse.ui.internal.WorkbenchPlugin.class, plugin, "bundleContext", plugin.getBundle().getBundleContext());
			DesignerWorkspace.loadPlugin("org/eclipse/core/resources/plugin.xml");
			DesignerWorkspace.loadPlugin("org/eclipse/ui/plugin.xml");
			// the handler service, where a dialog activates its keys' handlers (the host binds no keys: nothing to activate)
			context.set(org.eclipse.ui.handlers.IHandlerService.class,
					(org.eclipse.ui.handlers.IHandlerService) proxy(org.eclipse.ui.handlers.IHandlerService.class, null));
			// and the binding service, which answers no key of any command (the content assist's hint shows none)
			context.set(org.eclipse.ui.keys.IBindingService.class,
					(org.eclipse.ui.keys.IBindingService) proxy(org.eclipse.ui.keys.IBindingService.class, null));
			context.set(org.eclipse.core.runtime.dynamichelpers.IExtensionTracker.class,
					new org.eclipse.core.runtime.dynamichelpers.ExtensionTracker(org.eclipse.core.runtime.Platform.getExtensionRegistry()));
			plugin.initializeContext(context);
			openNavigator();
		}
		set(Workbench.class, null, "instance", workbench);
		DesignerBundles.system = framework;
	}

	/**
	 * Makes the shell the workbench's active window, as the designer's main window is for the dialogs that its screens
	 * open (once the workbench runs: start).
	 */
	public static synchronized void activeWindow(org.eclipse.swt.widgets.Shell shell) throws ReflectiveOperationException {
		context.set(org.eclipse.e4.ui.workbench.IPresentationEngine.class.getName(), proxy(org.eclipse.e4.ui.workbench.IPresentationEngine.class, null));
		set(Workbench.class, workbench, "windowWhileInit", proxy(org.eclipse.ui.IWorkbenchWindow.class, shell));
		set(Workbench.class, workbench, "initializationDone", true);
	}

	/**
	 * An object of the interface whose getShell answers the shell, whose getPartService answers a part service (that
	 * tells its listeners of no part, as the host shows no editor part), whose getActivePage answers a page (of no
	 * active part), and whose other methods answer nothing (an empty array).
	 */
	private static Object proxy(Class<?> type, org.eclipse.swt.widgets.Shell shell) {
		return java.lang.reflect.Proxy.newProxyInstance(DesignerWorkbench.class.getClassLoader(), new Class<?>[] { type },
				(object, method, args) -> "getShell".equals(method.getName()) ? shell
						: "getPartService".equals(method.getName()) ? proxy(org.eclipse.ui.IPartService.class, shell)
						: "getActivePage".equals(method.getName()) ? proxy(org.eclipse.ui.IWorkbenchPage.class, shell)
						: "hashCode".equals(method.getName()) ? System.identityHashCode(object)
								: "equals".equals(method.getName()) ? object == args[0]
								: method.getReturnType().isArray() ? java.lang.reflect.Array.newInstance(method.getReturnType().getComponentType(), 0) : null);
	}

	/** Closes the workbench, as the designer does when it exits: the platform then answers that none runs. */
	public static synchronized void close() throws ReflectiveOperationException {
		set(Workbench.class, null, "instance", null);
		DesignerBundles.system = null;
	}

	/** Stops the platform, if it started, as the designer does when it exits: its framework's threads end. */
	public static synchronized void stop() throws Exception {
		if (framework != null) {
			framework.stop();
			framework.waitForStop(0);
		}
	}

	/** An object of that class made without its constructor. */
	static Object allocate(Class<?> type) throws ReflectiveOperationException {
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	private static void set(Class<?> type, Object object, String field, Object value) throws ReflectiveOperationException {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(object, value);
	}

	/**
	 * The designer's navigator, whose tree its dialogs show (a CommonViewer of the project explorer's id): the navigator's
	 * and its resources' plug-ins (their plugin.xml, from their jars: the viewer's content and label providers by id),
	 * the IDE's adapters of the workspace's resources to the workbench's (their children, labels and images), and the
	 * workbench plug-in's bundle holding its icons (its shared images: a folder's, a file's).
	 */
	private static void openNavigator() throws Exception {
		for (String id : new String[] { "org.eclipse.ui.navigator", "org.eclipse.ui.navigator.resources" }) {
			DesignerWorkspace.loadPlugin(id);
		}
		org.eclipse.ui.ide.IDE.registerAdapters();
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, manifest(org.eclipse.ui.PlatformUI.PLUGIN_ID));
				java.util.jar.JarFile icons = new java.util.jar.JarFile(new File(org.eclipse.ui.internal.UIPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
			for (ZipEntry entry : (Iterable<java.util.jar.JarEntry>) icons.stream().filter(e -> e.getName().startsWith("icons/") && !e.isDirectory())::iterator) {
				out.putNextEntry(new ZipEntry(entry.getName()));
				out.write(icons.getInputStream(entry).readAllBytes());
			}
		}
		framework.getBundleContext().installBundle("designer:" + org.eclipse.ui.PlatformUI.PLUGIN_ID, new ByteArrayInputStream(jar.toByteArray())).start();
	}

	/** The bundle symbolic name in the manifest of the jar that holds the class; null for none. */
	private static String symbolicName(Class<?> type) {
		URL source = type.getProtectionDomain().getCodeSource().getLocation();
		if (source == null || !source.getPath().endsWith(".jar")) {
			return null;
		}
		try (java.util.jar.JarFile jar = new java.util.jar.JarFile(new File(source.toURI()))) {
			String name = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			return name == null ? null : name.split(";")[0].trim();
		} catch (java.io.IOException | java.net.URISyntaxException e) {
			return null;
		}
	}
}
