/*
 * Lets a user sign in by name. The back control closes the screen, and the login button runs
 * login, which checks the input locally before sending any request. The request runs on an io
 * thread and its answer is handled on the main thread. A zero status stores the returned token
 * through LoginChecker and finishes the activity, a nonzero status shows the server's message, and
 * a stream error is logged and shown as a generic reminder. The screen keeps no state beyond the
 * name field.
 */
package com.veltetix.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.log.LoginChecker;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sign-in: a user name is sent to user/login; the token it answers is stored and the screen
 * closes. An empty name is refused with a message, and so is a name the server does not know.
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * Bound in initView and read by login, so it must be bound before the login button can be
     * clicked.
     */
    private EditText editName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        editName = (EditText) findViewById(R.id.edit_login_name);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Both ids get this activity as their listener in initListener; any other view id falls to
        // the default branch and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        String name = editName.getText().toString();
        // Only a zero-length name is refused here; the text is not trimmed, so a name made only of
        // spaces is sent as typed.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.login_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The route goes under key r and the name under key name, each passed through
        // ParamUtil.wrap, before the map and this activity are handed to ParamUtil.buildParams.
        map.put("r", ParamUtil.wrap("user/login"));
        map.put("name", ParamUtil.wrap(name));
        ApiClient.create(ApiClient.BASE_URL)
                .login(ParamUtil.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // Any nonzero status counts as a refusal and the screen stays open, so the
                        // user can edit the name and send it again.
                        if (response.getStatus() != 0) {
                            Toast.makeText(UserLoginActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The token is read from key token of the data map, and the screen only
                        // closes after it has been stored.
                        LoginChecker.setToken(UserLoginActivity.this, response.getData().get("token"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error raised by the request stream leaves the screen open with a
                        // generic message; the throwable's text only reaches the log.
                        LogUtil.error("UserLoginActivity_login-->" + throwable);
                        Toast.makeText(UserLoginActivity.this, R.string.error_reminder, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
