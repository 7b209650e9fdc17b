/*
 * Builds the quit dialog's content: close, cancel and quit buttons plus a grid of up to twelve
 * recommended games. The owning dialog constructs it, adds getRootView sized by getPopupWidth and
 * getWindowWidth, and then calls bindViews, which wires the buttons, creates the grid adapter and
 * either fills or hides the recommendation area. Button clicks go to the host's onCancel or
 * onQuit; a game tap goes through RecommendAdapter to onGameClicked here, which cancels and then
 * reports the game to the host.
 */
package com.cmcm.cmgame.int_.dialog.view;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.GameClickListener;
import com.melnerex.desktop.R;
import com.cmcm.cmgame.lookup.JoinPointLinker;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.ui.list.delegate.ItemViewDelegate;
import com.cmcm.cmgame.ui.list.adapter.ItemListAdapter;
import com.cmcm.cmgame.utils.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class QuitDialogView extends DialogPresenter implements View.OnClickListener, GameClickListener {
    private TextView tipView;
    private RecyclerView recyclerView;
    private ItemListAdapter<String> adapter;

    public QuitDialogView(@NonNull DialogHost activity, @NonNull RecommendProvider controller) {
        super(activity, controller);
    }

    /**
     * Shows the tip and the grid with the capped list when it has any ids; an empty list hides
     * both with GONE (8) and leaves the adapter's items untouched.
     */
    private void refreshRecommendVisibility() {
        List<String> recommendList = this.buildRecommendList();
        if (recommendList.size() > 0) {
            this.tipView.setVisibility(0);
            this.recyclerView.setVisibility(0);
            this.adapter.setItems(recommendList);
        } else {
            this.tipView.setVisibility(8);
            this.recyclerView.setVisibility(8);
        }

    }

    // at most 12 recommended games are shown
    @NonNull
    private List<String> buildRecommendList() {
        List<String> recommendList = this.getRecommendList();
        // Returns a fresh ArrayList copy of the first min(12, size) ids, so the adapter holds no
        // view into the provider's list; 15 ids give ids 0 to 11, and none give an empty list.
        return recommendList != null && !recommendList.isEmpty() ? new ArrayList<>(recommendList.subList(0, Math.min(12, recommendList.size()))) : new ArrayList<>();
    }

    private void setupRecyclerView() {
        this.adapter = new ItemListAdapter<>();
        RecommendAdapter itemAdapter = new RecommendAdapter(this);
        this.adapter.addDelegate(itemAdapter);
        // The column count comes from an integer resource.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), this.getResources2().getInteger(R.integer.cmgamesdk_quit_game_rec_game_row)));
        this.recyclerView.setAdapter(this.adapter);
        // The spacing decoration is added in a posted Runnable, so it runs later on the UI thread
        // rather than inside bindViews.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int sideMargin = QuitDialogView.this.getResources2().getDimensionPixelOffset(R.dimen.cmgame_sdk_dialog_game_quit_none_ad_rec_game_width);
                QuitDialogView.this.recyclerView.addItemDecoration(new ItemSpacingDecoration(sideMargin));
            }
        });
    }

    @Override
    public void onGameClicked(String gameId) {
        // Cancel runs first, which closes the dialog and notifies the host's cancel path; then the
        // game id is forwarded to the host.
        this.onCancel();
        this.notifyGameClicked(gameId);
    }

    @Override
    int getLayoutRes() {
        return R.layout.cmgame_sdk_dialog_game_quit_none_ad;
    }

    public void bindViews() {
        this.findView(R.id.cmgame_sdk_iv_close_btn).setOnClickListener(this);
        this.findView(R.id.cmgame_sdk_tv_cancel_btn).setOnClickListener(this);
        this.findView(R.id.cmgame_sdk_tv_quit_btn).setOnClickListener(this);
        this.tipView = (TextView) this.findView(R.id.cmgame_sdk_tv_tv_recommend_tip);
        this.tipView.setText(Html.fromHtml(this.getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend_2)));
        this.recyclerView = (RecyclerView) this.findView(R.id.rec_game_listview);
        // The adapter must exist before refreshRecommendVisibility sets its items, so this order
        // is required.
        this.setupRecyclerView();
        this.refreshRecommendVisibility();
    }

    public int getPopupWidth() {
        return this.getResources2().getDimensionPixelOffset(R.dimen.cmgame_sdk_dialog_game_quit_none_ad_width);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cmgame_sdk_iv_close_btn) {
            this.onCancel();
        } else if (id == R.id.cmgame_sdk_tv_cancel_btn) {
            this.onCancel();
        } else if (id == R.id.cmgame_sdk_tv_quit_btn) {
            this.onQuit();
        }

    }

    public int getWindowWidth() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and the dialog passes it as the content
        // height.
        return -2;
    }

    /**
     * The grid's only delegate: matchesItem always returns true, so it renders every item, each
     * one a game id string, and passes taps to the GameClickListener given at construction.
     */
    static class RecommendAdapter extends ItemViewDelegate<Object, RecyclerView.ViewHolder> {
        private GameClickListener listener;

        public RecommendAdapter(GameClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, Object object, int i) {
            // The cast holds because createViewHolder always returns an ItemViewHolder.
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            this.bindItem(viewHolder, (String) object, i);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(View view) {
            return this.createViewHolder(view);
        }

        @Override
        public boolean matchesItem(Object object, int i) {
            return this.isItemEnabled((String) object, i);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.cmgame_sdk_dialog_game_quit_none_ad_gamid_layout;
        }

        public void bindItem(ItemViewHolder holder, final String gameId, int position) {
            // The icon and name come from the game info looked up for this id each time the item
            // binds.
            GameInfo info = JoinPointLinker.getGameInfo(gameId);
            ImageLoader.loadImage(holder.iconView.getContext(), info.getIconUrlSquare(), holder.iconView);
            holder.nameView.setText(info.getName());
            // The listener captures this item's id, so a recycled holder gets a new listener
            // carrying its new id on each bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RecommendAdapter.this.listener != null) {
                        RecommendAdapter.this.listener.onGameClicked(gameId);
                    }

                }
            });
        }

        public ItemViewHolder createViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        public boolean isItemEnabled(String object, int position) {
            return true;
        }

        private static class ItemViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iconView;
            private final TextView nameView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.iconView = (ImageView) itemView.findViewById(R.id.game_icon);
                this.nameView = (TextView) itemView.findViewById(R.id.game_name);
            }
        }
    }
}
