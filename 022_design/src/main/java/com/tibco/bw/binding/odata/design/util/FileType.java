/*
 * An enum of file kinds, each holding a readable description, a file extension without a leading
 * dot and a MIME type string, with getters for each. The MIME string can also be resolved to a
 * MimeType constant by a linear, case-insensitive scan of MimeType.values(). Constants are grouped
 * by the top-level part of their MIME string, and that source order fixes ordinal() and values()
 * order. None of the three values is unique across constants: many share a MIME string, some share
 * a description, and "cdf" appears as an extension twice. Only the constant identifier tells
 * entries apart. The enum has no modifier, so it can be used only from its own package.
 */
package com.tibco.bw.binding.odata.design.util;

enum FileType {

    /**
     * Entries from here to the first blank gap all have MIME strings beginning with "text/".
     * Adding or moving a constant anywhere in the list shifts the ordinal of every constant after
     * it, which matters to any code that stores or compares ordinals.
     */
    CASCADING_STYLE_SHEET("Cascading Style Sheet", "css", "text/css"),
    H323_INTERNET_TELEPHONY_FILE("H.323 internet telephony file", "323", "text/h323"),
    /**
     * HTM_FILE, HTML_FILE and EXCHANGE_STREAMING_MEDIA_FILE share "text/html". Resolving any of
     * them through getMimeType yields the same MimeType constant.
     */
    HTM_FILE("HTM file", "htm", "text/html"),
    HTML_FILE("HTML file", "html", "text/html"),
    EXCHANGE_STREAMING_MEDIA_FILE("Exchange streaming media file", "stm", "text/html"),
    NETMEETING_USER_LOCATION_SERVICE_FILE("NetMeeting user location service file", "uls", "text/iuls"),
    BASIC_SOURCE_CODE_FILE("BASIC source code file", "bas", "text/plain"),
    C_CPLUSPLUS_SOURCE_CODE_FILE("C/C++ source code file", "c", "text/plain"),
    C_CPLUSPLUS_OBJECTIVE_C_HEADER_FILE("C/C++/Objective C header file", "h", "text/plain"),
    TEXT_FILE("text file", "txt", "text/plain"),
    RICH_TEXT_FILE("rich text file", "rtx", "text/richtext"),
    SCITEXT_CONTINUOUS_TONE_FILE("Scitext continuous tone file", "sct", "text/scriptlet"),
    TAB_SEPARATED_VALUES_FILE("tab separated values file", "tsv", "text/tab-separated-values"),
    HYPERTEXT_TEMPLATE_FILE("hypertext template file", "htt", "text/webviewhtml"),
    HTML_COMPONENT_FILE("HTML component file", "htc", "text/x-component"),
    TEX_FONT_ENCODING_FILE("TeX font encoding file", "etx", "text/x-setext"),
    VCARD_FILE("vCard file", "vcf", "text/x-vcard"),
    JAVA_SOURCE_FILE("Java Source File", "java", "text/x-java-source"),

