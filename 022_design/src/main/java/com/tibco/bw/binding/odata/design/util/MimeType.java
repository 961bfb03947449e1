/*
 * Pairs each MIME type string with one or more FileType constants, and exposes both the string and
 * the file extensions those types carry. Each constant passes its type string and a FileType array
 * to the constructor, which keeps both in final fields. getFileExtensions reads that array on
 * every call and builds a fresh, duplicate-free String array in declaration order. toString and
 * getName return the same type string, so printing or concatenating a constant gives the slash
 * form, for example "text/plain", not the Java constant name.
 */
package com.tibco.bw.binding.odata.design.util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 
 * The Mime Types
 *
 */
public enum MimeType {
    
    /**
     * The constants are grouped by the part of the type string before the slash (text,
     * application, image, audio, video, message, x-world). Declaration order sets the order of
     * values() and ordinal(). Any code that depends on those should be checked before constants
     * are inserted or moved. TEXT_PLAIN lists four file types, so getFileExtensions returns up to
     * four extensions, in the order written here.
     */
    TEXT_PLAIN("text/plain", new FileType[]{FileType.TEXT_FILE, FileType.BASIC_SOURCE_CODE_FILE, FileType.C_CPLUSPLUS_SOURCE_CODE_FILE, FileType.C_CPLUSPLUS_OBJECTIVE_C_HEADER_FILE}),
    TEXT_CSS("text/css", new FileType[]{FileType.CASCADING_STYLE_SHEET}),
    /**
     * When several file types share one MIME string, their order in the array sets the order of
     * getFileExtensions' result. Here the HTM_FILE extension comes before the HTML_FILE one.
     */
    TEXT_HTML("text/html", new FileType[]{FileType.HTM_FILE, FileType.HTML_FILE, FileType.EXCHANGE_STREAMING_MEDIA_FILE}),
    TEXT_H323("text/h323", new FileType[]{FileType.H323_INTERNET_TELEPHONY_FILE}),
    TEXT_IULS("text/iuls", new FileType[]{FileType.NETMEETING_USER_LOCATION_SERVICE_FILE}),
    TEXT_RICHTEXT("text/richtext", new FileType[]{FileType.RICH_TEXT_FILE}),
    TEXT_SCRIPTLET("text/scriptlet", new FileType[]{FileType.SCITEXT_CONTINUOUS_TONE_FILE}),
    TEXT_TAB_SEPARATED_VALUES("text/tab-separated-values", new FileType[]{FileType.TAB_SEPARATED_VALUES_FILE}),
    TEXT_WEBVIEWHTML("text/webviewhtml", new FileType[]{FileType.HYPERTEXT_TEMPLATE_FILE}),
    TEXT_X_COMPONENT("text/x-component", new FileType[]{FileType.HTML_COMPONENT_FILE}),
    TEXT_X_SETEXT("text/x-setext", new FileType[]{FileType.TEX_FONT_ENCODING_FILE}),
    TEXT_X_VCARD("text/x-vcard", new FileType[]{FileType.VCARD_FILE}),

    /**
     * A type string is not checked for uniqueness across constants. Code that looks up a constant
     * by its string must settle which match wins if two constants ever carry the same string.
     */
    TEXT_X_JAVA_SOURCE("text/x-java-source", new FileType[]{FileType.JAVA_SOURCE_FILE}),

