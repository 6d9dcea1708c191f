/*
 * Provides one lazily made instance that builds a ReceiverGroup over the given GroupValue. The
 * group holds the ControllerCover passed earlier to setmControllerCover, plus new gesture,
 * complete and error covers on each call. The setter must therefore run before getReceiverGroup,
 * and the same controller object goes into every group built after it.
 */
package qd.edu.com.jjdx.live.player.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import qd.edu.com.jjdx.live.player.cover.CompleteCover;
import qd.edu.com.jjdx.live.player.cover.ControllerCover;
import qd.edu.com.jjdx.live.player.cover.ErrorCover;
import qd.edu.com.jjdx.live.player.cover.GestureCover;

/**
 * Builds the covers of a course video; the controller is the one set by the video page, which
 * carries the course data.
 */
public class ReceiverGroupManager {
    private static ReceiverGroupManager instance;
    /**
     * This stays null until setmControllerCover runs, and the singleton keeps holding it after
     * that.
     */
    private ControllerCover mControllerCover;

    private ReceiverGroupManager() {
    }

    public static synchronized ReceiverGroupManager get() {
        if (instance == null) {
            instance = new ReceiverGroupManager();
        }
        return instance;
    }

    public void setmControllerCover(ControllerCover mControllerCover) {
        this.mControllerCover = mControllerCover;
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        // The stored controller instance is added as it is, not a copy, so every group built after
        // one set call shares that one cover.
        receiverGroup.addReceiver("controller_cover", mControllerCover);
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
