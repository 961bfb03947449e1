/*
 * Supplies display text and icons for OData entity types in a create-or-select element dialog.
 * getText renders an entity type as "namespace.name", wraps a collection's element type in a
 * localized label, and shows strings unchanged. getImage returns the entity-type icon only for
 * EntityType elements. The namespace comes from getEntityTypeNamespace, which reads the type's
 * containing Schema.
 */
package com.tibco.bw.binding.odata.design.section;

import com.tibco.bw.binding.odata.design.Messages;
import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Schema;

import java.text.MessageFormat;

import org.eclipse.gmf.runtime.diagram.ui.commands.CreateOrSelectElementCommand;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.wsdl.WSDLElement;

public class EntityTypeLabelProvider extends CreateOrSelectElementCommand.LabelProvider implements IBaseLabelProvider {
    @Override
    public String getText(Object element) {
        // Any other element type, including null, yields an empty label.
        String displayName = "";
        if (element instanceof CollectionEntityType) {
            EntityType type = ((CollectionEntityType) element).getType();
            String namespace1 = getEntityTypeNamespace(type);
            // A collection with no element type still formats, with entityName becoming just ".".
            String collectionName = type != null ? type.getName() : "";
            String entityName = namespace1 + "." + collectionName;
            displayName = MessageFormat.format(Messages.ODataServicePropertiesPage_collectionProperty_label, entityName);
        } else if (element instanceof EntityType) {
            EntityType type = (EntityType) element;
            String namespace1 = getEntityTypeNamespace(type);
            String collectionName = type.getName();
            displayName = namespace1 + "." + collectionName;
        } else if (element instanceof String) {
            displayName = (String) element;
        }
        return displayName;
    }
    
    @Override
    public Image getImage(Object element) {
        if (element instanceof EntityType) {
            return ODataIcons.ENTITY_TYPE.getImage();
        } else {
            return null;
        }
    }
    
    /**
     * Returns "" when the type is null or its container is not a Schema, so a type "Customer"
     * outside a schema renders as ".Customer".
     */
    private String getEntityTypeNamespace(EntityType entityType) {
        String namespace = "";
        if (entityType != null) {
            WSDLElement element = entityType.getContainer();
            if (element instanceof Schema) {
                Schema schema = (Schema) element;
                namespace = schema.getNamespace();
            }
        }
        return namespace;
    }
    
}
