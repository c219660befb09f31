/*
 * Holds fixed integer tables: int[] arrays named ATTRS_n and int constants named ATTRS_n_INDEX_k.
 * Each constant gives a position in the array with the same n. A reader looks up one entry with
 * ATTRS_n[ATTRS_n_INDEX_k]; for example ATTRS_24[ATTRS_24_INDEX_3] is ATTRS_24[3], which is
 * 2130968676. Nothing here changes after class initialization, and no call order is needed. The
 * JVM builds every array in the class initializer the first time the class is used. The class is
 * abstract and has only static members, so all access goes through the class name.
 */
package app.resources;

/**
 * Styled-attribute id sets ({@code ATTRS_n}) and the positions of single attributes
 * inside them ({@code ATTRS_n_INDEX_k} is position k in {@code ATTRS_n}).
 */
public abstract class ResourceIds {
    /**
     * Worked example: ATTRS_24 lists 16843039, 16843040, 16843840, 2130968676, and so on. Java
     * arrays count from 0, so position 3 is the fourth value, 2130968676. ATTRS_118 begins with
     * the same five values, so ATTRS_118_INDEX_3 selects the same number there. That match comes
     * only from how the two arrays happen to be listed. Editing either array can break it.
     */
    public static final int ATTRS_24_INDEX_3 = 3;
    /**
     * ATTRS_30 holds 42 values at positions 0 to 41, and position 26 holds 2130968832. Every
     * constant here is a compile-time constant built from a literal. Java copies its value into
     * each class that reads it. If you change a value, recompile those classes, or they keep the
     * old number.
     */
    public static final int ATTRS_30_INDEX_26 = 26;
    /**
     * ATTRS_87[0] is 16842804. ATTRS_86 holds the same values at positions 1 and 2 but a different
     * value at position 0. An ATTRS_87 position therefore gives a different result when used on
     * ATTRS_86.
     */
    public static final int ATTRS_87_INDEX_0 = 0;
    /**
     * ATTRS_102 has 36 entries, and position 9 holds 2130969194. The constant is a plain int, so
     * the compiler cannot check which array it is used with. Keeping the ATTRS_102 prefix on both
     * sides of the lookup is the only thing that pairs them correctly.
     */
    public static final int ATTRS_102_INDEX_9 = 9;
    /**
     * This has the same value, 9, as ATTRS_102_INDEX_9, but it belongs to ATTRS_116. ATTRS_116 has
     * ten entries, so 9 is its last position and selects 2130968956. Swapping the two constants
     * compiles without complaint and returns a value from the wrong table.
     */
    public static final int ATTRS_116_INDEX_9 = 9;
    /**
     * ATTRS_130 starts at 2130969804 and rises by one up to position 21, so position 21 holds
     * 2130969825. The next entry, position 22, is 2130969827, not 2130969826. A position can
     * therefore not be found by subtracting the first value from a target value. Look the entry up
     * in the listing instead.
     */
    public static final int ATTRS_130_INDEX_21 = 21;
    /**
     * In ATTRS_133, positions 26 to 33 hold 2130969053 to 2130969060, so position 29 selects
     * 2130969056.
     */
    public static final int ATTRS_133_INDEX_29 = 29;
    /**
     * The constants are not grouped by array. Declarations for ATTRS_24, ATTRS_30, ATTRS_87 and
     * others alternate line by line. Each value is a literal, so declaration order has no effect,
     * and new constants can go anywhere in the class. To see every position named for one array,
     * search for its ATTRS_n_INDEX_ prefix.
     */
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_27 = 27;
    /**
     * ATTRS_36 holds two values. This constant and ATTRS_36_INDEX_1 name both of them: 2130969306
     * at position 0 and 2130969307 at position 1.
     */
    public static final int ATTRS_36_INDEX_0 = 0;
    /**
     * ATTRS_76 has four entries: 16842766, 2130968782, 2130969689 and 2130969728. The constants
     * ATTRS_76_INDEX_0 through ATTRS_76_INDEX_3 each name one of them, in that order.
     */
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_10 = 10;
    /**
     * This constant shows the step described for ATTRS_130_INDEX_21. Position 22 of ATTRS_130
     * holds 2130969827, because that array skips 2130969826.
     */
    public static final int ATTRS_130_INDEX_22 = 22;
    public static final int ATTRS_133_INDEX_30 = 30;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_28 = 28;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_87_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_11 = 11;
    public static final int ATTRS_130_INDEX_23 = 23;
    public static final int ATTRS_133_INDEX_31 = 31;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_29 = 29;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_12 = 12;
    /**
     * ATTRS_118 has eight entries. Position 2 holds 16843840, which is also position 2 of ATTRS_24
     * because the two arrays share their first five values.
     */
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_24 = 24;
    public static final int ATTRS_133_INDEX_32 = 32;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_30 = 30;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_102_INDEX_13 = 13;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_25 = 25;
    public static final int ATTRS_133_INDEX_33 = 33;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_31 = 31;
    /**
     * ATTRS_89 has exactly five entries, and ATTRS_89_INDEX_0 through ATTRS_89_INDEX_4 name them
     * in order. Position 0 holds 2130969396 and position 4 holds 2130969939.
     */
    public static final int ATTRS_89_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_14 = 14;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_26 = 26;
    public static final int ATTRS_133_INDEX_34 = 34;
    /**
     * ATTRS_20 has 27 entries. Position 0 holds 2130968655, and the highest named position,
     * ATTRS_20_INDEX_26, selects the last entry, 2130970013. Any value from 0 to 26 is in range
     * for this array. A value of 27 or more, used on ATTRS_20, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_32 = 32;
    /**
     * Position 1 of ATTRS_77 holds 2130968676. The same number sits at position 3 of ATTRS_24 and
     * ATTRS_118, and at position 1 of ATTRS_50. One value often has a different position in each
     * array that contains it.
     */
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_15 = 15;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_35 = 35;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_30_INDEX_33 = 33;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_16 = 16;
    public static final int ATTRS_118_INDEX_6 = 6;
    /**
     * ATTRS_131 has 16 entries. The first twelve are the values below 2130968576 in that array,
     * starting with 16842901 at position 0. This constant selects that first entry.
     */
    public static final int ATTRS_131_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_36 = 36;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_30_INDEX_34 = 34;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_3 = 3;
    public static final int ATTRS_102_INDEX_17 = 17;
    public static final int ATTRS_131_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_37 = 37;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_30_INDEX_35 = 35;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_89_INDEX_4 = 4;
    public static final int ATTRS_102_INDEX_18 = 18;
    public static final int ATTRS_131_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_38 = 38;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_30_INDEX_36 = 36;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_102_INDEX_19 = 19;
    public static final int ATTRS_131_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_39 = 39;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_30_INDEX_37 = 37;
    /**
     * ATTRS_77 position 7 holds 2130969633. Position 6 holds 2130969538, which is smaller.
     * ATTRS_77 is therefore not sorted, unlike ATTRS_24 and ATTRS_133. Do not assume a particular
     * order when adding entries to it.
     */
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_102_INDEX_20 = 20;
    /**
     * ATTRS_121 has ten entries, from 16843039 at position 0 to 2130969700 at position 9. This
     * constant picks the first of them.
     */
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_131_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_40 = 40;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_30_INDEX_39 = 39;
    /**
     * ATTRS_70 holds three values: 2130969238, 2130969242 and 2130969977. This constant and
     * ATTRS_70_INDEX_1 and ATTRS_70_INDEX_2 name each of them.
     */
    public static final int ATTRS_70_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_102_INDEX_21 = 21;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_131_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_41 = 41;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_30_INDEX_40 = 40;
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int ATTRS_102_INDEX_22 = 22;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_131_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_42 = 42;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_30_INDEX_41 = 41;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_10 = 10;
    public static final int ATTRS_102_INDEX_23 = 23;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_131_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_43 = 43;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_18 = 18;
    /**
     * ATTRS_48 has seven entries, and position 0 holds 2130968841. Position 1 holds 2130969044,
     * which is also the only value in ATTRS_47. That value appears in many other arrays as well,
     * each time at its own position.
     */
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_24 = 24;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_131_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_44 = 44;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_19 = 19;
    /**
     * ATTRS_48[2] is 2130969089. ATTRS_48_INDEX_3 names the next entry, 2130969090.
     */
    public static final int ATTRS_48_INDEX_2 = 2;
    /**
     * ATTRS_78 has ten entries. The first four are 16843191 to 16843194, the same values found at
     * positions 1 to 4 of ATTRS_75. ATTRS_78 starts them at position 0, so the position constants
     * of the two arrays differ by one for these values.
     */
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_25 = 25;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_131_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_45 = 45;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_20 = 20;
    /**
     * ATTRS_32 holds 2130969241, 2130969243 and 2130969244, and positions 0 to 2 are named for
     * them. Its second value is not 2130969242, even though that value appears in ATTRS_70.
     */
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_3 = 3;
    /**
     * ATTRS_72 holds five values, 2130968669 to 2130968672 followed by 2130968676.
     * ATTRS_72_INDEX_4 therefore selects 2130968676, not 2130968673.
     */
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_26 = 26;
    public static final int ATTRS_121_INDEX_6 = 6;
    public static final int ATTRS_131_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_46 = 46;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_21 = 21;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_48_INDEX_4 = 4;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_27 = 27;
    public static final int ATTRS_121_INDEX_7 = 7;
    public static final int ATTRS_131_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_47 = 47;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int ATTRS_32_INDEX_2 = 2;
    public static final int ATTRS_48_INDEX_5 = 5;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_102_INDEX_28 = 28;
    public static final int ATTRS_121_INDEX_8 = 8;
    public static final int ATTRS_131_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_48 = 48;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_48_INDEX_6 = 6;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_78_INDEX_4 = 4;
    /**
     * ATTRS_99 has five entries: 16843093, 16843097, 16843173, 2130969399 and 2130969692.
     * ATTRS_99_INDEX_0 to ATTRS_99_INDEX_4 name each one, in that order.
     */
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_31 = 31;
    public static final int ATTRS_121_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_49 = 49;
    public static final int ATTRS_20_INDEX_15 = 15;
    /**
     * ATTRS_33 has two entries, 2130968827 and 2130968830. This constant selects the first and
     * ATTRS_33_INDEX_1 the second.
     */
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_4 = 4;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_99_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_32 = 32;
    /**
     * ATTRS_132 has a single entry, so 0 is its only valid position. That position selects
     * 2130969891.
     */
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_50 = 50;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_33_INDEX_1 = 1;
    /**
     * ATTRS_49 holds 2130968701 and 2130968702. ATTRS_51 holds only 2130968701, so
     * ATTRS_49_INDEX_0 and ATTRS_51_INDEX_0 both equal 0 and select the same number, each from its
     * own array.
     */
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_99_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_33 = 33;
    public static final int ATTRS_133_INDEX_51 = 51;
    public static final int ATTRS_20_INDEX_17 = 17;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_99_INDEX_3 = 3;
    public static final int ATTRS_102_INDEX_34 = 34;
    /**
     * ATTRS_133 has 74 entries at positions 0 to 73, and position 0 holds 16842766. Its constants
     * reach ATTRS_133_INDEX_73, which selects the last entry, 2130969788.
     */
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_52 = 52;
    public static final int ATTRS_20_INDEX_18 = 18;
    /**
     * ATTRS_28 holds eleven consecutive values, 2130968763 to 2130968773. Only in this array does
     * position k equal the value minus 2130968763. ATTRS_30, ATTRS_116 and ATTRS_130 all skip
     * values, so the same arithmetic fails there.
     */
    public static final int ATTRS_28_INDEX_0 = 0;
    /**
     * ATTRS_34 has three entries. Its position 1 holds 2130969431, which is also the only entry of
     * ATTRS_108, named by ATTRS_108_INDEX_0.
     */
    public static final int ATTRS_34_INDEX_0 = 0;
    /**
     * ATTRS_74 has seven entries: 16843296, 16843916, then 2130969034 and 2130969721 to
     * 2130969724. Positions 0 to 6 are each named by an ATTRS_74_INDEX_ constant.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_8 = 8;
    public static final int ATTRS_99_INDEX_4 = 4;
    public static final int ATTRS_102_INDEX_35 = 35;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_53 = 53;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_34_INDEX_1 = 1;
    /**
     * ATTRS_50 has 17 entries, and position 0 holds 16842766. ATTRS_50_INDEX_16 selects the last
     * entry, 2130970007.
     */
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_54 = 54;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    /**
     * ATTRS_100 has 16 entries and starts with 2130968615 at position 0. ATTRS_100_INDEX_15
     * selects its last value, 2130969464.
     */
    public static final int ATTRS_100_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_55 = 55;
    public static final int ATTRS_20_INDEX_21 = 21;
    /**
     * Position 0 of ATTRS_30 holds 16842804, the same value found at position 0 of ATTRS_87 and
     * ATTRS_134.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_100_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_56 = 56;
    public static final int ATTRS_20_INDEX_22 = 22;
    public static final int ATTRS_30_INDEX_1 = 1;
    /**
     * ATTRS_35 has 24 entries from position 0, which holds 2130968842, to position 23, which holds
     * 2130969954.
     */
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    /**
     * ATTRS_80 has eleven entries. Position 0 holds 16843015 and position 10 holds 2130970009.
     */
    public static final int ATTRS_80_INDEX_0 = 0;
    public static final int ATTRS_100_INDEX_2 = 2;
    /**
     * ATTRS_128 has a single entry, 2130970009. The same value is ATTRS_80[10] and ATTRS_83[1], so
     * each of those arrays reaches it through a different position constant.
     */
    public static final int ATTRS_128_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_57 = 57;
    public static final int ATTRS_20_INDEX_23 = 23;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_80_INDEX_1 = 1;
    public static final int ATTRS_100_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_58 = 58;
    public static final int ATTRS_20_INDEX_24 = 24;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_2 = 2;
    public static final int ATTRS_50_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_80_INDEX_2 = 2;
    public static final int ATTRS_100_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_59 = 59;
    public static final int ATTRS_20_INDEX_25 = 25;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_3 = 3;
    public static final int ATTRS_50_INDEX_6 = 6;
    public static final int ATTRS_80_INDEX_3 = 3;
    public static final int ATTRS_100_INDEX_5 = 5;
    /**
     * ATTRS_108 holds only 2130969431, so position 0 is its only valid index.
     */
    public static final int ATTRS_108_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_60 = 60;
    public static final int ATTRS_20_INDEX_26 = 26;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_4 = 4;
    public static final int ATTRS_50_INDEX_7 = 7;
    /**
     * ATTRS_75 has 22 entries at positions 0 to 21. Position 0 holds 16842964, and
     * ATTRS_75_INDEX_21 selects 2130969953.
     */
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_80_INDEX_4 = 4;
    public static final int ATTRS_100_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_61 = 61;
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_5 = 5;
    public static final int ATTRS_50_INDEX_8 = 8;
    public static final int ATTRS_75_INDEX_1 = 1;
    /**
     * Position 6 of ATTRS_80 holds 2130968774.
     */
    public static final int ATTRS_80_INDEX_6 = 6;
    public static final int ATTRS_100_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_10 = 10;
    /**
     * Tracing ATTRS_133 shows that positions 62 and 63 hold 2130969692 and 2130969700. Positions
     * 64 to 70 then hold 2130969753 to 2130969759, so position 64 selects 2130969753.
     */
    public static final int ATTRS_133_INDEX_64 = 64;
    /**
     * ATTRS_21 has ten entries. Position 1 holds 2130969200 and position 9 holds 2130969978.
     */
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_35_INDEX_6 = 6;
    public static final int ATTRS_50_INDEX_9 = 9;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_80_INDEX_7 = 7;
    public static final int ATTRS_100_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_65 = 65;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_35_INDEX_7 = 7;
    public static final int ATTRS_50_INDEX_10 = 10;
    public static final int ATTRS_75_INDEX_3 = 3;
    public static final int ATTRS_80_INDEX_8 = 8;
    public static final int ATTRS_100_INDEX_9 = 9;
    /**
     * ATTRS_111 has twelve entries, and position 0 holds 16842948. ATTRS_142 consists of that
     * single value.
     */
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_66 = 66;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_35_INDEX_8 = 8;
    public static final int ATTRS_50_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_4 = 4;
    public static final int ATTRS_80_INDEX_9 = 9;
    public static final int ATTRS_100_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_67 = 67;
    /**
     * ATTRS_11 has nine entries. Position 0 holds 16842964 and position 8 holds 2130969771.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_35_INDEX_9 = 9;
    public static final int ATTRS_50_INDEX_12 = 12;
    public static final int ATTRS_75_INDEX_5 = 5;
    public static final int ATTRS_80_INDEX_10 = 10;
    public static final int ATTRS_100_INDEX_11 = 11;
    /**
     * ATTRS_112 holds only 2130969249.
     */
    public static final int ATTRS_112_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_68 = 68;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_10 = 10;
    public static final int ATTRS_50_INDEX_15 = 15;
    public static final int ATTRS_75_INDEX_6 = 6;
    public static final int ATTRS_100_INDEX_12 = 12;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_69 = 69;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_13 = 13;
    public static final int ATTRS_35_INDEX_11 = 11;
    public static final int ATTRS_50_INDEX_16 = 16;
    public static final int ATTRS_75_INDEX_7 = 7;
    public static final int ATTRS_100_INDEX_13 = 13;
    /**
     * ATTRS_113 holds only 2130968708, which also appears in ATTRS_24 at position 9.
     */
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_70 = 70;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_35_INDEX_12 = 12;
    public static final int ATTRS_75_INDEX_8 = 8;
    public static final int ATTRS_100_INDEX_14 = 14;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_71 = 71;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_35_INDEX_13 = 13;
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_9 = 9;
    /**
     * ATTRS_83 holds 2130968752 and 2130970009, named by positions 0 and 1.
     */
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_100_INDEX_15 = 15;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_72 = 72;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_16 = 16;
    public static final int ATTRS_35_INDEX_14 = 14;
    public static final int ATTRS_75_INDEX_10 = 10;
    public static final int ATTRS_83_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_73 = 73;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_35_INDEX_15 = 15;
    public static final int ATTRS_75_INDEX_11 = 11;
    /**
     * ATTRS_116 has ten entries, starting at 2130968946 and skipping 2130968951. Because of that
     * skip, position 5 holds 2130968952.
     */
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_20 = 20;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_35_INDEX_16 = 16;
    public static final int ATTRS_75_INDEX_12 = 12;
    /**
     * ATTRS_84 holds only 2130969692 and 2130969700. That pair also sits at positions 62 and 63 of
     * ATTRS_133, 37 and 38 of ATTRS_30, and 21 and 22 of ATTRS_24.
     */
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_21 = 21;
    /**
     * ATTRS_134 holds 16842804, 2130969061 and 2130969062. This constant and ATTRS_134_INDEX_1 and
     * ATTRS_134_INDEX_2 name them in order.
     */
    public static final int ATTRS_134_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_8 = 8;
    /**
     * ATTRS_23 has five entries, and position 0 holds 16843072.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_19 = 19;
    public static final int ATTRS_35_INDEX_17 = 17;
    public static final int ATTRS_75_INDEX_13 = 13;
    public static final int ATTRS_84_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_2 = 2;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_22 = 22;
    public static final int ATTRS_134_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_20 = 20;
    public static final int ATTRS_35_INDEX_18 = 18;
    /**
     * ATTRS_55 holds 16843017, 16843264 and 2130969167 at positions 0 to 2.
     */
    public static final int ATTRS_55_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_14 = 14;
    public static final int ATTRS_102_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_23 = 23;
    public static final int ATTRS_134_INDEX_2 = 2;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_21 = 21;
    public static final int ATTRS_35_INDEX_19 = 19;
    public static final int ATTRS_55_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_15 = 15;
    public static final int ATTRS_102_INDEX_4 = 4;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_24 = 24;
    /**
     * ATTRS_13 holds three consecutive values, 2130969368 to 2130969370, named by positions 0 to
     * 2.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_22 = 22;
    public static final int ATTRS_35_INDEX_20 = 20;
    public static final int ATTRS_55_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_16 = 16;
    /**
     * ATTRS_86 position 0 holds 16843958, the one value in which it differs from ATTRS_87.
     */
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_5 = 5;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_25 = 25;
    public static final int ATTRS_13_INDEX_1 = 1;
    /**
     * Positions 0 to 2 of ATTRS_24 hold 16843039, 16843040 and 16843840. ATTRS_24 is listed in
     * ascending order throughout, so an entry inserted in the middle moves every later entry up by
     * one. Each ATTRS_24_INDEX_ constant at or after that point then has to grow by one as well.
     */
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_23 = 23;
    public static final int ATTRS_35_INDEX_21 = 21;
    public static final int ATTRS_75_INDEX_19 = 19;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_6 = 6;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_26 = 26;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_24 = 24;
    public static final int ATTRS_35_INDEX_22 = 22;
    public static final int ATTRS_75_INDEX_20 = 20;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_7 = 7;
    public static final int ATTRS_116_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_27 = 27;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_25 = 25;
    public static final int ATTRS_35_INDEX_23 = 23;
    public static final int ATTRS_75_INDEX_21 = 21;
    public static final int ATTRS_102_INDEX_8 = 8;
    public static final int ATTRS_116_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_20 = 20;
    /**
     * ATTRS_133 position 28 holds 2130969055. This is the last index constant declared; the array
     * fields follow.
     */
    public static final int ATTRS_133_INDEX_28 = 28;
    /**
     * Each array below is its own object, created once when the class is initialized. The final
     * modifier fixes only the reference: ATTRS_1[0] = x compiles, and every reader of the class
     * would then see x. Array fields are not compile-time constants, so readers always get the
     * current contents. ATTRS_1 holds 29 values in ascending order.
     */
    public static final int[] ATTRS_1 = new int[]{2130968666, 2130968674, 2130968675, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968976, 2130969009, 2130969010, 2130969044, 2130969195, 2130969203, 2130969209, 2130969210, 2130969214, 2130969239, 2130969267, 2130969395, 2130969532, 2130969599, 2130969622, 2130969623, 2130969781, 2130969785, 2130969938, 2130969952};
    public static final int[] ATTRS_2 = new int[]{16842931};
    public static final int[] ATTRS_3 = new int[]{16843071};
    /**
     * ATTRS_4 has length 0. Any index used on it, including 0, throws
     * ArrayIndexOutOfBoundsException, and loops over it run zero times.
     */
    public static final int[] ATTRS_4 = new int[0];
    public static final int[] ATTRS_5 = new int[]{2130968666, 2130968674, 2130968838, 2130969195, 2130969785, 2130969952};
    public static final int[] ATTRS_6 = new int[]{2130969078, 2130969246};
    public static final int[] ATTRS_7 = new int[]{16842994, 2130968745, 2130968748, 2130969383, 2130969384, 2130969527, 2130969716, 2130969725};
    public static final int[] ATTRS_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = new int[]{16842960, 16843161};
    public static final int[] ATTRS_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_11 = new int[]{16842964, 16843919, 16844096, 2130969044, 2130969079, 2130969372, 2130969373, 2130969374, 2130969771};
    public static final int[] ATTRS_12 = new int[]{2130969762, 2130969763, 2130969767, 2130969768};
    public static final int[] ATTRS_13 = new int[]{2130969368, 2130969369, 2130969370};
    /**
     * ATTRS_14 is also empty. It is a separate object from ATTRS_4, so ATTRS_4 == ATTRS_14 is
     * false, while java.util.Arrays.equals reports them equal.
     */
    public static final int[] ATTRS_14 = new int[0];
    public static final int[] ATTRS_15 = new int[]{16843033, 2130969749, 2130969935, 2130969936};
    public static final int[] ATTRS_16 = new int[]{16843074, 2130969929, 2130969930, 2130969931};
    public static final int[] ATTRS_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_18 = new int[]{16842804, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130969022, 2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969048, 2130969116, 2130969152, 2130969161, 2130969296, 2130969376, 2130969839, 2130969896};
    /**
     * ATTRS_19 is the longest table here. Its first two entries are below 2130968576, and all the
     * rest are above that value.
     */
    public static final int[] ATTRS_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968624, 2130968625, 2130968626, 2130968627, 2130968657, 2130968717, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968750, 2130968751, 2130968780, 2130968793, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857, 2130968858, 2130968885, 2130968887, 2130968909, 2130968943, 2130969000, 2130969005, 2130969006, 2130969012, 2130969017, 2130969035, 2130969036, 2130969040, 2130969041, 2130969043, 2130969209, 2130969230, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969566, 2130969567, 2130969568, 2130969598, 2130969600, 2130969631, 2130969634, 2130969635, 2130969636, 2130969680, 2130969685, 2130969687, 2130969688, 2130969737, 2130969738, 2130969800, 2130969862, 2130969864, 2130969865, 2130969866, 2130969868, 2130969869, 2130969870, 2130969871, 2130969882, 2130969883, 2130969955, 2130969956, 2130969958, 2130969959, 2130970015, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039};
    public static final int[] ATTRS_20 = new int[]{2130968655, 2130968667, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969211, 2130969212, 2130969295, 2130969454, 2130969459, 2130969540, 2130969542, 2130970012, 2130970013};
    public static final int[] ATTRS_21 = new int[]{16843065, 2130969200, 2130969240, 2130969245, 2130969471, 2130969707, 2130969709, 2130969968, 2130969971, 2130969978};
    public static final int[] ATTRS_22 = new int[]{2130968622, 2130968676, 2130969044, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969204, 2130969465, 2130969531, 2130969558, 2130969560, 2130969561, 2130969646};
    public static final int[] ATTRS_23 = new int[]{16843072, 2130968918, 2130969260, 2130969692, 2130969700};
    /**
     * ATTRS_24 has 24 entries in ascending order. Its positions 3 and 23 hold 2130968676 and
     * 2130969706.
     */
    public static final int[] ATTRS_24 = new int[]{16843039, 16843040, 16843840, 2130968676, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969172, 2130969400, 2130969401, 2130969402, 2130969558, 2130969560, 2130969561, 2130969565, 2130969692, 2130969700, 2130969706};
    public static final int[] ATTRS_25 = new int[]{2130968632};
    public static final int[] ATTRS_26 = new int[]{2130969630, 2130969704};
    public static final int[] ATTRS_27 = new int[]{16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968934, 2130968935, 2130968937, 2130968938, 2130968940};
    public static final int[] ATTRS_28 = new int[]{2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773};
    public static final int[] ATTRS_29 = new int[]{16843016, 2130968777, 2130968778, 2130968779};
    /**
     * ATTRS_30 has 42 entries. It begins with seven values below 2130968576, and its position 41
     * holds 2130969901.
     */
    public static final int[] ATTRS_30 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968784, 2130968785, 2130968789, 2130968790, 2130968794, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968809, 2130968810, 2130968811, 2130968813, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130969063, 2130969201, 2130969215, 2130969220, 2130969651, 2130969692, 2130969700, 2130969712, 2130969886, 2130969901};
    public static final int[] ATTRS_31 = new int[]{2130968783, 2130968805, 2130968806, 2130968807, 2130969689, 2130969726, 2130969728};
    public static final int[] ATTRS_32 = new int[]{2130969241, 2130969243, 2130969244};
    public static final int[] ATTRS_33 = new int[]{2130968827, 2130968830};
    public static final int[] ATTRS_34 = new int[]{2130968828, 2130969431, 2130969690};
    public static final int[] ATTRS_35 = new int[]{2130968842, 2130968843, 2130968844, 2130968941, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969096, 2130969165, 2130969458, 2130969674, 2130969676, 2130969772, 2130969938, 2130969940, 2130969941, 2130969948, 2130969951, 2130969954};
    public static final int[] ATTRS_36 = new int[]{2130969306, 2130969307};
    public static final int[] ATTRS_37 = new int[]{16843173, 16843551, 16844359, 2130968633, 2130969291};
    public static final int[] ATTRS_38 = new int[]{16843015, 2130968742, 2130968752, 2130968753};
    public static final int[] ATTRS_39 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968643, 2130968698, 2130968699, 2130968700, 2130968775, 2130968923, 2130968924, 2130969021, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969189, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969366, 2130969371, 2130969521, 2130969522, 2130969574, 2130969582, 2130969591, 2130969625, 2130969626, 2130969627, 2130969981, 2130969983, 2130969985, 2130970020};
    public static final int[] ATTRS_40 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968698, 2130968699, 2130968700, 2130968775, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968920, 2130968923, 2130968924, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969189, 2130969300, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969366, 2130969367, 2130969371};
    public static final int[] ATTRS_41 = new int[]{2130968926, 2130969589};
    public static final int[] ATTRS_42 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968643, 2130968698, 2130968699, 2130968700, 2130968775, 2130968919, 2130968923, 2130968924, 2130968996, 2130969021, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969189, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969366, 2130969371, 2130969521, 2130969522, 2130969574, 2130969582, 2130969591, 2130969627, 2130969760, 2130969983, 2130969985};
    public static final int[] ATTRS_43 = new int[]{2130969290, 2130969770};
    public static final int[] ATTRS_44 = new int[]{16842931, 2130969303, 2130969304, 2130969305, 2130969354, 2130969364, 2130969365};
    public static final int[] ATTRS_45 = new int[]{2130968654, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968975, 2130968977, 2130968978, 2130968979, 2130969467};
    public static final int[] ATTRS_46 = new int[]{2130968650, 2130968651, 2130968697, 2130968850, 2130969026, 2130969171, 2130969736, 2130969910};
    public static final int[] ATTRS_47 = new int[]{2130969044};
    public static final int[] ATTRS_48 = new int[]{2130968841, 2130969044, 2130969089, 2130969090, 2130969201, 2130969712, 2130969718};
    public static final int[] ATTRS_49 = new int[]{2130968701, 2130968702};
    public static final int[] ATTRS_50 = new int[]{16842766, 2130968676, 2130968677, 2130968716, 2130969044, 2130969063, 2130969104, 2130969105, 2130969201, 2130969213, 2130969457, 2130969617, 2130969651, 2130969692, 2130969700, 2130969712, 2130970007};
    public static final int[] ATTRS_51 = new int[]{2130968701};
    public static final int[] ATTRS_52 = new int[]{2130969278, 2130969377};
    public static final int[] ATTRS_53 = new int[]{2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159};
    public static final int[] ATTRS_54 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969151, 2130969160, 2130969161, 2130969162, 2130969990};
    public static final int[] ATTRS_55 = new int[]{16843017, 16843264, 2130969167};
    /**
     * ATTRS_57 lists the same values as ATTRS_56 but leaves out 16842960. As a result, 16842961 is
     * at position 2 here but at position 1 in ATTRS_57.
     */
    public static final int[] ATTRS_56 = new int[]{16842755, 16842960, 16842961};
    public static final int[] ATTRS_57 = new int[]{16842755, 16842961};
    public static final int[] ATTRS_58 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_59 = new int[]{16843173, 16844052};
    public static final int[] ATTRS_60 = new int[]{2130968635, 2130968713, 2130968736, 2130968942, 2130968963, 2130969232, 2130969233, 2130969234, 2130969236, 2130969554, 2130969653, 2130969659, 2130969670, 2130970022};
    public static final int[] ATTRS_61 = new int[]{2130969400, 2130969401, 2130969402, 2130969558, 2130969560, 2130969561, 2130969563, 2130969565};
    public static final int[] ATTRS_62 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969169, 2130969521, 2130969523, 2130969981, 2130969983, 2130969985};
    /**
     * ATTRS_63 and ATTRS_65 share their first 16 entries. Their tails differ: ATTRS_63 ends with
     * 2130970024 to 2130970028, while ATTRS_65 ends with 2130970023 to 2130970027. A given tail
     * position therefore holds a different value in each.
     */
    public static final int[] ATTRS_63 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969169, 2130969521, 2130969523, 2130969983, 2130969985, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028};
    public static final int[] ATTRS_64 = new int[]{2130968967, 2130969021, 2130969169, 2130969288, 2130969523, 2130969574, 2130969576, 2130969577, 2130969578, 2130969579, 2130969729, 2130969983};
    public static final int[] ATTRS_65 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969169, 2130969521, 2130969523, 2130969983, 2130969985, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027};
    public static final int[] ATTRS_66 = new int[]{2130969169, 2130969523, 2130969524, 2130969525, 2130969543, 2130969545, 2130969546, 2130969987, 2130969988, 2130969989, 2130970017, 2130970018, 2130970019};
    public static final int[] ATTRS_67 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968698, 2130968699, 2130968700, 2130968775, 2130968923, 2130968924, 2130969189, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969366, 2130969371, 2130969455, 2130969461, 2130969470, 2130969474};
    public static final int[] ATTRS_68 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969010, 2130969015, 2130969463, 2130969710};
    public static final int[] ATTRS_69 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_70 = new int[]{2130969238, 2130969242, 2130969977};
    public static final int[] ATTRS_71 = new int[]{16843436, 16843437};
    public static final int[] ATTRS_72 = new int[]{2130968669, 2130968670, 2130968671, 2130968672, 2130968676};
    public static final int[] ATTRS_73 = new int[]{2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408};
    public static final int[] ATTRS_74 = new int[]{16843296, 16843916, 2130969034, 2130969721, 2130969722, 2130969723, 2130969724};
    public static final int[] ATTRS_75 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968676, 2130968677, 2130968951, 2130969044, 2130969214, 2130969216, 2130969217, 2130969218, 2130969221, 2130969222, 2130969651, 2130969692, 2130969700, 2130969773, 2130969774, 2130969953};
    public static final int[] ATTRS_76 = new int[]{16842766, 2130968782, 2130969689, 2130969728};
    public static final int[] ATTRS_77 = new int[]{16843277, 2130968676, 2130968982, 2130968983, 2130968984, 2130968985, 2130969538, 2130969633, 2130970040, 2130970041, 2130970042};
    public static final int[] ATTRS_78 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969258, 2130969271, 2130969272, 2130969279, 2130969280, 2130969285};
    public static final int[] ATTRS_79 = new int[]{16843237, 2130968758, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969651, 2130969692, 2130969700, 2130969764, 2130969773, 2130969774};
    public static final int[] ATTRS_80 = new int[]{16843015, 2130968742, 2130968744, 2130968746, 2130968747, 2130968752, 2130968774, 2130968791, 2130969067, 2130969074, 2130970009};
    public static final int[] ATTRS_81 = new int[]{2130969765, 2130969766};
    public static final int[] ATTRS_82 = new int[]{2130969011, 2130969013, 2130969014, 2130969016, 2130969297};
    public static final int[] ATTRS_83 = new int[]{2130968752, 2130970009};
    public static final int[] ATTRS_84 = new int[]{2130969692, 2130969700};
    public static final int[] ATTRS_85 = new int[]{2130969914, 2130969915, 2130969916, 2130969917, 2130969972, 2130969973, 2130969974};
    public static final int[] ATTRS_86 = new int[]{16843958, 16844159, 2130969376};
    public static final int[] ATTRS_87 = new int[]{16842804, 16844159, 2130969376};
    public static final int[] ATTRS_88 = new int[]{2130968676, 2130968829, 2130969289};
    public static final int[] ATTRS_89 = new int[]{2130969396, 2130969398, 2130969531, 2130969782, 2130969939};
    public static final int[] ATTRS_90 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_91 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634, 2130968927, 2130969221, 2130969222, 2130969541, 2130969708, 2130969961};
    public static final int[] ATTRS_92 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969615, 2130969775};
    public static final int[] ATTRS_93 = new int[]{2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480};
    public static final int[] ATTRS_94 = new int[]{2130968637, 2130968643, 2130969021, 2130969520, 2130969522, 2130969574, 2130969625, 2130969626, 2130969627, 2130969983};
    public static final int[] ATTRS_95 = new int[]{2130969544, 2130969547};
    public static final int[] ATTRS_96 = new int[]{2130968647, 2130968964, 2130969300, 2130969481, 2130969521, 2130969713};
    public static final int[] ATTRS_97 = new int[]{2130968986, 2130969301};
    public static final int[] ATTRS_98 = new int[]{2130969835, 2130969836, 2130969837};
    public static final int[] ATTRS_99 = new int[]{16843093, 16843097, 16843173, 2130969399, 2130969692};
    public static final int[] ATTRS_100 = new int[]{2130968615, 2130968676, 2130969044, 2130969256, 2130969257, 2130969263, 2130969264, 2130969268, 2130969269, 2130969270, 2130969282, 2130969283, 2130969284, 2130969285, 2130969294, 2130969464};
    public static final int[] ATTRS_101 = new int[]{2130969194, 2130969266, 2130969466, 2130969558, 2130969563, 2130969565, 2130969692, 2130969700};
    /**
     * ATTRS_102 has 36 entries. Position 9 holds 2130969194 and position 35 holds 2130969962.
     */
    public static final int[] ATTRS_102 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968719, 2130969013, 2130969014, 2130969032, 2130969044, 2130969194, 2130969257, 2130969259, 2130969262, 2130969263, 2130969264, 2130969265, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969281, 2130969283, 2130969285, 2130969286, 2130969464, 2130969692, 2130969700, 2130969776, 2130969777, 2130969778, 2130969779, 2130969962};
    public static final int[] ATTRS_103 = new int[]{2130968825, 2130969833};
    public static final int[] ATTRS_104 = new int[]{2130968656, 2130969018, 2130969019, 2130969020, 2130969375, 2130969451, 2130969460, 2130969526, 2130969536, 2130969549, 2130969652, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969964, 2130969965, 2130969966};
    public static final int[] ATTRS_105 = new int[]{16843126, 16843465, 2130969553};
    public static final int[] ATTRS_106 = new int[]{2130969761};
    public static final int[] ATTRS_107 = new int[]{16842972, 16843551, 2130969342, 2130969521, 2130970020};
    public static final int[] ATTRS_108 = new int[]{2130969431};
    public static final int[] ATTRS_109 = new int[]{2130969472, 2130970011};
    public static final int[] ATTRS_110 = new int[]{2130969557, 2130969564};
    public static final int[] ATTRS_111 = new int[]{16842948, 16842987, 16842993, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969302, 2130969650, 2130969735, 2130969750};
    public static final int[] ATTRS_112 = new int[]{2130969249};
    public static final int[] ATTRS_113 = new int[]{2130968708};
    public static final int[] ATTRS_114 = new int[]{16842804, 16843087, 16843088, 2130968676, 2130968987, 2130968990, 2130969044, 2130969166, 2130969202, 2130969531, 2130969773, 2130969774, 2130969937};
    public static final int[] ATTRS_115 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968658, 2130968665, 2130968676, 2130968831, 2130968917, 2130968989, 2130969173, 2130969194, 2130969202, 2130969223, 2130969299, 2130969628, 2130969629, 2130969677, 2130969678, 2130969679, 2130969780, 2130969789, 2130970008, 2130970021};
    public static final int[] ATTRS_116 = new int[]{2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956};
    public static final int[] ATTRS_117 = new int[]{2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130969692, 2130969700, 2130969773, 2130969774};
    public static final int[] ATTRS_118 = new int[]{16843039, 16843040, 16843840, 2130968676, 2130968703, 2130968945, 2130969692, 2130969700};
    public static final int[] ATTRS_119 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969190, 2130969191, 2130969292, 2130969293, 2130969473, 2130969911, 2130969912, 2130969913, 2130969918, 2130969919, 2130969920, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969932, 2130969933, 2130969934, 2130969968, 2130969969, 2130969970, 2130969975, 2130969976, 2130969977};
    public static final int[] ATTRS_120 = new int[]{2130969731, 2130969732, 2130969733};
    public static final int[] ATTRS_121 = new int[]{16843039, 2130968613, 2130968645, 2130968673, 2130968676, 2130968677, 2130969044, 2130969452, 2130969692, 2130969700};
    public static final int[] ATTRS_122 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969599};
    public static final int[] ATTRS_123 = new int[]{16842960, 2130968925};
    /**
     * ATTRS_124 has the same six values as ATTRS_8, but it is a different object. Writing to an
     * element of one leaves the other unchanged.
     */
    public static final int[] ATTRS_124 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_125 = new int[]{16843161};
    public static final int[] ATTRS_126 = new int[]{2130968991};
    public static final int[] ATTRS_127 = new int[]{16843044, 16843045, 16843074, 2130969715, 2130969743, 2130969796, 2130969797, 2130969801, 2130969921, 2130969922, 2130969923, 2130969967, 2130969979, 2130969980};
    public static final int[] ATTRS_128 = new int[]{2130970009};
    public static final int[] ATTRS_129 = new int[]{16842754, 16842994, 16843087};
    /**
     * ATTRS_130 has 27 entries and ends at position 26 with 2130969832.
     */
    public static final int[] ATTRS_130 = new int[]{2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969827, 2130969828, 2130969830, 2130969831, 2130969832};
    public static final int[] ATTRS_131 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969152, 2130969161, 2130969839, 2130969896};
    public static final int[] ATTRS_132 = new int[]{2130969891};
    /**
     * ATTRS_133 is written in ascending order with 74 entries. Seven come before 2130968725 and
     * the last is 2130969788, so valid positions run from 0 to 73.
     */
    public static final int[] ATTRS_133 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968965, 2130968966, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969080, 2130969196, 2130969197, 2130969198, 2130969199, 2130969205, 2130969206, 2130969207, 2130969208, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969586, 2130969587, 2130969588, 2130969612, 2130969613, 2130969614, 2130969692, 2130969700, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969786, 2130969787, 2130969788};
    public static final int[] ATTRS_134 = new int[]{16842804, 2130969061, 2130969062};
    public static final int[] ATTRS_135 = new int[]{16842927, 16843072, 2130968743, 2130968839, 2130968840, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130969395, 2130969397, 2130969453, 2130969464, 2130969529, 2130969530, 2130969599, 2130969781, 2130969783, 2130969784, 2130969938, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969949, 2130969950};
    public static final int[] ATTRS_136 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968676, 2130969711};
    public static final int[] ATTRS_137 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969981};
    public static final int[] ATTRS_138 = new int[]{16842960, 2130968664, 2130968921, 2130968922, 2130969038, 2130969301, 2130969518, 2130969574, 2130969751, 2130969982, 2130969984};
    public static final int[] ATTRS_139 = new int[]{2130968925, 2130969642, 2130969643, 2130969644, 2130969645};
    public static final int[] ATTRS_140 = new int[]{16842752, 16842970, 2130969559, 2130969562, 2130969909};
    public static final int[] ATTRS_141 = new int[]{16842964, 2130968676, 2130968677};
    public static final int[] ATTRS_142 = new int[]{16842948};
    /**
     * ATTRS_143 is the last table and holds three values: 16842960, 16842994 and 16842995.
     */
    public static final int[] ATTRS_143 = new int[]{16842960, 16842994, 16842995};
}