    /**
     * The "application/" group starts here and runs up to BITMAP. It is the largest group, and
     * several MIME strings in it are shared by many extensions.
     */
    COREL_ENVOY("Corel Envoy", "evy", "application/envoy"),
    FRACTAL_IMAGE_FILE("fractal image file", "fif", "application/fractals"),
    WINDOWS_PRINT_SPOOL_FILE("Windows print spool file", "spl", "application/futuresplash"),
    HTML_APPLICATION("HTML application", "hta", "application/hta"),
    ATARI_ST_PROGRAM("Atari ST Program", "acx", "application/internet-property-stream"),
    BINHE_ENCODED_FILE("BinHex encoded file", "hqx", "application/mac-binhex40"),
    WORD_DOCUMENT("Word document", "doc", "application/msword"),
    WORD_DOCUMENT_TEMPLATE("Word document template", "dot", "application/msword"),
    /**
     * The extension is the literal "*", not a real file suffix. Code matching this constant's
     * extension against a file name would compare against that character. Five more constants
     * below share application/octet-stream, so getMimeType returns the same result for all six.
     */
    OCTET_STREAM("Octet Stream", "*", "application/octet-stream"),
    BINARY_DISK_IMAGE("binary disk image", "bin", "application/octet-stream"),
    JAVA_CLASS_FILE("Java class file", "class", "application/octet-stream"),
    DISK_MASHER_IMAGE("Disk Masher image", "dms", "application/octet-stream"),
    EXECUTABLE_FILE("executable file", "exe", "application/octet-stream"),
    LHARC_COMPRESSED_ARCHIVE("LHARC compressed archive", "lha", "application/octet-stream"),
    LZH_COMPRESSED_FILE("LZH compressed file", "lzh", "application/octet-stream"),
    CALS_RASTER_IMAGE("CALS raster image", "oda", "application/oda"),
    ACTIVEX_SCRIPT("ActiveX script", "axs", "application/olescript"),
    ACROBAT_FILE("Acrobat file", "pdf", "application/pdf"),
    OUTLOOK_PROFILE_FILE("Outlook profile file", "prf", "application/pics-rules"),
    CERTIFICATE_REQUEST_FILE("certificate request file", "p10", "application/pkcs10"),
    CERTIFICATE_REVOCATION_LIST_FILE("certificate revocation list file", "crl", "application/pkix-crl"),
    ADOBE_ILLUSTRATOR_FILE("Adobe Illustrator file", "ai", "application/postscript"),
    EPOSTSCRIPT_FILE("epostscript file", "eps", "application/postscript"),
    POSTSCRIPT_FILE("postscript file", "ps", "application/postscript"),
    RICH_TEXT_FORMAT_FILE("rich text format file", "rtf", "application/rtf"),
    SET_PAYMENT_INITIATION("set payment initiation", "setpay", "application/set-payment-initiation"),
    SET_REGISTRATION_INITIATION("set registration initiation", "setreg", "application/set-registration-initiation"),
    EXCEL_ADD_IN_FILE("Excel Add-in file", "xla", "application/vnd.ms-excel"),
    EXCEL_CHART("Excel chart", "xlc", "application/vnd.ms-excel"),
    EXCEL_MACRO("Excel macro", "xlm", "application/vnd.ms-excel"),
    EXCEL_SPREADSHEET("Excel spreadsheet", "xls", "application/vnd.ms-excel"),
    EXCEL_TEMPLATE("Excel template", "xlt", "application/vnd.ms-excel"),
    EXCEL_WORSPACE("Excel worspace", "xlw", "application/vnd.ms-excel"),
    OUTLOOK_MAIL_MESSAGE("Outlook mail message", "msg", "application/vnd.ms-outlook"),
    SERIALIZED_CERTIFICATE_STORE_FILE("serialized certificate store file", "sst", "application/vnd.ms-pkicertstore"),
    WINDOWS_CATALOG_FILE("Windows catalog file", "cat", "application/vnd.ms-pkiseccat"),
    STEREOLITHOGRAPHY_FILE("stereolithography file", "stl", "application/vnd.ms-pkistl"),
    POWERPOINT_TEMPLATE("PowerPoint template", "pot", "application/vnd.ms-powerpoint"),
    POWERPOINT_SLIDE_SHOW("PowerPoint slide show", "pps", "application/vnd.ms-powerpoint"),
    POWERPOINT_PRESENTATION("PowerPoint presentation", "ppt", "application/vnd.ms-powerpoint"),
    MICROSOFT_PROJECT_FILE("Microsoft Project file", "mpp", "application/vnd.ms-project"),
    WORDPERFECT_MACRO("WordPerfect macro", "wcm", "application/vnd.ms-works"),
    MICROSOFT_WORKS_DATABASE("Microsoft Works database", "wdb", "application/vnd.ms-works"),
    MICROSOFT_WORKS_SPREADSHEET("Microsoft Works spreadsheet", "wks", "application/vnd.ms-works"),
    MICROSOFT_WORKS_WORD_PROCESSSOR_DOCUMENT("Microsoft Works word processsor document", "wps",
            "application/vnd.ms-works"),
    WINDOWS_HELP_FILE("Windows help file", "hlp", "application/winhlp"),
    BINARY_CPIO_ARCHIVE("binary CPIO archive", "bcpio", "application/x-bcpio"),
    /**
     * The extension "cdf" is used again by NET_COMPUTABLE_DOCUMENT_FORMAT_FILE with the same
     * description but a different MIME string. A lookup by extension alone therefore has two
     * candidates, and the one met first in values() order is this one.
     */
    COMPUTABLE_DOCUMENT_FORMAT_FILE("computable document format file", "cdf", "application/x-cdf"),
    UNIX_COMPRESSED_FILE("Unix compressed file", "z", "application/x-compress"),
    GZIPPED_TAR_FILE("gzipped tar file", "tgz", "application/x-compressed"),
    UNIX_CPIO_ARCHIVE("Unix CPIO archive", "cpio", "application/x-cpio"),
    PHOTOSHOP_CUSTOM_SHAPES_FILE("Photoshop custom shapes file", "csh", "application/x-csh"),
    KODAK_RAW_IMAGE_FILE("Kodak RAW image file", "dcr", "application/x-director"),
    ADOBE_DIRECTOR_MOVIE("Adobe Director movie", "dir", "application/x-director"),
    MACROMEDIA_DIRECTOR_MOVIE("Macromedia Director movie", "dxr", "application/x-director"),
    DEVICE_INDEPENDENT_FORMAT_FILE("device independent format file", "dvi", "application/x-dvi"),
    GNU_TAR_ARCHIVE("Gnu tar archive", "gtar", "application/x-gtar"),
    GNU_ZIPPED_ARCHIVE("Gnu zipped archive", "gz", "application/x-gzip"),
    HIERARCHICAL_DATA_FORMAT_FILE("hierarchical data format file", "hdf", "application/x-hdf"),
    INTERNET_SETTINGS_FILE("internet settings file", "ins", "application/x-internet-signup"),
    IIS_INTERNET_SERVICE_PROVIDER_SETTINGS("IIS internet service provider settings", "isp",
            "application/x-internet-signup"),
    ARCPLUS_ARCHITECTURAL_FILE("ARC+ architectural file", "iii", "application/x-iphone"),
    JAVASCRIPT_FILE("JavaScript file", "js", "application/x-javascript"),
    LATEX_DOCUMENT("LaTex document", "latex", "application/x-latex"),
    MICROSOFT_ACCESS_DATABASE("Microsoft Access database", "mdb", "application/x-msaccess"),
    WINDOWS_CARDSPACE_FILE("Windows CardSpace file", "crd", "application/x-mscardfile"),
    CRAZYTALK_CLIP_FILE("CrazyTalk clip file", "clp", "application/x-msclip"),
    DYNAMIC_LINK_LIBRARY("dynamic link library", "dll", "application/x-msdownload"),
    MICROSOFT_MEDIA_VIEWER_FILE("Microsoft media viewer file", "m13", "application/x-msmediaview"),
    STEUER2001_FILE("Steuer2001 file", "m14", "application/x-msmediaview"),
    MULTIMEDIA_VIEWER_BOOK_SOURCE_FILE("multimedia viewer book source file", "mvb", "application/x-msmediaview"),
    WINDOWS_META_FILE("Windows meta file", "wmf", "application/x-msmetafile"),
    MICROSOFT_MONEY_FILE("Microsoft Money file", "mny", "application/x-msmoney"),
    MICROSOFT_PUBLISHER_FILE("Microsoft Publisher file", "pub", "application/x-mspublisher"),
    TURBO_TAX_TAX_SCHEDULE_LIST("Turbo Tax tax schedule list", "scd", "application/x-msschedule"),
    FTR_MEDIA_FILE("FTR media file", "trm", "application/x-msterminal"),
    MICROSOFT_WRITE_FILE("Microsoft Write file", "wri", "application/x-mswrite"),
    /**
     * This entry is the second holder of extension "cdf" and of the description "computable
     * document format file". It shares its MIME string with MASTERCAM_NUMERICAL_CONTROL_FILE. Only
     * the constant name separates it from COMPUTABLE_DOCUMENT_FORMAT_FILE.
     */
    NET_COMPUTABLE_DOCUMENT_FORMAT_FILE("computable document format file", "cdf", "application/x-netcdf"),
    MASTERCAM_NUMERICAL_CONTROL_FILE("Mastercam numerical control file", "nc", "application/x-netcdf"),
    MSX_COMPUTERS_ARCHIVE_FORMAT("MSX computers archive format", "pma", "application/x-perfmon"),
    PERFORMANCE_MONITOR_COUNTER_FILE("performance monitor counter file", "pmc", "application/x-perfmon"),
    PROCESS_MONITOR_LOG_FILE("process monitor log file", "pml", "application/x-perfmon"),
    AVID_PERSISTANT_MEDIA_RECORD_FILE("Avid persistant media record file", "pmr", "application/x-perfmon"),
    PEGASUS_MAIL_DRAFT_STORED_MESSAGE("Pegasus Mail draft stored message", "pmw", "application/x-perfmon"),
    PERSONAL_INFORMATION_EXCHANGE_FILE("personal information exchange file", "p12", "application/x-pkcs12"),
    PKCS_12_CERTIFICATE_FILE("PKCS #12 certificate file", "pfx", "application/x-pkcs12"),
    PKCS_7B_CERTIFICATE_FILE("PKCS #7 certificate file", "p7b", "application/x-pkcs7-certificates"),
    SOFTWARE_PUBLISHER_CERTIFICATE_FILE("software publisher certificate file", "spc",
            "application/x-pkcs7-certificates"),
    CERTIFICATE_REQUEST_RESPONSE_FILE("certificate request response file", "p7r", "application/x-pkcs7-certreqresp"),
    /**
     * The description repeats that of PKCS_7B_CERTIFICATE_FILE while extension and MIME string
     * differ. getName() or toString() alone cannot tell the two apart, for example in a displayed
     * list.
     */
    PKCS_7C_CERTIFICATE_FILE("PKCS #7 certificate file", "p7c", "application/x-pkcs7-mime"),
    DIGITALLY_ENCRYPTED_MESSAGE("digitally encrypted message", "p7m", "application/x-pkcs7-mime"),
    DIGITALLY_SIGNED_EMAIL_MESSAGE("digitally signed email message", "p7s", "application/x-pkcs7-signature"),
    BASH_SHELL_SCRIPT("Bash shell script", "sh", "application/x-sh"),
    UNIX_SHAR_ARCHIVE("Unix shar archive", "shar", "application/x-shar"),
    ADOBE_FLASH_FILE("Adobe Flash file", "swf", "application/x-shockwave-flash"),
    STUFFIT_ARCHIVE_FILE("Stuffit archive file", "sit", "application/x-stuffit"),
    SYSTEM_5_RELEASE_4_CPIO_FILE("system 5 release 4 CPIO file", "sv4cpio", "application/x-sv4cpio"),
    SYSTEM_5_RELEASE_4_CPIO_CHECKSUM_DATA("system 5 release 4 CPIO checksum data", "sv4crc", "application/x-sv4crc"),
    CONSOLIDATED_UNIX_FILE_ARCHIVE("consolidated Unix file archive", "tar", "application/x-tar"),
    TCL_SCRIPT("Tcl script", "tcl", "application/x-tcl"),
    LATEX_SOURCE_DOCUMENT("LaTeX source document", "tex", "application/x-tex"),
    /**
     * LATEX_I_DOCUMENT and LATEX_INFO_DOCUMENT have identical descriptions and MIME strings and
     * differ only in extension, "texi" versus "texinfo".
     */
    LATEX_I_DOCUMENT("LaTeX info document", "texi", "application/x-texinfo"),
    LATEX_INFO_DOCUMENT("LaTeX info document", "texinfo", "application/x-texinfo"),
    UNFORMATTED_MANUAL_PAGE("unformatted manual page", "roff", "application/x-troff"),
    TURING_SOURCE_CODE_FILE("Turing source code file", "t", "application/x-troff"),
    TOMERAIDER_2_EBOOK_FILE("TomeRaider 2 ebook file", "tr", "application/x-troff"),
    UNIX_MANUAL("Unix manual", "man", "application/x-troff-man"),
    README_TEXT_FILE("readme text file", "me", "application/x-troff-me"),
    THREE_DS_MAX_SCRIPT_FILE("3ds Max script file", "ms", "application/x-troff-ms"),
    UNIFORM_STANDARD_TAPE_ARCHIVE_FORMAT_FILE("uniform standard tape archive format file", "ustar",
            "application/x-ustar"),
    SOURCE_CODE("source code", "src", "application/x-wais-source"),
    INTERNET_SECURITY_CERTIFICATE("internet security certificate", "cer", "application/x-x509-ca-cert"),
    SECURITY_CERTIFICATE("security certificate", "crt", "application/x-x509-ca-cert"),
    DER_CERTIFICATE_FILE("DER certificate file", "der", "application/x-x509-ca-cert"),
    PUBLIC_KEY_SECURITY_OBJECT("public key security object", "pko", "application/ynd.ms-pkipko"),
    ZIPPED_FILE("zipped file", "zip", "application/zip"),
    JAVASCRIPT_OBJECT_NOTATION("JavaScript Object Notation (JSON)", "json", "application/json"),
    JAVA_ARCHIVE("Java Archive", "jar", "application/java-archive"),
    SEVEN_ZIP("7-Zip", "7z", "application/x-7z-compressed"),
    ACE_ARCHIVE("Ace Archive", "ace", "application/x-ace-compressed"),
    ANDROID_PACKAGE_ARCHIVE("Android Package Archive", "apk", "application/vnd.android.package-archive"),
    APPLE_INSTALLER_PACKAGE("Apple Installer Package", "mpkg", "application/vnd.apple.installer+xml"),
    BITTORRENT("BitTorrent", "torrent", "application/x-bittorrent"),
    DOCUMENT_TYPE_DEFINITION("Document Type Definition", "dtd", "application/xml-dtd"),

