/*
 * Hosts the GameView from the com.cmcm.cmgame classes and logs the events they pass back. initView
 * calls CmGameControl.initialize, passes the activity to GameView.a and hands the activity to
 * a_2.a once per interface. It also wires the checkbox that builds an a_2 view, and registers a
 * local receiver for game state broadcasts. The overridden a and b methods only write to the log.
 * onDestroy calls a series of static a_2 methods and unregisters the receiver, so it depends on
 * initView having run.
 */
package com.melnerex.desktop.mvp.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cmcm.cmgame.GameView
import com.cmcm.cmgame.b_2
import com.cmcm.cmgame.c_2
import com.cmcm.cmgame.d_2
import com.cmcm.cmgame.e_2
import com.cmcm.cmgame.f_2
import com.cmcm.cmgame.g_2
import com.cmcm.cmgame.m.a_2
import com.melnerex.desktop.R
import com.melnerex.desktop.cmgame.CmGameControl
import com.melnerex.desktop.mvp.contract.activity.CmGameContract
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.universal.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_cm_game.*

@Route(path = "/view/activity/cm_game")
class CmGameActivity : BaseMvpActivity<CmGameContract.View>(), CmGameContract.View {

    private var gameStateReceiver: BroadcastReceiver? = null

    override fun initView() {
        AppUtils.styleSplitBar(ll_container)
        setToolbarTitle("趣味游戏")
        CmGameControl.initialize()
        (findViewById<View>(R.id.gameView) as GameView).a(this)
        // Each cast picks a different a_2.a overload. The same object is passed six times, once
        // each as b_2, g_2, d_2, c_2, e_2 and f_2.
        com.cmcm.cmgame.a_2.a(this as b_2)
        com.cmcm.cmgame.a_2.a(this as g_2)
        setupMoveViewSwitch()
        com.cmcm.cmgame.a_2.a(this as d_2)
        com.cmcm.cmgame.a_2.a(this as c_2)
        com.cmcm.cmgame.a_2.a(this as e_2)
        com.cmcm.cmgame.a_2.a(this as f_2)
        registerGameStateReceiver()
    }


    private fun registerGameStateReceiver() {
        gameStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Missing string extras come back null and print as null in the log, while
                // game_type and play_time default to 0.
                val gameID = intent.getStringExtra("game_id")
                val gameName = intent.getStringExtra("game_name")
                var gameType = intent.getIntExtra("game_type", 0)
                val gameState = intent.getStringExtra("game_state")
                val playTime = intent.getLongExtra("play_time", 0)
                val launchFrom = intent.getStringExtra("launch_from")
                Log.i(
                    "cmgamesdk_Main2Activity", "GameStateBroadcast::gameId:$gameID"
                            + " gameName:" + gameName + " gameType:" + gameType
                            + " gameState:" + gameState + " playTime："
                            + playTime + " launchFrom：" + launchFrom
                )
            }
        }
        // The receiver is kept in gameStateReceiver so the same instance can be unregistered. Only
        // broadcasts sent through LocalBroadcastManager with action cmgamesdk_game_state reach it.
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(
            gameStateReceiver!!,
            IntentFilter("cmgamesdk_game_state")
        )
    }

    private fun unregisterGameStateReceiver() {
        val manager = LocalBroadcastManager.getInstance(this)
        // Throws if registerGameStateReceiver has not run, because gameStateReceiver is still null
        // then.
        manager.unregisterReceiver(gameStateReceiver!!)
    }

    override fun getLayoutId(): Int = R.layout.activity_cm_game

    // Logs the id and name joined by four dashes, so id 12 and name Snake give 12----Snake.
    override fun a(gameName: String, gameID: String) {
        Log.d("cmgamesdk_Main2Activity", "$gameID----$gameName")
    }

    override fun a(gameId: String, i: Int) {
        Log.d("cmgamesdk_Main2Activity", "play game ：" + gameId + "playTimeInSeconds : " + i);
    }

    override fun a(gameId: String, adType: Int, adAction: Int, adChannel: String) {
        Log.d("cmgamesdk_Main2Activity","onGameAdAction gameId: " + gameId + " adType: "  + adType + " adAction: " + adAction + " adChannel: "+ adChannel)
    }

    override fun a(loginInfo: String) {
        Log.d("cmgamesdk_Main2Activity","onGameAccount loginInfo: " + loginInfo)
    }

    override fun b(gameExitInfo: String) {
        Log.d("cmgamesdk_Main2Activity","gameExitInfoCallback: "+gameExitInfo)
    }

    override fun a() {
        Log.d("cmgamesdk_Main2Activity","onGameListReady")
    }

    override fun onDestroy() {
        super.onDestroy()
        com.cmcm.cmgame.a_2.d()
        // The cast to nullable a_2 selects the overload that takes an a_2. So null goes to the
        // same method that showMoveView passes its view to.
        com.cmcm.cmgame.a_2.a(null as a_2?)
        com.cmcm.cmgame.a_2.e()
        com.cmcm.cmgame.a_2.g()
        com.cmcm.cmgame.a_2.h()
        com.cmcm.cmgame.a_2.f()
        com.cmcm.cmgame.a_2.i()
        unregisterGameStateReceiver()
    }

    private fun setupMoveViewSwitch() {
        val switch = findViewById<CheckBox>(R.id.move_view_switch)
        switch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // Each check builds a new a_2 through showMoveView, and unchecking makes the same
                // null call as onDestroy.
                if (isChecked) {
                    showMoveView()
                } else {
                    com.cmcm.cmgame.a_2.a(null as a_2?)
                }
            }
        })
    }

    private fun showMoveView() {
        // Inflated without a parent, so any layout parameters on the layout's root are ignored and
        // lp is built below instead.
        val moveLayout: View = LayoutInflater.from(this).inflate(R.layout.test_move_layout, null)
        val moveView = a_2(moveLayout,
            object : a_2.a_3 {
                // Shows a toast and makes button_two visible. HideButtonClickListener on that
                // button sets it back to GONE, so the two listeners switch the same view back and
                // forth.
                override fun a(view: View) {
                    Toast.makeText(this@CmGameActivity, "这里被点击了", Toast.LENGTH_SHORT).show()
                    val buttonTwo: View = moveLayout.findViewById(R.id.button_two)
                    buttonTwo.visibility= View.VISIBLE
                }
            })
        moveLayout.findViewById<View>(R.id.button_two)
            .setOnClickListener(HideButtonClickListener(moveLayout))
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.END
        // These margins are in pixels, so the 100 by 350 offset from the top end corner varies in
        // physical size with screen density.
        lp.rightMargin = 100
        lp.topMargin = 350
        moveView.a(lp)
        moveView.b(true)
        moveView.a(true)
        moveView.a(MoveViewTouchListener())
        com.cmcm.cmgame.a_2.a(moveView)
    }
}
