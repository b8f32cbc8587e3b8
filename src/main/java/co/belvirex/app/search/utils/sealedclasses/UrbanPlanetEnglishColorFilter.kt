/*
 * Lists the color tags that each broad color filter matches in the English store. The base class
 * finds these objects through sealedSubclasses. It turns each one into a Filter named after the
 * object's simple class name. When asked for a filter name, it returns that object's colors. A tag
 * may sit in several lists, so one item can match more than one filter.
 */
package co.belvirex.app.search.utils.sealedclasses

/**
 * Each nested object becomes one filter, and its object name is both the display name and the
 * identifier. getColorsFromFilterName compares that name without regard to case, so renaming an
 * object changes what the user sees and what lookups must pass.
 */
sealed class UrbanPlanetEnglishColorFilter: UrbanPlanetColorFilter() {
    object Black: UrbanPlanetEnglishColorFilter() {
        /**
         * Charcoal is listed here and under Gray, so a Charcoal item appears under both Black and
         * Gray.
         */
        override val colors = listOf(
            "Black",
            "Charcoal",
            "BlackwithWhite",
            "JetBlack",
            "SolidBlack",
            "PureBlack",
        )
    }

    object Blue: UrbanPlanetEnglishColorFilter() {
        /**
         * NeonBlue is also under Neon and Teal is also under Green, so those tags match two
         * filters each.
         */
        override val colors = listOf(
            "LightDenim",
            "NeonBlue",
            "RinseDenim",
            "LightDenimBlue",
            "DenimBlue",
            "Blue",
            "Navy",
            "DarkBlue",
            "RoyalBlue",
            "BabyBlue",
            "LightBlue",
            "Turquoise",
            "Aqua",
            "OceanBlue",
            "MediumBlue",
            "GreyBlue",
            "DeepBlue",
            "NavyBlue",
            "MediumDenimBlue",
            "PacificBlue",
            "SkyBlue",
            "Teal",
            "MidnightBlue",
        )
    }

    object Brown: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Brown",
            "DarkBrown",
            "MediumBrown",
            "LightBrown",
            "Bronze",
            "Copper",
            "Mushroom",
        )
    }

    object Camouflage: UrbanPlanetEnglishColorFilter() {
        /**
         * A filter with a single tag: choosing Camouflage returns a list holding only that tag.
         */
        override val colors = listOf(
            "Camouflage",
        )
    }

    object Gray: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Charcoal",
            "HeatherGrey",
            "DarkGrey",
            "LightGrey",
            "Silver",
        )
    }

    object Green: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Green",
            "DarkGreen",
            "Jade",
            "HunterGreen",
            "NeonGreen",
            "Teal",
            "Sage",
        )
    }

    object Natural: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Cream",
            "Natural",
            "Beige",
            "Taupe",
            "Khaki",
            "Tan",
            "Sand",
            "Camel",
            "Oatmeal",
        )
    }

    object Red: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Wine", // Wine is reddish!
            "Burgundy", // Burgundy is kinda reddish
            "Red",
            "DarkRed",
            "Cherry", // Cherry is reddish
            "BrightRed",
        )
    }

    object Pink: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Rose",
            "Pink",
            "LightPink",
            "Fuchsia",
            "Mauve",
            "NeonPink",
            "Magenta",
            "DarkPink",
            "DustyRose",
        )
    }

    /**
     * Neon groups colors by brightness, not hue. Every tag here is also in one hue list; for
     * example, NeonOrange is under Orange and NeonPink is under Pink.
     */
    object Neon: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "NeonBlue",
            "NeonYellow",
            "NeonOrange",
            "NeonPink",
            "NeonGreen",
        )
    }

    object Orange: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "Orange",
            "NeonOrange",
            "DarkOrange",
            "Rust",
            "Coral",
            "Peach",
        )
    }

    object White: UrbanPlanetEnglishColorFilter() {
        override val colors = listOf(
            "White",
            "OffWhite",
            "Eggshell",
            "Clear", // Transparent is close enough to White...
            "Ivory", // Ivory is off-white...
        )
    }

    object Yellow: UrbanPlanetEnglishColorFilter() {
        /**
         * Sand and Camel also appear under Natural, so items with those tags match both Yellow and
         * Natural.
         */
        override val colors = listOf(
            "Gold",
            "Yellow",
            "Mustard",
            "PaleYellow",
            "NeonYellow",
            "Sand", // Sand is almost yellow-ish
            "Camel",
        )
    }

    object Purple: UrbanPlanetEnglishColorFilter() {
        /**
         * Mauve is shared with Pink, so a Mauve item appears under both filters.
         */
        override val colors = listOf(
            "Mauve",
            "Lilac", // Lilac is pink-purple..
            "Eggplant",
            "Purple",
            "DarkPurple",
            "Plum",
        )
    }
}
