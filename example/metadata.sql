-- Example metadata: parts and a bill of materials. Load it after db/schema.sql (see README).

-- Classes: the root, Part and Assembly Item (a parent part, a child part and a quantity)
INSERT INTO S_CLS_TABLE VALUES (1, 'S_ROT_CLASS', 'Root', 'R');
INSERT INTO S_CLS_TABLE VALUES (2, 'PART', 'Part', 'O');
INSERT INTO S_CLS_TABLE VALUES (3, 'ASSEMBLY_ITEM', 'Assembly Item', 'O');
INSERT INTO S_CLL_TABLE VALUES (1, 2);
INSERT INTO S_CLL_TABLE VALUES (1, 3);

CREATE TABLE PART (OBJ_TYPE SMALLINT, OBJ_ID BIGINT PRIMARY KEY, CLASS_ID BIGINT,
  PART_NUMBER VARCHAR(100), DESCRIPTION VARCHAR(100), WEIGHT DECIMAL(10,2),
  RELEASE_DATE TIMESTAMP, STATUS VARCHAR(20), SOURCE VARCHAR(20));
CREATE TABLE ASSEMBLY_ITEM (OBJ_TYPE SMALLINT, OBJ_ID BIGINT PRIMARY KEY, CLASS_ID BIGINT,
  PARENT_PART BIGINT, CHILD_PART BIGINT, QUANTITY DECIMAL(10,2));

-- Properties: name, label, owner class label, display type, required, case style
INSERT INTO S_CLP_TABLE VALUES (11, 'PART_NUMBER', 'Part Number', 'Part', 'C', 1, 'U');
INSERT INTO S_CLP_TABLE VALUES (12, 'DESCRIPTION', 'Description', 'Part', 'C', 0, 'N');
INSERT INTO S_CLP_TABLE VALUES (13, 'WEIGHT', 'Weight', 'Part', 'N', 0, 'N');
INSERT INTO S_CLP_TABLE VALUES (14, 'RELEASE_DATE', 'Release Date', 'Part', 'D', 0, 'N');
INSERT INTO S_CLP_TABLE VALUES (15, 'STATUS', 'Status', 'Part', 'C', 0, 'N');
INSERT INTO S_CLP_TABLE VALUES (16, 'SOURCE', 'Source', 'Part', 'C', 0, 'N');
INSERT INTO S_CLP_TABLE VALUES (21, 'QUANTITY', 'Quantity', 'Assembly Item', 'N', 0, 'N');

-- Pointers of Assembly Item to Part
INSERT INTO S_PCP_TABLE VALUES (31, 'PARENT_PART', 'Assembly Item', 3, 1);
INSERT INTO S_PCP_TABLE VALUES (32, 'CHILD_PART', 'Assembly Item', 3, 1);
INSERT INTO S_PVC_TABLE VALUES (31, 2);
INSERT INTO S_PVC_TABLE VALUES (32, 2);

-- Data file format: comment '#', delimiter ',', dates as YYYY-MM-DD
INSERT INTO SPD_DATA_FILE_FORMAT VALUES (41, '#', ',', 'YYYY-MM-DD');

-- Configurations: PARTS (flat) and BOM (a tree of parts through its two pointers)
INSERT INTO SPD_ASSEMBLY_CONFIGURATION VALUES (51, 'PARTS', 41, 2, NULL, NULL);
INSERT INTO SPD_ASSEMBLY_CONFIGURATION VALUES (52, 'BOM', 41, 3, 31, 32);
INSERT INTO SPD_CONFIG_BASE_CLASS VALUES (61, 51, 2, 1);
INSERT INTO SPD_CONFIG_BASE_CLASS VALUES (62, 52, 3, 1);

-- Item maps: OBJ_ID, config base class, field number, property, pointer, associated class
-- property, associated insert class, associated class pointer, default value, from the file,
-- supplied at run time, used in the search, insert associated object.
-- PARTS: ADD,<part number>,<description>,<weight>,<release date>; field 6 takes its default,
-- field 7 the run-time value F7=<source>.
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (71, 61, 2, 11, NULL, NULL, NULL, NULL, NULL, 1, 0, 1, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (72, 61, 3, 12, NULL, NULL, NULL, NULL, NULL, 1, 0, 0, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (73, 61, 4, 13, NULL, NULL, NULL, NULL, NULL, 1, 0, 0, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (74, 61, 5, 14, NULL, NULL, NULL, NULL, NULL, 1, 0, 0, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (75, 61, 6, 15, NULL, NULL, NULL, NULL, 'ACTIVE', 0, 0, 0, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (76, 61, 7, 16, NULL, NULL, NULL, NULL, NULL, 0, 1, 0, 0);
-- BOM: ADD,<parent part number>,<child part number>,<quantity>
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (81, 62, 2, NULL, 31, 11, 2, NULL, NULL, 1, 0, 1, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (82, 62, 3, NULL, 32, 11, 2, NULL, NULL, 1, 0, 1, 0);
INSERT INTO SPD_ASSEMBLY_ITEM_MAP VALUES (83, 62, 4, 21, NULL, NULL, NULL, NULL, NULL, 1, 0, 0, 0);

-- The loader's user (USERNAME in conf/SmartLoader.properties) and its locale
INSERT INTO S_LOC_CLASS VALUES (1, 'en');
INSERT INTO S_USR_CLASS VALUES (1, 'LOADER', 1);
