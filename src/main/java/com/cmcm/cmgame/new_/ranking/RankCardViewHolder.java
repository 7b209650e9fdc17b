/*
 * Shows a ranking card: the first three games fill fixed podium slots with icon, name and a
 * generated online count, and any further games go to a non-scrolling RecyclerView driven by
 * RankAdapter. RankPresenter, created through createPresenter, pushes data in through showTitle
 * and showGames. showGames copies the list into games, and refreshViews redraws the slots and the
 * adapter from that copy. bind records the tab and card ids used by slots and click reports and
 * attaches the adapter, and onRecycled detaches it again.
 */
package com.cmcm.cmgame.new_.ranking;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCardHolder;
import com.cmcm.cmgame.ui.presenter.BasePresenter;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.new_.ranking.adapter.RankAdapter;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.RandomUtils;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;

public class RankCardViewHolder extends BaseCardHolder implements RankView {
    private TextView titleView;
    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private RankCardReportLayout secondItemLayout;
    private RankCardReportLayout firstItemLayout;
    private RankCardReportLayout thirdItemLayout;
    private TextView firstOnlineView;
    private TextView secondOnlineView;
    private TextView thirdOnlineView;
    /**
     * Own copy of the last non-empty list passed to showGames; refreshViews reads only this list.
     */
    private List<GameInfo> games = new ArrayList<>();
    /**
     * Created once per holder and reused across binds; it is attached in bind and detached in
     * onRecycled.
     */
    private RankAdapter adapter;
    private RecyclerView rankingList;

    /**
     * Set in bind from the cube context and the card id, then copied into every podium slot, into
     * the adapter and into click reports.
     */
    private String tabId;
    private String templateId;

    RankCardViewHolder(@NonNull View itemView) {
        super(itemView);

        // Runs in the constructor, so every view field is assigned before bind or showGames uses
        // it.
        bindViews();
    }

    private void bindViews() {
        secondItemLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_second_item);
        firstItemLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_first_item);
        thirdItemLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_third_item);

        secondIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_second);
        firstIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_first);
        thirdIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_circle_bg_third);

        secondName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_second);
        firstName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_first);
        thirdName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_third);

        secondOnlineView = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_second);
        firstOnlineView = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_first);
        thirdOnlineView = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_third);

        titleView = itemView.findViewById(R.id.cmgame_sdk_rank_title_tv);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rankingList = itemView.findViewById(R.id.rankingRecyclerView);
        // Vertical scrolling is turned off, so the tail list never scrolls by itself and shows as
        // a fixed block inside the card.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rankingList.setLayoutManager(linearLayoutManager);

        createAdapter();
    }

    private void createAdapter() {
        adapter = new RankAdapter();
    }

    /**
     * Example: with five games, games 0 to 2 fill the first, second and third slots and games 3
     * and 4 go to the adapter as tails, where they are numbered 4 and 5. With two games the third
     * slot is hidden and the adapter gets an empty list.
     */
    private void refreshViews() {
        if (games == null || games.size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);

        List<GameInfo> tails = new ArrayList<>();

        // Parallel arrays indexed by podium slot, so index i of each array belongs to the same
        // rank position.
        RankCardReportLayout[] containers = new RankCardReportLayout[]{firstItemLayout, secondItemLayout, thirdItemLayout};
        ImageView[] icons = new ImageView[]{firstIcon, secondIcon, thirdIcon};
        TextView[] titles = new TextView[]{firstName, secondName, thirdName};
        TextView[] onlines = new TextView[]{firstOnlineView, secondOnlineView, thirdOnlineView};

        for (int i = 0; i < games.size(); i++) {
            GameInfo gameInfo = games.get(i);

            if (i >= 3) {
                tails.add(gameInfo);
                continue;
            }

            // With fewer than three games the unused podium slots are hidden after this loop.
            ImageLoader.loadImage(icons[i].getContext(), gameInfo.getIconUrlSquare(), icons[i], R.drawable.cmgame_sdk_default_loading_game);
            titles[i].setText(gameInfo.getName());
            setOnlineNum(gameInfo, onlines[i]);

            // The report layout gets the game and both ids for its own reporting. It is made
            // visible again in case an earlier refresh with fewer games had hidden it.
            RankCardReportLayout layout = containers[i];
            layout.setGameInfo(gameInfo);
            layout.setTabId(tabId);
            layout.setTemplateId(templateId);
            layout.setVisibility(View.VISIBLE);

            setItemClick(layout, gameInfo);
        }

        // INVISIBLE rather than GONE keeps the podium layout in place. Clearing the listener stops
        // a hidden slot from still launching the game it showed before.
        for (int i = games.size(); i < containers.length; i++) {
            containers[i].setVisibility(View.INVISIBLE);
            containers[i].setOnClickListener(null);
        }

        // Ids are passed before setItems, so the rebind set off by notifyDataSetChanged already
        // uses the current values.
        adapter.setTabId(tabId);
        adapter.setTemplateId(templateId);
        adapter.setItems(tails);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void bind(CubeLayoutInfo cardInfo, final CubeContext cubeContext, int scene) {
        // Ids are stored and the adapter attached before super.bind, so anything it sets off that
        // reaches showGames already finds them.
        tabId = cubeContext.getTabId();
        templateId = cardInfo.getId();

        rankingList.setAdapter(adapter);

        super.bind(cardInfo, cubeContext, scene);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Detaching drops the tail rows from the list while the card is unused; the next bind
        // attaches the same adapter again.
        rankingList.setAdapter(null);
    }

    private void setItemClick(RelativeLayout layout, final GameInfo gameInfo) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slots whose game has no name ignore clicks, and GameClickHelper.isFastClick
                // filters rapid repeats, before the game starts and the click is reported with the
                // card's ids.
                final String gameName = gameInfo.getName();
                if (TextUtils.isEmpty(gameName)) {
                    return;
                }

                if (GameClickHelper.isFastClick()) {
                    return;
                }

                GameClickHelper.startGame(gameInfo, null);

                reportClick(gameName);

            }
        });
    }

    private void reportClick(String gameName) {
        new ReportEvent().report(gameName, tabId, templateId);
    }

    /**
     * The count is not read from GameInfo. A random base from RandomUtils.nextInt(10000, 20000) is
     * passed with the game id to HashUtils.getInt, and a random offset from nextInt(50) is added,
     * so the number changes on every refresh.
     */
    private void setOnlineNum(GameInfo gameInfo, TextView onlineNum) {
        int baseNum = RandomUtils.nextInt(10000, 20000);
        int myNum = HashUtils.getInt(gameInfo.getGameId(), baseNum) + RandomUtils.nextInt(50);

        Resources resources = onlineNum.getResources();
        String format = resources.getString(R.string.cmgame_sdk_format_online_num);
        onlineNum.setText(String.format(format, myNum));
    }

    @Override
    public void showGames(List<GameInfo> gameInfos) {
        // A null or empty list is ignored and the games shown before stay. Otherwise the list is
        // copied, so later changes to the caller's list do not reach the card.
        if (CollectionUtils.isEmpty(gameInfos)) {
            return;
        }

        games.clear();
        games.addAll(gameInfos);

        refreshViews();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply another presenter.
     */
    protected RankPresenter newPresenter() {
        return new RankPresenter(this);
    }

    @Override
    public void showTitle(String title) {
        // A null or empty title leaves the title view as it was, including any earlier text and
        // visibility.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);
    }
}
