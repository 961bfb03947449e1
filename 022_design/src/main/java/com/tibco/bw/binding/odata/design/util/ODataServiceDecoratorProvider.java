/*
 * Plugs the OData service decorator into the diagram's decorator service. It claims every
 * decorator creation request, but installs the decorator, under KEY, only on service shape
 * targets. The decorator then decides whether to show an icon.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ServiceEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.CreateDecoratorsOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;

public class ODataServiceDecoratorProvider extends AbstractProvider implements IDecoratorProvider {
	
	/**
	 * Key under which the decorator is installed on each target.
	 */
	public static String KEY = "ODataServiceDecoration";

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.service.IProvider#provides(org.eclipse.gmf.runtime.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Accepts any CreateDecoratorsOperation whatever its target; filtering by shape type
		// happens in createDecorators.
		if (operation instanceof CreateDecoratorsOperation) {
			return true ;
		}
		return false ;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorProvider#createDecorators(org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget)
	 */
	public void createDecorators(IDecoratorTarget decoratorTarget) {
		EditPart editPart = decoratorTarget.getAdapter(EditPart.class);
		if (editPart instanceof ServiceEditPart) {
			decoratorTarget.installDecorator(KEY, new ODataServiceDecorator(decoratorTarget));
		}	
	}

}
