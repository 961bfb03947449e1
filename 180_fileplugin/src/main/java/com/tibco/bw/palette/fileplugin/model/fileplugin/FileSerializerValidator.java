/*
 * Checks a FileSerializer activity configuration and reports problems through the validation
 * context instead of throwing. A required setting passes if it has a literal value, or failing
 * that a binding to a property name; only when both are missing does the context get a localized
 * error, built from the activity and process names and attached to that setting's model feature.
 * Three settings are required only when a companion setting holds a specific choice. A final pass
 * flags any two of the working, output and error directories that share a literal path, and since
 * every check runs on each call, one pass can report several errors.
 */
package com.tibco.bw.palette.fileplugin.model.fileplugin;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class FileSerializerValidator
                                    implements ActivityConfigurationValidator {
    /**
     * Compared case-insensitively with the WIP creation mode; only this mode makes the error
     * directory required.
     */
    public static final String WIP_JOB_MODE = "One job per file";
    /**
     * Encoding choice that makes the custom encoding text required.
     */
    public static final String FILE_CONTENT_ENCODING_OTHER = "Other";
    /**
     * End-of-line choice that makes the user-defined EOL text required.
     */
    public static final String EOD_USER_DEFINED = "User Defined";

    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
    {

        // Assumes the context's model is a FileSerializer; any other model type makes this cast
        // throw ClassCastException.
        FileSerializer fileSerializer = (FileSerializer) context.getActivityConfigurationModel();
        String param;
        LocalizedMessage locMsg;
        Object[] args;

        // Verify Object Picker set
        param = fileSerializer.getObjectPicker();
        // Null and empty both count as unset; text made only of spaces is not empty, so it passes.
        if(param == null || param.isEmpty())
        {
            // With no literal value, a binding of this attribute to a property also satisfies the
            // check; the lookup is keyed by the feature's name.
            param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__OBJECT_PICKER.getName());
            if(param == null || param.isEmpty())
            {
                // The activity and process names are the message arguments, so the report can say
                // where the setting is missing.
                args = new Object[] {context.getActivityName(), context.getProcessName()};
                locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_OBJECT_PICKER, args);
                // The error is tied to the object-picker feature so it shows against that field;
                // each check below follows the same pattern.
                context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__OBJECT_PICKER);
            }
        }

        // Verify File Name set
        param = fileSerializer.getFileName();
        // Same literal-or-binding rule as the object picker, here for the file name.
        if(param == null || param.isEmpty())
        {
            param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__FILE_NAME.getName());
            if(param == null || param.isEmpty())
            {
                args = new Object[] {context.getActivityName(), context.getProcessName()};
                locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_FILE_NAME, args);
                context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__FILE_NAME);
            }
        }

        // Verify Working Directory set
        param = fileSerializer.getWorkingDirectory();
        if(param == null || param.isEmpty())
        {
            param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY.getName());
            if(param == null || param.isEmpty())
            {
                args = new Object[] {context.getActivityName(), context.getProcessName()};
                locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_WORKING_DIRECTORY, args);
                context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY);
            }
        }

        // Verify Output Directory set
        param = fileSerializer.getOutputDirectory();
        if(param == null || param.isEmpty())
        {
            param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY.getName());
            if(param == null || param.isEmpty())
            {
                args = new Object[] {context.getActivityName(), context.getProcessName()};
                locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_OUTPUT_DIRECTORY, args);
                context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY);
            }
        }

        // Verify Error Directory set
        if (WIP_JOB_MODE.equalsIgnoreCase(fileSerializer.getWipCreationMode()))
        {
            // Reached only in "One job per file" mode; calling equalsIgnoreCase on the constant
            // means a null mode just skips this check.
            param = fileSerializer.getErrorDirectory();
            if(param == null || param.isEmpty())
            {
                param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY.getName());
                if(param == null || param.isEmpty())
                {
                    args = new Object[] {context.getActivityName(), context.getProcessName()};
                    locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_ERROR_DIRECTORY, args);
                    context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY);
                }
            }
        }

        // Verify File Content Encoding when other is selected
        if (FILE_CONTENT_ENCODING_OTHER.equalsIgnoreCase(fileSerializer.getFileContentEncoding()))
        {
            // Only when the encoding is "Other", in any case, must a custom encoding name be
            // given, literally or by binding.
            param = fileSerializer.getFileContentEncodingOther();
            if(param == null || param.isEmpty())
            {
                param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER.getName());
                if(param == null || param.isEmpty())
                {
                    args = new Object[] {context.getActivityName(), context.getProcessName()};
                    locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_FILE_CONTENT_ENCODING_OTHER, args);
                    context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__FILE_CONTENT_ENCODING_OTHER);
                }
            }
        }

        // Verify End of Line when User Defined is selected
        if (EOD_USER_DEFINED.equalsIgnoreCase(fileSerializer.getEndOfLine()))
        {
            // Likewise, the user-defined end-of-line text is required only when the end-of-line
            // choice is "User Defined".
            param = fileSerializer.getUserDefinedEol();
            if(param == null || param.isEmpty())
            {
                param = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_SERIALIZER__USER_DEFINED_EOL.getName());
                if(param == null || param.isEmpty())
                {
                    args = new Object[] {context.getActivityName(), context.getProcessName()};
                    locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_USER_DEFINED_EOL, args);
                    context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__USER_DEFINED_EOL);
                }
            }
        }

        // The separation checks below compare only the literal values read here; a value supplied
        // through a property binding is not compared.
        String workingDirectory=fileSerializer.getWorkingDirectory();
        String outputDirectory=fileSerializer.getOutputDirectory();
        // Read whatever the job mode is, so the error directory joins the comparisons even when it
        // is not required.
        String errorDirecotry=fileSerializer.getErrorDirectory();

        // Working, Output and Error directories should be separate
        if(workingDirectory!=null && outputDirectory!=null && workingDirectory.equals(outputDirectory))
        {
            // Each pair is compared with exact, case-sensitive equality, so "/data/in" and
            // "/data/in/" count as different; a null on either side skips the pair.
            args = new Object[] {context.getActivityName(), context.getProcessName()};
            locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_WORKING_OUTPUT_ERROR_DIRECTORY, args);
            // One error goes to each directory of the pair, so both fields are marked.
            context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY);
            context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY);
        }

        // Each pair is checked on its own: if working, output and error are all "/data", all three
        // checks fire and six errors result, two per directory.
        if(workingDirectory!=null && errorDirecotry!=null && workingDirectory.equals(errorDirecotry))
        {
            args = new Object[] {context.getActivityName(), context.getProcessName()};
            locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_WORKING_OUTPUT_ERROR_DIRECTORY, args);
            context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__WORKING_DIRECTORY);
            context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY);
        }

        // The error-against-output pair completes the three comparisons among the three
        // directories.
        if(errorDirecotry!=null && outputDirectory!=null && errorDirecotry.equals(outputDirectory))
        {
            args = new Object[] {context.getActivityName(), context.getProcessName()};
            locMsg = new LocalizedMessage(FileSerializerMessageBundle.FILE_SERIALIZER_WORKING_OUTPUT_ERROR_DIRECTORY, args);
            context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__ERROR_DIRECTORY);
            context.createError(locMsg.getLocalizedMessage(), null, "",FilePluginPackage.Literals.FILE_SERIALIZER__OUTPUT_DIRECTORY);
        }

    }  
}
