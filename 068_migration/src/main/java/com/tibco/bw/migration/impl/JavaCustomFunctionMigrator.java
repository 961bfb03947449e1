/*
 * Turns a Java custom XPath function shared resource into a plug-in project. The project gets the
 * function class, a JAR of it, a generated wrapper source class and a plugin.xml registration.
 * migrate reads the prefix, source location and bytecode from the resource node. It then writes
 * the .class file, packs it into lib, puts the project's JARs on its classpath, generates the
 * wrapper and writes or extends plugin.xml. The order matters: the JAR is built from the class
 * file just written, and wrapper generation may fall back to a class loader built from the
 * project's classpath. The isSingleXPGProject field is set at the start of each migrate call and
 * decides whether every group shares one project and one plugin.xml. The public directory and JAR
 * scanning helpers only collect class names and URLs for callers.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IJavaCustomFunctionMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.util.JavaClassfileManipulator;
import com.tibco.xml.cxf.wizard.ASTUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Attributes.Name;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.launching.JavaRuntime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps one piece of state between calls, the single-project flag, which is overwritten at the
 * start of every migrate call.
 */
public class JavaCustomFunctionMigrator implements IJavaCustomFunctionMigrator {

	private static final String SRC_FOLDER = "src";
	private static final String CLASSES_FOLDER = "classes";
	private static final String LIB_FOLDER = "lib";

	private static final String PLUGIN_EXTENSION_ID_ATTRIBUTE_TAG = "id";
	private static final String PLUGIN_EXTENSION_NAME_ATTRIBUTE_TAG = "name";
	private static final String PLUGIN_EXTENSION_POINT_ATTRIBUTE_TAG = "point";

	private static final String BW_JAVAXPATH_SUGGESTED_PREFIX = "suggestedPrefix";
	private static final String BW_JAVAXPATH_LOADED_FROM_LOCATION = "loadedFromLocation";
	private static final String BW_JAVAXPATH_BYTECODE = "bytecode";
	private static final String CUSTOM_XPATH_FUNCTION_GROUP_ID_ATTRIBUTE_TAG = "id";
	private static final String CUSTOM_XPATH_FUNCTION_GROUP_CLASS_ATTRIBUTETAG = "class";
	private static final String CUSTOM_XPATH_FUNCTION_GROUP_TAG = "customXPathFunctionGroup";
	private static final String CUSTOM_XPATH_FUNCTION_GROUP_SUFFIX = "CustomXPathFunctionGroup";
	private static final String CUSTOM_XPATH_FUNCTION_PROJECT_SUFFIX = "CustomXPathFunctions";
	private static final String CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX = ".cxf";
	private static final String CUSTOM_XPATH_FUNCTION_JAVA_CLASS_SUFFIX = "CustomXPathFunctionGroup";
	private static final String BW_JAVAXPATH_2003_NS = "http://www.tibco.com/bw/javaxpath/2003";

	private static final String COM_TIBCO_XML_CXF_COMMON_PACKAGE_NAME = "com.tibco.xml.cxf.common.annotations";

	private static final String CUSTOM_XPATH_FUNCTION = "com.tibco.xml.cxf.common.annotations.XPathFunction";
	private static final String CUSTOM_XPATH_FUNCTION_GROUP = "com.tibco.xml.cxf.common.annotations.XPathFunctionGroup";
	private static final String CUSTOM_XPATH_FUNCTION_PARAMETER = "com.tibco.xml.cxf.common.annotations.XPathFunctionParameter";

	private static final String PLUGIN_EXTENSION_TAG = "extension";

	/**
	 * Template for a new plugin.xml, filled by three string replacements in createPluginXmlFile.
	 * For class a.b.Util the placeholders give class="a.b.cxf.UtilCustomXPathFunctionGroup" and
	 * id="a.b.cxf".
	 */
	private static String CXF_PLUGIN_XML_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<?eclipse version=\"3.4\"?>\n"
			+ "<plugin>\n"
			+ "<extension id=\"$functionGroup$\" name=\"$functionGroup$\" "
			+ "point=\"com.tibco.xml.cxf.common.customXPathFunction\">\n"
			+ "<customXPathFunctionGroup class=\"$packageName$$functionGroup$\" "
			+ "id=\"$functionGroupId$\"></customXPathFunctionGroup>\n" + "</extension>\n" + "</plugin>";

	/**
	 * True means every migrated function group goes into one shared project whose name carries no
	 * class name, with plugin.xml at that project's root. False gives one project per class.
	 */
	private boolean isSingleXPGProject = false;

