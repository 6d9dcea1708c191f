/*
 * Shows an invite-friends page: it loads invite artwork and reward text from the server, draws a
 * QR code for the stored invite code, and lets the user pick artwork from a sideways list that
 * replaces the large preview. Sharing first requests permissions, then creates a link, snapshots
 * two scroll views, stacks them into one bitmap, writes it to external storage and reads it back
 * as the share image. A stored flag checked in onResume triggers a task submission, and a
 * successful response clears that flag. The adapter shares the selection index and the preview
 * view with the fragment.
 */
package qd.edu.com.jjdx.live.mine;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.referral.LMError;
import com.mob.MobSDK;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.JJAppLinkedME;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.AppAwardBean;
import qd.edu.com.jjdx.bean.ImageBean;
import qd.edu.com.jjdx.bean.SubBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.manifest.permission.PermissionUtils;
import qd.edu.com.jjdx.live.manifest.permission.request.IRequestPermissions;
import qd.edu.com.jjdx.live.manifest.permission.request.RequestPermissions;
import qd.edu.com.jjdx.live.manifest.permission.requestresult.IRequestPermissionsResult;
import qd.edu.com.jjdx.live.manifest.permission.requestresult.RequestPermissionsResultSetApp;
import qd.edu.com.jjdx.live.manifest.uri.FileProviderUtils;
import qd.edu.com.jjdx.live.util.MyDialog;
import qd.edu.com.jjdx.live.util.NiceImageView;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.QRCodeUtil;
import qd.edu.com.jjdx.wxapi.WXEntryActivity;

public class InvitedFriendFragment extends BaseFragment {

