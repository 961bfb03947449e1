package com.tibco.bw.palette.as400.runtime.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.Variability;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The record format of a data queue entry or a program parameter, filled from the activity's input
 * values in the host's encoding, as the write-queue and program-call activities send it.
 */
class AS400ParemeterHelpTest {

    private static SchemaObjectMetadata field(String name, String as400Type, int length, int precision, String pluginType) {
        SchemaObjectMetadata field = As400Factory.eINSTANCE.createSchemaObjectMetadata();
        field.setName(name);
        field.setAs400Type(as400Type);
        field.setAs400Length(length);
        field.setAs400Precision(precision);
        field.setPluginType(pluginType);
        return field;
    }

    @Test
    void anEntryIsItsFieldsInFormatOrderTextInEbcdicPaddedAndDecimalsPacked() throws Exception {
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        new AS400ParemeterHelp(37).marshallDataQueue(
                Arrays.asList(field("item", "A", 5, 0, "string"), field("price", "P", 5, 2, "decimal")), entry,
                Arrays.asList(new InputValue("price", "12.50"), new InputValue("item", "PEN")));
        // "PEN" and two blanks in CCSID 37, then 12.50 as packed decimal 00 12 50 +
        assertArrayEquals(new byte[] { (byte) 0xD7, (byte) 0xC5, (byte) 0xD5, 0x40, 0x40, 0x01, 0x25, 0x0F }, entry.toByteArray());
    }

    @Test
    void aVaryingTextFieldInAMultiByteCcsidIsPrefixedWithItsByteCount() throws Exception {
        SchemaObjectMetadata name = field("name", "A", 5, 0, "string");
        name.setVariability(Variability.VARIABLE2);
        name.setCcsid("1208");
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        new AS400ParemeterHelp(37).marshallDataQueue(Arrays.asList(name), entry, Arrays.asList(new InputValue("name", "Zo\u00eb")));
        // "Zoë" is four bytes in UTF-8: prefix 00 04, the bytes, then zeros up to the field length
        assertArrayEquals(new byte[] { 0x00, 0x04, 0x5A, 0x6F, (byte) 0xC3, (byte) 0xAB, 0x00 }, entry.toByteArray());
    }
}