    /**
     * Application types start here. Each still follows the same constructor contract of a type
     * string plus a FileType array.
     */
    APPLICATION_ENVOY("application/envoy", new FileType[]{FileType.COREL_ENVOY}),
    APPLICATION_FRACTALS("application/fractals", new FileType[]{FileType.FRACTAL_IMAGE_FILE}),
    APPLICATION_FUTURESPLASH("application/futuresplash", new FileType[]{FileType.WINDOWS_PRINT_SPOOL_FILE}),
    APPLICATION_HTA("application/hta", new FileType[]{FileType.HTML_APPLICATION}),
    APPLICATION_INTERNET_PROPERTY_STREAM("application/internet-property-stream", new FileType[]{FileType.ATARI_ST_PROGRAM}),
    APPLICATION_MAC_BINHEX40("application/mac-binhex40", new FileType[]{FileType.BINHE_ENCODED_FILE}),
    APPLICATION_MSWORD("application/msword", new FileType[]{FileType.WORD_DOCUMENT, FileType.WORD_DOCUMENT_TEMPLATE}),
    /**
     * APPLICATION_OCTET_STREAM carries the longest list in the text and application groups, seven
     * file types. So it can report up to seven extensions, fewer if any two share an extension or
     * some return null.
     */
    APPLICATION_OCTET_STREAM("application/octet-stream", new FileType[]{FileType.OCTET_STREAM, FileType.BINARY_DISK_IMAGE, FileType.JAVA_CLASS_FILE, FileType.DISK_MASHER_IMAGE, FileType.EXECUTABLE_FILE, FileType.LHARC_COMPRESSED_ARCHIVE, FileType.LZH_COMPRESSED_FILE}),
    APPLICATION_ODA("application/oda", new FileType[]{FileType.CALS_RASTER_IMAGE}),
    APPLICATION_OLESCRIPT("application/olescript", new FileType[]{FileType.ACTIVEX_SCRIPT}),
    APPLICATION_PDF("application/pdf", new FileType[]{FileType.ACROBAT_FILE}),
    APPLICATION_PICS_RULES("application/pics-rules", new FileType[]{FileType.OUTLOOK_PROFILE_FILE}),
    APPLICATION_PKCS10("application/pkcs10", new FileType[]{FileType.CERTIFICATE_REQUEST_FILE}),
    APPLICATION_PKIX_CRL("application/pkix-crl", new FileType[]{FileType.CERTIFICATE_REVOCATION_LIST_FILE}),
    APPLICATION_POSTSCRIPT("application/postscript", new FileType[]{FileType.ADOBE_ILLUSTRATOR_FILE, FileType.EPOSTSCRIPT_FILE, FileType.POSTSCRIPT_FILE}),
    APPLICATION_RTF("application/rtf", new FileType[]{FileType.RICH_TEXT_FORMAT_FILE}),
    APPLICATION_SET_PAYMENT_INITIATION("application/set-payment-initiation", new FileType[]{FileType.SET_PAYMENT_INITIATION}),
    APPLICATION_SET_REGISTRATION_INITIATION("application/set-registration-initiation", new FileType[]{FileType.SET_REGISTRATION_INITIATION}),
    /**
     * The six spreadsheet-related file types are read in this order. If two of them return the
     * same extension, getFileExtensions keeps it only at its first position.
     */
    APPLICATION_VND_MS_EXCEL("application/vnd.ms-excel", new FileType[]{FileType.EXCEL_ADD_IN_FILE, FileType.EXCEL_CHART, FileType.EXCEL_MACRO, FileType.EXCEL_SPREADSHEET, FileType.EXCEL_TEMPLATE, FileType.EXCEL_WORSPACE}),
    APPLICATION_VND_MS_OUTLOOK("application/vnd.ms-outlook", new FileType[]{FileType.OUTLOOK_MAIL_MESSAGE}),
    APPLICATION_VND_MS_PKICERTSTORE("application/vnd.ms-pkicertstore", new FileType[]{FileType.SERIALIZED_CERTIFICATE_STORE_FILE}),
    APPLICATION_VND_MS_PKISECCAT("application/vnd.ms-pkiseccat", new FileType[]{FileType.WINDOWS_CATALOG_FILE}),
    APPLICATION_VND_MS_PKISTL("application/vnd.ms-pkistl", new FileType[]{FileType.STEREOLITHOGRAPHY_FILE}),
    APPLICATION_VND_MS_POWERPOINT("application/vnd.ms-powerpoint", new FileType[]{FileType.POWERPOINT_TEMPLATE, FileType.POWERPOINT_SLIDE_SHOW, FileType.POWERPOINT_PRESENTATION}),
    APPLICATION_VND_MS_PROJECT("application/vnd.ms-project", new FileType[]{FileType.MICROSOFT_PROJECT_FILE}),
    APPLICATION_VND_MS_WORKS("application/vnd.ms-works", new FileType[]{FileType.WORDPERFECT_MACRO, FileType.MICROSOFT_WORKS_DATABASE, FileType.MICROSOFT_WORKS_SPREADSHEET, FileType.MICROSOFT_WORKS_WORD_PROCESSSOR_DOCUMENT}),
    APPLICATION_WINHLP("application/winhlp", new FileType[]{FileType.WINDOWS_HELP_FILE}),
    APPLICATION_X_BCPIO("application/x-bcpio", new FileType[]{FileType.BINARY_CPIO_ARCHIVE}),
    APPLICATION_X_CDF("application/x-cdf", new FileType[]{FileType.COMPUTABLE_DOCUMENT_FORMAT_FILE}),
    APPLICATION_X_COMPRESS("application/x-compress", new FileType[]{FileType.UNIX_COMPRESSED_FILE}),
    APPLICATION_X_COMPRESSED("application/x-compressed", new FileType[]{FileType.GZIPPED_TAR_FILE}),
    APPLICATION_X_CPIO("application/x-cpio", new FileType[]{FileType.UNIX_CPIO_ARCHIVE}),
    APPLICATION_X_CSH("application/x-csh", new FileType[]{FileType.PHOTOSHOP_CUSTOM_SHAPES_FILE}),
    APPLICATION_X_DIRECTOR("application/x-director", new FileType[]{FileType.KODAK_RAW_IMAGE_FILE, FileType.ADOBE_DIRECTOR_MOVIE, FileType.MACROMEDIA_DIRECTOR_MOVIE}),
    APPLICATION_X_DVI("application/x-dvi", new FileType[]{FileType.DEVICE_INDEPENDENT_FORMAT_FILE}),
    APPLICATION_X_GTAR("application/x-gtar", new FileType[]{FileType.GNU_TAR_ARCHIVE}),
    APPLICATION_X_GZIP("application/x-gzip", new FileType[]{FileType.GNU_ZIPPED_ARCHIVE}),
    APPLICATION_X_HDF("application/x-hdf", new FileType[]{FileType.HIERARCHICAL_DATA_FORMAT_FILE}),
    APPLICATION_X_INTERNET_SIGNUP("application/x-internet-signup", new FileType[]{FileType.INTERNET_SETTINGS_FILE, FileType.IIS_INTERNET_SERVICE_PROVIDER_SETTINGS}),
    APPLICATION_X_IPHONE("application/x-iphone", new FileType[]{FileType.ARCPLUS_ARCHITECTURAL_FILE}),
    APPLICATION_X_JAVASCRIPT("application/x-javascript", new FileType[]{FileType.JAVASCRIPT_FILE}),
    APPLICATION_X_LATEX("application/x-latex", new FileType[]{FileType.LATEX_DOCUMENT}),
    APPLICATION_X_MSACCESS("application/x-msaccess", new FileType[]{FileType.MICROSOFT_ACCESS_DATABASE}),
    APPLICATION_X_MSCARDFILE("application/x-mscardfile", new FileType[]{FileType.WINDOWS_CARDSPACE_FILE}),
    APPLICATION_X_MSCLIP("application/x-msclip", new FileType[]{FileType.CRAZYTALK_CLIP_FILE}),
    APPLICATION_X_MSDOWNLOAD("application/x-msdownload", new FileType[]{FileType.DYNAMIC_LINK_LIBRARY}),
    APPLICATION_X_MSMEDIAVIEW("application/x-msmediaview", new FileType[]{FileType.MICROSOFT_MEDIA_VIEWER_FILE, FileType.STEUER2001_FILE, FileType.MULTIMEDIA_VIEWER_BOOK_SOURCE_FILE}),
    APPLICATION_X_MSMETAFILE("application/x-msmetafile", new FileType[]{FileType.WINDOWS_META_FILE}),
    APPLICATION_X_MSMONEY("application/x-msmoney", new FileType[]{FileType.MICROSOFT_MONEY_FILE}),
    APPLICATION_X_MSPUBLISHER("application/x-mspublisher", new FileType[]{FileType.MICROSOFT_PUBLISHER_FILE}),
    APPLICATION_X_MSSCHEDULE("application/x-msschedule", new FileType[]{FileType.TURBO_TAX_TAX_SCHEDULE_LIST}),
    APPLICATION_X_MSTERMINAL("application/x-msterminal", new FileType[]{FileType.FTR_MEDIA_FILE}),
    APPLICATION_X_MSWRITE("application/x-mswrite", new FileType[]{FileType.MICROSOFT_WRITE_FILE}),
    APPLICATION_X_NETCDF("application/x-netcdf", new FileType[]{FileType.NET_COMPUTABLE_DOCUMENT_FORMAT_FILE, FileType.MASTERCAM_NUMERICAL_CONTROL_FILE}),
    /**
     * Five file types are listed here. The extension array follows this order, with null
     * extensions dropped and repeated ones kept only once.
     */
    APPLICATION_X_PERFMON("application/x-perfmon", new FileType[]{FileType.MSX_COMPUTERS_ARCHIVE_FORMAT, FileType.PERFORMANCE_MONITOR_COUNTER_FILE, FileType.PROCESS_MONITOR_LOG_FILE, FileType.AVID_PERSISTANT_MEDIA_RECORD_FILE, FileType.PEGASUS_MAIL_DRAFT_STORED_MESSAGE}),
    APPLICATION_X_PKCS12("application/x-pkcs12", new FileType[]{FileType.PERSONAL_INFORMATION_EXCHANGE_FILE, FileType.PKCS_12_CERTIFICATE_FILE}),
    APPLICATION_X_PKCS7_CERTIFICATES("application/x-pkcs7-certificates", new FileType[]{FileType.PKCS_7B_CERTIFICATE_FILE, FileType.SOFTWARE_PUBLISHER_CERTIFICATE_FILE}),
    APPLICATION_X_PKCS7_CERTREQRESP("application/x-pkcs7-certreqresp", new FileType[]{FileType.CERTIFICATE_REQUEST_RESPONSE_FILE}),
    APPLICATION_X_PKCS7_MIME("application/x-pkcs7-mime", new FileType[]{FileType.PKCS_7C_CERTIFICATE_FILE, FileType.DIGITALLY_ENCRYPTED_MESSAGE}),
    APPLICATION_X_PKCS7_SIGNATURE("application/x-pkcs7-signature", new FileType[]{FileType.DIGITALLY_SIGNED_EMAIL_MESSAGE}),
    APPLICATION_X_SH("application/x-sh", new FileType[]{FileType.BASH_SHELL_SCRIPT}),
    APPLICATION_X_SHAR("application/x-shar", new FileType[]{FileType.UNIX_SHAR_ARCHIVE}),
    APPLICATION_X_SHOCKWAVE_FLASH("application/x-shockwave-flash", new FileType[]{FileType.ADOBE_FLASH_FILE}),
    APPLICATION_X_STUFFIT("application/x-stuffit", new FileType[]{FileType.STUFFIT_ARCHIVE_FILE}),
    APPLICATION_X_SV4CPIO("application/x-sv4cpio", new FileType[]{FileType.SYSTEM_5_RELEASE_4_CPIO_FILE}),
    APPLICATION_X_SV4CRC("application/x-sv4crc", new FileType[]{FileType.SYSTEM_5_RELEASE_4_CPIO_CHECKSUM_DATA}),
    APPLICATION_X_TAR("application/x-tar", new FileType[]{FileType.CONSOLIDATED_UNIX_FILE_ARCHIVE}),
    APPLICATION_X_TCL("application/x-tcl", new FileType[]{FileType.TCL_SCRIPT}),
    APPLICATION_X_TEX("application/x-tex", new FileType[]{FileType.LATEX_SOURCE_DOCUMENT}),
    APPLICATION_X_TEXINFO("application/x-texinfo", new FileType[]{FileType.LATEX_I_DOCUMENT, FileType.LATEX_INFO_DOCUMENT}),
    APPLICATION_X_TROFF("application/x-troff", new FileType[]{FileType.UNFORMATTED_MANUAL_PAGE, FileType.TURING_SOURCE_CODE_FILE, FileType.TOMERAIDER_2_EBOOK_FILE}),
    APPLICATION_X_TROFF_MAN("application/x-troff-man", new FileType[]{FileType.UNIX_MANUAL}),
    APPLICATION_X_TROFF_ME("application/x-troff-me", new FileType[]{FileType.README_TEXT_FILE, FileType.THREE_DS_MAX_SCRIPT_FILE}),
    APPLICATION_X_USTAR("application/x-ustar", new FileType[]{FileType.UNIFORM_STANDARD_TAPE_ARCHIVE_FORMAT_FILE}),
    APPLICATION_X_WAIS_SOURCE("application/x-wais-source", new FileType[]{FileType.SOURCE_CODE}),
    APPLICATION_X_X509_CA_CERT("application/x-x509-ca-cert", new FileType[]{FileType.INTERNET_SECURITY_CERTIFICATE, FileType.SECURITY_CERTIFICATE, FileType.DER_CERTIFICATE_FILE}),
    APPLICATION_YND_MS_PKIPKO("application/ynd.ms-pkipko", new FileType[]{FileType.PUBLIC_KEY_SECURITY_OBJECT}),
    APPLICATION_ZIP("application/zip", new FileType[]{FileType.ZIPPED_FILE}),

