/*
 * Supplies the icon and the display string for each node of the OData resource tree, covering both
 * OData model objects and the grouping nodes from the tree content provider. getImage and getText
 * each test the element against a series of independent instanceof groups. Within a group only the
 * first matching branch runs, and a later group that also matches overwrites the earlier result.
 * getImage falls back to a default icon, while getText leaves unrecognised elements with null
 * text. Referenced types, functions and actions are named through the shared ODataNamingHelper
 * instance and appended in parentheses.
 */
package com.tibco.bw.binding.odata.design.explorer;

import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider.ParametersNode;
import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider.ReferencesNode;
import com.tibco.bw.binding.odata.design.explorer.ODataResourceTreeContentProvider.ReturnTypeNode;
import com.tibco.bw.odata.model.Action;
import com.tibco.bw.odata.model.ActionImport;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.Function;
import com.tibco.bw.odata.model.FunctionImport;
import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.Member;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.Parameter;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.Reference;
import com.tibco.bw.odata.model.ReturnType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.Singleton;
import com.tibco.bw.odata.model.Type;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.bw.odata.model.proxy.EntitySetByTargetPath;
import com.tibco.bw.odata.model.proxy.PropertyByPathExpression;
import com.tibco.bw.odata.model.util.ODataNamingHelper;
import com.tibco.xpd.ui.projectexplorer.providers.ProjectExplorerLabelProvider;

import org.eclipse.swt.graphics.Image;

/**
 * The Label provider for OData Resource Tree Viewer (Explorer View Part)
 */
@SuppressWarnings("restriction")
public class ODataResourceTreeLabelProvider extends ProjectExplorerLabelProvider {

	@Override
	public Image getImage(Object element) {
	    // Stays null until some group matches; the null check at the end relies on this starting
	    // value.
	    Image image = null;
	    
	    // Edmx...
        if (element instanceof Edmx) {
            image = ODataIcons.EDMX.getImage();
        }
	    
		// References/Reference/Include
		if (element instanceof ReferencesNode) {
			// Grouping nodes from the content provider get their own icons alongside the model
			// objects.
			image = ODataIcons.REFERENCES.getImage();
		} else if (element instanceof Reference) {
			image = ODataIcons.REFERENCE.getImage();
		} else if (element instanceof Include) {
			image = ODataIcons.INCLUDE.getImage();
		}

		// DataServices and Schema...
		if (element instanceof DataServices) {
		    image = ODataIcons.DATA_SERVICES.getImage();
		} else if (element instanceof Schema) {
			image = ODataIcons.SCHEMA.getImage();
		}

		// Types...
		if (element instanceof EntityType) {
			image = ODataIcons.ENTITY_TYPE.getImage();
		} else if (element instanceof ComplexType) {
			image = ODataIcons.COMPLEX_TYPE.getImage();
		} else if (element instanceof TypeDefinition) {
			image = ODataIcons.TYPE_DEFINITION.getImage();
		} else if (element instanceof EnumType) {
			image = ODataIcons.ENUM_TYPE.getImage();
		} else if (element instanceof PrimitiveType) {
			image = ODataIcons.PRIMITIVE_TYPE.getImage();
		} else if (element instanceof Function) {
			image = ODataIcons.FUNCTION.getImage();
		} else if (element instanceof Action) {
			image = ODataIcons.ACTION.getImage();
		}
        
		// Type Members...
		if (element instanceof Member) {
			image = ODataIcons.MEMBER.getImage();
		}

		// Function Parameters And Return Type...
		if (element instanceof ParametersNode) {
			image = ODataIcons.PARAMETERS.getImage();
		} else if (element instanceof ReturnTypeNode) {
			image = ODataIcons.RESPONSES.getImage();
		} else if (element instanceof Parameter) {
		    image = ODataIcons.PARAMETER.getImage();
		} else if (element instanceof ReturnType) {
			image = ODataIcons.RETURN_TYPE.getImage();
		}
        
		// Entity type Key, PropertyRefs and Properties...
		if (element instanceof Key) {
		    image = ODataIcons.KEY.getImage();
		} else if (element instanceof PropertyRef) {
		    image = ODataIcons.PROPERTY_REF.getImage();
		} else if (element instanceof Property) {
			image = ODataIcons.PROPERTY.getImage();
		} else if (element instanceof NavigationProperty) {
			image = ODataIcons.NAVIGATION_PROPERTY.getImage();
		}

		// EntityContainer, EntitySets, Actions and Functions...
		if (element instanceof EntityContainer) {
		    image = ODataIcons.ENTITY_CONTAINER.getImage();
		} else if (element instanceof EntitySet) {
		    image = ODataIcons.ENTITY_SET.getImage();
        } else if (element instanceof Singleton) {
            image = ODataIcons.SINGLETON.getImage();
        } else if (element instanceof FunctionImport) {
			image = ODataIcons.FUNCTION_IMPORT.getImage();
		} else if (element instanceof ActionImport) {
			image = ODataIcons.ACTION_IMPORT.getImage();
		} else if (element instanceof NavigationPropertyBinding) {
			image = ODataIcons.NAVIGATION_PROPERTY_BINDING.getImage();
		}
		
		// Reached with null only when no group above matched, so an unrecognised element still
		// gets the default icon instead of none.
		if (image == null) {
			image = ODataIcons.DEFAULT.getImage();
		}
		return image;
	}

