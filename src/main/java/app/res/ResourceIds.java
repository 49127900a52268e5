/*
 * Holds tables of attribute ids as decimal ints, plus int constants that each name one slot in one
 * of those tables. A caller that gets values back in the order of an array reads one of them with
 * the matching constant. The class has no methods or instance state, and every field is static and
 * shared by all readers. The int constants are compile-time constants, so javac copies their
 * values into every class that uses them. The arrays are built once, when the class is
 * initialized, and are reached through their fields. A constant only makes sense with the array
 * its name begins with, because one id can sit at different positions in different arrays.
 */
package app.res;

/**
 * Styleable attribute arrays. Each array is named by the hex id of its first attribute and its length
 * (plus its last attribute id where that alone would not tell two arrays apart); each int constant is
 * a position in the array whose name it begins with.
 */
public final class ResourceIds {
    /**
     * Reads position 3 of ATTRS_7F030041_12, which holds 2130903118. Positions 0 to 2 hold
     * 2130903105, 2130903115 and 2130903116, so a slot's value is not the first id plus the index.
     * Since this is a constant variable, a changed value reaches other classes only when they are
     * recompiled. The other eleven positions of that array each have a constant too, scattered
     * through this list rather than grouped.
     */
    public static final int ATTRS_7F030041_12_INDEX_3 = 3;
    /**
     * Position 12 of the 42-entry ATTRS_01010034_42 holds 2130903200. That array has constants for
     * 40 of its 42 positions. No constant names position 2 (16842904) or position 38 (2130903893).
     */
    public static final int ATTRS_01010034_42_INDEX_12 = 12;
    /**
     * Position 13 of ATTRS_010100D4_22 holds 2130903532. Constants cover positions 0 through 16
     * and 19 through 21. Positions 17 and 18, holding 2130903885 and 2130903893, have none.
     */
    public static final int ATTRS_010100D4_22_INDEX_13 = 13;
    /**
     * ATTRS_7F030114_10 has a constant for each of its ten positions. Its ids run from 2130903316
     * to 2130903320 and then jump to 2130903322. So from position 5 on, each slot holds its index
     * plus 2130903317; position 7 here reads 2130903324.
     */
    public static final int ATTRS_7F030114_10_INDEX_7 = 7;
    /**
     * ATTRS_7F0303A1_27 has a constant for each of its 27 positions, 0 to 26. Its ids rise by one
     * up to position 21 (2130903990) and then skip 2130903991 and 2130903994. So position 19 holds
     * 2130903988, position 22 holds 2130903992 and position 24 holds 2130903995.
     */
    public static final int ATTRS_7F0303A1_27_INDEX_19 = 19;
    /**
     * Constants for ATTRS_0101000E_72 cover positions 0 to 59 and 62 to 71 of its 72 entries.
     * Positions 60 and 61, holding 2130903885 and 2130903893, have none. Position 27 holds
     * 2130903401.
     */
    public static final int ATTRS_0101000E_72_INDEX_27 = 27;
    public static final int ATTRS_7F030041_12_INDEX_4 = 4;
    public static final int ATTRS_01010034_42_INDEX_13 = 13;
    /**
     * Indexes the two-entry ATTRS_7F030055_2, {2130903125, 2130903126}. The one-entry
     * ATTRS_7F030055_1 starts with the same id, so only the length in the name tells the two
     * apart. Each array has its own INDEX_0 constant.
     */
    public static final int ATTRS_7F030055_2_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_14 = 14;
    public static final int ATTRS_7F030114_10_INDEX_8 = 8;
    public static final int ATTRS_7F0303A1_27_INDEX_20 = 20;
    public static final int ATTRS_0101000E_72_INDEX_28 = 28;
    public static final int ATTRS_7F030041_12_INDEX_5 = 5;
    public static final int ATTRS_01010034_42_INDEX_14 = 14;
    public static final int ATTRS_7F030055_2_INDEX_1 = 1;
    public static final int ATTRS_010100D4_22_INDEX_15 = 15;
    /**
     * Position 0 of ATTRS_010104B6_3 holds 16843958, the only slot where that array differs from
     * ATTRS_01010034_3_TO_7F03026D. Both hold 16844159 at position 1 and 2130903661 at position 2.
     * So INDEX_1 and INDEX_2 under either name read the same ids.
     */
    public static final int ATTRS_010104B6_3_INDEX_0 = 0;
    public static final int ATTRS_7F030114_10_INDEX_9 = 9;
    public static final int ATTRS_7F0303A1_27_INDEX_21 = 21;
    public static final int ATTRS_0101000E_72_INDEX_29 = 29;
    public static final int ATTRS_7F030041_12_INDEX_6 = 6;
    public static final int ATTRS_01010034_42_INDEX_15 = 15;
    public static final int ATTRS_010100D4_22_INDEX_16 = 16;
    public static final int ATTRS_010104B6_3_INDEX_1 = 1;
    public static final int ATTRS_7F0303A1_27_INDEX_22 = 22;
    public static final int ATTRS_0101000E_72_INDEX_30 = 30;
    public static final int ATTRS_7F030041_12_INDEX_7 = 7;
    public static final int ATTRS_01010034_42_INDEX_16 = 16;
    public static final int ATTRS_010100D4_22_INDEX_19 = 19;
    public static final int ATTRS_010104B6_3_INDEX_2 = 2;
    public static final int ATTRS_7F0303A1_27_INDEX_23 = 23;
    public static final int ATTRS_0101000E_72_INDEX_31 = 31;
    public static final int ATTRS_7F030041_12_INDEX_8 = 8;
    public static final int ATTRS_01010034_42_INDEX_17 = 17;
    /**
     * ATTRS_7F030055_1 has only this slot, so any index above 0 on it throws
     * ArrayIndexOutOfBoundsException. The two-entry ATTRS_7F030055_2, which starts with the same
     * id, accepts index 1.
     */
    public static final int ATTRS_7F030055_1_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_20 = 20;
    /**
     * Constants exist only for positions 2 to 6 of ATTRS_0101011F_8. Position 2 holds 16843840 and
     * position 6 holds 2130903885. Positions 0, 1 and 7, holding 16843039, 16843040 and
     * 2130903893, have no constant.
     */
    public static final int ATTRS_0101011F_8_INDEX_2 = 2;
    public static final int ATTRS_7F0303A1_27_INDEX_24 = 24;
    public static final int ATTRS_0101000E_72_INDEX_32 = 32;
    public static final int ATTRS_7F030041_12_INDEX_9 = 9;
    public static final int ATTRS_01010034_42_INDEX_18 = 18;
    public static final int ATTRS_010100D4_22_INDEX_21 = 21;
    /**
     * Two three-entry arrays start with 16842804, which is 0x01010034, so their names add the last
     * id. This array ends in 2130903661, which is 0x7F03026D, hence the TO_7F03026D suffix. The
     * other ends in 2130903407, which is 0x7F03016F. Position 0 here reads 16842804.
     */
    public static final int ATTRS_01010034_3_TO_7F03026D_INDEX_0 = 0;
    public static final int ATTRS_0101011F_8_INDEX_3 = 3;
    public static final int ATTRS_7F0303A1_27_INDEX_25 = 25;
    public static final int ATTRS_0101000E_72_INDEX_33 = 33;
    public static final int ATTRS_7F030041_12_INDEX_10 = 10;
    public static final int ATTRS_01010034_42_INDEX_19 = 19;
    public static final int ATTRS_01010034_3_TO_7F03026D_INDEX_1 = 1;
    public static final int ATTRS_0101011F_8_INDEX_4 = 4;
    public static final int ATTRS_7F0303A1_27_INDEX_26 = 26;
    public static final int ATTRS_0101000E_72_INDEX_34 = 34;
    public static final int ATTRS_7F030041_12_INDEX_11 = 11;
    public static final int ATTRS_01010034_42_INDEX_20 = 20;
    /**
     * Indexes the four-entry ATTRS_0101000E_4, {16842766, 2130903188, 2130903883, 2130903915},
     * each position of which has a constant. Arrays of lengths 6, 17, 23 and 72 also begin with
     * 16842766, so INDEX_0 of any of them reads that id. From position 1 on their contents differ;
     * position 1 of ATTRS_0101000E_6, for example, holds 16842960.
     */
    public static final int ATTRS_0101000E_4_INDEX_0 = 0;
    public static final int ATTRS_01010034_3_TO_7F03026D_INDEX_2 = 2;
    public static final int ATTRS_0101011F_8_INDEX_5 = 5;
    public static final int ATTRS_0101000E_72_INDEX_35 = 35;
    public static final int ATTRS_01010034_42_INDEX_21 = 21;
    public static final int ATTRS_0101000E_4_INDEX_1 = 1;
    public static final int ATTRS_0101011F_8_INDEX_6 = 6;
    /**
     * ATTRS_01010095_16 has constants for positions 0 to 10, 12 and 14. Positions 11, 13 and 15,
     * holding 16844165, 2130903497 and 2130904051, have none. Position 0 reads 16842901.
     */
    public static final int ATTRS_01010095_16_INDEX_0 = 0;
    public static final int ATTRS_0101000E_72_INDEX_36 = 36;
    public static final int ATTRS_01010034_42_INDEX_22 = 22;
    /**
     * All three positions of ATTRS_01010109_3, {16843017, 16843264, 2130903501}, have constants;
     * this one reads 16843017.
     */
    public static final int ATTRS_01010109_3_INDEX_0 = 0;
    public static final int ATTRS_0101000E_4_INDEX_2 = 2;
    public static final int ATTRS_01010095_16_INDEX_1 = 1;
    public static final int ATTRS_0101000E_72_INDEX_37 = 37;
    public static final int ATTRS_01010034_42_INDEX_23 = 23;
    public static final int ATTRS_01010109_3_INDEX_1 = 1;
    public static final int ATTRS_0101000E_4_INDEX_3 = 3;
    /**
     * All five positions of ATTRS_7F030280_5 have constants. The ids 2130903680, 2130903682,
     * 2130903797, 2130903957 and 2130904077 are far from consecutive, so each slot has to be read
     * rather than computed from the first id.
     */
    public static final int ATTRS_7F030280_5_INDEX_0 = 0;
    public static final int ATTRS_01010095_16_INDEX_2 = 2;
    public static final int ATTRS_0101000E_72_INDEX_38 = 38;
    public static final int ATTRS_01010034_42_INDEX_24 = 24;
    public static final int ATTRS_01010109_3_INDEX_2 = 2;
    public static final int ATTRS_7F030280_5_INDEX_1 = 1;
    public static final int ATTRS_01010095_16_INDEX_3 = 3;
    public static final int ATTRS_0101000E_72_INDEX_39 = 39;
    /**
     * ATTRS_0101011F_24 has constants for positions 0 through 21 and 23; position 22, holding
     * 2130903893, has none. Arrays of lengths 8, 10 and 24 begin with 16843039. The same id also
     * sits at position 2 of ATTRS_0101000E_72 and position 4 of ATTRS_01010034_42, so the index
     * for one id depends on which array is in use.
     */
    public static final int ATTRS_0101011F_24_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_25 = 25;
    /**
     * Constants for ATTRS_0101020D_10 start at position 1. Position 0 (16843277) and position 5
     * (2130903803) have none, while positions 1 to 4 and 6 to 9 do. Position 1 reads 2130903345.
     */
    public static final int ATTRS_0101020D_10_INDEX_1 = 1;
    public static final int ATTRS_7F030280_5_INDEX_2 = 2;
    /**
     * All ten positions of ATTRS_0101011F_10 have constants. Position 0 reads 16843039, and
     * position 9 reads 2130903893.
     */
    public static final int ATTRS_0101011F_10_INDEX_0 = 0;
    public static final int ATTRS_01010095_16_INDEX_4 = 4;
    public static final int ATTRS_0101000E_72_INDEX_40 = 40;
    public static final int ATTRS_0101011F_24_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_26 = 26;
    public static final int ATTRS_0101020D_10_INDEX_2 = 2;
    public static final int ATTRS_7F030280_5_INDEX_3 = 3;
    public static final int ATTRS_0101011F_10_INDEX_1 = 1;
    public static final int ATTRS_01010095_16_INDEX_5 = 5;
    public static final int ATTRS_0101000E_72_INDEX_41 = 41;
    public static final int ATTRS_0101011F_24_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_27 = 27;
    public static final int ATTRS_0101020D_10_INDEX_3 = 3;
    public static final int ATTRS_7F030280_5_INDEX_4 = 4;
    public static final int ATTRS_0101011F_10_INDEX_2 = 2;
    public static final int ATTRS_01010095_16_INDEX_6 = 6;
    public static final int ATTRS_0101000E_72_INDEX_42 = 42;
    public static final int ATTRS_0101011F_24_INDEX_3 = 3;
    public static final int ATTRS_01010034_42_INDEX_28 = 28;
    public static final int ATTRS_0101020D_10_INDEX_4 = 4;
    public static final int ATTRS_0101011F_10_INDEX_3 = 3;
    public static final int ATTRS_01010095_16_INDEX_7 = 7;
    public static final int ATTRS_0101000E_72_INDEX_43 = 43;
    public static final int ATTRS_0101011F_24_INDEX_4 = 4;
    public static final int ATTRS_01010034_42_INDEX_29 = 29;
    public static final int ATTRS_0101020D_10_INDEX_6 = 6;
    public static final int ATTRS_0101011F_10_INDEX_4 = 4;
    public static final int ATTRS_01010095_16_INDEX_8 = 8;
    public static final int ATTRS_0101000E_72_INDEX_44 = 44;
    public static final int ATTRS_0101011F_24_INDEX_5 = 5;
    public static final int ATTRS_01010034_42_INDEX_30 = 30;
    public static final int ATTRS_0101020D_10_INDEX_7 = 7;
    public static final int ATTRS_0101011F_10_INDEX_5 = 5;
    public static final int ATTRS_01010095_16_INDEX_9 = 9;
    public static final int ATTRS_0101000E_72_INDEX_45 = 45;
    public static final int ATTRS_0101011F_24_INDEX_6 = 6;
    public static final int ATTRS_01010034_42_INDEX_31 = 31;
    public static final int ATTRS_0101020D_10_INDEX_8 = 8;
    public static final int ATTRS_0101011F_10_INDEX_6 = 6;
    public static final int ATTRS_01010095_16_INDEX_10 = 10;
    public static final int ATTRS_0101000E_72_INDEX_46 = 46;
    public static final int ATTRS_0101011F_24_INDEX_7 = 7;
    public static final int ATTRS_01010034_42_INDEX_32 = 32;
    public static final int ATTRS_0101020D_10_INDEX_9 = 9;
    public static final int ATTRS_0101011F_10_INDEX_7 = 7;
    public static final int ATTRS_01010095_16_INDEX_12 = 12;
    public static final int ATTRS_0101000E_72_INDEX_47 = 47;
    public static final int ATTRS_0101011F_24_INDEX_8 = 8;
    public static final int ATTRS_01010034_42_INDEX_33 = 33;
    public static final int ATTRS_0101011F_10_INDEX_8 = 8;
    public static final int ATTRS_01010095_16_INDEX_14 = 14;
    public static final int ATTRS_0101000E_72_INDEX_48 = 48;
    public static final int ATTRS_0101011F_24_INDEX_9 = 9;
    public static final int ATTRS_01010034_42_INDEX_34 = 34;
    /**
     * All ten positions of ATTRS_010101B7_10 have constants. Its first four ids, 16843191 to
     * 16843194, also fill positions 1 to 4 of ATTRS_010100D4_22. So this INDEX_0 and
     * ATTRS_010100D4_22_INDEX_1 read the same id from different arrays.
     */
    public static final int ATTRS_010101B7_10_INDEX_0 = 0;
    public static final int ATTRS_0101011F_10_INDEX_9 = 9;
    public static final int ATTRS_0101000E_72_INDEX_49 = 49;
    public static final int ATTRS_0101011F_24_INDEX_10 = 10;
    public static final int ATTRS_01010034_42_INDEX_35 = 35;
    public static final int ATTRS_010101B7_10_INDEX_1 = 1;
    /**
     * The only slot of ATTRS_7F0303EE_1, holding 2130904046, which is 0x7F0303EE.
     */
    public static final int ATTRS_7F0303EE_1_INDEX_0 = 0;
    public static final int ATTRS_0101000E_72_INDEX_50 = 50;
    public static final int ATTRS_0101011F_24_INDEX_11 = 11;
    public static final int ATTRS_01010034_42_INDEX_36 = 36;
    public static final int ATTRS_010101B7_10_INDEX_2 = 2;
    public static final int ATTRS_0101000E_72_INDEX_51 = 51;
    public static final int ATTRS_0101011F_24_INDEX_12 = 12;
    public static final int ATTRS_01010034_42_INDEX_37 = 37;
    public static final int ATTRS_010101B7_10_INDEX_3 = 3;
    public static final int ATTRS_0101000E_72_INDEX_0 = 0;
    public static final int ATTRS_0101000E_72_INDEX_52 = 52;
    public static final int ATTRS_0101011F_24_INDEX_13 = 13;
    public static final int ATTRS_01010034_42_INDEX_39 = 39;
    public static final int ATTRS_010101B7_10_INDEX_4 = 4;
    public static final int ATTRS_0101000E_72_INDEX_1 = 1;
    public static final int ATTRS_0101000E_72_INDEX_53 = 53;
    public static final int ATTRS_0101011F_24_INDEX_14 = 14;
    public static final int ATTRS_01010034_42_INDEX_40 = 40;
    public static final int ATTRS_010101B7_10_INDEX_5 = 5;
    public static final int ATTRS_0101000E_72_INDEX_2 = 2;
    public static final int ATTRS_0101000E_72_INDEX_54 = 54;
    public static final int ATTRS_0101011F_24_INDEX_15 = 15;
    public static final int ATTRS_01010034_42_INDEX_41 = 41;
    public static final int ATTRS_010101B7_10_INDEX_6 = 6;
    public static final int ATTRS_0101000E_72_INDEX_3 = 3;
    public static final int ATTRS_0101000E_72_INDEX_55 = 55;
    public static final int ATTRS_0101011F_24_INDEX_16 = 16;
    public static final int ATTRS_010101B7_10_INDEX_7 = 7;
    public static final int ATTRS_0101000E_72_INDEX_4 = 4;
    public static final int ATTRS_0101000E_72_INDEX_56 = 56;
    public static final int ATTRS_0101011F_24_INDEX_17 = 17;
    public static final int ATTRS_010101B7_10_INDEX_8 = 8;
    /**
     * Reads 2130904127, the only entry of ATTRS_7F03043F_1. That id is also position 1 of
     * ATTRS_7F030084_2 and position 10 of ATTRS_01010107_11, so each of those needs its own index.
     */
    public static final int ATTRS_7F03043F_1_INDEX_0 = 0;
    public static final int ATTRS_0101000E_72_INDEX_5 = 5;
    public static final int ATTRS_0101000E_72_INDEX_57 = 57;
    public static final int ATTRS_0101011F_24_INDEX_18 = 18;
    public static final int ATTRS_010101B7_10_INDEX_9 = 9;
    public static final int ATTRS_0101000E_72_INDEX_6 = 6;
    public static final int ATTRS_0101000E_72_INDEX_58 = 58;
    public static final int ATTRS_0101011F_24_INDEX_19 = 19;
    /**
     * Both positions of ATTRS_7F0300B7_2, {2130903223, 2130903226}, have constants. The ids are
     * not consecutive, so index 1 does not give the first id plus one.
     */
    public static final int ATTRS_7F0300B7_2_INDEX_0 = 0;
    /**
     * All six positions of ATTRS_01010220_6 have constants. Positions 0 and 1 hold 16843296 and
     * 16843916, and positions 2 to 5 hold the run 2130903909 to 2130903912.
     */
    public static final int ATTRS_01010220_6_INDEX_0 = 0;
    public static final int ATTRS_0101000E_72_INDEX_7 = 7;
    public static final int ATTRS_0101000E_72_INDEX_59 = 59;
    public static final int ATTRS_0101011F_24_INDEX_20 = 20;
    public static final int ATTRS_7F0300B7_2_INDEX_1 = 1;
    public static final int ATTRS_01010220_6_INDEX_1 = 1;
    public static final int ATTRS_7F0303A1_27_INDEX_0 = 0;
    public static final int ATTRS_0101000E_72_INDEX_8 = 8;
    public static final int ATTRS_0101000E_72_INDEX_62 = 62;
    public static final int ATTRS_0101011F_24_INDEX_21 = 21;
    public static final int ATTRS_01010220_6_INDEX_2 = 2;
    /**
     * ATTRS_01010107_11 has constants for positions 0 to 4 and 6 to 10; position 5, holding
     * 2130903172, has none. The four-entry ATTRS_01010107_4 starts with the same 16843015 and
     * 2130903162 but holds 2130903172 at position 2 instead.
     */
    public static final int ATTRS_01010107_11_INDEX_0 = 0;
    public static final int ATTRS_7F0303A1_27_INDEX_1 = 1;
    public static final int ATTRS_0101000E_72_INDEX_9 = 9;
    public static final int ATTRS_0101000E_72_INDEX_63 = 63;
    public static final int ATTRS_0101011F_24_INDEX_23 = 23;
    /**
     * All three positions of ATTRS_7F0300B8_3, {2130903224, 2130903715, 2130903884}, have
     * constants. Its position 1 holds the same id as the one-entry ATTRS_7F0302A3_1.
     */
    public static final int ATTRS_7F0300B8_3_INDEX_0 = 0;
    public static final int ATTRS_01010220_6_INDEX_3 = 3;
    public static final int ATTRS_01010107_11_INDEX_1 = 1;
    /**
     * The sole slot of ATTRS_7F0302A3_1, holding 2130903715. ATTRS_7F0300B8_3_INDEX_1 reaches that
     * id in a different array.
     */
    public static final int ATTRS_7F0302A3_1_INDEX_0 = 0;
    public static final int ATTRS_7F0303A1_27_INDEX_2 = 2;
    public static final int ATTRS_0101000E_72_INDEX_10 = 10;
    public static final int ATTRS_0101000E_72_INDEX_64 = 64;
    public static final int ATTRS_7F0300B8_3_INDEX_1 = 1;
    public static final int ATTRS_01010220_6_INDEX_4 = 4;
    public static final int ATTRS_01010107_11_INDEX_2 = 2;
    public static final int ATTRS_7F0303A1_27_INDEX_3 = 3;
    public static final int ATTRS_0101000E_72_INDEX_11 = 11;
    public static final int ATTRS_0101000E_72_INDEX_65 = 65;
    public static final int ATTRS_7F0300B8_3_INDEX_2 = 2;
    public static final int ATTRS_01010220_6_INDEX_5 = 5;
    public static final int ATTRS_01010107_11_INDEX_3 = 3;
    public static final int ATTRS_7F0303A1_27_INDEX_4 = 4;
    public static final int ATTRS_0101000E_72_INDEX_12 = 12;
    public static final int ATTRS_0101000E_72_INDEX_66 = 66;
    public static final int ATTRS_01010107_11_INDEX_4 = 4;
    public static final int ATTRS_7F0303A1_27_INDEX_5 = 5;
    public static final int ATTRS_0101000E_72_INDEX_13 = 13;
    public static final int ATTRS_0101000E_72_INDEX_67 = 67;
    /**
     * All three positions of ATTRS_7F030266_3 have constants. Its ids 2130903654 to 2130903656 are
     * consecutive, so here position i does hold 2130903654 plus i.
     */
    public static final int ATTRS_7F030266_3_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_0 = 0;
    public static final int ATTRS_01010107_11_INDEX_6 = 6;
    public static final int ATTRS_7F0303A1_27_INDEX_6 = 6;
    public static final int ATTRS_0101000E_72_INDEX_14 = 14;
    public static final int ATTRS_0101000E_72_INDEX_68 = 68;
    public static final int ATTRS_7F030266_3_INDEX_1 = 1;
    public static final int ATTRS_010100D4_22_INDEX_1 = 1;
    public static final int ATTRS_01010107_11_INDEX_7 = 7;
    public static final int ATTRS_7F0303A1_27_INDEX_7 = 7;
    public static final int ATTRS_0101000E_72_INDEX_15 = 15;
    public static final int ATTRS_0101000E_72_INDEX_69 = 69;
    public static final int ATTRS_7F030266_3_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_2 = 2;
    public static final int ATTRS_01010107_11_INDEX_8 = 8;
    /**
     * The sole slot of ATTRS_7F03005C_1, holding 2130903132, which is 0x7F03005C.
     */
    public static final int ATTRS_7F03005C_1_INDEX_0 = 0;
    public static final int ATTRS_7F0303A1_27_INDEX_8 = 8;
    public static final int ATTRS_0101000E_72_INDEX_16 = 16;
    public static final int ATTRS_0101000E_72_INDEX_70 = 70;
    public static final int ATTRS_01010034_42_INDEX_1 = 1;
    public static final int ATTRS_010100D4_22_INDEX_3 = 3;
    public static final int ATTRS_01010107_11_INDEX_9 = 9;
    public static final int ATTRS_7F0303A1_27_INDEX_9 = 9;
    public static final int ATTRS_0101000E_72_INDEX_17 = 17;
    public static final int ATTRS_0101000E_72_INDEX_71 = 71;
    public static final int ATTRS_01010034_42_INDEX_3 = 3;
    public static final int ATTRS_010100D4_22_INDEX_4 = 4;
    public static final int ATTRS_01010107_11_INDEX_10 = 10;
    public static final int ATTRS_7F0303A1_27_INDEX_10 = 10;
    public static final int ATTRS_0101000E_72_INDEX_18 = 18;
    public static final int ATTRS_01010034_42_INDEX_4 = 4;
    public static final int ATTRS_010100D4_22_INDEX_5 = 5;
    public static final int ATTRS_7F0303A1_27_INDEX_11 = 11;
    public static final int ATTRS_0101000E_72_INDEX_19 = 19;
    /**
     * Three constants cover all of ATTRS_01010034_3_TO_7F03016F, {16842804, 2130903406,
     * 2130903407}. Position 0 holds the same 16842804 that starts the TO_7F03026D array, and
     * positions 1 and 2 differ between them.
     */
    public static final int ATTRS_01010034_3_TO_7F03016F_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_5 = 5;
    public static final int ATTRS_010100D4_22_INDEX_6 = 6;
    public static final int ATTRS_7F030114_10_INDEX_0 = 0;
    public static final int ATTRS_7F0303A1_27_INDEX_12 = 12;
    public static final int ATTRS_0101000E_72_INDEX_20 = 20;
    public static final int ATTRS_01010034_3_TO_7F03016F_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_6 = 6;
    public static final int ATTRS_010100D4_22_INDEX_7 = 7;
    public static final int ATTRS_7F030114_10_INDEX_1 = 1;
    public static final int ATTRS_7F0303A1_27_INDEX_13 = 13;
    public static final int ATTRS_0101000E_72_INDEX_21 = 21;
    public static final int ATTRS_01010034_3_TO_7F03016F_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_7 = 7;
    public static final int ATTRS_010100D4_22_INDEX_8 = 8;
    /**
     * Position 0 of ATTRS_7F030084_2 holds 2130903172, which is 0x7F030084; position 1 holds
     * 2130904127.
     */
    public static final int ATTRS_7F030084_2_INDEX_0 = 0;
    public static final int ATTRS_7F030114_10_INDEX_2 = 2;
    public static final int ATTRS_7F0303A1_27_INDEX_14 = 14;
    public static final int ATTRS_0101000E_72_INDEX_22 = 22;
    public static final int ATTRS_01010034_42_INDEX_8 = 8;
    public static final int ATTRS_010100D4_22_INDEX_9 = 9;
    public static final int ATTRS_7F030084_2_INDEX_1 = 1;
    public static final int ATTRS_7F030114_10_INDEX_3 = 3;
    public static final int ATTRS_7F0303A1_27_INDEX_15 = 15;
    public static final int ATTRS_0101000E_72_INDEX_23 = 23;
    public static final int ATTRS_7F030041_12_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_9 = 9;
    public static final int ATTRS_010100D4_22_INDEX_10 = 10;
    public static final int ATTRS_7F030114_10_INDEX_4 = 4;
    public static final int ATTRS_7F0303A1_27_INDEX_16 = 16;
    public static final int ATTRS_0101000E_72_INDEX_24 = 24;
    public static final int ATTRS_7F030041_12_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_10 = 10;
    public static final int ATTRS_010100D4_22_INDEX_11 = 11;
    /**
     * Position 0 of ATTRS_7F03034D_2 holds 2130903885, and position 1 holds 2130903893. The same
     * pair recurs at other positions inside larger arrays, for example 6 and 7 of
     * ATTRS_0101011F_8, and 60 and 61 of ATTRS_0101000E_72. So this constant cannot stand in for
     * those positions.
     */
    public static final int ATTRS_7F03034D_2_INDEX_0 = 0;
    public static final int ATTRS_7F030114_10_INDEX_5 = 5;
    public static final int ATTRS_7F0303A1_27_INDEX_17 = 17;
    public static final int ATTRS_0101000E_72_INDEX_25 = 25;
    public static final int ATTRS_7F030041_12_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_11 = 11;
    public static final int ATTRS_010100D4_22_INDEX_12 = 12;
    public static final int ATTRS_7F03034D_2_INDEX_1 = 1;
    public static final int ATTRS_7F030114_10_INDEX_6 = 6;
    public static final int ATTRS_7F0303A1_27_INDEX_18 = 18;
    public static final int ATTRS_0101000E_72_INDEX_26 = 26;
    /**
     * Unlike the int constants, the int[] fields are not compile-time constants. Each array is
     * built when ResourceIds is initialized, and every reader gets the same array object through
     * the field. final fixes only the reference, so the elements themselves stay writable. This
     * array begins with 2130903104, which is 0x7F030040, the form its name uses.
     */
    public static final int[] ATTRS_7F030040_29 = {2130903104, 2130903111, 2130903112, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903342, 2130903360, 2130903361, 2130903392, 2130903509, 2130903517, 2130903523, 2130903524, 2130903528, 2130903541, 2130903563, 2130903679, 2130903798, 2130903844, 2130903851, 2130903852, 2130903956, 2130903960, 2130904076, 2130904090};
    /**
     * Holds the single id 16842931, which is 0x010100B3. Arrays of lengths 4, 7 and 35 start with
     * the same id.
     */
    public static final int[] ATTRS_010100B3_1 = {16842931};
    public static final int[] ATTRS_0101013F_1 = {16843071};
    /**
     * A zero-length array: a loop over it runs no times, and any index throws. Each new int[0]
     * allocates its own object. So this and EMPTY_ATTRS_DUPLICATE compare unequal with == but
     * equal with Arrays.equals.
     */
    public static final int[] EMPTY_ATTRS = new int[0];
    /**
     * Shares its first two ids, 2130903104 and 2130903111, with ATTRS_7F030040_29. At position 2
     * this array holds 2130903234, where the 29-entry one holds 2130903112.
     */
    public static final int[] ATTRS_7F030040_6 = {2130903104, 2130903111, 2130903234, 2130903509, 2130903960, 2130904090};
    public static final int[] ATTRS_7F03017B_2 = {2130903419, 2130903547};
    public static final int[] ATTRS_010100F2_8 = {16842994, 2130903165, 2130903168, 2130903668, 2130903669, 2130903794, 2130903905, 2130903913};
    public static final int[] ATTRS_0101011C_6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two two-entry arrays begin with 16842960, so the name ends in the last id. Here 16843161 is
     * 0x01010199, while ATTRS_010100D0_2_TO_7F0300FF ends with 2130903295, which is 0x7F0300FF.
     * 16843161 also starts ATTRS_01010199_4 and is the only entry of ATTRS_01010199_1.
     */
    public static final int[] ATTRS_010100D0_2_TO_01010199 = {16842960, 16843161};
    public static final int[] ATTRS_01010199_4 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_010100D4_9 = {16842964, 16843919, 16844096, 2130903392, 2130903420, 2130903657, 2130903658, 2130903659, 2130903946};
    public static final int[] ATTRS_7F030381_4 = {2130903937, 2130903938, 2130903942, 2130903943};
    public static final int[] ATTRS_7F030266_3 = {2130903654, 2130903655, 2130903656};
    /**
     * Zero-length like EMPTY_ATTRS. Code that tells arrays apart by identity sees two different
     * objects.
     */
    public static final int[] EMPTY_ATTRS_DUPLICATE = new int[0];
    public static final int[] ATTRS_01010119_4 = {16843033, 2130903926, 2130904073, 2130904074};
    public static final int[] ATTRS_01010142_4 = {16843074, 2130904069, 2130904070, 2130904071};
    /**
     * Eight arrays start with 16842804, which is 0x01010034: two of length 3, and one each of
     * lengths 7, 8, 12, 22, 27 and 42. Only their second entry on shows which table is which; here
     * it is 16843117.
     */
    public static final int[] ATTRS_01010034_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_01010034_22 = {16842804, 2130903098, 2130903099, 2130903100, 2130903101, 2130903102, 2130903373, 2130903374, 2130903375, 2130903376, 2130903378, 2130903379, 2130903380, 2130903381, 2130903396, 2130903452, 2130903488, 2130903497, 2130903589, 2130903661, 2130904002, 2130904051};
    /**
     * Begins 16842839, which is 0x01010057, then 16842926, followed by long runs of ids from
     * 2130903040 upward. No INDEX constant in this class has a name starting with ATTRS_01010057.
     */
    public static final int[] ATTRS_01010057_127 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903076, 2130903078, 2130903079, 2130903080, 2130903081, 2130903096, 2130903138, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903170, 2130903171, 2130903187, 2130903198, 2130903247, 2130903248, 2130903249, 2130903251, 2130903252, 2130903253, 2130903254, 2130903273, 2130903275, 2130903286, 2130903313, 2130903357, 2130903358, 2130903359, 2130903363, 2130903368, 2130903385, 2130903386, 2130903389, 2130903390, 2130903391, 2130903523, 2130903539, 2130903664, 2130903665, 2130903666, 2130903667, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903822, 2130903823, 2130903824, 2130903843, 2130903845, 2130903856, 2130903858, 2130903859, 2130903860, 2130903879, 2130903880, 2130903881, 2130903882, 2130903923, 2130903924, 2130903967, 2130904025, 2130904027, 2130904028, 2130904029, 2130904031, 2130904032, 2130904033, 2130904034, 2130904040, 2130904041, 2130904093, 2130904094, 2130904096, 2130904097, 2130904131, 2130904140, 2130904141, 2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904147, 2130904148, 2130904149};
    /**
     * Position i of this array is the slot that ATTRS_7F030041_12_INDEX_i selects. Positions 0 to
     * 5 stay near 2130903105, and position 6 jumps to 2130903525.
     */
    public static final int[] ATTRS_7F030041_12 = {2130903105, 2130903115, 2130903116, 2130903118, 2130903119, 2130903120, 2130903525, 2130903526, 2130903735, 2130903804, 2130904129, 2130904130};
    public static final int[] ATTRS_01010139_9 = {16843065, 2130903514, 2130903542, 2130903746, 2130903898, 2130903900, 2130904105, 2130904108, 2130904113};
    public static final int[] ATTRS_7F030025_17 = {2130903077, 2130903113, 2130903392, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444, 2130903518, 2130903743, 2130903797, 2130903815, 2130903817, 2130903818, 2130903866};
    public static final int[] ATTRS_01010140_3 = {16843072, 2130903290, 2130903557};
    public static final int[] ATTRS_0101011F_24 = {16843039, 16843040, 16843840, 2130903113, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135, 2130903136, 2130903504, 2130903684, 2130903685, 2130903686, 2130903815, 2130903817, 2130903818, 2130903821, 2130903885, 2130903893, 2130903897};
    public static final int[] ATTRS_7F03002A_1 = {2130903082};
    public static final int[] ATTRS_7F03032F_2 = {2130903855, 2130903896};
    public static final int[] ATTRS_0101013F_13 = {16843071, 16843072, 2130903174, 2130903175, 2130903176, 2130903178, 2130903179, 2130903180, 2130903304, 2130903305, 2130903307, 2130903308, 2130903310};
    public static final int[] ATTRS_01010108_4 = {16843016, 2130903184, 2130903185, 2130903186};
    /**
     * The first seven entries run from 16842804 to 16843237, and the remaining 35 start at
     * 2130903190. The INDEX constants pick from both runs: INDEX_4 gives 16843039, and INDEX_37
     * gives 2130903885.
     */
    public static final int[] ATTRS_01010034_42 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903190, 2130903191, 2130903195, 2130903196, 2130903199, 2130903200, 2130903201, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903209, 2130903214, 2130903215, 2130903216, 2130903218, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232, 2130903233, 2130903408, 2130903515, 2130903529, 2130903533, 2130903868, 2130903885, 2130903893, 2130903902, 2130904042, 2130904052};
    public static final int[] ATTRS_7F030095_7 = {2130903189, 2130903210, 2130903211, 2130903212, 2130903883, 2130903914, 2130903915};
    public static final int[] ATTRS_7F0301F7_3 = {2130903543, 2130903545, 2130903546};
    public static final int[] ATTRS_7F0300B7_2 = {2130903223, 2130903226};
    public static final int[] ATTRS_7F0300B8_3 = {2130903224, 2130903715, 2130903884};
    public static final int[] ATTRS_7F0300C6_24 = {2130903238, 2130903239, 2130903240, 2130903311, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903437, 2130903499, 2130903738, 2130903873, 2130903875, 2130903947, 2130904076, 2130904078, 2130904079, 2130904086, 2130904089, 2130904092};
    public static final int[] ATTRS_7F03022E_2 = {2130903598, 2130903599};
    public static final int[] ATTRS_010101A5_5 = {16843173, 16843551, 16844359, 2130903083, 2130903585};
    public static final int[] ATTRS_01010107_4 = {16843015, 2130903162, 2130903172, 2130903173};
    /**
     * Six arrays begin with 16842948, which is 0x010100C4. Their lengths are 1, 12, 67, 90, 109
     * and 111, so only the length in the name separates them. The 109-entry and 111-entry tables
     * agree on their first 13 ids. The 111-entry one then puts 16843189 and 16843190 at positions
     * 13 and 14, which shifts every later entry.
     */
    public static final int[] ATTRS_010100C4_109 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088, 2130903122, 2130903123, 2130903124, 2130903183, 2130903294, 2130903372, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903788, 2130903789, 2130903830, 2130903837, 2130904117, 2130904119, 2130904132};
    public static final int[] ATTRS_010100C4_90 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903122, 2130903123, 2130903124, 2130903183, 2130903291, 2130903294, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903592, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903653};
    public static final int[] ATTRS_7F030100_2 = {2130903296, 2130903841};
    public static final int[] ATTRS_010100C4_111 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903088, 2130903122, 2130903123, 2130903124, 2130903183, 2130903294, 2130903356, 2130903372, 2130903468, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903788, 2130903789, 2130903830, 2130903837, 2130904117, 2130904119};
    public static final int[] ATTRS_7F030220_2 = {2130903584, 2130903945};
    public static final int[] ATTRS_010100B3_7 = {16842931, 2130903595, 2130903596, 2130903597, 2130903642, 2130903651, 2130903652};
    public static final int[] ATTRS_7F030037_9 = {2130903095, 2130903336, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903343, 2130903344};
    public static final int[] ATTRS_7F030035_8 = {2130903093, 2130903094, 2130903121, 2130903246, 2130903377, 2130903503, 2130903922, 2130904054};
    public static final int[] ATTRS_7F030160_1 = {2130903392};
    public static final int[] ATTRS_7F0300C5_7 = {2130903237, 2130903392, 2130903430, 2130903431, 2130903515, 2130903902, 2130903906};
    /**
     * 2130903125 is 0x7F030055. This two-entry table and the one-entry ATTRS_7F030055_1 hold the
     * same id at position 0.
     */
    public static final int[] ATTRS_7F030055_2 = {2130903125, 2130903126};
    public static final int[] ATTRS_0101000E_17 = {16842766, 2130903113, 2130903114, 2130903137, 2130903392, 2130903408, 2130903445, 2130903446, 2130903515, 2130903527, 2130903737, 2130903850, 2130903868, 2130903885, 2130903893, 2130903902, 2130904125};
    public static final int[] ATTRS_7F030055_1 = {2130903125};
    public static final int[] ATTRS_7F030216_2 = {2130903574, 2130903662};
    public static final int[] ATTRS_7F0301C1_7 = {2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495};
    public static final int[] ATTRS_01010532_10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903487, 2130903496, 2130903497, 2130903498, 2130904124};
    public static final int[] ATTRS_01010109_3 = {16843017, 16843264, 2130903501};
    /**
     * ATTRS_01010003_2 drops the middle id of this array. So position 1 reads 16842960 here but
     * 16842961 there.
     */
    public static final int[] ATTRS_01010003_3 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_01010003_2 = {16842755, 16842961};
    public static final int[] ATTRS_0101019D_12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_010101A5_2 = {16843173, 16844052};
    public static final int[] ATTRS_7F03002D_9 = {2130903085, 2130903156, 2130903312, 2130903333, 2130903813, 2130903869, 2130903870, 2130903871, 2130904134};
    public static final int[] ATTRS_7F030284_7 = {2130903684, 2130903685, 2130903686, 2130903815, 2130903817, 2130903818, 2130903821};
    public static final int[] ATTRS_0101031F_18 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903335, 2130903502, 2130903788, 2130903790, 2130904117, 2130904119};
    /**
     * This array and ATTRS_0101031F_20_TO_7F03044A share their first 16 ids and their length, so
     * the last id tells them apart. Their tails are 2130904136 to 2130904139 here and 2130904135
     * to 2130904138 there. So each of positions 16 to 19 differs by one between the two.
     */
    public static final int[] ATTRS_0101031F_20_TO_7F03044B = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903335, 2130903502, 2130903788, 2130903790, 2130904117, 2130904119, 2130904136, 2130904137, 2130904138, 2130904139};
    public static final int[] ATTRS_7F030127_12 = {2130903335, 2130903372, 2130903502, 2130903582, 2130903790, 2130903830, 2130903832, 2130903833, 2130903834, 2130903835, 2130903916, 2130904117};
    public static final int[] ATTRS_0101031F_20_TO_7F03044A = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903335, 2130903502, 2130903788, 2130903790, 2130904117, 2130904119, 2130904135, 2130904136, 2130904137, 2130904138};
    public static final int[] ATTRS_7F0301CE_10 = {2130903502, 2130903790, 2130903791, 2130903792, 2130903806, 2130903808, 2130903809, 2130904121, 2130904122, 2130904123};
    public static final int[] ATTRS_010100C4_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903122, 2130903123, 2130903124, 2130903183, 2130903294, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903736, 2130903740, 2130903745, 2130903749};
    public static final int[] ATTRS_010100AF_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903361, 2130903366, 2130903741, 2130903901};
    public static final int[] ATTRS_010100B3_4 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_7F0301F4_2 = {2130903540, 2130903544};
    public static final int[] ATTRS_010102AC_2 = {16843436, 16843437};
    public static final int[] ATTRS_7F030042_4 = {2130903106, 2130903107, 2130903108, 2130903109};
    public static final int[] ATTRS_7F030287_6 = {2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692};
    public static final int[] ATTRS_01010220_6 = {16843296, 16843916, 2130903909, 2130903910, 2130903911, 2130903912};
    /**
     * Shares its first id, 16842964, with ATTRS_010100D4_9 and ATTRS_010100D4_3. At position 1
     * those hold 16843919 and 2130903113, while this one holds 16843191. Position 8 holds
     * 2130903321, the id that ATTRS_7F030114_10 skips.
     */
    public static final int[] ATTRS_010100D4_22 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903113, 2130903114, 2130903321, 2130903392, 2130903528, 2130903530, 2130903531, 2130903532, 2130903534, 2130903535, 2130903868, 2130903885, 2130903893, 2130903948, 2130903949, 2130904091};
    public static final int[] ATTRS_0101000E_4 = {16842766, 2130903188, 2130903883, 2130903915};
    public static final int[] ATTRS_0101020D_10 = {16843277, 2130903345, 2130903346, 2130903347, 2130903348, 2130903803, 2130903857, 2130904150, 2130904151, 2130904152};
    public static final int[] ATTRS_010101B7_10 = {16843191, 16843192, 16843193, 16843194, 2130903555, 2130903567, 2130903568, 2130903575, 2130903576, 2130903580};
    public static final int[] ATTRS_010101E5_13 = {16843237, 2130903177, 2130903190, 2130903192, 2130903193, 2130903194, 2130903195, 2130903868, 2130903885, 2130903893, 2130903939, 2130903948, 2130903949};
    public static final int[] ATTRS_01010107_11 = {16843015, 2130903162, 2130903164, 2130903166, 2130903167, 2130903172, 2130903182, 2130903197, 2130903409, 2130903416, 2130904127};
    public static final int[] ATTRS_7F030384_2 = {2130903940, 2130903941};
    public static final int[] ATTRS_7F030142_5 = {2130903362, 2130903364, 2130903365, 2130903367, 2130903590};
    public static final int[] ATTRS_7F030084_2 = {2130903172, 2130904127};
    /**
     * Holds the pair 2130903885, 2130903893. Its first id is 0x7F03034D, which gives the name.
     */
    public static final int[] ATTRS_7F03034D_2 = {2130903885, 2130903893};
    public static final int[] ATTRS_7F0303F9_6 = {2130904057, 2130904058, 2130904059, 2130904109, 2130904110, 2130904111};
    /**
     * 16843958 is 0x010104B6. Apart from that first slot, this array matches
     * ATTRS_01010034_3_TO_7F03026D entry for entry.
     */
    public static final int[] ATTRS_010104B6_3 = {16843958, 16844159, 2130903661};
    public static final int[] ATTRS_01010034_3_TO_7F03026D = {16842804, 16844159, 2130903661};
    public static final int[] ATTRS_7F0300B9_2 = {2130903225, 2130903583};
    public static final int[] ATTRS_7F030280_5 = {2130903680, 2130903682, 2130903797, 2130903957, 2130904077};
    public static final int[] ATTRS_0101000E_6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_01010002_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903084, 2130903297, 2130903534, 2130903535, 2130903805, 2130903899, 2130904099};
    public static final int[] ATTRS_010100AE_9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903849, 2130903950};
    public static final int[] ATTRS_7F0302C6_6 = {2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755};
    public static final int[] ATTRS_7F030030_6 = {2130903088, 2130903372, 2130903787, 2130903789, 2130903830, 2130904117};
    public static final int[] ATTRS_7F0302FF_2 = {2130903807, 2130903810};
    public static final int[] ATTRS_7F030033_6 = {2130903091, 2130903334, 2130903592, 2130903756, 2130903788, 2130903903};
    public static final int[] ATTRS_7F030135_2 = {2130903349, 2130903593};
    public static final int[] ATTRS_7F0303BF_3 = {2130903999, 2130904000, 2130904001};
    public static final int[] ATTRS_01010155_5 = {16843093, 16843097, 16843173, 2130903683, 2130903885};
    public static final int[] ATTRS_7F030049_14 = {2130903113, 2130903392, 2130903553, 2130903554, 2130903559, 2130903560, 2130903564, 2130903565, 2130903566, 2130903578, 2130903579, 2130903580, 2130903588, 2130903742};
    public static final int[] ATTRS_7F0301D4_5 = {2130903508, 2130903562, 2130903744, 2130903815, 2130903821};
    public static final int[] ATTRS_010100B3_35 = {16842931, 16842964, 16842973, 16843039, 2130903140, 2130903364, 2130903365, 2130903383, 2130903392, 2130903508, 2130903554, 2130903556, 2130903558, 2130903559, 2130903560, 2130903561, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903577, 2130903580, 2130903581, 2130903742, 2130903885, 2130903893, 2130903951, 2130903952, 2130903953, 2130903954, 2130904100};
    public static final int[] ATTRS_7F0300B6_2 = {2130903222, 2130903998};
    public static final int[] ATTRS_7F030149_12 = {2130903369, 2130903370, 2130903371, 2130903660, 2130903732, 2130903739, 2130903793, 2130903801, 2130903811, 2130904101, 2130904102, 2130904103};
    public static final int[] ATTRS_01010176_3 = {16843126, 16843465, 2130903812};
    public static final int[] ATTRS_7F030380_1 = {2130903936};
    public static final int[] ATTRS_010100DC_5 = {16842972, 16843551, 2130903631, 2130903788, 2130904132};
    public static final int[] ATTRS_7F0302A3_1 = {2130903715};
    public static final int[] ATTRS_7F0302C3_2 = {2130903747, 2130904128};
    public static final int[] ATTRS_7F030306_2 = {2130903814, 2130903820};
    public static final int[] ATTRS_010100C4_12 = {16842948, 16842987, 16842993, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903594, 2130903867, 2130903921, 2130903927};
    public static final int[] ATTRS_7F0301FC_1 = {2130903548};
    public static final int[] ATTRS_7F03005C_1 = {2130903132};
    public static final int[] ATTRS_01010034_12 = {16842804, 16843087, 16843088, 2130903350, 2130903352, 2130903392, 2130903500, 2130903516, 2130903797, 2130903948, 2130903949, 2130904075};
    public static final int[] ATTRS_01010034_27 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903086, 2130903087, 2130903097, 2130903227, 2130903289, 2130903351, 2130903505, 2130903508, 2130903516, 2130903536, 2130903591, 2130903853, 2130903854, 2130903876, 2130903877, 2130903878, 2130903955, 2130903964, 2130904126, 2130904133};
    public static final int[] ATTRS_7F030114_10 = {2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326};
    public static final int[] ATTRS_7F030108_11 = {2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903885, 2130903893, 2130903948, 2130903949};
    public static final int[] ATTRS_0101011F_8 = {16843039, 16843040, 16843840, 2130903113, 2130903127, 2130903315, 2130903885, 2130903893};
    public static final int[] ATTRS_0101000E_23 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903506, 2130903507, 2130903586, 2130903587, 2130903748, 2130904055, 2130904056, 2130904060, 2130904061, 2130904062, 2130904066, 2130904067, 2130904068, 2130904072, 2130904105, 2130904106, 2130904107, 2130904112};
    public static final int[] ATTRS_7F03036E_3 = {2130903918, 2130903919, 2130903920};
    public static final int[] ATTRS_0101011F_10 = {16843039, 2130903074, 2130903089, 2130903110, 2130903113, 2130903114, 2130903392, 2130903733, 2130903885, 2130903893};
    public static final int[] ATTRS_010100B2_5 = {16842930, 16843126, 16843131, 16843362, 2130903844};
    public static final int[] ATTRS_010100D0_2_TO_7F0300FF = {16842960, 2130903295};
    /**
     * Holds the same six ids, in the same order, as ATTRS_0101011C_6 but is a separate array. A
     * write to one is not seen through the other, and == between them is false.
     */
    public static final int[] ATTRS_0101011C_6_DUPLICATE = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_01010199_1 = {16843161};
    public static final int[] ATTRS_7F030139_1 = {2130903353};
    public static final int[] ATTRS_01010124_14 = {16843044, 16843045, 16843074, 2130903904, 2130903925, 2130903965, 2130903966, 2130903968, 2130904063, 2130904064, 2130904065, 2130904104, 2130904114, 2130904115};
    public static final int[] ATTRS_7F03043F_1 = {2130904127};
    public static final int[] ATTRS_01010002_3 = {16842754, 16842994, 16843087};
    /**
     * Starts at 2130903969, which is 0x7F0303A1. It skips 2130903991 and 2130903994, so it spans
     * 29 consecutive id values in 27 slots.
     */
    public static final int[] ATTRS_7F0303A1_27 = {2130903969, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130903975, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903987, 2130903988, 2130903989, 2130903990, 2130903992, 2130903993, 2130903995, 2130903996, 2130903997};
    public static final int[] ATTRS_01010095_16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903488, 2130903497, 2130904002, 2130904051};
    public static final int[] ATTRS_7F0303EE_1 = {2130904046};
    /**
     * Seven ids from 16842766 to 16843098 fill positions 0 to 6, and the rest start at 2130903145.
     * The pair 2130903885, 2130903893 at positions 60 and 61 is the only stretch of this array
     * with no INDEX constant.
     */
    public static final int[] ATTRS_0101000E_72 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903417, 2130903418, 2130903421, 2130903510, 2130903511, 2130903512, 2130903513, 2130903519, 2130903520, 2130903521, 2130903522, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903838, 2130903839, 2130903840, 2130903846, 2130903847, 2130903848, 2130903885, 2130903893, 2130903929, 2130903930, 2130903931, 2130903932, 2130903933, 2130903934, 2130903935, 2130903961, 2130903962, 2130903963};
    public static final int[] ATTRS_01010034_3_TO_7F03016F = {16842804, 2130903406, 2130903407};
    /**
     * Shares its first id, 16842927, with ATTRS_010100AF_9. At position 1 this array holds
     * 16843072 and the 9-entry one holds 16842948.
     */
    public static final int[] ATTRS_010100AF_30 = {16842927, 16843072, 2130903163, 2130903235, 2130903236, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903679, 2130903681, 2130903734, 2130903742, 2130903795, 2130903796, 2130903844, 2130903956, 2130903958, 2130903959, 2130904076, 2130904080, 2130904081, 2130904082, 2130904083, 2130904084, 2130904085, 2130904087, 2130904088};
    public static final int[] ATTRS_01010034_8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903113};
    public static final int[] ATTRS_01010320_11 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTRS_010100D0_11 = {16842960, 2130903103, 2130903292, 2130903293, 2130903387, 2130903593, 2130903785, 2130903830, 2130903928, 2130904116, 2130904118};
    public static final int[] ATTRS_7F0300FF_5 = {2130903295, 2130903862, 2130903863, 2130903864, 2130903865};
    /**
     * Begins with 16842752, which is exactly 0x01010000.
     */
    public static final int[] ATTRS_01010000_5 = {16842752, 16842970, 2130903816, 2130903819, 2130904053};
    public static final int[] ATTRS_010100D4_3 = {16842964, 2130903113, 2130903114};
    public static final int[] ATTRS_010100C4_1 = {16842948};
    /**
     * A fourth array starting with 16842960, along with the two two-entry TO arrays and
     * ATTRS_010100D0_11. Its length of 3 is what sets its name apart, and its other entries are
     * 16842994 and 16842995.
     */
    public static final int[] ATTRS_010100D0_3 = {16842960, 16842994, 16842995};
}