    /**
     * Entries from here up to AUDIO_FILE use "image/" MIME strings. JPE_IMAGE, JPG_IMAGE and
     * JPEG_IMAGE all map to "image/jpeg".
     */
    BITMAP("Bitmap", "bmp", "image/bmp"),
    COMPILED_SOURCE_CODE("compiled source code", "cod", "image/cis-cod"),
    GRAPHIC_INTERCHANGE_FORMAT("graphic interchange format", "gif", "image/gif"),
    IMAGE_FILE("image file", "ief", "image/ief"),
    JPE_IMAGE("JPE image", "jpe", "image/jpeg"),
    JPG_IMAGE("JPG image", "jpg", "image/jpeg"),
    JPEG_IMAGE("JPEG image", "jpeg", "image/jpeg"),
    JPEG_FILE_INTERCHANGE_FORMAT("JPEG file interchange format", "jfif", "image/pipeg"),
    SCALABLE_VECTOR_GRAPHIC("scalable vector graphic", "svg", "image/svg+xml"),
    TIF_IMAGE("TIF image", "tif", "image/tiff"),
    TIFF_IMAGE("TIFF image", "tiff", "image/tiff"),
    SUN_RASTER_GRAPHIC("Sun raster graphic", "ras", "image/x-cmu-raster"),
    COREL_METAFILE_EXCHANGE_IMAGE_FILE("Corel metafile exchange image file", "cmx", "image/x-cmx"),
    ICON("icon", "ico", "image/x-icon"),
    PORTABLE_ANY_MAP_IMAGE("portable any map image", "pnm", "image/x-portable-anymap"),
    PORTABLE_BITMAP_IMAGE("portable bitmap image", "pbm", "image/x-portable-bitmap"),
    PORTABLE_GRAYMAP_IMAGE("portable graymap image", "pgm", "image/x-portable-graymap"),
    PORTABLE_PIXMAP_IMAGE("portable pixmap image", "ppm", "image/x-portable-pixmap"),
    RGB_BITMAP("RGB bitmap", "rgb", "image/x-rgb"),
    X11_BITMAP("X11 bitmap", "xbm", "image/x-xbitmap"),
    X11_PIXMAP("X11 pixmap", "xpm", "image/x-xpixmap"),
    X_WINDOWS_DUMP_IMAGE("X-Windows dump image", "xwd", "image/x-xwindowdump"),
    AUTOCAD_DXF("AutoCAD DXF", "dxf", "image/vnd.dxf"),

