/*
 * Changes the loader user's password so that DatabaseConnection.createConnection is refused, and
 * expects the resulting SQLException to reach the caller. The finally block logs in with the new
 * password and restores the old one, because later tests connect with the old one.
 */
package drabedor;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class DatabaseConnectionTest extends LoaderTestSupport {

    @Test
    void aRefusedLoginReachesTheCaller() throws Exception {
        try (Connection conn = connect()) {
            conn.createStatement().execute("ALTER USER loader SET PASSWORD 'other'");
        }
        try {
            assertThrows(SQLException.class, () -> new DatabaseConnection().createConnection());
        } finally {
            // This connection has to use the changed password, because the one in connect() no
            // longer works at this point.
            try (Connection conn = DriverManager.getConnection("jdbc:h2:./target/testdb;MODE=DB2", "loader", "other")) {
                conn.createStatement().execute("ALTER USER loader SET PASSWORD 'loader1'");
            }
        }
    }
}