    /**
     * The entries from here to APPLICATION_XML_DTD each map to a single file type. Their
     * getFileExtensions result has at most one element.
     */
    APPLICATION_JSON("application/json", new FileType[]{FileType.JAVASCRIPT_OBJECT_NOTATION}),
    APPLICATION_JAVA_ARCHIVE("application/java-archive", new FileType[]{FileType.JAVA_ARCHIVE}),
    APPLICATION_X_7Z_COMPRESSED("application/x-7z-compressed", new FileType[]{FileType.SEVEN_ZIP}),
    APPLICATION_X_ACE_COMPRESSED("application/x-ace-compressed", new FileType[]{FileType.ACE_ARCHIVE}),
    APPLICATION_VND_ANDROID_PACKAGE_ARCHIVE("application/vnd.android.package-archive", new FileType[]{FileType.ANDROID_PACKAGE_ARCHIVE}),
    APPLICATION_VND_APPLE_INSTALLER_XML("application/vnd.apple.installer+xml", new FileType[]{FileType.APPLE_INSTALLER_PACKAGE}),
    APPLICATION_X_BITTORRENT("application/x-bittorrent", new FileType[]{FileType.BITTORRENT}),
    APPLICATION_XML_DTD("application/xml-dtd", new FileType[]{FileType.DOCUMENT_TYPE_DEFINITION}),

