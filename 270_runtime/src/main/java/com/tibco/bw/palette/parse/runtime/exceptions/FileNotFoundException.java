package com.tibco.bw.palette.parse.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * <code>FileNotFoundException</code> Thrown when file Cannot be found with its
 * Absolute File Locations. The fault data carries the file name in a
 * fileName element.
 */

public class FileNotFoundException extends ActivityFault {

    private String mFileName;

    private static final String FILE_NAME_ELEMENT = "fileName"; //$NON-NLS-1$

    /**
     * @param aci
     * @param t
     * @param code
     * @param bundleMessageId
     * @param obj message arguments; the first one is the file name
     */
    public FileNotFoundException(ActivityContext aci, Throwable t, String code, BundleMessage bundleMessageId, Object obj[]) {
        // obj must hold at least one element, and obj[0] must be a String or null. Otherwise the
        // constructor throws.
        super(aci, code, ActivityFault.createLocalizedMessage(bundleMessageId, obj).getMessage());

        mFileName = (String) obj[0];
    }

    /**
     * The constructor sets no fault data, so call this before the fault data is read.
     */
    public <N> void buildFault(ProcessingContext<N> pcx) {

        N faultData = createFaultMessageElement(pcx);
        setFileName(pcx, faultData);
        setData(faultData);

    }

    /**
     * Appends a fileName element holding the file name to the fault data.
     *
     * @param pcx
     * @param faultData
     */

    private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {
        MutableModel<N> model = pcx.getMutableContext().getModel();

        NodeFactory<N> factory = model.getFactory(faultData);
        // The fileName element is always added. It stays empty when no file name was given.
        N fileNameElement = factory.createElement("", FILE_NAME_ELEMENT, "");
        if (mFileName != null) {
            N fileNameText = factory.createText(mFileName);
            model.appendChild(fileNameElement, fileNameText);
        }
        // Appended only after its text, so the element is complete when attached.
        model.appendChild(faultData, fileNameElement);

    }

}
