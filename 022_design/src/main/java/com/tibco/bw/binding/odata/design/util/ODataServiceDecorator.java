/*
 * Draws an OData icon on service shapes in the process diagram and lets a double click on it
 * toggle the shape's collapsed style. refresh, also run by activate, rebuilds the decoration only
 * for ServiceEditPart targets. createDecoration reads the partner link behind the shape's notation
 * view. It adds the icon only when that partner link is an OData service, its process is stateless
 * and it has an OData binding. The inner locator pins the icon near the shape's top right corner,
 * and press timing is kept in lastMousePressTime between listener calls.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.bw.binding.odata.design.Activator;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ServiceEditPart;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWNotationHelper;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.AbstractDecorator;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.ImageFigureEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Image;

/**
 * The Class ODataServiceDecorator.
 */
public class ODataServiceDecorator extends AbstractDecorator {

	/**
	 * Time in milliseconds of the last press not yet paired into a double click; 0 once a pair has
	 * been handled.
	 */
	protected long lastMousePressTime = 0;

	/**
	 * Instantiates a new oData service decorator.
	 *
	 * @param decoratorTarget the decorator target
	 */
	public ODataServiceDecorator(IDecoratorTarget decoratorTarget) {
		super(decoratorTarget);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecorator#activate()
	 */
	public void activate() {
		// Activation simply draws the decoration for the current state.
		refresh();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.diagram.ui.services.decorator.ILocationDecorator#refresh()
	 */
	public void refresh() {
		EditPart editPart = getDecoratorTarget().getAdapter(EditPart.class);
		if (editPart instanceof ServiceEditPart) {
			// Removing first keeps repeated refreshes from stacking icons. It also makes the icon
			// disappear when the conditions no longer hold.
			removeDecoration();
			createDecoration();
		}
	}

	/**
	 * Creates the decoration.
	 */
	protected void createDecoration() {	
		IFigure hostFigure = null;
		PartnerLink plink = null;
		ServiceEditPart serviceEditPart = null;

		// host figure
		EditPart editPart = getDecoratorTarget().getAdapter(EditPart.class);
		if (editPart instanceof ServiceEditPart) {
			serviceEditPart = (ServiceEditPart)editPart;
			hostFigure = serviceEditPart.getFigure();
			View view = serviceEditPart.getNotationView();
			if (view != null) {
				EObject element = view.getElement();
				if (element instanceof PartnerLink) {
					plink = (PartnerLink)element;
				}
			}
		}

		// Targets that are not service shapes, or whose view element is not a partner link, get no
		// decoration.
		if (serviceEditPart == null || hostFigure == null || plink == null) {
			return;
		}

		boolean isODataService = ODataServiceHelper.INSTANCE.isPartnerLinkForODataService(plink);
		
		boolean isStatelessProcess = false;
		org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(plink);
		if (process != null && BWProcessHelper.INSTANCE.isStateless(process)) {
			isStatelessProcess = true;
		}
		
		boolean hasODataBinding = ODataServiceHelper.INSTANCE.hasODataBinding(plink);

		// All three conditions must hold; failing any one leaves the shape without an icon.
		if (isODataService && isStatelessProcess && hasODataBinding) {

			Image image = Activator.ICON.ODATA_SERVICE.getImage();
			IMapMode mapMode = MapModeUtil.getMapMode(hostFigure);
			ImageFigureEx figure = new ImageFigureEx();
			figure.setImage(image);
			// Converts the image's pixel size into the host's logical units, so the figure covers
			// the image under any map mode.
			figure.setSize(mapMode.DPtoLP(image.getBounds().width), mapMode.DPtoLP(image.getBounds().height));
			
			// Final copy so the anonymous listener and the Runnable can use the edit part.
			final ServiceEditPart _serviceEditPart = serviceEditPart;
			MouseListener mouselistener = new MouseListener() {
				public void mouseDoubleClicked(MouseEvent me) {
					// The pair was already handled by mousePressed, which cleared the press time.
					if (lastMousePressTime == 0) {
						return;
					}
					// The toggle runs inside a named command through BWNotationHelper rather than
					// being changed directly.
					BWNotationHelper.INSTANCE.execute(_serviceEditPart, "ChangeServiceCollapsedStyleCommand", new Runnable() { //$NON-NLS-1$
						@Override
						public void run() {
							BWNotationHelper.INSTANCE.toggleCollapsed(_serviceEditPart);
						}
					});
				}			
				public void mousePressed(MouseEvent me) {
					long mousePressTime = System.currentTimeMillis();
					// Presses at 1000 ms and 1400 ms are 400 apart, so they count as a double
					// click and the time resets to 0. A press at 1700 after one at 1000 is 700
					// apart and just becomes the new first press. A first press ever is compared
					// against 0 and is always stored.
					if (( mousePressTime - lastMousePressTime ) < 600) {
						mouseDoubleClicked(me);
						lastMousePressTime = 0;
					} else {
						lastMousePressTime = mousePressTime;
					}
				}
				public void mouseReleased(MouseEvent me) {			
				}			
			};
			figure.addMouseListener(mouselistener);

			// Stores the added decoration so removeDecoration can take it off on the next refresh.
			setDecoration(getDecoratorTarget().addDecoration(figure, new ODataServiceDecoratorLocator(serviceEditPart), true));
		}
	}

	/**
	 * The Class ODataServiceDecoratorLocator.
	 */
	protected class ODataServiceDecoratorLocator implements Locator {

		/**
		 * Edit part whose figure bounds position the icon.
		 */
		protected GraphicalEditPart hostEditPart;

		/**
		 * Instantiates a new oData service decorator locator.
		 *
		 * @param hostEditPart the host edit part
		 */
		public ODataServiceDecoratorLocator(GraphicalEditPart hostEditPart) {
			this.hostEditPart = hostEditPart;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.Locator#relocate(org.eclipse.draw2d.IFigure)
		 */
		public void relocate(IFigure target) {

			if (hostEditPart != null) {
				IFigure reference = hostEditPart.getFigure();
				// For a host 200 wide, shrinking by one and growing back after translation gives
				// width 200. x then moves right by 140, so the 45 by 32 icon sits 6 below the top
				// and 15 in from the right edge.
				Rectangle targetBounds = new PrecisionRectangle(reference.getBounds().getResized(-1, -1));
				reference.translateToAbsolute(targetBounds);
				target.translateToRelative(targetBounds);
				targetBounds.resize(1, 1);
				targetBounds.x += targetBounds.width - 60;
				targetBounds.y += 6;
				targetBounds.width = 45;
				targetBounds.height = 32;
				target.setBounds(targetBounds);
			}
		}
	}

}