    /**
     * Image types start here. The constructor treats them exactly like the text and application
     * constants.
     */
    IMAGE_BMP("image/bmp", new FileType[]{FileType.BITMAP}),
    IMAGE_CIS_COD("image/cis-cod", new FileType[]{FileType.COMPILED_SOURCE_CODE}),
    IMAGE_GIF("image/gif", new FileType[]{FileType.GRAPHIC_INTERCHANGE_FORMAT}),
    IMAGE_IEF("image/ief", new FileType[]{FileType.IMAGE_FILE}),
    /**
     * For IMAGE_JPEG the extensions come back in the order JPE_IMAGE, JPG_IMAGE, JPEG_IMAGE, as
     * far as each has a non-null extension.
     */
    IMAGE_JPEG("image/jpeg", new FileType[]{FileType.JPE_IMAGE, FileType.JPG_IMAGE, FileType.JPEG_IMAGE}),
    IMAGE_PIPEG("image/pipeg", new FileType[]{FileType.JPEG_FILE_INTERCHANGE_FORMAT}),
    IMAGE_SVG_XML("image/svg+xml", new FileType[]{FileType.SCALABLE_VECTOR_GRAPHIC}),
    IMAGE_TIFF("image/tiff", new FileType[]{FileType.TIF_IMAGE, FileType.TIFF_IMAGE}),
    IMAGE_X_CMU_RASTER("image/x-cmu-raster", new FileType[]{FileType.SUN_RASTER_GRAPHIC}),
    IMAGE_X_CMX("image/x-cmx", new FileType[]{FileType.COREL_METAFILE_EXCHANGE_IMAGE_FILE}),
    IMAGE_X_ICON("image/x-icon", new FileType[]{FileType.ICON}),
    IMAGE_X_PORTABLE_ANYMAP("image/x-portable-anymap", new FileType[]{FileType.PORTABLE_ANY_MAP_IMAGE}),
    IMAGE_X_PORTABLE_BITMAP("image/x-portable-bitmap", new FileType[]{FileType.PORTABLE_BITMAP_IMAGE}),
    IMAGE_X_PORTABLE_GRAYMAP("image/x-portable-graymap", new FileType[]{FileType.PORTABLE_GRAYMAP_IMAGE}),
    IMAGE_X_PORTABLE_PIXMAP("image/x-portable-pixmap", new FileType[]{FileType.PORTABLE_PIXMAP_IMAGE}),
    IMAGE_X_RGB("image/x-rgb", new FileType[]{FileType.RGB_BITMAP}),
    IMAGE_X_XBITMAP("image/x-xbitmap", new FileType[]{FileType.X11_BITMAP}),
    IMAGE_X_XPIXMAP("image/x-xpixmap", new FileType[]{FileType.X11_PIXMAP}),
    IMAGE_X_XWINDOWDUMP("image/x-xwindowdump", new FileType[]{FileType.X_WINDOWS_DUMP_IMAGE}),
    IMAGE_VND_DXF("image/vnd.dxf", new FileType[]{FileType.AUTOCAD_DXF}),

