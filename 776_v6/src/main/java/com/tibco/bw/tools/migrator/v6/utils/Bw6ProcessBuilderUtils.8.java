package com.tibco.bw.tools.migrator.v6.utils;
import com.tibco.bw.core.design.project.core.util.MSVImportHelper;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.Expression;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Flow;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class Bw6ProcessBuilderUtils {

	/**
	 * Depth limit for compareElements. A Java static int starts at 0, so until it is assigned only
	 * depth 0 is compared structurally.
	 */
	static int LEVELS_TO_COMPARE;

	/**
	 * True only when termName resolves in selectSchema, both schemas declare the same top-level
	 * element names in the same order, and the two resolved elements match under compareElements
	 * from depth 0.
	 */
	private static boolean isSameSchema(XSDSchema selectSchema, XSDSchema bw6Schema, String termName) {
		XSDElementDeclaration xsdElementItem = selectSchema.resolveElementDeclaration(termName);
		if (xsdElementItem == null) return false;

		EList<XSDElementDeclaration> selectSchemaElements = selectSchema.getElementDeclarations();
		EList<XSDElementDeclaration> bw6SchemaSchemaElements = bw6Schema.getElementDeclarations();

		// Equal sizes let the paired walk below cover every declaration of both lists. Order
		// counts, so the same names in a different order are a mismatch.
		if (selectSchemaElements.size() != bw6SchemaSchemaElements.size()) return false;

		Iterator<XSDElementDeclaration> itr1 = selectSchemaElements.listIterator();
		Iterator<XSDElementDeclaration> itr2 = bw6SchemaSchemaElements.listIterator();
		while (itr1.hasNext() && itr2.hasNext()) {
			XSDElementDeclaration xsdDecl1 = itr1.next();
			XSDElementDeclaration xsdDecl2 = itr2.next();
			if (!xsdDecl1.getName().equals(xsdDecl2.getName())) {
				return false;
			}
		}

		XSDElementDeclaration thisElement = bw6Schema.resolveElementDeclaration(termName);
		if (compareElements(xsdElementItem, thisElement, 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Structural comparison of two element declarations. Once level passes LEVELS_TO_COMPARE,
	 * deeper structure is not examined and counts as a match.
	 */
	private static boolean compareElements(XSDElementDeclaration xsdElementItem, XSDElementDeclaration thisElement,
			int level) {

		if (level > LEVELS_TO_COMPARE) {
			return true;
		}

		// Inline types are compared particle by particle. Named types are compared through their
		// type definitions in the else branch.
		if (xsdElementItem.getAnonymousTypeDefinition() != null) {
			if (thisElement.getAnonymousTypeDefinition() == null)
				return false;

			XSDTypeDefinition anonymousType1 = xsdElementItem.getAnonymousTypeDefinition();
			XSDTypeDefinition anonymousType2 = thisElement.getAnonymousTypeDefinition();
			XSDParticle complexType1 = anonymousType1.getComplexType();
			XSDParticle complexType2 = anonymousType2.getComplexType();
			// Both need a content particle or both must lack one. If neither has one, the elements
			// match.
			if ((complexType1 == null && complexType2 != null) || (complexType1 != null && complexType2 == null)) {
				return false;
			} else if (complexType1 != null && complexType2 != null) {
				XSDTerm term1 = complexType1.getTerm();
				XSDTerm term2 = complexType2.getTerm();
				if (term1 instanceof XSDModelGroup) {
					XSDModelGroup group1 = (XSDModelGroup)term1;
					XSDModelGroup group2 = (XSDModelGroup)term2;

					// Particle counts must be equal, since particles are paired in order and
					// particles2 is advanced without its own hasNext check.
					if (group1.getContents().size() != group2.getContents().size()) return false;
					Iterator<XSDParticle> particles1 = group1.getContents().listIterator();
					Iterator<XSDParticle> particles2 = group2.getContents().listIterator();
					while (particles1.hasNext()) {
						XSDParticle particle1 = particles1.next();
						XSDParticle particle2 = particles2.next();
						if (particle1.getContent() instanceof XSDElementDeclaration
								&& particle2.getContent() instanceof XSDElementDeclaration) {
							XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getContent();
							XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getContent();
							// A null name marks an element reference. Both sides must be
							// references, and the referenced declarations must agree in name and
							// target namespace.
							if (element1.getName() == null) { // Element Ref
								if (element2.getName() != null)
									return false;
								if (!element1.getResolvedElementDeclaration().getName()
										.equals(element2.getResolvedElementDeclaration().getName())) {
									return false;
								}
								if (!element1.getResolvedElementDeclaration().getTargetNamespace()
										.equals(element2.getResolvedElementDeclaration().getTargetNamespace())) {
									return false;
								}
							} else {
								if (!element1.getName().equals(element2.getName())) {
									return false;
								}
								if (!compareElements(element1, element2, level++)) {
									return false;
								}
							}
						} else if (particle1.getTerm() instanceof XSDElementDeclaration
								&& particle2.getTerm() instanceof XSDElementDeclaration) {
							XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getTerm();
							XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getTerm();
							if (element1.getName() == null) { // Element Ref
								if (element2.getName() != null)
									return false;
								if (!element1.getResolvedElementDeclaration().getName()
										.equals(element2.getResolvedElementDeclaration().getName())) {
									return false;
								}
							}
							if (!element1.getName().equals(element2.getName())) {
								return false;
							}
						} else if (particle1.getContent() instanceof XSDModelGroupDefinition) {
							XSDModelGroupDefinition groupDefinition1 = (XSDModelGroupDefinition) particle1.getContent();
							XSDModelGroupDefinition groupDefinition2 = (XSDModelGroupDefinition) particle2.getContent();
							if (!groupDefinition1.getName().equals(groupDefinition2.getName())) {
								return false;
							}
						} else if (particle1.getContent() instanceof XSDWildcard
								&& !(particle2.getContent() instanceof XSDWildcard)) {
							return false;
						} else if ((particle1.getContent() instanceof XSDElementDeclaration
								&& particle2.getContent() instanceof XSDModelGroup)
								|| (particle1.getContent() instanceof XSDModelGroup
										&& particle2.getContent() instanceof XSDElementDeclaration)) {
							return false;
						}
					}
				} else {
					// A term that is not a model group is accepted without further checks.
					return true;
				}
			}
		} else {
			// Named complex types are compared by content. Named simple types must share the same
			// type name.
			if (thisElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				if (!(xsdElementItem.getTypeDefinition() instanceof XSDComplexTypeDefinition)) {
					return false;
				}
				return compareComplexTypes(thisElement, xsdElementItem);
			} else if (thisElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {

				XSDSimpleTypeDefinition simpleType1 = (XSDSimpleTypeDefinition) thisElement.getTypeDefinition();
				XSDSimpleTypeDefinition simpleType2 = (XSDSimpleTypeDefinition) xsdElementItem.getTypeDefinition();
				if (!simpleType1.getName().equals(simpleType2.getName())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True only when both types have a content particle and either both are group references,
	 * which are not compared further, or both are model groups with equal counts and pairwise
	 * equal particle names. A type without a content particle never matches.
	 */
	private static boolean compareComplexTypes(XSDElementDeclaration elementA, XSDElementDeclaration elementB) {

		XSDComplexTypeDefinition typeA = (XSDComplexTypeDefinition) elementA.getTypeDefinition();
		XSDComplexTypeDefinition typeB = (XSDComplexTypeDefinition) elementB.getTypeDefinition();

		XSDParticle particleA = typeA.getComplexType();
		XSDParticle particleB = typeB.getComplexType();

		if (particleA != null && particleB != null) {
			if (particleA.getContent() instanceof XSDModelGroupDefinition
					&& particleB.getContent() instanceof XSDModelGroupDefinition) {
				return true;
			} else if (particleA.getTerm() instanceof XSDModelGroup && particleB.getTerm() instanceof XSDModelGroup) {
				XSDModelGroup groupA = (XSDModelGroup)particleA.getTerm();
				XSDModelGroup groupB = (XSDModelGroup)particleB.getTerm();

				if (groupA.getContents().size() != groupB.getContents().size()) return false;
				Iterator<XSDParticle> particlesA = groupA.getContents().listIterator();
				Iterator<XSDParticle> particlesB = groupB.getContents().listIterator();
				while (particlesA.hasNext()) {
					XSDParticle particle1 = particlesA.next();
					XSDParticle particle2 = particlesB.next();

					if (particle1.getContent() instanceof XSDElementDeclaration) {
						XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getContent();
						XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getContent();
						if (!element1.getName().equals(element2.getName())) {
							return false;
						}
					} else if (particle1.getTerm() instanceof XSDElementDeclaration
							&& particle2.getTerm() instanceof XSDElementDeclaration) {
						XSDElementDeclaration element1 = (XSDElementDeclaration) particle1.getTerm();
						XSDElementDeclaration element2 = (XSDElementDeclaration) particle2.getTerm();
						if (!element1.getName().equals(element2.getName())) {
							return false;
						}
					} else if (particle1.getContent() instanceof XSDModelGroupDefinition) {
						XSDModelGroupDefinition groupDefinition1 = (XSDModelGroupDefinition) particle1.getContent();
						XSDModelGroupDefinition groupDefinition2 = (XSDModelGroupDefinition) particle2.getContent();
						if (!groupDefinition1.getName().equals(groupDefinition2.getName())) {
							return false;
						}
					} else if (particle1.getContent() instanceof XSDWildcard
							&& !(particle2.getContent() instanceof XSDWildcard)) {
						return false;
					}
				}
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns schemaURI relative to the 6.x process resource. Returns null when the process has no
	 * resource or the resource has no URI.
	 */
	public static URI createRelativeSchemaURI(IBw6MigrationContext context, URI schemaURI) {
		Resource processResource = context.get6xProcess().eResource();
		if (processResource != null) {
			URI processResourceURI = processResource.getURI();
			if (processResourceURI != null) {
				URI relUri = MigrationUtils.createRelativeURI(processResourceURI, schemaURI);
				return relUri;
			}
		}
		return null;
	}

	public static String getProjectRelativeURI(IBw6MigrationContext context, String location) {

		// Example: "platform:/resource/Proj/Schemas/a.xsd" becomes "Proj/Schemas/a.xsd" and then
		// "Schemas/a.xsd" once the project segment is dropped. It is then resolved under the
		// target project directory.
		if (location.startsWith("platform:/resource")) {
			// skip the project segment of the platform URI
			location =  location.substring("platform:/resource".length()+1);
			int idx = location.indexOf("/");
			if (idx >=  0)
				location =  location.substring(idx+1);
			URI schemaURI = URI.createFileURI(context.getTargetProjectDir() + "/" + location);
			URI relativeSchemaURI = createRelativeSchemaURI(context, schemaURI);
			return relativeSchemaURI.toString();
		}
		else if (location.startsWith("file:/")) {
			location =  location.substring("file:/".length());
			// Backslashes are normalised so a Windows project directory can match the URI text.
			// Example: with "C:\ws\P", "file:/C:/ws/P/S/a.xsd" becomes "S/a.xsd". The +1 drops the
			// separator.
			String bw6ProjectDir = context.getTargetProjectDir().replace("\\", "/");
			int idx = location.indexOf(bw6ProjectDir);
			if (idx !=  -1)
			location =  location.substring( location.indexOf(bw6ProjectDir)+bw6ProjectDir.length()+1);
			URI schemaURI = URI.createFileURI(context.getTargetProjectDir() + "/" + location);
			URI relativeSchemaURI = createRelativeSchemaURI(context, schemaURI);
			return relativeSchemaURI.toString();
		}
		// Any other location form yields null.
		return null;
	}

	public static Flow createFlow(List<Flow> flowList) {
		Flow flow = BPELFactory.eINSTANCE.createFlow();
		flowList.add(flow);
		return flow;
	}

	/**
	 * Renames activities whose names repeat across flowList. The first occurrence of a name keeps
	 * it, and later ones get 1, 2, ... appended. Example: three activities named "Log" become
	 * "Log", "Log1", "Log2". catchFlowList is not searched for duplicates, only updated.
	 */
	public static void ensureUniqueActivityNames(List<Flow> flowList,List<Flow> catchFlowList) {

		ArrayList<Activity> acts = new ArrayList<Activity>();
		for (Flow flow : flowList) {
			for (Activity activity : flow.getActivities()) {
				acts.add(activity);
			}
		}

		 // Insertion order keeps the renaming in the order each duplicated name is first found.
		 LinkedHashMap<String,List<Activity>> map  = new LinkedHashMap<String,List<Activity>>();
		for (int i = 0; i < acts.size(); i++) {
			for (int j=i+1;j<acts.size();j++) {
				if (acts.get(i).getName().equals(acts.get(j).getName())) {
					if ( !map.containsKey(acts.get(i).getName())) {
						List<Activity> acs = new ArrayList<Activity>();
						map.put(acts.get(i).getName(),acs);
					}
					// Without this check, an activity matched from several earlier indexes would
					// be added more than once.
					if (!(map.get(acts.get(i).getName())).contains(acts.get(j))) {
						map.get(acts.get(i).getName()).add(acts.get(j));
					}
				}
			}
		}

		for (String aName : map.keySet()) {
			List<Activity> mActs = map.get(aName);
			for (int p = 0; p < mActs.size(); p++) {
				// Expressions are fixed before the rename because fixCatchFlowExpression uses the
				// activity's current name to skip the activity itself.
				fixCatchFlowExpression(catchFlowList, mActs.get(p),aName,aName + String.valueOf(p+1));
				mActs.get(p).setName(aName + String.valueOf(p+1));
			}
		}
	}

	/**
	 * For every catch flow containing act, rewrites oldName to newName in the input binding
	 * expressions of the other activities. The replace is plain text and also hits oldName inside
	 * longer strings.
	 */
	public static void fixCatchFlowExpression(List<Flow> catchFlowList, Activity act ,String oldName,String newName) {

		for (Flow flow : catchFlowList) {
			List<Activity> actList = flow.getActivities();
			if (actList.contains(act) == true) {
				for(Activity activity : actList) {
					if(!activity.getName().equals(act.getName())) {
						if (activity instanceof ActivityExtension) {
							ActivityExtension ax = (ActivityExtension)activity;
							if (ax.getInputBindings()!=null && ax.getInputBindings().getInputBinding() !=null) {
								for (Object obj : ax.getInputBindings().getInputBinding()) {
									if (obj instanceof Expression) {
										Expression ex = (Expression)obj;
										if (ex.getText().contains(oldName)) {
											String newExpressionText = ex.getText().replace(oldName, newName);
											ex.setText(newExpressionText);
										}
									}
								}
							}
							if (ax.getInputDataBinding()!=null) {
								if (((ax.getInputDataBinding().getText() != null) && (!ax.getInputDataBinding().getText().isEmpty()) && ax.getInputDataBinding().getText().contains(oldName))) {
									String newExpressionText = ax.getInputDataBinding().getText().replace(oldName, newName);
									ax.getInputDataBinding().setText(newExpressionText);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the XSD schema element declaration.
	 *
	 * @param msv
	 *            the msv
	 * @return the XSD schema element declaration
	 */
	public static XSDElementDeclaration getXSDSchemaElementDeclaration(final ModuleSharedVariable msv) {
		// Returns null for a null variable, a missing type, or a type in the XML Schema namespace.
		if (msv != null && msv.getType() != null) {
			if(!isModuleVariableSimpleType(msv)){
				QName qName = QName.valueOf(msv.getType());
				if (qName != null) {
					return MSVImportHelper.INSTANCE.getXSDElementByQName(msv, qName);
				}
			}
		}
		return null;
	}

	/**
	 * check whether the given module shared variable type is a simple type.
	 */
	public static boolean isModuleVariableSimpleType(ModuleSharedVariable moduleSharedVariable) {
        if (moduleSharedVariable != null) {
            String typeString = moduleSharedVariable.getType();

            if (typeString != null) {
                try {
                    QName qname = QName.valueOf(typeString);

                    if (qname != null && "http://www.w3.org/2001/XMLSchema".equals(qname.getNamespaceURI())) {
                        return true;
                    }
                } catch (final Exception e) {
                    // an unparsable type is not treated as a simple type
                }
            }
        }

        return false;
    }
}
