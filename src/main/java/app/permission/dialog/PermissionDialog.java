/*
 * Shows a modal dialog that explains why the app needs a camera or storage permission, then
 * reports the user's choice through a callback. For most levels a boolean flag in PermissionStore,
 * keyed by the level, is written before the dialog appears. Later calls with the same level only
 * show a toast pointing to system settings and return without calling the callback. The dialog is
 * built with AnyLayer, and its text is chosen by level while the view is bound. Both buttons get a
 * press-scale effect from the shared touch helper.
 */
package app.permission.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;

import app.storage.PermissionStore;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PermissionDialog {
    /**
     * permissionLevel chooses both the once-only store key and the explanation text. Levels that
     * match no branch below, such as 0, skip the store entirely and show the dialog on every call.
     * The callback is called only from the button handlers, so it is never called when an early
     * return happens.
     */
    public static void showPermissionDialog(Context context, int permissionLevel, PermissionCallback callback) {

        // These camera levels build their key with an extra "1". For example, level 1 gives
        // "permission11" and level 31 gives "permission131", so the keys do not match the
        // "permission"+level form used for the other levels.
        if (permissionLevel == 1 || permissionLevel == 31 || permissionLevel == 32 || permissionLevel == 35) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission1"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启相机权限");
                return;
            } else {
                // The flag is written before the dialog is shown, so the next call with this level
                // goes straight to the toast whatever the user taps now.
                PermissionStore.getInstance().putBoolean("permission1"+permissionLevel,true);
            }
        } else if (permissionLevel == 2){
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission2", false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission2",true);
            }
            //证件照
        } else if (permissionLevel == 3){
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission3", false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission3",true);
            }
        } else if (permissionLevel == 4 || permissionLevel == 6){
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启相机权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
        } else if (permissionLevel == 5 || permissionLevel == 8 || permissionLevel == 7) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
        }else if (permissionLevel == 21 || permissionLevel == 22) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
            //活动海报素材库
        }else if (permissionLevel == 33) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
            //证件照
        }else if (permissionLevel == 388) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
        }
        else if (permissionLevel == 399) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
        } else if (permissionLevel == 3387) {
            boolean alreadyShown = PermissionStore.getInstance().getBoolean("permission"+permissionLevel, false);
            if (alreadyShown) {
                ToastUtils.showShort("请到系统设置开启存储权限");
                return;
            } else {
                PermissionStore.getInstance().putBoolean("permission"+permissionLevel,true);
            }
        }
        // Outside touches and the back key are both disabled, so only the two buttons can close
        // the dialog, and each shown dialog ends in exactly one callback.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg)) //修改背景色
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View v) {
                        return AnimHelper.createAlphaInAnim(v);
                    }

                    @Override
                    public Animator outAnim(View v) {
                        return AnimHelper.createAlphaOutAnim(v);
                    }
                })
                .onClickToDismiss(R.id.tvKnow,(layer, target) -> {
                    callback.onConfirm();
                })
                .onClickToDismiss(R.id.tvRefuse,(layer, target) -> {
                    callback.onCancel();
                })
                .bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    String strContent = null;
                    // The text cases do not match the gating branches one to one. Level 0 has text
                    // but no once-only flag. Level 21 is gated but has no case here, so it keeps
                    // the layout text.
                    switch (permissionLevel) {
                        case 0:
                            strContent = "存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。";
                            break;
                        case 1:
                        case 31:
                        case 32:
                        case 35:
                            strContent = "相机权限：用于拍摄图片以制作证件照\n";
                            break;
                        case 2:
                        case 388:
                            strContent = "存储权限：用于您从相册选取照片以制作证件照\n";
                            break;
                        case 3:
                        case 399:
                            strContent = "存储权限：用于将您制作的证件照保存至系统相册\n";
                            break;
                        case 4:
                            strContent = "相机权限：用于拍摄图片以制作模板\n";
                            break;
                        case 6:
                            strContent = "相机权限：用于拍摄图片以实现功能\n";
                            break;
                        case 5:
                        case 7:
                            strContent = "存储权限：用于您从相册选取照片以及将特效图片保存至系统相册\n\n";
                            break;
                        case 22:
                            strContent = "存储权限：用于您将制作的证件照保存至系统相册\n\n";
                            break;
                        case 8:
                            strContent = "存储权限：用于您将特效图片的分享以及保存至系统相册\n\n";
                            break;
                        //活动海报素材库
                        case 33:
                            strContent = "存储权限：用于您从相册选取图片制作海报，以及将制作的海报保存至系统相册；\n\n";
                            break;
                        case 3387:
                            strContent = "存储权限：用于分享模板图片\n\n";
                            break;
                    }
                    // Other levels keep the layout's default text
                    if (strContent != null) {
                        tvContent.setText(strContent);
                    }

                    TextView tvKnow = layer.getView(R.id.tvKnow);
                    TextView tvRefuse = layer.getView(R.id.tvRefuse);
                    // Both buttons already have click handlers from onClickToDismiss. The touch
                    // listener only adds the visual press feedback.
                    addTouchScaleEffect(tvRefuse);
                    addTouchScaleEffect(tvKnow   );
                }).show();
    }



    @SuppressLint("ClickableViewAccessibility")
    public static void addTouchScaleEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    view.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(50)
                            .start();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    view.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(50)
                            .start();
                    break;
                }
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's normal click handling
            // still runs and the button callbacks fire.
            return false;
        });
    }


    /**
     * The dialog's tvKnow button calls onConfirm and its tvRefuse button calls onCancel. Neither
     * is called when the level has already been shown and only the toast appears.
     */
    public interface PermissionCallback{
        void onConfirm();
        void onCancel();
    }
}
