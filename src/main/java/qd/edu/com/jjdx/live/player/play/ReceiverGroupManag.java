/*
 * Provides one lazily made instance whose only job is to build a ReceiverGroup over the given
 * GroupValue. Each call adds a new controller, gesture cover and error cover, and there is no
 * complete cover. All the covers share that GroupValue, which is how a gesture tap reaches the
 * controller's visibility.
 */
package qd.edu.com.jjdx.live.player.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import qd.edu.com.jjdx.live.player.cover.ControllerCovers;
import qd.edu.com.jjdx.live.player.cover.ErrorCover;
import qd.edu.com.jjdx.live.player.cover.GestureCover;

/**
 * Builds the covers of a live stream: controller, gestures and the error cover; a live stream
 * has no end to replay.
 */
public class ReceiverGroupManag {
    private static ReceiverGroupManag instance;

    private ReceiverGroupManag() {
    }

    /**
     * Synchronisation means two threads calling this first cannot create two instances.
     */
    public static synchronized ReceiverGroupManag get() {
        if (instance == null) {
            instance = new ReceiverGroupManag();
        }
        return instance;
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        // Each call gives a new group with new covers, so groups made by separate calls share no
        // cover objects.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("controller_cover", new ControllerCovers(context));
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
