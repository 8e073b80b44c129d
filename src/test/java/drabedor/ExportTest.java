/*
 * Exports data that was imported through drabedor_2's -i mode before each test. Each export runs
 * drabedor_2 with -e, a file, an object id ("*" or one OBJ_ID) and a configuration name, and the
 * test reads the file back. The checks cover the header, one "ADD" line per row with a trailing
 * comma, the subtree of one parent, and refusals that are logged to an error file.
 */
package drabedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExportTest extends LoaderTestSupport {

    @BeforeEach
    void importExample() {
        // Parts are imported first because the BOM records name parts by part number and are
        // resolved against the PART rows.
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS", "false", "F7=import" });
        drabedor_2.main(new String[] { "-i", "bom.txt", "BOM", "false", "null" });
    }

    /**
     * Writes the export into the temporary directory and returns its lines, header included.
     */
    private List<String> export(String name, String objectId, String configuration) throws Exception {
        Path file = tmp.resolve(name);
        drabedor_2.main(new String[] { "-e", file.toString(), objectId, configuration });
        return Files.readAllLines(file);
    }

    @Test
    void flatExportWritesTheHeaderAndOneLinePerRow() throws Exception {
        List<String> lines = export("parts.out", "*", "PARTS");

        // The first line only has to start with "#", so it is checked on its own and the
        // comparison starts at index 1.
        assertTrue(lines.get(0).startsWith("#"), lines.get(0));
        assertEquals(List.of("#Field Descriptions", "#Operation,Part Number,Description,Weight,Release Date",
                "ADD,P-100,Bicycle,12.5,2024-01-05,", "ADD,P-200,Wheel,1.2,2024-01-06,",
                "ADD,P-400,Spoke,0.01,2024-02-01,", "ADD,P-500,Tyre,0.4,2024-02-02,"), lines.subList(1, lines.size()));

        // a column type without its own conversion (here DATE) is written as its text
        try (Connection conn = connect()) {
            // Only the rows are compared after this change, from index 3. They must match the
            // VARCHAR run exactly, which shows that a DATE value is exported as its text.
            conn.createStatement().execute("ALTER TABLE PART ALTER COLUMN RELEASE_DATE DATE");
        }
        List<String> dates = export("dates.out", "*", "PARTS");
        assertEquals(lines.subList(3, lines.size()), dates.subList(3, dates.size()));
    }

    @Test
    void treeExportGivesAllTreesOrTheSubtreeOfOneParent() throws Exception {
        List<String> all = export("bom.out", "*", "BOM");
        // Index 2 holds the column names. The part-number column is named once for each side of
        // the assembly link.
        assertEquals("#Operation,Part Number,Part Number,Quantity", all.get(2));
        assertEquals(List.of("ADD,P-100,P-200,2.0,", "ADD,P-100,P-500,2.0,", "ADD,P-200,P-400,36.0,"),
                all.subList(3, all.size()));

        // When the OBJ_ID of P-200 is passed instead of "*", only the rows below that parent are
        // exported. Here that is the single P-200 to P-400 link.
        String wheel = rows("SELECT OBJ_ID FROM PART WHERE PART_NUMBER = 'P-200'").get(0);
        List<String> subtree = export("wheel.out", wheel, "BOM");
        assertEquals(List.of("ADD,P-200,P-400,36.0,"), subtree.subList(3, subtree.size()));
    }

    @Test
    void aRowEndingInAPointerIsWritten() throws Exception {
        // The script adds a LINKS configuration whose last field is a pointer.
        script("src/test/resources/links.sql");
        List<String> lines = export("links.out", "*", "LINKS");
        assertEquals(List.of("#Operation,Part Number,Part Number", "ADD,P-100,P-200,", "ADD,P-100,P-500,",
                "ADD,P-200,P-400,"), lines.subList(2, lines.size()));
    }

    @Test
    void refusedExportsLeaveTheirReasonInTheErrorFile() throws Exception {
        Path existing = write("kept.out", "keep me");
        drabedor_2.main(new String[] { "-e", existing.toString(), "*", "PARTS" });
        assertEquals(List.of("keep me"), Files.readAllLines(existing));
        assertTrue(log("drabedor_kept.err").contains("Export file exists"));

        // An unknown configuration must produce the message text for ASM020 without a stack trace
        // in the error file.
        drabedor_2.main(new String[] { "-e", tmp.resolve("unknown.out").toString(), "*", "NOPE" });
        String err = log("drabedor_unknown.err");
        assertTrue(err.contains(text("ASM020")), err);
        assertFalse(err.contains("Exception"), err);
    }
}
