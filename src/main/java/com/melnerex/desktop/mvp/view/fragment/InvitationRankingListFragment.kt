/*
 * Shows an invitation ranking screen with the user's name and avatar, their invitation earnings,
 * their own rank, a three-place podium and a list of the remaining ranks. On creation, whenever
 * the fragment becomes visible, and after a login-refresh event, loadAllData reads the values
 * already cached in the presenter's view models and binds them. When the home view model has no
 * account or user info yet, it fetches them through UserManager instead. Rank entries at indexes 0
 * to 2 fill the podium views, and later entries are collected in rankItems, which is then handed
 * to the recycler adapter. Live updates arrive through onChanged and are sent to a bind method by
 * their type, but only while the fragment is visible.
 */
package com.melnerex.desktop.mvp.view.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.liji.circleimageview.CircleImageView
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp
import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.contract.fragment.InvitationRankingListContract
import com.melnerex.desktop.mvp.presenter.activity.HomePresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitationRankingListPresenter
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitedToEarnPresenter.InvitationRankItem
import com.melnerex.desktop.mvp.presenter.shortvideo.InvitedToEarnPresenter.InvitationRankResult
import com.melnerex.desktop.recyclerview.adapter.InvitationRankingListAdapter
import com.melnerex.desktop.utils.AppUtils
import com.melnerex.desktop.utils.ShareUtils
import com.melnerex.universal.base.BaseMvpFragment
import com.melnerex.universal.bus.LiveEventBus
import com.melnerex.universal.extentions.postDelayed

/**
 * fromHome is nullable, and only an explicit true skips the bottom tab height adjustment in
 * initView, so null and false behave the same.
 */