    /**
     * The "audio/" group begins here. Entries sharing "audio/basic", "audio/mid", "audio/x-aiff"
     * or "audio/x-pn-realaudio" each resolve to one common MimeType.
     */
    AUDIO_FILE("audio file", "au", "audio/basic"),
    SOUND_FILE("sound file", "snd", "audio/basic"),
    MIDI_FILE("midi file", "mid", "audio/mid"),
    MEDIA_PROCESSING_SERVER_STUDIO("media processing server studio", "rmi", "audio/mid"),
    MP3_FILE("MP3 file", "mp3", "audio/mpeg"),
    AUDIO_INTERCHANGE_FILE_FORMAT("audio interchange file format", "aif", "audio/x-aiff"),
    COMPRESSED_AUDIO_INTERCHANGE_FILE("compressed audio interchange file", "aifc", "audio/x-aiff"),
    AUDIO_INTERCHANGE_F_FILE_FORMAT("audio interchange file format", "aiff", "audio/x-aiff"),
    MEDIA_PLAYLIST_FILE("media playlist file", "m3u", "audio/x-mpegurl"),
    REAL_AUDIO_FILE("Real Audio file", "ra", "audio/x-pn-realaudio"),
    REAL_AUDIO_METADATA_FILE("Real Audio metadata file", "ram", "audio/x-pn-realaudio"),
    WAVE_AUDIO_FILE("WAVE audio file", "wav", "audio/x-wav"),

