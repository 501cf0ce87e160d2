import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tool tests: writes input files and captures what a tool prints on standard output.
 */
public abstract class ToolFiles {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    interface Tool {
        void run() throws Exception;
    }

    /** Writes the lines to name under the temporary folder and returns its path. */
    String write(String name, String... lines) throws IOException {
        File file = new File(tmp.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines(lines).getBytes());
        return file.getPath();
    }

    /** Writes the lines to name in the working folder, for the tools that write beside it. */
    static String writeHere(String name, String... lines) throws IOException {
        Files.write(new File(name).toPath(), lines(lines).getBytes());
        return name;
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    static String lines(String... lines) {
        return lines.length == 0 ? "" : String.join("\n", lines) + "\n";
    }

    /** Runs the tool under a locale whose decimal mark is a comma. */
    static void inGerman(Tool tool) throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            tool.run();
        } finally {
            Locale.setDefault(saved);
        }
    }

    static String out(Tool tool) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            tool.run();
        } finally {
            System.setOut(saved);
        }
        return buffer.toString();
    }
}