    @BindView(R.id.tvInvited)
    TextView tvInvited;
    @BindView(R.id.tvInvitationRecord)
    TextView tvInvitationRecord;
    @BindView(R.id.ivDimensional)
    ImageView ivDimensional;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.invite_gold)
    TextView tvInviteText;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.scrollViews)
    ScrollView scrollViews;
    @BindView(R.id.ivInvited)
    NiceImageView ivInvited;
    @BindView(R.id.rcInviteItem)
    RecyclerView rcInviteItem;
    Unbinder unbinder;
    /**
     * Index of the highlighted artwork. It starts at 0, which matches getImage loading the first
     * image into the preview.
     */
    private int tag = 0;
    private int heights = 0;

    /**
     * Shared helper instances, one for requesting permissions and one for reading the result.
     */
    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();

    /**
     * Builds the fragment with an empty argument bundle, and no arguments are read in this class.
     */
    public static InvitedFriendFragment newInstance() {
        Bundle args = new Bundle();
        InvitedFriendFragment fragment = new InvitedFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_invited;
    }

    @Override
    public void initUI() {
        tvTitle.setText("邀请好友");
        // A preference that is not set returns the empty default, so the name line and the QR
        // payload then carry an empty value.
        tvName.setText("我是" + Preferences.get(context, "minePet", ""));
        // The artwork request is asynchronous, so the QR code below is drawn without waiting for
        // it.
        getImage();
        //生成二维码
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("http://app.campus.example/shareInvite.do?authorize&inviteCode=" +
                Preferences.get(context, "inviteCode", ""), 480, 480);
        // The QR bitmap above is 480 by 480 pixels and encodes the share link with the stored
        // invite code appended.
        ivDimensional.setImageBitmap(bitmap);
    }

    @Override
    public void initData() {
        getInviteInfo();
    }

    /**
     * Requests the definition of task type 4, sending the stored token. Only a response code of 0
     * updates the reward text with the returned integral amount, and a failure leaves the text as
     * it is.
     */
    void getInviteInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        String gson = new Gson().toJson(map);
        doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/integral/getTask")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(gson).addHead("Content-type", "application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                AppAwardBean appAwardBean = info.getRetDetail(AppAwardBean.class);
                if (appAwardBean.getCode() == 0) {
                    tvInviteText.setText("获得" + appAwardBean.getObj().getIntegral() + "时间币和免费课程");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    /**
     * Submits the invite task for the stored user id. onResume calls it while the stored flag is
     * set.
     */
    void onSubmitTask() { //任务提交
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Preferences.get(getActivity(), "userID", ""));
        map.put("type", "4");
        String gson = new Gson().toJson(map);
        doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/integral/submit")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(gson).addHead("Content-type", "application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                SubBean subBean = info.getRetDetail(SubBean.class);
                // The flag is cleared before the payload is checked, so any successful response
                // stops onResume from submitting again, even one without a reward object.
                Preferences.put(context, WXEntryActivity.INVITED_KEY, false);
                if (subBean.getObj() != null) {
                    // The reward dialog appears only when the response carries an object, and it
                    // shows that object's name and integral value.
                    MyDialog.newInstance(subBean.getObj().getName(), subBean.getObj().getIntegral())
                            .show(getActivity().getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    /**
     * Fetches the artwork list for the page. On success the first image fills the large preview
     * and the whole list feeds the sideways picker.
     */
    void getImage() {
        doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/invite/pageInfo")
                .setRequestType(2)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addHead("Content-type", "application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ImageBean imageBean = info.getRetDetail(ImageBean.class);
                ImageBean.ObjBean objBean = imageBean.getObj();
                // The full-size image skips the memory cache and is cached on disk in its source
                // form.
                Glide.with(context).load(objBean.getImgs().get(0).getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        skipMemoryCache(true).into(ivInvited);
                rcInviteItem.setAdapter(new MyInviteAdapter(context, objBean));
                // A grid with one span laid out horizontally gives a single row that scrolls
                // sideways.
                rcInviteItem.setLayoutManager(new GridLayoutManager(getContext(), 1,
                        GridLayoutManager.HORIZONTAL, false));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground, so the submission is retried on each resume
        // until a successful response clears the flag.
        super.onResume();
        //任务提交
        if (Preferences.get(context, WXEntryActivity.INVITED_KEY, false)) {
            onSubmitTask();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is bound here, which fills the @BindView fields and
        // keeps the unbinder that onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Renders a scroll view's whole content into a bitmap, including the part that is scrolled out
     * of sight. The height is the sum of the children's heights: for example, children of 800 and
     * 1200 pixels give a 2000-pixel bitmap at the view's width.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Giving each child a white background makes areas without one come out opaque white
            // in the snapshot. The change also stays on screen afterwards.
            scrollView.getChildAt(i).setBackgroundResource(R.color.white);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_4444);
        // The bitmap above uses ARGB_4444, which takes two bytes per pixel, half of ARGB_8888, at
        // lower colour depth.
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接图片
     */
    public static Bitmap newBitmap(Bitmap first, Bitmap second) {
        // The output width is always the first bitmap's width, and the second bitmap is scaled to
        // that width with its aspect ratio kept.
        int width = first.getWidth();
        Bitmap newBitmap = null;
        if (second.getWidth() != width) {
            // This uses integer arithmetic. A 720-wide first image and a 1080 by 1920 second image
            // give height2 = 720 * 1920 / 1080 = 1280, so the result is 720 wide and the first
            // image's height plus 1280 tall, and any fraction is truncated.
            int height2 = (width * second.getHeight()) / second.getWidth();
            newBitmap = Bitmap.createBitmap(width, first.getHeight() + height2,
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(newBitmap);
            Bitmap bitmap = getNewSizeBitmap(second, width, height2);
            // The first image is drawn at the top, and the second starts directly beneath it at
            // the first image's height.
            canvas.drawBitmap(first, 0, 0, null);
            canvas.drawBitmap(bitmap, 0, first.getHeight(), null);
        } else {
            newBitmap = Bitmap.createBitmap(width,
                    first.getHeight() + second.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(first, 0, 0, null);
            canvas.drawBitmap(second, 0, first.getHeight(), null);
        }

        // The combined image is also written as screen_test.png in the external storage root,
        // where share reads it back. If the stream cannot be opened nothing is written, but the
        // bitmap is still returned.
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "screen_test.png"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (os != null) {
            // written stays true only when compress reports success and both flush and close
            // complete. Otherwise the partly written file is deleted, so a later read finds no
            // truncated file.
            boolean written = false;
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                written = newBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            } finally {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    written = false;
                }
            }
            if (!written) {
                new File(Environment.getExternalStorageDirectory(), "screen_test.png").delete();
            }
        }
        return newBitmap;
    }

    /**
     * 缩放图片
     */
    public static Bitmap getNewSizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽，高

        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis gets its own factor, so the aspect ratio changes unless the target sizes are
        // proportional. newBitmap passes proportional sizes: 1080 by 1920 to 720 by 1280 gives
        // about 0.667 on both axes.
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The whole source area is scaled, and true turns on filtering during scaling.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    //请求权限
    private boolean requestPermissions() {
        // Asks for storage read and write, which the image file needs, and for the camera. onClick
        // uses the boolean result to decide whether sharing goes ahead right away.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        return requestPermissions.requestPermissions(getActivity(), permissions, PermissionUtils.REQUEST_CODE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both outcomes only show a toast. A granted request does not restart the share, so the
        // user has to tap the invite control again.
        if (requestPermissionsResult.doRequestPermissionsResult(getActivity(),
                permissions, grantResults)) {
            Toast.makeText(getActivity(), "授权成功，请重新点击刚才的操作！", Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(getActivity(), "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates a link from the stored phone number with the "jj_invite" key. All of the sharing
     * work runs in the callback, and only when link creation reports no error.
     */
    public void share() {
        JJAppLinkedME.Instance().generalLinkedMEUrl(Preferences.get(context, "callphone", ""), "jj_invite"
                , getActivity(), "", new LMLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, LMError error) {
                if (error == null) {
                    // The share SDK is initialised on each successful link creation, before the
                    // one-key share dialog is built.
                    MobSDK.init(getActivity());
                    OnekeyShare oks = new OnekeyShare();
                    //关闭sso授权
                    oks.disableSSOWhenAuthorize();

                    // Both scroll views are captured at their full content height, then stacked
                    // with scrollView on top.
                    Bitmap bitmaps = getBitmapByView(scrollView);
                    Bitmap bitmaporder = getBitmapByView(scrollViews);
                    if (bitmaps != null) {
                        // 拼接后的图片写入外部存储的 screen_test.png
                        newBitmap(bitmaps, bitmaporder);
                        // The share image is read back from the file that newBitmap wrote, through
                        // a content URI from the file-provider helper, rather than taken from
                        // memory.
                        File file = new File(Environment.getExternalStorageDirectory(), "screen_test.png");
                        Uri uri = FileProviderUtils.uriFromFile(getActivity(), file);
                        InputStream is = null;
                        try {
                            is = getActivity().getContentResolver().openInputStream(uri);
                            Bitmap pic = BitmapFactory.decodeStream(is);
                            oks.setImageData(pic);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        oks.show(getActivity());
                    } else {
                        ToastUtils.showToast(getActivity(), "图片加载中...");
                    }
                }
            }
        });
    }

    /**
     * One handler serves the invite, record and back views, and it chooses the action by view id.
     */
    @OnClick({R.id.tvInvited, R.id.tvInvitationRecord, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvInvited:
                // When requestPermissions returns false the tap goes no further, and the outcome
                // arrives later in onRequestPermissionsResult.
                if (!requestPermissions()) {
                    return;
                }
                if (ivInvited != null) {
                    share();
                } else {
                    ToastUtils.showToast(getActivity(), "图片正在加载中...");
                }
                break;
            case R.id.tvInvitationRecord:
                // Opens the invitation record page through an intent built for that fragment
                // constant.
                startActivity(getFragmentIntent(Constatue.INVITEFRIENDSRECORD_FRAGMENT));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field. Clearing Glide's memory cache afterwards
        // releases the cached images.
        unbinder.unbind();
        System.gc();
        Glide.get(context).clearMemory();
    }

    /**
     * Lists the artwork thumbnails. The item at the fragment's tag index gets the selected
     * background, and tapping an item selects it and loads its full image into the preview.
     */
    public class MyInviteAdapter extends RecyclerView.Adapter<MyInviteAdapter.MyViewHolder> {

        private Context context;
        private ImageBean.ObjBean list;


        public MyInviteAdapter(Context context, ImageBean.ObjBean list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with no parent means the item's own layout parameters are not applied from
            // a parent.
            View inflate = View.inflate(context, R.layout.invite_item, null);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // position is below getItemCount, which returns the size of getImgs, so this lookup
            // stays in range.
            final ImageBean.ObjBean.ImgsBean bean = list.getImgs().get(position);
            if (tag == position) {
                holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_invite_select));
            } else {
                holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_invite));
            }

            // The thumbnails load the small image, with the same drawable shown while loading and
            // on error.
            Glide.with(context).load(bean.getImgSmall()).error(R.drawable.livemore).placeholder(R.drawable.livemore).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    skipMemoryCache(true).into(holder.ivImg);

            // The click keeps the position from this bind. notifyDataSetChanged rebinds every
            // item, so the old highlight is removed and the new one drawn.
            holder.view.setOnClickListener(s -> {
                tag = position;
                heights = bean.getImgHeight();
                // The full image is decoded as a bitmap at the width and height the server reports
                // for it, then placed in the preview.
                Glide.with(context).load(bean.getImg()).
                        asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).override(bean.getImgWidth(), bean.getImgHeight()).
                        into(ivInvited);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return list.getImgs().size();
        }

        /**
         * Looks up the item's views once, when the holder is created. The adapter updates bg and
         * ivImg.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private NiceImageView ivImg;
            private TextView tvCoures;
            private TextView tvInfo;
            private RelativeLayout bg;
            private View view;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                ivImg = this.view.findViewById(R.id.ivImg);
                tvCoures = this.view.findViewById(R.id.tvCoures);
                tvInfo = this.view.findViewById(R.id.tvInfo);
                bg = this.view.findViewById(R.id.bg);
            }
        }
    }
}
