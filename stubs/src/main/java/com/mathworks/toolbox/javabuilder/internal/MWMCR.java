// Stands in for the MATLAB Runtime's Java API (see README): only what this component calls.
// The runtime's engine is GNU Octave here: each call runs octave-cli on the unpacked archive.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/**
 * A runtime instance that runs one component's MATLAB functions.
 */
public class MWMCR
{
    /** Printed before the outputs, so that whatever the function prints itself is skipped. */
    private static final String sOutputMarker = "--outputs--";

    /** Prints each output on a line: "c" and the text, or "m", rows, columns and the values. */
    private static final String sPrintOutputs = " disp('" + sOutputMarker + "'); for i = 1:numel(o),"
        + " x = o{i}; if ischar(x), printf('c%s\\n', x); else printf('m%d %d', rows(x), columns(x));"
        + " printf(' %.17g', double(x).'); printf('\\n'); end; end";

    /** The directory that holds the unpacked MATLAB code. */
    private final File fDirectory;

    private boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /**
     * Starts a runtime instance for a component, unpacking its CTF archive.
     *
     * @param options Where the archive comes from and where it is unpacked
     * @param componentClass A class of the component
     * @param componentName The component's name, which names its archive
     * @param componentId The component's id, which names its cache directory
     * @param version The runtime version the component was built for
     * @return The runtime instance
     * @throws MWException The archive could not be read or unpacked.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        File directory = options.getExtractLocation().getDirectory(componentId);
        // The archive holds the component's MATLAB code as plain text.
        try (InputStream archive = options.getCtfSource().open(componentName)) {
            Files.createDirectories(directory.toPath());
            Files.copy(archive, new File(directory, componentName + ".m").toPath(),
                       StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException("Cannot unpack the CTF archive into " + directory + ": " + e);
        }
        return new MWMCR(directory);
    }

    /**
     * Runs a function with command-line arguments, printing what it prints.
     *
     * @param signature The function
     * @param args The arguments, passed as strings
     * @throws MWException The function failed, or this instance is disposed.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        // No semicolon, so Octave prints the result as MATLAB does ("ans = 5").
        System.out.print(run(signature.getName() + "(" + arguments(Arrays.asList(args)) + ")"));
    }

    /**
     * Runs a function.
     *
     * @param lhs Receives the outputs; its size is nargout
     * @param rhs The inputs
     * @param signature The function
     * @throws MWException The function failed, or this instance is disposed.
     */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
        throws MWException
    {
        // With an empty cell the function is called with nargout 0 and nothing is printed.
        String printed = run("o = cell(1, " + lhs.size() + "); [o{:}] = " + signature.getName()
                             + "(" + arguments(rhs) + ");" + sPrintOutputs);
        String[] outputs = printed.substring(printed.lastIndexOf(sOutputMarker)).split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            lhs.set(i, fromOctave(outputs[i + 1]));
        }
    }

    /**
     * Adapts a call's inputs to a function's signature.
     *
     * @param rhs The inputs
     * @param signature The function
     * @return The inputs as the function takes them
     */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        // Without varargin, each input is one argument as it is.
        return Arrays.asList(rhs);
    }

    /**
     * Ends this instance; later calls fail.
     */
    public void dispose()
    {
        fDisposed = true;
    }

    private String run(String script) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The MCR instance has been disposed");
        }
        try {
            // Octave finds the unpacked function in its working directory.
            Process octave = new ProcessBuilder("octave-cli", "-q", "--no-init-file", "--eval", script)
                .directory(fDirectory).redirectErrorStream(true).start();
            // Octave 7 prints this line at every exit, a clean one too.
            String printed = new String(octave.getInputStream().readAllBytes())
                .replaceAll("error: ignoring const execution_exception[^\n]*\n?", "");
            if (octave.waitFor() != 0) {
                throw new MWException(printed.trim());
            }
            return printed;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e);
        }
    }

    private static String arguments(List<?> values)
    {
        StringJoiner arguments = new StringJoiner(", ");
        for (Object value : values) {
            arguments.add(toOctave(value));
        }
        return arguments.toString();
    }

    private static String toOctave(Object value)
    {
        if (value instanceof String || value instanceof Character) {
            return "'" + value.toString().replace("'", "''") + "'";
        }
        if (value != null && value.getClass().isArray()) {
            // The rows of a 2-D array stack with ';', the elements of a row join with ','.
            StringJoiner matrix = new StringJoiner(
                value.getClass().getComponentType().isArray() ? ";" : ",", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) {
                matrix.add(toOctave(Array.get(value, i)));
            }
            return matrix.toString();
        }
        // Numbers print as Octave reads them, and true and false are Octave's too.
        return String.valueOf(value).replace("Infinity", "Inf");
    }

    private static Object fromOctave(String output)
    {
        if (output.startsWith("c")) {
            return output.substring(1);
        }
        String[] words = output.substring(1).trim().split(" ");
        int rows = Integer.parseInt(words[0]);
        int columns = Integer.parseInt(words[1]);
        // The values come row by row, since Octave printed the transpose.
        double[][] matrix = new double[rows][columns];
        for (int i = 0; i < rows * columns; i++) {
            matrix[i / columns][i % columns] = Double.parseDouble(words[2 + i].replace("Inf", "Infinity"));
        }
        return rows == 1 && columns == 1 ? (Object) matrix[0][0] : matrix;
    }
}
