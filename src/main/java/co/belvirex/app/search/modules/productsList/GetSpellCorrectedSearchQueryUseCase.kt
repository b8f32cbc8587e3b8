/*
 * Returns a spell-corrected search query from a spelling-correction repository, which defaults to
 * a new instance.
 */
package co.belvirex.app.search.modules.productsList

import co.belvirex.app.search.utils.repositories.spellingcorrection.SpellingCorrectionRepository

class GetSpellCorrectedSearchQueryUseCase(
    private var spellingCorrectionRepository: SpellingCorrectionRepository = SpellingCorrectionRepository()
) {
    /**
     * A null query is passed on as an empty string.
     */
    suspend operator fun invoke(searchQuery: String?): String =
        spellingCorrectionRepository.getSpellCorrectedSearchQuery(searchQuery.orEmpty())
}
