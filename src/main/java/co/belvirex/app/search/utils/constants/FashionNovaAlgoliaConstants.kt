/*
 * Holds fixed lookup tables for size, color and price values, each built once, on first read,
 * through Kotlin's lazy delegate, which by default synchronizes that first build across threads.
 * Three lists set out raw values in a fixed sequence. colorsMap turns a prefixed color family key
 * into its bare name. The two size maps convert between raw size names and grouped size labels,
 * one in each direction. listOf and mapOf return read-only collections, so callers cannot change
 * any table after it is built.
 */
package co.belvirex.app.search.utils.constants

object FashionNovaAlgoliaConstants {

    /**
     * Raw size values in one fixed sequence: letter sizes, then numeric sizes, then plus sizes,
     * waist sizes, bra sizes, single letters, girls sizes, and finally the larger bra sizes. A
     * value's position in that sequence is its index in this list.
     */
    val sizesOrder: List<String> by lazy {
        listOf(
            "XS", "XS Short", "XS/S", "S", "S Short", "S/M",
            "M", "M Short", "M/L", "L", "L Short", "L/XL",
            "XL", "XL Short",
            "XXL", "XXXL", "XXXXL",

            "00", "0", "1", "3", "4", "5", "5.5",
            "6", "6.5", "7", "7.5", "8", "8.5", "9", "9.5", "10",
            "11", "12", "13", "15",

            "XL/1X", "1X", "1X Short", "1X/2X", "2X", "2X Short",
            "2X/3X", "3X", "3X Short", "3X/4X", "4X",
            "14", "14 Plus", "16", "16 Plus", "17", "18", "18 Plus",
            "19", "20", "20 Plus", "21", "22", "22 Plus",
            "24 Plus", "Plus",

            "24", "25", "26", "27", "28", "29", "30",
            "31", "32", "33", "34", "36", "38", "40", "42", "44",

            "32B", "34A", "34B", "34C", "34D",
            "36B", "36C", "36D", "38B", "38C", "38D",
            "40C", "40D", "44C",

            "A", "B", "C", "D", "OS",

            "2 Girls", "3 Girls", "4 Girls", "5 Girls", "6 Girls",
            "15 Short",

            "42D", "44D", "DD", "36DD", "38DD", "40DD", "E", "F", "38F",
        )
    }

    /**
     * Color family keys in a fixed sequence; every entry also appears as a key in colorsMap, so
     * its bare name can be found there.
     */
    val colorsOrder: List<String> by lazy {
        listOf(
            "ColorFam-Black",
            "ColorFam-Blue",
            "ColorFam-White",
            "ColorFam-Pink",
            "ColorFam-Brown",
            "ColorFam-Red",
            "ColorFam-Yellow",
            "ColorFam-Green",
            "ColorFam-Gray",
            "ColorFam-Purple",
            "ColorFam-Orange",
            "ColorFam-Gold",
            "ColorFam-Silver",
            "ColorFam-Nude",
        )
    }

    /**
     * Price bands, each written as lower and upper bound joined by a colon; for example, "25:50"
     * has 25 as its lower bound and 50 as its upper bound.
     */
    val pricesOrder: List<String> by lazy {
        listOf(
            "0:10",
            "10:25",
            "25:50",
            "50:75",
            "75:100",
            "100:150",
            "150:200",

            "250:300",
            "300:400",
            "400:500",
            "500:600",
        )
    }

    /**
     * Maps each color family key to the text after the "ColorFam-" prefix, so "ColorFam-Gray"
     * gives "Gray".
     */
    val colorsMap: Map<String, String> by lazy {
        mapOf(
            "ColorFam-Black" to "Black",
            "ColorFam-Blue" to "Blue",
            "ColorFam-White" to "White",
            "ColorFam-Pink" to "Pink",
            "ColorFam-Brown" to "Brown",
            "ColorFam-Red" to "Red",
            "ColorFam-Yellow" to "Yellow",
            "ColorFam-Green" to "Green",
            "ColorFam-Gray" to "Gray",
            "ColorFam-Purple" to "Purple",
            "ColorFam-Orange" to "Orange",
            "ColorFam-Gold" to "Gold",
            "ColorFam-Silver" to "Silver",
            "ColorFam-Nude" to "Nude",
        )
    }

