/*
 * Pauses Glide image requests for the list's context while a RecyclerView is dragged or settling,
 * and resumes them once scrolling goes idle.
 */
package com.melnerex.universal.utils

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

object GlideRecyclerInterceptor {

    fun attach(recycler: RecyclerView) {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // runCatching keeps any exception from Glide.with or the pause and resume
                    // calls from escaping the scroll callback.
                    RecyclerView.SCROLL_STATE_IDLE -> runCatching { Glide.with(recyclerView.context).resumeRequests() }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> runCatching { Glide.with(recyclerView.context).pauseRequests() }
                }
            }
        })
    }
}
