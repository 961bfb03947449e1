// Stand-in for the designer's workspace and plug-in registry (the designer is not rebuilt here):
// a project is a folder on disk, and the extensions that the designer reads from its plug-ins'
// plugin.xml files are read, by the platform's own extension registry, from the plugin.xml files
// that the host names. Runs a refactoring on a project as the designer's refactoring wizard does
// when Finish is pressed, and prints the files that it changed.
package com.tibco.bw.design.propertysection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

public class DesignerWorkspace {

	static {
		// The designer's installed palettes register their models; of those, the projects' processes here use the adapter palette's.
		com.tibco.bw.palette.adapter.model.AdapterActivityConfig.PACKAGE.getNsURI();
		// Its XSD plug-in parses the projects' schema files, whatever resource set loads them.
		org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
				.putIfAbsent("xsd", new org.eclipse.xsd.util.XSDResourceFactoryImpl()); //$NON-NLS-1$
		// The Siebel palette's: its business object schemas (XMI of its sblcom model).
		com.tibco.bw.palette.siebel.sblcom.SblcomPackage.eINSTANCE.getNsURI();
		org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
				.putIfAbsent("sblObject", new org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl()); //$NON-NLS-1$
		// and its connection files, which a schema names
		org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
				.putIfAbsent("siebelconnectionResource", new com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl()); //$NON-NLS-1$
		// its schema files' working copies, and the index of their business and integration components
		com.tibco.xpd.resources.XpdResourcesPlugin.getDefault().addWorkingCopyFactory(
				new com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopyFactory());
		com.tibco.xpd.resources.XpdResourcesPlugin.getDefault().getIndexerService().addIndexProvider(
				com.tibco.bw.palette.siebel.design.comm.SiebelObjectRetriever.INDEX_ID,
				new com.tibco.bw.sharedresource.siebel.design.wc.SiebelObjectResourceMatcher(),
				new com.tibco.bw.sharedresource.siebel.design.wc.SiebelObjectIndexProvider());
		// The platform's SSL client and keystore provider resources, the file plug-in's files resource and the PeopleSoft plug-in's connection.
		for (String extension : new String[] { "sslClientResource", "keystoreProviderResource", "filesResource", "drariRexResource" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			org.eclipse.emf.ecore.resource.Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
					.putIfAbsent(extension, new com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl());
		}
	}

	static {
		// The data tools' connection profiles and driver definitions are kept in the workspace's metadata, as the designer's are.
		if (System.getProperty("org.eclipse.datatools_workspacepath") == null) { //$NON-NLS-1$
			File plugins = new File(System.getProperty("user.dir"), ".metaData/.plugins"); //$NON-NLS-1$ //$NON-NLS-2$
			plugins.mkdirs();
			System.setProperty("org.eclipse.datatools_workspacepath", plugins.getAbsolutePath()); //$NON-NLS-1$
		}
	}

	private static final Object KEY = new Object();
	private static IExtensionRegistry registry;
	private static final Set<String> loaded = new HashSet<>();

	/** Usage: DesignerWorkspace PROCESSOR_CLASS PROJECT_FOLDER [PLUGIN_XML_RESOURCE ...]. */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: DesignerWorkspace PROCESSOR_CLASS PROJECT_FOLDER [PLUGIN_XML_RESOURCE ...]");
			System.exit(2);
		}
		for (int i = 2; i < args.length; i++) {
			loadPlugin(args[i]);
		}
		IProject project = project(new File(args[1]));
		RefactoringProcessor processor = (RefactoringProcessor) Class.forName(args[0])
				.getConstructor(IStructuredSelection.class).newInstance(new StructuredSelection(project));
		Map<String, Long> before = files(new File(args[1]));
		RefactoringStatus status = run(processor);
		System.out.println(status.isOK() ? "refactoring done" : status.toString());
		files(new File(args[1])).forEach((file, time) -> {
			if (!time.equals(before.get(file))) {
				System.out.println((before.containsKey(file) ? "changed " : "created ") + file);
			}
		});
	}

	/**
	 * Runs the processor's refactoring as the designer's refactoring wizard does: its conditions
	 * and its participants' are checked and, unless one fails, its change and its participants'
	 * changes are performed. (The platform's ProcessorBasedRefactoring does the same, and also
	 * checks the workspace's resources, which needs the designer's workspace.)
	 */
	public static RefactoringStatus run(RefactoringProcessor processor) throws Exception {
		NullProgressMonitor monitor = new NullProgressMonitor();
		RefactoringStatus status = processor.checkInitialConditions(monitor);
		if (status.hasFatalError()) {
			return status;
		}
		CheckConditionsContext context = new CheckConditionsContext();
		status.merge(processor.checkFinalConditions(monitor, context));
		RefactoringParticipant[] participants = processor.loadParticipants(status, new SharableParticipants());
		for (RefactoringParticipant participant : participants) {
			status.merge(participant.checkConditions(monitor, context));
		}
		status.merge(context.check(monitor));
		if (status.hasFatalError()) {
			return status;
		}
		CompositeChange change = new CompositeChange(processor.getProcessorName());
		Change own = processor.createChange(monitor);
		if (own != null) {
			change.add(own);
		}
		for (RefactoringParticipant participant : participants) {
			Change other = participant.createChange(monitor);
			if (other != null) {
				change.add(other);
			}
		}
		change.initializeValidationData(monitor);
		status.merge(change.isValid(monitor));
		if (!status.hasFatalError()) {
			change.perform(monitor);
		}
		change.dispose();
		return status;
	}

	/**
	 * Adds a plug-in's extensions and extension points to the platform's registry (made on first
	 * use, and then the registry that Platform.getExtensionRegistry() answers): the plugin.xml at
	 * that class path resource, whose folder names the plug-in ("a/b/c/plugin.xml" is plug-in
	 * "a.b.c"), or a library plug-in's own plugin.xml when a plug-in id is given.
	 */
	public static synchronized void loadPlugin(String resource) {
		try {
			if (registry == null) {
				registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), KEY, null);
				RegistryFactory.setDefaultRegistryProvider(() -> registry);
			}
			if (!loaded.add(resource)) {
				return;
			}
			String name = resource.indexOf('/') < 0 ? resource : resource.substring(0, resource.lastIndexOf('/')).replace('/', '.');
			try (InputStream in = resource.indexOf('/') < 0 ? libraryPlugin(resource) : DesignerWorkspace.class.getClassLoader().getResourceAsStream(resource)) {
				if (in == null) {
					throw new IllegalArgumentException("no plug-in " + resource + " on the class path");
				}
				registry.addContribution(in, ContributorFactorySimple.createContributor(name), false, name, null, KEY);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (org.eclipse.core.runtime.CoreException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The project whose content is that folder; its name is the folder's name. */
	public static IProject project(File folder) {
		openWorkspace();
		// a workspace has one project of a name: the folder given last
		PROJECTS.removeIf(p -> p.getName().equals(folder.getName()) && !p.equals(folder.getAbsoluteFile()));
		PROJECTS.add(folder.getAbsoluteFile());
		// the project's files are the models' platform:/resource/<project>/ URIs
		org.eclipse.emf.ecore.plugin.EcorePlugin.getPlatformResourceMap().put(folder.getName(),
				org.eclipse.emf.common.util.URI.createFileURI(folder.getAbsolutePath() + File.separator));
		return (IProject) resource(IProject.class, folder.getAbsoluteFile(), folder.getAbsoluteFile());
	}

	/** The project folders made so far: the workspace's projects. */
	private static final Set<File> PROJECTS = java.util.concurrent.ConcurrentHashMap.newKeySet();

	/** The resources' persistent properties set so far: location and property name, and the value. */
	private static final Map<String, String> PERSISTENT = new java.util.concurrent.ConcurrentHashMap<>();

	/**
	 * The workspace that the platform answers (ResourcesPlugin.getWorkspace(), which the models'
	 * workspace helpers ask for a model file's workspace file): the designer starts it with its
	 * OSGi framework, which is not here, so its root is put in the platform's place, without
	 * the framework's start (the workspace's fields stay unset but its names' validator, and only its root is asked for).
	 */
	static synchronized void openWorkspace() {
		try {
			if (org.eclipse.core.resources.ResourcesPlugin.getPlugin() != null) {
				return;
			}
			java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
			unsafeField.setAccessible(true);
			Object unsafe = unsafeField.get(null);
			Object workspace = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Root.class);
			set(org.eclipse.core.internal.resources.Workspace.class, workspace, "locationValidator",
					new org.eclipse.core.internal.resources.LocationValidator((org.eclipse.core.internal.resources.Workspace) workspace));
			org.eclipse.core.resources.ResourcesPlugin plugin = new org.eclipse.core.resources.ResourcesPlugin();
			Class<?> customizer = Class.forName("org.eclipse.core.resources.ResourcesPlugin$WorkspaceInitCustomizer");
			java.lang.reflect.Constructor<?> constructor = customizer.getDeclaredConstructors()[0];
			constructor.setAccessible(true);
			Object init = constructor.newInstance(plugin, null);
			set(customizer, init, "workspace", workspace);
			set(org.eclipse.core.resources.ResourcesPlugin.class, plugin, "workspaceInitCustomizer", init);
			set(org.eclipse.core.resources.ResourcesPlugin.class, null, "plugin", plugin);
			// and the platform's preference service (the projects' settings), which that framework starts too
			set(org.eclipse.core.internal.runtime.InternalPlatform.class, org.eclipse.core.internal.runtime.InternalPlatform.getDefault(),
					"preferencesTracker", unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, PreferencesTracker.class));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot open the designer's workspace", e);
		}
	}

	private static void set(Class<?> type, Object object, String field, Object value) throws ReflectiveOperationException {
		java.lang.reflect.Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(object, value);
	}

	/** Answers the platform's preference service: here one whose preferences (the projects' settings) are kept in memory. */
	private static final class PreferencesTracker extends org.osgi.util.tracker.ServiceTracker<Object, Object> {

		private static final org.eclipse.core.internal.preferences.EclipsePreferences ROOT = new org.eclipse.core.internal.preferences.EclipsePreferences();

		private PreferencesTracker() {
			super((org.osgi.framework.BundleContext) null, (String) null, null);
		}

		@Override
		public Object getService() {
			return Proxy.newProxyInstance(DesignerWorkspace.class.getClassLoader(),
					new Class<?>[] { org.eclipse.core.runtime.preferences.IPreferencesService.class },
					(proxy, method, args) -> method.getName().equals("getRootNode") ? ROOT : null);
		}
	}

	/** The workspace: its root finds the projects made here, and their files by name or by location. */
	private static final class Root extends org.eclipse.core.internal.resources.Workspace {

		/** Whether the workspace builds on each change: a setting only, as no builder runs here. */
		private volatile boolean autoBuilding;

		@Override
		public org.eclipse.core.resources.IWorkspaceDescription getDescription() {
			boolean[] building = { autoBuilding };
			return (org.eclipse.core.resources.IWorkspaceDescription) Proxy.newProxyInstance(DesignerWorkspace.class.getClassLoader(),
					new Class<?>[] { org.eclipse.core.resources.IWorkspaceDescription.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "isAutoBuilding":
							return building[0];
						case "setAutoBuilding":
							building[0] = (Boolean) args[0];
							return null;
						default:
							Class<?> result = method.getReturnType();
							return result == boolean.class ? false : result == int.class || result == long.class ? 0 : null;
						}
					});
		}

		@Override
		public void setDescription(org.eclipse.core.resources.IWorkspaceDescription value) {
			autoBuilding = value.isAutoBuilding();
		}

		/** Runs the operation at once, in this thread: no other job changes the workspace here. */
		@Override
		public void run(org.eclipse.core.runtime.ICoreRunnable action, org.eclipse.core.runtime.jobs.ISchedulingRule rule, int flags,
				org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
			action.run(monitor);
		}

		@Override
		public void run(org.eclipse.core.resources.IWorkspaceRunnable action, org.eclipse.core.runtime.jobs.ISchedulingRule rule, int flags,
				org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
			action.run(monitor);
		}

		/** Each change to a resource is scheduled on the workspace's root (operations run at once here). */
		@Override
		public org.eclipse.core.resources.IResourceRuleFactory getRuleFactory() {
			return (org.eclipse.core.resources.IResourceRuleFactory) Proxy.newProxyInstance(DesignerWorkspace.class.getClassLoader(),
					new Class<?>[] { org.eclipse.core.resources.IResourceRuleFactory.class }, (proxy, method, args) -> getRoot());
		}

		/** A project here filters none of its resources out. */
		@Override
		public org.eclipse.core.runtime.IStatus validateFiltered(IResource resource) {
			return org.eclipse.core.runtime.Status.OK_STATUS;
		}

		/** No change events here (operations run at once, in the caller's thread): a listener is not called. */
		@Override
		public void addResourceChangeListener(org.eclipse.core.resources.IResourceChangeListener listener, int eventMask) {
		}

		@Override
		public void addResourceChangeListener(org.eclipse.core.resources.IResourceChangeListener listener) {
		}

		@Override
		public void removeResourceChangeListener(org.eclipse.core.resources.IResourceChangeListener listener) {
		}

		/** The workspace's one root (a job's rule begun and ended on it is the same object). */
		private org.eclipse.core.resources.IWorkspaceRoot root;

		@Override
		public synchronized org.eclipse.core.resources.IWorkspaceRoot getRoot() {
			if (root != null) {
				return root;
			}
			return root = (org.eclipse.core.resources.IWorkspaceRoot) Proxy.newProxyInstance(DesignerWorkspace.class.getClassLoader(),
					new Class<?>[] { org.eclipse.core.resources.IWorkspaceRoot.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "getFileForLocation":
							File file = ((org.eclipse.core.runtime.IPath) args[0]).toFile().getAbsoluteFile();
							for (File root : PROJECTS) {
								if (file.toPath().startsWith(root.toPath()) && !file.equals(root)) {
									return resource(IFile.class, root, file);
								}
							}
							return null;
						case "getProject":
							for (File root : PROJECTS) {
								if (root.getName().equals(args[0])) {
									return project(root);
								}
							}
							// the handle of a project that the workspace does not hold
							File missing = new File(new File(System.getProperty("java.io.tmpdir"), "designer-workspace"), (String) args[0]);
							return resource(IProject.class, missing, missing);
						case "getProjects":
							return PROJECTS.stream().map(DesignerWorkspace::project).toArray(IProject[]::new);
						case "getFullPath":
							return org.eclipse.core.runtime.Path.ROOT;
						case "equals":
							return args[0] == proxy;
						case "hashCode":
							return System.identityHashCode(proxy);
						case "contains":
						case "isConflicting":
							// as a job's scheduling rule, the root holds every resource of the workspace
							return args[0] == proxy || args[0] instanceof IResource;
						case "getDefaultCharset":
							// the workspace's encoding: the platform's
							return java.nio.charset.Charset.defaultCharset().name();
						case "getLocation":
							// the workspace's folder: the one the program runs in (the designer's -data folder)
							return new org.eclipse.core.runtime.Path(new File(System.getProperty("user.dir")).getAbsolutePath());
						case "getFile":
						case "getFolder":
						case "findMember":
							org.eclipse.core.runtime.IPath path = args[0] instanceof String ? new org.eclipse.core.runtime.Path((String) args[0])
									: (org.eclipse.core.runtime.IPath) args[0];
							for (File root : PROJECTS) {
								if (root.getName().equals(path.segment(0))) {
									File member = new File(root, path.removeFirstSegments(1).toString());
									// findMember: the project, or the folder or file at that path, where one is
									return method.getName().equals("getFile") ? resource(IFile.class, root, member)
											: method.getName().equals("getFolder") ? resource(IFolder.class, root, member)
											: !member.exists() ? null : member.equals(root) ? project(root)
											: resource(member.isDirectory() ? IFolder.class : IFile.class, root, member);
								}
							}
							return null;
						default:
							Class<?> result = method.getReturnType();
							return result == boolean.class ? false : result == int.class || result == long.class ? 0 : null;
						}
					});
		}
	}

	private static Object resource(Class<?> type, File root, File file) {
		org.eclipse.core.runtime.Path location = new org.eclipse.core.runtime.Path(file.getPath());
		org.eclipse.core.runtime.Path fullPath = new org.eclipse.core.runtime.Path(
				"/" + root.getName() + file.getPath().substring(root.getPath().length()));
		return Proxy.newProxyInstance(DesignerWorkspace.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "setPersistentProperty":
						// a resource's persistent properties, kept for the session by its location and the property's name
						if (args[1] == null) {
							PERSISTENT.remove(location + " " + args[0]);
						} else {
							PERSISTENT.put(location + " " + args[0], (String) args[1]);
						}
						return null;
					case "getPersistentProperty":
						return PERSISTENT.get(location + " " + args[0]);
					case "getName":
						return file.getName();
					case "getFileExtension":
						return file.getName().lastIndexOf('.') < 0 ? null : file.getName().substring(file.getName().lastIndexOf('.') + 1);
					case "getLocation":
					case "getRawLocation":
						return location;
					case "getLocationURI":
					case "getRawLocationURI":
						return file.toURI();
					case "getFullPath":
						return fullPath;
					case "getProjectRelativePath":
						return fullPath.removeFirstSegments(1);
					case "getType":
						return type == IProject.class ? IResource.PROJECT : type == IFolder.class ? IResource.FOLDER : IResource.FILE;
					case "exists":
					case "isAccessible":
					case "isOpen":
						return file.exists();
					case "isSynchronized":
						return true;
					case "getProject":
						return project(root);
					case "getParent":
						// a project's parent is the workspace's root, a project's member's the folder (or project) that holds it
						return type == IProject.class ? org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
								: file.getParentFile().equals(root) ? project(root) : resource(IFolder.class, root, file.getParentFile());
					case "getCharset":
					case "getDefaultCharset":
						// the encoding of the workspace's files: the platform's
						return java.nio.charset.Charset.defaultCharset().name();
					case "members":
						File[] children = file.listFiles();
						return children == null ? new IResource[0] : java.util.Arrays.stream(children).sorted()
								.map(c -> (IResource) resource(c.isDirectory() ? IFolder.class : IFile.class, root, c)).toArray(IResource[]::new);
					case "getFolder":
						return resource(IFolder.class, root, new File(file, args[0].toString()));
					case "getFile":
						return resource(IFile.class, root, new File(file, args[0].toString()));
					case "findMember":
						// the file or folder at that path below this one, or null where none is
						File member = new File(file, args[0].toString());
						return member.exists() ? resource(member.isDirectory() ? IFolder.class : IFile.class, root, member) : null;
					case "getContents":
						return Files.newInputStream(file.toPath());
					case "getWorkspace":
						return org.eclipse.core.resources.ResourcesPlugin.getWorkspace();
					case "readAllBytes":
						return Files.readAllBytes(file.toPath());
					case "getModificationStamp":
						// a file's stamp changes when it is written
						return file.lastModified();
					case "create":
					case "setContents":
						// a file's contents: a stream's or the bytes given
						if (type == IFile.class) {
							Files.write(file.toPath(), args[0] instanceof byte[] ? (byte[]) args[0] : ((InputStream) args[0]).readAllBytes());
						} else {
							Files.createDirectories(file.toPath());
						}
						return null;
					case "delete":
						// a project taken out of the workspace keeps its files unless they are asked for (delete(false, force, monitor))
						if (type == IProject.class && args.length == 3 && Boolean.FALSE.equals(args[0]) || !file.exists()) {
							return null;
						}
						try (Stream<Path> walk = Files.walk(file.toPath())) {
							walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
						}
						return null;
					case "getDescription":
						// a copy of the project's description, its natures changed by setNatureIds until setDescription keeps them
						String[][] natureIds = { natures(root) };
						return Proxy.newProxyInstance(DesignerWorkspace.class.getClassLoader(),
								new Class<?>[] { IProjectDescription.class }, (p, m, a) -> m.getName().equals("getNatureIds") ? natureIds[0].clone()
										: m.getName().equals("setNatureIds") ? natureIds[0] = ((String[]) a[0]).clone()
										: m.getName().equals("getName") ? root.getName() : null);
					case "setDescription":
						// the description's natures written into the project's .project file, as the platform's workspace does
						File description = new File(root, ".project");
						String natures = "<natures>" + java.util.Arrays.stream(((IProjectDescription) args[0]).getNatureIds())
								.map(n -> "<nature>" + n + "</nature>").collect(java.util.stream.Collectors.joining()) + "</natures>";
						String text = description.exists() ? Files.readString(description.toPath())
								: "<projectDescription><name>" + root.getName() + "</name></projectDescription>";
						Files.writeString(description.toPath(), text.matches("(?s).*<natures\\s*(/>|>.*</natures>).*")
								? text.replaceFirst("(?s)<natures\\s*(/>|>.*</natures>)", natures) : text.replace("</projectDescription>", natures + "</projectDescription>"));
						return null;
					case "createMarker":
					case "findMarkers":
					case "deleteMarkers":
						return markers(method.getName(), (IResource) proxy, file, args);
					case "hasNature":
						return java.util.Arrays.asList(natures(root)).contains(args[0]);
					case "getReferencingProjects":
					case "getReferencedProjects":
						// the projects here refer to no other project
						return new IProject[0];
					case "getContentDescription":
						// a file's content type: the platform's for its name and contents (a Java source file's, JDT's)
						try (InputStream in = Files.newInputStream(file.toPath())) {
							return org.eclipse.core.runtime.Platform.getContentTypeManager().getDescriptionFor(in, file.getName(),
									org.eclipse.core.runtime.content.IContentDescription.ALL);
						}
					case "getContentTypeMatcher":
						// a project's files take the platform's content types
						return org.eclipse.core.runtime.Platform.getContentTypeManager();
					case "contains":
						// as a job's scheduling rule, a resource holds itself and what lies below it
						return args[0] instanceof IResource && fullPath.isPrefixOf(((IResource) args[0]).getFullPath());
					case "isConflicting":
						return args[0] instanceof IResource && (fullPath.isPrefixOf(((IResource) args[0]).getFullPath())
								|| ((IResource) args[0]).getFullPath().isPrefixOf(fullPath));
					case "equals":
						return proxy == args[0] || args[0] instanceof IResource && location.equals(((IResource) args[0]).getLocation());
					case "hashCode":
						return location.hashCode();
					case "toString":
						return (type == IProject.class ? "P" : type == IFolder.class ? "F" : "L") + fullPath;
					default:
						Class<?> result = method.getReturnType();
						return result == boolean.class ? false : result == int.class || result == long.class ? 0 : null;
					}
				});
	}

	/** The natures that the project's description names (its .project file, as the designer's project creation writes it). */
	private static String[] natures(File root) throws IOException {
		File description = new File(root, ".project");
		return !description.exists() ? new String[0] : java.util.regex.Pattern.compile("<nature>\\s*([^<\\s]+)\\s*</nature>")
				.matcher(Files.readString(description.toPath())).results().map(m -> m.group(1)).toArray(String[]::new);
	}

	/** Every file below the folder, with its modification time. */
	public static Map<String, Long> files(File folder) throws IOException {
		Map<String, Long> map = new TreeMap<>();
		try (Stream<Path> walk = Files.walk(folder.toPath())) {
			walk.filter(Files::isRegularFile).forEach(p -> map.put(folder.toPath().relativize(p).toString(), p.toFile().lastModified()));
		}
		return map;
	}

	/** The plugin.xml of a library's plug-in of that id: at the root of its jar, whose name begins with the id. */
	private static InputStream libraryPlugin(String id) throws IOException {
		java.util.Enumeration<java.net.URL> plugins = DesignerWorkspace.class.getClassLoader().getResources("plugin.xml");
		while (plugins.hasMoreElements()) {
			java.net.URL url = plugins.nextElement();
			if (url.getPath().contains("/" + id + "-")) {
				return url.openStream();
			}
		}
		return null;
	}

	/** The markers of the workspace's files (the problems that validations found on them), by file. */
	private static final Map<File, java.util.List<org.eclipse.core.resources.IMarker>> MARKERS = new java.util.concurrent.ConcurrentHashMap<>();

	/**
	 * Creates a marker of a type on the file (its attributes kept in memory), or finds or deletes the markers of a type
	 * (any type for null) on the resource, and below it unless the depth is zero.
	 */
	private static Object markers(String operation, IResource resource, File file, Object[] args) {
		if (operation.equals("createMarker")) {
			Map<String, Object> attributes = new java.util.concurrent.ConcurrentHashMap<>();
			org.eclipse.core.resources.IMarker marker = (org.eclipse.core.resources.IMarker) Proxy.newProxyInstance(
					DesignerWorkspace.class.getClassLoader(), new Class<?>[] { org.eclipse.core.resources.IMarker.class }, (proxy, method, a) -> {
						switch (method.getName()) {
						case "getType":
							return args[0];
						case "getResource":
							return resource;
						case "exists":
							return MARKERS.getOrDefault(file, java.util.List.of()).contains(proxy);
						case "setAttribute":
							attributes.put((String) a[0], a[1]);
							return null;
						case "getAttribute":
							Object value = attributes.get(a[0]);
							return value != null || a.length == 1 ? value : a[1];
						case "getAttributes":
							return new java.util.HashMap<>(attributes);
						case "delete":
							MARKERS.getOrDefault(file, new java.util.ArrayList<>()).remove(proxy);
							return null;
						case "equals":
							return proxy == a[0];
						case "hashCode":
							return System.identityHashCode(proxy);
						default:
							return null;
						}
					});
			MARKERS.computeIfAbsent(file, f -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(marker);
			return marker;
		}
		java.util.List<org.eclipse.core.resources.IMarker> found = new java.util.ArrayList<>();
		MARKERS.forEach((marked, markers) -> {
			if (marked.equals(file) || (Integer) args[2] != IResource.DEPTH_ZERO && marked.toPath().startsWith(file.toPath())) {
				for (org.eclipse.core.resources.IMarker marker : markers) {
					if (args[0] == null || args[0].equals(markerType(marker))) {
						found.add(marker);
						if (operation.equals("deleteMarkers")) {
							markers.remove(marker);
						}
					}
				}
			}
		});
		return operation.equals("findMarkers") ? found.toArray(new org.eclipse.core.resources.IMarker[0]) : null;
	}

	private static String markerType(org.eclipse.core.resources.IMarker marker) {
		try {
			return marker.getType();
		} catch (org.eclipse.core.runtime.CoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
