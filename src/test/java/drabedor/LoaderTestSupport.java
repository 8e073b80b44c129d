/*
 * Gives the loader tests a fresh database before each test by dropping everything in
 * ./target/testdb and running the schema and metadata scripts. It also provides static helpers to
 * connect, run scripts, flatten query results, read message texts and log files, and write input
 * files. All tests and the program under test share this one database file and the
 * target/test-logs directory.
 */
package drabedor;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs drabedor_2 as its users do, on the database of src/test/resources/SmartLoader.properties
 * (./target/testdb, built from db/schema.sql and example/metadata.sql before each test).
 */
abstract class LoaderTestSupport {

    /**
     * The test code reads the program's .stat, .err and .upr outputs for bare input names from
     * this directory.
     */
    static final Path LOGS = Path.of("target/test-logs");

    @TempDir
    Path tmp;

    @BeforeEach
    void createDatabase() throws Exception {
        // the DB2 stand-in must load before H2 does (it sets h2.sortNullsHigh)
        Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
        Files.createDirectories(LOGS);
        try (Connection conn = connect(); Statement st = conn.createStatement()) {
            // All tables, sequences and users' objects are removed, so each test sees only the
            // rows that the two scripts below create.
            st.execute("DROP ALL OBJECTS");
        }
        script("db/schema.sql");
        script("example/metadata.sql");
    }

    static Connection connect() throws SQLException {
        // DatabaseConnectionTest changes this password and puts it back, so every helper here
        // depends on it being restored.
        return DriverManager.getConnection("jdbc:h2:./target/testdb;MODE=DB2", "loader", "loader1");
    }

    static void script(String file) throws Exception {
        try (Connection conn = connect(); Reader in = new FileReader(file)) {
            RunScript.execute(conn, in);
        }
    }

    /**
     * Flattens each row into its column values joined by "|", in column order. A SQL NULL becomes
     * the text "null", so a row ("P-100", NULL) yields "P-100|null".
     */
    static List<String> rows(String sql) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (Connection conn = connect(); ResultSet rs = conn.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    row.add(rs.getString(i));
                rows.add(String.join("|", row));
            }
        }
        return rows;
    }

    /**
     * Looks up the message for a key in the DrabedorErrorConfiguration bundle, so assertions
     * follow the bundle's wording instead of copying it.
     */
    static String text(String key) {
        return ResourceBundle.getBundle("DrabedorErrorConfiguration").getString(key);
    }

    static String log(String name) throws IOException {
        return Files.readString(LOGS.resolve(name));
    }

    /**
     * Writes one line per argument, each ending in a line separator, into the temporary directory,
     * and returns the file's path.
     */
    Path write(String name, String... lines) throws IOException {
        return Files.write(tmp.resolve(name), List.of(lines));
    }
}
