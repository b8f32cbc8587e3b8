/*
 * Base class for dashboard block rows: it inflates the given layout, stores the bound block and
 * calls the subclass hook only when that block actually changes. It also turns a block's
 * destination into analytics events, one for impressions and one on click, alongside the
 * navigation callback on ItemsClickListener. Subclasses call setupClick from onBlockChange and
 * logViewEvent from their impression hook.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import kotlinx.coroutines.launch

abstract class DashboardBlockViewHolder(
  parent: ViewGroup,
  @LayoutRes layout: Int
) : RecyclerView.ViewHolder(parent.inflate(layout)) {

  /**
   * The setter compares with equals, so rebinding an equal block skips onBlockChange and leaves
   * the views as they are; setting null clears the field without any callback.
   */
  var block: DashboardBlock? = null
    set(value) {
      if (field != value) {
        field = value
        value?.let(::onBlockChange)
      }
    }

  /**
   * Each destination type gets its own view event from a fresh AnalyticsHelper; Route destinations
   * and null log nothing.
   */
  fun logViewEvent(
    destination: DashboardBlockDestination?,
    blockAnalytics: BlockAnalytics
  ) {
    when (destination) {
      is DashboardBlockDestination.Collection ->
        AnalyticsHelper.newInstance()
          .logCollectionBlockViewed(
            blockAnalytics = blockAnalytics,
            collection = destination.collection
          )
      is DashboardBlockDestination.Webpage ->
        AnalyticsHelper.newInstance()
          .logWebPageBlockViewed(blockAnalytics = blockAnalytics)
      is DashboardBlockDestination.Product ->
        AnalyticsHelper.newInstance()
          .logProductBlockViewed(
            blockAnalytics = blockAnalytics,
            productId = destination.productId
          )
      is DashboardBlockDestination.Static ->
        AnalyticsHelper.newInstance()
          .logStaticBlockViewed(blockAnalytics = blockAnalytics)
      else -> Unit
    }
  }

  /**
   * Called from the block setter with the new non-null block; implementations bind their views
   * here.
   */
  abstract fun onBlockChange(block: DashboardBlock)

  fun setupClick(
    itemsClickListener: ItemsClickListener,
    collectionViewSource: CollectionViewSource,
    productViewSource: ProductViewSource,
    blockAnalytics: BlockAnalytics,
    destination: DashboardBlockDestination?
  ) {
    // The destination and analytics payload are captured now, so a click reports the values from
    // the last setupClick call, not from any later state.
    itemView.setSafeOnClickListener {
      when (destination) {
        is DashboardBlockDestination.Collection -> {
          // Logging is launched in the application-wide scope and not awaited, so the navigation
          // callback below runs at once and the logging is not tied to this view.
          BelvirexBaseApplication.getInstance().applicationScope.launch {
            AnalyticsHelper.newInstance()
              .logCollectionBlockClicked(
                blockAnalytics = blockAnalytics,
                collection = destination.collection
              )
          }
          itemsClickListener.onCollectionClicked(
            collection = destination.collection,
            source = collectionViewSource
          )
        }
        is DashboardBlockDestination.Webpage -> {
          BelvirexBaseApplication.getInstance().applicationScope.launch {
            AnalyticsHelper.newInstance()
              .logWebPageBlockClicked(
                blockAnalytics = blockAnalytics
              )
          }
          itemsClickListener.onWebPageClick(
            url = destination.url
          )
        }
        is DashboardBlockDestination.Product -> {
          BelvirexBaseApplication.getInstance().applicationScope.launch {
            AnalyticsHelper.newInstance()
              .logProductBlockClicked(
                blockAnalytics = blockAnalytics
              )
          }
          itemsClickListener.onBlockWithProductClicked(
            productId = destination.productId,
            source = productViewSource
          )
        }
        is DashboardBlockDestination.Route -> {
          // Route clicks navigate only; no click analytics are logged for them.
          itemsClickListener.onRouteClicked(destination.destination)
        }
        else -> Unit
      }
    }
  }
}
