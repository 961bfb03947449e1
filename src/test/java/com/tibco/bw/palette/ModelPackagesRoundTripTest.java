/*
 * Finds the EMF package interfaces compiled into target/classes and turns each one into a dynamic
 * test. Discovery walks the three roots and keeps top-level class files whose names end in Package
 * and that have no source under stubs/src/main/java. It loads each without initialising it and
 * keeps interfaces that extend EPackage and have a public eINSTANCE field. Each test reads
 * eINSTANCE and checks that the registry holds it under its nsURI. It compares the generated int
 * constants and Literals fields with the package's metadata, then saves every concrete class to
 * XMI in memory and loads it back. The format method derives the constant names that both checks
 * look up.
 */
package com.tibco.bw.palette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/**
 * Every EMF model package of the build, found in target/classes as an {@code XxxPackage} interface
 * with an {@code eINSTANCE} field: its ids and literals agree with the metadata that its
 * PackageImpl builds, and each class made by the package's own factory, with its attributes set,
 * is saved to XMI and loaded back through the package registry with the same values.
 */
class ModelPackagesRoundTripTest {
	/** Where the project's models stand; packages whose source is a stand-in under stubs/ are left out. */
	private static final String[] ROOTS = { "com/tibco/bw", "com/tibco/neo", "com/tibco/xpd" };

	/**
	 * Collects the candidate names first, then sorts them, so the dynamic tests run in a fixed
	 * alphabetical order. Classes that turn out not to be model packages are dropped only after
	 * the sort.
	 */
	@TestFactory
	Stream<DynamicTest> everyModelPackageKeepsItsIdsAndRoundTrips() throws IOException {
		// Relative path, so it is resolved against the working directory the tests are started in.
		Path classes = Paths.get("target/classes");
		List<String> names = new ArrayList<>();
		for (String root : ROOTS) {
			Path dir = classes.resolve(root);
			// A root that was not compiled is skipped. If none of the roots exist, the assertion
			// at the end fails instead.
			if (!Files.isDirectory(dir)) {
				continue;
			}
			try (Stream<Path> files = Files.walk(dir)) {
				// For example, a path of com/tibco/bw/foo/FooPackage.class becomes
				// com.tibco.bw.foo.FooPackage. Backslashes are turned into slashes so Windows
				// paths compare the same way. The "$" filter drops nested classes, and the stub
				// filter looks for com/tibco/bw/foo/FooPackage.java under stubs/src/main/java.
				files.map(p -> classes.relativize(p).toString().replace('\\', '/'))
						.filter(n -> n.endsWith("Package.class") && !n.contains("$"))
						.map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'))
						.filter(n -> !Files.exists(Paths.get("stubs/src/main/java", n.replace('.', '/') + ".java")))
						.filter(n -> !names.contains(n)).forEach(names::add);
			}
		}
		// Sorting keeps the test order stable whatever order Files.walk returns.
		Collections.sort(names);
		List<DynamicTest> tests = new ArrayList<>();
		for (String name : names) {
			Class<?> type;
			try {
				// initialize=false keeps static initialisers from running during discovery. The
				// package is first initialised when check reads eINSTANCE, so an initialisation
				// failure fails that package's own test.
				type = Class.forName(name, false, getClass().getClassLoader());
			} catch (ClassNotFoundException | LinkageError e) {
				// A name that cannot be loaded or linked is skipped rather than failing discovery.
				continue;
			}
			// Class.getField only sees public fields, including those inherited from
			// superinterfaces.
			if (!type.isInterface() || !EPackage.class.isAssignableFrom(type) || !hasField(type, "eINSTANCE")) {
				continue;
			}
			// type is declared fresh on each pass, so each lambda captures its own class.
			tests.add(DynamicTest.dynamicTest(name, () -> check(type)));
		}
		// Keeps an empty discovery from passing as zero successful tests.
		assertTrue(tests.size() > 0, "no model package found under target/classes");
		return tests.stream();
	}

