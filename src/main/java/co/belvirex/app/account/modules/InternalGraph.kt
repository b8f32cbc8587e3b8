package co.belvirex.app.account.modules

import co.belvirex.app.BelvirexBaseApplication

/**
 * The account feature's graph, which injects its fragments. Asking the application for the feature builds the graph
 * the first time (AccountFeatureImpl.Provider.get).
 */
internal fun internalGraph(): AccountInternalGraphComponent {
    // The result is unused; the feature is accessed so that its internal graph gets set up.
    BelvirexBaseApplication.getInstance().accountFeature
    return internalGraphComponent
}
