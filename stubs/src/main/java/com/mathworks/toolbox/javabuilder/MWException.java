// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder;

/**
 * An error from the runtime or from the MATLAB code it runs.
 */
public class MWException extends Exception
{
    /**
     * @param message What went wrong
     */
    public MWException(String message)
    {
        super(message);
    }
}
