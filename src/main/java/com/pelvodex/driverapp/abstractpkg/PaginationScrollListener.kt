package com.pelvodex.driverapp.abstractpkg

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last item comes into view, unless a page is loading or the
 * last one is in; scrolling down hides the screen's button and scrolling up shows it again.
 */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) hideFab() else if (dy < 0) showFab()

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (!isLoading() && !isLastPage() && firstVisibleItemPosition >= 0 &&
            firstVisibleItemPosition + layoutManager.childCount >= layoutManager.itemCount
        ) {
            loadMoreItems()
        }
    }

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun loadMoreItems()

    abstract fun showFab()

    abstract fun hideFab()
}
