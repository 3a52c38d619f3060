/*
 * Base for activities whose layout comes from data binding. onCreate inflates the subclass's
 * layout into mBinding, sets up the window, makes the binding root the content view and only then
 * calls initView, so subclasses can use mBinding there. Subclasses supply only the layout id and
 * their view setup.
 */
package com.selvelin.server.ctsair.function.outside;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenralix.matrix.SystemInfo;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public T mBinding;

    public abstract int getBindingLayout();

    public abstract void initView();

    /**
     * Does nothing for a null activity or window; otherwise lets the layout extend under the
     * status bar and makes the bar transparent.
     */
    public static void setupWindow(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches the root later.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getBindingLayout(), null, false);
        setupWindow(BaseBindingActivity.this);
        SystemInfo.v(this, true);
        SystemInfo.c(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initView();
    }

    /**
     * setShowWhenLocked exists from API 27 (O_MR1); older versions get the same effect through the
     * window flag.
     */
    public void tryShowWhenLocked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }
}