    /**
     * Audio types start here. Several carry two or three file types, so their extension arrays can
     * hold more than one entry.
     */
    AUDIO_BASIC("audio/basic", new FileType[]{FileType.AUDIO_FILE, FileType.SOUND_FILE}),
    AUDIO_MID("audio/mid", new FileType[]{FileType.MIDI_FILE, FileType.MEDIA_PROCESSING_SERVER_STUDIO}),
    AUDIO_MPEG("audio/mpeg", new FileType[]{FileType.MP3_FILE}),
    AUDIO_X_AIFF("audio/x-aiff", new FileType[]{FileType.AUDIO_INTERCHANGE_FILE_FORMAT, FileType.AUDIO_INTERCHANGE_F_FILE_FORMAT, FileType.COMPRESSED_AUDIO_INTERCHANGE_FILE}),
    AUDIO_X_MPEGURL("audio/x-mpegurl", new FileType[]{FileType.MEDIA_PLAYLIST_FILE}),
    AUDIO_X_PN_REALAUDIO("audio/x-pn-realaudio", new FileType[]{FileType.REAL_AUDIO_FILE, FileType.REAL_AUDIO_METADATA_FILE}),
    AUDIO_X_WAV("audio/x-wav", new FileType[]{FileType.WAVE_AUDIO_FILE}),
    
