/*
 * Builds a DeleteSingleData from a GenXDM input node by reading its Id and ExternalId child
 * elements through the processing context's model. getUserInput calls the two public readers, and
 * both use the same private lookup. That lookup returns the first matching child's string value,
 * or null when the child is absent. A null result leaves the matching setter uncalled, so that
 * property keeps its default.
 */
package com.tibco.bw.palette.zendesk.runtime.util;

import com.tibco.bw.palette.zendesk.runtime.DeleteSingleData;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class DeletedataHelper {

    private static final String PARAM_UID = "Id";
    private static final String PARAM_EXTERNAL_ID = "ExternalId";

    public static <N> DeleteSingleData getUserInput(N input, ProcessingContext<N> pcx){

        DeleteSingleData deleteData = new DeleteSingleData();

        String objectIdString = getId(input, pcx);
        if(objectIdString != null){
            // parseLong does not trim, so text such as "abc" or " 42" throws NumberFormatException
            // out of getUserInput.
            Long id = Long.parseLong(objectIdString);
            deleteData.setId(id);
        }

        String externalId = getExternalId(input, pcx);

        if(externalId != null) {
            deleteData.setExternalId(externalId);
        }

        return deleteData;
    }

    public static <N> String getId(N input, ProcessingContext<N> pcx){
        return getChildElementStringValue(PARAM_UID, input, pcx);
    }

    public static <N> String getExternalId(N input, ProcessingContext<N> pcx){
        return getChildElementStringValue(PARAM_EXTERNAL_ID, input, pcx);
    }

    private static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx) {
        Model<N> model = pcx.getModel();
        // Only the first child with this name is read; any later duplicates are ignored.
        N node = model.getFirstChildElementByName(input, null, elementName);
        String value = null;
        if(node != null) {
            value = model.getStringValue(node);
        }
        return value;
    }
}
