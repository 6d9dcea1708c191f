/*
 * Provides one lazily made instance that builds a ReceiverGroup over the given GroupValue. Each
 * call adds a new ControllerCovers, gesture cover and complete cover, but no error cover. The
 * covers share the group's values, so a gesture tap toggles the controller through
 * "controller_show".
 */
package qd.edu.com.jjdx.live.player.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import qd.edu.com.jjdx.live.player.cover.CompleteCover;
import qd.edu.com.jjdx.live.player.cover.ControllerCovers;
import qd.edu.com.jjdx.live.player.cover.GestureCover;

/**
 * Builds the covers for playing a downloaded file: controller, gestures and replay, no network
 * error cover.
 */
public class ReceiverGroupManagers {
    private static ReceiverGroupManagers instance;

    private ReceiverGroupManagers() {
    }

    public static synchronized ReceiverGroupManagers get() {
        if (instance == null) {
            instance = new ReceiverGroupManagers();
        }
        return instance;
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        // Each call yields a separate group with its own new covers.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("controller_cover", new ControllerCovers(context));
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        return receiverGroup;
    }
}
