/*
 * Caches a game row's name text, delete and edit icons, and ping text, each found by id once at
 * construction.
 */
package app.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import internet.speedmeter.lite.netspeed.internetmeter.R;

public final class GameViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;

    public final ImageView deleteButton;

    public final ImageView editButton;

    public final TextView pingText;

    /**
     * Lookups run against the row handed to the superclass, so each id must exist in that row's
     * layout or its field stays null.
     */
    public GameViewHolder(View v) {
        super(v);
        name = v.findViewById(R.id.game_name);
        deleteButton = v.findViewById(R.id.game_del);
        editButton = v.findViewById(R.id.game_edit);
        pingText = v.findViewById(R.id.ping_tx);
    }

}