    /**
     * VIDEO_MPEG lists six file types. The resulting array keeps their first-seen order and drops
     * any extension already added.
     */
    VIDEO_MPEG("video/mpeg", new FileType[]{FileType.MPEG2_AUDIO_FILE, FileType.MPEGA_AUDIO_FILE, FileType.MPE_MOVIE_FILE, FileType.MPG_MOVIE_FILE, FileType.MPEG_MOVIE_FILE, FileType.MPEG2_VIDEO_STREAM}),
    VIDEO_QUICKTIME("video/quicktime", new FileType[]{FileType.APPLE_QUICKTIME_MOV_FILE, FileType.APPLE_QUICKTIME_QT_FILE}),
    VIDEO_X_SGI_MOVIE("video/x-sgi-movie", new FileType[]{FileType.APPLE_QUICKTIME_MOVIE_FILE}),
    VIDEO_X_LA_ASF("video/x-la-asf", new FileType[]{FileType.LOGOS_LIBRARY_SYSTEM_FILE, FileType.STREAMING_MEDIA_SHORTCUT}),
    VIDEO_X_MS_ASF("video/x-ms-asf", new FileType[]{FileType.ADVANCED_SYSTEMS_FORMAT_FILE, FileType.ACTIONSCRIPT_REMOTE_DOCUMENT, FileType.MICROSOFT_ASF_REDIRECTOR_FILE}),
    VIDEO_X_MSVIDEO("video/x-msvideo", new FileType[]{FileType.AUDIO_VIDEO_INTERLEAVE_FILE}),

