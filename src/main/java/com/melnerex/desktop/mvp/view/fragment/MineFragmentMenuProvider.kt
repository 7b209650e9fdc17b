/*
 * Builds the list of entries for the fragment's menu grid each time it is invoked, in the order
 * they are added. Three record and invite-code entries are always added. The rest depend on
 * AdControl.isEnabled(), on flags in UserManager's app global setting, and on whether
 * GlobalSettingStore's cached bottomTabItems already hold an item with a given idName, so a
 * feature shown as a bottom tab is mostly not repeated here. For example, with ads off,
 * miniGameEnable true, no baoqu_game tab and a news tab present, the result has five entries.
 */
package com.melnerex.desktop.mvp.view.fragment

import com.melnerex.desktop.R
import com.melnerex.desktop.data.UserManager
import com.melnerex.desktop.mvp.view.navigation.GridViewFactory.GridBean

internal class MineFragmentMenuProvider(
    val fragment: MineFragment
) : () -> Array<GridBean> {
    override fun invoke(): Array<GridBean> {
        val menuList = ArrayList<GridBean>()
        menuList.add(
            GridBean(
                "收支记录",
                R.mipmap.icon_income_record,
                BalanceRecordOpener(this)
            )
        )
        menuList.add(
            GridBean(
                "提现记录",
                R.mipmap.icon_withdrawal_record,
                WithdrawRecordOpener(this)
            )
        )
        menuList.add(
            GridBean(
                "绑邀请码",
                R.mipmap.icon_invite_friends,
                BindInviteCodeOpener
            )
        )

        // 邀请赚钱 - 检查底部栏是否有对应条目
        if (com.melnerex.desktop.ad.AdControl.isEnabled()) {
            // A null cached setting or a null tab list counts as no tab, so the entry is added.
            val hasInvitedToEarn = com.melnerex.desktop.data.GlobalSettingStore.instance
                .getCachedSetting()?.bottomTabItems
                ?.any { it.idName == "invited_to_earn" } ?: false
            if (!hasInvitedToEarn) {
                menuList.add(
                    GridBean(
                        "邀请赚钱",
                        R.mipmap.icon_invited_to_earn,
                        InviteEarnOpener
                    )
                )
            }
        }

        // 趣味游戏 - 检查底部栏是否有对应条目
        val userDto = UserManager.instance.getAppGlobalSetting()!!
        // The setting was read with !! just above, so invoke throws if the setting is not loaded
        // yet.
        val isOpenTuLi = userDto.entryControlItemSetting.miniGameEnable
        if (isOpenTuLi) {
            val hasBaoqu = com.melnerex.desktop.data.GlobalSettingStore.instance
                .getCachedSetting()?.bottomTabItems
                ?.any { it.idName == "baoqu_game" } ?: false
            if (!hasBaoqu) {
                menuList.add(
                    GridBean(
                        "趣味游戏",
                        R.mipmap.icon_litter_game,
                        CmGameOpener(this)
                    )
                )
            }
        }

        if (com.melnerex.desktop.ad.AdControl.isEnabled()) {
            val isMask = UserManager.instance.getAppGlobalSetting()!!
                .entryControlItemSetting.maskIntegralWall
            // When maskIntegralWall is true, every entry in this block is hidden, including the
            // three that ignore bottom tabs.
            if (!isMask) {
                // 游戏赚钱 - 检查底部栏是否有对应条目
                val hasXianwan = com.melnerex.desktop.data.GlobalSettingStore.instance
                    .getCachedSetting()?.bottomTabItems
                    ?.any { it.idName == "xian_wan" } ?: false
                if (!hasXianwan) {
                    menuList.add(
                        GridBean(
                            "游戏赚钱",
                            R.mipmap.icon_game_earn,
                            XianWanOpener
                        )
                    )
                }
                // This entry and the next two are added with no bottom-tab check.
                menuList.add(
                    GridBean(
                        "日赚百元",
                        R.mipmap.icon_high_price_task,
                        MokuGameOpener(this)
                    )
                )
                menuList.add(
                    GridBean(
                        "下载赚钱",
                        R.mipmap.icon_xian_yu_to_earn,
                        DownloadToEarnOpener(this)
                    )
                )
                menuList.add(
                    GridBean(
                        "鱼玩盒子",
                        R.mipmap.icon_yu_wan_box,
                        YuWanBoxOpener
                    )
                )
            }
        }

        // The lucky-wheel entry depends on ads alone, with no tab or setting check.
        if (com.melnerex.desktop.ad.AdControl.isEnabled()) {
            menuList.add(
                GridBean("幸运抽奖", R.mipmap.icon_gift, LuckyWheelOpener)
            )
        }

        // 文章收藏 - 检查底部栏是否有对应条目
        val hasNews = com.melnerex.desktop.data.GlobalSettingStore.instance
            .getCachedSetting()?.bottomTabItems
            ?.any { it.idName == "news" } ?: false
        // Unlike the other checks, this entry needs the news tab to be present rather than absent.
        if (hasNews) {
            menuList.add(
                GridBean(
                    "文章收藏",
                    R.mipmap.icon_my_favorite,
                    CollectionOpener(this)
                )
            )
        }

        if (com.melnerex.desktop.ad.AdControl.isEnabled()) {
            // 刮刮赚钱 - 检查底部栏是否有对应条目
            val hasScratch = com.melnerex.desktop.data.GlobalSettingStore.instance
                .getCachedSetting()?.bottomTabItems
                ?.any { it.idName == "scratch_ticket" } ?: false
            if (!hasScratch) {
                // The entry is added only when the scratch_ticket tab is absent and
                // scratchTicketEnable is true.
                val isSc = UserManager.instance.getAppGlobalSetting()!!
                    .entryControlItemSetting.scratchTicketEnable
                if (isSc) {
                    menuList.add(
                        GridBean("刮刮赚钱", R.mipmap.icon_scratch_ticket_to_earn, ScratchTicketOpener)
                    )
                }
            }
        }

        // Each call builds a fresh list, so changed settings take effect on the next invoke.
        return menuList.toTypedArray()
    }
}
