/*
 * Groups French shade names into fixed color families, with one singleton object per family, each
 * overriding the colors list inherited from UrbanPlanetColorFilter. Because the class is sealed,
 * the objects declared here are its only subtypes, so a when over them can be exhaustive. Names
 * are written without spaces and with mixed capitalization, and one name can belong to several
 * families.
 */
package co.belvirex.app.search.utils.sealedclasses

sealed class UrbanPlanetFrenchColorFilter : UrbanPlanetColorFilter() {
    object Blanc: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Blanc","Blanccassé","Clair","Coquilledoeuf")
    }

    object Bleu: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Blue","Marine","Bleudenim","BleuMarine","Bleufluo","BleuCiel","Bleumoyen","Bleudenimpâle","Bleupâle","Bleuroi","Bleufoncé","Bleumer","Bleudenimfoncé","Bleulayette","Bleugris","BleuJeanMoyen","Océan","BleuProfond","BleuPacifique","BleuCiel","Sarcelle")
    }

    object Brun: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Brun","Brunfoncé","Brunmoyen","Brunpâle","Bronze","Cuivre","Champignon")
    }

    object Gris: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Grisnoir","Gris","Argent","Grisfoncé","Grispâle")
    }

    object Jaune: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Jaune","Moutarde","Gold","Sable","Chameau","Jaunefluo","Jaunepâle")
    }

    object Naturel: UrbanPlanetFrenchColorFilter() {
        /**
         * Sable and Chameau are also listed under Jaune, so either shade falls into both families.
         */
        override val colors: List<String> = listOf("Naturel","Kaki","Beige","Crème","Taupe","Sable","Chameau","Avoine","Havane")
    }

    object Neon: UrbanPlanetFrenchColorFilter() {
        /**
         * Each entry here also appears in the list of its base hue, such as Rosefluo under Rose,
         * so every fluorescent shade belongs to two families.
         */
        override val colors: List<String> = listOf("Bleufluo","Jaunefluo","Orangefluo","Rosefluo","Vertfluo")
    }

    object Noir: UrbanPlanetFrenchColorFilter() {
        /**
         * GrisNoir differs only in case from Grisnoir under Gris, so the two match as the same
         * name only where a comparison ignores case.
         */
        override val colors: List<String> = listOf("Noir","GrisNoir","Noiretblanc","NoirTotal","NoirdeJais","NoirPur")
    }

    object Orange: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Orange","Orangefoncé","Orangefluo","Rouille","Corail","Pêche")
    }

    object Rose: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Rose","Dragée","Mauve","Rosepâle","Rosepoudré","Rosefluo","Fuchsia","Magenta")
    }

    object Rouge: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Rouge","Bourgogne","Écarlate","Cerise","Rougevin","Rougefoncé")
    }

    object Vert: UrbanPlanetFrenchColorFilter() {
        override val colors: List<String> = listOf("Vert","Vertfluo")
    }

    object Violet: UrbanPlanetFrenchColorFilter() {
        /**
         * Mauve and Fuchsia are shared with Rose.
         */
        override val colors: List<String> = listOf("Mauve","Lilas","Violet","Violetfoncé","Fuchsia","Prune","Aubergine")
    }
}
