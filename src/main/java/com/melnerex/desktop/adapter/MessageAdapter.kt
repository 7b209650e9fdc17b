/*
 * Fills FootAdapter's row hooks from a message list. setMessages stores the list and copies its
 * size into count, and bindVH shows each message's content and receive time. bindVH hides the
 * image view when messageConver is null or empty and otherwise loads it through glide.
 */
package com.melnerex.desktop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.desktop.R
import com.melnerex.universal.recyclerview.adapter.FootAdapter

/**
 * 消息盒子的列表：每条消息显示内容、图片（有时）和收到时间，列表末尾是加载更多的底栏
 */
class MessageAdapter(messages: ArrayList<MessageDTO>) : FootAdapter() {

    private var messages: ArrayList<MessageDTO>? = null

    init {
        setMessages(messages)
    }

    fun setMessages(messages: ArrayList<MessageDTO>?) {
        this.messages = messages
        count = messages?.size ?: 0
    }

    override fun creatdVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))
    }

    override fun bindVH(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // The list is read with !! and by position, so it must be set and hold at least position +
        // 1 messages.
        val message = messages!![position]
        viewHolder.content.text = message.messageContent
        viewHolder.time.text = message.receiveTime
        if (message.messageConver.isNullOrEmpty()) {
            // Setting GONE for every message without an image keeps a recycled row from showing
            // the image of a message bound to it earlier.
            viewHolder.cover.visibility = View.GONE
        } else {
            viewHolder.cover.visibility = View.VISIBLE
            glide!!.load(message.messageConver).into(viewHolder.cover)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.message_content)
        val cover: ImageView = itemView.findViewById(R.id.message_cover)
        val time: TextView = itemView.findViewById(R.id.message_time)
    }
}
