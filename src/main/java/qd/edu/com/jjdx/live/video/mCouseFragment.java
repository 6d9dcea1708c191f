/*
 * Loads a course's section list from a JSON endpoint on a pooled thread and shows it twice: as a
 * horizontal strip of section numbers and as a vertical list of titles with durations, both backed
 * by the same list. The field mActiveDirectoryPos marks the highlighted section, and both adapters
 * read it while binding. A permitted click in either list updates it, mirrors it to
 * HYConstant.m_menuId and Constatue.AUDIOPOSITION, passes the chosen media URLs to the host
 * activity through IAtSettingFragment, and refreshes the lists. setmCourseInfo must be called
 * before rows bind, because binding reads its buy flag. onResume restores the highlight from a
 * JSON snapshot kept in preferences.
 */
package qd.edu.com.jjdx.live.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.music.ui.MusicControllerCover;
import qd.edu.com.jjdx.store.bean.CourseInfo;
import qd.edu.com.jjdx.store.manager.DBManager;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg.LogUtils;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.StringUtils;

public class mCouseFragment extends BaseFragment {

    @BindView(R.id.rcNubmer)
    RecyclerView rcNubmer;
    /**
     * Set in onCreateView and released in onDestroyView; releasing it nulls the three bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tvCouressTime)
    TextView tvCouressTime;
    @BindView(R.id.rcCouresList)
    RecyclerView rcCouresList;
    //课程信息
    public LiveCouresInfoBean.ObjBean mCourseInfo;
    private LiveCouresListAdapter liveCouresListAdapter;
    /**
     * Total course length in minutes. It is set by newInstance, re-read from the arguments in
     * initUI, and shown as hours and minutes once the section list arrives.
     */
    private int time;
    private LiveDirectoryListAdapter liveDirectoryListAdapter;
    /**
     * Request body map. initUI creates it and DirectoryList fills in courseId just before
     * serializing it to JSON.
     */
    private Map<String, String> argument;
    /**
     * Host activity, assigned in onAttach. Every permitted click in either list reports the
     * selected section to it.
     */
    private IAtSettingFragment mOnQueryListener;
    int Sum;

    /**
     * Receives the playback URL, the download URL, the section id, the watch-permission value and
     * the row index of the section the user picked.
     */
    public interface IAtSettingFragment {
        void onQuery(String playUrl, String downloadUrl, String directoryId, int watchPermis, int position);
    }


    public LiveCouresInfoBean.ObjBean getmCourseInfo() {

        return mCourseInfo;
    }

    public void setmCourseInfo(LiveCouresInfoBean.ObjBean mCourseInfo) {

        this.mCourseInfo = mCourseInfo;
    }

    /**
     * time is kept both in the arguments bundle and in the field. When the system re-creates the
     * fragment, the bundle copy survives and the field starts at 0, which is why initUI reads it
     * back from the bundle.
     */
    public static mCouseFragment newInstance(int time) {
        Bundle bundle = new Bundle();
        mCouseFragment fragment = new mCouseFragment();
        bundle.putInt("time", time);
        fragment.setArguments(bundle);
        fragment.time = time;
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.item_fragment_mcourse;
    }

    @Override
    public void initData() {
    }

    /**
     * Index into the shared section list of the highlighted row. It starts at 0, the first
     * section, which matches the directoryId saved when the list loads.
     */
    int mActiveDirectoryPos = 0;

    @Override
    public void initUI() {
        argument = new HashMap<>();
        if (getArguments() != null) {
            // The field is used as the default, so if the key is missing the value from
            // newInstance is kept.
            time = getArguments().getInt("time", time);
        }
        // The request is started from the thread pool, and all view setup happens in its callback.
        ThreadPoolManager.getInstance().execute(new DirectoryList());
    }