    /**
     * Folds a raw size name into its group label: "S Short" and "XS/S" both give "S", and "17"
     * gives "PLUS 18". Names with no entry, such as "XS" or "32", make a lookup return null.
     */
    val nameToSizeMap by lazy {
        mapOf(
            // XS
            "XS Short" to "XS",

            // S
            "XS/S" to "S",
            "S Short" to "S",

            // M
            "S/M" to "M",
            "M Short" to "M",

            // L
            "M/L" to "L",
            "L Short" to "L",

            // XL
            "L/XL" to "XL",
            "XL Short" to "XL",

            // XXXL
            "XXXXL" to "XXXL",

            // 00
            "00" to "0",

            // xl slash group
            "XL/1X" to "PLUS 1X",
            "1X" to "PLUS 1X",
            "1X Short" to "PLUS 1X",
            "1X/2X" to "PLUS 2X",
            "2X" to "PLUS 2X",
            "2X Short" to "PLUS 2X",
            "2X/3X" to "PLUS 3X",
            "3X" to "PLUS 3X",
            "3X Short" to "PLUS 3X",
            "3X/4X" to "PLUS 4X",
            "4X" to "PLUS 4X",

            "14" to "PLUS 14",
            "14 Plus" to "PLUS 14",

            "16" to "PLUS 16",
            "16 Plus" to "PLUS 16",

            "17" to "PLUS 18",
            "18" to "PLUS 18",
            "18 Plus" to "PLUS 18",

            "19" to "PLUS 20",
            "20" to "PLUS 20",
            "20 Plus" to "PLUS 20",

            "21" to "PLUS 22",
            "22" to "PLUS 22",
            "22 Plus" to "PLUS 22",

            "24 Plus" to "PLUS 24",

            // girls
            "2 Girls" to "GIRLS 2",
            "3 Girls" to "GIRLS 3",
            "4 Girls" to "GIRLS 4",
            "5 Girls" to "GIRLS 5",
            "6 Girls" to "GIRLS 6",
        )
    }

    /**
     * Expands a group label back into the raw names it covers; for example, "PLUS 2X" gives "2X",
     * "2X Short" and "2X/3X". A raw name can sit in more than one list: "33" is listed under both
     * "32" and "34", and "14" under both "PLUS 4X" and "PLUS 14". This map alone therefore cannot
     * pick a single group for such a name.
     */
    val sizeToNameMap by lazy {
        mapOf(
            // XS
            "XS" to listOf("XS", "XS Short"),

            // S
            "S" to listOf("S", "XS/S", "S Short"),

            // M
            "M" to listOf("M", "S/M", "M Short"),

            // L
            "L" to listOf("L", "M/L", "L Short"),

            // XL
            "XL" to listOf("XL", "L/XL", "XL Short"),

            // XXXL
            "XXXL" to listOf("XXXL", "XXXXL"),

            // 00
            "00" to listOf("00", "0"),

            // plus 1x
            "PLUS 1X" to listOf("1X", "1X Short", "1X/2X"),
            "PLUS 2X" to listOf("2X", "2X Short", "2X/3X"),
            "PLUS 3X" to listOf("3X", "3X Short", "3X/4X"),
            "PLUS 4X" to listOf("4X", "14"),

            // plus 14
            "PLUS 14" to listOf("14", "14 Plus"),

            // plus 16
            "PLUS 16" to listOf("16", "16 Plus"),

            // plus 18
            "PLUS 18" to listOf("17", "18", "18 Plus"),

            // plus 20
            "PLUS 20" to listOf("19", "20", "20 Plus"),

            // plus 22
            "PLUS 22" to listOf("21", "22", "22 Plus"),

            // plus 24
            "PLUS 24" to listOf("24 Plus"),

            // 32
            "32" to listOf("32", "33"),

            // 34
            "34" to listOf("33", "34"),

            // girls sizes
            "GIRLS 2" to listOf("2 Girls"),
            "GIRLS 3" to listOf("3 Girls"),
            "GIRLS 4" to listOf("4 Girls"),
            "GIRLS 5" to listOf("5 Girls"),
            "GIRLS 6" to listOf("6 Girls"),
        )
    }
}
