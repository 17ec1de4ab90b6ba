/*
 * Drives each screen's setup from onCreate. It applies the light status bar when that is asked
 * for, sets the layout and builds the presenter and model by reflection. It then gives the
 * presenter the activity as its context before the init hooks run. onDestroy drops the presenter's
 * pending replies and removes the activity from AppManager.
 */
package com.zenmeto.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zenmeto.util.StatusBarUtil;

import java.lang.reflect.ParameterizedType;

/**
 * MVP base of the SDK's screens. The presenter P and the model M are made from the subclass's
 * type arguments; then initPresenter, initView, initListener and initData run in that order.
 */
public abstract class BaseActivity<P extends BasePresenter<?, ?>, M> extends Activity {

    protected Context mContext;
    protected P mPresenter;
    protected M mModel;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The light status bar flag exists only from API 23 (M), so older systems keep the default
        // icons.
        if (StatusBarUtil.isStatusBarLight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        mPresenter = newTypeArgument(0);
        mModel = newTypeArgument(1);
        // The context is set before initPresenter, so errorMessage can look up its texts from the
        // first hook onward.
        mPresenter.mContext = this;
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @SuppressWarnings("unchecked")
    private <T> T newTypeArgument(int index) {
        // The type arguments are found only when the concrete screen directly extends BaseActivity
        // with concrete types, e.g. XActivity extends BaseActivity<XPresenter, XModel>. Each of
        // those types needs a no-argument constructor. A reflection failure becomes an
        // IllegalStateException that stops onCreate.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            return ((Class<T>) type.getActualTypeArguments()[index]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onShowErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void onError(String errorMsg) {
        onShowErrorMsg(errorMsg);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a presenter that was never built.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
