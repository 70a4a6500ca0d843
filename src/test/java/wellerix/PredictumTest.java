/*
 * Runs each public entry of Predictum against Octave: main, the three calling forms, archives from
 * a folder or from options, disposal and errors.
 */
package wellerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs Predictum on the stand-in runtime and its stand-in archive, whose wellerix returns a + b.
 */
public class PredictumTest
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void mainPrintsTheSumOrAnError()
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Both streams go to one buffer, so whichever stream main writes to is captured.
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            Predictum.main(new String[] {"2", "3"});
            assertEquals("ans = 5", printed.toString().trim());
            printed.reset();
            // With one argument the function fails in Octave; the captured text shows the
            // exception class and then Octave's message.
            Predictum.main(new String[] {"2"});
            assertTrue(printed.toString(), printed.toString().contains("MWException: error:"));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
    }

    @Test
    public void eachCallingFormRunsTheFunction() throws MWException
    {
        Predictum predictum = new Predictum();
        assertEquals(5.0, predictum.wellerix(1, 2.0, 3.0)[0]);
        // A list with one null slot asks for one output, and invoke replaces that slot.
        List<Object> lhs = Arrays.asList(new Object[1]);
        // Each row of the 2-D array becomes a row of one Octave matrix. The 2x2 result comes back
        // as a double[][].
        predictum.wellerix(lhs, Arrays.asList(new double[][] {{1, 2}, {3, 4}}, 1));
        assertArrayEquals(new double[][] {{2, 3}, {4, 5}}, (double[][]) lhs.get(0));
        Object[] outputs = new Object[1];
        predictum.wellerix(outputs, new Object[] {new int[] {1, 2, 3}, "1"});
        // A result with more than one element stays a double[][]; only a 1x1 result becomes a
        // single number.
        assertArrayEquals(new double[][] {{2, 3, 4}}, (double[][]) outputs[0]);
    }

    @Test
    public void aFolderSuppliesTheArchiveAndHoldsItUnpacked() throws Exception
    {
        File folder = fFolder.newFolder();
        // The archive is plain MATLAB text that is copied to wellerix.m, so this one makes the
        // function multiply instead of add.
        Files.write(new File(folder, "wellerix.ctf").toPath(),
                    "function r = wellerix(a, b)\n    r = a * b;\nend\n".getBytes());
        // 2 * 3 = 6 shows that the folder's archive was used and not the default one.
        assertEquals(6.0, new Predictum(folder.getPath()).wellerix(1, 2, 3)[0]);
        assertTrue(new File(folder, "wellerix.m").isFile());
        String empty = fFolder.newFolder().getPath();
        // A folder without wellerix.ctf fails when Predictum is built, and the message names the
        // path that was searched.
        MWException e = assertThrows(MWException.class, () -> new Predictum(empty));
        assertTrue(e.getMessage(), e.getMessage().contains(empty));
    }

    @Test
    public void optionsWithoutASourceUseTheDefaultArchive() throws MWException
    {
        MWComponentOptions options =
            new MWComponentOptions(new MWCtfExtractLocation(fFolder.getRoot().getPath()), null);
        assertEquals(5.0, new Predictum(options).wellerix(1, 2, 3)[0]);
        assertTrue(new File(fFolder.getRoot(), "wellerix.m").isFile());
        // The caller's options still have no source after the build.
        assertNull(options.getCtfSource());
    }

    @Test
    public void disposeAllInstancesDisposesEveryInstance() throws MWException
    {
        Predictum first = new Predictum();
        Predictum second = new Predictum();
        // One static call disposes both instances, so each later call fails.
        Predictum.disposeAllInstances();
        assertThrows(MWException.class, () -> first.wellerix(1, 2, 3));
        assertThrows(MWException.class, () -> second.wellerix(1, 2, 3));
    }

    @Test
    public void anOctaveErrorIsAnMWException() throws MWException
    {
        Predictum predictum = new Predictum();
        MWException e = assertThrows(MWException.class, () -> predictum.wellerix(1, 1, 2, 3));
        assertTrue(e.getMessage(), e.getMessage().contains("called with too many inputs"));
    }
}
