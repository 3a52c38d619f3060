package com.selvelin.server.ctsair.function.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;

/**
 * 优化结果 Fragment 内容提供器
 *
 */
public interface OptResultProvider extends Parcelable{

    /**
     * 优化结果页的类型
     *
     * @return 优化结果页的类型
     */
    OptResultType type();

    /**
     * 优化结果的 title
     *
     * @param context 传入页面 context
     * @return 优化结果的 title
     */
    String getTitle(Context context);

    /**
     * 想要在优化结果页展示的视图
     *
     * @param context 用于创建视图
     * @return 优化结果页的 View
     */
    View createView(Context context);

    /**
     * 获取结果页的广告配置
     *
     * @return 优化结果页的广告配置
     */
    OptResultAdConfig getAdConfig();

    /**
     * 优化结果说明的 icon
     *
     * @param context 传入页面 context
     * @return result description icon
     */
    Drawable getIcon(Context context);

    /**
     * 优化结果页的说明
     *
     * @return 优化结果页的说明
     */
    String getDescription();
}