    /**
     * Grouping follows the MIME string's top-level type, not the description. That is why entries
     * described as audio files sit in the "video/" group.
     */
    MPEG2_AUDIO_FILE("MPEG-2 audio file", "mp2", "video/mpeg"),
    MPEGA_AUDIO_FILE("MPEG-2 audio file", "mpa", "video/mpeg"),
    MPE_MOVIE_FILE("MPE movie file", "mpe", "video/mpeg"),
    MPG_MOVIE_FILE("MPG movie file", "mpg", "video/mpeg"),
    MPEG_MOVIE_FILE("MPEG movie file", "mpeg", "video/mpeg"),
    MPEG2_VIDEO_STREAM("MPEG-2 video stream", "mpv2", "video/mpeg"),
    /**
     * APPLE_QUICKTIME_MOV_FILE, APPLE_QUICKTIME_QT_FILE and APPLE_QUICKTIME_MOVIE_FILE all carry
     * the same description. The third has a different MIME string, so getMimeType can return a
     * different constant for it.
     */
    APPLE_QUICKTIME_MOV_FILE("Apple QuickTime movie", "mov", "video/quicktime"),
    APPLE_QUICKTIME_QT_FILE("Apple QuickTime movie", "qt", "video/quicktime"),
    APPLE_QUICKTIME_MOVIE_FILE("Apple QuickTime movie", "movie", "video/x-sgi-movie"),
    LOGOS_LIBRARY_SYSTEM_FILE("Logos library system file", "lsf", "video/x-la-asf"),
    STREAMING_MEDIA_SHORTCUT("streaming media shortcut", "lsx", "video/x-la-asf"),
    ADVANCED_SYSTEMS_FORMAT_FILE("advanced systems format file", "asf", "video/x-ms-asf"),
    ACTIONSCRIPT_REMOTE_DOCUMENT("ActionScript remote document", "asr", "video/x-ms-asf"),
    MICROSOFT_ASF_REDIRECTOR_FILE("Microsoft ASF redirector file", "asx", "video/x-ms-asf"),
    AUDIO_VIDEO_INTERLEAVE_FILE("audio video interleave file", "avi", "video/x-msvideo"),

