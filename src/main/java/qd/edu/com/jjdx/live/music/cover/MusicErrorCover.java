/*
 * Watches network state and player errors and keeps an error state for the audio player. Network
 * changes arrive through onProducerData and the data-source-set event. handleStatusUI maps a state
 * value to a status: a negative value means a network error, any other value except 1 means mobile
 * data unless Education.ignoreMobile is set, and 1 clears a shown error. setErrorState keeps
 * mErrorShow, mStatus and the error_show group value in step. The last timer position is kept so
 * that a retry can resume from it.
 */
package qd.edu.com.jjdx.live.music.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.utils.NetworkUtils;

import qd.edu.com.jjdx.Education;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.utile.Lg;

public class MusicErrorCover extends BaseCover {

    private boolean mErrorShow;
    /**
     * Last position from timer updates, reset to 0 when a new data source is set and passed as
     * int_data on retry or resume.
     */
    private int mCurrPosition;

    public MusicErrorCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return 1;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover,null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        handleStatusUI(NetworkUtils.getNetworkState(getContext()));
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    final int STATUS_ERROR = -1;
    final int STATUS_UNDEFINE = 0;
    final int STATUS_MOBILE = 1;
    final int STATUS_NETWORK_ERROR = 2;
    int mStatus = STATUS_UNDEFINE;

    /**
     * For mobile it sets the global ignoreMobile flag, so mobile is not flagged again, then
     * resumes at mCurrPosition; either error status retries at that position; STATUS_UNDEFINE does
     * nothing.
     */
    private void handleStatus(){
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data",mCurrPosition);
        switch (mStatus){
            case STATUS_MOBILE:
                Education.ignoreMobile = true;
                setErrorState(false);
                requestResume(bundle);
                break;
            case STATUS_NETWORK_ERROR:
                setErrorState(false);
                requestRetry(bundle);
                break;
            case STATUS_ERROR:
                setErrorState(false);
                requestRetry(bundle);
                break;
        }
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        if("network_state".equals(key)){
            int networkState = (int) data;
            // Retries only when the state returns to 1 while an error is showing; the UI is then
            // updated for that state.
            if(networkState == 1 && mErrorShow){
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data",mCurrPosition);
                requestRetry(bundle);
            }
            handleStatusUI(networkState);
        }
    }

    private void handleStatusUI(int state){
        // Does nothing unless the group value network_resource is true.
        if(!getGroupValue().getBoolean("network_resource"))
            return;
        if(state < 0){
            mStatus = STATUS_NETWORK_ERROR;
            Lg.T.showShort(getContext(),"无网络！");
            setErrorState(true);
        }
        else if(state != 1){
            if(Education.ignoreMobile)
                return;
            mStatus = STATUS_MOBILE;
            setErrorState(true);
        } else {
            if(mErrorShow){
                setErrorState(false);
            }
        }
    }

    private void setErrorState(boolean erroeState){
        mErrorShow = erroeState;
        setCoverVisibility(View.GONE);
        if(!erroeState)
            mStatus = STATUS_UNDEFINE;
        else
            notifyReceiverEvent(-111,null);
        getGroupValue().putBoolean("error_show",erroeState);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            // timer update
            case -99019:
                mCurrPosition = bundle.getInt("int_arg1");
                break;
            // data source set
            case -99001:
                mCurrPosition = 0;
                handleStatusUI(NetworkUtils.getNetworkState(getContext()));
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        mStatus = STATUS_ERROR;
        // mStatus is always set, but the message and error state only follow when no error is
        // already showing.
        if(!mErrorShow){
            Lg.T.showShort(getContext(),"请检查网络！");
            setErrorState(true);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }
}
