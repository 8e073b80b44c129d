/*
 * Runs drabedor.AdminUtil with the argument SmartLoader in a separate JVM against a properties
 * file in a temporary directory. The test checks that one run replaces DB_PASSWD with a
 * 30-character value that Password.decryptPassword turns back into the plain password, and that
 * DB_USRNAME is kept. It then checks that a second run reports the passwords as already encrypted
 * and leaves the file byte for byte unchanged.
 */
package drabedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminUtilTest {

    @TempDir
    Path dir;

    private String run() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The child process uses the temporary directory as its working directory and as its first
        // classpath entry. That is where the test writes SmartLoader.properties.
        Process p = new ProcessBuilder(java, "-cp", "." + File.pathSeparator + System.getProperty("java.class.path"),
                "drabedor.AdminUtil", "SmartLoader").directory(dir.toFile()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, with stderr merged in. A full pipe
        // therefore cannot stall the child, and a non-zero exit shows all of its output as the
        // failure message.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void encryptsThePasswordOnceAndLeavesAnEncryptedOneAlone() throws Exception {
        Path file = dir.resolve("SmartLoader.properties");
        Files.writeString(file, "DB_USRNAME=loader\nDB_PASSWD=secret42\n");

        run();
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(file.toFile())) {
            props.load(in);
        }
        String encrypted = props.getProperty("DB_PASSWD");
        assertEquals(30, encrypted.length());
        assertEquals("secret42", Password.decryptPassword(encrypted));
        assertEquals("loader", props.getProperty("DB_USRNAME"));

        // The second run is compared against this snapshot, so any rewrite of the file fails the
        // test.
        String before = Files.readString(file);
        assertTrue(run().contains("Passwords are already encrypted"));
        assertEquals(before, Files.readString(file));
    }
}