    /**
     * The three "message/rfc822" entries are followed by the "x-world/" group.
     * REALITY_LAB_3D_IMAGE_FILE ends the constant list with a semicolon, which the fields and
     * methods need to follow.
     */
    MHTML_WEB_ARCHIVE("MHTML web archive", "mht", "message/rfc822"),
    MIME_HTML_FILE("MIME HTML file", "mhtml", "message/rfc822"),
    WINDOWS_LIVE_MAIL_NEWSGROUP_FILE("Windows Live Mail newsgroup file", "nws", "message/rfc822"),

    FLARE_DECOMPILED_ACTIONSCRIPT_FILE("Flare decompiled actionscript file", "flr", "x-world/x-vrml"),
    VRML_FILE("VRML file", "vrml", "x-world/x-vrml"),
    VRML_WORLD("VRML world", "wrl", "x-world/x-vrml"),
    COMPRESSED_VRML_WORLD("compressed VRML world", "wrz", "x-world/x-vrml"),
    THREE_DS_MAX_XML_ANIMATION_FILE("3ds max XML animation file", "xaf", "x-world/x-vrml"),
    REALITY_LAB_3D_IMAGE_FILE("Reality Lab 3D image file", "xof", "x-world/x-vrml");

    /**
     * This field holds the readable description. It is separate from the constant identifier
     * returned by Enum.name(), so for JPG_IMAGE, getName() gives "JPG image" while name() gives
     * "JPG_IMAGE".
     */
    protected final String name;
    /**
     * The extension is stored without a leading dot and in the case written, such as "jpg" or "z".
     */
    protected final String ext;
    /**
     * The MIME string is compared case-insensitively by getMimeType. All three fields are final,
     * so a constant's values cannot change after class initialisation. Being protected inside an
     * enum, they are reachable from the same package.
     */
    protected final String mime;