	/**
	 * Migrates one shared resource end to end. Every checked failure after the name lookups is
	 * logged rather than thrown, so one bad resource leaves the caller free to continue with the
	 * next.
	 */
	@Override
	public void migrate(IMigrationContext migrationContext, String resourcesDirLocation, XiNode sharedResourceNode) {

		// Read first because both the project name and the plugin.xml location depend on it.
		isSingleXPGProject = migrationContext.isSingleXPATHFunctionGroupProject();
		// Names of the JAR files found in the configured function-JAR directory. They are handed
		// both to project creation and to the later classpath update, so the wrapper can compile
		// against them.
		List<String> cxfThirdPartyjars = FileUtils.getEntitiesfromLocation(migrationContext.getXPATHFunctionJARsDir(),
				"jar");

		List<String> srcFolders = new LinkedList<String>();
		srcFolders.add(SRC_FOLDER);
		List<String> classesFolders = new LinkedList<String>();
		classesFolders.add(CLASSES_FOLDER);
		List<String> libFolders = new LinkedList<String>();
		libFolders.add(LIB_FOLDER);

		List<String> importPackages = new LinkedList<String>();
		importPackages.add(COM_TIBCO_XML_CXF_COMMON_PACKAGE_NAME);

		// The settings are child elements of the node's first child, in the javaxpath namespace.
		// The prefix ends up as the prefix member of the group annotation.
		String suggestedPrefix = XiChild.getString(sharedResourceNode.getFirstChild(),
				ExpandedName.makeName(BW_JAVAXPATH_2003_NS, BW_JAVAXPATH_SUGGESTED_PREFIX));
		String loadedFromLocation = XiChild.getString(sharedResourceNode.getFirstChild(),
				ExpandedName.makeName(BW_JAVAXPATH_2003_NS, BW_JAVAXPATH_LOADED_FROM_LOCATION));
		/*
		 * If the path contains any backward slash it is replaced by a
		 * forward slash.
		 */
		loadedFromLocation = loadedFromLocation.replace("\\", "/");

		try {
			// The class name comes from the stored bytecode itself, not from any configured name,
			// so it always matches the class that is written out.
			byte classData[] = XiChild.getBytes(sharedResourceNode.getFirstChild(),
					ExpandedName.makeName(BW_JAVAXPATH_2003_NS, BW_JAVAXPATH_BYTECODE));

			String classFullName = JavaClassfileManipulator.getClassNameFromBytecode(classData);

			// Splits the name at its last dot, e.g. "a.b.Util" gives className "Util",
			// classPackageName "a.b" and classPath "a/b" after the dot replacement below. A class
			// in the default package leaves package and path empty.
			String className = classFullName;
			String classPackageName = classFullName;
			String classPath = classFullName;

			if (classPath.indexOf(".") != -1) {
				className = className.substring(className.lastIndexOf(".") + 1);
				classPackageName = classPackageName.substring(0, classPackageName.lastIndexOf("."));
				classPath = classPath.substring(0, classPath.lastIndexOf("."));
			} else {
				classPackageName = "";
				classPath = "";
			}

			classPath = classPath.replace(".", "/");
			// The wrapper lives in the original package plus ".cxf", and only that package is
			// exported. A default-package class exports nothing.
			List<String> exportedPackages = new LinkedList<String>();
			if (!classPackageName.equals("")) {
				exportedPackages.add(classPackageName + CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX);
			}

			// With X the NCName-compliant repository project name, single mode gives
			// "X_CustomXPathFunctions". Otherwise it gives "X_Util_CustomXPathFunctions" for class
			// Util.
			String projectName = isSingleXPGProject ? NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent()
					.getProjectName()) + "_" + CUSTOM_XPATH_FUNCTION_PROJECT_SUFFIX
					: NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName()) + "_"
							+ className + "_" + CUSTOM_XPATH_FUNCTION_PROJECT_SUFFIX;

			// getOrCreate lets later groups in single mode reuse the project created for the first
			// one.
			IProject project = JavaPaletteMigrationUtils.getOrCreateJavaPluginProject(migrationContext, projectName,
					srcFolders, classesFolders, libFolders, new LinkedList<IProject>(),
					null, importPackages, exportedPackages, true, isSingleXPGProject,
					className, classPackageName, cxfThirdPartyjars, new NullProgressMonitor());

			// The class file must exist under classes before createJAR runs, because the JAR entry
			// is read from that folder.
			IFile file = writeJavaCustomFunctionClass(migrationContext, project, classData, className, classPath);
			// Produces or extends lib/<projectName>.jar, which the classpath update below refers
			// to.
			createJAR(migrationContext, project, file, className, classPath);

			// Refreshes the workspace, since the JAR was written with java.io behind its back.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
			JavaPaletteMigrationUtils.addJARToClassPath(project, srcFolders, classesFolders, libFolders,
					new LinkedList<IProject>(), null, importPackages, exportedPackages,
					isSingleXPGProject, cxfThirdPartyjars, null);

			// Runs after the classpath update: if reflection on the stored bytes fails, the method
			// reloads the class through the project's runtime classpath.
			generateCustomXPathFunctionGroup(migrationContext, project, suggestedPrefix, loadedFromLocation,
					classFullName, className, classPackageName, classPath, classData);
			// Single mode writes plugin.xml at the project root. Otherwise the path is the target
			// project directory with "CustomXPathFunctions/plugin.xml" appended directly, with no
			// separator added.
			if (isSingleXPGProject)
				createPluginXmlFile(migrationContext, project, null, classPackageName, className,
						new NullProgressMonitor());
			else
				createPluginXmlFile(migrationContext, project, migrationContext.getTargetProjectDir().replace("\\", "/")
						+ CUSTOM_XPATH_FUNCTION_PROJECT_SUFFIX + "/" + "plugin.xml", classPackageName, className,
						new NullProgressMonitor());

