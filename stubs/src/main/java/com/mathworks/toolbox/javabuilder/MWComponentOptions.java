// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF archive comes from and where it is unpacked.
 */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /**
     * @param extractLocation Where the archive is unpacked
     * @param ctfSource Where the archive is read from, or null for the component's default
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /**
     * @param options The options to copy
     */
    public MWComponentOptions(MWComponentOptions options)
    {
        this(options.fExtractLocation, options.fCtfSource);
    }

    /**
     * @return Where the archive is read from, or null
     */
    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    /**
     * @param ctfSource Where the archive is read from
     */
    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }

    /**
     * @return Where the archive is unpacked
     */
    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