    public int getmActiveDirectoryPos() {
        return mActiveDirectoryPos;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both adapters exist only after the first successful load, so until then there is nothing
        // to restore or refresh.
        if (liveDirectoryListAdapter != null && liveCouresListAdapter != null) {
            Gson gson = new Gson();
            // "MenuObject" holds a serialized DirectoryLastInfoBean. When nothing usable is
            // stored, parsing yields null and the current highlight is kept.
            DirectoryLastInfoBean mDirectoryLastInfo = gson.fromJson(Preferences.get(getContext(), "MenuObject", ""), DirectoryLastInfoBean.class);
            if (mDirectoryLastInfo!=null){
                // The stored menu id is used directly as a row index into the section list.
                setmActiveDirectoryPos(mDirectoryLastInfo.getmMenuId());
            }
            liveCouresListAdapter.notifyDataSetChanged();
            liveDirectoryListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Logs the previous position, then stores the new one and mirrors it as a string into
     * HYConstant.m_menuId, so position 3 becomes "3".
     */
    public void setmActiveDirectoryPos(int mActiveDirectoryPos) {

        LogUtils.d(getmActiveDirectoryPos()+"小节");
        this.mActiveDirectoryPos = mActiveDirectoryPos;
        HYConstant.m_menuId = mActiveDirectoryPos + "";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that cannot receive selections fails here, when the fragment attaches, rather
        // than at the first click.
        if (activity instanceof IAtSettingFragment) {
            mOnQueryListener = (IAtSettingFragment) activity;
        } else {
            throw new IllegalStateException("Acitivty必须实现接口onQueryListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getRootViewId(); binding then fills rcNubmer, tvCouressTime and
        // rcCouresList from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound views are null. The load callback checks rcNubmer for null, so a
        // response that arrives after the view is gone is dropped.
        unbinder.unbind();
    }

    //目录内部列表
    public class LiveCouresListAdapter extends RecyclerView.Adapter<LiveCouresListAdapter.MyViewHolder> {
        private Context context;
        private List<LiveCouresListBean.ObjBean> all;

        /**
         * Receives the same list instance as LiveDirectoryListAdapter, so row i in both lists is
         * the same section and one position index serves both.
         */
        public LiveCouresListAdapter(Context context, List<LiveCouresListBean.ObjBean> all) {
            this.context = context;
            this.all = all;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.item_livecoureslist, null);

            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final LiveCouresListBean.ObjBean liveBean = all.get(position);
            //把当前小节id保存在本地
            if (getmActiveDirectoryPos() == position) {
                // Saved on every bind of the highlighted row, so "directoryId" follows the
                // highlight each time the lists are refreshed.
                Preferences.put(context,"directoryId",liveBean.getDirectory().getId());
            }
            holder.tvCourse.setText(liveBean.getDirectory().getTitle());
            holder.tvTime.setText(liveBean.getDirectory().getTimeLen() + "分钟");
            holder.tvCourse.setTextColor(getResources().getColor(R.color.text2));
            // A value of 0 means the section is free; any other value is treated as paid.
            final int watchPermis = liveBean.getDirectory().getWatchPermis();
            // The progress record is keyed by user, selected course and row position as a string.
            // If there is no record, the text keeps the text2 colour; a finished record gives tv3
            // and an unfinished one gives tv1.
            CourseInfo courseinfo = DBManager.getCourseInfo(HYConstant.m_userInfo.m_userId, HYConstant.m_selectCourseId, position + "");
            if (courseinfo != null) {
                if (courseinfo.getIsEnd()) {
                    holder.tvCourse.setTextColor(context.getResources().getColor(R.color.tv3));
                } else {
                    holder.tvCourse.setTextColor(context.getResources().getColor(R.color.tv1));
                }
            }


            //购买的时候不显示标签，
            if (!mCourseInfo.isBuy()) {
                //有权限显示，没权限显示付费
                holder.tvWatchPermis.setVisibility(View.VISIBLE);
                // The tag is shown only for courses not yet bought: blue "free" for 0, and the
                // gold "paid" label for anything else.
                if (watchPermis == 0) {
                    holder.tvWatchPermis.setText("[免费]");
                    holder.tvWatchPermis.setTextColor(Color.parseColor("#59BCF3"));
                } else {
                    holder.tvWatchPermis.setText("[付费]");
                    holder.tvWatchPermis.setTextColor(Color.parseColor("#D7AA74"));
                }
            } else {
                holder.tvWatchPermis.setVisibility(View.GONE);
            }

            // This second pass sets the final colour: the highlighted row always gets couresred,
            // which overrides the progress colour set above.
            if (getmActiveDirectoryPos() == position) {
                holder.tvCourse.setTextColor(getResources().getColor(R.color.couresred));
            } else {
                if (courseinfo != null) {
                    if (courseinfo.getIsEnd()) {
                        holder.tvCourse.setTextColor(context.getResources().getColor(R.color.tv3));
                    } else {
                        holder.tvCourse.setTextColor(context.getResources().getColor(R.color.tv1));
                    }
                }
            }
            //获取文件的类型，当type==1的时候不能点击item
            if (liveBean.getDirectory().getType() == 1) {
                // Rows of type 1 are disabled, so the click listener below does not fire for them.
                holder.rl.setEnabled(false);
            } else {
                holder.rl.setEnabled(true);
            }

            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The per-course paid flag is read under the key formed by the stored course
                    // id plus "isPay"; for example, course "42" reads "42isPay".
                    boolean isPay = Preferences.get(getActivity(), (String) Preferences.get(getActivity(), "couresID", "") + "isPay", false);
                    // Audio-only branch: the section has no video and no live entry but does have
                    // audio.
                    if (liveBean.getVideo() == null && liveBean.getLive() == null && liveBean.getAudio() != null) {
                        // Playback is allowed when the section is free, the course is bought,
                        // "vip" is non-zero, or the per-course paid flag is set. Otherwise only a
                        // paid-course notice is given.
                        if (watchPermis == 0 || mCourseInfo.isBuy() || (int) Preferences.get(context, "vip", 0) != 0 || isPay) {
                            // The position is set before notifying, so the rebinding that follows
                            // highlights this row and saves its directoryId.
                            setmActiveDirectoryPos(position);
                            holder.tvCourse.setTextColor(getResources().getColor(R.color.couresred));
                            mOnQueryListener.onQuery(liveBean.getAudio().getOrigUrl(), liveBean.getAudio().getDownloadOrigUrl(), liveBean.getDirectory().getId(), watchPermis, position);
                            Constatue.AUDIOPOSITION = mActiveDirectoryPos;
                            liveCouresListAdapter.notifyDataSetChanged();
                            liveDirectoryListAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(context, "此课程为付费课程");
                        }

                    } else if (liveBean.getVideo() != null) {
                        // A video section needs the SHD FLV play URL, its download URL and a
                        // section id. If any of them is empty, the click is ignored with no
                        // message.
                        if (StringUtils.isEmpty(liveBean.getVideo().getShdFlvUrl()) || StringUtils.isEmpty(liveBean.getVideo().getDownloadShdFlvUrl()) || StringUtils.isEmpty(liveBean.getDirectory().getId())) {
                            return;
                        }
                        if (watchPermis == 0 || mCourseInfo.isBuy() || (int) Preferences.get(context, "vip", 0) != 0 || isPay) {
                            setmActiveDirectoryPos(position);
                            liveDirectoryListAdapter.notifyDataSetChanged();
                            holder.tvCourse.setTextColor(getResources().getColor(R.color.couresred));
                            mOnQueryListener.onQuery(liveBean.getVideo().getShdFlvUrl(), liveBean.getVideo().getDownloadShdFlvUrl(), liveBean.getDirectory().getId(), watchPermis, position);
                            Constatue.AUDIOPOSITION = mActiveDirectoryPos;
                            // Pauses the shared music player and resets its control icon to the
                            // play drawable, so audio does not keep playing under the video.
                            if (MusicPopView.mMusicPlayer != null) {
                                MusicPopView.mMusicPlayer.pause();
                                MusicControllerCover.mStateIcon.setBackground(getResources().getDrawable(R.drawable.audioplay));
                            }
                            liveCouresListAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(context, "此课程为付费课程");
                        }
                    } else {
                        // Reached when the section has no video and is not audio-only, for example
                        // when it has only a live entry.
                        T.showShort(context, "未能找到播放地址，请刷新重试");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return all.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            View view;
            private TextView tvCourse;
            private TextView tvTime;
            private RelativeLayout rl;
            private TextView tvWatchPermis;

            public MyViewHolder(View inflate) {
                super(inflate);
                this.view = inflate;
                tvCourse = (TextView) view.findViewById(R.id.tvCourse);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                tvWatchPermis = (TextView) view.findViewById(R.id.tvWatchPermis);
                rl = (RelativeLayout) view.findViewById(R.id.rl);
            }
        }
    }

    //目录列表
    public class LiveDirectoryListAdapter extends RecyclerView.Adapter<LiveDirectoryListAdapter.MyViewHolder> {
        private Context context;
        private List<LiveCouresListBean.ObjBean> all;

        /**
         * Shares its list with LiveCouresListAdapter and applies the same highlight, permission
         * and click rules, drawn as numbered tiles.
         */
        public LiveDirectoryListAdapter(Context context, List<LiveCouresListBean.ObjBean> all) {
            this.context = context;
            this.all = all;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.item_livecouresnumber, null);

            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            final LiveCouresListBean.ObjBean allBean = all.get(position);
            final int watchPermis = allBean.getDirectory().getWatchPermis();

            //购买的时候不显示标签，
            if (!mCourseInfo.isBuy()) {
                //有权限显示，没权限显示付费
                holder.tvWatchPermis.setVisibility(View.VISIBLE);
                // Tag for unbought courses: the frees background for free sections and the pays
                // background for paid ones.
                if (watchPermis == 0) {
                    holder.tvWatchPermis.setText("免费");
                    holder.tvWatchPermis.setBackground(context.getResources().getDrawable(R.drawable.frees));
                } else {
                    holder.tvWatchPermis.setText("付费");
                    holder.tvWatchPermis.setBackground(context.getResources().getDrawable(R.drawable.pays));
                }
            } else {
                holder.tvWatchPermis.setVisibility(View.GONE);
            }


            // Same progress lookup as the title list, keyed by row position, and it colours the
            // number instead of the title.
            CourseInfo courseinfo = DBManager.getCourseInfo(HYConstant.m_userInfo.m_userId, HYConstant.m_selectCourseId, position + "");

            if (courseinfo != null) {
                if (courseinfo.getIsEnd()) {
                    holder.tvNumber.setTextColor(context.getResources().getColor(R.color.tv3));
                } else {
                    holder.tvNumber.setTextColor(context.getResources().getColor(R.color.tv1));
                }
            }

            // Shows the section's own sequence value, which need not equal position + 1.
            holder.tvNumber.setText(allBean.getDirectory().getSequence() + "");

            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_numbers));
            // bg_number marks the highlighted tile; every other tile gets bg_numbers.
            if (getmActiveDirectoryPos() == position) {
                holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_number));
            } else {
                holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_numbers));

            }
            //获取文件的类型，当type==1的时候不能点击item
            if (allBean.getDirectory().getType() == 1) {
                // Type 1 sections cannot be clicked here either.
                holder.view.setEnabled(false);
            } else {
                holder.view.setEnabled(true);
            }
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same per-course paid key as in the title list.
                    boolean isPay = Preferences.get(getActivity(), (String) Preferences.get(getActivity(), "couresID", "") + "isPay", false);
                    if (allBean.getVideo() == null && allBean.getLive() == null && allBean.getAudio() != null) {
                        if (watchPermis == 0 || mCourseInfo.isBuy() || (int) Preferences.get(context, "vip", 0) != 0 || isPay) {
                            // Sets the highlight before notifying both adapters, so both lists
                            // redraw around the new position.
                            setmActiveDirectoryPos(position);
                            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_number));

                            mOnQueryListener.onQuery(allBean.getAudio().getOrigUrl(), allBean.getAudio().getDownloadOrigUrl(), allBean.getDirectory().getId(), watchPermis, position);
                            Constatue.AUDIOPOSITION = mActiveDirectoryPos;
                            liveCouresListAdapter.notifyDataSetChanged();
                            liveDirectoryListAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(context, "此课程为付费课程");
                        }
                    } else if (allBean.getVideo() != null) {
                        // Same required-field check as in the title list: if a URL or the id is
                        // empty, the click does nothing.
                        if (StringUtils.isEmpty(allBean.getVideo().getShdFlvUrl()) || StringUtils.isEmpty(allBean.getVideo().getDownloadShdFlvUrl()) || StringUtils.isEmpty(allBean.getDirectory().getId())) {
                            return;
                        }
                        if (watchPermis == 0 || mCourseInfo.isBuy() || (int) Preferences.get(context, "vip", 0) != 0 || isPay) {
                            setmActiveDirectoryPos(position);
                            holder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_number));
                            mOnQueryListener.onQuery(allBean.getVideo().getShdFlvUrl(), allBean.getVideo().getDownloadShdFlvUrl(), allBean.getDirectory().getId(), watchPermis, position);
                            Constatue.AUDIOPOSITION = mActiveDirectoryPos;
                            // Pauses any audio before the video starts and shows the play icon on
                            // the music controller.
                            if (MusicPopView.mMusicPlayer != null) {
                                MusicPopView.mMusicPlayer.pause();
                                MusicControllerCover.mStateIcon.setBackground(getResources().getDrawable(R.drawable.audioplay));
                            }
                            liveCouresListAdapter.notifyDataSetChanged();
                            // Unlike the title list's video branch, both lists are refreshed after
                            // the host is notified.
                            liveDirectoryListAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(context, "此课程为付费课程");
                        }
                    } else {
                        // No playable media was found for this section.
                        T.showShort(context, "未能找到播放地址，请刷新重试");
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return all.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            View view;
            private TextView tvNumber;
            private TextView tvWatchPermis;

            public MyViewHolder(View inflate) {
                super(inflate);
                this.view = inflate;
                tvNumber = (TextView) view.findViewById(R.id.tvNumber);
                tvWatchPermis = (TextView) view.findViewById(R.id.tvWatchPermis);
            }
        }
    }

    //总时间，小节
    private class DirectoryList implements Runnable {

        /**
         * Builds the request body from the stored course id, e.g. {"courseId":"42"}, and posts it
         * with the stored token in the X-AUTH-TOKEN header.
         */
        @Override
        public void run() {
            argument.put("courseId", Preferences.get(getActivity(), "couresID", ""));
            Gson gson = new Gson();
            String argumentJson = gson.toJson(argument);
            OkHttpUtil.Builder().setCacheType(3).build(getActivity()).doAsync(
                    HttpInfo.Builder().setUrl("http://app.course.example:8888/api/directory/v2/list")
                            .setContentType("application/json").setRequestEncoding("UTF-8")
                            .setRequestType(1).addParamJson(argumentJson)
                            .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // Parses the response body into LiveCouresListBean; its obj list feeds
                            // both adapters.
                            LiveCouresListBean livelistBean = info.getRetDetail(LiveCouresListBean.class);
                            final List<LiveCouresListBean.ObjBean> obj = livelistBean.getObj();
                            // Stops when the fragment is detached, the view is unbound, or the
                            // list is missing or empty. In those cases the total-time label stays
                            // unset.
                            if (getActivity() == null || rcNubmer == null || obj == null || obj.isEmpty()) {
                                return;
                            }
                            // The first section is saved as the current directoryId by default,
                            // matching the initial highlight at index 0.
                            String liveDirectroyId = obj.get(0).getDirectory().getId();
                            Preferences.put(getActivity(), "directoryId", liveDirectroyId);
                            // Both adapters are created on the same obj list, which keeps row
                            // indices aligned between the two views.
                            liveDirectoryListAdapter = new LiveDirectoryListAdapter(getActivity(), obj);
                            rcNubmer.setAdapter(liveDirectoryListAdapter);
                            // A grid with span 1 and horizontal orientation lays the number tiles
                            // out as one scrolling row.
                            rcNubmer.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
                            liveCouresListAdapter = new LiveCouresListAdapter(getActivity(), obj);
                            rcCouresList.setAdapter(liveCouresListAdapter);
                            rcCouresList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            // Example: 45 minutes gives 45/60 = 0, so only "45分钟" is shown; 135
                            // minutes gives "2小时15分钟".
                            if (time / 60 == 0) {
                                tvCouressTime.setText("总时长：" + time % 60 + "分钟");
                            } else {
                                tvCouressTime.setText("总时长：" + time / 60 + "小时" + time % 60 + "分钟");
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // The failure message is shown only while the fragment is still
                            // attached to an activity.
                            if (getActivity() != null) {
                                T.showShort(getActivity(), "加载失败，请刷新重试");
                            }
                        }
                    });
        }
    }
}
