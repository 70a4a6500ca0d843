package wellerix;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Predictum class wraps a MATLAB component and provides 
 * direct execution of its functions.
 */
public class Predictum extends MWComponentInstance<Predictum>
{
    /**
     * Internal set used to keep track of all instances of this class
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * MATLAB signature of the wellerix function.
     */
    private static final MWFunctionSignature sWellerixSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                    /* has varargout = */ false,
                    /* function name = */ "wellerix",
                    /* max inputs = */ 2,
                    /* has varargin = */ false);
    
    /**
     * Internal constructor used by automatically generated code.  Developers should not
     * change it.
     *
     * @param mcr Instance of the native MCR used by this component
     * @see WellerixMCRFactory
     */
    private Predictum(MWMCR mcr) throws MWException
    {
        super(mcr);
        // Add ourself to the list of initialized components.
    synchronized(Predictum.class) {
        // Registration happens only after the superclass constructor succeeds, so a failed MCR
        // start never leaves a half-built instance in the set.
        sInstances.add(this);
    }
    }
    
    /**
     * Constructs a new instance of the Predictum component, using
     * the default options.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public Predictum() throws MWException
    {
        // Every public constructor routes through the private one, so each instance is registered
        // exactly once.
        this(WellerixMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves as both the archive source and the extract location, so the
        // process needs write access to it.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the Predictum component, using the
     * given directory both as the CTF archive source and as the extract location.
     *
     * @param path A string indicating the directory where the CTF archive is located
     *
     * @throws MWException An error has occurred during the function call.
     */
    public Predictum(String path) throws MWException
    {
        // Because the CTF source is set here, the factory never substitutes its class-loader
        // default for this path.
        this(WellerixMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    
    /**
     * Constructs a new instance of the Predictum component, using the
     * given options.
     *
     * @param componentOptions Runtime options for the MATLAB component.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public Predictum(MWComponentOptions componentOptions) throws MWException
    {
        this(WellerixMCRFactory.newInstance(componentOptions));
    }
    
    //Call frees the native resources associated with this object
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            synchronized(Predictum.class) {
                // Removal sits in finally so the instance leaves the set even when native disposal
                // throws; otherwise disposeAllInstances would dispose it again.
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Runs the wellerix function as a standalone program, passing the
     * given command line arguments. Errors are printed to standard error.
     *
     * @param args Arguments to function.
     */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = WellerixMCRFactory.newInstance();
            // Arguments are passed as plain strings; the signature limits the call to at most two
            // inputs and one output.
            mcr.runMain( sWellerixSignature, args);
            // Skipped when runMain throws, in which case the error is only printed and the MCR is
            // not disposed here.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    //Destroys all instances of this class
    public static void disposeAllInstances()
    {
    synchronized(Predictum.class) {
        // Iterate over a copy, since dispose() removes the instance from the set
        for (Disposable d:new HashSet<Disposable>(sInstances)) d.dispose();
        // Each dispose above has already removed its own instance; this only makes sure the
        // set ends empty.
        sInstances.clear();
    }
    }
    
    /**
     * Provides the standard interface for calling the <code>wellerix</code> method developed from MATLAB file wellerix.m<br>
     * @param lhs List in which to return outputs.
     *   Number of outputs (nargout) is determined by allocated size of this List.
     *   Outputs are returned as com.mathworks.toolbox.javabuilder.MWArray subclasses. 
     *   Each MWArray's automatic finalization is disabled.
     *   Unreferenced MWArrays will not be cleared automatically.
     *   You must manage the input and output MWArray instances yourself
     *   and make sure they are properly disposed.
     * @param rhs List containing inputs (can be empty).
     *	 Each element may contain <ul> 
     *         <li> an MWArray instance
     *         <li> a Java primitive type (or its object wrapper), as appropriate for the
     *            array.  It will be autoboxed.
     *         </ul>
     *   You are responsible for ensuring that all elements of the List
     *   are non-null and of the correct type,
     *   and are retained until they are no longer needed.
     *   They will not be automatically cleared.
     *   MATLAB empty arrays cannot be passed using Java null.  Use MWNumericArray
     *   or other MWArray subclass instead.
     *
     * @throws <code>MWException</code>An error has occurred during the 
     * function call or conversion of a return argument.
     */
    public void wellerix(List lhs, List rhs) throws MWException
    {
        // The size of lhs sets nargout; an empty list asks for no outputs.
        fMCR.invoke(lhs, rhs, sWellerixSignature);
    }
    
    /**
     * Provides the standard interface for calling the <code>wellerix</code> method developed from MATLAB file wellerix.m<br>
     * @param lhs array in which to return outputs (can be empty array).
     *   Number of outputs (nargout) is determined by allocated size of this array.
     *   Outputs are returned as com.mathworks.toolbox.javabuilder.MWArray subclasses. 
     *   Each MWArray's automatic finalization is disabled.
     *   Unreferenced MWArrays will not be cleared automatically.
     *   You must manage the input and output MWArray instances yourself
     *   and make sure they are properly disposed.
     * @param rhs array containing inputs (can be empty array).
     *	 Each element may contain <ul> 
     *         <li> an MWArray instance
     *         <li> a Java primitive type (or its object wrapper), as appropriate for the
     *            array.  It will be autoboxed.
     *         </ul>
     *   You are responsible for ensuring that all elements of the array
     *   are non-null and of the correct type,
     *   and are retained until they are no longer needed.
     *   They will not be automatically cleared.
     *   MATLAB empty arrays cannot be passed using Java <code>null</code>. Use MWNumericArray
     *   or other MWArray subclass instead.
     *
     * @throws <code>MWException</code>An error has occurred during the 
     * function call or conversion of a return argument.
     */
    public void wellerix(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList writes through, so outputs stored by invoke land in the caller's lhs
        // array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), 
                   sWellerixSignature);
    }
    
    /**
     * Provides the interface for calling the <code>wellerix</code> method 
     * developed from MATLAB file wellerix.m<br>
     * This method will allocate and return by reference the output argument(s).
     *
     * @param nargout number of outputs expected
     * @param rhs array containing the inputs
     *    Each element may contain <ul> 
     *         <li> an MWArray instance
     *         <li> a Java primitive type (or its object wrapper), as appropriate for the
     *            array.  It will be autoboxed.
     *         </ul>
     *    You are responsible for ensuring that all elements of the array
     *    are non-null and of the correct type,
     *    and are retained until they are no longer needed.
     *    They will not be automatically cleared.
     *    MATLAB empty arrays cannot be passed using Java <code>null</code>. Use MWNumericArray
     *    or other MWArray subclass instead.
     * @return array of length nargout containing the function outputs. Outputs 
     *    are returned as com.mathworks.toolbox.javabuilder.MWArray subclasses. 
     *    Each MWArray's automatic finalization is disabled.
     *    Unreferenced MWArrays will not be cleared automatically.
     *    You must manage the input and output MWArray instances yourself
     *    and make sure they are properly disposed.
     *
     * @throws <code>MWException</code> An error has occurred during the 
     * function call or conversion of a return argument.
     */
    public Object[] wellerix(int nargout, Object... rhs) throws MWException
    {
        // Slots start null and are filled by invoke through the list view; nargout 0 gives an
        // empty result and a negative value throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        // getRhsCompat adapts the varargs inputs to the signature before the call.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sWellerixSignature),
                    sWellerixSignature);
        return lhs;
    }

}
