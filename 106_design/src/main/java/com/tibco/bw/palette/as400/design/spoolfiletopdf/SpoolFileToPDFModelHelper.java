/*
 * Creates a new SpoolFileToPDF model object with starting values: binary input source, portrait
 * orientation, inches, a margin of "1" on each side and media size "iso-a4".
 */
package com.tibco.bw.palette.as400.design.spoolfiletopdf;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.Orientation;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure;

import org.eclipse.emf.ecore.EObject;

public class SpoolFileToPDFModelHelper extends BWAbstractModelHelper {

    public SpoolFileToPDFModelHelper() {
    }

    @Override
    public EObject createInstance() {
        final SpoolFileToPDF activity = As400Factory.eINSTANCE.createSpoolFileToPDF();

        activity.setInputSource(InputSourceEnum.BINARY);
        activity.setOrient(Orientation.PORTRAIT);
        activity.setUOM(UnitsOfMeasure.INCHES);
        // Margins are stored as strings. "1" parses as a number, so it passes the general
        // section's numeric check.
        activity.setMargineBottom("1");
        activity.setMargineTop("1");
        activity.setMargineLeft("1");
        activity.setMargineRight("1");
        // "iso-a4" is one of the names in MediaSizeName's string table, so it matches an entry in
        // the section's media size combo.
        activity.setMediaSize("iso-a4");

        return activity;
    }

}
