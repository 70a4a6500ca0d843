// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The directory into which a component's CTF archive is unpacked.
 */
public class MWCtfExtractLocation
{
    /** Unpacks into a directory named by the component id under the temp directory. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    /**
     * @param path The directory to unpack into
     */
    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /**
     * @param componentId The id of the component being unpacked
     * @return The directory to unpack that component into
     */
    public File getDirectory(String componentId)
    {
        return fPath != null ? new File(fPath) : new File(System.getProperty("java.io.tmpdir"), componentId);
    }
}
