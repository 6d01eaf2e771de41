/*
 * Login screen. It reads account, password and nickname, passes each button press to the LoginApi
 * presenter, and gets the outcome back through the UserAuthView callbacks. Setup is split across
 * BaseActivity's overrides: the presenter in initData, the fields in initView, the four buttons in
 * initListeners. QQ login's activity result is forwarded to the presenter.
 */
package net.renverix.guessstar.module.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.auth.LoginApi;
import app.auth.LoginPresenter;
import holder.UserLoginEvent;
import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by account, register, or QQ login. On success the user is stored by the presenter, and
 * this screen posts UserLoginEvent and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements UserAuthView, View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;
    private EditText etNickname;
    private LoginApi presenter;
    /**
     * The presenter reports login and register success together; this picks the toast.
     */
    private boolean registering;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        etNickname = (EditText) findViewById(R.id.et_nickname);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_qq_login).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account is trimmed, but the password goes on exactly as typed, so surrounding spaces
        // count as part of it.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Set on every click before dispatch, back included, so the flag always matches the latest
        // button pressed.
        registering = v.getId() == R.id.tv_register;
        switch (v.getId()) {
            case R.id.tv_login:
                presenter.loginWithAccount(account, password);
                break;
            case R.id.tv_register:
                presenter.register(account, password, etNickname.getText().toString().trim());
                break;
            case R.id.tv_qq_login:
                presenter.login();
                break;
            // Among the wired views only iv_back lands here, and it closes the screen without
            // setResult, leaving the result canceled.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every activity result, which is how the result of a screen it
        // started gets back to it.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoginSuccess(String message) {
        // Example: tapping register sets registering to true, so showRegisterSuccess shows its
        // toast and this one is skipped. The event, RESULT_OK and finish still follow.
        if (!registering) {
            showToast(message);
        }
        // Posting before finish lets subscribers on the default EventBus learn of the login, while
        // the caller also receives RESULT_OK.
        EventBus.getDefault().post(new UserLoginEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRegisterSuccess(String message) {
        if (registering) {
            showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
