/*
 * Turns a 5.x Get Context activity into a 6.x GetContext object and, along the way, adds a context
 * parameter, its variables and an activity variable to the 6.x process being built. A name read
 * from the config props is normalised into a job shared variable name and looked up in the
 * workspace project to find its schema element. The inherited isCallable flag picks one of two
 * branches. The callable branch uses a fixed partner name and the variable name as the operation.
 * The other branch takes partner and operation from the process's first partner link and its port
 * type's first operation, switches direction for reference bindings and adds a schema import.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.GetContext;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesFactory;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.pe.model.ActivityReport;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

public class GetContextActivityMigrator extends AbstractContextActivityMigrator {

	@Override
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {

		// Runs before anything else, so the inherited isCallable, jsvSharedModule and smName
		// fields are read only after it.
		initialize(context);

		GetContext getContext = InternalactivitiesFactory.eINSTANCE
				.createGetContext();

		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
		String jsvName = configProps.getPropertyValueAsString((byte) 11);
		RepoAgent repoAgent = context.getRepoAgent();
		// Worked example: "/Shared/My Ctx.contextResource" becomes "Shared/My Ctx", then
		// "Shared.My Ctx", then "Shared.My-Ctx", and finally "Shared-My-Ctx". An empty value makes
		// substring(1) throw StringIndexOutOfBoundsException.
		jsvName = jsvName.substring(1).replace(".contextResource", "").trim();
		if (jsvName.contains("/")) {
			jsvName = jsvName.replace("/", ".");
		}
		jsvName = jsvName.replaceAll("\\s+", "-");
		if (jsvName.contains(".")) {
			jsvName = jsvName.replace(".", "-");
		}
		
		String projectName = repoAgent.getProjectName();
		
		// The lookup uses the normalised name in the workspace project named by the repo agent;
		// the null checks on xsdElement below cover a lookup that yields no element.
		JobSharedVariable jobSharedVariable = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariable(
				ResourcesPlugin.getWorkspace().getRoot().getProject(projectName), jsvName);
		XSDElementDeclaration xsdElement = BWJobSharedVariablesHelper.INSTANCE.getXSDSchemaElementDeclaration(jobSharedVariable);

		if (isCallable) {

			getContext.setPartnerName("__BW_6_Shared_Context_Service_");

			// Falls back to the migration context's element lookup; only on this path is the
			// operation name prefixed for shared modules, e.g. smName "Common" gives
			// "//Common//Shared-My-Ctx".
			if (xsdElement == null) {

				xsdElement = (XSDElementDeclaration) getXSDElement(migrationContextExt,
						jsvName);

				if (jsvSharedModule) {
					jsvName = new StringBuilder().append("//").append(smName)
							.append("//").append(jsvName).toString();
				}

			}
			getContext.setOperationName(jsvName);

			// Only the first partner link, its first role's port type and that port type's first
			// operation are used; with no partner links, the parameter setup is skipped and only
			// the variable is created.
			if (migrationContextExt.get6xProcess().getPartnerLinks() != null) {
				PortType portType = migrationContextExt
						.get6xProcess().getPartnerLinks().getChildren().get(0)
						.getPartnerLinkType().getRole().get(0).getPortType();

				Operation oper = portType.getEOperations().get(0);
				PartnerLink partnerLink = migrationContextExt
						.get6xProcess().getPartnerLinks().getChildren().get(0);

				InterfaceContext interfaceContext = BWProcessHelper.INSTANCE
						.getInterfaceContext(partnerLink);

				// Creates and attaches an InterfaceContext when the partner link has none, so the
				// new parameter has a container.
				if (interfaceContext == null) {
					interfaceContext = ExtensionsFactory.eINSTANCE
							.createInterfaceContext();
					partnerLink.addExtensibilityElement(interfaceContext);
				}

				ElementContextParameter param = ExtensionsFactory.eINSTANCE
						.createElementContextParameter();
				// The name is generated against the partner link's existing parameters, from an
				// empty base.
				String paramName = NameGenerator.getUniqueParameterName(
						partnerLink, ""); // $NON-NLS-1$
				param.setName(paramName);
				param.setDirection(ContextDirection.INPUT_LITERAL);

				// The parameter is registered and its schema imported only when an element is
				// known, but createContextParameterVariables below still receives it either way.
				if (xsdElement != null) {

					String targetName = xsdElement.getTargetNamespace();
					String name = xsdElement.getName();
					QName qname = new QName(targetName, name);

					param.setContextElement(qname);
					if (oper.getName() != null) {
						param.getOperationNames().add(oper.getName());
					}

					interfaceContext.getParameters().add(param);

					BWProcessImportHandler importHandler = new BWProcessImportHandler(
							param);
					importHandler.ensureImported(xsdElement);
				}

				BWProcessBuilder.INSTANCE.createContextParameterVariables(
						partnerLink, param);
				BWProcessBuilder.INSTANCE.updateActivityContextVariables(
						ContextDirection.INPUT_LITERAL, partnerLink);
			}

			// Creates a process variable named after the activity and typed by the element's URI.
			if (xsdElement != null) {
				Bw6ProcessBuilderUtils.createVariableFromTypeRef(
						migrationContextExt, activityReport,
						activityReport.getName(), null,
						URI.createURI(xsdElement.getURI()));
			}
			

		} else {

			// INPUT is the default; the reference-binding check below may switch it to OUTPUT.
			getContext.setDirection(ActivityContextDirection.INPUT);

			if (migrationContextExt.get6xProcess().getPartnerLinks() != null) {
				PortType portType = migrationContextExt
						.get6xProcess().getPartnerLinks().getChildren().get(0)
						.getPartnerLinkType().getRole().get(0).getPortType();

				Operation oper = portType.getEOperations().get(0);
				getContext.setOperationName(oper.getName());
				getContext.setPartnerName(migrationContextExt
						.get6xProcess().getPartnerLinks().getChildren().get(0)
						.getName());

				PartnerLink partnerLink = migrationContextExt
						.get6xProcess().getPartnerLinks().getChildren().get(0);

				// refBind sets the direction consistently for the activity, the parameter and the
				// context variable update.
				boolean refBind = isReferenceBinding(partnerLink);
				if (refBind) {
					getContext.setDirection(ActivityContextDirection.OUTPUT);
				}
				InterfaceContext interfaceContext = BWProcessHelper.INSTANCE
						.getInterfaceContext(partnerLink);

				if (interfaceContext == null) {
					interfaceContext = ExtensionsFactory.eINSTANCE
							.createInterfaceContext();
					partnerLink.addExtensibilityElement(interfaceContext);
				}

				ElementContextParameter param = ExtensionsFactory.eINSTANCE
						.createElementContextParameter();
				String paramName = NameGenerator.getUniqueParameterName(
						partnerLink, ""); // $NON-NLS-1$
				param.setName(paramName);
				param.setDirection(refBind ? ContextDirection.OUTPUT_LITERAL
						: ContextDirection.INPUT_LITERAL);

				if (xsdElement != null) {

					String targetName = xsdElement.getTargetNamespace();
					String name = xsdElement.getName();
					QName qname = new QName(targetName, name);

					param.setContextElement(qname);
					if (oper.getName() != null) {
						param.getOperationNames().add(oper.getName());
					}

					interfaceContext.getParameters().add(param);

					BWProcessImportHandler importHandler = new BWProcessImportHandler(
							param);
					importHandler.ensureImported(xsdElement);

					// Add a schema import for the element unless an equivalent one already exists
					Import processImport = BPELFactory.eINSTANCE
							.createImport();
					processImport.setNamespace(xsdElement.getSchema()
							.getTargetNamespace());
					processImport.setLocation(xsdElement.getSchema()
							.getSchemaLocation());
					// The XML Schema namespace as import type marks this as a schema import for
					// the element's namespace and location.
					processImport
							.setImportType("http://www.w3.org/2001/XMLSchema");

					org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();

					// The import is added only when the helper finds no equivalent import already
					// on the process.
					if (!Bw6ProcessBuilderUtils
							.importExistsWithoutLocation(
									(IBw6MigrationContext) context, process,
									processImport)) {
						process.getImports().add(processImport);
					}
				}

				BWProcessBuilder.INSTANCE.createContextParameterVariables(
						partnerLink, param);
				BWProcessBuilder.INSTANCE.updateActivityContextVariables(
						refBind ? ContextDirection.OUTPUT_LITERAL
								: ContextDirection.INPUT_LITERAL, partnerLink);
			}

			if (xsdElement != null) {
				Bw6ProcessBuilderUtils.createVariableFromTypeRef(
						migrationContextExt, activityReport,
						activityReport.getName(), null,
						URI.createURI(xsdElement.getURI()));
			}


		}

		// Only the activity is returned; the partner link, imports and variables were changed in
		// place on the 6.x process.
		return getContext;
	}

}
