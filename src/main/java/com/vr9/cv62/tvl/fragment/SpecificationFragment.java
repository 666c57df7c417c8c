/*
 * Drives two flows from two buttons. The choose button starts ChooseSizeActivity with request 0,
 * and a result code of 1002 writes the chosen spec into the size text. The pick button opens the
 * gallery at once if write storage is granted. Otherwise it shows PermissionDialog level 2, whose
 * confirm asks for both storage permissions with code 101. The gallery is started from the
 * activity, so its result does not come to this fragment's onActivityResult; the activity later
 * calls onFaceDetected. Both callbacks use views found in finishCreateView, so they need that to
 * have run first.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vr9.cv62.tvl.ChooseSizeActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.idphoto.core.module.util.AppData;
import app.permission.dialog.PermissionDialog;

/**
 * Shown by CertificateTypeTwoActivity: the chosen size spec and the photo that passed face detection.
 */
public class SpecificationFragment extends BaseFragment {
    private ImageView iv_spec_photo;
    private TextView tv_spec_size;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_specification;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // requireView throws unless the fragment's view already exists.
        View view = requireView();
        iv_spec_photo = view.findViewById(R.id.iv_spec_photo);
        tv_spec_size = view.findViewById(R.id.tv_spec_size);
        view.findViewById(R.id.tv_spec_choose).setOnClickListener(v ->
                startActivityForResult(new Intent(requireActivity(), ChooseSizeActivity.class), 0));
        view.findViewById(R.id.tv_spec_pick).setOnClickListener(v -> {
            // Only write permission is checked here, although the request below asks for read as
            // well.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openPicker();
                return;
            }
            PermissionDialog.showPermissionDialog(requireActivity(), 2, new PermissionDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    // The result comes to the activity, which forwards it here.
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                }

                @Override
                public void onCancel() {
                    noPermission();
                }
            });
        });
    }

    /** Called by the activity once the picked photo shows exactly one face; AppData.imageBytes holds it. */
    public void onFaceDetected() {
        // Decodes the whole shared buffer, so AppData.imageBytes must be non-null when this is
        // called.
        iv_spec_photo.setImageBitmap(BitmapFactory.decodeByteArray(AppData.imageBytes, 0, AppData.imageBytes.length));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: ChooseSizeActivity's chosen spec
        if (resultCode == 1002) {
            // The request code is not checked: any result with code 1002 is shown, and data must
            // then be non-null. Missing int extras read as 0. For example, title T with 295x413 px
            // and 25x35 mm gives "T  295x413px  25x35mm".
            tv_spec_size.setText(data.getStringExtra("title") + "  "
                    + data.getIntExtra("pixelWidth", 0) + "x" + data.getIntExtra("pixelHeight", 0) + "px  "
                    + data.getIntExtra("printWidth", 0) + "x" + data.getIntExtra("printHeight", 0) + "mm");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, write storage, decides, and the request code is not checked.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        } else {
            noPermission();
        }
    }

    // Started from the activity, which checks the picked photo (request 101).
    private void openPicker() {
        // ACTION_PICK on the external images collection lets the user choose one image of any
        // image MIME type.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        requireActivity().startActivityForResult(intent, 101);
    }

    private void noPermission() {
        Toast.makeText(requireActivity(), getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
    }
}
