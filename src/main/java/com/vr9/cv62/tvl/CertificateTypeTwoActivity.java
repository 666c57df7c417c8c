/*
 * Lets the user pick an image, compresses it on a worker thread, and sends it Base64-encoded to a
 * remote face-detection endpoint. On exactly one face it stores the bitmap bytes in
 * AppData.imageBytes and notifies the hosted SpecificationFragment; otherwise it shows a no-face
 * dialog. A 7-second CountDownTimer and a loading layer run alongside the request, and the timer's
 * error toast appears unless a result runnable cancels it first. The inherited mAnyLayer field
 * holds the loading layer, which showLoadingDialog, dismissLoadingDialog and the result runnables
 * share. Result codes 1001 and 1003–1005 from child screens are passed back to the caller and
 * close this screen, as does bus event 18.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FaceResult;
import com.vr9.cv62.tvl.fragment.SpecificationFragment;

import app.idphoto.core.module.util.AppData;
import app.idphoto.core.module.util.Base64Util;
import app.idphoto.core.module.util.BitmapUtils;
import app.idphoto.core.module.util.CommonUtils;
import app.idphoto.core.module.util.HttpUtil;
import app.idphoto.core.module.util.JsonUtil;
import app.idphoto.core.module.util.TokenProvider;

import java.util.HashMap;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class CertificateTypeTwoActivity extends BaseActivity {
    @BindView(R.id.iv_size_close)
    ImageView iv_size_close;
    @BindView(R.id.tb)
    FrameLayout tb;
    /**
     * Created for each picked image. The result runnables cancel it when a face result arrives, so
     * onFinish fires only when no such result comes within 7 seconds.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written on the worker thread in onActivityResult and read on the UI thread, where the
     * one-face runnable turns it into AppData.imageBytes.
     */
    private   Bitmap bitmap = null;
    private FragmentManager fragmentManager;
    /**
     * Created with the activity so that onFaceDetected calls and permission results can be
     * forwarded to the same instance that replaceFragment puts into container tb.
     */
    private  SpecificationFragment specificationFragment=new SpecificationFragment();


    @Override
    public int getLayout() {
        return R.layout.activity_certificate_type_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        getSwipeBackLayout().setEnableGesture(false);
       replaceFragment();

        iv_size_close.setOnClickListener(v -> finish());



        // Closes the screen when a bus event with code 18 arrives, unless the activity is already
        // finishing.
        createEventBus(event -> {
            if (isFinishing()) {
                return;
            }
            if (event.getCode()==18){
                finish();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only image-pick results with request code 101 or 102 start detection. Null data means
        // nothing was chosen, so neither the timer nor the dialog is started.
        if (requestCode == 101||requestCode == 102) {
            if (data==null){
                return;
            }
            // Ticks every 1000 ms but ignores them. Only onFinish matters: after 7000 ms it hides
            // the loading layer and shows an error toast.
            countDownTimer=new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    CommonUtils.showToast(CertificateTypeTwoActivity.this,"操作异常，请重试");
                }
            };
            countDownTimer.start();
            // Id 1 makes the loading layer show the face-recognition text instead of the
            // production text.
            showLoadingDialog(1);
            Uri uri = data.getData();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The target is half the screen in each dimension. For example, a 1080x2340 display
            // gives 540x1170 for compressImage.
            final int reqWidth = displayMetrics.widthPixels/2;
            final int reqHeight =  displayMetrics.heightPixels/2;
            // Decoding and the blocking network call stay off the main thread. Every UI change
            // goes back through runOnUiThread.
            new Thread(() -> {
                bitmap = BitmapUtils.compressImage(CommonUtils.getImagePath(this, uri), reqWidth, reqHeight);
                if (bitmap==null){
                    return;
                }
                // The image is decoded and compressed again from the same path, then turned into
                // bytes and Base64 for the request body. The field bitmap is what is kept if one
                // face is found.
                detectFace(requestCode,Base64Util.encode(CommonUtils.bitmapToBytes(BitmapUtils.compressImage(CommonUtils.getImagePath(this, uri), reqWidth, reqHeight))));
            }).start();
        }
        // Runs for any request code, independently of the branch above, and passes 1001 on to this
        // activity's caller.
        if (resultCode==1001){
            setResult(1001);
            finish();
        }
        // Result codes 1003, 1004 and 1005 are passed on unchanged in the same way. 1001 is not
        // listed because it is handled above.
        switch (resultCode) {
            case 1003:
            case 1004:
            case 1005:
                setResult(resultCode);
                finish();
                break;
        }
    }
    /**
     * Posts JSON with image, face_field and image_type BASE64 along with an access token, parses
     * the reply into FaceResult, and posts exactly one UI runnable for the outcome. Returns the
     * raw response, or null on an exception; the caller here ignores the return value.
     */
    private String detectFace(int code,String imageBase64) {
        try {
            String param;
            String url="https://aip.baidubce.com/rest/2.0/face/v3/detect";

                    Map<String, Object> map = new HashMap<>();
                    map.put("image", imageBase64);
                    map.put("face_field","faceshape,facetype");
                    map.put("image_type", "BASE64");
                    param = JsonUtil.toJson(map);

            // Blocking call on the worker thread. The token comes from TokenProvider, and the body
            // is the JSON built above.
            String result = HttpUtil.post(url, TokenProvider.getAccessToken(), "application/json", param);
            System.out.println(result);
            Runnable run =null;
            // A null response only hides the loading layer. The timer is not cancelled, so its
            // toast reports the failure once the 7 seconds run out.
            if (result==null){
                dismissLoadingDialog();
                run =()->{

                };
            }else {

                FaceResult faceResult= new Gson().fromJson(result, FaceResult.class);
                // error_code 0 with exactly one face continues. More than one face shows the
                // no-face dialog with variant 1, zero faces with variant 0.
                if (faceResult.getError_code()==0){
                    if (faceResult.getResult().getFace_num()==1){
                        run=()->{
                            dismissLoadingDialog();
                            if (countDownTimer!=null) {
                                countDownTimer.cancel();
                            }
                            // The conversion runs here on the UI thread, after the timer is
                            // cancelled, so a late timer cannot show its toast over a successful
                            // result.
                            AppData.imageBytes = CommonUtils.bitmapToBytes(bitmap);
                            if (specificationFragment!=null){
                                specificationFragment.onFaceDetected();
                            }
                        };
                    }else {
                        run=()->{
                            if (mAnyLayer!=null&&mAnyLayer.isShow()){
                                mAnyLayer.dismiss();
                            }
                            if (countDownTimer!=null) {
                                countDownTimer.cancel();
                            }
                            showNoFaceDialog(faceResult.getResult().getFace_num()>1?1:0);
                        };
                    }
                }else {
                    // A nonzero error_code is handled like a no-face result, using dialog variant
                    // 0.
                    run =()-> {
                        if (mAnyLayer!=null&&mAnyLayer.isShow()){
                            mAnyLayer.dismiss();
                        }
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                        }
                        showNoFaceDialog(0);
                };}
            }
            // Every branch above assigns run, so exactly one runnable is posted per response.
            runOnUiThread(run);
            return result;
        } catch (Exception e) {
            dismissLoadingDialog();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Can be called from the worker thread because the dismissal is posted to the UI thread.
     */
    private void dismissLoadingDialog() {
        runOnUiThread(() -> {
            if (mAnyLayer!=null && mAnyLayer.isShow()){
                mAnyLayer.dismiss();
            }
        });
    }
    /**
     * Replaces mAnyLayer with a new layer that cannot be closed by an outside touch or by Back. Id
     * 0 shows the production text, id 1 the recognition text, and any other id keeps the layout's
     * text. The spinner rotates with a linear interpolator, so its speed stays constant.
     */
    private void showLoadingDialog(int id) {
        mAnyLayer = AnyLayer.with(this);
        mAnyLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)//触摸外部时是否可关闭
                .cancelableOnClickKeyBack(false)//按返回键时是否可关闭
                .backgroundColorInt(getResources().getColor(R.color.black_cc))//自定义背景色
                .gravity(Gravity.CENTER)//布局重心，详见Gravity
                .contentAnim(new LayerManager.IAnim() {//让布局加载显示时有动画效果
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }})
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer layer) {
                        TextView tv_id_content=layer.getView(R.id.tv_id_content);
                        if (id==0){
                            tv_id_content.setText("证件照制作中");
                        }else if (id==1){
                            tv_id_content.setText("人像识别中");
                        }
                        LinearLayout ll_dialog_production=layer.getView(R.id.ll_dialog_production);
                        Animation rotation = AnimationUtils.loadAnimation(CertificateTypeTwoActivity.this, R.anim.rotate);
                        rotation.setInterpolator(new LinearInterpolator());
                        ll_dialog_production.startAnimation(rotation);

                    }
                }).show();
    }
    /**
     * Called from initView, so the fragment is attached to tb at startup.
     */
    private void replaceFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.tb, specificationFragment);
        transaction.commit();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the fragment only when the permissions array is non-empty. An empty array is
        // dropped.
        if (permissions.length>0){
            if (specificationFragment!=null){
                specificationFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    /**
     * Uses a local layer rather than mAnyLayer, so dismissLoadingDialog cannot close it; only the
     * two listed views dismiss it. Id 1 switches the title to the multiple-faces text, and other
     * ids keep the layout's default title.
     */
    private void showNoFaceDialog(int id) {
        AnyLayer mAnyLayer= AnyLayer.with(this);
         mAnyLayer.contentView(R.layout.dialog_detect_no_face)
                .cancelableOnTouchOutside(false)//触摸外部时是否可关闭
                .cancelableOnClickKeyBack(false)//按返回键时是否可关闭
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))//自定义背景色
                .gravity(Gravity.CENTER)//布局重心，详见Gravity
                .contentAnim(new LayerManager.IAnim() {//让布局显示时有动画效果
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }})
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(@NonNull AnyLayer layer) {
                        TextView tv_title = layer.getView(R.id.tv_update_tip);
                        if (id==1){
                            tv_title.setText("检测到多个人脸");
                        }
                    }
                }).onClickToDismiss(R.id.iv_data_error_close,R.id.btn_get_pro)
             .show();

    }



}