	@Override
	public String getText(Object element) {
		// No fallback is applied below, so an element that matches no group yields null text.
		String text = null;
		
		// Edmx...
        if (element instanceof Edmx) {
            // Edmx, DataServices, Key and EntityContainer get fixed labels rather than any name
            // taken from the model.
            text = "Edmx";
        }
		     
		// References/Reference/Include
		if (element instanceof ReferencesNode) {
			ReferencesNode node = (ReferencesNode)element;
			text = node.getName();
		} else if (element instanceof Reference) {
			Reference obj = (Reference)element;
			text = obj.getUri();
		} else if (element instanceof Include) {
			Include obj = (Include)element;
			// An alias is shown only when it is non-empty: alias "A" with namespace "N" gives
			// "A:N", while a null or empty alias gives just "N".
			String alias = obj.getAlias();
			String namespace = obj.getNamespace();
			if (alias != null && !alias.isEmpty()) {
			    text = alias + ":" + namespace;
			} else {
			    text = namespace;
			}
		}

		// DataServices / Schema
		if (element instanceof DataServices) {
		    text = "DataServices";
		} else if (element instanceof Schema) {
			// Uses the same alias and namespace rule as Include.
			Schema obj = (Schema)element;
            String alias = obj.getAlias();
            String namespace = obj.getNamespace();
            if (alias != null && !alias.isEmpty()) {
                text = alias + ":" + namespace;
            } else {
                text = namespace;
            }
		}
	
		// Types
		if (element instanceof EntityType) {
			EntityType obj = (EntityType)element;
			text = obj.getName();
			
		} else if (element instanceof ComplexType) {
			ComplexType obj = (ComplexType)element;
			text = obj.getName();
			
		} else if (element instanceof TypeDefinition) {
			TypeDefinition obj = (TypeDefinition)element;
			text = obj.getName();
			
		} else if (element instanceof EnumType) {
			EnumType obj = (EnumType)element;
			text = obj.getName();
			
		} else if (element instanceof PrimitiveType) {
			PrimitiveType obj = (PrimitiveType)element;
			text = obj.getName();
			
		} else if (element instanceof Function) {
			Function obj = (Function)element;
			text = obj.getName();
		
		} else if (element instanceof Action) {
			Action obj = (Action)element;
			text = obj.getName();
			
		}
        
		// Member...
		if (element instanceof Member) {
			Member member = (Member)element;
			String name = member.getName();
			int value = member.getValue();
			// The value suffix is hidden only when the transient flag "value_unspecified" is
			// exactly Boolean.TRUE. A missing or false flag counts as a user-given value, so a
			// member named Red with value 2 shows as "Red (2)".
			boolean isUser = !Boolean.TRUE.equals(member.getTransientProperty("value_unspecified"));
			text = name;
			if (isUser) {
				text += " (" + value + ")";
			}
		}
		
		// Parameters and Return type...
		if (element instanceof ParametersNode) {
            ParametersNode node = (ParametersNode)element;
            text = node.getName();
		} else if (element instanceof ReturnTypeNode) {
			ReturnTypeNode node = (ReturnTypeNode)element;
			text = node.getName();
		} else if (element instanceof Parameter) {
		    Parameter parameter = (Parameter)element;
            String name = parameter.getName();
            Type type = parameter.getType();
            // The helper gets both the owning object and its type. When it returns null the label
            // is just the parameter name; otherwise the qualified type is appended in parentheses.
            String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(parameter, type);
            text = name;
            if (qualifiedName != null) {
                text += " (" + qualifiedName + ")";
            }
        } else if (element instanceof ReturnType) {
            ReturnType returnType = (ReturnType)element;
            Type type = returnType.getType();
            // Unlike Parameter, the label is the qualified type alone. If that is null, text keeps
            // its earlier value, which is null unless an earlier group matched.
            String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(returnType, type);
            if (qualifiedName != null) {
                text = qualifiedName;
            }
		}
		
        // Entity type Key, PropertyRef and Property....
		if (element instanceof Key) {
			text = "Key";
		} else if (element instanceof PropertyRef) {
			PropertyRef propertyRef = (PropertyRef)element;
			
			// Stays null when the reference has no resolved property.
			String name = null;
			Property property = propertyRef.getProperty();
			if (property != null) {
    			// A path-expression proxy shows its raw path expression instead of a property
    			// name.
    			if (property instanceof PropertyByPathExpression) {
    				name = ((PropertyByPathExpression)property).getPathExpression();
    			} else {
    				name = property.getName();
    			}
			}

			String alias = propertyRef.getAlias();
			// Same alias rule as Include: alias "A" with property "Id" gives "A:Id".
			if (alias != null && !alias.isEmpty()) {
				text = alias + ":" + name;
			} else {
				text = name;
			}
			
		} else if (element instanceof Property) {
			Property obj = (Property)element;
            String name = obj.getName();
            Type type = obj.getType();
            // Same name-plus-qualified-type pattern as Parameter; the parentheses are dropped when
            // the helper returns null.
            String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(obj, type);
            text = name;
            if (qualifiedName != null) {
                text += " (" + qualifiedName + ")";
            }
			
		} else if (element instanceof NavigationProperty) {
			NavigationProperty obj = (NavigationProperty)element;
            // The navigation target is an EntityType and is qualified through the helper in the
            // same way as a property type.
            EntityType type = obj.getType();
            String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(obj, type);
            text = obj.getName();
            if (qualifiedName != null) {
                text += " (" + qualifiedName + ")";
            }
		}

		// EntityContainer EntitySets Actions and Functions	
		if (element instanceof EntityContainer) {
			text = "EntityContainer";
		} else if (element instanceof EntitySet) {
			EntitySet obj = (EntitySet)element;
            // EntitySet and Singleton are labelled with their name, followed by the qualified
            // entity type when it resolves.
            EntityType type = obj.getEntityType();
            String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(obj, type);
            text = obj.getName(); 
            if (qualifiedName != null) {
                text += " (" + qualifiedName + ")";
            }
			
		} else if (element instanceof Singleton) {
		    Singleton obj = (Singleton)element;
		    EntityType type = obj.getType();
		    String qualifiedName = ODataNamingHelper.INSTANCE.getQualifiedName(obj, type);
		    text = obj.getName(); 
            if (qualifiedName != null) {
                text += " (" + qualifiedName + ")";
            }
        } else if (element instanceof FunctionImport) {
			FunctionImport obj = (FunctionImport)element;
            String name = obj.getName();
            Function function = obj.getFunction();
            // The function name and entity set name are appended independently, each only when
            // non-null, giving for example "GetTop (NS.GetTop) (Products)". With neither resolved,
            // the label is just the import name.
            String functionName = ODataNamingHelper.INSTANCE.getQualifiedName(obj, function);
            String entitySetName = null;
            EntitySet entitySet = obj.getEntitySet();
            if (entitySet != null) {
	            // A target-path proxy shows its stored target path in place of an entity set name.
	            if (entitySet instanceof EntitySetByTargetPath) {
	                entitySetName = ((EntitySetByTargetPath)entitySet).getTargetPath();
	            } else {
	            	entitySetName = entitySet.getName();
	            }
            }
            text = name;
            if (functionName != null) {
                text += " (" + functionName + ")";
            }
            if (entitySetName != null) {
                text += " (" + entitySetName + ")";
            }
			
		} else if (element instanceof ActionImport) {
			ActionImport obj = (ActionImport)element;
            String name = obj.getName();
            Action action = obj.getAction();
            // Built the same way as FunctionImport, with the action's qualified name in the first
            // parentheses.
            String actionName = ODataNamingHelper.INSTANCE.getQualifiedName(obj, action);
            String entitySetName = null;
            EntitySet entitySet = obj.getEntitySet();
            if (entitySet != null) {
	            if (entitySet instanceof EntitySetByTargetPath) {
	                entitySetName = ((EntitySetByTargetPath)entitySet).getTargetPath();
	            } else {
	            	entitySetName = entitySet.getName();
	            }
            }
            text = name;
            if (actionName != null) {
                text += " (" + actionName + ")";
            }
            if (entitySetName != null) {
                text += " (" + entitySetName + ")";
            }
			
		} else if (element instanceof NavigationPropertyBinding) {
			NavigationPropertyBinding navPropertyBinding = (NavigationPropertyBinding)element;
			String path = navPropertyBinding.getPath();
			String target = navPropertyBinding.getTarget();
			// A missing path or target becomes "n/a", so a null target with path "Orders" gives
			// "Orders (n/a)".
			if (path == null) {
				path = "n/a";
			}
			if (target == null) {
				target = "n/a";
			}
			text = path + " (" + target + ")";
		}

		return text;
	}

	/**
	 * Returns the same string as the tree label, including null for unrecognised elements.
	 */
	public String getDescription(Object element) {
		return getText(element);
	}
}
