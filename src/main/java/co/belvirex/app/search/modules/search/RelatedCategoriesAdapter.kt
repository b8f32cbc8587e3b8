/*
 * Holds its own copy of the related categories and redraws the whole row whenever setList is
 * called; each chip is bound by RelatedCategoriesViewHolder, which receives the same listener and
 * theme colours.
 */
package co.belvirex.app.search.modules.search

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Shows related categories as a horizontal row of chips in [recyclerView] (it sets itself up as that list's adapter);
 * a tap is passed to [clickListener].
 */
class RelatedCategoriesAdapter(
    recyclerView: RecyclerView,
    private val clickListener: RelatedCategoriesViewHolderListener,
    private val themeColors: ThemeV2Colors
) : RecyclerView.Adapter<RelatedCategoriesViewHolder>(), RelatedCategoriesAdapterInterface {

    private var items: List<RelatedCategory> = emptyList()

    init {
        // Creating the adapter replaces whatever layout manager and adapter the RecyclerView had.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = this
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setList(relatedCategories: List<RelatedCategory>) {
        // toList takes a copy, so later changes to the caller's list do not reach the adapter
        // until the next setList.
        items = relatedCategories.toList()
        // Nothing is diffed; every chip is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedCategoriesViewHolder =
        RelatedCategoriesViewHolder.create(parent, clickListener, themeColors)

    override fun onBindViewHolder(holder: RelatedCategoriesViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