			// Records the project in the context so the rest of the migration knows which projects
			// hold function groups.
			migrationContext.addXPathFunctionProjects(project.getName());
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e1) {
			migrationContext.getLogger().error(e1.getLocalizedMessage(), e1);
		}
	}// End of migrate
	


	/**
	 * Puts the class file into lib/<projectName>.jar. When that JAR already exists, as for a
	 * second group in a shared project, the class is appended via updateJarFile and the existing
	 * manifest is kept.
	 */
	public void createJAR(IMigrationContext migrationContext, IProject project, IFile classFile, String classname,
			String classpath) throws Exception {

		File folder = classFile.getProject().getFolder(LIB_FOLDER).getLocation().toFile();
		String jarFileName = folder.getAbsolutePath() + "/" + project.getName() + ".jar";
		String version = "1.0.0";
		// The local host name fills both Created-By and the implementation vendor.
		String author = getHostName();

		Manifest manifest = new Manifest();

		Attributes global = manifest.getMainAttributes();

		global.put(Name.MANIFEST_VERSION, version);
		global.put(new Name("Created-By"), author);

		// Upper-cases only the first character of the project name for the implementation title.
		String capitalizedName = project.getName().substring(0, 1).toUpperCase() + project.getName().substring(1);
		global.put(Name.IMPLEMENTATION_TITLE, capitalizedName + " XPATH function group");
		global.put(Name.IMPLEMENTATION_VENDOR, author);
		global.put(Name.IMPLEMENTATION_VERSION, "1.0.0");
		global.put(Name.SPECIFICATION_TITLE, "TIBCO Custom XPath Function Common");
		global.put(Name.SPECIFICATION_VENDOR, "TIBCO Software Inc.");
		// The specification version comes from the project's CXF version, not from a fixed string.
		global.put(Name.SPECIFICATION_VERSION, JavaPaletteMigrationUtils.getCXFVersion(project));

		JarOutputStream jos = null;
		try {
			File jarFile = new File(jarFileName);
			if (jarFile.exists()) {
				File srcFolder = classFile.getProject().getFolder(CLASSES_FOLDER).getLocation().toFile();
				String rootLocation = srcFolder.getAbsolutePath() + "/";
				File f = null;

				// The file sits under classes in the same layout as its package, e.g.
				// classes/a/b/Util.class. A default-package class sits at the root.
				if (classpath.trim().isEmpty())
					f = new File(rootLocation + classname + ".class");
				else
					f = new File(rootLocation + classpath + "/" + classname + ".class");

				updateJarFile(migrationContext, jarFile, classpath, classname, f);
				return;
			}
			// Writing the manifest through the constructor makes it the first entry of a new JAR.
			OutputStream os = new FileOutputStream(jarFile);
			jos = new JarOutputStream(os, manifest);

		} catch (IOException e) {
			throw e;
		}
		List<String> fileList = new ArrayList<String>();

		File srcFolder = classFile.getProject().getFolder(CLASSES_FOLDER).getLocation().toFile();
		String rootLocation = srcFolder.getAbsolutePath() + "/";

		// Entry names mirror the package path, e.g. "a/b/Util.class", so the JAR can be used
		// directly on a classpath.
		if (classpath.trim().isEmpty())
			fileList.add(classname + ".class");
		else
			fileList.add(classpath + "/" + classname + ".class");

		int len = 0;
		byte[] buffer = new byte[1024];
		// Copies each listed file in 1024-byte chunks. The list holds exactly one class here.
		for (String file : fileList) {
			JarEntry je = new JarEntry(file);
			je.setComment("Creating Jar");
			je.setTime(Calendar.getInstance().getTimeInMillis());
			jos.putNextEntry(je);
			InputStream is = new BufferedInputStream(new FileInputStream(rootLocation + file));
			while ((len = is.read(buffer, 0, buffer.length)) != -1) {
				jos.write(buffer, 0, len);
			}
			is.close();
			jos.closeEntry();
		}

		// Closing writes the JAR's central directory; without it the file is not a readable
		// archive.
		jos.close();
	}

	/**
	 * Returns "Unknown" when the local host cannot be resolved, so the manifest always gets a
	 * value.
	 */
	public String getHostName() {
		String hostName = "Unknown";
		try {
			InetAddress addr;
			addr = InetAddress.getLocalHost();
			hostName = addr.getHostName();
		} catch (UnknownHostException e) {
		}
		return hostName;
	}

	/**
	 * A JAR cannot be appended in place, so this copies every existing entry into a temporary
	 * file, adds the new entries and then moves the temporary file over the original.
	 */
	public void updateJarFile(IMigrationContext migrationContext, File srcJarFile, String classpath, String classname,
			File... filesToAdd) throws IOException {
		File tmpJarFile = File.createTempFile("tempJar", ".tmp");
		JarFile jarFile = new JarFile(srcJarFile);
		boolean jarUpdated = false;

		try {
			JarOutputStream tempJarOutputStream = new JarOutputStream(new FileOutputStream(tmpJarFile));

			try {
				Enumeration<JarEntry> jarEntries = jarFile.entries();

				while (jarEntries.hasMoreElements()) {
					JarEntry entry = jarEntries.nextElement();
					InputStream entryInputStream = jarFile.getInputStream(entry);

					boolean validEntry = true;
					try {
						// An entry the output stream refuses is logged and its data is not copied;
						// the loop continues with the next entry.
						tempJarOutputStream.putNextEntry(entry);
					} catch (Exception e) {
						validEntry = false;
						migrationContext.getLogger().error(e);
					}

					if (validEntry) {
						byte[] buffer = new byte[1024];
						int bytesRead = 0;
						while ((bytesRead = entryInputStream.read(buffer)) != -1) {
							tempJarOutputStream.write(buffer, 0, bytesRead);
						}
					}
				}

				// Each added file is stored under the name built from classpath and classname, so
				// the caller passes exactly one file.
				for (int i = 0; i < filesToAdd.length; i++) {
					File file = filesToAdd[i];
					FileInputStream fis = new FileInputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int bytesRead = 0;

						JarEntry entry = null;

						if (classpath.trim().isEmpty())
							entry = new JarEntry(classname + ".class");
						else
							entry = new JarEntry(classpath + "/" + classname + ".class");

						tempJarOutputStream.putNextEntry(entry);
						while ((bytesRead = fis.read(buffer)) != -1) {
							tempJarOutputStream.write(buffer, 0, bytesRead);
						}
					} finally {
						fis.close();
					}
				}
				// Set only after all copying and adding has finished; it decides whether the
				// original JAR gets replaced.
				jarUpdated = true;
			} catch (Exception ex) {
				ex.printStackTrace();
				tempJarOutputStream.putNextEntry(new JarEntry("stub"));
			} finally {
				tempJarOutputStream.close();
			}
		} finally {
			jarFile.close();
			// On failure the temporary file is removed and the original JAR stays as it was.
			if (!jarUpdated) {
				tmpJarFile.delete();
			}
		}
		if (jarUpdated) {
			// The rebuilt archive replaces the original under the same name.
			Files.move(tmpJarFile.toPath(), srcJarFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static final String PROTOCAL_PREFIX = "file:///";

	/**
	 * URLClassLoader reads a URL ending in "/" as a directory and anything else as a JAR. Existing
	 * directories therefore get a trailing slash, e.g. "C:/ws/p/bin" becomes "C:/ws/p/bin/". Paths
	 * that already end in "/" or are files stay unchanged.
	 */
	private static String computeForURLClassLoader(String classpath) {

		if (!classpath.endsWith("/")) {
			File file = new File(classpath);

			if (file.exists() && file.isDirectory()) {
				classpath = classpath.concat("/");
			}
		}

		return classpath;
	}

	public static ClassLoader getProjectClassLoader(IJavaProject project) throws CoreException, MalformedURLException {
		String[] classPaths = JavaRuntime.computeDefaultRuntimeClassPath(project);
		URL[] urls = new URL[classPaths.length];

		for (int i = 0; i < classPaths.length; i++) {
			urls[i] = new URL(PROTOCAL_PREFIX + computeForURLClassLoader(classPaths[i]));
		}

		return new URLClassLoader(urls);
	}

	/**
	 * Generates the wrapper source with the JDT AST. For a.b.Util with public static String
	 * up(String s), it produces class UtilCustomXPathFunctionGroup in a.b.cxf with public String
	 * up(String string1) { return Util.up(string1); }. The class and method carry group and
	 * function annotations. Generated methods are public but not static.
	 */
	private void generateCustomXPathFunctionGroup(IMigrationContext migrationContext, IProject scaModuleProject,
			String suggestedPrefix, String loadedFromLocation, String classFullName, String className,
			String classPackageName, String classPath, byte[] classData) throws ClassNotFoundException, IOException {
		// Loads the class straight from the stored bytecode so its methods can be read by
		// reflection, without it being on any classpath.
		ByteArrayClassLoader baLoader = new ByteArrayClassLoader();
		Class<?> loadedClass = baLoader.getClass(classFullName, classData);

		AST ast = AST.newAST(AST.JLS8);
		CompilationUnit newCompilationUnit = ast.newCompilationUnit();

		if (!classPackageName.equals("")) {
			PackageDeclaration packageDeclaration = ast.newPackageDeclaration();
			packageDeclaration
					.setName(ast.newName(classPackageName + CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX));
			newCompilationUnit.setPackage(packageDeclaration);
		}

		// The wrapper calls the original class by its simple name, so a packaged class must be
		// imported.
		if (!classPackageName.equals(""))
			addImportDeclaration(ast, newCompilationUnit, classPackageName + "." + className);

		// annotation imports

		addImportDeclaration(ast, newCompilationUnit, CUSTOM_XPATH_FUNCTION); // "com.tibco.xml.cxf.common.annotations.XPathFunction"
		addImportDeclaration(ast, newCompilationUnit, CUSTOM_XPATH_FUNCTION_GROUP); // "com.tibco.xml.cxf.common.annotations.XPathFunctionGroup"
		addImportDeclaration(ast, newCompilationUnit, CUSTOM_XPATH_FUNCTION_PARAMETER); // "com.tibco.xml.cxf.common.annotations.XPathFunctionParameter"

		// created class declaration
		TypeDeclaration type = ast.newTypeDeclaration();
		type.setInterface(false);
		type.modifiers().add(ast.newModifier(Modifier.ModifierKeyword.PUBLIC_KEYWORD));
		// This name must match the plugin.xml class attribute and the .java file name written at
		// the end.
		type.setName(ast.newSimpleName(className + CUSTOM_XPATH_FUNCTION_JAVA_CLASS_SUFFIX));
		newCompilationUnit.types().add(type);

		try {
			// Inserts the group annotation at index 0 of the type's modifiers so it prints before
			// "public".
			createClassAnnotations(newCompilationUnit, ast, classPackageName, className, suggestedPrefix);

			Method[] methods;

			// Reflection resolves every type in the method signatures. If one cannot be found from
			// the byte-array loader, the Throwable is caught and the class is loaded again through
			// the project's runtime classpath, which now includes the lib JAR and third-party
			// JARs.
			try {
				methods = loadedClass.getDeclaredMethods();
			} catch (Throwable e) {
				ClassLoader classLoader = getProjectClassLoader(JavaBaseActivityHelper.getInstance().getJavaProject(
						scaModuleProject));
				loadedClass = classLoader.loadClass(classFullName);

				methods = loadedClass.getDeclaredMethods();
			}

			for (Method method : methods) {
				// public static methods
				if (!(method.getName().equals("main"))
						&& Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {

					MethodDeclaration methodDeclaration = ast.newMethodDeclaration();
					methodDeclaration.setConstructor(false);

					if (Modifier.isPublic(method.getModifiers()))
						methodDeclaration.modifiers().add(ast.newModifier(Modifier.ModifierKeyword.PUBLIC_KEYWORD));
					methodDeclaration.setName(ast.newSimpleName(method.getName()));

					Block block = ast.newBlock();
					ReturnStatement returnStatement = ast.newReturnStatement();

					MethodInvocation methodInvocation = ast.newMethodInvocation();
					// Calls Util.method(...) by simple name, resolved through the import added
					// above or through the shared default package.
					methodInvocation.setExpression(ast.newSimpleName(className));

					methodInvocation.setName(ast.newSimpleName(method.getName()));

					Class<?>[] parameterTypes = method.getParameterTypes();

					// Parameter names are the type's simple name with a lowercase first letter
					// plus the 1-based position. For (String, int[]): "java.lang.String" gives
					// string1, and "[I" loses its bracket and becomes i2.
					int index = 1;
					for (Class<?> parameterType : parameterTypes) {
						SingleVariableDeclaration variableDeclaration = ast.newSingleVariableDeclaration();

						// Reflection names primitives "int", "boolean" and so on, and
						// PrimitiveType.toCode maps those names to AST codes.
						if (parameterType.isPrimitive()) {
							variableDeclaration.setType(ast.newPrimitiveType(PrimitiveType.toCode(parameterType
									.getName())));
						} else {
							try {
								Type elementType = null;
								Type typeNode = null;
								// Array classes have JVM names such as "[Ljava.lang.String;" or
								// "[I". Stripping "[L", "[" and ";" leaves the element name, and
								// the node gets a single array dimension.
								if (parameterType.isArray()) {
									String typeName = parameterType.getName();
									if (typeName.startsWith("[L"))
										typeName = typeName.replace("[L", "").replace(";", "");
									else if (typeName.startsWith("["))
										typeName = typeName.replace("[", "").replace(";", "");
									if (parameterType.getComponentType().isPrimitive())
										elementType = ast.newPrimitiveType(PrimitiveType.toCode(parameterType
												.getComponentType().getName()));
									else
										elementType = ast.newSimpleType(ast.newName(typeName));
									typeNode = ast.newArrayType(elementType);
								} else {
									// Non-array reference types are written with their fully
									// qualified name from Class.getName.
									typeNode = ast.newSimpleType(ast.newName(parameterType.getName()));
								}
								variableDeclaration.setType(typeNode);
							} catch (Exception e) {
								e.printStackTrace();
								migrationContext.getLogger().error(e.getLocalizedMessage(), e);
							}
						}

						String paramTypeName = parameterType.getName();

						// Qualified parameter types also get an import, so even java.lang types
						// appear among the imports. The simple name after the last dot is then
						// used for the parameter name.
						if (paramTypeName.indexOf(".") != -1) {
							ImportDeclaration paramTypeImport = ast.newImportDeclaration();

							if (parameterType.isArray()) {
								if (paramTypeName.startsWith("[L"))
									paramTypeName = paramTypeName.replace("[L", "").replace(";", "");
								else if (paramTypeName.startsWith("["))
									paramTypeName = paramTypeName.replace("[", "").replace(";", "");
							}

							paramTypeImport.setName(ast.newName(paramTypeName));

							newCompilationUnit.imports().add(paramTypeImport);

							paramTypeName = paramTypeName.substring(paramTypeName.lastIndexOf(".") + 1);
						} else if (parameterType.isArray()) {
							if (paramTypeName.startsWith("[L"))
								paramTypeName = paramTypeName.replace("[L", "").replace(";", "");
							else if (paramTypeName.startsWith("["))
								paramTypeName = paramTypeName.replace("[", "").replace(";", "");
						}

						// Lower-casing the first letter turns a type name into an identifier, e.g.
						// "String" becomes "string".
						paramTypeName = paramTypeName.substring(0, 1).toLowerCase() + paramTypeName.substring(1);

						methodInvocation.arguments().add(
								ast.newSimpleName(paramTypeName + index));
						variableDeclaration.setName(ast.newSimpleName(paramTypeName + index));
						index++;

						methodDeclaration.parameters().add(variableDeclaration);
					}

					// Return types follow the same mapping. void counts as primitive in
					// reflection, so it maps to the void primitive type.
					Class<?> returnType = method.getReturnType();

					Type returnTypeNode = null;
					Type rtype = null;
					if (returnType.isPrimitive()) {
						returnTypeNode = ast.newPrimitiveType(PrimitiveType.toCode(returnType.getName()));
					} else {
						if (returnType.isArray()) {
							String returnTypeName = returnType.getName();
							if (returnTypeName.startsWith("[L"))
								returnTypeName = returnTypeName.replace("[L", "").replace(";", "");
							else if (returnTypeName.startsWith("["))
								returnTypeName = returnTypeName.replace("[", "").replace(";", "");
							if (returnType.getComponentType().isPrimitive())
								rtype = ast.newPrimitiveType(PrimitiveType.toCode(returnType.getComponentType()
										.getName()));
							else
								rtype = ast.newSimpleType(ast.newName(returnTypeName));
							returnTypeNode = ast.newArrayType(rtype);
						} else {
							returnTypeNode = ast.newSimpleType(ast.newName(returnType.getName()));
						}

					}
					if (returnTypeNode == null) {
						try {
							methodDeclaration.setReturnType2(ast.newSimpleType(ast.newName(returnType.getName())));
						} catch (Exception e) {
							migrationContext.getLogger().error(e.getLocalizedMessage(), e);
						}
					} else {
						methodDeclaration.setReturnType2(returnTypeNode);
					}

					// A void method gets a plain call statement, since "return" with a value would
					// not compile.
					if (returnType.getName().equals("void")) {
						ExpressionStatement statement = ast.newExpressionStatement(methodInvocation);
						block.statements().add(statement);
					} else {
						returnStatement.setExpression(methodInvocation);
						block.statements().add(returnStatement);
					}

					methodDeclaration.setBody(block);

					// Declared exceptions are copied as fully qualified names, so the wrapper
					// throws the same checked exceptions as the original.
					for (Class<?> c : method.getExceptionTypes()) {
						methodDeclaration.thrownExceptionTypes().add(ast.newSimpleType(ast.newName(c.getName())));
					}

					type.bodyDeclarations().add(methodDeclaration);

					// Must run after the parameters are added, because the parameter annotations
					// are built from their names.
					createSingleFunction(newCompilationUnit, ast, method, methodDeclaration);
				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			migrationContext.getLogger().error(e1.getLocalizedMessage(), e1);
		}

		// Eclipse folders must be created parent first. classPath "a/b" creates src/a, src/a/b and
		// src/a/b/cxf in turn, matching the ".cxf" package. A default-package wrapper stays in
		// src.
		String srcFolder = SRC_FOLDER;
		IFolder srcInf = scaModuleProject.getFolder(SRC_FOLDER);

		try {
			if (!srcInf.exists()) {
				srcInf.create(false, true, new NullProgressMonitor());
			}
		} catch (CoreException e1) {
			migrationContext.getLogger().error(e1.getLocalizedMessage(), e1);
		}

		if (!classPath.equals("")) {

			StringTokenizer strtok = new StringTokenizer(classPath + "/"
					+ "cxf", "/");

			while (strtok.hasMoreElements()) {

				String folderStr = strtok.nextToken();

				srcFolder = srcFolder + "/" + folderStr;

				srcInf = scaModuleProject.getFolder(srcFolder);

				try {
					if (!srcInf.exists()) {
						srcInf.create(false, true, new NullProgressMonitor());
					}
				} catch (CoreException e1) {
					migrationContext.getLogger().error(e1.getLocalizedMessage(), e1);
				}

			}
		}

		// srcInf now points at the deepest folder created. The file holds the AST's printed form
		// of the compilation unit.
		JavaPaletteMigrationUtils.createFile(migrationContext, className + CUSTOM_XPATH_FUNCTION_GROUP_SUFFIX + ".java",
				srcInf, newCompilationUnit.toString(), new NullProgressMonitor());
	}

	/**
	 * Writes every class found under location into the project's classes folder, except the main
	 * function class itself. For location "C:/lib", the URL "file:/C:/lib/a/b/Helper.class"
	 * becomes "a.b.Helper", written to classes/a/b/Helper.class.
	 */
	public void generateClasses(IMigrationContext migrationContext, IProject scaModuleProject, String location,
			String classFullName, HashSet<URL> classURLList) throws IOException {

		for (URL l : classURLList) {
			byte classData[] = loadClassData(l);

			try {

				// Removing the "file:/"+location+"/" prefix leaves the path relative to the
				// scanned root, which is turned into a dotted name.
				String simpleName = l.toString().replace("file:/" + location + "/", "");
				simpleName = simpleName.replaceAll("/", ".").replace(".class", "");
				String packagePath = simpleName;

				if (packagePath.indexOf(".") != -1) {
					simpleName = simpleName.substring(simpleName.lastIndexOf(".") + 1);
					packagePath = packagePath.substring(0, packagePath.lastIndexOf("."));
				} else {
					packagePath = "";
				}

				packagePath = packagePath.replace(".", "/");
				String cli = packagePath.replace("/", ".").concat(".").concat(simpleName);
				if (cli.startsWith(".")) // if class name does not have any
											// package - e.g. - class name = Test
					cli = cli.substring(1);

				// Skips the main class so it is not written a second time.
				if (cli.equals(classFullName)) {
					continue;
				}

				writeJavaCustomFunctionClass(migrationContext, scaModuleProject, classData, simpleName, packagePath);

			} catch (CoreException e1) {
				migrationContext.getLogger().error(e1.getLocalizedMessage(), e1);
			}
		}

	}
	
	/**
	 * Walks directoryName recursively. For each .class file it records its URL, its parent
	 * folder's URL and its dotted name relative to mainDir, e.g. "a.b.Util". Sets drop repeated
	 * URLs, but the name list keeps every occurrence. directoryName must be an existing directory,
	 * since the listFiles result is iterated directly.
	 */
	public void loadFiles(IMigrationContext migrationContext, String mainDir, String directoryName,
			HashSet<URL> packageURLList, HashSet<URL> classURLList, ArrayList<String> classList) {
		File directory = new File(directoryName);
		// get all the files from a directory
		File[] fList = directory.listFiles();
		for (File file : fList) {
			if (file.isFile() && file.getName().endsWith(".class")) {
				try {
					String t = file.toURI().toURL().toString().replace("file:/" + mainDir + "/", "");
					t = t.replaceAll("/", ".").replace(".class", "");
					classURLList.add(file.toURI().toURL());
					packageURLList.add(file.getParentFile().toURI().toURL());
					classList.add(t);
				} catch (MalformedURLException e) {
					migrationContext.getLogger().error(e.getLocalizedMessage(), e);
				}
			} else if (file.isDirectory()) {
				loadFiles(migrationContext, mainDir, file.getAbsolutePath(), packageURLList, classURLList, classList);
			}
		}
	}
	

	/**
	 * Gathers into fresh collections first and then appends, so existing caller entries are kept
	 * and the results of the whole recursive JAR scan are added.
	 */
	public void loadJars(IMigrationContext migrationContext, String jarLocation, HashSet<URL> packageURLList,
			ArrayList<String> cllist) {
		HashSet<URL> jarPackagesURLs = new HashSet<URL>();
		ArrayList<String> jarClassNames = new ArrayList<String>();
		findJars(migrationContext, jarLocation, jarPackagesURLs, jarClassNames);
		packageURLList.addAll(jarPackagesURLs);
		cllist.addAll(jarClassNames);

	}

	/**
	 * Finds JARs recursively. Each JAR contributes one "jar:file:<path>!/" URL, and each class
	 * entry contributes its dotted name. "a/b/Util.class" loses its 6-character ".class" suffix
	 * and becomes "a.b.Util".
	 */
	public void findJars(IMigrationContext migrationContext, String directoryName, HashSet<URL> classURLList,
			ArrayList<String> classList) {
		File directory = new File(directoryName);
		// get all the files from a directory
		File[] fList = directory.listFiles();
		for (File file : fList) {

			if (file.isFile() && file.getName().endsWith(".jar")) {

				JarFile jarFile = null;
				try {

					jarFile = new JarFile(file);
					Enumeration<JarEntry> e = jarFile.entries();

					// The "jar:" URL ending in "!/" addresses the archive root, the form
					// URLClassLoader accepts for JAR contents.
					URL url = new URL("jar", "", "file:" + file.getAbsolutePath() + "!/");
					classURLList.add(url);

					while (e.hasMoreElements()) {
						JarEntry je = e.nextElement();
						if (!je.isDirectory() && je.getName().endsWith(".class")) {

							String className = je.getName().substring(0, je.getName().length() - 6);
							className = className.replace('/', '.');

							classList.add(className);
						}
					}
				} catch (MalformedURLException e) {
					migrationContext.getLogger().error(e.getLocalizedMessage(), e);
				} catch (IOException e) {
					migrationContext.getLogger().error(e.getLocalizedMessage(), e);
				} finally {
					// Closed in finally so the archive is released even when reading an entry
					// fails.
					if (jarFile != null)
						try {
							jarFile.close();
						} catch (IOException e) {
							migrationContext.getLogger().error(e.getLocalizedMessage(), e);
						}
				}

			} else if (file.isDirectory()) {
				findJars(migrationContext, file.getAbsolutePath(), classURLList, classList);
			}
		}

	}
	
	

	/**
	 * Adds a single-type import for the given dotted name.
	 */
	private void addImportDeclaration(AST ast, CompilationUnit cu, String impDeclName) {
		ImportDeclaration id = ast.newImportDeclaration();
		id.setName(ast.newName(impDeclName));
		cu.imports().add(id);
	}

	/**
	 * Creates classes/<classPath> both on disk and as workspace folders, then writes the bytes as
	 * className.class, e.g. classes/a/b/Util.class. An empty classPath yields no tokens, so the
	 * file lands in classes itself.
	 */
	private IFile writeJavaCustomFunctionClass(IMigrationContext migrationContext, IProject scaModuleProject,
			byte[] classData, String className, String classPath) throws CoreException {

		String classFilePath = migrationContext.getTargetProjectDir().replace("\\", "/") + "/" + CLASSES_FOLDER + "/"
				+ classPath;
		// Creates the directories under the target project directory on disk. The workspace
		// folders are then created one level at a time, since IFolder.create needs an existing
		// parent.
		new File(classFilePath).mkdirs();

		String classesFolder = CLASSES_FOLDER;

		IFolder classInf = scaModuleProject.getFolder(CLASSES_FOLDER);
		if (!classInf.exists()) {
			classInf.create(false, true, new NullProgressMonitor());
		}

		StringTokenizer strtok = new StringTokenizer(classPath, "/");

		while (strtok.hasMoreElements())
		{

			String folderStr = strtok.nextToken();

			classesFolder = classesFolder + "/" + folderStr;

			classInf = scaModuleProject.getFolder(classesFolder);

			if (!classInf.exists()) {
				classInf.create(false, true, new NullProgressMonitor());
			}

		}

		// Returns the created file so createJAR can find its project and folder.
		return JavaPaletteMigrationUtils.createFile(migrationContext, className + ".class", classInf, classData,
				new NullProgressMonitor());

	}

	/**
	 * Reads the whole resource into memory one byte at a time and returns it as the class
	 * bytecode.
	 */
	private byte[] loadClassData(URL lurl) throws MalformedURLException, IOException {

		URLConnection connection = lurl.openConnection();
		InputStream input = connection.getInputStream();
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		int data = input.read();
		while (data != -1) {
			buffer.write(data);
			data = input.read();
		}

		input.close();

		byte[] classData = buffer.toByteArray();
		return classData;
	}

	private static void createClassAnnotations(CompilationUnit compilationUnit, AST ast, String packageName,
			String className, String prefix) {
		NormalAnnotation annotationTypeDecl = ast.newNormalAnnotation();
		SimpleName annotationName = ast.newSimpleName("XPathFunctionGroup");
		annotationTypeDecl.setTypeName(annotationName);

		List<Object> values = annotationTypeDecl.values();

		if (packageName.equals("")) {
			values.add(ASTUtils.createMemberValuePair(ast, "category", className));
			values.add(ASTUtils.createMemberValuePair(ast, "prefix", prefix));
			values.add(ASTUtils.createMemberValuePair(ast, "namespace", "java://" + className));
			values.add(ASTUtils.createMemberValuePair(ast, "helpText", className));
		} else {
			values.add(ASTUtils.createMemberValuePair(ast, "category", packageName + "." + className));
			values.add(ASTUtils.createMemberValuePair(ast, "prefix", prefix));
			values.add(ASTUtils.createMemberValuePair(ast, "namespace", "java://" + packageName + "." + className));
			values.add(ASTUtils.createMemberValuePair(ast, "helpText", packageName + "." + className));
		}

		TypeDeclaration classType = (TypeDeclaration) compilationUnit.types().get(0);
		List<NormalAnnotation> modifiers = classType.modifiers();
		modifiers.add(0, annotationTypeDecl);
	}

	private static void createSingleFunction(CompilationUnit compilationUnit, AST ast, Method method,
			MethodDeclaration methodDeclaration) {
		List<Object> modifiers = methodDeclaration.modifiers();
		SimpleName annotationName = ast.newSimpleName("XPathFunction");
		NormalAnnotation annotationTypeDecl = ast.newNormalAnnotation();
		annotationTypeDecl.setTypeName(annotationName);

		// Inserting at index 0 places the annotation before the public modifier.
		modifiers.add(0, annotationTypeDecl);

		ArrayList<NormalAnnotation> parameterAnnotationDecls = new ArrayList<NormalAnnotation>();

		List parameters = methodDeclaration.parameters();
		Iterator iter = parameters.iterator();
		while (iter.hasNext()) {
			SingleVariableDeclaration variableDeclaration = (SingleVariableDeclaration) iter.next();

			NormalAnnotation parameterAnnotation = ast.newNormalAnnotation();

			parameterAnnotation.setTypeName(ast.newSimpleName("XPathFunctionParameter"));

			List<Object> values1 = parameterAnnotation.values();

			values1.add(ASTUtils.createMemberValuePair(ast, "name", variableDeclaration.getName().toString()));

			parameterAnnotationDecls.add(parameterAnnotation);
		}

		ArrayInitializer arrayInitializer = ast.newArrayInitializer();
		List<NormalAnnotation> expressions = arrayInitializer.expressions();
		expressions.addAll(parameterAnnotationDecls);

		MemberValuePair parameterMemberValuePair = ast.newMemberValuePair();
		parameterMemberValuePair.setName(ast.newSimpleName("parameters"));
		parameterMemberValuePair.setValue(arrayInitializer);

		annotationTypeDecl.values().add(parameterMemberValuePair);

		annotationTypeDecl.values().add(ASTUtils.createMemberValuePair(ast, "helpText", ""));
	}

	/**
	 * A null path means plugin.xml at the project root. A missing file is created from the
	 * template. An existing one is parsed, and one more extension is appended for this group, so a
	 * shared project gathers one extension per migrated class.
	 */
	private static void createPluginXmlFile(IMigrationContext migrationContext, IProject scaModuleProject,
			String pluginXMLFilePath, String classPackageName, String className, IProgressMonitor progressMonitor)
			throws CoreException {
		File pluginFile = null;

		if (pluginXMLFilePath == null) {

			File p = scaModuleProject.getLocation().toFile();

			pluginFile = new File(p.getAbsolutePath() + File.separator + "plugin.xml");
		} else
			pluginFile = new File(pluginXMLFilePath);

		if (!pluginFile.exists()) {

			// For package a.b this gives class prefix "a.b.cxf." and group id "a.b.cxf". For a
			// default-package class Util the prefix is empty and the id is "Util.cxf".
			String packageName = classPackageName + CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX + ".";
			String functionGroupId = classPackageName + CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX;

			if (classPackageName.equals("")) {
				packageName = "";
				functionGroupId = className + CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX;
			}

			String pluginXml = CXF_PLUGIN_XML_CONTENT.replace("$packageName$", packageName);
			pluginXml = pluginXml.replace("$functionGroup$", className + CUSTOM_XPATH_FUNCTION_GROUP_SUFFIX);
			pluginXml = pluginXml.replace("$functionGroupId$", functionGroupId);

			JavaPaletteMigrationUtils.createFile(migrationContext, "plugin.xml",
					scaModuleProject, pluginXml, progressMonitor);

		} else {
			try {

				// Parses the existing file with validation, loading of external general and
				// parameter entities, and entity expansion all turned off.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setValidating(false);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(pluginFile);
				Element docElem = doc.getDocumentElement();
				String packageName = "";

				if (!classPackageName.equals("")) {
					packageName = classPackageName + CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX + ".";
				}

				// The extension id and name are the wrapper class's simple name, as in the
				// template path.
				Element extensionElement = doc.createElement(PLUGIN_EXTENSION_TAG);
				extensionElement.setAttribute(PLUGIN_EXTENSION_ID_ATTRIBUTE_TAG, className
						+ CUSTOM_XPATH_FUNCTION_GROUP_SUFFIX);
				extensionElement.setAttribute(PLUGIN_EXTENSION_NAME_ATTRIBUTE_TAG, className
						+ CUSTOM_XPATH_FUNCTION_GROUP_SUFFIX);
				extensionElement.setAttribute(PLUGIN_EXTENSION_POINT_ATTRIBUTE_TAG,
						"com.tibco.xml.cxf.common.customXPathFunction");
				docElem.appendChild(extensionElement);

				Element cxfGrpElement = doc.createElement(CUSTOM_XPATH_FUNCTION_GROUP_TAG);
				cxfGrpElement.setAttribute(CUSTOM_XPATH_FUNCTION_GROUP_CLASS_ATTRIBUTETAG, packageName + className
						+ CUSTOM_XPATH_FUNCTION_GROUP_SUFFIX);
				cxfGrpElement.setAttribute(CUSTOM_XPATH_FUNCTION_GROUP_ID_ATTRIBUTE_TAG, classPackageName + className
						+ CUSTOM_XPATH_FUNCTION_PACKAGE_SUFFIX);
				extensionElement.appendChild(cxfGrpElement);

				// The updated DOM is serialized and written back as plugin.xml through the same
				// createFile call used for a new file.
				String pluginXml = MigrationUtils.DOMtoString(doc);

				JavaPaletteMigrationUtils.createFile(migrationContext, "plugin.xml",
						scaModuleProject, pluginXml, progressMonitor);
			} catch (Exception exp) {
				migrationContext.getLogger().error(exp.getLocalizedMessage(), exp);
			}

		}

	}
}