    /**
     * This message type groups three file types under one string. A caller gets all three of their
     * extensions, de-duplicated, from one call.
     */
    MESSAGE_RFC822("message/rfc822", new FileType[]{FileType.MHTML_WEB_ARCHIVE, FileType.MIME_HTML_FILE, FileType.WINDOWS_LIVE_MAIL_NEWSGROUP_FILE}),

    /**
     * Being the last constant, this one ends with a semicolon, which the enum body needs before
     * the fields and constructor can follow.
     */
    X_WORLD_X_VRML("x-world/x-vrml", new FileType[]{FileType.FLARE_DECOMPILED_ACTIONSCRIPT_FILE, FileType.VRML_FILE, FileType.VRML_WORLD, FileType.COMPRESSED_VRML_WORLD, FileType.THREE_DS_MAX_XML_ANIMATION_FILE, FileType.REALITY_LAB_3D_IMAGE_FILE});
    
    /**
     * This holds the MIME type string passed by the constant, for example "audio/mpeg". It is
     * returned by both getName and toString.
     */
    protected final String name;
    
    /**
     * This is the array handed in by the constant's declaration and kept as the same reference.
     * The field is final, so the reference cannot change, but the array's elements are not fixed
     * by the language.
     */
    protected final FileType[] fileTypes;
    
    /**
     * Enum constructors are implicitly private, so only the constant declarations above can call
     * this. It stores both arguments as given, without checks or copies.
     */
    MimeType(String name, FileType[] fileTypes) {
        this.name = name;
        this.fileTypes = fileTypes;
    }
    
    /**
     * This returns the same value as toString, the slash-separated type string, not name(), which
     * gives the constant identifier such as "IMAGE_GIF".
     */
    public String getName() {
        return name;
    }
    
    /**
     * This builds a new array each time it is called. It walks fileTypes in order, collects each
     * non-null extension once, and returns them in first-seen order. For example, if the file
     * types gave "a", null, "b", "a", the result would be {"a", "b"}. If there are no file types,
     * or all extensions are null, it returns an empty array, never null.
     */
    public String[] getFileExtensions() {
        // LinkedHashSet keeps insertion order and ignores adds of a value already present. That
        // gives de-duplication without losing the order of the constant's array.
        Set<String> fileExtensions = new LinkedHashSet<String>();
        
        // This guards against a null array. In that case no loop runs, and the method returns an
        // empty array instead of throwing.
        if (this.fileTypes != null) {
            for (FileType fileType : this.fileTypes) {
                // Null extensions are skipped, so callers never see null entries in the returned
                // array. getFileExtension is called twice, once to test and once to add, so both
                // calls must give the same value.
                if (fileType.getFileExtension() != null) {
                    fileExtensions.add(fileType.getFileExtension());
                }
            }
        }
        
        // Passing an array already sized to the set lets toArray fill it exactly and return it,
        // with no extra allocation. A size of zero yields a zero-length array.
        return fileExtensions.toArray(new String[fileExtensions.size()]);
    }
    
    /**
     * Because this returns the type string rather than the constant name,
     * MimeType.valueOf(x.toString()) does not round-trip. valueOf expects an identifier like
     * "TEXT_PLAIN" and throws IllegalArgumentException for "text/plain".
     */
    @Override
    public String toString() {
        return this.name;
    }
}
