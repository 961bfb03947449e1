// Stand-in for the designer's schema element picker: lists the global element declarations of the
// project's XSD files (none without a project) and gives the one chosen.
package com.tibco.zion.common.dialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

public class SchemaElementSelectionDialog extends ElementListSelectionDialog {

	protected final IProject project;

	/** A picker of no project's elements: none to list. */
	public SchemaElementSelectionDialog(Shell shell, String initialPattern) {
		this(shell, initialPattern, null);
	}

	public SchemaElementSelectionDialog(Shell shell, String initialPattern, IProject project) {
		super(shell, new LabelProvider() {
			@Override
			public String getText(Object element) {
				XSDElementDeclaration declaration = (XSDElementDeclaration) element;
				return declaration.getName() + " - " + declaration.getTargetNamespace();
			}
		});
		this.project = project;
		setMessage(initialPattern);
	}

	protected String getTitle() {
		return "Select Schema Element";
	}

	@Override
	public int open() {
		setTitle(getTitle());
		setElements(getElements().toArray());
		return super.open();
	}

	public XSDElementDeclaration getSelectedElement() {
		return (XSDElementDeclaration) getFirstResult();
	}

	/** The global elements of every .xsd file under the project's folder. */
	protected List<XSDElementDeclaration> getElements() {
		List<XSDElementDeclaration> elements = new ArrayList<>();
		if (project == null || project.getLocation() == null) {
			return elements;
		}
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		try (Stream<Path> files = Files.walk(project.getLocation().toFile().toPath())) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".xsd"))::iterator) {
				for (Object content : resourceSet.getResource(URI.createFileURI(file.toString()), true).getContents()) {
					if (content instanceof XSDSchema) {
						elements.addAll(((XSDSchema) content).getElementDeclarations());
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			// an unreadable folder or schema adds no elements
		}
		return elements;
	}
}
