/*
 * Wraps each regex match's text in HTML bold tags, for use as a replacement transform.
 */
package co.belvirex.app.search.modules.search

internal object SearchViewModelHighlightSearchQueryTitleHtmlClosure : Function1<MatchResult, CharSequence> {
    override fun invoke(matchResult: MatchResult): CharSequence {
        return "<b>${matchResult.value}</b>"
    }
}
