/*
 * Shows a titled web page inside the app. launchAct passes the url and title as extras, and
 * initView loads that url in a WebView with JavaScript on and shows the title or a default string.
 * Any navigation the page starts by itself stays out of the WebView; after a confirm dialog, it is
 * handed to another app through ACTION_VIEW. The back button and the back key both just finish the
 * activity.
 */
package com.selvelin.server.ctsair.function.outside;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvelin.server.ctsair.R;
import com.selvelin.server.ctsair.databinding.ActivityNewsLayoutBinding;

public class LZNewsWebActivity extends BaseBindingActivity<ActivityNewsLayoutBinding> implements View.OnClickListener {

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        // Returning true stops every in-page navigation, so the WebView only ever shows the first
        // url; another link opens only if the user confirms it and then goes to an outside app.
        mBinding.wvNews.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showAlertDialog(new Runnable() {
                    @Override
                    public void run() {
                        openUrlAct(url);
                    }
                });
                return true;
            }
        });
        mBinding.wvNews.getSettings().setJavaScriptEnabled(true);
        mBinding.wvNews.loadUrl(url);

        mBinding.imgBack.setOnClickListener(this);

        // An empty or missing title falls back to the default page title.
        String newTitle = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(newTitle)){
            mBinding.tvNewsTitle.setText(newTitle);
        }else{
            mBinding.tvNewsTitle.setText(R.string.lizhi_news_page_title);
        }
    }

    @Override
    public int getBindingLayout() {
        return R.layout.activity_news_layout;
    }


    public static void launchAct(Context context, String title, String url){

        Intent intent = new Intent(context, LZNewsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // NEW_TASK lets callers start it from a non-activity context; CLEAR_TOP clears activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.img_back){
            close();
        }
    }

    public  void close(){
        finish();
    }


    /**
     * The negative button only dismisses the dialog; only the positive button runs action.
     */
    private void showAlertDialog(Runnable action) {
        new AlertDialog.Builder(this)
                .setMessage("您将打开外部链接，内容不受我们控制")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                }).show();
    }

    private void openUrlAct(String url){
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // The browser application-id extra lets a browser reuse one tab for links coming from this
        // package.
        intent.putExtra("com.android.browser.application_id", getPackageName());

        // If no app can handle the uri, the exception is swallowed and nothing opens.
        try {
            startActivity(intent);

        } catch (ActivityNotFoundException ex) {

        }
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
