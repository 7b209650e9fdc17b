// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.gamedata.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube.CubeContext;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.utils.GameClickHelper;
import com.melnerex.desktop.R;

/** One game of a grid card: its icon and name; a tap starts it. */
public class GameItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView name;
    private CubeContext cubeContext;
    private String sourceTag;

    public GameItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.game_icon_img);
        name = itemView.findViewById(R.id.game_title_tv);
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void bind(final GameInfo game) {
        ImageLoader.loadImage(icon.getContext(), game.getIconUrlSquare(), icon);
        name.setText(game.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GameClickHelper.isFastClick()) GameClickHelper.startGame(game, null);
            }
        });
    }

    public void recycle() {
        itemView.setOnClickListener(null);
        icon.setImageDrawable(null);
    }
}
