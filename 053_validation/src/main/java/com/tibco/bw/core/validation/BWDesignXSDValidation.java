/*
 * Checks every .xsd file in an Eclipse project by compiling it as a W3C XML Schema, and turns each
 * SAXException into an error Problem. validate first walks the project tree to collect the files,
 * then compiles them one by one. The problems list is an instance field, so repeated validate
 * calls on the same object add to the same list.
 */
package com.tibco.bw.core.validation;

import com.tibco.bw.core.validation.process.BWProblem;
import com.tibco.bw.core.validation.resources.ResourcesMessageBundle;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.Problem;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.xml.sax.SAXException;

public class BWDesignXSDValidation {
	private List<Problem> problems = new ArrayList<Problem>();
	
	
	public List<Problem> validate(IProject project) {
		List<IResource> files = extractXSDFile(project);
		validateXSDFile(files);
		return problems;		
	}

	private void validateXSDFile(List<IResource> files) {
	      
		
		// Each file gets its own SchemaFactory. A SAXException becomes one problem for that file.
		// Any other exception is only printed, so that file adds nothing to the result and the
		// loop goes on.
		for (IResource file : files) {
	          try {
	              SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
	              Source schemaFile = new StreamSource(getIOFile(file));
	              // It will throw SAXException
	              factory.newSchema(schemaFile);
	          } catch (SAXException e) {
	              createError(e, file);
	          } catch (Exception e) {
	              e.printStackTrace();
	          }
	      }
	}

	private File getIOFile(IResource file) {		
		return new File(file.getLocation().toString());
	}

	/**
	 * The message is the bundle text followed by the SAX detail after its first colon. A detail
	 * "abc: bad type" adds " bad type", a detail with no colon is appended whole, and a null
	 * detail appends nothing.
	 */
	private void createError(SAXException e, IResource file) {
		Problem problem = new BWProblem();
		LocalizedMessage msg = new LocalizedMessage(ResourcesMessageBundle.BW_SCHEMA_VALIDATION_ERROR, new String[]{});
		String detail = e.getMessage() == null ? "" : e.getMessage();
		String[] parts = detail.split(":",2);
		problem.setAttribute("message", msg.getLocalizedMessageWithoutErrorCode() +(parts.length > 1 ? parts[1] : detail));
		problem.setAttribute("message.id", BWCoreValidationHelper.getErrorCode(msg.getBundleMessage()));
		problem.setAttribute("severity", 2);
		problem.setAttribute("resourceName", file.getName());
		problem.setAttribute("resourcePath", file.getRawLocation().toString());
		problems.add(problem);
	}

	public List<IResource> extractXSDFile(IProject p) {
		final List<IResource> files = new ArrayList<IResource>();
		try {
			p.accept(new IResourceVisitor() {

				// Returning true for projects and folders makes the walk descend into them. Only
				// files whose extension is exactly lowercase "xsd" are kept.
				public boolean visit(IResource resource) throws CoreException {
					if (resource instanceof IFile) {
						IFile res = (IFile) resource;
						if("xsd".equals(res.getFileExtension())){
							files.add(resource);						
						}
						return false;// a file has no members to visit
					} else {
						return true;
					}
				}
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// If the walk throws a CoreException, the files found before it are still returned.
		return files;
	}

}
