/*
 * Drives the invite-to-earn screen against TestServer, with one inviter and two friends who bind
 * the inviter's invitation code. It then reads the three pager pages: the inviter's rank and
 * friend count, the top name on the rank list, and the friends' nicknames. The session lives in
 * UserManager and each login replaces it, so the inviter logs in again last. That way the activity
 * loads the inviter's data and not the last friend's.
 */
package com.melnerex.desktop.mvp.view.activity

import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnerex.desktop.R
import com.melnerex.desktop.data.TestServer
import com.melnerex.desktop.data.TestServer.await
import com.melnerex.desktop.data.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class InvitedToEarnActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.pointApp()
    }

    /**
     * await turns the callback-style login into a return value, and the assertion fails the test
     * if the callback reports false.
     */
    private fun login(openId: String) = assertTrue(await<Boolean> { UserManager.loginWithWeChat(openId, "access", "", it) })

    @Test
    fun inviteToEarnShowsItsInfoAndRankLists() {
        val inviterId = UUID.randomUUID().toString()
        login(inviterId)
        val inviter = UserManager.userBaseInfo!!
        // two friends, so the inviter's prizes top those of any inviter an earlier test made
        val friends = (1..2).map {
            login(UUID.randomUUID().toString())
            assertTrue(await<Boolean> { UserManager.bindInvitationCode(inviter.invitationCode!!, it) })
            UserManager.userBaseInfo!!.nickName
        }
        // Restores the inviter's session, which the friends' logins replaced, before the activity
        // reads it.
        login(inviterId)

        val activity = Robolectric.buildActivity(InvitedToEarnActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.invite_to_earn_pager)
        fun page(position: Int) = (pager.adapter as FragmentStatePagerAdapter).getItem(position).requireView()
        val myRank = page(0).findViewById<TextView>(R.id.tv_my_rank)
        // The condition waited on is the one asserted next, so a failed wait shows up as a clear
        // assertion failure.
        TestServer.idleUntil { myRank.text == "1" }
        assertEquals("1", myRank.text)
        assertEquals("2", page(0).findViewById<TextView>(R.id.tv_my_apprentice).text)

        // The pager is moved to each page before that page's views are read, in the order 0, 1, 2.
        pager.currentItem = 1
        val first = page(1).findViewById<TextView>(R.id.tv_rank_1_name)
        TestServer.idleUntil { first.text == inviter.nickName }
        assertEquals(inviter.nickName, first.text)

        pager.currentItem = 2
        val list = page(2).findViewById<RecyclerView>(R.id.recycler_rank_list)
        // More than one child means both friend rows are laid out before their names are read.
        TestServer.idleUntil { list.childCount > 1 }
        // The nicknames are compared as sets, so the order in which the list shows the two friends
        // does not matter.
        assertEquals(friends.toSet(), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_nickname).text.toString() }.toSet())
    }
}
