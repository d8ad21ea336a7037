package com.app.tobo.insurance.fragment.me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tobo.insurance.R;
import com.app.tobo.insurance.base.BaseFragment;
import com.app.tobo.insurance.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 团队二维码: a QR code of the team id, the text JoinTeamActivity takes as its "team_id" extra,
 * with the team logo in the middle when there is one.
 */
public class QrCodeFragment extends BaseFragment implements View.OnClickListener {

    private long teamId;
    private Bitmap logo;

    /**
     * type 1 is a team, the only type callers pass; userId is 0 then and not used. logo may be
     * null.
     */
    public static QrCodeFragment newInstance(int type, long userId, long teamId, Bitmap logo) {
        // type and userId are not stored, so only teamId and logo reach the fragment.
        QrCodeFragment fragment = new QrCodeFragment();
        Bundle args = new Bundle();
        args.putLong("team_id", teamId);
        // The logo travels in the arguments Bundle, and null stays null.
        args.putParcelable("logo", logo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void initData(Bundle arguments) {
        teamId = arguments.getLong("team_id");
        logo = arguments.getParcelable("logo");
    }

    @Override
    protected void initView() {
        // Two thirds of the screen width, so 1080 px gives a 720 px code.
        int size = resources.getDisplayMetrics().widthPixels * 2 / 3;
        ((ImageView) rootView.findViewById(R.id.qr_code)).setImageBitmap(createQrCode(String.valueOf(teamId), size));
        ((TextView) rootView.findViewById(R.id.team_id)).setText("团队ID: " + teamId);
    }

    @Override
    protected void initListener() {
        rootView.findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * Draws the QR code of content in a size x size bitmap, the logo over its middle fifth.
     */
    private Bitmap createQrCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The highest correction level keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of the default four, so more of the bitmap is code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            LogUtils.logError(e.getMessage());
            // Null leaves the ImageView without an image.
            return null;
        }
        // The matrix is at least size wide. A code too dense for size comes back larger.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: pixel (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array is immutable, and Canvas needs a mutable copy to
            // draw on.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is a centred square a fifth of the width. For 720 px, that is 144 px, from
            // 288 to 432 on each axis.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            // A null source rect draws the whole logo, scaled into the square.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                pop();
                break;
        }
    }
}
