package wellerix;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * MCRFactory for wellerix.
 */
public class WellerixMCRFactory
{
    /** Component's uuid */
    private static final String sComponentId =
      "newpredictum_2A4CC5A1D7616205585B267A2C1EEEAE";
    
    /** Component name */
    private static final String sComponentName =
      "wellerix";
    
    /** Component's default options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(WellerixMCRFactory.class)
        );
    
    /**
     * Internal factory constructor
     */
    private WellerixMCRFactory()
    {
        // Never called.
    }
    
    /**
     * Creates an MCR instance using the given options.
     * @param options Runtime options; the default CTF source is used if none is set.
     * @return An MCR instance with the given options.
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException
    {
        // A caller's options that lack a CTF source are copied rather than changed, so the
        // caller's object never gains the default source.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The int array is passed unchanged to the runtime; its meaning is not set here.
        return MWMCR.newInstance(
            options, WellerixMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{8,4,0}
        );
    }
    
    /**
     * Creates an MCR instance.
     * @return An MCR instance using the default options.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The shared default options already hold a CTF source, so the copy branch above is
        // skipped for them.
        return newInstance(sDefaultComponentOptions);
    }
}
