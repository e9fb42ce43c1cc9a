/*
 * Scan-failure screen: shows its layout inside the base activity frame with the footer hidden, a
 * back button and the title 扫描结果.
 */
package hk.m4s.lr.repair.test.ui.anount;

import android.os.Bundle;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

/**
 * 扫码失败
 */
public class QcanErroActivity extends UeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_qcan_erro);
        hiddenFooter();
        showGoBackBtn();
        setTitleText("扫描结果");
    }
}
