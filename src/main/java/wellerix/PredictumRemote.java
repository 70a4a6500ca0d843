package wellerix;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote interface to the Predictum class.
 *
 * This interface extends Poolable.
 *
 * Each method that can be run remotely throws the exception RemoteException.
 * 
 */
public interface PredictumRemote extends Poolable
{
    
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
	 * @return array containing the output arguments
	 * @throws <code>RemoteException</code> An exception occurred while trying to access the remote method
	 */
    Object[] wellerix(int nargout, Object... rhs) throws RemoteException;

        
    /* The following method should not be exposed to users */

    /** 
     * Calls dispose on this object
     * @throws RemoteException
     */
    void dispose() throws RemoteException;

}
