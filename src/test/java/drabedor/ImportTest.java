/*
 * Imports comma-separated record files through drabedor_2 -i with a file, a configuration, a
 * pre-process flag and run-time field values ("null" when there are none), and then checks the
 * database rows. Each run writes .stat counters, an .err file with a ROW-n line and a message for
 * each refused record, and an .upr file holding the refused lines. These files land in the log
 * directory for a bare file name and next to the input for a temporary-directory path. Messages
 * are compared through their resource-bundle keys.
 */
package drabedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImportTest extends LoaderTestSupport {

    /**
     * Selected columns come back joined by "|" through rows(). Part numbers are stored in upper
     * case and dates are stored as timestamps.
     */
    private static final String PARTS = "SELECT PART_NUMBER, DESCRIPTION, WEIGHT, RELEASE_DATE, STATUS, SOURCE "
            + "FROM PART ORDER BY PART_NUMBER";

    // example/parts.txt as imported with F7=import: field 6 takes its default, field 7 the run-time value
    private static final List<String> IMPORTED = List.of("P-100|Bicycle|12.50|2024-01-05 00:00:00|ACTIVE|import",
            "P-200|Wheel|1.20|2024-01-06 00:00:00|ACTIVE|import", "P-400|Spoke|0.01|2024-02-01 00:00:00|ACTIVE|import",
            "P-500|Tyre|0.40|2024-02-02 00:00:00|ACTIVE|import");

    /**
     * Reads the output file whose name is the input path with an extension appended, for example
     * changes.txt plus .stat.
     */
    private static String out(Path input, String ext) throws Exception {
        return Files.readString(Path.of(input + ext));
    }

    @Test
    void importLoadsTheGoodRecordsAndReportsTheShortOne() throws Exception {
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS", "false", "F7=import" });

        assertEquals(IMPORTED, rows(PARTS));
        // Each inserted part also gets one S_ROT_CLASS row, so 4 parts give 4 rows.
        assertEquals(List.of("4"), rows("SELECT COUNT(*) FROM S_ROT_CLASS"));
        String stat = log("parts.txt.stat");
        assertTrue(stat.contains("New Objects Inserted  4"), stat);
        assertTrue(stat.contains("Failed transactions is 1"), stat);
        String err = log("parts.txt.err");
        // The fifth record, "ADD,p-300,Frame", has too few fields. It is refused with the ASM048
        // text and copied as it is into the .upr file.
        assertTrue(err.contains("ROW-5\n") && err.contains(text("ASM048")), err);
        assertEquals("ADD,p-300,Frame\n", log("parts.txt.upr"));
    }

    @Test
    void updateAndDeleteChangeExistingObjects() throws Exception {
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS", "false", "F7=import" });
        // Lower-case part numbers match the stored upper-case ones. The quote in o'ring must
        // survive both the ADD and the UPDATE that follows it in the same file.
        Path file = write("changes.txt", "# changes", "UPDATE,p-200,Front wheel,1.3,2024-01-07",
                "DELETE,p-500,Tyre,0.4,2024-02-02", "ADD,o'ring,Seal,0.02,2024-01-09",
                "UPDATE,o'ring,Seal ring,0.02,2024-01-09");
        // F37 is not field 7's run-time value
        drabedor_2.main(new String[] { "-i", file.toString(), "PARTS", "false", "F7=changes|F37=other" });

        assertEquals(List.of("O'RING|Seal ring|0.02|2024-01-09 00:00:00|ACTIVE|changes",
                "P-100|Bicycle|12.50|2024-01-05 00:00:00|ACTIVE|import",
                "P-200|Front wheel|1.30|2024-01-07 00:00:00|ACTIVE|changes",
                "P-400|Spoke|0.01|2024-02-01 00:00:00|ACTIVE|import"), rows(PARTS));
        // One part is added and one deleted, so the S_ROT_CLASS count stays at 4.
        assertEquals(List.of("4"), rows("SELECT COUNT(*) FROM S_ROT_CLASS"));
        String stat = out(file, ".stat");
        // Two updates are counted: p-200 and o'ring, which was added earlier in the same file.
        assertTrue(stat.contains("Objects updated is 2") && stat.contains("Objects deleted is 1"), stat);
    }

    @Test
    void refusedRecordsAreExplainedAndListed() throws Exception {
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS", "false", "F7=import" });
        // Row 1 adds a part that already exists, row 2 uses the operation MOVE, and row 3 updates
        // a part that is not in the database. Each row maps to its own message key.
        Path file = write("refused.txt", "ADD,p-100,Again,1,2024-01-01", "MOVE,p-200,Wheel,1,2024-01-01",
                "UPDATE,p-999,None,1,2024-01-01");
        drabedor_2.main(new String[] { "-i", file.toString(), "PARTS", "false", "F7=refused" });

        String err = out(file, ".err");
        assertTrue(err.contains("ROW-1\n" + text("ASM050")), err);
        assertTrue(err.contains("ROW-2\n" + text("ASM047")), err);
        assertTrue(err.contains("ROW-3\n" + text("ASM029")), err);
        // Every refused line appears in the .upr file in input order, each ending in a newline.
        assertEquals(String.join("\n", Files.readAllLines(file)) + "\n", out(file, ".upr"));
        assertTrue(out(file, ".stat").contains("Failed transactions is 3"));
        assertEquals(IMPORTED, rows(PARTS));
    }

    @Test
    void preProcessReportsTheSameAndChangesNothing() throws Exception {
        // The flag "true" runs the same checks and writes the same reports, but both tables stay
        // empty afterwards.
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS", "true", "F7=import" });

        String stat = log("parts.txt.stat");
        assertTrue(stat.contains("New Objects Inserted  4") && stat.contains("Failed transactions is 1"), stat);
        assertTrue(log("parts.txt.err").contains(text("ASM048")));
        assertEquals("ADD,p-300,Frame\n", log("parts.txt.upr"));
        // Two counts in one row are joined by rows() into "0|0".
        assertEquals(List.of("0|0"), rows("SELECT (SELECT COUNT(*) FROM PART), (SELECT COUNT(*) FROM S_ROT_CLASS)"));
    }

    @Test
    void pointerConfigurationFindsThePartsItsPointersName() throws Exception {
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS", "false", "F7=import" });
        // The BOM configuration is given "null" as its run-time values. Its pointer fields name
        // existing parts, which are looked up to their OBJ_ID.
        drabedor_2.main(new String[] { "-i", "bom.txt", "BOM", "false", "null" });

        assertEquals(List.of("P-100|P-200|2.00", "P-100|P-500|2.00", "P-200|P-400|36.00"),
                rows("SELECT P.PART_NUMBER, C.PART_NUMBER, A.QUANTITY FROM ASSEMBLY_ITEM A "
                        + "JOIN PART P ON P.OBJ_ID = A.PARENT_PART JOIN PART C ON C.OBJ_ID = A.CHILD_PART ORDER BY 1, 2"));
        // The three BOM inserts are assembly items only. No PART rows are added beyond the four
        // imported ones.
        assertEquals(List.of("4"), rows("SELECT COUNT(*) FROM PART"));
        assertTrue(log("bom.txt.stat").contains("New Objects Inserted  3"));
    }

    @Test
    void aDateInTheSearchKeyFindsItsObject() throws Exception {
        // In the DATED configuration the release date is part of the search key. Row 2 repeats the
        // key of row 1 and is refused with ASM050, row 3 differs only in its date and becomes a
        // second object, and row 4 updates the first object.
        script("src/test/resources/dated.sql");
        Path file = write("dated.txt", "ADD,d-1,2024-01-05,first", "ADD,d-1,2024-01-05,again",
                "ADD,d-1,2024-03-05,later", "UPDATE,d-1,2024-01-05,changed");
        drabedor_2.main(new String[] { "-i", file.toString(), "DATED", "false", "null" });

        assertEquals(List.of("D-1|2024-01-05 00:00:00|changed", "D-1|2024-03-05 00:00:00|later"),
                rows("SELECT PART_NUMBER, RELEASE_DATE, DESCRIPTION FROM PART ORDER BY RELEASE_DATE"));
        assertTrue(out(file, ".err").contains("ROW-2\n" + text("ASM050")));
    }

    @Test
    void wrongArgumentsAreReportedInTheErrorFile() throws Exception {
        // With two arguments missing, both ASM001 and ASM002 are reported in drabedor_<input base
        // name>.err.
        drabedor_2.main(new String[] { "-i", "parts.txt", "PARTS" });
        String err = log("drabedor_parts.err");
        assertTrue(err.contains(text("ASM001")) && err.contains(text("ASM002")), err);

        // An unknown mode flag is reported with the ASM004 text in the same error file.
        drabedor_2.main(new String[] { "-x", "parts.txt", "PARTS" });
        assertTrue(log("drabedor_parts.err").contains(text("ASM004")));
    }
}
