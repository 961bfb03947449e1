/*
 * Copies the complex type of a root element into an output schema, reducing simple-typed elements
 * to built-in XSD type names, then walks the copy depth-first and builds a slash-separated path
 * for each element. build sets the schema field that the copy methods read, so it must run first.
 * resolveElementType, copyModelGroup and copyParticle call each other recursively. They keep
 * sourceTypes and builtTypes as paired stacks, so a type nested in itself links to its copy in
 * progress. The walk uses parentTypes as a similar ancestor stack and passes each path to
 * hasXRefCall and addRefCalls, which return false in this class and can be overridden to record
 * numbered cross-reference calls.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.core.design.common.CommonXSDConstants;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.smartmapper.design.SchemaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CompatibleTypeBuilder {

	/**
	 * Ancestor stack of complex types currently being visited; a type already on it is skipped,
	 * which stops the walk from looping on recursive types.
	 */
	protected ArrayList<XSDComplexTypeDefinition> parentTypes = new ArrayList<XSDComplexTypeDefinition>();

	/**
	 * Replaced with an empty list on each build call.
	 */
	protected ArrayList<WizardOperation> calls = null;

	/**
	 * Path of each type on the ancestor stack, e.g. "/Order/items" for the type of an items
	 * element under root Order; an entry is removed when the visit of its type ends.
	 */
	protected HashMap<XSDComplexTypeDefinition, String> typeToPath = new HashMap<XSDComplexTypeDefinition, String>();

	/**
	 * Output schema that copied types are added to; its target namespace is given to copied
	 * complex-typed elements.
	 */
	protected XSDSchema schema;

	protected XSDElementDeclaration rootElem;

	/**
	 * Returns the copy of the root element's type, or null when that type is not complex with
	 * model-group content; the walk then ends at once, since visitType ignores anything that is
	 * not a complex type.
	 */
	public XSDTypeDefinition build(XSDSchema outSchema, XSDElementDeclaration rootElem) {
		schema = outSchema;
		this.rootElem = rootElem;
		calls = new ArrayList<WizardOperation>();

		XSDComplexTypeDefinition rootType = resolveElementType(rootElem);
		visitRootType(rootType, rootElem.getName());
		return rootType; 
	}

	/**
	 * Paired stacks: the source type at index i is being copied into the built type at index i,
	 * and resolveElementType pushes and pops both together.
	 */
	private ArrayList<XSDComplexTypeDefinition> sourceTypes = new ArrayList<XSDComplexTypeDefinition>();
	private ArrayList<XSDComplexTypeDefinition> builtTypes = new ArrayList<XSDComplexTypeDefinition>();

	/**
	 * Returns the in-progress copy if this complex type is already being copied higher in the
	 * recursion, otherwise a new complex type named after the element and built from the source,
	 * or null for simple types or content that is not a model group.
	 */
	private XSDComplexTypeDefinition resolveElementType(XSDElementDeclaration elem) {
		XSDComplexTypeDefinition resolved = elem.getTypeDefinition() instanceof XSDComplexTypeDefinition
				? findBuiltType((XSDComplexTypeDefinition)elem.getTypeDefinition()) : null;
		XSDTypeDefinition type = elem.getType();
		if (resolved == null && type != null && type.getComplexType() != null && SchemaUtils.isXSDModelGroup(type.getComplexType().getTerm())) {
			XSDModelGroup srcGroup = (XSDModelGroup)type.getComplexType().getTerm();
			XSDModelGroup destGroup = null;
			// The top-level copy uses all only when the source does; sequence and choice both
			// become a sequence, and a choice is then nested inside it as a cloned group.
			if(srcGroup.getCompositor()!=XSDCompositor.ALL_LITERAL){
				destGroup = XSDUtility.addComplextTypeDefinition(schema,elem.getName(), XSDCompositor.SEQUENCE_LITERAL);
			}else{
				destGroup = XSDUtility.addComplextTypeDefinition(schema,elem.getName(), XSDCompositor.ALL_LITERAL);
			}
			
			resolved = (XSDComplexTypeDefinition) SchemaUtils.getXSDTypeDefinition(destGroup);
			// Pushed before the children are copied, so an element of this same type met deeper in
			// the recursion resolves to this copy instead of recursing without end.
			sourceTypes.add((XSDComplexTypeDefinition) type);
			builtTypes.add(resolved);
			if(type instanceof XSDComplexTypeDefinition){
				copyAttributeUses(resolved,(XSDComplexTypeDefinition)type);
			}
			
			if(srcGroup.getCompositor()==XSDCompositor.CHOICE_LITERAL){
				XSDModelGroup clonedModelGroup = copyModelGroup(srcGroup);
				SchemaUtils.addSrcModelToDestModel(clonedModelGroup, destGroup);
			} else {
				copyParticles(destGroup,srcGroup);
			}
			// Popped after copying, so a later, unrelated use of the same source type builds
			// another copy.
			builtTypes.remove(resolved);
			sourceTypes.remove(type);
		}
		return resolved;
	}
	
	/**
	 * Builds a detached group with the source compositor and copies of its particles; the caller
	 * attaches it to a destination group.
	 */
	private XSDModelGroup copyModelGroup(XSDModelGroup srcGroup){
		XSDModelGroup clonedModelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
		clonedModelGroup.setCompositor(srcGroup.getCompositor());
		EList contents;
		boolean isContents = false;
		contents = srcGroup.getContents(); 
		List<XSDParticle> postList = new ArrayList<XSDParticle>();
		// When the group has no direct contents its particles list is read instead, and isContents
		// records this so the deferred particles are later added to the particles list.
		if (contents.isEmpty()) {
			contents = srcGroup.getParticles();
			isContents = true;
		}
		Iterator p = contents.iterator();
		while (p.hasNext()) {
			XSDParticle particle = (XSDParticle)p.next();
			if(SchemaUtils.isXSDElementDeclaration(particle.getTerm())){
				XSDElementDeclaration elem = (XSDElementDeclaration)particle.getTerm();
				if(elem.getType() instanceof XSDComplexTypeDefinition ){
					XSDComplexTypeDefinition elemType = resolveElementType(elem);
					XSDElementDeclaration cloneElem = cloneElementDeclaration(elem);
					cloneElem.setTargetNamespace(schema.getTargetNamespace());
					cloneElem.setTypeDefinition(elemType);
					XSDParticle cloneParticle = cloneParticle(particle);
					cloneParticle.setContent(cloneElem);
					// In a sequence, complex-typed elements are held back and added after the
					// loop, e.g. for a:string, b:Complex, c:int the particle for b is added after
					// those for a and c.
					if(srcGroup.getCompositor()==XSDCompositor.SEQUENCE_LITERAL){
						postList.add(cloneParticle);
					}
					else{
						clonedModelGroup.getContents().add(cloneParticle);
					}
				} else {
					// A simple element is recreated with the built-in type name found by
					// getSimpleTypeName and keeps its min and max occurs.
					SchemaUtils.addSimpleTypeElement(schema,clonedModelGroup,elem.getName(),getSimpleTypeName(elem.getType()),particle.getMinOccurs(),particle.getMaxOccurs());
				}				
			}else if(SchemaUtils.isXSDModelGroup(particle.getTerm())){
				XSDModelGroup clonedSubModelGroup = (XSDModelGroup) particle.getTerm();
				// Inside a choice a nested group stays a separate branch; in a sequence or all its
				// particles are copied straight into the clone, which flattens that level.
				if(srcGroup.getCompositor()==XSDCompositor.CHOICE_LITERAL){
					SchemaUtils.addSrcModelToDestModel(copyModelGroup(clonedSubModelGroup), clonedModelGroup);
				} else {
					copyParticles(clonedModelGroup,clonedSubModelGroup);
				}
			}
		}
		
		Iterator list = postList.iterator();
		while(list.hasNext()){
			XSDParticle particle = (XSDParticle)list.next();
			if(isContents){
				clonedModelGroup.getParticles().add(particle);	
			}else{
				clonedModelGroup.getContents().add(particle);
			}
		}
 		return clonedModelGroup;
	}
	
	/**
	 * Climbs the base-type chain until a name matches one of the built-in categories checked, e.g.
	 * a string restriction named ZipCode yields its base's name, string.
	 */
	private String getSimpleTypeName(XSDTypeDefinition typeDef){
		String result = typeDef.getName();
		if(!(CommonXSDConstants.isAnyType(result) || CommonXSDConstants.isBinaryType(result) || CommonXSDConstants.isBooleanType(result)
				|| CommonXSDConstants.isDateTimeType(result) || CommonXSDConstants.isDecimalType(result) || CommonXSDConstants.isIntegerType(result)
				|| CommonXSDConstants.isStringType(result) || CommonXSDConstants.isURIType(result))){
			result = getSimpleTypeName(typeDef.getBaseType());
		}
		return result;
	}
	
	
	
	/**
	 * Searches newest first by identity and returns the copy of the innermost matching source type
	 * still in progress, or null.
	 */
	private XSDComplexTypeDefinition findBuiltType(XSDComplexTypeDefinition src) {
		for (int i=sourceTypes.size()-1; i>=0; i--) {
			if (sourceTypes.get(i) == src) {
				return builtTypes.get(i);
			}
		}
		return null;
	}

	/**
	 * Each attribute use is deep-cloned before being added, so dest gets its own attribute
	 * components rather than those of src.
	 */
	private void copyAttributeUses(XSDComplexTypeDefinition dest, XSDComplexTypeDefinition src) {
		Iterator p = src.getAttributeUses().iterator();
	  while (p.hasNext()) {
	  	XSDAttributeUse use = (XSDAttributeUse)p.next();
	  	XSDAttributeUse clone = (XSDAttributeUse)use.cloneConcreteComponent(true,false);
	  	dest.getAttributeContents().add(clone);
	  }
	}

	/**
	 * Copies each particle of src into dest in source order.
	 */
	private void copyParticles(XSDModelGroup dest, XSDModelGroup src) {
		Iterator p = src.getParticles().iterator();
	  while (p.hasNext()) {
	  	XSDParticle particle = (XSDParticle)p.next();
	  	copyParticle(dest,particle);
	  }
	}

	/**
	 * Unlike copyModelGroup, this gives a complex element a name unique within dest and keeps its
	 * nillable flag, and it passes occurrence bounds to SchemaUtils instead of cloning the
	 * particle.
	 */
	private void copyParticle(XSDModelGroup dest, XSDParticle src) {
		if (SchemaUtils.isXSDElementDeclaration(src.getTerm())) {
			XSDElementDeclaration elem = (XSDElementDeclaration)src.getTerm();
			XSDTypeDefinition type = elem.getType();
			if (type instanceof XSDSimpleTypeDefinition) {
				SchemaUtils.addSimpleTypeElement(schema,dest,elem.getName(),getSimpleTypeName(type),src.getMinOccurs(),src.getMaxOccurs());
			}	else {
				XSDComplexTypeDefinition elemType = resolveElementType(elem);
				XSDElementDeclaration clone = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				// A unique name matters when particles from several flattened groups end up in the
				// same destination group.
				clone.setName(SchemaUtils.getUniqueElementName(dest,elem.getName()));
				clone.setTargetNamespace(schema.getTargetNamespace());
				clone.setTypeDefinition(elemType);
				clone.setNillable(elem.isNillable());
				SchemaUtils.addElement(dest,clone,src.getMinOccurs(),src.getMaxOccurs());
			}
		}
		else if (SchemaUtils.isXSDModelGroup(src.getTerm())) {
			XSDModelGroup modelGroup = copyModelGroup((XSDModelGroup)src.getTerm());
			// The nested group keeps the source particle's min and max occurs.
			SchemaUtils.addSrcModelToDestModel(modelGroup,dest,src.getMinOccurs(),src.getMaxOccurs());
		}
	}
	
	/**
	 * Copies only the occurrence bounds; the caller sets the content.
	 */
	private XSDParticle cloneParticle(XSDParticle src){
		XSDParticle clone = XSDFactory.eINSTANCE.createXSDParticle();
		clone.setMaxOccurs(src.getMaxOccurs());
		clone.setMinOccurs(src.getMinOccurs());
		return clone;
	}
	/**
	 * Copies only the name; the caller sets namespace and type.
	 */
	private XSDElementDeclaration cloneElementDeclaration(XSDElementDeclaration src){
		XSDElementDeclaration clone = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		clone.setName(src.getName());
		return clone;
	}
	
	
	
	/**
	 * The root path is "/" plus the root element name, e.g. "/Order".
	 */
	private void visitRootType(XSDTypeDefinition rootType, String rootName) {
		
		visitType(rootType,"/"+rootName);
		
	}


	/**
	 * Walks a complex type's model group, where path is the element path leading to it;
	 * non-complex types and types already on the ancestor stack end the branch.
	 */
	private void visitType(XSDTypeDefinition type, String path) {
		if (!(type instanceof XSDComplexTypeDefinition)) return;
		if (isParentType(type)) return;


		XSDComplexTypeDefinition compType = (XSDComplexTypeDefinition)type;

		parentTypes.add(compType);
		typeToPath.put(compType,path);
		// Only content that is a particle wrapping a model group is walked; other content has
		// nothing to descend into.
		if (compType.getContent() != null && compType.getContent() instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle)compType.getContent();
			if (SchemaUtils.isXSDModelGroup(particle.getTerm())) {
				XSDModelGroup modelGroup = (XSDModelGroup)particle.getTerm();
				if(modelGroup.getParticles() != null){
					ArrayList particleList = toList(modelGroup.getContents().iterator());
					// NO counts the direct element particles of this group, plus whatever
					// visitParticle adds for choice subgroups and successful ref calls; with
					// elements a and b the count is 1 when a is visited and 2 for b.
					int NO = 0;
					for(int i = 0; i <  particleList.size(); i++){
						XSDParticle subparticle = (XSDParticle)particleList.get(i);
						if (SchemaUtils.isXSDElementDeclaration(subparticle.getTerm())) {
							NO++;
						}
						NO = visitParticle(subparticle, path, modelGroup, NO);
					}
				}
			}
		}
		
		// Popped so that sibling branches can visit the same type again; only true recursion is
		// cut off.
		parentTypes.remove(type);
		typeToPath.remove(type);
		
	}
	
	/**
	 * Identity check, newest first; true means the type is an ancestor of the current position in
	 * the walk.
	 */
	private boolean isParentType(XSDTypeDefinition type) {
		for (int i=parentTypes.size()-1; i>=0; i--) {
			if (parentTypes.get(i) == type) return true;
		}
		return false;
	}

	private ArrayList<XSDParticle> toList(Iterator<XSDParticle> iter) {
		ArrayList<XSDParticle> result = new ArrayList<XSDParticle>();
		while (iter.hasNext()) {
			result.add(iter.next());
		}
		return result;
	}
	
	/**
	 * Returns the updated counter, which callers pass on to the next sibling so that numbering
	 * runs across the whole group.
	 */
	private int visitParticle(XSDParticle particle, String elemPath, XSDModelGroup parent,int numOfElem) {
		if (SchemaUtils.isXSDElementDeclaration(particle.getTerm())) {
			XSDElementDeclaration elem = (XSDElementDeclaration)particle.getTerm();
			String elemName = elem.getName();
			String currPath = elemPath+"/"+elemName;
			// Children are visited before the ref-call check, so calls for deeper elements are
			// added first.
			visitType(elem.getType(),currPath);
			if (hasXRefCall(currPath)) {
				// The call is attached to the nearest ancestor type whose content is not a choice.
				XSDTypeDefinition refCallType = findRefCallParent();
				if (refCallType != null && addRefCalls(refCallType,elemName,elemPath,numOfElem)) {
					numOfElem++;
				}
			}
			return numOfElem;
		} else if (SchemaUtils.isXSDModelGroup(particle.getTerm())) {
			XSDModelGroup modelGroup = (XSDModelGroup)particle.getTerm();
			// The group's rendered form, e.g. "a | b" for a choice, is added as a path step when
			// the group's choice status differs from its parent's.
			if(needCalculateModelGroupPath(parent, modelGroup)){
				elemPath = elemPath + "/" + calculateModelGroupPath(modelGroup);
			}
			ArrayList particleList = toList(modelGroup.getParticles().iterator());
			for(int i = 0; i <  particleList.size(); i++){
				XSDParticle subparticle = (XSDParticle)particleList.get(i);
				if(SchemaUtils.isXSDModelGroup(subparticle.getTerm())){
					XSDModelGroup subModelGroup = (XSDModelGroup)subparticle.getTerm();
					if(subModelGroup.getCompositor() == XSDCompositor.CHOICE_LITERAL){
						// Each choice subgroup takes a number of its own before its particles are
						// visited.
						numOfElem++;
					}
				}
				numOfElem = visitParticle(subparticle,elemPath,modelGroup,numOfElem);
			}
			return numOfElem;
		}
		return numOfElem;
	}
	/**
	 * Gets whether the current path(path.toString) has cross reference call.
	 * @param path
	 * @return [true,false]
	 */
	protected boolean hasXRefCall(String path){
		// Always false in this class, so the walk adds no ref calls unless a subclass overrides
		// this method.
		return false;
	}

	
	
	/**
	 * Scans ancestors innermost first and skips types whose content is a choice group or is not a
	 * model-group particle; returns null when none qualifies.
	 */
	private XSDTypeDefinition findRefCallParent() {
		for (int i=parentTypes.size()-1; i>-1; i--) {
			XSDComplexTypeDefinition parentType = parentTypes.get(i);
			if (parentType.getContent() instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle)parentType.getContent();
				if (SchemaUtils.isXSDModelGroup(particle.getTerm())) {
					XSDModelGroup modelGroup = (XSDModelGroup)particle.getTerm();
					if (modelGroup.getCompositor() == XSDCompositor.CHOICE_LITERAL) {
						continue;
					}
					else {
						return parentType;
					}
				}
			}
		}

		return null;
	}
	/**
	 * Add cross reference call.
	 * @param calledEle
	 * @param elemName
	 * @param elemPath
	 * @param numOfElem
	 * @return
	 */
	protected boolean addRefCalls(XSDTypeDefinition calledEle, String elemName, String elemPath, int numOfElem){
		// Always false in this class, so visitParticle never raises its counter for a call unless
		// a subclass overrides this method.
		return false;
	}

	/**
	 * Gets whether or not need calculate model group path. 
	 * <p/>
	 * The calculation rule:
	 * <ul>
	 * <li>When choice occurred unless parent model group is choice model group.</li>
	 * <li>When the parent model group is choice model group and current model group isn't.</li>
	 * </ul>
	 * @param parent
	 * @param current
	 * @return [true,false]
	 */
	public static boolean needCalculateModelGroupPath(XSDModelGroup parent, XSDModelGroup current){
		// True when exactly one of the two groups is a choice, with a null parent counting as not
		// a choice: a choice in a sequence or a sequence in a choice gives true, and a choice in a
		// choice or a sequence in a sequence gives false.
		if((current.getCompositor() == XSDCompositor.CHOICE_LITERAL && (parent == null || parent.getCompositor() != XSDCompositor.CHOICE_LITERAL)) 
				|| (current.getCompositor() != XSDCompositor.CHOICE_LITERAL && parent != null && parent.getCompositor() == XSDCompositor.CHOICE_LITERAL)){
			return true;
		}
		return false;
	}
	
	/**
	 * Calculates the model group path.
	 * @param modelGroup
	 * @return the model group path.
	 */
	public static String calculateModelGroupPath(XSDModelGroup modelGroup ){
		// Joins the names of direct elements and recursively rendered subgroups with the
		// compositor's separator and adds no brackets, so choice(a, b, sequence(c, d)) gives "a |
		// b | c, d".
		String path = "";
		boolean isFirst = true;
		String seperator = "";
		if(modelGroup.getCompositor() == XSDCompositor.CHOICE_LITERAL){
			seperator = " | ";
		} else if (modelGroup.getCompositor() == XSDCompositor.SEQUENCE_LITERAL){
			seperator = ", ";
		} else if (modelGroup.getCompositor() == XSDCompositor.ALL_LITERAL){
			seperator = " & ";
		}
		
		for(Iterator i = modelGroup.getParticles().iterator(); i.hasNext();){
			XSDParticle childParticle = (XSDParticle)i.next();
			if(SchemaUtils.isXSDElementDeclaration(childParticle.getTerm())){
				XSDElementDeclaration elem = (XSDElementDeclaration)childParticle.getTerm();
				if(isFirst){
					path = path +  elem.getName();
					// Cleared after the first child, so every later child is preceded by the
					// separator.
					isFirst = isFirst ? false : true;
				} else {
					path = path + seperator + elem.getName() ;
				}
				
			} else {
				// Any particle that is not an element is taken to be a model group.
				XSDModelGroup modelGrp = (XSDModelGroup)childParticle.getTerm();
				if(isFirst){
					path = path +  calculateModelGroupPath(modelGrp);
					isFirst = isFirst ? false : true;
				} else {
					path = path + seperator + calculateModelGroupPath(modelGrp);
				}
			}
		}
		return path;
	}
}
