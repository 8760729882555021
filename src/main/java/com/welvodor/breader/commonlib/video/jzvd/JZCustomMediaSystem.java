package com.welvodor.breader.commonlib.video.jzvd;

import android.media.MediaPlayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The playing engine of the app's inline video players: the system MediaPlayer, with a failed
 * source reported as an error (the player shows its retry) instead of being left preparing.
 */
public class JZCustomMediaSystem extends JZMediaSystem {

    public JZCustomMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // MEDIA_ERROR_UNKNOWN with -38 comes when calls reach a player that is not prepared yet;
        // it is not a failure of the source
        if (what == 38 || extra == -38) {
            return true;
        }
        return super.onError(mp, what, extra);
    }
}
