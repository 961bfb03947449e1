/*
 * Model helper that creates the activity's configuration object through the palette factory's
 * shared instance. The other overrides report the object as not visible, ignore modification and
 * property-change notices, do nothing after creation and supply no label provider.
 */
package com.tibco.bw.palette.bwlx.design.filetostream;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPaletteFactory;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.FileToStream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class FileToStreamModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        // Each call returns a fresh FileToStream configuration object.
        FileToStream instance =  BwlxPaletteFactory.eINSTANCE.createFileToStream();
        return instance;
    }

    @Override
    public boolean isVisible(Object arg0) {
        return false;
    }

    @Override
    public boolean notifyOnModification(EStructuralFeature arg0) {
        return false;
    }

    @Override
    public void notifyOnPropertyValueChanged(Object arg0, String arg1, String arg2) {
        
    }

    @Override
    public void postCreate(EObject arg0, Object arg1) {
        
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return null;
    }

}
