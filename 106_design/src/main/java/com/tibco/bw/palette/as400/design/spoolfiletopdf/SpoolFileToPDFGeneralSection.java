/*
 * Builds the general settings section for the spool-file-to-PDF activity. createChildControl lays
 * out radio groups for units of measure and orientation, a combo of media size names and four
 * margin text boxes. initBindings then ties each control to the matching SpoolFileToPDF feature of
 * the section input. Margin values must parse as numbers before they are set, in either direction.
 * Media size choices come from the string table of javax.print's MediaSizeName, reached through a
 * small subclass.
 */
package com.tibco.bw.palette.as400.design.spoolfiletopdf;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.labelprovider.EnumeratorContentProvider;
import com.tibco.bw.palette.as400.design.labelprovider.OrientationLabelProvider;
import com.tibco.bw.palette.as400.design.labelprovider.UOMLabelProvider;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.Orientation;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.model.as400.UnitsOfMeasure;

import javax.print.attribute.standard.MediaSizeName;
import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SpoolFileToPDFGeneralSection extends AbstractAS400ObjectSection {

	public static final QName SHAREDRESOURCE_QNAME = new QName(Messages.SHARERESOURCE_NAMESPACEURI, Messages.SHARERESOURCE_LOCALPART);


    // ui
    private RadioGroupViewer unitsofmeasure;
    private RadioGroupViewer orientation;
    /**
     * Top, bottom, left and right margin inputs, each bound to its own model feature through the
     * numeric check.
     */
    private Text margint, marginb, marginl, marginr;
    private CustomComboViewer mediaSize;



    @Override
    protected Class<?> getModelClass() {
        // Tells the base section which model type it edits, the same SpoolFileToPDF type the model
        // helper creates.
        return SpoolFileToPDF.class;
    }



    @Override
    protected void initBindings() {


        // Shared by all four margin bindings. doSet runs Double.parseDouble on the value's text
        // before calling the default strategy. "1", "0.5" and "2e1" go through, while "abc" or ""
        // throw NumberFormatException, so the set is cancelled and the target keeps its old value.
        final UpdateValueStrategy intValueStrategy = new UpdateValueStrategy() {

            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {

                try {
                    Double.parseDouble(value.toString());
                    final IStatus status = super.doSet(observableValue, value);
                    return status;
                } catch (final NumberFormatException e) {
                    return Status.CANCEL_STATUS;
                }

            }

        };



        // Binds the parameter control inherited from the base section, using the factory's
        // strategy toward the model.
        getBindingManager().bind(parameter, As400Package.Literals.ABSTRACT_OBJECT__PARAMETER, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

        // The radio groups were filled from the UnitsOfMeasure and Orientation enum classes, and
        // each is bound to the feature of that enum type.
        getBindingManager().bindCustomViewer(unitsofmeasure, getInput(), As400Package.Literals.SPOOL_FILE_TO_PDF__UOM);
        getBindingManager().bindCustomViewer(orientation, getInput(), As400Package.Literals.SPOOL_FILE_TO_PDF__ORIENT);

        // The numeric strategy is given for both directions, so typed text and values coming from
        // the model both pass the parse check.
        getBindingManager().bind(margint, As400Package.Literals.SPOOL_FILE_TO_PDF__MARGINE_TOP, getInput(), intValueStrategy,
                intValueStrategy);
        // marginb
        getBindingManager().bind(marginb, As400Package.Literals.SPOOL_FILE_TO_PDF__MARGINE_BOTTOM, getInput(), intValueStrategy,
                intValueStrategy);
        // marginr
        getBindingManager().bind(marginr, As400Package.Literals.SPOOL_FILE_TO_PDF__MARGINE_RIGHT, getInput(), intValueStrategy,
                intValueStrategy);
        // marginl
        getBindingManager().bind(marginl, As400Package.Literals.SPOOL_FILE_TO_PDF__MARGINE_LEFT, getInput(), intValueStrategy,
                intValueStrategy);


        // mediaSize
        getBindingManager().bind(mediaSize.getControl(), getInput(), As400Package.Literals.SPOOL_FILE_TO_PDF__MEDIA_SIZE);



    }


    @Override
    protected void createChildControl(Composite parent) {
        // Each setting is a label followed by its control, created in this order on parent. The
        // fields assigned here are the ones initBindings binds, so this method must run first.
        final BWFieldFactory bf = BWFieldFactory.getInstance();


             bf.createLabel(parent, Messages.F2PDFUOM, false);
            unitsofmeasure = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
            unitsofmeasure.setContentProvider(new EnumeratorContentProvider());
            unitsofmeasure.setLabelProvider(new UOMLabelProvider());
            // With the enum class as input, EnumeratorContentProvider supplies the choices and
            // UOMLabelProvider gives their text.
            unitsofmeasure.setInput(UnitsOfMeasure.class);
            unitsofmeasure.getControl().setToolTipText(Messages.F2PDFUOMTOOLTIP);

            bf.createLabel(parent, Messages.F2PDFORIENTATION, false);
            orientation = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
            orientation.setContentProvider(new EnumeratorContentProvider());
            orientation.setLabelProvider(new OrientationLabelProvider());
            orientation.setInput(Orientation.class);
            orientation.getControl().setToolTipText(Messages.F2PDFORIENTATIONTOOLTIP);


            BWFieldFactory.getInstance().createLabel(parent, Messages.F2PDFMEDIASIZE, true);
            mediaSize = BWFieldFactory.getInstance().createComboViewer(parent);
            mediaSize.setContentProvider(new ArrayContentProvider());
            // Choices are the media size names from MediaSizeName's string table, such as
            // "iso-a4".
            mediaSize.setInput(getMediaSizeArray());


            bf.createLabel(parent, Messages.F2PDFMARGINT, false);
            margint = BWFieldFactory.getInstance().createTextBox(parent, 2, 2048);
            margint.setToolTipText(Messages.F2PDFMARGINTTOOLTIP);


            bf.createLabel(parent, Messages.F2PDFMARGINB, false);
            marginb = BWFieldFactory.getInstance().createTextBox(parent, 2, 2048);
            marginb.setToolTipText(Messages.F2PDFMARGINBTOOLTIP);

            bf.createLabel(parent, Messages.F2PDFMARGINL, false);
            marginl = BWFieldFactory.getInstance().createTextBox(parent, 2, 2048);
            marginl.setToolTipText(Messages.F2PDFMARGINLTOOLTIP);


            bf.createLabel(parent, Messages.F2PDFMARGINR, false);
            marginr = BWFieldFactory.getInstance().createTextBox(parent, 2, 2048);
            marginr.setToolTipText(Messages.F2PDFMARGINRTOOLTIP);


    }


    /**
     * Creates a throwaway LocalMediaSizeName only to reach its table accessor. The value -1 is not
     * used to look anything up.
     */
    private String[] getMediaSizeArray() {

        LocalMediaSizeName ms = new LocalMediaSizeName(-1);
        return ms.getMediaSizeArray();
    }




    // Subclass only to reach the protected string table of MediaSizeName
    class LocalMediaSizeName extends MediaSizeName {

        private static final long serialVersionUID = -3392800893543657526L;

        protected LocalMediaSizeName(int value) {
            super(value);

        }

        /**
         * Returns the array that MediaSizeName's getStringTable gives, the text name of each media
         * size constant.
         */
        String[] getMediaSizeArray() {
            final String[] sizeTable = getStringTable();
            return sizeTable;
        }


    }

    /**
     * Left empty, so this section adds no button controls.
     */
    @Override
    protected void createButtonControl(Composite parent) {
    }

}
