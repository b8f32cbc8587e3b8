package co.belvirex.app.blockspage.di

/** The blocks page feature, created once by the application through [Provider.get]. */
interface BlocksPageFeatureInterface {

    interface Provider {
        val entryPoint: EntryPointInterface

        fun get(dependencies: Dependencies): BlocksPageFeatureInterface

        interface EntryPointInterface
    }

    /** What the application hands to the feature; the feature builds its graph from the application's components. */
    interface Dependencies
}
