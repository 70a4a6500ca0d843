// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of a component class: it runs the component's functions on its own runtime instance.
 *
 * @param <T> The component class
 */
public abstract class MWComponentInstance<T> implements Disposable
{
    /** The runtime instance that runs this component's functions. */
    protected final MWMCR fMCR;

    /**
     * @param mcr The runtime instance for this component
     */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /**
     * Disposes the runtime instance; later calls fail.
     */
    @Override
    public void dispose()
    {
        fMCR.dispose();
    }
}
