/*
 * Checks a File Parser event source's configuration and reports each problem as an error tied to
 * the attribute at fault. For each required setting it first reads the literal value from the
 * model. Only if that is null or empty does it fall back to the name of a property bound to the
 * attribute, and it raises an error only when both are missing. The recognition method, the
 * post-processing choice, the content encoding and the end-of-line mode decide which other fields
 * are required, and the three directories are then compared pairwise. Message texts come from
 * FileParserMessageBundle, with the event source and process names as arguments.
 */
package com.tibco.bw.palette.fileplugin.model.fileplugin;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * The context supplied to validateBWEventSourceConfiguration provides the model, the binding
 * lookup by attribute name and createError for reporting.
 */
public class FileParserValidator implements EventSourceConfigurationValidator {

    @Override
    public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {

        // The configuration model is cast straight to FileParser, so a context carrying any other
        // model type fails here with a ClassCastException before any check runs.
        FileParser fileParser = (FileParser) context.getEventSourceConfigurationModel();
        
        String objectPicker = fileParser.getObjectPicker();
        if (objectPicker == null || objectPicker.isEmpty()) {
            // A blank literal is accepted when the attribute is bound to a property instead; the
            // lookup is keyed by the EMF attribute's name, here the name of
            // FILE_EVENT_SOURCE__OBJECT_PICKER.
            objectPicker = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__OBJECT_PICKER.getName());
            if (objectPicker == null || objectPicker.isEmpty()) {
                // The event source name and then the process name are passed to the message in
                // that order; every error in this method uses the same pair.
                Object[] args = { context.getEventSourceName(), context.getProcessName() };
                LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_OBJECT_PICKER, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__OBJECT_PICKER);
            }
        }
        
        // The recognition method is matched case-insensitively. "By file name" or the ICU wildcard
        // mode require an input file name, and a value such as "BY TRIGGER" still matches the
        // trigger branch below. Any other method requires neither a file name nor a trigger
        // extension.
        if(fileParser.getRecognitionMethod().equalsIgnoreCase("By file name")
        		|| fileParser.getRecognitionMethod().equalsIgnoreCase("By Wildcard via ICU Regular Expressions"))
        {
        	String inputFileName = fileParser.getInputFileName();
        	if (inputFileName == null || inputFileName.isEmpty()) {
        		inputFileName = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME.getName());
        		if (inputFileName == null || inputFileName.isEmpty()) {
        			Object[] args = { context.getEventSourceName(), context.getProcessName() };
        			LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_INPUT_FILE_NAME, args);
        			context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_FILE_NAME);
        		}
        	}
        }
        
        // Trigger-based recognition instead requires the trigger file extension, checked with the
        // same literal-then-binding fallback.
        if(fileParser.getRecognitionMethod().equalsIgnoreCase("By trigger"))
        {
        	String triggerFileExtension = fileParser.getTriggerFileExtension();
        	if (triggerFileExtension == null || triggerFileExtension.isEmpty()) {
        		triggerFileExtension = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__TRIGGER_FILE_EXTENSION.getName());
        		if (triggerFileExtension == null || triggerFileExtension.isEmpty()) {
        			Object[] args = { context.getEventSourceName(), context.getProcessName() };
        			LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_TRIGGER_FILE_EXTENSION, args);
        			context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__TRIGGER_FILE_EXTENSION);
        		}
        	}
        }
        
        // The input directory is required whatever the recognition method.
        String inputDirectoryName = fileParser.getInputDirectory();
        if (inputDirectoryName == null || inputDirectoryName.isEmpty()) {
            inputDirectoryName = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY.getName());
            if (inputDirectoryName == null || inputDirectoryName.isEmpty()) {
                Object[] args = { context.getEventSourceName(), context.getProcessName() };
                LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_INPUT_DIRECTORY, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY);
            }
        }
        
        // The working directory is likewise always required, independent of the other settings.
        String workingDirectoryName = fileParser.getWorkingDirectory();
        if (workingDirectoryName == null || workingDirectoryName.isEmpty()) {
            workingDirectoryName = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY.getName());
            if (workingDirectoryName == null || workingDirectoryName.isEmpty()) {
                Object[] args = { context.getEventSourceName(), context.getProcessName() };
                LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_WORKING_DIRECTORY, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY);
            }
        }
                
        // A completion directory is required only when post-processing is "Move to", matched
        // case-insensitively; any other post-processing choice leaves it optional.
        if(fileParser.getPostProcessing().equalsIgnoreCase("Move to"))
        {
        	String completionDirectoryName = fileParser.getCompletionDirectory();
        	if (completionDirectoryName == null || completionDirectoryName.isEmpty()) {
        		completionDirectoryName = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY.getName());
        		if (completionDirectoryName == null || completionDirectoryName.isEmpty()) {
        			Object[] args = { context.getEventSourceName(), context.getProcessName() };
        			LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_COMPLETION_DIRECTORY, args);
        			context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY);
        		}
        	}
        }
        
        // The input, working and completion directories must all differ from each other.
        String inputDirectory = fileParser.getInputDirectory();
        // These comparisons see only the literal values, never the bound property names. Strings
        // are compared exactly, so "/data" and "/DATA" count as different directories.
        String workingDirectory = fileParser.getWorkingDirectory();
        String completionDirecotry = fileParser.getCompletionDirectory();        
        
        // Each equal pair raises the same message twice, once on each of its two attributes, so a
        // working directory equal to the completion directory yields two errors. A null on either
        // side skips that pair.
        if (workingDirectory != null && completionDirecotry != null) {            
            if (workingDirectory.equals(completionDirecotry)) {
                Object[] args = { context.getEventSourceName(), context.getProcessName() };
                LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_WORKING_COMPLETION_INPUT_DIRECTORY, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY);
                context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY);
            }
        }        
        // If all three directories are equal, all three pair checks fire and six errors are
        // created, two on each of the input, working and completion attributes.
        if(workingDirectory != null && inputDirectory != null) {
        	if(workingDirectory.equals(inputDirectory)) {
        		Object[] args = { context.getEventSourceName(), context.getProcessName() };
        		LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_WORKING_COMPLETION_INPUT_DIRECTORY, args);
        		context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY);
        		context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__WORKING_DIRECTORY);
        	}
        }
        if(completionDirecotry != null && inputDirectory != null){
        	if(completionDirecotry.equals(inputDirectory)){
        		Object[] args = { context.getEventSourceName(), context.getProcessName() };
        		LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_WORKING_COMPLETION_INPUT_DIRECTORY, args);
        		context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__INPUT_DIRECTORY);
        		context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__COMPLETION_DIRECTORY);
        	}            
        }
        
        // Unlike the recognition-method and post-processing checks, the encoding and end-of-line
        // values are matched case-sensitively. Only the exact value "Other" makes the custom
        // encoding name required.
        if(fileParser.getFileContentEncoding().equals("Other"))
        {
        	String fileContentEncodingOther  = fileParser.getFileContentEncodingOther();
        	if (fileContentEncodingOther == null || fileContentEncodingOther.isEmpty()) {
        		fileContentEncodingOther = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER.getName());
        		if (fileContentEncodingOther == null || fileContentEncodingOther.isEmpty()) {
        			Object[] args = { context.getEventSourceName(), context.getProcessName() };
        			LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_FILE_CONTENT_ENCODING_OTHER, args);
        			context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__FILE_CONTENT_ENCODING_OTHER);
        		}
        	}
        }
        
        // A user-defined end-of-line string is required both for "User-Defined" and for "System
        // and User-Defined"; any other end-of-line mode skips this check.
        if(fileParser.getEndOfLine().equals("User-Defined") 
        		|| fileParser.getEndOfLine().equals("System and User-Defined"))
        {
        	String userDefinedEol = fileParser.getUserDefinedEOL();
        	if (userDefinedEol == null || userDefinedEol.isEmpty()) {
        		userDefinedEol = context.getAttributeBindingPropertyName(FilePluginPackage.Literals.FILE_EVENT_SOURCE__USER_DEFINED_EOL.getName());
        		if (userDefinedEol == null || userDefinedEol.isEmpty()) {
        			Object[] args = { context.getEventSourceName(), context.getProcessName() };
        			LocalizedMessage locMsg = new LocalizedMessage(FileParserMessageBundle.FILE_PARSER_USER_DEFINED_EOL, args);
        			context.createError(locMsg.getLocalizedMessage(), null, "", FilePluginPackage.Literals.FILE_EVENT_SOURCE__USER_DEFINED_EOL);
        		}
        	}
        }

    }
}
