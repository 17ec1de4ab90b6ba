/*
 * Stand-in for the signing screen of TTD's e-signing SDK, which no registry serves: a plain screen
 * listing the files to sign, with one button that signs them as the investor (the tester) taps it.
 * It renders no documents and draws no signature; signing is told to the service (SignService) and
 * to the listener given at init, then the screen closes. Back closes it unsigned.
 */
package com.mitator.signstandardsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitator.signstandardsdk.TtdSignEngine;

public class SignActivity extends Activity {

    public static final String USER_NO = "userNo";
    public static final String TTD_ORDER_NO = "ttdOrderNo";
    public static final String FILE_IDS = "fileIds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userNo = getIntent().getStringExtra(USER_NO);
        String ttdOrderNo = getIntent().getStringExtra(TTD_ORDER_NO);
        String[] fileIds = getIntent().getStringArrayExtra(FILE_IDS);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("电子签署");
        layout.addView(title);
        for (String fileId : fileIds) {
            TextView file = new TextView(this);
            file.setText("待签文件 " + fileId);
            layout.addView(file);
        }
        Button sign = new Button(this);
        sign.setText("确认签署");
        sign.setOnClickListener(v -> {
            TtdSignEngine.signed(ttdOrderNo, userNo, fileIds);
            finish();
        });
        layout.addView(sign);
        setContentView(layout);
    }
}
