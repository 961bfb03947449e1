/*
 * Builds the dynamic XSD input and output schemas for CRM entity activities from the entity
 * attribute metadata held in the activity configuration. getInputType and getOutputType both
 * delegate to buildXSDElementDeclaration with the direction name "input" or "output". That method
 * creates a schema rooted at an "Entities" sequence. Once attribute metadata exists and no schema
 * refresh is pending, it fills the schema through buildAttributeXSDElementDeclaration. There each
 * attribute is filtered by its asInput/asOutput flags and mapped to a simple element or a nested
 * complex element, depending on its CRM type and on whether the model is a create, update or
 * retrieve entity.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.activity;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DynamicsCRMRestActivitySignature extends DynamicsCRMRestBaseSignature {

	/**
	 * Created from the runtime class, so log output names the concrete subclass rather than this
	 * abstract base.
	 */
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	public boolean hasDynamicInput() {
		return true;
	}

	public boolean hasDynamicOutput() {
		return true;
	}

	/**
	 * The "input" name selects attributes flagged asInput and is the only direction where required
	 * create attributes get a minimum occurrence of 1.
	 */
	public synchronized XSDElementDeclaration getInputType(Configuration config) {
		return this.buildXSDElementDeclaration(config,
				"input",
				isInitilize(config));
	}

	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
		return this.buildXSDElementDeclaration(config,
				"output",
				isInitilize(config));
	}

	/**
	 * Returns true when the entity metadata map is null or empty, meaning no attributes are chosen
	 * yet; the schema then holds only an empty Entities root.
	 */
	protected boolean isInitilize(Configuration config) {
		AbstractDynamicsCRMRestObject model = (AbstractDynamicsCRMRestObject) this
				.getDefaultEMFConfigObject(config);
		boolean isInitilize = true;
		if (model.getEntitymetadatamap() != null
				&& !model.getEntitymetadatamap().isEmpty()) {
			isInitilize = false;
		} else {
			isInitilize = true;
		}
		return isInitilize;
	}

	protected synchronized XSDElementDeclaration buildXSDElementDeclaration(
			Configuration config, String name, boolean isInitilize) {

		XSDElementDeclaration xSDElementDeclaration = null;
		// The namespace is derived from the subclass prefix, the configuration and the direction
		// name.
		String namespace = createNamespace(new Object[] {
				getNamespcePrefix(), config, name });

		XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup listXSDModelGroup = XSDUtility
				.addComplexTypeElement(
						xSDSchema,
						"Entities",
						"Entities",
						XSDCompositor.SEQUENCE_LITERAL);

		AbstractDynamicsCRMRestObject model = (AbstractDynamicsCRMRestObject) this
				.getDefaultEMFConfigObject(config);
		// Attributes are added only when metadata exists and the model's refresh-schema flag is
		// off; otherwise the resolved Entities element has no children.
		if (!isInitilize && !model.isRefreshSchema()) {
			this.buildAttributeXSDElementDeclaration(model, name,
					listXSDModelGroup);
		}
		// The element is resolved from the compiled schema, so it reflects everything added above.
		xSDSchema = this.compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema
				.resolveElementDeclaration("Entities");

		return xSDElementDeclaration;
	}

	protected synchronized void buildAttributeXSDElementDeclaration(
			AbstractDynamicsCRMRestObject model, String name,
			XSDModelGroup listXSDModelGroup) {

		String crmEntityLogicName = getEntityLogicName(model);

		// One complex element named after the entity's logical name sits in the Entities sequence,
		// with occurrence bounds 0 and -1; every attribute below is added inside it.
		XSDModelGroup entityXSDModelGroup = XSDUtility
				.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName,
						crmEntityLogicName, 0, -1,
						XSDCompositor.SEQUENCE_LITERAL);
		EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = model
				.getEntitymetadatamap();
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = cRMEntityAttributesMetadataMap
				.iterator();

		while (it.hasNext()) {

			CRMEntityAttributesMetadata currentItem = it.next().getValue();

			// Keeps an attribute only when the direction matches one of its flags: one marked
			// asInput but not asOutput appears in the input schema and is skipped for output.
			if (!("input"
					.equals(name) && currentItem.isAsInput())
					&& !("output"
							.equals(name) && currentItem.isAsOutput()))
				continue;

			// Minimum occurrence for plain attributes; it becomes 1 only for ApplicationRequired
			// attributes of a CreateEntity and is applied only in the input schema.
			int mini = 0;

			if (("ApplicationRequired"
					.equalsIgnoreCase(currentItem.getRequried()))
					&& (model instanceof CreateEntity)) {
				mini = 1;
			}

			// PartyList and CalendarRules become a 0..1 wrapper named "<logicName>List" holding
			// repeated "<logicName>" members, each with a required entitylogicname.
			if (("PartyList"
					.equals(currentItem.getCRMType()))
					|| ("CalendarRules"
							.equals(currentItem.getCRMType()))) {

				XSDModelGroup attributeList = XSDUtility.addComplexTypeElement(
						entityXSDModelGroup, currentItem.getLogicName()
								+ "List",
						currentItem.getLogicName()
								+ "List",
						0, 1, XSDCompositor.SEQUENCE_LITERAL);
				XSDModelGroup attribute = XSDUtility.addComplexTypeElement(
						attributeList, currentItem.getLogicName(),
						currentItem.getLogicName(), 0, -1,
						XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility
						.addSimpleTypeElement(
								attribute,
								"entitylogicname",
								"string",
								1, 1);
				// For a CreateEntity input PartyList, a member can be given by entityid or
				// emailaddress, so both are optional; every other case requires entityid.
				if (("input"
						.equals(name))
						&& currentItem.isAsInput()
						&& ("PartyList"
								.equals(currentItem.getCRMType()))
						&& (model instanceof CreateEntity)) {

					XSDUtility
							.addSimpleTypeElement(
									attribute,
									"entityid",
									"string",
									0, 1);

					XSDUtility
							.addSimpleTypeElement(
									attribute,
									"emailaddress",
									"string",
									0, 1);
				} else {
					XSDUtility
							.addSimpleTypeElement(
									attribute,
									"entityid",
									"string",
									1, 1);
				}
			} else {

				// Reference types Customer, Lookup and Owner become a 0..1 complex element that
				// always carries a required entityid.
				if ("Customer"
						.equals(currentItem.getCRMType())
						|| "Lookup"
								.equals(currentItem.getCRMType())
						|| "Owner"
								.equals(currentItem.getCRMType())) {

					XSDModelGroup attribute = XSDUtility
							.addComplexTypeElement(entityXSDModelGroup,
									currentItem.getLogicName(),
									currentItem.getLogicName(), 0, 1,
									XSDCompositor.SEQUENCE_LITERAL);

					// entitylogicname is left out only in the output schema of create and update
					// entities; every other model and direction includes it.
					if (!((model instanceof CreateEntity) || (model instanceof UpdateEntity))
							|| !"output"
									.equals(name)) {
						XSDUtility
								.addSimpleTypeElement(
										attribute,
										"entitylogicname",
										"string",
										1, 1);
					}

					XSDUtility
							.addSimpleTypeElement(
									attribute,
									"entityid",
									"string",
									1, 1);

					// Retrieve adds a required entityurl for non-custom references: Customer and
					// Owner always, and Lookup only when it has multiple targets and is not
					// regardingobjectid.
					if ((model instanceof RetrieveEntity)
							&& !currentItem.isIsCustomAttribute()) {
						if ("Lookup"
								.equals(currentItem.getCRMType())) {
							if (currentItem.isMultipleTargets()
									&& !currentItem.isIsCustomAttribute()
									&& !currentItem
											.getLogicName()
											.equalsIgnoreCase(
													"regardingobjectid")) {

								XSDUtility
										.addSimpleTypeElement(
												attribute,
												"entityurl",
												"string",
												1, 1);

							}
						} else {
							XSDUtility
							.addSimpleTypeElement(
									attribute,
									"entityurl",
									"string",
									1, 1);
						}
					}

				} else {
					// All other types are simple elements typed by the attribute's XSD type; input
					// uses the computed minimum, while output is always optional (0..1).
					if ("input"
							.equals(name))
						XSDUtility.addSimpleTypeElement(entityXSDModelGroup,
								currentItem.getLogicName(),
								currentItem.getXsdType(), mini, 1);
					else
						XSDUtility.addSimpleTypeElement(entityXSDModelGroup,
								currentItem.getLogicName(),
								currentItem.getXsdType(), 0, 1);
				}

			}

		}
	}

	/**
	 * Supplied by each subclass as the first input to the schema namespace.
	 */
	protected abstract String getNamespcePrefix();

	/**
	 * Takes the text between the last "(" and the last ")" of the entity option, e.g. "Account
	 * (account)" gives "account"; with no ")" the end index is -1 and substring throws.
	 */
	protected String getEntityLogicName(AbstractDynamicsCRMRestObject model) {
		String crmEntityLogicName = model.getDynamicscrmRestEntityOption()
				.substring(
						model.getDynamicscrmRestEntityOption().lastIndexOf("(") + 1,
						model.getDynamicscrmRestEntityOption().lastIndexOf(")"));
		return crmEntityLogicName;
	}


}
