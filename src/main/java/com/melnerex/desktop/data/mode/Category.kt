package com.melnerex.desktop.data.mode

/**
 * One page of a record pager: [id] selects the records ("1" coins, "2" cash), [title] is the tab.
 */
class Category(val id: String, val title: String)
