package com.torlerio.ehuitongpos.mvp.ui.widget.recycle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * List in which one item is selected at a time: the item view at currentIndex has isSelected set,
 * so a state_selected background or text colour in the item layout marks it. Without a layout
 * manager from the layout file, the items share one row in equal widths.
 */
class SelectRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var itemSelectedListener: ((Int) -> Unit)? = null
    private var ownLayoutManager: GridLayoutManager? = null

    var currentIndex = 0
        private set

    init {
        if (layoutManager == null) {
            ownLayoutManager = GridLayoutManager(context, 1)
            layoutManager = ownLayoutManager
        }
    }

    fun setItemSelectedListener(listener: (Int) -> Unit) {
        itemSelectedListener = listener
    }

    /**
     * Shows the adapter with its first item selected, without calling the listener.
     */
    fun setAdapter(adapter: BaseQuickAdapter<*, *>?) {
        ownLayoutManager?.spanCount = maxOf(1, adapter?.itemCount ?: 1)
        super.setAdapter(adapter)
        currentIndex = 0
        refreshSelection()
    }

    /**
     * Selects the item at index and calls the listener with it.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex = index
        refreshSelection()
        itemSelectedListener?.invoke(index)
    }

    private fun refreshSelection() {
        for (i in 0 until childCount) {
            markSelection(getChildAt(i))
        }
    }

    private fun markSelection(child: View) {
        child.isSelected = getChildAdapterPosition(child) == currentIndex
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        markSelection(child)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        refreshSelection()
    }
}