class InvitationRankingListFragment constructor(private var fromHome:Boolean? = null) :
    BaseMvpFragment<InvitationRankingListPresenter>(),
    InvitationRankingListContract.View {

    /**
     * Holds only the rank entries from index 3 onward. bindRankData clears and refills it, and the
     * adapter is created from it and given it again after each refill.
     */
    private val rankItems = ArrayList<InvitationRankItem>()
    private var adapter: InvitationRankingListAdapter? = null
    private var userInfoLoaded = false
    private var rankLoaded = false

    /**
     * Reloads only when the fragment is being shown and is support-visible, and the refresh runs
     * before the super call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && isSupportVisible()) {
            loadAllData()
            // setItems is called again even though the adapter was built from the same rankItems
            // list, so the rows reflect what bindRankData last wrote there.
            adapter?.setItems(rankItems)
            adapter?.notifyDataSetChanged()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Refreshes the same way as onHiddenChanged. If both callbacks fire for one reveal, the data
     * is bound twice, but each bind overwrites the views and rebuilds rankItems from scratch, so
     * both calls end in the same state.
     */
    override fun onSupportVisible() {
        if(isSupportVisible())
        {
            loadAllData()
            adapter?.setItems(rankItems)
            adapter?.notifyDataSetChanged()
        }
        super.onSupportVisible()
    }

    /**
     * Binds whatever the view models already hold. Rank and apprentice data are bound only when
     * present. Account and user info fall back to a UserManager fetch, whose callback fills a
     * local default object and binds it.
     */
    private fun loadAllData() {

        if (mPresenter.getInvitedToEarnViewModel().invitationRankingList.value != null) {
            bindRankData(mPresenter.getInvitedToEarnViewModel().invitationRankingList.value!!)
        }

        if (mPresenter.getHomeViewModel().userAccountInfo.value != null)
        {
            bindAccountInfo(mPresenter.getHomeViewModel().userAccountInfo.value!!)
        } else {
            // All fields start at zero, so any field the fetches below do not set stays at 0.0 or
            // 0.
            var e = HomePresenter.UserAccountInfo(0.0, 0.0, 0.0, 0.0, 0.0, 0, 0.0)
            // 先获取余额
            UserManager.fetchUserAccountInfoThrottled { suc ->
                val accountInfo = UserManager.userAccountInfo
                // When no account info comes back, the balance fields keep their zeros, but the
                // today-earnings fetch below still runs and can still bind the result.
                if (accountInfo != null) {
                    e?.cashBalance = accountInfo.userBalance
                    e?.goldCoinBalance = accountInfo.userGoldCoinBalance
                    // 累计收益这时候就已经拿到，不需要再次获取了
                    e?.accumulatedEarnings = accountInfo.totalAmount
                }
                // 再获取今日收益
                UserManager.fetchTodayEarnMoney(false) { it ->
                    (e)?.gameEarn = it.gameEarn
                    // Only invitationEarn is displayed by bindAccountInfo, while the other fields
                    // are filled here but not shown on this screen.
                    e?.invitationEarn = it.invitationEarn
                    e?.todayUserEarn = it.userEarn
                    e?.readEarn = it.readEarn
                    // The callback can arrive after the view is gone, and this check keeps
                    // requireView inside bindAccountInfo from throwing IllegalStateException.
                    if (view != null) bindAccountInfo(e!!)
                }
            }
        }

        if (mPresenter.getHomeViewModel().userInfo.value != null) {
            bindUserInfo(mPresenter.getHomeViewModel().userInfo.value!!)
        }else{
            // If refreshUserBaseInfo yields no base info, this is bound with empty strings, which
            // stay until later real user info is bound.
            var e = HomePresenter.UserInfo("","","")
            // 刷新用户基础信息
            UserManager.refreshUserBaseInfo(false){
                val userBaseInfo = UserManager.userBaseInfo
                if (userBaseInfo != null) {
                    e?.headerImg = userBaseInfo.userHead
                    e?.nickname = userBaseInfo.nickName
                    e?.invitationCode = userBaseInfo.invitationCode

                }
                // Uses the same view check as the account callback, so a late reply after the view
                // is destroyed is dropped instead of crashing.
                if (view != null) bindUserInfo(e!!)
            }
        }

        if (mPresenter.getInvitedToEarnViewModel().myApprenticeRankList.value != null) {
            bindApprenticeRank(mPresenter.getInvitedToEarnViewModel().myApprenticeRankList.value!!)
        }
    }

    override fun initView() {

        if(fromHome != true) {
            AppUtils.bindBottomTabHeight(view)
        }
        // The presenter is created and bound here, and loadAllData reads mPresenter, so it depends
        // on this line having run first.
        mPresenter = InvitationRankingListPresenter()
        mPresenter.bindView(this)

        // Wires every id in clickView to onClick, which looks the id up again and runs its action,
        // so adding an entry to clickView is enough to make a new button respond.
        clickView.keys.forEach {
            // Click targets are looked up in this fragment's view, which is not yet attached to
            // the activity while initView runs.
            view!!.findViewById<View>(it).setOnClickListener(this)
        }

        // Any non-null payload triggers a reload, whether it is true or false. A null payload is
        // ignored.
        LiveEventBus.get().with("login_refresh_invite_to_earn_child", Boolean::class.javaObjectType)
            .observe(this, androidx.lifecycle.Observer {
                if (it == null){
                    return@Observer
                }
                // Reloads 500 ms after the event rather than at once, and the cached view-model
                // values it reads are whatever has arrived by then.
                postDelayed(500){
                    loadAllData()
                    adapter?.setItems(rankItems)
                    adapter?.notifyDataSetChanged()
                }
            })

        // loadAllData runs before setupRecyclerView, so any cached rank data has already filled
        // rankItems when the adapter is created from it.
        loadAllData()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // 创建LinearLayoutManager
        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, // 或 HORIZONTAL
            false // reverseLayout
        )
        // 启用平滑滚动条
        layoutManager.isSmoothScrollbarEnabled = true
        // 启用自动测量
        layoutManager.isAutoMeasureEnabled = true
        // 设置RecyclerView
        requireView().findViewById<RecyclerView>(R.id.recycler_rank_list).layoutManager = layoutManager
        // 嵌套RecyclerView源代码里默认是true，将默认的属性设置为false
        requireView().findViewById<RecyclerView>(R.id.recycler_rank_list).isNestedScrollingEnabled = false

        // 可选：优化性能
        requireView().findViewById<RecyclerView>(R.id.recycler_rank_list).setHasFixedSize(true)

        // 创建Adapter和数据
        adapter = InvitationRankingListAdapter(rankItems)
        // The adapter is attached here and then notified, so it renders whatever rankItems already
        // holds from the earlier loadAllData call.
        requireView().findViewById<RecyclerView>(R.id.recycler_rank_list).adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invitation_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 绑定用户信息到UI界面
     */
    private fun bindUserInfo(userInfo: HomePresenter.UserInfo) {

        // User info is bound on every call; a later value (for example after a login refresh)
        // replaces the name and avatar.
        // 用户昵称
        requireView().findViewById<TextView>(R.id.tv_my_name).text = userInfo.nickname

        // 用户头像
        Glide.with(this)
            .load(userInfo.headerImg)
            .apply(
                RequestOptions()
                    // 跳过内存缓存
                    .skipMemoryCache( true )
                    // 缓存所有版本的图片
                    .diskCacheStrategy( DiskCacheStrategy.ALL )
                    .centerCrop()
                    .dontTransform()
                    .dontAnimate()
                    .placeholder(R.drawable.icon_header) // 加载中的占位图
                    .error(R.drawable.icon_header) // 加载失败的占位图
            )
            .into(requireView().findViewById<CircleImageView>(R.id.icon_header))

        userInfoLoaded = true
    }

    /**
     * 绑定账户信息到UI界面
     */
    @SuppressLint("SetTextI18n")
    private fun bindAccountInfo(accountInfo: HomePresenter.UserAccountInfo) {
        // 邀请收益
        requireView().findViewById<TextView>(R.id.tv_my_invitation_earn).text = "%.2f".format(accountInfo.invitationEarn) + "元"
        // Both labels show the same invitationEarn, formatted to two decimals in the default
        // locale. For example, 3.456 becomes "3.46元" and "+3.46元".
        requireView().findViewById<TextView>(R.id.tv_anticipated_income).text = "+" + "%.2f".format(accountInfo.invitationEarn) + "元"
    }

    /**
     * 绑定排名数据到UI界面
     */
    private fun bindRankData(rankResult: InvitationRankResult) {

        // Rank data is bound on every call; later results, including ones from onChanged,
        // refresh the list and podium.
        // 我的排名
        requireView().findViewById<TextView>(R.id.tv_my_rank).text = rankResult.myRank.toString()

        // 清空现有数据
        rankItems.clear()
        // Indexes 0, 1 and 2 go to the first, second and third podium slots, and only later
        // entries reach rankItems. With a five-entry list, rankItems ends up holding entries 3 and
        // 4. The podium views are not reset, so when a list has fewer than three entries, the
        // unused slots keep whatever they showed before.
        rankResult.list.forEachIndexed { index, item ->
            if(index == 0){
                requireView().findViewById<CircleImageView>(R.id.iv_rank_1_header).let {
                    bindRankItem(item,it, requireView().findViewById<TextView>(R.id.tv_rank_1_name), requireView().findViewById<TextView>(R.id.tv_invitation_rank_1_income))
                }
            }else if(index == 1){
                requireView().findViewById<CircleImageView>(R.id.iv_rank_2_header).let {
                    bindRankItem(item,it, requireView().findViewById<TextView>(R.id.tv_rank_2_name), requireView().findViewById<TextView>(R.id.tv_invitation_rank_2_income))
                }
            }else if(index == 2){
                requireView().findViewById<CircleImageView>(R.id.iv_rank_3_header).let {
                    bindRankItem(item,it, requireView().findViewById<TextView>(R.id.tv_rank_3_name), requireView().findViewById<TextView>(R.id.tv_invitation_rank_3_income))
                }
            }else if(index > 2) {
                rankItems.add(item)
            }
        }
        rankLoaded = true
    }

    /**
     * 绑定单个排名项到UI界面
     */
    @SuppressLint("SetTextI18n")
    private fun bindRankItem(
        rankItem: InvitationRankItem,
        headerImageView: CircleImageView,
        nicknameTextView: TextView,
        incomeTextView: TextView
    ) {
        // 用户头像
        Glide.with(this).load(rankItem.headUrl)
            .apply(
                RequestOptions()
                    // 跳过内存缓存
                    .skipMemoryCache( true )
                    // 缓存所有版本的图片
                    .diskCacheStrategy( DiskCacheStrategy.ALL )
                    .centerCrop()
                    .dontTransform()
                    .dontAnimate()
                    .placeholder(R.drawable.icon_header) // 加载中的占位图
                    .error(R.drawable.icon_header) // 加载失败的占位图
            )
            .into(headerImageView)
        nicknameTextView.text = rankItem.nickname
        // The income is shown through its plain toString with "元" appended, not through the
        // two-decimal format used for the account labels.
        incomeTextView.text = rankItem.income.toString() + "元"
    }

    @SuppressLint("SetTextI18n")
    private fun bindApprenticeRank(rsp: GetMyApprenticeRankListRsp) {
    }

    // 点击事件监听与逻辑处理
    private val clickView = mapOf<Int, () -> Unit>(
        R.id.ib_immediately_invited to {
            ShareUtils.loadInvitationShare(1)
        }
    )

    /**
     * A click on a view whose id has no entry in clickView does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null)return
        clickView[v.id]?.invoke()
    }

    /**
     * Updates are dropped while the fragment is not support-visible. The next visibility reload
     * reads the view models instead, so a dropped value is recovered only if it was also stored
     * there.
     */
    override fun onChanged(data: Any) {
        if(!isSupportVisible()){
            return
        }
        when (data) {
            is HomePresenter.UserInfo -> {
                bindUserInfo(data)
            }
            is HomePresenter.UserAccountInfo -> {
                bindAccountInfo(data)
            }
            is InvitationRankResult -> {
                bindRankData(data)
                // Rank results also push rankItems to the adapter here, because bindRankData only
                // rebuilds the list and never notifies the adapter itself.
                adapter?.setItems(rankItems)
                adapter?.notifyDataSetChanged()
            }
            is GetMyApprenticeRankListRsp -> {
                bindApprenticeRank(data)
            }
        }
    }
}
