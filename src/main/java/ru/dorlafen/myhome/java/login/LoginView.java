/*
 * Maps a window code from LoginViewModel onto the visibility of the login form, password field,
 * buttons, link and progress indicator. It also stores the last code in window so the activity's
 * back handler can check it. WINDOW_APP also starts MainActivityJava. Codes outside the four
 * constants change only window.
 */
package ru.dorlafen.myhome.java.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ru.dorlafen.myhome.databinding.ActivityLoginBinding;
import ru.dorlafen.myhome.java.MainActivityJava;

//окно приложения
public class LoginView {
    private final String TAG = "LoginView";

    private ActivityLoginBinding binding;

    public LoginView(ActivityLoginBinding binding){
        this.binding = binding;
    }

    /**
     * This starts as WINDOW_START and is updated before the switch, so it also keeps codes that no
     * case handles.
     */
    public int window = LoginViewModel.WINDOW_START;
    /**
     * s is unboxed for the assignment and the switch, so a null Integer throws
     * NullPointerException.
     */
    public void switchWindow(Context context, Integer s) {
        window = s;
        switch (s) {
            case LoginViewModel.WINDOW_START: {
                //start

                binding.scrollviewLoginForm.setVisibility(View.GONE);
                binding.loginProgress.setVisibility(View.VISIBLE);

                break;
            }
            case LoginViewModel.WINDOW_LOGIN: {
                // login

                binding.scrollviewLoginForm.setVisibility(View.VISIBLE);
                binding.textPasswordLayout.setVisibility(View.VISIBLE);
                binding.buttonRemindPass.setVisibility(View.GONE);
                binding.buttonSignIn.setVisibility(View.VISIBLE);

                binding.linkGetPassword.setVisibility(View.VISIBLE);
                binding.loginProgress.setVisibility(View.GONE);

                break;
            }
            // Unlike WINDOW_LOGIN, this case leaves loginProgress visibility as it was.
            case LoginViewModel.WINDOW_REMIND_PASS: {
                //remind pass

                binding.scrollviewLoginForm.setVisibility(View.VISIBLE);


                binding.textPasswordLayout.setVisibility(View.GONE);
                binding.buttonRemindPass.setVisibility(View.VISIBLE);
                binding.buttonSignIn.setVisibility(View.GONE);

                binding.linkGetPassword.setVisibility(View.GONE);

                break;
            }
            case LoginViewModel.WINDOW_APP: {
                //app

                binding.scrollviewLoginForm.setVisibility(View.GONE);
                binding.loginProgress.setVisibility(View.VISIBLE);
                binding.linkGetPassword.setVisibility(View.GONE);
                //загрузка приложения
                startMain(context);
                break;
            }
        }
    }

    private void startMain(Context context) {
        Intent intent = new Intent(context, MainActivityJava.class);
        // NEW_TASK lets startActivity work from a non-activity context such as the application
        // context. CLEAR_TOP removes activities above an existing MainActivityJava in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
