package com.tibco.bw.sharedresource.http.api.mime;

/**
 * MimeConstants contains various string or char values which correspond to
 * text for use in MIME message parts.
 */
public interface MimeConstants
{
    /**
     * Header names are lower-case because header maps are keyed by lower-cased names and
     * CONTENT_PREFIX is compared against lower-cased names.
     */
    String MIME_VERSION = "mime-version";

    /** Prefix for all content-related headers. */
    final public static String CONTENT_PREFIX =              "content-";
    /** Header denoting the content type of the MIME part. */
    final public static String CONTENT_TYPE =                "content-type";
    /** Header denoting the encoding used to represent the part. */
    final public static String CONTENT_ENCODING =            "content-encoding";
    final public static String CONTENT_TRANSFER_ENCODING =   "content-transfer-encoding";
    final public static String CONTENT_ID =                  "content-id";
    final public static String CONTENT_LOCATION =            "content-location";
    final public static String CONTENT_DISPOSITION =         "content-disposition";
    final public static String CONTENT_DESCRIPTION =         "content-description";
    final public static String CONTENT_LENGTH =              "content-length";

    /**  Value in the Content-Type header for a multipart message. */
    final public static String MULTIPART_TYPE =              "multipart";
    /**  Value in the Content-Type header for a MIME-like message. */
    final public static String MESSAGE_TYPE =                "message";
    /**  Used for text subtypes which may be rendered textually. */
    final public static String TEXT_TYPE =                   "text";
    /**  Value in the Content-Type header for a generic data body part. */
    final public static String APPLICATION_TYPE =            "application";
    /**  Value in the Content-Type header for an image. */
    final public static String IMAGE_TYPE =                  "image";
    /**  Value in the Content-Type header for audio data. */
    final public static String AUDIO_TYPE =                  "audio";
    /**  Value in the Content-Type header for video data. */
    final public static String VIDEO_TYPE =                  "video";
    /**  Model Type accommodating 2 and 3 dimensional models. */
    final public static String MODEL_TYPE =                  "model";

    final public static String MIXED_SUBTYPE =               "mixed";
    final public static String ALTERNATIVE_SUBTYPE =         "alternative";
    final public static String DIGEST_SUBTYPE =              "digest";
    final public static String PARALLEL_SUBTYPE =            "parallel";
    final public static String RELATED_SUBTYPE =             "related"; 
    final public static String RFC822_SUBTYPE =              "rfc822";
    final public static String PARTIAL_SUBTYPE =             "partial";
    final public static String EXTERNAL_SUBTYPE =            "external-body";

    final public static String TYPE_SEPARATOR =              "/";
    final public static String XML_SUFFIX =                  "+xml";

    /**
     * addToHeaders joins merged parameters with this delimiter followed by a space.
     */
    final public static String PARAMETER_DELIMITER =         ";";
    final public static String PARAMETER_BOUNDARY =          "boundary";
    final public static String PARAMETER_CHARSET =           "charset";

    final public static String ENCODING_7BIT =               "7bit";
    final public static String ENCODING_8BIT =               "8bit";
    final public static String ENCODING_BINARY =             "binary";
    final public static String ENCODING_QUOTED_PRINTABLE =   "quoted-printable";
    /**
     * Same text as ENCODING_QUOTED_PRINTABLE. decodeAtom uses only the first letter of this and of
     * ENCODING_BASE64, 'q' and 'b', in either case.
     */
    final public static String ENCODING_QP =                 "quoted-printable";
    final public static String ENCODING_BASE64 =             "base64";

    final public static char   QUOTED_ESCAPE =               '=';
    final public static String QMARK =                       "?";
    /**
     * Encoded words have the form =?charset?encoding?data?=, and decodeAtom relies on this start
     * marker being exactly two characters.
     */
    final public static String ENCODED_WORD_START =          "=?";
    final public static String ENCODED_WORD_END =            "?=";
    final public static String CHARSET_ASCII =               "US-ASCII";

    final public static char   BASE64_PAD =                  '=';
    // Fixed table for Base64
    final public static String BASE64_TABLE =                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /** Two dashes indicating the beginning of a mime boundary marker. */
    final public static String BOUNDARY_INDICATOR =          "--";
    /**
     * Exactly 64 characters, so a six-bit random value indexes it directly; each of them is
     * allowed in an RFC 2046 boundary.
     */
    final public static String BOUNDARY_CHARACTERS =         "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+-";

    // RFC 822: CRLF '\r\n' as line separator.  Some implementations
    // use only a CR or LF as the line separator.
    // This constant is set to indicate what type of line separator
    // validation to use when MIME parsing if it is not possible to
    // tell automatically.
    final public static int LINESEP_UNKNOWN =                -1;
    /**
     * These codes are passed into and returned by MimeCodec.extractHeaders; its overloads without
     * a separator argument pass -1, LINESEP_UNKNOWN.
     */
    final public static int LINESEP_CRLF =                   0;
    final public static int LINESEP_LF =                     1;
    final public static int LINESEP_CR =                     2;
    
    final public static String BOUNDARY_CONSTANT =          "_NextPart_000_0002_01C3E1CC.3BB37320";
    final public static String SOAP_BODY_CONTENT_ID =       "TIBCO_START_PART";
    /**
     * The angle-bracketed form in which Content-ID values appear in headers.
     */
    final public static String SOAP_BODY_CONTENT_ID_WITH_BRACKETS = "<" + SOAP_BODY_CONTENT_ID + ">";
    
    // Set this to true if you want to use chunked encoding for message bodies when there are multiple parts
    final public static boolean USE_CHUNKED_ENCODING_FOR_MULTIPARTS = true; 
}