    /**
     * The enum constructor is implicitly private and runs once per constant when the class
     * initialises. It stores the arguments without checks. Every constant above passes three
     * non-null literals.
     */
    FileType(final String name, final String ext, final String mime) {
        this.name = name;
        this.ext = ext;
        this.mime = mime;
    }

    /**
     * Returns the description, not the constant identifier. Enum.valueOf expects the identifier,
     * so passing this value to valueOf does not find the constant.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored extension as is, with no dot and no case change. For OCTET_STREAM that is
     * "*". Callers comparing against a file name must strip the dot and handle case themselves.
     */
    public String getFileExtension() {
        return this.ext;
    }

    /**
     * Returns the raw MIME string, which may be identical for many constants, such as
     * "application/vnd.ms-excel" for six Excel-related entries.
     */
    public String getMimeTypeName() {
        return this.mime;
    }

    /**
     * Resolves the MIME string to a MimeType constant on every call, with no caching. The cost
     * grows with the number of MimeType constants. It returns null when nothing matches.
     */
    public MimeType getMimeType() {
        // Stays null unless a match is found. Both the no-match case and the exception path rely
        // on this to return null.
        MimeType mimeType = null;
        try {
            // The guard skips the scan when the stored MIME string is null. The constructor does
            // not prevent that, although no constant here passes null.
            if (this.mime != null) {
                // The scan follows MimeType declaration order. If two MimeType constants report
                // names differing only in case, the earlier one wins.
                for (final MimeType currMimeType : MimeType.values()) {
                    String currMimeName = currMimeType.getName();
                    // equalsIgnoreCase returns false rather than throwing when currMimeName is
                    // null, so a MimeType with a null name is simply skipped. For example,
                    // "image/jpeg" from JPG_IMAGE matches a MimeType whose getName() returns
                    // "IMAGE/JPEG" as well as one returning "image/jpeg".
                    if (this.mime.equalsIgnoreCase(currMimeName)) {
                        mimeType = currMimeType;
                        // The loop stops at the first match, so later MimeType constants with an
                        // equal name are never reached.
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception can only arise before mimeType is assigned, because the loop breaks right
        // after assigning it. A caught exception therefore always leads to a null result, the same
        // as no match. Callers cannot distinguish the two cases.
        return mimeType;
    }

    /**
     * Overriding toString makes string concatenation and default list rendering show the
     * description, such as "Excel chart", instead of the constant identifier.
     */
    @Override
    public String toString() {
        // Because several constants share a description, two different constants can print
        // identically. Code that parses this text back into a constant cannot do so reliably.
        return this.name;
    }
}
