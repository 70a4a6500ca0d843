// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name and argument limits of a MATLAB function.
 */
public class MWFunctionSignature
{
    private final String fName;

    /**
     * @param maxOutputs Most outputs the function returns
     * @param hasVarargout Whether it takes varargout
     * @param name The function's name
     * @param maxInputs Most inputs the function takes
     * @param hasVarargin Whether it takes varargin
     */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean hasVarargin)
    {
        // Octave refuses too many inputs or outputs from the function's own declaration, so
        // only the name is kept.
        fName = name;
    }

    /**
     * @return The function's name
     */
    public String getName()
    {
        return fName;
    }
}
