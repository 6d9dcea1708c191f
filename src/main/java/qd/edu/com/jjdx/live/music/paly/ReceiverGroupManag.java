/*
 * Builds playerbase ReceiverGroups with different sets of covers, through one lazily created
 * shared instance. Each builder makes a new group over the given GroupValue, which is null from
 * the one-argument overloads, and registers covers under keys such as complete_cover and
 * error_cover. The full group reuses the MusicCompleteCover passed to setMusicCompleteCover, so
 * that setter must be called first, and the caller keeps that reference to set the cover's beans.
 * The other groups create new covers on each call.
 */
package qd.edu.com.jjdx.live.music.paly;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import qd.edu.com.jjdx.live.music.cover.MusicCompleteCover;
import qd.edu.com.jjdx.live.music.cover.MusicErrorCover;
import qd.edu.com.jjdx.live.music.ui.MusicControllerCover;
import qd.edu.com.jjdx.live.player.cover.CompleteCover;
import qd.edu.com.jjdx.live.player.cover.ErrorCover;
import qd.edu.com.jjdx.live.player.cover.GestureCover;

public class ReceiverGroupManag
{
    private static ReceiverGroupManag instance;
    private MusicCompleteCover musicCompleteCover;

    public void setMusicCompleteCover(MusicCompleteCover musicCompleteCover) {
        this.musicCompleteCover = musicCompleteCover;
    }

    private ReceiverGroupManag(){}

    /**
     * Double-checked creation, so concurrent first calls still end up with one instance.
     */
    public static ReceiverGroupManag get(){
        if (instance == null){
            synchronized (ReceiverGroupManag.class){
                if (instance == null){
                    instance = new ReceiverGroupManag();
                }
            }
        }
        return instance;
    }

    public ReceiverGroup getLittleReceiverGroup(Context context) {
        return getLittleReceiverGroup(context, null);
    }

    /**
     * Uses the player package's CompleteCover and ErrorCover rather than the music covers.
     */
    public ReceiverGroup getLittleReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("complete_cover",new CompleteCover(context));
        receiverGroup.addReceiver("error_cover",new ErrorCover(context));
        return receiverGroup;
    }

    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return getLiteReceiverGroup(context, null);
    }

    public ReceiverGroup getLiteReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);

        receiverGroup.addReceiver("controller_cover",new MusicControllerCover(context));
        receiverGroup.addReceiver("complete_cover",new MusicCompleteCover(context));
        receiverGroup.addReceiver("error_cover",new MusicErrorCover(context));
        return receiverGroup;
    }
    public ReceiverGroup getReceiverGroup(Context context) {
        return getReceiverGroup(context, null);
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);

        receiverGroup.addReceiver("controller_cover",new MusicControllerCover(context));
        receiverGroup.addReceiver("gesture_cover",new GestureCover(context));
        // The same cover object goes into every group built here, unlike the other covers, which
        // are created per call.
        receiverGroup.addReceiver("complete_cover",musicCompleteCover);
        receiverGroup.addReceiver("error_cover",new MusicErrorCover(context));
        return receiverGroup;
    }
}
