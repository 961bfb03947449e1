/*
 * Offers two UI helpers for OData drag-and-drop: one chooses an EntityType or EntitySet from a
 * list, the other keeps a drop point inside a flow compartment. Both selectors follow the same
 * rule. A null or empty list gives null, a single element is returned without any UI, and several
 * elements open an ElementSelectionDialog on the UI thread, returning the chosen element or null
 * on cancel. The location helper clamps a point against the flow figure's bounds using a default
 * activity size.
 */
package com.tibco.bw.binding.odata.design.dnd;

import com.tibco.bw.binding.odata.design.explorer.ODataIcons;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.common.ui.util.DisplayUtils;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DnDODataHelper {
  /**
   * Shared singleton; the class keeps no instance state, so callers use this one instance.
   */
  public static DnDODataHelper INSTANCE = new DnDODataHelper();

  public EntityType selectEntityType(final List<EntityType> entityTypes) {
    EntityType result = null;
    if (entityTypes == null || entityTypes.isEmpty())
      result = null;
    else if (entityTypes.size() == 1)
      result = entityTypes.get(0);
    else if (entityTypes.size() > 1) {
      // Without a display nothing is shown and the result stays null.
      Display display = DisplayUtils.getDisplay();
      if (display != null) {
        ElementSelectionDialog.ElementLabelProvider<EntityType> labelProvider = 
            new ElementSelectionDialog.ElementLabelProvider<EntityType>() {

          @Override
          public Image getTImage(EntityType entityType) {
            return ODataIcons.ENTITY_TYPE.getImage();
          }

          @Override
          public String getTText(EntityType entityType) {
            return entityType.getName();
          }
          
        };
        
        // One-element arrays let the anonymous Runnable hand its results back, since it can
        // capture only effectively final locals.
        EntityType[] selectedElement = new EntityType[1];
        int[] dialogResult = new int[1];
        
        // syncExec runs the dialog on the UI thread and blocks until it closes, so the arrays are
        // filled before they are read below.
        display.syncExec(new Runnable() {
          @Override
          public void run() {
            Shell shell = DisplayUtils.getDefaultShell();
            ElementSelectionDialog<EntityType> selectionDialog = 
                new ElementSelectionDialog<EntityType>(shell, 
                    "EntityType Selection",
                    "Please select an EntityType:",
                    entityTypes,
                    labelProvider);
            
            dialogResult[0] = selectionDialog.open();
            if (dialogResult[0] == Dialog.OK) {
              selectedElement[0] = selectionDialog.getSelectedElement();
            }
          }
        });
        
        // Any close other than OK, including Cancel, yields null.
        if (dialogResult[0] != Dialog.OK)
          return null;

        result = selectedElement[0];
      }
    }
    
    return result;
  }

  /**
   * Follows the same flow as selectEntityType, over entity sets labelled by each set's name.
   */
  public EntitySet selectEntitySet(final List<EntitySet> entitySets) {
    EntitySet result = null;
    if (entitySets == null || entitySets.isEmpty())
      result = null;
    else if (entitySets.size() == 1)
      result = entitySets.get(0);
    else if (entitySets.size() > 1) {
      Display display = DisplayUtils.getDisplay();
      if (display != null) {
        ElementSelectionDialog.ElementLabelProvider<EntitySet> labelProvider = 
            new ElementSelectionDialog.ElementLabelProvider<EntitySet>() {

          @Override
          public Image getTImage(EntitySet entitySet) {
            return ODataIcons.ENTITY_SET.getImage();
          }

          @Override
          public String getTText(EntitySet entitySet) {
            return entitySet.getName();
          }
          
        };
        
        EntitySet[] selectedElement = new EntitySet[1];
        int[] dialogResult = new int[1];
        
        display.syncExec(new Runnable() {
          @Override
          public void run() {
            Shell shell = DisplayUtils.getDefaultShell();
            ElementSelectionDialog<EntitySet> selectionDialog = 
                new ElementSelectionDialog<EntitySet>(shell, 
                    "EntitySet Selection",
                    "Please select an Entity Set:",
                    entitySets,
                    labelProvider);
            
            dialogResult[0] = selectionDialog.open();
            if (dialogResult[0] == Dialog.OK) {
              selectedElement[0] = selectionDialog.getSelectedElement();
            }
          }
        });
        
        if (dialogResult[0] != Dialog.OK)
          return null;

        result = selectedElement[0];
      }
    }
    
    return result;
  }

  /**
   * Assumed size of a dropped activity in diagram units, used for clamping in
   * getLocationWithinContainerFlow.
   */
  public static int DEFAULT_ACTIVITY_WIDTH = 135;
  public static int DEFAULT_ACTIVITY_HEIGHT = 85;

  /**
   * Changes the passed Point in place and returns it. An activity that would overflow the figure's
   * width or height is moved back by the activity size. With a flow 400 wide, x = 300 gives 300 +
   * 135 = 435 > 400, so x becomes 400 - 135 = 265. Only the far edges are checked, and a flow
   * narrower than 135 yields a negative x.
   */
  public Point getLocationWithinContainerFlow(FlowCompartmentEditPart flowCompartmentEditPart, Point location) {
    if (flowCompartmentEditPart == null || location == null)
      return location;
    
    Rectangle flowBounds = null;
    // A missing figure leaves the location unchanged.
    if (flowCompartmentEditPart.getFigure() != null)
      flowBounds = flowCompartmentEditPart.getFigure().getBounds();
    
    if (flowBounds != null) {
      int activity_x_plus_width = location.x + DEFAULT_ACTIVITY_WIDTH;
      int activity_y_plus_height = location.y + DEFAULT_ACTIVITY_HEIGHT;
      
      if (activity_x_plus_width > flowBounds.width) {
        int new_activity_x = flowBounds.width - DEFAULT_ACTIVITY_WIDTH;
        location.x = new_activity_x;
      }
      
      if (activity_y_plus_height > flowBounds.height) {
        int new_activity_y = flowBounds.height - DEFAULT_ACTIVITY_HEIGHT;
        location.y = new_activity_y;
      }
    }
    
    return location;
  }
}
