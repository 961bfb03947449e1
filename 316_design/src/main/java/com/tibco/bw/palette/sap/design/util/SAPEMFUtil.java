/*
 * Static helpers that let the SAP palette's design-time code move between EMF model objects,
 * workspace files and XSD schemas. Element lookup runs through the workspace XSD indexer.
 * getIndexedSchemaElement filters indexed declarations by local name, context path prefix and
 * namespace, findXSDElementDeclaration loads the match into the shared editing domain's resource
 * set, and getXSDElementByQName picks the project context from the activity's URI. Model edits,
 * such as the operation name and the minOccurs flag, are wrapped in a RecordingCommand and run
 * through execute. They use the object's working-copy editing domain, or the shared one when none
 * is found.
 */
package com.tibco.bw.palette.sap.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.internal.XSDHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SAPEMFUtil {
	public static final String SR_TYPR_FOR_INBOUND = "0";
	public static final String SR_TYPR_FOR_OUTBOUND = "1";
	public static final String SR_INDEXER = "sr.index.sapconnectionResource";

	/**
	 * Resolves qname to an element declaration seen from the activity's project. For a platform
	 * resource URI such as platform:/resource/Proj/Processes/a.bwp, segment(1) is Proj, so the
	 * context becomes platform:/resource/Proj. For any other URI, the project is found from the OS
	 * file path and the indexed element is then reloaded from disk. A null URI or a null qname
	 * goes to ModelHelper instead.
	 */
	@SuppressWarnings("restriction")
	public static XSDElementDeclaration getXSDElementByQName(SAPActivity activity, QName qname) {
		XSDElementDeclaration xsd = null;

		URI u = EcoreUtil.getURI(activity);
		if (u != null && qname != null) {
			if (u.isPlatformResource() && u.segmentCount() > 0) {
				URI uri = URI.createPlatformResourceURI("/" + u.segment(1), false);
				xsd = findXSDElementDeclaration(qname, uri.toString());
			} else {// resolve through the workspace project that contains the file
				// toFileString gives the OS path of a file: URI, and the project whose location is
				// a prefix of it becomes the search context.
				IProject prj = getProjectFromFilePath(u.toFileString());
				if (prj == null) {
					return null;
				}
				URI uri = URI.createPlatformResourceURI(prj.getFullPath()
						.toPortableString(), true);
				xsd = findXSDElementDeclaration(qname, uri.toString());
				if (xsd == null) {
					return null;
				}
				URI xsdURI = xsd.eResource().getURI();
				// Turns the found schema's platform URI into an absolute OS path, so the schema
				// can be opened again as a file: URI in a new ResourceSet rather than the shared
				// one.
				String rawFile = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new Path(xsdURI.toPlatformString(false))).getLocation().toOSString();
				URI fileURI = URI.createFileURI(rawFile);
				ResourceSet rs = new ResourceSetImpl();
				Resource r = rs.getResource(fileURI, true);
				if (r instanceof XSDResourceImpl) {
					XSDResourceImpl xsdRe = (XSDResourceImpl) r;
					XSDSchema s = xsdRe.getSchema();
					// Looks up the same namespace and name in the freshly loaded schema. If the
					// resource is not an XSDResourceImpl, the indexed declaration is returned as
					// it is.
					xsd = s.resolveElementDeclaration(xsd.getTargetNamespace(), xsd.getName());
				}
			}
		} else {
			xsd = ModelHelper.INSTANCE.getXSDElementByQName(activity, qname);
		}
		return xsd;
	}

	/**
	 * Expects the object's resource to have a platform resource URI, since the path is built from
	 * toPlatformString.
	 */
	public static IProject getProjectForResource(EObject context) {
		Resource re = context.eResource();
		URI uri = re.getURI();
		Path path = new Path(uri.toPlatformString(false));
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return file.getProject();
	}

	/**
	 * Searches only the resources already loaded in the shared editing domain's resource set, not
	 * the disk. It returns the first whose root is an XSDSchema with target namespace ns and whose
	 * URI path contains the project path plus a slash. The slash keeps /Proj from matching
	 * /Proj2/x.xsd. The result is null when nothing loaded matches.
	 */
	public static XSDSchema searchXsdSchema(IProject p, String ns) {
		XSDSchema xsdSchema = null;
		String prjPath = p.getFullPath().toPortableString();
		ResourceSet rs = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		EList<Resource> resources = rs.getResources();
		for (Iterator<Resource> iter = resources.iterator(); iter.hasNext();) {
			Resource re = iter.next();
			URI uri = re.getURI();
			String path = uri.path();
			// Empty resources are skipped, because get(0) needs at least one root.
			if (re.getContents().size() > 0 && path.indexOf(prjPath + "/") >= 0) {
				EObject topElem = re.getContents().get(0);
				if (topElem instanceof XSDSchema) {
					XSDSchema schema = (XSDSchema) topElem;
					String targetNS = schema.getTargetNamespace();
					if (null != targetNS && targetNS.equals(ns)) {
						xsdSchema = schema;
						break;
					}
				}
			}
		}
		return xsdSchema;
	}

	/**
	 * Returns null when the file's project has no local location, so callers must handle a missing
	 * file: URI.
	 */
	public static URI platformURI2fileURI(URI platformUri) {
		Path path = new Path(platformUri.toPlatformString(false));
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		if (file != null && file.getProject() != null && file.getProject().getLocation() != null) {
			String rawFile = file.getLocation().toOSString();
			URI uri = URI.createFileURI(rawFile);
			return uri;
		}
		return null;
	}

	/**
	 * Returns null unless the resource URI is a platform resource. Otherwise it returns a
	 * workspace handle, which may point to a file that does not exist.
	 */
	public static IFile getFileForEObject(EObject obj) {
		Resource re = obj.eResource();
		URI uri = re.getURI();
		if (!uri.isPlatformResource()) {
			return null;
		}
		Path path = new Path(obj.eResource().getURI().toPlatformString(false));
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return file;
	}

	/**
	 * Loads the indexed item's URI into the shared resource set, resolving proxies. The cast holds
	 * because getIndexedSchemaElement only returns items that loaded as an XSDElementDeclaration.
	 */
	@SuppressWarnings("restriction")
	public static XSDElementDeclaration findXSDElementDeclaration(QName qname, String contextPath) {
		IndexerItem item = getIndexedSchemaElement(qname, contextPath);
		ResourceSet rs = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
		if (item != null) {
			EObject result = rs.getEObject(URI.createURI(item.getURI()), true);
			return (XSDElementDeclaration) result;
		} else {
			return null;
		}
	}

	/**
	 * Asks the XSD indexer for element declarations and returns the first one that passes all
	 * checks. Its name must equal qname's local part and its URI must start with contextPath. It
	 * must also load as an XSDElementDeclaration in an XSD resource whose target namespace is
	 * qname's namespace. Each candidate that passes the name and path test is loaded into the
	 * shared resource set. The result is null when no item matches.
	 */
	@SuppressWarnings({ "restriction", "unchecked" })
	public static IndexerItem getIndexedSchemaElement(QName qname, String contextPath) {
		String serviceId = "com.tibco.zion.xsd.indexer";
		Collection<IndexerItem> items = (Collection<IndexerItem>) (Collection<?>) XpdResourcesPlugin.getDefault()
				.getIndexerService().query(serviceId, getIndexerCriteria());
		for (Iterator<IndexerItem> iterator = items.iterator(); iterator.hasNext();) {
			IndexerItem item = iterator.next();
			// Unnamed index entries cannot match a local part, so they are skipped before equals
			// is called on the name.
			if (item.getName() == null) {
				continue;
			}
			String path = item.getURI();
			if (!contextPath.endsWith("/")) {
				contextPath = contextPath + "/";
			}
			if (item.getName().equals(qname.getLocalPart()) && path.indexOf(contextPath) == 0) {
				ResourceSet rset = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				EObject eobj = rset.getEObject(URI.createURI(item.getURI()), true);
				if (eobj instanceof XSDElementDeclaration) {
					if (eobj.eResource() instanceof XSDResourceImpl) {
						if (qname.getNamespaceURI().equals(((XSDElementDeclaration) eobj).getTargetNamespace())) {
							return item;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The query criteria set only the item type, the class name of XSDElementDeclaration.
	 */
	@SuppressWarnings("restriction")
	public static IndexerItem getIndexerCriteria() {
		IndexerItemImpl indexerItem = new IndexerItemImpl();
		indexerItem.setType(XSDElementDeclaration.class.getName());
		return indexerItem;
	}

	/**
	 * Returns the first workspace project whose location is a prefix of filePath, or null if there
	 * is none. Both strings get a trailing separator, so C:\ws\Proj does not claim
	 * C:\ws\Proj2\a.xsd. When the separator is a backslash, as on Windows, both sides are
	 * lower-cased, because paths there compare without case.
	 */
	public static IProject getProjectFromFilePath(String filePath) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = root.getProjects();
		IProject p = null;
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		for (IProject project : projects) {
			String location = project.getLocation().toOSString();
			if (!location.endsWith(File.separator)) {
				location = location + File.separator;
			}
			if (File.separator.equals("\\")) {
				filePath = filePath.toLowerCase();
				location = location.toLowerCase();
			}
			if (filePath.indexOf(location) == 0) {
				p = project;
				break;
			}
		}
		return p;
	}

	/**
	 * Returns the SAP model behind a ReceiveEvent whose event source is a BWActivity. Any other
	 * activity or event source gives null. The cast expects the activity model to be a
	 * SAPActivity.
	 */
	public static SAPActivity getSAPActivity(Activity receiveActivity) {
		if (receiveActivity instanceof ReceiveEvent) {
			ReceiveEvent receiveEvent = (ReceiveEvent) receiveActivity;
			EObject eventSource = receiveEvent.getEventSource();
			if (eventSource instanceof BWActivity) {
				Configuration activityConfig = ((BWActivity) eventSource).getActivityConfig();
				return (SAPActivity) ModelHelper.INSTANCE.getActivityModel(activityConfig);
			}
		}
		return null;
	}

	/**
	 * Keeps the text before the first ##, so urn:x##Op gives urn:x. A value without ## comes back
	 * unchanged.
	 */
	public static String getNamespaceURI(String tnamespace) {
		if (tnamespace == null) {
			return null;
		}
		String[] split = null;
		split = tnamespace.split("##");// keep the part before the first ##
		return split[0];
	}

	/**
	 * Equality that gives false when either side is null, including when both are null.
	 */
	public static boolean isExpected(String value, String expectedValue) {
		boolean result = false;

		if (null != value && null != expectedValue) {
			result = value.equals(expectedValue);
		}

		return result;
	}

	/**
	 * Returns true when the connection name recorded in the internal configuration differs from
	 * the resource that the activity's connection property points to. The recorded name comes from
	 * InvokeRFC for InvokeRequestResponse, or from RFCListener for RequestResponseServer. The
	 * result is false when the recorded name or the operation is missing, or when the property has
	 * no default value.
	 */
	public static boolean bChangeForSR(SAPActivity activity) {
		boolean ret = true;
		String connReferenceName = null;
		String connRefName = null;
		String operateName = null;
		if (activity instanceof InvokeRequestResponse) {
			connReferenceName = ((InvokeRequestResponse) activity).getConnectionReference();
			operateName = ((InvokeRequestResponse) activity).getOperation();
			if (activity.getInternalConfig() != null) {
				connRefName = ((InvokeRFC) activity.getInternalConfig()).getConnRefName();
			}
		} else if (activity instanceof RequestResponseServer) {
			connReferenceName = ((RequestResponseServer) activity).getConnectionReference();
			operateName = ((RequestResponseServer) activity).getOperation();
			if (activity.getInternalConfig() != null) {
				connRefName = ((RFCListener) activity.getInternalConfig()).getConnRefName();
			}
		}
		if ((connRefName == null) || (operateName == null)) {
			return false;
		}

		// The property is looked up by the activity's connection reference, and its default value
		// names the shared resource.
		ProcessProperty property = ModelHelper.INSTANCE.getProperty(activity, connReferenceName);

		if (property.getDefaultValue() == null || property.getDefaultValue().isEmpty()) {
			return false;
		}

		NamedResource ref = (NamedResource) ModelHelper.INSTANCE.getNamedResource(activity, property.getDefaultValue());
		String refName = ref.getName();

		// Takes the part after the last dot, so a.b.SAPConn gives SAPConn. lastIndexOf returns -1
		// for a name without dots, and +1 then keeps the whole name.
		String name = refName.substring(refName.lastIndexOf(".") + 1);

		if (((name != null) && (connRefName != null) && (connRefName.equals(name))) || (name == null))

		{
			ret = false;
		}

		return ret;
	}

	/**
	 * Sets the operation attribute through a command, but only on a RequestResponseServer or
	 * InvokeRequestResponse that already has a connection reference. Any other activity is left
	 * unchanged.
	 */
	public static void updateOperationConfig(final SAPActivity activity, final String operation) {
		boolean needUpdate = false;
		if (activity instanceof RequestResponseServer) {
			if (((RequestResponseServer) activity).getConnectionReference() != null) {
				needUpdate = true;
			}
		} else {
			if (activity instanceof InvokeRequestResponse) {
				if (((InvokeRequestResponse) activity).getConnectionReference() != null) {
					needUpdate = true;
				}
			}
		}
		if (needUpdate) {
			RecordingCommand setFunction = new RecordingCommand() {
				@Override
				protected void doExecute() {
					if (activity instanceof RequestResponseServer) {
						EAttribute attrOper = SapPackage.eINSTANCE.getRequestResponseServer_Operation();
						((RequestResponseServer) activity).eSet(attrOper, operation);
					} else if (activity instanceof InvokeRequestResponse) {
						EAttribute attrOper = SapPackage.eINSTANCE.getInvokeRequestResponse_Operation();
						((InvokeRequestResponse) activity).eSet(attrOper, operation);
					}
				}
			};
			// The working copy's editing domain is used first, so the edit lands on the stack that
			// owns the activity, with the shared domain as the fallback.
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(activity);
			if (ed == null) {
				ed = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			SAPEMFUtil.execute(false, ed, setFunction);
		}
	}

	/**
	 * Resolves sapDocumentName in the schema that HeaderSchema.INSTANCE loads.
	 */
	public static XSDElementDeclaration getDefaultType(String sapDocumentName) {
		HeaderSchema headerSchema = HeaderSchema.INSTANCE;
		XSDSchema schema = headerSchema.loadSchema();
		XSDElementDeclaration decl = schema.resolveElementDeclaration(sapDocumentName);
		return decl;
	}

	/**
	 * Same lookup as above, then sets the target namespace of the declaration's schema to
	 * tnamespace. The change applies to the schema object that loadSchema returned.
	 */
	public static XSDElementDeclaration getDefaultType(String tnamespace, String sapDocumentName) {
		HeaderSchema headerSchema = HeaderSchema.INSTANCE;
		XSDSchema schema = headerSchema.loadSchema();
		XSDElementDeclaration decl = schema.resolveElementDeclaration(sapDocumentName);
		XSDHelper.INSTANCE.updateTargetNamespace(decl.getSchema(), tnamespace);
		return decl;
	}

	/**
	 * Same as the two-argument getDefaultType, but the element comes from SapSchema through
	 * loadSchema, not through its cached getSchema.
	 */
	public static XSDElementDeclaration getSapSchemaDefaultType(String tnamespace, String sapDocumentName) {
		SapSchema fwSchema = SapSchema.INSTANCE;
		XSDSchema schema = fwSchema.loadSchema();
		XSDElementDeclaration decl = schema.resolveElementDeclaration(sapDocumentName);
		XSDHelper.INSTANCE.updateTargetNamespace(decl.getSchema(), tnamespace);
		return decl;
	}

	/**
	 * Runs the command on the shared editing domain of the resources plugin.
	 */
	public static void execute(final boolean bUseTransaction, RecordingCommand command) {
		execute(bUseTransaction, XpdResourcesPlugin.getDefault().getEditingDomain(), command);
	}

	/**
	 * Nothing is thrown to the caller. A null command does nothing, and any failure, including
	 * IllegalStateException, is only printed. This includes a domain that is not transactional.
	 */
	public static void execute(final boolean bUseTransaction, EditingDomain editingDomain, RecordingCommand command) {
		try {
			if (command != null) {
				TransactionalEditingDomain transEditingDomain = (TransactionalEditingDomain) editingDomain;
				// The command is bound to the transactional domain before it is pushed on that
				// domain's command stack.
				command.instantiateCommand(transEditingDomain);
				editingDomain.getCommandStack().execute(command);
			}
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets minOccurs on the activity's internal configuration through a command. It returns early
	 * when there is no internal configuration or the flag already has the requested value, so no
	 * command is recorded in that case. The argument must be a SAPActivity. The domain is taken
	 * from the internal configuration, with the shared domain as the fallback.
	 */
	public static void setMinOccurs(EObject activity, final boolean minOccurs) {
		SAPActivity act = (SAPActivity) activity;

		final InternalConfiguration internalConfig = act.getInternalConfig();

		if (internalConfig == null || internalConfig.isMinOccurs() == minOccurs) {
			return;
		}
		RecordingCommand setFunction = new RecordingCommand() {
			@Override
			protected void doExecute() {
				EAttribute attr = InternalizationPackage.eINSTANCE.getInternalConfiguration_MinOccurs();
				internalConfig.eSet(attr, minOccurs);
			}
		};

		TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(internalConfig);
		if (ed == null) {
			ed = XpdResourcesPlugin.getDefault().getEditingDomain();
		}

		SAPEMFUtil.execute(false, ed, setFunction);

	}

	/**
	 * Writes the working copy that RefactoringHelper gives for the object. A null object or a
	 * missing working copy does nothing, and an IOException is only printed.
	 */
	public static void save(EObject activity) {
		WorkingCopy wc = null;
		wc = findWorkingCopy(activity);
		if (null != wc) {
			try {
				wc.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static WorkingCopy findWorkingCopy(EObject activity) {
		if (null != activity) {
			RefactoringHelper rh = RefactoringHelper.INSTANCE;
			return rh.getWorkingCopy(activity);
		}
		return null;
	}

	/**
	 * Replaces every slash, so a/b becomes a__SLASH__b. Null and empty input come back unchanged.
	 */
	public static String replaceSlash(String source) {
		if (null == source || source.isEmpty()) {
			return source;
		}
		return source.replaceAll("/", "__SLASH__");
	}

}