	private static boolean hasField(Class<?> type, String name) {
		try {
			type.getField(name);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	/**
	 * Reading the static eINSTANCE field initialises the interface. Every later check works on the
	 * EPackage object returned here.
	 */
	private static void check(Class<?> type) throws Exception {
		EPackage ePackage = (EPackage) type.getField("eINSTANCE").get(null);
		assertNotNull(ePackage, "eINSTANCE");
		EPackage registered = EPackage.Registry.INSTANCE.getEPackage(ePackage.getNsURI());
		// Only this one nsURI is re-registered. A mismatch for any other package fails the next
		// assertion.
		if (registered != ePackage && "http://ns.tibco.com/bw/palette/java".equals(ePackage.getNsURI())) {
			// the EJB palette's copy of the Java palette's model shares its nsURI: the one initialised last holds it
			EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
		}
		// The round trip depends on this registration, because XMI loading resolves the saved
		// object's class through the global registry by nsURI.
		assertSame(ePackage, EPackage.Registry.INSTANCE.getEPackage(ePackage.getNsURI()), "registered under its nsURI");
		// Stays null when the interface has no public nested Literals type, and then every literal
		// check is skipped.
		Class<?> literals = null;
		for (Class<?> inner : type.getClasses()) {
			if (inner.getSimpleName().equals("Literals")) {
				literals = inner;
			}
		}
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			// For example, a class named OrderLine gives ORDER_LINE, which must equal its
			// classifier ID, and the class's feature count is checked under
			// ORDER_LINE_FEATURE_COUNT.
			String constant = format(classifier.getName());
			expectInt(type, constant, classifier.getClassifierID());
			expectLiteral(literals, constant, classifier);
			if (classifier instanceof EClass) {
				EClass eClass = (EClass) classifier;
				expectInt(type, constant + "_FEATURE_COUNT", eClass.getFeatureCount());
				// Includes inherited features, whose IDs continue after the supertype's. A feature
				// itemName is checked as ORDER_LINE__ITEM_NAME against getFeatureID in this class.
				for (EStructuralFeature feature : eClass.getEAllStructuralFeatures()) {
					String featureConstant = constant + "__" + format(feature.getName());
					expectInt(type, featureConstant, eClass.getFeatureID(feature));
					// Only features declared in this class are compared with Literals. Inherited
					// ones are not looked up under this class's prefix.
					if (feature.getEContainingClass() == eClass) {
						expectLiteral(literals, featureConstant, feature);
					}
				}
				// The factory can only instantiate classes that are neither abstract nor
				// interfaces.
				if (!eClass.isAbstract() && !eClass.isInterface()) {
					roundTrip(ePackage, eClass);
				}
			}
		}
	}

	/**
	 * A missing constant, or one that is not an int, is not checked.
	 */
	private static void expectInt(Class<?> type, String name, int expected) throws IllegalAccessException {
		Field field = field(type, name);
		if (field != null && field.getType() == int.class) {
			assertEquals(expected, field.getInt(null), type.getSimpleName() + "." + name);
		}
	}

	/**
	 * Uses identity, because a Literals field must hold the very metadata object, not an equal
	 * one.
	 */
	private static void expectLiteral(Class<?> literals, String name, Object expected) throws IllegalAccessException {
		Field field = literals == null ? null : field(literals, name);
		if (field != null) {
			assertSame(expected, field.get(null), "Literals." + name);
		}
	}

	/**
	 * Returns null both for a missing name and for a public instance field.
	 */
	private static Field field(Class<?> type, String name) {
		try {
			Field field = type.getField(name);
			return Modifier.isStatic(field.getModifiers()) ? field : null;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	/**
	 * Builds one object through the package's factory, sets every attribute it can, then saves and
	 * reloads it. Only the attributes actually set are compared afterwards.
	 */
	private static void roundTrip(EPackage ePackage, EClass eClass) throws IOException {
		String where = ePackage.getName() + "." + eClass.getName();
		EObject object = ePackage.getEFactoryInstance().create(eClass);
		assertSame(eClass, object.eClass(), where + ": the factory made another class");
		List<EAttribute> set = new ArrayList<>();
		int n = 0;
		for (EAttribute attribute : eClass.getEAllAttributes()) {
			// Unchangeable attributes cannot be set with eSet. Transient ones are not saved, and
			// derived or volatile ones are computed rather than stored, so none of them could
			// round-trip.
			if (!attribute.isChangeable() || attribute.isTransient() || attribute.isDerived() || attribute.isVolatile()) {
				continue;
			}
			// n advances even when sample returns null. For example, the third attribute reached
			// gets "value 2" or 19, so attributes of one type still get distinct values.
			Object value = sample(attribute.getEAttributeType(), object.eGet(attribute), n++);
			// Attributes of unsupported types keep their defaults and are not compared.
			if (value == null) {
				continue;
			}
			// A many-valued attribute gets one element appended to its live list, since eSet would
			// replace the whole list.
			if (attribute.isMany()) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>) object.eGet(attribute);
				list.add(value);
			} else {
				object.eSet(attribute, value);
			}
			set.add(attribute);
		}
		ResourceSet out = new ResourceSetImpl();
		// The "*" entry makes the XMI factory serve any extension, so the resource is created
		// without a plugin registry.
		out.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource resource = out.createResource(URI.createURI("test.xmi"));
		// The object becomes the resource's root, which is what save serialises.
		resource.getContents().add(object);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The XMI goes to a byte array, so no file is written.
		resource.save(bytes, null);

		// A separate resource set keeps the load from returning the original object. The copy is
		// rebuilt purely from the saved bytes.
		ResourceSet in = new ResourceSetImpl();
		in.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource loaded = in.createResource(URI.createURI("test.xmi"));
		loaded.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		// The single root saved above.
		EObject copy = loaded.getContents().get(0);
		assertSame(eClass, copy.eClass(), where + ": loaded as another class");
		for (EAttribute attribute : set) {
			// Uses equals, so many-valued attributes compare their lists element by element.
			assertEquals(object.eGet(attribute), copy.eGet(attribute), where + "." + attribute.getName());
		}
	}

	/** A value of the attribute's type that differs from its current one, or null for other types. */
	private static Object sample(EDataType type, Object current, int n) {
		// With literals A, B and C, a current value of A or B gives C, and C gives A. With a
		// single literal the result equals the current value.
		if (type instanceof EEnum) {
			List<?> literals = ((EEnum) type).getELiterals();
			Object last = ((EEnum) type).getELiterals().get(literals.size() - 1).getInstance();
			return last.equals(current) ? ((EEnum) type).getELiterals().get(0).getInstance() : last;
		}
		// A type with no instance class, or any class not listed below, falls through to null.
		Class<?> c = type.getInstanceClass();
		if (c == String.class) {
			return "value " + n;
		} else if (c == boolean.class || c == Boolean.class) {
			// true becomes false; false or an unset null becomes true.
			return !Boolean.TRUE.equals(current);
		} else if (c == int.class || c == Integer.class) {
			// For example, n = 3 gives 20.
			return 17 + n;
		} else if (c == long.class || c == Long.class) {
			return 1700L + n;
		} else if (c == short.class || c == Short.class) {
			return (short) (5 + n);
		} else if (c == double.class || c == Double.class) {
			return 2.5 + n;
		} else if (c == float.class || c == Float.class) {
			return 1.5f + n;
		} else if (c == Date.class) {
			// A fixed instant plus n seconds, so each Date attribute gets its own value.
			return new Date(1_600_000_000_000L + n * 1000L);
		}
		return null;
	}

	/** The constant name that EMF's generator gives a class or feature name: "outputHeadersQName" is OUTPUT_HEADERS_QNAME. */
	static String format(String name) {
		// Splits the name into words, then joins them with underscores and upper-cases the result.
		// Tracing "xValue": x starts a word, V joins it because that word is one letter long, and
		// a splits off x, leaving "Value". The words x and Value then join without an underscore,
		// giving XVALUE.
		List<String> words = new ArrayList<>();
		StringBuilder word = new StringBuilder();
		boolean lastIsLower = false;
		for (char c : name.toCharArray()) {
			// Upper-case letters, underscores, and digits that do not follow a lower-case letter
			// all count as part of an upper-case run. A digit after a lower-case letter stays in
			// its word, so item2 gives ITEM2.
			if (Character.isUpperCase(c) || (!lastIsLower && Character.isDigit(c)) || c == '_') {
				// A new word starts where an upper-case letter follows a lower-case word of more
				// than one character, or at any underscore once the word is non-empty.
				if ((lastIsLower && word.length() > 1) || (c == '_' && word.length() > 0)) {
					words.add(word.toString());
					word = new StringBuilder();
				}
				lastIsLower = false;
			} else {
				// A lower-case letter after an upper-case run of two or more letters takes that
				// run's last letter with it. For example, URLPath splits into URL and Path, giving
				// URL_PATH.
				if (!lastIsLower && word.length() > 1) {
					char last = word.charAt(word.length() - 1);
					words.add(word.substring(0, word.length() - 1));
					word = new StringBuilder().append(last);
				}
				lastIsLower = true;
			}
			// Underscores only separate words and are never copied.
			if (c != '_') {
				word.append(c);
			}
		}
		words.add(word.toString());
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < words.size(); i++) {
			result.append(words.get(i));
			// No underscore follows a one-letter word, which is why a single letter stays glued to
			// the next word.
			if (i < words.size() - 1 && words.get(i).length() > 1) {
				result.append('_');
			}
		}
		return result.toString().toUpperCase();
	}
}
