/*
 * Shows a list of puzzles one page at a time in a horizontal ViewPager2 whose swiping is turned
 * off, so only the previous and next arrows change the page. currentIndex is the single record of
 * the visible page; the arrow handlers and setCurrentPage move the pager and recompute arrow
 * visibility from it. puzzleList is lateinit, so setPuzzleList must run before the dialog is
 * created. setLoadMoreCallback must run before the next arrow reaches the second-to-last page.
 * Calling setPuzzleList later swaps the adapter's items in place, and dismissAndFinish closes the
 * dialog together with its host activity.
 */
package com.talvavia.werewolfkill.view.voiceroom.turtle.dialog

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.SelectNoodleDialogBinding
import com.talvavia.werewolfkill.view.voiceroom.turtle.TurtleSoupNoodlesActivity
import com.talvavia.werewolfkill.view.voiceroom.turtle.adapter.TurtleDialogAdapter
import com.talvavia.werewolfkill.view.voiceroom.turtle.bean.TurtlePuzzleData

class TurtleSoupNoodlesDialog(private val activity: TurtleSoupNoodlesActivity) :
    BaseAppCompatDialog(activity) {

    private var condInfo: String? = null

    /**
     * A value set before onCreate is applied by setUpViews without animation; after that, only the
     * arrows and setCurrentPage change it.
     */
    private var currentIndex: Int = 0
    /**
     * Stays null until onCreate, so earlier setPuzzleList calls only store the list.
     */
    private var adapter: TurtleDialogAdapter? = null
    /**
     * Reading this before setPuzzleList throws UninitializedPropertyAccessException, which
     * setUpViews and both arrow handlers would hit.
     */
    private lateinit var puzzleList: List<TurtlePuzzleData>
    private val binding: SelectNoodleDialogBinding = inflateBinding(SelectNoodleDialogBinding::class.java)

    /**
     * Lateinit; onNextClicked throws if it was never set.
     */
    private lateinit var loadMoreCallback: LoadMoreCallback

    private fun setUpViews() {
        adapter = TurtleDialogAdapter(this)
        binding.noodleViewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Disabling swipes keeps the pager from drifting away from currentIndex, which only the
        // arrows update.
        binding.noodleViewPager2.isUserInputEnabled = false
        binding.noodleViewPager2.adapter = adapter
        adapter?.setItems(puzzleList)
        binding.noodleViewPager2.setCurrentItem(currentIndex, false)
        binding.ivLast.setOnClickListener { onLastClicked(it) }
        binding.ivNext.setOnClickListener { onNextClicked(it) }
    }

    /**
     * Moving back always leaves a later page, so the next arrow is shown again; at index 0 the
     * back arrow is hidden even if no move happened.
     */
    private fun onLastClicked(v: View) {
        if (currentIndex > 0) {
            binding.ivLast.visibility = View.VISIBLE
            binding.ivNext.visibility = View.VISIBLE
            currentIndex--
            binding.noodleViewPager2.setCurrentItem(currentIndex)
        }
        if (currentIndex == 0) {
            binding.ivLast.visibility = View.GONE
        }
    }

    private fun onNextClicked(v: View) {
        // Example with 5 puzzles: from index 3 the index becomes 4, which equals size - 1, so the
        // next arrow hides.
        if (currentIndex < puzzleList.size - 1) {
            binding.ivLast.visibility = View.VISIBLE
            currentIndex++
            binding.noodleViewPager2.setCurrentItem(currentIndex)
        }
        if (currentIndex == puzzleList.size - 1) {
            binding.ivNext.visibility = View.GONE
        }
        // Ask for more puzzles once the second-to-last page is reached
        if (currentIndex == puzzleList.size - 2) {
            // With 5 puzzles this fires when the index moves from 2 to 3; with a single puzzle
            // size - 2 is -1 and it never fires.
            loadMoreCallback.onLoadMore()
        }
    }

    /**
     * Recomputes visibility from the index alone, for changes made from outside the arrow
     * handlers.
     */
    private fun updateLastButton() {
        if (currentIndex == 0) {
            binding.ivLast.visibility = View.GONE
        } else {
            binding.ivLast.visibility = View.VISIBLE
        }
    }

    private fun updateNextButton() {
        if (currentIndex == puzzleList.size - 1) {
            binding.ivNext.visibility = View.GONE
        } else {
            binding.ivNext.visibility = View.VISIBLE
        }
    }

    fun setLoadMoreCallback(loadMoreCallback: LoadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback
    }

    fun dismissAndFinish() {
        dismiss()
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpViews()
    }

    fun setCondInfo(condInfo: String) {
        this.condInfo = condInfo
    }

    /**
     * Jumps without animation and does not check that the index lies within puzzleList.
     */
    fun setCurrentPage(currentIndex: Int) {
        binding.noodleViewPager2.setCurrentItem(currentIndex, false)
        this.currentIndex = currentIndex
        updateLastButton()
        updateNextButton()
    }

    /**
     * After creation this replaces the adapter's items but keeps currentIndex, so the arrows are
     * recomputed against the new size.
     */
    fun setPuzzleList(puzzleList: List<TurtlePuzzleData>) {
        this.puzzleList = puzzleList
        adapter?.setItems(puzzleList)
        updateLastButton()
        updateNextButton()
    }
    /**
     * Called by onNextClicked when the second-to-last page is reached.
     */
    interface LoadMoreCallback {
        fun onLoadMore()
    }

}
