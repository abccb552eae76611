// Stand-in for media3-ui's PlayerControlView under another name: the settings popup and the speed setter that its speed list calls.
package ui.listener;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;

public class PlayerControlsView extends PlayerControlView {
    public final PopupWindow settingsWindow;

    public PlayerControlsView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
    }

    public static void setPlaybackSpeed(PlayerControlsView view, float speed) {
        Player player = view.getPlayer();
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }
}
